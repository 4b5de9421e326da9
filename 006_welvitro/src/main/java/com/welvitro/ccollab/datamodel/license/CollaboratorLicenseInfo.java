/*
 * Adds a product name and two denied-access figures (users denied, attempts denied) to the common
 * license fields inherited from LicenseInfo, all held as strings behind plain get/set pairs.
 */
package com.welvitro.ccollab.datamodel.license;

public class CollaboratorLicenseInfo extends LicenseInfo {
    private String product;
    private String usersDeniedAccess;
    private String accessAttemptsDenied;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getUsersDeniedAccess() {
        return usersDeniedAccess;
    }

    public void setUsersDeniedAccess(String usersDeniedAccess) {
        this.usersDeniedAccess = usersDeniedAccess;
    }

    public String getAccessAttemptsDenied() {
        return accessAttemptsDenied;
    }

    public void setAccessAttemptsDenied(String accessAttemptsDenied) {
        this.accessAttemptsDenied = accessAttemptsDenied;
    }
}
