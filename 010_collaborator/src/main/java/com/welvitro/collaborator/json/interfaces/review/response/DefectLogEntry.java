package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.conversation.DefectSummary;
import com.welvitro.collaborator.json.interfaces.review.conversation.Locator;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface DefectLogEntry {

    DefectSummary getDefectSummary();

    void setDefectSummary(DefectSummary defectSummary);

    Locator getLocator();

    void setLocator(Locator locator);

    /**
     * Kept apart from originalFileVersionId below; the two may differ.
     */
    Integer getFileVersionId();

    void setFileVersionId(Integer fileVersionId);

    Integer getOriginalFileVersionId();

    void setOriginalFileVersionId(Integer originalFileVersionId);

    String getFilePath();

    void setFilePath(String filePath);
}
