package com.welvitro.collaborator.json.interfaces.review.conversation.response;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.conversation.Location;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewLocation extends Location, HasReviewId {
}
