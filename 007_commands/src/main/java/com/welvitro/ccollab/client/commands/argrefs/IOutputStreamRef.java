package com.welvitro.ccollab.client.commands.argrefs;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Refers to an output: a file, or "-" for the standard output.
 */
public interface IOutputStreamRef {
    /**
     * For OutputStreamRefByText, each call opens or truncates the file anew, and "-" gives
     * System.out, which the caller should not close.
     */
    OutputStream getOutputStream() throws IOException;
}
