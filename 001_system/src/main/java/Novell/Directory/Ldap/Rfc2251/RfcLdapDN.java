package Novell.Directory.Ldap.Rfc2251;

import clr.compiler.ITypeable;

/**
 * LDAPDN (RFC 2251, 4.1.3): a distinguished name as an LDAPString.
 */
public class RfcLdapDN extends RfcLdapString {
    /**
     * Adds no checks of its own beyond RfcLdapString.
     */
    public RfcLdapDN(String s) {
        super(s);
    }

    public RfcLdapDN(byte[] s) {
        super(s);
    }

    public RfcLdapDN(ITypeable typeable) {
        super(typeable);
    }
}
