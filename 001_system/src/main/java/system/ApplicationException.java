/*
 * Exception for application-level errors. The constructors that take a message, or use the default
 * Arg_ApplicationException resource text, tag the instance with the COR_E_APPLICATION error code
 * once the base class has stored the message.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class ApplicationException extends Exception  {
    
    public ApplicationException () {
        super (Environment.GetResourceString ("Arg_ApplicationException"));
	SetErrorCode (__HResults.COR_E_APPLICATION);
    }

    /**
     * Passes the ITypeable straight to the base and sets no error code here.
     */
    public ApplicationException (ITypeable manager) { 
	super (manager);
    }

    public ApplicationException (String message) {
	super (message);
	SetErrorCode (__HResults.COR_E_APPLICATION);
    }
    
    public ApplicationException (String message, Throwable inner) {
	super (message, inner);
	SetErrorCode (__HResults.COR_E_APPLICATION);
    }

    protected ApplicationException (SerializationInfo info, StreamingContext context) {
	super(info, context);
    } 
}
