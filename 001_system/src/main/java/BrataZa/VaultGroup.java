/*
 * Represents a group as plain data: a numeric ID, name, description, member users, folder rights
 * items, and owner ID, type and name. Each value is read and written through a get_/set_ accessor
 * pair with no validation. Constructors fill the ID, name and description, and optionally the two
 * arrays; the owner fields are set only through their setters. The nested VaultGroupAttrib records
 * the accessors, constructors, properties, fields and type name through TypeInfo's add* calls.
 * _GetType returns its single shared instance only for exact VaultGroup objects, using a lazily
 * cached Class lookup.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultGroup extends system.Object
  implements Serializable, Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * None of these fields is checked, and the arrays may be null. A group built with the
   * three-argument constructor has null members and rights, owner ID 0, the zero char as owner
   * type and a null owner name.
   */
  protected int _nGroupID;
  protected String _strName;
  protected String _strDescription;
  protected VaultUser[] _vGroupMembers;
  protected VaultFolderRightsItem[] _vFolderRights;
  protected int _ownerID;
  protected char _ownerType;
  protected String _ownerName;

  public VaultGroup()
  {
  }

  /**
   * Stores the two arrays by reference without copying, so later changes the caller makes to them
   * show up in this group.
   */
  public VaultGroup(int groupID, String name, String description, VaultUser[] groupMembers, VaultFolderRightsItem[] folderRights)
  {
    this._nGroupID = groupID;
    this._strName = name;
    this._strDescription = description;
    this._vGroupMembers = groupMembers;
    this._vFolderRights = folderRights;
  }

  /**
   * Leaves members, folder rights and all owner fields at their Java defaults.
   */
  public VaultGroup(int groupID, String name, String description)
  {
    this._nGroupID = groupID;
    this._strName = name;
    this._strDescription = description;
  }

  public int get_GroupID()
  {
    return this._nGroupID;
  }

  public void set_GroupID(int value)
  {
    this._nGroupID = value;
  }

  public String get_Name()
  {
    return this._strName;
  }

  public void set_Name(String value)
  {
    this._strName = value;
  }

  public String get_Description()
  {
    return this._strDescription;
  }

  public void set_Description(String value)
  {
    this._strDescription = value;
  }

  /**
   * Returns the stored array itself, not a copy, so editing its elements changes this group's
   * member list.
   */
  public VaultUser[] get_GroupMembers()
  {
    return this._vGroupMembers;
  }

  /**
   * Keeps the given array as is. Null is accepted and simply replaces the current members.
   */
  public void set_GroupMembers(VaultUser[] value)
  {
    this._vGroupMembers = value;
  }

  /**
   * Returns the stored folder rights array itself, so callers share it with this group.
   */
  public VaultFolderRightsItem[] get_FolderRights()
  {
    return this._vFolderRights;
  }

  public void set_FolderRights(VaultFolderRightsItem[] value)
  {
    this._vFolderRights = value;
  }

  public int get_OwnerID()
  {
    return this._ownerID;
  }

  public void set_OwnerID(int value)
  {
    this._ownerID = value;
  }

  /**
   * Stored as a single char, with no check of which values are allowed.
   */
  public char get_OwnerType()
  {
    return this._ownerType;
  }

  public void set_OwnerType(char value)
  {
    this._ownerType = value;
  }

  public String get_OwnerName()
  {
    return this._ownerName;
  }

  public void set_OwnerName(String value)
  {
    this._ownerName = value;
  }

  /**
   * Null until the first call to thisClass, which fills it from Class.forName and returns the
   * cached reference afterwards.
   */
  private static Class thisClass;
  private static Class thisClass()
    throws ClassNotFoundException
  {
    return thisClass == null ? (VaultGroup.thisClass = Class.forName("BrataZa.VaultGroup")) : VaultGroup.thisClass;
  }

  /**
   * Only an object whose runtime class is exactly VaultGroup gets VaultGroupAttrib._INSTANCE.
   * VaultGroupDetails overrides this to return its own description, and any other subclass that
   * does not override it gets null.
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    return (thisClass() != getClass() ? null : VaultGroupAttrib._INSTANCE);
  }

  /**
   * Passes the ITypeable straight to the system.Object constructor and sets none of the group
   * fields.
   */
  public VaultGroup(ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultGroupAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Created once, through __CreateClass__0x00000000 and the no-argument constructor, when
     * VaultGroupAttrib is initialized. Every exact VaultGroup shares this instance.
     */
    public static final VaultGroupAttrib _INSTANCE = __CreateClass__0x00000000();

    public void createMethodData()
    {
      // Getter entries describe only the return value, unnamed, at position 0. Setter entries put
      // null at element 0 and describe the value argument at position 1. This gives sixteen
      // entries for the eight properties.
      ParameterInfo[] arrayOfParameterInfo1 = { createParameterInfo(null, "System.Int32", 0, 0) };
      addMethodData("get_GroupID", null, 2182, 0, null, null, arrayOfParameterInfo1);

      ParameterInfo[] arrayOfParameterInfo2 = { null, createParameterInfo("value", "System.Int32", 1, 0) };

      addMethodData("set_GroupID", null, 2182, 0, null, null, arrayOfParameterInfo2);

      ParameterInfo[] arrayOfParameterInfo3 = { createParameterInfo(null, "System.String", 0, 0) };

      addMethodData("get_Name", null, 2182, 0, null, null, arrayOfParameterInfo3);

      ParameterInfo[] arrayOfParameterInfo4 = { null, createParameterInfo("value", "System.String", 1, 0) };

      addMethodData("set_Name", null, 2182, 0, null, null, arrayOfParameterInfo4);

      ParameterInfo[] arrayOfParameterInfo5 = { createParameterInfo(null, "System.String", 0, 0) };

      addMethodData("get_Description", null, 2182, 0, null, null, arrayOfParameterInfo5);

      ParameterInfo[] arrayOfParameterInfo6 = { null, createParameterInfo("value", "System.String", 1, 0) };

      addMethodData("set_Description", null, 2182, 0, null, null, arrayOfParameterInfo6);

      ParameterInfo[] arrayOfParameterInfo7 = { createParameterInfo(null, "BrataZa.VaultUser[]", 0, 0) };

      addMethodData("get_GroupMembers", null, 2182, 0, null, null, arrayOfParameterInfo7);

      ParameterInfo[] arrayOfParameterInfo8 = { null, createParameterInfo("value", "BrataZa.VaultUser[]", 1, 0) };

      addMethodData("set_GroupMembers", null, 2182, 0, null, null, arrayOfParameterInfo8);

      ParameterInfo[] arrayOfParameterInfo9 = { createParameterInfo(null, "BrataZa.VaultFolderRightsItem[]", 0, 0) };

      addMethodData("get_FolderRights", null, 2182, 0, null, null, arrayOfParameterInfo9);

      ParameterInfo[] arrayOfParameterInfo10 = { null, createParameterInfo("value", "BrataZa.VaultFolderRightsItem[]", 1, 0) };

      addMethodData("set_FolderRights", null, 2182, 0, null, null, arrayOfParameterInfo10);

      ParameterInfo[] arrayOfParameterInfo11 = { createParameterInfo(null, "System.Int32", 0, 0) };

      addMethodData("get_OwnerID", null, 2182, 0, null, null, arrayOfParameterInfo11);

      ParameterInfo[] arrayOfParameterInfo12 = { null, createParameterInfo("value", "System.Int32", 1, 0) };

      addMethodData("set_OwnerID", null, 2182, 0, null, null, arrayOfParameterInfo12);

      ParameterInfo[] arrayOfParameterInfo13 = { createParameterInfo(null, "System.Char", 0, 0) };

      addMethodData("get_OwnerType", null, 2182, 0, null, null, arrayOfParameterInfo13);

      ParameterInfo[] arrayOfParameterInfo14 = { null, createParameterInfo("value", "System.Char", 1, 0) };

      addMethodData("set_OwnerType", null, 2182, 0, null, null, arrayOfParameterInfo14);

      ParameterInfo[] arrayOfParameterInfo15 = { createParameterInfo(null, "System.String", 0, 0) };

      addMethodData("get_OwnerName", null, 2182, 0, null, null, arrayOfParameterInfo15);

      ParameterInfo[] arrayOfParameterInfo16 = { null, createParameterInfo("value", "System.String", 1, 0) };

      addMethodData("set_OwnerName", null, 2182, 0, null, null, arrayOfParameterInfo16);
    }
    public void createConstructorData() {
      // The no-argument constructor is recorded with only a null element 0, since it has no
      // arguments to describe.
      ParameterInfo[] arrayOfParameterInfo1 = { null };
      addConstructorData(".ctor", 6278, 0, null, null, arrayOfParameterInfo1);

      // Arguments are listed at positions 1 to 5 in the order the Java constructor takes them. The
      // recorded names are property-style names such as GroupID rather than the Java parameter
      // names.
      ParameterInfo[] arrayOfParameterInfo2 = { null, createParameterInfo("GroupID", "System.Int32", 1, 0), createParameterInfo("Name", "System.String", 2, 0), createParameterInfo("Description", "System.String", 3, 0), createParameterInfo("GroupMembers", "BrataZa.VaultUser[]", 4, 0), createParameterInfo("FolderRights", "BrataZa.VaultFolderRightsItem[]", 5, 0) };

      addConstructorData(".ctor", 6278, 0, null, null, arrayOfParameterInfo2);

      ParameterInfo[] arrayOfParameterInfo3 = { null, createParameterInfo("GroupID", "System.Int32", 1, 0), createParameterInfo("Name", "System.String", 2, 0), createParameterInfo("Description", "System.String", 3, 0) };

      addConstructorData(".ctor", 6278, 0, null, null, arrayOfParameterInfo3);
    }

    public void createPropertyData()
    {
      // Each property names its type and links the getter and setter registered in
      // createMethodData by their exact method names.
      addPropertyData("GroupID", "System.Int32", 0, "get_GroupID", "set_GroupID", null, null);

      addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);

      addPropertyData("Description", "System.String", 0, "get_Description", "set_Description", null, null);

      addPropertyData("GroupMembers", "BrataZa.VaultUser[]", 0, "get_GroupMembers", "set_GroupMembers", null, null);

      addPropertyData("FolderRights", "BrataZa.VaultFolderRightsItem[]", 0, "get_FolderRights", "set_FolderRights", null, null);

      addPropertyData("OwnerID", "System.Int32", 0, "get_OwnerID", "set_OwnerID", null, null);

      addPropertyData("OwnerType", "System.Char", 0, "get_OwnerType", "set_OwnerType", null, null);

      addPropertyData("OwnerName", "System.String", 0, "get_OwnerName", "set_OwnerName", null, null);
    }
    public void createEventData() {
    }
    public void createFieldData() {
      // Lists the eight protected fields declared above, in the same order and with the same flag
      // value.
      addFieldData("_nGroupID", "System.Int32", 4, null);

      addFieldData("_strName", "System.String", 4, null);

      addFieldData("_strDescription", "System.String", 4, null);

      addFieldData("_vGroupMembers", "BrataZa.VaultUser[]", 4, null);

      addFieldData("_vFolderRights", "BrataZa.VaultFolderRightsItem[]", 4, null);

      addFieldData("_ownerID", "System.Int32", 4, null);

      addFieldData("_ownerType", "System.Char", 4, null);

      addFieldData("_ownerName", "System.String", 4, null);
    }
    public void createTypeData() {
      // Registers the full type name and namespace that the result of _GetType describes.
      addTypeData("BrataZa.VaultGroup", "BrataZa", 1056769, null);
    }
    public VaultGroupAttrib() {
    }
    public VaultGroupAttrib(ITypeable typeable) {
      super(typeable);
    }
    public static VaultGroupAttrib __CreateClass__0x00000000() {
      VaultGroupAttrib attrib = new VaultGroupAttrib();
      return attrib;
    }
  }
}
