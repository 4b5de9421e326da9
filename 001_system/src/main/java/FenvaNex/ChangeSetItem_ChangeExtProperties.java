/*
 * Holds a pending change that sets name/value extended properties on one repository item. The
 * constructor flattens the supplied collection into a two-column string table. CreateRequest
 * resolves the stored path against the server, attaches that table and stores the result in the
 * inherited _request field. WriteMemberData and ReadMemberData persist the path and pairs in one
 * fixed binary order. The nested attribute class describes the same members as reflection
 * metadata, and _GetType hands out its single shared instance.
 */
package FenvaNex;

import BrataZa.SimpleLogger;
import BrataZa.VaultDateTime;
import BrataZa.VaultNameValueCollection;
import BrataZa.VaultRequestChangeExtProperty;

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

public class ChangeSetItem_ChangeExtProperties extends ChangeSetItem implements Serializable, Cloneable,
        ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * The path is kept exactly as the caller gave it; it is mapped to a server-synched path only
     * inside CreateRequest, so display and serialization always see the unmapped value.
     */
    protected String _repositoryItemPath = null;
    /**
     * Each row is expected to hold two strings, the name at index 0 and the value at index 1;
     * WriteMemberData reads and ReadMemberData builds rows of that shape.
     */
    protected String[][] _pairs = null;

    public String get_TypeString() {
        return "Change Extended Properties";
    }

    public ChangeSetItem_ChangeExtProperties(VaultDateTime time, String comment, String properties,
            String repositoryItemPath, VaultNameValueCollection pairs) {
        super(17, time, comment, properties);
        _repositoryItemPath = null;
        _pairs = null;
        _repositoryItemPath = repositoryItemPath;
        // pairs is dereferenced here, so a null collection fails at construction; the array it
        // returns becomes the stored pair table.
        _pairs = pairs.GetNameValuesArray();
    }

    public String get_RepositoryItemPath() {
        return _repositoryItemPath;
    }

    public void set_RepositoryItemPath(String rhs) {
        _repositoryItemPath = rhs;
    }

    /**
     * Builds the server request from the stored state and stores it in _request. The start and
     * finish log lines are written only when the "createrequest" log class is enabled, which also
     * skips the string concatenation otherwise.
     */
    public void CreateRequest(ClientInstance ci) {
        Object thisLock = null;
        if (SimpleLogger.get_Log().IsClassEnabled("createrequest"))
            SimpleLogger.get_Log().WriteLine(
                    "createrequest",
                    StringStaticWrapper.Concat("createrequest started for ", get_DisplayRepositoryPath(),
                            " ", ObjectStaticWrapper.GetType(this).get_Name()));
        VaultRequestChangeExtProperty temp_VaultRequestChangeExtProperty = createInstance();
        // Uses the plain path lookup for an item that already exists, unlike the folder-creation
        // change, which asks for the new-item form.
        temp_VaultRequestChangeExtProperty.set_ItemPath(GetServerSynchedRepositoryPath(ci, _repositoryItemPath));
        temp_VaultRequestChangeExtProperty.set_NameValuePairs(_pairs);
        // _request is assigned only after path and pairs are set, so if either setter throws, the
        // previous _request value is left in place.
        _request = temp_VaultRequestChangeExtProperty;
        if (SimpleLogger.get_Log().IsClassEnabled("createrequest"))
            SimpleLogger.get_Log().WriteLine(
                    "createrequest",
                    StringStaticWrapper.Concat("createrequest finished for ", get_DisplayRepositoryPath(),
                            " ", ObjectStaticWrapper.GetType(this).get_Name()));
    }

    public String get_DisplayName() {
        return _repositoryItemPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryItemPath;
    }

    /**
     * Layout is the path string, an int32 count, then the name and value of each pair in row
     * order. For example, pairs {a,1},{b,2} write path, 2, a, 1, b, 2. A null table writes a count
     * of 0, which reads back the same as an empty one.
     */
    protected void WriteMemberData(BinaryWriter bw, short readVersion) {
        int index = 0;
        bw.Write(_repositoryItemPath);
        if (_pairs != null) {
            bw.Write$V$BinaryWriter$I$(_pairs.length);
            for (index = 0; index < _pairs.length; index++) {
                bw.Write(_pairs[index][0]);
                bw.Write(_pairs[index][1]);
            }
        } else {
            bw.Write$V$BinaryWriter$I$(0);
        }
    }

    /**
     * Must consume fields in exactly the order WriteMemberData produced them. A count of zero or
     * less allocates nothing and leaves _pairs as it was; after the ITypeable constructor that is
     * null, because the field initializer runs after super(id).
     */
    protected void ReadMemberData(BinaryReader br, short readVersion) {
        int index = 0;
        int len = 0;
        _repositoryItemPath = br.ReadString();
        len = br.ReadInt32();
        if (len > 0) {
            // Only the outer array is sized from the count; each row is created below with length
            // 2 to match the name/value layout.
            _pairs = new String[len][];
            for (index = 0; index < len; index++) {
                _pairs[index] = new String[2];
                _pairs[index][0] = br.ReadString();
                _pairs[index][1] = br.ReadString();
            }
        }
    }

    /**
     * The class object is looked up once and cached in a static. The shared metadata is returned
     * only when this object's runtime class is exactly this class, so a subclass instance gets
     * null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.ChangeSetItem_ChangeExtProperties");
        return (thisClass != getClass() ? 0 : 1) != 0 ? ChangeSetItem_ChangeExtPropertiesAttrib._INSTANCE
                : null;
    }

    public ChangeSetItem_ChangeExtProperties(ITypeable id) {
        super(id);
    }

    /**
     * This is the factory CreateRequest calls for a fresh request object on every call.
     */
    public static VaultRequestChangeExtProperty createInstance() {
        return new VaultRequestChangeExtProperty();
    }

    /**
     * This nested class registers reflective metadata for the outer class; its single _INSTANCE is
     * built when the nested class is initialized.
     */
    public static class ChangeSetItem_ChangeExtPropertiesAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ChangeSetItem_ChangeExtPropertiesAttrib _INSTANCE = createInstance();

        public ChangeSetItem_ChangeExtPropertiesAttrib() {
        }

        /**
         * For getters, slot 0 of pis carries the return type. For methods with parameters, slot 0
         * stays null and each parameter sits at its own position, which is also passed as the
         * third argument. The type-array arguments are all passed as null.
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
            addMethodData("get_TypeString", null, 2246, 0, tpa, mpa, pis);
            pis = new ParameterInfo[1];
            pis[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_RepositoryItemPath", null, 2182, 0, tpa, mpa, pis);
            pis = new ParameterInfo[2];
            pis[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_RepositoryItemPath", null, 2182, 0, tpa, mpa, pis);
            pis = new ParameterInfo[2];
            pis[1] = TypeInfo.createParameterInfo("ci", "FenvaNex.ClientInstance", 1, 0);
            addMethodData("CreateRequest", null, 198, 0, tpa, mpa, pis);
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
         * The array has six slots: slot 0 stays null and slots 1 to 5 describe the constructor
         * parameters in declaration order. The parameter names come from these literals, not from
         * the Java signature.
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
            pis = new ParameterInfo[6];
            pis[1] = TypeInfo.createParameterInfo("time", "BrataZa.VaultDateTime", 1, 0);
            pis[2] = TypeInfo.createParameterInfo("comment", "System.String", 2, 0);
            pis[3] = TypeInfo.createParameterInfo("properties", "System.String", 3, 0);
            pis[4] = TypeInfo.createParameterInfo("repositoryitempath", "System.String", 4, 0);
            pis[5] = TypeInfo.createParameterInfo("namevaluepairs", "BrataZa.VaultNameValueCollection", 5, 0);
            addConstructorData(".ctor", 6278, 0, tpa, mpa, pis);
        }

        /**
         * RepositoryItemPath is the only property here registered with both a getter and a setter;
         * the others are read-only.
         */
        public void createPropertyData() {
            addPropertyData("TypeString", "System.String", 0, "get_TypeString", null, null, null);
            addPropertyData("RepositoryItemPath", "System.String", 0, "get_RepositoryItemPath", "set_RepositoryItemPath",
                    null, null);
            addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
            addPropertyData("DisplayRepositoryPath", "System.String", 0, "get_DisplayRepositoryPath", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            addFieldData("_repositoryItemPath", "System.String", 4, null);
            addFieldData("_pairs", "System.String[][]", 4, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.ChangeSetItem_ChangeExtProperties",
                    "FenvaNex", 1056769, null);
        }

        public ChangeSetItem_ChangeExtPropertiesAttrib(ITypeable id) {
            super(id);
        }

        public static ChangeSetItem_ChangeExtPropertiesAttrib createInstance() {
            return new ChangeSetItem_ChangeExtPropertiesAttrib();
        }
    }
}
