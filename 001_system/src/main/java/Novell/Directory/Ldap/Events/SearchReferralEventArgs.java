package Novell.Directory.Ldap.Events;

import Novell.Directory.Ldap.LdapMessage;

/**
 * A search result reference a persistent search reported.
 */
public class SearchReferralEventArgs extends LdapEventArgs {
    public SearchReferralEventArgs(LdapMessage message, int classification, int eventType) {
        // Adds nothing but its type, which tells listeners a reference was reported.
        super(message, classification, eventType);
    }
}
