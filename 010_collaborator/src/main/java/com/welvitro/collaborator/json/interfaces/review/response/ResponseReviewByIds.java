/*
 * Result of a lookup by ids: the ReviewInfo objects found and the integer ids that matched no
 * review.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

public interface ResponseReviewByIds {
    public List<ReviewInfo> getReviewInfoList();

    public void setReviewInfoList(List<ReviewInfo> aReviewInfoList);

    public List<Integer> getReviewsNotFound();

    public void setReviewsNotFound(List<Integer> aNotFoundReviewIds);
}
