package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractReviewCommand;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A review command with nothing to do, for callers that must hand on a command when there is
 * nothing to upload.
 */
public final class CommandNoop extends AbstractReviewCommand
{
	public static final CommandNoop INSTANCE = new CommandNoop();

	private CommandNoop()
	{
		super(false);
	}

	@Override
	@ValidateBean.Optional
	public void setReview(String review)
	{
		doSetReview(review);
	}

	@Override
	protected void executeJson(IProgressMonitor monitor)
	{
		monitor.done();
	}
}
