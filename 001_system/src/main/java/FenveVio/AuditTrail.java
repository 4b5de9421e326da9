/*
 * Holds one recorded change to a field of an item: the item and user IDs, the login, when the
 * change happened, the field name, and its old and new text. Each has get_/set_ accessors, and the
 * old and new values also have read-only views ready for HTML. CompareTo sorts instances by change
 * time. The nested AuditTrailAttrib describes the same accessors, constructors, properties and
 * fields as name and type strings, and _GetType hands out its single shared instance. After
 * construction, accessors read the change time through __Clone__ and write it through __Copy__
 * into the stored object, never by swapping the reference.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.DateTime;
import system.IComparable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

public final class AuditTrail extends system.Object implements Serializable, Cloneable, IComparable, ITypeableImplementable
{
    static final public long serialVersionUID = ((13303790L));
    static final public long versionSignature = ((1355918497L));
    /**
     * Set on the first _GetType call, then shared by all instances and compared there against
     * getClass().
     */
    private static java.lang.Class thisClass;
    private int _nItemID;
    private int _nUID;
    private String _strUserLogin;
    /**
     * The first two constructors start this as the value from MantisDate.EmptyDate() rather than
     * null, so __Copy__ in the setter has an object to write into.
     */
    private DateTime _dtWhenChanged;
    private String _strFieldName;
    private String _strOld;
    private String _strNew;

    /**
     * Every string starts as StringStaticWrapper.Empty and both IDs start as 0, so the getters
     * return non-null text until a setter stores null.
     */
    public AuditTrail() {
        super();

        this._nItemID = 0;
        this._nUID = 0;
        this._strUserLogin = StringStaticWrapper.Empty;
        this._dtWhenChanged = MantisDate.EmptyDate();
        this._strFieldName = StringStaticWrapper.Empty;
        this._strOld = StringStaticWrapper.Empty;
        this._strNew = StringStaticWrapper.Empty;
    }
    public AuditTrail(int nItemID, int nUID, String strUserLogin, DateTime dtWhenChanged, String strFieldName, String strOld, String strNew) {
        super();

        // The defaults are set before the arguments so that _dtWhenChanged already holds an object
        // when __Copy__ writes the given date into it. A null dtWhenChanged throws
        // NullPointerException at the __Clone__ call.
        this._nItemID = 0;
        this._nUID = 0;
        this._strUserLogin = StringStaticWrapper.Empty;
        this._dtWhenChanged = MantisDate.EmptyDate();
        this._strFieldName = StringStaticWrapper.Empty;
        this._strOld = StringStaticWrapper.Empty;
        this._strNew = StringStaticWrapper.Empty;


        // Strings are stored by reference as given, null included; only the date goes through
        // __Clone__ and __Copy__.
        _nItemID = nItemID;
        _nUID = nUID;
        _strUserLogin = strUserLogin;
        _dtWhenChanged.__Copy__((DateTime)(dtWhenChanged.__Clone__()));
        _strFieldName = strFieldName;
        _strOld = strOld;
        _strNew = strNew;
    }

    public int get_ID() {
        return _nItemID;
    }

    public void set_ID(int v) {
        _nItemID = v;
    }

    public int get_UID() {
        return _nUID;
    }

    public void set_UID(int v) {
        _nUID = v;
    }

    public String get_UserLogin() {
        return _strUserLogin;
    }

    public void set_UserLogin(String v) {
        _strUserLogin = v;
    }

    /**
     * Returns what __Clone__ gives back, not the stored field object; CompareTo also reads the
     * other record's time through this getter.
     */
    public DateTime get_WhenChanged() {
        return ((DateTime)(_dtWhenChanged.__Clone__()));
    }

    /**
     * A null v throws NullPointerException at v.__Clone__(); otherwise the existing field object
     * is updated in place.
     */
    public void set_WhenChanged(DateTime v) {
        _dtWhenChanged.__Copy__((DateTime)(v.__Clone__()));
    }

    public String get_FieldName() {
        return _strFieldName;
    }

    public void set_FieldName(String v) {
        _strFieldName = v;
    }

    public String get_OldValue() {
        return _strOld;
    }

    public void set_OldValue(String v) {
        _strOld = v;
    }

    /**
     * When the field name, lowercased, is "html", the old value is read as a flag: exactly "0"
     * gives "false" and any other text, even "", gives "true". So field "HTML" with old "0" yields
     * "false", and with old "1" yields "true".
     */
    public String get_OldValueFormatted() {
        if (StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(_strFieldName), "html")) {
            if (!StringStaticWrapper.op_Equality(_strOld, "0")) {
                return "true";
            }
            return "false";
        }
        // The text is HTML-encoded, then only CRLF pairs become <br>; a lone "\n" or "\r" is kept.
        // For example, "a\r\n<b>" becomes "a<br>&lt;b&gt;".
        return StringStaticWrapper.Replace(HttpUtility.HtmlEncode(_strOld), "\r\n", "<br>");
    }

    public String get_NewValue() {
        return _strNew;
    }

    public void set_NewValue(String v) {
        _strNew = v;
    }

    /**
     * Follows the same rule as get_OldValueFormatted, but for the new value: for an "html" field,
     * "0" maps to "false" and anything else to "true". Other fields get HTML encoding, and each
     * "\r\n" becomes "<br>".
     */
    public String get_NewValueFormatted() {
        if (StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(_strFieldName), "html")) {
            if (!StringStaticWrapper.op_Equality(_strNew, "0")) {
                return "true";
            }
            return "false";
        }
        return StringStaticWrapper.Replace(HttpUtility.HtmlEncode(_strNew), "\r\n", "<br>");
    }

    /**
     * Orders records by change time only, through DateTime.CompareTo. If obj is not an AuditTrail,
     * the cast throws ClassCastException; a null obj throws NullPointerException.
     */
    public final int CompareTo(java.lang.Object obj) {
        return _dtWhenChanged.CompareTo(((AuditTrail)obj).get_WhenChanged());
    }

    // Type info is only returned for this exact class, not for subclasses.
    public Type _GetType() throws java.lang.ClassNotFoundException {
        // The class is resolved by name once and kept in the static thisClass; a failed
        // Class.forName surfaces as the declared ClassNotFoundException.
        if ((thisClass == null)) {
            thisClass = java.lang.Class.forName("FenveVio.AuditTrail");
        }
        return ((((this.getClass() != thisClass)) ? 0 : 1) != 0) ? ((AuditTrailAttrib._INSTANCE)) : null;
    }

    /**
     * Only _dtWhenChanged is set here, to a new DateTime. The IDs stay 0 and every string field
     * stays null, unlike the other two constructors, which use StringStaticWrapper.Empty.
     */
    public AuditTrail(ITypeable stub) {
        super(stub);

        _dtWhenChanged = new DateTime();
    }

    /**
     * Describes AuditTrail as strings for the runtime's type lookups. Each create*Data method
     * registers one kind of member, and _INSTANCE holds the one object that _GetType returns.
     */
    static public class AuditTrailAttrib extends TypeInfo implements Cloneable
    {
        static final public long serialVersionUID = ((13303790L));
        static final public long versionSignature = ((1355918497L));
        /**
         * Built once when the nested class is initialised, through the factory method at the end
         * of this class.
         */
        static final public AuditTrailAttrib _INSTANCE = __CreateClass__0x00000000();

        public AuditTrailAttrib() {
        }

        /**
         * Slot 0 of each paramInfos array holds the return type, created with a null name, and
         * named parameters start at slot 1. Setters leave slot 0 unset, so get_ID has a one-slot
         * array and set_ID a two-slot array whose slot 0 is null.
         */
        public void createMethodData() {
            ParameterInfo[] paramInfos = null;

                paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
    addMethodData("get_ID", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("value", "System.Int32", 1, 0);
        addMethodData("set_ID", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
    addMethodData("get_UID", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("value", "System.Int32", 1, 0);
        addMethodData("set_UID", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_UserLogin", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_UserLogin", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.DateTime", 0, 0);
    addMethodData("get_WhenChanged", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("value", "System.DateTime", 1, 0);
        addMethodData("set_WhenChanged", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_FieldName", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_FieldName", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_OldValue", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_OldValue", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_OldValueFormatted", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_NewValue", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_NewValue", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[1];
                
        paramInfos[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_NewValueFormatted", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
        // CompareTo fills both slots: slot 0 for its Int32 result and slot 1 for the obj argument.
        paramInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
            paramInfos[1] = createParameterInfo("obj", "System.Object", 1, 0);
        addMethodData("CompareTo", null, 486, 0, null, null, paramInfos);}

        public void createConstructorData() {
            ParameterInfo[] paramInfos = null;
            
        // The no-argument constructor gets a one-slot array left empty. The seven-argument
        // constructor uses slots 1 to 7 in the same order as its Java parameters. The stub
        // constructor is not registered.
        paramInfos = new ParameterInfo[1];
                
        addConstructorData(".ctor", 6278, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[8];
                
            paramInfos[1] = createParameterInfo("nItemID", "System.Int32", 1, 0);
            paramInfos[2] = createParameterInfo("nUID", "System.Int32", 2, 0);
            paramInfos[3] = createParameterInfo("strUserLogin", "System.String", 3, 0);
            paramInfos[4] = createParameterInfo("dtWhenChanged", "System.DateTime", 4, 0);
            paramInfos[5] = createParameterInfo("strFieldName", "System.String", 5, 0);
            paramInfos[6] = createParameterInfo("strOld", "System.String", 6, 0);
            paramInfos[7] = createParameterInfo("strNew", "System.String", 7, 0);
        addConstructorData(".ctor", 6278, 0, null, null, paramInfos);}

        public void createPropertyData() {
            // Each property names its getter and setter by their Java method names.
            // OldValueFormatted and NewValueFormatted pass null for the setter, matching the
            // absence of set_ methods for them.
            addPropertyData("ID", "System.Int32", 0, "get_ID", "set_ID", null, null);
            addPropertyData("UID", "System.Int32", 0, "get_UID", "set_UID", null, null);
            addPropertyData("UserLogin", "System.String", 0, "get_UserLogin", "set_UserLogin", null, null);
            addPropertyData("WhenChanged", "System.DateTime", 0, "get_WhenChanged", "set_WhenChanged", null, null);
            addPropertyData("FieldName", "System.String", 0, "get_FieldName", "set_FieldName", null, null);
            addPropertyData("OldValue", "System.String", 0, "get_OldValue", "set_OldValue", null, null);
            addPropertyData("OldValueFormatted", "System.String", 0, "get_OldValueFormatted", null, null, null);
            addPropertyData("NewValue", "System.String", 0, "get_NewValue", "set_NewValue", null, null);
            addPropertyData("NewValueFormatted", "System.String", 0, "get_NewValueFormatted", null, null, null);}

        public void createEventData() {}

        public void createFieldData() {
            // Lists the seven private fields by name and runtime type name, matching the
            // declarations at the top of AuditTrail.
            addFieldData("_nItemID", "System.Int32", 1, null);
            addFieldData("_nUID", "System.Int32", 1, null);
            addFieldData("_strUserLogin", "System.String", 1, null);
            addFieldData("_dtWhenChanged", "System.DateTime", 1, null);
            addFieldData("_strFieldName", "System.String", 1, null);
            addFieldData("_strOld", "System.String", 1, null);
            addFieldData("_strNew", "System.String", 1, null);}

        public void createTypeData() {
            addTypeData("FenveVio.AuditTrail", "DragnetLib", 1057025, null);}

        public AuditTrailAttrib(ITypeable stub) {
            super(stub);

        }

        static public AuditTrailAttrib __CreateClass__0x00000000() {
            return new AuditTrailAttrib();
                }
        }
}
