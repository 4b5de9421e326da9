/*
 * Holds the settings of one GitHub remote system: repo URI, API and webhook tokens, tracked and
 * ignored branches, the status-check flag, and the pull-request actions to take after a review.
 * The ValidateBean annotations on the setters drive each field's label, order, optionality and
 * length limit. Getters of the string settings, except the two branch lists, trim on read while
 * the fields keep the raw input. Repo key, repo name, API host, branch list and merge settings are
 * derived on each call from the repo URI and autoMerge, and their getters are marked JsonIgnore.
 * The build status processor uses getApiHost and getApiToken to build its API client.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.welvitro.beans.RSOrder;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.WebhookSecretConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck.StatusCheckRequiredConfig;
import com.welvitro.util.URIUtils;

import java.beans.Transient;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GitHubConfig extends PrRemoteSystemConfig implements StatusCheckRequiredConfig, WebhookSecretConfig, WorkItemRemoteSystemConfig {
    public static final Log log = LogFactory.getLog(GitHubConfig.class);

    private String repoURI;
    private String apiToken;
    private String secretToken;
    private String branch;
    private String branchToIgnorePushes;
    private Boolean statusCheckRequired;
    /**
     * Both stay null until set, either directly or from a display string.
     */
    private GithubAutoMerge autoMerge;
    private GithubAutoClose autoClose;

    @Override
    @ValidateBean.Label("GitHub repo URI")
    @ValidateBean.RSOrdering(RSOrder.REPO_URI)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("GitHub repo clone URI, e.g. https://github.com/torvalds/linux.git")
    public void setRepoURI(String repoURI) {
        // Only one trailing slash is dropped, so a URI ending in "repo.git/" is stored as
        // "repo.git". The check runs on the raw input, so a slash followed by spaces is kept.
        if (repoURI.endsWith("/"))
            repoURI = repoURI.substring(0, repoURI.length() - 1);

        this.repoURI = repoURI;
    }

    @Override
    public String getRepoURI() {
        return repoURI==null ? null : repoURI.trim();
    }

    @Override
    @ValidateBean.Label("GitHub API token")
    @ValidateBean.RSOrdering(RSOrder.PASS)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("API token for this repository")
    @ValidateBean.AuthToken(firstHiddenCharIndex = 2, lastHiddenCharIndex = 2)
    public void setApiToken(String apiToken) {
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
        // Trimmed here, so the minimum length checked in validateFields counts only non-blank
        // ends.
        return secretToken == null ? null : secretToken.trim();
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Branches to track")
    @ValidateBean.MaxLength(1000)
    @ValidateBean.RSOrdering(RSOrder.BRANCH)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    public void setBranch(String branch) {
        // A comma-separated list that getBranches splits; the annotation caps it at 1000
        // characters.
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
        // Looks up by display text, so "Squash and Merge Pull Request" gives SQUASH; any other
        // string stores null.
        setAutoMerge(GithubAutoMerge.forValue(autoMerge));
    }

    @Override
    protected void setAutoCloseFromString(String autoClose) {
        setAutoClose(GithubAutoClose.forValue(autoClose));
    }

    @Override
    public String getBranchToIgnorePushes() {
        return branchToIgnorePushes;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Status check required")
    @ValidateBean.RSOrdering(RSOrder.STATUS_CHECK)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Enforce status checks for the tracked branches")
    public void setStatusCheckRequired(Boolean statusCheckRequired) {
        this.statusCheckRequired = statusCheckRequired;
    }

    @Override
    public Boolean isStatusCheckRequired() {
        // Returns null when the flag was never set, so callers get a Boolean rather than false.
        return statusCheckRequired;
    }


    @ValidateBean.Optional
    @ValidateBean.Label("When review completed")
    @ValidateBean.RSOrdering(RSOrder.AUTO_MERGE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on pull request when review is completed.")
    public void setAutoMerge(GithubAutoMerge autoMerge) {
        this.autoMerge = autoMerge;
    }

    public GithubAutoMerge getAutoMerge() {
        return autoMerge;
    }

    @ValidateBean.Optional
    @ValidateBean.Label("When review canceled/deleted/rejected")
    @ValidateBean.RSOrdering(RSOrder.AUTO_CLOSE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on pull request when review is canceled / deleted / rejected.")
    public void setAutoClose(GithubAutoClose autoClose) {
        this.autoClose = autoClose;
    }

    public GithubAutoClose getAutoClose() {
        return autoClose;
    }

    @Override
    @JsonIgnore
    public String getRepoUri() {
        // Every ".git" is removed: this is the repo key stored with the remote system and matched
        // by the engine's repo lookups, which remove every ".git" too.
        return getRepoURI().replace(".git", "");
    }

    @Override
    @JsonIgnore
    public String getRepoName() {
        String repoName = null;
        String repoURI = getRepoURI();

        // A blank URI gives null without attempting to parse it, and a malformed one gives null
        // through the catch below.
        if (StringUtils.isEmpty(repoURI)) {
            return repoName;
        }

        try {
            URL repo = new URL(repoURI);
            // For the path "/owner/repo.git" the ".git" ending is removed and the leading slash is
            // cut, giving "owner/repo".
            repoName = StringUtils.removeEnd(repo.getPath(), ".git").substring(1);
        } catch (MalformedURLException e) {
            repoName = null;
        }

        return repoName;
    }

    @JsonIgnore
    public String getApiHost() {
        String apiUri = "";
        String repoURI = getRepoURI();

        if (StringUtils.isEmpty(repoURI)) {
            return apiUri;
        }

        try {
            URL repo = new URL(repoURI);
            // Keeps only scheme and host, dropping the repository path, so every repo on one
            // server shares an API host. A blank or malformed URI yields an empty string.
            apiUri = repo.getProtocol() + "://" + repo.getHost();

            // getPort returns -1 when the URI names no port, so a port is appended only when
            // written explicitly, for example ":8443".
            if (repo.getPort() != -1){
                apiUri += ":" + repo.getPort();
            }
        } catch (MalformedURLException e) {
            apiUri = "";
        }

        return apiUri;
    }

    @Override
    @JsonIgnore
    public List<String> getBranches() {
        // An empty setting tracks only "master". For " dev, ,release " the result is "dev" and
        // "release", since blanks are trimmed and empty entries dropped.
        String debugBranches = StringUtils.isEmpty(getBranch())?"master":getBranch() ;
        return Splitter.on(",").omitEmptyStrings().trimResults().splitToList(debugBranches);
    }

    @Override
    @JsonIgnore
    public String validateMinimum() {
        String errorMessage = "";
        // The token check runs second and overwrites the message, so when both fields are blank
        // only the token message is returned. An empty string means both are present.
        if (StringUtils.isEmpty(getRepoURI())) {
            errorMessage = "Repository URI must not be blank";
        }

        if (StringUtils.isEmpty(getApiToken())) {
            errorMessage = "Private token value must not be blank";
        }
        return errorMessage;
    }

    @Override
    public String getPass() {
        // The generic password of this remote system is the API token, so both names read and
        // write the same field.
        return getApiToken();
    }

    @Override
    @Transient
    public void setPass(String pass) {
        // Writes the field directly, without the setter's annotations; getPass still trims on
        // read.
        apiToken = pass;
    }

    @Override
    public void obfuscate() {
        // Each non-empty branch list is replaced by what DataPackageUtils returns for it, and
        // empty or null lists are left as they are.
        if (StringUtils.isNotEmpty(getBranch())) {
            setBranch(DataPackageUtils.obfuscate(getBranch()));
        }

        if (StringUtils.isNotEmpty(getBranchToIgnorePushes())) {
            setBranchToIgnorePushes(DataPackageUtils.obfuscate(getBranchToIgnorePushes()));
        }
    }

    @Override
    @JsonIgnore
    public List<String> validateFields() {
        List<String> errorMessages = new ArrayList<String>();

        String repoURI = getRepoURI();
        // Unlike validateMinimum, every failing rule adds its own message, and the URI format is
        // checked only when the URI is non-empty.
        if (StringUtils.isEmpty(repoURI))
            errorMessages.add("Repository URI is empty");
        else if (!URIUtils.isValidUri(repoURI))
            errorMessages.add("Repository URI has wrong format");

        String apiToken = getApiToken();
        if (StringUtils.isEmpty(apiToken))
            errorMessages.add("API token is empty");
        else if (apiToken.length() >= 256)
            errorMessages.add("API token length must be less than 256 characters");

        String secretToken = getSecretToken();
        // The secret is optional, so an empty value passes, while any value of 1 to 7 characters
        // after trimming is rejected.
        if (StringUtils.isNotEmpty(secretToken) && secretToken.length() < 8)
            errorMessages.add("Secret token length must be at least 8 characters");

        return errorMessages;
    }

    @JsonIgnore
    public boolean isGitHubEnterprise() {
        // Any repo URI not starting with the public GitHub https host prefix counts as an
        // enterprise server, including one on another scheme or with a different case.
        return !getRepoURI().startsWith("https://github.com");
    }


    @Override
    public String computeUrlToWorkItem(String id) {
        // Both overloads return an empty string for every id, so no work-item link is produced.
        return "";
    }

    @Override
    public String computeUrlToWorkItem() {
        return "";
    }

    @Override
    @JsonIgnore
    public List<MergeType> getAllMergeTypes() {
        // When isSelectMergeType() is true, the four choices come in this fixed order with
        // no-merge first; otherwise the list is empty.
        return isSelectMergeType() ? Lists.newArrayList(MergeType.NO_MERGE, MergeType.GITHUB_MERGE, MergeType.GITHUB_SQUASH, MergeType.GITHUB_REBASE): Collections.<MergeType>emptyList();
    }

    @Override
    @JsonIgnore
    public MergeType getDefaultMergeType() {
        // These three treat an autoMerge that was never set, or was set from an unknown string, as
        // no merge.
        return autoMerge == null ? MergeType.NO_MERGE : autoMerge.getDefaultMergeType();
    }

    @Override
    @JsonIgnore
    public boolean deleteBranchOnMerge() {
        // True only for the three *_DELETE_BRANCH values.
        return autoMerge != null && autoMerge.deleteBranchNeeded();
    }

    @Override
    @JsonIgnore
    public boolean autoMergeEnabled() {
        return autoMerge != null && autoMerge.isMerge();
    }
}
