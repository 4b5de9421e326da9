package com.welvitro.collaborator.json.interfaces.user;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ActionItem {

    /**
     * These flags use get, not is, unlike the Boolean getters in the review types.
     */
    Boolean getReviewNeedsCommit();

    void setReviewNeedsCommit(Boolean reviewNeedsCommit);

    Boolean getRequiresUserAction();

    void setRequiresUserAction(Boolean requiresUserAction);

    String getRelativeUrl();

    void setRelativeUrl(String relativeUrl);

    /**
     * Boxed Integer id; compare with equals.
     */
    Integer getReviewId();

    void setReviewId(Integer reviewId);

    String getReviewText();

    void setReviewText(String reviewText);

    String getNextActionText();

    void setNextActionText(String nextActionText);

    String getRoleText();

    void setRoleText(String roleText);
}
