package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.remotesystem.ReviewRemoteSystemType;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewRemoteSystem {

    ReviewRemoteSystemType getType();

    void setType(ReviewRemoteSystemType type);

    /**
     * Boxed Integer id, so it can be null; compare with equals, not ==.
     */
    Integer getId();

    void setId(Integer id);

    String getTitle();

    void setTitle(String title);
}
