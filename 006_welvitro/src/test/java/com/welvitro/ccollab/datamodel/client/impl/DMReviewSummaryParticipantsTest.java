package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.ReviewParticipantHelper;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A refresh of a review summary that changes the current user's assignment state in place (same
 * participant) reaches a ReviewParticipantHelper, which is how the IDE client's review refresh job
 * refreshes the action items.
 */
class DMReviewSummaryParticipantsTest {

    private static final int REVIEW_ID = 17;
    private static final int USER_ID = 5;

    /**
     * Each call builds a summary for the same review, user and participant, and only the
     * assignment state differs. A refresh therefore changes the participant in place instead of
     * replacing it.
     */
    private static DMReviewSummary summary(AssignmentState state) {
        ArrayList<DMContributor> contributors = new ArrayList<DMContributor>(Arrays.asList(
                new DMContributor(new DMContributor.InitData(new DMUser.InitData(USER_ID, "Ann Lee"), "AL"))));
        HashMap<Integer, DMReviewParticipant> participants = new HashMap<Integer, DMReviewParticipant>();
        participants.put(USER_ID, new DMReviewParticipant(USER_ID, null, 1, state, null, null, null, null, null, null, null,
                null, null, SignatureStatus.UNSIGNED, null));
        DMReviewSummary summary = new DMReviewSummary(new DMReviewSummary.InitData(
                new AbstractDMReviewConversationProvider.InitData(REVIEW_ID, 60, contributors, null, null, null, null),
                "token", "Review 17", false, null, participants, null, null, null, null, null, null, null, false, false,
                null, false));
        // Run as after deserializing, so the summary is set up the way the client receives it.
        summary.initAfterDeserialize();
        return summary;
    }

    private static void refresh(DMReviewSummary summary, AssignmentState newState) {
        for (IUpdate update : summary.updateFrom(summary(newState))) {
            update.run();
        }
    }

    @Test
    void stateChangeOfTheUserIsReportedOnce() {
        DMReviewSummary summary = summary(AssignmentState.WAITING_FOR_ANY);
        final List<AssignmentState> oldStates = new ArrayList<AssignmentState>();
        // The helper follows the one user and is told the previous state on each change.
        ReviewParticipantHelper helper = new ReviewParticipantHelper(summary.getUser(USER_ID)) {
            @Override
            public void stateChanged(AssignmentState oldState) {
                oldStates.add(oldState);
            }
        };
        summary.addReviewSummaryListener(helper);

        refresh(summary, AssignmentState.FINISHED_UNTIL_ANY);
        assertEquals(AssignmentState.FINISHED_UNTIL_ANY, helper.getState());
        // One change gives exactly one report.
        assertEquals(1, oldStates.size());

        refresh(summary, AssignmentState.FINISHED_UNTIL_ANY);
        assertEquals(1, oldStates.size(), "an unchanged state is not reported again");

        refresh(summary, AssignmentState.WAITING_FOR_ANY);
        // The first reported old state is null, not WAITING_FOR_ANY, although the summary began in
        // that state. The second is the state being left.
        assertEquals(Arrays.asList(null, AssignmentState.FINISHED_UNTIL_ANY), oldStates);
    }
}
