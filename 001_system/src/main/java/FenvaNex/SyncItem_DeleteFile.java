/*
 * Concrete SyncItem that adds nothing but its own type identity, while SyncItem stores the
 * repository path. Its type-info record lists only the one-argument constructor, because the
 * inherited path accessors are recorded in SyncItem's record.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class SyncItem_DeleteFile extends FenvaNex.SyncItem
  implements Serializable, Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  /**
   * Hands the path to SyncItem's constructor, which stores it in _repositoryPath.
   */
  public SyncItem_DeleteFile(String repositoryPath)
  {
    super(repositoryPath);
  }

  public Type _GetType()
    throws ClassNotFoundException
  {
    // Cached apart from SyncItem's thisClass, because each class declares its own private static
    // field.
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.SyncItem_DeleteFile");
    }
    // Type info is only reported for this exact class, not for subclasses.
    boolean isThisClass;
    if (thisClass == getClass())
      isThisClass = true;
    else
      isThisClass = false;

    return isThisClass ? FenvaNex.SyncItem_DeleteFile.SyncItem_DeleteFileAttrib._INSTANCE : null;
  }

  public SyncItem_DeleteFile(ITypeable typeable)
  {
    super(typeable);
  }

  public static class SyncItem_DeleteFileAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.SyncItem_DeleteFile.SyncItem_DeleteFileAttrib _INSTANCE = __CreateClass__0x00000000();

    public SyncItem_DeleteFileAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameters = new ParameterInfo[2];
      // Constructor records leave slot 0 null, so repositoryPath is at position 1.
      parameters[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);

      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }

    public void createPropertyData()
    {
    }

    public void createEventData() {
    }

    public void createFieldData() {
    }

    public void createTypeData()
    {
      addTypeData("FenvaNex.SyncItem_DeleteFile", "FenvaNex", 1056769, null);
    }

    public SyncItem_DeleteFileAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static SyncItem_DeleteFileAttrib __CreateClass__0x00000000() {
      return new SyncItem_DeleteFileAttrib();
    }
  }
}
