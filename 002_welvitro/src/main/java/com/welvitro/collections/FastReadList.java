/*
 * Wraps an ArrayList as a List and adds an optional array snapshot that read methods consult
 * instead of the list. makeReadsFast builds the snapshot. Every method that changes the list's
 * structure drops it: add, remove and clear, and the bulk methods when they report a change. Reads
 * then fall back to the list until makeReadsFast runs again. set and sort keep the snapshot and
 * the list in step rather than dropping it, and the nested iterator works only through the outer
 * list's public methods, so its adds and removes drop the snapshot too.
 */
package com.welvitro.collections;

import com.welvitro.util.commons.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

// note: this is *not* a thread safe list!!!
public final class FastReadList<E> implements List<E>
{

    private final ArrayList<E> list;

    public FastReadList()
    {
        list = new ArrayList<E>();
    }

    public FastReadList( Collection<E> c )
    {
        list = new ArrayList<E>( c );
    }

    public FastReadList( int capacity )
    {
        list = new ArrayList<E>( capacity );
    }

    public FastReadList( E[] a )
    {
        // Arrays.asList gives a fixed-size view, so it is copied into a new ArrayList to allow
        // later adds and removes.
        list = new ArrayList<E>( Arrays.asList( a ) );
    }

    public int size()
    {
        // While a snapshot exists its length equals the list size, because every size-changing
        // method clears it first.
        if( array != null )
            return array.length;

        return list.size();
    }

    public void clear()
    {
        invalidateArray();
        list.clear();
    }

    public boolean isEmpty()
    {
        if( array != null )
            return array.length == 0;

        return list.isEmpty();
    }

    public String toString()
    {
        return list.toString();
    }

    public boolean equals( Object x )
    {
        return list.equals( x );
    }

    public int hashCode()
    {
        return list.hashCode();
    }

    public Object[] toArray()
    {
        if( array != null )
            return ArrayUtils.clone( array );

        return list.toArray();
    }

    public E get( int index )
    {
        if( array != null )
            return array[index];

        return list.get( index );
    }

    public E remove( int index )
    {
        invalidateArray();
        return list.remove( index );
    }

    public void add( int index, E element )
    {
        invalidateArray();
        list.add( index, element );
    }

    public int indexOf( Object o )
    {
        if( array != null )
            return ArrayUtils.indexOf( array, o );

        return list.indexOf( o );
    }

    public int lastIndexOf( Object o )
    {
        if( array != null )
            return ArrayUtils.lastIndexOf( array, o );

        return list.lastIndexOf( o );
    }

    public boolean add( E o )
    {
        invalidateArray();
        return list.add( o );
    }

    public boolean contains( Object o )
    {
        if( array != null )
            return ArrayUtils.contains( array, o );

        return list.contains( o );
    }

    public boolean remove( Object o )
    {
        // The snapshot is only dropped when something was actually removed; a remove that matches
        // nothing leaves cached reads valid.
        if( list.remove( o ) )
        {
            invalidateArray();
            return true;
        }

        return false;
    }

    public boolean addAll( int index, Collection<? extends E> c )
    {
        if( list.addAll( index, c ) )
        {
            invalidateArray();
            return true;
        }

        return false;
    }

    public boolean addAll( Collection<? extends E> c )
    {
        if( list.addAll( c ) )
        {
            invalidateArray();
            return true;
        }

        return false;
    }

    public boolean containsAll( Collection c )
    {
        return list.containsAll( c );
    }

    public boolean removeAll( Collection c )
    {
        if( list.removeAll( c ) )
        {
            invalidateArray();
            return true;
        }

        return false;
    }

    public boolean retainAll( Collection c )
    {
        if( list.retainAll( c ) )
        {
            invalidateArray();
            return true;
        }

        return false;
    }

    public List subList( int fromIndex, int toIndex )
    {
        throw new UnsupportedOperationException( getClass() + ".subList() not yet supported" );
    }

    public Iterator<E> iterator()
    {
        return new Itr<E>( this, 0 );
    }

    public ListIterator<E> listIterator()
    {
        return new Itr<E>( this, 0 );
    }

    public ListIterator<E> listIterator( int startingIndex )
    {
        return new Itr<E>( this, startingIndex );
    }

    public E set( int index, E element )
    {
        // Replacing an element does not change the size, so both copies are written and the
        // snapshot stays usable.
        if( array != null )
            array[index] = element;

        return list.set( index, element );
    }

    public <T> T[] toArray( T[] a )
    {
        // The snapshot is copied only when the target length matches exactly; a shorter or longer
        // array goes to ArrayList.toArray, which allocates or null-terminates per the List
        // contract.
        if( array != null && a.length == array.length )
        {
            System.arraycopy( array, 0, a, 0, a.length );
            return a;
        }

        return list.toArray( a );
    }

    /**
     * Index cursor over a FastReadList: nextIdx is what next() returns, prevIdx is always nextIdx
     * - 1, and lastReturnedIdx is the element set() and remove() act on. Example on [x,y,z]:
     * next() returns x and leaves nextIdx 1, prevIdx 0, lastReturnedIdx 0; remove() then deletes
     * index 0 and resets nextIdx to 0, prevIdx to -1 and clears lastReturnedIdx.
     */
    private static final class Itr<E> implements ListIterator<E>
    {
        /**
         * Sentinel meaning no element may be set or removed; it holds from construction and after
         * each remove().
         */
        private static final int NO_CURRENT_INDEX = Integer.MIN_VALUE;

        private final FastReadList<E> list;
        private int nextIdx;
        private int prevIdx;
        private int lastReturnedIdx;

        Itr( FastReadList<E> list, int start )
        {
            this.list = list;
            nextIdx = start;
            prevIdx = nextIdx - 1;
            lastReturnedIdx = NO_CURRENT_INDEX;
        }


        /**
         * The insertion point is the cursor position (the index next would return), and the new
         * element becomes the last returned one.
         */
        public void add( E o )
        {
            final int addIdx = nextIdx;
            list.add( addIdx, o );
            // After inserting, the cursor sits past the new element, so next() returns the element
            // that was at the cursor before.
            prevIdx = addIdx;
            nextIdx = prevIdx + 1;
            lastReturnedIdx = addIdx;
        }

        public void remove()
        {
            if( lastReturnedIdx == NO_CURRENT_INDEX )
                throw new IllegalStateException( "Attempted to remove an element before iterator has started" );

            list.remove( lastReturnedIdx );
            nextIdx = lastReturnedIdx;
            prevIdx = nextIdx - 1;
            lastReturnedIdx = NO_CURRENT_INDEX;
        }

        public void set( E o )
        {
            if( lastReturnedIdx == NO_CURRENT_INDEX )
                throw new IllegalStateException( "Attempted to remove an element before iterator has started" );

            list.set( lastReturnedIdx, o );
        }

        public boolean hasNext()
        {
            // Size is read on every call, so elements added or removed through the list during
            // iteration are seen.
            return nextIdx < list.size();
        }

        public boolean hasPrevious()
        {
            return prevIdx >= 0;
        }

        public E next()
        {
            if( hasNext() )
            {
                lastReturnedIdx = nextIdx;
                nextIdx = lastReturnedIdx + 1;
                prevIdx = lastReturnedIdx;
                return list.get( lastReturnedIdx );
            }

            throw new NoSuchElementException( "no more elements in the list" );
        }

        public int nextIndex()
        {
            return nextIdx;
        }

        public E previous()
        {
            if( hasPrevious() )
            {
                lastReturnedIdx = prevIdx;
                nextIdx = lastReturnedIdx;
                prevIdx = lastReturnedIdx - 1;
                return list.get( lastReturnedIdx );
            }

            throw new NoSuchElementException( "no more elements in the list" );
        }

        public int previousIndex()
        {
            return prevIdx;
        }
    }

    // read cache of the list contents; discarded on structural changes
    private E[] array = null;

    public void makeReadsFast()
    {
        // Builds the snapshot once; repeated calls do nothing until a structural change clears it.
        if( array == null )
        {
            array = ( E[] )list.toArray( new Object[list.size()] );
        }
    }

    public int binarySearch( Object target, Comparator cmp )
    {
        // Content must already be sorted by cmp. A null cmp means natural ordering for both
        // Arrays.binarySearch and Collections.binarySearch, which binarySearch(Object) relies on.
        // The result is the index, or -(insertion point) - 1 when the target is absent.
        if( array != null )
            return Arrays.binarySearch( array, target, cmp );

        return Collections.binarySearch( list, target, cmp );
    }

    public int binarySearch( Object target )
    {
        return binarySearch( target, null );
    }

    public void sort()
    {
        // With a snapshot, the array is sorted in place and written back to the list element by
        // element, so both copies end in the same order and the snapshot is kept; otherwise only
        // the list is sorted by natural ordering.
        if( array != null )
        {
            Arrays.sort( array );

            for( int k = 0; k < array.length; k++ )
                list.set( k, array[k] );
        }
        else
        {
            Collections.sort( ( List )list );
        }
    }

    private void invalidateArray()
    {
        array = null;
    }

}
