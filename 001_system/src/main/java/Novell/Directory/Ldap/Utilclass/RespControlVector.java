package Novell.Directory.Ldap.Utilclass;

import system.Type;

/**
 * The registered response control classes, by the OID of the control they decode.
 */
public class RespControlVector {
    /**
     * Each entry is an Object[] of { oid, class }.
     */
    private final java.util.ArrayList _entries;

    public RespControlVector(int cap, int capInc) {
        _entries = new java.util.ArrayList(cap);
    }

    /** Registers controlClass for oid; a later registration of the same OID takes precedence. */
    public synchronized void registerResponseControl(String oid, Type controlClass) {
        // Inserting at index 0 is what gives the precedence, since findResponseControl stops at
        // the first match.
        _entries.add(0, new Object[] { oid, controlClass });
    }

    /** The class registered for oid, or null. */
    public synchronized Type findResponseControl(String oid) {
        for (int i = 0; i < _entries.size(); i++) {
            Object[] entry = (Object[]) _entries.get(i);
            // OIDs are compared exactly with equals, so an OID written differently is a different
            // key.
            if (entry[0].equals(oid)) {
                return (Type) entry[1];
            }
        }
        return null;
    }
}
