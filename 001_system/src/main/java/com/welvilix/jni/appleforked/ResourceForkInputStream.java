package com.welvilix.jni.appleforked;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads the resource fork of a Mac OS X file (its "..namedfork/rsrc" path).
 */
public class ResourceForkInputStream extends FileInputStream {
    public ResourceForkInputStream(String path) throws FileNotFoundException {
        // Mac OS X exposes a file's resource fork at this pseudo-path beneath the file.
        super(path + "/..namedfork/rsrc");
    }
}
