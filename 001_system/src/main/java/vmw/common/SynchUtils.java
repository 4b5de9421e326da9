package vmw.common;

/**
 * Monitor signalling for the wait handles; the caller holds the object's monitor.
 */
public final class SynchUtils {
    private SynchUtils() {
    }

    /**
     * The caller must hold obj's monitor, or notify throws IllegalMonitorStateException.
     */
    public static void notify(Object obj) {
        obj.notify();
    }

    public static void notifyAll(Object obj) {
        obj.notifyAll();
    }
}
