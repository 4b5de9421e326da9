package com.welvitro.ccollab.datamodel;

/**
 * Start-up settings of the server, given as system properties of the server process:
 * {@value #SYSTEM_ADMINISTRATOR_PROPERTY} names the login of the system administrator and
 * {@value #AUTHENTICATION_PROPERTY} the way users log in ("internal" when the server checks the
 * passwords itself, the default; any other value for an outside directory).
 */
public final class CollabConfig {
    static final String SYSTEM_ADMINISTRATOR_PROPERTY = "com.welvitro.ccollab.admin.login";
    static final String AUTHENTICATION_PROPERTY = "com.welvitro.ccollab.authentication";
    static final String INTERNAL_AUTHENTICATION = "internal";

    /**
     * The one shared instance; the constructor is private.
     */
    public static final CollabConfig instance = new CollabConfig();

    private CollabConfig() {
    }

    /** Login of the system administrator; empty when not configured. */
    public String getSystemAdministrator() {
        // Read on every call, not cached, so a changed system property counts at once.
        return System.getProperty(SYSTEM_ADMINISTRATOR_PROPERTY, "").trim();
    }

    /** True when the server itself checks user passwords. */
    public boolean isCollaboratorAuthentication() {
        // An absent property counts as internal. Case and surrounding spaces are ignored, so "
        // Internal " still means the server checks passwords.
        return INTERNAL_AUTHENTICATION.equalsIgnoreCase(System.getProperty(AUTHENTICATION_PROPERTY, INTERNAL_AUTHENTICATION).trim());
    }
}
