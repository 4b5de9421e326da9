package com.welvitro.collaborator.json.interfaces.session.request;

import com.welvitro.collaborator.json.interfaces.HasLogin;

/**
 * Login and login ticket authenticating a batch.
 */
public interface AuthenticationRequest extends HasLogin {

    /**
     * Ticket obtained from SessionService.getLoginTicket in an earlier batch.
     */
    String getTicket();

    void setTicket(String ticket);
}
