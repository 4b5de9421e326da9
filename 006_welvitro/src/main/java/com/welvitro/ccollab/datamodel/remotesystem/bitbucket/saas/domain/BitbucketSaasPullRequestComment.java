package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketCommentContent;

import java.util.Comparator;
import java.util.Date;

/**
 * A comment of a Bitbucket Cloud pull request.
 */
public class BitbucketSaasPullRequestComment {

    /**
     * Oldest first; comments without a date come first.
     */
    public static final Comparator<BitbucketSaasPullRequestComment> BY_CREATED_DATE =
            Comparator.comparing(BitbucketSaasPullRequestComment::getCreatedOn, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));

    /**
     * A primitive long, so it is 0 when the body has no id.
     */
    private long id;

    private BitbucketCommentContent content;

    /**
     * Read from "created_on"; a null date sorts first under BY_CREATED_DATE instead of throwing.
     */
    @JsonProperty("created_on")
    private Date createdOn;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BitbucketCommentContent getContent() {
        return content;
    }

    public void setContent(BitbucketCommentContent content) {
        this.content = content;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }
}
