/*
 * Access-denied exception that keeps its own copies of class name, help link, inner exception,
 * source, stack trace text and HResult. GetObjectData writes these under fixed keys, the protected
 * constructor reads them back, and writeReplace routes Java serialization through the same path by
 * substituting a filled SerializationInfo for the object. Lazy getters fill the class name and
 * stack trace on first use and keep them.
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

public class UnauthorizedAccessException extends SecurityException implements IExceptionInfo, ISerializable
{
	protected String _className;
	private String _helpURL;
	private Throwable _innerException;
	private String _source;
	protected String _stackTraceString;
	/**
	 * Starts at a fixed default; SetErrorCode and set_HResult both overwrite it, and
	 * deserialization replaces it with the stored value.
	 */
	private int _HResult = -2147024891;
	/**
	 * Cached Class for java.lang.Throwable, loaded on first use through classForName and shared by
	 * serialization read and write.
	 */
	static Class throwableClass;

	public UnauthorizedAccessException() {super(Environment.GetResourceString("Arg_UnauthorizedAccessException"));}

	public UnauthorizedAccessException(String message){super(message);}

	public UnauthorizedAccessException(String message, Throwable innerException)
	{	super(message); _innerException = innerException; }

	protected UnauthorizedAccessException(SerializationInfo info, StreamingContext context)  
	{
		// Delegates to the message constructor first, then restores the remaining fields from the
		// same keys GetObjectData writes.
		this(info.GetString("Message"));		_className = info.GetString("ClassName");	
		_helpURL = info.GetString("HelpURL");		_source = info.GetString("Source");		
		_stackTraceString = info.GetString("StackTraceString");
		_innerException = (Throwable)info.GetValue("InnerException", Type.GetTypeFromHandle(throwableClass == null ? (throwableClass =  classForName("java.lang.Throwable")) : throwableClass));
		_HResult = info.GetInt32("HResult");
		// A record without a class name or with HResult 0 is rejected as incomplete.
		if ((_className == null) || (_HResult == 0))  
		{ throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState")); }
	}

	public UnauthorizedAccessException(ITypeable iTypeable) {}

	public void GetObjectData(SerializationInfo info, StreamingContext context) 
	{
		if (info == null) {throw new ArgumentNullException("info");	}
		// getClassName and get_StackTrace compute and cache their values when unset, so
		// serializing a fresh exception still records both.
		info.AddValue("ClassName", getClassName());
		info.AddValue("HelpURL", _helpURL );
		info.AddValue("Source", get_Source());
		info.AddValue("StackTraceString", get_StackTrace());
		info.AddValue("InnerException",	_innerException, Type.GetTypeFromHandle(throwableClass == null ? (throwableClass =  classForName("java.lang.Throwable")) : throwableClass));
		info.AddValue_Int("HResult", _HResult);
		info.AddValue("Message", getMessage());
		// The remote-stack and method entries are written as null or 0 so the record carries every
		// key a reader may look up.
		info.AddValue("RemoteStackTraceString", (String)null);
		info.AddValue("RemoteStackIndex", 0);
		info.AddValue("ExceptionMethod", (String)null);
	}

	protected java.lang.Object writeReplace() throws ObjectStreamException
	{
		// The returned SerializationInfo is what Java serialization writes in place of this
		// object.
		SerializationInfo info = new SerializationInfo(ObjectStaticWrapper.GetType(this), new FormatterConverter());				
		this.GetObjectData(info, FormatterServices.getCurrentStreamingContext());
		return info;
	}

	public void SetErrorCode(int hr)	{	_HResult = hr; }

	public void set_HResult(int value) { _HResult = value; }
	
	public int get_HResult() { return _HResult; }

	public String get_Message(){return getMessage();}

	/**
	 * Follows the inner-exception chain until an exception has no inner one and returns that last
	 * link; with no inner exception it returns this.
	 */
	public Throwable GetBaseException() 
	{
		Throwable next = _innerException;
		Throwable current = this;
		while (next != null)  { current = next;	next = ExceptionStaticWrapper.get_InnerException(current); }
		return current;
	}

	public String get_HelpLink() { return _helpURL; }

	public void set_HelpLink(String link)	{	_helpURL = link; }
	
	public MethodBase get_TargetSite() throws NotImplementedException
	{
		throw new NotImplementedException("The method get_TargetSite in class ArgumentException is not supported");
	}

	public Throwable get_InnerException() { return _innerException; }

	public void set_InnerException(Throwable inner)	{	_innerException = inner; }

	/**
	 * Falls back to "unknown" when no source was set.
	 */
	public String get_Source() 	{ 	if (_source != null) {		return _source; } return "unknown"; }

	public void set_Source(String source) { _source = source; }

	protected String getClassName() { if (_className == null) {_className = Type.getDotNetClassName(this);} return _className; }
	
	public String ToString() {return toString();}

	public String toString() { return ExceptionStaticWrapper.toString(this);}

	public String get_StackTrace()
	{
		if (_stackTraceString == null) { _stackTraceString = ExceptionStaticWrapper.buildStackTrace(this); }
		return _stackTraceString;
	}
	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError carrying the same message, so
	 * callers need no checked handling.
	 */
	static Class classForName(String className) {try { return Class.forName(className); } catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage()); } }
}
