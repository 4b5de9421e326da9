package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.streams.ITypedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * "p4 change -i [-f]": rewrites a changelist from a spec given on stdin, keeping its client,
 * status, files and jobs; -f lets an administrator change a submitted changelist.
 */
class P4ChangeDashICmd extends P4TextCmd<String> {
	private final String changeId;
	private final String client;
	private final String description;
	private final List<String> files;
	private final List<String> jobs;
	private final String status;
	private boolean superAccess;

	P4ChangeDashICmd(String changeId, String client, String description, List<String> files, List<String> jobs, String status) {
		this.changeId = changeId;
		this.client = client;
		this.description = description;
		this.files = files;
		this.jobs = jobs;
		this.status = status;
	}

	void setUpdateWithSuperAccess(Boolean superAccess) {
		// Both null and FALSE leave -f off.
		this.superAccess = Boolean.TRUE.equals(superAccess);
	}

	@Override
	protected List<String> getArguments() {
		List<String> args = new ArrayList<String>();
		args.add("change");
		args.add("-i");
		if (superAccess)
			args.add("-f");
		return args;
	}

	@Override
	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException {
		stdin.write("Change:\t" + changeId);
		stdin.write("Client:\t" + client);
		stdin.write("Status:\t" + status);
		stdin.write("Description:");
		// Each description line goes on its own tab-indented line. Both CRLF and LF split lines.
		for (String line : description.split("\r?\n"))
			stdin.write("\t" + line);
		// The Jobs section is written only when there are jobs.
		if (!jobs.isEmpty()) {
			stdin.write("Jobs:");
			for (String job : jobs)
				stdin.write("\t" + job);
		}
		// The file list is left out for a submitted change.
		if (!files.isEmpty() && !"submitted".equals(status)) {
			stdin.write("Files:");
			for (String file : files)
				stdin.write("\t" + file);
		}
		// Closing stdin ends the spec that p4 reads.
		stdin.close();
	}

	@Override
	protected String convert(List<String> output) {
		// Output lines are joined with newlines, with no trailing newline.
		return String.join("\n", output);
	}
}
