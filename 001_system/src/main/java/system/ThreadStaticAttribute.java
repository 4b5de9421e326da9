/*
 * Attribute with no state of its own; the ITypeable constructor forwards to Attribute and the
 * no-argument one does nothing.
 */
package system;

import clr.compiler.ITypeable;

public class ThreadStaticAttribute extends Attribute {

	public ThreadStaticAttribute(ITypeable looptomanyoverloading) {
		super(looptomanyoverloading);
	}

	public ThreadStaticAttribute() {
	}
}
