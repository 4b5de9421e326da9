package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.streams.ITypedOutputStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * "p4 login -p": logs in with the password P4PASSWD of the connection and returns the ticket.
 */
class P4LoginCmd extends P4TextCmd<String> {
	@Override
	protected List<String> getArguments() {
		return Arrays.asList("login", "-p");
	}

	@Override
	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException {
		// With no environment or no P4PASSWD, an empty line is written.
		String password = p4env == null ? null : p4env.get("P4PASSWD");
		stdin.write(StringUtils.defaultString(password));
		// Closing stdin ends the input, so p4 does not wait for more.
		stdin.close();
	}

	/** The last line that is not the password prompt. */
	@Override
	protected String convert(List<String> output) throws ScmCommunicationException {
		// Scans from the end, skipping blank lines and prompt lines, so any message printed before
		// the ticket is passed over.
		for (int i = output.size() - 1; i >= 0; i--) {
			String line = output.get(i).trim();
			if (!line.isEmpty() && !line.startsWith("Enter password"))
				return line;
		}
		throw new ScmCommunicationException("p4 login did not print a ticket");
	}
}
