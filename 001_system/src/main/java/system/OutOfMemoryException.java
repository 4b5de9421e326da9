/*
 * Extends the Java OutOfMemoryError and carries the same exception state as the other wrappers:
 * error code, help link, inner exception, source, class name and stack trace text. The message
 * constructors set the error code through set_HResult. The serialization constructor and
 * GetObjectData exchange that state through a SerializationInfo under fixed keys. There is no
 * writeReplace, so plain Java serialization does not go through GetObjectData for this class.
 */
package system;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.ITypeable;

import system.Reflection.MethodBase;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class OutOfMemoryException extends OutOfMemoryError implements IExceptionInfo, ISerializable {
    /**
     * Has no initializer. It stays 0 after the ITypeable constructor, and a 0 read during
     * deserialization is rejected.
     */
    private int _HResult;

    private String _helpURL;

    protected Throwable _innerException;

    private String _source;

    protected String _className;

    protected String _stackTraceString;


    /**
     * Delegates to the message constructor so the resource message and the error code are set in
     * one place.
     */
    public OutOfMemoryException() {
        this(Environment.GetResourceString("Arg_OutOfMemoryException"));
    }

    public OutOfMemoryException(String message) {
        super(message);
        this.set_HResult(-2147024882);
    }

    public OutOfMemoryException(ITypeable executorArgumentHolder) {
        super();
    }

    public OutOfMemoryException(String message, Throwable inner) {
        super(message);
        this._innerException = inner;
        this.set_HResult(-2147024882);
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
     * Returns the deepest inner exception. For example, this -> A -> B returns B, and with no
     * inner exception it returns this.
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
     * Cached after the first lookup through Type.getDotNetClassName; deserialization may set it
     * first.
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
     * Chains to the message constructor, which sets the default code, then overwrites the code and
     * the other fields from the stored keys. It throws SerializationException if ClassName is null
     * or HResult is 0.
     */
    protected OutOfMemoryException(SerializationInfo info, StreamingContext context) {
        this(info.GetString("Message"));
        _className = info.GetString("ClassName");
        _helpURL = info.GetString("HelpURL");
        _source = info.GetString("Source");
        _stackTraceString = info.GetString("StackTraceString");
        // throwableClass is resolved on first use and then reused from the static field.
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
        // Fixed null and 0 entries, since no remote stack or exception method is tracked.
        info.AddValue("RemoteStackTraceString", (String) null);
        info.AddValue("RemoteStackIndex", 0);
        info.AddValue("ExceptionMethod", (String) null);
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the lookup can sit
     * inside an expression.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class throwableClass;
}
