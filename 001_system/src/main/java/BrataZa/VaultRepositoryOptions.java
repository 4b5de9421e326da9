/*
 * Holds one repository's option values in mutable fields. It reads and writes them through
 * get_/set_ accessor pairs and describes those members by name to a type-metadata system. The
 * no-argument constructor seeds the defaults, and the accessors assign or return fields directly
 * with no checks. GetMergeableFileExtensions is the one method that computes a value: it joins the
 * extension list into a single string. _GetType links an instance of exactly this class to the
 * shared VaultRepositoryOptionsAttrib singleton, whose create* methods register methods,
 * properties, fields and the type using string names that must match the Java members.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRepositoryOptions extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * Sets the defaults. Fields not assigned here (_nRepID, _bCmntReq, _bELR, _nEOL,
     * _maxRequestLengthBytes) keep Java's zero or false. The array fields and _bugURL start null.
     */
    public VaultRepositoryOptions()
    {
  this._collMergeFileExt = null;
  this._collFileExclusionList = null;
  this._collFolderExclusionList = null;
  this._bEK = false;
  this._collKeyExt = null;
  this._bugURL = null;
  // Unlike _bugURL, this string starts as StringStaticWrapper.Empty rather than null.
  this._bugTrackingAppExtraData = StringStaticWrapper.Empty;
  this._bReqBugID = false;
  this._nBugTrackingApp = 0;
  // 85 is the stored default access value. The field metadata below declares this field as
  // BrataZa.VaultRepositoryAccess, so the value is read as that type there.
  this.DefaultAccess = 85;
  this._collIntegrationConnections = null;
    }
    
    /**
     * Each accessor pair below reads or writes one backing field directly. Setters accept any
     * value, including null arrays and negative numbers, without validation.
     */
    public boolean get_RequireBugID()
    {
  return this._bReqBugID;
    }
    public void set_RequireBugID(boolean value)
    {
  this._bReqBugID = value;
    }
    
    public int get_RepID()
    {
  return this._nRepID;
    }
    public void set_RepID(int value)
    {
  this._nRepID = value;
    }
    
    public boolean get_CheckInCommentReq()
    {
  return this._bCmntReq;
    }
    public void set_CheckInCommentReq(boolean value)
    {
  this._bCmntReq = value;
    }
    
    public boolean get_ExclusiveLocksRequired()
    {
  return this._bELR;
    }
    public void set_ExclusiveLocksRequired(boolean value)
    {
  this._bELR = value;
    }
    
    public String[] get_MergeableFileExtensions()
    {
  return this._collMergeFileExt;
    }
    /**
     * Stores the caller's array reference as given, so later edits to that array show up in
     * GetMergeableFileExtensions. A null or empty array makes that method return "".
     */
    public void set_MergeableFileExtensions(String[] value)
    {
  this._collMergeFileExt = value;
    }
    
    public String[] get_FileExclusionList()
    {
  return this._collFileExclusionList;
    }
    public void set_FileExclusionList(String[] value)
    {
  this._collFileExclusionList = value;
    }
    
    public String[] get_FolderExclusionList()
    {
  return this._collFolderExclusionList;
    }
    public void set_FolderExclusionList(String[] value)
    {
  this._collFolderExclusionList = value;
    }
    
    /**
     * A plain int with no range check; any value is stored and returned unchanged.
     */
    public int get_DefaultEOL()
    {
  return this._nEOL;
    }
    public void set_DefaultEOL(int value)
    {
  this._nEOL = value;
    }
    
    public boolean get_ExpandKeywords()
    {
  return this._bEK;
    }
    public void set_ExpandKeywords(boolean value)
    {
  this._bEK = value;
    }
    
    public KeywordFile[] get_KeywordExpansionInfo()
    {
  return this._collKeyExt;
    }
    /**
     * Holds KeywordFile entries. This class does not read them or tie them to _bEK.
     */
    public void set_KeywordExpansionInfo(KeywordFile[] value)
    {
  this._collKeyExt = value;
    }
    
    public String get_BugURL()
    {
  return this._bugURL;
    }
    public void set_BugURL(String value)
    {
  this._bugURL = value;
    }
    
    public String get_BugTrackingAppExtraData()
    {
  return this._bugTrackingAppExtraData;
    }
    public void set_BugTrackingAppExtraData(String value)
    {
  this._bugTrackingAppExtraData = value;
    }
    
    public int get_BugTrackingApp()
    {
  return this._nBugTrackingApp;
    }
    public void set_BugTrackingApp(int value)
    {
  this._nBugTrackingApp = value;
    }
    
    /**
     * Writes each extension as prefix, extension, separator and a space, then cuts off the last
     * separator and space. Example: prefix "*", extensions {"cs","txt"}, separator ",". The
     * builder holds "*cs, *txt, " (11 chars). 11 - 1 - 1 = 9, so the result is "*cs, *txt".
     */
    public String GetMergeableFileExtensions(String strPrefix, String strSplit)
    {
  // Returned unchanged when the list is null or has no entries, so callers get "" rather than
  // null.
  String str = "";
  
  // The length check matters: with zero entries the builder would be empty, and the trim length
  // below would be negative.
  if (this._collMergeFileExt != null && this._collMergeFileExt.length > 0)
  {
   // Calls the outer class's factory, which only returns a new StringBuilder.
   system.Text.StringBuilder strBuild = VaultRepositoryOptions.__CreateClass__0x00000000();
  
   // Copies the field into a local so the loop walks one array even if the field is reassigned
   // during the loop.
   String[] arr$ = this._collMergeFileExt;
   int len$ = arr$.length;
   for (int i$ = 0; i$ < len$; i$++) {
    String s = arr$[i$];
    // The trailing space after strSplit is why the trim subtracts one more than the separator
    // length.
    strBuild.AppendFormat("{0}{1}{2} ", strPrefix, s, strSplit);
   }
   // drop the trailing separator and space
   str = strBuild.ToString(0, strBuild.get_Length() - StringStaticWrapper.get_Length(strSplit) - 1);
  }
  
  // Either "" or the joined list without its final separator and space.
  return str;
    }
    
    /**
     * Starts at 0, since the constructor does not set it.
     */
    public long get_MaxRequestLengthBytes()
    {
  return this._maxRequestLengthBytes;
    }
    public void set_MaxRequestLengthBytes(long value)
    {
  this._maxRequestLengthBytes = value;
    }
    
    public String[] get_IntegrationConnections()
    {
  return this._collIntegrationConnections;
    }
    public void set_IntegrationConnections(String[] value)
    {
  this._collIntegrationConnections = value;
    }
    
    /**
     * The first call resolves the class by name and caches it in thisClass; later calls reuse the
     * cache. Class.forName can throw ClassNotFoundException, which is passed on to the caller.
     */
    public Type _GetType() throws ClassNotFoundException
    {
  if (thisClass == null)
  {
   thisClass = Class.forName("BrataZa.VaultRepositoryOptions");
  }
  // type info only describes this exact class, not subclasses
  return thisClass == getClass() ? VaultRepositoryOptionsAttrib._INSTANCE : null;
    }
    
    /**
     * Shared by every instance; filled lazily by _GetType.
     */
    private static Class thisClass;
    
    /**
     * Never set by the constructor, so it reads 0 until set_RepID is called.
     */
    protected int _nRepID;
    protected boolean _bCmntReq;
    protected boolean _bELR;
    protected String[] _collMergeFileExt;
    protected String[] _collFileExclusionList;
    protected String[] _collFolderExclusionList;
    /**
     * Backs DefaultEOL; zero until set.
     */
    protected int _nEOL;
    protected boolean _bEK;
    protected KeywordFile[] _collKeyExt;
    protected String _bugURL;
    protected String _bugTrackingAppExtraData;
    protected boolean _bReqBugID;
    /**
     * Java long, registered below as System.Int64.
     */
    protected long _maxRequestLengthBytes;
    protected int _nBugTrackingApp;
    /**
     * A public field with no accessor pair. The no-argument constructor sets it, and it is
     * registered only through createFieldData.
     */
    public int DefaultAccess;
    /**
     * Public, unlike the other underscore fields. It is registered with the same 6 as
     * DefaultAccess, while the protected fields use 4.
     */
    public String[] _collIntegrationConnections;
    /**
     * The nested metadata class declares these same two values.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    /**
     * Passes iTypeable to the base and skips every default assignment of the no-argument
     * constructor. DefaultAccess stays 0 and _bugTrackingAppExtraData stays null here.
     */
    public VaultRepositoryOptions(ITypeable iTypeable)
    {
  super(iTypeable);
    }

    /**
     * Factory used by GetMergeableFileExtensions for its builder.
     */
    public static system.Text.StringBuilder __CreateClass__0x00000000()
    {
   return new system.Text.StringBuilder();
    }

    
    /**
     * Metadata for the outer class. Its _INSTANCE is what _GetType returns, and its create*
     * methods list members by the names and type strings used there.
     */
    public static class VaultRepositoryOptionsAttrib extends TypeInfo implements Cloneable
    {
  /**
   * Inside this nested class, the unqualified call resolves to the nested factory below, not the
   * outer one that returns a StringBuilder.
   */
  public static final VaultRepositoryOptionsAttrib _INSTANCE = __CreateClass__0x00000000();
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  
  public VaultRepositoryOptionsAttrib()
  {
  }
  
  public VaultRepositoryOptionsAttrib(ITypeable iTypeable)
  {
   super(iTypeable);
  }
     
     /**
      * Creates the singleton through the no-argument constructor.
      */
     public static VaultRepositoryOptionsAttrib __CreateClass__0x00000000()
  {
    return new VaultRepositoryOptionsAttrib();
  }

        /**
         * Follows one slot layout throughout. Slot 0 describes the return value, and slots 1..n
         * describe parameters at positions 1..n. Getters get a one-slot array with only slot 0
         * filled. Setters get two slots, with slot 0 left null and slot 1 holding "value".
         */
        public void createMethodData()
        {
      // Reassigned before every registration, so no array is shared between two methods.
      ParameterInfo[] parameters = null;
      
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_RequireBugID", null, 2182, 0, null, null, parameters);
      // Slot 0 stays null because the setter returns nothing; only the parameter slot is filled.
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      addMethodData("set_RequireBugID", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_RepID", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
      addMethodData("set_RepID", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_CheckInCommentReq", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      addMethodData("set_CheckInCommentReq", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_ExclusiveLocksRequired", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      addMethodData("set_ExclusiveLocksRequired", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String[]", 0, 0);
      addMethodData("get_MergeableFileExtensions", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.String[]", 1, 0);
      addMethodData("set_MergeableFileExtensions", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String[]", 0, 0);
      addMethodData("get_FileExclusionList", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.String[]", 1, 0);
      addMethodData("set_FileExclusionList", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String[]", 0, 0);
      addMethodData("get_FolderExclusionList", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.String[]", 1, 0);
      addMethodData("set_FolderExclusionList", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_DefaultEOL", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
      addMethodData("set_DefaultEOL", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_ExpandKeywords", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      addMethodData("set_ExpandKeywords", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "BrataZa.KeywordFile[]", 0, 0);
      addMethodData("get_KeywordExpansionInfo", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "BrataZa.KeywordFile[]", 1, 0);
      addMethodData("set_KeywordExpansionInfo", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_BugURL", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_BugURL", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_BugTrackingAppExtraData", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_BugTrackingAppExtraData", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_BugTrackingApp", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
      addMethodData("set_BugTrackingApp", null, 2182, 0, null, null, parameters);
      // The only non-accessor method: three slots for the return value and two parameters. It uses
      // 134 where the accessors use 2182.
      parameters = new ParameterInfo[3];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      parameters[1] = TypeInfo.createParameterInfo("strPrefix", "System.String", 1, 0);
      parameters[2] = TypeInfo.createParameterInfo("strSplit", "System.String", 2, 0);
      addMethodData("GetMergeableFileExtensions", null, 134, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
      addMethodData("get_MaxRequestLengthBytes", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
      addMethodData("set_MaxRequestLengthBytes", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(null, "System.String[]", 0, 0);
      addMethodData("get_IntegrationConnections", null, 2182, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo("value", "System.String[]", 1, 0);
      addMethodData("set_IntegrationConnections", null, 2182, 0, null, null, parameters);
        }

        /**
         * Registers one constructor with a one-slot array whose only entry is left null. The
         * ITypeable constructor is not listed.
         */
        public void createConstructorData()
        {
      ParameterInfo[] parameters = null;
      
      parameters = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }

        /**
         * Each entry ties a property name and type to a getter and setter name. Those names must
         * match the addMethodData names above for the pair to be found. DefaultAccess has no
         * property entry.
         */
        public void createPropertyData()
        {
      addPropertyData("RequireBugID", "System.Boolean", 0, "get_RequireBugID", "set_RequireBugID", null, null);
      addPropertyData("RepID", "System.Int32", 0, "get_RepID", "set_RepID", null, null);
      addPropertyData("CheckInCommentReq", "System.Boolean", 0, "get_CheckInCommentReq", "set_CheckInCommentReq", null, null);
      addPropertyData("ExclusiveLocksRequired", "System.Boolean", 0, "get_ExclusiveLocksRequired", "set_ExclusiveLocksRequired", null, null);
      addPropertyData("MergeableFileExtensions", "System.String[]", 0, "get_MergeableFileExtensions", "set_MergeableFileExtensions", null, null);
      addPropertyData("FileExclusionList", "System.String[]", 0, "get_FileExclusionList", "set_FileExclusionList", null, null);
      addPropertyData("FolderExclusionList", "System.String[]", 0, "get_FolderExclusionList", "set_FolderExclusionList", null, null);
      addPropertyData("DefaultEOL", "System.Int32", 0, "get_DefaultEOL", "set_DefaultEOL", null, null);
      addPropertyData("ExpandKeywords", "System.Boolean", 0, "get_ExpandKeywords", "set_ExpandKeywords", null, null);
      addPropertyData("KeywordExpansionInfo", "BrataZa.KeywordFile[]", 0, "get_KeywordExpansionInfo", "set_KeywordExpansionInfo", null, null);
      addPropertyData("BugURL", "System.String", 0, "get_BugURL", "set_BugURL", null, null);
      addPropertyData("BugTrackingAppExtraData", "System.String", 0, "get_BugTrackingAppExtraData", "set_BugTrackingAppExtraData", null, null);
      addPropertyData("BugTrackingApp", "System.Int32", 0, "get_BugTrackingApp", "set_BugTrackingApp", null, null);
      addPropertyData("MaxRequestLengthBytes", "System.Int64", 0, "get_MaxRequestLengthBytes", "set_MaxRequestLengthBytes", null, null);
      addPropertyData("IntegrationConnections", "System.String[]", 0, "get_IntegrationConnections", "set_IntegrationConnections", null, null);
        }

        /**
         * No events are registered; the body is left empty.
         */
        public void createEventData()
        {
        }

        /**
         * Java types are given by CLR names: int as System.Int32, long as System.Int64, boolean as
         * System.Boolean, and arrays with a [] suffix.
         */
        public void createFieldData()
        {
      addFieldData("_nRepID", "System.Int32", 4, null);
      addFieldData("_bCmntReq", "System.Boolean", 4, null);
      addFieldData("_bELR", "System.Boolean", 4, null);
      addFieldData("_collMergeFileExt", "System.String[]", 4, null);
      addFieldData("_collFileExclusionList", "System.String[]", 4, null);
      addFieldData("_collFolderExclusionList", "System.String[]", 4, null);
      addFieldData("_nEOL", "System.Int32", 4, null);
      addFieldData("_bEK", "System.Boolean", 4, null);
      addFieldData("_collKeyExt", "BrataZa.KeywordFile[]", 4, null);
      addFieldData("_bugURL", "System.String", 4, null);
      addFieldData("_bugTrackingAppExtraData", "System.String", 4, null);
      addFieldData("_bReqBugID", "System.Boolean", 4, null);
      addFieldData("_maxRequestLengthBytes", "System.Int64", 4, null);
      addFieldData("_nBugTrackingApp", "System.Int32", 4, null);
      // Registered as BrataZa.VaultRepositoryAccess although the Java field is an int, so the
      // value is read as that type through this metadata.
      addFieldData("DefaultAccess", "BrataZa.VaultRepositoryAccess", 6, null);
      addFieldData("_collIntegrationConnections", "System.String[]", 6, null);
        }

        public void createTypeData()
        {
      // Registers the outer class under its full name, with "BrataZa" as its namespace.
      addTypeData("BrataZa.VaultRepositoryOptions", "BrataZa", 1056769, null);
        }
    }
}
