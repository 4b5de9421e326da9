package com.welvitro.ccollab.datamodel.remotesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.EnumSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The "reopen a review when" setting of pull-request remote systems, stored as
 * "comment:false;pr update:true;commit comment:false".
 */
class ReopenReviewTest {

    @Test
    void storedTextNamesTheTriggersThatReopen() {
        // Entries are "name:flag", separated by ';', in any order.
        ReopenReview setting = ReopenReview.forValue("comment:false;pr update:true;commit comment:false");

        assertTrue(setting.reopenBy(ReviewReopenTrigger.PR_UPDATE));
        assertFalse(setting.reopenBy(ReviewReopenTrigger.COMMENT));
        assertFalse(setting.reopenBy(ReviewReopenTrigger.COMMIT_COMMENT));
        // toString writes every trigger in a fixed order (pr update, comment, commit comment),
        // whatever the stored order.
        assertEquals("pr update:true;comment:false;commit comment:false", setting.toString());
    }

    @Test
    void missingOrUnknownTriggersAreOff() {
        // The unknown "push" is ignored. "comment" with no flag counts as off.
        ReopenReview setting = ReopenReview.forValue("commit comment:true;push:true;comment");

        assertEquals(EnumSet.of(ReviewReopenTrigger.COMMIT_COMMENT), setting.reopenBy());
        // A null setting reopens on nothing.
        assertTrue(ReopenReview.forValue(null).reopenBy().isEmpty());
    }

    @Test
    void triggerSetIsACopy() {
        ReopenReview setting = ReopenReview.forValue("comment:true");
        Set<ReviewReopenTrigger> triggers = setting.reopenBy();
        // Changing the returned set must not change the setting.
        triggers.add(ReviewReopenTrigger.PR_UPDATE);

        assertFalse(setting.reopenBy(ReviewReopenTrigger.PR_UPDATE));
    }

    @Test
    void jsonHoldsTheSettingAsItsText() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        ReopenReview setting = ReopenReview.forValue("comment:true;pr update:true");

        String json = mapper.writeValueAsString(setting);
        // Stored as one JSON string of the full text. The unmentioned commit comment is written as
        // false.
        assertEquals("\"pr update:true;comment:true;commit comment:false\"", json);
        assertEquals(setting.reopenBy(), mapper.readValue(json, ReopenReview.class).reopenBy());
    }
}
