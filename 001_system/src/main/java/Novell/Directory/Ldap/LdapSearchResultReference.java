package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

/**
 * A search result reference (protocol operation 19): the URLs of other servers to continue the
 * search at.
 */
public class LdapSearchResultReference extends LdapMessage {
    public LdapSearchResultReference(RfcLdapMessage message) {
        // The protocolOp arrives already decoded as an RfcSearchResultReference.
        super(message);
    }
}
