/*
 * Adds Bitbucket Cloud behavior to the generic client. Every verb switch turns on preemptive mode,
 * list reads follow paged replies until no next link is left, and error replies are turned into a
 * BitbucketSaasException.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas;

import com.fasterxml.jackson.databind.JavaType;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasApiPage;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BitbucketSaasApiClient extends RemoteSystemApiClient<BitbucketSaasApiClient> {

    @Override
    public BitbucketSaasApiClient method(Method method) {
        super.method(method);
        super.setPreemptive(true);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> toList(String resource, Class<T> contentClass) throws IOException {
        List<T> values = new ArrayList<T>();
        BitbucketSaasApiPage<T> page = null;
        // listing all repositories is capped at a few pages
        boolean onlyFew = resource.equals("https://api.bitbucket.org/2.0/repositories/");
        int counter = 1;
        // The first pass always runs while page is null. Later passes need a non-empty next link,
        // and for the bare repositories list the counter allows nine more, so ten pages in all.
        while (null == page || (StringUtils.isNotEmpty(page.getNext()) && (!onlyFew || counter++ < 10))) {
            // Only the first URL is trimmed of its trailing slash; next links are used exactly as
            // returned.
            String uri = null == page ? Strings.removeTrailingSlash(resource) : page.getNext();
            String json = makeCall(uri, true);
            JavaType type = MAPPER.getTypeFactory().constructParametricType(BitbucketSaasApiPage.class, contentClass);
            page = MAPPER.readValue(json, type);
            values.addAll(page.getValues());
        }
        return values;
    }

    @Override
    protected void processErrors(int statusCode, String json) throws IOException {
        // Expects the error body as JSON. The message joins the request URI, the status code and
        // the error's own message, so a 404 reads "<uri> 404: <message>".
        BitbucketSaasError error = MAPPER.readValue(json, BitbucketSaasError.class);
        throw new BitbucketSaasException(method.getURI() + " " + statusCode + ": " + error.getError().getMessage(), statusCode, error);
    }
}
