package Novell.Directory.Ldap;

/**
 * The options of a search; here the controls sent with the request.
 */
public class LdapSearchConstraints extends system.Object {
    private LdapControl[] controls;

    public LdapSearchConstraints() {
    }

    /** Sends control (none when null) with each request, in place of those set before. */
    public void setControls(LdapControl control) {
        // Holds at most one control, and null clears them.
        controls = control == null ? null : new LdapControl[] { control };
    }

    public LdapControl[] getControls() {
        // Returns the array itself, or null when none is set.
        return controls;
    }
}
