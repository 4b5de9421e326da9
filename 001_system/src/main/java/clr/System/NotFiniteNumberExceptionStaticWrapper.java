/*
 * Maps NotFiniteNumberException operations onto java.lang.ArithmeticException, with
 * ArithmeticExceptionStaticWrapper as the base. The constructors build a NotFiniteNumberException
 * from any mix of message, offending number and inner exception, and return it as
 * ArithmeticException; the cast and the type test check only the Java base type.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.NotFiniteNumberException;
import system.Reflection.MethodBase;

public class NotFiniteNumberExceptionStaticWrapper extends ArithmeticExceptionStaticWrapper {
	
	public NotFiniteNumberExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public NotFiniteNumberExceptionStaticWrapper() {}

	public static java.lang.ArithmeticException NotFiniteNumberExceptionCtor()
	{ return new NotFiniteNumberException(); }

	public static java.lang.ArithmeticException NotFiniteNumberExceptionCtor(double offendingNumber)
	{ return new NotFiniteNumberException(offendingNumber); }
	
	public static java.lang.ArithmeticException NotFiniteNumberExceptionCtor(String message) 
	{ return new NotFiniteNumberException(message); }

	public static java.lang.ArithmeticException NotFiniteNumberExceptionCtor(String message, double offendingNumber) 
	{ return new NotFiniteNumberException(message, offendingNumber); }

	public static java.lang.ArithmeticException NotFiniteNumberExceptionCtor(String message, double offendingNumber, Throwable inner) 
	{ return new NotFiniteNumberException(message, offendingNumber, inner); }

	public static java.lang.ArithmeticException NotFiniteNumberExceptionCastClass(Object excep)
	{ return (java.lang.ArithmeticException) excep; }
	
	/**
	 * Any ArithmeticException passes, so an object returned here may still carry no offending
	 * number.
	 */
	public static java.lang.ArithmeticException NotFiniteNumberExceptionIsInstOf(Object obj)
	{ return (obj instanceof java.lang.ArithmeticException) ? 
			(java.lang.ArithmeticException) obj : null; }
	
	/**
	 * Reads the number only from a real NotFiniteNumberException. Null, or any other
	 * ArithmeticException such as one from Java integer division by zero, yields 0.0, which
	 * callers cannot tell apart from a stored 0.0.
	 */
	public static double get_OffendingNumber(java.lang.ArithmeticException e) {
		if (e instanceof NotFiniteNumberException) {
			return ((NotFiniteNumberException) e).get_OffendingNumber();
		} else {
			return 0.0;
		}
	}

	/**
	 * Same reference returned, no copy.
	 */
	protected static Object clone(java.lang.ArithmeticException obj)
	{return obj;}
	
	public static Throwable get_InnerException(java.lang.ArithmeticException e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(java.lang.ArithmeticException e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
