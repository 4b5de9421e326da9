package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.jni.appleforked.fileformat.entry.AppleForkedDateEntry;
import com.welvilix.util.Check;
import com.welvilix.util.chunkingcodec.ByteArrayChunkedEncoder;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Chunked encoder for the AppleForked modification date entry.
 * 
 */
public class AppleForkedDateEncoder extends ByteArrayChunkedEncoder
  implements AppleForkedEntryEncoder {

  private File      file;
  private Date      date;

  public AppleForkedDateEncoder(File file) {
    this.file = file;
  }

  public AppleForkedDateEncoder(Date date) {
    this.date = date;
  }

  public long getType() {
    return 8;
  }

  public long getLength() {
    return 16;
  }

  protected byte[] start() throws IOException {
    final Date modDate;
    // An explicit date wins over the file's timestamp; with neither set, the current time is used.
    if (this.date != null) {
      modDate = this.date;
    }
    else if (this.file != null) {
      if (!this.file.exists())
        throw new IOException("File does not exist");

      modDate = new Date(this.file.lastModified());
    }
    else {
      modDate = new Date();
    }

    // The same date fills both of the first two fields, and the other two are left null.
    AppleForkedDateEntry date = new AppleForkedDateEntry(modDate, modDate, null, null);
    byte[] bytes = date.encode();
    // getLength promises 16 bytes, so a differently sized encoding must fail here rather than
    // produce a bad entry.
    Check.isTrue(bytes.length == 16);
    return bytes;
  }

  /**
   * Operation to perform once all data has been sent.
   * <p>This operation is called after all chunks have been sent.
   * 
   */
  public void close() {
  }

}
