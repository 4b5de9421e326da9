package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.newp4.P4ChangeDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G describe -s CHANGE": a changelist with its files and jobs.
 */
class P4DescribeCmd extends P4GCmd<P4ChangeDescription> {
	private final String changeId;

	P4DescribeCmd(String changeId) {
		this.changeId = changeId;
	}

	/** Options between "describe" and the change. */
	protected List<String> getOptions() {
		// Hook for subclasses. An override replaces this list, so it must repeat "-s" if it still
		// wants it.
		return Arrays.asList("-s");
	}

	@Override
	protected List<String> getArguments() {
		List<String> args = new ArrayList<String>();
		args.add("describe");
		args.addAll(getOptions());
		// The change must come last, after all options.
		args.add(changeId);
		return args;
	}

	@Override
	protected P4ChangeDescription convert(List<Map<String, String>> records) throws ScmCommunicationException {
		// Only the first record is used; an empty output becomes an error naming the change.
		if (records.isEmpty())
			throw new ScmCommunicationException("No changelist " + changeId);
		return P4ChangeDescription.fromMap(records.get(0));
	}
}
