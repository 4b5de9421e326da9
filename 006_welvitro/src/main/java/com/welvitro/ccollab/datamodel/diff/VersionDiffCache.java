package com.welvitro.ccollab.datamodel.diff;

import com.google.common.base.Optional;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.collections.CacheableFactory;
import com.welvitro.collections.CacheableKey;
import com.welvitro.collections.GuavaCache;
import com.welvitro.collections.ILruCache;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;
import com.welvitro.diffs.DiffUtils;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A cache for file differences. This keeps track of 
 * differences from one Version object to another Version object.
 * It also keeps track of the number of hits.
 * Every time differences are computed on behalf of the user is a hit.
 * 
 */

public class VersionDiffCache {
    private static final Log LOG = LogFactory.getLog(VersionDiffCache.class);
    private static final int DEFAULT_MAX_CACHED_ENTRIES = 2000;
    /**
     * Shared by all instances; while it is null, every diff is computed in memory and nothing is
     * stored.
     */
    private static IDiffCache persistentCache;

    /**
     * Use the Initialize-on-demand holder class idiom to do lazy initialization of the singleton.
     */
    private static class LazyInitHelper {
        /**
         * Built on the first call to getInstance(), and the JVM makes that first build
         * thread-safe.
         */
        private static final VersionDiffCache INSTANCE = initializeVersionDiffCache();
    }

    /**
     * Guava cache with soft values, so entries are dropped under memory pressure rather than at a
     * fixed count.
     */
    ILruCache<Diff[], CacheableDiffs> cache;

    {
        // Make a cache using Guava
        cache = makeGuavaDiffCache();
    }

    /**
     * Makes a new VersionDiffCache.
     */
    public VersionDiffCache() {
    }

    /**
     * Makes a new VersionDiffCache with the given max cost. The max cost value is
     * no longer honored.
     *
     * @param pMaxCost Number of objects to store.
     * @deprecated Cache implementation now size based, this method should be replaced by the no-arg constructor.
     */
    @Deprecated
    public VersionDiffCache(long pMaxCost) {
        this();
    }

    /**
     * Get the singleton instance.
     *
     * @return The instance.
     */
    public static VersionDiffCache getInstance() {
        return LazyInitHelper.INSTANCE;
    }

    private static VersionDiffCache initializeVersionDiffCache() {
        // The system property is read but does not limit the size, because the constructor that
        // takes it discards the value.
        long maxCost = NumberUtils.parseInteger(System.getProperty("com.welvitro.diff.cache.maxentries.memory"), DEFAULT_MAX_CACHED_ENTRIES);
        return new VersionDiffCache(maxCost);
    }

    /**
     * Set the persistent cache to use for storable differences
     *
     * @param pDiffCache The cache
     */
    public static void setPersistentCache(IDiffCache pDiffCache) {
        persistentCache = pDiffCache;
    }

    /**
     * Gets all differences between two Versions, optionally ignoring capitalization, whitespace and line number.
     *
     * @param pVersion1      The first Version
     * @param pVersion2      The second Version
     * @param pCharset       How to decode the bytes into characters.
     * @param pIgnoreSpaces  Whether to ignore whitespace
     * @param pIgnoreCase    Whether to ignore capitalization
     * @param pIgnoreLineNum Whether to ignore line number changes
     * @return Differences between pVersion1 and pVersion2
     */
    @SuppressWarnings("unchecked")
    Diff[] getDifferences(Version pVersion1, Version pVersion2, Charset pCharset, boolean pIgnoreSpaces, boolean pIgnoreCase, boolean pIgnoreLineNum) throws IOException {
        ILruCache<Diff[], CacheableDiffs> cache = getCache();
        // A load that produced no diffs is returned as NO_DIFFS; a failed read is not cached and
        // its IOException goes to the caller.
        Diff[] diff;
        try {
            diff = cache.get(new CacheableDiffs(pVersion1, pVersion2, pCharset, pIgnoreSpaces, pIgnoreCase, pIgnoreLineNum));
        } catch (UncheckedExecutionException e) {
            if (e.getCause() instanceof UncheckedIOException) {
                throw ((UncheckedIOException) e.getCause()).getCause();
            }
            throw e;
        }
        if (diff == null) {
            diff = DiffUtils.NO_DIFFS;
        }
        return diff;
    }

    /**
     * Get the differences between two versions.
     *
     * @param pVersion1      The first version
     * @param pVersion2      The other version
     * @return Differences between pVersion1 and pVersion2
     */
    Diff[] getDifferences(Version pVersion1, Version pVersion2) throws IOException {
        // The defaults (no charset, no ignore options) make the result persistable when a
        // persistent cache is set.
        return getDifferences(pVersion1, pVersion2, null, false, false, false);
    }

    /**
     * Get the differences between <pre>pPreviousVersion</pre> and several other versions and store them in a map.
     *
     * @param pPreviousVersion        The previous version
     * @param pVersions              The versions to compute differences between and pPreviousVersion
     * @param pIgnoreSpaces         Whether to ignore whitespace
     * @param pIgnoreCapitalization Whether to ignore capitalization
     * @param pIgnoreLineNum        Whether to ignore line number changes
     * @return The differences between each version in pVersions   and pPreviousVersions
     */
    public Map<Integer, Diff[]> getDifferences(Version pPreviousVersion, Iterable<Version> pVersions,
                                               boolean pIgnoreSpaces, boolean pIgnoreCapitalization, boolean pIgnoreLineNum) {
        HashMap<Integer, Diff[]> result = new HashMap<Integer, Diff[]>();
        ILruCache<Diff[], CacheableDiffs> cache = getCache();
        // Bulk load all the incoming versions
        ArrayList<CacheableDiffs> cacheableDiffs = new ArrayList<CacheableDiffs>();
        // pVersions is iterated twice, so it must return the same versions in the same order both
        // times.
        for (Version currentVersion : pVersions) {
            cacheableDiffs.add(new CacheableDiffs(pPreviousVersion, currentVersion, null, pIgnoreSpaces, pIgnoreCapitalization, pIgnoreLineNum));
        }
        int i = 0;
        for (Version currentVersion : pVersions) {
            // Versions with the same id overwrite each other; the last one is kept. A version whose
            // content cannot be read gets null, and nothing is cached for it.
            Diff[] diff;
            try {
                diff = cache.get(cacheableDiffs.get(i++));
            } catch (UncheckedExecutionException e) {
                if (!(e.getCause() instanceof UncheckedIOException)) {
                    throw e;
                }
                diff = null;
            }
            result.put(currentVersion.getId(), diff);
        }

        return result;
    }

    public synchronized int size() {
        return getCache().size();
    }

    public synchronized void clear() {
        getCache().clear();
    }

    public int getCacheQueries() {
        return getCache().getCacheQueries();
    }

    public double getHitRate() {
        return getCache().getHitRate();
    }

    public long getMaxCost() {
        return getCache().getMaxCost();
    }

    /**
     * @deprecated Max cost is no longer honored for this cache implementation
     * @param maxCost Did nothing now
     */
    @Deprecated
    public void setMaxCost(long maxCost) {
    }

    private ILruCache<Diff[], CacheableDiffs> getCache() {
        return this.cache;
    }

    /**
     * Equality key for the cache. It uses content checksums rather than Version objects, so two
     * versions with identical content share one entry.
     */
    private static final class VersionDiffDescriptor {
        private String prevMd5;
        private String currMd5;
        private boolean ignoreWhitespace;
        private boolean ignoreCapitalization;
        private boolean ignoreSequenceNumber;
        private Charset charset;

        VersionDiffDescriptor(String pPrevMd5,
                              String pCurrMd5,
                              Charset pCharset,
                              boolean pIgnoreWhiteSpace,
                              boolean pIgnoreCapitalization,
                              boolean pIgnoreSequenceNumber) {
            this.prevMd5 = pPrevMd5;
            this.currMd5 = pCurrMd5;
            this.ignoreWhitespace = pIgnoreWhiteSpace;
            this.ignoreCapitalization = pIgnoreCapitalization;
            this.ignoreSequenceNumber = pIgnoreSequenceNumber;
            this.charset = pCharset;
        }

        @Override
        public boolean equals(Object pObj) {
            if (!(pObj instanceof VersionDiffDescriptor)) {
                return false;
            }
            VersionDiffDescriptor d = (VersionDiffDescriptor) pObj;
            // prevMd5 and currMd5 must be non-null, or equals throws a NullPointerException.
            return prevMd5.equals(d.prevMd5)
                    && currMd5.equals(d.currMd5)
                    && ignoreCapitalization == d.ignoreCapitalization
                    && ignoreWhitespace == d.ignoreWhitespace
                    && ignoreSequenceNumber == d.ignoreSequenceNumber
                    && ObjectUtils.equals(charset, d.charset);
        }

        @Override
        public int hashCode() {
            HashCodeBuilder builder = new HashCodeBuilder();
            return builder.
                    append(prevMd5).
                    append(currMd5).
                    append(ignoreCapitalization).
                    append(ignoreWhitespace).
                    append(ignoreSequenceNumber).
                    append(charset).
                    toHashCode();
        }

        @Override
        public String toString() {
            return "[ " + prevMd5 + ", " + currMd5 + ", " + ignoreWhitespace + ", " + ignoreCapitalization + ", " + ignoreSequenceNumber + ", " + charset + " ]";
        }
    }

    /**
     * Cache key for the differences between two versions with the given comparison options.
     */
    private static final class CacheableDiffs extends CacheableKey<Diff[]> {
        private String prevMd5;
        private String currMd5;
        private Version prevVersion;
        private Version currVersion;
        private boolean ignoreWhitespace;
        private boolean ignoreCapitalization;
        private boolean ignoreSequenceNumber;
        private Charset charset;

        CacheableDiffs(Version pPrevVersion,
                       Version pCurrVersion,
                       Charset pCharset,
                       boolean pIgnoreWhiteSpace,
                       boolean pIgnoreCapitalization,
                       boolean pIgnoreSequenceNumber) {
            this.prevMd5 = pPrevVersion.getContentMD5();
            this.prevVersion = pPrevVersion;
            this.currMd5 = pCurrVersion.getContentMD5();
            this.currVersion = pCurrVersion;
            this.charset = pCharset;
            this.ignoreWhitespace = pIgnoreWhiteSpace;
            this.ignoreCapitalization = pIgnoreCapitalization;
            this.ignoreSequenceNumber = pIgnoreSequenceNumber;
        }

        /**
         * Can this diff be persisted?
         *
         * @return True if no ignore options and no charset are set.
         */
        private boolean canBePersisted() {
            // Only the plain comparison (no ignore options and the default charset) goes to the
            // persistent store.
            return !this.ignoreWhitespace && !this.ignoreCapitalization && !this.ignoreSequenceNumber && this.charset == null;
        }

        /**
         * The cost is always 1. All are the same.
         *
         * @return 1
         */
        public long getCost() {
            return 1;
        }

        /**
         * The unique identifier for this diff.
         *
         * @return The unique identifier for this diff.
         */
        public Object getUniqueId() {
            return new VersionDiffDescriptor(prevMd5, currMd5, charset, ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber);
        }

        /**
         * Whether the two versions have no differences.
         *
         * @return Whether the two versions are the same
         */
        public boolean hasNoDifferences() {
            return VersionDiffUtils.hasNoDifferences(this.prevVersion, this.currVersion);
        }
    }

    private static final class DiffFactory implements CacheableFactory<Diff[], CacheableDiffs> {
        @Override
        public Diff[] createTargetObject(CacheableDiffs pId) {
            Diff[] diffs = null;
            boolean persisted = pId.canBePersisted();
            // The persisted branch keeps the Version references after loading; only the in-memory
            // branch clears them.
            if (persisted && persistentCache != null) {
                diffs = persistentCache.loadStoredDiffs(pId.prevVersion, pId.currVersion);
                if (diffs == null) {
                    try {
                        // Stored diffs that are missing are computed and written back; on
                        // IOException the load fails and nothing is cached.
                        diffs = persistentCache.computeAndStoreDifferences(pId.prevVersion, pId.currVersion);
                    } catch (IOException ioe) {
                        LOG.error("Could not read files for differencing.", ioe);
                        throw new UncheckedIOException(ioe);
                    }
                }
            } else {
                try {
                    diffs = VersionDiffUtils.computeDifferencesNoCache(pId.prevVersion, pId.currVersion, pId.charset, pId.ignoreWhitespace, pId.ignoreCapitalization, pId.ignoreSequenceNumber);
                    // Get rid of the reference to the versions. They aren't needed for
                    // the computation anymore, and may be kept alive by reference in the CacheableId otherwise.
                    pId.prevVersion = null;
                    pId.currVersion = null;
                } catch (IOException ioe) {
                    LOG.error("Could not read files for differencing.", ioe);
                    throw new UncheckedIOException(ioe);
                }
            }
            return diffs;
        }

        public Map<CacheableDiffs, Diff[]> createTargetObjects(List<CacheableDiffs> pIds) {
            HashMap<CacheableDiffs, Diff[]> result = new HashMap<CacheableDiffs, Diff[]>();
            HashSet<Pair<Version, Version>> versionsToLoad = new HashSet<Pair<Version, Version>>();
            for (CacheableDiffs id : pIds) {
                // Identical versions are answered without reading the file content or the
                // persistent store.
                if (id.hasNoDifferences()) {
                    // short-circuit the common case where we can instantly return
                    result.put(id, DiffUtils.NO_DIFFS);
                } else if (id.canBePersisted() && persistentCache != null) {
                    // Persistable pairs are collected into a set, so duplicate pairs are loaded
                    // only once in the bulk call.
                    versionsToLoad.add(Pair.of(id.prevVersion, id.currVersion));
                } else {
                    try {
                        Diff[] versionDiffs = VersionDiffUtils.computeDifferencesNoCache(id.prevVersion, id.currVersion, id.charset, id.ignoreWhitespace, id.ignoreCapitalization, id.ignoreSequenceNumber);
                        result.put(id, versionDiffs);
                    } catch (IOException ioe) {
                        LOG.error("Could not read files for differencing.", ioe);
                        throw new UncheckedIOException(ioe);
                    }
                }
            }

            // diffs is null only when persistentCache is null, and the loop below reads it only
            // when persistentCache is set.
            Map<Pair<Version, Version>, Diff[]> diffs = persistentCache != null ? persistentCache.loadStoredDiffs(versionsToLoad) : null;
            // Bulk load the persistent diffs.
            for (CacheableDiffs id : pIds) {
                // This must run before the version references are cleared below, because the pair
                // lookup needs them.
                if (id.canBePersisted() && !id.hasNoDifferences() && persistentCache != null) {
                    Diff[] versionDiffs = diffs.get(Pair.of(id.prevVersion, id.currVersion));
                    if (versionDiffs == null) {
                        try {
                            versionDiffs = persistentCache.computeAndStoreDifferences(id.prevVersion, id.currVersion);
                        } catch (IOException ioe) {
                            LOG.error("Could not read files for differencing.", ioe);
                            throw new UncheckedIOException(ioe);
                        }
                    }
                    result.put(id, versionDiffs);
                }
                // Get rid of the reference to the versions. They aren't needed for
                // the computation anymore, and may be kept alive by reference in the CacheableId otherwise.
                id.prevVersion = null;
                id.currVersion = null;
            }
            return result;
        }
    }

    private static class DiffLoader extends CacheLoader<CacheableDiffs, Optional<Diff[]>> {
        DiffFactory df = new DiffFactory();

        @Override
        public Optional<Diff[]> load(CacheableDiffs pOk) {
            // Guava's cache does not accept null values, so a null result is wrapped as an
            // absent Optional.
            return Optional.fromNullable(df.createTargetObject(pOk));
        }

        @Override
        public Map<CacheableDiffs, Optional<Diff[]>> loadAll(Iterable<? extends CacheableDiffs> pKeys) throws Exception {
            // create the list if necessary
            List<CacheableDiffs> keysList;
            // The iterable may be traversed again below, so a List is reused as it is instead of
            // being copied.
            if (pKeys instanceof List) {
               keysList = (List<CacheableDiffs>) pKeys;
            } else {
                keysList = Lists.newArrayList(pKeys);
            }
            Map<CacheableDiffs, Diff[]> diffs = df.createTargetObjects(keysList);
            Map<CacheableDiffs, Optional<Diff[]>> out = Maps.newHashMapWithExpectedSize(keysList.size());

            for (CacheableDiffs key : pKeys) {
                // A key with no computed result maps to an absent Optional, so every requested key
                // gets an entry.
                out.put(key, Optional.fromNullable(diffs.get(key)));
            }

            return out;
        }
    }

    private ILruCache<Diff[], CacheableDiffs> makeGuavaDiffCache() {
        // softValues lets the garbage collector reclaim diff arrays under memory pressure; no
        // maximum size is set.
        LoadingCache<CacheableDiffs, Optional<Diff[]>> guavaCache = CacheBuilder.newBuilder().softValues().build(new DiffLoader());

        return GuavaCache.wrap(guavaCache);
    }

}
