package com.welvitro.ccollab.datamodel.diff;

import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.diffs.Diff;
import com.welvitro.diffs.PatienceDifferencer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Line differences between file versions, through the version diff cache or computed directly.
 */
public final class VersionDiffUtils {

    private static final Pattern WHITESPACE = Pattern.compile("\\s+");
    /** a sequence number at the start of a line, with the blanks after it */
    private static final Pattern LEADING_SEQUENCE_NUMBER = Pattern.compile("^\\s*\\d+\\s*");

    private VersionDiffUtils() {
    }

    /**
     * Versions with the same content (same MD5) have no differences.
     */
    public static boolean hasNoDifferences(Version previousVersion, Version currentVersion) {
        // A null MD5 never counts as equal content, even when both are null.
        String previousMd5 = previousVersion.getContentMD5();
        return previousMd5 != null && previousMd5.equals(currentVersion.getContentMD5());
    }

    /**
     * @param charset how to decode the contents; null for each version's own encoding
     */
    public static Diff[] versionDiffs(Version previousVersion, Version currentVersion, Charset charset, boolean ignoreWhitespace,
                                      boolean ignoreCapitalization, boolean ignoreSequenceNumber) throws IOException {
        return VersionDiffCache.getInstance().getDifferences(previousVersion, currentVersion, charset, ignoreWhitespace,
                ignoreCapitalization, ignoreSequenceNumber);
    }

    /**
     * @return the differences between previousVersion and each of versions, by version id
     */
    public static Map<Integer, Diff[]> versionDiffs(Version previousVersion, Iterable<Version> versions, boolean ignoreWhitespace,
                                                    boolean ignoreCapitalization, boolean ignoreSequenceNumber) {
        return VersionDiffCache.getInstance().getDifferences(previousVersion, versions, ignoreWhitespace, ignoreCapitalization,
                ignoreSequenceNumber);
    }

    /**
     * Reads both contents as lines and compares them, without using any cache.
     */
    public static Diff[] computeDifferencesNoCache(Version previousVersion, Version currentVersion, Charset charset,
                                                   boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber)
            throws IOException {
        // A null charset reads each version in its own encoding.
        String[] previousLines = charset == null ? previousVersion.getContentAsLines() : previousVersion.getContentAsLines(charset);
        String[] currentLines = charset == null ? currentVersion.getContentAsLines() : currentVersion.getContentAsLines(charset);
        return computeDifferences(previousLines, currentLines, ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber);
    }

    /**
     * Compares two sequences of lines (or words).
     * @param ignoreWhitespace lines differing only in blanks are equal
     * @param ignoreCapitalization lines differing only in case are equal
     * @param ignoreSequenceNumber lines differing only in a leading sequence number are equal
     */
    public static Diff[] computeDifferences(String[] previous, String[] current, boolean ignoreWhitespace, boolean ignoreCapitalization,
                                            boolean ignoreSequenceNumber) {
        // normalize keeps exactly one entry per line. The Diff indexes therefore refer to
        // positions in the original arrays.
        return new PatienceDifferencer<String>().computeDifferences(
                normalize(previous, ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber),
                normalize(current, ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber));
    }

    private static List<String> normalize(String[] lines, boolean ignoreWhitespace, boolean ignoreCapitalization,
                                          boolean ignoreSequenceNumber) {
        List<String> normalized = new ArrayList<String>(lines.length);
        for (String line : lines) {
            String value = line;
            // The sequence number must be removed before the blanks. Otherwise "10 20x" would
            // become "1020x" and lose both numbers instead of only "10".
            if (ignoreSequenceNumber) {
                value = LEADING_SEQUENCE_NUMBER.matcher(value).replaceFirst("");
            }
            if (ignoreWhitespace) {
                // All blanks are removed, not just collapsed, so "a b" and "ab" compare as equal.
                value = WHITESPACE.matcher(value).replaceAll("");
            }
            if (ignoreCapitalization) {
                // Locale.ROOT keeps the result independent of the default locale, where case
                // mapping can differ for some letters.
                value = value.toLowerCase(Locale.ROOT);
            }
            normalized.add(value);
        }
        return normalized;
    }
}
