/*
 * Keeps, per module license type, the list of user logins holding a seat, and enforces the rules
 * for assigning, releasing and checking those seats. The list lives in the system globals and is
 * mirrored in an in-memory map, which is lazily reloaded from the globals whenever it is empty.
 * Each assign or release writes the changed list back to the globals first and then makes that
 * same list the cached entry. Seat limits come from a static map filled by setFixedSeatsAmount.
 * Assignments and releases are also recorded through the license statistic DAO.
 */
package com.welvitro.ccollab.datamodel;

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

public class ModuleUserLicenseTracker {

	/**
	 * Length in days of the window assignLicense looks back over when counting a user's recent
	 * license records.
	 */
	private static final int REAASIGNMENT_PERIOD = 7;
	private static final int LAST_USAGE_UPDATE_INTERVAL = 300000; // 5 minutes
	public final static String NO_VALID_LICENSE_MSG =
			"You cannot review models in Collaborator without a " +
					"Collaborator module integration license assigned to your profile. " +
					"Please contact your Collaborator Administrator to obtain a license.";

	private static final Log LICENSE_LOG = LogFactory.getLog("com.welvitro.ccollab.license");

	private static final ModuleUserLicenseTracker INSTANCE = new ModuleUserLicenseTracker();

	/**
	 * Static and shared by all callers. A type's entry must be set through setFixedSeatsAmount
	 * before assignLicense or getFixedSeatsAmount is used with it, because the stored Integer is
	 * unboxed.
	 */
	private final static Map<LicenseType, Integer > fixedSeatsAmountMap = new HashMap<>();

	/**
	 * Only the types given entries in the constructor can be looked up. Every method reads the
	 * entry with get and uses the result directly.
	 */
	private final ConcurrentHashMap<LicenseType, List<String> > modulesUserLogins = new ConcurrentHashMap<>();

	private ModuleUserLicenseTracker() {

		modulesUserLogins.put( LicenseType.SIMULINK, new ArrayList<>());
		modulesUserLogins.put(LicenseType.DOORS, new ArrayList<>());
	}

	/**
	 * Loads the cached list from the system globals first if it is empty, then hands back a
	 * read-only view of it.
	 */
	public List<String> getModuleUsersLogins(Engine engine, LicenseType type) {
		reloadListIfEmpty(engine, type);
		return Collections.unmodifiableList(modulesUserLogins.get(type));
	}

	public static ModuleUserLicenseTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * Checks run in order: module license validity, free seats, recent reassignment count, then
	 * duplicate assignment. Each failure is thrown as ModuleLicenseException before any list or
	 * record is changed.
	 */
	public synchronized void assignLicense(User user, LicenseType type ) throws ModuleLicenseException
	{
		String licenseName = type.getValue();

		String licenseErrorMsg = LicenseManager.checkModuleLicenseForUser(user, type);
		Engine engine = user.getEngine();
		String login = user.getLogin();
		if (Objects.nonNull(licenseErrorMsg)) {
			LICENSE_LOG.warn("Assigning " + licenseName + " integration license for user " +
					login + " failed, the error is \"" + licenseErrorMsg + "\"");
			throw new ModuleLicenseException(licenseErrorMsg);
		}

		// Example: with 10 fixed seats and 10 logins cached, 10 >= 10 rejects the request.
		int seatsInUse = getSeatsInUse(engine, type);
		if (seatsInUse >= fixedSeatsAmountMap.get(type)) {
			String errorMsg = "Reached max license assigned count: " + seatsInUse + " from " +
					fixedSeatsAmountMap.get(type) + " seats allowed";
			LICENSE_LOG.warn("Assigning " + licenseName + " integration license for user " +
					login + " failed, the error is \"" + errorMsg + "\"");
			throw new ModuleLicenseException(errorMsg);
		}

		// The window runs from REAASIGNMENT_PERIOD days before now up to now. If the DAO finds
		// more than one record for this user and type in it, the assignment is refused without a
		// log entry.
		Date toDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(toDate);
		calendar.add(Calendar.DAY_OF_YEAR, -REAASIGNMENT_PERIOD);
		Date fromDate = calendar.getTime();
		List<ModuleLicenseStatistic> moduleLicenseStatistic =
				engine.getModuleLicenseStatisticDao().find(user, type, fromDate, toDate);
		if (moduleLicenseStatistic.size() > 1) {
			throw new ModuleLicenseException(
					"Reached max license reassign attempts for user " + user.getDisplayName());
		}

		reloadListIfEmpty(engine, type);
		if (modulesUserLogins.get(type).contains(login)) {
			String errorMsg = licenseName + " license already assigned to user: " + login;
			LICENSE_LOG.warn("Assigning " + licenseName + " integration license failed, the error is \"" + errorMsg +
					"\"");
			throw new ModuleLicenseException(errorMsg);
		}

		// The globals list is fetched fresh, extended and stored back. That same object then
		// becomes the cached entry, so the cache and the globals agree.
		List<String> moduleLicenseUserList = engine.getSystemGlobals().getModuleLicenseUserList(type);
		moduleLicenseUserList.add(login);
		engine.getSystemGlobals().setModuleLicenseUserList(moduleLicenseUserList, type);
		modulesUserLogins.put(type, moduleLicenseUserList);

		// Creates the usage record that later reassignment-window lookups count.
		engine.getModuleLicenseStatisticDao().create(user, type);

		// Seats remaining are recomputed after the change: with 10 fixed seats and 4 logins now
		// cached, the log reports 6.
		LICENSE_LOG.info("Assigned " + licenseName + " integration license to user "
				+ login + ", currently " +
				(fixedSeatsAmountMap.get(type) - getSeatsInUse(engine, type))
				+ " seats will be available");

	}

	/**
	 * Mirrors assignLicense. It fails if the login is not in the cached list. Otherwise it removes
	 * the login from the globals list, stores and caches that list, then stamps and saves the
	 * released date on the user's usage record if one is found.
	 */
	public synchronized void releaseLicense(User user, LicenseType type) throws ModuleLicenseException {
		Engine engine = user.getEngine();
		String login = user.getLogin();
		String licenseName = type.getValue();

		reloadListIfEmpty(engine, type);

		if (!modulesUserLogins.get(type).contains(login)) {
			String errorMsg = "No " + licenseName + " license assigned to user: " + login;
			LICENSE_LOG.warn("Releasing " + licenseName + " integration license failed, the error is \"" + errorMsg +
					"\"");
			throw new ModuleLicenseException(errorMsg);
		}

		List<String> moduleLicenseUserList = engine.getSystemGlobals().getModuleLicenseUserList(type);
		moduleLicenseUserList.remove(login);
		engine.getSystemGlobals().setModuleLicenseUserList(moduleLicenseUserList, type);
		modulesUserLogins.put(type, moduleLicenseUserList);

		ModuleLicenseStatistic moduleLicenseStatistic = engine.getModuleLicenseStatisticDao().find(user, type);
		if (Objects.nonNull(moduleLicenseStatistic)) {
			moduleLicenseStatistic.updateLicenseReleasedDate();
			moduleLicenseStatistic.save();
		}

		LICENSE_LOG.info("Released " + licenseName + " integration license from user "
				+ login + ", currently " +
				(fixedSeatsAmountMap.get(type) - getSeatsInUse(engine, type))
				+ " seats will be available");
	}

	/**
	 * System administrators pass with no further check and no activity update. Everyone else needs
	 * a valid module license from LicenseManager and a login in the cached list.
	 */
	public boolean checkLicenseValidForUser(User user, LicenseType type) {
		String licenseName = type.getValue();
		if (user.isSystemAdministrator()) {
			LICENSE_LOG.debug(licenseName + " integration license was verified for user "
					+ user.getLogin());
			return true;
		}
		Engine engine = user.getEngine();
		String licenseErrorMsg = LicenseManager.checkModuleLicenseForUser(user, type);
		if (Objects.nonNull(licenseErrorMsg)) {
			LICENSE_LOG.warn(licenseName + " integration license was NOT verified for user " +
							user.getLogin() + " the error is \"" + licenseErrorMsg + "\"");
			return false;
		}

		reloadListIfEmpty(engine, type);
		boolean isValidUserLicense = modulesUserLogins.get(type).contains(user.getLogin());
		if (isValidUserLicense) {
			// The last-activity date is rewritten and saved only when more than
			// LAST_USAGE_UPDATE_INTERVAL milliseconds have passed since it was stamped, so
			// frequent checks do not each write to the database.
			ModuleLicenseStatistic moduleLicenseStatistic = engine.getModuleLicenseStatisticDao().find(user, type);
			if (Objects.nonNull(moduleLicenseStatistic) &&
					((UtcDateUtils.UTC().getTime() - moduleLicenseStatistic.getLastActivity().getTime()) >
							LAST_USAGE_UPDATE_INTERVAL)) {
				moduleLicenseStatistic.updateLastActivity();
				moduleLicenseStatistic.save();
				LICENSE_LOG.debug(licenseName + " integration license was verified for user " +
						user.getLogin());
			}
		}
		return isValidUserLicense;
	}

	public static int getFixedSeatsAmount(LicenseType type) {
		return fixedSeatsAmountMap.get(type);
	}

	public static void setFixedSeatsAmount(LicenseType type, int fixedSeatsAmount) {
		fixedSeatsAmountMap.put(type, fixedSeatsAmount);
	}

	public int getSeatsInUse(Engine engine, LicenseType type) {
		reloadListIfEmpty(engine, type);
		return modulesUserLogins.get(type).size();
	}

	/**
	 * An empty cached list counts as not loaded, so a type with no seats assigned rereads the
	 * globals on every call.
	 */
	private synchronized void reloadListIfEmpty(Engine engine, LicenseType type)
	{
		if (modulesUserLogins.get(type).isEmpty()) {
			modulesUserLogins.put(type, engine.getSystemGlobals().getModuleLicenseUserList(type));
		}
	}


	/**
	 * Walks the cached logins in order and releases the license of each one that resolves to a
	 * user. It stops once the visit counter equals userCountRemove right after a successful
	 * release. The counter also advances for logins with no user and for failed releases; those
	 * failures are logged and skipped.
	 */
	public synchronized void releaseAllExtraUsers(Engine engine, int userCountRemove, LicenseType type) {

		String licenseName = type.getValue();
		reloadListIfEmpty(engine, type);
		int counter = 0;
		LICENSE_LOG.info("Started process of removing extra " + licenseName +
				" integration licenses from " + userCountRemove + " users");
		for (String login : modulesUserLogins.get(type)) {
			counter++;
			User user = engine.userByLogin(login);
			if (Objects.nonNull(user)) {
				try {
					releaseLicense(engine.userByLogin(login), type);
					if (counter == userCountRemove) {
						LICENSE_LOG.info("Finished process of removing extra " + licenseName +
								" integration licenses");
						break;
					}
				} catch (ModuleLicenseException e) {
					LICENSE_LOG.warn(e);
				}
			}
		}
	}
}
