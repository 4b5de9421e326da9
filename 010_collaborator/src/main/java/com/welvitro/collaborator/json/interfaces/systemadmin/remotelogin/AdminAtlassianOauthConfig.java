/*
 * Holds an OAuth client id and secret, a resources String, an active flag and an access
 * restriction flag, each with a setter and a getter.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.remotelogin;

public interface AdminAtlassianOauthConfig {
    void setClientId(String clientId);

    void setClientSecret(String clientSecret);

    void setResources(String resources);

    void setActive(Boolean active);

    void setRestrictAccessToJira(Boolean restrictAccessToJira);

    String getResources();

    String getClientId();

    String getClientSecret();

    Boolean isActive();

    Boolean getRestrictAccessToJira();
}
