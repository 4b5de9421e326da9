/*
 * Wraps the "System" metadata category in typed getters and setters and also creates and upgrades
 * the database. Most flags are stored as one char: 'Y'/'N', sometimes also '1' or '?'. Lists are
 * newline- or comma-joined strings. Server start-up goes through upgradeSystem, which, under
 * UPGRADE_LOCK, either builds a new store with default roles, users, SCMs, reports and templates,
 * or steps the stored data version through the legacy per-version cases and then the stored
 * procedures until it reaches MOST_RECENT_DATABASE_VERSION. After either path, onServerStart(true)
 * registers the metadata descriptions, reloads the globals object, seeds missing defaults,
 * installs triggers and the mail notifier, and applies license features. The data version cache
 * and the webserver and content-cache paths are static, so every instance in the JVM shares them.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.datamodel.client.AllowUsersToMoveComments;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.search.SearchManager;
import com.welvitro.ccollab.datamodel.systemupdate.SystemUpdates;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemesManager;
import com.welvitro.ccollab.datamodel.triggers.CollabTrigger;
import com.welvitro.ccollab.datamodel.triggers.LoggingTrigger;
import com.welvitro.ccollab.datamodel.triggers.RemoteSystemTriggers;
import com.welvitro.ccollab.datamodel.triggers.ScmTriggers;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.ccollab.datamodel.triggers.TriggerList;
import com.welvitro.ccollab.datamodel.utils.EncryptUtils;
import com.welvitro.ccollab.statistic.StatisticCollectionSystemHelper;
import com.welvitro.database.DatabaseDialectMySQL;
import com.welvitro.database.IHasDatabaseConnection;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.license.LicenseCode40;
import com.welvitro.license.LicenseType;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * Typed getters and setters for system-wide settings stored in a metadata object.
 * <p>
 * Typed accessors over one MetaDataObject of system-wide settings. Each setting lives under a
 * fixed string key, and each getter supplies its own default when the key has no value. Renaming a
 * key leaves any value already stored under the old key unreachable.
 * <p>
 * Holds the system-wide settings, read from and written to the "System" metadata category, and the
 * static entry point that brings the database to data version 932.
 */
public final class SystemGlobals implements IReviewSettings {
    /**
     * Backing store for the settings: nearly all accessors read and write through this one
     * MetaDataObject. updateGlobals replaces it with a fresh object for the "System" category, and
     * onServerStart does that right after registering descriptions, so an object obtained earlier
     * from getSystemGlobals may no longer be the one this instance writes to.
     */
    private MetaDataObject globals;
    /**
     * Target of upgradeSystem and the value onServerStart compares the stored version with; a
     * stored version above this makes upgradeSystem throw before touching anything. Several log
     * messages print 932 as literal text, so changing this constant leaves those messages showing
     * the old figure unless they are edited too.
     */
    public static final int MOST_RECENT_DATABASE_VERSION = 932;
    /**
     * Starts at 0 until a data version is recorded. AtomicInteger lets threads read and update it
     * without extra locking.
     * <p>
     * The current version of the database for the deployed software.
     * <p>
     * Cached database version; 0 means it has not been read from the database yet
     */
    private static final AtomicInteger currentDataVersion = new AtomicInteger(0);
    /**
     * Version ranges jump in performLegacyDatabaseUpgrade: at 42 the counter is set to 499, and
     * the shared increment after the switch makes it 500, the first value handled in the next
     * range. In the same way 540 to 560 lead to 600, 614 to 720 and 727 to 810, so the numbers in
     * between are skipped on the way up.
     */
    private static final int LAST_COMBINED_V4V5_DATABASE_VERSION = 42;
    private static final int FIRST_BRANCHED_V5_DATABASE_VERSION = 500;
    private static final int FIRST_BRANCHED_V6_DATABASE_VERSION = 600;
    private static final int FIRST_BRANCHED_V7_DATABASE_VERSION = 720;
    private static final int FIRST_BRANCHED_V8_1_DATABASE_VERSION = 810;
    /**
     * Hour values returned by getStalledInspectionHours and getStalledInspectionRepeatHours when
     * nothing is stored.
     */
    private static final int DEFAULT_STALLED_INSPECTION_HOURS = 72;
    private static final int DEFAULT_STALLED_INSPECTION_REPEAT_HOURS = 24;
    /**
     * The stalled-inspection check interval is in minutes, going by its setter's parameter, while
     * the deadline check interval a few lines below is in hours, so the two defaults are not
     * interchangeable.
     */
    private static final int DEFAULT_STALLED_INSPECTION_CHECK_INTERVAL = 10;
    private static final int DEFAULT_DEADLINE_INSPECTION_HOURS = 72;
    private static final int DEFAULT_DEADLINE_INSPECTION_REPEAT_HOURS = 24;
    public static final int DEFAULT_DEADLINE_INSPECTION_CHECK_INTERVAL_HOURS = 6;
    /**
     * Hours between automatic pulls from a remote system, as the setter's parameter says, used
     * when nothing is stored under rs-auto-pulling-interval.
     */
    private static final int DEFAULT_REMOTE_SYSTEM_AUTO_PULLING_INTERVAL = 24;
    /**
     * These four role descriptions are shared by insertDefaultData, which gives them to the new
     * formal inspection roles, and by the version 12 upgrade step, which picks the text by each
     * found role's system name.
     */
    private static final String FORMAL_INSPECTION_TESTER_DESCRIPTION = "The Tester considers testability, traceability, requirements, standards, and external interactions.";
    private static final String FORMAL_INSPECTION_READER_DESCRIPTION = "The Reader paraphrases and interprets the materials and expresses his/her understanding of what has been done.";
    private static final String FORMAL_INSPECTION_AUTHOR_DESCRIPTION = "The Author is the originator of the inspection materials.";
    private static final String FORMAL_INSPECTION_MODERATOR_DESCRIPTION = "The Moderator controls the flow of the inspection and ensures all are doing their jobs properly.";
    private static final String DEFAULT_USERNAME_LOGIN_PROMPT_TEXT = "";
    private static final String DEFAULT_ESIG_SIGNATURE_PROMPT = "Sign this Review";
    private static final String DEFAULT_ESIG_DECLINE_PROMPT = "Decline this Review";
    public static final String EVERYONE_CAPTION = "Everyone";
    public static final String ADMIN_ONLY_CAPTION = "Administrators only";
    public static final String SPECIFIED_USERS_ONLY_CAPTION = "Specified users only";
    public static final String ALLOW_REJECT_REVIEW_ADMIN_AND_PARTICIPANTS = "Administrators and Participants";
    public static final String KEEP_FILE_HIDDEN = "Keep the file hidden";
    public static final String UNHIDE_FILE = "Un-hide the file";
    public static final String DOCUMENT_PAGE_NUMBER_FILE = "document_page_number";
    /**
     * Mutable static paths that hold relative names until setContentCache or setWebserver replace
     * them; a relative java.io.File resolves against the process working directory. Reads and
     * writes go through the static synchronized methods near the end of the class.
     */
    private static String contentCache = "collaborator-content-cache";
    private static String webserver = "collaborator-webserver";
    public static final String DEFAULT_CLIENT_INSTALLER_LINK = "https://support.welvitro.com/downloads/collaborator/";
    public static final int DEFAULT_MINIMUM_ABBREVIATION_LENGTH = 2;
    public static final String JIRA_PROJECT_CUSTOM_FIELD = "JIRA Project";
    public static final String API_LIFECYCLE_LINK = "API Lifecycle - https://welvitro.com/product/ready-api/overview/";
    public static final String SOFTWARE_TESTING_LINK = "Software Testing - https://welvitro.com/products/software-testing-tools/";
    public static final String MONITORING_LINK = "Monitoring - https://welvitro.com/product/alertsite/overview/";
    public static final String CODE_OPTIMIZATION_LINK = "Code Optimization - https://welvitro.com/product/aqtime-pro/overview/";
    public static final String ALM_LINK = "ALM - https://www.getzephyr.com/";
    public static final long REPORT_REFRESH_INTERVAL = 1500L;
    public static final int DEFAULT_PASSWORD_LENGTH = 16;
    /**
     * One hour in milliseconds (60 × 60 × 1000); isRSSTimeStampExpired treats the cached feed as
     * stale once this much time has passed since the stored timestamp.
     */
    private static final long RSS_REFRESH_INTERVAL = 3600000L;
    /** Milliseconds in an hour. */
    public static final long stat_ms_per_hour = 3600000L;

    /**
     * Choice of page converter for image conversion; stored or passed text is mapped back to a
     * constant by its name.
     */
    public enum PageConverterFramework {
        ASPOSE,
        APACHE;

        /**
         * Case-insensitive name lookup that falls back to the framework chosen at class load
         * instead of returning null. For example "apache" gives APACHE, while "pdf" or null gives
         * IMAGE_CONVERSION_FRAMEWORK.
         */
        public static PageConverterFramework fromStringValue(String value) {
            return Arrays.stream(values()).filter(item -> item.name().equalsIgnoreCase(value))
                    .findFirst().orElse(SystemGlobals.IMAGE_CONVERSION_FRAMEWORK);
        }
    }

    /**
     * Read once when the class loads, from the image conversion framework system property, with
     * APACHE as the default. Enum valueOf matches names exactly, so a property value in lower case
     * or with a typo throws IllegalArgumentException during class initialisation, unlike
     * fromStringValue, which ignores case and falls back.
     */
    public static final PageConverterFramework IMAGE_CONVERSION_FRAMEWORK = PageConverterFramework.valueOf(System.getProperty("com.welvitro.diff.image.conversion.framework",
            PageConverterFramework.APACHE.name()));
    /**
     * Fixed lower-case vocabulary, with singular and plural forms and some two-word phrases. The
     * set is wrapped unmodifiable, so add or remove throws UnsupportedOperationException, and
     * HashSet.contains is case-sensitive, so text must be lower-cased before a lookup to match.
     */
    public static final Set<String> COLLAB_KEYWORDS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"review",
            "reviews", "chat", "chats", "comment", "comments", "defect", "defects", "changelist", "changelists", "file",
            "files", "diff", "diffs", "group", "groups", "role", "roles", "role configuration", "role configurations",
            "configuration", "configurations", "author", "authors", "reviewer", "reviewers", "observer", "observers",
            "moderator", "moderators", "participant", "participants", "assignment", "assignments", "user", "users",
            "template", "templates", "review template", "review templates", "custom field", "custom fields",
            "review custom field", "review custom fields", "defect custom field", "defect custom fields", "action item",
            "action items", "automatic link", "automatic links", "accept", "accepts", "open", "opens", "closed",
            "externalized", "fixed", "notification", "notifications", "trigger", "triggers", "email", "emails",
            "e-mail", "e-mails", "enabled", "disabled", "url", "urls"})));
    public static final String CREATE_DEFECT_BUG_SUBJECT_TOKEN = "BUGSUBJECT";
    /**
     * Newline-separated charset names. getDiffCharsets splits on both \n and \r and drops any name
     * the running JVM reports as unsupported, so a name listed here that a platform lacks is
     * filtered out on read.
     */
    private static final String DEFAULT_DIFF_CHARSETS = "UTF-8\nUTF-16LE\nUTF-16BE\nISO-8859-1\nISO-8859-15\nWindows-1252\nEUC-JP\nEUC-KR";
    /**
     * Default for extra-Dashboard-Links: the five *_LINK constants joined by CRLF.
     * getExtraDashboardLinks splits on either character, so the empty pieces between \r and \n
     * disappear.
     */
    private static final String DEFAULT_EXTRA_DASHBOARD_LINKS = "API Lifecycle - https://welvitro.com/product/ready-api/overview/\r\nSoftware Testing - https://welvitro.com/products/software-testing-tools/\r\nMonitoring - https://welvitro.com/product/alertsite/overview/\r\nCode Optimization - https://welvitro.com/product/aqtime-pro/overview/\r\nALM - https://www.getzephyr.com/";
    private static final String DEFAULT_EXTRA_LINK_NAME = "Try It";
    /**
     * The default description says an empty list means no reason is required;
     * DEFAULT_REVIEW_REJECT_REASONS on the next line is that empty list.
     */
    private static final String DEFAULT_REVIEW_REJECT_REASON_DESCRIPTION = "List of reasons to choose from when rejecting a review. Leave this list empty if providing a reason is not required.";
    private static final String DEFAULT_REVIEW_REJECT_REASONS = "";
    /**
     * Lock object used to serialize database upgrade work.
     * <p>
     * The object that is used to lock everything relating to the upgrade process.  It prevents multiple upgrades from running at one time.
     */
    private static final Object UPGRADE_LOCK = new Object();

	/**
	 * Drop-down values are enum names from toString; getByString matches those names ignoring
	 * case, not the display names, and returns null when nothing matches.
	 * <p>
	 * To see (and change) the subscription promotion roles
	 */
	public enum SubscriptionsAccess implements IDropDownItem {
		// 0 - Administrators can see and change the promotion roles
		ADMINISTRATOR("Administrators"),

		// 1 - Users can see and change the promotion roles
		USER("Users");

		private String name;

		private SubscriptionsAccess(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return this.toString();
		}

		public String getDisplayName() {
			return this.getName();
		}

		public String getHelpText() {
			return null;
		}

		/**
		 * Matches on the constant name, not on the display label, ignoring case. "user" and "USER"
		 * both give USER, but the label "Users" gives null because it is one character longer than
		 * "USER". A null or unknown string also gives null, so callers must handle a null result.
		 * <p>
		 * Matches the constant name, not the display name, and ignores case. It returns null when
		 * nothing matches.
		 * <p>
		 * A null or unknown value yields null rather than a default, so callers must handle null.
		 */
		public static SubscriptionsAccess getByString(String str) {
			for (SubscriptionsAccess subscriptionsAccess : SubscriptionsAccess.values()) {
				if (subscriptionsAccess.name().equalsIgnoreCase(str))
					return subscriptionsAccess;
			}
			return null;
		}
	}

    /**
     * Who may reach archived reviews. The setting is stored as a one-char code under
     * review_archive_access_restricted, while getValue hands the constant name to drop-downs, so
     * form values come back through getByString and stored values through fromCode.
     */
    public enum ReviewArchiveAccess implements IDropDownItem {
        ADMINISTRATOR('A', "Administrators"),
        GROUP_ADMINISTRATOR('G', "Group Administrators"),
        ANYONE('N', "All Users");

        private String name;
        /**
         * Single character written to the store. Codes must stay unique within this enum, because
         * fromCode returns the first constant whose code matches.
         */
        final char code;

        ReviewArchiveAccess(char code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public char getCode() {
            return code;
        }

        @Override
        public String getValue() {
            return toString();
        }

        @Override
        public String getDisplayName() {
            return getName();
        }

        @Override
        public String getHelpText() {
            return null;
        }

        /**
         * Linear scan over the three codes. Any char that matches none, including whatever getChar
         * returns for an unset key, yields ADMINISTRATOR, so an unset or unknown value reads as
         * "Administrators".
         */
        public static ReviewArchiveAccess fromCode(char code) {
            for (ReviewArchiveAccess raa : values()) {
                if (raa.code == code) {
                    return raa;
                }
            }
            return ADMINISTRATOR;
        }

        /**
         * Matches the constant name ignoring case, so "group_administrator" gives
         * GROUP_ADMINISTRATOR, but the label "All Users" and null give null, which callers must
         * handle.
         */
        public static ReviewArchiveAccess getByString(String name) {
            for (ReviewArchiveAccess reviewArchiveAccess : values()) {
                if (reviewArchiveAccess.name().equalsIgnoreCase(name)) {
                    return reviewArchiveAccess;
                }
            }
            return null;
        }
    }

    /**
     * Same storage scheme as ReviewArchiveAccess, but with no group-administrator level. A 'G'
     * stored under project_archive_access_restricted reads as ADMINISTRATOR through fromCode,
     * since no constant here has that code.
     */
    public enum ProjectArchiveAccess implements IDropDownItem {
        ADMINISTRATOR('A', "Administrators"),
        ANYONE('N', "All Users");

        private String name;
        final char code;

        ProjectArchiveAccess(char code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public char getCode() {
            return code;
        }

        @Override
        public String getValue() {
            return toString();
        }

        @Override
        public String getDisplayName() {
            return getName();
        }

        @Override
        public String getHelpText() {
            return null;
        }

        /**
         * Falls back to ADMINISTRATOR for an unknown code, in the same way
         * ReviewArchiveAccess.fromCode does.
         */
        public static ProjectArchiveAccess fromCode(char code) {
            for (ProjectArchiveAccess raa : values()) {
                if (raa.code == code) {
                    return raa;
                }
            }
            return ADMINISTRATOR;
        }

        /**
         * Name lookup ignoring case: "anyone" gives ANYONE, and anything else, including null,
         * gives null.
         */
        public static ProjectArchiveAccess getByString(String name) {
            for (ProjectArchiveAccess projectArchiveAccess : values()) {
                if (projectArchiveAccess.name().equalsIgnoreCase(name)) {
                    return projectArchiveAccess;
                }
            }
            return null;
        }
    }

    /**
     * Non-static inner class: each instance reads the outer object's globals once, in its
     * constructor, and keeps three booleans. It is a snapshot, so an instance created before a
     * setSubscriptionRolePermissions call does not see that change.
     */
    public class SubscriptionRolePermissions {
        private boolean moderatorAllowed;
        private boolean reviewerAllowed;
        private boolean observerAllowed;

        public SubscriptionRolePermissions() {
            // The stored value is a string of letters for the roles that may not subscribe: M, R
            // and O. An empty or missing value, which StringUtils.isEmpty also treats as true for
            // null, allows all three roles.
            String nonPermittedRoles = SystemGlobals.this.globals.getString("disallowed-sub-roles");
            if (StringUtils.isEmpty(nonPermittedRoles)) {
                this.moderatorAllowed = true;
                this.reviewerAllowed = true;
                this.observerAllowed = true;
                return;
            }
            // Each letter is tested on its own, so order does not matter: "OM" and "MO" both leave
            // only reviewers allowed. Other characters in the string have no effect.
            this.moderatorAllowed = !nonPermittedRoles.contains("M");
            this.reviewerAllowed = !nonPermittedRoles.contains("R");
            this.observerAllowed = !nonPermittedRoles.contains("O");
        }

        public boolean isAllowedToSubscribeAsModerator() {
            return this.moderatorAllowed;
        }

        public boolean isAllowedToSubscribeAsReviewer() {
            return this.reviewerAllowed;
        }

        public boolean isAllowedToSubscribeAsObserver() {
            return this.observerAllowed;
        }

        /**
         * Moderator is tested before reviewer, so a role that reports both is judged by the
         * moderator flag. Any role that is neither, authors included, falls through to the
         * observer flag.
         */
        public boolean isRoleAllowedToSubscribe(Role role) {
            if (role.isModerator()) {
                return isAllowedToSubscribeAsModerator();
            }
            if (role.isReviewer()) {
                return isAllowedToSubscribeAsReviewer();
            }
            return isAllowedToSubscribeAsObserver();
        }
    }

    /**
     * Builds a fresh snapshot on every call, so each call reflects the stored value at that
     * moment.
     */
    public SubscriptionRolePermissions getSubscriptionRolePermissions() {
        return new SubscriptionRolePermissions();
    }

    /**
     * Writes the inverse of the three flags as letters in M, R, O order. All three true gives an
     * empty string, which the constructor reads back as every role allowed; all false gives "MRO".
     */
    public void setSubscriptionRolePermissions(boolean isModSubAllowed, boolean isReviewerSubAllowed, boolean isObserverSubAllowed) {
        StringBuilder disallowedRoles = new StringBuilder();
        if (!isModSubAllowed) {
            disallowedRoles.append("M");
        }
        if (!isReviewerSubAllowed) {
            disallowedRoles.append("R");
        }
        if (!isObserverSubAllowed) {
            disallowedRoles.append("O");
        }
        this.globals.setString("disallowed-sub-roles", disallowedRoles.toString());
    }

	/**
	 * System subscription availability modes
	 * <p>
	 * Defines the subscriptions mode
	 */
	public enum SubscriptionsMode implements IDropDownItem {
		// - user is mandatory subscriber
		MANDATORY("Mandatory Enforce Role"),

		// - user is mandatory subscriber, but the role is not enforced
		MANDATORY_ALLOW_ROLE_CHANGE("Mandatory Don't Enforce Role"),

		// - subscriptions are requested
		REQUESTED("Requested"),

		// - no subscription available
		DISABLED("Disabled");

		private String name;

		private SubscriptionsMode(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return this.toString();
		}

		public String getDisplayName() {
			return this.getName();
		}

		public String getHelpText() {
			return null;
		}

		/**
		 * Same lookup rules as SubscriptionsAccess.getByString(): matches the constant name
		 * ignoring case, and returns null for labels such as "Requested " with extra text, for
		 * unknown strings and for null.
		 * <p>
		 * The match is on the constant name, such as "REQUESTED", not the display label, and
		 * ignores case. An unknown or null name returns null.
		 */
		public static SubscriptionsMode getByString(String str) {
			for (SubscriptionsMode subscriptionsMode : SubscriptionsMode.values()) {
				if (subscriptionsMode.name().equalsIgnoreCase(str))
					return subscriptionsMode;
			}
			return null;
		}
	}

    /**
     * Roles that can be required to sign under global e-signature settings. charValue is the
     * letter stored in e_sigs_roles and read back by fromCharCode; roleId is only read by
     * getRoleId and equals(Role).
     */
    public enum ESigRole implements IDropDownItem {
        AUTHOR("Author", 'A', 2),
        REVIEWER("Reviewer", 'R', 3),
        OBSERVER("Observer", 'O', 4),
        MODERATOR("Moderator", 'M', 1);

        private String name;
        private char charValue;
        private int roleId;

        ESigRole(String name, char charValue, int roleId) {
            this.name = name;
            this.charValue = charValue;
            this.roleId = roleId;
        }

        public String getName() {
            return this.name;
        }

        public char getCharValue() {
            return this.charValue;
        }

        public int getRoleId() {
            return this.roleId;
        }

        @Override
        public String getDisplayName() {
            return getName();
        }

        @Override
        public String getHelpText() {
            return null;
        }

        /**
         * Returns null for a letter that matches no role; getESigRoles relies on that to skip
         * stray characters.
         */
        public static ESigRole fromCharCode(char c) {
            for (ESigRole r : values()) {
                if (c == r.charValue) {
                    return r;
                }
            }
            return null;
        }

        /**
         * The drop-down value is the display name, such as "Author", not the constant name, so it
         * does not round-trip through Enum.valueOf.
         */
        @Override
        public String getValue() {
            return this.name;
        }

        /**
         * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
         * static type is Role. It compares remainders modulo 4: MODERATOR 1, AUTHOR 2, REVIEWER 3
         * and OBSERVER 4 % 4 = 0, so a role whose id is 8 gives 0 and matches OBSERVER.
         */
        public boolean equals(Role another) {
            return this.roleId % 4 == another.getId().intValue() % 4;
        }
    }

    /**
     * Whether e-signatures are off, on for all reviews, or decided per template; the char code is
     * what e_sigs_enable stores.
     */
    public enum ESigEnableStatus implements IDropDownItem {
        NO("No", 'N'),
        YES_GLOBAL("Yes: Global based", 'Y'),
        YES_TEMPLATE("Yes: Template based", 'T');

        ESigEnableStatus(String name, char charValue) {
            this.name = name;
            this.charValue = charValue;
        }

        public char getCharValue() {
            return charValue;
        }

        private String name;
        private char charValue;

        /**
         * The drop-down value is the label, such as "Yes: Global based", not the constant name or
         * the code, so a submitted value cannot go through fromCharCode.
         */
        @Override
        public String getValue() {
            return this.name;
        }

        @Override
        public String getDisplayName() {
            return this.name;
        }

        @Override
        public String getHelpText() {
            return null;
        }

        /**
         * Returns null for any char not in the table, including an unset value.
         * <p>
         * Returns null for an unknown code rather than falling back to NO.
         */
        public static ESigEnableStatus fromCharCode(char charValue) {
            for (ESigEnableStatus enableStatus : values()) {
                if (charValue == enableStatus.charValue) {
                    return enableStatus;
                }
            }
            return null;
        }
    }

    /**
     * Access levels for features such as reports. Each constant supplies its own hasAccess, and
     * RESPECT_PERMS also overrides doPermsProcessing, which says whether per-user permission
     * checks still have to run after access is granted.
     */
    public enum UserAccess implements IDropDownItem {
        ANYONE("Enabled for everyone") {
            @Override
            public boolean hasAccess(User user) {
                return true;
            }
        },
        /**
         * Everyone passes hasAccess, but doPermsProcessing is true for non-administrators, so
         * their individual permissions are checked next; administrators skip that step.
         */
        RESPECT_PERMS("Respect permissions") {
            @Override
            public boolean hasAccess(User user) {
                return true;
            }

            @Override
            public boolean doPermsProcessing(User user) {
                return !user.isAdministrator();
            }
        },
        ADMIN_ONLY("Administrators only") {
            @Override
            public boolean hasAccess(User user) {
                return user.isAdministrator();
            }
        },
        DISABLED("Disabled") {
            @Override
            public boolean hasAccess(User user) {
                return false;
            }
        };

        private String title;

        /**
         * Abstract in the enum, so each constant needs its own body; adding a constant without one
         * does not compile.
         */
        public abstract boolean hasAccess(User user);

        UserAccess(String title) {
            this.title = title;
        }

        @Override
        public String getValue() {
            // The constant name, which is also what setShowReportsAccess stores and
            // getShowReportsAccess reads back, so renaming a constant leaves older stored values
            // unmatched.
            return name();
        }

        @Override
        public String getDisplayName() {
            return this.title;
        }

        @Override
        public String getHelpText() {
            return null;
        }

        /**
         * Default for ANYONE, ADMIN_ONLY and DISABLED: once hasAccess has answered, no further
         * permission processing is asked for.
         */
        public boolean doPermsProcessing(User user) {
            return false;
        }

        /**
         * Name match ignoring case. The title "Respect permissions" does not match
         * "RESPECT_PERMS", and unknown or null input returns null.
         */
        public static UserAccess getByString(String name) {
            for (UserAccess userAccess : values()) {
                if (userAccess.name().equalsIgnoreCase(name)) {
                    return userAccess;
                }
            }
            return null;
        }
    }

    /**
     * Who is allowed to hide/unhide files in a review.
     */
    public enum HideFilesAllowedRole implements IDropDownItem {
		AUTHORS("Authors"),

		PARTICIPANTS("Participants"),

		//during reviews, no one can
		NOBODY("Nobody");

        private String name;

        HideFilesAllowedRole(String name) { this.name = name; }

        public String getName() { return name; }

        /**
         * The stored value is the constant name, which is what getByString reads back. Renaming a
         * constant would stop older stored values from matching.
         * <p>
         * Returns the constant name, which is what getByString() expects back.
         */
        @Override public String getValue() { return toString(); }

            @Override
            public String getDisplayName() {
                return getName();
            }

            @Override
            public String getHelpText() {
                return null;
            }

        /**
         * Matches the constant name, such as "NOBODY", ignoring case, not the display text.
         * "Nobody" matches, but any other text, including null, returns null rather than throwing.
         * <p>
         * Matches the constant name ignoring case, so "nobody" gives NOBODY, while the label
         * "Participants" only matches because it has the same letters as the constant. Returns
         * null when nothing matches.
         */
        public static HideFilesAllowedRole getByString(String s) {
            for (HideFilesAllowedRole p : values())
                if (p.name().equalsIgnoreCase(s))
                    return p;
            return null;
        }
    }

    /**
     * At what phase can files in a review be hidden.
     */
    public enum HideFilesAllowedPhase implements IDropDownItem {
		PLANNING("Planning only"),
		PLANNING_AND_ANNOTATING("Planning and Annotating"),
		ANYTIME("At any time"),;

        private String name;

        HideFilesAllowedPhase(String name) { this.name = name; }

        public String getName() { return name; }

        /**
         * The stored value is the constant name, which is what getByString reads back. Renaming a
         * constant would stop older stored values from matching.
         * <p>
         * Returns the constant name, which is what getByString() expects back.
         */
        @Override public String getValue() { return toString(); }

            @Override
            public String getDisplayName() {
                return getName();
            }

            @Override
            public String getHelpText() {
                return null;
            }

        /**
         * Matches the constant name, such as "PLANNING_AND_ANNOTATING", ignoring case. The display
         * text "Planning only" does not match and returns null, as does null.
         * <p>
         * Labels such as "Planning only" never match; only constant names such as
         * "planning_and_annotating" do, in any case. Returns null otherwise.
         */
        public static HideFilesAllowedPhase getByString(String s) {
            for (HideFilesAllowedPhase p : values())
                if (p.name().equalsIgnoreCase(s))
                    return p;
            return null;
        }
    }

    /**
     * Reads the CRLF list, turns every "<br>" into a newline, then splits on any run of \r and \n
     * characters, with StringUtils.split dropping empty tokens. For example "A<br>B\r\n\r\nC"
     * gives the three entries A, B and C, and a value made only of separators gives an empty
     * array.
     */
    public String[] getExtraDashboardLinks() {
        String dashboardLinks = globals.getString("extra-Dashboard-Links", DEFAULT_EXTRA_DASHBOARD_LINKS);
        return StringUtils.split(dashboardLinks.replaceAll("<br>", "\n"), "\r\n");
    }

    /**
     * Joins with a bare newline, which the getter also splits on, so a round trip keeps the same
     * entries.
     */
    public void setExtraDashboardLinks(String[] dashboardLinks) {
        globals.setString("extra-Dashboard-Links", StringUtils.join(dashboardLinks, '\n'));
    }

    public String getReviewRejectReasonDescription() {
        return globals.getString("review-reject-reason-description", DEFAULT_REVIEW_REJECT_REASON_DESCRIPTION);
    }

    public void setReviewRejectReasonDescription(String description) {
        globals.setString("review-reject-reason-description", description);
    }

    /**
     * Returns the raw newline-joined string that setReviewRejectReasons wrote, not an array, so
     * callers split it themselves. The default is an empty string.
     */
    public String getReviewRejectReasons() {
        return globals.getString("review-reject-reasons", DEFAULT_REVIEW_REJECT_REASONS);
    }

    /**
     * Joins with '\n': {"Too big", "Wrong branch"} is stored as "Too big\nWrong branch".
     */
    public void setReviewRejectReasons(String[] reasons) {
        globals.setString("review-reject-reasons", StringUtils.join(reasons, '\n'));
    }

    /**
     * With useConnection, the engine's external URL wins when it is non-blank. Otherwise, or
     * without a connection, the stored base-url is used, which defaults to an empty string, so ""
     * can come back.
     */
    public String getUrlExternal(boolean useConnection) {
        String result = null;
        if (useConnection) {
            result = globals.getEngine().getExternalUrl();
        }
        if (StringUtils.isBlank(result)) {
            result = globals.getString("base-url", "");
        }
        return result;
    }

    public void setUrlExternal(String url) {
        if (url == null || url.length() < 4) {
            return;
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            getLog().error("setUrlExternal: invalid URL: " + url + ": " + e.getMessage());
            return;
        }
        globals.setString("base-url", url);
    }

    /**
     * Returns null instead of throwing when the resolved base is not a valid URL, including the
     * empty default, since new URL("") has no protocol.
     */
    public URL getUrlExternalObject(boolean useConnection) {
        try {
            return new URL(getUrlExternal(useConnection));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public URL getUrlExternalObject(String relative, boolean useConnection) {
        try {
            if (StringUtils.isEmpty(relative)) {
                return getUrlExternalObject(useConnection);
            }
            if (relative.charAt(0) != '/') {
                relative = "/" + relative;
            }
            return new URL(getUrlExternal(useConnection) + relative);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getUrlRelative(String absolute, boolean useConnection) {
        String base;
        if (useConnection) {
            base = globals.getEngine().getExternalUrl();
        } else {
            base = globals.getString("base-url", "");
        }
        String result = StringUtils.removeStart(absolute, base);
        result = StringUtils.stripStart(result, "/");
        return result;
    }

    /**
     * This getter and getAllowMarkEverythingRead read the same key, and both setters write it, so
     * the two settings cannot differ. The flag is on unless the stored char is exactly 'N'.
     */
    @Override
    public boolean getAllowMarkAllRead() {
        return globals.getChar("allow-mark-all-read") != 'N';
    }

    public void setAllowMarkAllRead(boolean x) {
        globals.setChar("allow-mark-all-read", x ? 'Y' : 'N');
    }

    /**
     * Off unless the stored char is 'Y', the opposite default to allow-mark-all-read.
     */
    public boolean isMarkAllReadInReviewMaterial() {
        return globals.getChar("allow-mark-all-read-in-review-materials") == 'Y';
    }

    public void setMarkAllReadInReviewMaterial(boolean x) {
        globals.setChar("allow-mark-all-read-in-review-materials", x ? 'Y' : 'N');
    }

    @Override
    public boolean getAllowMarkEverythingRead() {
        return globals.getChar("allow-mark-all-read") != 'N';
    }

    public void setAllowMarkEverythingRead(boolean x) {
        globals.setChar("allow-mark-all-read", x ? 'Y' : 'N');
    }

    /**
     * Off by default: only a stored 'Y' allows reopening.
     */
    @Override
    public boolean getAllowReopenReviews() {
        return globals.getChar("allow-reopen-reviews") == 'Y';
    }

    public void setAllowReopenReviews(boolean x) {
        globals.setChar("allow-reopen-reviews", x ? 'Y' : 'N');
    }

    /**
     * Off unless the stored char is 'Y'.
     */
    @Override
    public boolean getRemoveHeadersAndFooters() {
        return globals.getChar("remove-headers-and-footers") == 'Y';
    }

    public void setRemoveHeadersAndFooters(boolean x) {
        globals.setChar("remove-headers-and-footers", x ? 'Y' : 'N');
    }

    /**
     * On unless the stored char is 'N'.
     */
    @Override
    public boolean getAllowDeleteReviews() {
        return globals.getChar("allow-delete-reviews") != 'N';
    }

    public void setAllowDeleteReviews(boolean x) {
        globals.setChar("allow-delete-reviews", x ? 'Y' : 'N');
    }

    /**
     * True for 'Y' and '?' only, so a stored '?' counts as allowed while any other character, 'N'
     * included, disallows.
     */
    public boolean getAllowUploadURL() {
        return globals.getChar("allow-upload-url") == 'Y' || globals.getChar("allow-upload-url") == '?';
    }

    public void setAllowUploadURL(boolean allow) {
        globals.setChar("allow-upload-url", allow ? 'Y' : 'N');
    }

    /**
     * Same rule as getAllowUploadURL: 'Y' or '?' allow downloads.
     */
    public boolean getAllowDownloadReviewMaterials() {
        return globals.getChar("allow-download-review-materials") == 'Y' || globals.getChar("allow-download-review-materials") == '?';
    }

    public void setAllowDownloadReviewMaterials(boolean allow) {
        globals.setChar("allow-download-review-materials", allow ? 'Y' : 'N');
    }

    /**
     * Off unless 'Y'.
     */
    @Override
    public boolean getAllowParticipantRejectReviews() {
        return globals.getChar("allow-reject-reviews") == 'Y';
    }

    public void setAllowParticipantRejectReviews(boolean allow) {
        globals.setChar("allow-reject-reviews", allow ? 'Y' : 'N');
    }

    /**
     * On unless 'N'. The setter is package-private; onServerStart uses it to bring the stored flag
     * in line with the disable-comments system property.
     */
    public boolean getAllowParticipantComments() {
        return globals.getChar("allow-participant-comments") != 'N';
    }

    void setAllowParticipantComments(boolean allow) {
        globals.setChar("allow-participant-comments", allow ? 'Y' : 'N');
    }

    public boolean getShowIssuesInReviews() {
        return globals.getChar("show_issues_in_reviews") == 'Y';
    }

    public void setShowIssuesInReviews(boolean allow) {
        globals.setChar("show_issues_in_reviews", allow ? 'Y' : 'N');
    }

    /**
     * Accepts 'Y' or '1' as on, while the setter writes only 'Y' or 'N', so a stored '1' also
     * counts as on.
     */
    public boolean getAllowSysadminReviews() {
        char result = globals.getChar("allow-sysadmin-reviews");
        return result == 'Y' || result == '1';
    }

    public void setAllowSysadminReviews(boolean allow) {
        globals.setChar("allow-sysadmin-reviews", allow ? 'Y' : 'N');
    }

    public boolean getAllowDocumentPageCaching() {
        char result = globals.getChar("allow-docpage-caching");
        return result == 'Y' || result == '1';
    }

    public void setAllowDocumentPageCaching(boolean allow) {
        globals.setChar("allow-docpage-caching", allow ? 'Y' : 'N');
    }

    /**
     * The product feature check comes first: without the feature, the stored value is ignored and
     * the result is false even if it says 'Y'.
     */
    public boolean getFixDefectRestricted() {
        if (!Product.getFeatures().canRestrictAccessToFixDefect())
            return false;
        char result = globals.getChar("review_fix_defect_restricted");
        return result == 'Y' || result == '1';
    }

    public void setFixDefectRestricted(boolean restricted) {
        globals.setChar("review_fix_defect_restricted", restricted ? 'Y' : 'N');
    }

    /**
     * Decoded with ReviewArchiveAccess.fromCode, so an unset or unknown char reads as
     * ADMINISTRATOR.
     */
    public ReviewArchiveAccess getReviewArchiveAccessRestricted() {
        char result = globals.getChar("review_archive_access_restricted");
        return ReviewArchiveAccess.fromCode(result);
    }

    /**
     * Stores the enum's code letter. A null argument throws NullPointerException on getCode before
     * anything is written.
     */
    public void setReviewArchiveAccessRestricted(ReviewArchiveAccess restricted) {
        globals.setChar("review_archive_access_restricted", restricted.getCode());
    }

    /**
     * Decoded with ProjectArchiveAccess.fromCode, so an unset or unknown char reads as
     * ADMINISTRATOR.
     */
    public ProjectArchiveAccess getProjectArchiveAccessRestricted() {
        char result = globals.getChar("project_archive_access_restricted");
        return ProjectArchiveAccess.fromCode(result);
    }

    public void setProjectArchiveAccessRestricted(ProjectArchiveAccess restricted) {
        globals.setChar("project_archive_access_restricted", restricted.getCode());
    }

    /**
     * False without the archive-to-zip feature, whatever is stored; with it, 'Y' or '1' enables
     * archiving in any phase.
     */
    public boolean getAllowToArchiveReviewInAnyPhase() {
        if (!Product.getFeatures().supportsArchiveToZip())
            return false;

        char result = globals.getChar("allow_archive_review_in_any_phase");
        return result == 'Y' || result == '1';
    }

    public void setAllowToArchiveReviewInAnyPhase(boolean allowArchiveInAnyPhase) {
        globals.setChar("allow_archive_review_in_any_phase", allowArchiveInAnyPhase ? 'Y' : 'N');
    }

    /**
     * Without the feature the answer is ANYONE, whatever is stored. With it, the char goes through
     * ReviewAccess.fromCode, which decides how unknown codes are read.
     */
    @Override
    public ReviewAccess getReviewAccessRestricted() {
        if (!Product.getFeatures().canRestrictAccessToReviewContent())
            return ReviewAccess.ANYONE;

        char result = globals.getChar("review_access_restricted");
        return ReviewAccess.fromCode(result);
    }

    public void setReviewAccessRestricted(ReviewAccess restricted) {
        globals.setChar("review_access_restricted", restricted.getCode());
    }

    public boolean getAllowCreateReviews() {
        char result = globals.getChar("allow-create-reviews");
        return result != 'N'; // True unless explicitly set to "False"
    }

    public void setAllowCreateReviews(boolean allow) {
        globals.setChar("allow-create-reviews", allow ? 'Y' : 'N');
    }

    /**
     * Feature-gated like getFixDefectRestricted: false when the product cannot restrict uploads;
     * otherwise 'Y' or '1' restricts.
     */
    @Override
    public boolean getReviewUploadRestricted() {
        if (!Product.getFeatures().canRestrictUploadToReviewContent())
            return false;
        char result = globals.getChar("review_upload_restricted");
        return result == 'Y' || result == '1';
    }

    public void setReviewUploadRestricted(boolean restricted) {
        globals.setChar("review_upload_restricted", restricted ? 'Y' : 'N');
    }

    /**
     * On unless 'N'.
     */
    public boolean getEmailInviteEnabled() {
        char result = globals.getChar("email_invite_enabled");
        return result != 'N';
    }

    public void setIsEmailInviteEnabled(boolean isEnabled) {
        globals.setChar("email_invite_enabled", isEnabled ? 'Y' : 'N');
    }

    /**
     * The default ".*" matches any address, so invites are unrestricted until a pattern is stored.
     */
    public String getEmailInviteRegex() {
        return globals.getString("email_invite_pattern", ".*");
    }

    public void setEmailInviteRegex(String regex) {
        globals.setString("email_invite_pattern", regex);
    }

    /**
     * Off unless 'Y' or '1'.
     */
    public boolean getAllowEditReviewDetailsAfterComplete() {
        char result = globals.getChar("review-edit-details-after-complete");
        return result == 'Y' || result == '1';
    }

    /**
     * On unless the stored char is 'N' or '0'.
     */
    public boolean getCreateReviewCommitActionItem() {
        char result = globals.getChar("create-review-commit-action-item");
        return result != 'N' && result != '0';
    }

    public void setCreateReviewCommitActionItem(boolean value) {
        globals.setChar("create-review-commit-action-item", value ? 'Y' : 'N');
    }

    public void setAllowEditReviewDetailsAfterComplete(boolean canEditAfterComplete) {
        globals.setChar("review-edit-details-after-complete", canEditAfterComplete ? 'Y' : 'N');
    }

    /**
     * Zero when the product lacks review deadlines, whatever is stored. A stored negative number
     * also becomes 0, so the result is never below zero. createSystemMetaData registers this key
     * with the bounds 0 and 365, in days.
     */
    @Override
    public int getReviewDeadlineDefault() {
        if (!Product.getFeatures().supportsReviewDeadlines())
            return 0;

        int result = globals.getInt("review-deadline-default");

        // Needed to provide a default value when the value hasn't been set.
        return (result > 0) ? result : 0;
    }

    /**
     * Deadlines count as supported only when the default is above zero, which already includes the
     * feature check in getReviewDeadlineDefault.
     */
    public boolean getDeadlinesSupported() {
        return getReviewDeadlineDefault() > 0;
    }

    /**
     * Negative input is stored as 0: -3 becomes 0, and 14 stays 14.
     */
    public void setReviewDeadlineDefault(int n) {
        // make sure it is valid
        globals.setInt("review-deadline-default", (n > 0) ? n : 0);
    }

    /**
     * 100 when nothing is stored. A negative stored value reads as 0.
     */
    public int getAttachmentMaxSize() {
        // Default to 100.
        int result = globals.getInt("attachment-max-size", 100);
        return (result > 0) ? result : 0;
    }

    /**
     * Clamps below zero the same way the getter does, so -5 is saved as 0.
     */
    public void setAttachmentMaxSize(int maxSize) {
        globals.setInt("attachment-max-size", (maxSize > 0) ? maxSize : 0);
    }

    /**
     * 0 when the value is unset or negative.
     */
    public int getFileSizeLimit() {
        // Default to 0.
        int result = globals.getInt("file-size-limit", 0);
        return (result > 0) ? result : 0;
    }

    public void setFileSizeLimit(int fileSize) {
        globals.setInt("file-size-limit", (fileSize > 0) ? fileSize : 0);
    }

    /**
     * Without the feature that can hide the public create-user form, the form shows. With the
     * feature, it shows unless the stored char is 'N' or '0'.
     */
    public boolean getShowCreateUserOnFrontPage() {
        if (!Product.getFeatures().canDisablePublicCreateUserForm())
            return true;

        char result = globals.getChar("show_create_user_on_home");
        return result != 'N' && result != '0';
    }

    public void setShowCreateUserOnFrontPage(boolean allow) {
        globals.setChar("show_create_user_on_home", allow ? 'Y' : 'N');
    }

    /**
     * Without the restriction feature, users see the system dump. With the feature, only a stored
     * 'Y' shows it.
     */
    public boolean getShowSystemDumpToUsers() {
        if (!Product.getFeatures().canRestrictAccessToSystemDump())
            return true;

        return globals.getChar("show_system_dump_to_users") == 'Y';
    }

    public void setShowSystemDumpToUsers(boolean show) {
        globals.setChar("show_system_dump_to_users", show ? 'Y' : 'N');
    }

    /**
     * Off unless 'Y'; the markdown, missed-font and editable-comment flags below follow the same
     * rule.
     */
    public boolean getShowActiveUsers() {
        return globals.getChar("show-system-active-users-list") == 'Y';
    }

    public void setShowActiveUsers(boolean show) {
        globals.setChar("show-system-active-users-list", show ? 'Y' : 'N');
    }

    public boolean getEnableMarkdownComments() {
        return globals.getChar("enable-markdown-comments") == 'Y';
    }

    public void setEnableMarkdownComments(boolean show) {
        globals.setChar("enable-markdown-comments", show ? 'Y' : 'N');
    }

    public boolean getEnableMissedFontWarnings() {
        return globals.getChar("enable-missed-font-warnings") == 'Y';
    }

    public void setEnableMissedFontWarnings(boolean show) {
        globals.setChar("enable-missed-font-warnings", show ? 'Y' : 'N');
    }

    public boolean getEnableEditableComments() {
        return globals.getChar("enable-editable-comments") == 'Y';
    }

    public void setEnableEditableComments(boolean show) {
        globals.setChar("enable-editable-comments", show ? 'Y' : 'N');
    }

    /**
     * Not stored in globals: both accessors delegate to StatisticCollectionSystemHelper, so the
     * value is whatever that helper reports.
     */
    public boolean getSendingUsageStatistics() {
        return StatisticCollectionSystemHelper.isStatisticCollectionSystemEnabled();
    }

    public void setSendingUsageStatistics(boolean value) {
        StatisticCollectionSystemHelper.updateStatisticTracking(value);
    }

    /**
     * Requires the product to receive support; with that, the flag is on unless 'N'.
     */
    public boolean getShowWebDebugToUsers() {
        return Product.getFeatures().receivesSupport() && globals.getChar("show-web-debug-to-users") != 'N';
    }

    public void setShowWebDebugToUsers(boolean show) {
        globals.setChar("show-web-debug-to-users", show ? 'Y' : 'N');
    }

    /**
     * On unless 'N'.
     */
    public boolean getEnableUserFileActivityLog() {
        return globals.getChar("enable-user-file-activity-log") != 'N';
    }

    public void setEnableUserFileActivityLog(boolean restrict) {
        globals.setChar("enable-user-file-activity-log", restrict ? 'Y' : 'N');
    }

    /**
     * Off unless 'Y', as is make-contributor-an-author below.
     */
    public boolean getMovePullRequestReviewToInspection() {
        return globals.getChar("move-pull-request-reviews-to-inspection") == 'Y';
    }

    public void setMovePullRequestReviewToInspection(boolean move) {
        globals.setChar("move-pull-request-reviews-to-inspection", move ? 'Y' : 'N');
    }

    public boolean getMakeContributorAnAuthor() {
        return globals.getChar("make-contributor-an-author") == 'Y';
    }

    public void setMakeContributorAnAuthor(boolean make) {
        globals.setChar("make-contributor-an-author", make ? 'Y' : 'N');
    }

    /**
     * On unless 'N', as is hided-files-changes-policy below.
     */
    public boolean getAllowCommentsBeforeInspectionPhase() {
        return globals.getChar("allow-comments-before-inspection-phase") != 'N';
    }

    public void setAllowCommentsBeforeInspectionPhase(boolean allow) {
        globals.setChar("allow-comments-before-inspection-phase", allow ? 'Y' : 'N');
    }

    public boolean getHidedFilesChangesPolicy() {
        return globals.getChar("hided-files-changes-policy") != 'N';
    }

    public void setHidedFilesChangesPolicy(boolean value) {
        globals.setChar("hided-files-changes-policy", value ? 'Y' : 'N');
    }

    /**
     * The legacy integration needs an explicit 'Y', while the integration getters below also count
     * a stored '?' as on.
     */
    public boolean getEnableJiraLegacyIntegration() {
        return globals.getChar("enable-jira-integration") == 'Y';
    }

    public void setEnableJiraLegacyIntegration(boolean restrict) {
        globals.setChar("enable-jira-integration", restrict ? 'Y' : 'N');
    }

    /**
     * Enabled for '?' or 'Y'. The key is read twice, both times from the same globals object; the
     * other integration getters below work the same way.
     */
    public boolean getEnableJiraIntegration() {
        return globals.getChar("enable-jira-new-integration") == '?'
                || globals.getChar("enable-jira-new-integration") == 'Y';
    }

    public void setEnableJiraIntegration(boolean restrict) {
        globals.setChar("enable-jira-new-integration", restrict ? 'Y' : 'N');
    }

    public boolean getEnableTfsIntegration() {
        return globals.getChar("enable-tfs-integration") == '?'
                || globals.getChar("enable-tfs-integration") == 'Y';
    }

    public void setEnableTfsIntegration(boolean restrict) {
        globals.setChar("enable-tfs-integration", restrict ? 'Y' : 'N');
    }

    /**
     * Polling needs an explicit 'Y', unlike the integration flag that follows.
     */
    public boolean getEnableGitHubPollingIntegration() {
        return globals.getChar("enable-github-polling-integration") == 'Y';
    }

    public void setEnableGitHubPollingIntegration(boolean restrict) {
        globals.setChar("enable-github-polling-integration", restrict ? 'Y' : 'N');
    }

    public boolean getEnableGitHubIntegration() {
        return globals.getChar("enable-github-integration") == '?'
                || globals.getChar("enable-github-integration") == 'Y';
    }

    public void setEnableGitHubIntegration(boolean restrict) {
        globals.setChar("enable-github-integration", restrict ? 'Y' : 'N');
    }

    public boolean getEnableGitLabIntegration() {
        return globals.getChar("enable-gitlab-integration") == '?'
                || globals.getChar("enable-gitlab-integration") == 'Y';
    }

    public void setEnableGitLabIntegration(boolean restrict) {
        globals.setChar("enable-gitlab-integration", restrict ? 'Y' : 'N');
    }

    public boolean getEnableBitbucketIntegration() {
        return globals.getChar("enable-bitbucket-integration") == '?'
                || globals.getChar("enable-bitbucket-integration") == 'Y';
    }

    public void setEnableBitbucketIntegration(boolean restrict) {
        globals.setChar("enable-bitbucket-integration", restrict ? 'Y' : 'N');
    }

    public boolean getEnableAzureGitIntegration() {
        return globals.getChar("enable-azure-git-integration") == '?'
                || globals.getChar("enable-azure-git-integration") == 'Y';
    }

    public void setEnableAzureGitIntegration(boolean restrict) {
        globals.setChar("enable-azure-git-integration", restrict ? 'Y' : 'N');
    }

    /**
     * setEnum stores this under the description that createSystemMetaData registers with the
     * enum's simple class name, so renaming the enum class changes the key. USER is the default
     * passed to getEnum.
     */
    public SubscriptionsAccess getSubscriptionsAccess() {
        return globals.getEnum(SubscriptionsAccess.USER);
    }

    public void setSubscriptionsAccess(SubscriptionsAccess subscriptionsAccess) {
        globals.setEnum(subscriptionsAccess);
    }

    /**
     * MANDATORY is the default passed to getEnum. getAllowedReviewSpecificAccess removes both
     * group access levels in either mandatory mode.
     */
    public SubscriptionsMode getSubscriptionsMode() {
        return globals.getEnum(SubscriptionsMode.MANDATORY);
    }

    public void setSubscriptionsMode(SubscriptionsMode subscriptionsMode) {
        globals.setEnum(subscriptionsMode);
    }

    /**
     * Needs the metrics feature; with it, collection is on unless 'N'.
     */
    public boolean getCollectMetrics() {
        return Product.getFeatures().collectsMetrics() && globals.getChar("collect-metrics") != 'N';
    }

    public void setCollectMetrics(boolean collect) {
        globals.setChar("collect-metrics", collect ? 'Y' : 'N');
    }

    /**
     * Reads the constant name and maps it to a UserAccess through a utility lookup, with ANYONE as
     * the fallback.
     */
    public UserAccess getShowReportsAccess() {
        return SmartBearUtils.getEnumFromValue(UserAccess.class, globals.getString("show-reports-access"), UserAccess.ANYONE);
    }

    /**
     * A null argument is ignored and the stored value is kept.
     */
    public void setShowReportsAccess(UserAccess access) {
        if (access != null) {
            globals.setString("show-reports-access", access.name());
        }
    }

    public ESigEnableStatus getESignatureEnableStatus() {
        ESigEnableStatus savedValue = ESigEnableStatus.fromCharCode(globals.getChar("e_sigs_enable"));
        // default to "no" when no known value is set for "e_sigs_enable"
        if (savedValue == null)
            return ESigEnableStatus.NO;
        return savedValue;
    }

    /**
     * Null is ignored; otherwise the one-letter code is written.
     */
    public void setESignatureEnableStatus(ESigEnableStatus status) {
        if (status != null) {
            globals.setChar("e_sigs_enable", status.charValue);
        }
    }

    /**
     * Electronic signatures are on in either mode, global or per template.
     */
    public boolean getEnableESigs() {
        return getESignatureEnableStatus() != ESigEnableStatus.NO;
    }

    public boolean getEnableGlobalBasedESigs() {
        return getESignatureEnableStatus() == ESigEnableStatus.YES_GLOBAL;
    }

    public boolean getEnableTemplateBasedESigs() {
        return getESignatureEnableStatus() == ESigEnableStatus.YES_TEMPLATE;
    }

    /** Text asked for when a participant signs a review. */
    public String getESigsSignPrompt() {
        return globals.getString("e_sigs_sign_prompt", "");
    }

    /** Text asked for when a participant declines to sign a review. */
    public String getESigsDeclinePrompt() {
        return globals.getString("e_sigs_decline_prompt", "");
    }

    /** Message shown to every user; empty when none is set. */
    public String getSystemWideMessage() {
        return globals.getString("system-wide-message", "");
    }

    /**
     * The roles that must sign, stored under "e_sigs_roles" as their char codes, e.g. "AR" for
     * author and reviewer. Unknown codes are skipped.
     */
    public List<ESigRole> getESigRoles() {
        // Walks the stored letters in order and keeps those fromCharCode knows: "ARX" gives AUTHOR
        // then REVIEWER, and "AA" gives AUTHOR twice, since duplicates are not removed. An unset
        // value yields an empty list.
        List<ESigRole> roles = new ArrayList<>();
        for (char code : globals.getString("e_sigs_roles", "").toCharArray()) {
            ESigRole role = ESigRole.fromCharCode(code);
            if (role != null) {
                roles.add(role);
            }
        }
        return roles;
    }

    /**
     * SSO is on only with a stored 'Y'.
     */
    public boolean isSSOEnabled() {
        return globals.getChar("enable-sso") == 'Y';
    }

    /** The name of the single sign-on mechanism in use (see SsoToken). */
    public String getSsoActiveToken() {
        return globals.getString("sso_active_token", "");
    }

    /** The SAML single sign-on settings, as JSON. */
    public String getSsoSamlConfig() {
        return globals.getString("sso_saml_config", "");
    }

    /*
     * The single sign-on settings of older versions, each under its own key, which the upgrade
     * to data version 12 folds into the SAML settings.
     */

    public String getSSOIssuerURL() {
        return globals.getString("sso_issuer_url", "");
    }

    public String getSSOLoginURL() {
        return globals.getString("sso_login_url", "");
    }

    public String getSSOLogoutURL() {
        return globals.getString("sso_logout_url", "");
    }

    public String getX509Certificate() {
        return globals.getString("sso_x509_certificate", "");
    }

    public String getSamlNameIdFormat() {
        return globals.getString("sso_saml_name_id_format", "");
    }

    public boolean isSSOLdapLookupEnabled() {
        return globals.getChar("sso_ldap_lookup") == 'Y';
    }

    public String getSSOUsernameParam() {
        return globals.getString("sso_username_param", "");
    }

    /** The options of the remote (external) logins, as JSON. */
    public String getRemoteLoginOptions() {
        return globals.getString("remote_login_options", "");
    }

    /**
     * Stored as given, with no JSON check here.
     */
    public void setRemoteLoginOptions(String optionsJson) {
        globals.setString("remote_login_options", optionsJson);
    }

    /**
     * The URL for filing a bug, with "{0}" where the project name goes.
     */
    public String getBugCreateUrlTemplate() {
        return globals.getString("bug_create_url", "");
    }

    /**
     * Every literal "{0}" in the template is replaced, and a null project name becomes an empty
     * string. With the template "bugs/{0}/new" and "Core" the result is "bugs/Core/new"; with no
     * template stored the result is "".
     */
    @Override
    public String getBugCreateUrl(String projectName) {
        return getBugCreateUrlTemplate().replace("{0}", StringUtils.defaultString(projectName));
    }

    public boolean getFunFactsAutoEnabled() {
        // Fun facts are turned on by default if not already set off
        return globals.getChar("fun-fact-auto-enabled") != 'N';
    }

    public void setFunFactsAutoEnabled(boolean enableAuto) {
        globals.setChar("fun-fact-auto-enabled", enableAuto ? 'Y' : 'N');
    }

    /**
     * Written as 'Y' or 'N'; the getter below reads any value other than 'N' as on.
     */
    public void setLicenseNotificationToSystemAdmin (boolean value) {
        globals.setChar("license-notification-to-system-admin", value ? 'Y' : 'N');
    }

    public boolean getLicenseNotificationToSystemAdmin () {
        return globals.getChar("license-notification-to-system-admin") != 'N';
    }

    /**
     * Values of zero or below fall back to User.DEFAULT_TAB_WIDTH. createSystemMetaData registers
     * this key with User.MIN_TAB_WIDTH and User.MAX_TAB_WIDTH as bounds.
     */
    @Override
    public int getDefaultTabWidth() {
        int result = globals.getInt("tab-width");
        if (result <= 0)
            result = User.DEFAULT_TAB_WIDTH;
        return result;
    }

    /**
     * Stored as given, with no clamping in this method.
     */
    public void setDefaultTabWidth(int width) {
        globals.setInt("tab-width", width);
    }

    /**
     * Defaults to the current product's minimum; registered with the bounds 0 and 100000.
     */
    public int getMinimumJavaClientBuild() {
        return globals.getInt("min-java-client-build", Product.current.getMinimumJavaClientBuild());
    }

    public void setMinimumJavaClientBuild(int build) {
        globals.setInt("min-java-client-build", build);
    }

    /**
     * 0 when unset; registered with the bounds -1 and 12 × 3600 = 43200 seconds, which is twelve
     * hours.
     */
    public int getLoginTicketTtlSeconds() {
        return globals.getInt("login-ticket-ttl-seconds", 0);
    }

    public void setLoginTicketTtlSeconds(int seconds) {
        globals.setInt("login-ticket-ttl-seconds", seconds);
    }

    @Override
    public boolean getSendEmailFromUser() {
        return globals.getChar("send-email-from-user") == 'Y';
    }

    public void setSendEmailFromUser(boolean x) {
        globals.setChar("send-email-from-user", x ? 'Y' : 'N');
    }

    /**
     * When getString returns null, the system user's email is used instead; a stored empty string
     * is returned unchanged.
     */
    @Override
    public String getDefaultFromAddress() {
        String email = globals.getString("mail_from");
        if (email == null)
            return this.getEngine().userGetSystem().getEmail();
        else
            return email;
    }

    public void setDefaultFromAddress(String address) {
        globals.setString("mail_from", address);
    }

    /**
     * Same pattern: null gives "[" plus the product name plus "]", while a stored empty string is
     * returned unchanged.
     */
    public String getMailSubjectPrefix() {
        String prefix = globals.getString("mail_prefix");
        if (prefix == null)
            return "[" + Product.current.getProductName() + "]";
        else
            return prefix;
    }

    public void setMailSubjectPrefix(String prefix) {
        globals.setString("mail_prefix", prefix);
    }

    /**
     * The stalled- and deadline-inspection getters below each fall back to the matching DEFAULT_*
     * constant, and their setters store any int without checks.
     */
    public int getStalledInspectionHours() {
        return globals.getInt("stalled-inspection-hours", DEFAULT_STALLED_INSPECTION_HOURS);
    }

    public void setStalledInspectionHours(int hours) {
        globals.setInt("stalled-inspection-hours", hours);
    }

    public int getStalledInspectionRepeatHours() {
        return globals.getInt("stalled-inspection-repeat-hours", DEFAULT_STALLED_INSPECTION_REPEAT_HOURS);
    }

    public void setStalledInspectionRepeatHours(int hours) {
        globals.setInt("stalled-inspection-repeat-hours", hours);
    }

    public int getStalledInspectionCheckInterval() {
        return globals.getInt("stalled-inspection-check-interval", DEFAULT_STALLED_INSPECTION_CHECK_INTERVAL);
    }

    /**
     * Minutes, unlike the hour-based values next to it.
     */
    public void setStalledInspectionCheckInterval(int minutes) {
        globals.setInt("stalled-inspection-check-interval", minutes);
    }

    public int getDeadlineInspectionHours() {
        return globals.getInt("deadline-inspection-hours", DEFAULT_DEADLINE_INSPECTION_HOURS);
    }

    public void setDeadlineInspectionHours(int hours) {
        globals.setInt("deadline-inspection-hours", hours);
    }

    public int getDeadlineInspectionRepeatHours() {
        return globals.getInt("deadline-inspection-repeat-hours", DEFAULT_DEADLINE_INSPECTION_REPEAT_HOURS);
    }

    public void setDeadlineInspectionRepeatHours(int hours) {
        globals.setInt("deadline-inspection-repeat-hours", hours);
    }

    public int getDeadlineInspectionCheckInterval() {
        return globals.getInt("deadline-inspection-check-interval", DEFAULT_DEADLINE_INSPECTION_CHECK_INTERVAL_HOURS);
    }

    public void setDeadlineInspectionCheckInterval(int hours) {
        globals.setInt("deadline-inspection-check-interval", hours);
    }

    public String getCompanyName() {
        return globals.getString("company-name", "");
    }

    public void setCompanyName(String company) {
        globals.setString("company-name", company);
    }

    public String getUserLoginPromptText() {
        return globals.getString("user-login-prompt-text", "");
    }

    public void setUserLoginPromptText(String prompt) {
        globals.setString("user-login-prompt-text", prompt);
    }

    /**
     * Falls back to the product's support address when nothing is stored.
     */
    public String getSupportEmailAddress() {
        return globals.getString("support-email-addr", Product.current.getProductSupportEmail());
    }

    /**
     * Null, or any text without an '@', is replaced by the product's support address before
     * storing, so "help" saves that address while "help@x" is kept.
     */
    public void setSupportEmailAddress(String x) {
        if (x == null || x.indexOf('@') < 0)
            x = Product.current.getProductSupportEmail();

        globals.setString("support-email-addr", x);
    }

    /**
     * 'Y' or '?' count as on.
     */
    public boolean getUseCalOrganizer() {
        return globals.getChar("use-cal-organizer") == 'Y' || globals.getChar("use-cal-organizer") == '?';
    }

    public void setUseCalOrganizer(boolean value) {
        globals.setChar("use-cal-organizer", value ? 'Y' : 'N');
    }

    /**
     * Off unless 'Y'.
     */
    public boolean isOAuthMailerEnabled() {
        return globals.getChar("use-oauth-mailer") == 'Y';
    }

    public void setUseOAuthMailer(boolean value) {
        globals.setChar("use-oauth-mailer", value ? 'Y' : 'N');
    }

    @Override
    public String getNotificationEmailList() {
        return globals.getString("mail-list", "");
    }

    /**
     * The default list comes from Product; updateBinaryFilePattern edits this same comma-separated
     * string.
     */
    public String getBinaryFilePatterns() {
        return globals.getString("binary-file-patterns-big", Product.getDefaultBinaryFilePatterns());
    }
    public void setBinaryFilePatterns(String pattern) { globals.setString("binary-file-patterns-big", pattern); }

    /**
     * Keeps the binary list in line with the product. With document review, *.pdf, *.xls and
     * *.xlsx are removed from the binary list; without it, they are added. onFeatureChanged calls
     * this after license features are applied. Comparisons ignore case, so a stored "*.PDF" also
     * counts.
     */
    public void updateBinaryFilePattern() {
        String binaryFilePatterns = getBinaryFilePatterns();
        if (Product.getFeatures().supportsDocumentReview()) {
            binaryFilePatterns = removePattern(binaryFilePatterns, ',', "*.pdf");
            binaryFilePatterns = removePattern(binaryFilePatterns, ',', "*.xls");
            binaryFilePatterns = removePattern(binaryFilePatterns, ',', "*.xlsx");
        } else {
            binaryFilePatterns = addPattern(binaryFilePatterns, ',', "*.pdf");
            binaryFilePatterns = addPattern(binaryFilePatterns, ',', "*.xls");
            binaryFilePatterns = addPattern(binaryFilePatterns, ',', "*.xlsx");
        }
        setBinaryFilePatterns(binaryFilePatterns);
    }

    /**
     * Splits on the separator, where StringUtils.split treats adjacent separators as one and drops
     * empty tokens, then removes every case-insensitive match. The loop runs from the end, so
     * removing index i leaves the lower, unvisited indices unchanged. "*.c,*.PDF,,*.h" minus
     * "*.pdf" gives "*.c,*.h".
     */
    public static String removePattern(String listOfPatterns, char separator, String patternToRemove) {
        String[] patterns = StringUtils.split(listOfPatterns, separator);
        int i = patterns.length;
        while (--i >= 0) {
            if (patterns[i].equalsIgnoreCase(patternToRemove)) {
                patterns = ArrayUtils.remove(patterns, i);
            }
        }
        return StringUtils.join(patterns, separator);
    }

    /**
     * Appends the pattern only when it is not blank and no entry matches it ignoring case.
     * "*.c,*.h" plus "*.PDF" gives "*.c,*.h,*.PDF"; adding "*.H" or "  " leaves the entries as
     * they were, apart from empty tokens, which the split drops.
     */
    public static String addPattern(String listOfPatterns, char separator, String patternToAdd) {
        String[] patterns = StringUtils.split(listOfPatterns, separator);
        boolean patternPresent = false;
        int i = patterns.length;
        while (--i >= 0) {
            if (patterns[i].equalsIgnoreCase(patternToAdd)) {
                patternPresent = true;
                break;
            }
        }
        if (!patternPresent && StringUtils.isNotBlank(patternToAdd))
            patterns = ArrayUtils.add(patterns, patternToAdd);
        return StringUtils.join(patterns, separator);
    }

    /**
     * A comma-separated default of common image extensions.
     */
    public String getImageFilePatterns() {
        return globals.getString("image-file-patterns-big", "*.gif,*.jpg,*.jpeg,*.png,*.bmp");
    }
    public void setImageFilePatterns(String pattern) { globals.setString("image-file-patterns-big", pattern); }

    public String getTextFilePatterns() { return globals.getString("text-file-patterns-big", ""); }
    public void setTextFilePatterns(String pattern) { globals.setString("text-file-patterns-big", pattern); }

    /**
     * A comma-separated list, with a default of executable and script extensions.
     */
    public String getRestrictedFilePatterns() { return globals.getString("restricted-file-patterns-big", "*.exe,*.bat,*.msi,*.dmg,*.sh"); }
    public void setRestrictedFilePatterns(String pattern) { globals.setString("restricted-file-patterns-big", pattern); }

    public String getClientInstallerLink() { return globals.getString("client-installer-link", "https://support.example/downloads/client/"); }
    public void setClientInstallerLink(String url) { globals.setString("client-installer-link", url); }

    /**
     * An empty stored key is read as "trial"; nothing is written back.
     */
    public String getLicenseCompanyKey() { 
        String result = globals.getString("license-company-key", "");
        if(result.length() == 0) {
            result = "trial";
        }
        return result; 
    }
    public void setLicenseCompanyKey(String key) { globals.setString("license-company-key", key); }

    public String getLicenseHostname() { return globals.getString("license-hostname", ""); }
    public void setLicenseHostname(String key) { globals.setString("license-hostname", key); }

    public String getLicenseSystem() { return globals.getString("license-system", ""); }
    public void setLicenseSystem(String key) { globals.setString("license-system", key); }

    public String getLicenseSignature() { return globals.getString("license-signature", ""); }
    public void setLicenseSignature(String key) { globals.setString("license-signature", key); }

    public String getLicenseIssueDate() { return globals.getString("license-issue-date", ""); }
    public void setLicenseIssueDate(String key) { globals.setString("license-issue-date", key); }

    /**
     * The string "0", rather than an empty string, when no expiration date is stored.
     */
    public String getLicenseExpirationDate() { return globals.getString("license-expiration-date", "0"); }
    public void setLicenseExpirationDate(String key) { globals.setString("license-expiration-date", key); }

    public String getLicenseList() { return globals.getString("license-list", ""); }
    public void setLicenseList(String list) { globals.setString("license-list", list); }

    public String getLicenseProductToken() { return globals.getString("license-product", ""); }
    public void setLicenseProductToken(String productToken) { globals.setString("license-product", productToken); }

    public String getLicenseOrigin() { return globals.getString("license-origin", "Currently installed license code"); }
    public void setLicenseOrigin(String origin) { globals.setString("license-origin", origin); }

    /**
     * -1 is the default for both user counts; the grace counts below default to 0.
     */
    public int getLicenseFixedUsers() { return globals.getInt("license-fixed-users", -1); }
    public void setLicenseFixedUsers(int x) { globals.setInt("license-fixed-users", x); }

    public int getLicenseFloatingUsers() { return globals.getInt("license-floating-users", -1); }
    public void setLicenseFloatingUsers(int x) { globals.setInt("license-floating-users", x); }

    public int getLicenseFixedUsersGrace() { return globals.getInt("license-fixed-users-grace", 0); }
    public void setLicenseFixedUsersGrace(int x) { globals.setInt("license-fixed-users-grace", x); }

    public int getLicenseFloatingUsersGrace() { return globals.getInt("license-floating-users-grace", 0); }
    public void setLicenseFloatingUsersGrace(int x) { globals.setInt("license-floating-users-grace", x); }

    /**
     * A fixed string is returned when no GUID is stored; onServerStart writes a new GUID when the
     * key is blank.
     */
    public String getServerGuid() {
        return globals.getString("server-guid", "1234");
    }

    /**
     * Each module accessor first maps the LicenseType to its own key through one of the static
     * maps below; a type with no entry throws IllegalArgumentException before globals is touched.
     * An empty company key reads as "trial", as for the main license.
     */
    public String getModuleLicenseCompanyKey(LicenseType type) {
        String licenseCompanyKey = licenseCompanyKeyMap.get(type);
        if (licenseCompanyKey == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        String result = globals.getString(licenseCompanyKey, "");
        if(result.length() == 0) {
            result = "trial";
        }
        return result;
    }
    public void setModuleLicenseCompanyKey(String key, LicenseType type) {
        String licenseCompanyKey = licenseCompanyKeyMap.get(type);
        if (licenseCompanyKey == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseCompanyKey, key);
    }

    public String getModuleLicenseHostname(LicenseType type) {
        String licenseHostname = licenseHostnameMap.get(type);
        if (licenseHostname == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseHostname, "");
    }
    public void setModuleLicenseHostname(String key, LicenseType type) {
        String licenseHostname = licenseHostnameMap.get(type);
        if (licenseHostname == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseHostname, key);
    }

    public String getModuleLicenseSystem(LicenseType type) {
        String licenseSystem = licenseSystemMap.get(type);
        if (licenseSystem == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseSystem, "");
    }
    public void setModuleLicenseSystem(String key, LicenseType type) {
        String licenseSystem = licenseSystemMap.get(type);
        if (licenseSystem == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseSystem, key);
    }

    public String getModuleLicenseSignature(LicenseType type) {
        String licenseSignature = licenseSignatureMap.get(type);
        if (licenseSignature == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseSignature, "");
    }
    public void setModuleLicenseSignature(String key, LicenseType type) {
        String licenseSignature = licenseSignatureMap.get(type);
        if (licenseSignature == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseSignature, key);
    }

    public String getModuleLicenseIssueDate(LicenseType type) {
        String licenseIssueDate = licenseIssueDateMap.get(type);
        if (licenseIssueDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseIssueDate, "");
    }
    public void setModuleLicenseIssueDate(String key, LicenseType type) {
        String licenseIssueDate = licenseIssueDateMap.get(type);
        if (licenseIssueDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseIssueDate, key);
    }

    /**
     * The same "0" default as the main license expiration date.
     */
    public String getModuleLicenseExpirationDate(LicenseType type) {
        String licenseExpirationDate = licenseExpirationDateMap.get(type);
        if (licenseExpirationDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseExpirationDate, "0");
    }
    public void setModuleLicenseExpirationDate(String key, LicenseType type) {
        String licenseExpirationDate = licenseExpirationDateMap.get(type);
        if (licenseExpirationDate == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseExpirationDate, key);
    }

    public String getModuleLicenseList(LicenseType type) {
        String licenseList = licenseListMap.get(type);
        if (licenseList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseList, "");
    }
    public void setModuleLicenseList(String list, LicenseType type) {
        String licenseList = licenseListMap.get(type);
        if (licenseList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseList, list);
    }

    public String getModuleLicenseProductToken(LicenseType type) {
        String licenseProduct = licenseProductMap.get(type);
        if (licenseProduct == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseProduct, "");
    }
    public void setModuleLicenseProductToken(String productToken, LicenseType type) {
        String licenseProduct = licenseProductMap.get(type);
        if (licenseProduct == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseProduct, productToken);
    }

    public String getModuleLicenseOrigin(LicenseType type) {
        String licenseOrigin = licenseOriginMap.get(type);
        if (licenseOrigin == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getString(licenseOrigin, "Currently installed license code");
    }
    public void setModuleLicenseOrigin(String origin, LicenseType type) {
        String licenseOrigin = licenseOriginMap.get(type);
        if (licenseOrigin == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseOrigin, origin);
    }

    /**
     * -1 when nothing is stored, matching the main license.
     */
    public int getModuleLicenseFixedUsers(LicenseType type) {
        String licenseFixedUsers = licenseFixedUsersMap.get(type);
        if (licenseFixedUsers == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getInt(licenseFixedUsers, -1);
    }
    public void setModuleLicenseFixedUsers(int x, LicenseType type) {
        String licenseFixedUsers = licenseFixedUsersMap.get(type);
        if (licenseFixedUsers == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setInt(licenseFixedUsers, x);
    }

    public int getModuleLicenseFixedUsersGrace(LicenseType type) {
        String licenseFixedUsersGrace = licenseFixedUsersGraceMap.get(type);
        if (licenseFixedUsersGrace == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return globals.getInt(licenseFixedUsersGrace, 0);
    }
    public void setModuleLicenseFixedUsersGrace(int x, LicenseType type) {
        String licenseFixedUsersGrace = licenseFixedUsersGraceMap.get(type);
        if (licenseFixedUsersGrace == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setInt(licenseFixedUsersGrace, x);
    }

    /**
     * The value is stored encrypted. It is decrypted with EncryptUtils, split on commas with empty
     * tokens dropped, and copied into a new ArrayList that the caller may change.
     */
    public List<String> getModuleLicenseUserList(LicenseType type) {
        String licenseUserList = licenseUserListMap.get(type);
        if (licenseUserList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        return new ArrayList<>(Arrays.asList(StringUtils.split(EncryptUtils.decryptUsingDES(globals.getString(licenseUserList, "")), ",")));
    }
    /**
     * Joins the logins with commas and encrypts the result. A login containing a comma comes back
     * as two entries, since the getter splits on every comma.
     */
    public void setModuleLicenseUserList(List<String> moduleUserLogins, LicenseType type) {
        String licenseUserList = licenseUserListMap.get(type);
        if (licenseUserList == null) {
            throw new IllegalArgumentException("Incorrect LicenseType. Acceptable is SIMULINK");
        }
        globals.setString(licenseUserList, EncryptUtils.encryptUsingDES(StringUtils.join(moduleUserLogins, ',')));
    }

    /**
     * One map per module-license field. A new module type needs an entry in every map, or the
     * accessors for the fields it lacks will throw.
     * <p>
     * Each map gives the globals key for one license field per license type. A type not listed
     * returns null from get.
     */
    private static final Map<LicenseType, String> licenseCompanyKeyMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-company-key",
            LicenseType.DOORS, "doors-license-company-key"
    );

    /**
     * Guava ImmutableMaps are built once and cannot change, and get returns null for an absent
     * key, which the accessors turn into an exception. The key strings must match the descriptions
     * registered in createSystemMetaData.
     */
    private static final Map<LicenseType, String> licenseFixedUsersMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-fixed-users",
            LicenseType.DOORS, "doors-license-fixed-users"
    );

    private static final Map<LicenseType, String> licenseFixedUsersGraceMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-fixed-users-grace",
            LicenseType.DOORS, "doors-license-fixed-users-grace"
    );

    private static final Map<LicenseType, String> licenseSignatureMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-signature",
            LicenseType.DOORS, "doors-license-signature"
    );

    private static final Map<LicenseType, String> licenseHostnameMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-hostname",
            LicenseType.DOORS, "doors-license-hostname"
    );

    private static final Map<LicenseType, String> licenseSystemMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-system",
            LicenseType.DOORS, "doors-license-system"
    );

    private static final Map<LicenseType, String> licenseIssueDateMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-issue-date",
            LicenseType.DOORS, "doors-license-issue-date"
    );

    private static final Map<LicenseType, String> licenseExpirationDateMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-expiration-date",
            LicenseType.DOORS, "doors-license-expiration-date"
    );

    private static final Map<LicenseType, String> licenseOriginMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-origin",
            LicenseType.DOORS, "doors-license-origin"
    );

    private static final Map<LicenseType, String> licenseListMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-list",
            LicenseType.DOORS, "doors-license-list"
    );

    private static final Map<LicenseType, String> licenseProductMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-product",
            LicenseType.DOORS, "doors-license-product"
    );

    private static final Map<LicenseType, String> licenseUserListMap = ImmutableMap.of(
            LicenseType.SIMULINK, "simulink-license-user-list",
            LicenseType.DOORS, "doors-license-user-list"
    );

    /**
     * Writes a new GUID, which also changes the node ID that getServerLicenseNodeID derives from
     * it.
     */
    public void regenerateServerGuid() {
        globals.setString("server-guid", Hashing.getGuid());
    }

    /**
     * Decodes the hex GUID to bytes and lets LicenseCode40 derive a node ID from them.
     */
    public int getServerLicenseNodeID() {
        return LicenseCode40.getNodeIdFromBytes(Hashing.getBytesFromHex(getServerGuid()));
    }

    /**
     * Upper-case hex of the node ID without leading zeros: 43981 gives "ABCD". A negative int
     * gives eight digits, since Integer.toHexString renders the two's complement.
     */
    public String getServerLicenseNodeIDString() {
        return Integer.toHexString(getServerLicenseNodeID()).toUpperCase();
    }

    /**
     * Seconds, going by the setter; default 30.
     */
    public int getMinimumRefreshInterval() { return globals.getInt("min-refresh-interval", 30); }
    public void setMinimumRefreshInterval(int seconds) { globals.setInt("min-refresh-interval", seconds); }

    /**
     * DEFAULT_MINIMUM_ABBREVIATION_LENGTH, 2, when unset; registered with the bounds 0 and 100.
     */
    public int getMinimumAbbreviationLength() { return globals.getInt("min-abbrev-length", DEFAULT_MINIMUM_ABBREVIATION_LENGTH); }
    public void setMinimumAbbreviationLength(int n) { globals.setInt("min-abbrev-length", n); }

    /**
     * The defect and group labels below default to the built-in words when none are stored.
     */
    public String getDefectLabelSingular() { return globals.getString("defect-label-singular", "defect"); }
    public void setDefectLabelSingular(String label) { globals.setString("defect-label-singular", label); }

    public String getDefectsLabelPlural() { return globals.getString("defects-label-plural", "defects"); }
    public void setDefectsLabelPlural(String label) { globals.setString("defects-label-plural", label); }

    public String getGroupLabelSingular() { return globals.getString("group-label-singular", "Group"); }
    public void setGroupLabelSingular(String label) { globals.setString("group-label-singular", label); }

    public String getGroupsLabelPlural() { return globals.getString("groups-label-plural", "Groups"); }
    public void setGroupsLabelPlural(String label) { globals.setString("groups-label-plural", label); }

    /**
     * Every call makes and stores a new GUID with the given info, replacing any earlier id, and
     * returns it.
     */
    public String generateInstanceId(String info) {
        String id = Hashing.getGuid();
        globals.setString("instance-id", id);
        globals.setString("instance-info", info);
        return id;
    }
    /**
     * No default: these return whatever getString gives for an unset key.
     */
    public String getInstanceId() { return globals.getString("instance-id"); }
    public String getInstanceInfo() { return globals.getString("instance-info"); }

    /**
     * Reads the newline list, splits on any run of \r and \n, then removes the names the charset
     * check rejects. Walking backwards keeps the unvisited indices valid while ArrayUtils.remove
     * shortens the array. With "UTF-8\nNOPE\nISO-8859-1", the middle name is dropped and two names
     * remain.
     */
    public String[] getDiffCharsets() {
        String allCharsets = globals.getString("diff-charsets", DEFAULT_DIFF_CHARSETS);

        // Remove unsupported names
        String[] charsets = StringUtils.split(allCharsets, "\n\r");
        int i = charsets.length;
        while (i-->0) {
            if (!SmartBearUtils.isCharsetSupported(charsets[i]))
                charsets = ArrayUtils.remove(charsets, i);
        }
        return charsets;
    }

    /**
     * Joined with '\n'; unsupported names stay in storage and are filtered out only when read.
     */
    public void setDiffCharsets(String[] charsets) {
        globals.setString("diff-charsets", StringUtils.join(charsets, '\n'));
    }

    public void setCompactView(boolean valueBoolean)
    {
        globals.setChar("compact-view", valueBoolean ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    /**
     * Off unless the stored char is 'Y'.
     */
    public boolean useCompactView() {
        return globals.getChar("compact-view") == 'Y';
    }

    /**
     * Decoded through AllowUsersToMoveComments.fromCode; the setter writes that enum's code.
     */
    public AllowUsersToMoveComments getAllowMovingComments() {
        char result = globals.getChar("allow-moving-comments");
        return AllowUsersToMoveComments.fromCode(result);
    }

    public void setAllowMovingComments(AllowUsersToMoveComments allowUsersToMoveComments) {
        globals.setChar("allow-moving-comments", allowUsersToMoveComments.getCode());
    }

    public void setAllowDuplicateGroupNames(boolean allowDuplicate) { globals.setChar("allow-duplicate-group-name", allowDuplicate ? Engine.CHAR_Y : Engine.CHAR_N); }
    /**
     * Duplicate group names are off unless 'Y', as are editable display names and seeing all
     * projects below.
     */
    public boolean getAllowDuplicateGroupNames() { return globals.getChar("allow-duplicate-group-name") == 'Y'; }

    public void setAllowEditDisplayNames(boolean allowEdit) { globals.setChar("allow-edit-display-name", allowEdit ? Engine.CHAR_Y : Engine.CHAR_N); }
    public boolean getAllowEditDisplayNames() { return globals.getChar("allow-edit-display-name") == 'Y'; }

    public void setAllowSeeAllProjects(boolean allowEdit) { globals.setChar("allow-see-all-projects", allowEdit ? Engine.CHAR_Y : Engine.CHAR_N); }
    public boolean getAllowSeeAllProjects() { return globals.getChar("allow-see-all-projects") == 'Y'; }

    public void setAllowEveryoneToCreateProjects(boolean allow) { globals.setChar("allow-create-projects", allow ? Engine.CHAR_Y : Engine.CHAR_N); }
    /**
     * Project creation by everyone is on unless 'N'.
     */
    public boolean getAllowEveryoneToCreateProjects() { return globals.getChar("allow-create-projects") != 'N'; }

    public void setIsUserActivityDurationEnabled(boolean isEnabled) { globals.setChar("user_activity_duration_enabled", isEnabled ? 'Y' : 'N'); }

    /**
     * On unless 'N'.
     */
    public boolean getUserActivityDurationEnabled() {
        char result = globals.getChar("user_activity_duration_enabled");
        return result != 'N';
    }

    /**
     * Every "http:" in the stored URL becomes "https:", since String.replace replaces all
     * occurrences; an unset or empty value gives "".
     */
    public String getNewsTickerRssURL() {
        String url = globals.getString("newsticker-rss-url");
        return StringUtils.isEmpty(url) ? "" : url.replace("http:", "https:");
    }


    /**
     * Specifies who is allowed to hide and unhide files within a review.
     * @return who is allowed to hide and unhide files.
     */
    public HideFilesAllowedRole getHideFilesAllowedRole() {
        // AUTHORS is the default passed to getEnum. The key is the enum's simple class name, as
        // registered in createSystemMetaData.
        return globals.getEnum(HideFilesAllowedRole.AUTHORS);
    }

    /**
     * Specifies who is allowed to hide and unhide files within a review.
     *
     * @param hideFilesAllowedRole who is allowed to hide and unhide files within a review.
     */
    public void setHideFilesAllowedRole(HideFilesAllowedRole hideFilesAllowedRole) {
        globals.setEnum(hideFilesAllowedRole);
    }

    /**
     * Specifies in what phase it is allowed to hide and unhide files within a review.
     * @return what phase is it allowed in to hide and unhide files.
     */
    public HideFilesAllowedPhase getHideFilesAllowedPhase() { return globals.getEnum(HideFilesAllowedPhase.PLANNING); }

    /**
     * Specifies in what phase it is allowed to hide and unhide files within a review.
     *
     * @param hideFilesAllowedPhase  in what phase it is allowed to hide and unhide files within a review.
     */
    public void setHideFilesAllowedPhase(HideFilesAllowedPhase hideFilesAllowedPhase) {
        globals.setEnum(hideFilesAllowedPhase);
    }

    /**
     * Package-private; loads the System category straight away. onServerStart loads it again after
     * registering descriptions.
     */
    SystemGlobals(Engine engine) {
        updateGlobals(engine);
    }

    /**
     * Creates a new MetaDataObject for the "System" category on each call and drops the previous
     * reference.
     */
    private void updateGlobals(Engine engine) {
        globals = MetaDataObject.createFromCategory(engine, "System", null);
    }

    /**
     * Only engines backed by a database connection are checked. A "site" table under that database
     * dialect marks a version 1.0 database, so initialisation stops with IllegalStateException
     * instead of building over it.
     */
    private static void checkLegacyConditions(Engine engine) throws SQLException {
        if (engine.getImplData() instanceof IHasDatabaseConnection) {
            IHasDatabaseConnection dbImpl = (IHasDatabaseConnection) engine.getImplData();
            // a "site" table on MySQL marks a 1.0 database
            if (dbImpl.getDatabaseConnection().getDialect() instanceof DatabaseDialectMySQL
                    && dbImpl.getDatabaseConnection().tableExists("site")) {
                throw new IllegalStateException("Upgrading from Code Collaborator 1.0 to 1.2 directly is not supported.  First upgrade to Code Collaborator 1.1.");
            }
        }
    }

    /**
     * Returns true when the stored data version changed during this call, which also triggers the
     * first-run import. Everything runs inside UPGRADE_LOCK. A new database, or a fromScratch
     * call, is built from nothing; otherwise the version is stepped forward. An exception from any
     * step reaches the caller, with the version left at the last step saved.
     */
    static boolean upgradeSystem(Engine engine, boolean fromScratch) throws Exception {
        boolean isVersionChanged;

        // when you add a new data version, make sure to add it to the switch below.

        synchronized(UPGRADE_LOCK) {
            ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
            // getDataVersion may return the cached value; a value below 1 marks a database with no
            // version yet.
            int initialDataVersion = getDataVersion(engine);
            int currentDataVersion = initialDataVersion;
            final Log log = engine.getLog();

            // A fresh build happens for a version below 1, or whenever fromScratch is set, even on
            // a database already at 932.
            if ((currentDataVersion < 1) || fromScratch) {
                // we'll just initialize the database from scratch
                if ((fromScratch) && (currentDataVersion > 0)) {
                    log.info(String.format("Recreating an existing database of the version %d.", currentDataVersion));
                } else {
                    log.info(String.format("Initializing a new database of the version %d.", MOST_RECENT_DATABASE_VERSION));
                }
                // The legacy check runs before initializeDataStore, so a 1.0 database is refused
                // before anything is created.
                checkLegacyConditions(engine);
                engine.getImplData().initializeDataStore();
                // Receives the version from before initialisation: 0 for a new database.
                storedProcedures.createComplexIndexes(currentDataVersion);
                currentDataVersion = MOST_RECENT_DATABASE_VERSION;
                // onServerStart(true) runs before insertDefaultData, so the metadata descriptions
                // exist when the default roles, users and templates are created.
                engine.getSystemGlobals().onServerStart(true);
                insertDefaultData(engine);
                // Records the latest number from SystemUpdates as the system version of the new
                // database.
                engine.getSystemGlobals().setSystemVersion(SystemUpdates.getLastSystemVersion());
                engine.purgeCaches(true); // forget any cached data
                log.info("Database initialization complete.");
            } else {
                log.info("Upgrading database from " + currentDataVersion + " to 932");

                // no point in continuing if we're trying to upgrade a version that is too recent.
                if (currentDataVersion > MOST_RECENT_DATABASE_VERSION) {
                    // Thrown before any change, so a database newer than this build is left
                    // untouched.
                    throw new IllegalStateException(MessageFormat.format(
                            "Database Too Recent: This version of {0} ({1}) expects database format {2} or below, however the current database format is {3}.\n\n" +
                            "Possible cause: You downgraded your {0} server or you are pointing to the wrong database.\n\n" +
                            "Possible fix: Upgrade to a newer version of {0}.", Product.current.getProductName(), Product.current.getProductVersion(), MOST_RECENT_DATABASE_VERSION, currentDataVersion));
                }

                // step through the legacy upgrades one version at a time.
                currentDataVersion = performLegacyDatabaseUpgrade(engine, currentDataVersion);
                //Once we've finished the series of upgrades we call the database stored procedures to apply all the patches needed.
                currentDataVersion = storedProcedures.upgradeDatabase(currentDataVersion);

                // database check after database version correctly updated:
                if (currentDataVersion != MOST_RECENT_DATABASE_VERSION) {
                    // After both stages the version must be exactly MOST_RECENT_DATABASE_VERSION;
                    // any other result aborts here, before caches are purged and settings
                    // reloaded.
                    throw new IllegalStateException("Unknown database version: " + currentDataVersion);
                }
                log.info("Database version now " + currentDataVersion + ". Database upgrade complete.");

                // forget cached data and reload the settings after the upgrade
                engine.purgeCaches(true);
                // The settings reload after the purge, so they read the upgraded data.
                engine.getSystemGlobals().onServerStart(true);
            }

            //If the version changed, run the first-run data import.
            isVersionChanged = initialDataVersion != currentDataVersion;

            // Compares with the value read at entry: a new database goes from 0 to 932 and runs
            // the import, while fromScratch on a database already at 932 leaves the two equal and
            // skips it.
            if (isVersionChanged) {
                // Runs after the version is final, so the first administrator is created in the
                // upgraded schema.
                doFirstRunDataImport(engine);
                engine.purgeCaches(true); // forget any data that might have been created between the start of the method and the import.
            }
        }
        return isVersionChanged;
    }

    /**
     * Advances one version per loop pass. Each case does the work for moving from
     * currentDataVersion to the next number; after the switch the counter is incremented, written
     * with setDataVersion and everything saved, so a failure in a later step restarts from the
     * last saved version. Returns the first version with no case here, for the stored procedures
     * to continue from.
     */
    private static int performLegacyDatabaseUpgrade(Engine engine, int dataVersion) throws Exception {
        int currentDataVersion = dataVersion;
        ICollaboratorStoredProcedures storedProcedures = engine.getImplData().getStoredProcedures();
        while (currentDataVersion < MOST_RECENT_DATABASE_VERSION){
            engine.getLog().info("Database version now " + currentDataVersion + "; continuing towards 932");
            // some versions have no database changes; the version number is still advanced.
            switch (currentDataVersion) {
                // No work for these versions; the break still lets the shared increment move 1 to
                // 2 and 5 to 6.
                case 1:
                case 5:
                    break;
                case 2:
                    storedProcedures.upgradeDatabaseVersion2ToVersion3();
                    break;
                case 3:
                    storedProcedures.upgradeDatabaseVersion3ToVersion4(engine);
                    break;
                case 4:
                    storedProcedures.upgradeDatabaseVersion4ToVersion5();
                    break;
                case 6:
                    storedProcedures.upgradeDatabaseVersion6ToVersion7();
                    break;
                case 7:
                    storedProcedures.upgradeDatabaseVersion7ToVersion8();
                    break;
                case 8:
                    storedProcedures.upgradeDatabaseVersion8ToVersion9();
                    break;
                case 9:
                    // Data classes are created with the target version, currentDataVersion + 1,
                    // which is 10 here.
                    engine.getImplData().createDataClass(DiffElData.class.getName(), currentDataVersion + 1);
                    engine.getImplData().createDataClass(DiffPairData.class.getName(), currentDataVersion + 1);
                    break;
                case 10:
                    // Deletes the metadata descriptions of the AdminTriggerFields category.
                    DataModelUtils.delete(engine.metaDataDescriptionsForCategory("AdminTriggerFields"));
                    break;
                case 11: // review templates
                    engine.getImplData().createDataClass(ReviewTemplateData.class.getName(), currentDataVersion + 1);
                    storedProcedures.upgradeDatabaseVersion11ToVersion12();
                    break;
                case 12: // update Fagan role text
                {
                    // Creates the default review template in this step; a new database gets its
                    // own in insertDefaultData instead.
                    engine.reviewTemplateCreate("Default", "The default template.", true, true);
                    List<Role> faganRoles = engine.rolesFind("Fagan", false);
                    for (Role role : faganRoles) {
                        String sysName = role.getSystemName();
                        if ("Author".equals(sysName)) {
                            role.setDescription(FORMAL_INSPECTION_AUTHOR_DESCRIPTION);
                        } else if ("Moderator".equals(sysName)) {
                            role.setDescription(FORMAL_INSPECTION_MODERATOR_DESCRIPTION);
                        } else if ("Reader".equals(sysName)) {
                            role.setDescription(FORMAL_INSPECTION_READER_DESCRIPTION);
                        } else if ("Tester".equals(sysName)) {
                            role.setDescription(FORMAL_INSPECTION_TESTER_DESCRIPTION);
                        }
                        role.setDescription(role.getDisplayName());
                    }
                    // Renames the role template after its roles have been updated above.
                    engine.roleTemplateRename("Fagan", "Formal Inspection");
                    break;
                }
                case 13:
                    storedProcedures.upgradeDatabaseVersion13ToVersion14();
                    break;
                case 14: // remove defect fields from review templates
                    ReviewTemplate.purgeDefectFieldsFromReviewTemplates(engine);
                    break;
                case 15:
                    storedProcedures.upgradeDatabaseVersion15ToVersion16();
                    break;
                case 16:
                    storedProcedures.upgradeDatabaseVersion16ToVersion17();
                    break;
                case 17:
                    storedProcedures.upgradeDatabaseVersion17ToVersion18();
                    break;
                case 18:
                    storedProcedures.upgradeDatabaseVersion18ToVersion19();
                    break;
                case 19:
                    storedProcedures.upgradeDatabaseVersion19ToVersion20();
                    break;
                case 20:
                    storedProcedures.upgradeDatabaseVersion20ToVersion21();
                    break;
                case 21:
                    engine.getImplData().createDataClass(FunFactData.class.getName(), currentDataVersion + 1);
                    break;
                case 22:
                    engine.getImplData().createDataClass(SubscriptionData.class.getName(), currentDataVersion + 1);
                    break;
                case 23:
                    storedProcedures.upgradeDatabaseVersion23ToVersion24();
                    break;
                case 24:
                    storedProcedures.upgradeDatabaseVersion24ToVersion25();
                    break;
                case 25:
                    storedProcedures.upgradeDatabaseVersion25ToVersion26();
                    break;
                case 26: // give every user without one a GUID
                    storedProcedures.upgradeDatabaseVersion26ToVersion27();
                    int numUsersInSystem = engine.usersNumTotal();
                    // Passes the total user count as the limit so that every user is loaded, then
                    // gives a new GUID only to users whose GUID is blank.
                    List<User> users = engine.usersFind(numUsersInSystem);
                    for (User u: users) {
                        if (StringUtils.isBlank(u.getGuid()))
                            u.setGuid(Hashing.getGuid());
                    }
                    break;
                case 27:
                    storedProcedures.upgradeDatabaseVersion27ToVersion28();
                    break;
                case 28:
                    storedProcedures.upgradeDatabaseVersion28ToVersion29();
                    break;
                case 29:
                    storedProcedures.upgradeDatabaseVersion29ToVersion30();
                    break;
                case 30:
                    storedProcedures.upgradeDatabaseVersion30ToVersion31();
                    break;
                case 31:
                    storedProcedures.upgradeDatabaseVersion31ToVersion32();
                    break;
                case 32:
                    storedProcedures.upgradeDatabaseVersion32ToVersion33();
                    break;
                case 33:
                    storedProcedures.upgradeDatabaseVersion33ToVersion34();
                    break;
                case 34:
                    storedProcedures.upgradeDatabaseVersion34ToVersion35();
                    break;
                case 35:
                    storedProcedures.upgradeDatabaseVersion35ToVersion36();
                    break;
                case 36:
                    storedProcedures.upgradeDatabaseVersion36ToVersion37();
                    break;
                case 37:
                    storedProcedures.upgradeDatabaseVersion37ToVersion38();
                    break;
                case 38:
                    storedProcedures.upgradeDatabaseVersion38ToVersion39();
                    break;
                case 39:
                    storedProcedures.upgradeDatabaseVersion39ToVersion40();
                    break;
                case 40:
                    storedProcedures.upgradeDatabaseVersion40ToVersion41();
                    break;
                case 41:
                    storedProcedures.upgradeDatabaseVersion41ToVersion42();
                    break;
                // The case label is the constant 42. Setting 499 here makes the shared increment
                // produce 500, so numbers 43 to 499 are skipped.
                case LAST_COMBINED_V4V5_DATABASE_VERSION:
                    engine.getLog().info("Skipping database numbers to 5.0 database versions");
                    // skip numbers to the next version range.
                    currentDataVersion = 499;
                    break;
                case FIRST_BRANCHED_V5_DATABASE_VERSION:
                    storedProcedures.upgradeDatabaseVersion500ToVersion501();
                    break;
                case 501:
                    storedProcedures.upgradeDatabaseVersion501ToVersion502();
                    break;
                case 502:
                    storedProcedures.upgradeDatabaseVersion502ToVersion503();
                    break;
                case 503:
                    storedProcedures.upgradeDatabaseVersion503ToVersion504();
                    break;
                case 504:
                    storedProcedures.upgradeDatabaseVersion504ToVersion505();
                    break;
                case 505:
                    storedProcedures.upgradeDatabaseVersion505ToVersion506();
                    break;
                case 506:
                    storedProcedures.upgradeDatabaseVersion506ToVersion507();
                    break;
                case 507:
                    storedProcedures.upgradeDatabaseVersion507ToVersion508();
                    break;
                case 508:
                    storedProcedures.upgradeDatabaseVersion508ToVersion509();
                    break;
                case 509:
                    storedProcedures.upgradeDatabaseVersion509ToVersion510();
                    break;
                case 510:
                    storedProcedures.upgradeDatabaseVersion510ToVersion511();
                    break;
                case 511:
                    storedProcedures.upgradeDatabaseVersion511ToVersion512();
                    break;
                case 512:
                    storedProcedures.upgradeDatabaseVersion512ToVersion513();
                    break;
                case 513:
                    storedProcedures.upgradeDatabaseVersion513ToVersion514();
                    break;
                case 514:
                    storedProcedures.upgradeDatabaseVersion514ToVersion515();
                    break;
                case 515:
                    storedProcedures.upgradeDatabaseVersion515ToVersion516();
                    break;
                case 516:
                    storedProcedures.upgradeDatabaseVersion516ToVersion517();
                    break;
                case 517:
                    storedProcedures.upgradeDatabaseVersion517ToVersion518();
                    break;
                case 518:
                    storedProcedures.upgradeDatabaseVersion518ToVersion519();
                    break;
                case 519:
                    storedProcedures.upgradeDatabaseVersion519ToVersion520();
                    break;
                case 520:
                    storedProcedures.upgradeDatabaseVersion520ToVersion521();
                    break;
                case 521:
                    storedProcedures.upgradeDatabaseVersion521ToVersion522();
                    break;
                case 522:
                    storedProcedures.upgradeDatabaseVersion522ToVersion523();
                    break;
                case 523:
                    storedProcedures.upgradeDatabaseVersion523ToVersion524();
                    break;
                case 524:
                    storedProcedures.upgradeDatabaseVersion524ToVersion525();
                    break;
                case 525:
                    storedProcedures.upgradeDatabaseVersion525ToVersion526();
                    break;
                case 526:
                    storedProcedures.upgradeDatabaseVersion526ToVersion527();
                    break;
                case 527:
                    storedProcedures.upgradeDatabaseVersion527ToVersion528();
                    break;
                case 528:
                    storedProcedures.upgradeDatabaseVersion528ToVersion529();
                    break;
                case 529:
                    storedProcedures.upgradeDatabaseVersion529ToVersion530();
                    break;
                case 530:
                    storedProcedures.upgradeDatabaseVersion530ToVersion531();
                    break;
                case 531:
                    storedProcedures.upgradeDatabaseVersion531ToVersion532();
                    break;
                case 532:
                    storedProcedures.upgradeDatabaseVersion532ToVersion533();
                    break;
                case 533:
                    storedProcedures.upgradeDatabaseVersion533ToVersion534();
                    break;
                case 534:
                    storedProcedures.upgradeDatabaseVersion534ToVersion535();
                    break;
                case 535:
                    storedProcedures.upgradeDatabaseVersion535ToVersion536();
                    break;
                case 536:
                    storedProcedures.upgradeDatabaseVersion536ToVersion537();
                    break;
                case 537:
                    storedProcedures.upgradeDatabaseVersion537ToVersion538();
                    break;
                case 538:
                    storedProcedures.upgradeDatabaseVersion538ToVersion539();
                    break;
                case 539:
                    storedProcedures.upgradeDatabaseVersion539ToVersion540();
                    break;
                // Twenty-one labels, 540 to 560, all jump to 599, so the increment gives 600; a
                // database anywhere in that span moves straight to the 6.0 range.
                case 540:
                case 541:
                case 542:
                case 543:
                case 544:
                case 545:
                case 546:
                case 547:
                case 548:
                case 549:
                case 550:
                case 551:
                case 552:
                case 553:
                case 554:
                case 555:
                case 556:
                case 557:
                case 558:
                case 559:
                case 560:
                    engine.getLog().info("Skipping database numbers to 6.0 database versions");
                    currentDataVersion = 599;
                    break;
                case FIRST_BRANCHED_V6_DATABASE_VERSION:
                    storedProcedures.upgradeDatabaseVersion600ToVersion601();
                    break;
                case 601:
                    storedProcedures.upgradeDatabaseVersion601ToVersion602();
                    break;
                case 602:
                    storedProcedures.upgradeDatabaseVersion602ToVersion603();
                    break;
                case 603:
                    storedProcedures.upgradeDatabaseVersion603ToVersion604();
                    break;
                case 604:
                    storedProcedures.upgradeDatabaseVersion604ToVersion605();
                    break;
                case 605:
                    storedProcedures.upgradeDatabaseVersion605ToVersion606();
                    break;
                case 606:
                    storedProcedures.upgradeDatabaseVersion606ToVersion607();
                    break;
                case 607:
                    storedProcedures.upgradeDatabaseVersion607ToVersion608();
                    break;
                case 608:
                    storedProcedures.upgradeDatabaseVersion608ToVersion609();
                    break;
                case 609:
                    storedProcedures.upgradeDatabaseVersion609ToVersion610();
                    break;
                case 610:
                    storedProcedures.upgradeDatabaseVersion610ToVersion611();
                    break;
                case 611:
                    storedProcedures.upgradeDatabaseVersion611ToVersion612();
                    break;
                case 612:
                    storedProcedures.upgradeDatabaseVersion612ToVersion613();
                    break;
                case 613:
                    storedProcedures.upgradeDatabaseVersion613ToVersion614();
                    break;
                // 614 becomes 719 and then 720 after the increment; no number from 615 to 719 has
                // its own step.
                case 614:
                    engine.getLog().info("Skipping database numbers to 7.2 database versions");
                    currentDataVersion = 719;
                    break;
                case FIRST_BRANCHED_V7_DATABASE_VERSION: // 7.2 offset.
                    storedProcedures.upgradeDatabaseVersion720ToVersion721();
                    break;
                case 721:
                    storedProcedures.upgradeDatabaseVersion721ToVersion722();
                    break;
                case 722:
                    storedProcedures.upgradeDatabaseVersion722ToVersion723();
                    break;
                case 723:
                    storedProcedures.upgradeDatabaseVersion723ToVersion724();
                    break;
                case 724:
                    storedProcedures.upgradeDatabaseVersion724ToVersion725();
                    break;
                case 725:
                    storedProcedures.upgradeDatabaseVersion725ToVersion726();
                    break;
                case 726:
                    storedProcedures.upgradeDatabaseVersion726ToVersion727();
                    break;
                // 727 becomes 809 and then 810 after the increment.
                case 727:
                    engine.getLog().info("Skipping database numbers to 8.1 database versions");
                    currentDataVersion = 809;
                    break;
                case FIRST_BRANCHED_V8_1_DATABASE_VERSION: // 8.1 offset.
                    storedProcedures.upgradeDatabaseVersion810ToVersion811();
                    break;
                case 811:
                    storedProcedures.upgradeDatabaseVersion811ToVersion812();
                    break;
                case 812:
                    storedProcedures.upgradeDatabaseVersion812ToVersion813();
                    break;
                case 813:
                    storedProcedures.upgradeDatabaseVersion813ToVersion814();
                    break;
                case 814:
                    storedProcedures.upgradeDatabaseVersion814ToVersion815();
                    break;
                case 815:
                    storedProcedures.upgradeDatabaseVersion815ToVersion816();
                    break;
                case 816:
                    storedProcedures.upgradeDatabaseVersion816ToVersion817();
                    break;
                case 817:
                    storedProcedures.upgradeDatabaseVersion817ToVersion818();
                    break;
                case 818:
                    storedProcedures.upgradeDatabaseVersion818ToVersion819();
                    break;
                case 819:
                    storedProcedures.upgradeDatabaseVersion819ToVersion820();
                    break;
                case 820:
                    storedProcedures.upgradeDatabaseVersion820ToVersion821();
                    break;
                case 821:
                    storedProcedures.upgradeDatabaseVersion821ToVersion822();
                    break;
                case 822:
                    storedProcedures.upgradeDatabaseVersion822ToVersion823();
                    break;
                case 823:
                    storedProcedures.upgradeDatabaseVersion823ToVersion824();
                    break;
                case 824:
                    storedProcedures.upgradeDatabaseVersion824ToVersion825();
                    break;
                case 825:
                    storedProcedures.upgradeDatabaseVersion825ToVersion826();
                    break;
                case 826:
                    storedProcedures.upgradeDatabaseVersion826ToVersion827();
                    break;
                case 827:
                    storedProcedures.upgradeDatabaseVersion827ToVersion828();
                    break;
                case 828:
                    storedProcedures.upgradeDatabaseVersion828ToVersion829();
                    break;
                case 829:
                    storedProcedures.upgradeDatabaseVersion829ToVersion830();
                    break;
                case 830:
                    storedProcedures.upgradeDatabaseVersion830ToVersion831();
                    break;
                case 831:
                    storedProcedures.upgradeDatabaseVersion831ToVersion832();
                    break;
                case 832:
                    storedProcedures.upgradeDatabaseVersion832ToVersion833();
                    break;
                case 833:
                    storedProcedures.upgradeDatabaseVersion833ToVersion834();
                    break;
                case 834:
                    storedProcedures.upgradeDatabaseVersion834ToVersion835();
                    break;
                case 835:
                    storedProcedures.upgradeDatabaseVersion835ToVersion836();
                    break;
                case 836:
                    storedProcedures.upgradeDatabaseVersion836ToVersion837();
                    break;
                case 837:
                    storedProcedures.upgradeDatabaseVersion837ToVersion838();
                    break;
                case 838:
                    storedProcedures.upgradeDatabaseVersion838ToVersion839();
                    break;
                case 839:
                    storedProcedures.upgradeDatabaseVersion839ToVersion840();
                    break;
                default:
                    // later versions are upgraded by the stored procedures.
                    return currentDataVersion;
            }
            // Reached only through a break. The version is bumped, written to the database and the
            // cache, and saved, so each step is committed on its own. At 839 the step runs and the
            // loop continues at 840, which hits default and returns 840.
            currentDataVersion++;
            setDataVersion(engine, currentDataVersion);
            // save before going on to the next version.
            engine.saveAll();
        }
        // Reached when the loop counter reaches MOST_RECENT_DATABASE_VERSION.
        return currentDataVersion;
    }

	/**
	 * Default data setup... creating default roles, users, groups, SCMs, reports and templates.
	 */
	private static void insertDefaultData(Engine engine)
	{
		// These named locals label the literal arguments of roleCreate so the long calls below
		// read by meaning; they hold no settings of their own.
		boolean unforcedCommentStatus = false;
		boolean forcedCommentStatus = true;
		boolean checklistModifiable = true;
		boolean reviewMaterialModifiable = true;
		boolean participantModifiable = true;
		boolean remoteModifiable = true;
		boolean allowConvert = false;
		boolean useSignature = false;
		boolean unfinishedReview = false;
		boolean finishedReview = true;
		boolean waitToFinishPhase = true;
		boolean dontWaitToFinishPhase = false;
		int minZero = 0, maxNinetyNine = 99, minOne = 1, maxOne = 1;
		int defectNone = 0;
		Role.DefectPrivilege fullOnOwnDefects = Role.DefectPrivilege.DELETE;
		Role.DefectPrivilege fullOnOtherDefects = Role.DefectPrivilege.DELETE;
		Role.DefectPrivilege none = Role.DefectPrivilege.NONE;

		String standardDef = "Standard";
		// A Standard Moderator role is created with minZero twice and is then given an empty
		// display name before saving.
		Role roleUnusedModerator = engine.roleCreate(standardDef, "Moderator",
				"", minZero, minZero, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, unforcedCommentStatus, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		roleUnusedModerator.setDisplayName("");
		roleUnusedModerator.save();
		
		// Standard Author and Reviewer are given minOne and maxNinetyNine, while the Observer that
		// follows gets minZero.
		engine.roleCreate(standardDef, "Author",
				"Developer responsible for the content being reviewed.",
				minOne, maxNinetyNine, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		engine.roleCreate(standardDef, "Reviewer",
				"Someone actively involved in reviewing the materials.",
				minOne, maxNinetyNine, forcedCommentStatus, forcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, unforcedCommentStatus, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		// An Observer needs no minimum count; it finishes reviews but is not required to
		// (requiredToFinish is the seventh argument), so it does not hold up the review.
		engine.roleCreate(standardDef, "Observer",
				"Someone participating but not necessarily passing accept/reject judgments.  " +
				"Will not hold up the review if all other participants are finished.",
				minZero, maxNinetyNine, forcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, unforcedCommentStatus, checklistModifiable, participantModifiable, remoteModifiable, remoteModifiable, useSignature,
				defectNone, unfinishedReview);

		// The four formal inspection roles are each given minOne and maxOne and take their
		// descriptions from the shared constants.
		String faganDef = "Formal Inspection";
		engine.roleCreate(faganDef, "Moderator",
				FORMAL_INSPECTION_MODERATOR_DESCRIPTION,
				minOne, maxOne, forcedCommentStatus, forcedCommentStatus,
				fullOnOwnDefects, fullOnOtherDefects, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		engine.roleCreate(faganDef, "Author",
				FORMAL_INSPECTION_AUTHOR_DESCRIPTION,
				minOne, maxOne, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
	
		engine.roleCreate(faganDef, "Reader",
				FORMAL_INSPECTION_READER_DESCRIPTION,
				minOne, maxOne, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		engine.roleCreate(faganDef, "Tester",
				FORMAL_INSPECTION_TESTER_DESCRIPTION,
				minOne, maxOne, unforcedCommentStatus, unforcedCommentStatus,
				fullOnOwnDefects, none, reviewMaterialModifiable, checklistModifiable, participantModifiable, remoteModifiable, waitToFinishPhase, useSignature,
				defectNone, unfinishedReview);
		
		// Groups
		GroupDescription group = engine.groupCreate(Hashing.getGuid(), GroupDescription.GroupType.ALL_USERS);
		// The built-in ALL_USERS group is created with a random GUID as its name, and is marked
		// reporting-only and active.
		group.setTitle("All Users");
		group.setDescription("Built-in Group containing all Users");
		group.setReportingOnly(true);
		group.setActive(true);
		group.save();
		
		// Just the one user to start with
		User user = engine.userCreate("admin");
		// The single starting account is an administrator whose login and password are both
		// "admin"; setPasswordPlainText receives the plain text.
		user.setRealName("Administrator");
		user.setIsAdministrator(true);
		user.setPasswordPlainText("admin");
		user.save();
		
		// SCMs
		Scm scmDefault = engine.scmCreate();
		// The Default SCM uses the token of the no-SCM provider, so reviews can be made without
		// version control.
		scmDefault.setTitle("Default");
		scmDefault.setProvider(NoneSystem.INSTANCE.getToken());
		scmDefault.save();
		
		// A second SCM, titled External, is created with a different provider token.
		Scm scmExternal = engine.scmCreate();
		scmExternal.setTitle("External");
		scmExternal.setProvider("perforce");
		scmExternal.save();
		
		// Reports
		ReportCategory rcLists = engine.reportCategoryCreate("Lists", "Lists of key items", 1);
		// Report categories get the sort positions 1 to 4 in this order.
		engine.reportCategoryCreate("Detailed Reports", "Detailed information about particular reviews", 2);
		engine.reportCategoryCreate("Defects", "Reports about defect metrics", 3);
		engine.reportCategoryCreate("Metrics", "Overall review metrics", 4);
		
		// Each report template is filed under Lists; the last argument is FALSE for the user list
		// and TRUE for the other two.
		ReportTemplate rtUserList =  engine.reportTemplateCreate(
				"User List",
				"List of users in the system and when they last accessed the server",
				rcLists, 
				"userlist.rptdesign", Boolean.FALSE);
		
		ReportTemplate rtReviewsByChangelist =  engine.reportTemplateCreate(
				"Reviews by Changelist",
				"List of reviews in the system, organized by SCM changelists present in the review",
				rcLists, 
				"reviewsbychangelist.rptdesign", Boolean.TRUE);
		
		engine.reportTemplateCreate(
				"Changes List", 
				"List of SCM changes in the system",
				rcLists, 
				"changeslist.rptdesign", Boolean.TRUE);

		// Report Filters
		String filterLike = "com.welvitro.ccollab.report.FilterLike";
		String filterInteger = "com.welvitro.ccollab.report.FilterInteger";
		// Each filter binds a label, a filter class given by its fully qualified name, and a
		// default value to a parameter name. The changelist ID filter defaults to "0" and the
		// others to an empty string.
		engine.reportFilterCreate(rtUserList,                "User Login", filterLike, "", "UserLogin");
		engine.reportFilterCreate(rtUserList,                "User Full Name", filterLike, "", "UserFullname");
		engine.reportFilterCreate(rtReviewsByChangelist,     "Change List Author", filterLike, "", "ChangelistAuthor");
		engine.reportFilterCreate(rtReviewsByChangelist,     "Changelist ID", filterInteger, "0", "ChangelistId");
		
		// Review template
		engine.reviewTemplateCreate("Default", "The default template.", true, true);
		
		// Notification Templates
		NotificationTemplate.recreateDefaultNotificationTemplates(engine);
		
		////
		// Code highlighting
		final IHighlightingSchemasManager highlightingSchemasManager = engine.getHighlightingSchemasManager();
		// Built-in highlighting schemas and UI themes are installed last, then views are refreshed
		// so the new rows are visible.
		highlightingSchemasManager.initBuiltInSchemas();

		// Themes
		final IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();
		webUIThemesManager.initBuiltInThemes();
		
		engine.refreshViews();

	}


	/**
	 * Special case of the data import necessary to bootstrap the server after installation.
	 * Reads the first-run data file from the server's webserver folder, creates the first
	 * administrator user and sets the company name from it, then removes the file.
	 */
	private static void doFirstRunDataImport(Engine engine)
	{
		// Fails fast on a null engine, since the log and user calls below need it.
		if (engine == null){
			throw new IllegalArgumentException("Unable to do first run data import, we were given a null engine!");
		}

       	Log LOG = engine.getLog();
		
   		// A static path from getWebserver: the relative default unless setWebserver has been
   		// called.
   		final String serverDirPath = getWebserver().getPath();
   		final File serverDir = new File(serverDirPath);
   		// A blank or unreadable webserver folder ends the import quietly with only a warning;
   		// server start is not blocked.
   		if ( serverDirPath.equals("") || !serverDir.exists() || !serverDir.canRead()) {
   			LOG.warn("Can't read from the webserver folder!  Please check that '" + serverDirPath + "' exists and is writable.");
   			return;
		}
   		
        // The installer data file sits directly in the webserver folder.
        String ccInstallerDatPath = serverDirPath + File.separator + "cc_installer.dat";
        final File ccInstallerDat = new File(ccInstallerDatPath);
        
        // A missing or unreadable file is logged and the import is skipped for this call.
        if (!ccInstallerDat.exists() || !ccInstallerDat.canRead()) {
        	LOG.warn("The first-run data file '" + ccInstallerDatPath + "' does not exist or is not readable, skipping import.");
            return;
        }

        LOG.warn("Doing first-run data import from data file '" + ccInstallerDatPath + "'.");
        String initData = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(
            ccInstallerDat), StandardCharsets.UTF_8)))
        {
            // Only the first line is read; anything after it is ignored. An IOException leaves
            // initData null, which the next step turns into an empty string.
            initData = in.readLine();
            LOG.warn("first-run data read.");
        }
        catch (IOException ioe)
        {
            LOG.error("IO error processing cc_installer.dat: " + ioe.getMessage(), ioe);
        }

        if (initData == null) initData = "";

    	//
    	// Six fields, split on |||:
    	// <user login>|||<password hash>|||<real name>|||<email>|||<phone>|||<company name>
    	//
    	Splitter pipeSplitter = Splitter.on("|||").trimResults();
    	// Splits on the literal "|||" and trims each field, keeping empty ones.
    	// "login|||hash|||Real Name|||mail|||phone|||Company" gives six fields; an empty line
    	// gives one empty field and fails the count check.
    	List<String> initDataFields = pipeSplitter.splitToList(initData);

        // With the wrong field count only an error is logged, and the data file stays in place,
        // because the delete below is on the other branch.
        if( initDataFields.size() != 6){
        	LOG.error("Unable to do first run data import, did not get expected data format; received "
        			+ initDataFields.size() + " fields");
        }else{
        	try{
        		// Sanity check; does the user exist already?
        		User shouldNotExist = engine.userByLogin(initDataFields.get(0));
				// An existing login is not overwritten; the data file is still deleted afterwards.
				if (shouldNotExist != null){
					LOG.error("Somehow the user to create from the first run data already exists?! Cancelling creation.");
				}else{
					// use engine to create new user
					User firstUser = engine.userCreate(initDataFields.get(0));
					firstUser.setIsAdministrator(true);
					// The second field is stored as a ready-made hash, not as a password.
					firstUser.setPasswordHash( initDataFields.get(1) );
					firstUser.setRealName( initDataFields.get(2) );
					firstUser.setEmail( initDataFields.get(3) );
					firstUser.setPhone( initDataFields.get(4) );
					firstUser.save(true);
					// The company name is written through the new user's engine, and saveAll
					// commits the user and the name together.
					firstUser.getEngine().getSystemGlobals().setCompanyName( initDataFields.get(5) );

					engine.saveAll();
				}
        	}catch(Exception e){
    			LOG.error("Unable to do first run data import: " + e.getMessage(), e );
        	}

        	// clean up that data file
			try {
				// Deleted after the attempt whether or not the user was created; a delete failure
				// is only logged.
				Files.delete(ccInstallerDat.toPath());
			} catch (IOException e) {
				LOG.warn("Can't remove file " + ccInstallerDat, e);
			}
        }
	}
	 
	 
	/**
	 * Does the start-up settings work when forced, as the upgrade path does, or when the stored
	 * version is already current; on an older database it does nothing until upgradeSystem runs.
	 */
	private void onServerStart(boolean forced) throws IOException
	{
		Engine engine = getEngine();
		if (forced || getDataVersion(engine) == MOST_RECENT_DATABASE_VERSION){
			
			//////
			///
			// All startups get this info
			//
			SystemGlobals.createSystemMetaData(engine);
			// Descriptions are registered first, so the reloaded globals object sees the System
			// keys.
			updateGlobals(engine);
			
			//////
			///
			// First run startup
			//
			if (globals.getInt("data-version", 0) == 0)
			{
				// Data version set to current version
				globals.setInt("data-version", MOST_RECENT_DATABASE_VERSION);
				// Saved right away, before the other defaults below are filled in.
				engine.saveAll();
			}
			
			// A blank GUID is replaced, so getServerGuid returns this GUID rather than its fixed
			// fallback after start-up.
			if (StringUtils.isBlank(globals.getString("server-guid")))
			        globals.setString("server-guid", Hashing.getGuid());
			
			// A blank feed URL gets a built-in default.
			if (StringUtils.isBlank(globals.getString("newsticker-rss-url")))
			        globals.setString("newsticker-rss-url", "https://news.vendor.example/news/rss.php");

			// Integer savings-report defaults, applied only where getInt returns -1, which this
			// code treats as unset; a value an administrator set to 0 is kept.
			Map<String, Integer> intFieldMap = new HashMap<>();
			intFieldMap.put("savings-report-people-per-review",					 /* default */2);
			intFieldMap.put("savings-report-defects-found-per-review",			 /* default */5);
			intFieldMap.put("savings-report-reviews-per-month",					 /* default */40);
			intFieldMap.put("savings-report-defect-discovery-rate-increase",		 /* default */30);
			
			// Despite its name, this map holds doubles that are stored as strings: 0.75 is written
			// as "0.75". They are filled in only where the stored string is blank.
			Map<String, Double> stringFieldMap = new HashMap<>();
			stringFieldMap.put("savings-report-hours-spent-per-review-per-person", /* default */0.75);
			stringFieldMap.put("savings-report-hourly-labor-cost",				 /* default */50.0);
			stringFieldMap.put("savings-report-dev-defect-cost",					 /* default */25.0);
			stringFieldMap.put("savings-report-qa-defect-cost",					 /* default */200.0);
			stringFieldMap.put("savings-report-customer-defect-cost",				 /* default */3200.0);
			
			for (Map.Entry<String, Integer> intFieldEntry : intFieldMap.entrySet())
				if (globals.getInt(intFieldEntry.getKey()) == -1) 
					globals.setInt(intFieldEntry.getKey(), intFieldEntry.getValue());
			
			for (Map.Entry<String, Double> stringFieldEntry : stringFieldMap.entrySet())
				if (StringUtils.isBlank(globals.getString(stringFieldEntry.getKey())))
					globals.setString(stringFieldEntry.getKey(), Double.toString(stringFieldEntry.getValue()));

			// Each model class then registers its own metadata descriptions.
			User.createSystemMetaData(engine);
			Defect.createSystemMetaData(engine);
			Review.createSystemMetaData(engine);
			ReviewTemplate.createSystemMetaData(engine);
			Checklist.createSystemMetaData(engine);
			ReviewChecklistItem.createSystemMetaData(engine);
			ReviewCustomFieldProperties.createSystemMetaData(engine);
			SelectCustomFieldProperties.createSystemMetaData(engine);
			ScmConfigTemplate.createSystemMetaData(engine);
			SearchManager.createSystemMetaData(engine);


			// Comments are allowed unless the disable-comments system property equals "true", in
			// any case. The flag is written only when it differs from the stored value, so
			// repeated starts do not rewrite it.
			boolean allowComments = !StringUtils.equalsIgnoreCase("true",
					System.getProperty("com.welvitro.server.disable.comments", "false"));
			if (allowComments != getAllowParticipantComments())
				setAllowParticipantComments(allowComments);


			// Passes false here, while insertDefaultData uses recreateDefaultNotificationTemplates
			// for a new database.
			NotificationTemplate.createDefaultNotificationTemplates(engine, false);
	
			// Make sure the large object store directories are there
			engine.getLargeObjectStore().initialize();
			// The large object store's directories and error file are prepared on every forced or
			// current-version start.
			engine.getLargeObjectStore().initializeErrorFile();
			
			// Saved and views refreshed before triggers and mail are set up.
			engine.saveAll();
			engine.refreshViews();
			
			// The trigger list is rebuilt on each such start. The email notifier is installed only
			// when mail is enabled and a host is set; otherwise this method leaves the engine's
			// notifier as it was.
			createTriggers(engine);
			// Notifications are mailed through the configured SMTP server.
			if (getEmailEnabled() && StringUtils.isNotBlank(getSmtpHost()))
				engine.setNotifier(new EmailNotifier(newSmtpMailer()));
			
			//////
			///
			// Apply the product features from the stored license code
			//
			LicenseCode code = LicenseManager.getStoredLicenseCode(engine);
			// With a stored license code, its features replace Product's, and onFeatureChanged
			// adjusts templates and binary patterns to match; without one, the current features
			// stay.
			if (null != code){
				Product.setFeatures(code.getProductFeatures());
				onFeatureChanged();
			}
		}
	}
	
	/**
	 * Entry point for normal starts: not forced, so nothing happens unless the database is already
	 * current, and it holds UPGRADE_LOCK meanwhile.
	 */
	public void onServerStart() throws IOException {
		synchronized (UPGRADE_LOCK)	{
			onServerStart(false);
		}
	}

	/**
	 * Registers the system meta-data descriptions with the engine.
	 *
	 * @param engine a {@link com.welvitro.ccollab.datamodel.Engine} object.
	 */
	private static void createSystemMetaData(Engine engine) {
		
		// System meta data
		engine.metaDataDescriptionCreate("System", "data-version", MetaDataDescription.Type.INTEGER, 0, null);
		// Each call registers one key of the "System" category with its type. Where two numbers
		// are given they bound the value, as 0 and 365 do for review-deadline-default; a key an
		// accessor uses must be registered here.
		engine.metaDataDescriptionCreate("System", "system-version", MetaDataDescription.Type.INTEGER, 0, null);
		engine.metaDataDescriptionCreate("System", "base-url", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "allow-mark-all-read", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-mark-all-read-in-review-materials", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-sysadmin-reviews", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-reopen-reviews", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-delete-reviews", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-reject-reviews", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-upload-url", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-download-review-materials", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-participant-comments", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "show_issues_in_reviews", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "review_fix_defect_restricted", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "review_access_restricted", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-create-reviews", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "review_archive_access_restricted", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow_archive_review_in_any_phase", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "review_upload_restricted", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "email_invite_enabled", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "email_invite_pattern", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "review-edit-details-after-complete", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "create-review-commit-action-item", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "show_create_user_on_home", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "show_system_dump_to_users", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "show-system-active-users-list", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-markdown-comments", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-missed-font-warnings", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-editable-comments", MetaDataDescription.Type.CHARACTER, null);
		// Enum settings are registered under the enum's simple class name, so renaming
		// SubscriptionsAccess or SubscriptionsMode changes the key and leaves stored values
		// behind.
		engine.metaDataDescriptionCreate("System", SubscriptionsAccess.class.getSimpleName(), MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "disallowed-sub-roles", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", SubscriptionsMode.class.getSimpleName(), MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "show-reports-access", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "collect-metrics", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "fun-fact-auto-enabled", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "license-notification-to-system-admin", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "tab-width", MetaDataDescription.Type.INTEGER,  User.MIN_TAB_WIDTH, User.MAX_TAB_WIDTH, null);
		engine.metaDataDescriptionCreate("System", "min-java-client-build", MetaDataDescription.Type.INTEGER, 0, 100000, null);
		// Bounds of -1 and 43200 seconds (12 × 3600).
		engine.metaDataDescriptionCreate("System", "login-ticket-ttl-seconds", MetaDataDescription.Type.INTEGER,-1, 12 * 3600, null);
		engine.metaDataDescriptionCreate("System", "clear-cookies-on-session-end", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "secureAuthenticationCookies", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "min-dotnet-client-build", MetaDataDescription.Type.INTEGER, 0, 100000, null);
		//default review deadline, in days
		engine.metaDataDescriptionCreate("System", "review-deadline-default", MetaDataDescription.Type.INTEGER, 0, 365, null);
		engine.metaDataDescriptionCreate("System", "attachment-max-size", MetaDataDescription.Type.INTEGER, 0, Integer.MAX_VALUE, null);
		engine.metaDataDescriptionCreate("System", "file-size-limit", MetaDataDescription.Type.INTEGER, 0, Integer.MAX_VALUE, null);
		engine.metaDataDescriptionCreate("System", "send-email-from-user", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "mail_from", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "mail_prefix", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "support-email-addr", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "use-cal-organizer", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "use-oauth-mailer", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "mail-list", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "company-name", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "e_sigs_enable", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "e_sigs_roles", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "e_sigs_sign_prompt", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "e_sigs_decline_prompt", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "bug_create_url", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "system-wide-message", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "binary-file-patterns-big", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "image-file-patterns-big", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "text-file-patterns-big", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "restricted-file-patterns-big", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "client-installer-link", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "email-enabled", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "smtp-host", MetaDataDescription.Type.STRING, null);
		// Port bounded to 1..65535; getSmtpPort defaults to 25.
		engine.metaDataDescriptionCreate("System", "smtp-port", MetaDataDescription.Type.INTEGER, 1, 65535, null);
		engine.metaDataDescriptionCreate("System", "smtp-user-name", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "smtp-password", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-fixed-users", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "license-floating-users", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "license-fixed-users-grace", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "license-floating-users-grace", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "license-signature", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-hostname", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-system", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-issue-date", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-company-key", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-expiration-date", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-origin", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "license-list", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "license-product", MetaDataDescription.Type.STRING, null);
		// These module license keys must match the strings in the LicenseType maps.
		engine.metaDataDescriptionCreate("System", "simulink-license-product", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-fixed-users", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-fixed-users-grace", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-signature", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-hostname", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-user-list", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-system", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-issue-date", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-company-key", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-expiration-date", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-origin", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "simulink-license-list", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "doors-license-product", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-fixed-users", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "doors-license-fixed-users-grace", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "doors-license-signature", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-hostname", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-user-list", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "doors-license-system", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-issue-date", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-company-key", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-expiration-date", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-origin", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "doors-license-list", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "min-refresh-interval", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "min-abbrev-length", MetaDataDescription.Type.INTEGER, 0, 100, null);
		engine.metaDataDescriptionCreate("System", "user-login-prompt-text", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "stalled-inspection-hours", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "stalled-inspection-repeat-hours", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "stalled-inspection-check-interval", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "deadline-inspection-hours", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "deadline-inspection-repeat-hours", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "deadline-inspection-check-interval", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "diff-charsets", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "review-reject-reason-description", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "review-reject-reasons", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "extra-Dashboard-Links", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "defect-label-singular", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "defects-label-plural", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "group-label-singular", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "groups-label-plural", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "compact-view", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-moving-comments", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "instance-id", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "instance-info", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "server-guid", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "show-web-debug-to-users", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-user-file-activity-log", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "move-pull-request-reviews-to-inspection", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "make-contributor-an-author", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-comments-before-inspection-phase", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-jira-integration", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-jira-new-integration", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-tfs-integration", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-github-polling-integration", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-github-integration", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-gitlab-integration", MetaDataDescription.Type.CHARACTER, null);
        engine.metaDataDescriptionCreate("System", "enable-bitbucket-integration", MetaDataDescription.Type.CHARACTER, null);
        engine.metaDataDescriptionCreate("System", "enable-azure-git-integration", MetaDataDescription.Type.CHARACTER, null);
        engine.metaDataDescriptionCreate("System", "enable-groups-sync", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-rs-logging", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-rs-user-admins", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-rs-auto-pulling", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "rs-auto-pulling-interval", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "newsticker-rss-url", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "rss-feed", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "rss-last-update-time", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "allow-duplicate-group-name", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-edit-display-name", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-see-all-projects", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "allow-create-projects", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "user_activity_duration_enabled", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "savings-report-people-per-review", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "savings-report-defects-found-per-review", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "savings-report-hours-spent-per-review-per-person", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "savings-report-hourly-labor-cost", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "savings-report-reviews-per-month", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "savings-report-dev-defect-cost", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "savings-report-qa-defect-cost", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "savings-report-customer-defect-cost", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "savings-report-defect-discovery-rate-increase", MetaDataDescription.Type.INTEGER, null);
		engine.metaDataDescriptionCreate("System", "hided-files-changes-policy", MetaDataDescription.Type.CHARACTER, null);
		// The hide-files enums also use their simple class names as keys, matching what getEnum
		// and setEnum are handed.
		engine.metaDataDescriptionCreate("System", HideFilesAllowedRole.class.getSimpleName(), MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", HideFilesAllowedPhase.class.getSimpleName(), MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "show-company-login-logo", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "show-company-logo", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-sso", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "sso_active_token", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "sso_crowd_config", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "sso_saml_config", MetaDataDescription.Type.STRINGBIG, null);
		engine.metaDataDescriptionCreate("System", "remote_login_options", MetaDataDescription.Type.STRINGBIG, null);

		engine.metaDataDescriptionCreate("System", "ldap_display_name", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "ldap_first_name", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "ldap_last_name", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "ldap_phone", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "ldap_department", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "ldap_email", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "ldap-group-synchronize", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-new-ldap-group-creation", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "enable-ldap-mapping", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "default-web-ui-theme-key", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "show-usage-license-list-when-access-denied", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "ldap_group_creation_filter", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "matlab-executable", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "allow-docpage-caching", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "remove-headers-and-footers", MetaDataDescription.Type.CHARACTER, null);
	}
	/**
	 * Runs after license features change. Without multiple workflows, the simple template is
	 * fetched for the call's effect only, since the result is not kept; then the binary pattern
	 * list is adjusted.
	 */
	void onFeatureChanged()
	{
		if (!Product.getFeatures().supportsMultipleWorkflows())
			ReviewTemplate.getSimpleTemplate(getEngine());

		updateBinaryFilePattern();
	}

	/**
	 * Lazy cache: 0 means not yet read, so the first call asks the stored procedures and caches
	 * the answer. If the database itself reports 0, every call queries again. Being static, the
	 * cache is shared by all engines in the JVM.
	 */
	public static int getDataVersion(Engine engine)
	{
		int result = currentDataVersion.get();
		if (result == 0)
		{
			result = engine.getImplData().getStoredProcedures().queryDatabaseVersion();
			currentDataVersion.set(result);
		}
		return result;
	}

	/**
	 * 0 when no system version is stored.
	 */
	public int getSystemVersion()
	{
		return globals.getInt("system-version", 0);
	}

	/**
	 * Zero and negative versions are ignored, so the stored value cannot be reset to 0 through
	 * this method.
	 */
	public void setSystemVersion(int version)
	{
		if (version > 0)
			globals.setInt("system-version", version);
	}

	/**
	 * Writes to the database first and updates the cache only if that succeeds, so a failed write
	 * leaves the cache at the old version.
	 */
	public static void setDataVersion(Engine engine, int version) throws Exception
	{
		engine.getImplData().getStoredProcedures().setDatabaseVersion(version);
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

	/**
	 * Raw access to the backing object; updateGlobals may later replace it.
	 */
	public MetaDataObject getSystemGlobals()
	{
		return globals;
	}

	/**
	 * Parses the stored millisecond string. The default "0" makes the feed count as expired on the
	 * first check, and a non-numeric stored value makes Long.parseLong throw
	 * NumberFormatException.
	 */
	public long getRssLastUpdateTimeStamp()
	{
		return Long.parseLong(globals.getString("rss-last-update-time", "0"));
	}

	public String getRssFeed()
	{
		return globals.getString("rss-feed", "");
	}

	/**
	 * Stores the feed and stamps the current time, which restarts the one-hour window.
	 */
	public void setRssFeed(String rss)
	{
		globals.setString("rss-feed", rss);
		setRssLastUpdateTimeStamp(System.currentTimeMillis());
	}

	public void setRssLastUpdateTimeStamp(long timestamp)
	{
		globals.setString("rss-last-update-time", Long.toString(timestamp));
	}

	/**
	 * Expired once now > stamp + 3,600,000 ms: a feed stamped at 1,000,000 is stale from 4,600,001
	 * on.
	 */
	public boolean isRSSTimeStampExpired()
	{
		return System.currentTimeMillis() > getRssLastUpdateTimeStamp() + RSS_REFRESH_INTERVAL;
	}

	/**
	 * The integer savings getters read without a default; onServerStart seeds them, so before it
	 * runs they return whatever getInt gives for an unset key.
	 */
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

	/**
	 * The double settings are stored as text and parsed here. Double.parseDouble throws on a blank
	 * or non-numeric string, so these getters depend on onServerStart having seeded the value; a
	 * stored "0.75" returns 0.75.
	 */
	public double getSavingsreportHoursSpentPerReviewPerPerson()
	{
		return Double.parseDouble(globals.getString("savings-report-hours-spent-per-review-per-person"));
	}

	/**
	 * Double.toString writes a form parseDouble reads back: 1.5 is stored as "1.5".
	 */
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

	/**
	 * Without the company-logo feature the call does nothing, and the stored value is kept.
	 */
	public void setShowCompanyLoginLogo(boolean show)
	{
		if (Product.getFeatures().supportsCompanyLogo())
			globals.setChar("show-company-login-logo", show ? Engine.CHAR_Y : Engine.CHAR_N);
	}

	/**
	 * Starts from CHAR_N, so the result is false when the feature is missing, whatever is stored.
	 */
	public boolean getShowCompanyLoginLogo()
	{
		char c = Engine.CHAR_N;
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

	/**
	 * A fixed theme key is the default when none is stored.
	 */
	public String getDefaultWebUIThemeKey()
	{
		return globals.getString("default-web-ui-theme-key", "8168CA30D84D40C5B1A84298E0A30A72");
	}

	public void setDefaultWebUIThemeKey(String themeKey)
	{
		globals.setString("default-web-ui-theme-key", themeKey);
	}

	/**
	 * 'Y' or '1' count as on.
	 */
	public boolean isShowUsageLicenseListWhenAccessDenied()
	{
		char result = globals.getChar("show-usage-license-list-when-access-denied");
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

	/**
	 * Takes a boxed Boolean; a null argument throws NullPointerException when it is unboxed for
	 * the conditional.
	 */
	public void setClearCookiesOnSessionEnd(Boolean clear)
	{
		globals.setChar("clear-cookies-on-session-end", clear ? 'Y' : 'N');
	}

	/**
	 * A stored '?' returns the caller's default; otherwise 'Y' or '1' mean true. The default is a
	 * boxed Boolean unboxed on return, so passing null while '?' is stored throws
	 * NullPointerException.
	 */
	public boolean getSecureAuthenticationCookies(Boolean defaultValue)
	{
		char result = globals.getChar("secureAuthenticationCookies");
		if (result == '?')
			return defaultValue;
		return result == 'Y' || result == '1';
	}

	public void setSecureAuthenticationCookies(Boolean clear)
	{
		globals.setChar("secureAuthenticationCookies", clear ? 'Y' : 'N');
	}

	/**
	 * Off unless 'Y', as are the user-admin and auto-pulling flags below.
	 */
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

	/**
	 * '?' or 'Y' count as enabled.
	 */
	public boolean getRemoteSystemGroupsSyncEnabled()
	{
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

	/**
	 * Hours; DEFAULT_REMOTE_SYSTEM_AUTO_PULLING_INTERVAL, 24, when unset.
	 */
	public int getRemoteSystemAutoPullingInterval()
	{
		return globals.getInt("rs-auto-pulling-interval", DEFAULT_REMOTE_SYSTEM_AUTO_PULLING_INTERVAL);
	}

	public void setRemoteSystemAutoPullingInterval(int hours)
	{
		globals.setInt("rs-auto-pulling-interval", hours);
	}

	/**
	 * Builds the review-level access choices: each ReviewAccess value is combined with the system
	 * minimum through ReviewAccess.combineAccessLimits, and the EnumSet drops duplicates. The set
	 * is then cut to what the product supports, and both group levels are removed when
	 * subscriptions are mandatory, with or without role enforcement.
	 */
	public Set<ReviewAccess> getAllowedReviewSpecificAccess()
	{
		ReviewAccess minimumLimits = getReviewAccessRestricted();
		SubscriptionsMode subscriptionsMode = getSubscriptionsMode();
		Set<ReviewAccess> allowed = EnumSet.noneOf(ReviewAccess.class);

		for (ReviewAccess access : ReviewAccess.values())
			allowed.add(ReviewAccess.combineAccessLimits(minimumLimits, access));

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
	 * Replaces the global trigger list in TriggerFactory. Non-empty stored system triggers come
	 * first, then the logging, SCM and remote-system triggers are appended in that order. A null
	 * engine leaves the existing triggers untouched.
	 */
	public static void createTriggers(Engine engine)
	{
		if (engine == null)
			return;

		TriggerList triggers = new TriggerList();

		CollabTrigger[] systemTriggers = CollabTrigger.loadSystemTriggers(engine);
		for (CollabTrigger systemTrigger : systemTriggers)
			if (!systemTrigger.isEmpty())
				triggers.addTrigger(systemTrigger.getTrigger());

		triggers.addTrigger(new LoggingTrigger(engine.getLog()));
		triggers.addTrigger(new ScmTriggers());
		triggers.addTrigger(new RemoteSystemTriggers());
		TriggerFactory.setTriggers(triggers);
	}

	/**
	 * The static synchronized setter and getter share the class lock, so a read after another
	 * thread's set sees the new path.
	 */
	public static synchronized void setContentCache(String contentCache)
	{
		SystemGlobals.contentCache = contentCache;
	}

	/**
	 * A new File object on each call; nothing is created on disk.
	 */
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

	/**
	 * Whether participants in the role must sign reviews: never when e-signatures are off, by the
	 * role's own flag when they are template based, and by the globally chosen roles otherwise.
	 */
	public static boolean isRequiredToSign(Engine engine, Role role) {
		// A null role never needs to sign.
		if (role == null)
			return false;
		SystemGlobals globals = engine.getSystemGlobals();
		switch (globals.getESignatureEnableStatus()) {
			// Template mode defers to the role's own flag.
			case YES_TEMPLATE:
				return role.isRequiredElectronicSignature();
			case YES_GLOBAL:
				// Global mode returns true as soon as one chosen e-signature role matches the
				// role's kind, so an empty role list means no role signs.
				for (ESigRole eSigRole : globals.getESigRoles()) {
					if ((eSigRole == ESigRole.AUTHOR && role.isAuthor())
							|| (eSigRole == ESigRole.REVIEWER && role.isReviewer())
							|| (eSigRole == ESigRole.OBSERVER && role.isObserver())
							|| (eSigRole == ESigRole.MODERATOR && role.isModerator()))
						return true;
				}
				return false;
			default:
				return false;
		}
	}

	/**
	 * Simulink models can be reviewed when the product's features include them, as the web client
	 * is told.
	 */
	public boolean isSimulinkEnabled() {
		return Product.getFeatures().supportsSimulink();
	}

	/**
	 * Mail counts as enabled only with 'Y'; onServerStart also needs a non-blank host before it
	 * installs the notifier.
	 */
	public boolean getEmailEnabled() {
		return globals.getChar("email-enabled") == 'Y';
	}

	public String getSmtpHost() {
		return globals.getString("smtp-host", "");
	}

	/**
	 * 25 when unset.
	 */
	public int getSmtpPort() {
		return globals.getInt("smtp-port", 25);
	}

	/** A mailer for the configured SMTP server; port 465 is SMTPS. */
	public SmtpMailer newSmtpMailer() {
		// The port is read twice; only exactly 465 passes true as the last argument, so 25 or 587
		// pass false.
		return new SmtpMailer(getSmtpHost(), getSmtpPort(), getSmtpUserName(), getSmtpPassword(), getSmtpPort() == 465);
	}

	public String getSmtpUserName() {
		return globals.getString("smtp-user-name", "");
	}

	public String getSmtpPassword() {
		return globals.getString("smtp-password", "");
	}
}
