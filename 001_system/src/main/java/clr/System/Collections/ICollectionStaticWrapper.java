package clr.System.Collections;

import clr.System.ArrayStaticWrapper;
import clr.compiler.ITypeable;

import system.Collections.ICollection;
import system.Collections.IEnumerator;
import system.Environment;
import system.InvalidCastException;
import system.ResMgr;
import system.Type;

/**
 * Lets callers treat either an ICollection or a plain Java array as an ICollection. Each static
 * method checks for the interface first, then for an array; anything else raises
 * InvalidCastException.
 */
public class ICollectionStaticWrapper {
	
	public ICollectionStaticWrapper(final ITypeable iTypeable) {
	}
	
	public ICollectionStaticWrapper() {
	}
	
	/** 
     * Testing whether or not the object is of correct Type. Will throw {@link InvalidCastException} if not.
     * Note: If and only if Object is null, will return null.
     * Object can have ICollection interface or can be an array.
	 */
	public static Object ICollectionCastClass(final Object array) {
		// Null passes the cast unchanged, so a null reference never raises InvalidCastException
		// here.
		if (array == null)
			return null;
		// The interface check comes before the array check, so an object implementing ICollection
		// is returned as is and is never treated as an array.
		if (array instanceof ICollection)
			return array;
		if (clr.runtime.TypeUtils.isArray(array))
			return array;
		// The message names the runtime type of the rejected object and the target "ICollection".
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "ICollection" })));
	}

	/** 
     * Testing whether or not the object is of correct Type. Will return null if not.
	 * Object can have ICollection interface or can be an array.
     * If object is an array, it will still be returned.
	 */
	public static Object ICollectionIsInstOf(final Object array) {
		// Unlike ICollectionCastClass, a failed test yields null instead of throwing. The result
		// is the same reference that was passed in, not a wrapper.
		if (array instanceof ICollection)
			return (ICollection) array;
		if (clr.runtime.TypeUtils.isArray(array))
			return array;
		return null;
	}

	/**
	 * Returns ICollectionWrapper when needed or ICollection
	 */
	public static ICollection GetICollectionWrapper(final Object array) {
		// ICollection objects are returned directly; only arrays get a new wrapper, so each call
		// on an array allocates a separate wrapper.
		if (array instanceof ICollection)
			return (ICollection) array;
		if (clr.runtime.TypeUtils.isArray(array))
			return new ICollectionWrapper(array);
		return null;
	}
	
	/**
	 * Default implementation of ICollection interface.
	 * Uses static methods of class Array to implement functions on array
	 */
	protected static class ICollectionWrapper implements ICollection {
		private Object _array;
		
		/**
		 * This constructor leaves _array unset, so the members forward a null array.
		 */
		public ICollectionWrapper(final ITypeable iTypeable) {
		}
		
		public ICollectionWrapper(final Object array) {
			_array = array;
		}
		
		public int get_Count() {
			return ArrayStaticWrapper.get_Count(_array);
		}
		
		public void CopyTo(final Object array, final int index) {
			ArrayStaticWrapper.CopyTo(_array, array, index);
		}
		
		public boolean get_IsSynchronized() {
			return ArrayStaticWrapper.get_IsSynchronized(_array);
		}
		
		public Object get_SyncRoot() {
			return ArrayStaticWrapper.get_SyncRoot(_array);
		}
		
		public IEnumerator GetEnumerator() {
			return ArrayStaticWrapper.GetEnumerator(_array);
		}
	}
	
	public static int get_Count(final Object array) {
		if (array instanceof ICollection)
			return ((ICollection) array).get_Count();
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.get_Count(array);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "ICollection" })));
	}
	
	/**
	 * The ICollection branch tests array1, but the array branch tests array2, the destination.
	 */
	public static void CopyTo(final Object array1, final Object array2, final int index) {
		if (array1 instanceof ICollection)
			((ICollection) array1).CopyTo(array2, index);
		else if (clr.runtime.TypeUtils.isArray(array2))
			ArrayStaticWrapper.CopyTo(array1, array2, index);
		else
			throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array2.getClass()).toString(), "ICollection" })));
				
	}
	
	public static boolean get_IsSynchronized(final Object array) {
		if (array instanceof ICollection)
			return ((ICollection) array).get_IsSynchronized();
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.get_IsSynchronized(array);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "ICollection" })));
	}
	
	public static Object get_SyncRoot(final Object array) {
		if (array instanceof ICollection)
			return ((ICollection) array).get_SyncRoot();
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.get_SyncRoot(array);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "ICollection" })));
	}
}
