package com.welvitro.collections;

import java.util.Arrays;

/**
 * An immutable, ordered group of values of one type.
 */
public final class Tuple<T>
{
    private final T[] values;

    @SafeVarargs
    public Tuple(T... values)
    {
        // Copying the array means later changes to the caller's array do not reach the tuple. The
        // values themselves are shared.
        this.values = values.clone();
    }

    @SafeVarargs
    public static <T> Tuple<T> of(T... values)
    {
        return new Tuple<T>(values);
    }

    /**
     * The value at the given position, counted from zero.
     */
    public T get(int index)
    {
        // An index outside 0 to length - 1 throws ArrayIndexOutOfBoundsException.
        return values[index];
    }

    @Override
    public boolean equals(Object o)
    {
        // Element types are not compared, only the values, element by element.
        return o instanceof Tuple && Arrays.equals(values, ((Tuple<?>) o).values);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString()
    {
        return Arrays.toString(values);
    }
}
