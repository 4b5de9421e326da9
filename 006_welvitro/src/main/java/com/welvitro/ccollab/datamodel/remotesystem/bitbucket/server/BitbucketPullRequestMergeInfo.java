package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

/**
 * Whether Bitbucket Server can merge a pull request, and whether it has conflicts.
 */
public class BitbucketPullRequestMergeInfo {

    private boolean canMerge;

    private boolean conflicted;

    /**
     * Outcome text as sent; it is not interpreted here.
     */
    private String outcome;

    /**
     * Jackson derives the property "canMerge" from this getter name, so the "isCanMerge" spelling
     * must stay.
     */
    public boolean isCanMerge() {
        return canMerge;
    }

    public void setCanMerge(boolean canMerge) {
        this.canMerge = canMerge;
    }

    public boolean isConflicted() {
        return conflicted;
    }

    public void setConflicted(boolean conflicted) {
        this.conflicted = conflicted;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }
}
