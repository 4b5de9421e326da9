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

/**
 * The exception that is thrown when the format of an argument is invalid, or when a composite format string is not well formed.
 */
@SuppressWarnings("serial")
public class FormatException extends NumberFormatException implements IExceptionInfo, ISerializable
{
    /**
     * Own default HResult, used with no SetErrorCode call.
     */
    private   int    _HResult = -2146233033;
    protected String _className;
    private   String _helpURL;
    /**
     * Private here, unlike in Exception, so subclasses reach it only through the accessors.
     */
    private   Throwable  _innerException;
    private   String _source;
    protected String _stackTraceString;
    
    /**
     * Initializes a new instance of the FormatException class.
     */
    public FormatException()
    {
    	super(Environment.GetResourceString("Arg_FormatException"));
    }

    /**
     * Leaves all fields at defaults; the message is then null, unlike the no-arg constructor.
     */
    public FormatException(ITypeable iTypeable)
    {
    }

    /**
     * Initializes a new instance of the FormatException class with a specified error message.
     * 
     * @param message The message that describes the error.
     */
    public FormatException(String message)
    {
        super(message);
    }
    
    /**
     * Initializes a new instance of the FormatException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public FormatException(String message, Throwable innerException)
    {
    	super(message);
    	
        _innerException = innerException;
    }

    /**
     * Same key contract as Exception: a null ClassName or a zero HResult is rejected.
     */
    protected FormatException(SerializationInfo info, StreamingContext context)
    {
    	this(info.GetString("Message"));

        _className = info.GetString("ClassName");
        _helpURL = info.GetString("HelpURL");
        _source = info.GetString("Source");
        _stackTraceString = info.GetString("StackTraceString");
        _innerException = (Throwable) info.GetValue("InnerException", Type.GetTypeFromHandle(Throwable.class));
        _HResult = info.GetInt32("HResult");
        if ((_className == null) || (_HResult == 0))
        {
            throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState"));
        }
    }
    
    /**
     * Must stay in step with the serialization constructor's keys, names included.
     */
    public void GetObjectData(SerializationInfo info, StreamingContext context)
    {
        if (info == null)
        {
            throw new ArgumentNullException("info");
        }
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

    protected java.lang.Object writeReplace() throws ObjectStreamException
    {
        SerializationInfo serializationInfo = new SerializationInfo(ObjectStaticWrapper.GetType(this), new FormatterConverter());

        GetObjectData(serializationInfo, FormatterServices.getCurrentStreamingContext());
        
        return serializationInfo;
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
	
    /**
     * Starts from the field directly, then walks further links through the wrapper.
     */
    public Throwable GetBaseException()
    {
        Throwable inner = _innerException;
        
        Throwable back = this;
        
        while (inner != null)
        {
            back = inner;
            inner = ExceptionStaticWrapper.get_InnerException(inner);
        }
        return back;
    }

    public String get_HelpLink()
	{
		return _helpURL;
	}

	public void set_HelpLink(String value)
	{
		_helpURL = value;
	}

	public MethodBase get_TargetSite() throws NotImplementedException
	{
        throw new NotImplementedException("The method get_TargetSite in class ArgumentException is not supported");
    }
    
    public Throwable get_InnerException()
	{
		return _innerException;
	}

	public void set_InnerException(Throwable exception)
	{
		_innerException = exception;
	}

	public String get_Source()
	{
		if (_source != null)
			return _source;

		return "unknown";
	}

	public void set_Source(String value)
	{
		_source = value;
	}

    protected String getClassName()
    {
        if (_className == null)
        {
            _className = Type.getDotNetClassName(this);
        }
        return _className;
    }
    
	public String ToString()
	{
		return toString();
	}

    public String toString()
	{
    	return ExceptionStaticWrapper.toString((Throwable) this);
	}

    /**
     * Cached after the first build.
     */
    public String get_StackTrace()
	{
		if (_stackTraceString == null)
			_stackTraceString = ExceptionStaticWrapper.buildStackTrace((Throwable) this);

		return _stackTraceString;
	}
}
