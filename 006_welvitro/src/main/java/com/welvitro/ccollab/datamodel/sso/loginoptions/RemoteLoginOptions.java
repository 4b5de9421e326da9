/*
 * Holds one settings object per remote login provider and is the type RemoteLoginOptionUtil reads
 * from and writes to JSON.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions;

import com.welvitro.ccollab.datamodel.sso.loginoptions.atlassian.AtlassianOauthConfig;
import com.welvitro.ccollab.datamodel.sso.loginoptions.atlassianserver.AtlassianServerOauthConfig;
import com.welvitro.ccollab.datamodel.sso.loginoptions.github.GithubOauthConfig;

public class RemoteLoginOptions {
    /**
     * Null until set by JSON parsing or a setter.
     */
    private GithubOauthConfig githubOauthConfig;
    private AtlassianOauthConfig atlassianOauthConfig;
    private AtlassianServerOauthConfig atlassianServerOauthConfig;

    /**
     * Getters never return null: an unset provider yields a new default object on each call, which
     * is not kept, so edits to it are lost unless passed to the matching setter.
     */
    public GithubOauthConfig getGithubOauthConfig() {
        return githubOauthConfig == null ? new GithubOauthConfig() : githubOauthConfig;
    }

    public void setGithubOauthConfig(GithubOauthConfig githubOauthConfig) {
        this.githubOauthConfig = githubOauthConfig;
    }

    public AtlassianOauthConfig getAtlassianOauthConfig() {
        return atlassianOauthConfig == null ? new AtlassianOauthConfig() : atlassianOauthConfig;
    }

    public void setAtlassianOauthConfig(AtlassianOauthConfig atlassianOauthConfig) {
        this.atlassianOauthConfig = atlassianOauthConfig;
    }

    public AtlassianServerOauthConfig getAtlassianServerOauthConfig() {
        return atlassianServerOauthConfig == null ? new AtlassianServerOauthConfig() : atlassianServerOauthConfig;
    }

    public void setAtlassianServerOauthConfig(AtlassianServerOauthConfig atlassianServerOauthConfig) {
        this.atlassianServerOauthConfig = atlassianServerOauthConfig;
    }
}
