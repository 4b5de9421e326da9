package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryAdapter;

import java.util.ArrayList;

/**
 * Review summary listener that follows the assignment state of one user in the review and calls
 * {@link #stateChanged(AssignmentState)} when it changes: participant added, removed (state
 * becomes null) or changed in place. The state is unknown (null) until the first participant
 * event, so the first event that finds the user reports a change from null.
 */
public class ReviewParticipantHelper extends ReviewSummaryAdapter
{
	private final IUser user;

	private AssignmentState state;

	public ReviewParticipantHelper(IUser user)
	{
		this.user = user;
	}

	/**
	 * @return the user's state as of the last participant event; null if not (yet) known or the
	 *         user is not a participant
	 */
	public AssignmentState getState()
	{
		return state;
	}

	/**
	 * Called after the user's assignment state changed; {@link #getState()} already gives the new
	 * state. Does nothing by default.
	 *
	 * @param oldState the state before, null if the user was not a participant or not known
	 */
	public void stateChanged(AssignmentState oldState)
	{
	}

	/**
	 * @return the participant of the user in the review, or null
	 */
	public IReviewParticipant findParticipant(IReviewSummary reviewSummary)
	{
		// No user or no participant list counts as not found, and update treats that as the user
		// being removed.
		if (user == null || reviewSummary.getParticipants() == null)
			return null;
		for (IReviewParticipant participant : reviewSummary.getParticipants())
		{
			IUser participantUser = participant.getUser();
			// Matched by id. A participant without a user or id is skipped, and a user with a null
			// id never matches.
			if (participantUser != null && participantUser.getId() != null && participantUser.getId().equals(user.getId()))
				return participant;
		}
		return null;
	}

	@Override
	public void participantsAdded(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
		// All three events recompute from the whole summary, not from the changed list. Events
		// about other participants therefore leave the state unchanged and stay silent.
		update(reviewSummary);
	}

	@Override
	public void participantsRemoved(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
		update(reviewSummary);
	}

	@Override
	public void participantsChanged(IReviewSummary reviewSummary, ArrayList<? extends IReviewParticipant> participants)
	{
		update(reviewSummary);
	}

	private void update(IReviewSummary reviewSummary)
	{
		IReviewParticipant participant = findParticipant(reviewSummary);
		AssignmentState newState = participant == null ? null : participant.getState();
		// Only a real change notifies. Repeated events with the same state do nothing.
		if (newState != state)
		{
			AssignmentState oldState = state;
			// Set before the callback, so getState() inside stateChanged already returns the new
			// state.
			state = newState;
			stateChanged(oldState);
		}
	}
}
