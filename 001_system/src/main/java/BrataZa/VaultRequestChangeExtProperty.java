/*
 * Holds a request item that carries a two-level array of name/value strings and two free-text
 * strings, and describes its own shape to a runtime type system. Callers fill it through the
 * get_/set_ pairs. The nested Attrib class records the same accessors, fields, constructor and
 * type name as string-keyed metadata, and _GetType hands back its one shared instance. Names in
 * that metadata are plain strings with no compile-time link to the Java members, so renaming a
 * member means editing the matching string too.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestChangeExtProperty extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

    /**
     * Resets the three fields to null and stamps kind code 24 after super(), so this value
     * replaces any code the base constructor set.
     */
    public VaultRequestChangeExtProperty() {
		super();
        _strNameValuePairs = null;
        _strMiscInfo1 = null;
        _strMiscInfo2 = null;
		_mtType = 24;
    }
	
    public String[][] get_NameValuePairs() {
        return _strNameValuePairs;
    }

    /**
     * The caller's array is stored by reference, so later edits to it or its inner arrays show
     * through get_NameValuePairs.
     */
    public void set_NameValuePairs(String[][] pairs) {
        _strNameValuePairs = pairs;
    }

    public String get_MiscInfo1() {
        return _strMiscInfo1;
    }

    public void set_MiscInfo1(String value) {
        _strMiscInfo1 = value;
    }

    public String get_MiscInfo2() {
        return _strMiscInfo2;
    }

    public void set_MiscInfo2(String value) {
        _strMiscInfo2 = value;
    }

    protected String[][] _strNameValuePairs;
    protected String _strMiscInfo1;
    protected String _strMiscInfo2;
    
	@Override
	public Type _GetType() throws ClassNotFoundException {
		// The Class object is found by name once and cached in the static field; the string must
		// match this class's package and name, or forName throws ClassNotFoundException.
		if (thisClass == null)
			thisClass = java.lang.Class.forName("BrataZa.VaultRequestChangeExtProperty");
		
		// Only an object whose runtime class is exactly this one gets the shared metadata; an
		// instance of a subclass gets null, so a subclass needs its own _GetType.
		return ((thisClass != this.getClass())? null : VaultRequestChangeExtPropertyAttrib._INSTANCE);
	}
	
	private static java.lang.Class thisClass;
	
    /**
     * Only passes the parent on: the fields keep Java's default null and _mtType stays as the base
     * constructor left it, not 24.
     */
    public VaultRequestChangeExtProperty(ITypeable parent) {
        super(parent);
    }
	
	public static class VaultRequestChangeExtPropertyAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;
		public static final VaultRequestChangeExtPropertyAttrib _INSTANCE = createInstance();

	    public VaultRequestChangeExtPropertyAttrib() {
		}
		
	    public static VaultRequestChangeExtPropertyAttrib createInstance() {
			return new VaultRequestChangeExtPropertyAttrib();
		}
		
	    public void createMethodData() {
			ParameterInfo[] params = null;
	
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.String[][]", 0, 0);
			addMethodData("get_NameValuePairs", null, 2182, 0, null, null, params);
	
			// Setter entries leave slot 0 empty, where getter entries put their return-type
			// descriptor, and place the single "value" argument at slot 1 with position 1.
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.String[][]", 1, 0);
			addMethodData("set_NameValuePairs", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_MiscInfo1", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_MiscInfo1", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_MiscInfo2", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_MiscInfo2", null, 2182, 0, null, null, params);
		}
		
		public void createConstructorData() {
			ParameterInfo[] params = null;
		
			params = new ParameterInfo[1];
			addConstructorData(".ctor", 
						6278, 0,
						null, null, params);
		}
		
		public void createPropertyData() {
			// Accessor names here must match those registered in createMethodData, because
			// properties are tied to methods only by these strings.
			addPropertyData("NameValuePairs", "System.String[][]", 0, "get_NameValuePairs", "set_NameValuePairs", null, null);
			addPropertyData("MiscInfo1", "System.String", 0, "get_MiscInfo1", "set_MiscInfo1", null, null);
			addPropertyData("MiscInfo2", "System.String", 0, "get_MiscInfo2", "set_MiscInfo2", null, null);
		}
		
		public void createEventData() {
		}
		
		public void createTypeData() {
			addTypeData("BrataZa.VaultRequestChangeExtProperty", "BrataZa", 1056769, null);
		}

	    public void createFieldData() {
			// These names and types must match the protected fields above; System.String[][]
			// stands for the Java String[][].
			addFieldData("_strNameValuePairs", "System.String[][]", 4, null);
			addFieldData("_strMiscInfo1", "System.String", 4, null);
			addFieldData("_strMiscInfo2", "System.String", 4, null);
		}
	
	    public VaultRequestChangeExtPropertyAttrib(ITypeable parent) {
			super(parent);
		}
	}
}
