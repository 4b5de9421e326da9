package com.welvitro.ccollab.datamodel.diff;

import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * A store that keeps computed differences between versions (plain comparison only) beyond the
 * memory cache.
 */
public interface IDiffCache {
    /**
     * @return the stored differences, or null when none are stored
     */
    Diff[] loadStoredDiffs(Version previousVersion, Version currentVersion);

    /**
     * @return the stored differences of the pairs that have any; pairs without are left out
     */
    Map<Pair<Version, Version>, Diff[]> loadStoredDiffs(Collection<Pair<Version, Version>> versionPairs);

    /**
     * Computes the differences and stores them.
     */
    Diff[] computeAndStoreDifferences(Version previousVersion, Version currentVersion) throws IOException;
}
