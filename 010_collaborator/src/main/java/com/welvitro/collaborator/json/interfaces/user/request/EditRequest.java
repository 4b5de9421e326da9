package com.welvitro.collaborator.json.interfaces.user.request;

/**
 * Arguments of a JSON API command.
 */
public interface EditRequest extends CreateRequest {

    /**
     * Adds only newLogin; every other field comes from CreateRequest.
     */
    String getNewLogin();

    void setNewLogin(String newLogin);
}
