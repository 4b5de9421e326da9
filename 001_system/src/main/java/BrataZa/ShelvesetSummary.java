/*
 * Holds the descriptive data of one shelveset as nine independent fields, each read and written
 * through a get_/set_ pair with no validation, so any value, including null, is stored as given.
 * The nested ShelvesetSummaryAttrib builds one shared TypeInfo that lists those accessors, the
 * fields, the parameterless constructor and the type name as text, and _GetType hands that
 * instance out. Nothing ties the metadata strings to the real members at compile time, so renaming
 * or retyping a field or accessor means editing the matching strings in the nested class as well.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
	'''<summary>
	''' The shelveset summary contains all information needed to display a summary of a shelveset.
	'''</summary>
**/
public class ShelvesetSummary extends system.Object implements Cloneable, ITypeableImplementable {

	/**
	 * The same two constants are repeated in the nested metadata class and in the other classes of
	 * this package shown here; nothing in this class reads them.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	private String _strName;
	/**
	 * Shelveset id, a long unlike the int creator and repository ids, and described as
	 * System.Int64 in the metadata below.
	 */
	private long _nSSId;
	private int _nCreatorId;
	private String _strCreatorLogin;
	private int _nRepId;
	/**
	 * Null until set_ShelveDate is called; get_ShelveDate returns this stored reference, not a
	 * copy.
	 */
	private VaultDateTime _dtShelveDate;
	private String _strComment;
	/**
	 * The two common-ancestor strings are set independently; nothing here computes them from the
	 * shelveset's items or keeps them consistent with each other.
	 */
	private String _strCommonAncestorPath;
	private String _strCommonAncestorObjPath;

	/**
		'''<summary> The name of this shelveset. </summary>
	**/
	public String get_Name() {
		return _strName;
	}

	public void set_Name(String value) {
		_strName = value;
	}

	/**
		'''<summary> The id of the shelve set this summary is about. </summary>
	**/
	public long get_ShelvesetId() {
		return _nSSId;
	}

	public void set_ShelvesetId(long value) {
		_nSSId = value;
	}

	/**
		'''<summary>The ID of the creator </summary>
	**/
	public int get_CreatorId() {
		return _nCreatorId;
	}

	public void set_CreatorId(int value) {
		_nCreatorId = value;
	}

	/**
		'''<summary>The Login of the creator</summary>
	**/
	public String get_CreatorLogin() {
		return _strCreatorLogin;
	}

	public void set_CreatorLogin(String value) {
		_strCreatorLogin = value;
	}

	/**
		'''<summary>The repository id</summary>
	**/
	public int get_RepositoryId() {
		return _nRepId;
	}

	public void set_RepositoryId(int value) {
		_nRepId = value;
	}

	/**
		'''<summary>The creation date of this shelveset</summary>
	**/
	public VaultDateTime get_ShelveDate() {
		return _dtShelveDate;
	}

	public void set_ShelveDate(VaultDateTime value) {
		_dtShelveDate = value;
	}

	/**
		'''<summary>The comment of the creator for this shelveset</summary>
	**/
	public String get_Comment() {
		return _strComment;
	}

	public void set_Comment(String value) {
		_strComment = value;
	}

	/**
		'''<summary>Returns the common ancestor path of all the items in this shelveset. </summary>
	**/
	public String get_CommonAncestorPath() {
		return _strCommonAncestorPath;
	}

	public void set_CommonAncestorPath(String value) {
		_strCommonAncestorPath = value;
	}

	/**
		'''<summary> Returns the common ancestor object path of all the items in this 
		''' shelveset.</summary>
	**/
	public String get_CommonAncestorObjPath() {
		return _strCommonAncestorObjPath;
	}

	public void set_CommonAncestorObjPath(String value) {
		_strCommonAncestorObjPath = value;
	}

	/**
	 * Only the shelveset id is assigned explicitly; the strings and the date start as null and the
	 * int ids as 0, so a fresh summary reports id 0 until set_ShelvesetId is called.
	 */
	public ShelvesetSummary() {
		super();
		_nSSId = 0;
	}

	/**
	 * Caches the Class object for exactly this type, loaded by name on the first _GetType call.
	 */
	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.ShelvesetSummary");

		// A subclass instance has a different runtime class, so it gets null instead of this
		// class's metadata; only a direct ShelvesetSummary receives
		// ShelvesetSummaryAttrib._INSTANCE.
		boolean isWithoutTypify = thisClass != getClass();
		return isWithoutTypify ? null : ShelvesetSummaryAttrib._INSTANCE;
	}

	/**
	 * Forwards the ITypeable argument to the base class and assigns no field here, so every field
	 * keeps its Java default.
	 */
	public ShelvesetSummary (ITypeable dummy) { super(dummy); }

	public static class ShelvesetSummaryAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Created once when the nested class is initialised; this is the object every direct
		 * ShelvesetSummary returns from _GetType.
		 */
		public static final ShelvesetSummaryAttrib _INSTANCE = createClass();

		/**
		 * Each accessor is described by a ParameterInfo array: a getter gets a single unnamed
		 * entry at position 0 whose type text matches its return type, and a setter gets a null
		 * first slot followed by the "value" parameter at position 1. The params variable is
		 * pointed at a new array before each addMethodData call, so no two registrations share an
		 * array.
		 */
		public void createMethodData() {
			ParameterInfo[] params;

			{
				ParameterInfo[] params1 = {createParameterInfo(null, "System.String", 0, 0)};
				params = params1;
			}
			addMethodData("get_Name", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params2 = {null, createParameterInfo("value", "System.String", 1, 0)};
				params = params2;
			}
			addMethodData("set_Name", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params3 = {createParameterInfo(null, "System.Int64", 0, 0)};
				params = params3;
			}
			addMethodData("get_ShelvesetId", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params4 = {null, createParameterInfo("value", "System.Int64", 1, 0)};
				params = params4;
			}
			addMethodData("set_ShelvesetId", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params5 = {createParameterInfo(null, "System.Int32", 0, 0)};
				params = params5;
			}
			addMethodData("get_CreatorId", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params6 = {null, createParameterInfo("value", "System.Int32", 1, 0)};
				params = params6;
			}
			addMethodData("set_CreatorId", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params7 = {createParameterInfo(null, "System.String", 0, 0)};
				params = params7;
			}
			addMethodData("get_CreatorLogin", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params8 = {null, createParameterInfo("value", "System.String", 1, 0)};
				params = params8;
			}
			addMethodData("set_CreatorLogin", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params9 = {createParameterInfo(null, "System.Int32", 0, 0)};
				params = params9;
			}
			addMethodData("get_RepositoryId", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params10 = {null, createParameterInfo("value", "System.Int32", 1, 0)};
				params = params10;
			}
			addMethodData("set_RepositoryId", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params11 = {createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0)};
				params = params11;
			}
			addMethodData("get_ShelveDate", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params12 = {null, createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0)};
				params = params12;
			}
			addMethodData("set_ShelveDate", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params13 = {createParameterInfo(null, "System.String", 0, 0)};
				params = params13;
			}
			addMethodData("get_Comment", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params14 = {null, createParameterInfo("value", "System.String", 1, 0)};
				params = params14;
			}
			addMethodData("set_Comment", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params15 = {createParameterInfo(null, "System.String", 0, 0)};
				params = params15;
			}
			addMethodData("get_CommonAncestorPath", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params16 = {null, createParameterInfo("value", "System.String", 1, 0)};
				params = params16;
			}
			addMethodData("set_CommonAncestorPath", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params17 = {createParameterInfo(null, "System.String", 0, 0)};
				params = params17;
			}
			addMethodData("get_CommonAncestorObjPath", null, 2182, 0, null, null, params);
			{
				ParameterInfo[] params18 = {null, createParameterInfo("value", "System.String", 1, 0)};
				params = params18;
			}
			addMethodData("set_CommonAncestorObjPath", null, 2182, 0, null, null, params);
		}

		public void createConstructorData() {
			ParameterInfo[] params;
			{
				ParameterInfo[] params1 = new ParameterInfo[1];
				params = params1;
			}
			// Registers only the parameterless constructor, described by a one-slot array whose
			// single entry is null; the ITypeable constructor is not listed.
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		/**
		 * Each property names its getter and setter by string, the same names registered in
		 * createMethodData; the compiler does not check these literals, so a rename has to be
		 * repeated here by hand.
		 */
		public void createPropertyData() {
			addPropertyData("Name", "System.String", 0, "get_Name", "set_Name",
				null, null);
			addPropertyData("ShelvesetId", "System.Int64", 0, "get_ShelvesetId", "set_ShelvesetId",
				null, null);
			addPropertyData("CreatorId", "System.Int32", 0, "get_CreatorId", "set_CreatorId",
				null, null);
			addPropertyData("CreatorLogin", "System.String", 0, "get_CreatorLogin", "set_CreatorLogin",
				null, null);
			addPropertyData("RepositoryId", "System.Int32", 0, "get_RepositoryId", "set_RepositoryId",
				null, null);
			addPropertyData("ShelveDate", "BrataZa.VaultDateTime", 0, "get_ShelveDate", "set_ShelveDate",
				null, null);
			addPropertyData("Comment", "System.String", 0, "get_Comment", "set_Comment",
				null, null);
			addPropertyData("CommonAncestorPath", "System.String", 0, "get_CommonAncestorPath", "set_CommonAncestorPath",
				null, null);
			addPropertyData("CommonAncestorObjPath", "System.String", 0, "get_CommonAncestorObjPath", "set_CommonAncestorObjPath",
				null, null);
		}

		/**
		 * The class declares no events, so nothing is registered.
		 */
		public void createEventData() {
		}

		/**
		 * Lists the nine private fields by their Java names, in declaration order, with the CLR
		 * type text of each.
		 */
		public void createFieldData() {
			addFieldData("_strName", "System.String", 1, null);
			addFieldData("_nSSId", "System.Int64", 1, null);
			addFieldData("_nCreatorId", "System.Int32", 1, null);
			addFieldData("_strCreatorLogin", "System.String", 1, null);
			addFieldData("_nRepId", "System.Int32", 1, null);
			addFieldData("_dtShelveDate", "BrataZa.VaultDateTime", 1, null);
			addFieldData("_strComment", "System.String", 1, null);
			addFieldData("_strCommonAncestorPath", "System.String", 1, null);
			addFieldData("_strCommonAncestorObjPath", "System.String", 1, null);
		}

		public void createTypeData(){
			// Registers the fully qualified type name together with its namespace, BrataZa.
			addTypeData("BrataZa.ShelvesetSummary", "BrataZa", 1048577, null);
		}
		public ShelvesetSummaryAttrib() {}
		public ShelvesetSummaryAttrib(ITypeable dummy) { super(dummy);}
		/**
		 * Factory used by the _INSTANCE initialiser; it calls the no-argument constructor and
		 * builds a new instance on each call.
		 */
		public static ShelvesetSummaryAttrib createClass() { return new ShelvesetSummaryAttrib(); }
	}
}
