package BrataZa;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import system.ClrUInt8Array;

/**
 * CRC-32 (the zip polynomial) of a whole file or byte buffer, as an int holding the unsigned
 * 32-bit value.
 */
public class FileCRC32 extends system.Object {
    public FileCRC32() {
    }

    public int GetCRC(ClrUInt8Array data) {
        CRC32 crc = new CRC32();
        for (int i = 0; i < data.getLength(); i++) {
            crc.update(data.getValue(i));
        }
        // getValue holds the unsigned CRC in a long; the cast keeps the low 32 bits, so CRCs above
        // 0x7FFFFFFF come out negative.
        return (int) crc.getValue();
    }

    public int GetCRC(String path) {
        CRC32 crc = new CRC32();
        byte[] buf = new byte[65536];
        try (InputStream in = new FileInputStream(path)) {
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                crc.update(buf, 0, n);
            }
        } catch (IOException e) {
            throw new system.IO.IOException(e.getMessage());
        }
        return (int) crc.getValue();
    }
}
