package com.welvilix.util.chunkingcodec;

import java.io.IOException;

/**
 * A buffering {@link ChunkedDecoder} which accumulates a fixed
 * number of bytes into a byte array.  Once the array is filled,
 * {@link #finish(byte[])} is called with it.
 */
public abstract class ByteArrayChunkedDecoder implements ChunkedDecoder {
  private final byte[] buffer;
  private int bufferLen = 0;
  private boolean complete = false;

  /**
   * Ctor
   * @param size the size of the internal byte array.
   */
  protected ByteArrayChunkedDecoder(int size) {
    super();
    buffer = new byte[size];
  }
  
  /*
   * (non-Javadoc)
   * @see com.welvilix.util.chunkingcodec.ChunkedDecoder#decode(
   *      byte[], int, int)
   */
  public final int decode(byte[] buf, int off, int len) {
    // Takes at most what the buffer still has room for, so the caller must pass any leftover bytes
    // on elsewhere.
    int cpLen = Math.min(buffer.length - bufferLen, len);
    System.arraycopy(buf, off, buffer, bufferLen, cpLen);
    bufferLen += cpLen;
    // A zero-size buffer never reaches this until decode is called, even with len 0; after that,
    // every call returns 0 and finish runs again.
    if (bufferLen == buffer.length) {
      complete = true;
      // The same array is passed every time, so a subclass that keeps it shares later writes.
      finish(buffer);
    }
    return cpLen;
  }

  /*
   * (non-Javadoc)
   * @see com.welvilix.util.chunkingcodec.ChunkedDecoder#
   *      isComplete()
   */
  public final boolean isComplete() {
    return complete;
  }

  /**
   * Called by {@link #decode(byte[], int, int)} when target array is filled,
   * and <code>isComplete() == true</code>.  Override to process
   * the destination byte array.
   * @param buf the destination byte array, filled with <code>buffer.length</code> bytes
   * decoded from the stream.
   */
  protected abstract void finish(byte buf[]);

  public void close() throws IOException {}

}
