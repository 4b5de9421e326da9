/*
 * Reply pairing a review id with a Boolean telling whether its content may be accessed; as a
 * wrapper type, it may also be null.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

public interface AccessReviewContentResponse extends HasReviewId {

    public Boolean getCanAccessContent();

    public void setCanAccessContent(Boolean aCanAccessContent);
}
