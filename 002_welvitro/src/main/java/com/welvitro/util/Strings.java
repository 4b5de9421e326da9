/*
 * Static string helpers grouped in one final class: clamped substrings and truncation with
 * ellipses, URL, JavaScript and XML 1.0 encoding, line splitting from strings and readers,
 * quote-aware tokenizing and command-line quoting, debug rendering of nested values, MessageFormat
 * escaping, and display text for ordinals and byte counts. Most methods are independent of one
 * another. Several short overloads delegate to a fuller form, and the debug-string overloads call
 * back into one another through TO_DEBUG_STRING. The quoting helpers build on indexOfWhitespace
 * and isDelimited, and many null and emptiness checks go through containsData and isNullOrEmpty.
 * The only mutable shared state is the static Random behind getRandomAlphanumericString, and no
 * call order is required.
 */
package com.welvitro.util;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.welvitro.io.SimpleLineReader;
import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

/**
 * Utilities for working with strings.
 *
 * @see StringUtils
 */
public final class Strings {
    /**
     * An empty {@code String}.
     */
    public static final String EMPTY_STRING = "";

    /**
     * A {@code String} with a single space character.
     */
    public static final String SPACE_STRING = " ";

    /**
     * An ellipsis character ({@code "\u2026"}, Horizontal Ellipsis).
     */
    public static final String ELLIPSIS = "\u2026";

    /**
     * A replacement character ({@code '\uFFFD'}, Replacement Character).
     */
    public static final char REPLACEMENT_CHAR = '\uFFFD';

    /**
     * A newline {@code String}.
     */
    public static final String NEW_LINE_STRING = "\n";

    /**
     * Shared by every call of getRandomAlphanumericString, so all callers draw from one sequence.
     */
    private static Random random = new Random();

    /**
     * Returns a substring of the specified String, clamping the indices to the String bounds.
     * <p>
     * This version of substring is meant to save the caller from having to do these checks every
     * time. If a {@code null} String is passed in, then a {@code null} String is returned. A negative
     * startIndex is treated as 0 and an endIndex beyond the length is treated as the length.
     * <p>
     * An empty String is returned if startIndex is at or beyond the length, if endIndex is negative,
     * or if startIndex is not less than endIndex.
     *
     * @param base       the specified String
     * @param startIndex the index that we want to substring from. Inclusive.
     * @param endIndex   the index that we want to end the substring at. Exclusive.
     * @return Null if base is null, otherwise the String bounded by the clamped indices
     */
    public static String substringClamped(String base, int startIndex, int endIndex) {
        if (base == null) {
            return null;
        }

        if (startIndex < 0) {
            startIndex = 0;
        }

        if (startIndex >= base.length()) {
            return EMPTY_STRING;
        }

        if (endIndex < 0) {
            return EMPTY_STRING;
        }

        // With base "abc", start 1 and end 10, the end is cut to 3 and the result is "bc". With
        // start -5 and end 2, the start becomes 0 and the result is "ab".
        if (endIndex >= base.length()) {
            endIndex = base.length();
        }

        // Covers start equal to end, which substring would accept, and reversed indices, which
        // substring would reject with an exception.
        if (startIndex >= endIndex) {
            return EMPTY_STRING;
        }

        return base.substring(startIndex, endIndex);
    }

    /**
     * Takes everything from the clamped start to the end of base. Null still yields null, and a
     * start at or past the length yields an empty string.
     */
    public static String substringClamped(String base, int startIndex) {
        if (base == null) {
            return null;
        }
        int endIndex = base.length();
        return substringClamped(base, startIndex, endIndex);
    }

    /**
     * Form-encodes with UTF-8, so a space becomes '+' and non-ASCII characters become
     * percent-escaped UTF-8 bytes; "a b&c" gives "a+b%26c". Null passes through.
     */
    public static String urlEncode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "utf8");
        } catch (UnsupportedEncodingException e) {
            // Returned in place of an encoded value if the charset name is rejected, so non-null
            // input always gets a string back.
            return "unexpected+error";
        }
    }

    /**
     * The text is inserted as is between the h2 tags, without HTML escaping; a null text shows up
     * as the word null.
     */
    public static String indentHeaderHtml(String text) {
        return "<h2 style=\"padding-left: 10px \" >" + text + "</h2>";
    }

    /**
     * Builds a query string in the map's iteration order, encoding each key and value with
     * urlEncode. A LinkedHashMap of q to "a b" and n to "1" gives "q=a+b&n=1". An empty map gives
     * an empty string, and a null map throws at size().
     */
    public static String urlParamsEncode(Map<String, String> parameters) {
        StringBuilder builder = new StringBuilder(parameters.size() * 100);
        for (Map.Entry<String, String> pair : parameters.entrySet()) {
            // The separator goes before every pair except the first, which is detected by the
            // builder still being empty.
            if (builder.length() > 0) {
                builder.append('&');
            }
            String name = urlEncode(pair.getKey());
            String value = urlEncode(pair.getValue());
            builder.append(name).append('=').append(value);
        }
        return builder.toString();
    }

    /**
     * Swaps every '[' for '(' and every ']' for ')', so "a[1][2]" becomes "a(1)(2)". The contains
     * checks skip the regex work when there is nothing to replace. value must not be null.
     */
    public static String replaceSquareBracketsToRound(String value) {
        if (value.contains("[") || value.contains("]")) {
            return value.replaceAll("\\[", "(").replaceAll("]", ")");
        } else {
            return value;
        }
    }

    /**
     * Truncates the text in a StringBuilder to a given length, with ellipses if needed.
     *
     * @param text      the text to truncate if needed; possibly {@code null}
     * @param maxLength the maximum length to return; may be 3 or less
     */
    public static void limitLength(StringBuilder text, int maxLength) {
        // Edits the builder in place. Above 3, it keeps maxLength-3 characters plus "...", so
        // "abcdefgh" with 6 becomes "abc...". At exactly 3, it keeps one character plus "..". At 2
        // it becomes "..", and at 1 it becomes a single '.'. Zero or negative empties it, so the
        // result never exceeds maxLength.
        if (text == null || text.length() <= maxLength) {
            return;
        } else if (maxLength <= 0) {
            text.setLength(0);
        } else if (maxLength > 3) {
            text.setLength(maxLength - 3);
            text.append("...");
        } else if (maxLength == 3) {
            text.setLength(maxLength - 2);
            text.append("..");
        } else if (maxLength == 2) {
            text.setLength(0);
            text.append("..");
        } else {
            text.setLength(0);
            text.append('.');
        }
        // Shrinks the builder's capacity to the new length after the cut.
        text.trimToSize();
    }

    /**
     * Truncates at the end, following the same length rules as limitLength but returning a new
     * string.
     */
    public static String getLimitedLengthString(String text, int maxLength) {
        return getLimitedLengthString(text, maxLength, false);
    }

    /**
     * Returns text unchanged when it already fits or is null. With addToMiddle, the ellipsis goes
     * in the center instead of at the end. The short limits (3, 2, 1, zero or less) behave as in
     * limitLength.
     */
    public static String getLimitedLengthString(String text, int maxLength, boolean addToMiddle) {
        if (text == null || text.length() <= maxLength) {
            return text;
        } else if (maxLength <= 0) {
            return "";
        } else if (maxLength > 3) {
            if (!addToMiddle) {
                return text.substring(0, maxLength - 3) + "...";
            }
            // The room is first reduced by the ellipsis, and the excess is then removed around the
            // midpoint, taking one extra character from the right side when the excess is odd. For
            // "abcdefghij" and maxLength 7: room 4, mid 5, strip 6, stripAfter 3, stripBefore 3,
            // giving "ab" + "..." + "ij".
            maxLength -= 3;
            int mid = text.length() / 2;
            int strip = text.length() - maxLength;
            int stripAfter = strip / 2;
            int stripBefore = strip - stripAfter;

            return text.substring(0, mid - stripAfter) + "..." + text.substring(mid + stripBefore);
        } else if (maxLength == 3) {
            return text.charAt(0) + "..";
        } else if (maxLength == 2) {
            return "..";
        } else {
            return ".";
        }
    }

    /**
     * Values ending in 11, 12 or 13 take "th" (112 gives "112th"). Otherwise the last digit picks
     * st, nd or rd, and everything else gets th (21 gives "21st", 103 gives "103rd"). With
     * useLocalNumberFormat, the digits come from the default locale's number format, so 1021 may
     * read "1,021st".
     */
    public static String getOrdinalText(int x, boolean useLocalNumberFormat) {
        if (x < 0) {
            // A negative value is formatted from its magnitude and prefixed with a minus, so -2
            // gives "-2nd". The recursive call uses the one-argument overload, so local number
            // formatting applies there whatever the flag says.
            return "-" + getOrdinalText(-x);
        }
        String numberString = useLocalNumberFormat ? NumberFormat.getNumberInstance().format(x) : String.valueOf(x);
        switch (x % 100) {
            case 11:
            case 12:
            case 13:
                return numberString + "th";
            default:
                switch (x % 10) {
                    case 1:
                        return numberString + "st";
                    case 2:
                        return numberString + "nd";
                    case 3:
                        return numberString + "rd";
                    default:
                        return numberString + "th";
                }
        }
    }

    /**
     * Both carriage return and line feed end the first line in getFirstLine, and whichever appears
     * earliest wins.
     */
    private static final String[] ALL_LINE_ENDING_CHARS = new String[]{"\r", "\n"};

    public static String getOrdinalText(int x) {
        return getOrdinalText(x, true);
    }

    /**
     * Returns the text before the first '\r' or '\n', so "a\r\nb" gives "a". Text without either
     * comes back unchanged, and a leading line ending yields an empty string.
     */
    public static String getFirstLine(String value) {
        if (value == null) {
            return null;
        }
        int pos = StringUtils.indexOfAny(value, ALL_LINE_ENDING_CHARS);
        if (pos < 0) {
            return value;
        } else {
            return value.substring(0, pos);
        }
    }

    /**
     * Wraps value in \Q and \E quoting, so every character, including regex metacharacters,
     * matches literally when used in a Pattern.
     */
    public static String escapeForPattern(String value) {
        return Pattern.quote(value);
    }

    public static String getDebugString(Object value) {

        if (value == null) {
            return "null";
        }
        if (value instanceof Byte) {
            // Integer.toHexString works on the sign-extended int, so 15 prints as 0xf and -1
            // prints as 0xffffffff.
            return "0x" + Integer.toHexString(((Byte) value).intValue());
        }
        if (value instanceof Number) {
            return "@" + value;
        }

        // The cast selects the typed overloads below; without it the call would recurse into this
        // Object overload.
        if (value instanceof Map<?, ?>) {
            return getDebugString((Map<?, ?>) value);
        }

        if (value instanceof Collection<?>) {
            return getDebugString((Collection<?>) value);
        }

        if (value instanceof Character) {
            return "'" + value + "'";
        }

        if (value instanceof String) {
            return "\"" + value + "\"";
        }

        if (value instanceof Date) {
            return UtcDateUtils.getUTCString((Date) value);
        }

        // Arrays are read through reflection, so primitive arrays work too. new int[]{1, 2} is
        // boxed element by element and renders as [@1,@2], and nested arrays recurse the same way.
        if (value.getClass().isArray()) {
            StringBuilder result = new StringBuilder();
            result.append('[');

            for (int k = 0; k < Array.getLength(value); k++) {
                if (k > 0) {
                    result.append(',');
                }
                result.append(getDebugString(Array.get(value, k)));
            }

            result.append(']');
            return result.toString();
        }
        return value.toString();
    }


    /**
     * Lets Guava transforms call the Object overload of getDebugString, which then dispatches on
     * each element's runtime type.
     */
    private static final Function<Object, String> TO_DEBUG_STRING = new Function<Object, String>() {
        @Override
        public String apply(Object input) {
            return Strings.getDebugString(input);
        }
    };

    public static String getDebugString(Object[] array) {
        return "[" + Joiner.on(',').join(Iterables.transform(Arrays.asList(MoreObjects.firstNonNull(array, ArrayUtils.EMPTY_OBJECT_ARRAY)), TO_DEBUG_STRING)) + "]";
    }

    /**
     * Same rendering for collections, in iteration order; null renders as [].
     */
    public static String getDebugString(Collection<?> collection) {
        return "[" + Joiner.on(',').join(Iterables.transform(MoreObjects.firstNonNull(collection, Collections.<Object>emptyList()), TO_DEBUG_STRING)) + "]";
    }

    /**
     * Keys print with their own toString and values go through getDebugString, as key=value pairs
     * separated by commas. A map of x to "y" gives [x="y"], and a null map renders as [].
     */
    public static String getDebugString(Map<?, ?> map) {
        return "[" + Joiner.on(',').withKeyValueSeparator("=")
                .join(Maps.transformValues(MoreObjects.firstNonNull(map, Collections.emptyMap()), TO_DEBUG_STRING)) + "]";
    }

    /**
     * Comparison of strings, optionally ignoring case, which allows an ordering for null values.
     *
     * @param a             first string to compare
     * @param b             second string to compare
     * @param caseSensitive whether case is significant in the comparison
     * @return 0 if a equals b (including when both a and b are null), a negative value if a is less
     * than b (or a is null), a positive value if a is greater than b (or b is null)
     */
    public static int compareTo(String a, String b, boolean caseSensitive) {
        // Objects.equals handles both-null and identical references first, so the null branches
        // below only ever see exactly one null. Nulls sort before any string.
        if (Objects.equals(a, b) ) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else if (caseSensitive) {
            return a.compareTo(b);
        } else {
            return a.compareToIgnoreCase(b);
        }
    }

    /**
     * Reads until readLine returns null. Line terminators are stripped, so a trailing line ending
     * adds no empty element. A null reader yields an empty array, and the reader is not closed
     * here.
     */
    public static String[] breakIntoLines(BufferedReader reader)
            throws IOException {
        ArrayList<String> result = new ArrayList<String>();
        if (reader != null) {
            while (true) {
                String s = reader.readLine();
                if (s == null) {
                    break;
                } else {
                    result.add(s);
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * Replaces each '\n' with a single space. '\r' is left in place, so "a\r\nb" becomes "a\r b".
     * Null and empty input come back unchanged.
     */
    public static String removeLineSeparators(String str) {
        if (isNullOrEmpty(str)) {
            return str;
        }

        str = str.replace(NEW_LINE_STRING, SPACE_STRING);
        return str;
    }

    /**
     * Same as {@link #breakIntoLines(BufferedReader)} but will put an empty string as last element
     * if the reader had a line ending with no text.
     */
    public static String[] breakIntoLinesForDiff(Reader reader) throws IOException {
        // A null reader gives an empty array rather than an exception.
        if (reader == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }

        SimpleLineReader lineReader = new SimpleLineReader(reader, false, true);
        List<String> lines = TypedInputStreamUtils.readAll(lineReader);

        // The extra empty element marks that the final line was terminated, so a text ending in a
        // line break yields one more element than the same text without it.
        if (lineReader.getLastLineContainedLineEnding()) {
            lines.add(EMPTY_STRING);
        }

        return lines.toArray(new String[lines.size()]);
    }

    /**
     * Wraps the reader in a BufferedReader and delegates; nothing here closes it.
     */
    public static String[] breakIntoLines(Reader reader) throws IOException {
        return breakIntoLines(new BufferedReader(reader));
    }

    /**
     * Every character of token is a separate delimiter for StringTokenizer, and runs of delimiters
     * produce no empty tokens. Whitespace-only tokens are skipped, and kept tokens are not
     * trimmed. "a, ,b" with "," adds "a" and "b", while "a, b" adds "a" and " b".
     */
    public static void fillCollectionByToken(Collection<String> collection, String values, String token) {
        StringTokenizer st = new StringTokenizer(values, token);

        while (st.hasMoreTokens()) {
            String customFieldValue = st.nextToken();
            if (StringUtils.isNotBlank(customFieldValue)) {
                collection.add(customFieldValue);
            }
        }
    }


    /**
     * Splits on \r\n, \n or \r and drops a trailing empty line.
     */
    public static String[] breakIntoLines(String text) {
        return breakIntoLines(text, false);
    }

    /**
     * Copies the lines into a new ArrayList so the caller can add or remove lines.
     */
    public static List<String> breakIntoLinesList(String text) {
        return new ArrayList<>(Arrays.asList(breakIntoLines(text, false)));
    }

    /**
     * rPos and nPos track the next '\r' and '\n' at or after offset. Each branch consumes the
     * nearest terminator and treats a '\r' directly followed by '\n' as one. "a\r\nb\nc" gives
     * "a", "b", "c", and "a\n\nb" keeps the empty middle line. Null input and an empty string both
     * give an empty array.
     */
    public static String[] breakIntoLines(String text, boolean keepLastBlank) {
        if (text == null) {
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }

        // The capacity is a rough guess of one line per 32 characters, with a minimum of 32.
        ArrayList<String> result = new ArrayList<String>(Math.max(32, text.length() / 32));
        int len = text.length();
        int offset = 0;
        int rPos = text.indexOf('\r', 0);
        int nPos = text.indexOf('\n', 0);

        while (offset < len) {
            if (rPos >= 0 && nPos == rPos + 1) {
                result.add(text.substring(offset, rPos));
                offset = nPos + 1;
                if (offset < len) {
                    // Both terminators were consumed, so both are searched again from the new
                    // offset.
                    nPos = text.indexOf('\n', offset);
                    rPos = text.indexOf('\r', offset);
                }
            } else if (nPos >= 0 && (rPos < 0 || rPos > nPos)) {
                result.add(text.substring(offset, nPos));
                offset = nPos + 1;
                if (offset < len) {
                    // Only nPos is refreshed, because rPos is either -1 or still lies beyond the
                    // consumed '\n', so it remains correct.
                    nPos = text.indexOf('\n', offset);
                }
            } else if (rPos >= 0 && (nPos < 0 || nPos > rPos)) {
                result.add(text.substring(offset, rPos));
                offset = rPos + 1;
                if (offset < len) {
                    // Only rPos is refreshed, because nPos is either -1 or lies further on; a '\n'
                    // directly after this '\r' would have taken the first branch.
                    rPos = text.indexOf('\r', offset);
                }
            } else {
                // No terminator remains, so the rest of the text is the last line.
                assert rPos < 0;
                assert nPos < 0;
                result.add(text.substring(offset));
                offset = len;
                break;
            }
        }
        // Searches stop once offset reaches the end, so a position at len-1 still shows that the
        // text ended with a terminator. Only then is the empty last line added: "a\n" gives "a",
        // "" instead of just "a".
        if (keepLastBlank && ((rPos == len - 1) || (nPos == len - 1))) {
            result.add("");
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Splits on whitespace but keeps each double-quoted section as one token. The pattern captures
     * an unquoted prefix and the first complete quoted section. The prefix is split on whitespace,
     * and the quoted section is added with or without its quotes. Text without a complete quote
     * pair is split as plain words and ends the loop, so an unpaired quote stays attached to its
     * word.
     */
    public static ArrayList<String> listStringTokens(String input,
                                                     boolean saveQuotationMarks) {
        ArrayList<String> result = new ArrayList<String>();
        if (input != null) {
            // DOTALL lets the trailing .* cross line breaks, so a match is still found when the
            // text after the quote spans several lines.
            Pattern patternQuoted = Pattern.compile("([^\"]*)(\"[^\"]*\").*", Pattern.DOTALL);
            for (String nextToParse = input; nextToParse.length() > 0; ) {
                Matcher matcher = patternQuoted.matcher(nextToParse);
                String tokens[];
                if (matcher.matches()) {
                    tokens = matcher.group(1).split("\\s+");
                } else {
                    tokens = nextToParse.split("\\s+");
                }
                for (int i = 0; i < tokens.length; i++) {
                    // split yields an empty first element when the segment starts with whitespace,
                    // and such elements are dropped here.
                    if (tokens[i].length() > 0) {
                        result.add(tokens[i]);
                    }
                }
                if (!matcher.matches()) {
                    break;
                }
                if (saveQuotationMarks) {
                    result.add(matcher.group(2));
                } else {
                    result.add(matcher.group(2).substring(1, matcher.group(2).length() - 1));
                }
                // Parsing resumes right after the closing quote, so text glued to a quote, as in
                // x"y"z, yields the three tokens x, y and z.
                nextToParse = nextToParse.substring(matcher.end(2));
            }
        }
        return result;
    }

    /**
     * Null becomes an empty string, and any non-empty string is returned as is.
     */
    public static String nullToEmpty(String string) {
        if (isNullOrEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * Array form of listStringTokens, with the quotes stripped from quoted tokens.
     */
    public static String[] parseStringTokens(String input) {
        ArrayList<String> tokens = listStringTokens(input, false);
        return tokens.toArray(new String[tokens.size()]);
    }

    /**
     * Returns dirty itself, allocating nothing, when every code point is legal in XML 1.0.
     * Otherwise it copies the text and replaces each illegal code point with U+FFFD. dirty must
     * not be null.
     */
    public static String cleanForXML10(final String dirty) {
        StringBuilder clean = null;
        final int len = dirty.length();
        int i;
        // This first pass only locates the first illegal code point. i keeps that index when the
        // loop breaks, and equals len when none is found.
        for (i = 0; i < len; i = dirty.offsetByCodePoints(i, 1)) {
            final int cp = dirty.codePointAt(i);

            if (isOkForXML10(cp)) {
                continue;
            } else {
                clean = new StringBuilder(len);
                break;
            }
        }
        if (clean == null) {
            return dirty;
        }

        // Everything before the first illegal code point is copied in one step, and the rest is
        // checked code point by code point.
        clean.append(dirty, 0, i);
        while (i < len) {
            final int cp = dirty.codePointAt(i);

            if (isOkForXML10(cp)) {
                clean.appendCodePoint(cp);
            } else {
                // One replacement per code point. A lone surrogate reads as its own value in the
                // surrogate range and is rejected, while a valid pair is kept as one supplementary
                // character.
                clean.append(REPLACEMENT_CHAR);
            }

            i = dirty.offsetByCodePoints(i, 1);
        }

        return clean.toString();
    }

    /**
     * The text for this document must be in the valid characters range as defined in <a
     * href="http://www.w3.org/TR/xml#charsets">http://www.w3.org/TR/xml#charsets</a>. Regardless of
     * the declared encoding of a document, a fully conforming XML processor is required to accept
     * XML character data in the form of UTF-16 code units. Use of numeric character references to
     * input code points that are not legal XML characters is an error, as is the use of
     * markup-significant characters outside of their markup role (for example, a "<" not starting a
     * tag or a "&" not starting a character or entity reference). See <a
     * href="http://www.w3.org/TR/xml/#sec-well-formed">http://www.w3.org/TR/xml/#sec-well-formed</a>
     * in <a href="http://www.w3.org/TR/xml11/">http://www.w3.org/TR/xml11/</a>.
     *
     * @param cp char to check
     * @return true if a supplied char is valid to the XML 1.0
     */
    private static boolean isOkForXML10(int cp) {
        // Allowed values are tab, line feed, carriage return, 0x20 to 0xD7FF, 0xE000 to 0xFFFD,
        // and 0x10000 to 0x10FFFF. Other control characters, surrogate values and 0xFFFE or 0xFFFF
        // fail.
        if (cp <= 0xD7FF) {
            return cp >= 0x20 || cp == 0x09 || cp == 0x0A || cp == 0x0D;
        } else if (cp <= 0xFFFD) {
            return cp >= 0xE000;
        } else {
            if (cp >= 0x10000) {
                return cp <= 0x10FFFF;
            } else {
                return false;
            }
        }
    }

    public static int indexOfWhitespace(String string) {
        return indexOfWhitespace(string, 0);
    }

    /**
     * Returns the first index at or after fromIndex for which Character.isWhitespace holds. It
     * returns -1 for null, empty or no match. fromIndex must not be negative when the string has
     * data.
     */
    public static int indexOfWhitespace(String string, int fromIndex) {
        if (containsData(string)) {
            for (int i = fromIndex; i < string.length(); i++) {
                if (Character.isWhitespace(string.charAt(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int indexOfNonWhitespace(String string) {
        return indexOfNonWhitespace(string, 0);
    }

    /**
     * Mirror of indexOfWhitespace: "  ab" gives 2, and an all-space string gives -1.
     */
    public static int indexOfNonWhitespace(String string, int fromIndex) {
        if (containsData(string)) {
            for (int i = fromIndex; i < string.length(); i++) {
                if (!Character.isWhitespace(string.charAt(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Compares only the first prefix.length() characters; the length check comes first so the
     * substring stays in range. Both arguments must be non-null.
     */
    public static boolean startsWithIgnoreCase(String string, String prefix) {
        return prefix.length() <= string.length() &&
                string.substring(0, prefix.length()).equalsIgnoreCase(prefix);
    }

    /**
     * Compares only the last suffix.length() characters, after the same length check. Both
     * arguments must be non-null.
     */
    public static boolean endsWithIgnoreCase(String string, String suffix) {
        return suffix.length() <= string.length() &&
                string.substring(string.length() - suffix.length(), string.length()).equalsIgnoreCase(suffix);
    }

    /**
     * Null or empty becomes a pair of double quotes. A value of at least two characters that
     * already starts and ends with a double quote is kept. Only values containing whitespace get
     * wrapped, and inner quotes are not escaped.
     */
    public static String conditionalQuote(String value) {
        if (Strings.isNullOrEmpty(value)) {
            return "\"\"";
        }
        if (value.length() > 1 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"') {
            // already quoted
            return value;
        }
        if (indexOfWhitespace(value) < 0) {
            // no reason to quote
            return value;
        }
        return "\"" + value + "\"";
    }

    public static String quote(String value) {
        return quote(value, false);
    }

    /**
     * With onlyIfWhitespace false, any value not already delimited by double quotes is wrapped, so
     * abc comes back as "abc". With true, it behaves like conditionalQuote.
     */
    public static String quote(String value, boolean onlyIfWhitespace) {
        if (Strings.isNullOrEmpty(value)) {
            return "\"\"";
        }
        if (Strings.isDelimited(value, '"', '"')) {
            // already quoted
            return value;
        }
        if (onlyIfWhitespace && indexOfWhitespace(value) < 0) {
            // no reason to quote
            return value;
        }
        return "\"" + value + "\"";
    }

    /**
     * Requires at least two characters, so a lone '"' is not taken as both its own opening and its
     * own closing quote.
     */
    public static boolean isDelimited(String value, char openingChar, char closingChar) {
        if (StringUtils.isNotEmpty(value) && value.length() > 1 && value.charAt(0) == openingChar && value.charAt(value.length() - 1) == closingChar) {
            return true;
        }
        return false;
    }

    /**
     * Adds the delimiters only when they are not already both at the ends: "(a)" stays as it is,
     * and "(a" becomes "((a)".
     */
    public static String delimit(String value, char openingChar, char closingChar) {
        if (isDelimited(value, openingChar, closingChar)) {
            return value;
        }

        return new StringBuilder().append(openingChar).append(value).append(closingChar).toString();
    }

    /**
     * Splits on single spaces and breaks any word longer than splitLength into splitLength-sized
     * pieces joined by newlines. Words containing '/' are kept whole. "abcdefgh xy" with 3 becomes
     * "abc\ndef\ngh xy". Input shorter than splitLength is returned unchanged.
     */
    public static String splitByNewLine(String input, int splitLength) {
        if (input != null && input.length() >= splitLength) {
            StringBuilder result = new StringBuilder();

            String[] words = input.split(" ");

            for (String word : words) {
                if (word.length() > splitLength && !word.contains("/")) {
                    result.append(Strings.split(word, splitLength));
                } else {
                    result.append(word);
                }
                // A space follows every word, including the empty words that split produces for
                // runs of spaces, so inner spacing is kept. The final trim removes the last space.
                result.append(" ");
            }

            return result.toString().trim();
        } else {
            return input;
        }
    }

    /**
     * Cuts input into chunks of splitLength, each followed by a newline, then trims the trailing
     * newline: "abcdefg" with 3 gives "abc\ndef\ng". A zero or negative length returns input
     * unchanged, which keeps the loop from never advancing.
     */
    private static String split(String input, int splitLength) {
        if (input.length() > splitLength && splitLength > 0) {
            String finalString = input;
            StringBuilder delimited = new StringBuilder();

            while (finalString.length() > 0) {
                int toCut = Math.min(finalString.length(), splitLength);

                String subString = finalString.substring(0, toCut);

                delimited.append(subString).append("\n");

                finalString = finalString.substring(toCut);
            }

            return delimited.toString().trim();
        } else {
            return input;
        }
    }

    /**
     * Joins the arguments with single spaces after passing each through conditionalQuote, so ls,
     * my dir and an empty string give: ls "my dir" "". A null list gives an empty string.
     */
    public static String joinCommandLine(Iterable<String> args) {
        if (args == null) {
            return "";
        } else {
            return Joiner.on(' ').join(Iterables.transform(args, new Function<String, String>() {
                @Override
                public String apply(String value) {
                    return conditionalQuote(value);
                }
            }));
        }
    }

    public static String joinCommandLine(String[] args) {
        if (args == null) {
            return "";
        } else {
            return joinCommandLine(Arrays.asList(args));
        }
    }

    /**
     * Builds a lower camel case identifier. Characters are skipped until one can start an
     * identifier, and that one is lowercased. Later identifier characters are lowercased, unless a
     * skipped character came just before, in which case they are uppercased. Currency symbols and
     * ignorable characters count as skipped. "Hello world-2x" gives "helloWorld2x", "HTTPServer"
     * gives "httpserver", and "123" gives an empty string.
     */
    public static String toJavaIdentifier(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        char[] chars = text.toCharArray();
        boolean lastCharacterSkipped = false;
        boolean firstCharacter = true;
        for (int i = 0; i < chars.length; i++) {
            char currentCharacter = chars[i];
            // Skipped leading characters do not set lastCharacterSkipped, so "-ab" gives "ab"
            // rather than "aB".
            if (firstCharacter) {
                if (Character.isJavaIdentifierStart(currentCharacter) && (Character.getType(currentCharacter) != Character.CURRENCY_SYMBOL && !Character.isIdentifierIgnorable(currentCharacter))) {
                    sb.append(Character.toLowerCase(currentCharacter));
                    firstCharacter = false;
                }
            } else if (Character.isJavaIdentifierPart(currentCharacter) && (Character.getType(currentCharacter) != Character.CURRENCY_SYMBOL && !Character.isIdentifierIgnorable(currentCharacter))) {
                sb.append(lastCharacterSkipped ? Character.toUpperCase(currentCharacter) : Character.toLowerCase(currentCharacter));
                lastCharacterSkipped = false;
            } else {
                lastCharacterSkipped = true;
            }
        }
        return sb.toString();
    }

    /**
     * Finds the index of a string in an array in a case insensitive way. If array is null it returns
     * -1; if stringToFind is null it returns the index of the first null element.
     *
     * @param array        the array to look in
     * @param stringToFind the string to look for
     * @return the index of the string in the array or -1 if it was not found
     */
    public static int indexOfCaseInsensitive(String[] array, String stringToFind) {
        if (array == null) {
            return -1;
        }

        if (stringToFind == null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == null) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < array.length; i++) {
                // equalsIgnoreCase returns false for a null element, so nulls are passed over in
                // this loop.
                if (stringToFind.equalsIgnoreCase(array[i])) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Returns the greatest start index, at or before fromIndex, of any search string. It returns
     * -1 when none occurs or search is empty, and search itself must not be null.
     */
    public static int lastIndexOfAny(StringBuilder input, int fromIndex, String[] search) {
        int result = -1;
        for (int i = 0; i < search.length; i++) {
            final int maxIndex = input.lastIndexOf(search[i], fromIndex);
            result = Math.max(result, maxIndex);
        }
        return result;
    }

    /**
     * Returns the smallest index at or after fromIndex where any search string starts, or -1. The
     * -1 check stops a miss from winning Math.min.
     */
    public static int indexOfAny(StringBuilder input, int fromIndex, String[] search) {
        int result = -1;
        for (int i = 0; i < search.length; i++) {
            final int index = input.indexOf(search[i], fromIndex);
            if (index > -1) {
                if (result == -1) {
                    result = index;
                } else {
                    result = Math.min(result, index);
                }
            }
        }
        return result;
    }

    /**
     * Returns a meaningful representation of a list for output to a human reader.
     *
     * @param elements the elements to stringify
     * @param alternate if true, will use "or" to join elements, otherwise "and" will be used
     * @return a string of the list containing the elements joined for a human reader
     */
    @Deprecated
    public static String joinHumanReadable(Collection<?> elements, boolean alternate) {
        // Converts each element with NULL_SAFE_TO_STRING_FUNCTION and returns an empty string when
        // there is nothing to join.
        return joinHumanReadable(elements, NULL_SAFE_TO_STRING_FUNCTION, alternate);
    }

    /**
     * @see #joinHumanReadable(Collection, boolean)
     * @see #joinHumanReadable(Collection, Function, boolean, String)
     */
    @Deprecated
    public static <E> String joinHumanReadable(Collection<E> elements,
                                               Function<? super E, String> toStringFunction,
                                               boolean alternate) {
        // Delegates with an empty string as the result for an empty collection.
        return joinHumanReadable(elements, toStringFunction, alternate, Strings.EMPTY_STRING);
    }

    /**
     * @see #joinHumanReadable(Collection, boolean)
     * @see #joinHumanReadable(Collection, Function, boolean)
     */
    @Deprecated
    public static <E> String joinHumanReadable(Collection<E> elements,
                                               Function<? super E, String> toStringFunction,
                                               boolean alternate, String defaultValue) {
        // When the collection is reported empty, defaultValue is returned without calling
        // toStringFunction.
        if (SmartBearUtils.isEmpty(elements)) {
            return defaultValue;
        }

        // The transform is lazy, so toStringFunction runs only as the joiner pulls elements.
        // alternate picks the OR joiner over the AND one.
        Iterator<String> itr = Iterators.transform(elements.iterator(), toStringFunction);
        return (alternate ? ProseJoiner.OR : ProseJoiner.AND).join(itr);
    }

    public static String encodeJsStringInScript(String text) {
        if (isNullOrEmpty(text)) {
            return "\"\"";
        }

        char[] chars = text.toCharArray();
        char b, c = 0;
        int len = text.length();
        StringBuilder sb = new StringBuilder(len + 4);
        String t;

        sb.append('"');
        for (int i = 0; i < len; i += 1) {
            // b keeps the previous character, starting as 0, so the '/' case can tell whether it
            // follows '<'.
            b = c;
            c = chars[i];
            switch (c) {
                case '\\':
                case '"':
                    sb.append('\\');
                    sb.append(c);
                    break;
                case '/':
                    // Turns "</" into "<\/", so text such as </script> inside the literal cannot
                    // end the surrounding script element.
                    if (b == '<') {
                        sb.append('\\');
                    }
                    sb.append(c);
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < ' ' || (c >= '\u0080' && c < '\u00a0') || (c >= '\u2000' && c < '\u2100')) {
                        // Pads the hex code to at least four digits and keeps the last four: 0x1
                        // gives "0001", and 0x2028 gives "0002028", whose last four are "2028".
                        t = "000" + Integer.toHexString(c);
                        sb.append("\\u" + t.substring(t.length() - 4));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        sb.append('"');

        return sb.toString();
    }

    /**
     * Formats the magnitude and then restores the sign, so a negative count gets a '-' before the
     * same text as its magnitude. Units step from GB down through MB and kB using the NumberUtils
     * thresholds, with at most two fraction digits. Below the kilobyte threshold the exact count
     * is shown, with "byte" only for 1.
     */
    public static String byteCountToDisplaySize(long size) {
        long internalSize = 0L;
        if (size < 0) {
            internalSize = Math.abs(size);
        } else {
            internalSize = size;
        }

        String displaySize;
        if (internalSize >= NumberUtils.ONE_GIGABYTE) {
            long gbSize = NumberUtils.ONE_GIGABYTE;
            displaySize = truncateSize((internalSize) / (double) (gbSize)) + " GB";
        } else if (internalSize >= NumberUtils.ONE_MEGABYTE) {
            long mbSize = NumberUtils.ONE_MEGABYTE;
            displaySize = truncateSize((internalSize) / (double) (mbSize)) + " MB";
        } else if (internalSize >= NumberUtils.ONE_KILOBYTE) {
            // Divides by 1024.0 so the fraction survives; 1536 in this branch gives 1.5 kB.
            displaySize = truncateSize(internalSize / 1024.0) + " kB";
        } else if (internalSize == 1) {
            displaySize = String.valueOf(internalSize) + " byte";
        } else {
            displaySize = String.valueOf(internalSize) + " bytes";
        }

        if (size < 0) {
            return "-" + displaySize;
        } else {
            return displaySize;
        }
    }

    /**
     * Joins with '\n' only and adds no trailing newline: {"a","b"} gives "a\nb".
     */
    public static String fromArrayToString(String[] array) {
        return String.join(NEW_LINE_STRING, array);
    }

    /**
     * Uses the default locale, so grouping and decimal separators vary. At most two fraction
     * digits are kept, so 1.23456 gives 1.23 and 2.0 gives 2 in an English locale.
     */
    private static String truncateSize(double size) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(size);
    }

    /**
     * Returns a random string of the given length made of ASCII digits and letters.
     */
    public static String getRandomAlphanumericString(int length) {
        // Draws code points from '0' to 'z' inclusive, and the filter drops 58 to 64 and 91 to 96.
        // That leaves 62 characters: the ten digits and the upper-case and lower-case ASCII
        // letters. The stream keeps drawing until length characters pass the filter, and a
        // negative length makes IntStream.limit throw.
        int leftLimit = 48; // numeral '0'
        int rightLimit = 122; // letter 'z'

        return random.ints(leftLimit, rightLimit + 1)
                .filter(i -> (i <= 57 || i >= 65) && (i <= 90 || i >= 97))
                .limit(length)
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append)
                .toString();
    }

    /**
     * Blank means null, empty, or only characters removed by String.trim, so "  " returns
     * otherwise.
     */
    public static String defaultIfBlank(String maybe, String otherwise) {
        if (isBlank(maybe)) {
            return otherwise;
        } else {
            return maybe;
        }
    }

    /**
     * A corollary of {@link MessageFormat#format(String, Object...)}. Be sure to escape {@code single
     * quotes}, {@code curly braces}, etc in {@code pattern} by using
     * {@link #escapeForSubstitute(String)}.
     *
     * @param pattern the message template including place holders
     * @param arguments array of objects used to fill placeholders
     * @return the formatted string
     * @see MessageFormat
     * @see java.text.DateFormat
     * @see java.text.NumberFormat
     */
    public static String substitute(String pattern, String... arguments) {
        // The cast passes the String array as the varargs array itself, so each string fills its
        // own placeholder: substitute("{0}-{1}", "a", "b") gives "a-b".
        return MessageFormat.format(pattern, (Object[]) arguments);
    }

    /**
     * Same result as escapeForMessageFormat.
     */
    public static String escapeForSubstitute(String pattern) {
        return escapeForMessageFormat(pattern);
    }

    public static String escapeForMessageFormat(String pattern) {
        // substitute escaping
        pattern = StringUtils.replace(pattern, "'", "''");
        // Quotes are doubled first so that the quotes added around each run of '{' are not doubled
        // again; a run takes in the doubled quotes next to it so every quoted section is closed.
        // '}' is left as is.
        if (pattern == null) {
            // StringUtils.replace returns null for null input, so null passes through.
            return null;
        }
        // "it's {x}" becomes "it''s '{'x}", which MessageFormat renders back as "it's {x}".
        pattern = pattern.replaceAll("(?:'')*\\{(?:\\{|'')*", "'$0'");
        return pattern;
    }

    /**
     * Repeatedly replaces {@code oldText} while its last occurrence starts at the final character
     * of {@code text}.
     */
    public static String replaceLast(String text, String oldText, String newText) {
        // For text "a//" and oldText "/", the last '/' is at the end, so it is removed, giving
        // "a/" and then "a". "a/b" is returned unchanged because its last '/' is not the final
        // character.
        int pos = text.lastIndexOf(oldText);
        if (pos >= 0 && pos == text.length() - 1) {
            text = text.substring(0, pos) + newText + text.substring(pos + oldText.length());
            return replaceLast(text, oldText, newText);
        }
        return text;
    }

    /**
     * Acts only when text starts with oldText. Each round puts newText in front of everything from
     * index 1 on and repeats. With "/" and an empty newText, "//a" becomes "/a" and then "a".
     */
    public static String replaceFirst(String text, String oldText, String newText) {
        int pos = text.indexOf(oldText);
        if (pos != 0) {
            return text;
        }
        text = newText + text.substring(1);
        return replaceFirst(text, oldText, newText);
    }

    /**
     * Strips leading occurrences through replaceFirst, then trailing ones through replaceLast:
     * trim("//a//", "/") gives "a".
     */
    public static String trim(String text, String chat) {
        text = replaceFirst(text, chat, "");
        text = replaceLast(text, chat, "");
        return text;
    }

    /**
     * Appends each element with StringBuilder.append(Object), so null appears as "null". Returns
     * the same builder for chaining.
     */
    public static StringBuilder build(StringBuilder builder, Object... elements) {
        for (Object each : elements) {
            builder.append(each);
        }
        return builder;
    }

    public static boolean containsDigit(String str) {
        // Character.isDigit also accepts non-ASCII decimal digits. str must not be null.
        for (char strChar : str.toCharArray()) {
            if (Character.isDigit(strChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The base null-or-empty test that isNullOrEmpty, isBlank and the index helpers rely on.
     */
    public static boolean containsData(String testString) {
        return testString != null && !testString.isEmpty();
    }

    public static boolean isNullOrEmpty(String testString) {
        return !containsData(testString);
    }

    /**
     * A string of only spaces or control characters counts as blank once trim removes them.
     */
    public static boolean isBlank(String text) {
        if (isNullOrEmpty(text)) {
            return true;
        }

        text = text.trim();

        if (isNullOrEmpty(text)) {
            return true;
        }

        return false;
    }

    /**
     * True when both strings hold the same characters with the same counts in any order, as with
     * "listen" and "silent". Both null gives true, and exactly one null gives false. The length
     * check avoids sorting when the counts must differ.
     */
    public static boolean containsSameData(String testString1, String testString2) {
        if (testString1 == null && testString2 == null) {
            return true;
        } else if (testString1 != null && testString2 != null) {
            if (testString1.length() != testString2.length()) {
                return false;
            }

            char[] chars1 = testString1.toCharArray();
            char[] chars2 = testString2.toCharArray();

            Arrays.sort(chars1);
            Arrays.sort(chars2);

            return Arrays.equals(chars1, chars2);
        } else {
            return false;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and case is significant.
     */
    public static boolean equals(String value1, String value2) {
        if (value1 == null) {
            return value2 == null;
        } else {
            return value1.equals(value2);
        }
    }

    public static String removeTrailingSlash(String url) {
        return removeTrailingChar(url, '/');
    }

    /**
     * Removes at most one trailing chr, so "a//" becomes "a/". Null and empty pass through.
     */
    public static String removeTrailingChar(String str, char chr) {
        if (str != null && !str.isEmpty() && str.charAt(str.length() - 1) == chr) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Returns true if the text starts with a word followed by whitespace and another word.
     */
    public static boolean isAtLeastTwoWordsWithWhitespace(String text) {
        // String.matches needs the whole text to match, so leading whitespace gives false. Since
        // '.' does not cross line breaks, a line break after the second word also gives false. "a
        // b c" is true and "a" is false.
        return text.matches("^(\\S+)\\s+(\\S+).*");
    }

    /**
     * Drops spaces right after each comma, then splits. Spaces before a comma and at the ends
     * stay, and trailing empty fields vanish, so "a, b,,c," gives a, b, an empty string and c.
     * Null gives an immutable empty list, anything else a new mutable list; an empty string gives
     * one empty element.
     */
    public static List<String> breakByComma(final String str) {
        if (str == null) {
            return Collections.emptyList();
        } else {
            return Lists.newArrayList(str.replaceAll(",( )*", ",").split(","));
        }
    }

    // ==========================
    //  PUBLIC CONSTANTS
    // ==========================

    public static final Function<String, String> SINGLE_QUOTE_FUNCTION =
            new Function<String, String>() {
                // Wraps the input in single quotes without escaping; null becomes 'null'.
                @Override
                public String apply(String input) {
                    return new StringBuilder("'").append(input).append("'").toString();
                }

            };

    /**
     * Maps an enum constant to name(), which ignores any toString override.
     */
    public final static Function<Enum<?>, String> ENUM_NAME_FUNCTION = new Function<Enum<?>, String>() {

        @Override
        public String apply(@Nonnull Enum<?> enumValue) {
            return enumValue.name();
        }
    };

    /**
     * Delegates to ObjectUtils.toString and serves as the default converter in joinHumanReadable.
     */
    public static final Function<Object, String> NULL_SAFE_TO_STRING_FUNCTION = new Function<Object, String>() {
        @Override
        public String apply(Object input) {
            return ObjectUtils.toString(input);
        }

    };

    /**
     * U+FEFF, the byte order mark. BOM_STRING holds the same character as a one-character string.
     */
    public static final char BOM_CHAR = '\uFEFF';
    public static final String BOM_STRING = String.valueOf(BOM_CHAR);
}
