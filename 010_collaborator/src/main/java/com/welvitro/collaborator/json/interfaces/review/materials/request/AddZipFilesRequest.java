/*
 * Request carrying a review id and a zip name as a string, with a getter and a setter.
 */
package com.welvitro.collaborator.json.interfaces.review.materials.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

public interface AddZipFilesRequest extends HasReviewId {
    public String getZipName();

    void setZipName(String aName);
}
