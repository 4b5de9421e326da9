package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.impl.IScmCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs a command with a login ticket: "-P TICKET" is put after the executable; all else is the
 * wrapped command's.
 */
abstract class P4TicketCmdWrapper<R, C extends IScmCmd<R>> implements IScmCmd<R> {
	protected final C cmd;
	private final String ticket;

	P4TicketCmdWrapper(C cmd, String ticket) {
		this.cmd = cmd;
		this.ticket = ticket;
	}

	@Override
	public List<String> getCommand() {
		// Copies the list so that the wrapped command's own list is left unchanged.
		List<String> command = new ArrayList<String>(cmd.getCommand());
		// Relies on the executable being at index 0. For example, [p4, -G, info] becomes [p4, -P,
		// TICKET, -G, info].
		command.add(1, "-P");
		command.add(2, ticket);
		return command;
	}

	@Override
	public File getWorkingDirectory() {
		return cmd.getWorkingDirectory();
	}

	@Override
	public Map<String, String> getEnvironment() {
		return cmd.getEnvironment();
	}

	@Override
	public void setProcess(ICmdProcess process) {
		// Every other step is delegated, so the wrapped command's handlers and result apply
		// unchanged.
		cmd.setProcess(process);
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException {
		cmd.handleExit(exitCode);
	}

	@Override
	public R result() throws ScmCommunicationException {
		return cmd.result();
	}
}
