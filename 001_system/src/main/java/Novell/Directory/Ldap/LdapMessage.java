package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Rfc2251.RfcControl;
import Novell.Directory.Ldap.Rfc2251.RfcControls;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;
import Novell.Directory.Ldap.Rfc2251.RfcRequest;

import clr.compiler.ITypeable;

import system.Type;

/**
 * An LDAP request or response: the protocol message with its type and ID.
 */
public class LdapMessage extends system.Object {
    public static final int UNBIND_REQUEST = 2;

    protected RfcLdapMessage message;
    /**
     * -1 means unset, and the type then comes from the protocolOp tag.
     */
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
                // Controls are added in array order. An empty array still yields an empty controls
                // element.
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

    /**
     * The controls of the message, each made as the class registered for its OID (an LdapControl
     * when none is or it can't be made); an empty array when the message has none.
     */
    public LdapControl[] get_Controls() {
        RfcControls rfcControls = message.get_Controls();
        // Length 0 when the message carries no controls element.
        LdapControl[] controls = new LdapControl[rfcControls == null ? 0 : rfcControls.size()];
        for (int i = 0; i < controls.length; i++) {
            RfcControl rfcControl = (RfcControl) rfcControls.get_Renamed(i);
            String oid = rfcControl.get_ControlType().stringValue();
            Type type = LdapControl.get_RegisteredControls().findResponseControl(oid);
            // Set first so the plain control stays when the registered class can't be made.
            controls[i] = new LdapControl(rfcControl);
            if (type != null) {
                Asn1OctetString value = rfcControl.get_ControlValue();
                try {
                    // The registered class needs a public (String, boolean, byte[]) constructor
                    // taking the OID, the criticality and the value. An absent value is passed as
                    // null.
                    controls[i] = (LdapControl) type.getWrappedClass().getConstructor(String.class, boolean.class, byte[].class)
                            .newInstance(oid, rfcControl.get_Criticality().booleanValue(), value == null ? null : value.byteValue());
                } catch (ReflectiveOperationException e) {
                    // kept as a plain control
                }
            }
        }
        return controls;
    }
}
