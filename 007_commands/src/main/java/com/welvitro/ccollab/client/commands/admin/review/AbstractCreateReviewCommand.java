package com.welvitro.ccollab.client.commands.admin.review;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;

/**
 * Base for commands that work on a review given as their first argument, which may be "new" to
 * create one.
 */
public abstract class AbstractCreateReviewCommand extends AbstractReviewCommand {

    protected AbstractCreateReviewCommand() {
        super(true);
    }

    @Override
    @Command.Argument
    @ValidateBean.Ordering(1)
    @ValidateBean.Description("Review to use.  Must be either an integer review-id, 'new', 'ask', or 'last'")
    public void setReview(String review) {
        doSetReview(review);
    }
}
