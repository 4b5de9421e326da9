package system.Text.RegularExpressions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import system.ArgumentException;
import system.ArgumentNullException;

/**
 * A regular expression, run by java.util.regex. The options are RegexOptions flags; IgnoreCase,
 * Multiline, Singleline and IgnorePatternWhitespace change the matching, the others are accepted
 * without effect.
 */
public class Regex {
    private final String _pattern;
    private final Pattern _compiled;
    private final java.util.List _groupNames = new java.util.ArrayList();

    public Regex(String pattern) {
        this(pattern, RegexOptions.None);
    }

    public Regex(String pattern, int options) {
        if (pattern == null) {
            throw new ArgumentNullException("pattern");
        }
        int flags = 0;
        if ((options & RegexOptions.IgnoreCase) != 0) {
            // UNICODE_CASE extends case folding beyond ASCII letters.
            flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        }
        if ((options & RegexOptions.Multiline) != 0) {
            flags |= Pattern.MULTILINE;
        }
        if ((options & RegexOptions.Singleline) != 0) {
            flags |= Pattern.DOTALL;
        }
        if ((options & RegexOptions.IgnorePatternWhitespace) != 0) {
            // In this mode, whitespace and #-comments in the pattern are ignored.
            flags |= Pattern.COMMENTS;
        }
        try {
            _compiled = Pattern.compile(pattern, flags);
        } catch (PatternSyntaxException e) {
            // Syntax errors surface as ArgumentException, quoting the pattern and the parser's
            // description.
            throw new ArgumentException("parsing \"" + pattern + "\" - " + e.getDescription());
        }
        _pattern = pattern;
        // Group names are taken from the pattern text as (?<name> with a letter first. Lookbehinds
        // (?<= and (?<! are skipped because a letter must follow the <.
        Matcher names = Pattern.compile("\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>").matcher(pattern);
        while (names.find()) {
            _groupNames.add(names.group(1));
        }
    }

    public boolean IsMatch(String input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        // This uses find, not matches, so it is true when any part of the input matches.
        return _compiled.matcher(input).find();
    }

    /** The first match in input; an unsuccessful match when there is none. */
    public Match Match(String input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        Matcher m = _compiled.matcher(input);
        return m.find() ? new Match(m, _groupNames) : Match.Empty;
    }

    /** All the successive, non-overlapping matches in input. */
    public MatchCollection Matches(String input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        java.util.ArrayList matches = new java.util.ArrayList();
        Matcher m = _compiled.matcher(input);
        // Each find resumes after the previous match. After an empty match, java.util.regex moves
        // one position on, so the loop ends.
        while (m.find()) {
            matches.add(new Match(m, _groupNames));
        }
        return new MatchCollection(matches);
    }

    /**
     * The pattern is compiled again on every call.
     */
    public static boolean IsMatch(String input, String pattern) {
        return new Regex(pattern).IsMatch(input);
    }

    public static Match Match(String input, String pattern) {
        return new Regex(pattern).Match(input);
    }

    public String toString() {
        return _pattern;
    }
}
