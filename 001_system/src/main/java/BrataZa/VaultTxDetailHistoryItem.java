/*
 * Extends VaultHistoryItemBase with the details of a single transaction item: request and object
 * type codes, a second object's id, version and version id, a modification date, Mergeable and EOL
 * flags, two item paths, and an optional array of VaultTransactionHistoryItem. The no-arg
 * constructor and Clear set the same default values, so a cleared object matches a freshly built
 * one; Clear first resets the base part. The nested attribute class registers every accessor,
 * Clear, the constructor and the fields with TypeInfo by name. Accessors store and return values
 * without checks or copies.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

import system.Type;

public class VaultTxDetailHistoryItem extends VaultHistoryItemBase implements Serializable, Cloneable, ITypeableImplementable {
    
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    
    private static Class thisClass;
    
    protected int _nTxItem;
    
    protected int _nRequestType;
    
    /**
     * Kept as a signed Java short but presented as System.UInt16; get_ObjectType undoes the sign.
     */
    protected short _nObjectType;
    
    protected long _nOtherObjID;
    
    protected long _nOtherObjVersion;
    
    protected long _nOtherObjVerID;
    
    protected VaultDateTime _dtModDate;
    
    /**
     * Starts at -1, not 0, both in the no-arg constructor and in Clear.
     */
    protected int _nMergeable;
    
    /**
     * Starts at 1 both in the no-arg constructor and in Clear.
     */
    protected int _nEOL;
    
    protected String _strItemPath1;
    
    protected String _strItemPath2;
    
    /**
     * Held by reference and null by default. The getter and setter hand the same array object back
     * and forth, so changing an element through one caller is seen by every holder.
     */
    protected VaultTransactionHistoryItem[] _histItems;
    
    public int get_TxItem() {
        return _nTxItem;
    }
    
    public void set_TxItem(int value) {
        _nTxItem = value;
    }
    
    public int get_RequestType() {
        return _nRequestType;
    }
    
    public void set_RequestType(int value) {
        _nRequestType = value;
    }
    
    /**
     * Casting to char zero-extends when widened to int. For example, a stored (short)-1 comes back
     * as 65535, and a stored (short)-25536 comes back as 40000.
     */
    public int get_ObjectType() {
        // read the 16-bit value as unsigned
        return (char)_nObjectType;
    }
    
    /**
     * Values above 32767 must be passed in their short form; for example, 40000 is passed as
     * (short)40000, which is -25536, and is read back as 40000.
     */
    public void set_ObjectType(short value) {
        _nObjectType = value;
    }
    
    public long get_OtherID() {
        return _nOtherObjID;
    }
    
    public void set_OtherID(long value) {
        _nOtherObjID = value;
    }
    
    public long get_OtherVersion() {
        return _nOtherObjVersion;
    }
    
    public void set_OtherVersion(long value) {
        _nOtherObjVersion = value;
    }
    
    public long get_OtherObjVerID() {
        return _nOtherObjVerID;
    }
    
    public void set_OtherObjVerID(long value) {
        _nOtherObjVerID = value;
    }
    
    /**
     * Returns the stored VaultDateTime object itself, so a caller that changes it changes this
     * item's date.
     */
    public VaultDateTime get_ModDate() {
        return _dtModDate;
    }
    
    public void set_ModDate(VaultDateTime value) {
        _dtModDate = value;
    }
    
    public int get_Mergeable() {
        return _nMergeable;
    }
    
    public void set_Mergeable(int value) {
        _nMergeable = value;
    }
    
    public int get_EOL() {
        return _nEOL;
    }
    
    public void set_EOL(int value) {
        _nEOL = value;
    }
    
    public String get_ItemPath1() {
        return _strItemPath1;
    }
    
    public void set_ItemPath1(String value) {
        _strItemPath1 = value;
    }
    
    public String get_ItemPath2() {
        return _strItemPath2;
    }
    
    public void set_ItemPath2(String value) {
        _strItemPath2 = value;
    }
    
    /**
     * Not copied: the array returned is the field itself, or null when unset or after Clear.
     */
    public VaultTransactionHistoryItem[] get_HistoryItems() {
        return _histItems;
    }
    
    public void set_HistoryItems(VaultTransactionHistoryItem[] value) {
        _histItems = value;
    }
    
    /**
     * Must stay in step with Clear; a field added with a non-zero default needs the same value in
     * both places.
     */
    public VaultTxDetailHistoryItem() {
        super();
        _nTxItem = 0;
        _nRequestType = 0;
        _nObjectType = 0;
        _nOtherObjID = 0;
        _nOtherObjVersion = 0;
        _nOtherObjVerID = 0;
        // The date starts as the value VaultDate.EmptyDate() returns instead of Java's null
        // default.
        _dtModDate = VaultDate.EmptyDate();
        _nMergeable = -1;
        _nEOL = 1;
        // Paths start as StringStaticWrapper.Empty rather than null.
        _strItemPath1 = StringStaticWrapper.Empty;
        _strItemPath2 = StringStaticWrapper.Empty;
        _histItems = null;
    }
    
    /**
     * Calls the base Clear before resetting this class's own fields, so the whole object goes back
     * to constructor defaults, including -1 for Mergeable and 1 for EOL.
     */
    public void Clear() {
        super.Clear();
        int zero = 0;
        _nTxItem = zero;
        _nRequestType = zero;
        // The chained assignment sets both paths to the same empty value.
        _strItemPath1 = _strItemPath2 = StringStaticWrapper.Empty;
        _nObjectType = 0;
        long zeroLong = 0;
        _nOtherObjVerID = zeroLong;
        _nOtherObjVersion = zeroLong;
        _nOtherObjID = zeroLong;
        _dtModDate = VaultDate.EmptyDate();
        _nMergeable = -1;
        _nEOL = 1;
        // Only drops this item's reference; the array and its elements are left as they are for
        // any other holder.
        _histItems = null;
    }
    
    public Type _GetType()
      throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultTxDetailHistoryItem");
        }
        return thisClass != this.getClass() ? null : VaultTxDetailHistoryItem.VaultTxDetailHistoryItemAttrib._INSTANCE;
    }
    
    /**
     * Passes tc to the base and sets no fields, so they keep Java defaults: a null date, null
     * paths, and 0 for Mergeable and EOL. These differ from the no-arg constructor, and calling
     * Clear afterwards brings them to the usual defaults.
     */
    public VaultTxDetailHistoryItem(clr.compiler.ITypeable tc) {
        super(tc);
    }
    
    public static class VaultTxDetailHistoryItemAttrib extends clr.compiler.TypeInfo implements Cloneable {
        
        public static final long serialVersionUID = 13303790L;
        
        public static final long versionSignature = 1355918497L;
        
        public static final VaultTxDetailHistoryItemAttrib _INSTANCE = VaultTxDetailHistoryItemAttrib.__CreateClass__0x00000000();
        
        public void createMethodData() {
            // slot 0 describes the return value, the following slots the parameters
            addMethodData("get_TxItem", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int32", 0, 0)});
            addMethodData("set_TxItem", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int32", 1, 0)});
            addMethodData("get_RequestType", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int32", 0, 0)});
            addMethodData("set_RequestType", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int32", 1, 0)});
            // Recorded as System.UInt16 to match the unsigned value the char cast produces, even
            // though the Java getter returns int.
            addMethodData("get_ObjectType", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.UInt16", 0, 0)});
            // The setter is also described as taking System.UInt16, although the Java parameter is
            // a signed short.
            addMethodData("set_ObjectType", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.UInt16", 1, 0)});
            addMethodData("get_OtherID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int64", 0, 0)});
            addMethodData("set_OtherID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_OtherVersion", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int64", 0, 0)});
            addMethodData("set_OtherVersion", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_OtherObjVerID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int64", 0, 0)});
            addMethodData("set_OtherObjVerID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_ModDate", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"BrataZa.VaultDateTime", 0, 0)});
            addMethodData("set_ModDate", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0)});
            addMethodData("get_Mergeable", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int32", 0, 0)});
            addMethodData("set_Mergeable", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int32", 1, 0)});
            addMethodData("get_EOL", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int32", 0, 0)});
            addMethodData("set_EOL", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int32", 1, 0)});
            addMethodData("get_ItemPath1", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.String", 0, 0)});
            addMethodData("set_ItemPath1", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.String", 1, 0)});
            addMethodData("get_ItemPath2", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.String", 0, 0)});
            addMethodData("set_ItemPath2", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.String", 1, 0)});
            // The array type is named by its element type with a "[]" suffix.
            addMethodData("get_HistoryItems", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"BrataZa.VaultTransactionHistoryItem[]", 0, 0)});
            addMethodData("set_HistoryItems", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "BrataZa.VaultTransactionHistoryItem[]", 1, 0)});
            // Clear has no parameters and no return information, so its array is a single null
            // slot.
            addMethodData("Clear", null, 198, 0, null, null, new system.Reflection.ParameterInfo[1]);
        }
        
        public void createConstructorData() {
            addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);
        }
        
        /**
         * Links each property to its accessor pair by name; ObjectType is declared with the same
         * UInt16 type as its accessors.
         */
        public void createPropertyData() {
            addPropertyData("TxItem", "System.Int32", 0, "get_TxItem", "set_TxItem", null, null);
            addPropertyData("RequestType", "System.Int32", 0, "get_RequestType", "set_RequestType", null, null);
            addPropertyData("ObjectType", "System.UInt16", 0, "get_ObjectType", "set_ObjectType", null, null);
            addPropertyData("OtherID", "System.Int64", 0, "get_OtherID", "set_OtherID", null, null);
            addPropertyData("OtherVersion", "System.Int64", 0, "get_OtherVersion", "set_OtherVersion", null, null);
            addPropertyData("OtherObjVerID", "System.Int64", 0, "get_OtherObjVerID", "set_OtherObjVerID", null, null);
            addPropertyData("ModDate", "BrataZa.VaultDateTime", 0, "get_ModDate", "set_ModDate", null, null);
            addPropertyData("Mergeable", "System.Int32", 0, "get_Mergeable", "set_Mergeable", null, null);
            addPropertyData("EOL", "System.Int32", 0, "get_EOL", "set_EOL", null, null);
            addPropertyData("ItemPath1", "System.String", 0, "get_ItemPath1", "set_ItemPath1", null, null);
            addPropertyData("ItemPath2", "System.String", 0, "get_ItemPath2", "set_ItemPath2", null, null);
            addPropertyData("HistoryItems", "BrataZa.VaultTransactionHistoryItem[]", 0, "get_HistoryItems", "set_HistoryItems", null, null);
        }
        
        public void createEventData() {
        }
        
        public void createFieldData() {
            addFieldData("_nTxItem", "System.Int32", 4, null);
            addFieldData("_nRequestType", "System.Int32", 4, null);
            // Described as UInt16 while the Java field is short; the char cast in the getter
            // bridges the two.
            addFieldData("_nObjectType", "System.UInt16", 4, null);
            addFieldData("_nOtherObjID", "System.Int64", 4, null);
            addFieldData("_nOtherObjVersion", "System.Int64", 4, null);
            addFieldData("_nOtherObjVerID", "System.Int64", 4, null);
            addFieldData("_dtModDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_nMergeable", "System.Int32", 4, null);
            addFieldData("_nEOL", "System.Int32", 4, null);
            addFieldData("_strItemPath1", "System.String", 4, null);
            addFieldData("_strItemPath2", "System.String", 4, null);
            addFieldData("_histItems", "BrataZa.VaultTransactionHistoryItem[]", 4, null);
        }
        
        public void createTypeData() {
            // Registers the type under its full name in the BrataZa namespace. The base class
            // VaultHistoryItemBase is not named here.
            addTypeData("BrataZa.VaultTxDetailHistoryItem", "BrataZa", 1056769, null);
        }
        
        public VaultTxDetailHistoryItemAttrib(clr.compiler.ITypeable tc) {
            super(tc);
        }
        
        public VaultTxDetailHistoryItemAttrib() {
            super();
        }
        
        public static VaultTxDetailHistoryItemAttrib __CreateClass__0x00000000() {
            return new VaultTxDetailHistoryItemAttrib();
        }
        
    }
    
}
