package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.HasId;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemLinkRequest extends HasReviewId, HasId {

    /**
     * Carries three ids: the review id, the HasId id, and this remote system id.
     */
    Integer getRemoteSystemId();

    void setRemoteSystemId(Integer remoteSystemId);

    String getRef();

    void setRef(String ref);
}
