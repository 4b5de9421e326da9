/*
 * Holds one check-out record as plain mutable state: a long item ID, login, hostname, lock time
 * and repository path, each read and written only through its get_/set_ pair. The nested
 * VaultCheckOutReleaseAttrib describes the same members by name and type string. _GetType hands
 * out one shared instance of that description, so callers can look the members up. No value is
 * checked, so any field may be zero or null. The class is marked Serializable.
 */
package BrataZa;

import java.io.Serializable;

/** 
 Check-out record of an item: who locked it, from which host and when.
*/
public class VaultCheckOutRelease extends system.Object implements Serializable, Cloneable, clr.compiler.ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  /**
   * Lazily filled cache of this class's Class object; the first _GetType call sets it, and every
   * instance then shares it.
   */
  private static Class thisClass = null;
  protected long _nObjID = 0L;
  protected String _strLogin = null;
  protected String _strHostname = null;
  protected VaultDateTime _dtLockedWhen = null;
  protected String _strRepPath = null;

  /**
   * Leaves every field at its default: ID 0 and each reference null. These are the values the
   * field initializers already give. _dtLockedWhen is not touched and stays null from its
   * initializer.
   */
  public VaultCheckOutRelease()
  {
    super();
    _nObjID = 0l;
    _strLogin = null;
    _strHostname = null;
    _strRepPath = null;
  }

  /**
   * Clears the fields first and then stores each argument, so the result holds exactly the
   * arguments. The VaultDateTime and strings are stored as the same references, not copied.
   */
  public VaultCheckOutRelease(long nObjID, VaultDateTime dtLockedWhen, String strLogin, String strHostname, String strRepPath)
  {
    super();
    _nObjID = 0l;
    _strLogin = null;
    _strHostname = null;
    _strRepPath = null;
    _nObjID = nObjID;
    _dtLockedWhen = dtLockedWhen;
    _strLogin = strLogin;
    _strHostname = strHostname;
    _strRepPath = strRepPath;
  }

  /** 
   Item ID.
  */
  public long get_ID()
  {
    return _nObjID;
  }

  /** 
   Item ID.
  */
  public void set_ID(long value)
  {
    _nObjID = value;
  }

  /** 
   Login.
  */
  public String get_Login()
  {
    return _strLogin;
  }

  /** 
   Login.
  */
  public void set_Login(String value)
  {
    _strLogin = value;
  }

  /** 
   Hostname.
  */
  public String get_Hostname()
  {
    return _strHostname;
  }

  /** 
   Hostname.
  */
  public void set_Hostname(String value)
  {
    _strHostname = value;
  }

  /** 
   Date and time when locked action was taken.
  */
  public VaultDateTime get_LockedWhen()
  {
    return _dtLockedWhen;
  }

  /** 
   Date and time when locked action was taken.
  */
  public void set_LockedWhen(VaultDateTime value)
  {
    _dtLockedWhen = value;
  }

  /** 
   Repository path of the item.
  */
  public String get_RepPath()
  {
    return _strRepPath;
  }

  /** 
   Repository path of the item.
  */
  public void set_RepPath(String value)
  {
    _strRepPath = value;
  }

  /**
   * Returns the shared VaultCheckOutReleaseAttrib description only when the runtime class is
   * exactly VaultCheckOutRelease; for a subclass instance the comparison fails and null comes
   * back. Class.forName runs only while the cache is empty and can throw ClassNotFoundException.
   */
  public system.Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultCheckOutRelease");
    return ((thisClass != getClass()) ? false : true) ? VaultCheckOutReleaseAttrib._INSTANCE : null;
  }

  /**
   * Passes the ITypeable straight to the base constructor and sets no field, so the fields keep
   * their initializer defaults (ID 0, references null).
   */
  public VaultCheckOutRelease(clr.compiler.ITypeable typeable)
  {
    super(typeable);
  }

  /**
   * Name-based description of VaultCheckOutRelease, built from strings and numeric flags. Each
   * create method records methods, constructors, properties, fields or the type itself. The
   * strings must be kept in step by hand whenever a member above is renamed or retyped.
   */
  public static class VaultCheckOutReleaseAttrib extends clr.compiler.TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Built once when the nested class initializes; _GetType returns this one object for every
     * VaultCheckOutRelease.
     */
    public static final VaultCheckOutReleaseAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultCheckOutReleaseAttrib()
    {
    }

    public void createMethodData()
    {
      // Each array has one slot for the return value plus one per parameter. A getter puts its
      // return type in slot 0. A setter leaves slot 0 null and puts its single value parameter in
      // slot 1, matching the position argument.
      system.Reflection.ParameterInfo[] getIdInfos = new system.Reflection.ParameterInfo[1];

      getIdInfos[0] = createParameterInfo(null, "System.Int64", 0, 0);

      addMethodData("get_ID", null, 2182, 0, null, null, getIdInfos);

      system.Reflection.ParameterInfo[] setIdInfos = new system.Reflection.ParameterInfo[2];

      setIdInfos[1] = createParameterInfo("value", "System.Int64", 1, 0);

      addMethodData("set_ID", null, 2182, 0, null, null, setIdInfos);

      system.Reflection.ParameterInfo[] getLoginInfos = new system.Reflection.ParameterInfo[1];

      getLoginInfos[0] = createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_Login", null, 2182, 0, null, null, getLoginInfos);

      system.Reflection.ParameterInfo[] setLoginInfos = new system.Reflection.ParameterInfo[2];

      setLoginInfos[1] = createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_Login", null, 2182, 0, null, null, setLoginInfos);

      system.Reflection.ParameterInfo[] getHostnameInfos = new system.Reflection.ParameterInfo[1];

      getHostnameInfos[0] = createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_Hostname", null, 2182, 0, null, null, getHostnameInfos);

      system.Reflection.ParameterInfo[] setHostnameInfos = new system.Reflection.ParameterInfo[2];

      setHostnameInfos[1] = createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_Hostname", null, 2182, 0, null, null, setHostnameInfos);

      system.Reflection.ParameterInfo[] getLockedWhenInfos = new system.Reflection.ParameterInfo[1];

      getLockedWhenInfos[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);

      addMethodData("get_LockedWhen", null, 2182, 0, null, null, getLockedWhenInfos);

      system.Reflection.ParameterInfo[] setLockedWhenInfos = new system.Reflection.ParameterInfo[2];

      setLockedWhenInfos[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);

      addMethodData("set_LockedWhen", null, 2182, 0, null, null, setLockedWhenInfos);

      system.Reflection.ParameterInfo[] getRepPathInfos = new system.Reflection.ParameterInfo[1];

      getRepPathInfos[0] = createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_RepPath", null, 2182, 0, null, null, getRepPathInfos);

      system.Reflection.ParameterInfo[] setRepPathInfos = new system.Reflection.ParameterInfo[2];

      setRepPathInfos[1] = createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_RepPath", null, 2182, 0, null, null, setRepPathInfos);
    }

    public void createConstructorData()
    {
      // The parameterless constructor is registered with a one-slot array whose slot 0 stays null,
      // as it takes no parameters.
      addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);

      // Six slots: slot 0 is unused, and slots 1 to 5 follow the Java parameter order of the
      // five-argument constructor (ID, lock time, login, hostname, path). The ITypeable
      // constructor is not registered.
      system.Reflection.ParameterInfo[] infos = new system.Reflection.ParameterInfo[6];

      infos[1] = createParameterInfo("nObjID", "System.Int64", 1, 0);

      infos[2] = createParameterInfo("dtLockedWhen", "BrataZa.VaultDateTime", 2, 0);

      infos[3] = createParameterInfo("strLogin", "System.String", 3, 0);

      infos[4] = createParameterInfo("strHostname", "System.String", 4, 0);

      infos[5] = createParameterInfo("strRepPath", "System.String", 5, 0);

      addConstructorData(".ctor", 6278, 0, null, null, infos);
    }

    public void createPropertyData()
    {
      // Each property ties a name to its getter and setter by method name, so these strings must
      // match the names registered in createMethodData.
      addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);

      addPropertyData("Login", "System.String", 0, "get_Login", "set_Login", null, null);

      addPropertyData("Hostname", "System.String", 0, "get_Hostname", "set_Hostname", null, null);

      addPropertyData("LockedWhen", "BrataZa.VaultDateTime", 0, "get_LockedWhen", "set_LockedWhen", null, null);

      addPropertyData("RepPath", "System.String", 0, "get_RepPath", "set_RepPath", null, null);
    }

    /**
     * No events are described, as the class declares none.
     */
    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // Lists the five backing fields with the same type strings their properties use.
      addFieldData("_nObjID", "System.Int64", 4, null);

      addFieldData("_strLogin", "System.String", 4, null);

      addFieldData("_strHostname", "System.String", 4, null);

      addFieldData("_dtLockedWhen", "BrataZa.VaultDateTime", 4, null);

      addFieldData("_strRepPath", "System.String", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultCheckOutRelease", "BrataZa", 1056769, null);
    }

    public VaultCheckOutReleaseAttrib(clr.compiler.ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultCheckOutReleaseAttrib __CreateClass__0x00000000()
    {
      return new VaultCheckOutReleaseAttrib();
    }
  }
}
