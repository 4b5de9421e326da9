package Novell.Directory.Ldap.Controls;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.LdapControl;

import system.Type;

/**
 * The persistent search request control (OID 2.16.840.1.113730.3.4.3). Its value is
 * SEQUENCE { changeTypes INTEGER, changesOnly BOOLEAN, returnECs BOOLEAN }: changeTypes adds up
 * add (1), delete (2), modify (4) and modDN (8). With returnECs the server sends each entry with
 * an entry change control, so the class that decodes that control is registered here.
 */
public class LdapPersistSearchControl extends LdapControl {
    private static final String REQUEST_OID = "2.16.840.1.113730.3.4.3";

    static {
        // Runs once when the class is loaded, before any instance exists, so entry change controls
        // in the responses decode as LdapEntryChangeControl.
        LdapControl.register(LdapEntryChangeControl.RESPONSE_OID, Type.GetTypeFromHandle(LdapEntryChangeControl.class));
    }

    /**
     * Parameter order differs from the value's order: isCritical comes between changesOnly and
     * returnControls.
     */
    public LdapPersistSearchControl(int changeTypes, boolean changesOnly, boolean isCritical, boolean returnControls) {
        super(REQUEST_OID, isCritical, encodeValue(changeTypes, changesOnly, returnControls));
    }

    private static byte[] encodeValue(int changeTypes, boolean changesOnly, boolean returnControls) {
        // The SEQUENCE is positional, so the components must be added in this order: changeTypes,
        // changesOnly, returnECs.
        Asn1Sequence value = new Asn1Sequence(3);
        value.add(new Asn1Integer(changeTypes));
        value.add(new Asn1Boolean(changesOnly));
        value.add(new Asn1Boolean(returnControls));
        return value.getEncoding(new LBEREncoder());
    }
}
