/*
 * Lists the reviews of a project as DMProjectReviewItem rows, together with the names of user and
 * custom-field columns, and supports listener registration.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMProjectReviewItem;
import com.welvitro.ccollab.datamodel.client.listener.IProjectReviewsListener;

import java.util.List;

public interface IProjectReviews {
    IProjectSummary getProjectSummary();

    List<DMProjectReviewItem> getActionItems();

    List<String> getUserColumns();

    List<String> getCustomFieldColumns();

    void addReviewsListener(IProjectReviewsListener reviewsListener);

    void removeReviewsListener(IProjectReviewsListener reviewsListener);
}
