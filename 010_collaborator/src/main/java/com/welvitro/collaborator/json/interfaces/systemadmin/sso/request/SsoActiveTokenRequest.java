/*
 * Request payload carrying a single token string through a getter and setter.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso.request;

public interface SsoActiveTokenRequest {
    public String getToken();

    public void setToken(String token);
}
