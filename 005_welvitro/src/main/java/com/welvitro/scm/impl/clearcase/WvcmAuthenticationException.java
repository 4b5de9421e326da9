package com.welvitro.scm.impl.clearcase;

import javax.wvcm.WvcmException;

/**
 * The CCRC server refused the login.
 */
class WvcmAuthenticationException extends WvcmException {
    private static final long serialVersionUID = 1L;

    /**
     * A distinct type, so a refused login can be caught apart from other WvcmException failures.
     */
    WvcmAuthenticationException(String message, ReasonCode reasonCode) {
        super(message, reasonCode);
    }
}
