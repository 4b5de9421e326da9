package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a Bitbucket Cloud list; "next" is the address of the following page, absent on the
 * last one.
 */
public class BitbucketSaasApiPage<T> {

    private List<T> values = new ArrayList<>();

    /**
     * Null on the last page, so a caller stops paging once this is unset.
     */
    private String next;

    /**
     * "page" and "size" stay 0 when the body omits them.
     */
    private int page;

    private int size;

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
