package com.welvitro.ccollab.datamodel.diff;

import com.welvitro.ccollab.datamodel.DiffEl;
import com.welvitro.ccollab.datamodel.DiffElData;
import com.welvitro.ccollab.datamodel.DiffPair;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps plain line differences in the database (DiffPair rows for the two contents by MD5, one
 * DiffEl row per difference), so they survive restarts and are shared by equal contents.
 */
public final class EngineDiffCache implements IDiffCache {

    public static final EngineDiffCache INSTANCE = new EngineDiffCache();

    /**
     * Orders by the previous start, then by the current start. The result then does not depend on
     * the order the rows are read back in.
     */
    private static final Comparator<DiffEl> BY_POSITION = new Comparator<DiffEl>() {
        @Override
        public int compare(DiffEl a, DiffEl b) {
            DiffElData x = a.getRawData();
            DiffElData y = b.getRawData();
            int byPrevious = x.prevStartIdx.compareTo(y.prevStartIdx);
            return byPrevious != 0 ? byPrevious : x.currStartIdx.compareTo(y.currStartIdx);
        }
    };

    private EngineDiffCache() {
    }

    @Override
    public Diff[] loadStoredDiffs(Version previousVersion, Version currentVersion) {
        Engine engine = previousVersion.getEngine();
        DiffPair pair = engine.diffPairFind(previousVersion.getContentMD5(), currentVersion.getContentMD5());
        // null means nothing is stored for these contents. A stored pair without differences gives
        // an empty array instead.
        if (pair == null) {
            return null;
        }
        return toDiffs(engine.diffElGet(Collections.singletonList(pair)));
    }

    @Override
    public Map<Pair<Version, Version>, Diff[]> loadStoredDiffs(Collection<Pair<Version, Version>> versionPairs) {
        Map<Pair<Version, Version>, Diff[]> result = new HashMap<Pair<Version, Version>, Diff[]>();
        // One query per previous content finds the stored pairs of all its current contents.
        Map<String, List<Pair<Version, Version>>> byPreviousMd5 = new HashMap<String, List<Pair<Version, Version>>>();
        for (Pair<Version, Version> versions : versionPairs) {
            String previousMd5 = versions.getA().getContentMD5();
            List<Pair<Version, Version>> list = byPreviousMd5.get(previousMd5);
            if (list == null) {
                list = new ArrayList<Pair<Version, Version>>();
                byPreviousMd5.put(previousMd5, list);
            }
            list.add(versions);
        }
        for (Map.Entry<String, List<Pair<Version, Version>>> entry : byPreviousMd5.entrySet()) {
            // One engine serves the whole group. All versions sharing a previous content are read
            // through the engine of the first one.
            Engine engine = entry.getValue().get(0).getA().getEngine();
            Set<String> currentMd5s = new HashSet<String>();
            for (Pair<Version, Version> versions : entry.getValue()) {
                currentMd5s.add(versions.getB().getContentMD5());
            }
            List<DiffPair> pairs = engine.diffPairFind(entry.getKey(), currentMd5s);
            if (pairs.isEmpty()) {
                continue;
            }
            // Every found pair starts with an empty list. A stored pair without rows then yields
            // an empty array, which is not the same as "not stored".
            Map<Integer, List<DiffEl>> elementsByPair = new HashMap<Integer, List<DiffEl>>();
            for (DiffPair pair : pairs) {
                elementsByPair.put(pair.getId(), new ArrayList<DiffEl>());
            }
            for (DiffEl element : engine.diffElGet(pairs)) {
                // Each row's diffPairId must be the id of one of the pairs requested.
                elementsByPair.get(element.getRawData().diffPairId).add(element);
            }
            Map<String, Diff[]> diffsByCurrentMd5 = new HashMap<String, Diff[]>();
            for (DiffPair pair : pairs) {
                diffsByCurrentMd5.put(pair.getRawData().currentMd5, toDiffs(elementsByPair.get(pair.getId())));
            }
            // Version pairs with the same current content receive the same Diff[] array.
            for (Pair<Version, Version> versions : entry.getValue()) {
                Diff[] diffs = diffsByCurrentMd5.get(versions.getB().getContentMD5());
                // Pairs with no stored row are left out of the result, as the interface requires.
                if (diffs != null) {
                    result.put(versions, diffs);
                }
            }
        }
        return result;
    }

    @Override
    public Diff[] computeAndStoreDifferences(Version previousVersion, Version currentVersion) throws IOException {
        // Computed with each version's own encoding and no ignore options. Stored rows therefore
        // always hold the plain comparison, keyed only by the two MD5s.
        Diff[] diffs = VersionDiffUtils.computeDifferencesNoCache(previousVersion, currentVersion, null, false, false, false);
        // Stored under the two content MD5s, so any later versions with the same contents reuse
        // these rows.
        previousVersion.getEngine().diffPairCreate(previousVersion.getContentMD5(), currentVersion.getContentMD5(), diffs);
        return diffs;
    }

    private static Diff[] toDiffs(List<DiffEl> elements) {
        List<DiffEl> sorted = new ArrayList<DiffEl>(elements);
        Collections.sort(sorted, BY_POSITION);
        Diff[] diffs = new Diff[sorted.size()];
        for (int i = 0; i < diffs.length; i++) {
            DiffElData data = sorted.get(i).getRawData();
            diffs[i] = new Diff(data.prevStartIdx, data.prevCount, data.currStartIdx, data.currCount);
        }
        return diffs;
    }
}
