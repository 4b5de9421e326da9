/*
 * Answers per-project access questions for one user by looking up the boxed project ID in a
 * Hashtable of UserProjectPermissions and comparing its effective permission level: nonzero grants
 * read, 2 or 3 grants modify, and 3 grants admin. Global admin rights come from group membership,
 * UID 1 or admin level on project 0; the group and UID checks also lift the public-only
 * restriction. The ID constructor creates the table empty, and the ProjectPermissions property
 * reads or replaces it whole. The nested UserPermissionsAttrib registers these members, properties
 * and private fields with the runtime type system.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Reflection.ParameterInfo;

public final class UserPermissions extends system.Object implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID =  13303790;
    public static final long versionSignature =  1355918497;
    private static Class thisClass = null;
	
    public UserPermissions(int nUID)
    {
        super();
        // The fields are reset to defaults and the table is created before the given ID is stored,
        // so a new object starts with no admin membership and no project entries.
        _nUID = 0;
        _bAdminGroupMember = false;
        _pp = createProjectPermissions();
        _nUID = nUID;  
    }

    public int get_UID () 
    {
        return _nUID; 
    }

    public boolean get_AdminGroupMember()
    {
        return _bAdminGroupMember;
    }
    
    public void set_AdminGroupMember(boolean bValue)
    {
        _bAdminGroupMember = bValue;
    }

    public boolean get_HasAdminRights()
    {
        //Administrators always have admin rights
        //To be an administrator, either you have to belong
        //to the administrator group, or you're UID 1, or you have
        //admin permissions on project 0.
        return (_bAdminGroupMember || _nUID == 1 || HasAdminAccess(0));
    }

    /**
     * Returns the live table, not a copy, so entries a caller adds or removes change the answers
     * of the access checks.
     */
    public Hashtable get_ProjectPermissions()
    {
        return _pp;
    }

    /**
     * Any table set here must map boxed project IDs to UserProjectPermissions, since the checks
     * cast each value. A null table makes every check throw.
     */
    public void set_ProjectPermissions(Hashtable oValue)
    {
        _pp = oValue;
    }

    public boolean HasReadAccess(int nProjectID)
    {
        // A project with no entry gives false. Example: effective level 1 gives read true, modify
        // false and admin false.
        boolean bResult = false;
        if (_pp.ContainsKey(clr.compiler.Boxer.Box(nProjectID)))
            bResult = 
                ((UserProjectPermissions)_pp.get_Item(clr.compiler.Boxer.Box(nProjectID))).get_EffectivePermission() != 0;
        return bResult;
    }

    public boolean HasModifyAccess(int nProjectID)
    {
        boolean bResult = false;
        // Level 2 passes modify but not admin; level 3 passes both; level 1 passes neither.
        if (_pp.ContainsKey(clr.compiler.Boxer.Box(nProjectID)))
            bResult = 
                ((UserProjectPermissions)_pp.get_Item(clr.compiler.Boxer.Box(nProjectID))).get_EffectivePermission() == 2
                || 
                ((UserProjectPermissions)_pp.get_Item(clr.compiler.Boxer.Box(nProjectID))).get_EffectivePermission() == 3;
        return bResult;
    }

    public boolean HasAdminAccess(int nProjectID)
    {
        boolean bResult = false;
        // Only level 3 counts. get_HasAdminRights calls this with project 0, so a level-3 entry
        // under key 0 makes that property true.
        if (_pp.ContainsKey(clr.compiler.Boxer.Box(nProjectID)))
            bResult = ((UserProjectPermissions)_pp.get_Item(clr.compiler.Boxer.Box(nProjectID))).get_EffectivePermission() == 3;

        return bResult;
    }

    public boolean HasPublicAccessOnly(int nProjectID)
    {
        // Starts restricted, so a project with no entry stays public-only. UID 1 and admin-group
        // members are never restricted, but unlike get_HasAdminRights, admin level on project 0
        // does not lift the restriction. Otherwise the entry's own PublicAccessOnly flag decides.
        boolean bRestrictToPublic = true;
        if (_nUID == 1 || _bAdminGroupMember)
            bRestrictToPublic = false;
        else if (_pp.ContainsKey(clr.compiler.Boxer.Box(nProjectID)))
            bRestrictToPublic = 
                ((UserProjectPermissions)_pp.get_Item(clr.compiler.Boxer.Box(nProjectID))).get_PublicAccessOnly();
        return bRestrictToPublic;
    }

    private int _nUID;
    private boolean _bAdminGroupMember;    
    /**
     * Keyed by the boxed project ID; every lookup boxes with Boxer.Box before calling ContainsKey
     * or get_Item.
     */
    private system.Collections.Hashtable _pp;

    public system.Type _GetType() throws ClassNotFoundException
    {        
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.UserPermissions");

        return (thisClass == this.getClass()) ? UserPermissionsAttrib._INSTANCE : null;
    }

    /**
     * This constructor leaves _pp unset, so set_ProjectPermissions must be called before any
     * access check.
     */
    public UserPermissions(ITypeable owner) { super(owner); }

    public static system.Collections.Hashtable createProjectPermissions() { return new system.Collections.Hashtable();}

    public static class UserPermissionsAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID =  13303790;
        public static final long versionSignature =  1355918497;
        public static final UserPermissionsAttrib _INSTANCE = createAttrib();
	
        public UserPermissionsAttrib()
        {
            super();
        }

        public void createMethodData()
        {
            Object vtable = null;
            Object itable = null;
            Object struct = null;
            Object defVal = null;

            ParameterInfo[] pi = null;

            pi = new ParameterInfo[1];

            // Slot 0 holds the return type and stays null for setters; parameters start at slot 1.
            pi[0] = createParameterInfo(null, "System.Int32", 0, 0);
	
            addMethodData("get_UID",null,2182, 0, null,null,pi);
            pi = new ParameterInfo[1];

            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);

            addMethodData("get_AdminGroupMember",null,2182, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[1] = createParameterInfo("value", "System.Boolean", 1, 0);

            addMethodData("set_AdminGroupMember",null,2182, 0, null,null,pi);
            pi = new ParameterInfo[1];

            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);

            addMethodData("get_HasAdminRights",null,2182, 0, null,null,pi);
            pi = new ParameterInfo[1];

            pi[0] = createParameterInfo(null, "System.Collections.Hashtable", 0, 0);
	
            addMethodData("get_ProjectPermissions",null,2182, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[1] = createParameterInfo("value", "System.Collections.Hashtable", 1, 0);
	
            addMethodData("set_ProjectPermissions",null,2182, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);

            pi[1] = createParameterInfo("nProjectID", "System.Int32", 1, 0);

            addMethodData("HasReadAccess",null,134, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);

            pi[1] = createParameterInfo("nProjectID", "System.Int32", 1, 0);

            addMethodData("HasModifyAccess",null,134, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);

            pi[1] = createParameterInfo("nProjectID", "System.Int32", 1, 0);

            addMethodData("HasAdminAccess",null,134, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);

            pi[1] = createParameterInfo("nProjectID", "System.Int32", 1, 0);

            addMethodData("HasPublicAccessOnly",null,134, 0, null,null,pi);
        }

        public void createConstructorData()
        {
            Object vtable = null;
            Object itable = null;
            ParameterInfo[] pi = null;

            pi = new ParameterInfo[2];

            pi[1] = createParameterInfo("nUID", "System.Int32", 1, 0);

            addConstructorData(".ctor", 6278, 0, null, null, pi);
        }

        public void createPropertyData()
        {
            // UID has only a getter, AdminGroupMember and ProjectPermissions have both accessors,
            // and HasAdminRights is computed and read-only.
            addPropertyData("UID", "System.Int32", 0, "get_UID", null, null, null);
            addPropertyData("AdminGroupMember", "System.Boolean", 0, "get_AdminGroupMember", "set_AdminGroupMember", null, null);
            addPropertyData("HasAdminRights", "System.Boolean", 0, "get_HasAdminRights", null, null, null);
            addPropertyData("ProjectPermissions", "System.Collections.Hashtable", 0, "get_ProjectPermissions", "set_ProjectPermissions", null, null);
        }
	
        public void createEventData()
        {
            
        }

        public void createFieldData()
        {
            addFieldData("_nUID", "System.Int32", 1, null);
            addFieldData("_bAdminGroupMember", "System.Boolean", 1, null);
            addFieldData("_pp", "System.Collections.Hashtable", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.UserPermissions", "DragnetLib", 1048833, null);
        }

	    public UserPermissionsAttrib(ITypeable owner) { super(owner); }

        public static UserPermissionsAttrib createAttrib() { return new UserPermissionsAttrib(); }
    }
}
