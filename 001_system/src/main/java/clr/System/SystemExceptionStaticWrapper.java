/*
 * Maps SystemException operations onto plain Throwable: constructors return a SystemException
 * typed as Throwable, and the other methods take Throwable.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.Reflection.MethodBase;
import system.SystemException;

public class SystemExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public SystemExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public SystemExceptionStaticWrapper() {}

	public static Throwable SystemExceptionCtor()
	{ return new SystemException(); }

	public static Throwable SystemExceptionCtor(String message) 
	{ return new SystemException(message); }

	public static Throwable SystemExceptionCtor(String message, Throwable innerException) 
	{ return new SystemException(message, innerException); }

	/**
	 * Because the check is against Throwable, any exception or error passes this cast and the type
	 * test below, not only a SystemException; non-Throwable input throws ClassCastException.
	 */
	public static Throwable SystemExceptionCastClass(Object excep)
	{ return (Throwable) excep; }
	
	public static Throwable SystemExceptionIsInstOf(Object obj)
	{ return (obj instanceof Throwable) ? 
			(Throwable) obj : null; }
	
	/**
	 * Returns the same reference.
	 */
	protected static Object clone(Throwable obj)
	{return obj;}
	
	public static Throwable get_InnerException(Throwable e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(Throwable e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
