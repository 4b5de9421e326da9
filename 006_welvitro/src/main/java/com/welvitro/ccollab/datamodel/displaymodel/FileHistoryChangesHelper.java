/*
 * Builds the list of diff choices that a diff viewer offers for one file in a review. The header
 * columns come from the user's caption-item bits, and each row is either a display-mode row or a
 * row for a commit that touched the file. After initialize stores the review, version, user and
 * current display mode, generateFileChangesInformation fills the columns first, because mode rows
 * are padded to the column count. It then walks DiffViewerDisplayMode values in declaration order,
 * and each add method picks a latest and a base version id from the review's canonical logical
 * file history. The row for the current display mode becomes the default. changelistToVersion is
 * shared state: getFileChangelistsByVersion fills it and addCommitsItem reads it.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.impl.DMFileChangeData;
import com.welvitro.ccollab.datamodel.client.impl.DMFileChangeInformation;
import com.welvitro.ccollab.html.diffviewer.DiffViewerCaptionItem;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Call initialize, and check that it returns true, before generateFileChangesInformation; the add
 * methods dereference review, version and user without null checks.
 */
public class FileHistoryChangesHelper {

    @SuppressWarnings("SpellCheckingInspection")
    private static final String DEFAULT_PROVIDER_NAME = "Commit";

    //Column Header Names
    static final String SCM_COLUMN_HEADER_NAME = "SCM";
    /**
     * fillinColumns adds these headers in the same order that
     * generateCommitNameInformation(Changelist) adds its values, so each cell of a commit row
     * lines up under its header.
     */
    static final String COMMIT_ID_COLUMN_HEADER_NAME = "Commit ID";
    static final String DATE_TIME_COLUMN_HEADER_NAME = "Date/Time";
    static final String COMMIT_MESSAGE_COLUMN_HEADER_NAME = "Commit Message";

    Review review;
    Version version;
    User user;
    /**
     * Display mode whose row is marked as the default; initialize accepts null here, and then no
     * mode row matches.
     */
    DiffViewerDisplayMode curDiffViewerDisplayMode;
    /**
     * Filled only for files whose changelist is non-SCM, where versions are found through this map
     * rather than by file path; it is cleared on each rebuild.
     */
    Map<Changelist, Version> changelistToVersion = new HashMap<>();

    public FileHistoryChangesHelper() {
    }

    /**
     * Returns false and leaves every field unchanged if review, version or user is null.
     */
    public boolean initialize(final Review review, final Version version, final User user, final DiffViewerDisplayMode displayMode) {
        if (review == null || version == null || user == null) {
            return false;
        }

        this.review = review;
        this.version = version;
        this.user = user;
          curDiffViewerDisplayMode = displayMode;
        return true;
    }

    /**
     * Collapses every change type except ADDED and DELETED to MODIFIED, so UPLOADED, for example,
     * shows as MODIFIED; a null version yields UNKNOWN.
     */
    private ChangeType getChangeType(Version version) {
        if (version == null) {
            return ChangeType.UNKNOWN;
        }

        ChangeType changeType = version.getChangeType();
        if (changeType != ChangeType.ADDED && changeType != ChangeType.DELETED) {
            changeType = ChangeType.MODIFIED;
        }

        return changeType;
    }

    /**
     * Builds a mode row: the mode name in the first cell, then blank cells up to columnsCount,
     * e.g. 4 columns gives [name, "", "", ""]; with 0 columns the row still holds the name.
     */
    private List<String> generateCommitNameInformation(String itemName, int columnsCount) {
        List<String> result = new ArrayList<>();

        result.add(itemName);

        for (int index = 0; index < columnsCount - 1; ++index) {
            result.add("");
        }

        return result;
    }
    /**
     * Builds one commit row, adding a cell only for each caption item whose bit is set in the
     * user's content mask, so the cells match the headers from fillinColumns.
     */
    private List<String> generateCommitNameInformation(Changelist changelist) {
        List<String> values = new ArrayList<>();

        final int itemContent = user.getDiffViewerCaptionItemContent();
        final Scm scm = changelist.getScm();
        String scmProviderName = "";

        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.PROVIDER)) {
            // scmProviderName stays empty when the PROVIDER bit is off, so the git shortening
            // below only happens when the provider column is shown.
            scmProviderName = scm != null ? scm.getProvider() : DEFAULT_PROVIDER_NAME;
            values.add(Strings.nullToEmpty(scmProviderName));
        }
        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.ITEM_ID)) {
            String scmItemId = changelist.getScmIdentifier();
            // A git id longer than seven characters is cut to its first seven, e.g. a 40-character
            // hash becomes 7 characters; shorter ids are kept whole.
            if (Strings.containsData(scmItemId) && "git".equals(scmProviderName)) {
                final int GIT_SHORT_SHA_LENGTH = 7;
                if (scmItemId.length() > GIT_SHORT_SHA_LENGTH) {
                    scmItemId = scmItemId.substring(0, GIT_SHORT_SHA_LENGTH);
                }
            }
            values.add(Strings.nullToEmpty(scmItemId));
        }
        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.CREATION_TIME)) {
            String changelistDate = user.getFormattedDateTime(changelist.getDate());
            values.add(Strings.nullToEmpty(changelistDate));
        }
        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.DESCRIPTION)) {
            String changelistDescription = changelist.getComment();
            // Line separators are removed so the commit message fits in a single cell.
            changelistDescription = Strings.removeLineSeparators(changelistDescription);
            values.add(Strings.nullToEmpty(changelistDescription));
        }

        return values;
    }

    /**
     * Base id for a one-version diff: the previous version's id when it exists and its changelist
     * is valid; otherwise the version's own id, so the first changelist is compared with itself. A
     * null version gives INCORRECT_FILE_VERSION.
     */
    private int getPreviousVersionId(Version version) {
        if (version == null) {
            return DMFileChangeData.INCORRECT_FILE_VERSION;
        }

        Version previousVersion = version.getPreviousVersion();
        if (previousVersion != null && previousVersion.getChangelist().isValid()) {
            return previousVersion.getId();
        }

        //First changelist
        return version.getId();
    }

    private List<LogicalVersion> getReviewLogicalVersions(Review review, Version version) {
        LogicalFileHistory history = review.getCanonicalLogicalFileHistory(version);
        LogicalVersion currentLogicalVersion = history.getCurrent();
        Iterable<LogicalVersion> logicalVersionIterable = history.reverseOrder(currentLogicalVersion);
        return Lists.newArrayList(logicalVersionIterable);
    }

    /**
     * Linear search of the review's changelists by id; returns null when the id matches none,
     * which isMergeVersion uses as its cue to step back one version.
     */
    private Changelist findChangelist(int changelistId) {
        List<Changelist> changelists = review.getChangelists();
        for (final Changelist changelist : changelists) {
            if (changelist.getId() == changelistId) {
                return changelist;
            }
        }
        return null;
    }

    /**
     * Recomputes the accepted set from the version's canonical history on every call.
     */
    private boolean isVersionAccepted(Version version) {
        LogicalFileHistory logicalFileHistory = review.getCanonicalLogicalFileHistory(version);
        Set<Version> acceptedVersions = logicalFileHistory.acceptedVersions(review, user);
        return acceptedVersions.contains(version);
    }

    /**
     * Adds one row. With useUpstreamAsBase and upstream versions present, it compares the upstream
     * current version against its direct predecessor; otherwise it compares the current valid
     * version against the initial one. Always returns true.
     */
    private boolean addAllChangesItem(DiffViewerDisplayMode diffViewerDisplayMode, DMFileChangeInformation fileChangeInformation, boolean useUpstreamAsBase) {
        final LogicalFileHistory logicalFileHistory = review.getCanonicalLogicalFileHistory(version);

        Version latestVersion;
        Version baseVersion;
        if (useUpstreamAsBase && !logicalFileHistory.getUpstreamLogicalVersions().isEmpty()) {
            latestVersion = logicalFileHistory.getUpstreamCurrent().getRealVersion();
            baseVersion = latestVersion.getPreviousVersion();
        }
        else {
            // Compare the latest valid version against the initial version
            latestVersion = logicalFileHistory.getCurrentValid().getRealVersion();
            baseVersion = logicalFileHistory.getInitial(false).getRealVersion();
        }

        boolean isLocal = latestVersion.isLocalVersion();
        boolean isAccepted = isVersionAccepted(latestVersion);

        int latestVersionId = latestVersion.getId();
        // In the upstream case the base can be null when the upstream current version has no
        // predecessor; -1 then stands in as the id.
        int baseVersionId = baseVersion == null? -1 : baseVersion.getId();

        ChangeType changeType = ChangeType.MODIFIED;
        // && binds tighter than ||: a non-uploaded file counts as added when a ClearCase latest
        // equals its base, or when a non-ClearCase history has NULL_BASE_VERSION as base. The base
        // id is then set to the latest id.
        if (latestVersion.getChangeType() != ChangeType.UPLOADED) {
            boolean isClearCase = latestVersion.isClearCase();
            if (isClearCase && latestVersion.equals(baseVersion) || !isClearCase && logicalFileHistory.getBase() == LogicalVersion.NULL_BASE_VERSION) {
                changeType = ChangeType.ADDED;
                baseVersionId = latestVersionId;
            }
        }

        // DELETED overrides the earlier choice, and the latest id takes the base id, e.g. base 10
        // and latest 15 give the pair (10, 10).
        if (latestVersion.getChangeType() == ChangeType.DELETED) {
            changeType = ChangeType.DELETED;
            latestVersionId = baseVersionId;
        }

        List<String> columnValues = generateCommitNameInformation(diffViewerDisplayMode.getName(), fileChangeInformation.getColumns().size());
        fileChangeInformation.addItem(columnValues, latestVersionId, baseVersionId, changeType, isLocal, isAccepted, diffViewerDisplayMode);

        return true;
    }

    /**
     * Walks backward from the current valid logical version and returns the first real version in
     * the accepted set, or null when none is accepted.
     */
    private Version findLatestAcceptedVersion(LogicalFileHistory logicalFileHistory, Set<Version> acceptedVersions) {
        LogicalVersion logicalVersion = logicalFileHistory.getCurrentValid();
        Iterable<LogicalVersion> reverseOrderIterator = logicalFileHistory.reverseOrder(logicalVersion);

        for (final LogicalVersion version : reverseOrderIterator) {
            Version realVersion = version.getRealVersion();

            if (acceptedVersions.contains(realVersion)) {
                return realVersion;
            }
        }

        return null;
    }

    /**
     * Compares the current valid version against the newest accepted one, e.g. versions 3, 5 and 8
     * with only 5 accepted give (8, 5). When nothing is accepted, the row falls back to the
     * addAllChangesItem comparison but keeps the LATEST_ACCEPTED label.
     */
    private boolean addLatestAcceptedItem(DMFileChangeInformation fileChangeInformation) {
        LogicalFileHistory logicalFileHistory = review.getCanonicalLogicalFileHistory(version);
        Set<Version> acceptedVersions = logicalFileHistory.acceptedVersions(review, user);
        if (acceptedVersions.isEmpty()) {
            return addAllChangesItem(DiffViewerDisplayMode.LATEST_ACCEPTED, fileChangeInformation, false);
        }

        Version acceptedVersion = findLatestAcceptedVersion(logicalFileHistory, acceptedVersions);
        if (acceptedVersion == null) {
            return addAllChangesItem(DiffViewerDisplayMode.LATEST_ACCEPTED, fileChangeInformation, false);
        }

        LogicalVersion latestVersion = logicalFileHistory.getCurrentValid();
        Version currentVersion = latestVersion.getRealVersion();

        int currentVersionId = currentVersion.getId();
        int baseVersionId = acceptedVersion.getId();

        boolean isLocal = currentVersion.isLocalVersion();
        boolean isAccepted = isVersionAccepted(currentVersion);

        List<String> columnValues = generateCommitNameInformation(DiffViewerDisplayMode.LATEST_ACCEPTED.getName(), fileChangeInformation.getColumns().size());
        fileChangeInformation.addItem(columnValues, currentVersionId, baseVersionId, ChangeType.MODIFIED, isLocal, isAccepted, DiffViewerDisplayMode.LATEST_ACCEPTED);

        return true;
    }

    /**
     * Walks the review's changelists in reversed order and, for the first merge changelist that
     * has a version of this file, returns that version's predecessor, i.e. the file as it stood
     * before the merge; returns null if none is found.
     */
    private Version getPRMergeVersion() {
        Engine engine = review.getEngine();
        List<Changelist> changelists = review.getChangelists();
        Collections.reverse(changelists);

        for (final Changelist changelist : changelists) {
            if (changelist.isMerge()) {
                List<Version> mergeVersions = engine.versionsFind(1, changelist, version.getFilePath(), null);

                if (!mergeVersions.isEmpty()) {
                    return mergeVersions.get(0).getPreviousVersion();
                }
            }
        }
        return null;
    }

    /**
     * Recursive: if the version's changelist is one of the review's, its isMerge flag is the
     * answer; otherwise it steps to the previous version. defaultValue is returned for null or
     * when the chain ends. Each step adds one stack frame.
     */
    private boolean isMergeVersion(Version version, boolean defaultValue) {
        if (version == null) {
            return defaultValue;
        }

        int changelistId = version.getChangelistId();
        Changelist changelist = findChangelist(changelistId);
        if (changelist != null) {
            return changelist.isMerge();
        }

        Version previousVersion = version.getPreviousVersion();
        if (previousVersion == null) {
            return defaultValue;
        }

        return isMergeVersion(previousVersion, defaultValue);
    }

    /**
     * Adds the row for current-branch-only changes. A file whose initial version was ADDED, or
     * whose latest is DELETED, falls back to addAllChangesItem. Otherwise, for pull-request
     * reviews with a pre-merge version, that version becomes the base; without one, the latest
     * side steps back past merge versions.
     */
    private boolean addCurrentBranchChangesItem(DMFileChangeInformation fileChangeInformation, boolean isCreatedByPR) {
        final DiffViewerDisplayMode displayMode = DiffViewerDisplayMode.ONLY_CURRENT_BRANCH_CHANGES;

        LogicalFileHistory logicalFileHistory = review.getCanonicalLogicalFileHistory(version);
        final Version latestVersion = logicalFileHistory.getCurrentValid().getRealVersion();
        final Version baseVersion = logicalFileHistory.getInitial(false).getRealVersion();

        int baseVersionId = baseVersion.getId();
        ChangeType latestVersionType = latestVersion.getChangeType();
        ChangeType baseChangeType = baseVersion.getChangeType();

        if (baseChangeType.equals(ChangeType.ADDED) || latestVersionType.equals(ChangeType.DELETED)) {
            return addAllChangesItem(displayMode, fileChangeInformation, false);
        }

        Version currentVersion = latestVersion;
        int baseLatestVersionId = currentVersion.getId();
        int finalLatestVersionId = baseLatestVersionId;

        // isLocal and isAccepted are taken from the original latest version, before the loop below
        // moves currentVersion.
        boolean isLocal = currentVersion.isLocalVersion();
        boolean isAccepted = isVersionAccepted(currentVersion);

        Version prVersion = null;
        if (isCreatedByPR) {
            prVersion = getPRMergeVersion();
        }

        if (prVersion == null) {
            // Example: latest 12 is in a merge changelist and its predecessor 9 is not, so the row
            // compares 9 against the initial base. If the chain runs out while still on merge
            // versions, both ids reset to the original latest, which gives an empty diff.
            while (isMergeVersion(currentVersion, false)) {
                Version prevVersion = currentVersion.getPreviousVersion();

                if (prevVersion == null) {
                    finalLatestVersionId = baseLatestVersionId;
                    baseVersionId = baseLatestVersionId;
                    break;
                }
                currentVersion = prevVersion;
                finalLatestVersionId = currentVersion.getId();
            }
        }
        else {
            baseVersionId = prVersion.getId();
        }

        ChangeType changeType = ChangeType.MODIFIED;

        // In pull-request reviews, if any valid logical version has a real change type of ADDED,
        // the row becomes ADDED and its base equals its latest, so the whole file shows as new.
        if (isCreatedByPR && logicalFileHistory.getLogicalVersionsValid().stream()
                .filter(Objects::nonNull)
                .filter(v -> v.getRealVersion() != null)
                .anyMatch(v -> ChangeType.ADDED.equals(v.getRealChangeType()))) {
            changeType = ChangeType.ADDED;
            baseVersionId = finalLatestVersionId;
        }

        List<String> columnValues = generateCommitNameInformation(displayMode.getName(), fileChangeInformation.getColumns().size());
        fileChangeInformation.addItem(columnValues, finalLatestVersionId, baseVersionId, changeType, isLocal, isAccepted, displayMode);

        return true;
    }

    /**
     * Compares the current valid version against its predecessor. The exception is a pull-request
     * review whose latest version is in a merge changelist, when the file has more than one
     * changelist: the base is then the file's version in the second entry of the reversed
     * changelist list.
     */
    private void addMostRecentChangesItem(DMFileChangeInformation fileChangeInfo, boolean isCreatedByPR) {
        LogicalFileHistory history = review.getCanonicalLogicalFileHistory(version);
        String file = history.getFilePath();
        Version latestVersion = history.getCurrentValid().getRealVersion();

        boolean isLocal = latestVersion.isLocalVersion();
        boolean isAccepted = isVersionAccepted(latestVersion);
        ChangeType changeType = getChangeType(latestVersion);

        int previousVersionId;

        List<Changelist> fileChangelists = history.getChangelist().getChangelistsForFile(file);
        if (isCreatedByPR && latestVersion.getChangelist().isMerge() && fileChangelists.size() > 1) {
            // A copy is reversed, so the list returned by the history keeps its order; e.g. [A, B,
            // C] becomes [C, B, A], and index 1 picks B.
            List<Changelist> changelists = new ArrayList<>(fileChangelists);
            Collections.reverse(changelists);
            previousVersionId = changelists.get(1).getVersionByFilePath(file).getId();
        }
        else {
            previousVersionId = getPreviousVersionId(latestVersion);
        }

        List<String> columnValues = generateCommitNameInformation(DiffViewerDisplayMode.MOST_RECENT.getName(),
                fileChangeInfo.getColumns().size());
        fileChangeInfo.addItem(columnValues, latestVersion.getId(), previousVersionId, changeType,
                isLocal, isAccepted, DiffViewerDisplayMode.MOST_RECENT);
    }

    /**
     * Adds one row per common changelist of the file, in the order of the reversed changelist
     * list. Each row's base is normally the version's predecessor, adjusted using the next
     * changelist in that list. The row whose version is the opened one becomes the default when
     * the current mode is COMMITS.
     */
    private void addCommitsItem(DMFileChangeInformation fileChangeInformation, boolean isCreatedByPR) {
        LogicalFileHistory history = review.getCanonicalLogicalFileHistory(version);
        boolean isNoneScm = version.getChangelist().isNoneScm();
        String file = history.getFilePath();
        LogicalChangelist logicalChangelist = history.getChangelist();

        // For a non-SCM file, the changelists come from the previous-version chain, and that call
        // also refills changelistToVersion, which the lookups below depend on.
        List<Changelist> fileChangelists = isNoneScm ? getFileChangelistsByVersion(history.getCurrentValid().getRealVersion()) :
                new ArrayList<>(logicalChangelist.getChangelistsForFile(file));

        Set<Integer> reviewChangelistIds = logicalChangelist.getChangelistIds();

        Collections.reverse(fileChangelists);

        for (int changelistIndex = 0; changelistIndex < fileChangelists.size(); ++changelistIndex) {

            Changelist changelist = fileChangelists.get(changelistIndex);
            // Changelists that are not common get no row, but they can still serve as the
            // next-entry neighbour of the changelist before them.
            if (changelist.isCommonChangelist()) {

                Version changelistVersion = isNoneScm ? changelistToVersion.get(changelist) : changelist.getVersionByFilePath(file);
                int versionId = changelistVersion.getId();
                boolean isLocal = changelistVersion.isLocalVersion();
                boolean isAccepted = isVersionAccepted(changelistVersion);

                List<String> columnValues = generateCommitNameInformation(changelist);

                int prevVersionId = getPreviousVersionId(changelistVersion);
                int nextIndex = changelistIndex + 1;

                if (nextIndex < fileChangelists.size()) {

                    final Version olderChangelistVersion = isNoneScm ? changelistToVersion.get(fileChangelists.get(nextIndex)) : fileChangelists.get(nextIndex).getVersionByFilePath(file);

                    // For a merge commit in a pull-request review, the base jumps to the next
                    // listed changelist's version of the file, so the diff spans the merge.
                    if (isCreatedByPR && changelist.isMerge()) {
                        prevVersionId = olderChangelistVersion.getId();
                    }
                    else {

                        // If the predecessor belongs to a changelist outside this logical
                        // changelist but has the same content MD5 as the next listed version, the
                        // base switches to that listed version; the content is identical, but the
                        // id now belongs to a listed commit.
                        Version version = review.getVersion(prevVersionId);
                        if (Objects.nonNull(version) && !reviewChangelistIds.contains(version.getChangelistId()) && version.getContentMD5().equals(olderChangelistVersion.getContentMD5())) {
                            prevVersionId = olderChangelistVersion.getId();
                        }
                    }
                }
                ChangeType changeType = getChangeType(changelistVersion);

                fileChangeInformation.addItem(columnValues, versionId, prevVersionId, changeType, isLocal, isAccepted,
                        DiffViewerDisplayMode.COMMITS);

                if (curDiffViewerDisplayMode == DiffViewerDisplayMode.COMMITS && version.getId() == versionId) {
                    int lastItemPosition = fileChangeInformation.getFileChangeDataList().size() - 1;
                    fileChangeInformation.setDefaultItemIndex(lastItemPosition);
                }
            }
        }
    }

    /**
     * Clears the map first so entries from an earlier call are dropped. It then follows the
     * previous-version chain from currentVersion back to the first version, so the list starts
     * with the newest. A changelist reached twice appears twice in the list, while the map keeps
     * the last version put for it. Null input gives an empty list.
     */
    private List<Changelist> getFileChangelistsByVersion(Version currentVersion) {
        changelistToVersion.clear();
        List<Changelist> fileChangelists = new ArrayList<>();
        if (currentVersion != null) {
            do {
                changelistToVersion.put(currentVersion.getChangelist(), currentVersion);
                fileChangelists.add(currentVersion.getChangelist());
                currentVersion = currentVersion.getPreviousVersion();
            } while (currentVersion != null);
        }

        return fileChangelists;
    }

    /**
     * Must run before any rows are added, since mode rows are padded to the size of the columns
     * set here.
     */
    private void fillinColumns(DMFileChangeInformation fileChangeInformation) {
        final int itemContent = user.getDiffViewerCaptionItemContent();

        List<String> columns = new ArrayList<>();

        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.PROVIDER)) {
            columns.add(SCM_COLUMN_HEADER_NAME);
        }
        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.ITEM_ID)) {
            columns.add(COMMIT_ID_COLUMN_HEADER_NAME);
        }
        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.CREATION_TIME)) {
            columns.add(DATE_TIME_COLUMN_HEADER_NAME);
        }
        if (DiffViewerCaptionItem.bitsContainItem(itemContent, DiffViewerCaptionItem.DESCRIPTION)) {
            columns.add(COMMIT_MESSAGE_COLUMN_HEADER_NAME);
        }

        fileChangeInformation.setColumns(columns);
    }

    /**
     * Rows appear in the enum's declaration order; each switch branch adds one row, except
     * COMMITS, which can add several.
     */
    private void fillinChangesModeItems(DMFileChangeInformation fileChangeInformation, boolean isCreatedByPR) {
        for (final DiffViewerDisplayMode mode : DiffViewerDisplayMode.values()) {
            switch (mode) {
                case ALL:
                    addAllChangesItem(mode, fileChangeInformation, true);
                    break;
                case FIRST_UPLOADED_LAST_UPLOADED:
                    addAllChangesItem(mode, fileChangeInformation, false);
                    break;
                case LATEST_ACCEPTED:
                    addLatestAcceptedItem(fileChangeInformation);
                    break;
                case ONLY_CURRENT_BRANCH_CHANGES:
                    addCurrentBranchChangesItem(fileChangeInformation, isCreatedByPR);
                    break;
                case MOST_RECENT:
                    addMostRecentChangesItem(fileChangeInformation, isCreatedByPR);
                    break;
                case COMMITS:
                    addCommitsItem(fileChangeInformation, isCreatedByPR);
                    break;
            }

            // The last row index is the mode's own row because that mode has just added exactly
            // one row; COMMITS is skipped here because addCommitsItem picks its own default.
            if (mode == curDiffViewerDisplayMode && mode != DiffViewerDisplayMode.COMMITS) {
                int currentPosition = fileChangeInformation.getItemsCount() - 1;
                fileChangeInformation.setDefaultItemIndex(currentPosition);
            }
        }
    }

    public DMFileChangeInformation generateFileChangesInformation() {
        DMFileChangeInformation fileChangeInformation = new DMFileChangeInformation();

        fillinColumns(fileChangeInformation);
        fillinChangesModeItems(fileChangeInformation, review.isCreatedByPR());

        // When no default row resolves, the last row added becomes the default.
        if (fileChangeInformation.getDefaultChangedData() == null) {
            fileChangeInformation.setDefaultItemIndex(fileChangeInformation.getItemsCount() - 1);
        }
        
        return fileChangeInformation;
    }

}
