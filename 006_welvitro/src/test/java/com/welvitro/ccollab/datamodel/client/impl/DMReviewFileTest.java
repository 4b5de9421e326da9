package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewFileAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A review file refreshed from the server: a reviewer marked the version reviewed, and one file of
 * the review went away.
 */
class DMReviewFileTest {

    /**
     * A file of review 3 with id 10, with every field other than the version states and path
     * version ids left null.
     */
    private static DMReviewFile file(Map<String, VersionState> states, HashMap<String, Integer> pathVersionIds) {
        AbstractDMReviewConversationProvider.InitData review = new AbstractDMReviewConversationProvider.InitData(3, null, null, null, null, null, null);
        return new DMReviewFile(new DMReviewFile.InitData(review, 10, "token", null, null, null, null, pathVersionIds, null, null,
                null, null, null, null, null, states, false, false, false));
    }

    private static void run(List<IUpdate> updates) {
        for (IUpdate update : updates) {
            update.run();
        }
    }

    private static final class Recorder extends ReviewFileAdapter {
        final List<String> events = new ArrayList<String>();

        @Override
        public void userVersionStatesChanged(IReviewFile reviewFile, Map<String, VersionState> states) {
            events.add("states " + states);
        }

        @Override
        public void reviewPathVersionIdsAdded(IReviewFile reviewFile, Map<String, Integer> ids) {
            events.add("added " + ids);
        }

        @Override
        public void reviewPathVersionIdsRemoved(IReviewFile reviewFile, Map<String, Integer> ids) {
            events.add("removed " + ids);
        }
    }

    @Test
    void aNewVersionStateIsKeptAndReportedOnce() {
        DMReviewFile current = file(Map.of("bob", VersionState.NONE), null);
        Recorder recorder = new Recorder();
        current.addReviewFileListener(recorder);

        run(current.updateFrom(file(Map.of("bob", VersionState.REVIEWED), null)));
        // The same state a second time is no change, so no second event may be recorded.
        run(current.updateFrom(file(Map.of("bob", VersionState.REVIEWED), null)));

        assertEquals(Map.of("bob", VersionState.REVIEWED), current.getUserVersionStates());
        // The event text is the map of changed states as Map.toString writes it.
        assertEquals(List.of("states {bob=REVIEWED}"), recorder.events);
    }

    @Test
    void aPathNoLongerInTheReviewIsReportedAsRemoved() {
        // The factory takes a HashMap, so the unmodifiable Map.of result is copied into one.
        DMReviewFile current = file(null, new HashMap<String, Integer>(Map.of("src/A.java", 10, "src/B.java", 11)));
        Recorder recorder = new Recorder();
        current.addReviewFileListener(recorder);

        run(current.updateFrom(file(null, new HashMap<String, Integer>(Map.of("src/A.java", 10)))));

        // Only the dropped path is reported. src/A.java keeps id 10, so it gives no added event,
        // and null states on both sides give no states event.
        assertEquals(List.of("removed {src/B.java=11}"), recorder.events);
    }
}
