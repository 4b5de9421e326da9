/*
 * Performs a three-way merge of element sequences and checks a submitted merge result against it.
 * detectConflicts diffs the base against each side with the supplied IDifferencer. factorizeDiffs
 * splits each replacement into an insertion plus a deletion, and these become ADD and DELETE
 * patches ordered by start. threeWayMerge replays the patches over the base, and the outcome is
 * diffed against the submitted list. Any difference, or a MergeException raised during the replay,
 * becomes the returned report text; the raw lists feed only that text.
 */
package com.welvitro.diffs;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The core of the merge algorithm.
 *
 * At the moment it is a 3-way merge.
 */
public class Merger<T> {
    private final static Log LOG = LogFactory.getLog(Merger.class);
    private final IDifferencer<T> differ;
    private final List<T> base;
    private final List<T> changed;
    private final List<T> theirs;
    private final List<T> merged;
    /**
     * Used only when building report lines; when the matching raw array is null the field points
     * at the sequence list itself, so reports show the sequence elements.
     */
    private final List<T> rawBase;
    private final List<T> rawChanged;
    private final List<T> rawTheirs;
    private final List<T> rawMerged;


    /**
     * Every array is copied into a new list; the four sequence arrays must be non-null, since
     * Guava's Lists.newArrayList rejects a null array.
     */
    public Merger(
            IDifferencer<T> differencer,
            T[] base, T[] changed, T[] theirs, T[] merged,
            //raw content is used for error reporting purposes in case the merge fails. If missing the fallback is the
            //sequence elements
            T[] rawBase, T[] rawChanged, T[] rawTheirs, T[] rawMerged
    ) {
        this.differ = differencer;
        this.base = Lists.newArrayList(base);
        this.changed = Lists.newArrayList(changed);
        this.theirs = Lists.newArrayList(theirs);
        this.merged = Lists.newArrayList(merged);
        this.rawBase = rawBase != null ? Lists.newArrayList(rawBase) : this.base;
        this.rawChanged = rawChanged != null ? Lists.newArrayList(rawChanged) : this.changed;
        this.rawTheirs = rawTheirs != null ? Lists.newArrayList(rawTheirs) : this.theirs;
        this.rawMerged = rawMerged != null ? Lists.newArrayList(rawMerged) : this.merged;
    }

    private static class MergeException extends Exception {
        private final String message;
        private final Patch<?>[] p;

        public MergeException(String message, Patch<?> ...p) {
            this.message = message;
            this.p = p;
        }

        @Override
        public String getMessage() {
            StringBuilder sb = new StringBuilder(message);
            sb.append("\n");
            // Each representation already ends in a newline from calculatePatch, so the texts are
            // appended back to back.
            for (Patch<?> p: this.p) {
                sb.append(p.representation);
            }
            sb.append("\n");
            return sb.toString();
        }
    }

    /**
     * One edit against the base: ADD inserts patch before base index start, and DELETE removes the
     * patch.size() base elements beginning at start.
     */
    private static class Patch<T> {
        private final int start;
        private final List<T> patch;
        private final Type type;
        private final String representation;

        enum Type { DELETE, ADD }

        public Patch(Type type, int start, List<T> patch, String representation) {
            this.start = start;
            this.patch = patch;
            this.type = type;
            this.representation = representation;
        }
    }

    /**
     * Returns null when the replayed result equals the submitted list, otherwise the report; e.g.
     * base [a,b], changed [a], theirs [a,b,c] replay to [a,c], so a submitted [a,c] gives null and
     * [a] gives a report.
     */
    public String detectConflicts() {
        LinkedHashMap<Diff, Diff> reviewChanges = factorizeDiffs(differ.computeDifferences(base, changed));
        LinkedHashMap<Diff, Diff> theirChanges = factorizeDiffs(differ.computeDifferences(base, theirs));
        String conflict = null;

        try {
            List<T> content = threeWayMerge(
                    reviewChanges, theirChanges, base, changed, theirs, rawBase, rawChanged, rawTheirs
            );

            Diff[] diffs = differ.computeDifferences(content, merged);

            if (diffs != null && diffs.length > 0) {
                conflict = "Submitted content doesn't match expected content after merge. Differences:\n";

                StringBuilder conflictPathBuilder = new StringBuilder();
                for (Diff d : diffs) {
                    // The replayed content is the previous side here, so '-' lines show replayed
                    // elements and '+' lines show submitted raw elements.
                    conflictPathBuilder.append(calculatePatch(d, content, rawMerged) + "\n");
                }
                conflict += conflictPathBuilder.toString();
            }
        } catch (MergeException e) {
            conflict = e.getMessage();
        }

        if (LOG.isDebugEnabled() && conflict != null) {
            LOG.debug(conflict);
        }

        return conflict;
    }

    /**
     * Returns a lazy view, so patches are built as the merge iterates; the key decides the patch
     * shape, while the report text uses the mapped diff from before factorizeDiffs split it.
     */
    private static <T> Iterable<Patch<T>> transformToPatch(
            final String label,
            final LinkedHashMap<Diff, Diff> factorizedDiffs,
            final List<T> base, final List<T> changed, final List<T> rawBase, final List<T> rawChanged) {

        return Collections2.transform(factorizedDiffs.keySet(), new Function<Diff, Patch<T>>() {
            @Override
            public Patch<T> apply(@Nonnull Diff diff) {
                if (diff.isInsertion()) {
                    return new Patch<T>(
                        Patch.Type.ADD,
                        diff.prevStartIdx,
                        changed.subList(diff.currStartIdx, diff.currStartIdx + diff.currCount),
                        label + " changes:\n" + calculatePatch(factorizedDiffs.get(diff), rawBase, rawChanged)
                    );
                }

                // Any non-insertion key becomes a deletion carrying the base slice it removes.
                return new Patch<T>(
                    Patch.Type.DELETE,
                    diff.prevStartIdx,
                    base.subList(diff.prevStartIdx, diff.prevStartIdx + diff.prevCount),
                    label + " changes:\n" + calculatePatch(factorizedDiffs.get(diff), rawBase, rawChanged)
                );
            }
        });
    }

    private static <T> List<T> threeWayMerge(
            LinkedHashMap<Diff, Diff> ourDiffs, LinkedHashMap<Diff, Diff> theirDiffs,
            List<T> base,
            List<T> ours, List<T> theirs,
            List<T> rawBase, List<T> rawOurs, List<T> rawTheirs) throws MergeException {

        List<Iterator<Patch<T>>> patches = Lists.newArrayList();
        patches.add(transformToPatch("our", ourDiffs, base, ours, rawBase, rawOurs).iterator());
        patches.add(transformToPatch("their", theirDiffs, base, theirs, rawBase, rawTheirs).iterator());

        // mergeSorted interleaves correctly only if each side's patches already arrive in
        // non-decreasing start order.
        Iterator<Patch<T>> sortedPatches = Iterators.mergeSorted(patches, new Comparator<Patch<T>>() {
            @Override
            public int compare(Patch<T> o1, Patch<T> o2) {
                return o1.start - o2.start;
            }
        });

        // With no changes on either side the base list itself is returned, not a copy.
        if (!sortedPatches.hasNext()) return base;

        // cursor is the first base index not yet copied into content or skipped as deleted.
        int cursor = 0;
        Patch<T> p = sortedPatches.next();
        List<Patch<T>> current = Lists.newArrayList();
        current.add(p);

        List<T> content = Lists.newArrayList();
        // current holds the patches sharing one start and p is the lookahead; the loop ends after
        // the group that had no lookahead is flushed.
        while(current.size() != 0) {
            p = sortedPatches.hasNext() ? sortedPatches.next() : null;
            if (p != null && current.get(0).start == p.start) {
                current.add(p);
            }
            // Keep reading until a patch with a later start, or the end of the patches, closes the
            // group.
            if (p != null && p.start <= current.get(0).start) {
                continue;
            }

            // Copy the untouched base run up to the group's start, e.g. cursor 0 and start 2 copy
            // base[0] and base[1].
            content.addAll(base.subList(cursor, current.get(0).start));

            Collection<Patch<T>> adds = Collections2.filter(current, new Predicate<Patch<T>>() {
                @Override
                public boolean apply(@Nonnull Patch<T> patch) {
                    return patch.type == Patch.Type.ADD;
                }
            });
            if (adds.size() > 0) {
                // Insertions at one start are emitted before deletions there, as one block chosen
                // by mergePatches.
                Patch<T> addPatch = mergePatches(adds);
                if (addPatch != null) {
                    content.addAll(addPatch.patch);
                    cursor = addPatch.start;
                }
            }

            Collection<Patch<T>> dels = Collections2.filter(current, new Predicate<Patch<T>>() {
                @Override
                public boolean apply(@Nonnull Patch<T> patch) {
                    return patch.type == Patch.Type.DELETE;
                }
            });
            if (dels.size() > 0) {
                Patch<T> del = mergePatches(dels);
                if (del != null) {
                    // the next patch p overlaps the block removed by `del`
                    if (p != null && del.start + del.patch.size() > p.start) {
                        throw new MergeException("Conflict while merging changes", del, p);
                    }
                    if (base.size() - cursor < del.patch.size()) {
                        throw new MergeException("Failed to merge patch", del);
                    }

                    List<T> toRemove = base.subList(del.start, del.start + del.patch.size());
                    // The slice about to be skipped must equal the recorded deletion, otherwise
                    // the merge fails rather than dropping other content.
                    if (!toRemove.equals(del.patch)) {
                        throw new MergeException("Content to delete not found", del);
                    }

                    // Advancing past the block is what deletes it: those base elements are never
                    // copied.
                    cursor = del.start + del.patch.size();
                }
            }

            current = Lists.newArrayList();
            // The lookahead opens the next group; with none left, the base tail from cursor is
            // copied and the empty group ends the loop.
            if (p != null) {
                current.add(p);
            } else {
                content.addAll(base.subList(cursor, base.size()));
            }
        }
        return content;
    }

    /**
     * The first patch is the candidate; a later one at the same start whose content contains it
     * replaces it, a contained one is dropped, and anything else throws; e.g. [x] and [x,y] give
     * [x,y], [x] and [y] conflict. Patches at another start are ignored.
     */
    private static <T> Patch<T> mergePatches(Collection<Patch<T>> patches) throws MergeException {
        Patch<T> merged = null;
        for (Patch<T> p : patches) {
            if (merged == null) {
                merged = p;
            } else {
                if (merged.start == p.start) {
                    if (Collections.indexOfSubList(p.patch, merged.patch) >= 0) {
                        // replace with the larger patch
                        merged = p;
                    } else if (Collections.indexOfSubList(merged.patch, p.patch) < 0) {
                        throw new MergeException("Conflict while merging changes", merged, p);
                    } //ignore patch p
                }
            }
        }
        return merged;
    }

    /**
     * Splits a replacement into an insertion then a deletion, both mapped to the original for
     * reporting; e.g. Diff(3,2,3,1) becomes Diff(3,0,3,1) and Diff(3,2,4,0). Other diffs map to
     * themselves, and map order follows the input.
     */
    private static LinkedHashMap<Diff, Diff> factorizeDiffs(Diff[] diffs) {
        LinkedHashMap<Diff, Diff> factorized = new LinkedHashMap<Diff, Diff>();
        for (Diff d : diffs) {
            if (d.currCount > 0 && d.prevCount > 0) {
                factorized.put(
                        new Diff(d.prevStartIdx, 0, d.currStartIdx, d.currCount),
                        d
                );
                factorized.put(
                        new Diff(d.prevStartIdx, d.prevCount, d.currStartIdx + d.currCount, 0),
                        d
                );
            } else {
                factorized.put(d, d);
            }
        }
        return factorized;
    }

    /**
     * Prints the diff's toString line, then '+' lines from curr's range and '-' lines from prev's
     * range; indices must lie inside both lists or get throws.
     */
    private static <T> String calculatePatch(Diff d, List<T> prev, List<T> curr) {
        StringBuilder sb = new StringBuilder();
        sb.append(d).append('\n');
        for (int i = 0; i < d.currCount; i++) {
            sb.append('+').append(curr.get(d.currStartIdx+i)).append('\n');
        }
        for (int i = 0; i < d.prevCount; i++) {
            sb.append('-').append(prev.get(d.prevStartIdx+i)).append('\n');
        }
        return sb.toString();
    }
}
