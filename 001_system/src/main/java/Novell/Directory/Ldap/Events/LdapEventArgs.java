package Novell.Directory.Ldap.Events;

import Novell.Directory.Ldap.LdapMessage;

import system.EventArgs;

/**
 * What an LDAP event source reports: the message that caused the event, its classification (0
 * for a persistent search) and the event type (add 1, delete 2, modify 4, modDN 8, any 15; -1
 * when not known).
 */
public class LdapEventArgs extends EventArgs {
    private final LdapMessage message;
    private final int classification;
    private final int eventType;

    /**
     * The values are stored as given; the polling thread of LdapEventSource passes -1 as the event
     * type.
     */
    public LdapEventArgs(LdapMessage message, int classification, int eventType) {
        this.message = message;
        this.classification = classification;
        this.eventType = eventType;
    }

    public LdapMessage get_ContainedEventInformation() {
        return message;
    }

    public int get_Classification() {
        return classification;
    }

    public int get_EventType() {
        return eventType;
    }
}
