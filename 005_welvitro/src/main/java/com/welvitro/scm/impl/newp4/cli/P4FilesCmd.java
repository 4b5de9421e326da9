package com.welvitro.scm.impl.newp4.cli;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G files SPEC": the depot files the spec names.
 */
class P4FilesCmd extends P4GCmd<List<String>> {
	private final String fileSpec;

	P4FilesCmd(String fileSpec) {
		this.fileSpec = fileSpec;
	}

	@Override
	protected List<String> getArguments() {
		return Arrays.asList("files", fileSpec);
	}

	@Override
	protected List<String> convert(List<Map<String, String>> records) {
		List<String> files = new ArrayList<String>(records.size());
		for (Map<String, String> map : records) {
			// Records without "depotFile" are skipped.
			if (map.containsKey("depotFile"))
				files.add(map.get("depotFile"));
		}
		return files;
	}
}
