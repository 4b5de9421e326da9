/*
 * Wraps the REST calls that edit approvals and review links on RTC work items. Each public method
 * opens a fresh RtcApiClient set up for one HTTP method, builds URLs from the service base path
 * plus the ticket that client returns, sends its requests, then closes the configuration. The
 * connection details stay on the instance and are passed anew to each configuration, so one RtcApi
 * can serve many calls.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rtc;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.rtc.domain.TeamRepositoryConnectionParameters;

import java.io.IOException;
import java.util.List;

public class RtcApi {
    private static final String RTC_WORKITEMS = "/RtcWorkItems/";
    private static final String APPROVALS = "/Approvals/";
    private static final String REVIEW_LINKS = "/ReviewLinks/";

    String teamRepositoryURI;
    public String user;
    public String password;
    private String host;
    private String api;

    /**
     * The base path is fixed here, and calls append a ticket, "/RtcWorkItems/", the work item id
     * and a sub-resource: host "h", ticket "T" and item 7 give
     * "h/RtcService/RtcClientConfigurations/T/RtcWorkItems/7/Approvals/".
     */
    private RtcApi(String teamRepositoryURI, String user, String password, String host) {
        this.teamRepositoryURI = teamRepositoryURI;
        this.user = user;
        this.password = password;
        this.host = host;
        this.api = host + "/RtcService/RtcClientConfigurations/";
    }

    public static RtcApi build(String teamRepositoryURI, String user, String password, String host) {
        return new RtcApi(teamRepositoryURI, user, password, host);
    }

    /**
     * The four builders repeat the same configuration step and differ only in HTTP method; POST
     * and PUT also declare a JSON UTF-8 body.
     */
    private RtcApiClient get() throws IOException {
        return new RtcApiClient().
                getClientConfiguration(host, new TeamRepositoryConnectionParameters(teamRepositoryURI, user, password)).
                method(RemoteSystemApiClient.Method.GET);
    }

    private RtcApiClient post() throws IOException {
        return new RtcApiClient().
                getClientConfiguration(host, new TeamRepositoryConnectionParameters(teamRepositoryURI, user, password)).
                method(RemoteSystemApiClient.Method.POST).
                header("Content-Type", "application/json; charset=UTF-8");
    }

    private RtcApiClient put() throws IOException {
        return new RtcApiClient().
                getClientConfiguration(host, new TeamRepositoryConnectionParameters(teamRepositoryURI, user, password)).
                method(RemoteSystemApiClient.Method.PUT).
                header("Content-Type", "application/json; charset=UTF-8");
    }

    private RtcApiClient delete() throws IOException {
        return new RtcApiClient().
                getClientConfiguration(host, new TeamRepositoryConnectionParameters(teamRepositoryURI, user, password)).
                method(RemoteSystemApiClient.Method.DELETE);
    }

    /**
     * Sends one POST per name, each carrying that name as the approvalName query parameter; an
     * empty list sends no request but still opens and closes a configuration.
     */
    public void addApprovals(List<String> approvalNames, int workItemId) throws IOException {
        RtcApiClient apiClient = post();
        for (String approvalName : approvalNames) {
            apiClient.withQueryParam("approvalName", approvalName).
                    to(api + apiClient.getConfigurationTicket() + RTC_WORKITEMS + workItemId + APPROVALS, String.class);
        }
        apiClient.closeClientConfiguration();
    }

    public void deleteApprovals(List<String> approvalNames, int workItemId) throws IOException {
        RtcApiClient apiClient = delete();
        for (String approvalName : approvalNames) {
            apiClient.withQueryParam("approvalName", approvalName).
                    to(api + apiClient.getConfigurationTicket() + RTC_WORKITEMS + workItemId + APPROVALS, String.class);
        }
        apiClient.closeClientConfiguration();
    }

    /**
     * The same stateIndex goes with every name, so all listed approvals get the same state.
     */
    public void updateApprovalStates(List<String> approvalNames, int workItemId, int stateIndex) throws IOException {
        RtcApiClient apiClient = put();
        for (String approvalName : approvalNames) {
            apiClient.withQueryParam("approvalName", approvalName).
                    withQueryParam("stateIndex", stateIndex).
                    to(api + apiClient.getConfigurationTicket() + RTC_WORKITEMS + workItemId + APPROVALS, String.class);

        }
        apiClient.closeClientConfiguration();
    }

    public void deleteReviewLink(int reviewId, int workItemId) throws IOException {
        RtcApiClient apiClient = delete();
        apiClient.
                to(api + apiClient.getConfigurationTicket() + RTC_WORKITEMS + workItemId + REVIEW_LINKS + "?reviewId=" + reviewId, String.class);
        apiClient.closeClientConfiguration();
    }

    /**
     * Only opens and closes a configuration with GET and sends no other request, so any
     * IOException from opening it reaches the caller as the failed check.
     */
    public void checkConnection() throws IOException {
        RtcApiClient apiClient = get();
        apiClient.closeClientConfiguration();
    }

}
