package FenvaNex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import BrataZa.VaultDateTime;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.MemoryStream;

/**
 * A file of the tree cache is written and read back by the next client.
 */
class VaultClientFileTest {
    @Test
    void datesKeepTheirTimeWhenWrittenAndReadBack() {
        TimeZone zone = TimeZone.getDefault();
        // A zone away from UTC, so any local-to-universal shift on write or read would change the
        // ticks.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            VaultClientFile file = new VaultClientFile();
            file.set_Name("a.txt");
            VaultDateTime modified = file.get_ModifiedDate();
            MemoryStream stream = new MemoryStream();
            file.Write(new BinaryWriter(stream));
            // Rewind the stream so Read starts at the first written byte.
            stream.set_Position(0);

            VaultClientFile read = VaultClientFile.Read(new BinaryReader(stream), null);
            assertEquals(modified.get_Ticks(), read.get_ModifiedDate().get_Ticks());
            assertEquals(file.get_TxDate().get_Ticks(), read.get_TxDate().get_Ticks());
        } finally {
            // Restore the zone so later tests in the same JVM are not affected.
            TimeZone.setDefault(zone);
        }
    }
}
