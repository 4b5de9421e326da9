/*
 * Marks a request as a system delete. It reuses everything from VaultRequestDelete and only
 * changes the request kind. The nested TypeInfo subclass registers a no-argument constructor and
 * the type name, and adds no methods, properties, events or fields. _GetType caches the class
 * object and returns the shared metadata instance for objects of exactly this class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class VaultRequestSystemDelete extends VaultRequestDelete implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable
{

	public VaultRequestSystemDelete()
	{
		// The VaultRequestDelete constructor runs first, so this sets the kind to SystemDelete
		// (26) after anything it assigned.
		_mtType = VaultRequestType.SystemDelete; 
	}
	
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
	    // Resolved once and kept in thisClass; if the name string stops matching, Class.forName
	    // throws ClassNotFoundException.
	    if (thisClass == null)
	        thisClass = java.lang.Class.forName("BrataZa.VaultRequestSystemDelete");

	    // Subclass instances fail this exact-class check and get null unless they override
	    // _GetType.
	    if (thisClass == this.getClass())
	        return VaultRequestSystemDeleteAttrib._INSTANCE;
	    else
	        return null;
	}
	
	private static java.lang.Class thisClass;
	
	public VaultRequestSystemDelete(ITypeable ignored)
	{
	    // Forwards to the superclass only; this class does not assign _mtType in this overload.
	    super(ignored);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	    
	public static class VaultRequestSystemDeleteAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    
	    /**
	     * Built during class initialization and shared by every instance through _GetType.
	     */
	    public static final VaultRequestSystemDeleteAttrib _INSTANCE = createInstance(); 

	    public VaultRequestSystemDeleteAttrib(ITypeable ignored)
	    {
	        super(ignored);
	    }
	
	    public static VaultRequestSystemDeleteAttrib createInstance() {
			return new VaultRequestSystemDeleteAttrib();
		}
	
	    public  VaultRequestSystemDeleteAttrib() 
		{
			super();
		}

		     /////////////////////////////////////////////////////////////////////////////////////
		     //  METHODS
		     //      a) Data about this specific type.
		     /////////////////////////////////////////////////////////////////////////////////////
		    public void createMethodData() {
		    }
		    
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  CONSTRUCTORS
		    //      A) Constructor data for this specific type
		    /////////////////////////////////////////////////////////////////////////////////////
		
		    public void createConstructorData() {
		    	// One null return slot and no parameter slots, describing the no-argument
		    	// constructor.
		    	addConstructorData(".ctor", 6278, 0, null, null, 
		    			new ParameterInfo[1]);
		    	
		    }
		    
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  PROPERTIES
		    //      A) Data about this specific type.
		    /////////////////////////////////////////////////////////////////////////////////////
		    public void createPropertyData() {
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
		    }
		
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  HIERARCHY SOL
		    //      A) hierarchy data for this specific type
		    /////////////////////////////////////////////////////////////////////////////////////
		    public void createTypeData() {
		 	    // Must match the Class.forName string in _GetType.
		 	    addTypeData(
			         "BrataZa.VaultRequestSystemDelete",
			         "BrataZa", 1056769,	        		 
			         null);
		    }

	}	
}
