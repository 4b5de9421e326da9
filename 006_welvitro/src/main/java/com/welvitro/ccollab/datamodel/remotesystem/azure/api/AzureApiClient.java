package com.welvitro.ccollab.datamodel.remotesystem.azure.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.azure.git.exception.AzureGitApiException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * REST client for Azure DevOps: requests are sent with the user name and personal access token
 * up front, and lists come wrapped as {"count": n, "value": [...]}.
 */
public class AzureApiClient extends RemoteSystemApiClient<AzureApiClient> {

    @Override
    public AzureApiClient method(Method method) {
        super.method(method);
        // Credentials go with the first request instead of after a 401 challenge.
        setPreemptive(true);
        return this;
    }

    /**
     * The "value" list of the response; a response that is itself a list is read as it is.
     */
    @Override
    protected <T> List<T> toList(String url, Class<T> type) throws IOException {
        String json = makeCall(url);
        // A blank body is an empty list, not a parse failure.
        if (StringUtils.isBlank(json)) {
            return new ArrayList<>();
        }
        JsonNode root = MAPPER.readTree(json);
        // A root array is used as it is; otherwise only "value" is read and "count" is ignored.
        JsonNode values = root.isArray() ? root : root.path("value");
        // path gives a missing node when "value" is absent, and JSON null gives a null node; both
        // mean an empty list.
        if (values.isMissingNode() || values.isNull()) {
            return new ArrayList<>();
        }
        // The list is written back to text so the shared parser can read it into the wanted type.
        return parseList(MAPPER.writeValueAsString(values), type);
    }

    @Override
    protected void processErrors(int status, String response) throws IOException {
        AzureGitApiException.Error error;
        try {
            // An empty body also makes readValue throw and takes the fallback. There, a body
            // longer than 500 characters is cut to 497 plus "...".
            error = MAPPER.readValue(response, AzureGitApiException.Error.class);
        } catch (IOException e) {
            // not a JSON error body (e.g. an HTML sign-in page)
            error = new AzureGitApiException.Error(StringUtils.abbreviate(StringUtils.defaultString(response), 500));
        }
        // readValue gives null for a body that is the JSON literal null.
        if (error == null) {
            error = new AzureGitApiException.Error("");
        }
        // The exception keeps the status and the parsed error for callers.
        throw new AzureGitApiException(method.getURI() + " " + status + ": " + error.getMessage(), status, error);
    }
}
