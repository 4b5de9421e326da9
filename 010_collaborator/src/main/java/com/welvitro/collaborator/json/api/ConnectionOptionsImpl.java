/*
 * Mutable holder for every setting the JSON API needs: server URL, credentials and ticket, proxy,
 * SSL handling, retry count, client identity sent as metadata, and event listeners. Setters store
 * values as given, without checks. The one exception is the String form of setServerUrl, which
 * parses its argument first. By default there is no ticket, proxy or user confirmation, and
 * metadata is enabled. The client GUID, user agent and client name start empty, and productBuild
 * and expectedServerVersion start with the same value.
 */
package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.ssl.IUserConfirmation;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Options for connection to Collaborator server.
 */
public class ConnectionOptionsImpl implements ConnectionOptions {

   /**
    * Default value for clientStringId, which is sent with the metadata.
    */
   private static final String JSON_API_CLIENT = "json-api-client" ;

    private URL serverUrl ;
    private String login ;
    private String password ;
    /**
     * Null means there is no ticket yet. AbstractApi then asks for one using the login and
     * password, and stores the result here.
     */
    private String loginTicket = null ;
    private String proxyHost = null;
    private String proxyPort = null;
    /**
     * Boxed, so it can stay null as well as hold true or false. It is passed unchanged to
     * BatchRequest.
     */
    private Boolean overriteTrustStoreInSSL = null;
    private IUserConfirmation userConfirmation = null;
    /**
     * Stays zero unless set, and is passed to BatchRequest as given.
     */
    private int retriesAmount ;
    private String clientGuid = "";
    private String userAgent = "";
    private String productBuild = "11500" ;
    private boolean debug = false ;

    /**
     * When false, AbstractApi.addMetadataRequest adds nothing, so clientName,
     * expectedServerVersion and clientStringId are not sent.
     */
    private boolean metadataEnable = true ;
    private String clientName = "" ;
    private String expectedServerVersion = "11500";
    private String clientStringId = JSON_API_CLIENT;

    /**
     * Live list: getEventListeners returns it directly, and AbstractApi iterates over it when a
     * new login ticket arrives.
     */
    private List<JsonApiEventListener> eventListeners = new ArrayList<JsonApiEventListener>();

    @Override
    public URL getServerUrl() {
        return serverUrl;
    }

    @Override
    public void setServerUrl(URL serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public boolean setServerUrl( String serverUrl) {
        URL url = null ;
        try {
            url = new URL(serverUrl) ;
        } catch( Exception exceptions) {
            return false;
        }
        setServerUrl( url ) ;
        return true ;
    }

    @Override
    public String getLogin() {
        return login;
    }

    @Override
    public void setLogin(String login) {
        this.login = login;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getLoginTicket() {
        return loginTicket;
    }

    @Override
    public void setLoginTicket(String loginTicket) {
        // Written by AbstractApi.sendBatch after a password login, so later batches authenticate
        // with the ticket instead of the password.
        this.loginTicket = loginTicket;
    }

    @Override
    public String getProxyHost() {
        return proxyHost;
    }

    @Override
    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    @Override
    public String getProxyPort() {
        return proxyPort;
    }

    @Override
    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    @Override
    public Boolean getOverriteTrustStoreInSSL() {
        return overriteTrustStoreInSSL;
    }

    @Override
    public void setOverriteTrustStoreInSSL(Boolean overriteTrustStoreInSSL) {
        this.overriteTrustStoreInSSL = overriteTrustStoreInSSL;
    }

    @Override
    public IUserConfirmation getUserConfirmation() {
        return userConfirmation;
    }

    @Override
    public void setUserConfirmation(IUserConfirmation userConfirmation) {
        this.userConfirmation = userConfirmation;
    }

    @Override
    public int getRetriesAmount() {
        return retriesAmount;
    }

    @Override
    public void setRetriesAmount(int retriesAmount) {
        this.retriesAmount = retriesAmount;
    }

    @Override
    public String getClientGuid() {
        return clientGuid;
    }

    @Override
    public void setClientGuid(String clientGuid) {
        this.clientGuid = clientGuid;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String getProductBuild() {
        return productBuild;
    }

    @Override
    public void setProductBuild(String productBuild) {
        this.productBuild = productBuild;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public void setDebug(boolean isDebug) {
        this.debug = isDebug;
    }

    @Override
    public boolean isMetadataEnable() {
        return metadataEnable;
    }

    @Override
    public void setMetadataEnable(boolean isEnable) {
        this.metadataEnable = isEnable;
    }

    @Override
    public String getClientName() {
        return clientName;
    }

    @Override
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @Override
    public String getExpectedServerVersion() {
        return expectedServerVersion;
    }

    @Override
    public void setExpectedServerVersion(String expectedServerVersion) {
        this.expectedServerVersion = expectedServerVersion;
    }

    @Override
    public String getClientStringId() {
        return clientStringId;
    }

    @Override
    public void setClientStringId(String idString) {
        this.clientStringId = idString;
    }

    @Override
    public void addEventListener( JsonApiEventListener listener ) {
        // Duplicates are allowed, so a listener added twice is called twice. removeEventListener
        // takes out one copy per call.
        eventListeners.add( listener ) ;
    }

    @Override
    public void removeEventListener( JsonApiEventListener listener ) {
        eventListeners.remove( listener ) ;
    }

    @Override
    public List<JsonApiEventListener> getEventListeners() {
        return eventListeners ;
    }

}
