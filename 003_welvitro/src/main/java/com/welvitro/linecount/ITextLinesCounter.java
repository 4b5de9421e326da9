/*
 * Defines counting over one content source or a left/right pair, returning results in the mutable
 * Counts holder. The three nested interfaces are strategies for splitting a source into lines,
 * diffing two sources and coloring a source's syntax.
 */
package com.welvitro.linecount;

import com.welvitro.diffs.Diff;
import com.welvitro.filetypes.ParsePoint;
import com.welvitro.filetypes.coloring.IContentSource;

import java.util.List;

public interface ITextLinesCounter {

    /**
     * All fields are public and start at zero, so implementations fill them in directly.
     */
    public static class Counts {
        public int lines = 0;
        public int linesAdded = 0;
        public int linesRemoved = 0;
        public int linesModified = 0;
        public int linesDelta = 0;
    }


    public interface IContentSourceLineSplitter {
        List<ParsePoint> getLines(IContentSource source);
    }


    public interface IContentSourceDifferencer {
        Diff[] getDiffs(IContentSource leftSrc, IContentSource rightSrc);
    }


    public interface IContentSourceSyntaxColorer {
        List<ParsePoint> getSyntax(IContentSource source);
    }


    Counts count(IContentSource source);


    Counts count(IContentSource left, IContentSource right);


    /**
     * @return Name of counter metrics unit
     */
    String metricsUnit();
}
