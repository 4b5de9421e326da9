package com.welvitro.collections;

/**
 * An integer function that never decreases as its argument grows, so that an argument giving a
 * wanted value can be found by binary search.
 */
public abstract class MonotonicallyIncreasingIntegerFunction {

    public abstract int f(int x);

    /**
     * Searches [low, high] for the smallest x with f(x) >= target.
     *
     * @return (x, f(x)); f(x) equals target when some argument hits it exactly, is above target when
     *         the target falls between two arguments, and is below target (x = high) when even
     *         f(high) is smaller than target.
     */
    public Pair<Integer, Integer> binarySearch(int target, int low, int high) {
        int lo = low;
        int hi = high;
        while (lo < hi) {
            // lo + (hi - lo) / 2 avoids the int overflow that (lo + hi) / 2 can hit near
            // Integer.MAX_VALUE.
            int mid = lo + (hi - lo) / 2;
            int value = f(mid);
            if (value == target) {
                // On an exact hit the search keeps going left, because a smaller x may give the
                // same value.
                hi = mid;
                continue;
            }
            if (value < target) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        // When low > high the loop does not run, and low is returned.
        return Pair.of(lo, f(lo));
    }
}
