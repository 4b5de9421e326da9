/*
 * Streams a file's resource fork (entry type 2) by opening "<canonical path>/..namedfork/rsrc" as
 * an ordinary file. The fork length is fixed once in the constructor and used as both the read
 * buffer size and the reported entry length.
 */
package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.util.Check;
import com.welvilix.util.chunkingcodec.StreamChunkedEncoder;

import java.io.File;
import java.io.FileInputStream;

/**
 * Chunked encoder for the AppleForked "Resource Fork" entry.
 * <p>The Resource Fork is read from the file named &lt;source-file&gt;/..namedfork/rsrc.
 * 
 */
public class AppleForkedResourceForkEncoder extends StreamChunkedEncoder
  implements AppleForkedEntryEncoder {

  private final long length;

  public AppleForkedResourceForkEncoder(File file) {
    Check.notNull(file);

    File rsrc = getResourceFile(file);
    long rsrcLen = rsrc.length();
    // A missing or empty fork gives length 0, and no stream is set. If opening fails, the length
    // is reset to 0 so that getLength() matches the data that will be sent.
    if (rsrcLen > 0) {
      try {
        FileInputStream inStream = new FileInputStream(rsrc);
        setBufferSize(rsrcLen);
        setStream(inStream);
      }
      catch (Exception ex) {
        rsrcLen = 0;
      }
    }

    length = rsrcLen;
  }

  private final File getResourceFile(File file) {
    String filename;
    try {
      // If the canonical path cannot be resolved, the absolute path is used instead.
      filename = file.getCanonicalPath();
    } catch (Exception ex) {
      filename = file.getAbsolutePath();
    }
    return new File(filename + "/..namedfork/rsrc");
  }

  public long getType() {
    return 2;
  }

  public long getLength() {
    return length;
  }

}
