package com.welvitro.scm.impl.newp4.cli;

import com.welvitro.scm.impl.newp4.P4User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "p4 users": the users, from lines like "tess &lt;tess@example.com&gt; (Tess Ter) accessed 2024/01/31".
 */
class P4UsersCmd extends P4TextCmd<List<P4User>> {
	/**
	 * Groups are the user, the email and the full name. The trailing " accessed ..." part is
	 * optional, and the full name may itself contain parentheses.
	 */
	private static final Pattern USER = Pattern.compile("^(\\S+) <([^>]*)> \\((.*)\\)(?: accessed .*)?$");

	@Override
	protected List<String> getArguments() {
		return Arrays.asList("users");
	}

	@Override
	protected List<P4User> convert(List<String> output) {
		List<P4User> users = new ArrayList<P4User>();
		for (String line : output) {
			Matcher m = USER.matcher(line.trim());
			// Lines that do not match, including blank ones, are skipped. Each line is trimmed
			// before matching.
			if (!m.matches())
				continue;
			P4User user = new P4User();
			user.user = m.group(1);
			user.email = m.group(2);
			user.fullName = m.group(3);
			users.add(user);
		}
		return users;
	}
}
