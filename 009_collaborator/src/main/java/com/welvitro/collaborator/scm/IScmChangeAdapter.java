package com.welvitro.collaborator.scm;

import com.welvitro.beans.IScmOptions;
import com.welvitro.ccollab.client.commands.admin.review.AbstractReviewCommand;

/**
 * A set of SCM changes picked in the IDE, as shown to the user and as the command that uploads it
 * to a review.
 */
public interface IScmChangeAdapter
{
    String getDisplayContents();

    /**
     * Shown in job names, e.g. the titles of the add-to-review jobs.
     */
    String getDisplayLabel();

    boolean isEmpty();

    /**
     * @return the command that uploads the changes; the caller sets the review on it
     */
    AbstractReviewCommand getUploadCommand();

    IScmOptions getScmOptions();
}
