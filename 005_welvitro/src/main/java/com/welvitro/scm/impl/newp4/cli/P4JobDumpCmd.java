package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.newp4.P4Job;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * "p4 -G job -o JOB": a job with all its fields.
 */
class P4JobDumpCmd extends P4GCmd<P4Job> {
	private final String jobName;

	P4JobDumpCmd(String jobName) {
		this.jobName = jobName;
	}

	@Override
	protected List<String> getArguments() {
		return Arrays.asList("job", "-o", jobName);
	}

	@Override
	protected P4Job convert(List<Map<String, String>> records) throws ScmCommunicationException {
		if (records.isEmpty())
			throw new ScmCommunicationException("No job " + jobName);
		Map<String, String> map = records.get(0);
		P4Job job = new P4Job();
		// All raw fields are kept, including the ones also copied into typed fields below.
		job.fields.putAll(map);
		job.job = map.get("Job");
		job.status = map.get("Status");
		job.user = map.get("User");
		job.description = map.get("Description");
		String date = map.get("Date");
		// Without "Date", job.date stays as P4Job leaves it.
		if (date != null) {
			try {
				// A new SimpleDateFormat is made on each call because instances are not
				// thread-safe. It parses in the default time zone.
				job.date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(date);
			} catch (ParseException e) {
				throw new ScmCommunicationException("Unexpected date of job " + jobName + ": " + date, e);
			}
		}
		return job;
	}
}
