/*
 * Maps OutOfMemoryException operations onto Java's OutOfMemoryError, which is an Error rather than
 * an Exception. The constructors return OutOfMemoryException instances as that type, and the
 * getters forward to ExceptionStaticWrapper.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.OutOfMemoryException;
import system.Reflection.MethodBase;

public class OutOfMemoryExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public OutOfMemoryExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public OutOfMemoryExceptionStaticWrapper() {}

	public static OutOfMemoryError OutOfMemoryExceptionCtor()
	{ return new OutOfMemoryException(); }

	public static OutOfMemoryError OutOfMemoryExceptionCtor(String message) 
	{ return new OutOfMemoryException(message); }

	public static OutOfMemoryError OutOfMemoryExceptionCtor(String message, Throwable innerException) 
	{ return new OutOfMemoryException(message, innerException); }

	/**
	 * Null passes the cast; other types throw ClassCastException.
	 */
	public static OutOfMemoryError OutOfMemoryExceptionCastClass(Object excep)
	{ return (OutOfMemoryError) excep; }
	
	/**
	 * Accepts any OutOfMemoryError, including one raised by the JVM itself, and gives null
	 * otherwise.
	 */
	public static OutOfMemoryError OutOfMemoryExceptionIsInstOf(Object obj)
	{ return (obj instanceof OutOfMemoryError) ? 
			(OutOfMemoryError) obj : null; }
	
	protected static Object clone(OutOfMemoryError obj)
	{return obj;}
	
	public static Throwable get_InnerException(OutOfMemoryError e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(OutOfMemoryError e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
