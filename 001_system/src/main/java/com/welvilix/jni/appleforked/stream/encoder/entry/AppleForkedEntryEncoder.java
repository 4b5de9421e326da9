package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.util.chunkingcodec.ChunkedEncoder;

import java.io.IOException;

/**
 * Interface used to read entry data from the source file or directory.
 * 
 */
public interface AppleForkedEntryEncoder extends ChunkedEncoder {

  /**
   * The entry type.
   * <p>The entry types are AppleForked compatible.
   * 
   * @return the entry type
   */
  public long getType();

  /**
   * The entry length.
   * 
   * @return the entry length
   */
  public long getLength();

  /**
   * Operation to perform once all data has been sent.
   * <p>This operation is called after all chunks have been sent.
   * 
   * @throws IOException if the target of the encoder cannot be closed
   */
  public void close() throws IOException;

}
