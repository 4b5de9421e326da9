/*
 * Holds seven independent string values named for the build, .NET, DBMS and operating-system
 * versions, the service pack and the time zone. Each starts as null and is read and written
 * through a plain getter/setter pair with no checks, so null and empty strings pass straight
 * through. The nested descriptor mirrors these pairs as registered methods, properties and fields,
 * and _GetType returns its shared instance after caching the Class lookup in a static field.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultServiceVersion extends VaultServiceVersionBase
  implements Serializable, Cloneable, ITypeableImplementable
{
  /**
   * Java serialization uses this value to match a serialized stream to the class, so changing it
   * breaks reading instances written with the old value.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  protected String _strBuildVersion;
  protected String _strDotNetVersion;
  protected String _strDBMSVersion;
  protected String _strOSVersionCaption;
  protected String _strOSVersionVersion;
  protected String _strOSVersionServicePack;
  protected String _strTimeZone;

  /**
   * Every value stays null until its setter is called; nothing in this class fills them in from
   * elsewhere.
   */
  public VaultServiceVersion()
  {
    this._strBuildVersion = null;
    this._strDotNetVersion = null;
    this._strDBMSVersion = null;
    this._strOSVersionCaption = null;
    this._strOSVersionVersion = null;
    this._strOSVersionServicePack = null;
    this._strTimeZone = null;
  }

  /**
   * Returns null if set_BuildVersion has never been called or was last called with null.
   */
  public String get_BuildVersion() {
    return this._strBuildVersion;
  }

  /**
   * Stores the reference as given, without trimming or validation, so get_BuildVersion returns
   * exactly what was last set.
   */
  public void set_BuildVersion(String value) {
    this._strBuildVersion = value;
  }

  public String get_DotNetVersion() {
    return this._strDotNetVersion;
  }

  public void set_DotNetVersion(String value) {
    this._strDotNetVersion = value;
  }

  public String get_DBMSVersion() {
    return this._strDBMSVersion;
  }

  public void set_DBMSVersion(String value) {
    this._strDBMSVersion = value;
  }

  public String get_OSVersionCaption() {
    return this._strOSVersionCaption;
  }

  public void set_OSVersionCaption(String value) {
    this._strOSVersionCaption = value;
  }

  public String get_OSVersionVersion() {
    return this._strOSVersionVersion;
  }

  public void set_OSVersionVersion(String value) {
    this._strOSVersionVersion = value;
  }

  public String get_OSVersionServicePack() {
    return this._strOSVersionServicePack;
  }

  public void set_OSVersionServicePack(String value) {
    this._strOSVersionServicePack = value;
  }

  /**
   * The time zone is kept as free text; no parsing or conversion happens here.
   */
  public String get_TimeZone() {
    return this._strTimeZone;
  }

  public void set_TimeZone(String value) {
    this._strTimeZone = value;
  }

  /**
   * Because thisClass is static, all instances share one lookup. If Class.forName fails, the field
   * stays null and the next call tries again.
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("BrataZa.VaultServiceVersion");
    }

    // Type info is only returned for this exact class, not for subclasses
    return (new Boolean(thisClass == getClass()).booleanValue() ? VaultServiceVersionAttrib._INSTANCE : null);
  }

  /**
   * Leaves all seven values at Java's default of null, since the explicit assignments happen only
   * in the no-argument constructor.
   */
  public VaultServiceVersion(ITypeable typeable)
  {
    super(typeable);
  }

  /**
   * Each create*Data override registers one kind of member through the inherited add* calls, and
   * the empty createEventData registers nothing.
   */
  public static class VaultServiceVersionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Created during static initialisation of the nested class and never replaced, so all callers
     * share this one descriptor.
     */
    public static final VaultServiceVersionAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultServiceVersionAttrib()
    {
    }

    public void createMethodData() {
      ParameterInfo[] parameterInfos = (ParameterInfo[])null;

      // Getter entries carry the string return type in slot 0, unnamed, and have no parameter
      // slots.
      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_BuildVersion", null, 2182, 0, null, null, parameterInfos);

      // Setter entries leave slot 0 null and put the single value parameter in slot 1 with
      // position 1. The getter and setter patterns repeat for all seven properties below.
      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_BuildVersion", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_DotNetVersion", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_DotNetVersion", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_DBMSVersion", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_DBMSVersion", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_OSVersionCaption", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_OSVersionCaption", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_OSVersionVersion", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_OSVersionVersion", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_OSVersionServicePack", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_OSVersionServicePack", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_TimeZone", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_TimeZone", null, 2182, 0, null, null, parameterInfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameterInfos = (ParameterInfo[])null;

      // Only the no-argument constructor is registered; the ITypeable constructor has no entry.
      parameterInfos = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
    }

    public void createPropertyData()
    {
      // Each property ties a name to its getter and setter by method-name string, so these strings
      // must stay in step with the methods declared above and the names registered in
      // createMethodData.
      addPropertyData("BuildVersion", "System.String", 0, "get_BuildVersion", "set_BuildVersion", null, null);

      addPropertyData("DotNetVersion", "System.String", 0, "get_DotNetVersion", "set_DotNetVersion", null, null);

      addPropertyData("DBMSVersion", "System.String", 0, "get_DBMSVersion", "set_DBMSVersion", null, null);

      addPropertyData("OSVersionCaption", "System.String", 0, "get_OSVersionCaption", "set_OSVersionCaption", null, null);

      addPropertyData("OSVersionVersion", "System.String", 0, "get_OSVersionVersion", "set_OSVersionVersion", null, null);

      addPropertyData("OSVersionServicePack", "System.String", 0, "get_OSVersionServicePack", "set_OSVersionServicePack", null, null);

      addPropertyData("TimeZone", "System.String", 0, "get_TimeZone", "set_TimeZone", null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // These strings are the Java field names, so renaming a field in the class leaves them
      // unchanged.
      addFieldData("_strBuildVersion", "System.String", 4, null);

      addFieldData("_strDotNetVersion", "System.String", 4, null);

      addFieldData("_strDBMSVersion", "System.String", 4, null);

      addFieldData("_strOSVersionCaption", "System.String", 4, null);

      addFieldData("_strOSVersionVersion", "System.String", 4, null);

      addFieldData("_strOSVersionServicePack", "System.String", 4, null);

      addFieldData("_strTimeZone", "System.String", 4, null);
    }

    public void createTypeData() {
      addTypeData("BrataZa.VaultServiceVersion", "BrataZa", 1056769, null);
    }

    public VaultServiceVersionAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultServiceVersionAttrib __CreateClass__0x00000000() {
      return new VaultServiceVersionAttrib();
    }
  }
}
