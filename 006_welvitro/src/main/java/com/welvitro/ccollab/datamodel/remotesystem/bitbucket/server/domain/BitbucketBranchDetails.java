package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Branches of a Bitbucket Server repository whose names start with a given base.
 */
public class BitbucketBranchDetails {

    /**
     * Entries reuse the default-branch shape: id, displayId and latest commit.
     */
    private List<BitbucketServerDefaultBranch> values = new ArrayList<>();

    public List<BitbucketServerDefaultBranch> getValues() {
        return values;
    }

    public void setValues(List<BitbucketServerDefaultBranch> values) {
        this.values = values;
    }
}
