package com.welvitro.collaborator.json.interfaces.review.materials;

import java.util.Date;

/**
 * Result of a JSON API command.
 */
public interface CommitInfo {

    String getScmId();

    void setScmId(String scmId);

    /**
     * Primitive boolean, so unlike the boxed fields elsewhere it cannot be null; the Date below is
     * mutable.
     */
    boolean isLocal();

    void setLocal(boolean local);

    Date getDate();

    void setDate(Date date);

    String getAuthor();

    void setAuthor(String author);

    String getComment();

    void setComment(String comment);

    String getHostGuid();

    void setHostGuid(String hostGuid);
}
