package com.welvitro.collaborator.json.interfaces.review.conversation.request;

import com.welvitro.collaborator.json.interfaces.review.materials.HasVersionId;

/**
 * Arguments of a JSON API command: the version is named by its id or by the path of its file.
 */
public interface VersionDefectRequest extends ReviewDefectRequest, HasVersionId {
    /**
     * Both this and the inherited version id can be set; the interface does not enforce choosing
     * one.
     */
    String getPath();

    void setPath(String path);
}
