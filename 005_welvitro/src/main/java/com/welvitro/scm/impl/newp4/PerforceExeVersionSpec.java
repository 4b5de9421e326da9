/*
 * Parses the version line of the p4 command-line client into product, platform, release, build and
 * date, and tells whether the release is recent enough for shelvesets.
 */
package com.welvitro.scm.impl.newp4;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.util.DeepObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A representation of the Perforce command line interface's version block
 */
public class PerforceExeVersionSpec extends DeepObject
{
	/**
	 * Four slash-separated parts, then a space and a date in parentheses, as in
	 * 'p4/XNU/2009.2/363143 (Dec 22 2009)'. Because the groups are greedy, any extra slashes end
	 * up in the product field.
	 */
	private static final Pattern SPEC_PATTERN = Pattern.compile("(.+)/(.+)/(.+)/(.+) \\((.+)\\)");
	private static final Pattern VERSION_NUMBER_PATTERN = Pattern.compile("\\d+\\.\\d+");

	public static final double SHELVESETS_SUPPORT_VERSION = 2009.2;

	public String product; // p4
	public String platform; // XNU
	public String release; // 2009.2
	public String build; // 363143
	public String dateStamp; // Dec 22 2009

	public String rawSpec;

	public static PerforceExeVersionSpec parse(String raw) throws ScmCommunicationException
	{
		Matcher m = SPEC_PATTERN.matcher(raw);
		if (!m.find())
		{
			String message = "Could not parse version spec: " + raw;
			// A version line from P4V does not match, so the message adds a hint about the
			// configured executable path.
			if (raw.startsWith("P4V"))
				message += ". Check that the p4 executable path points to your command line executable instead of p4v.";
			throw new ScmCommunicationException(message);
		}

		PerforceExeVersionSpec vspec = new PerforceExeVersionSpec();
		vspec.product = m.group(1);
		vspec.platform = m.group(2);
		vspec.release = m.group(3);
		vspec.build = m.group(4);
		vspec.dateStamp = m.group(5);
		// Keeps only the matched text, because find() lets text before and after the match
		// through.
		vspec.rawSpec = m.group();
		return vspec;
	}

	/**
	 * Reads the first 'digits.digits' run in release as a double and compares it with 2009.2. A
	 * release without such a run counts as 0 and fails; '2010.1', for example, gives 2010.1 and
	 * passes.
	 */
	public boolean supportsShelvesets()
	{
		double version = 0.;
		Matcher m = VERSION_NUMBER_PATTERN.matcher(release);
		if (m.find())
			version = Double.parseDouble(m.group());

		return version >= SHELVESETS_SUPPORT_VERSION;
	}
}
