package Novell.Directory.Ldap.Rfc2251;

/**
 * An LDAP request operation of RFC 2251.
 */
public interface RfcRequest {
    /** A copy of the request with a new base DN and filter (where it has them). */
    RfcRequest dupRequest(String base, String filter, boolean reference);

    /** The DN the request is about, or null. */
    String getRequestDN();
}
