package system.IO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.Text.Encoding;

class ReaderWriterTest {
    @Test
    void binaryValuesRoundTripLittleEndian() {
        MemoryStream ms = new MemoryStream();
        BinaryWriter bw = new BinaryWriter(ms);
        bw.Write$V$BinaryWriter$I$(0x01020304);
        bw.Write$V$BinaryWriter$J$(-2L);
        bw.Write("h\u00e9");
        bw.Write(true);
        // Values are little-endian, so 0x01020304 starts with 0x04.
        assertEquals(0x04, ms.ToArray().getValue(0));
        ms.set_Position(0);
        BinaryReader br = new BinaryReader(ms);
        assertEquals(0x01020304, br.ReadInt32());
        assertEquals(-2L, br.ReadInt64());
        assertEquals("h\u00e9", br.ReadString());
        assertEquals(true, br.ReadBoolean());
        // Nothing follows the boolean, so a further read throws.
        assertThrows(EndOfStreamException.class, br::ReadInt32);
    }

    @Test
    void textRoundTripsThroughAStream() {
        MemoryStream ms = new MemoryStream();
        StreamWriter writer = new StreamWriter(ms, Encoding.get_Unicode());
        writer.WriteLine("{0}-{1}", "a", "b");
        writer.Write("last");
        writer.Flush();
        // Encoding.Unicode writes a UTF-16 little-endian byte order mark first, which starts with
        // 0xFF.
        assertEquals(0xFF, ms.ToArray().getValue(0));
        ms.set_Position(0);
        // The reader is given UTF-8 but told to detect the encoding, so the byte order mark
        // switches it to Unicode, as the last assertion checks.
        StreamReader reader = new StreamReader(ms, Encoding.get_UTF8(), true);
        assertEquals("a-b", reader.ReadLine());
        assertEquals("last", reader.ReadLine());
        // Null marks the end of input.
        assertNull(reader.ReadLine());
        assertEquals(Encoding.get_Unicode(), reader.get_CurrentEncoding());
    }

    @Test
    void filesAndPaths() throws java.lang.Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("io").toFile();
        String path = Path.Combine(dir.getPath(), "a.txt");
        assertEquals("a", Path.GetFileNameWithoutExtension(path));
        assertEquals(".txt", Path.GetExtension(path));
        assertEquals(dir.getPath(), Path.GetDirectoryName(path));
        StreamWriter w = new StreamWriter(path, false, Encoding.get_UTF8());
        w.Write("x");
        w.Close();
        assertEquals(true, File.Exists(path));
        FileStream fs = File.OpenRead(path);
        // UTF-8 here writes a three-byte byte order mark before "x", giving 4 bytes.
        assertEquals(4L, fs.get_Length());
        fs.Close();
        assertThrows(FileNotFoundException.class, () -> new FileStream(Path.Combine(dir.getPath(), "none"), FileMode.Open));
        // The recursive delete removes the folder together with its file.
        Directory.Delete(dir.getPath(), true);
        assertEquals(false, Directory.Exists(dir.getPath()));
    }
}
