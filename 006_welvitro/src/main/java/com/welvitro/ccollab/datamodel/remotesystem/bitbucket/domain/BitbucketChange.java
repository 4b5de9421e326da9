package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommit;

import java.util.ArrayList;
import java.util.List;

/**
 * One changed branch of a Bitbucket Cloud push: its new head and the pushed commits.
 */
public class BitbucketChange {

    /**
     * The JSON keys are "new" and "old", and "new" cannot be a Java field name.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("new")
    private Ref head;

    @com.fasterxml.jackson.annotation.JsonProperty("old")
    private Ref previous;

    private List<BitbucketSaasCommit> commits = new ArrayList<>();

    public Ref getHead() {
        return head;
    }

    public void setHead(Ref head) {
        this.head = head;
    }

    public Ref getPrevious() {
        return previous;
    }

    public void setPrevious(Ref previous) {
        this.previous = previous;
    }

    public List<BitbucketSaasCommit> getCommits() {
        return commits;
    }

    public void setCommits(List<BitbucketSaasCommit> commits) {
        this.commits = commits;
    }

    public static class Ref {

        private String name;

        private String type;

        private BitbucketPullRequestRepositoryDump.Commit target;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Jackson reads this from the JSON key "target" through setTarget, but this getter's name
         * writes it back as "commit".
         */
        public BitbucketPullRequestRepositoryDump.Commit getCommit() {
            return target;
        }

        public void setTarget(BitbucketPullRequestRepositoryDump.Commit target) {
            this.target = target;
        }
    }
}
