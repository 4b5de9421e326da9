package com.welvitro.diffs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VersionDiffTest {

    @Test
    void rebuildsContentFromNumberedLines() {
        // "?" fills line numbers that were never added. A null number or null text adds nothing,
        // so no placeholder follows "three".
        VersionDiff diff = new VersionDiff("?\n");
        diff.addLine(3, "three\n");
        diff.addLine(1, "one\n");
        diff.addLine(null, "ignored\n");
        diff.addLine(4, null);
        assertEquals("one\n?\nthree\n", diff.getContent());

        // Adding a line number a second time replaces its earlier text.
        diff.addLine(1, "ONE\n");
        assertEquals("ONE\n?\nthree\n", new String(diff.getContentBytes(), java.nio.charset.StandardCharsets.UTF_8));
    }

    @Test
    void usesDefaultPlaceholderAndEmptyContent() {
        VersionDiff diff = new VersionDiff();
        assertEquals("", diff.getContent());
        diff.addLine(2, "b\n");
        assertEquals(VersionDiff.unknownLineMarker + "b\n", diff.getContent());
    }
}
