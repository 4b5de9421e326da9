package com.welvitro.ccollab.datamodel.remotesystem.azure.workitem;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;
import com.welvitro.util.Strings;

import java.beans.Transient;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.commons.lang.StringUtils;

public class AzureWorkItemConfig extends RemoteSystemConfig
        implements WorkItemRemoteSystemConfig, AzureConfig {

    private String repoURI;
    private String password;
    /**
     * Serialised to and from JSON under the key username rather than user.
     */
    @JsonProperty("username")
    private String user;

    private String project;

    @Override
    @ValidateBean.Label("TFS Collection URL")
    @ValidateBean.Ordering(1)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Team Foundation Server collection URL (https://your-team-services-account-name" +
            ".visualstudio.com)")
    public void setRepoURI(String repo) {
        repoURI = URLDecoder.decode(Strings.removeTrailingSlash(repo).trim().toLowerCase());
    }

    @Override
    public String getRepoURI() {
        return this.repoURI == null ? null : repoURI.trim();
    }

    @Override
    @ValidateBean.Label("TFS User")
    @ValidateBean.Ordering(2)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Team Foundation Server user name")
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getUser() {
        return this.user;
    }

    @ValidateBean.Label("TFS Personal access token")
    @ValidateBean.Ordering(3)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Team Foundation Server Personal access token")
    @ValidateBean.AuthToken
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    @ValidateBean.Undocumented
    @ValidateBean.Optional
    public void setProject(String project) {
        this.project = project;
    }

    public String getProject() {
        return project;
    }

    @Override
    public String computeUrlToWorkItem(String ref) {
        if (getRepoURI() == null || ref == null) {
            return null;
        }
        return getRepoUri() + "/" + getProject() + "/_workitems?id=" + ref;
    }

    @Override
    public String computeUrlToWorkItem() {
        // Produces the same link with the literal text $1 where the id would go, as a pattern for
        // callers to fill in.
        return computeUrlToWorkItem("$1");
    }

    @Override
    @JsonIgnore
    public String getRepoUri() {
        if (getRepoURI() == null) {
            return null;
        }
        // Strips at most one trailing slash, so ".../org/" becomes ".../org". JsonIgnore keeps
        // this derived value out of the serialised config, which stores only repoURI.
        if (getRepoURI().endsWith("/")) {
            return getRepoURI().substring(0, getRepoURI().length() - 1);
        }
        return getRepoURI();

    }

    @Override
    public String validateMinimum() {
        // An empty string means the URL passed. When the URL is blank and also fails to parse, the
        // parse message replaces the blank message.
        String error = "";
        if (StringUtils.isBlank(getRepoURI())) {
            error = "TFS URL must not be blank.";
        }
        try {
            new URL(getRepoURI());
        } catch (MalformedURLException e) {
            error = "The value given for TFS URL does not appear to be a valid URL.";
        }

        return error;
    }

    @Override
    public String getPass() {
        return this.getPassword();
    }

    @Override
    @Transient
    public void setPass(String pass) {
        this.password = pass;
    }

    @Override
    public void obfuscate() {
        if (StringUtils.isNotEmpty(getUser())) {
            setUser(DataPackageUtils.obfuscate(getUser()));
        }
        if (StringUtils.isNotEmpty(getProject())) {
            setProject(DataPackageUtils.obfuscate(getProject()));
        }
    }
}
