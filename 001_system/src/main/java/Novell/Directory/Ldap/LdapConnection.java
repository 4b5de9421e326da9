package Novell.Directory.Ldap;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import Novell.Directory.Ldap.Asn1.LBERDecoder;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.Rfc2251.RfcAbandonRequest;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;
import Novell.Directory.Ldap.Rfc2251.RfcSearchRequest;

import system.ClrUInt8Array;
import system.IO.MemoryStream;

/**
 * A connection to an LDAP server over TCP. Requests go out as BER-encoded LDAPMessages; a reader
 * thread decodes each message the server sends and hands it to the message agent of the queue its
 * request was sent for. A request is complete with its final response; search entries (4),
 * references (19) and intermediate responses (25) are followed by more.
 */
public class LdapConnection extends system.Object {
    /** LDAP result code for a connection that failed or was lost. */
    private static final int CONNECT_ERROR = 91;

    /**
     * Message id to agent for the requests that expect responses. An entry is removed on the final
     * response, on abandon, on a failed send, or when the reader stops.
     */
    private final Map<Integer, MessageAgent> pending = new HashMap<Integer, MessageAgent>();
    private final LBEREncoder encoder = new LBEREncoder();
    private Socket socket;
    private OutputStream out;

    public LdapConnection() {
    }

    public void Connect(String host, int port) {
        try {
            final Socket s = new Socket(host, port);
            socket = s;
            out = s.getOutputStream();
            // One reader thread per connection decodes every message the server sends.
            Thread reader = new Thread(new Runnable() {
                public void run() {
                    readMessages(s);
                }
            }, "LdapConnection " + host + ":" + port);
            // Daemon, so a reader blocked on the socket does not keep the JVM running.
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            throw new LdapException("Unable to connect to server {0}:{1}", new Object[] { host, port }, CONNECT_ERROR, e.getMessage());
        }
    }

    /** Unbinds and closes the connection; requests still outstanding get no more responses. */
    public void Disconnect() {
        Socket s = socket;
        if (s == null) {
            return;
        }
        try {
            // Unbind has no response, so no agent is registered; the finally block closes the
            // socket even if this send throws.
            send(new LdapUnbindRequest((LdapControl[]) null), null);
        } finally {
            // Cleared before closing, so later sends fail with "Not connected". The reader then
            // sees the end of the stream and ends every pending request.
            socket = null;
            out = null;
            try {
                s.close();
            } catch (IOException e) {
                // closed either way
            }
        }
    }

    /**
     * Sends a search request and returns the queue its results arrive in: the given queue, or a
     * new one when queue is null. The controls of cons go with the request; no size or time limit
     * is asked for and aliases are not dereferenced.
     */
    public LdapSearchQueue Search(String base, int scope, String filter, String[] attrs, boolean typesOnly,
            LdapSearchQueue queue, LdapSearchConstraints cons) {
        // With no constraints, the request goes without controls.
        LdapControl[] controls = cons == null ? null : cons.getControls();
        LdapMessage msg = new LdapMessage(RfcSearchRequest.SEARCH_REQUEST,
                new RfcSearchRequest(base, scope, 0, 0, 0, typesOnly, filter, attrs), controls);
        if (queue == null) {
            queue = new LdapSearchQueue(new MessageAgent());
        }
        send(msg, queue.get_MessageAgent());
        return queue;
    }

    /**
     * Abandons every request of queue: the queue drops them at once, and the server is told to stop
     * while the connection is open.
     */
    public void Abandon(LdapMessageQueue queue) {
        // Each id is removed from pending first, so a response that still arrives finds no agent
        // and is dropped.
        int[] ids = queue.get_MessageIDs();
        for (int i = 0; i < ids.length; i++) {
            synchronized (pending) {
                pending.remove(ids[i]);
            }
            queue.get_MessageAgent().abandon(ids[i]);
            if (socket != null) {
                // 16 is the LDAP protocol op number of AbandonRequest; it has no response, so no
                // agent is registered.
                send(new LdapMessage(16, new RfcAbandonRequest(ids[i]), null), null);
            }
        }
    }

    /** Writes msg; its responses go to agent (none are expected when agent is null). */
    private void send(LdapMessage msg, MessageAgent agent) {
        OutputStream o = out;
        if (o == null) {
            throw new LdapException("Not connected to a server", CONNECT_ERROR, null);
        }
        int id = msg.get_MessageID();
        if (agent != null) {
            // Registered before the write, so a response that arrives before write returns still
            // finds its agent.
            agent.addMessage(id);
            synchronized (pending) {
                pending.put(id, agent);
            }
        }
        byte[] bytes = msg.get_Asn1Object().getEncoding(encoder);
        try {
            // The stream is locked so that messages from concurrent callers are not interleaved.
            synchronized (o) {
                o.write(bytes);
                o.flush();
            }
        } catch (IOException e) {
            // A failed write undoes the registration and tells the agent the request is over.
            if (agent != null) {
                synchronized (pending) {
                    pending.remove(id);
                }
                agent.abandon(id);
            }
            throw new LdapException("Unable to send the request to the server", CONNECT_ERROR, e.getMessage());
        }
    }

    private void readMessages(Socket s) {
        LBERDecoder decoder = new LBERDecoder();
        try {
            InputStream in = s.getInputStream();
            byte[] content;
            while ((content = readMessage(in)) != null) {
                // content holds only the SEQUENCE contents; readMessage has already consumed the
                // tag and length.
                RfcLdapMessage message = new RfcLdapMessage(decoder, new MemoryStream(new ClrUInt8Array(content)), content.length);
                int id = message.get_MessageID();
                int type = message.get_Type();
                // Search entries, references and intermediate responses are followed by more; any
                // other type ends its request.
                boolean complete = type != 4 && type != 19 && type != 25;
                MessageAgent agent;
                synchronized (pending) {
                    // A final response removes the id, so nothing more is routed to it; other
                    // responses leave it in place.
                    agent = complete ? pending.remove(id) : pending.get(id);
                }
                // message id 0 (an unsolicited notification) and abandoned requests have no agent
                if (agent != null) {
                    agent.putReply(id, message, complete);
                }
            }
        } catch (IOException e) {
            // the connection was closed or lost
        } finally {
            // However the reader ends, every outstanding request gets a null final reply, so
            // nothing waits on it forever.
            synchronized (pending) {
                for (Map.Entry<Integer, MessageAgent> e : pending.entrySet()) {
                    e.getValue().putReply(e.getKey(), null, true);
                }
                pending.clear();
            }
        }
    }

    /** The contents of the next LDAPMessage (SEQUENCE tag, BER length, contents), or null at the end of the stream. */
    private static byte[] readMessage(InputStream in) throws IOException {
        // End of stream before the first byte of a message is the normal end; end of stream inside
        // a message throws EOFException.
        if (in.read() < 0) {
            return null;
        }
        int length = in.read();
        if (length < 0) {
            throw new EOFException();
        }
        // Long form: the low seven bits give the number of big-endian length bytes, for example
        // 0x82 0x01 0x2C gives 300.
        if (length > 0x7F) {
            int count = length & 0x7F;
            length = 0;
            for (int i = 0; i < count; i++) {
                int b = in.read();
                if (b < 0) {
                    throw new EOFException();
                }
                length = (length << 8) | b;
            }
        }
        byte[] content = new byte[length];
        // Blocks until all length bytes have arrived; throws EOFException if the stream ends
        // first.
        new DataInputStream(in).readFully(content);
        return content;
    }
}
