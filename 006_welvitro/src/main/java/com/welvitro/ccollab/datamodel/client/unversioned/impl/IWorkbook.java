/*
 * Read access to a workbook's worksheets by name or index, plus hidden status and count.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

public interface IWorkbook {

    public Iterable<IWorksheet> getSheets();

    public IWorksheet get(String sheetName);

    public IWorksheet get(int index);

    public boolean isHidden(String sheetName);

    public int size();

}
