/*
 * Holds details of one transaction: its ID, a user ID and login, begin and end times, and an array
 * of VaultFSObjectIdentifier entries. It can also index those entries by ID. The no-argument
 * constructor starts with zero IDs, EmptyDate times, an empty login and no array, and callers fill
 * it in through the setters. GetFSObjectHash builds a new HybridDictionary from whatever array is
 * stored at the time of the call. The nested VaultFolderExportTxInfoAttrib publishes the
 * accessors, GetFSObjectHash, the private fields and the no-argument constructor as metadata,
 * which _GetType returns for exact instances.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Collections.Specialized.HybridDictionary;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultFolderExportTxInfo extends system.Object implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Class object for this exact type, cached by the first _GetType call and then shared.
     */
    private static Class thisClass;
    private long _nTxID;
    private int _nUserID;
    private VaultDateTime _dtTxBegin;
    private VaultDateTime _dtTxEnd;
    private String _strUserLogin;
    /**
     * Starts null and is replaced only through set_FSObjects; GetFSObjectHash reads it on every
     * call.
     */
    private VaultFSObjectIdentifier[] _arObjects;

    public VaultFolderExportTxInfo() {
        this._nTxID = 0;
        this._nUserID = 0;
        // Both times start from VaultDate.EmptyDate() and the login from
        // StringStaticWrapper.Empty, rather than being left unassigned.
        this._dtTxBegin = VaultDate.EmptyDate();
        this._dtTxEnd = VaultDate.EmptyDate();
        this._strUserLogin = StringStaticWrapper.Empty;
        // Because the array starts null, GetFSObjectHash returns null until set_FSObjects supplies
        // an array.
        this._arObjects = null;
    }

    public long get_TxID() {
        return this._nTxID;
    }

    public void set_TxID(long value) {
        this._nTxID = value;
    }

    public int get_UserID() {
        return this._nUserID;
    }

    public void set_UserID(int value) {
        this._nUserID = value;
    }

    public VaultDateTime get_TxBegin() {
        return this._dtTxBegin;
    }

    public void set_TxBegin(VaultDateTime value) {
        this._dtTxBegin = value;
    }

    public VaultDateTime get_TxEnd() {
        return this._dtTxEnd;
    }

    public void set_TxEnd(VaultDateTime value) {
        this._dtTxEnd = value;
    }

    public String get_UserLogin() {
        return this._strUserLogin;
    }

    public void set_UserLogin(String value) {
        this._strUserLogin = value;
    }

    /**
     * Returns the stored array itself, with no copy, so changes a caller makes to its elements
     * change this object and any later GetFSObjectHash result.
     */
    public VaultFSObjectIdentifier[] get_FSObjects() {
        return this._arObjects;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here as well.
     */
    public void set_FSObjects(VaultFSObjectIdentifier[] value) {
        this._arObjects = value;
    }

    // Maps each object's ID to its identifier; null when no objects are set.
    public HybridDictionary GetFSObjectHash() {
        int nextIndex = 0;
        HybridDictionary dict = null;
        if (this._arObjects != null) {
            // The capacity is the array length, and an empty array gives an empty dictionary
            // rather than null.
            HybridDictionary dictionary = createClass(this._arObjects.length);
            dict = dictionary;
            VaultFSObjectIdentifier[] vaultFSObjectIdentifierArr = this._arObjects;
            while (true) {
                // nextIndex carries the position from one pass to the next, and the loop ends on
                // the first pass where it reaches the array length.
                int index = nextIndex;
                if (index < vaultFSObjectIdentifierArr.length) {
                    // Each ID is boxed into an object key and set_Item stores the identifier under
                    // it, so when two entries share an ID the later one wins. For IDs 10, 20, 10
                    // the dictionary ends with two keys, and 10 maps to the third entry. A null
                    // element throws at get_ID.
                    dict.set_Item(Boxer.Box(vaultFSObjectIdentifierArr[index].get_ID()), vaultFSObjectIdentifierArr[index]);
                    nextIndex = index + 1;
                } else {
                    // dictionary and dict point to the same object, so this returns the filled
                    // dictionary.
                    return dictionary;
                }
            }
        } else {
            // Reached only when no array is stored; dict is still null here.
            return dict;
        }
    }

    @Override // system.Object
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultFolderExportTxInfo");
        }
        // Metadata comes back only for an exact VaultFolderExportTxInfo; an instance of a subclass
        // gets null.
        return (thisClass != getClass() ? false : true) ? VaultFolderExportTxInfoAttrib._INSTANCE : null;
    }

    public VaultFolderExportTxInfo(ITypeable type) {
        super(type);
    }

    /**
     * This static helper differs from the nested class's createClass: it builds an empty
     * HybridDictionary with the given initial capacity for GetFSObjectHash.
     */
    public static HybridDictionary createClass(int capacity) {
        return new HybridDictionary(capacity);
    }

    /**
     * Metadata for VaultFolderExportTxInfo, filled category by category through the TypeInfo add
     * calls.
     */
    public static class VaultFolderExportTxInfoAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final VaultFolderExportTxInfoAttrib _INSTANCE = createClass();

        public VaultFolderExportTxInfoAttrib() {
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
            ParameterInfo[] ps10 = null;
            ParameterInfo[] ps11 = null;
            ParameterInfo[] ps12 = null;
            ParameterInfo[] ps13 = null;
            ParameterInfo[] ps14 = null;
            // As in the other metadata classes, slot 0 describes a return value and later slots
            // describe arguments. Getters get one slot, and setters get two with slot 0 left null.
            ParameterInfo[] ps15 = new ParameterInfo[1];
            ps15[0] = createParameterInfo((String) null, "System.Int64", 0, 0);
            addMethodData("get_TxID", null, 2182, 0, null, null, ps15);
            ParameterInfo[] ps16 = new ParameterInfo[2];
            ps16[1] = createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_TxID", null, 2182, 0, null, null, ps16);
            ParameterInfo[] ps17 = new ParameterInfo[1];
            ps17[0] = createParameterInfo((String) null, "System.Int32", 0, 0);
            addMethodData("get_UserID", null, 2182, 0, null, null, ps17);
            ParameterInfo[] ps18 = new ParameterInfo[2];
            ps18[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_UserID", null, 2182, 0, null, null, ps18);
            ParameterInfo[] ps19 = new ParameterInfo[1];
            ps19[0] = createParameterInfo((String) null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_TxBegin", null, 2182, 0, null, null, ps19);
            ParameterInfo[] ps20 = new ParameterInfo[2];
            ps20[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_TxBegin", null, 2182, 0, null, null, ps20);
            ParameterInfo[] ps21 = new ParameterInfo[1];
            ps21[0] = createParameterInfo((String) null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_TxEnd", null, 2182, 0, null, null, ps21);
            ParameterInfo[] ps22 = new ParameterInfo[2];
            ps22[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_TxEnd", null, 2182, 0, null, null, ps22);
            ParameterInfo[] ps23 = new ParameterInfo[1];
            ps23[0] = createParameterInfo((String) null, "System.String", 0, 0);
            addMethodData("get_UserLogin", null, 2182, 0, null, null, ps23);
            ParameterInfo[] ps24 = new ParameterInfo[2];
            ps24[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_UserLogin", null, 2182, 0, null, null, ps24);
            ParameterInfo[] ps25 = new ParameterInfo[1];
            ps25[0] = createParameterInfo((String) null, "BrataZa.VaultFSObjectIdentifier[]", 0, 0);
            addMethodData("get_FSObjects", null, 2182, 0, null, null, ps25);
            ParameterInfo[] ps26 = new ParameterInfo[2];
            ps26[1] = createParameterInfo("value", "BrataZa.VaultFSObjectIdentifier[]", 1, 0);
            addMethodData("set_FSObjects", null, 2182, 0, null, null, ps26);
            ParameterInfo[] ps27 = new ParameterInfo[1];
            ps27[0] = createParameterInfo((String) null, "System.Collections.Specialized.HybridDictionary", 0, 0);
            // GetFSObjectHash takes no argument, so its single slot describes only the
            // HybridDictionary it returns.
            addMethodData("GetFSObjectHash", null, 134, 0, null, null, ps27);
        }

        @Override // clr.compiler.TypeInfo
        public void createConstructorData() {
            ParameterInfo[] ps = null;
            // Only the no-argument constructor is described; the ITypeable constructor is not
            // registered.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        @Override // clr.compiler.TypeInfo
        public void createPropertyData() {
            addPropertyData("TxID", "System.Int64", 0, "get_TxID", "set_TxID", null, null);
            addPropertyData("UserID", "System.Int32", 0, "get_UserID", "set_UserID", null, null);
            addPropertyData("TxBegin", "BrataZa.VaultDateTime", 0, "get_TxBegin", "set_TxBegin", null, null);
            addPropertyData("TxEnd", "BrataZa.VaultDateTime", 0, "get_TxEnd", "set_TxEnd", null, null);
            addPropertyData("UserLogin", "System.String", 0, "get_UserLogin", "set_UserLogin", null, null);
            // FSObjects is published with the array type string, matching the parameter entries
            // for get_FSObjects and set_FSObjects.
            addPropertyData("FSObjects", "BrataZa.VaultFSObjectIdentifier[]", 0, "get_FSObjects", "set_FSObjects", null, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createEventData() {
        }

        @Override // clr.compiler.TypeInfo
        public void createFieldData() {
            // All six private fields are listed, in the order they are declared.
            addFieldData("_nTxID", "System.Int64", 1, null);
            addFieldData("_nUserID", "System.Int32", 1, null);
            addFieldData("_dtTxBegin", "BrataZa.VaultDateTime", 1, null);
            addFieldData("_dtTxEnd", "BrataZa.VaultDateTime", 1, null);
            addFieldData("_strUserLogin", "System.String", 1, null);
            addFieldData("_arObjects", "BrataZa.VaultFSObjectIdentifier[]", 1, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createTypeData() {
            addTypeData("BrataZa.VaultFolderExportTxInfo", "BrataZa", 1056769, null);
        }

        public VaultFolderExportTxInfoAttrib(ITypeable type) {
            super(type);
        }

        public static VaultFolderExportTxInfoAttrib createClass() {
            return new VaultFolderExportTxInfoAttrib();
        }
    }
}
