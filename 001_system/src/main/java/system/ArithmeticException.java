/*
 * Arithmetic error that extends java.lang.ArithmeticException and adds an HResult, inner
 * exception, help link, source and cached class name and stack trace. GetObjectData writes these
 * as named values into a SerializationInfo, and writeReplace substitutes that object during Java
 * serialization. The protected constructor restores the same names and rejects incomplete data.
 * The Class for java.lang.Throwable, used to type the InnerException entry, is looked up on first
 * need and kept in a static field.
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

public class ArithmeticException extends java.lang.ArithmeticException implements IExceptionInfo, ISerializable {
    
    protected String _className;
    /**
     * Defaults to COR_E_ARITHMETIC until SetErrorCode or set_HResult changes it.
     */
    private int _HResult = __HResults.COR_E_ARITHMETIC;
    private String _helpURL;
    protected Throwable _innerException;
    private String _source;
    protected String _stackTraceString;
    
    public ArithmeticException() {
        super ( Environment.GetResourceString("Arg_ArithmeticException"));
    }

    /**
     * Leaves the message null and every field at its default.
     */
    public ArithmeticException (ITypeable intf) {
    }
    
    public ArithmeticException(String message) {
        super( message );
    }
    
    /**
     * The inner exception is not passed as the Java cause; only _innerException holds it.
     */
    public ArithmeticException(String message, Throwable inner) {
        super(message);
        _innerException = inner;
    }
    
    /**
     * The message must come through the constructor chain; the remaining fields are assigned
     * afterwards.
     */
    protected ArithmeticException(SerializationInfo info, StreamingContext context) {
        this (info.GetString("Message"));
        _className = info.GetString("ClassName");
        _helpURL = info.GetString("HelpURL");
        _source = info.GetString("Source");
        _stackTraceString = info.GetString("StackTraceString");
        // Resolves and caches throwableClass on first use, so both read and write describe
        // InnerException with the same Throwable type.
        _innerException = (Throwable) info.GetValue("InnerException",
                Type.GetTypeFromHandle(throwableClass == null 
		? (throwableClass = classForName("java.lang.Throwable")) : throwableClass));
        _HResult = info.GetInt32("HResult");
	
        // Rejects the data if ClassName is missing or HResult is 0, after all fields have been
        // read.
        if ((_className == null) || (_HResult == 0))
            throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState"));
    }

    /**
     * Source and StackTraceString are written through their getters, so defaults and freshly built
     * traces are stored. The remote-trace and method entries are fixed placeholders.
     */
    public void GetObjectData (SerializationInfo info, StreamingContext context) {
        if (info==null)
            throw new ArgumentNullException("info");
        info.AddValue("ClassName", getClassName());
        info.AddValue("HelpURL", _helpURL);
        info.AddValue("Source", get_Source());
        info.AddValue("StackTraceString", get_StackTrace());
        info.AddValue("InnerException", _innerException,
		      Type.GetTypeFromHandle(throwableClass == null 
		? (throwableClass = classForName("java.lang.Throwable")) : throwableClass));
        info.AddValue_Int("HResult", _HResult);
        info.AddValue("Message", getMessage());
        
        info.AddValue("RemoteStackTraceString", (String)null);
        info.AddValue("RemoteStackIndex", 0);
        info.AddValue("ExceptionMethod", (String)null);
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
     * Walks inner exceptions through ExceptionStaticWrapper until one has none and returns it, or
     * returns this when there is no inner exception.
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

    public void set_InnerException (Throwable inner) {
        _innerException = inner;
    }

    /**
     * Returns "unknown" when no source was set.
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
     * Filled on first call and reused; a deserialized instance keeps the stored name.
     */
    protected  String getClassName () {
        if (_className==null) {
            _className = Type.getDotNetClassName(this);
        }
        return _className;
    }

    public String ToString () {
  	return toString();
    }

    public String toString () {
        return ExceptionStaticWrapper.toString(this);
    }

    /**
     * Computed once; later calls return the cached string.
     */
    public String get_StackTrace() {      
        if (_stackTraceString==null) 
            _stackTraceString = ExceptionStaticWrapper.buildStackTrace(this);
        return _stackTraceString;
    }      
    
    
        /**
         * Java serialization stores the returned SerializationInfo instead of this exception.
         */
        protected java.lang.Object writeReplace () throws ObjectStreamException {
        SerializationInfo info = new SerializationInfo(
	    ObjectStaticWrapper.GetType(this),			 			    
	    new FormatterConverter());
        GetObjectData(info, FormatterServices.getCurrentStreamingContext ());
        return info;
        }


    /**
     * Stays null until the first serialization or deserialization needs it.
     */
    static Class throwableClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError carrying the same message, so callers
     * need no checked-exception handling.
     */
    static Class classForName (String s) {
        try {
            return Class.forName (s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

}
