package com.welvitro.ccollab.datamodel;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;

public final class SystemGlobals implements IReviewSettings {
    private MetaDataObject globals;
    public static final int MOST_RECENT_DATABASE_VERSION = 932;
    /**
     * Starts at 0 until a data version is recorded. AtomicInteger lets threads read and update it
     * without extra locking.
     */
    private static final AtomicInteger currentDataVersion = new AtomicInteger(0);
    /**
     * These version numbers mark the start of each branched schema range, in ascending order. The
     * current schema version must stay above all of them.
     */
    private static final int LAST_COMBINED_V4V5_DATABASE_VERSION = 42;
    private static final int FIRST_BRANCHED_V5_DATABASE_VERSION = 500;
    private static final int FIRST_BRANCHED_V6_DATABASE_VERSION = 600;
    private static final int FIRST_BRANCHED_V7_DATABASE_VERSION = 720;
    private static final int FIRST_BRANCHED_V8_1_DATABASE_VERSION = 810;
    private static final int DEFAULT_STALLED_INSPECTION_HOURS = 72;
    private static final int DEFAULT_STALLED_INSPECTION_REPEAT_HOURS = 24;
    private static final int DEFAULT_STALLED_INSPECTION_CHECK_INTERVAL = 10;
    private static final int DEFAULT_DEADLINE_INSPECTION_HOURS = 72;
    private static final int DEFAULT_DEADLINE_INSPECTION_REPEAT_HOURS = 24;
    public static final int DEFAULT_DEADLINE_INSPECTION_CHECK_INTERVAL_HOURS = 6;
    private static final int DEFAULT_REMOTE_SYSTEM_AUTO_PULLING_INTERVAL = 24;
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
    private static final long RSS_REFRESH_INTERVAL = 3600000L;

    public enum PageConverterFramework {
        ASPOSE,
        APACHE;

        /**
         * Matches names without regard to case. An unknown or null value falls back to the
         * framework chosen from the system property instead of failing.
         */
        public static PageConverterFramework fromStringValue(String value) {
            return (PageConverterFramework) Arrays.stream(values()).filter(item -> item.name().equalsIgnoreCase(value))
                    .findFirst().orElse(SystemGlobals.IMAGE_CONVERSION_FRAMEWORK);
        }
    }

    /**
     * The system property must match a constant name exactly, in upper case. valueOf is
     * case-sensitive and throws IllegalArgumentException for any other text, so a bad value fails
     * class initialization. When the property is unset, APACHE is used.
     */
    public static final PageConverterFramework IMAGE_CONVERSION_FRAMEWORK = PageConverterFramework.valueOf(System.getProperty("com.welvitro.diff.image.conversion.framework",
            PageConverterFramework.APACHE.name()));
    /**
     * Read-only and matched exactly, so case and plural forms are listed explicitly. Callers that
     * lower-case their input will still match.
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
     * Charsets are separated by LF, one name per line.
     */
    private static final String DEFAULT_DIFF_CHARSETS = "UTF-8\nUTF-16LE\nUTF-16BE\nISO-8859-1\nISO-8859-15\nWindows-1252\nEUC-JP\nEUC-KR";
    /**
     * Entries are separated by CRLF, which the getter's split handles.
     */
    private static final String DEFAULT_EXTRA_DASHBOARD_LINKS = "API Lifecycle - https://welvitro.com/product/ready-api/overview/\r\nSoftware Testing - https://welvitro.com/products/software-testing-tools/\r\nMonitoring - https://welvitro.com/product/alertsite/overview/\r\nCode Optimization - https://welvitro.com/product/aqtime-pro/overview/\r\nALM - https://www.getzephyr.com/";
    private static final String DEFAULT_EXTRA_LINK_NAME = "Try It";
    private static final String DEFAULT_REVIEW_REJECT_REASON_DESCRIPTION = "List of reasons to choose from when rejecting a review. Leave this list empty if providing a reason is not required.";
    private static final String DEFAULT_REVIEW_REJECT_REASONS = "";
    /**
     * Lock object used to serialize database upgrade work.
     */
    private static final Object UPGRADE_LOCK = new Object();

    public enum SubscriptionsAccess implements IDropDownItem {
        ADMINISTRATOR("Administrators"),
        USER("Users");

        private String name;

        SubscriptionsAccess(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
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
         * Matches the constant name, not the display name, and ignores case. It returns null when
         * nothing matches.
         */
        public static SubscriptionsAccess getByString(String name) {
            for (SubscriptionsAccess subscriptionsAccess : values()) {
                if (subscriptionsAccess.name().equalsIgnoreCase(name)) {
                    return subscriptionsAccess;
                }
            }
            return null;
        }
    }

    public enum ReviewArchiveAccess implements IDropDownItem {
        ADMINISTRATOR('A', "Administrators"),
        GROUP_ADMINISTRATOR('G', "Group Administrators"),
        ANYONE('N', "All Users");

        private String name;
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
         * Any unknown code maps to the most restrictive level, ADMINISTRATOR, never to null.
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
         * Matches the constant name without regard to case and returns null when nothing matches.
         * The one-letter code is only looked up by fromCode.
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
         * Any unknown code maps to ADMINISTRATOR, the most restrictive level, never to null.
         */
        public static ProjectArchiveAccess fromCode(char code) {
            for (ProjectArchiveAccess raa : values()) {
                if (raa.code == code) {
                    return raa;
                }
            }
            return ADMINISTRATOR;
        }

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
     * The permissions are read once, when an instance is built. Later calls to
     * setSubscriptionRolePermissions do not affect an existing instance.
     */
    public class SubscriptionRolePermissions {
        private boolean moderatorAllowed;
        private boolean reviewerAllowed;
        private boolean observerAllowed;

        public SubscriptionRolePermissions() {
            // The stored value lists the roles that may not subscribe, one letter each: M, R and
            // O. An empty or missing value allows every role.
            String nonPermittedRoles = SystemGlobals.this.globals.getString("disallowed-sub-roles");
            if (StringUtils.isEmpty(nonPermittedRoles)) {
                this.moderatorAllowed = true;
                this.reviewerAllowed = true;
                this.observerAllowed = true;
                return;
            }
            // Each letter is checked on its own, so order and duplicates do not matter. Any other
            // characters are ignored.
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
         * Moderator is checked before reviewer, so a role that reports both is treated as
         * moderator. Any role that is neither falls through to the observer rule.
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

    public SubscriptionRolePermissions getSubscriptionRolePermissions() {
        return new SubscriptionRolePermissions();
    }

    /**
     * Writes an empty string when all three roles are allowed. The reader treats that the same as
     * no setting.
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

    public enum SubscriptionsMode implements IDropDownItem {
        MANDATORY("Mandatory Enforce Role"),
        MANDATORY_ALLOW_ROLE_CHANGE("Mandatory Don't Enforce Role"),
        REQUESTED("Requested"),
        DISABLED("Disabled");

        private String name;

        SubscriptionsMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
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

        public static SubscriptionsMode getByString(String name) {
            for (SubscriptionsMode subscriptionsMode : values()) {
                if (subscriptionsMode.name().equalsIgnoreCase(name)) {
                    return subscriptionsMode;
                }
            }
            return null;
        }
    }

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
         * Returns null for an unknown code, so callers must handle a missing role.
         */
        public static ESigRole fromCharCode(char c) {
            for (ESigRole r : values()) {
                if (c == r.charValue) {
                    return r;
                }
            }
            return null;
        }

        @Override
        public String getValue() {
            return this.name;
        }

        /**
         * Roles are compared by id modulo 4, so MODERATOR (1) matches role ids 1, 5 and 9, and
         * OBSERVER (4) matches ids 0, 4 and 8. This overloads equals(Object) rather than
         * overriding it, so collections and Objects.equals never call it.
         */
        public boolean equals(Role another) {
            return this.roleId % 4 == another.getId().intValue() % 4;
        }
    }

    public enum ESigEnableStatus implements IDropDownItem {
        NO("No", 'N'),
        YES_GLOBAL("Yes: Global based", 'Y'),
        YES_TEMPLATE("Yes: Template based", 'T');

        private String name;
        private char charValue;

        ESigEnableStatus(String name, char charValue) {
            this.name = name;
            this.charValue = charValue;
        }

        public char getCharValue() {
            return this.charValue;
        }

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
         * Returns null for an unknown code rather than falling back to NO.
         */
        public static ESigEnableStatus fromCharCode(char c) {
            for (ESigEnableStatus status : values()) {
                if (c == status.charValue) {
                    return status;
                }
            }
            return null;
        }
    }

    /**
     * hasAccess decides whether the feature is reachable at all. doPermsProcessing decides whether
     * finer permission checks still apply after that.
     */
    public enum UserAccess implements IDropDownItem {
        ANYONE("Enabled for everyone") {
            @Override
            public boolean hasAccess(User user) {
                return true;
            }
        },
        RESPECT_PERMS("Respect permissions") {
            @Override
            public boolean hasAccess(User user) {
                return true;
            }

            // Administrators skip permission processing. Every other user goes through it.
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

        public abstract boolean hasAccess(User user);

        UserAccess(String title) {
            this.title = title;
        }

        @Override
        public String getValue() {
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

        public boolean doPermsProcessing(User user) {
            return false;
        }

        public static UserAccess getByString(String name) {
            for (UserAccess userAccess : values()) {
                if (userAccess.name().equalsIgnoreCase(name)) {
                    return userAccess;
                }
            }
            return null;
        }
    }

    public enum HideFilesAllowedRole implements IDropDownItem {
        AUTHORS("Authors"),
        PARTICIPANTS("Participants"),
        NOBODY("Nobody");

        private String name;

        HideFilesAllowedRole(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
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

        public static HideFilesAllowedRole getByString(String name) {
            for (HideFilesAllowedRole role : values()) {
                if (role.name().equalsIgnoreCase(name)) {
                    return role;
                }
            }
            return null;
        }
    }

    public enum HideFilesAllowedPhase implements IDropDownItem {
        PLANNING("Planning only"),
        PLANNING_AND_ANNOTATING("Planning and Annotating"),
        ANYTIME("At any time");

        private String name;

        HideFilesAllowedPhase(String name) {
            this.name = name;
        }

        public String getName() {

            return name;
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

        public static HideFilesAllowedPhase getByString(String name) {
            for (HideFilesAllowedPhase phase : values()) {
                if (phase.name().equalsIgnoreCase(name)) {
                    return phase;
                }
            }
            return null;
        }
    }

    /**
     * Links may be stored separated by <br>, CR or LF. split treats each of those characters as a
     * separator and drops empty pieces, so CRLF pairs do not produce blank entries.
     */
    public String[] getExtraDashboardLinks() {
        String dashboardLinks = globals.getString("extra-Dashboard-Links", DEFAULT_EXTRA_DASHBOARD_LINKS);
        return StringUtils.split(dashboardLinks.replaceAll("<br>", "\n"), "\r\n");
    }

    /**
     * The links are joined with LF only. The getter splits on CR or LF, so the stored text reads
     * back as the same array.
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

    public String getReviewRejectReasons() {
        return globals.getString("review-reject-reasons", DEFAULT_REVIEW_REJECT_REASONS);
    }

    /**
     * The reasons are stored as one LF-joined string, but the getter returns that raw string
     * rather than an array.
     */
    public void setReviewRejectReasons(String[] reasons) {
        globals.setString("review-reject-reasons", StringUtils.join(reasons, '\n'));
    }

    /**
     * The engine's URL wins when useConnection is set and it is not blank. Otherwise the stored
     * base-url is used, with the empty string as the last fallback.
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

    /**
     * Null values and values shorter than 4 characters are ignored silently, and the stored value
     * is kept.
     */
    public void setUrlExternal(String url) {
        if (url == null || url.length() < 4) {
            return;
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // The URL is parsed only to check its syntax. An invalid value is logged and never stored.
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            getLog().error("setUrlExternal: invalid URL: " + url + ": " + e.getMessage());
            return;
        }
        globals.setString("base-url", url);
    }

    /**
     * Returns null when the base URL cannot be parsed, including when it is empty.
     */
    public URL getUrlExternalObject(boolean useConnection) {
        try {
            return new URL(getUrlExternal(useConnection));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * A missing leading slash is added, so "a/b" becomes base + "/a/b". An empty or null relative
     * path yields the base URL itself.
     */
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
     * Any value other than 'N', including an unset flag, counts as allowed. This default-on rule
     * holds for every check written as != 'N'.
     */
    @Override
    public boolean getAllowMarkAllRead() {
        return globals.getChar("allow-mark-all-read") != 'N';
    }

    public void setAllowMarkAllRead(boolean x) {
        globals.setChar("allow-mark-all-read", x ? 'Y' : 'N');
    }

    /**
     * Only an explicit 'Y' enables this option, so an unset flag means off.
     */
    public boolean isMarkAllReadInReviewMaterial() {
        return globals.getChar("allow-mark-all-read-in-review-materials") == 'Y';
    }

    public void setMarkAllReadInReviewMaterial(boolean x) {
        globals.setChar("allow-mark-all-read-in-review-materials", x ? 'Y' : 'N');
    }

    /**
     * This shares the allow-mark-all-read key with getAllowMarkAllRead, so setting either flag
     * changes both.
     */
    @Override
    public boolean getAllowMarkEverythingRead() {
        return globals.getChar("allow-mark-all-read") != 'N';
    }

    public void setAllowMarkEverythingRead(boolean x) {
        globals.setChar("allow-mark-all-read", x ? 'Y' : 'N');
    }

    /**
     * Only 'Y' enables reopening, so an unset flag leaves it disabled.
     */
    @Override
    public boolean getAllowReopenReviews() {
        return globals.getChar("allow-reopen-reviews") == 'Y';
    }

    public void setAllowReopenReviews(boolean x) {
        globals.setChar("allow-reopen-reviews", x ? 'Y' : 'N');
    }

    @Override
    public boolean getRemoveHeadersAndFooters() {
        return globals.getChar("remove-headers-and-footers") == 'N';
    }

    public void setRemoveHeadersAndFooters(boolean x) {
        globals.setChar("remove-headers-and-footers", x ? 'Y' : 'N');
    }

    /**
     * Deleting reviews is allowed unless the flag is explicitly 'N'.
     */
    @Override
    public boolean getAllowDeleteReviews() {
        return globals.getChar("allow-delete-reviews") != 'N';
    }

    public void setAllowDeleteReviews(boolean x) {
        globals.setChar("allow-delete-reviews", x ? 'Y' : 'N');
    }

    /**
     * '?' is accepted as enabled alongside 'Y'.
     */
    public boolean getAllowUploadURL() {
        return globals.getChar("allow-upload-url") == 'Y' || globals.getChar("allow-upload-url") == '?';
    }

    public void setAllowUploadURL(boolean allow) {
        globals.setChar("allow-upload-url", allow ? 'Y' : 'N');
    }

    /**
     * '?' counts as enabled here as well, so only 'N' or another value turns it off.
     */
    public boolean getAllowDownloadReviewMaterials() {
        return globals.getChar("allow-download-review-materials") == 'Y' || globals.getChar("allow-download-review-materials") == '?';
    }
}
