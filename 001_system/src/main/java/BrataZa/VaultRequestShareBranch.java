/*
 * Marks a request as a share-branch request. It adds no data to VaultRequestBranch and only sets
 * the request kind. Its nested TypeInfo subclass registers a no-argument constructor and the
 * type's name, but no methods, properties, events or fields of its own. _GetType resolves the
 * class object lazily and returns the shared metadata instance only when the object is exactly
 * this class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class VaultRequestShareBranch extends VaultRequestBranch implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable
{
	/**
	 * <summary>
	 * VaultRequestShareBranch provides the specific information about
	 * the ShareBranch request.
	 * </summary>
	*/

	public VaultRequestShareBranch()
	{
		// Runs after the VaultRequestBranch constructor, so the kind becomes ShareBranch (21)
		// whatever the parent set.
		_mtType = VaultRequestType.ShareBranch; 
	}
	
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
	    // Cached in the static thisClass after the first call; a wrong name string makes
	    // Class.forName throw ClassNotFoundException.
	    if (thisClass == null)
	        thisClass = java.lang.Class.forName("BrataZa.VaultRequestShareBranch");

	    // A subclass instance fails this exact-class test and gets null unless it overrides
	    // _GetType.
	    if (thisClass == this.getClass())
	        return VaultRequestShareBranchAttrib._INSTANCE;
	    else
	        return null;
	}
	
	private static java.lang.Class thisClass;
	
	public VaultRequestShareBranch(ITypeable ignored)
	{
	    // Forwards to VaultRequestBranch only; _mtType is not assigned by this overload.
	    super(ignored);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	    
	public static class VaultRequestShareBranchAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    
	    /**
	     * One metadata object, built when the nested class initializes, serves every instance.
	     */
	    public static final VaultRequestShareBranchAttrib _INSTANCE = createInstance(); 


	    public VaultRequestShareBranchAttrib(ITypeable ignored)
	    {
	        super(ignored);
	    }
	
	    public static VaultRequestShareBranchAttrib createInstance() {
			return new VaultRequestShareBranchAttrib();
		}
	
	    public  VaultRequestShareBranchAttrib() 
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
		    	// A one-slot array whose return slot stays null, describing a constructor with no
		    	// parameters.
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
		 	    // The full name must match the Class.forName string in _GetType.
		 	    addTypeData(
			         "BrataZa.VaultRequestShareBranch",
			         "BrataZa", 1056769,	        		 
			         null);
		    }

	}
}
