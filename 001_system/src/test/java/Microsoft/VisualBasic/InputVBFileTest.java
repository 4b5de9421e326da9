package Microsoft.VisualBasic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import system.ClrInt32;

class InputVBFileTest {
    @Test
    void fieldsAtLineEndsDoNotSpillIntoTheNextLine(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("data.txt");
        // Lines end in CRLF, and the last field of each line sits just before it.
        Files.writeString(file, "\"a\",\"b\"\r\n\"c\",12\r\n\"d\"\r\n");
        InputVBFile in = new InputVBFile(file.toString(), 1, -1);
        try {
            assertEquals("a", in.Input((String) null));
            assertEquals("b", in.Input((String) null));
            assertEquals("c", in.Input((String) null));
            ClrInt32 number = new ClrInt32(0);
            // A numeric field is read into the holder, not returned.
            in.Input(number);
            assertEquals(12, number.getValue());
            // "d" must come back without the line end left over from the previous line.
            assertEquals("d", in.Input((String) null));
        } finally {
            in.closeFile();
        }
    }
}
