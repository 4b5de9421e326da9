package com.welvitro.collaborator.json.interfaces.review.materials;

import com.welvitro.collaborator.json.interfaces.HasId;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface Version extends HasId {

    String getMd5();

    void setMd5(String md5);

    String getScmVersionName();

    void setScmVersionName(String scmVersionName);

    String getComment();

    void setComment(String comment);

    /**
     * Date is text here, while CommitInfo uses java.util.Date; converting between them needs a
     * format not given here.
     */
    String getDate();

    void setDate(String date);

    String getAuthor();

    void setAuthor(String author);

    String getPath();

    void setPath(String path);

    String getLocalPath();

    void setLocalPath(String localPath);

    String getName();

    void setName(String name);

    String getFileType();

    void setFileType(String fileType);

    String getChangeType();

    void setChangeType(String changeType);

    Source getSource();

    void setSource(Source source);

    String getTitle();

    void setTitle(String title);

    /**
     * Boxed Integer, so null is possible; unboxing it then throws.
     */
    Integer getNumPages();

    void setNumPages(Integer numPages);

    String getVersionType();

    void setVersionType(String versionType);
}
