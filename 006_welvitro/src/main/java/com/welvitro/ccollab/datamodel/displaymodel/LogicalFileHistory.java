package com.welvitro.ccollab.datamodel.displaymodel;

import com.google.common.collect.Sets;
import com.welvitro.annotations.NotThreadSafe;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.FileMetrics;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.collections.IterableIterator;
import com.welvitro.linecount.ITextLinesCounter;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.PathUtils;
import com.welvitro.util.Strings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Represents a file over a series of revisions.
 */
@NotThreadSafe
public class LogicalFileHistory {
    /**
     * Returned only as a clone, so callers may change the array without altering the shared
     * constant.
     */
    private static final int[] EMPTY_METRICS = new int[]{0, 0, 0};
    private static final int MAX_PATH_LENGTH_FOR_TITLE = 50;
    /**
     * Marker for the latest upload in title methods; real upload counters start at 1.
     */
    private static final int CURRENT_UPLOAD = -1;
    /**
     * Matches exactly 32 lowercase hex characters; such SCM versions are hidden from titles.
     */
    private static final Pattern PATTERN_OLD_GENERATED_GUID = Pattern.compile("[0-9a-f]{32}");

    private final LogicalChangelist changelist;
    /**
     * Most recent version first; the last entry is the base and may be NULL_BASE_VERSION.
     */
    private final ArrayList<LogicalVersion> logicalVersions = new ArrayList<LogicalVersion>();
    private final HashSet<LogicalVersion> reviewedVersions = new HashSet<LogicalVersion>(); //These versions "really count"
    private boolean reverted;
    private List<LogicalVersion> upstreamLogicalVersions = new ArrayList<LogicalVersion>();

    /**
     * Constructs a new file history for the specified logical changelist.
     *
     * @param changelist The changelist the file history begins under.
     */
    private LogicalFileHistory(LogicalChangelist changelist, boolean reverted) {
        this.changelist = changelist;
        this.reverted = reverted;
    }

    /**
     * Returns a List of LogicalVersion objects that represent all the upstream versions.
     *
     * @return A list of all upstream versions in this logical file history.
     */
    public List<LogicalVersion> getUpstreamLogicalVersions() {
        return upstreamLogicalVersions;
    }

    /**
     * Returns the current logical version--the "latest" version in the history.
     *
     * @return The current logical version for this history.
     */
    public LogicalVersion getCurrent() {
        // Index 0 is the newest entry; throws if the history is empty.
        return logicalVersions.get(0);
    }

    /**
     * Returns the current upstream logical version--the "latest" upstream version in the history.
     *
     * @return The current upstream logical version for this history.
     */
    public LogicalVersion getUpstreamCurrent() {
       if (upstreamLogicalVersions.isEmpty()) {
           return null;
       } else {
           return upstreamLogicalVersions.get(0);
       }
    }
    /**
     * Returns the latest valid logical version in the history.
     *
     * @return The current valid logical version for this history.
     */
    public LogicalVersion getCurrentValid() {
        for (LogicalVersion logicalVersion : logicalVersions) {
            if (logicalVersion.getRealVersion() != null && logicalVersion.getRealVersion().getChangelist().isValid()) {
                return logicalVersion;
            }
        }

        // All versions are invalid
        return null;
    }

    /**
     * Return a List of LogicalVersion objects that represent the valid versions of a file
     * with the most recent version in the beginning of the list.
     *
     * @return a List of LogicalVersion objects with the most recent one first.
     */
    public List<LogicalVersion> getLogicalVersionsValid() {
        List<LogicalVersion> versions = new ArrayList<LogicalVersion>();
        Set<Integer> ids = Sets.newHashSet();

        for (LogicalVersion logicalVersion : logicalVersions) {
            // Versions without a real version are always kept; valid ones are kept only for the
            // first occurrence of each id, so duplicates from the build are dropped.
            if (logicalVersion.getRealVersion() == null
                    || (logicalVersion.getRealVersion().getChangelist().isValid() && ids.add(logicalVersion.getId())))
            {
                versions.add(logicalVersion);
            }
        }

        return versions;
    }

    /**
     * Returns the state of this History, if it contains at least one valid version
     * @return Returns true if this history contains at least one valid version.
     */
    public boolean hasValidVersions() {
        return getCurrentValid() != null;
    }

    /**
     * Returns the state of this History, if it contains at least one invalid version
     * @return Returns true if this history contains at least one invalid version.
     */
    public boolean hasInvalidVersions() {
        for (LogicalVersion logicalVersion : logicalVersions) {
            if (logicalVersion.getRealVersion() != null && !logicalVersion.getRealVersion().getChangelist().isValid())
                return true;
        }
        return false;
    }

    /**
     * Returns the first LogicalVersion added when this file was added to the changelist.
     * If there are invalid versions in the history, the first of those will be returned as
     * the base logical version.
     *
     * @return The base LogicalVersion for this LogicalFileHistory.
     */
    public LogicalVersion getBase() {
        return getBase(true);
    }

    /**
     * Returns the base LogicalVersion of this history.
     *
     * @param includeInvalid If true, versions from invalid changelists are considered as well.
     * @return The base LogicalVersion, or NULL_BASE_VERSION if there is none.
     */
    public LogicalVersion getBase(boolean includeInvalid) {
        if (includeInvalid) {
            // With invalid versions included the base is simply the last entry, which may be
            // NULL_BASE_VERSION.
            return logicalVersions.get(logicalVersions.size() - 1);
        }
        else {
            // Scans from oldest to newest and returns the first usable base.
            for (int i = (logicalVersions.size() - 1); i >= 0; i--) {
                LogicalVersion logicalVersion = logicalVersions.get(i);
                if (logicalVersion.getRealVersion() == null) {
                    // Only if the last logicalVersion in the list (ie., the base version) is null, and the
                    // previous version is valid will we return this as the base version.
                    if (i == logicalVersions.size() - 1) {
                        LogicalVersion prevVersion = logicalVersions.get(i - 1);
                        if (prevVersion.getRealVersion() != null
                                && prevVersion.getRealVersion().getChangelist().isValid())
                        {
                            // Previous existing version belonged to valid changelist, our version can be returned
                            return logicalVersion;
                        }
                    }
                }
                else if (logicalVersion.getRealVersion().getChangelist().isValid()) {

                    // An ADDED version following a version from an invalid changelist is treated
                    // as a filler, so the history reports no real base.
                    boolean isFiller = ChangeType.ADDED.equals(logicalVersion.getRealChangeType()) &&
                        logicalVersion.getPrevious() != null &&
                        !logicalVersion.getPrevious().getRealVersion().getChangelist().isValid();
                    if (isFiller) {
                        return LogicalVersion.NULL_BASE_VERSION;
                    }
                    else {
                        return logicalVersion;
                    }
                }
            }
            return LogicalVersion.NULL_BASE_VERSION;
        }
    }

    /**
     * Returns the first LogicalVersion added when this file was added to the changelist.
     *
     * @return The initial LogicalVersion for this LogicalFileHistory.
     */
    public LogicalVersion getInitial() {
        return getInitial(true);
    }

    public LogicalVersion getInitial(boolean includeInvalid) {

        LogicalVersion initialLogicalVersion = null;

        // Oldest first, skipping entries without a real version; returns null if none qualifies.
        for (int i = (logicalVersions.size() - 1); i >= 0; i--) {

            LogicalVersion logicalVersion = logicalVersions.get(i);

            if (logicalVersion == null) {
                continue;
            }

            Version realVersion = logicalVersion.getRealVersion();

            if (realVersion == null) {
                continue;
            }

            if (!includeInvalid && !realVersion.getChangelist().isValid()) {
                continue;
            }

            initialLogicalVersion = logicalVersion;
            break;
        }
        return initialLogicalVersion;
    }

    /**
     * Returns the previous logical version for a given version in the history.
     *
     * @param version The LogicalVersion whose previous version you want to get.
     *
     * @return The LogicalVersion just before the version provided, or null if the version provided
     * is the base version of this history.
     *
     * @throws IllegalArgumentException if version is null.
     * @throws NoSuchElementException   if the version provided is not a part of this file history.
     */
    public LogicalVersion getPrevious(LogicalVersion version) {

        if (version == null)
            throw new IllegalArgumentException("version may not be null.");

        int index = logicalVersions.indexOf(version);
        if (index == -1)
            throw new NoSuchElementException("The provided version is not in this history.");

        // The next index is the older entry since the list is newest first; the null placeholder
        // is reported as null.
        int next = index + 1;
        if (next == logicalVersions.size())
            return null;

        LogicalVersion result = logicalVersions.get(next);
        if (result == LogicalVersion.NULL_BASE_VERSION)
            return null;
        else
            return result;
    }

    /**
     * Returns the next logical version for a given version in the history.
     *
     * @param version The LogicalVersion whose next version you want to get.
     *
     * @return The LogicalVersion just after the version provided, or null if the version provided
     * is the current version  of this history.
     *
     * @throws IllegalArgumentException if the version is null.
     * @throws NoSuchElementException   if the version provided is not a part of this file history.
     */
    public LogicalVersion getNext(LogicalVersion version) {

        if (version == null)
            throw new IllegalArgumentException("version may not be null.");

        int index = logicalVersions.indexOf(version);
        if (index == -1)
            throw new NoSuchElementException("The provided version is not in this history.");

        // Index 0 is the current version, so it has no next; otherwise the next is the newer entry
        // at index - 1.
        if (index == 0)
            return null;

        return logicalVersions.get(index - 1);
    }

    /**
     * Returns the state of the review acceptance flag for the specified logical version.
     *
     * @param version logical version to check.
     * @return true if the version has been reviewed (accepted or otherwise).
     */
    public boolean isReviewedVersion(LogicalVersion version) {
        return reviewedVersions.contains(version);
    }

    /**
     * Returns the changelist this logical file history is under.
     *
     * @return The changelist in which this LogicalFileHistory begins.
     */
    public LogicalChangelist getChangelist() {
        return changelist;
    }

    /**
     * Returns the path to the file whose history this represents.
     *
     * @return The file path
     */
    public String getFilePath() {
        return getCurrent().getFilePath();
    }

    /**
     * Returns the change type for the specified version in this history.
     * If some versions in this logical history are not a part of this changelist
     * then they will not be considered as part of the history.
     *
     * @param version logical version
     * @return returns appropriate ChangeType
     */
    public ChangeType getChangeType(LogicalVersion version) {
        if (!logicalVersions.contains(version))
            throw new NoSuchElementException("The logical version provided is not a part of this history.");

        ChangeType realChangeType = version.getRealChangeType();
        // Uploaded and reverted histories short-circuit before any base is computed.
        if (realChangeType.equals(ChangeType.UPLOADED)) {
            return ChangeType.UPLOADED;
        }
        else if (this.reverted) {
            return ChangeType.REVERTED;
        }

        // Uses only valid versions so that versions from invalid changelists do not decide the
        // base.
        LogicalVersion base = getBase(false); // first version is base

        // Have to track the removal case:
        if (base == LogicalVersion.NULL_BASE_VERSION) {
            if (realChangeType.equals(ChangeType.DELETED) ||
                realChangeType.equals(ChangeType.REVERTED) ||
                realChangeType.equals(ChangeType.EXCLUDED) ||
                realChangeType.equals(ChangeType.EXCLUDED_DIR)) {
                return ChangeType.REVERTED;
            }
            else if (realChangeType.equals(ChangeType.ADDEDDIRECTORY)) {
                return ChangeType.ADDEDDIRECTORY;
            }
            else {
                return ChangeType.ADDED;
            }
        }

        //If file is first deleted and then added back, this is a reverted change
        if (ChangeType.ADDED.equals(realChangeType)
                && ChangeType.DELETED.equals(base.getRealChangeType())
                && getCurrent() != null && base.getPrevious() != null
                && getCurrent().getContentMD5().equals(base.getPrevious().getContentMD5())) {
            return ChangeType.REVERTED;
        }

        // These change types are reported as they are, without looking at history.
        if (realChangeType.equals(ChangeType.DELETED) ||
            realChangeType.equals(ChangeType.EXCLUDED) ||
            realChangeType.equals(ChangeType.EXCLUDED_DIR) ||
            realChangeType.equals(ChangeType.INCLUDED) ||
            realChangeType.equals(ChangeType.INCLUDED_DIR) ||
            realChangeType.equals(ChangeType.INCLUDED_DIR_ONLY)) {
            return realChangeType;
        }

        // First see if there are any merge/branch events
        for (LogicalVersion lv : reverseOrder(version)) {
            ChangeType lvct = lv.getRealChangeType();
            if (lvct != null && (lvct.equals(ChangeType.BRANCHED) || lvct.equals(ChangeType.INTEGRATED))) {
                return lvct;
            }
        }

        assert !getCurrent().equals(base); // single version refused to happen by previous check

        // Check for single modification
        if (getCurrent().equals(base)) {
            return ChangeType.UNKNOWN;
        }
        LogicalVersion next = getNext(base);
        if (next != null && ChangeType.ADDED.equals(next.getRealChangeType())) {
            return ChangeType.ADDED;
        }

        // For changelists created by a pull request, an ADDED version anywhere in the history
        // makes the file ADDED even if the base was not ADDED.
        Changelist firstChangelist = changelist.getChangelists().get(0);
        if (firstChangelist.isCreatedByPR() && !ChangeType.ADDED.equals(base.getRealChangeType()) &&
            logicalVersions.stream().anyMatch(v -> ChangeType.ADDED.equals(v.getRealChangeType()))) {
            return ChangeType.ADDED;
        }
        //If first MD5 differs then we know options are limited
        if (!getCurrent().getContentMD5().equals(base.getContentMD5())) {
            return ChangeType.MODIFIED;
        }

        // Content equals the base at the end; any differing version in between means the file
        // changed and came back.
        for (LogicalVersion lv : reverseOrder(version)) {
            if (!lv.getContentMD5().equals(base.getContentMD5())) {
                // Oscillation occurred, something actually happened
                return ChangeType.REVERTED;
            }
        }

        // The single gotcha is a new file copied from an old file
        return ChangeType.MODIFIED;
    }

    private Version findPreviousReviewVersion(LogicalVersion version) {
        if (version == null) return null;
        // Bounds the walk by the history size so a cycle in previous links cannot loop forever.
        int maxIterationsCount = logicalVersions.size();
        LogicalVersion currentLogicalVersion = version;
        for (int index = 0; index < maxIterationsCount; ++index) {
            LogicalVersion previousLogicalVersion = getPrevious(currentLogicalVersion);
            if (previousLogicalVersion == null) {
                return null; // previous review version not found.
            }
            if (isReviewedVersion(previousLogicalVersion)) {
                return previousLogicalVersion.getRealVersion();
            }
            currentLogicalVersion = previousLogicalVersion;
        }
        return null; // version list cycle detected.
    }

    /**
     * Chooses the version the current one is diffed against for metrics; null means no comparison
     * and full line counts are used.
     */
    private Version getFileVersionToCompareWith() {
        if (changelist.isConsolidated()) {
            if (getBase().equals(LogicalVersion.NULL_BASE_VERSION)) {
                return null;
            }
            List<Version> versions = getRealVersions();
            Collections.reverse(versions);
            // Looks oldest first for a reviewed version from a valid merge changelist and compares
            // against its previous version.
            for (Version version : versions) {
                if (isReviewedVersion(getLogicalVersion(version)) &&
                        version.getChangelist().isValid() && version.getChangelist().isMerge()) {
                    return version.getPreviousVersion();
                }
            }
            final LogicalVersion base;
            // With invalid versions present the earliest valid version is the base; otherwise the
            // overall base is used.
            if (hasInvalidVersions()) {
                base = getInitial(false);
            } else {
                base = getBase();
            }
            return (base == LogicalVersion.NULL_BASE_VERSION) ? null : base.getRealVersion();
        } else if (changelist.isMergeChangelist()) {
            Version previous = findPreviousReviewVersion(getCurrentValid());
            if (previous != null) {
                return previous;
            }
        }
        // Throws if no valid version exists, since getCurrentValid returns null then.
        return getCurrentValid().getRealVersion().getPreviousVersion();
    }

    /**
     * Returns added, modified and removed line counts; files without metric support and documents
     * give zeros.
     */
    public int[] getMetrics() {
        Version currentVersion = getCurrentValid().getRealVersion();
        if (!currentVersion.isSupportMetrics() || currentVersion.isDocument()) {
            return EMPTY_METRICS.clone();
        }
        Version compareVersion = getFileVersionToCompareWith();
        if (compareVersion != null) {
            if (!currentVersion.isContentAvailable() || !compareVersion.isContentAvailable()) {
                return EMPTY_METRICS.clone();
            }
            ITextLinesCounter textLinesCounter = compareVersion.getEngine().getTextLinesCounter();
            ITextLinesCounter.Counts counts = textLinesCounter.count(
                    compareVersion.asContentSource(), currentVersion.asContentSource());
            if (changelist.isConsolidated()) {
                // In consolidated changelists the computed counts are also checked against the
                // stored metrics of the current version.
                currentVersion.verifyExistingMetrics(counts.linesAdded,
                        counts.linesModified, counts.linesRemoved, counts.linesDelta, counts.lines);
            }
            return new int[]{counts.linesAdded, counts.linesModified, counts.linesRemoved};
        } else {
            // Without a comparison version the whole file counts as added: for a 120-line file the
            // result is {120, 0, 0}.
            if (currentVersion.getMetrics() == null) {
                currentVersion.getMetrics(true);
                // getBase never returns null here, but the base may be NULL_BASE_VERSION.
                if (getBase() != null) {
                    currentVersion.updateMetrics(getBase().getRealVersion());
                }
            }
            FileMetrics metrics = currentVersion.getMetrics();
            int lines = (metrics == null) ? 0 : metrics.getLines();
            return new int[]{lines, 0, 0};
        }
    }

    /**
     * Adds all the versions in the list provided to this history. The order provided MUST
     * account for previous-version relationships. The most-recent version should be first.
     *
     * @param versions A list of versions to be used to build a logical file history.
     */
    private void addVersionsAsLogicalVersions(Collection<Version> versions, Set<Version> reviewedVersions, List<Version> upstreamVersions) {

        for (Version version : versions) {
            LogicalVersion lv = LogicalVersion.fromVersion(this, version);
            logicalVersions.add(lv);
            if (reviewedVersions.contains(version))
                this.reviewedVersions.add(lv);
        }

        for (Version version : upstreamVersions) {
            LogicalVersion lv = LogicalVersion.fromVersion(this, version);
            upstreamLogicalVersions.add(lv);
        }

    }

    /**
     * Constructs a new file history for the specific changelist
     * from the provided list of versions. For each version in the list,
     * it will also load its previous version, if any.
     *
     * @param changelist The changelist that this LogicalFileHistory is to be built under.
     * @param versions   A list of versions with the MOST RECENT ones first.
     * @param reverted   If the changelist is reverted
     * @return a new LogicalFileHistory
     */
    static LogicalFileHistory fromVersionList(LogicalChangelist changelist, List<Version> versions, boolean reverted) {
        LogicalFileHistory result = new LogicalFileHistory(changelist, reverted);

        List<Version> upstreamVersions = new ArrayList<Version>();
        // Upstream versions are moved out of the main list here, so only the remaining versions
        // are marked reviewed and used to build the main history.
        for(Iterator<Version> iter = versions.iterator(); iter.hasNext(); ) {
            Version version = iter.next();
            if(version.getChangelist().isUpstream()) {
                // Upstream versions without a previous version are dropped entirely rather than
                // kept as upstream entries.
                if(version.getPreviousVersion() != null) {
                    upstreamVersions.add(version);
                }
                iter.remove();
            }
        }

        /* Something that is appearing "reviewed" to this logical file history is the reviewed version itself, as well
         * as its previous. So, if the previous version is in our changelist, regardless of whether or not it is
         * ultimate accepted, it will also appear reviewed.
		 */
        List<Version> versionsWithPrevious = new ArrayList<Version>();
        List<Version> upstreamVersionsWithPrevious = new ArrayList<Version>();

        // Every non-upstream version in the input counts as reviewed; previous versions added
        // below are not in this set.
        HashSet<Version> reviewedVersions = new HashSet<Version>(versions);
        Map<Integer, Version> previousVersionMap = Version.getPreviousVersions(versions);
        Scm scm = changelist.getScm();
        // For the "none" SCM, versions and their previous versions are added only once; other SCMs
        // keep duplicates so each version is followed by its previous one.
        boolean noneScm = (scm == null || NoneSystem.INSTANCE == scm.getScmSystem());
        // A null base placeholder is appended when the most recent version's previous version was
        // not loaded, or when no versions remain after removing upstream ones.
        boolean needNullBaseVersion = versions.isEmpty()
                || previousVersionMap.get(versions.get(0).getPreviousVersionId()) == null;

        // Walks oldest to newest, adding each version and then its previous one, so the resulting
        // list is in the opposite order of the input.
        for (int i = versions.size() - 1; i >= 0; --i) {
            Version version = versions.get(i);
            if (!noneScm || !versionsWithPrevious.contains(version)) {
                versionsWithPrevious.add(version);
            }
            Version previous = previousVersionMap.get(version.getPreviousVersionId());
            if (previous != null && (!noneScm || !versionsWithPrevious.contains(previous))) {
                versionsWithPrevious.add(previous);
            }
        }

        /*
         * Sort upstream versions and reverse (we were walking backwards). When we encounter "broken" branches, we
         * want to know if some changelist above our upstream has cherry picked it. If it is cherry picked, there
         * are two versions with the same previous. If we have two different branches with identical versions, we
         * cannot really tell which one is accepted.
         */

        Collections.sort(upstreamVersions, Version.getComparatorById());
        for (int i = upstreamVersions.size() - 1; i >= 0; --i) {
            Version version = upstreamVersions.get(i);
            upstreamVersionsWithPrevious.add(version);
            Version previous = previousVersionMap.get(version.getPreviousVersionId());

            if(previous != null) {
                upstreamVersionsWithPrevious.add(previous);
            }
        }

        result.addVersionsAsLogicalVersions(versionsWithPrevious, reviewedVersions, upstreamVersionsWithPrevious);
        // The placeholder goes last, so it always sits in the base position and getBase(true)
        // returns it.
        if (needNullBaseVersion) {
            result.logicalVersions.add(LogicalVersion.NULL_BASE_VERSION);
        }

        return result;
    }

    /**
     * Returns the LogicalVersion corresponding to the specified real version.
     *
     * @param version real version.
     * @return corresponding LogicalVersion, or null if the real version is not part of this history.
     */
    public LogicalVersion getLogicalVersion(Version version) {
        // Walks from the current version to the oldest, then upstream versions; returns null if
        // none matches.
        for (LogicalVersion v : reverseOrder(getCurrent())) {
            if (v.getRealVersion().equals(version))
                return v;
        }
        for (LogicalVersion v: upstreamLogicalVersions) {
            if (v.getRealVersion().equals(version)) {
                return v;
            }
        }
        return null;
    }

    public List<Version> getRealVersions() {
        ArrayList<Version> result = new ArrayList<Version>(logicalVersions.size());
        // Oldest to newest, leaving out the null placeholder.
        for (LogicalVersion lv : forwardOrder(getBase())) {
            result.add(lv.getRealVersion());
        }
        return result;
    }

    public List<Version> getRealUpstreamVersions() {
        List<Version> result = new ArrayList<Version>(upstreamLogicalVersions.size());
        for(LogicalVersion lv: upstreamLogicalVersions) {
            result.add(lv.getRealVersion());
        }
        return result;
    }

    public Iterable<LogicalVersion> forwardOrder(LogicalVersion start) {
        return new IterableIterator<LogicalVersion>(new HistoryIterator(start, true));
    }

    public Iterable<LogicalVersion> reverseOrder(LogicalVersion start) {
        return new IterableIterator<LogicalVersion>(new HistoryIterator(start, false));
    }

    /**
     * Builds a map of descriptions for versions in this file history.
     * Does so from the base version to the latest. Unless the stop version is a diff
     * upload, stops before the stop version is added.
     *
     * @param user        The user viewing the versions, used to determine the formatted date and time of changelist creation.
     * @param stopVersion The version at which to stop adding versions to the map.
     * @return The LinkedHashMap with Integer keys corresponding to version ids
     *         in proper order with String values representing the version descriptions.
     */
    public LinkedHashMap<Integer, String> getVersionDescriptions(User user, Version stopVersion) {
        LinkedHashMap<Integer, String> result = new LinkedHashMap<Integer, String>();
        int localUploadCounter = 1;
        int counter = 1;

        // For diff uploads every version is listed with its own upload counter; otherwise listing
        // stops before the stop version.
        boolean isDiff = isDiff(stopVersion);
        LogicalVersion stopVersion2 = getLogicalVersion(stopVersion);

        if (!isDiff) {
            for (LogicalVersion lv : forwardOrder(getBase())) {
                if (lv == stopVersion2) {
                    break;
                }
                // The counter used for a title is the number of local uploads seen before it, so
                // the first local upload is titled first.
                counter = localUploadCounter;
                String older = getVersionTitle(user, lv.getRealVersion(), counter);
                if (lv.getRealVersion().getChangelist().isLocal()) {
                    ++localUploadCounter;
                }
                result.put(lv.getId(), older);
            }
        }
        else {
            // A linked set keeps oldest-to-newest order while dropping repeated versions.
            Set<LogicalVersion> versionList = Sets.newLinkedHashSet(forwardOrder(getBase()));
            for (LogicalVersion lVersion  : versionList) {
                String older = getVersionTitle(user, lVersion.getRealVersion(), counter);
                // Only titles of diff uploads built by diffGeneratingCmd advance the counter.
                if ((older.startsWith("Version")) && (older.contains("upload)"))) {
                    ++counter;
                }
                result.put(lVersion.getId(), older);
            }
        }
        return result;
    }

    /**
     * Returns the versions the user has accepted in the overall chat thread of the current version.
     *
     * @param review The review holding the chat thread.
     * @param user   The user whose acceptances are collected.
     * @return The accepted versions.
     */
    public Set<Version> acceptedVersions(Review review, User user) {
        ChatThread convo = review.getChatThread(getCurrent().getRealVersion(), OverallLocator.INSTANCE);
        return acceptedVersions(convo, user);
    }

    public Set<Version> acceptedVersions(ChatThread convo, User user) {
        List<Version> versions = getRealVersions();
        Set<Version> accepted = new HashSet<Version>(versions.size());
        Set<Version> resolved = new HashSet<Version>(versions.size());

        if (versions.size() > 0 && convo != null) {
            List<Comment> comments = convo.getComments();
            // Walks comments newest first so only the user's latest accept or cancel decides each
            // version.
            ListIterator<Comment> iter = comments.listIterator(comments.size());
            while (iter.hasPrevious()) {
                Comment c = iter.previous();
                if (!user.equals(c.getCreator())) {
                    continue; // ignore comments by other users
                }
                Version curVer = c.getVersion();
                if (resolved.contains(curVer)) {
                    continue; // this version was resolved already
                }
                CommentType ctype = c.getType();
                // An accept marks the version accepted; any later-seen older comment for it is
                // then ignored.
                if (ctype == CommentType.ACCEPT) {
                    accepted.add(curVer);
                    resolved.add(curVer);
                } else if (ctype.cancelsAcceptedStatus()) {
                    resolved.add(curVer);
                }
            }
        }

        return accepted;
    }

    public String getStatusMessage(LogicalVersion canonicalVersion) {
        List<LogicalVersion> logicalVersions = getLogicalVersionsValid();
        // Two or fewer valid entries mean a single change, such as a base and one version.
        if (logicalVersions.size() <= 2) {
            // If this file changed at only one point in this review,
            // then we just want to display "Initial", so the file
            // history there is "Initial"
            return "Initial";
        }

        TimelineBuilder fluxCapacitor = buildTimeline(canonicalVersion);
        if (fluxCapacitor.latestWasRevert()) {
            return "Reverted";
        }

        int reworks = fluxCapacitor.getTotalReworks();

        // The size check is always true after the earlier return.
        if (reworks == 0 && logicalVersions.size() > 2) {
            return "Unchanged";
        }

        if (fluxCapacitor.latestWasRebase() && !fluxCapacitor.containsMerge()) {
            // The choice format prints "once", "twice", or the number, as in "Reworked 3 times".
            return MessageFormat.format("Rebase (Reworked {0,choice,1#once|2#twice|2<{0,number,integer} times})", reworks);
        }
        return MessageFormat.format("Reworked {0,choice,1#once|2#twice|2<{0,number,integer} times}", reworks);
    }

    TimelineBuilder buildTimeline(LogicalVersion canonicalVersion) {
        TimelineBuilder fluxCapacitor = new TimelineBuilder(canonicalVersion.getId());
        ArrayList<LogicalVersion> logicalVersions = canonicalVersion.getHistory().logicalVersions;

        // The null placeholder at the end has no real version, so the walk starts just above it.
        int index = (logicalVersions.get(logicalVersions.size() - 1).equals(LogicalVersion.NULL_BASE_VERSION))
                ? (logicalVersions.size() - 2) : (logicalVersions.size() - 1);
        for (; index >= 0; --index) {
            Version version = logicalVersions.get(index).getRealVersion();
            // Invalid changelists are skipped; merge changelists only set a flag and do not count
            // toward reworks.
            if (version.getChangelist().isValid()) {
                if (version.getChangelist().isMerge()) {
                    fluxCapacitor.setContainsMerge(true);
                } else {
                    boolean isBase = logicalVersions.get(index).isBaseVersion();
                    fluxCapacitor.add(version, isBase);
                }
            }
        }
        return fluxCapacitor;
    }

    /**
     * Return the number of times the file has been reworked.
     * If the user had to re-base and rework their file, this still counts as one rework.
     * If the user intentionally made two reworks, this counts as two, whether or not the
     * file ever desynced with trunk.
     *
     * @param version logical version (must belong to this history)
     * @return the number of rework to this point
     */
    public int getNumReworks(LogicalVersion version) {
        return buildTimeline(version).getTotalReworks();
    }

    private static boolean isDiff(Version version) {
        String comment = version.getChangelist().getComment();
        // A changelist comment containing "diff" in any case, or starting with the placeholder
        // text, marks a diff upload.
        return StringUtils.containsIgnoreCase(comment, "diff") ||
               (comment != null && comment.startsWith("previous version placeholder"));
    }

    /**
     * Returns the version title for given version.
     *
     * @param user The user viewing the version, for determining the formatted date/time.
     * @param version The version.
     *
     * @return The version title.
     */
    public static String getVersionTitle(User user, Version version) {
        return getVersionTitle(user, version, CURRENT_UPLOAD);
    }

    /**
     * Returns the version title for given version.
     *
     * @param user The user viewing the version, for determining the formatted date/time.
     * @param version The version.
     * @param localUploadCounter
     *     can be:<br>CURRENT_UPLOAD (-1) for latest upload changes.<br>or 1,2,3 for the first, second, third upload...
     *
     * @return The version title.
     */
    public static String getVersionTitle(User user, Version version, int localUploadCounter) {

        if (version.isRemoteUrl()) {
            return "Live remote URL";
        }

        String userDateString = user.getFormattedDateTime(version.getDate());

        if (ChangeType.DELETED.equals(version.getChangeType())) {
            Version deletedVersion = version.getPreviousVersion();
            // SCM versions that are blank or look like old generated ids fall through to the
            // upload-based titles.
            if (deletedVersion != null && isScmVersionDisplayable(deletedVersion.getScmVersion())) {
                if (version.isLocalVersion()) {
                    // A local delete names the version being deleted; a checked-in delete names
                    // the deleting version.
                    return "Deleting version " + PathUtils.limitPathToLength(deletedVersion.getFormattedScmVersion(), MAX_PATH_LENGTH_FOR_TITLE);//NOPMD
                } else {
                    return "Deleted version " + PathUtils.limitPathToLength(version.getFormattedScmVersion(), MAX_PATH_LENGTH_FOR_TITLE) + " checked in on " + userDateString;//NOPMD
                }
            } else {
                if (localUploadCounter == CURRENT_UPLOAD) {
                    return "Deleted file (latest upload)";
                } else {
                    return "Deleted file " + Strings.getOrdinalText(localUploadCounter) + " upload from " + userDateString;//NOPMD
                }
            }
        }

        String formattedScmVersion = PathUtils.limitPathToLength(version.getFormattedScmVersion(), MAX_PATH_LENGTH_FOR_TITLE);
        if (version.getChangeType() == ChangeType.ADDED) {
            if (!version.isLocalVersion() && isScmVersionDisplayable(version.getScmVersion())) {
                return "Added file as version " + formattedScmVersion;
            } else {
                if (localUploadCounter == CURRENT_UPLOAD) {
                    return "Added file (latest upload)";
                } else {
                    return "Added file " + Strings.getOrdinalText(localUploadCounter) + " upload from " + userDateString;//NOPMD
                }
            }
        } else if (version.getChangeType() == ChangeType.INCLUDED) {
            return "Included file as version " + formattedScmVersion;
        } else if (version.getChangeType() == ChangeType.EXCLUDED) {
            return "Excluded version " + formattedScmVersion;
        }

        if (isDiff(version)) {
            return "Version " + formattedScmVersion + " (" + diffGeneratingCmd(version, localUploadCounter) + ")";
        }

        if (version.isLocalVersion()) {
            if (isScmVersionDisplayable(version.getScmVersion())) {
                final String uploadIndicator;
                if (localUploadCounter == CURRENT_UPLOAD) {
                    uploadIndicator = ("(latest upload)");
                } else {
                    uploadIndicator = ("(" + Strings.getOrdinalText(localUploadCounter) + " upload)");
                }
                return "Pending changes to version " + formattedScmVersion + " " + uploadIndicator;
            } else {
                if (localUploadCounter == CURRENT_UPLOAD) {
                    return "Uploaded changes from " + userDateString;
                } else {
                    return Strings.getOrdinalText(localUploadCounter) + " upload from " + userDateString;//NOPMD
                }
            }
        }
        return "Version " + formattedScmVersion + " checked in on " + userDateString;
    }

    private static String diffGeneratingCmd(Version version, int localUploadCounter) {
        String cmd;
        if (localUploadCounter == CURRENT_UPLOAD) {
            cmd = "latest upload";
        } else {
            cmd = Strings.getOrdinalText(localUploadCounter) + " upload";
        }
        if (version == null) {
            return cmd;
        }
        Changelist changelist = version.getChangelist();
        if (changelist == null) {
            return cmd;
        }
        String comment = changelist.getComment();
        if (comment == null) {
            return cmd;
        }
        boolean nextLine = false;
        // Uses the line right after the first line starting with "Generated by" as the command
        // text; without one the upload label stays.
        for (String line : Strings.breakIntoLines(comment)) {
            if (nextLine) {
                cmd = line;
                break;
            }
            nextLine = line.startsWith("Generated by");
        }
        // For the latest upload the label is appended unless already present.
        if (localUploadCounter == CURRENT_UPLOAD) {
            if (!cmd.contains("latest upload")) {
                cmd += " latest upload";
            }
        }
        return cmd;
    }

    static boolean isScmVersionDisplayable(String ver) {
        if (StringUtils.isBlank(ver)) {
            return false;
        }
        if (PATTERN_OLD_GENERATED_GUID.matcher(ver).matches()) {
            // this looks like a GUID generated by snapshot service in old releases.
            // let's not show it to the user.
            return false;
        }
        return true;
    }

    @Override
    public String toString() { // not to be localized
        return getFilePath() + ": " + logicalVersions.size() + " versions";
    }

    private class HistoryIterator implements Iterator<LogicalVersion> {
        private final boolean forward;
        private LogicalVersion nextlv;

        private HistoryIterator(LogicalVersion start, boolean forward) {
            this.forward = forward;
            // Forward iteration from the null placeholder starts at the first real version;
            // reverse iteration from it yields nothing.
            if (start == LogicalVersion.NULL_BASE_VERSION) {
                if (forward) {
                    nextlv = getNext(start);
                } else {
                    nextlv = null;
                }
            }
            else {
                nextlv = start;
            }
        }

        public boolean hasNext() {
            return nextlv != null;
        }

        public LogicalVersion next() {
            if (nextlv == null) {
                throw new NoSuchElementException();
            }
            LogicalVersion result = nextlv;
            prepareNext();
            return result;
        }

        public void remove() {
            throw new UnsupportedOperationException("LogicalVersions may not be removed from a LogicalFileHistory");
        }

        private void prepareNext() {
            if (nextlv == null) {
                return; // already done
            }
            if (forward) {
                nextlv = getNext(nextlv);
            } else {
                nextlv = getPrevious(nextlv);
            }
            // The null placeholder ends iteration in either direction, so callers never receive
            // it.
            if (nextlv == LogicalVersion.NULL_BASE_VERSION) {
                nextlv = null;
            }
        }
    }
}
