package Novell.Directory.Ldap.Utilclass;

import Novell.Directory.Ldap.LdapMessage;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

/**
 * Turns an intermediate response (protocol operation 25) into its message object. No
 * intermediate response classes exist in this library, so each is handed on as an LdapMessage
 * holding the received operation.
 */
public final class IntermediateResponseFactory {
    private IntermediateResponseFactory() {
    }

    public static LdapMessage convertToIntermediateResponse(RfcLdapMessage inResponse) {
        // Each call wraps inResponse in a new LdapMessage; nothing is looked up by OID.
        return new LdapMessage(inResponse);
    }
}
