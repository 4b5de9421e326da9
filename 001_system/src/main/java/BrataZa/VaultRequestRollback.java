/*
 * Represents a rollback request that carries one object-version id, paired with a nested TypeInfo
 * subclass that records its members as metadata. The no-argument constructor tags the instance
 * with the Rollback code. _GetType hands back one shared VaultRequestRollbackAttrib, which
 * registers the ObjVerID property, its accessors, the backing field and the type name as plain
 * strings. Each of those strings must be kept equal to the Java member it names.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class VaultRequestRollback extends VaultRequestItem implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable
{
	/**
	 * <summary>
	 * VaultRequestRollback provides the specific information about
	 * the Rollback request.
	 * </summary>
	*/

	public long get_ObjVerID()
	{
		return _nObjVerID;
	}
	public void set_ObjVerID(long value)
	{
		// Stores the value as given with no range check, so 0 and negative ids are kept too.
		_nObjVerID = value;
	}
	protected long _nObjVerID;
	
	
	public VaultRequestRollback()
	{
		// Java runs the VaultRequestItem constructor first, so this sets the kind to Rollback (23)
		// after anything the parent assigned.
		_mtType = VaultRequestType.Rollback; 
	}
	
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
	    // The Class object is looked up once and cached in thisClass; if this name string stops
	    // matching the class, Class.forName throws ClassNotFoundException.
	    if (thisClass == null)
	        thisClass = java.lang.Class.forName("BrataZa.VaultRequestRollback");

	    // Only an object whose runtime class is exactly VaultRequestRollback gets the shared
	    // metadata; a subclass instance gets null unless it overrides this method.
	    if (thisClass == this.getClass())
	        return VaultRequestRollbackAttrib._INSTANCE;
	    else
	        return null;
	}
	
	private static java.lang.Class thisClass;
	
	public VaultRequestRollback(ITypeable ignored)
	{
	    // Only forwards to the superclass; unlike the no-argument constructor, it does not set
	    // _mtType here.
	    super(ignored);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	    
	public static class VaultRequestRollbackAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    
	    /**
	     * Built once when the nested class initializes and returned by _GetType for every matching
	     * instance.
	     */
	    public static final VaultRequestRollbackAttrib _INSTANCE = createInstance(); 

	    public VaultRequestRollbackAttrib(ITypeable ignored)
	    {
	        super(ignored);
	    }
	
	    public static VaultRequestRollbackAttrib createInstance() {
			return new VaultRequestRollbackAttrib();
		}

	    public VaultRequestRollbackAttrib() 
		{
			super();
		}
		
	     /////////////////////////////////////////////////////////////////////////////////////
	     //  METHODS
	     //      a) Data about this specific type.
	     /////////////////////////////////////////////////////////////////////////////////////
        public void createMethodData() {
        	system.Reflection.ParameterInfo[] params = null;  

        	// Slot 0 describes the return value, so a getter's array holds only the Int64 result
        	// and no parameter slots.
        	params = new system.Reflection.ParameterInfo[] {
        		createParameterInfo(null, "System.Int64", 0, 0)
        	};
			addMethodData("get_ObjVerID", null, 2182, 0, null, null, params);

			// slot 0 (return value) stays empty for a void setter
			params = new system.Reflection.ParameterInfo[] {
        		null,
        		createParameterInfo("value", "System.Int64", 1, 0)
        	};
			addMethodData("set_ObjVerID", null, 2182, 0, null, null, params);
		}
	        
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  CONSTRUCTORS
	    //      A) Constructor data for this specific type
	    /////////////////////////////////////////////////////////////////////////////////////

	    public void createConstructorData() {
	    	// A single slot, the return slot, left null, with no parameter slots to match the
	    	// no-argument constructor.
	    	addConstructorData(".ctor", 6278, 0, null, null, 
	    			new ParameterInfo[1]);
	    }
	    
	    /////////////////////////////////////////////////////////////////////////////////////
	    //  PROPERTIES
	    //      A) Data about this specific type.
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createPropertyData() {
	    	// Links the property to the accessor names registered in createMethodData; the final
	    	// null attaches no attribute method.
	    	addPropertyData("ObjVerID", "System.Int64", 0,
	        "get_ObjVerID", "set_ObjVerID",
	         null, null
	    );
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
	    	addFieldData("_nObjVerID", "System.Int64", 4, null);
	    }

	    /////////////////////////////////////////////////////////////////////////////////////
	    //  HIERARCHY
	    //      A) hierarchy data for this specific type
	    /////////////////////////////////////////////////////////////////////////////////////
	    public void createTypeData() {
	    	// The full name must stay identical to the string given to Class.forName in _GetType.
	    	addTypeData(
	         "BrataZa.VaultRequestRollback",
	         "BrataZa", 1056769,
	         null
	         );
	    }

	}
}
