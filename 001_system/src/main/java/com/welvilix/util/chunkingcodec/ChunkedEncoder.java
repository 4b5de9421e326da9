package com.welvilix.util.chunkingcodec;

import java.io.IOException;

/**
 * Encoder that puts chunks of bytes into a caller-supplied buffer.
 * <p>
 * While isComplete() returns false,
 * keep calling encode() to get the bytes that are encoded.
 */
public interface ChunkedEncoder {

  /**
   * Create the encoded output into the provided buffer.
   *
   * @param buf - where to put the encoded output.
   * @param off - offset from beginning of buffer.
   * @param len - the maximum number of bytes to write.
   * @return the number of bytes written into the buffer.
   * @throws IOException
   */
  public int encode(byte[] buf, int off, int len) throws IOException;

  /**
   * True once the encoder has no more bytes to produce.
   */
  public boolean isComplete();
}
