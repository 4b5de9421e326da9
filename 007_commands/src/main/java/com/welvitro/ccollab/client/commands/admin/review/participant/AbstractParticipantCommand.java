/*
 * Base for review commands that act on one participant of an existing review. The participant
 * comes in as a command argument. executeJson runs the subclass's executeCommand, then shows the
 * subclass's success message on the monitor and returns the review id.
 */
package com.welvitro.ccollab.client.commands.admin.review.participant;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.admin.review.AbstractExistingReviewCommand;
import com.welvitro.ccollab.client.commands.argrefs.IUserRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractParticipantCommand extends AbstractExistingReviewCommand
{
	private IUserRef participantRef;

	@Command.Argument
	@ValidateBean.Ordering(2)
	@ValidateBean.Description( "Username of participant" )
	public void setParticipant(IUserRef participantRef)
	{
		this.participantRef = participantRef;
	}

	public IUserRef getParticipant()
	{
		return participantRef;
	}

	@Override
	protected int executeJson(Integer reviewId, IProgressMonitor monitor) throws CollabClientException
	{
		try
		{
			executeCommand(reviewId);
			// Reached only when executeCommand returned without throwing, so the success text
			// never appears for a failed change.
			monitor.subTask(getSuccessMessage(reviewId));
		}
		catch (CollabClientException exception)
		{
			throw exception;
		}
		return reviewId;
	}
	
	protected abstract void executeCommand(Integer reviewId) throws CollabClientException;
	protected abstract String getSuccessMessage(Integer reviewId);
}
