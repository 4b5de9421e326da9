/*
 * Delegate for a predicate over a member and a criteria object. Invoke packs the two arguments
 * into an array and runs them through DynamicInvoke, then reads the boolean result. BeginInvoke
 * and EndInvoke pass the same array through the inherited asynchronous helpers.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.AsyncCallback;
import system.ClrBoolean;
import system.IAsyncResult;
import system.ICloneable;
import system.MulticastDelegate;

public class MemberFilter extends MulticastDelegate implements ICloneable {

	public MemberFilter(ITypeable iTypeable) {
		super(iTypeable);
	}

	public MemberFilter(Object targetObject, String methodName) {
		super(targetObject, methodName);
	}

	public MemberFilter(Object targetObject, MethodInfo method) {
		super(targetObject, method);
	}

	public Object EndInvoke(IAsyncResult result) {
        return AsyncEndInvoke(result);
	}

	public IAsyncResult BeginInvoke(MemberInfo m, Object filterCriteria, AsyncCallback callback, Object object) {
        Object[] params = new Object[] {m, filterCriteria};
		return AsyncBeginInvoke(params, callback, object);
	}

	/**
	 * The target may return either a ClrBoolean, compared against ClrBoolean.True, or a
	 * java.lang.Boolean; a result of any other type throws ClassCastException, and a null result
	 * throws NullPointerException.
	 */
	public boolean Invoke(MemberInfo m, Object filterCriteria) {
        Object[] params = new Object[] {m, filterCriteria};
		Object result = super.DynamicInvoke(params);
        if(result instanceof ClrBoolean) {
            return ((ClrBoolean)result).getValue() == ClrBoolean.True;
        }
        return ((Boolean)result).booleanValue();
    }

}
