package com.welvitro.ccollab.client.commands.admin.review;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;

/**
 * Base for commands that work on an existing review given as their first argument.
 */
public abstract class AbstractExistingReviewCommand extends AbstractReviewCommand {

    protected AbstractExistingReviewCommand() {
        super(false);
    }

    @Override
    @Command.Argument
    @ValidateBean.Ordering(1)
    @ValidateBean.Description("Review to use.  Must be either an integer review-id, 'ask', or 'last'")
    public void setReview(String review) {
        doSetReview(review);
    }
}
