package BrataZa;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.Text.RegularExpressions.Regex;

/**
 * A wildcard is matched against file names through its regular expression.
 */
class WildcardTest {
    /**
     * The capital R still matches, so this expression ignores case, and the brackets are kept as
     * literal characters.
     */
    @Test
    void bracketsInTheWildcardMatchThemselves() {
        Regex re = new Regex(new Wildcard("report(1)*.txt").ToRegex(true));
        assertTrue(re.IsMatch("Report(1) final.txt"));
        // Without the brackets the name fails, so "(1)" is not treated as a regex group around
        // "1".
        assertFalse(re.IsMatch("report1.txt"));
    }
}
