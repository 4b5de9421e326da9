package system.Data;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import system.ArgumentException;
import system.DBNull;

/**
 * A row of a DataTable (made by its NewRow): a value for each column of the table, DBNull.Value
 * until set. Columns are found by name, ignoring case.
 */
public class DataRow extends system.Object {
    private final DataTable table;
    /**
     * Keys are lower-cased column names, so names differing only in case share one value.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    DataRow(DataTable table) {
        this.table = table;
    }

    public DataTable get_Table() {
        return table;
    }

    public Object get_Item(String columnName) {
        String key = column(columnName);
        // A column that was never set reads as DBNull.Value, not null.
        return values.containsKey(key) ? values.get(key) : DBNull.Value;
    }

    public void set_Item(String columnName, Object value) {
        // Null is stored as DBNull.Value, so get_Item never returns null.
        values.put(column(columnName), value == null ? DBNull.Value : value);
    }

    /**
     * Throws ArgumentException for a name matching no current column, on both read and write.
     */
    private String column(String columnName) {
        for (Object c : table.get_Columns().ToArray()) {
            if (((DataColumn) c).get_ColumnName().equalsIgnoreCase(columnName)) {
                return ((DataColumn) c).get_ColumnName().toLowerCase(Locale.ROOT);
            }
        }
        throw new ArgumentException("Column '" + columnName + "' does not belong to table " + table.get_TableName() + ".");
    }
}
