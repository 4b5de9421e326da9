/*
 * Immutable pair of a path string and an int line number, exposed read-only through get_Path and
 * get_LineNumber. The nested type-info record lists those getters as methods and ties them to the
 * Path and LineNumber properties by their string names. The fields are set once in the constructor
 * and have no setters.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ShelvesetItemIDEInfo extends system.Object
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  private String _path;
  private int _lineNumber;

  /**
   * No checks are made: a null path or a negative line number is stored as given.
   */
  public ShelvesetItemIDEInfo(String path, int lineNumber)
  {
    this._path = path;
    this._lineNumber = lineNumber;
  }

  public String get_Path()
  {
    return this._path;
  }

  public int get_LineNumber() {
    return this._lineNumber;
  }

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.ShelvesetItemIDEInfo");
    }
    // Type info is only reported for this exact class, not for subclasses.
    boolean isThisClass;
    if (thisClass == getClass())
      isThisClass = true;
    else
      isThisClass = false;

    return isThisClass ? FenvaNex.ShelvesetItemIDEInfo.ShelvesetItemIDEInfoAttrib._INSTANCE : null;
  }

  /**
   * Leaves _path null and _lineNumber 0, so the getters return those defaults.
   */
  public ShelvesetItemIDEInfo(ITypeable typeable)
  {
    super(typeable);
  }

  public static class ShelvesetItemIDEInfoAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.ShelvesetItemIDEInfo.ShelvesetItemIDEInfoAttrib _INSTANCE = __CreateClass__0x00000000();

    public ShelvesetItemIDEInfoAttrib()
    {
    }

    public void createMethodData()
    {
      ParameterInfo[] pathParameters = new ParameterInfo[1];
      // A getter takes no arguments, so its array has only slot 0, which records the return type:
      // System.String here and System.Int32 below.
      pathParameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_Path", null, 2182, 0, null, null, pathParameters);

      ParameterInfo[] lineNumberParameters = new ParameterInfo[1];
      lineNumberParameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_LineNumber", null, 2182, 0, null, null, lineNumberParameters);
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameters = new ParameterInfo[3];
      parameters[1] = TypeInfo.createParameterInfo("path", "System.String", 1, 0);
      parameters[2] = TypeInfo.createParameterInfo("lineNumber", "System.Int32", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }

    public void createPropertyData()
    {
      // Each property names its getter by the same string used in createMethodData. The setter
      // slot is null, unlike RepositoryPath in SyncItem's record, which matches this class having
      // no setters.
      addPropertyData("Path", "System.String", 0, "get_Path", null, null, null);

      addPropertyData("LineNumber", "System.Int32", 0, "get_LineNumber", null, null, null);
    }

    public void createEventData() {
    }

    public void createFieldData() {
      // These records name the private backing fields, not the properties.
      addFieldData("_path", "System.String", 1, null);
      addFieldData("_lineNumber", "System.Int32", 1, null);
    }

    public void createTypeData()
    {
      addTypeData("FenvaNex.ShelvesetItemIDEInfo", "FenvaNex", 1048577, null);
    }

    public ShelvesetItemIDEInfoAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ShelvesetItemIDEInfoAttrib __CreateClass__0x00000000() {
      return new ShelvesetItemIDEInfoAttrib();
    }
  }
}
