package com.welvitro.ccollab.datamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of archiving content: the objects moved with their total size, and those that failed.
 */
public class ArchiveResult {
    private final List<String> archived = new ArrayList<String>();
    private final List<String> failed = new ArrayList<String>();
    private long archivedBytes;

    /**
     * Synchronized so several archiving threads can report into one result.
     */
    public synchronized void addSuccess(String md5, long bytes) {
        archived.add(md5);
        // Bytes count only successes, e.g. 100 and 250 give 350.
        archivedBytes += bytes;
    }

    public synchronized void addFailure(String md5) {
        failed.add(md5);
    }

    public synchronized int getFailedFileCount() {
        return failed.size();
    }
}
