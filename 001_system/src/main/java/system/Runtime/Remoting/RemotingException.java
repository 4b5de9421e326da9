package system.Runtime.Remoting;

import clr.compiler.ITypeable;

import system.SystemException;

/**
 * The exception thrown when something goes wrong during remoting.
 */
public class RemotingException extends SystemException {
    public RemotingException() {
        // The parameterless form gets a fixed message rather than none.
        super("Remoting error.");
    }

    public RemotingException(ITypeable typeable) {
        super(typeable);
    }

    public RemotingException(String message) {
        super(message);
    }

    public RemotingException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
