/*
 * Exception for a failed access to a type member; each constructor that takes a message, or uses
 * the resource-string default, sets the same fixed error code after the superclass runs, while the
 * ITypeable and serialization constructors leave the code to the superclass.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class MemberAccessException extends SystemException
{
    public MemberAccessException(ITypeable instBuilder)
    {
        super(instBuilder);
    }
    
    public MemberAccessException()
    {
        super(Environment.GetResourceString("Arg_AccessException"));
        this.SetErrorCode(-2146233062);
    }
    
    public MemberAccessException(String message)
    {
        super(message);
        this.SetErrorCode(-2146233062);
    }
    
    public MemberAccessException(String message, Throwable inner)
    {
        super(message, inner);
        this.SetErrorCode(-2146233062);
    }
    
    protected MemberAccessException(SerializationInfo info, StreamingContext context)
    {
        super(info, context);
    }
}
