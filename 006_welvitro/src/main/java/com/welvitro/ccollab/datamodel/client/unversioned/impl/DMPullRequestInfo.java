/*
 * Describes one pull request's state: open, conflicts, other and unfinished builds, whether
 * completion with conflicts is allowed, and merge-on-sign. It also carries a display name and a
 * title. Without arguments it is open, named "Pull request" and titled with an empty string. The
 * full constructor sets every flag and the title but never the name.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;

public class DMPullRequestInfo implements IPullRequestInfo
{
    private boolean open = true;
    private boolean hasConflicts;
    private boolean hasOtherBuilds;
    private boolean hasUnfinishedBuilds;
    private boolean allowToCompleteWithConflict;
    private boolean mergeOnSign;
    private String prName = "Pull request";
    private String prTitle = "";

    public DMPullRequestInfo()
    {
    }

    /**
     * Sets only the open flag; every other flag stays false, and the name and title keep their
     * defaults.
     */
    public DMPullRequestInfo(boolean open)
    {
        this.open = open;
    }

    public DMPullRequestInfo(boolean open, boolean hasConflicts, boolean hasOtherBuilds, boolean hasUnfinishedBuilds, boolean allowToCompleteWithConflict, boolean mergeOnSign, String pullRequestTitle)
    {
        this.open = open;
        this.hasConflicts = hasConflicts;
        this.hasOtherBuilds = hasOtherBuilds;
        this.hasUnfinishedBuilds = hasUnfinishedBuilds;
        this.allowToCompleteWithConflict = allowToCompleteWithConflict;
        this.mergeOnSign = mergeOnSign;
        this.prTitle = pullRequestTitle;
    }

    @Override
    public boolean isOpen()
    {
        return open;
    }

    @Override
    public boolean hasConflicts()
    {
        return hasConflicts;
    }

    @Override
    public boolean hasOtherBuilds()
    {
        return hasOtherBuilds;
    }

    @Override
    public boolean hasUnfinishedBuilds()
    {
        return hasUnfinishedBuilds;
    }

    @Override
    public boolean isAllowToCompleteWithConflict()
    {
        return allowToCompleteWithConflict;
    }

    @Override
    public boolean isMergeOnSign()
    {
        return mergeOnSign;
    }

    @Override
    public String getPrName() {
        return prName;
    }

    @Override
    public String getPrTitle()
    {
        return prTitle;
    }

    public void setPrTitle(String prTitle)
    {
        this.prTitle = prTitle;
    }

    /**
     * Switches the display name to "Merge request". The constructors never change the name, so
     * this is the only way to alter it.
     */
    public void setPrNameForGitLab() {
        this.prName = "Merge request";
    }
}
