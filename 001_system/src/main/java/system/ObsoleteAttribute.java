/*
 * Attribute recording an obsolescence message and whether use counts as an error. Both default to
 * null and false, and getMessage simply returns get_Message.
 */
package system;

import clr.compiler.ITypeable;

public final class ObsoleteAttribute extends Attribute {
	private String _message;
	private boolean _error;

	public ObsoleteAttribute() {
		_message = null;
		_error = false;
	}

	public ObsoleteAttribute(String message) {
		_message = message;
		_error = false;
	}

	public ObsoleteAttribute(String message, boolean error) {
		_message = message;
		_error = error;
	}

	public String get_Message() {
		return _message;
	}

	public String getMessage() {
		return get_Message();
	}

	public boolean get_IsError() {
		return _error;
	}

	public ObsoleteAttribute(ITypeable executorArgumentHolder) {
		super(executorArgumentHolder);
	}
}
