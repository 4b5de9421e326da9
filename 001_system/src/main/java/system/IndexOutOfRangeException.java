/*
 * Index-out-of-range exception built on Java's IndexOutOfBoundsException that also holds the
 * IExceptionInfo state: class name, help link, source, stack-trace text, inner exception and an
 * HResult code. Java serialization goes through writeReplace, which has GetObjectData fill a
 * SerializationInfo under fixed keys, and the protected constructor reads those same keys back.
 * Class name and stack-trace text are computed on first request and cached in their fields, so
 * both serialization directions share those cached values.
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

public class IndexOutOfRangeException extends IndexOutOfBoundsException implements IExceptionInfo, ISerializable {

    protected String _className;
    private String _helpURL;
    private Throwable _innerException;
    private String _source;
    protected String _stackTraceString;
    private int _HResult = 0x80131508;    //HResult.COR_E_IndexOutofRange;
    /**
     * Class for java.lang.Throwable, loaded on first use and shared by all instances; it is the
     * declared type of the InnerException entry when writing and reading.
     */
    static Class throwableClass;

    public IndexOutOfRangeException() {
        super(Environment.GetResourceString("Arg_IndexOutOfRangeException"));

    }

    public IndexOutOfRangeException(String message) {
        super(message);
    }

    /**
     * Uses the no-argument superclass constructor, so the message stays null and no field is set
     * here.
     */
    public IndexOutOfRangeException(ITypeable x) {
    }

    public IndexOutOfRangeException(String message, Throwable innerException) {
        super(message);
        _innerException = innerException;
    }

    /**
     * Expects the keys written by GetObjectData; a null ClassName or an HResult of 0 is rejected
     * as insufficient state, after the fields have already been assigned.
     */
    protected IndexOutOfRangeException(SerializationInfo info, StreamingContext context) {
        this(info.GetString("Message"));
        _className = info.GetString("ClassName");
        _helpURL = info.GetString("HelpURL");
        _source = info.GetString("Source");
        _stackTraceString = info.GetString("StackTraceString");
        _innerException = (Throwable) info.GetValue("InnerException", Type.GetTypeFromHandle(throwableClass == null ? (throwableClass = classForName("java.lang.Throwable")) : throwableClass));
        _HResult = info.GetInt32("HResult");

        if (_className == null || _HResult == 0) {
            throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState"));
        }

    }

    /**
     * Source goes through get_Source, so an unset source is written as the string unknown rather
     * than null. The remote-stack and exception-method keys are always written as null or 0.
     */
    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException("info");
        }

        info.AddValue("ClassName", getClassName());
        info.AddValue("HelpURL", _helpURL);
        info.AddValue("Source", get_Source());
        info.AddValue("StackTraceString", get_StackTrace());
        info.AddValue("InnerException", _innerException, Type.GetTypeFromHandle(throwableClass == null ? (throwableClass = classForName("java.lang.Throwable")) : throwableClass));
        info.AddValue_Int("HResult", _HResult);
        info.AddValue("Message", getMessage());
        info.AddValue("RemoteStackTraceString", (String) null);
        info.AddValue("RemoteStackIndex", 0);
        info.AddValue("ExceptionMethod", (String) null);
    }

    /**
     * Java serialization hook: the stream stores the filled SerializationInfo in place of this
     * exception.
     */
    protected java.lang.Object writeReplace() throws ObjectStreamException {
        SerializationInfo si = new SerializationInfo(ObjectStaticWrapper.GetType(this), new FormatterConverter());
        GetObjectData(si, FormatterServices.getCurrentStreamingContext());
        return si;
    }

    public void SetErrorCode(int hr) {
        _HResult = hr;
    }

    public void set_HResult(int value) {
        _HResult = value;
    }

    public int get_HResult() {
        return _HResult;
    }

    public String get_Message() {
        return getMessage();
    }

    /**
     * Follows inner-exception links to the innermost one; e.g. A wrapping B wrapping C returns C,
     * and with no inner exception it returns this. Links past the first are read through
     * ExceptionStaticWrapper because the inner object may be any Throwable.
     */
    public Throwable GetBaseException() {
        Throwable inner = _innerException;
        Throwable back = this;
        while (inner != null) {
            back = inner;
            inner = ExceptionStaticWrapper.get_InnerException(back);
        }
        return back;
    }

    public String get_HelpLink() {
        return _helpURL;
    }

    public void set_HelpLink(String value) {
        _helpURL = value;
    }

    public MethodBase get_TargetSite() throws NotImplementedException {
        throw new NotImplementedException("The method get_TargetSite in class ArgumentException is not supported");
    }

    public Throwable get_InnerException() {
        return _innerException;
    }

    public void set_InnerException(Throwable innerException) {
        _innerException = innerException;
    }

    public String get_Source() {
        if (_source != null) {
            return _source;
        }
        return "unknown";
    }

    public void set_Source(String value) {
        _source = value;
    }

    protected String getClassName() {
        if (_className == null) {
            _className = Type.getDotNetClassName(this);
        }
        return _className;
    }

    public String ToString() { return toString(); }

    public String toString() {
        return ExceptionStaticWrapper.toString(this);

    }

    /**
     * Built on the first call and cached, so later calls return the same text; a deserialized
     * instance returns the stored text.
     */
    public String get_StackTrace() {
        if (_stackTraceString == null) {
            _stackTraceString = ExceptionStaticWrapper.buildStackTrace(this);
        }
        return _stackTraceString;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit
     * inside the inline expressions above without a throws clause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
