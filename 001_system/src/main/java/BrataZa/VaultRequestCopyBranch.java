/*
 * Describes a branch-copy request that carries a destination branch path and a lowercase copy of
 * it, and supplies its own reflection metadata. The no-argument constructor sets _mtType to 20 and
 * clears both paths. set_DestBranchPath keeps the caller's casing and refreshes the lowercase
 * copy. The nested VaultRequestCopyBranchAttrib lists the accessors, properties and fields by name
 * and reports an XmlIgnoreAttribute for SearchDestBranchPath, and _GetType hands out its one
 * shared instance.
 */
package BrataZa;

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

public class VaultRequestCopyBranch extends VaultRequestBranch implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled on the first _GetType call and compared with getClass() on every later call.
	 */
	private static Class thisClass;
	protected String _strDestBranchPath;
	protected String _strSearchDestBranchPath;

	public VaultRequestCopyBranch() {
		this._strDestBranchPath = null;
		this._strSearchDestBranchPath = null;
		this._mtType = 20;
	}

	public String get_DestBranchPath() {
		return this._strDestBranchPath;
	}

	/**
	 * This overwrites any value given earlier to set_SearchDestBranchPath, so the search copy
	 * follows whichever setter ran last. For example, "$/Main/Dev" is stored as given and
	 * "$/main/dev" becomes the search path.
	 */
	public void set_DestBranchPath(String value) {
		this._strDestBranchPath = value;
		this._strSearchDestBranchPath = StringStaticWrapper.ToLower(this._strDestBranchPath);
	}

	public String get_SearchDestBranchPath() {
		return this._strSearchDestBranchPath;
	}

	/**
	 * Changes only the lowercase copy and leaves DestBranchPath alone, so after this call the two
	 * may no longer match.
	 */
	public void set_SearchDestBranchPath(String value) {
		this._strSearchDestBranchPath = StringStaticWrapper.ToLower(value);
	}

	/**
	 * Unlike the no-argument constructor, this one assigns neither _mtType nor the two path fields
	 * itself.
	 */
	public VaultRequestCopyBranch(ITypeable c) {
		super(c);
	}

	// Only an exact instance of this class reports this type info; subclasses get null.
	@Override
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultRequestCopyBranch");
		}
		return thisClass == getClass() ? VaultRequestCopyBranchAttrib._INSTANCE : null;
	}

	public static class VaultRequestCopyBranchAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once when the nested class initialises, through a factory that only calls the
		 * no-argument constructor.
		 */
		public static final VaultRequestCopyBranchAttrib _INSTANCE = __CreateClass__0x00000000();

		// Slot 0 of each parameter array describes the return value, the arguments follow.
		@Override
		public void createMethodData() {
			ParameterInfo[] getDestBranchPathParams = new ParameterInfo[1];
			getDestBranchPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_DestBranchPath", null, 2182, 0, null, null, getDestBranchPathParams);
			ParameterInfo[] setDestBranchPathParams = new ParameterInfo[2];
			setDestBranchPathParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_DestBranchPath", null, 2182, 0, null, null, setDestBranchPathParams);
			ParameterInfo[] getSearchDestBranchPathParams = new ParameterInfo[1];
			getSearchDestBranchPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_SearchDestBranchPath", null, 2182, 0, null, null, getSearchDestBranchPathParams);
			ParameterInfo[] setSearchDestBranchPathParams = new ParameterInfo[2];
			setSearchDestBranchPathParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_SearchDestBranchPath", null, 2182, 0, null, null, setSearchDestBranchPathParams);
		}

		@Override
		public void createConstructorData() {
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		@Override
		public void createPropertyData() {
			// Accessor names are plain strings, so renaming get_DestBranchPath or
			// set_DestBranchPath also requires changing them here and in createMethodData.
			addPropertyData("DestBranchPath", "System.String", 0, "get_DestBranchPath", "set_DestBranchPath", null, null);
			// The last argument names the method that supplies this property's attributes;
			// DestBranchPath passes null there.
			addPropertyData("SearchDestBranchPath", "System.String", 0, "get_SearchDestBranchPath", "set_SearchDestBranchPath", null, "propAttr_1");
		}

		@Override
		public void createEventData() {}

		@Override
		public void createFieldData() {
			addFieldData("_strDestBranchPath", "System.String", 4, null);
			addFieldData("_strSearchDestBranchPath", "System.String", 4, null);
		}

		@Override
		public void createTypeData() {
			addTypeData("BrataZa.VaultRequestCopyBranch", "BrataZa", 1056769, null);
		}

		private static Type xmlIgnoreAttributeType;

		// Attributes of SearchDestBranchPath; looked up by name from createPropertyData.
		public Object[] propAttr_1(Type T, boolean isDefined) throws ClassNotFoundException {
			Object[] attr = new Object[1];
			// The attribute type is resolved by name on the first call and kept in a static for
			// later calls.
			if (xmlIgnoreAttributeType == null) {
				xmlIgnoreAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			}
			// Matches when T is the XmlIgnoreAttribute type or a type it can be assigned to; any
			// other T leaves slot 0 null.
			if (T.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType))) {
				// With isDefined false the caller gets a fresh attribute object, and with true
				// only a boxed true.
				if (!isDefined) {
					attr[0] = __CreateClass__0x00000002();
				}
				else {
					if (T != null) {
						attr[0] = Boxer.Box(true);
					}
				}
			}
			// Always a one-element array: [XmlIgnoreAttribute] for isDefined false, [true] for
			// true, and [null] when T does not match.
			return attr;
		}

		public VaultRequestCopyBranchAttrib(ITypeable c) {
			super(c);
		}

		public VaultRequestCopyBranchAttrib() {}

		public static VaultRequestCopyBranchAttrib __CreateClass__0x00000000() {
			return new VaultRequestCopyBranchAttrib();
		}

		public static XmlIgnoreAttribute __CreateClass__0x00000002() {
			return new XmlIgnoreAttribute();
		}
	}
}
