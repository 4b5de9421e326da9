/*
 * Extends a group with an array of share records and a lookup that finds the permission value for
 * one share. Permission scans the array for the first record whose ShareType and ShareID both
 * match and returns its SharePermission, or 0 when none matches. The constructors only forward to
 * VaultGroup, so shares stays null until set_Shares is called. As in the parent, a nested TypeInfo
 * subclass describes the members, and _GetType returns its shared instance only for exact
 * VaultGroupDetails objects.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultGroupDetails extends VaultGroup
  implements Serializable, Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Stored by reference. It is null until set_Shares runs, since no constructor here assigns it.
   */
  protected VaultGroupShare[] shares;

  public VaultGroupShare[] get_Shares()
  {
    return this.shares;
  }

  public void set_Shares(VaultGroupShare[] shares)
  {
    this.shares = shares;
  }

  /**
   * Linear scan in array order, so when type and ID pairs are duplicated, the first one wins. For
   * example, with shares [{type 'U', id 5, permission 3}], Permission('U', 5) returns 3, while
   * Permission('G', 5) returns 0 because the type differs.
   */
  public int Permission(char type, int id)
  {
    VaultGroupShare[] allShares = this.shares;
    // A null shares array throws NullPointerException at the length check, and a null element
    // throws when its fields are read. An empty array returns 0.
    for (int index = 0; index < allShares.length; index++) {
      VaultGroupShare share = allShares[index];
      if ((share.ShareID == id) && (share.ShareType == type))
      {
        int permission = share.SharePermission;

        return permission;
      }
    }
    return 0;
  }

  public VaultGroupDetails()
  {
  }

  public VaultGroupDetails(int groupID, String name, String description, VaultUser[] groupMembers, VaultFolderRightsItem[] folderRights)
  {
    super(groupID, name, description, groupMembers, folderRights);
  }

  public VaultGroupDetails(int groupID, String name, String description)
  {
    super(groupID, name, description);
  }

  private static Class thisClass;
  private static Class thisClass()
    throws ClassNotFoundException
  {
    return thisClass == null ? (VaultGroupDetails.thisClass = Class.forName("BrataZa.VaultGroupDetails")) : VaultGroupDetails.thisClass;
  }

  /**
   * Overrides the parent so that a VaultGroupDetails gets its own description instead of null.
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    return (thisClass() != getClass() ? null : VaultGroupDetailsAttrib._INSTANCE);
  }

  public VaultGroupDetails(ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultGroupDetailsAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final VaultGroupDetailsAttrib _INSTANCE = __CreateClass__0x00000000();

    public void createMethodData()
    {
      ParameterInfo[] arrayOfParameterInfo1 = { createParameterInfo(null, "BrataZa.VaultGroupShare[]", 0, 0) };
      addMethodData("get_Shares", null, 2182, 0, null, null, arrayOfParameterInfo1);

      ParameterInfo[] arrayOfParameterInfo2 = { null, createParameterInfo("value", "BrataZa.VaultGroupShare[]", 1, 0) };

      addMethodData("set_Shares", null, 2182, 0, null, null, arrayOfParameterInfo2);

      // Element 0 describes the return value, followed by type and id at positions 1 and 2,
      // matching the Java parameter order.
      ParameterInfo[] arrayOfParameterInfo3 = { createParameterInfo(null, "BrataZa.VaultGroupSharePermission", 0, 0), createParameterInfo("type", "System.Char", 1, 0), createParameterInfo("id", "System.Int32", 2, 0) };

      addMethodData("Permission", null, 134, 0, null, null, arrayOfParameterInfo3);
    }
    public void createConstructorData() {
      ParameterInfo[] arrayOfParameterInfo1 = { null };
      addConstructorData(".ctor", 6278, 0, null, null, arrayOfParameterInfo1);

      ParameterInfo[] arrayOfParameterInfo2 = { null, createParameterInfo("GroupID", "System.Int32", 1, 0), createParameterInfo("Name", "System.String", 2, 0), createParameterInfo("Description", "System.String", 3, 0), createParameterInfo("GroupMembers", "BrataZa.VaultUser[]", 4, 0), createParameterInfo("FolderRights", "BrataZa.VaultFolderRightsItem[]", 5, 0) };

      addConstructorData(".ctor", 6278, 0, null, null, arrayOfParameterInfo2);

      ParameterInfo[] arrayOfParameterInfo3 = { null, createParameterInfo("GroupID", "System.Int32", 1, 0), createParameterInfo("Name", "System.String", 2, 0), createParameterInfo("Description", "System.String", 3, 0) };

      addConstructorData(".ctor", 6278, 0, null, null, arrayOfParameterInfo3);
    }

    public void createPropertyData()
    {
      addPropertyData("Shares", "BrataZa.VaultGroupShare[]", 0, "get_Shares", "set_Shares", null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("shares", "BrataZa.VaultGroupShare[]", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultGroupDetails", "BrataZa", 1056769, null);
    }
    public VaultGroupDetailsAttrib() {
    }
    public VaultGroupDetailsAttrib(ITypeable typeable) {
      super(typeable);
    }
    public static VaultGroupDetailsAttrib __CreateClass__0x00000000() {
      VaultGroupDetailsAttrib attrib = new VaultGroupDetailsAttrib();
      return attrib;
    }
  }
}
