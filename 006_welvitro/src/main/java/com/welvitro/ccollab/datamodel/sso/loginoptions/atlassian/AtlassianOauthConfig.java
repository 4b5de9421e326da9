/*
 * Settings for signing in through Atlassian cloud OAuth: client credentials, a comma-separated
 * list of allowed resources and a flag tying Jira link visibility to this login. Setters carry
 * ValidateBean labels, ordering and limits; validateFields checks the values before an active
 * config is saved, and the JsonIgnore getters keep derived values out of the stored JSON.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions.atlassian;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOption;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionToken;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AtlassianOauthConfig extends RemoteLoginOption {
    private String clientId;
    /**
     * Held in plain text in memory; RemoteLoginOptionUtil encrypts it only while writing JSON.
     */
    private String clientSecret;
    private String resources;
    /**
     * Defaults to false, so configs parsed from JSON without this field do not restrict Jira.
     */
    private Boolean restrictAccessToJira = false;

    @ValidateBean.Label("OAuth Client ID")
    @ValidateBean.Ordering(1)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Optional
    @ValidateBean.Description("")
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @ValidateBean.Label("OAuth Client secret")
    @Override
    @ValidateBean.Ordering(2)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.AuthToken(
            lastHiddenCharIndex = 0,
            firstHiddenCharIndex = 0)
    @ValidateBean.Optional
    @ValidateBean.Description("")
    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @ValidateBean.Label("Atlassian resources")
    @ValidateBean.Ordering(3)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Optional
    @ValidateBean.Description("List of Atlassian resources that allowed to be used for authorization" +
            " (use ',' as a separator if several resources should be indicated)")
    @ValidateBean.MaxLength(11000)
    @ValidateBean.TextArea
    public void setResources(String resources) {
        this.resources = resources;
    }

    @ValidateBean.Label("Restrict access to JIRA")
    @ValidateBean.Ordering(4)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Optional
    @ValidateBean.Description("If activated then users can see Jira links in only when they signed in to Collab with Atlassian OAuth " +
            "AND have access to the corresponding Jira data in Atlassian")
    public void setRestrictAccessToJira(Boolean restrictAccessToJira) {
        this.restrictAccessToJira = restrictAccessToJira;
    }

    public Boolean getRestrictAccessToJira() {
        return restrictAccessToJira;
    }

    public String getResources() {
        return resources;
    }

    @JsonIgnore
    public List<String> getAllowedResources() {
        // Null or empty text means no resources, given as an empty immutable list.
        if(Strings.isNullOrEmpty(resources)) {
            return Collections.emptyList();
        }
        // Only a comma followed by one space is normalised: "a, b,c" gives [a, b, c], but "a ,b"
        // keeps "a " with its space. The list is fixed-size.
        return Arrays.asList(resources.replace(", ", ",").split(","));
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @JsonIgnore
    @Override
    public RemoteLoginOptionToken getToken() {
        return RemoteLoginOptionToken.ATLASSIAN_OAUTH;
    }

    @JsonIgnore
    @Override
    public Class<? extends RemoteLoginOption> getConfigurationClass() {
        return AtlassianOauthConfig.class;
    }

    @Override
    public List<String> validateFields() {
        // Checks run in full and collect every message instead of stopping at the first.
        List<String> errors = new ArrayList<>();
        if(Strings.isNullOrEmpty(clientId)) {
            errors.add("Atlassian Client ID should not be empty");
        }
        // An empty ID is non-null, so it also gets this length error; a null ID gets only the
        // empty message.
        if(clientId!= null && clientId.length() != 32) {
            errors.add("Atlassian Client ID length must be 32 characters");
        }
        if(Strings.isNullOrEmpty(clientSecret)) {
            errors.add("Atlassian Client Secret should not be empty");
        }
        // Exactly 250 characters fails; 249 passes.
        if(clientSecret!= null && clientSecret.length() >= 250) {
            errors.add("Atlassian Client Secret length must be less than 250 characters");
        }
        // Only emptiness is checked here; the entries in the text are not inspected.
        if(Strings.isNullOrEmpty(resources)) {
            errors.add("Provide list of allowed Atlassian resources separated by coma");
        }
        return errors;
    }
}
