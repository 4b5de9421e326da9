/*
 * Exception recording which type's initialization failed, with the type name carried through
 * serialization under the "TypeName" key alongside the base exception data.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class TypeInitializationException extends SystemException
{
   private String _typeName;

	public TypeInitializationException(String fullTypeName, Throwable innerException)
	{
		super();
		_innerException = innerException;
		_typeName = fullTypeName;
		SetErrorCode(-2146233036);
	}

	public TypeInitializationException(ITypeable iTypeable) {super(iTypeable);}

	protected TypeInitializationException(SerializationInfo info, StreamingContext context)
	{		super(info, context);		_typeName = info.GetString("TypeName");}

	public void GetObjectData(SerializationInfo info, StreamingContext context)
	{
		if (info == null)
		{throw new ArgumentNullException("info");}
		info.AddValue("TypeName", _typeName);
		super.GetObjectData(info, context);
	}

	/**
	 * Never returns null; an unset name reads as an empty string.
	 */
	public String get_TypeName() {if (_typeName == null) {return "";} return _typeName;}
}
