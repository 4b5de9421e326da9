/*
 * Declares reading and changing license data. Reads and updates return an AdminLicenseResponse,
 * except the usage read, which takes no input and returns active-user data.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.license.AdminActiveUserResponse;
import com.welvitro.collaborator.json.interfaces.license.AdminLicenseResponse;
import com.welvitro.collaborator.json.interfaces.license.request.AdminGetLiscenceRequest;
import com.welvitro.collaborator.json.interfaces.license.request.AdminLicenseUpdateRequest;
import com.welvitro.collaborator.json.interfaces.license.request.AdminUpdateModuleUsersRequest;

/**
 * allows you to view and change license details
 */
public interface AdminLicenseService {

    AdminLicenseResponse getLicenseData(AdminGetLiscenceRequest request);

    AdminActiveUserResponse getLicenseUsageData();

    AdminLicenseResponse updateLicense(AdminLicenseUpdateRequest request);

    /**
     * @see #updateModuleUsers(AdminUpdateModuleUsersRequest)
     */
    @Deprecated
    AdminLicenseResponse updateSimulinkUsers(AdminUpdateModuleUsersRequest request);

    /**
     * Takes the same request type and returns the same response type as the deprecated
     * updateSimulinkUsers, so callers can switch without changing payloads.
     */
    AdminLicenseResponse updateModuleUsers(AdminUpdateModuleUsersRequest request);
}
