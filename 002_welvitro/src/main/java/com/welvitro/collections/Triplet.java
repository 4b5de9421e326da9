package com.welvitro.collections;

import com.google.common.base.Objects;

/**
 * Holds three objects, like {@link Pair} does two. The members must be treated as immutable.
 *
 * @param <A> type of the first member
 * @param <B> type of the second member
 * @param <C> type of the third member
 */
public class Triplet<A, B, C> {

    private final A a;
    private final B b;
    private final C c;

    public static <A, B, C> Triplet<A, B, C> of(A a, B b, C c) {
        return new Triplet<A, B, C>(a, b, c);
    }

    public Triplet(A a, B b, C c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public A getA() {
        return a;
    }

    public B getB() {
        return b;
    }

    public C getC() {
        return c;
    }

    @Override
    public boolean equals(Object obj) {
        // Any Triplet, including one of a subclass, with equal members is equal. A null argument
        // is not an instance, so it gives false.
        if (!(obj instanceof Triplet)) {
            return false;
        }
        Triplet<?, ?, ?> other = (Triplet<?, ?, ?>) obj;
        // Objects.equal treats two nulls as equal, so members may be null.
        return Objects.equal(a, other.a) && Objects.equal(b, other.b) && Objects.equal(c, other.c);
    }

    @Override
    public int hashCode() {
        // Built from the same three members that equals compares, so equal triplets hash equally.
        return Objects.hashCode(a, b, c);
    }

    @Override
    public String toString() {
        // For example, members 1, "x" and null print as [1,x,null].
        return "[" + a + "," + b + "," + c + "]";
    }
}
