/*
 * Holds a host, an OAuth client id and secret, an active flag and an organization String; the
 * getters are declared first, then the matching setters.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.remotelogin;

public interface AdminGithubOauthConfig {
    String getClientId();

    String getClientSecret();

    String getHost();

    Boolean isActive();

    String getOrganization();

    void setHost(String host);

    void setClientId(String clientId);

    void setClientSecret(String clientSecret);

    void setActive(Boolean active);

    void setOrganization(String organization);
}
