/*
 * Holds one change record for a versioned file-system object: its object and version identifiers,
 * two names, an integer change code, modified and transaction dates, a reference count, a
 * pinned-from version id, three flags and an opaque data object. Plain get_/set_ pairs expose each
 * value, and nothing is checked or derived on the way in or out. The nested
 * VaultFSObjectDeltaAttrib describes this type to the clr runtime as name strings: methods,
 * properties, fields, one constructor and type data. It also builds XmlInclude attributes that
 * name VaultFolderDelta and VaultFileDelta. _GetType hands out that descriptor's single shared
 * instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.Xml.Serialization.XmlIncludeAttribute;

public abstract class VaultFSObjectDelta extends system.Object implements java.io.Serializable, java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
    /**
     * Serialization identity for java.io.Serializable; changing it makes instances serialized
     * under the old value fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Class object for this type, loaded by name on the first _GetType call and then reused by
     * every instance.
     */
    private static java.lang.Class thisClass;

    protected long _nObjVerID;
    
    protected long _nID;
    
    protected long _nObjVersion;
    
    protected java.lang.String _strName;
    
    protected java.lang.String _strName2;
    
    /**
     * Integer change code whose values are not interpreted anywhere in this class; it starts at 0.
     */
    protected int _dctChange;
    
    protected VaultDateTime _dtModifiedDate;
    
    protected VaultDateTime _dtTxDate;
    
    protected int _nRefCount;
    
    /**
     * Pinned-from object version id; 0 after the default constructor.
     */
    protected long _nPinFromObjVerID;
    
    protected boolean _bSnapshot;
    
    protected boolean _bBranched;
    
    protected boolean _bVirtual;
    
    /**
     * Arbitrary caller-owned payload; the accessors store and return the same reference without
     * copying it.
     */
    protected java.lang.Object _oItemData;

    /**
     * Sets the counters, flags and payload explicitly, while the ids, version, names and dates
     * keep Java's defaults of 0 and null.
     */
    public VaultFSObjectDelta()
    {
        super();
        _dctChange = 0;
        _nRefCount = 0;
        _nPinFromObjVerID = 0;
        _bSnapshot = false;
        _bBranched = false;
        _bVirtual = false;
        _oItemData = null;
    }

    public long get_ID()
    {
        return _nID;
    }

    public void set_ID(long value)
    {
        _nID = value;
    }

    public long get_Version()
    {
        return _nObjVersion;
    }

    public void set_Version(long value)
    {
        _nObjVersion = value;
    }

    public long get_ObjVerID()
    {
        return _nObjVerID;
    }

    public void set_ObjVerID(long value)
    {
        _nObjVerID = value;
    }

    public java.lang.String get_Name()
    {
        return _strName;
    }

    public void set_Name(java.lang.String value)
    {
        _strName = value;
    }

    public java.lang.String get_Name2()
    {
        return _strName2;
    }

    public void set_Name2(java.lang.String value)
    {
        _strName2 = value;
    }

    public int get_Change()
    {
        return _dctChange;
    }

    public void set_Change(int value)
    {
        _dctChange = value;
    }

    public VaultDateTime get_ModifiedDate()
    {
        return _dtModifiedDate;
    }

    public void set_ModifiedDate(VaultDateTime value)
    {
        _dtModifiedDate = value;
    }

    public VaultDateTime get_TxDate()
    {
        return _dtTxDate;
    }

    public void set_TxDate(VaultDateTime value)
    {
        _dtTxDate = value;
    }

    public int get_RefCount()
    {
        return _nRefCount;
    }

    public void set_RefCount(int value)
    {
        _nRefCount = value;
    }

    public long get_PinFromObjVerID()
    {
        return _nPinFromObjVerID;
    }

    public void set_PinFromObjVerID(long value)
    {
        _nPinFromObjVerID = value;
    }

    public boolean get_Snapshot()
    {
        return _bSnapshot;
    }

    public void set_Snapshot(boolean value)
    {
        _bSnapshot = value;
    }

    public boolean get_Branched()
    {
        return _bBranched;
    }

    public void set_Branched(boolean value)
    {
        _bBranched = value;
    }

    public boolean get_Virtual()
    {
        return _bVirtual;
    }

    public void set_Virtual(boolean value)
    {
        _bVirtual = value;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this delta.
     */
    public java.lang.Object get_ItemData()
    {
        return _oItemData;
    }

    public void set_ItemData(java.lang.Object value)
    {
        _oItemData = value;
    }

    /**
     * Compares the cached Class with the runtime class by identity, so an instance of any subclass
     * gets null here rather than the shared descriptor; ClassNotFoundException propagates if the
     * name cannot be loaded.
     */
    public system.Type _GetType()
        throws java.lang.ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = java.lang.Class.forName("BrataZa.VaultFSObjectDelta");
        if (thisClass != this.getClass())
            return null;
        else
            return VaultFSObjectDeltaAttrib._INSTANCE;
    }

    /**
     * Skips the explicit defaults of the no-argument constructor, but Java's zero-initialisation
     * leaves every field at the same values: 0, false and null.
     */
    public VaultFSObjectDelta(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Runtime type description built only from string names: each create* method records one kind
     * of member through the TypeInfo add* calls, and the attribute method builds class-level
     * XmlInclude attributes.
     */
    public static class VaultFSObjectDeltaAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Built once at class initialisation through createAttrib and returned by the outer
         * _GetType.
         */
        public static final VaultFSObjectDeltaAttrib _INSTANCE = createAttrib();
        /**
         * Lazily resolved runtime types, shared by all callers of the attribute method; each is
         * looked up on first use and then reused.
         */
        private static system.Type xmlIncludeType;
        private static system.Type folderDeltaType;
        private static system.Type fileDeltaType;

        public VaultFSObjectDeltaAttrib()
        {
        }

        public void createMethodData()
        {
            // Getter shape: a one-slot array whose slot 0 describes the return value, with no name
            // and position 0; for get_ID that is [System.Int64 at 0].
            system.Reflection.ParameterInfo parameters[] = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            super.addMethodData("get_ID", null, 2182, 0, null, null, parameters);
            // Setter shape: a two-slot array with slot 0 left null and slot 1 holding the
            // parameter "value" at position 1; for set_ID that is [null, value:System.Int64 at 1].
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            super.addMethodData("set_ID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            super.addMethodData("get_Version", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            super.addMethodData("set_Version", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            super.addMethodData("get_ObjVerID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            super.addMethodData("set_ObjVerID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            super.addMethodData("get_Name", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            super.addMethodData("set_Name", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            super.addMethodData("get_Name2", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            super.addMethodData("set_Name2", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            super.addMethodData("get_Change", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            super.addMethodData("set_Change", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            // Outer types are named by their fully qualified string, here BrataZa.VaultDateTime,
            // rather than by a Class reference.
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            super.addMethodData("get_ModifiedDate", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            super.addMethodData("set_ModifiedDate", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            super.addMethodData("get_TxDate", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            super.addMethodData("set_TxDate", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            super.addMethodData("get_RefCount", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            super.addMethodData("set_RefCount", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            super.addMethodData("get_PinFromObjVerID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            super.addMethodData("set_PinFromObjVerID", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            super.addMethodData("get_Snapshot", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            super.addMethodData("set_Snapshot", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            super.addMethodData("get_Branched", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            super.addMethodData("set_Branched", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            super.addMethodData("get_Virtual", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            super.addMethodData("set_Virtual", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            super.addMethodData("get_ItemData", null, 2182, 0, null, null, parameters);
            parameters = new system.Reflection.ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Object", 1, 0);
            super.addMethodData("set_ItemData", null, 2182, 0, null, null, parameters);
        }

        /**
         * Registers only the parameterless constructor; the one-slot array keeps its slot 0 null
         * because a constructor has no return value, and the ITypeable constructor is not
         * described.
         */
        public void createConstructorData()
        {
            system.Reflection.ParameterInfo parameters[] = new system.Reflection.ParameterInfo[1];
            super.addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }

        /**
         * Ties each property name to its accessor names as plain strings, so renaming a Java
         * accessor also needs this string and the matching createMethodData entry changed, because
         * the compiler cannot catch the mismatch.
         */
        public void createPropertyData()
        {
            super.addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            super.addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
            super.addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
            super.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
            super.addPropertyData("Name2", "System.String", 0, "get_Name2", "set_Name2", null, null);
            super.addPropertyData("Change", "System.Int32", 0, "get_Change", "set_Change", null, null);
            super.addPropertyData("ModifiedDate", "BrataZa.VaultDateTime", 0, "get_ModifiedDate", "set_ModifiedDate", null, null);
            super.addPropertyData("TxDate", "BrataZa.VaultDateTime", 0, "get_TxDate", "set_TxDate", null, null);
            super.addPropertyData("RefCount", "System.Int32", 0, "get_RefCount", "set_RefCount", null, null);
            super.addPropertyData("PinFromObjVerID", "System.Int64", 0, "get_PinFromObjVerID", "set_PinFromObjVerID", null, null);
            super.addPropertyData("Snapshot", "System.Boolean", 0, "get_Snapshot", "set_Snapshot", null, null);
            super.addPropertyData("Branched", "System.Boolean", 0, "get_Branched", "set_Branched", null, null);
            super.addPropertyData("Virtual", "System.Boolean", 0, "get_Virtual", "set_Virtual", null, null);
            super.addPropertyData("ItemData", "System.Object", 0, "get_ItemData", "set_ItemData", null, null);
        }

        /**
         * The type declares no events, so nothing is registered.
         */
        public void createEventData()
        {
        }

        /**
         * Field names must read exactly like the Java fields above, and all fourteen use the same
         * flag value.
         */
        public void createFieldData()
        {
            super.addFieldData("_nObjVerID", "System.Int64", 4, null);
            super.addFieldData("_nID", "System.Int64", 4, null);
            super.addFieldData("_nObjVersion", "System.Int64", 4, null);
            super.addFieldData("_strName", "System.String", 4, null);
            super.addFieldData("_strName2", "System.String", 4, null);
            super.addFieldData("_dctChange", "System.Int32", 4, null);
            super.addFieldData("_dtModifiedDate", "BrataZa.VaultDateTime", 4, null);
            super.addFieldData("_dtTxDate", "BrataZa.VaultDateTime", 4, null);
            super.addFieldData("_nRefCount", "System.Int32", 4, null);
            super.addFieldData("_nPinFromObjVerID", "System.Int64", 4, null);
            super.addFieldData("_bSnapshot", "System.Boolean", 4, null);
            super.addFieldData("_bBranched", "System.Boolean", 4, null);
            super.addFieldData("_bVirtual", "System.Boolean", 4, null);
            super.addFieldData("_oItemData", "System.Object", 4, null);
        }

        public void createTypeData()
        {
            // Gives the full name, the namespace and a short name; the identifier descriptor
            // passes null in that last position.
            super.addTypeData("BrataZa.VaultFSObjectDelta", "BrataZa", 1056897, "VaultFSObjectDelta");
        }

        // Class attributes: XmlInclude entries for the folder and file delta subclasses,
        // or a boxed true per requested attribute when only its presence is asked for.
        public java.lang.Object[] VaultFSObjectDelta(system.Type type, boolean flag)
            throws java.lang.ClassNotFoundException
        {
            // Trace: if type can be assigned from XmlIncludeAttribute and flag is false, the
            // result is [XmlInclude(VaultFolderDelta), XmlInclude(VaultFileDelta)]. If flag is
            // true, it is [Boxed true, null], because both true branches write slot 0. If type
            // does not qualify, both slots stay null. A null type throws NullPointerException at
            // the first IsAssignableFrom call.
            java.lang.Object attributes[] = new java.lang.Object[2];
            // The attribute type is resolved through TypeUtils.getJavaClassName from its CLR-style
            // name and cached in xmlIncludeType.
            if (xmlIncludeType == null)
                xmlIncludeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
            if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlIncludeType)))
                if (!flag)
                {
                    // The folder delta type is loaded only on the flag-false path;
                    // ClassNotFoundException escapes if BrataZa.VaultFolderDelta cannot be loaded.
                    if (folderDeltaType == null)
                        folderDeltaType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultFolderDelta")));
                    attributes[0] = createXmlInclude(system.Type.GetTypeFromHandle(folderDeltaType));
                } else
                if (type != null)
                    attributes[0] = clr.compiler.Boxer.Box(true);
            // The second pass repeats the lazy lookup, which finds the cache already filled by the
            // first pass.
            if (xmlIncludeType == null)
                xmlIncludeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
            if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlIncludeType)))
                if (!flag)
                {
                    if (fileDeltaType == null)
                        fileDeltaType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultFileDelta")));
                    // The file delta attribute fills slot 1, so the two subclasses keep a fixed
                    // order in the result.
                    attributes[1] = createXmlInclude(system.Type.GetTypeFromHandle(fileDeltaType));
                } else
                if (type != null)
                    attributes[0] = clr.compiler.Boxer.Box(true);
            return attributes;
        }

        public VaultFSObjectDeltaAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Factory used by the _INSTANCE initialiser.
         */
        public static VaultFSObjectDeltaAttrib createAttrib()
        {
            return new VaultFSObjectDeltaAttrib();
        }

        /**
         * Wraps the XmlIncludeAttribute constructor so the attribute method can build one
         * attribute per subtype.
         */
        public static XmlIncludeAttribute createXmlInclude(system.Type type)
        {
            return new XmlIncludeAttribute(type);
        }
    }
}
