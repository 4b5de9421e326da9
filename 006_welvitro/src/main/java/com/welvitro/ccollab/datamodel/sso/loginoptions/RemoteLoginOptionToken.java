/*
 * Names the three remote login providers, each with a display label.
 */
package com.welvitro.ccollab.datamodel.sso.loginoptions;

public enum RemoteLoginOptionToken {
    GITHUB_OAUTH("GitHub OAuth"),
    ATLASSIAN_OAUTH("Atlassian OAuth"),
    ATLASSIAN_SERVER_OAUTH("Atlassian Server OAuth");

    private String token;

    RemoteLoginOptionToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Matches the constant name, ignoring case, not the label: "github_oauth" gives GITHUB_OAUTH,
     * while "GitHub OAuth" gives null, as does null input.
     */
    public static RemoteLoginOptionToken getByName(String s) {
        for (RemoteLoginOptionToken remoteLoginOption : RemoteLoginOptionToken.values()) {
            if (remoteLoginOption.name().equalsIgnoreCase(s)) {
                return remoteLoginOption;
            }
        }
        return null;
    }
}
