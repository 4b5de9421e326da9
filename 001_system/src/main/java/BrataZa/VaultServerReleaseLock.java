/*
 * Captures an object ID, a search path and a hostname from either a check-in request (with the
 * hostname passed separately) or an undo-check-out request that supplies its own hostname. The
 * values are exposed only through getters. They are copied once at construction, and there are no
 * setters, so an instance never changes afterwards. The nested Attrib class publishes the getters,
 * both request constructors, matching read-only properties and the three fields as descriptor
 * metadata, and _GetType returns its single shared instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultServerReleaseLock extends system.Object
  implements Serializable, Cloneable, ITypeableImplementable
{
  /**
   * Java serialization compares this value with the one stored in a serialized stream, so changing
   * it stops instances written earlier from being read back.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  protected long _nObjID;
  protected String _strSearchItemPath;
  protected String _strHostname;

  /**
   * A null checkIn throws NullPointerException at the get_ID call, while hostname is stored
   * exactly as given, null included.
   */
  public VaultServerReleaseLock(VaultRequestCheckIn checkIn, String hostname)
  {
    this._nObjID = 0L;
    this._strSearchItemPath = null;
    this._strHostname = null;
    this._nObjID = checkIn.get_ID();
    this._strSearchItemPath = checkIn.get_SearchItemPath();
    this._strHostname = hostname;
  }

  /**
   * Unlike the check-in constructor, this one takes the hostname from the request itself rather
   * than from a separate argument.
   */
  public VaultServerReleaseLock(VaultRequestUndoCheckOut undoCheckOut)
  {
    this._nObjID = 0L;
    this._strSearchItemPath = null;
    this._strHostname = null;
    this._nObjID = undoCheckOut.get_ID();
    this._strSearchItemPath = undoCheckOut.get_SearchItemPath();
    this._strHostname = undoCheckOut.get_Hostname();
  }

  public long get_ID() {
    return this._nObjID;
  }

  public String get_SearchItemPath()
  {
    return this._strSearchItemPath;
  }

  public String get_Hostname()
  {
    return this._strHostname;
  }

  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) {
      thisClass = Class.forName("BrataZa.VaultServerReleaseLock");
    }

    // Type info is only returned for this exact class, not for subclasses
    return (new Boolean(thisClass == getClass()).booleanValue() ? VaultServerReleaseLockAttrib._INSTANCE : null);
  }

  public VaultServerReleaseLock(ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultServerReleaseLockAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final VaultServerReleaseLockAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultServerReleaseLockAttrib()
    {
    }

    public void createMethodData() {
      ParameterInfo[] parameterInfos = (ParameterInfo[])null;

      parameterInfos = new ParameterInfo[1];
      // Getter entries put the return type in slot 0 with no name and have no parameter slots
      // after it.
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);

      addMethodData("get_ID", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_SearchItemPath", null, 2182, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[1];
      parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_Hostname", null, 2182, 0, null, null, parameterInfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameterInfos = (ParameterInfo[])null;

      // The check-in constructor's two parameters sit in slots 1 and 2 while slot 0 stays null.
      // The undo-check-out entry below uses a two-slot array for its single parameter.
      parameterInfos = new ParameterInfo[3];
      parameterInfos[1] = TypeInfo.createParameterInfo("vrci", "BrataZa.VaultRequestCheckIn", 1, 0);

      parameterInfos[2] = TypeInfo.createParameterInfo("hostname", "System.String", 2, 0);

      addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);

      parameterInfos = new ParameterInfo[2];
      parameterInfos[1] = TypeInfo.createParameterInfo("vruco", "BrataZa.VaultRequestUndoCheckOut", 1, 0);

      addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
    }

    public void createPropertyData()
    {
      // Each property names only a getter and passes null for the setter, which matches the class
      // offering no way to change these values.
      addPropertyData("ID", "System.Int64", 0, "get_ID", null, null, null);

      addPropertyData("SearchItemPath", "System.String", 0, "get_SearchItemPath", null, null, null);

      addPropertyData("Hostname", "System.String", 0, "get_Hostname", null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("_nObjID", "System.Int64", 4, null);

      addFieldData("_strSearchItemPath", "System.String", 4, null);

      addFieldData("_strHostname", "System.String", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultServerReleaseLock", "BrataZa", 1056769, null);
    }

    public VaultServerReleaseLockAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultServerReleaseLockAttrib __CreateClass__0x00000000() {
      return new VaultServerReleaseLockAttrib();
    }
  }
}
