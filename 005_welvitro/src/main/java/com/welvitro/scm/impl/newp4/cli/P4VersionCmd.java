package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.newp4.PerforceExeVersionSpec;

import java.util.Arrays;
import java.util.List;

/**
 * "p4 -V": the version of the client, from its line "Rev. P4/LINUX26X86_64/2023.1/2468153 (2023/06/12)".
 */
class P4VersionCmd extends P4TextCmd<PerforceExeVersionSpec> {
	@Override
	protected List<String> getArguments() {
		return Arrays.asList("-V");
	}

	@Override
	protected PerforceExeVersionSpec convert(List<String> output) throws ScmCommunicationException {
		for (String line : output) {
			// Only the line starting "Rev. " carries the version; the five-character prefix is cut
			// off before parsing, and any other lines are skipped.
			if (line.startsWith("Rev. "))
				return PerforceExeVersionSpec.parse(line.substring(5).trim());
		}
		throw new ScmCommunicationException("No version in the output of p4 -V: " + output);
	}
}
