package com.welvitro.scm.impl.newp4.cli;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G counters": every counter and its value.
 */
class P4CountersCmd extends P4GCmd<Map<String, String>> {
	@Override
	protected List<String> getArguments() {
		return Arrays.asList("counters");
	}

	@Override
	protected Map<String, String> convert(List<Map<String, String>> records) {
		// A LinkedHashMap keeps the order the server sent. A repeated counter name keeps its last
		// value.
		Map<String, String> counters = new LinkedHashMap<String, String>();
		for (Map<String, String> map : records)
			counters.put(map.get("counter"), map.get("value"));
		return counters;
	}
}
