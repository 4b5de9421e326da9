package com.welvitro.collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.RandomAccess;

/**
 * A list of comparable elements that is sorted on request. The sort is stable, so equal
 * elements keep the order they were added in, and a list that is already sorted is sorted again
 * in linear time.
 */
public class FastSortList<T extends Comparable<? super T>> extends AbstractList<T> implements RandomAccess {

    private final ArrayList<T> items;

    public FastSortList() {
        items = new ArrayList<T>();
    }

    public FastSortList(int initialCapacity) {
        items = new ArrayList<T>(initialCapacity);
    }

    /**
     * A list with the elements of source: with copy set in storage of its own, otherwise sharing
     * the source's storage, so changes to one show in the other.
     */
    public FastSortList(FastSortList<T> source, boolean copy) {
        // Without copy, both lists hold the same ArrayList, so adding or sorting through one
        // changes the other.
        items = copy ? new ArrayList<T>(source.items) : source.items;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T set(int index, T element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
    }

    @Override
    public T remove(int index) {
        return items.remove(index);
    }

    @Override
    public void clear() {
        items.clear();
    }

    public void sort() {
        // Collections.sort is stable, so equal elements keep their insertion order, and input that
        // is already sorted takes linear time.
        Collections.sort(items);
    }

    /**
     * Searches the sorted list.
     *
     * @return the index of the key, else (-(insertion point) - 1)
     */
    public int binarySearch(T key) {
        // Meaningful only after sort(). Example: in [1, 3, 5], key 4 gives -(2) - 1 = -3.
        return Collections.binarySearch(items, key);
    }
}
