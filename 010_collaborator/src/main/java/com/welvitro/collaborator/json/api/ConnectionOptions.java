package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.ssl.IUserConfirmation;

import java.net.URL;
import java.util.List;

/**
 * Options for connection to Collaborator server, shared by all APIs of one {@link CollaboratorJsonApi}.
 */
public interface ConnectionOptions {

    URL getServerUrl();

    void setServerUrl(URL serverUrl);

    /**
     * Takes the URL as text, unlike setServerUrl(URL), and reports a boolean.
     */
    boolean setServerUrl( String serverUrl);

    String getLogin();

    void setLogin(String login);

    String getPassword();

    void setPassword(String password);

    String getLoginTicket();

    void setLoginTicket(String loginTicket);

    String getProxyHost();

    void setProxyHost(String proxyHost);

    String getProxyPort();

    void setProxyPort(String proxyPort);

    Boolean getOverriteTrustStoreInSSL();

    void setOverriteTrustStoreInSSL(Boolean overriteTrustStoreInSSL);

    IUserConfirmation getUserConfirmation();

    void setUserConfirmation(IUserConfirmation userConfirmation);

    int getRetriesAmount();

    void setRetriesAmount(int retriesAmount);

    String getClientGuid();

    void setClientGuid(String clientGuid);

    String getUserAgent();

    void setUserAgent(String userAgent);

    String getProductBuild();

    void setProductBuild(String productBuild);

    boolean isDebug();

    void setDebug(boolean isDebug);

    boolean isMetadataEnable();

    void setMetadataEnable(boolean isEnable);

    String getClientName();

    void setClientName(String clientName);

    String getExpectedServerVersion();

    void setExpectedServerVersion(String expectedServerVersion);

    String getClientStringId();

    void setClientStringId(String idString);

    void addEventListener( JsonApiEventListener listener );

    void removeEventListener( JsonApiEventListener listener );

    List<JsonApiEventListener> getEventListeners();
}
