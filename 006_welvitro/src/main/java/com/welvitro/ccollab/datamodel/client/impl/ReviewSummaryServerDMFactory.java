/*
 * Builds the client-side data model of one review's summary view for the current user. The result
 * covers general info, participants, the defect log, the overall conversation, SCM materials, the
 * "moving on" actions, checklists, remote system items and pull request merges. build() gathers
 * these through getReviewSummaryInitData, and buildMaterials() rebuilds only the materials. When
 * the inherited updateMemento is present the call is an incremental refresh, and many parts are
 * sent only if events since the memento touched them. One DMDefectLogAccumulator is passed through
 * the conversation and file builders, which put each defect they find into its map.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.binary.BinaryFileConversionException;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Checklist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.JiraAssignment;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.MetaDataUtilities;
import com.welvitro.ccollab.datamodel.ParticipantConstraintViolation;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewChecklistItem;
import com.welvitro.ccollab.datamodel.ReviewTemplateChecklists;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.Todo;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.Workflow;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.UnversionedServerDMFactory;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSet;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThreadSetFactory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelist;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalChangelistFactory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.ccollab.datamodel.filter.remoteaccess.ReviewRelationAccessFilter;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraLegacyConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.service.JiraLegacyService;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemItemService;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionUtil;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.ccollab.service.JiraAccessServiceImpl;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.util.DateFormats;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds per-materials view settings, keyed by SCM materials id, and leaves review, user, client
 * and memento state to the superclass. A new instance is built for each request, since the maps
 * and memento describe one client's view at one moment.
 */
public class ReviewSummaryServerDMFactory extends AbstractReviewSummaryServerDMFactory {
    private static final Log LOG = LogFactory.getLog(ReviewSummaryServerDMFactory.class);
    /**
     * A separate named logger for document conversion, used only in newReviewSummaryFile for
     * missing auxiliary files and unavailable progress.
     */
    private static final Log documentConversionLog = LogFactory.getLog("documentConversion");

    /**
     * Consolidation choice per SCM materials id. A missing key falls back to the user's
     * preference. The map is also compared with the memento's copy to decide whether changelist
     * headers must be resent.
     */
    protected final Map<String, ScmConsolidationMethod> consolidationMethods;
    /**
     * Display file mode per SCM materials id. A missing key falls back to ScmDisplayFileMode.ALL.
     * Like consolidationMethods, it is stored in each new UpdateMemento and compared on the next
     * refresh.
     */
    protected final Map<String, ScmDisplayFileMode> displayFileModes;
    /**
     * Built with the client build number. Reused for checklist, review and participant custom
     * field descriptions and values.
     */
    private final CustomFieldServerDMFactory customFieldFactory;

    /**
     * The two maps are kept by reference, not copied, so later changes to them by the caller show
     * up in this factory.
     */
    public ReviewSummaryServerDMFactory(Review review, Map<String, ScmConsolidationMethod> consolidationMethods, Map<String, ScmDisplayFileMode> displayFileModes, User currentUser, String clientGuid, int clientBuild, String updateToken) {
        super(review, currentUser, clientGuid, clientBuild, updateToken);
        this.consolidationMethods = consolidationMethods;
        this.displayFileModes = displayFileModes;
        this.customFieldFactory = new CustomFieldServerDMFactory(clientBuild);
    }

    /**
     * Returns a read-only view backed by the field, not a snapshot.
     */
    public Map<String, ScmConsolidationMethod> getConsolidationMethods() {
        return Collections.unmodifiableMap(consolidationMethods);
    }

    public Map<String, ScmDisplayFileMode> getDisplayFileModes() {
        return Collections.unmodifiableMap(displayFileModes);
    }

    /**
     * Example: with no entry for materials "repoA", the user's preferred method is used. A map
     * entry always wins over the preference.
     */
    protected ScmConsolidationMethod getEffectiveConsolidationMethod(String scmMaterialsId) {
        ScmConsolidationMethod consolidationMethod = consolidationMethods.get(scmMaterialsId);
        if (consolidationMethod == null) {
            consolidationMethod = currentUser.getPreferredScmConsolidationMethod();
        }
        return consolidationMethod;
    }

    /**
     * Unlike the consolidation fallback, this default does not depend on the user: any materials
     * id without an entry shows all files.
     */
    protected ScmDisplayFileMode getEffectiveDisplayFileMode(String scmMaterialsId) {
        ScmDisplayFileMode displayFileMode = displayFileModes.get(scmMaterialsId);
        if (displayFileMode == null) {
            displayFileMode = ScmDisplayFileMode.ALL;
        }
        return displayFileMode;
    }

    /**
     * Builds one DMReviewChecklist per checklist attached to the review. The LinkedHashMap keeps
     * the order of review.getChecklists(), and each checklist's items keep the order of
     * getChecklistItems. The mandatory flag comes from the template's checklists, not from the
     * checklist itself.
     */
    private Map<Integer, DMReviewChecklist> newReviewChecklists() {
        Map<Integer, DMReviewChecklist> reviewChecklistMap = new LinkedHashMap<>();

        // Collectors.toMap throws IllegalStateException if the template lists the same checklist
        // id twice, so template checklist ids must be unique here.
        Map<Integer, Boolean> checklistIdToMandatory = review.getTemplate().getReviewTemplateChecklists(false).stream()
            .collect(Collectors.toMap(ReviewTemplateChecklists::getChecklistId, ReviewTemplateChecklists::isChecklistMandatory));

        for (Checklist checklist : review.getChecklists()) {
            List<ReviewChecklistItem> items = review.getChecklistItems(checklist.getId());
            final List<MetaDataDescription> checklistCustomFields = checklist.getMetaDataFieldDescriptions(true);

            List<DMCustomField> dmChecklistCustomFields = customFieldFactory.create(currentUser, checklist.getMetaDataFieldDescriptions(true));
            final Map<Integer, DMChecklistItem> checklistItems = new LinkedHashMap<Integer, DMChecklistItem>();
            for (ReviewChecklistItem item : items) {
                HashMap<String, HashSet<String>> customFieldValues = customFieldFactory.getValues(checklistCustomFields, item.getChecklistItemCustomFields(), null);
                // An item never changed by a user has no actor, and the actor id is sent as 0. The
                // modified date is sent both raw and formatted in the current user's date-time
                // format.
                checklistItems.put(item.getId(), new DMChecklistItem(
                        item.getId(),
                        item.getTitle(),
                        item.isChecked(),
                        item.getDateModified(),
                        currentUser.getFormattedDateTime(item.getDateModified()),
                        item.getActor() != null ? item.getActor().getId() : 0,
                        customFieldValues
                ));
            }

            // A checklist that is on the review but absent from the template map is reported as
            // not mandatory.
            reviewChecklistMap.put(checklist.getId(), new DMReviewChecklist(
                    checklist.getId(),
                    checklist.getTitle(),
                    checklistIdToMandatory.containsKey(checklist.getId()) ? checklistIdToMandatory.get(checklist.getId()) : false,
                    checklistItems,
                    dmChecklistCustomFields
            ));
        }
        return reviewChecklistMap;
    }

    /**
     * Offers the template checklists that could still be added: those returned with the true
     * argument whose Checklist is not already on the review. The contains test relies on Checklist
     * equality, and the map is keyed by checklist id.
     */
    private Map<Integer, DMTemplateChecklist> newTemplateChecklists() {
        final List<Checklist> currentReviewChecklists = review.getChecklists();
        List<ReviewTemplateChecklists> items = review.getTemplate().getReviewTemplateChecklists(true)
            .stream()
            // filter template checklists so that they only include non-present checklists
            .filter(reviewTemplateChecklist -> !currentReviewChecklists.contains(reviewTemplateChecklist.getChecklist()))
            .collect(Collectors.toList());

        // Returns the shared immutable empty map early, so callers must not add to the result.
        if (CollectionUtils.isEmpty(items)) {
            return Collections.EMPTY_MAP;
        }

        Map<Integer, DMTemplateChecklist> checklists = new HashMap<>();
        for (ReviewTemplateChecklists item : items) {
            // Entries the shared factory cannot turn into a DM checklist come back as null and are
            // left out rather than sent as null values.
            DMTemplateChecklist dmTemplateChecklist = ServerDMFactory.newChecklist(item);
            if (dmTemplateChecklist == null) {
                continue;
            }
            checklists.put(item.getChecklistId(), dmTemplateChecklist);
        }
        return checklists;
    }

    /**
     * Lists the review's linked remote system items, keyed by relation id, after removing Jira
     * issues the current user cannot access. getReviewSummaryInitData passes refreshStatus true
     * only on incremental updates. On those, stale statuses are refreshed first, so the DM objects
     * built in the second loop can reflect the refresh.
     */
    private HashMap<Integer, DMRemoteSystemItem> newRemoteSystemItems(boolean refreshStatus) {
        List<RemoteSystemReviewRelation> items = review.getRemoteSystemItems();
        items = new ReviewRelationAccessFilter(currentUser).removeNotAccessedJiraIssues(items);
        // A relation whose remote system row is gone is logged and not refreshed. It is still
        // included in the result by the loop below.
        if (refreshStatus) {
            for (RemoteSystemReviewRelation item : items) {
                RemoteSystem rs = item.getRemoteSystem();
                if (rs == null) {
                    String errorMessage = String.format("Remote system with ID %d does not exist in database.", item.getRemoteSystemId());
                    LOG.error(errorMessage);
                    continue;
                }
                // Items that were never status-checked are not refreshed here.
                if (item.getLastStatusCheck() == null) {
                    continue;
                }
                // Elapsed time since the last check. Example: a check 600000 ms ago against an
                // interval of 300000 refreshes the item, while 200000 ms ago does not.
                long duration = System.currentTimeMillis() - item.getLastStatusCheck().getTime();
                // Each refresh failure is logged and swallowed, so one failing remote system does
                // not stop the others or the summary build.
                try {
                    RemoteSystemItemService service = new RemoteSystemItemService(item);
                    if (duration > service.getStatusUpdateInterval()) {
                        service.refreshRemoteSystemItemStatus();
                    }
                } catch (Exception e) {
                    LOG.error(e, e);
                }
            }
        }
        HashMap<Integer, DMRemoteSystemItem> remoteSystemItems = new HashMap<Integer, DMRemoteSystemItem>();
        for (RemoteSystemReviewRelation item : items) {
            remoteSystemItems.put(item.getId(), ServerDMFactory.newRemoteSystemItem(item));
        }

        return remoteSystemItems;
    }

    /**
     * Builds one merge-settings DM per pull request relation. It loads the stored
     * PullRequestMerge, or creates one while the review can still merge. Relations whose settings
     * cannot be obtained are logged and skipped. The set dedupes by DMPullRequestMerge equality,
     * and its iteration order is not the order of the relations.
     */
    private ArrayList<DMPullRequestMerge> getPullRequestMerges(DMReviewMovingOn movingOn) {
        final List<RemoteSystemReviewRelation> relations = review.getPullRequestRelations();
        final Set<DMPullRequestMerge> pullRequestMerges = Sets.newHashSetWithExpectedSize(relations.size());

        for (RemoteSystemReviewRelation relation : relations) {

            final RemoteSystem remoteSystem = relation.getRemoteSystem();
            // Every pull request relation's remote system is cast to PrRemoteSystemConfig. Any
            // other config type fails here with ClassCastException.
            final PrRemoteSystemConfig config = (PrRemoteSystemConfig) remoteSystem.getJsonConfig();
            PullRequestMerge pullRequestMerge = review.getEngine().getPullRequestMergeDao().find(review.getId(), relation.getId());

            // True only when the remote system merges on e-signature and the review requires a
            // signature. A completed review is then still treated as pending merge in the checks
            // below.
            boolean waitsForSignForMerge = RemoteSystemUtil.shouldMergeReviewOnESign(review, remoteSystem) && review.requiresSignature();

            try {
                // Missing merge settings are created only while the review is in a non-terminal
                // phase, or while it waits for a signature. Example: a cancelled review with no
                // stored record and no signature wait gets nothing created.
                if (
                        pullRequestMerge == null &&
                                (
                                        !review.getPhase().isTerminal() || waitsForSignForMerge
                                )
                ) {
                    pullRequestMerge = remoteSystem.getService().createPullRequestMergeInfo(relation);
                }
                // A still-missing record, whether none was created or creation returned null, goes
                // into the catch below. It is logged, and the relation is skipped without a DM.
                if (pullRequestMerge == null) {
                    throw new Exception();
                }
            } catch (Exception e) {
                LOG.error("Cannot create missing Pull request merge type object for " + review + ": " + e.getMessage(), e);
                continue;
            }

            // While waiting for a signature, the "ignore completed" check is used, so completion
            // alone does not block editing the merge settings.
            String whyNotAllowedToModify = waitsForSignForMerge ?
                    review.whyIsNotAllowedToModifyIgnoreCompleted(currentUser)
                    : review.whyIsNotAllowedToModify(currentUser);

            boolean hasConflictsCannotMerge;
            // Conflicts block merging only if the remote system's config forbids completing with
            // conflicts. Example: review in INSPECTING, isCompleteWithConflicts false, relation
            // has conflict gives true. The same relation on a COMPLETED review with no signature
            // wait gives false.
            if (!review.getPhase().equals(Phase.COMPLETED) || waitsForSignForMerge) {
                hasConflictsCannotMerge = !config.isCompleteWithConflicts() && relation.isStatusHasConflict();
            } else {
                hasConflictsCannotMerge = false;
            }

            final DMPullRequestMerge dmPullRequestMerge = new DMPullRequestMerge(
                    config.getAllMergeTypes(),
                    MergeType.valueOf(pullRequestMerge.getMergeType()),
                    pullRequestMerge.isDeleteBranch(),
                    pullRequestMerge.isSquashCommits(),
                    pullRequestMerge.getMergeTitle(),
                    pullRequestMerge.getMergeMessage(),
                    pullRequestMerge.getSquashTitle(),
                    pullRequestMerge.getSquashMessage(),
                    pullRequestMerge.isEditedByUser(),
                    config.isSelectMergeType(),
                    whyNotAllowedToModify,
                    hasConflictsCannotMerge,
                    movingOn,
                    relation.getId(),
                    pullRequestMerge.getId(),
                    relation.getTitleClean(),
                    remoteSystem.getTitle(),
                    pullRequestMerge.isUseAsDefault()
            );
            // GitLab-specific naming is applied only for GitLab remote systems. The project merge
            // info below is requested for every remote system.
            if (remoteSystem.isGitLab()) {
                dmPullRequestMerge.setPrNameForGitLab();
            }
            // An IOException while fetching GitLab merge info is logged, and the merge DM is still
            // added without that info.
            try {
                dmPullRequestMerge.setGitLabProjectMergeInfo(remoteSystem.getService().getGitLabProjectMergeInfo());
            } catch (IOException e) {
                LOG.error(e, e);
            }

            pullRequestMerges.add(dmPullRequestMerge);
        }

        // With no relations, or when every relation was skipped, one placeholder that carries only
        // movingOn is returned. The list therefore always has at least one element.
        if (pullRequestMerges.isEmpty()) {
            pullRequestMerges.add(new DMPullRequestMerge(movingOn));
        }

        return Lists.newArrayList(pullRequestMerges);
    }

    /**
     * Assembles every part of the summary for build(). The defect log accumulator is created
     * before the overall conversation and the materials, because both of those fill its entries
     * map. movingOn is built before the pull request merges because each merge DM carries it.
     * Sections tied to unchanged state are left null or skipped on incremental updates.
     */
    protected DMReviewSummary.InitData getReviewSummaryInitData() {

        // When access to Atlassian work items is restricted, the user's Jira project access is
        // refreshed on full loads only. This runs before newRemoteSystemItems filters Jira issues
        // by user access.
        boolean restrictWorkItems = new RemoteLoginOptionUtil(review.getEngine()).restrictAccessToAtlassianWorkItems();
        if (restrictWorkItems && updateMemento == null) {
            JiraAccessServiceImpl jiraAccessService = new JiraAccessServiceImpl(currentUser);
            jiraAccessService.updateProjectAccess();
        }
        // General stuff
        AbstractDMReviewConversationProvider.InitData superInitData = getAbstractConversationProviderInitData();
        String name = review.getDisplayText(false);
        DMReviewGeneralInfo generalInfo = newReviewGeneralInfo();
        HashMap<Integer, DMReviewParticipant> participants = newParticipants();
        DMDefectLogAccumulator defectLogAccumulator = newDefectLogAccumulator();

        // Overall conversation / comments
        DMReviewConversation overallConversation = null;
        // The overall conversation is rebuilt on a full load, or when events touched overall
        // comments or the review reached Completed. Otherwise it stays null in the result.
        if ((updateMemento == null)
                || isNewOverallComment()
                || isNewOverallCommentRedact()
                || isNewOverallCommentEdit()
                || isNewOverallCommentDelete()
                || isNewReviewCompletedPhaseChange()) {
            ChatThread thread = review.getChatThread(null, OverallLocator.INSTANCE);
            if (thread != null) {
                overallConversation = newOverallConversation(thread, defectLogAccumulator);
            } else {
                overallConversation = newOverallConversation(null, defectLogAccumulator);
            }
        }

        // Materials (changelists + gobs of conversations)
        HashMap<String, DMScmMaterials> materials = newMaterials(defectLogAccumulator, false);

        // Built here, ahead of getPullRequestMerges, which embeds this same object in each merge
        // DM.
        DMReviewMovingOn movingOn = newReviewMovingOn();

        boolean isCommitTodo = true;
        Todo commitTodo = SmartBearUtils.getFirstObject(review.getEngine().todoFind(currentUser, review, Todo.Status.OPEN, Todo.Action.COMMIT_REVIEWED_MATERIALS, 1));
        if (commitTodo == null) {
            isCommitTodo = false;
        }

        // Template checklists are computed before review checklists, and neither depends on the
        // memento, so both are rebuilt on every call.
        boolean hasOpenDefects = review.hasOpenDefects();
        Map<Integer, DMTemplateChecklist> templateChecklists = newTemplateChecklists();
        Map<Integer, DMReviewChecklist> reviewChecklists = newReviewChecklists();

        // Remote system items (Jira issues, etc)
        HashMap<Integer, DMRemoteSystemItem> remoteSystemItems = newRemoteSystemItems(updateMemento != null);

        // Captures the current view maps alongside the new timestamps, so the next incremental
        // call can compare its maps against them in newReviewSummaryChangelistInitData.
        UpdateMemento newUpdateMemento = new UpdateMemento(getNewLastCommentCreationDate(), getNewLastReviewEventTimestamp(), consolidationMethods, displayFileModes);

        // The review counts as under construction if its id is in the review cache, or if any pull
        // request relation's remote id is in the pull request cache.
        boolean reviewIsUnderConstruction = CacheService.REVIEWS_UNDER_CONSTRUCTION_CACHE.getIfPresent(review.getId()) != null ||
                review.getPullRequestRelations().stream().anyMatch(item -> CacheService.PR_REVIEWS_UNDER_CONSTRUCTION_CACHE.getIfPresent(item.getRemoteId()) != null);

        final ArrayList<DMPullRequestMerge> pullRequestMerges = getPullRequestMerges(movingOn);
        // Distinct remote system tokens across all pull request relations. A review with no
        // relations yields an empty set.
        final Set<String> remoteSystemTokens = review.getPullRequestRelations().stream()
                .map(relation -> relation.getRemoteSystem().getToken())
                .collect(Collectors.toSet());

        // Default merge info is shown only when all relations use a single non-GitLab token and
        // every merge DM allows changing the merge type. Example: two relations on the same
        // non-GitLab token, both changeable, gives true. With no relations the token set is empty,
        // so the result is false.
        final boolean showDefaultPullRequestMergeInfo = remoteSystemTokens.size() == 1
                && !remoteSystemTokens.contains(RemoteSystemToken.GITLAB.name())
                && pullRequestMerges.stream().allMatch(DMPullRequestMerge::isCanChangeMergeType);

        return new DMReviewSummary.InitData(
                superInitData,
                newUpdateMemento.toMementoString(),
                name,
                isCommitTodo,
                generalInfo,
                participants,
                defectLogAccumulator,
                overallConversation,
                materials,
                movingOn,
                templateChecklists,
                reviewChecklists,
                remoteSystemItems,
                hasOpenDefects,
                reviewIsUnderConstruction,
                pullRequestMerges,
                showDefaultPullRequestMergeInfo
        );
    }

    /**
     * The accumulator's map is non-null only on full loads, after CHANGELIST_ADDED or
     * DOCUMENT_CONVERSION_COMPLETED events, or after defect-audit comments. With a null map,
     * getFileConvos and newOverallConversation record nothing, so an unchanged defect log is not
     * resent.
     */
    protected DMDefectLogAccumulator newDefectLogAccumulator() {
        Map<Integer, DMDefectLogEntry> defectLogMap = null;
        if (updateMemento == null
                || getNewEventTypes().contains(EventType.CHANGELIST_ADDED)
                || getNewEventTypes().contains(EventType.DOCUMENT_CONVERSION_COMPLETED)
                || Iterables.any(getNewCommentTypes(),
                new Predicate<CommentType>() {
                    @Override
                    public boolean apply(CommentType commentType) {
                        return CommentType.isDefectAudit(commentType);
                    }
                })) {
            List<Defect> defects = review.getDefects();
            defectLogMap = new HashMap<Integer, DMDefectLogEntry>(defects.size());
            for (Defect defect : defects) {
                // Every defect id is pre-seeded with a null value. Conversation builders later
                // overwrite it with a full entry. Defects not found on any visited thread keep a
                // null value.
                defectLogMap.put(defect.getId(), null);
            }
        }
        return new DMDefectLogAccumulator(defectLogMap);
    }

    /**
     * Maps assignment id to participant. User assignments come first, and unassigned review pool
     * assignments are added only for clients at or above minimumClientBuildForPools.
     */
    protected HashMap<Integer, DMReviewParticipant> newParticipants() {
        List<Assignment> assignments = review.getUserAssignments();

        final List<Assignment> reviewPoolAssignments;
        if (clientBuild >= minimumClientBuildForPools) {
            reviewPoolAssignments = review.getUnassignedReviewPoolAssignments();
        } else {
            reviewPoolAssignments = Collections.emptyList();
        }

        // NOTE: The 'view all branches' feature may cause duplicate assignments for a user, filter out duplicates
        HashMap<Integer, DMReviewParticipant> participants = new HashMap<Integer, DMReviewParticipant>(reviewPoolAssignments.size() + assignments.size());
        // Ids of users already added. The first assignment seen for a user is kept, and later ones
        // for the same user are dropped. Example: two assignments for user 7 give only the first
        // one's entry.
        Set<Integer> userIds = new HashSet<Integer>();
        for (Assignment assignment : assignments) {
            DMReviewParticipant participant = newReviewParticipant(assignment);
            if (!userIds.contains(participant.getUserId()))
                participants.put(assignment.getId(), participant);
            userIds.add(participant.getUserId());
        }
        // Pool assignments are not deduplicated. Each one is keyed by its own assignment id.
        for (Assignment assignment : reviewPoolAssignments) {
            DMReviewParticipant participant = newReviewParticipant(assignment);
            participants.put(assignment.getId(), participant);
        }
        return participants;
    }

    /**
     * Entry point for the whole summary. All sections follow the full-load or incremental rules of
     * getReviewSummaryInitData.
     */
    public DMReviewSummary build() {
        return new DMReviewSummary(getReviewSummaryInitData());
    }

    public DMReviewMaterials buildMaterials() {
        // A local accumulator with an empty, non-null map. Because the map is non-null,
        // getFileConvos records defects into it and document progress can be flagged on it. The
        // accumulator itself is not returned.
        final DMDefectLogAccumulator defectLogAccumulator = new DMDefectLogAccumulator(Maps.<Integer, DMDefectLogEntry>newHashMap());
        final HashMap<String, DMScmMaterials> materials = newMaterials(defectLogAccumulator, false);
        return new DMReviewMaterials(materials);
    }

    /**
     * Collects title, overview, permissions, dates and custom field values. On full loads only, it
     * also adds the review template and creation date fields. With legacy Jira integration on, it
     * may write to the review: it presets the user's default Jira project and saves through the
     * engine.
     */
    private DMReviewGeneralInfo newReviewGeneralInfo() {
        String title = review.getTitle();
        String overview = review.getUserDefinedFields().getString("Overview");

        // Legacy JIRA integration: preset the JIRA Project field to the user's default project
        DMReviewTemplate reviewTemplate = null;
        if (updateMemento == null) {
            if (currentUser.getEngine().getSystemGlobals().getEnableJiraLegacyIntegration()
                    && currentUser.getJiraDefaultProject() != null) {
                MetaDataObject obj = review.getUserDefinedFields();
                Integer selectInt = obj.getSelect("JIRA Project");
                // A null or zero selection counts as "no project chosen". Only then is the user's
                // default written, so an explicit choice is never overwritten.
                if (selectInt == null || selectInt == 0) {
                    obj.setSelect("JIRA Project", currentUser.getJiraDefaultProject());
                    review.getEngine().saveAll();
                }
            }
            reviewTemplate = ServerDMFactory.newReviewTemplate(currentUser, review.getTemplate(), false, clientBuild);
        }

        // The fields below are recomputed on every call. The creation date parts stay null on
        // incremental updates, while the completion date is sent whenever the phase is terminal.
        DMGroup group = ServerDMFactory.getNewGroup(review, currentUser);
        String deadline = DateFormats.DATE.format(review.getDeadline());
        String deadlineText = review.getLongDeadlineDescription();
        Date creationDate = null;
        String creationDateString = null;
        String creationTimeString = null;
        if (updateMemento == null) {
            creationDate = review.getCreationDate();
            creationDateString = currentUser.getFormattedDate(creationDate);
            creationTimeString = currentUser.getFormattedTime(creationDate);
        }
        Date completionDate = null;
        String completionDateString = null;
        String completionTimeString = null;
        Phase phase = review.getPhase();
        // For a terminal phase, the completion moment is the last phase change date, formatted
        // with the current user's date and time formats.
        if (phase.isTerminal()) {
            completionDate = review.getLastPhaseChangeDate();
            completionDateString = currentUser.getFormattedDate(completionDate);
            completionTimeString = currentUser.getFormattedTime(completionDate);
        }
        ReviewAccess reviewAccess = review.getReviewAccess();
        boolean uploadRestricted = review.isUploadRestricted();
        String whyNotAllowedToCancel = review.whyIsNotAllowedToCancelReview(currentUser);
        String whyNotAllowedToUnCancel = review.whyIsNotAllowedToUncancelReview(currentUser);
        String whyNotAllowedToModifyGeneralInfo = review.whyIsNotAllowedToModifyGeneralInfo(currentUser);
        String whyNotAllowedToModifyReview = review.whyIsNotAllowedToModify(currentUser);
        String whyNotAllowedToModifyChecklistIgnoreCompleted = review.whyIsNotAllowedToModifyChecklistIgnoreCompleted(currentUser);
        String whyNotAllowedToModifyChecklist = review.whyIsNotAllowedToModifyChecklist(currentUser);
        String whyNotAllowedToModifyParticipants = review.whyIsNotAllowedToModifyParticipants(currentUser, false);
        String whyNotAllowedToModifyRemoteSystemLinks = review.whyIsNotAllowedToModifyRemoteSystemLinks(currentUser);
        String whyNotAllowedToAddReviewPoolParticipant = review.whyIsNotAllowedToCreateReviewPoolAssignment(currentUser);
        String whyNotAllowedToReopen = review.whyIsNotAllowedToReopenReview(currentUser);
        String whyNotAllowedToReject = review.whyIsNotAllowedToRejectReview(currentUser);
        String whyNotAllowedToArchive = review.whyIsNotAllowedToArchiveReview(currentUser);
        String rejectDescription = review.getRejectEventText();
        boolean isAllowedToAccessDetailedReportPage = review.getEngine().getSystemGlobals().getShowReportsAccess().hasAccess(currentUser);
        boolean isAllowedToArchiveReviewInAnyPhase = review.getEngine().getSystemGlobals().getAllowToArchiveReviewInAnyPhase();
        // Only review fields passing the user-visible predicate are included. Hidden fields'
        // values are never sent.
        HashMap<String, HashSet<String>> customFieldValues = customFieldFactory.getValues(
                Iterables.filter(review.getTemplate().getReviewFieldDescriptions(true), MetaDataUtilities.USER_VISIBLE_PREDICATE),
                review.getUserDefinedFields(), null);
        int reviewCreatorID = review.getCreator().getId();

        Project projectByReview = review.getProject();
        DMProjectActionItem project = null;
        // Resolves the project's action items for this user from a one-element list and takes the
        // single result. A review without a project sends null.
        if (projectByReview != null) {
            project = UnversionedServerDMFactory.getProjectActionItemsForUser(currentUser, Collections.singletonList(review.getProject())).get(0);
        }

        return new DMReviewGeneralInfo(title, overview, reviewTemplate, group, deadline, deadlineText, creationDate, creationDateString, creationTimeString,
                completionDate, completionDateString, completionTimeString,
                whyNotAllowedToCancel, whyNotAllowedToUnCancel,
                whyNotAllowedToModifyGeneralInfo, whyNotAllowedToModifyReview, whyNotAllowedToModifyChecklistIgnoreCompleted, whyNotAllowedToModifyChecklist, whyNotAllowedToModifyParticipants, whyNotAllowedToModifyRemoteSystemLinks, whyNotAllowedToAddReviewPoolParticipant, whyNotAllowedToReopen, whyNotAllowedToReject, whyNotAllowedToArchive,
                rejectDescription, isAllowedToAccessDetailedReportPage, isAllowedToArchiveReviewInAnyPhase,
                reviewAccess, customFieldValues, reviewCreatorID, uploadRestricted, project);
    }

    /**
     * Builds one participant DM. User id, email and phone stay null for pool assignments. The Jira
     * ticket reason is decided in order: no user, the user is an author, integration unavailable,
     * then ticket already created. The ticket link is filled only in the last case.
     */
    private DMReviewParticipant newReviewParticipant(Assignment assignment) {
        Integer userId = null;
        String userEmail = null;
        String userPhone = null;
        User user = assignment.getUser(); // note: only pool assignments have a null user associated with them.
        if (user != null) {
            userId = user.getId();
            userEmail = user.getEmail();
            userPhone = user.getPhone();
        }
        List<MetaDataDescription> participantCustomFields;
        // Participant custom fields are sent only when the product supports them. Otherwise an
        // empty description list yields no values.
        if (Product.getFeatures().supportsParticipantCustomFields()) {
            participantCustomFields = review.getTemplate().getParticipantFieldDescriptions(true);
        } else {
            participantCustomFields = Collections.emptyList();
        }
        HashMap<String, HashSet<String>> customFieldValues = customFieldFactory.getValues(participantCustomFields, review.getParticipantFields(), user);

        SignatureStatus signatureStatus = assignment.getSignatureStatus();
        String whyIsNotAllowedToCreateJiraTicket = null;
        String jiraTicketLink = null;
        // The author test uses the user's assignment on the review as returned by
        // getAssignmentForUser, not necessarily the assignment passed in.
        if (user != null) {
            // Ignore reviews' authors
            if (review.getAssignmentForUser(user).getRole().isAuthor()) {
                whyIsNotAllowedToCreateJiraTicket = "JIRA ticket cannot be created for this user";
            } else {
                // check JIRA integration
                if (!assignment.getEngine().canCreateJiraTicket(review)) {
                    whyIsNotAllowedToCreateJiraTicket = "JIRA integration is disabled or JIRA Project custom field is absent in review template";
                } else {
                    // Asks for at most one existing Jira assignment for this user and review. Any
                    // hit means a ticket already exists.
                    List<JiraAssignment> assignments = user.getEngine().jiraAssignmentFind(1, user.getId(), review.getId(), null, null, null);
                    if (!assignments.isEmpty()) {
                        whyIsNotAllowedToCreateJiraTicket = "JIRA ticket is already created for this user";
                        // display ticket link
                        assignments = user.getEngine().jiraAssignmentFind(1, user.getId(), review.getId(), null, null, null);
                        JiraLegacyService jiraLegacyService = new JiraLegacyService();
                        JiraLegacyConfigJson jiraLegacyConfigJson = jiraLegacyService.checkConfiguration(user.getEngine());
                        // The ticket link is built from the first found assignment's issue key,
                        // and only when a legacy Jira configuration is present.
                        if (jiraLegacyConfigJson != null)
                            jiraTicketLink = jiraLegacyConfigJson.getJiraTicketLink(assignments.get(0).getIssueKey());
                    }
                }
            }
        } else {
            whyIsNotAllowedToCreateJiraTicket = "JIRA ticket cannot be created for this user";
        }

        // Empty email or phone strings are sent as null. A pool group, when present, is converted
        // to a DM group.
        return new DMReviewParticipant(userId, assignment.getPoolGroup() == null ? null : ServerDMFactory.newGroup(assignment.getPoolGroup()),
                assignment.getRole().getId(), assignment.getState(), Strings.emptyToNull(userEmail), Strings.emptyToNull(userPhone), assignment.whyIsNotAllowedToBePokedBy(currentUser), assignment.whyIsNotAllowedToRemove(currentUser),
                assignment.whyIsNotAllowedToBeTakenBy(currentUser), assignment.whyIsNotAllowedToChangeRole(currentUser, null),
                assignment.whyIsNotAllowedToAccessContent(), whyIsNotAllowedToCreateJiraTicket, customFieldValues, signatureStatus, jiraTicketLink);
    }

    /**
     * Groups the review's changelists by SCM materials id and builds one materials DM per group,
     * using that group's effective consolidation method and display mode. Both calls in this class
     * pass initialLoad false.
     */
    protected final HashMap<String, DMScmMaterials> newMaterials(DMDefectLogAccumulator defectLogAccumulator, boolean initialLoad) {
        // Each group list passed on is non-empty in practice, because newScmMaterials reads its
        // first element.
        Map<String, List<Changelist>> changelistsById = ServerDMFactory.groupChangelists(review.getChangelists(false));
        HashMap<String, DMScmMaterials> materials = Maps.newHashMapWithExpectedSize(changelistsById.size());
        for (Map.Entry<String, List<Changelist>> changelistsEntry : changelistsById.entrySet()) {
            String scmMaterialsId = changelistsEntry.getKey();
            materials.put(scmMaterialsId, newScmMaterials(
                    changelistsEntry.getValue(),
                    getEffectiveConsolidationMethod(scmMaterialsId),
                    getEffectiveDisplayFileMode(scmMaterialsId),
                    defectLogAccumulator,
                    initialLoad));
        }
        return materials;
    }

    /**
     * Builds one materials group. Old clients get every consolidation form at once. Newer clients
     * get only the requested form: a per-changelist map plus an optional consolidated changelist,
     * with conversations looked up against one canonical consolidate-all view.
     */
    private DMScmMaterials newScmMaterials(List<Changelist> serverChangelists, ScmConsolidationMethod consolidationMethod,
                                           ScmDisplayFileMode displayFileMode, DMDefectLogAccumulator defectLogAccumulator, boolean initialLoad) {
        DMScm.InitData superInitData;
        // Only send full SCM info if this is not an incremental update, or more changelists were added
        // This assumes that the repo displayName, branch, branchUrl etc will not change after the first changelist arrives
        if (updateMemento == null || getNewEventTypes().contains(EventType.CHANGELIST_ADDED)) {
            // Repository info is taken from the first changelist of the group, so an empty list
            // fails here with an index exception.
            superInitData = getScmInitData(serverChangelists.get(0));
        } else {
            superInitData = null;
        }

        // check client version
        if (clientBuild < DMScmMaterials.BUILD_CONSOLIDATE_CHANGELISTS_ON_SERVER) {
            // The deprecated path skips consolidation and display mode selection and builds every
            // form with display mode ALL.
            @SuppressWarnings("deprecation")
            DMScmMaterials ret = newScmMaterialsAllConsolidationMethods(superInitData, serverChangelists, defectLogAccumulator);
            return ret;
        }

        // Stored into the result whatever method is used, so the client knows the user's default.
        final ScmConsolidationMethod defaultConsolidationMethod = currentUser.getPreferredScmConsolidationMethod();

        // Repeats the fallbacks of getEffectiveConsolidationMethod and
        // getEffectiveDisplayFileMode, for callers that pass null.
        if (consolidationMethod == null) {
            consolidationMethod = defaultConsolidationMethod;
        }
        if (displayFileMode == null) {
            displayFileMode = ScmDisplayFileMode.ALL;
        }
        final ScmDisplayFileMode displayFileModeFinal = displayFileMode;


        // Logical changelists under the chosen consolidation and display mode. These are the
        // changelists the client will see.
        final Collection<LogicalChangelist> logicalChangelists = new LogicalChangelistFactory().createLogicalChangelists(currentUser, consolidationMethod, displayFileMode, serverChangelists);

        // The canonical changelist consolidates every changelist, so each file's canonical history
        // spans all its versions. Conversations and defects are always resolved against it,
        // whichever view is shown.
        final LogicalChangelist canonicalLogicalChangelist = getCanonicalLogicalChangelist(serverChangelists, consolidationMethod, logicalChangelists);

        // Shared across every changelist of this group, so each canonical file history's threads
        // are built, and its defects logged, once. A file appearing in several logical changelists
        // reuses the first result.
        final Map<LogicalFileHistory, ChatThreadSet> fileConvosCache = Maps.newHashMap();

        // Picks the per-changelist map. None gives one entry per logical changelist. All gives an
        // empty map, since everything lives in the consolidated changelist. NonAtomic gives only
        // atomic changelists, keyed by their first component.
        final Map<Integer, DMReviewSummaryChangelist> changelists = consolidationMethod.accept(new ScmConsolidationMethod.IScmConsolidationMethodVisitor<Map<Integer, DMReviewSummaryChangelist>>() {

            @Override
            public Map<Integer, DMReviewSummaryChangelist> visitNone() {
                final Map<Integer, DMReviewSummaryChangelist> changelists = new LinkedHashMap<Integer, DMReviewSummaryChangelist>(logicalChangelists.size());

                for (LogicalChangelist logicalChangelist : logicalChangelists) {
                    // Keyed by the id of the last component changelist. The LinkedHashMap keeps
                    // the order of logicalChangelists.
                    Changelist changelist = logicalChangelist.getChangelists().get(logicalChangelist.getChangelists().size() - 1);
                    Integer changelistId = changelist.getId();
                    DMReviewSummaryChangelist summaryChangelist = newReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator);
                    changelists.put(changelistId, summaryChangelist);
                }
                return changelists;
            }

            @Override
            public Map<Integer, DMReviewSummaryChangelist> visitAll() {
                // On an initial load, each unconsolidated changelist is built only for its side
                // effects: filling the conversation cache and defect log. The built objects are
                // discarded.
                if (initialLoad) {
                    final Collection<LogicalChangelist> logicalChangelistsFull = new LogicalChangelistFactory().createLogicalChangelists(currentUser, ScmConsolidationMethod.CONSOLIDATE_NONE, displayFileModeFinal, serverChangelists);
                    for (LogicalChangelist logicalChangelist : logicalChangelistsFull) {
                        newReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator);
                    }
                }

                return Collections.emptyMap();
            }

            @Override
            public Map<Integer, DMReviewSummaryChangelist> visitNonAtomic() {
                HashMap<Integer, DMReviewSummaryChangelist> changelists = Maps.newHashMapWithExpectedSize(logicalChangelists.size());
                for (LogicalChangelist logicalChangelist : logicalChangelists) {
                    // Atomicity is judged by the first component changelist. The non-atomic
                    // roll-up is handled by the second visitor instead.
                    Changelist changelist = logicalChangelist.getChangelists().get(0);
                    if (!changelist.isAtomic()) {
                        continue;
                    }

                    changelists.put(changelist.getId(), newReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator));
                }
                return changelists;
            }

        });

        // Picks the changelist shown as the consolidated one. None gives none. All gives the
        // single logical changelist, and getOnlyElement throws unless there is exactly one.
        // NonAtomic gives the first non-atomic, or null.
        LogicalChangelist logicalConsolidatedChangelist = consolidationMethod.accept(new ScmConsolidationMethod.IScmConsolidationMethodVisitor<LogicalChangelist>() {

            @Override
            public LogicalChangelist visitNone() {
                return null;
            }

            @Override
            public LogicalChangelist visitAll() {
                return Iterables.getOnlyElement(logicalChangelists);
            }

            @Override
            public LogicalChangelist visitNonAtomic() {
                for (LogicalChangelist logicalChangelist : logicalChangelists) {
                    Changelist changelist = logicalChangelist.getChangelists().get(0);
                    if (!changelist.isAtomic()) {
                        return logicalChangelist;
                    }
                }
                return null;
            }

        });

        DMReviewSummaryChangelist consolidatedChangelist;
        Set<Integer> consolidatedChangelistIds;
        // consolidatedChangelistIds lists the valid component changelists merged into the
        // consolidated view. Without a consolidated changelist it is empty, and it is null only if
        // the builder returned null.
        if (logicalConsolidatedChangelist != null) {
            consolidatedChangelist = newReviewSummaryChangelist(logicalConsolidatedChangelist, canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator);
            if (consolidatedChangelist == null) {
                consolidatedChangelistIds = null;
            } else {
                consolidatedChangelistIds = new HashSet<Integer>();
                for (Changelist changelist : logicalConsolidatedChangelist.getChangelists()) {
                    if (changelist.isValid()) {
                        consolidatedChangelistIds.add(changelist.getId());
                    }
                }
                // Invisible changes are removed from the consolidated changelist too. Unlike the
                // per-changelist map, it is kept even if no changes remain.
                filterChangelists(consolidatedChangelist);
            }
        } else {
            consolidatedChangelistIds = Collections.<Integer>emptySet();
            consolidatedChangelist = null;
        }

        if (changelists != null) {

            // Drops invisible changes from each changelist, then removes changelists left with an
            // empty change list. Example: a changelist whose two changes are both invisible
            // disappears. A null change list counts as "not sent" and is kept.
            Iterator<DMReviewSummaryChangelist> iter = changelists.values().iterator();
            while (iter.hasNext()) {
                DMReviewSummaryChangelist changelist = iter.next();
                if (changelist == null) {
                    continue;
                }

                filterChangelists(changelist);
                final List<IReviewSummaryChange> changes = changelist.getChanges();

                if (changes != null && changes.isEmpty()) {
                    iter.remove();
                }
            }
        }

        // The map and id set are copied into new LinkedHashMap and HashSet instances, so the DM
        // does not share the local collections.
        return new DMScmMaterials(superInitData,
                defaultConsolidationMethod,
                changelists == null ? null : Maps.newLinkedHashMap(changelists),
                consolidatedChangelistIds == null ? null : Sets.newHashSet(consolidatedChangelistIds),
                consolidatedChangelist);

    }

    /**
     * Returns the single logical changelist that consolidates everything. When the method is
     * already CONSOLIDATE_ALL, the list built by the caller is reused, and that list was built
     * with the caller's display mode. Otherwise a separate list is built with display mode ALL.
     */
    private LogicalChangelist getCanonicalLogicalChangelist(List<Changelist> serverChangelists, final ScmConsolidationMethod consolidationMethod,
                                                           final Collection<LogicalChangelist> logicalChangelists) {
        final Collection<LogicalChangelist> consolidateAllChangelists;
        if (consolidationMethod == ScmConsolidationMethod.CONSOLIDATE_ALL) {
            consolidateAllChangelists = logicalChangelists;
        } else {
            consolidateAllChangelists = new LogicalChangelistFactory().createLogicalChangelists(currentUser, ScmConsolidationMethod.CONSOLIDATE_ALL, ScmDisplayFileMode.ALL, serverChangelists);
        }
        // Throws unless consolidation yields exactly one logical changelist.
        return Iterables.getOnlyElement(consolidateAllChangelists);
    }

    /**
     * Removes invisible changes in place. This relies on getChanges returning the changelist's own
     * mutable list. A changelist or change list that is null is left untouched.
     */
    protected void filterChangelists(DMReviewSummaryChangelist changelist) {
        if (changelist == null || changelist.getChanges() == null) {
            return;
        }

        Iterator<IReviewSummaryChange> iter = changelist.getChanges().iterator();
        while (iter.hasNext()) {
            IReviewSummaryChange change = iter.next();
            if (!change.isVisible()) {
                iter.remove();
            }
        }
    }

    /**
     * @deprecated Builds the SCM materials for all consolidation methods at once, for clients older than build 7025.
     */
    @Deprecated
    private DMScmMaterials newScmMaterialsAllConsolidationMethods(DMScm.InitData superInitData, final List<Changelist> changelists,
                                                                  final DMDefectLogAccumulator defectLogAccumulator) {

        // Runs the visitor once for every consolidation method and fills holders for each form.
        // These are the flat map, the atomic map plus the single non-atomic roll-up, and the full
        // roll-up over the canonical changelist. Only the full roll-up is given the defect log
        // accumulator.
        final ScmConsolidationMethod defaultConsolidationMethod = currentUser.getPreferredScmConsolidationMethod();

        final LogicalChangelist canonicalLogicalChangelist = Iterables.getOnlyElement(new LogicalChangelistFactory().createLogicalChangelists(currentUser, ScmConsolidationMethod.CONSOLIDATE_ALL, ScmDisplayFileMode.ALL, changelists));

        final Map<LogicalFileHistory, ChatThreadSet> fileConvosCache = Maps.newHashMap();

        // Mutable holders the anonymous visitors write into, since the visitors cannot assign the
        // enclosing method's local variables.
        final ClosureReturn<HashMap<Integer, DMReviewSummaryChangelist>> allChangelists = ClosureReturn.create();

        final ClosureReturn<HashMap<Integer, DMReviewSummaryChangelist>> atomicChangelists = ClosureReturn.create();
        final ClosureReturn<DMReviewSummaryChangelist> rolledUpNonAtomicChangelist = ClosureReturn.create();

        final ClosureReturn<DMReviewSummaryChangelist> rolledUpAllChangelist = ClosureReturn.create();

        for (ScmConsolidationMethod consolidationMethod : ScmConsolidationMethod.values()) {
            consolidationMethod.accept(new ScmConsolidationMethod.IScmConsolidationMethodVisitor<Void>() {

                @Override
                public Void visitNone() {
                    final Collection<LogicalChangelist> logicalChangelists = new LogicalChangelistFactory().createLogicalChangelists(currentUser, ScmConsolidationMethod.CONSOLIDATE_NONE, ScmDisplayFileMode.ALL, changelists);
                    allChangelists.set(Maps.<Integer, DMReviewSummaryChangelist>newHashMapWithExpectedSize(logicalChangelists.size()));
                    for (LogicalChangelist logicalChangelist : logicalChangelists) {
                        // In this form each unconsolidated changelist is keyed by its first
                        // component's id.
                        Changelist changelist = logicalChangelist.getChangelists().get(0);
                        allChangelists.get().put(changelist.getId(), newReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist, fileConvosCache, null));
                    }
                    return null;
                }

                @Override
                public Void visitNonAtomic() {
                    final Collection<LogicalChangelist> logicalChangelists = new LogicalChangelistFactory().createLogicalChangelists(currentUser, ScmConsolidationMethod.CONSOLIDATE_NONATOMIC, ScmDisplayFileMode.ALL, changelists);
                    atomicChangelists.set(Maps.<Integer, DMReviewSummaryChangelist>newHashMapWithExpectedSize(logicalChangelists.size()));
                    rolledUpNonAtomicChangelist.set(null);
                    for (LogicalChangelist logicalChangelist : logicalChangelists) {
                        Changelist changelist = logicalChangelist.getChangelists().get(0);
                        // At most one non-atomic roll-up may exist. A second one aborts the whole
                        // build with a RuntimeException.
                        if (!changelist.isAtomic()) {
                            if (rolledUpNonAtomicChangelist.get() != null) {
                                throw new RuntimeException("More than one rolled-up non-atomic changelist found");
                            }

                            rolledUpNonAtomicChangelist.set(newReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist, fileConvosCache, null));
                        } else {
                            atomicChangelists.get().put(changelist.getId(), newReviewSummaryChangelist(logicalChangelist, canonicalLogicalChangelist, fileConvosCache, null));
                        }
                    }
                    return null;
                }

                @Override
                public Void visitAll() {
                    // The full roll-up uses the canonical changelist as both the shown and the
                    // canonical changelist.
                    rolledUpAllChangelist.set(newReviewSummaryChangelist(canonicalLogicalChangelist, canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator));
                    return null;
                }

            });
        }

        return new DMScmMaterials(superInitData, defaultConsolidationMethod,
                allChangelists.get(), rolledUpAllChangelist.get(),
                atomicChangelists.get(), rolledUpNonAtomicChangelist.get());
    }

    /**
     * Returns null, meaning no header is resent, when all of these hold: this is an incremental
     * update, the view maps equal the memento's, no changelist was added or removed or had its
     * reviewed version changed, and the last component changelist is still valid. Otherwise a full
     * header is built.
     */
    protected final DMReviewSummaryChangelist.InitData newReviewSummaryChangelistInitData(LogicalChangelist logicalChangelist) {
        if (updateMemento != null
                && consolidationMethods.equals(updateMemento.getConsolidationMethods())
                && displayFileModes.equals(updateMemento.getDisplayFileModes())
                && !getNewEventTypes().contains(EventType.CHANGELIST_ADDED)
                && !getNewEventTypes().contains(EventType.CHANGELIST_REMOVED)
                && !getNewEventTypes().contains(EventType.VERSION_REVIEWED_CHANGED)
                && Iterables.getLast(logicalChangelist.getChangelists()).isValid()) {
            return null;
        }
        String scmId;
        List<Changelist> componentChangelists = logicalChangelist.getChangelists();
        // An SCM identifier is sent only for an unconsolidated, single-changelist entry. A
        // consolidated one has no single id and sends null.
        if (componentChangelists.size() == 1) {
            scmId = componentChangelists.get(0).getScmIdentifier();
        } else {
            scmId = null;
        }
        return new DMReviewSummaryChangelist.InitData(
                scmId,
                logicalChangelist.getLongChangeId(),
                Lists.newArrayList(logicalChangelist.getAuthors()),
                logicalChangelist.getDate(),
                currentUser.getFormattedDateTime(logicalChangelist.getDate()),
                logicalChangelist.getDescription(),
                logicalChangelist.getReviewSummaryChangelists()
        );
    }

    /**
     * Builds one file DM per non-canonical file history that has at least one valid version. Each
     * is paired with its counterpart in the canonical changelist, where its conversations live.
     */
    protected final Collection<DMReviewSummaryFile> newReviewSummaryChangelistFiles(LogicalChangelist logicalChangelist, LogicalChangelist canonicalLogicalChangelist, Map<LogicalFileHistory, ChatThreadSet> fileConvosCache, DMDefectLogAccumulator defectLogAccumulator) {
        List<LogicalFileHistory> fileHistories = logicalChangelist.getNonCanonicalFileHistories();
        Collection<DMReviewSummaryFile> files = Lists.newArrayListWithCapacity(fileHistories.size());
        for (LogicalFileHistory fileHistory : fileHistories) {
            if (!fileHistory.hasValidVersions()) {
                continue;
            }

            DMReviewSummaryFile canonicalFileHistory = newReviewSummaryFile(fileHistory, canonicalLogicalChangelist.getFileHistory(fileHistory), fileConvosCache, defectLogAccumulator);
            files.add(canonicalFileHistory);
        }
        return files;
    }

    /**
     * The header may be null for incremental updates, but the file list is always built, because
     * conversations and progress can change without changelist events.
     */
    protected DMReviewSummaryChangelist newReviewSummaryChangelist(LogicalChangelist logicalChangelist, LogicalChangelist canonicalLogicalChangelist, Map<LogicalFileHistory, ChatThreadSet> fileConvosCache, DMDefectLogAccumulator defectLogAccumulator) {
        DMReviewSummaryChangelist.InitData initData = newReviewSummaryChangelistInitData(logicalChangelist);
        Collection<DMReviewSummaryFile> files = newReviewSummaryChangelistFiles(logicalChangelist, canonicalLogicalChangelist, fileConvosCache, defectLogAccumulator);
        return new DMReviewSummaryChangelist(initData, files);
    }

    /**
     * Describes the current valid version of one file: path, change type, line metrics, rework
     * count, access reason and per-user states. While a document is still converting it reports
     * progress and sends no conversations. Otherwise it loads the canonical history's
     * conversations and sends the annotation and thread summaries.
     */
    private DMReviewSummaryFile newReviewSummaryFile(LogicalFileHistory file, LogicalFileHistory canonicalFile, Map<LogicalFileHistory, ChatThreadSet> fileConvosCache, DMDefectLogAccumulator defectLogAccumulator) {
        LogicalVersion logicalVersion = file.getCurrentValid();
        Version version = logicalVersion.getRealVersion();
        int versionId = version.getId();
        boolean hidden = version.isHidden();
        String path = version.getFilePath();
        String localFilePath = null;
        // Add localFilePath only if sending user is owner of this changelist
        if (StringUtils.equals(clientGuid, version.getChangelist().getHostGuid())) {
            // The local path is included only when the requesting client's GUID matches the host
            // GUID of the changelist that uploaded this version.
            localFilePath = version.getLocalFilePath();
        }
        FileSource fileSource = version.getFileSource();
        LogicalFileHistory history = logicalVersion.getHistory();
        ChangeType changeType = history.getChangeType(logicalVersion);
        int[] versionMetrics = history.getMetrics();
        // Metrics are read as added, modified, deleted, and -1 marks an unknown value, sent as
        // null. Example: {12, -1, 3} gives 12, null, 3.
        Integer linesAdded = (versionMetrics[0] == -1 ? null : versionMetrics[0]);
        Integer linesModified = (versionMetrics[1] == -1 ? null : versionMetrics[1]);
        Integer linesDeleted = (versionMetrics[2] == -1 ? null : versionMetrics[2]);
        String statusText = file.getStatusMessage(logicalVersion);
        int numReworks = file.getNumReworks(logicalVersion);
        ChatThreadSet convos = null;
        String annotation = "";
        ArrayList<DMReviewConversationSummary> dmConvos = new ArrayList<DMReviewConversationSummary>();
        Integer processedPages = null;
        Integer pageProcessedTotal = null;
        Integer progress = null;

        // Looks up a review through the engine for this version's changelist, and copies its
        // header/footer removal setting onto the version before any document checks.
        Review review = SmartBearUtils.getFirstObject(version.getEngine().reviewsFind(10, version.getChangelist()));
        version.isRemoveHeadersAndFooters = review.getRemoveHeadersAndFooters();
        DocumentProvider documentProvider = version.getEngine().getDocumentProvider();
        try {
            // Conversion progress is checked only for visible versions. IO and conversion errors
            // while reading progress are logged, and the file is still built.
            if (!version.isHidden()) {
                if (documentProvider.isDocument(version) && !documentProvider.isAuxiliaryExists(version)) {
                    documentConversionLog.info("Auxiliary missing for review=" + review.getId() + ", version=" + versionId + ", md5=" + version.getContentMD5());
                }
                if (documentProvider.isDocument(version) && documentProvider.isInProgress(version)) {
                    processedPages = documentProvider.getPageProcessed(version);
                    pageProcessedTotal = documentProvider.getPageProcessedTotal(version);
                    // Progress is a whole percentage. Example: 3 of 12 pages gives (int) 25.0 =
                    // 25. A total of 0 or less gives 0, and a negative processed count leaves
                    // progress null.
                    if (pageProcessedTotal <= 0) {
                        progress = 0;
                    } else if (processedPages >= 0) {
                        progress = (int) (((double) processedPages / pageProcessedTotal) * 100);
                    }
                    // Marks the accumulator as in progress, so the caller learns that some
                    // document is still converting.
                    version.updateDocumentMetrics();
                    defectLogAccumulator.setInProgress(true);
                }
            }
        } catch (IOException | BinaryFileConversionException e) {
            documentConversionLog.error("Progress is not available for version=" + version.getId(), e);
        }
        // Re-tested after the try block. For a document still converting, progress is kept and
        // convos stays null, so the annotation stays "" and no thread summaries are sent.
        if (!documentProvider.isDocument(version) || !documentProvider.isInProgress(version)) {
            progress = null;
            convos = getFileConvos(canonicalFile, fileConvosCache, defectLogAccumulator);
        }

        if (convos != null) {
            // On the provider's first-access signal, a DOCUMENT_CONVERSION_COMPLETED event is
            // recorded. That event type makes the next incremental call rebuild the defect log in
            // newDefectLogAccumulator.
            if (documentProvider.isFirstAccessReviewSummaryAndSet(version, false)) {
                setRestoreComment(true);
                version.getEngine().reviewEventCreate(review, EventType.DOCUMENT_CONVERSION_COMPLETED);
            }
            // The annotation is the HTML of the most recent comment on this version's annotation
            // thread, or "" when there is no thread or comment.
            ChatThread annotationConvo = convos.getAnnotationForVersion(logicalVersion);
            Comment annotationComment = annotationConvo == null ? null : annotationConvo.getMostRecentComment();
            annotation = annotationComment == null ? "" : annotationComment.getHTMLText();
            // One summary per thread at each locator of this version, grouped by locator in the
            // order the thread set returns them.
            List<ILocator> locators = convos.getLocatorsForVersion(logicalVersion);
            dmConvos = Lists.newArrayListWithCapacity(locators.size());
            for (ILocator locator : locators) {
                for (ChatThread chatThread : convos.getThreads(logicalVersion, locator)) {
                    dmConvos.add(newConversationSummary(logicalVersion, chatThread));
                }
            }
        }
        String whyIsNotAllowedToAccessContent = version.whyIsNotAllowedToAccessContent(currentUser);

        Map<String, VersionState> userVersionStates = version.getUserVersionStateMap();

        return new DMReviewSummaryFile(
                versionId,
                path,
                localFilePath,
                changeType,
                fileSource,
                linesAdded,
                linesModified,
                linesDeleted,
                statusText,
                numReworks,
                annotation,
                dmConvos,
                hidden,
                progress,
                whyIsNotAllowedToAccessContent,
                userVersionStates);
    }

    /**
     * Returns the conversation threads of a canonical file history, building and caching them on
     * first request. Diff options come from the user's whitespace, sequence number and
     * capitalization preferences. Defects are logged only on that first build, so a file shared by
     * several changelists is not logged twice.
     */
    protected ChatThreadSet getFileConvos(
            LogicalFileHistory canonicalFileHistory, Map<LogicalFileHistory,
            ChatThreadSet> fileConvosCache, DMDefectLogAccumulator defectLogAccumulator) {
        ChatThreadSet fileConvos = fileConvosCache.get(canonicalFileHistory);
        if (fileConvos == null) {
            DMDiffViewerOptions diffViewerOptions = DMDiffViewerOptions.create(
                    currentUser.getIgnoreWhitespace(),
                    currentUser.getIgnoreSequenceNumber(),
                    currentUser.getIgnoreCapitalization());

            fileConvos = new ChatThreadSetFactory(review).getThreadSetForReviewSummary(canonicalFileHistory, diffViewerOptions);
            fileConvosCache.put(canonicalFileHistory, fileConvos);
            // When the log is active, every defect on threads at the latest version is recorded
            // under its id. This replaces the null placeholder seeded by newDefectLogAccumulator,
            // and a later entry for the same id overwrites an earlier one.
            if (defectLogAccumulator.getEntries() != null) {
                LogicalVersion latestVersion = canonicalFileHistory.getCurrent();
                for (ILocator locator : fileConvos.getLocatorsForVersion(latestVersion)) {
                    for (ChatThread thread : fileConvos.getThreads(latestVersion, locator)) {
                        for (Defect defect : thread.getDefects()) {
                            DMDefect dmDefect = newDefect(defect);
                            DMDefectLogEntry defectLogEntry = new DMDefectLogEntry(
                                    dmDefect,
                                    locator,
                                    latestVersion.getId(),
                                    defect.getLocator(),
                                    defect.getVersionId(),
                                    latestVersion.getRealVersion().getFilePath());
                            // Each entry keeps both the locator where the thread shows now and the
                            // defect's own original locator and version, plus the latest version's
                            // id and path.
                            defectLogAccumulator.getEntries().put(defect.getId(), defectLogEntry);
                        }
                    }
                }
            }
        }
        return fileConvos;
    }

    /**
     * Builds the overall conversation through the superclass. When the log is active, each of its
     * defects is recorded with OverallLocator and no version or path, since overall defects are
     * not tied to a file.
     */
    protected DMReviewConversation newOverallConversation(ChatThread thread, DMDefectLogAccumulator defectLogAccumulator) {
        DMReviewConversation convo = super.newConversation(thread, false);

        if (defectLogAccumulator.getEntries() != null) {
            for (DMDefect defect : convo.defects.values()) {
                defectLogAccumulator.getEntries().put(
                        defect.getId(), new DMDefectLogEntry(
                                defect,
                                OverallLocator.INSTANCE,
                                null,
                                null,
                                null,
                                null
                        ));
            }
        }
        return convo;
    }

    /**
     * Summarizes one thread as seen at one file version. It reports the locator there, read state,
     * whether any user comment exists, whether only document-conversion comments exist, the
     * highest version id commented on, and each assigned user's thread state.
     */
    protected DMReviewConversationSummary newConversationSummary(LogicalVersion fileVersion, ChatThread conversation) {
        ILocator locator = conversation.getAllLocators().get(fileVersion.getId());
        boolean isUnread = conversation.isUnread(currentUser);
        boolean containsUserComment = false;
        boolean conversionCommentsOnly = true;
        // Starts from the thread's origin version. Example: origin 40 with comments on versions 40
        // and 57 gives 57.
        int latestCommentVersion = conversation.getOriginVersion().getId();
        for (Comment comment : conversation.getComments()) {
            int commentVersionId = comment.getVersion().getId();
            if (commentVersionId > latestCommentVersion) {
                latestCommentVersion = commentVersionId;
            }
            if (!containsUserComment && comment.getType() == CommentType.USER_COMMENT) {
                containsUserComment = true;
            }
            // A thread with no comments keeps conversionCommentsOnly true.
            if (conversionCommentsOnly && comment.getType() != CommentType.DOCUMENT_CONVERSION) {
                conversionCommentsOnly = false;
            }
        }
        List<Assignment> assignments = review.getUserAssignments();
        LogicalFileHistory history = fileVersion.getHistory();
        LogicalChangelist changelist = history.getChangelist();
        boolean isConsolidated = changelist.isConsolidated();
        // The current user's state is computed with false, while the per-participant states below
        // use true. Both use the consolidation flag of the version's changelist.
        UserThreadState state = conversation.getUserState(currentUser, false, isConsolidated);
        HashMap<Integer, UserThreadState> states = new HashMap<>(assignments.size());
        for (Assignment assignment : assignments) {
            User user = assignment.getUser();
            // Pool assignments have no user and get no state. Duplicate assignments of one user
            // simply overwrite the same key.
            if (user != null) {
                states.put(user.getId(), conversation.getUserState(user, true, isConsolidated));
            }
        }
        return new DMReviewConversationSummary(getAbstractConversationInitData(conversation), locator, isUnread, containsUserComment, conversionCommentsOnly, latestCommentVersion, state, states, conversation.getFirstEntryId());
    }

    /**
     * Describes what the current user can do next. It gathers the phase explanation and primary
     * button text, reasons for not waiting and not finishing keyed by activity type, and the
     * annotate reason, author flags and signature status.
     */
    private DMReviewMovingOn newReviewMovingOn() {
        Phase phase = review.getPhase();
        String explanation = phase.accept(new ExplanationGenerator(review, currentUser));
        String approveText = phase.accept(new ApproveTextGenerator(review, currentUser));

        Assignment assignment = review.getAssignmentForUser(currentUser);
        HashMap<ActivityType, String> whyNotAllowedToWait = Maps.newHashMap();
        // One entry per waiting assignment state, keyed by its activity type. A null value means
        // waiting is allowed. If two waiting states share an activity type, the later one in enum
        // order wins.
        for (AssignmentState assignmentState : AssignmentState.values()) {
            if (assignmentState.isWaiting()) {
                String whyNot = null;
                Review.ReasonNotAllowedToWaitOnReview whyNotReason = review.whyIsNotAllowedToWaitOnReview(currentUser, assignmentState);
                if (whyNotReason != null) {
                    whyNot = whyNotReason.getReasonText(currentUser.getEngine().getSystemGlobals());
                }
                whyNotAllowedToWait.put(assignmentState.getActivityType(), whyNot);
            }
        }

        HashMap<ActivityType, String> whyNotAllowedToFinish = Maps.newHashMap();
        // Before inspection the same reason, a constraint violation or else the pre-inspection
        // check, applies to every activity type.
        if (phase.isPreInspection()) {
            // Only the first participant constraint violation is reported
            String whyNot;
            ParticipantConstraintViolation violation = SmartBearUtils.getFirstObject(Workflow.verifyParticipantContraints(review, false));
            if (violation != null) {
                whyNot = violation.getMessage();
            } else {
                whyNot = review.whyIsNotAllowedToFinishPreinspection(currentUser);
            }
            for (ActivityType activityType : ActivityType.values()) {
                whyNotAllowedToFinish.put(activityType, whyNot);
            }
        } else if (phase == Phase.INSPECTING) {
            // Depends on ApproveTextGenerator: during inspection the caption is Send to Rework
            // exactly when open defects exist. Example: with open defects, only reworked states
            // get finish reasons. Without them, only finished states do.
            boolean toCompleted = !ApproveTextGenerator.SEND_TO_REWORK_CAPTION.equals(approveText);
            for (AssignmentState assignmentState : AssignmentState.values()) {
                if (toCompleted && assignmentState.isFinished() || !toCompleted && assignmentState.isReworked()) {
                    String whyNot = null;
                    Review.ReasonNotAllowedToFinishReview whyNotReason = review.whyIsNotAllowedToFinishReview(currentUser, assignmentState);
                    if (whyNotReason != null) {
                        whyNot = whyNotReason.getReasonText(currentUser.getEngine().getSystemGlobals());
                    }
                    whyNotAllowedToFinish.put(assignmentState.getActivityType(), whyNot);
                }
            }
        }

        String whyNotAllowedToAnnotate = review.whyIsNotAllowedToAnnotateReview(currentUser);

        // False for users with no assignment on the review.
        boolean authorRole = assignment != null && assignment.getRole().isAuthor();
        String authorRoleName = null;
        // The author role's display name is looked up only on full loads and stays null on
        // incremental updates.
        if (updateMemento == null) {
            Role author = Role.findAuthor(review.getPossibleRoles());
            if (author != null) {
                authorRoleName = author.getDisplayName();
            }
        }

        // Signatures are needed only if e-signatures are enabled system-wide and this review
        // requires one.
        boolean needsSignatures = review.getEngine().getSystemGlobals().getEnableESigs() && review.requiresSignature();
        AssignmentState assignmentState = assignment == null ? null : assignment.getState();

        return new DMReviewMovingOn(
                explanation,
                phase,
                whyNotAllowedToWait,
                whyNotAllowedToFinish,
                whyNotAllowedToAnnotate,
                authorRole,
                authorRoleName,
                needsSignatures,
                review.getSignatureStatus(),
                assignmentState
        ).withApplyText(approveText);
    }

    /**
     * Produces the phase explanation text. Terminal phases get fixed sentences. Inspecting gives a
     * blocking reason first, otherwise text based on defects. Planning and annotating describe the
     * next phase. Rework text depends on whether the user is assigned and is an author.
     */
    private static class ExplanationGenerator implements Phase.IPhaseVisitor<String> {

        private final Review review;
        private final User currentUser;

        public ExplanationGenerator(Review review, User currentUser) {
            this.review = review;
            this.currentUser = currentUser;
        }

        @Override
        public String visitCancelled() {
            return "This review has been cancelled.";
        }

        @Override
        public String visitCompleted() {
            return "This review has been completed.";
        }

        @Override
        public String visitRejected() {
            return "This review has been rejected.";
        }

        @Override
        public String visitInspecting() {
            // Checks the finish action that matches the state: reworked-until-any when defects are
            // open, finished-until-any otherwise. Any blocking reason is shown instead of the
            // defect text.
            AssignmentState assignmentState = review.hasOpenDefects() ? AssignmentState.REWORKED_UNTIL_ANY : AssignmentState.FINISHED_UNTIL_ANY;
            Review.ReasonNotAllowedToFinishReview finishReason = review.whyIsNotAllowedToFinishReview(currentUser, assignmentState);

            SystemGlobals systemGlobals = review.getEngine().getSystemGlobals();
            String defectsLabelPlural = systemGlobals.getDefectsLabelPlural();

            StringBuilder explanation = new StringBuilder();
            if (finishReason != null) {
                explanation.append(finishReason.getReasonText(systemGlobals));
            } else if (review.getDefects().size() == 0) {
                explanation.append("No ").append(defectsLabelPlural).append(" have been opened.\n")
                        .append("If you select 'Send to Completed', you are accepting the changes as-is.");
            } else if (review.hasOpenDefects()) {
                explanation.append("This review has open ").append(defectsLabelPlural).append(".\n")
                        .append('\n')
                        .append("If you select 'Send to Rework', you are instructing the author to fix these ").append(defectsLabelPlural).append(".");
            } else {
                explanation.append("All ").append(defectsLabelPlural).append(" have been fixed.\n")
                        .append('\n')
                        .append("If you select 'Send to Completed', you are accepting the changes as-is.");
            }
            return explanation.toString();
        }

        @Override
        public String visitPlanning() {
            return "When you have finished preparing the review, you may start the " + Phase.INSPECTING.getName() + " phase."
                    + " To invite selected participants to comment and add materials before " + Phase.INSPECTING.getName()
                    + ", start the " + Phase.ANNOTATING.getName() + " phase.";
        }

        @Override
        public String visitAnnotating() {
            return "When participants have completed annotating the review, start the " + Phase.INSPECTING.getName() + " phase.";
        }

        /**
         * Three cases: unassigned users are told they cannot act, authors are told to upload
         * fixes, and other participants are told to wait for the author.
         */
        @Override
        public String visitRework() {
            Assignment assignment = review.getAssignmentForUser(currentUser);
            StringBuilder explanation = new StringBuilder();
            if (assignment == null) {
                explanation.append("Because you are not assigned to this review, you cannot take any action here.");
            } else if (assignment.getRole().isAuthor()) {
                explanation.append("Upload your fixes.\n");
                explanation.append('\n');
                explanation.append("When you are finished, proceed to verification.  The other participants will be invited back to verify your fixes.");
            } else {
                explanation.append("The author is responsible for uploading fixes for the ").append(review.getEngine().getSystemGlobals().getDefectsLabelPlural()).append(".\n");
                explanation.append("When this happens, you will get a notification and the review will become active again for you.");
            }
            return explanation.toString();
        }

    }

    /**
     * Produces the primary action caption for each phase. Phases with no such action return "".
     * newReviewMovingOn compares the result with SEND_TO_REWORK_CAPTION, so the inspecting caption
     * also decides which finish reasons are computed.
     */
    private static class ApproveTextGenerator implements Phase.IPhaseVisitor<String> {

        public static final String SEND_TO_INSPECTION_CAPTION = "Send to Inspection";
        public static final String SEND_TO_REWORK_CAPTION = "Send to Rework";
        public static final String SEND_TO_COMPLETED_CAPTION = "Send to Completed";

        private final Review review;
        private final User currentUser;

        public ApproveTextGenerator(Review review, User currentUser) {
            this.review = review;
            this.currentUser = currentUser;
        }

        @Override
        public String visitCancelled() {
            return "";
        }

        @Override
        public String visitCompleted() {
            return "";
        }

        @Override
        public String visitRejected() {
            return "";
        }

        /**
         * Users without an assignment are never authors.
         */
        public boolean isAuthor(User user) {
            final Assignment assignment = review.getAssignmentForUser(user);
            if (assignment != null) {
                return assignment.getRole().isAuthor();
            } else {
                return false;
            }
        }

        @Override
        public String visitInspecting() {
            return review.hasOpenDefects() ? SEND_TO_REWORK_CAPTION : SEND_TO_COMPLETED_CAPTION;
        }

        @Override
        public String visitPlanning() {
            return "";
        }

        @Override
        public String visitAnnotating() {
            return "";
        }

        /**
         * Authors are offered sending the review back to inspection. Everyone else sees the rework
         * caption.
         */
        @Override
        public String visitRework() {
            if (isAuthor(currentUser)) {
                return SEND_TO_INSPECTION_CAPTION;
            }

            return SEND_TO_REWORK_CAPTION;
        }

    }

}
