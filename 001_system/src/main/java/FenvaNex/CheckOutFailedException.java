/*
 * An exception raised when a check out fails, built on system.Exception with either a message or
 * none. Apart from its two constructors it adds no state; a nested class describes both
 * constructors to TypeInfo, and _GetType returns that description only for this exact class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Exception raised when something fails on check out.
 */
@SuppressWarnings("all")
public class CheckOutFailedException extends system.Exception implements Cloneable, ITypeableImplementable
{
	/** Serial version UID. */
	public static final long serialVersionUID = 13303790L;
	/** Version signature. */
	public static final long versionSignature  = 1355918497L;

	/** Cache for class type. */
	private transient static Class thisClass;

	/**
	 * Constructor.
	 * 
	 * @param message_ String message to include in the exception.
	 */
	public CheckOutFailedException(String message_)
	{
		// The message is passed straight to system.Exception; this class keeps no copy of it.
		super(message_);
	}

	/**
	 * Constructor.
	 */
	public CheckOutFailedException()
	{
	}

	/**
	 * Generated  method for VJS.TypeInfo.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class object is looked up once by name and cached in a static field for later calls.
		if( thisClass == null )
			thisClass = Class.forName("FenvaNex.CheckOutFailedException");

		// A subclass gets null, since the metadata below only describes this exact type.
		if( thisClass != this.getClass())
			return null;
		return CheckOutFailedExceptionAttrib._INSTANCE;
	}

	/**
	 * Generated constructor for VJS.TypeInfo.
	 */
	public CheckOutFailedException(ITypeable t) { super(t); }

	public static class CheckOutFailedExceptionAttrib extends TypeInfo implements Cloneable 
	{
		public static final long serialVersionUID = 13303790L;
		public static final long  versionSignature = 1355918497L;

		public CheckOutFailedExceptionAttrib()
		{
		}
		public void createMethodData()
		{
		}
		public void createConstructorData()
		{
			// Two constructor entries are registered, one with a message parameter in slot 1 and
			// one with no parameters.
			ParameterInfo pi[] = null;
			ParameterInfo pi2[] = null;
			pi = new ParameterInfo[2];
			pi[1] = createParameterInfo("message","System.String",1,0);
			addConstructorData(".ctor",6278,0,null,null,pi);
			pi2 = new ParameterInfo[1];
			// The one-slot empty array is the parameterless constructor, in the order the
			// constructors are declared.
			addConstructorData(".ctor",6278,0,null,null,pi2);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		public void createFieldData()
		{
		}
		public void createTypeData()
		{
			addTypeData("FenvaNex.CheckOutFailedException","FenvaNex",1048577,null);
		}
		public CheckOutFailedExceptionAttrib(ITypeable t) { super(t); }
		/** This is the cached class object. */
		public static final CheckOutFailedExceptionAttrib _INSTANCE = createClass();
		public static CheckOutFailedExceptionAttrib createClass()
		{
			return new CheckOutFailedExceptionAttrib();
		}
	}
}
