/*
 * Holds the settings for GitHub OAuth sign-in: server URL, client ID, client secret and the
 * organization that users must belong to. The host falls back to the public GitHub address both
 * when it is set and when it is read, so a missing host never reaches validation as null.
 * validateFields collects every failed check into one list. It requires a 20-character ID, a
 * 40-character secret, a URI that URIUtils accepts and a non-empty organization. getToken and
 * getConfigurationClass are hidden from JSON and bind the class to the GITHUB_OAUTH token.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions.github;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOption;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionToken;
import com.welvitro.util.Strings;
import com.welvitro.util.URIUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("TypeMayBeWeakened")
public class GithubOauthConfig extends RemoteLoginOption {

    private String clientId;
    private String clientSecret;
    private String host;
    private String organization;

    public GithubOauthConfig() {
    }

    @ValidateBean.Label("GitHub server URL")
    @ValidateBean.Ordering(1)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.Optional
    @ValidateBean.Description("")
    public void setHost(final String host) {
        // Null or empty input is replaced by the public GitHub address, so the field never stores
        // an empty host through this setter.
        this.host = Strings.isNullOrEmpty(host) ? "https://github.com" : host;
    }

    @ValidateBean.Label("OAuth Client ID")
    @ValidateBean.Ordering(2)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.Description("")
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Override
    @ValidateBean.Label("OAuth Client secret")
    @ValidateBean.Ordering(3)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.AuthToken(firstHiddenCharIndex = 0, lastHiddenCharIndex = 8)
    @ValidateBean.Description("")
    public void setClientSecret(final String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @ValidateBean.Label("GitHub organization")
    @ValidateBean.Ordering(4)
    @ValidateBean.ClientAffinity(includes = {ValidateBean.ClientAffinity.Client.SERVER})
    @ValidateBean.Description("Allow access to Collaborator only to users that belong to an organization")
    public void setOrganization(final String organization) {
        this.organization = organization;
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    public String getHost() {
        // Repeats the setter's fallback so that the default also applies when the field was never
        // set.
        return Strings.isNullOrEmpty(host) ? "https://github.com" : host;
    }

    public String getOrganization() {
        return organization;
    }

    @Override
    @SuppressWarnings("SpellCheckingInspection")
    public List<String> validateFields() {
        final List<String> errors = new ArrayList<>();

        if (Strings.isNullOrEmpty(clientId)) {
            errors.add("Client ID should not be empty");
        }

        // Null is reported only by the emptiness check above. An empty ID fails both checks, and
        // any non-null ID of another length, for example 19 characters, adds only this message.
        if (null != clientId && clientId.length() != 20) {
            errors.add("GitHub OAuth ClientID length must be 20 characters");
        }

        if (Strings.isNullOrEmpty(clientSecret)) {
            errors.add("Client secret should not be empty");

        }

        if (null != clientSecret && clientSecret.length() != 40) {
            errors.add("GitHub OAuth Client Secret length must be 40 characters");
        }

        // Uses getHost rather than the field, so an unset host is validated as the default address
        // instead of null.
        if (!URIUtils.isValidUri(getHost())) {
            errors.add("GitHub OAuth url is invalid");
        }

        if(Strings.isNullOrEmpty(organization)) {
            errors.add("Organization is mandatory for allowing GitHub access to Collaborator.");
        }

        return errors;
    }

    @Override
    @JsonIgnore
    public Class<? extends RemoteLoginOption> getConfigurationClass() {
        return GithubOauthConfig.class;
    }

    @Override
    @JsonIgnore
    public RemoteLoginOptionToken getToken() {
        return RemoteLoginOptionToken.GITHUB_OAUTH;
    }
}
