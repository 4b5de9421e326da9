/*
 * Extends the status response with a count and two string arrays, branched conflicts and
 * obliterated objects, each exposed as a get/set pair. The nested VaultResponseObliterateAttrib
 * describes those accessors, properties and protected fields for reflection. _GetType returns its
 * single instance only for objects whose class is exactly this one. The setters store the given
 * array reference as is, so later changes to the caller's array show through the getters.
 */
package BrataZa;

import clr.compiler.ITypeable;

import system.Reflection.ParameterInfo;

public class VaultResponseObliterate extends VaultResponseItem implements java.io.Serializable, Cloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public VaultResponseObliterate()
	{
		super();
		// Only _obliteratedObjects is reset here. _count and _branchedConflicts keep their Java
		// defaults of 0 and null, and the status is -1 from the base constructor.
		_obliteratedObjects = null;
	}

	public VaultResponseObliterate(int nStatus)
	{
		super(nStatus);
		// The status comes from nStatus through the base constructor, and both arrays stay null
		// until their setters run.
		_obliteratedObjects = null;
	}

	public int get_Count()
	{
		return this._count;
	}

	public void set_Count(int value)
	{
		_count = value;
	}

	/**
	 * Set on its own through set_Count, so it need not match the length of either array.
	 */
	protected int _count;
	
	public String[] get_BranchedConflicts()
	{
		// Returns the stored array itself, which is null when nothing was set.
		return this._branchedConflicts;
	}

	public void set_BranchedConflicts(String[] value)
	{
		_branchedConflicts = value;
	}

	protected String[] _branchedConflicts;
	
	public String[] get_ObliteratedObjects()
	{
		return this._obliteratedObjects;
	}

	public void set_ObliteratedObjects(String[] value)
	{
		_obliteratedObjects = value;
	}

	protected String[] _obliteratedObjects;
	
	private static java.lang.Class thisClass;
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultResponseObliterate");
		}
	
		// As in the base type, an exact class match is needed, so a further subclass without its
		// own override would get null here.
		return (thisClass == getClass()) ? VaultResponseObliterateAttrib._INSTANCE : null;
	}
	
	public static class VaultResponseObliterateAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public final static VaultResponseObliterateAttrib _INSTANCE = createVaultResponseObliterateAttrib();

		public static VaultResponseObliterateAttrib createVaultResponseObliterateAttrib()
		{
			return new VaultResponseObliterateAttrib();
		}

		public void createMethodData()
		{
			addMethodData("get_Count", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0) });
			addMethodData("set_Count", null, 2182, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0) });
			// The array accessors use the CLR type name System.String[] with the same layout as
			// the Int32 pair: the return in slot 0 and the value parameter at position 1.
			addMethodData("get_BranchedConflicts", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.String[]", 0, 0) });
			addMethodData("set_BranchedConflicts", null, 2182, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("value", "System.String[]", 1, 0) });
			addMethodData("get_ObliteratedObjects", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.String[]", 0, 0) });
			addMethodData("set_ObliteratedObjects", null, 2182, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("value", "System.String[]", 1, 0) });
		}

		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null });
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("nStatus", "System.Int32", 1, 0) });
		}

		public void createPropertyData()
		{
			// Each property names its getter and setter exactly as they are registered in
			// createMethodData.
			addPropertyData("Count", "System.Int32", 0, "get_Count", "set_Count", null, null);
			addPropertyData("BranchedConflicts", "System.String[]", 0, "get_BranchedConflicts", "set_BranchedConflicts", null, null);
			addPropertyData("ObliteratedObjects", "System.String[]", 0, "get_ObliteratedObjects", "set_ObliteratedObjects", null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// Lists the three fields declared in this class; the inherited _vscStatus is listed
			// only by the base type's metadata.
			addFieldData("_count", "System.Int32", 4, null);
			addFieldData("_branchedConflicts", "System.String[]", 4, null);
			addFieldData("_obliteratedObjects", "System.String[]", 4, null);
		}

		public void createTypeData()
		{
			addTypeData("BrataZa.VaultResponseObliterate", "BrataZa", 1056769,  null);
		}

		public VaultResponseObliterateAttrib()
		{
		}
		
		public VaultResponseObliterateAttrib(ITypeable typeable)
		{
			super(typeable);
		}
	}

	/**
	 * Unlike the other two constructors, this one leaves the status at 0 and both arrays null.
	 */
	public VaultResponseObliterate(ITypeable typeable)
	{
		super(typeable);
	}
}
