package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a Bitbucket Server list; the next page starts at "nextPageStart" unless this is the
 * last page.
 */
public class BitbucketServerApiPage<T> {

    private List<T> values = new ArrayList<>();

    /**
     * Defaults to true, so a body without "isLastPage" ends paging instead of looping.
     */
    private boolean isLastPage = true;

    private int nextPageStart;

    private int start;

    private int size;

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Named setIsLastPage so Jackson binds the JSON key "isLastPage"; from the getter alone it
     * would infer "lastPage".
     */
    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Only meaningful while isLastPage() is false.
     */
    public int getNextPageStart() {
        return nextPageStart;
    }

    public void setNextPageStart(int nextPageStart) {
        this.nextPageStart = nextPageStart;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
