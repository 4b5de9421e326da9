/*
 * Holds one repository's settings and statistics as plain mutable fields, filled by one of three
 * constructors and read or changed through get_/set_ accessor pairs. The nested
 * VaultRepositoryInfoAttrib describes the same class in a .NET-style type vocabulary
 * (System.Int32, System.Int64, System.String, System.Boolean). It records methods, constructors,
 * properties, fields and the type name through the TypeInfo add*Data calls. _GetType connects the
 * two halves: it returns the single shared description instance, but only for an object whose
 * runtime class is exactly this one. Member names appear as strings in the description and must
 * match the Java members, since nothing here checks them.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Serializable, so the protected fields and serialVersionUID together define the stored form. No
 * accessor or constructor validates its argument, so any value passed in is stored as is.
 */
public class VaultRepositoryInfo extends system.Object implements Serializable, Cloneable, ITypeableImplementable {
  /**
   * The nested description class declares the same serialVersionUID and versionSignature values,
   * so a change to one side should be matched on the other.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  // properties
  protected int _nRepID = 0;
  /**
   * Stays null until a constructor with a name argument or set_RepName assigns it; the no-argument
   * and ITypeable constructors leave it null.
   */
  protected String _strRepName = null;
  protected long _nRevID = 0;
  /**
   * Stays zero under the nine-argument constructor; the thirteen- and sixteen-argument forms set
   * it.
   */
  protected int _nFolderCount = 0;
  protected int _nFileCount = 0;
  /**
   * Only the sixteen-argument constructor or set_TreeSize sets it; the nine- and thirteen-argument
   * constructors leave it at zero.
   */
  protected long _nTreeSize = 0;
  protected long _nDbSize = 0;
  /**
   * Like _nTreeSize, this count and the next are set only by the sixteen-argument constructor or
   * their setters.
   */
  protected int _nDeletedFolderCount = 0;
  protected int _nDeletedFileCount = 0;
  protected boolean _bFolderSecurityEnabled = false;
  /**
   * Left at zero by the nine-argument constructor.
   */
  protected int _nStatus = 0;
  protected boolean _bReqCheckinComments = false;
  protected boolean _bReqExcLocks = false;
  /**
   * Null until a constructor or set_UniqueRepID supplies it.
   */
  protected String _strUniqueRepID = null;
  protected long _nRootVersion = 0;
  /**
   * Stored as int, but described in the type data as BrataZa.VaultRepositoryAccess.
   */
  protected int _repDefaultAccess = 0;

  // functions
  public VaultRepositoryInfo() {
    // Every field keeps its declared default of zero, false or null.
    super();
  }

  /**
   * Sets identity and policy values only; the folder and file counts, both sizes, both deleted
   * counts and status keep their zero defaults. For example, new VaultRepositoryInfo(5, u, n, 10L,
   * true, false, false, 1L, 0) gives get_FileCount() == 0 and get_Status() == 0.
   */
  public VaultRepositoryInfo(int nID, String strUniqueRepID, String strName,
          long nRevID, boolean bFolderSecEnabled, boolean bReqCheckinComments,
          boolean bReqExclusiveLocks, long nRootVersion, int repDefaultAccess) {
    super();
    _nRepID = nID;
    _strUniqueRepID = strUniqueRepID;
    _strRepName = strName;
    _nRevID = nRevID;
    _bFolderSecurityEnabled = bFolderSecEnabled;
    _bReqCheckinComments = bReqCheckinComments;
    _bReqExcLocks = bReqExclusiveLocks;

    _nRootVersion = nRootVersion;
    _repDefaultAccess = repDefaultAccess;
  }

  /**
   * Sets every field. Its parameters put nDbSize seventh and nTreeSize eighth, the reverse of the
   * field declarations, so positional callers must pass the database size before the tree size.
   * The matching entry in createConstructorData lists them in the same order.
   */
  public VaultRepositoryInfo(int nID, String strUniqueRepID, String strName,
          long nRevID, int nFolderCount, int nFileCount, long nDbSize,
          long nTreeSize, int nDeletedFolderCount, int nDeletedFileCount,
          boolean bFolderSecEnabled, boolean bReqCheckinComments,
          boolean bReqExclusiveLocks, int nStatus, long nRootVersion,
          int repDefaultAccess) {
    super();
    _nRepID = nID;
    _strUniqueRepID = strUniqueRepID;
    _strRepName = strName;
    _nRevID = nRevID;
    _nFolderCount = nFolderCount;
    _nFileCount = nFileCount;
    _bFolderSecurityEnabled = bFolderSecEnabled;
    _bReqCheckinComments = bReqCheckinComments;
    _bReqExcLocks = bReqExclusiveLocks;
    _nStatus = nStatus;
    _nRootVersion = nRootVersion;

    _nDbSize = nDbSize;
    _nTreeSize = nTreeSize;
    _nDeletedFolderCount = nDeletedFolderCount;
    _nDeletedFileCount = nDeletedFileCount;

    _repDefaultAccess = repDefaultAccess;
  }

  /**
   * Has the same leading parameters as the sixteen-argument form but leaves out tree size and both
   * deleted counts, which stay zero. bFolderSecEnabled therefore moves from position 11 to
   * position 8.
   */
  public VaultRepositoryInfo(int nID, String strUniqueRepID, String strName,
          long nRevID, int nFolderCount, int nFileCount, long nDbSize,
          boolean bFolderSecEnabled, boolean bReqCheckinComments,
          boolean bReqExclusiveLocks, int nStatus, long nRootVersion,
          int repDefaultAccess) {
    super();
    _nRepID = nID;
    _strUniqueRepID = strUniqueRepID;
    _strRepName = strName;
    _nRevID = nRevID;
    _nFolderCount = nFolderCount;
    _nFileCount = nFileCount;
    _nDbSize = nDbSize;
    _bFolderSecurityEnabled = bFolderSecEnabled;
    _bReqCheckinComments = bReqCheckinComments;
    _bReqExcLocks = bReqExclusiveLocks;
    _nStatus = nStatus;
    _nRootVersion = nRootVersion;
    _repDefaultAccess = repDefaultAccess;
  }

  // properties
  public int get_RepID() {
    return _nRepID;
  }

  // properties
  public void set_RepID(int repID) {
    _nRepID = repID;
  }

  // properties
  public String get_UniqueRepID() {
    return _strUniqueRepID;
  }

  // properties
  public void set_UniqueRepID(String uniqueRepID) {
    // No null check, so a null identifier is stored and later returned by get_UniqueRepID.
    _strUniqueRepID = uniqueRepID;
  }

  // properties
  public String get_RepName() {
    return _strRepName;
  }

  // properties
  public void set_RepName(String repName) {
    // A null name is accepted and later returned by get_RepName.
    _strRepName = repName;
  }

  // properties
  public long get_RevID() {
    return _nRevID;
  }

  // properties
  public void set_RevID(long revID) {
    // Any long value is accepted, including negative ones.
    _nRevID = revID;
  }

  // properties
  public int get_FolderCount() {
    return _nFolderCount;
  }

  // properties
  public void set_FolderCount(int folderCount) {
    _nFolderCount = folderCount;
  }

  // properties
  public int get_FileCount() {
    return _nFileCount;
  }

  // properties
  public void set_FileCount(int fileCount) {
    _nFileCount = fileCount;
  }

  // properties
  public long get_TreeSize() {
    return _nTreeSize;
  }

  // properties
  public void set_TreeSize(long treeSize) {
    _nTreeSize = treeSize;
  }

  // properties
  public long get_DbSize() {
    return _nDbSize;
  }

  // properties
  public void set_DbSize(long dbSize) {
    _nDbSize = dbSize;
  }

  // properties
  public int get_DeletedFileCount() {
    return _nDeletedFileCount;
  }

  // properties
  public void set_DeletedFileCount(int deletedFileCount) {
    _nDeletedFileCount = deletedFileCount;
  }

  // properties
  public int get_DeletedFolderCount() {
    return _nDeletedFolderCount;
  }

  // properties
  public void set_DeletedFolderCount(int deletedFolderCount) {
    _nDeletedFolderCount = deletedFolderCount;
  }

  // properties
  public boolean get_FolderSecurityEnabled() {
    return _bFolderSecurityEnabled;
  }

  // properties
  public void set_FolderSecurityEnabled(boolean folderSecurityEnabled) {
    _bFolderSecurityEnabled = folderSecurityEnabled;
  }

  // properties
  public boolean get_RequireCheckInComments() {
    return _bReqCheckinComments;
  }

  // properties
  public void set_RequireCheckInComments(boolean requireCheckInComments) {
    _bReqCheckinComments = requireCheckInComments;
  }

  // properties
  public boolean get_RequireExclusiveLocks() {
    return _bReqExcLocks;
  }

  // properties
  public void set_RequireExclusiveLocks(boolean requireExclusiveLocks) {
    _bReqExcLocks = requireExclusiveLocks;
  }

  // properties
  public int get_Status() {
    return _nStatus;
  }

  // properties
  public void set_Status(int status) {
    // Status is a bare int, and nothing here limits its range.
    _nStatus = status;
  }

  // properties
  public long get_RootVersion() {
    return _nRootVersion;
  }

  // properties
  public void set_RootVersion(long rootVersion) {
    _nRootVersion = rootVersion;
  }

  // properties
  public int get_DefaultRepositoryAccess() {
    return _repDefaultAccess;
  }

  // properties
  public void set_DefaultRepositoryAccess(int defaultRepositoryAccess) {
    // Stored as a raw int even though the type data names BrataZa.VaultRepositoryAccess, so
    // values outside that type are not rejected.
    _repDefaultAccess = defaultRepositoryAccess;
  }

  /**
   * Caches this class's Class object, resolved by name on the first _GetType call; it is null
   * until then.
   */
  private static Class __ThisClass__0x00000000 = null;

  /**
   * Returns the shared description for plain instances. The getClass() comparison depends on the
   * runtime class, not on the declared type of the reference used.
   */
  public Type _GetType() throws ClassNotFoundException {
    // The literal must stay equal to this class's fully qualified name. Otherwise Class.forName
    // throws ClassNotFoundException, which this method passes on to its caller.
    if (__ThisClass__0x00000000 == null)
      __ThisClass__0x00000000 = Class.forName("BrataZa.VaultRepositoryInfo");

    // type info is only returned for this exact class, not for subclasses
    if (__ThisClass__0x00000000 == this.getClass())
      return VaultRepositoryInfo.VaultRepositoryInfoAttrib._INSTANCE;

    // Subclass instances reach this line, so they get null unless they override _GetType.
    return null;
  }

    /**
     * Hands the ITypeable straight to the superclass constructor and assigns nothing here, so all
     * fields keep their declared defaults.
     */
    public VaultRepositoryInfo(ITypeable typeObj) {
  super(typeObj);
  }

  /**
   * Describes VaultRepositoryInfo through the TypeInfo builder calls. Each create*Data override
   * records one kind of member, and the one shared instance is built when this nested class is
   * initialised.
   */
  public static class VaultRepositoryInfoAttrib extends TypeInfo implements Cloneable {
    
    /**
     * Repeats the outer class's values.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    /**
     * Built once during static initialisation by the factory below, and returned by every
     * exact-class _GetType call.
     */
    public static final VaultRepositoryInfoAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Records nothing itself; the create*Data overrides supply all the content.
     */
    public VaultRepositoryInfoAttrib() {
        
    }

    @Override
    public void createMethodData() {
        // Reassigned to a fresh array before each addMethodData call, so no entry carries over
        // from one method into the next.
        ParameterInfo[] someParam = null;
        
        // Getter shape: a one-slot array whose slot 0 holds the return type, with no name and
        // position 0.
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        // The name string must equal both the Java method name and the accessor name given in
        // createPropertyData. The remaining arguments are the same for every method entry in this
        // override.
        this.addMethodData("get_RepID", null, 0x886, 0, null, null, someParam);
        // Setter shape: two slots. Slot 0, where getters keep their return type, is left null, and
        // slot 1 holds the parameter named value at position 1. Every pair below repeats these two
        // shapes.
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        this.addMethodData("set_RepID", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        this.addMethodData("get_UniqueRepID", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        this.addMethodData("set_UniqueRepID", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        this.addMethodData("get_RepName", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        this.addMethodData("set_RepName", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        // Int64 entries pair with Java long fields and accessors, and Int32 entries pair with int.
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
        this.addMethodData("get_RevID", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
        this.addMethodData("set_RevID", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        this.addMethodData("get_FolderCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        this.addMethodData("set_FolderCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        this.addMethodData("get_FileCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        this.addMethodData("set_FileCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
        this.addMethodData("get_TreeSize", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
        this.addMethodData("set_TreeSize", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
        this.addMethodData("get_DbSize", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
        this.addMethodData("set_DbSize", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        this.addMethodData("get_DeletedFileCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        this.addMethodData("set_DeletedFileCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        this.addMethodData("get_DeletedFolderCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        this.addMethodData("set_DeletedFolderCount", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        // Boolean entries pair with the Java boolean flags.
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        this.addMethodData("get_FolderSecurityEnabled", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
        this.addMethodData("set_FolderSecurityEnabled", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        this.addMethodData("get_RequireCheckInComments", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
        this.addMethodData("set_RequireCheckInComments", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        this.addMethodData("get_RequireExclusiveLocks", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
        this.addMethodData("set_RequireExclusiveLocks", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        this.addMethodData("get_Status", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        this.addMethodData("set_Status", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        someParam[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
        this.addMethodData("get_RootVersion", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        someParam[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
        this.addMethodData("set_RootVersion", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[1];
        // The Java getter returns int, but the type recorded here is
        // BrataZa.VaultRepositoryAccess. Change both sides together if either one changes.
        someParam[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultRepositoryAccess", 0, 0);
        this.addMethodData("get_DefaultRepositoryAccess", null, 0x886, 0, null, null, someParam);
        someParam = new ParameterInfo[2];
        // The setter's parameter is also recorded as BrataZa.VaultRepositoryAccess, although
        // set_DefaultRepositoryAccess takes an int.
        someParam[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultRepositoryAccess", 1, 0);
        this.addMethodData("set_DefaultRepositoryAccess", null, 0x886, 0, null, null, someParam);
    }

    @Override
    public void createConstructorData() {
        // Each constructor entry is given its own new array, sized as the parameter count plus one
        // unused slot 0.
        ParameterInfo[] someParam = null;
        
        // The no-argument constructor gets a one-slot array that is entirely null: slot 0 is
        // unused and there are no parameters.
        this.addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);
        // Nine parameters plus slot 0 give length 10. Each parameter's position argument equals
        // its array index, for example nRevID at index and position 4.
        someParam = new ParameterInfo[10];
        someParam[1] = TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
        someParam[2] = TypeInfo.createParameterInfo("strUniqueRepID", "System.String", 2, 0);
        someParam[3] = TypeInfo.createParameterInfo("strName", "System.String", 3, 0);
        someParam[4] = TypeInfo.createParameterInfo("nRevID", "System.Int64", 4, 0);
        someParam[5] = TypeInfo.createParameterInfo("bFolderSecEnabled", "System.Boolean", 5, 0);
        someParam[6] = TypeInfo.createParameterInfo("bReqCheckinComments", "System.Boolean", 6, 0);
        someParam[7] = TypeInfo.createParameterInfo("bReqExclusiveLocks", "System.Boolean", 7, 0);
        someParam[8] = TypeInfo.createParameterInfo("nRootVersion", "System.Int64", 8, 0);
        // repDefaultAccess is recorded as BrataZa.VaultRepositoryAccess, while the Java
        // constructor takes an int.
        someParam[9] = TypeInfo.createParameterInfo("repDefaultAccess", "BrataZa.VaultRepositoryAccess", 9, 0);
        this.addConstructorData(".ctor", 0x1886, 0, null, null, someParam);
        // Sixteen parameters give length 17. nDbSize at 7 and nTreeSize at 8 follow the Java
        // parameter order, not the field order.
        someParam = new ParameterInfo[17];
        someParam[1] = TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
        someParam[2] = TypeInfo.createParameterInfo("strUniqueRepID", "System.String", 2, 0);
        someParam[3] = TypeInfo.createParameterInfo("strName", "System.String", 3, 0);
        someParam[4] = TypeInfo.createParameterInfo("nRevID", "System.Int64", 4, 0);
        someParam[5] = TypeInfo.createParameterInfo("nFolderCount", "System.Int32", 5, 0);
        someParam[6] = TypeInfo.createParameterInfo("nFileCount", "System.Int32", 6, 0);
        someParam[7] = TypeInfo.createParameterInfo("nDbSize", "System.Int64", 7, 0);
        someParam[8] = TypeInfo.createParameterInfo("nTreeSize", "System.Int64", 8, 0);
        someParam[9] = TypeInfo.createParameterInfo("nDeletedFolderCount", "System.Int32", 9, 0);
        someParam[10] = TypeInfo.createParameterInfo("nDeletedFileCount", "System.Int32", 10, 0);
        someParam[11] = TypeInfo.createParameterInfo("bFolderSecEnabled", "System.Boolean", 11, 0);
        someParam[12] = TypeInfo.createParameterInfo("bReqCheckinComments", "System.Boolean", 12, 0);
        someParam[13] = TypeInfo.createParameterInfo("bReqExclusiveLocks", "System.Boolean", 13, 0);
        someParam[14] = TypeInfo.createParameterInfo("nStatus", "System.Int32", 14, 0);
        someParam[15] = TypeInfo.createParameterInfo("nRootVersion", "System.Int64", 15, 0);
        someParam[16] = TypeInfo.createParameterInfo("repDefaultAccess", "BrataZa.VaultRepositoryAccess", 16, 0);
        this.addConstructorData(".ctor", 0x1886, 0, null, null, someParam);
        // Thirteen parameters give length 14. This matches the sixteen-argument entry with tree
        // size and the two deleted counts removed, so the later indices shift down.
        someParam = new ParameterInfo[14];
        someParam[1] = TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
        someParam[2] = TypeInfo.createParameterInfo("strUniqueRepID", "System.String", 2, 0);
        someParam[3] = TypeInfo.createParameterInfo("strName", "System.String", 3, 0);
        someParam[4] = TypeInfo.createParameterInfo("nRevID", "System.Int64", 4, 0);
        someParam[5] = TypeInfo.createParameterInfo("nFolderCount", "System.Int32", 5, 0);
        someParam[6] = TypeInfo.createParameterInfo("nFileCount", "System.Int32", 6, 0);
        someParam[7] = TypeInfo.createParameterInfo("nDbSize", "System.Int64", 7, 0);
        someParam[8] = TypeInfo.createParameterInfo("bFolderSecEnabled", "System.Boolean", 8, 0);
        someParam[9] = TypeInfo.createParameterInfo("bReqCheckinComments", "System.Boolean", 9, 0);
        someParam[10] = TypeInfo.createParameterInfo("bReqExclusiveLocks", "System.Boolean", 10, 0);
        someParam[11] = TypeInfo.createParameterInfo("nStatus", "System.Int32", 11, 0);
        someParam[12] = TypeInfo.createParameterInfo("nRootVersion", "System.Int64", 12, 0);
        someParam[13] = TypeInfo.createParameterInfo("repDefaultAccess", "BrataZa.VaultRepositoryAccess", 13, 0);
        this.addConstructorData(".ctor", 0x1886, 0, null, null, someParam);
    }

    @Override
    public void createPropertyData() {
        // Each property links a name to its getter and setter by string. Renaming a Java accessor
        // without changing these strings breaks that link, and the third argument is 0 for every
        // entry.
        this.addPropertyData("RepID", "System.Int32", 0, "get_RepID", "set_RepID", null, null);
        this.addPropertyData("UniqueRepID", "System.String", 0, "get_UniqueRepID", "set_UniqueRepID", null, null);
        this.addPropertyData("RepName", "System.String", 0, "get_RepName", "set_RepName", null, null);
        this.addPropertyData("RevID", "System.Int64", 0, "get_RevID", "set_RevID", null, null);
        this.addPropertyData("FolderCount", "System.Int32", 0, "get_FolderCount", "set_FolderCount", null, null);
        this.addPropertyData("FileCount", "System.Int32", 0, "get_FileCount", "set_FileCount", null, null);
        this.addPropertyData("TreeSize", "System.Int64", 0, "get_TreeSize", "set_TreeSize", null, null);
        this.addPropertyData("DbSize", "System.Int64", 0, "get_DbSize", "set_DbSize", null, null);
        // DeletedFileCount comes before DeletedFolderCount here and in createMethodData, while the
        // field list puts folders first.
        this.addPropertyData("DeletedFileCount", "System.Int32", 0, "get_DeletedFileCount", "set_DeletedFileCount", null, null);
        this.addPropertyData("DeletedFolderCount", "System.Int32", 0, "get_DeletedFolderCount", "set_DeletedFolderCount", null, null);
        this.addPropertyData("FolderSecurityEnabled", "System.Boolean", 0, "get_FolderSecurityEnabled", "set_FolderSecurityEnabled", null, null);
        this.addPropertyData("RequireCheckInComments", "System.Boolean", 0, "get_RequireCheckInComments", "set_RequireCheckInComments", null, null);
        this.addPropertyData("RequireExclusiveLocks", "System.Boolean", 0, "get_RequireExclusiveLocks", "set_RequireExclusiveLocks", null, null);
        this.addPropertyData("Status", "System.Int32", 0, "get_Status", "set_Status", null, null);
        this.addPropertyData("RootVersion", "System.Int64", 0, "get_RootVersion", "set_RootVersion", null, null);
        // Recorded as BrataZa.VaultRepositoryAccess, while the field and accessors are int.
        this.addPropertyData("DefaultRepositoryAccess", "BrataZa.VaultRepositoryAccess", 0, "get_DefaultRepositoryAccess", "set_DefaultRepositoryAccess", null, null);
    }

    /**
     * Records no events, since the class declares none.
     */
    @Override
    public void createEventData() {
        
    }

    @Override
    public void createFieldData() {
        // Fields are listed in declaration order, each with the same 0x4 value. Each name must
        // match the protected field it describes.
        this.addFieldData("_nRepID", "System.Int32", 0x4, null);
        this.addFieldData("_strRepName", "System.String", 0x4, null);
        this.addFieldData("_nRevID", "System.Int64", 0x4, null);
        this.addFieldData("_nFolderCount", "System.Int32", 0x4, null);
        this.addFieldData("_nFileCount", "System.Int32", 0x4, null);
        this.addFieldData("_nTreeSize", "System.Int64", 0x4, null);
        this.addFieldData("_nDbSize", "System.Int64", 0x4, null);
        this.addFieldData("_nDeletedFolderCount", "System.Int32", 0x4, null);
        this.addFieldData("_nDeletedFileCount", "System.Int32", 0x4, null);
        this.addFieldData("_bFolderSecurityEnabled", "System.Boolean", 0x4, null);
        this.addFieldData("_nStatus", "System.Int32", 0x4, null);
        this.addFieldData("_bReqCheckinComments", "System.Boolean", 0x4, null);
        this.addFieldData("_bReqExcLocks", "System.Boolean", 0x4, null);
        this.addFieldData("_strUniqueRepID", "System.String", 0x4, null);
        this.addFieldData("_nRootVersion", "System.Int64", 0x4, null);
        // Recorded as BrataZa.VaultRepositoryAccess, although the Java field is an int.
        this.addFieldData("_repDefaultAccess", "BrataZa.VaultRepositoryAccess", 0x4, null);
    }

    /**
     * Registers the class under its fully qualified name and the BrataZa namespace. Keep this in
     * step with the literal used in _GetType.
     */
    @Override
    public void createTypeData() {
        this.addTypeData("BrataZa.VaultRepositoryInfo", "BrataZa", 0x102001, null);
    }

        /**
         * Hands the ITypeable to TypeInfo. _INSTANCE is built with the no-argument constructor
         * instead.
         */
        public VaultRepositoryInfoAttrib(ITypeable typeObj) {
      super(typeObj);
    }
        
        /**
         * Called by the _INSTANCE initialiser. Each call returns a new instance, not the shared
         * _INSTANCE.
         */
        public static VaultRepositoryInfoAttrib __CreateClass__0x00000000() {
        return new VaultRepositoryInfo.VaultRepositoryInfoAttrib();
    }
    }
}
