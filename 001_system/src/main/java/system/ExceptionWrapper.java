/*
 * ExceptionWrapper adapts any Java Throwable to this hierarchy. Its message, inner exception,
 * stack trace and class name are read from the wrapped throwable, cached in the fields inherited
 * from Exception.
 */
package system;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.ITypeable;

/**
 * Wraps a Java exception.
 */
@SuppressWarnings("serial")
public class ExceptionWrapper extends Exception
{
	private Throwable _exception;

	public ExceptionWrapper (Throwable exception)
	{
		_exception = exception;
	}

	public ExceptionWrapper (ITypeable iTypeable)
	{
		super(iTypeable);
	}
	
	public String get_Message()
	{
        String retValue = _exception.getMessage();
        
        if (retValue == null)
        {
            // The fallback text names the wrapped throwable's class, not the wrapper's class.
            retValue = new StringBuffer().append("Exception of type ").append(getClassName()).append(" was thrown.").toString();
        }
        return retValue;
	}
	
    public Throwable getBaseException()
    {
    	return this;
    }
    
    public Throwable get_InnerException()
	{
		// Taken from the wrapped throwable, not from the inherited field.
		return ExceptionStaticWrapper.get_InnerException(_exception);
	}

    public String get_StackTrace()
	{
		if (_stackTraceString == null)
			_stackTraceString = ExceptionStaticWrapper.buildStackTrace(_exception);

		return _stackTraceString;
	}

    protected String getClassName()
    {
        if (_className == null)
        {
            _className = Type.getDotNetClassName(_exception);
        }
        return _className;
    }
}
