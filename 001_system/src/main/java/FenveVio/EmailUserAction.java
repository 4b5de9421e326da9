/*
 * Adds user details to EmailNotification: a user ID, a project ID, login, name, email address, an
 * HTML-mail flag and a flag that limits mail to public issues. The full constructor passes the
 * item type and action to the base class, then sets its own fields. The no-argument constructor
 * uses empty strings, false for HTML and true for public-only. The class overrides _GetType
 * because the base version returns null for anything that is not exactly EmailNotification; here
 * exact instances get EmailUserActionAttrib's shared instance. That metadata class lists only the
 * members declared in this class, so the inherited ItemTypeID and EmailAction are not repeated
 * here.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;

public final class EmailUserAction extends EmailNotification implements Cloneable, ITypeableImplementable {

    public static final long
            serialVersionUID = 13303790;

    public static final long
            versionSignature = 1355918497;

    /**
     * Holds its own Class cache, separate from the one in EmailNotification, so each _GetType
     * compares against the right class.
     */
    private static Class
            thisClass;

    //////////////////////////////////////////////////////////////////////////////////// (Instance Variables)

    private int _nUID;
    /**
     * A separate per-user project ID, stored apart from EmailNotificationColl's project ID.
     */
    private int _nProjectID;
    private String _strLogin;
    private String _strName;
    private String _strEmail;
    private boolean _bHtmlEmail;
    private boolean _bPublicAccessOnly;          //Email user about only public issues

    //////////////////////////////////////////////////////////////////////////////////// (Constructors)

    public EmailUserAction(int nUID, int nProjectID, String strLogin, String strName, String strEmail, boolean bHtmlEmail, int nItemTypeID, int eaAction, boolean bPublicAccessOnly) {
        // The item type and action are stored by the base class, so this class reads them only
        // through the inherited accessors.
        super(nItemTypeID, eaAction);
        // Defaults matching the no-argument constructor; the assignments below overwrite each one.
        _nUID = 0;
        _nProjectID = 0;
        _strLogin = "";
        _strName = "";
        _strEmail = "";
        _bHtmlEmail = false;
        _bPublicAccessOnly = true;
        _nUID = nUID;
        _nProjectID = nProjectID;
        // No null checks are done, so a null string argument replaces the empty-string default and
        // the getter returns null.
        _strLogin = strLogin;
        _strName = strName;
        _strEmail = strEmail;
        _bHtmlEmail = bHtmlEmail;
        _bPublicAccessOnly = bPublicAccessOnly;
    }

    //NoParamsConstructor
    public EmailUserAction() {
        // The base no-argument constructor supplies item type 0 and action 1.
        super();
        _nUID = 0;
        _nProjectID = 0;
        _strLogin = "";
        _strName = "";
        _strEmail = "";
        _bHtmlEmail = false;
        _bPublicAccessOnly = true;
    }

    //////////////////////////////////////////////////////////////////////////////////// (Member Access Methods)

    public int get_UID() {
        return _nUID;
    }

    public void set_UID(int value) {
        _nUID = value;
    }

    public int get_ProjectID() {
        return _nProjectID;
    }

    public void set_ProjectID(int value) {
        _nProjectID = value;
    }

    public String get_Login() {
        // Returns whatever was last stored: the empty string by default, or null if a caller set
        // null.
        return _strLogin;
    }

    public void set_Login(String value) {
        _strLogin = value;
    }

    public String get_Name() {
        return _strName;
    }

    public void set_Name(String value) {
        _strName = value;
    }

    public String get_Email() {
        return _strEmail;
    }

    public void set_Email(String value) {
        _strEmail = value;
    }

    public boolean get_HtmlEmail() {
        return _bHtmlEmail;
    }

    public void set_HtmlEmail(boolean value) {
        _bHtmlEmail = value;
    }

    public boolean get_PublicAccessOnly() {
        return _bPublicAccessOnly;
    }

    public void set_PublicAccessOnly(boolean value) {
        _bPublicAccessOnly = value;
    }

    //////////////////////////////////////////////////////////////////////////////////// (ITypeable Methods)

    public system.Type _GetType()
            throws ClassNotFoundException {
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.EmailUserAction");
        // Because this class is final, the exact-class check always matches and returns this
        // type's metadata.
        return (thisClass != getClass() ? 0 : 1) != 0 ? EmailUserActionAttrib._INSTANCE : null;
    }

    /**
     * This path goes through EmailNotification(ITypeable) and runs no defaults here, so strings
     * stay null and _bPublicAccessOnly is false, unlike the no-argument constructor, where it is
     * true.
     */
    public EmailUserAction(ITypeable typeable) {
        super(typeable);
    }

    //////////////////////////////////////////////////////////////////////////////////// (Inner Classes)

    public static class EmailUserActionAttrib extends clr.compiler.TypeInfo implements Cloneable {

        public static final long
                serialVersionUID = 13303790;

        public static final long
                versionSignature = 1355918497;

        /**
         * Built once when the nested class loads, and shared by every EmailUserAction.
         */
        public static final EmailUserActionAttrib
                _INSTANCE = __CreateClass__0x00000000();

        public EmailUserActionAttrib() {
        }

        /**
         * Each property is registered as a getter with its return type in slot 0 and a setter with
         * "value" in slot 1. The order follows the property list below.
         */
        public void createMethodData() {
            ParameterInfo aParameterInfo[] = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_UID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_UID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ProjectID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ProjectID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Login", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Login", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Name", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Name", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Email", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Email", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_HtmlEmail", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_HtmlEmail", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_PublicAccessOnly", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_PublicAccessOnly", null, 2182, 0, null, null, aParameterInfo);
        }

        public void createConstructorData() {
            // Ten slots: slot 0 stays empty and slots 1 to 9 follow the Java constructor's nine
            // parameters in order. Adding or reordering a parameter means changing both the array
            // size and the positions.
            ParameterInfo aParameterInfo[] = new ParameterInfo[10];
            aParameterInfo[1] = createParameterInfo("nUID", "System.Int32", 1, 0);
            aParameterInfo[2] = createParameterInfo("nProjectID", "System.Int32", 2, 0);
            aParameterInfo[3] = createParameterInfo("strLogin", "System.String", 3, 0);
            aParameterInfo[4] = createParameterInfo("strName", "System.String", 4, 0);
            aParameterInfo[5] = createParameterInfo("strEmail", "System.String", 5, 0);
            aParameterInfo[6] = createParameterInfo("bHtmlEmail", "System.Boolean", 6, 0);
            aParameterInfo[7] = createParameterInfo("nItemTypeID", "System.Int32", 7, 0);
            // The action is declared as FenveVio.EmailAction in metadata but passed as int in
            // Java.
            aParameterInfo[8] = createParameterInfo("eaAction", "FenveVio.EmailAction", 8, 0);
            aParameterInfo[9] = createParameterInfo("bPublicAccessOnly", "System.Boolean", 9, 0);
            addConstructorData(".ctor", 6278, 0, null, null, aParameterInfo);
            // A one-slot empty array stands for the no-argument constructor.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData() {
            // Each entry names its getter and setter as strings, so those names must match the
            // Java methods above exactly.
            addPropertyData("UID", "System.Int32", 0, "get_UID", "set_UID", null, null);
            addPropertyData("ProjectID", "System.Int32", 0, "get_ProjectID", "set_ProjectID", null, null);
            addPropertyData("Login", "System.String", 0, "get_Login", "set_Login", null, null);
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
            addPropertyData("Email", "System.String", 0, "get_Email", "set_Email", null, null);
            addPropertyData("HtmlEmail", "System.Boolean", 0, "get_HtmlEmail", "set_HtmlEmail", null, null);
            addPropertyData("PublicAccessOnly", "System.Boolean", 0, "get_PublicAccessOnly", "set_PublicAccessOnly", null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            // One entry per private field declared in this class; the base class fields are
            // registered by EmailNotificationAttrib.
            addFieldData("_nUID", "System.Int32", 1, null);
            addFieldData("_nProjectID", "System.Int32", 1, null);
            addFieldData("_strLogin", "System.String", 1, null);
            addFieldData("_strName", "System.String", 1, null);
            addFieldData("_strEmail", "System.String", 1, null);
            addFieldData("_bHtmlEmail", "System.Boolean", 1, null);
            addFieldData("_bPublicAccessOnly", "System.Boolean", 1, null);
        }

        public void createTypeData() {
            // Registers under the same DragnetLib assembly name as EmailNotification.
            addTypeData("FenveVio.EmailUserAction", "DragnetLib", 1048833, null);
        }

        /**
         * Passes the ITypeable straight to the TypeInfo base constructor.
         */
        public EmailUserActionAttrib(ITypeable typeable) {
            super(typeable);
        }

        public static EmailUserActionAttrib __CreateClass__0x00000000() {
            return new EmailUserActionAttrib();
        }
    }
}
