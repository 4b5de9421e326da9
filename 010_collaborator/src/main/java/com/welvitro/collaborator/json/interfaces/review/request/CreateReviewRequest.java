/*
 * Review creation payload adding a creator name, a remote system token and a pull request URL to
 * the BaseReview fields.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

public interface CreateReviewRequest extends BaseReview {

    String getCreator();

    void setCreator(String aCreator);

    String getRemoteSystemToken();

    void setRemoteSystemToken(String aRemoteSystemToken);

    void setPullRequest(String aPullRequestUrl);

    String getPullRequestUrl();
}
