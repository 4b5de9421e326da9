package com.welvitro.ccollab.client.commands.diffs;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;

/**
 * Base of the commands that upload the differences an SCM's diff command finds for the arguments
 * given after the review.
 */
public abstract class AbstractCommandAddDiffs extends AbstractCreateReviewCommand
{
	/**
	 * Null when the option is not given; subclasses pass it on as the comment of the upload.
	 */
	private String uploadComment;

	@ValidateBean.Optional
	@ValidateBean.Description("Comment used to upload the differences")
	public void setUploadComment(String uploadComment)
	{
		this.uploadComment = uploadComment;
	}

	public String getUploadComment()
	{
		return uploadComment;
	}

	/**
	 * The arguments handed to the SCM's diff command.
	 */
	public abstract void setUserDiffArgs(String[] args);
}
