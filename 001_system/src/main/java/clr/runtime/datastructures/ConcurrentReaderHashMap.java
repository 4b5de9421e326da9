package clr.runtime.datastructures;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hash map whose reads need no lock while writers update it; null keys and values are refused.
 */
public class ConcurrentReaderHashMap extends ConcurrentHashMap {
    /**
     * Fixed, so that serialized maps stay readable after the class changes.
     */
    public static final long serialVersionUID = 13303790L;

    public ConcurrentReaderHashMap() {
        super();
    }

    public ConcurrentReaderHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
