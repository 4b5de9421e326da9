/*
 * Wraps a list of file pattern subscriptions, each typed as FilePatternSubscriptionRequest, and is
 * the return type of UserService.getFileSubscriptions.
 */
package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.user.request.FilePatternSubscriptionRequest;

import java.util.List;

public interface FileSubscriptionsResponse {

    List<FilePatternSubscriptionRequest> getFilePatternSubscriptions();
    void setFilePatternSubscriptions(List<FilePatternSubscriptionRequest> filePatternSubscriptionRequests);

}
