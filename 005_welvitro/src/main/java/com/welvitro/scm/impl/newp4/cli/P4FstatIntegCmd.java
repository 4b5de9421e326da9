package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.collections.Pair;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * "p4 -G fstat -Oi": the state of the files with their integration records.
 */
class P4FstatIntegCmd extends P4FstatCmd {
	P4FstatIntegCmd(Collection<Pair<String, String>> specs) {
		super(specs);
	}

	@Override
	protected List<String> getOptions() {
		// Replaces the parent's options, which are empty.
		return Arrays.asList("-Oi");
	}
}
