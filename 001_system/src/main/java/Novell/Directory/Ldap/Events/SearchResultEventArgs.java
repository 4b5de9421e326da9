package Novell.Directory.Ldap.Events;

import Novell.Directory.Ldap.LdapMessage;

/**
 * A search result entry a persistent search reported; the event type is the change the entry
 * change control names.
 */
public class SearchResultEventArgs extends LdapEventArgs {
    public SearchResultEventArgs(LdapMessage message, int classification, int eventType) {
        // Adds nothing but its type, which tells listeners an entry was reported.
        super(message, classification, eventType);
    }
}
