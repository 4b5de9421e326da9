/*
 * Holds one review's SCM materials on the client and merges newer copies of them into itself. It
 * keeps a map of changelists keyed by integer id, plus an optional consolidated changelist that
 * covers a set of ids. After construction or deserialization, initBackReferences must run so that
 * each changelist knows its owner and its id set. updateFrom changes the fields at once but puts
 * listener notification into the IUpdate objects it returns, so listeners hear of changes only
 * when those are run. getChangelists builds a cached, reversed view of all changelists, and
 * updateFrom clears that cache whenever either source changes.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.listener.IScmMaterialsListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Convertible
public class DMScmMaterials extends DMScm implements IScmMaterials, IUpdateable<DMScmMaterials>, IsSerializable {

  static final int BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER = 7025;
  
  /**
   * Not serialized; each instance starts with an empty list, and copy() does not carry listeners
   * over.
   */
  @GwtTransient 
  private final ListenerList<IScmMaterialsListener> listeners = new ListenerList<IScmMaterialsListener>();
  
  /**
   * Set only by initBackReferences, together with id; both are excluded from GWT serialization, so
   * a freshly deserialized object has them null until that call.
   */
  @GwtTransient
  private DMReviewSummary reviewSummary;
  @GwtTransient
  private String id;
  
  @Convert
  private ScmConsolidationMethod defaultConsolidationMethod;
  
  /**
   * Legacy layout of the changelists, converted only up to the marker build; the main constructor
   * sets all four of these fields to null.
   */
  @GwtTransient
  @Deprecated
  @Convert(deprecated=BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER)
  private HashMap<Integer, DMReviewSummaryChangelist> allChangelists;
  @GwtTransient
  @Deprecated
  @Convert(deprecated=BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER)
  private DMReviewSummaryChangelist rolledUpAllChangelist;
  @GwtTransient
  @Deprecated
  @Convert(deprecated=BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER)
  private HashMap<Integer, DMReviewSummaryChangelist> atomicChangelists;
  @GwtTransient
  @Deprecated
  @Convert(deprecated=BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER)
  private DMReviewSummaryChangelist rolledUpNonAtomicChangelist;

  /**
   * Changelists keyed by id; initBackReferences gives each one a singleton set holding its own key
   * as its ids.
   */
  @Convert(since=BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER)
  private HashMap<Integer, DMReviewSummaryChangelist> changelists;
  /**
   * Ids covered by the consolidated changelist; the assertions in updateFrom expect it to be empty
   * exactly when consolidatedChangelist is null. That changelist is handed this same set object,
   * and the non-empty-to-non-empty case of updateFrom refills it in place.
   */
  @Convert(since=BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER)
  private HashSet<Integer> consolidatedChangelistIds;
  @Convert(since=BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER)
  private DMReviewSummaryChangelist consolidatedChangelist;
  
  /**
   * Reversed list returned by getChangelists; setting it to null forces a rebuild on the next
   * call.
   */
  @GwtTransient
  private List<DMReviewSummaryChangelist> sortedChangelistsCache;
  /** The consolidated changelist's change list that getChangelists() has already reversed. */
  @GwtTransient
  private List<IReviewSummaryChange> reversedChanges;

  /**
   * Current constructor; the back references stay unset until initBackReferences is called.
   */
  public DMScmMaterials(DMScm.InitData superInitData,
      ScmConsolidationMethod defaultConsolidationMethod,
      HashMap<Integer, DMReviewSummaryChangelist> changelists,
      HashSet<Integer> consolidatedChangelistIds,
      DMReviewSummaryChangelist consolidatedChangelist) {
    
    super(superInitData);
    this.defaultConsolidationMethod = defaultConsolidationMethod;
    this.changelists = changelists;
    this.consolidatedChangelistIds = consolidatedChangelistIds;
    this.consolidatedChangelist = consolidatedChangelist;
    
    this.allChangelists = null;
    this.rolledUpAllChangelist = null;
    this.atomicChangelists = null;
    this.rolledUpNonAtomicChangelist = null;
  }

  /**
   * Older constructor for the legacy layout; it leaves the three newer fields null.
   */
  @Deprecated
  protected DMScmMaterials(DMScm.InitData superInitData,
      ScmConsolidationMethod defaultConsolidationMethod,
      HashMap<Integer, DMReviewSummaryChangelist> allChangelists,
      DMReviewSummaryChangelist rolledUpAllChangelist,
      HashMap<Integer, DMReviewSummaryChangelist> atomicChangelists,
      DMReviewSummaryChangelist rolledUpNonAtomicChangelist) {
    
    super(superInitData);
    this.defaultConsolidationMethod = defaultConsolidationMethod;
    this.allChangelists = allChangelists;
    this.rolledUpAllChangelist = rolledUpAllChangelist;
    this.atomicChangelists = atomicChangelists;
    this.rolledUpNonAtomicChangelist = rolledUpNonAtomicChangelist;
  }

  /**
   * No-argument constructor needed by GWT RPC for IsSerializable types.
   */
  private DMScmMaterials() { }

  /**
   * Stores the owner and id, then points every non-null changelist back at this object; a null map
   * or a null consolidated changelist is skipped.
   */
  protected void initBackReferences(DMReviewSummary reviewSummary, String id) {
    this.reviewSummary = reviewSummary;
    this.id = id;
    
    if (changelists != null) {
      for (Map.Entry<Integer, DMReviewSummaryChangelist> changelistEntry : changelists.entrySet()) {
        if (changelistEntry.getValue() != null) {
          // Each changelist's id set is a singleton of its own key, e.g. key 42 gives {42}.
          changelistEntry.getValue()
            .initBackReferences(this, Collections.singleton(changelistEntry.getKey()));
        }
      }
    }
    
    if (consolidatedChangelist != null) {
      // The consolidated changelist receives this object's own id set, not a copy.
      consolidatedChangelist.initBackReferences(this, consolidatedChangelistIds);
    }
  }
  
  /**
   * Merges other into this object and returns the pending notifications; a field that is null in
   * other counts as not sent and leaves this object's value in place.
   */
  public ArrayList<IUpdate> updateFrom(DMScmMaterials other) {
    ArrayList<IUpdate> updates = Lists.newArrayList();
    
    // A null method in other keeps the current one; the listener closure reads the field at the
    // moment it runs.
    if (other.defaultConsolidationMethod != null && !other.defaultConsolidationMethod.equals(defaultConsolidationMethod)) {
      defaultConsolidationMethod = other.defaultConsolidationMethod;
      updates.add(new IUpdate() { public void run() {
        for (IScmMaterialsListener listener : listeners.getListeners()) {
          listener.defaultConsolidationMethodChanged(DMScmMaterials.this, defaultConsolidationMethod);
        }
      }});
    }
    
    // Filled by the callbacks and by the consolidated-changelist cases below, then turned into at
    // most one added and one deleted notification at the end.
    final Set<DMReviewSummaryChangelist> addedChangelistsToNotify = Sets.newHashSet();
    final Set<DMReviewSummaryChangelist> deletedChangelistsToNotify = Sets.newHashSet();
    if (other.changelists != null) {
      updates.addAll(DmUtils.update(
        changelists, 
        other.changelists, 
        new Function<ArrayList<DMReviewSummaryChangelist>, IUpdate>() {
          public IUpdate apply(ArrayList<DMReviewSummaryChangelist> addedChangelists) {
            // Inverts the current map to find each added changelist's key; HashBiMap.create
            // rejects a map in which two keys hold equal changelists.
            Map<DMReviewSummaryChangelist, Integer> map = HashBiMap.create(changelists).inverse();
              for (DMReviewSummaryChangelist changelist : addedChangelists) {
                changelist.initBackReferences(DMScmMaterials.this, Collections.singleton(map.get(changelist)));
              }
              addedChangelistsToNotify.addAll(addedChangelists);
              return IUpdate.NOOP;
          }
        },
        new Function<ArrayList<DMReviewSummaryChangelist>, IUpdate>() {
          public IUpdate apply(ArrayList<DMReviewSummaryChangelist> deletedChangelists) {
            deletedChangelistsToNotify.addAll(deletedChangelists);
            return IUpdate.NOOP;
          }
        }
      ));
      
      // Clears the cached list whenever the map may have changed.
      sortedChangelistsCache = null;
    }
    
    // A null id set in other means no consolidation data was sent. Four cases follow: empty to
    // empty does nothing, empty to non-empty adopts other's data, non-empty to empty drops it, and
    // non-empty to non-empty merges.
    if (other.consolidatedChangelistIds != null) {
      if (consolidatedChangelistIds.isEmpty()) {
        assert consolidatedChangelist == null;
        if (other.consolidatedChangelistIds.isEmpty()) {
          assert other.consolidatedChangelist == null;
        }
        else {
          assert other.consolidatedChangelist != null;
          // Takes a new set of other's ids and other's changelist through copy(), then links that
          // changelist to this object.
          consolidatedChangelistIds = Sets.newHashSet(other.consolidatedChangelistIds);
          consolidatedChangelist = other.consolidatedChangelist.copy();
          consolidatedChangelist.initBackReferences(this, consolidatedChangelistIds);
          
          addedChangelistsToNotify.add(consolidatedChangelist);
          sortedChangelistsCache = null;
        }
      }
      else {
        assert consolidatedChangelist != null;
        if (other.consolidatedChangelistIds.isEmpty()) {
          assert other.consolidatedChangelist == null;
          // The outgoing changelist is recorded before the field is cleared, so listeners still
          // receive that instance.
          deletedChangelistsToNotify.add(consolidatedChangelist);
          consolidatedChangelistIds.clear();
          consolidatedChangelist = null;
        }
        else {
          assert other.consolidatedChangelist != null;
          // The changelist compares its old ids with other's first, so idsChanged still fires; it
          // is then given this set again, which now holds the new ids.
          updates.addAll(consolidatedChangelist.updateFrom(other.consolidatedChangelist));
          // The set is refilled in place, so the changelist, which holds this same set, sees the
          // new ids; e.g. {3,4} becomes {3,4,5}.
          consolidatedChangelistIds.clear();
          consolidatedChangelistIds.addAll(other.consolidatedChangelistIds);
          consolidatedChangelist.initBackReferences(this, consolidatedChangelistIds);
        }
        
        sortedChangelistsCache = null;
      }
    }

    // Listeners get the added changelists filtered from getChangelists(), so they arrive in
    // display order; the list is built when the update runs, after the cache was cleared above.
    if (!addedChangelistsToNotify.isEmpty()) {
      updates.add(new IUpdate() {
        public void run() {
          List<DMReviewSummaryChangelist> addedChangelists = Lists.newArrayList(
              Iterables.filter(getChangelists(), Predicates.in(addedChangelistsToNotify)));
          for (IScmMaterialsListener listener : listeners.getListeners()) {
            listener.changelistsAdded(DMScmMaterials.this, addedChangelists);
          }
        }
      });
    }
    if (!deletedChangelistsToNotify.isEmpty()) {
      updates.add(new IUpdate() {
        public void run() {
          // Deleted changelists are no longer in getChangelists(), so they are passed in the set's
          // own iteration order.
          List<DMReviewSummaryChangelist> deletedChangelists = Lists.newArrayList(deletedChangelistsToNotify);
          for (IScmMaterialsListener listener : listeners.getListeners()) {
            listener.changelistsDeleted(DMScmMaterials.this, deletedChangelists);
          }
        }
      });
    }
    
    return updates;
  }

  @Override
  public DMScmMaterials copy() {
    // Copies the map, builds a new id set (consolidatedChangelistIds must be non-null here) and
    // copies the consolidated changelist. It then rebuilds the back references to the same review
    // summary and id; listeners and the cache are not carried over.
    HashMap<Integer, DMReviewSummaryChangelist> changelists = DmUtils.copy(this.changelists);
    HashSet<Integer> consolidatedChangelistIds = Sets.newHashSet(this.consolidatedChangelistIds);
    DMReviewSummaryChangelist consolidatedChangelist = null;
    if (this.consolidatedChangelist != null) {
      consolidatedChangelist = this.consolidatedChangelist.copy();
    }
    DMScmMaterials newScmMaterials = new DMScmMaterials(getInitData(), defaultConsolidationMethod,
      changelists, consolidatedChangelistIds, consolidatedChangelist);
    newScmMaterials.initBackReferences(reviewSummary, id);
    return newScmMaterials;
  }

  public DMReviewSummary getReviewSummary() {
    return reviewSummary;
  }

  public String getId() {
    return id;
  }

  public ScmConsolidationMethod getDefaultConsolidationMethod() {
    return defaultConsolidationMethod;
  }

  /**
   * Returns the backing map itself; changes made through it do not clear the cache used by
   * getChangelists().
   */
  public HashMap<Integer, DMReviewSummaryChangelist> getChangelistsMap() {
    return changelists;
  }
  
  public List<DMReviewSummaryChangelist> getChangelists() {
    // Built lazily: all changelists plus the consolidated one, in reverse order
    if (sortedChangelistsCache == null) {
      // Starts from the map's iteration order; e.g. values A and B with consolidated C give [A, B,
      // C], reversed to [C, B, A], so the consolidated changelist comes first. changelists must be
      // non-null here.
      sortedChangelistsCache = Lists.newArrayList(changelists.values());
      if (consolidatedChangelist != null) {
        sortedChangelistsCache.add(consolidatedChangelist);
        if (consolidatedChangelist.getChanges() != null && consolidatedChangelist.getChanges() != reversedChanges) {
          // This reverses the consolidated changelist's own change list in place, once per list,
          // so a later cache rebuild keeps that order.
          Collections.reverse(consolidatedChangelist.getChanges());
          // The list is remembered by identity, so if the changelist later holds a different list
          // object, the next rebuild reverses that one.
          reversedChanges = consolidatedChangelist.getChanges();
        }
      }
      Collections.reverse(sortedChangelistsCache);
    }
    return sortedChangelistsCache;
  }

  public void addMaterialsListener(IScmMaterialsListener listener) {
    listeners.add(listener);
  }

  public void removeMaterialsListener(IScmMaterialsListener listener) {
    listeners.remove(listener);
  }
  
  /**
   * Returns the live set that the consolidated changelist also holds.
   */
  public HashSet<Integer> getConsolidatedChangelistIds() {
    return consolidatedChangelistIds;
  }

  public DMReviewSummaryChangelist getconsolidatedChangelist() {
    return consolidatedChangelist;
  }
  
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("super()", super.toString());
    builder.append("id", id);
    builder.append("defaultConsolidationMethod", defaultConsolidationMethod);
    builder.append("changelists", changelists);
    builder.append("consolidatedChangelistIds", consolidatedChangelistIds);
    builder.append("consolidatedChangelist", consolidatedChangelist);
    return builder.toString();
  }

}
