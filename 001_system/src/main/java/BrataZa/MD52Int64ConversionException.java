/*
 * Exception type built on system.Exception that carries a message, an inner cause, or both.
 * _GetType resolves the class once and returns the shared attribute instance. That instance
 * registers three constructors under the parameter names strMessage and innerException, and
 * records no fields or methods.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class MD52Int64ConversionException extends system.Exception implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public MD52Int64ConversionException(String message)
	{
		super(message);
	}
	public MD52Int64ConversionException(String message, Throwable inner)
	{
		super(message, inner);
	}
	/**
	 * With only a cause, the message is the fixed text "VaultException" and is not taken from the
	 * cause.
	 */
	public MD52Int64ConversionException(Throwable inner)
	{
		super("VaultException", inner);
	}
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.MD52Int64ConversionException");
		}

		// The cached class must equal the runtime class exactly, so a subclass of this exception
		// gets null here.
		if (((thisClass != this.getClass()) ? 0 : 1) != 0)
		{
			return MD52Int64ConversionException.MD52Int64ConversionExceptionAttrib._INSTANCE;
		}
		return null;
	}
	public MD52Int64ConversionException(ITypeable typeable)
	{
		super(typeable);
	}

	public static class MD52Int64ConversionExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public MD52Int64ConversionExceptionAttrib()
		{
		}
		public void createMethodData()
		{
		}
		public void createConstructorData()
		{
			ParameterInfo[] pars = null;
			pars = new ParameterInfo[2];
			pars[1] = TypeInfo.createParameterInfo("strMessage", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pars);
			pars = new ParameterInfo[3];
			pars[1] = TypeInfo.createParameterInfo("strMessage", "System.String", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("innerException", "System.Exception", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pars);
			pars = new ParameterInfo[2];
			pars[1] = TypeInfo.createParameterInfo("innerException", "System.Exception", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pars);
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
			addTypeData("BrataZa.MD52Int64ConversionException", "BrataZa", 1048577, null);
		}
		public MD52Int64ConversionExceptionAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		public static MD52Int64ConversionExceptionAttrib __CreateClass__0x00000000()
		{
			return new MD52Int64ConversionExceptionAttrib();
		}
		/**
		 * Created once during class initialization and shared by every call to _GetType.
		 */
		public static final MD52Int64ConversionExceptionAttrib _INSTANCE = __CreateClass__0x00000000();
	}
}
