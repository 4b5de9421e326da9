package com.welvitro.collections;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A read-only list of known size whose elements are loaded a segment at a time, when first asked
 * for.
 */
public class LazyList<T> extends AbstractList<T> {

    /** Loads the segment of the list that holds an index. */
    public interface ISegmentProvider<T> {
        /** The index of the segment's first element and the segment's elements. */
        Pair<Integer, List<T>> getSegmentFor(int index);
    }

    private final int size;
    private final ISegmentProvider<T> provider;
    /** Loaded segments by their first index. */
    private final TreeMap<Integer, List<T>> segments = new TreeMap<Integer, List<T>>();

    public LazyList(int size, ISegmentProvider<T> provider) {
        this.size = size;
        this.provider = provider;
    }

    @Override
    public synchronized T get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
        // The nearest loaded segment starting at or before index holds index only if index is
        // below its start plus its length.
        Map.Entry<Integer, List<T>> segment = segments.floorEntry(index);
        if (segment == null || index >= segment.getKey() + segment.getValue().size()) {
            Pair<Integer, List<T>> loaded = provider.getSegmentFor(index);
            // The segment may start before index: one starting at 10 with 5 elements serves
            // indexes 10 to 14.
            segments.put(loaded.getA(), loaded.getB());
            return loaded.getB().get(index - loaded.getA());
        }
        return segment.getValue().get(index - segment.getKey());
    }

    @Override
    public int size() {
        return size;
    }
}
