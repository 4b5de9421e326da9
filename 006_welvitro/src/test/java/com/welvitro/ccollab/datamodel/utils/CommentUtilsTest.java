package com.welvitro.ccollab.datamodel.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * The user's part of a comment, after the meta tags at its start.
 */
class CommentUtilsTest {

    /** A last leading tag that is never closed ends the search instead of starting it over. */
    @Test
    void unclosedLeadingTagEndsTheSearch() {
        // The timeout turns a search that keeps restarting on the unclosed "<i" into a failure
        // instead of a hung build.
        assertEquals("", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> CommentUtils.getPureUserComment("<b><i")));
    }
}
