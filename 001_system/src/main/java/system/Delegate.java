/*
 * Binds a target object to a reflected MethodInfo and invokes it either synchronously through
 * DynamicInvoke or asynchronously through BeginInvoke/EndInvoke. A synchronous call checks the
 * argument count against the method's parameters and then calls MethodInfo.Invoke. An asynchronous
 * call queues work on the ThreadPool and hands back an AsyncResult that EndInvoke waits on or
 * replays. The static CreateDelegate factories check that the requested Type derives from
 * Delegate, then build the instance through its public (Object, MethodInfo) constructor, or fall
 * back to a plain Delegate or MulticastDelegate. The static Class fields are caches that loadClass
 * fills on first use.
 */
package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import system.Reflection.MethodInfo;
import system.Reflection.TargetInvocationException;
import system.Reflection.TargetParameterCountException;
import system.Runtime.Remoting.Messaging.AsyncResult;
import system.Runtime.Remoting.RemotingServices;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Threading.ThreadPool;
import system.Threading.WaitCallback;

public class Delegate extends Object implements ICloneable,
		java.lang.Cloneable, Serializable, ISerializable {
	/**
	 * When null, DynamicInvoke returns null without calling anything.
	 */
	private MethodInfo _targetMethod = null;

	private java.lang.Object _targetObject = null;

	private java.lang.Class[] _types;

	/**
	 * Binding flags passed to every GetMethod lookup in this class.
	 */
	private static final int DEFAULT_BINDING_FLAGS = 60;

	/**
	 * Null until first needed; createSpecificDelegateInstance fills this and the next two caches
	 * through loadClass.
	 */
	static Class objectClass;

	static Class methodInfoClass;

	static Class multicastDelegateClass;

	/**
	 * Filled on first use by isClassIsDelegate.
	 */
	static Class delegateClass;

	public Delegate() {
		_targetMethod = null;
		_targetObject = null;
	}

	/**
	 * The argument is ignored and both fields stay null, so DynamicInvoke on this instance returns
	 * null.
	 */
	public Delegate(ITypeable method) {
	}

	/**
	 * Only the target is bound; with no method, invocation returns null.
	 */
	public Delegate(java.lang.Object targetObject) {
		_targetObject = targetObject;
	}

	public Delegate(java.lang.Object targetObject, String methodName) {
		this(targetObject, methodName, null);
	}

	/**
	 * The method is looked up on the runtime type of the target. A non-empty paramsType selects
	 * the overload by parameter types, and null or empty selects by name alone. A null target
	 * leaves the method null but still stores paramsType.
	 */
	public Delegate(java.lang.Object targetObject, String methodName, Class[] paramsType) {
		if (null != targetObject) {
			Type targetType;
			targetType = ObjectStaticWrapper.GetType(targetObject);
			if (paramsType != null && paramsType.length > 0) {
				Type[] toTypes = generateTypeFromClasses(paramsType);

				_targetMethod = targetType.GetMethod(methodName,
						DEFAULT_BINDING_FLAGS, null, toTypes, null);
			} else {
				_targetMethod = targetType.GetMethod(methodName,
						DEFAULT_BINDING_FLAGS);
			}
		}
		this._types = paramsType;
		_targetObject = targetObject;
	}

	public Delegate(Type type, String methodName) {
		// The Type instance itself becomes the target object of the resulting delegate.
		this(type, type.GetMethod(methodName, DEFAULT_BINDING_FLAGS));
	}

	public Delegate(java.lang.Object targetObject, MethodInfo targetMethod) {
		// At least one of the two must be given; a lone null on either side is accepted.
		if (targetObject == null && targetMethod == null) {
			throw new ArgumentNullException("targetObject & targetMethod");
		}
		_targetObject = targetObject;
		_targetMethod = targetMethod;
	}

	public void setTypes(Class[] types) {
		_types = types;
	}

	private Type[] generateTypeFromClasses(Class[] params) {
		// The result has the same length and order as params, with each Class mapped to its Type.
		Type[] types = new Type[params.length];
		for (int i = 0; i < params.length; i++) {
			Type t = ObjectStaticWrapper.GetType(params[i]);
			types[i] = t;
		}
		return types;
	}

	private java.lang.Object internalInvoke(java.lang.Object[] params) {
		// With no bound method the call is a no-op returning null; otherwise the count is checked
		// before reflection is reached.
		if (null != this._targetMethod) {
			matchParamCount(params);
			return this._targetMethod.Invoke(this._targetObject, params);
		} else {
			return null;
		}
	}

	/**
	 * Example: a two-parameter method passes with two arguments and throws with null or three. A
	 * zero-parameter method accepts null or an empty array.
	 */
	private void matchParamCount(java.lang.Object[] params)
			throws TargetParameterCountException {
		if (null != this._targetMethod) {
			int targetParamCount = this._targetMethod
					.GetParameters().length;
			if (null != params && targetParamCount != params.length) {
				throw new TargetParameterCountException(
						"Parameter count mismatch");
			} else if (null == params && targetParamCount > 0) {
				throw new TargetParameterCountException(
						"Parameter count mismatch");
			}
		}
	}

	private java.lang.Object _invokeMethod(Method method, java.lang.Object object, java.lang.Object[] params) {
		if (method == null) {
			return null;
		} else {
			java.lang.Object retValue = null;

			try {
				retValue = method.invoke(object, params);

				return retValue;
			} catch (IllegalAccessException e) // thrown when method or
			// constructor being called is
			// not accessible
			{
				System.out
						.println("IllegalAccessException in invokeMethod "
								+ e.getMessage());
				throw new MemberAccessException(e.getMessage(),
						new ExceptionWrapper(e));
			} catch (IllegalArgumentException e) // thrown when the arguments
			// do not match the method
			{
				System.out.println("IllegalArgumentException in invokeMethod "
						+ e.getMessage());
				throw new MemberAccessException(e.getMessage(),
						new ExceptionWrapper(e));
			} catch (InvocationTargetException e) // thrown when a method or
			// constructor being called
			// throws an exception
			{
				Throwable targetEx = e.getTargetException();
				System.out
						.println("InvocationTargetException in invokeMethod :: method: "
								+ method
								+ e.getMessage()
								+ ", target: "
								+ targetEx);

				throw new TargetInvocationException(e.getMessage(),
						new ExceptionWrapper((e)));
			}
		}
	}

	public final java.lang.Object get_Target() {
		return this._targetObject;
	}

	public String get_MethodName() {
		// Requires a bound method.
		return this._targetMethod.get_Name();
	}

	public java.lang.Object Clone() {
		try {
			// Object.clone gives a shallow copy, so the copy shares the target and MethodInfo.
			// InternalError is not reached because the class implements Cloneable.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	public boolean equals(java.lang.Object obj) {
		// Targets must be the same reference, or both null, and the methods must be equal; equal
		// but distinct targets make the delegates unequal.
		if (obj != null && obj instanceof Delegate) {
			Delegate del = (Delegate) obj;
			if (this._targetObject == null) {
				if (del._targetObject == null) {
					return this._targetMethod.equals(del._targetMethod);
				}
			} else if (this._targetObject == del._targetObject) {
				return this._targetMethod.equals(del._targetMethod);
			}
		}
		return false;
	}

	public java.lang.Object DynamicInvoke(java.lang.Object[] args) {
		return DynamicInvokeImpl(args);
	}

	public java.lang.Object DynamicInvoke(java.lang.Object[] args, Class[] types) {
		// The types stay set for later calls too, not just this one.
		this._types = types;
		return DynamicInvokeImpl(args);
	}

	protected java.lang.Object DynamicInvokeImpl(java.lang.Object[] args) {
		// A null result comes from here only when both fields are null. A target without a method
		// also yields null, via internalInvoke.
		if (null == _targetMethod && _targetObject == null) {
			return null;
		} else {
			return internalInvoke(args);
		}
	}

	public Delegate[] GetInvocationList() {
		// A plain delegate's list is just itself.
		return new Delegate[] { this };
	}

	public static Delegate Combine(Delegate source, Delegate newObj) {
		// A null on one side returns the other, so Combine(null, null) returns null.
		if (newObj == null) {
			return source;
		}
		if (source == null) {
			return newObj;
		}
		return source.CombineImpl(newObj);
	}

	public static Delegate Combine(Delegate[] delegates) {

		if (delegates == null || delegates.length == 0) {
			return null;
		}
		Delegate current = delegates[0];
		// Left fold, so {a, b, c} becomes Combine(Combine(a, b), c); null entries are skipped by
		// the two-argument rules.
		for (int i = 1; i < delegates.length; i++) {
			current = Combine(current, delegates[i]);
		}
		return current;
	}

	/**
	 * A plain Delegate cannot combine, so any two non-null delegates reaching here throw unless a
	 * subclass overrides this.
	 */
	protected Delegate CombineImpl(Delegate del) {
		throw new MulticastNotSupportedException(Environment
				.GetResourceString("Multicast_Combine"));
	}

	public static Delegate Remove(Delegate source, Delegate obj) {
		if (source == null) {
			return null;
		}
		if (obj == null) {
			return source;
		}
		return source.RemoveImpl(obj);
	}

	protected Delegate RemoveImpl(Delegate del) {
		// A match means nothing is left, shown by null; otherwise this delegate comes back
		// unchanged.
		if ((this._targetObject == del._targetObject)
				&& this._targetMethod.equals(del._targetMethod)) {
			return null;
		}
		return this;
	}

	/**
	 * Removes repeatedly until a pass changes nothing, keeping in tmp a clone taken before each
	 * pass. For a plain Delegate, one pass gives null on a match and null is returned. Otherwise
	 * it gives source itself, which equals its clone, so the loop ends and the clone is returned.
	 * Source must be non-null because it is cloned first.
	 */
	public static Delegate RemoveAll(Delegate source, Delegate value) {
		Delegate tmp = (Delegate) source.Clone();
		source = Delegate.Remove(source, value);
		while (source != null && Delegate.op_Inequality(source, tmp)) {
			tmp = (Delegate) source.Clone();
			source = Delegate.Remove(source, value);
		}
		// everything was removed
		if (source == null) {
			return null;
		}
		return tmp;
	}

	public IAsyncResult AsyncBeginInvoke(final java.lang.Object[] params,
			AsyncCallback callback, java.lang.Object obj) {
		// The caller's state object goes into the AsyncResult, and EndInvoke takes the same
		// instance back.
		final AsyncResult ar = new AsyncResult(this, obj);
		final AsyncCallback callBack = callback;

		// WaitCallback finds doCallBack by name, so renaming this method breaks the queued call.
		java.lang.Object callBackObj = new java.lang.Object() {
			public void doCallBack(java.lang.Object state) {
				java.lang.Object[] stateArr = (java.lang.Object[]) state;
				java.lang.Object[] params = (java.lang.Object[]) stateArr[0];
				AsyncCallback callBack = (AsyncCallback) stateArr[1];
				AsyncResult ar = (AsyncResult) stateArr[2];

				// Cleared before the work runs so a waiter does not take a stale flag as done.
				ar.set_IsCompleted(false);

				// For a proxy target, the callback and the arguments are stored in the
				// AsyncResult. It is published in the thread slot "AsyncBeginInvoke" only for the
				// duration of the call, and the finally clears it even if the call throws. This
				// branch does not mark the result completed.
				if (RemotingServices
						.IsTransparentProxy(Delegate.this._targetObject)) {
					ar.set_CallBack(callBack);
					ar.set_Result(params);

					try {
						system.Threading.Thread.SetData(system.Threading.Thread
								.GetNamedDataSlot("AsyncBeginInvoke"), ar);

						Delegate.this.DynamicInvoke(params);
					} finally {
						system.Threading.Thread.SetData(system.Threading.Thread
								.GetNamedDataSlot("AsyncBeginInvoke"), null);
					}
				} else {
					try {
						java.lang.Object retVal = Delegate.this.DynamicInvoke(params);

						ar.set_Result(retVal);
					} finally {
						// Completion is flagged only after the result is stored, so a waiter that
						// sees IsCompleted reads the real value. It is flagged, and the callback
						// run, also when the call throws, so no waiter blocks for good.
						ar.set_IsCompleted(true);

						if (callBack != null) {
							callBack.Invoke(ar);
						}
					}
				}
			}
		};

		// Order matters: doCallBack reads index 0 as the arguments, 1 as the callback and 2 as the
		// AsyncResult.
		java.lang.Object[] state = new java.lang.Object[] { params, callBack, ar };
		ThreadPool.QueueUserWorkItem(new WaitCallback(callBackObj, "doCallBack"), state);
		// Returns at once; the queued work may finish before or after the caller gets this result.
		return ar;
	}

	public IAsyncResult BeginInvoke(java.lang.Object[] params, AsyncCallback callback,
			java.lang.Object obj) {
		return AsyncBeginInvoke(params, callback, obj);
	}

	public java.lang.Object AsyncEndInvoke(IAsyncResult res) {
		AsyncResult ar = null;

		// the result may arrive wrapped in an ObjectRefWrapper
		if (res instanceof ObjectRefWrapper) {
			ObjectRefWrapper wrapper = (ObjectRefWrapper) res;
			ar = (AsyncResult) wrapper.getValue();
		} else {
			ar = (AsyncResult) res;
		}

		// For a proxy target the stored arguments are replayed synchronously here, with the result
		// published in slot "AsyncEndInvoke" during the call and cleared afterwards.
		if (RemotingServices.IsTransparentProxy(_targetObject)) {
			try {
				// for proxies the call arguments were stored as the result
				// when the call began
				system.Threading.Thread.SetData(system.Threading.Thread
						.GetNamedDataSlot("AsyncEndInvoke"), ar);

				return DynamicInvoke((java.lang.Object[]) ar.get_Result());
			} finally {
				system.Threading.Thread.SetData(system.Threading.Thread
						.GetNamedDataSlot("AsyncEndInvoke"), null);
			}
		} else {
			// Block until the delegate has completed.
			if (!ar.get_IsCompleted()) {
				ar.get_AsyncWaitHandle().WaitOne();
			}
			return ar.get_Result();
		}
	}

	public java.lang.Object EndInvoke(IAsyncResult res) {
		return AsyncEndInvoke(res);
	}

	public MethodInfo get_Method() {
		return _targetMethod;
	}

	protected MethodInfo GetMethodImpl() {
		return get_Method();
	}

	public static boolean op_Equality(Delegate d1, Delegate d2) {
		// Null-safe: two nulls are equal, and a null and a non-null are not.
		if (d1 == null) {
			return d2 == null;
		} else {
			return d1.equals(d2);
		}
	}

	public static boolean op_Inequality(Delegate d1, Delegate d2) {
		if (d1 == null) {
			return d2 != null;
		} else {
			return !d1.equals(d2);
		}
	}

	public static Delegate CreateDelegate(Type type, java.lang.Object target,
			String method) throws ArgumentNullException {
		// Arguments are checked in the order target, type, method, so with several nulls the
		// exception names target first.
		if (null == target) {
			throw new ArgumentNullException("target");
		}
		if (null == type) {
			throw new ArgumentNullException("type");
		}
		if (null == method) {
			throw new ArgumentNullException("method.");
		}
		if (!isClassIsDelegate(type)) {
			throw new ArgumentException("Type Must Be Delegate", "type");
		}
		// Instance binding: the method is resolved on the runtime type of target.
		return createSpecificDelegateInstance(type, null, target, method);

	}

	public static Delegate CreateDelegate(Type type, java.lang.Object obj, String method,
			boolean ignoreCase) throws NotImplementedException,
			ArgumentNullException {
		if (null == obj) {
			throw new ArgumentNullException("target");
		}
		if (null == type) {
			throw new ArgumentNullException("type");
		}
		if (null == method) {
			throw new ArgumentNullException("method.");
		}
		// Even valid arguments end in NotImplementedException below.
		if (!isClassIsDelegate(type)) {
			throw new ArgumentException("Type Must Be Delegate", "type");
		}
		// case-insensitive lookup is not supported
		throw new NotImplementedException(
				"The method CreateDelegate in class Delegate is not supported");
	}

	public static Delegate CreateDelegate(Type type, Type target,
			String methodName) throws ArgumentNullException {
		if (null == target) {
			throw new ArgumentNullException("target");
		}
		if (null == type) {
			throw new ArgumentNullException("type");
		}
		if (null == methodName) {
			throw new ArgumentNullException("method.");
		}
		if (!isClassIsDelegate(type)) {
			throw new ArgumentException("Type Must Be Delegate", "type");
		}
		// Static binding: the method is resolved on target and the delegate gets a null target
		// object.
		return createSpecificDelegateInstance(type, target, null, methodName);
	}

	private static Delegate createSpecificDelegateInstance(Type type,
			Type targetType, java.lang.Object obj, String methodName) {
		// delegate implementations may define a public constructor that
		// takes an object and a MethodInfo as arguments.
		Class[] paramTypes = new Class[2];

		paramTypes[0] = objectClass == null ? (objectClass = Delegate
				.loadClass("java.lang.Object")) : objectClass;
		paramTypes[1] = methodInfoClass == null ? (methodInfoClass = Delegate
				.loadClass("system.Reflection.MethodInfo")) : methodInfoClass;
		Constructor c = null;
		try {
			// getConstructor finds only public constructors. Failure is printed and leaves c null,
			// which selects the fallback below.
			c = type.getWrappedClass().getConstructor(paramTypes);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		// Without the two-argument constructor, the result is a plain Delegate or
		// MulticastDelegate, not an instance of the requested type. It is built from obj, or in
		// the Type overload (obj null) from the method of targetType with a null target.
		if (null == c) {
			// No (object, MethodInfo) constructor: the standard Delegate and
			// MulticastDelegate classes will do this for us.
			Class multicastDelegate = (multicastDelegateClass == null) ? (multicastDelegateClass = Delegate
					.loadClass("system.MulticastDelegate"))
					: multicastDelegateClass;
			if (multicastDelegate.isAssignableFrom(type.getWrappedClass())) {
				return obj == null ? new MulticastDelegate(null, targetType.GetMethod(methodName, DEFAULT_BINDING_FLAGS))
						: new MulticastDelegate(obj, methodName);
			} else {
				return obj == null ? new Delegate(null, targetType.GetMethod(methodName, DEFAULT_BINDING_FLAGS))
						: new Delegate(obj, methodName);
			}
		} else {
			// The method is looked up on obj's runtime type for the instance overload, or on
			// targetType when obj is null.
			Type methodType = obj == null ? targetType : ObjectStaticWrapper
					.GetType(obj);
			MethodInfo targetMethod = methodType.GetMethod(methodName,
					DEFAULT_BINDING_FLAGS);
			java.lang.Object[] params = new java.lang.Object[2];
			params[0] = obj;
			params[1] = targetMethod;

			Delegate retVal = null;
			try {
				// Reflection exceptions are rethrown as framework exceptions by the catches below,
				// with the original kept in an ExceptionWrapper.
				c.setAccessible(true);
				retVal = (Delegate) c.newInstance(params);

			} catch (InvocationTargetException e) {
				throw new TargetInvocationException(e.getMessage(),
						new ExceptionWrapper(e));
			} catch (java.lang.Exception e) {
				throw new MemberAccessException(e.getMessage(),
						new ExceptionWrapper(e));
			}
			// As in _invokeMethod, a constructor that throws gives TargetInvocationException and
			// one that cannot be called gives MemberAccessException.
			return retVal;

		}
	}

	private static boolean isClassIsDelegate(Type type) {

		Class delegate = ((delegateClass == null) ? (delegateClass = Delegate
				.loadClass("system.Delegate")) : delegateClass);
		// isAssignableFrom counts Delegate itself as well as its subclasses.
		boolean isDerivedFromDelegate = delegate.isAssignableFrom(type
				.getWrappedClass());
		return isDerivedFromDelegate;
	}

	public static Delegate CreateDelegate(Type type, MethodInfo method) {
		// Only static methods are accepted, since no target instance is supplied.
		if (!method.get_IsStatic()) {
			throw new ArgumentException("Method must be a static method",
					"method");
		}
		boolean isDerivedFromDelegate = isClassIsDelegate(type);
		if (!isDerivedFromDelegate) {
			throw new ArgumentException("Type Must Be Delegate", "type");
		}
		// This resolves to the (Object, MethodInfo) constructor, so the Type object becomes the
		// target and the result is a plain Delegate, not an instance of type.
		return new Delegate(type, method);
	}

	public void GetObjectData(SerializationInfo info, StreamingContext context) {
		// Serialization data is written by DelegateSerializationHolder instead of field by field.
		DelegateSerializationHolder.GetDelegateData(this, info, context);
	}

	static Class loadClass(String className) {
		try {
			// A missing class surfaces as NoClassDefFoundError, an unchecked error, so the static
			// caches need no checked exception handling.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
