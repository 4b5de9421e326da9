package com.welvitro.scm.impl.newp4.cli;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * "p4 diff -sr": the opened files that do not differ from their revision, one local path per
 * line.
 */
class P4DiffDashSRCmd extends P4TextCmd<List<String>> {
	@Override
	protected List<String> getArguments() {
		return Arrays.asList("diff", "-sr");
	}

	@Override
	protected List<String> convert(List<String> output) {
		List<String> files = new ArrayList<String>();
		for (String line : output) {
			// Blank lines are dropped and paths are trimmed.
			if (StringUtils.isNotBlank(line))
				files.add(line.trim());
		}
		return files;
	}
}
