/*
 * Request for a diff download that declares no members beyond the inherited review id.
 */
package com.welvitro.collaborator.json.interfaces.review.materials.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

public interface DownloadDiffsRequest extends HasReviewId {
}
