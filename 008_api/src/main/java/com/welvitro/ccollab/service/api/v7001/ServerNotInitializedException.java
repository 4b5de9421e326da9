package com.welvitro.ccollab.service.api.v7001;

/**
 * Thrown when a service call is attempted on a server that is not initialized.
 */
@SuppressWarnings("serial")
public class ServerNotInitializedException extends ServiceRuntimeException
{
    /**
     * Fixed serial version so serialized instances stay compatible across builds of this API.
     */
    private final static long serialVersionUID = 7001L;

    /**
     * Protected no-arg constructor leaves the message null; public callers must supply one.
     */
    protected ServerNotInitializedException()
    {
    }
    
    public ServerNotInitializedException(String message)
    {
        super(message);
    }
}
