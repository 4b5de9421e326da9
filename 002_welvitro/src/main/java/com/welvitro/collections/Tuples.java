package com.welvitro.collections;

/**
 * Tuple types of fixed arity.
 */
public final class Tuples {

    /**
     * Only holds nested types and is never instantiated.
     */
    private Tuples() {
    }

    /**
     * A tuple of up to ten elements A to J; size() tells how many are in use.
     */
    public interface TenTuple<A, B, C, D, E, F, G, H, I, J> {
        A getA();

        B getB();

        C getC();

        D getD();

        E getE();

        F getF();

        G getG();

        H getH();

        I getI();

        J getJ();

        /** The element at a zero-based index below size(). */
        Object get(int idx);

        /** The elements from first (inclusive) to last (exclusive), in z or in a new array of its type. */
        <Z> Z[] sliceAsArray(int first, int last, Z[] z);

        <Z> Z[] toArray(Z[] z);

        /**
         * The number of elements in use, at most ten. The indexes given to get and sliceAsArray
         * stay below it.
         */
        int size();
    }
}
