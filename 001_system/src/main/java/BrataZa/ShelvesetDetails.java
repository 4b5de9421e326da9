/*
 * Carries the details of one shelveset in thirteen private instance fields, each reached through a
 * get_/set_ accessor pair that reads or overwrites it with no checks or copying. The nested
 * descriptor describes the same members to the clr.compiler.TypeInfo base by string: property
 * names tied to accessor names, one parameter array per accessor, the backing field names and the
 * full type name. _GetType returns that descriptor's single shared instance only when the object's
 * runtime class is exactly ShelvesetDetails. Because the descriptor refers to members by name, any
 * rename in the class must be repeated in the matching strings.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Type;

public class ShelvesetDetails extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	/**
	 * Returns whatever set_Name last stored, which is null until then because no constructor
	 * assigns it.
	 */
	public String get_Name()
	{
		return _strName;
	}

	public void set_Name(String value)
	{
		_strName = value;
	}

	private String _strName;

	public long get_ShelvesetId()
	{
		return _nSSId;
	}

	/**
	 * Takes a 64-bit id, unlike the int creator and repository ids; the descriptor registers it as
	 * System.Int64 to match.
	 */
	public void set_ShelvesetId(long value)
	{
		_nSSId = value;
	}

	private long _nSSId;

	public int get_CreatorId()
	{
		return _nCreatorId;
	}

	public void set_CreatorId(int value)
	{
		_nCreatorId = value;
	}

	private int _nCreatorId;

	public String get_CreatorLogin()
	{
		return _strCreatorLogin;
	}

	public void set_CreatorLogin(String value)
	{
		_strCreatorLogin = value;
	}

	private String _strCreatorLogin;

	public int get_RepositoryId()
	{
		return _nRepId;
	}

	public void set_RepositoryId(int value)
	{
		_nRepId = value;
	}

	private int _nRepId;

	/**
	 * Returns the same VaultDateTime reference that set_ShelveDate stored, or null if it was never
	 * set.
	 */
	public VaultDateTime get_ShelveDate()
	{
		return _dtShelveDate;
	}

	public void set_ShelveDate(VaultDateTime value)
	{
		_dtShelveDate = value;
	}

	private VaultDateTime _dtShelveDate;

	public String get_Comment()
	{
		return _strComment;
	}

	public void set_Comment(String value)
	{
		_strComment = value;
	}

	private String _strComment;

	/**
	 * Returns the stored array itself, not a copy: writing to an element of the result changes
	 * this object's items, and the result is null if set_Items was never called.
	 */
	public ShelvesetItem[] get_Items()
	{
		return _alItems;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array are
	 * visible here; null is accepted.
	 */
	public void set_Items(ShelvesetItem[] value)
	{
		_alItems = value;
	}

	private ShelvesetItem[] _alItems;

	/**
	 * As with Items, this int array is shared with the caller in both directions and may be null.
	 */
	public int[] get_BugIds()
	{
		return _alBugIds;
	}

	public void set_BugIds(int[] value)
	{
		_alBugIds = value;
	}

	private int[] _alBugIds;

	public String get_EditorData()
	{
		return _strEditorData;
	}

	public void set_EditorData(String value)
	{
		_strEditorData = value;
	}

	private String _strEditorData;

	public String get_CommonAncestorPath()
	{
		return _strCommonAncestorPath;
	}

	public void set_CommonAncestorPath(String value)
	{
		_strCommonAncestorPath = value;
	}

	private String _strCommonAncestorPath;

	public String get_CommonAncestorObjPath()
	{
		return _strCommonAncestorObjPath;
	}

	public void set_CommonAncestorObjPath(String value)
	{
		_strCommonAncestorObjPath = value;
	}

	private String _strCommonAncestorObjPath;

	/**
	 * Reads false until set, because Java initialises boolean fields to false.
	 */
	public boolean get_ContentsPartiallyBlocked()
	{
		return _bContentsPartiallyBlocked;
	}

	public void set_ContentsPartiallyBlocked(boolean value)
	{
		_bContentsPartiallyBlocked = value;
	}

	private boolean _bContentsPartiallyBlocked;

	/**
	 * Assigning 0 to _nSSId repeats Java's default for a long field; every other field keeps its
	 * default of null, 0 or false.
	 */
	public ShelvesetDetails()
	{
		_nSSId = 0;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		// The first call resolves the class from the name string and caches it; that string must
		// match the class's real name or Class.forName throws ClassNotFoundException. Example: for
		// a subclass instance getClass() differs from the cached class, so the result is null
		// instead of the descriptor.
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.ShelvesetDetails");
		}
		return (thisClass != this.getClass()) ? null : ShelvesetDetailsAttrib._INSTANCE;
	}

	public static class ShelvesetDetailsAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		/**
		 * One descriptor is built when the nested class is initialised and is shared by every
		 * ShelvesetDetails instance through _GetType.
		 */
		public static final ShelvesetDetailsAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createPropertyData()
		{
			// Each call links a property name and its type string to the accessor names passed as
			// the fourth and fifth arguments; those strings must spell the Java methods exactly,
			// so a renamed accessor needs its string changed here and in createMethodData.
			addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
			// The type strings use the System names that match the Java types: long as
			// System.Int64, int as System.Int32, boolean as System.Boolean, and arrays with a []
			// suffix.
			addPropertyData("ShelvesetId", "System.Int64", 0, "get_ShelvesetId", "set_ShelvesetId", null, null);
			addPropertyData("CreatorId", "System.Int32", 0, "get_CreatorId", "set_CreatorId", null, null);
			addPropertyData("CreatorLogin", "System.String", 0, "get_CreatorLogin", "set_CreatorLogin", null, null);
			addPropertyData("RepositoryId", "System.Int32", 0, "get_RepositoryId", "set_RepositoryId", null, null);
			addPropertyData("ShelveDate", "BrataZa.VaultDateTime", 0, "get_ShelveDate", "set_ShelveDate", null, null);
			addPropertyData("Comment", "System.String", 0, "get_Comment", "set_Comment", null, null);
			addPropertyData("Items", "BrataZa.ShelvesetItem[]", 0, "get_Items", "set_Items", null, null);
			addPropertyData("BugIds", "System.Int32[]", 0, "get_BugIds", "set_BugIds", null, null);
			addPropertyData("EditorData", "System.String", 0, "get_EditorData", "set_EditorData", null, null);
			addPropertyData("CommonAncestorPath", "System.String", 0, "get_CommonAncestorPath", "set_CommonAncestorPath", null, null);
			addPropertyData("CommonAncestorObjPath", "System.String", 0, "get_CommonAncestorObjPath", "set_CommonAncestorObjPath", null, null);
			addPropertyData("ContentsPartiallyBlocked", "System.Boolean", 0, "get_ContentsPartiallyBlocked", "set_ContentsPartiallyBlocked", null, null);
		}

		public void createMethodData()
		{
			// Getters carry the return type at index 0, setters the "value" parameter at index 1
			system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[1];
			// The getter's array has length 1 and holds only the return entry, created with no
			// name and position 0.
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Name", null, 2182, 0, null, null, parameters);
			// A fresh array is made for each accessor, so no later assignment touches an array
			// already handed to addMethodData; for setters slot 0 stays null and the "value" entry
			// carries position 1.
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Name", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ShelvesetId", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ShelvesetId", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_CreatorId", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_CreatorId", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_CreatorLogin", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_CreatorLogin", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_RepositoryId", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_RepositoryId", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
			addMethodData("get_ShelveDate", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
			addMethodData("set_ShelveDate", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Comment", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Comment", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			// Array-typed members keep the element type name with a [] suffix, here
			// BrataZa.ShelvesetItem[].
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "BrataZa.ShelvesetItem[]", 0, 0);
			addMethodData("get_Items", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "BrataZa.ShelvesetItem[]", 1, 0);
			addMethodData("set_Items", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32[]", 0, 0);
			addMethodData("get_BugIds", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32[]", 1, 0);
			addMethodData("set_BugIds", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_EditorData", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_EditorData", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_CommonAncestorPath", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_CommonAncestorPath", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_CommonAncestorObjPath", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_CommonAncestorObjPath", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[1];
			parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_ContentsPartiallyBlocked", null, 2182, 0, null, null, parameters);
			parameters = new system.Reflection.ParameterInfo[2];
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_ContentsPartiallyBlocked", null, 2182, 0, null, null, parameters);
		}

		public void createConstructorData()
		{
			// Registers a single ".ctor" entry whose one-slot parameter array is left null.
			addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);
		}

		public void createFieldData()
		{
			// These strings name the private backing fields rather than the properties, so
			// renaming a field such as _nSSId must be matched here; the order follows the
			// declarations above.
			addFieldData("_strName", "System.String", 1, null);
			addFieldData("_nSSId", "System.Int64", 1, null);
			addFieldData("_nCreatorId", "System.Int32", 1, null);
			addFieldData("_strCreatorLogin", "System.String", 1, null);
			addFieldData("_nRepId", "System.Int32", 1, null);
			addFieldData("_dtShelveDate", "BrataZa.VaultDateTime", 1, null);
			addFieldData("_strComment", "System.String", 1, null);
			addFieldData("_alItems", "BrataZa.ShelvesetItem[]", 1, null);
			addFieldData("_alBugIds", "System.Int32[]", 1, null);
			addFieldData("_strEditorData", "System.String", 1, null);
			addFieldData("_strCommonAncestorPath", "System.String", 1, null);
			addFieldData("_strCommonAncestorObjPath", "System.String", 1, null);
			addFieldData("_bContentsPartiallyBlocked", "System.Boolean", 1, null);
		}

		public void createTypeData()
		{
			// The full name here is the same string _GetType passes to Class.forName, so both must
			// change together if the class is moved or renamed.
			addTypeData("BrataZa.ShelvesetDetails", "BrataZa", 1048577, null);
		}

		public void createEventData()
		{
		}

		public ShelvesetDetailsAttrib(clr.compiler.ITypeable instance)
		{
			super(instance);
		}

		public static ShelvesetDetailsAttrib __CreateClass__0x00000000()
		{
			return new ShelvesetDetailsAttrib();
		}

		public ShelvesetDetailsAttrib()
		{
		}
	}

	/**
	 * Passes the instance straight to the system.Object constructor; unlike the no-argument
	 * constructor it does not assign _nSSId, which still ends up 0 by default.
	 */
	public ShelvesetDetails(ITypeable instance)
	{
		super(instance);
	}

	/**
	 * Shared by every instance and filled lazily by _GetType; it starts null so the first call
	 * performs the lookup.
	 */
	private static Class thisClass;
}
