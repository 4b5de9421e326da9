/*
 * Holds the connection and auto-merge settings for one Bitbucket Server repository and derives the
 * URLs the API code needs from the repository URI. The setter normalises the URI and turns an ssh
 * clone address into the web form. The getters then split that URI into base URL, repository path
 * and REST URL. Two validators check the required fields, and the merge getters read the chosen
 * BitbucketServerAutoMerge option.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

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

public class BitbucketServerConfig extends BitbucketBaseConfig {
    /**
     * validateFields uses these constants, while validateMinimum repeats the same text as
     * literals.
     */
    public static final String MESSAGE_REPOSITORY_URI_IS_EMPTY = "Repository URI is empty";
    public static final String MESSAGE_USERNAME_IS_EMPTY = "Username is empty";
    public static final String MESSAGE_PASSWORD_IS_EMPTY = "Password is empty";

    @Override
    @ValidateBean.Label("Bitbucket repo URI")
    @ValidateBean.RSOrdering(RSOrder.REPO_URI)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Bitbucket Server repo URI, e.g. http://hostname/projects/PROJ/repos/my_repo")

    public void setRepoURI(String repo) {
        // One trailing slash is dropped before any conversion.
        if (repo.endsWith("/")) {
            repo = repo.substring(0, repo.length() - 1);
        }
        // Only addresses that hold both "@" and ".git" are converted; other URIs are stored as
        // given.
        if (repo.contains("@") && repo.contains(".git")) {
            String userNameRegex = "//(.*)@";
            String repoNameRegex = "([A-Za-z0-9-_]+)\\.git";
            Pattern pattern = Pattern.compile(repoNameRegex);
            Matcher matcher = pattern.matcher(repo);
            String repoName = "";
            // Contains username (or project name), ssh endpoint => convert to http endpoint
            // Example:  any-username-or-projectname@bitbucket.example:7999/proj/example.git
            while (matcher.find()) {
                // Each match overwrites repoName, so the last name before ".git" wins.
                repoName = matcher.group(1);
            }
            // Drops the user part after "//", turns "scm" into "projects", and replaces "name.git"
            // with "repos/name". For example, ".../scm/proj/example.git" becomes
            // ".../projects/proj/repos/example". Only a "/scm/" path segment is replaced, so a host
            // name containing "scm" is kept.
            repo = repo.replaceAll(userNameRegex, "//").replaceAll("/scm/", "/projects/").replaceAll(repoNameRegex, "repos/" + repoName);
        }
        this.repoURI = repo;
    }

    private String repoURI;

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Admin username")
    @ValidateBean.RSOrdering(RSOrder.USER)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Bitbucket administrator username")
    public void setUsername(String username) {
        this.username = username;
    }

    private String username;

    @Override
    @ValidateBean.Optional
    @ValidateBean.Label("Admin password")
    @ValidateBean.RSOrdering(RSOrder.PASS)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Bitbucket administrator password") @ValidateBean.Password
    public void setPassword(String password) {
        this.password = password;
    }

    private String password;

    @ValidateBean.Optional
    @ValidateBean.Label("When review completed")
    @ValidateBean.RSOrdering(RSOrder.AUTO_MERGE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on pull request when review is completed.")

    public void setAutoMerge(BitbucketServerAutoMerge autoMerge) {
        this.autoMerge = autoMerge;
    }

    private BitbucketServerAutoMerge autoMerge;

    @Override
    protected void setAutoMergeFromString(String autoMerge) {
        // Stores null when the label is not one of the three known ones.
        setAutoMerge(BitbucketServerAutoMerge.forValue(autoMerge));
    }

    @Override
    protected void setAutoCloseFromString(String autoClose) {
        setAutoClose(BitbucketAutoClose.forValue(autoClose));
    }

    @Override
    public String getRepoURI() {
        // Trimmed on read, not on write, so the stored value may keep surrounding spaces.
        return this.repoURI == null ? null : this.repoURI.trim();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public BitbucketServerAutoMerge getAutoMerge() {
        return autoMerge;
    }

    @Override
    @JsonIgnore
    public String getRepoUri() {
        // Removes every "/browse", so a pasted browse link reduces to the repository address.
        return getRepoURI().replace("/browse", "");
    }

    @JsonIgnore
    public String getBaseUrl() {
        if (getRepoURI().contains("/projects/")) {
            return getRepoUri().substring(0, getRepoUri().indexOf("/projects/"));
        } else {
            return getRepoUri().substring(0, getRepoUri().indexOf("/users/"));
        }
    }

    @JsonIgnore
    public String getBaseApiUrl() {
        return getBaseUrl() + "/rest/api/1.0";
    }

    @Override
    @JsonIgnore
    public String getRepoName() {
        return getRepoUri().substring(getBaseUrl().length());
    }

    @JsonIgnore
    public String getRepoApiUrl() {
        return getBaseApiUrl() + getRepoName();
    }

    @JsonIgnore
    public String getTestUrl() {
        return getRepoApiUrl();
    }

    @Override
    @JsonIgnore
    public String validateMinimum() {
        // Later checks overwrite earlier ones, so only the last failing message is returned, with
        // password ranked above username and URI; an empty string means all three are set.
        String error = "";
        if (StringUtils.isEmpty(getRepoURI())) {
            error = "Repository URI is empty";
        }
        if (StringUtils.isEmpty(getUsername())) {
            error = "Username is empty";
        }
        if (StringUtils.isEmpty(getPassword())) {
            error = "Password is empty";
        }
        return error;
    }

    @Override
    public String getPass() {
        return getPassword();
    }

    @Override
    @Transient
    public void setPass(String pass) {
        // Writes the same field as setPassword, so getPass, getPassword and getApiToken all return
        // it.
        this.password = pass;
    }

    @Override
    @JsonIgnore
    public List<String> validateFields() {
        // Unlike validateMinimum, collects every problem, and checks the URI format only when the
        // URI is non-empty.
        List<String> errors = new ArrayList<>();
        String repoURI = getRepoURI();

        // Parameters validation
        if (StringUtils.isEmpty(repoURI)) {
            errors.add(MESSAGE_REPOSITORY_URI_IS_EMPTY);
        } else if (!isValidUrl(repoURI)) {
            errors.add("Repository URI has wrong format");
        }
        if (StringUtils.isEmpty(getUsername())) {
            errors.add(MESSAGE_USERNAME_IS_EMPTY);
        }
        if (StringUtils.isEmpty(getPassword())) {
            errors.add(MESSAGE_PASSWORD_IS_EMPTY);
        }
        return errors;
    }

    @Override
    protected boolean isValidUrl(String url) {
        return new BitbucketServerUrlConverter(url).isUrlValid();
    }

    @Override
    @JsonIgnore
    public String getApiToken() {
        // The password doubles as the API token.
        return password;
    }

    @Override
    @JsonIgnore
    public String getUser() {
        return getUsername();
    }

    @Override
    @JsonIgnore
    public List<MergeType> getAllMergeTypes() {
        // The choice list depends on the inherited isSelectMergeType flag; when it is off, no
        // merge types are offered.
        if (isSelectMergeType())
            return Lists.newArrayList(MergeType.NO_MERGE, MergeType.BITBUCKET_SERVER_MERGE);
        else
            return Collections.emptyList();
    }

    @Override
    @JsonIgnore
    public MergeType getDefaultMergeType() {
        // In these three methods a null autoMerge, from an unset option or an unknown stored
        // label, is treated as no merge.
        return autoMerge == null ? MergeType.NO_MERGE : autoMerge.getDefaultMergeType();
    }

    @Override
    @JsonIgnore
    public boolean deleteBranchOnMerge() {
        return this.autoMerge != null && this.autoMerge.deleteBranchNeeded();
    }

    @Override
    @JsonIgnore
    public boolean autoMergeEnabled() {
        return autoMerge != null && autoMerge.isMerge();
    }


}
