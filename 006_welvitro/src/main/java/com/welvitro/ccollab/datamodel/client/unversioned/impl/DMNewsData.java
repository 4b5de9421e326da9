package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.unversioned.INewsData;

/**
 * News ticker data as sent to the web client.
 */
public class DMNewsData implements INewsData, IsSerializable {
    private String rssUrl;
    private String rssFeed;

    /** For serialization. */
    @SuppressWarnings("unused")
    private DMNewsData() {
    }

    /**
     * Stores both strings as given; a set address with an empty feed means nothing was fetched
     * yet.
     */
    DMNewsData(String rssUrl, String rssFeed) {
        this.rssUrl = rssUrl;
        this.rssFeed = rssFeed;
    }

    @Override
    public String getRssUrl() {
        return rssUrl;
    }

    @Override
    public String getRssFeed() {
        return rssFeed;
    }
}
