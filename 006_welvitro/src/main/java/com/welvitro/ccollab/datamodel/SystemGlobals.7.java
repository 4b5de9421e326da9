package com.welvitro.ccollab.datamodel;

import com.google.common.collect.ImmutableMap;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.triggers.CollabTrigger;
import com.welvitro.ccollab.datamodel.triggers.LoggingTrigger;
import com.welvitro.ccollab.datamodel.triggers.RemoteSystemTriggers;
import com.welvitro.ccollab.datamodel.triggers.ScmTriggers;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.ccollab.datamodel.triggers.TriggerList;
import com.welvitro.license.LicenseType;
import java.io.File;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.commons.logging.Log;

public final class SystemGlobals implements IReviewSettings
{
	/** Cached database version; 0 means it has not been read from the database yet */
	private static final AtomicInteger currentDataVersion = new AtomicInteger(0);

	/** Defines the subscriptions mode */
	public static enum SubscriptionsMode implements IDropDownItem
	{
		MANDATORY("Mandatory Enforce Role"),
		MANDATORY_ALLOW_ROLE_CHANGE("Mandatory Don't Enforce Role"),
		REQUESTED("Requested"),
		DISABLED("Disabled");

		private String name;

		private SubscriptionsMode(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return toString();
		}

		public String getDisplayName()
		{
			return getName();
		}

		public String getHelpText()
		{
			return null;
		}


		/**
		 * The match is on the constant name, such as "REQUESTED", not the display label, and
		 * ignores case. An unknown or null name returns null.
		 */
		public static SubscriptionsMode getByString(String name)
		{
			for (SubscriptionsMode subscriptionsMode : values())
				if (subscriptionsMode.name().equalsIgnoreCase(name))
					return subscriptionsMode;
			return null;
		}

	}

	private MetaDataObject globals;
	/**
	 * On single-workflow products this fetches the simple template before the binary pattern is
	 * refreshed.
	 */
	void onFeatureChanged()
	{
		if (!Product.getFeatures().supportsMultipleWorkflows())
			ReviewTemplate.getSimpleTemplate(getEngine());

		updateBinaryFilePattern();
	}

	public static int getDataVersion(Engine engine)
	{
		int result = currentDataVersion.get();
		// A zero cache means unread, so the first caller queries the database and later callers
		// reuse the value. Two threads may both query before either sets it; each stores the same
		// database answer.
		if (result == 0)
		{
			result = engine.getImplData().getStoredProcedures().queryDatabaseVersion();
			currentDataVersion.set(result);
		}
		return result;
	}

	public int getSystemVersion()
	{
		return globals.getInt("system-version", 0);
	}

	public void setSystemVersion(int version)
	{
		// Zero and negative versions are ignored, so the stored value never goes back to the
		// "unset" default of 0 that getSystemVersion returns.
		if (version > 0)
			globals.setInt("system-version", version);
	}

	public static void setDataVersion(Engine engine, int version) throws Exception
	{
		engine.getImplData().getStoredProcedures().setDatabaseVersion(version);
		// The cache is updated only after the stored procedure returns, so a failed write throws
		// and leaves the cached version unchanged.
		currentDataVersion.set(version);
	}

	public Engine getEngine()
	{
		return globals.getEngine();
	}

	private Log getLog()
	{
		return getEngine().getLog();
	}

	public MetaDataObject getSystemGlobals()
	{
		return globals;
	}

	public long getRssLastUpdateTimeStamp()
	{
		// The timestamp is stored as a string; "0" means never updated, and a non-numeric value
		// makes parseLong throw.
		return Long.parseLong(globals.getString("rss-last-update-time", "0"));
	}

	public String getRssFeed()
	{
		return globals.getString("rss-feed", "");
	}

	public void setRssFeed(String rss)
	{
		globals.setString("rss-feed", rss);
		// Storing a feed always stamps it with the current time, so isRSSTimeStampExpired restarts
		// its one-hour window.
		setRssLastUpdateTimeStamp(System.currentTimeMillis());
	}

	public void setRssLastUpdateTimeStamp(long timestamp)
	{
		globals.setString("rss-last-update-time", Long.toString(timestamp));
	}

	public boolean isRSSTimeStampExpired()
	{
		// The feed counts as stale one hour after the last update: 60 * 60 * 1000 = 3,600,000 ms.
		// With no stored time the default "0" makes it expired at once.
		return System.currentTimeMillis() > getRssLastUpdateTimeStamp() + 60 * 60 * 1000;
	}

	public int getSavingsReportPeoplePerReview()
	{
		return globals.getInt("savings-report-people-per-review");
	}

	public void setSavingsReportPeoplePerReview(int n)
	{
		globals.setInt("savings-report-people-per-review", n);
	}

	public int getSavingsReportDefectsFoundPerReview()
	{
		return globals.getInt("savings-report-defects-found-per-review");
	}

	public void setSavingsReportDefectsFoundPerReview(int n)
	{
		globals.setInt("savings-report-defects-found-per-review", n);
	}

	public double getSavingsreportHoursSpentPerReviewPerPerson()
	{
		// There is no default here, so a missing or non-numeric stored string makes parseDouble
		// throw.
		return Double.parseDouble(globals.getString("savings-report-hours-spent-per-review-per-person"));
	}

	public void setSavingsReportHoursSpentPerReviewPerPerson(double d)
	{
		globals.setString("savings-report-hours-spent-per-review-per-person", Double.toString(d));
	}

	public double getSavingsReportHourlyLaborCost()
	{
		return Double.parseDouble(globals.getString("savings-report-hourly-labor-cost"));
	}

	public void setSavingsReportHourlyLaborCost(double d)
	{
		globals.setString("savings-report-hourly-labor-cost", Double.toString(d));
	}

	public int getSavingsReportReviewsPerMonth()
	{
		return globals.getInt("savings-report-reviews-per-month");
	}

	public void setSavingsReportReviewsPerMonth(int n)
	{
		globals.setInt("savings-report-reviews-per-month", n);
	}

	public double getSavingsReportDevDefectCost()
	{
		return Double.parseDouble(globals.getString("savings-report-dev-defect-cost"));
	}

	public void setSavingsReportDevDefectCost(double d)
	{
		globals.setString("savings-report-dev-defect-cost", Double.toString(d));
	}

	public double getSavingsReportQADefectCost()
	{
		return Double.parseDouble(globals.getString("savings-report-qa-defect-cost"));
	}

	public void setSavingsReportQADefectCost(double d)
	{
		globals.setString("savings-report-qa-defect-cost", Double.toString(d));
	}

	public double getSavingsReportCustomerDefectCost()
	{
		return Double.parseDouble(globals.getString("savings-report-customer-defect-cost"));
	}

	public void setSavingsReportCustomerDefectCost(double d)
	{
		globals.setString("savings-report-customer-defect-cost", Double.toString(d));
	}

	public int getSavingsReportDefectDiscoveryRateIncrease()
	{
		return globals.getInt("savings-report-defect-discovery-rate-increase");
	}

	public void setSavingsReportDefectDiscoveryRateIncrease(int n)
	{
		globals.setInt("savings-report-defect-discovery-rate-increase", n);
	}

	public void setShowCompanyLoginLogo(boolean show)
	{
		// Without company-logo support the call is silently ignored and nothing is stored.
		if (Product.getFeatures().supportsCompanyLogo())
			globals.setChar("show-company-login-logo", show ? Engine.CHAR_Y : Engine.CHAR_N);
	}

	public boolean getShowCompanyLoginLogo()
	{
		char c = Engine.CHAR_N;
		// Without company-logo support this always returns false, whatever is stored.
		if (Product.getFeatures().supportsCompanyLogo())
			c = globals.getChar("show-company-login-logo");
		return (c == Engine.CHAR_Y);
	}

	public void setShowCompanyLogo(boolean show)
	{
		if (Product.getFeatures().supportsCompanyLogo())
			globals.setChar("show-company-logo", show ? 'Y' : 'N');
	}

	public boolean getShowCompanyLogo()
	{
		char c = Engine.CHAR_N;
		if (Product.getFeatures().supportsCompanyLogo())
			c = globals.getChar("show-company-logo");
		return (c == Engine.CHAR_Y);
	}

	public String getDefaultWebUIThemeKey()
	{
		return globals.getString("default-web-ui-theme-key", "8168CA30D84D40C5B1A84298E0A30A72");
	}

	public void setDefaultWebUIThemeKey(String themeKey)
	{
		globals.setString("default-web-ui-theme-key", themeKey);
	}

	public boolean isShowUsageLicenseListWhenAccessDenied()
	{
		char result = globals.getChar("show-usage-license-list-when-access-denied");
		// Both 'Y' and '1' read as true, but the setter only ever writes 'Y' or 'N'.
		return result == 'Y' || result == '1';
	}

	public void setShowUsageLicenseListWhenAccessDenied(boolean allow)
	{
		globals.setChar("show-usage-license-list-when-access-denied", allow ? 'Y' : 'N');
	}

	public boolean getClearCookiesOnSessionEnd()
	{
		char result = globals.getChar("clear-cookies-on-session-end");
		return result == 'Y' || result == '1';
	}

	public void setClearCookiesOnSessionEnd(Boolean clear)
	{
		// A null argument throws when it is unboxed in the condition.
		globals.setChar("clear-cookies-on-session-end", clear ? 'Y' : 'N');
	}

	public boolean getSecureAuthenticationCookies(Boolean defaultValue)
	{
		char result = globals.getChar("secureAuthenticationCookies");
		// '?' marks a value that has never been set, so the caller's default applies. A null
		// default would fail when it is unboxed to the boolean result.
		if (result == '?')
			return defaultValue;
		return result == 'Y' || result == '1';
	}

	public void setSecureAuthenticationCookies(Boolean clear)
	{
		globals.setChar("secureAuthenticationCookies", clear ? 'Y' : 'N');
	}

	public boolean getRemoteSystemLoggingEnabled()
	{
		return globals.getChar("enable-rs-logging") == 'Y';
	}

	public void setRemoteSystemLoggingEnabled(boolean enableLogging)
	{
		globals.setChar("enable-rs-logging", enableLogging ? 'Y' : 'N');
	}

	public String getMatlabExecutable()
	{
		return globals.getString("matlab-executable", "");
	}

	public void setMatlabExecutable(String matlabExe)
	{
		globals.setString("matlab-executable", matlabExe);
	}

	public boolean getRemoteSystemGroupsSyncEnabled()
	{
		// An unset value ('?') counts as enabled, so group sync is on by default, unlike the other
		// remote-system flags, which need an explicit 'Y'.
		return globals.getChar("enable-groups-sync") == '?' || globals.getChar("enable-groups-sync") == 'Y';
	}

	public void setRemoteSystemGroupsSyncEnabled(boolean groupsSyncEnabled)
	{
		globals.setChar("enable-groups-sync", groupsSyncEnabled ? 'Y' : 'N');
	}

	public boolean getRemoteSystemUserAdminsEnabled()
	{
		return globals.getChar("enable-rs-user-admins") == 'Y';
	}

	public void setRemoteSystemUserAdminsEnabled(boolean enableUserAdmins)
	{
		globals.setChar("enable-rs-user-admins", enableUserAdmins ? 'Y' : 'N');
	}

	public boolean getRemoteSystemAutoPullingEnabled()
	{
		return globals.getChar("enable-rs-auto-pulling") == 'Y';
	}

	public void setRemoteSystemAutoPullingEnabled(boolean enableAutoPulling)
	{
		globals.setChar("enable-rs-auto-pulling", enableAutoPulling ? 'Y' : 'N');
	}

	public int getRemoteSystemAutoPullingInterval()
	{
		// The interval is in hours and defaults to 24 when unset.
		return globals.getInt("rs-auto-pulling-interval", 24);
	}

	public void setRemoteSystemAutoPullingInterval(int hours)
	{
		globals.setInt("rs-auto-pulling-interval", hours);
	}

	/**
	 * Each access level is capped by the configured minimum, then filtered to the levels this
	 * product supports. The set may therefore be smaller than ReviewAccess.values().
	 */
	public Set<ReviewAccess> getAllowedReviewSpecificAccess()
	{
		ReviewAccess minimumLimits = getReviewAccessRestricted();
		SubscriptionsMode subscriptionsMode = getSubscriptionsMode();
		Set<ReviewAccess> allowed = EnumSet.noneOf(ReviewAccess.class);

		for (ReviewAccess access : ReviewAccess.values())
			allowed.add(ReviewAccess.combineAccessLimits(minimumLimits, access));

		// Combining can produce levels the product does not offer, so they are dropped here.
		allowed.retainAll(Product.getSupportedReviewAccessSet());

		// make sure that GROUP and GROUP_PARTICIPANTS are not present in the list for 'Mandatory' subscriptions
		if (subscriptionsMode == SubscriptionsMode.MANDATORY || subscriptionsMode == SubscriptionsMode.MANDATORY_ALLOW_ROLE_CHANGE)
		{
			allowed.remove(ReviewAccess.GROUP);
			allowed.remove(ReviewAccess.GROUP_PARTICIPANTS);
		}
		return allowed;
	}

	/**
	 * The trigger list is rebuilt and replaces the current one. With a null engine nothing changes
	 * and the previous triggers stay in place.
	 */
	public static void createTriggers(Engine engine)
	{
		if (engine == null)
			return;

		TriggerList triggers = new TriggerList();

		CollabTrigger[] systemTriggers = CollabTrigger.loadSystemTriggers(engine);
		// Empty system triggers are skipped; the built-in logging, SCM and remote-system triggers
		// are always added after them.
		for (CollabTrigger systemTrigger : systemTriggers)
			if (!systemTrigger.isEmpty())
				triggers.addTrigger(systemTrigger.getTrigger());

		triggers.addTrigger(new LoggingTrigger(engine.getLog()));
		triggers.addTrigger(new ScmTriggers());
		triggers.addTrigger(new RemoteSystemTriggers());
		TriggerFactory.setTriggers(triggers);
	}

	/**
	 * Each map gives the globals key for one license field per license type. A type not listed
	 * returns null from get.
	 */
	private static final Map<LicenseType, String> licenseCompanyKeyMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-company-key",
			LicenseType.DOORS, "doors-license-company-key");

	private static final Map<LicenseType, String> licenseFixedUsersMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-fixed-users",
			LicenseType.DOORS, "doors-license-fixed-users");

	private static final Map<LicenseType, String> licenseFixedUsersGraceMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-fixed-users-grace",
			LicenseType.DOORS, "doors-license-fixed-users-grace");

	private static final Map<LicenseType, String> licenseSignatureMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-signature",
			LicenseType.DOORS, "doors-license-signature");

	private static final Map<LicenseType, String> licenseHostnameMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-hostname",
			LicenseType.DOORS, "doors-license-hostname");

	private static final Map<LicenseType, String> licenseSystemMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-system",
			LicenseType.DOORS, "doors-license-system");

	private static final Map<LicenseType, String> licenseIssueDateMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-issue-date",
			LicenseType.DOORS, "doors-license-issue-date");

	private static final Map<LicenseType, String> licenseExpirationDateMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-expiration-date",
			LicenseType.DOORS, "doors-license-expiration-date");

	private static final Map<LicenseType, String> licenseOriginMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-origin",
			LicenseType.DOORS, "doors-license-origin");

	private static final Map<LicenseType, String> licenseListMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-list",
			LicenseType.DOORS, "doors-license-list");

	private static final Map<LicenseType, String> licenseProductMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-product",
			LicenseType.DOORS, "doors-license-product");

	private static final Map<LicenseType, String> licenseUserListMap = ImmutableMap.of(
			LicenseType.SIMULINK, "simulink-license-user-list",
			LicenseType.DOORS, "doors-license-user-list");

	/**
	 * These are paths relative to the working directory until they are overridden; access is
	 * synchronized because the values are static and mutable.
	 */
	private static String contentCache = "collaborator-content-cache";
	private static String webserver = "collaborator-webserver";

	public static synchronized void setContentCache(String contentCache)
	{
		SystemGlobals.contentCache = contentCache;
	}

	public static synchronized File getContentCache()
	{
		return new File(contentCache);
	}

	public static synchronized void setWebserver(String webserver)
	{
		SystemGlobals.webserver = webserver;
	}

	public static synchronized File getWebserver()
	{
		return new File(webserver);
	}

}
