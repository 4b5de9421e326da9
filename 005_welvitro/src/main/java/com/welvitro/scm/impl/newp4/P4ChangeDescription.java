package com.welvitro.scm.impl.newp4;

import com.welvitro.scm.impl.newp4.cli.P4CmdUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A changelist with its files and jobs, as "p4 -G describe" or "p4 -G changes" prints it.
 */
public class P4ChangeDescription
{
	/**
	 * The header of a changelist.
	 */
	public static class P4ChangeInfo
	{
		public String change;
		public String client;
		public String user;
		/** pending, shelved or submitted */
		public String status;
		public String desc;
		public Date time;

		public boolean isPending()
		{
			// Any status other than submitted, including a missing one, counts as pending.
			return !"submitted".equals(status);
		}

		public static P4ChangeInfo fromMap(Map<String, String> map)
		{
			P4ChangeInfo info = new P4ChangeInfo();
			info.change = map.get("change");
			info.client = map.get("client");
			info.user = map.get("user");
			info.status = map.get("status");
			info.desc = map.get("desc");
			String time = map.get("time");
			// time is seconds since 1970 and must be all digits, so 60 becomes 60000 ms. A missing
			// value or other text gives null.
			info.time = time == null || !time.matches("\\d+") ? null : new Date(Long.parseLong(time) * 1000L);
			return info;
		}
	}

	public P4ChangeInfo info;
	/** The depot files of the change. */
	public final List<String> files = new ArrayList<String>();
	public final List<String> jobs = new ArrayList<String>();

	public static P4ChangeDescription fromMap(Map<String, String> map)
	{
		P4ChangeDescription description = new P4ChangeDescription();
		// The header and the file and job lists all come from the same map.
		description.info = P4ChangeInfo.fromMap(map);
		description.files.addAll(P4CmdUtil.slurpAll("depotFile", map));
		description.jobs.addAll(P4CmdUtil.slurpAll("job", map));
		return description;
	}
}
