/*
 * Database-level exception that carries an integer status code and optionally a wrapped cause,
 * passing both unchanged to VaultClientException. The nested VaultDbExceptionAttrib describes only
 * the two public constructors and the type name to the TypeInfo runtime. _GetType returns that
 * metadata only for objects whose class is exactly VaultDbException.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultDbException extends VaultClientException implements Cloneable, ITypeableImplementable
{


	public VaultDbException(int nStatusCode)
	{
		super(nStatusCode);
	}

	public VaultDbException(int nStatusCode, Throwable e)
	{
		super(nStatusCode, e);
	}

	/**
	 * Registers no methods, properties, events or fields; only the constructors and the type name.
	 */
	public static class VaultDbExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;

		public static final VaultDbExceptionAttrib _INSTANCE = newVaultDbExceptionAttrib();

		public VaultDbExceptionAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo[] params;
			// Constructors have no return type, so slot 0 stays null and the parameters start at
			// slot 1 with position numbers matching their slots.
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("nStatusCode", "System.Int32", 1, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, params);
			params = new ParameterInfo[3];
			params[1] = TypeInfo.createParameterInfo("nStatusCode", "System.Int32", 1, 0);
			// The Java parameter is a Throwable, but it is described to the runtime as
			// System.Exception.
			params[2] = TypeInfo.createParameterInfo("e", "System.Exception", 2, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, params);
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
			this.addTypeData("BrataZa.VaultDbException", "BrataZa", 1048577, null);
		}

		public VaultDbExceptionAttrib(ITypeable ignore)
		{
			super(ignore);
		}

		public static VaultDbExceptionAttrib newVaultDbExceptionAttrib()
		{
			return new VaultDbExceptionAttrib();
		}
	}

	/**
	 * Caches the Class on the first call; subclasses get null instead of this metadata.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.VaultDbException");
		boolean isThisClass;
		isThisClass = thisClass == this.getClass();
		return (isThisClass ? VaultDbExceptionAttrib._INSTANCE : null);
	}

	public VaultDbException(ITypeable ignore)
	{
		super(ignore);
	}
	public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
	private static Class thisClass;
}
