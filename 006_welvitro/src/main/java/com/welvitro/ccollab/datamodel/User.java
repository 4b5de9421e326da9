/*
 * Models one account: profile fields, password hash, login and activity timestamps, permission
 * flags, and a set of stored preferences. The fields live in a UserData record that the methods
 * read and write directly. The preferences live in a metadata object reached through getPrefs();
 * createSystemMetaData registers every key and its default once per engine. The login, logout and
 * activity methods keep the timestamps consistent with each other and report to the active-user
 * counter and the license trackers. The static helpers at the end build short, distinct initials
 * for a list of users.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.PagedImageDiffZoomLevel;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewFileAction;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.VersionOrder;
import com.welvitro.ccollab.datamodel.client.unversioned.ActionItemColumn;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectActionItemColumn;
import com.welvitro.ccollab.datamodel.exception.ModuleLicenseException;
import com.welvitro.ccollab.datamodel.group.IGroupsManager;
import com.welvitro.ccollab.datamodel.license.ModuleFixedLicenseTracker;
import com.welvitro.ccollab.datamodel.license.ModuleFloatingLicenseTracker;
import com.welvitro.ccollab.datamodel.themes.IWebUITheme;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemesManager;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.html.diffviewer.DiffViewerCaptionItem;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.collections.PathTree;
import com.welvitro.collections.SetByCompare;
import com.welvitro.license.LicenseType;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.DateFormats;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.Workweek;
import com.welvitro.utils.Hashing;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Id 1 is special throughout: getDisplayName always shows it as "Administrator", setLogin refuses
 * to rename it, and getUserWarningMessages never warns it. The system user is identified
 * separately, by equality with the engine's system user.
 */
public final class User extends EngineObjectBase<User, UserData> implements IDropDownItem {
	private static final String USER_EMPTY_PARAMETERS_WARNING = "You have not yet configured your basic preferences.  The following settings need particular attention:";
	private static final String USER_EMPTY_DISPLAY_NAME = "Your display name.";
	private static final String USER_EMPTY_EMAIL = "Your email address.";
	private static final String UNITE_TWO_MESSAGE_TEMPLATE = "%s %s";
	private static final String CLICK_LINK_MESSAGE = "Click to modify parameters";
	private static final String PASSWORD_WARNING = "Suggested password contains not-allowed characters. Password can include only Latin uppercase/lowercase letters, digits and the following special characters !@#$%^&*()-_+.";

	/**
	 * Upper bound passed to the review and assignment queries in getReviewsCanUploadChangelists.
	 */
	static int MAX_RESULTS = 1000;
	public static final User[] EMPTY_ARRAY = new User[0];
	private static final String NOT_AVAILABLE_STATUS = "N/A";
	/**
	 * One minute; updateLastActivity skips its write when the previous activity is newer than
	 * this, unless forced or logged out.
	 */
	public static final long LAST_ACTIVITY_UPDATE_THRESHOLD_MS = 60000L;

    /**
     * getAbbreviations clamps its requested length into this range before trying lengths from the
     * clamped minimum upward; for example, a request of 1 becomes 2 and a request of 12 becomes 8.
     */
    public static final int MIN_INITIALS_LENGTH = 2;
    public static final int MAX_INITIALS_LENGTH = 8;

    //Minimum tab width is one space.
    public static final int MIN_TAB_WIDTH = 1;

    // Maximum tab width
    public static final int MAX_TAB_WIDTH = 80;

    public static final int DEFAULT_TAB_WIDTH = 4;

	/**
	 * True when the engine reports at least one group that this user administers.
	 */
	public static boolean isGroupAdmin(User user) {
		return !Iterables.isEmpty(user.getEngine().groupsByAdmin(user));
	}

	/**
	 * Returns true for an empty sequence. getAbbreviation calls it only on the first three
	 * characters of a word, to detect Hangul names.
	 */
	private static boolean allCharactersInBlocks(CharSequence cs, Collection<Character.UnicodeBlock> blocks) {
		for (int idx = 0; idx < cs.length(); idx++) {
			char c = cs.charAt(idx);
			if (!blocks.contains(Character.UnicodeBlock.of(c)))
				return false;
		}
		return true;
	}

	/**
	 * Builds an HTML warning for a user who lacks a display name or an email address. Returns ""
	 * for null, for id 1 or below, and for complete profiles. Because the first format joins an
	 * empty string and the header with a space, the text begins with a space. Each missing item is
	 * appended the same way, and the preferences link is appended last with no separator.
	 */
	public static String getUserWarningMessages(User user) {
		String resultMessage = "";
		if (user == null) {
			return resultMessage;
		}

		String userEmail = user.getEmail();
		// An address counts only if it is non-blank and has an '@' after the first character, so
		// "@host" or "jsmith" both trigger the email warning.
		boolean userHasEmail = Strings.containsData(userEmail) && userEmail.indexOf('@') > 0;
		boolean userHasFullName = user.isRealNameConfigured();

		if (user.getId() > 1 && (!userHasEmail || !userHasFullName)) {
			resultMessage = String.format(UNITE_TWO_MESSAGE_TEMPLATE, resultMessage, USER_EMPTY_PARAMETERS_WARNING);
			if (!userHasFullName) {
				resultMessage = String.format(UNITE_TWO_MESSAGE_TEMPLATE, resultMessage, USER_EMPTY_DISPLAY_NAME);
			}
			if (!userHasEmail) {
				resultMessage = String.format(UNITE_TWO_MESSAGE_TEMPLATE, resultMessage, USER_EMPTY_EMAIL);
			}

			String preferenciesLink = WebUi.getUserPreferenciesLink(user.getId());
			resultMessage += WebUi.getHtmlLinkTag(preferenciesLink, CLICK_LINK_MESSAGE);
		}

		return resultMessage;
	}

	/**
	 * The three Hangul blocks: syllables, compatibility jamo and jamo. A name whose first three
	 * characters all fall in these blocks is abbreviated as those three characters.
	 */
	public static final Set<Character.UnicodeBlock> KOREAN_UNICODE_BLOCKS = ImmutableSet.of(Character.UnicodeBlock.HANGUL_SYLLABLES,
			Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO, Character.UnicodeBlock.HANGUL_JAMO);

	public User(Engine engine, UserData data) {
		super(engine, data);
	}

	@Override
	public String toString() {
		// For example, user 5 with login jsmith prints as [user:5:jsmith].
		return "[user:" + getId() + ":" + getLogin() + "]";
	}

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        // The password is always masked. The permission flags are logged from the raw stored
        // characters, not through the can* methods, because those methods can write a flag for
        // administrators and would change the record while it is being logged.
        return new AuditLogBuilder("id", getId())
                .append("login", getLogin())
                .append("password", "***hidden***")
                .append("name", data.name)
                .append("department", getDepartment())
                .append("firstName", getFirstName())
                .append("lastName", getLastName())
                .append("email", getEmail())
                .append("phone", getPhone())
                .append("admin", isAdministrator())
                .append("createdOn", getCreatedOn())
                .append("tutorials", data.tutorials)
                .append("active", data.active)
                .append("nextPageScroll", data.nextPageScroll)
                .append("createChildGroups", data.createChildGroups)
                .append("editTemplates", data.editTemplates)
                .append("editCustomFields", data.editCustomFields)
                .append("editChecklists", data.editChecklists)
                .append("editRoles", data.editRoles)
                .append("editAutomaticLinks", data.editAutomaticLinks)
                .append("editCompletedReviews", data.editCompletedReviews)
                .append("createProjects", data.createProjects);
    }


    public String getLogin() {
		return data.login;
	}

	/**
	 * Returns false, and changes nothing, for a null or empty login, for user 1, or when another
	 * user already holds the login. Setting the current login again returns true without touching
	 * the license tracker. Otherwise the per-login license tracker is told about the change while
	 * data.login still holds the old value, and only then is the login written.
	 */
	public boolean setLogin(String login) {
		if (login == null || login.length() <= 0 || getId() == 1)
			return false;

		if (login.equals(data.login))
			return true;

		User userWithLogin = getEngine().userByLogin(login);
		if (userWithLogin != null && !this.equals(userWithLogin))
			return false;

		LicenseUtils.getModuleLicenseTracker(LicenseType.SIMULINK).updateLicenseOnLoginChange(this, login, LicenseType.SIMULINK);

		data.login = login;
		return true;
	}

	public String getPasswordHash() {
		return data.password;
	}

	public void setPasswordHash(String password) {
		// Null is stored as the library's empty-password hash constant, so the field is never null
		// after this call.
		data.password = (password == null ? Hashing.MD5_EMPTY : password);
	}

    /**
     * Sets the password in plain text. The password is hashed internally before it is stored.
     */
	public void setPasswordPlainText(String password) {
		// Null resets the password to the empty-password hash. A string that passes
		// isValidPassword is hashed before storage. Anything else is logged with the login and
		// rejected with a ServiceException, and the stored hash stays unchanged.
		if (password == null) {
			setPasswordHash(Hashing.MD5_EMPTY);
		}
		else if (isValidPassword(password)) {
			setPasswordHash(Hashing.getMD5Ascii(password));
		}
		else {
			log.info("User " + getLogin() + " failed to change password." + " " + PASSWORD_WARNING);
			throw new ServiceException(PASSWORD_WARNING);
		}
	}

	private boolean isValidPassword(String password) {
		// Strips every allowed character class in turn and accepts the password only if nothing
		// remains. For example, "Pass_w0rd!" loses its letters, then the 0, then _ and !, leaving
		// "", so it is valid. "pässword" keeps the ä, so it is rejected. An empty password is
		// accepted.
		password = password.replaceAll("(?i)[A-Z]+", "").replaceAll("\\d+","").replaceAll("[!@#$%^&*()_+.\\-]", "");
		return password.length() < 1;
	}

	/**
	 * Falls back to the login when the real name is blank; the name is only used when it contains
	 * non-whitespace.
	 */
	public String getDisplayName() {
		if (getId() == 1)
			return "Administrator";
		if(!isRealNameConfigured())
			return getLogin();
		else
			return data.name;
	}

	public boolean isRealNameConfigured() {
		return StringUtils.isNotBlank(data.name);
	}

	public String getRealName() {
		return data.name;
	}

	public void setRealName(String name) {
		// Null or empty input is ignored, so this method can never clear a real name once one is
		// set.
		if (name != null && name.length() > 0) {
			data.name = name;
		}
	}

	public String getEmail() {
		// The contact getters below return "" rather than null, so callers can use the result
		// without checking for null.
		return data.email == null ? "" : data.email;
	}

	public void setEmail(String email) {
		// Null is ignored, but an empty string is stored and clears the address.
		if (email != null) {
			data.email = email;
		}
	}

	public String getPhone() {
		return data.phone == null ? "" : data.phone;
	}

	public void setPhone(String phone) {
		// Phone, department, first name and last name all normalise null or empty input to "", so
		// these fields can be cleared.
		if (phone != null && phone.length() != 0) {
			data.phone = phone;
		} else {
			data.phone = "";
		}
	}

	public String getDepartment() {
		return data.department == null ? "" : data.department;
	}

	public void setDepartment(String department) {
		if (department != null && department.length() != 0) {
			data.department = department;
		} else {
			data.department = "";
		}
	}

	public String getFirstName() {
		return data.firstName == null ? "" : data.firstName;
	}

	public void setFirstName(String firstName) {
		if (firstName != null && firstName.length() != 0) {
			data.firstName = firstName;
		} else {
			data.firstName = "";
		}
	}

	public String getLastName() {
		return data.lastName == null ? "" : data.lastName;
	}

	public void setLastName(String lastName) {
		if (lastName != null && lastName.length() != 0) {
			data.lastName = lastName;
		} else {
			data.lastName = "";
		}
	}

	public Date getLastLogin() {
		return data.lastLogin;
	}

	public void setLastLogin(String source) {
		setLastLogin(source, true);
	}

	/**
	 * Stamps the login time. When releaseLicense is true, it also registers the activity with the
	 * active-user counter and writes a "login" license event. A logout time later than now is
	 * pulled back to one millisecond before the login. This keeps login after logout, which is
	 * what isSystemAdminLoggedIn uses to treat the account as logged in.
	 */
	public void setLastLogin(String source, boolean releaseLicense) {
		Date now = UtcDateUtils.UTC();
		setLastLogin(now);
		if (releaseLicense) {
			ActiveUserCounterSingleton.getInstance().updateUserActivity(this, true, source);
			LicenseUtils.logLicenseEvent(this, "login", source);
		}
		Date lastLogout = getLastLogout();
		if (CompareUtils.compareDates(now, lastLogout) < 0) {
			Date justNow = new Date(now.getTime() - 1);
			log.warn("Set last login, but last logout is in the future (" + lastLogout + ")!  Overwriting to just now.");
			setLastLogout(justNow);
		}
	}

	/**
	 * Package-private raw setter that touches no counters or license logs.
	 * setLastActivityAndLastLogin and setLastLogout use it to adjust the timestamp alone.
	 */
	void setLastLogin(Date date) {
		data.lastLogin = date;
	}

	public Date getLastLogout() {
		return data.lastLogout;
	}

	void setLastLogout(Date date) {
		data.lastLogout = date;
	}

	/**
	 * Records the logout time, then tells the counter and the floating-license tracker. A license
	 * failure is only logged, so the timestamp change stands. Sources containing "admin" or
	 * "cmdline" count as someone else logging this user out, and are written to both the log and
	 * the audit log with the current engine user. A login time later than now is pulled back one
	 * millisecond so the logout ends up last.
	 */
	public void setLastLogout(String source) {
		Date now = UtcDateUtils.UTC();
		LicenseUtils.logLicenseEvent(this, "logout", source);
		setLastLogout(now);
		Date lastLogin = getLastLogin();
		try {
			ActiveUserCounterSingleton.getInstance().logout(this);
			ModuleFloatingLicenseTracker.getInstance().releaseAllLicense(this);
		} catch (ModuleLicenseException e) {
			log.error("Error: Cannot release license for user " + getLogin());
		}

		//logging of manual logging out
		if ( StringUtils.isNotEmpty(source) && (source.contains("admin") || source.contains("cmdline")) ) {
			String logoutMsg = "User " + this + " was logged out by " + getEngine().getCurrentUser() + " via '" + source + "'";
			log.info(logoutMsg);
			getEngine().getAuditLog().info(logoutMsg);
		}

		if (CompareUtils.compareDates(now, lastLogin) < 0) {
			Date justNow = new Date(now.getTime() - 1);
			log.warn("Set last logout, but last login is in the future (" + lastLogin + ")!  Overwriting to just now.");
			setLastLogin(justNow);
		}
	}

	public Date getLastActivity() {
		return data.lastActivity;
	}

	/**
	 * A user who is not logged in gets the login time too, through the raw setter. This means
	 * renewed activity also makes hasLoggedInBefore true, without counter or license calls.
	 */
	void setLastActivityAndLastLogin(Date date) {
		setLastActivity(date);
		if (!isLoggedIn()) {
			setLastLogin(date);
		}
	}

	void setLastActivity(Date date) {
		data.lastActivity = date;
	}

	public void setCreatedOn(Date date) {
		data.createdOn = date;
	}

	public Date getCreatedOn() {
		return data.createdOn;
	}

	/**
	 * Throttles writes. For example, a logged-in user whose last activity was 30 seconds ago gets
	 * no update unless forceUpdate is set; after 61 seconds the time is refreshed. A "renew"
	 * license event is logged only when the user is already logged in.
	 */
	public void updateLastActivity(boolean forceUpdate, String source) {
		Date now = UtcDateUtils.UTC();
		if (forceUpdate || !isLoggedIn() || now.getTime() - getLastActivity().getTime() > LAST_ACTIVITY_UPDATE_THRESHOLD_MS) {
			if (isLoggedIn())
				LicenseUtils.logLicenseEvent(this, "renew", source);
			setLastActivityAndLastLogin(now);
		}
	}

	public boolean hasLoggedInBefore() {
		// True only when the last login is after the engine's minimum database date, which serves
		// as the never-logged-in marker.
		return CompareUtils.compareDates(getLastLogin(), Engine.MIN_DATABASE_DATE) > 0;
	}

	/**
	 * The system user is judged from its stored timestamps; everyone else is judged from the
	 * active-user counter.
	 */
	public boolean isLoggedIn() {
		if (isSystemAdministrator()) {
			return isSystemAdminLoggedIn();
		} else {
			return ActiveUserCounterSingleton.getInstance().isUserLogged(this);
		}
	}

	public boolean isLoggedInViewOnly() {
		if (isSystemAdministrator()) {
			return isSystemAdminLoggedIn();
		} else {
			return ActiveUserCounterSingleton.getInstance().isUserLoggedViewOnly(this);
		}
	}

	/**
	 * Never logged in gives false. Otherwise, a logout at or before the minimum date means the
	 * user has not logged out since, so true. In all other cases the user is logged in when the
	 * last login is later than the last logout.
	 */
	private boolean isSystemAdminLoggedIn() {
		if (!hasLoggedInBefore())
			return false;
		else if (CompareUtils.compareDates(getLastLogout(), Engine.MIN_DATABASE_DATE) <= 0)
			return true;
		else
			return CompareUtils.compareDates(getLastLogin(), getLastLogout()) > 0;
	}

	/**
	 * Milliseconds since the last activity, or -1 for a user who has never logged in.
	 */
	public long getIdleTime() {
		if (!hasLoggedInBefore())
			return -1;
		else
			return System.currentTimeMillis() - getLastActivity().getTime();
	}

	/**
	 * A fixed seat is an active, non-system user who has logged in and has been idle no more than
	 * 30 days.
	 */
	public boolean isFixedSeat() {
		if (isSystemAdministrator()) {
			return false;
		} else if (!hasLoggedInBefore()) {
			return false;
		} else if (!isActive()) {
			return false;
		} else if (getIdleTime() > (30L * 24 * 60 * 60 * 1000)) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isFloatingSeat() {
		// Requires a fixed seat, a view-only login, and the user's id among the keys of the
		// counter's active-user map.
		if (isFixedSeat() && isLoggedInViewOnly()) {
			Set<Integer> activeUserIds = ActiveUserCounterSingleton.getInstance().getActiveUsersMap().keySet();
			return activeUserIds.contains(this.getId());
		} else {
			return false;
		}
	}

	/**
	 * True only for an active, logged-in, non-system user who has been idle for more than one hour
	 * (3,600,000 ms).
	 */
	public boolean isLicenseCheckNeeded() {
		if (isSystemAdministrator()) {
			return false;
		} else if (!isActive()) {
			return false;
		} else if (!isLoggedIn()) {
			return false;
		} else if (getIdleTime() > 1 * 60 * 60 * 1000) { // 1 hour
			return true;
		} else {
			return false;
		}
	}

	public boolean isAdministrator() {
		// data.admin is a boxed Character, so it is checked for null before comparing with 'Y'.
		// The system user counts as an administrator even when the flag is unset.
		if (data.admin != null && data.admin == 'Y') {
			return true;
		}

		return isSystemAdministrator();
	}

	public void setIsAdministrator(boolean admin) {
		data.admin = admin ? 'Y' : 'N';
	}

	public boolean isSystemAdministrator() {
		return this.equals(getEngine().userGetSystem());
	}

	// new users that do not have 'Administrator' permission can administration.
	// this part is managing adminstration regardless of system administrator and groups administrator.
	public boolean isRemoteSystemsAdmin() {
		// Requires the global setting and the per-user flag. Because canCreateRemoteSystems grants
		// itself to administrators, any administrator qualifies once the global setting is on.
		return getEngine().getSystemGlobals().getRemoteSystemUserAdminsEnabled() && canCreateRemoteSystems();
	}

	public boolean isAllowedToReview() {
		String message = getWhyNotAllowedToReview();
		return com.google.common.base.Strings.isNullOrEmpty(message);
	}

	/**
	 * Returns null when the user may review, otherwise a message for the user. The checks run in
	 * order: inactive account, then a system user blocked by globals, then group membership. The
	 * group check is skipped when globals let everyone create reviews or when groups containing
	 * all users exist. Membership in a group of type ALL_USERS does not satisfy it.
	 */
	public String getWhyNotAllowedToReview() {
		SystemGlobals systemGlobals = getEngine().getSystemGlobals();
		if (!isActive()) {
			return "User is not active";
		} else if (isSystemAdministrator() && !systemGlobals.getAllowSysadminReviews()) {
			return "The system administrator is not allowed to perform Reviews";
		}

		boolean allowEveryoneToCreateReviews = systemGlobals.getAllowCreateReviews();
		if (!allowEveryoneToCreateReviews && !getEngine().isGroupsWithAllUsersExist()) {
			boolean isUserInGroup = false;
			Iterable<GroupDescription> groupDescriptions = getEngine().groupsByUser(this);
			for (GroupDescription groupDescription : groupDescriptions) {
				if (groupDescription != null && groupDescription.getType() != GroupDescription.GroupType.ALL_USERS) {
					isUserInGroup = true;
					break;
				}
			}

			if (!isUserInGroup) {
				return "To create a review you need to be a member of a Group. Contact your system administrator and ask to be assigned to a Group.";
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public boolean isEnabled() {
		return isActive();
	}

	/**
	 * This read can write: a system user found inactive is logged and re-enabled through
	 * setActive(true), so this method never returns false for the system user.
	 */
	public boolean isActive() {
		if (data.active != null && data.active == 'Y')
			return true;

		// backwards compatability - it is not possible to un-admin the administrator
		if (isSystemAdministrator()) {
			log.error("System Administrator account was found disabled and has been re-enabled");
			setActive(true);
			return true;
		}

		return false;
	}

	/**
	 * Disabling the system user throws before any license is touched. Disabling anyone else
	 * releases their fixed and floating licenses first. A release failure is only logged, and the
	 * flag is still written.
	 */
	public void setActive(boolean active) {
		if (!active && isSystemAdministrator()) {
			log.error("Error: Cannot disable System Admin account");
			throw new DataModelException("Error: Cannot disable System Admin account");
		}
		try {
			if (!active) {
				ModuleFixedLicenseTracker.getInstance().releaseAllLicense(this);
				ModuleFloatingLicenseTracker.getInstance().releaseAllLicense(this);
			}
		} catch (ModuleLicenseException e) {
			log.error("Error: Cannot release license for user " + getLogin());
		}

		data.active = active ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	/**
	 * True only for administrators or the system user. Each can* method then persists its flag as
	 * granted for them.
	 */
	private boolean checkAdmin(String feature) {
		if (!isSystemAdministrator() && !isAdministrator())
			return false;

		// backwards compatability - it is not possible to un-admin the administrator nor remote systems admin
		log.error("System Administrator Or Admin account was found disabled to "+feature+" and has been re-enabled");
		return true;
	}

    /**
     * Refuses to store a disabled permission for an administrator or the system user, so the grant
     * that the can* methods write can never be removed.
     */
    private void validatePermissionSetting(boolean setting, String feature) {
        if (!setting && (isSystemAdministrator() || isAdministrator())) {
            String errorMessage = "Could not disable '" + feature + "' setting for System Administrator Or Admin account";
            log.error(errorMessage);
            throw new DataModelException(errorMessage);
        }
    }

	/**
	 * This and the other can* methods share one pattern. A stored 'Y' returns true. Otherwise an
	 * administrator has the flag written as 'Y' and gets true, and everyone else gets false. The
	 * setter is called with true, so its validation never throws here.
	 */
	public boolean canEditCustomFields() {
		if (data.editCustomFields != null && data.editCustomFields == 'Y')
			return true;

		if (checkAdmin("edit custom field")) {
			setEditCustomFields(true);
			return true;
		}

		return false;
	}

	public void setEditCustomFields(boolean editCustomFields) {
        validatePermissionSetting(editCustomFields, "edit custom field");
		data.editCustomFields = editCustomFields ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public boolean canEditCompletedReviews() {
		if (data.editCompletedReviews != null && data.editCompletedReviews == 'Y')
			return true;

		if (checkAdmin("modify completed reviews")) {
			setEditCompletedReviews(true);
			return true;
		}

		return false;
	}

	public void setEditCompletedReviews(boolean editCompletedReviews) {
        validatePermissionSetting(editCompletedReviews, "modify completed reviews");
		data.editCompletedReviews = editCompletedReviews ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	/**
	 * The global everyone-may-create setting overrides the per-user flag, so the flag is read only
	 * when that setting is off.
	 */
	public boolean isAllowedToCreateProjects() {
		return getEngine().getSystemGlobals().getAllowEveryoneToCreateProjects() || canCreateProjects();
	}

	public boolean canCreateProjects() {
		if (data.createProjects != null && data.createProjects == 'Y')
			return true;

		if (checkAdmin("create projects")) {
			setCreateProjects(true);
			return true;
		}

		return false;
	}

	public void setCreateProjects(boolean createProjects) {
        validatePermissionSetting(createProjects, "create projects");
		data.createProjects = createProjects ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public void setEditTemplates(boolean editTemplates) {
        validatePermissionSetting(editTemplates, "edit template");
		data.editTemplates = editTemplates ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public boolean canEditTemplates() {
		if (data.editTemplates != null && data.editTemplates == 'Y')
			return true;

		if (checkAdmin("edit template")) {
			setEditTemplates(true);
			return true;
		}

		return false;
	}

	public boolean canCreateChildGroups() {
		if (data.createChildGroups != null && data.createChildGroups == 'Y')
			return true;

		if (checkAdmin("create child group")) {
			setCreateChildGroups(true);
			return true;
		}

		return false;
	}

	public void setCreateChildGroups(boolean createChildGroups) {
        validatePermissionSetting(createChildGroups, "create child groups");
		data.createChildGroups = createChildGroups ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public boolean canEditChecklists() {
		if (data.editChecklists != null && data.editChecklists == 'Y')
			return true;

		if (checkAdmin("edit checklists")) {
			setEditChecklists(true);
			return true;
		}

		return false;
	}

	public void setEditChecklists(boolean editChecklists) {
        validatePermissionSetting(editChecklists, "edit checklists");
		data.editChecklists = editChecklists ? Engine.CHAR_Y : Engine.CHAR_N;
	}
	public boolean canEditRoles() {
		if (data.editRoles != null && data.editRoles == 'Y')
			return true;

		if (checkAdmin("edit roles")) {
			setEditRoles(true);
			return true;
		}

		return false;
	}

	public void setEditRoles(boolean editRoles) {
        validatePermissionSetting(editRoles, "edit roles");
		data.editRoles = editRoles ? Engine.CHAR_Y : Engine.CHAR_N;
	}


	public boolean canEditAutomaticLinks() {
		if (data.editAutomaticLinks != null && data.editAutomaticLinks == 'Y')
			return true;

		if (checkAdmin("edit automaticLinks")) {
			setEditAutomaticLinks(true);
			return true;
		}

		return false;
	}

	public void setEditAutomaticLinks(boolean editAutomaticLinks) {
        validatePermissionSetting(editAutomaticLinks, "edit automaticLinks");
		data.editAutomaticLinks = editAutomaticLinks ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public boolean canCreateRemoteSystems() {
		if (data.createRemoteSystems != null && data.createRemoteSystems == 'Y')
			return true;

		if(checkAdmin("create remote systems")) {
			setCreateRemoteSystems(true);
			return true;
		}

		return false;
	}

	public void setCreateRemoteSystems(boolean createRemoteSystems) {
        validatePermissionSetting(createRemoteSystems, "create remote systems");
		data.createRemoteSystems = createRemoteSystems ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public boolean isSiteManager() {
		// Evaluation stops at the first true check. For an administrator, the first check already
		// grants and writes its flag, so a single call persists only the create-child-groups flag.
		return canCreateChildGroups() || canEditTemplates() || canEditCustomFields() || canEditChecklists() || canEditAutomaticLinks() || canEditRoles();
	}

	public boolean wantTutorials() {
		return data.tutorials == 'Y';
	}

	public void setTutorialMode(boolean yes) {
		data.tutorials = yes ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public boolean isNextPageScrollMode() {
		return data.nextPageScroll == 'Y';
	}

	public void setNextPageScrollMode(boolean yes) {
		data.nextPageScroll = yes ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public String getGuid() {
		return data.guid;
	}

	public void setGuid(String guid) {
		data.guid = guid;
	}

	public VersionOrder getPreferredVersionOrder() {
		// The order is stored as a single character preference and mapped back to the enum.
		return VersionOrder.getEnumeration(getPrefs().getChar(VERSION_ORDER));
	}

	public ScmConsolidationMethod getPreferredScmConsolidationMethod() {
		// The consolidation method is stored as one character: the setter keeps only the first
		// character of the code, and this getter turns the stored character back into a
		// one-character code.
		return ScmConsolidationMethod.getFromCode(getPrefs().getChar(SCM_CONSOLIDATION_METHOD) + "");
	}

	public Comparator<Version> getVersionComparator() {
		// The visitor chooses the comparator for the preferred order: alphabetical sorts by path,
		// upload sorts by date.
		return getPreferredVersionOrder().accept(new VersionOrder.IVersionOrderVisitor<Comparator<Version>>() {
			public Comparator<Version> visitAlphabetical() {
				return Version.getComparatorByPath();
			}

			public Comparator<Version> visitUpload() {
				return Version.getComparatorByDate();
			}
		});
	}

	/**
	 * NOT THE SAME AS {@link #getVersionComparator()}!
	 *
	 * Returns a Version comparator which should give something useful for the user's preferred view.
	 * For hierarchical views, we want the shallower stuff first; for flat, just use the standard
	 * {@link #getVersionComparator()}
	 * @return A comparator which makes sense for the user's preferred view.
	 */
	public Comparator<Version> getEffectiveVersionComparator() {
		if (PathTree.ChildrenStyle.FLAT.equals(getPreferredView())) {
			return getVersionComparator();
		} else {
			return Version.getComparatorByPathShallowFirst();
		}
	}

	public void setPreferredVersionOrder(VersionOrder versionOrder) {
		getPrefs().setChar(VERSION_ORDER, versionOrder.getValue());
	}

	public void setPreferredScmConsolidationMethod(ScmConsolidationMethod method) {
		getPrefs().setChar(SCM_CONSOLIDATION_METHOD, method.getCode().charAt(0));
	}

	public PathTree.ChildrenStyle getPreferredView() {
		// Users without a stored view get the compressed tree.
		return getPrefs().getEnum(PathTree.ChildrenStyle.COMPRESSED_TREE);
	}

	public void setPreferredView(PathTree.ChildrenStyle view) {
		getPrefs().setEnum(view);
	}

	public List<Notification> getNotifications(int maxResults) {
		// The engine query already receives maxResults; the result is still capped with
		// Iterators.limit, so the returned list never holds more than maxResults entries.
		final Iterator<Notification> iter = getEngine().notificationsFind(null, this, null, maxResults);

		// cap the result at maxResults
		return Lists.newArrayList(Iterators.limit(iter, maxResults));
	}

	public List<Subscription> getSubscriptions() {
		return getEngine().findSubscriptionsBySubscribedUser(this);
	}

	public Subscription getSubscriptionForAuthor(User author) {
		for (Subscription subscription : getSubscriptions()) {
			// Objects.equals lets a null author match a subscription whose author is also null.
			// The first matching author subscription is returned.
			if (subscription.isAuthorSubscription() && Objects.equals(author, subscription.getAuthor())) {
				return subscription;
			}
		}

		return null;
	}

	/**
	 * Groups are matched by GUID ignoring case. A null group, or a group without a GUID, returns
	 * null without loading subscriptions.
	 */
	public Subscription getSubscriptionForGroup(GroupDescription groupDescription) {
		if (groupDescription == null || groupDescription.getGuid() == null) {
			return null;
		} else {
			for (Subscription subscription : this.getSubscriptions()) {
				if (subscription.isGroupSubscription()) {
					GroupDescription groupInSubscription = subscription.getGroup();
					if (groupInSubscription != null && groupDescription.getGuid().equalsIgnoreCase(groupInSubscription.getGuid())) {
						return subscription;
					}
				}
			}

			return null;
		}
	}

	/**
	 * Without local implementation data, the server proxy is asked for matching review ids and
	 * each review is loaded by id. Any exception there is logged and the local fallback runs
	 * instead.
	 */
	public List<Review> getReviewsCanUploadChangelists(String scmChangelistId) {
		// server-side implementation -- use this when available!
		if (getEngine().getImplData() == null) {
			try {
				List result = getEngine().getImplProxy().reviewsCanUploadChangelists(this, scmChangelistId);
				List<Review> reviews = new ArrayList<>(result.size());
				for (int k = 0; k < result.size(); k++) {
					reviews.add(getEngine().loadEngineObjectById(Review.class, (Integer)result.get(k)));
				}
				return reviews;
			} catch (Exception e) {
				// it's okay to catch all exceptions here -- the worst case is that we fall through to the client-only implementation,
				// which is OK.  (Probably better than letting it fail, anyway.)
				getEngine().getLog().warn("server-side reviewsCanUploadChangelists() not available; using local implementation.", e);
			}
		}

		// client-/test-only fallback implementation
		SetByCompare<Review> candidates = new SetByCompare<>();

		// The fallback gathers candidates from the user's action items and from assignments found
		// for action items.
		List<ActionItem> actionItems = getActionItems();
		for (ActionItem item : actionItems) {
			if (item.getReview() != null)
				candidates.add(item.getReview());
		}
		List<Assignment> assignmentsForActionItems = getEngine().assignmentsFindForActionItems(MAX_RESULTS, this);
		for (Assignment assignment : assignmentsForActionItems) {
			if (assignment.getReview() != null)
				candidates.add(assignment.getReview());
		}

		// With local implementation data, it also adds planning and annotating reviews, passing
		// null instead of this user for administrators, plus reviews since 21 days ago tied to the
		// display name. 21 days is 1,814,400,000 ms, so the 1000L factor keeps the arithmetic in
		// long.
		if (getEngine().getImplData() != null) {
			candidates.addAll(getEngine().reviewsFind(MAX_RESULTS, null, null, null, isAdministrator()? null : this, Phase.PLANNING));
			candidates.addAll(getEngine().reviewsFind(MAX_RESULTS, null, null, null, isAdministrator()? null : this, Phase.ANNOTATING));
			candidates.addAll(Arrays.asList(getEngine().reviewsFind(MAX_RESULTS, UtcDateUtils.UTC(System.currentTimeMillis()-1000L*60*60*24*21), null, getDisplayName())));
		}

		ArrayList<Review> reviews = new ArrayList<>(candidates.size());
		// Internal caches are purged before each permission check. Only reviews whose upload
		// permission message is null, meaning upload is allowed, are kept, and the result is
		// sorted by the natural order of reviews.
		for (Review review : candidates) {
			review.purgeInternalCaches();
			if (review.getChangelistPermissionMessage(this, scmChangelistId, ReviewFileAction.UPLOAD) == null)
				reviews.add(review);
		}
		Collections.sort(reviews);
		return reviews;
	}


    public List<ActionItem> getActionItems(boolean checkConvos) {
		// A new manager is built on every call, so action items are never cached between calls.
		// The no-argument form checks conversations.
		ActionItemsManager actionItemsManager = new ActionItemsManager(this, checkConvos);
		return actionItemsManager.getActionItems();
	}

	public List<ActionItem> getActionItems() {
		return getActionItems(true);
	}

	public Review getLastReview(ReviewTemplate template) {
		// Asks for at most one recent review created with the template; a null template asks for
		// any template.
		List<Review> recentReviews = getEngine().reviewsFindRecent(1, this, template, false);
		return SmartBearUtils.getFirstObject(recentReviews);
	}

	/**
	 * Single-workflow products always get the simple template. Otherwise the template of the
	 * user's most recent review is reused if it is still active, and the engine default is used in
	 * all other cases.
	 */
	public ReviewTemplate getDefaultTemplate() {
		if (!Product.getFeatures().supportsMultipleWorkflows()) {
			return ReviewTemplate.getSimpleTemplate(getEngine());
		}

		Review lastReview = getLastReview(null);
		if (lastReview != null) {
			ReviewTemplate lastTemplate = lastReview.getTemplate();
			if (lastTemplate.isActive()) {
				return lastTemplate;
			}
		}
		return getEngine().reviewTemplateGetDefault();
	}

	/**
	 * Filled on the first call and kept for the life of this object; nothing in this class resets
	 * it.
	 */
	private Set<GroupDescription> groupsCanAssociateWithReviewsCache;
	public Set<GroupDescription> getGroupsCanAssociateWithReviews() {
		IGroupsManager groupsManager = getEngine().getGroupsManager();
		if(groupsCanAssociateWithReviewsCache == null) {
			groupsCanAssociateWithReviewsCache = groupsManager.groupsUserCanAssociateWithReviews(this);
		}
		return groupsCanAssociateWithReviewsCache;
	}

	/**
	 * The group of the user's most recent review is reused only if it is allowed, active, not
	 * reporting-only and not synced from a remote system. Otherwise the first such group in title
	 * order is chosen. Null is returned when no group qualifies.
	 */
	public GroupDescription getDefaultGroupToAssociateWithReview() {
		Review recentReview = SmartBearUtils.getFirstObject(getEngine().reviewsFindRecent(1, this, null, true));

		// first try to return the group last assigned to a review
		Set<GroupDescription> groups = getGroupsCanAssociateWithReviews();
		GroupDescription defaultGroup = null;
		if (recentReview == null
				|| !groups.contains(recentReview.getGroup())
				|| recentReview.getGroup().isReportingOnly()
				|| !recentReview.getGroup().isActive()
				|| recentReview.getGroup().syncedFromRemoteSystem()) {
			// our last review is no good, so return the first (sorted by title), non-reporting group
			List<GroupDescription> groupsList = new ArrayList<>(groups);
			Collections.sort(groupsList, GroupDescription.ALPHA_BY_TITLE);
			for (GroupDescription group : groupsList) {
				if (!group.isReportingOnly() && group.isActive() && !group.syncedFromRemoteSystem()) {
					defaultGroup = group;
					break;
				}
			}
		} else {
			defaultGroup = recentReview.getGroup();
		}
		return defaultGroup;
	}

    /**
     * A new formatter is built on each call, so no formatter instance is shared between threads.
     * The user's time zone is applied, and a null date gives "N/A".
     */
    public String getFormattedDate(Date date) {
        if (date == null) {
            return NOT_AVAILABLE_STATUS;
        }

        final DateFormat dateFormat = new SimpleDateFormat(getDateFormatPattern());
        dateFormat.setTimeZone(getTimeZone());

        return dateFormat.format(date);
    }

    public String getFormattedTime(Date date) {
        if (date == null) {
            return NOT_AVAILABLE_STATUS;
        }

        final DateFormat timeFormat = new SimpleDateFormat(getTimeFormatPattern());
        timeFormat.setTimeZone(getTimeZone());

        return timeFormat.format(date);
    }

    /**
     * Joins the separately formatted date and time with one space, for example "date time" in the
     * user's own patterns.
     */
    public String getFormattedDateTime(Date date) {
        if (date == null) {
            return NOT_AVAILABLE_STATUS;
        }
        String formattedDate = getFormattedDate(date);
        String formattedTime = getFormattedTime(date);
        return formattedDate + " " + formattedTime;
    }

    /**
     * A blank stored pattern falls back to the library default date pattern. The time pattern
     * below does the same with the default time pattern.
     */
    public String getDateFormatPattern() {
        String dateFormatPattern = getPrefs().getString(DATE_FORMAT_PATTERN);

        if (StringUtils.isBlank(dateFormatPattern)) {
            dateFormatPattern = DateFormats.DATE.getPattern();
        }

        return dateFormatPattern;
    }

    public void setDateFormatPattern(String dateFormatPattern) {
        getPrefs().setString(DATE_FORMAT_PATTERN, dateFormatPattern);
    }

    public String getTimeFormatPattern() {
        String timeFormatPattern = getPrefs().getString(TIME_FORMAT_PATTERN);

        if (StringUtils.isBlank(timeFormatPattern)) {
            timeFormatPattern = DateFormats.TIME.getPattern();
        }

        return timeFormatPattern;
    }

    public void setTimeFormatPattern(String timeFormatPattern) {
        getPrefs().setString(TIME_FORMAT_PATTERN, timeFormatPattern);
    }

    public String getWebUIThemeKey() {
        return getPrefs().getString(WEB_UI_THEME);
	}

    /**
     * Falls back to the manager's default theme when the key is blank or names no known theme.
     */
    public IWebUITheme getWebUITheme() {
		String webUIThemeKey = getWebUIThemeKey();
        IWebUIThemesManager webUIThemesManager = getEngine().getWebUIThemesManager();

		if (StringUtils.isNotBlank(webUIThemeKey)) {
            IWebUITheme webUITheme = webUIThemesManager.getTheme(webUIThemeKey);
			if (webUITheme != null) {
				return webUITheme;
			}
		}

        return webUIThemesManager.getDefaultTheme();
	}

    public void setWebUIThemeKey(String webUIThemeKey) {
        getPrefs().setString(WEB_UI_THEME, webUIThemeKey);
    }

    /**
     * A blank preference means the JVM default zone. TimeZone.getTimeZone returns GMT for an ID it
     * does not recognise.
     */
    public TimeZone getTimeZone() {
        String tzString = getPrefs().getString(TIME_ZONE);
        if ( StringUtils.isNotBlank(tzString) ) {
            return TimeZone.getTimeZone(tzString);
        }

        return TimeZone.getDefault();
    }

	public void setTimeZone(TimeZone preference) {
        getPrefs().setString(TIME_ZONE, preference.getID());
	}

    public String getDisplayDate(Date date) {
        return UtcDateUtils.getDateString(date, getTimeZone());
    }

    public Workweek getWorkweek() {
		// Hours become milliseconds from midnight: 9 gives 32,400,000 and 17 gives 61,200,000.
		return new Workweek(getTimeZone(), DEFAULT_WORKDAY_START_HOUR * 3600000L, DEFAULT_WORKDAY_END_HOUR * 3600000L);
	}

	public NotificationLevel getNotificationPreference() {
		return NotificationLevel.fromValue(getPrefs().getInteger(NOTIFICATION));
	}

	public void setNotificationPreference(NotificationLevel notificationLevel) {
        int preference = notificationLevel.getValue();
        getPrefs().setInteger(NOTIFICATION, preference);
	}
	public NotificationChannel getNotificationChannel() {
        return NotificationChannel.fromValue(getPrefs().getInteger(NOTIFICATION_CHANNEL));
	}
	public void setNotificationChannel(NotificationChannel notificationChannel) {
        int channel = notificationChannel.getValue();
        getPrefs().setInteger(NOTIFICATION_CHANNEL, channel);
	}
	public NotificationWaitSendToLevel getNotificationPreferenceWait() {
        return NotificationWaitSendToLevel.fromValue(getPrefs().getInteger(NOTIFICATION_WAIT));
	}
	public void setNotificationPreferenceWait(NotificationWaitSendToLevel notificationWaitSendToLevel) {
        int preference = notificationWaitSendToLevel.getValue();
		getPrefs().setInteger(NOTIFICATION_WAIT, preference);
	}
	public NotificationWaitSendToLevel getNotificationPreferenceSendTo() {
        return NotificationWaitSendToLevel.fromValue(getPrefs().getInteger(NOTIFICATION_SENDTO));
	}
	public void setNotificationPreferenceSendTo(NotificationWaitSendToLevel notificationWaitSendToLevel) {
        int preference = notificationWaitSendToLevel.getValue();
		getPrefs().setInteger(NOTIFICATION_SENDTO, preference);
	}

	public Integer getJiraDefaultProject() {
		return getPrefs().getInteger(JIRA_DEFAULT_PROJECT);
	}
	public void setJiraDefaultProject(Integer proj) {
		getPrefs().setInteger(JIRA_DEFAULT_PROJECT, proj);
	}

	/**
	 * Stored as a comma-separated string. Entries that do not parse are logged and skipped, so
	 * "12,x,7" yields [12, 7]. An empty or missing string yields an empty list.
	 */
	public List<Integer> getRecentReviewIds() {
		String idsStr = getPrefs().getString(RECENT_REVIEW_IDS);

		List<Integer> idsList = new ArrayList<>();
		if (!StringUtils.isEmpty(idsStr)) {
			for (String idStr : Splitter.on(",").split(idsStr)) {
				try {
					idsList.add(Integer.valueOf(idStr));
				}
				catch (NumberFormatException e) {
					log.warn("Can't convert recent review id " + idStr + " to Integer");
				}
			}
		}
		return idsList;
	}
	/**
	 * Moves the id to the front without duplicating it: [5, 3, 9] plus 3 becomes [3, 5, 9]. The
	 * list is trimmed to NUMBER_OF_RECENT_REVIEWS + 1 entries, which is 11.
	 */
	public void addRecentReviewId(Integer reviewId) {
		if (reviewId == null)	return;
		List<Integer> reviewIds = getRecentReviewIds();
		// reviewId is an Integer, so List.remove(Object) is chosen and the entry is removed by
		// value, not by index. removeRecentReviewId relies on the same overload.
		reviewIds.remove(reviewId);
		reviewIds.add(0, reviewId);
		// Don't keep too many recent Reviews
		if (reviewIds.size() > NUMBER_OF_RECENT_REVIEWS+1) {
			reviewIds = reviewIds.subList(0, NUMBER_OF_RECENT_REVIEWS+1);
		}
		String idsStr = Joiner.on(",").join(reviewIds);
		getPrefs().setString(RECENT_REVIEW_IDS, idsStr);
	}
	public void removeRecentReviewId(Integer reviewId) {
		if (reviewId == null) {
			return;
		}
		List<Integer> reviewIds = getRecentReviewIds();
		reviewIds.remove(reviewId);
		String idsStr = Joiner.on(",").join(reviewIds);
		getPrefs().setString(RECENT_REVIEW_IDS, idsStr);
	}

    public List<String> getDashboardColumns() {
        return getDashboardColumns(DASHBOARD_COLUMNS);
    }

    public void addDashboardColumn(String columnTitle) {
        addDashboardColumn(columnTitle, DASHBOARD_COLUMNS);
    }

    public void removeDashboardColumn(String columnTitle) {
        removeDashboardColumn(columnTitle, DASHBOARD_COLUMNS);
    }

    public List<String> getProjectsDashboardColumns() {
        return getDashboardColumns(PROJECTS_DASHBOARD_COLUMNS);
    }

    public void addProjectsDashboardColumn(String columnTitle) {
        addDashboardColumn(columnTitle, PROJECTS_DASHBOARD_COLUMNS);
    }

    public void removeProjectsDashboardColumn(String columnTitle) {
        removeDashboardColumn(columnTitle, PROJECTS_DASHBOARD_COLUMNS);
    }

    /**
     * Returns null when the preference was never written and an empty list when it was written as
     * "". This is how the add and remove methods tell an unset layout from an emptied one.
     */
    private List<String> getDashboardColumns(String dashboard) {
        String dashboardColumnsStr = getPrefs().getString(dashboard);
        if (dashboardColumnsStr == null) return null;

        List<String> dashboardColumnsList = new ArrayList<>();
        if (!StringUtils.isEmpty(dashboardColumnsStr)) {
            for (String dashboardColumnStr : Splitter.on(",").split(dashboardColumnsStr)) {
                dashboardColumnsList.add(dashboardColumnStr);
            }
        }
        return dashboardColumnsList;
    }

    /**
     * An unset layout starts from the default configurable columns of the matching dashboard. A
     * title already present is not added twice. Empty titles are ignored.
     */
    private void addDashboardColumn(String columnTitle, String dashboard) {
        if (StringUtils.isEmpty(columnTitle)) return;

        List<String> dashboardColumns = getDashboardColumns(dashboard);
        if (dashboardColumns == null) dashboardColumns = (dashboard.equals(DASHBOARD_COLUMNS) ? ActionItemColumn.getDefaultConfigurableColumns() : ProjectActionItemColumn.getDefaultConfigurableColumns());

        if (!dashboardColumns.contains(columnTitle)) {
            dashboardColumns.add(columnTitle);
        }

        String dashboardColumnsStr = Joiner.on(",").join(dashboardColumns);
        getPrefs().setString(dashboard, dashboardColumnsStr);
    }

    /**
     * Removing from an unset layout first materialises the defaults, so afterwards the stored list
     * is the defaults minus this column.
     */
    private void removeDashboardColumn(String columnTitle, String dashboard) {
        if (StringUtils.isEmpty(columnTitle)) return;

        List<String> dashboardColumns = getDashboardColumns(dashboard);
        if (dashboardColumns == null) dashboardColumns = (dashboard.equals(DASHBOARD_COLUMNS) ? ActionItemColumn.getDefaultConfigurableColumns() : ProjectActionItemColumn.getDefaultConfigurableColumns());

        dashboardColumns.remove(columnTitle);

        String dashboardColumnsStr = Joiner.on(",").join(dashboardColumns);
        getPrefs().setString(dashboard, dashboardColumnsStr);
    }

	public CopyType getCopyPreference() {
		return CopyType.getEnumeration(getPrefs().getInteger(COPY_AUTHOR));
	}

	public void setCopyPreference(CopyType preference) {
		getPrefs().setInteger(COPY_AUTHOR, preference.getValue());
	}

	public DiffViewerDisplayMode getDefaultVersionPreference() {
		// An unknown or unset stored value falls back to showing all versions.
		return DiffViewerDisplayMode.fromValue(getPrefs().getInteger(DEFAULT_VERSION), DiffViewerDisplayMode.ALL);
	}

	public void setDefaultVersionPreference(DiffViewerDisplayMode preference) {
		getPrefs().setInteger(DEFAULT_VERSION, preference.getValue());
	}

	public boolean getDefaultVersionCompareCommentLocationLinks() {
		// The ignore and link flags are stored as single characters and read back as false when
		// the stored character is not recognised as true.
		char value = getPrefs().getChar(DEFAULT_VERSION_COMMENT_LOCATION_LINKS);
		return BooleanOption.getBooleanFromChar(value, false);
	}

	public void setDefaultVersionCompareCommentLocationLinks(boolean defaultVersionCompareCommentLocationLinks) {
		char value = BooleanOption.getValue(defaultVersionCompareCommentLocationLinks);
		getPrefs().setChar(DEFAULT_VERSION_COMMENT_LOCATION_LINKS, value);
	}

	public PagedImageDiffZoomLevel getDiffViewerDefaultScale() {
		return PagedImageDiffZoomLevel.fromValue(getPrefs().getInteger(DIFF_VIEWER_DEFAULT_SCALE));
	}

	public void setDiffViewerDefaultScale(PagedImageDiffZoomLevel defaultScale) {
		getPrefs().setInteger(DIFF_VIEWER_DEFAULT_SCALE, defaultScale.getValue());
	}

	public Integer getDiffViewerCaptionItemContent() {
		return getPrefs().getInteger(DIFF_VIEWER_CAPTION_CONTENT);
	}

	public void setDiffViewerCaptionItemContent(int itemContent) {
		getPrefs().setInteger(DIFF_VIEWER_CAPTION_CONTENT, itemContent);
	}

	public boolean getIgnoreWhitespace() {
		char value = getPrefs().getChar(DIFF_VIEWER_IGNORE_WHITESPACE);
		return BooleanOption.getBooleanFromChar(value, false);
	}

	public void setIgnoreWhitespace(boolean ignoreWhitespace) {
		char value = BooleanOption.getValue(ignoreWhitespace);
		getPrefs().setChar(DIFF_VIEWER_IGNORE_WHITESPACE, value);
	}

	public boolean getIgnoreCapitalization() {
		char value = getPrefs().getChar(DIFF_VIEWER_IGNORE_CAPITALIZATION);
		return BooleanOption.getBooleanFromChar(value, false);
	}

	public void setIgnoreCapitalization(boolean ignoreCapitalization) {
		char value = BooleanOption.getValue(ignoreCapitalization);
		getPrefs().setChar(DIFF_VIEWER_IGNORE_CAPITALIZATION, value);
	}

	public boolean getIgnoreSequenceNumber() {
		char value = getPrefs().getChar(DIFF_VIEWER_IGNORE_SEQUENCE_NUMBER);
		return BooleanOption.getBooleanFromChar(value, false);
	}

	public void setIgnoreSequenceNumber(boolean ignoreSequenceNumber) {
		char value = BooleanOption.getValue(ignoreSequenceNumber);
		getPrefs().setChar(DIFF_VIEWER_IGNORE_SEQUENCE_NUMBER, value);
	}

    public void setCompactView(BooleanOption setting) {
        getPrefs().setString(COMPACT_VIEW, setting.getValue());
    }

    public BooleanOption getCompactViewSetting() {
        return BooleanOption.fromString(getPrefs().getString(COMPACT_VIEW));
    }

    /**
     * DEFAULT defers to the system-wide setting; any other value decides for this user alone.
     */
    public boolean useCompactView() {
        BooleanOption setting = getCompactViewSetting();
        if (BooleanOption.DEFAULT == setting) {
            return getEngine().getSystemGlobals().useCompactView();
        } else {
            return BooleanOption.ENABLED == setting;
        }
    }

    /**
     * Tries lengths from the clamped minimum to MAX_INITIALS_LENGTH and stops at the first length
     * with no clash. A clash counts only when two users share initials but differ at length 10000,
     * which is effectively the whole name, so users whose full names abbreviate identically never
     * force a longer length.
     */
    public static Map<User, String> getAbbreviations(List<User> users, int minLength) {
		final int MAX_CHECK_LENGTH = 10000;
		String[] initials = new String[users.size()];
		minLength = Math.min(MAX_INITIALS_LENGTH, Math.max(MIN_INITIALS_LENGTH, minLength));

		boolean haveDup = false;

		// loop until each abbreviation is unique or we've done this a few times
		// if we can't find a distinct abbreviation using increasingly many characters, it's probably hopeless
		for (int len = minLength; len <= MAX_INITIALS_LENGTH; len++) {
			for (int k = 0; k < initials.length; k++)
				initials[k] = getAbbreviation(users.get(k), len);

			haveDup = false;
			for (int k = 0; k < initials.length && !haveDup; k++) {
				for (int j = k + 1; j < initials.length && !haveDup; j++) {
					if (initials[k].equals(initials[j]) &&
							!getAbbreviation(users.get(k), MAX_CHECK_LENGTH).equals(getAbbreviation(users.get(j), MAX_CHECK_LENGTH)))
						haveDup = true;
				}
			}

			if (!haveDup)
				break;
		}

		// resolve the users that have the same abbreviations
		if (haveDup) {
			// If clashes remain at the maximum length, each later copy gets a counter: three
			// "JoSm" entries become "JoSm", "JoSm1" and "JoSm2". Users with identical full names
			// are also suffixed in this pass.
			for (int k = 0; k < initials.length; k++) {
				int dupCounter = 1;
				for (int j = k + 1; j < initials.length; j++) {
					if (initials[j].equals(initials[k])) {
						initials[j] = initials[k] + (dupCounter++);
					}
				}
			}
		}

		// return list of users with abbreviations
		HashMap<User, String> result = new HashMap<User, String>();
		// The result is keyed by User; a user that appears twice in the input keeps the value of
		// its last position.
		for (int k = 0; k < initials.length; k++)
			result.put(users.get(k), initials[k]);
		return result;
    }

    /**
     * Splits on runs of dashes, opening and closing brackets, other punctuation, and space, line
     * or paragraph separators.
     */
    private static final Pattern NAME_SPLIT_PATTERN = Pattern.compile(
			"(?:\\p{Pd}|\\p{Ps}|\\p{Pe}|\\p{Po}|\\p{Zs}|\\p{Zl}|\\p{Zp})+");

	/**
	 * Generate initials for a given user.
	 * Attempt to handle odd Unicode properly, in particular, Korean names, which are all Jamo when not capitalized.
	 * @param user The user to compute abbreviations for.
	 * @param numChars Number of characters to keep in the abbreviation.
	 * @return The first (up to) <code>numChars</code> characters composing <code>user</code>'s initials.  Usually, exactly numChars.
	 */
	static String getAbbreviation(User user, int numChars) {
		// With no real name, the first numChars characters of the login are capitalised fully, so
		// "jsmith" at 2 gives "Js".
		if (StringUtils.isEmpty(user.data.name)) {
			// no name, just use the first numChars chars of the login - no matter what they are, works all over.
			return WordUtils.capitalizeFully(Strings.substringClamped(user.data.login, 0, numChars));
		}
		// Name may be comma is in "Lastname, Firstname (Middlename)" format
		String name = user.data.name;
		int commaPos = name.indexOf(',');
		// "Smith, John" is reordered to "John Smith". A comma at position 0 is left as is.
		if (commaPos > 0) {
			name = name.substring(commaPos + 1).trim() + " " + name.substring(0, commaPos).trim();
		}
		// Apostrophes and hyphens are deleted before splitting, so "O'Brien" stays one word,
		// "OBrien".
		name = name.replaceAll("['-]", "");
		String[] words = NAME_SPLIT_PATTERN.split(name);
		// A name made only of separator characters splits into no words, so the canonicalised
		// login is used.
		if (words.length == 0) {
			// Weird crap went in to name, just return what we can of the canonicalized login
			return Strings.substringClamped(canonicalizeForAbbreviation(user.data.login), 0, numChars);
		}

		// We have at least the first word to base our name on...
		if (words[0].length() >= 3 && allCharactersInBlocks(words[0].substring(0, 3), KOREAN_UNICODE_BLOCKS)) {
			// Korean personal names are in three pieces, and there is no uppercase.
			// Just return the exact first three characters, since there's no concept of first-three-plus-last-one
			// We REALLY shouldn't get to this case, where numChars is shorter than three.
			return words[0].substring(0, 3);
		} else if (words.length == 1) {
			// Only one word, no Korean, can just return the first numChars of whatever it is.
			return Strings.substringClamped(canonicalizeForAbbreviation(words[0]), 0, numChars);
		}

		// At this point, words[0] is the first word, words[words.length-1] is the last word.

		String firstWord = words[0];
		String lastWord = words[words.length-1];

		// We want letters in a 1-to-2 or 2-to-1 ratio, in that order.
		int nFromFirst = Math.min((numChars + 1) / 2, firstWord.length());
		// The first word gets the larger half when numChars is odd. For "John Smith" at 3: 2 + 1
		// gives "JoS". At 2: 1 + 1 gives "JS". Middle words are ignored.
		int nFromLast = Math.min(numChars / 2, lastWord.length());

		if (nFromFirst + nFromLast < numChars) {
			// reallocate shortfall between initials
			int shortfall = numChars - (nFromFirst + nFromLast);
			nFromFirst += shortfall;
			nFromLast += shortfall;
		}

		// capitalize each word, then take the characters we want from it
		final String firstPart = Strings.substringClamped(canonicalizeForAbbreviation(firstWord), 0, nFromFirst);
		// The last word's share is recomputed from the length actually taken from the first word,
		// so any shortfall in the first word passes to the last word. For "J Smith" at 4, only "J"
		// is available from the first word, leaving 3 characters, "Smi", from the second.
		nFromLast = numChars - firstPart.length();
		final String secondPart = Strings.substringClamped(canonicalizeForAbbreviation(words[words.length-1]), 0, nFromLast);
		return firstPart + secondPart;
	}

	/**
	 * Capitalize the name unless it already has mixed case.  This accounts for Unicode in scripts
	 * that don't have case, such as Korean's Jamo.
	 * @param name The name to be canonicalized.
	 * @return The name unchanged if it is mixed-case, otherwise the name fully capitalized.
	 */
	static String canonicalizeForAbbreviation(String name) {
		// "McDonald" is kept as written, while "SMITH" and "smith" both become "Smith".
		if (isMixedCase(name)) {
			return name;
		}
		else {
			return WordUtils.capitalizeFully(name);
		}
	}

	/**
	 * Strings shorter than two characters return false. The first loop skips uncased leading
	 * characters to find the first cased one. The second loop returns true on any later cased
	 * character of a different type, so "Smith" counts as mixed case while "SMITH" does not.
	 */
	static boolean isMixedCase(CharSequence cs) {
		if (cs.length() < 2)
			return false;
		// Find the type of the first cased character
		int type = Character.getType(cs.charAt(0));
		int idx = 1;
		while (!(idx >= cs.length() || type == Character.UPPERCASE_LETTER || type == Character.LOWERCASE_LETTER || type == Character.TITLECASE_LETTER)) {
			type = Character.getType(cs.charAt(idx++));
		}
		while (idx < cs.length()) {
			int currType = Character.getType(cs.charAt(idx++));
			if (currType != type && (currType == Character.UPPERCASE_LETTER || currType == Character.LOWERCASE_LETTER || currType == Character.TITLECASE_LETTER))
				return true;
		}
		return false;
	}

    private static final Comparator<User> COMPARATOR_BY_DISPLAY_NAME = new Comparator<User>() {
		public int compare(User x, User y) {
			// Compares display names ignoring case, so user 1 sorts as "Administrator" and users
			// without a name sort by login.
			return x.getDisplayName().compareToIgnoreCase(y.getDisplayName());
		}
	};

	public static Comparator<User> getComparatorByDisplayName() {
		return COMPARATOR_BY_DISPLAY_NAME;
	}

	private static final Comparator<User> COMPARATOR_BY_NAME = new Comparator<User>() {
		public int compare(User x, User y) {
			// Null real names are treated as "", so users without a name sort before named users.
			return StringUtils.defaultString(x.getRealName()).compareToIgnoreCase(StringUtils.defaultString(y.getRealName()));
		}
	};

	public static Comparator<User> getComparatorByRealName() {
		return COMPARATOR_BY_NAME;
	}

	public enum CopyType {
		REJECTED(0),
		DESIRED(1);

		private final int preference;

		CopyType(int preference) {
			this.preference = preference;
		}

		public int getValue() {
			return preference;
		}

		public String getDisplayName() {
			// The display name is the numeric value as text, "0" or "1".
			return getPreference();
		}

		public String getPreference() {
			return Integer.toString(preference);
		}

		/**
		 * Unknown values map to REJECTED, which is also the registered default.
		 */
		public static CopyType getEnumeration(int number) {
			for (CopyType type : values()) {
				if (type.getValue() == number) {
					return type;
				}
			}
			return REJECTED;
		}
	}

	public enum NotificationWaitSendToLevel {
		/**
		 * Each level carries the display name of an activity type as seen by an author. fromLevel
		 * matches that text ignoring case, and getActivityType maps it back to the ActivityType.
		 */
		NOTIFICATION_WAIT_SENDTO_ANY(0, ActivityType.Any.getDisplayName(ACTIVITY_AUTHOR)),
		NOTIFICATION_WAIT_SENDTO_AUTHOR(1, ActivityType.Author.getDisplayName(ACTIVITY_AUTHOR)),
		NOTIFICATION_WAIT_SENDTO_FILE(2, ActivityType.File.getDisplayName(ACTIVITY_AUTHOR)),
		NOTIFICATION_WAIT_SENDTO_POKE(3, ActivityType.Poke.getDisplayName(ACTIVITY_AUTHOR));

		private String activityTypeString;
		private int value;

		NotificationWaitSendToLevel(int value, String activityTypeString) {
			this.value = value;
			this.activityTypeString = activityTypeString;
		}

		public int getValue() {
			return value;
		}

		public String getActivityTypeString() {
			return activityTypeString;
		}

		/**
		 * Unknown values map to ANY in both lookups.
		 */
		public static NotificationWaitSendToLevel fromValue(int value) {
			for (NotificationWaitSendToLevel notitficationWaitSendToLevel : values()) {
				if (notitficationWaitSendToLevel.getValue() == value) {
					return notitficationWaitSendToLevel;
				}
			}
			return NOTIFICATION_WAIT_SENDTO_ANY;
		}

		public static NotificationWaitSendToLevel fromLevel(String level) {
			for (NotificationWaitSendToLevel notificationWaitSendToLevel : values()) {
				if (notificationWaitSendToLevel.getActivityTypeString().equalsIgnoreCase(level)) {
					return notificationWaitSendToLevel;
				}
			}
			return NOTIFICATION_WAIT_SENDTO_ANY;
		}

		public ActivityType getActivityType() {
			for (ActivityType activityType : ActivityType.values()) {
				if (activityType.getDisplayName(ACTIVITY_AUTHOR).equalsIgnoreCase(activityTypeString)) {
					return activityType;
				}
			}
			return ActivityType.Any;
		}
	}

	public enum NotificationChannel {
		EMAIL(0, "Email"),
		IN_APP(1, "In-App"),
		/**
		 * ALL is stored as -1 and is the fallback for unknown values and names.
		 */
		ALL(-1, "All");

		private String channel;
		private int value;

		NotificationChannel(int value, String channel) {
			this.channel = channel;
			this.value = value;
		}

		public String getChannel() {
			return channel;
		}

		public int getValue() {
			return value;
		}

		public static NotificationChannel fromValue(int value) {
			for (NotificationChannel notificationChannel : values()) {
				if (notificationChannel.getValue() == value) {
					return notificationChannel;
				}
			}
            return ALL;
		}

		public static NotificationChannel fromChannel(String channel) {
			for (NotificationChannel notificationChannel : values()) {
				if (notificationChannel.getChannel().equalsIgnoreCase(channel)) {
					return notificationChannel;
				}
			}
			return ALL;
		}
	}

	public enum NotificationLevel {
		NOTIFICATION_NONE(0, "None"),
		NOTIFICATION_MINIMAL(1, "Minimal"),
		/**
		 * NOTIFICATION_ALL is stored as -1. Unknown values and names map to NOTIFICATION_NONE,
		 * although new users default to NOTIFICATION_MINIMAL through createSystemMetaData.
		 */
		NOTIFICATION_ALL(-1, "All");

		private String level;
		private int value;

		NotificationLevel(int value, String level) {
			this.value = value;
			this.level = level;
		}
		public String getLevel() {
			return level;
		}
		public int getValue() {
			return value;
		}
		public static NotificationLevel fromLevel(String level) {
			for (NotificationLevel notificationLevel : values()) {
				if (notificationLevel.getLevel().equalsIgnoreCase(level)) {
					return notificationLevel;
				}
			}
			return NOTIFICATION_NONE;
		}
		/**
		 * Converts a level name to its stored integer, giving 0 for an unknown name.
		 */
		public static int getPreference(String level) {
			return fromLevel(level).getValue();
		}
		public static NotificationLevel fromValue(int value) {
			for (NotificationLevel notificationLevel : values()) {
				if (notificationLevel.getValue() == value) {
					return notificationLevel;
				}
			}
			return NOTIFICATION_NONE;
		}
	}

	/**
	 * The metadata group name under which every preference below is stored for each user.
	 */
	static final String SYSTEM_USER_PREFS = "SystemUserPrefs";

	public static final String TIME_ZONE = "timeZone";
	public static final String NOTIFICATION = "notification";
	public static final String NOTIFICATION_CHANNEL = "notification_channel";
	public static final String NOTIFICATION_WAIT = "notification_wait";
	public static final String NOTIFICATION_SENDTO = "notification_sendto";
    private static final String COPY_AUTHOR = "copyAuthor";
    public static final String DEFAULT_VERSION = "defaultVersion";
	private static final String DEFAULT_VERSION_COMMENT_LOCATION_LINKS = "defaultVersionCommentLocationLinks";
	private static final String DIFF_VIEWER_DEFAULT_SCALE = "defaultScale";
	public static final String DIFF_VIEWER_CAPTION_CONTENT = "itemCaptionContent";
	private static final String DIFF_VIEWER_IGNORE_WHITESPACE = "ignoreWhitespace";
	private static final String DIFF_VIEWER_IGNORE_CAPITALIZATION = "ignoreCapitalization";
	private static final String DIFF_VIEWER_IGNORE_SEQUENCE_NUMBER = "ignoreSequenceNumber";
    private static final String VERSION_ORDER = "versionOrder";
    private static final String SCM_CONSOLIDATION_METHOD = "scmConsolidationMethod";
    private static final String COMPACT_VIEW = "compactView";
	private static final String JIRA_DEFAULT_PROJECT = "jiraDefaultProject";
	private static final String DATE_FORMAT_PATTERN = "dateFormatPattern";
	private static final String TIME_FORMAT_PATTERN = "timeFormatPattern";
	private static final String WEB_UI_THEME = "webUITheme";
	public static final String RECENT_REVIEW_IDS = "recentReviewIds";
	private static final String DASHBOARD_COLUMNS = "dashboardColumns";
	private static final String PROJECTS_DASHBOARD_COLUMNS = "projectsDashboardColumns";

	/**
	 * Registers every preference key with its storage type, and then writes the shared defaults
	 * object. Getters on a user without an explicit value therefore see these defaults. The view
	 * preference is registered under the simple class name of PathTree.ChildrenStyle.
	 */
	static void createSystemMetaData(Engine engine) {
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, NOTIFICATION, MetaDataDescription.Type.INTEGER, 0, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, NOTIFICATION_CHANNEL, MetaDataDescription.Type.INTEGER, 0, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, NOTIFICATION_WAIT, MetaDataDescription.Type.INTEGER, 0, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, NOTIFICATION_SENDTO, MetaDataDescription.Type.INTEGER, 0, User.class);
        engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, TIME_ZONE, MetaDataDescription.Type.STRING, User.class);
        engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, COPY_AUTHOR, MetaDataDescription.Type.INTEGER, CopyType.REJECTED.getValue(), User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DEFAULT_VERSION, MetaDataDescription.Type.INTEGER, 0, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DEFAULT_VERSION_COMMENT_LOCATION_LINKS, MetaDataDescription.Type.CHARACTER, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DIFF_VIEWER_DEFAULT_SCALE, MetaDataDescription.Type.INTEGER, 0, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DIFF_VIEWER_CAPTION_CONTENT, MetaDataDescription.Type.INTEGER, 0, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, VERSION_ORDER, MetaDataDescription.Type.CHARACTER, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DIFF_VIEWER_IGNORE_WHITESPACE, MetaDataDescription.Type.CHARACTER, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DIFF_VIEWER_IGNORE_CAPITALIZATION, MetaDataDescription.Type.CHARACTER, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DIFF_VIEWER_IGNORE_SEQUENCE_NUMBER, MetaDataDescription.Type.CHARACTER, User.class);
        engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, SCM_CONSOLIDATION_METHOD, MetaDataDescription.Type.CHARACTER, User.class);
        engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, COMPACT_VIEW, MetaDataDescription.Type.STRING, User.class);
        engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, PathTree.ChildrenStyle.class.getSimpleName(), MetaDataDescription.Type.STRING, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, JIRA_DEFAULT_PROJECT, MetaDataDescription.Type.INTEGER, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DATE_FORMAT_PATTERN, MetaDataDescription.Type.STRING, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, TIME_FORMAT_PATTERN, MetaDataDescription.Type.STRING, User.class);
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, WEB_UI_THEME, MetaDataDescription.Type.STRING, User.class);
		// The recent review ids and both dashboard layouts can grow long, so they use the big
		// string type.
		engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, RECENT_REVIEW_IDS, MetaDataDescription.Type.STRINGBIG, User.class);
        engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, DASHBOARD_COLUMNS, MetaDataDescription.Type.STRINGBIG, User.class);
        engine.metaDataDescriptionCreate(SYSTEM_USER_PREFS, PROJECTS_DASHBOARD_COLUMNS, MetaDataDescription.Type.STRINGBIG, User.class);

		MetaDataObject defaults = MetaDataObject.createForDefaults(engine, SYSTEM_USER_PREFS);
		defaults.setInt(NOTIFICATION, NotificationLevel.NOTIFICATION_MINIMAL.getValue());
		defaults.setInt(NOTIFICATION_CHANNEL, NotificationChannel.ALL.getValue());
		defaults.setInt(NOTIFICATION_WAIT, NotificationWaitSendToLevel.NOTIFICATION_WAIT_SENDTO_ANY.getValue());
		defaults.setInt(NOTIFICATION_SENDTO, NotificationWaitSendToLevel.NOTIFICATION_WAIT_SENDTO_FILE.getValue());
        defaults.setString(TIME_ZONE, UtcDateUtils.getSystemTimeZone().getID() );
        defaults.setInt(COPY_AUTHOR, CopyType.REJECTED.getValue());
		defaults.setInt(DEFAULT_VERSION, DiffViewerDisplayMode.ALL.getValue());
		defaults.setInt(DIFF_VIEWER_DEFAULT_SCALE, PagedImageDiffZoomLevel.DEFAULT_ZOOM_LEVEL.getValue());
		// The caption preference is a sum of database bit values; the default combines creation
		// time and description.
		int diffViewerCaptionContent = DiffViewerCaptionItem.CREATION_TIME.getDatabaseBitsValue() + DiffViewerCaptionItem.DESCRIPTION.getDatabaseBitsValue();
		defaults.setInt(DIFF_VIEWER_CAPTION_CONTENT, diffViewerCaptionContent);
		defaults.setChar(VERSION_ORDER, VersionOrder.ALPHABETICAL.getValue());
		// One stored character, taken from the disabled option's value, is reused for all three
		// ignore flags.
		char disableValue = BooleanOption.DISABLED.getValue().charAt(0);
		defaults.setChar(DIFF_VIEWER_IGNORE_WHITESPACE, disableValue);
		defaults.setChar(DIFF_VIEWER_IGNORE_CAPITALIZATION, disableValue);
		defaults.setChar(DIFF_VIEWER_IGNORE_SEQUENCE_NUMBER, disableValue);
		defaults.setString(COMPACT_VIEW, BooleanOption.DEFAULT.getValue());
		defaults.setString(DATE_FORMAT_PATTERN, DateFormats.DATE.getPattern());
		defaults.setString(WEB_UI_THEME, "");
		defaults.setString(TIME_FORMAT_PATTERN, DateFormats.TIME.getPattern());
	}

	/**
	 * All preference accessors go through this one metadata object.
	 */
	private MetaDataObject getPrefs() {
		return getMetaData(SYSTEM_USER_PREFS);
	}

	/**
	 * The drop-down value is the numeric id as text, for example "5" for user 5.
	 */
	public String getValue() {
		return Integer.toString(getId());
	}

	public String getHelpText() {
		return null;
	}

	static final int DEFAULT_WORKDAY_START_HOUR = 9;
	static final int DEFAULT_WORKDAY_END_HOUR = 17;
	/**
	 * addRecentReviewId keeps one more than this number, 11 ids.
	 */
	static final int NUMBER_OF_RECENT_REVIEWS = 10;

	public static final String ACTIVITY_AUTHOR = "Author";

	public static final Character DIFF_TYPE_SIDE_BY_SIDE = 'S';
	public static final Character DIFF_TYPE_OVER_UNDER = '0';

	private static final Log log = LogFactory.getLog(User.class);
	static final Log licenseLog = LogFactory.getLog("com.welvitro.ccollab.license");

	private ActionItemsManager actionItemsManager;
}
