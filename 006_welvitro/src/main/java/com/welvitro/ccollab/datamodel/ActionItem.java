/*
 * Builds and orders action items, the notifications that tell a user what to do next on a review.
 * The item's kind is stored as the notification severity, holding the type's sort order, and is
 * read back by scanning the type values. create fills the notification data and computes the URL,
 * then rewrites the title from the type's next-action text and the review. compareTo lets callers
 * sort items, and isEquivalentTo lets them spot duplicates.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ActionItemType;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.commons.ObjectUtils;

public class ActionItem extends Notification {
	private String roleText = "";

	/**
	 * Linear scan where the first type whose sort order matches wins; a value that no type uses
	 * maps to UNRECOGNIZED.
	 */
	public static ActionItemType getItemTypeFromSortOrder(int sortOrder) {
		for (ActionItemType type : ActionItemType.values()) {
			if (type.getSortOrder() == sortOrder) {
				return type;
			}
		}
		return ActionItemType.UNRECOGNIZED;
	}

	ActionItem(Engine engine, NotificationData data) {
		super(engine, data);
	}

	/**
	 * To-do which represents this action item.
	 */
	private Todo todo;

	public Todo getTodo() {
		return todo;
	}

	public ActionItemType getItemType() {
		return getItemTypeFromSortOrder(getSeverity());
	}

	public String getNextActionText() {
		return getNextActionText(getItemType(), getEngine());
	}

	public String getRoleText() {
		return roleText;
	}

	public void setRoleText(String roleText) {
		this.roleText = roleText;
	}

	@Override
	public int compareTo(Notification x) {
		if (!(x instanceof ActionItem)) {
			return super.compareTo(x);
		}
		ActionItem n = (ActionItem) x;
		Review us = getReview();
		Review them = n.getReview();
		// A missing review counts as priority 0. The arguments are swapped below so higher
		// priority sorts first, e.g. priority 5 before 2.
		long longUs = us == null ? 0 : us.getPriority();
		long longThem = them == null ? 0 : them.getPriority();
		int cmp = CompareUtils.compareLongs(longThem, longUs);
		if (cmp == 0) {
			// Ties fall to item type in reverse enum order, then to the review, then to the id.
			cmp = n.getItemType().compareTo(getItemType());
		}
		if (cmp == 0) {
			cmp = CompareUtils.compareObjects(us, them);
		}
		if (cmp == 0) {
			cmp = CompareUtils.compareObjects(getId(), n.getId());
		}

		return cmp;
	}

	public static ActionItem create(Engine manager, User user, Review review, String title, ActionItemType type,
	                                Todo todo) {
		NotificationData data = new NotificationData();
		data.initialize(null, user, review, title, null, "", type.getSortOrder(), null, false, null, 0);
		// The URL is computed from the data before the title is replaced below.
		String relativeUrl = data.computeUrl(manager, false);

		ActionItem action = new ActionItem(manager, data);
		action.setRelativeUrl(relativeUrl);
		action.todo = todo;

		if (review != null) {
			// With a review, any passed title is overwritten. For example, a type that needs no
			// user action gives "(No action required) <next action>: <review text>".
			data.title = (type.isUserActionRequired() ? "" : "(No action required) ")
					+ getNextActionText(type, manager) + ": " + review.getDisplayText(true);
			if (review.deadlineLooming()) {
				data.textHtml = review.getDisplayText(true, true);
			}
		}
		return action;
	}

	private static String getNextActionText(ActionItemType type, Engine engine) {
		return type.getNextActionText(engine.getSystemGlobals().getDefectLabelSingular(), engine.getSystemGlobals()
			.getDefectsLabelPlural());
	}

	public boolean isEquivalentTo(ActionItem actionItem) {
		return actionItem != null
				&& getSeverity() == actionItem.getSeverity()
				&& ObjectUtils.equals(getCreator(), actionItem.getCreator())
				&& ObjectUtils.equals(getReview(), actionItem.getReview())
				&& ObjectUtils.equals(getTitle(), actionItem.getTitle())
				&& ObjectUtils.equals(getUser(), actionItem.getUser())
				&& ObjectUtils.equals(getTodo(), actionItem.getTodo());
	}

	public static final ActionItem[] EMPTY_ARRAY = new ActionItem[0];

}
