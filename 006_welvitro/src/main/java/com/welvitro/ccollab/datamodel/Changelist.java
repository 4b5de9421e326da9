/*
 * Wraps one stored changelist record (ChangelistData) with accessors, flag conversion and lookups
 * through the Engine, plus static helpers that work over lists of changelists. Versions are
 * reached through getVersions, which reads a per-changelist cache of version IDs and then loads
 * the version objects. getAllVersions, getFilePaths, getPathToVersionMap and the previous-version
 * helpers all build on getVersions. Boolean flags are stored as Engine.CHAR_Y or CHAR_N characters
 * in the data object and converted on each read and write. The created-by-PR flag and the
 * changelist log live only on this object, not in ChangelistData, and isMerge depends on the
 * former.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.service.CacheService;
import com.welvitro.scm.IScmSystem;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Represents a changelist in the engine
 */
public class Changelist extends EngineObjectBase<Changelist, ChangelistData> {

    /**
     * Shared zero-length array, usable for toArray calls and empty returns.
     */
    public static final Changelist[] EMPTY_ARRAY = new Changelist[0];
    /**
     * Set from outside; when true, isMerge reads the stored merge flag instead of inspecting the
     * comment text.
     */
    private boolean createdByPR;
    /**
     * Starts as an immutable empty list; setChangelistLog replaces the reference with whatever
     * list the caller passes.
     */
    private List<String> changelistLog = Collections.emptyList();

    public Changelist(Engine engine, ChangelistData data) {
        super(engine, data);
    }

    public static Comparator<Changelist> getComparatorByDate() {
        return BY_DATE;
    }

    /**
     * Returns the versions of all given changelists together with each one's previous version,
     * with duplicates removed by the set; a version without a predecessor contributes only itself.
     * Because getAllVersions is used, the caller's list is sorted in place as a side effect.
     */
    public static Set<Version> getAllVersionsWithPrevious(List<Changelist> changelists) {
        List<Version> curVersions = getAllVersions(changelists);
        // Sized for up to two entries per version: the version and its predecessor.
        Set<Version> result = new HashSet<>(curVersions.size() * 2);
        for (Version v : curVersions) {
            Version prev = v.getPreviousVersion();
            if (null != prev) {
                result.add(prev);               // Add previous versions
            }
        }
        result.addAll(curVersions);                 // Add version objects

        return result;
    }

    /**
     * Loads, in two rounds, the versions of the given changelists, their previous versions and the
     * commit changelists of both, so that later per-object calls can find them already loaded; the
     * returned lists are not kept here.
     */
    public static void prefetchVersionsAndPrevious(List<Changelist> changelists) {
        // The Engine is taken from the first element, so an empty list has to return before that
        // lookup.
        if (changelists.size() == 0) return;

        Engine engine = changelists.get(0).getEngine();

        // We need current versions as well as their prevVersion.
        // Use two phases:
        // 1. Prefetch all versions for the changelists, collect a list of previous versions,
        // 2. Prefetch all previous versions.
        // Different versions can have the same changelist commit or prev version ID, use sets
        // so we don't get ID duplicates (set sizes of 300 should be plenty)
        Set<Integer> previousVersionIds = new HashSet<>(300);
        Set<Integer> commitChangelistIds = new HashSet<>(300);

        List<Version> versions = engine.versionsFind(1000000, changelists);
        for (Version v : versions) {
            previousVersionIds.add(v.data.prevVersionId);
            Integer commitId = v.data.changelistCommitId;
            // Zero and null both mean no commit changelist, so neither is queried in the first
            // round.
            if (commitId != null && commitId != 0) {
                commitChangelistIds.add(commitId);
            }
        }

        // Second round: one query for all previous versions at once rather than one per version.
        List<Version> prevVersions = engine.queryObjectsByIds(VersionData.class, previousVersionIds);

        // Prefetch previous commit changelists of previous versions
        for (Version prev : prevVersions) {
            commitChangelistIds.add(prev.data.changelistCommitId);  // could be 0
        }
        engine.queryObjectsByIds(ChangelistData.class, commitChangelistIds);
    }

    /**
     * Sorts the caller's list in place by BY_DATE, then gathers every changelist's versions and
     * sorts the combined list by version date, so the final order comes from the second sort.
     */
    public static List<Version> getAllVersions(List<Changelist> changelists) {
        Collections.sort(changelists, getComparatorByDate());
        List<Version> versionList = new ArrayList<>();
        for (Changelist changelist : changelists) {
            versionList.addAll(changelist.getVersions());
        }

        Collections.sort(versionList, Version.getComparatorByDate());

        return versionList;
    }

    public String[] getFilePaths() {
        return getFilePaths(Collections.singletonList(this));
    }

    /**
     * Collects the distinct file paths touched by the given changelists, so a path changed in
     * several changelists appears once. Example: versions at b/X.java, a/Y.java and b/X.java give
     * ["a/Y.java", "b/X.java"].
     */
    public static String[] getFilePaths(List<Changelist> changelists) {
        HashSet<String> set = new HashSet<>();
        for (Changelist changelist : changelists) {
            List<Version> versions = changelist.getVersions();
            for (Version version : versions) {
                set.add(version.getFilePath());
            }
        }

        String[] paths = set.toArray(new String[set.size()]);
        Arrays.sort(paths);                       // case sensitive sort
        return paths;
    }

    public String getScmIdentifier() {
        return data.scmIdentifier;
    }

    /**
     * Shortens long identifiers to SCM_ID_TRUNCATE_LENGTH minus 3, that is 29 characters. A
     * 40-character identifier comes back as its first 29 characters, while a 20-character one, an
     * empty string or null is returned unchanged.
     */
    public String getScmIdentifierClean() {
        final String scmIdentifier = getScmIdentifier();

        return (StringUtils.isNotEmpty(scmIdentifier) &&
                scmIdentifier.length() >= (SCM_ID_TRUNCATE_LENGTH - 3)) ?
                scmIdentifier.substring(0, SCM_ID_TRUNCATE_LENGTH - 3) : scmIdentifier;
    }

    @SuppressWarnings("unused")
    /*package*/ void setScmIdentifier(String scmIdentifier) {
        data.scmIdentifier = scmIdentifier;
    }

    /**
     * Decides atomicity from what the changelist's SCM system supports. With local atomic
     * changelists, any non-blank identifier counts. With only submitted atomic changelists, the
     * identifier must be non-blank and the changelist must have no local GUID. A missing Scm, a
     * missing SCM system, or support for neither gives false.
     */
    public boolean isAtomic() {
        Scm scm = getScm();
        if (scm == null) {
            return false;
        }

        IScmSystem scmSystem = scm.getScmSystem();
        if (scmSystem == null) {
            return false;
        }

        if (scmSystem.supportsLocalAtomicChangelists()) {
            return StringUtils.isNotBlank(data.scmIdentifier);
        }

        if (scmSystem.supportsSubmittedAtomicChangelists()) {
            return StringUtils.isNotBlank(data.scmIdentifier) && !isLocal();
        }

        return false;
    }

    /**
     * Returns an empty string for a null or empty identifier and "Upload" for changelists of SCM
     * id 1, which is the default scmId in ChangelistData. Otherwise it returns the identifier as
     * formatted by the SCM system, or unchanged when no Scm or system is available.
     */
    public String getFormattedIdentifier() {
        String scmId = getScmIdentifier();
        if (scmId == null || scmId.length() == 0) {
            return "";
        }

        Scm scm = getScm();
        if (scm != null) {

            // If it's the pseudo SCM that we keep changelists from uploads, we don't have an SCM system implementation
            if (scm.getId() == 1) {
                return "Upload";
            }

            IScmSystem scmSystem = scm.getScmSystem();
            if (scmSystem != null) {
                scmId = scmSystem.formatChangelist(scmId);
            }

        }

        return scmId;
    }

    public String getLocalGuid() {
        return data.localGuid;
    }

    /**
     * Local means a non-blank local GUID is stored; the default is the empty string, so
     * changelists start as non-local.
     */
    public boolean isLocal() {
        return StringUtils.isNotBlank(data.localGuid);
    }

    public Date getDate() {
        return data.date;
    }

    public Date getUploadedDate() {
        return data.uploadedDate;
    }

    @SuppressWarnings("WeakerAccess")
    /*package*/ void setDate(Date date) {
        if (date != null) {
            data.date = date;
        }
    }

    public String getAuthor() {
        return data.author;
    }

    /**
     * Looks up the user by the stored author login, whose default is "unknown".
     */
    public User getUser() {
        return getEngine().userByLogin(getAuthor());
    }

    public String getComment() {
        return data.comment;
    }

    /**
     * The cache maps a changelist ID to its version IDs; on a miss, the loader asks the engine for
     * this changelist's versions and keeps only their IDs. The IDs are then turned back into
     * Version objects with one query.
     */
    public List<Version> getVersions() {
        try {
            List<Integer> versionIds =
                    CacheService.VERSIONS_BY_CHANGELIST_CACHE.get(getId(), // changelist id for key in  VERSIONS_BY_CHANGELIST_CACHE
                            () -> getEngine().versionsFind(0, this, null, null)
                                    .stream()
                                    .map(Version::getId)
                                    .collect(Collectors.toList())
                    );

            return getEngine().queryObjectsByIds(VersionData.class, versionIds);
        } catch (ExecutionException e) {
            getLog().error("Cannot load versions from database to add them to cache", e);
            return Collections.emptyList();
        }
    }

    public boolean isValid() {
        return data.valid.equals(Engine.CHAR_Y);
    }

    public void setValid(boolean isValid) {
        data.valid = isValid ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public boolean isUpstream() {
        return data.upstream.equals(Engine.CHAR_Y);
    }

    public void setUpstream(boolean isUpstream) {
        data.upstream = isUpstream ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    /**
     * Changelists created by a PR use the stored merge flag. Others count as merges when the
     * comment starts with "Merge", ignoring case, so "merge branch x" gives true and "Fix merge"
     * gives false.
     */
    public boolean isMerge() {
        return createdByPR
                ? data.merge.equals(Engine.CHAR_Y)
                : Strings.startsWithIgnoreCase(data.comment, "Merge");
    }

    public void setMerge(boolean isMerge) {
        data.merge = isMerge ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    /**
     * Built on the first call and kept; nothing in this class clears it, so later calls return the
     * same map even if the changelist's versions change. If two versions share a path, the later
     * one in getVersions order wins.
     */
    public Map<String, Version> getPathToVersionMap() {

        if (cachedPathToVersionMap == null) {
            // optimization: setup map that relates version File Path -> Version in the ChangeList
            List<Version> versions = getVersions();
            // Capacity of 1.5 times the version count, e.g. 10 versions give 15.
            cachedPathToVersionMap = new HashMap<>(versions.size() * 3 / 2);
            for (Version version : versions) {
                cachedPathToVersionMap.put(version.getFilePath(), version);
            }
        }

        return cachedPathToVersionMap;
    }

    @SuppressWarnings("unused")
    private HashMap<String, Version> cachedPathToVersionMap = null;

    /**
     * Returns null when no version of this changelist has exactly that path.
     */
    public Version getVersionByFilePath(String filePath) {
        return getPathToVersionMap().get(filePath);
    }

    public Scm getScm() {
        return getEngine().loadEngineObjectById(Scm.class, data.scmId);
    }

    /**
     * Compares the stored SCM id with the id of the engine's none-SCM object.
     */
    public boolean isNoneScm() {
        return data.scmId.equals(getEngine().scmNone().getId());
    }

    public String getHostGuid() {
        return data.hostGuid;
    }

    /**
     * Stores the ID and returns the assigned value boxed.
     */
    public Integer setReviewRelationId(int relationId) {
        return data.relationId = relationId;
    }

    public Integer getReviewRelationId() {
        return data.relationId;
    }

    public RemoteSystemReviewRelation getReviewRelation() {
        return getEngine().loadEngineObjectById(RemoteSystemReviewRelation.class, getReviewRelationId());
    }

    /**
     * Groups changelists by their Scm and returns the groups ordered by descending Scm id.
     * Changelists whose Scm is null are grouped under a null key placed last, so ids 2, 5 and null
     * give the order 5, 2, null. A null or empty input gives an immutable empty map.
     */
    public static Map<Scm, List<Changelist>> getMappingScmToChangelists(List<Changelist> changelists) {
        if (changelists == null || changelists.isEmpty()) {
            return Collections.emptyMap();
        }

        // Capacity is 16 for fewer than 16 changelists, otherwise 1.5 times the input size, e.g.
        // 40 changelists give 60.
        int capacity = changelists.size() < 16 ? 16 : changelists.size() * 3 / 2;
        HashMap<Scm, List<Changelist>> map = new HashMap<>(capacity);
        for (Changelist changelist : changelists) {
            final Scm scm = changelist.getScm();
            List<Changelist> list = map.get(scm);
            if (list == null) {
                list = new ArrayList<>();
                map.put(scm, list);
            }
            list.add(changelist);
        }

        Scm[] scmsInOrder = new Scm[map.size()];
        map.keySet().toArray(scmsInOrder);
        Arrays.sort(scmsInOrder, new Comparator<Scm>() {
            public int compare(Scm x, Scm y) {
                if (x == null || y == null) {
                    // At least one side is null here: two nulls are equal, and null sorts after
                    // any non-null Scm.
                    return x == y ? 0 : (x == null ? 1 : -1);
                }
                // Arguments are swapped to get descending id order.
                return CompareUtils.compare(y.getId(), x.getId());
            }
        });

        // Go back to a map preserving the order
        LinkedHashMap<Scm, List<Changelist>> result = new LinkedHashMap<>(capacity);
        for (Scm scm : scmsInOrder) {
            result.put(scm, map.get(scm));
        }

        return result;
    }

    /**
     * "OK" when the valid flag is set, "Removed" otherwise.
     */
    public String getStatus() {
        return isValid() ? "OK" : "Removed";
    }

    /**
     * Common means still valid and not marked upstream.
     */
    public boolean isCommonChangelist() {
        return isValid() && !isUpstream();
    }

    public static final String URL_CHANGELIST_SCM_IDENTIFIER = "URL";

    /**
     * Same value as ChangelistData.MAX_LENGTH_COMMENT, 16384.
     */
    public static final int COMMENT_TRUNCATE_LENGTH = ChangelistData.MAX_LENGTH_COMMENT;
    /**
     * Matches ChangelistData.MAX_LENGTH_SCM_ID, 32; getScmIdentifierClean cuts at this value minus
     * 3.
     */
    public static final int SCM_ID_TRUNCATE_LENGTH = 32;

    /**
     * Orders by date, then by ID when dates are equal, so changelists with the same date still
     * sort in a fixed order.
     */
    public static final Comparator<Changelist> BY_DATE = new Comparator<Changelist>() {
        @Override
        public int compare(Changelist x, Changelist y) {
            int cmp = x.getDate().compareTo(y.getDate());
            if (cmp == 0) {
                cmp = x.getId().compareTo(y.getId());
            }
            return cmp;
        }
    };

    public boolean isCreatedByPR() {
        return createdByPR;
    }

    public void setCreatedByPR(boolean createdByPR) {
        this.createdByPR = createdByPR;
    }

    public List<String> getChangelistLog() {
        return changelistLog;
    }

    public void setChangelistLog(List<String> changelistLog) {
        this.changelistLog = changelistLog;
    }
}
