/*
 * Runs the review state machine as a set of static operations. These cover phase transitions,
 * per-participant assignment states (finish, wait, reactivate), comments and defects with their
 * audit comments, participants and review pools, subscriptions, electronic signatures, copying
 * review materials and hiding files. Most mutating entry points first check for an engine
 * implementation proxy; when one is present they hand the whole operation to it and then refresh
 * the review and its assignments. Otherwise they check permission through the review's
 * whyIsNotAllowed methods, change and save objects, record review events, send notifications and
 * fire triggers. changeReviewPhase is the hub that many operations end in, and
 * checkForReviewComplete decides when a phase is done. The only shared state is three review-pool
 * lock settings read from system properties when the class loads.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.CustomFieldModifyRole;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewFileAction;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.impl.CustomFieldServerDMFactory;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSet;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSetFactory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.ccollab.datamodel.utils.CommentUtils;
import com.welvitro.ccollab.gwt.safehtml.ExtendedSafeHtmlUtils;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.impl.v7001.Collab7001DMConverter;
import com.welvitro.ccollab.statistic.WorkflowStatisticCollectionSystemService;
import com.welvitro.collections.Pair;
import com.welvitro.util.DateTimePatterns;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.utils.Hashing;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.mutable.MutableInt;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static class implementing a state machine for review objects.
 */
public final class Workflow {
    /**
     * Regex matched against a review pool group's title to lock that pool. assignmentChange and
     * assignmentRemove test length() > 0 before using it, so the default leaves every pool
     * unlocked.
     */
    private static final String REVIEWPOOL_LOCK_REGEX = System.getProperty("com.welvitro.reviewpools.lock.regex", "");
    /**
     * When true, assignmentChange skips the pool lock for role changes; assignmentRemove ignores
     * this flag. BooleanUtils.toBoolean turns a missing property into false.
     */
    private static final boolean REVIEWPOOL_LOCK_ALLOW_ROLE_CHANGE = BooleanUtils.toBoolean(System.getProperty("com.welvitro.reviewpools.lock.allowrolechange"));
    /**
     * System role names whose holders may still change or remove a locked pool. Entries are
     * lowercased here and role names are lowercased before lookup, so the match ignores case.
     * Entries are not trimmed, so a space after a comma stays part of the name.
     */
    private static final Set<String> REVIEWPOOL_LOCK_ROLES_ALLOWED_TO_MODIFY = new HashSet<String>(Arrays.asList(System.getProperty("com.welvitro.reviewpools.lock.rolesallowedtomodify", "").toLowerCase().split(",")));
    /**
     * Format for one removed-comment line. computeTextForRemovedComment fills it in order with the
     * comment text, its locator, the creator's display name and the formatted creation date.
     */
    public static final String COMMENT_REMOVED_TEXT = "Comment \"%s\" on %s from %s at %s was removed.";
    /**
     * Format for the overall comment that removeCommentsAndDefects writes when a file leaves the
     * review; its only argument is the file path.
     */
    public static final String FILE_REMOVED_TEXT = "File %s is not present in pull request anymore and removed from the review.";

    private static final Log LOG = LogFactory.getLog(Workflow.class);
    /**
     * hideFiles returns and logs this text when the engine refuses hiding for the user. The next
     * constant is returned when at least one requested file has a conversation.
     */
    private static final String FORBIDDEN_DUE_TO_ADMIN_SETTINGS = "Hiding files functionality is restricted due to the admin config settings";
    private static final String CANNOT_BE_HIDDEN = "You have selected files that have comments. Files with comments cannot be hidden.";
    /**
     * Changelist description that addURLs uses when the caller passes no upload comment.
     */
    private static final String DEFAULT_UPLOAD_COMMENT = "Attached URLs";

    private Workflow()
    {
    }

    /**
     * Moves a non-terminal review to CANCELLED after the review's own permission check. A denial
     * is logged as a warning and thrown as WorkflowPermissionException. A review already in a
     * terminal phase keeps its phase, but the page coordinate lock map is still cleared, so that
     * step runs on every call that passes the check.
     */
    public static void cancelReview(User actor, Review review) throws WorkflowException
    {
        Phase phase = review.getPhase();

        if (!phase.isTerminal()) {
            String whyCannotCancel = review.whyIsNotAllowedToCancelReview(actor);
            if (whyCannotCancel != null) {
                review.getEngine().getLog().warn("Review #" + review.getId() + " cannot be cancelled by " + actor.getDisplayName() + ": " + whyCannotCancel);
                throw new WorkflowPermissionException(actor.getDisplayName() + " does not have permission to cancel review " + review.getDisplayText(false) + ": " + whyCannotCancel);
            }

            changeReviewPhase(actor, review, Phase.CANCELLED);
        }
        // clear page coordinates lock table
        review.getEngine().clearPageCoordinateLockMap(review);
    }

    /**
     * Only a CANCELLED review can be un-cancelled, and the actor must pass the review's un-cancel
     * check; a denial is logged and thrown with the same long text.
     */
    public static void uncancelReview(User actor, Review review) throws WorkflowException
    {
        if (review.getPhase() != Phase.CANCELLED) {
            throw new WorkflowPermissionException(review.getDisplayText(false) + " is not currently canceled.");
        }

        String whyNotAllowed = review.whyIsNotAllowedToUncancelReview(actor);
        if (whyNotAllowed != null) {
            String longReason = actor.getDisplayName() + " does not have permission to un-cancel review " + review.getDisplayText(false) + ": " + whyNotAllowed;
            review.getEngine().getLog().warn(longReason);
            throw new WorkflowPermissionException(longReason);
        }

        // The target phase comes from the PHASE_CHANGED event before the latest one, read through
        // Phase.fromDbCode from its second reference id. For events [e1, e2, e3], e2 is read. With
        // fewer than two phase events, or when that event names CANCELLED, the review goes to
        // INSPECTING.
        Phase phase = Phase.INSPECTING;
        List<ReviewEvent> phaseChangeEvents = review.getReviewEvents().stream().
                filter(re -> EventType.PHASE_CHANGED.equals(re.getEventType())).
                collect(Collectors.toList());

        if (phaseChangeEvents.size() > 1) {
            ReviewEvent reviewEvent = phaseChangeEvents.get(phaseChangeEvents.size() - 2);
            phase = Phase.fromDbCode(reviewEvent.getRef2Id());
            if (phase == Phase.CANCELLED) {
                phase = Phase.INSPECTING;
            }
        }

        changeReviewPhase(actor, review, phase);
    }

    /**
     * Only COMPLETED reviews reopen, and always to INSPECTING. In changeReviewPhase, leaving
     * COMPLETED resets signatures when e-signatures are on and makes open to-dos defunct.
     */
    public static void reopenReview(User actor, Review review) throws WorkflowException
    {
        if (review.getPhase() != Phase.COMPLETED) {
            throw new WorkflowPermissionException(review.getDisplayText(false) + " is not currently complete.");
        }

        String whyNotAllowed = review.whyIsNotAllowedToReopenReview(actor);
        if (whyNotAllowed != null) {
            String longReason = actor.getDisplayName() + " does not have permission to re-open review " + review.getDisplayText(false) + ": " + whyNotAllowed;
            review.getEngine().getLog().warn(longReason);
            throw new WorkflowPermissionException(longReason);
        }

        changeReviewPhase(actor, review, Phase.INSPECTING);
    }

    /**
     * Returns quietly when the review is already rejected. review.reject records the reason first.
     * Its IllegalArgumentException and PermissionException become WorkflowException before the
     * phase changes, so a refused rejection leaves the phase as it was.
     */
    public static void rejectReview(User actor, Review review, String reason) throws WorkflowException
    {
        if (review.getPhase() == Phase.REJECTED) {
            return;
        }

        try {
            review.reject(actor, reason);
        } catch (IllegalArgumentException e) {
            throw new WorkflowException(e.getMessage());
        } catch (PermissionException e) {
            throw new WorkflowException(e);
        }

        changeReviewPhase(actor, review, Phase.REJECTED);

        // clear page coordinates lock table
        review.getEngine().clearPageCoordinateLockMap(review);
    }

    /**
     * Picks the per-user template for the COMPLETED notification, or null for none. Signers get
     * the signature request first. Authors always get a template: the list wait-for-signature one
     * when signatures are required, else an author variant chosen by checkin need and unread
     * state. Other roles get null unless their preference is NOTIFICATION_ALL, or
     * NOTIFICATION_MINIMAL while they are not the engine's current user.
     */
    private static NotificationTemplate.TemplateType getUserNotificationTypeForCompletePhase(Review review, Role userRole, User assignedUser,
                                                                                             boolean requiresCheckin, Boolean creatorHasUnread)
    {
        // A signature is needed only when the global e-signature switch is on and the review
        // itself requires one.
        boolean requiredElectronicSignature = review.getEngine().getSystemGlobals().getEnableESigs() && review.requiresSignature();

        if (requiredElectronicSignature && SystemGlobals.isRequiredToSign(review.getEngine(), userRole)) {
            return NotificationTemplate.TemplateType.USER_COMPLETE_SIGNATURE;
        }

        if (userRole.isAuthor()) {
            if (requiredElectronicSignature) {
                return NotificationTemplate.TemplateType.LIST_COMPLETE_CHECKIN_WAITFORSIGNATURE;
            }
            boolean hasUnread = userHasUnreadComments(review, assignedUser, creatorHasUnread);
            if (requiresCheckin) {
                return hasUnread ? NotificationTemplate.TemplateType.AUTHOR_COMPLETE_CHECKIN_UNREAD : NotificationTemplate.TemplateType.AUTHOR_COMPLETE_CHECKIN;
            } else {
                return hasUnread ? NotificationTemplate.TemplateType.AUTHOR_COMPLETE_NOCHECKIN_UNREAD : NotificationTemplate.TemplateType.AUTHOR_COMPLETE_NOCHECKIN;
            }
        } else {
            // do not send a notification if the user's notification preference doesn't ask for it
            if (assignedUser.getNotificationPreference() != User.NotificationLevel.NOTIFICATION_ALL &&
                    (assignedUser.getNotificationPreference() != User.NotificationLevel.NOTIFICATION_MINIMAL ||
                    assignedUser.equals(review.getEngine().getCurrentUser()))) {
                return null;
            }

            boolean hasUnread = userHasUnreadComments(review, assignedUser, creatorHasUnread);
            return hasUnread ? NotificationTemplate.TemplateType.USER_COMPLETE_UNREAD : NotificationTemplate.TemplateType.USER_COMPLETE;
        }
    }

    /**
     * && binds tighter than ?:, so the precomputed flag is used only for the creator and only when
     * it is non-null. In the signatory case changeReviewPhase leaves the flag null, and every
     * user, creator included, is asked through review.userHasUnreadComments.
     */
    private static boolean userHasUnreadComments(Review review, User user, Boolean creatorHasUnread) {
        return Objects.equal(user, review.getCreator()) && creatorHasUnread != null ? creatorHasUnread : review.userHasUnreadComments(user);
    }

    /**
     * Sends nothing when the chosen template is null, e.g. a non-author reviewer whose preference
     * asks for no messages.
     */
    private static void sendCompletePhaseUserNotification(Review review, User actor, Assignment assignment,
                                                          boolean requiresCheckin, Boolean creatorHasUnread)
    {
        User assignedUser = assignment.getUser();

        NotificationTemplate.TemplateType userNotificationType =
                getUserNotificationTypeForCompletePhase(review, assignment.getRole(), assignedUser, requiresCheckin, creatorHasUnread);

        if (userNotificationType != null) {
            NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                    review, null, userNotificationType);
        }
    }

    /**
     * Sends one REVIEW_POOL_PARTICIPANT_REQUIRED group notification per distinct pool group among
     * the unfilled pool slots. The set merges slots of the same group, so three open slots in one
     * group produce a single notification.
     */
    private static void notifyReviewPoolAssignments(Review review, User actor)
    {
        List<Assignment> reviewPoolAssignments = review.getUnassignedReviewPoolAssignments();
        if (!reviewPoolAssignments.isEmpty()) {
            Set<GroupDescription> groups = new HashSet<GroupDescription>();
            for (Assignment poolAssignment : reviewPoolAssignments) {
                groups.add(poolAssignment.getPoolGroup());
            }
            for (GroupDescription group : groups) {
                NotificationMessageFactory.sendGroupNotifications(review.getEngine(), actor, group, review, null, NotificationTemplate.TemplateType.REVIEW_POOL_PARTICIPANT_REQUIRED);
            }
        }
    }

    /**
     * Null review or phase, and a phase equal to the current one, are no-ops. With a proxy, the
     * proxy does all the work and local copies are refreshed. Locally the steps run in this order:
     * changing trigger, signature reset when leaving COMPLETED, phase stored with event and save,
     * per-phase assignment states and notifications, defunct to-dos when leaving COMPLETED,
     * saveAll, changed trigger, then activity for the actor.
     */
    public static void changeReviewPhase(User actor, Review review, Phase phase)
    {
        if (review == null || phase == null) {
            return;
        }

        Phase previousPhase = review.getPhase();
        if (previousPhase.equals(phase)) {
            // phase not changing, ignore
            return;
        }

        if (review.getEngine().getImplProxy() != null) {
            review.getEngine().getImplProxy().workflowChangeReviewPhase(actor, review, phase);
            refreshReviewItemsThatWorkflowCanChange(review);
            return;
        }

        // Trigger errors are logged as warnings and swallowed, so a failing trigger cannot block
        // the phase change.
        try {
            TriggerFactory.getTriggers().reviewPhaseChanging(review, previousPhase, phase, actor);
        } catch (Exception e) {
            review.getEngine().getLog().warn("Phase changing trigger threw an exception: ", e);
        }

        // Leaving COMPLETED with e-signatures on voids earlier signatures. Every signer goes back
        // to UNSIGNED, and the open signing to-do, if any, is made defunct, so a later completion
        // asks for fresh signatures.
        if (previousPhase == Phase.COMPLETED && review.getEngine().getSystemGlobals().getEnableESigs()) {
            for (Assignment assignment : review.getUserAssignments()) {
                if (SystemGlobals.isRequiredToSign(review.getEngine(), assignment.getRole())) {
                    assignment.setSignatureStatus(SignatureStatus.UNSIGNED);
                    assignment.save();
                }
            }

            Todo todo = SmartBearUtils.getFirstObject(review.getEngine().todoFind(null, review, Todo.Status.OPEN, Todo.Action.SIGN_REVIEWED_MATERIALS, 1));
            if (todo != null) {
                todo.markDefunct();
                todo.save();
            }
        }

        // The new phase, its change date and the PHASE_CHANGED event are saved before any
        // assignment or notification work. The per-phase code below and the templates it sends
        // therefore already see the new phase.
        review.setPhase(phase);
        review.setLastPhaseChangeDate(UtcDateUtils.UTC());
        review.getEngine().reviewEventCreate(review, EventType.PHASE_CHANGED, previousPhase, phase, actor);
        review.save(true);


        // Planning restarts every user assignment at NEW, then tells the creator and the
        // notification list to continue planning.
        if (phase == Phase.PLANNING) {
            for (Assignment assignment : review.getUserAssignments()) {
                assignment.setState(AssignmentState.NEW);
                assignment.save();
            }

            NotificationMessageFactory.sendNotifications(review.getEngine(), actor, review.getCreator(),
                    review, null, NotificationTemplate.TemplateType.AUTHOR_CONTINUE_PLANNING);
            NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null,
                    review, null, NotificationTemplate.TemplateType.LIST_CONTINUE_PLANNING);
        } else if (phase == Phase.ANNOTATING) {
            // Participants go through a set, so a user with several assignments gets one start
            // notice; the actor gets none. Review-pool groups are notified afterwards.
            List<Assignment> assignments = review.getUserAssignments();
            Set<User> participants = new HashSet<User>(assignments.size());
            for (Assignment assignment : assignments) {
                participants.add(assignment.getUser());
            }
            for (User user : participants) {
                if (!Objects.equal(actor, user)) {
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, user,
                            review, null, NotificationTemplate.TemplateType.USER_ANNOTATING_START);
                }
            }
            NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null,
                    review, null, NotificationTemplate.TemplateType.LIST_ANNOTATING_START);

            notifyReviewPoolAssignments(review, actor);
        } else if (phase == Phase.INSPECTING) {
            // Find the actor's role (if any).
            Assignment actorAssignment = review.getAssignmentForUser(actor);
            // Stays null when the actor is null (as for automatic transitions) or has no
            // assignment; wantsInvitedBackOnCommentBy below then receives null.
            Role actorRole;
            if (actorAssignment != null) {
                actorRole = actorAssignment.getRole();
            } else {
                actorRole = null;
            }

            // Check each assignment and email/move participants as needed.
            List<Assignment> assignments = review.getUserAssignments();
            for (Assignment assignment : assignments) {
                AssignmentState actionCode = assignment.getState();
                User assignedUser = assignment.getUser();

                final boolean isActor = ObjectUtils.equals(actor, assignedUser);

                // Authors enter this branch when passive, when someone else moved the review, or
                // when they moved it themselves out of planning or annotating. An active author
                // who moves the review on from another phase falls through to the state-based
                // branches below.
                if (assignment.getRole().isPassiveAuthor() || (assignment.getRole().isAuthor() && !isActor)
                        || (assignment.getRole().isAuthor() && previousPhase.isPreInspection())) {
                    // useWaiting becomes true for the actor, when coming from pre-inspection or
                    // REWORK, or for a passive author with no unread comments. Otherwise the
                    // author becomes ACTIVE and is always notified.
                    boolean useWaiting = false;
                    boolean sendNotification = false;
                    if (isActor) {
                        // An author moving the review himself is left waiting.
                        useWaiting = true;
                    } else if (previousPhase.isPreInspection() || previousPhase == Phase.REWORK) {
                        useWaiting = true;
                    } else if (assignment.getRole().isPassiveAuthor()) {
                        // if there are not unread conversations - then leave passive author waiting for any activity.
                        if (!review.userHasUnreadComments(assignment.getUser())) {
                            useWaiting = true;
                        }
                    }

                    if (useWaiting) {
                        // The wait state defaults to the assigned user's send-to preference, but
                        // the actor's wait preference replaces it whenever an actor exists. Only
                        // actor-less transitions use the assignee's own preference.
                        AssignmentState defaultState = assignedUser.getNotificationPreferenceSendTo().getActivityType().getAssignmentWaitState();
                        if (actor != null) {
                            ActivityType activityType = actor.getNotificationPreferenceWait().getActivityType();
                            defaultState = activityType.getAssignmentWaitState();
                        }
                        assignment.setState(defaultState);
                        // A waiting author is notified only when the preference is
                        // NOTIFICATION_ALL or NOTIFICATION_MINIMAL.
                        User.NotificationLevel notif_pref = assignedUser.getNotificationPreference();
                        if (isActor && notif_pref == User.NotificationLevel.NOTIFICATION_ALL) {
                            sendNotification = true;
                        } else if (notif_pref == User.NotificationLevel.NOTIFICATION_ALL || notif_pref == User.NotificationLevel.NOTIFICATION_MINIMAL) {
                            sendNotification = true;
                        }
                    } else {
                        assignment.setState(AssignmentState.ACTIVE);
                        sendNotification = true;
                    }

                    if (sendNotification) {
                        // Coming back from COMPLETED uses the resume template; any other previous
                        // phase uses the author inspection template.
                        NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                                review, null, previousPhase == Phase.COMPLETED ? NotificationTemplate.TemplateType.USER_INSPECTION_RESUME :
                                NotificationTemplate.TemplateType.AUTHOR_INSPECTION);
                    }
                } else if (actionCode.equals(AssignmentState.ACTIVE)) {
                    // Already ACTIVE reviewers get resume notices. continue skips the save at the
                    // end of the loop body, since their state did not change.
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                            review, null, NotificationTemplate.TemplateType.USER_INSPECTION_RESUME);
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null, review, null, NotificationTemplate.TemplateType.LIST_INSPECTION_RESUME);
                    continue;
                } else if (actionCode.equals(AssignmentState.NEW)) {
                    // NEW reviewers, e.g. added during planning, become ACTIVE and get start
                    // notices.
                    assignment.setState(AssignmentState.ACTIVE);
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                            review, null, NotificationTemplate.TemplateType.USER_INSPECTION_START);
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null, review, null, NotificationTemplate.TemplateType.LIST_INSPECTION_START);
                } else if (assignment.wantsInvitedBackOnCommentBy(actorRole) || isActor) {
                    // A reviewer in another state who wants to be invited back by the actor's
                    // role, or who is the actor, is notified and reactivated.
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                            review, null, NotificationTemplate.TemplateType.USER_INSPECTION_RESUME);
                    assignment.setState(AssignmentState.ACTIVE);
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null, review, null, NotificationTemplate.TemplateType.LIST_INSPECTION_RESUME);
                } else if (actionCode.isWaiting()) {
                    // Other waiting reviewers are reactivated without a notice; finished ones not
                    // matched above keep their state.
                    assignment.setState(AssignmentState.ACTIVE);
                }
                assignment.save();
            }

            // If there are no active finishers, or the review comes from a terminal phase,
            // make all required finishers ACTIVE.
            boolean foundActiveFinisher = false;
            // Ensures someone can still move the review on. If every required finisher is already
            // finished, or the review comes back from a terminal phase, all required finishers are
            // made ACTIVE.
            for (Assignment assignment : assignments) {
                if (assignment.getRole().isRequiredToFinishReviews() && !assignment.getState().isFinished()) {
                    foundActiveFinisher = true;
                    break;
                }
            }
            if (!foundActiveFinisher || previousPhase.isTerminal()) {
                for (Assignment assignment : assignments) {
                    if (assignment.getRole().isRequiredToFinishReviews()) {
                        assignment.setState(AssignmentState.ACTIVE);
                        assignment.save();
                    }
                }
            }

            // Additionally, send notifications to pool assignments
            notifyReviewPoolAssignments(review, actor);
        } else if (phase == Phase.REWORK) {
            // Authors become active, all other participants wait
            List<Assignment> assignments = review.getUserAssignments();
            // Rework makes every author ACTIVE and sends the author and list rework notices. The
            // list notice goes out once per author assignment.
            for (Assignment assignment : assignments) {
                User assignedUser = assignment.getUser();

                if (assignment.getRole().isAuthor()) {
                    // Send email to the author about finishing the rework
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                            review, null, NotificationTemplate.TemplateType.AUTHOR_REWORK);
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null,
                            review, null, NotificationTemplate.TemplateType.LIST_REWORK);

                    // Author is active in this phase
                    assignment.setState(AssignmentState.ACTIVE);
                    assignment.save();
                } else {
                    // Send email to the user about starting the rework
                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                            review, null, NotificationTemplate.TemplateType.USER_REWORK);

                    // User is set to wait according to his notification preference
                    ActivityType activityType = assignedUser.getNotificationPreferenceSendTo().getActivityType();
                    // Non-authors wait according to their send-to preference and fall back to
                    // WAITING_FOR_ANY when it names no activity type.
                    AssignmentState assignmentWaitingState;
                    if (activityType == null) {
                        assignmentWaitingState = AssignmentState.WAITING_FOR_ANY;
                    } else {
                        assignmentWaitingState = activityType.getAssignmentWaitState();
                    }

                    assignment.setState(assignmentWaitingState);
                    assignment.save();
                }
            }

        } else if (phase == Phase.COMPLETED) {
            // The completion is recorded for statistics before any notification or state change.
            WorkflowStatisticCollectionSystemService.registerReviewCompletedEvent(review);
            List<Assignment> assignments = review.getUserAssignments();

            // If electronic signatures are enabled and at least 1 assignment has a 'signatory' role,
            // a signing action item is created.
            boolean hasSignatory = false;
            // hasSignatory is true only when e-signatures are on and at least one assignment holds
            // a role that must sign. In that case a SIGN_REVIEWED_MATERIALS to-do is created and
            // the list hears that signatures are pending.
            boolean eSigsEnabled = review.getEngine().getSystemGlobals().getEnableESigs();
            if (eSigsEnabled) {
                for (Assignment assignment : assignments) {
                    if (SystemGlobals.isRequiredToSign(review.getEngine(), assignment.getRole())) {
                        hasSignatory = true;
                        break;
                    }
                }
            }

            NotificationTemplate.TemplateType listNotifType;
            boolean requiresCheckin = review.requiresCheckin();
            // Stays null in the signatory case, so the per-user choice falls back to asking the
            // review about unread comments.
            Boolean creatorHasUnread = null;

            if (hasSignatory) {
                listNotifType = NotificationTemplate.TemplateType.LIST_COMPLETE_CHECKIN_WAITFORSIGNATURE;
                review.getEngine().todoCreate(null, Todo.Action.SIGN_REVIEWED_MATERIALS, review);
            } else {
                // Without signers, the list template is one of four variants chosen by checkin
                // requirement and the creator's unread state. For example, checkin required with
                // unread comments gives LIST_COMPLETE_CHECKIN_UNREAD.
                creatorHasUnread = review.userHasUnreadComments(review.getCreator());
                if (requiresCheckin) {
                    listNotifType = creatorHasUnread ? NotificationTemplate.TemplateType.LIST_COMPLETE_CHECKIN_UNREAD : NotificationTemplate.TemplateType.LIST_COMPLETE_CHECKIN;
                } else {
                    listNotifType = creatorHasUnread ? NotificationTemplate.TemplateType.LIST_COMPLETE_NOCHECKIN_UNREAD : NotificationTemplate.TemplateType.LIST_COMPLETE_NOCHECKIN;
                }
            }
            NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null,
                    review, null, listNotifType);

            // Every assignment gets its per-user template. Authors also move to COMPLETED and,
            // when checkin is required and the global setting asks for it, get a commit to-do.
            // Non-author states stay as they were.
            for (Assignment assignment : assignments) {
                sendCompletePhaseUserNotification(review, actor, assignment, requiresCheckin, creatorHasUnread);

                if (assignment.getRole().isAuthor()) {
                    assignment.setState(AssignmentState.COMPLETED);

                    if (requiresCheckin && review.getEngine().getSystemGlobals().getCreateReviewCommitActionItem()) {
                        review.getEngine().todoCreate(assignment.getUser(), Todo.Action.COMMIT_REVIEWED_MATERIALS, review);
                    }
                }
            }

            // clear page coordinates lock table
            review.getEngine().clearPageCoordinateLockMap(review);
        } else if (phase.isFail()) {
            // Cancel and reject notify each participant and the list, except when the review is
            // leaving PLANNING. The template is chosen by whether the target is CANCELLED.
            List<Assignment> assignments = review.getUserAssignments();
            for (Assignment assignment : assignments) {
                if (previousPhase != Phase.PLANNING) {
                    User assignedUser = assignment.getUser();

                    NotificationMessageFactory.sendNotifications(review.getEngine(), actor, assignedUser,
                            review, null, phase == Phase.CANCELLED ? NotificationTemplate.TemplateType.USER_CANCEL :
                            NotificationTemplate.TemplateType.USER_REJECT);
                }
            }

            if (previousPhase != Phase.PLANNING) {
                NotificationMessageFactory.sendNotifications(review.getEngine(), actor, null,
                        review, null, phase == Phase.CANCELLED ? NotificationTemplate.TemplateType.LIST_CANCEL : NotificationTemplate.TemplateType.LIST_REJECT);
            }
        }

        if (previousPhase == Phase.COMPLETED) {
            // If moving away from complete, make sure there are no outstanding to-dos
            List<Todo> signatureTodos = review.getEngine().todoFind(null, review, Todo.Status.OPEN, null, 1000);
            for (Todo todo : signatureTodos) {
                todo.markDefunct();
            }
        }

        // One save covers everything changed above, including assignment states set without an
        // explicit save and the defunct to-dos.
        review.getEngine().saveAll();

        try {
            TriggerFactory.getTriggers().reviewPhaseChanged(review, previousPhase, phase, actor);
        } catch (Exception e) {
            review.getEngine().getLog().warn("Phase changed trigger threw an exception.", e);
        }

        // The source passed is null, so updateUserActivity returns at once and only the milestone
        // activity is recorded.
        applyReviewActivity(review, actor, null);
    }

    /**
     * Finds or creates the review-level conversation that holds overall comments; signature,
     * checklist, file and pull-request audit comments go there.
     */
    private static Conversation getReviewOverallConversation(Review review) {
        return review.getEngine().conversationFindOrCreate(review, null, OverallLocator.INSTANCE);
    }

    /**
     * Per-version conversation on the annotation locator, used for file annotations.
     */
    private static Conversation getAnnotationConversation(Review review, Version version) {
        return review.getEngine().conversationFindOrCreate(review, version, AnnotationLocator.INSTANCE);
    }

    /**
     * A conversation id of zero or less means the object belongs to no conversation, and null is
     * returned without a lookup.
     */
    private static <V extends VersionLocatableEngineObjectBase<?, ?>> Conversation getConversationFromVersionLocatableObject(V obj) {
        Conversation conversation = null;
        if (obj.getConversationId() > 0) {
            conversation = obj.getEngine().loadEngineObjectById(Conversation.class, obj.getConversationId());
        }
        return conversation;
    }

    /**
     * Adds the changelist with subscription matching on added files turned on.
     */
    static void doChangelistAdded(Review review, User actor, Changelist changelist) {
        doChangelistAdded(review, actor, changelist, true);
    }

    /**
     * Failed phases are ignored with a warning. Subscriptions matching the added paths are applied
     * first, so new participants exist before the notices below. A COMPLETED review goes back to
     * INSPECTING and stops there. In INSPECTING or REWORK, an overall FILE_UPLOAD comment lists
     * the changed paths, and assignees waiting for files from the actor's role are notified and
     * reactivated.
     */
    static void doChangelistAdded(Review review, User actor, Changelist changelist, boolean copySubscriptions) {
        Engine engine = review.getEngine();
        Phase phase = review.getPhase();
        if (phase.isFail()) {
            review.getLog().warn("Files added to " + review + " in phase " + phase + "; " +
                    "shouldn't get here; ignoring in Workflow.filesAdded()");
            return;
        }

        // Search for possible subscriptions.
        if (copySubscriptions) {
            applySubscriptions(review, engine.findSubscriptionsByFilesAdded(changelist.getFilePaths(), review));
        }

        if (phase == Phase.COMPLETED) {
            changeReviewPhase(actor, review, Phase.INSPECTING);
            return;
        }

        // Stick a new comment on the overall review conversation about either updated or new files in this
        // changelist
        if (phase == Phase.REWORK || phase == Phase.INSPECTING) {
            // No upload comment when no content changed. Also none for a single version whose
            // previous version has another path, i.e. a pure rename. A single version with no
            // previous version, or with the same path, still gets the comment.
            List<String> updatedPaths = getUpdatedFilePaths(review, changelist);
            List<Version> versions = changelist.getVersions();
            // skip a single renamed version
            if (!SmartBearUtils.isEmpty(updatedPaths) && (versions.size() != 1 ||
                    versions.get(0).getPreviousVersion() == null
                    || Objects.equal(versions.get(0).getFilePath(), versions.get(0).getPreviousVersion().getFilePath()))) {
                review.getEngine().commentCreate(review, actor, null, OverallLocator.INSTANCE,
                        CommentType.FILE_UPLOAD, CommentType.FILE_UPLOAD.accept(new CommentTextFactory(actor, null, review, null,
                                null, null, updatedPaths, changelist)), getReviewOverallConversation(review));
            }
        }

        // Planning and annotating stop here, after the subscription step; only INSPECTING and
        // REWORK go on to notify waiting assignees.
        if (!(phase == Phase.INSPECTING || phase == Phase.REWORK)) {
            // Not in phase "Files added"
            review.getLog().debug("Files added to " + review + " in phase " + phase +
                    "; ignoring in Workflow.filesAdded()");
            return;
        }

        // Find actor's role (may be null)
        Assignment actorAssignment = review.getAssignmentForUser(actor);
        Role actorRole;
        if (actorAssignment != null) {
            actorRole = actorAssignment.getRole();
        } else {
            actorRole = null;
        }

        // Send NEWFILES Notifications to all waiting users.
        List<Assignment> assignments = review.getUserAssignments();
        // The actor is skipped. Another assignee is reactivated and notified only when
        // isWaitingForFilesFrom accepts the actor's role, which is null when the actor has no
        // assignment.
        for (Assignment assignment : assignments) {
            Role assignedRole = assignment.getRole();
            User assignedUser = assignment.getUser();
            if (assignedUser.equals(actor)) {
                continue;
            }

            if (assignment.isWaitingForFilesFrom(actorRole)) {
                NotificationMessageFactory.sendNotifications(engine, actor, assignedUser, review, assignedRole, NotificationTemplate.TemplateType.USER_NEWFILES);
                assignment.setState(AssignmentState.ACTIVE);
                assignment.save();
            }
        }

        // The list notice goes out even when no assignee was waiting.
        NotificationMessageFactory.sendNotifications(engine, actor, null, review, null, NotificationTemplate.TemplateType.LIST_NEWFILES);
    }

    /**
     * Mirror of doChangelistAdded for removal, without subscriptions or reactivation. A COMPLETED
     * review returns to INSPECTING; in INSPECTING or REWORK an overall FILES_REMOVED comment lists
     * the affected paths.
     */
    static void doChangelistRemoved(Review review, User actor, Changelist changelist) {
        Phase phase = review.getPhase();
        if (phase.isFail()) {
            review.getLog().warn("Files removed from " + review + " in phase " + phase + "; " +
                    "shouldn't get here; ignoring in Workflow.doChangelistRemoved()");
            return;
        }

        if (phase == Phase.COMPLETED) {
            changeReviewPhase(actor, review, Phase.INSPECTING);
            return;
        }

        if (phase == Phase.REWORK || phase == Phase.INSPECTING) {
            List<String> updatedPaths = getUpdatedFilePaths(review, changelist);
            if (!SmartBearUtils.isEmpty(updatedPaths)) {
                review.getEngine().commentCreate(review, actor, null, OverallLocator.INSTANCE, CommentType.FILES_REMOVED,
                        CommentType.FILES_REMOVED.accept(new CommentTextFactory(actor, null, review, null, null, null,
                                updatedPaths, changelist)), getReviewOverallConversation(review));
            }
        }

        if (!(phase == Phase.INSPECTING)) {
            // Not in phase "Files removed"
            review.getLog().debug("Files removed from " + review + " in phase " + phase + "; ignoring in Workflow.doChangelistRemoved()");
            return;
        }
    }

    // return list of filepath where file content has changed
    static List<String> getUpdatedFilePaths(Review review, Changelist changelist) {
        // A path counts when the review has no earlier upload of that file or its MD5 differs;
        // ObjectUtils.equals treats two null hashes as equal. Re-uploading a.txt unchanged and
        // b.txt edited returns only b.txt.
        List<Version> newVersions = changelist.getVersions();
        ArrayList<String> pathsWithChanges = new ArrayList<String>(newVersions.size());
        for (Version version : newVersions) {
            Version previouslyUploadedVersion = review.getPreviouslyUploadedVersion(version, true, true);
            if (previouslyUploadedVersion == null || !ObjectUtils.equals(previouslyUploadedVersion.getContentMD5(),
                    version.getContentMD5())) {
                pathsWithChanges.add(version.getFilePath());
            }
        }
        return pathsWithChanges;
    }

    /**
     * Constraints are first checked counting unfilled pool slots; a violation there, or a reason
     * from whyIsNotAllowedToFinishPreinspection, throws. They are then checked with real users
     * only. From PLANNING, a violation means pool slots are still open, so the review goes to
     * ANNOTATING. Without a violation, a PLANNING review must also pass the ANNOTATING-specific
     * check, and then the review goes to INSPECTING. From ANNOTATING a violation throws.
     */
    public static void finishPlanningPhase(User actor, Review review)
    {
        // A null review is rejected with a WorkflowException before any check.
        if (review == null) {
            throw new WorkflowException("Attempting to begin inspection of null Review");
        }

        // Require all role participant requirements to be met before inspections can begin.
        // Reviewer number constraints are separate from whether custom fields have been filled out
        // as indicated by whyIsNotAllowedToFinishPreinspection() method call.
        ParticipantConstraintViolation violation = SmartBearUtils.getFirstObject(verifyParticipantContraints(review, true));
        if (violation != null) {
            throw new WorkflowException(violation.getMessage());
        }

        String whyNot = review.whyIsNotAllowedToFinishPreinspection(actor);
        if (whyNot != null) {
            throw new WorkflowException(whyNot);
        }

        // If the participant constraints are only met when counting unassigned review pools,
        // a planning review goes to ANNOTATING instead of INSPECTING.
        violation = SmartBearUtils.getFirstObject(verifyParticipantContraints(review, false));

        if (review.getPhase() == Phase.PLANNING && violation != null) {
            changeReviewPhase(actor, review, Phase.ANNOTATING);
        } else {
            if (violation != null) {
                throw new WorkflowException(violation.getMessage());
            }

            if (review.getPhase() == Phase.PLANNING) {
                whyNot = review.whyIsNotAllowedToFinishPreinspection(actor, Phase.ANNOTATING);
                if (whyNot != null) {
                    throw new WorkflowException(whyNot);
                }
            }
            changeReviewPhase(actor, review, Phase.INSPECTING);
        }

    }

    // Finish Review until File|Author|Any Activity or Poke

    public static void finishReview(Assignment assignment, ActivityType untilActivity) {
        finishReview(assignment, untilActivity, null);
    }

    /**
     * defaultSentTo selects the state actually stored on the assignment and defaults to
     * untilActivity. untilActivity selects the proxy call and the state passed to the finish
     * permission check. When the review has open defects, the REWORKED_ variants of both states
     * are used instead of the FINISHED_ ones.
     */
    public static void finishReview(Assignment assignment, ActivityType untilActivity, ActivityType defaultSentTo) {
        try {
            // The default is filled before the null check, so a null untilActivity leaves both
            // null and the check below throws.
            if (defaultSentTo == null) {
                defaultSentTo = untilActivity;
            }
            if (assignment == null || untilActivity == null) {
                throw new WorkflowException("finishReview called with null assignment:" + assignment + " or activity: " + untilActivity);
            }

            Engine engine = assignment.getEngine();
            Review review = assignment.getReview();

            // For roles that must read all comments, File becomes Any in untilActivity only;
            // defaultSentTo was set above and keeps its value.
            if(ActivityType.File.equals(untilActivity) && assignment.getRole().forcedToReadAllComments()) {
                untilActivity = ActivityType.Any;
            }

            // With open defects the user ends up "REWORKED" instead of "FINISHED".
            AssignmentState finishState;
            AssignmentState defaultSentToState;
            if (review.hasOpenDefects()) {
                finishState = untilActivity.getAssignmentReworkState();
                defaultSentToState = defaultSentTo.getAssignmentReworkState();
            } else {
                finishState = untilActivity.getAssignmentFinishState();
                defaultSentToState = defaultSentTo.getAssignmentFinishState();
            }

            // The proxy gets one of four calls chosen by the finish state; the finished and
            // reworked variants of a kind map to the same call.
            if (engine.getImplProxy() != null) {
                // Local & network client implementation delegation pattern
                if (finishState.equals(AssignmentState.FINISHED_UNTIL_ANY)
                        || finishState.equals(AssignmentState.REWORKED_UNTIL_ANY)) {
                    engine.getImplProxy().workflowFinishReviewUntilAnyActivity(assignment);
                } else if (finishState.equals(AssignmentState.FINISHED_UNTIL_AUTHOR)
                           || finishState.equals(AssignmentState.REWORKED_UNTIL_AUTHOR)) {
                    engine.getImplProxy().workflowFinishReviewUntilAuthorActivity(assignment);
                } else if (finishState.equals(AssignmentState.FINISHED_UNTIL_FILES)
                           || finishState.equals(AssignmentState.REWORKED_UNTIL_FILES)) {
                    engine.getImplProxy().workflowFinishReviewUntilFileActivity(assignment);
                } else if (finishState.equals(AssignmentState.FINISHED_UNTIL_POKE)
                           || finishState.equals(AssignmentState.REWORKED_UNTIL_POKE)) {
                    engine.getImplProxy().workflowFinishReviewUntilPoked(assignment);
                }
                refreshReviewItemsThatWorkflowCanChange(review);
                return;
            }

            // Activity is recorded before the phase checks, so it counts even when the call later
            // returns early or throws.
            applyReviewActivity(review, assignment.getUser(), "finish review");

            // Inside pre-inspection phase (plan or annotating) a call to finish review effectively means
            // we are done with the preinspection phase.
            if (review.getPhase().isPreInspection()) {
                finishPlanningPhase(assignment.getUser(), review);
                return;
            }

            if (review.getPhase().isTerminal()) {
                // The phase may have changed under us, e.g.:
                //      - one reviewer inside a resumable email starts finishing the review, while somebody
                //        else cancels it
                //      - automated approval process acts on the review while somebody else clicks the finish button
                return;    // nothing to do in this case
            } else {
                // In rework, finishing moves the review back to inspecting if the user is allowed to finish.
                if (review.getPhase() == Phase.REWORK) {
                    // In REWORK, finishing stores nothing on the assignment. If the user may
                    // finish, the review goes straight to INSPECTING; otherwise the call does
                    // nothing.
                    if (review.isAllowedToFinishReview(assignment.getUser())) {
                        changeReviewPhase(assignment.getUser(), review, Phase.INSPECTING);
                    }
                    return;
                }

                // Outside of rework phase, check whether the user may finish.
                Review.ReasonNotAllowedToFinishReview finishReason = review.whyIsNotAllowedToFinishReview(assignment.getUser(), finishState);
                if (finishReason != null) {
                    throw new WorkflowException(finishReason.getReasonText(review.getEngine().getSystemGlobals()));
                }
            }

            // Read before the new state is saved. Finishing an assignment that was already
            // finished or reworked only changes which activity it waits for, and skips the
            // completion check and reactivation below.
            boolean wasFinished = assignment.isFinished() || assignment.isReworked();

            assignment.setState(defaultSentToState);
            assignment.save();

            if (wasFinished) {
                return;
            }

            // See if the review phase is finished after the state changes.
            checkForReviewComplete(review);

            // if all remaining participants are waiting then make them active again
            if (review.getPhase() == Phase.INSPECTING) {
                // Reached only when the completion check above left the review in INSPECTING
                // rather than moving it to REWORK or COMPLETED.
                activateIfAllWaiting(review, assignment.getUser());
            }
        } catch (DataModelException dme) {
            // Engine DataModelExceptions are wrapped so callers only see WorkflowException.
            throw new WorkflowException(dme);
        }
    }

    /**
     * Signs a COMPLETED review for this assignment. E-signatures must be enabled, the assignment
     * must not already be SIGNED, and its role must be required to sign. The SIGNED comment goes
     * to the overall conversation before the status is saved. updateReviewSignatureStatus then
     * reacts to the review's combined signature status.
     */
    public static void signReview(Assignment assignment)
    {
        try {
            if (assignment == null) {
                throw new IllegalArgumentException("signReview called with null assignment.");
            }

            Engine engine = assignment.getEngine();

            if (!engine.getSystemGlobals().getEnableESigs()) {
                throw new WorkflowException("Cannot sign this Review because Electronic Signatures are not enabled");
            }

            Review review = assignment.getReview();
            // Activity is recorded before the phase, status and role checks, so a refused signing
            // still counts as activity.
            applyReviewActivity(review, assignment.getUser(), "sign review");

            if (review.getPhase() != Phase.COMPLETED) {
                throw new WorkflowException("Cannot sign this Review because the Review is not Completed");
            }

            if (assignment.getSignatureStatus() == SignatureStatus.SIGNED) {
                throw new WorkflowException("Cannot sign this Review because the signature request was already signed");
            }

            if (!SystemGlobals.isRequiredToSign(engine, assignment.getRole())) {
                throw new WorkflowException("Cannot sign this Review because the your role is not allowed to sign reviews");
            }


            addCommentSigned(review, assignment.getUser());

            assignment.setSignatureStatus(SignatureStatus.SIGNED);
            assignment.save();

            updateReviewSignatureStatus(review);

        } catch (DataModelException dme) {
            throw new WorkflowException(dme);
        }

    }

    /**
     * Uses the same checks as signReview, but refuses only an assignment that already DECLINED, so
     * a SIGNED assignment can still decline. The user's text becomes a DECLINED_TO_SIGN comment on
     * the overall conversation.
     */
    public static void declineReviewSignOff(Assignment assignment, String commentText)
    {
        try {
            if (assignment == null) {
                throw new IllegalArgumentException("declineReviewSignOff called with null assignment.");
            }

            Engine engine = assignment.getEngine();

            if (!engine.getSystemGlobals().getEnableESigs()) {
                throw new WorkflowException("Cannot sign this Review because Electronic Signatures are not enabled");
            }

            Review review = assignment.getReview();
            applyReviewActivity(review, assignment.getUser(), "decline sign review");

            if (review.getPhase() != Phase.COMPLETED) {
                throw new WorkflowException("Cannot decline signing this Review because the Review is not Completed");
            }

            // Only a repeated decline is refused here; UNSIGNED and SIGNED both pass on to the
            // role check.
            if (assignment.getSignatureStatus() == SignatureStatus.DECLINED) {
                throw new WorkflowException("Cannot decline signing this Review because the signature request was already declined");
            }

            if (!SystemGlobals.isRequiredToSign(engine, assignment.getRole())) {
                throw new WorkflowException("Cannot decline signing this Review because the your role is not allowed to sign reviews");
            }


            addCommentDeclinedToSign(review, assignment.getUser(), commentText);

            assignment.setSignatureStatus(SignatureStatus.DECLINED);
            assignment.save();

            updateReviewSignatureStatus(review);

        } catch (DataModelException dme) {
            throw new WorkflowException(dme);
        }

    }

    /**
     * With a proxy, the call matching the wait state runs and local objects are refreshed. Locally
     * the review must allow the user to wait; a reason throws. Then other participants are woken
     * if everybody would be waiting, activity is recorded, and the assignment gets the wait state.
     */
    public static void waitForResponse(Assignment assignment, ActivityType untilActivity)
    {
        if (assignment == null || untilActivity == null) {
            throw new WorkflowException("Invalid Args to waitForResponse()");
        }
        AssignmentState waitState = untilActivity.getAssignmentWaitState();
        Engine engine = assignment.getEngine();

        if (engine.getImplProxy() != null) {
            // Local & network client implementation delegation pattern
            if (waitState.equals(AssignmentState.WAITING_FOR_ANY)) {
                engine.getImplProxy().workflowWaitForAnyActivity(assignment);
            } else if (waitState.equals(AssignmentState.WAITING_FOR_AUTHOR)) {
                engine.getImplProxy().workflowWaitForAuthorActivity(assignment);
            } else if (waitState.equals(AssignmentState.WAITING_FOR_FILES)) {
                engine.getImplProxy().workflowWaitForFileActivity(assignment);
            } else if (waitState.equals(AssignmentState.WAITING_FOR_POKE)) {
                engine.getImplProxy().workflowWaitForPoke(assignment);
            }
            refreshReviewItemsThatWorkflowCanChange(assignment.getReview());
            return;
        }

        Review review = assignment.getReview();
        User user = assignment.getUser();

        // The reason object turns into user-facing text through the system globals.
        Review.ReasonNotAllowedToWaitOnReview reasonNot = review.whyIsNotAllowedToWaitOnReview(user);

        if (reasonNot != null) {
            throw new WorkflowException(reasonNot.getReasonText(review.getEngine().getSystemGlobals()));
        }

        // if all other users are waiting then make them active again
        activateIfAllWaiting(review, user);

        // Mark this milestone activity
        applyReviewActivity(review, user, "wait for review activity");

        // The wait state is stored last, so the all-waiting check above still saw this assignment
        // in its earlier state.
        assignment.setState(waitState);
        assignment.save();

    }

    // If someone is waiting and nobody is paying attention, notify everyone and make the waiting users ACTIVE
    public static void activateIfAllWaiting(Review review, User actor) {
        // Counts over all assignments, pool slots included, but acts only on user assignments.
        // When at least one waits and no non-waiting assignment is paying attention, every user
        // gets USER_WAITINGFAILED and the waiting ones become ACTIVE. For example, one reviewer
        // waiting and one not paying attention: both are notified and the waiting one is
        // reactivated.
        Engine engine = review.getEngine();
        boolean nobodyPayingAttention = true;
        boolean someoneWaiting = false;
        for (Assignment participant : review.getAllAssignments()) {
            if (participant.isWaiting()) {
                someoneWaiting = true;
            } else if (participant.isPayingAttention()) {
                nobodyPayingAttention = false;
            }
        }

        if (someoneWaiting && nobodyPayingAttention) {
            for (Assignment participant : review.getUserAssignments()) {
                // Send an email stating that we are changing people's states to "Active"
                User user = participant.getUser();
                Role role = participant.getRole();
                NotificationMessageFactory.sendNotifications(engine, actor, user, review, role, NotificationTemplate.TemplateType.USER_WAITINGFAILED);

                if (participant.isWaiting()) {
                    participant.setState(AssignmentState.ACTIVE);
                }
                participant.save();
            }
        }
    }

    // Activate all participants waiting on the author, who is no longer in a position to act on a participant waiting for author
    private static void activateParticipantsWaitingForNonexistantAuthor(Review review, User actor) {
        // Wakes participants for whom both dependingOnAuthor and isOnlyAuthor hold. Called after a
        // role change or removal during an in-progress review; each one gets USER_WAITINGFAILED
        // and becomes ACTIVE.
        Engine engine = review.getEngine();
        for (Assignment participant : review.getUserAssignments()) {
            if (participant.dependingOnAuthor() && participant.isOnlyAuthor()) {
                // Send an email stating that we are changing people's states to "Active"
                User user = participant.getUser();
                Role role = participant.getRole();
                NotificationMessageFactory.sendNotifications(engine, actor, user,
                        review, role, NotificationTemplate.TemplateType.USER_WAITINGFAILED);
                participant.setState(AssignmentState.ACTIVE);
                participant.save();
            }
        }
    }

    /**
     * Returns a list of constraint violations for the given review and its users. If the reviewers constraints are
     * satisfied, an empty list is returned.
     *
     * @param review the review whose reviewers to verify
     * @param includeUnassignedReviewPools whether to consider review pool assignments that haven't been accepted yet
     * @return the constraint violations
     */
    public static List<? extends ParticipantConstraintViolation> verifyParticipantContraints(Review review, boolean includeUnassignedReviewPools)
    {
        // Violations are collected, not thrown; callers such as finishPlanningPhase take the first
        // one, and checkForReviewComplete needs an empty list.
        ArrayList<ParticipantConstraintViolation> result = new ArrayList<ParticipantConstraintViolation>();

        List<Role> roles = review.getPossibleRoles();

        // roleCount runs parallel to roles. Each assignment adds to the first role equal to its
        // own. An assignment whose role is not among the possible roles adds to no role count but
        // still counts toward the total below.
        int[] roleCount = new int[roles.size()];
        int phaseMoverCount = 0;
        List<Assignment> assignments = includeUnassignedReviewPools ? review.getAllAssignments() : review.getUserAssignments();
        for (Assignment assignment : assignments) {
            for (int r = 0; r < roles.size(); r++) {
                Role role = roles.get(r);
                if (assignment.getRole().equals(role)) {
                    roleCount[r]++;

                    if (role.isRequiredToFinishReviews()) {
                        phaseMoverCount++;
                    }

                    break;
                }
            }
        }

        // The total check uses the full assignment list, e.g. a minimum of 3 with two assignments
        // yields an InsufficientParticipantsViolation.
        int minTotalParticipants = DataModelUtils.getMinimumNumberOfParticipants(roles);

        if (assignments.size() < minTotalParticipants) {
            result.add(new InsufficientParticipantsViolation(minTotalParticipants));
        }

        for (int r = 0; r < roles.size(); r++) {
            Role role = roles.get(r);

            // Both bounds are checked per role. With a minimum of 1, a maximum of 2 and 3
            // assigned, a TooManyParticipantsInRole is added.
            if (roleCount[r] < role.getMinimumRequiredInReview()) {
                result.add(new InsufficientParticipantsInRole(role.getDisplayName(), role.getMinimumRequiredInReview(), roleCount[r]));
            }

            if (roleCount[r] > role.getMaximumAllowedInReview()) {
                result.add(new TooManyParticipantsInRole(role.getDisplayName(), role.getMaximumAllowedInReview(), roleCount[r]));
            }
        }

        // if number of participants is sufficient, but there is nobody to move through the review process
        if (result.isEmpty() && phaseMoverCount == 0) {
            // try to check if there are at least ANY roles that can finish reviews
            ArrayList<Role> rolesRequiredToFinish = new ArrayList<Role>();
            // Reached only when all count checks pass and nobody assigned is a required finisher.
            // Without any finisher role this is a configuration error; otherwise the violation
            // lists the roles that could fill the gap.
            for (Role role : roles) {
                if (role.isRequiredToFinishReviews()) {
                    rolesRequiredToFinish.add(role);
                }
            }

            if (rolesRequiredToFinish.isEmpty()) {
                // this is a role configuration error: no role is required to finish reviews.
                result.add(new RoleConfigurationError("No roles have the ability to advance reviews to the next phase."));
            } else {
                result.add(new NoFinishersViolation(rolesRequiredToFinish));
            }
        }

        return result;
    }


    // Called any time an assignment has a signature status change.
    private static void updateReviewSignatureStatus(Review review)
    {
        // Dispatches on the review's combined signature status through the visitor; the UNSIGNED
        // case does nothing.
        review.getSignatureStatus().accept(new SignatureStatus.ISignatureStatusVisitor<Void>() {
            @Override
            public Void visitSigned() {
                // Notices go out to the Authors.
                NotificationTemplate.TemplateType templateType = NotificationTemplate.TemplateType.AUTHOR_REVIEW_SIGNED_NOCHECKIN;
                // Authors get the signed notice with a null sender; with checkin required, the
                // checkin variant is used and a commit to-do per author follows the global
                // setting. The open signing to-do is closed, and the merge trigger fires only when
                // such a to-do was found.
                boolean createActionItem = false;

                if (review.requiresCheckin()) {
                    templateType = NotificationTemplate.TemplateType.AUTHOR_REVIEW_SIGNED_CHECKIN;
                    createActionItem = review.getEngine().getSystemGlobals().getCreateReviewCommitActionItem();
                }

                for (User author : review.getAuthors()) {
                    // The review is finalized here, so the 'send by' user is set to null.
                    NotificationMessageFactory.sendNotifications(review.getEngine(), null, author,
                            review, null, templateType);

                    if (createActionItem) {
                        review.getEngine().todoCreate(author, Todo.Action.COMMIT_REVIEWED_MATERIALS, review);
                    }
                }

                Todo todo = SmartBearUtils.getFirstObject(review.getEngine().todoFind(null, review, Todo.Status.OPEN, Todo.Action.SIGN_REVIEWED_MATERIALS, 1));
                if (todo != null) {
                    todo.markClosed();
                    todo.save();

                    // Trigger merging of the signed review after closing the to-do.
                    TriggerFactory.getTriggers().mergeSignedReview(review);
                }
                return null;
            }

            @Override
            public Void visitUnsigned() {
                return null;
            }

            @Override
            public Void visitDeclined() {
                // Declines are announced to each participant and to the list in the creator's
                // name. The signing to-do becomes defunct rather than closed.
                for (User participant : review.getParticipants()) {
                    NotificationMessageFactory.sendNotifications(review.getEngine(),
                            review.getCreator(), participant, review, null, NotificationTemplate.TemplateType.REVIEW_SIGNATURE_DECLINED);
                }

                NotificationMessageFactory.sendNotifications(review.getEngine(),
                        review.getCreator(), null, review, null, NotificationTemplate.TemplateType.REVIEW_SIGNATURE_DECLINED);

                Todo todo = SmartBearUtils.getFirstObject(review.getEngine().todoFind(null, review, Todo.Status.OPEN, Todo.Action.SIGN_REVIEWED_MATERIALS, 1));
                if (todo != null) {
                    todo.markDefunct();
                    todo.save();
                }
                return null;
            }
        });

    }

    /**
     * Constraints counting pool slots must hold first. Each required-finisher assignment is
     * tallied per role as total and finished-or-reworked, and each user is counted once. If all
     * are done the phase moves on. Otherwise every role is asked through
     * metMinimumNumberRequiredToFinish, and the phase still moves on when all roles report enough
     * finished.
     */
    public static void checkForReviewComplete(Review review)
    {
        // if the participant constraints are not satisfied then don't let the review end.
        if (!verifyParticipantContraints(review, true).isEmpty()) {
            return;
        }

        boolean shouldGoNextPhase = true;
        List<Assignment> assignments = review.getAllAssignments();

        // Pair A counts assignments in the role and B those finished or reworked. Roles come from
        // the template, so a required role with nobody assigned stays at zero and zero and is
        // still checked below.
        Hashtable<Role, Pair<MutableInt, MutableInt>> requiredRoles = new Hashtable<Role, Pair<MutableInt, MutableInt>>();

        for (Role role : review.getTemplate().getRoles(true)) {
            if (role.isRequiredToFinishReviews()) {
                requiredRoles.put(role, new Pair<MutableInt, MutableInt>(new MutableInt(0), new MutableInt(0)));
            }
        }

        Set<User> assignmentUsers = new HashSet<User>();
        // Only non-null users enter the set, so pool slots without a user are never skipped. A
        // user with several assignments is counted only under the first one met.
        for (Assignment assignment : assignments) {
            // Count each user only once, even with multiple review pool assignments
            User assignmentUser = assignment.getUser();
            if (assignmentUser != null) {
                if (assignmentUsers.contains(assignmentUser)) {
                    continue;
                }
                assignmentUsers.add(assignmentUser);
            }

            Role assignmentRole = assignment.getRole();

            // we only need to check if the users in roles that need to finish the review are finished.
            if (assignmentRole.isRequiredToFinishReviews()) {
                Pair<MutableInt, MutableInt> pair = requiredRoles.get(assignmentRole);

                // pair may be null if a role previously required to finishing reviews has since been disabled.
                // if so, we want to ignore the user in the disabled role
                if (pair == null) {
                    continue;
                }

                MutableInt totalInRole = pair.getA();
                totalInRole.increment();

                if (!assignment.isFinished() && !assignment.isReworked()) {
                    shouldGoNextPhase = false;
                } else {
                    MutableInt totalFinishedInRole = pair.getB();
                    totalFinishedInRole.increment();
                }
            }
        }

        boolean metMinimumRequirements = true;

        if (!shouldGoNextPhase) {
            for (Map.Entry<Role, Pair<MutableInt, MutableInt>> entry : requiredRoles.entrySet()) {
                Role role = entry.getKey();
                Pair<MutableInt, MutableInt> pair = entry.getValue();
                int totalInRole = pair.getA().intValue();
                int totalFinishedInRole = pair.getB().intValue();

                // A role with 3 assigned and 2 finished passes if its finish minimum allows 2; one
                // failing role keeps the phase unchanged.
                if (!role.metMinimumNumberRequiredToFinish(totalInRole, totalFinishedInRole)) {
                    metMinimumRequirements = false;
                    break;
                }
            }

            if (metMinimumRequirements) {
                shouldGoNextPhase = true;   // yes we should
            }
        }

        if (!shouldGoNextPhase) {
            // There are users to finish the review, but they have not finished yet.
            // In this situation, it might be necessary to send an author reminder that there are
            // reviewers waiting for a finish review action.
            sendAuthorNeedsToFinishNotifications(review);
        }

        if (shouldGoNextPhase) {
            // Set next state depending on the current Phase

            Phase currentPhase = review.getPhase();

            // Pre-inspection and REWORK lead to INSPECTING with no actor. INSPECTING leads to
            // REWORK, credited to the engine's current user, when defects are open, and otherwise
            // to COMPLETED with no actor.
            if (currentPhase.isPreInspection()) {
                changeReviewPhase(null, review, Phase.INSPECTING);
            } else if (currentPhase == Phase.INSPECTING) {
                // any open defects?  if so go to rework so they can get fixed otherwise we move into completed.
                if (review.hasOpenDefects()) {
                    changeReviewPhase(review.getEngine().getCurrentUser(), review, Phase.REWORK);
                } else {
                    changeReviewPhase(null, review, Phase.COMPLETED);
                }
            } else if (currentPhase == Phase.REWORK) {
                changeReviewPhase(null, review, Phase.INSPECTING);
            } else if (currentPhase == Phase.COMPLETED) {
                // Review is already complete, nothing to do.
            }
        }
    }

    /**
     * Runs only after pre-inspection, and only when the author role is itself a required finisher.
     * Non-authors are split into required finishers and those only allowed to finish. Authors are
     * reminded when required non-author finishers exist and all are done, or when none exist and
     * all allowed-only ones are done; with none of either kind, 0 equals 0 and authors are
     * reminded too.
     */
    private static void sendAuthorNeedsToFinishNotifications(Review review)
    {
        Engine engine = review.getEngine();

        if (review.getPhase().isPreInspection()) {
            return;
        }

        // see if there are AUTHOR assignments which can finish reviews
        Role authorRole = Role.findAuthor(review.getTemplate().getRoles(true));
        if (authorRole == null) {
            return;
        }

        if (!authorRole.isRequiredToFinishReviews()) {
            return;
        }

        List<Assignment> assignments = review.getUserAssignments();
        int countNonAuthorRequiredToFinish = 0;
        int countNonAuthorRequiredToFinishAreFinished = 0;
        int countNonAuthorCanFinishOnly = 0;
        int countNonAuthorCanFinishOnlyAreFinished = 0;

        for (Assignment assignment : assignments) {
            if (assignment.getRole().isAuthor()) {
                // ignore the author assignment
            } else if (assignment.getRole().isRequiredToFinishReviews()) {
                countNonAuthorRequiredToFinish++;

                if (assignment.isFinished() || assignment.isReworked()) {
                    countNonAuthorRequiredToFinishAreFinished++;
                }
            } else if (assignment.getRole().isAllowedToFinishReviews()) {
                countNonAuthorCanFinishOnly++;

                if (assignment.isFinished() || assignment.isReworked()) {
                    countNonAuthorCanFinishOnlyAreFinished++;
                }
            }
        }

        // if all reviewers assigned to a role that is REQUIRED TO FINISH - then we can notify the author
        // OR if there are no normal required finishers and all remaining participants are marked finished
        if ((countNonAuthorRequiredToFinish > 0 && countNonAuthorRequiredToFinish == countNonAuthorRequiredToFinishAreFinished)
                || (countNonAuthorRequiredToFinish == 0 && countNonAuthorCanFinishOnly == countNonAuthorCanFinishOnlyAreFinished)) {
            // Notify all Authors who aren't yet FINISHED
            for (Assignment assignment : assignments) {
                if (assignment.getRole().isAuthor() && !assignment.isFinished() && !assignment.isReworked()) {
                    NotificationMessageFactory.sendNotifications(engine, null, assignment.getUser(), review,
                            null, NotificationTemplate.TemplateType.AUTHOR_FINISH_REVIEW_REQUIRED);
                    NotificationMessageFactory.sendNotifications(engine, null, null, review, null,
                            NotificationTemplate.TemplateType.LIST_AUTHOR_FINISH_REVIEW_REQUIRED);
                }
            }
        }
    }

    @Deprecated
    public static void addComment(Review review, User user, Version version, Integer lineNumber, String text) {
        // The line number becomes a locator, and the call goes through the public overload with
        // reopenReview set to true.
        ILocator locator = VersionLocatableEngineObjectBase.convertLineNumberCompatiblyToLocator(lineNumber);
        addComment(review, user, version, locator, text, null, true);
    }

    @Deprecated
    public static int addComment(Review review, User user, Version version, ILocator locator, String text)
    {
        // Deprecated overload that also reopens a completed review on comment.
        return addComment(review, user, version, locator, text, null, true);
    }

    /**
     * Add a comment on the review/conversation context.
     *
     * @param review the review model object
     * @param user the comment author
     * @param version the version context
     * @param locator the locator corresponding to a context in the version
     * @param text the text of the comment
     * @param conversation the conversation to which the comment belong to.
     * @return an integer indicating the comment id.
     */
    public static int addComment(Review review, User user, Version version, ILocator locator, String text, Conversation conversation) {
        // Public overload with reopenReview false, so a comment on a COMPLETED review does not
        // reopen it.
        return addComment(review, user, version, locator, text, conversation, false);
    }

    /**
     * With a proxy, the comment is sent through it and -1 is returned instead of a comment id.
     * Otherwise a USER_COMMENT goes through the core method.
     */
    public static int addComment(Review review, User user, Version version, ILocator locator, String text,
                                  Conversation conversation, boolean reopenReview) {
        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowAddComment(review, user, version, locator, text);
            refreshReviewItemsThatWorkflowCanChange(review);
            return -1;
        }
        return addComment(review, user, version, locator, null, null,
                CommentType.USER_COMMENT, text, conversation, reopenReview, null);
    }

    /**
     * Typed comment without a remote system relation.
     */
    public static int addComment(Review review, User user, Version version, ILocator locator, String text,
                          Conversation conversation, CommentType type) {
        return addComment(review, user, version, locator, text, conversation, type, null);
    }

    /**
     * reopenReview is false here. The proxy call receives only the review, user, version, locator
     * and text.
     */
    public static int addComment(Review review, User user, Version version, ILocator locator, String text,
                                 Conversation conversation, CommentType type,
                                 RemoteSystemReviewRelation reviewRelation) {
        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowAddComment(review, user, version, locator, text);
            refreshReviewItemsThatWorkflowCanChange(review);
            return -1;
        }
        return addComment(review, user, version, locator, null, null, type, text, conversation, false, reviewRelation);
    }

    public static int addComment(Review review, User user, Version version, ILocator locator, Defect defect, ReviewChecklistItem checklistItem,
                                  CommentType type, String userText, Conversation conversation)
    {
        return addComment(review, user, version, locator, defect, checklistItem, type, userText, conversation, false, null);
    }

    /**
     * Steps in order: type default, permission by type unless it is an audit message, version
     * membership, text built by the type, blank check, activity, formatting, creation, mentions,
     * COMMENT_ADD event, then the phase and assignment effects of a notifiable comment. Returns
     * the new id, or -1 for a hidden version (annotations excepted) or blank text where blank is
     * not allowed.
     */
    private static int addComment(Review review, User user, Version version, ILocator locator, Defect defect, ReviewChecklistItem checklistItem,
                                  CommentType type, String userText, Conversation conversation, boolean reopenReview,
                                  RemoteSystemReviewRelation reviewRelation)
    {
        // Marker return value shared by both early exits below.
        final int FAILURE = -1;

        if (type == null) {
            // default to a user comment
            type = CommentType.USER_COMMENT;
        }

        Engine engine = user.getEngine();

        // first, check permissions. The reason here can be shown to the user.
        if (!type.isAuditMessage()) {
            String reason = null;
            // ACCEPT, MARK_READ and FILE_ANNOTATION each have their own permission check; every
            // other non-audit type needs comment creation rights. A non-null reason throws
            // WorkflowPermissionException.
            switch (type) {
                case ACCEPT:
                    reason = review.whyIsNotAllowedToAccept(user);
                    break;
                case MARK_READ:
                    reason = review.whyIsNotAllowedToMarkRead(user);
                    break;
                case FILE_ANNOTATION:
                    reason = review.whyIsNotAllowedToModify(user);
                    break;
                default:
                    reason = review.whyIsNotAllowedToCreateComment(user);
                    break;
            }

            checkPermission(reason);
        }

        // The version must be found among this review's versions by id; otherwise a permission
        // exception is thrown.
        if (version != null) {
            // check if this version belongs to this review
            Version checkVersion = review.getVersion(version.getId());
            if (checkVersion == null) {
                throw new WorkflowPermissionException("That version is not attached to review #" + review.getId());
            }
        }

        if (version != null && version.isHidden() && type != CommentType.FILE_ANNOTATION) {
            engine.getLog().trace("addComment: not adding comment: impossible to add comment to the hidden files");
            return FAILURE;
        }

        // here we expect an HTML string, not a plain text!
        String commentText = type.accept(new CommentTextFactory(user, userText, review, version, defect, checklistItem, null, null, userText, reviewRelation));
        // The stored text is what the type's visit of CommentTextFactory returns, not userText
        // itself. Blank built text returns -1 unless canBeBlank allows it.
        if (!canBeBlank(locator, type) && StringUtils.isBlank(commentText)) {
            engine.getLog().trace("addComment: not adding comment: comment text is empty");
            return FAILURE;
        }

        // Activity is recorded only after every check that can return -1 has passed, and before
        // the comment exists.
        applyReviewActivity(review, user, "add comment");

        // Do not process annotation
        if (!Objects.equal(type, CommentType.FILE_ANNOTATION)) {
            // Annotation text is stored as built; every other type goes through
            // TextFormattingProcessor for the commenting user.
            commentText = TextFormattingProcessor.process(commentText, user);
        }

        // A missing remote relation is passed to the engine as id 0.
        int reviewRelationId = reviewRelation == null ? 0 : reviewRelation.getId();
        Comment newComment = engine.commentCreate(review, user, version, locator, type, commentText, conversation, reviewRelationId);

        // Mentions are handled right after creation and may rewrite the stored text to highlight
        // the mentioned logins.
        sendNotificationsToMentionedUsers(newComment);

        user.getEngine().reviewEventCreate(newComment.getReview(), EventType.COMMENT_ADD, newComment, user);

        // Notifiable means visible, not a signature, decline or accept, and the review is past
        // pre-inspection.
        boolean notifiableComment = type.isVisible() && (type != CommentType.SIGNED) && (type != CommentType.DECLINED_TO_SIGN)
                && (type != CommentType.ACCEPT) && !review.getPhase().isPreInspection();

        // In REWORK phase, a system property can also turn comment notifications off
        if (review.getPhase() == Phase.REWORK) {
            // In REWORK, a property value other than "true" (any case) turns the effects below
            // off; a missing property counts as true.
            notifiableComment = notifiableComment && Boolean.parseBoolean(System.getProperty("com.welvitro.review.workflow.phase.rework.notification", "true"));
        }

        // Outside INSPECTING and REWORK, a notifiable comment returns the review to INSPECTING. In
        // COMPLETED only reopenReview decides, whatever the type. For example, an ACCEPT on a
        // COMPLETED review with reopenReview true still reopens it.
        boolean willSwitchPhases = notifiableComment && (review.getPhase() != Phase.INSPECTING) && (review.getPhase() != Phase.REWORK);
        if (review.getPhase() == Phase.COMPLETED) {
            willSwitchPhases = reopenReview;
        }

        if(willSwitchPhases){
            // getting a comment from the outside world moves the review back to INSPECTING
            changeReviewPhase(user, review, Phase.INSPECTING);
        }else if (notifiableComment && type != CommentType.FILE_UPLOAD && type != CommentType.FILE_RENAME && type != CommentType.FILES_REMOVED && !CommentType.isChecklist(type)) {
            // Upload, rename, removal and checklist comments leave assignments alone. For other
            // comments, a non-ACTIVE assignment of another user is reactivated and notified if it
            // wants to be invited back by the commenter's role. A reworked assignment is also
            // reactivated when a fix or reject leaves no open defect.
            Role userRole = review.getRoleForUser(user);
            // True when no defect is OPEN, so rejected and external defects count as resolved; it
            // is also true when there are no defects.
            boolean allDefectsFixed = review.getDefects().stream().noneMatch(defect1 -> DefectState.OPEN.equals(defect1.getState()));

            for (Assignment assignment : review.getUserAssignments()) {
                if (!assignment.getState().equals(AssignmentState.ACTIVE)) {
                    // The commenter's own non-ACTIVE assignment becomes ACTIVE when the commenter
                    // is an author or is not waiting; a waiting non-author commenter keeps
                    // waiting.
                    User assignedUser = assignment.getUser();
                    if (!assignedUser.equals(user)) {
                        Role role = assignment.getRole();
                        if (assignment.wantsInvitedBackOnCommentBy(userRole)) {
                            NotificationMessageFactory.sendNotifications(engine, user, assignedUser,
                                    review, role, NotificationTemplate.TemplateType.USER_INSPECTION_RESUME_CHAT);
                            NotificationMessageFactory.sendNotifications(engine, user, null,
                                    review, role, NotificationTemplate.TemplateType.LIST_INSPECTION_RESUME_CHAT);
                            assignment.setState(AssignmentState.ACTIVE);
                            assignment.save();
                        } else if (
                                (type == CommentType.DEFECT_MARK_FIXED || type == CommentType.DEFECT_MARK_REJECT) &&
                                        allDefectsFixed && assignment.getState().isReworked()) {
                            NotificationMessageFactory.sendNotifications(engine, user, assignedUser,
                                    review, role, NotificationTemplate.TemplateType.USER_INSPECTION_RESUME);
                            NotificationMessageFactory.sendNotifications(engine, user, null,
                                    review, role, NotificationTemplate.TemplateType.LIST_INSPECTION_RESUME);
                            assignment.setState(AssignmentState.ACTIVE);
                            assignment.save();
                        }
                    } else if (userRole.isAuthor() || !assignment.isWaiting()) {
                        // if you are an author then you should always get made active when adding any message.
                        assignment.setState(AssignmentState.ACTIVE);
                        assignment.save();
                    }
                }
            }
        }

        // Purged after all changes, so later reads of the review rebuild their cached data.
        review.purgeInternalCaches();

        // Automatic linking scans the stored formatted text, while the pull-request copy below
        // sends the raw userText.
        engine.remoteSystemAutomaticLinking(review, commentText);

        sendCommentToRemoteSystem(review, userText);

        return newComment.getId();
    }

    /**
     * Posts the text to every linked pull request. A RemoteSystemIntegrationException from one
     * relation is logged and the loop goes on with the next.
     */
    private static void sendCommentToRemoteSystem(Review review, String comment) {
        for (RemoteSystemReviewRelation relation : review.getPullRequestRelations()) {
            try {
                relation.getRemoteSystem().getService().sendReviewCommentToPR(relation.getRemoteId(), comment);
            } catch (RemoteSystemIntegrationException e) {
                LOG.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Only annotations may be blank: the type is FILE_ANNOTATION, or the locator is the shared
     * annotation locator instance, compared by identity.
     */
    private static boolean canBeBlank(ILocator locator, CommentType type)
    {
        if (type == CommentType.FILE_ANNOTATION || locator == AnnotationLocator.INSTANCE) {
            return true;
        }
        return false;
    }

    private static void sendNotificationsToMentionedUsers(Comment comment) {
        if (!CommentType.isMentionable(comment.getType())) {
            return;
        }
        List<User> mentionedUsers = new ArrayList<>();
        String commentText = ExtendedSafeHtmlUtils.replaceBlockTags(comment.getHTMLText());
        // Matched case-insensitively. Any occurrence notifies every participant not yet listed,
        // then every occurrence in the stored HTML is wrapped in the highlight markup.
        Pattern ePattern = Pattern.compile("(?i)@Everyone");
        Matcher esMatcher = ePattern.matcher(commentText);
        if (esMatcher.find()){
            List<User> allUsers = comment.getReview().getParticipants();
            for (User user : allUsers) {
                if (!mentionedUsers.contains(user)) {
                    mentionedUsers.add(user);
                    NotificationMessageFactory.sendNotifications(comment.getEngine(), comment.getCreator(),
                            user, null, comment.getReview(), comment, null, NotificationTemplate.TemplateType.USER_MENTIONED);
                }
            }
            comment.setText(comment.getHTMLText().replaceAll("(?i)@Everyone", "<i style=\"background-color: #bbb;\">@Everyone</i>")); //todo change style

        }
        // Splitting on the highlight prefix leaves each later part starting with a login closed by
        // "</i>". For example, "hi <i style=...>@bob</i> ok" splits into "hi " and "bob</i> ok",
        // which gives bob.
        String[] commentParts = commentText.split("<i style=\"background-color: #bbb;\">@");  //todo change style
        mentionedUsers.addAll(processCommentMentioningParts(mentionedUsers, commentParts, comment, "", "</i>"));

        // Bracket form: split on "@[" and cut at "]", both escaped for the regex. "see @[ann] now"
        // gives ann.
        String[] commentNativeMentioningParts = commentText.split("@\\[");
        mentionedUsers.addAll(processCommentMentioningParts(mentionedUsers, commentNativeMentioningParts, comment, "@\\[", "\\]"));

        // Plain form: split on " @" and cut at the next space. "thanks @joe for it" gives joe; a
        // mention at the very start is caught by the first-part rule below.
        String[] plainCommentParts = comment.getText().split(" @");
        processCommentMentioningParts(mentionedUsers, plainCommentParts, comment, "@", " ");
    }

    private static List<User> processCommentMentioningParts(List<User> mentionedUsers, String[] commentParts,
                                                            Comment comment, String splitter, String delimiter) {
        for (int i = 0; i < commentParts.length; i++) {
            String partText = commentParts[i];
            String[] commentPart = partText.split(delimiter);
            // Parts that are empty, or that start with the delimiter, carry no login and are
            // skipped.
            if (commentPart.length == 0 || commentPart[0].isEmpty()) {
                continue;
            }
            String userLogin = commentPart[0];
            if (i == 0) {
                //the first part only counts if it starts with a mention
                if (!userLogin.startsWith("@")) {
                    continue;
                }
                userLogin = userLogin.replaceFirst("@", "");
            }
            User user = comment.getEngine().userByLogin(userLogin);
            if (user != null && !mentionedUsers.contains(user)) {
                mentionedUsers.add(user);
                String htmlText = comment.getHTMLText();
                String mentioningStyled = "<i style=\"background-color: #bbb;\">@" + user.getLogin() + "</i>";//todo change style
                if (!htmlText.contains(mentioningStyled)) {
                    // replaceAll reads splitter and login as a regex. The bracket form passes
                    // escaped "@\\[" and "\\]", and only that form appends the delimiter, so
                    // "@[ann]" is replaced whole.
                    comment.setText(comment.getHTMLText().replaceAll(splitter + user.getLogin() +
                            (delimiter.contains("]") ? delimiter : ""), "<i style=\"background-color: #bbb;\">@" +
                            user.getLogin() + "</i>"));
                }
                NotificationMessageFactory.sendNotifications(comment.getEngine(),
                        comment.getCreator(), user, null, comment.getReview(), comment, null, NotificationTemplate.TemplateType.USER_MENTIONED);
            }
            if (user == null && !userLogin.toLowerCase().contains("everyone")) {
                comment.setText(comment.getHTMLText().replace("<i style=\"background-color: #bbb;\">@"
                        + userLogin + "</i>", "@" + userLogin)); //todo change style
            }
        }
        return mentionedUsers;
    }

    @Deprecated // use addCommentAccept(Review review, User user, Version version, ILocator locator, Conversation conversation)
    static void addCommentAccept(Review review, User user, Version version, Integer lineNumber) {
        ILocator locator = VersionLocatableEngineObjectBase.convertLineNumberCompatiblyToLocator(lineNumber);
        addCommentAccept(review, user, version, locator, null);
    }

    /**
     * No user text is passed; the stored text is whatever the SIGNED type builds, and a blank
     * result would return -1 without a comment.
     */
    public static void addCommentSigned(Review review, User user)
    {

        // get or create the conversation for this review overall location if it doesn't already exist
        addComment(review, user, null, OverallLocator.INSTANCE, null, null,
                CommentType.SIGNED, null, getReviewOverallConversation(review));

    }

    public static void addCommentDeclinedToSign(Review review, User user, String commentText)
    {
        // get or create the conversation for this review overall location if it doesn't already exist
        addComment(review, user, null, OverallLocator.INSTANCE, null, null,
                CommentType.DECLINED_TO_SIGN, commentText, getReviewOverallConversation(review));
    }

    @Deprecated
    public static void addCommentAccept(Review review, User user, Version version, ILocator locator) {
        addCommentAccept(review, user, version, locator, null);
    }

    /**
     * With a proxy the accept is delegated. Locally an ACCEPT comment goes through the core method
     * and its ACCEPT permission check.
     */
    public static void addCommentAccept(Review review, User user, Version version, ILocator locator, Conversation conversation) {
        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowAddCommentAccept(review, user, version, locator);
            refreshReviewItemsThatWorkflowCanChange(review);
            return;
        }

        addComment(review, user, version, locator, null, null,
                CommentType.ACCEPT, null, conversation);
    }

    /**
     * The ACCEPT is placed at the origin version and locator of the comment's thread, in the
     * comment's conversation, or in none when its id is not positive.
     */
    public static void addCommentAccept(User actor, Comment comment) {
        Review review = comment.getReview();
        ChatThread conversation = comment.getChatThread();
        ILocator locator = conversation.getOriginLocation();
        Version version = conversation.getOriginVersion();
        Conversation convo = getConversationFromVersionLocatableObject(comment);
        addCommentAccept(review, actor, version, locator, convo);
    }

    /**
     * Adds a comment that indicates that the original comment was moved.
     *
     * @param review     the reviewmodel object
     * @param actor      the actor who made the move
     * @param version    the version coordinate in the original visibility context
     * @param locator    the locator in the original visibility context
     * @param conversation the conversation to which the move comment must be added
     */
    public static void addCommentMoved(Review review, User actor, Version version, ILocator locator, Conversation conversation) {
        addComment(review, actor, version, locator, null, null, CommentType.COMMENT_MOVED, null, conversation);
    }

    @Deprecated
    static void markConversationRead(Review review, User user, Version version, Integer lineNumber) {
        ILocator locator = VersionLocatableEngineObjectBase.convertLineNumberCompatiblyToLocator(lineNumber);
        markConversationRead(review, user, version, locator,  null);
    }

    @Deprecated
    public static void markConversationRead(Review review, User user, Version version, ILocator locator) {
        markConversationRead(review, user, version, locator,  null);
    }

    /**
     * Read state is recorded as a MARK_READ comment at the given location, after the MARK_READ
     * permission check.
     */
    public static void markConversationRead(Review review, User user, Version version, ILocator locator, Conversation conversation)
    {
        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowMarkConversationRead(review, user, version, locator);
            refreshReviewItemsThatWorkflowCanChange(review);
            return;
        }

        addComment(review, user, version, locator, null, null,
                CommentType.MARK_READ, null, conversation);
    }

    /**
     * Mark a comment and the conversation it belongs to as read for a user.
     * @param actor the user who performs the operation.
     * @param conversationId the integer id of the comment whose conversation should be marked as read.
     */
    public static void markConversationRead(User actor, int conversationId) {
        // The id is loaded as a comment; an unknown id throws. The comment's thread origin and
        // conversation decide where the read marker goes.
        Engine engine = actor.getEngine();
        Comment comment = engine.loadEngineObjectById(Comment.class, conversationId);
        if (comment == null) throw new WorkflowException("No such comment ID: " + conversationId);
        Conversation conv = getConversationFromVersionLocatableObject(comment);
        Review review = comment.getReview();
        ChatThread conversation = comment.getChatThread();
        ILocator locator = conversation.getOriginLocation();
        Version version = conversation.getOriginVersion();
        markConversationRead(review, actor, version, locator, conv);
    }

    /**
     * Only the creator's own USER_COMMENT can be edited, and only when editing is enabled;
     * otherwise the call returns without a change. Attachments in the old text but not the new are
     * removed before formatting and saving. Mentions are processed again with a fresh list, so
     * users still mentioned are notified again.
     */
    public static void editComment(User actor, Comment comment, String commentText) {
        ReviewTemplate template = comment.getReview().getTemplate();
        // ?: binds looser than &&, so the template's setting is used only when a template exists
        // and overrides the global switch.
        boolean isEditingEnabled = template != null && template.isOverrideGlobalEnableEditableComments()
                ? template.isEnableEditableComments()
                : actor.getEngine().getSystemGlobals().getEnableEditableComments();
        if (isEditingEnabled
                && Objects.equal(comment.getType(), CommentType.USER_COMMENT)
                && Objects.equal(comment.getCreator(), actor)) {
            updateCommentAttachments(comment.getReview(), comment.getHTMLText(), commentText);
            commentText = TextFormattingProcessor.process(commentText, actor);
            comment.setText(commentText);
            actor.getEngine().reviewEventCreate(comment.getReview(), EventType.COMMENT_EDIT, comment, actor);
            comment.save(true);
            sendNotificationsToMentionedUsers(comment);


        }
    }

    /**
     * The new defect takes the comment's version, locator and conversation and is credited to the
     * comment's creator. Custom fields are converted against the template's defect defaults. The
     * assignee is loaded only when the template allows assigning defects, else it stays null. Then
     * attachments dropped from the new text are removed, a COMMENT_CONVERT event is logged, and
     * the original is redacted.
     */
    public static void convertComment(User actor, Comment comment, String commentText,
                                      Integer assigneeId, ArrayList<CustomField> customFields) {
        Engine engine = comment.getEngine();
        Review review = comment.getReview();
        MetaDataObject mdo = review.getTemplate().getUserDefinedDefectFieldDefaults();
        Map<String, Object> metaData = Collab7001DMConverter.convert(review, customFields, mdo);
        User assignee = null;
        if (review.getTemplate().isAllowToAssignDefects()) {
            assignee = (User) engine.loadById(UserData.class, assigneeId);
        }
        Conversation conversation = engine.loadEngineObjectById(Conversation.class, comment.getConversationId());
        int defectId = Workflow.addDefect(review, comment.getCreator(), comment.getVersion(), comment.getLocator(), commentText, metaData, conversation, assignee);
        Workflow.updateCommentAttachments(review, comment.getHTMLText(), commentText);
        actor.getEngine().reviewEventCreate(review, EventType.COMMENT_CONVERT, comment, actor);
        comment.redact(actor);
        LOG.info("Comment with id " + comment.getId() + " converted to defect with id " + defectId + " by " + actor.getLogin());
    }

    /**
     * A creator may always delete their own ACCEPT comments, and their own USER_COMMENTs only when
     * editing is enabled; other cases return silently. The event type depends on whether the
     * comment is on the overall locator. With a null after-text, every attachment the comment
     * referenced is removed.
     */
    public static void deleteComment(User actor, Comment comment) {
        ReviewTemplate template = comment.getReview().getTemplate();
        boolean isEditingEnabled = template != null && template.isOverrideGlobalEnableEditableComments()
                ? template.isEnableEditableComments()
                : actor.getEngine().getSystemGlobals().getEnableEditableComments();
        if (Objects.equal(comment.getCreator(), actor) &&
                        (Objects.equal(comment.getType(), CommentType.ACCEPT)
                                || isEditingEnabled && Objects.equal(comment.getType(), CommentType.USER_COMMENT))) {
            EventType eventType = Objects.equal(comment.getLocator().getType(), LocatorType.OVERALL)?
                    EventType.OVERALL_COMMENT_DELETE:EventType.COMMENT_DELETE;
            actor.getEngine().reviewEventCreate(comment.getReview(), eventType, getConversationFromVersionLocatableObject(comment), actor);
            updateCommentAttachments(comment.getReview(), comment.getHTMLText(), null);
            comment.delete();
        }
    }

    /**
     * System administrators only; others return silently. Defects go first, then each comment with
     * its attachments, then a single ALL_COMMENT_DEFECT_DELETE event.
     */
    public static void deleteAllCommentsDefectsForReview(User actor, Review review) {
        if (!actor.isSystemAdministrator()) {
            return;
        }

        List<Defect> defects = review.getDefects();
        for (Defect defect : defects) {
            defect.delete();
        }

        List<Comment> comments = review.getComments();
        for (Comment comment : comments) {
            updateCommentAttachments(comment.getReview(), comment.getHTMLText(), null);
            comment.delete();
        }

        actor.getEngine().reviewEventCreate(review, EventType.ALL_COMMENT_DEFECT_DELETE, actor, null);
    }

    /**
     * Removes attachments referenced before but not after. With before {4, 7} and after {7},
     * attachment 4 is removed; equal sets return early.
     */
    private static void updateCommentAttachments(Review review, String textBefore, String textAfter) {
        Set<Integer> beforeIds = CommentUtils.getAttachmentIdsFromComment(review.getId(), textBefore);
        Set<Integer> afterIds = CommentUtils.getAttachmentIdsFromComment(review.getId(), textAfter);

        if (beforeIds.equals(afterIds)) {
            return;
        }

        beforeIds.removeAll(afterIds);
        review.removeAttachments(beforeIds);
    }

    /**
     * A non-null reason from the comment's redact check throws. The flag passed to redact is false
     * only for REMOTE_SYSTEM comments.
     */
    public static void redactComment(User actor, Comment comment)
    {
        checkPermission(comment.whyIsNotAllowedToRedact(actor));

        comment.redact(actor, !CommentType.REMOTE_SYSTEM.equals(comment.getType()));
        comment.save(true);
    }

    /**
     * A non-empty text replaces the old one, formatted, before redaction. Permission is checked
     * before that replacement, so a denial leaves the text unchanged.
     */
    public static void redactComment(User actor, Comment comment, String text) {
        checkPermission(comment.whyIsNotAllowedToRedact(actor));

        if (StringUtils.isNotEmpty(text)) {
            comment.setText(TextFormattingProcessor.process(text, actor));
        }

        redactComment(actor, comment);
    }

    /**
     * A null version is ignored locally. The annotation goes to the version's annotation
     * conversation, where the text may be blank.
     */
    public static void annotateVersion(Review review, User user, Version version, String annotationText)
    {
        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowAnnotateVersion(review, user, version, annotationText);
            refreshReviewItemsThatWorkflowCanChange(review);
            return;
        }

        if (version != null) {
            addComment(review, user, version, AnnotationLocator.INSTANCE, null, null,
                    CommentType.FILE_ANNOTATION, annotationText, getAnnotationConversation(review, version));
        }
    }

    /**
     * Severity and type ids go into the metadata under the keys "Severity" and "Type".
     */
    @Deprecated
    public static void addDefect(Review review, User user, Version version, Integer lineNumber, String text,
                                  String severityId, String typeId) throws WorkflowException {
        Map<String, Object> metaData = new HashMap<String, Object>();
        metaData.put("Severity", severityId);
        metaData.put("Type", typeId);
        addDefect(review, user, version, lineNumber, text, metaData);
    }


    /**
     * Static method to add a defect with version and lineNumber. The coordinates within
     * the version must refer to a valid representation within the current history of the version content.
     *
     * @param review   the review model object
     * @param user     the user who performs the operation.
     * @param version  the version coordinate
     * @param lineNumber the line number in version
     * @param text     the defect description
     * @param metaData the metadata associated with the defect
     * @throws WorkflowException whenever the creation of the defect fails for any reason.
     */
    @Deprecated
    public static void addDefect(Review review, User user, Version version, Integer lineNumber, String text, Map<String, Object> metaData) throws WorkflowException {
        ILocator locator = VersionLocatableEngineObjectBase.convertLineNumberCompatiblyToLocator(lineNumber);
        addDefect(review, user, version, locator, text, metaData, null, null);
    }

    /**
     * Static method to add a defect to a review. The coordinates within
     * the version must refer to a valid representation within the current history of the version content.
     *
     * @param review  the review model object
     * @param user    the user who performs the operation
     * @param version the version coordinate to which the defect belong
     * @param locator the locator in the corresponding version context
     * @param text    the textual description of defect
     * @param metaData the metadata for the defect
     * @return an int identifying the defect
     * @throws WorkflowException if the operation fails for any reason
     */
    @Deprecated
    public static int addDefect(Review review, User user, Version version, ILocator locator, String text, Map<String, Object> metaData) throws WorkflowException
    {
        return addDefect(review, user, version, locator, text, metaData, null, null);
    }

    /**
     * Static method to add a defect to a review. The coordinates within
     * the version must refer to a valid representation within the current history of the version content.
     *
     * @param review   the review model object
     * @param user     the user who performs the operation
     * @param version  the version coordinate to which the defect belong
     * @param locator  the locator in the corresponding version context
     * @param text     the textual description of defect
     * @param metaData the metadata for the defect
     * @param conversation the conversation to wich the defect belongs.
     * @param assignee the user the defect is assigned to, may be null
     * @return an int identifying the defect
     * @throws WorkflowException if the operation fails for any reason
     */
    public static int addDefect(Review review, User user, Version version, ILocator locator, String text, Map<String, Object> metaData, Conversation conversation, User assignee)
      throws WorkflowException {
        // Null user or review throws. The text is formatted before the proxy check, so both paths
        // get formatted text; the proxy path returns -1. Locally a hidden version returns -1. Then
        // come the permission check, creation, default custom fields, the given metadata, the
        // assignee notice, the DEFECT_NEW audit comment and the defect activity trigger, in that
        // order.
        final int FAILURE = -1;

        if (user == null) {
            throw new WorkflowException("User may not be null");
        }

        if (review == null) {
            throw new WorkflowException("Review may not be null.");
        }

        // Formatting runs as the creating user; a null map becomes empty so the later size check
        // needs no null test.
        text = TextFormattingProcessor.process(text, user);

        if (metaData == null) {
            metaData = new HashMap<>();
        }

        Engine engine = user.getEngine();

        // The proxy receives review, user, version, locator, text and metadata but not the
        // conversation or assignee.
        if (engine.getImplProxy() != null) {
            // Local - remote engine proxy implementation
            engine.getImplProxy().workflowAddDefect(review, user, version, locator, text, metaData);
            refreshReviewItemsThatWorkflowCanChange(review);
            return FAILURE;
        }

        if (version != null && version.isHidden()) {
            engine.getLog().trace("addDeffect: not creating deffect: impossible to create deffect for the hidden files");
            return FAILURE;
        }

        // The reason retrieved here may be displayed to the user.
        checkPermission(review.whyIsNotAllowedToCreateDefect(user));

        Defect defect = engine.defectCreate(review, user, version, locator, text, conversation, assignee);
        // Default custom field values are saved first, and any given metadata is applied on top of
        // them.
        engine.saveDefaultDefectCustomFields(defect);
        if (metaData.size() > 0) {
          defect.getUserDefinedFields().fromMap(metaData);
        }

        if (assignee != null) {
          NotificationMessageFactory.sendNotifications(defect.getEngine(), defect.getCreator(),
              assignee, null, defect.getReview(), defect, null, NotificationTemplate.TemplateType.USER_DEFECT_ASSIGNED);
        }

        // The audit comment goes through the core addComment, so like any notifiable comment it
        // can reactivate assignments or change the phase.
        addDefectAuditComment(user, defect, CommentType.DEFECT_NEW, conversation);

        pullDefectActivityTrigger(user, defect);

        return defect.getId();
    }

    /**
     * Hidden versions get no audit comment; otherwise a comment of the given type is added at the
     * defect's version and locator.
     */
    private static void addDefectAuditComment(User user, Defect defect, CommentType commentType, Conversation conversation) {
        if (defect.getVersion() != null && defect.getVersion().isHidden()) {
            defect.getVersion().getEngine().getLog().trace("addDeffect: not creating deffect: impossible to create deffect for the hidden files");
            return;
        }
        addComment(defect.getReview(), user, defect.getVersion(), defect.getLocator(), defect, null, commentType, null, conversation);
    }

    private static void validateDefectParameters(User user, Defect defect) {
        if (null == user) {
            throw new WorkflowException("User must be specified when modifying defects");
        }
        if (null == defect) {
            throw new WorkflowException("Defect must be specified when modifying defects");
        }
    }

    /**
     * Permission is checked before the proxy branch. Locally the DEFECT_DELETE audit comment is
     * written while the defect still exists; the defect is then deleted and its creator, if known,
     * is notified.
     */
    public static void deleteDefect(User user, Defect defect)
    {
        validateDefectParameters(user, defect);

        checkPermission(defect.getReview().whyIsNotAllowedToDeleteDefect(user, defect));

        Engine engine = user.getEngine();

        IEngineImplementationProxy implProxy = engine.getImplProxy();
        if (implProxy != null) {
            implProxy.workflowDeleteDefect(user, defect);
            refreshReviewItemsThatWorkflowCanChange(defect.getReview());
            defect.refresh();
            return;
        }

        Conversation conversation = getConversationFromVersionLocatableObject(defect);

        engine.getLog().debug("Added comment about defect being deleted.");
        addDefectAuditComment(user, defect, CommentType.DEFECT_DELETE, conversation);

        engine.getLog().debug("Deleting defect " + defect);
        defect.delete();

        if (defect.getCreator() != null) {
          NotificationMessageFactory.sendNotifications(defect.getEngine(), user, defect.getCreator(),
              null, defect.getReview(), defect, null, NotificationTemplate.TemplateType.USER_DEFECT_DELETE);
        }

        pullDefectActivityTrigger(user, defect);
    }

    private static void pullDefectActivityTrigger(User actor, Defect defect) {
        try {
            TriggerFactory.getTriggers().defectActivity(actor, defect);
        } catch (Exception e) {
            // Defect Activity trigger should NOT cause the throw of an exception
            // Most of the time this fires after the defect change is made, therefore we
            // don't want to throw an exception and cause the user to believe their changes weren't made.
            defect.getEngine().getLog().warn("Defect activity trigger threw an exception.", e);
        }
    }

    /**
     * Only open defects change: fixed, rejected or already external ones return silently after the
     * permission check.
     */
    public static void markDefectExternal(User user, Defect defect, String externalName)
    {
        validateDefectParameters(user, defect);

        Review review = defect.getReview();

        checkPermission(review.whyIsNotAllowedToModifyDefect(user, defect));

        if (defect.isMarkedFixed() || defect.isMarkedExternal() || defect.isMarkedReject()) {
            return;
        }

        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowMarkDefectExternal(user, defect, externalName);
            refreshReviewItemsThatWorkflowCanChange(review);
            defect.refresh();
            return;
        }

        defect.setMarkedExternal(externalName, user);
        defect.save();

        Conversation conversation = getConversationFromVersionLocatableObject(defect);
        addDefectAuditComment(user, defect, CommentType.DEFECT_MARK_EXTERNAL, conversation);

        pullDefectActivityTrigger(user, defect);
    }

    /**
     * Returns an external defect to open; a defect that is not external is left as is.
     */
    public static void markDefectNotExternal(User user, Defect defect)
    {
        validateDefectParameters(user, defect);

        Review review = defect.getReview();

        checkPermission(review.whyIsNotAllowedToModifyDefect(user, defect));

        if (!defect.isMarkedExternal()) {
            return;
        }

        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowMarkDefectNotExternal(user, defect);
            refreshReviewItemsThatWorkflowCanChange(review);
            defect.refresh();
            return;
        }

        defect.setMarkedOpen(user);
        defect.save();

        Conversation conversation = getConversationFromVersionLocatableObject(defect);
        addDefectAuditComment(user, defect, CommentType.DEFECT_MARK_NOT_EXTERNAL, conversation);

        pullDefectActivityTrigger(user, defect);
    }

    /**
     * Null text and metadata become empty. With a proxy the change is delegated without the
     * assignee. Resolved defects throw, naming the configured singular defect label. Blank text
     * keeps the old text. A different assignee or any metadata counts as a change.
     */
    public static void changeDefect(User user, Defect defect, String text, Map<String, Object> metaData, User assignee) {
        validateDefectParameters(user, defect);

        if (text == null) {
            text = "";
        }

        if (metaData == null) {
          metaData = new HashMap<String, Object>();
        }

        Review review = defect.getReview();

        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowChangeDefect(user, defect, text, metaData);
            refreshReviewItemsThatWorkflowCanChange(review);
            defect.refresh();
            return;
        }

        // Unlike the mark methods, permission here is checked only on the local path, after the
        // proxy branch.
        checkPermission(review.whyIsNotAllowedToModifyDefect(user, defect));

        String defectLabel = review.getEngine().getSystemGlobals().getDefectLabelSingular();

        if (defect.isMarkedExternal()) {
            // Change is not allowed, document the exception.
            throw new WorkflowPermissionException(defectLabel + " is being tracked externally.");
        }
        if (defect.isMarkedFixed()) {
            throw new WorkflowPermissionException(defectLabel + " is marked as fixed.");
        }
        if (defect.isMarkedReject()) {
            throw new WorkflowPermissionException(defectLabel + " is marked as rejected.");
        }

        boolean changed = false;
        // Blank text leaves the defect text untouched, so a metadata-only change keeps the
        // description.
        if (StringUtils.isNotBlank(text)) {
            defect.setText(text);
            changed = true;
        }
        User defectAssignee = defect.getAssignee();
        if (!Objects.equal(defectAssignee, assignee)) {
          defect.setAssignee(assignee);
          changed = true;
        }

        if (metaData.size() > 0) {
            defect.getUserDefinedFields().fromMap(metaData);
            changed = true;
        }

        // When something changed, the previous assignee, if any, gets an unassigned notice and the
        // given assignee, if any, an assigned notice. The DEFECT_CHANGE comment and the trigger
        // follow.
        if (changed) {
            defect.save();
            if (defectAssignee != null) {
              NotificationMessageFactory.sendNotifications(defect.getEngine(), user, defectAssignee,
                  null, defect.getReview(), defect, null, NotificationTemplate.TemplateType.USER_DEFECT_UNASSIGNED);
            }
            if (assignee != null) {
              NotificationMessageFactory.sendNotifications(defect.getEngine(), user, assignee,
                  null, defect.getReview(), defect, null, NotificationTemplate.TemplateType.USER_DEFECT_ASSIGNED);
            }
            addDefectAuditComment(user, defect, CommentType.DEFECT_CHANGE, getConversationFromVersionLocatableObject(defect));

            pullDefectActivityTrigger(user, defect);
        }
    }

    /**
     * Needs modify permission and at least one value; an empty map throws.
     */
    public static void updateInternalReviewFields(User actor, Review review, Map<String, Object> metaData) throws WorkflowException {
        checkPermission(review.whyIsNotAllowedToModify(actor));
        if (metaData.size() == 0) {
            throw new WorkflowException("no internal review field values were specified");
        }
        MetaDataObject fields = review.getInternalReviewFields();
        checkMetaDataValues(fields, metaData);
        review.getInternalReviewFields().fromMap(metaData);
        review.save();
    }

    /**
     * An empty map only logs a warning and returns. After saving, every String value is scanned
     * for automatic remote links.
     */
    public static void updateReviewCustomFields(User actor, Review review, Map<String, Object> metaData) throws WorkflowException {
        checkPermission(review.whyIsNotAllowedToModify(actor));
        if (metaData.size() == 0) {
            LOG.warn("no custom field values were specified");
            return;
        }
        MetaDataObject fields = review.getTemplate().getUserDefinedReviewFieldDefaults();
        checkMetaDataValues(fields, metaData);
        review.getUserDefinedFields().fromMap(metaData);
        review.save();
        for (Object value : metaData.values()) {
            if (value != null && value instanceof String) {
                review.getEngine().remoteSystemAutomaticLinking(review, value.toString());
            }
        }
    }

    // Currently performs no checks.
    private static void checkMetaDataValues(MetaDataObject fields, Map<String, Object> metaData) throws WorkflowException {
    }

    /**
     * A null reason means allowed; any other string from a whyIsNotAllowed method becomes the
     * exception message.
     */
    private static void checkPermission(String error) throws WorkflowPermissionException {
        if (error != null) {
            throw new WorkflowPermissionException(error);
        }
    }

    /**
     * Permission first, then already-resolved defects return silently. Marking fixed adds a
     * DEFECT_MARK_FIXED audit comment and notifies the defect's creator when known.
     */
    public static void markDefectFixed(User user, Defect defect)
    {
        validateDefectParameters(user, defect);

        Review review = defect.getReview();

        checkPermission(review.whyIsNotAllowedToFixDefect(user, defect));

        // nothing to do if the defect is already resolved
        if (defect.isMarkedExternal() || defect.isMarkedFixed() || defect.isMarkedReject()) {
            return;
        }

        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowMarkDefectFixed(user, defect);
            refreshReviewItemsThatWorkflowCanChange(review);
            defect.refresh();
            return;
        }

        defect.setMarkedFixed(user);
        defect.save();

        Conversation conversation = getConversationFromVersionLocatableObject(defect);
        addDefectAuditComment(user, defect, CommentType.DEFECT_MARK_FIXED, conversation);

        if (defect.getCreator() != null) {
          NotificationMessageFactory.sendNotifications(defect.getEngine(), user, defect.getCreator(),
              null, defect.getReview(), defect, null, NotificationTemplate.TemplateType.USER_DEFECT_FIXED);
        }

        pullDefectActivityTrigger(user, defect);
    }

    /**
     * Same flow as markDefectFixed, with the reject permission, a DEFECT_MARK_REJECT comment and a
     * rejection notice to the creator.
     */
    public static void markDefectReject(User user, Defect defect)
    {
        validateDefectParameters(user, defect);

        Review review = defect.getReview();

        checkPermission(review.whyIsNotAllowedToRejectDefect(user, defect));

        // nothing to do if the defect is already resolved
        if (defect.isMarkedExternal() || defect.isMarkedFixed() || defect.isMarkedReject()) {
            return;
        }

        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowMarkDefectReject(user, defect);
            refreshReviewItemsThatWorkflowCanChange(review);
            defect.refresh();
            return;
        }

        defect.setMarkedReject(user);
        defect.save();

        Conversation conversation = getConversationFromVersionLocatableObject(defect);
        addDefectAuditComment(user, defect, CommentType.DEFECT_MARK_REJECT, conversation);

        if (defect.getCreator() != null) {
          NotificationMessageFactory.sendNotifications(defect.getEngine(), user, defect.getCreator(),
              null, defect.getReview(), defect, null, NotificationTemplate.TemplateType.USER_DEFECT_REJECTED);
        }

        pullDefectActivityTrigger(user, defect);
    }

    /**
     * Only fixed or rejected defects reopen here; external ones go through markDefectNotExternal.
     * Unlike the other marks, this also records a DEFECT_STATE_CHANGED event with the new state.
     */
    public static void markDefectOpen(User user, Defect defect) {
        validateDefectParameters(user, defect);

        Review review = defect.getReview();

        checkPermission(review.whyIsNotAllowedToModifyDefect(user, defect));

        if (!defect.isMarkedFixed() && !defect.isMarkedReject()) {
            return;
        }

        IEngineImplementationProxy implProxy = user.getEngine().getImplProxy();
        if (implProxy != null) {
            implProxy.workflowMarkDefectOpen(user, defect);
            refreshReviewItemsThatWorkflowCanChange(review);
            defect.refresh();
            return;
        }

        defect.setMarkedOpen(user);
        defect.save();
        review.getEngine().reviewEventCreate(review, EventType.DEFECT_STATE_CHANGED, defect, defect.getState(), user);

        Conversation conversation = getConversationFromVersionLocatableObject(defect);
        addDefectAuditComment(user, defect, CommentType.DEFECT_MARK_OPEN, conversation);

        pullDefectActivityTrigger(user, defect);
    }


    /**
     * Invalidates the changelists and the changelists of their versions' direct predecessors, and
     * logs CHANGELIST_REMOVED for each given changelist. Each affected file history then has its
     * comments and defects removed when no valid version remains, or marked outdated otherwise.
     * File histories are looked up through the logical changelist of the first invalid changelist.
     */
    public static void markChangelistsInvalid(List<Changelist> invalidChangelists, Review review) {
        if(invalidChangelists == null || invalidChangelists.isEmpty())
        {
            return;
        }
        setChangelistsInvalid(invalidChangelists);

        LogicalChangelist logicalChangelist = review.getCanonicalLogicalChangelist(SmartBearUtils.getFirstObject(invalidChangelists));
        Set<LogicalFileHistory> removedFileHistories = new HashSet<LogicalFileHistory>();

        for(Changelist invalidChangelist: invalidChangelists){
            review.getEngine().reviewEventCreate(review, EventType.CHANGELIST_REMOVED, invalidChangelist,invalidChangelist.getUser());
            for(Version invalidVersion: invalidChangelist.getVersions())
            {
                LogicalFileHistory logicalFileHistory = logicalChangelist.getFileHistory(invalidVersion);

                // A history that still has valid versions is processed every time one of its
                // versions is met. A fully invalid one is processed only the first time, since the
                // set's add returns false afterwards, so its comments are removed once.
                if (logicalFileHistory.hasValidVersions() || removedFileHistories.add(logicalFileHistory)) {

                    Set<Integer> versionIds = new HashSet<Integer>();
                    // Ids of every real version of the file are collected, nulls skipped, so
                    // comments and defects on any revision are found.
                    for (Version version : logicalFileHistory.getRealVersions()) {
                        if (version == null) {
                            continue;
                        }
                        versionIds.add(version.getId());
                    }

                    List<Comment> comments = review.getCommentsForVersions(versionIds);
                    List<Defect> defects = review.getDefectsForVersions(versionIds);

                    if (!logicalFileHistory.hasValidVersions()) {
                        removeCommentsAndDefects(review, logicalFileHistory, comments, defects);

                    } else {
                        if (!defects.isEmpty()) {
                            for (Defect defect : defects) {
                                defect.setOutdated(true);
                            }
                            LOG.info(defects.size() + " defect(s) was marked as outdated. File " +
                                    logicalFileHistory.getFilePath() + "; Review #" + review.getId());
                        }

                        if (!comments.isEmpty()) {
                            for (Comment comment : comments) {
                                comment.setOutdated(true);
                            }
                            LOG.info((comments.size() - defects.size()) + " comment(s) was marked as outdated. File " +
                                    logicalFileHistory.getFilePath() + "; Review #" + review.getId());
                        }
                    }
                }
            }
        }

        // Saves the outdated flags set above in one call.
        review.getEngine().saveAll();
    }

    /**
     * Writes audit comments in the creator's name to the overall conversation: a file-removed
     * notice, one comment per chat thread on the current version listing its comments, and one
     * DEFECT_DELETE per defect. Then the defects and comments are deleted.
     */
    public static void removeCommentsAndDefects(Review review, LogicalFileHistory logicalFileHistory, List<Comment> comments, List<Defect> defects) {
        Conversation conversation = review.getEngine().conversationFindOrCreate(review, null, OverallLocator.INSTANCE);
        LOG.info("File " + logicalFileHistory.getFilePath() + " was removed from review #" + review.getId());
        //Add common comment
        addComment(review, review.getCreator(), null, OverallLocator.INSTANCE,
                String.format(FILE_REMOVED_TEXT, logicalFileHistory.getFilePath()), conversation, CommentType.REBASE_SQUASH_FILE);
        // Add chatThread comments
        ChatThreadSet chatThreadSet = new ChatThreadSetFactory(review).getThreadSet(logicalFileHistory);
        List<ChatThread> chatThreadList = chatThreadSet.getThreadsForVersion(logicalFileHistory.getCurrent());
        for (ChatThread chatThread : chatThreadList) {
            // Each thread becomes one comment: a tab-indented locator line, then a doubly indented
            // line per comment in COMMENT_REMOVED_TEXT form.
            StringBuilder chatThreadBuilder = new StringBuilder("\t" + chatThread.getLocator().toString());
            for (Comment comment : chatThread.getComments()) {
                chatThreadBuilder.append("\n\t\t");
                chatThreadBuilder.append(computeTextForRemovedComment(COMMENT_REMOVED_TEXT, comment));
            }
            addComment(review, review.getCreator(), null, OverallLocator.INSTANCE,
                    chatThreadBuilder.toString(), conversation, CommentType.COMMENT_DELETE);
        }

        // Add defect comments
        if (!defects.isEmpty()) {
            for (Defect defect : defects) {
                addComment(review, review.getCreator(), null, OverallLocator.INSTANCE,
                        defect, null, CommentType.DEFECT_DELETE, "", conversation);
            }
        }
        LOG.info(defects.size() + " defect(s) was removed. File " + logicalFileHistory.getFilePath() + "; Review #" + review.getId());
        DataModelUtils.delete(defects);
        DataModelUtils.delete(comments);
        LOG.info((comments.size() - defects.size()) + " comment(s) was removed. File " + logicalFileHistory.getFilePath() + "; Review #" +
                review.getId());
    }

    /**
     * The creation date is formatted with the DATE_TIME pattern; SimpleDateFormat uses the JVM's
     * default time zone and locale.
     */
    public static String computeTextForRemovedComment(String formatStr, VersionLocatableEngineObjectBase<?,?> versionLocatable) {
        String creationDateStr = new SimpleDateFormat(DateTimePatterns.DATE_TIME.getPattern()).format(versionLocatable.getCreationDate());
        return String.format(formatStr, versionLocatable.getText(), versionLocatable.getLocator().toString(), versionLocatable
                .getCreator().getDisplayName(), creationDateStr);
    }

    /**
     * A set is used so a changelist reached both directly and as a predecessor's changelist is
     * saved once. Only one predecessor step is followed per version.
     */
    private static void setChangelistsInvalid(List<Changelist> invalidChangelists) {
        Set<Changelist> toInvalidate = new HashSet<Changelist>();
        for(Changelist invalidChangelist: invalidChangelists)
        {
            toInvalidate.add(invalidChangelist);
            for(Version invalidVersion : invalidChangelist.getVersions())
            {
                Version prevVersion = invalidVersion.getPreviousVersion();
                if(prevVersion!=null && prevVersion.getChangelist()!=null)
                {
                    toInvalidate.add(prevVersion.getChangelist());
                }
            }
        }

        for(Changelist changelist:toInvalidate)
        {
            changelist.setValid(false);
            changelist.save(true);
            LOG.info(changelist + " was marked as invalid");
        }
    }

    /**
     * Updates the last activity time for the user, subsequent to performing some activity on a review
     *
     * @param user     the user who should be marked as having milestone activity
     * @param objectBase the context object on which activity was performed; activity is applied if it is a Review
     * @param source   a String describing the activity
     */
    public static void registerUserActivity(User user, EngineObjectBase objectBase, String source)
    {
        // The user's last activity is always updated; time spent is added only when the object is
        // a Review.
        updateUserActivity(user, source);
        if (objectBase instanceof Review) {
            Activity.applyActivity((Review) objectBase, user, System.currentTimeMillis(), Activity.THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS);
        }
    }

    /**
     * Updates the last activity time for the user, subsequent to any kind of activity by the user.
     *
     * @param user   a user
     * @param source String describing the activity
     */

    public static void updateUserActivity(User user, String source)
    {
        if (user == null || source == null) {
            return;
        }

        user.updateLastActivity(false, source);
    }

    /**
     * Rejects the whole batch if any URL is already a URL version of the review, before anything
     * is created. One changelist holds every URL; it gets a fresh GUID, the current time and the
     * uploader's login, and each URL becomes an UPLOADED version with source URL.
     */
    public static void addURLs(User user, Review review, List<String> urls, String uploadComment) throws WorkflowException {
        if (uploadComment == null) {
            uploadComment = DEFAULT_UPLOAD_COMMENT;
        }
        Engine engine = review.getEngine();
        validateReviewForUploadTo(user, review, null);
        for (Version version : review.getAllUrlVersions()) {
            if (urls.contains(version.getFilePath())) {
                throw new WorkflowException("URL has already been added to " + review.getDisplayText(false) + ": " + version.getFilePath());
            }
        }
        Date now = new Date();
        Changelist changelist = engine.changelistCreate("URL", engine.scmNone(), Hashing.getGuid(), now, user.getLogin(), uploadComment);
        for (String url : urls) {
            engine.versionCreate(changelist, url, null, null,
                    ChangeType.UPLOADED, FileSource.URL);
        }

        review.addChangelist(changelist, user);
    }

    /**
     * Any non-empty message from the review's upload check throws.
     */
    private static void validateReviewForUploadTo(User user, Review review, String scmChangelistId)
            throws WorkflowException
    {
        String errMsg = review.getChangelistPermissionMessage(user, scmChangelistId, ReviewFileAction.UPLOAD);

        if (StringUtils.isNotEmpty(errMsg)) {
            throw new WorkflowException(errMsg);
        }
    }

    /**
     * State for an assignment that is new or has a new role, chosen by the current phase. Before
     * inspection it is NEW; in terminal phases FINISHED_UNTIL_ANY. In inspection it is ACTIVE,
     * except a passive author without new conversations, who waits for any activity. In rework
     * authors are ACTIVE and others wait. Any other phase logs an error and uses ACTIVE.
     */
    private static void resetAssignmentState(Assignment assignment)
    {
        Review review = assignment.getReview();
        Phase phase = review.getPhase();

        if (phase.isPreInspection()) {
            assignment.setState(AssignmentState.NEW);
        } else if (phase.isTerminal()) {
            assignment.setState(AssignmentState.FINISHED_UNTIL_ANY);
        } else if (phase == Phase.INSPECTING) {
            if (assignment.getRole().isPassiveAuthor() && !review.getConversations().hasNewConversations(assignment.getUser())) {
                assignment.setState(AssignmentState.WAITING_FOR_ANY);
            } else {
                assignment.setState(AssignmentState.ACTIVE);
            }
        } else if (phase == Phase.REWORK) {
            // mark all participants as waiting again, except for the author
            if (assignment.getRole().isAuthor()) {
                assignment.setState(AssignmentState.ACTIVE);
            } else {
                assignment.setState(AssignmentState.WAITING_FOR_ANY);
            }
        } else {
            assignment.getLog().error("Unhandled assignment state in resetAssignmentState(): " + assignment + " in review " + review);
            assignment.setState(AssignmentState.ACTIVE);
        }
    }

    public static void assignmentAdd(User actor, Review review, User user, Role role, boolean initDefaultParticipantCustomField)
    {
        assignmentAdd(actor, review, user, role, initDefaultParticipantCustomField, true);
    }

    /**
     * Adds the user under the role unless the user already has an assignment. The check and
     * creation run inside a lock on a per review-and-user object from the cache service, so
     * concurrent adds of the same user to the same review create one assignment. An
     * ExecutionException from the cache lookup is only logged.
     */
    public static void assignmentAdd(User actor, Review review, User user, Role role,
                                     boolean initDefaultParticipantCustomField, boolean applySubscriptions) {

        try {
            // The key joins the simple class name, review id and user id; review 12 and user 5
            // give "AssignmentDatareviewId12userId5".
            String userKey = AssignmentData.class.getSimpleName() + "reviewId"
                    + review.getId() + "userId" + user.getId();
            synchronized (CacheService.OBJECT_DATA_FOR_SYNC.get(userKey)) {
                if (review.getAssignmentForUser(user) != null) {
                    return;
                }

                Engine engine = review.getEngine();

                Assignment assignment = engine.assignmentCreate(review, user, null, role, false);
                if (initDefaultParticipantCustomField) {
                    engine.saveDefaultParticipantCustomFields(review, user);
                }
                engine.reviewEventCreate(review, EventType.PARTICIPANT_USER_ROLE_SET, user, role, actor);

                // State is set from the current phase after creation, then saved, and the review
                // is refreshed so later checks see the new assignment.
                resetAssignmentState(assignment);
                assignment.save();
                review.refresh();

                // If a user added while the review is in-progress, send out a special message for
                // their first email notification for the review.
                if (review.getPhase().inProgress()) {
                    // In-progress reviews send the added-user list template, with the new user as
                    // recipient.
                    NotificationMessageFactory.sendNotifications(engine, actor, user,
                            review, role, NotificationTemplate.TemplateType.LIST_INPROGRESS_USERADDED);
                }


                // An author added by someone else gets an author notice; a new author's
                // subscriptions may then add further participants.
                if (!user.equals(actor) && role.isAuthor()) {
                    NotificationMessageFactory.sendNotifications(engine, actor, user,
                            review, role, NotificationTemplate.TemplateType.AUTHOR_USERADDED);
                }

                // Add subscriptions for this author, if any.
                if (role.isAuthor() && applySubscriptions) {
                    applySubscriptions(review, engine.findSubscriptionsByAuthor(user));
                }

                triggerRoleChanged(review, user, role, actor);
            }
        } catch (ExecutionException e) {
            LOG.error("Error while adding assignment", e);
        }
    }

    /**
     * This method will duplicate all reviewers (and their roles) on the review.
     *
     * @param sourceReview the reviewmodel object whose reviewers should be duplicated
     * @param targetReview the reviewmodel object that should receive the duplicated reviewers.
     * @param owner        the object that should be credited as owner of the operation.
     */
    public static void copyParticipants(Review sourceReview, Review targetReview, User owner, boolean copySubscriptions) {
        // Users are copied through assignmentAdd, which skips users already present and does not
        // initialize participant fields. Pool slots are recreated as unsubscribed, each passing
        // the pool permission checks.
        List<Assignment> assignments = sourceReview.getAllAssignments();
        List<Review.AssignmentInfo> assignmentInfos = Lists.newArrayListWithCapacity(assignments.size());
        List<Assignment> reviewPools = Lists.newArrayListWithCapacity(assignments.size());
        for (Assignment assignment : assignments) {
            if (assignment.getPoolGroup() != null) {
                reviewPools.add(assignment);
            } else {
                assignmentInfos.add(new Review.AssignmentInfo(assignment.getUser(), assignment.getRole()));
            }
        }
        for (Review.AssignmentInfo assignmentInfo : assignmentInfos) {
            assignmentAdd(owner, targetReview, assignmentInfo.user, assignmentInfo.role, false, copySubscriptions);
        }
        for (Assignment assignment : reviewPools) {
            createReviewPoolAssignment(owner, targetReview, assignment.getPoolGroup(), assignment.getRole(), false);
        }
    }

    /**
     * This method copies all custom field values from <tt>sourceReview</tt> to <tt>targetReview</tt>.
     *
     * @param sourceReview the source review model object
     * @param targetReview the target reviewmodel object
     * @param owner        the object that should be credited as owner of the operation.
     */
    public static void copyCustomFields(Review sourceReview, Review targetReview, User owner) {
        // Reads the source's user-visible review fields as sets of strings, converts each to the
        // target field's type and writes them through updateReviewCustomFields, which needs modify
        // permission for owner. Nothing is written when there are no values.
        MetaDataObject mdo = targetReview.getTemplate().getUserDefinedReviewFields(targetReview);
        Map<String, Object> metaData = new HashMap<String, Object>(10);
        CustomFieldServerDMFactory customFieldFactorySource = new CustomFieldServerDMFactory(sourceReview.getEngine().getServerBuild());
        HashMap<String, HashSet<String>> customFieldValuesSource = customFieldFactorySource.getValues(Iterables.filter(
                sourceReview.getTemplate().getReviewFieldDescriptions(true),
                MetaDataUtilities.USER_VISIBLE_PREDICATE),
                sourceReview.getUserDefinedFields(),
                null);
        for (Map.Entry<String, HashSet<String>> entry : customFieldValuesSource.entrySet()) {
            String key = entry.getKey();
            ArrayList<String> values = new ArrayList<>(entry.getValue());

            MetaDataDescription field = mdo.getField(key);

            Object value = Collab7001DMConverter.convert(field, values, true);
            metaData.put(key, value);
        }

        if (!metaData.isEmpty()) {
            Workflow.updateReviewCustomFields(owner, targetReview, metaData);
        }
    }

    /**
     * Keyed by source changelist id, so versions that share a source changelist land in the same
     * copy.
     */
    private static Changelist copyChangelist(Map<Integer, Changelist> changelistIdsMap, Changelist sourceChangelist) {
        Changelist changelist = changelistIdsMap.get(sourceChangelist.getId());
        if (changelist == null) {
            changelist = sourceChangelist.getEngine().
                    changelistCreate(sourceChangelist.getScmIdentifier(), sourceChangelist.getScm(),
                            sourceChangelist.getLocalGuid(), sourceChangelist.getDate(), sourceChangelist.getAuthor(),
                            sourceChangelist.getComment(), sourceChangelist.getHostGuid(),
                            sourceChangelist.getReviewRelationId());
            changelistIdsMap.put(sourceChangelist.getId(), changelist);
        }
        return changelist;
    }

    /**
     * Creates the target version once per source version id. For Simulink files the object store
     * rewrites both paths from the source review to the target review. Content is copied by MD5,
     * and the hidden flag and page converter framework carry over.
     */
    private static void copyVersion(Map<Integer, Version> versionIdsMap, Integer srcReviewId, Integer destReviewId,
                                    Version sourceVersion, Changelist targetChangelist) {
        Version version = versionIdsMap.get(sourceVersion.getId());
        if (version == null) {
            String destFilePath = sourceVersion.getFilePath();
            String destLocalFilePath = sourceVersion.getLocalFilePath();
            if (sourceVersion.isSimulink()) {
                IWebserverObjectStore webserverObjectStore = sourceVersion.getEngine().getWebserverObjectStore();
                destFilePath = webserverObjectStore.copyReviewFilePath(destFilePath, srcReviewId, destReviewId);
                destLocalFilePath = webserverObjectStore.copyReviewFilePath(destLocalFilePath, srcReviewId, destReviewId);
            }
            version = sourceVersion.getEngine()
                    .versionCreate(targetChangelist, sourceVersion.getCommitChangelist(), destFilePath,
                            destLocalFilePath, sourceVersion.getScmVersion(), sourceVersion.getChangeType(),
                            sourceVersion.getFileSource());
            version.setHidden(sourceVersion.isHidden());
            version.copyContentByMd5(sourceVersion.getContentMD5());

            version.setPageConverterFramework(sourceVersion.getPageConverterFramework());
            versionIdsMap.put(sourceVersion.getId(), version);
        }
    }

    /**
     * This method copies all versions and changelists attached to a <tt>sourceReview</tt>,
     * and if necessary, sets older versions as predecessors (recreates the entire tracked history of each file). It does
     * <b>not</b>
     * copy review participants, comments or defects from the <tt>sourceReview</tt> to the
     * <tt>targetReview</tt>. If you want to copy participants, comments or defects, use specialized
     * methods.
     */
    public static void copyMaterials(Review sourceReview, Review targetReview, User owner, boolean copyParticipantCustomFields,
                                     boolean copySubscriptions) {
        // Object store content is copied first; a failure is logged and the database copy goes on.
        IWebserverObjectStore webserverObjectStore = sourceReview.getEngine().getWebserverObjectStore();
        Integer srcReviewId = sourceReview.getId();
        Integer destReviewId = targetReview.getId();
        try {
            webserverObjectStore.copyReviewContent(srcReviewId, destReviewId);
        } catch (IOException e) {
            LOG.error("Webserver materials copy failed from review " + sourceReview.getId() + " to " + targetReview.getId(), e);
        }
        Map<Integer, Changelist> changelistIdsMap = new HashMap<Integer, Changelist>();
        Map<Integer, Version> versionIdsMap = new HashMap<Integer, Version>();


        // Versions, including predecessors outside the review, are processed in id order, so
        // copies are created in the source's order.
        Set<Version> sourceVersionsSet = sourceReview.getAllVersionsWithPrevious();
        List<Version> sourceVersions = new ArrayList<Version>(sourceVersionsSet);
        Collections.sort(sourceVersions, Version.getComparatorById());

        List<Changelist> sourceChangelists = sourceReview.getChangelists();
        for (Version sourceVersion : sourceVersions) {
            Changelist sourceChangelist = sourceVersion.getChangelist();

            Changelist targetChangelist = copyChangelist(changelistIdsMap, sourceChangelist);
            copyVersion(versionIdsMap, srcReviewId, destReviewId, sourceVersion, targetChangelist);
            // Only changelists attached to the source review are attached to the target.
            // Changelists that hold only predecessor versions are created but not attached.
            if (sourceChangelists.contains(sourceChangelist)) {
                targetReview.addChangelist(targetChangelist, owner, false, false, copyParticipantCustomFields, copySubscriptions);
            }
        }

        //recreate version dependency list between versions in all changelists
        for (Version sourceVersion : sourceVersions) {
            // Predecessors are linked in a second pass, once every copy exists. A predecessor
            // without available content is not linked, so that copy has no previous version.
            Version sourcePreviousVersion = sourceVersion.getPreviousVersion();
            if (sourcePreviousVersion != null && sourcePreviousVersion.isContentAvailable()) {
                Version targetVersion = versionIdsMap.get(sourceVersion.getId());
                Version targetPreviousVersion = versionIdsMap.get(sourcePreviousVersion.getId());
                targetVersion.setPreviousVersion(targetPreviousVersion);
            }
        }
    }

    /**
     * This method copies all participant custom field values from <tt>sourceReview</tt> to
     * <tt>targetReview</tt> for the users assigned to <tt>targetReview</tt>.
     */
    public static void copyParticipantCustomFields(Review sourceReview, Review targetReview) {
        // For each user assigned to the target, the source template's visible participant fields
        // for that user are converted and stored per user on the target. A conversion error is
        // logged at debug level and that field is skipped.
        CustomFieldServerDMFactory customFieldFactorySource = new CustomFieldServerDMFactory(sourceReview.getEngine().getServerBuild());

        // A lazy view mapping the target's user assignments to their users.
        Iterable<User> users = Iterables.transform(targetReview.getUserAssignments(),
                new Function<Assignment, User>() {
                    @Override
                    public User apply(@Nonnull Assignment from) {
                        return from.getUser();
                    }
                });

        for (User user : users) {
            HashMap<String, HashSet<String>> customFieldValuesSource = customFieldFactorySource.getValues(Iterables.filter(
                    sourceReview.getTemplate().getParticipantFieldDescriptions(true),
                    MetaDataUtilities.USER_VISIBLE_PREDICATE),
                    sourceReview.getTemplate().getUserDefinedParticipantFields(sourceReview),
                    user);
            MetaDataObject mdo = sourceReview.getTemplate().getUserDefinedParticipantFields(sourceReview);
            for (Map.Entry<String, HashSet<String>> entry : customFieldValuesSource.entrySet()) {
                String key = entry.getKey();
                ArrayList<String> values = new ArrayList<>(entry.getValue());

                MetaDataDescription field = mdo.getField(key);
                try {
                    Object value = Collab7001DMConverter.convert(field, values, false);
                    targetReview.getParticipantFields().setPerUserObject(key, value, user);
                } catch (ServiceException e) {
                    LOG.debug(e);
                }
            }
        }
    }

    /**
     * This method saves a participant's custom field.
     *
     * @param review          the <code>Review</code> object
     * @param targetUser      the <code>User</code> whose participant custom field is going to be modified
     * @param currentUser     the <code>User</code> who initiates modification
     * @param customFieldName custom field name id
     * @param customFieldValue custom field value
     * @throws WorkflowException if a user is not a participant, the field doesn't exist or modification is not permitted
     */
    public static void saveParticipantCustomField(Review review, User targetUser, User currentUser,
                                                  String customFieldName, Object customFieldValue) throws WorkflowException {
        // Check if current user is assigned as participant to the review
        Assignment currentAssignment = review.getAssignmentForUser(currentUser);
        if (currentAssignment == null) {
            throw new WorkflowException("User '" + currentUser.getDisplayName() + "' is not a participant in Review " + review.getId());
        }

        // Check if target user is assigned as participant to the review
        Assignment targetAssignment = review.getAssignmentForUser(targetUser);
        if (targetAssignment == null) {
            throw new WorkflowException("User '" + targetUser.getDisplayName() + "' is not a participant in Review " + review.getId());
        }

        // Get custom field description to check access modify roles
        MetaDataObject mdo = review.getTemplate().getUserDefinedParticipantFields(review);
        MetaDataDescription mdd = mdo.getField(customFieldName);
        if (mdd == null) {
            throw new WorkflowException("Custom field '" + customFieldName + "' is not exist.");
        }

        // Check if current user has permission to modify selected participant custom field
        ReviewCustomFieldProperties properties = new ReviewCustomFieldProperties(mdd);
        // A missing modify role lets anyone modify. ASSIGNED means only the participant themself.
        // AUTHOR and MODERATOR test the current user's own role, and the combined values allow
        // either side. Unknown values deny.
        CustomFieldModifyRole modifyRole = properties.getModifyRoleManager().getModifyRole();
        boolean isAllowToModify = false;
        if (modifyRole != null) {
            switch (modifyRole) {
                case ANY:
                    isAllowToModify = true;
                    break;
                case ASSIGNED:
                    isAllowToModify = targetUser.equals(currentUser);
                    break;
                case AUTHOR:
                    isAllowToModify = currentAssignment.getRole().isAuthor();
                    break;
                case MODERATOR:
                    isAllowToModify = currentAssignment.getRole().isModerator();
                    break;
                case AUTHOR_MODERATOR:
                    isAllowToModify = currentAssignment.getRole().isModerator()
                            || currentAssignment.getRole().isAuthor();
                    break;
                case AUTHOR_ASSIGNED:
                    isAllowToModify = currentAssignment.getRole().isAuthor() || targetUser.equals(currentUser);
                    break;
                case MODERATOR_ASSIGNED:
                    isAllowToModify = currentAssignment.getRole().isModerator() || targetUser.equals(currentUser);
                    break;
                default:
                    break;
            }
        } else {
            isAllowToModify = true;
        }

        // Even without permission, clearing passes: an Integer 0 or an empty String is stored
        // without an error.
        if (!isAllowToModify) {
            boolean hasError = true;
            if (customFieldValue instanceof Integer && (Integer) customFieldValue == 0) {
                hasError = false;
            }
            if (customFieldValue instanceof String && StringUtils.isEmpty((String) customFieldValue)) {
                hasError = false;
            }
            if (hasError) {
                throw new WorkflowException("User '" + currentUser.getDisplayName() + "' has no permission to " +
                        "modify participant custom field " + customFieldName + " for participant " + targetUser.getDisplayName() +
                        " in Review " + review.getId());
            }
        }

        review.getParticipantFields().setPerUserObject(customFieldName, customFieldValue, targetUser);
    }

    /**
     * Does nothing for an empty list or when subscriptions are disabled. User subscriptions are
     * grouped by subscriber and group subscriptions by group; a subscription with neither throws
     * before any is applied.
     */
    public static void applySubscriptions(Review review, List<Subscription> subscriptions) {
        if (SmartBearUtils.isEmpty(subscriptions)) {
            return;
        }

        Engine engine = review.getEngine();
        SystemGlobals.SubscriptionsMode subscriptionsMode = engine.getSystemGlobals().getSubscriptionsMode();
        if (subscriptionsMode == SystemGlobals.SubscriptionsMode.DISABLED) {
            return;
        }

        String unknownSuscriptionType = "Unknown subscription type!";

        // HashMultimap keeps each subscription once per key, so repeated entries in the input
        // collapse.
        Multimap<User, Subscription> subscriptionsByUser = HashMultimap.create();
        Multimap<GroupDescription, Subscription> subscriptionsByGroup = HashMultimap.create();
        for (Subscription subscription : subscriptions) {
            final User userSubscription = subscription.getSubscriber();
            final GroupDescription groupSubscription = subscription.getSubscriberGroup();
            if (userSubscription != null) {
                subscriptionsByUser.put(subscription.getSubscriber(), subscription);
            } else if (groupSubscription != null) {
                subscriptionsByGroup.put(subscription.getSubscriberGroup(), subscription);
            } else {
                throw new WorkflowException(unknownSuscriptionType);
            }
        }

        if (!subscriptionsByUser.isEmpty()) {
            applyUserSubscriptions(review, subscriptionsByUser);
        }

        if (!subscriptionsByGroup.isEmpty()) {
            applyGroupSubscriptions(review, subscriptionsByGroup);
        }
    }

    /**
     * Keeps each user's subscriptions that fit the template, sorts them, and uses the first. The
     * role must resolve and be allowed to subscribe. In MANDATORY mode an existing participant
     * moves to that role unless already there or an author. A user not yet assigned is added by
     * the system user when allowed to participate. A SUBSCRIPTION_MATCHED event follows each
     * success.
     */
    private static void applyUserSubscriptions(Review review, Multimap<User, Subscription> subscriptionsByUser) {
        Engine engine = review.getEngine();
        SystemGlobals.SubscriptionsMode subscriptionsMode = engine.getSystemGlobals().getSubscriptionsMode();
        SystemGlobals.SubscriptionRolePermissions subPerms = engine.getSystemGlobals().getSubscriptionRolePermissions();

        for (User subscribedUser : subscriptionsByUser.keys()) {
            List<Subscription> userSubscriptions = Lists.newArrayList(subscriptionsByUser.get(subscribedUser));
            List<Subscription> validUserSubscriptions = getValidSubscriptionsByAvailableTemplateRoles(userSubscriptions, review);
            if (SmartBearUtils.isEmpty(validUserSubscriptions)) {
                continue;
            }
            // start with the "highest priority" user subscription
            Collections.sort(validUserSubscriptions, Subscription.getComparatorBySubscriberAndRole());
            Subscription subscription = validUserSubscriptions.get(0);

            Role subscribedRole = subscription.getResolvedRole(review.getTemplate());
            if (subscribedRole == null || !subPerms.isRoleAllowedToSubscribe(subscribedRole)) {
                continue;   // this subscription could not be parsed anyway...ignore it.
            }

            Assignment existingAssignment = review.getAssignmentForUser(subscribedUser);

            if (existingAssignment != null) {
                // In mandatory mode, switch an existing participant to the subscribed role
                // unless the role already matches or the participant is an author.
                if (subscriptionsMode == SystemGlobals.SubscriptionsMode.MANDATORY &&
                        !(existingAssignment.getRole().equals(subscribedRole) || existingAssignment.getRole().isAuthor())) {
                    try {
                        assignmentChange(subscribedUser, review, existingAssignment, subscribedRole);
                        engine.reviewEventCreate(review, EventType.SUBSCRIPTION_MATCHED, subscription, subscribedUser);
                    } catch (DataModelException exception) {
                        // firing the review event should be the last statement, so a DataModelException means
                        // this subscription will not be matched.
                        LOG.debug("Cannot change assignment", exception);
                    }
                }
            } else {
                if (review.isAllowedToParticipate(subscribedUser)) {
                    assignmentAdd(engine.userGetSystem(), review, subscribedUser, subscribedRole, true);
                    engine.reviewEventCreate(review, EventType.SUBSCRIPTION_MATCHED, subscription, subscribedUser);
                }
            }
        }
    }

    /**
     * Group subscriptions that fit the template are turned into pool slots, one group at a time.
     */
    private static void applyGroupSubscriptions(Review review, Multimap<GroupDescription, Subscription> subscriptionsGroup) {
        for (GroupDescription subscribedGroup : subscriptionsGroup.keySet()) {
            List<Subscription> groupSubscriptions = Lists.newArrayList(subscriptionsGroup.get(subscribedGroup));
            List<Subscription> validGroupSubscriptions = getValidSubscriptionsByAvailableTemplateRoles(groupSubscriptions, review);
            if (SmartBearUtils.isEmpty(validGroupSubscriptions)) {
                continue;
            }
            if (SmartBearUtils.isEmpty(validGroupSubscriptions)) {
                continue;
            }
            createGroupPoolAssignments(review, subscribedGroup, validGroupSubscriptions);
        }
    }

    /**
     * Groups the subscriptions by resolved role. For each allowed role, the wanted number of slots
     * is the largest count of matching subscriptions, and only the missing slots for this group
     * and role are created. A SUBSCRIPTION_GROUP_MATCHED event is logged for each subscription of
     * the role, even when no slot was added.
     */
    private static void createGroupPoolAssignments(Review review, GroupDescription subscribedGroup, List<Subscription> validGroupSubscriptions) {
        Engine engine = review.getEngine();
        SystemGlobals.SubscriptionRolePermissions subPerms = engine.getSystemGlobals().getSubscriptionRolePermissions();

        Map<Subscription,Role> subscriptionToRole = validGroupSubscriptions.stream().
                        collect(Collectors.toMap(java.util.function.Function.identity(), subscr -> subscr.getResolvedRole(review.getTemplate())));

        Set<Role> roles = subscriptionToRole.values().stream().
                        collect(Collectors.toSet());

        for (Role subscribedRole : roles) {
            if (subscribedRole == null || !subPerms.isRoleAllowedToSubscribe(subscribedRole)) {
                continue;   // this role could not be parsed anyway...ignore it.
            }
            Set<Subscription> subscriptionsWithRole = subscriptionToRole.entrySet().stream().
                            filter(entry -> subscriptionToRole.get(entry.getKey()).equals(subscribedRole)).map(Map.Entry::getKey).
                            collect(Collectors.toSet());

            Integer maxParticipantNumber = getMaxParticipants(subscriptionsWithRole);

            int spacesAvilable = checkSpacesAvailable(review, maxParticipantNumber, subscribedRole, subscribedGroup);
            for (int i = 0; i < spacesAvilable; i++) {
                if (review.isAllowedToParticipate(subscribedGroup)) {
                    createReviewPoolAssignment(engine.userGetSystem(), review, subscribedGroup, subscribedRole, true);
                }
            }
            for (Subscription subscription : subscriptionsWithRole) {
                engine.reviewEventCreate(review, EventType.SUBSCRIPTION_GROUP_MATCHED, subscription, subscribedGroup);
            }
        }
    }

    /**
     * Puts each subscription in the first existing cluster whose key it matches, or starts a new
     * cluster, and returns the largest cluster size, 0 when empty. If s2 matches s1 and s3 matches
     * neither, the clusters are 2 and 1, so 2 is returned.
     */
    private static Integer getMaxParticipants(Set<Subscription> subscriptionsWithRole) {
        Map<Subscription, Integer> matchingSubscriptions = new HashMap<>();
        for (Subscription subscription : subscriptionsWithRole) {
            Subscription matchingKey = matchingSubscriptions.keySet().stream().
                    filter(subscription::matches).
                    findFirst().
                    orElse(null);
            if (matchingKey == null) {
                matchingSubscriptions.put(subscription, 1);
                continue;
            }
            Integer value = matchingSubscriptions.get(matchingKey);
            matchingSubscriptions.put(matchingKey, value + 1);
        }
        Integer maxParticipantNumber = 0;
        if(!matchingSubscriptions.isEmpty()) {
            Optional<Integer> max = matchingSubscriptions.values().stream().max(Comparator.naturalOrder());
            if(max.isPresent()) {
                maxParticipantNumber = max.get();
            }
        }
        return maxParticipantNumber;
    }

    /**
     * Wanted count minus the pool slots already present for this group and role: 2 wanted and 1
     * present gives 1. A zero or negative result makes the caller's loop create nothing.
     */
    private static int checkSpacesAvailable(Review review, Integer maxParticipantNumber, Role subscribedRole, GroupDescription subscribedGroup) {
        List<Assignment> assignments = review.getAllAssignments();
        assignments = assignments.stream().
                filter(assignment ->
                        assignment.getRole() != null &&
                        assignment.getPoolGroup() != null &&
                        assignment.getRole().equals(subscribedRole) &&
                        assignment.getPoolGroup().equals(subscribedGroup)).
                collect(Collectors.toList());
        return maxParticipantNumber - assignments.size();
    }

    /**
     * A review without a template accepts no subscriptions.
     */
    private static List<Subscription> getValidSubscriptionsByAvailableTemplateRoles(List<Subscription> subscriptions, Review review) {
        ReviewTemplate reviewTemplate = review.getTemplate();
        if (reviewTemplate == null)
            return Collections.emptyList();
        List<Subscription> validSubscriptions = new ArrayList<Subscription>();
        for (Subscription subscription : subscriptions) {
            if (subscription.canBeAddedToReview(reviewTemplate)) {
                validSubscriptions.add(subscription);
            }
        }
        return validSubscriptions;
    }

    public static boolean assignmentChange(User actor, Review review, Assignment assignment, Role newRole) throws DataModelException {
        return assignmentChange(actor, review, assignment, newRole, true);
    }

    /**
     * Returns false for a null assignment or role, or an unchanged role; refusals throw
     * DataModelException. It checks the assignment's own rule, the pool lock, then MANDATORY
     * subscriptions. It then saves the role with a matching state and records the event.
     * In-progress reviews are notified and author-dependent participants woken; a new author
     * brings their subscriptions, and the role trigger fires.
     */
    public static boolean assignmentChange(User actor, Review review, Assignment assignment,
                                           Role newRole, boolean copySubscritpions) throws DataModelException {
        if (assignment == null || newRole == null) {
            return false;
        }
        if (assignment.getRole().equals(newRole)) {
            return false;
        }

        String error = assignment.whyIsNotAllowedToChangeRole(actor, newRole);
        if (!Strings.isNullOrEmpty(error)) {
            throw new DataModelException(error);
        }

        Engine engine = review.getEngine();
        User user = assignment.getUser();
        GroupDescription group = assignment.getPoolGroup();

        final Assignment actorAssignment = actor == null ? null : review.getAssignmentForUser(actor);
        // The lock applies with a non-empty regex, role changes not allowed, an actor that is null
        // or not an administrator, and a pool whose whole title matches. String.matches requires a
        // full match. Such actors pass only with a review role listed as allowed.
        if (REVIEWPOOL_LOCK_REGEX.length() > 0 && !REVIEWPOOL_LOCK_ALLOW_ROLE_CHANGE
                && (actor == null || !actor.isAdministrator())
                && group != null && group.getTitle().matches(REVIEWPOOL_LOCK_REGEX)) {
            if (actorAssignment == null
                    || !REVIEWPOOL_LOCK_ROLES_ALLOWED_TO_MODIFY.contains(actorAssignment.getRole().getSystemName().toLowerCase())) {
                throw new DataModelException("Administrative settings prevent you from modifying this review pool's role.");
            }
        }

        // subscriptions are checked before changing anything in order to keep this change atomic.
        if (user != null && !newRole.isAuthor() && !user.equals(actor) &&
                engine.getSystemGlobals().getSubscriptionsMode() == SystemGlobals.SubscriptionsMode.MANDATORY) {
            // The user's highest matching subscription must resolve to the new role; otherwise the
            // message names where the subscription comes from.
            Subscription subscription = findHighestMatchingSubscription(review, user);
            if (subscription != null && !subscription.getResolvedRole(review.getTemplate()).equals(newRole)) {
                StringBuilder builder = new StringBuilder("Not allowed to change role of '")
                        .append(assignment.getUser().getDisplayName())
                        .append("' in Review because user is subscribed as ")
                        .append(subscription.getRole().getDisplayName());
                if (subscription.isAuthorSubscription()) {
                    builder.append(" to user '").append(subscription.getAuthor() != null ? subscription.getAuthor().getDisplayName() : "AUTHOR UNKNOWN").append("'");
                } else if (subscription.isGroupSubscription()) {
                    builder.append(" to group '").append(subscription.getGroup() != null ? subscription.getGroup().getDisplayName() : "Group UNKNOWN").append("'");
                } else if (subscription.isFileSubscription()) {
                    builder.append(" to file pattern '").append(subscription.getFilePattern()).append("'");
                }
                throw new DataModelException(builder.toString());
            }
        }

        Role oldRole = assignment.getRole();

        // The state is recomputed for the new role; for example, a reviewer made author during
        // REWORK becomes ACTIVE.
        assignment.setRole(newRole);
        resetAssignmentState(assignment);
        assignment.save(true);
        review.refresh();

        if (group != null) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("Review pool role change on review ")
                    .append(review.getId())
                    .append(" - ")
                    .append(actor == null ? "\"Unknown\"" : actor.getLogin())
                    .append(" changed \"")
                    .append(group.getTitle())
                    .append("\"")
                    .append(" from ")
                    .append(oldRole.getSystemName())
                    .append(" to ")
                    .append(newRole.getSystemName());
            assignment.getLog().info(logMsg);
        }

        if (user != null) {
            engine.reviewEventCreate(review, EventType.PARTICIPANT_USER_ROLE_SET, user, newRole, actor);
        } else {
            engine.reviewEventCreate(review, EventType.PARTICIPANT_REVIEW_POOL_ROLE_SET, newRole, assignment.getPoolGroup(), actor);
        }

        if (review.getPhase().inProgress()) {
            NotificationMessageFactory.sendNotifications(engine, actor, user, review, newRole,
                    NotificationTemplate.TemplateType.LIST_INPROGRESS_USERCHANGED);
            activateParticipantsWaitingForNonexistantAuthor(review, actor);
        }

        if (user != null && newRole.isAuthor()) {
            applySubscriptions(review, engine.findSubscriptionsByAuthor(user));
        }

        triggerRoleChanged(review, user, newRole, actor);
        return true;
    }

    /**
     * Removes a user or pool assignment. The pool lock here has no exception for role changes.
     * After deletion come the event, the pool log line, in-progress notices and waking of
     * author-dependent participants, a refresh, the completion check, and the role trigger for
     * users.
     */
    public static void assignmentRemove(User actor, Review review, Assignment assignment) throws DataModelException {
        if (assignment == null) {
            return;
        }
        String error = assignment.whyIsNotAllowedToRemove(actor);
        if (!Strings.isNullOrEmpty(error)) {
            throw new DataModelException(error);
        }

        Engine engine = review.getEngine();
        User user = assignment.getUser();
        Role role = assignment.getRole();
        GroupDescription group = assignment.getPoolGroup();

        final Assignment actorAssignment = actor == null ? null : review.getAssignmentForUser(actor);
        if (REVIEWPOOL_LOCK_REGEX.length() > 0
                && (actor == null || !actor.isAdministrator())
                && group != null && group.getTitle().matches(REVIEWPOOL_LOCK_REGEX)) {
            if (actorAssignment == null ||
                    !REVIEWPOOL_LOCK_ROLES_ALLOWED_TO_MODIFY.contains(actorAssignment.getRole().getSystemName().toLowerCase())) {
                throw new DataModelException("Administrative settings prevent you from removing this review pool.");
            }
        }

        SystemGlobals.SubscriptionsMode subscriptionsMode = engine.getSystemGlobals().getSubscriptionsMode();
        // MANDATORY blocks removing a user with any matching subscription;
        // MANDATORY_ALLOW_ROLE_CHANGE runs the check for pool slots as well.
        if ((user != null && subscriptionsMode == SystemGlobals.SubscriptionsMode.MANDATORY) ||
                subscriptionsMode == SystemGlobals.SubscriptionsMode.MANDATORY_ALLOW_ROLE_CHANGE) {
            Subscription subscription = findHighestMatchingSubscription(review, user);
            if (subscription != null) {
                StringBuilder builder = new StringBuilder("Not allowed to remove '")
                        .append((user != null) ? user.getDisplayName() : "User is null")
                        .append("' from Review because user is subscribed");
                if (subscription.isAuthorSubscription()) {
                    builder.append(" to user '").append(subscription.getAuthor() != null ? subscription.getAuthor().getDisplayName() : "AUTHOR UNKNOWN").append("'");
                } else if (subscription.isGroupSubscription()) {
                    builder.append(" to group '").append(subscription.getGroup() != null ? subscription.getGroup().getDisplayName() : "GROUP UNKNOWN").append("'");
                } else if (subscription.isFileSubscription()) {
                    builder.append(" to file pattern '").append(subscription.getFilePattern()).append("'");
                } else if (subscription.isTemplateSubscription()) {
                    builder.append(" to template '").append(subscription.getTemplate()).append("'");
                }

                throw new DataModelException(builder.toString());
            }
        }

        assignment.delete();
        if (user != null) {
            engine.reviewEventCreate(review, EventType.PARTICIPANT_USER_ROLE_SET, user, null, actor);
        } else {
            engine.reviewEventCreate(review, EventType.PARTICIPANT_REVIEW_POOL_ROLE_SET, null, group, actor);
        }

        if (group != null) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("Review pool removed from review ")
                    .append(review.getId())
                    .append(" - ")
                    .append(((actor == null)
                            ? "\"Unknown\""
                            : actor.getLogin()))
                    .append(" removed \"")
                    .append(group.getTitle())
                    .append("\"");
            assignment.getLog().info(logMsg);
        }

        if (review.getPhase().inProgress()) {
            NotificationMessageFactory.sendNotifications(engine, actor, user, review, role,
                    NotificationTemplate.TemplateType.LIST_INPROGRESS_USERREMOVED);

            activateParticipantsWaitingForNonexistantAuthor(review, actor);
        }

        // Refreshed before the completion check so it no longer counts the deleted assignment;
        // removing the last unfinished reviewer can complete the phase.
        review.refresh();

        // check if review can complete now, it's possible no checks were done to review already
        checkForReviewComplete(review);

        if (user != null) {
            triggerRoleChanged(review, user, null, actor);
        }
    }

    /**
     * Keeps the user's subscriptions that match this review: author ones whose author is a review
     * author, group ones whose group contains a review author, file ones matching the review's
     * paths, template ones naming the review's template. Authors, paths and template are fetched
     * only when needed, once. Returns null, the only match, or the first after sorting by
     * subscriber and role.
     */
    static Subscription findHighestMatchingSubscription(Review review, User user) {
        List<User> authors = null;
        ReviewTemplate template = null;
        String[] files = null;
        List<Subscription> matchingSubscriptions = null;
        for (Subscription subscription : review.getEngine().findSubscriptionsBySubscribedUser(user)) {
            if (subscription.isAuthorSubscription()) {
                if (authors == null) {
                    authors = review.getAuthors();
                }
                User author = subscription.getAuthor();
                if (authors.contains(author)) {
                    if (matchingSubscriptions == null) {
                        matchingSubscriptions = Lists.newArrayListWithCapacity(1);
                    }
                    matchingSubscriptions.add(subscription);
                }
            } else if (subscription.isGroupSubscription()) {
                if (authors == null) {
                    authors = review.getAuthors();
                }
                GroupDescription group = subscription.getGroup();
                if (review.getEngine().reviewAuthorsInGroup(group, authors)) {
                    if (matchingSubscriptions == null) {
                        matchingSubscriptions = Lists.newArrayListWithCapacity(1);
                    }
                    matchingSubscriptions.add(subscription);
                }
            } else if (subscription.isFileSubscription()) {
                if (files == null) {
                    files = Changelist.getFilePaths(review.getChangelists());
                }
                if (subscription.matchesFiles(files)) {
                    if (matchingSubscriptions == null) {
                        matchingSubscriptions = Lists.newArrayListWithCapacity(1);
                    }
                    matchingSubscriptions.add(subscription);
                }
            } else if (subscription.isTemplateSubscription()) {
                if (template == null) {
                    template = review.getTemplate();
                }
                ReviewTemplate subscriptionTemplate = subscription.getTemplate();
                if (subscriptionTemplate.equals(template)) {
                    if (matchingSubscriptions == null) {
                        matchingSubscriptions = Lists.newArrayListWithCapacity(1);
                    }
                    matchingSubscriptions.add(subscription);
                }
            }
        }

        if (matchingSubscriptions == null) {
            return null;
        }

        if (matchingSubscriptions.size() == 1) {
            return matchingSubscriptions.get(0);
        }

        Collections.sort(matchingSubscriptions, Subscription.getComparatorBySubscriberAndRole());
        return matchingSubscriptions.get(0);
    }

    /**
     * Creates a pool slot with no user, after the review's pool permission and the group's
     * participation checks. The slot is logged and recorded as an event. The group is notified
     * when the review is annotating or in progress, and caches are purged so later reads see the
     * slot.
     */
    public static Assignment createReviewPoolAssignment(User actor, Review review, GroupDescription reviewPoolGroup, Role role, boolean isSubscribed) {
        if (actor == null || review == null || reviewPoolGroup == null || role == null)
            throw new IllegalArgumentException("Actor, Review, Review Pool Group and Role must all be non-null");

        String whyNot = review.whyIsNotAllowedToCreateReviewPoolAssignment(actor);
        if (whyNot != null) {
            throw new WorkflowException(whyNot);
        }

        if (!review.isAllowedToParticipate(reviewPoolGroup)) {
            throw new WorkflowException("Users from Review Pool Group " + reviewPoolGroup.getDisplayName() + " are not allowed to participate on Review " + review.getId());
        }

        Assignment assignment = review.getEngine().assignmentCreate(review, null, reviewPoolGroup, role, isSubscribed);

        StringBuilder logMsg = new StringBuilder();
        logMsg.append("Review pool added to review ")
                .append(review.getId())
                .append(" - ")
                .append(actor.getLogin())
                .append(" added \"")
                .append(reviewPoolGroup.getTitle())
                .append("\"");
        assignment.getLog().info(logMsg);

        review.getEngine().reviewEventCreate(review, EventType.PARTICIPANT_REVIEW_POOL_ROLE_SET, role, reviewPoolGroup);

        if (review.getPhase() == Phase.ANNOTATING || review.getPhase().inProgress()) {
            NotificationMessageFactory.sendGroupNotifications(review.getEngine(), actor, reviewPoolGroup, review, null,
                    NotificationTemplate.TemplateType.REVIEW_POOL_PARTICIPANT_REQUIRED);
        }

        review.purgeInternalCaches();

        return assignment;
    }

    /**
     * Participant-modification permission, in its review-pool form, is checked first and the
     * slot's own rule only if that passes.
     */
    public static void takeReviewPoolAssignment(User actor, Assignment assignment) {
        if (actor == null || assignment == null)
            throw new IllegalArgumentException("Actor and assignment must not be null");

        Review review = assignment.getReview();

        String whyNot = review.whyIsNotAllowedToModifyParticipants(actor, true);

        if (whyNot == null) {
            whyNot = assignment.whyIsNotAllowedToBeTakenBy(actor);
        }

        if (whyNot != null)
            throw new WorkflowException(whyNot);

        // The slot gets the actor and a state for the current phase; an author slot then brings
        // the actor's subscriptions.
        assignment.setUser(actor);
        resetAssignmentState(assignment);
        assignment.save(true);

        review.getEngine().reviewEventCreate(review, EventType.REVIEW_POOL_TAKEN, assignment.getRole(), assignment.getPoolGroup(), actor);

        review.purgeInternalCaches();

        if (assignment.getRole().isAuthor()) {
            applySubscriptions(review, review.getEngine().findSubscriptionsByAuthor(actor));
        }


        // Move from annotating to inspecting once participant constraints are met
        // and no required custom fields are missing
        if (review.getPhase() == Phase.ANNOTATING && verifyParticipantContraints(review, false).isEmpty() &&
                StringUtils.isEmpty(review.checkRequiredCustomFields(actor))) {
            changeReviewPhase(actor, review, Phase.INSPECTING);
        }

        // The trigger reports the taker both as the user whose role changed and as the actor.
        triggerRoleChanged(review, actor, assignment.getRole(), actor);
    }

    /**
     * Used after proxy calls: reloads the review and every assignment, since the proxy changed
     * them outside this engine's objects.
     */
    private static void refreshReviewItemsThatWorkflowCanChange(Review review) {
        review.refresh();
        Engine.refresh(review.getAllAssignments());
    }

    /**
     * Updates the user's last activity, skipped when user or source is null, and always records a
     * milestone on the review.
     */
    private static void applyReviewActivity(Review review, User user, String source) {
        updateUserActivity(user, source);
        Activity.milestoneActivity(review, user);
    }

    private static void addChecklistItemAuditComment(Review review, User actor, ReviewChecklistItem item) {
        CommentType commentType = item.isChecked() ? CommentType.CHECKLIST_ITEM_CHECKED : CommentType.CHECKLIST_ITEM_UNCHECKED;
        addComment(review, actor, null, OverallLocator.INSTANCE,
                null, item, commentType, null, getReviewOverallConversation(review));
    }

    /**
     * The title is inserted into the added or removed format from CommentTextFactory and
     * HTML-escaped, because addComment expects HTML text.
     */
    public static void addChecklistAuditComment(Review review, User actor, String checklistTitle, boolean added) {
        addComment(review,
                actor,
                null,
                OverallLocator.INSTANCE,
                null,
                null,
                CommentType.CHECKLIST_CHANGED,
                StringEscapeUtils.escapeHtml(String.format(added ? CommentTextFactory.CHEKLIST_ADDED_COMMENT
                        : CommentTextFactory.CHEKLIST_REMOVED_COMMENT, checklistTitle)),
                getReviewOverallConversation(review));
    }

    /**
     * Empty user text and the relation go to the core addComment, which returns the new comment id
     * or -1.
     */
    public static int addPullRequestAuditComment(RemoteSystemReviewRelation reviewRelation, User actor, CommentType type) {
        return addComment(reviewRelation.getReview(),
                actor, null, OverallLocator.INSTANCE, null, null,
                type, "", getReviewOverallConversation(reviewRelation.getReview()), false, reviewRelation);
    }

    /**
     * Change a single checklist item's status.
     *
     * @param review review to change the item's status
     * @param actor user performing the change
     * @param item item to change its status
     * @param newStatus new check status
     */
    public static void changeChecklistItemStatus(Review review, User actor, ReviewChecklistItem item, boolean newStatus) {
        // Null arguments throw IllegalArgumentException. The item and a checklist event change
        // only when the status differs, but an audit comment showing the item's current state is
        // added on every call.
        if (review == null)
            throw new IllegalArgumentException("changeChecklistItemStatus called with null review");

        if (actor == null)
            throw new IllegalArgumentException("changeChecklistItemStatus called with null actor");

        if (item == null)
            throw new IllegalArgumentException("changeChecklistItemStatus called with null item");

        if (item.isChecked() != newStatus) {
            item.setChecked(newStatus, actor);
            review.getEngine().createChecklistEvent(item, actor);
        }

        addChecklistItemAuditComment(review, actor, item);
    }

    private static void triggerRoleChanged(Review review, User userWithRoleChanged, Role role, User actor) {
        review.refresh();
        TriggerFactory.getTriggers().roleChanged(review, userWithRoleChanged, role, actor);
    }

    /**
     * This function hides files in the Review and writes a message to the overall conversation
     * @param versionsId - List of files ID
     * @param review - Review model object
     * @param user - the object that should be credited as owner of the operation.
     * @param doUnHide - whether hidden versions not in versionsId should be unhidden
     * @return - response message
     */

    public static String hideFiles(Set<Integer> versionsId, Review review, User user, boolean doUnHide) {
        // Hides each listed version and its whole predecessor chain, with one overall comment per
        // file. A version with any conversation stays visible and sets CANNOT_BE_HIDDEN, while the
        // others still proceed. Unknown or already hidden ids are ignored. With doUnHide, hidden
        // versions neither listed nor hidden here as predecessors are unhidden. Returns the admin
        // message when the engine refuses.
        String responseMessage = "";
        Engine engine = review.getEngine();
        if (!engine.checkIfAllowedToHideFiles(review, user)) {
            LOG.info(FORBIDDEN_DUE_TO_ADMIN_SETTINGS);
            return FORBIDDEN_DUE_TO_ADMIN_SETTINGS;
        }

        Conversation conversation = review.getEngine().conversationFindOrCreate(review, null, OverallLocator.INSTANCE);
        Set<Integer> hiddenPreviousVersions = new HashSet<>();
        for (int id : versionsId) {
            Version version = review.getVersion(id);
            if (version != null && !version.isHidden()) {
                int conversationsCount = review.getConversations().getThreadsForVersion(version).size();
                if (conversationsCount == 0) {
                    version.setHidden(true);
                    Version prevVersion = version.getPreviousVersion();
                    while (prevVersion != null) {
                        prevVersion.setHidden(true);
                        // Predecessor ids are remembered so the unhide pass below does not reverse
                        // them in the same call.
                        hiddenPreviousVersions.add(prevVersion.getId());
                        prevVersion = prevVersion.getPreviousVersion();
                    }
                    addComment(review, user, null, OverallLocator.INSTANCE, "File: " + version.getFilePath() + " was hidden", conversation);
                } else {
                    LOG.info("Version " + version.getFilePath() + " contains conversation, it is forbidden to hide files with the conversations");
                    responseMessage = CANNOT_BE_HIDDEN;
                }
            }
        }
       if(doUnHide) {
           for (Version version : review.getAllVersions()) {
               if (!versionsId.contains(version.getId()) && !hiddenPreviousVersions.contains(version.getId()) && version.isHidden()) {
                   unHideFiles(review, user, conversation, version);
               }
           }
       }

        return responseMessage;
    }

    /**
     * This function unhides files in the Review and writes a message to the overall conversation
     * @param review - Review model object
     * @param user - the object that should be credited as owner of the operation.
     * @param conversation - the overall conversation to write the message to
     * @param version - the version to unhide, together with its previous versions
     */
    public static void unHideFiles(Review review, User user, Conversation conversation, Version version) {
        // Unhides the version and every predecessor in its chain, then posts an unhidden note to
        // the given overall conversation.
        version.setHidden(false);
        Version prevVersion = version.getPreviousVersion();
        while (prevVersion != null) {
            prevVersion.setHidden(false);
            prevVersion = prevVersion.getPreviousVersion();
        }
        addComment(review, user, null, OverallLocator.INSTANCE, "File: " + version.getFilePath() + " was unhidden", conversation);
    }

}
