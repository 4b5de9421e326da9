package system.Runtime.Remoting.Messaging;

import system.Reflection.MethodBase;

/**
 * A message about a method: which one, on which type, with which arguments.
 */
public interface IMethodMessage extends IMessage {
    String get_MethodName();
    String get_TypeName();
    MethodBase get_MethodBase();
    int get_ArgCount();
    Object[] get_Args();
    /**
     * In MethodCall, argNum is a zero-based index into get_Args.
     */
    Object GetArg(int argNum);
    String get_Uri();
}
