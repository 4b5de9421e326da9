package Novell.Directory.Ldap;

import clr.compiler.ITypeable;

/**
 * An LDAP extended operation (RFC 2251, 4.12): the object identifier of the operation and the
 * BER-encoded value it carries, if any.
 */
public class LdapExtendedOperation extends system.Object implements Cloneable {
    private String oid;
    private byte[] vals;

    public LdapExtendedOperation(String oid, byte[] vals) {
        this.oid = oid;
        this.vals = vals;
    }

    /**
     * Leaves the OID and the value null.
     */
    public LdapExtendedOperation(ITypeable typeable) {
        super(typeable);
    }

    public String getID() {
        return oid;
    }

    /**
     * Returns the array held here, so changes to it change this operation.
     */
    public byte[] getValue() {
        return vals;
    }

    protected void setValue(byte[] newVals) {
        vals = newVals;
    }
}
