/*
 * Holds the settings for one GitLab merge-request integration: the repository URI, the private and
 * webhook tokens, the tracked and ignored branches, the host, the group-sync flag, and what to do
 * with the merge request when a review finishes or is closed. Setters normalize input by dropping
 * a trailing slash and any credentials from the URI, and getters trim the tokens when they are
 * read. The host can be derived from the repository URI, so setRepoURI must run before setHost is
 * given an empty value. The project id and repository name are both produced by cutting the host
 * prefix off the repository URI. Merge decisions are delegated to the stored GitlabAutoMerge.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.welvitro.beans.RSOrder;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.WebhookSecretConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.groups.SyncGroupsConfig;
import com.welvitro.util.URIUtils;

import java.beans.Transient;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GitLabConfig extends PrRemoteSystemConfig implements SyncGroupsConfig, WebhookSecretConfig {

    private final static Log log = LogFactory.getLog(GitLabConfig.class);
    /**
     * Stored without credentials or a trailing slash, and trimmed on each read.
     */
    private String repoURI;
    private String apiToken;
    private String secretToken;
    private String branch;
    private String branchToIgnorePushes;
    /**
     * Left null until set; the merge queries at the end treat null as no merge.
     */
    private GitlabAutoMerge autoMerge;
    private GitlabAutoClose autoClose;

    @Override
    @ValidateBean.Label("GitLab repo URI")
    @ValidateBean.RSOrdering(RSOrder.REPO_URI)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("GitLab repo clone URI, e.g. https://gitlab.com/gitlab-org/gitlab-ee.git")
    public void setRepoURI(String repo) {
        if (repo.endsWith("/"))
            repo = repo.substring(0, repo.length() - 1);
        // strip user info (credentials) from the URI
        if (repo.contains("@"))
            repo = repo.replaceAll("//(.*)@", "//");
        this.repoURI = repo;
    }

    @Override
    public String getRepoURI() {
        return repoURI == null ? null : repoURI.trim();
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Private token")
    @ValidateBean.RSOrdering(RSOrder.PASS)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Your private token to access GitLab resources")
    @ValidateBean.AuthToken(firstHiddenCharIndex = 2, lastHiddenCharIndex = 2)
    public void setApiToken(String apiToken) {
        // Stored as given; whitespace is trimmed only by getApiToken.
        this.apiToken = apiToken;
    }

    @Override
    public String getApiToken() {
        return apiToken == null ? null : apiToken.trim();
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Webhooks Secret token")
    @ValidateBean.RSOrdering(RSOrder.WEBHOOK_SECRET)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Secret token to verify webhooks events. If provided, must be at least 8 characters")
    @ValidateBean.AuthToken(firstHiddenCharIndex = 2, lastHiddenCharIndex = 2)
    public void setSecretToken(String secretToken) {
        this.secretToken = secretToken;
    }

    @Override
    public String getSecretToken() {
        return secretToken == null ? null : secretToken.trim();
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Branches to track")
    @ValidateBean.MaxLength(1000)
    @ValidateBean.RSOrdering(RSOrder.BRANCH)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    public void setBranch(String branch) {
        this.branch = branch;
    }

    @Override
    public String getBranch() {
        return branch;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Ignore pushes for branches")
    @ValidateBean.RSOrdering(RSOrder.IGNORE_BRANCH)
    @ValidateBean.MaxLength(1000)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    public void setBranchToIgnorePushes(String branchToIgnorePushes) {
        this.branchToIgnorePushes = branchToIgnorePushes;
    }

    @Override
    protected void setAutoMergeFromString(String autoMerge) {
        // An unknown or null string becomes a null autoMerge, because forValue looks it up by
        // display text.
        setAutoMerge(GitlabAutoMerge.forValue(autoMerge));
    }

    @Override
    protected void setAutoCloseFromString(String autoClose) {
        // Converts the text form the same way as setAutoMergeFromString.
        setAutoClose(GitlabAutoClose.forValue(autoClose));
    }

    @Override
    public String getBranchToIgnorePushes() {
        return branchToIgnorePushes;
    }

    @ValidateBean.Optional
    @ValidateBean.Label("When review completed")
    @ValidateBean.RSOrdering(RSOrder.AUTO_MERGE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on merge request when review is completed.")
    public void setAutoMerge(GitlabAutoMerge autoMerge) {
        this.autoMerge = autoMerge;
    }

    public GitlabAutoMerge getAutoMerge() {
        return autoMerge;
    }

    @ValidateBean.Optional
    @ValidateBean.Label("When review canceled/deleted/rejected")
    @ValidateBean.RSOrdering(RSOrder.AUTO_CLOSE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on merge request when review is canceled / deleted / rejected.")
    public void setAutoClose(GitlabAutoClose autoClose) {
        this.autoClose = autoClose;
    }

    public GitlabAutoClose getAutoClose() {
        return autoClose;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Sync groups")
    @ValidateBean.RSOrdering(RSOrder.SYNC_GROUPS)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Pull groups from GitLab. Tie Collaborator security to them by setting review access restrictions in System -> Access Restrictions")
    public void setSyncGroups(Boolean syncGroups) {
        this.syncGroups = syncGroups;
    }

    @Override
    public Boolean isSyncGroups() {
        return syncGroups;
    }

    /**
     * Defaults to FALSE, so group sync stays off until it is set.
     */
    private Boolean syncGroups = Boolean.FALSE;

    private String host;

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("GitLab hostname")
    @ValidateBean.RSOrdering(RSOrder.HOST_NAME)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("GitLab repo hostname URL if hostname contains subdomain, e.g. https://gitlab.com/subdomain")
    public void setHost(String hostName) {
        // For an empty value the host is rebuilt from the repository URI already stored, so this
        // depends on setRepoURI being called earlier.
        if (StringUtils.isEmpty(hostName)) {
            hostName = getHostFromRepoUri(repoURI);
        }
        // When derivation fails, hostName is "" here and is stored as an empty host.
        if (hostName.endsWith("/"))
            hostName = hostName.substring(0, hostName.length() - 1);
        host = hostName.trim();
    }

    @Override
    public String getHost() {
        return host;
    }

    @JsonIgnore
    public Serializable getProjectId() {
        String repoURI = StringUtils.removeEnd(getRepoURI(), ".git");
        String hostName = getHost();
        if (StringUtils.isEmpty(repoURI))
            return "";
        String path = repoURI.replace(hostName, "");
        // Only a trailing ".git" is removed; substring(1) assumes the host was found
        // and a leading slash remains.
        return path.substring(1);
    }

    @Override
    @JsonIgnore
    public String getRepoUri() {
        // Unlike getProjectId, this removes every ".git" in the string, not only a trailing one.
        return getRepoURI().replace(".git", "");
    }

    @JsonIgnore
    public String getHostFromRepoUri(String repoURI) {
        try {
            URL url = new URL(repoURI);
            StringBuilder host = new StringBuilder();
            host.append(url.getProtocol()).append("://").append(url.getHost());
            if (url.getPort() != -1) {
                host.append(":");
                host.append(url.getPort());
            }
            return host.toString();
        } catch (MalformedURLException e) {
            log.error(e, e);
            return "";
        }
    }

    @Override
    @JsonIgnore
    public String validateMinimum() {
        // Only one message is returned. When both fields are blank, the token message wins because
        // it is assigned last; when neither is blank, the result is "".
        String error = "";
        if (StringUtils.isEmpty(getRepoURI())) {
            error = "Repository URI must not be blank";
        }
        if (StringUtils.isEmpty(getApiToken())) {
            error = "Private token value must not be blank";
        }
        return error;
    }

    @Override
    public String getPass() {
        // Pass is an alias for the private token. Reads go through the trimming getter.
        return getApiToken();
    }

    @Override
    @Transient
    public void setPass(String pass) {
        // Writes the field directly and skips the annotated setter.
        this.apiToken = pass;
    }

    @Override
    public void obfuscate() {
        if (StringUtils.isNotEmpty(getBranch()))
            setBranch(DataPackageUtils.obfuscate(getBranch()));
        if (StringUtils.isNotEmpty(getBranchToIgnorePushes()))
            setBranchToIgnorePushes(DataPackageUtils.obfuscate(getBranchToIgnorePushes()));
    }

    @Override
    @JsonIgnore
    public List<String> validateFields() {
        // Unlike validateMinimum, this gathers every problem rather than just the last one. An
        // empty list means the fields passed.
        List<String> errors = new ArrayList<String>();

        String repoURI = getRepoURI();
        if (StringUtils.isEmpty(repoURI)) {
            errors.add("Repository URI is empty");
        } else if (!URIUtils.isValidUri(repoURI)) {
            errors.add("Repository URI has wrong format");
        }

        String apiToken = getApiToken();
        if (StringUtils.isEmpty(apiToken)) {
            errors.add("Private token is empty");
        }

        String secretToken = getSecretToken();
        // The secret token is optional, so its length is checked only when one is present. The
        // count is taken after trimming, so "1234567 " fails at 7 characters.
        if (StringUtils.isNotEmpty(secretToken)) {
            if (secretToken.length() < 8) {
                errors.add("Secret token length must be at least 8 characters");
            }
        }

        return errors;
    }

    @Override
    @JsonIgnore
    public String getRepoName() {
        try {
            String hostName = getHost();
            // Parsing through URI rejects malformed input before the host is cut out. On failure
            // the error is logged and "" is returned. A leading slash is removed only when one is
            // present.
            String path = new URI(StringUtils.removeEnd(getRepoURI(), ".git")).toString().replace(hostName, "");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            return path;
        } catch (URISyntaxException e) {
            log.error("Invalid URI format: " + getRepoUri());
        }
        return "";
    }

    @Override
    @JsonIgnore
    public List<MergeType> getAllMergeTypes() {
        // With the inherited merge-type selection switched on, the choices are no merge or a
        // GitLab merge; otherwise the list is empty.
        return isSelectMergeType() ? Lists.newArrayList(MergeType.NO_MERGE, MergeType.GITLAB_MERGE) : Collections.<MergeType>emptyList();
    }

    /**
     * These three treat an autoMerge that was never set as no merge.
     */
    @Override
    @JsonIgnore
    public MergeType getDefaultMergeType() {
        return autoMerge == null ? MergeType.NO_MERGE : autoMerge.getDefaultMergeType();
    }

    @Override
    @JsonIgnore
    public boolean deleteBranchOnMerge() {
        return autoMerge != null && autoMerge.deleteBranchNeeded();
    }

    @Override
    @JsonIgnore
    public boolean autoMergeEnabled() {
        return autoMerge != null && autoMerge.isMerge();
    }
}
