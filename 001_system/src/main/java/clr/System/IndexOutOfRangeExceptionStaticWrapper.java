/*
 * Maps IndexOutOfRangeException operations onto Java's IndexOutOfBoundsException. The constructors
 * build an IndexOutOfRangeException but return it as the Java base type, and the cast, the type
 * test and the property getters all work on that base type.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.IndexOutOfRangeException;
import system.Reflection.MethodBase;

public class IndexOutOfRangeExceptionStaticWrapper extends ExceptionStaticWrapper {
	
	public IndexOutOfRangeExceptionStaticWrapper(ITypeable iTypeable)
	{ super(iTypeable); }

	public IndexOutOfRangeExceptionStaticWrapper() {}

	public static IndexOutOfBoundsException IndexOutOfRangeExceptionCtor()
	{ return new IndexOutOfRangeException(); }

	public static IndexOutOfBoundsException IndexOutOfRangeExceptionCtor(String message) 
	{ return new IndexOutOfRangeException(message); }

	public static IndexOutOfBoundsException IndexOutOfRangeExceptionCtor(String message, Throwable innerException) 
	{ return new IndexOutOfRangeException(message, innerException); }

	/**
	 * A plain Java cast: null passes, and any IndexOutOfBoundsException is accepted, not only an
	 * IndexOutOfRangeException; other types throw ClassCastException.
	 */
	public static IndexOutOfBoundsException IndexOutOfRangeExceptionCastClass(Object excep)
	{ return (IndexOutOfBoundsException) excep; }
	
	public static IndexOutOfBoundsException IndexOutOfRangeExceptionIsInstOf(Object obj)
	{ return (obj instanceof IndexOutOfBoundsException) ? 
			(IndexOutOfBoundsException) obj : null; }
	
	/**
	 * Returns the same reference, not a copy.
	 */
	protected static Object clone(IndexOutOfBoundsException obj)
	{return obj;}
	
	public static Throwable get_InnerException(IndexOutOfBoundsException e) 
	{ return ExceptionStaticWrapper.get_InnerException(e); }
	
	public static MethodBase get_TargetSite(IndexOutOfBoundsException e)
	{ return ExceptionStaticWrapper.get_TargetSite(e); }
}
