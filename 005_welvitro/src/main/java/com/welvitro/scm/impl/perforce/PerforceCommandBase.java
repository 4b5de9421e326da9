package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.scm.impl.common.IScmCommandLineText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A p4 command run with -s, so each output line is tagged "info:", "error:", "text:", "warning:"
 * or "exit:"; the subclass reads the tagged lines as chunks.
 */
abstract class PerforceCommandBase extends CommandLineBase implements IScmCommandLineText {
    /**
     * The optional digits after the tag accept forms such as "info1:". One optional space after
     * the colon is dropped, and the rest of the text is kept as is.
     */
    private static final Pattern TAGGED = Pattern.compile("^(info|error|text|exit|warning)\\d*: ?(.*)$");

    private final CommandLineClientOptions options;

    PerforceCommandBase(CommandLineClientOptions options) {
        super(null);
        this.options = options;
    }

    /** The p4 command, such as "fstat". */
    public abstract String getCommand();

    public abstract List<String> getCommandArguments();

    protected abstract void processChunks(List<CommandChunk> chunks, IProgressMonitor monitor) throws ScmCommunicationException, IOException;

    /** Whether the lines are tagged with -s. */
    protected boolean useSwitchS() {
        return true;
    }

    /** Global options given before the command, after -s. */
    protected List<String> getExtraGlobalOptions() {
        return new ArrayList<String>();
    }

    @Override
    public String getExe() {
        return options.getExe();
    }

    @Override
    public List<String> getArgs() {
        // The order matters. Global options, then -s, then extra globals such as -ztag must all
        // come before the command name.
        List<String> args = new ArrayList<String>();
        options.appendGlobalOptions(args);
        if (useSwitchS())
            args.add("-s");
        args.addAll(getExtraGlobalOptions());
        args.add(getCommand());
        args.addAll(getCommandArguments());
        return args;
    }

    @Override
    public void processStdout(String[] lines, IProgressMonitor monitor) throws IOException, ScmCommunicationException {
        List<CommandChunk> chunks = new ArrayList<CommandChunk>(lines.length);
        for (String line : lines) {
            Matcher m = TAGGED.matcher(line);
            // Without -s, or for an untagged line, the whole line becomes INFO text so that
            // nothing is lost.
            if (!useSwitchS() || !m.matches()) {
                chunks.add(new CommandChunk(CommandChunk.INFO, line));
                continue;
            }
            String tag = m.group(1);
            // A tag not matched earlier can only be "warning", since the pattern admits just these
            // five tags.
            int type = "info".equals(tag) ? CommandChunk.INFO : "error".equals(tag) ? CommandChunk.ERROR
                    : "text".equals(tag) ? CommandChunk.TEXT : "exit".equals(tag) ? CommandChunk.EXIT : CommandChunk.WARNING;
            chunks.add(new CommandChunk(type, m.group(2)));
        }
        processChunks(chunks, monitor);
    }

    @Override
    public void processStderr(String[] stderr) throws ScmCommunicationException {
        // Any non-blank stderr fails the command, even when stdout already held data.
        String message = StringUtils.join(stderr, '\n').trim();
        if (!message.isEmpty())
            throw new ScmCommunicationException("p4 " + getCommand() + ": " + message);
    }

    void execute(IProgressMonitor monitor) throws ScmCommunicationException {
        CommandLine.executeCommandLine(this, monitor);
    }
}
