/*
 * Builds a Java GSS-API initiator context, run as a PrivilegedAction, from a service name, client
 * principal name, mechanism OID string and three option flags captured at construction. run
 * resolves the mechanism OID, gets initiate-only client credentials, names the server as a
 * host-based service and creates the context. It then sets mutual authentication, confidentiality,
 * integrity and delegation requests and returns the context before any token exchange. A
 * GSSException is wrapped in PrivilegedActionException, which is rethrown unchecked like any other
 * throwable. The nested descriptor records the constructor, run and all six fields through
 * TypeInfo.
 */
package Novell.Directory.Ldap.Security;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

import system.Reflection.ParameterInfo;
import system.Type;

public class CreateContextPrivilegedAction extends system.Object
    implements Cloneable, PrivilegedAction,ITypeableImplementable{
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

    /**
     * _name is the target service name and _clientName the user principal; both are parsed by
     * GSSManager in run.
     */
    private String _name;
    private String _clientName;
    /**
     * Passed to the Oid constructor, so it must be a dot-separated object identifier string.
     */
    private String _mech;
    /**
     * Requests applied to the context in run; how encryption and signing combine for integrity is
     * traced there.
     */
    private boolean _encryption;
    private boolean _signing;
    private boolean _delegation;

    public CreateContextPrivilegedAction(String name, String clientName, String mech, boolean encryption, boolean signing, boolean delegation)
    {
        _name = name;
        _clientName = clientName;
        _mech = mech;
        _encryption = encryption;
        _signing = signing;
        _delegation = delegation;
    }

    /**
     * Each call creates a fresh name, credential and context; nothing is cached between calls.
     */
    public final Object run()
    {
    	try
    	{
    		Oid krb5Oid = null;
    		GSSManager manager = null;
    		GSSName clientName = null;
    		GSSCredential clientCreds = null;
    		GSSName serverName = null;
    		GSSContext context = null;
    		Object result = null;
    		try
    		{
    			// A malformed mechanism string makes createOid throw GSSException unchecked; the
    			// inner catch still matches it at run time, so it too is wrapped in
    			// PrivilegedActionException.
    			krb5Oid = createOid(_mech);
        		manager = GSSManager.getInstance();
        		clientName = manager.createName(_clientName, GSSName.NT_USER_NAME);
        		// Credentials are requested for an indefinite lifetime with INITIATE_ONLY usage,
        		// so they can start a context but not accept one.
        		clientCreds = manager.createCredential(clientName, GSSContext.INDEFINITE_LIFETIME, krb5Oid, GSSCredential.INITIATE_ONLY);
        		// The server name is parsed as a host-based service name for the chosen mechanism.
        		serverName = manager.createName(_name, GSSName.NT_HOSTBASED_SERVICE, krb5Oid);
        		context = manager.createContext(serverName, krb5Oid, clientCreds, GSSContext.INDEFINITE_LIFETIME);
        		// Mutual authentication is requested in every case.
        		context.requestMutualAuth(true);
        		context.requestConf(_encryption);
        		// Integrity follows these cases: encryption off gives true whatever signing is;
        		// encryption on with signing on gives true; encryption on with signing off skips
        		// the call and leaves the default. E.g. encryption=false, signing=false still
        		// requests integrity.
        		if(!_encryption || _signing)
        			context.requestInteg(_encryption ? _signing : true);
        		context.requestCredDeleg(_delegation);
        		// Returned as Object because the raw PrivilegedAction.run does so; callers cast
        		// back to GSSContext.
        		result = context;
        		return result;
    		}
    		catch(GSSException e)
    		{
    			// Wrapped so callers can recover the GSS failure through getException.
    			throw createPrivilegedActionException(e);
    		}
    	}
    	catch(Throwable undeclared)
    	{
    		// Lets the checked PrivilegedActionException, and anything else, escape run unchanged
    		// in type, since run cannot declare checked exceptions.
    		throw rethrowUnchecked(undeclared);
    	}
    }
    
    /**--------------------------------------------------------------------------
     * TypeInfo
     **/
	 public CreateContextPrivilegedAction(ITypeable tag)
  	  {
  		  // Constructor for the type-information runtime; all six fields keep their defaults.
  		  super(tag);
  	  }
	 
	 /**
	  * Cached on the first _GetType call and shared by all instances.
	  */
	 private static Class thisClass;
	 
	 public Type _GetType() throws ClassNotFoundException
	 {
		 if(CreateContextPrivilegedAction.thisClass==null)
		 {
			CreateContextPrivilegedAction.thisClass = Class.forName("Novell.Directory.Ldap.Security.CreateContextPrivilegedAction");
		 }
		 // Subclass instances get null; only exact CreateContextPrivilegedAction objects get the
		 // shared descriptor.
		 return (!CreateContextPrivilegedAction.thisClass.equals(getClass()) ? null : CreateContextPrivilegedAction.CreateContextPrivilegedActionAttrib._INSTANCE);
	 }
	 
	 
    public static class CreateContextPrivilegedActionAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	public static final CreateContextPrivilegedActionAttrib _INSTANCE = CreateContextPrivilegedActionAttrib.createInstance();
    	
    	public CreateContextPrivilegedActionAttrib()
    	{
    		
    	}
    	
    	public CreateContextPrivilegedActionAttrib(ITypeable tag)
    	{
    		super(tag);
    	}
    	
    	public void createTypeData()
    	{
    		this.addTypeData("Novell.Directory.Ldap.Security.CreateContextPrivilegedAction",
    						"Novell.Directory.Ldap",
    						1048576,
    						null
    						);
    	}
    	
    	public void createConstructorData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Constructor 1
    		parameters = new ParameterInfo[7];
    		// Indices 1 to 6 follow the constructor's argument order; index 0 stays null.
    		parameters[1] = this.createParameterInfo("name", "System.String", 1, 0);
    		parameters[2] = this.createParameterInfo("clientName", "System.String", 2, 0);
    		parameters[3] = this.createParameterInfo("mech", "System.String", 3, 0);
    		parameters[4] = this.createParameterInfo("encryption", "System.Boolean", 4, 0);
    		parameters[5] = this.createParameterInfo("signing", "System.Boolean", 5, 0);
    		parameters[6] = this.createParameterInfo("delegation", "System.Boolean", 6, 0);
    		this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
    		
    	}
    	
    	public void createMethodData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Method 1
    		parameters = new ParameterInfo[1];
    	    // Index 0 records the Object return type of run.
    	    parameters[0] = this.createParameterInfo(null, "System.Object", 0, 0);
    		this.addMethodData("run", null, 486, 0, null, null, parameters);
    		
    	}
    	
    	public void createPropertyData()
    	{
    	}
    	
    	public void createEventData()
    	{
    	}
    	
    	/**
    	 * Registers the boolean fields first, then the strings, rather than in declaration order.
    	 */
    	public void createFieldData()
    	{
    		//--Field 1
    		this.addFieldData("_encryption", "System.Boolean", 33, null);
    		
    		//--Field 2
    		this.addFieldData("_signing", "System.Boolean", 33, null);
    		
    		//--Field 3
    		this.addFieldData("_delegation", "System.Boolean", 33, null);
    		
    		//--Field 4
    		this.addFieldData("_name", "System.String", 33, null);
    		
    		//--Field 5
    		this.addFieldData("_clientName", "System.String", 33, null);
    		
    		//--Field 6
    		this.addFieldData("_mech", "System.String", 33, null);
    		
    	}
    	
    	public static CreateContextPrivilegedActionAttrib createInstance() {
    		return new CreateContextPrivilegedActionAttrib();
    	}
    	
    }
    
    /**
     * Static helper that lets the Oid constructor's checked GSSException escape without a throws
     * clause.
     */
    public static org.ietf.jgss.Oid createOid(String str) {
    	try {
			return new Oid(str);
		}
    	catch(GSSException e) {
    		throw rethrowUnchecked(e);
    	}
    }
    
    /**
     * Returns the wrapper; run does the throwing.
     */
    public static PrivilegedActionException createPrivilegedActionException(Exception e) {
    	return new PrivilegedActionException(e);
    }
    
    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    	// The unchecked cast is erased at run time, so the throwable propagates with its original
    	// type.
    	throw (T) thrown;
    }

}
