/*
 * Describes one file in a review summary's changelist: its path, local copy, change type and
 * source, line counts, rework count, progress and the conversations on it. It also has an access
 * permission string and listener registration.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public interface IReviewSummaryFile {
    IReviewSummaryChangelist getChangelist();

    Integer getProgress();

    int getLatestVersionId();

    boolean isHidden();

    String getPath();

    File getLocalFile();

    ChangeType getChangeType();

    FileSource getFileSource();

    String getAnnotation();

    /**
     * The line counts are boxed Integer and can be null.
     */
    Integer getLinesAdded();

    Integer getLinesModified();

    Integer getLinesDeleted();

    String getStatusText();

    int getNumReworks();

    ArrayList<? extends IConversationSummary> getConversations();

    String whyIsNotAllowedToAccessContent();

    Map<String, VersionState> getUserVersionStates();

    void addFileListener(IReviewSummaryFileListener listener);

    void removeFileListener(IReviewSummaryFileListener listener);
}
