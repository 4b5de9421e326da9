package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.datamodel.client.IProjectReviews;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ProjectReviewsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A project's review list refreshed from the server: review 2 was replaced by review 3, so the
 * list keeps its length.
 */
class DMProjectSummaryTest {

    private static DMProjectReviewItem review(int id) {
        // Only the id varies between items; the phase is always INSPECTING.
        return new DMProjectReviewItem("go?page=ReviewDisplay&reviewid=" + id, id, "Review #" + id, "Author", "Review " + id,
                "alice", true, null, null, Phase.INSPECTING, null, null, null, null, null, Collections.<String, String>emptyMap());
    }

    private static DMProjectSummary project(DMProjectReviewItem... reviews) {
        DMProjectReviews projectReviews = new DMProjectReviews(new ArrayList<DMProjectReviewItem>(List.of(reviews)),
                new ArrayList<String>(), new ArrayList<String>());
        // Project 5 with the given reviews; initAfterDeserialize is called before the summary is
        // used.
        DMProjectSummary summary = new DMProjectSummary(new DMProjectSummary.InitData(5, null, null, "token", null, "Project",
                null, new ArrayList<DMProjectParticipant>(), projectReviews, null));
        summary.initAfterDeserialize();
        return summary;
    }

    private static List<Integer> ids(List<DMProjectReviewItem> items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (DMProjectReviewItem item : items) {
            ids.add(item.getReviewId());
        }
        return ids;
    }

    @Test
    void aReplacedReviewIsShownAndReportedAlone() {
        DMProjectSummary current = project(review(1), review(2));
        List<String> events = new ArrayList<String>();
        // The listener records each add and remove with the ids it was given.
        current.getReviews().addReviewsListener(new ProjectReviewsAdapter() {
            @Override
            public void projectReviewsAdded(IProjectReviews reviews, List<DMProjectReviewItem> added) {
                events.add("added " + ids(added));
            }

            @Override
            public void projectReviewsRemoved(IProjectReviews reviews, List<DMProjectReviewItem> removed) {
                events.add("removed " + ids(removed));
            }
        });

        // updateFrom only returns the updates; nothing changes until each one is run.
        for (IUpdate update : current.updateFrom(project(review(1), review(3)))) {
            update.run();
        }

        // Review 3 takes the place of review 2, so the list keeps two items, in the order 1, 3.
        assertEquals(List.of(1, 3), ids(current.getReviews().getActionItems()));
        // One event each, with the addition reported before the removal; review 1 appears in
        // neither.
        assertEquals(List.of("added [3]", "removed [2]"), events);
    }
}
