package com.welvitro.ccollab.datamodel.displaymodel;

import com.welvitro.ccollab.datamodel.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The uploads of one file in a review, oldest first, up to a given version: counts reworks and
 * tells whether the latest upload reverted the file or followed a rebase. Base versions are the
 * upstream versions the uploads were made against.
 */
class TimelineBuilder {
    private final Integer lastVersionId;
    private final List<String> contents = new ArrayList<String>();
    private final List<Boolean> bases = new ArrayList<Boolean>();
    private boolean reachedLast = false;
    private boolean containsMerge = false;

    /**
     * @param lastVersionId the version the timeline ends with; versions added after it are ignored
     */
    TimelineBuilder(Integer lastVersionId) {
        this.lastVersionId = lastVersionId;
    }

    void add(Version version, boolean isBase) {
        // Once the last version has been added, later versions are dropped. If lastVersionId never
        // matches, every version is kept.
        if (reachedLast)
            return;
        contents.add(version.getContentMD5());
        bases.add(isBase);
        if (Objects.equals(version.getId(), lastVersionId))
            reachedLast = true;
    }

    void setContainsMerge(boolean containsMerge) {
        this.containsMerge = containsMerge;
    }

    boolean containsMerge() {
        return containsMerge;
    }

    /**
     * Uploads whose content differs from the upload before them; a rebase followed by a rework
     * counts once.
     */
    int getTotalReworks() {
        int reworks = 0;
        String previousUpload = null;
        boolean seenUpload = false;
        for (int i = 0; i < contents.size(); i++) {
            // Base entries are skipped, so each upload is compared with the previous upload.
            // Example: A, base, B counts 1 rework; A, base, A counts 0.
            if (bases.get(i))
                continue;
            // The first upload is never a rework, since there is nothing before it to differ from.
            if (seenUpload && !Objects.equals(contents.get(i), previousUpload))
                reworks++;
            previousUpload = contents.get(i);
            seenUpload = true;
        }
        return reworks;
    }

    private int latestUploadIndex() {
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (!bases.get(i))
                return i;
        }
        return -1;
    }

    /** True when the latest upload brought back the content of an earlier, not the previous, entry. */
    boolean latestWasRevert() {
        int latest = latestUploadIndex();
        // At least two entries must come before the latest upload for an earlier, non-adjacent one
        // to exist.
        if (latest < 2)
            return false;
        String content = contents.get(latest);
        // The entry just before may be a base. Matching it counts as no change, not as a revert.
        if (Objects.equals(content, contents.get(latest - 1)))
            return false;
        // Base entries count too, so returning to an older base's content is a revert.
        for (int i = 0; i < latest - 1; i++) {
            if (Objects.equals(content, contents.get(i)))
                return true;
        }
        return false;
    }

    /** True when a new base version came in between the latest upload and the upload before it. */
    boolean latestWasRebase() {
        int latest = latestUploadIndex();
        // The entry just before the latest upload must be a base.
        if (latest < 1 || !bases.get(latest - 1))
            return false;
        // An earlier upload must exist as well. A base followed by the first upload is not a
        // rebase.
        for (int i = latest - 2; i >= 0; i--) {
            if (!bases.get(i))
                return true;
        }
        return false;
    }
}
