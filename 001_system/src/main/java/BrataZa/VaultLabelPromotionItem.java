/*
 * Holds one item of a label promotion (a path, an object ID, a version, a version-row ID, a
 * change-type code and an optional name) as plain mutable fields. It moves these fields to and
 * from a binary stream with a matched Write/Read pair. Write emits a version int, then each string
 * behind a presence flag, with the numeric fields in a fixed order. Read consumes exactly that
 * layout, so the two methods change together. The nested attribute class describes the same
 * constructors, accessors, properties and fields as type metadata, built once into a static
 * instance that _GetType returns for exact instances of this class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Item in a Vault label promotion.
 */
public class VaultLabelPromotionItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * The same two values are repeated in the nested attribute class.
     */
    public static final long serialVersionUID = 13303790L; 
    public static final long versionSignature = 1355918497L; 
    /**
     * Shared by all instances and unsynchronized, so concurrent first calls may each run the
     * lookup; each stores the same class.
     */
    private static Class thisClass; // set lazily by _GetType
    

    /**
     * Constructor.
     */
    public VaultLabelPromotionItem()
    {
        // Strings start null and numbers zero, so Write on a fresh item emits false presence flags
        // for both strings.
        _strItemPath = null;
        _nObjVerID = 0;
        _nObjID = 0;
        _nObjVersion = 0;
        _nChangeType = 0;
        _strItemName = null;
    }

    /**
     * Parameterized constructor.
     */
    public VaultLabelPromotionItem(String strItemPath, long nID, long nVersion, long nObjVerID, int nChgType)
    {
        // Every field is reset before the arguments are copied, so the item name stays null with
        // this overload.
        _strItemPath = null;
        _nObjVerID = 0;
        _nObjID = 0;
        _nObjVersion = 0;
        _nChangeType = 0;
        _strItemName = null;
        
        // Argument order differs from field naming: the second argument is the object ID, the
        // third the version and the fourth the object version ID, and all three are long, so a
        // swap compiles silently.
        _strItemPath = strItemPath;
        _nObjID = nID;
        _nObjVersion = nVersion;
        _nObjVerID = nObjVerID;
        _nChangeType = nChgType;
    }
    
    /**
     * Parameterized constructor.
     */
    public VaultLabelPromotionItem(String strItemPath, long nID, long nVersion, long nObjVerID, int nChgType, String strItemName)
    {
        _strItemPath = null;
        _nObjVerID = 0;
        _nObjID = 0;
        _nObjVersion = 0;
        _nChangeType = 0;
        _strItemName = null;
        
        _strItemPath = strItemPath;
        _nObjID = nID;
        _nObjVersion = nVersion;
        _nObjVerID = nObjVerID;
        _nChangeType = nChgType;
        // This is the only difference from the five-argument overload; with a non-null name, Write
        // emits a true flag followed by the name.
        _strItemName = strItemName;
    }

    /**
     * Item path.
     */
    public String get_ItemPath()
    {
        return _strItemPath;
    }

    /**
     * Null is accepted; Write records it as a false flag, and Read then leaves the field as it
     * was.
     */
    public void set_ItemPath(String value)
    {
        _strItemPath = value;
    }

    /**
     * Item's object version ID.
     */
    public long get_ObjVerID()
    {
        return (_nObjVerID);
    }

    public void set_ObjVerID(long value)
    {
        _nObjVerID = (value);
    }

    /**
     * Item's ID.
     */
    public long get_ID()
    {
        return (_nObjID);
    }

    public void set_ID(long value)
    {
        _nObjID = (value);
    }

    /**
     * Item version.
     */
    public long get_Version()
    {
        return (_nObjVersion);
    }

    public void set_Version(long value)
    {
        _nObjVersion = (value);
    }

    /**
     * Item change type.
     */
    public int get_ChangeType()
    {
        return (_nChangeType);
    }

    /**
     * Change type is an Int32 in the binary layout, unlike the three Int64 numeric fields.
     */
    public void set_ChangeType(int value)
    {
        _nChangeType = (value);
    }

    /**
     * Item name.
     */
    public String get_ItemName()
    {
        return _strItemName;
    }

    public void set_ItemName(String value)
    {
        _strItemName = value;
    }

    /**
     * Write method for binary data.
     */
    public void Write(BinaryWriter bw)
    {
        boolean bNotNull;

        // The leading 1 is the layout version. Read consumes it as an Int32 without comparing it,
        // so any layout change needs a matching edit in Read.
        bw.Write((1)); // Write class version
        bNotNull = (_strItemPath != null);
        bw.Write((bNotNull)); // Write type of object value _strItemPath -> NULL/NON-NULL
        if (bNotNull)
        {
            bw.Write((_strItemPath));
        }
        
        // The order is object version ID, ID, version, then change type, not the constructor
        // argument order. For example, a path "a/b" with a null name streams as 1, true, "a/b",
        // three longs, an int, false.
        bw.Write((_nObjVerID));
        bw.Write((_nObjID));
        bw.Write((_nObjVersion));
        bw.Write((_nChangeType));
        
        bNotNull = (_strItemName != null);
        bw.Write((bNotNull)); // Write type of object value _strItemName -> NULL/NON-NULL
        if (bNotNull)
        {
            bw.Write((_strItemName));
        }
    }

    /**
     * Read method for binary data.
     */
    public void Read(BinaryReader br)
    {
        // The value is discarded, so any version number is accepted.
        br.ReadInt32(); // class version
        boolean bNotNull = (br.ReadBoolean());
        
        // When the flag is false, the string field keeps its current value, e.g. null on a freshly
        // constructed item.
        if (bNotNull)
        {
            _strItemPath = (br.ReadString());
        }
        
        // This must mirror Write exactly; because three consecutive fields are Int64, a swapped
        // line would exchange values without any read error.
        _nObjVerID = (br.ReadInt64());
        _nObjID = (br.ReadInt64());
        _nObjVersion = (br.ReadInt64());
        _nChangeType = (br.ReadInt32());
        bNotNull = (br.ReadBoolean());
        
        if (bNotNull)
        {
            _strItemName = (br.ReadString());
        }
    }

    /**
     * Type - returns an object representing the corresponding VaultLabelPromotionItem class.
     */
    public system.Type _GetType() throws ClassNotFoundException
    {
        // Resolves the class by name on the first call and caches it in the shared static.
        if ((thisClass != null ? false : true))
        {
            thisClass = Class.forName("BrataZa.VaultLabelPromotionItem");
        }
        
        // Returns the shared metadata only when the runtime class is exactly this one; for a
        // subclass instance getClass differs and the result is null.
        if ((thisClass != getClass() ? false : true))
        {
            return VaultLabelPromotionItemAttrib._INSTANCE;
        }
        else
        {
            return null;
        }
    }

    /**
     * Constructor taking the owning typeable.
     */
    public VaultLabelPromotionItem(ITypeable owner)
    {
        // Passes the owner to the base and assigns no fields, so they keep Java defaults of null
        // and zero.
        super(owner);
    }
    
    /**
     * Metadata describing the outer class: each create method registers one kind of member through
     * the TypeInfo add calls, and the static block builds the single shared instance.
     */
    public static class VaultLabelPromotionItemAttrib extends TypeInfo implements Cloneable
    { 
        public static final long serialVersionUID = 13303790L; 
        public static final long versionSignature = 1355918497L; 

        /**
         * Assigned once, in the static block below, when this nested class initializes.
         */
        public static final VaultLabelPromotionItemAttrib _INSTANCE;
        
        public VaultLabelPromotionItemAttrib()
        {
        }
        
        /**
         * Registers fourteen methods: the twelve accessors plus Write and Read. In each
         * ParameterInfo array, slot 0 holds the return type and later slots hold parameters by
         * position. Getters fill only slot 0, while setters, Write and Read leave slot 0 null and
         * fill slot 1.
         */
        public void createMethodData()
        {
            Object[] a0 = null;
            Object[] a1 = null;
            Object[] a2 = null;
            Object[] a3 = null;
            Object[] a4 = null;
            Object[] a5 = null;
            Object[] a6 = null;
            Object[] a7 = null;
            Object[] a8 = null;
            Object[] a9 = null;
            Object[] a10 = null;
            Object[] a11 = null;
            Object[] a12 = null;
            Object[] a13 = null;
            
            ParameterInfo[] paramInfo = null;
            
            // For example, get_ItemPath gets a one-slot array whose slot 0 is an unnamed
            // System.String at position 0.
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ItemPath", a0, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ItemPath", a1, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ObjVerID", a2, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_ObjVerID", a3, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ID", a4, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_ID", a5, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_Version", a6, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_Version", a7, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ChangeType", a8, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ChangeType", a9, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ItemName", a10, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ItemName", a11, 2182, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            // Write and Read each register their stream type as the single parameter at position
            // 1, with no return entry in slot 0.
            paramInfo[1] = TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
            addMethodData("Write", a12, 134, 0, null, null, paramInfo);
            
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
            addMethodData("Read", a13, 134, 0, null, null, paramInfo);
        }
        
        public void createConstructorData()
        {
            Object[] a0 = null;
            Object[] a1 = null;
            Object[] a2 = null;
            ParameterInfo[] paramInfo = null;
            
            // The parameterless constructor gets a one-slot array with nothing set, since
            // constructor arrays leave slot 0 empty.
            paramInfo = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, a0, null, paramInfo);
            
            paramInfo = new ParameterInfo[6];
            // Slots 1 to 5 follow the Java parameter order, and each position number equals its
            // slot index.
            paramInfo[1] = TypeInfo.createParameterInfo("strItemPath", "System.String", 1, 0);
            paramInfo[2] = TypeInfo.createParameterInfo("nID", "System.Int64", 2, 0);
            paramInfo[3] = TypeInfo.createParameterInfo("nVersion", "System.Int64", 3, 0);
            paramInfo[4] = TypeInfo.createParameterInfo("nObjVerID", "System.Int64", 4, 0);
            paramInfo[5] = TypeInfo.createParameterInfo("nChgType", "System.Int32", 5, 0);
            addConstructorData(".ctor", 6278, 0, a1, null, paramInfo);
            
            paramInfo = new ParameterInfo[7];
            // This matches the previous registration plus strItemName in slot 6.
            paramInfo[1] = TypeInfo.createParameterInfo("strItemPath", "System.String", 1, 0);
            paramInfo[2] = TypeInfo.createParameterInfo("nID", "System.Int64", 2, 0);
            paramInfo[3] = TypeInfo.createParameterInfo("nVersion", "System.Int64", 3, 0);
            paramInfo[4] = TypeInfo.createParameterInfo("nObjVerID", "System.Int64", 4, 0);
            paramInfo[5] = TypeInfo.createParameterInfo("nChgType", "System.Int32", 5, 0);
            paramInfo[6] = TypeInfo.createParameterInfo("strItemName", "System.String", 6, 0);
            addConstructorData(".ctor", 6278, 0, a2, null, paramInfo);
        }
        
        public void createPropertyData()
        {
            // Each property links to its getter and setter by the method names registered in
            // createMethodData, so renaming an accessor means updating both places.
            addPropertyData("ItemPath", "System.String", 0, "get_ItemPath", "set_ItemPath", null, null);
            addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
            addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
            addPropertyData("ChangeType", "System.Int32", 0, "get_ChangeType", "set_ChangeType", null, null);
            addPropertyData("ItemName", "System.String", 0, "get_ItemName", "set_ItemName", null, null);
        }
        
        public void createEventData()
        {
        }
        
        public void createFieldData()
        {
            // Fields are registered under their Java names, so the ID and Version properties map
            // to _nObjID and _nObjVersion, not to same-named fields.
            addFieldData("_strItemPath", "System.String", 4, null);
            addFieldData("_nObjVerID", "System.Int64", 4, null);
            addFieldData("_nObjID", "System.Int64", 4, null);
            addFieldData("_nObjVersion", "System.Int64", 4, null);
            addFieldData("_nChangeType", "System.Int32", 4, null);
            addFieldData("_strItemName", "System.String", 4, null);
        }
        
        public void createTypeData()
        {
            // This uses the same fully qualified name that _GetType passes to Class.forName.
            addTypeData("BrataZa.VaultLabelPromotionItem", "BrataZa", 1056769, null);
        }

        /**
         * Constructor taking the owning typeable.
         */
        public VaultLabelPromotionItemAttrib(ITypeable owner)
        {
            super(owner);
        }
        
        /**
         * In the shown code this factory is called only from the static block.
         */
        public static VaultLabelPromotionItemAttrib __CreateClass__0x00000000()
        {
            return new VaultLabelPromotionItemAttrib();
        }

        static
        {
            // This runs once, when the nested class first initializes, which in the shown code
            // happens on _GetType's first exact match.
            _INSTANCE = __CreateClass__0x00000000();
        }
    }

    /**
     * These fields are protected, so subclasses can reach them directly. Write and Read access the
     * fields themselves rather than going through the accessors.
     */
    protected String _strItemPath;
    protected long _nObjVerID;
    protected long _nObjID;
    protected long _nObjVersion;
    protected int _nChangeType;
    protected String _strItemName;
}
