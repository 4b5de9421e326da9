/*
 * Carries the company key, secret key and license codes for updating one license, chosen by its
 * LicenseType.
 */
package com.welvitro.collaborator.json.interfaces.license.request;

import com.welvitro.collaborator.json.interfaces.license.LicenseType;

public interface AdminLicenseUpdateRequest {

    String getSecretKey();

    String getCompanyKey();

    String getLicenseCodes();

    LicenseType getLicenseType();

    void setLicenseCodes(String licenseCodes);

    void setCompanyKey(String companyKey);

    void setSecretKey(String secretKey);

    void setLicenseType(LicenseType licenseType);
}
