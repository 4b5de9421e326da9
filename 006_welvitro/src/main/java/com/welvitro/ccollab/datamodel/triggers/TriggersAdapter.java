/*
 * Gives every ITriggers callback an empty body, so a subclass only needs to override the events it
 * cares about and the rest are silently ignored. The class is abstract even though none of its
 * methods are, so it cannot be instantiated directly and must always be subclassed.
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
 * Trigger listener which does nothing. Use this to implement specialized trigger listeners which only listen for one
 * kind of event.
 */
public abstract class TriggersAdapter implements ITriggers {

	@Override
	public void addedFiles(Review review, Changelist changelist, User actor) {
	}

	@Override
	public void deletedFiles(Review review, Changelist changelist, User actor) {
	}

	@Override
	public void deletedFile(Review review, Version version, User actor) {
	}

	@Override
	public void defectActivity(User actor, Defect defect) {
	}

	@Override
	public void notificationSent(Notification notif) {
	}

	@Override
	public void reviewCreated(Review review) {
	}

	@Override
	public void reviewDeleted(Review review, User actor) {
	}

	/**
	 * Both the phase-changing and phase-changed callbacks are empty here, so a subclass that wants
	 * both has to override each one separately.
	 */
	@Override
	public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor) {
	}

	@Override
	public void reviewPhaseChanging(Review review, Phase oldPhase, Phase newPhase, User actor) {
	}

	@Override
	public void userCreated(User user) {
	}

	@Override
	public void roleChanged(Review review, User user, Role role, User actor) {
	}

	/**
	 * Also empty here, unlike TriggerWrapper, which always forwards this event.
	 */
	@Override
	public void mergeSignedReview(Review review) {
	}

}
