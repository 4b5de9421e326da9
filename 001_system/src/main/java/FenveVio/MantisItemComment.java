/*
 * Holds one comment entry on a bug: who posted it, when, its attachment sets and an optional
 * change set. It also carries the item, message, subject, HTML flag and content fields that the
 * constructors fill in but this class does not declare. The plain constructors reset every field
 * declared here to a default before applying their arguments, while the ITypeable constructor only
 * creates a fresh DateTime. The nested MantisItemCommentAttrib describes the same constructors,
 * accessors, properties and fields as name strings for runtime type lookups, and _GetType hands
 * out its one shared instance.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

/**
 * "Contains a comment delta for a mantis bug."
 * 
 *  
 */
public final class MantisItemComment extends ItemPost implements Serializable, Cloneable, ITypeableImplementable {
	/**
	 * Attachment sets and the change set start null, so callers must check them before use; the
	 * posted time starts as MantisDate.EmptyDate() rather than null.
	 */
	public MantisItemComment() {
		_mAttachments = null;
		_mAddedAttachments = null;
		_mDeletedAttachments = null;
		_mVaultChangeSet = null;
		_nUID = 0;
		_strUserLogin = StringStaticWrapper.Empty;
		_dtPosted = MantisDate.EmptyDate();
	}

	/**
	 * Only item ID, user ID and login come from the arguments, applied after the defaults;
	 * subject, content, message ID and HTML flag are left untouched.
	 */
	public MantisItemComment(int nItemID, int nUID, String strUserLogin) {
		this._mAttachments = null;
		this._mAddedAttachments = null;
		this._mDeletedAttachments = null;
		this._mVaultChangeSet = null;
		this._nUID = 0;
		this._strUserLogin = StringStaticWrapper.Empty;
		this._dtPosted = MantisDate.EmptyDate();
		this._nItemID = nItemID;
		this._nUID = nUID;
		this._strUserLogin = strUserLogin;
	}

	/**
	 * Same as the three-argument form plus subject and content; the posted time stays at the empty
	 * date.
	 */
	public MantisItemComment(int nItemID, int nUID, String strUserLogin, String strSubject, String strContent) {
		this._mAttachments = null;
		this._mAddedAttachments = null;
		this._mDeletedAttachments = null;
		this._mVaultChangeSet = null;
		this._nUID = 0;
		this._strUserLogin = StringStaticWrapper.Empty;
		this._dtPosted = MantisDate.EmptyDate();
		this._nItemID = nItemID;
		this._nUID = nUID;
		this._strUserLogin = strUserLogin;
		this._strSubject = strSubject;
		this._strContent = strContent;
	}

	/**
	 * The only constructor that sets a posted time, a message ID and the HTML flag.
	 */
	public MantisItemComment(int nItemID, int nMsgID, int nUID, String strUserLogin, DateTime dtPosted, String strSubject, boolean bHtml, String strContent) {
		this._mAttachments = null;
		this._mAddedAttachments = null;
		this._mDeletedAttachments = null;
		this._mVaultChangeSet = null;
		this._nUID = 0;
		this._strUserLogin = StringStaticWrapper.Empty;
		this._dtPosted = MantisDate.EmptyDate();
		this._nItemID = nItemID;
		this._nMsgID = nMsgID;
		this._nUID = nUID;
		this._strUserLogin = strUserLogin;
		// dtPosted is cloned and copied into the DateTime already held from
		// MantisDate.EmptyDate(), so the caller's object is not stored; a null dtPosted throws
		// NullPointerException here.
		this._dtPosted.__Copy__((DateTime) dtPosted.__Clone__());
		this._strSubject = strSubject;
		this._bHtml = bHtml;
		this._strContent = strContent;
	}

	private int _nUID;
	private String _strUserLogin;
	/**
	 * Stays the same object after construction, because set_Posted copies into it instead of
	 * replacing the reference.
	 */
	private DateTime _dtPosted;
	private MantisItemAttachmentColl _mAttachments;
	private MantisItemAttachmentFullDetailColl _mAddedAttachments;
	private MantisItemAttachmentColl _mDeletedAttachments;
	private VaultChangeSet _mVaultChangeSet;

	/**
	 * User ID of the commenter
	 * 
	 */
	public int get_UID() {
		return _nUID;
	}

	/**
	 * User ID of the commenter
	 * 
	 */
	public void set_UID(int value) {
		_nUID = value;
	}

	/**
	 * User login of the commenter
	 * 
	 */
	public String get_UserLogin() {
		return _strUserLogin;
	}

	public void set_UserLogin(String value) {
		_strUserLogin = value;
	}

	/**
	 * Encodes the login for HTML output, so a login of a<b yields a&lt;b; the stored login is
	 * unchanged, and there is no matching encoded setter.
	 */
	public String get_UserLoginHtml() {
		return HttpUtility.HtmlEncode(_strUserLogin);
	}

	/**
	 * When comment was posted
	 * 
	 */
	public DateTime get_Posted() {
		// Returns a clone, so a caller that changes the result does not change this comment's
		// stored time.
		return (DateTime) _dtPosted.__Clone__();
	}

	public void set_Posted(DateTime value) {
		// Copies a clone of value into the existing field object rather than keeping value, so
		// later changes to value do not reach this comment; a null value throws
		// NullPointerException.
		_dtPosted.__Copy__((DateTime) value.__Clone__());
	}

	public MantisItemAttachmentColl get_Attachments() {
		return _mAttachments;
	}

	public void set_Attachments(MantisItemAttachmentColl value) {
		// The collection is stored by reference, so changes the caller later makes to it show up
		// here.
		_mAttachments = value;
	}

	public MantisItemAttachmentFullDetailColl get_AddedAttachments() {
		return _mAddedAttachments;
	}

	public void set_AddedAttachments(MantisItemAttachmentFullDetailColl value) {
		_mAddedAttachments = value;
	}

	public MantisItemAttachmentColl get_DeletedAttachments() {
		return _mDeletedAttachments;
	}

	public void set_DeletedAttachments(MantisItemAttachmentColl value) {
		_mDeletedAttachments = value;
	}

	public VaultChangeSet get_VaultChangeSet() {
		return _mVaultChangeSet;
	}

	public void set_VaultChangeSet(VaultChangeSet value) {
		_mVaultChangeSet = value;
	}

	/**
	 * Loads the Class once into the static thisClass, then returns the shared
	 * MantisItemCommentAttrib._INSTANCE when the runtime class is that same Class object, and null
	 * otherwise.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("FenveVio.MantisItemComment");
		}
		return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? MantisItemCommentAttrib._INSTANCE : null;
	}

	/**
	 * Filled on the first _GetType call and shared by all instances.
	 */
	private static Class thisClass;

	/**
	 * Used by Java serialization; changing it makes previously serialized instances unreadable.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Describes MantisItemComment by name: each create*Data method registers one kind of member
	 * with the TypeInfo base. The strings must be kept in step with the Java members they name,
	 * because nothing ties them together at compile time.
	 */
	public static class MantisItemCommentAttrib extends TypeInfo implements Cloneable {
		public MantisItemCommentAttrib() {
		}

		/**
		 * Each block builds a ParameterInfo array whose slot 0 holds the return type and whose
		 * later slots hold parameters at their positions. Getters use one slot for the return;
		 * setters use two and leave slot 0 null. For set_UID, slot 1 is "value" of System.Int32 at
		 * position 1.
		 */
		public void createMethodData() {
			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "System.Int32", 0, 0);
				addMethodData("get_UID", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[2];
				parms[1] = createParameterInfo("value", "System.Int32", 1, 0);
				addMethodData("set_UID", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_UserLogin", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[2];
				parms[1] = createParameterInfo("value", "System.String", 1, 0);
				addMethodData("set_UserLogin", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_UserLoginHtml", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "System.DateTime", 0, 0);
				addMethodData("get_Posted", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[2];
				parms[1] = createParameterInfo("value", "System.DateTime", 1, 0);
				addMethodData("set_Posted", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "FenveVio.MantisItemAttachmentColl", 0, 0);
				addMethodData("get_Attachments", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[2];
				parms[1] = createParameterInfo("value", "FenveVio.MantisItemAttachmentColl", 1, 0);
				addMethodData("set_Attachments", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "FenveVio.MantisItemAttachmentFullDetailColl",
						0, 0);
				addMethodData("get_AddedAttachments", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[2];
				parms[1] = createParameterInfo("value", "FenveVio.MantisItemAttachmentFullDetailColl",
						1, 0);
				addMethodData("set_AddedAttachments", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "FenveVio.MantisItemAttachmentColl", 0, 0);
				addMethodData("get_DeletedAttachments", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[2];
				parms[1] = createParameterInfo("value", "FenveVio.MantisItemAttachmentColl", 1, 0);
				addMethodData("set_DeletedAttachments", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[1];
				parms[0] = createParameterInfo(null, "FenveVio.VaultChangeSet", 0, 0);
				addMethodData("get_VaultChangeSet", null, 2182, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[2];
				parms[1] = createParameterInfo("value", "FenveVio.VaultChangeSet", 1, 0);
				addMethodData("set_VaultChangeSet", null, 2182, 0, null, null, parms);
			}
		}

		/**
		 * Slot 0 is left empty, and each parameter sits at the index matching its position; the
		 * eight-argument constructor therefore needs a nine-slot array.
		 */
		public void createConstructorData() {
			{
				ParameterInfo parms[] = new ParameterInfo[1];
				addConstructorData(".ctor", 6278, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[4];
				parms[1] = createParameterInfo("nItemID", "System.Int32", 1, 0);
				parms[2] = createParameterInfo("nUID", "System.Int32", 2, 0);
				parms[3] = createParameterInfo("strUserLogin", "System.String", 3, 0);
				addConstructorData(".ctor", 6278, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[6];
				parms[1] = createParameterInfo("nItemID", "System.Int32", 1, 0);
				parms[2] = createParameterInfo("nUID", "System.Int32", 2, 0);
				parms[3] = createParameterInfo("strUserLogin", "System.String", 3, 0);
				parms[4] = createParameterInfo("strSubject", "System.String", 4, 0);
				parms[5] = createParameterInfo("strContent", "System.String", 5, 0);
				addConstructorData(".ctor", 6278, 0, null, null, parms);
			}

			{
				ParameterInfo parms[] = new ParameterInfo[9];
				parms[1] = createParameterInfo("nItemID", "System.Int32", 1, 0);
				parms[2] = createParameterInfo("nMsgID", "System.Int32", 2, 0);
				parms[3] = createParameterInfo("nUID", "System.Int32", 3, 0);
				parms[4] = createParameterInfo("strUserLogin", "System.String", 4, 0);
				parms[5] = createParameterInfo("dtPosted", "System.DateTime", 5, 0);
				parms[6] = createParameterInfo("strSubject", "System.String", 6, 0);
				parms[7] = createParameterInfo("bHtml", "System.Boolean", 7, 0);
				parms[8] = createParameterInfo("strContent", "System.String", 8, 0);
				addConstructorData(".ctor", 6278, 0, null, null, parms);
			}
		}

		/**
		 * Pairs each property name with its getter and setter names; UserLoginHtml gets null for
		 * the setter, so it is registered read-only.
		 */
		public void createPropertyData() {
			addPropertyData("UID", "System.Int32", 0, "get_UID", "set_UID", null, null);
			addPropertyData("UserLogin", "System.String", 0, "get_UserLogin", "set_UserLogin",
					null, null);
			addPropertyData("UserLoginHtml", "System.String", 0, "get_UserLoginHtml", null,
					null, null);
			addPropertyData("Posted", "System.DateTime", 0, "get_Posted", "set_Posted", null, null);
			addPropertyData("Attachments", "FenveVio.MantisItemAttachmentColl", 0,
					"get_Attachments", "set_Attachments", null, null);
			addPropertyData("AddedAttachments", "FenveVio.MantisItemAttachmentFullDetailColl", 0,
					"get_AddedAttachments", "set_AddedAttachments", null, null);
			addPropertyData("DeletedAttachments", "FenveVio.MantisItemAttachmentColl", 0,
					"get_DeletedAttachments", "set_DeletedAttachments", null, null);
			addPropertyData("VaultChangeSet", "FenveVio.VaultChangeSet", 0, "get_VaultChangeSet",
					"set_VaultChangeSet", null, null);
		}

		public void createEventData() {
		}

		/**
		 * Lists only the seven fields declared in this class; the item, message, subject, HTML
		 * flag and content fields are not listed here.
		 */
		public void createFieldData() {
			addFieldData("_nUID", "System.Int32", 1, null);
			addFieldData("_strUserLogin", "System.String", 1, null);
			addFieldData("_dtPosted", "System.DateTime", 1, null);
			addFieldData("_mAttachments", "FenveVio.MantisItemAttachmentColl", 1,
					null);
			addFieldData("_mAddedAttachments", "FenveVio.MantisItemAttachmentFullDetailColl",
					1, null);
			addFieldData("_mDeletedAttachments", "FenveVio.MantisItemAttachmentColl",
					1, null);
			addFieldData("_mVaultChangeSet", "FenveVio.VaultChangeSet", 1, null);
		}

		public void createTypeData() {
			addTypeData("FenveVio.MantisItemComment", "DragnetLib",
					1057025, null);
		}

		public MantisItemCommentAttrib(ITypeable t) {
			super(t);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once at class initialization and returned by _GetType for every MantisItemComment
		 * instance.
		 */
		public static final MantisItemCommentAttrib _INSTANCE = createInstance();

		public static MantisItemCommentAttrib createInstance() {
			return new MantisItemCommentAttrib();
		}

	}

	/**
	 * Unlike the other constructors, this one leaves the attachment fields, the change set, the
	 * user ID and the login at Java defaults (null, zero). It sets the posted time to a new
	 * DateTime instead of the empty date.
	 */
	public MantisItemComment(ITypeable t) {
		super(t);
		_dtPosted = new DateTime();
	}

}
