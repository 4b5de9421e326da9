package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Rfc2251.RfcExtendedResponse;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;
import Novell.Directory.Ldap.Rfc2251.RfcLdapOID;

import clr.compiler.ITypeable;

import system.Type;

/**
 * The response to an extended operation: the response OID and value. Classes registered for an
 * OID decode the responses that carry it.
 */
public class LdapExtendedResponse extends LdapResponse {
    /**
     * Shared by all threads. As a ConcurrentHashMap it rejects a null OID or class with a
     * NullPointerException.
     */
    private static final java.util.Map REGISTERED = new java.util.concurrent.ConcurrentHashMap();

    public LdapExtendedResponse(ITypeable typeable) {
        super(typeable);
    }

    public LdapExtendedResponse(RfcLdapMessage message) {
        super(message);
    }

    /** Registers the class that decodes extended responses with responseOid. */
    public static void register(String responseOid, Type extendedResponseClass) {
        // A later class for the same OID replaces the earlier one.
        REGISTERED.put(responseOid, extendedResponseClass);
    }

    /** The class registered for responseOid, or null. */
    public static Type getRegisteredResponse(String responseOid) {
        return (Type) REGISTERED.get(responseOid);
    }

    public String get_ID() {
        // Works only for messages whose protocolOp decoded as an RfcExtendedResponse. Returns null
        // when no responseName was sent.
        RfcLdapOID name = ((RfcExtendedResponse) message.getResponse()).getResponseName();
        return name == null ? null : name.stringValue();
    }

    public byte[] get_Value() {
        Asn1OctetString value = ((RfcExtendedResponse) message.getResponse()).getResponse();
        return value == null ? null : value.byteValue();
    }
}
