/*
 * One file within a review summary: latest version id, path and local path, change type, file
 * source, annotation, line counts, status text, rework count, its conversations, a hidden flag,
 * access refusal text and progress.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.conversation.response.ConversationSummary;

import java.util.List;

public interface ReviewSummaryFile {

    public Integer getLatestVersionId();

    public void setLatestVersionId(Integer aLatestVersionId);

    public String getPath();

    public void setPath(String aPath);

    public String getLocalFilePath();

    public void setLocalFilePath(String aLocalFilePath);

    public String getChangeType();

    public void setChangeType(String aChangeType);

    public String getFileSource();

    /**
     * The setter parameter calls the file source a repository path.
     */
    public void setFileSource(String aReposPath);

    public String getAnnotation();

    public void setAnnotation(String aAnnotation);

    /**
     * Added, modified and deleted line counts are separate Integer fields, so any of them may be
     * null.
     */
    public Integer getLinesAdded();

    public void setLinesAdded(Integer aLinesAdded);

    public Integer getLinesModified();

    public void setLinesModified(Integer aLinesModified);

    public Integer getLinesDeleted();

    public void setLinesDeleted(Integer aLinesDeleted);

    public String getStatusText();

    public void setStatusText(String aStatusText);

    public Integer getNumReworks();

    public void setNumReworks(Integer aNumReworks);

    public List<ConversationSummary> getConversationSummarys();

    public void setConversationSummarys(List<ConversationSummary> aConversationSummarys);

    public Boolean isHidden();

    public void setHidden(Boolean aHidden);

    public String getWhyIsNotAllowedToAccessContent();

    public void setWhyIsNotAllowedToAccessContent(String aWhyIsNotAllowedToAccessContent);

    /**
     * Progress is a bare Integer; the interface sets no range for it.
     */
    public Integer getProgress();

    public void setProgress(Integer aProgress);
}
