package BrataZa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import system.IO.StreamWriter;

/**
 * Comparing two text files line by line and writing the differences in the normal diff format.
 */
class DiffListTest {
    @TempDir
    Path tmp;

    @Test
    void writesChangedAddedAndDeletedLines() throws Exception {
        Path left = tmp.resolve("left.txt");
        Path right = tmp.resolve("right.txt");
        Files.write(left, "a\nb\nc\nd\ne\n".getBytes(StandardCharsets.UTF_8));
        Files.write(right, "a\nB\nc\nx\nd\n".getBytes(StandardCharsets.UTF_8));
        Path out = tmp.resolve("out.txt");
        StreamWriter tw = new StreamWriter(out.toString());
        new DiffList(left.toString(), right.toString()).Write(tw);
        tw.Close();
        String nl = System.lineSeparator();
        assertEquals("2c2\n< b" + nl + "---\n> B" + nl + "3a4\n> x" + nl + "5d5\n< e" + nl,
                new String(Files.readAllBytes(out), StandardCharsets.UTF_8));
    }

    @Test
    void identicalFilesHaveNoDifferences() throws Exception {
        Path left = tmp.resolve("left.txt");
        Path right = tmp.resolve("right.txt");
        // Only the line endings differ, and they do not count as differences.
        Files.write(left, "a\r\nb\r\n".getBytes(StandardCharsets.UTF_8));
        Files.write(right, "a\nb\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, new DiffList(left.toString(), right.toString()).get_Count());
    }
}
