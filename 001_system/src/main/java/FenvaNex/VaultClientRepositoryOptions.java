/*
 * Holds a client-side snapshot of repository settings. These cover the bug-tracking URL and extra
 * data, the check-in comment and bug ID requirements, the exclusive-lock rule, mergeable
 * extensions, file and folder exclusion lists, the default line ending and keyword expansion. They
 * also include a request-size limit and integration connections. Values come either from fixed
 * defaults or, field by field, from a VaultRepositoryOptions passed to the copy constructor, and
 * are then read through getters, with no setter methods declared. The nested
 * VaultClientRepositoryOptionsAttrib supplies one shared metadata instance describing the getters,
 * both constructors, the read-only properties and the fields, and _GetType returns that instance.
 */
package FenvaNex;

import BrataZa.KeywordFile;
import BrataZa.VaultRepositoryOptions;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultClientRepositoryOptions extends system.Object implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Filled lazily by _GetType and reused on later calls.
     */
    private static Class thisClass;
    /**
     * Set to -1 by the no-argument constructor; the copy constructor takes whatever the source
     * reports.
     */
    private int _repID;
    private String _bugURL;
    private boolean _checkInCommentReq;
    private boolean _exclusiveLocksRequired;
    private String[] _mergeableFileExtensions;
    private String[] _fileExclusionList;
    private String[] _folderExclusionList;
    private boolean _requireBugID;
    private String _bugTrackingAppExtraData;
    /**
     * Set to 2 by the no-argument constructor.
     */
    private int _defaultEOL;
    private boolean _expandKeywords;
    private KeywordFile[] _keywordExpansionInfo;
    /**
     * Declared as a long, so a source value beyond the int range is kept as it is; the no-argument
     * constructor sets it to -1.
     */
    private long _maxRequestLengthBytes;
    /**
     * This is the only public field, so code can replace the array directly without going through
     * get_IntegrationConnections; the no-argument constructor leaves it null.
     */
    public String[] _integrationConnections;

    /**
     * These defaults keep every list non-null by using empty arrays, so the extensions, both
     * exclusion lists and the keyword info can be iterated without a null check. Only _bugURL and
     * _integrationConnections start null, and _bugTrackingAppExtraData starts as
     * StringStaticWrapper.Empty.
     */
    public VaultClientRepositoryOptions() {
        super();
        this._bugTrackingAppExtraData = StringStaticWrapper.Empty;
        this._integrationConnections = null;
        this._repID = -1;
        this._bugURL = null;
        this._checkInCommentReq = false;
        this._exclusiveLocksRequired = false;
        this._mergeableFileExtensions = new String[0];
        this._fileExclusionList = new String[0];
        this._folderExclusionList = new String[0];
        this._requireBugID = false;
        this._defaultEOL = 2;
        this._expandKeywords = false;
        this._keywordExpansionInfo = new KeywordFile[0];
        this._maxRequestLengthBytes = -1;
        this._integrationConnections = null;
    }

    /**
     * Copies each value through the source getters, so a null argument throws NullPointerException
     * at the first call. Arrays are stored exactly as returned, with no copy made here. Unlike the
     * no-argument constructor, nothing here replaces a null array with an empty one, so the list
     * getters return null whenever the source did.
     */
    public VaultClientRepositoryOptions(VaultRepositoryOptions repositoryOptions) {
        super();
        this._bugTrackingAppExtraData = StringStaticWrapper.Empty;
        this._integrationConnections = null;
        this._repID = repositoryOptions.get_RepID();
        this._bugURL = repositoryOptions.get_BugURL();
        this._checkInCommentReq = repositoryOptions.get_CheckInCommentReq();
        this._exclusiveLocksRequired = repositoryOptions.get_ExclusiveLocksRequired();
        this._mergeableFileExtensions = repositoryOptions.get_MergeableFileExtensions();
        this._fileExclusionList = repositoryOptions.get_FileExclusionList();
        this._folderExclusionList = repositoryOptions.get_FolderExclusionList();
        this._defaultEOL = repositoryOptions.get_DefaultEOL();
        this._expandKeywords = repositoryOptions.get_ExpandKeywords();
        this._keywordExpansionInfo = repositoryOptions.get_KeywordExpansionInfo();
        this._maxRequestLengthBytes = repositoryOptions.get_MaxRequestLengthBytes();
        this._requireBugID = repositoryOptions.get_RequireBugID();
        this._bugTrackingAppExtraData = repositoryOptions.get_BugTrackingAppExtraData();
        this._integrationConnections = repositoryOptions.get_IntegrationConnections();
    }

    public int get_RepID() {
        return this._repID;
    }

    public boolean get_CheckInCommentReq() {
        return this._checkInCommentReq;
    }

    public String get_BugURL() {
        return this._bugURL;
    }

    public boolean get_RequireBugID() {
        return this._requireBugID;
    }

    public String get_BugTrackingAppExtraData() {
        return this._bugTrackingAppExtraData;
    }

    public boolean get_ExclusiveLocksRequired() {
        return this._exclusiveLocksRequired;
    }

    /**
     * Returns the stored array itself, so element changes made by a caller show through this
     * object and any other holder of the same array.
     */
    public String[] get_MergeableFileExtensions() {
        return this._mergeableFileExtensions;
    }

    public String[] get_FileExclusionList() {
        return this._fileExclusionList;
    }

    public String[] get_FolderExclusionList() {
        return this._folderExclusionList;
    }

    public int get_DefaultEOL() {
        return this._defaultEOL;
    }

    public boolean get_ExpandKeywords() {
        return this._expandKeywords;
    }

    public KeywordFile[] get_KeywordExpansionInfo() {
        return this._keywordExpansionInfo;
    }

    public long get_MaxRequestLengthBytes() {
        return this._maxRequestLengthBytes;
    }

    /**
     * Reads the public field, so the result reflects any direct assignment made to
     * _integrationConnections.
     */
    public String[] get_IntegrationConnections() {
        return this._integrationConnections;
    }

    // Type info is only returned for exact instances of this class, not for subclasses
    public Type _GetType() throws ClassNotFoundException {
        // Looks the class up once and keeps it in the static field for later calls.
        if (thisClass == null) thisClass = Class.forName("FenvaNex.VaultClientRepositoryOptions");
        return (thisClass != getClass() ? false : true) ? VaultClientRepositoryOptionsAttrib._INSTANCE : null;
    }

    /**
     * Passes the argument to the system.Object constructor and sets no field here. Unlike the
     * no-argument constructor, every array therefore stays null, and _repID, _defaultEOL and
     * _maxRequestLengthBytes all stay 0.
     */
    public VaultClientRepositoryOptions(ITypeable typeable) {
        super(typeable);
    }

    // Reflection metadata describing this class
    public static class VaultClientRepositoryOptionsAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once when the nested class is initialized and shared by every _GetType call.
         */
        public static final VaultClientRepositoryOptionsAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultClientRepositoryOptionsAttrib() {
        }

        /**
         * Each entry describes a parameterless getter as a single unnamed ParameterInfo at
         * position 0 giving the return type. The types use CLR names, such as System.Int64 for the
         * long limit and System.String[] for the arrays. No second name is passed, and each
         * registered name matches a Java method declared above.
         */
        public void createMethodData() {
            Object parms;
            // get_RepID
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Int32", 0, 0)
            };
            addMethodData("get_RepID", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_CheckInCommentReq
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("get_CheckInCommentReq", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_BugURL
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
            };
            addMethodData("get_BugURL", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_RequireBugID
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("get_RequireBugID", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_BugTrackingAppExtraData
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
            };
            addMethodData("get_BugTrackingAppExtraData", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_ExclusiveLocksRequired
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("get_ExclusiveLocksRequired", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_MergeableFileExtensions
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String[]", 0, 0)
            };
            addMethodData("get_MergeableFileExtensions", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_FileExclusionList
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String[]", 0, 0)
            };
            addMethodData("get_FileExclusionList", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_FolderExclusionList
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String[]", 0, 0)
            };
            addMethodData("get_FolderExclusionList", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_DefaultEOL
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Int32", 0, 0)
            };
            addMethodData("get_DefaultEOL", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_ExpandKeywords
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("get_ExpandKeywords", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_KeywordExpansionInfo
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "BrataZa.KeywordFile[]", 0, 0)
            };
            addMethodData("get_KeywordExpansionInfo", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_MaxRequestLengthBytes
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.Int64", 0, 0)
            };
            addMethodData("get_MaxRequestLengthBytes", null, 2182, 0, null, null, (ParameterInfo[]) parms);
            // get_IntegrationConnections
            parms = new ParameterInfo[] {
                    createParameterInfo(null, "System.String[]", 0, 0)
            };
            addMethodData("get_IntegrationConnections", null, 2182, 0, null, null, (ParameterInfo[]) parms);
        }

        /**
         * The no-argument constructor is registered with new ParameterInfo[1], a single null slot,
         * matching the null slot 0 that precedes parameters elsewhere. The copy constructor's
         * parameter is registered under the name options at position 1. The ITypeable constructor
         * is not listed.
         */
        public void createConstructorData() {
            Object parms;
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            parms = new ParameterInfo[] {
                    null,
                    createParameterInfo("options", "BrataZa.VaultRepositoryOptions", 1, 0)
            };
            addConstructorData(".ctor", 6278, 0, null, null, (ParameterInfo[]) parms);
        }

        /**
         * All fourteen properties name only a getter, so this metadata exposes none of them as
         * settable, including IntegrationConnections even though its backing field is public.
         */
        public void createPropertyData() {
            addPropertyData("RepID", "System.Int32", 0, "get_RepID", null, null, null);
            addPropertyData("CheckInCommentReq", "System.Boolean", 0, "get_CheckInCommentReq", null, null, null);
            addPropertyData("BugURL", "System.String", 0, "get_BugURL", null, null, null);
            addPropertyData("RequireBugID", "System.Boolean", 0, "get_RequireBugID", null, null, null);
            addPropertyData("BugTrackingAppExtraData", "System.String", 0, "get_BugTrackingAppExtraData", null, null, null);
            addPropertyData("ExclusiveLocksRequired", "System.Boolean", 0, "get_ExclusiveLocksRequired", null, null, null);
            addPropertyData("MergeableFileExtensions", "System.String[]", 0, "get_MergeableFileExtensions", null, null, null);
            addPropertyData("FileExclusionList", "System.String[]", 0, "get_FileExclusionList", null, null, null);
            addPropertyData("FolderExclusionList", "System.String[]", 0, "get_FolderExclusionList", null, null, null);
            addPropertyData("DefaultEOL", "System.Int32", 0, "get_DefaultEOL", null, null, null);
            addPropertyData("ExpandKeywords", "System.Boolean", 0, "get_ExpandKeywords", null, null, null);
            addPropertyData("KeywordExpansionInfo", "BrataZa.KeywordFile[]", 0, "get_KeywordExpansionInfo", null, null, null);
            addPropertyData("MaxRequestLengthBytes", "System.Int64", 0, "get_MaxRequestLengthBytes", null, null, null);
            addPropertyData("IntegrationConnections", "System.String[]", 0, "get_IntegrationConnections", null, null, null);
        }

        /**
         * No events are registered for this class.
         */
        public void createEventData() {
        }

        /**
         * Lists all fourteen instance fields in declaration order; the static thisClass field and
         * the constants are left out.
         */
        public void createFieldData() {
            addFieldData("_repID", "System.Int32", 1, null);
            addFieldData("_bugURL", "System.String", 1, null);
            addFieldData("_checkInCommentReq", "System.Boolean", 1, null);
            addFieldData("_exclusiveLocksRequired", "System.Boolean", 1, null);
            addFieldData("_mergeableFileExtensions", "System.String[]", 1, null);
            addFieldData("_fileExclusionList", "System.String[]", 1, null);
            addFieldData("_folderExclusionList", "System.String[]", 1, null);
            addFieldData("_requireBugID", "System.Boolean", 1, null);
            addFieldData("_bugTrackingAppExtraData", "System.String", 1, null);
            addFieldData("_defaultEOL", "System.Int32", 1, null);
            addFieldData("_expandKeywords", "System.Boolean", 1, null);
            addFieldData("_keywordExpansionInfo", "BrataZa.KeywordFile[]", 1, null);
            addFieldData("_maxRequestLengthBytes", "System.Int64", 1, null);
            addFieldData("_integrationConnections", "System.String[]", 6, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.VaultClientRepositoryOptions", "FenvaNex", 1056769, null);
        }

        public VaultClientRepositoryOptionsAttrib(ITypeable obj) {
            super(obj);
        }

        /**
         * Factory used by the _INSTANCE initializer.
         */
        public static VaultClientRepositoryOptionsAttrib __CreateClass__0x00000000() {
            return new VaultClientRepositoryOptionsAttrib();
        }
    }

}
