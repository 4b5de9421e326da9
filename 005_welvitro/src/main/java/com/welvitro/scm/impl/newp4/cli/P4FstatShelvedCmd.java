package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.collections.Pair;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * "p4 -G fstat -Rs -e CHANGE": the state of the files shelved in a pending changelist.
 */
class P4FstatShelvedCmd extends P4FstatCmd {
	private final String changeId;

	P4FstatShelvedCmd(String changeId, Collection<Pair<String, String>> specs) {
		super(specs);
		this.changeId = changeId;
	}

	@Override
	protected List<String> getOptions() {
		// "-e" takes the change as its value, so these two must stay adjacent and in this order.
		return Arrays.asList("-Rs", "-e", changeId);
	}
}
