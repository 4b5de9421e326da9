/*
 * Pairs a file id with the array of users who have that file checked out. The eleven-argument
 * constructor builds a one-element array from a single user's details through createCheckOutUser,
 * while the two-argument one takes a ready array. The FileID and CheckOutUsers getter and setter
 * pairs read and replace both fields. The nested Attrib class records these accessors, the three
 * constructors, the two protected fields and two properties tying each property name to its get_
 * and set_ method names, and _GetType returns that record.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**
* Acts as a container for the checked out item and the users to which it belongs
*/
public class  VaultCheckOutItem extends  system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

    /* Allocate a VaultCheckOutItemAttrib to hold attribute info for this class */
	 public static class VaultCheckOutItemAttrib extends  TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultCheckOutItemAttrib _INSTANCE = createTypeInfo();
		
		public VaultCheckOutItemAttrib()
		{
			super();
		}

			public void createMethodData()
			{
				ParameterInfo[] _params = null;
				int _newModifiers = 2182;
				String _newAttribTypeName = null;

				// get_FileID()
				_params = new ParameterInfo[1];
				// For a getter, the return type goes in index 0 with a null name and no parameter
				// slots follow, so the array has size one.
				_params[0] = createParameterInfo(null, "System.Int64", 0, 0);
				addMethodData("get_FileID", null, _newModifiers, 0, _newAttribTypeName, null, _params); 

				// set_FileID(value)
				_params = new ParameterInfo[2];
				// For a setter, index 0 is left null and the value parameter takes index 1.
				_params[1] = createParameterInfo("value", "System.Int64", 1, 0);
				addMethodData("set_FileID", null, _newModifiers, 0, _newAttribTypeName, null, _params); 

				// get_CheckOutUsers()
				_params = new ParameterInfo[1];
				_params[0] = createParameterInfo(null, "BrataZa.VaultCheckOutUser[]", 0, 0);
				addMethodData("get_CheckOutUsers", null, _newModifiers, 0, _newAttribTypeName, null, _params); 

				// set_CheckOutUsers(value)
				_params = new ParameterInfo[2];
				_params[1] = createParameterInfo("value", "BrataZa.VaultCheckOutUser[]", 1, 0);
				addMethodData("set_CheckOutUsers", null, _newModifiers, 0, _newAttribTypeName, null, _params); 

			}
			public void createConstructorData()
			{
				ParameterInfo[] _params = null;
				int _newModifiers = 6278;
				String _newAttribTypeName = null;

				// .ctor(nFileID, strName, bLockType, dtLockedWhen, nFolderObjID, nObjVersion, strRepPath, strLocalPath, strHostname, strComment, strMiscInfo)
				_params = new ParameterInfo[12];
				// Twelve slots for eleven parameters: index 0 stays null and nFileID through
				// strMiscInfo take positions 1 to 11 in the Java constructor's order.
				_params[1] = createParameterInfo("nFileID", "System.Int64", 1, 0);
				_params[2] = createParameterInfo("strName", "System.String", 2, 0);
				_params[3] = createParameterInfo("bLockType", "System.Byte", 3, 0);
				_params[4] = createParameterInfo("dtLockedWhen", "BrataZa.VaultDateTime", 4, 0);
				_params[5] = createParameterInfo("nFolderObjID", "System.Int64", 5, 0);
				_params[6] = createParameterInfo("nObjVersion", "System.Int64", 6, 0);
				_params[7] = createParameterInfo("strRepPath", "System.String", 7, 0);
				_params[8] = createParameterInfo("strLocalPath", "System.String", 8, 0);
				_params[9] = createParameterInfo("strHostname", "System.String", 9, 0);
				_params[10] = createParameterInfo("strComment", "System.String", 10, 0);
				_params[11] = createParameterInfo("strMiscInfo", "System.String", 11, 0);
				addConstructorData(".ctor", _newModifiers, 0, _newAttribTypeName, null, _params); 

				// .ctor(nFileID, coUsers)
				_params = new ParameterInfo[3];
				_params[1] = createParameterInfo("nFileID", "System.Int64", 1, 0);
				_params[2] = createParameterInfo("coUsers", "BrataZa.VaultCheckOutUser[]", 2, 0);
				addConstructorData(".ctor", _newModifiers, 0, _newAttribTypeName, null, _params); 

				// .ctor()
				_params = new ParameterInfo[1];
				addConstructorData(".ctor", _newModifiers, 0, _newAttribTypeName, null, _params); 

			}
			public void createPropertyData()
			{
				// The accessor names here must match get_FileID, set_FileID, get_CheckOutUsers and
				// set_CheckOutUsers below; renaming a Java accessor without changing these strings
				// leaves the property pointing at a name that no longer exists.
				addPropertyData("FileID", "System.Int64", 0, "get_FileID", "set_FileID", null, null);
				addPropertyData("CheckOutUsers", "BrataZa.VaultCheckOutUser[]", 0, "get_CheckOutUsers", "set_CheckOutUsers", null, null);
			}
			public void createEventData()
			{
			}
			public void createFieldData()
			{
				addFieldData("_nFileID", "System.Int64", 4, null);
				addFieldData("_coUsers", "BrataZa.VaultCheckOutUser[]", 4, null);

			}
			public void createTypeData()
			{
				addTypeData("BrataZa.VaultCheckOutItem", "BrataZa", 1056769, null);
			}

			public VaultCheckOutItemAttrib(ITypeable dummy)
			{
				super(dummy);
			}

			public static VaultCheckOutItemAttrib createTypeInfo()
			{
				/* Create a VaultCheckOutItemAttrib structure to hold attribute data for this class */
				return new  VaultCheckOutItemAttrib();
			}
	}


	/**
	 * Protected, so subclasses and same-package code can touch them directly; other code goes
	 * through the accessors.
	 */
	protected  long _nFileID;
	protected  VaultCheckOutUser[] _coUsers;
	/**
	 * Only nFileID stays on the item. The other ten arguments go, in order, to createCheckOutUser,
	 * and the result becomes the sole entry of a new array, so CheckOutUsers has length 1 after
	 * this constructor.
	 */
	public VaultCheckOutItem(long nFileID, String strName, byte bLockType, VaultDateTime dtLockedWhen, long nFolderObjID, long nObjVersion, String strRepPath, String strLocalPath, String strHostname, String strComment, String strMiscInfo)
    {
        
		VaultCheckOutUser _arrayInit0[] = null;
		
        _nFileID = nFileID;
        _arrayInit0 = new  VaultCheckOutUser[1];
		_arrayInit0[0] = createCheckOutUser(strName, bLockType, dtLockedWhen, nFolderObjID, nObjVersion, strRepPath, strLocalPath, strHostname, strComment, strMiscInfo);
        _coUsers = _arrayInit0;
    }

	/**
	 * Stores the caller's array reference itself, without copying, so later writes into that array
	 * show up in this item; a null argument leaves CheckOutUsers null.
	 */
	public  VaultCheckOutItem(long nFileID, VaultCheckOutUser[] coUsers)
    {
        
        _nFileID = nFileID;
        _coUsers = coUsers;
    }

	/**
	 * Leaves _nFileID at 0 and _coUsers null; get_CheckOutUsers returns null until
	 * set_CheckOutUsers or another constructor supplies an array.
	 */
	public  VaultCheckOutItem()
    {
        
    }

	public long get_FileID()
    {
        return _nFileID;
    }

	public void set_FileID(long value)
    {
        _nFileID = value;
    }

	/**
	 * Returns the internal array itself, so a caller that writes into it changes this item.
	 */
	public VaultCheckOutUser[] get_CheckOutUsers()
    {
        return _coUsers;
    }

	/**
	 * Replaces the reference as given, with no copy and no null check.
	 */
	public void set_CheckOutUsers(VaultCheckOutUser[] value)
    {
        _coUsers = value;
    }

  public Type _GetType()throws java.lang.ClassNotFoundException {
			  if(thisClass == null) {
				  thisClass = Class.forName("BrataZa.VaultCheckOutItem");
			  }
			  // Returns the shared record only for an exact VaultCheckOutItem instance; subclass
			  // instances get null unless they override this.
			  return (thisClass == getClass()) ? VaultCheckOutItemAttrib._INSTANCE : null;
		} 

	/**
	 * Only forwards dummy to the superclass; both fields keep their Java defaults of 0 and null.
	 */
	public VaultCheckOutItem(ITypeable dummy) {
			super(dummy);
	}

	/**
	 * Static factory that passes its ten arguments unchanged and in order to the VaultCheckOutUser
	 * constructor; it takes no file id, which stays on the item rather than the user.
	 */
	public static VaultCheckOutUser createCheckOutUser(String strName, byte bLockType, VaultDateTime dtLockedWhen, long nFolderObjID, long nObjVersion, String strRepPath, String strLocalPath, String strHostname, String strComment, String strMiscInfo)
    {
        return new  VaultCheckOutUser(strName, bLockType, dtLockedWhen, nFolderObjID, nObjVersion, strRepPath, strLocalPath, strHostname, strComment, strMiscInfo);
    }
}
