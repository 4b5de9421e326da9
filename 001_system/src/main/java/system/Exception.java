/*
 * Exception is an unchecked exception that keeps .NET-style state (HResult, help link, source,
 * stack trace text, inner exception) in its own fields, alongside the message held by the Java
 * Throwable. The class name and stack trace text are computed on first use and cached in protected
 * fields, which subclasses also read and fill. For serialization, writeReplace swaps the object
 * for a SerializationInfo filled by GetObjectData. The protected constructor reads the same keys
 * back and rejects state with no class name or a zero HResult.
 */
package system;

import clr.System.ExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.io.ObjectStreamException;

import system.Reflection.MethodBase;
import system.Runtime.Serialization.FormatterConverter;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

@SuppressWarnings("serial")
public class Exception extends RuntimeException implements IExceptionInfo, ISerializable
{    
    /**
     * Default code, which subclasses overwrite through SetErrorCode after calling the super
     * constructor; zero is treated as missing state when deserializing.
     */
    private   int    _HResult = -2146233088;
    protected String _className;
    private   String _helpURL;
    /**
     * Kept here rather than passed to the Throwable constructor, so these constructors never set
     * the Java cause.
     */
    protected Throwable  _innerException;
    private   String _source;
    protected String _stackTraceString;
    
    /**
     * Initializes a new instance of the Exception class.
     */
    public Exception()
    {
        super();
    }

    public Exception(ITypeable iTypeable)
    {
    }

    /**
     * Initializes a new instance of the Exception class with a specified error message.
     * 
     * @param message The message that describes the error.
     */
    public Exception(String message)
    {
        super(message);
    }
    
    /**
     * Initializes a new instance of the Exception class with a specified error message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public Exception(String message, Throwable innerException)
    {
    	super(message);
    	
        _innerException = innerException;
    }

    protected Exception(SerializationInfo info, StreamingContext context)
    {
    	// Runs the String constructor first so the Throwable holds the message before the other
    	// keys are read.
    	this(info.GetString("Message"));

        _className = info.GetString("ClassName");
        _helpURL = info.GetString("HelpURL");
        _source = info.GetString("Source");
        _stackTraceString = info.GetString("StackTraceString");
        _innerException = (Throwable) info.GetValue("InnerException", Type.GetTypeFromHandle(Throwable.class));
        _HResult = info.GetInt32("HResult");
        // Checked only after every key is read; a missing class name or a zero HResult means the
        // stream lacked the state needed to rebuild the exception.
        if ((_className == null) || (_HResult == 0))
        {
            throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState"));
        }
    }
    
    public void SetErrorCode(int hresult)
    {
        _HResult = hresult;
    }
    
    public void set_HResult(int value)
	{
		_HResult = value;
	}

	public int get_HResult()
	{
		return _HResult;
	}
	
    public String get_Message()
	{
		return getMessage();
	}

	public String getMessage() {
    	String retValue = super.getMessage();

        // With no message, a text such as "Exception of type X was thrown." is built, where X
        // comes from getClassName.
        if (retValue == null)
        {
            retValue = new StringBuffer().append("Exception of type ").append(getClassName()).append(" was thrown.").toString();
        }
        return retValue;
	}
	
    public Throwable GetBaseException()
    {
    	// Walks the chain through ExceptionStaticWrapper.get_InnerException until it returns null.
    	// With no inner exception the result is this; otherwise it is the deepest exception
    	// reached.
    	Throwable inner = ExceptionStaticWrapper.get_InnerException((Throwable) this);
    	
        Throwable back = this;
        
        while (inner != null)
        {
            back = inner;
            inner = ExceptionStaticWrapper.get_InnerException(inner);
        }
        return back;
    }

    public Throwable get_InnerException()
	{
		return _innerException;
	}

	public void set_InnerException(Throwable exception)
	{
		_innerException = exception;
	}

	public MethodBase get_TargetSite() throws NotImplementedException
	{
        throw new NotImplementedException("The method get_TargetSite in class Exception is not supported");
    }
    
    public String get_StackTrace()
	{
		// Built once and cached; a deserialized instance keeps the text it read from the stream.
		if (_stackTraceString == null)
			_stackTraceString = ExceptionStaticWrapper.buildStackTrace((Throwable) this);

		return _stackTraceString;
	}

    public String get_HelpLink()
	{
		return _helpURL;
	}

	public void set_HelpLink(String value)
	{
		_helpURL = value;
	}

	public String get_Source()
	{
		// Because GetObjectData stores this getter's result, an unset source comes back as
		// "unknown" after a round trip.
		if (_source != null)
			return _source;

		return "unknown";
	}

	public void set_Source(String value)
	{
		_source = value;
	}

	public String ToString()
	{
		return toString();
	}

    public String toString()
	{
    	return ExceptionStaticWrapper.toString((Throwable) this);
	}

    protected String getClassName()
    {
        if (_className == null)
        {
            _className = Type.getDotNetClassName(this);
        }
        return _className;
    }
    
    public void GetObjectData(SerializationInfo info, StreamingContext context)
    {
        if (info == null)
        {
            throw new ArgumentNullException("info");
        }
        // Key names must match those the protected constructor reads. RemoteStackTraceString,
        // RemoteStackIndex and ExceptionMethod are always written as null or 0.
        info.AddValue("ClassName", getClassName());
        info.AddValue("HelpURL", _helpURL);
        info.AddValue("Source", get_Source());
        info.AddValue("StackTraceString", get_StackTrace());
        info.AddValue("InnerException", _innerException, Type.GetTypeFromHandle(Throwable.class));
        info.AddValue_Int("HResult", _HResult);
        info.AddValue("Message", getMessage());
        info.AddValue("RemoteStackTraceString", (String) null);
        info.AddValue("RemoteStackIndex", 0);
        info.AddValue("ExceptionMethod", (String) null);
    }
    
    /**
     * Java serialization writes the returned SerializationInfo in place of this object.
     */
    protected java.lang.Object writeReplace() throws ObjectStreamException
    {
    	SerializationInfo serializationInfo = new SerializationInfo(ObjectStaticWrapper.GetType(this), new FormatterConverter());

    	GetObjectData(serializationInfo, FormatterServices.getCurrentStreamingContext());
    		
    	return serializationInfo;
    }
}
