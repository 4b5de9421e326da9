/*
 * Holds a move request: a destination folder path plus a lower-cased copy of it for searching.
 * set_DestFolderPath stores the path and then recomputes the search copy, so the two agree after
 * that call. set_SearchDestFolderPath lowercases only the copy, which can leave it out of step
 * with the path. The default constructor sets the inherited _mtType to 12. A nested type-info
 * class registers the members by name, and its propAttr_1 method gives SearchDestFolderPath an
 * XmlIgnore attribute, which keeps that property out of XML serialization.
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

public class VaultRequestMove extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public String get_DestFolderPath() {
		return this._strDestFolderPath;
	}
	public void set_DestFolderPath(final String value) {
		// The path is stored first and the search copy is then taken from it. For example,
		// "$/Src/Lib" gives a search path of "$/src/lib".
		this._strDestFolderPath = value;
		this._strSearchDestFolderPath = StringStaticWrapper.ToLower(this._strDestFolderPath);
	}
	public String get_SearchDestFolderPath() {
		return this._strSearchDestFolderPath;
	}
	public void set_SearchDestFolderPath(final String value) {
		// Lowercases its own input too. set_SearchDestFolderPath("A/B") stores "a/b" and leaves
		// get_DestFolderPath unchanged.
		this._strSearchDestFolderPath = StringStaticWrapper.ToLower(value);
	}
	protected String _strDestFolderPath;
	protected String _strSearchDestFolderPath;
	public VaultRequestMove() {
		super();
		this._strDestFolderPath = null;
		this._strSearchDestFolderPath = null;
		// Runs after super(), so 12 replaces any value the base constructor left in _mtType.
		this._mtType = 12;
	}
	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		if (VaultRequestMove.thisClass == null)
		{
			VaultRequestMove.thisClass = Class.forName("BrataZa.VaultRequestMove");
		}
		return  VaultRequestMove.thisClass != getClass() ? null : VaultRequestMove.VaultRequestMoveAttrib._INSTANCE;
	}
	/**
	 * Sets neither path nor _mtType. Only the no-argument constructor assigns 12.
	 */
	public VaultRequestMove(final ITypeable typeable) {
		super(typeable);
	}
	public static class VaultRequestMoveAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public void createMethodData() {
			final ParameterInfo[] getDestFolderPathParams = new ParameterInfo[1];
			getDestFolderPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			this.addMethodData("get_DestFolderPath", null, 2182, 0, null, null, getDestFolderPathParams);
			final ParameterInfo[] setDestFolderPathParams = new ParameterInfo[2];
			setDestFolderPathParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_DestFolderPath", null, 2182, 0, null, null, setDestFolderPathParams);
			final ParameterInfo[] getSearchDestFolderPathParams = new ParameterInfo[1];
			getSearchDestFolderPathParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			this.addMethodData("get_SearchDestFolderPath", null, 2182, 0, null, null, getSearchDestFolderPathParams);
			final ParameterInfo[] setSearchDestFolderPathParams = new ParameterInfo[2];
			setSearchDestFolderPathParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_SearchDestFolderPath", null, 2182, 0, null, null, setSearchDestFolderPathParams);
		}
		public void createConstructorData() {
			final ParameterInfo[] ctorParams = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
		}
		public void createPropertyData() {
			this.addPropertyData("DestFolderPath", "System.String", 0, "get_DestFolderPath", "set_DestFolderPath", null, null);
			// The final argument names the propAttr_1 method below, which supplies this property's
			// attributes, so the string must match that method's name.
			this.addPropertyData("SearchDestFolderPath", "System.String", 0, "get_SearchDestFolderPath", "set_SearchDestFolderPath", null, "propAttr_1");
		}
		public void createEventData() {
		}
		public void createFieldData() {
			this.addFieldData("_strDestFolderPath", "System.String", 4, null);
			this.addFieldData("_strSearchDestFolderPath", "System.String", 4, null);
		}
		public void createTypeData() {
			this.addTypeData("BrataZa.VaultRequestMove", "BrataZa", 1056769, null);
		}
		public VaultRequestMoveAttrib(final ITypeable typeable) {
			super(typeable);
		}
		public static VaultRequestMove.VaultRequestMoveAttrib createInstance() {
			return new VaultRequestMove.VaultRequestMoveAttrib();
		}
		public VaultRequestMoveAttrib() {
		}
		public static final VaultRequestMove.VaultRequestMoveAttrib _INSTANCE = createInstance();
		/**
		 * Caches the Type for XmlIgnoreAttribute. It is resolved on the first propAttr_1 call and
		 * reused after that.
		 */
		private static Type xmlIgnoreAttributeType;
		// Supplies the XmlIgnore attribute of the SearchDestFolderPath property.
		public Object[] propAttr_1(final Type type, final boolean checkOnly) throws ClassNotFoundException {
			// Always returns a one-element array, and the element stays null unless the requested
			// type matches.
			Object obj = null;
			Object[] _attributes = null;
			final Object[] attributeArray = new Object[1];
			_attributes = attributeArray;
			if ( VaultRequestMove.VaultRequestMoveAttrib.xmlIgnoreAttributeType == null ) {
				 // The CLR type name is mapped to a Java class name before Class.forName. A
				 // missing class throws ClassNotFoundException and leaves the cache empty.
				 VaultRequestMove.VaultRequestMoveAttrib.xmlIgnoreAttributeType =  system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute"))); 
			}
			// IsAssignableFrom is true when type is XmlIgnoreAttribute or one of its base types.
			// Asking for Attribute matches, while asking for an unrelated type returns an array
			// holding only null.
			if ( type.IsAssignableFrom( system.Type.GetTypeFromHandle(VaultRequestMove.VaultRequestMoveAttrib.xmlIgnoreAttributeType)))  {
				// With checkOnly set, the result is only a boxed true marking that the attribute
				// is present. Otherwise a new XmlIgnoreAttribute is built.
				if (  !checkOnly ) {
					obj=this.createXmlIgnoreAttribute();
				}
				else if ( type != null )  {
					obj = Boxer.Box(true);
				}
			}
			_attributes[0] = obj;
			return _attributes;
		}
		public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
			return new XmlIgnoreAttribute();
		}
	}
}
