/*
 * Represents the LDAP UnbindRequest as an ASN.1 NULL value tagged as primitive application tag 2,
 * and fills in the RfcRequest interface for it. Duplicating the request is refused by throwing an
 * LdapException, and the request DN is always null. The nested descriptor records the constructor
 * and three methods through TypeInfo. _GetType returns the descriptor's shared instance only for
 * exact RfcUnbindRequest objects.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Null;
import Novell.Directory.Ldap.LdapException;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * UnbindRequest ::= [APPLICATION 2] NULL
 */
public class RfcUnbindRequest extends Asn1Null
    implements Cloneable,RfcRequest,ITypeableImplementable{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
    
	/**
	 * Holds no state: a NULL value has no content, so only the identifier distinguishes it.
	 */
	public RfcUnbindRequest() {
    }

    /**
     * Returns the identifier for this UnbindRequest object.
     * @return APPLICATION 2: UnbindRequest identifier
     */
    public Asn1Identifier getIdentifier()
    {
        // Constructed is false because NULL has a primitive encoding; tag class 1 with tag 2 forms
        // the APPLICATION 2 identifier.
        return createIdentifier(1 , false
                ,2);
    }
    /**
     * This should never be called. It is here to satisfy the
     * RfcRequest interface.
     */
    public final RfcRequest dupRequest(String newBase, String newFilter, boolean newRequest)
        {
            // The single message argument, the string unbind, goes with the NO_DUP_REQUEST message
            // key, result code 92 and no server message; every call ends in this throw, whatever
            // the arguments.
            Object[] objArray  = new Object[1];
            objArray[0] = "unbind";
            throw createLdapException("NO_DUP_REQUEST", objArray, 92, null);
        }
        
    /**
     * This should never be called. It is here to satisfy the
     * RfcRequest interface.
     * @return Always returns null.
     */
    public final String getRequestDN()
    { return null; }
    
    /**--------------------------------------------------------------------------
     * TypeInfo
     **/
	 public RfcUnbindRequest(ITypeable tag)
  	  {
  		  // Constructor for the type-information runtime; it passes the tag to Asn1Null.
  		  super(tag);
  	  }
	 
	 /**
	  * Cached on the first _GetType call and shared by all instances.
	  */
	 private static Class thisClass;
	 
	 public Type _GetType() throws ClassNotFoundException
	 {
		 if(RfcUnbindRequest.thisClass==null)
		 {
			RfcUnbindRequest.thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcUnbindRequest");
		 }
		 // A subclass instance gets null because its class differs from the cached one.
		 return (!RfcUnbindRequest.thisClass.equals(getClass()) ? null : RfcUnbindRequest.RfcUnbindRequestAttrib._INSTANCE);
	 }
	 
	 
    public static class RfcUnbindRequestAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	/**
    	 * Built once when the nested class is initialized.
    	 */
    	public static final RfcUnbindRequestAttrib _INSTANCE = RfcUnbindRequestAttrib.createInstance();
    	
    	public RfcUnbindRequestAttrib()
    	{
    		
    	}
    	
    	public RfcUnbindRequestAttrib(ITypeable tag)
    	{
    		super(tag);
    	}
    	
    	public void createTypeData()
    	{
    		this.addTypeData("Novell.Directory.Ldap.Rfc2251.RfcUnbindRequest",
    						"Novell.Directory.Ldap",
    						1048577,
    						null
    						);
    	}
    	
    	public void createConstructorData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Constructor 1
    		parameters = new ParameterInfo[1];
    		// The one-slot array stays empty because the constructor takes no arguments.
    		this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
    		
    	}
    	
    	public void createMethodData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Method 1
    		parameters = new ParameterInfo[1];
    	    parameters[0] = this.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0);
    		this.addMethodData("getIdentifier", null, 198, 0, null, null, parameters);
    		
    		//Method 2
    		parameters = new ParameterInfo[4];
    	    // Index 0 is the RfcRequest return type and indices 1 to 3 the arguments; the recorded
    	    // names base_Renamed, filter and request differ from the Java names newBase, newFilter
    	    // and newRequest.
    	    parameters[0] = this.createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcRequest", 0, 0);
    		parameters[1] = this.createParameterInfo("base_Renamed", "System.String", 1, 0);
    		parameters[2] = this.createParameterInfo("filter", "System.String", 2, 0);
    		parameters[3] = this.createParameterInfo("request", "System.Boolean", 3, 0);
    		this.addMethodData("dupRequest", null, 486, 0, null, null, parameters);
    		
    		//Method 3
    		parameters = new ParameterInfo[1];
    	    // Only the String return type is recorded, as getRequestDN takes no arguments.
    	    parameters[0] = this.createParameterInfo(null, "System.String", 0, 0);
    		this.addMethodData("getRequestDN", null, 486, 0, null, null, parameters);
    		
    	}
    	
    	public void createPropertyData()
    	{
    	}
    	
    	public void createEventData()
    	{
    	}
    	
    	public void createFieldData()
    	{
    	}
    	
    	public static RfcUnbindRequestAttrib createInstance() {
    		return new RfcUnbindRequestAttrib();
    	}
    	
    }
    
    /**
     * Static helper behind getIdentifier, which passes class 1, primitive, tag 2.
     */
    public static Asn1Identifier createIdentifier(int identifyer, boolean constructed, int id) {
    	return new Asn1Identifier(identifyer, constructed, id);
    }
    
    /**
     * Builds the exception that dupRequest throws; it is returned, not thrown, so the caller does
     * the throwing.
     */
    public static LdapException createLdapException(String message, Object[] args, int resultCode, String serverMessage) {
    	return new LdapException(message, args, resultCode, serverMessage);
    }

}
