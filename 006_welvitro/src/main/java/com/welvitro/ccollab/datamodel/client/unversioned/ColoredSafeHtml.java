package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * HTML of file content or a diff, with syntax colouring, built on the server from escaped text so
 * it is safe to insert into a page.
 */
@SuppressWarnings("serial")
public class ColoredSafeHtml implements SafeHtml, IsSerializable {
	/**
	 * Not final so GWT serialization can fill it after the no-arg constructor.
	 */
	private String html;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private ColoredSafeHtml() {
	}

	/**
	 * @param html HTML whose text is already escaped
	 */
	public ColoredSafeHtml(String html) {
		// Stored as given with no escaping here; the caller must escape the text.
		this.html = html;
	}

	@Override
	public String asString() {
		return html;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when the markup strings are identical.
		return o instanceof ColoredSafeHtml && html.equals(((ColoredSafeHtml) o).html);
	}

	@Override
	public int hashCode() {
		return html.hashCode();
	}
}
