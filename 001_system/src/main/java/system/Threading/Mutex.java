package system.Threading;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A mutual-exclusion lock owned by one thread at a time and re-enterable by its owner. Mutexes
 * created with the same name share one lock (within the process).
 */
public final class Mutex extends WaitHandle {
    /**
     * This is the process-wide table of named locks. Entries are only ever added, so a name keeps
     * its lock for the life of the class.
     */
    private static final Map<String, ReentrantLock> NAMED = new HashMap<String, ReentrantLock>();

    private final ReentrantLock _lock;

    public Mutex() {
        this(false, null);
    }

    public Mutex(boolean initiallyOwned, String name) {
        if (name == null) {
            _lock = new ReentrantLock();
        } else {
            // Lookup and insert happen under one lock, so two mutexes made with the same name at
            // the same time share one lock.
            synchronized (NAMED) {
                ReentrantLock lock = NAMED.get(name);
                if (lock == null) {
                    lock = new ReentrantLock();
                    NAMED.put(name, lock);
                }
                _lock = lock;
            }
        }
        if (initiallyOwned) {
            // The constructing thread takes ownership, blocking until the lock is free if another
            // holder of the name owns it.
            _lock.lock();
        }
    }

    public boolean WaitOne(int millisecondsTimeout, boolean exitContext) {
        // -1 waits without limit. Any other negative value reaches tryLock, which then does not
        // wait at all.
        if (millisecondsTimeout == -1) {
            _lock.lock();
            return true;
        }
        try {
            return _lock.tryLock(millisecondsTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    public void ReleaseMutex() {
        // Releasing by a non-owner throws ApplicationException instead of ReentrantLock's
        // IllegalMonitorStateException. Each successful WaitOne needs its own ReleaseMutex.
        if (!_lock.isHeldByCurrentThread()) {
            throw new system.ApplicationException("Object synchronization method was called from an unsynchronized block of code.");
        }
        _lock.unlock();
    }
}
