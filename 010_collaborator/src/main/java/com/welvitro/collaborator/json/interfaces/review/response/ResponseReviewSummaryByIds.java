/*
 * Result of a summary lookup by ids, holding ReviewSummary objects, ids not found, and ids not
 * accessible, which the setter parameter describes as not allowed to see content.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

public interface ResponseReviewSummaryByIds {
    List<ReviewSummary> getReviewSummaryInfoList();

    void setReviewSummaryInfoList(List<ReviewSummary> aReviewListInfo);

    List<Integer> getReviewsNotFound();

    void setReviewsNotFound(List<Integer> aNotFoundReviewIds);

    List<Integer> getReviewsNotAccessible();

    void setReviewsNotAccessible(List<Integer> aNotAllowedToSeeContent);
}
