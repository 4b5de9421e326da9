/*
 * Exception for use of an object after disposal. It stores the object's name, serializes it under
 * "ObjectName", and appends it to the message when present.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class ObjectDisposedException extends InvalidOperationException {
	private String _objectName;

	public ObjectDisposedException(String objectName) {
		super(Environment.GetResourceString("ObjectDisposed_Generic_ObjectName1"));
		_objectName = objectName;
	}

	public ObjectDisposedException(String objectName, String message) {
		super(message);
		_objectName = objectName;
	}

	protected ObjectDisposedException(SerializationInfo info, StreamingContext context) {
		super(info, context);
		_objectName = info.GetString("ObjectName");
	}

	public void GetObjectData(SerializationInfo info, StreamingContext context) {
		if (info == null)
			throw new ArgumentNullException("info");
		info.AddValue("ObjectName", _objectName);
		super.GetObjectData(info, context);
	}

	/**
	 * Adds a second line, built from the ObjectDisposed_ObjectName_Name resource formatted with
	 * the name, only when the name is non-null and non-empty. Otherwise the base message is
	 * returned unchanged.
	 */
	public String getMessage() {
		String retValue = super.getMessage();
		if (_objectName != null && _objectName.length() != 0) {
			String tmpStr = Environment.GetResourceString("ObjectDisposed_ObjectName_Name");
			String tmpStr2 = StringStaticWrapper.Format(tmpStr, _objectName);
			retValue = retValue + Environment.get_NewLine() + tmpStr2;
		}
		return retValue;
	}

	/**
	 * Never returns null: a missing name reads as an empty string.
	 */
	public String get_ObjectName() {
		if (_objectName == null)
			return "";
		else
			return _objectName;
	}

	public ObjectDisposedException(ITypeable executorArgumentHolder) {
		super(executorArgumentHolder);
	}
}
