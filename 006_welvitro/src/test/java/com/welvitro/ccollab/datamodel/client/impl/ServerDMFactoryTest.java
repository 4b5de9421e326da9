package com.welvitro.ccollab.datamodel.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.index.IPagedDocTextMap;
import com.welvitro.index.LazyPagedDocTextMap;
import com.welvitro.index.TextRectArray;

import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * "Next change" navigation in a paged document: one page of fourteen words, of which the seventh
 * and the thirteenth differ between the two versions.
 */
class ServerDMFactoryTest {

    private DocumentProvider documents;
    private IPagedDocTextMap before;
    private IPagedDocTextMap after;

    /** One line of words, each 8 wide and 5 high, 10 apart. */
    private static IPagedDocTextMap document(String md5, String... words) throws Exception {
        // Word i spans x i*10 to i*10+8 and y 0 to 5, on the single page. For example, word 6
        // spans x 60 to 68.
        return LazyPagedDocTextMap.newPagedDocTextMap(md5, page -> {
            TextRectArray rects = new TextRectArray();
            for (int i = 0; i < words.length; i++) {
                rects.add(words[i], i * 10f, 0f, 8f, 5f);
            }
            return rects;
        }, 1);
    }

    /**
     * Twelve words on a line, the seventh of them tall, and a small thirteenth word below the line,
     * inside the tall one. The eighth and the thirteenth word are given.
     */
    private static IPagedDocTextMap documentWithWordInsideWord(String md5, String eighth, String thirteenth) throws Exception {
        return LazyPagedDocTextMap.newPagedDocTextMap(md5, page -> {
            TextRectArray rects = new TextRectArray();
            for (int i = 0; i < 12; i++) {
                // Word 6 is 50 high, so its box reaches y 50. Word 7's text is given.
                rects.add(i == 7 ? eighth : "w" + i, i * 10f, 0f, 8f, i == 6 ? 50f : 5f);
            }
            // The last word lies at x 61–63 and y 10–12, inside word 6's box and below the line.
            rects.add(thirteenth, 61f, 10f, 2f, 2f);
            return rects;
        }, 1);
    }

    /** The locator at the centre of the word at a position of the after document. */
    private static QualifiedLocator word(int position) {
        // For example, word(6) is the point (64, 2) and word(12) is (124, 2).
        CoordinateLocator locator = new CoordinateLocator(1, position * 10 + 4, 2, 0);
        return new QualifiedLocator(locator, locator, 2);
    }

    @BeforeEach
    void documents() throws Exception {
        documents = new DocumentProvider(Collections.emptyList());
        // Words 6 and 12 differ between the versions.
        before = document("before", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n");
        after = document("after", "a", "b", "c", "d", "e", "f", "G", "h", "i", "j", "k", "l", "M", "n");
    }

    @AfterEach
    void shutdown() {
        documents.shutdown();
    }

    @Test
    void nextChangeStopsAtTheBound() {
        // Starting on the changed word 6, the next change is word 12's centre, (124, 2).
        QualifiedLocator next = ServerDMFactory.getDocDiffRelativeTo(documents, before, after, word(6), null, true, 2);
        assertEquals(new CoordinateLocator(1, 124, 2, 0), next.getLocator());

        // The bound at word 9 (x 94) comes before word 12, so there is no next change.
        assertNull(ServerDMFactory.getDocDiffRelativeTo(documents, before, after, word(6), word(9), true, 2),
                "the change after the bound is not offered");
    }

    @Test
    void aLastChangeLyingInsideTheStartingWordIsStillOffered() throws Exception {
        IPagedDocTextMap before = documentWithWordInsideWord("before2", "x", "y");
        IPagedDocTextMap after = documentWithWordInsideWord("after2", "X", "Y");
        // The changed small word inside the starting word 6 is returned at its centre (62, 11),
        // rather than the changed word 7 at x 74.
        QualifiedLocator next = ServerDMFactory.getDocDiffRelativeTo(documents, before, after, word(6), null, true, 2);
        assertEquals(new CoordinateLocator(1, 62, 11, 0), next.getLocator());
    }

    @Test
    void aBoundOffTheTextDoesNotLimitTheSearch() {
        // With no start, and a bound at (500, 500) past all text, the first change is returned:
        // word 6 at (64, 2).
        CoordinateLocator blank = new CoordinateLocator(1, 500, 500, 0);
        QualifiedLocator next = ServerDMFactory.getDocDiffRelativeTo(documents, before, after, null,
                new QualifiedLocator(blank, blank, 2), true, 2);
        assertEquals(new CoordinateLocator(1, 64, 2, 0), next.getLocator());
    }
}
