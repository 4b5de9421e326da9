package com.welvitro.filetypes;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;

import com.welvitro.highlighting.IHighlightingSchema;
import com.welvitro.highlighting.IHighlightingSchemasManager;

/**
 * Utilities for the text of source files.
 */
public final class FileTypeUtils {

    private FileTypeUtils() {
    }

    /**
     * The lines of the content, each without its line ending ("\r\n", "\n" or "\r"). A line ending
     * at the very end does not start another line, so "a\nb\n" has two lines and "" none.
     */
    public static List<ParsePoint> parseLines(String content) {
        List<ParsePoint> lines = new ArrayList<ParsePoint>();
        int start = 0;
        int length = content.length();
        for (int i = 0; i < length; i++) {
            char c = content.charAt(i);
            // A lone '\r' also ends a line, as does '\n' or "\r\n".
            if (c == '\n' || c == '\r') {
                lines.add(new ParsePoint(start, i, ParsePoint.Nature.OTHER));
                // "\r\n" is one ending: the '\n' is skipped so it does not make an empty line.
                // "a\r\nb" gives [0,1) and [3,4).
                if (c == '\r' && i + 1 < length && content.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
        }
        // Text after the last ending is a final line without an ending: "a\nb" gives [0,1) and
        // [2,3), while "a\n" adds nothing here.
        if (start < length) {
            lines.add(new ParsePoint(start, length, ParsePoint.Nature.OTHER));
        }
        return lines;
    }

    /**
     * The first schema of the manager one of whose extensions fits the file name of the path,
     * or null. An extension is given as "java", ".java" or "*.java", or as a wildcard pattern of the
     * whole file name ("Makefile", "*.min.js"); case is ignored.
     */
    public static IHighlightingSchema getHighlightingSchema(IHighlightingSchemasManager manager, String path) {
        if (manager == null || path == null) {
            return null;
        }
        // Separators are normalised so both '/' and '\' paths give the last name: "src\Foo.java"
        // gives "Foo.java" with extension "java".
        String name = FilenameUtils.getName(FilenameUtils.separatorsToUnix(path));
        String extension = FilenameUtils.getExtension(name);
        for (IHighlightingSchema schema : manager.enumSchemas()) {
            for (String entry : schema.getExtensions()) {
                String pattern = entry.trim();
                // Only a simple "*.ext" is cut to "ext"; "*.min.js" (a second dot) or a pattern
                // with more wildcards stays a whole-name pattern.
                if (pattern.startsWith("*.") && pattern.indexOf('*', 1) < 0 && pattern.indexOf('?') < 0
                        && pattern.indexOf('.', 2) < 0) {
                    pattern = pattern.substring(2);
                } else if (pattern.startsWith(".")) {
                    pattern = pattern.substring(1);
                }
                // Entries like "", "." or "*." end up empty; without this skip they would equal
                // the empty extension of every name without one.
                if (pattern.isEmpty()) {
                    continue;
                }
                boolean wildcard = pattern.indexOf('*') >= 0 || pattern.indexOf('?') >= 0;
                // A plain entry matches either the extension or the whole name, so "java" fits
                // "Foo.java" and "Makefile" fits the file Makefile.
                if (wildcard ? FilenameUtils.wildcardMatch(name, pattern, IOCase.INSENSITIVE)
                        : pattern.equalsIgnoreCase(extension) || pattern.equalsIgnoreCase(name)) {
                    return schema;
                }
            }
        }
        return null;
    }
}
