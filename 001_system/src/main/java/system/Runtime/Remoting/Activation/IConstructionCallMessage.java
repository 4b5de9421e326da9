package system.Runtime.Remoting.Activation;

import system.Runtime.Remoting.Messaging.IMethodCallMessage;

/**
 * The message of a constructor call made through a proxy: the call that activates the object.
 */
public interface IConstructionCallMessage extends IMethodCallMessage {
}
