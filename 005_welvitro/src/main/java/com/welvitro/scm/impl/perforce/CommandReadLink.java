package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Reads where a symbolic link points, which is what Perforce stores as the content of a symlink.
 */
public final class CommandReadLink {
    private CommandReadLink() {
    }

    public static byte[] readSymlinkAsBytes(File link, IProgressMonitor monitor) throws ScmCommunicationException {
        try {
            // This is the target as written in the link, not resolved, encoded as UTF-8.
            return Files.readSymbolicLink(link.toPath()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ScmCommunicationException("Could not read the symbolic link " + link, e);
        } finally {
            // The monitor is marked done whether or not the link could be read.
            monitor.done();
        }
    }
}
