package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

/**
 * State of a Bitbucket pull request.
 */
public enum BitbucketPullRequestState {
    /**
     * Jackson maps enum constants by name, so these spellings must match the state text Bitbucket
     * sends.
     */
    OPEN,
    MERGED,
    DECLINED,
    SUPERSEDED
}
