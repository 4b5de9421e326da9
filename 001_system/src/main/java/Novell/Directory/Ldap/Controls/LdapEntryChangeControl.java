package Novell.Directory.Ldap.Controls;

import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.LBERDecoder;
import Novell.Directory.Ldap.LdapControl;

/**
 * The entry change control (OID 2.16.840.1.113730.3.4.7) a server sends with each entry of a
 * persistent search. Its value is SEQUENCE { changeType ENUMERATED, previousDN LDAPDN OPTIONAL,
 * changeNumber INTEGER OPTIONAL }; changeType is add (1), delete (2), modify (4) or modDN (8).
 */
public class LdapEntryChangeControl extends LdapControl {
    static final String RESPONSE_OID = "2.16.840.1.113730.3.4.7";

    private final int changeType;

    /** Made from a received control, through the class registered for its OID. */
    public LdapEntryChangeControl(String oid, boolean critical, byte[] value) {
        super(oid, critical, value);
        // Only changeType, the first component, is read; previousDN and changeNumber are not kept.
        Asn1Sequence sequence = (Asn1Sequence) new LBERDecoder().decode(value);
        // The first component must decode as an Asn1Enumerated, or the cast throws
        // ClassCastException.
        changeType = ((Asn1Enumerated) sequence.get_Renamed(0)).intValue();
    }

    public int get_ChangeType() {
        return changeType;
    }
}
