package com.welvitro.ccollab.datamodel;

/**
 * Synchronising the groups from an XML description failed; nothing was changed.
 */
public class GroupSyncException extends Exception {

    /**
     * Checked, unlike DataModelException, so callers of group synchronisation must handle it.
     */
    public GroupSyncException(String message) {
        super(message);
    }

    public GroupSyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
