package com.welvitro.collaborator.json.interfaces.review.materials.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

/**
 * Arguments of a JSON API command.
 */
public interface LocalFilesRequest extends HasReviewId {

    /**
     * Plain string; CommitInfo carries a host GUID in the same form.
     */
    String getHostGuid();

    void setHostGuid(String hostGuid);
}
