/*
 * Holds the settings for signing in through an Atlassian server with OAuth: a host URL, a client
 * ID, a client secret and a flag that restricts access to JIRA. The setters carry ValidateBean
 * annotations that give each field a label, display order and description. getToken and
 * getConfigurationClass are hidden from JSON and tie this class to the ATLASSIAN_SERVER_OAUTH
 * token. validateFields collects every problem into one list rather than stopping at the first,
 * and it also normalizes the stored host by appending a trailing slash.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions.atlassianserver;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOption;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionToken;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class AtlassianServerOauthConfig extends RemoteLoginOption {

    private String clientId;
    private String clientSecret;
    private String host;
    /**
     * Starts as false, but the setter stores any Boolean it is given, including null, so readers
     * of the getter cannot assume a non-null value.
     */
    private Boolean restrictAccessToJira = false;

    @ValidateBean.Label("Atlassian Server URL")
    @ValidateBean.Ordering(1)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.Optional
    @ValidateBean.Description("")
    public void setHost(String host) {
        this.host = host;
    }

    @ValidateBean.Label("OAuth Client ID")
    @ValidateBean.Ordering(2)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.Optional
    @ValidateBean.Description("")
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    @ValidateBean.Label("OAuth Client secret")
    @ValidateBean.Ordering(3)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.AuthToken(firstHiddenCharIndex = 0, lastHiddenCharIndex = 0)
    @ValidateBean.Optional
    @ValidateBean.Description("")
    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @ValidateBean.Label("Restrict access to JIRA")
    @ValidateBean.Ordering(4)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.Optional
    @ValidateBean.Description("If activated then users can see Jira links in only when they signed in to Collab with Atlassian OAuth AND have access to the corresponding Jira data in Atlassian")
    public void setRestrictAccessToJira(Boolean restrictAccessToJira) {
        this.restrictAccessToJira = restrictAccessToJira;

    }

    public Boolean getRestrictAccessToJira() {
        return restrictAccessToJira;
    }

    public String getHost() {
        return host;
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    @JsonIgnore
    public RemoteLoginOptionToken getToken() {
        return RemoteLoginOptionToken.ATLASSIAN_SERVER_OAUTH;
    }

    @Override
    @JsonIgnore
    public Class<? extends RemoteLoginOption> getConfigurationClass() {
        return AtlassianServerOauthConfig.class;
    }

    @Override
    public List<String> validateFields() {
        final List<String> errors = new ArrayList<>();

        // A null ID gets only this message, because the length check below skips null. An empty ID
        // gets both this message and the length message, since 0 is not 32.
        if (Strings.isNullOrEmpty(clientId)) {
            errors.add("Atlassian Client ID should not be empty");

        }

        if (null != clientId && clientId.length() != 32) {
            errors.add("Atlassian Client ID length must be 32 characters");
        }

        if (Strings.isNullOrEmpty(clientSecret)) {
            errors.add("Atlassian Client Secret should not be empty");

        }

        if (null != clientSecret && clientSecret.length() != 64) {
            errors.add("Atlassian Client Secret length must be 64 characters");
        }

        if (Strings.isNullOrEmpty(host)) {
            errors.add("Provide host url of Atlassian Server");
        }

        // Runs even when errors were found above, so a call that returns errors can still change
        // host. A host without a trailing slash gets one appended, and a second call leaves it
        // unchanged. An empty host becomes "/".
        if (null != host && !host.endsWith("/")) {

            host += "/";

        }

        return errors;
    }
}
