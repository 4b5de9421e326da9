package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmTextCmd;
import com.welvitro.scm.cmd.impl.ScmCmds;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.ITypedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A p4 command whose output lines the subclass turns into its result; any error output fails it.
 */
abstract class P4TextCmd<R> extends ConfigableCmd implements IScmTextCmd<R> {
	/**
	 * Both lists are reused across runs and cleared at the start of each read.
	 */
	private final List<String> lines = new ArrayList<String>();
	private final List<String> errors = new ArrayList<String>();

	/** The arguments after "p4". */
	protected abstract List<String> getArguments();

	protected abstract R convert(List<String> output) throws ScmCommunicationException;

	@Override
	public List<String> getCommand() {
		List<String> command = new ArrayList<String>();
		command.add(p4exe);
		command.addAll(getArguments());
		return command;
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException {
		lines.clear(); // a command run again (after a login) answers anew
		String line;
		while ((line = stdout.read()) != null)
			lines.add(line);
	}

	@Override
	public void handleStdErr(ITypedInputStream<String> stderr) throws IOException, ScmCommunicationException {
		errors.clear();
		String line;
		while ((line = stderr.read()) != null) {
			// Blank stderr lines are ignored, so whitespace-only error output does not fail the
			// command.
			if (StringUtils.isNotBlank(line))
				errors.add(line);
		}
		if (!errors.isEmpty())
			throw new ScmCommunicationException(StringUtils.join(errors, '\n'));
	}

	@Override
	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException, ScmCommunicationException {
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException {
		ScmCmds.throwIfNonZeroExitCode(exitCode);
	}

	@Override
	public R result() throws ScmCommunicationException {
		// Converts the lines from the latest run only.
		return convert(lines);
	}
}
