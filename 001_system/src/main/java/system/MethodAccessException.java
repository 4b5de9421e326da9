/*
 * Exception for a failed method access; the parameterless constructor routes through the message
 * constructor with a resource string, and each message constructor replaces the error code
 * MemberAccessException set with its own.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class MethodAccessException extends MemberAccessException
{
    public MethodAccessException(ITypeable instBuilder)
    {
        super(instBuilder);
    }
    
    public MethodAccessException()
    {
        this(Environment.GetResourceString("Arg_MethodAccessException"));
    }
    
    public MethodAccessException(String message)
    {
        super(message);
        this.SetErrorCode(-2146233072);
    }
    
    public MethodAccessException(String message, Throwable inner)
    {
        super(message, inner);
        this.SetErrorCode(-2146233072);
    }
    
    protected MethodAccessException(SerializationInfo info, StreamingContext context)
    {
        super(info, context);
    }
}
