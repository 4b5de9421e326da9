package com.welvitro.ccollab.datamodel;

import com.google.common.base.Objects;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.UtcDateUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public final class Assignment extends EngineObjectBase<Assignment, AssignmentData> {
	public static final Assignment[] EMPTY_ARRAY = new Assignment[0];
	/**
	 * Minimum time between two notifications (pokes) for the same assignment.
	 */
	private static final long MIN_MILLIS_BETWEEN_POKES = 30 * 60 * 1000;
	public static final DataValidator SIGNATURE_STATUS_VALIDATOR = new DataValidator(1, 1).setSince(710);
	/**
	 * An empty value turns the review pool lock off; the removal and role change checks test its
	 * length before matching any pool title.
	 */
	private static final String REVIEWPOOL_LOCK_REGEX = System.getProperty("com.welvitro.reviewpools.lock.regex", "");
	private static final boolean REVIEWPOOL_LOCK_ALLOW_ROLE_CHANGE = BooleanUtils.toBoolean(System
			.getProperty("com.welvitro.reviewpools.lock.allowrolechange"));
	/**
	 * The property is lower-cased and split on commas, so role names match case-insensitively.
	 * Entries are not trimmed, so "a, b" yields " b", which never matches. An unset property gives
	 * a set holding only the empty string.
	 */
	private static final Set<String> REVIEWPOOL_LOCK_ROLES_ALLOWED_TO_MODIFY = new HashSet<String>(Arrays.asList(System
			.getProperty("com.welvitro.reviewpools.lock.rolesallowedtomodify", "").toLowerCase().split(",")));
	/**
	 * The subscription cache is filled on first use in checkSubscriptions. isSubscriptionCache
	 * records that a lookup was done, because a lookup that finds nothing also leaves
	 * subscriptionCache null.
	 */
	private Subscription subscriptionCache;
	private boolean isSubscriptionCache = false;

	private User user;
	private GroupDescription group;

	/**
	 * Performance fetch Assignments
	 * 
	 * @param assignments
	 *            the assignments to prefetch user and pooluser data
	 */
	public static void prefetchUsers(List<Assignment> assignments) {
		// A null or empty list returns at once, because the engine is taken from the first
		// element.
		if (assignments == null || assignments.size() == 0) {
			return;
		}
		Engine engine = assignments.get(0).getEngine();

		Set<Integer> userIds = new HashSet<Integer>(30);
		Set<Integer> groupIds = new HashSet<Integer>(30);
		for (Assignment a : assignments) {
			// Ids of zero or below mean no user or pool group and are not queried.
			if (a.data.userId > 0) {
				userIds.add(a.data.userId);
			}
			if (a.data.poolGroupId > 0) {
				groupIds.add(a.data.poolGroupId);
			}
		}
		// The results are not used here. The batch queries are run so that the later getUser and
		// getPoolGroup calls on each assignment can be served without one query each.
		engine.queryObjectsByIds(UserData.class, userIds);
		engine.queryObjectsByIds(GroupDescriptionData.class, groupIds);
	}

	/**
	 * @param engine
	 *            the engine to operate on
	 * @param data
	 *            the assignment data to make the assignment on
	 */

	public Assignment(Engine engine, AssignmentData data) {
		super(engine, data);
	}

	@Override
	public int compareTo(Assignment a) {
		// Assignments sort by review, then pool group, then role, then user. compareTo throws a
		// NullPointerException if any of these ids is null.
		int cmp = data.reviewId.compareTo(a.data.reviewId);
		if (cmp == 0) {
			cmp = data.poolGroupId.compareTo(a.data.poolGroupId);
		}
		if (cmp == 0) {
			cmp = data.roleId.compareTo(a.data.roleId);
		}
		if (cmp == 0) {
			cmp = data.userId.compareTo(a.data.userId);
		}
		return cmp;
	}

	@Override
	public String toString() {
		return "[assign:" + getId() + ":" + getUser() + ":" + getRole() + ":" + getReview() + ":" + getPoolGroup() + "]";
	}

	/**
	 * @return the user to the assignment
	 */
	public User getUser() {
		// The user is loaded lazily and kept. A user id of zero stays unloaded, and the method
		// returns null on every call.
		if (user == null && data.userId > 0) {
			user = getEngine().loadEngineObjectById(User.class, data.userId);
		}
		return user;
	}

	/**
	 * Assigns a new user to the assignment.
	 * 
	 * @param user
	 *            the user to assign
	 * @throws IllegalArgumentException
	 *             if user is null
	 * @throws WorkflowException
	 *             if another user is already assigned to this assignment
	 */
	public void setUser(User user) {
		if (user == null) {
			throw new IllegalArgumentException("Cannot set User to null");
		}
		// Only an assignment with no user, neither cached nor by id, can take one. Any other call
		// throws, even when the same user is passed again.
		if (this.user == null && data.userId == 0) {
			data.userId = user.getId();
		} else {
			User getUserResult = getUser();
			String userString = "'Not found'";
			if (getUserResult != null) {
				userString = getUserResult.getDisplayName();
			}
			throw new WorkflowException("User " + userString + " already selected for this assignment");
		}
	}

	/**
	 * @return the pool group for this assignment
	 */
	public GroupDescription getPoolGroup() {
		if (group == null && data.poolGroupId > 0) {
			group = getEngine().loadEngineObjectById(GroupDescription.class, data.poolGroupId);
		}
		return group;
	}

	/**
	 * Remove pool group association from asssignment.
	 */
	void removePoolGroupAssociation() {
		// The cached group is cleared together with the id so that getPoolGroup does not return
		// the old group.
		data.poolGroupId = 0;
		group = null;
	}

	/**
	 * @return true if the assignment has a pool group but no user assigned to it
	 */
	public boolean isUnassignedReviewPool() {
		return getPoolGroup() != null && getUser() == null;
	}

	/**
	 * @return the id of the review for this assignment
	 */
	public Integer getReviewId() {
		return data.reviewId;
	}

	/**
	 * @return the review for this assignment
	 */
	public Review getReview() {
		return getEngine().loadEngineObjectById(Review.class, data.reviewId);
	}

	/**
	 * @return the role for this assignment
	 */
	public Role getRole() {
		return getEngine().loadEngineObjectById(Role.class, data.roleId);
	}

	/**
	 * @param role
	 *            the role for this assignment
	 */
	public void setRole(Role role) {
		// A null role is ignored and the current role id stays, so a role cannot be cleared
		// through this setter.
		if (role != null) {
			data.roleId = role.getId();
		}
	}

	/**
	 * @return the role id for this assignment
	 */
	public Integer getRoleId() {
		return data.roleId;
	}

	/**
	 * @param roleId
	 *            the role id to set for this assignment
	 */
	public void setRoleId(Integer roleId) {
		if (roleId != null) {
			data.roleId = roleId;
		}
	}

	/**
	 * @return the user id for this assignment
	 */
	public Integer getUserId() {
		return data.userId;
	}

	/**
	 * @param userId
	 *            the user id to set for this assignment
	 */
	public void setUserId(Integer userId) {
		if (userId != null) {
			data.userId = userId;
		}
	}

	/**
	 * @return true if the assignment is finished, false otherwise
	 */
	public boolean isFinished() {
		return getState().isFinished();
	}

	/**
	 * @return true if the assignment is reworked, false otherwise
	 */
	public boolean isReworked() {
		return getState().isReworked();
	}

	/**
	 * @return true if the assignment is subscribed, false otherwise
	 */
	public boolean isSubscribed() {
		return data.isSubscribed.charValue() == Engine.CHAR_Y.charValue();
	}

	/**
	 * @return true if the assignment is active, false otherwise
	 */
	public boolean isActivelyParticipating() {
		// A passive author counts as participating whatever the assignment state is.
		return getState().equals(AssignmentState.ACTIVE) || getRole().isPassiveAuthor();
	}

	/**
	 * @param actor
	 *            the user to check if it's allowed to bbe poked
	 * @return an error message if there's a reason why this user is not allowed to be poked.
	 */
	public String whyIsNotAllowedToBePokedBy(User actor) {
		// The checks run in this order: self-poke, then the closed-review rule, then the quiet
		// period.
		if (getUser() != null && getUser().equals(actor)) {
			return "You cannot poke yourself";
		}
		Review review = getReview();
		// In a terminal phase, a poke is allowed only to users who may modify the review.
		if (review.getPhase().isTerminal()) {
			boolean canModifyReview = review.canModifyReview(actor);
			if (!canModifyReview) {
				return "You cannot poke when the Review is completed and reopening completed reviews is not allowed";
			}
		}
		Notification last;
		String whyNot;
		// we limit the frequency of pokes so that users aren't bombarded too much
		// this is a time period after a notification occurs for the same assignment during
		// which we won't let you send a notification
		if (getUser() == null) {
			// An unfilled pool slot is limited by the latest notification for its review and pool
			// group. A user is limited only while participating, by the latest notification to
			// that user in the review.
			last = SmartBearUtils.getFirstObject(getEngine().notificationsFind(null, null, getReview(),
					getPoolGroup(), 1));
			whyNot = requireQuietPeriod(last);
			if (!StringUtils.isEmpty(whyNot)) {
				return whyNot;
			}

		} else if (isActivelyParticipating()) {
			last = SmartBearUtils.getFirstObject(getEngine().notificationsFind(null, getUser(),
					getReview(), 1));
			whyNot = requireQuietPeriod(last);
			if (!StringUtils.isEmpty(whyNot)) {
				return whyNot;
			}
		}
		return null;
	}

	/**
	 * @param last
	 *            The last notification associated with this action. If null this function returns null.
	 * @return a message why another poke is not allowed yet, or null if it is allowed.
	 */
	private String requireQuietPeriod(Notification last) {
		if (last == null) {
			return null;
		}
		long lastNotifTime = last.getCreationDate().getTime();
		long nextNotifTime = lastNotifTime + MIN_MILLIS_BETWEEN_POKES;
		// A poke is allowed only strictly after the quiet period ends. With a last notification at
		// 10:00, pokes become possible after 10:30, since MIN_MILLIS_BETWEEN_POKES is 30 * 60 *
		// 1000 = 1,800,000 ms.
		if (UtcDateUtils.UTC().getTime() > nextNotifTime) {
			return null;
		}
		User user = getUser();
		String displayName = "'Not found'";
		if (user != null) {
			displayName = user.getDisplayName();
		} else {
			GroupDescription poolGroup = getPoolGroup();
			if (poolGroup != null) {
				displayName = poolGroup.getDisplayName();
			}
		}
		return displayName + " was last notified at "
				+ UtcDateUtils.getDateString(new Date(lastNotifTime), UtcDateUtils.getSystemTimeZone()) + ", "
				+ "so you cannot send another poke until "
				+ UtcDateUtils.getDateString(new Date(nextNotifTime), UtcDateUtils.getSystemTimeZone()) + ".";
	}

	/**
	 * @param actor
	 *            user who wants to remove the assignment
	 * @return an error message if there's a reason why user cannot remove the assignment.
	 */
	public String whyIsNotAllowedToRemove(User actor) {
		GroupDescription poolGroup = getPoolGroup();
		Assignment actorAssignment = actor == null ? null : getReview().getAssignmentForUser(actor);

		// The lock applies only when the regex is set, the actor is not an administrator and the
		// pool title matches in full, as String.matches requires. A null actor is treated as a
		// non-administrator.
		if (REVIEWPOOL_LOCK_REGEX.length() > 0 && (actor == null || !actor.isAdministrator()) && poolGroup != null
				&& poolGroup.getTitle().matches(REVIEWPOOL_LOCK_REGEX)) {
			// Under the lock, only actors whose own assignment role is in the allowed set may
			// still modify the pool.
			if (actorAssignment == null
					|| !REVIEWPOOL_LOCK_ROLES_ALLOWED_TO_MODIFY.contains(actorAssignment.getRole().getSystemName()
							.toLowerCase())) {
				return "Administrative settings prevent you from removing this review pool.";
			}
		}

		// Both mandatory modes block removal while a matching subscription exists. A null role is
		// passed, so any subscription with a role counts as differing.
		SystemGlobals.SubscriptionsMode mode = getEngine().getSystemGlobals().getSubscriptionsMode();
		if ((SystemGlobals.SubscriptionsMode.MANDATORY == mode)
				|| (SystemGlobals.SubscriptionsMode.MANDATORY_ALLOW_ROLE_CHANGE == mode)) {
			return checkSubscriptions(null);
		}
		return null;
	}

	/**
	 * @param actor
	 *            wants to change role
	 * @param newRole
	 *            the new role for this assignment
	 * @return an error message if there's a reason why this role is not allowed to be changed.
	 */
	public String whyIsNotAllowedToChangeRole(User actor, Role newRole) {
		GroupDescription poolGroup = getPoolGroup();
		Assignment actorAssignment = actor == null ? null : getReview().getAssignmentForUser(actor);

		// Role changes skip the lock check entirely when allowrolechange is true.
		if (REVIEWPOOL_LOCK_REGEX.length() > 0 && !REVIEWPOOL_LOCK_ALLOW_ROLE_CHANGE
				&& (actor == null || !actor.isAdministrator()) && poolGroup != null
				&& poolGroup.getTitle().matches(REVIEWPOOL_LOCK_REGEX)) {
			if (actorAssignment == null
					|| !REVIEWPOOL_LOCK_ROLES_ALLOWED_TO_MODIFY.contains(actorAssignment.getRole().getSystemName()
							.toLowerCase())) {
				return "Administrative settings prevent you from modifying this review pool's role.";
			}
		}
		// A change to an author role bypasses the subscription check. Only the MANDATORY mode
		// checks here; MANDATORY_ALLOW_ROLE_CHANGE does not.
		boolean notChangedToAuthor = newRole == null || !newRole.isAuthor();
		if ((SystemGlobals.SubscriptionsMode.MANDATORY == getEngine().getSystemGlobals().getSubscriptionsMode())
				&& notChangedToAuthor) {
			return checkSubscriptions(newRole);
		}
		return null;
	}

	/**
	 * @param newRole
	 *            the new role to check
	 * @return a message if a subscription of the assigned user prevents the change, or null
	 */
	private String checkSubscriptions(Role newRole) {
		// check for author subscription and authors
		User user = getUser();
		if (user == null) {
			return null;
		}
		Subscription subscription;
		// The first result is kept, so later calls ignore any subscription changes until
		// setSubscriptionCache(false) resets it.
		if (!isSubscriptionCache) {
			subscription = Workflow.findHighestMatchingSubscription(getReview(), user);
			subscriptionCache = subscription;
			isSubscriptionCache = true;
		} else {
			subscription = subscriptionCache;
		}
		// A subscription whose role already equals the target role never blocks the change.
		if ((subscription != null) && !Objects.equal(subscription.getRole(), newRole)) {
			if (subscription.isAuthorSubscription() && getReview().getAuthors().contains(subscription.getAuthor())) {
				return user.getDisplayName()
						+ " is subscribed to "
						+ (subscription.getAuthor() != null ? subscription.getAuthor().getDisplayName()
								: "AUTHOR UNKNOWN");
			} else if (subscription.isGroupSubscription()
					&& getEngine().reviewAuthorsInGroup(subscription.getGroup(), getReview().getAuthors())) {
				return user.getDisplayName()
						+ " is subscribed to "
						+ (subscription.getGroup() != null ?

						subscription.getGroup().getDisplayName() : "Group UNKNOWN");
			} else if (subscription.isFileSubscription()) {
				return user.getDisplayName() + " is subscribed to file '" + subscription.getFilePattern() + "'";
			} else if (subscription.isTemplateSubscription() && subscription.getTemplate().equals(getReview().getTemplate())) {
				ReviewTemplate subscriptionTemlate = subscription.getTemplate();
				return user.getDisplayName()
						+ " is subscribed to reviews having the "
						+ (subscriptionTemlate != null ? subscriptionTemlate.getDisplayName() : "TEMPLATE UNKNOWN")
						+ " template";
			} else {
				// A subscription of a known type that does not apply to this review also reaches
				// this branch and throws. Examples are an author subscription for an author not on
				// the review, or a template subscription for another template.
				throw new RuntimeException("Unrecognized subscription type: " + subscription);
			}
		}
		return null;
	}

	/**
	 * @param actor
	 *            user
	 * @return an error message if there's a reason why this assignment cannot be taken by the user.
	 */
	public String whyIsNotAllowedToBeTakenBy(User actor) {
		if (getPoolGroup() == null) {
			return "This is not a Review Pool selection";
		}
		if (getUser() != null) {
			return "This Review Pool selection is assigned to " + getUser().getDisplayName();
		}
		Review review = getReview();

		// The membership test runs last, after the cheap checks on the slot itself.
		Assignment assignment = review.getAssignmentForUser(actor);
		if (assignment != null) {
			return "You are already a participant in this Review.";
		}

		if (!getEngine().userCanTakeReviewPool(actor, getPoolGroup())) {
			return "You are not a member of " + getPoolGroup().getDisplayName();
		}
		return null;
	}

	/**
	 * @return an error message if there's a reason why content is not allowed to be accessed by this user.
	 */
	public String whyIsNotAllowedToAccessContent() {
		// The user is loaded through getUser, so an assignment without a user reports no
		// restriction.
		User user = getUser();
		if (user != null) {
			return getReview().whyIsNotAllowedToAccessContent(user);
		}
		return null;
	}

	/**
	 * Poke the assignment.
	 * 
	 * @param actor
	 *            the user who actually takes the poke action.
	 */
	public void poke(User actor) {
		if (getUser() != null) {
			NotificationMessageFactory.sendNotifications(getEngine(), actor, getUser(), getReview(), getRole(),
					NotificationTemplate.TemplateType.USER_POKE);
			// Only a poke to a named user changes the state to ACTIVE. A pool poke notifies the
			// group and leaves the state unchanged.
			setState(AssignmentState.ACTIVE);
		} else {
			NotificationMessageFactory.sendGroupNotifications(getEngine(), actor, getPoolGroup(), getReview(), getRole(),
					NotificationTemplate.TemplateType.REVIEW_POOL_PARTICIPANT_REQUIRED);
		}
		save();
	}

	/**
	 * @return true if assignment state is new or active
	 */
	public boolean isPayingAttention() {
		switch (getState()) {
		case ACTIVE:
		case NEW:
			return true;
		default:
			return false;
		}
	}

	/**
	 * @return true if user allowed to wait for review for comment.
	 */
	boolean canWait() {
		return getReview().whyIsNotAllowedToWaitOnReview(getUser()) == null;
	}

	/**
	 * @return is the user the only author.
	 */
	public boolean isOnlyAuthor() {
		User user = getUser();
		if (!getRole().isAuthor()) {
			return false;
		}
		for (User author : getReview().getAuthors()) {
			// A null user never fails the loop, so an author-role assignment without a user counts
			// as the only author.
			if (user != null && !user.equals(author)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return true if assignment state is waiting.
	 */
	public boolean isWaiting() {
		return getState().isWaiting();
	}

	/**
	 * @param role
	 *            to check whether wants back on comment.
	 * @return true if the assignment is waiting for invited back on comment.
	 */
	public boolean wantsInvitedBackOnCommentBy(Role role) {
		switch (getState()) {
		case WAITING_FOR_AUTHOR:
		case FINISHED_UNTIL_AUTHOR:
		case REWORKED_UNTIL_AUTHOR:
			// States waiting on the author respond only to author roles; states waiting on anyone
			// respond to every role, including null.
			return ((role != null) && role.isAuthor());

		case WAITING_FOR_ANY:
		case FINISHED_UNTIL_ANY:
		case REWORKED_UNTIL_ANY:
			return true;
		default:
			return false;
		}
	}

	/**
	 * @param role
	 *            to check whether waiting for files.
	 * @return true if the assignment is waiting for invited back with files
	 */
	public boolean isWaitingForFilesFrom(Role role) {
		switch (getState()) {
		case WAITING_FOR_AUTHOR:
		case FINISHED_UNTIL_AUTHOR:
		case REWORKED_UNTIL_AUTHOR:
			return ((role != null) && role.isAuthor());
		case WAITING_FOR_ANY:
		case FINISHED_UNTIL_ANY:
		case REWORKED_UNTIL_ANY:
		case WAITING_FOR_FILES:
		case FINISHED_UNTIL_FILES:
		case REWORKED_UNTIL_FILES:
			return true;
		default:
			return false;
		}
	}

	/**
	 * @return true if assignment depends on author.
	 */
	public boolean dependingOnAuthor() {
		return getState().dependsOnAuthor();
	}

	/**
	 * @return the display name of the author role of the review's template, or null if there is none
	 */
	private String getAuthorRoleDisplayName() {
		Review review = getReview();
		if (review == null) {
			return null;
		}
		ReviewTemplate template = review.getTemplate();
		if (template == null) {
			return null;
		}
		List<Role> roles = template.getRoles(false);
		if (roles == null || roles.isEmpty()) {
			return null;
		}
		Role authorRole = Role.findAuthor(roles);
		// The following condition *shouldn't* occur... but if
		// a Template is edited in a funny way, after it has been
		// used to start a Review, we should defend against NPEs
		if (authorRole == null) {
			return null;
		}
		return authorRole.getDisplayName();
	}

	/**
	 * @return the state description based on the review phase
	 */
	public String getStateDescription() {
		Phase phase = getReview().getPhase();
		// Only COMPLETED counts as completed here, not every terminal phase.
		boolean isReviewCompleted = phase == Phase.COMPLETED;
		return getState().getDescription(getAuthorRoleDisplayName(), isReviewCompleted);
	}

	/**
	 * @return the assignment state
	 */
	public AssignmentState getState() {
		return AssignmentState.fromCharacter(data.actionCode);
	}

	/**
	 * @param code
	 *            the assignment state
	 */
	void setState(AssignmentState code) {
		Character actionCode = code.toCharacter();
		// When the state is unchanged, the method returns before creating any event, so repeated
		// calls add no history.
		if (Objects.equal(data.actionCode, actionCode)) {
			return;
		}
		data.actionCode = actionCode;
		getEngine().reviewEventCreate(getReview(), EventType.ASSIGNMENT_STATE_CHANGED, getUser(), code);
	}

	/**
	 * @return true if has id and roleId.
	 */
	boolean isLegalAssignment() {
		return (data.id != null && data.id > 0) && (data.roleId != null && data.roleId > 0);
	}

	/**
	 * @return the signature status
	 */
	public SignatureStatus getSignatureStatus() {
		return SignatureStatus.fromCharCode(data.signatureStatus);
	}

	/**
	 * @param s
	 *            the signature status
	 */
	public void setSignatureStatus(SignatureStatus s) {
		data.signatureStatus = s.getCharCode();
	}

	/**
	 * @return true if isSubscriptionCache.
	 */
	public boolean isSubscriptionCache() {
		return isSubscriptionCache;
	}

	/**
	 * @param subscriptionCache
	 *            the value of subscription cache
	 */
	public void setSubscriptionCache(boolean subscriptionCache) {
		this.isSubscriptionCache = subscriptionCache;
	}

	@Override
	public void deleteParts() {
		// Deleting an assignment invalidates the cached assignment list for its review, so that
		// list does not keep the removed assignment.
		CacheService.ASSIGNMENTS_BY_REVIEW_CACHE.invalidate(getReviewId());
	}
}
