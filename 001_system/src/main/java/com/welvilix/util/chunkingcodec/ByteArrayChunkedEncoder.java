package com.welvilix.util.chunkingcodec;

import java.io.IOException;

/**
 * A {@link ChunkedEncoder} which copies the bytes of an array,
 * supplied by {@link #start()}, into the caller's buffers.
 */
public abstract class ByteArrayChunkedEncoder implements ChunkedEncoder {
  private byte[] buffer;
  private int bufferLen = 0;
  private boolean complete = false;

  /**
   * Ctor
   */
  protected ByteArrayChunkedEncoder() {
    super();
  }

  /**
   * Provide the array to encode (called on the first encode call)
   */
  protected abstract byte[] start() throws IOException;

  public final int encode(byte[] buf, int off, int len) throws IOException {
    if (buffer == null) {
      // start is called lazily once; the array it returns is read but never copied.
      buffer = start();
      if (buffer == null) {
        throw new IOException("Could not get byte buffer");
      }
    }
    // For a 10-byte array and len 4, calls copy 4, 4, then 2 bytes.
    int cpLen = Math.min(buffer.length - bufferLen, len);
    System.arraycopy(buffer, bufferLen, buf, off, cpLen);
    bufferLen += cpLen;
    // An empty array becomes complete on the first call, which returns 0.
    if (bufferLen == buffer.length) {
      complete = true;
    }
    return cpLen;
  }

  public final boolean isComplete() {
    return complete;
  }
}
