/*
 * Read-only view of a remote login token: access and refresh values, lifetime and source.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions;

import com.welvitro.ccollab.datamodel.LoginTicketSource;

public interface RemoteLoginAuthToken {
    String getAccessToken();

    LoginTicketSource getSource();

    Long getExpiresIn();

    String getRefreshToken();
}
