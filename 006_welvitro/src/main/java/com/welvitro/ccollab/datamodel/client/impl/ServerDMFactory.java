/*
 * Turns server-side data model objects (action items, system settings, users, groups, review
 * templates, remote-system links, notifications) into the DM objects sent to clients, and builds
 * document page diffs and diff-navigation locators. For client action items, the review's
 * changelists are filtered by client GUID and grouped by groupChangelists. Each group is then
 * built into SCM materials: logical changelists, then per-file entries keyed by local path, then
 * the defects on those files. For documents, one DocumentProvider diff pair feeds per-page
 * coordinate boxes, changed boxes and a position map into the other document, and
 * getDocDiffRelativeTo walks the same diffs to find the next or previous change. Every method is
 * static and the logger is the only shared state.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.ContiguousSet;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Range;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.datamodel.ActionItem;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.ExternalLink;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataUtilities;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewTemplateRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.ReviewTemplateChecklists;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.Subscription;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserNotification;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ActionItemType;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IExternalIssueProjectInfo;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IUserNotification;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.PagedImageDiffZoomLevel;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;
import com.welvitro.ccollab.datamodel.client.VersionOrder;
import com.welvitro.ccollab.datamodel.client.unversioned.IDocumentPageDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.IPagedCoordinateBox;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMDocumentPageDiff;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMPagedCoordinateBox;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelistFactory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.filter.remoteaccess.ExternalLinkAccessFilter;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;
import com.welvitro.ccollab.service.ExternalLinkService;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.collections.Pair;
import com.welvitro.collections.PathTree;
import com.welvitro.collections.SortedLists;
import com.welvitro.diffs.Diff;
import com.welvitro.index.IPagedDocTextMap;
import com.welvitro.index.TextRect;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.HashMaps;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerDMFactory {
    /**
     * Used to warn about unparseable action item URLs, to report checklists that cannot be found,
     * and to trace the steps of page-diff and navigation building at debug level.
     */
    private static final Log LOG = LogFactory.getLog(ServerDMFactory.class);

    /**
     * Builds the fields shared by newActionItem and newClientActionItem. A review-less action item
     * yields null review id and text, and a URL that fails to parse is logged and passed on as
     * null instead of aborting the conversion.
     */
    public static DMActionItem.InitData getActionItemInitData(ActionItem actionItem) {
        ActionItemType type = actionItem.getItemType();
        URL url;
        try {
            // A null URL string skips parsing. A malformed one falls into the catch below, so the
            // action item is still returned, just without an absolute URL.
            url = actionItem.getUrl() == null ? null : new URL(actionItem.getUrl());
        } catch (MalformedURLException e) {
            LOG.warn("Could not parse URL for action item " + actionItem + ": " + actionItem.getUrl(), e);
            url = null;
        }
        Review review = actionItem.getReview();
        Integer reviewId = review == null ? null : review.getId();
        String reviewText = review == null ? null : review.getDisplayText(true);
        String nextActionText = null;
        nextActionText = actionItem.getNextActionText();
        String roleText = actionItem.getRoleText();
        return new DMActionItem.InitData(type,
                                         url,
                                         actionItem.getRelativeUrl(),
                                         reviewId,
                                         reviewText,
                                         nextActionText,
                                         roleText);
    }

    /**
     * The plain action item carries only the shared init data and no SCM materials.
     */
    public static DMActionItem newActionItem(ActionItem actionItem) {
        return new DMActionItem(getActionItemInitData(actionItem));
    }

    /**
     * Adds SCM materials for the changelists uploaded from the client identified by clientGuid.
     * The map is empty when there is no review, when the user cannot access the review content,
     * when clientGuid is null, or when no changelist's host GUID matches it.
     */
    public static DMClientActionItem newClientActionItem(ActionItem actionItem, String clientGuid, User currentUser) {
        DMActionItem.InitData superInitData = getActionItemInitData(actionItem);

        Review review = actionItem.getReview();
        HashMap<String, DMClientScmMaterials> scmMaterials;
        if (review != null && review.canAccessContent(currentUser)) {
            List<Changelist> changelists = Lists.newArrayList();
            if (clientGuid != null) {
                for (Changelist changelist : review.getChangelists()) {
                    // Only changelists whose host GUID equals the caller's GUID are kept, so
                    // materials from other clients are never included.
                    if (clientGuid.equals(changelist.getHostGuid())) {
                        changelists.add(changelist);
                    }
                }
            }
            if (changelists.isEmpty()) {
                scmMaterials = HashMaps.emptyHashMap();
            } else {
                // Each key, such as "ScmConfig4" or "Scm9_12" for a pull-request changelist,
                // becomes one entry of SCM materials built from that group's changelists.
                Map<String, List<Changelist>> changelistsByScmGroup = groupChangelists(changelists);
                scmMaterials = Maps.newHashMapWithExpectedSize(changelistsByScmGroup.size());
                for (Map.Entry<String, List<Changelist>> entry : changelistsByScmGroup.entrySet()) {
                    scmMaterials.put(entry.getKey(), newClientScmMaterials(currentUser, review, entry.getValue()));
                }
            }
        } else {
            scmMaterials = HashMaps.emptyHashMap();
        }

        return new DMClientActionItem(superInitData, scmMaterials);
    }

    public static DMClientSystemGlobals newClientSystemGlobals(User user) {
        return new DMClientSystemGlobals(getClientSystemGlobalsInitData(user));
    }

    private static String getWarningMessages(User user) {
        return User.getUserWarningMessages(user);
    }

    /**
     * Collects the system-wide settings, the current user's profile and preferences, and the
     * user's subscriptions into one init object. The group selector is shown only when the product
     * supports groups and the user has a default group to associate with reviews.
     */
    protected static DMClientSystemGlobals.InitData getClientSystemGlobalsInitData(User currentUser) {
        boolean showGroupSelect = Product.getFeatures().supportsGroups() && currentUser.getDefaultGroupToAssociateWithReview() != null;

        SystemGlobals systemGlobals = currentUser.getEngine().getSystemGlobals();
        String createBugUrlTemplate = systemGlobals.getBugCreateUrlTemplate();
        String systemWideWarnings = getWarningMessages(currentUser);
        // emptyToNull makes an empty system-wide message arrive as null, so "no message" has a
        // single form.
        String systemWideMessage = Strings.emptyToNull(systemGlobals.getSystemWideMessage());
        String defectLabelSingular = systemGlobals.getDefectLabelSingular();
        String defectsLabelPlural = systemGlobals.getDefectsLabelPlural();
        String groupLabelSingular = systemGlobals.getGroupLabelSingular();
        String groupsLabelPlural = systemGlobals.getGroupsLabelPlural();
        int reviewDeadlineDefault = systemGlobals.getReviewDeadlineDefault();
        boolean allowMarkAllRead = systemGlobals.getAllowMarkAllRead();
        String serverGuid = systemGlobals.getServerGuid();

        DMUser self = newUser(currentUser);
        String fullName = currentUser.getRealName();
        String phone = currentUser.getPhone();
        String email = currentUser.getEmail();
        boolean tutorialMode = currentUser.wantTutorials();
        boolean nextPageScrollMode = currentUser.isNextPageScrollMode();
        PagedImageDiffZoomLevel diffViewerDefaultScale = currentUser.getDiffViewerDefaultScale();
        VersionOrder defaultVersionOrder = currentUser.getPreferredVersionOrder();
        PathTree.ChildrenStyle defaultTreeView = currentUser.getPreferredView();
        List<Subscription> subscriptions = currentUser.getSubscriptions();
        // Each list is sized to the full subscription count because any one of them could in
        // principle receive every subscription.
        ArrayList<Integer> moderatorAuthorSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<String> moderatorFileSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> moderatorTemplateSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> moderatorGroupSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> reviewerAuthorSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<String> reviewerFileSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> reviewerTemplateSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> reviewerGroupSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> observerAuthorSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<String> observerFileSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> observerTemplateSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        ArrayList<Integer> observerGroupSubscriptions = Lists.newArrayListWithCapacity(subscriptions.size());
        // Each subscription is sorted first by kind (author, group, file pattern, template) and
        // then by role (moderator, reviewer, observer). A subscription matching no kind or no role
        // throws and aborts the whole init. Author and group subscriptions whose author or group
        // is null are skipped silently.
        for (Subscription subscription : subscriptions) {
            if (subscription.isAuthorSubscription()) {
                User author = subscription.getAuthor();
                if (author == null) continue;
                if (subscription.isModerator()) {
                    moderatorAuthorSubscriptions.add(subscription.getAuthor().getId());
                } else if (subscription.isReviewer()) {
                    reviewerAuthorSubscriptions.add(subscription.getAuthor().getId());
                } else if (subscription.isObserver()) {
                    observerAuthorSubscriptions.add(subscription.getAuthor().getId());
                } else {
                    throw new RuntimeException("Unrecognized author subscription type");
                }
            } else if (subscription.isGroupSubscription()) {
                GroupDescription group = subscription.getGroup();
                if (group == null) continue;
                if (subscription.isModerator()) {
                    moderatorGroupSubscriptions.add(subscription.getGroup().getId());
                } else if (subscription.isReviewer()) {
                    reviewerGroupSubscriptions.add(subscription.getGroup().getId());
                } else if (subscription.isObserver()) {
                    observerGroupSubscriptions.add(subscription.getGroup().getId());
                } else {
                    throw new RuntimeException("Unrecognized author subscription type");
                }
            } else if (subscription.isFileSubscription()) {
                // File subscriptions store the pattern string itself rather than an id.
                if (subscription.isModerator()) {
                    moderatorFileSubscriptions.add(subscription.getFilePattern());
                } else if (subscription.isReviewer()) {
                    reviewerFileSubscriptions.add(subscription.getFilePattern());
                } else if (subscription.isObserver()) {
                    observerFileSubscriptions.add(subscription.getFilePattern());
                } else {
                    throw new RuntimeException("Unrecognized file subscription type");
                }
            } else if (subscription.isTemplateSubscription()) {
                // Template subscriptions read the template without a null check, unlike the author
                // and group branches above.
                if (subscription.isModerator()) {
                    moderatorTemplateSubscriptions.add(subscription.getTemplate().getId());
                } else if (subscription.isReviewer()) {
                    reviewerTemplateSubscriptions.add(subscription.getTemplate().getId());
                } else if (subscription.isObserver()) {
                    observerTemplateSubscriptions.add(subscription.getTemplate().getId());
                } else {
                    throw new RuntimeException("Unrecognized template subscription type");
                }
            } else {
                throw new RuntimeException("Unrecognized subscription type");
            }
        }

        boolean eSigsEnabled = systemGlobals.getEnableESigs();
        // The e-signature enable status travels to the client as its single-character value.
        char eSignatureEnableStatus = systemGlobals.getESignatureEnableStatus().getCharValue();
        String eSigsSignPrompt = systemGlobals.getESigsSignPrompt();
        String eSigsDeclinePrompt = systemGlobals.getESigsDeclinePrompt();

        return new DMClientSystemGlobals.InitData(showGroupSelect, createBugUrlTemplate, systemWideWarnings, systemWideMessage, defectLabelSingular, defectsLabelPlural, groupLabelSingular,
                groupsLabelPlural, reviewDeadlineDefault, allowMarkAllRead, serverGuid, self, fullName, phone,
                email, tutorialMode, defaultVersionOrder, defaultTreeView, moderatorAuthorSubscriptions,
                moderatorFileSubscriptions, moderatorTemplateSubscriptions, reviewerAuthorSubscriptions,
                reviewerFileSubscriptions, reviewerTemplateSubscriptions, observerAuthorSubscriptions,
                observerFileSubscriptions, observerTemplateSubscriptions, eSigsEnabled, eSignatureEnableStatus,
                eSigsSignPrompt, eSigsDeclinePrompt, nextPageScrollMode, diffViewerDefaultScale);
    }


    /**
     * The client user is reduced to its id and display name. Both newUser overloads produce the
     * same shape.
     */
    protected static DMUser.InitData getUserInitData(User user) {
        return new DMUser.InitData(user.getId(), user.getDisplayName());
    }

    public static DMUser newUser(int id, String displayName) {
        return new DMUser(new DMUser.InitData(id, displayName));
    }

    public static DMUser newUser(User user) {
        return new DMUser(getUserInitData(user));
    }

    /**
     * Copies an external link definition for the client. When the link belongs to an active remote
     * system whose type equals WORKITEM (compared ignoring case) and that system has a config, the
     * stored URL format is replaced by the one the config computes.
     */
    protected static DMAutomaticLink newAutomaticLink(ExternalLink link) {
        String regex = link.getRegex();
        String title = link.getTitle();
        String tooltip = link.getTooltip();
        String urlFormat = link.getUrlFormat();
        boolean caseSensitive = link.isCaseSensitive();
        RemoteSystem rs;
        if( (rs = link.getRemoteSystem()) != null && rs.isActive() && RemoteSystemType.WORKITEM.name().equalsIgnoreCase(rs.getType())){
            // The cast relies on WORKITEM systems always carrying a WorkItemRemoteSystemConfig.
            // Any other config type would throw ClassCastException here.
            WorkItemRemoteSystemConfig config = (WorkItemRemoteSystemConfig) rs.getJsonConfig();
            if (config != null) {
                urlFormat = config.computeUrlToWorkItem();
            }
        }
        return new DMAutomaticLink(regex, title, tooltip, urlFormat, caseSensitive);
    }

    /**
     * The related remote system is flattened to id, title and type, and the relation's own fields,
     * including its pull-request flag and remote id, are copied alongside.
     */
    protected static DMRemoteSystemItem newRemoteSystemItem(RemoteSystemReviewRelation item){
        RemoteSystem rs = item.getRemoteSystem();
        DMRemoteSystem dmRs = new DMRemoteSystem(rs.getId(), rs.getTitle(), rs.getType());
        return new DMRemoteSystemItem(
                item.getId(),
                item.getTitle(),
                item.getUrl(),
                item.getStatus(),
                dmRs,
                item.isPullRequest(),
                item.getRemoteId()
        );
    }

    /**
     * Returns null, after logging the checklist id, when the relation points to a checklist that
     * no longer resolves. Callers must expect null entries.
     */
    protected static DMTemplateChecklist newChecklist(ReviewTemplateChecklists item){
        Checklist checklist = item.getChecklist();
        if (checklist == null) {
            LOG.error("Can't find checklist by id " + item.getChecklistId());
            return null;
        }
        return new DMTemplateChecklist(
                checklist.getId(),
                checklist.getTitle(),
                checklist.isEnabled());
    }

    /**
     * Pairs a lightweight copy of the template's remote system with the caller-supplied project
     * list and the relation's default project.
     */
    public static DMExternalIssueInfo newDmExternalIssueMeta(RemoteSystemReviewTemplateRelation relation,
                                                             List<IExternalIssueProjectInfo> projects) {
        RemoteSystem rs = relation.getRemoteSystem();
        DMRemoteSystem dmRemoteSystem = new DMRemoteSystem(rs.getId(), rs.getTitle(), rs.getType());
        return new DMExternalIssueInfo(dmRemoteSystem, projects, relation.getDefaultProject());
    }

    /**
     * Builds the materials for one group from groupChangelists, so all changelists are assumed to
     * share the first one's SCM. The token comes from the SCM system, or from NoneSystem when none
     * is set. Connection parameters and matching patterns are copied before being handed to the
     * client. Atomic changelists become entries keyed by SCM identifier, and the files of the
     * single consolidated non-atomic changelist become the top-level client files.
     */
    private static DMClientScmMaterials newClientScmMaterials(User currentUser, Review review, List<Changelist> changelists) {
        // The list must be non-empty. Lists produced by groupChangelists always hold at least one
        // changelist.
        Scm scm = SmartBearUtils.getFirstObject(changelists).getScm();
        String token = ObjectUtils.defaultIfNull(scm.getScmSystem(), NoneSystem.INSTANCE).getToken();
        ScmConnectionParameters serverConfig = ScmConnectionParameters.copy(scm.getConnectionParams());
        ScmConfig scmConfig = scm.getScmConfig();
        ScmMatchingPatterns serverMatchingPatterns;
        if (scmConfig != null) {
            serverMatchingPatterns = ScmMatchingPatterns.copy(scmConfig.getScmMatchingPatterns());
        } else {
            serverMatchingPatterns = null;
        }
        // CONSOLIDATE_NONATOMIC folds the non-atomic changelists together, which is why the loop
        // below tolerates at most one non-atomic logical changelist.
        Collection<LogicalChangelist> logicalChangelists = new LogicalChangelistFactory().createLogicalChangelists(currentUser,
                ScmConsolidationMethod.CONSOLIDATE_NONATOMIC, ScmDisplayFileMode.ALL, changelists);
        HashMap<String, DMClientAtomicChangelist> atomicChangelists = new HashMap<>(logicalChangelists.size());
        LogicalChangelist rolledUpNonAtomicChangelist = null;
        for (LogicalChangelist logicalChangelist : logicalChangelists) {
            // The first underlying changelist decides whether the whole logical changelist counts
            // as atomic.
            Changelist changelist = logicalChangelist.getChangelists().get(0);
            if (!changelist.isAtomic()) {
                if (rolledUpNonAtomicChangelist != null) {
                    // A second non-atomic logical changelist means consolidation did not happen as
                    // expected, and the conversion fails rather than picking one.
                    throw new RuntimeException("More than one rolled-up non-atomic changelist found");
                }
                rolledUpNonAtomicChangelist = logicalChangelist;
            } else {
                // Two atomic changelists with the same SCM identifier would collide here, and the
                // later one replaces the earlier one.
                atomicChangelists.put(changelist.getScmIdentifier(), newClientAtomicChangelist(review, logicalChangelist));
            }
        }
        HashMap<String, DMClientFile> clientFiles;
        if (rolledUpNonAtomicChangelist == null) {
            clientFiles = HashMaps.emptyHashMap();
        } else {
            clientFiles = getClientFiles(review, rolledUpNonAtomicChangelist.getFileHistories());
        }
        return new DMClientScmMaterials(token, serverConfig, serverMatchingPatterns, clientFiles, atomicChangelists);
    }

    /**
     * An atomic changelist on the client is just its SCM identifier plus its files keyed by local
     * path.
     */
    private static DMClientAtomicChangelist newClientAtomicChangelist(Review review, LogicalChangelist changelist) {
        String scmId = changelist.getChangelists().get(0).getScmIdentifier();
        HashMap<String, DMClientFile> clientFiles = getClientFiles(review, changelist.getFileHistories());
        return new DMClientAtomicChangelist(scmId, clientFiles);
    }

    /**
     * Each file history is keyed by the first non-blank local path found among its real versions,
     * in iteration order. Histories with no such path are left out, since the client could not
     * locate them, and a later history with the same path replaces an earlier one.
     */
    private static HashMap<String, DMClientFile> getClientFiles(Review review, List<LogicalFileHistory> files) {
        HashMap<String, DMClientFile> clientFiles = new HashMap<>(files.size());
        for (LogicalFileHistory file : files) {
            String localFilePath = null;
            for (Version version : file.getRealVersions()) {
                if (StringUtils.isNotBlank(version.getLocalFilePath())) {
                    localFilePath = version.getLocalFilePath();
                    break;
                }
            }
            if (StringUtils.isNotBlank(localFilePath)) {
                clientFiles.put(localFilePath, newClientFile(review, file, localFilePath));
            }
        }
        return clientFiles;
    }

    /**
     * Gathers the ids of all real versions of the file and asks the review for the defects on any
     * of them. The set removes repeated version ids before the lookup, and the defects are keyed
     * by defect id.
     */
    private static DMClientFile newClientFile(Review review, LogicalFileHistory fileHistory, String localFilePath) {
        Set<Integer> versionIds = new HashSet<Integer>();
        for (Version version : fileHistory.getRealVersions()) {
            versionIds.add(version.getId());
        }
        List<Defect> serverDefects = review.getDefectsForVersions(versionIds);
        HashMap<Integer, DMClientFileDefect> defects = new HashMap<>(serverDefects.size());
        for (Defect defect : serverDefects) {
            defects.put(defect.getId(), newClientFileDefect(defect));
        }
        return new DMClientFile(localFilePath, defects);
    }

    /**
     * The defect keeps the id and content MD5 of the version it was raised on, together with its
     * locator, text and state.
     */
    private static DMClientFileDefect newClientFileDefect(Defect defect) {
        int defectId = defect.getId();
        Version version = defect.getVersion();
        int originVersionId = version.getId();
        String originVersionContentMd5 = version.getContentMD5();
        ILocator originLocator = defect.getLocator();
        String text = defect.getText();
        DefectState state = defect.getState();
        return new DMClientFileDefect(defectId, originVersionId, originVersionContentMd5, originLocator, text, state);
    }

    /**
     * Note the negation: a reporting-only group is sent with that constructor flag set to false.
     */
    static DMGroup.InitData getGroupInitData(GroupDescription group) {
        return new DMGroup.InitData(group.getGuid(), group.getTitle(), group.getDescription(),
                !group.isReportingOnly(), group.isReviewPool(), group.isActive(), group.syncedFromRemoteSystem());
    }

    public static DMGroup newGroup(GroupDescription group) {
        return new DMGroup(getGroupInitData(group));
    }

    /**
     * Returns the review's own group only when groups are supported and the review has one.
     * Otherwise it falls back to the built-in all-users group and also assigns that group to the
     * review as a side effect. Example: with groups unsupported and the review set to group G, the
     * result is all-users and the review's group is overwritten with it.
     */
    public static DMGroup getNewGroup(Review review, User currentUser) {
        DMGroup group = null;
        GroupDescription updatedGroup = null;
        if (Product.getFeatures().supportsGroups() && review.getGroup() != null) {
            group = ServerDMFactory.newGroup(review.getGroup());
        }
        if (group == null) {
            group = ServerDMFactory.newGroup(review.getEngine().groupFindBuiltIn(GroupDescription.GroupType.ALL_USERS));
            updatedGroup = review.getEngine().groupFindBuiltIn(GroupDescription.GroupType.ALL_USERS);
        }
        if (updatedGroup != null) {
            review.setGroup(updatedGroup);
        }
        return group;
    }

    /**
     * Child groups are passed only as their GUIDs, so the client links nodes by GUID rather than
     * by object.
     */
    public static DMGroupNode newGroupNode(GroupDescription group, Set<GroupDescription> childGroups, boolean userDefault, boolean member) {
        return new DMGroupNode(getGroupInitData(group), userDefault, member, Sets.newHashSet(Collections2.transform(childGroups, GroupDescription.TO_GUID)));
    }

    /**
     * Splits the engine's recent role assignments, filtered by template and group, into four lists
     * by role, keeping the engine's order. A role that is none of moderator, author, reviewer or
     * observer throws. A user assigned in several roles appears in each matching list.
     */
    public static DMRecentParticipants newRecentParticipants(User currentUser,
                                                                     ReviewTemplate templateFilter,
                                                                     GroupDescription groupFilter) {
        Engine engine = currentUser.getEngine();
        List<Pair<Role, User>> recentAssignments = engine.assignmentsRecent(
                13, currentUser, templateFilter, groupFilter);
        ArrayList<DMUser> moderators = Lists.newArrayListWithCapacity(recentAssignments.size());
        ArrayList<DMUser> authors = Lists.newArrayListWithCapacity(recentAssignments.size());
        ArrayList<DMUser> reviewers = Lists.newArrayListWithCapacity(recentAssignments.size());
        ArrayList<DMUser> observers = Lists.newArrayListWithCapacity(recentAssignments.size());
        for (Pair<Role, User> assignment : recentAssignments) {
            Role role = assignment.getA();
            DMUser user = newUser(assignment.getB());
            if (role.isModerator()) {
                moderators.add(user);
            } else if (role.isAuthor()) {
                authors.add(user);
            } else if (role.isReviewer()) {
                reviewers.add(user);
            } else if (role.isObserver()) {
                observers.add(user);
            } else {
                throw new RuntimeException("Unrecognized role type: " + role);
            }
        }
        return new DMRecentParticipants(moderators, authors, reviewers, observers);
    }

    /**
     * Whether the role must sign is looked up in the system globals of the role's engine, not
     * stored on the role.
     */
    private static DMRole newRole(Role role) {
        return new DMRole(role.getId(),
                          role.getSystemName(),
                          role.getDisplayName(),
                          role.getDescription(),
                          role.getMinimumRequiredInReview(),
                          role.getMaximumAllowedInReview(),
                          SystemGlobals.isRequiredToSign(role.getEngine(), role));
    }

    /**
     * Builds the full client description of a template: roles, the three kinds of custom fields,
     * reject reasons, automatic links and many template flags. Custom fields are built by a
     * factory aware of the client build number. Review fields are limited to user-visible ones,
     * and participant fields are sent empty when the product does not support them.
     */
    public static DMReviewTemplate newReviewTemplate(User currentUser, ReviewTemplate template, boolean userDefault, int clientBuild) {
        String name = template.getName();
        String description = template.getDescription();
        List<Role> serverRoles = template.getRoles(true);
        ArrayList<DMRole> roles = Lists.newArrayListWithCapacity(serverRoles.size());
        for (Role serverRole : serverRoles) {
            roles.add(newRole(serverRole));
        }
        CustomFieldServerDMFactory customFieldFactory = new CustomFieldServerDMFactory(clientBuild);
        List<MetaDataDescription> activeReviewCustomFields = template.getReviewFieldDescriptions(true);
        ArrayList<DMCustomField> reviewCustomFields = customFieldFactory.create(
                currentUser,
                Iterables.filter(activeReviewCustomFields, MetaDataUtilities.USER_VISIBLE_PREDICATE));
        ArrayList<String> reviewRejectReasons = template.getReviewRejectReason();
        ArrayList<DMCustomField> participantCustomFields;
        if (Product.getFeatures().supportsParticipantCustomFields()) {
            participantCustomFields= customFieldFactory.create(currentUser, template.getParticipantFieldDescriptions(true));
        } else {
            participantCustomFields = new ArrayList<>();
        }
        ArrayList<DMCustomField> defectCustomFields = customFieldFactory.create(currentUser, template.getDefectFieldDescriptions(true));
        ExternalLinkService externalLinkService = ServiceFactory.getExternalLinkService(template.getEngine());
        List<ExternalLink> links = externalLinkService.getEnabled(template);
        // Takes the remote system id of the first relation the engine returns for this template,
        // or null when there is none. Links for that system are then put first.
        Integer remoteSystemIdAutoCreateDefect = template.getEngine()
                .getRemoteSystemReviewTemplateRelations(0, template.getId(), null, true)
                .stream()
                .map(RemoteSystemReviewTemplateRelation::getRemoteSystemId)
                .findFirst().orElse(null);
        // The enabled links pass through an access filter for the current user before any ordering
        // is applied.
        links = new ExternalLinkAccessFilter(currentUser).removeNotAccessedJiraIssues(links);
        if ( Objects.nonNull(remoteSystemIdAutoCreateDefect)) {
            // A link from the auto-create remote system compares as lower than any other, moving
            // those links to the front. Pairs where neither link matches compare equal.
            links.sort((o1, o2) -> {
                return Objects.equals( remoteSystemIdAutoCreateDefect, o1.getRemoteSystemId())  ? -1 :
                        (Objects.equals( remoteSystemIdAutoCreateDefect, o2.getRemoteSystemId())  ? 1 :  0);
            });
        }
        // Collections2.transform is a lazy view. Copying it into an ArrayList runs
        // newAutomaticLink once per link now.
        ArrayList<DMAutomaticLink> automaticLinks = new ArrayList<DMAutomaticLink>(Collections2.transform(
                links,
                new Function<ExternalLink, DMAutomaticLink>() {
                    public DMAutomaticLink apply(@Nonnull ExternalLink link) {
                        return newAutomaticLink(link);
                    }
                }));

        return new DMReviewTemplate(template.getId(), name, description, userDefault, roles, reviewCustomFields, reviewRejectReasons, participantCustomFields, defectCustomFields, automaticLinks, template.isActive(), template.isRemoteSystemLinksEnabled(), template.isCommentsDuringReworkEnabled(), template.isCommentsAfterDeadlineEnabled(), template.isReopenReviewIfCommentAdded(), template.isAllowToAssignDefects(), template.isRemoveHeadersAndFooters(), template.isOverrideGlobalReviewDeadline(), template.getReviewDeadlineDays(), template.isOverrideGlobalEnableEditableComments(), template.isEnableEditableComments(), template.isOverrideGlobalReviewAccessRestriction(), template.getReviewAccessRestriction().getValue());
    }

    /**
     * Groups changelists by their SCM materials id; changelists created by a pull request
     * are additionally separated by their review relation id.
     *
     * @param changelists the changelists to group
     * @return the changelists keyed by group id
     */
    public static Map<String, List<Changelist>> groupChangelists(Collection<Changelist> changelists) {
        Map<String, List<Changelist>> byId = Maps.newHashMap();
        for (Changelist changelist : changelists) {
            String id = getScmMaterialsId(changelist);
            // Changelists from the same SCM but different pull requests stay apart, e.g.
            // "ScmConfig4_12" versus "ScmConfig4_15", so each pull request gets its own materials.
            if (changelist.isCreatedByPR()) {
                id += "_" + changelist.getReviewRelationId();
            }
            // The first changelist seen for an id starts that group. Later ones are appended,
            // keeping the input order within each group.
            if (!byId.containsKey(id)) {
                byId.put(id, Lists.newArrayList(changelist));
            } else {
                byId.get(id).add(changelist);
            }
        }
        return byId;
    }

    /**
     * Changelists on the same SCM config share one id even when their Scm objects differ. The
     * distinct "ScmConfig" and "Scm" prefixes keep the two id spaces from colliding, e.g.
     * "ScmConfig3" versus "Scm3".
     */
    public static String getScmMaterialsId(Changelist changelist) {
        Scm scm = changelist.getScm();
        ScmConfig scmConfig = scm.getScmConfig();
        if (scmConfig == null) {
            return "Scm" + scm.getId();
        } else {
            return "ScmConfig" + scmConfig.getId();
        }
    }

    /**
     * Computes the diffs once and builds both sides from them. The before side is built from
     * before against after with forward set, and the after side from after against before with
     * forward cleared, each on its own page number.
     */
    public static Pair<IDocumentPageDiff, IDocumentPageDiff> newDocumentPageDiffs(
            DocumentProvider docP,
            IPagedDocTextMap before,
            IPagedDocTextMap after,
            int beforePage,
            int afterPage) {

        Pair<List<Diff>, List<Diff>> diffs = docP.getDiffs(before, after);
        List<Diff> forwardDiffs = diffs.getA();
        final List<Diff> backwardDiffs = diffs.getB();

        boolean forward = true;
        IDocumentPageDiff beforeDiff = newDocumentPageDiff(before, after, beforePage, forwardDiffs, backwardDiffs, forward);
        IDocumentPageDiff afterDiff = newDocumentPageDiff(after, before, afterPage, forwardDiffs, backwardDiffs, !forward);

        return Pair.of(beforeDiff, afterDiff);
    }

    /**
     * Builds a single side. When isForward is false the maps are swapped, so the page number
     * refers to the after document and positions map back into before.
     */
    public static DMDocumentPageDiff newDocumentPageDiff(
            DocumentProvider docP,
            IPagedDocTextMap before,
            IPagedDocTextMap after,
            int page,
            boolean isForward) {

        Pair<List<Diff>, List<Diff>> diffs = docP.getDiffs(before, after);
        List<Diff> forwardDiffs  = diffs.getA();
        final List<Diff> backwardDiffs = diffs.getB();

        if(isForward) {
            return newDocumentPageDiff(before, after, page, forwardDiffs, backwardDiffs, isForward);
        }

        return newDocumentPageDiff(after, before, page, forwardDiffs, backwardDiffs, isForward);
    }

    /**
     * Converts every text rect on one page into coordinate boxes, then derives the changed boxes
     * and the map from each box to its counterpart in otherMap. Bounds give the page's first
     * global text position (A) and rect count (B). Example: A=100, B=20 covers positions 100 to
     * 119, with end=120 and coords[0] holding position 100.
     */
    private static DMDocumentPageDiff newDocumentPageDiff(
            IPagedDocTextMap map,
            IPagedDocTextMap otherMap,
            int page,
            List<Diff> forwardDiffs,
            List<Diff> backwardDiffs,
            boolean isForward)
    {
        Iterator<TextRect> rects = map.iterPageRects(page);
        Pair<Integer, Integer> bounds = map.getTextRectBounds(page);
        int size = bounds.getB();
        int start = bounds.getA();
        int end = start + size;
        // Arrays are sized from the bounds, so the page iterator must yield no more than size
        // rects or the writes below overflow.
        IPagedCoordinateBox[] coords = new IPagedCoordinateBox[size];

        int xs[] = new int[size];
        int ys[] = new int[size];
        int ws[] = new int[size];
        int hs[] = new int[size];

        int i = 0;
        LOG.debug("begin -- generating coords for page "+page+" from "+map.getMD5()+"-->"+otherMap.getMD5());
        while (rects.hasNext()) {
            TextRect t = rects.next();
            // Rect coordinates are truncated to ints here and in every other box built in this
            // class.
            xs[i] = (int) t.getX();
            ys[i] = (int) t.getY();
            ws[i] = (int) t.getW();
            hs[i] = (int) t.getH();
            coords[i] = new DMPagedCoordinateBox(page, xs[i], ys[i], ws[i], hs[i],0);
            i++;
        }

        LOG.debug("begin -- generating diff boxes for page "+page+" from "+map.getMD5()+"-->"+otherMap.getMD5());
        // The changed boxes always start from the forward diffs. getDiffBoxes reverses them when
        // this is the before side, so their "current" ranges index this map.
        ArrayList<IPagedCoordinateBox> diffBoxes = getDiffBoxes(forwardDiffs, start, end, coords, isForward);

        LOG.debug("begin -- calculating map positions for page "+page+" from "+map.getMD5()+"-->"+otherMap.getMD5());
        // The position map uses forward diffs from the before side and backward diffs from the
        // after side, mapping each rect's position on this page into otherMap.
        HashMap<IPagedCoordinateBox, IPagedCoordinateBox> positions = calculateMapPositions(isForward ? forwardDiffs : backwardDiffs, start, end, coords, otherMap);
        LOG.debug("end -- returning page diff for page "+page+" from "+map.getMD5()+"-->"+otherMap.getMD5());
        return new DMDocumentPageDiff(page, diffBoxes, xs, ys, ws, hs, positions);
    }

    /**
     * For each diff in the span for [start, end), the diff's current range is clipped to the page
     * and the matching boxes are collected in order. Example: start=100, end=120 and a diff at 95
     * with count 10 give startI=5 and endI=10, i.e. coords[0..4]. A diff at 115 with count 10 is
     * cut to endI=5, i.e. coords[15..19].
     */
    private static ArrayList<IPagedCoordinateBox> getDiffBoxes(List<Diff> diffs, int start, int end, IPagedCoordinateBox[] coords, final boolean isForward) {
        List<Diff> diffSpan = Diff.span(
                Lists.transform(diffs, new Function<Diff, Diff>() {
                    public Diff apply(Diff diff) {
                        // Reversal swaps which document the diff's "current" side refers to.
                        // Lists.transform applies it lazily as Diff.span reads the list.
                        return isForward ? diff.getReverse() : diff;
                    }
                }), start, end);
        ArrayList<IPagedCoordinateBox> diffBoxes = Lists.newArrayListWithCapacity(diffSpan.size());
        for (Diff diff : diffSpan) {
            int startI = 0;
            if (start > diff.currStartIdx) {
                startI = start - diff.currStartIdx;
            }
            int endI = diff.currCount;
            if (end < (endI+diff.currStartIdx)) {
                endI = end - diff.currStartIdx;
            }
            for (int i = startI; i < endI; i++) {
                diffBoxes.add(coords[diff.currStartIdx + i - start]);
            }
        }
        return diffBoxes;
    }

    /**
     * Finds the locator of the next change (forward) or previous change (backward) in the after
     * document, starting from relativeTo and optionally stopping at bound. A change sitting at or
     * very near the start point is skipped, and null is returned when no qualifying change
     * remains.
     */
    public static QualifiedLocator getDocDiffRelativeTo(
            DocumentProvider docP,
            IPagedDocTextMap before,
            IPagedDocTextMap after,
            QualifiedLocator relativeTo,
            QualifiedLocator bound,
            boolean forward,
            int afterVersionId) {

        // Positions are text-rect indices. A diff starting fewer than 5 positions from the start
        // point counts as being at the start point.
        int MAX_COORDINATE_ERROR=5;  // this value is to ignore nearly the same coordinates
        Pair<List<Diff>, List<Diff>> diffs = docP.getDiffs(before, after);
        List<Diff> forwardDiffs = diffs.getA();
        diffs = null;     // only one set of diffs is needed
        LOG.debug("begin -- calculating nav boxes " + after.getMD5());
        // Diffs are compared by their start position in the after map, and by their end position
        // for the bound check.
        Ordering<Diff> diffOrdering = Ordering.natural().onResultOf(new Function<Diff, Integer>() {
            @Override
            public Integer apply(@Nonnull Diff input) {
                return input.currStartIdx;
            }
        });
        Ordering<Diff> diffEndOrdering = Ordering.natural().onResultOf(new Function<Diff, Integer>() {
            @Override
            public Integer apply(@Nonnull Diff input) {
                return input.currStartIdx+input.currCount;
            }
        });

        // Reversing both the list and the orderings makes "greater than" mean "earlier in the
        // document", so the same sublist calls serve backward navigation.
        if (!forward) {
            forwardDiffs = Lists.reverse(forwardDiffs);
            diffOrdering = diffOrdering.reverse();
            diffEndOrdering = diffEndOrdering.reverse();
        }

        // With no coordinate start point, startIndex stays -1 and every diff qualifies going
        // forward. An unresolvable locator falls back to -1 going forward or after.size()+1 going
        // backward, which lies beyond every diff in that direction.
        int startIndex = -1;
        if((relativeTo != null) && (relativeTo.getLocator().getType() == LocatorType.COORDINATE)) {
            startIndex = locatorToAfterIndex(after,
                    (CoordinateLocator) relativeTo.getLocator(),
                    forward ? -1 : after.size()+1);
        }

        // Keeps only the diffs that come after startIndex under the current ordering.
        List<Diff> relative = SortedLists.subListGreaterThan(forwardDiffs, new Diff(0,0,startIndex,0), diffOrdering);
        if(bound != null) {
            int end = -1;
            // A bound that is not a coordinate locator, or one that cannot be resolved, leaves end
            // at the far end for the direction: after.size()+1 forward, -1 backward.
            if(bound.getLocator().getType()==LocatorType.COORDINATE) {
                end=locatorToAfterIndex(after,
                        (CoordinateLocator) bound.getLocator(),
                        forward ? after.size()+1 : -1);
            }

            // Both positions are recomputed from rect centres, so two locators inside the same
            // rect give the same value. In that case, with a coordinate bound, no trimming is
            // applied.
            int startLocatorIndex = getLocatorIndex(after, relativeTo, forward, startIndex);
            int endLocatorIndex   = getLocatorIndex(after,bound,forward, end);
            if((startIndex != end) &&
                    (startIndex < end) &&
                    ((startLocatorIndex != endLocatorIndex) ||
                            (bound.getLocator().getType() != LocatorType.COORDINATE))) {
                // Trims the candidates to diffs that end at or before end under the end ordering.
                relative = SortedLists.subListLessThanInclusive(relative, new Diff(0,0,end,0), diffEndOrdering);
            }
        }

        Diff diff = null;


        Iterator<Diff> relIterator = relative.iterator();

        // pick the first diff that is not close to the locator as your next page
        if(relIterator.hasNext()) {
            diff = relIterator.next();

            // find the next diff not at the exact same point
            // (or very close to the same point) in the map
            if(diff.currStartIdx == startIndex ||
                    Math.abs(diff.currStartIdx - startIndex)<MAX_COORDINATE_ERROR){

                // When the only candidate sits at the start point, there is no next change and the
                // result becomes null.
                if(relIterator.hasNext()) {
                    diff = relIterator.next();

                    if ((relativeTo != null) && (relativeTo.getLocator().getType()==LocatorType.COORDINATE)) {
                        int updatedStartIndex=startIndex;

                        // Skips candidates whose start rect resolves, by its centre point, to the
                        // same position as the start locator. If the list runs out first, the last
                        // candidate is kept even when it still resolves to that position.
                        do {
                          int index = diff.currStartIdx;
                          CoordinateLocator locator = getCoordinateLocatorFromIndex(after, index);
                          updatedStartIndex = locatorToAfterIndex(after, locator, forward ? -1 : after.size()+1);
                          if (updatedStartIndex==startIndex && relIterator.hasNext()) {
                              diff = relIterator.next();
                          }
                        } while (updatedStartIndex==startIndex && relIterator.hasNext());
                    }
                } else{
                    diff = null;
                }
            }
        }

        QualifiedLocator result = null;
        LOG.debug("end -- returning next locator "+after.getMD5());

        if(diff != null) {
            // Example: with after.size()=500, a diff starting at 500, an insertion at the very
            // end, is moved back to position 499 so that a text rect exists for it.
            int index = diff.currStartIdx;

            // if we ran past the end of the doc then back off to the last position
            if (index >= after.size()) {
                // The assert only documents the expectation that the overrun is exactly one
                // position. With assertions disabled, any larger index is clamped the same way.
                assert index == after.size();
                index = after.size() - 1;
            }

            CoordinateLocator locator = getCoordinateLocatorFromIndex(after, index);

            result = new QualifiedLocator(locator,locator,afterVersionId);
            // Going forward the result is compared with bound, going backward with relativeTo. If
            // both resolve to the same position, the caller's own locator is returned, preserving
            // its exact coordinates instead of the rect centre.
            QualifiedLocator tmpLocator = forward ? bound : relativeTo;
            QualifiedLocator inputLocator = tmpLocator;

            if ((inputLocator!=null) && (inputLocator.getLocator().getType() == LocatorType.COORDINATE)) {
                int locatorIndex = locatorToAfterIndex(after, locator, forward ? -1 : after.size()+1);
                int boundIndex = locatorToAfterIndex(after, (CoordinateLocator) inputLocator.getLocator(), forward ? -1 : after.size()+1);
                if (locatorIndex==boundIndex) {
                    result=inputLocator;
                }
            }
        }
        return result;
    }

    /**
     * A negative result from lookupPosition means no rect was found at that point, and the
     * caller-chosen default is used instead.
     */
    private static int locatorToAfterIndex(IPagedDocTextMap after, CoordinateLocator locator, int defaultIfRectNotFound) {
        int index = after.lookupPosition(locator.getPage(), locator.getX(), locator.getY());
        if(index < 0) {
            index = defaultIfRectNotFound;
        }
        return index;
    }

    /**
     * Resolves a locator's position by rebuilding a centre-point locator from index and looking it
     * up again, so positions that share a rectangle compare equal. When index is outside the
     * document (-1, or the one-past-the-end default of an unresolved locator), or the locator is
     * not a coordinate locator, this returns 0.
     */
    private static int getLocatorIndex(
            IPagedDocTextMap after,
            QualifiedLocator relativeTo,
            boolean forward,
            int index) {

        if (index < 0 || index >= after.size()) {
            return 0;
        }
        if((relativeTo != null) && (relativeTo.getLocator().getType() == LocatorType.COORDINATE)) {
            CoordinateLocator locator = getCoordinateLocatorFromIndex(after, index);
            return locatorToAfterIndex(after, locator, forward ? -1 : after.size()+1);
        }
        else {
            return 0;
        }
    }



    /**
     * Builds a locator at the centre of the rect holding index. Example: x=10, w=5 gives 12.5,
     * truncated to 12.
     */
    private static CoordinateLocator getCoordinateLocatorFromIndex(IPagedDocTextMap after, int index) {
        TextRect t = after.textRectForPosition(index);
        int page = after.pageForPosition(index);


        return new CoordinateLocator(
                page,
                (int) (t.getX() + t.getW() / 2.0f),
                (int) (t.getY() + t.getH() / 2.0f),
                0);

    }

    /**
     * Maps every position in [startIndex, end) into otherMap and records, for each page box, the
     * box at the mapped position. i advances once per mapped value, including skipped ones, so
     * coords[i] stays paired with the position it came from.
     */
    private static HashMap<IPagedCoordinateBox, IPagedCoordinateBox> calculateMapPositions(
            List<Diff> diffs,
            int startIndex,
            int end,
            IPagedCoordinateBox[] coords,
            IPagedDocTextMap otherMap) {

        HashMap<IPagedCoordinateBox, IPagedCoordinateBox> positions = Maps.newHashMapWithExpectedSize(coords.length);
        int i = 0;

        for(int mappedIndex : Diff.mapPositions(diffs, ContiguousSet.create(Range.closedOpen(startIndex, end), DiscreteDomain.integers()))) {
            // A mapped position one past the end of otherMap is moved back to its last rect. If
            // otherMap is empty this yields -1, which the next check then skips.
            if (mappedIndex >= otherMap.size()) {
                assert mappedIndex  == otherMap.size();
                mappedIndex = otherMap.size()-1;

            }
            // A negative mapped position has no counterpart in the other document, so that box
            // gets no entry in the map.
            if(mappedIndex<0) {
                // keep coords aligned with the positions of the range
                i++;
                continue;
            }
            TextRect t = otherMap.textRectForPosition(mappedIndex);
            assert t != null;
            int page = otherMap.pageForPosition(mappedIndex);
            IPagedCoordinateBox mappedCoord =
                    new DMPagedCoordinateBox(page,
                                             (int) t.getX(),
                                             (int) t.getY(),
                                             (int) t.getW(),
                                             (int) t.getH(), 0);
            positions.put(coords[i], mappedCoord);
            i++;
        }
        return positions;
    }

    /**
     * Fetches one page of the user's notifications from the notification service. Each creation
     * date is formatted for the current user before being copied into the client object.
     */
    public static List<IUserNotification> newUserNotifications(int page, User currentUser) {
        List<UserNotification> userNotifications =  ServiceFactory.getUserNotificationService(currentUser.getEngine()).get(page, currentUser);
        return userNotifications.stream().map(userNotification -> new DMUserNotification(
                userNotification.getId(),
                currentUser.getFormattedDateTime(userNotification.getCreationDate()),
                userNotification.getTitle(),
                userNotification.getText(),
                userNotification.getLink(),
                userNotification.getLinkTitle(),
                userNotification.isRead())).collect(Collectors.toList());
    }

}
