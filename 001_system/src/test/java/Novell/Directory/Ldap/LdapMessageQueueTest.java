package Novell.Directory.Ldap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Length;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;
import Novell.Directory.Ldap.Asn1.LBERDecoder;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.Extensions.GetBindDNRequest;
import Novell.Directory.Ldap.Extensions.GetBindDNResponse;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.IO.MemoryStream;

class LdapMessageQueueTest {
    /**
     * Builds an extended response (result 0, empty matched DN and message, then name [10] and
     * value [11]) and decodes it as the connection reader would.
     */
    private static RfcLdapMessage extendedResponse(int msgId, String oid, byte[] value) {
        Asn1Sequence result = new Asn1Sequence();
        result.add(new Asn1Enumerated(0));
        result.add(new Asn1OctetString(""));
        result.add(new Asn1OctetString(""));
        result.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.CONTEXT, false, 10), new Asn1OctetString(oid), false));
        result.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.CONTEXT, false, 11), new Asn1OctetString(value), false));
        Asn1Sequence envelope = new Asn1Sequence();
        envelope.add(new Asn1Integer(msgId));
        envelope.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.APPLICATION, true, 24), result, false));
        MemoryStream in = new MemoryStream(new ClrUInt8Array(envelope.getEncoding(new LBEREncoder())));
        // Reads and drops the outer tag. RfcLdapMessage expects the stream positioned at the
        // content.
        new Asn1Identifier(in);
        Asn1Length length = new Asn1Length(in);
        return new RfcLdapMessage(new LBERDecoder(), in, length.get_Length());
    }

    @Test
    void anExtendedResponseComesBackAsTheClassRegisteredForItsOid() {
        new GetBindDNRequest(); // registers GetBindDNResponse
        MessageAgent agent = new MessageAgent();
        LdapMessageQueue queue = new LdapMessageQueue("test", agent) { };
        // The ID has to be registered as outstanding before a reply for it can be queued.
        agent.addMessage(5);
        assertArrayEquals(new int[] { 5 }, queue.get_MessageIDs());
        assertFalse(queue.isResponseReceived(5));

        byte[] identity = new Asn1OctetString("cn=admin,o=x").getEncoding(new LBEREncoder());
        // The request still counts as incomplete until its reply is taken, as checked next.
        agent.putReply(5, extendedResponse(5, "2.16.840.1.113719.1.27.100.32", identity), true);
        assertTrue(queue.isResponseReceived());
        assertFalse(queue.isComplete(5));

        // Taking the reply completes the request and removes its ID from the queue.
        LdapMessage response = queue.getResponse(5);
        assertTrue(response instanceof GetBindDNResponse);
        assertEquals("cn=admin,o=x", ((GetBindDNResponse) response).get_Identity());
        assertTrue(queue.isComplete(5));
        assertEquals(0, queue.get_MessageIDs().length);
        // With nothing outstanding, getResponse returns null instead of blocking.
        assertNull(queue.getResponse(), "no request is outstanding any more");
    }

    @Test
    void anUnregisteredOidGivesAPlainExtendedResponse() {
        MessageAgent agent = new MessageAgent();
        LdapMessageQueue queue = new LdapMessageQueue("test", agent) { };
        agent.addMessage(9);
        // This OID has no registered class.
        agent.putReply(9, extendedResponse(9, "1.2.3.4", new byte[] { 7 }), true);

        LdapMessage response = queue.getResponse();
        // The exact class is checked, so no registered subclass is chosen.
        assertEquals(LdapExtendedResponse.class, response.getClass());
        assertEquals("1.2.3.4", ((LdapExtendedResponse) response).get_ID());
        assertEquals(9, response.get_MessageID());
    }

    @Test
    void aRequestEndedWithoutRepliesLetsGetResponseReturnNull() {
        MessageAgent agent = new MessageAgent();
        LdapMessageQueue queue = new LdapMessageQueue("test", agent) { };
        agent.addMessage(3);
        agent.putReply(3, null, true); // as when the connection is lost

        // The timeout guards against getResponse waiting forever. A final null reply has to wake
        // it and give null.
        assertNull(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> queue.getResponse()));
    }
}
