package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload.BitbucketServerRepository;

/**
 * Source ("fromRef") or target ("toRef") of a Bitbucket Server pull request.
 */
public class BitbucketServerRepositoryDump {

    /**
     * The full ref, e.g. "refs/heads/master".
     */
    private String id;

    private String displayId;

    private String latestCommit;

    /**
     * Source and target may lie in different repositories, so each ref carries its own.
     */
    private BitbucketServerRepository repository;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The branch name, e.g. "master" for "refs/heads/master".
     */
    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getLatestCommit() {
        return latestCommit;
    }

    public void setLatestCommit(String latestCommit) {
        this.latestCommit = latestCommit;
    }

    public BitbucketServerRepository getRepository() {
        return repository;
    }

    public void setRepository(BitbucketServerRepository repository) {
        this.repository = repository;
    }
}
