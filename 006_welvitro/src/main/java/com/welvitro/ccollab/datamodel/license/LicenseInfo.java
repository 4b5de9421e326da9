/*
 * Holds the license fields shared by the concrete license descriptions: seats, seat and upgrade
 * expiry, node id, company key and license codes. Each field is a plain string get/set pair, and
 * the class is abstract, so only subclasses such as CollaboratorLicenseInfo and ModuleLicenseInfo
 * are created.
 */
package com.welvitro.ccollab.datamodel.license;

/**
 * The common information about a license.
 */
public abstract class LicenseInfo {

    /**
     * Seat count and both expiry values are strings, not numbers or dates, so no parsing or range
     * check happens here.
     */
    private String seats;
    private String seatsExpireOn;
    private String upgradesExpireOn;
    private String nodeId;
    private String companyKey;
    private String licenseCodes;

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getSeatsExpireOn() {
        return seatsExpireOn;
    }

    public void setSeatsExpireOn(String seatsExpireOn) {
        this.seatsExpireOn = seatsExpireOn;
    }

    public String getUpgradesExpireOn() {
        return upgradesExpireOn;
    }

    public void setUpgradesExpireOn(String upgradesExpireOn) {
        this.upgradesExpireOn = upgradesExpireOn;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getLicenseCodes() {
        return licenseCodes;
    }

    public void setLicenseCodes(String licenseCodes) {
        this.licenseCodes = licenseCodes;
    }

}
