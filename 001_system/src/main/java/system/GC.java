/*
 * GC exposes .NET-style garbage collector calls. Most of them throw NotImplementedException, and
 * SuppressFinalize does nothing. Only GetTotalMemory does real work, through the JVM Runtime.
 */
package system;

import clr.compiler.ITypeable;

/**
 * Controls the garbage collector. Most members are not supported.
 */
public final class GC extends Object
{
	public GC(ITypeable iTypeable)
	{
	}

	public GC()
	{
	}

	public static int GetGeneration(java.lang.Object obj) throws NotImplementedException
	{
		throw new NotImplementedException("The method GetGeneration in class GC is not supported");
	}
	
	public static void Collect(int generation) throws NotImplementedException
	{
		throw new NotImplementedException("The method Collect in class GC is not supported");
	}
	
	public static void Collect() throws NotImplementedException
	{
		throw new NotImplementedException("The method Collect in class GC is not supported");
	}

	public static void KeepAlive(java.lang.Object obj) throws NotImplementedException
	{
		throw new NotImplementedException("The method KeepAlive in class GC is not supported");
	}
	
	public static int GetGeneration(WeakReference wo) throws NotImplementedException
	{
		throw new NotImplementedException("The method GetGeneration in class GC is not supported");
	}
	
	public static int get_MaxGeneration() throws NotImplementedException
	{
		throw new NotImplementedException("The method get_MaxGeneration in class GC is not supported");
	}

	public static void WaitForPendingFinalizers() throws NotImplementedException
	{
		throw new NotImplementedException("The method WaitForPendingFinalizers in class GC is not supported");
	}

	/**
	 * Requests that the system not call the finalizer for the specified object. Has no effect here.
	 */
	public static void SuppressFinalize(java.lang.Object obj) throws NotImplementedException
	{
	}

	public static void ReRegisterForFinalize(java.lang.Object obj) throws NotImplementedException
	{
		throw new NotImplementedException("The method ReRegisterForFinalize in class GC is not supported");
	}

	/**
	 * Returns used heap in bytes, computed as total minus free memory. For example, 256 MB total
	 * with 200 MB free gives 56 MB.
	 */
	public static long GetTotalMemory(boolean forceFullCollection)
	{
		Runtime rt = Runtime.getRuntime();
		long    rv;
		
		if (forceFullCollection)
		{
			// Only asks the JVM to collect; it does not guarantee memory is freed before
			// measuring.
			rt.gc();
		}
		
		rv = rt.totalMemory() - rt.freeMemory();
		
		// Negative results are clamped to 0.
		return (rv < 0) ? 0 : rv;
	}
}
