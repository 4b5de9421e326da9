package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;
import com.welvitro.scm.cmd.impl.ScmCmds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A p4 command run with -G, whose records the subclass turns into its result. A record with code
 * "error" fails the command with its message.
 */
abstract class P4GCmd<R> extends ConfigableCmd implements IScmStreamCmd<R> {
	/**
	 * Null until handleStdOut has run; result() converts whatever it holds.
	 */
	private List<Map<String, String>> maps;

	/** The arguments after "p4 -G". */
	protected abstract List<String> getArguments();

	protected abstract R convert(List<Map<String, String>> records) throws ScmCommunicationException;

	@Override
	public List<String> getCommand() {
		List<String> command = new ArrayList<String>();
		// The executable must stay first: the ticket wrappers insert "-P TICKET" right after index
		// 0.
		command.add(p4exe);
		// "-G" is a global option, so it must come before the command name that getArguments
		// starts with.
		command.add("-G");
		command.addAll(getArguments());
		return command;
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException {
		// The whole output is parsed before any record is checked, so the first error record is
		// reported even if it follows data records.
		maps = new P4DashGParser().parse(stdout);
		for (Map<String, String> map : maps) {
			if ("error".equals(map.get("code")))
				throw new ScmCommunicationException(String.valueOf(map.get("data")).trim());
		}
	}

	@Override
	public void handleStdErr(InputStream stderr) throws IOException, ScmCommunicationException {
		// Any output on stderr fails the command, even when the exit code is 0.
		ScmCmds.throwIfNotEmpty(stderr);
	}

	@Override
	public void handleStdIn(OutputStream stdin) {
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException {
		ScmCmds.throwIfNonZeroExitCode(exitCode);
	}

	@Override
	public R result() throws ScmCommunicationException {
		return convert(maps);
	}

	/** "file" or "file" followed by the revision or change spec. */
	static String spec(String file, String versionSpec) {
		// For example, ("//depot/a.c", "#3") gives "//depot/a.c#3", and a null spec gives
		// "//depot/a.c". The spec is appended as is, so it must carry its own '#' or '@'.
		return versionSpec == null ? file : file + versionSpec;
	}
}
