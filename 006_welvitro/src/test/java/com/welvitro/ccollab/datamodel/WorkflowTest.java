/*
 * Drives reviews through Workflow's static calls on a shared Engine and checks the resulting Phase
 * or assignment state after each step. Each test makes its own users with HsqldbTestEngine.newUser
 * and its own review, so tests share the engine but not their data. Changes are written with
 * engine.saveAll between steps, though some assertions read the in-memory review right after a
 * Workflow call. The newReview helper builds the common starting point: a review in planning with
 * an author and one reviewer assigned.
 */
package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Phase changes of a review on an engine over an in-memory database: what planning needs before
 * inspection starts, and who may cancel, un-cancel, reopen and reject.
 */
class WorkflowTest {

    private static Engine engine;

    @BeforeAll
    static void startEngine() throws Exception {
        engine = HsqldbTestEngine.get();
    }

    /**
     * Gives the author the role from role(review, true) and the reviewer the one from role(review,
     * false), then saves. It adds no materials, so finishing planning still needs a file or URL.
     */
    private static Review newReview(User author, User reviewer) {
        Review review = engine.reviewCreate(author, "Parser fix");
        Workflow.assignmentAdd(author, review, author, HsqldbTestEngine.role(review, true), false);
        Workflow.assignmentAdd(author, review, reviewer, HsqldbTestEngine.role(review, false), false);
        engine.saveAll();
        return review;
    }

    /**
     * Walks the refusals of finishPlanningPhase in order. With no participants the message names
     * the participant minimum; after two assignments it names the missing files; only once a URL
     * is attached does the review move to INSPECTING.
     */
    @Test
    void planningEndsOnlyWithParticipantsAndMaterials() throws Exception {
        User author = HsqldbTestEngine.newUser("author");
        User reviewer = HsqldbTestEngine.newUser("reviewer");
        Review review = engine.reviewCreate(author, "Parser fix");
        engine.saveAll();
        assertEquals(Phase.PLANNING, review.getPhase());

        // The participant check comes before the file check: this review has neither, yet the
        // message is about participants.
        WorkflowException noParticipants = assertThrows(WorkflowException.class, () -> Workflow.finishPlanningPhase(author, review));
        assertTrue(noParticipants.getMessage().contains("at least 2 participants"), noParticipants.getMessage());

        Workflow.assignmentAdd(author, review, author, HsqldbTestEngine.role(review, true), false);
        Workflow.assignmentAdd(author, review, reviewer, HsqldbTestEngine.role(review, false), false);
        engine.saveAll();
        WorkflowException noFiles = assertThrows(WorkflowException.class, () -> Workflow.finishPlanningPhase(author, review));
        assertTrue(noFiles.getMessage().contains("no files"), noFiles.getMessage());
        // A refused finish leaves the phase unchanged.
        assertEquals(Phase.PLANNING, review.getPhase());

        // A URL counts as material here, so no changelist is needed to leave planning.
        Workflow.addURLs(author, review, Arrays.asList("http://localhost/spec.html"), "spec");
        Workflow.finishPlanningPhase(author, review);
        engine.saveAll();
        assertEquals(Phase.INSPECTING, review.getPhase());
    }

    /**
     * Checks the permission rules before the first cancel, then checks that uncancel restores
     * INSPECTING, the phase the review was in.
     */
    @Test
    void cancelledReviewReturnsToThePhaseItLeft() throws Exception {
        User author = HsqldbTestEngine.newUser("author");
        User reviewer = HsqldbTestEngine.newUser("reviewer");
        Review review = newReview(author, reviewer);
        Workflow.addURLs(author, review, Arrays.asList("http://localhost/spec.html"), "spec");
        Workflow.finishPlanningPhase(author, review);

        // Even the author is refused here, and the same author may uncancel later, so this
        // exception also covers a call made in the wrong phase.
        assertThrows(WorkflowPermissionException.class, () -> Workflow.uncancelReview(author, review));
        assertThrows(WorkflowPermissionException.class, () -> Workflow.reopenReview(author, review));
        // a reviewer is neither creator, moderator nor administrator
        assertThrows(WorkflowPermissionException.class, () -> Workflow.cancelReview(reviewer, review));
        // None of the three refused calls changed the phase.
        assertEquals(Phase.INSPECTING, review.getPhase());

        Workflow.cancelReview(author, review);
        engine.saveAll();
        assertEquals(Phase.CANCELLED, review.getPhase());

        // The author refused before is allowed now because the review is cancelled.
        Workflow.uncancelReview(author, review);
        engine.saveAll();
        assertEquals(Phase.INSPECTING, review.getPhase());
    }

    /**
     * Rejecting from planning ends the review. A second reject and a cancel both return without an
     * exception and leave REJECTED in place.
     */
    @Test
    void rejectedReviewStaysRejected() throws Exception {
        User author = HsqldbTestEngine.newUser("author");
        User reviewer = HsqldbTestEngine.newUser("reviewer");
        Review review = newReview(author, reviewer);

        Workflow.rejectReview(author, review, "not needed");
        engine.saveAll();
        assertEquals(Phase.REJECTED, review.getPhase());

        // No saveAll follows the repeated calls; the assertions read the in-memory review, which
        // is enough to show nothing changed.
        Workflow.rejectReview(author, review, "again");
        assertEquals(Phase.REJECTED, review.getPhase());
        // a finished review cannot be cancelled, but cancelling it is no error either
        Workflow.cancelReview(author, review);
        assertEquals(Phase.REJECTED, review.getPhase());
    }

    /**
     * Sets up a reviewer who finished with one defect and waits for the author during REWORK. It
     * then checks that the author marking the overall conversation read leaves the reviewer in
     * WAITING_FOR_AUTHOR.
     */
    @Test
    void readingAConversationInReworkDoesNotCallBackAWaitingReviewer() throws Exception {
        User author = HsqldbTestEngine.newUser("author");
        User reviewer = HsqldbTestEngine.newUser("reviewer");
        Review review = newReview(author, reviewer);
        Workflow.addURLs(author, review, Arrays.asList("http://localhost/spec.html"), "spec");
        Workflow.finishPlanningPhase(author, review);
        // The defect gives the review something to rework; after the only reviewer finishes, the
        // phase assertion expects REWORK.
        Workflow.addDefect(review, reviewer, null, OverallLocator.INSTANCE, "wrong bound", new HashMap<>());
        Assignment reviewerAssignment = review.getAssignmentForUser(reviewer);
        Workflow.finishReview(reviewerAssignment, ActivityType.Any);
        engine.saveAll();
        assertEquals(Phase.REWORK, review.getPhase());
        // Puts the reviewer into the waiting state that the read below must not undo.
        Workflow.waitForResponse(reviewerAssignment, ActivityType.Author);
        engine.saveAll();

        // Same null version and overall locator as the defect, so the author reads that
        // conversation.
        Workflow.markConversationRead(review, author, null, OverallLocator.INSTANCE);
        engine.saveAll();

        assertEquals(AssignmentState.WAITING_FOR_AUTHOR, reviewerAssignment.getState());
    }

    @Test
    void aRangedCommentMovedToOtherLinesKeepsItsNewRange() throws Exception {
        User author = HsqldbTestEngine.newUser("author");
        Review review = engine.reviewCreate(author, "Parser fix");
        // A changelist on scmNone carrying one added local file, so the comment has a version to
        // sit on.
        Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "ann", "parser");
        Version version = engine.versionCreateWithMd5(changelist, "Parser.java", "Parser.java", null, ChangeType.ADDED,
                FileSource.LOCAL, "0123456789abcdef0123456789abcdef");
        review.addChangelist(changelist, author);
        int commentId = Workflow.addComment(review, author, version, new LineLocator(3, 5), "wrong bound");
        engine.saveAll();

        // Loads the comment by the id that addComment returned, after the save, so the test works
        // on the persisted comment.
        Comment comment = engine.loadEngineObjectById(Comment.class, commentId);
        comment.setLocator(version, new LineLocator(10, 12));
        assertEquals(new LineLocator(10, 12), comment.getLocator());
    }
}
