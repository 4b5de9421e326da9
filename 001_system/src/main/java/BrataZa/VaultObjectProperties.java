/*
 * Holds the shared metadata of a versioned vault object: its ID, version ID, latest version
 * number, comment, modification and check-in dates, shared paths and labeled origin. Each value is
 * exposed through a plain get_/set_ pair that stores or returns the field with no checks. The
 * nested descriptor class registers those accessors, the two constructors, the eight properties
 * and the eight protected fields with the clr.compiler type-information system under the name
 * BrataZa.VaultObjectProperties. It also builds XmlInclude attributes that point at
 * VaultFolderProperties and VaultFileProperties, resolving each Type lazily and caching it in
 * static fields. The descriptor itself is a static singleton created at class load.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIncludeAttribute;

/**
 * Being abstract, it is only instantiated through subclasses, whose constructors reach one of the
 * two constructors below.
 */
public abstract class VaultObjectProperties extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Cached class object for _GetType. It is loaded by name only on a call that finds it still
     * null.
     */
    private static Class thisClass;
    /**
     * Protected, so subclasses can read and write these values directly as well as through the
     * accessors.
     */
    protected long _nObjID;
    protected long _nObjVerID;
    protected String _strComment;
    protected VaultDateTime _modDate;
    protected VaultDateTime _checkinDate;
    protected long _nLatestVersion;
    /**
     * These two are set to null explicitly. The numeric fields start at 0, and the comment and
     * both dates start at null until a setter or constructor assigns them.
     */
    protected String[] _arSharedPaths = null;
    protected String _strLabeledOrigin = null;

    public VaultObjectProperties()
    {
        // Leaves every field at its default: both IDs and the latest version are 0, and all
        // references are null.
        super();
    }

    /**
     * Sets only the ID, version ID and labeled origin; comment, dates, latest version and shared
     * paths keep their defaults. For example, a subclass calling super(7, 12, null) yields get_ID
     * 7, get_ObjVerID 12, get_LatestVersion 0 and get_LabeledOrigin null.
     */
    public VaultObjectProperties(long nID, long nObjVerID, String strLabeledOrigin)
    {
        super();
        this._nObjID = nID;
        this._nObjVerID = nObjVerID;
        this._strLabeledOrigin = strLabeledOrigin;
    }

    public VaultDateTime get_CheckinDate()
    {
        return this._checkinDate;
    }

    /**
     * Like every setter here, this stores the value as given, null included, without validation.
     */
    public void set_CheckinDate(VaultDateTime value)
    {
        this._checkinDate = value;
    }

    public long get_ID()
    {
        return this._nObjID;
    }

    public void set_ID(long value)
    {
        this._nObjID = value;
    }

    public long get_ObjVerID()
    {
        return this._nObjVerID;
    }

    public void set_ObjVerID(long value)
    {
        this._nObjVerID = value;
    }

    public String get_Comment()
    {
        return this._strComment;
    }

    public void set_Comment(String value)
    {
        this._strComment = value;
    }

    public VaultDateTime get_ModDate()
    {
        return this._modDate;
    }

    public void set_ModDate(VaultDateTime value)
    {
        this._modDate = value;
    }

    public long get_LatestVersion()
    {
        return this._nLatestVersion;
    }

    public void set_LatestVersion(long value)
    {
        this._nLatestVersion = value;
    }

    public String[] get_SharedPaths()
    {
        return this._arSharedPaths;
    }

    /**
     * The array reference is stored, not copied. Later changes to the caller's array therefore
     * show through get_SharedPaths, and changes made to the array it returns alter this object.
     */
    public void set_SharedPaths(String[] value)
    {
        this._arSharedPaths = value;
    }

    public String get_LabeledOrigin()
    {
        return this._strLabeledOrigin;
    }

    public void set_LabeledOrigin(String value)
    {
        this._strLabeledOrigin = value;
    }

    // Type information is only available for this exact class, not for subclasses.
    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        if (thisClass == null)
        {
            // A ClassNotFoundException from this lookup propagates to the caller of _GetType.
            thisClass = java.lang.Class.forName("BrataZa.VaultObjectProperties");
        }
        return thisClass == this.getClass() ? VaultObjectProperties.VaultObjectPropertiesAttrib._INSTANCE : null;
    }

    public VaultObjectProperties(ITypeable dummy)
    {
        super(dummy);
    }

    public static class VaultObjectPropertiesAttrib extends TypeInfo implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Lazily resolved Type objects, shared by every call of the attribute-building method
         * below and filled on first need.
         */
        private static Type xmlIncludeType;
        private static Type folderPropertiesType;
        private static Type filePropertiesType;
        /**
         * Built in the static initializer through the factory method, so the single instance
         * exists as soon as the class is loaded.
         */
        public static final VaultObjectProperties.VaultObjectPropertiesAttrib _INSTANCE;

        static
        {
            _INSTANCE = VaultObjectProperties.VaultObjectPropertiesAttrib.__CreateClass__0x00000000();
        }

        public static VaultObjectProperties.VaultObjectPropertiesAttrib __CreateClass__0x00000000()
        {
            return new VaultObjectProperties.VaultObjectPropertiesAttrib();
        }

        public VaultObjectPropertiesAttrib()
        {
        }

        public void createMethodData()
        {
            ParameterInfo[] parInfos = null;
            parInfos = new ParameterInfo[1];
            // In method entries, slot 0 describes the return value: here an unnamed VaultDateTime
            // at position 0.
            parInfos[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            this.addMethodData("get_CheckinDate",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            // Setters use a two-slot array. Slot 0 stays null because nothing is returned, and
            // slot 1 holds the single parameter named value at position 1.
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            this.addMethodData("set_CheckinDate",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[1];
            // The System.Int64 type name is used for each value held in a Java long field.
            parInfos[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            this.addMethodData("get_ID",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            this.addMethodData("set_ID",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[1];
            parInfos[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            this.addMethodData("get_ObjVerID",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            this.addMethodData("set_ObjVerID",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[1];
            parInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_Comment",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData("set_Comment",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[1];
            parInfos[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            this.addMethodData("get_ModDate",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            this.addMethodData("set_ModDate",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[1];
            parInfos[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            this.addMethodData("get_LatestVersion",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            this.addMethodData("set_LatestVersion",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[1];
            parInfos[0] = TypeInfo.createParameterInfo(null, "System.String[]", 0, 0);
            this.addMethodData("get_SharedPaths",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "System.String[]", 1, 0);
            this.addMethodData("set_SharedPaths",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[1];
            parInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_LabeledOrigin",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
            parInfos = new ParameterInfo[2];
            parInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            // Method entries come in get/set pairs in the same order as the accessors declared
            // above. The property entries refer to them by these exact names.
            this.addMethodData("set_LabeledOrigin",
                    null,
                    0x886,
                    0,
                    null,
                    null,
                    parInfos);
        }

        public void createConstructorData()
        {
            ParameterInfo[] parInfos = null;
            // The parameterless constructor gets a one-slot array whose slot 0 stays empty, since
            // constructors have no return value.
            parInfos = new ParameterInfo[1];
            this.addConstructorData(".ctor",
                    0x1886,
                    0,
                    null,
                    null,
                    parInfos);
            // Four slots: slot 0 stays empty, and slots 1 to 3 hold nID, nObjVerID and
            // strLabeledOrigin, each with a position equal to its index and in the order the Java
            // constructor declares them.
            parInfos = new ParameterInfo[4];
            parInfos[1] = TypeInfo.createParameterInfo("nID", "System.Int64", 1, 0);
            parInfos[2] = TypeInfo.createParameterInfo("nObjVerID", "System.Int64", 2, 0);
            parInfos[3] = TypeInfo.createParameterInfo("strLabeledOrigin", "System.String", 3, 0);
            this.addConstructorData(".ctor",
                    0x1886,
                    0,
                    null,
                    null,
                    parInfos);
        }

        public void createPropertyData()
        {
            // Each property names its getter and setter by string. Renaming an accessor means
            // changing its string here and in createMethodData as well.
            this.addPropertyData("CheckinDate",
                    "BrataZa.VaultDateTime",
                    0,
                    "get_CheckinDate",
                    "set_CheckinDate",
                    null,
                    null);
            this.addPropertyData("ID",
                    "System.Int64",
                    0,
                    "get_ID",
                    "set_ID",
                    null,
                    null);
            this.addPropertyData("ObjVerID",
                    "System.Int64",
                    0,
                    "get_ObjVerID",
                    "set_ObjVerID",
                    null,
                    null);
            this.addPropertyData("Comment",
                    "System.String",
                    0,
                    "get_Comment",
                    "set_Comment",
                    null,
                    null);
            this.addPropertyData("ModDate",
                    "BrataZa.VaultDateTime",
                    0,
                    "get_ModDate",
                    "set_ModDate",
                    null,
                    null);
            this.addPropertyData("LatestVersion",
                    "System.Int64",
                    0,
                    "get_LatestVersion",
                    "set_LatestVersion",
                    null,
                    null);
            this.addPropertyData("SharedPaths",
                    "System.String[]",
                    0,
                    "get_SharedPaths",
                    "set_SharedPaths",
                    null,
                    null);
            this.addPropertyData("LabeledOrigin",
                    "System.String",
                    0,
                    "get_LabeledOrigin",
                    "set_LabeledOrigin",
                    null,
                    null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // These entries mirror the eight protected fields declared above, so a field added or
            // renamed there needs a matching entry here for the descriptor to list it.
            this.addFieldData("_nObjID",
                    "System.Int64",
                    4,
                    null);
            this.addFieldData("_nObjVerID",
                    "System.Int64",
                    4,
                    null);
            this.addFieldData("_strComment",
                    "System.String",
                    4,
                    null);
            this.addFieldData("_modDate",
                    "BrataZa.VaultDateTime",
                    4,
                    null);
            this.addFieldData("_checkinDate",
                    "BrataZa.VaultDateTime",
                    4,
                    null);
            this.addFieldData("_nLatestVersion",
                    "System.Int64",
                    4,
                    null);
            this.addFieldData("_arSharedPaths",
                    "System.String[]",
                    4,
                    null);
            this.addFieldData("_strLabeledOrigin",
                    "System.String",
                    4,
                    null);
        }

        public void createTypeData()
        {
            // Registers the full type name, the namespace and the short name
            // VaultObjectProperties.
            this.addTypeData("BrataZa.VaultObjectProperties",
                    "BrataZa",
                    0x102081,
                    "VaultObjectProperties");
        }

        // Builds the XmlInclude attributes for the folder and file subclasses,
        // or only marks their presence when isDefined is set.
        public java.lang.Object[] VaultObjectProperties(Type objectType, boolean isDefined) throws java.lang.ClassNotFoundException
        {
            // Slot 0 belongs to the folder-properties attribute and slot 1 to the file-properties
            // attribute. A slot stays null when no block fills it.
            final java.lang.Object[] retVals = new java.lang.Object[2];
            // The XmlIncludeAttribute type is looked up by its .NET name through
            // TypeUtils.getJavaClassName and kept for later calls.
            if (VaultObjectProperties.VaultObjectPropertiesAttrib.xmlIncludeType == null)
            {
                VaultObjectProperties.VaultObjectPropertiesAttrib.xmlIncludeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
            }
            // Attributes are produced only when objectType is assignable from XmlIncludeAttribute,
            // for example when objectType is XmlIncludeAttribute itself. For an unrelated type
            // both blocks are skipped and both slots stay null.
            if (objectType.IsAssignableFrom(Type.GetTypeFromHandle(VaultObjectProperties.VaultObjectPropertiesAttrib.xmlIncludeType)))
            {
                // With isDefined set, no attribute objects are built. Only a boxed true is
                // recorded.
                if (!isDefined)
                {
                    if (VaultObjectProperties.VaultObjectPropertiesAttrib.folderPropertiesType == null)
                    {
                        VaultObjectProperties.VaultObjectPropertiesAttrib.folderPropertiesType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultFolderProperties")));
                    }
                    // With isDefined false, slot 0 receives a new XmlIncludeAttribute for the
                    // VaultFolderProperties type, which is resolved once and cached.
                    retVals[0] = VaultObjectProperties.VaultObjectPropertiesAttrib.__CreateClass__0x00000003(Type.GetTypeFromHandle(VaultObjectProperties.VaultObjectPropertiesAttrib.folderPropertiesType));
                }
                else
                    if (objectType != null)
                    {
                        retVals[0] = Boxer.Box(true);
                    }
            }
            if (VaultObjectProperties.VaultObjectPropertiesAttrib.xmlIncludeType == null)
            {
                VaultObjectProperties.VaultObjectPropertiesAttrib.xmlIncludeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
            }
            // The second block applies the same objectType test and produces the file-properties
            // attribute.
            if (objectType.IsAssignableFrom(Type.GetTypeFromHandle(VaultObjectProperties.VaultObjectPropertiesAttrib.xmlIncludeType)))
            {
                if (!isDefined)
                {
                    if (VaultObjectProperties.VaultObjectPropertiesAttrib.filePropertiesType == null)
                    {
                        VaultObjectProperties.VaultObjectPropertiesAttrib.filePropertiesType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultFileProperties")));
                    }
                    // Slot 1 receives the attribute for VaultFileProperties, so a full call with
                    // isDefined false returns {folder attribute, file attribute}.
                    retVals[1] = VaultObjectProperties.VaultObjectPropertiesAttrib.__CreateClass__0x00000006(Type.GetTypeFromHandle(VaultObjectProperties.VaultObjectPropertiesAttrib.filePropertiesType));
                }
                else
                    if (objectType != null)
                    {
                        // With isDefined true this writes slot 0 again, so a matching call returns
                        // {boxed true, null}.
                        retVals[0] = Boxer.Box(true);
                    }
            }
            return retVals;
        }

        /**
         * Each factory method wraps the given Type in a new XmlIncludeAttribute; the folder block
         * uses this one and the file block uses the next.
         */
        public static XmlIncludeAttribute __CreateClass__0x00000003(Type type)
        {
            return new XmlIncludeAttribute(type);
        }

        public static XmlIncludeAttribute __CreateClass__0x00000006(Type type)
        {
            return new XmlIncludeAttribute(type);
        }

        public VaultObjectPropertiesAttrib(ITypeable dummy)
        {
            // Forwards the dummy argument to the TypeInfo constructor; nothing else is set.
            super(dummy);
        }
    }
}
