/*
 * Describes a get-file request identified by an object ID, a version and two object-version IDs,
 * with lowercase search keys for the folder path and the file name and a cached hash of the folder
 * key. The no-argument constructor sets _mtType to 4 and gives every field its default. Each
 * setter stores its value, the two search setters lowercase it first, and set_SearchFolderPath
 * also recomputes the hash so that the key and the hash stay in step. The nested
 * VaultRequestGetFileAttrib mirrors every accessor, property and field by name, and propAttr_1 to
 * propAttr_4 report XmlIgnoreAttribute for the two search keys, the hash and ObjIDPath.
 */
package BrataZa;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public class VaultRequestGetFile extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled on the first _GetType call and compared with getClass() on every later call.
	 */
	private static Class thisClass;
	protected long _nBaseObjVerID;
	protected long _nTargetObjVerID;
	protected long _nObjID;
	protected long _nVersion;
	protected String _strSearchFolderPath;
	protected String _strSearchFileName;
	/**
	 * Derived from _strSearchFolderPath and has no setter. Within this class only the constructor
	 * and set_SearchFolderPath write it, so assigning the protected _strSearchFolderPath directly
	 * would leave a stale hash.
	 */
	protected int _nSearchFolderPathHashCode;
	/**
	 * Kept exactly as given, unlike the two search strings, which are lowercased.
	 */
	protected String _strObjIDPath;

	public VaultRequestGetFile() {
		this._nBaseObjVerID = 0;
		this._nTargetObjVerID = -1;
		this._nObjID = 0;
		this._nVersion = 0;
		this._strSearchFolderPath = null;
		this._strSearchFileName = null;
		this._nSearchFolderPathHashCode = 0;
		this._strObjIDPath = null;
		this._mtType = 4;
	}

	public long get_BaseObjVerID() {
		return this._nBaseObjVerID;
	}

	public void set_BaseObjVerID(long value) {
		this._nBaseObjVerID = value;
	}

	public long get_TargetObjVerID() {
		return this._nTargetObjVerID;
	}

	public void set_TargetObjVerID(long value) {
		this._nTargetObjVerID = value;
	}

	public long get_ObjID() {
		return this._nObjID;
	}

	public void set_ObjID(long value) {
		this._nObjID = value;
	}

	public long get_Version() {
		return this._nVersion;
	}

	public void set_Version(long value) {
		this._nVersion = value;
	}

	public String get_SearchFolderPath() {
		return this._strSearchFolderPath;
	}

	/**
	 * The hash is taken from the lowercased string rather than from value, so "Docs/Src" and
	 * "docs/src" yield the same stored path and the same hash.
	 */
	public void set_SearchFolderPath(String value) {
		this._strSearchFolderPath = StringStaticWrapper.ToLower(value);
		this._nSearchFolderPathHashCode = ObjectStaticWrapper.hashCode(this._strSearchFolderPath);
	}

	public String get_SearchFileName() {
		return this._strSearchFileName;
	}

	/**
	 * Lowercased like the folder path, but with no cached hash.
	 */
	public void set_SearchFileName(String value) {
		this._strSearchFileName = StringStaticWrapper.ToLower(value);
	}

	/**
	 * Read-only; it changes only as a side effect of set_SearchFolderPath.
	 */
	public int get_SearchFolderPathHashCode() {
		return this._nSearchFolderPathHashCode;
	}

	public String get_ObjIDPath() {
		return this._strObjIDPath;
	}

	public void set_ObjIDPath(String value) {
		this._strObjIDPath = value;
	}

	/**
	 * Only super(c) runs here, and this constructor does not itself assign _mtType. The fields
	 * therefore keep Java defaults, so _nTargetObjVerID is 0 rather than the -1 set by the
	 * no-argument constructor.
	 */
	public VaultRequestGetFile(ITypeable c) {
		super(c);
	}

	// Only an exact instance of this class reports this type info; subclasses get null.
	@Override
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultRequestGetFile");
		}
		return thisClass == getClass() ? VaultRequestGetFileAttrib._INSTANCE : null;
	}

	public static class VaultRequestGetFileAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Created once at class initialisation and returned by every _GetType call on an exact
		 * VaultRequestGetFile.
		 */
		public static final VaultRequestGetFileAttrib _INSTANCE = __CreateClass__0x00000000();

		// Slot 0 of each parameter array describes the return value, the arguments follow.
		@Override
		public void createMethodData() {
			// Each getter entry fills only slot 0 and each setter entry fills only slot 1, leaving
			// the other slot null.
			ParameterInfo[] getBaseObjVerIDParams = new ParameterInfo[1];
			getBaseObjVerIDParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_BaseObjVerID", null, 2182, 0, null, null, getBaseObjVerIDParams);
			ParameterInfo[] setBaseObjVerIDParams = new ParameterInfo[2];
			setBaseObjVerIDParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_BaseObjVerID", null, 2182, 0, null, null, setBaseObjVerIDParams);
			ParameterInfo[] getTargetObjVerIDParams = new ParameterInfo[1];
			getTargetObjVerIDParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_TargetObjVerID", null, 2182, 0, null, null, getTargetObjVerIDParams);
			ParameterInfo[] setTargetObjVerIDParams = new ParameterInfo[2];
			setTargetObjVerIDParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_TargetObjVerID", null, 2182, 0, null, null, setTargetObjVerIDParams);
			ParameterInfo[] getObjIDParams = new ParameterInfo[1];
			getObjIDParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ObjID", null, 2182, 0, null, null, getObjIDParams);
			ParameterInfo[] setObjIDParams = new ParameterInfo[2];
			setObjIDParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ObjID", null, 2182, 0, null, null, setObjIDParams);
			ParameterInfo[] getVersionParams = new ParameterInfo[1];
			getVersionParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_Version", null, 2182, 0, null, null, getVersionParams);
			ParameterInfo[] setVersionParams = new ParameterInfo[2];
			setVersionParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_Version", null, 2182, 0, null, null, setVersionParams);
			ParameterInfo[] getSearchFolderPathParams = new ParameterInfo[1];
			getSearchFolderPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_SearchFolderPath", null, 2182, 0, null, null, getSearchFolderPathParams);
			ParameterInfo[] setSearchFolderPathParams = new ParameterInfo[2];
			setSearchFolderPathParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_SearchFolderPath", null, 2182, 0, null, null, setSearchFolderPathParams);
			ParameterInfo[] getSearchFileNameParams = new ParameterInfo[1];
			getSearchFileNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_SearchFileName", null, 2182, 0, null, null, getSearchFileNameParams);
			ParameterInfo[] setSearchFileNameParams = new ParameterInfo[2];
			setSearchFileNameParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_SearchFileName", null, 2182, 0, null, null, setSearchFileNameParams);
			// The hash property gets a getter entry only, matching the absence of a
			// set_SearchFolderPathHashCode method.
			ParameterInfo[] getSearchFolderPathHashCodeParams = new ParameterInfo[1];
			getSearchFolderPathHashCodeParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_SearchFolderPathHashCode", null, 2182, 0, null, null, getSearchFolderPathHashCodeParams);
			ParameterInfo[] getObjIDPathParams = new ParameterInfo[1];
			getObjIDPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_ObjIDPath", null, 2182, 0, null, null, getObjIDPathParams);
			ParameterInfo[] setObjIDPathParams = new ParameterInfo[2];
			setObjIDPathParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_ObjIDPath", null, 2182, 0, null, null, setObjIDPathParams);
		}

		@Override
		public void createConstructorData() {
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		@Override
		public void createPropertyData() {
			// Accessor names are matched as plain strings, so renaming any get_ or set_ method
			// requires the same change here and in createMethodData.
			addPropertyData("BaseObjVerID", "System.Int64", 0, "get_BaseObjVerID", "set_BaseObjVerID", null, null);
			addPropertyData("TargetObjVerID", "System.Int64", 0, "get_TargetObjVerID", "set_TargetObjVerID", null, null);
			addPropertyData("ObjID", "System.Int64", 0, "get_ObjID", "set_ObjID", null, null);
			addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
			addPropertyData("SearchFolderPath", "System.String", 0, "get_SearchFolderPath", "set_SearchFolderPath", null, "propAttr_1");
			addPropertyData("SearchFileName", "System.String", 0, "get_SearchFileName", "set_SearchFileName", null, "propAttr_2");
			// A null setter name makes this property read-only in the metadata. On these four
			// lines the last argument names the propAttr_ method that supplies the property's
			// attributes, while the first four properties pass null there.
			addPropertyData("SearchFolderPathHashCode", "System.Int32", 0, "get_SearchFolderPathHashCode", null, null, "propAttr_3");
			addPropertyData("ObjIDPath", "System.String", 0, "get_ObjIDPath", "set_ObjIDPath", null, "propAttr_4");
		}

		@Override
		public void createEventData() {}

		@Override
		public void createFieldData() {
			// Lists the protected backing fields; a new field needs an entry here as well as its
			// property and method entries.
			addFieldData("_nBaseObjVerID", "System.Int64", 4, null);
			addFieldData("_nTargetObjVerID", "System.Int64", 4, null);
			addFieldData("_nObjID", "System.Int64", 4, null);
			addFieldData("_nVersion", "System.Int64", 4, null);
			addFieldData("_strSearchFolderPath", "System.String", 4, null);
			addFieldData("_strSearchFileName", "System.String", 4, null);
			addFieldData("_nSearchFolderPathHashCode", "System.Int32", 4, null);
			addFieldData("_strObjIDPath", "System.String", 4, null);
		}

		@Override
		public void createTypeData() {
			addTypeData("BrataZa.VaultRequestGetFile", "BrataZa", 1056769, null);
		}

		/**
		 * Each propAttr_ method has its own cached type, resolved by name on first use, although
		 * all four resolve the same XmlIgnoreAttribute class.
		 */
		private static Type xmlIgnoreAttributeType1;

		// Attributes of SearchFolderPath; looked up by name from createPropertyData.
		public Object[] propAttr_1(Type T, boolean isDefined) throws ClassNotFoundException {
			Object[] attr = new Object[1];
			if (xmlIgnoreAttributeType1 == null) {
				xmlIgnoreAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			}
			// T matches when it is the XmlIgnoreAttribute type or a type that XmlIgnoreAttribute
			// can be assigned to; otherwise slot 0 stays null.
			if (T.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType1))) {
				// With isDefined false a new attribute object is returned, and with true a boxed
				// true, so the result is [XmlIgnoreAttribute], [true] or [null].
				if (!isDefined) {
					attr[0] = __CreateClass__0x00000002();
				}
				else {
					if (T != null) {
						attr[0] = Boxer.Box(true);
					}
				}
			}
			return attr;
		}

		private static Type xmlIgnoreAttributeType2;

		// Attributes of SearchFileName; looked up by name from createPropertyData.
		public Object[] propAttr_2(Type T, boolean isDefined) throws ClassNotFoundException {
			Object[] attr = new Object[1];
			if (xmlIgnoreAttributeType2 == null) {
				xmlIgnoreAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			}
			// Same test as in propAttr_1; only the factory used for the new attribute differs.
			if (T.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType2))) {
				if (!isDefined) {
					attr[0] = __CreateClass__0x00000004();
				}
				else {
					if (T != null) {
						attr[0] = Boxer.Box(true);
					}
				}
			}
			return attr;
		}

		private static Type xmlIgnoreAttributeType3;

		// Attributes of SearchFolderPathHashCode; looked up by name from createPropertyData.
		public Object[] propAttr_3(Type T, boolean isDefined) throws ClassNotFoundException {
			Object[] attr = new Object[1];
			if (xmlIgnoreAttributeType3 == null) {
				xmlIgnoreAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			}
			// The hash is a derived value and carries the same attribute as the folder path it
			// comes from.
			if (T.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType3))) {
				if (!isDefined) {
					attr[0] = __CreateClass__0x00000006();
				}
				else {
					if (T != null) {
						attr[0] = Boxer.Box(true);
					}
				}
			}
			return attr;
		}

		private static Type xmlIgnoreAttributeType4;

		// Attributes of ObjIDPath; looked up by name from createPropertyData.
		public Object[] propAttr_4(Type T, boolean isDefined) throws ClassNotFoundException {
			Object[] attr = new Object[1];
			if (xmlIgnoreAttributeType4 == null) {
				xmlIgnoreAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			}
			// ObjIDPath gets the attribute too, although its setter stores the value unchanged,
			// unlike the search setters.
			if (T.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType4))) {
				if (!isDefined) {
					attr[0] = __CreateClass__0x00000008();
				}
				else {
					if (T != null) {
						attr[0] = Boxer.Box(true);
					}
				}
			}
			return attr;
		}

		public VaultRequestGetFileAttrib(ITypeable c) {
			super(c);
		}

		public VaultRequestGetFileAttrib() {}

		public static VaultRequestGetFileAttrib __CreateClass__0x00000000() {
			return new VaultRequestGetFileAttrib();
		}

		/**
		 * The four factories are identical apart from their names, and each returns a new
		 * XmlIgnoreAttribute per call, so lookups never share an attribute object.
		 */
		public static XmlIgnoreAttribute __CreateClass__0x00000002() {
			return new XmlIgnoreAttribute();
		}

		public static XmlIgnoreAttribute __CreateClass__0x00000004() {
			return new XmlIgnoreAttribute();
		}

		public static XmlIgnoreAttribute __CreateClass__0x00000006() {
			return new XmlIgnoreAttribute();
		}

		public static XmlIgnoreAttribute __CreateClass__0x00000008() {
			return new XmlIgnoreAttribute();
		}
	}
}
