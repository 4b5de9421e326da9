package com.welvitro.diffs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.welvitro.io.SimpleLineReader;
import com.welvitro.streams.BufferedTypedInputStream;
import com.welvitro.streams.IteratorTypedInputStream;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

class DiffReconstructionTest {

    /**
     * The second file is new: its previous side is /dev/null with an empty range.
     */
    private static final String TWO_FILE_DIFF =
            "--- a.txt\t(revision 5)\n"
            + "+++ a.txt\t(working copy)\n"
            + "@@ -1,3 +1,3 @@\n"
            + " one\n"
            + "-two\n"
            + "+TWO\n"
            + " three\n"
            + "@@ -10,2 +10,3 @@\n"
            + " ten\n"
            + "+ten-and-a-half\n"
            + " eleven\n"
            + "--- /dev/null\n"
            + "+++ b.txt\n"
            + "@@ -0,0 +1,1 @@\n"
            + "+bee\n";

    private static FileDiffVersionContainer rebuild(List<DiffChunk> fileChunks) throws IOException {
        FileDiffVersionContainer versions = new FileDiffVersionContainer();
        // Each side gets its own stream over the same chunks, since a reader consumes its stream
        // to the end.
        ReconstructedFileUtil.buildDiffs(new ReconstructedPrevFileReader(new IteratorTypedInputStream<DiffChunk>(fileChunks), versions.getPrevious()));
        ReconstructedFileUtil.buildDiffs(new ReconstructedNextFileReader(new IteratorTypedInputStream<DiffChunk>(fileChunks), versions.getNext()));
        return versions;
    }

    @Test
    void rebuildsBothSidesOfEachFileOfADetectedDiff() throws IOException {
        IMultiFileDiffChunkReader parser = DiffParserAutoDetectMultiFile.getDiffReader(new SimpleLineReader(new StringReader(TWO_FILE_DIFF)));
        // The text starts right with a "---" header, so the strict parser is the one chosen.
        assertEquals("unified format", parser.getFormatName());
        ByFileDiffChunkReader byFile = new ByFileDiffChunkReader(BufferedTypedInputStream.createBuffered(parser));

        List<DiffChunk> first = byFile.readFileChunks();
        assertEquals("a.txt", first.get(0).nextFileName);
        FileDiffVersionContainer a = rebuild(first);
        String gap = VersionDiff.unknownLineMarker;
        assertEquals("one\ntwo\nthree\n" + gap + gap + gap + gap + gap + gap + "ten\neleven\n", a.getPrevious().getContent());
        assertEquals("one\nTWO\nthree\n" + gap + gap + gap + gap + gap + gap + "ten\nten-and-a-half\neleven\n", a.getNext().getContent());

        List<DiffChunk> second = byFile.readFileChunks();
        assertEquals("b.txt", second.get(0).nextFileName);
        FileDiffVersionContainer b = rebuild(second);
        // The "-0,0" range gives the previous side no lines, so its content is empty.
        assertEquals("", b.getPrevious().getContent());
        assertEquals("bee\n", b.getNext().getContent());

        // Null once every file has been read.
        assertNull(byFile.readFileChunks());
    }

    @Test
    void recognizesNoFormatInPlainText() throws IOException {
        assertNull(DiffParserAutoDetectMultiFile.getDiffReader(new SimpleLineReader(new StringReader("just some text\nand more\n"))));
    }
}
