/*
 * Tracks floating module licenses as a singleton, in which a login holds a seat only while its
 * timed UserActivityStamp keeps being renewed in a DelayQueue. The holder lists live only in
 * memory, in moduleUsers. checkLicenseValidForUser first purges holders whose stamps have expired,
 * then either extends an existing hold or, when asked and seats are free, assigns one. Assign and
 * release change the list and the queue together and record the event through the module license
 * statistic DAO.
 */
package com.welvitro.ccollab.datamodel.license;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.ModuleLicenseStatistic;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserActivityStamp;
import com.welvitro.ccollab.datamodel.exception.ModuleLicenseException;
import com.welvitro.license.LicenseType;
import com.welvitro.util.UtcDateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModuleFloatingLicenseTracker implements ModuleLicenseTracker {

    private final static Log LOG = LogFactory.getLog("com.welvitro.ccollab.license");

    private final static ModuleFloatingLicenseTracker INSTANCE = new ModuleFloatingLicenseTracker();
    private final static Map<LicenseType, Integer> seatsAmount = new HashMap<>();
    /**
     * Lists are edited in place, so the read-only view from getModuleUsersLogins follows later
     * changes; keys are fixed by the constructor.
     */
    private final ConcurrentHashMap<LicenseType, List<String>> moduleUsers = new ConcurrentHashMap<>();
    /**
     * DelayQueue gives up a stamp only once its delay has run out, which is how idle holds expire.
     */
    private BlockingQueue<UserActivityStamp> delayQueue;

    private ModuleFloatingLicenseTracker() {
        // only the SIMULINK module is tracked
        moduleUsers.put(LicenseType.SIMULINK, new ArrayList<String>());
        delayQueue = new DelayQueue<>();
    }

    public static ModuleFloatingLicenseTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public List<String> getModuleUsersLogins(Engine engine, LicenseType type) {
        removeExpiredUserActivities();
        return Collections.unmodifiableList(moduleUsers.get(type));
    }

    @Override
    public synchronized void assignLicense(User user, LicenseType type) throws ModuleLicenseException {
        String licenseName = type.getValue();
        String licenseErrorMsg = LicenseManager.checkModuleLicenseForUser(user, type);
        String login = user.getLogin();

        if (Objects.nonNull(licenseErrorMsg)) {
            throw new ModuleLicenseException(licenseErrorMsg);
        }

        UserActivityStamp userActivity = new UserActivityStamp(user, type);
        // Removing any equal stamp first restarts the user's expiry from now; this runs before the
        // seat checks, so a rejected call still leaves a stamp queued.
        delayQueue.remove(userActivity);
        if (!delayQueue.offer(userActivity)) {
        }

        List<String> users = moduleUsers.get(type);
        int seatsInUse = users.size();
        // The seat check comes before the duplicate check, so a holder retrying when every seat is
        // taken gets the seat-limit error.
        int max = seatsAmount.get(type);
        if (seatsInUse >= max) {
            String errorMsg = "Reached max license assigned count: " + seatsInUse + " from " + max + " seats allowed";
            throw new ModuleLicenseException(errorMsg);
        } else if (users.contains(login)) {
            String errorMsg = licenseName + " license already assigned to user: " + login;
            throw new ModuleLicenseException(errorMsg);
        }

        // Nothing is persisted: the login exists only in this list until it is released or purged.
        users.add(login);
        user.getEngine().getModuleLicenseStatisticDao().create(user, type);
    }

    @Override
    public synchronized void releaseLicense(User user, LicenseType type) throws ModuleLicenseException {
        String login = user.getLogin();
        String licenseName = type.getValue();

        List<String> users = moduleUsers.get(type);
        if (users.contains(login)) {
            users.remove(login);
            // Dropping the stamp keeps its later expiry from releasing this user a second time.
            delayQueue.remove(new UserActivityStamp(user, type));

        } else {
            String errorMsg = "No " + licenseName + " license assigned to user: " + login;
            throw new ModuleLicenseException(errorMsg);
        }

        ModuleLicenseStatistic licenseStats = user.getEngine().getModuleLicenseStatisticDao().find(user, type);
        if (Objects.nonNull(licenseStats)) {
            licenseStats.updateLicenseReleasedDate();
            licenseStats.save();
        }
    }

    @Override
    public void releaseAllLicense(User user) throws ModuleLicenseException {
        for (Map.Entry<LicenseType, List<String>> entry : moduleUsers.entrySet()) {
            LicenseType type = entry.getKey();
            // With both flags false the check neither extends nor assigns. It can still release
            // the license itself when the module license is invalid, and it then returns false, so
            // no second release follows.
            if (checkLicenseValidForUser(user, type, false, false)) {
                releaseLicense(user, type);
            }
        }
    }

    public boolean checkLicenseValidForUser(User user, LicenseType type, boolean assignLicense, boolean extendLicense) {
        String login = user.getLogin();

        if (user.isSystemAdministrator()) return true;

        // If the module license is not valid for the user
        String licenseErrorMsg = LicenseManager.checkModuleLicenseForUser(user, type);
        if (Objects.nonNull(licenseErrorMsg)) {
            // A user whose module license has become invalid loses any held seat; the error for
            // holding none is ignored.
            try {
                releaseLicense(user, type);
            } catch (ModuleLicenseException ignore) {}
            return false;
        }

        // Purging before the membership test keeps an expired holder from being reported as valid.
        removeExpiredUserActivities();

        //this user holds a license
        if (moduleUsers.get(type).contains(login)) {
            if (extendLicense) {
                //license is prolonged
                UserActivityStamp userActivity = new UserActivityStamp(user, type);
                delayQueue.remove(userActivity);
                if (!delayQueue.offer(userActivity)) {
                }

                ModuleLicenseStatistic licenseStat = user.getEngine().getModuleLicenseStatisticDao().find(user, type);
                if (Objects.nonNull(licenseStat) && UtcDateUtils.UTC().getTime() - licenseStat.getLastActivity().getTime() > LAST_USAGE_UPDATE_INTERVAL) { //5 min
                    licenseStat.updateLastActivity();
                    licenseStat.save();
                }
            }

            // A holder is valid whether or not extendLicense is set; without it the stamp keeps
            // its old expiry.
            return true;
        }

        if (assignLicense) {
            // Example: 5 seats with 5 holders gives 0 free and returns false without trying; with
            // 4 holders assignLicense runs, and any error it throws becomes false.
            int freeUserLicenses = seatsAmount.get(type) - moduleUsers.get(type).size();
            if (freeUserLicenses > 0) {
                try {
                    assignLicense(user, type);
                    return true;
                } catch (ModuleLicenseException ignore) {
                }
            }
        }
        return false;
    }

    private void removeExpiredUserActivities() {
        List<UserActivityStamp> expiredItems = new LinkedList<>();
        // drainTo takes out only stamps whose delay has passed, under the same monitor as assign
        // and release, so no stamp is renewed between draining and the containment test.
        synchronized (this) {
            delayQueue.drainTo(expiredItems);
            for (UserActivityStamp activityStamp : expiredItems) {
                // A drained stamp is skipped when the queue still holds an equal, renewed one;
                // otherwise the login is removed and its release date recorded.
                if (!delayQueue.contains(activityStamp)) {
                    User user = activityStamp.getUser();
                    LicenseType licenseType = activityStamp.getLicenseType();
                    if (LOG.isDebugEnabled()) {
                    }
                    moduleUsers.get(licenseType).remove(activityStamp.getUserLogin());
                    ModuleLicenseStatistic licenseStat = user.getEngine().getModuleLicenseStatisticDao().find(user, licenseType);
                    if (Objects.nonNull(licenseStat)) {
                        licenseStat.updateLicenseReleasedDate();
                        licenseStat.save();
                    }
                }
            }
        }
    }

    public static int getSeatsAmount(LicenseType type) {
        return seatsAmount.get(type);
    }

    public static void setSeatsAmount(LicenseType type, int fixedSeatsAmount) {
        seatsAmount.put(type, fixedSeatsAmount);
    }

    public int getSeatsInUse(LicenseType type) {
        // Counts without purging first, so lapsed holds not yet drained are included.
        return moduleUsers.get(type).size();
    }

    /**
     * Swaps the old login for the new one in place, appending it at the end, and drops the pending
     * stamp without queuing a replacement.
     */
    @Override
    public void updateLicenseOnLoginChange(User user, String login, LicenseType type) {
        List<String> users = moduleUsers.get(type);
        if(users.contains(user.getLogin())) {
            users.remove(user.getLogin());
            delayQueue.remove(new UserActivityStamp(user, type));
            users.add(login);
        }
    }
}
