/*
 * Holds admin settings for external clients: an installer link, a minimum client build, a login
 * ticket lifetime and two cookie switches.
 */
package com.welvitro.collaborator.json.interfaces.externalclients;

public interface AdminExternalClientsOptions {

    String getClientInstallerLink();

    void setClientInstallerLink(String clientInstallerLink);

    Integer getMinimumClientBuild();

    void setMinimumClientBuild(Integer minimumClientBuild);

    /**
     * The lifetime is given in seconds as a nullable Integer.
     */
    Integer getLoginTicketTtlSeconds();

    void setLoginTicketTtlSeconds(Integer loginTicketTtlSeconds);

    Boolean getClearCookiesOnSessionEnd();

    void setClearCookiesOnSessionEnd(Boolean clearCookiesOnSessionEnd);

    Boolean getSecureAuthenticationCookies();

    void setSecureAuthenticationCookies(Boolean secureAuthenticationCookies);

}
