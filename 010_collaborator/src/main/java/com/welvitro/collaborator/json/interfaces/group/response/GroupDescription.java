package com.welvitro.collaborator.json.interfaces.group.response;

import com.welvitro.collaborator.json.interfaces.HasGuid;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface GroupDescription extends HasGuid {

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    /**
     * These flags are Boolean wrappers and may be null. Unboxing a null one, as in an if test,
     * throws NullPointerException.
     */
    Boolean isAllowAssociateWithReviews();

    void setAllowAssociateWithReviews(Boolean allowAssociateWithReviews);

    Boolean isReviewPool();

    void setReviewPool(Boolean reviewPool);

    Boolean isEnabled();

    void setEnabled(Boolean enabled);

    Boolean isBuiltIn();

    void setBuiltIn(Boolean builtIn);
}
