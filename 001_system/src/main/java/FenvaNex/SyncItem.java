/*
 * Abstract, serializable base for items that hold a repository path string, which callers read and
 * replace through get_RepositoryPath and set_RepositoryPath. The path is kept in a protected
 * field, so subclasses such as SyncItem_DeleteFile can reach it directly. The nested type-info
 * record links both accessors to one RepositoryPath property and records the backing field.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public abstract class SyncItem extends system.Object
  implements Serializable, Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  /**
   * Set by the String constructor and by the setter; the ITypeable constructor leaves it null.
   */
  protected String _repositoryPath;

  public SyncItem(String repositoryPath)
  {
    this._repositoryPath = repositoryPath;
  }

  public String get_RepositoryPath() {
    return this._repositoryPath;
  }

  /**
   * Overwrites the path with no checks, so null is accepted.
   */
  public void set_RepositoryPath(String value) {
    this._repositoryPath = value;
  }

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.SyncItem");
    }
    // Type info is only reported for this exact class, not for subclasses.
    boolean isThisClass;
    if (thisClass == getClass())
      isThisClass = true;
    else
      isThisClass = false;

    return isThisClass ? FenvaNex.SyncItem.SyncItemAttrib._INSTANCE : null;
  }

  public SyncItem(ITypeable typeable)
  {
    super(typeable);
  }

  public static class SyncItemAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.SyncItem.SyncItemAttrib _INSTANCE = __CreateClass__0x00000000();

    public SyncItemAttrib()
    {
    }

    public void createMethodData()
    {
      ParameterInfo[] getterParameters = new ParameterInfo[1];
      // Slot 0 carries the getter's String return type. The setter below returns void, so its slot
      // 0 stays null and value sits at slot 1.
      getterParameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_RepositoryPath", null, 2182, 0, null, null, getterParameters);

      ParameterInfo[] setterParameters = new ParameterInfo[2];
      setterParameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_RepositoryPath", null, 2182, 0, null, null, setterParameters);
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }

    public void createPropertyData()
    {
      // The getter and setter are named by the same strings used in createMethodData above.
      addPropertyData("RepositoryPath", "System.String", 0, "get_RepositoryPath", "set_RepositoryPath", null, null);
    }

    public void createEventData() {
    }

    public void createFieldData() {
      addFieldData("_repositoryPath", "System.String", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("FenvaNex.SyncItem", "FenvaNex", 1056897, null);
    }

    public SyncItemAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static SyncItemAttrib __CreateClass__0x00000000() {
      return new SyncItemAttrib();
    }
  }
}
