package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.jni.FileSystemUtils;
import com.welvilix.util.chunkingcodec.ByteArrayChunkedEncoder;

import java.io.File;
import java.io.IOException;

/**
 * Chunked encoder for the AppleForked finder info entry.
 * 
 */
public class AppleForkedFinderInfoEncoder extends ByteArrayChunkedEncoder
  implements AppleForkedEntryEncoder {

  private final byte[] finderInfo;

  public AppleForkedFinderInfoEncoder(File file) {
    byte[] bytes = FileSystemUtils.getInstance().getMacExtendedAttribute(
        getFilename(file), "com.apple.FinderInfo");
    // A file with no FinderInfo attribute yields an empty entry of length 0.
    finderInfo = (bytes != null ? bytes : new byte[] {});
  }

  private static String getFilename(File file) {
    try {
      // Read via the canonical path so symlinks resolve to the target; fall back to the absolute
      // path on failure.
      return file.getCanonicalPath();
    } catch (Exception ex) {
      return file.getAbsolutePath();
    }
  }

  public long getType() {
    return 9;
  }

  public long getLength() {
    return finderInfo.length;
  }

  protected byte[] start() throws IOException {
    return finderInfo;
  }

  /**
   * Operation to perform once all data has been sent.
   * <p>This operation is called after all chunks have been sent.
   * 
   */
  public void close() throws IOException {
  }

}
