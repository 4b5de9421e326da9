/*
 * Holds one user account record: login, real name, email, a password stored only as the output of
 * VaultUserCrypt.HashPassword, active flag, authentication type and domain, HTML-email preference,
 * default project and group collection. The constructors that take a password hash it with the
 * login, and set_Password does the same, so the login must be in place before any password is
 * stored. The Html getters return HTML-encoded copies of the text fields for output into markup.
 * The nested MantisUserAttrib class describes the type's methods, constructors, properties and
 * fields to the TypeInfo metadata system, and _GetType hands out its one shared instance.
 */
package FenveVio;

import BrataZa.VaultUserCrypt;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

/** 
 * Mantis User class
 */
public final class MantisUser
	extends ItemFieldBase
	implements Serializable, Cloneable, ITypeableImplementable
{
	/**
	 * Also the first input to every password hash taken in this class, so its value at hashing
	 * time decides the stored hash.
	 */
	private String _strLogin = StringStaticWrapper.Empty;//Mantis username
	private String _strName = StringStaticWrapper.Empty; //Mantis user real name
	private String _strEmail = StringStaticWrapper.Empty; //Email address
	/**
	 * Holds the hashed password, not the plain text; the only path that stores an unhashed value
	 * is SetBlankPassword, which stores the empty string.
	 */
	private String _strPassword = StringStaticWrapper.Empty; //Password
	private boolean _bActive = true; //Active
	private short _AuthType = 0; //Authentication type
	private String _AuthDomain = ""; //Authentication domain
	/**
	 * Starts at -1 until a constructor or set_DefaultProject supplies a project number.
	 */
	private int _nDefaultProject = -1; //Default project
	private boolean _bHtmlEmail = false; //True if user wants html emails, false for text
	/**
	 * Stays null unless the eleven-argument constructor or set_Groups supplies a collection, so
	 * get_Groups can return null.
	 */
	private MantisGroupColl _mGroups = null; //Collection of groups this user belongs to
	
	/**
	 * Default constructor
	 */
	public MantisUser()
	{
		// Every field keeps its declared default: empty login, name, email and password, active
		// true, auth type 0, default project -1, no groups.
		super();
	}
	
	/**
	 * Sets only the ID and login; no password is hashed, so the password stays the empty string
	 * until set_Password is called.
	 */
	public MantisUser(int nID, String strLogin)
	{
		super();
		_nID = nID;
		_strLogin = strLogin;
	}
	
	/**
	 * Takes no ID, so _nID is left to whatever ItemFieldBase gives it.
	 */
	public MantisUser(String strLogin, String strName, String strEmail, String strPassword, boolean bActive, short authType, String authDomain, boolean bHtmlEmail, int nDefaultProject)
	{
		super();
		// _strLogin is assigned before the password is hashed, and that hash call reads _strLogin.
		// Moving the hash above this assignment would hash with the empty default instead.
		_strLogin = strLogin;
		_strName = strName;
		_strEmail = strEmail;
		_bActive = bActive;
		_AuthType = authType;
		_AuthDomain = authDomain;
		_nDefaultProject = nDefaultProject;
		this._bHtmlEmail = bHtmlEmail;
		// The plain password is passed in and only its hash is kept; strPassword itself is not
		// stored.
		_strPassword = VaultUserCrypt.HashPassword(_strLogin, strPassword);
	}
	
	/**
	 * Same as the nine-argument constructor plus the ID, with the password again hashed last.
	 */
	public MantisUser(int nID, String strLogin, String strName, String strEmail, String strPassword, boolean bActive, short authType, String authDomain, boolean bHtmlEmail, int nDefaultProject)
	{
		super();
		_nID = nID;
		_strLogin = strLogin;
		_strName = strName;
		_strEmail = strEmail;
		_bActive = bActive;
		_AuthType = authType;
		_AuthDomain = authDomain;
		_nDefaultProject = nDefaultProject;
		this._bHtmlEmail =  bHtmlEmail;
		// This also depends on _strLogin being assigned earlier in the constructor.
		_strPassword = VaultUserCrypt.HashPassword(_strLogin, strPassword);
	}
	
	/**
	 * The group collection reference is stored as given and shared with the caller.
	 */
	public MantisUser(int nID, String strLogin, String strName, String strEmail, String strPassword, boolean bActive, short authType, String authDomain, boolean bHtmlEmail, int nDefaultProject, MantisGroupColl mGroups)
	{
		super();
		_nID = nID;
		_strLogin = strLogin;
		_strName = strName;
		_strEmail = strEmail;
		_bActive = bActive;
		_AuthType = authType;
		_AuthDomain = authDomain;
		this._bHtmlEmail = bHtmlEmail;
		_nDefaultProject = nDefaultProject;
		_mGroups = mGroups;
		// Hashed after _strLogin was assigned above, so the login passed in is the one used.
		_strPassword = VaultUserCrypt.HashPassword(_strLogin, strPassword);
	}
	
	/** Log-in **/
	public String get_Login()
	{
		return _strLogin;
	}
	
	/**
	 * Does not rehash the password, so a stored hash stays derived from the login that was current
	 * when it was hashed.
	 */
	public void set_Login(String value)
	{
		_strLogin = value;
	}
	
	/**
	 * Encodes markup characters for HTML output, so a login such as a<b comes back as a&lt;b while
	 * the stored login is unchanged.
	 */
	public String get_LoginHtml()
	{
		return HttpUtility.HtmlEncode(_strLogin);
	}
	
	/** Real name of user **/
	public String get_Name()
	{
		return _strName;
	}
	
	public void set_Name(String value)
	{
		_strName = value;
	}
	
	public String get_NameHtml()
	{
		return HttpUtility.HtmlEncode(_strName);
	}
	
	/** Email **/
	public String get_Email()
	{
		return _strEmail;
	}
	
	public void set_Email(String value)
	{
		_strEmail = value;
	}
	
	public String get_EmailHtml()
	{
		return HttpUtility.HtmlEncode(_strEmail);
	}
	
	/** Password **/
	public String get_Password()
	{
		return _strPassword;
	}
	
	/**
	 * Rejects a null or empty login before hashing, since the hash is taken with the login; for
	 * example, after the two-argument constructor with login "bob", set_Password("x") stores
	 * HashPassword("bob", "x").
	 */
	public void set_Password(String value)
	{
		if (_strLogin == null || StringStaticWrapper.get_Length(_strLogin) == 0)
		{
			// rethrow never returns normally; the leading throw only tells the compiler that this
			// path ends here.
			throw rethrow(ExceptionStaticWrapper.ExceptionCtor("Must set username before password!"));
		}
		_strPassword = VaultUserCrypt.HashPassword(_strLogin, value);
	}
	
	/** Authentication type **/
	public short get_AuthType()
	{
		return _AuthType;
	}
	
	public void set_AuthType(short value)
	{
		// Takes any short; nothing here checks the value against the authentication types listed
		// in the metadata.
		_AuthType = value;
	}
	
	/** Authentication domain **/
	public String get_AuthDomain()
	{
		return _AuthDomain;
	}
	
	public void set_AuthDomain(String value)
	{
		_AuthDomain = value;
	}
	
	/** HTML emails **/
	public boolean get_HtmlEmail()
	{
		return _bHtmlEmail;
	}
	
	public void set_HtmlEmail(boolean value)
	{
		_bHtmlEmail = value;
	}
	
	/** Default project **/
	public int get_DefaultProject()
	{
		return _nDefaultProject;
	}
	
	public void set_DefaultProject(int value)
	{
		_nDefaultProject = value;
	}
	
	/** Active **/
	public boolean get_Active()
	{
		return _bActive;
	}
	
	public void set_Active(boolean value)
	{
		_bActive = value;
	}
	
	/** Groups this user belongs to **/
	public MantisGroupColl get_Groups()
	{
		return _mGroups;
	}
	
	public void set_Groups(MantisGroupColl value)
	{
		_mGroups = value;
	}
	
	/** 
	 * Compare two users by login
	 * @param o the other MantisUser
	 * @return the login comparison result
	 */
	public int CompareTo$I$MantisUser$LSystem_Object$$$(Object o)
	{
		// Orders users by login string alone; passing a non-MantisUser raises ClassCastException,
		// and passing null raises NullPointerException when get_Login is called on it.
		return StringStaticWrapper.CompareTo(_strLogin, ((MantisUser) o).get_Login());
	}
	
	/// <summary>
	/// Set the password to blank.
	/// </summary>
	public void SetBlankPassword()
	{
		// Bypasses hashing, so get_Password afterwards returns the empty string and not a hash of
		// it.
		_strPassword = StringStaticWrapper.Empty;
	}
	
	/** Type info, only for exact MantisUser instances **/
	public Type _GetType() throws ClassNotFoundException
	{
		// Loads and caches the Class object once in the static thisClass field, so later calls
		// skip the lookup.
		if (thisClass == null)
		{
			thisClass = Class.forName("FenveVio.MantisUser");
		}
		// Returns the shared metadata only when the runtime class is exactly MantisUser, and null
		// otherwise.
		return thisClass == getClass() ? MantisUserAttrib._INSTANCE : null;
	}
	
	/**
	 * Builds the metadata tables for MantisUser by calling the TypeInfo add methods, one create
	 * method per kind of member.
	 */
	public static class MantisUserAttrib
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Created once during class initialisation and shared by every _GetType call.
		 */
		public static final MantisUserAttrib _INSTANCE = __CreateClass__0x00000000();
		
		public MantisUserAttrib()
		{
			super();
		}
		
		/**
		 * In each parms array, slot 0 describes the return value and slots from 1 up describe
		 * parameters by position; setters leave slot 0 null, so set_Login gets a two-slot array
		 * with "value" of type System.String in slot 1.
		 */
		public void createMethodData()
		{
			ParameterInfo[] parms = null;
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Login", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Login", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_LoginHtml", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Name", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Name", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_NameHtml", null, 2246, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Email", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Email", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_EmailHtml", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Password", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Password", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			// AuthType is described as FenveVio.MantisUserAuthType, while the Java field and
			// accessors use short.
			parms[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisUserAuthType", 0, 0);
			addMethodData("get_AuthType", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "FenveVio.MantisUserAuthType", 1, 0);
			addMethodData("set_AuthType", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_AuthDomain", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_AuthDomain", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_HtmlEmail", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_HtmlEmail", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_DefaultProject", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_DefaultProject", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_Active", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_Active", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[1];
			parms[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisGroupColl", 0, 0);
			addMethodData("get_Groups", null, 2182, 0, null, null, parms);
			parms = new ParameterInfo[2];
			parms[1] = TypeInfo.createParameterInfo("value", "FenveVio.MantisGroupColl", 1, 0);
			addMethodData("set_Groups", null, 2182, 0, null, null, parms);
			// Slot 0 gives the System.Int32 result and slot 1 the Object argument.
			parms = new ParameterInfo[2];
			parms[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			parms[1] = TypeInfo.createParameterInfo("o", "System.Object", 1, 0);
			// The second argument gives the Java method name, which differs from the metadata name
			// CompareTo.
			addMethodData("CompareTo", "CompareTo$I$MantisUser$LSystem_Object$$$", 134, 0, null, null, parms);
			// A one-slot array with slot 0 left null, since this method has no return value and no
			// parameters.
			parms = new ParameterInfo[1];
			addMethodData("SetBlankPassword", null, 134, 0, null, null, parms);
		}
		
		/**
		 * Slot 0 is left null in each entry and parameters start at slot 1, so the array length is
		 * the parameter count plus one; five entries are listed, and the ITypeable constructor is
		 * not among them.
		 */
		public void createConstructorData()
		{
			ParameterInfo[] parms = null;
			parms = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			parms = new ParameterInfo[3];
			parms[1] = TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("strLogin", "System.String", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			parms = new ParameterInfo[10];
			parms[1] = TypeInfo.createParameterInfo("strLogin", "System.String", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("strName", "System.String", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("strEmail", "System.String", 3, 0);
			parms[4] = TypeInfo.createParameterInfo("strPassword", "System.String", 4, 0);
			parms[5] = TypeInfo.createParameterInfo("bActive", "System.Boolean", 5, 0);
			parms[6] = TypeInfo.createParameterInfo("authType", "FenveVio.MantisUserAuthType", 6, 0);
			parms[7] = TypeInfo.createParameterInfo("authDomain", "System.String", 7, 0);
			parms[8] = TypeInfo.createParameterInfo("bHtmlEmail", "System.Boolean", 8, 0);
			parms[9] = TypeInfo.createParameterInfo("nDefaultProject", "System.Int32", 9, 0);
			// Entry for the nine-argument constructor, whose authType is described as
			// MantisUserAuthType.
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			parms = new ParameterInfo[11];
			parms[1] = TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("strLogin", "System.String", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("strName", "System.String", 3, 0);
			parms[4] = TypeInfo.createParameterInfo("strEmail", "System.String", 4, 0);
			parms[5] = TypeInfo.createParameterInfo("strPassword", "System.String", 5, 0);
			parms[6] = TypeInfo.createParameterInfo("bActive", "System.Boolean", 6, 0);
			parms[7] = TypeInfo.createParameterInfo("authType", "FenveVio.MantisUserAuthType", 7, 0);
			parms[8] = TypeInfo.createParameterInfo("authDomain", "System.String", 8, 0);
			parms[9] = TypeInfo.createParameterInfo("bHtmlEmail", "System.Boolean", 9, 0);
			parms[10] = TypeInfo.createParameterInfo("nDefaultProject", "System.Int32", 10, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parms);
			parms = new ParameterInfo[12];
			parms[1] = TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
			parms[2] = TypeInfo.createParameterInfo("strLogin", "System.String", 2, 0);
			parms[3] = TypeInfo.createParameterInfo("strName", "System.String", 3, 0);
			parms[4] = TypeInfo.createParameterInfo("strEmail", "System.String", 4, 0);
			parms[5] = TypeInfo.createParameterInfo("strPassword", "System.String", 5, 0);
			parms[6] = TypeInfo.createParameterInfo("bActive", "System.Boolean", 6, 0);
			parms[7] = TypeInfo.createParameterInfo("authType", "FenveVio.MantisUserAuthType", 7, 0);
			parms[8] = TypeInfo.createParameterInfo("authDomain", "System.String", 8, 0);
			parms[9] = TypeInfo.createParameterInfo("bHtmlEmail", "System.Boolean", 9, 0);
			parms[10] = TypeInfo.createParameterInfo("nDefaultProject", "System.Int32", 10, 0);
			parms[11] = TypeInfo.createParameterInfo("mGroups", "FenveVio.MantisGroupColl", 11, 0);
			// Entry for the constructor that also takes the group collection, its eleventh
			// parameter in slot 11.
			addConstructorData(".ctor", 6278, 0, null, null, parms);
		}
		
		/**
		 * Pairs each property name with its getter and setter names; LoginHtml, NameHtml and
		 * EmailHtml list no setter, so they are read-only.
		 */
		public void createPropertyData()
		{
			addPropertyData("Login", "System.String", 0, "get_Login", "set_Login", null, null);
			addPropertyData("LoginHtml", "System.String", 0, "get_LoginHtml", null, null, null);
			addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
			addPropertyData("NameHtml", "System.String", 0, "get_NameHtml", null, null, null);
			addPropertyData("Email", "System.String", 0, "get_Email", "set_Email", null, null);
			addPropertyData("EmailHtml", "System.String", 0, "get_EmailHtml", null, null, null);
			addPropertyData("Password", "System.String", 0, "get_Password", "set_Password", null, null);
			addPropertyData("AuthType", "FenveVio.MantisUserAuthType", 0, "get_AuthType", "set_AuthType", null, null);
			addPropertyData("AuthDomain", "System.String", 0, "get_AuthDomain", "set_AuthDomain", null, null);
			addPropertyData("HtmlEmail", "System.Boolean", 0, "get_HtmlEmail", "set_HtmlEmail", null, null);
			addPropertyData("DefaultProject", "System.Int32", 0, "get_DefaultProject", "set_DefaultProject", null, null);
			addPropertyData("Active", "System.Boolean", 0, "get_Active", "set_Active", null, null);
			addPropertyData("Groups", "FenveVio.MantisGroupColl", 0, "get_Groups", "set_Groups", null, null);
		}
		
		/**
		 * No events are described for this type.
		 */
		public void createEventData()
		{
		}
		
		/**
		 * Lists each of the ten private fields declared above with its metadata type; _AuthType is
		 * listed as MantisUserAuthType rather than short.
		 */
		public void createFieldData()
		{
			addFieldData("_strLogin", "System.String", 1, null);
			addFieldData("_strName", "System.String", 1, null);
			addFieldData("_strEmail", "System.String", 1, null);
			addFieldData("_strPassword", "System.String", 1, null);
			addFieldData("_bActive", "System.Boolean", 1, null);
			addFieldData("_AuthType", "FenveVio.MantisUserAuthType", 1, null);
			addFieldData("_AuthDomain", "System.String", 1, null);
			addFieldData("_nDefaultProject", "System.Int32", 1, null);
			addFieldData("_bHtmlEmail", "System.Boolean", 1, null);
			addFieldData("_mGroups", "FenveVio.MantisGroupColl", 1, null);
		}
		
		public void createTypeData()
		{
			// Records the type's full name together with the "DragnetLib" string and a flags
			// value.
			addTypeData("FenveVio.MantisUser", "DragnetLib", 1057025, null);
		}
		
		/**
		 * Passes the given ITypeable straight to the TypeInfo base constructor.
		 */
		public MantisUserAttrib(ITypeable _impl)
		{
			super(_impl);
		}
		
		/**
		 * Factory used to build _INSTANCE.
		 */
		public static MantisUserAttrib __CreateClass__0x00000000()
		{
			return new MantisUserAttrib();
		}
	}
	/**
	 * Static cache for the Class lookup in _GetType; it starts null and is filled on the first
	 * call.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	/**
	 * Field initialisers still run after this super call, so the new object starts with the same
	 * defaults as the default constructor.
	 */
	public MantisUser(ITypeable _emptyMarker)
	{
		super(_emptyMarker);
	}
	
	// Throws a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred at the call site, so the unchecked cast is erased and the throwable
		// escapes as it is; the RuntimeException return type lets callers write throw
		// rethrow(...).
		throw (T) thrown;
	}
}
