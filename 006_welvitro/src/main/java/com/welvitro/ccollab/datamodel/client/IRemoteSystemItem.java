/*
 * Links a review to an item in a remote system, such as a pull request, with its title, status,
 * URL and remote id, and supports listener registration.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummary;
import com.welvitro.ccollab.datamodel.client.listener.IRemoteSystemItemListener;

public interface IRemoteSystemItem {

    Integer getId();
    IRemoteSystem getRemoteSystem();
    String getTitle();
    String getStatus();
    String getUrl();
    Boolean isPullRequest();
    DMReviewSummary getReviewSummary();
    Integer getRemoteId();

    void addIRemoteSystemItemListener(IRemoteSystemItemListener listener);
    void removeIRemoteSystemItemListener(IRemoteSystemItemListener listener);
}
