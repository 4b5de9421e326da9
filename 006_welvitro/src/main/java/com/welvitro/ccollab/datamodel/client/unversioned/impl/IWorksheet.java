package com.welvitro.ccollab.datamodel.client.unversioned.impl;

/**
 * One sheet of a workbook.
 */
public interface IWorksheet {

    /**
     * IWorkbook.get(String) finds the sheet by this name.
     */
    String getName();

    ICells getCells();
}
