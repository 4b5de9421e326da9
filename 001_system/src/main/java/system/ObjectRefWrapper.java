/*
 * Mutable holder for one object reference, read and replaced through getValue and setValue. The
 * no-argument and ITypeable constructors leave it null.
 */
package system;

import clr.compiler.ITypeable;

public class ObjectRefWrapper {
	private java.lang.Object obj;

	public ObjectRefWrapper(java.lang.Object obj) {
		this.obj = obj;
	}

	protected ObjectRefWrapper() {

	}

	public ObjectRefWrapper(ITypeable executorArgumentHolder) {
		super();
	}

	public java.lang.Object getValue() {
		return obj;
	}

	public void setValue(java.lang.Object obj) {
		this.obj = obj;
	}
}
