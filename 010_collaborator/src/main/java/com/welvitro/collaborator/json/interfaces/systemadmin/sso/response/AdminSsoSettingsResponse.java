/*
 * Adds an active token and an SSO enabled flag to the inherited SAML and Crowd settings. The flag
 * uses is* naming, unlike the get* form in AdminSsoEnabled.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso.response;

import com.welvitro.collaborator.json.interfaces.systemadmin.sso.AdminSsoSettings;

public interface AdminSsoSettingsResponse extends AdminSsoSettings {

    public String getActiveToken();

    public void setActiveToken(String activeToken);

	public Boolean isSsoEnabled();

	public void setSsoEnabled(Boolean ssoEnabled);
}
