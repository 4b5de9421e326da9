/*
 * Maps InvalidCastException operations onto Java's ClassCastException; constructors return an
 * InvalidCastException typed as ClassCastException, and the getters forward to
 * ExceptionStaticWrapper.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.InvalidCastException;
import system.Reflection.MethodBase;

public class InvalidCastExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public InvalidCastExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public InvalidCastExceptionStaticWrapper() {}

	public static ClassCastException InvalidCastExceptionCtor()
	{ return new InvalidCastException(); }

	public static ClassCastException InvalidCastExceptionCtor(String message) 
	{ return new InvalidCastException(message); }

	public static ClassCastException InvalidCastExceptionCtor(String message, Throwable innerException) 
	{ return new InvalidCastException(message, innerException); }

	public static ClassCastException InvalidCastExceptionCastClass(Object excep)
	{ return (ClassCastException) excep; }
	
	/**
	 * Returns null for null or non-ClassCastException input; a ClassCastException thrown by the
	 * Java runtime itself passes this test just as an InvalidCastException does.
	 */
	public static ClassCastException InvalidCastExceptionIsInstOf(Object obj)
	{ return (obj instanceof ClassCastException) ? 
			(ClassCastException) obj : null; }
	
	/**
	 * Hands back the same reference instead of a copy.
	 */
	protected static Object clone(ClassCastException obj)
	{return obj;}
	
	public static Throwable get_InnerException(ClassCastException e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(ClassCastException e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
