package system.Collections;

import clr.compiler.ITypeable;

/**
 * A collection of objects that can be individually accessed by index.
 */
public interface IList extends ICollection, ITypeable {
    Object get_Item(int index);
    void set_Item(int index, Object value);
    /**
     * Returns the index at which value was stored.
     */
    int Add(Object value);
    boolean Contains(Object value);
    void Clear();
    int IndexOf(Object value);
    void Insert(int index, Object value);
    void Remove(Object value);
    void RemoveAt(int index);
    boolean get_IsReadOnly();
    boolean get_IsFixedSize();
}
