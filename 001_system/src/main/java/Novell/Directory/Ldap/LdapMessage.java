package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Rfc2251.RfcControls;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;
import Novell.Directory.Ldap.Rfc2251.RfcRequest;

import clr.compiler.ITypeable;

/**
 * An LDAP request or response: the protocol message with its type and ID.
 */
public class LdapMessage extends system.Object {
    public static final int UNBIND_REQUEST = 2;

    protected RfcLdapMessage message;
    private int messageType = -1;

    public LdapMessage(ITypeable typeable) {
        super(typeable);
    }

    /** A request of type for op, with the given controls (may be null). */
    public LdapMessage(int type, RfcRequest op, LdapControl[] controls) {
        messageType = type;
        RfcControls rfcControls = null;
        if (controls != null) {
            rfcControls = new RfcControls();
            for (int i = 0; i < controls.length; i++) {
                rfcControls.add(controls[i].get_Asn1Object());
            }
        }
        message = new RfcLdapMessage(op, rfcControls);
    }

    /** A message received from the server. */
    public LdapMessage(RfcLdapMessage message) {
        this.message = message;
    }

    public RfcLdapMessage get_Asn1Object() {
        return message;
    }

    public int get_MessageID() {
        return message.get_MessageID();
    }

    public int get_Type() {
        return messageType >= 0 ? messageType : message.get_Type();
    }

    public String toString() {
        return message.toString();
    }
}
