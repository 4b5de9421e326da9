/*
 * Maps StackOverflowException onto Java's StackOverflowError with only constructors, a cast and a
 * type test. Unlike the other wrappers here, it declares no clone, inner exception or target site
 * methods of its own.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.StackOverflowException;

public class StackOverflowExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public StackOverflowExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public StackOverflowExceptionStaticWrapper() {}

	public static StackOverflowError StackOverflowExceptionCtor()
	{ return new StackOverflowException(); }

	public static StackOverflowError StackOverflowExceptionCtor(String message) 
	{ return new StackOverflowException(message); }

	public static StackOverflowError StackOverflowExceptionCtor(String message, Throwable innerException) 
	{ return new StackOverflowException(message, innerException); }

	public static StackOverflowError StackOverflowExceptionCastClass(Object excep)
	{ return (StackOverflowError) excep; }
	
	/**
	 * Any StackOverflowError passes, JVM-raised ones included; null and other types yield null.
	 */
	public static StackOverflowError StackOverflowExceptionIsInstOf(Object obj)
	{ return (obj instanceof StackOverflowError) ? 
			(StackOverflowError) obj : null; }
	
}
