/*
 * Decorates another ITriggers with one boolean switch per kind of event. Each callback reads its
 * switch through the matching isDoing getter and forwards the unchanged arguments to the wrapped
 * trigger only when that switch is on. All switches start true, so a new wrapper forwards every
 * event until callers turn kinds off, either one at a time or through setDoAll. The switches are
 * ordinary instance fields, so toggling one affects every later event that passes through the same
 * wrapper.
 */
package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Notification;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.Phase;

/**
 * Base wrapper class which calls only certain triggers if its dosomething method for that trigger is true. These can be
 * modfied during operations so that some operations can do one kind of processing and others can disable that kind of
 * processing. The default is to do all processing.
 * <p>Be sure to override setDoAll if you add any additional doSomething flags.</p>
 */
public class TriggerWrapper implements ITriggers {

	/**
	 * The target of every forwarded call; the no-argument constructor leaves it null, so a
	 * subclass using that constructor has to assign it before any event arrives.
	 */
	protected ITriggers trigger;

	public TriggerWrapper(ITriggers trigger) {
		this.trigger = trigger;
	}

	protected TriggerWrapper() {
	}

	public boolean isDoingReviewCreated() {
		return doReviewCreated;
	}

	public boolean isDoingReviewDeleted() {
		return doReviewDeleted;
	}

	public void setDoReviewCreated(boolean x) {
		doReviewCreated = x;
	}

	public void setDoReviewDeleted(boolean x) {
		doReviewDeleted = x;
	}

	@Override
	public void reviewCreated(Review review) {
		// The gate calls the public getter rather than reading the field, so a subclass that
		// overrides isDoingReviewCreated changes the forwarding as well.
		if (isDoingReviewCreated()) {
			trigger.reviewCreated(review);
		}
	}

	public boolean isDoingReviewPhaseChanging() {
		return doReviewPhaseChanging;
	}

	public void setDoReviewPhaseChanging(boolean x) {
		doReviewPhaseChanging = x;
	}

	@Override
	public void reviewPhaseChanging(Review review, Phase oldPhase, Phase newPhase, User actor) {
		if (isDoingReviewPhaseChanging()) {
			trigger.reviewPhaseChanging(review, oldPhase, newPhase, actor);
		}
	}

	public boolean isDoingReviewPhaseChanged() {
		return doReviewPhaseChanged;
	}

	public void setDoReviewPhaseChanged(boolean x) {
		doReviewPhaseChanged = x;
	}

	@Override
	public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor) {
		if (isDoingReviewPhaseChanged()) {
			trigger.reviewPhaseChanged(review, oldPhase, newPhase, actor);
		}
	}

	public boolean isDoingAddedFiles() {
		return doAddedFiles;
	}

	public void setDoAddedFiles(boolean x) {
		doAddedFiles = x;
	}

	public boolean isDoingDeletedFiles() {
		return doDeletedFiles;
	}

	public void setDoDeletedFiles(boolean x) {
		doDeletedFiles = x;
	}

	@Override
	public void addedFiles(Review review, Changelist changelist, User actor) {
		if (isDoingAddedFiles()) {
			trigger.addedFiles(review, changelist, actor);
		}
	}

	@Override
	public void deletedFiles(Review review, Changelist changelist, User actor) {
		if (isDoingDeletedFiles()) {
			trigger.deletedFiles(review, changelist, actor);
		}
	}

	@Override
	public void deletedFile(Review review, Version version, User actor) {
		// deletedFile shares the doDeletedFiles switch with deletedFiles, so turning one off also
		// suppresses the other.
		if (isDoingDeletedFiles()) {
			trigger.deletedFile(review, version, actor);
		}
	}

	public boolean isDoingNotificationSent() {
		return doNotificationSent;
	}

	public void setDoNotificationSent(boolean x) {
		doNotificationSent = x;
	}

	@Override
	public void notificationSent(Notification notif) {
		if (isDoingNotificationSent()) {
			trigger.notificationSent(notif);
		}
	}

	public boolean isDoingDefectActivity() {
		return doDefectActivity;
	}

	public void setDoDefectActivity(boolean x) {
		doDefectActivity = x;
	}

	@Override
	public void defectActivity(User actor, Defect defect) {
		if (isDoingDefectActivity()) {
			trigger.defectActivity(actor, defect);
		}
	}

	public boolean isDoingUserCreated() {
		return doUserCreated;
	}

	public void setDoUserCreated(boolean x) {
		doUserCreated = x;
	}

	@Override
	public void userCreated(User user) {
		if (isDoingUserCreated()) {
			trigger.userCreated(user);
		}
	}

	public boolean isDoingRoleChanged() {
		return doRoleChanged;
	}

	public void setDoRoleChanged(boolean x) {
		doRoleChanged = x;
	}

	@Override
	public void roleChanged(Review review, User user, Role role, User actor) {
		if (isDoingRoleChanged()) {
			trigger.roleChanged(review, user, role, actor);
		}
	}

	@Override
	public void reviewDeleted(Review review, User actor) {
		if (isDoingReviewDeleted()) {
			trigger.reviewDeleted(review, actor);
		}
	}

	@Override
	public void mergeSignedReview(Review review) {
		// This event has no switch and is always forwarded, even after setDoAll(false).
		trigger.mergeSignedReview(review);
	}

	/**
	 * Sets all ten switches to the same value; mergeSignedReview is unaffected because it has no
	 * switch.
	 */
	public void setDoAll(boolean x) {
		doReviewCreated = x;
		doReviewDeleted = x;
		doReviewPhaseChanging = x;
		doReviewPhaseChanged = x;
		doAddedFiles = x;
		doDeletedFiles = x;
		doNotificationSent = x;
		doDefectActivity = x;
		doUserCreated = x;
		doRoleChanged = x;
	}

	/**
	 * Every switch defaults to true, so a fresh wrapper forwards everything.
	 */
	private boolean doReviewCreated = true;
	private boolean doReviewDeleted = true;
	private boolean doReviewPhaseChanging = true;
	private boolean doReviewPhaseChanged = true;
	private boolean doAddedFiles = true;
	private boolean doDeletedFiles = true;
	private boolean doNotificationSent = true;
	private boolean doDefectActivity = true;
	private boolean doUserCreated = true;
	private boolean doRoleChanged = true;

	/**
	 * Releases what the trigger holds; a wrapped trigger that is itself a wrapper is closed too.
	 */
	public void close() {
		// This class holds nothing of its own, so close only recurses: in a chain A wrapping B
		// wrapping C, closing A closes B and then C, and a non-wrapper at the end of the chain is
		// left alone.
		if (trigger instanceof TriggerWrapper) {
			((TriggerWrapper) trigger).close();
		}
	}
}
