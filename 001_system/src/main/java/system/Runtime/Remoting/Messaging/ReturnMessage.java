package system.Runtime.Remoting.Messaging;

import system.Collections.Hashtable;
import system.Collections.IDictionary;
import system.Reflection.MethodBase;
import system.Reflection.ParameterInfo;

/**
 * The outcome of a method call: its return value and out-arguments, or the exception it threw.
 */
public class ReturnMessage implements IMethodReturnMessage {
    private final Object _returnValue;
    private final Object[] _outArgs;
    private final Throwable _exception;
    private final IMethodCallMessage _call;
    private final Hashtable _properties = new Hashtable();

    public ReturnMessage(Object returnValue, Object[] outArgs, IMethodCallMessage call) {
        _returnValue = returnValue;
        // A null out-argument array becomes empty, so the counts and lookups below never meet
        // null.
        _outArgs = outArgs == null ? new Object[0] : outArgs;
        _exception = null;
        _call = call;
    }

    /**
     * The failure form: no return value and no out arguments, whatever the call carried.
     */
    public ReturnMessage(Throwable exception, IMethodCallMessage call) {
        _returnValue = null;
        _outArgs = new Object[0];
        _exception = exception;
        _call = call;
    }

    public IDictionary get_Properties() {
        return _properties;
    }

    public Object get_ReturnValue() {
        return _returnValue;
    }

    public Throwable get_Exception() {
        return _exception;
    }

    public int get_OutArgCount() {
        return _outArgs.length;
    }

    public Object[] get_OutArgs() {
        return _outArgs;
    }

    public Object GetOutArg(int argNum) {
        return _outArgs[argNum];
    }

    /** The name of the index-th out or by-reference parameter of the called method, or null. */
    public String GetOutArgName(int index) {
        MethodBase method = get_MethodBase();
        ParameterInfo[] parameters = method == null ? new ParameterInfo[0] : method.GetParameters();
        for (ParameterInfo parameter : parameters) {
            // The && lets index count down only on out or by-reference parameters, and the
            // post-decrement compares before counting. For (a, out b, ref c), index 1 gives "c";
            // an index past them, or no call, gives null.
            if ((parameter.get_IsOut() || parameter.get_ParameterType().get_IsByRef()) && index-- == 0) {
                return parameter.get_Name();
            }
        }
        return null;
    }

    public String get_MethodName() {
        return _call == null ? null : _call.get_MethodName();
    }

    public String get_TypeName() {
        return _call == null ? null : _call.get_TypeName();
    }

    public MethodBase get_MethodBase() {
        return _call == null ? null : _call.get_MethodBase();
    }

    /**
     * The args are the out arguments, the same stored array, so ArgCount always equals
     * OutArgCount.
     */
    public int get_ArgCount() {
        return _outArgs.length;
    }

    public Object[] get_Args() {
        return _outArgs;
    }

    public Object GetArg(int argNum) {
        return _outArgs[argNum];
    }

    public String get_Uri() {
        return _call == null ? null : _call.get_Uri();
    }
}
