/*
 * Builds the name entry (type 3) of an AppleForked stream, either from a File's own name or from a
 * path string cut down to its last segment. The entry object is made once in the constructor, and
 * each call to getLength() and start() encodes it again.
 */
package com.welvilix.jni.appleforked.stream.encoder.entry;

import com.welvilix.jni.appleforked.fileformat.entry.AppleForkedFilenameEntry;
import com.welvilix.util.Check;
import com.welvilix.util.chunkingcodec.ByteArrayChunkedEncoder;

import java.io.File;
import java.io.IOException;

/**
 * Chunked encoder for the AppleForked name entry.
 * 
 */
public class AppleForkedFilenameEncoder extends ByteArrayChunkedEncoder
  implements AppleForkedEntryEncoder {

  private final AppleForkedFilenameEntry filenameEntry;

  public AppleForkedFilenameEncoder(File file) {
    Check.notNull(file);
    filenameEntry = new AppleForkedFilenameEntry(file.getName());
  }

  public AppleForkedFilenameEncoder(String filename) {
    filenameEntry = new AppleForkedFilenameEntry(getFilename(filename));
  }

  /**
   * Reduces a path to the text after its last File.separator. With "/" as separator, "docs/a.txt"
   * gives "a.txt", "docs/" gives "" because nothing follows the separator, and null also gives "".
   */
  private static String getFilename(String value) {
    if (value == null)
      return "";

    int pos = value.lastIndexOf(File.separator);
    if (pos == -1)
      return value;
    else if (pos + 1 < value.length())
      return value.substring(pos + 1);
    else
      return "";
  }

  public long getType() {
    return 3;
  }

  public long getLength() {
    // Reports the byte length of the encoded entry, which start() encodes again, rather than the
    // number of characters in the name.
    return filenameEntry.encode().length;
  }

  protected byte[] start() throws IOException {
    return filenameEntry.encode();
  }

  /**
   * Operation to perform once all data has been sent.
   * <p>This operation is called after all chunks have been sent.
   * 
   */
  public void close() {
  }

}
