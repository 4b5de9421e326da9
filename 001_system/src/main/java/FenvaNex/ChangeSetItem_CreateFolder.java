/*
 * Holds a pending change that creates a folder at one repository path. CreateRequest resolves that
 * path with the new-item lookup, builds an add-folder request carrying the item's comment, and
 * stores it in the inherited _request field. Only the path is written and read by the binary
 * persistence methods; time, comment and properties go to the base constructor. The nested
 * attribute class provides the matching reflection metadata.
 */
package FenvaNex;

import BrataZa.SimpleLogger;
import BrataZa.VaultDateTime;
import BrataZa.VaultRequestAddFolder;
import BrataZa.VaultRequestItem;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class ChangeSetItem_CreateFolder extends ChangeSetItem implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * This is the path as supplied by the caller; display methods and serialization use it, and
     * only CreateRequest maps it for the server.
     */
    protected String _repositoryPath;

    public String get_RepositoryPath() {
        return _repositoryPath;
    }

    public ChangeSetItem_CreateFolder(VaultDateTime time, String comment, String properties,
            String repositoryPath) {
        // Comment and properties go to the base class; CreateRequest later reads the comment back
        // through get_Comment.
        super(2, time, comment, properties);
        _repositoryPath = repositoryPath;
    }

    /**
     * Builds the add-folder request and stores it in _request. The log lines run only when the
     * "createrequest" log class is enabled.
     */
    public void CreateRequest(ClientInstance ci) {
        Object thisLock = null;
        VaultRequestItem tempReq = null;
        if (SimpleLogger.get_Log().IsClassEnabled("createrequest"))
            SimpleLogger.get_Log().WriteLine(
                    "createrequest",
                    StringStaticWrapper.Concat("createrequest started for ", get_DisplayRepositoryPath(),
                            " ", ObjectStaticWrapper.GetType(this).get_Name()));
        // createInstance returns VaultRequestAddFolder, which the language requires to be
        // assignable to VaultRequestItem for this line to compile.
        tempReq = createInstance();
        // Uses the new-item form of the path lookup, whereas the extended-property change resolves
        // an existing item's path.
        tempReq.set_ItemPath(GetServerSynchedRepositoryPathForNewItem(ci, _repositoryPath));
        tempReq.set_Comment(get_Comment());
        // _request is set only after path and comment are filled in, so a failing setter leaves
        // the earlier value untouched.
        _request = tempReq;
        if (SimpleLogger.get_Log().IsClassEnabled("createrequest"))
            SimpleLogger.get_Log().WriteLine(
                    "createrequest",
                    StringStaticWrapper.Concat("createrequest finished for ", get_DisplayRepositoryPath(),
                            " ", ObjectStaticWrapper.GetType(this).get_Name()));
    }

    public String get_TypeString() {
        return "Create Folder";
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    /**
     * The path string is the only member state persisted here; readVersion does not change the
     * layout.
     */
    protected void WriteMemberData(BinaryWriter bw, short readVersion) {
        bw.Write(_repositoryPath);
    }

    /**
     * Reads the single string written by WriteMemberData, so a path of "$/docs" round-trips as
     * exactly "$/docs".
     */
    protected void ReadMemberData(BinaryReader br, short readVersion) {
        _repositoryPath = br.ReadString();
    }

    /**
     * The class object is cached after the first lookup. The shared metadata is returned only for
     * exact instances of this class, and null for subclasses.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.ChangeSetItem_CreateFolder");
        return (thisClass != getClass() ? 0 : 1) != 0 ? ChangeSetItem_CreateFolderAttrib._INSTANCE : null;
    }

    public ChangeSetItem_CreateFolder(ITypeable id) {
        super(id);
    }

    /**
     * This is the factory CreateRequest uses for a fresh add-folder request on each call.
     */
    public static VaultRequestAddFolder createInstance() {
        return new VaultRequestAddFolder();
    }

    /**
     * This nested class supplies reflection metadata for the folder-creation change through its
     * one shared _INSTANCE.
     */
    public static class ChangeSetItem_CreateFolderAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ChangeSetItem_CreateFolderAttrib _INSTANCE = createInstance();

        public ChangeSetItem_CreateFolderAttrib() {
        }

        /**
         * Getter entries put the return type in slot 0. For entries with parameters, slot 0 stays
         * null and each parameter is placed at its own index.
         */
        public void createMethodData() {
            ParameterInfo[] pis = null;
            Type[] tpa = null;
            Type[] fpa = null;
            Type[] mpa = null;
            Type[] lpa = null;
            Type[] spa = null;
            Type[] ipa = null;
            Type[] opa = null;
            pis = new ParameterInfo[1];
            pis[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_RepositoryPath", null, 2182, 0, tpa, mpa, pis);
            pis = new ParameterInfo[2];
            pis[1] = TypeInfo.createParameterInfo("ci", "FenvaNex.ClientInstance", 1, 0);
            addMethodData("CreateRequest", null, 198, 0, tpa, mpa, pis);
            pis = new ParameterInfo[1];
            pis[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_TypeString", null, 2246, 0, tpa, mpa, pis);
            pis = new ParameterInfo[1];
            pis[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DisplayName", null, 2246, 0, tpa, mpa, pis);
            pis = new ParameterInfo[1];
            pis[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DisplayRepositoryPath", null, 2246, 0, tpa, mpa, pis);
            pis = new ParameterInfo[3];
            pis[1] = TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
            pis[2] = TypeInfo.createParameterInfo("version", "System.UInt16", 2, 0);
            addMethodData("WriteMemberData", null, 196, 0, tpa, mpa, pis);
            pis = new ParameterInfo[3];
            pis[1] = TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
            pis[2] = TypeInfo.createParameterInfo("version", "System.UInt16", 2, 0);
            addMethodData("ReadMemberData", null, 196, 0, tpa, mpa, pis);
        }

        /**
         * Five slots: slot 0 is null, and slots 1 to 4 hold time, comment, properties and
         * repositoryPath in declaration order.
         */
        public void createConstructorData() {
            ParameterInfo[] pis = null;
            Type[] tpa = null;
            Type[] fpa = null;
            Type[] mpa = null;
            Type[] lpa = null;
            Type[] spa = null;
            Type[] ipa = null;
            Type[] opa = null;
            pis = new ParameterInfo[5];
            pis[1] = TypeInfo.createParameterInfo("time", "BrataZa.VaultDateTime", 1, 0);
            pis[2] = TypeInfo.createParameterInfo("comment", "System.String", 2, 0);
            pis[3] = TypeInfo.createParameterInfo("properties", "System.String", 3, 0);
            pis[4] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 4, 0);
            addConstructorData(".ctor", 6278, 0, tpa, mpa, pis);
        }

        /**
         * All four properties are registered as read-only, with a getter name and no setter.
         */
        public void createPropertyData() {
            addPropertyData("RepositoryPath", "System.String", 0, "get_RepositoryPath", null, null, null);
            addPropertyData("TypeString", "System.String", 0, "get_TypeString", null, null, null);
            addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
            addPropertyData("DisplayRepositoryPath", "System.String", 0, "get_DisplayRepositoryPath", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            addFieldData("_repositoryPath", "System.String", 4, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.ChangeSetItem_CreateFolder", "FenvaNex",
                    1056769, null);
        }

        public ChangeSetItem_CreateFolderAttrib(ITypeable id) {
            super(id);
        }

        public static ChangeSetItem_CreateFolderAttrib createInstance() {
            return new ChangeSetItem_CreateFolderAttrib();
        }
    }
}
