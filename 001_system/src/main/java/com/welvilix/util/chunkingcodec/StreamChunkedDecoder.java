package com.welvilix.util.chunkingcodec;

import com.welvilix.util.Check;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A general purpose stream-based decoder.
 * Writes the bytes it is given to an output stream until
 * bufferSize bytes have been written, then calls
 * {@link #finish()} and closes the stream.
 */
public class StreamChunkedDecoder implements ChunkedDecoder {
  private OutputStream stream;
  private long bufferSize = 0;
  private long bufferLen = 0;
  private boolean complete = false;

  /**
   * Ctor (for subclasses)
   */
  protected StreamChunkedDecoder() {
    super();
  }
  
  /**
   * Ctor
   * @param stream the internal output stream; must be non-null.
   * @param bufferSize the number of bytes the decoder should
   *    write to the stream; must be non-negative.
   *
   */
  protected StreamChunkedDecoder(OutputStream stream, long bufferSize) {
    super();
    Check.notNull(stream);
    Check.isTrue(bufferSize >= 0);
    this.stream = stream;
    this.bufferSize = bufferSize;
  }

  /**
   * @param size the buffersize; must be non-negative.
   */
  protected void setBufferSize(long size) {
    // Unlike the constructor, no non-negative check is made here.
    bufferSize = size;
  }

  /**
   * @param stream the output stream; must be non-null.
   */
  protected void setStream(OutputStream stream) {
    Check.notNull(stream);
    this.stream = stream;
  }

  /**
   * Decode the incoming stream of bytes.
   * @param buf the byte array.
   * @param off the start offset in array <code>buf</code> to decode.
   * @param len the number of bytes to write.
   */
  public final int decode(byte[] buf, int off, int len) throws IOException {
    if (stream == null) {
      throw new IOException("Decoder not initialized");
    }
    // The cast is safe because the result is at most len, an int.
    int currentWriteLen = (int) Math.min(bufferSize - bufferLen, len);
    stream.write(buf, off, currentWriteLen);
    bufferLen += currentWriteLen;
    // Equality rather than >= relies on never writing past bufferSize; a bufferSize set below
    // bufferLen with setBufferSize is never reached.
    if (bufferLen == bufferSize) {
      complete = true;
      // finish runs before close so a subclass can still use the stream.
      finish();
      // After this, further calls write zero bytes to a closed stream, which some streams reject.
      stream.close();
    }
    return currentWriteLen;
  }

  /**
   * returns true when the internal buffer limit is reached
   * (when <code>bufferSize - bufferLen == 0</code>)
   */
  public final boolean isComplete() {
    return complete;
  }

  /**
   * Called once <code>bufferSize</code> bytes have been written,
   * before the internal output stream is closed, and from
   * {@link #close()}.  Override to act before the stream is closed.
   */
  protected void finish() {}

  public void close() throws IOException {
    // finish may run twice: once when the size is reached and again here.
    finish();
    if (stream != null) {
      stream.close();
    }
  }
}
