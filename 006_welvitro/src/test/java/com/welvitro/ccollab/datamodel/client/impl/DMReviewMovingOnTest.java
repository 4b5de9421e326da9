package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.IReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewMovingOnAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A refreshed review tells its moving-on listeners (the IDE client's action item refresh) about a
 * phase change once, after the merge, and about nothing when the phase stayed.
 */
class DMReviewMovingOnTest {

    /**
     * Only the phase varies. The two activity-type maps are empty and separate instances.
     */
    private static DMReviewMovingOn movingOn(Phase phase) {
        HashMap<ActivityType, String> none = new HashMap<ActivityType, String>();
        return new DMReviewMovingOn("", phase, none, new HashMap<ActivityType, String>(), null, false, "Author", false,
                SignatureStatus.UNSIGNED, AssignmentState.WAITING_FOR_ANY);
    }

    private static final class PhaseRecorder extends ReviewMovingOnAdapter {
        final List<Phase> phases = new ArrayList<Phase>();

        @Override
        public void phaseChanged(IReviewMovingOn movingOn, Phase phase) {
            phases.add(phase);
        }
    }

    @Test
    void phaseChangeIsReportedWhenTheUpdatesRun() {
        DMReviewMovingOn current = movingOn(Phase.INSPECTING);
        PhaseRecorder recorder = new PhaseRecorder();
        current.addMovingOnListener(recorder);

        ArrayList<IUpdate> updates = current.updateFrom(movingOn(Phase.REWORK));
        // updateFrom only collects the phase change, and listeners are told when the updates run.
        assertTrue(recorder.phases.isEmpty(), "listeners hear nothing before the updates run");
        for (IUpdate update : updates) {
            update.run();
        }
        assertEquals(Phase.REWORK, current.getPhase());
        assertEquals(List.of(Phase.REWORK), recorder.phases);

        // A refresh to the phase already held yields no phaseChanged call.
        for (IUpdate update : current.updateFrom(movingOn(Phase.REWORK))) {
            update.run();
        }
        assertEquals(List.of(Phase.REWORK), recorder.phases);
    }

    @Test
    void aNewAssignmentStateIsTaken() {
        DMReviewMovingOn current = movingOn(Phase.INSPECTING);
        DMReviewMovingOn finished = new DMReviewMovingOn("", Phase.INSPECTING, new HashMap<ActivityType, String>(),
                new HashMap<ActivityType, String>(), null, false, "Author", false, SignatureStatus.UNSIGNED,
                AssignmentState.FINISHED_UNTIL_ANY);

        // The returned updates are deliberately not run: the assignment state must be taken by
        // updateFrom itself.
        current.updateFrom(finished);
        assertEquals(AssignmentState.FINISHED_UNTIL_ANY, current.getAssignmentState());
    }

    @Test
    void initReplaysTheCurrentPhase() {
        PhaseRecorder recorder = new PhaseRecorder();
        // init calls phaseChanged with the current phase, so a listener added late starts in step.
        ReviewMovingOnAdapter.init(movingOn(Phase.PLANNING), recorder);
        assertEquals(List.of(Phase.PLANNING), recorder.phases);
    }
}
