package com.welvitro.collaborator.json.interfaces.session.response;

/**
 * The login ticket issued for a login.
 */
public interface LoginTicketResponse {

    /**
     * Pass this ticket in AuthenticationRequest for later batches instead of the password.
     */
    String getLoginTicket();

    void setLoginTicket(String loginTicket);
}
