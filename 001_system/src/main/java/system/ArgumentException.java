/*
 * Argument error that extends IllegalArgumentException and adds a parameter name, inner exception,
 * help link, source and HResult. GetObjectData writes these as named values into a
 * SerializationInfo. writeReplace hands that SerializationInfo to Java serialization in place of
 * the exception, and the protected constructor rebuilds the fields from the same names. getMessage
 * appends a parameter-name line to the base message. The class name and stack trace text are
 * computed on first use and then cached.
 */
package system;

import clr.System.ExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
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
 *
 * This class is very similar to java.lang.IllegalArgumentException
 */
public class ArgumentException extends IllegalArgumentException implements IExceptionInfo, ISerializable {
    
    protected String _className;
    private String _parameterName;
    protected String _helpURL;
    protected Throwable _innerException;
    protected String _source;
    protected String _stackTraceString;
    /**
     * Starts at COR_E_ARGUMENT; subclasses replace it through SetErrorCode in their constructors.
     */
    private int _HResult = __HResults.COR_E_ARGUMENT;
    
    public ArgumentException () {
	super (Environment.GetResourceString ("Arg_ArgumentException"));
    }
    
    /**
     * Sets no message and leaves every field at its default.
     */
    public ArgumentException (ITypeable intf){    }

    public ArgumentException (String message) {
	super(message);
    }
    
    /**
     * The inner exception is kept only in _innerException, not passed as the Java cause, so
     * getCause stays null while GetBaseException and serialization still see it.
     */
    public ArgumentException (String message, Throwable inner) {
	super (message);
	_innerException = inner;
    }
    
    public ArgumentException (String message, String paramName, Throwable inner) {
	super(message);
	_parameterName = paramName;
	_innerException = inner;
    }

    public ArgumentException (String message, String paramName) {
	super(message);
	_parameterName = paramName;
    }

    protected ArgumentException (SerializationInfo info, StreamingContext context) {
	// The message has to go through the constructor chain, because Throwable has no setter for it;
	// the other fields are filled in afterwards.
	this (info.GetString("Message"));
 	_className = info.GetString("ClassName");
 	_helpURL = info.GetString("HelpURL");
 	_source = info.GetString("Source");
 	_stackTraceString = info.GetString("StackTraceString");
 	_innerException = (Throwable)info.GetValue("InnerException", Type.GetTypeFromHandle(Throwable.class));
	_HResult = info.GetInt32("HResult");
	_parameterName = info.GetString("ParamName");

	// A stream with no ClassName, or with HResult 0, is treated as incomplete and rejected once
	// every field has been read.
	if ((_className == null) || (_HResult == 0)) {
	    throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState"));
	}

    }

    /**
     * Source and StackTraceString go through their getters, so an unset source is written as
     * "unknown" and the trace is built if needed. The remote-trace and method entries are always
     * written as null or 0.
     */
    public void GetObjectData (SerializationInfo info, StreamingContext context) {
 	if (info==null)
 	    throw new ArgumentNullException("info");
 	info.AddValue("ClassName", getClassName());
 	info.AddValue("HelpURL", _helpURL);
 	info.AddValue("Source", get_Source());
 	info.AddValue("StackTraceString", get_StackTrace());
 	info.AddValue("InnerException", _innerException, Type.GetTypeFromHandle(Throwable.class));
	info.AddValue_Int("HResult", _HResult);
 	info.AddValue("Message", getMessage());
	
 	info.AddValue("RemoteStackTraceString", (String)null);
	
 	info.AddValue("RemoteStackIndex", 0);
 	info.AddValue("ExceptionMethod", (String)null);

	info.AddValue ("ParamName", _parameterName);
    }

    /**
     * Java serialization writes the returned SerializationInfo in place of this object, so both
     * serialization paths share the same named values.
     */
    protected java.lang.Object writeReplace() throws ObjectStreamException {
 	SerializationInfo info = new SerializationInfo(
	    ObjectStaticWrapper.GetType(this), new FormatterConverter());
 	GetObjectData(info, FormatterServices.getCurrentStreamingContext());
 	return info;
    }

    /**
     * Example: message "Bad value" with paramName "x" gives "Bad value", a newline, then the
     * Arg_ParamName_Name resource formatted with "x". A null or empty parameter name returns the
     * base message unchanged.
     */
    public String getMessage() {

	String retValue = super.getMessage();
	if ((_parameterName==null) || _parameterName.length()==0) {
	    return retValue;
	} else {
	
	    String tmpStr = Environment.GetResourceString("Arg_ParamName_Name");
	    String tmpStr2 = StringStaticWrapper.Format(tmpStr, _parameterName);
	    return (new StringBuffer().append(retValue).append(Environment.get_NewLine()).append(tmpStr2).toString());
	}
    }

    /* Property: ParamName 
     * The paramName property 
     */    
    public String get_ParamName () {
	return _parameterName;
    }

    public void SetErrorCode (int hr) {
	_HResult = hr;
    }


    public void set_HResult (int value) {
        _HResult = value;
    } 

    public int get_HResult () {
        return _HResult;
    }

    public String get_Message() {
    	return getMessage();
    }
 
    /**
     * Follows the inner-exception links, reading each one through ExceptionStaticWrapper, until
     * one has no inner exception, and returns that deepest one. With no inner exception it returns
     * this.
     */
    public Throwable GetBaseException () {
        Throwable current = this;
        Throwable next = _innerException; 
        
        while (next != null) {
            current = next; 
            next = ExceptionStaticWrapper.get_InnerException(current);
        }
        return current;
    }

    public String get_HelpLink() {
        return _helpURL;
    } 

    public void set_HelpLink (String link) {
        _helpURL = link;
    } 

    public MethodBase get_TargetSite () throws NotImplementedException {
	throw new NotImplementedException("The method "+ "get_TargetSite" +" in class " + "ArgumentException" + " is not supported");
    }

    public Throwable get_InnerException() {
        return _innerException;
    }

    public void  set_InnerException (Throwable inner) {
        _innerException = inner;
    }

    /**
     * Falls back to "unknown" when no source has been set.
     */
    public String get_Source() {
        if (_source != null) 
            return _source;
        return "unknown";
    }

    public void set_Source (String source) {
        _source = source;
    }

    /**
     * Computed once and cached; after deserialization it holds the stored ClassName instead.
     */
    protected  String getClassName () {
        if (_className==null)
            _className = Type.getDotNetClassName(this);
        return _className;
    }

    public String ToString () {
	return toString();
    }

    public String toString () {
        return ExceptionStaticWrapper.toString(this);
    }

    /**
     * Built on first call and cached, so later calls return the same text.
     */
    public String get_StackTrace() {      
        if (_stackTraceString==null) 
            _stackTraceString = ExceptionStaticWrapper.buildStackTrace(this);
        return _stackTraceString;
    }
}
