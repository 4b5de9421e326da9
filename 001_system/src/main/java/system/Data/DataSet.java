package system.Data;

import system.Collections.ArrayList;

/**
 * A set of in-memory tables (DataTable).
 */
public class DataSet extends system.Object {
    /**
     * Holds the tables; callers add to the returned list directly.
     */
    private final ArrayList tables = new ArrayList();

    public ArrayList get_Tables() {
        return tables;
    }
}
