package com.welvitro.scm.impl.newp4.cli;

import java.util.Arrays;
import java.util.List;

/**
 * "p4 -G describe -s -S CHANGE": a pending changelist with its shelved files.
 */
class P4DescribeShelvedCmd extends P4DescribeCmd {
	P4DescribeShelvedCmd(String changeId) {
		super(changeId);
	}

	@Override
	protected List<String> getOptions() {
		// Repeats "-s" because this list replaces the parent's.
		return Arrays.asList("-s", "-S");
	}
}
