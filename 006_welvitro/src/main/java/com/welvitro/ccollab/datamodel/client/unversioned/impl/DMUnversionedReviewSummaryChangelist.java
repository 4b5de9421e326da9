package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.impl.IUpdate;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedReviewSummaryChangelistListener;
import com.welvitro.util.ListenerList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A changelist of the web client's review materials, with its table as HTML. The server sends
 * either the whole table ("full": table, conversation count, file versions) or only the rows that
 * changed since the client's last update ("partial"). updateFrom keeps what a newer copy brings,
 * and {@link #flushAfterCopy()} turns it into listener events once the whole summary is merged.
 */
@SuppressWarnings("serial")
public class DMUnversionedReviewSummaryChangelist extends DMReviewSummaryChangelist {

    /**
     * Not serialized. Every instance, including copies and deserialized ones, starts with an empty
     * listener list.
     */
    @GwtTransient
    private final ListenerList<IUnversionedReviewSummaryChangelistListener> unversionedListeners =
            new ListenerList<IUnversionedReviewSummaryChangelistListener>();

    private boolean partial;

    // full
    private SafeHtml tableHtml;
    private int numConvos;
    private LinkedHashMap<String, FileModifications> pathToFileModifications;
    private HashSet<String> hiddenPathVersions;

    // partial
    private LinkedHashMap<String, SafeHtml> newConvoRows;
    private HashMap<Integer, SafeHtml> newOverallConvoRowUpdates;
    private HashMap<String, SafeHtml> convoRowUpdates;
    private HashMap<Integer, SafeHtml> changedAnnotations;
    private boolean onlyConversionComments;

    /**
     * Set by both kinds of update.
     */
    private boolean hiddenRevertedFiles;

    /** What updateFrom took over and flushAfterCopy has not reported yet. */
    @GwtTransient
    private DMUnversionedReviewSummaryChangelist pending;

    /** For serialization. */
    @SuppressWarnings("unused")
    private DMUnversionedReviewSummaryChangelist() {
    }

    /**
     * The whole changelist table.
     */
    public DMUnversionedReviewSummaryChangelist(InitData initData, SafeHtml tableHtml, int numConvos,
            Map<String, FileModifications> pathToFileModifications, boolean hiddenRevertedFiles,
            Collection<DMReviewSummaryFile> files) {
        super(initData, files);
        this.partial = false;
        this.tableHtml = tableHtml;
        this.numConvos = numConvos;
        // Copied to keep the caller's order and shut out the caller's later changes. Null stays
        // null, and the getter then returns an empty map.
        this.pathToFileModifications = pathToFileModifications == null ? null
                : new LinkedHashMap<String, FileModifications>(pathToFileModifications);
        this.hiddenRevertedFiles = hiddenRevertedFiles;
        // Starts empty; setHiddenPathVersions fills it.
        this.hiddenPathVersions = new HashSet<String>();
    }

    /**
     * Only the rows that changed since the client's last update.
     */
    public DMUnversionedReviewSummaryChangelist(InitData initData, Map<String, SafeHtml> newConvoRows,
            Map<Integer, SafeHtml> newOverallConvoRowUpdates, Map<String, SafeHtml> convoRowUpdates,
            Map<Integer, SafeHtml> changedAnnotations, boolean hiddenRevertedFiles, boolean onlyConversionComments,
            Collection<DMReviewSummaryFile> files) {
        super(initData, files);
        this.partial = true;
        // Null maps become empty ones. New rows go into a LinkedHashMap so they keep the caller's
        // table order. A partial changelist leaves the table null, the count 0 and the file
        // modifications unset.
        this.newConvoRows = newConvoRows == null ? new LinkedHashMap<String, SafeHtml>()
                : new LinkedHashMap<String, SafeHtml>(newConvoRows);
        this.newOverallConvoRowUpdates = newOverallConvoRowUpdates == null ? new HashMap<Integer, SafeHtml>()
                : new HashMap<Integer, SafeHtml>(newOverallConvoRowUpdates);
        this.convoRowUpdates = convoRowUpdates == null ? new HashMap<String, SafeHtml>()
                : new HashMap<String, SafeHtml>(convoRowUpdates);
        this.changedAnnotations = changedAnnotations == null ? new HashMap<Integer, SafeHtml>()
                : new HashMap<Integer, SafeHtml>(changedAnnotations);
        this.hiddenRevertedFiles = hiddenRevertedFiles;
        this.onlyConversionComments = onlyConversionComments;
    }

    /** Copy constructor for {@link #copy()}; the maps are shared, being replaced and not changed. */
    private DMUnversionedReviewSummaryChangelist(DMUnversionedReviewSummaryChangelist from, Collection<DMReviewSummaryFile> files) {
        // The maps and the hidden-path set are shared with the source. Pending and listeners are
        // not copied, so the copy has no events to flush.
        super(from.copyInitData(), files);
        this.partial = from.partial;
        this.tableHtml = from.tableHtml;
        this.numConvos = from.numConvos;
        this.pathToFileModifications = from.pathToFileModifications;
        this.hiddenPathVersions = from.hiddenPathVersions;
        this.newConvoRows = from.newConvoRows;
        this.newOverallConvoRowUpdates = from.newOverallConvoRowUpdates;
        this.convoRowUpdates = from.convoRowUpdates;
        this.changedAnnotations = from.changedAnnotations;
        this.onlyConversionComments = from.onlyConversionComments;
        this.hiddenRevertedFiles = from.hiddenRevertedFiles;
    }

    public boolean isPartial() {
        return partial;
    }

    /** The table; null for a partial update that did not come after a full one. */
    public SafeHtml getTableHtml() {
        return tableHtml;
    }

    public int getNumConvos() {
        return numConvos;
    }

    public Map<String, FileModifications> getPathToFileModifications() {
        return pathToFileModifications == null ? Collections.<String, FileModifications>emptyMap() : pathToFileModifications;
    }

    /** Paths of files with hidden versions. */
    public Set<String> getHiddenPathVersions() {
        // Returns the stored set itself; the empty set returned for null is immutable.
        return hiddenPathVersions == null ? Collections.<String>emptySet() : hiddenPathVersions;
    }

    public void setHiddenPathVersions(Set<String> hiddenPathVersions) {
        // Copied, and null becomes an empty set, so the getter then returns a modifiable set.
        this.hiddenPathVersions = hiddenPathVersions == null ? new HashSet<String>() : new HashSet<String>(hiddenPathVersions);
    }

    public Map<String, SafeHtml> getNewConvoRows() {
        return newConvoRows == null ? Collections.<String, SafeHtml>emptyMap() : newConvoRows;
    }

    public Map<Integer, SafeHtml> getNewOverallConvoRowUpdates() {
        return newOverallConvoRowUpdates == null ? Collections.<Integer, SafeHtml>emptyMap() : newOverallConvoRowUpdates;
    }

    public Map<String, SafeHtml> getConvoRowUpdates() {
        return convoRowUpdates == null ? Collections.<String, SafeHtml>emptyMap() : convoRowUpdates;
    }

    public Map<Integer, SafeHtml> getChangedAnnotations() {
        return changedAnnotations == null ? Collections.<Integer, SafeHtml>emptyMap() : changedAnnotations;
    }

    public boolean isOnlyConversionComments() {
        return onlyConversionComments;
    }

    /** Whether reverted files without conversations were left out of the consolidated table. */
    public boolean hasHiddenRevertedFiles() {
        return hiddenRevertedFiles;
    }

    public void addUnversionedChangelistListener(IUnversionedReviewSummaryChangelistListener listener) {
        unversionedListeners.add(listener);
    }

    public void removeUnversionedChangelistListener(IUnversionedReviewSummaryChangelistListener listener) {
        unversionedListeners.remove(listener);
    }

    @Override
    public DMUnversionedReviewSummaryChangelist copy() {
        // Each file is copied too, so changes to the copy's files stay off this changelist; null
        // files stay null.
        List<DMReviewSummaryFile> files = getFiles() == null ? null : new ArrayList<DMReviewSummaryFile>(getFiles().size());
        if (files != null) {
            for (DMReviewSummaryFile file : getFiles()) {
                files.add(file.copy());
            }
        }
        DMUnversionedReviewSummaryChangelist copy = new DMUnversionedReviewSummaryChangelist(this, files);
        // The constructor does not take scmMaterials and ids, so the copy gets this changelist's
        // ones here.
        copy.initBackReferences(scmMaterials, ids);
        return copy;
    }

    /**
     * Merges the base changelist data and keeps the table data of the newer copy: a full copy
     * replaces the table, a partial one only the changed rows. The events for the table are sent
     * by {@link #flushAfterCopy()}.
     */
    @Override
    public ArrayList<IUpdate> updateFrom(DMReviewSummaryChangelist other) {
        // Base data is merged first. The table events are not in this list; they come from
        // flushAfterCopy.
        ArrayList<IUpdate> updates = super.updateFrom(other);
        if (other instanceof DMUnversionedReviewSummaryChangelist) {
            DMUnversionedReviewSummaryChangelist newer = (DMUnversionedReviewSummaryChangelist) other;
            // Taken from either kind of copy.
            hiddenRevertedFiles = newer.hiddenRevertedFiles;
            if (newer.partial) {
                // Row maps are replaced, not merged. With two partial copies before a flush, only
                // the second copy's rows are reported.
                newConvoRows = newer.newConvoRows;
                newOverallConvoRowUpdates = newer.newOverallConvoRowUpdates;
                convoRowUpdates = newer.convoRowUpdates;
                changedAnnotations = newer.changedAnnotations;
                onlyConversionComments = newer.onlyConversionComments;
            } else {
                // A full copy makes this changelist full. A later partial copy never sets the flag
                // back, so the last table is kept.
                partial = false;
                tableHtml = newer.tableHtml;
                numConvos = newer.numConvos;
                pathToFileModifications = newer.pathToFileModifications;
                hiddenPathVersions = newer.hiddenPathVersions;
                // Row maps are cleared; their getters then return empty maps.
                newConvoRows = null;
                newOverallConvoRowUpdates = null;
                convoRowUpdates = null;
                changedAnnotations = null;
            }
            // The newer copy itself is kept; a second updateFrom before a flush replaces it.
            pending = newer;
        }
        return updates;
    }

    /**
     * The events for what updateFrom took over since the last flush: a new table, or the changed
     * rows when there are any. Nothing when no newer copy came.
     */
    public List<IUpdate> flushAfterCopy() {
        final DMUnversionedReviewSummaryChangelist newer = pending;
        // Cleared before the events are built, so a second flush without a new updateFrom returns
        // nothing.
        pending = null;
        if (newer == null) {
            return Collections.emptyList();
        }
        if (!newer.partial) {
            // The table is taken now, not read when the event runs.
            final SafeHtml table = newer.tableHtml;
            return Collections.<IUpdate>singletonList(new IUpdate() {
                @Override
                public void run() {
                    for (IUnversionedReviewSummaryChangelistListener listener : unversionedListeners.getListeners()) {
                        listener.tableChanged(DMUnversionedReviewSummaryChangelist.this, table);
                    }
                }
            });
        }
        // A partial copy with all four maps empty raises no event, whatever onlyConversionComments
        // says.
        if (newer.getNewConvoRows().isEmpty() && newer.getNewOverallConvoRowUpdates().isEmpty()
                && newer.getConvoRowUpdates().isEmpty() && newer.getChangedAnnotations().isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.<IUpdate>singletonList(new IUpdate() {
            @Override
            public void run() {
                for (IUnversionedReviewSummaryChangelistListener listener : unversionedListeners.getListeners()) {
                    // The maps come from the newer copy, not from this changelist's fields.
                    listener.rowsChanged(DMUnversionedReviewSummaryChangelist.this, newer.getNewConvoRows(),
                            newer.getNewOverallConvoRowUpdates(), newer.getConvoRowUpdates(), newer.getChangedAnnotations(),
                            newer.onlyConversionComments);
                }
            }
        });
    }

    @Override
    public String toString() {
        // The kind printed is this changelist's own, e.g. "(partial: 2 new rows, 1 changed rows)"
        // or "(full: 5 conversations)".
        return super.toString() + (partial ? " (partial: " + getNewConvoRows().size() + " new rows, "
                + getConvoRowUpdates().size() + " changed rows)" : " (full: " + numConvos + " conversations)");
    }
}
