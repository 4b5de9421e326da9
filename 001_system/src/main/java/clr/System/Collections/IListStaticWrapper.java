/*
 * Gives generated code one entry point for IList operations on values that are either IList
 * implementations or arrays. Each static operation first checks for the IList interface and
 * forwards the call to it. Arrays fall back to ArrayStaticWrapper, and anything else throws
 * InvalidCastException naming the value's runtime type. IListIsInstOf and IListCastClass only test
 * the type and return the value unchanged. GetIListWrapper adapts an array into an IList object
 * whose methods forward to the same ArrayStaticWrapper calls. Extending ICollectionStaticWrapper
 * makes the collection-level statics such as get_Count reachable through this class as well.
 */
package clr.System.Collections;

import clr.System.ArrayStaticWrapper;
import clr.compiler.ITypeable;

import system.Collections.IList;
import system.Environment;
import system.InvalidCastException;
import system.ResMgr;
import system.Type;

public class IListStaticWrapper extends ICollectionStaticWrapper {
	
	/**
	 * Passes the argument up to the ICollectionStaticWrapper constructor, which ignores it.
	 */
	public IListStaticWrapper(final ITypeable iTypeable) {
		super(iTypeable);
	}
	
	public IListStaticWrapper() {
	}
	
	/** 
     * Testing whether or not the object is of correct Type. Will throw {@link InvalidCastException} if not.
     * Note: If and only if Object is null, will return null.
     * Object can have IList interface or can be an array
	 */
	public static Object IListCastClass(final Object array) throws ClassCastException {
		// Null passes the cast as null before any type test runs, so the error message below never
		// has to take the class of a null value.
		if (array == null)
			return null;
		if (array instanceof IList)
			return array;
		if (clr.runtime.TypeUtils.isArray(array))
			return array;
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}

	/** 
     * Testing whether or not the object is of correct Type. Will return null if not.
	 * Object can have IList interface or can be an array.
     * If object is an array, it will still be returned. 
	 */
	public static Object IListIsInstOf(final Object array) {
		// An array comes back as the raw array, not wrapped; callers that need IList methods on it
		// use GetIListWrapper or the static operations below.
		if (array instanceof IList)
			return (IList) array;
		if (clr.runtime.TypeUtils.isArray(array))
			return array;
		return null;
	}

	/**
	 * Returns IListWrapper when needed or IList
	 */
	public static IList GetIListWrapper(final Object array) {
		// Each call with an array allocates a new wrapper, and the wrapper holds the array
		// reference itself rather than a copy.
		if (array instanceof IList)
			return (IList) array;
		if (clr.runtime.TypeUtils.isArray(array))
			return new IListWrapper(array);
		return null;
	}
	
	/**
	 * Default implementation of IList interface.
	 * Uses static methods of class Array to implement functions on array
	 */
	private static class IListWrapper extends ICollectionWrapper implements IList {
		/**
		 * The parent's field of the same name is private, so this class keeps its own reference to
		 * the same array for the list operations.
		 */
		private Object _array;
		
		public IListWrapper(final ITypeable iTypeable) {
			super(iTypeable);
		}
		
		public IListWrapper(final Object array) {
			// The parent constructor stores the array for the ICollection methods such as
			// get_Count and CopyTo, and this class stores it again for the IList methods.
			super(array);
			_array = array;
		}
		
		/**
		 * Every IList method here forwards to the ArrayStaticWrapper static of the same name with
		 * the stored array as first argument, so index checks and fixed-size limits come from
		 * there.
		 */
		public Object get_Item(final int index) {
			return ArrayStaticWrapper.get_Item(_array, index);
		}
		
		public void set_Item(final int index, final Object value) {
			ArrayStaticWrapper.set_Item(_array, index, value);
		}
		
		public int Add(final Object value) {
			return ArrayStaticWrapper.Add(_array, value);
		}
		
		public boolean Contains(final Object value) {
			return ArrayStaticWrapper.Contains(_array, value);
		}
		
		public void Clear() {
			ArrayStaticWrapper.Clear(_array);
		}
		
		public int IndexOf(final Object value) {
			return ArrayStaticWrapper.IndexOf(_array, value);
		}
		
		public void Insert(final int index, final Object value) {
			ArrayStaticWrapper.Insert(_array, index, value);
		}
		
		public void Remove(final Object value) {
			ArrayStaticWrapper.Remove(_array, value);
		}
		
		public void RemoveAt(final int index) {
			ArrayStaticWrapper.RemoveAt(_array, index);
		}
		
		public boolean get_IsReadOnly() {
			return ArrayStaticWrapper.get_IsReadOnly(_array);
		}
		
		public boolean get_IsFixedSize() {
			return ArrayStaticWrapper.get_IsFixedSize(_array);
		}
	}
	
	/**
	 * The static operations from here down share one shape. The IList branch is tested first, so
	 * an IList implementation always handles the call itself. Only non-IList arrays reach
	 * ArrayStaticWrapper, and any other value throws.
	 */
	public static Object get_Item(final Object array, final int index) {
		if (array instanceof IList)
			return ((IList) array).get_Item(index);
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.get_Item(array, index);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}

	public static void set_Item(final Object array, final int index, final Object value) {
		if (array instanceof IList)
			((IList) array).set_Item(index, value);
		else if (clr.runtime.TypeUtils.isArray(array))
			ArrayStaticWrapper.set_Item(array, index, value);
		else
			throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}

	/**
	 * Returns whatever index the target reports for the added value; for arrays that result comes
	 * from ArrayStaticWrapper.Add.
	 */
	public static int Add(final Object array, final Object value) {
		if (array instanceof IList)
			return ((IList) array).Add(value);
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.Add(array, value);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}

	public static boolean Contains(final Object array, final Object value) {
		if (array instanceof IList)
			return ((IList) array).Contains(value);
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.Contains(array, value);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}

	public static void Clear(final Object array) {
		if (array instanceof IList)
			((IList) array).Clear();
		else if (clr.runtime.TypeUtils.isArray(array))
			ArrayStaticWrapper.Clear(array);
		else
			throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}

	/**
	 * The result is the target's own IndexOf value, passed through unchanged for both IList and
	 * array inputs.
	 */
	public static int IndexOf(final Object array, final Object value) {
		if (array instanceof IList)
			return ((IList) array).IndexOf(value);
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.IndexOf(array, value);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}

	public static void Insert(final Object array, final int index, final Object value) {
		if (array instanceof IList)
			((IList) array).Insert(index, value);
		else if (clr.runtime.TypeUtils.isArray(array))
			ArrayStaticWrapper.Insert(array, index, value);
		else
			throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}
	
	public static void Remove(final Object array, final Object value) {
		if (array instanceof IList)
			((IList) array).Remove(value);
		else if (clr.runtime.TypeUtils.isArray(array))
			ArrayStaticWrapper.Remove(array, value);
		else
			throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}
	
	public static void RemoveAt(final Object array, final int index) {
		if (array instanceof IList)
			((IList) array).RemoveAt(index);
		else if (clr.runtime.TypeUtils.isArray(array))
			ArrayStaticWrapper.RemoveAt(array, index);
		else
			throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}
	
	/**
	 * This method and get_IsFixedSize report the target's own answer; for arrays both answers come
	 * from ArrayStaticWrapper, not from any check in this class.
	 */
	public static boolean get_IsReadOnly(final Object array) {
		if (array instanceof IList)
			return ((IList) array).get_IsReadOnly();
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.get_IsReadOnly(array);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}
	
	public static boolean get_IsFixedSize(final Object array) {
		if (array instanceof IList)
			return ((IList) array).get_IsFixedSize();
		if (clr.runtime.TypeUtils.isArray(array))
			return ArrayStaticWrapper.get_IsFixedSize(array);
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(array.getClass()).toString(), "IList" })));
	}
	
	/**
	 * Incomplete array check; always returns false.
	 * @param object
	 * @return false
	 */
	private static boolean IsArray(final Object object) {
		if (object.getClass().isArray()) {
			Class c = object.getClass().getComponentType();
			if (c == int.class)
				return false;
		}
		return false;
	}
}
