package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;
import Novell.Directory.Ldap.Rfc2251.RfcResponse;

import clr.compiler.ITypeable;

/**
 * A response of the server: its result code, error message and matched DN.
 */
public class LdapResponse extends LdapMessage {
    public LdapResponse(ITypeable typeable) {
        super(typeable);
    }

    public LdapResponse(RfcLdapMessage message) {
        super(message);
    }

    /**
     * All three getters need the protocolOp to be a decoded RfcResponse.
     */
    public int get_ResultCode() {
        return message.getResponse().getResultCode().intValue();
    }

    public String get_ErrorMessage() {
        return message.getResponse().getErrorMessage().stringValue();
    }

    public String get_MatchedDN() {
        return message.getResponse().getMatchedDN().stringValue();
    }
}
