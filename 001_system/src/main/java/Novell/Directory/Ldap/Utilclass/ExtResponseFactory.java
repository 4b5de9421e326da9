package Novell.Directory.Ldap.Utilclass;

import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapExtendedResponse;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

import system.Type;

/**
 * Turns an extended response into the class registered for its response OID
 * (LdapExtendedResponse.register), or a plain LdapExtendedResponse when none is.
 */
public class ExtResponseFactory extends system.Object {
    public LdapExtendedResponse convertToExtendedResponse(RfcLdapMessage inResponse) {
        // The plain response is built first to read the response OID, and it is also the result
        // when no class is registered.
        LdapExtendedResponse tempResponse = new LdapExtendedResponse(inResponse);
        String oid = tempResponse.get_ID();
        // Without an OID no registered class can apply.
        Type registered = oid == null ? null : LdapExtendedResponse.getRegisteredResponse(oid);
        if (registered == null) {
            return tempResponse;
        }
        try {
            // The registered class needs a public constructor taking an RfcLdapMessage. Without
            // one, the error becomes an LdapException with ENCODING_ERROR.
            return (LdapExtendedResponse) registered.getWrappedClass()
                .getConstructor(RfcLdapMessage.class).newInstance(inResponse);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unchecked exceptions from that constructor pass on as they are. Checked ones become
            // an LdapException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new LdapException(String.valueOf(cause), LdapException.ENCODING_ERROR, null);
        } catch (ReflectiveOperationException e) {
            throw new LdapException(e.toString(), LdapException.ENCODING_ERROR, null);
        }
    }
}
