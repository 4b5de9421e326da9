package system.Collections;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;

/**
 * Key/value pairs kept sorted by key (Comparer.Default), reachable by key and by index.
 */
public class SortedList extends system.Object implements java.io.Serializable {
    public static final long serialVersionUID = 13303790L;
    /**
     * Keys must be mutually comparable through Comparer.Default. Keys comparing 0 count as the
     * same key, and a pair with no IComparable throws ArgumentException.
     */
    private final TreeMap<Object, Object> _map = new TreeMap<Object, Object>(new KeyOrder());

    /**
     * Serializable so the TreeMap, comparator included, can be serialized with the list.
     */
    private static final class KeyOrder implements Comparator<Object>, java.io.Serializable {
        public int compare(Object a, Object b) {
            return Comparer.Default.Compare(a, b);
        }
    }

    public SortedList() {
    }

    /** Adds an entry; a key already present throws. */
    public void Add(Object key, Object value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        // A duplicate is any key that compares 0 with one already present, not only an equal
        // reference.
        if (_map.containsKey(key)) {
            throw new ArgumentException("Item has already been added.  Key in dictionary: '" + key + "'");
        }
        _map.put(key, value);
    }

    public int get_Count() {
        return _map.size();
    }

    /**
     * An absent key returns null, the same as a key stored with a null value.
     */
    public Object get_Item(Object key) {
        return _map.get(key);
    }

    public Object GetKey(int index) {
        return entry(index).getKey();
    }

    public Object GetByIndex(int index) {
        return entry(index).getValue();
    }

    /** The keys in sorted order. */
    public ICollection get_Keys() {
        return new ArrayList(_map.keySet().toArray());
    }

    private Map.Entry<Object, Object> entry(int index) {
        if (index < 0 || index >= _map.size()) {
            throw new ArgumentOutOfRangeException("index");
        }
        // Entries are walked in key order, so an index lookup costs time proportional to index.
        int i = 0;
        for (Map.Entry<Object, Object> e : _map.entrySet()) {
            if (i++ == index) {
                return e;
            }
        }
        throw new ArgumentOutOfRangeException("index");
    }
}
