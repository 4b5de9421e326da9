package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public final class PermissionAssignments 
	extends system.Object
	implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Permission to manage
	 */
	private int _pv;

	/**
	 * Permission Group with allowed permission from PermissionVal
	 */
	private PermissionGroupUserColl _pguAllow = createClass();

	/**
	 * Permission Group with allowed permission from PermissionVal
	 */
	public PermissionGroupUserColl get_Allowed() {
		return this._pguAllow;
	}

	/**
	 * Permission Group with allowed permission from PermissionVal
	 */
	public void set_Allowed(PermissionGroupUserColl value) {
		// Replaces the collection rather than copying into it, so the caller's collection is
		// shared from here on.
		this._pguAllow = value;
	}

	/**
	 * Permission Group with denied permission from PermissionVal
	 */
	private PermissionGroupUserColl _pguDeny = createClass();

	/**
	 * Permission Group with denied permission from PermissionVal
	 */
	public PermissionGroupUserColl get_Denied() {
		return this._pguDeny;
	}

	/**
	 * Permission Group with denied permission from PermissionVal
	 */
	public void set_Denied(PermissionGroupUserColl value) {
		// Replaces the collection rather than copying into it, so the caller's collection is
		// shared from here on.
		this._pguDeny = value;
	}

	/**
	 * Permission Group with not assigned permission from PermissionVal
	 */
	private PermissionGroupUserColl _pguUnassigned = createClass();

	/**
	 * Permission Group with not assigned permission from PermissionVal
	 */
	public PermissionGroupUserColl get_Unassigned() {
		return this._pguUnassigned;
	}

	/**
	 * Constructor for permission assignments
	 *
	 * @param pv	 - Permission Value
	 */
	public PermissionAssignments(int pv)
	{
		// The three collections are already created by their field initializers before this
		// constructor body runs.
		super();

		this._pv = pv;
	}/* end constructor */

    /**
     * Returns the shared type info only for an exact PermissionAssignments instance; the Class
     * object is cached after the first lookup.
     */
    public Type _GetType() throws ClassNotFoundException { 
        Type t = null;
		if(thisClass == null)
    		thisClass = Class.forName("FenveVio.PermissionAssignments");
	    if(thisClass == this.getClass())
	        t = PermissionAssignmentsAttrib._INSTANCE;
    	return t;			   
    }

	/**
	 * Called once for each collection field, so the allowed, denied and unassigned groups never
	 * share one object.
	 */
	public static PermissionGroupUserColl createClass() { return new PermissionGroupUserColl(); }

    public static class PermissionAssignmentsAttrib 
        extends clr.compiler.TypeInfo 
        implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
        public PermissionAssignmentsAttrib() {}
        public void createMethodData() {
            //constructors are done in createConstructorData function
			
			//METHOD get_Allowed
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "FenveVio.PermissionGroupUserColl", 0, 0);
				this.addMethodData("get_Allowed", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD set_Allowed
			{
				ParameterInfo[] parmTypes = new ParameterInfo[2];
				parmTypes[1] = TypeInfo.createParameterInfo("value", "FenveVio.PermissionGroupUserColl", 1, 0);
				this.addMethodData("set_Allowed", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_Denied
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "FenveVio.PermissionGroupUserColl", 0, 0);
				this.addMethodData("get_Denied", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD set_Denied
			{
				ParameterInfo[] parmTypes = new ParameterInfo[2];
				parmTypes[1] = TypeInfo.createParameterInfo("value", "FenveVio.PermissionGroupUserColl", 1, 0);
				this.addMethodData("set_Denied", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_Unassigned
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "FenveVio.PermissionGroupUserColl", 0, 0);
				this.addMethodData("get_Unassigned", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
        }
        public void createConstructorData() {
			{
				ParameterInfo[] parmTypes = new ParameterInfo[2];
				parmTypes[1] = TypeInfo.createParameterInfo("pv", "FenveVio.PermissionVal", 1, 0);
				this.addConstructorData(".ctor", 6278 /* public | hideBySig | specialName | rtSpecialName */, 0, null, null, parmTypes);
			}		
        }
        public void createPropertyData() {
			this.addPropertyData("Allowed", "FenveVio.PermissionGroupUserColl", 0, "get_Allowed", "set_Allowed", null, null);
			this.addPropertyData("Denied", "FenveVio.PermissionGroupUserColl", 0, "get_Denied", "set_Denied", null, null);
			// Unassigned is read-only, matching the Java class, which has no set_Unassigned.
			this.addPropertyData("Unassigned", "FenveVio.PermissionGroupUserColl", 0, "get_Unassigned", null, null, null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
			this.addFieldData("_pv", "FenveVio.PermissionVal", 1, null);
			this.addFieldData("_pguAllow", "FenveVio.PermissionGroupUserColl", 1, null);
			this.addFieldData("_pguDeny", "FenveVio.PermissionGroupUserColl", 1, null);
			this.addFieldData("_pguUnassigned", "FenveVio.PermissionGroupUserColl", 1, null);
        }
        public void createTypeData() {
            // Marked serializable, matching the Java class implementing Serializable; the two
            // declarations should change together.
            this.addTypeData("FenveVio.PermissionAssignments", "DragnetLib", 1057025 /* public | serializable | beforeFieldInit */, null);
        }
        public PermissionAssignmentsAttrib(ITypeable typeable) { super(typeable); }
        public static final PermissionAssignmentsAttrib _INSTANCE = create_marker();
        public static PermissionAssignmentsAttrib create_marker() { return new PermissionAssignmentsAttrib(); }
    }; /* end PermissionAssignmentsAttrib */

	private static java.lang.Class thisClass;
    @SuppressWarnings("all")
	public PermissionAssignments(ITypeable x) { super(x); }
}
