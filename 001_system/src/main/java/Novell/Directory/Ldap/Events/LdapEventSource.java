package Novell.Directory.Ldap.Events;

import Novell.Directory.Ldap.LdapConnection;
import Novell.Directory.Ldap.LdapMessage;
import Novell.Directory.Ldap.LdapMessageQueue;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.compiler.ITypeable;

import system.Delegate;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;

/**
 * Base of the LDAP event sources. The request behind the events runs while anyone listens: the
 * first listener starts it (StartSearchAndPolling), removing the last stops it
 * (StopSearchAndPolling). While it runs, a polling thread takes each response of the request from
 * its queue and passes it to NotifyEventListeners, until the request is complete or abandoned.
 */
public abstract class LdapEventSource extends system.Object {
    /** Classification of the events of a persistent search. */
    protected static final int CLASSIFICATION_LDAP_PSEARCH = 0;

    /** Event type passed with a response whose change type the poller does not know. */
    protected static final int EVENT_TYPE_UNKNOWN = -1;

    protected DirectoryEventHandler directory_event;

    private boolean running;
    /**
     * volatile because the polling thread checks it on every pass while StopEventPolling clears it
     * from another thread.
     */
    private volatile Thread poller;

    protected LdapEventSource() {
    }

    protected LdapEventSource(ITypeable typeable) {
        super(typeable);
    }

    /** The number of listeners of the subclass's own events. */
    protected abstract int GetListeners();

    protected abstract void StartSearchAndPolling();

    protected abstract void StopSearchAndPolling();

    /** Dispatches one response; true when a listener was told. */
    protected abstract boolean NotifyEventListeners(LdapMessage sourceMessage, int aClassification, int nType);

    /** Listens to the events every source reports, such as the end of its request. */
    public void add_DirectoryEvent(DirectoryEventHandler value) {
        directory_event = (DirectoryEventHandler) Delegate.Combine(directory_event, value);
        ListenerAdded();
    }

    public void remove_DirectoryEvent(DirectoryEventHandler value) {
        directory_event = (DirectoryEventHandler) Delegate.Remove(directory_event, value);
        ListenerRemoved();
    }

    private int countListeners() {
        // Counts the subclass's listeners plus the directory_event delegates; a null delegate
        // means none.
        return GetListeners() + (directory_event == null ? 0 : directory_event.GetInvocationList().length);
    }

    /** Called after a listener was added: starts the request if it is not running. */
    protected synchronized void ListenerAdded() {
        if (!running && countListeners() > 0) {
            StartSearchAndPolling();
            // Set only after StartSearchAndPolling returns, so if it throws, running stays false
            // and the next added listener tries again.
            running = true;
        }
    }

    /** Called after a listener was removed: stops the request when no listener is left. */
    protected synchronized void ListenerRemoved() {
        if (running && countListeners() == 0) {
            // Cleared first, so the source counts as stopped even if StopSearchAndPolling throws.
            running = false;
            StopSearchAndPolling();
        }
    }

    protected void NotifyDirectoryListeners(LdapEventArgs args) {
        // Copied into a local so a remove between the null check and Invoke cannot leave a null to
        // call.
        DirectoryEventHandler handlers = directory_event;
        if (handlers != null) {
            handlers.Invoke(this, args);
        }
    }

    /** Starts a thread that hands each response of request msgId in queue to NotifyEventListeners. */
    protected void StartEventPolling(final LdapMessageQueue queue, LdapConnection conn, final int msgId) {
        if (queue == null || conn == null) {
            throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("No parameter can be Null.");
        }
        Thread t = new Thread(new Runnable() {
            public void run() {
                // The loop ends once poller no longer names this thread, that is, after
                // StopEventPolling or a newer StartEventPolling.
                while (poller == Thread.currentThread()) {
                    LdapMessage response;
                    try {
                        response = queue.getResponse(msgId);
                    } catch (system.Threading.ThreadInterruptedException e) {
                        break;
                    }
                    // A null response ends polling.
                    if (response == null) {
                        break;
                    }
                    // The type is always passed as unknown here; the subclass works out the change
                    // type from the response.
                    NotifyEventListeners(response, CLASSIFICATION_LDAP_PSEARCH, EVENT_TYPE_UNKNOWN);
                }
            }
        }, "LdapEventSource polling " + msgId);
        // Daemon, so a poller blocked waiting for a response does not keep the JVM running.
        t.setDaemon(true);
        // Set before start so the new thread's first loop check already sees itself.
        poller = t;
        t.start();
    }

    protected void StopEventPolling() {
        Thread t = poller;
        poller = null;
        // A listener running on the polling thread is not interrupted; clearing poller makes its
        // loop end after the current response.
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
        }
    }

    public static class DirectoryEventHandler extends MulticastDelegate {
        public DirectoryEventHandler(ITypeable typeable) {
            super(typeable);
        }

        public DirectoryEventHandler(Object object, MethodInfo method) {
            super(object, method);
        }

        public void Invoke(Object source, LdapEventArgs objArgs) {
            // The arguments are passed in the order source, args.
            DynamicInvoke(new Object[] { source, objArgs });
        }
    }
}
