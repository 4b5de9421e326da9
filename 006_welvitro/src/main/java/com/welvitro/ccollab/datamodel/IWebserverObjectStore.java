package com.welvitro.ccollab.datamodel;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

/** Object store for content which was passed directly via webserver
 *  (as opposed to large object store).
 */
public interface IWebserverObjectStore {

    /**
     * Paths are relative to the store's own root.
     */
    boolean exists(String relativeFilePath);

    File getFile(String relativeFilePath);

    /**
     * Removes everything stored under the given model version.
     */
    void deleteModelVersionDir(Version modelVersion) throws IOException;

    void deleteReviewContent(Integer reviewId) throws IOException;

    /** Copy review content from one review to another. */
    void copyReviewContent(Integer fromReviewId, Integer toReviewId) throws IOException;

    /**
     * Returns the file path value rewritten for the target review, to go with copyReviewContent.
     */
    String copyReviewFilePath(String value, Integer fromReviewId, Integer toReviewId);

    void addToZip(ZipOutputStream zipOut, String filePath, String relativePathInZip);
}
