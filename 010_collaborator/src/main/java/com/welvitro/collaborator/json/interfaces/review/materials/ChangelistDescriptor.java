package com.welvitro.collaborator.json.interfaces.review.materials;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ChangelistDescriptor extends HasChangelistId {

    String getZipName();

    void setZipName(String zipName);

    List<String> getChangelistLog();

    void setChangelistLog(List<String> changelistLog);

    /**
     * Each entry may carry a base version, a PreviousVersionDescriptor that itself has no further
     * base.
     */
    List<VersionDescriptor> getVersions();

    void setVersions(List<VersionDescriptor> versions);

    CommitInfo getCommitInfo();

    void setCommitInfo(CommitInfo commitInfo);

    ScmToken getScmToken();

    void setScmToken(ScmToken scmToken);

    List<String> getScmConnectionParameters();

    void setScmConnectionParameters(List<String> scmConnectionParameters);

    /**
     * Typed as the base descriptor, so it carries no base version of its own.
     */
    BaseVersionDescriptor getVersionCreated();

    void setVersionCreated(BaseVersionDescriptor versionCreated);
}
