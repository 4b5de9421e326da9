/*
 * Links a review to an item in a remote system: its own id, the review id, title, status, URL, the
 * ReviewRemoteSystem it belongs to and the remote review id.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

public interface ReviewRemoteSystemItem {
    public Integer getId();

    public void setId(Integer aValue);

    public Integer getReviewId();

    public void setReviewId(Integer aValue);

    public String getTitle();

    public void setTitle(String aValue);

    public String getStatus();

    public void setStatus(String aValue);

    public String getUrl();

    public void setUrl(String aValue);

    public ReviewRemoteSystem getRemoteSystem();

    public void setRemoteSystem(ReviewRemoteSystem aValue);

    public Integer getRemoteReviewId();

    public void setRemoteReviewId(Integer aValue);
}
