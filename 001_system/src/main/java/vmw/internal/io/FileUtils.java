/*
 * Copies a whole named file to an output stream through the platform FileStream, 4096 bytes at a
 * time, and closes the file even when reading or writing fails.
 */
package vmw.internal.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import system.ClrUInt8Array;
import system.IO.FileStream;

public class FileUtils {

    private FileUtils() {
        super();
    }

    public static void returnFile(String filename, OutputStream out) throws FileNotFoundException, IOException {
        FileStream fis = null;
        try {
            // open an existing file for reading
            fis = new FileStream(filename, 3, 1);
            byte buf[] = new byte[4096];
            ClrUInt8Array bufferHolder = new ClrUInt8Array(buf);
            int bytesRead;
            // Either -1 or 0 ends the loop, since the stream may report end of data with either;
            // the caller's output stream is left open.
            while ((bytesRead = fis.Read(bufferHolder, 0, buf.length)) != -1 && bytesRead != 0) {
                out.write(buf, 0, bytesRead);
            }
        } finally {
            if (fis != null)
                fis.Close();
        }
    }

}
