package com.welvitro.ccollab.datamodel.license;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.exception.ModuleLicenseException;
import com.welvitro.license.LicenseType;

import java.util.List;

public interface ModuleLicenseTracker {

    /**
     * In milliseconds: 300000 ms is 5 minutes. It limits how often last activity is saved.
     */
    public final static int LAST_USAGE_UPDATE_INTERVAL = 300000;//5 min

    /**
     * Assigns the license of the given module type to the user.
     *
     * @throws ModuleLicenseException
     */
    void assignLicense(User user, LicenseType type) throws ModuleLicenseException;

    /**
     * Releases the license of the given module type from the user.
     *
     * @throws ModuleLicenseException
     */
    void releaseLicense(User user, LicenseType type) throws ModuleLicenseException;

    /**
     * Releases the licenses of all tracked modules held by the user.
     *
     * @throws ModuleLicenseException
     */
    void releaseAllLicense(User user) throws ModuleLicenseException;

    /**
     * Returns a read-only view of the tracker's current holders for the type.
     */
    List<String> getModuleUsersLogins(Engine engine, LicenseType type);

    /**
     * Update the collected user list in the tracker.
     *
     * @param user user whose login changes
     * @param login new login
     * @param type module license type
     */
    void updateLicenseOnLoginChange(User user, String login, LicenseType type);
}
