package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.materials.HasVersionId;
import com.welvitro.collaborator.json.interfaces.session.request.ClientBuildRequest;
import com.welvitro.collaborator.json.interfaces.user.request.ClientGuidRequest;

/**
 * Arguments of a JSON API command.
 */
public interface ReviewFileRequest extends HasReviewId, HasVersionId, ClientGuidRequest, ClientBuildRequest {

    /**
     * Review id, version id, client GUID and client build come from the parent interfaces; only
     * these two are added.
     */
    String getUpdateToken();

    void setUpdateToken(String updateToken);

    Boolean getActive();

    void setActive(Boolean active);
}
