/*
 * Holds the client-side record of one versioned file in a folder tree: identity and version
 * numbers, name, dates, pin and branch flags, plus the file's mergeable, end-of-line, length and
 * CRC values. An instance is built empty, from a server delta, or as a copy of another file, and
 * Update refreshes one in place from a later delta. Write and Read carry the same thirteen values
 * in one fixed order, so the two must change together. The ghost path and the server-synched link
 * are not part of that stream. The nested attribute class holds reflection-style metadata for the
 * members, which _GetType hands out.
 */
package FenvaNex;

import BrataZa.VaultDateTime;
import BrataZa.VaultFileDelta;
import BrataZa.VaultFileProperties;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultClientFile extends VaultClientTreeObject implements Serializable, Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Loaded on the first call to _GetType and shared by all instances. It is compared with the
     * runtime class so that only exact instances get the metadata.
     */
    private static Class thisClass;
    protected int _mergable;
    protected int _eol;
    protected long _fileLength;
    protected int _fileCRC;
    // latest disk path of the file, kept for ghost files
    protected String _strGhostFileDiskPath;

    public String get_GhostFileDiskPath() {
        return _strGhostFileDiskPath;
    }

    public void set_GhostFileDiskPath(String value) {
        _strGhostFileDiskPath = value;
    }

    /**
     * Starts with no parent, zero ids, a null name and both dates set to the current time. The
     * ghost path is empty rather than null, _eol and _fileCRC get fixed defaults, and _mergable
     * stays 0.
     */
    public VaultClientFile() {
        super(null, 0, 0, 0, null, VaultDateTime.get_Now(), VaultDateTime.get_Now(), 0, false, false, null);
        _strGhostFileDiskPath = StringStaticWrapper.Empty;
        _eol = 2;
        _fileLength = 0;
        // 0xFFFFFFFF sets every bit of the int, so get_FileCRC returns -1 for a file built this
        // way until a real CRC is stored.
        _fileCRC = 0xFFFFFFFF;
    }

    /**
     * Copies identity, dates and file attributes from a delta, and the delta's snapshot flag
     * becomes the labeled flag. The server-synched link given to super is null and is only filled
     * in below.
     */
    public VaultClientFile(VaultFileDelta f, VaultClientFolder parent) {
        super(parent, f.get_ID(), f.get_Version(), f.get_ObjVerID(), f.get_Name(), f.get_ModifiedDate(), f.get_TxDate(), f.get_PinFromObjVerID(), f.get_Snapshot(), f.get_Branched(), null);
        _strGhostFileDiskPath = StringStaticWrapper.Empty;
        _mergable = f.get_Mergeable();
        _eol = f.get_EOL();
        _fileLength = f.get_FileLength();
        _fileCRC = f.get_FileCRC();
        VaultFileDelta tempVar = f;
        // A VaultClientFileDelta keeps a reference to the file it was built from, so the new
        // object takes that file's server-synched node. For a plain VaultFileDelta the link stays
        // null.
        if ((tempVar instanceof VaultClientFileDelta ? (VaultClientFileDelta) tempVar : null) != null) {
            _serverSynchedThis = ((VaultClientFileDelta) f).get_ServerSynchedFile();
        }
    }

    /**
     * Copies parent, identity, dates, flags and the server-synched link, along with the four file
     * attributes. The ghost path is reset to empty instead of copied.
     */
    public VaultClientFile(VaultClientFile f) {
        super(f != null ? f.get_Parent() : null, f.get_ID(), f.get_Version(), f.get_ObjVerID(), f.get_Name(), f.get_ModifiedDate(), f.get_TxDate(), f.get_PinFromObjVerID(), f.get_Labeled(), f.get_Branched(), f.get_ServerSynchedNode());
        _strGhostFileDiskPath = StringStaticWrapper.Empty;
        _mergable = f._mergable;
        _eol = f._eol;
        _fileLength = f._fileLength;
        _fileCRC = f._fileCRC;
    }

    /**
     * Overwrites identity, dates, flags and file attributes in place from a newer delta. Parent,
     * ghost state, ghost path and the server-synched link are left as they were. A null delta
     * throws at the first getter call.
     */
    public void Update(VaultFileDelta f) {
        _id = f.get_ID();
        _version = f.get_Version();
        _objVerID = f.get_ObjVerID();
        _name = f.get_Name();
        _modifiedDate = f.get_ModifiedDate();
        _txDate = f.get_TxDate();
        _pinFromObjVerID = f.get_PinFromObjVerID();
        _labeled = f.get_Snapshot();
        _branched = f.get_Branched();
        _mergable = f.get_Mergeable();
        _eol = f.get_EOL();
        _fileLength = f.get_FileLength();
        _fileCRC = f.get_FileCRC();
    }

    /**
     * Builds a copy through createFile and attaches it to the given parent, which may differ from
     * this file's parent. Unlike the copy constructor it carries the ghost flag over. The ghost
     * path stays at the empty default from the no-argument constructor, and the server-synched
     * object is shared by reference, not duplicated.
     */
    public VaultClientFile Clone(VaultClientFolder parent) {
        VaultClientFile f = null;
        f = createFile();
        f.set_Parent(parent);
        f._id = _id;
        f._version = _version;
        f._objVerID = _objVerID;
        f._name = _name;
        f._modifiedDate = _modifiedDate;
        f._txDate = _txDate;
        f._pinFromObjVerID = _pinFromObjVerID;
        f._labeled = _labeled;
        f._branched = _branched;
        f.set_IsGhost(_bIsGhost);
        f._mergable = _mergable;
        f._eol = _eol;
        f._fileLength = _fileLength;
        f._fileCRC = _fileCRC;
        f._serverSynchedThis = _serverSynchedThis;

        return f;
    }

    public int get_Mergable() {
        return _mergable;
    }

    public void set_Mergable(int value) {
        _mergable = value;
    }

    public int get_EOL() {
        return _eol;
    }

    public void set_EOL(int value) {
        _eol = value;
    }

    public long get_FileLength() {
        return _fileLength;
    }

    public void set_FileLength(long value) {
        _fileLength = value;
    }

    public int get_FileCRC() {
        return _fileCRC;
    }

    public void set_FileCRC(int value) {
        _fileCRC = value;
    }

    /**
     * Writes thirteen values in the exact order Read consumes them: three longs, the name string,
     * the mergeable int, two date tick counts, the pin id, two booleans, the EOL int, the length,
     * and the CRC as an unsigned 32-bit value. Parent, ghost state, ghost path and the
     * server-synched link are not written.
     */
    public void Write(BinaryWriter bw) {
        bw.Write$V$BinaryWriter$J$(_id);
        bw.Write$V$BinaryWriter$J$(_version);
        bw.Write$V$BinaryWriter$J$(_objVerID);
        bw.Write(_name);
        bw.Write$V$BinaryWriter$I$(_mergable);
        // Dates are written as UTC tick counts, and Read turns them back into local time.
        bw.Write$V$BinaryWriter$J$(_modifiedDate.ToUniversalTime().get_Ticks());
        bw.Write$V$BinaryWriter$J$(_txDate.ToUniversalTime().get_Ticks());
        bw.Write$V$BinaryWriter$J$(_pinFromObjVerID);
        bw.Write(_labeled);
        bw.Write(_branched);
        bw.Write$V$BinaryWriter$I$(_eol);
        bw.Write$V$BinaryWriter$J$(_fileLength);
        bw.Write$V$BinaryWriter$UI$(_fileCRC);
    }

    /**
     * Rebuilds a file from the stream Write produces, reading the fields in the same order and
     * with the same widths. Changing the order or a type in either method shifts every later
     * field. The parent comes from the argument, not the stream. Ghost state, ghost path and the
     * server-synched link stay as the no-argument constructor leaves them.
     */
    public static VaultClientFile Read(BinaryReader br, VaultClientFolder parent) {
        VaultClientFile f = null;
        f = createFile();
        f._parent = parent;
        f._id = br.ReadInt64();
        f._version = br.ReadInt64();
        f._objVerID = br.ReadInt64();
        f._name = br.ReadString();
        f._mergable = br.ReadInt32();
        f._modifiedDate = createDateTime(br.ReadInt64()).ToLocalTime();
        f._txDate = createDateTime(br.ReadInt64()).ToLocalTime();
        f._pinFromObjVerID = br.ReadInt64();
        f._labeled = br.ReadBoolean();
        f._branched = br.ReadBoolean();
        f._eol = br.ReadInt32();
        f._fileLength = br.ReadInt64();
        f._fileCRC = br.ReadUInt32();

        return f;
    }

    /**
     * Packs this file's attributes into a new properties object. The latest version is this
     * object's own version number, and the comment is always the empty string because no comment
     * is kept here.
     */
    public VaultFileProperties GetFileProperties() {
        VaultFileProperties fp = null;
        fp = createFileProperties();
        fp.set_EOL(_eol);
        fp.set_Mergeable(_mergable);
        fp.set_ModDate(_modifiedDate);
        fp.set_LatestVersion(_version);
        fp.set_Length(_fileLength);
        fp.set_CheckinDate(_txDate);
        fp.set_Comment("");
        return fp;
    }

    /**
     * Returns the shared metadata singleton only when the runtime class is exactly
     * VaultClientFile, so a subclass instance gets null. The lookup by name runs on the first call
     * and its result is cached in thisClass.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.VaultClientFile");
        }
        boolean partOfThisLibrary = thisClass == this.getClass();
        if (partOfThisLibrary) {
            return VaultClientFileAttrib._INSTANCE;
        } else {
            return null;
        }
    }

    /**
     * Hands aux to the superclass and sets none of the defaults the other constructors set. So
     * _eol, _fileLength and _fileCRC stay 0, _mergable stays 0, and the ghost path stays null.
     */
    public VaultClientFile(ITypeable aux) {
        super(aux);
    }

    /**
     * Gives Clone and Read the empty instance that they then fill field by field.
     */
    public static VaultClientFile createFile() {
        return new VaultClientFile();
    }

    /**
     * Wraps a raw tick count; Read passes it the UTC ticks that Write stored.
     */
    public static VaultDateTime createDateTime(long ticks) {
        return new VaultDateTime(ticks);
    }

    public static VaultFileProperties createFileProperties() {
        return new VaultFileProperties();
    }

    /**
     * Describes VaultClientFile's public methods, constructors, properties and fields to the
     * TypeInfo base through the create*Data methods below. One instance is built when the class
     * loads and is kept as _INSTANCE.
     */
    public static class VaultClientFileAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Singleton instance by which to interrogate metadata associated with this type
         */
        public static final VaultClientFileAttrib _INSTANCE = createAttrib();

        public VaultClientFileAttrib() {
        }

        /**
         * Each parameter array keeps slot 0 for the return type and puts each argument at the
         * index of its position. Setters and other void methods therefore leave slot 0 null, and
         * every array is one longer than the argument count. For example, Read has two arguments,
         * so its array has three slots: the returned VaultClientFile at 0, br at 1 and parent at
         * 2.
         */
        public void createMethodData() {
            ParameterInfo get_GhostFileDiskPath_params[] = new ParameterInfo[1];
            get_GhostFileDiskPath_params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_GhostFileDiskPath", null, 2182, 0, null, null, get_GhostFileDiskPath_params);
            ParameterInfo set_GhostFileDiskPath_params[] = new ParameterInfo[1 + 1];
            set_GhostFileDiskPath_params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_GhostFileDiskPath", null, 2182, 0, null, null, set_GhostFileDiskPath_params);
            ParameterInfo Update_params[] = new ParameterInfo[1 + 1];
            Update_params[1] = TypeInfo.createParameterInfo("f", "BrataZa.VaultFileDelta", 1, 0);
            addMethodData("Update", null, 134, 0, null, null, Update_params);
            ParameterInfo Clone_params[] = new ParameterInfo[1 + 1];
            Clone_params[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientFile", 0, 0);
            Clone_params[1] = TypeInfo.createParameterInfo("parent", "FenvaNex.VaultClientFolder", 1, 0);
            addMethodData("Clone", null, 134, 0, null, null, Clone_params);
            ParameterInfo get_Mergable_params[] = new ParameterInfo[1];
            get_Mergable_params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_Mergable", null, 2182, 0, null, null, get_Mergable_params);
            ParameterInfo set_Mergable_params[] = new ParameterInfo[1 + 1];
            set_Mergable_params[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_Mergable", null, 2182, 0, null, null, set_Mergable_params);
            ParameterInfo get_EOL_params[] = new ParameterInfo[1];
            get_EOL_params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_EOL", null, 2182, 0, null, null, get_EOL_params);
            ParameterInfo set_EOL_params[] = new ParameterInfo[1 + 1];
            set_EOL_params[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_EOL", null, 2182, 0, null, null, set_EOL_params);
            ParameterInfo get_FileLength_params[] = new ParameterInfo[1];
            get_FileLength_params[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_FileLength", null, 2182, 0, null, null, get_FileLength_params);
            ParameterInfo set_FileLength_params[] = new ParameterInfo[1 + 1];
            set_FileLength_params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_FileLength", null, 2182, 0, null, null, set_FileLength_params);
            ParameterInfo get_FileCRC_params[] = new ParameterInfo[1];
            // The CRC is described as System.UInt32 here, matching the unsigned write in Write,
            // while the Java accessors use int.
            get_FileCRC_params[0] = TypeInfo.createParameterInfo(null, "System.UInt32", 0, 0);
            addMethodData("get_FileCRC", null, 2182, 0, null, null, get_FileCRC_params);
            ParameterInfo set_FileCRC_params[] = new ParameterInfo[1 + 1];
            set_FileCRC_params[1] = TypeInfo.createParameterInfo("value", "System.UInt32", 1, 0);
            addMethodData("set_FileCRC", null, 2182, 0, null, null, set_FileCRC_params);
            ParameterInfo Write_params[] = new ParameterInfo[1 + 1];
            Write_params[1] = TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
            addMethodData("Write", null, 134, 0, null, null, Write_params);
            ParameterInfo Read_params[] = new ParameterInfo[2 + 1];
            Read_params[0] = TypeInfo.createParameterInfo(null, "FenvaNex.VaultClientFile", 0, 0);
            Read_params[1] = TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
            Read_params[2] = TypeInfo.createParameterInfo("parent", "FenvaNex.VaultClientFolder", 2, 0);
            addMethodData("Read", null, 150, 0, null, null, Read_params);
            ParameterInfo GetFileProperties_params[] = new ParameterInfo[1];
            GetFileProperties_params[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultFileProperties", 0, 0);
            addMethodData("GetFileProperties", null, 134, 0, null, null, GetFileProperties_params);
        }

        /**
         * Registers three constructors in order: no arguments, delta plus parent, and copy. The
         * ITypeable constructor is not listed, and slot 0 stays null in every array.
         */
        public void createConstructorData() {
            // An array with a single null slot stands for the constructor that takes no arguments.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            ParameterInfo ctor_params[] = new ParameterInfo[2 + 1];
            ctor_params[1] = TypeInfo.createParameterInfo("f", "BrataZa.VaultFileDelta", 1, 0);
            ctor_params[2] = TypeInfo.createParameterInfo("parent", "FenvaNex.VaultClientFolder", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ctor_params);
            ParameterInfo ctor_params0[] = new ParameterInfo[1 + 1];
            ctor_params0[1] = TypeInfo.createParameterInfo("f", "FenvaNex.VaultClientFile", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ctor_params0);
        }

        /**
         * Pairs each property name and type with the getter and setter names already registered in
         * createMethodData.
         */
        public void createPropertyData() {
            addPropertyData("GhostFileDiskPath", "System.String", 0, "get_GhostFileDiskPath", "set_GhostFileDiskPath", null, null);
            addPropertyData("Mergable", "System.Int32", 0, "get_Mergable", "set_Mergable", null, null);
            addPropertyData("EOL", "System.Int32", 0, "get_EOL", "set_EOL", null, null);
            addPropertyData("FileLength", "System.Int64", 0, "get_FileLength", "set_FileLength", null, null);
            addPropertyData("FileCRC", "System.UInt32", 0, "get_FileCRC", "set_FileCRC", null, null);
        }

        public void createEventData() {
        }

        /**
         * Lists only the five fields this class declares, all with the same flag value; inherited
         * fields are not listed here.
         */
        public void createFieldData() {
            addFieldData("_mergable", "System.Int32", 4, null);
            addFieldData("_eol", "System.Int32", 4, null);
            addFieldData("_fileLength", "System.Int64", 4, null);
            addFieldData("_fileCRC", "System.UInt32", 4, null);
            addFieldData("_strGhostFileDiskPath", "System.String", 4, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.VaultClientFile", "FenvaNex", 1056769, null);
        }

        public VaultClientFileAttrib(ITypeable aux) {
            super(aux);
        }

        public static VaultClientFileAttrib createAttrib() {
            return new VaultClientFileAttrib();
        }
    }
}
