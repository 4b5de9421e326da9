package com.welvitro.ccollab.datamodel;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableMap;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.datamodel.dao.AttachmentDao;
import com.welvitro.ccollab.datamodel.dao.DoorsDocumentDiffDao;
import com.welvitro.ccollab.datamodel.dao.ExternalLinkDao;
import com.welvitro.ccollab.datamodel.dao.IgnoredRepositoryDao;
import com.welvitro.ccollab.datamodel.dao.ModuleLicenseStatisticDao;
import com.welvitro.ccollab.datamodel.dao.ProjectDao;
import com.welvitro.ccollab.datamodel.dao.ProjectEventDao;
import com.welvitro.ccollab.datamodel.dao.ProjectParticipantDao;
import com.welvitro.ccollab.datamodel.dao.ProjectReviewDao;
import com.welvitro.ccollab.datamodel.dao.PullRequestMergeDao;
import com.welvitro.ccollab.datamodel.dao.RemoteSystemAutoPullingDao;
import com.welvitro.ccollab.datamodel.dao.UserNotificationDao;
import com.welvitro.ccollab.datamodel.dao.UserVersionStateDao;
import com.welvitro.ccollab.datamodel.diff.EngineDiffCache;
import com.welvitro.ccollab.datamodel.diff.VersionDiffCache;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUITheme;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemeData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePart;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfo;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoData;
import com.welvitro.filetypes.ParseLinesCache;
import com.welvitro.linecount.ITextLinesCounter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Central access point to the data model. It holds the backing implementation and content stores,
 * the per-class object and metadata-value caches, and the DAOs that operate through this engine.
 */
public final class Engine {
    /**
     * Shared by every Engine in the JVM because it is static, keyed by data class, each value
     * mapping an object id to its field-name/value row. LinkedHashMap is not synchronized, so
     * concurrent insertion of new class entries needs outside coordination.
     */
    private static final Map<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>> DATA_CACHE_L2 = new LinkedHashMap<>();

    private final IEngineImplementation engineImpl;
    private final IEngineImplementationProxy engineProxy;
    private final IEngineImplementationDataStore engineData;
    private ILargeObjectStore largeObjectStore;
    private IWebserverObjectStore webserverObjectStore;
    private final ITextLinesCounter textLinesCounter;
    private ParseLinesCache parseLinesCache;
    private INotifier notifier;
    private DocumentProvider documentProvider;
    private SpreadsheetProvider spreadsheetProvider;

    private final int engineId;

    private final IgnoredRepositoryDao ignoredRepositoryDao;
    private final UserNotificationDao userNotificationDao;
    private final ExternalLinkDao externalLinkDao;
    private final RemoteSystemAutoPullingDao remoteSystemAutoPullingDao;
    private final PullRequestMergeDao pullRequestMergeDao;
    private final ModuleLicenseStatisticDao moduleLicenseStatisticDao;
    private final ProjectDao projectDao;
    private final ProjectParticipantDao projectParticipantDao;
    private final ProjectEventDao projectEventDao;
    private final ProjectReviewDao projectReviewDao;
    private final DoorsDocumentDiffDao doorsDocumentDiffDao;
    private final AttachmentDao attachmentDao;
    private final UserVersionStateDao userVersionStateDao;
    private final Map<Class<? extends DataObjectBase>, DataObjectCache> objectCaches;
    private final Map<Class<? extends MetaDataValueDataBase>, MetaDataValueCache> metaDataValueCaches;

    private static final AtomicInteger nextGlobalEngineId;

    /**
     * Private: instances come only from inside this class. Stores the collaborators, registers
     * this engine with a data-store implementation, assigns a unique engine id, builds the
     * per-class object caches, and creates the DAOs bound to this engine.
     */
    private Engine(IEngineImplementation dataEngine, ILargeObjectStore largeContentStore, IWebserverObjectStore webserverContentStore, ITextLinesCounter textLinesCounter, INotifier notifier,
                   DocumentProvider documentProvider, SpreadsheetProvider spreadsheetProvider, ParseLinesCache parseLinesCache) {
        engineImpl = dataEngine;
        // An implementation may be a proxy, a data store, both, or neither; the matching field
        // stays null for a role it does not play, so users of engineProxy or engineData must check
        // for null.
        if (dataEngine instanceof IEngineImplementationProxy) {
            engineProxy = (IEngineImplementationProxy) dataEngine;
        } else {
            engineProxy = null;
        }
        if (dataEngine instanceof IEngineImplementationDataStore) {
            engineData = (IEngineImplementationDataStore) dataEngine;
            // The implementation receives this Engine before the remaining fields are assigned, so
            // anything it calls on the Engine during setEngine sees null caches, DAOs, notifier
            // and providers.
            engineData.setEngine(this);
        } else {
            engineData = null;
        }
        largeObjectStore = largeContentStore;
        webserverObjectStore = webserverContentStore;
        this.textLinesCounter = textLinesCounter;
        this.parseLinesCache = parseLinesCache;

        // Each Engine gets a distinct id from a JVM-wide counter, so ids stay unique across
        // engines created on different threads. The counter wraps to negative after
        // Integer.MAX_VALUE engines.
        engineId = nextGlobalEngineId.getAndIncrement();

        // Built first because its entries are folded into objectCaches through putAll.
        // ImmutableMap.Builder.build throws IllegalArgumentException on a duplicate key, so a
        // class listed here must not also appear in the objectCaches list.
        metaDataValueCaches = new ImmutableMap.Builder<Class<? extends MetaDataValueDataBase>, MetaDataValueCache>()
            .put(MetaDataValueStringData.class, new MetaDataValueCache<>(MetaDataValueStringData.class, MetaDataValue.class))
            .put(MetaDataValueCharacterData.class, new MetaDataValueCache<>(MetaDataValueCharacterData.class, MetaDataValue.class))
            .put(MetaDataValueIntegerData.class, new MetaDataValueCache<>(MetaDataValueIntegerData.class, MetaDataValue.class))
            .put(MetaDataValueStringBigData.class, new MetaDataValueCache<>(MetaDataValueStringBigData.class, MetaDataValue.class))
            .put(MetaDataValueDateData.class, new MetaDataValueCache<>(MetaDataValueDateData.class, MetaDataValue.class))
            .build();
        // The boolean passed with each data class is a per-class option of createDataObjectCache.
        // Any data class not listed here has no object cache on this engine. Adding a class twice
        // makes build() throw, which aborts construction of the Engine.
        objectCaches = new ImmutableMap.Builder<Class<? extends DataObjectBase>, DataObjectCache>()
            .put(ActivityData.class, createDataObjectCache(ActivityData.class, Activity.class, true))
            .put(AttachmentData.class, createDataObjectCache(AttachmentData.class, Attachment.class, false))
            .put(AppStateData.class, createDataObjectCache(AppStateData.class, AppState.class, true))
            .put(AssignmentData.class, createDataObjectCache(AssignmentData.class, Assignment.class, true))
            .put(ChangelistData.class, createDataObjectCache(ChangelistData.class, Changelist.class, false))
            .put(ChecklistData.class, createDataObjectCache(ChecklistData.class, Checklist.class, false))
            .put(ChecklistItemData.class, createDataObjectCache(ChecklistItemData.class, ChecklistItem.class, false))
            .put(CommentData.class, createDataObjectCache(CommentData.class, Comment.class, true))
            .put(ConversationData.class, createDataObjectCache(ConversationData.class, Conversation.class, false))
            .put(DefectData.class, createDataObjectCache(DefectData.class, Defect.class, true))
            .put(DiffElData.class, createDataObjectCache(DiffElData.class, DiffEl.class, false))
            .put(DiffPairData.class, createDataObjectCache(DiffPairData.class, DiffPair.class, false))
            .put(ExternalLinkData.class, createDataObjectCache(ExternalLinkData.class, ExternalLink.class, true))
            .put(FileMetricsData.class, createDataObjectCache(FileMetricsData.class, FileMetrics.class, false))
            .put(HighlightingSchemaData.class, createDataObjectCache(HighlightingSchemaData.class, HighlightingSchema.class, false))
            .put(RemoteSystemReviewRelationData.class, createDataObjectCache(RemoteSystemReviewRelationData.class, RemoteSystemReviewRelation.class, true))
            .put(GroupDescriptionData.class, createDataObjectCache(GroupDescriptionData.class, GroupDescription.class, true))
            .put(GroupGroupsData.class, createDataObjectCache(GroupGroupsData.class, GroupGroups.class, false))
            .put(GroupAncestryData.class, createDataObjectCache(GroupAncestryData.class, GroupAncestry.class, false))
            .put(GroupTemplatesData.class, createDataObjectCache(GroupTemplatesData.class, GroupTemplates.class, false))
            .put(GroupUsersData.class, createDataObjectCache(GroupUsersData.class, GroupUsers.class, false))
            .put(GroupAdminsData.class, createDataObjectCache(GroupAdminsData.class, GroupAdmins.class, false))
            .put(SubscriptionData.class, createDataObjectCache(SubscriptionData.class, Subscription.class, false))
            .put(FunFactData.class, createDataObjectCache(FunFactData.class, FunFact.class, false))
            .put(IgnoredRepositoryData.class, createDataObjectCache(IgnoredRepositoryData.class, IgnoredRepository.class, true))
            .put(JiraAssignmentData.class, createDataObjectCache(JiraAssignmentData.class, JiraAssignment.class, true))
            .put(JoinReviewChangelistData.class, createDataObjectCache(JoinReviewChangelistData.class, JoinReviewChangelist.class, false))
            .put(LabeledLocationData.class, createDataObjectCache(LabeledLocationData.class, LabeledLocation.class, false))
            .put(LexemePatternData.class, createDataObjectCache(LexemePatternData.class, LexemePattern.class, false))
            .put(LicenseCountReachedData.class, createDataObjectCache(LicenseCountReachedData.class, LicenseCountReached.class, true))
            .put(LoginTicketData.class, createDataObjectCache(LoginTicketData.class, LoginTicket.class, true))
            .put(MetaDataDescriptionData.class, createDataObjectCache(MetaDataDescriptionData.class, MetaDataDescription.class, false))
            .put(MetaDataSelectItemData.class, createDataObjectCache(MetaDataSelectItemData.class, MetaDataSelectItem.class, false))
            .put(NotificationData.class, createDataObjectCache(NotificationData.class, Notification.class, false))
            .put(NotificationTemplateData.class, createDataObjectCache(NotificationTemplateData.class, NotificationTemplate.class, true))
            .put(PageCoordinateData.class, createDataObjectCache(PageCoordinateData.class, PageCoordinate.class, false))
            .put(PullRequestMergeData.class, createDataObjectCache(PullRequestMergeData.class, PullRequestMerge.class, false))
            .put(SpreadsheetCellData.class, createDataObjectCache(SpreadsheetCellData.class, SpreadsheetCell.class, false))
            .put(RemoteUserMappingData.class, createDataObjectCache(RemoteUserMappingData.class, RemoteUserMapping.class, false))
            .put(ReportCategoryData.class, createDataObjectCache(ReportCategoryData.class, ReportCategory.class, false))
            .put(ReportFilterData.class, createDataObjectCache(ReportFilterData.class, ReportFilter.class, false))
            .put(ReportTemplateData.class, createDataObjectCache(ReportTemplateData.class, ReportTemplate.class, false))
            .put(RemoteSystemAutoPullingData.class, createDataObjectCache(RemoteSystemAutoPullingData.class, RemoteSystemAutoPulling.class, true))
            .put(RemoteSystemData.class, createDataObjectCache(RemoteSystemData.class, RemoteSystem.class, true))
            .put(RemoteSystemReviewTemplateRelationData.class, createDataObjectCache(RemoteSystemReviewTemplateRelationData.class, RemoteSystemReviewTemplateRelation.class, false))
            .put(RemoteAccessData.class, createDataObjectCache(RemoteAccessData.class, RemoteAccess.class, false))
            .put(ReviewChecklistItemData.class, createDataObjectCache(ReviewChecklistItemData.class, ReviewChecklistItem.class, true))
            .put(ReviewChecklistEventData.class, createDataObjectCache(ReviewChecklistEventData.class, ReviewChecklistEvent.class, false))
            .put(ReviewData.class, createDataObjectCache(ReviewData.class, Review.class, true))
            .put(ReviewEventData.class, createDataObjectCache(ReviewEventData.class, ReviewEvent.class, true))
            .put(ReviewTemplateData.class, createDataObjectCache(ReviewTemplateData.class, ReviewTemplate.class, false))
            .put(ReviewTemplateChecklistsData.class, createDataObjectCache(ReviewTemplateChecklistsData.class, ReviewTemplateChecklists.class, false))
            .put(ReviewChecklistsData.class, createDataObjectCache(ReviewChecklistsData.class, ReviewChecklists.class, false))
            .put(RoleData.class, createDataObjectCache(RoleData.class, Role.class, false))
            .put(ScmData.class, createDataObjectCache(ScmData.class, Scm.class, false))
            .put(ScmConfigData.class, createDataObjectCache(ScmConfigData.class, ScmConfig.class, false))
            .put(ModuleLicenseStatisticData.class, createDataObjectCache(ModuleLicenseStatisticData.class, ModuleLicenseStatistic.class, false))
            .put(DoorsDocumentDiffData.class, createDataObjectCache(DoorsDocumentDiffData.class, DoorsDocumentDiff.class, false))
            .put(ProjectData.class, createDataObjectCache(ProjectData.class, Project.class, false))
            .put(ProjectParticipantData.class, createDataObjectCache(ProjectParticipantData.class, ProjectParticipant.class, false))
            .put(ProjectEventData.class, createDataObjectCache(ProjectEventData.class, ProjectEvent.class, false))
            .put(ProjectReviewData.class, createDataObjectCache(ProjectReviewData.class, ProjectReview.class, false))
            .put(TodoData.class, createDataObjectCache(TodoData.class, Todo.class, true))
            .put(UserData.class, createDataObjectCache(UserData.class, User.class, true))
            .put(UserVersionActionData.class, createDataObjectCache(UserVersionActionData.class, UserVersionAction.class, true))
            .put(UserVersionStateData.class, createDataObjectCache(UserVersionStateData.class, UserVersionState.class, true))
            .put(UserNotificationData.class, createDataObjectCache(UserNotificationData.class, UserNotification.class, false))
            .put(VersionData.class, createDataObjectCache(VersionData.class, Version.class, false))
            .put(WebUIThemeData.class, createDataObjectCache(WebUIThemeData.class, WebUITheme.class, false))
            .put(WebUIThemePartData.class, createDataObjectCache(WebUIThemePartData.class, WebUIThemePart.class, false))
            .put(WebUIThemePartInfoData.class, createDataObjectCache(WebUIThemePartInfoData.class, WebUIThemePartInfo.class, false))
            .put(ProjectConversationData.class, createDataObjectCache(ProjectConversationData.class, ProjectConversation.class, false))
            .put(ProjectCommentData.class, createDataObjectCache(ProjectCommentData.class, ProjectComment.class, false))
            .putAll(metaDataValueCaches)
            .build();
        // Installs the process-wide persistent diff cache. This is a static setting, so every
        // Engine constructed repeats it with the same instance.
        VersionDiffCache.setPersistentCache(EngineDiffCache.INSTANCE);

        this.notifier = notifier;
        this.documentProvider = documentProvider;
        this.spreadsheetProvider = spreadsheetProvider;

        // The DAOs are created last and receive a fully populated Engine, so they can rely on the
        // caches, notifier and providers being set.
        ignoredRepositoryDao = new IgnoredRepositoryDao(this);
        externalLinkDao = new ExternalLinkDao(this);
        userNotificationDao = new UserNotificationDao(this);
        remoteSystemAutoPullingDao = new RemoteSystemAutoPullingDao(this);
        pullRequestMergeDao = new PullRequestMergeDao(this);
        moduleLicenseStatisticDao = new ModuleLicenseStatisticDao(this);
        projectDao = new ProjectDao(this);
        projectParticipantDao = new ProjectParticipantDao(this);
        projectEventDao = new ProjectEventDao(this);
        projectReviewDao = new ProjectReviewDao(this);
        attachmentDao = new AttachmentDao(this);
        doorsDocumentDiffDao = new DoorsDocumentDiffDao(this);
        userVersionStateDao = new UserVersionStateDao(this);
    }

    /**
     * Returns the live static map, not a copy; changes made through it are seen by all engines.
     */
    public static Map<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>> getDataCacheL2() {
        return DATA_CACHE_L2;
    }

    // A per-class system property takes precedence over the global one.
    public static int getDataCacheSize(Class<? extends DataObjectBase> dataClass) {
        String cacheSizeStr;

        cacheSizeStr = System.getProperty("com.welvitro.ccollab.datamodel.engine.objectcache.maxsize." + dataClass.getSimpleName());
        if (cacheSizeStr == null) {
            cacheSizeStr = System.getProperty("com.welvitro.ccollab.datamodel.engine.objectcache.maxsize");
        }
        // Falls back to 30000 entries when neither property is set. Integer.parseInt throws
        // NumberFormatException on a non-numeric value, so a malformed property fails cache
        // creation for that class rather than using the default. Zero is accepted and yields a
        // cache that keeps nothing.
        return cacheSizeStr != null ? Integer.parseInt(cacheSizeStr) : 30000;
        }

    private static Cache<Integer, Map<String, Comparable>> createDataCache(Class<? extends DataObjectBase> dataClass) {
        int cacheSize = getDataCacheSize(dataClass);
        // Each class-specific L2 cache holds at most the configured number of rows, drops entries
        // four hours after they were written even if still read, and uses soft values so the JVM
        // may reclaim rows under memory pressure. Callers must therefore treat a miss as normal
        // and reload from the store. recordStats makes hit and miss counts available through
        // Cache.stats().
        return CacheBuilder.newBuilder().maximumSize(cacheSize).recordStats().softValues().expireAfterWrite(4, TimeUnit.HOURS).build();
    }

    public IgnoredRepositoryDao getIgnoredRepositoryDao() {
        return ignoredRepositoryDao;
    }

    public UserNotificationDao getUserNotificationDao() {
        return userNotificationDao;
    }

    public ExternalLinkDao getExternalLinkDao() {
        return externalLinkDao;
    }

    public RemoteSystemAutoPullingDao getRemoteSystemAutoPullingDao() {
        return remoteSystemAutoPullingDao;
    }

    public PullRequestMergeDao getPullRequestMergeDao() {
        return pullRequestMergeDao;
    }

    public AttachmentDao getAttachmentDao() {
        return attachmentDao;
    }

    public UserVersionStateDao getUserVersionStateDao() {
        return userVersionStateDao;
    }
}
