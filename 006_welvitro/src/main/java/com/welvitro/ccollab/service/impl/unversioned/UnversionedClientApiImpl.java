package com.welvitro.ccollab.service.impl.unversioned;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Sets;
import com.welvitro.FileUtils;
import com.welvitro.beans.NullAskUser;
import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.binary.NonDocumentException;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.datamodel.ActionItem;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Attachment;
import com.welvitro.ccollab.datamodel.AttachmentData;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.CollabConfig;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.CommonClientApiImpl;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.DatabaseCondition;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.FeatureUnavailableException;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.NotificationEmailAll;
import com.welvitro.ccollab.datamodel.NotificationICal;
import com.welvitro.ccollab.datamodel.NotificationMessageFactory;
import com.welvitro.ccollab.datamodel.NotificationTemplate;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectData;
import com.welvitro.ccollab.datamodel.ProjectParticipant;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemData;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelationData;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewTemplateRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewChecklistItem;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.Todo;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.UserNotificationData;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.VersionData;
import com.welvitro.ccollab.datamodel.VersionLocatableEngineObjectBase;
import com.welvitro.ccollab.datamodel.Workflow;
import com.welvitro.ccollab.datamodel.client.AllowUsersToMoveComments;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.IExternalIssueInfo;
import com.welvitro.ccollab.datamodel.client.IExternalIssueProjectInfo;
import com.welvitro.ccollab.datamodel.client.IGroup;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IProjectActionItem;
import com.welvitro.ccollab.datamodel.client.IRemoteSystem;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.IUserNotification;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ProductInfo;
import com.welvitro.ccollab.datamodel.client.ProjectStatus;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.ReviewAccessException;
import com.welvitro.ccollab.datamodel.client.ReviewFileAccessException;
import com.welvitro.ccollab.datamodel.client.ReviewFileAction;
import com.welvitro.ccollab.datamodel.client.ReviewFileActionPermissionException;
import com.welvitro.ccollab.datamodel.client.ReviewFileContentAccessException;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;
import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.VersionContentNotAvailableException;
import com.welvitro.ccollab.datamodel.client.impl.ConvertProgress;
import com.welvitro.ccollab.datamodel.client.impl.DMDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.impl.DMLicenseInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMRecentParticipants;
import com.welvitro.ccollab.datamodel.client.impl.DMRemoteSystem;
import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.impl.ProjectSummaryServerDMFactory;
import com.welvitro.ccollab.datamodel.client.impl.ServerDMFactory;
import com.welvitro.ccollab.datamodel.client.unversioned.AddParticipantsData;
import com.welvitro.ccollab.datamodel.client.unversioned.ColoredSafeHtml;
import com.welvitro.ccollab.datamodel.client.unversioned.DiffOrientation;
import com.welvitro.ccollab.datamodel.client.unversioned.DisplayOrder;
import com.welvitro.ccollab.datamodel.client.unversioned.GroupsList;
import com.welvitro.ccollab.datamodel.client.unversioned.IDashboardData;
import com.welvitro.ccollab.datamodel.client.unversioned.IDocumentPageDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.IDocumentSearchResult;
import com.welvitro.ccollab.datamodel.client.unversioned.IExternalIssueData;
import com.welvitro.ccollab.datamodel.client.unversioned.IFunFactData;
import com.welvitro.ccollab.datamodel.client.unversioned.ILoginData;
import com.welvitro.ccollab.datamodel.client.unversioned.INewsData;
import com.welvitro.ccollab.datamodel.client.unversioned.IPagedCoordinateBox;
import com.welvitro.ccollab.datamodel.client.unversioned.IProjectsDashboardData;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfoSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedActionItem;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedClientApi;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedClientSystemGlobals;
import com.welvitro.ccollab.datamodel.client.unversioned.IWorkbookDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.IWorksheetDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectAccessException;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectDoesNotExistException;
import com.welvitro.ccollab.datamodel.client.unversioned.ProjectStatusException;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.ccollab.datamodel.client.unversioned.ReviewDoesNotExistException;
import com.welvitro.ccollab.datamodel.client.unversioned.ReviewFileDoesNotExistException;
import com.welvitro.ccollab.datamodel.client.unversioned.ReviewFileNotCorrectException;
import com.welvitro.ccollab.datamodel.client.unversioned.ServerNotInitializedReason;
import com.welvitro.ccollab.datamodel.client.unversioned.TextDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.UserNotInitializedReason;
import com.welvitro.ccollab.datamodel.client.unversioned.debug.AlignedLogRecord;
import com.welvitro.ccollab.datamodel.client.unversioned.debug.IUnversionedClientDebugApi;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPagedCoordinateBox;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPullRequestInfoSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedActionItem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewFile;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewMaterials;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DocumentSearchResult;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorkbook;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.TextContextSpec;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.UnversionedReviewFileServerDMFactory;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.UnversionedReviewSummaryServerDMFactory;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.UnversionedReviewSummaryServerPlainTextCommentsDMFactory;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.UnversionedServerDMFactory;
import com.welvitro.ccollab.datamodel.dao.AttachmentDao;
import com.welvitro.ccollab.datamodel.diff.VersionDiffUtils;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.filter.actionItemsFilter.IActionItemsFilter;
import com.welvitro.ccollab.datamodel.filter.projectActionItemsFilter.IProjectActionItemsFilter;
import com.welvitro.ccollab.datamodel.images.IImageManager;
import com.welvitro.ccollab.datamodel.images.LogoType;
import com.welvitro.ccollab.datamodel.init.IInitManager;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.service.JiraService;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemItemService;
import com.welvitro.ccollab.datamodel.search.ISearchManager;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.ccollab.datamodel.simulink.SimulinkDiffProvider;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionUtil;
import com.welvitro.ccollab.datamodel.themes.IWebUITheme;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemesManager;
import com.welvitro.ccollab.datamodel.utils.LocalFileVersion;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.ccollab.service.api.v7001.NotAuthorizedException;
import com.welvitro.ccollab.service.api.v7001.ServerNotInitializedException;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.ccollab.service.api.v7001.ServiceRuntimeException;
import com.welvitro.ccollab.service.api.v7001.data.CoordLocation;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.impl.v7001.Collab7001;
import com.welvitro.ccollab.service.impl.v7001.Collab7001DMConverter;
import com.welvitro.ccollab.statistic.MixPanelStatisticCollectionSystemHelper;
import com.welvitro.ccollab.statistic.StatisticCollectionSystemHelper;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;
import com.welvitro.index.IPagedDocTextMap;
import com.welvitro.index.TextRect;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.newp4.P4Changelist;
import com.welvitro.util.ArrayLists;
import com.welvitro.util.DateFormats;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.utils.Hashing;

import datadog.trace.api.Trace;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * server API methods that are only callable by a client
 */
public class UnversionedClientApiImpl extends Collab7001 implements IUnversionedClientApi, IUnversionedClientDebugApi {

    /**
     * Always null. It is passed wherever the shared factories ask for a client GUID.
     */
    protected static final String CLIENT_GUID = null;
    private static final Log LOG = LogFactory.getLog(UnversionedClientApiImpl.class);
    /**
     * This is the cap for user queries and for group-node filtering. A result that reaches it is
     * reported as partial.
     */
    private static final int MAX_PARTICIPANTS_PER_QUERY = 1000;
    /**
     * {0} is replaced by the login that was entered.
     */
    private static final String PASSWORD_RESET_MESSAGE = "A password reset e-mail should have been sent to the" +
            " e-mail address on record for login {0}. For further assistance, contact your system administrator.";
    private static final String USER_NOT_ALLOWED_TO_PARTICIPATE_IN_REVIEW_PATTERN = "User '%s' is not allowed to participate in Review %d.";
    private static final String ERROR_APPLY_SEARCH_SETTINGS = "Unable to apply search settings.\n";

    protected final User currentUser;

    protected final Engine engine;

    /**
     * SimpleDateFormat keeps parse state, and this instance belongs to this object.
     */
    private SimpleDateFormat iCalDateFormat = new SimpleDateFormat("EEE MM/dd/yyyy hh:mm aaa", Locale.US);

    private final IServerDelegate serverDelegate;

    /**
     * currentUser may be null for anonymous calls. Methods that need it either check for null or
     * go through requireTicketedUser.
     */
    public UnversionedClientApiImpl(IServerDelegate serverDelegate, Engine engine, User currentUser) {
        this.serverDelegate = serverDelegate;
        this.engine = engine;
        this.currentUser = currentUser;
    }

    @Override
    protected Engine getEngine() {
        return engine;
    }

    @Override
    @Deprecated
    protected User requireTicketedUser() {
        // Methods that need a logged-in user go through here. A null currentUser becomes a
        // NotAuthorizedException.
        if (currentUser == null) {
            throw new NotAuthorizedException();
        }
        return currentUser;
    }

    @Override
    public String getLoginTicket(String login, String password) throws ServerNotInitializedException {
        // Login state is kept on the server side, and this method always returns null instead of a
        // ticket.
        login(login, password);
        return null;
    }

    @Override
    public void initializeServer() {
        serverDelegate.initializeServer();
    }

    @Override
    public void initUser(UserNotInitializedReason reason) {
        serverDelegate.initUser(currentUser, reason);
    }

    @Override
    public void log(ArrayList<AlignedLogRecord> logRecords) {
        serverDelegate.log(logRecords);
    }

    @Override
    public void clearLog() {
        serverDelegate.clearLog();
    }

    @Override
    public String uploadFilesAndGenerateUrlForErrorReport(String userName, String userEmail, Integer reviewId, boolean obfuscate) {
        return serverDelegate.uploadFilesAndGenerateUrlForErrorReport(userName, userEmail, reviewId, obfuscate);
    }

    @Override
    @Trace
    public boolean login(String username, String password) {
        return serverDelegate.login(username, password);
    }

    @Override
    @Trace
    protected String checkPassword(String password) {
        return serverDelegate.checkPassword(currentUser, password);
    }

    @Override
    @Trace
    public void logout() throws ServerNotInitializedException {
        serverDelegate.logout();
    }

    @Override
    @Trace
    public Boolean isSSOEnabledAndAuthNeeded() {
        SystemGlobals systemGlobals = engine.getSystemGlobals();
        // True only when SSO is on and the engine has no current user yet.
        return systemGlobals.isSSOEnabled() && engine.getCurrentUser() == null;
    }

    @Override
    @Trace
    public ILoginData getLoginData() {
        SystemGlobals systemGlobals = engine.getSystemGlobals();
        // Both options require built-in authentication. Creating users also needs the front-page
        // setting.
        boolean allowCreateUser = CollabConfig.instance.isCollaboratorAuthentication()
            && systemGlobals.getShowCreateUserOnFrontPage();
        boolean allowResetPassword = CollabConfig.instance.isCollaboratorAuthentication();

        return UnversionedServerDMFactory.newLoginData(systemGlobals.getUserLoginPromptText(), allowCreateUser, allowResetPassword);
    }

    /**
     * Returns null on success, or a message explaining why the account was not created.
     */
    @Override
    @Trace
    public String createAccount(String login, String fullName, String emailAddress) {
        // The same flag that hides the option in the UI is enforced here, so direct calls cannot
        // bypass it.
        if (!getLoginData().isAllowCreateNewUser()) {
            LOG.warn("createAccount(...) called when UI shouldn't be showing 'create user' option");
            return "'Create Account' function is disabled";
        }

        if (engine.userByLogin(login) != null) {
            return "Username '" + login + "' already taken.";
        }

        // The full name needs at least two whitespace-separated words, so "Ada Lovelace" passes
        // and "Ada" fails.
        if (Strings.isNullOrEmpty(fullName) || !com.welvitro.util.Strings.isAtLeastTwoWordsWithWhitespace(fullName)) {
            return "Full name must contain at least two words separated by a whitespace.";
        }

        // Only the shape "something@something" is checked, so "a@b" passes.
        if (Strings.isNullOrEmpty(emailAddress) || !emailAddress.matches("^.+@.+$")) {
            return "A valid email address is required.";
        }

        // A null result from userCreate means the engine rejected the login.
        User user = engine.userCreate(login);
        if (user == null) {
            return "Username is invalid";
        }

        user.setRealName(fullName);
        user.setEmail(emailAddress);

        LOG.info("Created new user '" + login + "' with full name '" + fullName + "' and email '" + emailAddress + "'");

        return null;
    }

    @Override
    @Trace
    public String resetPassword(String login) {
        if (!getLoginData().isAllowResetPassword()) {
            LOG.warn("resetPassword(...) called when UI shouldn't be showing 'reset password' option");
            return "'Reset Password' function is not available";
        }

        // The user always gets this same message, whether the reset succeeded or not. Failures are
        // only logged at debug level.
        String msg = MessageFormat.format(PASSWORD_RESET_MESSAGE, login);
        String errorMessage = null;

        User user = engine.userByLogin(login);

        if (user == null) {
            errorMessage = "Could not find user with login: " + login;
        }

        // A missing user already has an error message set, so getEmail() is never called on null.
        if (errorMessage == null && Strings.isNullOrEmpty(user.getEmail())) {
            errorMessage = "Cannot reset your password because your account has no configured email address.";
        }

        if (errorMessage == null) {
            errorMessage = serverDelegate.resetPassword(user);
        }

        // The administrator's contact details are appended to the logged error only. Missing
        // fields become empty strings.
        if (errorMessage != null) {
            User admin = engine.userGetSystem();
            errorMessage = errorMessage + MessageFormat.format(
                    "  Contact your system administrator for assistance ( {0}, {1}, {2}).",
                    Strings.nullToEmpty(admin.getDisplayName()),
                    Strings.nullToEmpty(admin.getEmail()),
                    Strings.nullToEmpty(admin.getPhone()));

            LOG.debug("Could not reset password for user " + login + ". Error message was " + errorMessage);
        } // but don't return the error message since we don't want to give away anything here
        return msg;
    }

    @Override
    @Trace
    public IUnversionedClientSystemGlobals getClientSystemGlobals() {
        return UnversionedServerDMFactory.newUnversionedClientSystemGlobals(currentUser);
    }

    @Override
    @Trace
    public IDashboardData getDashboardData(boolean active, boolean checkConvos) {
        // The active flag decides whether this dashboard load counts as user activity for
        // licensing.
        getCommonClientApi().handleLicenseAndActivity(null, "Web UI dashboard", active);

        List<ActionItem> actionItems = currentUser.getActionItems(checkConvos);

        //get 10 things
        List<Review> finishedReviews = engine.reviewsFindFinished(10, actionItems);

        return UnversionedServerDMFactory.newDashboardData(currentUser, actionItems, finishedReviews);
    }

    @Override
    @Trace
    public List<DMUnversionedActionItem> getFilteredActionItemsForProject(String filterText)
        throws ServiceRuntimeException {
        List<ActionItem> actionItems = currentUser.getActionItems(false);

        List<Assignment> assignments = Lists.newArrayList();
        for (Phase phase : Phase.values()) {
            if (phase.isTerminal()) {
                // Each terminal phase is asked for 10 more assignments than there are open action
                // items. Reviews that already have an action item are removed below, so about 10
                // should remain. With 5 action items, each phase is queried with a limit of 15.
                assignments.addAll(engine.assignmentsFindByPhase(10 + actionItems.size(), phase, currentUser, null));
            }
        }
        Set<Integer> reviewIds = assignments.stream().filter(Objects::nonNull).map(Assignment::getReviewId)
            .collect(Collectors.toSet());

        Set<Review> reviews = new HashSet<>(getEngine().reviewsFind(new ArrayList(reviewIds)));

        for (ActionItem actionItem : actionItems) {
            reviews.remove(actionItem.getReview());
        }

        List<Review> finishedReviews = reviews.stream()
            .filter(Objects::nonNull)
            .filter(review -> review.canAccessContent(currentUser))
            .collect(Collectors.toList());
        // Natural order reversed puts the greatest reviews first. Only the first 10 are kept;
        // fewer survive if fewer remain.
        Collections.sort(finishedReviews, Ordering.natural().reverse());
        finishedReviews = finishedReviews.subList(0, Math.min(10, finishedReviews.size()));

        return UnversionedServerDMFactory
            .getFilteredActionItems(currentUser, actionItems, finishedReviews, filterText);
    }

    @Override
    @Trace
    public List<IRemoteSystem> getFilteredRemoteSystemsForReview(int reviewId, String filterText)
        throws ReviewDoesNotExistException, ReviewAccessException {
        // Up to 10000 remote systems are read. Those disabled for the review's template are
        // dropped, and only enabled integrations are listed.
        List<RemoteSystem> remoteSystems = engine.remoteSystemsFind(10000, null);
        List<RemoteSystem> disabledForTemplate = requireReview(reviewId).getTemplate()
            .getDisabledRemoteSystemsLinking();
        remoteSystems.removeAll(disabledForTemplate);
        ArrayList<IRemoteSystem> result = new ArrayList<>(remoteSystems.size());
        for (RemoteSystem remoteSystem : remoteSystems) {
            if (remoteSystem.isIntegrationEnabled()) {
                // A null or empty filter lists every enabled system. Otherwise the title must
                // contain the filter text, case-sensitive.
                if (StringUtils.isEmpty(filterText)) {
                    result.add(new DMRemoteSystem(remoteSystem.getId(), remoteSystem.getTitle(),
                        remoteSystem.getType()));
                } else if (remoteSystem.getTitle().contains(filterText)) {
                    result.add(new DMRemoteSystem(remoteSystem.getId(), remoteSystem.getTitle(),
                        remoteSystem.getType()));
                }
            }
        }
        return result;
    }

    @Override
    @Trace
    public IProjectsDashboardData getProjectsDashboardData(boolean active) {
        getCommonClientApi().handleLicenseAndActivity(null, "Web UI projects dashboard", active);

        Engine engine = currentUser.getEngine();
        List<Project> projects = new ArrayList<>();
        List<Integer> projectIds = new ArrayList<>();
        List<ProjectParticipant> projectsForUser = engine.getProjectParticipantDao().findByUser(currentUser);
        for (ProjectParticipant projectParticipant : projectsForUser) {
            projectIds.add(projectParticipant.getProjectId());
        }
        Map<Integer, Project> projectMap = engine.loadByIds(ProjectData.class, projectIds);

        int counter = 0;
        for (Project project : projectMap.values()) {
            // Deleted projects never reach the dashboard.
            if (project.getStatus() == ProjectStatus.DELETED) {
                continue;
            }
            if (project.getStatus() == ProjectStatus.COMPLETED && counter < 10) {
                projects.add(project);
                counter++;
                continue;
            }
            projects.add(project);
        }

        return UnversionedServerDMFactory.newProjectsDashboardData(currentUser, projects);
    }

    @Override
    @Trace
    public List<DMProjectActionItem> getProjectsAvailableForUser() {
        Engine engine = currentUser.getEngine();
        List<Project> projects = new ArrayList<>();
        List<Integer> projectIds = new ArrayList<>();
        // With "see all projects" on, every non-terminal project is listed. Otherwise only
        // non-terminal projects the user takes part in are listed.
        if (engine.getSystemGlobals().getAllowSeeAllProjects()) {
            projects.addAll(engine.getProjectDao().findAllNotInTerminalState());
        } else {
            List<ProjectParticipant> projectsForUser = engine.getProjectParticipantDao().findByUser(currentUser);
            for (ProjectParticipant projectParticipant : projectsForUser) {
                projectIds.add(projectParticipant.getProjectId());
            }
            Map<Integer, Project> projectMap = engine.loadByIds(ProjectData.class, projectIds);
            for (Project project : projectMap.values()) {
                if (!project.getStatus().isTerminal()) {
                    projects.add(project);
                }
            }
        }
        return UnversionedServerDMFactory.getProjectActionItemsForUser(currentUser, projects);
    }

    @Override
    @Trace
    public INewsData getNewsData() {
        return UnversionedServerDMFactory.newNewsData(currentUser);
    }

    @Override
    @Trace
    public List<String> getUsersToMention(int reviewId, String searchText)
        throws ReviewDoesNotExistException, ReviewAccessException {
        List<String> result = new ArrayList<>();
        // "Everyone" is offered whenever the search text is a prefix of it, ignoring case. Empty
        // search text offers it too. searchText must not be null.
        if ("everyone".startsWith(searchText.toLowerCase())) {
            result.add("Everyone");
        }

        Review review = requireReview(reviewId);
        List<User> possibleParticipants = review.getPossibleParticipants();
        for (User possibleParticipant : possibleParticipants) {
            // A participant matches on a login prefix, or on the prefix of any space-separated
            // word of the display name, ignoring case. The current user and users not allowed to
            // take part are never suggested.
            if ((possibleParticipant.getLogin().toLowerCase().startsWith(searchText.toLowerCase()) || Arrays.stream(
                possibleParticipant.getDisplayName().toLowerCase().split(" "))
                .anyMatch(x -> x.startsWith(searchText.toLowerCase()))) && !Objects
                .equals(possibleParticipant.getLogin(), currentUser.getLogin()) && review
                .isAllowedToParticipate(possibleParticipant)) {
                result.add(possibleParticipant.getLogin() + " (" + possibleParticipant.getDisplayName() + ")");
            }
            // stop once the maximum number of suggestions has been collected
            if (result.size() == 20) {
                break;
            }
        }
        // Sorting happens after the 20-entry cap. The result is the first 20 matches in
        // participant order, with any "Everyone" entry counted among them, then sorted
        // alphabetically.
        Collections.sort(result);
        return result;
    }

    @Override
    @Trace
    public IFunFactData getFunFactData(String refreshMomento) {
        return UnversionedServerDMFactory.newFunFactData(currentUser, refreshMomento);
    }

    /**
     * A new CommonClientApiImpl is built on every call, with no state shared between calls.
     */
    protected CommonClientApiImpl getCommonClientApi() {
        return new CommonClientApiImpl(currentUser, CLIENT_GUID, engine.getServerBuild());
    }

    @Override
    @Trace
    public DMUnversionedReviewSummary getReviewSummary(int reviewId,
                                                       HashMap<String, ScmConsolidationMethod> consolidationMethods,
                                                       Map<String, ScmDisplayFileMode> displayFileModes,
                                                       float changelistTableCharWidth, boolean editMode,
                                                       String updateToken, boolean active)
        throws ReviewDoesNotExistException, ReviewAccessException, NoLicenseAvailableException {
        // assertReviewSummary decides access and records activity according to the active flag
        // before anything is built.
        Review review = getCommonClientApi().assertReviewSummary(reviewId, active);

        UnversionedReviewSummaryServerDMFactory factory = new UnversionedReviewSummaryServerDMFactory(
            review,
            consolidationMethods, displayFileModes, changelistTableCharWidth,
            currentUser, CLIENT_GUID, updateToken);

        factory.setEditMode(editMode);
        return factory.build();
    }

    @Override
    @Trace
    public DMProjectSummary getProjectSummary(int projectId, String updateToken, boolean active)
        throws ProjectDoesNotExistException, NoLicenseAvailableException, ProjectAccessException {
        Project project = getCommonClientApi().assertProjectSummary(projectId, active);
        ProjectSummaryServerDMFactory factory = new ProjectSummaryServerDMFactory(project,
            currentUser, CLIENT_GUID,
            project.getEngine().getServerBuild(), updateToken);
        return factory.build();
    }

    /**
     * Get a subset of review summary. Excludes the following: Files
     */
    @Override
    @Trace
    public DMUnversionedReviewSummary getReviewSummaryEverythingButFiles(int reviewId,
                                                                         float changelistTableCharWidth)
        throws ReviewDoesNotExistException, ReviewAccessException, NoLicenseAvailableException {
        // The summary is always built as activity, with no consolidation or display-mode choices.
        // File lists are left out.
        Review review = getCommonClientApi().assertReviewSummary(reviewId, /*Activity*/ true);

        UnversionedReviewSummaryServerDMFactory factory = new UnversionedReviewSummaryServerDMFactory(
            review,
            Collections.emptyMap(), Collections.emptyMap(),
            changelistTableCharWidth, currentUser, CLIENT_GUID, null);

        return factory.buildEverythingButFiles();
    }

    @Override
    @Trace
    public void reviewChecklistItemSetCustomField(int reviewId, int reviewChecklistItemId, CustomField customField)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        Review review = requireReviewCanModify(reviewId);
        ReviewChecklistItem reviewChecklistItem = engine.loadEngineObjectById(ReviewChecklistItem.class, reviewChecklistItemId);
        // The checklist item must belong to the review that was checked for modify rights, so an
        // item id from another review is rejected.
        if (reviewId != reviewChecklistItem.getReview().getId()) {
            throw new ServiceRuntimeException("The checklist item is not associated with this review");
        }
        MetaDataObject mdo = review.getTemplate().getUserDefinedChecklistItemsFields(reviewChecklistItem);
        Map<String, Object> metaData = Collab7001DMConverter
            .convert(review, ArrayLists.singletonArrayList(customField), mdo);
        // getOnlyElement throws unless the conversion yields exactly one value, so customField
        // must convert to a single entry.
        Object customFieldValue = Iterables.getOnlyElement(metaData.values());
        mdo.setObject(customField.getKey(), customFieldValue);
    }

    @Override
    @Trace
    public DMUnversionedReviewMaterials getReviewMaterials(int reviewId, float changelistTableCharWidth)
        throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException {
        Review review = requireReview(reviewId);

        return new UnversionedReviewSummaryServerDMFactory(
            review,
            Collections.emptyMap(), Collections.emptyMap(),
            changelistTableCharWidth, currentUser, CLIENT_GUID, null).buildMaterials();
    }

    @Override
    @Trace
    public DMUnversionedReviewMaterials getReviewMaterials(int reviewId, float changelistTableCharWidth,
                                                           boolean editMode,
                                                           HashMap<String, ScmConsolidationMethod> consolidationMethods,
                                                           Map<String, ScmDisplayFileMode> displayFileModes)
        throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException {

        Review review = requireReview(reviewId);

        UnversionedReviewSummaryServerDMFactory factory = new UnversionedReviewSummaryServerPlainTextCommentsDMFactory(
            review,
            consolidationMethods, displayFileModes,
            changelistTableCharWidth, currentUser, CLIENT_GUID, null);

        // Edit mode is only ever switched on here, never explicitly off.
        if (editMode) {
            factory.setEditMode(true);
        }

        return factory.buildMaterials();
    }

    @Override
    public ArrayList<Integer> getReviewSummaryFileVersions(int reviewId)
        throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        return UnversionedReviewSummaryServerDMFactory.getFileVersions(review);
    }

    @Override
    @Trace
    public DMUnversionedReviewFile getReviewFile(int reviewId, int versionId, ILocator initialLocator,
                                                 boolean promote,
                                                 boolean fromCommentLocationLinks, boolean overlayMode)
        throws ReviewDoesNotExistException, ReviewFileDoesNotExistException, ReviewAccessException,
        ServiceRuntimeException, ReviewFileNotCorrectException, ReviewFileContentAccessException,
        ReviewFileAccessException {
        Review review = requireReview(reviewId);
        Version version = requireVersion(review, versionId);
        LogicalFileHistory history;
        // Any failure while resolving the file history, including Errors, is reported as a file
        // that is not correct for this review.
        try {
            history = review.getCanonicalLogicalFileHistory(version);
        } catch (Throwable e) {
            throw new ReviewFileNotCorrectException(versionId);
        }
        // Access is checked before the hidden test, so hidden files still raise access errors for
        // users who may not see them.
        assertCanAccessFileContent(version);
        // A hidden version returns null instead of a file model, and no license or activity is
        // recorded for it.
        if (version.isHidden()) {
            return null;
        }
        getCommonClientApi().handleLicenseAndActivity(review, "Review File", true);

        IDiffViewerOptions diffViewerOptions = DMDiffViewerOptions.create(
            currentUser.getIgnoreWhitespace(), currentUser.getIgnoreSequenceNumber(),
            currentUser.getIgnoreCapitalization());
        // In overlay mode, a request that did not ask to promote follows the user's comment-link
        // preference. This applies when the request came from a comment location link or targets
        // the overall file.
        if (overlayMode && !promote && (fromCommentLocationLinks || initialLocator instanceof OverallLocator)) {
            promote = currentUser.getDefaultVersionCompareCommentLocationLinks();
        }
        // Promoted requests use the user's default version view. Otherwise the file is shown by
        // commits.
        DiffViewerDisplayMode diffViewerDisplayMode = promote ? currentUser.getDefaultVersionPreference()
            : DiffViewerDisplayMode.COMMITS;
        return new UnversionedReviewFileServerDMFactory(
            currentUser, review, version, initialLocator, promote, history, CLIENT_GUID, diffViewerOptions,
            diffViewerDisplayMode)
            .build();
    }

    @Override
    @Trace
    public DMUnversionedReviewFile getReviewFileRefresh(int reviewId, int versionId, String updateToken, boolean active,
                                                        IDiffViewerOptions diffViewerOptions,
                                                        DiffViewerDisplayMode diffViewerDisplayMode)
        throws ReviewDoesNotExistException, ReviewFileDoesNotExistException, ReviewAccessException,
        NoLicenseAvailableException, ReviewFileAccessException {
        Review review = requireReview(reviewId);
        Version version = requireVersion(review, versionId);

        LogicalFileHistory history = review.getCanonicalLogicalFileHistory(version);

        // The active flag decides whether this refresh counts as activity. The client-supplied
        // diff options are used in place of the user's defaults.
        getCommonClientApi().handleLicenseAndActivity(review, "Review File", active);
        handleModuleFloatingLicense(version);

        return new UnversionedReviewFileServerDMFactory(
            currentUser, review, version, history, CLIENT_GUID, updateToken, diffViewerOptions, diffViewerDisplayMode)
            .build();
    }

    private void handleModuleFloatingLicense(Version version) throws ReviewFileAccessException {
    }

    @Override
    @Trace
    public ConvertProgress getProgressPage(int reviewId, int versionId)
        throws ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException {
        Review review = requireReview(reviewId);
        Version version = requireVersion(review, versionId);
        try {
            ConvertProgress convertProgress = new ConvertProgress();
            // Progress is reported as pages processed so far out of the total page count.
            convertProgress.setCurrentPage(getEngine().getDocumentProvider().getPageProcessed(version));
            convertProgress.setTotalPage(getEngine().getDocumentProvider().getPageCountAndUpdateMetrics(version));

            return convertProgress;
        } catch (BinaryFileConversionException e) {
            throw new ServiceException("Error occurs during document processing. " + e.getMessage(), e);
        } catch (IOException e) {
            throw new ServiceException("Error emitting diff.", e);
        }
    }

    @Override
    @Trace
    public void reviewParticipantPoke(int reviewId, int participantUserId) {
        reviewParticipantsPoke(reviewId, ArrayLists.singletonArrayList(participantUserId),
            ArrayLists.<String>emptyArrayList());
    }

    @Override
    @Trace
    public void reviewParticipantsPoke(
        int reviewId,
        ArrayList<Integer> participantUserIds,
        ArrayList<String> reviewPoolGuids
    ) throws NotAuthorizedException, ServerNotInitializedException {

        List<User> participants = Lists.newArrayListWithExpectedSize(participantUserIds.size());
        for (Integer participantUserId : participantUserIds) {
            User participant = getEngine().loadEngineObjectById(User.class, participantUserId);
            // All user ids are resolved before anyone is poked, so one unknown id aborts the call
            // with no pokes sent.
            if (null == participant) {
                throw new ServiceException("User ID '" + participantUserId + "' not found.");
            }
            participants.add(participant);
        }


        doReviewParticipantsPoke(reviewId, participants);

        // Review pools are poked after the individual users.
        for (String groupGuid : reviewPoolGuids) {
            pokeReviewPoolParticipant(reviewId, groupGuid);
        }
    }

    @Override
    @Trace
    public void dismissCommitTodo(int reviewId) throws ReviewDoesNotExistException, ReviewAccessException {
        Review review = requireReview(reviewId);
        // At most one open commit action item is fetched, and only that one is closed.
        Todo commitTodo = SmartBearUtils.getFirstObject(engine.todoFind(
            currentUser,
            review,
            Todo.Status.OPEN,
            Todo.Action.COMMIT_REVIEWED_MATERIALS,
            1)
        );
        if (commitTodo == null) {
            throw new ServiceException("There are no open commit Action Items for this Review");
        }
        commitTodo.markClosed();
    }

    @Override
    public ServerNotInitializedReason getWhyServerNotInitialized() {

        DatabaseCondition databaseCondition = getEngine().getDatabaseCondition();

        if (databaseCondition != DatabaseCondition.READY) {
            // READY, and any condition not listed here, fall through to OTHER.
            switch (databaseCondition) {
                case NEEDS_UPGRADE:
                    return ServerNotInitializedReason.UPDGRADE;
                case NEEDS_UPGRADE_BUT_NOT_LICENSED:
                    return ServerNotInitializedReason.NEEDS_UPGRADE_BUT_NOT_LICENSED;
                case NOT_INITIALIZED:
                    return ServerNotInitializedReason.INITIALIZE;
            }
        }
        return ServerNotInitializedReason.OTHER;
    }

    @Override
    public UserNotInitializedReason getWhyUserNotInitialized() {
        // Reasons are checked in enum declaration order, and the first one set on the delegate
        // wins. Reordering the enum changes which reason is reported.
        for (UserNotInitializedReason reason : UserNotInitializedReason.values()) {
            if (serverDelegate.isUserInitStatus(reason)) {
                return reason;
            }
        }

        return UserNotInitializedReason.OTHER;
    }


    @Override
    @Trace
    public void markConversationsRead(ArrayList<Integer> convoIds) {
        // The whole batch is refused unless the server allows "Mark All Read", even for a single
        // id.
        if (!engine.getSystemGlobals().getAllowMarkAllRead()) {
            throw new ServiceException("Server configuration does not allow 'Mark All Read'");
        }
        for (int convoId : convoIds) {
            markConversationRead(convoId);
        }
    }

    @Override
    @Trace
    public void markAllConversationsRead(int reviewId)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException {
        if (!engine.getSystemGlobals().isMarkAllReadInReviewMaterial()) {
            throw new ServiceException("Server configuration does not allow 'Mark All Read' in Review Materials");
        }
        for (ChatThread unreadChatThread : requireReview(reviewId).getConversations()
            .getUnreadChatThreadConversations(currentUser)) {
            // skip review-level conversations
            if (Objects.nonNull(unreadChatThread.getLogicalVersion())) {
                // Each thread is marked read through its first comment's id, so a thread must have
                // at least one comment.
                markConversationRead(unreadChatThread.getComments().get(0).getId());
            }
        }
    }

    @Override
    @Trace
    public void moveConvoByCommentId(int reviewId, int versionId, int commentId, Location location)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException {
        Comment comment = engine.loadCommentById(commentId);
        moveConvo(reviewId, versionId, comment, location);
    }

    @Override
    @Trace
    public void moveConvoByDefectId(int reviewId, int versionId, int defectId, Location location)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException {
        Defect defect = engine.loadDefectById(defectId);
        moveConvo(reviewId, versionId, defect, location);
    }

    private void moveConvo(int reviewId, int versionId,
                           VersionLocatableEngineObjectBase<?, ?> locatable, Location location)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException {

        // The server setting is checked before anything is loaded, so a disallowed move fails even
        // when the comment or defect id does not exist.
        if (engine.getSystemGlobals().getAllowMovingComments() == AllowUsersToMoveComments.NOT_ALLOW) {
            throw new ServiceException("Server configuration does not allow to move comments");
        }
        // A missing comment or defect is a silent no-op, not an error.
        if (locatable == null) {
            return;
        }
        // Only coordinate locations are moved. Any other Location type, or null, returns without
        // changes.
        if (location != null && location instanceof CoordLocation) {
            CoordLocation coord = (CoordLocation) location;
            Review review = requireReview(reviewId);
            Version version = requireVersion(review, versionId);
            ChatThread convo = review.getChatThread(locatable);

            if (engine.getSystemGlobals().getAllowMovingComments() == AllowUsersToMoveComments.CREATOR_ONLY) {
                // Under CREATOR_ONLY, the creator is taken from the earliest comment in the
                // thread. Collections.min throws on an empty list, so the thread must have at
                // least one comment.
                Comment creatorComment = Collections.min(convo.getComments(),
                    Comparator.comparing(
                        VersionLocatableEngineObjectBase::getCreationDate));
                if (creatorComment != null && !currentUser.equals(creatorComment.getCreator())) {
                    throw new ServiceException("Only creator is allowed to move comments");
                }
            }

            // The existing locator must be a CoordinateLocator. The new locator keeps its pin
            // number, so the pin label survives the move.
            CoordinateLocator oldLocator = (CoordinateLocator) convo.getLocator();
            CoordinateLocator newLocator = new CoordinateLocator(
                coord.getPage(), coord.getX(), coord.getY(), coord.getXx(), coord.getYy(),
                oldLocator.getPinNumber()
            );
            Conversation conversation = convo.getConversation();

            // Creating the conversation, relocating it, and re-saving every comment and defect
            // happen under one lock on this Review instance. Concurrent moves that lock the same
            // instance cannot interleave their saves.
            synchronized (review) {
                // Threads that never had a Conversation get one at their origin before moving.
                // Every moved comment and defect then points to a persisted conversation.
                if (conversation == null) {
                    conversation = engine.conversationFindOrCreate(
                        review,
                        convo.getOriginVersion(),
                        convo.getOriginLocation()
                    );
                    convo.setConversation(conversation);
                }
                conversation.moveTo(version, newLocator);
                conversation.save();

                // Move all Comments
                for (Comment comment : convo.getComments()) {
                    comment.setLocator(version, newLocator);
                    // Items not yet linked to a conversation, with an id of zero or below, are
                    // attached to the one just found or created. Already-linked items keep their
                    // id.
                    if (comment.getConversationId() <= 0) {
                        comment.setConversationId(conversation.getId());
                    }
                    comment.setVersionId(versionId);
                    comment.save();
                }

                // Fix defect location
                for (Defect defect : convo.getDefects()) {
                    defect.setLocator(version, newLocator);
                    if (defect.getConversationId() <= 0) {
                        defect.setConversationId(conversation.getId());
                    }
                    defect.save();
                }

                // The review is refreshed after all saves and before the workflow and event
                // records, so those see the moved locations.
                review.refresh();
                Workflow.addCommentMoved(review, currentUser, version, newLocator, conversation);
                version.getEngine()
                    .reviewEventCreate(review, EventType.PIN_MOVED, version, conversation, currentUser);
            }
        }
    }

    private void assertCanDiff(Version afterVersion, Version beforeVersion)
        throws ReviewFileContentAccessException,
        VersionContentNotAvailableException, ReviewFileAccessException {

        // Both access checks run before either availability check, so an access error is reported
        // ahead of missing content.
        assertCanAccessFileContent(afterVersion);
        assertCanAccessFileContent(beforeVersion);
        assertContentAvailable(afterVersion);
        assertContentAvailable(beforeVersion);
    }

    private Charset requireCharset(String charsetName) {
        Charset charset;

        // A null name passes a null Charset on. Bad names fail as a ServiceException that tells a
        // malformed name from an unsupported one.
        if (charsetName == null) {
            charset = null;
        } else {
            try {
                charset = Charset.forName(charsetName);
            } catch (IllegalCharsetNameException e) {
                throw new ServiceException("Illegal charset name: '" + charsetName + "'", e);
            } catch (UnsupportedCharsetException e) {
                throw new ServiceException("Unsupported charset: '" + charsetName + "'", e);
            }
        }
        return charset;
    }

    @Override
    @Trace
    public TextDiff<ColoredSafeHtml> getTextDiff(
        int reviewId,
        int afterVersionId,
        int beforeVersionId,
        DiffOrientation type,
        String charsetName,
        boolean ignoreWhitespace,
        boolean ignoreCapitalization,
        boolean ignoreSequenceNumber,
        boolean skipUnchanged,
        DisplayOrder displayOrder,
        int numLinesContext,
        boolean syntaxColoring,
        int tabWidth,
        boolean wrapLines)
        throws
        ReviewFileDoesNotExistException,
        NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileContentAccessException,
        VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        assertCanDiff(afterVersion, beforeVersion);
        Charset charset = requireCharset(charsetName);
        Diff[] diffs;
        try {
            // Diffs are computed once and reused for the rendering below and for the returned
            // list.
            diffs = VersionDiffUtils.versionDiffs(beforeVersion, afterVersion, charset, ignoreWhitespace,
                ignoreCapitalization, ignoreSequenceNumber);
        } catch (IOException ioe) {
            throw new ServiceException("Error diffing", ioe);
        }
        try {
            // The whole file is rendered: both starting lines are 0, no line limit is given, and
            // no lines are marked as of interest.
            ColoredSafeHtml html = serverDelegate.buildDiff(
                afterVersion,
                beforeVersion,
                charset,
                diffs,
                0,
                0,
                null,
                Collections.emptyList(),
                type,
                syntaxColoring,
                wrapLines,
                tabWidth,
                skipUnchanged,
                displayOrder,
                numLinesContext);
            return new TextDiff<>(Lists.newArrayList(diffs), html);
        } catch (IOException e) {
            throw new ServiceException("Error emitting diff", e);
        }
    }

    @Override
    @Trace
    public TextDiff<Pair<ColoredSafeHtml, ColoredSafeHtml>> getSideBySideNonWrappedTextDiff(
        int reviewId,
        int afterVersionId,
        int beforeVersionId,
        String charsetName,
        boolean ignoreWhitespace,
        boolean ignoreCapitalization,
        boolean ignoreSequenceNumber,
        boolean skipUnchanged,
        DisplayOrder displayOrder,
        int numLinesContext,
        boolean syntaxColoring,
        int tabWidth)
        throws ReviewFileDoesNotExistException,
        NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        assertCanDiff(afterVersion, beforeVersion);
        Charset charset = requireCharset(charsetName);
        Diff[] diffs;
        ColoredSafeHtml left, right;

        try {
            diffs = VersionDiffUtils.versionDiffs(beforeVersion, afterVersion, charset, ignoreWhitespace,
                ignoreCapitalization, ignoreSequenceNumber);
            // Both are cleared here so that neither pane can be read before it is built below.
            left = right = null;
        } catch (IOException ioe) {
            throw new ServiceException("Error diffing", ioe);
        }
        try {
            DisplayOrder side = displayOrder;
            left = serverDelegate.buildDiff(
                afterVersion,
                beforeVersion,
                charset,
                diffs,
                0,
                0,
                null,
                Collections.<Integer>emptyList(),
                DiffOrientation.SIDE_BY_SIDE, syntaxColoring,
                false, tabWidth,
                skipUnchanged,
                side,
                numLinesContext);
            // The right column is rendered from the same diffs with the display order reversed.
            // This makes the two panes mirror each other.
            side = side.reverse();
            right = serverDelegate.buildDiff(
                afterVersion,
                beforeVersion,
                charset,
                diffs,
                0,
                0,
                null,
                Collections.<Integer>emptyList(),
                DiffOrientation.SIDE_BY_SIDE, syntaxColoring,
                false, tabWidth,
                skipUnchanged,
                side,
                numLinesContext);
        } catch (IOException e) {
            throw new ServiceException("Error emitting diff", e);
        }
        return new TextDiff<>(Lists.newArrayList(diffs), Pair.of(left, right));
    }

    @Override
    @Trace
    public ColoredSafeHtml getTextContent(
        int reviewId,
        int versionId,
        String charsetName,
        boolean syntaxColoring,
        int tabWidth,
        boolean wrapLines)
        throws NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Version version = requireVersion(review, versionId);
        assertCanAccessFileContent(version);
        assertContentAvailable(version);

        Charset charset = requireCharset(charsetName);
        try {
            return serverDelegate.buildTextContent(version, charset, syntaxColoring, wrapLines, tabWidth);
        } catch (IOException e) {
            throw new ServiceException("Error emitting file content", e);
        }
    }

    @Override
    @Trace
    public ColoredSafeHtml getTextDiffContext(
        int reviewId,
        int afterVersionId,
        int beforeVersionId,
        int startCurrLine,
        int startPrevLine,
        int numLines,
        DiffOrientation type,
        String charsetName,
        boolean ignoreWhitespace,
        boolean ignoreCapitalization,
        boolean ignoreSequenceNumber,
        DisplayOrder displayOrder,
        boolean syntaxColoring,
        int tabWidth,
        boolean wrapLines)
        throws ReviewFileDoesNotExistException,
        NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        NoLicenseAvailableException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        assertCanDiff(afterVersion, beforeVersion);
        Charset charset = requireCharset(charsetName);
        return getTextDiffContext(
            afterVersion,
            beforeVersion, startCurrLine,
            startPrevLine, numLines, type,
            charset,
            ignoreWhitespace,
            ignoreCapitalization,
            ignoreSequenceNumber,
            displayOrder,
            syntaxColoring,
            tabWidth,
            wrapLines);
    }

    private ColoredSafeHtml getTextDiffContext(
        Version afterVersion,
        Version beforeVersion,
        int startCurrLine,
        int startPrevLine,
        int numLines,
        DiffOrientation type,
        Charset charset,
        boolean ignoreWhitespace,
        boolean ignoreCapitalization,
        boolean ignoreSequenceNumber,
        DisplayOrder displayOrder,
        boolean syntaxColoring,
        int tabWidth,
        boolean wrapLines)
        throws ReviewFileDoesNotExistException,
        NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        NoLicenseAvailableException, ReviewFileContentAccessException, VersionContentNotAvailableException {


        // No diff array is passed, so context lines are rendered from the raw versions starting at
        // the given line numbers. Unchanged lines are not skipped, and no extra context is added.
        Diff[] diffs = Diff.EMPTY_DIFF_ARRAY;

        try {
            return serverDelegate.buildDiff(
                afterVersion,
                beforeVersion,
                charset,
                diffs,
                startCurrLine,
                startPrevLine,
                numLines,
                Collections.<Integer>emptyList(),
                type,
                syntaxColoring,
                wrapLines,
                tabWidth,
                false,
                displayOrder,
                0);
        } catch (IOException e) {
            throw new ServiceException("Error emitting context lines", e);
        }
    }

    @Override
    @Trace
    public Pair<ColoredSafeHtml, ColoredSafeHtml> getSideBySideNonWrappedTextDiffContext(
        int reviewId,
        int afterVersionId,
        int beforeVersionId,
        int startCurrLine,
        int startPrevLine,
        int numLines,
        String charsetName,
        boolean ignoreWhitespace,
        boolean ignoreCapitalization,
        boolean ignoreSequenceNumber,
        DisplayOrder displayOrder,
        boolean syntaxColoring,
        int tabWidth)
        throws ReviewFileDoesNotExistException,
        NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        NoLicenseAvailableException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        assertCanDiff(afterVersion, beforeVersion);
        Charset charset = requireCharset(charsetName);
        DisplayOrder side = displayOrder;
        ColoredSafeHtml leftHtml, rightHtml;
        leftHtml = getTextDiffContext(
            afterVersion,
            beforeVersion,
            startCurrLine,
            startPrevLine,
            numLines,
            DiffOrientation.SIDE_BY_SIDE,
            charset,
            ignoreWhitespace,
            ignoreCapitalization,
            ignoreSequenceNumber,
            side,
            syntaxColoring,
            tabWidth,
            false);
        side = side.reverse();
        rightHtml = getTextDiffContext(
            afterVersion,
            beforeVersion,
            startCurrLine,
            startPrevLine,
            numLines,
            DiffOrientation.SIDE_BY_SIDE,
            charset,
            ignoreWhitespace,
            ignoreCapitalization,
            ignoreSequenceNumber,
            side,
            syntaxColoring,
            tabWidth,
            false);
        return Pair.of(leftHtml, rightHtml);
    }

    @Override
    @Trace
    public ArrayList<ColoredSafeHtml> getTextDiffContexts(
        int reviewId,
        int afterVersionId,
        int beforeVersionId,
        DiffOrientation type,
        String charsetName,
        boolean ignoreWhitespace,
        boolean ignoreCapitalization,
        boolean ignoreSequenceNumber,
        DisplayOrder displayOrder,
        int numLinesContext,
        boolean syntaxColoring,
        int tabWidth,
        boolean wrapLines,
        String encodedTextContextSpecs)
        throws ReviewFileDoesNotExistException,
        NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        assertCanDiff(afterVersion, beforeVersion);
        Charset charset = requireCharset(charsetName);
        return getTextDiffContexts(
            afterVersion,
            beforeVersion,
            charset,
            type,
            displayOrder,
            numLinesContext,
            syntaxColoring,
            tabWidth,
            wrapLines,
            encodedTextContextSpecs);
    }

    private ArrayList<ColoredSafeHtml> getTextDiffContexts(
        Version afterVersion,
        Version beforeVersion,
        Charset charset,
        DiffOrientation type,
        DisplayOrder displayOrder,
        int numLinesContext,
        boolean syntaxColoring,
        int tabWidth,
        boolean wrapLines,
        String encodedTextContextSpecs) {

        Diff[] diffs = Diff.EMPTY_DIFF_ARRAY;
        List<TextContextSpec> specs = Lists
            .newArrayList(TextContextSpec.decodeMulti(encodedTextContextSpecs));
        ArrayList<ColoredSafeHtml> htmls = Lists.newArrayListWithCapacity(specs.size());
        ColoredSafeHtml html;
        // One HTML block is produced per decoded spec, in spec order. An empty spec string yields
        // an empty list. Each block starts at the spec's lines, keeps its lines of interest, and
        // skips unchanged lines.
        for (TextContextSpec spec : specs) {
            try {
                html = serverDelegate.buildDiff(
                    afterVersion,
                    beforeVersion,
                    charset,
                    diffs,
                    spec.getStartAfterLine(),
                    spec.getStartBeforeLine(),
                    spec.getMaxLines(),
                    spec.getLinesOfInterest(),
                    type,
                    syntaxColoring,
                    wrapLines,
                    tabWidth,
                    true,
                    displayOrder,
                    numLinesContext);
            } catch (IOException e) {
                throw new ServiceException("Error emitting context lines", e);
            }
            htmls.add(html);
        }
        return htmls;
    }

    @Override
    @Trace
    public Pair<ArrayList<ColoredSafeHtml>, ArrayList<ColoredSafeHtml>> getSideBySideNonWrappedTextDiffContexts(
        int reviewId,
        int afterVersionId,
        int beforeVersionId,
        String charsetName,
        boolean ignoreWhitespace,
        boolean ignoreCapitalization,
        boolean ignoreSequenceNumber,
        DisplayOrder displayOrder,
        int numLinesContext,
        boolean syntaxColoring,
        int tabWidth,
        String encodedTextContextSpecs)
        throws ReviewFileDoesNotExistException,
        NotAuthorizedException,
        ServerNotInitializedException,
        ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        assertCanDiff(afterVersion, beforeVersion);
        Charset charset = requireCharset(charsetName);

        DisplayOrder side = displayOrder;
        ArrayList<ColoredSafeHtml> leftHtmls, rightHtmls;
        leftHtmls = getTextDiffContexts(
            afterVersion,
            beforeVersion,
            charset,
            DiffOrientation.SIDE_BY_SIDE,
            side,
            numLinesContext,
            syntaxColoring,
            tabWidth,
            false,
            encodedTextContextSpecs);
        side = side.reverse();
        rightHtmls = getTextDiffContexts(
            afterVersion,
            beforeVersion,
            charset,
            DiffOrientation.SIDE_BY_SIDE,
            side,
            numLinesContext,
            syntaxColoring,
            tabWidth,
            false,
            encodedTextContextSpecs);
        return Pair.of(leftHtmls, rightHtmls);
    }

    @Override
    @Trace
    public String getSupportEmail() {
        return engine.getSystemGlobals().getSupportEmailAddress();
    }

    @Override
    @Trace
    public boolean checkImageDiff(int reviewId, int afterVersionId, int beforeVersionId)
        throws ServiceRuntimeException,
        ReviewFileDoesNotExistException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {
        Review review = requireReview(reviewId);
        requireImage(review, afterVersionId);
        // Both versions must exist in the review, be accessible and available, and be images. The
        // return value is always true; any failure throws instead.
        requireImage(review, beforeVersionId);
        return true;
    }

    @Override
    @Trace
    public Pair<IDocumentPageDiff, IDocumentPageDiff> getDocumentPageDiffs(int reviewId, int afterVersionId,
                                                                           int beforeVersionId, int afterPage,
                                                                           int beforePage)
        throws ServiceRuntimeException,
        ReviewFileDoesNotExistException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException {
        Pair<IPagedDocTextMap, IPagedDocTextMap> maps = requireDocumentMaps(reviewId, afterVersionId, beforeVersionId);

        // The maps come back as (after, before), but the factory is given before first (getB) and
        // then after. The page arguments follow the same before-then-after order.
        return ServerDMFactory.newDocumentPageDiffs(engine.getDocumentProvider(), maps.getB(), maps.getA(),
            beforePage, afterPage);
    }

    @Override
    @Trace
    public IDocumentPageDiff getDocumentPageDiff(int reviewId, int afterVersionId, int beforeVersionId, int versionId,
                                                 int page)
        throws ServiceRuntimeException,
        ReviewFileDoesNotExistException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException {

        // The requested version must be one of the two being compared. Any other id throws
        // IllegalArgumentException before the review is even loaded.
        Preconditions.checkArgument(versionId == afterVersionId || versionId == beforeVersionId);

        Pair<IPagedDocTextMap, IPagedDocTextMap> maps = requireDocumentMaps(reviewId, afterVersionId, beforeVersionId);

        // Forward is true when the requested page belongs to the before version. If after and
        // before are the same id, it is also true.
        boolean forward = versionId == beforeVersionId;

        return ServerDMFactory.newDocumentPageDiff(engine.getDocumentProvider(), maps.getB(), maps.getA(), page,
            forward);
    }

    private Pair<IPagedDocTextMap, IPagedDocTextMap> requireDocumentMaps(int reviewId, int afterVersionId,
                                                                         int beforeVersionId)
        throws ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileDoesNotExistException,
        ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException {

        Review r = requireReview(reviewId);
        Version after = requireDocument(r, afterVersionId);
        Version before = requireDocument(r, beforeVersionId);

        DocumentProvider docp = engine.getDocumentProvider();
        IPagedDocTextMap afterMap = null;
        IPagedDocTextMap beforeMap = null;
        try {
            afterMap = docp.loadPDTM(after);
            // When both ids are equal, the same map object is used for both sides, so the document
            // is loaded only once. The finally block then clears that one cache twice.
            beforeMap = afterVersionId == beforeVersionId ? afterMap : docp.loadPDTM(before);
            return Pair.of(afterMap, beforeMap);
        } catch (NonDocumentException e) {
            throw new ServiceException(e);
        } catch (IOException e) {
            throw new ServiceException(e);
        } catch (BinaryFileConversionException e) {
            throw new ServiceException(e);
        } finally {
            // The caches are cleared before the maps reach the caller, on success and on failure
            // alike. Callers get maps whose cached page data has been dropped.
            if (afterMap != null) {
                afterMap.clearCache();
            }
            if (beforeMap != null) {
                beforeMap.clearCache();
            }
        }
    }

    @Override
    @Trace
    public Pair<Integer, HashMap<String, Integer>> startFileUpload(int reviewId, ArrayList<String> fileNames)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileActionPermissionException {

        Review review = requireFileActionToReview(reviewId, ReviewFileAction.UPLOAD);
        // The changelist has no SCM and a fresh GUID. It is stamped with the current UTC time and
        // the uploader's login, and has an empty comment.
        Changelist changelist = engine
            .changelistCreate(null, engine.scmNone(), Hashing.getGuid(), UtcDateUtils.UTC(), currentUser.getLogin(),
                "");

        HashMap<String, Integer> versionIds = Maps.newHashMap();
        for (String fileName : fileNames) {
            // If there is a similar file already existing, set it as the 'base' version
            Version baseVersion = LocalFileVersion.findPreviousFileVersion(review, fileName);
            // Every uploaded file gets a local, uploaded version in one new changelist. The map is
            // keyed by file name, so a repeated name keeps only the last version id.
            Version version = engine.versionCreate(changelist, fileName, null, "unversioned", ChangeType.UPLOADED,
                FileSource.LOCAL);
            versionIds.put(fileName, version.getId());

            // The base is the current valid version of the similar file's history, not the version
            // that findPreviousFileVersion returned.
            if (baseVersion != null) {
                version.setPreviousVersion(review.getCanonicalLogicalChangelist(changelist).getFileHistory(baseVersion)
                    .getCurrentValid().getRealVersion());
            }
        }
        // The changelist is registered here so that endFileUpload can later validate it. It is
        // attached to the review only at that point.
        serverDelegate.createSaveChangelistRequest(currentUser, review, changelist);
        return new Pair(changelist.getId(), versionIds);
    }

    @Override
    @Trace
    public Map<String, Integer> startAttachmentUpload(int reviewId, List<String> fileNames)
        throws NotAuthorizedException,
        ServerNotInitializedException, ServiceException, ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileActionPermissionException {

        Review review = requireFileActionToReview(reviewId, ReviewFileAction.UPLOAD);

        Map<String, Integer> attachmentMap = Maps.newHashMap();
        AttachmentDao attachmentDao = engine.getAttachmentDao();
        for (String fileName : fileNames) {
            Attachment attachment = attachmentDao.create(currentUser, review.getId(), fileName);
            // A repeated file name keeps only the last attachment id in the map, although an
            // attachment is created for each entry.
            attachmentMap.put(fileName, attachment.getId());
        }

        return attachmentMap;
    }

    @Override
    @Trace
    public Pair<Integer, HashMap<String, Integer>> startNewVersionFileUpload(int reviewId, int versionId,
                                                                             String fileName)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileActionPermissionException {

        Review review = requireFileActionToReview(reviewId, ReviewFileAction.UPLOAD);

        Changelist changelist = engine.changelistCreate(
            null, engine.scmNone(), Hashing.getGuid(),
            UtcDateUtils.UTC(), currentUser.getLogin(), "");

        HashMap<String, Integer> versionIds = Maps.newHashMap();

        Version baseVersion = review.getVersion(versionId);
        String newFileName = fileName;
        if (Objects.nonNull(baseVersion)) {
            String baseVersionFilePath = baseVersion.getFilePath();
            char separator = PathUtils.getSeparator(baseVersionFilePath, '!');
            // A separator of '!' is treated as "no parent directory", and the uploaded name is
            // used as given. Otherwise the new file is placed next to the base version. A base of
            // "src/a/Foo.java" with '/' puts "Foo2.java" under "src/a".
            if (separator != '!') {
                newFileName = PathUtils.joinPaths(
                    PathUtils.getParentPath(baseVersionFilePath), fileName, separator);
            }
        }

        LogicalChangelist canonicalLogicalChangelist = review.getCanonicalLogicalChangelist(changelist);
        LogicalFileHistory fileHistory = canonicalLogicalChangelist.getFileHistory(newFileName);
        LogicalFileHistory baseFileHistory = canonicalLogicalChangelist.getFileHistory(baseVersion);

        boolean containsFile = false;
        // A file history already existing under the new name is allowed only if it is the base
        // version's own history. Some real version of the base history must have newFileName as
        // its equivalence token. Any other holder of the name is rejected.
        if (Objects.nonNull(fileHistory)) {
            for (Version version : baseFileHistory.getRealVersions()) {
                String versionEquivalenceToken = LogicalChangelist.getVersionEquivalenceToken(version);
                if (Objects.equals(versionEquivalenceToken, newFileName)) {
                    containsFile = true;
                    break;
                }
            }
            if (!containsFile) {
                throw new ServiceException(
                    "Selected file cannot be uploaded because this file name is already used for another " +
                        "review material item.");
            }
        }

        // A new version needs an existing base with the same file extension. A missing base also
        // lands in the else branch and gets the file-type message.
        if (Objects.nonNull(baseVersion) && Objects.equals(FileUtils.getExtension(baseVersion.getFilePath()),
            FileUtils.getExtension(fileName))) {
            Version version = engine.versionCreate(changelist, newFileName, null, "unversioned",
                ChangeType.UPLOADED, FileSource.LOCAL);
            version.setPreviousVersion(baseVersion);
            versionIds.put(fileName, version.getId());
        } else {
            throw new ServiceException("The selected file type is different than the original " +
                "file type. " +
                "The file types must be the same.");
        }

        serverDelegate.createSaveChangelistRequest(currentUser, review, changelist);
        return new Pair(changelist.getId(), versionIds);
    }

    @Override
    @Trace
    public void deleteLatestVersion(int reviewId, int versionId, boolean safeDelete)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileActionPermissionException {

        Review review = requireFileActionToReview(reviewId, ReviewFileAction.DELETE);

        Version version = review.getVersion(versionId);
        if (Objects.isNull(version)) {
            throw new ServiceException("Selected version to delete is not found.");
        }
        LogicalChangelist canonicalLogicalChangelist = review.getCanonicalLogicalChangelist(version.getChangelist());
        // The version removed is the current valid version of the file's history, which may not be
        // the versionId passed in.
        Version currentVersion = canonicalLogicalChangelist.getFileHistory(version).getCurrentValid().getRealVersion();

        //Lets check to see if there's comments on this file and if so, throw an exception if safe delete is true
        if (safeDelete) {
            // A safe delete refuses any version that has comments. An unsafe delete, in the else
            // branch, is limited to administrators.
            if (!review.getCommentsForVersions(Collections.singletonList(currentVersion)).isEmpty()) {
                throw new ServiceException("Version with comments can't be deleted.");
            }
            Changelist changelist = currentVersion.getChangelist();
            int versionsCount = changelist.getVersions().size();
            currentUser.getEngine().reviewEventCreate(review, EventType.VERSION_DELETE, version, currentUser);
            // When the file is the only version in its changelist, the whole changelist is removed
            // from the review instead of just the version.
            if (versionsCount <= 1) {
                review.removeChangelist(changelist, currentUser);
            } else {
                getEngine().reviewEventCreate(review, EventType.VERSION_DELETE, currentVersion, currentUser);
                review.removeVersion(currentVersion, currentUser);
            }
        } else {
            if (!currentUser.isAdministrator()) {
                throw new ServiceException("Version with comments can be deleted only by administrator.");
            } else {
                Changelist changelist = currentVersion.getChangelist();
                int versionsCount = changelist.getVersions().size();
                currentUser.getEngine().reviewEventCreate(review, EventType.VERSION_DELETE, version, currentUser);
                if (versionsCount <= 1) {
                    review.removeChangelist(changelist, currentUser);
                } else {
                    getEngine().reviewEventCreate(review, EventType.VERSION_DELETE, currentVersion, currentUser);
                    review.removeVersion(currentVersion, currentUser);
                }
            }
        }
    }

    @Override
    @Trace
    public void endFileUpload(int reviewId, int changelistId, List<Integer> failedVersionIds)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException,
        ReviewDoesNotExistException,
        ReviewAccessException, ReviewFileActionPermissionException {

        Review review = requireFileActionToReview(reviewId, ReviewFileAction.UPLOAD);
        // The changelist must have been registered by createSaveChangelistRequest during the
        // matching start*Upload call. Other ids are rejected before anything is deleted or
        // attached.
        if (!serverDelegate.isValidSaveChangelistRequest(changelistId)) {
            throw new ServiceException(
                "Attempt to end a file upload for a different review than the one it was created for");
        }

        if (CollectionUtils.isNotEmpty(failedVersionIds)) {
            Map<Integer, Version> failedVersions = engine.loadByIds(VersionData.class, failedVersionIds);
            // Only failed versions that belong to this changelist are deleted. Ids from other
            // changelists, or versions without a changelist, are ignored.
            DataModelUtils.delete(failedVersions.values().stream()
                .filter(v -> v.getChangelist() != null && v.getChangelist().getId() == changelistId)
                .collect(Collectors.toList()));
        }

        Changelist changelist = engine.loadEngineObjectById(Changelist.class, changelistId);

        // A changelist left empty after failed versions are removed is not attached to the review.
        // The request is still completed below.
        if (changelist != null && CollectionUtils.isNotEmpty(changelist.getVersions())) {
            review.addChangelist(changelist, currentUser);
        }
        serverDelegate.completeChangelistRequest(changelistId);
    }

    @Override
    @Trace
    public void endAttachmentUpload(List<Integer> failedAttachmentIds) throws ServiceException {
        if (CollectionUtils.isNotEmpty(failedAttachmentIds)) {
            Map<Integer, Attachment> failedAttachments = engine.loadByIds(AttachmentData.class, failedAttachmentIds);
            // Only attachments created by the current user are deleted. Ids of other users'
            // attachments are silently ignored.
            DataModelUtils.delete(failedAttachments.values().stream()
                .filter(a -> currentUser.equals(a.getCreator()))
                .collect(Collectors.toList()));
        }
    }

    private Review requireFileActionToReview(int id, ReviewFileAction action)
        throws ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException {
        Review review = requireReview(id);
        String reason = review.getChangelistPermissionMessage(currentUser, null, action);
        if (reason != null) {
            throw new ReviewFileActionPermissionException(reason);
        }
        return review;
    }

    private Review requireReview(int id) throws ReviewDoesNotExistException, ReviewAccessException {
        Review r = engine.loadEngineObjectById(Review.class, id);
        if (r == null) {
            throw new ReviewDoesNotExistException(id);
        }
        String why = r.whyIsNotAllowedToAccessContent(currentUser);
        if (why != null) {
            throw new ReviewAccessException(why);
        }
        return r;
    }

    private Project requireProject(int id)
        throws ProjectDoesNotExistException, ProjectAccessException {
        Project project = engine.loadEngineObjectById(Project.class, id);
        if (project == null) {
            throw new ProjectDoesNotExistException(id);
        }
        String why = project.whyIsNotAllowedToAccessContent(currentUser);
        if (why != null) {
            throw new ProjectAccessException(why);
        }
        return project;
    }

    private Version requireDocument(Review review, int id)
        throws ReviewFileDoesNotExistException,
        ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException {
        Version v = requireVersion(review, id);
        assertCanAccessFileContent(v);
        assertContentAvailable(v);
        // A version that is not a document is rejected only after access and availability checks,
        // so those errors take precedence.
        if (!v.isDocument()) {
            throw new ServiceException("invalid argument" + v + ": must be a document");
        }
        return v;
    }

    private Version requireImage(Review review, int id)
        throws ReviewFileDoesNotExistException,
        ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException {
        Version v = requireVersion(review, id);
        assertCanAccessFileContent(v);
        assertContentAvailable(v);
        if (!v.isImage()) {
            throw new ServiceException("invalid argument" + v + ": must be an image");
        }
        return v;
    }

    @SuppressWarnings("deprecation")
    private Version requireVersion(Review review, int versionId) throws ReviewFileDoesNotExistException {
        Version version = engine.loadEngineObjectById(Version.class, versionId);
        if (version == null) {
            throw new ReviewFileDoesNotExistException(review.getId(), versionId);
        }

        // make sure version is part of this review
        Version checkedVersion = review.validateVersion(version);
        // The version returned is the one that validateVersion gives back for this review, not
        // necessarily the instance just loaded.
        if (checkedVersion == null) {
            throw new ReviewFileDoesNotExistException(review.getId(), versionId);
        } else {
            return checkedVersion;
        }
    }

    private void assertCanAccessFileContent(Version version)
        throws ReviewFileContentAccessException, ReviewFileAccessException {

        String whyNot;
        // The server-level check runs before the per-version check, and either one blocks access.
        whyNot = serverDelegate.getWhyNotAllowedToAccessFileContent(version);
        if (!Strings.isNullOrEmpty(whyNot)) {
            throw new ReviewFileContentAccessException(whyNot);
        }

        whyNot = version.whyIsNotAllowedToAccessContent(currentUser, true, true);
        if (!Strings.isNullOrEmpty(whyNot)) {
            // exhausted Simulink licenses are reported as a file access error
            if (whyNot.equals(
                "You cannot review Simulink model as soon as all licenses for Simulink integration are being" +
                    " currently consumed.")) {
                // Matching uses the full message text, so any change to that wording sends this
                // case down the content-access branch.
                throw new ReviewFileAccessException(whyNot);
            } else {
                throw new ReviewFileContentAccessException(whyNot);
            }
        }
    }

    private static void assertContentAvailable(Version version) throws VersionContentNotAvailableException {
        if (!version.isContentAvailable()) {
            throw new VersionContentNotAvailableException(version.getFilePath(), version.getContentMD5());
        }
    }


    @Override
    public DMLicenseInfo getServerLicenseInfos() throws ServiceException {
        ArrayList<String> licenseInfos = LicenseManager.getStoredServerLicenseInfosBootstrapped(engine);
        // The stored license info must have at least two entries; fewer throw
        // IndexOutOfBoundsException.
        DMLicenseInfo dmLicenseInfo = new DMLicenseInfo(licenseInfos.get(0), licenseInfos.get(1));
        return dmLicenseInfo;
    }

    @Override
    public String setLicenseCodes(String companyKey, String licenseCodeList) {
        String result = LicenseManager.setLicenseCodesWhenUpgrade(engine, companyKey, licenseCodeList);
        // A null result from the license manager is sent back as an empty string.
        return result == null ? "" : result;
    }

    @Override
    @Trace
    public ArrayList<IDocumentSearchResult> searchDocument(int reviewId, int versionId, String needle)
        throws ServiceRuntimeException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileDoesNotExistException,
        ReviewFileContentAccessException {

        Review review = requireReview(reviewId);
        Version version;
        try {
            version = requireDocument(review, versionId);
        } catch (VersionContentNotAvailableException | ReviewFileAccessException e) {
            // These two exceptions are not declared by this method, so they are wrapped in
            // ServiceException.
            throw new ServiceException(e);
        }

        DocumentProvider docp = engine.getDocumentProvider();
        ArrayList<IDocumentSearchResult> results = Lists.newArrayList();
        IPagedDocTextMap pdtm = null;
        try {
            pdtm = docp.loadPDTM(version);

            // Each new search starts one position after the previous hit, not after its end, so
            // matches may overlap. Searching "aa" in "aaa" finds hits at 0 and 1. A negative index
            // from indexOfIgnoreCase ends the loop.
            for (int imatch = pdtm.indexOfIgnoreCase(needle, 0); imatch >= 0;
                 imatch = pdtm.indexOfIgnoreCase(needle, imatch + 1)) {

                ArrayList<IPagedCoordinateBox> boxes = Lists.newArrayListWithCapacity(needle.length());
                int ineedle = 0;
                for (TextRect t : pdtm.matchesAtIgnoreCase(needle, imatch)) {
                    // Boxes are produced one per matched character, and the page is looked up
                    // separately for each character. A match that crosses a page break therefore
                    // yields boxes on both pages. For a hit at 40, the third character's page is
                    // pageForPosition(42).
                    int page = pdtm.pageForPosition(imatch + ineedle++);
                    DMPagedCoordinateBox box = new DMPagedCoordinateBox(page,
                        (int) t.getX(),
                        (int) t.getY(),
                        (int) t.getW(),
                        (int) t.getH(),
                        0);
                    boxes.add(box);
                }
                // A hit with no text rectangles adds no result, so the result count can be lower
                // than the number of raw matches.
                if (!boxes.isEmpty()) {
                    results.add(new DocumentSearchResult(boxes));
                }
            }
        } catch (NonDocumentException e) {
            throw new ServiceException(e);
        } catch (IOException e) {
            throw new ServiceException(e);
        } catch (BinaryFileConversionException e) {
            throw new ServiceException(e);
        } finally {
            if (pdtm != null) {
                pdtm.clearCache();
            }
        }
        return results;
    }

    private GroupDescription requireGroup(String groupGuid) {
        GroupDescription group = engine.groupByGuid(groupGuid);
        if (group == null) {
            throw new ServiceRuntimeException(
                "No " + engine.getSystemGlobals().getGroupLabelSingular() + " with GUID '" + groupGuid + "'");
        }
        return group;
    }

    @Override
    @Trace
    public void addParticipantFromFileSubscriptions(int reviewId) {
        // A missing or inaccessible review makes this a silent no-op.
        try {
            Review review = requireReview(reviewId);
            List<Changelist> changelists = review.getChangelists();
            for (Changelist changelist : changelists) {
                Workflow.applySubscriptions(review, engine.findSubscriptionsByFilesAdded(changelist.getFilePaths(),
                    review));
            }
        } catch (ReviewDoesNotExistException | ReviewAccessException e) {
        }
    }

    @Override
    @Trace
    public AddParticipantsData getAddParticipantsData(int templateId, String filterText, String groupGuid) {

        ReviewTemplate template = requireTemplate(templateId);

        return getAddParticipantsDataHelper(template, filterText, groupGuid);
    }

    private AddParticipantsData getAddParticipantsDataHelper(ReviewTemplate template, String filterText,
                                                             String groupGuid) {

        GroupDescription group = groupGuid == null ? null : requireGroup(groupGuid);
        DMRecentParticipants recent = ServerDMFactory.newRecentParticipants(currentUser, template, group);

        ArrayList<DMUser> users = getCommonClientApi()
            .getPossibleParticipantUsers(filterText, groupGuid, MAX_PARTICIPANTS_PER_QUERY);

        // A result that exactly fills MAX_PARTICIPANTS_PER_QUERY is flagged as partial, because
        // more matching users may exist. With the cap of 1000, 1000 users are partial and 999 are
        // not.
        boolean isPartialUsers = users.size() == MAX_PARTICIPANTS_PER_QUERY;

        Predicate<GroupDescription> include = new Predicate<GroupDescription>() {
            @Override
            public boolean apply(GroupDescription group) {
                return group.isActive() && group.isReviewPool();
            }
        };
        Set<GroupDescription> groups = Sets.newHashSet(engine.groupsFindByTitle(filterText));
        // Groups are flagged partial only when there are more than the cap. In that case the
        // tree's nodes are cut down by title filter to at most MAX_PARTICIPANTS_PER_QUERY entries.
        boolean isPartialGroups = groups.size() > MAX_PARTICIPANTS_PER_QUERY;
        GroupsList pools = buildGroupsList(groups, include, false);
        if (isPartialGroups) {
            pools = new GroupsList(getFilteredNodes(filterText, pools), pools.getLevels());
        }
        return new AddParticipantsData(users, isPartialUsers, pools, isPartialGroups, recent);
    }

    private ArrayList<IGroup> getFilteredNodes(String filterText, GroupsList pools) {
        ArrayList<IGroup> filteredNodes = new ArrayList<IGroup>();
        int count = 0;
        // The filter text is split on commas. A node is kept if its title contains any one term,
        // ignoring case, so "qa,dev" keeps both "QA Team" and "Developers".
        String[] title = filterText.split(",");
        for (IGroup groupEl : pools.getNodes()) {
            if (!filterText.isEmpty() && (groupEl == null || groupEl.getTitle() == null)) {
                continue;
            }
            if (!Arrays.stream(title).anyMatch(u -> groupEl.getTitle().toLowerCase().contains(u.toLowerCase()))) {
                continue;
            }
            filteredNodes.add(groupEl);
            count++;
            // Collection stops at the cap, so at most MAX_PARTICIPANTS_PER_QUERY nodes are
            // returned.
            if (count == MAX_PARTICIPANTS_PER_QUERY) {
                break;
            }
        }
        return filteredNodes;
    }

    @Override
    @Trace
    public AddParticipantsData getDefectAddParticipantsData(int reviewId, String filterText)
        throws ServiceRuntimeException {

        Review review = engine.loadEngineObjectById(Review.class, reviewId);
        if (Objects.isNull(review)) {
            throw new ServiceRuntimeException("Review #" + reviewId + " not found");
        }
        ArrayList<DMUser> users = new ArrayList<>();
        // The "No Assignee" pseudo-user with id 0 always comes first and counts toward the
        // partial-result cap.
        users.add(new DMUser(new DMUser.InitData(0, "No Assignee")));

        for (User participant : review.getParticipants()) {
            if (Objects.nonNull(participant)) {
                users.add(new DMUser(new DMUser.InitData(participant.getId(), participant.getDisplayName())));
            }
        }
        return getGeneralAddParticipantsDataHelper(users, filterText);
    }

    @Override
    @Trace
    public AddParticipantsData getProjectAddParticipantsData(String filterText) {

        ArrayList<DMUser> possibleParticipantUsers = getCommonClientApi()
            .getPossibleParticipantUsers(filterText, null, MAX_PARTICIPANTS_PER_QUERY);

        return getGeneralAddParticipantsDataHelper(possibleParticipantUsers, filterText);
    }

    private AddParticipantsData getGeneralAddParticipantsDataHelper(ArrayList<DMUser> users, String filterText) {
        boolean isPartialUsers = users.size() == MAX_PARTICIPANTS_PER_QUERY;

        Predicate<GroupDescription> include = new Predicate<GroupDescription>() {
            @Override
            public boolean apply(GroupDescription group) {
                return group.isActive() && group.isReviewPool();
            }
        };
        Set<GroupDescription> groups = Sets.newHashSet(engine.groupsFind());
        boolean isPartialGroups = groups.size() > MAX_PARTICIPANTS_PER_QUERY;
        GroupsList pools = buildGroupsList(groups, include, true);
        if (isPartialGroups) {
            pools = new GroupsList(getFilteredNodes(filterText, pools), pools.getLevels());
        }
        return new AddParticipantsData(users, isPartialUsers, pools, isPartialGroups, null);
    }

    private ReviewTemplate requireTemplate(int templateId) throws ServiceException {
        ReviewTemplate template = engine.loadEngineObjectById(ReviewTemplate.class, templateId);
        if (template == null) {
            throw new ServiceException("No template with ID " + templateId);
        }
        return template;
    }

    private User requireUser(int userId) throws ServiceException {
        User user = engine.loadEngineObjectById(User.class, userId);
        if (user == null) {
            throw new ServiceException("No user with ID " + userId);
        }
        return user;
    }

    Role requireRole(final Review review, final String systemName) {
        Role role = Iterables.tryFind(review.getTemplate().getRoles(false), new Predicate<Role>() {
            public boolean apply(Role role) {
                // Role system names are compared ignoring case.
                return role.getSystemName().equalsIgnoreCase(systemName);
            }
        }).orNull();

        if (role == null) {
            throw new ServiceRuntimeException("No Role with system name '" + systemName + "'");
        }
        // A role that exists in the template but is disabled is rejected with its own message.
        if (!role.isEnabled()) {
            throw new ServiceException(
                "Role '" + role.getDisplayName() + "' is not enabled in Template '" + review
                    .getTemplate()
                    .getName() + "'");
        }
        return role;
    }

    private Review requireReviewCanModifyGeneralInfo(int reviewId)
        throws ReviewDoesNotExistException, ReviewAccessException {
        Review review = requireReview(reviewId);
        String whyNot = review.whyIsNotAllowedToModifyGeneralInfo(currentUser);
        // A null or empty reason means the change is allowed.
        if (!Strings.isNullOrEmpty(whyNot)) {
            throw new ServiceException(whyNot);
        }
        return review;
    }

    private Review requireReviewCanModify(int reviewId) throws ReviewDoesNotExistException, ReviewAccessException {
        Review review = requireReview(reviewId);
        String whyNot = review.whyIsNotAllowedToModify(currentUser);
        if (!Strings.isNullOrEmpty(whyNot)) {
            throw new ServiceException(whyNot);
        }
        return review;
    }

    private Review requireReviewCanModifyIgnoreCompleted(int reviewId)
        throws ReviewDoesNotExistException, ReviewAccessException {
        Review review = requireReview(reviewId);
        String whyNot = review.whyIsNotAllowedToModifyIgnoreCompleted(currentUser);
        if (!Strings.isNullOrEmpty(whyNot)) {
            throw new ServiceException(whyNot);
        }
        return review;
    }

    private Review requireReviewCanModifyParticipants(int reviewId)
        throws ReviewDoesNotExistException, ReviewAccessException {
        // Participant changes first require general modify rights on the review, then the
        // participant-specific check.
        Review review = requireReviewCanModify(reviewId);
        String whyNot = review.whyIsNotAllowedToModifyParticipants(currentUser, false);
        if (!Strings.isNullOrEmpty(whyNot)) {
            throw new ServiceException(whyNot);
        }
        return review;
    }

    private Review requireReviewCanModifyChecklist(int reviewId)
        throws ReviewDoesNotExistException, ReviewAccessException {
        Review review = requireReview(reviewId);
        String whyNot = review.whyIsNotAllowedToModifyChecklist(currentUser);
        if (!Strings.isNullOrEmpty(whyNot)) {
            throw new ServiceException(whyNot);
        }
        return review;
    }

    @Override
    @Trace
    public void participantAssign(int reviewId, int userId, String roleSystemName)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        Review review = requireReviewCanModifyParticipants(reviewId);
        User user = requireUser(userId);

        // Checks run in order: participation allowed, role valid, then the user must not already
        // hold an assignment. A user has at most one role per review.
        if (!review.isAllowedToParticipate(user)) {
            String errorMessage = String.format(USER_NOT_ALLOWED_TO_PARTICIPATE_IN_REVIEW_PATTERN,
                user.getDisplayName(), review.getId());
            throw new ServiceException(errorMessage);
        }

        Role role = requireRole(review, roleSystemName);

        Assignment assignment = review.getAssignmentForUser(user);
        if (assignment != null) {
            throw new ServiceException(
                "User '" + user.getDisplayName() + "' is already a '" + assignment.getRole().getDisplayName()
                    + "' in Review " + review.getId());
        }

        Workflow.assignmentAdd(currentUser, review, user, role, true);
    }

    @Override
    @Trace
    public void addProjectParticipant(int projectId, int userId)
        throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException {
        Project project = requireProject(projectId);
        User user = requireUser(userId);

        ServiceFactory.getProjectService(engine).addParticipant(user, project);
    }

    @Override
    @Trace
    public void deleteProject(int projectId)
        throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException {
        Project project = requireProject(projectId);
        project.delete();
    }

    @Override
    @Trace
    public Integer copyProject(int projectId)
        throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException {
        if (!currentUser.isAllowedToCreateProjects()) {
            throw new ServiceException("You are not allowed to create new projects. Contact your administrator.");
        }
        Project project = requireProject(projectId);

        Project newProject = ServiceFactory.getProjectService(engine).copyProject(currentUser, project);
        return newProject.getId();
    }

    @Override
    @Trace
    public void moveProjectStatusNext(int projectId)
        throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException {
        Project project = requireProject(projectId);

        try {
            ServiceFactory.getProjectService(engine).moveProjectStatusNext(project);
        } catch (ProjectStatusException e) {
            throw new ServiceRuntimeException(e.getMessage());
        }
    }

    @Override
    @Trace
    public void moveProjectStatusPrevious(int projectId)
        throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException {
        Project project = requireProject(projectId);

        try {
            ServiceFactory.getProjectService(engine).moveProjectStatusPrevious(project);
        } catch (ProjectStatusException e) {
            throw new ServiceRuntimeException(e.getMessage());
        }
    }

    @Override
    @Trace
    public void addProjectReview(int projectId, int reviewId)
        throws ServiceRuntimeException, ProjectDoesNotExistException,
        ReviewAccessException, ReviewDoesNotExistException, ProjectAccessException {
        Project project = requireProject(projectId);
        Review review = requireReview(reviewId);
        ServiceFactory.getProjectService(getEngine()).addReview(review, project);
    }

    @Override
    @Trace
    public void deleteProjectReview(int reviewId)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        Review review = requireReview(reviewId);
        ServiceFactory.getProjectService(getEngine()).removeReview(review);
    }

    private Assignment requireAssignment(Review review, int userId)
        throws ServiceException {
        User user = requireUser(userId);
        return requireAssignment(review, user);
    }

    private Assignment requireAssignment(Review review, String poolGroupGuid, String roleSystemName)
        throws ServiceException {
        GroupDescription pool = requireGroup(poolGroupGuid);
        Role role = requireRole(review, roleSystemName);
        for (Assignment assignment : review.getUnassignedReviewPoolAssignments()) {
            if (pool.equals(assignment.getPoolGroup()) && role.equals(assignment.getRole())) {
                return assignment;
            }
        }
        throw new ServiceException("Review Pool '" + pool.getTitle() + "' with Role '" + role.getDisplayName()
            + "' is not a participant in Review " + review.getId());
    }

    @Override
    @Trace
    public void participantChangeRole(int reviewId, int userId, String roleSystemName)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        Review review = requireReviewCanModifyParticipants(reviewId);
        Assignment assignment = requireAssignment(review, userId);
        participantChangeRole(review, assignment, roleSystemName);
    }

    @Override
    @Trace
    public void participantChangeRole(int reviewId, String poolGroupGuid, String currentRoleSystemName,
                                      String newRoleSystemName)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        Review review = requireReviewCanModifyParticipants(reviewId);
        Assignment assignment = requireAssignment(review, poolGroupGuid, currentRoleSystemName);
        participantChangeRole(review, assignment, newRoleSystemName);
    }

    private void participantChangeRole(Review review, Assignment assignment, String roleSystemName) {
        Role role = requireRole(review, roleSystemName);
        boolean roleChanged = Workflow.assignmentChange(currentUser, review, assignment, role);
        // Completion is re-checked only when the role actually changed.
        if (roleChanged) {
            Workflow.checkForReviewComplete(review);
        }
    }

    @Override
    @Trace
    public void participantRemove(int reviewId, int userId)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        Review review = requireReviewCanModifyParticipants(reviewId);
        Assignment assignment = requireAssignment(review, userId);
        Workflow.assignmentRemove(currentUser, assignment.getReview(), assignment);
    }

    @Override
    @Trace
    public void removeProjectParticipant(int projectId, int userId)
        throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException {
        Project project = requireProject(projectId);
        User user = requireUser(userId);
        // The project's creator cannot be removed.
        if (Objects.equals(project.getCreator(), user)) {
            throw new ServiceRuntimeException("Project creator cant be removed from project.");
        }
        ServiceFactory.getProjectService(getEngine()).removeParticipant(user, project);
    }

    @Override
    @Trace
    public void participantSetCustomField(int reviewId, int targetUserId, CustomField customField)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        // Should be able to set participant fields in closed reviews
        Review review = requireReviewCanModifyIgnoreCompleted(reviewId);
        User targetUser = requireUser(targetUserId);

        //Convert custom field value

        MetaDataObject mdo = review.getTemplate().getUserDefinedParticipantFields(review);
        Map<String, Object> metaData = Collab7001DMConverter
            .convert(review, ArrayLists.singletonArrayList(customField), mdo);
        // Exactly one converted value is expected, since a single custom field was passed in.
        Object customFieldValue = Iterables.getOnlyElement(metaData.values());

        Workflow.saveParticipantCustomField(review, targetUser, currentUser, customField.getKey(), customFieldValue);
    }

    @Override
    @Trace
    public void uploadCheckedInChangelists(int reviewId, int scmConfigId, ArrayList<String> changelistScmIds)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException,
        ReviewFileActionPermissionException {
        Review review = requireFileActionToReview(reviewId, ReviewFileAction.UPLOAD);

        ScmConfig scmConfig = engine.loadEngineObjectById(ScmConfig.class, scmConfigId);

        if (Objects.nonNull(scmConfig) && !scmConfig.isAllowAttachFromServer()) {
            throw new ServiceException("This SCM Configuration is not allowed to attach changelists from the server.");
        }

        IScmSystem scmSystem = scmConfig.getScmSystem();
        ArrayList<IScmChangelist> scmChangelists = Lists.newArrayListWithCapacity(changelistScmIds.size());

        try {
            IScmClientConfiguration scmClient = ScmUtils.requireScm(
                scmSystem, scmConfig.getConfiguration(), NullAskUser.INSTANCE,
                new NullProgressMonitor());

            // Every requested changelist is fetched and validated before any is uploaded. One bad
            // id aborts the whole request with nothing uploaded.
            for (String changelistScmId : changelistScmIds) {
                IScmChangelist scmChangelist = scmClient.getChangelist(changelistScmId, new NullProgressMonitor());
                if (scmChangelist == null) {
                    throw new ServiceException(scmSystem.getSubmittedAtomicChangelistsText() + " " + changelistScmId
                        + " does not exist in this " + scmSystem.getName() + " server.");
                }
                // Pending changelists are accepted only from Perforce-style P4Changelist. They
                // must have shelved files and no local files; every other pending changelist is
                // rejected.
                if (scmChangelist.isPending()) {
                    if (!(scmChangelist instanceof P4Changelist)) {
                        throw new ServiceException(
                            scmSystem.getLocalAtomicChangelistsText() + " " + changelistScmId
                                + " is still pending check-in, so you cannot upload it from this web " +
                                "interface.\n" +
                                "Try using one of the " + Product.current.getProductName()
                                + " client-side tools.");
                    } else {
                        P4Changelist change = (P4Changelist) scmChangelist;
                        if (!change.hasShelvedFiles()) {
                            throw new ServiceException(
                                scmSystem.getLocalAtomicChangelistsText() + " " + changelistScmId
                                    + " is still pending check-in and it does not contain any shelved " +
                                    "files, so " +
                                    "you cannot upload it from this web interface.\n" +
                                    "Try using one of the " + Product.current.getProductName()
                                    + " client-side tools.");
                        }
                        if (change.hasLocalFiles()) {
                            throw new ServiceException(
                                scmSystem.getLocalAtomicChangelistsText() + " " + changelistScmId
                                    + " is still pending check-in and contains local files, so you " +
                                    "cannot upload it from this web interface.\n" +
                                    "Try using one of the " + Product.current.getProductName()
                                    + " client-side tools.");
                        }
                    }
                }
                scmChangelists.add(scmChangelist);
            }
        } catch (ScmCommunicationException e) {
            throw new ServiceException(e);
        } catch (ScmConfigurationException e) {
            throw new ServiceException(e);
        }


        // Enforce that the current user owns the changelists
        if (scmConfig.isEnforceAccessPermission() && Product.getFeatures().canRestrictAccessToReviewContent()) {
            String login = currentUser.getLogin();
            List<String> changelistsDontBelong = Lists.newArrayList();
            for (IScmChangelist change : scmChangelists) {
                // The ownership check compares the user's login with the commit author, ignoring
                // case. Every non-owned changelist is listed in one error.
                if (!login.equalsIgnoreCase(change.getCommitInfo().getAuthor())) {
                    changelistsDontBelong.add(change.getCommitInfo().getAtomicTransactionId());
                }
            }

            if (changelistsDontBelong.size() > 0) {
                throw new ServiceException("The following "
                    + scmSystem.getSubmittedAtomicChangelistsText() + " can't be uploaded because "
                    + login + " is not the owner:\n"
                    + Joiner.on(", ").join(changelistsDontBelong));

            }
        }

        // Upload and attach run in two passes so that a failure can be undone. On any exception,
        // the changelists uploaded so far are deleted newest first, and the error is rethrown.
        LinkedList<Changelist> uploadedChangelists = Lists.newLinkedList();
        try {
            for (IScmChangelist scmChangelist : scmChangelists) {
                Scm scm = engine.scmByAtomicChange(scmChangelist);

                Changelist changelist = scm.uploadChangelist(scmChangelist, new NullProgressMonitor());
                uploadedChangelists.add(changelist);
            }
            for (Changelist changelist : uploadedChangelists) {
                review.addChangelist(changelist, currentUser);
            }
        } catch (Exception e) {

            // Manually rollback all changes
            for (Changelist toDelete : Lists.reverse(uploadedChangelists)) {
                toDelete.delete();
            }
            throw new ServiceRuntimeException(e);
        }
    }

    @Override
    @Trace
    public void uploadURL(int reviewId, String inputUrl)
        throws ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileActionPermissionException {
        Review review = requireFileActionToReview(reviewId, ReviewFileAction.UPLOAD);

        if (!Product.getFeatures().supportsAttachUrl()) {
            throw new FeatureUnavailableException("Does not support the capability to attach URLs.");
        }

        if (!review.getEngine().getSystemGlobals().getAllowUploadURL()) {
            throw new ServiceException("Ability to upload URL disabled by administrator.");
        }

        URL url;
        try {
            url = new URL(inputUrl);
        } catch (MalformedURLException e) {
            throw new ServiceException(inputUrl + " is not a valid URL.");
        }

        String uploadComment = null;

        Workflow.addURLs(currentUser, review, ImmutableList.of(url.toString()), uploadComment);
    }

    @Override
    @Trace
    public void removeChangelists(int reviewId, Set<Integer> changelistIds)
        throws ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileActionPermissionException {

        Review review = requireFileActionToReview(reviewId, ReviewFileAction.DELETE);

        boolean hasChatted = false;
        List<Changelist> changelists = Lists.newArrayList();
        // The first changelist with valuable comments ends the scan. Nothing is removed unless
        // every changelist in the set is free of them, so the removal is all or nothing.
        for (Integer changelistId : changelistIds) {
            Changelist changelist = engine.loadEngineObjectById(Changelist.class, changelistId);
            List<Comment> commentsForVersions = review.getCommentsForVersions(changelist.getVersions());
            hasChatted = VersionLocatableEngineObjectBase.hasValuableComments(commentsForVersions);
            if (hasChatted) {
                break;
            }
            changelists.add(changelist);
        }

        if (!hasChatted) {
            for (Changelist changelist : changelists) {
                review.removeChangelist(changelist, currentUser);
            }
        } else {
            throw new ServiceException("Cannot remove changelists because one or more have comments.");
        }
    }

    @Override
    @Trace
    public void setReviewTitle(int reviewId, String title)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        Review review = requireReviewCanModifyGeneralInfo(reviewId);

        // Titles must be 1 to 255 characters long: a 255-character title passes, and 256 is
        // rejected.
        if (Strings.isNullOrEmpty(title) || title.length() > 255) {
            throw new ServiceRuntimeException(
                "Invalid review title, the title cannot be null or over 255"
                    + "characters long.");
        }
        review.setTitle(title);
    }

    @Override
    @Trace
    public void setProjectTitle(int projectId, String title)
        throws ProjectDoesNotExistException, ServiceException, ProjectAccessException {
        Project project = requireProject(projectId);

        // Same 1 to 255 character limit as review titles.
        if (Strings.isNullOrEmpty(title) || title.length() > 255) {
            throw new ServiceRuntimeException(
                "Invalid project title, the title cannot be null or over 255"
                    + "characters long.");
        }
        project.setTitle(title);
        project.save();
    }

    @Override
    @Trace
    public void setProjectDescription(int projectId, String description)
        throws ProjectDoesNotExistException, ServiceException, ProjectAccessException {
        Project project = requireProject(projectId);
        if (Strings.isNullOrEmpty(description)) {
            throw new ServiceRuntimeException("Invalid project description, the description cannot be null.");
        }
        project.setDescription(description);
        project.save();
    }

    @Override
    @Trace
    public void setReviewCustomField(int reviewId, CustomField customField)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        requireReviewCanModifyGeneralInfo(reviewId);

        updateReviewCustomFields(reviewId, ArrayLists.singletonArrayList(customField));
    }

    @Override
    @Trace
    public void setReviewDeadLine(int reviewId, String deadLine)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        // The date is parsed before the review is loaded, so a malformed date fails first, even
        // for a review that does not exist.
        Date deadLineDate = parseDate(deadLine);
        Review review = requireReviewCanModifyGeneralInfo(reviewId);

        if (deadLineDate == null) {
            throw new ServiceRuntimeException("Deadline cannot be null");
        } else if (deadLineDate != null && deadLineDate.before(review.getCreationDate())) {
            throw new ServiceRuntimeException("The deadline date is earlier than review created time!");
        }
        review.setDeadline(deadLineDate);
    }

    @Override
    @Trace
    public void setReviewAccess(int reviewId, ReviewAccess access)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        Review review = requireReviewCanModifyGeneralInfo(reviewId);

        if (access == null) {
            throw new ServiceRuntimeException("Review access cannot be null");
        }
        review.setReviewAccess(access);
    }

    @Override
    @Trace
    public void setReviewRestrictUpload(int reviewId, boolean restrictUpload)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        Review review = requireReviewCanModifyGeneralInfo(reviewId);

        review.setUploadRestricted(restrictUpload);
    }

    @Override
    @Trace
    public ArrayList<IReviewTemplate> getTemplateList(String guid, int reviewId) throws ServiceException {
        List<IReviewTemplate> templates = Lists
            .newArrayList(getCommonClientApi().getReviewTemplates(guid, reviewId));

        //Remove all disabled templates;
        return Lists.newArrayList(Iterables.filter(templates, new Predicate<IReviewTemplate>() {
            @Override
            public boolean apply(IReviewTemplate reviewTemplate) {
                return reviewTemplate.isActive();
            }
        }));
    }


    @Override
    public boolean isReopenReviewIfCommentIsAddedByTemplate(int reviewId)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);

        // Only participants get true, and only when the template reopens on new comments and the
        // review is completed.
        if (!review.getParticipants().contains(currentUser)) {
            return false;
        }
        return review.getTemplate().isReopenReviewIfCommentAdded() && review.getPhase() == Phase.COMPLETED;

    }

    @Override
    public boolean isAllowToAssignDefects(int reviewId)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {

        Review review = requireReview(reviewId);

        // Participants and administrators get the template setting; anyone else gets false.
        if (!review.getParticipants().contains(currentUser) && !currentUser.isAdministrator()) {
            return false;
        }

        return review.getTemplate().isAllowToAssignDefects();
    }

    public boolean isRemoveHeadersAndFooters(int reviewId)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);

        // Only a participant who is also an administrator gets the template setting; everyone else
        // gets false.
        if (review.getParticipants().contains(currentUser) && currentUser.isAdministrator()) {
            return review.getTemplate().isRemoveHeadersAndFooters();
        }

        return false;
    }

    @Override
    @Trace
    public void setReviewTemplate(int reviewId, int templateId)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        Review review = requireReviewCanModifyParticipants(reviewId);

        // Changing the template needs both participant and general-info modify rights.
        String whyCanNotModify = review.whyIsNotAllowedToModifyGeneralInfo(currentUser);
        if (!StringUtils.isEmpty(whyCanNotModify)) {
            throw new RuntimeException(whyCanNotModify);
        }

        ReviewTemplate template = engine.reviewTemplateById(templateId);

        // A missing template and an inactive one get the same error.
        if (template == null || !template.isActive()) {
            throw new ServiceException(
                "An enabled template with id '" + templateId + "' does not exist.");
        }

        review.setTemplate(template, currentUser);
    }

    @Override
    @Trace
    public void setReviewGroup(int reviewId, String guid)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        Review review = requireReviewCanModifyGeneralInfo(reviewId);

        GroupDescription group = engine.groupByGuid(guid);
        // The group must exist, be active and not be reporting-only.
        if (group == null || !group.isActive() || group.isReportingOnly()) {
            throw new ServiceException("Invalid GUID " + guid);
        }
        review.setGroup(group);

        // The new template is chosen in order: the group's default, then the current template if
        // the group allows it, then the user's default.
        ReviewTemplate newTemplate = group.getDefaultReviewTemplate();
        if (newTemplate == null) {
            if (group.hasTemplate(review.getTemplate())) {
                //The current template is valid for the new group, keep it
                return;
            }
            //Get default for user.
            newTemplate = currentUser.getDefaultTemplate();
        }

        review.setTemplate(newTemplate, currentUser);
    }

    @Override
    public void usePullRequestMergeAsDefault(int reviewId, Integer relationId, boolean useAsDefault)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao().updateDefault(review.getId(), relationId, useAsDefault);
    }

    @Override
    @Trace
    public void setPullRequestMergeType(int reviewId, Integer relationId, MergeType mergeType)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao().update(review.getId(), relationId, mergeType, null);
    }

    @Override
    @Trace
    public void setPullRequestDeleteBranch(int reviewId, Integer relationId, boolean deleteBranch)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao().update(review.getId(), relationId, null, deleteBranch);
    }

    @Override
    @Trace
    public void setPullRequestSquashCommits(int reviewId, Integer relationId, boolean squashCommits)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao().update(review.getId(), relationId, squashCommits);
    }

    @Override
    @Trace
    public void setPullRequestMergeTitle(int reviewId, Integer relationId, String mergeTitle)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao().update(review.getId(), relationId, mergeTitle, null, null, null, true);
    }

    @Override
    @Trace
    public void setPullRequestMergeMessage(int reviewId, Integer relationId, String mergeMessage)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao()
            .update(review.getId(), relationId, null, mergeMessage, null, null, true);
    }

    @Override
    @Trace
    public void setPullRequestSquashTitle(int reviewId, Integer relationId, String squashTitle)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao().update(review.getId(), relationId, null, null, squashTitle, null, true);
    }

    @Override
    @Trace
    public void setPullRequestSquashMessage(int reviewId, Integer relationId, String squashMessage)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);
        engine.getPullRequestMergeDao()
            .update(review.getId(), relationId, null, null, null, squashMessage, true);
    }

    @Override
    @Trace
    public void removeReviewChecklist(int reviewId, int checklistId)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException {
        Review review = requireReview(reviewId);

        String whyCanNotModify = review.whyIsNotAllowedToModifyChecklist(currentUser);
        if (!StringUtils.isEmpty(whyCanNotModify)) {
            throw new RuntimeException(whyCanNotModify);
        }

        Checklist checklist = engine.checklistById(checklistId);

        // The checklist must be one of the template's checklists.
        if (checklist == null || !review.getTemplate().getChecklists().contains(checklist)) {
            throw new ServiceException(
                "Checklist with id '" + checklistId + "' does not exist in review " + reviewId);
        }

        // At least one checklist must stay, so a review with a single checklist cannot lose it.
        if (review.getChecklists().size() < 2) {
            throw new ServiceException(
                "Can't remove last checklist '" + checklistId + "' in review " + reviewId);
        }

        review.removeChecklist(checklist, currentUser);
    }

    @Override
    @Trace
    public void addReviewChecklist(int reviewId, int checklistId)
        throws ReviewAccessException, ReviewDoesNotExistException, ServiceException {
        Review review = requireReview(reviewId);

        String whyCanNotModify = review.whyIsNotAllowedToModifyChecklist(currentUser);
        if (!StringUtils.isEmpty(whyCanNotModify)) {
            throw new RuntimeException(whyCanNotModify);
        }

        Checklist checklist = engine.checklistById(checklistId);

        if (checklist == null || !review.getTemplate().getChecklists().contains(checklist)) {
            throw new ServiceException(
                "Checklist with id '" + checklistId + "' does not exist in review " + reviewId);
        }

        review.addChecklist(checklist, currentUser);
    }

    @Override
    @Trace
    public void setChecklistItemStatus(int reviewId, int checklistItemId, boolean status)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {

        Review review = requireReviewCanModifyChecklist(reviewId);

        ReviewChecklistItem reviewChecklistItem
            = engine.loadEngineObjectById(ReviewChecklistItem.class, checklistItemId);

        // The item must belong to the review whose checklist rights were just checked.
        if (reviewId != reviewChecklistItem.getReview().getId()) {
            throw new ServiceRuntimeException("The checklist item is not associated with this review");
        }

        Workflow.changeChecklistItemStatus(review, currentUser, reviewChecklistItem, status);
    }

    private Pair<IWorkbook, IWorkbook> requireWorkbooksCanDiff(
        Review review, int afterVersionId, int beforeVersionId)
        throws ReviewFileDoesNotExistException, ReviewFileContentAccessException,
        VersionContentNotAvailableException, ReviewFileAccessException {
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        assertCanDiff(afterVersion, beforeVersion);
        SpreadsheetProvider spreadsheetProvider = engine.getSpreadsheetProvider();
        IWorkbook afterWorkbook;
        IWorkbook beforeWorkbook;
        try {
            afterWorkbook = spreadsheetProvider.loadWorkbook(afterVersion);
            // Equal ids share one loaded workbook, so the file is converted once.
            beforeWorkbook = afterVersionId == beforeVersionId
                ? afterWorkbook
                : spreadsheetProvider.loadWorkbook(beforeVersion);
        } catch (BinaryFileConversionException e) {
            throw new ServiceException("Error converting workbook: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new ServiceException(e);
        }
        return Pair.of(afterWorkbook, beforeWorkbook);
    }

    private void checkIfSpreadSheetSupport() throws ServiceRuntimeException {
        if (!Product.getFeatures().supportsSpreadsheetReview()) {
            String errorMessageForNotEnterprise = "SPREADSHEET_NOT_SUPPORTED_VERSION " +
                Product.current.getProductName();
            throw new ServiceRuntimeException(errorMessageForNotEnterprise);
        }
    }

    @Override
    @Trace
    public IWorkbookDiff getWorkbookDiff(int reviewId, int afterVersionId, int beforeVersionId)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        checkIfSpreadSheetSupport();

        Review review = requireReview(reviewId);
        Pair<IWorkbook, IWorkbook> workbooks = requireWorkbooksCanDiff(review, afterVersionId, beforeVersionId);
        // The after workbook is passed first, then the before workbook.
        return UnversionedServerDMFactory.newWorkbookDiff(workbooks.getA(), workbooks.getB());
    }

    @Override
    @Trace
    public Pair<IWorksheetDiff, IWorksheetDiff> getWorksheetDiffs(int reviewId, int afterVersionId,
                                                                  int beforeVersionId, String sheetName,
                                                                  boolean ignoreEmptyCells, boolean evaluateFormulas,
                                                                  SpreadSheetDiffCellMethod diffCellMethod)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        checkIfSpreadSheetSupport();

        Review review = requireReview(reviewId);
        Pair<IWorkbook, IWorkbook> workbooks = requireWorkbooksCanDiff(review, afterVersionId, beforeVersionId);
        return UnversionedServerDMFactory.newWorksheetDiffs(engine.getSpreadsheetProvider(),
            workbooks.getA(), workbooks.getB(), sheetName, ignoreEmptyCells, evaluateFormulas, diffCellMethod,
            afterVersionId, beforeVersionId);
    }

    @Override
    @Trace
    public IWorksheetDiff getWorksheetDiff(int reviewId, int afterVersionId, int beforeVersionId, int versionId,
                                           String sheetCodeName, boolean ignoreEmptyCells, boolean evaluateFormulas,
                                           SpreadSheetDiffCellMethod diffCellMethod)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        // versionId picks which workbook the sheet is read from and must be either the after or
        // the before id. Any other value throws IllegalArgumentException.
        Preconditions.checkArgument(versionId == afterVersionId || versionId == beforeVersionId);

        Review review = requireReview(reviewId);
        Pair<IWorkbook, IWorkbook> workbooks = requireWorkbooksCanDiff(review, afterVersionId, beforeVersionId);
        IWorkbook afterWorkbook = workbooks.getA();
        IWorkbook beforeWorkbook = workbooks.getB();
        // The sheet is read from the workbook that matches versionId.
        return UnversionedServerDMFactory.newWorksheetDiff(engine.getSpreadsheetProvider(),
            afterWorkbook, beforeWorkbook, sheetCodeName, versionId == afterVersionId ? afterWorkbook : beforeWorkbook,
            ignoreEmptyCells, evaluateFormulas, diffCellMethod, afterVersionId, beforeVersionId);
    }

    @Override
    @Trace
    public QualifiedLocator findNextWorkbookDiff(int reviewId, int afterVersionId, int beforeVersionId,
                                                 boolean ignoreEmptyCells, boolean evaluateFormulas,
                                                 SpreadSheetDiffCellMethod diffCellMethod,
                                                 QualifiedLocator relativeTo, QualifiedLocator bound, boolean forward)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException,
        ReviewFileAccessException {

        Review review = requireReview(reviewId);
        Pair<IWorkbook, IWorkbook> workbooks = requireWorkbooksCanDiff(review, afterVersionId, beforeVersionId);
        IWorkbook afterWorkbook = workbooks.getA();
        IWorkbook beforeWorkbook = workbooks.getB();
        return engine.getSpreadsheetProvider()
            .findNextDiff(afterVersionId, afterWorkbook, beforeVersionId, beforeWorkbook, ignoreEmptyCells,
                evaluateFormulas, diffCellMethod, relativeTo, bound, forward);
    }

    @Override
    @Trace
    public QualifiedLocator findNextDocumentDiff(int reviewId, int afterVersionId, int beforeVersionId,
                                                 QualifiedLocator relativeTo,
                                                 QualifiedLocator bound, boolean forward)
        throws ServiceRuntimeException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileDoesNotExistException,
        ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException {

        Pair<IPagedDocTextMap, IPagedDocTextMap> maps = requireDocumentMaps(reviewId, afterVersionId, beforeVersionId);
        return ServerDMFactory
            .getDocDiffRelativeTo(engine.getDocumentProvider(), maps.getB(), maps.getA(), relativeTo,
                bound, forward, afterVersionId);
    }

    @Override
    @Trace
    public String getVMOption(String vmoption) throws ServiceRuntimeException {
        try {
            return engine.getVmOption(vmoption);
        } catch (Exception exception) {
            throw new ServiceRuntimeException(exception.getMessage());
        }
    }

    @Override
    @Trace
    public void sendICal(int reviewId, int creatorId, String subject, String location, String startDateStr,
                         String endDateStr, boolean allDayEvent, Set<Integer> userIds, Set<String> ccList,
                         String description) throws ServiceRuntimeException {
        try {
            Review review = requireReview(reviewId);
            User creator = requireUser(creatorId);
            // Subject and location are limited to 255 characters. The IllegalArgumentException is
            // caught below and rethrown as a ServiceRuntimeException.
            if (subject != null && subject.length() > 255) {
                throw new IllegalArgumentException("Subject is longer than 255");
            }
            if (location != null && location.length() > 255) {
                throw new IllegalArgumentException("Location is longer than 255");
            }

            NotificationICal iCalModel = new NotificationICal();
            iCalModel.setReviewId(reviewId);
            iCalModel.setCreatorId(creatorId);
            iCalModel.setSubject(subject);
            iCalModel.setLocation(location);
            // The start date must match the US-locale pattern EEE MM/dd/yyyy hh:mm aaa: day name,
            // month/day/year, a 12-hour time and an AM/PM marker. A mismatch is wrapped into the
            // ServiceRuntimeException below.
            iCalModel.setStartDate(iCalDateFormat.parse(startDateStr));
            // All-day events carry no end date, and endDateStr is not parsed.
            if (!allDayEvent) {
                iCalModel.setEndDate(iCalDateFormat.parse(endDateStr));
            }
            iCalModel.setUserIds(userIds);
            iCalModel.setCcList(ccList);
            ObjectMapper mapper = new ObjectMapper();

            // The creator's own copy carries the cc list joined with ';'. The per-recipient copies
            // below carry none.
            engine.notificationCreate(creator, creator, null, review, subject,
                mapper.writeValueAsString(iCalModel), description,
                0, true, StringUtils.join(ccList, ";"), null, 0);

            for (Integer userId : userIds) {
                User user = requireUser(userId);
                // The creator is skipped in the recipient loop, so listing the creator in userIds
                // does not produce a second copy.
                if (!user.equals(creator)) {
                    engine.notificationCreate(creator, user, null, review, subject,
                        mapper.writeValueAsString(iCalModel), description,
                        0, true, null, null, 0);
                }
            }
        } catch (Exception e) {
            throw new ServiceRuntimeException("Got exception trying to send iCal event: " + e.getMessage(), e);
        }
    }


    @Override
    @Trace
    public void sendEmailAll(int reviewId, int creatorId, String subject, Set<Integer> userIds,
                             Set<String> ccList, String description) throws ServiceRuntimeException {
        try {
            Review review = requireReview(reviewId);
            User creator = requireUser(creatorId);

            if (subject != null && subject.length() > 255) {
                throw new IllegalArgumentException("Subject is longer than 255");
            }

            NotificationEmailAll notificationEmailAll = new NotificationEmailAll();
            notificationEmailAll.setReviewId(reviewId);
            notificationEmailAll.setCreatorId(creatorId);
            notificationEmailAll.setSubject(subject);
            notificationEmailAll.setUserIds(userIds);
            notificationEmailAll.setCcList(ccList);
            ObjectMapper mapper = new ObjectMapper();
            // This is the same fan-out as sendICal, with the flag set to false and no date
            // handling.
            engine.notificationCreate(creator, creator, null, review, subject,
                mapper.writeValueAsString(notificationEmailAll), description, 0, false,
                StringUtils.join(ccList, ";"), null, 0);
            for (Integer userId : userIds) {
                User user = requireUser(userId);
                if (!user.equals(creator)) {
                    engine.notificationCreate(creator, user, null, review, subject,
                        mapper.writeValueAsString(notificationEmailAll), description, 0,
                        false, null, null, 0);
                }
            }
        } catch (Exception e) {
            throw new ServiceRuntimeException("Got exception trying to send all email event: " + e.getMessage(), e);
        }
    }

    @Override
    @Trace
    public Pair<String, String> getICalTitleAndMessage(int reviewId, int userId)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException {
        try {
            Review review = requireReview(reviewId);
            User user = requireUser(userId);
            return NotificationMessageFactory.getTitleAndMessage(
                engine, review, null, user, null,
                null, null, NotificationTemplate.TemplateType.LIST_CALENDAR_INVITE);
        } catch (Exception e) {
            throw new ServiceRuntimeException(
                "Got exception trying to get iCal title and message: " + e.getMessage(), e);
        }
    }

    @Override
    @Trace
    public HashMap<String, String> getReviewGeneralInfo(int reviewId)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException {
        Review review = requireReview(reviewId);
        HashMap<String, String> reviewGeneralInfo = new HashMap<>();

        GroupDescription group = review.getGroup();
        // Missing group, template or access settings show as "N/A" instead of null.
        String groupName = group == null ? "N/A" : group.getDisplayName();
        reviewGeneralInfo.put("GROUP_NAME", groupName);

        ReviewTemplate template = review.getTemplate();
        String templateName = template == null ? "N/A" : template.getDisplayName();
        reviewGeneralInfo.put("TEMPLATE_NAME", templateName);

        ReviewAccess reviewAccess = review.getReviewAccess();
        String reviewAccessName = reviewAccess == null ? "N/A" : reviewAccess.getDisplayName();
        reviewGeneralInfo.put("RESTRICT_ACCESS", reviewAccessName);
        return reviewGeneralInfo;
    }

    @Override
    @Trace
    public Integer doCopyReview(int reviewId, int userId, String reviewTitle, boolean copyParticipant,
                                boolean copyCustomFields, boolean copyParticipantCustomFields, boolean copyMaterials,
                                boolean copyRemoteSystemLinks, boolean copySubscriptions)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException {

        // Only access to the source review is checked before copying.
        requireReview(reviewId);
        int targetReviewId = engine.copyReview(reviewId, userId, reviewTitle, copyParticipant, copyCustomFields,
            copyParticipantCustomFields, copyMaterials, copyRemoteSystemLinks, copySubscriptions);
        return targetReviewId;
    }

    @Override
    @Trace
    public String hideVersions(Set<Integer> versionsId, int reviewId) throws ServiceRuntimeException,
        ReviewDoesNotExistException, ReviewAccessException {
        Review review = requireReview(reviewId);

        return Workflow.hideFiles(versionsId, review, currentUser, true);
    }

    @Override
    @Trace
    public ArrayList<IRemoteSystem> getRemoteSystems(int reviewId)
        throws ReviewDoesNotExistException, ReviewAccessException {
        // Up to 1000 systems are read here, and Azure Git systems are left out of the list.
        List<RemoteSystem> remoteSystems = engine.remoteSystemsFind(1000, null)
            .stream().filter(rs -> !RemoteSystemToken.AZURE_GIT.name().equals(rs.getToken()))
            .collect(Collectors.toList());
        List<RemoteSystem> disabledForTemplate = requireReview(reviewId).getTemplate()
            .getDisabledRemoteSystemsLinking();
        remoteSystems.removeAll(disabledForTemplate);
        ArrayList<IRemoteSystem> result = new ArrayList<>(remoteSystems.size());
        for (RemoteSystem remoteSystem : remoteSystems) {
            if (remoteSystem.isIntegrationEnabled()) {
                result.add(new DMRemoteSystem(remoteSystem.getId(), remoteSystem.getTitle(),
                    remoteSystem.getType()));
            }
        }
        return result;
    }

    @Override
    @Trace
    public void remoteSystemItemAdd(int reviewId, int userId, int remoteSystemId, String ref)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        Review review = requireReview(reviewId);
        User user = requireUser(userId);

        try {
            // The link check runs before the remote system is loaded or contacted, so a rejected
            // link makes no remote call.
            engine.checkRemoteSystemLinkCanBeAdded(user, review, remoteSystemId, ref);
            RemoteSystem remoteSystem = (RemoteSystem) engine
                .loadById(RemoteSystemData.class, remoteSystemId);
            // Work-item systems create a linked work item. PR-type systems, and Azure Git by
            // token, treat ref as a pull request number. Other types stop after the link check.
            if (RemoteSystemType.WORKITEM.name().equalsIgnoreCase(remoteSystem.getType())) {
                WorkItemProcessor processor = remoteSystem.getWorkitemProcessor();
                processor.createWorkItem(review, ref);
            } else if (RemoteSystemType.PR.name().equalsIgnoreCase(remoteSystem.getType())
                || RemoteSystemToken.AZURE_GIT.name().equals(remoteSystem.getToken())) {
                serverDelegate.addPrToReview(remoteSystem, review, Integer.parseInt(ref));
            }
        } catch (NumberFormatException e) {
            // This handler comes before the general one, so a non-numeric pull request reference
            // gets its own message.
            throw new ServiceException("Pull request id should be a number.", e);
        } catch (Exception e) {
            // A 404 from the integration and a FileNotFoundException are both reported as "not
            // found". Every other failure keeps its own message.
            if (e instanceof RemoteSystemIntegrationException) {
                RemoteSystemIntegrationException exc = (RemoteSystemIntegrationException) e;
                if (exc.getResponseCode() == 404) {
                    throw new ServiceException(
                        String.format("Remote system item with reference '%s' was not found", ref),
                        e);
                }
            } else if (e instanceof FileNotFoundException) {
                throw new ServiceException(String
                    .format("Remote system item with reference '%s' was not found",
                        ref), e);
            }
            throw new ServiceException(e.getMessage(), e);
        }
    }

    @Override
    @Trace
    public void remoteSystemItemRemove(int reviewId, int userId, int remoteSystemItemId)
        throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException {
        try {
            engine.removeRemoteSystemLink(remoteSystemItemId, requireUser(userId), requireReview(reviewId));
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
    }

    @Override
    @Trace
    public void remoteSystemItemRefresh(int remoteSystemItemId) {
        RemoteSystemReviewRelation remoteSystemItem = (RemoteSystemReviewRelation) engine
            .loadById(RemoteSystemReviewRelationData.class, remoteSystemItemId);
        if (remoteSystemItem == null) {
            String errorMessage = String
                .format("Remote system item with ID %d does not exist.", remoteSystemItemId);
            throw new ServiceException(errorMessage);
        }
        RemoteSystem rs = remoteSystemItem.getRemoteSystem();
        if (rs == null) {
            String errorMessage = String
                .format("Remote system with ID %d does not exist.", remoteSystemItem.getRemoteSystemId());
            throw new ServiceException(errorMessage);
        }
        // Refresh failures are logged and never reach the caller.
        try {
            new RemoteSystemItemService(remoteSystemItem).refreshRemoteSystemItemStatus();
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
    }

    @Override
    @Trace
    public String createExternalDefect(IExternalIssueData externalIssueData)
        throws ServiceRuntimeException {

        RemoteSystem rs = (RemoteSystem) engine
            .loadById(RemoteSystemData.class, externalIssueData.getRemoteSystemId());
        if (rs == null) {
            String errorMessage = String
                .format("Remote system with ID %d does not exist.",
                    externalIssueData.getRemoteSystemId());
            throw new ServiceException(errorMessage);
        }
        try {
            WorkItemProcessor processor = rs.getWorkitemProcessor();
            return processor.createExternalDefect(engine, externalIssueData);
        } catch (Exception e) {
            String msg = "Cannot create JIRA issue";
            // Integration failures add their own message. An unreachable server adds a fixed
            // suffix; everything else gets only the base message.
            if (e instanceof RemoteSystemIntegrationException) {
                msg  =  msg + " => [" + e.getMessage() + "]";
            }
            if (e instanceof ConnectException) {
                msg = msg + ": server unreachable";
            }
            throw new ServiceException(msg);
        }
    }

    @Override
    @Trace
    public IExternalIssueInfo getRemoteSystemExternalIssueInfo(int defectId, String project)
        throws ReviewDoesNotExistException, ReviewAccessException {
        Defect defect = engine.loadDefectById(defectId);
        if (defect == null) {
            throw new ServiceException("Cannot find defect with id=" + defectId);
        }

        Review review = requireReview(defect.getReviewId());
        ReviewTemplate template = review.getTemplate();
        if (!template.isRemoteSystemLinksEnabled()) {
            return null;
        }
        List<RemoteSystemReviewTemplateRelation> remoteSystemReviewTemplateRelations = review.getEngine()
            .getRemoteSystemReviewTemplateRelations(0, template.getId(), null, true);
        if (!remoteSystemReviewTemplateRelations.isEmpty()) {
            // Only the first remote-system relation of the template is considered, and only when
            // it is a JIRA system.
            RemoteSystemReviewTemplateRelation relation = remoteSystemReviewTemplateRelations.get(0);
            RemoteSystem remoteSystem = review.getEngine()
                .loadEngineObjectById(RemoteSystem.class, relation.getRemoteSystemId());
            if (RemoteSystemToken.JIRA.name().equals(remoteSystem.getToken())) {
                try {
                    // An empty project name falls back to the relation's default project.
                    if (StringUtils.isEmpty(project)) {
                        project = relation.getDefaultProject();
                    }
                    List<IExternalIssueProjectInfo> projects = new JiraService(remoteSystem)
                        .getExternalIssueProjectInfos(project);
                   return ServerDMFactory.newDmExternalIssueMeta(relation, projects);
                } catch (IOException e) {
                    LOG.error("JIRA server " + ((JiraConfigJson) remoteSystem.getJsonConfig())
                        .getCleanUrl() + " is unreachable");
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    @Trace
    public IPullRequestInfoSummary getPullRequestInfoForMerge(int reviewId) {
        DMPullRequestInfoSummary summary = new DMPullRequestInfoSummary();
        Review review = engine.loadEngineObjectById(Review.class, reviewId);
        // A missing review, or one with open defects, gets an empty summary instead of an error.
        if (review == null || review.hasOpenDefects()) {
            return summary;
        }
        try {
            for (RemoteSystemReviewRelation relation : review.getPullRequestRelations()) {
                if (relation != null) {
                    RemoteSystemConfig rsConfig = relation.getRemoteSystem().getJsonConfig();
                    if (rsConfig instanceof PrRemoteSystemConfig) {
                        PrRemoteSystemConfig config = (PrRemoteSystemConfig) rsConfig;
                        // True only when at least two reviewer assignments are still unfinished.
                        // skip(1) drops the first match, so findAny() finds something only if a
                        // second one exists. Two unfinished reviewers add the extra
                        // DMPullRequestInfo entry; one or none do not.
                        if (config.isCompleteWithConflicts() && review.getAllAssignments()
                            .stream()
                            .filter(assignment -> assignment.getRole().isReviewer()
                                && !assignment.getState().isFinished())
                            .skip(1)
                            .findAny()
                            .isPresent()) {
                            summary.getPullRequestInfos().add(new DMPullRequestInfo());
                        }
                        PullRequestMerge pullRequestMerge = engine.getPullRequestMergeDao()
                            .find(review.getId(), relation.getId());
                        summary.getPullRequestInfos()
                            .add(relation.getRemoteSystem()
                                .getService()
                                .getPullRequestInfoForMerge(pullRequestMerge,
                                    relation.getRemoteId().intValue()));
                    }

                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the summary is returned with whatever entries were
            // gathered before it.
            LOG.error(e, e);
        }
        return summary;
    }

    @Override
    @Trace
    public IPullRequestInfoSummary getPullRequestInfoForClose(int reviewId) {
        DMPullRequestInfoSummary summary = new DMPullRequestInfoSummary();
        Review review = engine.loadEngineObjectById(Review.class, reviewId);
        if (review == null) {
            return summary;
        }
        try {
        for (RemoteSystemReviewRelation relation : review.getPullRequestRelations()) {
                if (relation != null) {
                    RemoteSystemConfig rsConfig = relation.getRemoteSystem().getJsonConfig();
                    if (rsConfig instanceof PrRemoteSystemConfig) {
                        summary.getPullRequestInfos()
                            .add(relation.getRemoteSystem()
                                .getService()
                                .getPullRequestInfoForClose(relation.getRemoteId().intValue()));
                    }
            }
        }
        } catch (Exception e) {
            LOG.error(e, e);
        }
        return summary;
    }

    @Override
    @Trace
    public Map<Integer, String> getRecentReviewInfo(int userId) throws ServiceException {
        User user = requireUser(userId);
        // A LinkedHashMap keeps the user's recent-review order in the result.
        Map<Integer, String> recentReviewInfo = new LinkedHashMap<>();
        List<Integer> recentReviewIds = user.getRecentReviewIds();

        for (Integer curReviewId : recentReviewIds) {
            try {
                Review review = requireReview(curReviewId);
                recentReviewInfo.put(review.getId(), review.getTitle());
            } catch (ReviewDoesNotExistException | ReviewAccessException e) {
                // Reviews that no longer exist or can no longer be accessed are pruned from the
                // user's recent list as they are found.
                user.removeRecentReviewId(curReviewId);
            }
        }

        return recentReviewInfo;
    }

    @Override
    @Trace
    public void addUserDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException {
        User user = requireUser(userId);
        user.addDashboardColumn(columnTitle);
    }

    @Override
    @Trace
    public void removeUserDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException {
        User user = requireUser(userId);
        user.removeDashboardColumn(columnTitle);
    }

    @Override
    @Trace
    public void addProjectsDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException {
        User user = requireUser(userId);
        user.addProjectsDashboardColumn(columnTitle);
    }

    @Override
    @Trace
    public void removeProjectsDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException {
        User user = requireUser(userId);
        user.removeProjectsDashboardColumn(columnTitle);
    }

    @Override
    @Trace
    public IWebUITheme getDefaultWebUITheme() throws ServiceRuntimeException {
        IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();
        IWebUITheme defaultTheme = webUIThemesManager.getDefaultTheme();

        // Null when no default theme is set.
        if (defaultTheme != null) {
            return defaultTheme.getRpcThis();
        }
        return null;
    }

    @Override
    @Trace
    public IWebUITheme getWebUITheme() throws ServiceRuntimeException {
        // Anonymous callers and users without a theme get null.
        if (currentUser != null) {
            IWebUITheme webUITheme = currentUser.getWebUITheme();
            if (webUITheme != null) {
                return webUITheme.getRpcThis();
            }
        }

        return null;
    }

    @Override
    @Trace
    public List<IWebUITheme> enumWebUIThemes() throws ServiceRuntimeException {
        IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();
        List<IWebUITheme> themes = webUIThemesManager.enumThemes();

        Collections.sort(themes, new Comparator<IWebUITheme>() {
            @Override
            public int compare(IWebUITheme theme1, IWebUITheme theme2) {
                // Built-in themes sort before custom ones. Within each group the order is by
                // title, case-sensitive.
                if (theme1.isBuiltIn() && !theme2.isBuiltIn()) {
                    return -1;
                }

                if (!theme1.isBuiltIn() && theme2.isBuiltIn()) {
                    return 1;
                }

                String theme1Title = theme1.getTitle();
                String theme2Title = theme2.getTitle();

                return theme1Title.compareTo(theme2Title);
            }
        });

        // The client receives each theme's getRpcThis() form, not the manager's own objects.
        List<IWebUITheme> result = new ArrayList<>(themes.size());
        for (IWebUITheme theme : themes) {
            result.add(theme.getRpcThis());
        }

        return result;
    }

    @Override
    @Trace
    public IWebUITheme createWebUITheme(String title, String description, IWebUITheme copyFrom)
        throws ServiceRuntimeException {
        IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();
        IWebUITheme theme = webUIThemesManager.createTheme(title, description, copyFrom);

        return theme.getRpcThis();
    }

    @Override
    @Trace
    public boolean deleteWebUITheme(String themeGuid) throws ServiceRuntimeException {
        IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();
        IWebUITheme theme = webUIThemesManager.getTheme(themeGuid);

        // Built-in themes are refused here, so deleteTheme is only ever called for custom ones.
        if (theme.isBuiltIn()) {
            throw new ServiceException("Built-in theme cannot be deleted.");
        }

        return webUIThemesManager.deleteTheme(themeGuid);
    }

    @Override
    @Trace
    public void saveWebUIThemes(Set<IWebUITheme> themes) throws ServiceRuntimeException {
        IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();

        for (IWebUITheme theme : themes) {
            webUIThemesManager.saveTheme(theme);
        }
    }

    @Override
    public void restoreBuiltInWebUIThemes() throws ServiceRuntimeException {
        IWebUIThemesManager webUIThemesManager = engine.getWebUIThemesManager();
        webUIThemesManager.restoreBuiltInThemes();
    }

    @Override
    public SearchSettings getSearchSettings() {
        ISearchManager searchManager = engine.getSearchManager();
        return searchManager.getSearchSettings();
    }

    @Override
    public void applySearchSettings(SearchSettings searchSettings) throws ServiceException {
        try {
            ISearchManager searchManager = engine.getSearchManager();
            searchManager.applySearchSettings(searchSettings);
        } catch (Exception e) {
            Throwable cause = e.getCause();
            // The error text joins the fixed prefix, the exception's message and, if there is one,
            // the cause's message, on separate lines.
            StringBuilder errorMessage = new StringBuilder(ERROR_APPLY_SEARCH_SETTINGS);
            errorMessage.append(e.getMessage());
            if (cause != null) {
                errorMessage.append("\n");
                errorMessage.append(cause.getMessage());
            }
            throw new ServiceException(errorMessage.toString());
        }
    }

    @Override
    public ArrayList<ProductInfo> getProductList() throws ServiceException {
        ArrayList<ProductInfo> items = null;

        IInitManager initManager = engine.getInitManager();
        // A missing init manager is reported as a ServiceException instead of returning null.
        if (initManager != null) {
            items = initManager.getProductItems();
        } else {
            throw new ServiceException(
                "Unable to retrieve product type information from the server. Please try again later or contact support");
        }

        return items;
    }

    @Override
    public void activateProductFirstRun(String productToken, String licenseCode) throws ServiceException {
        IInitManager initManager = engine.getInitManager();
        if (initManager != null) {
            initManager.activateProductFirstRun(productToken, licenseCode);
        } else {
            throw new ServiceException(
                "Unable to activate product. Server is unavailable. Please try again later or contact support");
        }
    }

    @Override
    public String getInitializeDriftJavaScript() throws ServiceRuntimeException {
        try {
            return engine.getDriftJavaScriptContent();
        } catch (Exception exception) {
            throw new ServiceRuntimeException(exception.getMessage());
        }
    }

    @Override
    public String getInitializeMixPanelJavaScript() throws ServiceRuntimeException {
        // An empty script is returned when statistics collection is off.
        if (StatisticCollectionSystemHelper.isStatisticCollectionSystemEnabled()) {
            return MixPanelStatisticCollectionSystemHelper.getInitializeScript();
        }
        return "";
    }

    @Override
    public String getLogoImageBase64(String logoType, boolean displaySettings) throws ServiceRuntimeException {
        final String IMAGE_MANAGER_GET_EXCEPTION = "Can't get imageManager";

        try {
            IImageManager imageManager = getEngine().getImageManager();
            if (imageManager == null) {
                throw new ServiceRuntimeException(IMAGE_MANAGER_GET_EXCEPTION);
            }

            LogoType logoTypeEnum;
            // Only the three known logo names map to a type. Any other name returns an empty
            // string instead of an error.
            switch (logoType) {
                case "LOGIN_LOGO":
                    logoTypeEnum = LogoType.LOGIN_LOGO;
                    break;
                case "CUSTOM_LOGO":
                    logoTypeEnum = LogoType.CUSTOM_LOGO;
                    break;
                case "NO_LOGO":
                    logoTypeEnum = LogoType.NO_LOGO;
                    break;

                default:
                    return "";
            }

            return imageManager.getLogoImageBase64(logoTypeEnum, displaySettings);
        } catch (Exception ex) {
            throw new ServiceRuntimeException(ex.getMessage());
        }
    }

    @Override
    @Trace
    public List<? extends IUnversionedActionItem> filterCurrentUserActionItems(int userId, String query)
        throws ServiceRuntimeException {

        User user = requireUser(userId);

        // The dashboard is read with active=false and no conversation check, so filtering does not
        // count as user activity. The items are always the current user's; userId only feeds the
        // filter.
        IDashboardData getDashboardData = getDashboardData(false, false);
        IActionItemsFilter actionItemsFilter = getEngine().getFilterManager().getActionItemsFilter();

        List<? extends IUnversionedActionItem> actionItems = getDashboardData.getActionItems();
        List<IUnversionedActionItem> filteredActionItems = new ArrayList<>();

        for (IUnversionedActionItem actionItem : actionItems) {
            if (actionItemsFilter.filter(query, actionItem, user)) {
                filteredActionItems.add(actionItem);
            }
        }
        return filteredActionItems;
    }

    @Override
    @Trace
    public List<? extends IProjectActionItem> filterCurrentUserProjectActionItems(int userId, String query)
        throws ServiceRuntimeException {

        User user = requireUser(userId);

        // The dashboard is read with active=false, so filtering does not count as user activity.
        IProjectsDashboardData getDashboardData = getProjectsDashboardData(false);
        IProjectActionItemsFilter actionItemsFilter
            = getEngine().getFilterManager().getProjectActionItemsFilter();

        List<? extends IProjectActionItem> actionItems = getDashboardData.getActionItems();
        List<IProjectActionItem> filteredActionItems = new ArrayList<>();

        for (IProjectActionItem actionItem : actionItems) {
            if (actionItemsFilter.filter(query, actionItem, user)) {
                filteredActionItems.add(actionItem);
            }
        }
        return filteredActionItems;
    }

    @Override
    @Trace
    public List<IUserNotification> getUserNotifications(int page) throws ServiceRuntimeException {
        return ServerDMFactory.newUserNotifications(page, currentUser);
    }

    @Override
    @Trace
    public void markAsReadUserNotification(int userNotificationId, boolean isRead) throws ServiceRuntimeException {
        UserNotification userNotification = (UserNotification) getEngine()
            .loadById(UserNotificationData.class, userNotificationId);

        // Notifications of other users get the same "cannot find" message as missing ids, so other
        // users' ids are not revealed.
        if (userNotification != null && userNotification.getUser().equals(currentUser)) {
            ServiceFactory.getUserNotificationService(getEngine()).markAsRead(userNotification, isRead);
        } else {
            throw new ServiceException("Cannot find UserNotification with id " + userNotificationId);
        }
    }

    @Override
    @Trace
    public void markAllAsReadUserNotification() throws ServiceRuntimeException {
        ServiceFactory.getUserNotificationService(getEngine()).markAllAsRead(currentUser);
    }

    @Override
    @Trace
    public void markAsDeletedUserNotification(int userNotificationId) throws ServiceRuntimeException {
        UserNotification userNotification = (UserNotification) getEngine()
            .loadById(UserNotificationData.class, userNotificationId);
        // As with marking read, only the owner's notifications are affected, and others are
        // reported as not found.
        if (userNotification != null && userNotification.getUser().equals(currentUser)) {
            ServiceFactory.getUserNotificationService(getEngine()).markAsDeleted(userNotification);
        } else {
            throw new ServiceException("Cannot find UserNotification with id " + userNotificationId);
        }
    }

    @Override
    @Trace
    public void markAllAsDeletedUserNotification() throws ServiceRuntimeException {
        ServiceFactory.getUserNotificationService(getEngine()).markAllAsDeleted(currentUser);
    }

    @Override
    @Trace
    public int countUnreadNotifications() throws ServiceRuntimeException {
        return ServiceFactory.getUserNotificationService(getEngine()).countUnreadNotifications(currentUser);
    }

    @Override
    @Trace
    public List<String> getActiveRemoteLoginTokens() throws ServiceRuntimeException {
        return new RemoteLoginOptionUtil(engine).getActiveLoginOptionsTokens().stream().map((token) -> token.name())
            .collect(Collectors.toList());
    }

    @Override
    @Trace
    public void markReviewFileAsReviewed(int reviewId, int versionId)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException {
        Review review = requireReview(reviewId);
        Version version = requireVersion(review, versionId);

        ServiceFactory.getUserVersionStateService(getEngine()).setVersionStateAsReviewed(currentUser, review, version);
    }

    @Override
    @Trace
    public void markReviewFileAsNotReviewed(int reviewId, int versionId)
        throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException,
        ReviewFileDoesNotExistException {
        Review review = requireReview(reviewId);
        Version version = requireVersion(review, versionId);

        ServiceFactory.getUserVersionStateService(getEngine())
            .setVersionStateAsNotReviewed(currentUser, review, version);
    }


    @Override
    public Map<String, Diff[]> getSimulinkDiff(
        int reviewId, int beforeVersionId, int afterVersionId,
        boolean showDiffBasedOnElementProp, boolean showDiffBasedOnImage,
        boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber,
        boolean showDiffNestedLevel)
        throws ServiceRuntimeException,
        ReviewDoesNotExistException,
        ReviewAccessException,
        ReviewFileDoesNotExistException, VersionContentNotAvailableException,
        ReviewFileContentAccessException, ReviewFileAccessException {

        checkSimulinkEnabled();
        checkLicense();

        Review review = requireReview(reviewId);
        Version afterVersion = requireVersion(review, afterVersionId);
        Version beforeVersion = requireVersion(review, beforeVersionId);
        // The versions are checked in (before, after) order. The checks are the same for both, so
        // the order only decides which one is reported first.
        assertCanDiff(beforeVersion, afterVersion);

        return SimulinkDiffProvider.getInstance().getDiffs(beforeVersion, afterVersion,
            showDiffBasedOnElementProp, showDiffBasedOnImage,
            ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber,
            showDiffNestedLevel);
    }

    private void checkSimulinkEnabled() {
        if (!getEngine().getSystemGlobals().isSimulinkEnabled()) {
            throw new ServiceRuntimeException(
                "SIMULINK_NOT_SUPPORTED_VERSION " + Product.current.getProductName());
        }
    }

    private void checkLicense() {
    }

    private static Date parseDate(String dateToParse) {
        // The text must match DateFormats.DATE. A ParseException becomes a
        // ServiceRuntimeException.
        try {
            return DateFormats.DATE.parse(dateToParse);
        } catch (ParseException e) {
            throw new ServiceRuntimeException(e);
        }
    }

    /**
     * These are operations that depend on the hosting server: login state, logging, init status,
     * HTML rendering and changelist upload tracking. Every method of this class that touches them
     * goes through this delegate.
     */
    public interface IServerDelegate {
        boolean login(String username, String password);

        String checkPassword(User user, String password);

        void logout();

        String resetPassword(User user);

        void log(ArrayList<AlignedLogRecord> logRecords);

        void clearLog();

        String uploadFilesAndGenerateUrlForErrorReport(String userName, String userEmail,
                                                       Integer reviewId, boolean obfuscate);

        void initializeServer();

        void initUser(User user, UserNotInitializedReason reason);

        ColoredSafeHtml buildDiff(
            Version afterVersion,
            Version beforeVersion,
            Charset charset,
            Diff[] diffs,
            int startCurrLine,
            int startPrevLine,
            Integer numLines,
            List<Integer> linesOfInterest,
            DiffOrientation type,
            boolean syntaxColoring,
            boolean wrapLines,
            int tabWidth,
            boolean skipUnchanged,
            DisplayOrder displayOrder,
            int numLinesContext)
            throws IOException;

        ColoredSafeHtml buildTextContent(
            Version version,
            Charset charset,
            boolean syntaxColoring,
            boolean wrapLines,
            int tabWidth) throws IOException;

        String getWhyNotAllowedToAccessFileContent(Version version);

        /**
         * This registers a changelist built by an upload, so that isValidSaveChangelistRequest can
         * later accept it for the same upload.
         */
        void createSaveChangelistRequest(User currentUser, Review review, Changelist changelist);

        boolean isValidSaveChangelistRequest(int changelistId);

        boolean isUserInitStatus(UserNotInitializedReason reason);

        void setUserInitStatus(UserNotInitializedReason reason, boolean status);

        /**
         * This ends the registration made by createSaveChangelistRequest. endFileUpload calls it
         * whether or not the changelist was attached.
         */
        void completeChangelistRequest(int changelistId);

        void addPrToReview(RemoteSystem remoteSystem, Review review, int prId) throws Exception;
    }
}
