package com.welvitro.util;

import java.util.Iterator;

/**
 * Joins words for a human reader: "a", "a and b", "a, b and c".
 */
public final class ProseJoiner {

	public static final ProseJoiner AND = new ProseJoiner("and");
	public static final ProseJoiner OR = new ProseJoiner("or");

	private final String conjunction;

	private ProseJoiner(String conjunction) {
		this.conjunction = conjunction;
	}

	public String join(Iterator<String> parts) {
		StringBuilder sb = new StringBuilder();
		if (!parts.hasNext()) {
			return "";
		}
		sb.append(parts.next());
		while (parts.hasNext()) {
			String part = parts.next();
			// Looking ahead picks the separator, so the conjunction comes only before the last
			// part. For example, "a", "b" and "c" give "a, b and c", with no comma before the
			// conjunction.
			sb.append(parts.hasNext() ? ", " : " " + conjunction + " ").append(part);
		}
		return sb.toString();
	}
}
