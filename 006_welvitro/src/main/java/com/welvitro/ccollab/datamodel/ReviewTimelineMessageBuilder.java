/*
 * Turns one review event into a one-line, human-readable timeline message by implementing the
 * event visitor, so each event type has its own visit method that receives the objects it needs.
 * The event dispatch calls exactly one visit method per builder; the builder keeps the event only
 * so changelist messages can fall back to its raw reference id. Most methods treat a null object
 * as one that no longer exists and put placeholder text in its place. byUser supplies the shared "
 * by <login>" suffix, or nothing when the actor is null.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.VersionState;

import org.apache.commons.lang.StringUtils;

/**
 * An {@link EventType.IEventVisitor} whose implementations of the various "visit" methods build up and finally return
 * a message based on the event.
 */
public class ReviewTimelineMessageBuilder implements EventType.IEventVisitor<String> {
    /**
     * Read only by the changelist add and remove messages, which print its ref1 id when the
     * changelist object itself is null.
     */
    private ReviewEvent event;
    /**
     * Placeholders printed when a subscription points at an author, group or template that
     * resolves to null, or when no subscription kind applies.
     */
    private static final String AUTHOR_UNKNOWN = "AUTHOR UNKNOWN";
    private static final String GROUP_UNKNOWN = "GROUP UNKNOWN";
    private static final String TEMPLATE_UNKNOWN = "TEMPLATE UNKNOWN";
    private static final String SUBSCRIPTION_TYPE_UNKNOWN = "SUBSCRIPTION TYPE UNKNOWN";

    /**
     * Format arguments are the actor login and the review id, in that order.
     */
    private static final String DELETE_ALL_COMMENTS_DEFECTS = "%s deleted all comments/defects for Review %s";
    /**
     * Shared by visitRedact and visitPullRequestLink, both of which return it when the comment is
     * null.
     */
    private static final String RETURN_DELETED_COMMENT_TEXT = "comment was deleted from conversation";

    public ReviewTimelineMessageBuilder(ReviewEvent event) {
        this.event = event;
    }

    @Override
    public String visitRedact(Comment comment, User actor) {
        // A null comment gets fixed text, so the actor and creator logins are only read when a
        // comment exists.
        if (comment != null) {
            return actor.getLogin() + " redacted + " + comment.getCreator().getLogin() + ":" + comment.getText();
        } else {
            return RETURN_DELETED_COMMENT_TEXT;
        }
    }

    @Override
    public String visitAssignmentStateChanged(User user, AssignmentState code) {
        return user.getLogin() + " assignment state set to: " + code.getDescription(false);
    }

    @Override
    public String visitSubscriptionMatched(Subscription subscription, User user) {
        // A null subscription yields a "No subscription matched" line naming the user instead of
        // failing.
        if (subscription == null) {
            return "No subscription matched for " + user.getLogin();
        }
        String submsg = subscription.getRole().getDisplayName() + " - ";
        // Only two kinds are told apart here: author subscriptions, and all others, which print
        // their quoted file pattern.
        if (subscription.isAuthorSubscription()) {
            submsg += subscription.getAuthor() != null ? subscription.getAuthor().getLogin() : AUTHOR_UNKNOWN;
        } else {
            submsg += "'" + subscription.getFilePattern() + "'";
        }
        // Example: role "Reviewer", pattern "*.java", user "u1" gives "subscription matched for
        // u1: Reviewer - '*.java'".
        return "subscription matched for " + user.getLogin() + ": " + submsg;
    }

    @Override
    public String visitSubscriptionGroupMatched(Subscription subscription, GroupDescription group) {
        if (subscription == null) {
            return "No subscription matched for " + group.getDisplayName();
        }
        String submsg = subscription.getRole().getDisplayName() + " - ";
        // Unlike the user variant, this goes through getSubscriptionDisplayName, which also names
        // group and template subscriptions.
        submsg += getSubscriptionDisplayName(subscription);
        return "subscription matched for " + group.getDisplayName() + ": " + submsg;
    }

    /**
     * Starts from the unknown-type placeholder and overwrites it as checks match, so a
     * subscription that fits none of the four kinds, or a null one, prints
     * SUBSCRIPTION_TYPE_UNKNOWN.
     */
    private String getSubscriptionDisplayName(Subscription subscription) {

        String subscriptionDisplayName = SUBSCRIPTION_TYPE_UNKNOWN;

        if (subscription == null) {
            return subscriptionDisplayName;
        }

        if (subscription.isAuthorSubscription()) {
            User author = subscription.getAuthor();
            subscriptionDisplayName = author != null ? author.getLogin() : AUTHOR_UNKNOWN;
        }
        // This chain is separate from the author check above, so when a subscription reports both
        // author and group, the group name replaces the author login.
        if (subscription.isGroupSubscription()) {
            GroupDescription group = subscription.getGroup();
            subscriptionDisplayName = group != null ? group.getDisplayName() : GROUP_UNKNOWN;
        } else if (subscription.isFileSubscription()) {
            subscriptionDisplayName =  "'" + subscription.getFilePattern() + "'";
        } else if (subscription.isTemplateSubscription()) {
            ReviewTemplate reviewTemplate = subscription.getTemplate();
            subscriptionDisplayName = reviewTemplate != null ? reviewTemplate.getDisplayName() : TEMPLATE_UNKNOWN;
        }

        return subscriptionDisplayName;
    }

    @Override
    public String visitParticipantUserRoleSet(User user, Role role, User actor) {
        // A null role means the user no longer has any role, which is reported as removal from the
        // review.
        if (role == null) {
            return user.getLogin() + " removed from review" + byUser(actor);
        } else {
            return "role of " + user.getLogin() + " set to " + role.getDisplayName() + byUser(actor);
        }
    }

    @Override
    public String visitPhaseChanged(Phase before, Phase after, User actor) {
        return "phase changed from " + before.getName() + " to " + after.getName() + byUser(actor);
    }

    @Override
    public String visitAttachmentAttached(User user) {
        return "blob attachment by " + user.getLogin();
    }

    @Override
    public String visitReviewRejected(User actor, String reason) {
        String msg = "review rejected by " + actor.getLogin();
        // isNotEmpty skips the clause for both a null and an empty reason.
        if (StringUtils.isNotEmpty(reason)) {
            msg += " because: '" + reason + "'";
        }
        return msg;
    }

    @Override
    public String visitDefectStateChanged(Defect defect, DefectState state, User actor) {
        // Placeholder kept when the defect no longer exists.
        String defectText = "(* deleted defect *)";
        if (defect != null) {
            // abbreviate caps the text at 20 characters, ellipsis included; a 30-character text
            // becomes its first 17 characters plus "...".
            defectText = "defect " + defect.getId() + " " + StringUtils.abbreviate(defect.getText(), 20);
        }
        return defectText + " marked " + state.getName() + byUser(actor);
    }

    @Override
    public String visitChangelistAdded(Changelist changelist, User actor) {
        if (changelist == null) {
            // With the changelist gone, its id comes from the event's ref1 id and the message
            // notes the removal.
            return "changelist id " + event.getRef1Id() + " added by " + actor.getLogin() + " (later removed)";
        } else {
            return "changelist id " + changelist.getId() + " (" + changelist.getFormattedIdentifier() + ") added by " + actor.getLogin();
        }
    }

    @Override
    public String visitChangelistRemoved(Changelist changelist, User actor) {
        if (changelist == null) {
            return "changelist id " + event.getRef1Id() + " removed by " + actor.getLogin();
        } else {
            return "changelist id " + changelist.getId() + " (" + changelist.getFormattedIdentifier() + ") removed by " + actor.getLogin();
        }
    }

    @Override
    public String visitParticipantReviewPoolRoleSet(Role role, GroupDescription group, User actor) {
        // A null group prints "(deleted)" in place of the quoted pool name.
        return "role of pool " + (group == null ? "(deleted)" : ("'" + group.getDisplayName() + "'")) + " set to "
                + (role != null ? role.getDisplayName() : null) + byUser(actor);
    }

    @Override
    public String visitReviewPoolTaken(Role role, GroupDescription group, User actor) {
        // A null group prints "deleted" and an empty guid, giving "'deleted' () and role ...".
        StringBuilder sb = new StringBuilder()
                .append("Review Pool assignment taken for group '")
                .append(group == null ? "deleted" : group.getDisplayName())
                .append("' (").append(group == null ? "" : group.getGuid()).append(") ")
                .append("and role ").append(role.getDisplayName())
                .append(byUser(actor));
        return sb.toString();

    }

    @Override
    public String visitChecklistAdded(Checklist checklist, User actor) {
        // A null actor means the checklist was added by workflow rather than by a user.
        if (actor == null) {
            return "checklist #" + checklist.getId() + " " + "\"" + checklist.getTitle() + "\" added by workflow";
        }
        return "checklist #" + checklist.getId() + " " + "\" " + checklist.getTitle() + "\" added " + byUser(actor);
    }

    @Override
    public String visitChecklistRemoved(Checklist checklist, User actor) {
        // Same null-actor rule as visitChecklistAdded.
        if (actor == null) {
            return "checklist #" + checklist.getId() + " " + "\"" + checklist.getTitle() + "\" removed by workflow";
        }
        return "checklist #" + checklist.getId() + " " + "\" " + checklist.getTitle() + "\" removed " + byUser(actor);
    }

    @Override
    public String visitReviewTemplateChange(ReviewTemplate newTemplate, ReviewTemplate prevTemplate, User actor) {
        return "Review template changed from " + prevTemplate.getDisplayName() + " (Template ID: " + prevTemplate.getId() +
                ") to " + newTemplate.getDisplayName() + " (Template ID: " + newTemplate.getId() + ")" + byUser(actor);
    }

    @Override
    public String visitCommentEdit(Comment comment, User actor) {
        return actor.getLogin() + " edited comment";
    }

    @Override
    public String visitCommentDelete(Conversation conversation, User actor) {
        return actor.getLogin() + " deleted comment from conversation " + conversation.getId();
    }

    @Override
    public String visitMovePin(Version version, Conversation conversation, User actor) {
        return "Pin for version id " + version.getId() + " conversion id " + conversation.getId() +
                " was moved by " + actor.getLogin();
    }

    @Override
    public String visitVersionDelete(Version version, User actor) {
        // A null version still gives a message, just with no id after "deleted version ".
        return actor.getLogin() + " deleted version " + (version == null ? "" : version.getId());
    }

    @Override
    public String visitVersionReviewedChanged(Version version, User actor) {
        // Looks up the actor's entry in the version's per-user state map, keyed by login, as it is
        // when the message is built. Anything other than REVIEWED, including a null version or a
        // missing entry, prints "unreviewed".
        VersionState versionState = version != null ? version.getUserVersionStateMap().get(actor.getLogin()) : null;
        String state = versionState == VersionState.REVIEWED ? "reviewed" : "unreviewed";
        return actor.getLogin() + " marked version as " + state + " " + (version == null ? "" : version.getId());
    }

    @Override
    public String visitCommentConvert(Comment comment, User actor) {
        return actor.getLogin() + " converted comment with id " + comment.getId() + " to defect";
    }

    @Override
    public String visitCommentAdd(Comment comment, User actor) {
        String commentText;
        // A null comment gets placeholder text in place of its id.
        if (comment != null) {
            commentText = "comment with id " + comment.getId();
        } else {
            commentText = "comment that was deleted from conversation";
        }
        return actor.getLogin() + " add " + commentText;
    }

    @Override
    public String visitPullRequestLink(Comment comment, User actor) {
        if (comment != null) {
            // Every "**" pair is removed from the stored text, so "**PR** linked" becomes "PR
            // linked".
            return comment.getText().replace("**", "");
        } else {
            return RETURN_DELETED_COMMENT_TEXT;
        }
    }

    @Override
    public String visitAllCommentsDefectsDelete(User actor, Review review) {
        // Example: actor "u1" and review 42 give "u1 deleted all comments/defects for Review 42".
        return String.format(DELETE_ALL_COMMENTS_DEFECTS, actor.getLogin(), review.getId());
    }

    private String byUser(User user) {
        // The leading space is part of the suffix so callers can append it directly; a null user
        // adds nothing.
        return user == null ? "" : " by " + user.getLogin();
    }
}
