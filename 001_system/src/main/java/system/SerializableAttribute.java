/*
 * Marker attribute with no state; only the ITypeable constructor passes anything on to Attribute.
 */
package system;

import clr.compiler.ITypeable;

public final class SerializableAttribute extends Attribute {

	public SerializableAttribute(ITypeable looptomanyoverloading) {
		super(looptomanyoverloading);
	}

	public SerializableAttribute() {
	}
}
