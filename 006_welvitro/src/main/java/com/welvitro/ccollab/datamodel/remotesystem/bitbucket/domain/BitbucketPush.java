package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The "push" of a Bitbucket Cloud push webhook.
 */
public class BitbucketPush {

    /**
     * Starts empty, so a body without "changes" leaves an empty list rather than null.
     */
    private List<BitbucketChange> changes = new ArrayList<>();

    public List<BitbucketChange> getChanges() {
        return changes;
    }

    public void setChanges(List<BitbucketChange> changes) {
        this.changes = changes;
    }
}
