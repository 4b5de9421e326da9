package com.welvitro.scm.impl.newp4.cli;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "p4 set": the variables p4 uses, from lines like "P4PORT=ssl:host:1666 (set)".
 */
class P4SetCmd extends P4TextCmd<Map<String, String>> {
	@Override
	protected List<String> getArguments() {
		return Arrays.asList("set");
	}

	@Override
	protected Map<String, String> convert(List<String> output) {
		Map<String, String> vars = new LinkedHashMap<String, String>();
		for (String line : output) {
			int eq = line.indexOf('=');
			// Skips lines without '=' and lines that start with it. Splitting at the first '='
			// lets values contain '='.
			if (eq <= 0)
				continue;
			String value = line.substring(eq + 1);
			// The last " (" is used, and only when the line ends with ")". For example,
			// "P4PORT=ssl:host:1666 (set)" maps P4PORT to "ssl:host:1666".
			int origin = value.lastIndexOf(" (");
			if (origin >= 0 && value.endsWith(")"))
				value = value.substring(0, origin);
			vars.put(line.substring(0, eq).trim(), value.trim());
		}
		return vars;
	}
}
