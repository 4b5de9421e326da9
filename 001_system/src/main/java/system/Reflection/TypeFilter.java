/*
 * Delegate for a filter that takes a Type and a criteria object and answers true or false. It can
 * be invoked synchronously through DynamicInvoke or asynchronously through the
 * BeginInvoke/EndInvoke pair.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.AsyncCallback;
import system.ClrBoolean;
import system.IAsyncResult;
import system.ICloneable;
import system.MulticastDelegate;
import system.Type;

public class TypeFilter extends MulticastDelegate implements ICloneable {
    public TypeFilter(ITypeable t) {
        super(t);
    }

    public TypeFilter(final Object object, final String methodName) {
        super(object, methodName);
    }

    public TypeFilter(final Object targetObject, final MethodInfo targetmethod) {
        super(targetObject,targetmethod);
    }

    public Object EndInvoke(final IAsyncResult result) {
        return super.AsyncEndInvoke(result);
    }

    public IAsyncResult BeginInvoke(final Type m,final Object filterCriteria,final AsyncCallback callback,final Object object) {
        // Arguments go in declaration order: type first, then criteria.
        Object[] params = {m,filterCriteria};
        return AsyncBeginInvoke(params,callback,object);
    }

    public boolean Invoke(final Type m,final Object filterCriteria) {
        final Object[] params = {m,filterCriteria};
        final Object result = super.DynamicInvoke(params);
        // The target may return a CLR boolean or a Java Boolean; any other result, null included,
        // throws.
        if(result instanceof ClrBoolean) {
            return((ClrBoolean)result).getValue() == ClrBoolean.True;
        }
        else return((Boolean)result).booleanValue();
    }
}
