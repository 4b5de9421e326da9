package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.impl.IScmTextCmd;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.ITypedOutputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs a text command with a login ticket: "-P TICKET" is put after the executable.
 */
class P4TicketTextCmdWrapper<R, C extends IScmTextCmd<R>> implements IScmTextCmd<R>
{
	private final C cmd;
	private final String ticket;

	P4TicketTextCmdWrapper(C cmd, String ticket)
	{
		this.cmd = cmd;
		this.ticket = ticket;
	}

	@Override
	public List<String> getCommand()
	{
		List<String> command = new ArrayList<String>(cmd.getCommand());
		command.add(1, "-P");
		command.add(2, ticket);
		return command;
	}

	@Override
	public File getWorkingDirectory()
	{
		return cmd.getWorkingDirectory();
	}

	@Override
	public Map<String, String> getEnvironment()
	{
		return cmd.getEnvironment();
	}

	@Override
	public void setProcess(ICmdProcess process)
	{
		cmd.setProcess(process);
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException
	{
		cmd.handleStdOut(stdout);
	}

	@Override
	public void handleStdErr(ITypedInputStream<String> stderr) throws IOException, ScmCommunicationException
	{
		cmd.handleStdErr(stderr);
	}

	@Override
	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException, ScmCommunicationException
	{
		cmd.handleStdIn(stdin);
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException
	{
		cmd.handleExit(exitCode);
	}

	@Override
	public R result() throws ScmCommunicationException
	{
		return cmd.result();
	}
}
