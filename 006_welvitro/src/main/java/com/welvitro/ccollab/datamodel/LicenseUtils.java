/*
 * Formats license-related details for a dedicated license logger and picks the seat tracker for a
 * module license. Active-user lines come from the shared ActiveUserCounterSingleton map, and seat
 * totals come from that same singleton. License events are only assembled when debug logging is
 * on.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.license.ModuleFixedLicenseTracker;
import com.welvitro.ccollab.datamodel.license.ModuleFloatingLicenseTracker;
import com.welvitro.ccollab.datamodel.license.ModuleLicenseTracker;
import com.welvitro.license.LicenseType;
import com.welvitro.util.DateFormats;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LicenseUtils {

	/**
	 * Named by category rather than by class, so every license message lands in one logger that
	 * can be enabled on its own.
	 */
	private static final Log licenseLog = LogFactory.getLog("com.welvitro.ccollab.license");

	/**
	 * The first element is the total count, followed by one line per user, each ended with "\n\r".
	 */
	public static List<String> getActiveUsersForLog(Engine engine){
		List<String> resultList = new ArrayList<String>();
		Map<Integer, UserActivityStamp> activeUsersMap = ActiveUserCounterSingleton.getInstance().getActiveUsersMap();

		resultList.add("Total active users = " + activeUsersMap.size()+ "\n\r");
		for (Map.Entry<Integer, UserActivityStamp> entry : activeUsersMap.entrySet()){
			UserActivityStamp userActivityStamp = entry.getValue();
			// Refreshes the stamp from the engine before its login, activity and source are read,
			// so the lines reflect current user data.
			userActivityStamp.updateUser(engine);
			StringBuilder result = new StringBuilder();

			result.append("user: " + userActivityStamp.getUserLogin());
			result.append(" last activity: " + userActivityStamp.getUserLastActivity());
			result.append(" last login: " + userActivityStamp.getUserLastLogin());
			result.append(" source: " + userActivityStamp.getSource());

			result.append("\n\r");
			resultList.add(result.toString());
		}
		return resultList;
	}

	public static void processActiveUsersForLog(Engine engine){
		for (String str : LicenseUtils.getActiveUsersForLog(engine)){
			licenseLog.debug(str);
		}
	}

	public static String getWebUISourceWithAddress(String remoteAddress) {
		return "Web UI from " + remoteAddress;
	}

	public static void logLicenseEvent(User user, String event, String source) {
		// Skips the seat query and string building entirely when debug output is off.
		if (licenseLog.isDebugEnabled()) {
			long seatsInUse = LicenseCode.getSeatsInUse();
			// The seat count is lowered by one for logout events by non-administrators when it is
			// nonzero. For example, 5 seats and an inactivity logout are reported as 4, and 0
			// stays 0.
			if ((Objects.equals("logout", event) || Objects.equals("logout after inactivity", event)) && seatsInUse != 0 && !user.isSystemAdministrator()) {
				seatsInUse -= 1;
			}
			String licenseConsumption = prepareLicenseConsumptionString(user, seatsInUse, event);
			licenseLog.debug("User " + user.getLogin() + " from \"" + source + "\" with action " + event + licenseConsumption);
		}
	}

	/**
	 * A "renew" event gets no suffix. Floating seats take precedence over fixed seats, and the
	 * suffix is empty when both totals are zero.
	 */
	private static String prepareLicenseConsumptionString(User user, Long seatsInUse, String event) {
		String licenseConsumption = "";
		if (Objects.equals("renew", event)) {
			return licenseConsumption;
		}
		if(ActiveUserCounterSingleton.getFloatingSeatsAmount() != 0) {
			long totalSeats = ActiveUserCounterSingleton.getFloatingSeatsAmount();
			licenseConsumption = ", now consuming " + seatsInUse + " of the " + totalSeats +" floating licenses";
		} else if (ActiveUserCounterSingleton.getFixedSeatsAmount() != 0) {
			long totalSeats = ActiveUserCounterSingleton.getFixedSeatsAmount();
			licenseConsumption = ", " + totalSeats +" fixed-seat licenses purchased.";
		}
		return licenseConsumption;
	}

	public static String formatDateForExpiredSeats(Date date) {
		// Always formats in UTC. Only a result exactly equal to the far-future sentinel text is
		// replaced by the never-expire message.
		String result = DateFormats.DATETIME.format(date, TimeZone.getTimeZone("utc")) + " UTC";
		return "2099-12-31 00:00:00 UTC".equals(result) ? "Seats never expire" : result;
	}

	/**
	 * A module counts as fixed only when its fixed tracker reports more than zero seats for that
	 * type. Otherwise the floating tracker is used.
	 */
	public static boolean isModuleLicenseFixed(LicenseType type) {
		return ModuleFixedLicenseTracker.getSeatsAmount(type) > 0;
	}

	public static ModuleLicenseTracker getModuleLicenseTracker(LicenseType type) {
		return isModuleLicenseFixed(type) ? ModuleFixedLicenseTracker.getInstance(): ModuleFloatingLicenseTracker.getInstance();
	}
}
