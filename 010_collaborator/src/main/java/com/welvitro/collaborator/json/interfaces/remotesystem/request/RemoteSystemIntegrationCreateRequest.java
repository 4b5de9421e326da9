package com.welvitro.collaborator.json.interfaces.remotesystem.request;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemIntegrationCreateRequest {

    /**
     * Unlike the edit request, this carries a token and no id, because no id exists yet.
     */
    String getToken();

    void setToken(String token);

    String getTitle();

    void setTitle(String title);

    String getConfig();

    void setConfig(String config);

    Integer getReviewTemplateId();

    void setReviewTemplateId(Integer reviewTemplateId);
}
