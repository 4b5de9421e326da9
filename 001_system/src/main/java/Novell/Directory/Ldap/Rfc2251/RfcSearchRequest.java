package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

/**
 * SearchRequest (RFC 2251, 4.5.1), [APPLICATION 3]: baseObject, scope, derefAliases, sizeLimit,
 * timeLimit, typesOnly, filter and the attributes to return.
 */
public class RfcSearchRequest extends Asn1Sequence implements RfcRequest {
    /**
     * This is the APPLICATION tag number; getIdentifier marks it as constructed.
     */
    public static final int SEARCH_REQUEST = 3;

    public RfcSearchRequest(String base, int scope, int derefAliases, int sizeLimit, int timeLimit, boolean typesOnly,
            String filter, String[] attributes) {
        // The element order is fixed by RFC 2251. dupRequest and getRequestDN rely on base at 0,
        // scope at 1 and filter at 6.
        super(8);
        add(new RfcLdapDN(base));
        add(new Asn1Enumerated(scope));
        add(new Asn1Enumerated(derefAliases));
        add(new Asn1Integer(sizeLimit));
        add(new Asn1Integer(timeLimit));
        add(new Asn1Boolean(typesOnly));
        add(new RfcFilter(filter));
        add(new RfcAttributeDescriptionList(attributes));
    }

    private RfcSearchRequest(Asn1Object[] content) {
        super(content, content.length);
    }

    public Asn1Identifier getIdentifier() {
        return new Asn1Identifier(Asn1Identifier.APPLICATION, true, SEARCH_REQUEST);
    }

    /** The same search with base and filter replaced where they are given. */
    public RfcRequest dupRequest(String base, String filter, boolean reference) {
        // Replacements go to dup through set_Renamed, while the scope test below reads this
        // request.
        RfcSearchRequest dup = new RfcSearchRequest(toArray());
        if (base != null) {
            dup.set_Renamed(0, new RfcLdapDN(base));
        }
        if (filter != null) {
            dup.set_Renamed(6, new RfcFilter(filter));
        }
        // A continuation reference of a singleLevel (1) search is followed as a baseObject (0) search.
        if (reference && ((Asn1Enumerated) get_Renamed(1)).intValue() == 1) {
            dup.set_Renamed(1, new Asn1Enumerated(0));
        }
        return dup;
    }

    public String getRequestDN() {
        // The base is read as a plain OCTET STRING, so it works whichever DN class is at index 0.
        return ((Asn1OctetString) get_Renamed(0)).stringValue();
    }
}
