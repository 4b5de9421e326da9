package com.welvitro.ccollab.datamodel.remotesystem.bitbucket;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.beans.RSOrder;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.service.UsernameConfig;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base config for bitbucket server and saas.
 *
 */
public abstract class BitbucketBaseConfig extends PrRemoteSystemConfig implements UsernameConfig {
    private static final Log log = LogFactory.getLog(BitbucketBaseConfig.class);

    private String branch;
    private String branchToIgnorePushes;
    private BitbucketAutoClose autoClose;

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
    @ValidateBean.MaxLength(1000)
    @ValidateBean.RSOrdering(RSOrder.IGNORE_BRANCH)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    public void setBranchToIgnorePushes(String branchToIgnorePushes) {
        this.branchToIgnorePushes = branchToIgnorePushes;
    }

    @Override
    public String getBranchToIgnorePushes() {
        return branchToIgnorePushes;
    }

    /**
     * Has no length limit, unlike the two branch setters, and adds a description of when the
     * action is applied.
     */
    @ValidateBean.Optional
    @ValidateBean.Label("When review canceled/deleted/rejected")
    @ValidateBean.RSOrdering(RSOrder.AUTO_CLOSE)
    @ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
    @ValidateBean.Description("Action on pull request when review is canceled / deleted / rejected.")
    public void setAutoClose(BitbucketAutoClose autoClose) {
        this.autoClose = autoClose;
    }

    public BitbucketAutoClose getAutoClose() {
        return autoClose;
    }

    @Override
    public abstract String getRepoName();

    @Override
    public abstract String getUser();

    @JsonIgnore
    protected boolean isValidUrl(String urlStr) {
        try {
            new URL(urlStr);
        } catch (MalformedURLException ex) {
            return false;
        }
        return true;
    }

    /**
     * Each value is replaced only when it is non-empty, so null and "" stay as they are. The user
     * is written back through setUsername rather than a matching setUser.
     */
    @Override
    public void obfuscate() {
        if (StringUtils.isNotEmpty(getUser()))
            setUsername(DataPackageUtils.obfuscate(getUser()));
        if (StringUtils.isNotEmpty(getBranch()))
            setBranch(DataPackageUtils.obfuscate(getBranch()));
        if (StringUtils.isNotEmpty(getBranchToIgnorePushes()))
            setBranchToIgnorePushes(DataPackageUtils.obfuscate(getBranchToIgnorePushes()));
    }
}
