package com.welvitro.linecount;

import com.welvitro.diffs.Diff;
import com.welvitro.diffs.DiffUtils;
import com.welvitro.filetypes.FileTypeUtils;
import com.welvitro.filetypes.ParsePoint;
import com.welvitro.filetypes.coloring.IContentSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Line counters.
 */
public final class LineCountUtils {

    private LineCountUtils() {
    }

    /**
     * Counts physical lines. Between two versions, the lines of a changed block present on both
     * sides count as modified, as many as the shorter side has; the rest of the block counts as
     * added (longer new side) or removed (longer old side). The delta is added + modified + removed,
     * and lines is the line count of the new version.
     */
    public static final ITextLinesCounter DEFAULT_COUNTER = new ITextLinesCounter() {

        @Override
        public Counts count(IContentSource source) {
            Counts counts = new Counts();
            // Only lines is set for a single version.
            counts.lines = lines(source).size();
            return counts;
        }

        @Override
        public Counts count(IContentSource left, IContentSource right) {
            List<String> leftLines = lines(left);
            List<String> rightLines = lines(right);
            Counts counts = new Counts();
            // The line count is that of the new (right) version.
            counts.lines = rightLines.size();
            for (Diff diff : DiffUtils.computeDifferences(leftLines, rightLines)) {
                // A block replacing 3 old lines with 5 new ones counts 3 modified and 2 added,
                // adding 5 to the delta.
                int modified = Math.min(diff.prevCount, diff.currCount);
                counts.linesModified += modified;
                counts.linesAdded += diff.currCount - modified;
                counts.linesRemoved += diff.prevCount - modified;
            }
            counts.linesDelta = counts.linesAdded + counts.linesModified + counts.linesRemoved;
            return counts;
        }

        @Override
        public String metricsUnit() {
            return "LOC";
        }

        // Line endings are dropped before comparing, so a change of "\r\n" to "\n" alone is not a
        // difference.
        private List<String> lines(IContentSource source) {
            String content = source.getContent();
            List<String> lines = new ArrayList<String>();
            for (ParsePoint line : FileTypeUtils.parseLines(content)) {
                lines.add(line.substring(content));
            }
            return lines;
        }
    };
}
