package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.util.Check;
import com.welvilix.util.chunkingcodec.StreamChunkedEncoder;

import java.io.File;
import java.io.FileInputStream;

/**
 * Chunked encoder for the AppleForked "Data Fork" entry.
 * <p>The Data Fork is represented by the file itself.
 * 
 */
public class AppleForkedDataForkEncoder extends StreamChunkedEncoder
  implements AppleForkedEntryEncoder {

  private final long length;

  public AppleForkedDataForkEncoder(File file) {
    Check.notNull(file);

    // A length of 0 also covers a missing file, which then skips opening a stream.
    long dataLen = file.length();
    if (dataLen > 0) {
      try {
        FileInputStream inStream = new FileInputStream(file);
        // The buffer is sized to the whole file, so the data fork goes out as a single chunk.
        setBufferSize(dataLen);
        setStream(inStream);
      }
      catch (Exception ex) {
        // If the file cannot be opened, the entry is reported as empty rather than failing
        // construction.
        dataLen = 0;
      }
    }

    length = dataLen;
  }

  public long getType() {
    return 1;
  }

  public long getLength() {
    return length;
  }

}
