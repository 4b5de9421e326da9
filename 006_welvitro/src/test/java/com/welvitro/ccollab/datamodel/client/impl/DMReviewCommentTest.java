/*
 * Builds client-side comment and defect objects directly from init data, attaches listeners and
 * checks what they report. The comment tests take a read comment and pass updateFrom a copy marked
 * unread. They run the returned updates, then check both the flag and what the listener saw. The
 * defect test checks that DefectAdapter.init calls the listener exactly once with the existing
 * assignee.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IComment;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.listener.adapter.CommentAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.DefectAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A comment the client shows as read, which the server now reports as unread (for example once it
 * has been published to the user).
 */
class DMReviewCommentTest {

    /**
     * Shared creation data for every object in the class; the tests never check these values.
     */
    private static final AbstractDMVersionLocatable.InitData CREATED = new AbstractDMVersionLocatable.InitData(1, new Date(0), "", "", "");

    private static DMReviewComment reviewComment(boolean read) {
        // Every argument is fixed except read, so read is the only field that differs between
        // current and update.
        return new DMReviewComment(CREATED, 7, "Please rename", CommentType.USER_COMMENT, PublishState.SENT, read, null, false, null, null);
    }

    private static DMProjectComment projectComment(boolean read) {
        return new DMProjectComment(CREATED, 7, "Please rename", CommentType.USER_COMMENT, PublishState.SENT, read, false, false, null);
    }

    /**
     * Records isRead() at the moment markedRead fires. This shows the new value was already set
     * when listeners were told, and that a change to unread is also reported through markedRead.
     */
    private static final class ReadRecorder extends CommentAdapter {
        final List<Boolean> states = new ArrayList<Boolean>();

        @Override
        public void markedRead(IComment comment) {
            states.add(comment.isRead());
        }
    }

    /**
     * updateFrom hands back IUpdate objects; the tests run each one in order before checking the
     * result.
     */
    private static void run(List<IUpdate> updates) {
        for (IUpdate update : updates) {
            update.run();
        }
    }

    @Test
    void aReviewCommentCanBecomeUnreadAgain() {
        DMReviewComment comment = reviewComment(true);
        ReadRecorder recorder = new ReadRecorder();
        comment.addCommentListener(recorder);

        run(comment.updateFrom(reviewComment(false)));

        assertFalse(comment.isRead());
        // Exactly one notification, carrying the value after the update.
        assertEquals(List.of(false), recorder.states);
    }

    @Test
    void aProjectCommentCanBecomeUnreadAgain() {
        DMProjectComment comment = projectComment(true);
        ReadRecorder recorder = new ReadRecorder();
        comment.addCommentListener(recorder);

        run(comment.updateFrom(projectComment(false)));

        assertFalse(comment.isRead());
        assertEquals(List.of(false), recorder.states);
    }

    /** A listener attached to a defect that is already assigned is told the assignee. */
    @Test
    void initReplaysADefectsAssignee() {
        DMUser bob = new DMUser(new DMUser.InitData(4, "Bob"));
        // A defect that already has bob as its assignee; the nulls and empty maps fill fields this
        // test does not look at.
        DMDefect defect = new DMDefect(CREATED, 9, "Typo", DefectState.OPEN, bob, null, null, null, null, null, false,
                new HashMap<>(), new HashMap<>());
        List<DMUser> assignees = new ArrayList<DMUser>();

        // No update runs, yet assigneeChanged receives bob: init replays the defect's current
        // assignee to the adapter.
        DefectAdapter.init(defect, new DefectAdapter() {
            @Override
            public void assigneeChanged(IDefect changed, DMUser assignee) {
                assignees.add(assignee);
            }
        });

        assertEquals(List.of(bob), assignees);
    }
}
