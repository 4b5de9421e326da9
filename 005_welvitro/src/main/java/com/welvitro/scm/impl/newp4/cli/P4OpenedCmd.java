package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.scm.impl.newp4.P4OpenedFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * "p4 -G opened [-C CLIENT] [-c CHANGE]": the files opened in a client or a changelist.
 */
class P4OpenedCmd extends P4GCmd<List<P4OpenedFile>> {
	private final String client;
	private final String changeId;

	P4OpenedCmd(String client, String changeId) {
		this.client = client;
		this.changeId = changeId;
	}

	@Override
	protected List<String> getArguments() {
		List<String> args = new ArrayList<String>();
		args.add("opened");
		// A blank client or change leaves out its option; with both blank the command is plain
		// "opened".
		if (StringUtils.isNotBlank(client)) {
			args.add("-C");
			args.add(client);
		}
		if (StringUtils.isNotBlank(changeId)) {
			args.add("-c");
			args.add(changeId);
		}
		return args;
	}

	@Override
	protected List<P4OpenedFile> convert(List<Map<String, String>> records) {
		List<P4OpenedFile> files = new ArrayList<P4OpenedFile>(records.size());
		for (Map<String, String> map : records) {
			// Each record becomes one file; a missing key leaves that field null.
			P4OpenedFile f = new P4OpenedFile();
			f.depotFile = map.get("depotFile");
			f.clientFile = map.get("clientFile");
			f.rev = map.get("rev");
			f.haveRev = map.get("haveRev");
			f.action = map.get("action");
			f.change = map.get("change");
			f.type = map.get("type");
			f.user = map.get("user");
			f.client = map.get("client");
			files.add(f);
		}
		return files;
	}
}
