package com.welvitro.scm.impl.common;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One run of a version control client in a working directory; any error output or a failing exit
 * code fails it.
 */
public class ExeCommand extends CommandLineBase implements IScmCommandLineBinary {
    private final String exe;
    private final File workingDir;
    private final List<String> args;
    /**
     * Starts empty, so run returns an empty array, not null, if processStdout was never called.
     */
    private byte[] output = new byte[0];

    public ExeCommand(IScmClientConfiguration config, String exe, File workingDir, String... args) {
        super(config);
        this.exe = exe;
        this.workingDir = workingDir;
        this.args = Arrays.asList(args);
    }

    @Override
    public String getExe() {
        return exe;
    }

    @Override
    public List<String> getArgs() {
        // A fresh copy each time, so callers cannot change the stored arguments.
        return new ArrayList<String>(args);
    }

    @Override
    public File getWorkingDirectory() {
        return workingDir;
    }

    @Override
    public void processStdout(byte[] stdout, IProgressMonitor monitor) {
        output = stdout;
    }

    public byte[] run(IProgressMonitor monitor) throws ScmCommunicationException {
        int exitCode = CommandLine.executeCommandLine(this, monitor);
        // Only a non-zero exit code fails the run here; the message names the executable file and
        // the first argument, e.g. exe "/usr/bin/cvs" and "log" give "cvs log failed with exit
        // code 1".
        if (exitCode != 0)
            throw new ScmCommunicationException(new File(exe).getName() + " " + args.get(0) + " failed with exit code " + exitCode);
        return output;
    }

    public String runText(IProgressMonitor monitor) throws ScmCommunicationException {
        // Output is decoded as UTF-8.
        return new String(run(monitor), StandardCharsets.UTF_8);
    }
}
