package com.welvitro.collaborator.json.interfaces.review.materials;

import com.welvitro.collaborator.json.interfaces.HasId;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewChangelist extends HasId {

    /**
     * ReviewVersion entries, not the VersionDescriptor kind used when adding files.
     */
    List<ReviewVersion> getVersions();

    void setVersions(List<ReviewVersion> versions);

    CommitInfo getCommitInfo();

    void setCommitInfo(CommitInfo commitInfo);

    ScmToken getScmToken();

    void setScmToken(ScmToken scmToken);
}
