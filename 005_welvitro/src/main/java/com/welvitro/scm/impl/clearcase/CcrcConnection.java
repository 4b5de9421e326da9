/*
 * Keeps the CCRC server URL and credentials and creates the ClearCase provider once on request.
 * validate must run once before getProvider: it builds the network provider with an authentication
 * callback, points it at the server URL and stores the resulting CcProvider. The callback hands
 * the stored username and password to the provider whenever asked, until the retry count passes
 * five.
 */
package com.welvitro.scm.impl.clearcase;

import com.ibm.rational.wvcm.stp.StpProvider;
import com.ibm.rational.wvcm.stp.cc.CcProvider;
import com.welvitro.scm.ScmConfigurationException;

import java.net.MalformedURLException;
import java.net.URL;

import javax.wvcm.ProviderFactory;
import javax.wvcm.WvcmException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

public class CcrcConnection {
    private static final Log LOG = LogFactory.getLog(CcrcConnection.class);

    private final String serverUrl;
    private final String username;
    /**
     * Built once in the constructor and passed to the provider factory in validate, so it is the
     * only holder of the password.
     */
    private final ProviderFactory.Callback callback;

    private CcProvider provider;

    public CcrcConnection(String serverUrl, String username, String password) {
        this.serverUrl = serverUrl;
        this.username = username;
        this.callback = new MyAuthCallback(serverUrl, username, password);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUsername() {
        return username;
    }

    public CcProvider getProvider() {
        // Validate.notNull throws IllegalArgumentException, so calling this before a successful
        // validate fails at once.
        Validate.notNull(provider);
        return provider;
    }

    public CcProvider validate(IProgressMonitor monitor) throws ScmConfigurationException {
        // Guards against a second validate; once a provider is stored, any further call throws
        // IllegalArgumentException.
        Validate.isTrue(provider == null);

        // Sets a JVM-wide system property selecting the JDK's internal SAX parser factory, which
        // affects every later SAXParserFactory.newInstance in the process, not only this provider.
        System.setProperty("javax.xml.parsers.SAXParserFactory",
                "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");

        try {
            // Any exception from creating or configuring the provider is wrapped with its message;
            // provider is assigned last, so it stays null on failure and validate may be called
            // again.
            StpProvider stpProvider = (StpProvider) ProviderFactory.createProvider(
                    "com.ibm.rational.stp.client.internal.cc.CcNetworkProviderImpl", this.callback);

            stpProvider.setServerUrl(this.serverUrl);

            provider = stpProvider.ccProvider();

        } catch (Exception e) {
            throw new ScmConfigurationException("getProvider() failed: " + e.getMessage(), e);
        }

        return provider;
    }

    public String getHost() throws ScmConfigurationException {
        try {
            return new URL(serverUrl).getHost();
        } catch (MalformedURLException e) {
            throw new ScmConfigurationException(
                    "CCRC server URL " + StringUtils.defaultString(serverUrl) + " is not a valid URL");
        }
    }

    private static class MyAuthCallback implements ProviderFactory.Callback {
        public MyAuthCallback(String serverUrl, String login, String password) {
            super();
            this.serverUrl = serverUrl;
            this.login = login;
            this.passwd = password;
        }

        private final String serverUrl;
        private final String login;
        private final String passwd;

        private static final int RETRY_COUNT = 5;

        @Override
        public Authentication getAuthentication(String realm, int retries) throws WvcmException {
            LOG.debug("Logging in to CM Server: " + this.serverUrl + " as " + this.login);
            if (retries > 0) {
                LOG.debug("Authentication failed after " + retries + " retries");
            }
            // Credentials are returned for retry counts 0 through 5; a count of 6 or more ends the
            // attempt with an UNAUTHORIZED WvcmAuthenticationException.
            if (retries > RETRY_COUNT) {
                throw new WvcmAuthenticationException("Authentication failed",
                        WvcmException.ReasonCode.UNAUTHORIZED);
            }

            // Each request gets a new Authentication object that reads the login and password from
            // the enclosing callback.
            return new Authentication() {
                @Override
                public String loginName() {
                    return MyAuthCallback.this.login;
                }

                @Override
                public String password() {
                    return MyAuthCallback.this.passwd;
                }
            };
        }
    }

}
