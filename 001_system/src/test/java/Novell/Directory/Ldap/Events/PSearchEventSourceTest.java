package Novell.Directory.Ldap.Events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import Novell.Directory.Ldap.Asn1.Asn1Boolean;
import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;
import Novell.Directory.Ldap.Asn1.LBERDecoder;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.LdapConnection;
import Novell.Directory.Ldap.Rfc2251.RfcControl;
import Novell.Directory.Ldap.Rfc2251.RfcControls;
import Novell.Directory.Ldap.Rfc2251.RfcLdapOID;

import clr.System.ObjectStaticWrapper;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.IO.MemoryStream;
import system.Type;

class PSearchEventSourceTest {
    /**
     * The handler target. The queue lets the test thread wait, with a timeout, for results
     * delivered on another thread.
     */
    public static class Recorder {
        final BlockingQueue<SearchResultEventArgs> results = new LinkedBlockingQueue<SearchResultEventArgs>();

        /**
         * Public, so GetMethod below can find it with this exact parameter list.
         */
        public void onResult(Object source, SearchResultEventArgs args) {
            results.add(args);
        }
    }

    /** A one-connection LDAP server: records each request; answers a search with one entry carrying an entry change control (modify). */
    private static BlockingQueue<Asn1Sequence> respond(ServerSocket server) {
        BlockingQueue<Asn1Sequence> requests = new LinkedBlockingQueue<Asn1Sequence>();
        Thread t = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                // The first byte is the tag. -1 means the client closed the connection, which ends
                // the loop.
                while (in.read() >= 0) {
                    int length = in.read();
                    // Long form: the low 7 bits give how many length bytes follow, high byte
                    // first.
                    if (length > 0x7F) {
                        int count = length & 0x7F;
                        length = 0;
                        for (int i = 0; i < count; i++) {
                            length = (length << 8) | in.read();
                        }
                    }
                    byte[] content = new byte[length];
                    in.readFully(content);
                    // The content is decoded as the message's sequence. Tag and length were
                    // already consumed above.
                    Asn1Sequence request = new Asn1Sequence(new LBERDecoder(), new MemoryStream(new ClrUInt8Array(content)), length);
                    requests.add(request);
                    // Element 1 is the protocol operation, and tag 3 is a search request. Other
                    // requests, such as the abandon, are only recorded.
                    if (request.get_Renamed(1).getIdentifier().get_Tag() == 3) {
                        Asn1Sequence entry = new Asn1Sequence();
                        entry.add(new Asn1OctetString("cn=a,o=test"));
                        entry.add(new Asn1Sequence());
                        Asn1Sequence change = new Asn1Sequence();
                        // Change type 4 is modify, the value the test expects the listener to see.
                        change.add(new Asn1Enumerated(4));
                        RfcControls controls = new RfcControls();
                        controls.add(new RfcControl(new RfcLdapOID("2.16.840.1.113730.3.4.7"), new Asn1Boolean(false),
                                new Asn1OctetString(change.getEncoding(new LBEREncoder()))));
                        Asn1Sequence reply = new Asn1Sequence();
                        // Reuse the request's message ID so the client routes the entry to this
                        // search.
                        reply.add(request.get_Renamed(0));
                        // APPLICATION 4, constructed, is a search result entry.
                        reply.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.APPLICATION, true, 4), entry, false));
                        reply.add(controls);
                        // No search-done message is sent, so the search stays open as a persistent
                        // search does.
                        out.write(reply.getEncoding(new LBEREncoder()));
                        out.flush();
                    }
                }
            } catch (Exception e) {
                // the test fails on what it did not receive
            }
        });
        // Daemon, so a thread blocked in accept or read does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return requests;
    }

    /**
     * The tagged operation arrives with its content as an octet string. Re-parse those bytes as a
     * sequence.
     */
    private static Asn1Sequence contents(Asn1Tagged tagged) {
        byte[] b = ((Asn1OctetString) tagged.taggedValue()).byteValue();
        return new Asn1Sequence(new LBERDecoder(), new MemoryStream(new ClrUInt8Array(b)), b.length);
    }

    @Test
    void aListenerRunsThePersistentSearchAndGetsEachChangedEntry() throws Exception {
        // Port 0 takes any free port. The backlog of 1 and the loopback address keep it to this
        // one client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            BlockingQueue<Asn1Sequence> requests = respond(server);
            LdapConnection conn = new LdapConnection();
            conn.Connect("127.0.0.1", server.getLocalPort());
            // scope 2: the whole subtree; change types 15: add, delete, modify and modDN
            PSearchEventSource source = new PSearchEventSource(conn, "o=test", 2, "(objectClass=*)", new String[] { "cn" },
                    false, null, 15, true);
            Recorder recorder = new Recorder();
            Type recorderType = ObjectStaticWrapper.GetType(recorder);
            PSearchEventSource.SearchResultEventHandler handler = new PSearchEventSource.SearchResultEventHandler(recorder,
                    recorderType.GetMethod("onResult", new Type[] { ObjectStaticWrapper.GetType(Object.class),
                            ObjectStaticWrapper.GetType(SearchResultEventArgs.class) }));

            // Adding the first listener is what sends the search.
            source.add_SearchResultEvent(handler);
            Asn1Sequence search = requests.poll(5, TimeUnit.SECONDS);
            assertNotNull(search, "the first listener sends the search");
            Asn1Sequence searchRequest = contents((Asn1Tagged) search.get_Renamed(1));
            assertEquals("o=test", ((Asn1OctetString) searchRequest.get_Renamed(0)).stringValue());
            // Element 2 holds the controls. Decoding its bytes gives the first control.
            Asn1Sequence control = (Asn1Sequence) new LBERDecoder().decode(((Asn1OctetString) ((Asn1Tagged) search.get_Renamed(2)).taggedValue()).byteValue());
            // This control must be present and marked critical.
            assertEquals("2.16.840.1.113730.3.4.3", ((Asn1OctetString) control.get_Renamed(0)).stringValue());
            assertTrue(((Asn1Boolean) control.get_Renamed(1)).booleanValue(), "critical");
            Asn1Sequence value = (Asn1Sequence) new LBERDecoder().decode(((Asn1OctetString) control.get_Renamed(2)).byteValue());
            // The first field of the control value is the change types, 15 as passed to the
            // constructor.
            assertEquals(15, ((Asn1Integer) value.get_Renamed(0)).intValue());

            SearchResultEventArgs result = recorder.results.poll(5, TimeUnit.SECONDS);
            assertNotNull(result, "the entry reaches the listener");
            // 4 is the search result entry type, matching the APPLICATION 4 tag sent by the
            // server.
            assertEquals(4, result.get_ContainedEventInformation().get_Type());
            // Taken from the entry change control, not from the message type.
            assertEquals(4, result.get_EventType(), "the change type of the entry change control");

            source.remove_SearchResultEvent(handler);
            Asn1Sequence abandon = requests.poll(5, TimeUnit.SECONDS);
            assertNotNull(abandon, "removing the last listener abandons the search");
            // Tag 16 is an abandon request.
            assertEquals(16, abandon.get_Renamed(1).getIdentifier().get_Tag());
            // The abandon's content is the search's message ID in two's complement bytes, which
            // BigInteger reads directly.
            byte[] abandoned = ((Asn1OctetString) ((Asn1Tagged) abandon.get_Renamed(1)).taggedValue()).byteValue();
            assertEquals(((Asn1Integer) search.get_Renamed(0)).intValue(), new java.math.BigInteger(abandoned).intValue());
            conn.Disconnect();
        }
    }
}
