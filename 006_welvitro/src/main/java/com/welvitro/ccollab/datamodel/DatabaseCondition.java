package com.welvitro.ccollab.datamodel;

/**
 * State of the data store compared with the data version this software expects.
 */
public enum DatabaseCondition {
    /** There is no local data store (the engine works through a server). */
    NOT_APPLICABLE(null),
    /** The data version could not be read; the database is empty or unreachable. */
    NOT_INITIALIZED("The database has not been initialized."),
    /**
     * The store matches the data version this software expects.
     */
    READY(null),
    NEEDS_UPGRADE("The database needs to be upgraded."),
    NEEDS_UPGRADE_BUT_NOT_LICENSED("The database needs to be upgraded, but the license does not allow the upgrade.");

    private final String error;

    DatabaseCondition(String error) {
        this.error = error;
    }

    /** @return true if the data model can work on the store as it is */
    public boolean isDataModelCompatible() {
        // Only READY and NOT_APPLICABLE pass. They are also the only constants with a null error,
        // so getError() == null agrees with this check.
        return this == READY || this == NOT_APPLICABLE;
    }

    /** @return what is wrong with the store, or null when nothing is */
    public String getError() {
        return error;
    }
}
