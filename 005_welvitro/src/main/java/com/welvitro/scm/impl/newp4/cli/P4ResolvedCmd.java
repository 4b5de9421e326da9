package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.scm.impl.newp4.P4ResolvedFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G resolved -o FILE": how an opened file was resolved.
 */
class P4ResolvedCmd extends P4GCmd<List<P4ResolvedFile>> {
	private final String file;

	P4ResolvedCmd(String file) {
		this.file = file;
	}

	@Override
	protected List<String> getArguments() {
		return Arrays.asList("resolved", "-o", file);
	}

	@Override
	protected List<P4ResolvedFile> convert(List<Map<String, String>> records) {
		List<P4ResolvedFile> resolved = new ArrayList<P4ResolvedFile>(records.size());
		for (Map<String, String> map : records) {
			// One entry per record; a missing key leaves that field null.
			P4ResolvedFile r = new P4ResolvedFile();
			r.path = map.get("path");
			r.toFile = map.get("toFile");
			r.fromFile = map.get("fromFile");
			r.startFromRev = map.get("startFromRev");
			r.endFromRev = map.get("endFromRev");
			r.how = map.get("how");
			resolved.add(r);
		}
		return resolved;
	}
}
