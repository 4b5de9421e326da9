package system.Collections;

import clr.compiler.ITypeable;

/**
 * A collection of key/value pairs.
 */
public interface IDictionary extends ICollection, ITypeable {
    Object get_Item(Object key);
    /**
     * set_Item adds or replaces an entry; Add, as Hashtable implements it, throws for a key
     * already present.
     */
    void set_Item(Object key, Object value);
    ICollection get_Keys();
    ICollection get_Values();
    boolean Contains(Object key);
    void Add(Object key, Object value);
    void Clear();
    boolean get_IsReadOnly();
    boolean get_IsFixedSize();
    IDictionaryEnumerator GetEnumerator();
    void Remove(Object key);
}
