package com.welvitro.scm.impl.newp4.cli;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G counter NAME": the value of a counter; "0" for one that is not set.
 */
class P4CounterCmd extends P4GCmd<String> {
	private final String name;

	P4CounterCmd(String name) {
		this.name = name;
	}

	@Override
	protected List<String> getArguments() {
		return Arrays.asList("counter", name);
	}

	@Override
	protected String convert(List<Map<String, String>> records) {
		// A missing record and a record without "value" both count as an unset counter.
		return records.isEmpty() || records.get(0).get("value") == null ? "0" : records.get(0).get("value");
	}
}
