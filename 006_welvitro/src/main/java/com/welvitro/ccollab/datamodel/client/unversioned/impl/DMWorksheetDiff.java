/*
 * An immutable snapshot of one worksheet's comparison: its name, row and column counts, three
 * pre-rendered HTML fragments (row header, column header and body) and the list of diffs. The
 * constructor is package-private, and GWT uses the private no-argument constructor. getDiffs
 * serves the diffs through a transient cache field. toString prints a fixed placeholder in place
 * of the three HTML fragments.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.IWorksheetDiff;
import com.welvitro.diffs.Diff;
import com.welvitro.util.ToStringBuilder;

import java.util.List;

/**
 * @see com.welvitro.ccollab.datamodel.client.unversioned.IWorksheetDiff
 */
public class DMWorksheetDiff implements IWorksheetDiff, IsSerializable {
    private String name;
    private int numRows;
    private int numCols;
    private SafeHtml rowHeaderTableHtml;
    private SafeHtml colHeaderTableHtml;
    private SafeHtml tableHtml;
    private List<Diff> diffs;
    /**
     * Because the field is transient, it is not serialized. After deserialization it is null until
     * getDiffs fills it again.
     */
    private transient List<Diff> diffsCache;

    DMWorksheetDiff(String name, int numRows, int numCols, SafeHtml rowHeaderTableHtml, SafeHtml colHeaderTableHtml, SafeHtml tableHtml, List<Diff> diffs) {
        this.name = name;
        this.numRows = numRows;
        this.numCols = numCols;
        this.rowHeaderTableHtml = rowHeaderTableHtml;
        this.colHeaderTableHtml = colHeaderTableHtml;
        this.tableHtml = tableHtml;
        this.diffs = diffs;
    }

    // for GWT serialization
    private DMWorksheetDiff() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getNumRows() {
        return numRows;
    }

    @Override
    public int getNumCols() {
        return numCols;
    }

    @Override
    public SafeHtml getRowHeaderTableHtml() {
        return rowHeaderTableHtml;
    }

    @Override
    public SafeHtml getColHeaderTableHtml() {
        return colHeaderTableHtml;
    }

    @Override
    public SafeHtml getTableHtml() {
        return tableHtml;
    }

    @Override
    public List<Diff> getDiffs() {
        // The cache holds the same list reference as diffs; no copy is made. If diffs is null, the
        // cache stays null and every call returns null.
        if (diffsCache == null) {
            diffsCache = diffs;
        }
        return diffsCache;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("name", name);
        builder.append("numRows", numRows);
        builder.append("numCols", numCols);
        // The HTML fields are replaced by a placeholder, so log output stays short and does not
        // include the sheet contents.
        builder.append("rowHeaderTableHtml", "(omitted - too long and contains customer data)");
        builder.append("colHeaderTableHtml", "(omitted - too long and contains customer data)");
        builder.append("tableHtml", "(omitted - too long and contains customer data)");
        builder.append("diffs", diffs);
        return builder.toString();
    }
}
