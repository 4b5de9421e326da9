/*
 * Review as returned by lookups: the BaseReview fields and review id plus creator, creation and
 * last activity dates, phase, display text and a user role.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.ReviewPhase;
import com.welvitro.collaborator.json.interfaces.review.request.BaseReview;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;

import java.util.Date;

public interface ReviewInfo extends BaseReview, HasReviewId {

    /**
     * The creator here is a UserInfo object, whereas CreateReviewRequest takes the creator as a
     * String.
     */
    public void setCreator(UserInfo aCreator);

    public UserInfo getCreator();

    public Date getCreationDate();

    public void setCreationDate(Date aCreationDate);

    public Date getLastActivity();

    public void setLastActivity(Date aLastActivity);

    public ReviewPhase getReviewPhase();

    public void setReviewPhase(ReviewPhase aReviewPhase);

    public void setDisplayText(String aS);

    public String getDisplayText();

    public Role getUserRole();

    public void setUserRole(Role aUserRole);
}
