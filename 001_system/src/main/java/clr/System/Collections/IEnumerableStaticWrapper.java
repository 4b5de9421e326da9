/*
 * Lets callers treat IEnumerable objects, arrays and Strings alike as enumerable values. Each
 * method tests those three cases in that order. IEnumerableIsInstOf returns null on a mismatch,
 * and IEnumerableCastClass throws InvalidCastException instead. GetIEnumerableWrapper adapts
 * arrays and Strings into an IEnumerableWrapper. GetEnumerator goes straight to the matching
 * enumerator.
 */
package clr.System.Collections;

import clr.System.ArrayStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.Environment;
import system.InvalidCastException;
import system.ResMgr;
import system.Type;

public class IEnumerableStaticWrapper {

	public IEnumerableStaticWrapper(final ITypeable iTypeable) {
	}
	
	public IEnumerableStaticWrapper() {
	}

	/**
	 * Returns the argument itself, not a wrapper, when it is an IEnumerable, an array or a String,
	 * and null otherwise.
	 */
	public static Object IEnumerableIsInstOf(final Object obj) {
		if (obj instanceof IEnumerable)
			return (IEnumerable) obj;
		if (clr.runtime.TypeUtils.isArray(obj))
			return obj;
		if (obj instanceof String) 
			return obj;
		
		return null;
	}

	/**
	 * Like ICollectionCastClass, a null argument is returned as null.
	 */
	public static Object IEnumerableCastClass(final Object obj) {
		if (obj == null)
			return null;
		if (obj instanceof IEnumerable)
			return obj;
		if (clr.runtime.TypeUtils.isArray(obj))
			return obj;
		if (obj instanceof String)
			return obj;
		
		// The message names the argument's runtime type, taken from its Java class, and the target
		// interface.
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(obj.getClass()).toString(), "IEnumerable" })));
	}
	
	/**
	 * Strings are accepted by the IsInstOf and CastClass checks and are wrapped here like arrays;
	 * other unmatched objects yield null.
	 */
	public static IEnumerable GetIEnumerableWrapper(final Object array) {
		if (array instanceof IEnumerable)
			return (IEnumerable) array;
		if (clr.runtime.TypeUtils.isArray(array))
			return new IEnumerableWrapper(array);
		if (array instanceof String)
			return new IEnumerableWrapper(array);
		return null;
	}
	
	/**
	 * Builds the enumerator without allocating a wrapper; unlike IEnumerableIsInstOf, any other
	 * type raises InvalidCastException.
	 */
	public static IEnumerator GetEnumerator(final Object obj) {
		if (obj instanceof IEnumerable)
			return ((IEnumerable) obj).GetEnumerator();
		
		if (clr.runtime.TypeUtils.isArray(obj))
			return ArrayStaticWrapper.GetEnumerator(obj);
		
		if (obj instanceof String) 
			return StringStaticWrapper.GetEnumerator$LSystem_CharEnumerator$$$String$$(((String) obj));
		
		throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString("InvalidCast_FromTo", new String[] { Type.GetTypeFromHandle(obj.getClass()).toString(), "IEnumerable" })));
	}
	
	private static class IEnumerableWrapper implements IEnumerable {
		private Object _obj;
		
		public IEnumerableWrapper(final ITypeable iTypeable) {
		}
		
		public IEnumerableWrapper(final Object obj) {
			_obj = obj;
		}
		
		/**
		 * GetIEnumerableWrapper stores only arrays and Strings here, so anything that is not an
		 * array is cast to String and gets a char enumerator.
		 */
		public IEnumerator GetEnumerator() {
			if (clr.runtime.TypeUtils.isArray(_obj))
				return ArrayStaticWrapper.GetEnumerator(_obj);
			
			return StringStaticWrapper.GetEnumerator$LSystem_CharEnumerator$$$String$$((String) _obj);
		}
	}
}
