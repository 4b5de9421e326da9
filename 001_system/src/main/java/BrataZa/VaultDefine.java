/*
 * Holds constants shared across the system: the version sentinel Latest, the root name and path
 * separator, boolean and int activity flags, the admin account name and IDs, and the MD5 hash
 * length. None of them is computed; all are compile-time constants. The nested VaultDefineAttrib
 * registers each constant as field metadata so the TypeInfo runtime can find it by name, together
 * with the no-argument constructor. _GetType returns that metadata only for objects whose class is
 * exactly VaultDefine.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// General definitions and constants used in the system.
/// </summary>
public class VaultDefine extends system.Object implements Cloneable, ITypeableImplementable
{


	public static final int Latest = -1;

	public static final String RootName = "$";

	public static final char PathSeparator = '/';

	/**
	 * Inactive and Active are named aliases for false and true.
	 */
	public static final boolean Inactive = false;

	public static final boolean Active = true;

	/**
	 * Integer counterpart of Active, for places that store activity as a number.
	 */
	public static final int ActiveItem = 1;

	public static final String AdminName = "admin";

	public static final int AdminID = 1;

	public static final int AdminGroupID = 1;

	/**
	 * Length of an MD5 digest in bytes, since MD5 produces 128 bits.
	 */
	public static final int MD5HashCodeSize = 16;

	public VaultDefine()
	{
	}

	public static class VaultDefineAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;

		public static final VaultDefineAttrib _INSTANCE = newVaultDefineAttrib();

		public VaultDefineAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo[] params;
			params = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		/**
		 * Every constant is registered with the same attribute value 32854 and in declaration
		 * order; a new constant only appears in the type metadata if a matching addFieldData line
		 * is added here.
		 */
		public void createFieldData()
		{
			this.addFieldData("Latest", "System.Int32", 32854, null);
			this.addFieldData("RootName", "System.String", 32854, null);
			this.addFieldData("PathSeparator", "System.Char", 32854, null);
			this.addFieldData("Inactive", "System.Boolean", 32854, null);
			this.addFieldData("Active", "System.Boolean", 32854, null);
			this.addFieldData("ActiveItem", "System.Int32", 32854, null);
			this.addFieldData("AdminName", "System.String", 32854, null);
			this.addFieldData("AdminID", "System.Int32", 32854, null);
			this.addFieldData("AdminGroupID", "System.Int32", 32854, null);
			this.addFieldData("MD5HashCodeSize", "System.Int32", 32854, null);
		}

		public void createTypeData()
		{
			this.addTypeData("BrataZa.VaultDefine", "BrataZa", 1048577, null);
		}

		public VaultDefineAttrib(ITypeable ignore)
		{
			super(ignore);
		}

		public static VaultDefineAttrib newVaultDefineAttrib()
		{
			return new VaultDefineAttrib();
		}
	}

	/**
	 * Caches the Class on the first call; subclasses get null.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.VaultDefine");
		boolean isThisClass;
		isThisClass = thisClass == this.getClass();
		return (isThisClass ? VaultDefineAttrib._INSTANCE : null);
	}

	public VaultDefine(ITypeable ignore)
	{
		super(ignore);
	}
	public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
	private static Class thisClass;
}
