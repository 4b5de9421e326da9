package com.welvitro.cmdline;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command whose standard output is read as lines of text.
 */
public interface ICommandLineText extends ICommandLine {

    /**
     * Gets standard output split into lines, decoded with getIOCharset or with a detected
     * encoding.
     */
    void processStdout(String[] lines, IProgressMonitor monitor) throws IOException, ScmCommunicationException;
}
