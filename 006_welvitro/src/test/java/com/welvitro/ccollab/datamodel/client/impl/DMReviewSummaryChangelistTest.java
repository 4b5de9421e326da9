package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A changelist first sent without its header (as an incremental update sends it), then refreshed
 * with its header.
 */
class DMReviewSummaryChangelistTest {

    @Test
    void authorsArriveForAChangelistThatHadNone() {
        // Built with no init data, so it has no authors and no name until the refresh.
        DMReviewSummaryChangelist current = new DMReviewSummaryChangelist(null, null);
        DMReviewSummaryChangelist other = new DMReviewSummaryChangelist(new DMReviewSummaryChangelist.InitData(
                "abc123", "Fix login", new ArrayList<String>(List.of("alice")), null, "", "Fix login", null), null);

        // The authors and name arrive only once these updates run.
        for (IUpdate update : current.updateFrom(other)) {
            update.run();
        }

        assertEquals(List.of("alice"), current.getAuthors());
        assertEquals("Fix login", current.getName());
    }
}
