package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.statistic.StatisticCollectionSystemHelper;
import com.welvitro.util.SmartBearUtils;

// Typed getters and setters for system-wide settings stored in a metadata object.
public final class SystemGlobals implements IReviewSettings {

    private MetaDataObject globals;

    public void setAllowDownloadReviewMaterials(boolean allow) {
        globals.setChar("allow-download-review-materials", allow ? 'Y' : 'N');
    }

    /**
     * Only an explicit 'Y' enables this; any other stored char, including an unset one, reads as
     * false.
     */
    @Override
    public boolean getAllowParticipantRejectReviews() {
        return globals.getChar("allow-reject-reviews") == 'Y';
    }

    public void setAllowParticipantRejectReviews(boolean allow) {
        globals.setChar("allow-reject-reviews", allow ? 'Y' : 'N');
    }

    /**
     * Defaults to on: any value other than 'N', including an unset one, allows participant
     * comments.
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
     * Accepts both 'Y' and '1' as true; the setter only ever stores 'Y' or 'N', so '1' can only
     * come from values written some other way.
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
     * The feature check comes first, so without the product capability this is always false
     * whatever is stored.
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

    public ReviewArchiveAccess getReviewArchiveAccessRestricted() {
        char result = globals.getChar("review_archive_access_restricted");
        return ReviewArchiveAccess.fromCode(result);
    }

    public void setReviewArchiveAccessRestricted(ReviewArchiveAccess restricted) {
        globals.setChar("review_archive_access_restricted", restricted.getCode());
    }

    public ProjectArchiveAccess getProjectArchiveAccessRestricted() {
        char result = globals.getChar("project_archive_access_restricted");
        return ProjectArchiveAccess.fromCode(result);
    }

    public void setProjectArchiveAccessRestricted(ProjectArchiveAccess restricted) {
        globals.setChar("project_archive_access_restricted", restricted.getCode());
    }

    /**
     * Without zip archive support this is always false, even if 'Y' was stored earlier.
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
     * Without the product capability, access is ANYONE regardless of the stored code; the stored
     * code is decoded only when restriction is supported.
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

    /**
     * True unless explicitly 'N', so an unset value permits review creation.
     */
    public boolean getAllowCreateReviews() {
        char result = globals.getChar("allow-create-reviews");
        return result != 'N'; // True unless explicitly set to "False"
    }

    public void setAllowCreateReviews(boolean allow) {
        globals.setChar("allow-create-reviews", allow ? 'Y' : 'N');
    }

    /**
     * Returns false whenever the product cannot restrict uploads, ignoring the stored flag.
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
     * Email invites are enabled unless the flag is explicitly 'N'.
     */
    public boolean getEmailInviteEnabled() {
        char result = globals.getChar("email_invite_enabled");
        return result != 'N';
    }

    public void setIsEmailInviteEnabled(boolean isEnabled) {
        globals.setChar("email_invite_enabled", isEnabled ? 'Y' : 'N');
    }

    /**
     * Defaults to ".*", which matches every address, so invites are unrestricted until a pattern
     * is set.
     */
    public String getEmailInviteRegex() {
        return globals.getString("email_invite_pattern", ".*");
    }

    public void setEmailInviteRegex(String regex) {
        globals.setString("email_invite_pattern", regex);
    }

    public boolean getAllowEditReviewDetailsAfterComplete() {
        char result = globals.getChar("review-edit-details-after-complete");
        return result == 'Y' || result == '1';
    }

    /**
     * True unless the stored value is 'N' or '0', so an unset flag defaults to on; any other char
     * also reads as on.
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
     * Returns 0 when deadlines are unsupported; 0 also means "no default deadline", which
     * getDeadlinesSupported relies on.
     */
    @Override
    public int getReviewDeadlineDefault() {
        if (!Product.getFeatures().supportsReviewDeadlines())
            return 0;

        // Stored negatives or zero collapse to 0, e.g. -5 reads back as 0.
        int result = globals.getInt("review-deadline-default");

        // Needed to provide a default value when the value hasn't been set.
        return (result > 0) ? result : 0;
    }

    /**
     * True only when the feature is present and a positive default is stored, so a deadline of 0
     * disables deadlines.
     */
    public boolean getDeadlinesSupported() {
        return getReviewDeadlineDefault() > 0;
    }

    /**
     * Negative input is stored as 0, keeping the stored value non-negative.
     */
    public void setReviewDeadlineDefault(int n) {
        // make sure it is valid
        globals.setInt("review-deadline-default", (n > 0) ? n : 0);
    }

    /**
     * An unset value reads as 100; a stored negative reads as 0.
     */
    public int getAttachmentMaxSize() {
        // Default to 100.
        int result = globals.getInt("attachment-max-size", 100);
        return (result > 0) ? result : 0;
    }

    public void setAttachmentMaxSize(int maxSize) {
        globals.setInt("attachment-max-size", (maxSize > 0) ? maxSize : 0);
    }

    /**
     * 0 is both the default and the clamp for negatives, e.g. -1 reads back as 0.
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
     * When the public create-user form cannot be disabled, it is always shown.
     */
    public boolean getShowCreateUserOnFrontPage() {
        if (!Product.getFeatures().canDisablePublicCreateUserForm())
            return true;

        // Shown unless explicitly 'N' or '0'.
        char result = globals.getChar("show_create_user_on_home");
        return result != 'N' && result != '0';
    }

    public void setShowCreateUserOnFrontPage(boolean allow) {
        globals.setChar("show_create_user_on_home", allow ? 'Y' : 'N');
    }

    /**
     * Without the restriction capability the system dump is always shown; otherwise only an
     * explicit 'Y' shows it.
     */
    public boolean getShowSystemDumpToUsers() {
        if (!Product.getFeatures().canRestrictAccessToSystemDump())
            return true;

        return globals.getChar("show_system_dump_to_users") == 'Y';
    }

    public void setShowSystemDumpToUsers(boolean show) {
        globals.setChar("show_system_dump_to_users", show ? 'Y' : 'N');
    }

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
     * Not stored in the metadata object; reads and writes go through the statistics helper
     * instead.
     */
    public boolean getSendingUsageStatistics() {
        return StatisticCollectionSystemHelper.isStatisticCollectionSystemEnabled();
    }

    public void setSendingUsageStatistics(boolean value) {
        StatisticCollectionSystemHelper.updateStatisticTracking(value);
    }

    /**
     * Requires the support feature; with it, any value except 'N' shows web debug.
     */
    public boolean getShowWebDebugToUsers() {
        return Product.getFeatures().receivesSupport() && globals.getChar("show-web-debug-to-users") != 'N';
    }

    public void setShowWebDebugToUsers(boolean show) {
        globals.setChar("show-web-debug-to-users", show ? 'Y' : 'N');
    }

    public boolean getEnableUserFileActivityLog() {
        return globals.getChar("enable-user-file-activity-log") != 'N';
    }

    public void setEnableUserFileActivityLog(boolean restrict) {
        globals.setChar("enable-user-file-activity-log", restrict ? 'Y' : 'N');
    }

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

    public boolean getEnableJiraLegacyIntegration() {
        return globals.getChar("enable-jira-integration") == 'Y';
    }

    public void setEnableJiraLegacyIntegration(boolean restrict) {
        globals.setChar("enable-jira-integration", restrict ? 'Y' : 'N');
    }

    /**
     * '?' counts as enabled, so a flag never written reads as on; setEnableJiraIntegration only
     * writes 'Y' or 'N', so once saved the value is explicit.
     */
    public boolean getEnableJiraIntegration() {
        return globals.getChar("enable-jira-new-integration") == '?'
                || globals.getChar("enable-jira-new-integration") == 'Y';
    }

    public void setEnableJiraIntegration(boolean restrict) {
        globals.setChar("enable-jira-new-integration", restrict ? 'Y' : 'N');
    }

    /**
     * Same rule as the other integration flags: '?' or 'Y' means enabled, anything else disabled.
     */
    public boolean getEnableTfsIntegration() {
        return globals.getChar("enable-tfs-integration") == '?'
                || globals.getChar("enable-tfs-integration") == 'Y';
    }

    public void setEnableTfsIntegration(boolean restrict) {
        globals.setChar("enable-tfs-integration", restrict ? 'Y' : 'N');
    }

    public boolean getEnableGitHubPollingIntegration() {
        return globals.getChar("enable-github-polling-integration") == 'Y';
    }

    public void setEnableGitHubPollingIntegration(boolean restrict) {
        globals.setChar("enable-github-polling-integration", restrict ? 'Y' : 'N');
    }

    /**
     * '?' or 'Y' enables the integration; only an explicit 'N' or another value turns it off.
     */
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
     * Drop-down values are enum names from toString; getByString matches those names ignoring
     * case, not the display names, and returns null when nothing matches.
     */
    public enum SubscriptionsAccess implements IDropDownItem {
        ADMINISTRATOR ("Administrators"),
        USER("Users");

        SubscriptionsAccess(String s) {
            this.name = s;
        }

        public String getName() {
            return this.name;
        }

        private String name;

        @Override
        public String getValue() {
            return this.toString();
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
         * A null or unknown value yields null rather than a default, so callers must handle null.
         */
        public static SubscriptionsAccess getByString(String value) {
            for (SubscriptionsAccess subscriptionsAccess : SubscriptionsAccess.values())
                if (subscriptionsAccess.name().equalsIgnoreCase(value))
                    return subscriptionsAccess;

            return null;
        }
    }

    public enum SubscriptionsMode implements IDropDownItem {
        MANDATORY("Mandatory Enforce Role"),
        MANDATORY_ALLOW_ROLE_CHANGE("Mandatory Don't Enforce Role"),
        REQUESTED("Requested"),
        DISABLED("Disabled");

        SubscriptionsMode(String s) {
            this.name = s;
        }

        public String getName() {
            return this.name;
        }

        private String name;

        @Override
        public String getValue() {
            return this.toString();
        }

        @Override
        public String getDisplayName() {
            return getName();
        }

        @Override
        public String getHelpText() {
            return null;
        }

        public static SubscriptionsMode getByString(String value) {
            for (SubscriptionsMode subscriptionsMode : SubscriptionsMode.values())
                if (subscriptionsMode.name().equalsIgnoreCase(value))
                    return subscriptionsMode;

            return null;
        }
    }

    /**
     * Each status is persisted as its char code, N, Y or T, under "e_sigs_enable"; getValue and
     * getDisplayName both return the display name.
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
     * Stored by enum type, so USER is both the default and the type key for the lookup.
     */
    public SubscriptionsAccess getSubscriptionsAccess() {
        return globals.getEnum(SubscriptionsAccess.USER);
    }

    public void setSubscriptionsAccess(SubscriptionsAccess subscriptionsAccess) {
        globals.setEnum(subscriptionsAccess);
    }

    /**
     * MANDATORY is returned when no subscriptions mode has been stored.
     */
    public SubscriptionsMode getSubscriptionsMode() {
        return globals.getEnum(SubscriptionsMode.MANDATORY);
    }

    public void setSubscriptionsMode(SubscriptionsMode subscriptionsMode) {
        globals.setEnum(subscriptionsMode);
    }

    /**
     * Metrics are collected only if the product supports them and the flag isn't 'N', so unset
     * means on.
     */
    public boolean getCollectMetrics() {
        return Product.getFeatures().collectsMetrics() && globals.getChar("collect-metrics") != 'N';
    }

    public void setCollectMetrics(boolean collect) {
        globals.setChar("collect-metrics", collect ? 'Y' : 'N');
    }

    /**
     * Falls back to ANYONE when the stored string doesn't name a UserAccess constant.
     */
    public UserAccess getShowReportsAccess() {
        return (UserAccess) SmartBearUtils.getEnumFromValue(UserAccess.class, globals.getString("show-reports-access"), UserAccess.ANYONE);
    }

    /**
     * A null access is ignored, leaving the stored value unchanged.
     */
    public void setShowReportsAccess(UserAccess access) {
        if (access != null) {
            globals.setString("show-reports-access", access.name());
        }
    }

    /**
     * Unknown or unset codes fall back to NO rather than null.
     */
    public ESigEnableStatus getESignatureEnableStatus() {
        ESigEnableStatus savedValue = ESigEnableStatus.fromCharCode(globals.getChar("e_sigs_enable"));
        // default to "no" when no known value is set for "e_sigs_enable"
        if (savedValue == null)
            return ESigEnableStatus.NO;
        return savedValue;
    }

    /**
     * Writes the raw char code; a null status leaves the current setting untouched.
     */
    public void setESignatureEnableStatus(ESigEnableStatus status) {
        if (status != null) {
            globals.setChar("e_sigs_enable", status.charValue);
        }
    }

    public boolean getFunFactsAutoEnabled() {
        // Fun facts are turned on by default if not already set off
        return globals.getChar("fun-fact-auto-enabled") != 'N';
    }

    public void setFunFactsAutoEnabled(boolean enableAuto) {
        globals.setChar("fun-fact-auto-enabled", enableAuto ? 'Y' : 'N');
    }

    public void setLicenseNotificationToSystemAdmin (boolean value) {
        globals.setChar("license-notification-to-system-admin", value ? 'Y' : 'N');
    }

    public boolean getLicenseNotificationToSystemAdmin () {
        return globals.getChar("license-notification-to-system-admin") != 'N';
    }

    /**
     * Zero or negative widths read as 4, but the setter stores any value, so a stored 0 still
     * reads as 4.
     */
    @Override
    public int getDefaultTabWidth() {
        int result = globals.getInt("tab-width");
        if (result <= 0)
            result = 4;
        return result;
    }

    public void setDefaultTabWidth(int width) {
        globals.setInt("tab-width", width);
    }

    /**
     * If unset, the product's built-in minimum build is used.
     */
    public int getMinimumJavaClientBuild() {
        return globals.getInt("min-java-client-build", Product.current.getMinimumJavaClientBuild());
    }

    public void setMinimumJavaClientBuild(int build) {
        globals.setInt("min-java-client-build", build);
    }

    /**
     * 0 is returned when no TTL has been stored.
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
     * A null stored address falls back to the system user's email; an empty string is returned as
     * is.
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
     * Null falls back to the product name in brackets, e.g. "[Name]"; an empty stored prefix stays
     * empty.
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
     * Defaults: 72 hours before a stalled inspection, repeated every 24 hours, checked every 10
     * minutes.
     */
    public int getStalledInspectionHours() {
        return globals.getInt("stalled-inspection-hours", 72);
    }

    public void setStalledInspectionHours(int hours) {
        globals.setInt("stalled-inspection-hours", hours);
    }

    public int getStalledInspectionRepeatHours() {
        return globals.getInt("stalled-inspection-repeat-hours", 24);
    }

    public void setStalledInspectionRepeatHours(int hours) {
        globals.setInt("stalled-inspection-repeat-hours", hours);
    }

    public int getStalledInspectionCheckInterval() {
        return globals.getInt("stalled-inspection-check-interval", 10);
    }

    public void setStalledInspectionCheckInterval(int minutes) {
        globals.setInt("stalled-inspection-check-interval", minutes);
    }

    /**
     * Defaults: 72 hours, repeated every 24 hours, checked every 6 hours.
     */
    public int getDeadlineInspectionHours() {
        return globals.getInt("deadline-inspection-hours", 72);
    }

    public void setDeadlineInspectionHours(int hours) {
        globals.setInt("deadline-inspection-hours", hours);
    }

    public int getDeadlineInspectionRepeatHours() {
        return globals.getInt("deadline-inspection-repeat-hours", 24);
    }

    public void setDeadlineInspectionRepeatHours(int hours) {
        globals.setInt("deadline-inspection-repeat-hours", hours);
    }

    public int getDeadlineInspectionCheckInterval() {
        return globals.getInt("deadline-inspection-check-interval", 6);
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

    public String getSupportEmailAddress() {
        return globals.getString("support-email-addr", Product.current.getProductSupportEmail());
    }

    /**
     * Any value without '@', or null, is replaced by the product support address before saving.
     */
    public void setSupportEmailAddress(String x) {
        if (x == null || x.indexOf('@') < 0)
            x = Product.current.getProductSupportEmail();

        globals.setString("support-email-addr", x);
    }

    /**
     * Unlike most flags here, '?' also reads as true, so an unset organizer flag is treated as on.
     */
    public boolean getUseCalOrganizer() {
        return globals.getChar("use-cal-organizer") == 'Y' || globals.getChar("use-cal-organizer") == '?';
    }

    public void setUseCalOrganizer(boolean value) {
        globals.setChar("use-cal-organizer", value ? 'Y' : 'N');
    }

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

}
