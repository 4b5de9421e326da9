package system.Net;

import system.Uri;

/**
 * Supplies the credentials to authenticate with at a URI.
 */
public interface ICredentials {
    /**
     * authType names the authentication scheme the credential is asked for.
     */
    NetworkCredential GetCredential(Uri uri, String authType);
}
