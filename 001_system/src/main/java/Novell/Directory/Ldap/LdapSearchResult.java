package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

/**
 * A search result entry (protocol operation 4) received for a search request.
 */
public class LdapSearchResult extends LdapMessage {
    public LdapSearchResult(RfcLdapMessage message) {
        // Its protocolOp stays tagged octets, since RfcLdapMessage decodes no entries.
        super(message);
    }
}
