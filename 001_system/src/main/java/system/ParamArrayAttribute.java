/*
 * Marker attribute with no state; both constructors add nothing beyond the base Attribute.
 */
package system;

import clr.compiler.ITypeable;

public final class ParamArrayAttribute extends Attribute {
	public ParamArrayAttribute() {
	}

	public ParamArrayAttribute(ITypeable executorArgumentHolder) {
		super(executorArgumentHolder);
	}
}
