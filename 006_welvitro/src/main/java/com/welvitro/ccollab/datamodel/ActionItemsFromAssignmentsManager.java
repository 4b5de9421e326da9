/*
 * Turns the user's assignments into review action items. initializeActionItems fetches up to
 * User.MAX_RESULTS assignments and loads all their reviews in one call. It then sends each
 * assignment down at most one branch, chosen by state and phase, and each branch builds at most
 * one item and hands it to addActionItem. The branches share the inherited actionItems list,
 * engine and user. The pool branch reads items added earlier in the same loop, so assignment order
 * affects whether it adds anything. checkConvos matters only for passive authors with an active
 * assignment in an inspecting review.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ActionItemType;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.util.SmartBearUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class ActionItemsFromAssignmentsManager extends BaseActionItemsManager {

	ActionItemsFromAssignmentsManager(User user, boolean checkConvos) {
		super(user, checkConvos);
	}


	@Override
	protected void initializeActionItems() {
		actionItems = new ArrayList<ActionItem>();
		// The empty case returns early, leaving an empty list and skipping the bulk load.
		List<Assignment> assignmentsForActionItems = engine.assignmentsFindForActionItems(User.MAX_RESULTS, user);
		if(assignmentsForActionItems.isEmpty()){
			return;
		}
		addToCache(assignmentsForActionItems);
		for (Assignment assignment : assignmentsForActionItems) {
			Review review = assignment.getReview();
			if (review == null) {
				continue;
			}
			Phase phase = review.getPhase();

			boolean isUnassignedReviewPool = assignment.isUnassignedReviewPool();
			AssignmentState assignmentState = assignment.getState();
			boolean isActiveState = AssignmentState.ACTIVE.equals(assignmentState);
			boolean isInspectingPhase = Phase.INSPECTING.equals(phase);
			// Finished or reworked assignments count as waiting on others only while the review is
			// inspecting; in other phases they fall through to the later checks.
			boolean isFinishedStateAndWaitingOthers = (assignment.isFinished() || assignment.isReworked()) && isInspectingPhase;
			boolean isWaitingState = assignment.isWaiting();
			boolean isAnnotatingPhase = Phase.ANNOTATING.equals(phase);
			boolean isPlanningPhase = Phase.PLANNING.equals(phase);
			boolean isAssignmentAuthor = assignment.getRole().isAuthor();
			boolean isUserReviewCreator = review.getCreator().equals(user);

			// The first true test wins. For example, an active assignment in an annotating review
			// goes through processActiveState, not processAnnotatingPhase, and a pool assignment
			// never reaches the state checks.
			if (isUnassignedReviewPool) {
				processUnassignedReviewPool(review);
			} else if (isActiveState) {
				processActiveState(assignment);
			} else if (isFinishedStateAndWaitingOthers) {
				processFinishStateInInspectingPhase(assignment);
			} else if (isWaitingState) {
				processWaitingState(review);
			} else if (isAnnotatingPhase) {
				processAnnotatingPhase(assignment);
			} else if (isPlanningPhase && isAssignmentAuthor && !isUserReviewCreator) {
				processPlanningPhaseUserAuthorNotCreator(assignment);
			}
		}

	}

	/**
	 * Gathers the distinct review ids, skipping null assignments, and loads those reviews with one
	 * engine call before the loop reads them.
	 */
	private void addToCache(List<Assignment> assignmentsForActionItems) {
		int assignmentsForActionItemsCount = assignmentsForActionItems.size();
		HashSet<Integer> reviewIdsForAssignments = new HashSet<Integer>(
				assignmentsForActionItemsCount);

		for (Assignment assignment : assignmentsForActionItems) {
			if (assignment == null) {
				continue;
			}
			Integer reviewId = assignment.getRawData().reviewId;
			reviewIdsForAssignments.add(reviewId);
		}
		engine.loadByIds(ReviewData.class, reviewIdsForAssignments);
	}

	private void processPlanningPhaseUserAuthorNotCreator(Assignment assignment) {
		if (assignment == null) {
			return;
		}

		Review review = assignment.getReview();
		if (review == null) {
			return;
		}
		ActionItem actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_IN_PLANNING, null);
		addActionItem(actionItem);
	}


	private void processAnnotatingPhase(Assignment assignment) {
		if (assignment == null) {
			return;
		}
		Review review = assignment.getReview();
		if (review == null) {
			return;
		}

		ActionItem actionItem = getActionItemForAnnotatingPhase(assignment);
		addActionItem(actionItem);
	}

	private void processWaitingState(Review review) {
		if (review == null) {
			return;
		}

		// Only the inspecting and rework phases pick a type; any other phase leaves the item null.
		ActionItem actionItem = null;
		Phase phase = review.getPhase();
		switch (phase) {
			case INSPECTING:
				actionItem = ActionItem.create(engine, user, review, null,
						ActionItemType.REVIEW_WAITING_FOR_COMMENT, null);
				break;
			case REWORK:
				actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_WAITING_FOR_REWORK,
						null);
				break;
		}
		addActionItem(actionItem);

	}

	private void processFinishStateInInspectingPhase(Assignment assignment) {

		if (assignment == null) {
			return;
		}
		Review review = assignment.getReview();
		if (review == null) {
			return;
		}
		ActionItem actionItem = ActionItem.create(engine, user, review, null,
				ActionItemType.REVIEW_WAITING_FOR_REVIEWERS, null);
		addActionItem(actionItem);
	}

	private void processActiveState(Assignment assignment) {
		Review review = assignment.getReview();
		if (review == null) {
			return;
		}
		Phase phase = review.getPhase();
		// A review without a phase gets no item.
		if (phase == null) {
			return;
		}
		ActionItem actionItem = null;
		switch (phase) {
			case INSPECTING:
				actionItem = getActionItemForActiveStateInInspectingPhase(assignment);
				break;
			case REWORK:
				actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_IN_REWORK, null);
				break;
			case ANNOTATING:
				actionItem = getActionItemForAnnotatingPhase(assignment);
				break;
		}

		addActionItem(actionItem);
	}


	private void processUnassignedReviewPool(Review review) {
		// Skips a review that already has an item from earlier in this loop. It also skips a
		// planning review that the user is not an author of.
		if (isActionItemsContainReview(review)) {
			return;
		}
		if (!(review.getAuthors().contains(user)) && review.getPhase() == Phase.PLANNING) {
			return;
		}

		ActionItem actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_POOL_RESPOND, null);
		addActionItem(actionItem);
	}

	/**
	 * Linear scan of the items built so far, ignoring items without a review; an empty list
	 * returns false at once.
	 */
	private boolean isActionItemsContainReview(Review review) {
		if (SmartBearUtils.isEmpty(actionItems)) {
			return false;
		}
		for (ActionItem actionItem : actionItems) {
			Review actionItemReview = actionItem.getReview();
			if (actionItemReview == null) {
				continue;
			}
			if (actionItemReview.equals(review)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Non-authors get REVIEW_ANNOTATING_RESPOND. Authors get REVIEW_POOL_REQUEST when the review
	 * has unassigned pool assignments, and REVIEW_ANNOTATING_REQUEST otherwise.
	 */
	private ActionItem getActionItemForAnnotatingPhase(Assignment assignment) {
		if (assignment == null) {
			return null;
		}
		Review review = assignment.getReview();
		if (review == null) {
			return null;
		}
		Role assignmentRole = assignment.getRole();
		boolean isAssignmentAuthor = assignmentRole.isAuthor();
		if (!isAssignmentAuthor) {
			return ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_ANNOTATING_RESPOND, null);
		}
		List<Assignment> unassignedReviewPoolAssignments = review.getUnassignedReviewPoolAssignments();
		if (unassignedReviewPoolAssignments.isEmpty()) {
			return ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_ANNOTATING_REQUEST, null);
		} else {
			return ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_POOL_REQUEST, null);
		}
	}


	/**
	 * Anyone but a passive author gets REVIEW_IN_PROGRESS_ATTACK. A passive author gets
	 * REVIEW_IN_PROGRESS_RESPOND only when checkConvos is set and the review has unread comments
	 * for the user, and REVIEW_WAITING_FOR_COMMENT otherwise. With checkConvos false, the unread
	 * check is never made.
	 */
	private ActionItem getActionItemForActiveStateInInspectingPhase(Assignment assignment) {
		if (assignment == null) {
			return null;
		}
		Review review = assignment.getReview();
		if (review == null) {
			return null;
		}
		Role assignmentRole = assignment.getRole();
		boolean isAssignmentPassiveAuthor = assignmentRole.isPassiveAuthor();

		ActionItem actionItem;
		if (!isAssignmentPassiveAuthor) {
			actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_IN_PROGRESS_ATTACK, null);
		} else if (checkConvos && review.userHasUnreadComments(user)) {
			actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_IN_PROGRESS_RESPOND, null);
		} else {
			actionItem = ActionItem.create(engine, user, review, null, ActionItemType.REVIEW_WAITING_FOR_COMMENT, null);

		}
		return actionItem;
	}
}
