package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface BaseVersionDescriptor {

    String getMd5();

    void setMd5(String md5);

    /**
     * Action and source are enums, so a value outside their constants cannot be represented.
     */
    Action getAction();

    void setAction(Action action);

    CommitInfo getCommitInfo();

    void setCommitInfo(CommitInfo commitInfo);

    String getLocalPath();

    void setLocalPath(String localPath);

    String getScmPath();

    void setScmPath(String scmPath);

    String getScmVersionName();

    void setScmVersionName(String scmVersionName);

    Source getSource();

    void setSource(Source source);

    Integer getChangelistCommitId();

    void setChangelistCommitId(Integer changelistCommitId);
}
