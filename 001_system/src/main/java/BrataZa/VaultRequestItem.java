/*
 * Defines an abstract serializable request item that holds a numeric type code, an item path with
 * a lower-cased copy of it for searching, a linked response item and a free-text comment, all
 * exposed through get_/set_ accessor pairs. The nested metadata class describes those accessors,
 * fields, properties and the constructor to the clr runtime by name and type string. It also
 * produces attribute arrays on request. _GetType is the path from an instance to that metadata: it
 * hands back one shared metadata object built when the nested class is initialized. The attribute
 * methods attach an XmlInclude entry for each of twenty-three request subclasses and mark the Type
 * and SearchItemPath properties with XmlIgnore, so XML serialization of the request hierarchy
 * depends on these lookups.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Abstract base for every request kind; the five state fields are protected, so subclasses may
 * read or write them directly and bypass the setters, including the lower-casing done in
 * set_ItemPath.
 */
public abstract class VaultRequestItem extends system.Object implements Serializable,Cloneable,ITypeableImplementable {
	/**
	 * Explicitly puts every field back to zero or null, so an object built this way starts with
	 * type code 0, no path, no response and no comment.
	 */
	public VaultRequestItem() {
		super();
		_mtType = 0;
		_strItemPath = null;
		_strSearchItemPath = null;
		_vrItem = null;
		_strComment = null;
	}
	
	/**
	 * Returns the stored code as is; neither accessor checks a range, so any int value round-trips
	 * unchanged.
	 */
	public int get_Type() {
		return _mtType;
	}
	
	public void set_Type(int value) {
		_mtType = value;
	}
	
	/**
	 * Returns the path exactly as last given to set_ItemPath, with its original case.
	 */
	public String get_ItemPath() {
		return _strItemPath;
	}
	
	/**
	 * Keeps the two path fields in step: the original is stored and the search copy is recomputed
	 * from it on every call.
	 */
	public void set_ItemPath(String value) {
		_strItemPath = value;
		// The assignment above must come first because this line reads the field just written; for
		// example, set_ItemPath("$/Src/Main.cs") leaves ItemPath "$/Src/Main.cs" and
		// SearchItemPath "$/src/main.cs".
		_strSearchItemPath = StringStaticWrapper.ToLower(_strItemPath);
	}
	
	/**
	 * Holds whatever was produced by the last call to either path setter, so it reflects whichever
	 * of the two ran last.
	 */
	public String get_SearchItemPath() {
		return _strSearchItemPath;
	}
	
	/**
	 * Lower-cases the given value, so the search path stays lower case whichever setter wrote it;
	 * set directly, it can differ from ItemPath by more than case until the next set_ItemPath
	 * overwrites it.
	 */
	public void set_SearchItemPath(String value) {
		_strSearchItemPath = StringStaticWrapper.ToLower(value);
	}
	
	/**
	 * Gives back the same response object that set_Response stored, not a copy, so changes made
	 * through it show in this request.
	 */
	public VaultResponseItem get_Response() {
		return _vrItem;
	}
	
	/**
	 * Stores the reference as given; null is accepted and simply clears the link.
	 */
	public void set_Response(VaultResponseItem item) {
		_vrItem = item;
	}
	
	/**
	 * Plain text with no processing; null is returned when no comment was set.
	 */
	public String get_Comment() {
		return _strComment;
	}
	
	public void set_Comment(String value) {
		_strComment = value;
	}
	
	/**
	 * Hands the ITypeable to the system.Object constructor and sets no fields, so they keep the
	 * Java defaults of 0 and null, the same values the no-argument constructor assigns explicitly.
	 */
	public VaultRequestItem(ITypeable typeable) {
		super(typeable);
	}
	
	/**
	 * Java serialization compares this value when reading a stream back; changing it makes objects
	 * written earlier fail to deserialize. The nested metadata class repeats both constants with
	 * identical values.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	/**
	 * Loads this class by name on the first call and caches it in thisClass. When the runtime
	 * class is exactly VaultRequestItem it returns the shared metadata object; for an instance of
	 * any subclass the comparison fails and null is returned. A ClassNotFoundException from
	 * Class.forName propagates to the caller.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.VaultRequestItem");
		// Compares Class objects by identity, so only the exact class matches, not its subclasses.
		return (thisClass == this.getClass() ? BrataZa.VaultRequestItem.VaultRequestItemAttrib._INSTANCE : null);
	}
	
	/**
	 * Numeric request type code; it is registered in the metadata as System.Int32 and its property
	 * is marked XmlIgnore.
	 */
	protected int _mtType;
	
	/**
	 * Path as supplied by the caller, case preserved.
	 */
	protected String _strItemPath;
	
	/**
	 * Lower-cased form of the path, kept for case-insensitive lookups; it is filled by either path
	 * setter, and its property is excluded from XML through propAttr_2.
	 */
	protected String _strSearchItemPath;
	
	/**
	 * Response linked to this request; null until set_Response is called.
	 */
	protected VaultResponseItem _vrItem;
	
	protected String _strComment;
	
	/**
	 * Lazily filled cache for the Class of this type, shared by all instances and read by
	 * _GetType.
	 */
	private static Class thisClass;
	
	/**
	 * Runtime description of VaultRequestItem. Each create*Data method registers members by string
	 * name through the inherited add* methods, and those names must match the real accessor, field
	 * and attribute method names exactly, or the runtime will not link them to the code.
	 */
	public static class VaultRequestItemAttrib extends clr.compiler.TypeInfo implements Cloneable {
		public void createMethodData() {
			// For every getter the ParameterInfo array has one entry at slot 0 with a null name
			// and the return type string. Setters use a two-element array in which slot 0 stays
			// null and slot 1 describes the parameter named "value" at position 1. The flags value
			// is passed through unchanged.
			ParameterInfo[] parms = null;
			this.addMethodData("get_Type", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0) });
			parms = new ParameterInfo[2];
			parms[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			this.addMethodData("set_Type", null, 2182, 0, null, null, parms);
			this.addMethodData("get_ItemPath", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0) });
			parms = new ParameterInfo[2];
			parms[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_ItemPath", null, 2182, 0, null, null, parms);
			this.addMethodData("get_SearchItemPath", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0) });
			parms = new ParameterInfo[2];
			parms[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_SearchItemPath", null, 2182, 0, null, null, parms);
			this.addMethodData("get_Response", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "BrataZa.VaultResponseItem", 0, 0) });
			parms = new ParameterInfo[2];
			parms[1] = clr.compiler.TypeInfo.createParameterInfo("value", "BrataZa.VaultResponseItem", 1, 0);
			this.addMethodData("set_Response", null, 2182, 0, null, null, parms);
			this.addMethodData("get_Comment", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0) });
			parms = new ParameterInfo[2];
			parms[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_Comment", null, 2182, 0, null, null, parms);
		}
		
		/**
		 * Describes the parameterless constructor under the name ".ctor"; following the getter
		 * layout, slot 0 is left null and no parameter entries follow.
		 */
		public void createConstructorData() {
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}
		
		/**
		 * Each property ties a name and type string to its getter and setter by name. The last
		 * argument names the attribute method in this class for that property: Type uses
		 * propAttr_1, SearchItemPath uses propAttr_2, and the other three have none.
		 */
		public void createPropertyData() {
			this.addPropertyData("Type", "System.Int32", 0, "get_Type", "set_Type", null, "propAttr_1");
			this.addPropertyData("ItemPath", "System.String", 0, "get_ItemPath", "set_ItemPath", null, null);
			this.addPropertyData("SearchItemPath", "System.String", 0, "get_SearchItemPath", "set_SearchItemPath", null, "propAttr_2");
			this.addPropertyData("Response", "BrataZa.VaultResponseItem", 0, "get_Response", "set_Response", null, null);
			this.addPropertyData("Comment", "System.String", 0, "get_Comment", "set_Comment", null, null);
		}
		
		/**
		 * The class declares no events, so this registers nothing.
		 */
		public void createEventData() {
		}
		
		/**
		 * Registers the five protected fields with the same flag value and type strings that match
		 * the Java field types above.
		 */
		public void createFieldData() {
			this.addFieldData("_mtType", "System.Int32", 4, null);
			this.addFieldData("_strItemPath", "System.String", 4, null);
			this.addFieldData("_strSearchItemPath", "System.String", 4, null);
			this.addFieldData("_vrItem", "BrataZa.VaultResponseItem", 4, null);
			this.addFieldData("_strComment", "System.String", 4, null);
		}
		
		public void createTypeData() {
			// This registers the full name, the namespace "BrataZa" and the simple name. The flag
			// value is passed through unchanged.
			this.addTypeData("BrataZa.VaultRequestItem", "BrataZa", 1056897, "VaultRequestItem");
		}
		
		/**
		 * Lazily filled static caches of runtime types. Each xmlIncludeTypeN holds the
		 * XmlIncludeAttribute type, loaded separately per entry from the same name, and each
		 * paired field holds one request subclass type. Each cache is loaded at most once unless a
		 * load throws.
		 */
		private static Type xmlIncludeType1;
		
		private static Type rollbackType;
		
		private static Type xmlIncludeType2;
		
		private static Type obliterateType;
		
		private static Type xmlIncludeType3;
		
		private static Type changePropertyType;
		
		private static Type xmlIncludeType4;
		
		private static Type changeExtPropertyType;
		
		private static Type xmlIncludeType5;
		
		private static Type snapshotType;
		
		private static Type xmlIncludeType6;
		
		private static Type systemDeleteType;
		
		private static Type xmlIncludeType7;
		
		private static Type addFileType;
		
		private static Type xmlIncludeType8;
		
		private static Type unpinType;
		
		private static Type xmlIncludeType9;
		
		private static Type getShelvedFileType;
		
		private static Type xmlIncludeType10;
		
		private static Type getExternalFileType;
		
		private static Type xmlIncludeType11;
		
		private static Type addFolderType;
		
		private static Type xmlIncludeType12;
		
		private static Type checkInType;
		
		private static Type xmlIncludeType13;
		
		private static Type checkOutType;
		
		private static Type xmlIncludeType14;
		
		private static Type undoCheckOutType;
		
		private static Type xmlIncludeType15;
		
		private static Type deleteType;
		
		private static Type xmlIncludeType16;
		
		private static Type undeleteType;
		
		private static Type xmlIncludeType17;
		
		private static Type getFileType;
		
		private static Type xmlIncludeType18;
		
		private static Type renameType;
		
		private static Type xmlIncludeType19;
		
		private static Type shareType;
		
		private static Type xmlIncludeType20;
		
		private static Type shareBranchType;
		
		private static Type xmlIncludeType21;
		
		private static Type copyBranchType;
		
		private static Type xmlIncludeType22;
		
		private static Type moveType;
		
		private static Type xmlIncludeType23;
		
		private static Type pinType;
		
		// Type-level attributes: one XmlInclude per request subclass; when only checking, slot 0 holds a boxed true
		public Object[] VaultRequestItem(Type attType, boolean checkOnly) throws java.lang.ClassNotFoundException {
			// Returns a fixed array of 23 slots, one per subclass entry. Each entry first tests
			// whether attType is assignable from XmlIncludeAttribute, so asking for
			// XmlIncludeAttribute or one of its base types, such as System.Attribute, matches,
			// while an unrelated type leaves every slot null. In normal mode slot i receives an
			// XmlInclude for the i-th subclass, from Rollback at slot 0 to Pin at slot 22.
			Object att = null;
			Object[] retAtts = new Object[23];
			// Translates the runtime type name to a Java class name through
			// TypeUtils.getJavaClassName before loading it; if that class cannot be found,
			// ClassNotFoundException leaves the method and no array is returned.
			if (xmlIncludeType1 == null)
				xmlIncludeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			// The cached Type is wrapped again by GetTypeFromHandle before the assignability test;
			// attType must not be null here, because it is dereferenced before any null check.
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType1)))) {
				{
					if (!checkOnly) {
						// The subclass type is loaded only when a real attribute is needed, so
						// check mode never loads the subclass classes.
						if (rollbackType == null)
							rollbackType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestRollback")));
						att = this.createXmlIncludeRollback(Type.GetTypeFromHandle(rollbackType));
						retAtts[0] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Second entry, Obliterate, written to slot 1; every later entry follows the same
			// steps as the first, with the slot index rising by one each time.
			if (xmlIncludeType2 == null)
				xmlIncludeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType2)))) {
				{
					if (!checkOnly) {
						if (obliterateType == null)
							obliterateType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestObliterate")));
						att = this.createXmlIncludeObliterate(Type.GetTypeFromHandle(obliterateType));
						retAtts[1] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType3 == null)
				xmlIncludeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType3)))) {
				{
					if (!checkOnly) {
						if (changePropertyType == null)
							changePropertyType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestChangeProperty")));
						att = this.createXmlIncludeChangeProperty(Type.GetTypeFromHandle(changePropertyType));
						retAtts[2] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Fourth entry: ChangeExtProperty, slot 3.
			if (xmlIncludeType4 == null)
				xmlIncludeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType4)))) {
				{
					if (!checkOnly) {
						if (changeExtPropertyType == null)
							changeExtPropertyType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestChangeExtProperty")));
						att = this.createXmlIncludeChangeExtProperty(Type.GetTypeFromHandle(changeExtPropertyType));
						retAtts[3] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType5 == null)
				xmlIncludeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType5)))) {
				{
					if (!checkOnly) {
						if (snapshotType == null)
							snapshotType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestSnapshot")));
						att = this.createXmlIncludeSnapshot(Type.GetTypeFromHandle(snapshotType));
						retAtts[4] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Sixth entry: SystemDelete, slot 5.
			if (xmlIncludeType6 == null)
				xmlIncludeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType6)))) {
				{
					if (!checkOnly) {
						if (systemDeleteType == null)
							systemDeleteType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestSystemDelete")));
						att = this.createXmlIncludeSystemDelete(Type.GetTypeFromHandle(systemDeleteType));
						retAtts[5] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType7 == null)
				xmlIncludeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType7)))) {
				{
					if (!checkOnly) {
						if (addFileType == null)
							addFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestAddFile")));
						att = this.createXmlIncludeAddFile(Type.GetTypeFromHandle(addFileType));
						retAtts[6] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Eighth entry: Unpin, slot 7.
			if (xmlIncludeType8 == null)
				xmlIncludeType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType8)))) {
				{
					if (!checkOnly) {
						if (unpinType == null)
							unpinType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestUnpin")));
						att = this.createXmlIncludeUnpin(Type.GetTypeFromHandle(unpinType));
						retAtts[7] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType9 == null)
				xmlIncludeType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType9)))) {
				{
					if (!checkOnly) {
						if (getShelvedFileType == null)
							getShelvedFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestGetShelvedFile")));
						att = this.createXmlIncludeGetShelvedFile(Type.GetTypeFromHandle(getShelvedFileType));
						retAtts[8] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Tenth entry: GetExternalFile, slot 9.
			if (xmlIncludeType10 == null)
				xmlIncludeType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType10)))) {
				{
					if (!checkOnly) {
						if (getExternalFileType == null)
							getExternalFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestGetExternalFile")));
						att = this.createXmlIncludeGetExternalFile(Type.GetTypeFromHandle(getExternalFileType));
						retAtts[9] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType11 == null)
				xmlIncludeType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType11)))) {
				{
					if (!checkOnly) {
						if (addFolderType == null)
							addFolderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestAddFolder")));
						att = this.createXmlIncludeAddFolder(Type.GetTypeFromHandle(addFolderType));
						retAtts[10] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Twelfth entry: CheckIn, slot 11; the next two entries, CheckOut and UndoCheckOut,
			// take slots 12 and 13.
			if (xmlIncludeType12 == null)
				xmlIncludeType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType12)))) {
				{
					if (!checkOnly) {
						if (checkInType == null)
							checkInType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestCheckIn")));
						att = this.createXmlIncludeCheckIn(Type.GetTypeFromHandle(checkInType));
						retAtts[11] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType13 == null)
				xmlIncludeType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType13)))) {
				{
					if (!checkOnly) {
						if (checkOutType == null)
							checkOutType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestCheckOut")));
						att = this.createXmlIncludeCheckOut(Type.GetTypeFromHandle(checkOutType));
						retAtts[12] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType14 == null)
				xmlIncludeType14 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType14)))) {
				{
					if (!checkOnly) {
						if (undoCheckOutType == null)
							undoCheckOutType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestUndoCheckOut")));
						att = this.createXmlIncludeUndoCheckOut(Type.GetTypeFromHandle(undoCheckOutType));
						retAtts[13] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Fifteenth entry: Delete, slot 14, followed by Undelete in slot 15.
			if (xmlIncludeType15 == null)
				xmlIncludeType15 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType15)))) {
				{
					if (!checkOnly) {
						if (deleteType == null)
							deleteType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestDelete")));
						att = this.createXmlIncludeDelete(Type.GetTypeFromHandle(deleteType));
						retAtts[14] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType16 == null)
				xmlIncludeType16 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType16)))) {
				{
					if (!checkOnly) {
						if (undeleteType == null)
							undeleteType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestUndelete")));
						att = this.createXmlIncludeUndelete(Type.GetTypeFromHandle(undeleteType));
						retAtts[15] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Seventeenth entry: GetFile, slot 16.
			if (xmlIncludeType17 == null)
				xmlIncludeType17 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType17)))) {
				{
					if (!checkOnly) {
						if (getFileType == null)
							getFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestGetFile")));
						att = this.createXmlIncludeGetFile(Type.GetTypeFromHandle(getFileType));
						retAtts[16] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType18 == null)
				xmlIncludeType18 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType18)))) {
				{
					if (!checkOnly) {
						if (renameType == null)
							renameType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestRename")));
						att = this.createXmlIncludeRename(Type.GetTypeFromHandle(renameType));
						retAtts[17] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Nineteenth entry: Share, slot 18; ShareBranch and CopyBranch follow in slots 19 and
			// 20.
			if (xmlIncludeType19 == null)
				xmlIncludeType19 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType19)))) {
				{
					if (!checkOnly) {
						if (shareType == null)
							shareType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestShare")));
						att = this.createXmlIncludeShare(Type.GetTypeFromHandle(shareType));
						retAtts[18] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType20 == null)
				xmlIncludeType20 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType20)))) {
				{
					if (!checkOnly) {
						if (shareBranchType == null)
							shareBranchType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestShareBranch")));
						att = this.createXmlIncludeShareBranch(Type.GetTypeFromHandle(shareBranchType));
						retAtts[19] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			if (xmlIncludeType21 == null)
				xmlIncludeType21 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType21)))) {
				{
					if (!checkOnly) {
						if (copyBranchType == null)
							copyBranchType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestCopyBranch")));
						att = this.createXmlIncludeCopyBranch(Type.GetTypeFromHandle(copyBranchType));
						retAtts[20] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Twenty-second entry: Move, slot 21.
			if (xmlIncludeType22 == null)
				xmlIncludeType22 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType22)))) {
				{
					if (!checkOnly) {
						if (moveType == null)
							moveType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestMove")));
						att = this.createXmlIncludeMove(Type.GetTypeFromHandle(moveType));
						retAtts[21] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Last entry: Pin, slot 22, the final index of the 23-slot array.
			if (xmlIncludeType23 == null)
				xmlIncludeType23 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType23)))) {
				{
					if (!checkOnly) {
						if (pinType == null)
							pinType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultRequestPin")));
						att = this.createXmlIncludePin(Type.GetTypeFromHandle(pinType));
						retAtts[22] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			// Every entry tests the same attType against the same attribute name, so in normal
			// mode the array is either fully filled with 23 XmlInclude objects or left all null;
			// the entries never fill only part of it.
			return retAtts;
		}
		
		/**
		 * Caches for the XmlIgnoreAttribute type, one per property attribute method, each filled
		 * on first use.
		 */
		private static Type xmlIgnoreType1;
		
		private static Type xmlIgnoreType2;
		
		/**
		 * Attribute method for the Type property. It returns a one-slot array: an XmlIgnore in
		 * normal mode, a boxed true in check mode, or null when attType is not assignable from
		 * XmlIgnoreAttribute.
		 */
		public Object[] propAttr_1(Type attType, boolean checkOnly) throws java.lang.ClassNotFoundException {
			Object att = null;
			Object[] retAtts = new Object[1];
			if (xmlIgnoreType1 == null)
				xmlIgnoreType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType1)))) {
				{
					if (!checkOnly) {
						att = this.createXmlIgnore1();
						retAtts[0] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			return retAtts;
		}
		
		/**
		 * Same steps as propAttr_1 but for SearchItemPath, so the lower-cased copy is left out of
		 * XML output while ItemPath itself is written.
		 */
		public Object[] propAttr_2(Type attType, boolean checkOnly) throws java.lang.ClassNotFoundException {
			Object att = null;
			Object[] retAtts = new Object[1];
			if (xmlIgnoreType2 == null)
				xmlIgnoreType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			if ((attType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType2)))) {
				{
					if (!checkOnly) {
						att = this.createXmlIgnore2();
						retAtts[0] = att;
					}
					else if ((attType != null)) {
						att = clr.compiler.Boxer.Box(true);
						retAtts[0] = att;
					}
				}
			}
			return retAtts;
		}
		
		/**
		 * Passes the ITypeable straight to the TypeInfo base; nothing is registered here.
		 */
		public VaultRequestItemAttrib(ITypeable obj) {
			super(obj);
		}
		
		/**
		 * Used by createAttrib to build the shared instance.
		 */
		public VaultRequestItemAttrib() {
			super();
		}
		
		/**
		 * Built once, when the nested class is initialized, and returned by every _GetType call
		 * whose receiver is exactly a VaultRequestItem.
		 */
		public static final BrataZa.VaultRequestItem.VaultRequestItemAttrib _INSTANCE = BrataZa.VaultRequestItem.VaultRequestItemAttrib.createAttrib();
		
		/**
		 * Same values as the outer class constants.
		 */
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1355918497L;
		
		/**
		 * Returns a new metadata object on each call; in this class it is called only to
		 * initialize _INSTANCE.
		 */
		public static BrataZa.VaultRequestItem.VaultRequestItemAttrib createAttrib() {
			return new BrataZa.VaultRequestItem.VaultRequestItemAttrib();
		}
		
		/**
		 * Wraps the given type in a new XmlIncludeAttribute on every call; the twenty-two
		 * factories that follow differ only in name and are each called from one entry of the
		 * type-level attribute method.
		 */
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeRollback(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeObliterate(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeChangeProperty(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeChangeExtProperty(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeSnapshot(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeSystemDelete(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeAddFile(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeUnpin(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeGetShelvedFile(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeGetExternalFile(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeAddFolder(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeCheckIn(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeCheckOut(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeUndoCheckOut(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeDelete(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeUndelete(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeGetFile(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeRename(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeShare(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeShareBranch(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeCopyBranch(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludeMove(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		/**
		 * Used for the last entry, slot 22.
		 */
		public static system.Xml.Serialization.XmlIncludeAttribute createXmlIncludePin(Type type) {
			system.Xml.Serialization.XmlIncludeAttribute att = new system.Xml.Serialization.XmlIncludeAttribute(type);
			return att;
		}
		
		/**
		 * Creates a fresh XmlIgnoreAttribute on each call; propAttr_1 uses this one and propAttr_2
		 * uses the identical createXmlIgnore2.
		 */
		public static system.Xml.Serialization.XmlIgnoreAttribute createXmlIgnore1() {
			system.Xml.Serialization.XmlIgnoreAttribute att = new system.Xml.Serialization.XmlIgnoreAttribute();
			return att;
		}
		
		public static system.Xml.Serialization.XmlIgnoreAttribute createXmlIgnore2() {
			system.Xml.Serialization.XmlIgnoreAttribute att = new system.Xml.Serialization.XmlIgnoreAttribute();
			return att;
		}
		
	}
	
}
