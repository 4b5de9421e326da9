package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.jni.appleforked.fileformat.entry.AppleForkedMacFileInfoEntry;
import com.welvilix.util.chunkingcodec.ByteArrayChunkedEncoder;

import java.io.File;
import java.io.IOException;

/**
 * Chunked encoder for the AppleForked Macintosh file info entry.
 * 
 */
public class AppleForkedMacFileInfoEncoder extends ByteArrayChunkedEncoder
  implements AppleForkedEntryEncoder {

  /**
   * The file argument is not used; every file gets the same default entry.
   */
  public AppleForkedMacFileInfoEncoder(File file) {
  }

  public long getType() {
    return 10;
  }

  public long getLength() {
    // Must match the size of what AppleForkedMacFileInfoEntry encodes.
    return 4;
  }

  protected byte[] start() throws IOException {
    AppleForkedMacFileInfoEntry entry = new AppleForkedMacFileInfoEntry();
    return entry.encode();
  }

  /**
   * Operation to perform once all data has been sent.
   * <p>This operation is called after all chunks have been sent.
   * 
   */
  public void close() {
  }

}
