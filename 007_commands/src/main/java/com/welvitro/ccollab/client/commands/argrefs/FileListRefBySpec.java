package com.welvitro.ccollab.client.commands.argrefs;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * A local file given by its path.
 */
public class FileListRefBySpec implements IFileListRef {
    private final String spec;

    public FileListRefBySpec(String spec) {
        this.spec = spec;
    }

    public List<File> getFiles() {
        return Collections.singletonList(new File(spec));
    }

    @Override
    public String toString() {
        return spec;
    }
}
