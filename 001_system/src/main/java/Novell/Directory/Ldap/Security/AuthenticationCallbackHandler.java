/*
 * Answers JAAS callbacks with a fixed user name and password given at construction. Each
 * NameCallback receives the user name, and each PasswordCallback receives the password as a char
 * array. Any other callback type stops processing with UnsupportedCallbackException, leaving
 * callbacks earlier in the array already filled. Checked exceptions are rethrown without being
 * declared, since handle declares no throws clause. The nested descriptor records the constructor,
 * handle and both fields through TypeInfo.
 */
package Novell.Directory.Ldap.Security;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import system.Reflection.ParameterInfo;
import system.Type;

public class AuthenticationCallbackHandler extends system.Object
    implements Cloneable, CallbackHandler,ITypeableImplementable{
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

    /**
     * Stored exactly as passed, null included, and handed out on every handle call.
     */
    private String _username;
    private String _password;

    public AuthenticationCallbackHandler(String username, String password)
    {
        _username = username;
        _password = password;
    }

    /**
     * Walks the callbacks in array order; an empty array does nothing, and a null array raises
     * NullPointerException at callbacks.length.
     */
    public final void handle(Callback callbacks[])
    {
    	try
    	{
	        int i;
	        NameCallback nc;
	        PasswordCallback pc;
	        for(i = 0; i < callbacks.length; i++)
	        {
	            // The conditional yields null for other types, so NameCallback is tested first and
	            // PasswordCallback only in the else branch; a null element matches neither and
	            // reaches the unsupported branch.
	            if((nc= (callbacks[i] instanceof NameCallback ? (NameCallback)callbacks[i] : null)) != null)
	            {
	                nc = (NameCallback)callbacks[i];
	                nc.setName(_username);
	            } else
	            if((pc=(callbacks[i] instanceof PasswordCallback ? (PasswordCallback)callbacks[i] : null)) != null)
	            {
	                pc = (PasswordCallback)callbacks[i];
	                // The stored password string is turned into a char array through
	                // StringStaticWrapper on each call.
	                pc.setPassword(StringStaticWrapper.ToCharArray(_password));
	            } else
	            {
	            	// The offending callback goes into the exception, and later callbacks in the
	            	// array are never handled.
	            	throw createUnsupportedCallbackException(callbacks[i], "Unrecognized Callback");
	            }
	        }
    	}
    	catch(Throwable undeclared)
    	{
    		// Every throwable, the UnsupportedCallbackException included, passes through unchanged
    		// in type, so callers can catch it as such even though handle declares nothing.
    		throw rethrowUnchecked(undeclared);
    	}
    }
    
    /**--------------------------------------------------------------------------
     * TypeInfo
     **/
	 public AuthenticationCallbackHandler(ITypeable tag)
  	  {
  		  // Constructor for the type-information runtime; it leaves both credential fields null.
  		  super(tag);
  	  }
	 
	 /**
	  * Cached on the first _GetType call and shared by all instances.
	  */
	 private static Class thisClass;
	 
	 public Type _GetType() throws ClassNotFoundException
	 {
		 if(AuthenticationCallbackHandler.thisClass==null)
		 {
			AuthenticationCallbackHandler.thisClass = Class.forName("Novell.Directory.Ldap.Security.AuthenticationCallbackHandler");
		 }
		 // Only exact AuthenticationCallbackHandler objects get the shared descriptor; subclasses
		 // get null.
		 return (!AuthenticationCallbackHandler.thisClass.equals(getClass()) ? null : AuthenticationCallbackHandler.AuthenticationCallbackHandlerAttrib._INSTANCE);
	 }
	 
	 
    public static class AuthenticationCallbackHandlerAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	public static final AuthenticationCallbackHandlerAttrib _INSTANCE = AuthenticationCallbackHandlerAttrib.createInstance();
    	
    	public AuthenticationCallbackHandlerAttrib()
    	{
    		
    	}
    	
    	public AuthenticationCallbackHandlerAttrib(ITypeable tag)
    	{
    		super(tag);
    	}
    	
    	public void createTypeData()
    	{
    		this.addTypeData("Novell.Directory.Ldap.Security.AuthenticationCallbackHandler",
    						"Novell.Directory.Ldap",
    						1048576,
    						null
    						);
    	}
    	
    	public void createConstructorData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Constructor 1
    		parameters = new ParameterInfo[3];
    		// Indices 1 and 2 hold the two constructor arguments; index 0 stays null.
    		parameters[1] = this.createParameterInfo("username", "System.String", 1, 0);
    		parameters[2] = this.createParameterInfo("password", "System.String", 2, 0);
    		this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
    		
    	}
    	
    	public void createMethodData()
    	{
    		ParameterInfo[] parameters = null;
    		
    		//Method 1
    		parameters = new ParameterInfo[2];
    	    // Index 0 stays null for the void return; index 1 describes the callback array.
    	    parameters[1] = this.createParameterInfo("callbacks", "javax.security.auth.callback.Callback[]", 1, 0);
    		this.addMethodData("handle", null, 486, 0, null, null, parameters);
    		
    	}
    	
    	public void createPropertyData()
    	{
    	}
    	
    	public void createEventData()
    	{
    	}
    	
    	/**
    	 * Registers both private string fields, user name first.
    	 */
    	public void createFieldData()
    	{
    		//--Field 1
    		this.addFieldData("_username", "System.String", 33, null);
    		
    		//--Field 2
    		this.addFieldData("_password", "System.String", 33, null);
    		
    	}
    	
    	public static AuthenticationCallbackHandlerAttrib createInstance() {
    		return new AuthenticationCallbackHandlerAttrib();
    	}
    	
    }
    
    /**
     * Factory used by handle; it returns the exception for handle to throw.
     */
    public static UnsupportedCallbackException createUnsupportedCallbackException(Callback callback, String msg) {
    	return new UnsupportedCallbackException(callback, msg);
    }
    
    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    	// The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
    	// RuntimeException return type only lets callers write throw rethrowUnchecked(...).
    	throw (T) thrown;
    }

}
