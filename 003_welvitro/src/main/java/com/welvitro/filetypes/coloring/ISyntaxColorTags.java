package com.welvitro.filetypes.coloring;

import com.welvitro.filetypes.ParsePoint;

/**
 * The markup placed around each kind of lexeme when source is coloured.
 */
public interface ISyntaxColorTags {

    /**
     * A null tag, or both tags empty, leaves the nature uncoloured.
     */
    String getStartTag(ParsePoint.Nature tokenNature);

    String getStopTag(ParsePoint.Nature tokenNature);
}
