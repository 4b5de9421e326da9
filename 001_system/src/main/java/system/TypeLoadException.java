/*
 * Exception for a type that could not be loaded. Besides the message it keeps a class name, an
 * assembly name, a message argument and a resource id, all four written to and read back from
 * serialization under "TypeLoad" keys. get_Message builds its text from the class and assembly
 * names when the base message is empty.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class TypeLoadException extends SystemException
{
   private String _myClassName;
   private String _assemblyName;
   private String _messageArg;
   private int _resourceId;

	public TypeLoadException()	{super(Environment.GetResourceString("Arg_TypeLoadException"));		SetErrorCode(-2146233054);}

	public TypeLoadException(ITypeable iTypeable){super(iTypeable);	}

	public TypeLoadException(String message)	{super(message);		SetErrorCode(-2146233054);}

	public TypeLoadException(String message, Throwable inner)	{super(message, inner); SetErrorCode(-2146233054);}

	/**
	 * Passes an empty base message so get_Message falls back to the built "Error loading the type"
	 * text using className and assemblyName; messageArg and resourceId are only stored and
	 * serialized.
	 */
	public TypeLoadException(String className, String assemblyName, String messageArg, int resourceId)
   {
      super("");
		SetErrorCode(-2146233054);
		_myClassName = className;
		_assemblyName = assemblyName;
		_messageArg = messageArg;
		_resourceId = resourceId;
   }

	/**
	 * Reads the same four keys that GetObjectData writes, after the base constructor has restored
	 * its own state.
	 */
	protected TypeLoadException(SerializationInfo info, StreamingContext context) 
	{
      super(info, context);
		_myClassName = info.GetString("TypeLoadClassName");
		_assemblyName = info.GetString("TypeLoadAssemblyName");
		_messageArg = info.GetString("TypeLoadMessageArg");
		_resourceId = info.GetInt32("TypeLoadResourceID");
   }

	public void GetObjectData(SerializationInfo info, StreamingContext context)
   {
      if (info == null)	{throw new ArgumentNullException("info");}
      info.AddValue("TypeLoadClassName", _myClassName);
      info.AddValue("TypeLoadAssemblyName", _assemblyName);
      info.AddValue("TypeLoadMessageArg", _messageArg);
      info.AddValue("TypeLoadResourceID", _resourceId);
      super.GetObjectData(info, context);
   }

	/**
	 * Returns StringStaticWrapper.Empty instead of null when no class name was given.
	 */
	public String get_TypeName()	{ if (_myClassName == null) {return StringStaticWrapper.Empty;}return _myClassName;	}

	/**
	 * Only a null or empty base message is replaced, e.g. class "A" and assembly "B" give "Error
	 * loading the type A from the assembly B". Unset parts print as "null".
	 */
	public String get_Message()
	{
		String currentMessage = super.get_Message();
		if (currentMessage == null || currentMessage.length() == 0)
		{currentMessage = "Error loading the type " + _myClassName + " from the assembly " + _assemblyName;	}
		return currentMessage;
	}
}
