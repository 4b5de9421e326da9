package system.Text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import system.FormatException;
import system.Globalization.CultureInfo;

class CompositeFormatTest {
    @BeforeAll
    static void useTheInvariantCulture() {
        // Formatting without a provider uses the thread's culture, so fixing it keeps the results
        // independent of the machine's locale.
        system.Threading.Thread.get_CurrentThread().set_CurrentCulture(CultureInfo.get_InvariantCulture());
    }

    @Test
    void formatsItemsWithAlignmentAndFormatStrings() {
        // {1,5} right-aligns 42 in five characters, and X4 gives upper-case hex padded to four
        // digits, so 255 becomes 00FF.
        assertEquals("a and    42|00FF",
                StringStaticWrapper.Format("{0} and {1,5}|{2:X4}", "a", Boxer.Box(42), Boxer.Box(255)));
        // A negative width left-aligns, and doubled braces print a single brace.
        assertEquals("x  |{y}", StringStaticWrapper.Format("{0,-3}|{{{1}}}", "x", "y"));
    }

    @Test
    void appendFormatUsesTheGivenCulture() {
        StringBuilder sb = new StringBuilder();
        sb.AppendFormat(CultureInfo.get_InvariantCulture(), "{0:N2} {1:D5}", new Object[] { Boxer.Box(1234.5), Boxer.Box(42) });
        assertEquals("1,234.50 00042", sb.toString());
    }

    @Test
    void rejectsMalformedFormats() {
        assertThrows(FormatException.class, () -> StringStaticWrapper.Format("{0", "a"));
        // {1} refers to a second argument that is not given.
        assertThrows(FormatException.class, () -> StringStaticWrapper.Format("{1}", "a"));
    }

    @Test
    void chainedRemoveAndReplaceEditTheBuilderItself() {
        StringBuilder sb = new StringBuilder("abcabc");
        // Remove leaves "abc", and Replace then edits the same builder, giving "xbc".
        sb.Remove(0, 3).Replace("a", "x");
        assertEquals("xbc", sb.toString());
        // Replacing with null deletes the matches.
        assertEquals("xc", sb.Replace("b", null).toString());
    }
}
