/*
 * Carries six id values for a branch point as public fields. They are filled either all at once by
 * the six-argument constructor or one by one after the empty constructor. The nested Attrib class
 * records both constructors, with lowercase parameter names, and the six fields for reflective
 * lookup, and _GetType returns its single shared record.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public  class  VaultBranchPointInfo extends  system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Loaded by name on the first _GetType call and kept for later calls; it is static, so every
	 * instance shares it.
	 */
	private static Class thisClass;

    /* Allocate a VaultBranchPointInfoAttrib to hold attribute info for this class */
	 public static class VaultBranchPointInfoAttrib extends  TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultBranchPointInfoAttrib _INSTANCE = createTypeInfo();
		
		public VaultBranchPointInfoAttrib()
		{
			super();
		}

			public void createMethodData()
			{
			}
			public void createConstructorData()
			{
				ParameterInfo[] _params = null;
				int _newModifiers = 6278;
				String _newAttribTypeName = null;

				// .ctor()
				_params = new ParameterInfo[1];
				addConstructorData(".ctor", _newModifiers, 0, _newAttribTypeName, null, _params); 

				// .ctor(objid, objprops, baselineobjid, baselineobjverid, rootobjverid, origintxid)
				_params = new ParameterInfo[7];
				// The array has one more slot than there are parameters: index 0 stays null and
				// each parameter sits at the index given as its position, 1 through 6 here.
				_params[1] = createParameterInfo("objid", "System.Int64", 1, 0);
				_params[2] = createParameterInfo("objprops", "System.Int32", 2, 0);
				_params[3] = createParameterInfo("baselineobjid", "System.Int64", 3, 0);
				_params[4] = createParameterInfo("baselineobjverid", "System.Int64", 4, 0);
				_params[5] = createParameterInfo("rootobjverid", "System.Int64", 5, 0);
				_params[6] = createParameterInfo("origintxid", "System.Int64", 6, 0);
				addConstructorData(".ctor", _newModifiers, 0, _newAttribTypeName, null, _params); 

			}
			public void createPropertyData()
			{
			}
			public void createEventData()
			{
			}
			public void createFieldData()
			{
				// These field names include the leading underscore and must match the Java fields
				// exactly; _objprops is the only Int32 among them.
				addFieldData("_objid", "System.Int64", 6, null);
				addFieldData("_objprops", "System.Int32", 6, null);
				addFieldData("_baselineobjid", "System.Int64", 6, null);
				addFieldData("_baselineobjverid", "System.Int64", 6, null);
				addFieldData("_rootobjverid", "System.Int64", 6, null);
				addFieldData("_origintxid", "System.Int64", 6, null);

			}
			public void createTypeData()
			{
				addTypeData("BrataZa.VaultBranchPointInfo", "BrataZa", 1056769, null);
			}

			public VaultBranchPointInfoAttrib(ITypeable dummy)
			{
				super(dummy);
			}

			public static VaultBranchPointInfoAttrib createTypeInfo()
			{
				/* Create a VaultBranchPointInfoAttrib structure to hold attribute data for this class */
				return new  VaultBranchPointInfoAttrib();
			}
	}


	public  long _objid;
	public  int _objprops;
	public  long _baselineobjid;
	public  long _baselineobjverid;
	public  long _rootobjverid;
	public  long _origintxid;
	/**
	 * Leaves all six fields at 0.
	 */
	public  VaultBranchPointInfo()
    {
        // New-up the default structure.
        
    }

	/**
	 * Assigns each argument to the field in the same position. The order is object id, props,
	 * baseline id, baseline version, root version, origin tx. Swapping two of the long arguments
	 * still compiles, so callers must keep this order.
	 */
	public  VaultBranchPointInfo(long newObjID, int newObjProps, long newBaseLineObjID, long newBaseLineVer, long newRootObjVer, long newOriginTxID)
    {
        _objid = newObjID;
        _objprops = newObjProps;
        _baselineobjid = newBaseLineObjID;
        _baselineobjverid = newBaseLineVer;
        _rootobjverid = newRootObjVer;
        _origintxid = newOriginTxID;
    }

  /**
   * Returns the shared record only for an exact VaultBranchPointInfo instance and null for a
   * subclass instance; loading the class by name can throw ClassNotFoundException.
   */
  public Type _GetType()throws java.lang.ClassNotFoundException {
			  if(thisClass == null) {
				  thisClass = Class.forName("BrataZa.VaultBranchPointInfo");
			  }
			  return (thisClass == getClass()) ? VaultBranchPointInfoAttrib._INSTANCE : null;
		} 

	/**
	 * Only forwards dummy to the superclass; the six fields stay 0.
	 */
	public VaultBranchPointInfo(ITypeable dummy) {
			super(dummy);
	}

}
