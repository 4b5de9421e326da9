/*
 * Picks which license kind to fetch through a single LicenseType.
 */
package com.welvitro.collaborator.json.interfaces.license.request;

import com.welvitro.collaborator.json.interfaces.license.LicenseType;

public interface AdminGetLiscenceRequest {
    LicenseType getLicenseType();

    void setLicenseType(LicenseType licenseType);
}
