package system.Data;

/**
 * A column of a DataTable: its name.
 */
public class DataColumn extends system.Object {
    private final String columnName;

    public DataColumn(String columnName) {
        // A null name becomes empty, so get_ColumnName never returns null.
        this.columnName = columnName == null ? "" : columnName;
    }

    public String get_ColumnName() {
        return columnName;
    }
}
