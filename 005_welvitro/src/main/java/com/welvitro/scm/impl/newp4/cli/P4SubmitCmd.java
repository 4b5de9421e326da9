package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G submit -c CHANGE": submits a pending changelist; the result is the number it was
 * submitted as.
 */
class P4SubmitCmd extends P4GCmd<String> {
	private final String changeId;

	P4SubmitCmd(String changeId) {
		this.changeId = changeId;
	}

	@Override
	protected List<String> getArguments() {
		return Arrays.asList("submit", "-c", changeId);
	}

	@Override
	protected String convert(List<Map<String, String>> records) throws ScmCommunicationException {
		// The first record with "submittedChange" wins. Its number can differ from the pending
		// change that was passed in.
		for (Map<String, String> map : records) {
			if (map.containsKey("submittedChange"))
				return map.get("submittedChange");
		}
		throw new ScmCommunicationException("Changelist " + changeId + " was not submitted");
	}
}
