package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs a byte-stream command with a login ticket: "-P TICKET" is put after the executable.
 */
class P4TicketStreamCmdWrapper<R, C extends IScmStreamCmd<R>> extends P4TicketCmdWrapper<R, C> implements IScmStreamCmd<R> {
	P4TicketStreamCmdWrapper(C cmd, String ticket) {
		super(cmd, ticket);
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException {
		// The stream handlers go straight to the wrapped command; only the command line differs.
		cmd.handleStdOut(stdout);
	}

	@Override
	public void handleStdErr(InputStream stderr) throws IOException, ScmCommunicationException {
		cmd.handleStdErr(stderr);
	}

	@Override
	public void handleStdIn(OutputStream stdin) throws IOException, ScmCommunicationException {
		cmd.handleStdIn(stdin);
	}
}
