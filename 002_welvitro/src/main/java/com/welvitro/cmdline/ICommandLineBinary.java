package com.welvitro.cmdline;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command whose standard output is read as bytes.
 */
public interface ICommandLineBinary extends ICommandLine {

    /**
     * Gets the standard output as one byte array, with no charset decoding.
     */
    void processStdout(byte[] output, IProgressMonitor monitor) throws IOException, ScmCommunicationException;
}
