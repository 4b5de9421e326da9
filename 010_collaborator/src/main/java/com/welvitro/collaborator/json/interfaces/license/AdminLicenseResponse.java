/*
 * Describes license details: product, seats, expiry values, node id, company key, license codes,
 * license type and the active users assigned that license.
 */
package com.welvitro.collaborator.json.interfaces.license;

import java.util.List;

public interface AdminLicenseResponse {

    String getProduct();

    /**
     * Seat counts and expiry values are Strings, so callers parse them if they need numbers or
     * dates.
     */
    String getSeats();

    String getSeatsExpireOn();

    String getUpgradesExpireOn();

    String getNodeId();

    void setNodeId(String nodeId);

    String getCompanyKey();

    String getLicenseCodes();

    /**
     * Each entry also records which license is assigned to that user.
     */
    List<AdminSimulinkActiveUser> getActiveSimulinkUsers();

    LicenseType getLicenseType();

    void setLicenseType(LicenseType licenseType);

    void setCompanyKey(String companyKey);

    void setProduct(String product);

    void setSeats(String seats);

    void setSeatsExpireOn(String seatsExpireOn);

    void setUpgradesExpireOn(String upgradesExpireOn);

    void setLicenseCodes(String licenseCodes);

    void setActiveSimulinkUsers(List<AdminSimulinkActiveUser> activeSimulinkUsers);

}
