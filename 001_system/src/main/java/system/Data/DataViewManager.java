package system.Data;

/**
 * Holds the view settings of the tables of a DataSet.
 */
public class DataViewManager extends system.Object {
    private final DataSet dataSet;

    /**
     * The DataSet is stored as given and never replaced.
     */
    public DataViewManager(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public DataSet get_DataSet() {
        return dataSet;
    }
}
