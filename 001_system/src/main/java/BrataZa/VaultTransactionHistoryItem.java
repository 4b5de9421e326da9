/*
 * Holds one history record made of three 64-bit identifiers, a one-byte type code and two free
 * strings, each read and written through a get_/set_ pair that stores or returns the value
 * unchanged. The nested VaultTransactionHistoryItemAttrib class registers the same methods,
 * properties, fields and the parameterless constructor with its TypeInfo base, using name strings
 * and type names such as "System.Int64". _GetType hands out that class's single shared instance,
 * but only when the object's runtime class is exactly this one. No setter checks its input.
 */
package BrataZa;

import clr.compiler.ITypeableImplementable;
import clr.compiler.UnsignedConvert;

import java.io.Serializable;

import system.Type;

public class VaultTransactionHistoryItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable {
    
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    
    /**
     * Resolved on the first _GetType call and reused by every instance after that.
     */
    private static Class thisClass;
    
    protected long _nObjID;
    
    protected long _nObjVersion;
    
    protected long _nObjVerID;
    
    /**
     * Kept as a signed Java byte; get_HistItemType widens it to int through UnsignedConvert,
     * matching the System.Byte type the metadata records.
     */
    protected byte _nHistItemType;
    
    protected String _strMisc1;
    
    protected String _strMisc2;
    
    public long get_ID() {
        return _nObjID;
    }
    
    public void set_ID(long value) {
        _nObjID = value;
    }
    
    public long get_Version() {
        return _nObjVersion;
    }
    
    public void set_Version(long value) {
        _nObjVersion = value;
    }
    
    public long get_ObjVerID() {
        return _nObjVerID;
    }
    
    public void set_ObjVerID(long value) {
        _nObjVerID = value;
    }
    
    /**
     * The getter returns int while the setter takes byte, so a round trip passes through
     * UnsignedConvert.toUByte rather than returning the raw signed byte.
     */
    public int get_HistItemType() {
        return UnsignedConvert.toUByte(_nHistItemType);
    }
    
    /**
     * Any byte is accepted as given, negative values included.
     */
    public void set_HistItemType(byte value) {
        _nHistItemType = value;
    }
    
    public String get_Misc1() {
        return _strMisc1;
    }
    
    public void set_Misc1(String value) {
        _strMisc1 = value;
    }
    
    public String get_Misc2() {
        return _strMisc2;
    }
    
    public void set_Misc2(String value) {
        _strMisc2 = value;
    }
    
    /**
     * Unlike VaultTxDetailHistoryItem, which starts its paths as StringStaticWrapper.Empty, both
     * Misc strings start as null here, so callers of get_Misc1 and get_Misc2 must allow for null.
     */
    public VaultTransactionHistoryItem() {
        super();
        _nObjID = 0;
        _nObjVersion = 0;
        _nObjVerID = 0;
        _nHistItemType = 0;
        _strMisc1 = null;
        _strMisc2 = null;
    }
    
    /**
     * Looks the class up by name once and throws ClassNotFoundException if that fails. The shared
     * metadata instance is returned only for an exact class match.
     */
    public Type _GetType()
      throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultTransactionHistoryItem");
        }
        // For a subclass instance, getClass() differs from the cached class and null comes back,
        // so a subclass needs its own _GetType to get metadata.
        return thisClass != this.getClass() ? null : VaultTransactionHistoryItem.VaultTransactionHistoryItemAttrib._INSTANCE;
    }
    
    /**
     * Only passes tc to the base and assigns no fields. The fields still end up 0 and null through
     * Java's default values, which are the same values the no-arg constructor sets.
     */
    public VaultTransactionHistoryItem(clr.compiler.ITypeable tc) {
        super(tc);
    }
    
    /**
     * Describes the outer class to the TypeInfo base. Each create*Data method adds one kind of
     * member, and the string names must match the Java member names exactly.
     */
    public static class VaultTransactionHistoryItemAttrib extends clr.compiler.TypeInfo implements Cloneable {
        
        public static final long serialVersionUID = 13303790L;
        
        public static final long versionSignature = 1355918497L;
        
        /**
         * Built once while the class is initialised, through the static factory, and shared by
         * every _GetType caller.
         */
        public static final VaultTransactionHistoryItemAttrib _INSTANCE = VaultTransactionHistoryItemAttrib.__CreateClass__0x00000000();
        
        public void createMethodData() {
            // slot 0 describes the return value, the following slots the parameters
            addMethodData("get_ID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int64", 0, 0)});
            // A setter returns nothing, so slot 0 is left null and the value parameter sits in
            // slot 1 with position 1.
            addMethodData("set_ID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_Version", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int64", 0, 0)});
            addMethodData("set_Version", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_ObjVerID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Int64", 0, 0)});
            addMethodData("set_ObjVerID", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Int64", 1, 0)});
            // Recorded as System.Byte even though the Java getter returns int, so the metadata
            // shows the unsigned byte view of the field.
            addMethodData("get_HistItemType", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.Byte", 0, 0)});
            addMethodData("set_HistItemType", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.Byte", 1, 0)});
            addMethodData("get_Misc1", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.String", 0, 0)});
            addMethodData("set_Misc1", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.String", 1, 0)});
            addMethodData("get_Misc2", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {createParameterInfo(null,"System.String", 0, 0)});
            addMethodData("set_Misc2", null, 2182, 0, null, null, new system.Reflection.ParameterInfo[] {null,createParameterInfo("value", "System.String", 1, 0)});
        }
        
        public void createConstructorData() {
            // The array has a single null slot because the constructor has neither parameters nor
            // return information.
            addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);
        }
        
        /**
         * Each property links to its getter and setter by name string. Renaming an accessor in
         * Java without changing the strings here would break that link.
         */
        public void createPropertyData() {
            addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
            addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
            addPropertyData("HistItemType", "System.Byte", 0, "get_HistItemType", "set_HistItemType", null, null);
            addPropertyData("Misc1", "System.String", 0, "get_Misc1", "set_Misc1", null, null);
            addPropertyData("Misc2", "System.String", 0, "get_Misc2", "set_Misc2", null, null);
        }
        
        public void createEventData() {
        }
        
        /**
         * Field names are plain strings and are not checked against the declared fields, so a
         * renamed field must also be renamed here.
         */
        public void createFieldData() {
            addFieldData("_nObjID", "System.Int64", 4, null);
            addFieldData("_nObjVersion", "System.Int64", 4, null);
            addFieldData("_nObjVerID", "System.Int64", 4, null);
            addFieldData("_nHistItemType", "System.Byte", 4, null);
            addFieldData("_strMisc1", "System.String", 4, null);
            addFieldData("_strMisc2", "System.String", 4, null);
        }
        
        public void createTypeData() {
            // Registers the outer type under its full name and the BrataZa namespace.
            addTypeData("BrataZa.VaultTransactionHistoryItem", "BrataZa", 1056769, null);
        }
        
        public VaultTransactionHistoryItemAttrib(clr.compiler.ITypeable tc) {
            super(tc);
        }
        
        public VaultTransactionHistoryItemAttrib() {
            super();
        }
        
        public static VaultTransactionHistoryItemAttrib __CreateClass__0x00000000() {
            return new VaultTransactionHistoryItemAttrib();
        }
        
    }
    
}
