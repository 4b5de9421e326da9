package com.welvitro.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;

class WritersAndReadersTest {

    @Test
    void multiEncodingReaderDetectsEncoding() throws IOException {
        String text = "Grüße ✓\nzwei";
        // UTF-16 with a byte order mark, either order
        byte[] le = concat(new byte[] { (byte) 0xFF, (byte) 0xFE }, text.getBytes(StandardCharsets.UTF_16LE));
        byte[] be = concat(new byte[] { (byte) 0xFE, (byte) 0xFF }, text.getBytes(StandardCharsets.UTF_16BE));
        assertEquals(text, MultiEncodingReader.convertToString(le));
        assertEquals(text, MultiEncodingReader.convertToString(be));
        // valid UTF-8 without a mark
        assertEquals(text, MultiEncodingReader.convertToString(text.getBytes(StandardCharsets.UTF_8)));
        // bytes that are no UTF-8 fall back to a single-byte charset
        MultiEncodingReader latin = new MultiEncodingReader(new ByteArrayInputStream("a\u00e9bcdef".getBytes(StandardCharsets.ISO_8859_1)));
        assertEquals(7, IOUtils.toString(latin).length());
        assertEquals(1, latin.getCharset().newEncoder().maxBytesPerChar(), 0.0);
        // an incomplete UTF-8 sequence at the very end is dropped and reading ends
        assertEquals("caf", MultiEncodingReader.convertToString("caf\u00e9".getBytes(StandardCharsets.ISO_8859_1)));
        // an XML declaration names the encoding
        byte[] xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a>\u00e9</a>".getBytes(StandardCharsets.ISO_8859_1);
        MultiEncodingReader xmlReader = new MultiEncodingReader(new ByteArrayInputStream(xml));
        assertTrue(IOUtils.toString(xmlReader).endsWith("<a>\u00e9</a>"));
        assertEquals(StandardCharsets.ISO_8859_1, xmlReader.getCharset());

        assertArrayEquals(new String[] { "a\r\n", "b\n", "c" },
                MultiEncodingReader.convertToLinesWithEndings(new ByteArrayInputStream("a\r\nb\nc".getBytes(StandardCharsets.UTF_8)), true));
    }

    @Test
    void jsonWriterWritesNestedStructures() throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter json = new JsonWriter(out);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("name", "say \"hi\"");
        object.put("count", 2);
        object.put("tags", Arrays.asList("a", true, null));
        json.printObject(object);
        json.flush();
        String text = out.toString();
        assertTrue(text.startsWith("{\n  name : "), text);
        assertTrue(text.contains("count : 2,\n"), text);
        assertTrue(text.contains("tags : [\n    \"a\",\n    true,\n    null\n  ]\n}"), text);
        assertFalse(text.contains("say \"hi\""), "quotes inside strings are escaped: " + text);
        assertThrows(IllegalArgumentException.class, () -> json.printObject(java.util.Collections.singletonMap(null, 1)));
    }

    @Test
    void xmlWriterWritesEscapedElements() throws IOException {
        StringWriter out = new StringWriter();
        XmlWriter xml = new XmlWriter(out);
        xml.printDocumentStart();
        xml.printElementStart("review");
        xml.printAttribute("title", "a < b & \"c\"");
        xml.printElementWhole("comment", "x > y");
        xml.printElementStart("empty");
        xml.printElementEnd();
        xml.printElementEnd();
        xml.flush();
        String text = out.toString();
        assertTrue(text.startsWith("<?xml"), text);
        assertTrue(text.contains("<review title=\"a &lt; b &amp; &quot;c&quot;\">"), text);
        assertTrue(text.contains("<comment>x &gt; y</comment>"), text);
        assertTrue(text.contains("<empty />"), text);
        assertTrue(text.trim().endsWith("</review>"), text);
        assertFalse(XmlWriter.isLegalXmlCharacter('\u0001'));
    }

    @Test
    void xmlEncodeKeepsCharactersOutsideTheBasicPlane() {
        assertEquals("smile &#128512;", XmlWriter.sgmlEncode("smile \uD83D\uDE00"));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
