package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET base class of the columns of a DataGrid. No DataGrid owns the column
 * here, so a change of the column has no grid to notify, and the base cell initialisation adds
 * nothing to the cell; derived columns fill their cells themselves.
 */
public abstract class DataGridColumn extends system.Object {
    protected DataGridColumn() {
    }

    protected DataGridColumn(ITypeable impl) {
        super(impl);
    }

    /** Tells the owning grid that the column changed; this stand-in has no owning grid. */
    protected void OnColumnChanged() {
    }

    /** Prepares cell for item type itemType (0 header, 1 footer, 2-4 items, 5 edit item). */
    public void InitializeCell(TableCell cell, int columnIndex, int itemType) {
    }
}
