package com.welvitro.cmdline;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * One external command as {@link CommandLine} runs it: what to start, where, with which input,
 * and what to do with its error output. Stdout is handled by {@link ICommandLineText} or
 * {@link ICommandLineBinary}.
 */
public interface ICommandLine {

    /** The executable, a path or a name looked up on the PATH. */
    String getExe();

    /** The arguments after the executable. */
    List<String> getArgs();

    /** The directory to run in; null for the default working directory. */
    File getWorkingDirectory() throws ScmCommunicationException;

    /** Text written to the process's standard input, or null for none. */
    String getStdin();

    /** Charset of stdin, stdout and stderr; null lets the output's encoding be detected. */
    Charset getIOCharset();

    /** Variables set or replaced in the inherited environment; may be null. */
    Map<String, String> getAdditionalEnvironmentVariables();

    /** Receives the lines the process wrote to stderr, if any; throwing marks the run as failed. */
    void processStderr(String[] lines) throws IOException, ScmCommunicationException;
}
