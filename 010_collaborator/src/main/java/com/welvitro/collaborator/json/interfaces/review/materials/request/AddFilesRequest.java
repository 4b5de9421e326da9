package com.welvitro.collaborator.json.interfaces.review.materials.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;

import java.util.List;

/**
 * Arguments of a JSON API command.
 */
public interface AddFilesRequest extends HasReviewId {

    List<ChangelistDescriptor> getChangelists();

    void setChangelists(List<ChangelistDescriptor> changelists);

    /**
     * Both flags are boxed Booleans, so each can be null as well as true or false.
     */
    Boolean getPostCommit();

    void setPostCommit(Boolean postCommit);

    Boolean getSkipIfExists();

    void setSkipIfExists(Boolean skipIfExists);
}
