package system.Data;

import system.Collections.ArrayList;

/**
 * One table of in-memory data: its name, its columns (DataColumn) and its rows (DataRow, made
 * with NewRow and added to get_Rows()).
 */
public class DataTable extends system.Object {
    private final String tableName;
    private final ArrayList columns = new ArrayList();
    private final ArrayList rows = new ArrayList();

    public DataTable() {
        this("");
    }

    public DataTable(String tableName) {
        // A null name becomes empty, as in DataColumn.
        this.tableName = tableName == null ? "" : tableName;
    }

    public String get_TableName() {
        return tableName;
    }

    public ArrayList get_Columns() {
        return columns;
    }

    public ArrayList get_Rows() {
        return rows;
    }

    /**
     * The new row is not added to get_Rows(); callers add it themselves.
     */
    public DataRow NewRow() {
        return new DataRow(this);
    }
}
