/*
 * Abstract base settings for pull-request remote systems. It holds the review workflow options
 * with their defaults: reopen rules, waiting for signature before merge, merge strategy choice,
 * completing with conflicts, reviewer assignment, automatic review creation, and what to do when a
 * PR is merged or declined. Connection details such as repo URI, branch, token and merge types are
 * left abstract or go to empty setter hooks. Chainable methods return this and forward to the
 * setters, turning strings into values through the forValue methods.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.beans.RSOrder;
import com.welvitro.beans.ValidateBean.ClientAffinity;
import com.welvitro.beans.ValidateBean.ClientAffinity.Client;
import com.welvitro.beans.ValidateBean.Description;
import com.welvitro.beans.ValidateBean.Label;
import com.welvitro.beans.ValidateBean.Optional;
import com.welvitro.beans.ValidateBean.RSOrdering;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.service.caching.CachedRemoteSystemConfig;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PrRemoteSystemConfig extends RemoteSystemConfig implements CachedRemoteSystemConfig {
    public static final Log LOG = LogFactory.getLog(PrRemoteSystemConfig.class);
    /**
     * HTML help text for the tracked-branches setting: by its wording, an empty value tracks only
     * the default branch and a single asterisk tracks every branch.
     */
    public static final String TRACKED_BRANCHES_DESCRIPTION = "Comma-separated list of branches." +
        "<br><a href=\"https://docs.oracle.com/javase/8/docs/api/java/util/regex/Pattern.html#sum\" target=_blank>Java-style</a> regular expression can be used. Use ' * ' to track all branches.<br>" +
        "If left empty, only default branch will be tracked.";
    /**
     * Companion HTML help text for the ignored-branches setting, in the same form.
     */
    public static final String IGNORED_BRANCHES_DESCRIPTION = "Comma-separated list of branches for which pushes should be ignored." +
        "<br><a href=\"https://docs.oracle.com/javase/8/docs/api/java/util/regex/Pattern.html#sum\" target=_blank>Java-style</a> regular expression can be used. Use ' * ' to ignore all branches.";

    public abstract String getRepoURI();

    public abstract String getBranch();
    public abstract String getBranchToIgnorePushes();

    public abstract String getApiToken();

    public abstract List<MergeType> getAllMergeTypes();

    public abstract MergeType getDefaultMergeType();

    public abstract boolean deleteBranchOnMerge();

    public abstract boolean autoMergeEnabled();

    @Override
    public Boolean isSyncGroups() {
        return false;
    }

    /**
     * Returns an empty string rather than null unless overridden.
     */
    public String getHost() {
        return "";
    }

    @JsonIgnore
    public String getRepoName() {
        return "";
    }

    /**
     * Stored as given; a null value turns off every reopen trigger, as both reopenBy methods show.
     */
    @Optional
    @Label("Reopen a review when")
    @RSOrdering(RSOrder.REOPEN)
    @ClientAffinity(includes = Client.SERVER)
    public void setReopenReview(ReopenReview reopenReview) {
        this.reopenReview = reopenReview;
    }

    @Optional
    @Label("Wait for signature (if enabled) before merge")
    @RSOrdering(RSOrder.WAIT_FOR_ESIGN)
    @ClientAffinity(includes = Client.SERVER)
    @Description("Merge pull request automatically on SIGNED status, not on status COMPLETE")
    public void setWaitForSignBeforeMerge(Boolean waitForSignBeforeMerge) {
        this.waitForSignBeforeMerge = waitForSignBeforeMerge;
    }

    @Optional
    @Label("Allow users to select merge strategy in review")
    @RSOrdering(RSOrder.SELECT_MERGE)
    @ClientAffinity(includes = Client.SERVER)
    @Description("Allow users to select merge strategy in review")
    public void setSelectMergeType(Boolean selectMergeType) {
        this.selectMergeType = selectMergeType;
    }

    public Boolean isSelectMergeType() {
        return selectMergeType;
    }

    /**
     * Defaults to true, so users may pick the merge strategy until this is set otherwise.
     */
    private Boolean selectMergeType = Boolean.TRUE;

    @Optional
    @Label("Allow to complete review with conflicts in pull request")
    @RSOrdering(RSOrder.COMPLETE_WITH_CONFLICTS)
    @ClientAffinity(includes = Client.SERVER)
    @Description("Allow to complete review with conflicts in pull request")
    public void setCompleteWithConflicts(Boolean completeWithConflicts) {
        this.completeWithConflicts = completeWithConflicts;
    }

    public Boolean isCompleteWithConflicts() {
        return completeWithConflicts;
    }

    /**
     * Defaults to false, so completing a review while the PR has conflicts must be switched on.
     */
    private Boolean completeWithConflicts = Boolean.FALSE;

    public Boolean getWaitForSignBeforeMerge() {
        return waitForSignBeforeMerge;
    }

    /**
     * Defaults to true, so automatic merge waits for SIGNED rather than COMPLETE unless turned
     * off.
     */
    private Boolean waitForSignBeforeMerge = Boolean.TRUE;

    /**
     * No default: it stays null until set, and the reopen checks treat null as no triggers.
     */
    private ReopenReview reopenReview;

    public ReopenReview getReopenReview() {
        return reopenReview;
    }

    public Boolean reopenBy(ReviewReopenTrigger trigger) {
        // Null-safe: with no reopen setting the answer is false for every trigger; otherwise the
        // ReopenReview value decides.
        return reopenReview != null && reopenReview.reopenBy(trigger);
    }

    @Optional
    @Label("Auto assign reviewers")
    @RSOrdering(RSOrder.AUTO_ASSIGN)
    @ClientAffinity(includes = Client.SERVER)
    @Description("Auto assign pull request reviewers when review is created or updated")
    public void setAssignReviewers(Boolean assignReviewers) { this.assignReviewers = assignReviewers; }
    public Boolean isAssignReviewers() {
        return assignReviewers;
    }
    /**
     * Defaults to false.
     */
    private Boolean assignReviewers = Boolean.FALSE;

    @Optional
    @Label("Create reviews automatically")
    @RSOrdering(RSOrder.AUTO_CREATE)
    @ClientAffinity(includes = Client.SERVER)
    @Description(
        "Create reviews from pull requests automatically. "
            + "If setting is set to False then user can add pull request to a review manually through Remote System links, by API call or by special command directly from "
            + "pull request (for Azure DevOps integration adding pull request through the comment is the only supported option)"
    )
    public void setCreateReview(Boolean createReview) {
        this.createReview = createReview;
    }

    public Boolean isCreateReview() {
        return createReview;
    }

    /**
     * Defaults to true, so reviews are created from pull requests automatically.
     */
    private Boolean createReview = Boolean.TRUE;

    /**
     * Neither PR-closed action has a default; both stay null until set.
     */
    private ReviewActionWhenPrClosed whenPrMerge;

    private ReviewActionWhenPrClosed whenPrDeclined;

    @Optional
    @Label("When PR is merged")
    @RSOrdering(RSOrder.WHEN_PR_IS_COMPLETED)
    @ClientAffinity(includes = Client.SERVER)
    @Description("Action on review when PR is merged")
    public void setWhenPrMerge(ReviewActionWhenPrClosed whenPrMerge) {
        this.whenPrMerge = whenPrMerge;
    }

    public ReviewActionWhenPrClosed getWhenPrMerge() {
        return whenPrMerge;
    }

    @Optional
    @Label("When PR is declined")
    @RSOrdering(RSOrder.WHEN_PR_IS_DECLINED)
    @ClientAffinity(includes = Client.SERVER)
    @Description("Action on review when PR is declined")
    public void setWhenPrDeclined(ReviewActionWhenPrClosed whenPrDeclined) {
        this.whenPrDeclined = whenPrDeclined;
    }

    public ReviewActionWhenPrClosed getWhenPrDeclined() {
        return whenPrDeclined;
    }

    public Set<ReviewReopenTrigger> reopenBy() {
        // Starts from the configured triggers, or from an empty EnumSet when no reopen setting
        // exists.
        Set<ReviewReopenTrigger> reopenTriggerSet = reopenReview == null ? EnumSet.noneOf(ReviewReopenTrigger.class) : reopenReview.reopenBy();
        // retainAll changes this set itself, narrowing it to the triggers reported as supported.
        // Here every trigger is supported, so nothing is removed. A subclass that supports only
        // trigger X would turn a configured {X, Y} into {X}.
        reopenTriggerSet.retainAll(reopenReviewSet());
        return reopenTriggerSet;
    }
    /**
     * Filter used by reopenBy(); EnumSet.allOf builds a new set holding every trigger on each
     * call.
     */
    public Set<ReviewReopenTrigger> reopenReviewSet() { return EnumSet.allOf(ReviewReopenTrigger.class); }

    /**
     * These setters do nothing in this class. The chainable methods below reach them, so values
     * such as the repo URI, host, token or branch are kept only where a subclass overrides the
     * matching setter.
     */
    protected void setRepoURI(String repo) {}
    protected void setHost(String hostName) {}
    protected void setApiToken(String apiToken) {}
    protected void setSecretToken(String secretToken) {}
    protected void setBranch(String branch) {}
    protected void setBranchToIgnorePushes(String branchToIgnorePushes) { }
    protected void setAutoMergeFromString(String autoMerge) {}

    protected void setAutoCloseFromString(String autoClose) {}

    protected void setUsername(String userName) {}
    protected void setStatusCheckRequired(Boolean statusCheckRequired) {}
    protected void setAutoCompleteWorkItems(Boolean closeWorkItems) {}
    protected void setPassword(String password) {}
    protected void setUseFullBranchNames(Boolean useFullBranchNames) {}

    /**
     * Each chainable method returns this, so calls can be joined, for example
     * config.repoURI(uri).branch(b).apiToken(t).
     */
    public PrRemoteSystemConfig repoURI(String repoUri) {
        setRepoURI(repoUri);
        return this;
    }

    public PrRemoteSystemConfig hostName(String hostName) {
        setHost(hostName);
        return this;
    }

    public PrRemoteSystemConfig apiToken(String apiToken) {
        // The same token goes to both the API-token hook and the password hook, so a subclass can
        // keep either one.
        setApiToken(apiToken);
        setPassword(apiToken);
        return this;
    }

    public PrRemoteSystemConfig userName(String userName) {
        setUsername(userName);
        // Likewise the name goes to both setUsername and setUser.
        setUser(userName);
        return this;
    }

    protected void setUser(String userName) {}

    public PrRemoteSystemConfig branch(String branch) {
        setBranch(branch);
        return this;
    }

    public PrRemoteSystemConfig branchesToIgnore(String branchesToIgnore) {
        setBranchToIgnorePushes(branchesToIgnore);
        return this;
    }

    public PrRemoteSystemConfig autoMerge(String autoMerge) {
        // A null argument is skipped and the current value stays. The next six methods use the
        // same guard.
        if (autoMerge != null) setAutoMergeFromString(autoMerge);
        return this;
    }

    public PrRemoteSystemConfig selectMergeType(Boolean selectMergeType) {
        // For example, selectMergeType(null) keeps the default true, while selectMergeType(false)
        // turns it off.
        if (selectMergeType != null) setSelectMergeType(selectMergeType);
        return this;
    }

    public PrRemoteSystemConfig completeWithConflicts(Boolean completeWithConflicts) {
        if (completeWithConflicts != null) setCompleteWithConflicts(completeWithConflicts);
        return this;
    }

    public PrRemoteSystemConfig autoClose(String autoClose) {
        if (autoClose != null) setAutoCloseFromString(autoClose);
        return this;
    }

    public PrRemoteSystemConfig whenPrMerged(String whenPrMerged) {
        if (whenPrMerged != null) {
            // ReviewActionWhenPrClosed.forValue turns the string into an action; the result for an
            // unknown string depends on that method.
            setWhenPrMerge(ReviewActionWhenPrClosed.forValue(whenPrMerged));
        }
        return this;
    }

    public PrRemoteSystemConfig whenPrDeclined(String whenDeclined) {
        if (whenDeclined != null) {
            setWhenPrDeclined(ReviewActionWhenPrClosed.forValue(whenDeclined));
        }
        return this;
    }

    public PrRemoteSystemConfig reopenReview(String reopenReview) {
        if (reopenReview != null) {
            setReopenReview(ReopenReview.forValue(reopenReview));
        }
        return this;
    }

    public PrRemoteSystemConfig waitForSignature(Boolean waitForSignBeforeMerge) {
        // There is no null guard here: waitForSignature(null) stores null in place of the default
        // true. The same holds for assignReviewers and createReview.
        setWaitForSignBeforeMerge(waitForSignBeforeMerge);
        return this;
    }

    public PrRemoteSystemConfig statusCheckRequired(Boolean statusCheck) {
        // Forwards to an empty hook, as closeWorkItems, secretToken and useFullBranchNames do.
        setStatusCheckRequired(statusCheck);
        return this;
    }

    public PrRemoteSystemConfig closeWorkItems(Boolean autocompleteWorkItems) {
        setAutoCompleteWorkItems(autocompleteWorkItems);
        return this;
    }


    public PrRemoteSystemConfig secretToken(String secretToken) {
        setSecretToken(secretToken);
        return this;
    }

    public PrRemoteSystemConfig assignReviewers(Boolean assignReviewers) {
        setAssignReviewers(assignReviewers);
        return this;
    }

    public PrRemoteSystemConfig createReview(Boolean createReview) {
        setCreateReview(createReview);
        return this;
    }

    public PrRemoteSystemConfig useFullBranchNames(Boolean useFullBranchNames) {
        setUseFullBranchNames(useFullBranchNames);
        return this;
    }

}
