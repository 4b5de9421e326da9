package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

/**
 * Source or destination of a Bitbucket Cloud pull request: repository, branch and commit.
 */
public class BitbucketPullRequestRepositoryDump {

    private BitbucketRepository repository;

    private Branch branch;

    private Commit commit;

    public BitbucketRepository getRepository() {
        return repository;
    }

    public void setRepository(BitbucketRepository repository) {
        this.repository = repository;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Commit getCommit() {
        return commit;
    }

    public void setCommit(Commit commit) {
        this.commit = commit;
    }

    public static class Branch {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * This type also serves as the target of a Bitbucket Cloud push ref, so changing its fields
     * affects both uses.
     */
    public static class Commit {

        private String hash;

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }
    }
}
