package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.scm.impl.newp4.P4Diff2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G diff2 -q ARGS": the files that differ between two file sets, without their content.
 */
class P4Diff2Cmd extends P4GCmd<List<P4Diff2>> {
	private final String[] args;

	P4Diff2Cmd(String... args) {
		this.args = args;
	}

	@Override
	protected List<String> getArguments() {
		List<String> arguments = new ArrayList<String>();
		arguments.add("diff2");
		arguments.add("-q");
		// The caller's arguments follow "-q" unchanged, in the order given.
		arguments.addAll(Arrays.asList(args));
		return arguments;
	}

	@Override
	protected List<P4Diff2> convert(List<Map<String, String>> records) {
		List<P4Diff2> diffs = new ArrayList<P4Diff2>(records.size());
		for (Map<String, String> map : records) {
			// Records without "status" are skipped and do not become diff entries.
			if (!map.containsKey("status"))
				continue;
			P4Diff2 d = new P4Diff2();
			d.status = map.get("status");
			// "depotFile", "rev" and "type" describe the left side; the same keys with a "2"
			// suffix describe the right side.
			d.leftFile = map.get("depotFile");
			d.leftRevision = map.get("rev");
			d.leftType = map.get("type");
			d.rightFile = map.get("depotFile2");
			d.rightRevision = map.get("rev2");
			d.rightType = map.get("type2");
			diffs.add(d);
		}
		return diffs;
	}
}
