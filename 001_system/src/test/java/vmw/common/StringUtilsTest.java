package vmw.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilsTest {
    @Test
    void indexOfAnyGivesTheLowestIndexOfAnyListedCharacter() {
        assertEquals(0, StringUtils.IndexOfAny("ab", new char[] { 'b', 'a' }));
        assertEquals(1, StringUtils.IndexOfAny("a=b;c", 1, new char[] { ';', '=' }));
        assertEquals(-1, StringUtils.IndexOfAny("ab", new char[] { 'c' }));
    }
}
