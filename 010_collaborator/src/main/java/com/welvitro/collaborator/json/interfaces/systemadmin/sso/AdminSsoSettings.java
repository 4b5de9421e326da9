/*
 * Groups the SAML and Crowd configuration objects so both travel in one settings payload.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso;

public interface AdminSsoSettings {

    AdminSamlConfig getSamlConfig();

    void setSamlConfig(AdminSamlConfig samlConfig);

    AdminCrowdConfig getCrowdConfig();

    void setCrowdConfig(AdminCrowdConfig crowdConfig);
}
