/*
 * Builds DMScmMaterials objects by hand, each with an optional consolidated changelist made from a
 * set of ids. It checks what updateFrom changes on an existing object and which listener events it
 * raises. The current object and the update are separate instances; updateFrom returns IUpdate
 * steps that run applies in order. The cases are a consolidated changelist appearing for the first
 * time, its ids changing, and a refresh with none that leaves the existing changes in order.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IScmMaterials;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryChangelistAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ScmMaterialsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * A review's materials from one SCM, refreshed from the server: the changelists consolidated into
 * one entry change.
 */
class DMScmMaterialsTest {

    /** Materials with no single changelists; a consolidated changelist when ids are given. */
    private static DMScmMaterials materials(HashMap<Integer, DMReviewSummaryChangelist> changelists, Integer... consolidatedIds) {
        // List.of rejects null elements. With no ids given the set is empty, which the next line
        // turns into no consolidated changelist.
        HashSet<Integer> ids = new HashSet<Integer>(List.of(consolidatedIds));
        // The name embeds the set's toString; for example, ids 1 and 2 give the name "Changes of
        // [1, 2]" that the first test checks.
        DMReviewSummaryChangelist consolidated = ids.isEmpty() ? null : new DMReviewSummaryChangelist(
                new DMReviewSummaryChangelist.InitData(null, "Changes of " + ids, null, null, null, null, null), null);
        // The changelists map may be null, as the update objects in the tests pass it.
        DMScmMaterials materials = new DMScmMaterials(new DMScm.InitData("git", "Git", null, null), null, changelists, ids, consolidated);
        // Each materials object is linked up here before any listener is added or any update is
        // run.
        materials.initBackReferences(null, "git");
        return materials;
    }

    private static void run(List<IUpdate> updates) {
        for (IUpdate update : updates) {
            update.run();
        }
    }

    @Test
    void aNewConsolidatedChangelistIsListedAndReported() {
        // An empty map and no ids, so no changelist is listed yet.
        DMScmMaterials current = materials(new HashMap<Integer, DMReviewSummaryChangelist>());
        assertEquals(0, current.getChangelists().size());
        List<String> added = new ArrayList<String>();
        current.addMaterialsListener(new ScmMaterialsAdapter() {
            @Override
            public void changelistsAdded(IScmMaterials materials, List<? extends IReviewSummaryChangelist> changelists) {
                for (IReviewSummaryChangelist changelist : changelists) {
                    added.add(changelist.getName());
                }
            }
        });

        // The update has a null map and consolidated ids 1 and 2. Its consolidated changelist then
        // becomes the one listed changelist and is reported by name to changelistsAdded.
        run(current.updateFrom(materials(null, 1, 2)));

        assertEquals(1, current.getChangelists().size());
        assertEquals(List.of("Changes of [1, 2]"), added);
    }

    @Test
    void theConsolidatedChangelistFollowsTheNewIds() {
        // Here current already holds the consolidated changelist for ids 1 and 2, and the listener
        // sits on that changelist rather than on the materials.
        DMScmMaterials current = materials(new HashMap<Integer, DMReviewSummaryChangelist>(), 1, 2);
        List<Set<Integer>> reported = new ArrayList<Set<Integer>>();
        current.getconsolidatedChangelist().addChangelistListener(new ReviewSummaryChangelistAdapter() {
            @Override
            public void idsChanged(IReviewSummaryChangelist changelist, Set<Integer> ids) {
                // Copied so the recorded set is unaffected by later changes to the one passed in.
                reported.add(new HashSet<Integer>(ids));
            }
        });

        // Adding id 3: the changelist holding the listener is told once, with the full new set.
        run(current.updateFrom(materials(null, 1, 2, 3)));
        assertEquals(Set.of(1, 2, 3), current.getconsolidatedChangelist().getIds());
        assertEquals(List.of(Set.of(1, 2, 3)), reported);

        // an update whose changelist was not given its ids
        DMScmMaterials other = materials(null, 1, 2, 3, 4);
        // Re-initialises the update's changelist with a null second argument; the ids 1 to 4 must
        // still reach the current changelist.
        other.getconsolidatedChangelist().initBackReferences(other, null);
        run(current.updateFrom(other));
        assertEquals(Set.of(1, 2, 3, 4), current.getconsolidatedChangelist().getIds());
    }

    /** A refresh that leaves the consolidated changelist alone keeps the order of its changes. */
    @Test
    void theConsolidatedChangesKeepTheirOrderAfterARefresh() {
        // Two changes in a fixed order, First then Second, held by the consolidated changelist.
        List<IReviewSummaryChange> changes = new ArrayList<IReviewSummaryChange>(List.of(
                new DMReviewSummaryChange(1, "alice", "a1", null, "", "First", "", true),
                new DMReviewSummaryChange(2, "alice", "b2", null, "", "Second", "", true)));
        DMScmMaterials current = new DMScmMaterials(new DMScm.InitData("git", "Git", null, null), null,
                new HashMap<Integer, DMReviewSummaryChangelist>(), new HashSet<Integer>(Set.of(1, 2)), new DMReviewSummaryChangelist(
                        new DMReviewSummaryChangelist.InitData(null, "Changes of [1, 2]", null, null, null, null, changes), null));
        current.initBackReferences(null, "git");
        // A copy of the changes as listed before the refresh, for comparison afterwards.
        List<IReviewSummaryChange> shown = new ArrayList<IReviewSummaryChange>(current.getChangelists().get(0).getChanges());

        // The refresh carries no ids and no consolidated changelist; the existing list must stay
        // as it was, in the same order.
        run(current.updateFrom(new DMScmMaterials(new DMScm.InitData("git", "Git", null, null), null,
                new HashMap<Integer, DMReviewSummaryChangelist>(), null, null)));

        assertEquals(shown, current.getChangelists().get(0).getChanges());
    }
}
