package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.scm.impl.newp4.P4ClientSpec;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G client -o": the spec of the current client workspace.
 */
class P4ClientDashO extends P4GCmd<P4ClientSpec> {
	/**
	 * Asks for the spec of the current client, so no client name is passed.
	 */
	@Override
	protected List<String> getArguments() {
		return Arrays.asList("client", "-o");
	}

	@Override
	protected P4ClientSpec convert(List<Map<String, String>> records) {
		P4ClientSpec spec = new P4ClientSpec();
		// Expects at least one record and reads only the first; any later records are ignored.
		Map<String, String> map = records.get(0);
		spec.client = map.get("Client");
		spec.root = map.get("Root");
		spec.host = map.get("Host");
		spec.owner = map.get("Owner");
		spec.options = map.get("Options");
		// View lines come as numbered keys, which P4CmdUtil.slurpAll collects.
		spec.view.addAll(P4CmdUtil.slurpAll("View", map));
		return spec;
	}
}
