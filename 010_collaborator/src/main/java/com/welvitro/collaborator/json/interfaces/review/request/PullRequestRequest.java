/*
 * Carries a review id with a remote system token and a pull request URL, the same two strings
 * CreateReviewRequest adds.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

public interface PullRequestRequest extends HasReviewId {
    String getRemoteSystemToken();

    void setRemoteSystemToken(String remoteSystemToken);

    void setPullRequest(String aPullRequestUrl);

    String getPullRequestUrl();

}
