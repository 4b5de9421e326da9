/*
 * Marker attribute with no state; both constructors do nothing.
 */
package system;

import clr.compiler.ITypeable;

public final class STAThreadAttribute extends Attribute {

	public STAThreadAttribute(ITypeable looptomanyoverloading) {
	}

	public STAThreadAttribute() {
	}
}
