/*
 * Matches AdminAtlassianOauthConfig except that a host String replaces resources, and the active
 * flag is likewise read through isActive.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.remotelogin;

public interface AdminAtlassianServerOauthConfig {
    void setHost(String host);

    void setClientId(String clientId);

    void setClientSecret(String clientSecret);

    void setActive(Boolean active);

    void setRestrictAccessToJira(Boolean restrictAccessToJira);

    String getHost();

    String getClientId();

    String getClientSecret();

    Boolean isActive();

    Boolean getRestrictAccessToJira();
}
