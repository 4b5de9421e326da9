package system.Text.RegularExpressions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.ArgumentException;

class RegexTest {
    @Test
    void findsEveryMatchWithItsNamedGroups() {
        Regex regex = new Regex("\\b((item|bug):(?<itemid>[0-9]+))\\b", RegexOptions.IgnoreCase);
        MatchCollection matches = regex.Matches("fix BUG:12 and item:7, not item:x");
        // item:x has no digits after the colon, so only BUG:12 (matched through IgnoreCase) and
        // item:7 match.
        assertEquals(2, matches.get_Count());
        assertEquals("12", matches.get_Item(0).get_Groups().get_Item("itemid").get_Value());
        assertEquals("item:7", matches.get_Item(1).get_Value());
        // "fix BUG:12 and " is 15 characters, so item:7 starts at index 15.
        assertEquals(15, matches.get_Item(1).get_Index());
        // Asking for a group name the pattern does not have gives a group that did not succeed,
        // not an exception.
        assertFalse(matches.get_Item(0).get_Groups().get_Item("missing").get_Success());
    }

    @Test
    void reportsAFailedMatchAndBadPatterns() {
        assertFalse(Regex.Match("abc", "x+").get_Success());
        assertTrue(Regex.Match("error 42: boom", "[0-9]+").get_Success());
        assertThrows(ArgumentException.class, () -> new Regex("(unclosed"));
    }
}
