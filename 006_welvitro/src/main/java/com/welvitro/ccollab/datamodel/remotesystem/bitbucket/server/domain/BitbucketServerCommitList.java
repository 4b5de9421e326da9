package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of commits from Bitbucket Server.
 */
public class BitbucketServerCommitList {

    /**
     * Only "values" is mapped; the page's paging fields are not kept here.
     */
    @JsonProperty("values")
    private List<BitbucketServerCommit> commits = new ArrayList<>();

    public List<BitbucketServerCommit> getCommits() {
        return commits;
    }

    public void setCommits(List<BitbucketServerCommit> commits) {
        this.commits = commits;
    }
}
