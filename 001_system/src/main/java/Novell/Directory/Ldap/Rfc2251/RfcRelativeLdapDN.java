package Novell.Directory.Ldap.Rfc2251;

/**
 * RelativeLDAPDN (RFC 2251, 4.1.3): a relative distinguished name as an LDAPString.
 */
public class RfcRelativeLdapDN extends RfcLdapString {
    /**
     * s is handed unchanged to the LDAPString constructor.
     */
    public RfcRelativeLdapDN(String s) {
        super(s);
    }
}
