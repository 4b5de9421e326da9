package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

/**
 * Body of Bitbucket Server's branch delete request.
 */
public class BitbucketDeleteBranch {

    private final String name;

    /**
     * This is always false, so the request deletes the branch instead of only checking whether it
     * could.
     */
    private final boolean dryRun = false;

    /**
     * @param name the branch, e.g. "feature/x" or "refs/heads/feature/x"
     */
    public BitbucketDeleteBranch(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isDryRun() {
        return dryRun;
    }
}
