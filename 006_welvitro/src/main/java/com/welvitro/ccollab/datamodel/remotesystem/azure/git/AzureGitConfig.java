/*
 * Settings for one Azure DevOps Git repository connection, edited through ValidateBean annotations
 * on the setters and stored through Jackson. setRepoURI normalizes the URI, and validateMinimum
 * checks the URI and token. getBranches, computeUrlToWorkItem and the merge getters turn the
 * stored strings and the autoMerge choice into values the inherited pull request logic uses. The
 * token sits in one field, reached through the apiToken, password and pass accessors. autoMerge
 * and autoClose can also be set from strings through forValue lookups.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.git;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.welvitro.beans.RSOrder;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.ReviewReopenTrigger;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitAutoClose;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitAutoMerge;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUrlUtil;
import com.welvitro.ccollab.datamodel.remotesystem.azure.workitem.AzureConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.UsernameConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.statuscheck.StatusCheckRequiredConfig;
import com.welvitro.ccollab.datamodel.remotesystem.services.workitems.WorkItemPrConfig;
import com.welvitro.util.Strings;

import java.beans.Transient;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AzureGitConfig extends PrRemoteSystemConfig implements StatusCheckRequiredConfig, UsernameConfig, WorkItemPrConfig, AzureConfig {

    public static final Log log = LogFactory.getLog(AzureGitConfig.class);

    /**
     * Stored lowercased and URL-decoded by setRepoURI; getRepoURI trims it on read, and getRepoUri
     * returns it raw.
     */
    private String repoURI;

    /**
     * Written to JSON under the key userLogin.
     */
    @JsonProperty("userLogin")
    private String user;
    /**
     * The single credential field behind getApiToken, getPassword and getPass, set by both
     * setApiToken and setPass.
     */
    private String apiToken;

    /**
     * Comma-separated branch names as entered; getBranches splits them and falls back to master.
     */
    private String branch;
    private String branchToIgnorePushes;

    @Override
    @ValidateBean.Label("Azure DevOps repository URI")
    @ValidateBean.RSOrdering(RSOrder.REPO_URI)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Azure DevOps repo clone URI, e.g. https://dev.azure.com/myorg/myproject/_git/myrepo or https://myorg.visualstudio.com/myproject/_git/myrepo")
    public void setRepoURI(final String repo) {
        repoURI = URLDecoder.decode(Strings.removeTrailingSlash(repo).trim().toLowerCase());
    }

    @Override
    public String getRepoURI() {
        // Null-safe, and trims again because decoding runs after the trim, so a trailing %20
        // leaves a trailing space in the field.
        return repoURI == null ? null : repoURI.trim();
    }

    @Override
    @ValidateBean.Label("Username")
    @ValidateBean.RSOrdering(RSOrder.USER)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("User account to use for authentication.")
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    @JsonIgnore
    public String getPassword() {
        // Returns the API token; @JsonIgnore keeps it from being written a second time under the
        // password name.
        return apiToken;
    }

    @Override
    @ValidateBean.AuthToken
    @ValidateBean.Label("Personal access token")
    @ValidateBean.RSOrdering(RSOrder.PASS)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Your personal token to access Azure/Visual Studio resources.")
    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    @Override
    public String getApiToken() {
        return apiToken;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Branches to track")
    @ValidateBean.MaxLength(1000)
    @ValidateBean.RSOrdering(RSOrder.BRANCH)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    public void setBranch(String branch) { this.branch = branch; }

    @Override
    public String getBranch() {
        return branch;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Ignore pushes for branches")
    @ValidateBean.MaxLength(1000)
    @ValidateBean.RSOrdering(RSOrder.IGNORE_BRANCH)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    public void setBranchToIgnorePushes( String branchToIgnorePushes ) { this.branchToIgnorePushes = branchToIgnorePushes; }

    @Override
    public String getBranchToIgnorePushes() {
        return branchToIgnorePushes;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Use full branch names")
    @ValidateBean.RSOrdering(RSOrder.FULL_BRANCH)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Show full branch name (e.g.,  'release/release-13-8' or 'origin/develop') if set 'True', show cut name (e.g., 'release-13-8' or 'develop') for 'False'")
    public void setUseFullBranchNames(Boolean useFullBranchNames) { this.useFullBranchNames = useFullBranchNames; }

    public Boolean getUseFullBranchNames() {
        return this.useFullBranchNames;
    }

    /**
     * Defaults to false; the initializer runs at construction, before any setter, even though it
     * is declared below its accessors.
     */
    private Boolean useFullBranchNames = Boolean.FALSE;

    /**
     * No default: isStatusCheckRequired returns null until set, so callers see null as well as
     * true or false.
     */
    private Boolean statusCheckRequired;
    private AzureGitAutoMerge autoMerge;
    private AzureGitAutoClose autoClose;

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Require status check")
    @ValidateBean.RSOrdering(RSOrder.STATUS_CHECK)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Enforce status checks for the tracked branches.")
    public void setStatusCheckRequired(Boolean statusCheckRequired) {
        this.statusCheckRequired = statusCheckRequired;
    }

    @Override
    public Boolean isStatusCheckRequired() {
        return statusCheckRequired;
    }

    @ValidateBean.Optional
    @ValidateBean.Label("When review completed")
    @ValidateBean.RSOrdering(RSOrder.AUTO_MERGE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on pull request when review is completed.")
    public void setAutoMerge(AzureGitAutoMerge autoMerge) {
        this.autoMerge = autoMerge;
    }

    public AzureGitAutoMerge getAutoMerge() {
        return autoMerge;
    }

    @ValidateBean.Optional
    @ValidateBean.Label("When review canceled/deleted/rejected")
    @ValidateBean.RSOrdering(RSOrder.AUTO_CLOSE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on pull request when review is canceled / deleted / rejected.")
    public void setAutoClose(AzureGitAutoClose autoClose) {
        this.autoClose = autoClose;
    }

    public AzureGitAutoClose getAutoClose() {
        return autoClose;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Auto close related work items")
    @ValidateBean.RSOrdering(RSOrder.AUTO_CLOSE_WORKITEMS)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Automatically complete related work items when pull request is merged.")
    public void setAutoCompleteWorkItems(Boolean autoMerge) {
        this.autoCompleteWorkItems = autoMerge;
    }

    public Boolean getAutoCompleteWorkItems() {
        return autoCompleteWorkItems;
    }

    /**
     * Defaults to false until setAutoCompleteWorkItems is called.
     */
    private Boolean autoCompleteWorkItems = Boolean.FALSE;

    private String repoUuid;
    private String projectUuid;

    @Override
    public String getRepoUuid() {
        return repoUuid;
    }

    @Override
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.NOT_INCLUDED)
    public void setRepoUuid(String repoUuid) {
        this.repoUuid = repoUuid;
    }

    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    @Override
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.NOT_INCLUDED)
    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    @Override
    protected void setAutoMergeFromString(String autoMerge) {
        // Goes through setAutoMerge, so string input and typed input end up in the same field; the
        // autoClose variant below works the same way.
        setAutoMerge(AzureGitAutoMerge.forValue(autoMerge));
    }

    @Override
    protected void setAutoCloseFromString(String autoClose) {
        setAutoClose(AzureGitAutoClose.forValue(autoClose));
    }

    @JsonIgnore
    @Override
    public String getRepoUri() {
        // Unlike getRepoURI, returns the stored value without trimming and is not serialized.
        return repoURI;
    }

    @Override
    @JsonIgnore
    public String validateMinimum(){
        // Only one message is returned: each check below assigns rather than appends, so a
        // blank-token message replaces any URI message. This empty start value is returned when no
        // check sets one.
        String error = "";
        if (StringUtils.isEmpty(getRepoURI())) {
            error = "Repository URI must not be blank";
        }
        // Runs only for a non-blank URI; whatever AzureGitUrlUtil.validate returns becomes the
        // message unless the token check replaces it.
        if (StringUtils.isNotEmpty(getRepoURI())) {
            error = validateVstsUri(getRepoURI());
        }
        if (StringUtils.isEmpty(getApiToken())) {
            error = "Private token value must not be blank";
        }
        return error;
    }
    @Override
    public String getPass() {
        return getPassword();
    }
    @Transient
    @Override
    public void setPass(String pass) {
        // Writes the field directly rather than via setApiToken, so the same credential is
        // updated.
        apiToken = pass;
    }
    @Override
    public void obfuscate() {
        // Null or empty values are skipped and left as they were.
        if( StringUtils.isNotEmpty(getUser()) )
        {
            setUser( DataPackageUtils.obfuscate( getUser() ) );
        }
        if( StringUtils.isNotEmpty(getBranch()) )
        {
            setBranch( DataPackageUtils.obfuscate( getBranch() ) );
        }
        if( StringUtils.isNotEmpty(getBranchToIgnorePushes()) )
        {
            setBranchToIgnorePushes( DataPackageUtils.obfuscate( getBranchToIgnorePushes() ) );
        }
    }


    private String validateVstsUri(String repoURI) {
        return AzureGitUrlUtil.validate(repoURI);
    }

    @JsonIgnore
    @Override
    public List<String> getBranches() {
        // An empty or null branch setting means master. Splitting trims each part and then drops
        // empty ones, e.g. "main, release/1 ,," gives [main, release/1]; a value of only commas
        // and spaces gives an empty list.
        String branches = StringUtils.isEmpty(getBranch()) ? "master" : getBranch();
        return Splitter.on(",").omitEmptyStrings().trimResults().splitToList(branches);
    }

    @Override
    public Set<ReviewReopenTrigger> reopenReviewSet() {
        // A new mutable set on each call, so changes by one caller do not leak into another.
        return Sets.newHashSet(ReviewReopenTrigger.PR_UPDATE, ReviewReopenTrigger.COMMENT);
    }

    @Override
    public String computeUrlToWorkItem(String ref) {
        // A null repo URI or null ref gives null instead of a URL.
        if ((getRepoURI() == null) || (ref == null)) {
            return null;
        }
        // Keeps everything before "/_git", i.e. the organization and project part. The URI must
        // contain "/_git": otherwise indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String repoWithProject = getRepoURI().substring(0, getRepoURI().indexOf("/_git"));

        return repoWithProject + "/_workitems?id=" + ref;
    }
    @Override
    public String computeUrlToWorkItem() {
        // The same URL with the literal text "$1" in place of the id.
        return computeUrlToWorkItem("$1");
    }

    @JsonIgnore
    @Override
    public List<MergeType> getAllMergeTypes() {
        // When isSelectMergeType() from the base config is true, offers five choices with NO_MERGE
        // first; otherwise offers none.
        return isSelectMergeType()
                ? Lists.newArrayList(MergeType.NO_MERGE, MergeType.AZURE_MERGE, MergeType.AZURE_SQUASH,
                        MergeType.AZURE_REBASE, MergeType.AZURE_MERGE_SEMI_LINEAR)
                : Collections.emptyList();
    }

    /**
     * This and the next two getters treat an unset autoMerge as no merge.
     */
    @JsonIgnore
    @Override
    public MergeType getDefaultMergeType() { return autoMerge == null ? MergeType.NO_MERGE : autoMerge.getDefaultMergeType(); }

    @JsonIgnore
    @Override
    public boolean deleteBranchOnMerge() { return autoMerge != null && autoMerge.deleteBranchNeeded(); }

    @JsonIgnore
    @Override
    public boolean autoMergeEnabled() { return autoMerge != null && autoMerge.isMerge(); }

}
