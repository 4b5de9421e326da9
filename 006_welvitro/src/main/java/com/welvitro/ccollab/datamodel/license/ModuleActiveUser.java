package com.welvitro.ccollab.datamodel.license;

/**
 * A user holding a seat of a licensed module, with when it was assigned.
 */
public class ModuleActiveUser {

    private Integer id;
    private String login;
    private String displayName;
    /**
     * Kept as a string, unparsed.
     */
    private String licenseAssigned;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLicenseAssigned() {
        return licenseAssigned;
    }

    public void setLicenseAssigned(String licenseAssigned) {
        this.licenseAssigned = licenseAssigned;
    }
}
