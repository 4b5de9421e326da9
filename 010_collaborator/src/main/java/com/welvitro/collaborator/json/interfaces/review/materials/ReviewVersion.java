package com.welvitro.collaborator.json.interfaces.review.materials;

import com.welvitro.collaborator.json.interfaces.HasId;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewVersion extends HasId {

    /**
     * Same type as this one, so base versions can chain; code walking the chain needs a null check
     * at each step.
     */
    ReviewVersion getBaseVersion();

    void setBaseVersion(ReviewVersion baseVersion);

    String getScmPath();

    void setScmPath(String scmPath);

    String getLocalPath();

    void setLocalPath(String localPath);
}
