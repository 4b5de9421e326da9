/*
 * Holds up to ten values of independent types in fixed slots, with length recording how many are
 * in use. Each shorter constructor delegates to the private one and fills the unused trailing
 * slots with null. get, sliceAsArray, toArray and toString visit only the first length slots,
 * while equals and hashCode compare all ten slots together with length.
 */
package com.welvitro.collections;

import java.lang.reflect.Array;

import org.apache.commons.lang.builder.HashCodeBuilder;

final class NTuple<A,B,C,D,E,F,G,H,I,J> implements Tuples.TenTuple<A,B,C,D,E,F,G,H,I,J> {
    private A a;
    private B b;
    private C c;
    private D d;
    private E e;
    private F f;
    private G g;
    private H h;
    private I i;
    private J j;

    /**
     * Number of meaningful slots, from 1 to 10; it is fixed by the constructor chosen, not by how
     * many values are non-null.
     */
    private final int length;

    private NTuple(int length,A a,B b, C c, D d, E e, F f, G g, H h, I i, J j) {
        this.length=length;
        this.a=a;
        this.b=b;
        this.c=c;
        this.d=d;
        this.e=e;
        this.f=f;
        this.g=g;
        this.h=h;
        this.i=i;
        this.j=j;
    }

    NTuple(A a,B b, C c, D d, E e, F f, G g, H h, I i, J j) {
        this(10,a,b,c,d,e,f,g,h,i,j);
    }

    NTuple(A a,B b, C c, D d, E e, F f, G g, H h, I i) {
        this(9,a,b,c,d,e,f,g,h,i,null);
    }

    NTuple(A a,B b, C c, D d, E e, F f, G g, H h) {
        this(8,a,b,c,d,e,f,g,h,null,null);
    }

    NTuple(A a,B b, C c, D d, E e, F f, G g) {
        this(7,a,b,c,d,e,f,g,null,null,null);
    }

    NTuple(A a,B b, C c, D d, E e, F f) {
        this(6,a,b,c,d,e,f,null,null,null,null);
    }

    NTuple(A a,B b, C c, D d, E e) {
        this(5,a,b,c,d,e,null,null,null,null,null);
    }

    NTuple(A a,B b, C c, D d) {
        this(4,a,b,c,d,null,null,null,null,null,null);
    }

    NTuple(A a,B b, C c) {
        this(3,a,b,c,null,null,null,null,null,null,null);
    }

    NTuple(A a,B b) {
        this(2,a,b,null,null,null,null,null,null,null,null);
    }

    NTuple(A a) {
        this(1,a,null,null,null,null,null,null,null,null,null);
    }

    @Override
    public A getA() {
        return a;
    }
    @Override
    public B getB() {
        return b;
    }
    @Override
    public C getC() {
        return c;
    }
    @Override
    public D getD() {
        return d;
    }
    @Override
    public E getE() {
        return e;
    }
    @Override
    public F getF() {
        return f;
    }
    @Override
    public G getG() {
        return g;
    }
    @Override
    public H getH() {
        return h;
    }
    @Override
    public I getI() {
        return i;
    }
    @Override
    public J getJ(){
        return j;
    }

    @Override
    public Object get(int idx) {
        // An index at or above length is rejected even though its slot exists; a negative index
        // falls through to the default branch.
        if(idx>=length) {
            throw new IllegalArgumentException("Out of range");
        }

        switch (idx) {
            case 0: return this.getA();
            case 1: return this.getB();
            case 2: return this.getC();
            case 3: return this.getD();
            case 4: return this.getE();
            case 5: return this.getF();
            case 6: return this.getG();
            case 7: return this.getH();
            case 8: return this.getI();
            case 9: return this.getJ();
            default: throw new IllegalArgumentException("Out of range");
        }
    }

    @Override
    public <Z> Z[] sliceAsArray(int first, int last, Z[] z) {
        // first is inclusive and last exclusive, so first == last yields an empty slice.
        if((first<0) || (first>last) || (last>length)) {
            throw new IllegalArgumentException("out of range");
        }
        final int size = last-first;
        final Z[] result;
        // Follows the Collection.toArray convention: a too-small array is replaced by a new one of
        // the same component type, and a larger one is reused with null placed just past the
        // slice. Example: first 2 and last 5 give size 3; with a five-element z, slots 0 to 2
        // receive elements 2 to 4 and z[3] becomes null.
        if(z.length<size) {
            result = (Z[]) Array.newInstance(z.getClass().getComponentType(), size);
        }
        else {
            result=z;
            if(z.length>size) {
                result[size]=null;
            }
        }
        for(int counter=first; counter<last; counter++) {
            result[counter-first] = (Z)get(counter);
        }
        return result;
    }

    @Override
    public <Z> Z[] toArray(Z[] z) {
        return sliceAsArray(0,length,z);
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof NTuple) {
            NTuple nx = (NTuple)other;
            // Length is compared first, so a one-element tuple holding x differs from a
            // two-element tuple of x and null even though all ten slots match.
            return (length==nx.size())
                    && (a==null?nx.getA()==null:a.equals(nx.getA()))
                    && (b==null?nx.getB()==null:b.equals(nx.getB()))
                    && (c==null?nx.getC()==null:c.equals(nx.getC()))
                    && (d==null?nx.getD()==null:d.equals(nx.getD()))
                    && (e==null?nx.getE()==null:e.equals(nx.getE()))
                    && (f==null?nx.getF()==null:f.equals(nx.getF()))
                    && (g==null?nx.getG()==null:g.equals(nx.getG()))
                    && (h==null?nx.getH()==null:h.equals(nx.getH()))
                    && (i==null?nx.getI()==null:i.equals(nx.getI()))
                    && (j==null?nx.getJ()==null:j.equals(nx.getJ()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Length is hashed too, keeping hashCode consistent with equals for tuples that differ
        // only in size.
        return new HashCodeBuilder()
                .append(length)
                .append(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e)
                .append(f)
                .append(g)
                .append(h)
                .append(i)
                .append(j).toHashCode();
    }

    @Override
    public String toString() {
        // Example: a two-element tuple of 1 and 2 prints as <Tuple: 1, 2 >.
        final StringBuilder result = new StringBuilder().append("<Tuple: ");
        for(int i=0; i<length; i++) {
            if(i>0) {
                result.append(", ");
            }
            result.append(get(i));
        }
        return result.append(" >").toString();
    }

    @Override
    public int size() {
        return length;
    }
}
