package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.systemadmin.sso.AdminCrowdConfig;
import com.welvitro.collaborator.json.interfaces.systemadmin.sso.AdminSsoEnabled;
import com.welvitro.collaborator.json.interfaces.systemadmin.sso.AdminSsoSettings;
import com.welvitro.collaborator.json.interfaces.systemadmin.sso.request.SsoActiveTokenRequest;
import com.welvitro.collaborator.json.interfaces.systemadmin.sso.response.AdminSsoSettingsResponse;
import com.welvitro.collaborator.json.interfaces.systemadmin.sso.response.AdminTestConnectionResponse;
import com.welvitro.collaborator.json.services.NoAuthRequired;

/**
 * Manages single sign-on settings and their on/off state.
 */
public interface AdminSsoService {

    /**
     * Callable without signing in, since a client must learn whether SSO is on before it can
     * authenticate.
     */
    @NoAuthRequired
    AdminSsoEnabled isSSOEnabled();

    /**
     * Get Sso settings
     */
    AdminSsoSettingsResponse getSsoSettings();

    /**
     * Enable/disable Sso functionality
     */
    AdminSsoEnabled setSSOEnabled(AdminSsoEnabled request);


    /**
     * Enable one of the Sso settings
     */
    AdminSsoSettingsResponse setSsoActiveToken(SsoActiveTokenRequest request);

    /**
     * Delete one of the Sso settings
     */
    AdminSsoSettingsResponse deleteSsoConfiguration(SsoActiveTokenRequest request);

    /**
     * Create or edit Sso settings
     */
    AdminSsoSettingsResponse createOrEditSsoConfigurations(AdminSsoSettings request);

    /**
     * Test the connection to the crowd to test user authorization credentials
     */
    AdminTestConnectionResponse testCrowdConnection(AdminCrowdConfig crowdConfig);
}
