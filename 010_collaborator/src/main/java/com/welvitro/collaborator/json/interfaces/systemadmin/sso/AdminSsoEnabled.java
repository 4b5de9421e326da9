/*
 * Exposes the single sign-on on/off switch as a nullable Boolean.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso;

public interface AdminSsoEnabled {
    public Boolean getSsoEnabled();

    public void setSsoEnabled(Boolean enabled);
}
