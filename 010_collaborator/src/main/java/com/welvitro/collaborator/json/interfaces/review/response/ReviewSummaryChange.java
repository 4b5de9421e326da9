package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.Date;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewSummaryChange {

    Integer getId();

    void setId(Integer id);

    String getAuthor();

    void setAuthor(String author);

    String getHash();

    void setHash(String hash);

    /**
     * Here the date is a java.util.Date, unlike the String date of ReviewSummaryChangelist.
     */
    Date getDate();

    void setDate(Date date);

    String getComment();

    void setComment(String comment);

    String getStatus();

    void setStatus(String status);

    Boolean isVisible();

    void setVisible(Boolean visible);
}
