package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewSummaryChangelist {

    String getScmId();

    void setScmId(String scmId);

    String getName();

    void setName(String name);

    /**
     * Declared as ArrayList, not List, so callers must pass an ArrayList.
     */
    ArrayList<String> getAuthors();

    void setAuthors(ArrayList<String> authors);

    /**
     * The date comes as a String here, not as a Date as in ReviewSummaryChange.
     */
    String getDate();

    void setDate(String date);

    String getDescription();

    void setDescription(String description);

    List<ReviewSummaryChange> getChanges();

    void setChanges(List<ReviewSummaryChange> changes);

    List<ReviewSummaryFile> getReviewSummaryFiles();

    void setReviewSummaryFiles(List<ReviewSummaryFile> reviewSummaryFiles);

    Integer getChanglistId();

    void setChanglistId(Integer changlistId);
}
