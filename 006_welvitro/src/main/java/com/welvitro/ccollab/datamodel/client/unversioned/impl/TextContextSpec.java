package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Which lines of a diff to show around a place of interest. Encoded as
 * "afterStart,beforeStart,maxLines[,line:line...]" where an empty maxLines means no limit;
 * several specs are joined with ';'.
 */
public class TextContextSpec {
    private final int startAfterLine;
    private final int startBeforeLine;
    private final Integer maxLines;
    private final List<Integer> linesOfInterest;

    public TextContextSpec(int startAfterLine, int startBeforeLine, Integer maxLines, List<Integer> linesOfInterest) {
        this.startAfterLine = startAfterLine;
        this.startBeforeLine = startBeforeLine;
        this.maxLines = maxLines;
        this.linesOfInterest = linesOfInterest;
    }

    public int getStartAfterLine() {
        return startAfterLine;
    }

    public int getStartBeforeLine() {
        return startBeforeLine;
    }

    /** null for no limit */
    public Integer getMaxLines() {
        return maxLines;
    }

    public List<Integer> getLinesOfInterest() {
        return linesOfInterest;
    }

    /**
     * @throws IllegalArgumentException for text not in the encoded form
     */
    public static List<TextContextSpec> decodeMulti(String encoded) {
        List<TextContextSpec> specs = new ArrayList<TextContextSpec>();
        // Null or blank input gives an empty list rather than an exception.
        if (encoded == null || encoded.trim().isEmpty()) {
            return specs;
        }
        // String.split drops trailing empty parts, so "1,2,3;" gives one spec. An empty part
        // between two separators fails in decode.
        for (String part : encoded.split(";")) {
            specs.add(decode(part));
        }
        return specs;
    }

    public static TextContextSpec decode(String encoded) {
        // The -1 limit keeps trailing empty fields. "1,2," then has three fields with an empty
        // maxLines; without it, only two fields remain and the text is rejected.
        String[] fields = encoded.split(",", -1);
        if (fields.length < 3 || fields.length > 4) {
            throw new IllegalArgumentException("Invalid text context: " + encoded);
        }
        try {
            int startAfterLine = Integer.parseInt(fields[0].trim());
            int startBeforeLine = Integer.parseInt(fields[1].trim());
            // For example, "3,5,,7:9" gives startAfter 3, startBefore 5, no limit, and lines of
            // interest [7, 9].
            Integer maxLines = fields[2].trim().isEmpty() ? null : Integer.valueOf(fields[2].trim());
            List<Integer> lines = new ArrayList<Integer>();
            if (fields.length == 4 && !fields[3].trim().isEmpty()) {
                for (String line : fields[3].split(":")) {
                    lines.add(Integer.valueOf(line.trim()));
                }
            }
            // The decoded list cannot be modified. The public constructor, by contrast, keeps
            // whatever list it is given.
            return new TextContextSpec(startAfterLine, startBeforeLine, maxLines, Collections.unmodifiableList(lines));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid text context: " + encoded, e);
        }
    }
}
