/*
 * Maps a page-and-point locator from one document version to the matching spot in another. It
 * finds the text position under the point in the origin, diffs the two documents' text content,
 * carries that position through the diffs, and reapplies the point's offset from its text
 * rectangle in the target. promote is the entry point: on a conversion failure it returns the
 * locator unchanged and logs one warning per source version id. Text maps loaded by an instance
 * are remembered for clearCache. Diffs and mapped positions live in static soft-valued caches
 * keyed by MD5 and shared by all instances.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.google.common.base.Throwables;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.ccollab.binary.NonDocumentException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.PageNotFoundException;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.ContextualDifferencer;
import com.welvitro.diffs.Diff;
import com.welvitro.diffs.IDifferencer;
import com.welvitro.index.ContentAccum;
import com.welvitro.index.IPagedDocTextMap;
import com.welvitro.index.TextRect;
import com.welvitro.util.DeepObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoordinateLocatorPromoter {
    private static final Log LOG = LogFactory.getLog(CoordinateLocatorPromoter.class);
    /**
     * Ids of versions whose conversion failure has already been logged by this instance, so later
     * failures for the same version stay silent.
     */
    private Set<Integer> caughtExceptions = new HashSet<Integer>();
    /**
     * Every text map this instance has loaded, so clearCache can release each one's internal
     * cache.
     */
    private Set<IPagedDocTextMap> pagedDocTextCache = new HashSet<IPagedDocTextMap>();

    /**
     * Keyed by (origin MD5, target MD5). Soft values let the collector drop entries under memory
     * pressure, after which the diff is recomputed on the next request.
     */
    private static final Cache<Pair<String, String>, Diff[]> DOCUMENT_DIFF_CACHE = CacheBuilder.newBuilder()
            .softValues()
            .build();

    /**
     * Holds the mapped target position for one origin position between one pair of documents,
     * saving repeated diff walks for the same point.
     */
    private static final Cache<PositionMappingCacheKey, Integer> POSITION_MAPPING_CACHE = CacheBuilder.newBuilder()
            .softValues()
            .build();

    /**
     * Only the version-tagged conversion failure is absorbed here; an IOException from loading or
     * lookup still reaches the caller.
     */
    public ILocator promote(LogicalVersion fromVersion, LogicalVersion toVersion, CoordinateLocator locator) throws IOException {
        try {
            return mapCoordinateLocator(locator, fromVersion, toVersion);
        } catch (CacheableBinaryConversionException e) {
            if (!caughtExceptions.contains(e.source.getId())) {
                LOG.warn("failed to map locator: " + locator, e);
                caughtExceptions.add(e.source.getId());
            }
            return locator;
        }
    }

    private ILocator mapCoordinateLocator(CoordinateLocator locator, LogicalVersion fromVersion,
                                          LogicalVersion toVersion) throws IOException, NonDocumentException, CacheableBinaryConversionException {

        // A non-document source has no text map, so there is nothing to map against.
        if (!fromVersion.getRealVersion().isDocument()) {
            return locator;
        }

        Engine e = fromVersion.getRealVersion().getEngine();

        IPagedDocTextMap origin;
        int originPos;

        try {
            origin = e.getDocumentProvider().loadPDTM(fromVersion.getRealVersion());
            pagedDocTextCache.add(origin);

            originPos = -1;
        }
        catch (BinaryFileConversionException be) {
            // Wrapping the failure with the version lets promote key its log suppression on that
            // version's id.
            throw new CacheableBinaryConversionException(be.getMessage(), be, fromVersion.getRealVersion());
        }

        try {
            originPos = origin.lookupPosition(locator.getPage(), locator.getX(), locator.getY());
        } catch (PageNotFoundException pnfe) {
            // When the locator's page is not found in the origin, the lookup is retried at point
            // (0, 0) on the page number given by numPages.
            originPos = origin.lookupPosition(origin.numPages(), 0f, 0f);
        }

        // -1 means no text position was found under the point, so there is no anchor to carry
        // across.
        if (originPos == -1) {
            return locator;
        }

        // The origin text rectangle is the reference point for measuring how far the click sits
        // from its text.
        TextRect originRect = origin.textRectForPosition(originPos);

        if (!toVersion.getRealVersion().isDocument()) {
            return locator;
        }

        IPagedDocTextMap target;

        try {
            target = e.getDocumentProvider().loadPDTM(toVersion.getRealVersion());
            pagedDocTextCache.add(target);
        }
        catch (BinaryFileConversionException be) {
            throw new CacheableBinaryConversionException(be.getMessage(), be, toVersion.getRealVersion());
        }

        // The mapped position can fall outside the target's range, which is handled just below.
        int targetPos = getCachedPositionMapping(origin, originPos, target);

        // Out-of-range positions are clamped rather than rejected. With a target of size 50, 57
        // becomes 49 and -3 becomes 0. An empty target has no rectangle to anchor to, so the
        // locator is returned as is.
        if (targetPos < 0 || targetPos >= target.size()) {
            if (target.size() == 0) {
                return locator;
            }

            if (targetPos < 0) {
                targetPos = 0;
            } else {
                targetPos = target.size() - 1;
            }
        }

        TextRect targetRect = target.textRectForPosition(targetPos);
        int page = target.pageForPosition(targetPos);

        // The casts truncate the float rectangle coordinates. For example, a click at (120, 340)
        // over a rectangle at (100, 330) gives a shift of (20, 10); with a target rectangle at
        // (100, 410) the result is (120, 420).
        int shiftX = locator.getX() - (int) originRect.getX();
        int shiftY = locator.getY() - (int) originRect.getY();

        int targetX = (int) targetRect.getX() + shiftX;
        int targetY = (int) targetRect.getY() + shiftY;

        // shifted position is not positive
        // -> move it back to the original locator click coordinates

        if (targetX <= 0 || targetY <= 0) {
            targetX = locator.getX();
            targetY = locator.getY();
        }

        // Page, pin number and, below, id are carried over; only the coordinates and page come
        // from the target.
        CoordinateLocator mappedLocator = new CoordinateLocator(page, targetX, targetY, locator.getPinNumber());

        // The second corner counts only when both of its coordinates are nonzero. Its offset from
        // the first point is kept, so with x=120 and xx=180 the mapped region stays 60 wide.
        if (locator.getXx() != 0 && locator.getYy() != 0) {
            int xOffset = locator.getXx() - locator.getX();
            int yOffset = locator.getYy() - locator.getY();
            mappedLocator.setXx(mappedLocator.getX() + xOffset);
            mappedLocator.setYy(mappedLocator.getY() + yOffset);
        }

        mappedLocator.setId(locator.getId());
        return mappedLocator;
    }

    /**
     * Cache.get runs the loader only on a miss. Guava wraps loader failures as ExecutionException
     * (checked), UncheckedExecutionException or ExecutionError. Each is unwrapped here and
     * rethrown by Throwables.propagate, which rethrows runtime exceptions and errors as they are
     * and wraps checked ones in a RuntimeException.
     */
    private int getCachedPositionMapping(final IPagedDocTextMap origin, final int originPos, final IPagedDocTextMap target) {
        PositionMappingCacheKey mappingKey = new PositionMappingCacheKey(origin, originPos, target);
        Integer result;

        try {
            result = POSITION_MAPPING_CACHE.get(mappingKey, new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    Diff[] diffs = getCachedDocumentDiff(origin, target);
                    return Diff.calculateMappedPosition(diffs, originPos);
                }
            });
        } catch (ExecutionException e) {
            throw Throwables.propagate(e.getCause());
        } catch (UncheckedExecutionException e) {
            throw Throwables.propagate(e.getCause());
        } catch (ExecutionError e) {
            throw Throwables.propagate(e.getCause());
        }
        return result;
    }

    /**
     * Uses the same miss-and-unwrap pattern as the position cache, so one diff per document pair
     * serves every locator between them.
     */
    private Diff[] getCachedDocumentDiff(final IPagedDocTextMap origin, final IPagedDocTextMap target) {
        final Pair<String, String> diffKey = Pair.of(origin.getMD5(), target.getMD5());
        Diff[] result;

        try {
            result = DOCUMENT_DIFF_CACHE.get(diffKey, new Callable<Diff[]>() {
                @Override
                public Diff[] call() throws Exception {
                    // One accumulator is passed to both conversions, so the origin and target
                    // lists are built against the same shared instance before they are diffed.
                    ContentAccum<String> ca = new ContentAccum<String>();
                    IDifferencer<Integer> diff = (IDifferencer) new ContextualDifferencer();

                    List<Integer> originArray = origin.toPosContentArray(ca);
                    List<Integer> targetArray = target.toPosContentArray(ca);

                    return diff.computeDifferences(originArray, targetArray);
                }
            });
        } catch (ExecutionException e) {
            throw Throwables.propagate(e.getCause());
        } catch (UncheckedExecutionException e) {
            throw Throwables.propagate(e.getCause());
        } catch (ExecutionError e) {
            throw Throwables.propagate(e.getCause());
        }
        return result;
    }

    /**
     * Only per-instance text maps are released here; the static diff and position caches are left
     * untouched.
     */
    public void clearCache() {
        for (IPagedDocTextMap pagedDocTextMap : pagedDocTextCache) {
            pagedDocTextMap.clearCache();
        }
        pagedDocTextCache.clear();
    }

    /**
     * Stores only the two MD5 strings and the position, so cache entries hold no reference to the
     * text maps themselves.
     */
    private static class PositionMappingCacheKey extends DeepObject {
        public final String originMd5, targetMd5;
        public final int originPos;

        private PositionMappingCacheKey(IPagedDocTextMap origin, int originPos, IPagedDocTextMap target) {
            this.originMd5 = origin.getMD5();
            this.targetMd5 = target.getMD5();
            this.originPos = originPos;
        }
    }

    /**
     * Carries the version whose conversion failed, which promote uses to report each failing
     * version only once.
     */
    private static class CacheableBinaryConversionException extends BinaryFileConversionException {
        private static final long serialVersionUID = 1L;
        private Version source;

        public CacheableBinaryConversionException(String message, Version source) {
            super(message);
            this.source = source;
        }

        public CacheableBinaryConversionException(String message, Throwable cause, Version source) {
            super(message, cause);
            this.source = source;
        }
    }
}
