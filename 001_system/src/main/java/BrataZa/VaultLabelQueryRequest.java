/*
 * Holds the filter settings for a label query as plain get/set pairs, and pairs them with a nested
 * type descriptor that registers the same members under runtime type names such as "System.Int32"
 * and "BrataZa.VaultDateTime". The no-argument constructor fills every field with a starting
 * value, while the ITypeable constructor only passes its argument to the base class. _GetType
 * hands out one shared descriptor instance, but only for an object whose runtime class is exactly
 * this one. The descriptor's tables repeat the Java method and field names as strings, so renaming
 * a member here means editing the matching strings in the nested class too.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultLabelQueryRequest extends system.Object implements Serializable, Cloneable, ITypeableImplementable {

    /**
     * The nested descriptor class declares the same serialVersionUID and versionSignature values,
     * so a change to one pair should be mirrored in the other.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;


    /**
     * Caches the Class object that _GetType looks up by name; it is static, so the lookup runs at
     * most once per class loader unless concurrent first calls each perform it, which stores the
     * same Class either way.
     */
    private static Class thisClass;

    protected int _nRepID;
    protected String _strItemPath;
    protected long _nObjID;
    private boolean _bGetRecursive;
    private boolean _bActRecursively;
    private boolean _bGetInherited;
    /**
     * Stored as a signed short but exposed by get_ObjectType as an unsigned 16-bit number and
     * registered in the descriptor as System.UInt16.
     */
    private short _nObjTypeFlags;
    protected int _nTxDateFilterType;
    protected VaultDateTime _dtTxBeginDate;
    protected VaultDateTime _dtTxEndDate;
    protected int _nLabelDateFilterType;
    protected VaultDateTime _dtLabelBeginDate;
    protected VaultDateTime _dtLabelEndDate;
    protected String[] _strLabelName;
    /**
     * The default constructor sets this to -1, the only field that starts at a non-zero, non-null
     * number; the ITypeable constructor leaves it at Java's default of 0.
     */
    protected int _nNumChanges;
    protected int _nCommentFilter;
    protected String _strCommentSubstring;
    protected String[] _alUsers;
    protected long[] _alSorts;


    public int get_RepID() {
        return _nRepID;
    }

    public void set_RepID(int value) {
        _nRepID = value;
    }

    public String get_ItemPath() {
        return _strItemPath;
    }

    public void set_ItemPath(String value) {
        _strItemPath = value;
    }

    public long get_ObjID() {
        return _nObjID;
    }

    public void set_ObjID(long value) {
        _nObjID = value;
    }

    public boolean get_GetRecursive() {
        return _bGetRecursive;
    }

    public void set_GetRecursive(boolean value) {
        _bGetRecursive = value;
    }

    public boolean get_ActRecursively() {
        return _bActRecursively;
    }

    public void set_ActRecursively(boolean value) {
        _bActRecursively = value;
    }

    public int get_TxDateFilterType() {
        return _nTxDateFilterType;
    }

    public void set_TxDateFilterType(int value) {
        _nTxDateFilterType = value;
    }

    public VaultDateTime get_TxBeginDate() {
        return _dtTxBeginDate;
    }

    public void set_TxBeginDate(VaultDateTime value) {
        _dtTxBeginDate = value;
    }

    public VaultDateTime get_TxEndDate() {
        return _dtTxEndDate;
    }

    public void set_TxEndDate(VaultDateTime value) {
        _dtTxEndDate = value;
    }

    public int get_LabelDateFilterType() {
        return _nLabelDateFilterType;
    }

    public void set_LabelDateFilterType(int value) {
        _nLabelDateFilterType = value;
    }

    public VaultDateTime get_LabelBeginDate() {
        return _dtLabelBeginDate;
    }

    public void set_LabelBeginDate(VaultDateTime value) {
        _dtLabelBeginDate = value;
    }

    public VaultDateTime get_LabelEndDate() {
        return _dtLabelEndDate;
    }

    public void set_LabelEndDate(VaultDateTime value) {
        _dtLabelEndDate = value;
    }

    public boolean get_GetInherited() {
        return _bGetInherited;
    }

    public void set_GetInherited(boolean value) {
        _bGetInherited = value;
    }

    /**
     * The char cast widens with zero-fill instead of sign extension, so the result always lies in
     * 0 to 65535. For example, after set_ObjectType((short) 0x8001) the field holds -32767 and
     * this returns 32769; a field holding -1 returns 65535.
     */
    public int get_ObjectType() {
        // the flags are an unsigned 16-bit value
        return (char) _nObjTypeFlags;
    }

    /**
     * Takes a short, so a caller with an unsigned value above 32767 must cast it down first, for
     * example (short) 0xFFFF, and get_ObjectType turns it back into 65535.
     */
    public void set_ObjectType(short value) {
        _nObjTypeFlags = value;
    }

    /**
     * Hands out the stored array itself, not a copy, so writes into the returned array change this
     * request; the same holds for get_Users and get_Sorts and for the arrays passed to their
     * setters.
     */
    public String[] get_LabelName() {
        return _strLabelName;
    }

    public void set_LabelName(String[] value) {
        _strLabelName = value;
    }

    public int get_NumChanges() {
        return _nNumChanges;
    }

    public void set_NumChanges(int value) {
        _nNumChanges = value;
    }

    public int get_CommentFilter() {
        return _nCommentFilter;
    }

    public void set_CommentFilter(int value) {
        _nCommentFilter = value;
    }

    /**
     * The accessor name says nCommentString but it reads _strCommentSubstring; the descriptor
     * registers the property under the same nCommentString name, so both must change together.
     */
    public String get_nCommentString() {
        return _strCommentSubstring;
    }

    public void set_nCommentString(String value) {
        _strCommentSubstring = value;
    }

    public String[] get_Users() {
        return _alUsers;
    }

    public void set_Users(String[] value) {
        _alUsers = value;
    }

    public long[] get_Sorts() {
        return _alSorts;
    }

    public void set_Sorts(long[] value) {
        _alSorts = value;
    }

    /**
     * Gives every field an explicit starting value so a new request carries defined filters;
     * _strCommentSubstring is the one field not assigned here and stays null.
     */
    public VaultLabelQueryRequest() {
        _nRepID = 0;
        _strItemPath = null;
        _nObjID = 0L;
        _bGetRecursive = false;
        _bActRecursively = false;
        _bGetInherited = false;
        _nObjTypeFlags = (short) 0;
        _nTxDateFilterType = 0;
        // The four date bounds come from VaultDate.EmptyDate(), one call per field, so none of
        // these fields are null after this constructor.
        _dtTxBeginDate = VaultDate.EmptyDate();
        _dtTxEndDate = VaultDate.EmptyDate();
        _nLabelDateFilterType = 0;
        _dtLabelBeginDate = VaultDate.EmptyDate();
        _dtLabelEndDate = VaultDate.EmptyDate();
        _strLabelName = null;
        _nNumChanges = -1;
        _nCommentFilter = 0;
        // Users and Sorts start as zero-length arrays, while LabelName starts as null, so code
        // reading these must treat LabelName's null and the other two's empty arrays as separate
        // cases.
        _alUsers = new String[0];
        _alSorts = new long[0];
    }

    /**
     * Loads this class by its fully qualified name on first use and caches it in thisClass, then
     * returns the shared descriptor only when the receiver's runtime class is that exact class. A
     * subclass instance fails the identity check and gets null, so a subclass needs its own
     * _GetType to report a descriptor. The string must match the package and class name, or
     * Class.forName throws ClassNotFoundException.
     */
    public Type _GetType()
            throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultLabelQueryRequest");
        }
        // Uses reference equality on Class objects, which is an exact-class test; instanceof would
        // also accept subclasses.
        if (thisClass == getClass())
            return VaultLabelQueryRequestAttrib._INSTANCE;
        else {
            return null;
        }
    }

    /**
     * Only forwards to the base constructor and assigns no fields, so an object built this way has
     * null dates and arrays and NumChanges 0, unlike the no-argument constructor.
     */
    public VaultLabelQueryRequest(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Describes the outer class to the runtime type layer through the TypeInfo add* calls below:
     * one create method per kind of member, each registering names and type strings.
     */
    public static class VaultLabelQueryRequestAttrib extends TypeInfo implements java.lang.Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class is initialised, through the static factory, and
         * returned by every successful _GetType call, so all requests share this single
         * descriptor.
         */
        public static final VaultLabelQueryRequestAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultLabelQueryRequestAttrib() {
        }

        /**
         * Registers a getter and a setter for each of the nineteen properties. Each
         * arrayOfParameterInfo local is built twice: first for the getter, then replaced for the
         * setter. Every entry passes 0x886 as its flag value.
         */
        public void createMethodData() {
            ParameterInfo[] arrayOfParameterInfo1 = null;
            ParameterInfo[] arrayOfParameterInfo2 = null;
            ParameterInfo[] arrayOfParameterInfo3 = null;
            ParameterInfo[] arrayOfParameterInfo4 = null;
            ParameterInfo[] arrayOfParameterInfo5 = null;
            ParameterInfo[] arrayOfParameterInfo6 = null;
            ParameterInfo[] arrayOfParameterInfo7 = null;
            ParameterInfo[] arrayOfParameterInfo8 = null;
            ParameterInfo[] arrayOfParameterInfo9 = null;
            ParameterInfo[] arrayOfParameterInfo10 = null;
            ParameterInfo[] arrayOfParameterInfo11 = null;
            ParameterInfo[] arrayOfParameterInfo12 = null;
            ParameterInfo[] arrayOfParameterInfo13 = null;
            ParameterInfo[] arrayOfParameterInfo14 = null;
            ParameterInfo[] arrayOfParameterInfo15 = null;
            ParameterInfo[] arrayOfParameterInfo16 = null;
            ParameterInfo[] arrayOfParameterInfo17 = null;
            ParameterInfo[] arrayOfParameterInfo18 = null;
            ParameterInfo[] arrayOfParameterInfo19 = null;
            // Getter layout: a one-slot array whose slot 0 holds an unnamed entry with the return
            // type and position 0.
            arrayOfParameterInfo1 = new ParameterInfo[1];
            arrayOfParameterInfo1[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_RepID", null, 0x886, 0, null, null, arrayOfParameterInfo1);
            // Setter layout: a two-slot array where slot 0 stays null and slot 1 holds the "value"
            // parameter with position 1, so parameter entries sit at their position index.
            arrayOfParameterInfo1 = new ParameterInfo[2];
            arrayOfParameterInfo1[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_RepID", null, 0x886, 0, null, null, arrayOfParameterInfo1);
            arrayOfParameterInfo2 = new ParameterInfo[1];
            arrayOfParameterInfo2[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ItemPath", null, 0x886, 0, null, null, arrayOfParameterInfo2);
            arrayOfParameterInfo2 = new ParameterInfo[2];
            arrayOfParameterInfo2[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ItemPath", null, 0x886, 0, null, null, arrayOfParameterInfo2);
            arrayOfParameterInfo3 = new ParameterInfo[1];
            arrayOfParameterInfo3[0] = createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ObjID", null, 0x886, 0, null, null, arrayOfParameterInfo3);
            arrayOfParameterInfo3 = new ParameterInfo[2];
            arrayOfParameterInfo3[1] = createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_ObjID", null, 0x886, 0, null, null, arrayOfParameterInfo3);
            arrayOfParameterInfo4 = new ParameterInfo[1];
            arrayOfParameterInfo4[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_GetRecursive", null, 0x886, 0, null, null, arrayOfParameterInfo4);
            arrayOfParameterInfo4 = new ParameterInfo[2];
            arrayOfParameterInfo4[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_GetRecursive", null, 0x886, 0, null, null, arrayOfParameterInfo4);
            arrayOfParameterInfo5 = new ParameterInfo[1];
            arrayOfParameterInfo5[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_ActRecursively", null, 0x886, 0, null, null, arrayOfParameterInfo5);
            arrayOfParameterInfo5 = new ParameterInfo[2];
            arrayOfParameterInfo5[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_ActRecursively", null, 0x886, 0, null, null, arrayOfParameterInfo5);
            arrayOfParameterInfo6 = new ParameterInfo[1];
            arrayOfParameterInfo6[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_TxDateFilterType", null, 0x886, 0, null, null, arrayOfParameterInfo6);
            arrayOfParameterInfo6 = new ParameterInfo[2];
            arrayOfParameterInfo6[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_TxDateFilterType", null, 0x886, 0, null, null, arrayOfParameterInfo6);
            arrayOfParameterInfo7 = new ParameterInfo[1];
            arrayOfParameterInfo7[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_TxBeginDate", null, 0x886, 0, null, null, arrayOfParameterInfo7);
            arrayOfParameterInfo7 = new ParameterInfo[2];
            arrayOfParameterInfo7[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_TxBeginDate", null, 0x886, 0, null, null, arrayOfParameterInfo7);
            arrayOfParameterInfo8 = new ParameterInfo[1];
            arrayOfParameterInfo8[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_TxEndDate", null, 0x886, 0, null, null, arrayOfParameterInfo8);
            arrayOfParameterInfo8 = new ParameterInfo[2];
            arrayOfParameterInfo8[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_TxEndDate", null, 0x886, 0, null, null, arrayOfParameterInfo8);
            arrayOfParameterInfo9 = new ParameterInfo[1];
            arrayOfParameterInfo9[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_LabelDateFilterType", null, 0x886, 0, null, null, arrayOfParameterInfo9);
            arrayOfParameterInfo9 = new ParameterInfo[2];
            arrayOfParameterInfo9[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_LabelDateFilterType", null, 0x886, 0, null, null, arrayOfParameterInfo9);
            arrayOfParameterInfo10 = new ParameterInfo[1];
            arrayOfParameterInfo10[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_LabelBeginDate", null, 0x886, 0, null, null, arrayOfParameterInfo10);
            arrayOfParameterInfo10 = new ParameterInfo[2];
            arrayOfParameterInfo10[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_LabelBeginDate", null, 0x886, 0, null, null, arrayOfParameterInfo10);
            arrayOfParameterInfo11 = new ParameterInfo[1];
            arrayOfParameterInfo11[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_LabelEndDate", null, 0x886, 0, null, null, arrayOfParameterInfo11);
            arrayOfParameterInfo11 = new ParameterInfo[2];
            arrayOfParameterInfo11[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_LabelEndDate", null, 0x886, 0, null, null, arrayOfParameterInfo11);
            arrayOfParameterInfo12 = new ParameterInfo[1];
            arrayOfParameterInfo12[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_GetInherited", null, 0x886, 0, null, null, arrayOfParameterInfo12);
            arrayOfParameterInfo12 = new ParameterInfo[2];
            arrayOfParameterInfo12[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_GetInherited", null, 0x886, 0, null, null, arrayOfParameterInfo12);
            arrayOfParameterInfo13 = new ParameterInfo[1];
            // The type string here is System.UInt16 even though the Java getter returns int and
            // the setter takes short; the zero-filled value from get_ObjectType fits that unsigned
            // range.
            arrayOfParameterInfo13[0] = createParameterInfo(null, "System.UInt16", 0, 0);
            addMethodData("get_ObjectType", null, 0x886, 0, null, null, arrayOfParameterInfo13);
            arrayOfParameterInfo13 = new ParameterInfo[2];
            arrayOfParameterInfo13[1] = createParameterInfo("value", "System.UInt16", 1, 0);
            addMethodData("set_ObjectType", null, 0x886, 0, null, null, arrayOfParameterInfo13);
            arrayOfParameterInfo14 = new ParameterInfo[1];
            arrayOfParameterInfo14[0] = createParameterInfo(null, "System.String[]", 0, 0);
            addMethodData("get_LabelName", null, 0x886, 0, null, null, arrayOfParameterInfo14);
            arrayOfParameterInfo14 = new ParameterInfo[2];
            arrayOfParameterInfo14[1] = createParameterInfo("value", "System.String[]", 1, 0);
            addMethodData("set_LabelName", null, 0x886, 0, null, null, arrayOfParameterInfo14);
            arrayOfParameterInfo15 = new ParameterInfo[1];
            arrayOfParameterInfo15[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_NumChanges", null, 0x886, 0, null, null, arrayOfParameterInfo15);
            arrayOfParameterInfo15 = new ParameterInfo[2];
            arrayOfParameterInfo15[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_NumChanges", null, 0x886, 0, null, null, arrayOfParameterInfo15);
            arrayOfParameterInfo16 = new ParameterInfo[1];
            arrayOfParameterInfo16[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_CommentFilter", null, 0x886, 0, null, null, arrayOfParameterInfo16);
            arrayOfParameterInfo16 = new ParameterInfo[2];
            arrayOfParameterInfo16[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_CommentFilter", null, 0x886, 0, null, null, arrayOfParameterInfo16);
            arrayOfParameterInfo17 = new ParameterInfo[1];
            arrayOfParameterInfo17[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_nCommentString", null, 0x886, 0, null, null, arrayOfParameterInfo17);
            arrayOfParameterInfo17 = new ParameterInfo[2];
            arrayOfParameterInfo17[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_nCommentString", null, 0x886, 0, null, null, arrayOfParameterInfo17);
            arrayOfParameterInfo18 = new ParameterInfo[1];
            arrayOfParameterInfo18[0] = createParameterInfo(null, "System.String[]", 0, 0);
            addMethodData("get_Users", null, 0x886, 0, null, null, arrayOfParameterInfo18);
            arrayOfParameterInfo18 = new ParameterInfo[2];
            arrayOfParameterInfo18[1] = createParameterInfo("value", "System.String[]", 1, 0);
            addMethodData("set_Users", null, 0x886, 0, null, null, arrayOfParameterInfo18);
            arrayOfParameterInfo19 = new ParameterInfo[1];
            arrayOfParameterInfo19[0] = createParameterInfo(null, "System.Int64[]", 0, 0);
            addMethodData("get_Sorts", null, 0x886, 0, null, null, arrayOfParameterInfo19);
            arrayOfParameterInfo19 = new ParameterInfo[2];
            arrayOfParameterInfo19[1] = createParameterInfo("value", "System.Int64[]", 1, 0);
            addMethodData("set_Sorts", null, 0x886, 0, null, null, arrayOfParameterInfo19);
        }

        /**
         * Registers a single ".ctor" with a one-slot parameter array left entirely null, the same
         * slot-0 layout the getters use but with no type filled in; the ITypeable constructors are
         * not registered here.
         */
        public void createConstructorData() {
            ParameterInfo[] arrayOfParameterInfo1 = null;
            arrayOfParameterInfo1 = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, arrayOfParameterInfo1);
        }

        /**
         * Links each property name and type string to its getter and setter by method name, so
         * these strings must match both the Java methods and the names passed to addMethodData.
         */
        public void createPropertyData() {
            addPropertyData("RepID", "System.Int32", 0, "get_RepID", "set_RepID", null, null);
            addPropertyData("ItemPath", "System.String", 0, "get_ItemPath", "set_ItemPath", null, null);
            addPropertyData("ObjID", "System.Int64", 0, "get_ObjID", "set_ObjID", null, null);
            addPropertyData("GetRecursive", "System.Boolean", 0, "get_GetRecursive", "set_GetRecursive", null, null);
            addPropertyData("ActRecursively", "System.Boolean", 0, "get_ActRecursively", "set_ActRecursively", null, null);
            addPropertyData("TxDateFilterType", "System.Int32", 0, "get_TxDateFilterType", "set_TxDateFilterType", null, null);
            addPropertyData("TxBeginDate", "BrataZa.VaultDateTime", 0, "get_TxBeginDate", "set_TxBeginDate", null, null);
            addPropertyData("TxEndDate", "BrataZa.VaultDateTime", 0, "get_TxEndDate", "set_TxEndDate", null, null);
            addPropertyData("LabelDateFilterType", "System.Int32", 0, "get_LabelDateFilterType", "set_LabelDateFilterType", null, null);
            addPropertyData("LabelBeginDate", "BrataZa.VaultDateTime", 0, "get_LabelBeginDate", "set_LabelBeginDate", null, null);
            addPropertyData("LabelEndDate", "BrataZa.VaultDateTime", 0, "get_LabelEndDate", "set_LabelEndDate", null, null);
            addPropertyData("GetInherited", "System.Boolean", 0, "get_GetInherited", "set_GetInherited", null, null);
            addPropertyData("ObjectType", "System.UInt16", 0, "get_ObjectType", "set_ObjectType", null, null);
            addPropertyData("LabelName", "System.String[]", 0, "get_LabelName", "set_LabelName", null, null);
            addPropertyData("NumChanges", "System.Int32", 0, "get_NumChanges", "set_NumChanges", null, null);
            addPropertyData("CommentFilter", "System.Int32", 0, "get_CommentFilter", "set_CommentFilter", null, null);
            // Registered as nCommentString, matching the accessor names rather than the backing
            // field _strCommentSubstring.
            addPropertyData("nCommentString", "System.String", 0, "get_nCommentString", "set_nCommentString", null, null);
            addPropertyData("Users", "System.String[]", 0, "get_Users", "set_Users", null, null);
            addPropertyData("Sorts", "System.Int64[]", 0, "get_Sorts", "set_Sorts", null, null);
        }

        /**
         * The class declares no events, so nothing is registered here.
         */
        public void createEventData() {
        }

        /**
         * Lists every instance field by its Java name with a type string. The four private fields
         * are registered with 1 and the protected ones with 4, so changing a field's access or
         * name means updating its entry here.
         */
        public void createFieldData() {
            addFieldData("_nRepID", "System.Int32", 4, null);
            addFieldData("_strItemPath", "System.String", 4, null);
            addFieldData("_nObjID", "System.Int64", 4, null);
            addFieldData("_bGetRecursive", "System.Boolean", 1, null);
            addFieldData("_bActRecursively", "System.Boolean", 1, null);
            addFieldData("_bGetInherited", "System.Boolean", 1, null);
            // The short field is registered as System.UInt16, matching the unsigned reading done
            // in get_ObjectType rather than the Java short type.
            addFieldData("_nObjTypeFlags", "System.UInt16", 1, null);
            addFieldData("_nTxDateFilterType", "System.Int32", 4, null);
            addFieldData("_dtTxBeginDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_dtTxEndDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_nLabelDateFilterType", "System.Int32", 4, null);
            addFieldData("_dtLabelBeginDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_dtLabelEndDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_strLabelName", "System.String[]", 4, null);
            addFieldData("_nNumChanges", "System.Int32", 4, null);
            addFieldData("_nCommentFilter", "System.Int32", 4, null);
            addFieldData("_strCommentSubstring", "System.String", 4, null);
            addFieldData("_alUsers", "System.String[]", 4, null);
            addFieldData("_alSorts", "System.Int64[]", 4, null);
        }

        public void createTypeData() {
            // The fully qualified name and namespace here must stay in step with the package
            // declaration and the name _GetType passes to Class.forName.
            addTypeData("BrataZa.VaultLabelQueryRequest", "BrataZa", 1056769, null);
        }

        public VaultLabelQueryRequestAttrib(ITypeable typeable) {
            super(typeable);
        }

        /**
         * The static initialiser of _INSTANCE calls this factory, which uses the no-argument
         * constructor and so passes no ITypeable to the base class.
         */
        public static VaultLabelQueryRequestAttrib __CreateClass__0x00000000() {
            return new VaultLabelQueryRequestAttrib();
        }
    }
}
