package Novell.Directory.Ldap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Length;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;
import Novell.Directory.Ldap.Asn1.LBERDecoder;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.IO.MemoryStream;

class LdapMessageTest {
    /**
     * Skips the outer tag and length, because RfcLdapMessage decodes only the content.
     */
    private static RfcLdapMessage decodeMessage(byte[] bytes) {
        MemoryStream in = new MemoryStream(new ClrUInt8Array(bytes));
        new Asn1Identifier(in);
        Asn1Length length = new Asn1Length(in);
        return new RfcLdapMessage(new LBERDecoder(), in, length.get_Length());
    }

    @Test
    void readsAnExtendedResponseFromTheWire() {
        Asn1Sequence result = new Asn1Sequence();
        result.add(new Asn1Enumerated(0));
        result.add(new Asn1OctetString(""));
        result.add(new Asn1OctetString(""));
        // [10] is the response name and [11] the response value, both context-tagged in place of
        // the octet string tag.
        result.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.CONTEXT, false, 10), new Asn1OctetString("1.2.3"), false));
        result.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.CONTEXT, false, 11), new Asn1OctetString(new byte[] { 1, 2 }), false));
        Asn1Sequence envelope = new Asn1Sequence();
        envelope.add(new Asn1Integer(7));
        // APPLICATION 24, constructed, is an extended response.
        envelope.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.APPLICATION, true, 24), result, false));

        LdapExtendedResponse response = new LdapExtendedResponse(decodeMessage(envelope.getEncoding(new LBEREncoder())));

        assertEquals(7, response.get_MessageID());
        // The type is the operation's application tag number.
        assertEquals(24, response.get_Type());
        assertEquals(LdapException.SUCCESS, response.get_ResultCode());
        assertEquals("1.2.3", response.get_ID());
        assertArrayEquals(new byte[] { 1, 2 }, response.get_Value());
    }

    @Test
    void aModifyDnRequestKeepsItsPartsThroughEncoding() {
        // Arguments are the DN, new RDN, new superior, delete-old-RDN and no constraints.
        LdapModifyDNRequest request = new LdapModifyDNRequest("cn=a,o=x", "cn=b", "o=y", true, null);
        byte[] bytes = request.get_Asn1Object().getEncoding(new LBEREncoder());
        // [APPLICATION 12] inside the message SEQUENCE, after the message ID
        assertEquals(0x30, bytes[0] & 0xFF);
        // Skips the outer tag and short-form length (2), then the ID's tag and length (2) and its
        // content. 0x6C is 0x40 application, plus 0x20 constructed, plus 12.
        assertEquals(0x6C, bytes[2 + 2 + (bytes[3] & 0xFF)] & 0xFF);
        assertEquals("cn=a,o=x", request.get_DN());
        assertEquals("cn=b", request.get_NewRDN());
        assertEquals(true, request.get_DeleteOldRDN());
    }
}
