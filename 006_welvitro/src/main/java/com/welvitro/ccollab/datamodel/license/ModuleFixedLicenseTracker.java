/*
 * Tracks fixed module licenses as a singleton, in which each login keeps its seat until it is
 * released explicitly. The holder list is persisted in the engine's system globals, and a per-type
 * copy is cached in moduleUsers. Before any change, assign and release check the module license,
 * the seat count and, for assignment, a seven-day reassignment limit. They then write the list
 * back to the system globals, replace the cached entry and record the event through the module
 * license statistic DAO. Readers call reloadListIfEmpty first, so an empty cache is refilled from
 * the system globals before it is used.
 */
package com.welvitro.ccollab.datamodel.license;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.ModuleLicenseStatistic;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.exception.ModuleLicenseException;
import com.welvitro.license.LicenseType;
import com.welvitro.util.UtcDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModuleFixedLicenseTracker implements ModuleLicenseTracker {
    private static final Log LOG = LogFactory.getLog("com.welvitro.ccollab.license");

    /**
     * Length in days of the look-back window that limits how often one user is assigned a license.
     */
    private final static int REASSIGNMENT_PERIOD = 7; // 7 days
    private final static ModuleFixedLicenseTracker INSTANCE = new ModuleFixedLicenseTracker();
    /**
     * Static and filled only through setSeatsAmount; assignLicense unboxes the stored value, so a
     * type needs an entry before it can be assigned.
     */
    private final static Map<LicenseType, Integer> seatsAmount = new HashMap<>();
    /**
     * Map keys are fixed by the constructor, so only those license types can be passed to methods
     * that read the cache.
     */
    private final ConcurrentHashMap<LicenseType, List<String>> moduleUsers = new ConcurrentHashMap<>();


    private ModuleFixedLicenseTracker() {
        // only the SIMULINK module is tracked
        moduleUsers.put(LicenseType.SIMULINK, new ArrayList<>());
    }

    @Override
    public List<String> getModuleUsersLogins(Engine engine, LicenseType type) {
        // Returns a read-only wrapper of the list cached now; assign and release put the list read
        // from the system globals into the map, so an earlier wrapper may not reflect them.
        reloadListIfEmpty(engine, type);
        return Collections.unmodifiableList(moduleUsers.get(type));
    }

    public static ModuleFixedLicenseTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void assignLicense(User user, LicenseType type) throws ModuleLicenseException {
        String licenseName = type.getValue();
        String licenseErrorMsg = LicenseManager.checkModuleLicenseForUser(user, type);
        Engine engine = user.getEngine();
        String login = user.getLogin();

        if (Objects.nonNull(licenseErrorMsg)) {
            throw new ModuleLicenseException(licenseErrorMsg);
        }

        int seatsInUse = getSeatsInUse(engine, type);
        // Example: with 10 seats configured and 10 logins cached, 10 >= 10 rejects the call.
        if (seatsInUse >= seatsAmount.get(type)) {
            String errorMsg = "Reached max license assigned count: " + seatsInUse + " from " + seatsAmount.get(type) + " seats allowed";
            throw new ModuleLicenseException(errorMsg);
        }

        //check how often the license was assigned to the user in the last period
        Date toDate = new Date();
        // The window runs from exactly seven days before now up to now, e.g. noon on day 10 looks
        // back to noon on day 3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(toDate);
        calendar.add(Calendar.DAY_OF_YEAR, -REASSIGNMENT_PERIOD);
        Date fromDate = calendar.getTime();

        List<ModuleLicenseStatistic> moduleLicenseStatistic = engine.getModuleLicenseStatisticDao().find(user, type, fromDate, toDate);
        // Zero or one record in the window lets the assignment proceed and add another record, so
        // a second assignment within seven days passes and a third is rejected.
        if (moduleLicenseStatistic.size() > 1) {
            throw new ModuleLicenseException("Reached max license reassign attempts for user " + user.getDisplayName());
        }

        reloadListIfEmpty(engine, type);
        // Checked after the reassignment limit, so a current holder with several recent records
        // gets the reassignment error instead.
        if (moduleUsers.get(type).contains(login)) {
            String errorMsg = licenseName + " license already assigned to user: " + login;
            throw new ModuleLicenseException(errorMsg);
        }

        // The list is read from the system globals, updated, stored back and only then cached, so
        // the persisted copy and the cache hold the same list.
        List<String> moduleLicenseUserList = engine.getSystemGlobals().getModuleLicenseUserList(type);
        moduleLicenseUserList.add(login);
        engine.getSystemGlobals().setModuleLicenseUserList(moduleLicenseUserList, type);
        moduleUsers.put(type, moduleLicenseUserList);

        // Created last; these records are what the seven-day check counts on later calls.
        engine.getModuleLicenseStatisticDao().create(user, type);
    }

    @Override
    public synchronized void releaseLicense(User user, LicenseType type) throws ModuleLicenseException {
        Engine engine = user.getEngine();
        String login = user.getLogin();
        String licenseName = type.getValue();

        reloadListIfEmpty(engine, type);
        if (!moduleUsers.get(type).contains(login)) {
            String errorMsg = "No " + licenseName + " license assigned to user: " + login;
            throw new ModuleLicenseException(errorMsg);
        }

        List<String> moduleLicenseUserList = engine.getSystemGlobals().getModuleLicenseUserList(type);
        moduleLicenseUserList.remove(login);
        engine.getSystemGlobals().setModuleLicenseUserList(moduleLicenseUserList, type);
        moduleUsers.put(type, moduleLicenseUserList);

        // A missing statistic record is tolerated: the seat is still freed, only the release date
        // goes unrecorded.
        ModuleLicenseStatistic moduleLicenseStatistic = engine.getModuleLicenseStatisticDao().find(user, type);
        if (Objects.nonNull(moduleLicenseStatistic)) {
            moduleLicenseStatistic.updateLicenseReleasedDate();
            moduleLicenseStatistic.save();
        }
    }

    @Override
    public void releaseAllLicense(User user) throws ModuleLicenseException {
        for (Map.Entry<LicenseType, List<String>> entry : moduleUsers.entrySet()) {
            LicenseType type = entry.getKey();
            if (checkLicenseValidForUser(user, type)) {
                releaseLicense(user, type);
            }
        }
    }

    public boolean checkLicenseValidForUser(User user, LicenseType type) {
        if (user.isSystemAdministrator()) return true;

        Engine engine = user.getEngine();
        String licenseErrorMsg = LicenseManager.checkModuleLicenseForUser(user, type);
        if (Objects.nonNull(licenseErrorMsg)) {
            return false;
        }

        reloadListIfEmpty(engine, type);

        boolean isValidUserLicense = moduleUsers.get(type).contains(user.getLogin());

        if (isValidUserLicense) {
            ModuleLicenseStatistic moduleLicenseStatistic = engine.getModuleLicenseStatisticDao().find(user, type);
            // Throttles writes to once per LAST_USAGE_UPDATE_INTERVAL: activity 6 minutes old
            // gives 360000 > 300000 ms and is saved; activity 4 minutes old is not.
            if (Objects.nonNull(moduleLicenseStatistic) && UtcDateUtils.UTC().getTime() - moduleLicenseStatistic.getLastActivity().getTime() > LAST_USAGE_UPDATE_INTERVAL) { //5 min
                moduleLicenseStatistic.updateLastActivity();
                moduleLicenseStatistic.save();
            }
        }
        return isValidUserLicense;
    }

    public static int getSeatsAmount(LicenseType type) {
        // Returns 0 only while no type has a seat count at all.
        return seatsAmount.isEmpty() ? 0 : seatsAmount.get(type);
    }

    public static void setSeatsAmount(LicenseType type, int fixedSeatsAmount) {
        seatsAmount.put(type, fixedSeatsAmount);
    }

    public int getSeatsInUse(Engine engine, LicenseType type) {
        reloadListIfEmpty(engine, type);
        return moduleUsers.get(type).size();
    }

    /**
     * Reloads the users of the given module from the system globals if the list is empty.
     *
     * @param engine engine
     * @param type module license type
     */
    private synchronized void reloadListIfEmpty(Engine engine, LicenseType type) {
        // With no holders the list stays empty, so every call goes back to the system globals.
        if (moduleUsers.get(type).isEmpty()) {
            reloadList(engine, type);
        }
    }

    public synchronized void reloadList(Engine engine, LicenseType type) {
        moduleUsers.put(type, engine.getSystemGlobals().getModuleLicenseUserList(type));
    }

    /**
     * Releases the licenses of the users in the list, stopping once the
     * #{userCountRemove}-th entry of the list has been released.
     *
     * @param engine engine
     * @param userCountRemove number of list entries to go through
     * @param type module license type
     */
    public synchronized void releaseExtraUsers(Engine engine, int userCountRemove, LicenseType type) {

        reloadListIfEmpty(engine, type);

        // counter counts every visited entry, including logins without a user and failed releases,
        // and returns only when the entry at position userCountRemove is released. E.g. with 2 and
        // [a, b, c], releasing b stops the loop, but if b has no user, c is released too. A value
        // of 0 or less never matches, so every listed user is released.
        int counter = 0;
        for (String login : moduleUsers.get(type)) {
            counter++;
            User user = engine.userByLogin(login);
            if (Objects.nonNull(user)) {
                try {
                    releaseLicense(engine.userByLogin(login), type);
                    if (counter == userCountRemove) {
                        return;
                    }
                } catch (ModuleLicenseException e) {
                    LOG.warn(e);
                }
            }
        }
    }

    /**
     * Acts only when the old login is in the persisted list; the new login is appended at the end,
     * and statistic records are left unchanged.
     */
    @Override
    public void updateLicenseOnLoginChange(User user, String login, LicenseType type) {
        List<String> moduleLicenseUserList = user.getEngine().getSystemGlobals().getModuleLicenseUserList(type);
        if(moduleLicenseUserList.contains(user.getLogin())){
            moduleLicenseUserList.remove(user.getLogin());
            moduleLicenseUserList.add(login);
            user.getEngine().getSystemGlobals().setModuleLicenseUserList(moduleLicenseUserList, type);
            moduleUsers.put(type, moduleLicenseUserList);
        }
    }
}
