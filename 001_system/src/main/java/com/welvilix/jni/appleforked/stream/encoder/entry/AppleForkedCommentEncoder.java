package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.jni.FileSystemUtils;
import com.welvilix.util.chunkingcodec.ByteArrayChunkedEncoder;

import java.io.File;
import java.io.IOException;

/**
 * Chunked encoder for the AppleForked comment entry.
 * 
 */
public class AppleForkedCommentEncoder extends ByteArrayChunkedEncoder
  implements AppleForkedEntryEncoder {

  private final byte[] comment;

  public AppleForkedCommentEncoder(File file) {
    byte[] bytes = FileSystemUtils.getInstance().getMacExtendedAttribute(
        getFilename(file), "com.apple.metadata:kMDItemFinderComment");
    // A missing attribute becomes an empty comment, so getLength and start never see null.
    comment = (bytes != null ? bytes : new byte[] {});
  }

  private static String getFilename(File file) {
    try {
      // The canonical path resolves symlinks so the attribute is read from the real file; the
      // absolute path is used if resolving fails.
      return file.getCanonicalPath();
    } catch (Exception ex) {
      return file.getAbsolutePath();
    }
  }

  public long getType() {
    return 4;
  }

  public long getLength() {
    return comment.length;
  }

  protected byte[] start() throws IOException {
    return comment;
  }

  /**
   * Operation to perform once all data has been sent.
   * <p>This operation is called after all chunks have been sent.
   * 
   */
  public void close() throws IOException {
  }

}
