package com.welvitro.diffs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.welvitro.io.SimpleLineReader;

class DiffUtilsTest {

    private static final String[] PREV = { "a\n", "b\n", "c\n", "d\n", "e\n" };
    private static final String[] CURR = { "a\n", "B\n", "c\n", "e\n", "f\n" };

    @Test
    void computesModificationDeletionAndInsertion() {
        Diff[] diffs = DiffUtils.computeDifferences(PREV, CURR);

        assertEquals(3, diffs.length);
        assertTrue(diffs[0].isModification());
        assertEquals(1, diffs[0].prevStartIdx);
        assertEquals(1, diffs[0].currStartIdx);
        assertTrue(diffs[1].isDeletion());
        assertEquals(3, diffs[1].prevStartIdx);
        assertEquals(1, diffs[1].prevCount);
        assertTrue(diffs[2].isInsertion());
        assertEquals(4, diffs[2].currStartIdx);

        assertEquals(0, DiffUtils.computeDifferences(PREV, PREV.clone()).length);
    }

    @Test
    void mapsPreviousLinesToCurrentLines() {
        Diff[] diffs = DiffUtils.computeDifferences(new String[] { "x", "a", "b" }, new String[] { "a", "b", "y", "z" });
        // "x" was deleted, so "a" moves up one line.
        assertArrayEquals(new int[] { 0, 0, 1 }, DiffUtils.createLineNumberMapping(diffs, new int[] { 0, 1, 2 }));
        assertEquals(diffs[0].prevCount, DiffUtils.getReverse(diffs)[0].currCount);
    }

    @Test
    void writesUnifiedDiffThatParsesBack() throws IOException {
        StringWriter out = new StringWriter();
        DiffUtils.writeUnifiedDiff(out, "old.txt", "new.txt", PREV, CURR, 1);
        String text = out.toString();
        assertTrue(text.startsWith("--- old.txt\n+++ new.txt\n@@ -1,5 +1,5 @@\n"), text);

        List<DiffChunk> chunks = readAll(new DiffParserUnified(lines(text)));
        StringBuilder prev = new StringBuilder();
        StringBuilder curr = new StringBuilder();
        for (DiffChunk chunk : chunks) {
            assertEquals("old.txt", chunk.prevFileName);
            assertEquals("new.txt", chunk.nextFileName);
            prev.append(String.join("", chunk.prevLines));
            curr.append(String.join("", chunk.nextLines));
        }
        assertEquals(String.join("", PREV), prev.toString());
        assertEquals(String.join("", CURR), curr.toString());
        // the modification is one chunk holding both sides
        DiffChunk modified = chunks.get(1);
        assertArrayEquals(new String[] { "b\n" }, modified.prevLines);
        assertArrayEquals(new String[] { "B\n" }, modified.nextLines);
        assertEquals(2, modified.prevLineNumber);
    }

    @Test
    void writesEmptyRangesWithZeroCountAndMarksTheLastContextLine() throws IOException {
        StringWriter out = new StringWriter();
        DiffUtils.writeUnifiedDiff(out, "old.txt", "new.txt", new String[] { "a\n", "b\n" }, new String[] { "a\n", "x\n", "b\n" }, 0);
        assertEquals("--- old.txt\n+++ new.txt\n@@ -1,0 +2 @@\n+x\n", out.toString());

        out = new StringWriter();
        DiffUtils.writeUnifiedDiff(out, "old.txt", "new.txt", new String[] { "b" }, new String[] { "x\n", "b" }, 1);
        assertEquals("--- old.txt\n+++ new.txt\n@@ -1 +1,2 @@\n+x\n b\n\\ No newline at end of file\n", out.toString());
    }

    @Test
    void parsesZeroContextHunksTwoLinesApart() throws IOException {
        StringWriter out = new StringWriter();
        DiffUtils.writeUnifiedDiff(out, "old.txt", "new.txt", new String[] { "a\n", "b\n", "c\n", "d\n", "e\n", "f\n" },
                new String[] { "a\n", "c\n", "e\n" }, 0);
        assertEquals("--- old.txt\n+++ new.txt\n@@ -2 +1,0 @@\n-b\n@@ -4 +2,0 @@\n-d\n@@ -6 +3,0 @@\n-f\n", out.toString());

        List<DiffChunk> chunks = readAll(new DiffParserUnified(lines(out.toString())));
        assertEquals(3, chunks.size());
        assertArrayEquals(new String[] { "d\n" }, chunks.get(1).prevLines);
        assertEquals(4, chunks.get(1).prevLineNumber);
    }

    @Test
    void parsesSvnHeadersAndMissingFinalNewline() throws IOException {
        String diff = "--- f.c\t(revision 12)\n+++ f.c\t(working copy)\n@@ -1 +1 @@\n-x\n\\ No newline at end of file\n+y\n";
        List<DiffChunk> chunks = readAll(new DiffParserUnified(lines(diff)));
        assertEquals(1, chunks.size());
        assertEquals("r12", chunks.get(0).prevFileDesc);
        assertNull(chunks.get(0).nextFileDesc);
        assertArrayEquals(new String[] { "x" }, chunks.get(0).prevLines);
        assertArrayEquals(new String[] { "y\n" }, chunks.get(0).nextLines);
    }

    @Test
    void rejectsContentBeforeAnyPositionLine() {
        DiffParserUnified parser = new DiffParserUnified(lines(" context\n"));
        assertThrows(DiffParsingException.class, parser::read);
    }

    @Test
    void flexibleParserSkipsLeadingJunk() throws IOException {
        String diff = "Index: f.txt\n=====\nsome mail text\n--- f.txt\n+++ f.txt\n@@ -1,2 +1,2 @@\n a\n-b\n+c\n";
        List<String> skipped = new ArrayList<>();
        DiffParserUnifiedFlexible parser = new DiffParserUnifiedFlexible(lines(diff)) {
            @Override
            protected void handleSkippedLine(String skippedLine) {
                skipped.add(skippedLine);
            }
        };
        List<DiffChunk> chunks = readAll(parser);
        assertEquals(3, skipped.size());
        assertEquals(2, chunks.size());
        assertArrayEquals(new String[] { "c\n" }, chunks.get(1).nextLines);

        assertTrue(new DiffParserUnifiedFlexible(lines(diff)).isMyFormat(
                com.welvitro.streams.BufferedTypedInputStream.createBuffered(lines(diff))));
    }

    private static SimpleLineReader lines(String text) {
        return new SimpleLineReader(new StringReader(text), true, false);
    }

    private static List<DiffChunk> readAll(IMultiFileDiffChunkReader reader) throws IOException {
        List<DiffChunk> chunks = new ArrayList<>();
        DiffChunk chunk;
        while ((chunk = reader.read()) != null) {
            chunks.add(chunk);
        }
        return chunks;
    }
}
