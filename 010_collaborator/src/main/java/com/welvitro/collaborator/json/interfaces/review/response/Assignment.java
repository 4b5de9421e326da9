/*
 * Ties a user to a review in a role, giving the user as a name and an integer id, the role as a
 * Role object and an integer id, plus a pool guid and the review id.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

public interface Assignment {
    public String getUser();

    public void setUser(String aUserName);

    public String getPoolGuid();

    public void setPoolGuid(String aPoolGuid);

    public Role getRole();

    public void setRole(Role aRole);

    public Integer getRoleId();

    public void setRoleId(Integer aRoleId);

    public Integer getUserId();

    public void setUserId(Integer aUserId);

    public Integer getReviewId();

    public void setReviewId(Integer aReviewId);
}
