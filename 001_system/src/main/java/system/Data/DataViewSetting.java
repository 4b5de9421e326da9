package system.Data;

/**
 * The view settings of one table of a DataViewManager.
 */
public class DataViewSetting extends system.Object {
    private final DataViewManager dataViewManager;
    private final DataTable table;

    /**
     * Package-private, so settings are made only within system.Data.
     */
    DataViewSetting(DataViewManager dataViewManager, DataTable table) {
        this.dataViewManager = dataViewManager;
        this.table = table;
    }

    public DataTable get_Table() {
        return table;
    }
}
