package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of commits from Bitbucket Cloud.
 */
public class BitbucketSaasCommits {

    @JsonProperty("values")
    private List<BitbucketSaasCommit> commits = new ArrayList<>();

    /**
     * Address of the following page; null on the last page, which ends the paging.
     */
    private String next;

    public List<BitbucketSaasCommit> getCommits() {
        return commits;
    }

    public void setCommits(List<BitbucketSaasCommit> commits) {
        this.commits = commits;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
