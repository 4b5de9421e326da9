package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

/**
 * A branch as Bitbucket Cloud's API 2.0 describes it: its name and head commit.
 */
public class BitbucketBranchAPI2 {

    private String name;

    /**
     * In the JSON, the head commit hash sits under target.hash.
     */
    private Target target;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public static class Target {

        private String hash;

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }
    }
}
