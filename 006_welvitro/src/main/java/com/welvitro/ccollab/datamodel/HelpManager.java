/*
 * Holds page names of the server's online manual as string constants and turns one into a full URL
 * under a given server base. Most constants are bare page names, some add an anchor after a '#',
 * and a few are complete addresses instead. getUrlToHelpPage splits a name at its first '#' and
 * turns hyphens in the page part into underscores. It then appends the page part plus ".html" as
 * the query of the manual's index page, with any anchor after it, and joins that path onto the
 * base URL.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.util.PathUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Names of the help pages in the manual, and building of URLs to them.
 */
public final class HelpManager {

    /** Help overview pages. */
    public static final String HELP_OVERVIEW = "overview";
    public static final String HELP_OVERVIEW_MOVING_PARTS = "moving-parts";
    public static final String HELP_OVERVIEW_REVIEW_EXAMPLE = "review-description";
    public static final String HELP_CONTACT_US = "contact-us";

    /** Help admin pages. */
    public static final String HELP_ADMIN_ARCHIVE = "admin_archiving_content_cache_data";
    /**
     * Page names mix hyphens and underscores; getUrlToHelpPage turns hyphens into underscores, so
     * admin-general becomes admin_general.html while names already using underscores pass through
     * unchanged.
     */
    public static final String HELP_ADMIN_CUSTOM_FIELDS = "admin-customfields";
    public static final String HELP_ADMIN_EMAIL = "admin-email";
    public static final String HELP_ADMIN_GENERAL = "admin-general";
    public static final String HELP_ADMIN_ROLES = "admin-roles";
    public static final String HELP_ADMIN_TRIGGERS = "admin-triggers";
    public static final String HELP_ADMIN_VERSION_CONTROL = "admin-version-control";
    public static final String HELP_ADMIN_REMOTE_SYSTEM = "remote_system_integration";
    public static final String HELP_ADMIN_REPOSITORY_HOSTING_SERVICES = "repository_hosting_services";
    public static final String HELP_ADMIN_ISSUE_TRACKING_SERVICES = "issue_tracking_services";
    public static final String HELP_ADMIN_SSO = "sso_integration";
    public static final String HELP_ADMIN_REMOTE_LOGIN = "additional-login-options";
    public static final String HELP_ADMIN_USERS = "admin-users";
    public static final String HELP_ADMIN_GROUPS = "admin-groups";
    public static final String HELP_ADMIN_WORKFLOW = "admin-workflow";
    public static final String HELP_ADMIN_STATUS = "admin-status";
    public static final String HELP_ADMIN_VARIABLE_SUBSTITUTIONS = "admin-var-subst";
    public static final String HELP_NOTIFICATION_TEMPLATES = "admin_notification_templates";
    public static final String HELP_ADMIN_CHECKLISTS = "checklists";
    public static final String HELP_ADMIN_SAVINGS_REPORT = "admin-savings-report";
    public static final String HELP_ADMIN_HIGHLIGHTING = "admin-syntax-highlighting";

    /** Help cmdline client pages. */
    public static final String HELP_CMDLINE_CMDS = "cmdline-commands";
    public static final String HELP_CMDLINE_CONFIGURE = "cmdline-configure";
    public static final String HELP_CMDLINE_OVERVIEW = "cmdline-overview";
    public static final String HELP_CMDLINE_TROUBLESHOOTING = "cmdline-troubleshooting";

    /** Help server help pages. */
    public static final String HELP_SERVER_BACKUP = "server-backup";
    public static final String HELP_SERVER_INSTALL = "server-install";
    public static final String HELP_SERVER_LDAP = "server-ldap";
    public static final String HELP_SERVER_LICENSING = "server-licensing";
    /**
     * Derived as server-licensing#grace, so the URL opens the licensing page at its grace anchor.
     */
    public static final String HELP_SERVER_LICENSING_GRACE = HELP_SERVER_LICENSING + "#grace";
    public static final String HELP_SERVER_NETWORKING = "server-networking";
    public static final String HELP_SERVER_PLATFORM = "server-platform";
    public static final String HELP_SERVER_TECHNICAL = "server-technical";
    public static final String HELP_SERVER_TROUBLESHOOTING = "server-troubleshooting";
    public static final String HELP_SERVER_UPGRADE = "server-upgrade";

    /** Help database help pages. */
    public static final String HELP_DATABASE_HYPERSONIC = "database-hypersonic";
    public static final String HELP_DATABASE_INSTALL = "database-install";
    public static final String HELP_DATABASE_MSSQL = "database-mssql";
    public static final String HELP_DATABASE_MYSQL = "database-mysql";

    /** Help website help pages. */
    public static final String HELP_WEBSITE_OVERVIEW = "ws-overview";
    public static final String HELP_WEBSITE_REVIEW = "ws-review";
    public static final String HELP_WEBSITE_ACTIONITEMS = "ws-review-actionitem";
    public static final String HELP_WEBSITE_SEARCH = "ws-search";
    public static final String HELP_WEBSITE_REPORTS = "ws-report";
    public static final String HELP_WEBSITE_REVIEW_CREATE = "ws-review-create";
    /**
     * Anchors on the review creation page, built from that page's constant so they point at the
     * same page.
     */
    public static final String HELP_WEBSITE_REVIEW_CREATE_CUSTOM_FIELDS = HELP_WEBSITE_REVIEW_CREATE
            + "#custom-fields";
    public static final String HELP_WEBSITE_REVIEW_CREATE_ATTACH_MATERIALS = HELP_WEBSITE_REVIEW_CREATE
            + "#review-materials";
    public static final String HELP_WEBSITE_REVIEW_SIDEBYSIDE = "ws-review-sidebyside";
    public static final String HELP_WEBSITE_REVIEW_SUMMARY = "ws-review-summary";
    /**
     * Alias: chat help is the side-by-side page, so both constants give the same URL.
     */
    public static final String HELP_WEBSITE_REVIEW_CHAT = HELP_WEBSITE_REVIEW_SIDEBYSIDE;

    /** Help website user help pages */
    public static final String HELP_USER_OVERVIEW = "ws-user";
    public static final String HELP_USER_LOGIN = "ws-user-login";
    public static final String HELP_USER_PREFS = "ws-user-prefs";

    /** Help integration overview */
    public static final String HELP_INTEGRATION_OVERVIEW = "integration-overview";
    public static final String HELP_ECLIPSE_OVERVIEW = "eclipse-overview";
    public static final String HELP_PERFORCE_OVERVIEW = "perforce-overview";
    public static final String HELP_GUI_CLIENT_OVERVIEW = "ccollabgui";


    /**
     * Only the page part before '#' is converted, so the anchor keeps its hyphen:
     * rich_text_and_markdown.html#Rich-text.
     */
    public static final String HELP_RICH_TEXT = "rich_text_and_markdown#Rich-text";
    public static final String HELP_MARKDOWN = "rich_text_and_markdown#Markdown";
    /**
     * Unlike the constants above, these are complete addresses rather than page names of the
     * manual.
     */
    public static final String HELP_CODEREVIEWER = "http://support.welvitro.com/docs/collaborator/about-collab-editions";

    public static final String HELP_CMDLINE_CLIENT = "https://support.welvitro.com/collaborator/docs/desktop-clients/cmdline/index.html";
    public static final String HELP_GUI_CLIENT = "https://support.welvitro.com/collaborator/docs/desktop-clients/gui/index.html";
    public static final String HELP_PERFORCE = "https://support.welvitro.com/collaborator/docs/source-control/perforce.html";

    /**
     * A null or empty section yields the manual index alone. Example: for
     * ws-review-create#custom-fields, '#' is at index 16, the page part ws-review-create becomes
     * ws_review_create, and the path is manual/index.html?ws_review_create.html#custom-fields.
     */
    public static final String getUrlToHelpPage(String serverBaseUrl, String section) {
        String pagePath = "manual/index.html";
        if (!StringUtils.isEmpty(section)) {
            // Everything from the first # on is used as an anchor to a part of the page
            int hashPos = section.indexOf('#');
            // A '#' at index 0 is not taken as an anchor, because hashPos must be positive; the
            // whole section, '#' included, then becomes the page name.
            String pageName = hashPos > 0 ? section.substring(0, hashPos) : section;
            pageName = StringUtils.replaceChars(pageName, '-', '_');
            pagePath += "?" + pageName + ".html";
            // The anchor is appended unchanged after the ".html" suffix, so its hyphens survive.
            if (hashPos > 0) {
                pagePath += section.substring(hashPos);
            }
        }
        // PathUtils joins the base URL and the page path with '/' as the separator.
        return PathUtils.joinPaths(serverBaseUrl, pagePath, '/');
    }
}
