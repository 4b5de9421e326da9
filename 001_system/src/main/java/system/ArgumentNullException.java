/*
 * ArgumentException for a missing argument. Its default message comes from the
 * ArgumentNull_Generic resource, loaded once into a static field, and the error code is set to
 * -2147467261.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class ArgumentNullException extends ArgumentException {
    
    private static String _nullMessage = null;

    public ArgumentNullException() {
	super(NullMessage());
	SetErrorCode (-2147467261);
    }
    
    public ArgumentNullException(String paramName) {
	super(NullMessage(), paramName);
	SetErrorCode (-2147467261);
    }
    
    public ArgumentNullException(ITypeable intf) {
	super (intf);
    }

    /**
     * Takes paramName first but passes the two strings to the base in its (message, paramName)
     * order.
     */
    public ArgumentNullException(String paramName, String message) {
	super(message, paramName);
	SetErrorCode (-2147467261);
    }
    
    protected ArgumentNullException(SerializationInfo info, StreamingContext context) 
	{
	    super(info, context);
	}
    
    
    /* Property: NullMessage 
     * Internal property to wrap up the process of listing the error for a null parameter
     */
    private static String NullMessage() {
	// Loads the resource on the first call only; later calls reuse the cached string.
	if (_nullMessage==null) {
	    _nullMessage = Environment.GetResourceString("ArgumentNull_Generic");
	}
		
	return _nullMessage;
    }
}
