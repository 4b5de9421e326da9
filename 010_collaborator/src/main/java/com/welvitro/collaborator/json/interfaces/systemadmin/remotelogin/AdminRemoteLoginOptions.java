/*
 * Groups the three remote login configs into one object, with one get/set pair per provider; each
 * holder is an interface type, so any implementation of it, or null, can be stored.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.remotelogin;

public interface AdminRemoteLoginOptions {
    AdminGithubOauthConfig getGithubOauthConfig();

    void setGithubOauthConfig(AdminGithubOauthConfig adminGithubOauthConfig);

    AdminAtlassianOauthConfig getAtlassianOauthConfig();

    void setAtlassianOauthConfig(AdminAtlassianOauthConfig adminAtlassianOauthConfig);

    AdminAtlassianServerOauthConfig getAtlassianServerOauthConfig();

    void setAtlassianServerOauthConfig(AdminAtlassianServerOauthConfig adminAtlassianServerOauthConfig);
}
