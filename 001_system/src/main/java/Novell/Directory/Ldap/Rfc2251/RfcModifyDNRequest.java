package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

/**
 * ModifyDNRequest (RFC 2251, 4.9): entry, newrdn, deleteoldrdn and the optional newSuperior.
 */
public class RfcModifyDNRequest extends Asn1Sequence implements RfcRequest {
    public RfcModifyDNRequest(RfcLdapDN entry, RfcRelativeLdapDN newrdn, Asn1Boolean deleteoldrdn,
            RfcLdapSuperDN newSuperior) {
        // The capacity is 4, but without newSuperior the sequence holds only three elements.
        super(4);
        add(entry);
        add(newrdn);
        add(deleteoldrdn);
        if (newSuperior != null) {
            add(newSuperior);
        }
    }

    private RfcModifyDNRequest(Asn1Object[] origRequest, String base) {
        // The array is cloned, so setting element 0 changes only the copy's array and not the one
        // passed in.
        super(origRequest.clone(), origRequest.length);
        if (base != null) {
            set_Renamed(0, new RfcLdapDN(base));
        }
    }

    /** A copy for another base DN (when base is given); filter and reference do not apply. */
    public RfcRequest dupRequest(String base, String filter, boolean reference) {
        return new RfcModifyDNRequest(toArray(), base);
    }

    public String getRequestDN() {
        // The entry is at index 0 because the constructor adds it first; the cast needs an
        // RfcLdapDN there.
        return ((RfcLdapDN) get_Renamed(0)).stringValue();
    }

    public Asn1Identifier getIdentifier() {
        // ModifyDNRequest is [APPLICATION 12], constructed.
        return new Asn1Identifier(Asn1Identifier.APPLICATION, true, 12);
    }
}
