package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.collections.Pair;
import com.welvitro.scm.impl.newp4.P4Fstat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G fstat FILE[SPEC]...": the state of the files.
 */
class P4FstatCmd extends P4GCmd<List<P4Fstat>> {
	private final Collection<Pair<String, String>> specs;

	P4FstatCmd(Collection<Pair<String, String>> specs) {
		this.specs = specs;
	}

	/** Options between "fstat" and the files. */
	protected List<String> getOptions() {
		// Hook for subclasses; the default adds no options. A fresh list is returned on each call.
		return new ArrayList<String>();
	}

	@Override
	protected List<String> getArguments() {
		List<String> args = new ArrayList<String>();
		args.add("fstat");
		args.addAll(getOptions());
		// Files follow the options. A file with a null spec is passed bare.
		for (Pair<String, String> spec : specs)
			args.add(spec(spec.getA(), spec.getB()));
		return args;
	}

	@Override
	protected List<P4Fstat> convert(List<Map<String, String>> records) {
		return P4CmdUtil.parseFstat(records);
	}
}
