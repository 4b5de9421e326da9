/*
 * ArgumentException for a value outside its allowed range. It can keep the offending value, adds
 * it to serialized data under ActualValue, and appends it to the message. The default text comes
 * from the Arg_ArgumentOutOfRangeException resource, cached statically, and every constructor
 * except the ITypeable one sets COR_E_ARGUMENTOUTOFRANGE.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class ArgumentOutOfRangeException extends ArgumentException {
    
    private static String _rangeMessage;
    private java.lang.Object _actualValue;
    
    public ArgumentOutOfRangeException() 
	{
            super(RangeMessage());
	    SetErrorCode (__HResults.COR_E_ARGUMENTOUTOFRANGE);

    	}
    public ArgumentOutOfRangeException(ITypeable intf) {
	super (intf);
    }

    public ArgumentOutOfRangeException(String paramName) 
	{
            super(RangeMessage(), paramName);
	    SetErrorCode (__HResults.COR_E_ARGUMENTOUTOFRANGE);
	}

    public ArgumentOutOfRangeException(String paramName, String message) 
	{
            super(message, paramName);
	    SetErrorCode (__HResults.COR_E_ARGUMENTOUTOFRANGE);
        }

    /**
     * Only this constructor records an actual value; the others leave it null, so getMessage adds
     * nothing.
     */
    public ArgumentOutOfRangeException(String paramName, java.lang.Object actualValue, String message) 
	{
            super(message, paramName);
	    SetErrorCode (__HResults.COR_E_ARGUMENTOUTOFRANGE);
            _actualValue = actualValue;
        }
    
    protected ArgumentOutOfRangeException(SerializationInfo info, StreamingContext context) 
	{
            super(info, context);
            // The actual value is read back with GetString.
            _actualValue = info.GetString("ActualValue");
    } 
            
    /**
     * Writes all the base fields first, then adds ActualValue.
     */
    public void GetObjectData(SerializationInfo info, StreamingContext context) {
	super.GetObjectData(info, context);

	info.AddValue("ActualValue", _actualValue);	
    }

    /**
     * super.getMessage already includes any parameter-name line. Example: base "Index too big"
     * with actual value 7 gives that text, a newline, then the ArgumentOutOfRange_ActualValue
     * resource formatted with "7". With a null base message only the value line is returned.
     */
    public String getMessage() {
            
	String retValue = super.getMessage();
	String str, valueMessage;            
	
	if (_actualValue != null) {
	    str = Environment.GetResourceString("ArgumentOutOfRange_ActualValue");
	    valueMessage  = StringStaticWrapper.Format(str, _actualValue.toString());
	    if (retValue == null) 
		return valueMessage;

		return new StringBuffer().append(retValue).append(Environment.get_NewLine()).append(valueMessage).toString();
	} 
	return retValue;
    }
            
    public java.lang.Object get_ActualValue() {
        return _actualValue;
    }
            
    
    /* Property: RangeMessage 
     * Internal property for capturing the text for an out of range exception 
     */
    private static String RangeMessage() {
        if (_rangeMessage==null) {
            _rangeMessage = Environment.GetResourceString("Arg_ArgumentOutOfRangeException");
        }
        
        return _rangeMessage;    
    }
}
