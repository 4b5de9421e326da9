/*
 * Holds one cloaked folder entry: repository and user IDs, a long object ID, a full path, and a
 * 16-byte cloak hash kept in an array the object owns. The constructor and set_CloakHash copy the
 * hash into that array instead of keeping the caller's. get_CloakHash hands the array itself back,
 * so a caller who writes into it changes this object. The nested VaultCloakedFolderAttrib
 * describes the members by name and type string for lookup through _GetType.
 */
package BrataZa;

import system.ClrUInt8Array;

/** 
 Defines a cloaked folder.
*/
public class VaultCloakedFolder extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  private static Class thisClass = null;
  protected int _nRepID = 0;
  protected int _nUserID = 0;
  protected long _nObjID = 0L;
  /**
   * Either null or a 16-element array. Only the copy logic creates it, and it is never a caller's
   * array.
   */
  protected ClrUInt8Array _bufCloakHash = null;
  protected String _strFullPath = null;

  /**
   * Sets every field to the value its initializer already gives: zeros and nulls.
   */
  public VaultCloakedFolder()
  {
    super();
    _nRepID = 0;
    _nUserID = 0;
    _nObjID = 0l;
    _bufCloakHash = null;
    _strFullPath = null;
  }

  /**
   * After the reset _bufCloakHash is null, so a non-null hash always gets a fresh 16-byte array
   * here; a null hash leaves the field null.
   */
  public VaultCloakedFolder(int nRepID, int nUserID, long nObjID, ClrUInt8Array bufCloakHash, String strFullPath)
  {
    super();
    _nRepID = 0;
    _nUserID = 0;
    _nObjID = 0l;
    _bufCloakHash = null;
    _strFullPath = null;
    _nRepID = nRepID;
    _nUserID = nUserID;
    _nObjID = nObjID;
    if (bufCloakHash != null)
    {
      // Always true here, because the field was cleared just above.
      if (_bufCloakHash == null) _bufCloakHash = clr.compiler.ArraysOps.CreateUInt8Array(16);
      // Copies 16 elements from the start of the input, so a 20-byte input keeps its first 16
      // bytes and drops the last 4.
      clr.System.ArrayOps.Copy.Copy(bufCloakHash, _bufCloakHash, 16);
    }
    else
    {
      _bufCloakHash = null;
    }

    _strFullPath = strFullPath;
  }

  /** 
   Repository ID.
  */
  public int get_RepID()
  {
    return _nRepID;
  }

  /** 
   Repository ID.
  */
  public void set_RepID(int value)
  {
    _nRepID = value;
  }

  /** 
   User ID
  */
  public int get_UserID()
  {
    return _nUserID;
  }

  /** 
   User ID
  */
  public void set_UserID(int value)
  {
    _nUserID = value;
  }

  /** 
   Object ID
  */
  public long get_ID()
  {
    return _nObjID;
  }

  /** 
   Object ID
  */
  public void set_ID(long value)
  {
    _nObjID = value;
  }

  /** 
   Cloak hash.
  */
  public ClrUInt8Array get_CloakHash()
  {
    // Returns the internal array, not a copy. Writes through it change this object's hash. After a
    // later non-null set_CloakHash, the array the caller holds also shows the new bytes.
    return _bufCloakHash;
  }

  /** 
   Cloak hash; the first 16 bytes of the value are copied.
  */
  public void set_CloakHash(ClrUInt8Array value)
  {
    if (value != null)
    {
      // An existing buffer is reused, so the new 16 bytes overwrite the old ones in the same
      // array. A new array is allocated only when the field is null, as after a null set.
      if (_bufCloakHash == null) _bufCloakHash = clr.compiler.ArraysOps.CreateUInt8Array(16);
      clr.System.ArrayOps.Copy.Copy(value, _bufCloakHash, 16);
    }
    else
    {
      // Null drops the buffer entirely rather than zeroing it, and get_CloakHash then returns
      // null.
      _bufCloakHash = null;
    }

  }

  /** 
   Full path of the folder.
  */
  public String get_FullPath()
  {
    return _strFullPath;
  }

  /** 
   Full path of the folder.
  */
  public void set_FullPath(String value)
  {
    _strFullPath = value;
  }

  public system.Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultCloakedFolder");
    // Exact-class check: a subclass instance gets null. The Class lookup happens only while the
    // cache is empty and may throw ClassNotFoundException.
    return ((thisClass != getClass()) ? false : true) ? VaultCloakedFolderAttrib._INSTANCE : null;
  }

  /**
   * Only the base constructor runs, so the IDs stay 0 and the hash and path stay null.
   */
  public VaultCloakedFolder(clr.compiler.ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultCloakedFolderAttrib extends clr.compiler.TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * A single description object, built when the nested class initializes and returned by
     * _GetType.
     */
    public static final VaultCloakedFolderAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultCloakedFolderAttrib()
    {
    }

    public void createMethodData()
    {
      system.Reflection.ParameterInfo[] getRepIdInfos = new system.Reflection.ParameterInfo[1];

      getRepIdInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);

      addMethodData("get_RepID", null, 2182, 0, null, null, getRepIdInfos);

      system.Reflection.ParameterInfo[] setRepIdInfos = new system.Reflection.ParameterInfo[2];

      setRepIdInfos[1] = createParameterInfo("value", "System.Int32", 1, 0);

      addMethodData("set_RepID", null, 2182, 0, null, null, setRepIdInfos);

      system.Reflection.ParameterInfo[] getUserIdInfos = new system.Reflection.ParameterInfo[1];

      getUserIdInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);

      addMethodData("get_UserID", null, 2182, 0, null, null, getUserIdInfos);

      system.Reflection.ParameterInfo[] setUserIdInfos = new system.Reflection.ParameterInfo[2];

      setUserIdInfos[1] = createParameterInfo("value", "System.Int32", 1, 0);

      addMethodData("set_UserID", null, 2182, 0, null, null, setUserIdInfos);

      system.Reflection.ParameterInfo[] getIdInfos = new system.Reflection.ParameterInfo[1];

      getIdInfos[0] = createParameterInfo(null, "System.Int64", 0, 0);

      addMethodData("get_ID", null, 2182, 0, null, null, getIdInfos);

      system.Reflection.ParameterInfo[] setIdInfos = new system.Reflection.ParameterInfo[2];

      setIdInfos[1] = createParameterInfo("value", "System.Int64", 1, 0);

      addMethodData("set_ID", null, 2182, 0, null, null, setIdInfos);

      system.Reflection.ParameterInfo[] getCloakHashInfos = new system.Reflection.ParameterInfo[1];

      // The hash is described as System.Byte[] everywhere it appears: accessors, constructor
      // parameter, property and field.
      getCloakHashInfos[0] = createParameterInfo(null, "System.Byte[]", 0, 0);

      addMethodData("get_CloakHash", null, 2182, 0, null, null, getCloakHashInfos);

      system.Reflection.ParameterInfo[] setCloakHashInfos = new system.Reflection.ParameterInfo[2];

      setCloakHashInfos[1] = createParameterInfo("value", "System.Byte[]", 1, 0);

      addMethodData("set_CloakHash", null, 2182, 0, null, null, setCloakHashInfos);

      system.Reflection.ParameterInfo[] getFullPathInfos = new system.Reflection.ParameterInfo[1];

      getFullPathInfos[0] = createParameterInfo(null, "System.String", 0, 0);

      addMethodData("get_FullPath", null, 2182, 0, null, null, getFullPathInfos);

      system.Reflection.ParameterInfo[] setFullPathInfos = new system.Reflection.ParameterInfo[2];

      setFullPathInfos[1] = createParameterInfo("value", "System.String", 1, 0);

      addMethodData("set_FullPath", null, 2182, 0, null, null, setFullPathInfos);
    }

    public void createConstructorData()
    {
      // Parameterless constructor: a one-slot array with slot 0 left null.
      addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);

      // Slots 1 to 5 follow the Java parameter order, and slot 0 is unused. The ITypeable
      // constructor is not listed.
      system.Reflection.ParameterInfo[] infos = new system.Reflection.ParameterInfo[6];

      infos[1] = createParameterInfo("nRepID", "System.Int32", 1, 0);

      infos[2] = createParameterInfo("nUserID", "System.Int32", 2, 0);

      infos[3] = createParameterInfo("nObjID", "System.Int64", 3, 0);

      infos[4] = createParameterInfo("bufCloakHash", "System.Byte[]", 4, 0);

      infos[5] = createParameterInfo("strFullPath", "System.String", 5, 0);

      addConstructorData(".ctor", 6278, 0, null, null, infos);
    }

    public void createPropertyData()
    {
      // Properties map to accessors by string, so renaming an accessor means changing it both here
      // and in createMethodData.
      addPropertyData("RepID", "System.Int32", 0, "get_RepID", "set_RepID", null, null);

      addPropertyData("UserID", "System.Int32", 0, "get_UserID", "set_UserID", null, null);

      addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);

      addPropertyData("CloakHash", "System.Byte[]", 0, "get_CloakHash", "set_CloakHash", null, null);

      addPropertyData("FullPath", "System.String", 0, "get_FullPath", "set_FullPath", null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("_nRepID", "System.Int32", 4, null);

      addFieldData("_nUserID", "System.Int32", 4, null);

      addFieldData("_nObjID", "System.Int64", 4, null);

      addFieldData("_bufCloakHash", "System.Byte[]", 4, null);

      addFieldData("_strFullPath", "System.String", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultCloakedFolder", "BrataZa", 1048577, null);
    }

    public VaultCloakedFolderAttrib(clr.compiler.ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultCloakedFolderAttrib __CreateClass__0x00000000()
    {
      return new VaultCloakedFolderAttrib();
    }
  }
}
