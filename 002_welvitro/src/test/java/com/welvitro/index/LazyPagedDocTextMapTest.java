package com.welvitro.index;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class LazyPagedDocTextMapTest {

    /** The stored form of a page: each word on one line of the page, left to right. */
    private static TextRectArray page(float y, String... words) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(words.length);
        // written right to left so loading has to sort them
        for (int i = words.length - 1; i >= 0; i--) {
            out.writeUTF(words[i]);
            out.writeFloat(i * 10f);
            out.writeFloat(y);
            out.writeFloat(8f);
            out.writeFloat(5f);
        }
        TextRectArray rects = new TextRectArray();
        rects.readFrom(new ByteArrayInputStream(bytes.toByteArray()));
        return rects;
    }

    private static IPagedDocTextMap map() throws Exception {
        int[] loads = new int[1];
        return LazyPagedDocTextMap.newPagedDocTextMap("md5", p -> {
            loads[0]++;
            switch (p) {
                case 1: return page(0, "Hello", "big");
                case 2: return page(0);
                default: return page(20, "wor", "ld", "end");
            }
        }, 3);
    }

    @Test
    void mapsPositionsAcrossPages() throws Exception {
        IPagedDocTextMap map = map();
        assertEquals(5, map.size());
        assertEquals(3, map.pageForPosition(2));
        assertEquals("Hellobigworldend", map.getTextRectsText());
        assertEquals("wor", map.textRectForPosition(2).getText());
        assertEquals(Integer.valueOf(2), map.getTextRectBounds(3).getA());
        assertEquals(Integer.valueOf(0), map.getTextRectBounds(2).getB());
        assertThrows(IndexOutOfBoundsException.class, () -> map.pageForPosition(5));
        assertThrows(IllegalArgumentException.class, () -> map.iterPageRects(4));
    }

    @Test
    void searchesTextIgnoringCase() throws Exception {
        IPagedDocTextMap map = map();
        assertEquals(2, map.indexOfIgnoreCase("WORLD", 0));
        assertEquals(-1, map.indexOfIgnoreCase("worlds", 0));
        List<TextRect> match = map.matchesAtIgnoreCase("world", 2);
        assertEquals(2, match.size());
        // a match covers whole rects only
        assertTrue(map.startsWithIgnoreCase("helloBIG", 0));
        assertTrue(map.matchesAtIgnoreCase("hel", 0).isEmpty());
    }

    @Test
    void findsRectanglesAtPointsAndNumbersContent() throws Exception {
        IPagedDocTextMap map = map();
        assertEquals(3, map.lookupPosition(3, 12f, 22f));
        assertEquals("ld", map.lookupTextRect(3, 12f, 22f).getText());
        assertNull(map.lookupTextRect(3, 500f, 500f));

        ContentAccum<String> accum = new ContentAccum<>();
        List<Integer> ids = map.toPosContentArray(accum);
        assertEquals(5, ids.size());
        assertEquals(accum.dedup("end"), (int) ids.get(4));
        assertEquals(ids.get(0), Integer.valueOf(accum.dedup("Hello")));
    }
}
