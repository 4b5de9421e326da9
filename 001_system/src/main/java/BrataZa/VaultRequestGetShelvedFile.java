/*
 * Holds the data for one shelved-file get request: an Item, an SsId, a RepId, a DestDiskPath, an
 * UploadedFileName and an IsFolder flag, each kept in a field with a plain get_/set_ pair. No
 * setter checks or changes its value. A nested type-info class describes the same accessors,
 * properties, fields and the constructor by name, and _GetType returns its single shared instance.
 * Those name strings are written out by hand, so renaming a Java member means editing the matching
 * string too.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestGetShelvedFile extends VaultRequestGetFile implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public ShelvesetItem get_Item() {
		return this._ssItem;
	}
	public void set_Item(final ShelvesetItem value) {
		this._ssItem = value;
	}
	public long get_SsId() {
		return this._nssid;
	}
	public void set_SsId(final long value) {
		this._nssid = value;
	}
	public int get_RepId() {
		return this._nrepid;
	}
	public void set_RepId(final int value) {
		this._nrepid = value;
	}
	public String get_DestDiskPath() {
		return this._strDestPath;
	}
	public void set_DestDiskPath(final String value) {
		this._strDestPath = value;
	}
	public String get_UploadedFileName() {
		return this._strUploadedFileName;
	}
	public void set_UploadedFileName(final String value) {
		this._strUploadedFileName = value;
	}
	public boolean get_IsFolder() {
		return this._bIsFolder;
	}
	public void set_IsFolder(final boolean value) {
		this._bIsFolder = value;
	}
	/**
	 * _ssItem gets no default and starts null, and _nssid and _nrepid start at 0. Only the
	 * no-argument constructor gives the strings and the flag their starting values.
	 */
	protected ShelvesetItem _ssItem;
	protected long _nssid;
	protected int _nrepid;
	protected String _strDestPath;
	protected String _strUploadedFileName;
	protected boolean _bIsFolder;
	/**
	 * Sets the two strings to empty strings rather than leaving them null, so a default-built
	 * request returns empty strings from get_DestDiskPath and get_UploadedFileName until a setter
	 * runs.
	 */
	public VaultRequestGetShelvedFile() {
		super();
		this._strDestPath = "";
		this._strUploadedFileName = "";
		this._bIsFolder = false;
	}
	/**
	 * Caches this class's Class object after the first _GetType call. The field is static, so
	 * every instance shares the one lookup.
	 */
	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		// Class.forName runs only while the cache is empty. If it throws ClassNotFoundException,
		// the cache stays null and the next call tries again.
		if (VaultRequestGetShelvedFile.thisClass == null)
		{
			VaultRequestGetShelvedFile.thisClass = Class.forName("BrataZa.VaultRequestGetShelvedFile");
		}
		// Every caller gets the same static _INSTANCE object, not a new copy.
		return  VaultRequestGetShelvedFile.thisClass != getClass() ? null : VaultRequestGetShelvedFile.VaultRequestGetShelvedFileAttrib._INSTANCE;
	}
	/**
	 * Unlike the no-argument constructor, this one assigns no defaults, so the two strings start
	 * null rather than empty.
	 */
	public VaultRequestGetShelvedFile(final ITypeable typeable) {
		super(typeable);
	}
	/**
	 * Describes the outer class to the type system by name. Each create*Data method registers one
	 * kind of member: methods, the constructor, properties, events, fields or the type itself.
	 */
	public static class VaultRequestGetShelvedFileAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public void createMethodData() {
			// A getter fills only slot 0 with an unnamed entry of the property's type at position
			// 0. A setter allocates two slots, leaves slot 0 null and puts the named value
			// parameter at position 1, matching the position argument.
			final ParameterInfo[] getItemParams = new ParameterInfo[1];
			getItemParams[0] = TypeInfo.createParameterInfo(null, "BrataZa.ShelvesetItem", 0, 0);
			this.addMethodData("get_Item", null, 2182, 0, null, null, getItemParams);
			final ParameterInfo[] setItemParams = new ParameterInfo[2];
			setItemParams[1] = TypeInfo.createParameterInfo("value", "BrataZa.ShelvesetItem", 1, 0);
			this.addMethodData("set_Item", null, 2182, 0, null, null, setItemParams);
			final ParameterInfo[] getSsIdParams = new ParameterInfo[1];
			getSsIdParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			this.addMethodData("get_SsId", null, 2182, 0, null, null, getSsIdParams);
			final ParameterInfo[] setSsIdParams = new ParameterInfo[2];
			setSsIdParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			this.addMethodData("set_SsId", null, 2182, 0, null, null, setSsIdParams);
			final ParameterInfo[] getRepIdParams = new ParameterInfo[1];
			getRepIdParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			this.addMethodData("get_RepId", null, 2182, 0, null, null, getRepIdParams);
			final ParameterInfo[] setRepIdParams = new ParameterInfo[2];
			setRepIdParams[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			this.addMethodData("set_RepId", null, 2182, 0, null, null, setRepIdParams);
			final ParameterInfo[] getDestDiskPathParams = new ParameterInfo[1];
			getDestDiskPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			this.addMethodData("get_DestDiskPath", null, 2182, 0, null, null, getDestDiskPathParams);
			final ParameterInfo[] setDestDiskPathParams = new ParameterInfo[2];
			setDestDiskPathParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_DestDiskPath", null, 2182, 0, null, null, setDestDiskPathParams);
			final ParameterInfo[] getUploadedFileNameParams = new ParameterInfo[1];
			getUploadedFileNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			this.addMethodData("get_UploadedFileName", null, 2182, 0, null, null, getUploadedFileNameParams);
			final ParameterInfo[] setUploadedFileNameParams = new ParameterInfo[2];
			setUploadedFileNameParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_UploadedFileName", null, 2182, 0, null, null, setUploadedFileNameParams);
			final ParameterInfo[] getIsFolderParams = new ParameterInfo[1];
			getIsFolderParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			this.addMethodData("get_IsFolder", null, 2182, 0, null, null, getIsFolderParams);
			final ParameterInfo[] setIsFolderParams = new ParameterInfo[2];
			setIsFolderParams[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			this.addMethodData("set_IsFolder", null, 2182, 0, null, null, setIsFolderParams);
		}
		public void createConstructorData() {
			// The constructor entry gets a one-slot array that is left null, so no parameter is
			// described.
			final ParameterInfo[] ctorParams = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
		}
		public void createPropertyData() {
			// Each property names its getter and setter with the same strings registered in
			// createMethodData. The last argument is null here, whereas VaultRequestMove passes
			// the name of its propAttr_1 method there.
			this.addPropertyData("Item", "BrataZa.ShelvesetItem", 0, "get_Item", "set_Item", null, null);
			this.addPropertyData("SsId", "System.Int64", 0, "get_SsId", "set_SsId", null, null);
			this.addPropertyData("RepId", "System.Int32", 0, "get_RepId", "set_RepId", null, null);
			this.addPropertyData("DestDiskPath", "System.String", 0, "get_DestDiskPath", "set_DestDiskPath", null, null);
			this.addPropertyData("UploadedFileName", "System.String", 0, "get_UploadedFileName", "set_UploadedFileName", null, null);
			this.addPropertyData("IsFolder", "System.Boolean", 0, "get_IsFolder", "set_IsFolder", null, null);
		}
		/**
		 * Registers nothing, because the class declares no events.
		 */
		public void createEventData() {
		}
		public void createFieldData() {
			// Each name string must match a declared field exactly, and each type string must
			// match that field's Java type (for example Int64 for the long _nssid).
			this.addFieldData("_ssItem", "BrataZa.ShelvesetItem", 4, null);
			this.addFieldData("_nssid", "System.Int64", 4, null);
			this.addFieldData("_nrepid", "System.Int32", 4, null);
			this.addFieldData("_strDestPath", "System.String", 4, null);
			this.addFieldData("_strUploadedFileName", "System.String", 4, null);
			this.addFieldData("_bIsFolder", "System.Boolean", 4, null);
		}
		public void createTypeData() {
			// Registers the fully qualified name together with the BrataZa namespace string.
			this.addTypeData("BrataZa.VaultRequestGetShelvedFile", "BrataZa", 1056769, null);
		}
		public VaultRequestGetShelvedFileAttrib(final ITypeable typeable) {
			super(typeable);
		}
		public static VaultRequestGetShelvedFile.VaultRequestGetShelvedFileAttrib createInstance() {
			return new VaultRequestGetShelvedFile.VaultRequestGetShelvedFileAttrib();
		}
		public VaultRequestGetShelvedFileAttrib() {
		}
		/**
		 * Built once during class initialisation through createInstance. This is the object
		 * _GetType hands out.
		 */
		public static final VaultRequestGetShelvedFile.VaultRequestGetShelvedFileAttrib _INSTANCE = createInstance();
	}
}
