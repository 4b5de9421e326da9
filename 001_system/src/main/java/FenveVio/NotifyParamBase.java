/*
 * Holds the values every notification needs: a user ID, a user login and the titles of two custom
 * fields, each readable and writable. The login and the titles are also offered HTML-encoded, and
 * that form is computed from the current value on every read. Subclasses such as
 * ModifyItemNotifyParam pass these four values up through the constructor. NotifyParamBaseAttrib
 * lists the getters, setters, constructor, properties and fields to the clr.compiler TypeInfo
 * metadata, and _GetType returns its shared instance only for objects whose class is exactly
 * NotifyParamBase.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Base class for any notifications
 */
@SuppressWarnings("unused")
public class NotifyParamBase 
	extends system.Object
	implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * User ID
	 */
	private int _nUID = -1;

	public int get_UID() {
		return this._nUID;
	}

	/**
	 * User ID
	 */
	public void set_UID(int value) {
		// No range check here, so any int is accepted, negative values included.
		this._nUID = value;
	}

	/**
	 * User login
	 */
	private String _strUserLogin = StringStaticWrapper.Empty;

	public String get_UserLogin() {
		return this._strUserLogin;
	}

	/**
	 * User login
	 */
	public void set_UserLogin(String value) {
		this._strUserLogin = value;
	}

	public String get_UserLoginHtml() {
		// Encodes on each call instead of caching, so a value changed through set_UserLogin shows
		// up in the next result; the stored login itself is kept unencoded.
		return system.Web.HttpUtility.HtmlEncode(this._strUserLogin);
	}

	private String _strCustom1Title = StringStaticWrapper.Empty;

	public String get_Custom1Title() {
		return this._strCustom1Title;
	}

	public void set_Custom1Title(String value) {
		this._strCustom1Title = value;
	}

	/**
	 * Uses the same per-call encoding as get_UserLoginHtml, here applied to the first custom
	 * title; get_Custom2TitleHtml does the same for the second.
	 */
	public String get_Custom1TitleHtml() {
		return system.Web.HttpUtility.HtmlEncode(this._strCustom1Title);
	}

	private String _strCustom2Title = StringStaticWrapper.Empty;

	public String get_Custom2Title() {
		return this._strCustom2Title;
	}

	public void set_Custom2Title(String value) {
		this._strCustom2Title = value;
	}

	public String get_Custom2TitleHtml() {
		return system.Web.HttpUtility.HtmlEncode(this._strCustom2Title);
	}

	/**
	 * Constructor
	 *
	 * @param nUID	 - User ID for email creating ticket
	 * @param strUserLogin	 - User login
	 * @param strCustom1Title	 - Custom1 field title
	 * @param strCustom2Title	 - Custom2 field title
	 */
	public NotifyParamBase(int nUID, String strUserLogin, String strCustom1Title, String strCustom2Title)
	{
		super();


		// These assignments run after super() and after the field initializers, so they overwrite
		// the defaults of -1 and Empty with the caller's values.
		this._nUID = nUID;
		this._strUserLogin = strUserLogin;
		this._strCustom1Title = strCustom1Title;
		this._strCustom2Title = strCustom2Title;
	}/* end constructor */

    public Type _GetType() throws ClassNotFoundException { 
        Type t = null;
		if(thisClass == null)
    		thisClass = Class.forName("FenveVio.NotifyParamBase");
	    // A subclass without its own _GetType gets null here, because the check compares exact
	    // classes and does not test assignability; ModifyItemNotifyParam defines its own _GetType
	    // and descriptor.
	    if(thisClass == this.getClass())
	        t = NotifyParamBaseAttrib._INSTANCE;
    	return t;			   
    }

    public static class NotifyParamBaseAttrib 
        extends clr.compiler.TypeInfo 
        implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
        public NotifyParamBaseAttrib() {}
        public void createMethodData() {
            //constructors are done in createConstructorData function
			
			//METHOD get_UID
			{
				// Getter entries carry only the return type, in slot 0.
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
				this.addMethodData("get_UID", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD set_UID
			{
				// Setter entries leave slot 0 null because they return nothing, and they put the
				// single value parameter in slot 1 with position 1.
				ParameterInfo[] parmTypes = new ParameterInfo[2];
				parmTypes[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
				this.addMethodData("set_UID", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_UserLogin
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_UserLogin", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD set_UserLogin
			{
				ParameterInfo[] parmTypes = new ParameterInfo[2];
				parmTypes[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_UserLogin", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_UserLoginHtml
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_UserLoginHtml", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_Custom1Title
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Custom1Title", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD set_Custom1Title
			{
				ParameterInfo[] parmTypes = new ParameterInfo[2];
				parmTypes[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_Custom1Title", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_Custom1TitleHtml
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Custom1TitleHtml", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_Custom2Title
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Custom2Title", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD set_Custom2Title
			{
				ParameterInfo[] parmTypes = new ParameterInfo[2];
				parmTypes[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_Custom2Title", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_Custom2TitleHtml
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Custom2TitleHtml", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
        }
        public void createConstructorData() {
			{
				// Four parameters need length 5, because slot 0 is reserved and left null for a
				// constructor.
				ParameterInfo[] parmTypes = new ParameterInfo[5];
				parmTypes[1] = TypeInfo.createParameterInfo("nUID", "System.Int32", 1, 0);
				parmTypes[2] = TypeInfo.createParameterInfo("strUserLogin", "System.String", 2, 0);
				parmTypes[3] = TypeInfo.createParameterInfo("strCustom1", "System.String", 3, 0);
				parmTypes[4] = TypeInfo.createParameterInfo("strCustom2", "System.String", 4, 0);
				this.addConstructorData(".ctor", 6278 /* public | hideBySig | specialName | rtSpecialName */, 0, null, null, parmTypes);
			}		
        }
        public void createPropertyData() {
			// Properties that name a setter (UID, UserLogin and both titles) are read-write; the
			// three Html properties name only a getter and so are read-only.
			this.addPropertyData("UID", "System.Int32", 0, "get_UID", "set_UID", null, null);
			this.addPropertyData("UserLogin", "System.String", 0, "get_UserLogin", "set_UserLogin", null, null);
			this.addPropertyData("UserLoginHtml", "System.String", 0, "get_UserLoginHtml", null, null, null);
			this.addPropertyData("Custom1Title", "System.String", 0, "get_Custom1Title", "set_Custom1Title", null, null);
			this.addPropertyData("Custom1TitleHtml", "System.String", 0, "get_Custom1TitleHtml", null, null, null);
			this.addPropertyData("Custom2Title", "System.String", 0, "get_Custom2Title", "set_Custom2Title", null, null);
			this.addPropertyData("Custom2TitleHtml", "System.String", 0, "get_Custom2TitleHtml", null, null, null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
			// Lists the four backing fields, all with the same flag value; the Html properties
			// have no field because they are computed on each read.
			this.addFieldData("_nUID", "System.Int32", 1, null);
			this.addFieldData("_strUserLogin", "System.String", 1, null);
			this.addFieldData("_strCustom1Title", "System.String", 1, null);
			this.addFieldData("_strCustom2Title", "System.String", 1, null);
        }
        public void createTypeData() {
            this.addTypeData("FenveVio.NotifyParamBase", "DragnetLib", 1048577 /* public | beforeFieldInit */, null);
        }
        public NotifyParamBaseAttrib(ITypeable typeable) { super(typeable); }
        /**
         * Created once when the nested class is initialized, and shared by every NotifyParamBase
         * instance that asks for its type.
         */
        public static final NotifyParamBaseAttrib _INSTANCE = create_marker();
        public static NotifyParamBaseAttrib create_marker() { return new NotifyParamBaseAttrib(); }
    }; /* end NotifyParamBaseAttrib */

	private static java.lang.Class thisClass;
    @SuppressWarnings("all")
	public NotifyParamBase(ITypeable x) { super(x); }
}
