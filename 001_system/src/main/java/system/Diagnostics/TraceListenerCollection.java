package system.Diagnostics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that receive Trace and Debug output.
 */
public class TraceListenerCollection {
    /**
     * Copy-on-write, so an Add from another thread never breaks a snapshot or an iteration already
     * under way.
     */
    private final CopyOnWriteArrayList _listeners = new CopyOnWriteArrayList();

    TraceListenerCollection() {
    }

    public int Add(TraceListener listener) {
        if (listener == null) {
            throw new system.ArgumentNullException("listener");
        }
        _listeners.add(listener);
        // Add appends, so the new listener's index is the last one.
        return _listeners.size() - 1;
    }

    public int get_Count() {
        return _listeners.size();
    }

    public TraceListener get_Item(int i) {
        return (TraceListener) _listeners.get(i);
    }

    /**
     * A snapshot: listeners added later are not in it.
     */
    TraceListener[] toArray() {
        return (TraceListener[]) _listeners.toArray(new TraceListener[0]);
    }
}
