package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.newp4.P4ChangeDescription;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G describe -s CHANGE", keeping only the header of the changelist.
 */
class P4GetChangelistInfoCmd extends P4GCmd<P4ChangeDescription.P4ChangeInfo> {
	private final String changeId;

	P4GetChangelistInfoCmd(String changeId) {
		this.changeId = changeId;
	}

	@Override
	protected List<String> getArguments() {
		// The same command as P4DescribeCmd, but only the changelist header is read from the first
		// record.
		return Arrays.asList("describe", "-s", changeId);
	}

	@Override
	protected P4ChangeDescription.P4ChangeInfo convert(List<Map<String, String>> records) throws ScmCommunicationException {
		if (records.isEmpty())
			throw new ScmCommunicationException("No changelist " + changeId);
		return P4ChangeDescription.P4ChangeInfo.fromMap(records.get(0));
	}
}
