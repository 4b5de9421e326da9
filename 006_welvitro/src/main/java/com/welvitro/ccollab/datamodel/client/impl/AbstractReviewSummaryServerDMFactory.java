/*
 * Builds review summary data that can be sent incrementally. The constructor decodes a client
 * update token into an UpdateMemento, but only for clients at or above the incremental build
 * number. The memento holds the last comment creation date, the last review event timestamp and
 * per-key SCM display settings. With a memento, analyzeNewComments and analyzeReviewEvents scan
 * only the new comments and events from the superclass and record in Boolean flags which kinds of
 * change occurred. Without one, every flag is set true so that callers rebuild everything. The
 * isNew getters fill their flags on first use by running the matching analysis.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.server.Base64Utils;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewEvent;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.serialization.ValidatingObjectInputStream;
import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AbstractReviewSummaryServerDMFactory extends ReviewServerDMFactory {

    private static final Log LOG = LogFactory.getLog(AbstractReviewSummaryServerDMFactory.class);

    /**
     * Null selects full mode: there was no token, the client is too old, or the token failed to
     * decode.
     */
    protected final UpdateMemento updateMemento;

    /**
     * These flags stay null until the matching analyze method runs. Each analysis assigns all of
     * its flags in both branches, so a getter triggers analysis only while its flag is still null.
     */
    private Boolean newOverallComment;
    /**
     * Unlike the other flags, this one starts false and changes only through setRestoreComment,
     * never through the analyses.
     */
    private Boolean restoreComment = false;
    private Boolean newMaterialsComment;
    private Boolean newOverallCommentRedact;
    private Boolean newOverallCommentEdit;
    private Boolean newOverallCommentDelete;
    private Boolean newFileCommentRedact;
    private Boolean newFileCommentEdit;
    private Boolean newFileCommentDelete;
    private Boolean newReviewCompletedPhaseChange;

    public AbstractReviewSummaryServerDMFactory(
            Review review,
            User currentUser,
            String clientGuid,
            int clientBuildNumber,
            String updateToken) {
        super(review, currentUser, clientGuid, clientBuildNumber);
        // For example, a valid token from a client whose build is below
        // BUILD_SUPPORTS_INCREMENTAL_RESULTS is ignored, and that client gets a full result
        // instead of an update.
        if (updateToken == null || clientBuildNumber < AbstractDMReviewConversationProvider.BUILD_SUPPORTS_INCREMENTAL_RESULTS) {
            // Token is not set or the client version is too old
            updateMemento = null;
        } else {
            updateMemento = UpdateMemento.fromMementoString(updateToken);
        }
    }

    @Override
    protected boolean isUpdate() {
        return updateMemento != null;
    }

    @Override
    protected Date getLastCommentCreationDate() {
        return updateMemento == null ? null : updateMemento.lastCommentCreationDate;
    }

    @Override
    protected Date getLastReviewEventTimestamp() {
        return updateMemento == null ? null : updateMemento.lastReviewEventTimestamp;
    }

    @Override
    protected void analyzeNewComments() {
        super.analyzeNewComments();
        List<Comment> newComments = getNewComments();
        if (updateMemento != null) {
            // The flags start false and are ORed for each comment. One new overall comment plus
            // one new file comment makes both true; no new comments leaves both false.
            newOverallComment = false;
            newMaterialsComment = false;
            for (Comment comment : newComments) {
                newOverallComment |= comment.isOverallReview();
                newMaterialsComment |= !comment.isOverallReview();
            }
        } else {
            // In full mode every comment counts as new, so both the overall and the materials
            // sections are reported as changed.
            newOverallComment = true;
            newMaterialsComment = true;
        }
    }

    /**
     * The return type is primitive, so the flag must be non-null after analysis.
     * analyzeNewComments ensures this by assigning the flag in both branches.
     */
    protected boolean isNewOverallComment() {
        if (newOverallComment == null) {
            analyzeNewComments();
        }
        return newOverallComment;
    }

    protected boolean isNewMaterialsComment() {
        if (newMaterialsComment == null) {
            analyzeNewComments();
        }

        return newMaterialsComment;
    }

    protected boolean isNewOverallCommentRedact() {
        if (newOverallCommentRedact == null) {
            analyzeReviewEvents();
        }

        return newOverallCommentRedact;
    }

    protected boolean isNewOverallCommentEdit() {
        if (newOverallCommentEdit == null) {
            analyzeReviewEvents();
        }

        return newOverallCommentEdit;
    }

    protected boolean isNewOverallCommentDelete() {
        if (newOverallCommentDelete == null) {
            analyzeReviewEvents();
        }

        return newOverallCommentDelete;
    }

    protected boolean isNewFileCommentRedact() {
        if (newFileCommentRedact == null) {
            analyzeReviewEvents();
        }

        return newFileCommentRedact;
    }

    protected boolean isNewFileCommentEdit() {
        if (newFileCommentEdit == null) {
            analyzeReviewEvents();
        }

        return newFileCommentEdit;
    }

    protected boolean isNewReviewCompletedPhaseChange() {
        if (newReviewCompletedPhaseChange == null) {
            analyzeReviewEvents();
        }

        return newReviewCompletedPhaseChange;
    }

    protected boolean isNewFileCommentDeleted() {
        if (newFileCommentDelete == null) {
            analyzeReviewEvents();
        }

        return newFileCommentDelete;
    }

    @Override
    protected void analyzeReviewEvents() {
        super.analyzeReviewEvents();
        if (updateMemento != null) {
            newOverallCommentRedact = false;
            newFileCommentRedact = false;
            newOverallCommentEdit = false;
            newFileCommentEdit = false;
            newOverallCommentDelete = false;
            newFileCommentDelete = false;
            newReviewCompletedPhaseChange = false;

            for (ReviewEvent event : getNewReviewEvents()) {
                EventType eventType = event.getEventType();

                // Redactions and edits are classified by loading the comment named by the event's
                // first reference id. If that comment cannot be loaded, the event sets no flag.
                if (eventType == EventType.REDACT) {
                    Integer commentId = event.getRef1Id();
                    Comment redactedComment = review.getEngine()
                            .loadEngineObjectById(Comment.class, commentId);
                    if (redactedComment != null) {
                        newOverallCommentRedact |= redactedComment.isOverallReview();
                        newFileCommentRedact |= !redactedComment.isOverallReview();
                    }
                } else if (eventType == EventType.COMMENT_EDIT) {
                    Integer commentId = event.getRef1Id();
                    Comment editedComment = review.getEngine()
                            .loadEngineObjectById(Comment.class, commentId);
                    if (editedComment != null) {
                        newOverallCommentEdit |= editedComment.isOverallReview();
                        newFileCommentEdit |= !editedComment.isOverallReview();
                    }
                } else if (eventType == EventType.OVERALL_COMMENT_DELETE) {
                    newOverallCommentDelete = true;
                    newFileCommentDelete = true;
                } else if (eventType == EventType.PHASE_CHANGED) {
                    Phase before = Phase.fromDbCode(event.getRef1Id());
                    Phase after = Phase.fromDbCode(event.getRef2Id());

                    // Because && binds tighter than ||, this is true when either phase is
                    // terminal, so entering or leaving a completed phase both count. An unknown
                    // phase code gives null and is skipped by the nonNull checks.
                    if (Objects.nonNull(after) && after.isTerminal()
                            || Objects.nonNull(before) && before.isTerminal()) {
                        newReviewCompletedPhaseChange = true;
                    }
                }
            }
        } else {
            // In full mode every change kind is reported, so consumers reload everything.
            newOverallCommentRedact = true;
            newFileCommentRedact = true;
            newOverallCommentEdit = true;
            newFileCommentEdit = true;
            newOverallCommentDelete = true;
            newFileCommentDelete = true;
            newReviewCompletedPhaseChange = true;
        }
    }

    protected Boolean getRestoreComment() {
        return restoreComment;
    }

    protected void setRestoreComment(Boolean restoreComment) {
        this.restoreComment = restoreComment;
    }

    protected static final class UpdateMemento implements Serializable {

        public final Date lastCommentCreationDate;

        public final Date lastReviewEventTimestamp;

        /**
         * Both maps are keyed by string. Decoding them requires HashMap, the empty-map class and
         * both enum types to be accepted in fromMementoString.
         */
        final Map<String, ScmConsolidationMethod> consolidationMethods;

        final Map<String, ScmDisplayFileMode> displayFileModes;

        public UpdateMemento(
                Date lastCommentCreationDate,
                Date lastReviewEventTimestamp,
                Map<String, ScmConsolidationMethod> consolidationMethods,
                Map<String, ScmDisplayFileMode> displayFileModes) {
            this.lastCommentCreationDate = lastCommentCreationDate;
            this.lastReviewEventTimestamp = lastReviewEventTimestamp;
            this.consolidationMethods = consolidationMethods;
            this.displayFileModes = displayFileModes;
        }

        /**
         * Returns a read-only view. The field must be non-null, because
         * Collections.unmodifiableMap throws NullPointerException on null.
         */
        public Map<String, ScmConsolidationMethod> getConsolidationMethods() {
            return Collections.unmodifiableMap(consolidationMethods);
        }

        public Map<String, ScmDisplayFileMode> getDisplayFileModes() {
            return Collections.unmodifiableMap(displayFileModes);
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
        }

        public String toMementoString() {
            return Base64Utils.toBase64(SerializationUtils.serialize(this));
        }

        public static UpdateMemento fromMementoString(String mementoString) {
            UpdateMemento result = null;

            try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                    Base64Utils.fromBase64(mementoString))) {
                ValidatingObjectInputStream inputStream = new ValidatingObjectInputStream(
                        byteArrayInputStream);
                // The accepted list must cover every class in the serialized graph, including the
                // map implementations and enum values. Any other class makes readObject fail, and
                // the token then decodes to null.
                inputStream.accept(UpdateMemento.class);
                inputStream.accept(Collections.EMPTY_MAP.getClass());
                inputStream.accept(HashMap.class);
                inputStream.accept(Date.class);
                inputStream.accept(ScmConsolidationMethod.class);
                inputStream.accept(ScmDisplayFileMode.class);
                inputStream.accept(Enum.class);
                result = (UpdateMemento) inputStream.readObject();
            } catch (Throwable e) {
                LOG.warn("Error decoding update token", e);
                result = null;
            }

            return result;
        }

    }

}
