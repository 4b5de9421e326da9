package com.welvitro.collections;

import java.util.Comparator;
import java.util.List;

/**
 * Cuts lists that are sorted by a given ordering, by binary search. The results are views of the
 * given list.
 */
public final class SortedLists {

    private SortedLists() {
    }

    /** The elements ordered strictly after key. */
    public static <T> List<T> subListGreaterThan(List<T> list, T key, Comparator<? super T> ordering) {
        // The list must be sorted by ordering, or the cut point is arbitrary. For [1,2,2,3] and
        // key 2 the cut is at 3, giving [3].
        return list.subList(firstIndex(list, key, ordering, false), list.size());
    }

    /** The elements ordered strictly before key. */
    public static <T> List<T> subListLessThan(List<T> list, T key, Comparator<? super T> ordering) {
        // With orEqual the search stops at the first 2, index 1, so [1,2,2,3] and key 2 give [1].
        return list.subList(0, firstIndex(list, key, ordering, true));
    }

    /** The elements ordered before key or equal to it. */
    public static <T> List<T> subListLessThanInclusive(List<T> list, T key, Comparator<? super T> ordering) {
        return list.subList(0, firstIndex(list, key, ordering, false));
    }

    /**
     * Index of the first element ordered after key (or, with orEqual, not before key); the list size
     * when there is none.
     */
    private static <T> int firstIndex(List<T> list, T key, Comparator<? super T> ordering, boolean orEqual) {
        // The range lo to hi always holds the answer. It starts at size(), so a key above every
        // element gives size() and an empty list gives 0.
        int lo = 0;
        int hi = list.size();
        while (lo < hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int cmp = ordering.compare(list.get(mid), key);
            if (cmp > 0 || (orEqual && cmp == 0)) {
                hi = mid;
            } else {
                lo = mid + 1;
            }
        }
        return lo;
    }
}
