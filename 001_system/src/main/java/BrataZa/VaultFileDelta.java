/*
 * Holds a file-level record on top of the object fields inherited from VaultFSObjectDelta: a
 * Mergeable value, an EOL value, a 64-bit length and a 32-bit CRC. Write sends the inherited
 * fields and then these four to a BinaryWriter in a fixed order. The nested VaultFileDeltaAttrib
 * describes the accessors, fields, Write and the no-argument constructor as metadata, and _GetType
 * returns its one shared instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultFileDelta extends VaultFSObjectDelta implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Class object for this exact type, filled by the first _GetType call and reused by every
     * later call on any instance.
     */
    private static Class thisClass;
    protected int _nMergeable;
    protected int _nEOL;
    protected long _nFileLength;
    protected int _nFileCRC;

    public VaultFileDelta() {
        super();
        // Mergeable starts at 1 and EOL at 2, but only through this constructor; the ITypeable
        // constructor leaves all four fields at Java's zero values.
        this._nMergeable = 1;
        this._nEOL = 2;
        this._nFileLength = 0;
        // -1 has all 32 bits set, so a record that never had its CRC assigned goes out through the
        // unsigned write as 4294967295, not 0.
        this._nFileCRC = -1;
    }

    public int get_Mergeable() {
        return this._nMergeable;
    }

    public void set_Mergeable(int value) {
        this._nMergeable = value;
    }

    public int get_EOL() {
        return this._nEOL;
    }

    public void set_EOL(int value) {
        this._nEOL = value;
    }

    public long get_FileLength() {
        return this._nFileLength;
    }

    public void set_FileLength(long value) {
        this._nFileLength = value;
    }

    public int get_FileCRC() {
        return this._nFileCRC;
    }

    public void set_FileCRC(int value) {
        this._nFileCRC = value;
    }

    /**
     * Each value is identified only by its position, because no tags or lengths separate the
     * fields. Adding, dropping or reordering a line changes the layout for every reader of the
     * stream.
     */
    public void Write(BinaryWriter bw) {
        bw.Write$V$BinaryWriter$J$(this._nID);
        bw.Write$V$BinaryWriter$J$(this._nObjVersion);
        bw.Write$V$BinaryWriter$J$(this._nObjVerID);
        // A null name is written as an empty string, so the stream never holds a missing name, and
        // a reader cannot tell a null name from an empty one.
        bw.Write(this._strName != null ? this._strName : "");
        bw.Write(this._strName2 != null ? this._strName2 : "");
        bw.Write$V$BinaryWriter$I$(this._dctChange);
        // Both dates are dereferenced directly, so each must be non-null. Otherwise the call
        // throws after the earlier fields are already in the stream.
        bw.Write$V$BinaryWriter$J$(this._dtModifiedDate.get_Ticks());
        bw.Write$V$BinaryWriter$J$(this._dtTxDate.get_Ticks());
        bw.Write$V$BinaryWriter$I$(this._nRefCount);
        bw.Write$V$BinaryWriter$J$(this._nPinFromObjVerID);
        bw.Write(this._bSnapshot);
        bw.Write(this._bBranched);
        bw.Write(this._bVirtual);
        // The file fields come after the three booleans. Mergeable and EOL go through the int
        // overload and FileLength through the long overload.
        bw.Write$V$BinaryWriter$I$(this._nMergeable);
        bw.Write$V$BinaryWriter$I$(this._nEOL);
        bw.Write$V$BinaryWriter$J$(this._nFileLength);
        // the CRC is stored as an unsigned 32-bit value
        bw.Write$V$BinaryWriter$UI$(this._nFileCRC);
    }

    @Override // system.Object
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultFileDelta");
        }
        // The shared metadata is returned only when the runtime class is exactly VaultFileDelta.
        // For an instance of a subclass the comparison fails and null is returned.
        return (thisClass != getClass() ? false : true) ? VaultFileDeltaAttrib._INSTANCE : null;
    }

    public VaultFileDelta(ITypeable type) {
        super(type);
    }

    public static class VaultFileDeltaAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Built once when the nested class is initialised and returned by _GetType, so each
         * VaultFileDelta shares this one metadata object.
         */
        public static final VaultFileDeltaAttrib _INSTANCE = createClass();

        public VaultFileDeltaAttrib() {
        }

        @Override // clr.compiler.TypeInfo
        public void createMethodData() {
            ParameterInfo[] ps = null;
            ParameterInfo[] ps2 = null;
            ParameterInfo[] ps3 = null;
            ParameterInfo[] ps4 = null;
            ParameterInfo[] ps5 = null;
            ParameterInfo[] ps6 = null;
            ParameterInfo[] ps7 = null;
            ParameterInfo[] ps8 = null;
            ParameterInfo[] ps9 = null;
            // Slot 0 of each parameter array describes the return value and later slots describe
            // arguments. A getter gets one unnamed slot of its return type; a setter gets two
            // slots, with slot 0 left null and slot 1 named value at position 1.
            ParameterInfo[] ps10 = new ParameterInfo[1];
            ps10[0] = createParameterInfo((String) null, "System.Int32", 0, 0);
            addMethodData("get_Mergeable", null, 2182, 0, null, null, ps10);
            ParameterInfo[] ps11 = new ParameterInfo[2];
            ps11[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_Mergeable", null, 2182, 0, null, null, ps11);
            ParameterInfo[] ps12 = new ParameterInfo[1];
            ps12[0] = createParameterInfo((String) null, "System.Int32", 0, 0);
            addMethodData("get_EOL", null, 2182, 0, null, null, ps12);
            ParameterInfo[] ps13 = new ParameterInfo[2];
            ps13[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_EOL", null, 2182, 0, null, null, ps13);
            ParameterInfo[] ps14 = new ParameterInfo[1];
            ps14[0] = createParameterInfo((String) null, "System.Int64", 0, 0);
            addMethodData("get_FileLength", null, 2182, 0, null, null, ps14);
            ParameterInfo[] ps15 = new ParameterInfo[2];
            ps15[1] = createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_FileLength", null, 2182, 0, null, null, ps15);
            ParameterInfo[] ps16 = new ParameterInfo[1];
            // FileCRC is published as System.UInt32 while the Java field is an int holding the
            // same 32 bits, so the Java value -1 matches the unsigned 4294967295.
            ps16[0] = createParameterInfo((String) null, "System.UInt32", 0, 0);
            addMethodData("get_FileCRC", null, 2182, 0, null, null, ps16);
            ParameterInfo[] ps17 = new ParameterInfo[2];
            ps17[1] = createParameterInfo("value", "System.UInt32", 1, 0);
            addMethodData("set_FileCRC", null, 2182, 0, null, null, ps17);
            ParameterInfo[] ps18 = new ParameterInfo[2];
            // Write has one argument and no return value, so slot 0 stays null and slot 1
            // describes bw.
            ps18[1] = createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
            addMethodData("Write", null, 134, 0, null, null, ps18);
        }

        @Override // clr.compiler.TypeInfo
        public void createConstructorData() {
            ParameterInfo[] ps = null;
            // A one-slot array with only the null return slot describes the no-argument
            // constructor; the ITypeable constructor is not registered here.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        @Override // clr.compiler.TypeInfo
        public void createPropertyData() {
            // Each property ties a name and type to getter and setter names from createMethodData,
            // so renaming an accessor means changing both places.
            addPropertyData("Mergeable", "System.Int32", 0, "get_Mergeable", "set_Mergeable", null, null);
            addPropertyData("EOL", "System.Int32", 0, "get_EOL", "set_EOL", null, null);
            addPropertyData("FileLength", "System.Int64", 0, "get_FileLength", "set_FileLength", null, null);
            addPropertyData("FileCRC", "System.UInt32", 0, "get_FileCRC", "set_FileCRC", null, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createEventData() {
        }

        @Override // clr.compiler.TypeInfo
        public void createFieldData() {
            // Only the four fields declared in this class are listed; inherited fields are not
            // added here.
            addFieldData("_nMergeable", "System.Int32", 4, null);
            addFieldData("_nEOL", "System.Int32", 4, null);
            addFieldData("_nFileLength", "System.Int64", 4, null);
            addFieldData("_nFileCRC", "System.UInt32", 4, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createTypeData() {
            addTypeData("BrataZa.VaultFileDelta", "BrataZa", 1056769, null);
        }

        public VaultFileDeltaAttrib(ITypeable type) {
            super(type);
        }

        public static VaultFileDeltaAttrib createClass() {
            return new VaultFileDeltaAttrib();
        }
    }
}
