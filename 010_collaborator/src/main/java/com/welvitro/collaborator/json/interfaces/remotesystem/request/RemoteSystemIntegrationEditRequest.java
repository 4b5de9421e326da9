package com.welvitro.collaborator.json.interfaces.remotesystem.request;

import com.welvitro.collaborator.json.interfaces.HasId;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemIntegrationEditRequest extends HasId {

    /**
     * The target is chosen by the inherited id. This shape has no token field, unlike the create
     * request.
     */
    String getTitle();

    void setTitle(String title);

    String getConfig();

    void setConfig(String config);

    Integer getReviewTemplateId();

    void setReviewTemplateId(Integer reviewTemplateId);
}
