package system.Globalization;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.util.Calendar;

import java.text.ParsePosition;
import java.util.Date;

/**
 * ICU's SimpleDateFormat with what DateTime's parsing and formatting add to it: the culture's
 * date and time separators stand for unquoted '/' and ':' in a pattern, fields the text leaves
 * out take their value from an adjusted date, and an exact parse may allow extra white space.
 */
public class SimpleDateFormat extends com.ibm.icu.text.SimpleDateFormat {
    /**
     * Only the ICU base class and its serialized form use this value; nothing in this class reads
     * it.
     */
    private static final long serialVersionUID = 13303790L;

    private String _dateSeparator = "/";
    private String _timeSeparator = ":";
    private Calendar _adjustedDate;

    public SimpleDateFormat() {
        super();
    }

    public static boolean isWhiteSpace(char c) {
        return UCharacter.isUWhiteSpace(c);
    }

    public void setDateSeparator(String separator) {
        _dateSeparator = separator;
    }

    public void setTimeSeparator(String separator) {
        _timeSeparator = separator;
    }

    /** The date whose year, month and day fill the fields a parsed text does not give. */
    public void setAdjustedDate(Calendar adjustedDate) {
        _adjustedDate = adjustedDate;
    }

    /** Applies pattern with its unquoted '/' and ':' replaced by the separators. */
    public void applyPattern(String pattern) {
        StringBuilder sb = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                // A doubled quote ('') toggles twice and leaves the state unchanged, so a literal
                // quote does not end a quoted run.
                quoted = !quoted;
                sb.append(c);
            } else if (!quoted && (c == '/' || c == ':')) {
                String sep = c == '/' ? _dateSeparator : _timeSeparator;
                // A quote inside the separator is doubled so that the separator stays one quoted
                // literal. Quoting it keeps any letters in it from being read as pattern fields.
                sb.append('\'').append(sep.replace("'", "''")).append('\'');
            } else {
                sb.append(c);
            }
        }
        super.applyPattern(sb.toString());
    }

    public void parse(String text, Calendar cal, ParsePosition parsePos) {
        // Year, month and day are set before the base parse, so any of them the text gives
        // overwrites these.
        if (_adjustedDate != null) {
            cal.set(Calendar.YEAR, _adjustedDate.get(Calendar.YEAR));
            cal.set(Calendar.MONTH, _adjustedDate.get(Calendar.MONTH));
            cal.set(Calendar.DAY_OF_MONTH, _adjustedDate.get(Calendar.DAY_OF_MONTH));
        }
        super.parse(text, cal, parsePos);
    }

    /**
     * Parses text with the pattern; with allowSpaces, white space in the text and the pattern is
     * ignored (a full match moves pos to the end of text).
     */
    public Date parseExact(String text, ParsePosition pos, boolean allowSpaces) {
        int start = pos.getIndex();
        Date date = parse(text, pos);
        // Without allowSpaces the first result stands, even a partial match. With it, only a parse
        // that consumed the whole text returns here.
        if ((date != null && pos.getIndex() == text.length()) || !allowSpaces) {
            return date;
        }
        String pattern = toPattern();
        StringBuilder compact = new StringBuilder();
        boolean quoted = false;
        boolean gap = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (quoted || !isWhiteSpace(c)) {
                // White space between two letters is kept as one space, because dropping it could
                // merge two fields into one run, for example "d d" into "dd".
                if (gap && !quoted && compact.length() > 0 && Character.isLetter(c)
                        && Character.isLetter(compact.charAt(compact.length() - 1))) {
                    compact.append(' ');
                }
                compact.append(c);
                gap = false;
            } else {
                gap = true;
            }
        }
        StringBuilder stripped = new StringBuilder();
        boolean spaced = false;
        boolean spacedFields = compact.indexOf(" ") >= 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isWhiteSpace(c)) {
                // A space between digits survives only if the compacted pattern has a space.
                // Without this, "12 5" against "H m" would be read as "125".
                if (spaced && spacedFields && stripped.length() > 0 && Character.isDigit(c)
                        && Character.isDigit(stripped.charAt(stripped.length() - 1))) {
                    stripped.append(' ');
                }
                stripped.append(c);
                spaced = false;
            } else {
                spaced = true;
            }
        }
        try {
            // The base applyPattern is used because toPattern already holds the separators quoted,
            // and they must not be substituted a second time.
            super.applyPattern(compact.toString());
            ParsePosition inner = new ParsePosition(0);
            date = parse(stripped.toString(), inner);
            if (date != null && inner.getIndex() == stripped.length()) {
                // Offsets in the stripped text do not map back to the original, so a full match
                // can only report the end of the original text.
                pos.setIndex(text.length());
                pos.setErrorIndex(-1);
                return date;
            }
            pos.setIndex(start);
            return null;
        } finally {
            // The original pattern is restored even if parsing throws.
            super.applyPattern(pattern);
        }
    }
}
