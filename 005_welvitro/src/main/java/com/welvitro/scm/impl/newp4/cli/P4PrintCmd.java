package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.func.UnsafeLambda;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;
import com.welvitro.scm.cmd.impl.ScmCmds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * "p4 print -q FILE[SPEC]": hands the content of a file revision to a handler.
 */
class P4PrintCmd extends ConfigableCmd implements IScmStreamCmd<Void> {
	private final String depotPath;
	private final String versionSpec;
	private final UnsafeLambda<Void, InputStream, IOException> handler;

	P4PrintCmd(String depotPath, String versionSpec, UnsafeLambda<Void, InputStream, IOException> handler) {
		this.depotPath = depotPath;
		this.versionSpec = versionSpec;
		this.handler = handler;
	}

	@Override
	public List<String> getCommand() {
		// "-q" suppresses the header line, so stdout carries only the file content. No "-G" is
		// used, so the bytes are not wrapped in records.
		return Arrays.asList(p4exe, "print", "-q", P4GCmd.spec(depotPath, versionSpec));
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException {
		// The handler reads the stream directly while the process runs; nothing is buffered here.
		handler.f(stdout);
	}

	@Override
	public void handleStdErr(InputStream stderr) throws IOException, ScmCommunicationException {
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
	public Void result() {
		// Always null; the content reaches the caller only through the handler.
		return null;
	}
}
