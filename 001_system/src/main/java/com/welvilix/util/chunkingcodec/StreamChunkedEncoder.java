package com.welvilix.util.chunkingcodec;

import com.welvilix.util.Check;

import java.io.IOException;
import java.io.InputStream;

/**
 * An encoder that reads bytes from an input stream into the
 * caller's buffer.  If a buffer size is set, exactly that many
 * bytes are read; otherwise the stream is read until its end.
 * The stream is closed once encoding is complete.
 */
public class StreamChunkedEncoder implements ChunkedEncoder {

  private InputStream stream;
  /**
   * -1 marks "no limit": the stream is read until end of stream.
   */
  private long bufferSize = -1;
  private long bufferLen;
  private boolean complete = false;

  /**
   * Ctor (for subclasses)
   */
  protected StreamChunkedEncoder() {
    super();
  }
  
  /**
   * Ctor
   * @param stream - the InputStream to read from.
   */
  protected StreamChunkedEncoder(InputStream stream) {
    super();
    Check.notNull(stream);
    this.stream = stream;
  }

  /**
   * @param stream - the InputStream to read from.
   * @param bufferSize - the number of bytes to read until this
   *          encoder is complete.
   */
  protected StreamChunkedEncoder(InputStream stream, long bufferSize) {
    super();
    Check.notNull(stream);
    Check.isTrue(bufferSize >= 0);
    this.stream = stream;
    this.bufferSize = bufferSize;
  }

  /**
   * @param bufferSize the new buffer limit; must be non-negative.
   */
  protected void setBufferSize(long bufferSize) {
    Check.isTrue(bufferSize >= 0);
    this.bufferSize = bufferSize;
  }

  /**
   * @param stream the new input stream.
   */
  protected void setStream(InputStream stream) {
    Check.notNull(stream);
    this.stream = stream;
  }

  /*
   * (non-Javadoc)
   * @see com.welvilix.util.chunkingcodec.ChunkedEncoder#
   *      encode(byte[], int, int)
   */
  public int encode(byte[] buf, int off, int len) throws IOException {
    // A zero limit completes at once without touching or closing the stream.
    if (bufferSize == 0) {
      complete = true;
      return 0;
    }
    if (stream == null) {
      throw new IOException("Stream not initialized");
    }

    // With a limit, reads never go past it; for limit 100 and 90 read, at most 10 more bytes are
    // requested.
    int cpLen = (bufferSize >= 0) ?
        (int) Math.min(bufferSize - bufferLen, len) :
          len;

    // The read may return fewer bytes than asked, so completion depends on the running total, not
    // one call.
    int bytesRead = stream.read(buf, off, cpLen);
    // End of stream is normal only when no limit was set.
    if (bytesRead < 0 && bufferSize < 0) {
      complete = true;
      stream.close();
      return 0;
    }
    else if (bytesRead < 0) {
      // With a limit, end of stream before that many bytes is an error; the stream is left open
      // for close().
      throw new IOException("Buffer underrun, expected " +
          bufferSize + " bytes, got " + bufferLen);
    }
    bufferLen += bytesRead;
    // The limit check also guards against treating -1 as a reached size.
    if (bufferSize >= 0 && bufferSize == bufferLen) {
      complete = true;
      stream.close();
    }
    return bytesRead;
  }

  public boolean isComplete() {
    return complete;
  }

  public void close() throws IOException {
    if (stream != null) {
      stream.close();
    }
  }
}
