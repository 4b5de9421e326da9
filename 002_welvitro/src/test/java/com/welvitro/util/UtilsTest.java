package com.welvitro.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void stringUtils() {
        assertArrayEquals(new String[] { "a", "b", "", "c" }, Strings.breakIntoLines("a\r\nb\r\rc"));
        assertArrayEquals(new String[] { "a", "" }, Strings.breakIntoLines("a\n", true));
        assertEquals("abc...", Strings.getLimitedLengthString("abcdefghij", 6));
        assertEquals("ab...ij", Strings.getLimitedLengthString("abcdefghij", 7, true));
        assertEquals("112th", Strings.getOrdinalText(112, false));
        assertEquals("102nd", Strings.getOrdinalText(102, false));
        assertEquals("first", Strings.getFirstLine("first\r\nsecond"));
        assertEquals("a, b or c", Strings.joinHumanReadable(Arrays.asList("a", "b", "c"), true));
        assertEquals("a and b", Strings.joinHumanReadable(Arrays.asList("a", "b"), false));
        assertEquals("x is 1", Strings.substitute("{0} is {1}", "x", "1"));
        assertEquals("fallback", Strings.defaultIfBlank("  ", "fallback"));
    }

    @Test
    void escapedTextKeepsEveryBraceLiteral() {
        assertEquals("if (a) {b} else {c} x", Strings.substitute(Strings.escapeForSubstitute("if (a) {b} else {c}") + " {0}", "x"));
    }

    @Test
    void pathUtils() {
        assertEquals("/a/b", PathUtils.getParentPath("/a/b/c.txt"));
        assertEquals("/", PathUtils.getParentPath("/file"));
        assertEquals("", PathUtils.getParentPath("file"));
        assertEquals("/a/c", PathUtils.resolvePathDots("/a/./b/../c"));
        assertEquals("../x", PathUtils.resolvePathDots("../x"));
        assertEquals(".", PathUtils.resolvePathDots("a/.."));
        assertEquals("b\\c", PathUtils.getRelativePath("C:\\a\\", "C:\\a\\b\\c"));
        assertEquals("x/y", PathUtils.getRelativePath("a", "x/y"));
        assertEquals("a/bc/d", PathUtils.getRelativePath("a/b", "a/bc/d"));
        assertEquals("d", PathUtils.getRelativePath("a/b", "a/b/d"));
        assertEquals("x", PathUtils.getRelativePath("/", "/x"));
        assertEquals("a/b", PathUtils.normalize("\\A\\B\\", true, true));
        assertEquals("repo/trunk/f.c", PathUtils.cleanPathForZip("svn://host/repo/trunk/f.c"));
        assertEquals("dir/f.c", PathUtils.cleanPathForZip("C:\\dir/f.c".replace('\\', '/')));
        assertEquals("share/f", PathUtils.cleanPathForZip("//share/f"));
        assertEquals(".../long/name.txt", PathUtils.limitPathToLength("/a/very/long/name.txt", 18));
        assertEquals("/short.txt", PathUtils.limitPathToLength("/short.txt", 18));
    }

    @Test
    void loggedEnvironmentHoldsNothingOfAPassword() throws Exception {
        EnvironmentUtils.getEnvNames();
        Field cache = EnvironmentUtils.class.getDeclaredField("cachedEnv");
        cache.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> env = (Map<String, String>) cache.get(null);
        StringBuilder logged = new StringBuilder();
        Log log = (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[] {Log.class}, (proxy, method, args) -> {
            if (method.getName().equals("debug"))
                logged.append(args[0]).append('\n');
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        env.put("DB_PASSWORD", "hunter2");
        try {
            EnvironmentUtils.logEnvironment(log);
        } finally {
            env.remove("DB_PASSWORD");
        }
        assertTrue(logged.toString().contains("DB_PASSWORD = MASKED: ***\n"));
        assertFalse(logged.toString().contains("hunter2"));
    }

    @Test
    void numberUtils() {
        assertEquals(42, NumberUtils.parseInteger("42", -1));
        assertEquals(-1, NumberUtils.parseInteger(" 42", -1));
        assertEquals(4096L, NumberUtils.parseLongSpecial("4k", 0));
        assertEquals(2L * 1024 * 1024, NumberUtils.parseLongSpecial("2MB", 0));
        assertEquals(255L, NumberUtils.parseLongSpecial("0xff", 0));
        assertEquals(7L, NumberUtils.parseLongSpecial("nonsense", 7));
        assertEquals(Arrays.asList(1, 3), NumberUtils.parseCommaSeparatedString("1,x,3"));
        assertEquals(-2, NumberUtils.min(5, -2, 3));
        assertEquals(5, NumberUtils.max(5, -2, 3));
    }

    @Test
    void uriUtils() {
        assertEquals("bob", URIUtils.getUserName("https://bob:secret@host:8080/p?q=1"));
        assertEquals("secret", URIUtils.getPassword("https://bob:secret@host:8080/p?q=1"));
        assertNull(URIUtils.getPassword("https://bob@host/p"));
        assertEquals("https://host:8080/p?q=1", URIUtils.stripUserInfo("https://bob:secret@host:8080/p?q=1"));
    }

    @Test
    void dateFormatsRoundTrip() throws ParseException {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Date date = new Date(86_400_000L * 365);
        assertEquals("1971-01-01", DateFormats.DATE.format(date, utc));
        assertEquals(date, DateFormats.DATE.parse("1971-01-01", utc));
        assertEquals(date, DateFormats.DATETIME_XML.parse(DateFormats.DATETIME_XML.format(date, utc), utc));
        assertNull(DateFormats.DATETIME.format((Date) null));
    }
}
