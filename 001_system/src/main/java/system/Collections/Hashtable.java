package system.Collections;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ICloneable;
import system.InvalidOperationException;

/**
 * Key/value pairs organised by the hash code of the key. Keys are compared by equals/hashCode, or
 * by the IHashCodeProvider and IComparer given to the constructor. A null key is refused; values
 * may be null. The table returned by Synchronized shares the entries and serialises every access.
 */
public class Hashtable implements IDictionary, ICloneable {
    public static final long serialVersionUID = 13303790L;

    private final java.util.LinkedHashMap _map;
    private final IHashCodeProvider _hcp;
    private final IComparer _comparer;
    private final boolean _synchronized;

    public Hashtable() {
        this(0, 1.0f, null, null);
    }

    public Hashtable(int capacity) {
        this(capacity, 1.0f, null, null);
    }

    public Hashtable(int capacity, float loadFactor) {
        this(capacity, loadFactor, null, null);
    }

    public Hashtable(IHashCodeProvider hcp, IComparer comparer) {
        this(0, 1.0f, hcp, comparer);
    }

    public Hashtable(int capacity, IHashCodeProvider hcp, IComparer comparer) {
        this(capacity, 1.0f, hcp, comparer);
    }

    public Hashtable(int capacity, float loadFactor, IHashCodeProvider hcp, IComparer comparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        // The test is negated so that a NaN load factor, which fails every comparison, is refused
        // too.
        if (!(loadFactor >= 0.1f && loadFactor <= 1.0f)) {
            throw new ArgumentOutOfRangeException("loadFactor");
        }
        // Capacity and load factor are only checked. The map starts at no fewer than 16 buckets
        // and keeps insertion order, which is the order of Keys, Values and enumeration.
        _map = new java.util.LinkedHashMap(Math.max(capacity, 16), 0.75f);
        _hcp = hcp;
        _comparer = comparer;
        _synchronized = false;
    }

    public Hashtable(IDictionary d) {
        this(0, 1.0f, null, null);
        // d is tested only after the empty table exists.
        if (d == null) {
            throw new ArgumentNullException("d");
        }
        IDictionaryEnumerator e = d.GetEnumerator();
        while (e.MoveNext()) {
            // Entries go through Add, so keys that are equal under this table's equality make it
            // throw.
            Add(e.get_Key(), e.get_Value());
        }
    }

    /**
     * This is the Synchronized view. It shares the map, provider and comparer, so changes show
     * through both tables; only IsSynchronized differs.
     */
    private Hashtable(Hashtable shared) {
        _map = shared._map;
        _hcp = shared._hcp;
        _comparer = shared._comparer;
        _synchronized = true;
    }

    /** Key wrapper that hashes and compares through the table's provider and comparer. */
    private final class Key {
        final Object key;
        final int hash;

        Key(Object key) {
            // Null is refused here, so every lookup, add or remove with a null key throws
            // ArgumentNullException.
            if (key == null) {
                throw new ArgumentNullException("key");
            }
            this.key = key;
            // The hash is taken once, when the key is wrapped. A stored key whose hash later
            // changes can no longer be found.
            this.hash = _hcp != null ? _hcp.GetHashCode(key) : key.hashCode();
        }

        public int hashCode() {
            return hash;
        }

        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Object other = ((Key) o).key;
            // When a comparer is given, keys it reports equal (0) must also get equal hashes from
            // the provider, or lookups miss.
            return _comparer != null ? _comparer.Compare(key, other) == 0 : key.equals(other);
        }
    }

    public static Hashtable Synchronized(Hashtable table) {
        if (table == null) {
            throw new ArgumentNullException("table");
        }
        return new Hashtable(table);
    }

    public Object get_Item(Object key) {
        // Every access locks the shared map, so a table and its Synchronized view exclude each
        // other.
        synchronized (_map) {
            return _map.get(new Key(key));
        }
    }

    public void set_Item(Object key, Object value) {
        synchronized (_map) {
            Key k = new Key(key);
            // Removing first makes the new key the stored one and moves the entry last. For
            // example, setting "a", then "b", then "a" again gives the order b, a.
            _map.remove(k);
            _map.put(k, value);
        }
    }

    public void Add(Object key, Object value) {
        synchronized (_map) {
            Key k = new Key(key);
            // An existing key throws here; set_Item replaces it instead.
            if (_map.containsKey(k)) {
                throw new ArgumentException("Item has already been added. Key in dictionary: \"" + key + "\"  Key being added: \"" + key + "\"");
            }
            _map.put(k, value);
        }
    }

    public void Remove(Object key) {
        synchronized (_map) {
            // A key that is not present is ignored.
            _map.remove(new Key(key));
        }
    }

    public boolean Contains(Object key) {
        return ContainsKey(key);
    }

    public boolean ContainsKey(Object key) {
        synchronized (_map) {
            return _map.containsKey(new Key(key));
        }
    }

    public void Clear() {
        synchronized (_map) {
            _map.clear();
        }
    }

    public int get_Count() {
        synchronized (_map) {
            return _map.size();
        }
    }

    public boolean get_IsReadOnly() {
        return false;
    }

    public boolean get_IsFixedSize() {
        return false;
    }

    public boolean get_IsSynchronized() {
        return _synchronized;
    }

    public Object get_SyncRoot() {
        // The shared map is returned, so callers that lock SyncRoot use the same monitor as the
        // table.
        return _map;
    }

    private ArrayList snapshot(boolean keys) {
        // The list is filled under the lock, so it reflects one moment; later changes do not alter
        // it.
        synchronized (_map) {
            ArrayList list = new ArrayList(_map.size());
            java.util.Iterator it = _map.entrySet().iterator();
            while (it.hasNext()) {
                java.util.Map.Entry e = (java.util.Map.Entry) it.next();
                list.add(keys ? ((Key) e.getKey()).key : e.getValue());
            }
            return list;
        }
    }

    /** The keys, in the order of the entries. */
    public ICollection get_Keys() {
        return snapshot(true);
    }

    /** The values, in the same order as get_Keys. */
    public ICollection get_Values() {
        return snapshot(false);
    }

    /** Copies the entries as DictionaryEntry values into array from index on. */
    public void CopyTo(Object array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        ArrayList keys = snapshot(true);
        ArrayList values = snapshot(false);
        // index + count must fit in the array. For example, 3 entries into a length-5 array allow
        // index 0 to 2.
        if (index < 0 || index + keys.size() > java.lang.reflect.Array.getLength(array)) {
            throw new ArgumentException("Destination array is not long enough");
        }
        for (int i = 0; i < keys.size(); i++) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.__Ctor__(keys.get(i), values.get(i));
            java.lang.reflect.Array.set(array, index + i, entry);
        }
    }

    public IDictionaryEnumerator GetEnumerator() {
        return new HashtableEnumerator();
    }

    public Object Clone() {
        // The copy shares the key wrappers, keys and values with this table and is never
        // synchronized.
        Hashtable copy = new Hashtable(_map.size(), 1.0f, _hcp, _comparer);
        synchronized (_map) {
            copy._map.putAll(_map);
        }
        return copy;
    }

    /**
     * Walks the entries as they were when the enumerator was made; MoveNext fails once the table
     * has been changed.
     */
    private final class HashtableEnumerator implements IDictionaryEnumerator {
        /**
         * Keys and values are captured when the enumerator is created.
         */
        private final ArrayList _keys = snapshot(true);
        private final ArrayList _values = snapshot(false);
        private final int _count = _keys.size();
        private int _index = -1;

        private void checkCurrent() {
            if (_index < 0 || _index >= _count) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            }
        }

        public boolean MoveNext() {
            // Changes are detected only through the count. A change that leaves get_Count the same
            // lets enumeration go on over the snapshot.
            if (get_Count() != _count) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
            // The index stops at _count, so MoveNext keeps returning false after the end.
            if (_index < _count) {
                _index++;
            }
            return _index < _count;
        }

        public void Reset() {
            _index = -1;
        }

        public Object get_Key() {
            checkCurrent();
            return _keys.get(_index);
        }

        public Object get_Value() {
            checkCurrent();
            return _values.get(_index);
        }

        public DictionaryEntry get_Entry() {
            checkCurrent();
            DictionaryEntry entry = new DictionaryEntry();
            entry.__Ctor__(_keys.get(_index), _values.get(_index));
            return entry;
        }

        public Object get_Current() {
            // A new DictionaryEntry is built on each call.
            return get_Entry();
        }
    }
}
