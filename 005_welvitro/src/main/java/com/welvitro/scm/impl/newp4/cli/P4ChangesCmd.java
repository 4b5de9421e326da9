/*
 * Builds a p4 changes command from optional client, user, status and range filters, and turns its
 * -G output into change descriptions. The runner must call getCommand first, then pass stdout to
 * handleStdOut and check stderr and the exit code. Only after that can result be called, since it
 * converts the maps that handleStdOut stored.
 */
package com.welvitro.scm.impl.newp4.cli;

import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;
import com.welvitro.scm.cmd.impl.ScmCmds;
import com.welvitro.scm.impl.newp4.P4ChangeDescription;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class P4ChangesCmd extends ConfigableCmd implements IScmStreamCmd<List<P4ChangeDescription>> {
	private String clientName;
	private String userName;
	private String status;
	/**
	 * Dictionaries parsed from the -G output. This stays null until handleStdOut runs, and result
	 * reads it.
	 */
	private java.util.List<java.util.Map<java.lang.String,java.lang.String>> maps;
	private String startRange;
	private String endRange;

	public P4ChangesCmd(String clientName, String userName, String status) {
		this.clientName = clientName;
		this.userName = userName;
		this.status = status;
	}

	/**
	 * Takes start and end only for getCommand's range clause, which is added just when status is
	 * "submitted".
	 */
	public P4ChangesCmd(String clientName, String userName, String status, String startRange, String endRange) {
		this.clientName = clientName;
		this.userName = userName;
		this.status = status;
		this.startRange = startRange;
		this.endRange = endRange;
	}

	@Override
	public File getWorkingDirectory() {
		return null;
	}

	@Override
	public Map<String,String> getEnvironment() {
		return p4env;
	}

	@Override
	public List<String> getCommand() {
		List<String> cmd = null;
		// A fixed prefix: -G gives marshalled dictionaries for P4DashGParser, -l gives full
		// descriptions, and -m 100 caps the list at 100 changes. p4exe comes from the
		// ConfigableCmd base.
		cmd = Lists.newArrayList(p4exe, "-G", "changes", "-l", "-m", "100");

		// A blank or null filter adds no flag at all, so p4 falls back to its own defaults for
		// that field.
		if( StringUtils.isNotBlank(clientName) )
			cmd.addAll(Arrays.asList("-c", clientName));

		if( StringUtils.isNotBlank(userName) )
			cmd.addAll(Arrays.asList("-u", userName));

		if( StringUtils.isNotBlank(status) )
			cmd.addAll(Arrays.asList("-s", status));
		
		// Example: client ws, user bob, status submitted, start 10 and no end produce "-c ws -u
		// bob -s submitted @10,#head". Any other status drops the range even when one is given.
		if("submitted".equals(status) && StringUtils.isNotBlank(startRange)) {
			String defaultEndRange = "#head";
			if(StringUtils.isNotBlank(endRange))
				defaultEndRange = endRange;
			
			cmd.add("@" + startRange + ","+defaultEndRange);
		}

		return cmd;
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException {
		maps = new P4DashGParser().parse(stdout);
	}

	@Override
	public void handleStdErr(InputStream stderr) throws IOException, ScmCommunicationException {
		// Any stderr text counts as failure, even when the exit code is zero.
		ScmCmds.throwIfNotEmpty(stderr);
	}

	@Override
	public void handleStdIn(OutputStream stdin) throws IOException, ScmCommunicationException {
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException {
		ScmCmds.throwIfNonZeroExitCode(exitCode);
	}

	@Override
	public List<P4ChangeDescription> result() throws ScmCommunicationException {
		// Builds one description per parsed map, keeping the order of the output.
		List<P4ChangeDescription> results = Lists.newArrayListWithCapacity(maps.size());
		for(Map<String,String> change : maps) {
			results.add(P4ChangeDescription.fromMap(change));
		}
		return results;
	}

}
