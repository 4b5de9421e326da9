/*
 * Extends the Java NullPointerException with the exception state used across these types: error
 * code, help link, inner exception, source, class name and stack trace text. The protected
 * constructor and GetObjectData move that state in and out of a SerializationInfo under matching
 * keys. writeReplace swaps this object for the filled SerializationInfo when Java serialization
 * writes it. The class name and stack trace are built on demand and cached, and the Throwable
 * Class lookup is cached in a static field.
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

public class NullReferenceException extends NullPointerException implements IExceptionInfo, ISerializable {
    /**
     * Default code for this type. A deserialized 0 is treated as missing state, and SetErrorCode
     * and set_HResult replace it.
     */
    private int _HResult = -2147467261;

    private String _helpURL;

    /**
     * Not passed to super, so the Java cause stays unset; GetInnerException-style access and
     * GetBaseException use this field.
     */
    private Throwable _innerException;

    private String _source;

    protected String _className;

    protected String _stackTraceString;


    public NullReferenceException(ITypeable executorArgumentHolder) {
        super();
    }

    public NullReferenceException() {
        super(Environment.GetResourceString("Arg_NullReferenceException"));
    }

    public NullReferenceException(String message) {
        super(message);
    }

    public NullReferenceException(String message, Throwable innerException) {
        super(message);
        _innerException = innerException;
    }

    /**
     * Restores message, class name, help link, source, stack trace, inner exception and code from
     * the keys GetObjectData writes. It throws SerializationException if ClassName is null or
     * HResult is 0.
     */
    protected NullReferenceException(SerializationInfo info, StreamingContext context) {
        this(info.GetString("Message"));
        _className = info.GetString("ClassName");
        _helpURL = info.GetString("HelpURL");
        _source = info.GetString("Source");
        _stackTraceString = info.GetString("StackTraceString");
        _innerException = (Throwable) info.GetValue("InnerException", Type.GetTypeFromHandle(throwableClass == null ? (throwableClass = classForName("java.lang.Throwable")) : throwableClass));
        _HResult = info.GetInt32("HResult");
        if ((_className == null) || (_HResult == 0))
            throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState"));
    }

    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null)
            throw new ArgumentNullException("info");
        info.AddValue("ClassName", this.getClassName());
        info.AddValue("HelpURL", _helpURL);
        info.AddValue("Source", this.get_Source());
        info.AddValue("StackTraceString", this.get_StackTrace());
        info.AddValue("InnerException", _innerException, Type.GetTypeFromHandle(throwableClass == null ? (throwableClass = classForName("java.lang.Throwable")) : throwableClass));
        info.AddValue_Int("HResult", this._HResult);
        info.AddValue("Message", this.getMessage());
        // Written as fixed null and 0 values; no remote stack or exception method is tracked here.
        info.AddValue("RemoteStackTraceString", (String) null);
        info.AddValue("RemoteStackIndex", 0);
        info.AddValue("ExceptionMethod", (String) null);
    }

    /**
     * Replaces this object in a Java object stream with the SerializationInfo built by
     * GetObjectData under the current streaming context.
     */
    protected java.lang.Object writeReplace() throws ObjectStreamException {
        system.Runtime.Serialization.SerializationInfo info = new system.Runtime.Serialization.SerializationInfo(ObjectStaticWrapper.GetType(this), new FormatterConverter());
        this.GetObjectData(info, FormatterServices.getCurrentStreamingContext());
        return info;
    }

    public void SetErrorCode(int hr) {
        this._HResult = hr;
    }

    public void set_HResult(int value) {
        this._HResult = value;
    }

    public int get_HResult() {
        return this._HResult;
    }

    public String get_Message() {
        return this.getMessage();
    }

    /**
     * Walks the inner-exception chain to its last link. For example, this -> A with A having no
     * inner exception returns A; when _innerException is null it returns this.
     */
    public Throwable GetBaseException() {
        Throwable t = this;
        Throwable t1 = this._innerException;
        while (t1 != null) {
            t = t1;
            t1 = ExceptionStaticWrapper.get_InnerException(t);
        }
        return t;
    }

    public String get_HelpLink() {
        return this._helpURL;
    }

    public void set_HelpLink(String value) {
        this._helpURL = value;
    }

    public MethodBase get_TargetSite() throws NotImplementedException {
        throw new NotImplementedException("The method get_TargetSite in class ArgumentException is not supported");
    }

    public Throwable get_InnerException() {
        return this._innerException;
    }

    public void set_InnerException(Throwable value) {
        this._innerException = value;
    }

    public String get_Source() {
        if (this._source != null) {
            return this._source;
        }
        return "unknown"; // no source was set
    }

    public void set_Source(String value) {
        this._source = value;
    }

    /**
     * Lazily set from Type.getDotNetClassName unless deserialization already restored a name.
     */
    protected String getClassName() {
        if (this._className == null) {
            this._className = Type.getDotNetClassName(this);
        }
        return _className;
    }

    public String ToString() {
        return this.toString();
    }

    public String toString() {
        return ExceptionStaticWrapper.toString(this);
    }


    public String get_StackTrace() {
        // built on first use and cached
        if (_stackTraceString == null)
            _stackTraceString = ExceptionStaticWrapper.buildStackTrace(this);
        return _stackTraceString;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which needs no throws clause in the
     * field-caching expressions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled on first use by classForName and reused by later serialization calls.
     */
    static Class throwableClass;
}
