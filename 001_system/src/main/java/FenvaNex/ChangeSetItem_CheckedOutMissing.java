/*
 * Records a file that is checked out but missing, keeping its numeric id and repository path for
 * reporting. It never produces a server request: CreateRequest always throws. Binary persistence
 * writes the id and then the path, and the nested attribute class supplies the matching reflection
 * metadata.
 */
package FenvaNex;

import BrataZa.VaultDateTime;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class ChangeSetItem_CheckedOutMissing extends ChangeSetItem implements Serializable, Cloneable,
        ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * Serialized as an 8-byte int64, so the full long range round-trips.
     */
    protected long _fileID;
    protected String _repositoryPath;

    public String get_TypeString() {
        return "Checked Out Missing";
    }

    public long get_FileID() {
        return _fileID;
    }

    public String get_RepositoryPath() {
        return _repositoryPath;
    }

    public ChangeSetItem_CheckedOutMissing(VaultDateTime time, long objectID, String repositoryPath) {
        // The constructor takes no comment or properties, so empty strings are passed to the base
        // for both.
        super(18, time, StringStaticWrapper.Empty,
                StringStaticWrapper.Empty);
        // The objectID argument is stored under the file-id name, and get_FileID returns it
        // unchanged.
        _fileID = objectID;
        _repositoryPath = repositoryPath;
    }

    /**
     * Always fails. The exception is created and thrown inside the try, caught, and passed through
     * rethrow, so the caller receives that same exception object without a checked-exception
     * declaration. Any code that builds requests for a whole change set must leave this item type
     * out.
     */
    public void CreateRequest(ClientInstance ci) {
        try {
            throw ExceptionStaticWrapper.ExceptionCtor("CreateRequest() is not a valid method for ChangeSetItem_CheckedOutMissing.");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String get_DisplayName() {
        return _repositoryPath;
    }

    public String get_DisplayRepositoryPath() {
        return _repositoryPath;
    }

    /**
     * Layout is the id as int64 followed by the path string. For example, id 42 and path "$/a.txt"
     * write eight bytes for 42, then the string.
     */
    protected void WriteMemberData(BinaryWriter bw, short readVersion) {
        bw.Write$V$BinaryWriter$J$(_fileID);
        bw.Write(_repositoryPath);
    }

    /**
     * Reads in the same order WriteMemberData writes; swapping the two calls would misread every
     * later field in the stream.
     */
    protected void ReadMemberData(BinaryReader br, short readVersion) {
        _fileID = br.ReadInt64();
        _repositoryPath = br.ReadString();
    }

    /**
     * The class object is cached on first use. The shared metadata instance is returned only when
     * the runtime class is exactly this one; subclasses get null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.ChangeSetItem_CheckedOutMissing");
        return (thisClass != getClass() ? 0 : 1) != 0 ? ChangeSetItem_CheckedOutMissingAttrib._INSTANCE
                : null;
    }

    public ChangeSetItem_CheckedOutMissing(ITypeable id) {
        super(id);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at runtime the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }

    /**
     * This nested class registers reflective metadata for the outer class; _INSTANCE is created
     * once when the nested class is initialized.
     */
    public static class ChangeSetItem_CheckedOutMissingAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ChangeSetItem_CheckedOutMissingAttrib _INSTANCE = createInstance();

        public ChangeSetItem_CheckedOutMissingAttrib() {
        }

        /**
         * Getter entries carry their return type in slot 0. CreateRequest, WriteMemberData and
         * ReadMemberData leave slot 0 null and place each parameter at its own index.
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
            pis[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_FileID", null, 2182, 0, tpa, mpa, pis);
            pis = new ParameterInfo[1];
            pis[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_RepositoryPath", null, 2182, 0, tpa, mpa, pis);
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
         * Four slots: slot 0 is null, and slots 1 to 3 describe time, objectID and repositoryPath
         * in declaration order.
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
            pis = new ParameterInfo[4];
            pis[1] = TypeInfo.createParameterInfo("time", "BrataZa.VaultDateTime", 1, 0);
            pis[2] = TypeInfo.createParameterInfo("objectID", "System.Int64", 2, 0);
            pis[3] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 3, 0);
            addConstructorData(".ctor", 6278, 0, tpa, mpa, pis);
        }

        /**
         * Every property here is registered with a getter only, matching the absence of setters in
         * the outer class.
         */
        public void createPropertyData() {
            addPropertyData("TypeString", "System.String", 0, "get_TypeString", null, null, null);
            addPropertyData("FileID", "System.Int64", 0, "get_FileID", null, null, null);
            addPropertyData("RepositoryPath", "System.String", 0, "get_RepositoryPath", null, null, null);
            addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
            addPropertyData("DisplayRepositoryPath", "System.String", 0, "get_DisplayRepositoryPath", null, null, null);
        }

        public void createEventData() {
        }

        /**
         * The field names and types registered here must match the Java fields read by
         * WriteMemberData and ReadMemberData.
         */
        public void createFieldData() {
            addFieldData("_fileID", "System.Int64", 4, null);
            addFieldData("_repositoryPath", "System.String", 4, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.ChangeSetItem_CheckedOutMissing", "FenvaNex",
                    1056769, null);
        }

        public ChangeSetItem_CheckedOutMissingAttrib(ITypeable id) {
            super(id);
        }

        public static ChangeSetItem_CheckedOutMissingAttrib createInstance() {
            return new ChangeSetItem_CheckedOutMissingAttrib();
        }
    }
}
