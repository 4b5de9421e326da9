/*
 * Models a snapshot request that adds a snapshot path and a lowercased copy for searching on top
 * of VaultRequestBranch. A nested TypeInfo subclass registers those members as metadata. Setting
 * SnapshotPath refreshes the search copy, while setting SearchSnapshotPath changes only the copy.
 * _GetType returns the shared VaultRequestSnapshotAttrib, which registers two String properties,
 * their accessors, their backing fields and the type name. It ties the search property to
 * propAttr_1, which answers queries about the XmlIgnore attribute.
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

public class VaultRequestSnapshot extends VaultRequestBranch implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable
{
	/**
	 * <summary>
	 * VaultRequestSnapshot provides the specific information about
	 * the Snapshot request.
	 * </summary>
	*/

	public String get_SnapshotPath()
	{
		return _strSnapshotPath;
	}
	public void set_SnapshotPath(String value)
	{
		_strSnapshotPath = value;
		// Keeps the search copy in step with the path: "Snap/Q1" is stored here as "snap/q1".
		_strSearchSnapshotPath = StringStaticWrapper.ToLower(_strSnapshotPath);
	}
	protected String _strSnapshotPath;
	
	public String get_SearchSnapshotPath()
	{
		return _strSearchSnapshotPath;
	}
	public void set_SearchSnapshotPath(String value)
	{
		// Lowercases the given value and leaves _strSnapshotPath as it was, so the two can differ
		// after this call.
		_strSearchSnapshotPath = StringStaticWrapper.ToLower(value);
	}
	protected String _strSearchSnapshotPath;
	
	public VaultRequestSnapshot()
	{
		_strSnapshotPath = null;
		_strSearchSnapshotPath = null;
		// The VaultRequestBranch constructor has already run, so this sets the kind to Snapshot
		// (11) over any value the parent gave.
		_mtType = VaultRequestType.Snapshot; 
	}
	
	
	
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
	    // Looked up once and cached; the string must match the class's real name or
	    // ClassNotFoundException is thrown.
	    if (thisClass == null)
	        thisClass = java.lang.Class.forName("BrataZa.VaultRequestSnapshot");

	    // Only an exact VaultRequestSnapshot gets the shared metadata; subclasses get null unless
	    // they override.
	    if (thisClass == this.getClass())
	        return VaultRequestSnapshotAttrib._INSTANCE;
	    else
	        return null;
	}
	
	private static java.lang.Class thisClass;
	
	public VaultRequestSnapshot(ITypeable ignored)
	{
	    // Forwards to the superclass only, leaving the path fields and _mtType unset by this
	    // class.
	    super(ignored);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public static class VaultRequestSnapshotAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    
	    /**
	     * Created at class initialization and shared by every instance via _GetType.
	     */
	    public static final VaultRequestSnapshotAttrib _INSTANCE = createInstance(); 


	    public VaultRequestSnapshotAttrib(ITypeable ignored)
	    {
	        super(ignored);
	    }
	
	    public static VaultRequestSnapshotAttrib createInstance() {
			return new VaultRequestSnapshotAttrib();
		}
		
	 	public VaultRequestSnapshotAttrib() {
			super();
		}
		
	     /////////////////////////////////////////////////////////////////////////////////////
	     //  METHODS
	     //      a) Data about this specific type.
	     /////////////////////////////////////////////////////////////////////////////////////
	    public void createMethodData() {
	    	system.Reflection.ParameterInfo[] params = null;  
	    	
	    	// Slot 0 holds the return type, so a getter needs one entry and a void setter keeps
	    	// slot 0 null.
	    	params = new system.Reflection.ParameterInfo[] {
	    			createParameterInfo(null, "System.String", 0, 0)
	    	};		
	    	addMethodData("get_SnapshotPath", null, 2182, 0, null, null, params);
	    	
	    	// slot 0 (return value) stays empty for a void setter
	    	params = new system.Reflection.ParameterInfo[] {
	    			null,
	    			createParameterInfo("value", "System.String", 1, 0)
	    	};		
	     	addMethodData("set_SnapshotPath", null, 2182, 0, null, null, params);
	    	
	    	params = new system.Reflection.ParameterInfo[] {
	    			createParameterInfo(null, "System.String", 0, 0)
	    	};		
	    	addMethodData("get_SearchSnapshotPath", null, 2182, 0, null, null, params);
	    	
	    	params = new system.Reflection.ParameterInfo[] {
	    			null,
	    			createParameterInfo("value", "System.String", 1, 0)
	    	};		
	     	addMethodData("set_SearchSnapshotPath", null, 2182, 0, null, null, params);
	    }
	    
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  CONSTRUCTORS
	    //      A) Constructor data for this specific type
	    /////////////////////////////////////////////////////////////////////////////////////

	    public void createConstructorData() {
	    	// The single return slot is left null and there are no parameter slots, matching the
	    	// no-argument constructor.
	    	addConstructorData(".ctor", 6278, 0, null, null, 
	    			new ParameterInfo[1]);
	    }
	    
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  PROPERTIES
	    //      A) Data about this specific type.
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createPropertyData() {
	    	addPropertyData("SnapshotPath", "System.String", 0,
	       		 "get_SnapshotPath", "set_SnapshotPath",
	             null, null);
	    	// The last argument names propAttr_1 below as the attribute source; SnapshotPath
	    	// passes null and so has none.
	    	addPropertyData("SearchSnapshotPath", "System.String", 0,
	       		 "get_SearchSnapshotPath", "set_SearchSnapshotPath",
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
	    	// These strings are not checked by the compiler and must match the field names above.
	    	addFieldData("_strSnapshotPath", "System.String", 4,null);
	    	addFieldData("_strSearchSnapshotPath", "System.String", 4,null);
	    }
	
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  HIERARCHY SOL
	    //      A) hierarchy data for this specific type
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createTypeData() {
	 	    // Must equal the name used with Class.forName in _GetType.
	 	    addTypeData(
		         "BrataZa.VaultRequestSnapshot",
		         "BrataZa", 1056769,	        		 
		         null);
	    }

	    /**
	     * Filled on the first propAttr_1 call and reused afterwards, so the class is loaded by
	     * name only once.
	     */
	    private static Type xmlIgnoreAttributeType = null;
	    /**
	     * Answers attribute queries for SearchSnapshotPath. When attrType accepts
	     * XmlIgnoreAttribute, slot 0 gets a new attribute object if isDefined is false, or a boxed
	     * true if it is true. Otherwise slot 0 stays null.
	     */
	    public Object[] propAttr_1(Type attrType, boolean isDefined) throws ClassNotFoundException {
	    	Object[] attrs = null;
	    	
	    	attrs = new Object[1];
	    	
			if(xmlIgnoreAttributeType == null) {
				// The runtime type name is turned into a Java class name by TypeUtils;
				// Class.forName throws ClassNotFoundException if it cannot be loaded.
				xmlIgnoreAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
			}

			
	    	// True when attrType is XmlIgnoreAttribute or a type it derives from.
	    	if(attrType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlIgnoreAttributeType))) {
	    		if(!isDefined) {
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
	    	// Returns a new object on each call; nothing is cached.
	    	return new XmlIgnoreAttribute();
	    }

	}
}
