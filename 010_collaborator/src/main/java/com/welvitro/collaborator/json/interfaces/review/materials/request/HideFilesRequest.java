/*
 * Request that names files in a review by two sets, one of path strings and one of integer version
 * ids; being sets, neither keeps duplicate entries.
 */
package com.welvitro.collaborator.json.interfaces.review.materials.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;

import java.util.Set;

public interface HideFilesRequest extends HasReviewId {

    public Set<String> getFilePaths();

    public void setFilePaths(Set<String> aFilePaths);

    public Set<Integer> getVersionIds();

    public void setVersionIds(Set<Integer> aVersionIds);
}
