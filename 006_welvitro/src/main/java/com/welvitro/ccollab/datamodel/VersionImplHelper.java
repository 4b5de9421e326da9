package com.welvitro.ccollab.datamodel;

import com.welvitro.io.MultiEncodingReader;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.commons.lang.ArrayUtils;

/**
 * Reads the content of a version as text lines.
 */
final class VersionImplHelper {
    private final Version version;

    VersionImplHelper(Version version) {
        this.version = version;
    }

    /** The lines of the content, its encoding detected; no lines when there is no content. */
    String[] getContentAsLines() throws IOException {
        String[] lines = MultiEncodingReader.convertToLines(version.getContentStream(), true);
        // A null result becomes an empty array, so callers never get null.
        return lines == null ? ArrayUtils.EMPTY_STRING_ARRAY : lines;
    }

    /** The lines of the content read in the given charset. */
    String[] getContentAsLines(Charset charset) throws IOException {
        InputStream input = version.getContentStream();
        // No stream means no content: an empty array, and nothing to close.
        if (input == null)
            return ArrayUtils.EMPTY_STRING_ARRAY;
        // Closing the reader also closes the version's stream.
        try (InputStreamReader reader = new InputStreamReader(input, charset)) {
            return Strings.breakIntoLines(reader);
        }
    }
}
