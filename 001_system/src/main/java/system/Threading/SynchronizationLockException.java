package system.Threading;

import clr.compiler.ITypeable;

import system.SystemException;

/**
 * The exception thrown when a Monitor method is called without owning the object's lock.
 */
public class SynchronizationLockException extends SystemException {
    /**
     * The default message is the same text that Mutex.ReleaseMutex uses for a release by a
     * non-owner.
     */
    public SynchronizationLockException() {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    public SynchronizationLockException(ITypeable typeable) {
        super(typeable);
    }

    public SynchronizationLockException(String message) {
        super(message);
    }

    public SynchronizationLockException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
