package system.Collections.Specialized;

import system.Collections.Hashtable;

/**
 * A dictionary sized for the expected number of entries; behaves as a Hashtable.
 */
public class HybridDictionary extends Hashtable {
    public HybridDictionary(int initialSize) {
        // initialSize becomes the Hashtable capacity; a negative size throws
        // ArgumentOutOfRangeException.
        super(initialSize);
    }
}
