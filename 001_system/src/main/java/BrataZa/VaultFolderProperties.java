/*
 * Holds folder-level counts and a total size on top of the identity, version, comment and date
 * data inherited from VaultObjectProperties, and exposes the new values through get_/set_ accessor
 * pairs. A nested TypeInfo subclass records those accessors, both constructors, the three fields
 * and the type name through the add* calls. One shared instance of it is returned by _GetType.
 * _GetType resolves this class by name once, caches the Class, and compares it with the object's
 * runtime class, so only exact instances receive the description.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultFolderProperties extends VaultObjectProperties implements Serializable, Cloneable, ITypeableImplementable
{
	/**
	 * Fixed so that Java serialization keeps treating stored instances as compatible. The nested
	 * description class repeats both constants with the same values.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Folder count, file count and size start at zero under the no-argument constructor. They stay
	 * zero until a setter or the full constructor assigns them.
	 */
	protected int _nFolderCount = 0;
	protected int _nFileCount = 0;
	protected long _nSize = 0L;

	public VaultFolderProperties()
	{
	}

	public VaultFolderProperties(long nObjID, long nObjVerID, String strComment, VaultDateTime modDate, 
			VaultDateTime checkinDate, long nLatestVersion, int nFolderCount, int nFileCount, long nSize, 
			String strLabeledOrigin)
	{
		// ID, version ID and labeled origin go to the parent, even though the origin is the last
		// argument. Comment, dates and latest version are inherited fields, assigned directly
		// below.
		super(nObjID, nObjVerID, strLabeledOrigin);
		_nFolderCount = 0;
		_nFileCount = 0;
		_nSize = 0L;
		_strComment = strComment;
		_modDate = modDate;
		_nLatestVersion = nLatestVersion;
		_nFolderCount = nFolderCount;
		_nFileCount = nFileCount;
		_nSize = nSize;
		_checkinDate = checkinDate;
	}

	public long get_Size() {
		return _nSize;
	}

	public void set_Size(long value) {
		_nSize = value;
	}

	public int get_FolderCount() {
		return _nFolderCount;
	}

	public void set_FolderCount(int value) {
		_nFolderCount = value;
	}

	public int get_FileCount() {
		return _nFileCount;
	}

	public void set_FileCount(int value) {
		_nFileCount = value;
	}

	/**
	 * Lazily filled cache of this class's Class object. The first call to thisClass loads it with
	 * Class.forName; later calls return the stored reference.
	 */
	private static java.lang.Class thisClass = null;
	private static java.lang.Class thisClass() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null) {
			thisClass = java.lang.Class.forName("BrataZa.VaultFolderProperties");
		}
		return thisClass;
	}

	/**
	 * Compares the cached Class with getClass(). A plain VaultFolderProperties gets
	 * VaultFolderPropertiesAttrib._INSTANCE, while an instance of a subclass that does not
	 * override this method gets null.
	 */
	@Override
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		return (((thisClass() != this.getClass()) ? 0 : 1) != 0) ?
				VaultFolderPropertiesAttrib._INSTANCE : null;
	}

	public static class VaultFolderPropertiesAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * One description object for the class, built through the factory below with the
		 * no-argument constructor when the nested class is initialized.
		 */
		public static final VaultFolderPropertiesAttrib _INSTANCE = __CreateClass__0x00000000();

		public VaultFolderPropertiesAttrib()  {}

		public void createMethodData() {
			// For getters, element 0 describes the return value, with no name, at position 0.
			// Setters leave element 0 null and describe their single argument, named value, at
			// position 1.
			ParameterInfo[] _params1 = {
					TypeInfo.createParameterInfo(null, "System.Int64", 0, 0) };

			addMethodData("get_Size", null, 2182, 0, null, null, _params1);

			ParameterInfo[] _params2 = {
					null,
					TypeInfo.createParameterInfo("value", "System.Int64", 1, 0) };

			addMethodData("set_Size", null, 2182, 0, null, null, _params2);

			ParameterInfo[] _params3 = {
					TypeInfo.createParameterInfo(null, "System.Int32", 0, 0) };

			addMethodData("get_FolderCount", null, 2182, 0, null, null, _params3);

			ParameterInfo[] _params4 = {
					null,
					TypeInfo.createParameterInfo("value", "System.Int32", 1, 0) };

			addMethodData("set_FolderCount", null, 2182, 0, null, null, _params4);

			ParameterInfo[] _params5 = {
					TypeInfo.createParameterInfo(null, "System.Int32", 0, 0) };

			addMethodData("get_FileCount", null, 2182, 0, null, null, _params5);

			ParameterInfo[] _params6 = {
					null,
					TypeInfo.createParameterInfo("value", "System.Int32", 1, 0) };

			addMethodData("set_FileCount", null, 2182, 0, null, null, _params6);
		}

		public void createConstructorData() {
			ParameterInfo[] _params15 = { null };

			addConstructorData(".ctor", 6278, 0, null, null, _params15);

			// Element 0 stays null, and the ten arguments follow at positions 1 to 10 in the same
			// order as the Java constructor, so reordering those parameters means renumbering
			// here.
			ParameterInfo[] _params16 = {
					null,
					TypeInfo.createParameterInfo("nObjID", "System.Int64", 1, 0),
					TypeInfo.createParameterInfo("nObjVerID", "System.Int64", 2, 0),
					TypeInfo.createParameterInfo("strComment", "System.String", 3, 0),
					TypeInfo.createParameterInfo("modDate", "BrataZa.VaultDateTime", 4, 0),
					TypeInfo.createParameterInfo("checkinDate", "BrataZa.VaultDateTime", 5, 0),
					TypeInfo.createParameterInfo("nLatestVersion", "System.Int64", 6, 0),
					TypeInfo.createParameterInfo("nFolderCount", "System.Int32", 7, 0),
					TypeInfo.createParameterInfo("nFileCount", "System.Int32", 8, 0),
					TypeInfo.createParameterInfo("nSize", "System.Int64", 9, 0),
					TypeInfo.createParameterInfo("strLabeledOrigin", "System.String", 10, 0) };

			addConstructorData(".ctor", 6278, 0, null, null, _params16);
		}

		public void createPropertyData() {
			// Each property ties a name and type to the accessor names registered in
			// createMethodData. Renaming an accessor therefore requires changing both places.
			addPropertyData("Size", "System.Int64", 0, "get_Size", "set_Size", null, null);

			addPropertyData("FolderCount", "System.Int32", 0, "get_FolderCount", "set_FolderCount", null, null);

			addPropertyData("FileCount", "System.Int32", 0, "get_FileCount", "set_FileCount", null, null);
		}

		public void createEventData() {}

		public void createFieldData() {
			addFieldData("_nFolderCount", "System.Int32", 4, null);

			addFieldData("_nFileCount", "System.Int32", 4, null);

			addFieldData("_nSize", "System.Int64", 4, null);
		}

		public void createTypeData() {
			addTypeData("BrataZa.VaultFolderProperties", "BrataZa", 1056769, null);
		}

		public VaultFolderPropertiesAttrib(ITypeable abstractTypable) {
			super(abstractTypable);
		}

		public static VaultFolderPropertiesAttrib __CreateClass__0x00000000() {
			VaultFolderPropertiesAttrib classInfoObject = new VaultFolderPropertiesAttrib();
			return classInfoObject;
		}
	}

	public VaultFolderProperties(ITypeable abstractTypable)
	{
		super(abstractTypable);
	}
}
