package com.welvitro.ccollab.datamodel.remotesystem.rtc;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.rtc.domain.TeamRepositoryConnectionParameters;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * Client of the RTC service. Calls run within a client configuration the service opens for a team
 * repository; its ticket is part of every call's address, and the configuration is closed when the
 * calls are done.
 */
public class RtcApiClient extends RemoteSystemApiClient<RtcApiClient> {

    private static final String CONFIGURATIONS = "/RtcService/RtcClientConfigurations/";

    private String configurationsUrl;

    private String configurationTicket;

    /**
     * Opens a client configuration for the team repository on the RTC service at the host.
     */
    public RtcApiClient getClientConfiguration(String host, TeamRepositoryConnectionParameters parameters) throws IOException {
        // CONFIGURATIONS starts with "/", so the host is expected without a trailing slash.
        configurationsUrl = host + CONFIGURATIONS;
        // The service returns the ticket as a JSON string. It is trimmed first, then its quotes
        // are stripped, e.g. "\"t1\"\n" gives t1.
        configurationTicket = StringUtils.strip(
                method(Method.POST).header("Content-Type", "application/json; charset=UTF-8").withBody(parameters)
                        .to(configurationsUrl, String.class).trim(), "\"");
        // Returns this, so the ticket can be read in the same chain.
        return this;
    }

    public String getConfigurationTicket() {
        return configurationTicket;
    }

    /**
     * Closes the client configuration on the RTC service.
     */
    public void closeClientConfiguration() throws IOException {
        // Does nothing when no configuration is open.
        if (configurationTicket != null) {
            method(Method.DELETE).to(configurationsUrl + configurationTicket, null);
            // Cleared only after the DELETE returns. If the DELETE throws, the ticket is kept.
            configurationTicket = null;
        }
    }
}
