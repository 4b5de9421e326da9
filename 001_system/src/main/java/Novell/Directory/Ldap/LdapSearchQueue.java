package Novell.Directory.Ldap;

/**
 * The queue the results of one or more search requests arrive in.
 */
public class LdapSearchQueue extends LdapMessageQueue {
    public LdapSearchQueue(MessageAgent agent) {
        // The name goes to LdapMessageQueue together with the agent holding its requests.
        super("LdapSearchQueue", agent);
    }
}
