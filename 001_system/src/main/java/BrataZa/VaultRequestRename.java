/*
 * Holds a rename request: the new name plus a lower-cased copy of it for searching. set_NewName
 * stores the name and then recomputes the copy, so both agree after that call. set_SearchNewName
 * lowercases only the copy, which can leave it out of step with NewName. The default constructor
 * sets the inherited _mtType to 15. A nested type-info class registers the members by name, and
 * its propAttr_1 method gives SearchNewName an XmlIgnore attribute, which keeps that property out
 * of XML serialization.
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

public class VaultRequestRename extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public String get_NewName() {
		return this._strNewName;
	}
	public void set_NewName(final String value) {
		// The name is stored first and the search copy is then taken from it. For example,
		// "Report.TXT" gives a search name of "report.txt".
		this._strNewName = value;
		this._strSearchNewName = StringStaticWrapper.ToLower(this._strNewName);
	}
	public String get_SearchNewName() {
		return this._strSearchNewName;
	}
	public void set_SearchNewName(final String value) {
		// Lowercases its own input too, so set_SearchNewName("ABC") stores "abc" and leaves
		// get_NewName as it was.
		this._strSearchNewName = StringStaticWrapper.ToLower(value);
	}
	protected String _strNewName;
	protected String _strSearchNewName;
	public VaultRequestRename() {
		super();
		this._strNewName = null;
		this._strSearchNewName = null;
		// Runs after super(), so 15 replaces any value the base constructor left in _mtType.
		this._mtType = 15;
	}
	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		if (VaultRequestRename.thisClass == null)
		{
			VaultRequestRename.thisClass = Class.forName("BrataZa.VaultRequestRename");
		}
		return  VaultRequestRename.thisClass != getClass() ? null : VaultRequestRename.VaultRequestRenameAttrib._INSTANCE;
	}
	/**
	 * Sets neither name nor _mtType. Only the no-argument constructor assigns 15.
	 */
	public VaultRequestRename(final ITypeable typeable) {
		super(typeable);
	}
	public static class VaultRequestRenameAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public void createMethodData() {
			final ParameterInfo[] getNewNameParams = new ParameterInfo[1];
			getNewNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			this.addMethodData("get_NewName", null, 2182, 0, null, null, getNewNameParams);
			final ParameterInfo[] setNewNameParams = new ParameterInfo[2];
			setNewNameParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_NewName", null, 2182, 0, null, null, setNewNameParams);
			final ParameterInfo[] getSearchNewNameParams = new ParameterInfo[1];
			getSearchNewNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			this.addMethodData("get_SearchNewName", null, 2182, 0, null, null, getSearchNewNameParams);
			final ParameterInfo[] setSearchNewNameParams = new ParameterInfo[2];
			setSearchNewNameParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_SearchNewName", null, 2182, 0, null, null, setSearchNewNameParams);
		}
		public void createConstructorData() {
			final ParameterInfo[] ctorParams = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
		}
		public void createPropertyData() {
			this.addPropertyData("NewName", "System.String", 0, "get_NewName", "set_NewName", null, null);
			// The final argument names the propAttr_1 method below, so renaming that method means
			// changing this string too.
			this.addPropertyData("SearchNewName", "System.String", 0, "get_SearchNewName", "set_SearchNewName", null, "propAttr_1");
		}
		public void createEventData() {
		}
		public void createFieldData() {
			this.addFieldData("_strNewName", "System.String", 4, null);
			this.addFieldData("_strSearchNewName", "System.String", 4, null);
		}
		public void createTypeData() {
			this.addTypeData("BrataZa.VaultRequestRename", "BrataZa", 1056769, null);
		}
		public VaultRequestRenameAttrib(final ITypeable typeable) {
			super(typeable);
		}
		public static VaultRequestRename.VaultRequestRenameAttrib createInstance() {
			return new VaultRequestRename.VaultRequestRenameAttrib();
		}
		public VaultRequestRenameAttrib() {
		}
		public static final VaultRequestRename.VaultRequestRenameAttrib _INSTANCE = createInstance();
		/**
		 * Caches the XmlIgnoreAttribute Type after the first propAttr_1 call, so later calls skip
		 * the class lookup.
		 */
		private static Type xmlIgnoreAttributeType;
		// Supplies the XmlIgnore attribute of the SearchNewName property.
		public Object[] propAttr_1(final Type type, final boolean checkOnly) throws ClassNotFoundException {
			// The result is always a one-element array, holding null unless the requested type
			// matches.
			Object obj = null;
			Object[] _attributes = null;
			final Object[] attributeArray = new Object[1];
			_attributes = attributeArray;
			if ( VaultRequestRename.VaultRequestRenameAttrib.xmlIgnoreAttributeType == null ) {
				 // The CLR name is mapped to a Java class name before Class.forName. A
				 // ClassNotFoundException propagates and leaves the cache empty.
				 VaultRequestRename.VaultRequestRenameAttrib.xmlIgnoreAttributeType =  system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute"))); 
			}
			// Matches when type is XmlIgnoreAttribute or one of its base types. For example, a
			// query for Attribute matches, and one for String returns an array holding only null.
			if ( type.IsAssignableFrom( system.Type.GetTypeFromHandle(VaultRequestRename.VaultRequestRenameAttrib.xmlIgnoreAttributeType)))  {
				// With checkOnly set, the caller gets a boxed true as a presence marker instead of
				// a new XmlIgnoreAttribute.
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
