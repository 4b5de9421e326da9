/*
 * Lists where a login ticket came from. Each source carries a flag saying whether it has a refresh
 * token, plus the matching remote login option token; COLLABORATOR has no such token and holds
 * null.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionToken;

public enum LoginTicketSource {
    COLLABORATOR(false, null),
    ATLASSIAN_OAUTH(true, RemoteLoginOptionToken.ATLASSIAN_OAUTH),
    ATLASSIAN_SERVER_OAUTH(true, RemoteLoginOptionToken.ATLASSIAN_SERVER_OAUTH),
    GITHUB_OAUTH(false, RemoteLoginOptionToken.GITHUB_OAUTH);

    private boolean hasRefreshToken;
    private RemoteLoginOptionToken remoteLoginAuthToken;

    LoginTicketSource(boolean hasRefreshToken, RemoteLoginOptionToken remoteLoginAuthToken) {
        this.hasRefreshToken = hasRefreshToken;
        this.remoteLoginAuthToken = remoteLoginAuthToken;
    }
    public boolean hasRefreshToken() {
        return hasRefreshToken;
    }
    public RemoteLoginOptionToken getRemoteLoginAuthToken() {
        return remoteLoginAuthToken;
    }


    /**
     * Returns true only for the two Atlassian constants. A null argument makes the switch throw
     * NullPointerException.
     */
    public static boolean isAnyAtlassian(LoginTicketSource loginTicketSource) {
        switch (loginTicketSource) {
            case ATLASSIAN_OAUTH:
            case ATLASSIAN_SERVER_OAUTH:
                return true;
        }
        return false;
    }
}
