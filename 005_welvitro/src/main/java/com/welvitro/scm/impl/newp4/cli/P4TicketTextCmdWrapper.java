package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmTextCmd;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.ITypedOutputStream;

import java.io.IOException;

/**
 * Runs a text command with a login ticket: "-P TICKET" is put after the executable.
 */
class P4TicketTextCmdWrapper<R, C extends IScmTextCmd<R>> extends P4TicketCmdWrapper<R, C> implements IScmTextCmd<R> {
	P4TicketTextCmdWrapper(C cmd, String ticket) {
		super(cmd, ticket);
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException {
		// The text handlers go straight to the wrapped command, including any stdin it writes,
		// such as a password.
		cmd.handleStdOut(stdout);
	}

	@Override
	public void handleStdErr(ITypedInputStream<String> stderr) throws IOException, ScmCommunicationException {
		cmd.handleStdErr(stderr);
	}

	@Override
	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException, ScmCommunicationException {
		cmd.handleStdIn(stdin);
	}
}
