package com.welvitro.ccollab.datamodel.remotesystem.httpmethod;

import org.apache.http.client.methods.HttpPost;

/**
 * DELETE request that carries a body, which some remote APIs expect.
 */
public class DeleteMethodWithBody extends HttpPost {

    public static final String METHOD_NAME = "DELETE";

    /**
     * Inherits HttpPost's body support; only the method name differs.
     */
    @Override
    public String getMethod() {
        return METHOD_NAME;
    }
}
