/*
 * Exception built on StackOverflowError that carries its own HResult, help link, source, inner
 * exception, class name and cached stack trace. The message constructors set HResult -2147023895.
 * GetObjectData and the protected deserializing constructor write and read the same named keys,
 * and deserialization rejects data with a null class name or a zero HResult. Text output, the
 * stack trace and the inner-exception walk are delegated to ExceptionStaticWrapper, and the class
 * name comes from Type.
 */
package system;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.ITypeable;

import system.Reflection.MethodBase;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class StackOverflowException extends StackOverflowError
	implements IExceptionInfo, ISerializable {

	protected String _className;
	private int _HResult;
	private String _helpURL;
	protected Throwable _innerException;
	private String _source;
	protected String _stackTraceString;

	

	public StackOverflowException() {
		this(Environment.GetResourceString("Arg_StackOverflowException"));
	}

	public StackOverflowException(String message) {
		super(message);
		set_HResult(-2147023895);
	}

	/**
	 * Sets no field, so HResult stays 0 and the message is null.
	 */
	public StackOverflowException(ITypeable looptomanyoverloading) {
	}

	public StackOverflowException(String message, Throwable inner) {
		super(message);
		_innerException = inner;
		set_HResult(-2147023895);
	}

	public void set_HResult(int value) { _HResult = value; }

	public int get_HResult() { return _HResult; }

	public String get_Message() {
		return super.getMessage();
	}

	/**
	 * Follows inner exceptions to the innermost one: with inner B whose inner is C it returns C,
	 * and with no inner exception it returns this.
	 */
	public Throwable GetBaseException() {
		Throwable nextException = _innerException;
		Throwable restOfException = this;
		while (
			nextException != null
		) {
			restOfException = nextException;
			nextException = ExceptionStaticWrapper.get_InnerException(restOfException);
		}
		return restOfException;
	}

	public String get_HelpLink() { return _helpURL; }

	public void set_HelpLink(String link) { _helpURL = link; }

	public MethodBase get_TargetSite() throws NotImplementedException {
		throw new NotImplementedException("The method get_TargetSite in class ArgumentException is not supported");
	}

	public Throwable get_InnerException() { return _innerException; }

	public void set_InnerException(Throwable throwable) { _innerException = throwable; }

	/**
	 * A missing source reads as "unknown", and GetObjectData serializes that text rather than
	 * null.
	 */
	public String get_Source() {
		if (_source != null) return _source;
		return "unknown";
	}

	public void set_Source(String source) { _source = source; }

	protected String getClassName() {
		if (_className == null) {
			_className = Type.getDotNetClassName(this);
		}
        return _className;
	}

	public String ToString() {
		return this.toString();
	}

	public String toString() {
		return ExceptionStaticWrapper.toString(this);
	}

	/**
	 * Built on first request and cached, so later calls return the trace captured at that first
	 * call.
	 */
	public String get_StackTrace() { 
		if (_stackTraceString == null) {
            _stackTraceString = ExceptionStaticWrapper.buildStackTrace(this);
		}
		return _stackTraceString;
	}

	protected StackOverflowException(SerializationInfo info, StreamingContext context) {
		// Chaining to the message constructor sets HResult, which the stored HResult then
		// replaces.
		this(info.GetString("Message"));
		_className = info.GetString("ClassName");
		_helpURL = info.GetString("HelpURL");
		_source = info.GetString("Source");
		_stackTraceString = info.GetString("StackTraceString");
		_innerException = (Throwable) info.GetValue(
			"InnerException",
			Type.GetTypeFromHandle(
				throwableClass == null ? (throwableClass = classForName("java.lang.Throwable")) : throwableClass
			)
		);
		_HResult = info.GetInt32("HResult");
		// A null class name or a zero HResult marks incomplete data and aborts with
		// SerializationException.
		if (_className == null || _HResult == 0) {
			throw new SerializationException(Environment.GetResourceString("Serialization_InsufficientState"));
		}
	}

static Class throwableClass;

	public void GetObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null)
            throw new ArgumentNullException("info");
        info.AddValue("ClassName", getClassName());
        info.AddValue("HelpURL", _helpURL);
        info.AddValue("Source", get_Source());
        // Reading through get_Source and get_StackTrace stores "unknown" for a missing source and
        // builds the trace if it was not cached yet.
        info.AddValue("StackTraceString", get_StackTrace());
        info.AddValue(
        	"InnerException",
        	_innerException,
			Type.GetTypeFromHandle(
				throwableClass == null ? (throwableClass = classForName("java.lang.Throwable")) : throwableClass
			)
        );
        info.AddValue_Int("HResult", _HResult);
        info.AddValue("Message", getMessage());
        // The remote stack and method keys are written with fixed null or zero values.
        info.AddValue("RemoteStackTraceString", (String) null);
        info.AddValue("RemoteStackIndex", 0);
        info.AddValue("ExceptionMethod", (String) null);
	}

	// Looks up a class by name, as a cached .class reference would.

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Turns the checked lookup failure into an unchecked error so the lookup can sit
			// inside the conditional expressions above.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
