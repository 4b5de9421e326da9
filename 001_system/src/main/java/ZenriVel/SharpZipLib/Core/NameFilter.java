package ZenriVel.SharpZipLib.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import system.ArgumentException;

/**
 * Matches names against a filter: regular expressions separated by ';' ("\;" for a literal
 * semicolon), each an inclusion or, with a leading '-', an exclusion ('+' may mark inclusions).
 * A name matches when it matches no exclusion and, if there are inclusions, at least one of
 * them. Case is ignored.
 */
public class NameFilter {
    private final String _filter;
    private final List _inclusions = new ArrayList();
    private final List _exclusions = new ArrayList();

    public NameFilter(String filter) {
        _filter = filter;
        // A null filter has no patterns, so IsMatch accepts every name, and toString returns null.
        if (filter == null) {
            return;
        }
        StringBuilder part = new StringBuilder();
        // Going one step past the end, with ';' standing in for the missing character, flushes the
        // last part. Example: "a\;b;-c" gives the inclusion "a;b" and the exclusion "c".
        for (int i = 0; i <= filter.length(); i++) {
            char c = i < filter.length() ? filter.charAt(i) : ';';
            // Only "\;" is unescaped; other backslashes reach the regular expression unchanged.
            if (c == '\\' && i + 1 < filter.length() && filter.charAt(i + 1) == ';') {
                part.append(';');
                i++;
            } else if (c == ';') {
                // Parts are trimmed, and empty ones such as those from ";;" are skipped.
                add(part.toString().trim());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
    }

    private void add(String expression) {
        if (expression.length() == 0) {
            return;
        }
        boolean exclude = expression.charAt(0) == '-';
        if (exclude || expression.charAt(0) == '+') {
            expression = expression.substring(1);
        }
        try {
            Pattern p = Pattern.compile(expression, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            (exclude ? _exclusions : _inclusions).add(p);
        } catch (PatternSyntaxException e) {
            // One invalid expression makes the whole constructor fail.
            throw new ArgumentException("Invalid filter expression: " + expression);
        }
    }

    private static boolean any(List patterns, String name) {
        for (int i = 0; i < patterns.size(); i++) {
            // find(), not matches(), so a pattern may match anywhere in the name: "txt" matches
            // "a.txt.bak". Use ^ and $ to anchor it.
            if (((Pattern) patterns.get(i)).matcher(name).find()) {
                return true;
            }
        }
        return false;
    }

    public boolean IsMatch(String name) {
        return (_inclusions.isEmpty() || any(_inclusions, name)) && !any(_exclusions, name);
    }

    public String toString() {
        return _filter;
    }
}
