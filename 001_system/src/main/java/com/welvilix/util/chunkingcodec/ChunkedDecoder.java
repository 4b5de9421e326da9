package com.welvilix.util.chunkingcodec;

import java.io.IOException;

/**
 * A ChunkedDecoder consumes bytes handed to it in chunks and does
 * something with them.
 * <br>
 * See:
 *    <br>- ByteArrayChunkedDecoder
 * <br>Which reads bytes into a fixed-size buffer and calls a
 * finish method with that buffer.
 * <br>- StreamChunkedDecoder
 * <br>which writes a given number of bytes to an OutputStream.
 */
public interface ChunkedDecoder {
  /**
   * Consume up to <code>len</code> bytes from <code>buf</code>,
   * starting at <code>off</code>.
   *
   * @return the number of bytes consumed
   * @throws IOException
   */
  public int decode(byte buf[], int off, int len) throws IOException;

  /**
   * True once the decoder needs no more input
   *
   */
  public boolean isComplete();
}
