package com.welvitro.cmdline;

/**
 * Running or talking to an external tool (an SCM client or server) failed.
 */
public class ScmCommunicationException extends RuntimeException {

    public ScmCommunicationException(String message) {
        super(message);
    }

    /**
     * The message becomes the cause's toString, as RuntimeException(Throwable) sets it.
     */
    public ScmCommunicationException(Throwable cause) {
        super(cause);
    }

    public ScmCommunicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
