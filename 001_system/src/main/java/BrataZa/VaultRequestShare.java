/*
 * Models a share request that holds a destination folder path plus a lowercased copy kept for
 * searching, with a nested TypeInfo subclass that registers these members as metadata. Setting
 * DestFolderPath refreshes the search copy. Setting SearchDestFolderPath only lowercases its own
 * value. _GetType returns the shared VaultRequestShareAttrib, which lists two String properties,
 * four accessors and two backing fields. It links the search property to propAttr_1, which reports
 * an XmlIgnore attribute for it.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public class VaultRequestShare extends VaultRequestItem implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable
{
	/**
	 * <summary>
	 * VaultRequestShare provides the specific information about
	 * the Share request.
	 * </summary>
	*/

	public String get_DestFolderPath()
	{
		return _strDestFolderPath;
	}
	public void set_DestFolderPath(String value)
	{
		_strDestFolderPath = value;
		// Derives the search copy from the new path, so "Docs/Specs" is stored here as
		// "docs/specs"; callers using this setter need no separate call to refresh it.
		_strSearchDestFolderPath = StringStaticWrapper.ToLower(_strDestFolderPath);
	}
	protected String _strDestFolderPath;
	
	public String get_SearchDestFolderPath()
	{
		return _strSearchDestFolderPath;
	}
	public void set_SearchDestFolderPath(String value)
	{
		// Lowercases what it receives but leaves _strDestFolderPath untouched, so after this call
		// the two fields can disagree.
		_strSearchDestFolderPath = StringStaticWrapper.ToLower(value);
	}
	protected String _strSearchDestFolderPath;
	
	public VaultRequestShare()
	{
		_strDestFolderPath = null;
		_strSearchDestFolderPath = null;
		// The VaultRequestItem constructor has already run, so this sets the kind to Share (6)
		// over anything the parent assigned.
		_mtType = VaultRequestType.Share; 
	}
	
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
	    // Resolved once and cached in thisClass; the string must match the real package and class
	    // name or Class.forName throws ClassNotFoundException.
	    if (thisClass == null)
	        thisClass = java.lang.Class.forName("BrataZa.VaultRequestShare");

	    // An exact-class check: a subclass instance gets null here unless it overrides _GetType.
	    if (thisClass == this.getClass())
	        return VaultRequestShareAttrib._INSTANCE;
	    else
	        return null;
	}
	
	private static java.lang.Class thisClass;
	
	public VaultRequestShare(ITypeable ignored)
	{
	    // Only forwards to the superclass and does not itself initialize the two path fields or
	    // _mtType.
	    super(ignored);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public static class VaultRequestShareAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    
	    /**
	     * Created once during class initialization and shared by every VaultRequestShare through
	     * _GetType.
	     */
	    public static final VaultRequestShareAttrib _INSTANCE = createInstance(); 

	    public VaultRequestShareAttrib(ITypeable ignored)
	    {
	        super(ignored);
	    }
	
	    public static VaultRequestShareAttrib createInstance() {
			return new VaultRequestShareAttrib();
		}
	
	    public  VaultRequestShareAttrib() 
		{
			super();
		}

	     /////////////////////////////////////////////////////////////////////////////////////
	     //  METHODS
	     //      a) Data about this specific type.
	     /////////////////////////////////////////////////////////////////////////////////////
	    public void createMethodData() {
	    	system.Reflection.ParameterInfo[] params = null;  
	    	
	    	// Getters carry just the return slot 0; the setters below leave slot 0 null and put
	    	// their parameter in slot 1.
	    	params = new system.Reflection.ParameterInfo[] {
	    			createParameterInfo(null, "System.String", 0, 0)
	    	};		
	    	addMethodData("get_DestFolderPath", null, 2182, 0, null, null, params);
	    	
	    	// slot 0 (return value) stays empty for a void setter
	    	params = new system.Reflection.ParameterInfo[] {
	    			null,
	    			createParameterInfo("value", "System.String", 1, 0)
	    	};		
	     	addMethodData("set_DestFolderPath", null, 2182, 0, null, null, params);
	    	
	    	params = new system.Reflection.ParameterInfo[] {
	    			createParameterInfo(null, "System.String", 0, 0)
	    	};		
	    	addMethodData("get_SearchDestFolderPath", null, 2182, 0, null, null, params);
	    	
	    	params = new system.Reflection.ParameterInfo[] {
	    			null,
	    			createParameterInfo("value", "System.String", 1, 0)
	    	};		
	     	addMethodData("set_SearchDestFolderPath", null, 2182, 0, null, null, params);
	    }
	    
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  CONSTRUCTORS
	    //      A) Constructor data for this specific type
	    /////////////////////////////////////////////////////////////////////////////////////
	
	    public void createConstructorData() {
	    	// One null return slot and no parameter slots, matching the no-argument constructor.
	    	addConstructorData(".ctor", 6278, 0, null, null, 
	    			new ParameterInfo[1]);
	    }
	    
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  PROPERTIES
	    //      A) Data about this specific type.
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createPropertyData() {
	    	addPropertyData("DestFolderPath", "System.String", 0,
	        		"get_DestFolderPath", "set_DestFolderPath",
	                 null, null);
	    	// Only this property names an attribute method, propAttr_1 below; DestFolderPath
	    	// passes null.
	    	addPropertyData("SearchDestFolderPath", "System.String", 0,
	        		"get_SearchDestFolderPath", "set_SearchDestFolderPath",
	                 null, "propAttr_1");
	    }
	
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  EVENTS
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createEventData() {
	    }
	
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  FIELDS
	    //      A) data related to the fields of this type
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createFieldData() {
        	// Field names are plain strings the compiler never checks, so they must match the Java
        	// fields above exactly.
        	addFieldData("_strDestFolderPath", "System.String", 4,null);
        	addFieldData("_strSearchDestFolderPath", "System.String", 4,null);
	    }
	
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  HIERARCHY SOL
	    //      A) hierarchy data for this specific type
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createTypeData() {
	 	    // Must stay equal to the name passed to Class.forName in _GetType.
	 	    addTypeData(
		         "BrataZa.VaultRequestShare",
		         "BrataZa", 1056769,	        		 
		         null);
	    }
	    
	    /**
	     * Resolved on the first propAttr_1 call and reused by each later one, so the class lookup
	     * happens once.
	     */
	    private static Type xmlIgnoreAttributeType = null;
	    /**
	     * Reports the XmlIgnore attribute for the search path: an attribute object when
	     * isDefined is false, a boxed true marker when it is true, or an empty slot when
	     * attrType does not match.
	     */
	    public Object[] propAttr_1(Type attrType, boolean isDefined) throws ClassNotFoundException {
	    	Object[] attrs = null;
	    	
	    	// Created before any check, so every normal return hands back a one-element array.
	    	attrs = new Object[1];
	    	
			if(xmlIgnoreAttributeType == null) {
				// The runtime type name is mapped to a Java class name through TypeUtils and
				// loaded with Class.forName, which throws ClassNotFoundException if that class
				// cannot be found.
				xmlIgnoreAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			}

			
	    	// Matches when attrType accepts XmlIgnoreAttribute, so a query for that type or for a
	    	// type it derives from selects this property's attribute.
	    	if(attrType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlIgnoreAttributeType))) {
	    		if(!isDefined) {
	    			// A fresh attribute object is made for each call, so callers never share one
	    			// instance.
	    			attrs[0] = createXmlIgnoreAttribute();
	    		}else {
	    			//Dummy return to indicate the attribute is present
	    			if(attrType != null) {
	    				attrs[0] = Boxer.Box(true);
	    			}
	    		}
	    	}
	    	
	    	return attrs;
	    }
	    
	    public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
	    	return new XmlIgnoreAttribute();
	    }
	    
	}
}
