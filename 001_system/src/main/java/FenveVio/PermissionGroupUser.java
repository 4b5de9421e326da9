/*
 * PermissionGroupUser holds a one-character type code, a numeric ID, a name and a status; only the
 * name and status can change after construction. Instances sort by name through CompareTo.
 * _GetType hands out the shared PermissionGroupUserAttrib descriptor, whose create*Data methods
 * register the class's methods, constructor, properties, fields and type record with the TypeInfo
 * base under runtime type names such as System.Int32. The descriptor's entries match the accessors
 * above one for one, so adding or renaming an accessor means changing its entry as well.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IComparable;
import system.Reflection.ParameterInfo;
import system.Type;

public final class PermissionGroupUser extends system.Object implements Serializable, Cloneable, IComparable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Static cache for this class's Class object, filled on the first _GetType call and shared by
     * all instances.
     */
    private static Class thisClass;
    private char _chType;
    private int _nXID;
    private String _strName;
    private int _nStatus;

    /**
     * Stores the values exactly as given, with no checks, so strName may be null.
     */
    public PermissionGroupUser(char ch, int nXID, String strName, int nStatus) {
        this._chType = ch;
        this._nXID = nXID;
        this._strName = strName;
        this._nStatus = nStatus;
    }

    public char get_Type() {
        return this._chType;
    }

    public int get_ID() {
        return this._nXID;
    }

    public String get_Name() {
        return this._strName;
    }

    /**
     * The name is the sort key used by CompareTo, so renaming an instance that already sits in a
     * sorted collection can leave that collection out of order.
     */
    public void set_Name(String value) {
        this._strName = value;
    }

    public int get_Status() {
        return this._nStatus;
    }

    public void set_Status(int value) {
        this._nStatus = value;
    }

    /**
     * Orders by name alone through StringStaticWrapper.CompareTo, so two users with the same name
     * compare as 0 whatever their type, ID or status. obj must be a PermissionGroupUser, or the
     * cast throws ClassCastException.
     */
    public final int CompareTo(Object obj) {
        return StringStaticWrapper.CompareTo(this._strName, ((PermissionGroupUser)obj).get_Name());
    }
    
    /**
     * The first call loads the class by its fully qualified name and caches it. The shared
     * descriptor is returned only when the runtime class is exactly this one; otherwise the result
     * is null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if ( thisClass == null ) {
            thisClass  = Class.forName("FenveVio.PermissionGroupUser");
        }
        return ( ( thisClass == getClass() ) ? PermissionGroupUserAttrib._INSTANCE : null );
    }

    /**
     * Passes obj to the base constructor and leaves every field at its Java default: '\0', 0, null
     * and 0.
     */
    public PermissionGroupUser(ITypeable obj) {
        super(obj);
    }
    
    /**
     * _INSTANCE is built once when this nested class initialises, and every _GetType call returns
     * that same object.
     */
    public static class PermissionGroupUserAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	public static final PermissionGroupUserAttrib _INSTANCE = PermissionGroupUserAttrib.newInstance();

    	public PermissionGroupUserAttrib() {
    	}

    	/**
    	 * In each block, slot 0 of the ParameterInfo array describes the return type and each
    	 * later slot describes the parameter at that position. For example, CompareTo records
    	 * Int32 in slot 0 and "obj" of type Object at position 1. The setters record nothing in
    	 * slot 0. The numeric arguments are passed to addMethodData unchanged.
    	 */
    	public void createMethodData() {
    		Object propertyName = null;  
    		Object getterName = null;
    		Object setterName = null;
    		Object eventName = null;
    		Object fieldName = null;
    		Object methodName = null;
    		Object name = null;
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Char", 0, 0);
	    		addMethodData("get_Type", null, 2182, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		addMethodData("get_ID", null, 2182, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
	    		addMethodData("get_Name", null, 2182, 0, null, null, paramInfos);
	        }
	    	{
	    		ParameterInfo[] paramInfos = new ParameterInfo[2];
	    		paramInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
	    		addMethodData("set_Name", null, 2182, 0, null, null, paramInfos);
	        }
	    	{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		addMethodData("get_Status", null, 2182, 0, null, null, paramInfos);
	        }
	    	{
	    		ParameterInfo[] paramInfos = new ParameterInfo[2];
	    		paramInfos[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
	    		addMethodData("set_Status", null, 2182, 0, null, null, paramInfos);
	        }
	    	{
	    		ParameterInfo[] paramInfos = new ParameterInfo[2];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		paramInfos[1] = TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
	    		addMethodData("CompareTo", null, 486, 0, null, null, paramInfos);
	        }
    	}
    	
    	public void createConstructorData() {
    		Object methodName = null;
    		{
	    		// Slot 0 stays null and the four constructor parameters fill positions 1 to 4 in
	    		// declaration order. The ITypeable constructor is not registered here.
	    		ParameterInfo[] paramInfos = new ParameterInfo[5];
	    		paramInfos[1] = TypeInfo.createParameterInfo("ch", "System.Char", 1, 0);
	    		paramInfos[2] = TypeInfo.createParameterInfo("nXID", "System.Int32", 2, 0);
	    		paramInfos[3] = TypeInfo.createParameterInfo("strName", "System.String", 3, 0);
	    		paramInfos[4] = TypeInfo.createParameterInfo("nStatus", "System.Int32", 4, 0);
	    		addConstructorData(".ctor", 6278, 0, null, null, paramInfos);
    		}
    	}
    	
    	public void createPropertyData() {
    		// Type and ID get only a getter name, while Name and Status also name their setter,
    		// which matches the set_ methods the class defines.
    		addPropertyData("Type", "System.Char", 0, "get_Type", null, null, null);
    		addPropertyData("ID", "System.Int32", 0, "get_ID", null, null, null);
    		addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
    		addPropertyData("Status", "System.Int32", 0, "get_Status", "set_Status", null, null);
    	}
    	
    	public void createEventData() {
    	}
    	
    	public void createFieldData() {
    		// Each field is recorded under its Java name together with its runtime type name.
    		addFieldData("_chType", "System.Char",1, null);
    		addFieldData("_nXID", "System.Int32",1, null);
    		addFieldData("_strName", "System.String",1, null);
    		addFieldData("_nStatus", "System.Int32",1, null);
    	}

    	public void createTypeData() {
    		addTypeData("FenveVio.PermissionGroupUser", "DragnetLib", 1057025, null);
    	}
    	
    	public PermissionGroupUserAttrib(ITypeable obj) {
    		super(obj);
    	}
    	public static PermissionGroupUserAttrib newInstance() {
    		return new PermissionGroupUserAttrib();
    	}
    }
}
