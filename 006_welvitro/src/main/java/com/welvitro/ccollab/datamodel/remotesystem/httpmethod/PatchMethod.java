package com.welvitro.ccollab.datamodel.remotesystem.httpmethod;

import org.apache.http.client.methods.HttpPost;

/**
 * PATCH request that carries a body like a POST.
 */
public class PatchMethod extends HttpPost {

    public static final String METHOD_NAME = "PATCH";

    /**
     * Inherits HttpPost's body support; only the method name differs.
     */
    @Override
    public String getMethod() {
        return METHOD_NAME;
    }
}
