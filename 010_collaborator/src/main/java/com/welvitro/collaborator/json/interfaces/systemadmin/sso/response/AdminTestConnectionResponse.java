/*
 * Carries the message text from a Crowd connection test back to the caller.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso.response;

public interface AdminTestConnectionResponse {
    public String getCrowdTestConnectionMessage();

    public void setCrowdTestConnectionMessage(String crowdTestConnectionMessage);
}
