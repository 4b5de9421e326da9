/*
 * Wraps a stored review comment: it reads the comment's type and publish state, decides whether a
 * user may redact it, and records redactions. It also keeps the per-review comment cache in step
 * with saves and deletes. Redaction takes two steps: whyIsNotAllowedToRedact returns null when
 * allowed or a reason text otherwise, then redact records a REDACT review event and, by default,
 * marks the comment redacted. The deprecated predicates all derive from getType.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.service.CacheService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Comment extends VersionLocatableEngineObjectBase<Comment, CommentData> {

    public Comment(Engine engine, CommentData data) {
        super(engine, data);
    }

    public static final Comment[] EMPTY_ARRAY = new Comment[0];

    private static final Log LOG = LogFactory.getLog(Comment.class);

    @Override
    public String toString() {
        return getType() + ": " + getCreationDate() + " by " + getCreator().getDisplayName() + ": " + getText();
    }

    public void save(boolean immediate) {
        // A comment with locator type 'C' and line number 0 is not saved. The error is logged with
        // a new Exception so the stack trace shows the caller, and the method returns before
        // saving or touching the cache.
        if (this.getRawData().lineNumber == 0 && this.getRawData().locatorType == 'C') {
            LOG.error("Comment " + getId() + " is saving", new Exception("Comment id " + getId() + " has broken pin: " + toString()));
            return;
        }

        super.save(immediate);

        // Drops this review's cached comments after the save, so the next lookup reloads them.
        CacheService.COMMENTS_BY_REVIEW_CACHE.invalidate(getReviewId());
    }

    @Override
    protected void deleteParts() {
        // Deleting also invalidates the review's cached comments.
        CacheService.COMMENTS_BY_REVIEW_CACHE.invalidate(getReviewId());
    }

    public void setText(String text) {
        data.text = text;
    }

    public CommentType getType() {
        // An unknown code is logged and treated as a user comment, so callers always get a
        // non-null type.
        CommentType type = CommentType.getFromCode(data.type);
        if (type == null) {
            getEngine().getLog().error("Invalid comment type: `" + data.type + "`");
            type = CommentType.USER_COMMENT;
        }
        return type;
    }

    /**
     * Checks run in a fixed order. A user who cannot access the review gets a
     * WorkflowPermissionException instead of a reason. Then anonymous users, already redacted
     * comments, and types other than user or remote-system comments are refused. Administrators
     * are then allowed regardless of phase or role. Other users are refused in a terminal phase or
     * without an assignment, and otherwise their role's redact privilege decides.
     */
    public String whyIsNotAllowedToRedact(User user) {
        Review review = getReview();
        String reason = review.whyIsNotAllowedToAccessContent(user);
        if (reason != null)
            throw new WorkflowPermissionException(reason);
        if (user == null)
            return "Anonymous users cannot redact comments";
        if (getPublishState() == PublishState.REDACTED)
            return "Comment already redacted";
        if (getType() != CommentType.USER_COMMENT && getType() != CommentType.REMOTE_SYSTEM)
            return "Comment type is not redactable";
        if (user.isAdministrator())
            return null;
        Phase phase = review.getPhase();
        if (phase.isTerminal()) {
            return "Review is in " + DataModelUtils.getCustomName(phase, user.getEngine()) + " phase";
        }
        Assignment assignment = getReview().getAssignmentForUser(user);
        if (assignment == null)
            return "Not a participant in the review";
        Role role = assignment.getRole();
        Role.RedactPrivilege priv = role.getRedactPrivileges();
        return priv.whyDenyRedact(user, this);
    }

    public PublishState getPublishState() {
        return PublishState.fromCode(data.publishState);
    }

    public Integer getReviewRelationId() {
        return data.relationId;
    }

    public RemoteSystemReviewRelation getReviewRelation() {
        return getEngine().loadEngineObjectById(RemoteSystemReviewRelation.class, getReviewRelationId());
    }

    public void redact(User actor) {
        redact(actor, true);
    }

    /**
     * The event is created whether or not the state is changed; with redactPublishState false,
     * only the event is recorded.
     */
    public void redact(User actor, boolean redactPublishState) {
        if (getLog().isInfoEnabled()) {
            getLog().info(actor.toString() + " redacted comment " + this.toString());
        }

        getEngine().reviewEventCreate(getReview(), EventType.REDACT, this, actor);
        if (redactPublishState) {
            data.publishState = PublishState.REDACTED.getCode();
        }
    }

    @Deprecated
    public boolean isHumanComment() {
        // True only when the type is visible and is neither a file upload nor a file rename.
        return !isHidden() && !isNewVersion() && !isFileRename();
    }

    /**
     * Hidden comments are not displayed to the user anywhere (not even in lists of comments).
     */
    @Deprecated
    public boolean isHidden() {
        return !this.getType().isVisible();
    }

    @Deprecated
    public boolean isSpecial() {
        return this.getType() == CommentType.FILE_ANNOTATION;
    }

    @Deprecated
    public boolean isAccepted() {
        return this.getType() == CommentType.ACCEPT;
    }

    @Deprecated
    public boolean isNewVersion() {
        return this.getType() == CommentType.FILE_UPLOAD;
    }

    @Deprecated
    public boolean isFileRename() {
        return this.getType() == CommentType.FILE_RENAME;
    }

    /**
     * A null user matches only a comment whose stored user ID is 0; a user whose ID is null never
     * matches.
     */
    public boolean isCreator(User user) {
        if (null == user) {
            return data.userId == 0;
        }
        Integer id = user.getId();
        return null != id
                && data.userId == id.intValue();
    }

    public ChatThread getChatThread() {
        return getReview().getChatThread(this);
    }

    public static final DataValidator PUBLISH_STATE_VALIDATOR = new DataValidator(4, 4).setSince(603);
}
