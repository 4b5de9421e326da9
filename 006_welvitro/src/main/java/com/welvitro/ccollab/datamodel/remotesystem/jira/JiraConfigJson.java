/*
 * Holds the Jira connection settings (server URL, user, API token and project list). The setters
 * carry the ValidateBean label, ordering and description metadata for each setting. From these
 * values it derives a base URL without a trailing slash, the parsed project list and links to work
 * items. getPass and setPass read and write the same password field as getPassword and
 * setPassword.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.Splitter;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;

import java.beans.Transient;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class JiraConfigJson extends RemoteSystemConfig implements WorkItemRemoteSystemConfig {

    private String url;
    private String username;

    private String password;
    private String projects;


    @ValidateBean.Optional
    @ValidateBean.Label("Server URI")
    @ValidateBean.Ordering(2)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("A public URI of your JIRA server")
    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }


    @ValidateBean.Optional
    @ValidateBean.Label("JIRA user")
    @ValidateBean.Ordering(3)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("A user name for connecting to JIRA server")
    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getUsername()
    {
        return username;
    }


    @ValidateBean.Optional
    @ValidateBean.Label("API token")
    @ValidateBean.Ordering(4)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("An API token for connecting to JIRA server")
    @ValidateBean.AuthToken
    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }
    @ValidateBean.Optional
    @ValidateBean.Label("Project list")
    @ValidateBean.Ordering(7)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("A list of JIRA projects to integrate with. Use ',' as delimeter. Example: TEST, TEST1")
    @ValidateBean.MaxLength(11000)
    @ValidateBean.TextArea
    public void setProjects(String projects)
    {
        this.projects = projects;
    }

    public String getProjects()
    {
        return projects;
    }

    @Override
    @JsonIgnore
    public String getRepoUri()
    {
        return getCleanUrl();
    }

    @JsonIgnore
    public String getCleanUrl()
    {
        // Removes one trailing slash only, so a URL ending in /jira/ becomes one ending in /jira.
        // getRepoUri and the work-item links use this form.
        if (getUrl() == null)
        {
            return null;
        }
        if (getUrl().endsWith("/"))
        {
            return getUrl().substring(0, getUrl().length() - 1);
        }
        return getUrl();
    }


    /**
     * Returns an empty string when the URL is non-blank and parses as java.net.URL, and a message
     * otherwise. Only the URL is checked, not the user, token or projects.
     */
    @Override
    public String validateMinimum() {
        String error = "";
        if (StringUtils.isBlank(getUrl())) {
            error = "JIRA URL must not be blank.";
            return error;
        }

        try {
            new URL(getUrl());
        }
        catch (MalformedURLException e) {
            error = "The value given for JIRA's URL does not appear to be a valid URL.";
        }

        return error;
    }

    @Override
    public String getPass()
    {
        return getPassword();
    }

    @Override
    @Transient
    public void setPass(String pass)
    {
        this.password = pass;
    }

    /**
     * Replaces the username and project list with values produced by DataPackageUtils, skipping
     * null or empty ones. The URL and password are left unchanged.
     */
    @Override
    public void obfuscate()
    {
        if (StringUtils.isNotEmpty(getUsername()))
        {
            setUsername(DataPackageUtils.obfuscate(getUsername()));
        }

        if (StringUtils.isNotEmpty(getProjects()))
        {
            setProjects(DataPackageUtils.obfuscate(getProjects()));
        }
    }

    @JsonIgnore
    public List<String> getProjectList()
    {
        // Splits on commas, trims each part and drops empty parts, so "TEST, TEST1,," gives TEST
        // and TEST1. A null list gives an empty list.
        return projects == null ? Collections.EMPTY_LIST : Splitter.on(",").omitEmptyStrings().trimResults().splitToList(projects);
    }

    @Override
    public String computeUrlToWorkItem()
    {
        // Passes the literal text $2 as the reference, which gives the clean URL followed by
        // /browse/$2.
        return computeUrlToWorkItem("$2");
    }

    @Override
    public String computeUrlToWorkItem(String ref)
    {
        // Returns null when either the URL or the reference is null.
        return getUrl() != null && ref != null ? getCleanUrl() + "/browse/" + ref : null;
    }
}
