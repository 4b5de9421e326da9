/*
 * Maps UnauthorizedAccessException operations onto java.lang.SecurityException. The constructors
 * create an UnauthorizedAccessException and return it as the Java type, while the cast, the type
 * test and the getters accept any SecurityException.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.Reflection.MethodBase;
import system.UnauthorizedAccessException;

public class UnauthorizedAccessExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public UnauthorizedAccessExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public UnauthorizedAccessExceptionStaticWrapper() {}

	public static java.lang.SecurityException UnauthorizedAccessExceptionCtor()
	{ return new UnauthorizedAccessException(); }

	public static java.lang.SecurityException UnauthorizedAccessExceptionCtor(String message) 
	{ return new UnauthorizedAccessException(message); }

	public static java.lang.SecurityException UnauthorizedAccessExceptionCtor(String message, Throwable innerException) 
	{ return new UnauthorizedAccessException(message, innerException); }

	/**
	 * A Java cast: null passes through, and anything that is not a SecurityException throws
	 * ClassCastException.
	 */
	public static java.lang.SecurityException UnauthorizedAccessExceptionCastClass(Object excep)
	{ return (java.lang.SecurityException) excep; }
	
	/**
	 * Returns null for null or other types, so a SecurityException raised by Java code itself also
	 * counts as a match.
	 */
	public static java.lang.SecurityException UnauthorizedAccessExceptionIsInstOf(Object obj)
	{ return (obj instanceof java.lang.SecurityException) ? 
			(java.lang.SecurityException) obj : null; }
	
	/**
	 * Same reference, not a copy.
	 */
	protected static Object clone(java.lang.SecurityException obj)
	{return obj;}
	
	public static Throwable get_InnerException(java.lang.SecurityException e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(java.lang.SecurityException e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
