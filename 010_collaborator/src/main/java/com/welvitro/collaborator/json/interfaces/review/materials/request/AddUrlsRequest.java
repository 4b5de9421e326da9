package com.welvitro.collaborator.json.interfaces.review.materials.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

import java.util.List;

/**
 * Arguments of a JSON API command.
 */
public interface AddUrlsRequest extends HasReviewId {

    /**
     * One comment string applies to the whole URL list, not to each URL.
     */
    List<String> getUrls();

    void setUrls(List<String> urls);

    String getComment();

    void setComment(String comment);
}
