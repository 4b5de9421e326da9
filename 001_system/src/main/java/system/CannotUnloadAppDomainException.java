/*
 * Exception for a failed application domain unload. The no-argument form takes its message from
 * the Arg_CannotUnloadAppDomainException resource. Both constructors that take a message also set
 * a fixed error code, while the ITypeable and serialization constructors pass straight through to
 * SystemException.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class CannotUnloadAppDomainException extends SystemException
  {
    public CannotUnloadAppDomainException()
    {
      this(Environment.GetResourceString("Arg_CannotUnloadAppDomainException"));
    }
    
    public CannotUnloadAppDomainException(ITypeable iTypeable)
    {
      super(iTypeable);
    }
    
    public CannotUnloadAppDomainException(String message)
    {
      super(message);
      SetErrorCode(-2146234347);
    }
    
    public CannotUnloadAppDomainException(String message, Throwable innerException)
    {
      super(message, innerException);
      SetErrorCode(-2146234347);
    }
    
    protected CannotUnloadAppDomainException(SerializationInfo info, StreamingContext context)
    {
      super(info, context);
    }
  }
