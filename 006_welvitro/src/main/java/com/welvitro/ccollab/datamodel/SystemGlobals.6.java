package com.welvitro.ccollab.datamodel;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;

public final class SystemGlobals implements IReviewSettings {

	/**
	 * To see (and change) the subscription promotion roles
	 */
	public enum SubscriptionsAccess implements IDropDownItem {
		// 0 - Administrators can see and change the promotion roles
		ADMINISTRATOR("Administrators"),

		// 1 - Users can see and change the promotion roles
		USER("Users");

		/**
		 * Display label only. It is separate from Enum.name(), which returns the constant
		 * identifier that getValue() and getByString() use.
		 */
		private String name;

		private SubscriptionsAccess(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * This relies on the enum's default toString(), which returns the constant name.
		 * getByString() matches on that same name, so getValue() and getByString() round-trip.
		 * Overriding toString() or renaming a constant would break that round trip for values
		 * already stored.
		 */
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
	 * System subscription availability modes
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

		/**
		 * Returns the constant name, which is what getByString() expects back.
		 */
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
		 */
		public static SubscriptionsMode getByString(String str) {
			for (SubscriptionsMode subscriptionsMode : SubscriptionsMode.values()) {
				if (subscriptionsMode.name().equalsIgnoreCase(str))
					return subscriptionsMode;
			}
			return null;
		}

	}

	public enum HideFilesAllowedRole implements IDropDownItem
	{
		AUTHORS("Authors"),

		PARTICIPANTS("Participants"),

		//during reviews, no one can
		NOBODY("Nobody");

		private String name;

		HideFilesAllowedRole(String name)
		{
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * Returns the constant name, which is what getByString() expects back.
		 */
		public String getValue()
		{
			return this.toString();
		}

		public String getDisplayName()
		{
			return this.getName();
		}

		public String getHelpText()
		{
			return null;
		}

		/**
		 * Matches the constant name ignoring case, so "nobody" gives NOBODY, while the label
		 * "Participants" only matches because it has the same letters as the constant. Returns
		 * null when nothing matches.
		 */
		public static HideFilesAllowedRole getByString(String str)
		{
			for (HideFilesAllowedRole value : HideFilesAllowedRole.values())
			{
				if (value.name().equalsIgnoreCase(str))
				{
					return value;
				}
			}

			return null;
		}
	}

	public enum HideFilesAllowedPhase implements IDropDownItem
	{
		PLANNING("Planning only"),
		PLANNING_AND_ANNOTATING("Planning and Annotating"),
		/**
		 * The trailing comma before the semicolon is legal Java, and the constants end there.
		 */
		ANYTIME("At any time"),;
		
		private String name;

		HideFilesAllowedPhase(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		/**
		 * Returns the constant name, which is what getByString() expects back.
		 */
		public String getValue()
		{
			return this.toString();
		}

		public String getDisplayName()
		{
			return this.getName();
		}

		public String getHelpText()
		{
			return null;
		}

		/**
		 * Labels such as "Planning only" never match; only constant names such as
		 * "planning_and_annotating" do, in any case. Returns null otherwise.
		 */
		public static HideFilesAllowedPhase getByString(String str)
		{
			for (HideFilesAllowedPhase value : HideFilesAllowedPhase.values())
			{
				if (value.name().equalsIgnoreCase(str))
				{
					return value;
				}
			}

			return null;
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
		// Integer descriptions use different overloads. Some pass a single extra integer, as here;
		// others pass a min and max pair, as for tab-width; others pass no bounds at all.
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
		// The key is the enum's simple class name, "SubscriptionsAccess". Renaming the enum class
		// changes the key, and values already stored under the old key would no longer be found
		// under the new one.
		engine.metaDataDescriptionCreate("System", SubscriptionsAccess.class.getSimpleName(), MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "disallowed-sub-roles", MetaDataDescription.Type.STRING, null);
		// Keyed by the simple class name "SubscriptionsMode". Renaming the enum class moves the
		// setting to a different key.
		engine.metaDataDescriptionCreate("System", SubscriptionsMode.class.getSimpleName(), MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "show-reports-access", MetaDataDescription.Type.STRING, null);
		engine.metaDataDescriptionCreate("System", "collect-metrics", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "fun-fact-auto-enabled", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "license-notification-to-system-admin", MetaDataDescription.Type.CHARACTER, null);
		// Range 1..80, so a tab width of 0 is outside the declared range.
		engine.metaDataDescriptionCreate("System", "tab-width", MetaDataDescription.Type.INTEGER,  1, 80, null);
		// The range 0..100000 applies to both client build minimums, the Java one here and the
		// .NET one below.
		engine.metaDataDescriptionCreate("System", "min-java-client-build", MetaDataDescription.Type.INTEGER, 0, 100000, null);
		// The upper bound is 12 * 3600 = 43200 seconds, which is twelve hours. The lower bound of
		// -1 is allowed alongside 0 and positive values.
		engine.metaDataDescriptionCreate("System", "login-ticket-ttl-seconds", MetaDataDescription.Type.INTEGER,-1, 12 * 3600, null);
		engine.metaDataDescriptionCreate("System", "clear-cookies-on-session-end", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "secureAuthenticationCookies", MetaDataDescription.Type.CHARACTER, null);
		engine.metaDataDescriptionCreate("System", "min-dotnet-client-build", MetaDataDescription.Type.INTEGER, 0, 100000, null);
		//default review deadline, in days
		engine.metaDataDescriptionCreate("System", "review-deadline-default", MetaDataDescription.Type.INTEGER, 0, 365, null);
		// The upper bound is Integer.MAX_VALUE, so these sizes must fit in a 32-bit signed int.
		// The same bound applies to file-size-limit on the next line.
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
		// The range 1..65535 covers every valid nonzero TCP port number.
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
		// Keyed by the simple class names "HideFilesAllowedRole" and, on the next line,
		// "HideFilesAllowedPhase". Renaming either enum class changes its key.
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

}
