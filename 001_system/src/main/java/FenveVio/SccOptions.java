/*
 * Holds a set of source control settings: an integer provider code and two server name strings,
 * each readable and writable through a get_/set_ pair. Nothing here checks or interprets the
 * provider code, and any int is stored as given. The nested descriptor registers the accessors,
 * both constructors, three properties and three private fields by name and type string. _GetType
 * returns that shared descriptor to callers.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**Source control provider and server options*/
public final class SccOptions extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

	/**
	 * Zero by default; neither the setter nor the constructor enforces any range.
	 */
	private int _nSccProvider;

	private String _strSosServer;

	private String _strVaultServer;

	public SccOptions()
	{
		super();
		_nSccProvider = 0;
		_strSosServer = StringStaticWrapper.Empty;
		// Both server strings start empty, so a default instance returns empty strings rather than
		// null.
		_strVaultServer = StringStaticWrapper.Empty;
	}

	///<summary>
	///Public Parametrized Constructor 
	///</summary>
	public SccOptions(int nSccProvider, String strSosServer, String strVaultServer)
	{
		super();
		_nSccProvider = 0;
		_strSosServer = StringStaticWrapper.Empty;
		_strVaultServer = StringStaticWrapper.Empty;
		// Arguments overwrite the defaults just set, so null server arguments are stored as null.
		_nSccProvider = nSccProvider;
		_strSosServer = strSosServer;
		_strVaultServer = strVaultServer;
	}

	public int get_SccProvider()
	{
		return _nSccProvider;
	}

	public void set_SccProvider(int value)
	{
		_nSccProvider = value;
	}

	public String get_SosServer()
	{
		return _strSosServer;
	}

	public void set_SosServer(String value)
	{
		_strSosServer = value;
	}

	public String get_VaultServer()
	{
		return _strVaultServer;
	}

	public void set_VaultServer(String value)
	{
		_strVaultServer = value;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if ((SccOptions.thisClass == null))
		{
			SccOptions.thisClass = Class.forName("FenveVio.SccOptions");
		}

		// Exact-class check; because the class is final, every instance receives the shared
		// descriptor.
		return (((SccOptions.thisClass != getClass()) ? false : true))?SccOptions.SccOptionsAttrib._INSTANCE:null;
	}

	/**
	 * Leaves all three fields at Java defaults, so both server strings are null here.
	 */
	public SccOptions(ITypeable instObj)
	{
		super(instObj);
	}

	public static class SccOptionsAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		/**
		 * Created once at class initialisation and shared by every SccOptions instance.
		 */
		public static final SccOptions.SccOptionsAttrib _INSTANCE = SccOptionsAttrib.createAttrib();

		public SccOptionsAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] p = null;
			// Getters record only a return slot; setters record a null return slot and the value
			// at position 1, which matches the index argument.
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_SccProvider", null, 2182, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_SccProvider", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_SosServer", null, 2182, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_SosServer", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_VaultServer", null, 2182, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_VaultServer", null, 2182, 0, null, null, p);
		}

		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo [1]);
			// Four slots for three parameters: slot 0 is left null, and the recorded names are the
			// Java parameter names.
			ParameterInfo[] p = new ParameterInfo [4];
			p[1] = TypeInfo.createParameterInfo("nSccProvider", "System.Int32", 1, 0);
			p[2] = TypeInfo.createParameterInfo("strSosServer", "System.String", 2, 0);
			p[3] = TypeInfo.createParameterInfo("strVaultServer", "System.String", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null, p);
		}

		public void createPropertyData()
		{
			// Property names drop the get_/set_ prefix and must match the accessor names
			// registered in createMethodData.
			addPropertyData("SccProvider", "System.Int32", 0, "get_SccProvider", "set_SccProvider", null, null);
			addPropertyData("SosServer", "System.String", 0, "get_SosServer", "set_SosServer", null, null);
			addPropertyData("VaultServer", "System.String", 0, "get_VaultServer", "set_VaultServer", null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// The field entries use the same names as the declarations above, so renaming a field
			// means updating this list.
			addFieldData("_nSccProvider", "System.Int32", 1, null);
			addFieldData("_strSosServer", "System.String", 1, null);
			addFieldData("_strVaultServer", "System.String", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("FenveVio.SccOptions", "DragnetLib", 1057025, null);
		}

		public SccOptionsAttrib(ITypeable instObj)
		{
			super(instObj);
		}

		public static SccOptions.SccOptionsAttrib createAttrib()
		{
			return new SccOptions.SccOptionsAttrib();
		}

	}

}
