package com.welvilix.util.listeners;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one listener interface behind a single object of that interface: a call on
 * the facade's listener is passed to every registered listener in turn, exceptions going to the
 * default handler. Listener methods must return void.
 */
public class SingleListenerFacade {
    private final Class _listenerInterface;
    private final Listeners _listeners = new Listeners();
    private Object _listener;

    public SingleListenerFacade(Class listenerInterface) {
        // Proxy can implement only interfaces, so a class is refused at once.
        if (!listenerInterface.isInterface()) {
            throw new IllegalArgumentException(listenerInterface + " is not an interface");
        }
        _listenerInterface = listenerInterface;
    }

    public boolean addListener(Object listener) {
        // Checked here, so the proxy's reflective calls never meet a listener lacking the method.
        // Null is refused as well.
        if (!_listenerInterface.isInstance(listener)) {
            throw new IllegalArgumentException("listener does not implement " + _listenerInterface.getName());
        }
        return _listeners.addListener(listener);
    }

    public boolean removeListener(Object listener) {
        return _listeners.removeListener(listener);
    }

    public ListenerList getListenerList() {
        return _listeners;
    }

    /** The object that calls all listeners; null until asked for with create. */
    public synchronized Object getListener(boolean create) {
        if (_listener == null && create) {
            _listener = Proxy.newProxyInstance(_listenerInterface.getClassLoader(), new Class[] { _listenerInterface },
                    new InvocationHandler() {
                        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                            // equals, hashCode and toString act on the facade itself and are not
                            // passed to the listeners.
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(SingleListenerFacade.this, args);
                            }
                            _listeners.foreachListener(new ListenerRunnable() {
                                public boolean run(Object listener) throws Exception {
                                    try {
                                        // The InvocationTargetException is unwrapped, so the
                                        // exception handler sees the listener's own exception.
                                        // Errors stay wrapped.
                                        method.invoke(listener, args);
                                    } catch (InvocationTargetException e) {
                                        if (e.getCause() instanceof Exception) {
                                            throw (Exception) e.getCause();
                                        }
                                        throw e;
                                    }
                                    // Always true, so a listener that returns normally never stops
                                    // the ones after it.
                                    return true;
                                }
                            });
                            // Listener methods return void, so the proxy call has no result to
                            // give.
                            return null;
                        }
                    });
        }
        return _listener;
    }

    /** The registered listeners, in the order they were added, without duplicates. */
    private static final class Listeners implements ListenerList {
        /**
         * Copy-on-write, so adding or removing listeners during a notification does not disturb a
         * loop already running.
         */
        private final CopyOnWriteArrayList _list = new CopyOnWriteArrayList();

        public boolean addListener(Object listener) {
            // addIfAbsent keeps each listener once, judged by equals; a second add returns false.
            return _list.addIfAbsent(listener);
        }

        public boolean removeListener(Object listener) {
            return _list.remove(listener);
        }

        public boolean containsListener(Object listener) {
            return _list.contains(listener);
        }

        public boolean clear() {
            boolean had = !_list.isEmpty();
            _list.clear();
            return had;
        }

        public int size() {
            return _list.size();
        }

        public Object[] getListeners() {
            return _list.toArray();
        }

        public Object[] getListeners(Object[] arrayType) {
            return _list.toArray(arrayType);
        }

        public void foreachListener(ListenerRunnable runnable) {
            foreachListener(DefaultExceptionHandler.INSTANCE, runnable);
        }

        /** Runs runnable for each listener until it or the handler returns false. */
        public void foreachListener(ListenerExceptionHandler exceptionHandler, ListenerRunnable runnable) {
            // A snapshot: listeners added during the loop are first called next time, and one
            // removed during it may still be called this time.
            Object[] listeners = _list.toArray();
            for (int i = 0; i < listeners.length; i++) {
                boolean goOn;
                try {
                    goOn = runnable.run(listeners[i]);
                } catch (Throwable t) {
                    // Catches Errors too. The handler's result decides whether the remaining
                    // listeners run.
                    goOn = exceptionHandler.onException(listeners[i], runnable, this, t);
                }
                if (!goOn) {
                    return;
                }
            }
        }
    }
}
