/*
 * Computes the differences between two lists as Diff records, working recursively on ArrayWindow
 * ranges addressed by absolute index. Elements present in both windows' getUniques sets are
 * matched, and the longest run of matches that is in increasing order in both windows becomes the
 * anchors. The gaps around and between the anchors are then diffed recursively. Without anchors,
 * windows that both hold repeats are compared position by position; otherwise the shorter length
 * is reported as replaced and the remainder recursed on. All diffs go into one shared accumulator
 * in the order the windows are visited.
 */
package com.welvitro.diffs;

import com.welvitro.util.NumberUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PatienceDifferencer<T> extends BaseAbstractDifferencer<T> {

    @Override
    public Diff[] computeDifferences(List<T> previous, List<T> current) {
        List<Diff> diffAccum = new ArrayList<Diff>();
        computeDifferences(new ArrayWindow<T>(previous), new ArrayWindow<T>(current), diffAccum);
        return diffAccum.toArray(new Diff[ diffAccum.size() ]);
    }

    static <T> void computeDifferences(ArrayWindow<T> prev, ArrayWindow<T> curr, Collection<Diff> diffAccum) {

        if (prev.size == 0 && curr.size == 0) return;

        // trimCommonEnds can shrink both windows, so emptiness is checked again after it.
        prev.trimCommonEnds(curr);

        if (prev.size == 0 && curr.size == 0) return;

        // With one side empty the other side is a pure insertion or deletion, e.g. an empty prev
        // at 4 and a curr of size 2 at 5 give Diff(4,0,5,2).
        if (prev.size == 0 || curr.size == 0) {
            diffAccum.add(new Diff(prev.start, prev.size, curr.start, curr.size));
            return;
        }


        // The anchors are increasing curr positions whose elements also appear in increasing order
        // in prev.
        int[] patienceIndices = getPatienceIndices(prev, curr);

        if (patienceIndices.length > 0) {

            int lastCurrIdx = curr.start;
            int lastPrevIdx = prev.start;
            int k = 0;
            int currIdx = patienceIndices[k++];
            int prevIdx = prev.indexOf(curr.get(currIdx));

            computeDifferences(prev.subWindow(lastPrevIdx, prevIdx), curr.subWindow(lastCurrIdx, currIdx), diffAccum);

            lastCurrIdx = currIdx + 1;
            lastPrevIdx = prevIdx + 1;
            while (k < patienceIndices.length) {
                currIdx = patienceIndices[k++];
                prevIdx = prev.indexOf(curr.get(currIdx));
                // Adjacent anchors leave no gap on either side, so the recursive call is skipped.
                if (prevIdx != lastPrevIdx || currIdx != lastCurrIdx) {
                    computeDifferences(prev.subWindow(lastPrevIdx, prevIdx), curr.subWindow(lastCurrIdx, currIdx), diffAccum);
                }
                lastCurrIdx = currIdx + 1;
                lastPrevIdx = prevIdx + 1;
            }
            // The gap after the last anchor runs to the window ends.
            computeDifferences(prev.subWindow(lastPrevIdx, prev.end), curr.subWindow(lastCurrIdx, curr.end), diffAccum);
        } else if (hasRedundantData(prev, curr)) {
            processRedundantData(prev, curr, diffAccum);
         } else if (prev.size == curr.size) {
            diffAccum.add(new Diff(prev.start, prev.size, curr.start, curr.size));
        } else {

            // E.g. prev size 3 and curr size 5: three elements are reported replaced, and the
            // recursive call then sees an empty prev and reports two insertions.
            int changedLinesCount = NumberUtils.min(new int[]{prev.size, curr.size});

            diffAccum.add(new Diff(prev.start, changedLinesCount, curr.start, changedLinesCount));

            computeDifferences(
                    prev.subWindow(prev.start + changedLinesCount, prev.end),
                    curr.subWindow(curr.start + changedLinesCount, curr.end),
                    diffAccum
            );
        }
    }

    /**
     * True only when each window contains at least one repeated element; despite their names, the
     * sets hold the elements themselves.
     */
    private static <T> boolean hasRedundantData(ArrayWindow<T> prev, ArrayWindow<T> curr) {
        Set<T> prevHashes = new HashSet<T>();
        Set<T> currHashes = new HashSet<T>();

        int prevSize = 0;
        int currSize = 0;

        for (int i = prev.start; i < prev.end; i++) {
            prevHashes.add(prev.get(i));
            prevSize++;
        }

        for (int i = curr.start; i < curr.end; i++) {
            currHashes.add(curr.get(i));
            currSize++;
        }

        if (prevHashes.size() < prevSize && currHashes.size() < currSize) {
            return true;
        }

        return false;
    }

    /**
     * E.g. prev [a,a,b] against curr [a,c,c,d] gives one-element replacements at offsets 1 and 2,
     * then an insertion of the one extra curr element at prev.end.
     */
    private static <T> void processRedundantData(ArrayWindow<T> prev, ArrayWindow<T> curr, Collection<Diff> diffAccum) {
        for (int i = 0; i < Math.min(prev.size, curr.size); i++) {
            if (!prev.get(prev.start + i ).equals(curr.get(curr.start + i))) {
                diffAccum.add(new Diff(prev.start + i, 1, curr.start + i, 1));
            }
        }

        if (prev.size > curr.size) {
            diffAccum.add(new Diff(prev.start + curr.size, prev.size - curr.size, curr.end, 0));
        } else if (curr.size > prev.size){
            diffAccum.add(new Diff(prev.end, 0, curr.start + prev.size, curr.size - prev.size));

        }
    }


    static <T> int[] getPatienceIndices(ArrayWindow<T> prev, ArrayWindow<T> curr) {
        return patience(getSharedUniqueIndices(prev, curr));
    }

    // Longest increasing subsequence via patience sorting
    static int[] patience(int[] sequence) {
        if (sequence.length == 0) {
            return ArrayUtils.EMPTY_INT_ARRAY;
        }
        ArrayList<PatienceNode> stackedNodes = new ArrayList<PatienceNode>(1000);
        int stacks = 0;
        for (int value : sequence) {
            PatienceNode curr = new PatienceNode(value);
            int insertionIndex = 0; // defaulting to the first (leftmost)
            if (stacks > 0) {
                PatienceNode lastPatienceNode = stackedNodes.get(stacks - 1);
                // A value above the last pile's top starts a new pile linked back to that top.
                if (lastPatienceNode.value < value) {
                    curr.setNext(lastPatienceNode);
                    insertionIndex = stacks;
                } else {
                    // binarySearch returns -(insertion point)-1 for an absent key, so ~ picks the
                    // pile whose top this value replaces; the new node links to the top of the
                    // pile on its left.
                    insertionIndex = ~Collections.binarySearch(stackedNodes, curr);
                    if (insertionIndex > 0) {
                        curr.setNext(stackedNodes.get(insertionIndex - 1));
                    }
                }
            }
            if (insertionIndex == stacks) {
                stackedNodes.add(curr);
                stacks++;
            } else {
                stackedNodes.set(insertionIndex, curr);
            }
        }

        // Backtracks from the last pile's top, filling result from the end; e.g. [3,1,2,4] leaves
        // tops 1,2,4 linked 4→2→1 and returns [1,2,4].
        PatienceNode node = stackedNodes.get(stackedNodes.size() - 1);
        int[] result = new int[node.count];
        int k = node.count;
        while (node != null) {
            k--;
            result[k] = node.value;
            node = node.next;
        }
        assert k == 0;
        return result;
    }


    static <T> int[] getSharedUniqueIndices(ArrayWindow<T> prev, ArrayWindow<T> curr) {
        Set<T> sharedUniques = new HashSet<T>(prev.getUniques());
        sharedUniques.retainAll(curr.getUniques());
        if (sharedUniques.isEmpty()) {
            return ArrayUtils.EMPTY_INT_ARRAY;
        } else {
            // The array lists curr positions of shared elements in prev order, so an increasing
            // run in it is an order both windows agree on.
            int[] sharedUniqueIndices = new int[sharedUniques.size()];
            int k = 0;
            for (int i = prev.start; i < prev.end; i++) {
                T obj = prev.get(i);
                if (sharedUniques.contains(obj)) {
                    sharedUniqueIndices[k++] = curr.indexOf(obj);
                }
            }
            assert k == sharedUniqueIndices.length;
            return sharedUniqueIndices;
        }
    }

}
