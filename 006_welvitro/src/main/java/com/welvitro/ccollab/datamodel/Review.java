package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.ReviewFileAction;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSet;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelistFactory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.ControlCharacterUtil;
import com.welvitro.util.UtcDateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.google.common.cache.Cache;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A review: its title, creator, phase, template, group and deadline, and access to everything
 * attached to it (participants, changelists, comments, defects, checklists, events). The
 * whyIsNotAllowedTo... methods return null when the user may act and otherwise the reason.
 */
public class Review extends EngineObjectBase<Review, ReviewData> {

    /** Internal fields kept per review in the metadata tables. */
    static final String INTERNAL_FIELDS = "ReviewInternalFields";
    /**
     * Field titles under INTERNAL_FIELDS. createSystemMetaData registers each one with its type,
     * so a new title needs a line there too.
     */
    static final String INTERNAL_UPLOAD_RESTRICTED = "UploadRestricted";
    static final String INTERNAL_REJECT_REASON = "RejectReason";
    static final String INTERNAL_JIRA_ISSUE_ID = "JiraIssueId";
    static final String INTERNAL_EXTERNAL_TASK_ID = "ExternalTaskId";
    /**
     * Title of a user-defined field, looked up in the template's custom fields, not in
     * INTERNAL_FIELDS.
     */
    static final String OVERVIEW_FIELD = "Overview";

    /** Column added to the review table by the schema upgrade. */
    public static final DataValidator checklistNameValidator = new DataValidator(0, 255);

    /**
     * 86400000 ms, used to turn a millisecond distance into whole days.
     */
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    public Review(Engine engine, ReviewData data) {
        super(engine, data);
    }

    // ---------------------------------------------------------------- nested types

    /** A user with the role to give them in a review. */
    public static class AssignmentInfo {
        public final User user;
        public final Role role;

        public AssignmentInfo(User user, Role role) {
            this.user = user;
            this.role = role;
        }
    }

    /** A review pool group with the role its taker gets. */
    public static class PoolAssignmentInfo {
        public final GroupDescription group;
        public final Role role;

        public PoolAssignmentInfo(GroupDescription group, Role role) {
            this.group = group;
            this.role = role;
        }
    }

    /** Why a participant may not finish the review. */
    public enum ReasonNotAllowedToFinishReview {
        NOT_A_PARTICIPANT("You are not a participant in this review."),
        NOT_IN_PROGRESS("The review is not in the Inspection phase."),
        ROLE_NOT_ALLOWED("Your role is not allowed to finish this review."),
        /**
         * OPEN_DEFECTS and NO_OPEN_DEFECTS take the plural defects label through %s.
         */
        OPEN_DEFECTS("All %s must be fixed before the review can be completed."),
        NO_OPEN_DEFECTS("There are no open %s to send to rework."),
        UNREAD_COMMENTS("You must read all comments before finishing the review."),
        REQUIRED_FIELDS("Required custom fields are not filled in.");

        private final String text;

        ReasonNotAllowedToFinishReview(String text) {
            this.text = text;
        }

        /**
         * Every text passes through String.format, so a literal % in any text would have to be
         * written as %%.
         */
        public String getReasonText(SystemGlobals systemGlobals) {
            return String.format(text, systemGlobals.getDefectsLabelPlural());
        }
    }

    /** Why a participant may not wait on the review. */
    public enum ReasonNotAllowedToWaitOnReview {
        NOT_A_PARTICIPANT("You are not a participant in this review."),
        NOT_IN_PROGRESS("The review is not in the Inspection or Rework phase."),
        ONLY_AUTHOR("You are the only author, so you cannot wait for file changes."),
        NO_AUTHOR("There is no author to wait for."),
        UNREAD_COMMENTS("You must read all comments before waiting.");

        private final String text;

        ReasonNotAllowedToWaitOnReview(String text) {
            this.text = text;
        }

        public String getReasonText(SystemGlobals systemGlobals) {
            return text;
        }
    }

    // ---------------------------------------------------------------- system metadata

    static void createSystemMetaData(Engine engine) {
        // All four fields belong to the INTERNAL_FIELDS group of reviews, each with its own value
        // type.
        engine.metaDataDescriptionCreate(INTERNAL_FIELDS, INTERNAL_UPLOAD_RESTRICTED, MetaDataDescription.Type.CHARACTER, Review.class);
        engine.metaDataDescriptionCreate(INTERNAL_FIELDS, INTERNAL_REJECT_REASON, MetaDataDescription.Type.STRINGBIG, Review.class);
        engine.metaDataDescriptionCreate(INTERNAL_FIELDS, INTERNAL_JIRA_ISSUE_ID, MetaDataDescription.Type.STRING, Review.class);
        engine.metaDataDescriptionCreate(INTERNAL_FIELDS, INTERNAL_EXTERNAL_TASK_ID, MetaDataDescription.Type.STRING, Review.class);
    }

    // ---------------------------------------------------------------- simple properties

    public String getTitle() {
        return data.title;
    }

    public void setTitle(String title) {
        // A null title is stored as empty, never as null.
        data.title = ControlCharacterUtil.replaceCRLF(title == null ? "" : title);
    }

    public User getCreator() {
        return getEngine().loadEngineObjectById(User.class, data.creatorId);
    }

    public Date getCreationDate() {
        return data.creationDate;
    }

    /** The deadline, or null when none is set. */
    public Date getDeadline() {
        // Dates at or before MIN_DATABASE_DATE mean no deadline; setDeadline stores that date for
        // null.
        if (data.deadline == null || !data.deadline.after(Engine.MIN_DATABASE_DATE))
            return null;
        return data.deadline;
    }

    public void setDeadline(Date deadline) {
        // Null is stored as MIN_DATABASE_DATE, which getDeadline reads back as null.
        data.deadline = deadline == null ? Engine.MIN_DATABASE_DATE : deadline;
    }

    public Phase getPhase() {
        return Phase.fromDbCode(data.phaseId);
    }

    public void setPhase(Phase phase) {
        data.phaseId = phase.getDbCode();
    }

    public Date getLastPhaseChangeDate() {
        // Stored in whole seconds; the 1000L makes the product a long, so it cannot overflow int.
        return new Date(data.lastPhaseChangeDateInSecs * 1000L);
    }

    public Integer getLastPhaseChangeDateInSecs() {
        return data.lastPhaseChangeDateInSecs;
    }

    public void setLastPhaseChangeDate(Date date) {
        // Truncates to whole seconds: 12345 ms is stored as 12 s and read back as 12000 ms.
        data.lastPhaseChangeDateInSecs = (int) (date.getTime() / 1000L);
    }

    public ReviewTemplate getTemplate() {
        return getEngine().loadEngineObjectById(ReviewTemplate.class, data.customFieldTemplateId);
    }

    /**
     * Switches the review to another template and records the change as a review event.
     */
    public void setTemplate(ReviewTemplate template, User actor) {
        // The old template is read before the id changes, so the event can record both templates.
        ReviewTemplate old = getTemplate();
        // A null or unchanged template does nothing, and no event is written.
        if (template == null || template.equals(old))
            return;
        data.customFieldTemplateId = template.getId();
        // Saved before the event is created, so the stored review already has the new template.
        save();
        getEngine().reviewEventCreate(this, EventType.TEMPLATE_CHANGED, old, template, actor);
    }

    /** The review's group, or null when it has none. */
    public GroupDescription getGroup() {
        // Both 0 and null mean no group; setGroup writes 0.
        if (data.groupId == null || data.groupId == 0)
            return null;
        return getEngine().loadEngineObjectById(GroupDescription.class, data.groupId);
    }

    public void setGroup(GroupDescription group) {
        data.groupId = group == null ? 0 : group.getId();
    }

    public ReviewAccess getReviewAccess() {
        // A null column reads as ANYONE, which every user passes.
        return ReviewAccess.fromCode(data.privateView == null ? ReviewAccess.ANYONE.getCode() : data.privateView);
    }

    public void setReviewAccess(ReviewAccess access) {
        data.privateView = access.getCode();
    }

    public boolean isUploadRestricted() {
        Character c = getInternalReviewFields().getCharacter(INTERNAL_UPLOAD_RESTRICTED);
        // With no stored value the review follows the system-wide default until it is set.
        if (c == null)
            return getEngine().getSystemGlobals().getReviewUploadRestricted();
        return c == Engine.CHAR_Y;
    }

    public void setUploadRestricted(boolean restricted) {
        getInternalReviewFields().setCharacter(INTERNAL_UPLOAD_RESTRICTED, restricted ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public String getJiraIssueId() {
        return getInternalReviewFields().getString(INTERNAL_JIRA_ISSUE_ID);
    }

    public String getOverview() {
        MetaDataObject fields = getUserDefinedFields();
        // Empty when the template has no Overview field.
        return fields.getKeys().contains(OVERVIEW_FIELD) ? fields.getString(OVERVIEW_FIELD, "") : "";
    }

    public String getRejectReason() {
        return getInternalReviewFields().getString(INTERNAL_REJECT_REASON, "");
    }

    /** Who rejected the review and why, or null when it was not rejected. */
    public String getRejectEventText() {
        if (getPhase() != Phase.REJECTED)
            return null;
        // Keeps the last REVIEW_REJECTED event in list order; its ref1 is the acting user's id.
        ReviewEvent last = null;
        for (ReviewEvent event : getReviewEvents()) {
            if (EventType.REVIEW_REJECTED.equals(event.getEventType()))
                last = event;
        }
        String reason = getRejectReason();
        // With no event, only the stored reason is shown, or null when that is empty too.
        if (last == null)
            return StringUtils.isEmpty(reason) ? null : "Reason: " + reason;
        User actor = getEngine().loadEngineObjectById(User.class, last.getRef1Id());
        // An actor id that no longer loads still yields text, with "unknown user" as the name.
        String text = "Rejected by " + (actor == null ? "unknown user" : actor.getDisplayName());
        return StringUtils.isEmpty(reason) ? text : text + ": " + reason;
    }

    public boolean getRemoveHeadersAndFooters() {
        return getTemplate().isRemoveHeadersAndFooters();
    }

    public Project getProject() {
        // With no ProjectReview row the review is in no project, so null is returned.
        ProjectReview projectReview = getEngine().getProjectReviewDao().findByReview(this);
        return projectReview == null ? null : projectReview.getProject();
    }

    public String getWebLink() {
        return WebUi.getReviewSummaryLinkExternal(getEngine().getSystemGlobals(), getId()).toString();
    }

    public String getDisplayText(boolean withTitle) {
        return getDisplayText(withTitle, false);
    }

    public String getDisplayText(boolean withTitle, boolean withHtml) {
        // Review 42 titled Fix gives Review #42: "Fix".
        String result = "Review #" + getId();
        if (withTitle)
            result += ": \"" + getTitle() + "\"";
        if (withHtml)
            result = StringEscapeUtils.escapeHtml(result);
        return result;
    }

    /** Sorting weight: reviews whose deadline is nearer come first; reviews without one last. */
    public long getPriority() {
        Date deadline = getDeadline();
        // Terminal reviews and reviews without a deadline get 0, the lowest weight.
        if (deadline == null || getPhase().isTerminal())
            return 0;
        // An earlier deadline gives a larger value: deadlines at 1000 and 2000 ms give MAX-1000,
        // which is greater than MAX-2000.
        return Long.MAX_VALUE - deadline.getTime();
    }

    /** True while the review is open and its deadline is within the inspection warning period. */
    public boolean deadlineLooming() {
        Date deadline = getDeadline();
        if (deadline == null || getPhase().isTerminal())
            return false;
        // Converts hours to ms in long arithmetic, so 48 hours gives 172800000 ms.
        long warnMillis = getEngine().getSystemGlobals().getDeadlineInspectionHours() * 60L * 60 * 1000;
        // A passed deadline gives a negative distance, so it also counts as looming.
        return deadline.getTime() - UtcDateUtils.UTC().getTime() <= warnMillis;
    }

    public String getLongDeadlineDescription() {
        Date deadline = getDeadline();
        if (deadline == null)
            return "No deadline";
        String date = UtcDateUtils.getDateString(deadline, UtcDateUtils.getSystemTimeZone());
        if (getPhase().isTerminal())
            return "Deadline was " + date;
        // Division truncates toward zero. 36 hours ahead gives 1 day, and 12 hours ahead or behind
        // gives 0, which reads as today.
        long days = (deadline.getTime() - UtcDateUtils.UTC().getTime()) / MILLIS_PER_DAY;
        if (days > 0)
            return "Due " + date + " (in " + days + (days == 1 ? " day)" : " days)");
        if (days < 0)
            return "Due " + date + " (" + -days + (days == -1 ? " day" : " days") + " overdue)";
        return "Due " + date + " (today)";
    }

    public Date getLastActivity() {
        // Starts from the creation date; only non-null activity end dates later than the current
        // result replace it.
        Date last = getCreationDate();
        for (Activity activity : getActivity()) {
            Date end = activity.getEndDate();
            if (end != null && (last == null || end.after(last)))
                last = end;
        }
        return last;
    }

    // ---------------------------------------------------------------- metadata

    public MetaDataObject getUserDefinedFields() {
        // Which fields exist is decided by the current template.
        return getTemplate().getUserDefinedReviewFields(this);
    }

    public MetaDataObject getCustomFields() {
        return getUserDefinedFields();
    }

    public MetaDataObject getParticipantFields() {
        return getTemplate().getUserDefinedParticipantFields(this);
    }

    public MetaDataObject getInternalReviewFields() {
        return getMetaData(INTERNAL_FIELDS);
    }

    /**
     * Returns a message naming the required review and participant fields that are still empty,
     * or null when all are set.
     */
    public String checkRequiredCustomFields(User actor) {
        List<String> missing = new ArrayList<String>();
        MetaDataObject reviewFields = getUserDefinedFields();
        for (MetaDataDescription field : getTemplate().getReviewFieldDescriptions(true)) {
            if (field.isRequired() && reviewFields.isValueUnassigned(field.getTitle()))
                missing.add(field.getTitle());
        }
        // Participant fields are checked only for a non-null actor who takes part in the review;
        // otherwise only review fields are checked.
        if (actor != null && getAssignmentForUser(actor) != null) {
            MetaDataObject participantFields = getParticipantFields();
            for (MetaDataDescription field : participantFields.getFields()) {
                if (field.isRequired() && participantFields.isValueUnassigned(field.getTitle(), actor))
                    missing.add(field.getTitle());
            }
        }
        if (missing.isEmpty())
            return null;
        // Two empty fields A and B give "Required custom fields are not set: A, B".
        return "Required custom fields are not set: " + StringUtils.join(missing, ", ");
    }

    // ---------------------------------------------------------------- cached id lists

    private <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> List<E> cached(
            Cache<Integer, List<Integer>> cache, Class<D> dataClass, Supplier<List<E>> query) {
        // The cache holds only ids, keyed by review id; the objects are loaded again on every
        // call.
        List<Integer> ids;
        try {
            // The query runs only on a cache miss, and only its ids are kept.
            ids = cache.get(getId(), () -> query.get().stream().map(EngineObjectBase::getId).collect(Collectors.toList()));
        } catch (ExecutionException e) {
            // Rethrows the loader's own failure unchecked, without the ExecutionException wrapper.
            throw new RuntimeException(e.getCause());
        }
        List<E> objects = getEngine().queryObjectsByIds(dataClass, ids);
        // Sorted into the objects' natural order, whatever order the loaded objects come back in.
        Collections.sort(objects);
        return objects;
    }

    /** Drops the per-review caches so the next reads go to the data store. */
    public void purgeInternalCaches() {
        Integer id = getId();
        // Needed after any change to the review's assignments, comments, defects, changelists,
        // events, relations or checklists; otherwise the cached id lists stay stale.
        CacheService.ASSIGNMENTS_BY_REVIEW_CACHE.invalidate(id);
        CacheService.COMMENTS_BY_REVIEW_CACHE.invalidate(id);
        CacheService.DEFECTS_BY_REVIEW_CACHE.invalidate(id);
        CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(id);
        CacheService.REVIEW_EVENTS_BY_REVIEW_CACHE.invalidate(id);
        CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE.invalidate(id);
        CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidate(id);
        CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidate(id);
    }

    // ---------------------------------------------------------------- participants

    /** All legal assignments, including review pool slots. */
    public List<Assignment> getAllAssignments() {
        return cached(CacheService.ASSIGNMENTS_BY_REVIEW_CACHE, AssignmentData.class,
                () -> getEngine().assignmentsFindExtended(0, this, null, null, false));
    }

    /** Assignments held by a user (taken pools included). */
    public List<Assignment> getUserAssignments() {
        return getAllAssignments().stream().filter(a -> a.getUser() != null).collect(Collectors.toList());
    }

    public List<Assignment> getDistinctUserAssignments() {
        // Keeps the first assignment for each user id and drops later ones for the same user.
        Set<Integer> seen = new HashSet<Integer>();
        List<Assignment> result = new ArrayList<Assignment>();
        for (Assignment assignment : getUserAssignments()) {
            if (seen.add(assignment.getUserId()))
                result.add(assignment);
        }
        return result;
    }

    public List<Assignment> getUnassignedReviewPoolAssignments() {
        return getAllAssignments().stream().filter(Assignment::isUnassignedReviewPool).collect(Collectors.toList());
    }

    public Assignment getAssignmentForUser(User user) {
        if (user == null)
            return null;
        // Returns the first match, so a user with several assignments gets the role of the first
        // one in sorted order.
        for (Assignment assignment : getUserAssignments()) {
            if (user.equals(assignment.getUser()))
                return assignment;
        }
        return null;
    }

    public Role getRoleForUser(User user) {
        Assignment assignment = getAssignmentForUser(user);
        return assignment == null ? null : assignment.getRole();
    }

    public boolean isParticipant(User user) {
        // Any user assignment counts, taken pool slots included.
        return getAssignmentForUser(user) != null;
    }

    public List<User> getParticipants() {
        List<User> users = new ArrayList<User>();
        // One entry per user, in assignment order.
        for (Assignment assignment : getDistinctUserAssignments())
            users.add(assignment.getUser());
        return users;
    }

    public List<User> getAuthors() {
        List<User> authors = new ArrayList<User>();
        for (Assignment assignment : getUserAssignments()) {
            // A user with several author assignments is listed once.
            if (assignment.getRole().isAuthor() && !authors.contains(assignment.getUser()))
                authors.add(assignment.getUser());
        }
        return authors;
    }

    /** The first author, or the creator when the review has no author. */
    public User getPrimaryUser() {
        List<User> authors = getAuthors();
        // The first author is the one from the first author assignment in sorted order.
        return authors.isEmpty() ? getCreator() : authors.get(0);
    }

    public List<User> getAllContributors() {
        return getEngine().usersFindContributors(this);
    }

    public List<Role> getPossibleRoles() {
        return getTemplate().getRoles(true);
    }

    /** Active users that may take part in this review. */
    public List<User> getPossibleParticipants() {
        List<User> result = new ArrayList<User>();
        for (User user : getEngine().usersFind(0)) {
            if (isAllowedToParticipate(user))
                result.add(user);
        }
        return result;
    }

    public boolean isAllowedToParticipate(User user) {
        // Short-circuits, so a null, inactive or non-reviewing user never reaches the access
        // check.
        return user != null && user.isActive() && user.isAllowedToReview() && canAccessContent(user);
    }

    public boolean isAllowedToParticipate(GroupDescription group) {
        if (group == null || !group.isActive())
            return false;
        ReviewAccess access = getEffectiveAccess();
        // When the access mode needs no group, any active group may join.
        if (!access.requiresGroupAccess())
            return true;
        GroupDescription reviewGroup = getGroup();
        // Otherwise only the review's own group may join, or any group when the review has none.
        return reviewGroup == null || reviewGroup.equals(group);
    }

    /**
     * The user's abbreviation, unique among the participants and contributors of this review.
     */
    public String getUserAbbreviation(User user) {
        // Abbreviations depend on the whole set, so an added contributor can lengthen someone's
        // initials.
        List<User> users = new ArrayList<User>(getParticipants());
        for (User contributor : getAllContributors())
            if (!users.contains(contributor))
                users.add(contributor);
        // The user is added when absent, so the abbreviation map always has an entry for them.
        if (!users.contains(user))
            users.add(user);
        // Sorting makes the same set of users always yield the same abbreviations.
        Collections.sort(users);
        return User.getAbbreviations(users, User.MIN_INITIALS_LENGTH).get(user);
    }

    /**
     * Replaces the user assignments with the given ones; review pool slots are kept.
     */
    public void setAssignments(List<AssignmentInfo> assignments) {
        // Acts as the system user.
        setAssignments(getEngine().userGetSystem(), assignments, true, true);
    }

    public void setAssignments(User actor, List<AssignmentInfo> assignments) {
        setAssignments(actor, assignments, true, true);
    }

    public void setAssignments(User actor, List<AssignmentInfo> assignments, boolean initDefaultParticipantCustomField,
                               boolean applySubscriptions) {
        for (Assignment existing : getUserAssignments()) {
            // Only assignments without a pool group are removed, so slots taken from a pool stay.
            if (existing.getPoolGroup() == null)
                existing.delete();
        }
        // The purge before adding lets Workflow see the removals; the purge after lets later reads
        // see the additions.
        purgeInternalCaches();
        for (AssignmentInfo info : assignments) {
            Workflow.assignmentAdd(actor, this, info.user, info.role, initDefaultParticipantCustomField, applySubscriptions);
        }
        purgeInternalCaches();
    }

    /** Replaces the unassigned review pool slots with the given ones. */
    public void setPoolAssignments(User actor, List<PoolAssignmentInfo> poolAssignments) {
        // Only unassigned pool slots are replaced; slots a user has taken stay.
        for (Assignment pool : getUnassignedReviewPoolAssignments())
            pool.delete();
        purgeInternalCaches();
        for (PoolAssignmentInfo info : poolAssignments)
            Workflow.createReviewPoolAssignment(actor, this, info.group, info.role, false);
        purgeInternalCaches();
    }

    public SignatureStatus getSignatureStatus() {
        boolean anySigner = false;
        boolean allSigned = true;
        for (Assignment assignment : getUserAssignments()) {
            // Roles that need not sign are ignored.
            if (!SystemGlobals.isRequiredToSign(getEngine(), assignment.getRole()))
                continue;
            anySigner = true;
            SignatureStatus status = assignment.getSignatureStatus();
            // Any decline wins at once, even when others have signed.
            if (status == SignatureStatus.DECLINED)
                return SignatureStatus.DECLINED;
            if (status != SignatureStatus.SIGNED)
                allSigned = false;
        }
        // With no required signer the result is UNSIGNED, not SIGNED.
        return anySigner && allSigned ? SignatureStatus.SIGNED : SignatureStatus.UNSIGNED;
    }

    public boolean requiresSignature() {
        for (Assignment assignment : getUserAssignments()) {
            if (SystemGlobals.isRequiredToSign(getEngine(), assignment.getRole()))
                return true;
        }
        return false;
    }

    /** True when the review holds local (not yet checked-in) changes. */
    public boolean requiresCheckin() {
        // Only the newest version of each path counts.
        for (Version version : getMostRecentVersions()) {
            if (version.isLocalVersion())
                return true;
        }
        return false;
    }

    public boolean userHasUnreadComments(User user) {
        return getConversations().hasNewConversations(user);
    }

    // ---------------------------------------------------------------- changelists and versions

    public List<Changelist> getChangelists() {
        return getChangelists(true, true, null);
    }

    public List<Changelist> getChangelists(boolean includeInvalid) {
        return getChangelists(includeInvalid, true, null);
    }

    public List<Changelist> getChangelists(Integer reviewRelationId) {
        return getChangelists(true, true, reviewRelationId);
    }

    /**
     * @param includeInvalid   also return changelists marked invalid
     * @param includeUpstream  also return upstream (base) changelists
     * @param reviewRelationId when not null, only changelists of that remote system relation
     */
    public List<Changelist> getChangelists(boolean includeInvalid, boolean includeUpstream, Integer reviewRelationId) {
        // The cache holds the join rows; the filters below run again on every call.
        List<JoinReviewChangelist> joins = cached(CacheService.CHANGELISTS_BY_REVIEW_CACHE, JoinReviewChangelistData.class,
                () -> getEngine().queryObjectsSimple(JoinReviewChangelistData.class, Collections.singletonMap("reviewId", getId()), 0));
        List<Changelist> result = new ArrayList<Changelist>(joins.size());
        for (JoinReviewChangelist join : joins) {
            Changelist changelist = join.getChangelist();
            // Skips joins whose changelist no longer loads, and repeated joins of the same
            // changelist.
            if (changelist == null || result.contains(changelist))
                continue;
            if (!includeInvalid && !changelist.isValid())
                continue;
            if (!includeUpstream && changelist.isUpstream())
                continue;
            if (reviewRelationId != null && !reviewRelationId.equals(changelist.getReviewRelationId()))
                continue;
            result.add(changelist);
        }
        // Sorted by date; the join order is not kept.
        Collections.sort(result, Changelist.getComparatorByDate());
        return result;
    }

    /** Commit messages of the changelists that came with the given pull request, oldest first. */
    public List<String> getPRCommitsMessages(Integer reviewRelationId) {
        List<String> messages = new ArrayList<String>();
        // Invalid and upstream changelists are left out, and the date order of getChangelists is
        // kept.
        for (Changelist changelist : getChangelists(false, false, reviewRelationId))
            messages.add(changelist.getComment());
        return messages;
    }

    public List<String> getPRCommitsMessages(int reviewRelationId) {
        return getPRCommitsMessages(Integer.valueOf(reviewRelationId));
    }

    public boolean isCreatedByPR() {
        for (Changelist changelist : getChangelists()) {
            if (changelist.isCreatedByPR())
                return true;
        }
        return false;
    }

    public void addChangelist(Changelist changelist, User user) {
        addChangelist(changelist, user, true, true, true, true);
    }

    /**
     * Joins the changelist to the review.
     *
     * @param recordEvent                 write a CHANGELIST_ADDED review event
     * @param runWorkflow                 run the workflow for added files (notices, phase changes)
     * @param initParticipantCustomFields give new participants their default custom fields
     * @param applySubscriptions          apply the subscriptions the added files match
     */
    public void addChangelist(Changelist changelist, User user, boolean recordEvent, boolean runWorkflow,
                              boolean initParticipantCustomFields, boolean applySubscriptions) {
        // An already joined changelist is ignored, so no second join row or event is made.
        if (getChangelists().contains(changelist))
            return;
        getEngine().joinReviewChangelistCreate(this, changelist, user);
        // Purged before the event and workflow so both see the new changelist.
        purgeInternalCaches();
        if (recordEvent)
            getEngine().reviewEventCreate(this, EventType.CHANGELIST_ADDED, changelist, user);
        // When the workflow runs it applies subscriptions itself; otherwise they are applied here
        // only when asked for.
        if (runWorkflow)
            Workflow.doChangelistAdded(this, user, changelist, applySubscriptions);
        else if (applySubscriptions)
            Workflow.applySubscriptions(this, getEngine().findSubscriptionsByFilesAdded(changelist.getFilePaths(), this));
        // Runs after the workflow, so participants added by the steps above also get their
        // defaults.
        if (initParticipantCustomFields) {
            for (User participant : getParticipants())
                getEngine().saveDefaultParticipantCustomFields(this, participant);
        }
    }

    public void removeChangelist(Changelist changelist, User user) {
        boolean removed = false;
        // Queries the store directly, not the cache, so every join row of the changelist is
        // deleted, duplicates included.
        for (JoinReviewChangelist join : getEngine().<JoinReviewChangelist, JoinReviewChangelistData>queryObjectsSimple(
                JoinReviewChangelistData.class, Collections.singletonMap("reviewId", getId()), 0)) {
            if (Objects.equals(join.getChangelistId(), changelist.getId())) {
                join.delete();
                removed = true;
            }
        }
        purgeInternalCaches();
        // No event and no workflow run when the changelist was not in the review.
        if (removed) {
            getEngine().reviewEventCreate(this, EventType.CHANGELIST_REMOVED, changelist, user);
            Workflow.doChangelistRemoved(this, user, changelist);
        }
    }

    /**
     * Deletes one version of the review. Callers record the deletion and remove the whole
     * changelist instead when it is the changelist's only version.
     */
    public void removeVersion(Version version, User user) {
        // A null version, or one not in this review, is ignored.
        Version checked = validateVersion(version);
        if (checked == null)
            return;
        checked.delete();
        purgeInternalCaches();
    }

    public List<Version> getAllVersions() {
        return getAllVersions(false);
    }

    /**
     * @param includeInvalid also take versions of changelists marked invalid
     */
    public List<Version> getAllVersions(boolean includeInvalid) {
        return Changelist.getAllVersions(getChangelists(includeInvalid));
    }

    public Set<Version> getAllVersionsWithPrevious() {
        return Changelist.getAllVersionsWithPrevious(getChangelists());
    }

    public List<Version> getAllUrlVersions() {
        List<Version> result = new ArrayList<Version>();
        for (Version version : getAllVersions(true)) {
            if (version.isRemoteUrl())
                result.add(version);
        }
        return result;
    }

    /** The newest version of each file path in the review. */
    public List<Version> getMostRecentVersions() {
        Map<String, Version> latest = new HashMap<String, Version>();
        for (Version version : getAllVersions()) {
            Version current = latest.get(version.getFilePath());
            // Keeps the later version per path by date; on a tie the first one seen stays.
            if (current == null || Version.BY_DATE_COMPARATOR.compare(current, version) < 0)
                latest.put(version.getFilePath(), version);
        }
        List<Version> result = new ArrayList<Version>(latest.values());
        // The result is ordered by path, not by date.
        Collections.sort(result, Version.getComparatorByPath());
        return result;
    }

    public Version getVersion(Integer versionId) {
        if (versionId == null)
            return null;
        // Searches invalid changelists too.
        for (Version version : getAllVersions(true)) {
            if (versionId.equals(version.getId()))
                return version;
        }
        return null;
    }

    public Version getVersion(int versionId) {
        return getVersion(Integer.valueOf(versionId));
    }

    /** The version itself when it belongs to this review, else null. */
    public Version validateVersion(Version version) {
        if (version == null)
            return null;
        // Previous versions count as well, so the base of a version in the review is accepted.
        Set<Version> all = getAllVersionsWithPrevious();
        return all.contains(version) ? version : null;
    }

    public Collection<LogicalChangelist> getCanonicalLogicalChangelists() {
        return new LogicalChangelistFactory().createLogicalChangelists(null, ScmConsolidationMethod.CONSOLIDATE_ALL, getChangelists(true));
    }

    /**
     * The canonical logical changelist the changelist is in or, for one not yet in this review (an
     * upload about to be added), the one of its SCM that it joins when added, as it is before.
     */
    public LogicalChangelist getCanonicalLogicalChangelist(Changelist changelist) {
        LogicalChangelist sameScm = null;
        for (LogicalChangelist logical : getCanonicalLogicalChangelists()) {
            // An exact match wins over an SCM match, even one seen earlier.
            if (logical.getChangelists().contains(changelist))
                return logical;
            if (sameScm == null && changelist.getScm().equals(logical.getScm()))
                sameScm = logical;
        }
        return sameScm;
    }

    public LogicalFileHistory getCanonicalLogicalFileHistory(Version version) {
        return getCanonicalLogicalFileHistory(version, false);
    }

    /**
     * @param byPath when the version is in no history, fall back to the history of its file path
     */
    public LogicalFileHistory getCanonicalLogicalFileHistory(Version version, boolean byPath) {
        if (version == null)
            return null;
        // The logical changelists are built once here and reused by the path fallback; every call
        // of this method builds them again.
        Collection<LogicalChangelist> changelists = getCanonicalLogicalChangelists();
        for (LogicalChangelist logical : changelists) {
            LogicalFileHistory history = logical.getFileHistory(version);
            if (history != null)
                return history;
        }
        // Exact version matches in all changelists are tried before any path match.
        if (byPath) {
            for (LogicalChangelist logical : changelists) {
                LogicalFileHistory history = logical.getFileHistory(version.getFilePath());
                if (history != null)
                    return history;
            }
        }
        return null;
    }

    /** Ids of the real versions behind the logical version of the given one. */
    public List<Integer> getRealVersionIds(Version version) {
        List<Integer> ids = new ArrayList<Integer>();
        LogicalFileHistory history = getCanonicalLogicalFileHistory(version);
        if (history != null) {
            LogicalVersion logical = history.getLogicalVersion(version);
            if (logical != null) {
                for (Version real : history.getRealVersions()) {
                    LogicalVersion other = history.getLogicalVersion(real);
                    // Collects the real versions that map to the same logical version id.
                    if (other != null && Objects.equals(other.getId(), logical.getId()))
                        ids.add(real.getId());
                }
            }
        }
        // The given version's id is always in the result, added last when the history lacks it.
        if (!ids.contains(version.getId()))
            ids.add(version.getId());
        return ids;
    }

    /** Id of the first version in the file history of the given one, or null. */
    public Integer getInitialVersion(Version version, boolean includeInvalid) {
        LogicalFileHistory history = getCanonicalLogicalFileHistory(version);
        if (history == null)
            return null;
        LogicalVersion initial = history.getInitial(includeInvalid);
        // Null when the initial logical version has no real version behind it.
        return initial == null || initial.getRealVersion() == null ? null : initial.getRealVersion().getId();
    }

    /** Earlier uploads of the same file in this review, oldest first. */
    public Version[] getReviewableRelatedVersions(Version version, boolean includeSelf) {
        List<Version> related = new ArrayList<Version>();
        for (Version other : getAllVersions()) {
            // Only the same path counts as related, and only lower ids count as earlier.
            if (!other.getFilePath().equals(version.getFilePath()))
                continue;
            if (other.equals(version)) {
                if (includeSelf)
                    related.add(other);
            } else if (other.getId() < version.getId()) {
                related.add(other);
            }
        }
        // Sorted by id, which is creation order.
        Collections.sort(related, Version.getComparatorById());
        return related.toArray(new Version[0]);
    }

    /**
     * The latest version of the same file uploaded to this review before the given one.
     *
     * @param samePath     only versions with the same path count
     * @param includeHidden also consider versions hidden from the review
     */
    public Version getPreviouslyUploadedVersion(Version version, boolean samePath, boolean includeHidden) {
        Version best = null;
        for (Version other : getAllVersions(true)) {
            // Lower ids are earlier uploads; the version itself and later ones are skipped.
            if (other.equals(version) || other.getId() > version.getId())
                continue;
            if (!includeHidden && other.isHidden())
                continue;
            boolean related = samePath ? other.getFilePath().equals(version.getFilePath())
                    : other.isSameFile(version);
            // Keeps the highest id among the earlier related versions.
            if (related && (best == null || best.getId() < other.getId()))
                best = other;
        }
        return best;
    }

    /**
     * The version a user sees on the left of a diff by default: the previous upload of the file
     * in this review, else the version's own predecessor.
     */
    public Version getDefaultPrevVersionToDiff(User user, Version version) {
        Version previous = getPreviouslyUploadedVersion(version, true, false);
        return previous != null ? previous : version.getPreviousVersion();
    }

    // ---------------------------------------------------------------- comments, defects, conversations

    public List<Comment> getComments() {
        return cached(CacheService.COMMENTS_BY_REVIEW_CACHE, CommentData.class,
                () -> getEngine().commentsFind(0, this, null, null, null));
    }

    public List<Comment> getCommentsSince(Date since) {
        if (since == null)
            return getComments();
        // With a date, the cache is bypassed and the store is queried directly.
        return getEngine().commentsFind(0, this, null, since, null);
    }

    public List<Comment> getCommentsForVersions(List<Version> versions) {
        Set<Integer> ids = new HashSet<Integer>();
        for (Version version : versions)
            ids.add(version.getId());
        return getCommentsForVersions(ids);
    }

    public List<Comment> getCommentsForVersions(Set<Integer> versionIds) {
        // Filters the cached comment list in memory; an empty id set gives no comments.
        return getComments().stream().filter(c -> versionIds.contains(c.getVersionId())).collect(Collectors.toList());
    }

    public List<Defect> getDefects() {
        return cached(CacheService.DEFECTS_BY_REVIEW_CACHE, DefectData.class,
                () -> getEngine().defectsFind(0, this, null));
    }

    public List<Defect> getDefectsForVersions(Set<Integer> versionIds) {
        return getDefects().stream().filter(d -> versionIds.contains(d.getVersionId())).collect(Collectors.toList());
    }

    public boolean hasOpenDefects() {
        for (Defect defect : getDefects()) {
            if (defect.getState() == DefectState.OPEN)
                return true;
        }
        return false;
    }

    public ChatThreadSet getConversations() {
        return ChatThreadSet.getAllThreadsForReview(this);
    }

    public ChatThread getChatThread(Version version, ILocator locator) {
        // No version means the review-wide conversation.
        if (version == null)
            return ChatThreadSet.getOverallThreadForReview(this).getReviewOverallConversation();
        // Falls back to the file path, so a version outside every history can still find its
        // file's threads.
        LogicalFileHistory history = getCanonicalLogicalFileHistory(version, true);
        ChatThreadSet set = history == null ? getConversations()
                : new com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSetFactory(this).getThreadSet(history);
        List<ChatThread> threads = set.getThreads(version, locator);
        // Several matching threads are merged into one; no match gives null.
        return threads.isEmpty() ? null : ChatThread.collapse(threads);
    }

    public ChatThread getChatThread(VersionLocatableEngineObjectBase<?, ?> locatable) {
        return getConversations().getConversation(locatable);
    }

    public ChatThread getChatThread(Comment comment) {
        return getChatThread((VersionLocatableEngineObjectBase<?, ?>) comment);
    }

    public List<Activity> getActivity() {
        return getEngine().activitiesFind(0, this, null, null);
    }

    public List<ReviewEvent> getReviewEvents() {
        return cached(CacheService.REVIEW_EVENTS_BY_REVIEW_CACHE, ReviewEventData.class, () -> {
            List<ReviewEvent> events = new ArrayList<ReviewEvent>();
            Iterator<ReviewEvent> it = getEngine().reviewEventFind(this, null, null, null, null);
            while (it.hasNext())
                events.add(it.next());
            return events;
        });
    }

    public List<ReviewEvent> getReviewEventsSince(Date since) {
        if (since == null)
            return getReviewEvents();
        // With a date, the cache is bypassed, so the result reflects the store directly.
        List<ReviewEvent> events = new ArrayList<ReviewEvent>();
        Iterator<ReviewEvent> it = getEngine().reviewEventFind(this, null, null, null, since);
        while (it.hasNext())
            events.add(it.next());
        return events;
    }

    /** Deletes the review's attachments with the given ids. */
    public void removeAttachments(Set<Integer> attachmentIds) {
        for (Attachment attachment : getEngine().getAttachmentDao().findByReviewId(getId())) {
            // Ids that are not attachments of this review are ignored.
            if (attachmentIds.contains(attachment.getId()))
                attachment.delete();
        }
    }

    // ---------------------------------------------------------------- remote systems

    public List<RemoteSystemReviewRelation> getRemoteSystemItems() {
        return cached(CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE, RemoteSystemReviewRelationData.class,
                () -> getEngine().remoteSystemReviewRelationFind(0, getId(), null, null, null, null, null));
    }

    public List<RemoteSystemReviewRelation> getPullRequestRelations() {
        return getRemoteSystemItems().stream().filter(RemoteSystemReviewRelation::isPullRequest).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- checklists

    public List<Checklist> getChecklists() {
        List<ReviewChecklists> links = cached(CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE, ReviewChecklistsData.class,
                () -> getEngine().reviewChecklistsFind(getId(), null));
        List<Checklist> result = new ArrayList<Checklist>();
        for (ReviewChecklists link : links) {
            Checklist checklist = link.getChecklist();
            // Drops links whose checklist no longer loads, and repeated links.
            if (checklist != null && !result.contains(checklist))
                result.add(checklist);
        }
        return result;
    }

    public List<ReviewChecklistItem> getChecklistItems(Integer checklistId) {
        return getEngine().getReviewChecklistItems(getId(), checklistId);
    }

    public List<ReviewChecklistEvent> getChecklistEvents() {
        return getEngine().getReviewChecklistEvents(this, null);
    }

    /** Adds the template's default checklist, if it has one. */
    public void addDefaultChecklist() {
        Checklist checklist = getTemplate().getDefaultCheckList();
        // Attaches without a review event or audit comment, unlike addChecklist.
        if (checklist != null)
            attachChecklist(checklist);
    }

    public void addChecklist(Checklist checklist, User actor) {
        // A checklist already on the review is left as it is.
        if (getChecklists().contains(checklist))
            return;
        attachChecklist(checklist);
        getEngine().reviewEventCreate(this, EventType.CHECKLIST_ADDED, checklist, actor);
        Workflow.addChecklistAuditComment(this, actor, checklist.getTitle(), true);
    }

    private void attachChecklist(Checklist checklist) {
        // Each item of the checklist is copied into its own review item row.
        getEngine().reviewChecklistCreate(getId(), checklist.getId());
        for (ChecklistItem item : getEngine().getItemsForChecklist(checklist))
            getEngine().reviewChecklistItemCreate(getId(), item);
    }

    public void removeChecklist(Checklist checklist, User actor) {
        // Items are removed first, then the link rows; both caches are dropped before the event
        // and the audit comment.
        for (ReviewChecklistItem item : getChecklistItems(checklist.getId()))
            item.delete();
        for (ReviewChecklists link : getEngine().reviewChecklistsFind(getId(), checklist.getId()))
            link.delete();
        CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidate(getId());
        CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidate(getId());
        getEngine().reviewEventCreate(this, EventType.CHECKLIST_REMOVED, checklist, actor);
        Workflow.addChecklistAuditComment(this, actor, checklist.getTitle(), false);
    }

    /** Replaces the review's checklists with the given ones. */
    public void setChecklists(List<Checklist> checklists, User actor) {
        for (Checklist existing : getChecklists()) {
            if (!checklists.contains(existing)) {
                // Without an actor, rows are removed and added directly, with no event or audit
                // comment.
                if (actor == null) {
                    for (ReviewChecklistItem item : getChecklistItems(existing.getId()))
                        item.delete();
                    for (ReviewChecklists link : getEngine().reviewChecklistsFind(getId(), existing.getId()))
                        link.delete();
                } else {
                    removeChecklist(existing, actor);
                }
            }
        }
        List<Checklist> current = getChecklists();
        for (Checklist checklist : checklists) {
            // Checklists already on the review are kept unchanged.
            if (current.contains(checklist))
                continue;
            if (actor == null)
                attachChecklist(checklist);
            else
                addChecklist(checklist, actor);
        }
        CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidate(getId());
        CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidate(getId());
    }

    // ---------------------------------------------------------------- rejecting

    /**
     * Stores the reason and records the rejection; the caller changes the phase.
     *
     * @throws PermissionException      when the actor may not reject this review
     * @throws IllegalArgumentException when the template asks for a reason and none is given
     */
    public void reject(User actor, String reason) throws PermissionException {
        String whyNot = whyIsNotAllowedToRejectReview(actor);
        // Permission is checked before the reason, so an unauthorised call fails with
        // PermissionException even when no reason is given.
        if (whyNot != null)
            throw new PermissionException(whyNot);
        if (getTemplate().getUseReviewRejectReason() && StringUtils.isBlank(reason))
            throw new IllegalArgumentException("A reason is required to reject " + getDisplayText(false));
        // A null reason is stored as empty.
        getInternalReviewFields().setString(INTERNAL_REJECT_REASON, StringUtils.defaultString(reason));
        getEngine().reviewEventCreate(this, EventType.REVIEW_REJECTED, actor, null);
        save();
    }

    // ---------------------------------------------------------------- permissions

    private ReviewAccess getEffectiveAccess() {
        // Combines the system-wide limit with the review's own setting.
        return ReviewAccess.combineAccessLimits(getEngine().getSystemGlobals().getReviewAccessRestricted(), getReviewAccess());
    }

    private boolean isModerator(User user) {
        Role role = getRoleForUser(user);
        return role != null && role.isModerator();
    }

    private boolean isCreatorOrAdmin(User user) {
        return user != null && (user.isAdministrator() || user.equals(getCreator()));
    }

    public boolean canAccessContent(User user) {
        return whyIsNotAllowedToAccessContent(user) == null;
    }

    public String whyIsNotAllowedToAccessContent(final User user) {
        if (user == null)
            return "No user given.";
        // Administrators and the creator pass every access mode.
        if (user.isAdministrator() || user.equals(getCreator()))
            return null;
        final boolean participant = isParticipant(user);
        final GroupDescription group = getGroup();
        // A review without a group counts as group-accessible for every user.
        final boolean groupAccess = group == null || getEngine().userCanAccessReviewsByGroup(user, group);
        Boolean allowed = getEffectiveAccess().accept(new ReviewAccess.IReviewAccessVisitor<Boolean>() {
            @Override
            public Boolean visitAnyone() {
                return true;
            }

            @Override
            public Boolean visitGroupOrParticipants() {
                // Either being a participant or having group access is enough.
                return participant || groupAccess;
            }

            @Override
            public Boolean visitGroup() {
                return groupAccess;
            }

            @Override
            public Boolean visitParticipants() {
                return participant;
            }

            @Override
            public Boolean visitGroupParticipants() {
                // Both being a participant and having group access are needed.
                return participant && groupAccess;
            }
        });
        // Unboxes the visitor's result; every branch returns a non-null Boolean.
        if (allowed)
            return null;
        return user.getDisplayName() + " is not allowed to access " + getDisplayText(false)
                + " (" + getEffectiveAccess().getHelpText() + ").";
    }

    public boolean canModifyReview(User user) {
        return whyIsNotAllowedToModify(user) == null;
    }

    /** Modifying a review: completed reviews only when the system allows editing them. */
    public String whyIsNotAllowedToModify(User user) {
        // The closed check comes first, so a closed review reports that rather than an access
        // problem.
        String whyNot = whyReviewIsClosed(true);
        if (whyNot != null)
            return whyNot;
        return whyIsNotAllowedToModifyIgnoreCompleted(user);
    }

    public String whyIsNotAllowedToModifyIgnoreCompleted(User user) {
        String whyNot = whyIsNotAllowedToAccessContent(user);
        if (whyNot != null)
            return whyNot;
        if (isCreatorOrAdmin(user) || isParticipant(user))
            return null;
        return "Only participants of " + getDisplayText(false) + " can modify it.";
    }

    /** Null while the review is open; completed reviews count as open when the flag allows it. */
    private String whyReviewIsClosed(boolean allowCompletedEdits) {
        Phase phase = getPhase();
        if (!phase.isTerminal())
            return null;
        // Only COMPLETED can count as open, and only when the caller allows it and the system
        // setting is on; cancelled and rejected reviews stay closed.
        if (phase == Phase.COMPLETED && allowCompletedEdits
                && getEngine().getSystemGlobals().getAllowEditReviewDetailsAfterComplete())
            return null;
        // The phase name is lower-cased, as in "Review #7 is cancelled.".
        return getDisplayText(false) + " is " + phase.getName().toLowerCase() + ".";
    }

    private String whyRoleMayNot(User user, boolean roleAllows, String what) {
        // Administrators always pass, and a creator who is not a participant passes too; any
        // participant, creator or not, is judged by roleAllows alone.
        if (user.isAdministrator())
            return null;
        Assignment assignment = getAssignmentForUser(user);
        if (assignment == null) {
            if (user.equals(getCreator()))
                return null;
            return "Only participants can " + what + ".";
        }
        return roleAllows ? null : "Your role (" + assignment.getRole().getDisplayName() + ") is not allowed to " + what + ".";
    }

    public String whyIsNotAllowedToModifyGeneralInfo(User user) {
        String whyNot = whyIsNotAllowedToModify(user);
        if (whyNot != null)
            return whyNot;
        Role role = getRoleForUser(user);
        return whyRoleMayNot(user, role != null && role.isAllowedToModifyReviewGeneralInfo(), "modify the review details");
    }

    public String whyIsNotAllowedToModifyChecklist(User user) {
        String whyNot = whyReviewIsClosed(true);
        if (whyNot != null)
            return whyNot;
        return whyIsNotAllowedToModifyChecklistIgnoreCompleted(user);
    }

    public String whyIsNotAllowedToModifyChecklistIgnoreCompleted(User user) {
        String whyNot = whyIsNotAllowedToModifyIgnoreCompleted(user);
        if (whyNot != null)
            return whyNot;
        Role role = getRoleForUser(user);
        return whyRoleMayNot(user, role != null && role.isAllowedToModifyChecklist(), "modify checklists");
    }

    /**
     * @param ignoreRole when true, any participant may change participants (e.g. taking a pool
     *                   slot); otherwise the role must allow it
     */
    public String whyIsNotAllowedToModifyParticipants(User user, boolean ignoreRole) {
        // Passing false means a completed review never allows participant changes, whatever the
        // edit setting.
        String whyNot = whyReviewIsClosed(false);
        if (whyNot != null)
            return whyNot;
        whyNot = whyIsNotAllowedToAccessContent(user);
        // With ignoreRole, content access is enough, whether or not the user is a participant.
        if (whyNot != null || ignoreRole)
            return whyNot;
        Role role = getRoleForUser(user);
        return whyRoleMayNot(user, role != null && role.isAllowedToModifyParticipants(), "modify participants");
    }

    public String whyIsNotAllowedToModifyRemoteSystemLinks(User user) {
        // The template switch is checked before phase and user.
        if (!getTemplate().isRemoteSystemLinksEnabled())
            return "Remote system links are disabled for the review template " + getTemplate().getDisplayName() + ".";
        String whyNot = whyIsNotAllowedToModify(user);
        if (whyNot != null)
            return whyNot;
        Role role = getRoleForUser(user);
        return whyRoleMayNot(user, role != null && role.isAllowedToModifyRemoteSystemLinks(), "modify remote system links");
    }

    public String whyIsNotAllowedToCreateReviewPoolAssignment(User user) {
        return whyIsNotAllowedToModifyParticipants(user, false);
    }

    public boolean isAllowedToCancelReview(User user) {
        return whyIsNotAllowedToCancelReview(user) == null;
    }

    public String whyIsNotAllowedToCancelReview(User user) {
        // The terminal check comes first, so even administrators cannot cancel a closed review.
        if (getPhase().isTerminal())
            return getDisplayText(false) + " is already " + getPhase().getName().toLowerCase() + ".";
        if (isCreatorOrAdmin(user) || isModerator(user))
            return null;
        return "Only the creator, a moderator or an administrator can cancel " + getDisplayText(false) + ".";
    }

    public String whyIsNotAllowedToUncancelReview(User user) {
        if (getPhase() != Phase.CANCELLED)
            return getDisplayText(false) + " is not cancelled.";
        if (isCreatorOrAdmin(user) || isModerator(user))
            return null;
        return "Only the creator, a moderator or an administrator can un-cancel " + getDisplayText(false) + ".";
    }

    public String whyIsNotAllowedToReopenReview(User user) {
        if (getPhase() != Phase.COMPLETED)
            return getDisplayText(false) + " is not completed.";
        // Administrators skip the system setting; everyone else needs it on.
        if (!getEngine().getSystemGlobals().getAllowReopenReviews() && !user.isAdministrator())
            return "Reopening completed reviews is not allowed.";
        if (isCreatorOrAdmin(user) || isParticipant(user))
            return null;
        return "Only participants can reopen " + getDisplayText(false) + ".";
    }

    public String whyIsNotAllowedToRejectReview(User user) {
        if (getPhase().isTerminal())
            return getDisplayText(false) + " is already " + getPhase().getName().toLowerCase() + ".";
        if (isCreatorOrAdmin(user) || isModerator(user))
            return null;
        // Plain participants may reject only when the system allows it; their role is not
        // consulted.
        if (getEngine().getSystemGlobals().getAllowParticipantRejectReviews() && isParticipant(user))
            return null;
        return "You are not allowed to reject " + getDisplayText(false) + ".";
    }

    public String whyIsNotAllowedToArchiveReview(User user) {
        IFeatures features = Product.getFeatures();
        if (!features.supportsArchiveToZip())
            return features.getPrimaryName() + " " + features.getSecondaryName() + " does not support review archiving; please consider upgrading.";
        SystemGlobals systemGlobals = getEngine().getSystemGlobals();
        Phase phase = getPhase();
        // Unless any phase is allowed, only terminal reviews can be archived.
        if (!systemGlobals.getAllowToArchiveReviewInAnyPhase() && !phase.isTerminal())
            return "The review is not in completed/cancelled/rejected phase.";
        switch (systemGlobals.getReviewArchiveAccessRestricted()) {
            case ADMINISTRATOR:
                return user.isAdministrator() ? null : "Only administrators can archive reviews.";
            case GROUP_ADMINISTRATOR:
                return user.isAdministrator() || User.isGroupAdmin(user) ? null
                        : "Only administrators and group administrators can archive reviews.";
            // Any other restriction falls back to the content access rules.
            default:
                return whyIsNotAllowedToAccessContent(user);
        }
    }

    /** Starting the annotation phase: only from planning, by the creator, an author or an admin. */
    public String whyIsNotAllowedToAnnotateReview(User user) {
        if (getPhase() != Phase.PLANNING)
            return "Annotation can only start while " + getDisplayText(false) + " is in Planning.";
        if (isCreatorOrAdmin(user))
            return null;
        Role role = getRoleForUser(user);
        if (role != null && (role.isAuthor() || role.isModerator()))
            return null;
        return "Only the creator, an author or a moderator can start annotating.";
    }

    public String whyIsNotAllowedToFinishPreinspection(User user) {
        return whyIsNotAllowedToFinishPreinspection(user, getPhase());
    }

    /**
     * @param phase the pre-inspection phase being left
     */
    public String whyIsNotAllowedToFinishPreinspection(User user, Phase phase) {
        if (!getPhase().isPreInspection())
            return getDisplayText(false) + " is not in Planning or Annotating.";
        // Only when leaving ANNOTATING is a review with no versions and no changelists refused.
        if (getAllVersions().isEmpty() && getChangelists().isEmpty() && phase == Phase.ANNOTATING)
            return "There are no files in " + getDisplayText(false) + ".";
        String whyNot = whyIsNotAllowedToAccessContent(user);
        if (whyNot != null)
            return whyNot;
        // Anyone but the creator or an administrator must be a participant; leaving annotation
        // also needs an author or a moderator.
        if (!isCreatorOrAdmin(user)) {
            Role role = getRoleForUser(user);
            if (role == null)
                return "Only participants can start " + getDisplayText(false) + ".";
            if (phase == Phase.ANNOTATING && !role.isAuthor() && !role.isModerator())
                return "Only an author or a moderator can finish annotating.";
        }
        // The last check is for required fields, with the message from checkRequiredCustomFields.
        return checkRequiredCustomFields(user);
    }

    public boolean isAllowedToFinishReview(User user) {
        Assignment assignment = getAssignmentForUser(user);
        return assignment != null && assignment.getRole().isAllowedToFinishReviews();
    }

    /**
     * @param state FINISHED_* sends the review towards completed, REWORKED_* towards rework
     */
    public ReasonNotAllowedToFinishReview whyIsNotAllowedToFinishReview(User user, AssignmentState state) {
        Assignment assignment = getAssignmentForUser(user);
        if (assignment == null)
            return ReasonNotAllowedToFinishReview.NOT_A_PARTICIPANT;
        // The checks run in this order and the first one that fails is returned; both Inspection
        // and Rework are accepted.
        if (getPhase() != Phase.INSPECTING && getPhase() != Phase.REWORK)
            return ReasonNotAllowedToFinishReview.NOT_IN_PROGRESS;
        Role role = assignment.getRole();
        if (!role.isAllowedToFinishReviews())
            return ReasonNotAllowedToFinishReview.ROLE_NOT_ALLOWED;
        // A null state skips both defect checks.
        if (state != null && state.isFinished() && hasOpenDefects())
            return ReasonNotAllowedToFinishReview.OPEN_DEFECTS;
        if (state != null && state.isReworked() && !hasOpenDefects())
            return ReasonNotAllowedToFinishReview.NO_OPEN_DEFECTS;
        if (role.forcedToReadAllComments() && userHasUnreadComments(user))
            return ReasonNotAllowedToFinishReview.UNREAD_COMMENTS;
        if (checkRequiredCustomFields(user) != null)
            return ReasonNotAllowedToFinishReview.REQUIRED_FIELDS;
        return null;
    }

    public ReasonNotAllowedToWaitOnReview whyIsNotAllowedToWaitOnReview(User user) {
        return whyIsNotAllowedToWaitOnReview(user, AssignmentState.WAITING_FOR_ANY);
    }

    public ReasonNotAllowedToWaitOnReview whyIsNotAllowedToWaitOnReview(User user, AssignmentState state) {
        Assignment assignment = getAssignmentForUser(user);
        if (assignment == null)
            return ReasonNotAllowedToWaitOnReview.NOT_A_PARTICIPANT;
        Phase phase = getPhase();
        if (phase != Phase.INSPECTING && phase != Phase.REWORK)
            return ReasonNotAllowedToWaitOnReview.NOT_IN_PROGRESS;
        // Only states that depend on an author need one, and the user must not be the only author.
        if (state != null && state.dependsOnAuthor()) {
            if (getAuthors().isEmpty())
                return ReasonNotAllowedToWaitOnReview.NO_AUTHOR;
            if (assignment.isOnlyAuthor())
                return ReasonNotAllowedToWaitOnReview.ONLY_AUTHOR;
        }
        if (assignment.getRole().forcedToReadAllComments() && userHasUnreadComments(user))
            return ReasonNotAllowedToWaitOnReview.UNREAD_COMMENTS;
        return null;
    }

    /** Adding a comment: needs content access, an open review and a phase that takes comments. */
    public String whyIsNotAllowedToCreateComment(User user) {
        String whyNot = whyIsNotAllowedToAccessContent(user);
        if (whyNot != null)
            return whyNot;
        SystemGlobals systemGlobals = getEngine().getSystemGlobals();
        ReviewTemplate template = getTemplate();
        Phase phase = getPhase();
        // Failed phases refuse comments before any setting is consulted.
        if (phase.isFail())
            return getDisplayText(false) + " is " + phase.getName().toLowerCase() + ".";
        if (phase.isPreInspection() && !systemGlobals.getAllowCommentsBeforeInspectionPhase())
            return "Comments are not allowed before the Inspection phase.";
        if (phase == Phase.REWORK && !template.isCommentsDuringReworkEnabled())
            return "Comments are not allowed during Rework.";
        // A completed review takes comments when the template reopens on comment or review details
        // stay editable.
        if (phase == Phase.COMPLETED && !template.isReopenReviewIfCommentAdded()
                && !systemGlobals.getAllowEditReviewDetailsAfterComplete())
            return getDisplayText(false) + " is completed.";
        Date deadline = getDeadline();
        // After the deadline only administrators may comment, unless the template allows late
        // comments.
        if (deadline != null && !template.isCommentsAfterDeadlineEnabled() && UtcDateUtils.UTC().after(deadline)
                && !user.isAdministrator())
            return "The deadline of " + getDisplayText(false) + " has passed.";
        if (!isParticipant(user) && !user.isAdministrator() && !systemGlobals.getAllowParticipantComments())
            return "Only participants can comment on " + getDisplayText(false) + ".";
        return null;
    }

    public String whyIsNotAllowedToAccept(User user) {
        return whyIsNotAllowedToCreateComment(user);
    }

    public String whyIsNotAllowedToMarkRead(User user) {
        String whyNot = whyIsNotAllowedToAccessContent(user);
        if (whyNot != null)
            return whyNot;
        return isParticipant(user) ? null : "Only participants can mark conversations read.";
    }

    public String whyIsNotAllowedToCreateDefect(User user) {
        String whyNot = whyIsNotAllowedToCreateComment(user);
        if (whyNot != null)
            return whyNot;
        Phase phase = getPhase();
        // Pre-inspection phases count as in progress here.
        if (phase != Phase.INSPECTING && phase != Phase.REWORK && !phase.isPreInspection())
            return getDisplayText(false) + " is not in progress.";
        Role role = getRoleForUser(user);
        // A non-participant administrator passes; everyone else needs a role that allows creating
        // defects.
        if (role == null)
            return user.isAdministrator() ? null : "Only participants can create " + getEngine().getSystemGlobals().getDefectsLabelPlural() + ".";
        return role.isAllowedToCreateDefects() ? null
                : "Your role (" + role.getDisplayName() + ") is not allowed to create " + getEngine().getSystemGlobals().getDefectsLabelPlural() + ".";
    }

    private Role.DefectPrivilege getDefectPrivilege(User user, Defect defect) {
        Role role = getRoleForUser(user);
        if (role == null)
            return Role.DefectPrivilege.NONE;
        // The user's own defects use the role's own privileges, other defects the other set; a
        // null set counts as NONE.
        Role.DefectPrivilege privilege = user.equals(defect.getCreator()) ? role.getOwnDefectPrivileges() : role.getOtherDefectPrivileges();
        return privilege == null ? Role.DefectPrivilege.NONE : privilege;
    }

    private String whyIsNotAllowedToChangeDefect(User user, Defect defect, boolean allowed, String what) {
        String whyNot = whyIsNotAllowedToAccessContent(user);
        if (whyNot != null)
            return whyNot;
        if (getPhase().isTerminal())
            return getDisplayText(false) + " is " + getPhase().getName().toLowerCase() + ".";
        // Administrators pass once the access and phase checks are met.
        if (user.isAdministrator() || allowed)
            return null;
        return "You are not allowed to " + what + " this " + getEngine().getSystemGlobals().getDefectLabelSingular() + ".";
    }

    public String whyIsNotAllowedToFixDefect(User user, Defect defect) {
        boolean allowed = getDefectPrivilege(user, defect).canFixDefect();
        // Unless fixing is restricted, any participant or the defect's creator may fix, whatever
        // the role privilege says.
        if (!allowed && !getEngine().getSystemGlobals().getFixDefectRestricted())
            allowed = isParticipant(user) || user.equals(defect.getCreator());
        return whyIsNotAllowedToChangeDefect(user, defect, allowed, "fix");
    }

    public String whyIsNotAllowedToRejectDefect(User user, Defect defect) {
        return whyIsNotAllowedToFixDefect(user, defect);
    }

    public String whyIsNotAllowedToModifyDefect(User user, Defect defect) {
        return whyIsNotAllowedToChangeDefect(user, defect, getDefectPrivilege(user, defect).canModifyDefect(), "edit");
    }

    public String whyIsNotAllowedToDeleteDefect(User user, Defect defect) {
        return whyIsNotAllowedToChangeDefect(user, defect, getDefectPrivilege(user, defect).canDeleteDefect(), "delete");
    }

    /**
     * Per custom field of the defect, the reason the user may not change it (null when allowed).
     *
     * @param values the current values of the defect's fields, by field title
     */
    public HashMap<String, String> whyIsNotAllowedToModifyDefectCustomFields(User user, Defect defect, HashMap<String, HashSet<String>> values) {
        String whyNot = whyIsNotAllowedToModifyDefect(user, defect);
        HashMap<String, String> result = new HashMap<String, String>();
        // Every listed field gets the reason for the defect as a whole, which is null when editing
        // is allowed.
        for (String field : values.keySet())
            result.put(field, whyNot);
        return result;
    }

    public String whyIsNotAllowedToUploadContent(User user) {
        return getChangelistPermissionMessage(user, null, ReviewFileAction.UPLOAD);
    }

    /**
     * Why the user may not upload or delete files in this review, or null.
     *
     * @param scmChangelistId the SCM changelist about to be uploaded, or null
     */
    public String getChangelistPermissionMessage(User user, String scmChangelistId, ReviewFileAction action) {
        String verb = action == ReviewFileAction.DELETE ? "delete files from" : "upload files to";
        Phase phase = getPhase();
        // Failed reviews refuse before access is checked.
        if (phase.isFail())
            return "Cannot " + verb + " " + getDisplayText(false) + " because it is " + phase.getName().toLowerCase() + ".";
        String whyNot = whyIsNotAllowedToAccessContent(user);
        if (whyNot != null)
            return whyNot;
        if (scmChangelistId != null) {
            for (Changelist changelist : getChangelists()) {
                // Only uploads of a changelist already present are refused; a local changelist
                // with the same id may be uploaded again.
                if (action == ReviewFileAction.UPLOAD && scmChangelistId.equals(changelist.getScmIdentifier())
                        && !changelist.isLocal())
                    return "Changelist " + scmChangelistId + " is already in " + getDisplayText(false) + ".";
            }
        }
        // Administrators and the creator skip the role and upload restriction checks, but not the
        // duplicate check above.
        if (user.isAdministrator() || user.equals(getCreator()))
            return null;
        Role role = getRoleForUser(user);
        if (role == null)
            return "Only participants can " + verb + " " + getDisplayText(false) + ".";
        // With uploads restricted, only authors may upload or delete files.
        if (isUploadRestricted() && !role.isAuthor())
            return "Only authors can " + verb + " " + getDisplayText(false) + ".";
        return null;
    }

    @Override
    protected void deleteParts() {
        // Drops the cached id lists, so no cache still lists rows of this review.
        purgeInternalCaches();
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        // The audit entry records the id, the title and the phase name.
        return new AuditLogBuilder("id", getId())
                .append("title", getTitle())
                .append("phase", getPhase().getName());
    }
}
