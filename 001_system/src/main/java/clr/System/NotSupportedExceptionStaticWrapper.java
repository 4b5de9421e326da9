/*
 * Maps NotSupportedException operations onto Java's UnsupportedOperationException: constructors
 * create a NotSupportedException returned as the Java type, and inner exception and target site
 * lookups forward to ExceptionStaticWrapper.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.NotSupportedException;
import system.Reflection.MethodBase;

public class NotSupportedExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public NotSupportedExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public NotSupportedExceptionStaticWrapper() {}

	public static UnsupportedOperationException NotSupportedExceptionCtor()
	{ return new NotSupportedException(); }

	public static UnsupportedOperationException NotSupportedExceptionCtor(String message) 
	{ return new NotSupportedException(message); }

	public static UnsupportedOperationException NotSupportedExceptionCtor(String message, Throwable innerException) 
	{ return new NotSupportedException(message, innerException); }

	/**
	 * A Java cast, so null passes and any UnsupportedOperationException, including those raised by
	 * unmodifiable Java collections, is accepted; other types throw ClassCastException.
	 */
	public static UnsupportedOperationException NotSupportedExceptionCastClass(Object excep)
	{ return (UnsupportedOperationException) excep; }
	
	/**
	 * Same test as the cast, but returns null on a mismatch instead of throwing.
	 */
	public static UnsupportedOperationException NotSupportedExceptionIsInstOf(Object obj)
	{ return (obj instanceof UnsupportedOperationException) ? 
			(UnsupportedOperationException) obj : null; }
	
	protected static Object clone(UnsupportedOperationException obj)
	{return obj;}
	
	public static Throwable get_InnerException(UnsupportedOperationException e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(UnsupportedOperationException e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
