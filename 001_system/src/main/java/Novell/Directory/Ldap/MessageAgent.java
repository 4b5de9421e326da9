package Novell.Directory.Ldap;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Integer32;

/**
 * Holds the outstanding requests of a message queue and the replies that arrive for them, in
 * order. A request is added when it is sent; the connection delivers each reply (an
 * RfcLdapMessage, or an LdapResponse made locally) and says when a request is complete. A request
 * leaves the agent once it is complete and its last reply has been taken.
 */
public class MessageAgent extends system.Object {
    private static final class Entry {
        final ArrayDeque<Object> replies = new ArrayDeque<Object>();
        boolean complete;
    }

    /**
     * Insertion order is send order, so a read for any request takes replies of earlier requests
     * first.
     */
    private final Map<Integer, Entry> messages = new LinkedHashMap<Integer, Entry>();

    /** Registers a request that was sent with message id msgId. */
    public synchronized void addMessage(int msgId) {
        // Reusing an id replaces its entry and drops any replies not yet taken.
        messages.put(msgId, new Entry());
    }

    /** Delivers a reply for msgId; complete tells that the request will get no more replies. */
    public synchronized void putReply(int msgId, Object reply, boolean complete) {
        Entry e = messages.get(msgId);
        if (e == null) {
            return; // abandoned or never sent by this agent
        }
        // A null reply may be passed just to mark the request complete.
        if (reply != null) {
            e.replies.add(reply);
        }
        // Completion can't be undone by a later call with false.
        e.complete |= complete;
        // Wakes readers blocked in getLdapMessage.
        notifyAll();
    }

    public synchronized int[] get_MessageIDs() {
        int[] ids = new int[messages.size()];
        int i = 0;
        for (Integer id : messages.keySet()) {
            ids[i++] = id;
        }
        return ids;
    }

    /**
     * The next reply of request msgid, or of any request when msgid is null, waiting until one
     * arrives; null when the request is not (or no longer) held, or when no request is outstanding.
     */
    public synchronized Object getLdapMessage(Integer32 msgid) {
        try {
            while (true) {
                if (msgid != null) {
                    Entry e = messages.get(msgid.get_intValue());
                    if (e == null) {
                        return null;
                    }
                    if (!e.replies.isEmpty()) {
                        return take(msgid.get_intValue(), e);
                    }
                    // Complete with nothing left, so it is dropped and later calls return null at
                    // once.
                    if (e.complete) {
                        messages.remove(msgid.get_intValue());
                        return null;
                    }
                } else {
                    if (messages.isEmpty()) {
                        return null;
                    }
                    for (Iterator<Map.Entry<Integer, Entry>> it = messages.entrySet().iterator(); it.hasNext();) {
                        Map.Entry<Integer, Entry> m = it.next();
                        if (!m.getValue().replies.isEmpty()) {
                            return take(m.getKey(), m.getValue());
                        }
                        // Finished requests with no replies are removed while scanning.
                        if (m.getValue().complete) {
                            it.remove();
                        }
                    }
                    if (messages.isEmpty()) {
                        return null;
                    }
                }
                // Releases the lock until putReply or abandon calls notifyAll, and the loop then
                // checks again.
                wait();
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag before turning it into a ThreadInterruptedException.
            Thread.currentThread().interrupt();
            throw new system.Threading.ThreadInterruptedException("Interrupted while waiting for a response");
        }
    }

    private Object take(int msgId, Entry e) {
        Object reply = e.replies.poll();
        // Removed only once complete and emptied, so isComplete stays false until the last reply
        // is taken.
        if (e.complete && e.replies.isEmpty()) {
            messages.remove(msgId);
        }
        return reply;
    }

    public synchronized boolean isResponseReceived() {
        for (Entry e : messages.values()) {
            if (!e.replies.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isResponseReceived(int msgid) {
        Entry e = messages.get(msgid);
        return e != null && !e.replies.isEmpty();
    }

    /** True when request msgid has had all its replies and they have been taken. */
    public synchronized boolean isComplete(int msgid) {
        Entry e = messages.get(msgid);
        // An unknown id counts as complete.
        return e == null || (e.complete && e.replies.isEmpty());
    }

    /** Drops request msgId and its replies; a reader waiting for it gets null. */
    public synchronized void abandon(int msgId) {
        messages.remove(msgId);
        notifyAll();
    }
}
