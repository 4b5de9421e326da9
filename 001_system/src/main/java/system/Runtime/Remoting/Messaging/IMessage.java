package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;

import system.Collections.IDictionary;

/**
 * A message passed between the parts of a remoting call.
 */
public interface IMessage extends ITypeable {
    /**
     * Message data by key, such as "__MethodName" in MethodCall.
     */
    IDictionary get_Properties();
}
