/*
 * Holds one user's permission state for a single project: a project ID fixed at construction, a
 * public-access-only flag and an effective permission value, read and written through get_/set_
 * pairs. The nested UserProjectPermissionsAttrib describes these members by string name to the
 * clr.compiler type system, and _GetType hands out its one shared instance. Because members are
 * matched by those strings, renaming a Java member means editing the matching string in the Attrib
 * class.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class UserProjectPermissions extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Set only by the int constructor and read by no accessor; outside the constructor it appears
     * only in the field metadata.
     */
    private int _nProjectID;
    private boolean _bPublicAccessOnly;
    private int _nEffectivePermission;

    /**
     * A new instance starts with public-only access on and an effective permission of 0 until the
     * setters change them.
     */
    public UserProjectPermissions(int nProjectID)
    {
        _nProjectID = nProjectID;
        _bPublicAccessOnly = true;
        _nEffectivePermission = 0;
    }

    public int get_EffectivePermission()
    {
        return _nEffectivePermission;
    }

    /**
     * The value is stored as given, with no range check. The type metadata describes this property
     * as FenveVio.PermissionVal, so callers are expected to pass one of its values.
     */
    public void set_EffectivePermission(int value)
    {
        _nEffectivePermission = value;
    }

    public boolean get_PublicAccessOnly()
    {
        return _bPublicAccessOnly;
    }

    public void set_PublicAccessOnly(boolean value)
    {
        _bPublicAccessOnly = value;
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        // The class is looked up once by its literal name and cached in the static field; if the
        // package or class is renamed, this string must change too or Class.forName throws
        // ClassNotFoundException.
        if (thisClass == null)
        {
            thisClass = Class.forName("FenveVio.UserProjectPermissions");
        }
        // Returns the shared metadata only when the runtime class is exactly this one, and null
        // for any other class.
        return (thisClass != this.getClass() ? null : UserProjectPermissionsAttrib._INSTANCE);
    } //_GetType

    public static class UserProjectPermissionsAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public UserProjectPermissionsAttrib()
        {
        } //UserProjectPermissionsAttrib

        public void createMethodData()
        {
            // In each ParameterInfo array, element 0 describes a getter's return value and is null
            // where nothing is returned; parameters follow at their position, starting at 1.
            addMethodData("get_EffectivePermission", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "FenveVio.PermissionVal", 0, 0)});
            addMethodData("set_EffectivePermission", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "FenveVio.PermissionVal", 1, 0)});
            addMethodData("get_PublicAccessOnly", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Boolean", 0, 0)});
            addMethodData("set_PublicAccessOnly", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Boolean", 1, 0)});
        }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{null, createParameterInfo("nProjectID", "System.Int32", 1, 0)});
        }

        public void createPropertyData()
        {
            // The accessor names given here must match both the strings registered in
            // createMethodData and the real Java method names.
            addPropertyData("EffectivePermission", "FenveVio.PermissionVal", 0, "get_EffectivePermission", "set_EffectivePermission", null, null);
            addPropertyData("PublicAccessOnly", "System.Boolean", 0, "get_PublicAccessOnly", "set_PublicAccessOnly", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("_nProjectID", "System.Int32", 1, null);
            addFieldData("_bPublicAccessOnly", "System.Boolean", 1, null);
            // Recorded as FenveVio.PermissionVal even though the Java field is an int. Keep it
            // matching the property type given in createPropertyData.
            addFieldData("_nEffectivePermission", "FenveVio.PermissionVal", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.UserProjectPermissions", "DragnetLib", 1048833, null);
        }

        public static final UserProjectPermissionsAttrib _INSTANCE = createClass();

        public static UserProjectPermissionsAttrib createClass()
        {
            return new UserProjectPermissionsAttrib();
        } //createClass

        public UserProjectPermissionsAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    }

    /**
     * This constructor assigns no fields itself, so they keep Java defaults: project ID 0,
     * public-only false and permission 0, unlike the int constructor.
     */
    public UserProjectPermissions(ITypeable typeable)
    {
        super(typeable);
    }
}
