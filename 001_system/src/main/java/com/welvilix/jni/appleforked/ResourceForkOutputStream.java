package com.welvilix.jni.appleforked;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes the resource fork of a Mac OS X file (its "..namedfork/rsrc" path).
 */
public class ResourceForkOutputStream extends FileOutputStream {
    public ResourceForkOutputStream(String path) throws FileNotFoundException {
        // Opening truncates the existing resource fork, as FileOutputStream does with any file.
        super(path + "/..namedfork/rsrc");
    }
}
