package com.welvitro.collaborator.json.interfaces.session.request;

import com.welvitro.collaborator.json.interfaces.HasLogin;

/**
 * Login and password exchanged for a login ticket.
 */
public interface LoginTicketRequest extends HasLogin {

    /**
     * The password travels inside the request JSON, so avoid logging these requests.
     */
    String getPassword();

    void setPassword(String password);
}
