package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.util.NumberUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * "p4 -G fixes -j JOB": the changelists that fix a job.
 */
class P4FixesCmd extends P4GCmd<Set<Integer>> {
	private final String jobName;

	P4FixesCmd(String jobName) {
		this.jobName = jobName;
	}

	@Override
	protected List<String> getArguments() {
		return Arrays.asList("fixes", "-j", jobName);
	}

	@Override
	protected Set<Integer> convert(List<Map<String, String>> records) {
		// A LinkedHashSet drops repeated changes and keeps first-seen order.
		Set<Integer> changes = new LinkedHashSet<Integer>();
		for (Map<String, String> map : records) {
			// A missing or non-numeric change becomes -1, and only positive numbers are kept.
			int change = NumberUtils.parseInteger(map.get("Change"), -1);
			if (change > 0)
				changes.add(change);
		}
		return changes;
	}
}
