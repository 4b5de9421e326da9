package system.Runtime.Remoting.Messaging;

import system.Collections.Hashtable;
import system.Collections.IDictionary;
import system.Reflection.MethodBase;
import system.Reflection.ParameterInfo;

/**
 * The call of a method (or constructor) with its arguments, as a real proxy receives it. All
 * arguments count as in-arguments.
 */
public class MethodCall implements IMethodCallMessage {
    private final MethodBase _method;
    private final Object[] _args;
    private final String _uri;
    private final Hashtable _properties = new Hashtable();

    public MethodCall(MethodBase method, Object[] args, String uri) {
        _method = method;
        // Null args become an empty array; otherwise the caller's array is kept, so changes to it
        // show in "__Args".
        _args = args == null ? new Object[0] : args;
        _uri = uri;
        // The properties are filled once here and are not updated afterwards.
        _properties.set_Item("__MethodName", get_MethodName());
        _properties.set_Item("__TypeName", get_TypeName());
        _properties.set_Item("__Args", _args);
        if (uri != null) {
            // "__Uri" is present only when a uri was given.
            _properties.set_Item("__Uri", uri);
        }
    }

    public IDictionary get_Properties() {
        return _properties;
    }

    public String get_MethodName() {
        return _method.get_Name();
    }

    public String get_TypeName() {
        // A method without a declaring type gives a null type name.
        return _method.get_DeclaringType() == null ? null : _method.get_DeclaringType().get_FullName();
    }

    public MethodBase get_MethodBase() {
        return _method;
    }

    public int get_ArgCount() {
        return _args.length;
    }

    public Object[] get_Args() {
        return _args;
    }

    public Object GetArg(int argNum) {
        return _args[argNum];
    }

    public String GetArgName(int index) {
        ParameterInfo[] parameters = _method.GetParameters();
        // An index past the parameter list gives null; a negative one throws.
        return index < parameters.length ? parameters[index].get_Name() : null;
    }

    public String get_Uri() {
        return _uri;
    }

    /**
     * All arguments count as in-arguments.
     */
    public int get_InArgCount() {
        return _args.length;
    }

    public Object[] get_InArgs() {
        return _args;
    }

    public Object GetInArg(int argNum) {
        return _args[argNum];
    }

    public String GetInArgName(int index) {
        return GetArgName(index);
    }
}
