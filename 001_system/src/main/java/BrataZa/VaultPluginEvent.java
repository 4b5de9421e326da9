/*
 * Declares plugin event codes as int constants and, in a nested TypeInfo subclass, a description
 * of the type: its name and namespace, one public constructor, and one System.Int32 field entry
 * per constant. The codes are 1, 2, 4 and 8, one bit each, so several fit in one int and can be
 * tested with &. For example, LoginEvent | EndTxEvent is 9, and 9 & LogoutEvent is 0. _GetType
 * returns the single description built when the nested class initializes, but only for an exact
 * VaultPluginEvent instance.
 */
package BrataZa;

import system.Reflection.ParameterInfo;

public class VaultPluginEvent extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

	// -----------------------------------------------------------------------------------------------------------------------
	public system.Type _GetType() throws ClassNotFoundException
	{
		// Any object whose runtime class differs, including a subclass, gets null rather than the
		// shared description.
		return (this.getClass() == getThisClass() ? BrataZa.VaultPluginEvent.VaultPluginEventAttrib._INSTANCE : null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public static final int LoginEvent = 0x00000001;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int LogoutEvent = 0x00000002;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int BeginTxEvent = 0x00000004;
	// -----------------------------------------------------------------------------------------------------------------------
	public static final int EndTxEvent = 0x00000008;

	// -----------------------------------------------------------------------------------------------------------------------
	public VaultPluginEvent()
	{
	}//End of constructor VaultPluginEvent

	public VaultPluginEvent(clr.compiler.ITypeable typeable )
	{
		super(typeable);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	private static java.lang.Class thisClass;
	/**
	 * Resolves this class by name the first time and caches it in thisClass. A failed lookup
	 * propagates as ClassNotFoundException out of _GetType.
	 */
	private static java.lang.Class getThisClass() throws ClassNotFoundException { 
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultPluginEvent");
		}
		return thisClass;
	}
	public static class VaultPluginEventAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;

		// -----------------------------------------------------------------------------------------------------------------------
		public static final VaultPluginEventAttrib _INSTANCE = createInstance();

		public VaultPluginEventAttrib()
		{
		}

		public void createMethodData() 
		{
		}//End of createMethodData

		public void createConstructorData() 
		{
			ParameterInfo parameterInfo[];
			Object defaultValue=null;

			// A one-slot array whose only entry stays null. In VaultRSACryptoFactory's
			// createMethodData, slot 0 holds the return entry and parameters follow, so a single
			// slot describes a constructor with no arguments.
			parameterInfo = new ParameterInfo[1];
			// 6278: public, hide-by-sig, special name, runtime special name
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfo);
		}//End of createConstructorData

		public void createPropertyData() 
		{
		}//End of createPropertyData

		public void createEventData() 
		{
		}//End of createEventData

		public void createFieldData() 
		{
			// 32854: public static literal with a default value
			Object defaultValue=null;

			// The four entries name the constants exactly, in declaration order, and each passes a
			// null defaultValue, so only the name, the System.Int32 type name and the flags are
			// recorded.
			addFieldData(
				"LoginEvent",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"LogoutEvent",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"BeginTxEvent",
				"System.Int32",
				32854,
				defaultValue);

			defaultValue=null;
			addFieldData(
				"EndTxEvent",
				"System.Int32",
				32854,
				defaultValue);
		}//End of createFieldData

		public void createTypeData() 
		{
			// 1048577: public, before-field-init
			addTypeData(
				"BrataZa.VaultPluginEvent",
				"BrataZa",
				1048577,
				null);
		}//End of createTypeData

		public VaultPluginEventAttrib(clr.compiler.ITypeable typeable )
		{
			super(typeable);
		}
		public static VaultPluginEventAttrib	createInstance()
		{
			return new VaultPluginEventAttrib();
		}//End of createInstance
	}//End of class Attrib
}//End of class VaultPluginEvent
