package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gwt.dom.builder.shared.HtmlBuilderFactory;
import com.google.gwt.dom.builder.shared.HtmlTableBuilder;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.datamodel.ActionItem;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.FunFact;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.IFeatures;
import com.welvitro.ccollab.datamodel.LicenseCode;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.WebUi;
import com.welvitro.ccollab.datamodel.client.ActionItemType;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ProjectUserStatus;
import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.VersionContentNotAvailableException;
import com.welvitro.ccollab.datamodel.client.impl.DMActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.impl.ServerDMFactory;
import com.welvitro.ccollab.datamodel.client.unversioned.ActionItemColumn;
import com.welvitro.ccollab.datamodel.client.unversioned.IDashboardData;
import com.welvitro.ccollab.datamodel.client.unversioned.IFunFactData;
import com.welvitro.ccollab.datamodel.client.unversioned.ILoginData;
import com.welvitro.ccollab.datamodel.client.unversioned.INewsData;
import com.welvitro.ccollab.datamodel.client.unversioned.IProjectsDashboardData;
import com.welvitro.ccollab.datamodel.client.unversioned.IScmConfig;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedActionItem;
import com.welvitro.ccollab.datamodel.client.unversioned.IWorkbookDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.IWorksheetDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectActionItemColumn;
import com.welvitro.ccollab.datamodel.filter.actionItemsFilter.ActionItemsFilter;
import com.welvitro.ccollab.datamodel.filter.actionItemsFilter.IActionItemsFilter;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds the web client's (unversioned) data objects from server objects: login page, client
 * system globals, dashboards, news, fun facts and spreadsheet diffs.
 */
public class UnversionedServerDMFactory extends ServerDMFactory {
    private static final Log LOG = LogFactory.getLog(UnversionedServerDMFactory.class);

    /** Longest RSS document taken from the news feed. */
    private static final int MAX_RSS_FEED_BYTES = 1024 * 1024;

    /** Connect and read timeout when fetching the news feed. */
    private static final int RSS_TIMEOUT_MILLIS = 5000;

    /**
     * One generator shared by all requests; it is only used inside its own lock below.
     */
    private static final Random FUN_FACT_RANDOM = new Random();

    protected UnversionedServerDMFactory() {
    }

    // ---------------------------------------------------------------- login, news, fun facts

    public static ILoginData newLoginData(String loginPromptText, boolean allowCreateNewUser, boolean allowResetPassword) {
        // A null prompt is sent as empty text.
        return new DMLoginData(Strings.nullToEmpty(loginPromptText), allowCreateNewUser, allowResetPassword);
    }

    /**
     * The configured feed address and the feed document. The document is kept in the system
     * globals and fetched again from the address when it is more than an hour old; when that fails
     * the old document is sent.
     */
    public static INewsData newNewsData(User currentUser) {
        SystemGlobals systemGlobals = currentUser.getEngine().getSystemGlobals();
        String rssUrl = systemGlobals.getNewsTickerRssURL();
        // Without a configured address, no fetch is tried and both the address and the document
        // are sent empty.
        if (Strings.isNullOrEmpty(rssUrl)) {
            return new DMNewsData("", "");
        }
        if (systemGlobals.isRSSTimeStampExpired()) {
            // A failed fetch keeps the stored document and is only logged, so the request still
            // returns the older news.
            try {
                systemGlobals.setRssFeed(fetchRssFeed(rssUrl));
            } catch (IOException | RuntimeException e) {
                LOG.warn("Could not fetch the news feed from " + rssUrl + ": " + e);
            }
        }
        // A document that was never fetched is sent as empty text.
        return new DMNewsData(rssUrl, Strings.nullToEmpty(systemGlobals.getRssFeed()));
    }

    private static String fetchRssFeed(String rssUrl) throws IOException {
        URLConnection connection = new URL(rssUrl).openConnection();
        // Each timeout is 5 s: one for connecting and one for each blocking read. Neither limits
        // the whole transfer.
        connection.setConnectTimeout(RSS_TIMEOUT_MILLIS);
        connection.setReadTimeout(RSS_TIMEOUT_MILLIS);
        try (InputStream in = connection.getInputStream()) {
            // Only HTTP connections have a status. Other schemes, such as file URLs, are read
            // without this check.
            if (connection instanceof HttpURLConnection) {
                int status = ((HttpURLConnection) connection).getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP status " + status);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) >= 0) {
                // The size is checked before writing. A feed of exactly MAX_RSS_FEED_BYTES (1 048
                // 576) is accepted; one more byte fails the whole fetch instead of keeping a
                // cut-off document.
                if (out.size() + read > MAX_RSS_FEED_BYTES) {
                    throw new IOException("news feed is larger than " + MAX_RSS_FEED_BYTES + " bytes");
                }
                out.write(buffer, 0, read);
            }
            // The feed is always decoded as UTF-8, whatever charset the server or the document
            // declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The next fun fact. The memento is the selector of the fact sent last; without one (or with
     * one that is not a number) a random fact is picked.
     */
    public static IFunFactData newFunFactData(User currentUser, String refreshMomento) {
        int selector;
        try {
            // parseInt throws NumberFormatException for null, empty or non-numeric text, which
            // leads to the random pick. Example: memento "41" gives selector 42.
            selector = Integer.parseInt(refreshMomento) + 1;
            // Negative mementos restart at 0. So does Integer.MAX_VALUE, whose + 1 wraps to
            // Integer.MIN_VALUE.
            if (selector < 0) {
                selector = 0;
            }
        } catch (NumberFormatException e) {
            synchronized (FUN_FACT_RANDOM) {
                // The random start is between 0 and 999. The selector is sent back as the next
                // memento, so later refreshes step on from it.
                selector = FUN_FACT_RANDOM.nextInt(1000);
            }
        }
        String fact = FunFact.getFunFact(currentUser.getEngine(), selector);
        return new DMFunFactData(fact, String.valueOf(selector));
    }

    // ---------------------------------------------------------------- system globals

    public static DMUnversionedClientSystemGlobals newUnversionedClientSystemGlobals(User currentUser) {
        Engine engine = currentUser.getEngine();
        SystemGlobals systemGlobals = engine.getSystemGlobals();
        IFeatures features = Product.getFeatures();
        Product product = Product.current;

        DMSelfUser self = new DMSelfUser(getUserInitData(currentUser), currentUser.getEmail(), currentUser.getGuid(),
                currentUser.getLogin(), currentUser.isAdministrator(), currentUser.isAllowedToCreateProjects());

        String externalUrl = engine.getExternalUrl();

        // This stays null when there is no stored licence, when the licence has no upgrade date,
        // or when reading it throws.
        String supportUntilDate = null;
        try {
            LicenseCode licenseCode = LicenseManager.getStoredLicenseCode(engine);
            Date upgradesUntil = licenseCode == null ? null : licenseCode.getUpgradeExpirationDate();
            supportUntilDate = upgradesUntil == null ? null : currentUser.getFormattedDate(upgradesUntil);
        } catch (RuntimeException e) {
            // only shown on the about page; a broken licence is reported by the licence checks
            LOG.debug("Could not read the licence's support date", e);
        }

        boolean hasReportsAccess = features.supportsReports() && systemGlobals.getShowReportsAccess().hasAccess(currentUser);
        // An empty configured address falls back to the product's support address.
        String supportEmail = Strings.isNullOrEmpty(systemGlobals.getSupportEmailAddress())
                ? product.getProductSupportEmail() : systemGlobals.getSupportEmailAddress();
        boolean showSystemDump = currentUser.isAdministrator() || systemGlobals.getShowSystemDumpToUsers();

        String[] diffCharsets = systemGlobals.getDiffCharsets();
        // No configured charsets gives an empty list rather than null.
        ArrayList<String> textDiffCharsets = diffCharsets == null ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(diffCharsets));

        boolean memberOfGroups = false;
        for (GroupDescription group : engine.groupsByUser(currentUser)) {
            // Membership of the all-users group alone does not count. Null entries are skipped.
            if (group != null && group.getType() != GroupDescription.GroupType.ALL_USERS) {
                memberOfGroups = true;
                break;
            }
        }

        ArrayList<IScmConfig> scmConfigs = new ArrayList<IScmConfig>();
        for (ScmConfig scmConfig : engine.scmConfigsFind(null, null)) {
            // Template configs are left out of the list sent to the client.
            if (scmConfig.isTemplate()) {
                continue;
            }
            // A config without an SCM system is sent with a null token and a null name.
            String token = scmConfig.getScmSystem() == null ? null : scmConfig.getScmSystem().getToken();
            String displayName = scmConfig.getScmSystem() == null ? null : scmConfig.getScmSystem().getName();
            scmConfigs.add(new DMScmConfig(scmConfig.getId(), scmConfig.getTitle(), token, displayName,
                    scmConfig.isAllowAttachFromServer()));
        }

        // Fun facts are offered when automatic facts are on or at least one fact is stored.
        boolean hasFunFacts = systemGlobals.getFunFactsAutoEnabled() || engine.funFactsCount() > 0;
        boolean hasNews = !Strings.isNullOrEmpty(systemGlobals.getNewsTickerRssURL());

        return new DMUnversionedClientSystemGlobals(getClientSystemGlobalsInitData(currentUser),
                self,
                currentUser.isAdministrator(),
                features.supportsMultipleWorkflows(),
                features.supportsParticipantCustomFields(),
                externalUrl,
                features.getPrimaryName(),
                features.getSecondaryName(),
                product.getProductVersionNumber(),
                supportUntilDate,
                systemGlobals.getLicenseCompanyKey(),
                currentUser.getWhyNotAllowedToReview(),
                hasReportsAccess,
                supportEmail,
                showSystemDump,
                product.getCopyrightYears(),
                product.getCompanyUrl(),
                product.getCompanyLegalName(),
                product.getVersionInfo(),
                LicenseManager.getLicenseWarning(engine),
                textDiffCharsets,
                systemGlobals.getDefaultTabWidth(),
                currentUser.useCompactView(),
                memberOfGroups,
                scmConfigs,
                features.supportsAttachUrl(),
                features.canRestrictAccessToReviewContent(),
                systemGlobals.getAllowedReviewSpecificAccess(),
                features.canRestrictUploadToReviewContent(),
                systemGlobals.getReviewUploadRestricted(),
                features.getStyleName(),
                features.getFavoritesIconPath(),
                product.getCommunityPageUrl(),
                features.getDefaultCommunityPageURL(),
                features.canDisableCommunityPage(),
                features.isCommunityPageEnabled(),
                features.receivesSupport(),
                features.supportsInProductManual(),
                features.supportsChecklists(),
                features.supportsReviewDeadlines() && systemGlobals.getDeadlinesSupported(),
                systemGlobals.getEmailInviteRegex(),
                systemGlobals.getEmailInviteEnabled(),
                systemGlobals.getAllowMovingComments(),
                systemGlobals.getEnableUserFileActivityLog(),
                systemGlobals.getSSOLogoutURL(),
                features.supportsSSO(),
                features.supportsArchiveToZip(),
                features.supportsCompanyLogo() && systemGlobals.getShowCompanyLoginLogo(),
                features.supportsCompanyLogo() && systemGlobals.getShowCompanyLogo(),
                systemGlobals.isSSOEnabled(),
                engine.getDatabaseDialectType(),
                getOrigin(externalUrl),
                features.supportsSimulink(),
                features.supportsDoors(),
                systemGlobals.isMarkAllReadInReviewMaterial(),
                systemGlobals.getAllowUploadURL(),
                systemGlobals.getAllowDownloadReviewMaterials(),
                systemGlobals.getAttachmentMaxSize(),
                systemGlobals.getFileSizeLimit(),
                hasFunFacts,
                hasNews);
    }

    /**
     * "scheme://host[:port]" of a URL, the origin the web client posts messages to when it runs
     * in a frame; null when the URL cannot be read.
     */
    static String getOrigin(String url) {
        if (Strings.isNullOrEmpty(url)) {
            return null;
        }
        try {
            URI uri = new URI(url.trim());
            // URIs without a host, such as "mailto:x" or relative paths, give null.
            if (uri.getScheme() == null || uri.getHost() == null) {
                return null;
            }
            return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- dashboards

    /**
     * The review dashboard: the user's action items, then the recently finished reviews.
     */
    public static IDashboardData newDashboardData(User currentUser, List<ActionItem> actionItems, List<Review> finishedReviews) {
        List<DMUnversionedActionItem> items = newUnversionedActionItems(currentUser, actionItems, finishedReviews);
        // The insertion-ordered set keeps columns in first-seen order and adds a field shared by
        // several items only once.
        Set<String> customFieldColumns = new LinkedHashSet<String>();
        for (DMUnversionedActionItem item : items) {
            if (item.getCustomFieldMap() != null) {
                for (String field : item.getCustomFieldMap().keySet()) {
                    customFieldColumns.add(IUnversionedActionItem.CUSTOM_FIELD_PREFIX + field);
                }
            }
        }
        SystemGlobals systemGlobals = currentUser.getEngine().getSystemGlobals();
        List<String> userColumns = currentUser.getDashboardColumns();
        // A user with no saved columns gets the default set. Copies are passed, so the dashboard
        // data does not share the user's list.
        if (userColumns == null) {
            userColumns = ActionItemColumn.getDefaultColumns();
        }
        return new DMDashboardData(items, systemGlobals.getClientInstallerLink(), systemGlobals.getExtraDashboardLinks(),
                new ArrayList<String>(userColumns), new ArrayList<String>(customFieldColumns));
    }

    /**
     * The dashboard items (action items, then finished reviews) that match the filter text, as the
     * dashboard search does.
     */
    public static List<DMUnversionedActionItem> getFilteredActionItems(User currentUser, List<ActionItem> actionItems,
            List<Review> finishedReviews, String filterText) {
        // Items are built in full before filtering, so the filter sees the same fields the
        // dashboard shows.
        IActionItemsFilter filter = new ActionItemsFilter();
        List<DMUnversionedActionItem> result = Lists.newArrayList();
        for (DMUnversionedActionItem item : newUnversionedActionItems(currentUser, actionItems, finishedReviews)) {
            if (filter.filter(filterText, item, currentUser)) {
                result.add(item);
            }
        }
        return result;
    }

    private static List<DMUnversionedActionItem> newUnversionedActionItems(User currentUser, List<ActionItem> actionItems,
            List<Review> finishedReviews) {
        // Action items come first, then finished reviews. The capacity is exact, so the list never
        // grows.
        List<DMUnversionedActionItem> items = Lists.newArrayListWithCapacity(actionItems.size() + finishedReviews.size());
        for (ActionItem actionItem : actionItems) {
            items.add(newUnversionedActionItem(currentUser, getActionItemInitData(actionItem), actionItem.getReview()));
        }
        for (Review review : finishedReviews) {
            items.add(newUnversionedActionItem(currentUser, getFinishedReviewInitData(review), review));
        }
        return items;
    }

    /**
     * A finished review has no action: a cancelled one is shown as such, any other one with the
     * phase it ended in.
     */
    private static DMActionItem.InitData getFinishedReviewInitData(Review review) {
        Phase phase = review.getPhase();
        // Only a cancelled review gets its own type. Every other end phase becomes UNRECOGNIZED
        // and is told apart only by the text.
        ActionItemType type = phase == Phase.CANCELLED ? ActionItemType.REVIEW_CANCELED : ActionItemType.UNRECOGNIZED;
        // The text is "Review is " followed by the phase's name. A null phase gives no text.
        String nextActionText = phase == null ? null : "Review is " + phase.getName();
        return new DMActionItem.InitData(type, null, WebUi.getReviewSummaryLink(review.getId()).toString(), review.getId(),
                review.getDisplayText(true), nextActionText, null);
    }

    private static DMUnversionedActionItem newUnversionedActionItem(User currentUser, DMActionItem.InitData superInitData,
            Review review) {
        // An item without a review keeps only the base data. Authorship is false and the custom
        // field map is empty rather than null.
        if (review == null) {
            return new DMUnversionedActionItem(superInitData, null, null, Boolean.FALSE, null, null, null, null, null, null,
                    null, null, null, new HashMap<String, String>());
        }
        List<User> authors = review.getAuthors();
        List<String> authorNames = Lists.newArrayListWithCapacity(authors.size());
        boolean authorCurrentUser = false;
        for (User author : authors) {
            authorNames.add(author.getDisplayName());
            // The loop does not stop at a match, because every author's name is still collected.
            authorCurrentUser |= author.equals(currentUser);
        }
        Date deadline = review.getDeadline();
        Date creationDate = review.getCreationDate();
        Date lastActivity = review.getLastActivity();
        GroupDescription group = review.getGroup();
        Project project = review.getProject();
        // Each date is sent both raw and formatted in the user's date format. A null date stays
        // null in both forms.
        return new DMUnversionedActionItem(superInitData,
                review.getTitle(),
                Joiner.on(", ").join(authorNames),
                authorCurrentUser,
                deadline,
                formatDate(currentUser, deadline),
                review.getPhase(),
                creationDate,
                formatDate(currentUser, creationDate),
                lastActivity,
                formatDate(currentUser, lastActivity),
                group == null ? null : group.getTitle(),
                project == null ? null : project.getTitle(),
                getCustomFieldMap(review));
    }

    /**
     * The review's custom field values as shown, by field title; fields without a value are left
     * out.
     */
    private static Map<String, String> getCustomFieldMap(Review review) {
        Map<String, String> customFieldMap = new LinkedHashMap<String, String>();
        MetaDataObject customFields = review.getCustomFields();
        if (customFields == null) {
            return customFieldMap;
        }
        for (String key : customFields.getKeys()) {
            MetaDataDescription field = customFields.getField(key);
            String value = customFields.getDisplayString(key, null, ", ");
            // Fields without a description or with an empty display value are left out. Multiple
            // values are joined with ", ". Keys are field titles, so a later field with the same
            // title replaces an earlier one.
            if (field != null && !Strings.isNullOrEmpty(value)) {
                customFieldMap.put(field.getTitle(), value);
            }
        }
        return customFieldMap;
    }

    private static String formatDate(User currentUser, Date date) {
        return date == null ? null : currentUser.getFormattedDate(date);
    }

    public static IProjectsDashboardData newProjectsDashboardData(User currentUser, List<Project> projects) {
        List<String> userColumns = currentUser.getProjectsDashboardColumns();
        // A user with no saved project columns gets the default set.
        if (userColumns == null) {
            userColumns = ProjectActionItemColumn.getDefaultColumns();
        }
        return new DMProjectsDashboardData(getProjectActionItemsForUser(currentUser, projects), new ArrayList<String>(userColumns));
    }

    /**
     * The projects as items of the user's project dashboard, in the given order.
     */
    public static List<DMProjectActionItem> getProjectActionItemsForUser(User currentUser, List<Project> projects) {
        List<DMProjectActionItem> items = Lists.newArrayListWithCapacity(projects.size());
        for (Project project : projects) {
            User creator = project.getCreator();
            // A project without a creator counts the user as a participant.
            boolean creatorIsCurrentUser = creator != null && creator.equals(currentUser);
            Date creationDate = project.getCreationDate();
            items.add(new DMProjectActionItem(new DMProjectActionItem.InitData(
                    project.getId(),
                    project.getTitle(),
                    project.getDisplayText(true),
                    WebUi.getProjectSummaryLink(project.getId()).toString(),
                    creator == null ? null : creator.getDisplayName(),
                    creatorIsCurrentUser,
                    creationDate,
                    formatDate(currentUser, creationDate),
                    project.getStatus() == null ? null : project.getStatus().getName(),
                    project.getStatus() != null && project.getStatus().isTerminal(),
                    creatorIsCurrentUser ? ProjectUserStatus.CREATOR : ProjectUserStatus.PARTICIPANT)));
        }
        return items;
    }

    // ---------------------------------------------------------------- spreadsheets

    /**
     * The sheets of both versions: the after version's in order, then those only the before
     * version has.
     */
    public static IWorkbookDiff newWorkbookDiff(IWorkbook afterWorkbook, IWorkbook beforeWorkbook) {
        ArrayList<String> sheetNames = new ArrayList<String>();
        ArrayList<String> added = new ArrayList<String>();
        ArrayList<String> deleted = new ArrayList<String>();
        ArrayList<String> hidden = new ArrayList<String>();
        for (IWorksheet sheet : afterWorkbook.getSheets()) {
            String name = sheet.getName();
            sheetNames.add(name);
            // Example: after-sheets A, B and before-sheets B, C give names A, B, C, with A added
            // and C deleted.
            if (beforeWorkbook.get(name) == null) {
                added.add(name);
            }
            // Hidden is read from the workbook the sheet is listed from: the after version for
            // kept and added sheets.
            if (afterWorkbook.isHidden(name)) {
                hidden.add(name);
            }
        }
        for (IWorksheet sheet : beforeWorkbook.getSheets()) {
            String name = sheet.getName();
            if (afterWorkbook.get(name) == null) {
                sheetNames.add(name);
                deleted.add(name);
                if (beforeWorkbook.isHidden(name)) {
                    hidden.add(name);
                }
            }
        }
        return new DMWorkbookDiff(sheetNames, added, deleted, hidden);
    }

    /**
     * Both sides of a sheet diff: the after version first, then the before version.
     */
    public static Pair<IWorksheetDiff, IWorksheetDiff> newWorksheetDiffs(SpreadsheetProvider spreadsheetProvider,
            IWorkbook afterWorkbook, IWorkbook beforeWorkbook, String sheetName, boolean ignoreEmptyCells,
            boolean evaluateFormulas, SpreadSheetDiffCellMethod diffCellMethod, int afterVersionId, int beforeVersionId)
            throws VersionContentNotAvailableException {
        // Each side runs its own diff, so getDiffs is called twice for one pair of sheets.
        IWorksheetDiff after = newWorksheetDiff(spreadsheetProvider, afterWorkbook, beforeWorkbook, sheetName, afterWorkbook,
                ignoreEmptyCells, evaluateFormulas, diffCellMethod, afterVersionId, beforeVersionId);
        IWorksheetDiff before = newWorksheetDiff(spreadsheetProvider, afterWorkbook, beforeWorkbook, sheetName, beforeWorkbook,
                ignoreEmptyCells, evaluateFormulas, diffCellMethod, afterVersionId, beforeVersionId);
        return Pair.of(after, before);
    }

    /**
     * One side of a sheet diff, rendered as HTML tables.
     *
     * @param shownWorkbook afterWorkbook or beforeWorkbook: the side to render
     */
    public static IWorksheetDiff newWorksheetDiff(SpreadsheetProvider spreadsheetProvider, IWorkbook afterWorkbook,
            IWorkbook beforeWorkbook, String sheetName, IWorkbook shownWorkbook, boolean ignoreEmptyCells,
            boolean evaluateFormulas, SpreadSheetDiffCellMethod diffCellMethod, int afterVersionId, int beforeVersionId)
            throws VersionContentNotAvailableException {
        // Workbooks are compared by reference. Any workbook other than the afterWorkbook object
        // itself is rendered as the before side.
        boolean isBefore = shownWorkbook != afterWorkbook;
        IWorksheet afterSheet = afterWorkbook.get(sheetName);
        IWorksheet beforeSheet = beforeWorkbook.get(sheetName);
        ICells afterCells = afterSheet == null ? null : afterSheet.getCells();
        ICells beforeCells = beforeSheet == null ? null : beforeSheet.getCells();
        ICells shownCells = isBefore ? beforeCells : afterCells;
        // A sheet missing on the shown side gives an empty result of 0 rows and 0 columns instead
        // of an error.
        if (shownCells == null) {
            // the sheet is not in this version
            SafeHtml empty = SafeHtmlUtils.EMPTY_SAFE_HTML;
            return new DMWorksheetDiff(sheetName, 0, 0, empty, empty, empty, Collections.<Diff>emptyList());
        }

        // Both sides pass the same two cell sets here, so both render the same number of rows and
        // columns.
        SpreadsheetProvider.SheetDiffDimensions dims = spreadsheetProvider.getDiffDimensions(beforeCells, afterCells);
        Map<String, List<Diff>> modifiedCells = new HashMap<String, List<Diff>>();
        // Keys join the version id and the sheet name, for example "12,Sheet1". This call fills
        // modifiedCells, which is then passed to buildTables.
        Map<String, List<Diff>> diffsMap = spreadsheetProvider.getDiffs(afterVersionId + "," + sheetName, afterCells,
                beforeVersionId + "," + sheetName, beforeCells, dims, ignoreEmptyCells, evaluateFormulas, diffCellMethod,
                modifiedCells);
        List<Diff> contextDiffs = diffsMap.get(Diff.CONTEXTUAL_DIFF);
        List<Diff> cellDiffs = diffsMap.get(Diff.CELL_BY_CELL_DIFF);
        // A contextual diff is used whenever one is present. With neither kind, the list is empty.
        boolean isContextDiff = contextDiffs != null;
        List<Diff> diffs = isContextDiff ? contextDiffs : cellDiffs == null ? Collections.<Diff>emptyList() : cellDiffs;

        // Context diffs run from the before corpus to the after corpus; the before side walks them
        // reversed. Cell-by-cell diffs name the cell and serve both sides.
        List<Diff> shownDiffs = diffs;
        if (isBefore && isContextDiff) {
            shownDiffs = Lists.newArrayListWithCapacity(diffs.size());
            for (Diff diff : diffs) {
                shownDiffs.add(diff.getReverse());
            }
        }

        HtmlTableBuilder builder = HtmlBuilderFactory.get().createTableBuilder();
        HtmlTableBuilder rowHeaderBuilder = HtmlBuilderFactory.get().createTableBuilder();
        HtmlTableBuilder colHeaderBuilder = HtmlBuilderFactory.get().createTableBuilder();
        AbstractWorksheetPresenter.buildTables(isBefore, dims.numRows, dims.numCols, modifiedCells, shownDiffs, isContextDiff,
                ignoreEmptyCells, evaluateFormulas, shownCells, builder, rowHeaderBuilder, colHeaderBuilder);

        // Both sides always return the unreversed diff list. Only the before side's rendering uses
        // the reversed copy.
        return new DMWorksheetDiff(sheetName, dims.numRows, dims.numCols, rowHeaderBuilder.asSafeHtml(),
                colHeaderBuilder.asSafeHtml(), builder.asSafeHtml(), new ArrayList<Diff>(diffs));
    }
}
