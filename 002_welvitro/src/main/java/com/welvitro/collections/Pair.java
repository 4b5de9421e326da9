package com.welvitro.collections;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.annotations.Immutable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Very simple class to hold two objects.  The objects within must be considered immutable from the perspective of the
 * pair object.
 *
 * Despite being @Immutable, in order to stay GWT compatible, the fields of a Pair must not be final.
 *
 * This is better than Map.Entry as it allows heterogeneous types and contravariant type widening
 *  (i.e., Map.Entry<K,V>.setKey(expecting K) and can only accept subtypes of K)
 *
 * It is NOT safe for concurrency -- these should be fixed once and never changed
 *
 *
 * @param <A> type used for "key"
 * @param <B> type used for "value"
 */
@Immutable
public class Pair<A,B> implements IsSerializable {

    // These cannot be final since this needs to tag along with serialization in GWT.
    private A a;
    /**
     * Fields are never reassigned after construction, which keeps the cached hash below valid.
     */
    private B b;

    /**
     * Lazily evaluated.
     */
    private Integer hashCodeCache;

    public static <A,B> Pair<A,B> of(A a, B b) {
        return new Pair<A,B>(a,b);
    }


    public Pair(A a, B b) {
        this.a=a;
        this.b=b;
    }

    protected Pair() {
    }  // for serialization


    public A getA() {
        return a;
    }

    public B getB() {
        return b;
    }

    public A getKey() {
        return a;
    }

    public B getValue() {
        return b;
    }

    public <A1,B1> Pair<A1,B1> transform(Function<A,A1> aTransform,Function<B,B1> bTransform){
        return new Pair<A1,B1>(aTransform.apply(a),bTransform.apply(b));
    }


    @SuppressWarnings("unchecked")
    @Override public boolean equals(Object obj) {
        // Members are compared null-safely, and a subclass instance can equal a plain Pair.
        return obj instanceof Pair && Objects.equal(((Pair)obj).a, a) && Objects.equal(((Pair)obj).b, b);
    }

    @Override public int hashCode() {
        if (hashCodeCache == null) {
            // Null members hash as 17. Worked example: Pair(null, null) gives 17 + 37*17 = 646.
            hashCodeCache = (a == null ? 17 : a.hashCode()) + 37 * (b == null ? 17 : b.hashCode());
        }

        return hashCodeCache;
    }

    @Override
    public String toString() {
        return "[" + a + "," + b + "]";
    }


    /**
     * This function returns every distinct pairing of elements in a with elements in b.
     *
     * If we have a list {A,B} and another list {C,D} ,in this order this method will  return all possible pairs in this
     * order : (A,C),(A,D),(B,C),(B,D)
     *
     * @param a First set of elements
     * @param b Second set of elements
     * @return Collection of all possible pairs between a and b
     */
    public static <A,B> Collection<Pair<A,B>> getAllPairs(Collection<A> a, Collection<B> b) {
        // The product of the two sizes can overflow int for very large inputs.
        ArrayList<Pair<A, B>> result = new ArrayList<Pair<A, B>>(a.size() * b.size());
        for (A itemA : a) {
            for (B itemB : b) {
                result.add(new Pair<A, B>(itemA, itemB));
            }
        }
        return result;
    }

    /**
     * This function returns every distinct pairing of elements in a with another element in a. The element may be the
     * same in some cases, per <code>includeReflexive</code>.
     *
     * Example: For a list {A,B} this method will return {A,A},{A,B},{B,A},{B,B} IF includeReflexive is true
     * or {A,B},{B,A} if includeReflexive is false
     *
     * @param a List of elements
     * @param includeReflexive Whether reflexive pairs (e.g. (A,A)) should be included.
     * @return Collection of all possible pairs of elements in a
     */
    public static <A> Collection<Pair<A,A>> getAllPairs(Collection<A> a, boolean includeReflexive) {
        ArrayList<Pair<A, A>> result = new ArrayList<Pair<A, A>>(a.size() * a.size());
        for (A itemA : a) {
            for (A itemB : a) {
                // Reflexive pairs are detected by identity, not equals, so equal but distinct
                // objects still pair with each other.
                if (includeReflexive || itemA != itemB) {
                    result.add(new Pair<A, A>(itemA, itemB));
                }
            }
        }
        return result;
    }

    public static <F,T> Pair<T,T> transform(Pair<F,F> pair, Function<F,T> transform) {
        return new Pair<T, T>(transform.apply(pair.getA()), transform.apply(pair.getB()));
    }
}
