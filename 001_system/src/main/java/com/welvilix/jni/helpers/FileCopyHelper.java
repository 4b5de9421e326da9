/*
 * Copies a file's contents to another path and, on Mac OS X, also copies its extended attributes.
 * The data fork and the resource fork both go through the same private buffered copy loop. Every
 * other attribute is read whole and written back as a byte array.
 */
package com.welvilix.jni.helpers;

import com.welvilix.jni.FileSystemUtils;
import com.welvilix.jni.appleforked.ResourceForkInputStream;
import com.welvilix.jni.appleforked.ResourceForkOutputStream;
import com.welvilix.util.Platform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper used to copy files.
 * 
 */
public class FileCopyHelper {

  private static final Log     log          = LogFactory.getLog(FileCopyHelper.class);

  /**
   * The data fork is copied first; on Mac OS X each extended attribute of src is then copied to
   * dst. An existing dst is overwritten. A failure to write the data or an attribute raises an
   * error, while failures on close are logged.
   */
  public static void copy(String src, String dst) throws FileNotFoundException,
    IOException {
    // Write data fork
    {
      // The streams are declared outside the try so that the finally block closes whichever ones
      // were opened. If the FileOutputStream fails, output stays null, but input is still closed.
      InputStream input = null;
      OutputStream output = null;
      try {
        input = new BufferedInputStream(new FileInputStream(src));
        output = new BufferedOutputStream(new FileOutputStream(dst));
        copy(input, output);
        // Flushing before close makes a write failure throw an exception. Errors raised during
        // close are only logged as warnings.
        output.flush();
      } finally {
        if (input != null) {
          try {
            input.close();
          } catch (IOException ioe) {
            log.warn("Could not close " + src + " for reading: "
                + ioe.getMessage());
          }
        }
        if (output != null) {
          try {
            output.close();
          } catch (IOException ioe) {
            log.warn("Could not close " + dst + " for writing: "
                + ioe.getMessage());
          }
        }
      }
    }

    // On any other platform, only the data fork is copied.
    if (Platform.isCurrentPlatform(Platform.MAC_OS_X)) {
      String[] xattrs = FileSystemUtils.getInstance().listMacExtendedAttributes(src);
      // A null list means the attribute query failed. The copy still returns normally after
      // logging a warning.
      if (xattrs == null) {
        log.warn("Could not query extended attributes for " + src);
      } else {
        for (int attrIx = 0; attrIx < xattrs.length; attrIx++) {
          String xattr = xattrs[attrIx];
          if (xattr == null || xattr.equals("")) {
            log.warn("Got empty extended attribute for " + src + ", ignored");
            continue;
          }

          // The resource fork attribute is streamed through the fork-specific streams instead of
          // being read whole into a byte array like the other attributes.
          if (xattr.equals("com.apple.ResourceFork")) {
            InputStream input = null;
            OutputStream output = null;
            try {
              input = new BufferedInputStream(new ResourceForkInputStream(src));
              output = new BufferedOutputStream(new ResourceForkOutputStream(
                  dst));
              copy(input, output);
              output.flush();
            } finally {
              if (input != null) {
                try {
                  input.close();
                } catch (IOException ioe) {
                  log.warn("Could not close resource fork " + src
                      + " for reading: " + ioe.getMessage());
                }
              }
              if (output != null) {
                try {
                  output.close();
                } catch (IOException ioe) {
                  log.warn("Could not close resource fork " + dst
                      + " for writing: " + ioe.getMessage());
                }
              }
            }
          } else {
            byte[] value = FileSystemUtils.getInstance().getMacExtendedAttribute(
                src,
                xattr);
            // If the setter returns false, the whole copy stops with an IOException. Attributes
            // later in the list are not copied, and dst keeps the data already written.
            if (!FileSystemUtils.getInstance().setMacExtendedAttribute(dst,
                xattr,
                value)) {
              throw new IOException("Could not write extended attribute "
                  + xattr + " for " + dst);
            }
          }
        }
      }
    }
  }

  private static void copy(InputStream input, OutputStream output)
    throws IOException {
    // Reads in 4 KB blocks until read returns -1. Only the len bytes actually read are written, so
    // a short final block of 100 bytes writes 100 bytes. The caller owns both streams and must
    // close them.
    final byte[] buffer = new byte[4 * 1024];
    int len;
    while ((len = input.read(buffer)) != -1)
      output.write(buffer, 0, len);
  }

}
