/*
 * Adapts the generic API client to Bitbucket Server: it turns on preemptive authentication, lets
 * DELETE carry a body, reads paged list replies page by page into one list, and turns error
 * replies into BitbucketApiException. BitbucketServerApi sets the method first and then calls to()
 * or toList() on the same instance.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.BitbucketApiException;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.BitbucketServerApiPage;
import com.welvitro.ccollab.datamodel.remotesystem.httpmethod.DeleteMethodWithBody;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitbucketServerApiClient extends RemoteSystemApiClient<BitbucketServerApiClient> {
    @Override
    public BitbucketServerApiClient authenticate(String user, String token) {
        super.authenticate(user, token);
        // Turned on here, so every request made by this authenticated client uses preemptive
        // authentication.
        setPreemptive(true);
        return this;
    }

    @Override
    public BitbucketServerApiClient method(RemoteSystemApiClient.Method method) {
        super.method(method);
        if (method.equals(RemoteSystemApiClient.Method.DELETE)) {
            // DELETE requests here may carry a body
            this.method = new DeleteMethodWithBody();
        }
        return this;
    }

    @Override
    public <T> List<T> toList(String url, Class<T> type) throws IOException {
        List<T> result = new ArrayList<>();
        BitbucketServerApiPage<T> pagedObject = null;
        String urlClean = Strings.removeTrailingSlash(url);
        while (pagedObject == null || (!pagedObject.isLastPage() && pagedObject.getNextPageStart() > 0)) {
            String next = pagedObject == null ? urlClean : urlClean + (urlClean.contains("?") ? "&" : "?") + "start=" + pagedObject.getNextPageStart() + "&limit=100";
            String json = makeCall(next);
            pagedObject = MAPPER.readValue(json, MAPPER.getTypeFactory().constructParametricType(BitbucketServerApiPage.class, type));
            // Values from every page are appended in order to one list.
            result.addAll(pagedObject.getValues());
        }
        return result;
    }

    @Override
    protected void processErrors(int status, String response) throws IOException {
        // A reply carrying this XML message also counts as unauthorized, whatever its status code.
        if (status == 401 || response.contains("<message>You are not permitted to access this resource</message>")) {
            throw new BitbucketApiException(getRequest() + " " + status + ": Unauthorized", status);
        }
        if (status == 403) {
            throw new BitbucketApiException(getRequest() + " " + status + ": Forbidden", status);
        }
        // Other statuses are read as a JSON error body; this method never returns normally.
        ErrorResponse exc = MAPPER.readValue(response, ErrorResponse.class);
        throw new BitbucketApiException(method.getURI() + " " + status + ": " + exc.getErrors().getMessage(), status);

    }

    /**
     * Maps a reply of the form {"errors": {"message": ...}}, keeping only the message.
     */
    public static class ErrorResponse {
        public static class Error {
            private String message;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }

        private Error errors;

        public Error getErrors() {
            return errors;
        }

        public void setErrors(Error errors) {
            this.errors = errors;
        }
    }
}
