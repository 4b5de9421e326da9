package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.collections.Pair;
import com.welvitro.scm.impl.newp4.P4FileLog;
import com.welvitro.scm.impl.newp4.P4Fstat;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G filelog -m MAX FILE[SPEC]...": the revisions of the files, newest first, with their
 * integration records.
 */
class P4FilelogCmd extends P4GCmd<List<P4FileLog>> {
	private final String maxRevisions;
	private final Collection<Pair<String, String>> specs;

	P4FilelogCmd(String maxRevisions, Collection<Pair<String, String>> specs) {
		this.maxRevisions = maxRevisions;
		this.specs = specs;
	}

	@Override
	protected List<String> getArguments() {
		List<String> args = new ArrayList<String>();
		args.add("filelog");
		args.add("-m");
		// Passed through as text; p4 checks that it is a number.
		args.add(maxRevisions);
		for (Pair<String, String> spec : specs)
			args.add(spec(spec.getA(), spec.getB()));
		return args;
	}

	@Override
	protected List<P4FileLog> convert(List<Map<String, String>> records) {
		List<P4FileLog> logs = new ArrayList<P4FileLog>();
		for (Map<String, String> map : records) {
			// Revisions are numbered keys starting at 0, and the first missing index ends them.
			// For example, a record with rev0, rev1 and how1,0 gives two revisions, the second
			// with one integration. The order within each record is kept.
			for (int i = 0; map.containsKey("rev" + i); i++) {
				P4FileLog log = new P4FileLog();
				log.depotFile = map.get("depotFile");
				log.rev = map.get("rev" + i);
				log.change = map.get("change" + i);
				log.action = P4Fstat.Action.fromString(map.get("action" + i));
				log.type = map.get("type" + i);
				log.user = map.get("user" + i);
				log.client = map.get("client" + i);
				log.desc = map.get("desc" + i);
				// A missing or non-numeric time becomes 0.
				log.time = NumberUtils.parseLong(map.get("time" + i), 0L);
				// Integration keys carry the revision index and then the integration index, such
				// as "how0,1". Counting stops at the first gap.
				for (int j = 0; map.containsKey("how" + i + "," + j); j++) {
					P4FileLog.Integration integ = new P4FileLog.Integration();
					integ.how = map.get("how" + i + "," + j);
					integ.file = map.get("file" + i + "," + j);
					integ.srev = map.get("srev" + i + "," + j);
					integ.erev = map.get("erev" + i + "," + j);
					log.integs.add(integ);
				}
				logs.add(log);
			}
		}
		return logs;
	}
}
