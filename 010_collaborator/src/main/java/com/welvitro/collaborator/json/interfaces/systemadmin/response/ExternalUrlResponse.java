/*
 * Carries a single URL string through one getter and setter pair.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.response;

public interface ExternalUrlResponse {
    String getUrl();

    void setUrl(String url);
}
