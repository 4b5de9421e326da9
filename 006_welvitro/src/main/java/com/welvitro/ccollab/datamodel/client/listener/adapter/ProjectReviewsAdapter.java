/*
 * No-op listener for project review items. Its static init takes a project summary rather than the
 * reviews object and replays the current action items as a single projectReviewsAdded batch.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.IProjectReviews;
import com.welvitro.ccollab.datamodel.client.IProjectSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectReviewItem;
import com.welvitro.ccollab.datamodel.client.listener.IProjectReviewsListener;

import java.util.List;

public class ProjectReviewsAdapter implements IProjectReviewsListener {

  @Override
  public void projectReviewsAdded(IProjectReviews projectReviews, List<DMProjectReviewItem> reviews) {
  }

  @Override
  public void projectReviewsRemoved(IProjectReviews projectReviews,
      List<DMProjectReviewItem> reviews) {
  }

  public static void init(IProjectSummary projectSummary, IProjectReviewsListener projectReviewsListener) {
    // The action items are copied into a fresh list. Nothing is sent when there are none.
    List<DMProjectReviewItem> test = Lists.newArrayList(projectSummary.getReviews().getActionItems());
    if (!test.isEmpty()) {
      projectReviewsListener.projectReviewsAdded(projectSummary.getReviews(), test);
    }

  }
}
