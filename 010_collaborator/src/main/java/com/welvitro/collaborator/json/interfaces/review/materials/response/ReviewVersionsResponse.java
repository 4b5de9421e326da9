package com.welvitro.collaborator.json.interfaces.review.materials.response;

import com.welvitro.collaborator.json.interfaces.review.materials.ReviewChangelist;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface ReviewVersionsResponse {

    /**
     * Each changelist holds its ReviewVersion list, commit info and SCM token.
     */
    List<ReviewChangelist> getChangelists();

    void setChangelists(List<ReviewChangelist> changelists);
}
