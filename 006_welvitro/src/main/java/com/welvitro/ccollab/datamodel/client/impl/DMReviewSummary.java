/*
 * Holds the client-side summary of a review (its name, general info, participants, defect log,
 * materials, remote system items, checklists, moving-on data and pull request merges) and keeps it
 * in step with newer copies of itself. A summary is built either from an InitData bundle or empty
 * and filled by deserialization, after which initAfterDeserialize gives each child object a back
 * reference to this summary. updateFrom merges another summary into this one field by field,
 * changing state at once but returning the listener notifications as IUpdate objects, so no
 * registered IReviewSummaryListener hears anything until the caller runs them. Many getters hand
 * out fresh lists built from the internal maps.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewChecklist;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewSummary;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.ITemplateChecklist;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryListener;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ArrayLists;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Contains all of the summary info, participants, and defectLog of a review.
 *
 */
@Convertible
public class DMReviewSummary extends AbstractDMReviewConversationProvider implements IReviewSummary, IsSerializable, InitAfterDeserialize {

    @GwtTransient
    private final ListenerList<IReviewSummaryListener> listeners = new ListenerList<>();

    /**
     * Overwritten from the other summary on every updateFrom call, even when that value is null,
     * and no listener is told of the change.
     */
    @Convert
    private String                              updateToken;

    @Convert
    private String                              name;

    /**
     * Compared and replaced in updateFrom, which queues an isCommitTodoChanged notification only
     * when the two values differ.
     */
    @Convert(since = 7078)
    private boolean                             isCommitTodo;

    @Convert
    private DMReviewGeneralInfo                 generalInfo;

    /**
     * Keyed by an integer id; updateFrom reconciles this map against the other summary's map
     * through DmUtils.update, while setParticipants replaces it wholesale without any
     * notification.
     */
    @Convert
    private HashMap<Integer, DMReviewParticipant>       participants;

    /**
     * Holds both the entries map and the in-progress flag; updateFrom diffs the entries with
     * notifications but copies the in-progress flag silently.
     */
    @Convert
    private DMDefectLogAccumulator              defectLog;

    @Convert
    protected DMReviewConversation              overallConversation;

    /**
     * Keyed by string; each value is handed its own key through initBackReferences, both after
     * deserialization and when added during updateFrom.
     */
    @Convert
    protected HashMap<String, DMScmMaterials>   materials;

    @Convert
    private DMReviewMovingOn                    movingOn;

    @Convert(since = 11100)
    protected HashMap<Integer, DMRemoteSystemItem> remoteSystemItems;

    /**
     * Stored rather than derived from defectLog in this class: it only changes through
     * construction or by being copied in updateFrom.
     */
    @Convert(since = 11300)
    private boolean hasOpenDefects;

    /**
     * On update only the key set is compared; when the key sets differ, the whole map is replaced
     * by the other summary's map.
     */
    @Convert(since = 13000)
    private Map<Integer, DMTemplateChecklist>   templateChecklists;

    @Convert(since = 13000)
    private Map<Integer, DMReviewChecklist>     reviewChecklists;

    @Convert(since = 13200)
    private boolean                             reviewIsUnderConstruction;

    /**
     * Sorted in place by id whenever getPullRequestMerges is called; showPullRequestMergeInfo
     * reads its first element.
     */
    @Convert(since = 13100)
    private ArrayList<DMPullRequestMerge>       pullRequestMerges;

    @Convert(since = 14400)
    private boolean                             showDefaultPullRequestMergeInfo;

    /**
     * Leaves every reference field null for a deserializer to fill; the maps stay null until then,
     * which is why initAfterDeserialize null-checks each one.
     */
    protected DMReviewSummary() {
        super();
        updateToken = null;
        name = null;
        generalInfo = null;
        participants = null;
        movingOn = null;
    }

    /**
     * Immutable bundle of every value the public constructor needs, including the parent class's
     * own InitData, which is passed on to the parent constructor.
     */
    public static class InitData {
        private final AbstractDMReviewConversationProvider.InitData superInitData;
        private final String                                        updateToken;
        private final String                                        name;
        private final boolean                                       isCommitTodo;
        private final DMReviewGeneralInfo generalInfo;
        private final HashMap<Integer, DMReviewParticipant> participants;
        private final DMDefectLogAccumulator defectLog;
        private final DMReviewConversation overallConversation;
        private final HashMap<String, DMScmMaterials>       materials;
        private final DMReviewMovingOn                      movingOn;
        public final HashMap<Integer, DMRemoteSystemItem> remoteSystemItems;
        private final boolean hasOpenDefects;
        private final Map<Integer, DMReviewChecklist>       reviewChecklists;
        private final Map<Integer, DMTemplateChecklist>     templateChecklists;
        private final boolean                               reviewIsUnderConstruction;
        private final ArrayList<DMPullRequestMerge>         pullRequestMerges;
        private final boolean                               showDefaultPullRequestMergeInfo;

        /**
         * Parameter order differs from field order: templateChecklists comes before
         * reviewChecklists, and remoteSystemItems after both. Swapping the two checklist maps
         * fails to compile because their value types differ, but the trailing booleans are
         * positional and a swap among them would go unnoticed.
         */
        public InitData(AbstractDMReviewConversationProvider.InitData superInitData, String updateToken, String name, boolean isCommitTodo, DMReviewGeneralInfo generalInfo, HashMap<Integer, DMReviewParticipant> participants,
                DMDefectLogAccumulator defectLog, DMReviewConversation overallConversation, HashMap<String, DMScmMaterials> materials, DMReviewMovingOn movingOn, Map<Integer, DMTemplateChecklist> templateChecklists, Map<Integer, DMReviewChecklist> reviewChecklists, HashMap<Integer, DMRemoteSystemItem> remoteSystemItems, boolean hasOpenDefects, boolean reviewIsUnderConstruction, ArrayList<DMPullRequestMerge> pullRequestMerges, boolean showDefaultPullRequestMergeInfo) {
            super();
            this.superInitData = superInitData;
            this.updateToken = updateToken;
            this.name = name;
            this.isCommitTodo = isCommitTodo;
            this.generalInfo = generalInfo;
            this.participants = participants;
            this.defectLog = defectLog;
            this.overallConversation = overallConversation;
            this.materials = materials;
            this.movingOn = movingOn;
            this.templateChecklists = templateChecklists;
            this.reviewChecklists = reviewChecklists;
            this.remoteSystemItems = remoteSystemItems;
            this.hasOpenDefects = hasOpenDefects;
            this.reviewIsUnderConstruction = reviewIsUnderConstruction;
            this.pullRequestMerges = pullRequestMerges;
            this.showDefaultPullRequestMergeInfo = showDefaultPullRequestMergeInfo;
        }
    }

    /**
     * Stores each InitData reference as is, so the maps and lists passed in are shared with
     * whoever built the InitData; no back references are set here.
     */
    public DMReviewSummary(InitData initData) {
        super(initData.superInitData);

        updateToken = initData.updateToken;
        name = initData.name;
        this.isCommitTodo = initData.isCommitTodo;
        generalInfo = initData.generalInfo;
        participants = initData.participants;
        defectLog = initData.defectLog;
        overallConversation = initData.overallConversation;
        materials = initData.materials;
        movingOn = initData.movingOn;
        remoteSystemItems = initData.remoteSystemItems;
        hasOpenDefects = initData.hasOpenDefects;
        templateChecklists = initData.templateChecklists;
        reviewChecklists = initData.reviewChecklists;
        reviewIsUnderConstruction = initData.reviewIsUnderConstruction;
        pullRequestMerges = initData.pullRequestMerges;
        showDefaultPullRequestMergeInfo = initData.showDefaultPullRequestMergeInfo;
    }

    /**
     * Rebuilds the parent links the children hold by walking each child collection in turn and
     * calling its initBackReferences (initBackReference for defect entries) with this summary.
     * Every collection and every map value is null-checked, so a partly filled summary is
     * accepted. Materials and review checklists also receive their map key, and each review
     * checklist's items are linked too.
     */
    @Override
    public void initAfterDeserialize() {
        if (generalInfo != null) {
            generalInfo.initBackReferences(this);
        }
        if (participants != null) {
            for (DMReviewParticipant participant : participants.values()) {
                if (participant != null) {
                    participant.initBackReferences(this);
                }
            }
        }
        // Either a null accumulator or a null entries map skips the loop.
        if (defectLog != null && defectLog.getEntries() != null) {
            for (DMDefectLogEntry defectLogEntry : defectLog.getEntries().values()) {
                if (defectLogEntry != null) {
                    defectLogEntry.initBackReference(this);
                }
            }
        }
        if (overallConversation != null) {
            overallConversation.initBackReferences(this);
        }
        if (materials != null) {
            for (Map.Entry<String, DMScmMaterials> entry : this.materials.entrySet()) {
                DMScmMaterials scmMaterials = entry.getValue();
                if (scmMaterials != null) {
                    scmMaterials.initBackReferences(this, entry.getKey());
                }
            }
        }
        if (movingOn != null) {
            movingOn.initBackReferences(this);
        }
        if (remoteSystemItems != null) {
            for (DMRemoteSystemItem workItem : remoteSystemItems.values()) {
                if (workItem != null) {
                    workItem.initBackReferences(this);
                }
            }
        }
        if (reviewChecklists != null) {
            for (Map.Entry<Integer, DMReviewChecklist> entry : this.reviewChecklists.entrySet()) {
                DMReviewChecklist reviewChecklist = entry.getValue();
                if (reviewChecklist != null) {
                    reviewChecklist.initBackReferences(this, entry.getKey());
                    // Items are linked after their checklist, each being passed the summary
                    // itself.
                    reviewChecklist.getChecklistItems().forEach(checklistItem -> checklistItem.initBackReferences(this));
                }

            }
        }
    }

    /**
     * Merges another summary into this one and returns the pending notifications, with the parent
     * class's updates first. Each field changes immediately, while the listener calls are wrapped
     * in IUpdate objects; because those read the fields when run, a notification reports the value
     * held at run time. Sections the other summary leaves null are skipped, so a partial summary
     * updates only what it carries.
     */
    public ArrayList<IUpdate> updateFrom(DMReviewSummary other) {
        ArrayList<IUpdate> updates = Lists.newArrayList();
        updates.addAll(super.updateFrom(other));

        // A null name in the other summary means no change; otherwise a differing name is copied
        // and a nameChanged notification is queued. Example: local "A" with other "B" gives name
        // "B" and one update, while other "A" or null gives none.
        if (other.name != null && !name.equals(other.name)) {
            name = other.name;
            updates.add(new IUpdate() {
                @Override
                public void run() {
                    for (IReviewSummaryListener listener : listeners.getListeners()) {
                        listener.nameChanged(DMReviewSummary.this, name);
                    }
                }
            });
        }
        if (other.isCommitTodo != isCommitTodo) {
            isCommitTodo = other.isCommitTodo;
            updates.add(new IUpdate() {
                @Override
                public void run() {
                    for (IReviewSummaryListener listener : listeners.getListeners()) {
                        listener.isCommitTodoChanged(DMReviewSummary.this, isCommitTodo);
                    }
                }
            });
        }
        if (other.hasOpenDefects != hasOpenDefects) {
            hasOpenDefects = other.hasOpenDefects;
            updates.add(new IUpdate() {
                @Override
                public void run() {
                    for (IReviewSummaryListener listener : listeners.getListeners()) {
                        listener.hasOpenDefectsChanged(DMReviewSummary.this, hasOpenDefects);
                    }
                }
            });
        }

        // Delegates to the existing general info, so this summary's generalInfo must be non-null
        // whenever the other summary carries one.
        if (other.generalInfo != null) {
            updates.addAll(generalInfo.updateFrom(other.generalInfo));
        }

        if (other.participants != null) {
            // DmUtils.update receives both maps and two callbacks: the first links each
            // participant in its list to this summary and then returns a participantsAdded
            // notification, and the second only returns a participantsRemoved notification.
            updates.addAll(DmUtils.update(participants, other.participants, new Function<ArrayList<DMReviewParticipant>, IUpdate>() {
                @Override
                public IUpdate apply(final ArrayList<DMReviewParticipant> addedParticipants) {
                    for (DMReviewParticipant addedParticipant : addedParticipants) {
                        addedParticipant.initBackReferences(DMReviewSummary.this);
                    }
                    return new IUpdate() {
                        @Override
                        public void run() {
                            for (IReviewSummaryListener listener : listeners.getListeners()) {
                                listener.participantsAdded(DMReviewSummary.this, addedParticipants);
                            }
                        }
                    };
                }
            }, new Function<ArrayList<DMReviewParticipant>, IUpdate>() {
                @Override
                public IUpdate apply(final ArrayList<DMReviewParticipant> removedParticipants) {
                    return new IUpdate() {
                        @Override
                        public void run() {
                            for (IReviewSummaryListener listener : listeners.getListeners()) {
                                listener.participantsRemoved(DMReviewSummary.this, removedParticipants);
                            }
                        }
                    };
                }
            }));
        }

        if (other.templateChecklists != null) {
            updates.addAll(updateTemplateChecklist(other.templateChecklists));
        }

        // Items of checklists that are already present are updated first; then DmUtils.update
        // reconciles which checklists exist. Each added checklist is linked with its id, and its
        // items are linked to this summary, before the added notification is returned.
        if (other.reviewChecklists != null)
        {
            updates.addAll(updateReviewChecklist(other.reviewChecklists));
            updates.addAll(DmUtils.update(reviewChecklists, other.reviewChecklists,
                addedReviewChecklists -> {
                    addedReviewChecklists.forEach((DMReviewChecklist reviewChecklist) -> reviewChecklist.initBackReferences(this,reviewChecklist.getId()));
                    addedReviewChecklists.forEach((DMReviewChecklist reviewChecklist) -> reviewChecklist.getChecklistItems().forEach(checklistItem -> checklistItem.initBackReferences(this)));
                    return () -> listeners.getListeners().stream().forEach(listener -> listener.reviewChecklistAdded(DMReviewSummary.this, addedReviewChecklists));
                },
                removedReviewChecklists -> {
                    // Checklists in the removed list are also given back references to this
                    // summary before the reviewChecklistRemoved notification is returned.
                    removedReviewChecklists.forEach((DMReviewChecklist reviewChecklist) -> reviewChecklist.initBackReferences(this,reviewChecklist.getId()));
                    return () -> listeners.getListeners().stream().forEach(listener -> listener.reviewChecklistRemoved(DMReviewSummary.this, removedReviewChecklists));
                }));
        }

        // Entries are diffed only when the other log has an entries map, but the in-progress flag
        // is copied whenever the other log exists, and that copy produces no update.
        if (other.defectLog != null) {
            if (other.defectLog.getEntries() != null) {
                updates.addAll(updateDefectLog(other.defectLog));
            }
            updateDefectLogInProgress(other.defectLog);
        }

        // Membership of the remote system items is reconciled first; then each item in the other
        // map is merged into the local item stored under the same key.
        if (other.remoteSystemItems != null) {
            updates.addAll(updateWorkItem(other.remoteSystemItems));
            updates.addAll(updateRemoteSystemItems(other.remoteSystemItems));
        }

        if (other.overallConversation != null) {
            updates.addAll(overallConversation.updateFrom(other.overallConversation));
        }

        if (other.materials != null) {
            updates.addAll(updateMaterials(other.materials));
        }

        if (other.movingOn != null) {
            updates.addAll(movingOn.updateFrom(other.movingOn));
        }

        // Taken unconditionally, so a null token in the other summary clears the local one.
        updateToken = other.updateToken;

        // Merges are matched by id in a nested loop. A merge found only in the other list is
        // neither added nor removed, so only existing merges change. Example: local ids [1, 2] and
        // other ids [2, 3] update merge 2 from the other merge 2 and ignore 3.
        if (other.pullRequestMerges != null && !Objects.equals(this.pullRequestMerges, other.pullRequestMerges)) {
            for (DMPullRequestMerge otherMerge : other.pullRequestMerges) {
                for (DMPullRequestMerge merge : pullRequestMerges) {
                    if(Objects.equals(otherMerge.getId(), merge.getId())) {
                        updates.addAll(merge.updateFrom(otherMerge));
                    }
                }
            }
       }

        return updates;
    }

    /**
     * Merges each non-null item of the other map into the local item under the same key; that key
     * must already exist locally, since the lookup result is used without a null check.
     */
    private List<IUpdate> updateRemoteSystemItems(HashMap<Integer, DMRemoteSystemItem> otherRemoteSystemItems)
    {
        List<IUpdate> updates = Lists.newArrayList();

        for (Map.Entry<Integer, DMRemoteSystemItem> updateEntry : otherRemoteSystemItems.entrySet()) {
            final DMRemoteSystemItem item = updateEntry.getValue();
            if (item != null) {
                updates.addAll(remoteSystemItems.get(updateEntry.getKey()).updateFrom(item));
            }
        }

        return updates;
    }

    /**
     * Updates individual checklist items in place. An item is merged only when it is non-null, its
     * checklist id is present locally and that checklist holds an item under the same key. Items
     * or checklists absent locally are skipped here, because adding and removing whole checklists
     * happens afterwards in updateFrom.
     */
    private List<IUpdate> updateReviewChecklist(Map<Integer, DMReviewChecklist> otherReviewChecklists)
    {
        List<IUpdate> updates = Lists.newArrayList();

        for (Map.Entry<Integer, DMReviewChecklist> updateEntry : otherReviewChecklists.entrySet())
        {
            final Integer checklistId = updateEntry.getKey();
            final DMReviewChecklist reviewChecklist = updateEntry.getValue();
            final Map<Integer, DMChecklistItem> otherChecklistItems = reviewChecklist.getChecklistItemMap();

            for (Map.Entry<Integer, DMChecklistItem> updateChecklistItemEntry : otherChecklistItems.entrySet())
            {
                final DMChecklistItem item = updateChecklistItemEntry.getValue();
                if (item != null && reviewChecklists.containsKey(checklistId) && reviewChecklists.get(checklistId).getChecklistItemMap().containsKey(updateChecklistItemEntry.getKey()))
                    updates.addAll(reviewChecklists.get(checklistId).getChecklistItemMap().get(updateChecklistItemEntry.getKey()).updateFrom(item));
            }
        }

        return updates;
    }

    /**
     * Detects change by key set alone, so a checklist whose contents change under an unchanged id
     * produces no update. Example: local keys {1, 2} and other keys {1, 3} replace the map by
     * reference and queue one templateChecklistChanged, while other keys {2, 1} queue nothing.
     */
    private List<IUpdate> updateTemplateChecklist(Map<Integer, DMTemplateChecklist> otherTemplateChecklists)
    {
        List<IUpdate> updates = new ArrayList<>();

        if (!otherTemplateChecklists.keySet().equals(templateChecklists.keySet()))
        {
            templateChecklists = otherTemplateChecklists;
            updates.add(
                    () ->
                    {
                        for (IReviewSummaryListener listener : listeners.getListeners())
                        {
                            // Each listener gets its own new list built from the other map's
                            // values.
                            listener.templateChecklistChanged(this, new ArrayList<>(otherTemplateChecklists.values()));
                        }
                    }
            );
        }
        return updates;
    }

    /**
     * Reconciles the defect log entries. New entries are linked to this summary before the
     * defectLogAdded notification is built, while deleted entries only produce a defectLogDeleted
     * notification.
     */
    protected ArrayList<IUpdate> updateDefectLog(DMDefectLogAccumulator otherDefectLog) {
        return DmUtils.update(defectLog.getEntries(), otherDefectLog.getEntries(), new Function<ArrayList<DMDefectLogEntry>, IUpdate>() {
            @Override
            public IUpdate apply(final ArrayList<DMDefectLogEntry> newDefectLog) {
                for (DMDefectLogEntry newDefectLogEntry : newDefectLog) {
                    newDefectLogEntry.initBackReference(DMReviewSummary.this);
                }
                return new IUpdate() {
                    @Override
                    public void run() {
                        for (IReviewSummaryListener listener : listeners.getListeners()) {
                            listener.defectLogAdded(DMReviewSummary.this, newDefectLog);
                        }
                    }
                };
            }
        }, new Function<ArrayList<DMDefectLogEntry>, IUpdate>() {
            @Override
            public IUpdate apply(final ArrayList<DMDefectLogEntry> deletedDefectLog) {
                return new IUpdate() {
                    @Override
                    public void run() {
                        for (IReviewSummaryListener listener : listeners.getListeners()) {
                            listener.defectLogDeleted(DMReviewSummary.this, deletedDefectLog);
                        }
                    }
                };
            }
        });
    }

    /**
     * Copies the other log's in-progress value when it differs, without queuing any notification,
     * so getDefectLogInProgress returns the new value at once.
     */
    protected void updateDefectLogInProgress(DMDefectLogAccumulator otherDefectLog) {
        if (!otherDefectLog.getInProgress().equals(defectLog.getInProgress())) {
            defectLog.setInProgress(otherDefectLog.getInProgress());
        }
    }

    /**
     * Follows the same pattern as updateDefectLog for remote system items: added items are linked
     * back to this summary, and the added and deleted lists each yield one notification that
     * covers all listeners.
     */
    protected ArrayList<IUpdate> updateWorkItem(HashMap<Integer, DMRemoteSystemItem> otherWorkItems) {
        return DmUtils.update(remoteSystemItems, otherWorkItems, new Function<ArrayList<DMRemoteSystemItem>, IUpdate>() {
            @Override
            public IUpdate apply(final ArrayList<DMRemoteSystemItem> newWorkItems) {
                for (DMRemoteSystemItem newWorkItem : newWorkItems) {
                    newWorkItem.initBackReferences(DMReviewSummary.this);
                }
                return new IUpdate() {
                    @Override
                    public void run() {
                        for (IReviewSummaryListener listener : listeners.getListeners()) {
                            listener.remoteSystemItemsAdded(DMReviewSummary.this, newWorkItems);
                        }
                    }
                };
            }
        }, new Function<ArrayList<DMRemoteSystemItem>, IUpdate>() {
            @Override
            public IUpdate apply(final ArrayList<DMRemoteSystemItem> deletedWorkItems) {
                return new IUpdate() {
                    @Override
                    public void run() {
                        for (IReviewSummaryListener listener : listeners.getListeners()) {
                            listener.remoteSystemItemsDeleted(DMReviewSummary.this, deletedWorkItems);
                        }
                    }
                };
            }
        });
    }

    protected List<IUpdate> updateMaterials(Map<String, DMScmMaterials> otherMaterials) {
        return DmUtils.update(materials, otherMaterials, new Function<ArrayList<DMScmMaterials>, IUpdate>() {
            @Override
            public IUpdate apply(final ArrayList<DMScmMaterials> addedScmMaterials) {
                // Inverts a copy of the current materials map to find each added object's key, so
                // the key passed is whichever one maps to that object when this callback runs.
                // ImmutableBiMap.copyOf requires all values to be distinct and throws otherwise.
                ImmutableBiMap<DMScmMaterials,String> map = ImmutableBiMap.copyOf(materials).inverse();
                for (DMScmMaterials added : addedScmMaterials) {
                    added.initBackReferences(DMReviewSummary.this, map.get(added));
                }
                return new IUpdate() {
                    @Override
                    public void run() {
                        for (IReviewSummaryListener listener : listeners.getListeners()) {
                            listener.scmMaterialsAdded(DMReviewSummary.this, addedScmMaterials);
                        }
                    }
                };
            }
        }, new Function<ArrayList<DMScmMaterials>, IUpdate>() {
            @Override
            public IUpdate apply(final ArrayList<DMScmMaterials> deletedScmMaterials) {
                return new IUpdate() {
                    @Override
                    public void run() {
                        for (IReviewSummaryListener listener : listeners.getListeners()) {
                            listener.scmMaterialsDeleted(DMReviewSummary.this, deletedScmMaterials);
                        }
                    }
                };
            }
        });
    }

    public String getUpdateToken() {
        return updateToken;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isCommitTodo() {
        return isCommitTodo;
    }

    @Override
    public DMReviewGeneralInfo getGeneralInfo() {
        return generalInfo;
    }

    @Override
    public String getReviewOverview() {
        return generalInfo.getOverview();
    }

    @Override
    public HashMap<Integer, DMReviewParticipant> getParticipantsMap() {
        return participants;
    }

    @Override
    public HashSet<DMReviewParticipant> getParticipants() {
        // Returns a new set built from the map values, so participants that are equal to each
        // other collapse into one element and changes to the set leave the map untouched.
        return Sets.newHashSet(participants.values());
    }

    @Override
    public void setParticipants(HashMap<Integer, DMReviewParticipant> participants) {
        this.participants = participants;
    }

    @Override
    public ArrayList<DMDefectLogEntry> getDefectLog() {
        // Builds a fresh list on every call, in the iteration order of the entries map.
        return new ArrayList<DMDefectLogEntry>(defectLog.getEntries().values());
    }

    @Override
    public Boolean getDefectLogInProgress() {
        return defectLog.inProgress;
    }

    @Override
    public ArrayList<DMRemoteSystemItem> getRemoteSystemItems() {
        return new ArrayList<>(remoteSystemItems.values());
    }

    @Override
    public boolean showDefaultPullRequestMergeInfo() {
        return showDefaultPullRequestMergeInfo;
    }

    @Override
    public boolean hasOpenDefects() {
        return hasOpenDefects;
    }

    @Override
    public ArrayList<DMScmMaterials> getMaterials() {
        // Sorts a copy of the materials by the id of the last change in each entry's first
        // changelist. Every entry must have at least one changelist, and its first changelist at
        // least one change, since those indexes are used unchecked. Example: entries whose last
        // change ids are 5 and 3 come out in the order 3, 5.
        ArrayList<DMScmMaterials> materialsList = new ArrayList<>(materials.values());
        materialsList.sort(Comparator.comparing(o -> {
            List changes = o.getChangelists().get(0).getChanges();
            return ((IReviewSummaryChange) changes.get(changes.size() - 1)).getId();
        }));

        // Moves the last materials entry with an unnamed first changelist to the end of the list
        int uploadedIndex = 0;
        DMScmMaterials uploaded = null;
        // Scans the whole list rather than stopping at the first match, so when several entries
        // have an unnamed first changelist only the last one found is moved.
        for (int i = 0; i < materialsList.size(); i++) {
            DMScmMaterials changelist = materialsList.get(i);
            if (changelist.getChangelists().get(0).getName().isEmpty()) {
                uploadedIndex = i;
                uploaded = changelist;
            }
        }
        if (uploaded != null) {
            // Appending before removing keeps uploadedIndex valid, since the append doesn't shift
            // earlier positions. Example: [A, B, C] with B unnamed becomes [A, B, C, B] and then
            // [A, C, B]; if B were already last, the list ends up unchanged.
            materialsList.add(uploaded);
            materialsList.remove(uploadedIndex);
        }
        return materialsList;
    }

    @Override
    public DMReviewMovingOn getMovingOn() {
        return movingOn;
    }

    @Override
    public void addReviewSummaryListener(IReviewSummaryListener listener) {
        // Listeners added here hear about changes only when the IUpdate objects returned by
        // updateFrom are run or when fireParticipantsChanged is called.
        listeners.add(listener);
    }

    @Override
    public void removeReviewSummaryListener(IReviewSummaryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public ArrayList<? extends ICustomField> getDefectCustomFields()
    {
        return generalInfo.getTemplate().getDefectCustomFields();
    }

    @Override
    public DMReviewConversation getOverallConversation() {
        return overallConversation;
    }

    @Override
    public ArrayList<? extends IReviewConversation> getConversations() { return ArrayLists.emptyArrayList(); }

    @Override
    public DMReviewConversation getConversation(final IVersion version, final ILocator locator) {
        return null;
    }

    @Override
    public DMReviewConversation getConversation(final QualifiedLocator locator) {
        return null;
    }

    @Override
    public boolean allowsNewConversations() {
        return false;
    }

    @Override
    public List<? extends IReviewChecklist> getReviewChecklists() {
        // Returns a snapshot list, or an immutable empty list when the map was never set.
        if (reviewChecklists != null)
            return new ArrayList<>(reviewChecklists.values());
        return Collections.emptyList();
    }

    @Override
    public List<? extends ITemplateChecklist> getTemplateChecklists() {
        if (templateChecklists != null)
            return new ArrayList<>(templateChecklists.values());
        return Collections.emptyList();
    }

    public boolean isReviewIsUnderConstruction() {
        return reviewIsUnderConstruction;
    }

    @Override
    public boolean showPullRequestMergeInfo()
    {
        // Because && short-circuits, the merge list is read only when at least one remote system
        // item is a pull request, and in that case pullRequestMerges must be non-null and
        // non-empty. The result is true when, in addition, the first merge's type is not EMPTY.
        return getRemoteSystemItems().stream().anyMatch(DMRemoteSystemItem::isPullRequest) && !(pullRequestMerges.get(0).getMergeType().equals(MergeType.EMPTY));
    }

    @Override
    public List<DMPullRequestMerge> getPullRequestMerges() {
        // Sorts the field itself and returns it, so callers receive the live list and every call
        // reorders the stored merges by id.
        pullRequestMerges.sort(Comparator.comparing(o -> o.getId()));
        return pullRequestMerges;
    }

    @Override
    public String toString() {
        // Labels most fields with their own names, but the showDefaultPullRequestMergeInfo value
        // appears under the label hasOneRemoteSystemType.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("updateToken", updateToken);
        builder.append("name", name);
        builder.append("generalInfo", generalInfo);
        builder.append("participants", participants);
        builder.append("defectLog", defectLog);
        builder.append("overallConversation", overallConversation);
        builder.append("materials", materials);
        builder.append("movingOn", movingOn);
        builder.append("reviewChecklists", reviewChecklists);
        builder.append("templateChecklists", templateChecklists);
        builder.append("remoteSystemItems", remoteSystemItems);
        builder.append("hasOpenDefects", hasOpenDefects);
        builder.append("hasOneRemoteSystemType", showDefaultPullRequestMergeInfo);
        return builder.toString();
    }

    /**
     * Tells the listeners that participants changed in place (state, role or signature of the
     * same user); called by the participants' own updates, which run with the other updates.
     */
    void fireParticipantsChanged(final ArrayList<DMReviewParticipant> changedParticipants) {
        // Notifies each listener directly, on the calling thread, instead of returning an IUpdate
        // for later.
        for (IReviewSummaryListener listener : listeners.getListeners()) {
            listener.participantsChanged(DMReviewSummary.this, changedParticipants);
        }
    }
}
