/*
 * Maps NullReferenceException operations onto Java's NullPointerException, returning
 * NullReferenceException instances as that type and forwarding inner exception and target site
 * lookups to ExceptionStaticWrapper.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.NullReferenceException;
import system.Reflection.MethodBase;

public class NullReferenceExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public NullReferenceExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public NullReferenceExceptionStaticWrapper() {}

	public static NullPointerException NullReferenceExceptionCtor()
	{ return new NullReferenceException(); }

	public static NullPointerException NullReferenceExceptionCtor(String message) 
	{ return new NullReferenceException(message); }

	public static NullPointerException NullReferenceExceptionCtor(String message, Throwable innerException) 
	{ return new NullReferenceException(message, innerException); }

	/**
	 * Null passes through the cast; anything that is not a NullPointerException throws
	 * ClassCastException.
	 */
	public static NullPointerException NullReferenceExceptionCastClass(Object excep)
	{ return (NullPointerException) excep; }
	
	/**
	 * Any NullPointerException passes this test, including one the JVM raises on a null
	 * dereference; null and other types give null.
	 */
	public static NullPointerException NullReferenceExceptionIsInstOf(Object obj)
	{ return (obj instanceof NullPointerException) ? 
			(NullPointerException) obj : null; }
	
	/**
	 * Returns the same reference rather than a copy.
	 */
	protected static Object clone(NullPointerException obj)
	{return obj;}
	
	public static Throwable get_InnerException(NullPointerException e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(NullPointerException e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
