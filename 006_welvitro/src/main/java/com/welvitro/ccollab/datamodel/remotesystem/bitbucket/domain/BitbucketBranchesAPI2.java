package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of branches from Bitbucket Cloud's API 2.0.
 */
public class BitbucketBranchesAPI2 {

    private List<BitbucketBranchAPI2> values = new ArrayList<>();

    /**
     * This links to the following page and is null on the last page.
     */
    private String next;

    public List<BitbucketBranchAPI2> getValues() {
        return values;
    }

    public void setValues(List<BitbucketBranchAPI2> values) {
        this.values = values;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
