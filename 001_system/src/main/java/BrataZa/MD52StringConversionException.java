/*
 * Exception type on system.Exception that is built from a message, a message with an inner cause,
 * or a cause alone. _GetType caches the class object and hands back the shared attribute instance.
 * That instance registers the three constructors with parameters named strMessage and
 * innerException, and lists no fields, methods, properties or events.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class MD52StringConversionException extends system.Exception implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public MD52StringConversionException(String message)
	{
		super(message);
	}
	public MD52StringConversionException(String message, Throwable inner)
	{
		super(message, inner);
	}
	/**
	 * A cause-only construction uses the fixed message "VaultException" whatever the cause says.
	 */
	public MD52StringConversionException(Throwable inner)
	{
		super("VaultException", inner);
	}
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.MD52StringConversionException");
		}

		// Exact-class check: an instance of a subclass receives null, not this metadata.
		if (((thisClass != this.getClass()) ? 0 : 1) != 0)
		{
			return MD52StringConversionException.MD52StringConversionExceptionAttrib._INSTANCE;
		}
		return null;
	}
	public MD52StringConversionException(ITypeable typeable)
	{
		super(typeable);
	}

	public static class MD52StringConversionExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public MD52StringConversionExceptionAttrib()
		{
		}
		public void createMethodData()
		{
		}
		public void createConstructorData()
		{
			ParameterInfo[] pars = null;
			// The array has one more slot than there are parameters, because index 0 is left null
			// and each parameter goes at its own position number. pars is reassigned for each of
			// the three constructors.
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
			addTypeData("BrataZa.MD52StringConversionException", "BrataZa", 1048577, null);
		}
		public MD52StringConversionExceptionAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		public static MD52StringConversionExceptionAttrib __CreateClass__0x00000000()
		{
			return new MD52StringConversionExceptionAttrib();
		}
		/**
		 * Made once during class initialization; every _GetType call returns this same object.
		 */
		public static final MD52StringConversionExceptionAttrib _INSTANCE = __CreateClass__0x00000000();
	}
}
