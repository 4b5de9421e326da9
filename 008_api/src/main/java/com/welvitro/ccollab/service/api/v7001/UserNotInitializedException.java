package com.welvitro.ccollab.service.api.v7001;

/**
 * Thrown when a service call requires a user that is not initialized.
 */
@SuppressWarnings("serial")
public class UserNotInitializedException extends ServiceRuntimeException
{
    /**
     * Fixed serial version so serialized instances stay compatible across builds of this API.
     */
    private final static long serialVersionUID = 7001L;

    /**
     * Protected no-arg constructor leaves the message null; public callers must supply one.
     */
    protected UserNotInitializedException()
    {
    }
    
    public UserNotInitializedException(String message)
    {
        super(message);
    }
}
