/*
 * Holds the settings for one hosted Bitbucket repository: the repo URI, the API token, an optional
 * account name, and the action taken on a pull request when a review completes. Each setter
 * carries validation annotations that give the field's label, order and description. The
 * string-based setters from the base class pass through enum lookups. Getters derive the short
 * URI, repo name and user from the stored URI, which setRepoURI normalizes first. The validation
 * methods check the URI and token, and the merge methods read autoMerge.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.welvitro.beans.RSOrder;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketAutoClose;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketBaseConfig;

import java.beans.Transient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class BitbucketSaasConfig extends BitbucketBaseConfig {

    /**
     * Stored without a trailing slash or embedded user info, and trimmed by the getter on read.
     */
    private String repoURI;
    /**
     * Also written through setPass, so getPass and getApiToken read the same value.
     */
    private String apiToken;
    private String username;
    /**
     * A null value means no choice was made, and the merge, branch-deletion and auto-merge methods
     * then return their no-merge results.
     */
    private BitbucketSaasAutoMerge autoMerge;

    @Override
    @ValidateBean.Label("Bitbucket repo URI")
    @ValidateBean.RSOrdering(RSOrder.REPO_URI)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Bitbucket repo clone URI, e.g. https://bitbucket.org/exampleuser/example-repo")
    public void setRepoURI(String repo) {
        // Only one trailing slash is dropped, so a URI ending in two slashes keeps one.
        if (repo.endsWith("/")) {
            repo = repo.substring(0, repo.length() - 1);
        }
        //get rid of username
        if (repo.contains("@")) {
            repo = repo.replaceAll("//(.*)@", "//");
        }
        this.repoURI = repo;
    }

    @Override
    public String getRepoURI() {
        return this.repoURI == null ? null : this.repoURI.trim();
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("API token")
    @ValidateBean.RSOrdering(RSOrder.PASS)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("API token for this repository")
    @ValidateBean.AuthToken(firstHiddenCharIndex = 2, lastHiddenCharIndex = 2)
    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    @Override
    public String getApiToken() {
        return this.apiToken == null ? null : this.apiToken.trim();
    }

    @Override
    protected void setAutoMergeFromString(String autoMerge) {
        setAutoMerge(BitbucketSaasAutoMerge.forValue(autoMerge));
    }

    @Override
    protected void setAutoCloseFromString(String autoClose) {
        setAutoClose(BitbucketAutoClose.forValue(autoClose));
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Email address for authentication")
    @ValidateBean.RSOrdering(RSOrder.USER)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    @ValidateBean.Optional
    @ValidateBean.Label("When review completed")
    @ValidateBean.RSOrdering(RSOrder.AUTO_MERGE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on pull request when review is completed.")
    public void setAutoMerge(BitbucketSaasAutoMerge autoMerge) {
        this.autoMerge = autoMerge;
    }

    public BitbucketSaasAutoMerge getAutoMerge() {
        return this.autoMerge;
    }

    @Override
    @JsonIgnore
    public String getRepoUri() {
        return getRepoUriShort();
    }

    @JsonIgnore
    public String getRepoUriShort() {
        return getRepoURI().replace(".git", "");
    }

    @Override
    @JsonIgnore
    public String getRepoName() {
        return StringUtils.removeEnd(getRepoURI().replace("https://bitbucket.org/", ""), ".git");
    }

    @Override
    @JsonIgnore
    public String getUser() {
        if (StringUtils.isEmpty(getUsername())) {
            String username = "";
            Pattern pattern = Pattern.compile("https://bitbucket.org/(.*)/");
            Matcher matcher = pattern.matcher(getRepoURI());

            while (matcher.find()) {
                username = matcher.group(1);
            }
            return username;
        }
        return getUsername();
    }

    @Override
    @JsonIgnore
    public String validateMinimum() {
        String error = "";
        // Only one message is returned, so if both values are blank the token message is the one
        // kept.
        if (StringUtils.isEmpty(getRepoURI())) {
            error = "Repository URI must not be blank.";
        }

        if (StringUtils.isEmpty(getApiToken())) {
            error = "Bitbucket API token value must not be blank.";
        }

        return error;
    }

    @Override
    public String getPass() {
        // The generic password slot maps onto the API token, so this returns the trimmed token.
        return getApiToken();
    }

    @Override
    @Transient
    public void setPass(String pass) {
        this.apiToken = pass;
    }

    @JsonIgnore
    @Override
    public List<String> validateFields() {
        // Each failing check adds its own entry, so an empty list means both the URI and the token
        // passed.
        List<String> errors = new ArrayList<String>();

        String repoURI = getRepoURI();
        if (StringUtils.isEmpty(repoURI)) {
            errors.add("Repository URI is empty");
        } else if (!isValidUrl(repoURI)) {
            errors.add("Repository URI has wrong format");
        }

        String apiToken = getApiToken();
        if (StringUtils.isEmpty(apiToken)) {
            errors.add("API token is empty");
        } else if (apiToken.length() < 20 || apiToken.length() > 256) {
            errors.add("API token length must be between 20 and 256 characters");
        }

        return errors;
    }

    @JsonIgnore
    @Override
    public List<MergeType> getAllMergeTypes() {
        // The four choices are offered only when the base class enables merge-type selection;
        // otherwise the list is empty.
        return isSelectMergeType() ? Lists.newArrayList(MergeType.NO_MERGE, MergeType.BITBUCKET_SAAS_MERGE, MergeType.BITBUCKET_SAAS_SQUASH, MergeType.BITBUCKET_SAAS_FAST_FORWARD) : Collections.<MergeType>emptyList();
    }

    @JsonIgnore
    @Override
    public MergeType getDefaultMergeType() {
        // When no auto-merge value has been set, these treat the choice as no merge.
        return autoMerge == null ? MergeType.NO_MERGE : autoMerge.getDefaultMergeType();
    }

    @JsonIgnore
    @Override
    public boolean deleteBranchOnMerge() {
        return autoMerge != null && autoMerge.deleteBranchNeeded();
    }

    @JsonIgnore
    @Override
    public boolean autoMergeEnabled() {
        return autoMerge != null && autoMerge.isMerge();
    }

}
