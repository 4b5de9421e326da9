package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.welvitro.util.ArrayLists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder for static helpers that sync a local collection with a newer one and report the changes
 * as IUpdate events. The enum has no constants, so it can't be created.
 */
enum DmUtils
{
    ;

    /**
     * Makes the map "elements" match "otherElements" by key and returns the updates. Removed
     * entries are deleted from "elements", entries with new keys are added as copies, and entries
     * present in both are updated in place with updateFrom. Order of updates: comment deletions,
     * then per-element updates, then one add event, then one remove event.
     */
    static <I, E extends IUpdateable<E>> ArrayList<IUpdate> update( Map<I, E> elements, Map<I, E> otherElements,
            Function<ArrayList<E>, IUpdate> addHandler, Function<ArrayList<E>, IUpdate> removeHandler ) {

        // All three partitions are taken from snapshots before "elements" is changed. Taking them
        // afterwards would make every new key look like an existing one.
        Map<I, E> existingElements = new LinkedHashMap<I, E>( elements );
        // remove the ones we don't have
        existingElements.keySet().retainAll( otherElements.keySet() );
        // get elements to delete
        Map<I, E> oldElements = new LinkedHashMap<I, E>( elements );
        oldElements.keySet().removeAll( otherElements.keySet() );
        // get new elements
        Map<I, E> newElements = new LinkedHashMap<I, E>( otherElements );
        newElements.keySet().removeAll( elements.keySet() );
        // copy new elements before updating other elements, so that we don't
        // have to update them.
        for( Map.Entry<I, E> newElementEntry : newElements.entrySet() )
        {
            // Only the copies go into "elements", so the caller's otherElements values are never
            // shared with the local model.
            newElementEntry.setValue( newElementEntry.getValue().copy() );
        }
        // drop old elements and add new ones
        elements.keySet().removeAll( oldElements.keySet() );
        elements.putAll( newElements );

        ArrayList<IUpdate> updates;
        // An empty result may be an ArrayLists.emptyArrayList() instance. Callers should treat the
        // returned list as read-only when nothing changed.
        if( existingElements.isEmpty() && newElements.isEmpty() && oldElements.isEmpty() )
            // most likely - optimized empty instance of array list
            updates = ArrayLists.emptyArrayList();
        else
            updates = Lists.newArrayList();

        if( !oldElements.isEmpty() )
            // this implies data loss
            for( Map.Entry<I, E> oldElementEntry : oldElements.entrySet() )
            {
                E element = oldElementEntry.getValue();
                // Only comment types get updateFrom(null) before the remove handler runs. Other
                // removed elements get just the single removeHandler event.
                if( element instanceof DMReviewComment || element instanceof DMProjectComment )
                {
                    // must delete comments prior to any other update
                    // handlers, so that parents don't update their stats
                    updates.addAll( element.updateFrom( null ) );
                }
            }

        for( Map.Entry<I, E> existingElementEntry : existingElements.entrySet() )
        {
            E element = existingElementEntry.getValue();
            // If otherElements maps this key to null, the entry is kept in existingElements but is
            // skipped here, so no update is produced for it.
            E otherElement = otherElements.get( existingElementEntry.getKey() );
            if( otherElement != null )
                updates.addAll( element.updateFrom( otherElement ) );
        }

        // A null handler suppresses the event, but the add still takes effect on "elements".
        if( addHandler != null && newElements.size() > 0 )
            updates.add( addHandler.apply( new ArrayList<E>( newElements.values() ) ) );

        if( removeHandler != null && oldElements.size() > 0 )
            updates.add( removeHandler.apply( new ArrayList<E>( oldElements.values() ) ) );

        return updates;
    }

    /**
     * List version: syncs "elements" to otherElements by equals() only. No copies are made and no
     * updateFrom calls happen, so updates hold at most one remove event and then one add event.
     * The removeAll calls drop every equal occurrence. For example, elements [a,b] and other [b,c]
     * give old [a] and new [c], and elements ends up as [b,c].
     */
    static <I, E extends IUpdateable<E>> ArrayList<IUpdate> update( List<I> elements, List<I> otherElements,
            Function<ArrayList<I>, IUpdate> addHandler, Function<ArrayList<I>, IUpdate> removeHandler ) {

        List<I> existingElements = new ArrayList<I>( elements );
        // remove the ones we don't have
        existingElements.retainAll( otherElements );
        // get elements to delete
        List<I> oldElements = new ArrayList<I>( elements );
        oldElements.removeAll( otherElements );
        // get new elements
        List<I> newElements = new ArrayList<I>( otherElements );
        newElements.removeAll( elements );
        // drop old elements and add new ones
        elements.removeAll( oldElements );
        elements.addAll( newElements );

        ArrayList<IUpdate> updates;
        if( existingElements.isEmpty() && newElements.isEmpty() && oldElements.isEmpty() )
            // most likely - optimized empty instance of array list
            updates = ArrayLists.emptyArrayList();
        else
            updates = Lists.newArrayList();

        if( removeHandler != null && oldElements.size() > 0 )
            updates.add( removeHandler.apply( new ArrayList<I>( oldElements ) ) );

        if( addHandler != null && newElements.size() > 0 )
            updates.add( addHandler.apply( new ArrayList<I>( newElements ) ) );

        return updates;
    }

    /**
     * Only adds, never removes, because these elements can't be deleted. Matches use indexOf, so
     * equals() decides identity. Elements already present are updated only when both sides are
     * IUpdateable. An empty otherElements returns at once, with no sort and no events.
     */
    static <E extends ICopyable<E>> ArrayList<IUpdate> updateIndelible( ArrayList<E> elements, ArrayList<E> otherElements,
            Function<ArrayList<E>, IUpdate> addHandler, Comparator<? super E> comparator ) {
        if(otherElements.isEmpty())
            return ArrayLists.emptyArrayList();

        ArrayList<IUpdate> updates = Lists.newArrayList();
        ArrayList<E> newElements = Lists.newArrayListWithCapacity( otherElements.size() );

        for( E otherElement : otherElements )
        {
            // check if we have the element already
            int index = elements.indexOf( otherElement );
            if( index >= 0 )
            {
                // update the instance we have
                E element = elements.get( index );
                // E is only known to be ICopyable here, so the update is applied through a runtime
                // check and a raw cast.
                if( element instanceof IUpdateable<?> && otherElement instanceof IUpdateable<?> )
                {
                    @SuppressWarnings({ "unchecked", "rawtypes" })
                    ArrayList<IUpdate> elementUpdates = (( IUpdateable )element).updateFrom(( IUpdateable )otherElement);
                    updates.addAll( elementUpdates );
                }
            }
            else
            {
                // collect all new objects for addition later
                newElements.add( otherElement.copy() );
            }
        }

        // New copies are appended first and then the whole list is sorted. The add handler gets
        // newElements in the order of otherElements, not the sorted order.
        elements.addAll( newElements );
        if( comparator != null )
            Collections.sort( elements, comparator );

        // send new elements
        if( addHandler != null && newElements.size() > 0 )
            updates.add( addHandler.apply( newElements ) );

        // no events to remove elements
        return updates;
    }

    /**
     * For values that never change: only keys that appear or disappear matter. Values under a
     * shared key are left as they are, even if they differ. New values are stored without copying.
     */
    static <I, E> ArrayList<IUpdate> updateImmutable( Map<I, E> elements, Map<I, E> otherElements,
                                                      Function<ArrayList<E>, IUpdate> addHandler, Function<ArrayList<E>, IUpdate> removeHandler ) {

        // get elements to delete
        Map<I, E> oldElements = new LinkedHashMap<I, E>( elements );
        oldElements.keySet().removeAll( otherElements.keySet() );

        // get new elements
        Map<I, E> newElements = new LinkedHashMap<I, E>( otherElements );
        newElements.keySet().removeAll( elements.keySet() );

        elements.keySet().removeAll( oldElements.keySet() );
        elements.putAll( newElements );

        final ArrayList<IUpdate> updates;
        // With only add and remove possible, the result holds at most two events, hence the
        // expected size of 2.
        if( newElements.isEmpty() && oldElements.isEmpty() )
            // most likely - optimized empty instance of array list
            updates = ArrayLists.emptyArrayList();
        else
            updates = Lists.newArrayListWithExpectedSize( 2 );

        if( addHandler != null && newElements.size() > 0 )
            updates.add( addHandler.apply( new ArrayList<E>( newElements.values() ) ) );

        if( removeHandler != null && oldElements.size() > 0 )
            updates.add( removeHandler.apply( new ArrayList<E>( oldElements.values() ) ) );

        return updates;
    }

    /**
     *
     * @param elements
     *            {@link Collection} of {@link IUpdateable} elements.
     * @param <U>
     *            type of content
     * @return a brand new list of copied instances.
     */
    static <U extends IUpdateable<U>> ArrayList<U> copy( Collection<U> elements ) {
        // The result is a new list of copies, with order taken from the collection's iterator.
        ArrayList<U> copiedElements = new ArrayList<U>( elements.size() );
        for( U element : elements )
        {
            copiedElements.add( element.copy() );
        }
        return copiedElements;
    }

    /**
     *
     * @param elements
     *            {@link Map} of {@link IUpdateable} elements.
     * @param <I>
     *            type of key
     * @param <U>
     *            type of content
     * @return a brand new map of copied instances.
     */
    static <I, U extends IUpdateable<U>> HashMap<I, U> copy( Map<I, U> elements ) {
        // The result is a HashMap, so any ordering from a LinkedHashMap input is lost. Keys are
        // shared and values are copied.
        HashMap<I, U> copiedElements = new HashMap<I, U>( elements.size() );
        for( Map.Entry<I, U> elementEntry : elements.entrySet() )
        {
            copiedElements.put( elementEntry.getKey(), elementEntry.getValue().copy() );
        }
        return copiedElements;
    }

}
