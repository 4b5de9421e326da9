package system.Runtime.Remoting.Channels;

import system.Collections.IEnumerator;

/**
 * The headers that travel with a message through the channel sinks.
 */
public interface ITransportHeaders {
    /**
     * Header values are read and set by key; GetEnumerator walks all of them.
     */
    Object get_Item(Object key);

    void set_Item(Object key, Object value);

    IEnumerator GetEnumerator();
}
