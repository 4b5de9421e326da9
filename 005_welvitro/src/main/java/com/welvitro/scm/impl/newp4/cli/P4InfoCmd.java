package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.newp4.P4ConnectionInfo;
import com.welvitro.scm.impl.newp4.PerforceExeVersionSpec;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "p4 info": the user, the client and the server, from its "Name: value" lines.
 */
class P4InfoCmd extends P4TextCmd<P4ConnectionInfo> {
	@Override
	protected List<String> getArguments() {
		return Arrays.asList("info");
	}

	@Override
	protected P4ConnectionInfo convert(List<String> output) throws ScmCommunicationException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String line : output) {
			// Splits at the first ": ", so values may contain further ": ". A line starting with
			// ": " is skipped because the name before it would be empty.
			int colon = line.indexOf(": ");
			if (colon > 0)
				fields.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 2).trim());
		}
		P4ConnectionInfo info = new P4ConnectionInfo();
		info.userName = fields.get("user name");
		info.clientName = fields.get("client name");
		info.clientHost = fields.get("client host");
		info.clientRoot = fields.get("client root");
		info.serverAddress = fields.get("server address");
		info.caseHandling = fields.get("case handling");
		String serverVersion = fields.get("server version");
		// Only the server version is required; other fields are left null when absent.
		if (serverVersion == null)
			throw new ScmCommunicationException("No server version in the output of p4 info");
		info.serverVersion = PerforceExeVersionSpec.parse(serverVersion);
		return info;
	}
}
