package FenvaNex;

import clr.compiler.ITypeable;

/**
 * Base of the events a client instance raises. A forced-synchronous event is delivered on the
 * raising thread rather than queued.
 */
public abstract class BaseEvent extends system.Object {
    protected boolean _forceSynchronous;

    protected BaseEvent() {
    }

    protected BaseEvent(boolean forceSynchronous) {
        _forceSynchronous = forceSynchronous;
    }

    /**
     * _forceSynchronous stays false, as with the no-argument constructor.
     */
    protected BaseEvent(ITypeable typeable) {
        super(typeable);
    }

    public String toString() {
        // The concrete subclass's simple name.
        return getClass().getSimpleName();
    }
}
