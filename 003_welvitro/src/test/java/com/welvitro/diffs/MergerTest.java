package com.welvitro.diffs;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MergerTest {

    private static final String[] BASE = { "1", "2", "3", "4", "5", "6" };

    /**
     * Builds a merger with BASE as the common ancestor and returns its conflict report. Null means
     * the submitted content is accepted as the merge of ours and theirs.
     */
    private static String conflicts(String[] ours, String[] theirs, String[] merged) {
        return new Merger<String>(new PatienceDifferencer<String>(), BASE, ours, theirs, merged,
                null, null, null, null).detectConflicts();
    }

    @Test
    void acceptsTheMergeOfIndependentChanges() {
        String[] ours = { "1", "two", "3", "4", "5", "6" };
        // Appending "7" at the end does not touch the change at "two", so both edits combine
        // without overlapping.
        String[] theirs = { "1", "2", "3", "4", "5", "6", "7" };
        assertNull(conflicts(ours, theirs, new String[] { "1", "two", "3", "4", "5", "6", "7" }));
        // the same change made on both sides is applied once
        assertNull(conflicts(ours, ours, ours));
    }

    @Test
    void reportsSubmittedContentThatIsNotTheMerge() {
        String[] ours = { "1", "two", "3", "4", "5", "6" };
        String[] theirs = { "1", "2", "3", "4", "five", "6" };
        String report = conflicts(ours, theirs, ours);
        assertNotNull(report);
        assertTrue(report.startsWith("Submitted content doesn't match"), report);
        // the expected merge holds "five", the submitted content still "5"
        assertTrue(report.contains("-five\n") && report.contains("+5\n"), report);
    }

    @Test
    void reportsOverlappingChanges() {
        // Both sides replace the same line "2" with different text, so no single merge exists.
        String[] ours = { "1", "x", "3", "4", "5", "6" };
        String[] theirs = { "1", "y", "3", "4", "5", "6" };
        String report = conflicts(ours, theirs, ours);
        assertNotNull(report);
        assertTrue(report.startsWith("Conflict while merging changes"), report);
    }
}
