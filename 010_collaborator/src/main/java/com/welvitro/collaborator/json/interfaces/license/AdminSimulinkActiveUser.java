/*
 * Describes one user holding that license: id, login, display name and the assigned license as a
 * String.
 */
package com.welvitro.collaborator.json.interfaces.license;

public interface AdminSimulinkActiveUser {
    Integer getId();

    String getLogin();

    String getLicenseAssigned();

    String getDisplayName();

    void setDisplayName(String displayName);

    void setId(Integer id);

    void setLogin(String login);

    void setName(String name);

    void setLicenseAssigned(String licenseAssigned);
}
