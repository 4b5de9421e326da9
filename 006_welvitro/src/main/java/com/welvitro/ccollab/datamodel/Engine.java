package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.contentstore.WebserverContentStore;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.GroupDescription.GroupType;
import com.welvitro.ccollab.datamodel.GroupSyncXMLParser.GroupInfo;
import com.welvitro.ccollab.datamodel.GroupSyncXMLParser.IMemberTypeVisitor;
import com.welvitro.ccollab.datamodel.GroupSyncXMLParser.Member;
import com.welvitro.ccollab.datamodel.MetaDataDescription.Type;
import com.welvitro.ccollab.datamodel.annotation.LooseConsistency;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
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
import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.ccollab.datamodel.diff.EngineDiffCache;
import com.welvitro.ccollab.datamodel.diff.VersionDiffCache;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.filter.FilterManager;
import com.welvitro.ccollab.datamodel.filter.IFilterManager;
import com.welvitro.ccollab.datamodel.group.GroupsManager;
import com.welvitro.ccollab.datamodel.group.IGroupsManager;
import com.welvitro.ccollab.datamodel.images.IImageManager;
import com.welvitro.ccollab.datamodel.images.ImageManager;
import com.welvitro.ccollab.datamodel.init.IInitManager;
import com.welvitro.ccollab.datamodel.init.InitManager;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.internal.DynamicDataObjectMapper;
import com.welvitro.ccollab.datamodel.internal.IDataObjectMapper;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemGroupInfo;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.service.groups.SyncGroupsConfig;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUrlUtils;
import com.welvitro.ccollab.datamodel.search.ISearchManager;
import com.welvitro.ccollab.datamodel.search.SearchManager;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemesManager;
import com.welvitro.ccollab.datamodel.themes.WebUIThemesManager;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUITheme;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemeData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePart;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfo;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoData;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.ccollab.service.JiraAccessServiceImpl;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.collections.FastQueue;
import com.welvitro.collections.IterableIterator;
import com.welvitro.collections.Pair;
import com.welvitro.collections.UnmodifiableFastFactory;
import com.welvitro.database.CriteriaFilter;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.IQueryExpression;
import com.welvitro.database.query.Query;
import com.welvitro.database.query.QueryComparison;
import com.welvitro.database.query.QueryIn;
import com.welvitro.database.query.QueryLike;
import com.welvitro.database.query.QueryList;
import com.welvitro.database.query.QueryNot;
import com.welvitro.diffs.Diff;
import com.welvitro.filetypes.ParseLinesCache;
import com.welvitro.func.Lambda;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.io.ContentBlob;
import com.welvitro.linecount.ITextLinesCounter;
import com.welvitro.linecount.LineCountUtils;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.util.commons.ObjectUtils;
import com.welvitro.utils.Hashing;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.annotation.Nonnull;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The Engine is the primary interface to the CodeCollaborator <i>datamodel</i>.
 * <p>
 * Central access point to the data model. It holds the backing implementation and content stores,
 * the per-class object and metadata-value caches, and the DAOs that operate through this engine.
 * <p>
 * This is the main class of the engine.
 */
@SuppressWarnings("rawtypes")
public final class Engine
{
    // Key for the SCM cache: connection parameters plus token.
	/**
	 * Cache key for scmsCache: equal when both the connection parameters and the provider token
	 * are equal (null-tolerant). Equality of the parameters depends on their own equals/hashCode,
	 * so two different parameter objects with the same settings match only if that class defines
	 * value equality.
	 */
    private static final class ScmCacheKey
    {
        private IScmConnectionParameters configParams;
        private String token;

        public ScmCacheKey( IScmConnectionParameters configParams, String token )
        {
            this.configParams = configParams;
            this.token = token;
        }

        /**
         * Two keys are equal when their parameters and token match, with nulls allowed on either
         * side; hashCode uses the same two fields.
         */
        @Override
        public boolean equals( Object obj )
        {
            // Both key fields are compared null-safely, so a key with a null token or null
            // parameters is valid and equals another key holding the same nulls. Changing either
            // field after the key is stored in scmsCache would orphan the entry, because equals
            // and hashCode read them on every lookup.
            return obj instanceof ScmCacheKey && ObjectUtils.equals( ((ScmCacheKey) obj).configParams, configParams )
                    && ObjectUtils.equals( ((ScmCacheKey) obj).token, token );
        }

        @Override
        public int hashCode()
        {
            // This must hash the same two fields, in step with equals, so equal keys land in the
            // same HashMap bucket. HashCodeBuilder accepts null values, matching the null-safe
            // equals.
            return new HashCodeBuilder().append( configParams ).append( token ).toHashCode();
        }
    }

    // Constants

    public static final String LOG_CLASS_DATAMODEL_FORMAT_WARNINGS = "com.welvitro.ccollab.datamodel.data.format"; //$NON-NLS-1$

    private static final Log                                                  dataFormatLog;

    private static final Log                                                  log = LogFactory.getLog(Engine.class);
    private static final Log                                                  auditLog;

    /**
     * This is fixed at class load as an immutable list, so its contents cannot change at runtime.
     */
    private static final List<Class<? extends DataObjectBase<?, ?>>>           ALL_DATA_CLASSES;

    private static final List<Class<? extends DataObjectBase<?, ?>>>           LOG_CLASSES;

    // For quick lookup of the data classes by class name.
  // quick map by class name
    private static final Map<String, Class<? extends DataObjectBase<?, ?>>>   DATA_CLASSES_BY_NAME;

    // Second-level cache of raw data maps, shared by all engines, keyed by data class and object id
    /**
     * This is built at its declaration, which comes before the static block in the source. Static
     * initializers run in source order, so the map already exists when the block fills it. Being a
     * LinkedHashMap, it iterates in the same order as ALL_DATA_CLASSES.
     * <p>
     * Shared by every Engine in the JVM because it is static, keyed by data class, each value
     * mapping an object id to its field-name/value row. LinkedHashMap is not synchronized, so
     * concurrent insertion of new class entries needs outside coordination.
     * <p>
     * second-level cache of raw data maps, keyed by data object class and then by object id
     */
    private static final Map<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>> DATA_CACHE_L2 = new LinkedHashMap<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>>();

    private static final Map<String, List<Integer>>                           METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE;
    private static final Cache<String, Optional<MetaDataValueDataBase>>       METADATA_DEFAULT_VALUES_CACHE;

    /**
     * ID of special SCM object which means that user doesn't have SCM configured.
     */
    private static Integer                                                    scmNoneRowIdCache         = null;

    /**
     * Lookups with equal connection parameters and an equal token share one Scm entry here,
     * through ScmCacheKey's equals and hashCode. The map belongs to this engine instance and is
     * not shared with other engines.
     */
    private final HashMap<ScmCacheKey, Scm>                                   scmsCache               = new HashMap<ScmCacheKey, Scm>();
    /**
     * This lock is static, so user creation is serialized across every Engine in the JVM, not just
     * within one engine.
     */
    private static final Object                                               userCreateLock              = new Object();
    /**
     * Entries are keyed by GroupDescription, so that type's equals and hashCode decide when two
     * groups share a cached participant list.
     * <p>
     * Cleared only when static caches are purged.
     * <p>
     * Cache of the possible review participants per group.
     */
    private HashMap<GroupDescription, List<User>>                             possibleReviewParticipantsCache  = new HashMap<GroupDescription, List<User>>();

    private User                                                              currentUser;

    // The low level data-model implementation server being used to create, maintain, and interpret the logical data objects.
	// required delegates
    /**
     * impl for engine
     * <p>
     * Implementation of the engine.
     * <p>
     * The implementation of the engine; this class is the glue between it and the various objects in code.
     */
    private final IEngineImplementation                                       engineImpl;
    //Either one of these is null and the other is not
  /** proxy for engine */
    private final IEngineImplementationProxy engineProxy;                                    //not null if running over the network, NULL else
    private final IEngineImplementationDataStore engineData;                                 //not null if running local, NULL else

    // The large object store being used to create, maintain, and manipulate the large objects.
    private ILargeObjectStore                                                 largeObjectStore;
    // The web server large object store being used to create, maintain, and manipulate the large objects..
    private IWebserverObjectStore                                             webserverObjectStore;

    private final ITextLinesCounter                                           textLinesCounter;

    private ParseLinesCache                                                   parseLinesCache;

    private INotifier                                                         notifier;

    private DocumentProvider                                                  documentProvider;

    private SpreadsheetProvider                                               spreadsheetProvider;

    // The web application SystemGlobals.
    /**
     * Cached system globals; reset whenever the caches are purged.
     */
    private SystemGlobals                                                     systemGlobals;

    // The engine identification.
  /** engine ID  */
    private final int                                                engineId;

    // The mode for the engine.
    private boolean                                                   modeSaveImmediate         = true;

    // The external URL.
    private String                                                   externalUrl;

    // The optional highlighting schemas manager instance for the engine, a per-engine instance except for testing purposes.
    private IHighlightingSchemasManager                                       highlightingSchemasManager = null;

    // The optional web UI themes manager instance for the engine, a per-engine instance except for testing purposes.
    private IWebUIThemesManager                                               webUIThemesManager         = null;

    // The optional search manager instance for the engine, a per-engine instance except for testing purposes.
    private ISearchManager                                                    searchManager             = null;

    private IInitManager                                                      initManager               = null;

    // The optional image manager instance, a per-engine instance except for testing purposes.
    private IImageManager                                                     imageManager              = null;

    private IGroupsManager                                                   groupsManager             = null;

    private final IgnoredRepositoryDao                                        ignoredRepositoryDao;
    private final UserNotificationDao                                         userNotificationDao;

    private final ExternalLinkDao                                             externalLinkDao;
    private final RemoteSystemAutoPullingDao                                  remoteSystemAutoPullingDao;
    private final PullRequestMergeDao                                         pullRequestMergeDao;

    private final ModuleLicenseStatisticDao                                   moduleLicenseStatisticDao;

    /** Data Access Object for the {@link Project} class */
    private final ProjectDao                                                 projectDao;
    private final ProjectParticipantDao                                      projectParticipantDao;
    private final ProjectEventDao                                            projectEventDao;
    private final ProjectReviewDao                                           projectReviewDao;
    private final DoorsDocumentDiffDao                                       doorsDocumentDiffDao;
    private final AttachmentDao                                              attachmentDao;
    private final UserVersionStateDao                                       userVersionStateDao;
    /**
     * map caching loaded data objects to the engine
     * <p>
     * Cached objects.
     * <p>
     * The object caches, one per data class.
     */
    private final Map<Class<? extends DataObjectBase>, DataObjectCache>       objectCaches;
  /** map caching loaded meta-data value objects to the engine */
    private final Map<Class<? extends MetaDataValueDataBase>, MetaDataValueCache> metaDataValueCaches;
    /**
     * Engine ids start at 1 and come from an atomic counter, so engines created concurrently never
     * share an id in the same JVM.
     */
    private static final AtomicInteger                                               nextGlobalEngineId          = new AtomicInteger(1);
    /**
     * These static caches are ConcurrentHashMaps because every engine in the process shares them.
     */
    private static final Map<GroupDescription.GroupType, Integer>                     builtInGroupIdCache         = new ConcurrentHashMap<>();
    /**
     * Shared by every engine; cleared only through clearGroupParentsCache, not by purgeCaches.
     */
    private static final Map<GroupDescription, Set<GroupDescription>>                 groupParentsCache           = new ConcurrentHashMap<>();
    /**
     * This holds one entry per Integer key in a single JVM-wide concurrent map, shared by all
     * engines.
     */
    private static final ConcurrentHashMap<Integer, Object>                           pageCoordinateLockMap       = new ConcurrentHashMap<>();
    public static final Date MIN_DATABASE_DATE = UtcDateUtils.UTC(UtcDateUtils.createYear(1990), 0, 1);
    public static final Date MAX_DATABASE_DATE = UtcDateUtils.UTC(UtcDateUtils.createYear(2020), 0, 1);
    public static final Character CHAR_N = 'N';
    public static final Character CHAR_Y = 'Y';
    public static final String ORDER_ASC = "ASC";
    public static final String ORDER_DESC = "DESC";
    private static final int ALL_ROWS = 0;
    public static final String  QUERY_CRITERIA_SUFFIX_GREATER_THAN  = "-greaterthan";
    public static final String  QUERY_CRITERIA_SUFFIX_LESS_THAN     = "-lessthan";
    public static final String  QUERY_CRITERIA_SUFFIX_IN            = "-in";
    private static final String QUERY_CRITERIA_SUFFIX_NOT_IN        = "-notin";
    private static final String QUERY_CRITERIA_SUFFIX_LIKE          = "-like";
    private static final String QUERY_CRITERIA_SORT_ASC             = "sort1-asc";
    public static final String QUERY_CRITERIA_SORT_DESC            = "sort1_desc";
    /**
     * An assignment is regular only when it is legal and is bound to a user. Assignments without a
     * user are dropped here, even when they are legal.
     */
    private static final Predicate<Assignment> PREDICATE_IS_REGULAR_ASSIGNMENT = new Predicate<Assignment>()
    {
        @Override
        public boolean apply(Assignment assignment)
        {
            //filter out unneeded assignments
            //1) legal assignments only
            //2) users only
            return assignment.isLegalAssignment() && assignment.getUser() != null;
        }
    };

    /**
     * This is the looser filter: legality alone. Every assignment accepted by
     * PREDICATE_IS_REGULAR_ASSIGNMENT is also accepted here.
     */
    private static final Predicate<Assignment> PREDICATE_IS_LEGAL_ASSIGNMENT = new Predicate<Assignment>()
    {
        @Override
        public boolean apply(Assignment assignment)
        {
            return assignment.isLegalAssignment();
        }
    };

  /** field metadata per data object class */
    static final Map<Class, DataFieldInfo[]>                                  DATA_OBJECT_FIELDS;
    static final Map<Class, IDataObjectMapper>                                DATA_OBJECT_FIELD_MAPPERS;

    static
    {
        // The static final loggers are set once here, at the start of the static block, before
        // anything else in the block runs.
        dataFormatLog = LogFactory.getLog(Engine.LOG_CLASS_DATAMODEL_FORMAT_WARNINGS);
        auditLog = LogFactory.getLog("audit");
        // Every class listed here gets its own second-level cache below and its own entry in
        // DATA_CLASSES_BY_NAME. ImmutableList rejects null elements, so a null entry fails class
        // initialization.
        ALL_DATA_CLASSES = new ImmutableList.Builder<Class<? extends DataObjectBase<?, ?>>>()
        .add(ActivityData.class)
        .add(AttachmentData.class)
        .add(AppStateData.class)
        .add(AssignmentData.class)
        .add(ChangelistData.class)
        .add(CommentData.class)
        .add(ConversationData.class)
        .add(ChecklistData.class)
        .add(ChecklistItemData.class)
        .add(DefectData.class)
        .add(DiffElData.class)
        .add(DiffPairData.class)
        .add(ExternalLinkData.class)
        .add(FileMetricsData.class)
        .add(HighlightingSchemaData.class)
        .add(RemoteSystemReviewRelationData.class)
        .add(GroupDescriptionData.class)
        .add(GroupGroupsData.class)
        .add(GroupAncestryData.class)
        .add(GroupTemplatesData.class)
        .add(GroupUsersData.class)
        .add(GroupAdminsData.class)
        .add(SubscriptionData.class)
        .add(FunFactData.class)
        .add(IgnoredRepositoryData.class)
        .add(JiraAssignmentData.class)
        .add(JoinReviewChangelistData.class)
        .add(LabeledLocationData.class)
        .add(LexemePatternData.class)
        .add(LicenseCountReachedData.class)
        .add(LoginTicketData.class)
        .add(MetaDataDescriptionData.class)
        .add(MetaDataSelectItemData.class)
        .add(MetaDataValueStringData.class)
        .add(MetaDataValueCharacterData.class)
        .add(MetaDataValueIntegerData.class)
        .add(MetaDataValueStringBigData.class)
        .add(MetaDataValueDateData.class)
        .add(NotificationData.class)
        .add(NotificationTemplateData.class)
        .add(PageCoordinateData.class)
        .add(PullRequestMergeData.class)
        .add(SpreadsheetCellData.class)
        .add(RemoteUserMappingData.class)
        .add(ReportCategoryData.class)
        .add(ReportFilterData.class)
        .add(ReportTemplateData.class)
        .add(RemoteSystemAutoPullingData.class)
        .add(RemoteSystemData.class)
        .add(RemoteSystemReviewTemplateRelationData.class)
        .add(RemoteAccessData.class)
        .add(ReviewChecklistItemData.class)
        .add(ReviewChecklistEventData.class)
        .add(ReviewData.class)
        .add(ReviewEventData.class)
        .add(ReviewTemplateData.class)
        .add(ReviewTemplateChecklistsData.class)
        .add(ReviewChecklistsData.class)
        .add(RoleData.class)
        .add(ScmData.class)
        .add(ScmConfigData.class)
        .add(ModuleLicenseStatisticData.class)
        .add(ProjectData.class)
        .add(ProjectParticipantData.class)
        .add(ProjectEventData.class)
        .add(ProjectReviewData.class)
        .add(DoorsDocumentDiffData.class)
        .add(TodoData.class)
        .add(UserVersionActionData.class)
        .add(UserVersionStateData.class)
        .add(UserData.class)
        .add(UserNotificationData.class)
        .add(VersionData.class)
        .add(WebUIThemeData.class)
        .add(WebUIThemePartData.class)
        .add(WebUIThemePartInfoData.class)
        .add(ProjectConversationData.class)
        .add(ProjectCommentData.class)
        .build();

        // Every class in this list also appears in ALL_DATA_CLASSES, so it is a subset of that
        // list.
        LOG_CLASSES = new ImmutableList.Builder<Class<? extends DataObjectBase<?, ?>>>()
        .add(ChecklistData.class)
        .add(ChecklistItemData.class)
        .add(ExternalLinkData.class)
        .add(GroupDescriptionData.class)
        .add(GroupGroupsData.class)
        .add(GroupUsersData.class)
        .add(GroupAdminsData.class)
        .add(GroupTemplatesData.class)
        .add(SubscriptionData.class)
        .add(FunFactData.class)
        .add(IgnoredRepositoryData.class)
        .add(JiraAssignmentData.class)
        .add(LexemePatternData.class)
        .add(HighlightingSchemaData.class)
        .add(NotificationTemplateData.class)
        .add(ProjectData.class)
        .add(ProjectReviewData.class)
        .add(ProjectParticipantData.class)
        .add(RemoteUserMappingData.class)
        .add(RemoteSystemAutoPullingData.class)
        .add(RemoteSystemData.class)
        .add(RemoteSystemReviewTemplateRelationData.class)
        .add(ReviewTemplateData.class)
        .add(ReviewTemplateChecklistsData.class)
        .add(RoleData.class)
        .add(ScmConfigData.class)
        .add(UserData.class)
        .add(MetaDataSelectItemData.class)
        .build();

        // Maps.uniqueIndex throws IllegalArgumentException when two elements give the same key.
        // Listing a class twice in ALL_DATA_CLASSES therefore makes Engine fail to load with
        // ExceptionInInitializerError. The result is immutable, so no class can be registered by
        // name after class load.
        DATA_CLASSES_BY_NAME = Maps.uniqueIndex(ALL_DATA_CLASSES, new Function<Class<?>, String>()
        {
            @Override
            public String apply(@Nonnull Class<?> from)
            {
                return from.getName();
            }
        });

        // Initialize the typed data caches
        //---------------------------------------
        // Each data type gets its own cache.
        for ( Class<? extends DataObjectBase<?, ?>> dataClass : ALL_DATA_CLASSES )
        { DATA_CACHE_L2.put( dataClass, createDataCache( dataClass ) ); }
        
        // Initialize the quick category-fields cache
        //---------------------------------------
        METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE = new ConcurrentHashMap<String, List<Integer>>();

        // Initialize the quick metadata default values cache
        //---------------------------------------
        METADATA_DEFAULT_VALUES_CACHE = CacheBuilder.newBuilder()
        		.maximumSize(Integer.parseInt(System.getProperty("com.welvitro.ccollab.datamodel.engine.objectcache.maxsize", String.valueOf(30_000))))
        		.softValues()
        		.expireAfterWrite(4, TimeUnit.HOURS)
        		.build();

        // These two run last, after the class lists and caches above are set. MAX_NUM_DATA_FIELDS
        // is declared further down, but it is a compile-time constant, so it is already available
        // while this runs.
        DATA_OBJECT_FIELDS = initializeDataObjectFields();
        DATA_OBJECT_FIELD_MAPPERS = initializeDataObjectFieldMappers();
    }

    private static final int MAX_NUM_DATA_FIELDS = 28; // assume no more than this many data fields per single data object
    private static final String ERROR_GETTING_VM_OPTION = "Got exception while trying to get a VM option: ";

    public String getDriftJavaScriptContent()
    {
        // A blank value is used when the option is unset, because getVmOption never returns null
        // for a non-null name.
        String driftVmOptionDisableValue = getVmOption("com.welvitro.ccollab.datamodel.drift.disable");
        Drift.setDriftVmOptionDisableValue(driftVmOptionDisableValue);

        // Only unofficial licences have Drift
        boolean shouldShowDrift = LicenseManager.isUnofficialLicense(this);
        Drift.setShouldShowDrift(shouldShowDrift);

        // Both Drift settings are pushed before the content is requested, so the returned script
        // reflects this call's option and license.
        return Drift.getJavaScriptContent();
    }

    /**
     * This returns "" when the property is absent. It also returns "" when System.getProperty
     * throws, which it does with NullPointerException for a null name, IllegalArgumentException
     * for an empty name, or SecurityException under a security manager that denies access. Callers
     * therefore cannot tell an unset option from a failed lookup.
     */
    public String getVmOption(String vmOption)
    {
        try
        {
            return System.getProperty(vmOption, "");
        }
        catch (Exception ex)
        {
            // Only the exception message is logged, not the stack trace. A failure here is
            // recorded but does not propagate.
            log.error(ERROR_GETTING_VM_OPTION + ex.getMessage());
            return "";
        }
    }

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

  /**
   * visit all the data object classes, with the correct dispatch to typeof visit
   *
   * @param visitor the visitor receiving each data object class
   */
  public static void visitAllDataClasses(IEngineDataClassVisitor visitor) {
    // Each data class is dispatched to a visit method matching its type; several classes share a
    // method, such as both remote system classes and both comment classes.
    visitor.visitActivity(ActivityData.class);
    visitor.visitAttachment(AttachmentData.class);
    visitor.visitAppState(AppStateData.class);
    visitor.visitAssignment(AssignmentData.class);
    visitor.visitChangelist(ChangelistData.class);
    visitor.visitChecklist(ChecklistData.class);
    visitor.visitChecklistItem(ChecklistItemData.class);
    visitor.visitComment(CommentData.class);
    visitor.visitConversation(ConversationData.class);
    visitor.visitDefect(DefectData.class);
    visitor.visitDiffEl(DiffElData.class);
    visitor.visitDiffPair(DiffPairData.class);
    visitor.visitExternalLink(ExternalLinkData.class);
    visitor.visitFileMetrics(FileMetricsData.class);
    visitor.visitFunFact(FunFactData.class);
    visitor.visitHighlighting(HighlightingSchemaData.class);
    visitor.visitGroupAncestry(GroupAncestryData.class);
    visitor.visitGroupDescription(GroupDescriptionData.class);
    visitor.visitGroupGroups(GroupGroupsData.class);
    visitor.visitGroupTemplates(GroupTemplatesData.class);
    visitor.visitGroupUsers(GroupUsersData.class);
    visitor.visitGroupAdmins(GroupAdminsData.class);
    visitor.visitIgnoredRepository(IgnoredRepositoryData.class);
    visitor.visitJiraAssignment(JiraAssignmentData.class);
    visitor.visitJoinReviewChangelist(JoinReviewChangelistData.class);
    visitor.visitLabeledLocation(LabeledLocationData.class);
    visitor.visitLexemePattern(LexemePatternData.class);
    visitor.visitLicenseCountReached(LicenseCountReachedData.class);
    visitor.visitLoginTicket(LoginTicketData.class);
    visitor.visitMetaDataDescription(MetaDataDescriptionData.class);
    visitor.visitMetaDataSelectItem(MetaDataSelectItemData.class);
    visitor.visitMetaDataValueCharacter(MetaDataValueCharacterData.class);
    visitor.visitMetaDataValueDate(MetaDataValueDateData.class);
    visitor.visitMetaDataValueInteger(MetaDataValueIntegerData.class);
    visitor.visitMetaDataValueString(MetaDataValueStringData.class);
    visitor.visitMetaDataValueStringBig(MetaDataValueStringBigData.class);
    visitor.visitNotification(NotificationData.class);
    visitor.visitNotificationTemplate(NotificationTemplateData.class);
    visitor.visitPageCoordinate(PageCoordinateData.class);
    visitor.visitProject(ProjectData.class);
    visitor.visitProjectEvent(ProjectEventData.class);
    visitor.visitProjectParticipant(ProjectParticipantData.class);
    visitor.visitProjectReview(ProjectReviewData.class);
    visitor.visitPullRequestMerge(PullRequestMergeData.class);
    visitor.visitSpreadsheetCell(SpreadsheetCellData.class);
    visitor.visitRemoteSystem(RemoteSystemAutoPullingData.class);
    visitor.visitRemoteSystem(RemoteSystemData.class);
    visitor.visitRemoteUserMapping(RemoteUserMappingData.class);
    visitor.visitGitHubRelation(RemoteSystemReviewRelationData.class);
    visitor.visitRemoteUserMapping(RemoteSystemReviewTemplateRelationData.class);
    visitor.visitReportCategory(ReportCategoryData.class);
    visitor.visitReportFilter(ReportFilterData.class);
    visitor.visitReportTemplate(ReportTemplateData.class);
    visitor.visitReview(ReviewData.class);
    visitor.visitReviewChecklistEvent(ReviewChecklistEventData.class);
    visitor.visitReviewChecklistItem(ReviewChecklistItemData.class);
    visitor.visitReviewEvent(ReviewEventData.class);
    visitor.visitReviewTemplate(ReviewTemplateData.class);
    visitor.visitReviewTemplateChecklists(ReviewTemplateChecklistsData.class);
    visitor.visitReviewChecklists(ReviewChecklistsData.class);
    visitor.visitRole(RoleData.class);
    visitor.visitScm(ScmData.class);
    visitor.visitScmConfig(ScmConfigData.class);
    visitor.visitSubscription(SubscriptionData.class);
    visitor.visitTodo(TodoData.class);
    visitor.visitUser(UserData.class);
    visitor.visitUserNotification(UserNotificationData.class);
    visitor.visitUserVersionAction(UserVersionActionData.class);
    visitor.visitUserVersionState(UserVersionStateData.class);
    visitor.visitVersion(VersionData.class);
    visitor.visitWebUITheme(WebUIThemeData.class);
    visitor.visitWebUIThemePart(WebUIThemePartData.class);
    visitor.visitWebUIThemePartInfo(WebUIThemePartInfoData.class);
    visitor.visitSimulinkLicenseUsage(ModuleLicenseStatisticData.class);
    visitor.visitRemoteLoginAccessRestriction(RemoteAccessData.class);
    visitor.visitDoorsDocumentDiff(DoorsDocumentDiffData.class);
    visitor.visitConversation(ProjectConversationData.class);
    visitor.visitComment(ProjectCommentData.class);
  }

  /** all data object classes known to the engine, as an array */
  public static Class<? extends DataObjectBase<?, ?>>[] getAllDataClasses() {
    // Returns a new array on each call, so callers can change it without affecting the registered
    // classes.
    Class<? extends DataObjectBase<?, ?>>[] result = ALL_DATA_CLASSES.toArray(new Class[ALL_DATA_CLASSES.size()]);
    return result;
  }

  public String toString() {
    return "Engine#" + engineId;
  }

  public String getExternalUrl() {
    // A proxied engine asks the proxy first and falls back to the system globals' external URL; an
    // unproxied engine returns the value stored by setExternalUrl.
    if (engineProxy != null) {
      String result = engineProxy.getExternalUrl();
      if (result == null) {
        result = getSystemGlobals().getUrlExternal(false);
      }
      return result;
    } else {
      return externalUrl;
    }
  }

  public void setExternalUrl(String url) {
    // The URL can only be stored on an unproxied engine, because a proxied engine never reads the
    // stored value.
    if (engineProxy != null) {
      throw new IllegalStateException("Setting external URL not allowed on proxied engine.");
    }
    externalUrl = url;
  }

  /**
   * factory: data object of specified type.
   *
   * @param dataObjectClass data object class
   * @param <D>             data object class, typesafe, as a facility to check that casts are legitimate
   * @return Data object instance, or null on creation failure with a logged warning.
   */
  private static <D extends DataObjectBase<?, D>> DataObjectBase<?, D> createDataObject(
          Class<D> dataObjectClass) {
    try {
      // Data objects are built through their public no-argument constructor; any failure is logged
      // and yields null, which callers must check.
      return dataObjectClass.getConstructor(ArrayUtils.EMPTY_CLASS_ARRAY).newInstance(
          ArrayUtils.EMPTY_OBJECT_ARRAY);
    } catch (Exception e) {
      log.warn("creating data object of type " + dataObjectClass.getName(), e);
      return null;
    }
  }

  /**
   * get data object class by Class name
   *
   * @param dataObjectClass : the simple class full name, to be found.
   * @return Class&lt;? extends DataObjectBase&lt;?, ?&gt;&gt; the data object class.
   */
  public static Class<? extends DataObjectBase<?, ?>> getDataObjectClass(String dataObjectClass) {
    Class<? extends DataObjectBase<?, ?>> clazz = DATA_CLASSES_BY_NAME.get(dataObjectClass);
    // An unknown class name is logged and returned as null, not thrown.
    if (clazz == null) {
      log.warn("No data class found for " + dataObjectClass);
    }
    return clazz;
  }

  /**
   * set the notifier event service.
   *
   * @param notifier INotifier implementation.
   */
  void setNotifier(INotifier notifier) {
      this.notifier = notifier;
  }
  
  INotifier getNotifier() {
      return notifier;
  }

  public boolean isValid() {
    // model does not have an implementer.
    if (engineData == null) {
      return true;
    }
    return engineData.isValid();
  }

  public DatabaseDialectType getDatabaseDialectType() {
    IDatabaseDialect dialect = engineData.getDatabaseDialect();
    return dialect.getType();
  }

  public boolean isDatabaseOracle() {
    return getDatabaseDialectType() == DatabaseDialectType.ORACLE;
  }

  public boolean isDatabaseMySQL() {
    return getDatabaseDialectType() == DatabaseDialectType.MYSQL;
  }

  public boolean isDatabaseMariaDB() {
    return getDatabaseDialectType() == DatabaseDialectType.MARIADB;
  }

  public boolean isDatabaseHypersonic() {
    return getDatabaseDialectType() == DatabaseDialectType.HYPER_SQL;
  }

  public boolean isDatabaseSqlServer() {
    return getDatabaseDialectType() == DatabaseDialectType.SQL_SERVER;
  }

  public boolean isDatabaseTrialOnly() {
    return false;
  }

  public void backupDatabase() {
    // Backup runs only for a database-backed engine; any failure is logged and not rethrown, so
    // callers continue.
    if (engineData instanceof DatabaseEngineImplementation) {
      try {
        DatabaseEngineImplementation impl = (DatabaseEngineImplementation) engineData;
        impl.getDatabaseConnection().getDialect().backup(impl.getDatabaseConnection());
      } catch (Exception e) {
        log.error("Could not automatically backup the database.", e);
      }
    }
  }

  /** get the field infos of a data object class */
  public static DataFieldInfo[] getFields(Class<? extends DataObjectBase> dataObjectClass) {
    return DATA_OBJECT_FIELDS.get(dataObjectClass);
  }

  /** retrieve a specific field info of a data object class by name */
  public static DataFieldInfo getField(Class<? extends DataObjectBase<?, ?>> dataObjectClass, String fieldName) {
    DataFieldInfo[] fields = getFields(dataObjectClass);
    // Null is returned both for a class without registered fields and for an unknown field name;
    // names are compared exactly.
    if (fields == null) {
      return null;
    }
    for (int f = 0; f < fields.length; f++) {
      if (fields[f].getName().equals(fieldName)) {
        return fields[f];
      }
    }
    return null;
  }
  
  private <T extends DataObjectBase<?, ?>> IEngineObject<?> loadDataFromCache(Class<T> objectClass, Function<IEngineObject<?>, Boolean> cache1Function, Function<Map.Entry<Integer, Map<String, Comparable>>, Boolean> cache2Function) {

        Collection<IEngineObject<?>> cachedObjects = objectCaches.get(objectClass).getCachedObjects();
        // The first-level check scans every object held in this class's object cache and returns
        // any match, not necessarily the first one added.
        Optional<IEngineObject<?>> optionalResult = cachedObjects.stream().filter(engineObject -> {
            return cache1Function.apply(engineObject);
        }).findAny();

        if (optionalResult.isPresent()) {
            return optionalResult.get();
        }

        // The shared second-level cache is consulted only when this class's object cache enables
        // it; a hit is then loaded by id, which goes through the object cache again.
        if (objectCaches.get(objectClass).useDataCacheL2) {
            // Check the L2 data cache as last resort
            Optional<Map.Entry<Integer, Map<String, Comparable>>> optionalResultEntry = DATA_CACHE_L2.get(objectClass).asMap().entrySet().stream().filter(entry -> {
                return cache2Function.apply(entry);
            }).findAny();

            if (optionalResultEntry.isPresent()) {
                return loadById(objectClass, optionalResultEntry.get().getKey());
            }
        }
        return null;
    }
  /**
   * load data for the object with the specified engine data class and id.
   *
   * @param daoClass data object class
   * @param id       object id
   * @param <T>      data object class
   * @return the data object, or null if not found.
   */
  public <T extends DataObjectBase<?, ?>> IEngineObject<?> loadById(Class<T> daoClass, Integer id) {
    // Null ids and ids of zero or less are never looked up and give null, as does a null class.
    if (daoClass == null || id == null || id <= 0) {
      return null;
    }

    DataObjectCache<?, ?> cache = objectCaches.get(daoClass);
    if (cache == null) {
      getLog().error("loadById: invalid class: " + daoClass);
      return null;
    }
    return cache.loadObjectById(id);
  }

  /**
   * load data for the object with the specified engine-data class -name and id.
   *
   * @param dataObjectClass engine-data class full-name
   * @param id              object id
   * @return the data object, or null if not found.
   */
  public IEngineObject<?> loadById(String dataObjectClass, Integer id) throws ClassNotFoundException {
    // Class.forName throws ClassNotFoundException for an unknown name; a class that is not a
    // registered data class resolves but logs an error and gives null.
    Class<?> klass = Class.forName(dataObjectClass);
    return loadById((Class<? extends DataObjectBase<?, ?>>) klass, id);
  }

  public <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> E loadEngineObjectById(Class<E> clazz, Integer id) {
    // Derives the data class name by appending "Data" to the engine object class name, e.g. Review
    // becomes ReviewData; a class without such a registered partner yields null rather than an
    // exception.
    Class<? extends DataObjectBase<?, ?>> dao = DATA_CLASSES_BY_NAME.get(clazz.getName() + "Data");
    return null == dao ? null : clazz.cast(loadById(dao, id));
  }

  public <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> Map<Integer, E> loadByIds(Class<D> engineDataClass,
                                                                                                      Collection<Integer> ids) {
    // A null class or id collection gives null, while an empty collection gives an empty, mutable
    // map.
    if (engineDataClass == null || ids == null) {
      return null;
    }

    if (ids.isEmpty()) {
      return new HashMap<Integer, E>();
    }

    DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(engineDataClass);
    if (cache == null) {
      getLog().error("loadById: invalid class: " + engineDataClass);
      return null;
    }

    // Sets of up to 1000 ids go to the cache in one call; larger sets are split so no single call
    // receives more than 1000 ids.
    if (ids.size() <= 1000) {
      return cache.loadObjectsByIds(ids);
    }

    // split large id sets into batches of 1000 and merge the results.
    Map<Integer, E> result = new LinkedHashMap<Integer, E>();
    // The ids are copied into a list because partition needs a List; e.g. 2500 ids become batches
    // of 1000, 1000 and 500. The LinkedHashMap keeps results in batch order, and an id repeated
    // across batches is stored once.
    List<List<Integer>> idLists = Lists.partition(new ArrayList<Integer>(ids),
            1000);
    for (List<Integer> idList : idLists) {
      result.putAll(cache.loadObjectsByIds(idList));
    }

    return result;
  }

  public ModuleLicenseStatisticDao getModuleLicenseStatisticDao() {
    return moduleLicenseStatisticDao;
  }

  public ProjectDao getProjectDao() {
    return projectDao;
  }

  public ProjectParticipantDao getProjectParticipantDao() {
    return projectParticipantDao;
  }

  public ProjectEventDao getProjectEventDao() {
    return projectEventDao;
  }

  public ProjectReviewDao getProjectReviewDao() {
    return projectReviewDao;
  }

  public DoorsDocumentDiffDao getDoorsDocumentDiffDao() {
    return doorsDocumentDiffDao;
  }

  public <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> List<E> loadByData(Class<D> engineDataClass, List<Map<String, Object>> data) {
    DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(engineDataClass);
    if (cache == null) {
      getLog().error("loadByData: invalid class: " + engineDataClass);
      return Collections.emptyList();
    }
    return cache.loadObjectsByData(data);
  }

  /**
   * created a data object from a local proxied in-vm
   *
   * @param  engineDataClass: data object class
   * @param initialData: msp containing initial data
   * @return new data object ID.
   */
  public Integer createFromRemote(Class engineDataClass, Map initialData) {
    // Creating from remote needs a data store; without one this throws instead of creating
    // anything.
    if (getImplData() == null) {
      throw new DataModelException("Called Engine.createFromRemote() with a non-proxied back end");
    }

    DataObjectBase dataObject = createDataObject(engineDataClass);
    if (dataObject == null) {
      throw new DataModelException("Called Engine.createFromRemote() with Exception while createDataObject");
    }

    // The new data object is filled from the given map before it is handed to the create helper,
    // which returns the new id.
    dataObject.fromMap(initialData);
    return createHelper(dataObject);
  }

  /**
   * created a data object with given ID from a local proxied in-vm
   *
   * @param  engineDataClass: data object class
   * @param initialData: msp containing initial data
   */
  public void createWithId(Class engineDataClass, Map initialData) {
    // The backing map is sized at twice the number of entries, leaving room for the initial data
    // before it is passed to create.
    Map map = engineImpl.createMap(initialData.size() * 2);
    map.putAll(initialData);
    getImpl().create(engineDataClass.getName(), map);
  }

  /**
   * Imports data with given ID from a local proxied in-vm
   *
   * @param engineDataClass: data object class
   * @param initialData: msp containing initial data
   */
  public void importData(Class engineDataClass, List<? extends Map<?, ?>> initialData) {
    getImpl().importData(engineDataClass.getName(), initialData);
  }

  /*  INTERNAL USE ONLY


     */

  <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> void save(EngineObjectBase<E, D> obj, boolean immediate) {
    if (obj == null) {
      getLog().warn("save: no object specified to save");
      return;
    }

    // Without the immediate flag, saving happens only in save-immediate mode; otherwise the call
    // returns and the change waits for a later save.
    if (!(immediate || isInSaveImmediateMode())) {
      return;
    }

    DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(obj.getRawData().getClass());
    if (cache == null) {
      getLog().error("save: invalid class: " + obj.getRawData().getClass());
      return;
    }

    cache.save(obj);

    // Every meta-data value cache is asked to save values for this object, so meta-data changes
    // are written together with the object itself.
    for (MetaDataValueCache<?, ?> mdvCache : metaDataValueCaches.values()) {
      mdvCache.saveTarget(obj);
    }
  }

  /**
   * Saves all pending changes, drops the meta-data cached for the given object and
   * refreshes it through its object cache.
   *
   * @param obj The engine object to refresh
   */
  <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> void refresh(
          EngineObjectBase<E, D> obj) {
    if (obj == null) {
      getLog().warn("refresh: no object specified to refresh");
      return;
    }

    // All pending changes are saved before the refresh, so reloading the object cannot discard
    // unsaved edits held by this engine.
    saveAll();

    DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(obj.getRawData().getClass());
    if (cache == null) {
      getLog().error("save: invalid class: " + obj.getRawData().getClass());
      return;
    }

    // Meta-data cached for the object is dropped before the object cache refresh, so later reads
    // fetch it again instead of returning stale values.
    purgeMetaDataCachesForTarget(obj);

    cache.refresh(obj);
  }

  /**
   * Removes the given objects from the cache.
   *
   * @param objs the objects to remove from the cache.
   */
  public <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> void purgeFromCache(
          List<E> objs) {
    if (objs == null) {
      return;
    }

    for (E obj : objs) {
      if (obj != null) {
        DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(obj.getRawData().getClass());
        if (cache == null) {
          getLog().warn("No object cache found for " + obj.getRawData().getClass());
        } else {
          cache.purge(obj.getId());
        }
        // Meta-data for the object is purged even when no object cache exists for its class.
        purgeMetaDataCachesForTarget(obj);
      }
    }
  }

  /**
   * Calls refresh on each non-null engine object of the list.
   *
   * @param objs the objects to be refreshed.
   */
  public static void refresh(List<? extends IEngineObject<?>> objs) {
    if (objs == null) {
      return;
    }
    for (IEngineObject<?> obj : objs) {
      if (obj != null) {
        obj.refresh();
      }
    }
  }

  <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> void deleteShallow(EngineObjectBase<E, D> obj) {
    if (obj == null) {
      getLog().warn("deleteShallow: no object specified to delete");
      return;
    }

    DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(obj.getRawData().getClass());
    if (cache == null) {
      getLog().warn("No object cache found for " + obj.getRawData().getClass());
      return;
    }

    cache.deleteShallow(obj);
  }

  /**
   * Returns a copy of the given engine object, made by the object cache of its data class.
   *
   * @param obj the object to copy
   * @param <E> the engine object class
   * @param <D> the data object class
   * @return the copy, or null if the passed object was null or no object cache exists for its data class
   */
  <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> E createDisconnectedCopy(E obj) {
    if (obj == null) {
      return null;
    }
    DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(obj.getRawData().getClass());
    if (cache == null) {
      getLog().warn("createDisconnectedCopy: No object cache found for " + obj.getRawData().getClass());
      return null;
    }
    return cache.copyObject(obj);
  }

  // Queries

  public List queryData(int maxResults, Query query) {
    return getImplData().query(maxResults, query);
  }

  Object[] queryDataSingleton(Query query) {
    // Only one row is requested; an empty result gives null, and otherwise the first row is cast
    // to an object array.
    List list = queryData(1, query);
    if (list.size() == 0) {
      return null;
    }
    return (Object[]) list.get(0);
  }

  Object queryDataScalar(Query query) {
    Object[] row = queryDataSingleton(query);
    // Null is returned both when there is no row and when the row has no columns.
    if (row == null || row.length == 0) {
      return null;
    }
    return row[0];
  }

  public <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> List<E> queryObjectsByIds(
          Class<D> engineDataClass, Collection<Integer> ids) {
    DataObjectCache<E, D> cache = (DataObjectCache<E, D>) objectCaches.get(engineDataClass);
    if (cache == null) {
      getLog().error("loadByData: invalid class: " + engineDataClass);
      return null;
    }
    Map<Integer, E> objects = cache.loadObjectsByIds(ids);
    return new ArrayList<E>(objects.values());
  }

  private <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> List<E> queryObjectsByIdsNoCache(
      Class<D> engineDataClass, Collection<Integer> ids) {
    Map<String, Object> criteria = Collections.singletonMap("id-in", (Object) ids);
    // Asks for one more result than there are ids, so a duplicate or extra row would still come
    // back rather than be cut off.
    return queryObjectsSimple(engineDataClass, criteria, ids.size() + 1);
  }

  public <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> List<E> queryObjectsSimple(
      Class<D> engineDataClass, Map<?, ?> criteria, int maxResults) {
    Map<String, ?> implCriteria = engineImpl.correctMap(criteria);
    return queryObjectsSimpleCorrectMap(engineDataClass, implCriteria, maxResults);
  }

  private <E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> List<E> queryObjectsSimpleCorrectMap(
      Class<D> engineDataClass, Map criteria, int maxResults) {
    return loadByData(engineDataClass,
        getImpl().queryObjectsSimple(engineDataClass.getName(), criteria, maxResults));
  }

  private Set queryDistinctColumnCorrectMap(Class engineDataClass, Map criteria, String column,
      int maxResults) {
    Iterator<Map<String, Object>> iter = getObjectDataIterator(engineDataClass, criteria);
    HashSet hits = new HashSet();
    // Stops once maxResults distinct values are collected or the iterator is exhausted; duplicates
    // do not count toward the limit because a set is used.
    while (hits.size() < maxResults && iter.hasNext()) {
      Map<String, Object> data = iter.next();
      hits.add(data.get(column));
    }
    return hits;
  }

    // Ordering of objects by id, used for batch fetching
	/*
	 * Paging order by object id, used when iterating objects in batches.
	 */
    /**
     * Paging direction for object iterators: setFilterAndOrder adds the id bound and sort key for
     * the next page, and getLatestId picks which id the next page continues from.
     * <p>
     * Indicates whether lists and iterators should be sorted using ascending or descending order of their
     * IDs.
     * <p>
     * Orderings for doing queries on objects in order of their id
     */
    public static enum ObjectIdOrdering {
        /**
         * Sort objects IDs in ascending order.
         */
        ASCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // Ascending paging starts at lastId 0, so the first batch returns every id greater
                // than 0.
                criteria.put("id-greaterthan", lastId);
                criteria.put("sort1-asc", 0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                return Math.max(currentLatest, proposedLatest);
            }

        },
        DESCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // lastId starts at 0, so the first descending batch has no upper bound; after that
                // each batch asks for ids below the smallest one seen.
                if (lastId > 0) {
                    criteria.put("id-lessthan", lastId);
                }
                // This key uses an underscore, unlike "sort1-asc"; createQuerySimple reads it
                // under exactly this spelling, and the value 0 picks the first field column for
                // ordering.
                criteria.put("sort1_desc", 0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                // A current value of 0 means nothing has been read yet; taking the minimum against
                // 0 would pin lastId to 0 and restart the paging.
                if (currentLatest == 0) {
                    return proposedLatest;
                }
                else {
                    return Math.min(currentLatest, proposedLatest);
                }
            }
         };

		/**
		 * Each constant writes the id filter and sort key for the next batch into the criteria
		 * map, replacing any values from the previous batch.
		 */
        abstract void setFilterAndOrder(Map<String, Object> criteria, int lastId);

        abstract int getLatestId(int currentLatest, int proposedLatest);
    }

    /**
     * Iterator over the raw data maps of an array of already loaded engine objects.
     *
     */
    private static class ObjectDataArrayIterator implements Iterator<Map<String, Object>> {
        private final IEngineObject[] objects;
        private int nextIdx;

        public ObjectDataArrayIterator(IEngineObject[] objects) {
            this.objects = objects;
            this.nextIdx = 0;
        }

        public boolean hasNext() {
            return nextIdx < objects.length;
        }

        public Map<String, Object> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Each call builds a fresh map from the object's raw data, so changes to the returned
            // map do not reach the object.
            IEngineObject obj = objects[nextIdx++];
            HashMap<String, Object> data = new HashMap<String, Object>();
                obj.getRawData().toMap(data);
            return data;
        }

        /**
         * Removal is not supported; the iterator only reads the array.
         */
        public void remove() {
            throw new UnsupportedOperationException(ObjectDataArrayIterator.class.getName() + ".remove()");
        }
    }

    Query createQuerySimple(Class engineDataClass, Map criteria) {
        DataObjectCache cache = objectCaches.get(engineDataClass);
        // An unknown class is logged with the known classes and answered with null instead of an
        // exception.
        if (cache == null) {
            log.fatal("unknown class for createQuerySimple: " + engineDataClass.getName());
            log.info(Strings.getDebugString(objectCaches.keySet()));
            return null;
        }
        return cache.createQuerySimple(criteria);
    }

    public int getObjectDataCount(Class<? extends DataObjectBase> engineDataClass, Map criteria) {
        return getObjectDataCount(engineDataClass, criteria, 0);
    }

    public int getObjectDataCount(Class<? extends DataObjectBase> engineDataClass, Map criteria, int errorValue) {
        // With a local data store, the count comes from a single query that must return a row
        // holding the count under "n". Without one, every matching row is fetched and counted.
        if (getImplData() != null) {
            try {
                List result = getImpl().queryObjectsSimple(engineDataClass.getName(), criteria, -99999);
                // An empty or null result, or a row without "n", is turned into an exception so
                // that it is logged and answered with errorValue like any other failure.
                if (result == null || result.size() == 0) {
                    throw new Exception("Illegal result: " + Strings.getDebugString(result));
                }
                Map row = (Map) result.get(0);
                Number count = (Number) row.get("n");
                if (count == null) {
                    throw new Exception("Illegal result: " + Strings.getDebugString(result));
                }
                return count.intValue();
            } catch (Exception e) {
                log.error("cannot load rows in " + engineDataClass.getName() + " with " + Strings.getDebugString(criteria), e);
                // Failures never propagate; callers cannot tell errorValue from a real count equal
                // to it.
                return errorValue;
            }
        }
        Iterator iter = getObjectDataIterator(engineDataClass, criteria);
        int numRows = 0;
        // This fallback reads every row just to count it, so its cost grows with the number of
        // matches.
        while (iter.hasNext()) {
            iter.next();
            numRows++;
        }
        return numRows;
    }

    public int getObjectDataCount(Class<? extends DataObjectBase> engineDataClass) {
        return getObjectDataCount(engineDataClass, new HashMap());
    }

    public Iterator<Map<String, Object>> getObjectDataIterator(Class engineDataClass, Map criteria) {
        return getObjectDataIterator(engineDataClass, criteria, ObjectIdOrdering.ASCENDING, getBatchFetchSize());
    }

    public Iterator<Map<String, Object>> getObjectDataIterator(Class engineDataClass, Map criteria, int batchFetchSize) {
        return getObjectDataIterator(engineDataClass, criteria, ObjectIdOrdering.ASCENDING, batchFetchSize);
    }

    Iterator<Map<String, Object>> getObjectDataIterator(Class engineDataClass, Map criteria, ObjectIdOrdering ordering, int batchFetchSize) {
        // Criteria are copied into a map from the engine implementation, sized at twice the entry
        // count, so the iterator can add its own paging keys without changing the caller's map.
        Map implCriteria = engineImpl.createMap(criteria.size() * 2);
        implCriteria.putAll(criteria);
        return new ObjectDataIterator(this, engineDataClass.getName(), implCriteria, ordering, batchFetchSize);
    }

    public static <D extends DataObjectBase<E, D>, E extends EngineObjectBase<E, D>> Iterator<E> getObjectIterator(Engine engine, Class<D> engineDataClass, Map criteria, ObjectIdOrdering ordering, int batchFetchSize) {
        // Same copy as for the data iterator, so the caller's criteria stay unchanged while
        // paging.
        Map implCriteria = engine.engineImpl.createMap(criteria.size() * 2);
        implCriteria.putAll(criteria);
        return new ObjectFromDataIterator<D, E>(engine, engineDataClass, implCriteria, ordering, batchFetchSize);
    }

    public static <D extends DataObjectBase<E, D>, E extends EngineObjectBase<E, D>> Iterable<E> getObjectIterable(final Engine engine, final Class<D> engineObjectClass, final Map criteria) {
        // Object iteration here always runs in ascending id order with batches of 300.
        Iterator<E> objectIterator = getObjectIterator(engine, engineObjectClass, criteria, ObjectIdOrdering.ASCENDING, 300);
        return new IterableIterator<E>(objectIterator);
    }

    public Iterator<Map<String, Object>> getObjectDataIterator(IEngineObject[] objects) {
        return new ObjectDataArrayIterator(objects);
    }

    /**
     * Saves all pending changes and then purges the object caches.
     *
     * @param includeStatics if true, the static caches are purged as well
     */
    public void purgeCaches(boolean includeStatics) {
        getLog().debug("purgeCaches(" + includeStatics + ")");
        // Pending changes are saved before anything is dropped; purging first would lose unsaved
        // edits held in the caches.
        saveAll();
        // System globals are reloaded on next use after every purge, static or not.
        systemGlobals = null;
        if (includeStatics) {
            purgeMetaDataCaches();
            purgeScmCache();
            possibleReviewParticipantsCache.clear();
            CacheService.PULL_REQUEST_MERGES_BY_REVIEW_CACHE.invalidateAll();
            CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE.invalidateAll();
            CacheService.VERSIONS_BY_CHANGELIST_CACHE.invalidateAll();
            CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidateAll();
            CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidateAll();
            CacheService.REVIEW_TEMPLATE_CHECKLISTS_BY_TEMPLATE_CACHE.invalidateAll();
            CacheService.ASSIGNMENTS_BY_REVIEW_CACHE.invalidateAll();
        }
        // Each object cache is purged after the shared caches, with the same includeStatics flag.
        for (Iterator iter = objectCaches.values().iterator(); iter.hasNext();) {
            DataObjectCache cache = (DataObjectCache) iter.next();
            cache.purge(includeStatics);
        }
    }

    public static void clearGroupParentsCache() {
        groupParentsCache.clear();
    }

    /**
     * @return true if one of the static objects in the cache was changed
     */
    public boolean hasChangedStaticObject() {
        for (DataObjectCache cache : objectCaches.values()) {
            // Only caches not marked dynamic count; a change in a dynamic cache never makes this
            // true.
            if (!cache.isDynamic && cache.hadChange) {
                return true;
            }
        }
        return false;
    }

    public int getNumCachedObjects() {
        int total = 0;
        for (DataObjectCache cache : objectCaches.values()) {
            total += cache.getNumCachedObjects();
        }
        return total;
    }

    /**
     * Forces the database views to be refreshed.  Only supported on the server.
     */
    public void refreshViews() {
        if (getImplData() != null) {
            getImplData().getStoredProcedures().refreshViews();
        } else {
            throw new IllegalStateException("refreshViews() is not supported client-side");
        }
    }

    /**
     * File contents will be stored under their md5 checksum.
     * Contents already present in the store are not saved again.
     */
    public void saveMulti(ContentBlob blob) throws IOException {
        // With a proxy, the whole blob is uploaded and the local large-object store is not used.
        if (getImplProxy() != null) {
            getImplProxy().uploadMulti(blob);
            return;
        }
        ILargeObjectStore store = getLargeObjectStore();
        for (String md5 : blob.keys()) {
            // Contents are keyed by their md5 checksum, so a key already present is skipped
            // instead of being written again.
            if (!store.exists(md5)) {
                store.save(md5, blob.stream(md5), new NullProgressMonitor());
            }
        }
    }

    private void forceLazyCalls() {
        if (getImplProxy() == null) {
            return;
        }
        getImplProxy().forceLazyCalls();
    }

    public void saveAll() {
        // Deferred proxy calls are forced first, so their effects are in place before the caches
        // save and the data store flushes.
        forceLazyCalls();
        getLog().debug("save all");
        for (DataObjectCache cache : objectCaches.values()) {
            cache.saveAll();
        }
        // Client-side engines have no data store, so there is nothing to flush.
        if (engineData != null) {
            engineData.flush();
        }
    }

    public void close(boolean successful) {
        getLog().debug("close");
        if (engineData != null) {
            engineData.close(successful);
        }
    }

    public Map getConnectionInfo() {
        Map result = engineImpl.createMap();
        engineImpl.getInfo(result);
        return result;
    }

    /**
     * Checks the stored data version against the version this engine expects.
     * @return the condition of the data store
     */
    public DatabaseCondition getDatabaseCondition() {
        // Without a local data store no version can be checked.
        if (engineData == null) {
            // we don't have a database engine
            return DatabaseCondition.NOT_APPLICABLE;
        }

        int dbVersion = SystemGlobals.getDataVersion(this);
        // A version below one is the value used when the version could not be read.
        if(dbVersion < 1) {
            // special error-value, could not obtain version
            return DatabaseCondition.NOT_INITIALIZED;
        }

        // Only this exact stored version counts as ready; any other version, higher or lower, is
        // treated as needing an upgrade.
        if (dbVersion == 932) {
            // everything is OK
            return DatabaseCondition.READY;
        }

        LicenseCode license = LicenseManager.getStoredLicenseCodeBootstrapped(this);
        // A license that reports a problem for this upgrade turns the result into not licensed; a
        // missing license falls through to a plain upgrade.
        if (license != null && license.checkIllegalUpgrade() != null) {
            // the license does not allow this upgrade
            return DatabaseCondition.NEEDS_UPGRADE_BUT_NOT_LICENSED;
        }

        return DatabaseCondition.NEEDS_UPGRADE;

    }

    /**
     * Attempts to upgrade & initialize data storage in this engine.
     * All caches are purged first.
     *
     * @param fromScratch hints the possibility that certain tables may not be present
     *
     * @return the result of the upgrade, as reported by the data store or the proxy
     */
    public boolean upgradeDataStore(boolean fromScratch) throws Exception {
        // something under us changed, so get rid of old caches.
        purgeCaches(true);

        // A local data store is upgraded in place; otherwise the request is forwarded to the
        // proxy.
        if (engineData != null) {
            // local data store
            return SystemGlobals.upgradeSystem(this, fromScratch);
        }

        return engineProxy.upgradeDataStore(fromScratch);
    }

    /**
     * @param initialDuration see Activity.getInitialDuration()
     */
    Activity activityCreate(Review review, User user, int startSecs, int initialDuration, Character code) {
        ActivityData data = new ActivityData();
        data.initialize(review, user, startSecs, initialDuration, code);
        return loadEngineObjectById(Activity.class, createHelper(data));
    }

    /**
     * Computes the total duration of activity between the given dates,
     * using the stored procedures of the data store.
     */
    public Long activityTotalDuration(Date startDate, Date endDate, Character code) {
        Long result = null;

        // Uses the local data store directly, so this only works where one exists.
        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        result = sp.queryActivityTotalDuration(startDate, endDate, code);
        return result;
    }

    public List<Activity> activitiesFind(int maxResults, Review review, User user, Character code) {
        Map<String, Object> criteria = engineImpl.createMap();
        if (review != null) {
            criteria.put("reviewId", getId(review));
        }
        if (user != null) {
            criteria.put("userId", getId(user));
        }
        if (code != null) {
            criteria.put("code", code);
        }
        return queryObjectsSimpleCorrectMap(ActivityData.class, criteria, maxResults);
    }

    public void appStateLogCurrentState() {
        if (getImplData() == null) {
            throw new IllegalStateException("cannot invoke client-side");
        }
        AppStateData data = new AppStateData();
        data.initializeFromCurrentManagerSettings();
        createHelper(data);
    }

    /**
     * @param review the Review that the new Assignment will be connected to,
     *        nonnull
     * @param user the User that the new Assignment will be assigned to, or
     *        null.  Either this or the pool group has to be not null
     * @param poolGroup the review pool Group that the new Assignment will be
     *        assigned to, or null
     * @param role the Role of the assignment, nonnull
     * @param isSubscribed subscription settings
     *
     * @return the Assignment; an existing one with the same review, user and
     *         role is returned instead of creating a duplicate
     * @throws IllegalArgumentException if review or role is null, or if user
     *         and poolGroup are both null.
     */
    Assignment assignmentCreate(Review review, User user, GroupDescription poolGroup, Role role, boolean isSubscribed) {
        // All violated preconditions are collected into one message before throwing, so a caller
        // sees every problem at once.
        if (review == null || (user == null && poolGroup == null) || role == null) {
            StringBuilder sb = new StringBuilder();
            if (review == null) {
                sb.append("Review must not be null");
            }
            if (user == null && poolGroup == null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append("User and Review Pool Group must not both be null");
            }
            if (role == null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append("Role must not be null");
            }
            throw new IllegalArgumentException(sb.toString());
        }

        AssignmentData data = new AssignmentData();
        data.initialize(review, user, poolGroup, role, isSubscribed);

        Assignment assignment = null;
        // An assignment to a pool group with no user is always created anew; only user assignments
        // are checked for an existing entry with the same review, user and role.
        if (Objects.isNull(user)) {
            assignment = loadEngineObjectById(Assignment.class, createHelper(data));
        } else {
            assignment = getIfDuplicateEntryExist(data);
            if (Objects.isNull(assignment)) {
                assignment = loadEngineObjectById(Assignment.class, createHelper(data));
            }
        }
        // invalidate the assignment lazy cache associated with the current review
        CacheService.ASSIGNMENTS_BY_REVIEW_CACHE.invalidate(review.getId());

        return assignment;
    }

    private Assignment getIfDuplicateEntryExist(AssignmentData data) {
        Assignment assignment = null;
        Map<String, Object> criteria = engineImpl.createMap();
        criteria.put("reviewId", data.reviewId);
        criteria.put("userId", data.userId);
        criteria.put("roleId", data.roleId);
        // Only the first match is needed, so at most one row is requested.
        List<Assignment> assignments = queryObjectsSimpleCorrectMap(AssignmentData.class, criteria, 1);
        assignment = assignments.isEmpty() ? null : assignments.get(0);
        return assignment;
    }
    
    /**
     * Searches by the review and user; each is only used as a criterion when not null.
     *
     * @param maxResults maximum number of results
     * @param review optional review
     * @param user optional user
     */
    public List<Assignment> assignmentsFind(int maxResults, Review review, User user) {
        // note here is the main difference between this method and assignmentsFindExtended
        return Lists.newArrayList(
            Iterables.filter(assignmentsFindRaw(maxResults, review, user, null, null, false),
                PREDICATE_IS_REGULAR_ASSIGNMENT));
    }

    public List<Assignment> assignmentsFindExtended(int maxResults, Review review, User user, AssignmentState actionCode, boolean newestFirst) {
        return Lists.newArrayList(
            Iterables.filter(assignmentsFindRaw(maxResults, review, user, actionCode, null, newestFirst),
            PREDICATE_IS_LEGAL_ASSIGNMENT));
    }

    private List<Assignment> assignmentsFindRaw(int maxResults, Review review, User user, AssignmentState actionCode, GroupDescription group, boolean newestFirst) {
        Map<String, Object> criteria = engineImpl.createMap();
        if (review != null) {
            criteria.put("reviewId", getId(review));
        }
        if (user != null) {
            criteria.put("userId", getId(user));
        }
        if (actionCode != null) {
            criteria.put("actionCode", actionCode.toCharacter());
        }
        if (group != null) {
            criteria.put("poolGroupId", getId(group));
        }
        if (newestFirst) {
            // Newest-first adds a descending sort key; without it the data store's default order
            // applies.
            criteria.put("sort1-desc", 0);
        }
        return queryObjectsSimpleCorrectMap(AssignmentData.class, criteria, maxResults);
    }

    /**
     * Find all review (ids) that contain inactive roles.
     */
    public Set<Integer> findReviewIdsWithInactiveRoles() {
        // all roles that have empty-string as display name are inactive
        Map<String,Object> roleCriteria = engineImpl.createMap();
        // Roles whose display name is the empty string are the ones treated as inactive here.
        roleCriteria.put("role_displayname","");
        // A maximum of zero is passed for both the role and the assignment queries.
        List<Role> rolesList = queryObjectsSimpleCorrectMap(RoleData.class,roleCriteria,0);
        Set<Integer> reviewIds = new HashSet<Integer>();
        for (Role role: rolesList) {
            Map<String,Object> assignmentCriteria = engineImpl.createMap();
            assignmentCriteria.put("assignment_roleid",role.getRoleIds());
            List<Assignment> assignmentsList = queryObjectsSimpleCorrectMap(AssignmentData.class,assignmentCriteria,0);
            for (Assignment assignment: assignmentsList) {
                // A set is used so that a review with several matching assignments appears once.
                reviewIds.add(assignment.getReviewId());
            }
        }
        return reviewIds;
    }

    /**
     * Find the assignments of completed reviews whose reviewed materials the
     * given user still has to sign.
     *
     * @param user the user to be considered, not null
     * @param maxResults upper bound on number of results
     * @return List of assignments, nonnull
     */
    List<Assignment> assignmentsFindForSigning(User user, int maxResults) {
        return assignmentsFindGeneral(maxResults, Phase.COMPLETED, user,
            null, SignatureStatus.UNSIGNED, Todo.Action.SIGN_REVIEWED_MATERIALS, Todo.Status.OPEN, false,
            null, null, false, 0);

    }

    /**
     * @param maxResults upper bound on number of results
     * @param phase optional phase; without it, only the review-independent criteria are used
     * @param user optional user
     * @param actionCode optional assignment state
     * @return List of assignments, nonnull
     */
    public List<Assignment> assignmentsFindByPhase(int maxResults, Phase phase, User user, AssignmentState actionCode) {
        // Without a phase the simpler query is used and filtered to regular assignments, so the
        // stored procedure path is not needed.
        if (phase == null) {
            return Lists.newArrayList(
                Iterables.filter(assignmentsFindRaw(maxResults, null, user, actionCode, null, false),
                PREDICATE_IS_REGULAR_ASSIGNMENT));
        }
        return assignmentsFindGeneral(maxResults, phase, user,
            actionCode, null, false,
            null, null, false, 0);
    }

    /**
     * @param maxResults upper bound on number of results
     * @param onlyHoldsUpReview if true, then only holds-review assignments are considered
     * @param noCommentsSince
     * @param noNotificationsSince
     * @return List of assignments, nonnull
     */
    public List<Assignment> assignmentsFindStalled(int maxResults, Phase phase, AssignmentState actionCode, boolean onlyHoldsUpReview,
                Date noCommentsSince, Date noNotificationsSince, boolean sortOldestFirst) {
        return assignmentsFindGeneral(maxResults, phase, null,
            actionCode, null, onlyHoldsUpReview,
            noCommentsSince, noNotificationsSince, sortOldestFirst, 0);
    }

    /**
     * @param maxResults upper bound on number of results
     * @param onlyHoldsUpReview if true, then only holds-review assignments are considered
     * @param noNotificationsSince
     * @return List of assignments, nonnull
     */
    public List<Assignment> assignmentsFindApprochingDeadline(int maxResults, Phase phase, AssignmentState actionCode, boolean onlyHoldsUpReview,
                Date noNotificationsSince, boolean sortOldestFirst, long elapsedForApproachingDeadline
            ) {
        return assignmentsFindGeneral(maxResults, phase, null,
            actionCode, null, onlyHoldsUpReview,
            null, noNotificationsSince, sortOldestFirst, elapsedForApproachingDeadline);
    }

    private List<Assignment> assignmentsFindGeneral(int maxResults, Phase phase, User user, AssignmentState actionCode, SignatureStatus signatureStatus, boolean onlyHoldsUpReview, 
            Date noCommentsSince, Date noNotificationsSince, boolean sortOldestFirst, long elapsedForApproachingDeadline
                ) {
        return assignmentsFindGeneral(maxResults,phase,user,actionCode,null,null,null,onlyHoldsUpReview, noCommentsSince,noNotificationsSince,sortOldestFirst,elapsedForApproachingDeadline);
    }

    /**
     * Backs the public methods dealing with complex assignment queries.
     * Only supported on the server; on the client an empty list is returned.
     *
     * @param maxResults upper bound on number of results
     * @param onlyHoldsUpReview if true, then only holds-review assignments are considered
     * @param noCommentsSince can be null
     * @param noNotificationsSince can be null
     * @return List of assignments, nonnull
     */
    private List<Assignment> assignmentsFindGeneral(
                                int maxResults,
                                Phase phase,
                                User user,
                                AssignmentState actionCode,
                                SignatureStatus signatureStatus,
                                Todo.Action todo,
                                Todo.Status status,
                                boolean onlyHoldsUpReview,
                                Date noCommentsSince,
                                Date noNotificationsSince,
                                boolean sortOldestFirst,
                                long elapsedForApproachingDeadline
            ) {
        // Complex assignment queries need the stored procedures of a local data store; on the
        // client the empty list is returned and an error logged.
        if (engineData == null) {
            log.error("calling complex assignmentsFind() from client not supported!");
            return Collections.emptyList();
        }
        ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
        IQueryResultStream queryResults = storedProcedures.queryAssignments(
            maxResults, phase == null ? null : Integer.valueOf(phase.getDbCode()), (user == null ? null : user.getId()),
            actionCode, signatureStatus, todo, status, 
            onlyHoldsUpReview, noCommentsSince, noNotificationsSince,
            sortOldestFirst, elapsedForApproachingDeadline
        );
        List<Integer> assignmentIds = QueryResultStreamUtils.queryToIdList(queryResults);
        // The stored procedure only yields ids; the assignments are then loaded by those ids.
        return queryObjectsByIds(AssignmentData.class, assignmentIds);
    }

    /**
    * We need to  build a map that is the key is combined by "reviewId" and "userId"
    * Call the stored procedure to get all text from assignment_role for the given "userId" and "reviewId".
    */
    public Map<String, String> getRoleTextFromAssignmentForReviews(int maxResults, List<Integer> reviewIds, Integer userId) {
        Map<String, String> map = new HashMap<String, String>(30);
        // An empty id list returns at once, before the joined id string would be empty and before
        // the stored procedures are touched.
        if (reviewIds.isEmpty()) {
            return map;
        }
        // The ids are passed to the stored procedure as one comma-separated string, for example
        // [4, 9, 15] becomes "4, 9, 15".
        String reviewIdsString = Joiner.on(", ").join(reviewIds);
        ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
        IQueryResultStream queryResults = storedProcedures.queryRoleTextFromAssignmentForReviews(maxResults, reviewIdsString, userId);
        try {
            Object[] row;
            while ((row = queryResults.read()) != null) {
                // A row with any null column is logged and skipped rather than failing the whole
                // read.
                if (row[0] != null && row[1] != null && row[2] != null) {
                    // The key is the review id and user id joined as text with no separator, so
                    // review 12 with user 3 and review 1 with user 23 both give "123" and the
                    // later row overwrites the earlier.
                    map.put(row[0].toString() + row[1].toString(), (String)row[2]);
                } else {
                    log.warn("Get the null Object through query <queryRoleTextFromAssignmentForReviews>! ");
                }
            }
        } finally {
            // The result stream is closed even when reading a row throws.
            TypedInputStreamUtils.closeQuietly(queryResults);
        }
        return map;
    }

    List<Assignment> assignmentsFindForActionItems(final int maxResults, User user) {
        // These queries run stored procedures and so require the local data store.
        if (getImplData() == null) {
            throw new IllegalStateException("assignmentsFindForActionItems() can only be called on the server");
        }
        if (user == null) {
            throw new IllegalArgumentException("assignmentsFindForActionItems() requires a non-null user");
        }

        return queryObjectsByIds(AssignmentData.class, 
            QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryAssignmentDataForActionItems(maxResults, user.getId())));
    }

    public List<Review> allReviewDataFromUser(final int maxResults, final int userId){
        if (getImplData() == null) {
            throw new IllegalStateException("allReviewDataFromUser() can only be called on the server");
        }

        return queryObjectsByIds(ReviewData.class,
                QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryAllReviewDataFromUser(maxResults, userId)));
    }

    //****************************Assignment MANAGING*************************************
    //****************************Assignment MANAGING*************************************
    //****************************Assignment MANAGING*************************************

    public List<Pair<Role, User>> assignmentsRecent(int maxResults, User excludedUser, ReviewTemplate template, GroupDescription group) {
        // An all-users group adds no restriction, so it is treated the same as no group.
        if (group != null && GroupDescription.GroupType.ALL_USERS == group.getType()) {
            group = null;
        }
        List<Object[]> rows;
        if (getImplProxy() != null) {
            rows = getImplProxy().assignmentsRecentIds(maxResults, excludedUser, template, group);
        } else {
            ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
            // Unlike the proxy branch, this dereferences excludedUser, so a null user fails only
            // when running locally.
            IQueryResultStream queryResults = sp.queryAssignmentsRecent(maxResults, excludedUser.getId(), template, group);
            rows = QueryResultStreamUtils.resultsToList(queryResults);
        }

        List<Pair<Role, User>> results = new ArrayList<>(rows.size());
        // Each row holds a role id in column 0 and a user id in column 1. Both are numeric and may
        // come back as any Number subtype.
        for (Object[] row : rows) {
            results.add(Pair.of(
                loadEngineObjectById(Role.class, ((Number)row[0]).intValue()),
                loadEngineObjectById(User.class, ((Number)row[1]).intValue())
            ));
        }
        return results;
    }

    public List<Assignment> assignmentsFindReviewPools(GroupDescription poolGroup, boolean userAssigned, int maxResults) {
        Map<String, Object> criteria = engineImpl.createMap();

        if (poolGroup == null) {
            // Without a group, any assignment with a positive pool group id matches, which means
            // any pooled assignment. A user id of 0 below marks an unassigned slot.
            criteria.put("poolGroupId-greaterthan", 0);
        } else {
            criteria.put("poolGroupId", getId(poolGroup));
        }

        if (userAssigned) {
            criteria.put("userId-greaterthan", 0);
        } else {
            criteria.put("userId", 0);
        }

        // The sort key is a criteria entry; the value 0 is only a placeholder.
        criteria.put("sort1-desc", 0);

        return queryObjectsSimpleCorrectMap(AssignmentData.class, criteria, maxResults);
    }

    //****************************CheckList MANAGING*************************************
    //****************************CheckList MANAGING*************************************
    //****************************CheckList MANAGING*************************************

    public List<ChecklistItem> getItemsForChecklist (Checklist checklist) {
            Map<String, Object> criteria = engineImpl.createMap();
                criteria.put ("checklistId", getId(checklist));

        List<ChecklistItem>checklistItems = queryObjectsSimpleCorrectMap(ChecklistItemData.class, criteria, 0);
        // Sorted by id. setItemsForChecklist pairs items with new names by this position, so the
        // order must stay stable.
        Collections.sort(checklistItems, (item1, item2) -> item1.getId().compareTo(item2.getId()));
        return checklistItems;
    }

    public ReviewChecklistItem reviewChecklistItemCreate(int reviewId, ChecklistItem checklistItem) {
        ReviewChecklistItemData reviewChecklistItemData = new ReviewChecklistItemData();
        reviewChecklistItemData.initialize(reviewId, checklistItem.getChecklistId(), checklistItem.getItemName());
        Integer reviewChecklistItemId = createHelper(reviewChecklistItemData);
        ReviewChecklistItem reviewChecklistItem = loadEngineObjectById(ReviewChecklistItem.class, reviewChecklistItemId);

        // The checklist's custom field descriptions are attached to the new item, so callers get
        // it ready to use without a second lookup.
        List<MetaDataDescription> checklistCustomFields = reviewChecklistItem.getChecklist().getMetaDataFieldDescriptions(true);
        reviewChecklistItem.setChecklistItemFieldDescriptions(checklistCustomFields);

        // The per-review checklist item cache is invalidated after the insert so that the next
        // read sees the new item.
        CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidate(reviewId);
        return reviewChecklistItem;
    }

    // May return empty list
    public List<ReviewChecklistItem> getReviewChecklistItems(int reviewId, Integer checklistId) {
        Map<String, Object> criteria = engineImpl.createMap();
        criteria.put ("reviewId", reviewId);

        if (checklistId != null) {
            criteria.put ("checklistId", checklistId);
        }

        List<ReviewChecklistItem> reviewChecklistItems =
                queryObjectsSimpleCorrectMap(ReviewChecklistItemData.class, criteria, 0);
        Collections.sort(reviewChecklistItems);
        return reviewChecklistItems;
    }

    // May return empty list
    public List<ReviewChecklistEvent> getReviewChecklistEvents(Review review, Integer checklistId) {
        Map<String, Object> criteria = engineImpl.createMap();
        criteria.put("reviewId", getId(review));
        if (checklistId != null) {
            criteria.put("checklistId", checklistId);
        }
        List<ReviewChecklistEvent> checklistEvents =
                    queryObjectsSimpleCorrectMap(ReviewChecklistEventData.class, criteria, 0);
        // Events are ordered oldest first by modification date. A null date would throw here.
        Collections.sort(checklistEvents, (ReviewChecklistEvent obj1, ReviewChecklistEvent obj2)
                -> obj1.getDateModified().compareTo(obj2.getDateModified()));
        return checklistEvents;
    }

    public Checklist checklistCreate(String title, String description, List<String> checklistItems) {
        ChecklistData checklistData = new ChecklistData();
        checklistData.initialize(title, description);
        Integer checklistId = createHelper(checklistData);
        Checklist checklist = loadEngineObjectById(Checklist.class, checklistId);

        setItemsForChecklist(checklist, checklistItems);
        return checklist;
    }

    public void setItemsForChecklist (Checklist checklist, List<String> newChecklistItems) {
        List<ChecklistItem> existingChecklistItems = getItemsForChecklist(checklist);
        // Existing items are updated in place, surplus ones deleted and missing ones created
        int maxSize = Math.max(existingChecklistItems.size(), newChecklistItems.size());
        List<ChecklistItem> checklistItemsToDelete = new ArrayList<>();
        for (int i = 0; i < maxSize; ++i) {
            if (i < existingChecklistItems.size() && i < newChecklistItems.size()) {
                //update item
                ChecklistItem checklistItem = existingChecklistItems.get(i);
                checklistItem.getRawData().itemName = newChecklistItems.get(i);
                // Each rename is saved one at a time. Deletions are collected and run together
                // only after the loop.
                checklistItem.save();
            } else if (i < existingChecklistItems.size() && i >= newChecklistItems.size()) {
                //delete item
                checklistItemsToDelete.add(existingChecklistItems.get(i));
            } else {
                //create item
                ChecklistItemData checklistItemData = new ChecklistItemData();
                checklistItemData.initialize(newChecklistItems.get(i), checklist.getId());
                createHelper(checklistItemData);
            }
        }
        DataModelUtils.delete(checklistItemsToDelete);
    }

    public ReviewChecklistEvent createChecklistEvent(ReviewChecklistItem checklistItem, User actor) {
        ReviewChecklistEventData checklistEventData = new ReviewChecklistEventData();

        // The item's own modification time is used when present, so the event lines up with the
        // item. Otherwise the current time is used.
        Date eventDate = checklistItem.getDateModified() != null ? checklistItem.getDateModified() : new Date();

        checklistEventData.initialize(
                checklistItem.getReview().getId(),
                checklistItem.getChecklistId(),
                checklistItem.isChecked(),
                eventDate,
                actor.getId(),
                checklistItem.getTitle());
        Integer checklistEventId = createHelper(checklistEventData);
        return loadEngineObjectById(ReviewChecklistEvent.class, checklistEventId);
    }

    public List<Checklist> checklistsFind(boolean enabledOnly, int limitResults) {
        final Map<String, Object> criteria = engineImpl.createMap();
        if (enabledOnly) {
            criteria.put("enabled", CHAR_Y.toString());
        }

        criteria.put ("sort1-asc", 0);
        return queryObjectsSimpleCorrectMap(ChecklistData.class, criteria, limitResults);
    }

    public Checklist checklistById(int checklistId) {
        return (Checklist) loadById(ChecklistData.class, checklistId);
    }

    public boolean doesEnabledChecklistNameAlreadyExist(String originalTitle) {
        final Map<String, Object> criteria = engineImpl.createMap();

        criteria.put("enabled", CHAR_Y.toString());
        criteria.put("title", originalTitle);

        // Limited to 1 row, because only existence matters.
        List<Checklist> list = queryObjectsSimpleCorrectMap(ChecklistData.class, criteria, 1);

        return !list.isEmpty();
    }

    public List<ReviewTemplate> getTemplatesUsingChecklist(boolean activeReviewTemplates, Checklist checklist) {
        final Map<String, Object> reviewTemplateChecklistsCriteria = engineImpl.createMap();
        // The id is passed as a string for this criterion, unlike the integer ids used elsewhere.
        reviewTemplateChecklistsCriteria.put ("checklistId", checklist.getId().toString());

        List<ReviewTemplateChecklists> reviewTemplateChecklists =
                queryObjectsSimpleCorrectMap(ReviewTemplateChecklistsData.class, reviewTemplateChecklistsCriteria, 100);
        return reviewTemplateChecklists
                   .stream()
                   .filter(rt -> Objects.nonNull(rt.getReviewTemplate()))
                   .filter(rt -> activeReviewTemplates ? rt.getReviewTemplate().isActive() : true)
                   .map(rt -> rt.getReviewTemplate())
                   .collect(Collectors.toList());
    }

    //****************************Changelists MANAGING*************************************
    //****************************Changelists MANAGING*************************************
    //****************************Changelists MANAGING*************************************

    public Changelist changelistCreate(String scmIdentifier, Scm scm, String localGuid, Date date, String author, String comment) {
        // A null host guid is replaced with the engine's own, and the remote id defaults to 0.
        return changelistCreate(scmIdentifier, scm, localGuid, date, author, comment, null, 0);
    }

    public Changelist changelistCreate(String scmIdentifier, Scm scm, String localGuid, Date date, String author, String comment,
                                       String hostGuid) {
        return changelistCreate(scmIdentifier, scm, localGuid, date, author, comment, hostGuid, 0);
    }

    public Changelist changelistCreate(String scmIdentifier, Scm scm, String localGuid, Date date, String author, String comment,
                                       String hostGuid, Integer remoteId) {
        if (hostGuid == null) {
           hostGuid = engineImpl.getHostGuid();
        }
        // The comment is capped at 16384 characters before storing.
        comment = Strings.getLimitedLengthString(comment, 16384);

        ChangelistData data = new ChangelistData();
        data.initialize(scmIdentifier, scm, localGuid, date, author, comment, hostGuid, remoteId);

        // Over the network, the server creates the row. remoteId is not sent, and refresh pulls
        // the stored state back.
        if (engineProxy != null) {
            Changelist changelist = loadEngineObjectById(Changelist.class, engineProxy.changelistCreate(
                data.scmIdentifier, data.scmId, data.localGuid, data.date, data.author, data.comment, data.hostGuid
            ));
            changelist.refresh();
            return changelist;
        }
        return loadEngineObjectById(Changelist.class, createHelper(data));
    }

    // False only if the date falls exactly on midnight in UTC or in the default time zone
    static boolean hasTimeComponentAnyTimezone(Date date) {
        // 86400000 ms is one day, so a remainder of zero means 00:00:00.000 UTC. For example,
        // 1970-01-02T00:00Z is 86400000 and returns false.
        if (date.getTime() % 86400000L == 0) {
            return false;
        } else if ((date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) % 86400000L == 0) {
            return false;
        }
        return true;
    }

    /**
     * Find changelists by SCM identifier.
     *
     * @return Iterable of changelists
     */
    public Iterable<Changelist> changelistsFind(String scmIdentifier) {
        return getObjectIterable(this, ChangelistData.class, Collections.singletonMap("scmIdentifier", scmIdentifier));
    }

    public List<Changelist> changelistsFind(int maxResults, Scm scm, String scmIdentifier, String localGuid, Date date, String author, String comment) {
        // Only a warning. The query still runs with whatever filters were given.
        if (scm == null && StringUtils.isBlank(localGuid)) {
            log.warn("changelistsFind called with neither scm nor local guid.  Results are ambiguous.");
        }
        // Null arguments add no filter. With every argument null, any changelist matches, up to
        // maxResults.
        Map criteria = engineImpl.createMap();
        if (scm != null) {
            criteria.put("scmId", scm.getId());
        }
        if (scmIdentifier != null) {
            criteria.put("scmIdentifier", scmIdentifier);
        }
        if (localGuid != null) {
            criteria.put("localGuid", localGuid);
        }
        if (date != null) {
            criteria.put("date", date);
        }
        if (author != null) {
            criteria.put("author", author);
        }
        if (comment != null) {
            criteria.put("comment", comment);
        }

        return queryObjectsSimpleCorrectMap(ChangelistData.class, criteria, maxResults);
    }

    public Changelist changelistByLocalGuid(String localGuid) {
        final List<Changelist> changelistList = changelistsFind(1,
                null, //scm equal filter
                null, //scmIdentifier equal filter
                localGuid, //localGuid equal filter
                null, //date equal filter
                null, //author equal filter
                null); //comment equal filter
        // With maxResults of 1, the size is 0 or 1, so this returns null when nothing matches.
        return changelistList.size() == 1 ? changelistList.get(0) : null;
    }

    public void changelistScmIdentifierUpdate(Scm exemplarScm, String oldScmId, String newScmId, Boolean useClientConfig) {

        // Remotely the server does the whole update. useClientConfig is not forwarded.
        if (getImplProxy() != null) {
            getImplProxy().changelistScmIdentifierUpdate(exemplarScm, oldScmId, newScmId);
            return;
        }

        ScmConfig scmConfig = exemplarScm.getScmConfig();

        if (scmConfig == null) {
            throw new DataModelException("The provided SCM (" + exemplarScm.getConfigurationSummary() + ") does not have a matching Server Side SCM Configuration");
        }

        List <Changelist> updatedChanges = new ArrayList<>();
        List <Changelist> changelistsWithOldScmId = new ArrayList<>();
        changelistsFind(oldScmId).forEach(changelistsWithOldScmId::add);

        // The SCM config of the most recently uploaded changelist with the old identifier replaces
        // the server-side config for matching. This only happens when such changelists exist.
        if (useClientConfig && changelistsWithOldScmId.size() > 0) {
            // identify client SCM config based on last changelist with old SCM identifier
            Changelist lastchangelistsWithOldScmId = changelistsWithOldScmId
                .stream()
                .sorted(Comparator.comparing(Changelist::getUploadedDate).reversed())
                .findFirst()
                .get();
            scmConfig = lastchangelistsWithOldScmId.getScm().getScmConfig();
        }

        // Only changelists whose SCM belongs to the chosen config are renamed. Others keep the old
        // identifier.
        for (Changelist change : changelistsWithOldScmId) {
            if (change.getScm().isAssociatedWith(scmConfig)) {
                change.setScmIdentifier(newScmId);
                updatedChanges.add(change);
                log.info("Updated scmIdentifier from '" + oldScmId + "' to '" + newScmId + "' on " + change);
            }
        }

        // All identifiers are set before any save, and the updated objects are purged from the
        // cache afterwards so that stale copies are not served.
        for (Changelist change : updatedChanges) {
            change.save(true);
        }

        purgeFromCache(updatedChanges);
    }

    //****************************Page Coordinates*************************************
    //****************************Page Coordinates*************************************
    //****************************Page Coordinates*************************************

    private int getNextPinNumber(List<Integer> versionIds){
        if(engineData == null) {
            log.error("calling pageCoordinateGetBiggestPinNumber() from client not supported!");
            return 0;
        }

        final ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        Integer pinNumber = sp.queryLargestPinNumber(versionIds);
        if(pinNumber == null) {
            pinNumber = 0;
        }
        // The largest stored pin number across the review's real versions plus one; with none
        // stored this yields 1, so numbering starts at 1. Returns 0 when there is no local data
        // store, which is the only case where 0 comes out.
        return (++pinNumber);
    }

    // Pin numbers are allocated under a lock keyed by the smallest real version id
    PageCoordinate pageCoordinateCreate(Review review, Version version, Integer page, Integer xPos, Integer yPos, Integer xxPos, Integer yyPos) {
        final List<Integer> versionIds = review.getRealVersionIds(version);
        Collections.sort (versionIds);
        // All real version ids of one review version share one lock, keyed by the smallest id, so
        // pin allocation for that file is serialized. putIfAbsent keeps concurrent callers on the
        // same lock object, and the sort must come first so every caller picks the same key. An
        // empty id list throws here.
        pageCoordinateLockMap.putIfAbsent(versionIds.get(0), new Object ());
        PageCoordinate pageCoordinate;
        synchronized (pageCoordinateLockMap.get(versionIds.get(0))) {
            Integer versionId = null;
            if (version != null) {
                versionId = version.getId();
            } else {
                log.error("Version is null while creating pageCoordinate record");
            }

            final int pinNumber = getNextPinNumber(versionIds);
            final PageCoordinateData data = new PageCoordinateData();
            // The smallest real version id is stored as the initial version id.
            // pageCoordinatesFind matches it through initialVersionIdsInFilter.
            data.initialize(versionId, versionIds.get(0), page, xPos, yPos, xxPos, yyPos, pinNumber);
            pageCoordinate = loadEngineObjectById(PageCoordinate.class, createHelper(data));

            //lets flush to DB to make sure the pinNumber won't be repeated by some other operation.
            engineData.flush();
        }

        return pageCoordinate;
    }

    void clearPageCoordinateLockMap(Review review) {
        for (Version version : review.getAllVersions ()) {
            Integer initialVersionId = review.getInitialVersion (version, true);
            if (initialVersionId != null) {
                // Only removes lock entries keyed by each version's initial id. A caller already
                // holding a removed lock object keeps using it, while a new caller gets a fresh
                // one.
                pageCoordinateLockMap.remove (initialVersionId);
            }
        }

    }

    PageCoordinate pageCoordinateSingleFind(Review review, Version version, Integer page, Integer xPos, Integer yPos, Integer pinNumber) {
        final List<Integer> versionIds = review.getRealVersionIds(version);
        // Matches by any real version id plus the page, x, y and pin filters. A null filter means
        // "any", so the first match is returned.
        List<PageCoordinate> results = pageCoordinatesFind(1, null, page, xPos, yPos, versionIds, pinNumber);
        if (results.isEmpty()) {
            return null;
        } else {
            return results.get(0);
        }
    }

    public List<PageCoordinate> pageCoordinatesFind(int maxResults, Version versionEqualsFilter,
                Integer pageEqualsFilter, Integer xPosEqualsFilter, Integer yPosEqualsFilter, List<Integer> initialVersionIdsInFilter,
                                                    Integer pinNumberEqualsFilter) {
        final Map criteria = engineImpl.createMap();
        if (versionEqualsFilter != null) {
            criteria.put("versionId", versionEqualsFilter.getId());
        }
        if (pageEqualsFilter != null) {
            criteria.put("page", pageEqualsFilter);
        }
        if (xPosEqualsFilter != null) {
            criteria.put("xPos", xPosEqualsFilter);
        }
        if (yPosEqualsFilter != null) {
            criteria.put("yPos", yPosEqualsFilter);
        }
        if (initialVersionIdsInFilter != null) {
            criteria.put("initialVersionId-in", initialVersionIdsInFilter);
        }
        if (pinNumberEqualsFilter != null) {
            criteria.put("pinNumber", pinNumberEqualsFilter);
        }

        return queryObjectsSimpleCorrectMap(PageCoordinateData.class, criteria, maxResults);
    }

    //****************************Spreadsheet API*************************************
    //****************************Spreadsheet API*************************************
    //****************************Spreadsheet API*************************************

    SpreadsheetCell spreadsheetCellCreate(Version version, String sheet, int row, int column) {
        final SpreadsheetCellData data = new SpreadsheetCellData();
        data.initialize(version, sheet, row, column);
        return loadEngineObjectById(SpreadsheetCell.class, createHelper(data));
    }

    SpreadsheetCell spreadsheetCellFind(Version version, String sheet, int row, int column) {
        final Map criteria = engineImpl.createMap();
        criteria.put("versionId", version.getId());
        criteria.put("sheet", sheet);
        criteria.put("row", row);
        criteria.put("column", column);
        final List<SpreadsheetCell> results = queryObjectsSimpleCorrectMap(SpreadsheetCellData.class, criteria, 1);
        if (results.isEmpty()) {
            return null;
        } else {
            return results.get(0);
        }
    }

    //****************************Image Label API*************************************
    //****************************Image Label API*************************************
    //****************************Image Label API*************************************

    LabeledLocation labeledLocationCreate(Version version, String label) {
        final LabeledLocationData data = new LabeledLocationData();
        data.initialize(version, label);
        return loadEngineObjectById(LabeledLocation.class, createHelper(data));
    }

    LabeledLocation labeledLocationFind(Version version, String label) {
        final Map criteria = engineImpl.createMap();
        // A null version or label drops that filter, so the first row of a broader match is
        // returned.
        if (version != null) {
            criteria.put("versionId", version.getId());
        }
        if (label != null) {
            criteria.put("label", label);
        }
        final List<LabeledLocation> results = queryObjectsSimpleCorrectMap(LabeledLocationData.class, criteria, 1);
        if (results.isEmpty()) {
            return null;
        } else {
            return results.get(0);
        }
    }

    //****************************LOGIN TICKET MANAGEMENT*************************************
    //****************************LOGIN TICKET MANAGEMENT*************************************
    //****************************LOGIN TICKET MANAGEMENT*************************************

    public LoginTicket loginTicketFindById(String ticketId) {
        if (null == ticketId) {
            return null;
        }

        // The cache is checked first, both loaded objects and raw data entries, by ticket uid. The
        // database is queried only on a miss.
        LoginTicket cachedLoginTicket = (LoginTicket) loadDataFromCache(LoginTicketData.class,
           engineObject -> ticketId.equals(((LoginTicket)engineObject).getUid()),
           entry -> ticketId.equals(entry.getValue().get("uid")));
        if (cachedLoginTicket != null) {
            return cachedLoginTicket;
        }

        Map<String, Object> criteria = LoginTicketData.newQueryCriteria().setUid(ticketId).build();
        List<LoginTicket> results = queryObjectsSimpleCorrectMap(LoginTicketData.class, criteria, 1);
        return SmartBearUtils.getFirstObject(results);
    }

    public LoginTicket loginTicketFindByUser(User user) {
        if (null == user) {
            return null;
        }

        String login = user.getLogin();
        // The lookup is keyed by login. The lambdas assume the cached ticket's user name is
        // non-null on the object path.
        LoginTicket cachedLoginTicket = (LoginTicket) loadDataFromCache(LoginTicketData.class,
            engineObject -> login.equals(((LoginTicket)engineObject).getUsername()),
            entry -> login.equals(entry.getValue().get("username")));
        if (cachedLoginTicket != null) {
            return cachedLoginTicket;
        }

        Map<String, Object> criteria = LoginTicketData.newQueryCriteria().setUsername(login).build();
        List<LoginTicket> results = queryObjectsSimpleCorrectMap(LoginTicketData.class, criteria, 1);
        return SmartBearUtils.getFirstObject(results);
    }

    public LoginTicket loginTicketCreate(User user, int lifetimeSeconds) {
        return loginTicketCreate(user, lifetimeSeconds, null, LoginTicketSource.COLLABORATOR, "");
    }

    public LoginTicket loginTicketCreate(User user, int lifetimeSeconds, String serializedState, LoginTicketSource source, String refreshToken) {
        // Serialized state for this source is cut to 850 characters before it is stored.
        if (LoginTicketSource.ATLASSIAN_OAUTH.equals(source) && serializedState != null && serializedState.length() > 850) {
            serializedState = serializedState.substring(0, 850);
        }
        if (null == engineData) {
            throw new UnsupportedOperationException("Creating login tickets not supported remotely.");
        }

        if (user == null) {
            throw new IllegalStateException(Engine.class + ".loginTicketCreate() user is null");
        }

        // One ticket per user: an existing ticket is reinitialized and saved over, and only users
        // without one get a new row.
        LoginTicket persisted = loginTicketFindByUser(user);
        if (null != persisted) {
            LoginTicketData data = persisted.getRawData();
            data.initialize(user.getLogin(), lifetimeSeconds, serializedState, source, refreshToken);
            save(persisted, true);
        } else {
            LoginTicketData data = new LoginTicketData();
            data.initialize(user.getLogin(), lifetimeSeconds, serializedState, source, refreshToken);
            persisted = loadEngineObjectById(LoginTicket.class, createHelper(data));
        }
        return persisted;
    }

    //****************************COMMENT MANAGEMENT*************************************
    //****************************COMMENT MANAGEMENT*************************************
    //****************************COMMENT MANAGEMENT*************************************

    Comment commentCreate(Review review, User user, Version version, ILocator locator, CommentType type, String text, Conversation conversation) {
        return commentCreate(review, user, version, locator, type, text, conversation, 0);
    }

    Comment commentCreate(final Review review, final User user, final Version version, final ILocator locator, final CommentType type, final String text, Conversation conversation, int reviewRelationId) {
        boolean isNewConversation = false;
        // Without a given conversation, the thread at this version and locator is reused. Only
        // when none exists is one found or created, and it is then flagged as new.
        if (conversation == null) {
            final ChatThread convo = review.getChatThread(version, locator);
            if (convo != null) {
                conversation = convo.getConversation();
            } else {
                isNewConversation = true;
                conversation = conversationFindOrCreate(review, version, locator);
            }
        }

        final CommentData data = new CommentData();
        data.initialize(this, user, review, version, locator, type, text, conversation, reviewRelationId);
        final Comment comment = loadEngineObjectById(Comment.class, createHelper(data));
        // The per-review comment cache is invalidated so the new comment appears on the next read.
        CacheService.COMMENTS_BY_REVIEW_CACHE.invalidate(review.getId());

        if (comment != null && ChatThread.isUnreadIfOtherUserComments(type)) {
            // A conversation just created keeps its own dates. Only an existing one has its
            // last-modified date moved to this comment, and only for comment types that make
            // threads unread for other users.
            if (conversation != null && !isNewConversation) {
                conversation.setLastModifiedDate(comment.getCreationDate());
                conversation.save();
            }
            if (conversation == null) {
                log.error("Conversation is NULL for " + comment + ". It is wrong situation.");
            }
        }

        return comment;
    }

    /**
     * Creates a comment in the conversation of the given project, creating the conversation if needed.
     */
    public ProjectComment projectCommentCreate(Project project, User user, CommentType type, String text){

        ProjectConversation projectConversation = projectConversationFindOrCreate(project);

        // File annotation text is stored as given; every other comment type goes through the
        // formatter with the author as context.
        if (!com.google.common.base.Objects.equal(type, CommentType.FILE_ANNOTATION)) {
            text = TextFormattingProcessor.process(text, user);
        }

        ProjectCommentData data = new ProjectCommentData();
        data.initialize(user, type, text, projectConversation);

        ProjectComment projectComment = loadEngineObjectById(ProjectComment.class, createHelper(data));

        // Only types that mark a thread unread when another user comments move the conversation's
        // modified date, so other types leave the thread's unread state as it was.
        if (projectComment != null && ChatThread.isUnreadIfOtherUserComments(type)) {
            /*
             *  Move the conversation's last modified date to the creation date of the new comment.
             */
            if(projectConversation != null)
            {
                // Uses the stored comment's creation date rather than the current time, so the
                // conversation's date matches the comment exactly.
                projectConversation.setLastModifiedDate(projectComment.getCreationDate());
                projectConversation.save();
            }

            // This is only logged, not thrown, so the created comment is still returned.
            if(projectConversation == null) {
                log.error("Project conversation is NULL for " + projectComment + ". It is wrong situation.");
            }

        }

        return projectComment;
    }

    /**
     * Conversation CRUD
     * Finds a conversation for the given review, version and locator.  If a Conversation is not found,
     * one is created.
     */
    public Conversation conversationFindOrCreate(Review review, Version originVersion, ILocator originLocator) {
        Map criteria = engineImpl.createMap();
        criteria.put("reviewId", review.getId());
        // A missing version is stored as id 0, so lookup and creation agree for conversations that
        // have no origin version.
        criteria.put("originVersionId", originVersion != null ? originVersion.getId() : 0);
        // The locator is matched by its hash; originLocator must not be null here.
        criteria.put("originLocatorHash", originLocator.accept(ConversationData.LOCATOR_HASH_GENERATOR));

        // Only the first match is used; the limit of 1 keeps the query small.
        Conversation conversation = Iterables.getFirst(queryObjectsSimpleCorrectMap(ConversationData.class, criteria, 1), null);

        if (conversation == null) {
            log.debug("Could not find conversation for "
                + "{ review:" + review.getId() + ", "
                + "originVersion:" + originVersion + ", "
                + "originLocator:" + originLocator + ")."
                + " Creating new Conversation");

            ConversationData data = new ConversationData();
            data.initialize(review, originVersion, originLocator);

            conversation = loadEngineObjectById(Conversation.class, createHelper(data));
        }

        return conversation;
    }

    /**
     * Project Conversation
     * Finds a project conversation with a given projectId. If a ProjectConversation is not found, one is created.
     *
     * @return projectConversation
     */
    public ProjectConversation projectConversationFindOrCreate(Project project) {
        Map criteria = engineImpl.createMap();
        criteria.put("projectId", project.getId());

        ProjectConversation projectConversation = Iterables.getFirst(queryObjectsSimpleCorrectMap(ProjectConversationData.class, criteria, 1), null);

        if (projectConversation == null) {
            log.debug("Could not find project conversation for "
                    + "{ project:" + project.getId() + ", "
                    + "originVersion:");

            ProjectConversationData data = new ProjectConversationData();
            data.initialize(project);

            projectConversation = loadEngineObjectById(ProjectConversation.class, createHelper(data));
        }
        return projectConversation;
    }

    public List<Conversation> conversationFind(int maxResults, Review review, Version originVersion) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }
        if (originVersion != null) {
            criteria.put("originVersionId", originVersion.getId());
        }

        return queryObjectsSimpleCorrectMap(ConversationData.class, criteria, maxResults);
    }

    public Conversation conversationFind(int maxResults, Review review, Version originVersion, ILocator originLocator) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }
        if (originVersion != null) {
            criteria.put("originVersionId", originVersion.getId());
        }
        // The locator hash is added only when originVersion is set, so a non-null version requires
        // a non-null originLocator, and a locator given without a version is ignored.
        if (originVersion != null) {
            criteria.put("originLocatorHash", originLocator.accept(ConversationData.LOCATOR_HASH_GENERATOR));
        }

        List<Conversation> conversations = queryObjectsSimpleCorrectMap(ConversationData.class, criteria, maxResults);

        // Returns null on no match instead of an empty value.
        return conversations.isEmpty() ? null : conversations.get(0);
    }

    /**
     * Comment CRUD
     */
    public List<Comment> commentsFind(int maxResults, Review review, User creator, Date createdSince, Integer conversationId) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }
        if (creator != null) {
            criteria.put("userId", creator.getId());
        }
        if (createdSince != null) {
            criteria.put("createdOn-greaterthan", createdSince);
        }
        if (conversationId != null) {
            criteria.put("conversationId", conversationId);
        }

        List<Comment> results = queryObjectsSimpleCorrectMap(CommentData.class, criteria, maxResults);
        // Results are sorted by the comments' natural ordering, not left in query order.
        Collections.sort(results);

        return results;
    }

    /**
     * @param since       date to filter by - may be null
     * @param textLike    filter - may be null
     * @return an iterator over the comments matching the filters, by descending id
     */
    public Iterator<Comment> commentsFind(Date since, String textLike) {
        Map criteria = engineImpl.createMap();

        if (since != null) {
            criteria.put("createdOn-greaterthan", since);
        }
        if (textLike != null) {
            criteria.put("text-like", textLike);
        }
        // Pages of 3000 from the highest id downward, as the method contract promises.
        return getObjectIterator(this, CommentData.class, criteria, ObjectIdOrdering.DESCENDING, 3000);
    }

    public Comment loadCommentById(int commentId) {
        return (Comment) loadById(CommentData.class, Integer.valueOf(commentId));
    }

    /**
     * Defect CRUD
     */
    public int defectCount() {
        return getObjectDataCount(DefectData.class, engineImpl.createMap());
    }

    Defect defectCreate(Review review, User user, Version version, ILocator locator, String text, Conversation conversation, User assignee) {
        // When no conversation is passed, the review's existing chat thread for this version and
        // locator is reused before a new conversation is created.
        if (conversation == null) {
            final ChatThread convo = review.getChatThread(version, locator);
            if (convo != null) {
                conversation = convo.getConversation();
            } else {
                conversation = conversationFindOrCreate(review, version, locator);
            }
        }

        DefectData data = new DefectData();
        data.initialize(this, user, review, version, locator, text, null, conversation, assignee);

        Defect defect = loadEngineObjectById(Defect.class, createHelper(data));

        // The per-review defect cache is cleared after creation so the new defect is visible to
        // later lookups.
        CacheService.DEFECTS_BY_REVIEW_CACHE.invalidate(review.getId());

        return defect;
    }

    public List<Defect> defectsFind(int maxResults, Review review, User user, Integer conversationId) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }

        if (user != null) {
            criteria.put("userId", user.getId());
        }
        if (conversationId != null) {
            criteria.put("conversationId", conversationId);
        }

        List<Defect> results =  queryObjectsSimpleCorrectMap(DefectData.class, criteria, maxResults);
        Collections.sort(results);
        return results;
    }

    public List<Defect> defectsFind(int maxResults, Review review, User user) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }

        if (user != null) {
            criteria.put("userId", user.getId());
        }

        List<Defect> results =  queryObjectsSimpleCorrectMap(DefectData.class, criteria, maxResults);
        Collections.sort(results);
        return results;
    }

    public Defect loadDefectById(int defectId) {
        return (Defect) loadById(DefectData.class, Integer.valueOf(defectId));
    }

    public DiffPair diffPairFind(String previousMd5, String currentMd5) {
        Map criteria = engineImpl.createMap();

        criteria.put("previousMd5", previousMd5);
        criteria.put("currentMd5", currentMd5);

        List<DiffPair> results = queryObjectsSimpleCorrectMap(DiffPairData.class, criteria, 1);

        // With a limit of 1 a result list holds at most one pair; null means no diff is stored for
        // these hashes.
        if (results.size() == 1) {
            return results.get(0);
        }

        return null;
    }

    public List<DiffPair> diffPairFind(String previousMd5, Collection<String> currentMd5s) {
        Map criteria = engineImpl.createMap();

        criteria.put("previousMd5", previousMd5);
        // The collection is passed as a String array; a limit of 0 is used here as the no-limit
        // value for this query.
        criteria.put("currentMd5-in", currentMd5s.toArray(ArrayUtils.EMPTY_STRING_ARRAY));

        return queryObjectsSimpleCorrectMap(DiffPairData.class, criteria, 0);
    }

    public DiffPair diffPairCreate(String previousMd5, String currentMd5, Diff[] diffs) {
        DiffPairData pairData = new DiffPairData();
        pairData.initialize(previousMd5, currentMd5);

        DiffPair pair = loadEngineObjectById(DiffPair.class, createHelper(pairData));

        // Each diff becomes its own element row linked to the pair, which is created first so its
        // id exists; saveAll then writes them out together.
        for (Diff diff : diffs) {
            DiffElData elData = new DiffElData();
            elData.initialize(pair, diff);

            createHelper(elData);
        }

        saveAll();

        return pair;
    }

    public List<DiffEl> diffElGet(Collection<DiffPair> pairs) {
        Map criteria = Collections.singletonMap("diffPairId-in", getIds(pairs));

        // The large limit fetches every element of the given pairs in one query.
        List<DiffEl> result = queryObjectsSimple(DiffElData.class, criteria, 1000000);

        return result;
    }

    public FileMetrics fileMetricsCreate(Version version) {
        FileMetricsData data = new FileMetricsData();
        data.initialize(version);

        return loadEngineObjectById(FileMetrics.class, createHelper(data));
    }

    public FileMetrics fileMetricsByVersionId(Integer versionId) {
        if (versionId == null) {
            getLog().warn("fileMetricsByVersionId: no versionId specified.");
            return null;
        }

        // The cache is checked first by version id, against both loaded objects and raw data
        // entries, to avoid a query on a hit.
        FileMetrics cachedFileMetrics = (FileMetrics) loadDataFromCache(FileMetricsData.class,
                engineObject -> versionId.equals(((FileMetrics) engineObject).getVersionId()),
                entry -> versionId.equals(entry.getValue().get("versionId")));

        if (cachedFileMetrics != null) {
            return cachedFileMetrics;
        }

        Map<String, Integer> criteria = new HashMap<>();
        criteria.put("versionId", versionId);
        List<FileMetrics> result = queryObjectsSimple(FileMetricsData.class, criteria, 1);
        return SmartBearUtils.getFirstObject(result);
    }

    /**
     *
     * @param versionIds - may be null or empty
     */
    public List<FileMetrics> fileMetricsFind(int maxResults, Set<Integer> versionIds) {
        // A null or empty set returns an empty list without querying, since an empty "in" filter
        // would not be meaningful.
        if (CollectionUtils.isEmpty(versionIds)) {
            return Collections.emptyList();
        }
        Map criteria = engineImpl.createMap();

        criteria.put("versionId-in", versionIds);

        return queryObjectsSimpleCorrectMap(FileMetricsData.class, criteria, maxResults);
    }

    public List<FunFact> funFactsGet() {
        Map criteria = engineImpl.createMap();

        List<FunFact> funFacts = queryObjectsSimpleCorrectMap(FunFactData.class, criteria, 1000);
        Collections.sort(funFacts);

        return funFacts;
    }

    public FunFact funFactCreate(String text) {
        FunFactData data = new FunFactData();
        data.initialize(text);

        return loadEngineObjectById(FunFact.class, createHelper(data));
    }

    public int funFactsCount() {
        return getObjectDataCount(FunFactData.class);
    }

    public RemoteSystemReviewRelation remoteSystemReviewRelationCreate(Integer reviewId,
                                                                       Integer remoteId,
                                                                       Integer remoteSystemId,
                                                                       String ref,
                                                                       String title,
                                                                       String status,
                                                                       RemoteSystemReviewRelation.Type relationType) {
        RemoteSystemReviewRelationData data = new RemoteSystemReviewRelationData();
        data.initialize(reviewId, remoteId, remoteSystemId, ref, title, status, relationType.name());

        // With a proxy present the relation is created through it and the local cache is not
        // invalidated; relationType is then not passed on.
        if (engineProxy != null) {
            return loadEngineObjectById(RemoteSystemReviewRelation.class, engineProxy.remoteSystemReviewRelationCreate(reviewId, remoteId, remoteSystemId, ref, title, status));
        }

        RemoteSystemReviewRelation remoteSystemReviewRelation = loadEngineObjectById(RemoteSystemReviewRelation.class, createHelper(data));

        CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE.invalidate(reviewId);

        return remoteSystemReviewRelation;
    }

    public RemoteSystemReviewRelation remoteSystemReviewRelationFind(Integer reviewId, Integer remoteId, Integer remoteSystemId) {
        List<RemoteSystemReviewRelation> relations = remoteSystemReviewRelationFind(0, reviewId, remoteId, remoteSystemId, null, null, null);

        return relations.isEmpty() ? null : relations.get(0);
    }

    public List<RemoteSystemReviewRelation> remoteSystemReviewRelationFind(int maxResults,
                                                                           Integer reviewId,
                                                                           Integer remoteId,
                                                                           Integer remoteSystemId,
                                                                           String ref,
                                                                           String remoteSystemType,
                                                                           String relationType) {
        Map criteria = engineImpl.createMap();

        if (reviewId != null) {
            criteria.put("reviewId", reviewId);
        }
        if (remoteId != null) {
            criteria.put("remoteId", remoteId);
        }
        if (remoteSystemId != null) {
            criteria.put("remoteSystemId", remoteSystemId);
        }
        if (ref != null) {
            criteria.put("ref", ref);
        }

        // Results come back sorted descending by the second sort key; the single-result lookup
        // above takes the first of these.
        criteria.put("sort1_desc", 2);

        List<RemoteSystemReviewRelation> results = queryObjectsSimpleCorrectMap(RemoteSystemReviewRelationData.class, criteria, maxResults);

        // Filtering by system type is done in memory after the query, so fewer than maxResults
        // items may remain; relations with no remote system are dropped.
        if (remoteSystemType != null) {
            Iterator<RemoteSystemReviewRelation> resultIterator = results.iterator();
            while (resultIterator.hasNext()) {
                RemoteSystemReviewRelation item = resultIterator.next();

                RemoteSystem rs = item.getRemoteSystem();
                if (rs == null || !rs.getType().equalsIgnoreCase(remoteSystemType)) {
                    resultIterator.remove();
                }
            }
        }

        // An unknown or null relationType skips this filter rather than failing.
        if (EnumUtils.isValidEnum(RemoteSystemReviewRelation.Type.class, relationType)) {
            RemoteSystemReviewRelation.Type type = RemoteSystemReviewRelation.Type.valueOf(relationType);
            results = results
                    .stream()
                    .filter(rel -> type.equals(rel.getRelationType()))
                    .collect(Collectors.toList());
        }

        // A final natural-order sort overrides the query's descending order.
        Collections.sort(results);
        return results;
    }

    public List<RemoteSystemReviewRelation> remoteSystemReviewRelationFind(Collection<Integer> remoteIds, Integer remoteSystemId) {
        Map criteria = engineImpl.createMap();

        if (remoteIds != null) {
            criteria.put("remoteId-in", remoteIds);
        }
        if (remoteSystemId != null) {
            criteria.put("remoteSystemId", remoteSystemId);
        }

        return queryObjectsSimpleCorrectMap(RemoteSystemReviewRelationData.class, criteria, 0);
    }

    public List<RemoteSystemReviewTemplateRelation> getRemoteSystemReviewTemplateRelations(int maxResults, Integer reviewTemplateId, Integer remoteSystemId, boolean onlyAutoCreateDefectEnabled) {
        Map criteria = engineImpl.createMap();

        if (reviewTemplateId != null) {
            criteria.put("reviewTemplateId", reviewTemplateId);
        }
        if (remoteSystemId != null) {
            criteria.put("remoteSystemId", remoteSystemId);
        }
        if (onlyAutoCreateDefectEnabled) {
            criteria.put("autoCreateDefect", CHAR_Y);
        }

        return queryObjectsSimpleCorrectMap(RemoteSystemReviewTemplateRelationData.class, criteria, maxResults);
    }

    public RemoteSystemReviewTemplateRelation remoteSystemReviewTemplateRelationCreateOrUpdate(Integer reviewTemplateId, Integer remoteSystemId, Character autoCreateDefect, String defaultProject) {
        // At most one relation per template and system is expected; the first found is updated in
        // place.
        List<RemoteSystemReviewTemplateRelation> existing = getRemoteSystemReviewTemplateRelations(1, reviewTemplateId, remoteSystemId, false);

        if (existing.isEmpty()) {
            RemoteSystemReviewTemplateRelationData data = new RemoteSystemReviewTemplateRelationData();
            data.initialize(reviewTemplateId, remoteSystemId, autoCreateDefect, defaultProject);

            return loadEngineObjectById(RemoteSystemReviewTemplateRelation.class, createHelper(data));
        }

        RemoteSystemReviewTemplateRelation ex = existing.get(0);
        ex.setAutoCreateDefect(autoCreateDefect);
        ex.setDefaultProject(defaultProject);
        ex.save();

        // The updated object is purged from the cache so later reads load the saved values.
        purgeFromCache(Collections.singletonList(ex));

        return ex;
    }

    public void remoteSystemReviewTemplateRelationDelete(RemoteSystem remoteSystem) {
        if (remoteSystem == null) {
            return;
        }
        List<RemoteSystemReviewTemplateRelation> resultList;
        // Loop ends once a batch comes back smaller than BATCH_SIZE; a batch of exactly 1000
        // triggers one more query, which returns empty when nothing is left. The query limit
        // passed below is the literal 1000, so changing BATCH_SIZE alone would break the exit
        // test.
        final int BATCH_SIZE = 1000;

        do {
            // Each pass re-queries from the start because the previous batch was deleted, so no
            // offset is needed.
            resultList = getRemoteSystemReviewTemplateRelations(1000, null, remoteSystem.getId(), false);
            DataModelUtils.delete(resultList);
        } while (resultList.size() >= BATCH_SIZE);
    }

    public ReviewTemplateChecklists reviewTemplateChecklistCreate(Integer reviewTemplateId, Integer checklistId, boolean isMandatory, boolean isDefault) {
        ReviewTemplateChecklistsData data = new ReviewTemplateChecklistsData();
        data.initialize(reviewTemplateId, checklistId, isMandatory, isDefault);

        ReviewTemplateChecklists reviewTemplateChecklists = loadEngineObjectById(ReviewTemplateChecklists.class, createHelper(data));

        CacheService.REVIEW_TEMPLATE_CHECKLISTS_BY_TEMPLATE_CACHE.invalidate(reviewTemplateId);

        return reviewTemplateChecklists;
    }

    public List<ReviewTemplateChecklists> reviewTemplateChecklistsFind(boolean onlyEnabled, Integer reviewTemplateId) {
        Map criteria = engineImpl.createMap();

        if (reviewTemplateId != null) {
            criteria.put("reviewTemplateId", reviewTemplateId);
        }

        List<ReviewTemplateChecklists> result = queryObjectsSimpleCorrectMap(ReviewTemplateChecklistsData.class, criteria, 0);

        // Checklists that are missing or disabled are dropped after the query.
        if(onlyEnabled) {
            result = result.stream()
                    .filter(reviewTemplateChecklist -> {
                        Checklist checklist = reviewTemplateChecklist.getChecklist();
                        return checklist != null && checklist.isEnabled();
                    })
                    .collect(Collectors.toList());
        }

        return result;
    }

    public ReviewTemplateChecklists reviewTemplateChecklistsFind(Integer reviewTemplateId, Integer checklistId) {
        Map criteria = engineImpl.createMap();

        criteria.put("reviewTemplateId", reviewTemplateId);
        criteria.put("checklistId", checklistId);

        List<ReviewTemplateChecklists> reviewTemplateChecklists = queryObjectsSimpleCorrectMap(ReviewTemplateChecklistsData.class, criteria, 0);
        return reviewTemplateChecklists.stream().findFirst().orElse(null);
    }

    public ReviewChecklists reviewChecklistCreate(Integer reviewId, Integer checklistId) {
        ReviewChecklistsData data = new ReviewChecklistsData();
        data.initialize(reviewId, checklistId);

        ReviewChecklists reviewChecklists = loadEngineObjectById(ReviewChecklists.class, createHelper(data));

        CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidate(reviewId);

        return reviewChecklists;
    }

    public List<ReviewChecklists> reviewChecklistsFind(Integer reviewId, Integer checklistId) {
        Map criteria = engineImpl.createMap();

        if (reviewId != null) {
            criteria.put("reviewId", reviewId);
        }
        if (checklistId != null) {
            criteria.put("checklistId", checklistId);
        }

        List<ReviewChecklists> items = queryObjectsSimpleCorrectMap(ReviewChecklistsData.class, criteria, 0);
        Collections.sort(items);

        return items;
    }

    public GroupDescription groupCreate(String guid, GroupDescription.GroupType type) {
        // Duplicate guids are rejected before creating anything.
        GroupDescription existingGroup = groupByGuid(guid);
        if (existingGroup != null) {
            throw new DataModelException("Group with guid '" + guid + "' already exists");
        }

        GroupDescriptionData data = new GroupDescriptionData();
        data.initialize(guid, type);

        GroupDescription group = loadEngineObjectById(GroupDescription.class, createHelper(data));

        if (group == null) {
            throw new IllegalStateException(Engine.class + ".groupCreate() group is null");
        }
        // Group parent cache is cleared before the ancestry row is added, and each new group is
        // recorded as its own ancestor.
        clearGroupParentsCache();

        engineData.getStoredProcedures().addGroupAncestry(group.getId(), group.getId());
        return group;
    }

    public GroupDescription groupCreateAdmin(String guid){
        // With a proxy the creation is delegated to it; otherwise the group is created locally
        // with the given type.
        if(getImplProxy() != null){
            return loadEngineObjectById(GroupDescription.class,getImplProxy().groupCreateAdmin(guid));
        } else {
            return groupCreate(guid, GroupDescription.GroupType.ADMIN);
        }
    }

    public GroupDescription groupCreateSync(String guid){
        if(getImplProxy() != null){
            return loadEngineObjectById(GroupDescription.class,getImplProxy().groupCreateSync(guid));
        } else {
            return groupCreate(guid, GroupDescription.GroupType.SYNC);
        }
    }

    public void groupDelete(GroupDescription group, User actor) {
        // A non-blank reason from the group blocks deletion with an exception.
        String whyNot = group.getWhyCanNotDelete(actor);
        if (!StringUtils.isBlank(whyNot)) {
            throw new IllegalArgumentException("Can not delete Group: " + whyNot);
        }
        group.delete();
    }

    public void associateUserWithGroup(User user, GroupDescription groupDescription) {
        GroupUsersData data = new GroupUsersData();
        data.initialize(groupDescription, user);
        // The row is created through the user's own engine, not necessarily this one.
        user.getEngine().createHelper(data);
    }

	public static enum ReviewTemplateActiveState {
		// include all entries in the result set
		allTypes,
		// include only active entries in the result set
		onlyActive,
		// include only disabled entries in the result set
		onlyDisable
	}

    //
    // Group
    //

    /**
     * The first group will be a parent of the second. That is, a looks like: a {b, c}
     * @param group1
     * @param group2
     */
    public void groupMemberAdd(GroupDescription group1, GroupDescription group2) {
        groupMemberAdd(group1, group2, false);
    }

    public void groupMemberAdd(GroupDescription group1, GroupDescription group2, boolean forceAddMemberToSyncedGroup) {
        // Null groups or a group added to itself do nothing rather than fail.
        if (group1 == null || group2 == null || group1.getId().equals(group2.getId())) {
            return ;
        }
        Validate.isTrue(!group1.getType().isBuiltIn(), "Can not manually add members to built-in groups");
        // Both the parent and the child must not be synced from a remote system unless the force
        // flag is set.
        checkNotSyncedFromRemoteSystem(group1, forceAddMemberToSyncedGroup);
        checkNotSyncedFromRemoteSystem(group2, forceAddMemberToSyncedGroup);

        // When a proxy implementation exists the whole change is handed to it, and the local
        // checks and ancestry update below are skipped.
        if (getImplProxy() != null) {
            getImplProxy().groupMemberAdd(group1, group2);
            return;
        }

        Collection<GroupDescription> children = groupsByParentGroup(group1);
        for (GroupDescription child : children) {
            if (child.equals(group2))  {
                throw new DataModelException("Group '" +
                        group1.getGuid() + "' already has Group member '" +
                        group2.getGuid() + "'"
                );
            }
        }
        GroupGroupsData data = new GroupGroupsData();
        data.initialize(group1, group2);
        createHelper(data);
        // The parents cache is cleared after every membership change so that later cached parent
        // lookups read the new relation.
        clearGroupParentsCache();

        // We also need to add in the full ancestry for this new pair now.
        engineData.getStoredProcedures().addGroupAncestry(group1.getId(), group2.getId());
    }

    public void groupMemberRemove(GroupDescription group1, GroupDescription group2) {
        if (group1 == null || group2 == null || group1.getId().equals(group2.getId())) {
            return;
        }
        Validate.isTrue(!group1.getType().isBuiltIn(), "Can not manually remove members from built-in groups");
        if (getImplProxy() != null) {
            getImplProxy().groupMemberRemove(group1, group2);
            return;
        }

        // Note that there could be more than one group groups dao for the same pair.
        // This might happen when one group is a member of another through multiple
        // paths.
        engineData.getStoredProcedures().removeGroupAncestry(group1.getId(), group2.getId());
        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("parentId", getId(group1));
        criteria.put("childId", getId(group2));

        List<GroupGroups> groupGroupsList = queryObjectsSimpleCorrectMap(GroupGroupsData.class,
                criteria,
                100);
        DataModelUtils.delete(groupGroupsList);
        clearGroupParentsCache();
    }

    public void groupMemberAdd(GroupDescription group, User user) {
        groupMemberAdd(group, user, false);
    }

    public void groupMemberAdd(GroupDescription group, User user, boolean forceAddMemberToSyncedGroup){
        if (group == null || user == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually add members to built-in groups");
        checkNotSyncedFromRemoteSystem(group, forceAddMemberToSyncedGroup);

        // Only direct memberships are checked here; adding a user who is already a direct member
        // throws instead of creating a second row.
        Iterable<GroupDescription> children = groupsByUser(user);
        for (GroupDescription child : children) {
            if (child.equals(group))  {
                throw new DataModelException("Group '" +
                        group.getGuid() + "' already has User member '" +
                        user.getLogin() + "'"
                );
            }
        }
        GroupUsersData data = new GroupUsersData();
        data.initialize(group, user);
        createHelper(data);
    }

    public void groupMemberRemove(GroupDescription group, User user) {
        if (group == null || user == null) {
            return;
        }

        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually remove members from built-in groups");

        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("groupId", getId(group));
        criteria.put("userId", getId(user));

        List<GroupUsers> groupUsersList = queryObjectsSimpleCorrectMap(GroupUsersData.class,
                criteria,
                100);
        DataModelUtils.delete(groupUsersList);

        // Removing the user also deletes the user's subscription to the group, if one exists.
        Subscription sub = user.getSubscriptionForGroup(group);
        if (null != sub) {
            sub.delete();
        }
    }

    public void groupMemberAdminAdd(GroupDescription group, User groupAdmin) {
        if (group == null || groupAdmin == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually add members to built-in groups");

        GroupAdminsData data = new GroupAdminsData();
        data.initialize(group, groupAdmin);
        createHelper(data);
    }

    public void groupMemberAdminRemove(GroupDescription group, User groupAdmin) {
        if (group == null || groupAdmin == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually remove members from built-in groups");

        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("groupId", getId(group));
        criteria.put("adminUserId", getId(groupAdmin));

        List<GroupAdmins> groupAdminsList = queryObjectsSimpleCorrectMap(GroupAdminsData.class,
                criteria,
                100);
        DataModelUtils.delete(groupAdminsList);
    }

    private void checkNotSyncedFromRemoteSystem(GroupDescription group, boolean forceEditMemberOfSyncedGroup) {
        Validate.isTrue(forceEditMemberOfSyncedGroup || !group.syncedFromRemoteSystem(),
                "Can not manually add/remove members to groups synced from remote systems");
    }

    public void groupTemplateAdd(GroupDescription group, ReviewTemplate reviewTemplate) {
        if (group == null || reviewTemplate == null) {
            return;
        }
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually add members to built-in groups");

        GroupTemplatesData data = new GroupTemplatesData();
        data.initialize(group, reviewTemplate);
        createHelper(data);
    }

    public void groupTemplatesAddAll(GroupDescription group) {
        final int maxResults = 1000;
        final ReviewTemplateActiveState templateType = ReviewTemplateActiveState.onlyActive;
        // Only the first 1000 active templates are linked; inactive templates are never added.
        List<ReviewTemplate> activeTemplates = getReviewTemplatesList(templateType, maxResults);
        for (ReviewTemplate template : activeTemplates) {
            groupTemplateAdd(group, template);
        }
    }

    public void groupTemplateRemove(GroupDescription group, ReviewTemplate reviewTemplate) {
        if (group == null || reviewTemplate == null) {
            return;
        }
        
        Validate.isTrue(!group.getType().isBuiltIn(), "Can not manually remove members from built-in groups");
        
        // The group is read again by guid, and its all-templates flag is cleared and saved, before
        // the single template link is removed, so the group no longer counts as having every
        // template.
        GroupDescription groupDescription = groupByGuid(group.getGuid());
        if(groupDescription != null) {
        	groupDescription.setAllTemplates(false);
        	groupDescription.save();
        }
        
        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("groupId", getId(group));
        criteria.put("reviewTemplateId", getId(reviewTemplate));

        List<GroupTemplates> groupTemplatesList = queryObjectsSimpleCorrectMap(GroupTemplatesData.class,
                criteria,
                100);
        DataModelUtils.delete(groupTemplatesList);
    }
    
    
    public void groupTemplatesRemoveAll(GroupDescription group) {
        final int maxResults = 1000;
        final ReviewTemplateActiveState templateType = ReviewTemplateActiveState.onlyActive;
        // Only active templates are unlinked, and each call also clears the group's all-templates
        // flag.
        List<ReviewTemplate> activeTemplates = getReviewTemplatesList(templateType, maxResults);
        for (ReviewTemplate template : activeTemplates) {
            groupTemplateRemove(group, template);
        }
    }

    public Iterable<GroupDescription> groupsFind(){
        @SuppressWarnings({"unchecked"})
        final Map<Object, Object> criteria = engineImpl.createMap();
        return getObjectIterable(this, GroupDescriptionData.class, criteria);
    }

    /**
     * Find all groups matching the provided filter
     * @param filterText  filter
     * @return iterator returning all groups matching the provided filter
     */
    public Iterable<GroupDescription> groupsFindByTitle(String filterText){
        ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();

        IQueryResultStream groupTitleRows = storedProcedures.searchGroupsByTitle(filterText);
        List <GroupDescription> groupDescriptionsList = new ArrayList<GroupDescription>();

        // The result stream is closed even if loading a group fails partway through.
        try{
            Object[] row;
            while ((row = groupTitleRows.read()) != null) {
                // The first column holds the group id; it is read as a Number so any numeric type
                // the driver returns works.
                Integer groupDescriptionId = ((Number)row[0]).intValue();
                GroupDescription groupDescription = (GroupDescription) loadById(GroupDescriptionData.class, groupDescriptionId);
                groupDescriptionsList.add(groupDescription);
            }
        } finally{
             groupTitleRows.close();
        }

        return groupDescriptionsList;
    }

    public GroupDescription groupByGuid(String guid) {
        Map<String, String> criteria = Collections.singletonMap("guid", guid);
        // Two rows are asked for so a duplicate guid can be detected without reading every match.
        List<GroupDescription> groups = queryObjectsSimple(GroupDescriptionData.class, criteria, 2);

        if (groups.size() > 1) {
            throw new RuntimeException("More than one group with guid '" + guid + "'");
        }

        if (groups.size() < 1) {
            return null;
        }

        return groups.get(0);
    }

    public GroupDescription getGroupByLdapDn(String dn) {
        // A null name returns null without running a query.
        if (dn == null) {
            return null;
        }
        Map<String, String> criteria = Collections.singletonMap("ldapDN", dn);
        // As with guid lookups, two rows are enough to detect a duplicate distinguished name.
        List<GroupDescription> groups = queryObjectsSimple(GroupDescriptionData.class, criteria, 2);
        if (groups.size() > 1) {
            throw new RuntimeException("More than one group with guid '" + dn + "'");
        }
        if (groups.size() < 1) {
            return null;
        }
        return groups.get(0);
    }
        
    public int getGroupsCountByTitle(String title) {
    	// A null title counts as zero matches, so isGroupNameUnique returns true for null.
    	if (title == null) {
            return 0;
    	}
        final Map<Object, Object> criteria = Collections.singletonMap("title", title);
        return getObjectDataCount(GroupDescriptionData.class, criteria);
    }
    
    public boolean isGroupNameUnique(String title) {
    	return (getGroupsCountByTitle(title) == 0);
    }

    /**
     * Get all the group by the requested type
     *
     * @param type the type you are searching for
     * @return an iterator over the groups that match
     */
    public Iterable<GroupDescription> groupsByType(GroupDescription.GroupType type){
		Map<Object, Object> criteria = Collections.singletonMap(
				"type",
				String.valueOf(type.getCode())
				);
		return getObjectIterable(this, GroupDescriptionData.class, criteria);
    }


    //A utility to get the built in group for a particular type
    public GroupDescription groupFindBuiltIn(GroupDescription.GroupType builtInGroupType){
    	// A cached built-in group id is loaded directly; the type check and the count check below
    	// run only on the first lookup for each type.
    	if (builtInGroupIdCache.containsKey(builtInGroupType)) {
			return loadEngineObjectById(GroupDescription.class, builtInGroupIdCache.get(builtInGroupType));
		}
        Validate.isTrue(builtInGroupType.isBuiltIn(), "Group type is not 'built-in'");
        Map<Object, Object> criteria = Collections.singletonMap(
                "type",
                builtInGroupType.getCode());
        // The query asks for at most one row, so the check below can only catch the case where no
        // built-in group of this type is found.
        List<GroupDescription> groups = queryObjectsSimple(GroupDescriptionData.class, criteria, 1);
        if (groups.size() != 1) {
            throw new RuntimeException("Unexpected number of built-in groups of type '" + builtInGroupType + "': " + groups.size());
        }
        // The cache is static, so the id found here is shared by every Engine instance.
        builtInGroupIdCache.put(builtInGroupType, groups.get(0).getId());
        return groups.get(0);
    }

    /**
     * Returns whether there is any user-configured group other than built-in ones
     * @param forReports true to also count groups flagged as reporting only
     * @return whether there is any user-configured group other than built-in ones
     */
    public boolean groupsUserConfiguredExist(boolean forReports){
        Map<Object, Object> criteria = engineImpl.createMap();
        Set <Character> groupTypes  = new HashSet<Character>();
        for(GroupDescription.GroupType groupType : GroupDescription.GroupType.values()){
            if(!groupType.isBuiltIn()){
                groupTypes.add(groupType.getCode());
            }
        }
        // Every non-built-in type is used as a filter, so new group types are picked up without a
        // change here.
        criteria.put("type-in", groupTypes);
        if (!forReports){
            // Unless the check is for reports, groups flagged as reporting only are left out.
            criteria.put("reportingOnly", CHAR_N);
        }
        // One row is enough to answer whether any such group exists.
        return !SmartBearUtils.isEmpty(queryObjectsSimpleCorrectMap(GroupDescriptionData.class,
                criteria,1));
    }

    public boolean isGroupsWithAllUsersExist(){
             GroupDescription allUsersBuiltInGroup = groupFindBuiltIn(GroupDescription.GroupType.ALL_USERS);
              List<GroupDescription> groupsWithAllUsers = groupsByChildGroup(allUsersBuiltInGroup);
             return (!groupsWithAllUsers.isEmpty());
   }

    public Set<GroupDescription> groupsFind(User user) {

        // The stored procedure returns groups reached through nested membership, not only direct
        // ones.
        List<Integer> groupIds = QueryResultStreamUtils.queryToIdList(
                engineData.getStoredProcedures().queryGroupsDeepByUser(user.getId()));

        Set<GroupDescription> groups = new HashSet<GroupDescription>();
        for (Integer groupId : groupIds) {
            groups.add(loadEngineObjectById(GroupDescription.class, groupId));
        }

        return groups;
    }

    public List<GroupDescription> groupsFind(int maxResults, String title_like, com.welvitro.ccollab.datamodel.GroupDescription.GroupSource source, String ldap_dn) {
        final Map<Object, Object> criteria = engineImpl.createMap();

        if (title_like != null) {
            criteria.put("title", title_like);
        }

        if (source != null) {
            criteria.put("source", source.getCode());
        }

        if (ldap_dn != null) {
            criteria.put("ldapDN", ldap_dn);
        }

        return queryObjectsSimple(GroupDescriptionData.class, criteria, maxResults);
   }

    public Set<GroupDescription> groupsByTemplate(ReviewTemplate reviewtemplate) {

        List<Integer> groupIds = QueryResultStreamUtils.queryToIdList(
                engineData.getStoredProcedures().getGroupsByTemplate(reviewtemplate.getId()));

        Set<GroupDescription> groups = new HashSet<GroupDescription>();

        for (Integer groupId : groupIds) {
            groups.add(loadEngineObjectById(GroupDescription.class, groupId));
        }

        return groups;
    }

    public Set<GroupDescription> getGroupsByAllTemplatesFlag(boolean allTemplatesValue) {
        List<Integer> groupIds = QueryResultStreamUtils.queryToIdList(
                engineData.getStoredProcedures().getGroupsByAllTemplatesFlag(allTemplatesValue));

        Set<GroupDescription> groups = new HashSet<GroupDescription>();

        for (Integer groupId : groupIds) {
            groups.add(loadEngineObjectById(GroupDescription.class, groupId));
        }

        return groups;
    }

    public Iterable<GroupDescription> groupsByUser(User user) {

        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("userId", getId(user));

        Iterator<GroupUsers> groupUsersIterator = getObjectIterator(
                this,
                GroupUsersData.class,
                criteria,
                ObjectIdOrdering.ASCENDING,
                getBatchFetchSize());

        // Create a function that knows how to transform a GroupUsers object into a group
        Function<GroupUsers, GroupDescription> transform = new Function<GroupUsers, GroupDescription>() {
            @Override
            public GroupDescription apply(GroupUsers groupUser) {
                // Each group is loaded lazily while the caller iterates, so one load happens per
                // membership row.
                return loadEngineObjectById(GroupDescription.class, groupUser.data.groupId);
            }
        };

        return new IterableIterator<GroupDescription>(Iterators.transform(groupUsersIterator, transform));
    }


    public Iterable<GroupDescription> groupsByAdmin(User groupAdmin) {

        @SuppressWarnings({"unchecked"})
        Map<Object, Object> criteria = engineImpl.createMap();
        criteria.put("adminUserId", getId(groupAdmin));

        // Retrieve an iterator for the GroupAdmins associations that belong to this admin
        Iterator<GroupAdmins> groupAdminsIterator = getObjectIterator(
                this,
                GroupAdminsData.class,
                criteria, ObjectIdOrdering.ASCENDING,
                getBatchFetchSize());

        // Create a function that knows how to transform a GroupAdmin object into a group
        Iterator groupItr = Iterators.transform(groupAdminsIterator, new Function<GroupAdmins, GroupDescription>() {
            @Override
            public GroupDescription apply(GroupAdmins groupAdmin) {
                return loadEngineObjectById(GroupDescription.class, groupAdmin.data.groupId);
            }
        });

        return new IterableIterator<GroupDescription>(groupItr);
    }

    /**
     * Get all the groups that are a child of this parent group
     *
     * @param parent the group you are searching on
     * @return a (possibly empty) list of those child groups
     */
    public List<GroupDescription> groupsByParentGroup(GroupDescription parent){
        Map<String, Integer> criteria = Collections.singletonMap(
                "parentId",
                getId(parent));
        // The child list is capped at 100000 relation rows.
        List<GroupGroups> groupGroups = queryObjectsSimple(GroupGroupsData.class, criteria, 100000);

        // extract the child groups from the list of group parent relationships
        ArrayList<GroupDescription> groups = new ArrayList<GroupDescription>(groupGroups.size());
        for (GroupGroups groupGroup : groupGroups) {
            groups.add(groupGroup.getChild());
        }

        return groups;
    }
    
    /**
     * Get all the groups that are a parent of this child group
     *
     * @param child the branch you are searching on
     * @return a (possibly empty) list of those parent groups
     */
    public List<GroupDescription> groupsByChildGroup(GroupDescription child){
        Map<String, Integer> criteria = Collections.singletonMap(
                "childId",
                getId(child));
        List<GroupGroups> groupGroups = queryObjectsSimple(GroupGroupsData.class, criteria, 100000);

        // extract the parent groups from the list of group parent relationships
        ArrayList<GroupDescription> groups = new ArrayList<GroupDescription>(groupGroups.size());
        for(GroupGroups groupGroup : groupGroups){
            groups.add(groupGroup.getParent());
        }

        return groups;
    }

    private Iterable<GroupGroups> groupsRelate(Collection<GroupDescription> groups){
        // Duplicate groups in the input collapse to one id here, so the "in" lists and the 3000
        // threshold count each group once.
        Set<Integer> deDupGroups = new HashSet<Integer>(getIds(groups));

        // A set is used so that a relation read twice through the scan or the query is returned
        // only once.
        Set<GroupGroups> relatedGroupGroups = new HashSet<GroupGroups>();
        // Above 3000 distinct ids the relations are not filtered by an "in" list; every
        // GroupGroups row is scanned and only pairs whose parent and child are both in the set are
        // kept.
        if (deDupGroups.size() > 3000) {
            // With many groups, iterate over all relations and filter in memory instead of in the query.
            for (GroupGroups gg : getObjectIterable(this, GroupGroupsData.class, engineImpl.createMap())) {
                Integer parentId = gg.getParentId();
                Integer childId = gg.getChildId();
                if (deDupGroups.contains(parentId) && deDupGroups.contains(childId)) {
                    relatedGroupGroups.add(gg);
                }
            }

        } else {
            Map<Object, Object> criteria = engineImpl.createMap();
            criteria.put("childId-in", deDupGroups);
            criteria.put("parentId-in", deDupGroups);

            Iterables.addAll(relatedGroupGroups, getObjectIterable(this, GroupGroupsData.class, criteria));
        }

        return relatedGroupGroups;
    }

    public Map<GroupDescription, Set<GroupDescription>> groupsRelateParents(Collection<GroupDescription> groups, boolean useCache){
        Map<GroupDescription, Set<GroupDescription>> parentsMap;
        if (useCache) {
            // The returned map is the shared static cache itself, so a caller that changes it
            // changes what later cached calls see.
            parentsMap = groupParentsCache;
        } else {
            parentsMap = new HashMap<GroupDescription, Set<GroupDescription>>();
        }
        // The relations are loaded only while the map is empty; once the shared cache holds
        // entries it is returned as is, whatever groups are passed in this time.
        if (parentsMap.isEmpty()) {
            for (GroupGroups groupGroup : groupsRelate(groups)) {
                GroupDescription parentGroup = groupGroup.getParent();
                GroupDescription childGroup = groupGroup.getChild();
                if (!parentsMap.containsKey(childGroup)) {
                    parentsMap.put(childGroup, new HashSet<GroupDescription>());
                }
                parentsMap.get(childGroup).add(parentGroup);
            }
            // The symmetric difference adds an empty parent set for each passed group that has no
            // parents, and also for any parent-map key not in the passed collection.
            for (GroupDescription group : Sets.symmetricDifference(Sets.newHashSet(groups), Sets.newHashSet(parentsMap.keySet()))) {
                parentsMap.put(group, Collections.<GroupDescription>emptySet());
            }
        }
        return parentsMap;
    }

    public Map<GroupDescription, Set<GroupDescription>> groupsRelateChildren(Collection<GroupDescription> groups){
        Map<GroupDescription, Set<GroupDescription>> childrenMap = new HashMap<GroupDescription, Set<GroupDescription>>();
        for (GroupGroups groupGroup : groupsRelate(groups)) {
            GroupDescription parentGroup = groupGroup.getParent();
            GroupDescription childGroup = groupGroup.getChild();
            if (!childrenMap.containsKey(parentGroup)) {
                childrenMap.put(parentGroup, new HashSet<GroupDescription>());
            }
            childrenMap.get(parentGroup).add(childGroup);
        }
        // Groups with no children end up mapped to an immutable empty set rather than being
        // absent.
        Map <GroupDescription, Set<GroupDescription>> childrenMapCopy = new HashMap<GroupDescription, Set<GroupDescription>>();
        childrenMapCopy.putAll(childrenMap);
        // The key set is taken from a copy because entries are put into childrenMap while the
        // difference view is being iterated; iterating a view backed by the map it writes to could
        // fail.
        for(GroupDescription group : Sets.symmetricDifference(Sets.newHashSet(groups), childrenMapCopy.keySet())){
            childrenMap.put(group, Collections.<GroupDescription>emptySet());
        }
        return childrenMap;
    }

    public RemoteSystemGroupInfo groupsByRemoteSystem(RemoteSystem remoteSystem) {

        GroupDescription parent = loadEngineObjectById(GroupDescription.class, remoteSystem.getGroupId());
        // A missing or inactive group yields an empty info; inactive child groups are left out
        if (parent != null && parent.isActive()) {
            List<GroupDescription> children = groupsByParentGroup(parent);
            Iterator<GroupDescription> iterator = children.iterator();
            while (iterator.hasNext()) {
                GroupDescription child = iterator.next();
                // Inactive child groups are dropped from the returned list.
                if (!child.isActive()) {
                    iterator.remove();
                }
            }
            return new RemoteSystemGroupInfo(parent, children);
        } else {
            return new RemoteSystemGroupInfo();
        }
    }
    /**
     * Checks whether at least one of the review authors belongs to the group.
     * @param group Group to check if its users are review authors
     * @param users List of review authors
     * @return True if at least one of the review authors belongs to the group.
     */
    public boolean reviewAuthorsInGroup(GroupDescription group, List<User> users){
        // An empty user list returns false.
        for(User user : users){
            Iterable<GroupDescription> groupDescriptions = groupsByUser(user);
            for(GroupDescription groupDescription : groupDescriptions){
                // Only direct memberships count; a user who belongs to the group through a nested
                // group does not match.
                if(groupDescription.getId().compareTo(group.getId()) == 0){
                    return true;
                }
            }
        }
        return false;
    }

  public List<String> groupSync(InputSource syncXml, boolean deleteGroups, boolean createUsers, User actor) throws GroupSyncException {
    // When a proxy is present, the raw XML bytes are forwarded and the proxy's result is returned.
    // The local path below always returns an empty list.
    if (getImplProxy() != null) {
      final byte[] syncXmlBytes;
      try {
        InputStream byteStream = syncXml.getByteStream();
        if (byteStream != null) {
          // The byte stream is preferred. The character stream is read only when there is no byte
          // stream.
          syncXmlBytes = IOUtils.toByteArray(byteStream);
        } else {
          syncXmlBytes = IOUtils.toByteArray(syncXml.getCharacterStream());
        }
      } catch (IOException e) {
        throw new GroupSyncException("Problem reading xml: " + e.getMessage(), e);
      }
      return getImplProxy().groupSync(syncXmlBytes, deleteGroups, createUsers);
    } else {
      Map<GroupInfo, List<Member>> newGroupData;
      try {
        newGroupData = GroupSyncXMLParser.parse(syncXml);
      } catch (IOException e) {
        throw new GroupSyncException("Problem reading xml to sync to: " + e.getMessage(), e);
      } catch (SAXException e) {
        throw new GroupSyncException("Problem parsing xml to sync to: " + e.getMessage(), e);
      }

      GroupDescription allUsersGroup = groupFindBuiltIn(GroupType.ALL_USERS);
      // The set of groups that currently contain all-users is taken once, before any changes.
      // Later comparisons use this snapshot, not the live state.
      Set<GroupDescription> groupsWithAllUsers = new HashSet<GroupDescription>(groupsByChildGroup(allUsersGroup));

      Set<GroupDescription> carryoverGroups = new HashSet<GroupDescription>(newGroupData.size());
      Set<GroupInfo> groupsToCreate = new HashSet<GroupInfo>(newGroupData.size());
      Map<GroupDescription, GroupInfo> groupsToUpdate = new HashMap<GroupDescription, GroupInfo>(newGroupData.size());
      Set<String> futureGroupGuids = new HashSet<String>(newGroupData.size());
      Set<String> groupInfoTitle = new HashSet<String>(newGroupData.size());

      // Find groups to create, update or carry over unchanged
      for (GroupInfo groupInfo : newGroupData.keySet()) {
        futureGroupGuids.add(groupInfo.guid);
        GroupDescription g = groupByGuid(groupInfo.guid);
        if (g == null) {
          // Name uniqueness is checked only for groups being created. It is checked against
          // existing groups and against titles seen earlier in this same file, so two new groups
          // with the same title fail on the second one.
          if (!getSystemGlobals().getAllowDuplicateGroupNames()) {
            if (!isGroupNameUnique(groupInfo.title)) {
              throw new GroupSyncException(
                  "Error: Can't create group with guid '" + groupInfo.guid + "' because group name '" +
                      groupInfo.title + "' already exists. Check 'Allow duplicate group names' option in Collab settings'.");
            } else if (groupInfoTitle.contains(groupInfo.title)) {
              throw new GroupSyncException("Error: Can't create group with guid '" + groupInfo.guid +
                  "' because group name  '" + groupInfo.title + "' appears at least twice in sync file. Check 'Allow duplicate group names' option in Collab settings'.");
            }
            groupInfoTitle.add(groupInfo.title);
          }

          groupsToCreate.add(groupInfo);
        } else if (g.getType() == GroupType.SYNC) {
          // A sync group is left untouched only when both its stored attributes and its all-users
          // membership already match the file. Anything else is rewritten in the update pass.
          if (groupInfo.correctFor(g) && groupInfo.includesAllUsers == groupsWithAllUsers.contains(g)) {
            carryoverGroups.add(g);
          } else {
            groupsToUpdate.put(g, groupInfo);
          }
        } else {
          // Only SYNC-type groups may be driven by sync data. A guid matching a group of any other
          // type aborts the whole run.
          throw new GroupSyncException("Error: Can't update group with guid '" + groupInfo.guid +
              "' because it wasn't originally created by a sync operation.");
        }
      }

      // Groups that should be removed; either flagged as inactive or deleted
      Set<GroupDescription> groupsToRemove = new HashSet<GroupDescription>(30);
      // Any sync group whose guid is absent from the file gets removed. When deleteGroups is set,
      // one group that cannot be deleted fails the sync before any changes are made.
      for (GroupDescription g : groupsByType(GroupDescription.GroupType.SYNC)) {
        if (!carryoverGroups.contains(g) && !groupsToUpdate.containsKey(g)) {
          String deleteFailureMessage = g.getWhyCanNotDelete(actor);
          if (deleteGroups && deleteFailureMessage != null) {
            throw new GroupSyncException("Error: Can't delete group '" + g.getDisplayName() + "': " + deleteFailureMessage);
          }

          groupsToRemove.add(g);
        }
      }

      Map<GroupInfo, List<Member>> membersToAdd = new HashMap<GroupInfo, List<Member>>(newGroupData.size());

      Map<GroupDescription, Set<User>> usersToRemove = new HashMap<GroupDescription, Set<User>>(newGroupData.size());
      // Users that don't exist yet are collected here and created together later
      final Set<Member> usersToCreate = new HashSet<Member>(getBatchFetchSize());
      final Map<GroupDescription, Set<GroupDescription>> subgroupsToRemove = new HashMap<GroupDescription, Set<GroupDescription>>(newGroupData.size());

      final Map<GroupDescription, Set<User>> groupAdminsToRemove = Maps.newHashMap();

      final ClosureReturn<Integer> ignoredUsers = ClosureReturn.create(0);

      for (Map.Entry<GroupInfo, List<Member>> entry : newGroupData.entrySet()) {
        final GroupInfo groupInfo = entry.getKey();
        final List<Member> memberInfo = entry.getValue();

        final List<Member> newMembers = new ArrayList<Member>(memberInfo.size());
        // These sets start as the group's current members and shrink as the sync data names each
        // one. Whatever is left at the end of the member loop is removed, so only the differences
        // are applied.
        final Set<User> usersToRemoveFromThisGroup = new HashSet<User>();
        final Set<User> groupAdminsToRemoveFromThisGroup = new HashSet<User>();
        final Set<GroupDescription> groupsToRemoveFromThisGroup = new HashSet<GroupDescription>();

        GroupDescription g = groupByGuid(groupInfo.guid);
        if (g != null) {
          if (g.getType() == GroupType.SYNC) {
            groupAdminsToRemoveFromThisGroup.addAll(usersGroupAdmins(g));
            usersToRemoveFromThisGroup.addAll(usersByGroup(g));
            groupsToRemoveFromThisGroup.addAll(groupsByParentGroup(g));
            // The all-users group is never removed as a subgroup by membership sync. That link is
            // managed only by the includesAllUsers flag further down.
            groupsToRemoveFromThisGroup.remove(allUsersGroup);
          } else {
            throw new GroupSyncException("Error: Can't update group '" + groupInfo.guid + "' since it wasn't originally created by sync.");
          }
        }

        for (final Member member : memberInfo) {
          // Validation happens before anything is written. A visitor returns a GroupSyncException
          // instead of throwing it, and the loop below rethrows it, so a bad member aborts the
          // sync before any group is deleted, created or changed.
          GroupSyncException exception = member.type.accept(new IMemberTypeVisitor<GroupSyncException>() {
            public GroupSyncException visitGroupAdmin() {
              final User u = userByLogin(member.name);
              if (u == null) {
                // Unknown logins are skipped and counted unless createUsers is set. In that case
                // they are queued for creation and added as members later.
                if (!createUsers) {
                  ignoredUsers.set(ignoredUsers.get() + 1);
                } else {
                  usersToCreate.add(member);
                  newMembers.add(member);
                }
              } else if (groupAdminsToRemoveFromThisGroup.contains(u)) {
                groupAdminsToRemoveFromThisGroup.remove(u);
              } else {
                newMembers.add(member);
              }
              return null;
            }

            public GroupSyncException visitUser() {
              final User u = userByLogin(member.name);
              if (u == null) {
                if (!createUsers) {
                  ignoredUsers.set(ignoredUsers.get() + 1);
                } else {
                  usersToCreate.add(member);
                  newMembers.add(member);
                }
              } else if (usersToRemoveFromThisGroup.contains(u)) {
                usersToRemoveFromThisGroup.remove(u);
              } else {
                newMembers.add(member);
              }
              return null;
            }

            public GroupSyncException visitGroup() {
              GroupDescription sub = groupByGuid(member.name);
              if (sub == null) {
                // A child guid with no group yet is accepted only if this same sync file creates
                // that group. Otherwise the reference could never be resolved.
                if (!futureGroupGuids.contains(member.name)) {
                  return new GroupSyncException("Error: Can't set non-existent group '" + member.name + "' as child group");
                } else {
                  newMembers.add(member);
                }
              } else if (groupsToRemoveFromThisGroup.contains(sub)) {
                groupsToRemoveFromThisGroup.remove(sub);
              } else if (futureGroupGuids.contains(member.name) || sub.getType() != GroupType.SYNC) {
                newMembers.add(member);
              } else {
                return new GroupSyncException("Error: Can't set group '" + member.name + "' as child group because it's scheduled for removal.");
              }
              return null;
            }
          });
          if (exception != null) {
            throw exception;
          }
        }

        membersToAdd.put(groupInfo, newMembers);
        // For a group that does not exist yet, g is null and these sets stay empty. The removal
        // loops later do nothing for that key.
        groupAdminsToRemove.put(g, groupAdminsToRemoveFromThisGroup);
        usersToRemove.put(g, usersToRemoveFromThisGroup);
        subgroupsToRemove.put(g, groupsToRemoveFromThisGroup);
      }

      if (ignoredUsers.get() > 0) {
        log.info("Error: Ignoring " + ignoredUsers + " member-users due to lack of the create-users flag.");
      }

      // Delete or deactivate groups that weren't present in the sync data
      for (GroupDescription group : groupsToRemove) {
        if (deleteGroups) {
          groupDelete(group, actor);
        } else {
          group.setActive(false);
        }
      }

      // Create groups that did not previously exist
      for (GroupInfo groupInfo : groupsToCreate) {
        GroupDescription newGroup = groupCreateSync(groupInfo.guid);
        // New groups join the update map so they receive their title, flags and all-users link in
        // the same pass as changed groups.
        groupsToUpdate.put(newGroup, groupInfo);
      }
      // This save makes the newly created groups and the removals visible before attributes and
      // memberships are applied.
      saveAll();

      // Apply the sync data to new and changed groups.
      for (Map.Entry<GroupDescription, GroupInfo> entry : groupsToUpdate.entrySet()) {
        final GroupDescription group = entry.getKey();
        final GroupInfo info = entry.getValue();
        group.setTitle(info.title); // Just in case its name changed

        // Null attributes in the sync data mean "leave unchanged". Only the title is always
        // overwritten.
        if (info.description != null) {
          group.setDescription(info.description);
        }

        if (info.reportingOnly != null) {
          group.setReportingOnly(info.reportingOnly);
        }

        if (info.reviewPool != null) {
          group.setReviewPool(info.reviewPool);
        }

        if (info.enabled != null) {
          group.setActive(info.enabled);
        }
        if (info.includesAllUsers != null) {
          // The all-users link is toggled only when the requested state differs from the snapshot
          // taken at the start.
          if (info.includesAllUsers != groupsWithAllUsers.contains(group)) {
            if (info.includesAllUsers) {
              groupMemberAdd(group, allUsersGroup);
            } else {
              groupMemberRemove(group, allUsersGroup);
            }
          }
        }

      }

      for (Map.Entry<GroupDescription, Set<GroupDescription>> entry : subgroupsToRemove.entrySet()) {
        final GroupDescription group = entry.getKey();
        final Set<GroupDescription> subgroups = entry.getValue();
        for (GroupDescription subgroup : subgroups) {
          groupMemberRemove(group, subgroup);
        }
      }

      // Users are created once, even if they appear in several groups, because usersToCreate is a
      // set of members.
      for (Member userInfo : usersToCreate) {
        userCreate(userInfo.name);
      }
      for (Map.Entry<GroupDescription, Set<User>> entry : groupAdminsToRemove.entrySet()) {
        final GroupDescription group = entry.getKey();
        final Set<User> groupAdmins = entry.getValue();
        for (User groupAdmin : groupAdmins)
          groupMemberAdminRemove(group, groupAdmin);
      }
      for (Map.Entry<GroupDescription, Set<User>> entry : usersToRemove.entrySet()) {
        final GroupDescription group = entry.getKey();
        final Set<User> users = entry.getValue();
        for (User user : users)
          groupMemberRemove(group, user);
      }

      saveAll(); //groups are updated, have to save before adding new members

      // Members are added only after the second save, so users created above and groups created or
      // renamed earlier are visible to the lookups here. Any entry that still cannot be resolved
      // means the earlier phases disagree with the parsed data, and the method stops with a
      // DataModelException.
      for (Map.Entry<GroupInfo, List<Member>> entry : membersToAdd.entrySet()) {
        final GroupDescription group = groupByGuid(entry.getKey().guid);
        if (group == null) {
          log.error("Error finding group '" + entry.getKey().guid + "'; groups are in an inconsistent state");
          throw new DataModelException("Error finding group; groups are in an inconsistent state");
        }

        final List<Member> members = entry.getValue();
        for (final Member member : members) {
          member.type.accept(new IMemberTypeVisitor<Void>() {
            public Void visitGroupAdmin() {
              final User groupAdmin = userByLogin(member.name);
              if (groupAdmin == null) {
                log.error("Error finding group admin user '" + member.name + "'; groups are in an inconsistent state");
                throw new DataModelException("Error finding group admin user; groups are in an inconsistent state");
              }
              groupMemberAdminAdd(group, groupAdmin);
              return null;
            }

            public Void visitUser() {
              final User user = userByLogin(member.name);
              if (user == null) {
                log.error("Error finding user '" + member.name + "'; groups are in an inconsistent state");
                throw new DataModelException("Error finding user; groups are in an inconsistent state");
              }
              groupMemberAdd(group, user);
              return null;
            }

            public Void visitGroup() {
              final GroupDescription subgroup = groupByGuid(member.name);
              if (subgroup == null) {
                log.error("Error finding subgroup '" + member.name + "'; groups are in an inconsistent state");
                throw new DataModelException("Error finding subgroup; groups are in an inconsistent state");
              }
              groupMemberAdd(group, subgroup);
              return null;
            }
          });
        }
      }

      return Collections.emptyList();
    }
  }


  /**
   * Does nothing if any argument is null. After creating the link, the cached changelists for the
   * review are invalidated so readers see it.
   */
  public void joinReviewChangelistCreate(Review review, Changelist changelist, User user) {
    if (review == null || changelist == null || user == null) {
      return;
    }

    JoinReviewChangelistData data = new JoinReviewChangelistData();
    data.initialize(review, changelist, user);
    createHelper(data);
    CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(review.getId());
  }

  public MetaDataDescription metaDataDescriptionCreateSelectField(String category, String prompt, String description,
                                                                  int sequence, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreateSelectField(category, prompt, description, sequence, false, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreateSelectField(String category, String prompt, String description,
                                                                  int sequence, boolean typeIn, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreateSelectField(category, prompt, description, sequence, typeIn, targetType, false);
  }

  public MetaDataDescription metaDataDescriptionCreateSelectField(String category, String prompt, String description,
                                                                  int sequence, boolean typeIn, Class<? extends EngineObjectBase<?, ?>> targetType,
                                                                  boolean perUser) {
    // typeIn is stored as the validator string, "true" or "false".
    return metaDataDescriptionCreate(category, prompt, description, sequence, Type.SELECTION,
        null, null, Boolean.toString(typeIn), targetType, perUser);
  }

  public MetaDataDescription metaDataDescriptionCreateMultiSelectField(String category, String prompt,
                                                                       String description, int sequence, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreateMultiSelectField(category, prompt, description, sequence, targetType, false);
  }

  public MetaDataDescription metaDataDescriptionCreateMultiSelectField(String category, String prompt,
                                                                       String description, int sequence, Class<? extends EngineObjectBase<?, ?>> targetType,
                                                                       boolean perUser) {
    return metaDataDescriptionCreate(category, prompt, description, sequence, Type.MULTI_SELECTION,
        null, null, null, targetType, perUser);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, Type type, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, "", 0, type, null, null, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, Type type, int min, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, "", 0, type, min, null, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, Type type,
                                                       int min, int max, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, "", 0, type, min, max, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, String description,
                                                       int sequence, Type type, Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, description, sequence, type, null, null, null, targetType);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, String description,
                                                       int sequence, Type type, Integer min, Integer max, String validator,
                                                       Class<? extends EngineObjectBase<?, ?>> targetType) {
    return metaDataDescriptionCreate(category, prompt, description, sequence, type, min, max, validator, targetType, false);
  }

  public MetaDataDescription metaDataDescriptionCreate(String category, String prompt, String description,
                                                       int sequence, Type type, Integer min, Integer max, String validator,
                                                       Class<? extends EngineObjectBase<?, ?>> targetType, boolean perUser) {
    // Only the first hit for this category and prompt is examined.
    List<MetaDataDescription> hits = metaDataDescriptionsFind(1, category, prompt);
    for (MetaDataDescription desc : hits) {
      // An active description of the same type is reused. It is saved only if its sequence,
      // description or a given min or max differs. perUser is updated only as part of that save.
      if (type.equals(desc.getType()) && desc.isActive()) {
        if (desc.getSequenceNumber() != sequence || !desc.getDescription().equals(description)
            || (min != null && desc.getMinimum() != min.intValue())
            || (max != null && desc.getMaximum() != max.intValue())) {
          desc.setSequenceNumber(sequence);
          desc.setDescription(description);
          if (min != null) {
            desc.setMinimum(min);
          }
          if (max != null) {
            desc.setMaximum(max);
          }
          if (desc.isPerUser() != perUser) {
            desc.setPerUser(perUser);
          }
          desc.save(true);
        }
        return desc;
      } else if ("user-login-prompt-text".equals(prompt) && !type.equals(desc.getType())) {
        final String val = systemGlobals.getUserLoginPromptText();
        final List<MetaDataDescription> descList = new ArrayList<MetaDataDescription>();
        descList.add(desc);
        Map<MetaDataDescription, MetaDataValue> existingUserLoginPromptValue = this.metaDataValuesGet(descList, null);
        final MetaDataValue existingValue = existingUserLoginPromptValue.get(desc);
        if (existingValue != null) {
          existingValue.delete();
        }
        desc.setType(type);
        Type t = Type.fromDatabaseChar(type.getDatabaseChar());
        // Use largest maximum length for converted value.
        desc.setMaximum(t.getLargestMaximum());
        desc.save(true);
        if (!Strings.isBlank(val)) {
          metaDataValueCreate(desc, null, val, null);
        }
        return desc;
      }
    }

    // couldn't find it; create it
    MetaDataDescriptionData data = new MetaDataDescriptionData();
    data.initialize(category, prompt, description, sequence, type, min, max, validator, targetType, perUser);
    // Metadata caches are purged before the new description is created and loaded by its id.
    purgeMetaDataCaches();
    return loadEngineObjectById(MetaDataDescription.class, createHelper(data));
  }

  public void setMetaDataFieldDescriptions(List<MetaDataDescription> metaDataDescriptions, MetaDataObject metaData, String metaDataTitle) {
    HashSet<Integer> templateFieldIds = new HashSet<Integer>(metaDataDescriptions.size());
    for (MetaDataDescription mdd : metaDataDescriptions) {
      templateFieldIds.add(mdd.getId());
    }
    // Only the ids are stored, so order and duplicates are lost. The reader below restores order
    // by sequence number.
    metaData.setIntegerSet(metaDataTitle, templateFieldIds);
  }

  public List<MetaDataDescription> getMetaDataFieldDescriptions(String fieldCategory, final boolean onlyActive, final MetaDataObject metaData) {
    Set<Integer> templateFieldIds = metaData.getIntegerSet(fieldCategory);
    List<MetaDataDescription> results;
    if (templateFieldIds == null) {
      // When no ids are stored, the result is an empty list. Sorting an empty list is allowed even
      // though it is immutable.
      results = Collections.<MetaDataDescription>emptyList();
    } else {
      results = queryObjectsByIds(MetaDataDescriptionData.class, templateFieldIds);
    }

    Collections.sort(results, new Comparator<MetaDataDescription>() {
      public int compare(MetaDataDescription d1, MetaDataDescription d2) {
        int cmp = CompareUtils.compare(d1.getSequenceNumber(), d2.getSequenceNumber());
        if (cmp == 0) {
          // The id breaks ties between equal sequence numbers, so the order is stable across
          // calls.
          cmp = d1.getId().compareTo(d2.getId()); // consistentify
        }
        return cmp;
      }
    });

    if (onlyActive) {
      // The list is copied before filtering so the list returned by the query is not modified.
      results = new ArrayList<MetaDataDescription>(results);
      Iterator<MetaDataDescription> iter = results.iterator();
      while (iter.hasNext()) {
        if (!iter.next().isActive()) {
          iter.remove();
        }
      }
    }
    return results;
  }

  public List<MetaDataDescription> metaDataDescriptionsForCategory(String category) {
    return metaDataDescriptionsForCategory(category, false);
  }

  public List<MetaDataDescription> metaDataDescriptionsForCategory(String category, boolean active) {
    // The results are capped at 1000 descriptions, and all prompts are included.
    List<MetaDataDescription> result = metaDataDescriptionsFind(1000, category, null);
    if (active)
      result = MetaDataDescription.getActiveItems(result);
    return result;
  }


  public List<MetaDataDescription> metaDataDescriptionsFind(int maxResults, String category, String prompt) {
    return metaDataDescriptionsFind(true, maxResults, category, prompt);
  }

	/** Find metadata descriptions of given category and prompt.  All filter parameters are optional.
	*<br/>  key : category
	*<br/>  value : String
	*<br/>  info : If not null, only descriptions of this category will be returned.
	*<br/>
	*<br/>  key : prompt
	*<br/>  value : String
	*<br/>  info : If not null, only values of this prompt will be returned.
	*/
	@SuppressWarnings("unchecked")
	public List<MetaDataDescription> metaDataDescriptionsFind( boolean allowCaching, int maxResults, String category, String prompt )
	{
		// With caching on and only a category given, the category's description ids are served
		// from a static map. The loaded descriptions are then returned in whatever order the id
		// map yields them, not sorted as the uncached path sorts them.
		if (allowCaching && category != null && prompt == null)
		{
			List<MetaDataDescription> result = null;
			List<Integer> metaDataDescriptionIds = METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE.get( category );
			if (metaDataDescriptionIds != null)
			{
				Map<Integer, MetaDataDescription> integerMetaDataDescriptionMap = this.loadByIds( MetaDataDescriptionData.class, metaDataDescriptionIds );
				if (integerMetaDataDescriptionMap != null)
					result = new ArrayList<MetaDataDescription>( integerMetaDataDescriptionMap.values() );
			}
			if (result == null)
			{
				// On a miss, the uncached path fills the cache with up to 1000 ids. A category
				// with more descriptions than that is cached truncated.
				result = this.metaDataDescriptionsFind( false, 1000, category, null );
				// An empty result still caches an empty id list, so later calls skip the query.
				// That list is non-null, so it counts as a hit until purgeMetaDataCaches clears
				// the map.
				METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE.put( category, result.stream().map( MetaDataDescription::getId ).collect( Collectors.toList() ) );
			}
			return result;
		}
		else if (allowCaching && category != null && prompt != null)
		{
			// With both category and prompt given, the prompt is matched against the cached
			// category list by exact title. Only the first match is returned, even if several
			// share the title.
			final List<MetaDataDescription> fields = this.metaDataDescriptionsFind( true, 1000, category, null );
			for ( MetaDataDescription field : fields )
			{
				if (field.getTitle().equals( prompt ))
				{
					return Collections.singletonList( field );
				}
			}
			return Collections.emptyList();
		}
		
		// Uncached path: a null category or prompt adds no criterion, so passing both as null
		// queries every description up to maxResults.
		final Map criteria = this.engineImpl.createMap();
		if (category != null)
			criteria.put( "category", category );

		if (prompt != null)
			criteria.put( "title", prompt );

		final List<MetaDataDescription> desc = queryObjectsSimpleCorrectMap( MetaDataDescriptionData.class, criteria, maxResults );
		Collections.sort( desc );
		return desc;
	}

	/**
	 * Walks every per-class value cache, because the caller does not say which value storage class
	 * the target's values live in.
	 */
	void purgeMetaDataCachesForTarget( final EngineObjectBase<?, ?> target )
	{
		for ( MetaDataValueCache cache : metaDataValueCaches.values() )
		{
			cache.purgeTarget( target );
		}
	}

	/**
	 * Clears both static caches, which are shared by every Engine in the process. This is not
	 * limited to this instance.
	 */
	void purgeMetaDataCaches()
	{
		METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE.clear();
		METADATA_DEFAULT_VALUES_CACHE.invalidateAll();
	}

	/**
	 * The key must be built the same way the cache was filled, through
	 * createMetaDataTargetObjectKey, or the invalidation misses its entry.
	 */
	void purgeMetaDataDefaultValuesCache( final Integer fieldId, final IEngineObject targetObject )
	{
		METADATA_DEFAULT_VALUES_CACHE.invalidate( createMetaDataTargetObjectKey( fieldId, targetObject ) );
	}

	MetaDataValue metaDataValueCreate(MetaDataDescription desc, IEngineObject target, Object initialValue, User user)
	{
		if(desc == null)
			return null;

		// A per-user value needs a per-user field. A null user is accepted for either kind of
		// field.
		if(user != null && !desc.isPerUser())
			throw new IllegalArgumentException("Field is not per-user, but user was specified.");

		// The field's storage type picks the concrete data class that holds the value.
		final MetaDataValueDataBase data = MetaDataDescription.UnderlyingType.get(desc.getType()).getDataModuleValueInstance();

		data.initialize(desc, getId( target ), getId( user ));
		data.setValue(initialValue);

		final Object createId = createHelper( data );
		// The value is read back by its new id, so the caller receives the loaded engine object
		// rather than the raw data row.
		return (MetaDataValue) loadById( data.getClass(), (Integer) createId);
	}

	/** Get metadata values of given descriptions.  Key of result map is the metadata description.
	*/
	public Map<MetaDataDescription, MetaDataValue> metaDataValuesGet( final List<MetaDataDescription> fields, final IEngineObject targetObject )
	{
		final int nFields = fields.size();
		final Map<MetaDataDescription, MetaDataValue> result = new HashMap<MetaDataDescription, MetaDataValue>( nFields );

		// Cacheable targets are answered from the default-values cache only when every field hits.
		// A single miss falls through to a full query of all fields.
		if( isMetaDataValueCacheable( targetObject ) )
		{
			boolean cacheMiss = metaDataValueGetCachedDefaults( fields, result, targetObject );

			if ( !cacheMiss )
			{
				return result;
			}
		}

		// Each underlying storage type is held in its own table, so there is one query per type.
		// Types with no requested field issue no query.
		for(MetaDataDescription.UnderlyingType underlyingType : MetaDataDescription.UnderlyingType.values())
		{
			metaDataValuesGetSubsetByType( fields, targetObject, underlyingType, value -> {
				result.put( value.getMetaDataDescription(), value );
				return null;
			} );
		}

		// Each requested field is cached after the query, including those with no value, stored as
		// an empty Optional. This lets a later call tell "no value" from "not cached".
		if( isMetaDataValueCacheable( targetObject ) )
		{
			//store into cache

			for ( MetaDataDescription field : fields )
			{
				METADATA_DEFAULT_VALUES_CACHE.put( createMetaDataTargetObjectKey( field.getId(), targetObject ),
				                                   result.get( field ) != null ? Optional.of( (MetaDataValueDataBase) result.get( field ).getRawData() ) : Optional.empty() );
			}
		}

		return result;
	}

	public boolean isMetaDataValueCacheable( final IEngineObject targetObject )
	{
		// Checklist items are never cached, so their values are always queried fresh.
		return !( targetObject instanceof ReviewChecklistItem );
	}

	public String createMetaDataTargetObjectKey( final Integer metaDataDescriptionId, final IEngineObject targetObject )
	{
		// The key concatenates the field id, the target's simple class name and the target id,
		// with no separator. For example, field 12 on a target of class "Review" with id 5 gives
		// "12Review5". A null target gives just "12".
		return metaDataDescriptionId + ( targetObject != null ? targetObject.getClass().getSimpleName() + targetObject.getId() : "" );
	}
	
	/** Get metadata values of given descriptions for each user.
	 *  First key of result map is the metadata description.  Second key is the user id.
	*/
	Map<MetaDataDescription, Map<Integer, MetaDataValue>> metaDataValuesGetPerUser( final List<MetaDataDescription> fields, final IEngineObject baseObject )
	{
		// Field descriptions with no stored values get no entry in the result map at all.
		final Map<MetaDataDescription, Map<Integer, MetaDataValue>> result = new HashMap<MetaDataDescription, Map<Integer, MetaDataValue>>( fields.size() );

		for(MetaDataDescription.UnderlyingType underlyingType : MetaDataDescription.UnderlyingType.values())
		{
			metaDataValuesGetSubsetByType( fields, baseObject, underlyingType, new Lambda< Void, MetaDataValue >()
			{
				@Override
				public Void f( final MetaDataValue value )
				{
					final MetaDataDescription field = value.getMetaDataDescription();
					Map<Integer, MetaDataValue> perUserValues = result.get( field );
					if( perUserValues == null )
					{
						perUserValues = new HashMap<Integer, MetaDataValue>();
						result.put( field, perUserValues );
					}

					// Values are keyed by user id, so if one user has several rows for a field,
					// the last one read wins.
					perUserValues.put( value.getUserId(), value );
                    return null;
                }
			} );
		}

		return result;
	}

	/**
	 * Checks the cache for all the metadata values of the given field set and puts the cached values into the given map.
	 *
	 * @param fields the fields descriptions that need data
	 * @param fieldValues the map from field to value to fill
	 * @param targetObject the object that those fields belong to
	 * @return true if any field value is missing from the cache
	 */
	private boolean metaDataValueGetCachedDefaults( final List<MetaDataDescription> fields, final Map<MetaDataDescription, MetaDataValue> fieldValues, final IEngineObject targetObject )
	{
		boolean cacheMiss = false;

		for ( MetaDataDescription field : fields )
		{
			final Integer fieldId = field.getId();

			final Optional<MetaDataValueDataBase> optionalMetadataDefaultValue = METADATA_DEFAULT_VALUES_CACHE.getIfPresent( createMetaDataTargetObjectKey( fieldId, targetObject ) );
			// getIfPresent returns null for an absent key. An empty Optional is a cached "no
			// value", not a miss.
			if ( optionalMetadataDefaultValue == null )
			{
				cacheMiss = true;
				// Stops at the first miss. fieldValues may already hold entries for earlier
				// fields, and the caller's query pass then overwrites them.
				break;
			}

			final MetaDataValueDataBase metaDataValueDataBase = optionalMetadataDefaultValue.orElse( null );
			final MetaDataValue metaDataValue = metaDataValueDataBase != null ? (MetaDataValue) loadById( metaDataValueDataBase.getClass(), metaDataValueDataBase.id ) : null;

			fieldValues.put( field, metaDataValue );
		}
		return cacheMiss;
	}

	private void metaDataValuesGetSubsetByType(
		final List<MetaDataDescription> fields,
		final IEngineObject baseObject,
		final MetaDataDescription.UnderlyingType underlyingType,
		final Lambda<Void, MetaDataValue> populateResult )
	{
		// The fields are indexed by id so that returned rows can be checked against the request.
		final Map<Integer, MetaDataDescription> fieldsToQuery = new HashMap<Integer, MetaDataDescription>( fields.size() * 2 );
		for(MetaDataDescription field : fields)
		if(underlyingType == MetaDataDescription.UnderlyingType.get(field.getType()))
			fieldsToQuery.put(field.getId(), field);

		// Nothing is requested for this storage type, so no query is issued.
		if(fieldsToQuery.size() == 0)
			return;

		final Map criteria = new HashMap();
		criteria.put("targetId", getId( baseObject ));
		criteria.put("fieldId-in", fieldsToQuery.keySet().toArray(ArrayUtils.EMPTY_INTEGER_OBJECT_ARRAY));

		// Results are capped at 1000 rows per storage type, so rows beyond that are silently
		// dropped.
		final List<MetaDataValue> rows = queryObjectsSimple( underlyingType.getDataModelValueClass(), criteria, 1000 );
		for(MetaDataValue row : rows)
		{
			final MetaDataDescription field = row.getMetaDataDescription();
			// Rows whose description cannot be resolved, or that belong to fields not asked for,
			// are skipped.
			if (field == null || !fieldsToQuery.containsKey(field.getId()))
				continue;

			populateResult.f( row );
		}
	}

	Set<MetaDataValue> metaDataValuesSetCreate( final MetaDataDescription field, final IEngineObject target, final User user, final Set<Integer> values, final boolean isNew )
	{
		// Set values are stored as one integer row per member, so only INTEGER_SET fields qualify.
		if(MetaDataDescription.UnderlyingType.get(field.getType()) != MetaDataDescription.UnderlyingType.INTEGER_SET)
			throw new IllegalArgumentException("Field storage type not a set: " + field.getTitle());

		if(user != null && !field.isPerUser())
			throw new IllegalArgumentException("Field is not per-user, but user was specified.");

		// A new set also gets a character row marking that the set exists. This lets an existing
		// empty set be told apart from an unset field when values are read.
		if(isNew) {
			final MetaDataValueCharacterData characterData = new MetaDataValueCharacterData();
			characterData.initialize(field, getId( target ), getId( user ));
			characterData.setValue(MetaDataDescription.Type.INTEGER.getDatabaseChar());
			createHelper( characterData );
		}

		// Duplicate integers cannot occur, because the input is a Set. Each member becomes its own
		// created and reloaded row.
		final HashSet<MetaDataValue> result = new HashSet<MetaDataValue>( values.size() );
		for(Integer value : values)
		{
			final MetaDataValueIntegerData data = new MetaDataValueIntegerData();
			data.initialize(field, getId( target ), getId( user ));
			data.setValue(value);

			result.add((MetaDataValue) loadById( data.getClass(), createHelper( data ) ) );
		}

		return result;
	}

	/** Get metadata values of given descriptions.  Key of result map is the metadata description.
	*/
	Map<MetaDataDescription, Set<MetaDataValue>> metaDataValuesSetGet( final List<MetaDataDescription> fields, final IEngineObject baseObject )
	{
		// Returns early on an empty field list, and the map returned is immutable.
		if(fields.isEmpty())
			return Collections.emptyMap();

		final HashMap<MetaDataDescription, Set<MetaDataValue>> result = new HashMap<MetaDataDescription, Set<MetaDataValue>>( fields.size() );
		metaDataValueSetGetSubsetByType(
			fields,
			baseObject,
			MetaDataDescription.UnderlyingType.INTEGER_SET,
			new Lambda<Void, MetaDataValue>()
			{
				@Override
				public Void f( final MetaDataValue row )
				{
					final MetaDataDescription desc = row.getMetaDataDescription();
					Set<MetaDataValue> fieldValueSet = result.get(desc);
					if(null == fieldValueSet)
					{
						fieldValueSet = new HashSet<MetaDataValue>();
						result.put(desc, fieldValueSet);
					}

					fieldValueSet.add( row );
                    return null;
				}
			},
			new Lambda<Void, MetaDataDescription>()
			{
				@Override
				public Void f( final MetaDataDescription field )
				{
					// A field with no member rows maps to an empty set if its marker row exists.
					// Otherwise it maps to null, meaning the set was never created. Either way the
					// key is present.
					Set<MetaDataValue> fieldResult = result.get( field );
					if(fieldResult == null)
					{
						final Map existCriteria = engineImpl.createMap();
						existCriteria.put("targetId", getId( baseObject ));
						existCriteria.put("fieldId", getId( field ));

						final List<MetaDataValue<MetaDataValueCharacterData, Character>> exists = queryObjectsSimpleCorrectMap(MetaDataValueCharacterData.class, existCriteria, 1);
						if(exists.size() > 0)
							fieldResult = Collections.emptySet();
					}

					result.put(field, fieldResult);
                    return null;
				}
			}
		);

		return result;
	}

	Map<MetaDataDescription, Map<Integer, Set<MetaDataValue>>> metaDataValuesSetGetPerUser( final List<MetaDataDescription> setValueFields, final IEngineObject target )
	{
		if(setValueFields.isEmpty())
			return Collections.emptyMap();

		final Map<MetaDataDescription, Map<Integer, Set<MetaDataValue>>> result = new HashMap<MetaDataDescription, Map<Integer, Set<MetaDataValue>>>( setValueFields.size() );
		metaDataValueSetGetSubsetByType( setValueFields, target, MetaDataDescription.UnderlyingType.INTEGER_SET,
				new Lambda<Void, MetaDataValue>()
				{
					@Override
					public Void f( final MetaDataValue value)
					{
						final MetaDataDescription desc = value.getMetaDataDescription();
						Map<Integer, Set<MetaDataValue>> fieldValuesByUser = result.get( desc );
						if(fieldValuesByUser == null)
						{
							fieldValuesByUser = new HashMap<Integer, Set<MetaDataValue>>();
							result.put( desc, fieldValuesByUser );
						}

						Set<MetaDataValue> valuesForUser = fieldValuesByUser.get( value.getUserId() );
						if(valuesForUser == null)
						{
							valuesForUser = new HashSet<MetaDataValue>();
							fieldValuesByUser.put( value.getUserId(), valuesForUser );
						}

						valuesForUser.add( value );

                        return null;
					}
				},
				new Lambda<Void, MetaDataDescription>() {
					@Override
					public Void f( final MetaDataDescription field)
					{
						// Every marker row of the field is queried, up to 1000. Each user who owns
						// a marker but has no members gets an empty set.
						Map<Integer, Set<MetaDataValue>> fieldValuesByUser = result.get( field );

						final Map fieldSetCriteria = engineImpl.createMap();
						fieldSetCriteria.put( "targetId", getId( target ) );
						fieldSetCriteria.put( "fieldId", getId( field ) );

						// Marker rows are read from the character value storage, separately from
						// the integer members.
						final List<MetaDataValue<MetaDataValueCharacterData, Character>> exists = queryObjectsSimpleCorrectMap( MetaDataValueCharacterData.class, fieldSetCriteria, 1000 );
						for(MetaDataValue value : exists)
						{
							if(fieldValuesByUser == null)
							{
								fieldValuesByUser = new HashMap<Integer, Set<MetaDataValue>>();
								result.put( field, fieldValuesByUser );
							}

							if(!fieldValuesByUser.containsKey( value.getUserId() ))
							{
								final Set<MetaDataValue> empty = Collections.emptySet();
								fieldValuesByUser.put( value.getUserId(), empty );
							}
						}

                        return null;
					}
				} );

		return result;
	}

	private void metaDataValueSetGetSubsetByType(
		final List<MetaDataDescription> fields,
		final IEngineObject baseObject,
		final MetaDataDescription.UnderlyingType type,
		final Lambda<Void, MetaDataValue> valueHandler,
		final Lambda<Void, MetaDataDescription> emptySetPopluator)
	{
		final HashSet<MetaDataDescription> fieldsToQuery = new HashSet<MetaDataDescription>();
		for(MetaDataDescription field : fields)
		if(type == MetaDataDescription.UnderlyingType.get(field.getType()))
			fieldsToQuery.add(field);

		if(fieldsToQuery.isEmpty())
			return;
		// This query is by target only, not by field. It returns up to 1000 rows of the type
		// across all fields, which are then filtered in memory.
		final Map criteria = Collections.singletonMap("targetId", getId( baseObject ));

		final List<MetaDataValue> rows = queryObjectsSimple( type.getDataModelValueClass(), criteria, 1000 );

		final HashSet<Integer> descriptionIds = new HashSet<Integer>(rows.size());
		for (MetaDataValue row : rows)
		{
			descriptionIds.add(row.getMetaDataDescriptionId());
		}
		// When more than one description is referenced, all of them are loaded by id in one batch
		// before the per-row description lookups below. Its return value is not used.
		if (descriptionIds.size() > 1)
		{
			queryObjectsByIds(MetaDataDescriptionData.class, descriptionIds );
		}

		for(MetaDataValue row : rows)
		if(fieldsToQuery.contains(row.getMetaDataDescription()))
		{
			valueHandler.f( row );
		}

		// The empty-set callback runs after all values are handled, so it can tell which fields
		// received no rows.
		for(MetaDataDescription field : fieldsToQuery)
		{
			emptySetPopluator.f( field );
		}
	}

	public String metaDataSetSelectItems(MetaDataDescription dropDown, String[] titles)
	{
		// Only a direct engine validates and applies the items locally. A proxied engine forwards
		// the call.
		if( getImplProxy() == null )
		{
			if ( dropDown.getType() == MetaDataDescription.Type.TREE_SELECTION )
			{
				List<String> nonMatches = Lists.newArrayList();
				// For tree selections, each item title must have the same number of "|" separators
				// as the field title. For example, a title "A|B" requires items like "x|y".
				int expected = StringUtils.countMatches( dropDown.getTitle(), "|" );
				for ( String title : titles )
				{
					if (expected != StringUtils.countMatches( title, "|" ))
						nonMatches.add( title );
				}
				if( nonMatches.size() != 0 )
				{
					final StringBuilder message = new StringBuilder();
					message.append( "The following selection items have an incorrect number of elements to match " ).append( dropDown.getTitle() );
					for ( String nonMatch : nonMatches )
					{
						message.append( "\n" ).append( nonMatch );
					}
					// A non-empty message means validation failed and nothing was changed. An
					// empty string means success.
					return message.toString();
				}
			}

			boolean needsUpdate = MetaDataUtilities.recomputeDropDownItems( titles, dropDown );
			if( needsUpdate )
			{
				// Caches are purged and views refreshed only when the item list actually changed.
				purgeCaches( true );
				refreshViews();
			}
			return "";
		}

		return getImplProxy().metaDataSetSelectItems(dropDown, titles);
	}

	public List<MetaDataSelectItem> metaDataSelectItemsByTitle( final String title )
	{
		final Map criteria = Collections.singletonMap("title", title);
		return queryObjectsSimple( MetaDataSelectItemData.class, criteria, 10000 );
	}

	public List<MetaDataSelectItem> metaDataSelectItemsForField(MetaDataDescription field, boolean onlyEnabled)
	{
		final Map criteria = engineImpl.createMap();
		criteria.put("fieldId", getId( field ));
		if(onlyEnabled)
			criteria.put("enabled", "Y");

		final List<MetaDataSelectItem> items = queryObjectsSimpleCorrectMap( MetaDataSelectItemData.class, criteria, MetaDataSelectItem.MAX_NUM_ITEMS_IN_SINGLE_FIELD );
		Collections.sort(items);
		return items;
	}

	public MetaDataSelectItem metaDataSelectItemCreate(MetaDataDescription selectField, String title, String description, int sequenceNumber)
	{
		final MetaDataSelectItemData data = new MetaDataSelectItemData();
		data.initialize(selectField, sequenceNumber, true, title, description);
		final MetaDataSelectItem item = (MetaDataSelectItem) loadById( MetaDataSelectItemData.class, createHelper( data ) );

		return item;
	}

	public void notificationCreate( final Map initializationData )
	{
		// Every notification cache entry is cleared before creating, so later finds do not return
		// stale id lists.
		NotificationCache.getInstance().clearCache();
		final NotificationData data = new NotificationData();
		data.fromMap( initializationData );
		data.computeUrl( this, false );
		final Notification notif = (Notification) loadById( NotificationData.class, createHelper( data ) );
		// Created notifications are only dispatched when they load back successfully.
		if ( notif != null )
		{
			notificationWasCreated(notif);
		}
	}

	/**
	 *
	 * @param creator user who generated the notification
	 * @param user user who will receive the notification
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param uri a custom notification URI
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	void notificationCreate(final User creator, final User user, final Review review, String title, String bodyText, String uri, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, user, null, review, title, bodyText, null, 0, uri, notificationTempalteCode);
	}

	/**
	 *
	 * @param creator user who generated the notification
	 * @param group group that will receive the notification
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	void notificationGroupCreate(final User creator, final GroupDescription group, final Review review, String title, String bodyText, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, null, group, review, title, bodyText, null, 0, null, notificationTempalteCode);
	}

	@Deprecated
	public void notificationCreate(final User creator, final User user, final Review review, String title, String bodyText, String bodyHtml, int severity, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, user, null, review, title, bodyText, bodyHtml, severity, null, notificationTempalteCode);
	}

	/**
	 * Create a notification for an individual user or to all group members
	 * @param creator user who generated the notification
	 * @param user user who will receive the notification
	 * @param group group that will receive the notification if USER is not defined
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param bodyHtml notification HTML version
	 * @param severity notification severity
	 * @param uri a custom notification URI
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	public void notificationCreate(final User creator, final User user, final GroupDescription group, final Review review, final String title, final String bodyText, final String bodyHtml, final int severity, final String uri, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, user, group, review, title, bodyText, bodyHtml, severity, false, null, uri, notificationTempalteCode);
	}

	/**
	 * Create a notification for an individual user or to all group members
	 * @param creator user who generated the notification
	 * @param user user who will receive the notification
	 * @param group group that will receive the notification if USER is not defined
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param bodyHtml notification HTML version
	 * @param severity notification severity
	 * @param isCalendar a boolean indicating if attached an calendar component
	 * @param ccList all the users that need be cced
	 * @param uri a custom notification URI; when null the URL is computed
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	public void notificationCreate(final User creator, final User user, final GroupDescription group, final Review review, final String title, final String bodyText, final String bodyHtml, final int severity, final boolean isCalendar, final String ccList, final String uri, final Integer notificationTempalteCode)
	{
		// With a review, only that review's cached notification lists are cleared.
		if(review != null)
			NotificationCache.getInstance().clearCache( review.getId().intValue() );
		else
			NotificationCache.getInstance().clearCache();

		final NotificationData data = new NotificationData();
		data.initialize(creator, user, review, title, bodyText, bodyHtml, severity, group, isCalendar, ccList, notificationTempalteCode );
		// A caller-supplied URI replaces the computed URL.
		if(uri != null)
			data.url = uri;
		else
			data.computeUrl( this, false );
		Notification notif = (Notification) loadById( NotificationData.class, createHelper( data ) );
		notificationWasCreated( notif );
	}

	private void notificationWasCreated( final Notification notif )
	{
		// Sending needs a notifier, but the trigger fires even when no notifier is set.
		if(notifier != null && notif != null)
			notifier.sendNotification( notif, false );
		if( notif != null )
		{
			TriggerFactory.getTriggers().notificationSent( notif );
		}
	}

	public Iterator<Notification> notificationsFind( final User creator, final User user, final Review review, final int maxResults )
	{
		return notificationsFind( creator, user, review, null, maxResults );
	}

	public Iterator<Notification> notificationsFind( final User creator, final User user, final Review review, final GroupDescription group, final int maxResults )
	{
		final NotificationCache.NotificationCriteria notificationCriteria = new NotificationCache.NotificationCriteria();
		final Map criteria = engineImpl.createMap();
		if(creator != null)
		{
			criteria.put("creatorId", creator.getId());
			notificationCriteria.setCreatorId( creator.getId() );
		}

		if(user != null)
		{
			criteria.put("userId", user.getId());
			notificationCriteria.setUserId( user.getId() );
		}

		if(review != null)
		{
			criteria.put("reviewId", review.getId());
			notificationCriteria.setReviewId( review.getId() );
		}

		if( group != null )
		{
			criteria.put( "groupId", group.getId() );
			notificationCriteria.setGroupId( group.getId() );
		}

		// Results are sorted descending on sort1. The same value goes into the cache criteria so
		// that cached results match the query.
		criteria.put("sort1_desc", 0);  // sort descending on sort1
		notificationCriteria.setSort1Desc( 0 );

		notificationCriteria.setMaxResults( maxResults );

		// The cache holds only notification ids. On a miss, the query runs with maxResults, and
		// the objects are always reloaded by id.
		List<Integer> ids = NotificationCache.getInstance().getNotification( notificationCriteria, () -> queryObjectsSimpleCorrectMap( NotificationData.class, criteria, maxResults ).
				stream().map( Notification::getId ).collect( Collectors.toList() ) );

		return queryObjectsByIds( NotificationData.class, ids ).iterator();
	}

	public int notificationsDeleteOld( IDiagnosticRunner runner )
	{
		// Only available with a direct database connection, since the deletion runs as a stored
		// procedure.
		if (getImplData() == null)
			throw new IllegalStateException(Engine.class + ".notificationsDeleteOld() only available on direct database connections");
		
		return getImplData().getStoredProcedures().deleteOldNotificationsData( runner );
	}

	public int userNotificationsDeleteOld( Date cutoffDate )
	{
		return engineData.getStoredProcedures().deleteOldUserNotificationsData( cutoffDate );
	}

	public NotificationTemplate notificationTemplateByTemplateType(NotificationTemplate.TemplateType templateType)
	{
		final List<NotificationTemplate> template = queryObjectsSimple(NotificationTemplateData.class,
				Collections.singletonMap("templateCode", templateType.getTypeCode()), 1);

		// Returns the first template of that type, or whatever getFirstObject returns for an empty
		// list.
		return SmartBearUtils.getFirstObject(template);
	}

	
	public NotificationTemplate notificationTemplateCreate(NotificationTemplate.TemplateType templateType, String titleTemplate, String messageTemplate) {
		NotificationTemplateData data = new NotificationTemplateData();
		data.initialize(templateType, titleTemplate, messageTemplate);
		return loadEngineObjectById(NotificationTemplate.class, createHelper(data));
	}
	
	ReportCategory reportCategoryCreate(String title, String description, Integer order) {
		ReportCategoryData data = new ReportCategoryData();
		data.title = title;
		data.description = description;
		data.order = order;
		return loadEngineObjectById(ReportCategory.class, createHelper(data));
	}
	
	ReportTemplate reportTemplateCreate(String title, String description, ReportCategory category, String fileName, Boolean dateFiltered) {
		// Missing required fields produce a warning and a null result instead of an exception, so
		// callers must handle null.
		if (fileName == null || title == null || description == null || category == null) {
			getLog().warn("reportTemplateCreate: invalid argument(s).  fileName: '" + fileName + "' title: '" + title + "' description: '" + description + "' category: " + category);
			return null;
		}
		ReportTemplateData data = new ReportTemplateData();
		data.initialize(title, description, category.getId(), fileName, dateFiltered);
		return loadEngineObjectById(ReportTemplate.class, createHelper(data));
	}
	
	public List<ReportTemplate> reportTemplatesFind(int maxResults, String title, String category) {
		Map criteria = engineImpl.createMap();
		if (title != null) {
			criteria.put("title", title);
		}
		if (category != null) {
			criteria.put("category", category);
		}
		List<ReportTemplate> reportTemplates = queryObjectsSimpleCorrectMap(ReportTemplateData.class, criteria, maxResults);
		Collections.sort(reportTemplates);
		return reportTemplates;
	}
	
	public List<ReportTemplate> reportTemplatesGetAll() {
		return reportTemplatesFind(Integer.MAX_VALUE, null, null);
	}
	
	ReportFilter reportFilterCreate(ReportTemplate template, String title, String className, String defaultValue, String parameterName) {
		// A null argument makes this method return null after logging; nothing is created in that
		// case.
		if (template == null || title == null || className == null || defaultValue == null || parameterName == null) {
			getLog().warn("reportFilterCreate: invalid argument(s).  template: " + template + " title: '" + title + "' className: '" + className + "' defaultValue: '" + defaultValue + "' parameterName: '" + parameterName + "'");
			return null;
		}
		ReportFilterData data = new ReportFilterData();
		data.title = title;
		data.className = className;
		data.defaultValue = defaultValue;
		data.parameterName = parameterName;
		data.reportTemplateId = template.getId();
		return loadEngineObjectById(ReportFilter.class, createHelper(data));
	}
	
	public List<ReportFilter> reportFiltersFind(int maxResults, ReportTemplate template) {
		Map criteria;
		if (template != null) {
			// A null template queries with an empty map, which returns filters of every template.
			criteria = Collections.singletonMap("reportTemplateId", template.getId());
		} else {
			criteria = Collections.emptyMap();
		}
		List<ReportFilter> reportFilters = queryObjectsSimple(ReportFilterData.class, criteria, maxResults);
		Collections.sort(reportFilters);
		return reportFilters;
	}
	
	public Review reviewCreate(User owner, String title)
	{
		return reviewCreate(owner, title, null, null);
	}

	public Review reviewCreate(User owner, String title, RemoteSystem remoteSystem, RemoteSystemPullRequest pullRequest)
	{
		// A null owner falls back to the system user; if that is also null, creation cannot go on.
		if (owner == null) {owner = userGetSystem();}
		if (owner == null) {throw new IllegalStateException(Engine.class + ".reviewCreate() owner or systemUser is null");}
		// A blank title becomes "Untitled Review"; the title-template step below tests for this
		// exact string to decide whether to retitle.
		if (StringUtils.isBlank(title)) {title = "Untitled Review";}
		
		// With a proxy the server creates the review, so none of the local group, template,
		// deadline or trigger logic below runs.
		if (engineProxy != null) {
			final Integer reviewId = engineProxy.reviewCreate(owner.getLogin(), title);
			return loadEngineObjectById(Review.class, reviewId);
		}
		else {
			final ReviewData data = new ReviewData();
			data.initialize(owner, title);

			GroupDescription group = null;
			if (Product.getFeatures().supportsGroups()){
				// The group comes from the remote system only when global sync is on and the
				// remote system's config syncs groups; otherwise the owner's default group is
				// used. The cast assumes such a remote system carries a SyncGroupsConfig.
				if (getSystemGlobals().getRemoteSystemGroupsSyncEnabled() && remoteSystem != null && remoteSystem.appliesGroupSync()
						&& ((SyncGroupsConfig)remoteSystem.getJsonConfig()).isSyncGroups()) {
					final RemoteSystemGroupInfo remoteSystemGroupInfo = groupsByRemoteSystem(remoteSystem);
					group = remoteSystemGroupInfo.getParentGroup();
				}
				else {
					group = owner.getDefaultGroupToAssociateWithReview();
				}
				if (group != null) {
					data.groupId = group.getId();
				}
			}
			
			ReviewTemplate reviewTemplate = null;
				
			ReviewTemplate rsTemplate = null;
			ReviewTemplate groupTemplate = null;

			/*
			 * Obtaining templates to determine a template for the review
			 */
			List<ReviewTemplate> groupTemplates = Lists.newArrayList();

			if (group != null)
			{
				groupTemplates = templatesByGroup(group);
			}
						
			if (remoteSystem != null && remoteSystem.getJsonConfig() instanceof PrRemoteSystemConfig)
			{
				rsTemplate = remoteSystem.getReviewTemplate();
			}
			
			if (group != null)
			{
				groupTemplate = group.getDefaultReviewTemplate();
			}
			
			//Default template of the group
			if (groupTemplate != null)
			{
				reviewTemplate = groupTemplate;
			}
			
			//Custom template for activated remoteSystem or activated default group or inactive default group
			if (rsTemplate != null && (rsTemplate.isActive()
					|| ((groupTemplate != null) && ! groupTemplate.isActive()))
					&& (groupTemplates.isEmpty() || groupTemplates.contains(rsTemplate)))
			{
				reviewTemplate = rsTemplate;
			}
			
			if (reviewTemplate == null) 
			{
				reviewTemplate = owner.getDefaultTemplate();
			}
			
			/*
			 * Determining template with remoteSystem or group default template as a preferable authority
			 */
			if (reviewTemplate != null)
			{
				data.customFieldTemplateId = reviewTemplate.getId();
				
				final ReviewAccess reviewAccess;
				// Access restriction and deadline each come from the template only when it
				// overrides the global setting.
				if(reviewTemplate.isOverrideGlobalReviewAccessRestriction()){
					reviewAccess =  reviewTemplate.getReviewAccessRestriction();
				} else {
					reviewAccess = getSystemGlobals().getReviewAccessRestricted();
				}
				
				data.privateView = reviewAccess.getCode();
	
				int days;
			
				if (reviewTemplate.isOverrideGlobalReviewDeadline())
				{
					days = reviewTemplate.getReviewDeadlineDays();
				}
				else
				{
					days = getSystemGlobals().getReviewDeadlineDefault();
				}
	
				// A deadline of 0 or less days means no deadline is set. For example, 5 days set
				// on the 10th gives a deadline on the 15th, local time.
				if (days > 0)
				{
					final Calendar rightNow = Calendar.getInstance();
					rightNow.add(Calendar.DATE, days);
					data.deadline = rightNow.getTime();
				}
	
				final Integer reviewId = createHelper(data);
				
				
	            // The id is newly created, so any stale cache entry under it would hand back
	            // changelists of another review.
	            CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(reviewId);
	
				final Review review = loadEngineObjectById(Review.class, reviewId);
				if (review == null)
				{
					log.error("Error while creating review");
					return null;
				}
				
				// Pull request reviews are retitled from the template's PR title pattern after the
				// review exists, because the replacement needs the saved review object.
				if (remoteSystem != null && pullRequest != null && !StringUtils.isEmpty(reviewTemplate.getPrReviewTitleTemplate())){
					 String titleTemplate = remoteSystem.correctPrName(review.getTemplate().getPrReviewTitleTemplate());
					 review.setTitle(new DataModelStringReplacements(review, remoteSystem, pullRequest).replaceStrings(titleTemplate));
				}

				//reset a title for single review (not a PR) according to template
				if (remoteSystem == null && title.equals("Untitled Review") && !StringUtils.isEmpty(reviewTemplate.getReviewTitleTemplate()))
				{	
					 review.setTitle(new DataModelStringReplacements(review, null, pullRequest).replaceStrings(review.getTemplate().getReviewTitleTemplate()));
				}
				
				// Never add user to the collaborator list here!
				
				// If the template specifies a default checklist, add it to
				// the review.
				review.addDefaultChecklist();
				
				final ArrayList<Review.AssignmentInfo> inputAssignments = new ArrayList<Review.AssignmentInfo>();
				// An empty assignment list is passed so the review starts with no participants;
				// per the note above, the owner is not added here.
				review.setAssignments(owner, inputAssignments);

				review.setLastPhaseChangeDate(UtcDateUtils.UTC());
				saveDefaultReviewCustomFields(review);
				
				// Subscriptions and the creation trigger run last, after the title, checklist,
				// assignments and custom fields are in place.
				Workflow.applySubscriptions(review, findSubscriptionsByTemplate(reviewTemplate));
				TriggerFactory.getTriggers().reviewCreated(review);
				return review;
			}
			else
			{
				// A review can only be created with some template; with none, null is returned
				// after logging.
				log.error("Review " + title + " does not contain any template");
				return null;
			}
		}
	}

	public int copyReview(int reviewId, int userId, String title, boolean copyParticipants, 
							boolean copyCustomFields, boolean copyParticipantCustomFields,
							boolean copyMaterials, boolean copyRemoteSystemLinks, boolean copySubscriptions)
	{
		if (StringUtils.isBlank(title)) {
			title = "Untitled Review";
		}
		if (engineProxy != null) {
			return engineProxy.copyReview(reviewId, 
											userId, 
											title, 
											copyParticipants, 
											copyCustomFields, 
											copyParticipantCustomFields, 
											copyMaterials,
											copyRemoteSystemLinks,
											copySubscriptions);
		}
		else {
			// Neither the source review nor the user is null-checked here, so both ids must exist.
			final Review sourceReview = loadEngineObjectById(Review.class, reviewId);
			final User owner = loadEngineObjectById(User.class, userId);
			
			final ReviewData data = new ReviewData();
			data.initialize(owner, title);

			if (sourceReview.getDeadline() != null) {
				// The source's deadline offset is counted in whole days from its creation and
				// truncated. For example, 3.5 days gives 3, and the copy's deadline is 3 days
				// after its own creation date.
				long diffMillis = sourceReview.getDeadline().getTime() - sourceReview.getCreationDate().getTime();
				int diffDays = (int) TimeUnit.DAYS.convert(diffMillis, TimeUnit.MILLISECONDS);
				
				data.deadline = DateUtils.addDays(data.creationDate, diffDays);
			}
			
			if (sourceReview.getGroup() != null) {
				data.groupId = sourceReview.getGroup().getId();
			}
			if (sourceReview.getTemplate() != null) {
				data.customFieldTemplateId = sourceReview.getTemplate().getId();
			}
			
			final Integer targetReviewId = createHelper(data);
			
			//A freshly created id should have no cache entry; invalidate it anyway to be safe.
            CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(targetReviewId);

			final Review targetReview = loadEngineObjectById(Review.class, targetReviewId);
			if (targetReview == null) {throw new IllegalStateException(Engine.class + ".copyReview() targetReview is null");}
			
			// The checklists are copied first, and the assignments start empty, so participants
			// come only through copyParticipants.
			targetReview.setChecklists(sourceReview.getChecklists(), null);
			ArrayList<Review.AssignmentInfo> inputAssignments = new ArrayList<Review.AssignmentInfo>();
			
			targetReview.setAssignments(owner, inputAssignments, false, copySubscriptions);
			
			ReviewTemplate reviewTemplate = sourceReview.getTemplate();
			
			if (copyRemoteSystemLinks){
				for (RemoteSystemReviewRelation remoteSystemLink : sourceReview.getRemoteSystemItems()){
					final int remoteSystemId = remoteSystemLink.getRemoteSystemId();
					final String ref = remoteSystemLink.getRef();
					RemoteSystem remoteSystem = (RemoteSystem) loadById(RemoteSystemData.class, remoteSystemId);
					
					// Only work item links are recreated; links of any other relation type are
					// skipped. Any failure aborts the copy as a DataModelException.
					if (RemoteSystemReviewRelation.Type.WORKITEM.equals(remoteSystemLink.getRelationType())){
						try {
							checkRemoteSystemLinkCanBeAdded(owner, targetReview, remoteSystemId, ref);
							remoteSystem.getWorkitemProcessor().createWorkItem(targetReview, ref);
						} catch (final Exception e) {
							getLog().error(e.getMessage(), e);
							throw new DataModelException(e.getMessage(), e);
						}
						
					}
				}
			}
			
			if (copyParticipants){
				 Workflow.copyParticipants(sourceReview, targetReview, owner, copySubscriptions);
			}
			
			if (copySubscriptions){
				Workflow.applySubscriptions(targetReview, findSubscriptionsByTemplate(reviewTemplate));
			}
			
			if (copyCustomFields){
				Workflow.copyCustomFields(sourceReview, targetReview, owner);
			}
			
			if (copyParticipantCustomFields){
				Workflow.copyParticipantCustomFields(sourceReview, targetReview);
			}
			
			if (copyMaterials){
				Workflow.copyMaterials(sourceReview, targetReview, owner, copyParticipantCustomFields, copySubscriptions);
			}
					
			// The access level and the trigger are applied at the end, and a final save persists
			// the changes made above.
			targetReview.setReviewAccess(sourceReview.getReviewAccess());
			TriggerFactory.getTriggers().reviewCreated(targetReview);
			targetReview.save();
			
			return targetReview.getId();
		}
	}

	
	public int reviewCount() {
		return getObjectDataCount(ReviewData.class, engineImpl.createMap());
	}

	
	public int reviewCountWithDefects() {
		return engineData.getStoredProcedures().reviewCountWithDefects();
	}
	
	
	public int reviewCountInPhase(Phase phase) {
		final Map criteria = engineImpl.createMap();
		criteria.put("phaseId", phase.getDbCode());
		return getObjectDataCount(ReviewData.class, criteria);
	}
		

	
	public List<Review> reviewsFind(final List<Integer> reviewIds) {
		if (reviewIds == null || reviewIds.isEmpty())
		{
			return Collections.emptyList();
		}
			
		return queryObjectsByIds(ReviewData.class, reviewIds);
	}

	public Collection<Review> reviewsFind(int maxResults, Changelist changelist) {
		if (changelist == null) { return Collections.emptyList(); }
		final Map criteria = engineImpl.createMap();
		criteria.put("changelistId", changelist.getId());
		// The review id lookup is capped at 1000 rows whatever maxResults is, and maxResults is
		// not otherwise applied.
		final Set<Integer> reviewIds = queryDistinctColumnCorrectMap(JoinReviewChangelistData.class, criteria, "reviewId", 1000);
		Map<Integer, Review> reviewsById = loadByIds(ReviewData.class, reviewIds);
		return reviewsById.values();
	}
	
	public List<Review> reviewsFind(int maxResults, String title, String scmChangelistName, ScmConfig scmConfig)
	{
		return reviewsFind(maxResults, title, scmChangelistName, scmConfig, (User)null, (Phase)null);
	}
	
	public List<Review> reviewsFind(int maxResults, String title, String scmChangelistName, ScmConfig scmConfig, final User creator, final Phase phase)
	{
		return reviewsFind(maxResults, title, scmChangelistName, scmConfig, creator, phase, null);
	}
	
	public List<Review> reviewsFind(int maxResults, String title, String scmChangelistName, ScmConfig scmConfig, final User creator, final Phase phase, GroupDescription group)
	{
		final List<Integer> ids;
		
		if (engineProxy != null) {
			ids = engineProxy.reviewsFind(maxResults, title, scmChangelistName, scmConfig, creator, phase, group);
		}
		else {
			final ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
			final IQueryResultStream queryResults = storedProcedures.queryReviews(maxResults, title, scmChangelistName, scmConfig == null ? null : scmConfig.getId(), creator == null ? null : creator.getId(), phase == null ? null : phase.getDbCode(), group == null ? null : group.getId());
			ids = QueryResultStreamUtils.queryToIdList(queryResults);
		}
		
		final ArrayList<Review> reviews = new ArrayList<Review>(ids.size());
		for (final Integer id : ids) {
			reviews.add(loadEngineObjectById(Review.class, id));
		}
		return reviews;
	}
	
	public List<Review> reviewsFindFinished(int maxCount, List<ActionItem> actionItems) {

		List<Assignment> assignments = Lists.newArrayList();
		for (Phase phase : Phase.values()) {
			if (phase.isTerminal()) {
				// Each terminal phase fetches extra rows equal to the number of action items,
				// because reviews that already have action items are removed afterwards and the
				// limit must still be reachable.
				assignments.addAll(assignmentsFindByPhase(maxCount + actionItems.size(), phase, currentUser, null));
			}
		}

		Set<Integer> reviewIds = assignments.stream()
				.map(Assignment::getReviewId)
				.collect(Collectors.toSet());

		// Duplicate review ids from several assignments are merged through the set before loading.
		List<Review> reviews = reviewsFind(new ArrayList<>(reviewIds));

		if (reviews == null) {
			return Collections.emptyList();
		}

		for (ActionItem actionItem : actionItems) {
			reviews.remove(actionItem.getReview());
		}

		// The access check runs before the limit, so fewer than maxCount reviews may be returned.
		// The newest phase change comes first.
		return reviews.stream()
				.filter(review -> review.canAccessContent(currentUser))
				.sorted(Comparator.comparing(Review::getLastPhaseChangeDateInSecs).reversed())
				.limit(maxCount)
				.collect(Collectors.toList());
	}
	
	public int reviewsCount(String title, String scmChangelistName, ScmConfig scmConfig, final User creator, final Phase phase, GroupDescription group)
	{
		final ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
		return storedProcedures.countReviews(title, scmChangelistName, scmConfig == null ? null : scmConfig.getId(), creator == null ? null : creator.getId(), phase == null ? null : phase.getDbCode(), group == null ? null : group.getId());
	}
	
	
	public Review[] reviewsFind(int maxResults, Date startDate, Date endDate, String creatorLike)
	{
		// This date-range search needs direct database access; a client without a data store gets
		// an empty array.
		if (engineData == null) {
			// SQL query not supported from client
			log.error("calling date-range reviewsFind() from client not supported!");
			return new Review[0];
		}
		final ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
		final IQueryResultStream queryResults = storedProcedures.queryReviews(maxResults, startDate, endDate, creatorLike);
		List<Object[]> rows = QueryResultStreamUtils.resultsToList(queryResults);
		final Review[] result = new Review[rows.size()]; 
		for(int k = 0; k < result.length; k++){
			Object[] row = rows.get(k);
			// The first column of each row is taken as the review id.
			int id = ((Number)row[0]).intValue();
			result[k] = loadEngineObjectById(Review.class, id);
		}
		return result;
	}
	
	public List<Review> reviewsFindRecent(int maxResults, User creator, ReviewTemplate template, boolean includeInPlanning) {
		Map criteria = engineImpl.createMap(8);
		if (creator != null) {
			criteria.put("creatorId", creator.getId());
		}
		if (template != null) {
			criteria.put("customFieldTemplateId", template.getId());
		}
		if (!includeInPlanning) {
			// Excluding planning means filtering out every pre-inspection phase by its database
			// code.
			final List<Integer> planningPhaseIds = Lists.transform(Phase.PRE_INSPECTION_PHASES, new Function<Phase, Integer>() {
				public Integer apply(Phase phase) {
					return phase.getDbCode();
				}});
			criteria.put("phaseId-notin", planningPhaseIds);
		}
		criteria.put("sort1_desc", 0);
		return queryObjectsSimpleCorrectMap(ReviewData.class, criteria, maxResults);
	}
	
	
	public Integer reviewGetBiggestId() {
		if (engineData == null) {
			// SQL query not supported from client
			log.error("calling reviewGetBiggestId() from client not supported!");
			// On a client, 0 is returned and also stands for "no reviews".
			return 0;
		}
		final ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		return sp.queryLargestReviewId();
	}
	
	/*
	 * Iterates reviews in batches of getBatchFetchSize(), ordered by ascending id.
	 */
	public Iterator<Review> reviewsIterate(User creator, Phase phase, GroupDescription group) {
		final Map<String, Object> criteria = new HashMap<String, Object>();
		if (creator != null) {
			criteria.put("creatorId", creator.getId());
		}
		if (phase != null) {
			criteria.put("phaseId", phase.getDbCode());
		}
		if (group != null) {
			criteria.put("groupId", group.getId());
		}

		// Iteration pages by id and never by offset, so rows inserted during the iteration do not
		// shift later batches.
		return getObjectIterator(this, ReviewData.class, criteria, ObjectIdOrdering.ASCENDING, getBatchFetchSize());
	}
	
	
	public int getBatchFetchSize() {
		// HyperSQL gets a much larger batch size than other databases; every other dialect uses
		// 300.
		if( getDatabaseDialectType().name().equals("HYPER_SQL")) {
			return 300000;
		} else {
			return 300;
		}
	}
	
	public List<String> reviewLocalFilePaths(Review review, String hostGuid) {
		if (engineProxy != null) {
			return Arrays.asList(engineProxy.reviewGetLocalFilePaths(review, hostGuid));
		}
		else {
			final ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
			
			final List<String> result = new ArrayList<String>();
			// The path query is capped at 100000 rows. Blank paths are dropped, and the stream is
			// always closed, even on error.
			final int fetchCount = 100000;
			Object[] row;
			final IQueryResultStream queryResults = sp.queryLocalFilePaths(fetchCount, review.getId(), hostGuid);
			try {
				while ((row = queryResults.read()) != null) {
					final String content = (String)row[0];
					if (!StringUtils.isBlank(content))
						result.add(content);
				}
			} finally {
				queryResults.close();
			}
			return result;
		}
	}
	
	
	
	public ReviewSummary reviewGetSummary(Review review)
	{
		if (review == null)
		{
			// A null review gets a warning and a null summary instead of an exception.
			getLog().warn("reviewGetSummary: no review specified.");
			return null;
		}
		return new ReviewSummary(review);
	}
	
	public ReviewTemplate reviewTemplateCreate(String name, String description) {
		return reviewTemplateCreate(name, description, false, false);
	}


    public ReviewTemplate reviewTemplateCreate(
            String name, String description,
            boolean setDefaultReviewCustomFields,
            boolean setDefaultDefectCustomFields)
    {
        ReviewTemplateData data = new ReviewTemplateData();
        data.initialize(name, description);
        // The object is created, then reloaded by id so defaults set by the store are present.
        // Custom-field and reopen settings are applied afterwards, on the loaded object.
        Integer id = createHelper(data);
        ReviewTemplate reviewTemplate = loadEngineObjectById(ReviewTemplate.class, id);
        if (reviewTemplate == null) {
            return null;
        }

        if (setDefaultReviewCustomFields) {
            reviewTemplate.setReviewFieldDescriptions(metaDataDescriptionsForCategory("AdminReviewFields"));
        }
        if (setDefaultDefectCustomFields) {
            reviewTemplate.setDefectFieldDescriptions(metaDataDescriptionsForCategory("AdminDefectFields"));
        }

        // Always off for a newly created template.
        reviewTemplate.setReopenReviewIfCommentAdded(false);
        return reviewTemplate;
    }

    public ReviewEvent reviewEventCreate(Review review, EventType eventType,
            IHasId ref1, IHasId ref2) {
        ReviewEventData data = new ReviewEventData();
        data.initialize(review, eventType, ref1, ref2);
        Integer id = createHelper(data);
        ReviewEvent event = (ReviewEvent) loadById(ReviewEventData.class, id);
        // The per-review event cache is invalidated after the insert, so later reads for this
        // review see the new event.
        CacheService.REVIEW_EVENTS_BY_REVIEW_CACHE.invalidate(review.getId());
        return event;
    }

    public ReviewEvent reviewEventCreate(Review review, EventType eventType,
            IHasId ref1, IHasId ref2, IHasId ref3) {
        ReviewEventData data = new ReviewEventData();
        data.initialize(review, eventType, ref1, ref2, ref3);
        Integer id = createHelper(data);
        ReviewEvent event = (ReviewEvent) loadById(ReviewEventData.class, id);
        CacheService.REVIEW_EVENTS_BY_REVIEW_CACHE.invalidate(review.getId());
        return event;
    }

    public ReviewEvent reviewEventCreate(Review review, EventType eventType) {
        return reviewEventCreate(review, eventType, null, null);
    }

    public Set<Integer> getInUseReviewTemplates() {
        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryUsedReviewTemplates();
        List<Object[]> rows = QueryResultStreamUtils.resultsToList(queryResults);
        HashSet<Integer> result = new HashSet<Integer>();
        try {
            for (int k = 0; k < rows.size(); k += 1) {
                Object[] row = rows.get(k);
                // The id column may come back as any Number type, so it is converted through
                // intValue().
                Integer id = ((Number) row[0]).intValue();
                result.add(id);
            }
        } finally {
            queryResults.close();
        }
        return result;
    }
    
    public List<String> getInUseRoleTemplates() {
        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryUsedRoleTemplates();
        List<Object[]> rows = QueryResultStreamUtils.resultsToList(queryResults);
        List<String> results = new ArrayList<String>();
        try {
            for (Object[] row : rows) {
                // Role ids whose row no longer loads are skipped. The same template name can
                // appear more than once.
                Role role = loadEngineObjectById(Role.class, ((Number) row[0]).intValue());
                if (role != null) {
                    results.add(role.getTemplate());
                }
            }
        } finally {
            queryResults.close();
        }
        return results;
    }

    /**
     * Finds review events that have been created since a given date and which match zero or more
     * of the given criteria.  The review and the references are matched by their ids, the event type by
     * its event type id.  A {@code null} value for any argument specifies that it should
     * be ignored.
     * 
     * @param review the {@link Review} to match, or {@code null} to have review ignored
     * @param eventType an {@link EventType} to match, or {@code null} to not filter based on event type
     * @param ref1 an {@link IHasId} that should match the ReviewEvent's ref1 field, or {@code null} to
     * not filter based on ref1 
     * @param ref2 an {@link IHasId} that should match the ReviewEvent's ref2 field, or {@code null} to
     * not filter based on ref2 
     * @param sinceTimestamp a {@link Date} indicating the earliest point-in-time (exclusive) that the
     * event may have been created, or {@code null} to not filter based on creation time
     * @return an {@link Iterator} containing matching review events
     * @see #reviewEventFind(Integer, EventType, IHasId, IHasId, Date)
     */
    public Iterator<ReviewEvent> reviewEventFind(Review review, EventType eventType, IHasId ref1, IHasId ref2, Date sinceTimestamp) {
        return reviewEventFind(review == null ? null : review.getId(), eventType, ref1, ref2, sinceTimestamp);
    }

    /**
     * Finds review events that have been created since a given date and which match zero or more
     * of the given criteria.  The references are matched by their ids, the event type by its event type id.
     * A {@code null} value for any argument specifies that it should be ignored.
     * 
     * @param reviewId the id of the review to match, or {@code null} to have review ignored
     * @param eventType an {@link EventType} to match, or {@code null} to not filter based on event type
     * @param ref1 an {@link IHasId} that should match the ReviewEvent's ref1 field, or {@code null} to
     * not filter based on ref1 
     * @param ref2 an {@link IHasId} that should match the ReviewEvent's ref2 field, or {@code null} to
     * not filter based on ref2 
     * @param sinceTimestamp a {@link Date} indicating the earliest point-in-time (exclusive) that the
     * event may have been created, or {@code null} to not filter based on creation time
     * @return an {@link Iterator} containing matching review events, in ascending id order
     */
    public Iterator<ReviewEvent> reviewEventFind(Integer reviewId, EventType eventType, IHasId ref1, IHasId ref2, Date sinceTimestamp) {
        Map criteria = engineImpl.createMap();

        if (reviewId != null) {
            criteria.put("reviewId", reviewId);
        }

        if (eventType != null) {
            criteria.put("eventTypeId", eventType.getEventTypeId());
        }
        if (ref1 != null) {
            criteria.put("ref1Id", ref1.getId());
        }
        if (ref2 != null) {
            criteria.put("ref2Id", ref2.getId());
        }
        // The occurredAt column holds seconds, so the milliseconds are truncated. For example,
        // 1500 ms becomes 1, so events in that same second may also match, even though the bound
        // is strictly greater.
        if (sinceTimestamp != null) {
            // stored in seconds
            criteria.put("occurredAt-greaterthan", sinceTimestamp.getTime() / 1000L);
        }

        // Returned lazily in batches. Each batch is filtered by id, so events written during
        // iteration with higher ids may still show up.
        return getObjectIterator(this, ReviewEventData.class, criteria, ObjectIdOrdering.ASCENDING, getBatchFetchSize());
    }

    /**
     * Finds review "fixed state changed" events for inclusion in a Fix Feed.
     * 
     * @return an {@link Iterator} containing matching review events, in descending id order
     * @see #reviewEventFind(Integer, EventType, IHasId, IHasId, Date)
     */
    public Iterator<ReviewEvent> reviewEventFindForFixFeed() {
        Map criteria = engineImpl.createMap();

        criteria.put("eventTypeId", EventType.DEFECT_STATE_CHANGED.getEventTypeId());
        criteria.put("ref2Id", DefectState.FIXED.getId());

        // Newest first: defect-state-change events whose ref2 is the FIXED state.
        return getObjectIterator(this, ReviewEventData.class, criteria, ObjectIdOrdering.DESCENDING, getBatchFetchSize());
    }

    public ReviewTemplate reviewTemplateGetDefault() {
        // Without multiple workflows there is only the simple template.
        if (!Product.getFeatures().supportsMultipleWorkflows()) {
            return ReviewTemplate.getSimpleTemplate(this);
        }

        // The first active template in ascending sort order is the default. If none is active, the
        // result is null.
        List<ReviewTemplate> templates = getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, 1);
        if (templates.isEmpty()) {
            return null;
        }
        return templates.get(0);
    }

    /**
     * Returns true if it is a default group that contains all Review Templates and it is the only group in the user
     * groups list, or if it is a group that contains all Review Templates.
     * @param groupDescriptions - list of GroupDescription
     * @return boolean
     */
    private boolean groupsContainAllReviewTemplates(List<GroupDescription> groupDescriptions) {

        int groupsCount = 0;
        boolean findDefaultGroup = false;
        for (GroupDescription groupDescription : groupDescriptions) {
            groupsCount++;
            if (groupDescription.getType() == GroupDescription.GroupType.ALL_USERS) {
                findDefaultGroup = true;
            } else {
                if (groupDescription.isAllTemplates()) {
                    return true;
                }
            }
        }

        if (findDefaultGroup && groupsCount == 1) {
            return true;
        }
        return false;
    }

    /**
     * Get list of unique review templates IDs for all groups in list.
     * @param groupDescriptions - list of GroupDescription
     * @return - list of Integer
     */
    private List<Integer> getListOfReviewTemplateUniqueIds(List<GroupDescription> groupDescriptions) {
        // Skips the all-users group and reads at most 3000 template links per group. The contains
        // check on the list keeps the first-seen order but costs O(n) per id.
        List<Integer> reviewTemplateIdsList = new ArrayList<Integer>();
        for (GroupDescription groupDescription : groupDescriptions) {
            if (groupDescription.getType() == GroupDescription.GroupType.ALL_USERS) {
                continue;
            }
            Map criteria = Collections.singletonMap("groupId", getId(groupDescription));
            List<GroupTemplates> groupTemplates = this.queryObjectsSimple(GroupTemplatesData.class, criteria, 3000);
            for (GroupTemplates groupTemplate : groupTemplates) {
                Integer reviewTemplateId = groupTemplate.data.reviewTemplateId;
                if (!reviewTemplateIdsList.contains(reviewTemplateId)) {
                    reviewTemplateIdsList.add(reviewTemplateId);
                }
            }
        }
        return reviewTemplateIdsList;
    }

    /**
     * Get List of ReviewTemplates by user
     *
     * @param user the User to check
     * @return list of ReviewTemplate
     */
    public List<ReviewTemplate> getReviewTemplatesList(User user) {
        Iterable<GroupDescription> groupDescriptions = this.groupsByUser(user);
        List<GroupDescription> groupDescriptionsList = new ArrayList<GroupDescription>();
        for (GroupDescription groupDescription : groupDescriptions) {
            groupDescriptionsList.add(groupDescription);
        }
        // Full access returns every active template, capped by the batch fetch size.
        if (groupsContainAllReviewTemplates(groupDescriptionsList)) {
            return getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, this.getBatchFetchSize());
        }
        List<Integer> reviewTemplateIdsList = getListOfReviewTemplateUniqueIds(groupDescriptionsList);
        List<ReviewTemplate> reviewTemplatesList = new ArrayList<ReviewTemplate>();
        for (Integer id : reviewTemplateIdsList) {
            ReviewTemplate reviewTemplate = reviewTemplateById(id);
            if (reviewTemplate != null && reviewTemplate.isActive()) {
                reviewTemplatesList.add(reviewTemplate);
            }
        }
        // If no granted template is active, the default is added instead, which can be null. So
        // the list can hold a single null element.
        if (reviewTemplatesList.isEmpty()) {
            reviewTemplatesList.add(reviewTemplateGetDefault());
        }
        return reviewTemplatesList;
    }

    /**
     *
     * @return true if there is at least one active ({@link ReviewTemplateActiveState#onlyActive})
     *      ReviewTemplate which overrides the global review deadline and whose deadline is supported.
     */
    public boolean isActiveReviewTemplateWithSupportedDeadlinesPresent() {
        // A maxResults of 0 is passed here, so this relies on 0 meaning "no limit" in the query
        // helper.
        return getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, 0).stream().anyMatch(
            template -> template.isOverrideGlobalReviewDeadline() && template.isDeadlineSupported()
        );
    }

    public List<ReviewTemplate> getReviewTemplatesList(ReviewTemplateActiveState templateType, int maxResults) {
        Map criteria = engineImpl.createMap();

        // allTypes adds no "active" filter. Active flags are stored as "Y"/"N" strings.
        switch (templateType) {
            case onlyActive:{
                criteria.put("active", CHAR_Y.toString());
                break;
            }
            case onlyDisable:{
                criteria.put("active", CHAR_N.toString());
                break;
            }
            default:
                break;
        }

        criteria.put("sort1-asc", 0);
        return queryObjectsSimpleCorrectMap(ReviewTemplateData.class, criteria, maxResults);
    }

    public List<ReviewTemplate> templatesEnabledByUniqueName(boolean onlyActive, int maxResults) {
        return queryObjectsByIds(ReviewTemplateData.class,
                QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryReviewTemplateByUniqueNameAndGroup(null, maxResults, onlyActive)));
    }

    public List<ReviewTemplate> templatesEnabledByUniqueNameAndGroup(boolean onlyActive, int maxResults, GroupDescription group) {
        return queryObjectsByIds(ReviewTemplateData.class,
                QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryReviewTemplateByUniqueNameAndGroup(group, maxResults, onlyActive)));
    }

    public List<ReviewTemplate> getReviewTemplatesList(int maxResults) {
        return getReviewTemplatesList(ReviewTemplateActiveState.allTypes, maxResults);
    }

    /**
     * Gets the currently active ReviewTemplate with a given name from the database.
     * 
     * @param name name to search for.
     * 
     * @return the first {@link ReviewTemplate} matching name, or {@code null} (with a warning in the log)
     * if not found.
     */
    public ReviewTemplate reviewTemplateByName(String name) {
        // Only the first 1000 active templates are scanned. Names are compared case-sensitively,
        // and a null name argument never matches.
        List<ReviewTemplate> templates = getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, 1000);
        for (ReviewTemplate template : templates) {
            if (template.getName().equals(name)) {
                return template;
            }
        }
        getLog().warn("reviewTemplateByName: no template found for name '" + name + "'.");
        return null;
    }

    /**
     * Gets the currently active ReviewTemplate with a given name from the database, old way.
     *
     * @param name name to search for.
     *
     * @return the first {@link ReviewTemplate} matching name, or {@code null} (with a warning in the log)
     * if not found.
     */
    public ReviewTemplate reivewTemplateByNameOldWay(String name) {
        Map criteria = engineImpl.createMap();

        criteria.put("active", CHAR_Y.toString());
        criteria.put("sort1-asc", 0);

        List<ReviewTemplate> templates = queryObjectsSimpleCorrectMap(ReviewTemplateData.class, criteria, 1000);
        for (ReviewTemplate template : templates) {
            if (template.getName().equals(name)) {
                return template;
            }
        }
        getLog().warn("reviewTemplateByName: no template found for name '" + name + "'.");
        return null;
    }

    public List<ReviewTemplate> reviewTemplatesByName(String name) {
        Map criteria = engineImpl.createMap();

        criteria.put("name", name);
        criteria.put("active", CHAR_Y.toString());
        criteria.put("sort1-asc", 0);

        return queryObjectsSimpleCorrectMap(ReviewTemplateData.class, criteria, 3000);
    }

    public ReviewTemplate reviewTemplateById(int id) {
        return (ReviewTemplate) loadById(ReviewTemplateData.class, Integer.valueOf(id));
    }

    public String roleStandardTemplateName() {
        return "Standard";
    }

    public Role roleCreate(String template, String name, String description,
            int minRequired, int maxAllowed,
            boolean finishesReviews, boolean requiredToFinish,
            Role.DefectPrivilege ownDefectPrivilege,
            Role.DefectPrivilege otherDefectPrivilege,
            boolean forcedToReadComments,
            boolean allowedToModifyReviewData,
            boolean allowedToModifyChecklist,
            boolean allowedToModifyParticipants, boolean allowedToModifyRemoteSystemLinks,
            boolean allowedToConvertComments, int minNumberToFinishReview, boolean requiredElectronicSignature) {
        // A null template or name is rejected with a warning and null, rather than creating a row.
        if (template == null || name == null) {
            getLog().warn("roleCreate: invalid argument(s).  template: '" + template + "' name: '" + name + "'");
            return null;
        }
        RoleData data = new RoleData();
        data.initialize(template, name, description,
                minRequired, maxAllowed, finishesReviews, requiredToFinish,
                ownDefectPrivilege, otherDefectPrivilege,
                forcedToReadComments,
                allowedToModifyReviewData,
                allowedToModifyChecklist, allowedToModifyParticipants, allowedToModifyRemoteSystemLinks,
                allowedToConvertComments, minNumberToFinishReview, requiredElectronicSignature);
        return loadEngineObjectById(Role.class, createHelper(data));
    }

    public List<Role> rolesFind(String template, boolean onlyActive) {
        Map criteria;
        if (template != null) {
            criteria = Collections.singletonMap("template", template);
        } else {
            criteria = Collections.emptyMap();
        }
        // At most 1000 roles are loaded, sorted by Role's natural order before the enabled filter,
        // so the filtered list keeps that order.
        List<Role> roles = queryObjectsSimple(RoleData.class, criteria, 1000);
        Collections.sort(roles);
        if (onlyActive) {
            ArrayList<Role> result = new ArrayList<Role>();
            for (Role role : roles) {
                if (role.isEnabled()) {
                    result.add(role);
                }
            }
            roles = result;
        }
        return roles;
    }

    /**
     * Finds roles matching the required status 
     * @param requiresSignature boolean status that roles need match
     * @return List<Role> containing active roles that matching given required signature value
     */
    public List<Role> rolesBySignatureStatus(boolean requiresSignature) {
         // The flag is passed as a Character here, whereas template queries use the String form
         // "Y"/"N".
         Map criteria = Collections.singletonMap("requiredElectronicSignature", requiresSignature?CHAR_Y:CHAR_N);
         return queryObjectsSimple(RoleData.class, criteria, 1000).stream()
                .filter(role -> role.isEnabled()).collect(Collectors.toList());
    }

    public Role roleBySystemName(ReviewTemplate template, String roleSystemName) {
        // Matches case-insensitively against the template's roles. A null template throws, and a
        // null system name matches only a role whose system name is null.
        List<Role> roles = template.getRoles(true);
        for (Role role : roles) {
            if (StringUtils.equalsIgnoreCase(roleSystemName, role.getSystemName())) {
                return role;
            }
        }
        return null;
    }

    public List<String> roleTemplates() {
        // Distinct template names, at most 1000, returned sorted.
        Set result = queryDistinctColumnCorrectMap(
                RoleData.class, engineImpl.createMap(), "template", 1000);
        List<String> names = new ArrayList<String>(result);
        Collections.sort(names);
        return names;
    }

    public Role loadRoleById(Integer id) {
        return (Role) loadById(RoleData.class, id);
    }

    /*
     * Renames all the Roles with the "oldName" template to "newName" template value
     */
    public void roleTemplateRename(String oldName, String newName) {
        // Only a local engine with a data store may rename. The new template value is set in
        // memory on each loaded role, and saveAll then persists all of them.
        if (engineData == null) {
            throw new UnsupportedOperationException("Renaming templates not supported remotely.");
        }
        List<Role> roles = rolesFind(oldName, false);
        for (Role role : roles) {
            RoleData data = role.getRawData();
            data.template = newName;
        }
        saveAll();
    }

    public Scm scmNone() {
        return loadEngineObjectById(Scm.class, scmNoneGetId());
    }

    private Integer scmNoneGetId() {
        // The minimum Scm row id is looked up once per process and kept in a static, shared by all
        // Engine instances. With no local data store, 1 is returned and not cached, so a later
        // call with a data store still queries.
        if (scmNoneRowIdCache == null) {
            if (getImplData() == null) {
                return 1;
            }
            scmNoneRowIdCache = getImplData().getStoredProcedures().queryMinId(ScmData.class.getName()).intValue();
        }
        return scmNoneRowIdCache;
    }

    public Scm scmForDiffs(IScmSystem scmSystem, IScmClientConfiguration localClient) {
        if (scmSystem != null) {
            if (localClient != null) {
                try {
                    Scm scm = this.scmByServerConfiguration(scmSystem, localClient.getServerConfiguration(null, null, null));
                    if (scm != null) {
                        return scm;
                    }
                } catch (ScmCommunicationException e) {
                    // fall back to the diffs configuration
                    log.debug("doAttachScmDiffs: no existing " + scmSystem.getName() + " configuration found");
                } catch (ScmConfigurationException e) {
                    // fall back to the diffs configuration
                    log.debug("doAttachScmDiffs: no existing " + scmSystem.getName() + " configuration found");
                }
            }
            // Falls back to the generic "diffs" Scm keyed by this system's token. This path is
            // taken when there is no local client, when no matching Scm exists, or when the lookup
            // throws a communication or configuration exception.
            return this.scmByServerConfiguration(ScmUtils.getScmSystemDiffs(), new ScmConnectionParameters(
                    "diffs", scmSystem.getToken()));
        }
        // A null scmSystem always yields the "none" Scm.
        return this.scmNone();
    }

    /**
     * Returns the Scm with id 2 from the database, or {@link #scmNone} if there is none.
     */
    @Deprecated
	public Scm scmGenericScm() {
        Scm scm = loadEngineObjectById(Scm.class, Integer.valueOf(2));
        if (scm == null) {
            scm = scmNone();
        }
        return scm;
    }

    void purgeScmCache() {
        scmsCache.clear();
    }

    /**
     * Gets a Scm, by its provider and configuration parameters.  Cached values are consulted first.
     * If no matching Scm exists in the database, a new one is created and saved.
     * 
     * @param scmSystem the {@link IScmSystem} whose {@link IScmSystem#getToken token} is the provider
     * @param connectionParameters the configuration to use
     * @return scm matching the given parameters
     */
    public Scm scmByServerConfiguration(IScmSystem scmSystem, IScmConnectionParameters connectionParameters) {
    	
    	String targetProvider = scmSystem.getToken();
    	
        // A cached Scm is reused only while it still has an ScmConfig; a cached entry whose config
        // is gone falls through to the lookup below and is then overwritten in the cache.
        final ScmCacheKey scmCacheKey = new ScmCacheKey(connectionParameters, targetProvider);
        Scm scm = scmsCache.get(scmCacheKey);
        if (scm != null) {
            ScmConfig scmConfig = scm.getScmConfig();
            if (scmConfig != null) {
                return scm;
            }
        } 
        
        {
        	// Mapping recalculation happens only in the local path. When a proxy exists but
        	// returns no id, the Scm is still looked up or created locally, but no ScmConfig
        	// mapping is computed or created for it.
        	boolean willRecalculateMappings = true;
        	
	        // With a proxy, the server does the find-or-create. A non-null id returns straight
	        // away without touching scmsCache, so every such call goes back to the proxy.
	        if (getImplProxy() != null) {
	        	Integer serverId = getImplProxy().scmFindOrCreate(scmSystem.getToken(), connectionParameters);
	        	if (serverId != null) {
	        		return loadEngineObjectById(Scm.class, serverId);
	        	}

	        	willRecalculateMappings = false;
	        }
        	
	        scm = getScmByScmConnectionParameters(targetProvider, connectionParameters);
	
	        if (scm == null) {
	            scm = scmCreate();
	            scm.setProvider(scmSystem.getToken());
	            scm.setConnectionParams(connectionParameters);
	            String formattedConfig = scmSystem.formatClientConfiguration(connectionParameters);
	            // Adds a ": " separator only when there is a configuration to show, so the title
	            // is either "Name" or "Name: config".
	            if( !StringUtils.isEmpty(formattedConfig)) {
	            	formattedConfig = ": " + formattedConfig;
	            }
	            scm.setTitle(scmSystem.getName() + formattedConfig);
	
	        	// The mapping must be computed before the first save so the new row is stored with
	        	// its mapping already set.
	        	if (willRecalculateMappings) {
		            ScmConfig.recalculateScmConfigMapping(scm);
	        	}
		        scm.save(true);
	        }
	        
	        // Creates a server config only when no existing mapping matched and the system says
	        // these parameters can map to a server. All mappings are then recalculated and the Scm
	        // reloaded so it picks up the new link. If it is still unmapped, only an error is
	        // logged and the Scm is returned anyway.
	        if (willRecalculateMappings && scm.getScmConfig() == null && scmSystem.canMapToServer(scm.getConnectionParams())) {
	            ScmConfig scmConfig = scmConfigCreate(scmSystem);
	            scmSystem.initializeServer(scmConfig, scm.getConnectionParams());
	
	            ScmConfig.recalculateScmConfigMappings(this);
	
	            scm.refresh();
	            if (scm.getScmConfig() == null) {
	                log.error("Error creating version control server mapping for " + scmSystem.getName() + scm.getConnectionParams());
	            }
	        }
        }
        
        // Also caches an Scm that ended up without an ScmConfig. Such an entry is not returned
        // from the cache, because of the check above.
        scmsCache.put(scmCacheKey, scm);

        return scm;
    }

	public Scm getScmByScmConnectionParameters(String targetProvider, IScmConnectionParameters connectionParameters) {
		Map criteria = engineImpl.createMap();
        criteria.put("provider", targetProvider);
        criteria.put("configA", connectionParameters.getConfigA());
        criteria.put("configB", connectionParameters.getConfigB());
        criteria.put("configC", connectionParameters.getConfigC());
        criteria.put("configD", connectionParameters.getConfigD());
        criteria.put("configE", connectionParameters.getConfigE());

		// Matches all five config columns exactly. Only one row is fetched, and null is returned
		// if none matches.
		return SmartBearUtils.getFirstObject(queryObjectsSimpleCorrectMap(ScmData.class, criteria, 1));
	}

	public Set<String> scmGetProviders() {
        Map criteria = engineImpl.createMap();
        Set<String> providers = queryDistinctColumnCorrectMap(ScmData.class, criteria, "provider", 100);
        // A null provider is reported as "" so callers never see a null element. Note that this
        // changes the set returned by the query helper in place.
        if (providers.contains(null)) {
            providers.remove(null);
            providers.add("");
        }
        return providers;
    }

	/**
	 * Returns null instead of throwing when the SCM configuration cannot be read or the server
	 * cannot be reached; callers must check for null.
	 */
	public Scm scmByLocalCheckout(IScmLocalCheckout localCheckout) {
		try {
			return scmByServerConfiguration(localCheckout.getClientConfiguration().getScmSystem(),
					localCheckout.getClientConfiguration().getServerConfiguration(localCheckout, null, null));
		} catch (ScmConfigurationException e) {
			log.error("unable to load SCM by local check-out file " + localCheckout.getLocalPath().getAbsolutePath(), e);
			return null;
		} catch (ScmCommunicationException e) {
			log.error("unable to load SCM by local check-out file " + localCheckout.getLocalPath().getAbsolutePath(), e);
			return null;
		}
	}

	public Scm scmByVersion(IScmVersion version) {
		try {
			IScmClientConfiguration clientConfig = version.getClientConfiguration();
			return scmByServerConfiguration(clientConfig.getScmSystem(), clientConfig.getServerConfiguration(null, version, null));
		} catch (ScmConfigurationException e) {
			log.error("unable to load SCM by server path " + version.getDepotPath(), e);
			return null;
		} catch (ScmCommunicationException e) {
			log.error("unable to load SCM by server path " + version.getDepotPath(), e);
			return null;
		}
	}

	/**
	 * Both failures fall through to return null after logging the changelist id.
	 */
	public Scm scmByAtomicChange(IScmChangelist changelist) {
		try {
			return scmByServerConfiguration(changelist.getClientConfiguration().getScmSystem(),
					changelist.getClientConfiguration().getServerConfiguration(null, null, changelist));

		} catch (ScmConfigurationException e) {
			log.error("unable to load SCM by atomic changelist " + changelist.getId(), e);
		} catch (ScmCommunicationException e) {
			log.error("unable to load SCM by atomic changelist " + changelist.getId(), e);
		}
		return null;
	}

	public Scm scmCreate() {
		// The SCM cache is purged before creating so later lookups see the new row.
		purgeScmCache();
		ScmData data = new ScmData();
		return loadEngineObjectById(Scm.class, createHelper(data));
	}

	public List<Scm> scmFind(IScmSystem provider) {
		Map criteria;
		// A null provider gives empty criteria and so returns every SCM with no limit (0).
		if (provider != null) {
			criteria = Collections.singletonMap("provider", provider.getToken());
		} else {
			criteria = Collections.emptyMap();
		}
		return queryObjectsSimple(ScmData.class, criteria, 0);
	}

    public ScmConfig scmConfigCreate(IScmSystem scmSystem) {
        ScmConfigData data = new ScmConfigData();
        data.initialize(scmSystem);
        ScmConfig scmConfig = loadEngineObjectById(ScmConfig.class, createHelper(data));

        // The template is loaded after the config is created, and its settings are copied only if
        // the new config loaded back successfully.
        final ScmConfigTemplate template = ScmConfigTemplate.loadInstance(scmSystem, this);
        if (scmConfig != null) {
			scmConfig.setConfiguration(template.getConfiguration());
			scmConfig.setEnforceAccessPermission(template.isEnforceAccessPermission());
        }
        return scmConfig;
    }

    @SuppressWarnings("unchecked")
	public List<ScmConfig> scmConfigsFind(IScmSystem scmSystem, Boolean allowAttachFromServer) {
	    // At most 1000 configs are returned; any beyond that are not seen by callers. The list is
	    // sorted in place after the query.
	    final int MAX_CONFIGS = 1000;
        Map criteria = getScmConfigCriteria(scmSystem, allowAttachFromServer);
	    List<ScmConfig> configs = queryObjectsSimpleCorrectMap(ScmConfigData.class, criteria, MAX_CONFIGS);
		Collections.sort(configs);
	    return configs;
    }

    /**
     * Uses the same criteria as scmConfigsFind, so the count and the list agree apart from the
     * 1000-row cap.
     */
    public int scmConfigsGetQuantity(IScmSystem scmSystem, Boolean allowAttachFromServer) {
        return getObjectDataCount(ScmConfigData.class, getScmConfigCriteria(scmSystem, allowAttachFromServer));
    }

	@SuppressWarnings({ "unchecked", "rawtypes" })
    private Map getScmConfigCriteria(IScmSystem scmSystem, Boolean allowAttachFromServer) {
	    Map criteria = engineImpl.createMap();
	    if (scmSystem != null) {
	        criteria.put("provider", scmSystem.getToken());
	    }
	    if (allowAttachFromServer != null) {
	        // The attachFromServer flag is stored as a Y/N character, not a boolean; a null
	        // argument leaves the filter out and matches both.
	        criteria.put("attachFromServer", allowAttachFromServer ? CHAR_Y : CHAR_N);
	    }
	    return criteria;
    }

    public SystemGlobals getSystemGlobals() {
		// Created lazily on first use with no locking, so concurrent first calls may build
		// separate instances.
		if (systemGlobals == null) {
			systemGlobals = new SystemGlobals(this);
		}
		return systemGlobals;
	}

	public int getServerBuild() {
		// Through a client proxy the server reports its own build; otherwise this process is the
		// server and its product build is used.
		if (getImplProxy() != null) {
			return getImplProxy().getServerBuild();
		}
		return Product.current.getProductBuild();
	}

	/**
	 * Returns an empty string, never null, when connection info is missing or the entry is absent
	 * or not a String.
	 */
	public String getDatabaseServerName() {
		String result = ""; // default to empty string in case anything deviates from replacing this string further down
		Map map = getConnectionInfo();

		if (map == null) {
			return result;
		}

		Object objectName = map.get("Database Server");
		
		if (objectName == null) {
			return result;
		}
		if (!(objectName instanceof String)) {
			return result;
		}
		
		return (String)objectName;
	}

	public void fixDatabaseData(IDiagnosticRunner runner) {
		// Repair routines run stored procedures directly, so they are refused on client proxy
		// connections.
		if (getImplData() == null) {
			throw new IllegalStateException(Engine.class + ".fixDatabaseData() only available on direct database connections");
		}
		getImplData().getStoredProcedures().fixDatabaseData(runner);
	}

	/**
	 * Repair user account logins that only differ by case
	 *
	 * @param runner Diagnostic runner to report back to
	 */
	public void fixUserLoginsDifferingByCase(IDiagnosticRunner runner) {
		if (getImplData() == null) {
			throw new IllegalStateException(Engine.class + ".fixUserLoginsDifferingByCase() only available on direct database connections");
		}
		getImplData().getStoredProcedures().fixUserLoginsDifferingByCase(runner);
	}

	/**
	 * Repair missing user member records
	 *
	 * @param runner Diagnostic runner to report back to
	 */
	public void fixAllUsersMissingMembers(IDiagnosticRunner runner) {
		if (getImplData() == null) {
			throw new IllegalStateException(Engine.class + ".fixAllUsersMissingMembers() only available on direct database connections");
		}
		getImplData().getStoredProcedures().fixAllUsersMissingMembers(runner);
	}

	/**
	 * Get the minimum Java client build number required for client to connect to this server
	 *
	 * @return Minimum Java client build number required
	 */
	public int getMinimumJavaClientBuild() {
		// Through a client proxy the server is asked; on a direct connection the value comes from
		// system globals.
		if (getImplProxy() != null) {
			return getImplProxy().getMinimumJavaClientBuild(this);
		}
		return getSystemGlobals().getMinimumJavaClientBuild();
	}

	public Subscription subscriptionCreate(User subscriber, GroupDescription subscriberGroup,
										   Role role, User creator, String filePattern, ReviewTemplate template) {
		// A subscription needs at least one trigger: an author, a non-empty file pattern or a
		// template. With all three absent it is rejected.
		if (creator == null && StringUtils.isEmpty(filePattern) && template == null) {
			throw new DataModelException("Subscriptions must have an author to subscribe to or a file pattern to match or template to subscribe");
		}
		SubscriptionData data = new SubscriptionData();
		data.initialize(subscriber, subscriberGroup, role, creator, filePattern, template, null);
		return loadEngineObjectById(Subscription.class, createHelper(data));
	}

	/**
	 * Group-authored subscriptions store the group instead of a creator, and no trigger check is
	 * made here.
	 */
	public Subscription groupSubscriptionCreate(User subscriber, GroupDescription subscriberGroup, Role role, GroupDescription group, String filePattern, ReviewTemplate template) {
		SubscriptionData data = new SubscriptionData();
		data.initialize(subscriber, subscriberGroup, role, null, filePattern, template, group);
		return loadEngineObjectById(Subscription.class, createHelper(data));
	}

	@SuppressWarnings("unchecked")
	public List<Subscription> findSubscriptionsBySubscribedUser(User subscriber) {
		// A null subscriber yields an empty list instead of a query matching every subscription.
		// At most 1000 rows are returned, sorted.
		if (subscriber == null) {
			return Collections.emptyList();
		}
		Map criteria = Collections.singletonMap("subscriberId", subscriber.getId());
		List<Subscription> subscriptions = queryObjectsSimple(SubscriptionData.class, criteria, 1000);

		Collections.sort(subscriptions);
		return subscriptions;
	}

	public List<Subscription> findSubscriptionsBySubscribedGroup(GroupDescription subscriberGroup) {
		// A null group yields an empty list; at most 1000 rows are returned, sorted.
		if (subscriberGroup == null) {
			return Collections.emptyList();
		}
		Map criteria = Collections.singletonMap("subscriberGroupId", subscriberGroup.getId());
		List<Subscription> subscriptions = queryObjectsSimple(SubscriptionData.class, criteria, 1000);

		Collections.sort(subscriptions);
		return subscriptions;
	}

	/**
	 * Results are concatenated from user, group and group-author lookups with no de-duplication,
	 * so one subscription may appear more than once. Works only on a direct database connection,
	 * since each lookup throws on a client.
	 */
	public List<Subscription> findSubscriptionsByAuthor(User author) {
		List<Subscription> results = new ArrayList<Subscription>();
		List<Subscription> userSubscriptions = findUserSubscriptionsByAuthor(author);
		if (!SmartBearUtils.isEmpty(userSubscriptions)) {
			results.addAll(userSubscriptions);
		}
		List<Subscription> groupSubscriptions = findGroupSubscriptionsByAuthor(author);
		if (!SmartBearUtils.isEmpty(groupSubscriptions)) {
			results.addAll(groupSubscriptions);
		}
		List<Subscription> subscriptionsFromGroupAuthors = findSubscriptionsByGroup(author);
		if (!SmartBearUtils.isEmpty(subscriptionsFromGroupAuthors)){
			results.addAll(subscriptionsFromGroupAuthors);
		}
		return results;
	}


	/**
	 * Find subscriptions where the author passed in is a member of a group
	 * @param author author
	 * @return list of subscriptions which will match
	 */

	public List<Subscription> findSubscriptionsByGroup(User author){
		// Needs the stored procedures of a direct database connection, so it throws when running
		// through a client proxy.
		if (getImplProxy() != null) {
			throw new DataModelException("Cannot retrieve review pool author subscriptions from a client");
		}
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		IQueryResultStream queryResults = sp.querySubscriptionsContainsGroups();
		List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);

		List<User> users = new ArrayList<User>();
		// reviewAuthorsInGroup takes a list, so the single author is wrapped in one.
		users.add(author);
		List<Subscription> results = new ArrayList<Subscription>();
		// Every subscription that has groups is loaded one at a time and kept only if the author
		// belongs to its group; cost grows with the number of group subscriptions.
		for (Integer id : subscriptionIds) {
			Subscription subscription = (Subscription) loadById(SubscriptionData.class, id);

			if(subscription == null){
				continue;
			}

			GroupDescription groupDescription = subscription.getGroup();
			if(groupDescription==null){
				continue;
			}else{
				if(reviewAuthorsInGroup(groupDescription, users)){
					results.add(subscription);
				}
			}
		}
		return results;
	}

    public List<Subscription> findSubscriptionsByFilesAdded(String[] filesAdded, Review review) {
        List<Subscription> results = new ArrayList<Subscription>();

        // get the repoNames that are mentioned in this change, strip the server part
        Set<String> repoNames = new HashSet<String>();

        for (RemoteSystemReviewRelation remoteSystemReviewRelation : review.getRemoteSystemItems()) {
            // for each linked remote system of type pull request, add the repoName to our lookup list
            if (remoteSystemReviewRelation.getRemoteSystem().getJsonConfig() instanceof PrRemoteSystemConfig) {
                PrRemoteSystemConfig config = (PrRemoteSystemConfig)remoteSystemReviewRelation.getRemoteSystem().getJsonConfig();
                // Only the part after the last slash is kept, so "server/team/repo" becomes
                // "repo"; subscriptions are matched on this short name.
                final String repoName = config.getRepoName().replaceAll("^.*/","");
                repoNames.add(repoName);
            }
        }

        List<Subscription> userSubscriptions = findUserSubscriptionsByFilesAdded(filesAdded, repoNames.toArray(new String[repoNames.size()]));
        if (!SmartBearUtils.isEmpty(userSubscriptions)) {
            results.addAll(userSubscriptions);
        }
        List<Subscription> groupSubscriptions = findGroupSubscriptionsByFilesAdded(filesAdded, repoNames.toArray(new String[repoNames.size()]));
        if (!SmartBearUtils.isEmpty(groupSubscriptions)) {
            results.addAll(groupSubscriptions);
        }

        return results;
    }

    public List<Subscription> findUserSubscriptionsByFilesAdded(String[] filesAdded, String repoNames[]) {
        if (getImplProxy() != null) {
            throw new DataModelException("Cannot retrieve added files subscriptions from a client");
        }

        // An empty file list returns nothing without checking repository names, so repo-only
        // subscriptions never fire for a change with no added files.
        if (filesAdded.length == 0) {
            return Collections.emptyList();
        }

        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryUserSubscriptionsByFilesAdded(filesAdded);
        List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionMap != null) {
            results.addAll(integerSubscriptionMap.values());
        }
        List<Subscription> subscriptions = new ArrayList<Subscription>();
        for (Subscription subscription : results) {
            if (subscription.matchesFiles(filesAdded)) {
                subscriptions.add(subscription);
            }
        }

        // add subscriptions that match pull requests and remote systems
        queryResults = sp.queryUserSubscriptionsByFilesAdded(repoNames);
        subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionRepoMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionRepoMap != null) {
            results.addAll(integerSubscriptionRepoMap.values());
        }
        for (Subscription subscription : results) {
            if (subscription.matchesFilesWithRepoName(filesAdded, repoNames)) {
                subscriptions.add(subscription);
            }
        }

        return subscriptions;
    }

    private List<Subscription> findGroupSubscriptionsByFilesAdded(String[] filesAdded, String repoNames[]) {
        if (getImplProxy() != null) {
            throw new DataModelException("Cannot retrieve review pool added files subscriptions from a client");
        }

        // An empty file list returns nothing, skipping the repository-name pass as well.
        if (filesAdded.length == 0) {
            return Collections.emptyList();
        }

        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryGroupSubscriptionsByFilesAdded(filesAdded);
        List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionMap != null) {
            results.addAll(integerSubscriptionMap.values());
        }
        List<Subscription> subscriptions = new ArrayList<Subscription>();
        for (Subscription subscription : results) {
            if (subscription.matchesFiles(filesAdded)) {
                subscriptions.add(subscription);
            }
        }

        // add subscriptions that match pull requests and remote systems
        queryResults = sp.queryGroupSubscriptionsByFilesAdded(repoNames);
        subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
        results = new ArrayList<Subscription>(subscriptionIds.size());
        Map<Integer, Subscription> integerSubscriptionRepoMap = loadByIds(SubscriptionData.class, subscriptionIds);
        if (integerSubscriptionRepoMap != null) {
            results.addAll(integerSubscriptionRepoMap.values());
        }
        for (Subscription subscription : results) {
            if (subscription.matchesFilesWithRepoName(filesAdded, repoNames)) {
                subscriptions.add(subscription);
            }
        }

        return subscriptions;
    }

    /**
	 * Find user and group subscriptions based on a specific review template.
	 * @param template Review template which is targetted by the subscription
	 * @return List of Subscription objects targetted to the specified template
	 */
	public List<Subscription> findSubscriptionsByTemplate(ReviewTemplate template) {
		// Defaults to review pools only for group subscriptions.
		return findSubscriptionsByTemplate(template, true);
	}


	/**
	 * Find user and group subscriptions based on a specific review template.
	 * @param template Review template which is targetted by the subscription
	 * @param reviewPoolsOnly whether or not to only include review pools
	 * @return List of Subscription objects targetted to the specified template
	 */
	public List<Subscription> findSubscriptionsByTemplate(ReviewTemplate template, boolean reviewPoolsOnly) {
		List<Subscription> results = new ArrayList<Subscription>();
		List<Subscription> userSubscriptions = findUserSubscriptionsByTemplate(template);

		if (!SmartBearUtils.isEmpty(userSubscriptions)) {
			results.addAll(userSubscriptions);
		}
		List<Subscription> groupSubscriptions = findGroupSubscriptionsByTemplate(template, reviewPoolsOnly);
		if (!SmartBearUtils.isEmpty(groupSubscriptions)) {
			results.addAll(groupSubscriptions);
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	private List<Subscription> findUserSubscriptionsByTemplate(ReviewTemplate template) {
		if (template == null) {
			return Collections.emptyList();
		}
		// Direct connections use the stored procedure; client proxies fall back to a generic query
		// below, filtering out inactive subscribers themselves.
		if (getImplData() != null) {
			ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
			IQueryResultStream queryResults = sp.queryUserSubscriptionsByTemplateId(template.getId());
			List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
			List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
			Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
			if (integerSubscriptionMap != null) {
				results.addAll(integerSubscriptionMap.values());
			}
			return results;
		}
		if (getImplProxy() != null) {
			Map userTemplateSubscriptionsCriteria = engineImpl.createMap();
			userTemplateSubscriptionsCriteria.put("templateId", template.getId());
			// A subscriberGroupId of 0 selects subscriptions owned by a user rather than a group.
			userTemplateSubscriptionsCriteria.put("subscriberGroupId", 0);
			List<Subscription> userTemplateSubscriptions = queryObjectsSimpleCorrectMap(SubscriptionData.class, userTemplateSubscriptionsCriteria, 1000);

			List<Subscription> allowedUserTemplateSubscriptions = new ArrayList<Subscription>();
			for (Subscription userTemplateSubscription : userTemplateSubscriptions) {
				User user = userTemplateSubscription.getSubscriber();
				if (user.isActive()) {
					allowedUserTemplateSubscriptions.add(userTemplateSubscription);
				}
			}
			return allowedUserTemplateSubscriptions;
		}
		return Collections.emptyList();
	}

	@SuppressWarnings("unchecked")
	private List<Subscription> findGroupSubscriptionsByTemplate(ReviewTemplate template, boolean reviewPoolsOnly) {
		if (template == null) {
			return Collections.emptyList();
		}
		if (getImplData() != null) {
			ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
			IQueryResultStream queryResults = sp.queryGroupSubscriptionsByTemplateId(template.getId(), reviewPoolsOnly);
			List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
			List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
			Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
			if (integerSubscriptionMap != null) {
				results.addAll(integerSubscriptionMap.values());
			}
			return results;
		}
		if (getImplProxy() != null) {
			Map groupTemplateSubscriptionsCriteria = engineImpl.createMap();
			groupTemplateSubscriptionsCriteria.put("templateId", template.getId());
			// A subscriberId of 0 selects subscriptions owned by a group rather than a user.
			groupTemplateSubscriptionsCriteria.put("subscriberId", 0);
			List<Subscription> groupTemplateSubscriptions = queryObjectsSimpleCorrectMap(SubscriptionData.class, groupTemplateSubscriptionsCriteria, 1000);


			List<Subscription> allowedGroupTemplateSubscriptions = new ArrayList<Subscription>();
			for (Subscription groupTemplateSubscription : groupTemplateSubscriptions) {
				GroupDescription group = groupTemplateSubscription.getSubscriberGroup();
				// On a client only active review pools are kept, whatever reviewPoolsOnly says;
				// the flag is passed only to the database query.
				if (group.isActive() && group.isReviewPool()) {
					allowedGroupTemplateSubscriptions.add(groupTemplateSubscription);
				}
			}
			return allowedGroupTemplateSubscriptions;
		}
		return Collections.emptyList();
	}

	private List<Subscription> findGroupSubscriptionsByAuthor(User author) {
		if (getImplProxy() != null) {
			throw new DataModelException("Cannot retrieve review pool author subscriptions from a client");
		}
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		IQueryResultStream queryResults = sp.queryGroupSubscriptionsByAuthor(author.getId());
		List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
		List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
		Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
		if (integerSubscriptionMap != null) {
			results.addAll(integerSubscriptionMap.values());
		}
		return results;
	}

	private List<Subscription> findUserSubscriptionsByAuthor(User author) {
		if (getImplProxy() != null) {
			throw new DataModelException("Cannot retrieve author subscriptions from a client");
		}
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		IQueryResultStream queryResults = sp.queryUserSubscriptionsByAuthor(author.getId());
		List<Integer> subscriptionIds = QueryResultStreamUtils.queryToIdList(queryResults);
		List<Subscription> results = new ArrayList<Subscription>(subscriptionIds.size());
		Map<Integer, Subscription> integerSubscriptionMap = loadByIds(SubscriptionData.class, subscriptionIds);
		if (integerSubscriptionMap != null) {
			results.addAll(integerSubscriptionMap.values());
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	public Todo todoCreate(User user, Todo.Action action, Review review) {
		TodoCache.getInstance().clearCache(review.getId());
		TodoData data = new TodoData();
		data.initialize(user, action, review);
		return loadEngineObjectById(Todo.class, createHelper(data));
	}


	@SuppressWarnings("unchecked")
	public List<Todo> todoFind(User user, Review review, Todo.Status status, Todo.Action action, int maxResults) {

		TodoCache.TodoCriteria todoCriteria = new TodoCache.TodoCriteria();
		Map criteria = engineImpl.createMap();

		if (user != null) {
			criteria.put("userId", user.getId());
			todoCriteria.setUserId(user.getId());
		}
		if (review != null) {
			criteria.put("reviewId", review.getId());
			todoCriteria.setReviewId(review.getId());
		}
		if (status != null) {
			criteria.put("statusCode", status.getCode().toString());
			todoCriteria.setStatusCode(status.getCode().toString());
		}
		if (action != null) {
			criteria.put("actionCode", action.getCode());
			todoCriteria.setActionCode(action.getCode());
		}

		List<Integer> ids = TodoCache.getInstance().getTodo(todoCriteria,
				() -> queryObjectsSimpleCorrectMap(TodoData.class, criteria, maxResults).stream()
						.map(EngineObjectBase::getId)
						.collect(Collectors.toList())
		);

		return queryObjectsByIds(TodoData.class, ids);
	}

	/**
	 * Returns the list of user who are *currently* administrators. Warning: this list will always query the database for the latest.
	 * 
	 * @param includeRemoteSystemAdmins
	 *            whether to also include users allowed to create remote systems.
	 * @return A set of the users who currently have administrator access.
	 */
	public Set<User> usersFindAdmins(boolean includeRemoteSystemAdmins) {
		// Passing 0 as maxResults is used throughout for an unlimited query. A user who is both an
		// admin and allowed to create remote systems appears in both queries; the set removes the
		// duplicate.
		List<User> admins = queryObjectsSimple(UserData.class, Collections.singletonMap("admin", CHAR_Y), 0);
		if (includeRemoteSystemAdmins) {
			admins.addAll(queryObjectsSimple(UserData.class, Collections.singletonMap("createRemoteSystems", CHAR_Y), 0));
		}
		return Sets.newHashSet(admins);
	}

	/**
	 * Returns the user object representing the system administrator.
	 */
	public User userGetSystem() {
		return loadEngineObjectById(User.class, engineImpl.getSystemAdministratorId());
	}

	/**
	 * Returns the user for a given guid.
	 * 
	 * @param guid
	 *            The guid to search.
	 * @return The User with the given guid, null if no such user exists, or the guid was blank.
	 */
	public User userByGuid(String guid) {
		if (StringUtils.isBlank(guid)) {
			getLog().warn("userByGuid: no guid specified.");
			return null;
		}

		Map criteria = Collections.singletonMap("guid", guid);
		List<User> users = queryObjectsSimple(UserData.class, criteria, 1);

		return SmartBearUtils.getFirstObject(users);
	}

	/**
	 * Equivalent to userByLogin(login, false);
	 */
	public User userByLogin(String login) {
		return userByLogin(login, false);
	}

	/**
	 * Returns the user for a given login. If the user does not exist, it will be null. Uses the cache to avoid creating new database connections.
	 * 
	 * @param login
	 *            The login to search on.
	 * @param onlyActive
	 *            Whether or not to restrict the search to active users.
	 * @return The object representing the user, or null if no user is associated with this login
	 */
	public User userByLogin(String login, boolean onlyActive) {
		if (StringUtils.isEmpty(login)) {
			getLog().warn("userByLogin: no login specified.");
			return null;
		}

		// look in the cache first
		User cachedUser = (User) loadDataFromCache(UserData.class,
				engineObject -> login.equals(((User) engineObject).getLogin()) && (!onlyActive || ((User) engineObject).isActive()),
				entry -> login.equals(entry.getValue().get("login")) && (!onlyActive || CHAR_Y.equals(entry.getValue().get("active"))));
		if (cachedUser != null) {
			return cachedUser;
		}

		Map criteria = engineImpl.createMap();
		criteria.put("login", login);

		// A "don't care" for active.
		if (onlyActive) {
			criteria.put("active", CHAR_Y);
		}

		List<User> users = queryObjectsSimple(UserData.class, criteria, 1);
		return SmartBearUtils.getFirstObject(users);
	}

	/**
	 * Look up a user given their email address (using a case-insensitive search).
	 * 
	 * @param email
	 *            The email address of the user to be located.
	 * @return The user listed with the given address, otherwise null.
	 */
	public User userByEmail(String email) {
		return userByEmail(email, false);
	}


	/**
	 * Look up a user given their email address (using a case-insensitive search).
	 * 
	 * @param email
	 *            The email address of the user to be located.
	 * @param onlyActive
	 *            if set, return only active users.
	 * @return The user listed with the given address, otherwise null.
	 */
	public User userByEmail(String email, boolean onlyActive) {
		if (StringUtils.isEmpty(email)) {
			getLog().warn("userByEmail: no email specified.");
			return null;
		}
		// Linear search over the cached users first.
		Collection<User> cachedUsers = objectCaches.get(UserData.class).getCachedObjects();
		for (User user : cachedUsers) {
			if (email.equalsIgnoreCase(user.getEmail())) {
				if (onlyActive) {
					if (user.isActive()) {
						return user;
					}
				} else {
					return user;
				}
			}
		}

		Map criteria = engineImpl.createMap();
		criteria.put("email", email);

		// A don't care for active
		if (onlyActive) {
			criteria.put("active", CHAR_Y);
		}

		List<User> users = queryObjectsSimple(UserData.class, criteria, 1);
		return SmartBearUtils.getFirstObject(users);
	}

	/**
	 * Create a new user with the specified login. A common application is to create a new user from an external system such as a login module.
	 * 
	 * @param login
	 *            The login of the user to be added.
	 * @return The user added by this engine, or null if no user could be created (empty login, existing login, and so on).
	 */
	public User userCreate(String login) {
		if ((login == null) || (login.length() == 0)) {
			log.warn("Attempt to create a user with no login.");
			return null;
		}

		// When a proxy is present it creates the user. A null result from the proxy falls through
		// to local creation.
		if (getImplProxy() != null) {
			User newUser = loadEngineObjectById(User.class, getImplProxy().userCreate(login));
			if (newUser != null) {
				return newUser;
			}
		}
		User newUser;
		// The existence check and the insert share one lock, so two callers in this engine cannot
		// both pass the check for the same login. The flush runs before the lock is released, so
		// the next caller's lookup sees the new row.
		synchronized (userCreateLock) {
			// prevent creating a user with login same as existing one. If such a user exist, do nothing and
			// return null. This method still returns null even if user existed but was inactive.
			if (userByLogin(login) != null) {
				log.warn("Attempt to create a user with an existing login: " + login);
				return null;
			}

			UserData data = new UserData();
			data.initialize(login);
			newUser = loadEngineObjectById(User.class, createHelper(data));
			engineData.flush();
		}
		// Group membership and the userCreated trigger are skipped when no user was loaded. They
		// run outside the lock.
		if (newUser == null) {
			return newUser;
		}

		// All new users belong to this "All users" group
		GroupDescription allUsers = groupFindBuiltIn(GroupDescription.GroupType.ALL_USERS);

		// Every user must belong to the built-in ALL_USERS group. If that group is missing,
		// creation throws even though the user row has already been flushed.
		if (null == allUsers) {
			throw new DataModelException("Could not associate user with built in group 'ALL USERS' because it doesn't exist");
		}

		associateUserWithGroup(newUser, allUsers);

		log.info("User " + newUser.getLogin() + " associated with group " + allUsers.getDisplayName());

		TriggerFactory.getTriggers().userCreated(newUser);

		return newUser;
	}

	/**
	 * Get a list of users associated with groups that are visible to this user. Optimizes if the groups that are visible is exactly that of the
	 * "All Users" group.
	 * 
	 * @param requestingUser
	 *            The user who is asking what other user's are visible to him/her.
	 * @return list of User objects
	 */
	public List<User> getVisibleUsers(User requestingUser) {
		Set<User> visibleUsers = new HashSet<User>();
		List<GroupDescription> allGroups = groupsFind(0, null, null, null);
		// If the only group in the system is ALL_USERS, every user is visible. Otherwise ALL_USERS
		// is ignored so that it does not make everyone visible, and only members of the
		// requester's other groups are returned.
		if ( allGroups.size() == 1 && allGroups.get(0).getType().equals(GroupDescription.GroupType.ALL_USERS) ) {
			visibleUsers = new HashSet<User>( usersFind( 0 ) );
		} else {
			// Filter out the "All users" group from the groups the user belongs to.
			Set<GroupDescription> groups = groupsFind( requestingUser ).stream().filter( g -> !g.getType().equals(GroupDescription.GroupType.ALL_USERS) ).collect( Collectors.toSet() );

			for (GroupDescription group : groups) {
				visibleUsers.addAll( usersByGroup(group) );
			}
			// The requester is always visible to themself, even with no other groups. Set
			// semantics remove duplicates across groups.
			visibleUsers.add( requestingUser );
		}
		return new ArrayList<User>(visibleUsers);
	}

	/**
	 * Returns a list of the users on the system up to a maximum number.
	 * 
	 * @param maxResults
	 *            The maximum number of entries to be returned.
	 * @return A list of User objects matching the given search criteria.
	 */
	public List<User> usersFind(int maxResults) {
		Map<String, Object> criteria = Collections.emptyMap();
		return queryObjectsSimple(UserData.class, criteria, maxResults);
	}
	
	public List<User> usersFind(String name, String firstName, String lastName, String email, String phone, String department, Boolean isAdmin, Boolean isEnabled, Boolean isLoggedIn) {
		Map<String, Object> criteria = new HashMap<>();

		if ( StringUtils.isNotEmpty(name) ) criteria.put("name", name);
		if ( StringUtils.isNotEmpty(firstName) ) criteria.put("firstName", firstName);
		if ( StringUtils.isNotEmpty(lastName) ) criteria.put("lastName", lastName);
		if ( StringUtils.isNotEmpty(phone) ) criteria.put("phone", phone);
		if ( StringUtils.isNotEmpty(email) ) criteria.put("email", email);
		if ( StringUtils.isNotEmpty(department) ) criteria.put("department", department);
		// Boolean flags are stored as the Y/N characters. A null flag means no criterion.
		if ( isAdmin != null ) criteria.put("admin", isAdmin ? CHAR_Y : CHAR_N);
		if ( isEnabled != null ) criteria.put("active", isEnabled ? CHAR_Y : CHAR_N);
		List<User> users = queryObjectsSimple(UserData.class, criteria, 0);

		// filter by isLoggedIn
		if ( isLoggedIn != null ) {
			// The logged-in filter runs in memory after the query, because it is not a stored
			// column criterion.
			users = users.stream().filter( isLoggedIn ? User::isLoggedIn : u -> !u.isLoggedIn() ).collect( Collectors.toList() );
		}
		return users;
	}
	
	public int findTotalNumObjectsWithFilter(Class<? extends EngineObjectBase<?,?>> engineObjectClass, List<CriteriaFilter> criteriaFilter) {
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		return sp.countObjectsWithFilter(engineObjectClass, criteriaFilter);
	}
	
	public <E  extends EngineObjectBase<E, D>,  D extends DataObjectBase<E,D>> List<E>  findObjectsWithFilterSortLimit(Class<D> dataClass, Class<E> engineObjectClass, List<CriteriaFilter> criteriaFilter, Pair<List<String>, String> criteriaSort, int offset, int limit) {
		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		List<Integer> ids = QueryResultStreamUtils.queryToIdList(sp.queryObjectsWithFilterSortLimit(engineObjectClass, criteriaFilter, criteriaSort, offset, limit));
		List<E> results = new ArrayList<E>(ids.size());
		// The ids keep the order produced by the query's sort and offset, so results keep that
		// order. An id that fails to load adds null.
		for (Integer id : ids) {
			results.add((E) loadById(dataClass, id));
		}
		return results;
	}

	/**
	 * Returns the users that are found to be contributors to the given review.
	 * 
	 * @param review
	 *            The review for which the list of contributors is desired.
	 * @return A list of users who are contributors to the given review.
	 */
	public List<User> usersFindContributors(Review review) {
		return queryObjectsByIds(UserData.class, QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryReviewContributors(review.getId())));
	}

	/**
	 * Returns all users associated with the specified user group.
	 * 
	 * @param group
	 *            The group for which all associated users are to be returned.
	 * @return A list of the user associated with the specified group.
	 */
	public List<User> usersByGroup(GroupDescription group) {
		Map criteria = Collections.singletonMap( "groupId", getId( group ) );
		// Membership rows are capped at 100000 per group. Lists.transform gives a lazy view over
		// the query result.
		List<GroupUsers> groupUsers = queryObjectsSimple(GroupUsersData.class, criteria, 100000);
		List<Integer> userIds = Lists.transform(groupUsers, new Function<GroupUsers, Integer>() {
			@Override
			public Integer apply(GroupUsers groupUser) {
				return groupUser.data.userId;
			}
		});
		Map<Integer, User> integerUserMap = loadByIds(UserData.class, userIds);
		List<User> result = new ArrayList<User>();
		// loadByIds may return null. An empty list is returned then. The order follows the map's
		// values, not the ids.
		if (integerUserMap != null) {
			result = Lists.newArrayList(integerUserMap.values());
		}
		return result;
	}

	public List<ReviewTemplate> templatesByGroup(GroupDescription group) {
		Map criteria = Collections.singletonMap( "groupId", getId( group ) );
		List<GroupTemplates> groupTemplates = queryObjectsSimple(GroupTemplatesData.class, criteria, 100000);
		List<Integer> reviewTemplateIds = Lists.transform(groupTemplates, new Function<GroupTemplates, Integer>() {
			@Override
			public Integer apply(GroupTemplates groupTemplates) {
				return groupTemplates.data.reviewTemplateId;
			}
		});

		Map<Integer, ReviewTemplate> integerReviewTemplateMap = loadByIds(ReviewTemplateData.class, reviewTemplateIds);
		List<ReviewTemplate> result = new ArrayList<ReviewTemplate>();
		if (integerReviewTemplateMap != null) {
			result = Lists.newArrayList(integerReviewTemplateMap.values());
		}
		return result;
	}

	/**
	 * Returns all users who are administrators of a group
	 * 
	 * @param group
	 *            Group for which users with admin role needs to return.
	 * @return the list of user who be group administrator
	 */
	public List<User> usersGroupAdmins(GroupDescription group) {
		Map criteria = Collections.singletonMap( "groupId", getId( group ) );
		// Admin rows are capped at 300000. A user listed twice collapses in the id-keyed map.
		List<GroupAdmins> groupAdmins = queryObjectsSimple(GroupAdminsData.class, criteria, 300000);
		List<Integer> userIds = Lists.newArrayListWithCapacity(groupAdmins.size());
		for (GroupAdmins groupAdmin : groupAdmins) {
			userIds.add(groupAdmin.data.adminUserId);
		}
		Map<Integer, User> idToUser = loadByIds(UserData.class, userIds);
		List<User> result = new ArrayList<User>();
		if (idToUser != null) {
			result = Lists.newArrayList(idToUser.values());
		}
		return result;
	}

	/**
	 * Returns all group admin user Ids in the system.
	 * 
	 * @return list of user Ids of users who are group admins
	 */
	public List<Integer> userIdsGroupAdmins() {
		Map criteria = engineImpl.createMap();
		// The empty criteria match admin rows of every group. A user who administers several
		// groups appears once per group.
		List<GroupAdmins> groupAdmins = queryObjectsSimple(GroupAdminsData.class, criteria, 300000);
		// this might have duplicates
		List<Integer> userIds = Lists.newArrayListWithCapacity(groupAdmins.size());
		for (GroupAdmins groupAdmin : groupAdmins) {
			userIds.add(groupAdmin.data.adminUserId);
		}
		return userIds;
	}

	/**
	 * Returns IDs of users based on set criteria.
	 * 
	 * @param maxResults
	 *            the maximum number of userIDs to return.
	 * @param includeSystemAdmin
	 *            whether to include system admin in the returned set of users
	 * @param activeAfter
	 *            if specified, only include users who have logged after this date
	 * @param loggedInOrder
	 *            whether to include those who have logged in first or in order in which last login occurred
	 * @return Array of userIDs whose user data matches the specified criteria.
	 */
	public Integer[] userFindIds(int maxResults, boolean includeSystemAdmin, Date activeAfter, boolean loggedInOrder, boolean onlyCountLoggedIn) {
		if (log.isDebugEnabled()) {
			log.debug("userFindIds: maxResults=" + maxResults + " | includesSystemAdmin=" + includeSystemAdmin + " | activeAfter=" + activeAfter + " | loggedInOrder=" + loggedInOrder + " | onlyCountLoggedIn=" + onlyCountLoggedIn);
		}
		// Without a data store there are no stored procedures, so null is returned rather than an
		// empty array.
		if (engineData == null) {
			log.error("Calling userFindIds not available from the client.");
			return null;
		}

		ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		List<Integer> ids = QueryResultStreamUtils.queryToIdList(sp.queryActiveUsers(maxResults, includeSystemAdmin, activeAfter,
																			loggedInOrder, onlyCountLoggedIn));

		Integer[] result = new Integer[ids.size()];
		return ids.toArray(result);
	}

	/**
	 * Returns the total number of users on the system.
	 * 
	 * @return integer value representing the total number of users in the system.
	 */
	public int usersNumTotal() {
		return getObjectDataCount(UserData.class);
	}

	/**
	 * Returns the users who can be participants in a review, not scoped by any group.
	 * 
	 * @deprecated use usersPossibleReviewParticipants(GroupDescription).
	 * @return The list of appropriate participants.
	 */
	@Deprecated
	public List<User> usersPossibleReviewParticipants() {
		return usersPossibleReviewParticipants( /* group to scope users by */ null);
	}

	/**
	 * Returns true if "descendant" is a descendant of "ancestor".
	 */
	boolean groupIsDescendant(GroupDescription ancestor, GroupDescription descendant) {
		return getImplData().getStoredProcedures().queryGroupDeepContainsGroup(ancestor.getId(), descendant.getId());
	}

	/**
	 * @param user
	 *            The user for which you want to check permission
	 * @param group
	 *            The group containing the reviews.
	 * @return Whether or not the user can access the reviews associated with this group.
	 */
	public boolean userCanAccessReviewsByGroup(User user, GroupDescription group) {
		// Delegate to the proxy when one is present.
		if (getImplProxy() != null) {
			return getImplProxy().userCanAccessReviewsByGroup(user, group);
		}

		// The two trailing flags differ from the pool check below. They are passed straight to the
		// stored procedure, whose meaning is defined there.
		return getImplData().getStoredProcedures().queryUserGroupsDeepContainGroup(user.getId(), group.getId(), true, true);
	}

	/**
	 * @param user
	 *            The user to check permission against.
	 * @param poolGroup
	 *            The poolGroup to check permission for.
	 * @return true if poolGroup is identical to user's poolGroup (or one of their ancestor groups)
	 */
	public boolean userCanTakeReviewPool(User user, GroupDescription poolGroup) {
		return getImplData().getStoredProcedures().queryUserGroupsDeepContainGroup(user.getId(), poolGroup.getId(), true, false);
	}

	/**
	 * Returns the review templates associated with a group.
	 * 
	 * @param group
	 *            the group to identify templates
	 * 
	 * @return the list of review templates of the group
	 */
	public List<ReviewTemplate> reviewTemplatesByGroup(GroupDescription group) {
		List<Integer> reviewTemplateIds = QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryTemplatesByGroup(getId(group)));
		Map<Integer, ReviewTemplate> reviewTemplateMap = loadByIds(ReviewTemplateData.class, reviewTemplateIds);
		List<ReviewTemplate> reviewTemplates = new ArrayList<ReviewTemplate>();
		if (reviewTemplateMap != null) {
			reviewTemplates = Lists.newArrayList(reviewTemplateMap.values());
		}
		return reviewTemplates;
	}

	/**
	 * Returns the users allowed to review, scoped by the group and its descendants (all users if group is null), sorted by display name.
	 * Results are cached per group.
	 * 
	 * @param group
	 *            the group to scope users by, or null
	 * @return unmodifiable list of possible review participants
	 */
	public List<User> usersPossibleReviewParticipants(GroupDescription group) {
		// The cache is keyed by group, and null is a valid key meaning all users. Entries are
		// never invalidated here, so later changes to users or group membership are not reflected
		// once a group is cached. The map is not synchronized.
		List<User> users = possibleReviewParticipantsCache.get(group);
		if (users == null) {
			if (group == null) {
				// The maxResults passed is the current user count, so that the query returns every
				// user.
				int numUsersInSystem = usersNumTotal();
				users = usersFind(numUsersInSystem);
			} else {
				List<Integer> userIds = QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryUsersByGroupOrDescendants(getId(group)));
				Map<Integer, User> userMap = loadByIds(UserData.class, userIds);
				if (userMap != null) {
					users = Lists.newArrayList(userMap.values());
				}
			}
			if (users == null) {
				throw new IllegalStateException("usersPossibleReviewParticipants users is null");
			} else {
				ArrayList<User> allowedUsers = new ArrayList<User>(users.size());
				for (User user : users) {
					// Only users allowed to review are kept. The filter is applied before caching,
					// so a cached list never contains anyone else.
					if (user.isAllowedToReview()) {
						allowedUsers.add(user);
					}
				}
				users = allowedUsers;
			}
			// The list is sorted by display name and wrapped read-only before caching, so callers
			// share one unmodifiable instance.
			Collections.sort(users, User.getComparatorByDisplayName());
			users = Collections.unmodifiableList(users);
			possibleReviewParticipantsCache.put(group, users);
		}
		return users;
	}

	/**
	 * returns the list of users whose pool group is poolGroup, or one of its subgoups.
	 * 
	 * @param poolGroup
	 *            the pool group
	 * @return the users of the pool group and its subgroups
	 */
	public List<User> usersCanTakeReviewPool(GroupDescription poolGroup) {
		List<Integer> userIds = QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryUsersByGroupOrDescendants(getId(poolGroup)));
		Map<Integer, User> userMap = loadByIds(UserData.class, userIds);
		List<User> result = new ArrayList<User>();
		if (userMap != null) {
			result = Lists.newArrayList(userMap.values());
		}
		return result;
	}

	private void updateCriteriaByRemoteSystemServer(Map criteria,  RemoteSystem remoteSystem) {
		// The server criterion is added only for a remote system with a non-empty repo. Otherwise
		// the query is not filtered by server.
		if (remoteSystem != null && !remoteSystem.getRepo().isEmpty()) {
			criteria.put("remoteSystemServer", RemoteSystemUrlUtils.getAuthorityAndPath(remoteSystem));
		}
	}
	/**
	 * Returns a mapping of remote user information for a given user.
	 * 
	 * @param dmUser
	 *            The user for whom the mapping is desired.
	 * @param remoteSystem
	 *        remote system to filter mappings against
	 * @return The mapping of remote user information for the given user.
	 */
	public Multimap<String, String> getUserRemoteUserMapping(User dmUser, RemoteSystem remoteSystem) {
		Multimap<String, String> multimap = LinkedHashMultimap.create();

		Map criteria = engineImpl.createMap();
		// With a null user, the query is not limited to one user and returns mappings of all
		// users, capped at 1000. The linked multimap keeps the query order per server.
		if (dmUser != null) {
			criteria.put("userId", dmUser.getId());
		}
		updateCriteriaByRemoteSystemServer(criteria, remoteSystem);
		List<RemoteUserMapping> mappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
		for (RemoteUserMapping mapping : mappings) {
			multimap.put(mapping.getRemoteSystemServer(), mapping.getRemoteUsername());
		}
		return multimap;
	}

	/**
	 * Returns the remoteUserMapping objects, which covers all the user data we have about remote user information
	 * 
	 * @param remoteSystem
	 *        used to filter mappings against
	 * @return list of the remote user mapping object
	 */
	public List<RemoteUserMapping> getRemoteUserMappings(RemoteSystem remoteSystem) {
		Map criteria = engineImpl.createMap();
		updateCriteriaByRemoteSystemServer(criteria, remoteSystem);
		return queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
	}

	public void remoteUserMappingDelete(RemoteSystem remoteSystem) {
		// A null remote system returns early. Without this, empty criteria would select, and
		// delete, up to 1000 mappings of every system.
		if (remoteSystem == null) {
			return;
		}
		Map criteria = engineImpl.createMap();
		updateCriteriaByRemoteSystemServer(criteria, remoteSystem);
		List<RemoteUserMapping> mappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
		if (!mappings.isEmpty()) {
			for (RemoteUserMapping rum : mappings) {
				rum.delete();
			}
			saveAll();
		}
	}
	/**
	 * Checks if there are multiple remote user mappings that use the same remote data (remote server, remote login and user id)
	 * 
	 * @param remoteSystemServer
	 *            The remote server to verify
	 * @param remoteUsername
	 *            The remote name to verify
	 * @param userId
	 * 			  User Id to verify
	 * @return True if there is at most one remote user mapping using the same values
	 */
	public boolean checkRemoteUserUniquiness(String remoteSystemServer, String remoteUsername, Integer userId) {
		Map criteria = engineImpl.createMap();
		if (remoteUsername != null) {
			criteria.put("remoteUsername", remoteUsername);
		}
		if (remoteSystemServer != null) {
			criteria.put("remoteSystemServer", remoteSystemServer);
		}
		if (userId != null) {
			criteria.put("userId", userId);
		}
		// Null arguments are left out of the criteria, which widens the match. Example: a null
		// userId counts the mappings of every user with that server and name. True means zero or
		// one match.
		List<RemoteUserMapping> l = queryObjectsSimple(RemoteUserMappingData.class, criteria, Integer.MAX_VALUE);
		if (l.isEmpty() || (l.size() == 1)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Applies a mapping of remote user information to the given user.
	 * 
	 * @param dmUser
	 *            The user for whom the mapping should be applied.
	 * @param mapping
	 *            The mapping of remote user information to be applied to the given user.
	 */
	public void setUserRemoteUserMapping(User dmUser, Map<String, Collection<String>> mapping) {
		// don't allow null user or mapping
		if (dmUser == null || mapping == null) {
			return;
		}

		Map criteria = engineImpl.createMap();
		criteria.put("userId", dmUser.getId());
		// if mapping is empty, delete all mappings for this user
		if (mapping.isEmpty()) {
			// An empty mapping removes every mapping of this user, for all servers. A null mapping
			// is ignored instead.
			synchronized (dmUser) {
				List<RemoteUserMapping> l = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);
				DataModelUtils.delete(l);
			}
		} else {
			// loop through each remote server mapping and then save each remote user with that remote server
			for (Map.Entry<String, Collection<String>> mappingEntry : mapping.entrySet()) {
				String remoteSystemServer = mappingEntry.getKey();
				// Work on a copy of the given mapping values.
				List<String> newUserMappings = new ArrayList<>(mappingEntry.getValue());
				// The same criteria map is reused for every server. The userId key stays set and
				// remoteSystemServer is overwritten on each pass, so each query sees only that
				// user's rows for the current server.
				criteria.put("remoteSystemServer", remoteSystemServer);
				// lock the user object while its mappings are updated
				synchronized (dmUser) {
					List<RemoteUserMapping> existingUserMappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);

					int maxSize = Math.max(newUserMappings.size(), existingUserMappings.size());

					List<RemoteUserMapping> userMappingToDelete = new ArrayList<RemoteUserMapping>();
					// Mappings are paired with the new names by position: index i of the existing
					// rows gets name i. Example: 3 existing rows and 2 new names means rows 0 and
					// 1 are renamed and row 2 is deleted; 1 existing row and 3 new names means row
					// 0 is renamed and two rows are created.
					for (int i = 0; i < maxSize; ++i) {
						if (i < existingUserMappings.size() && i < newUserMappings.size()) {
							RemoteUserMapping userMapping = existingUserMappings.get(i);
							// set the remote user name of the existing mapping
							userMapping.getRawData().remoteUsername = newUserMappings.get(i);
							userMapping.save();
						} else if (i < existingUserMappings.size() && i >= newUserMappings.size()) {
							userMappingToDelete.add(existingUserMappings.get(i));
						} else {
							RemoteUserMappingData userMappingData = new RemoteUserMappingData();
							userMappingData.initialize(newUserMappings.get(i), dmUser.getId(), remoteSystemServer);
							createHelper(userMappingData);
						}
					}
					// Surplus mappings are collected during the loop and deleted only after it
					// ends, so the existing list is not changed while it is being indexed.
					DataModelUtils.delete(userMappingToDelete);
					// The flush happens inside the lock, so the renames, creates and deletes for
					// this server are written before another thread holding the same user object
					// can query them.
					engineData.flush();
				}
			}
		}
	}

	public Map<Integer, User> findUserByRemoteSystemAndRemoteUser(Integer remoteSystemId, String remoteUser) {
		RemoteSystem remoteSystem = (RemoteSystem) loadById(RemoteSystemData.class, remoteSystemId);

		Map criteria = engineImpl.createMap();
		// An unknown remote system id drops the server criterion, so the name is matched on any
		// server. Results are still keyed under the given id.
		if (remoteSystem != null) {
			criteria.put("remoteSystemServer", remoteSystem.getServer());
		}

		criteria.put("remoteUsername", remoteUser);

		List<RemoteUserMapping> mappings = queryObjectsSimple(RemoteUserMappingData.class, criteria, 1000);

		Map<Integer, User> remoteMap = new HashMap<Integer, User>();
		for (RemoteUserMapping mapping : mappings) {
			if (mapping.getUser().isActive()) {
				// Every active match is stored under the same key, so the last active user found
				// wins and the map holds at most one entry.
				remoteMap.put(remoteSystemId, mapping.getUser());
			}
		}

		return remoteMap;
	}

  public void remoteSystemAutomaticLinking(Review review, String reviewDescription) {
    // A null or empty description has nothing to match, so no links are queried at all.
    if(StringUtils.isEmpty(reviewDescription)) {
      return;
    }
    ReviewTemplate template = review.getTemplate();
    if(!template.isRemoteSystemLinksEnabled()) {
      return;
    }

    List<ExternalLink> externalLinks = getExternalLinkDao().find();
    List<RemoteSystem> disabledRemoteSystemsLinking = template.getDisabledRemoteSystemsLinking();
    for(ExternalLink externalLink:externalLinks) {
      RemoteSystem remoteSystem = externalLink.getRemoteSystem();
      if(remoteSystem != null && remoteSystem.isIntegrationEnabled()) {
        // Remote systems the template disables are skipped even when their integration is enabled
        // globally.
        if(!disabledRemoteSystemsLinking.contains(remoteSystem)) {
          if(RemoteSystemType.WORKITEM.name().equalsIgnoreCase(remoteSystem.getType())) {
            // MULTILINE lets ^ and $ in a link regex anchor at each line of the description;
            // case-insensitive matching is added only when the link asks for it.
            int flag = Pattern.MULTILINE;
            if(!externalLink.isCaseSensitive()) {
              flag |= Pattern.CASE_INSENSITIVE;
            }
            Pattern pattern = Pattern.compile(externalLink.getRegex(), flag);
            Matcher matcher = pattern.matcher(reviewDescription);
            // Each match is handled on its own: capture group 2 is used as the work item
            // reference, so every configured link regex must define at least two groups, or
            // group(2) throws and the error is logged.
            while(matcher.find()) {
              String ref = matcher.group(2);
              try {
                // A work item is created only when no relation exists yet for this review, remote
                // system and reference, so a reference repeated in the description, or a repeated
                // call, does not create duplicates.
                List<RemoteSystemReviewRelation> remoteSystemReviewRelations = remoteSystemReviewRelationFind(1,review.getId(),null,remoteSystem.getId(),ref,null,null);
                if(!remoteSystemReviewRelations.isEmpty()) {
                  continue;
                }
                WorkItemProcessor processor = remoteSystem.getWorkitemProcessor();
                processor.createWorkItem(review, ref);
              } catch (Exception e) {
                log.error("Error occurred while creating workItem with ref " + ref + " for RemoteSystem id " + remoteSystem.getId(), e);
              }
            }
          }
        }
      }
    }
  }

  public Object[][] getParticipantDropdownData(String beginWithSubstring, GroupDescription group, int limit) {
    if(getImplData() == null) {
      throw new IllegalStateException("getParticipantDropdownData() is not supported client-side"); //$NON-NLS-1$
    }
    // A limit of zero or less is rejected rather than treated as unlimited.
    if(limit <= 0) {
      throw new IllegalArgumentException("Invalid value for maxResults: " + limit);
    }

    ArrayList<Object[]> results = new ArrayList<Object[]>(30);
    ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
    String sysadmin;
    // When sysadmin reviews are not allowed, the system user's login is passed so it is left out
    // of the assignable users; null means no user is excluded.
    if(getSystemGlobals().getAllowSysadminReviews()) {
      sysadmin = null;
    } else {
      sysadmin = userGetSystem().getLogin();
    }
    // A group id of 0 is passed when no group is given.
    IQueryResultStream iterator = sp.queryAssignableUsersLike(limit, beginWithSubstring, sysadmin, group != null ? group.getId(): 0);
    try {
      Object[] row;
      while(null != (row = iterator.read())) {
        // Each row becomes a pair: index 0 is the user id as an Integer and index 1 is the display
        // text.
        Object[] result = new Object[2];
        result[0] = sp.getDatabaseDialect().convertSqlToInteger(row[0]);
        result[1] = participantDropdownDisplayText((String) row[1],(String) row[2],(String) row[3]);

        results.add(result);
      }
    } finally {
      // The stream is closed even if reading or converting a row fails.
      iterator.close();
    }

    return results.toArray(new Object[results.size()][]);
  }

  /**
   * Get the user's display text for the participant dropdown
   *
   * @param login User's login
   * @param fullName User's full name
   * @param email User's email
   * @return the display text
   */
  private String participantDropdownDisplayText(String login, String fullName, String email) {
    // A blank full name falls back to the login, e.g. login "jdoe", blank name, email "j@x" gives
    // "jdoe (jdoe , j@x) ".
    String optimalAdditional = StringUtils.isBlank(fullName) ? login : fullName;
    return optimalAdditional + " (" + login + " , " + email + ") "; //$NON-NLS-1$ //$NON-NLS-2$ // $NON-NLS-3$
  }

  /**
   * Describes dropdown template data
   * Builds a list of templates which have names contains passed string
   *
   * @param templateName template name
   * @param templatesLimit limit
   * @return the search results
   */
  public List<ReviewTemplate> getTemplateDropdownData(String templateName, int templatesLimit) {
    if(getImplData() == null) {
      throw new IllegalStateException("getTemplateDropdownData() is not supported client-side"); //$NON-NLS-1$
    }
    if(templatesLimit <= 0) {
      throw new IllegalArgumentException("Invalid value for maxResults: " + templatesLimit);
    }

    ArrayList<ReviewTemplate> results = new ArrayList<ReviewTemplate>(30);
    ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
    try(IQueryResultStream iterator = sp.queryAssignableTemplatesLike(templatesLimit, templateName);) {
      Object[] row;
      while(null != (row = iterator.read())) {
        int reviewTemplateId = sp.getDatabaseDialect().convertSqlToInteger(row[0]);
        // Each row holds only the template id; the template object is loaded by id one row at a
        // time.
        ReviewTemplate reviewTemplate = reviewTemplateById(reviewTemplateId);
        results.add(reviewTemplate);
      }
    }

    return results;
  }

  public Version versionCreate(Changelist changelist, String filePath, String localFilePath,
                               String scmVersionName, ChangeType changeType, FileSource localType) {
    return versionCreate(changelist,null, filePath, localFilePath, scmVersionName, changeType, localType);
  }

  public Version versionCreate(Changelist changelist, Changelist changelistCommit, String filePath, String localFilePath,
                               String scmVersionName, ChangeType changeType, FileSource localType) {

    VersionData data = new VersionData();
    data.initialize(changelist, changelistCommit, filePath, localFilePath, scmVersionName, changeType.getCharCode(), localType.getCharCode());

    // Attach types the product does not license are rejected after the data is built and before
    // anything is stored.
    if(!Product.getFeatures().supportsAttachUrl() && FileSource.URL == localType) {
      throw new FeatureUnavailableException("Does not support the capability to attach URLs.");
    } else if(!Product.getFeatures().supportsSimulink() && FileSource.SIMULINK == localType) {
      throw new FeatureUnavailableException("Does not support the capability to attach Simulink models.");
    }
    else if(!Product.getFeatures().supportsDoors() && (FileSource.DOORS == localType || FileSource.DOORS_ROOT_FOLDER == localType)) {
      throw new FeatureUnavailableException("Does not support the capability to attach Doors documents.");
    }

    Version version = loadEngineObjectById(Version.class, createHelper(data));
    // Cached version lists are keyed by changelist, so they are dropped after the new version is
    // stored; this runs after creation so a failed create leaves the cache alone.
    if (changelist != null) {
      CacheService.VERSIONS_BY_CHANGELIST_CACHE.invalidate(changelist.getId());
    }
    return version;
  }

  public Version versionCreateWithMd5(Changelist changelist, String filePath, String localFilePath,
                                      String scmVersionName, ChangeType changeType, FileSource localType, String md5) {
  	// This overload always passes a null commit changelist.
  	return versionCreateWithMd5(changelist != null ? changelist.getId() : null, null, filePath, localFilePath, scmVersionName,
        changeType, localType, md5);
  }

  public Version versionCreateWithMd5(Changelist changelist, Changelist changelistCommit, String filePath, String localFilePath,
                                      String scmVersionName, ChangeType changeType, FileSource localType, String md5) {

    return versionCreateWithMd5(changelist != null ? changelist.getId() : null, changelistCommit != null ? changelistCommit.getId(): null , filePath, localFilePath, scmVersionName,
            changeType, localType, md5);
  }

  public Version versionCreateWithMd5(Integer changelistId, Integer changelistIdCommit, String filePath, String localFilePath,
                                      String scmVersionName, ChangeType changeType, FileSource localType, String md5) {

    VersionData data = new VersionData();
    data.initializeWithMd5(md5, changelistId, changelistIdCommit, filePath, localFilePath, scmVersionName,
        changeType.getCharCode(), localType.getCharCode());

    // With a proxy present the create call goes through the proxy and returns early, so the
    // feature checks and the cache invalidation below run only on the direct path.
    if(engineProxy != null) {
      return loadEngineObjectById(Version.class, engineProxy.versionCreate(data.changelistId, data.changelistCommitId,data.filePath,
          data.localFilePath, data.scmVersionName, data.changeType, data.localType));
    }

    if(!Product.getFeatures().supportsAttachUrl() && FileSource.URL == localType) {
      throw new FeatureUnavailableException("Does not support the capability to attach URLs.");
    } else if(!Product.getFeatures().supportsSimulink() && FileSource.SIMULINK == localType) {
      throw new FeatureUnavailableException("Does not support the capability to attach Simulink models.");
    }
    else if(!Product.getFeatures().supportsDoors() && (FileSource.DOORS == localType || FileSource.DOORS_ROOT_FOLDER == localType)) {
        throw new FeatureUnavailableException("Does not support the capability to attach Doors documents.");
    }

    Version version = loadEngineObjectById(Version.class, createHelper(data));
    // The cache is invalidated by the changelist id, which can be null when no changelist was
    // given.
    CacheService.VERSIONS_BY_CHANGELIST_CACHE.invalidate(changelistId);
    return version;

  }

  public List<Version> versionsFind(final int maxResults, final List<Changelist> changelists) {
    // A null or empty changelist list returns an immutable empty list without querying.
    if(SmartBearUtils.isEmpty(changelists)) {
      return Collections.emptyList();
    }
    // Lists.transform returns a lazy view, so getId() runs each time the criteria list is read,
    // not once here.
    List<Integer> changelistIds = Lists.transform(changelists, new Function<Changelist, Integer>() {
      @Override
      public Integer apply(final Changelist from) {
        return from.getId();
      }
    });
    Map criteria = Collections.singletonMap("changelistId-in",changelistIds);
    List<Version> allVersions = queryObjectsSimple(VersionData.class, criteria, maxResults);
    HashMap<Changelist, ArrayList<Version>> partitions = new HashMap<Changelist, ArrayList<Version>>();
    for(Version v:allVersions) {
      // Versions are grouped by changelist here, but only the flat result list is returned; the
      // grouping does not affect the result.
      ArrayList<Version> partition = partitions.get(v.getChangelist());
      if(partition == null) {
        partition = new ArrayList<Version>(30);
        partitions.put(v.getChangelist(), partition);
      }
      partition.add(v);
    }

    return allVersions;
  }

  public List<Version> versionsFind(int maxResults, Changelist changelist, String filePath, String scmVersionName) {
    Map criteria = engineImpl.createMap();
    if(changelist != null) {
      criteria.put("changelistId", changelist.getId());
    }
    if(filePath != null) {
      criteria.put("filePath", filePath);
    }
    if(scmVersionName != null) {
      criteria.put("scmVersionName", scmVersionName);
    }

    List<Version> versions = queryObjectsSimpleCorrectMap(VersionData.class, criteria, maxResults);
    Collections.sort(versions);
    return versions;
  }

  public List<Version> versionsByContentMd5(String md5) {
    Objects.requireNonNull(md5, "Content md5 can't be null");

    Map<String, Object> criteria = engineImpl.createMap();
    criteria.put("contentMd5", md5);

    // The limit of 300000 acts as a practical cap. Results are sorted in reverse natural order.
    List<Version> versions = queryObjectsSimpleCorrectMap(VersionData.class, criteria, 300000);
    Collections.sort(versions, Collections.reverseOrder());
    return versions;
  }

  public UserVersionAction userVersionActionCreate(Integer userId,
      Integer reviewId, Integer versionId) {

    UserVersionActionData data = new UserVersionActionData();
    data.initialize(userId, reviewId, versionId, new Date());

    if(engineProxy != null) {
      return loadEngineObjectById(UserVersionAction.class, engineProxy.userVersionActionCreate(data.userId, data.reviewId, data.versionId));
    }
    return loadEngineObjectById(UserVersionAction.class, createHelper(data));
  }

  public JiraAssignment jiraAssignmentCreate(Integer userId, Integer reviewId, Integer issueId, String issueKey, Integer remoteSystemId) {
    JiraAssignmentData data = new JiraAssignmentData();
    data.initialize(userId, reviewId, issueId, issueKey, remoteSystemId);

    if (engineProxy != null) {
      return loadEngineObjectById(JiraAssignment.class, engineProxy.jiraAssignmentCreate(data.userId, data.reviewId, data.issueId, data.issueKey, data.remoteSystemId));
    }
    return loadEngineObjectById(JiraAssignment.class, createHelper(data));
  }

  /**
   * This is for legacy JIRA
   */
  public boolean canCreateJiraTicket(Review review) {
    // A legacy Jira ticket can be created when the template has a "JIRA Project" selection field

    boolean canCreateJiraTicket = systemGlobals.getEnableJiraLegacyIntegration();
    if (canCreateJiraTicket) {
      canCreateJiraTicket = false;
      // The true argument is passed through to the template's field lookup. The loop stops at the
      // first field titled exactly "JIRA Project" whose type is SELECTION.
      Iterator i = review.getTemplate().getReviewFieldDescriptions(true).iterator();
      MetaDataDescription metaDataDescription;
      while (i.hasNext() && !canCreateJiraTicket) {
        metaDataDescription = (MetaDataDescription) i.next();
        if (SystemGlobals.JIRA_PROJECT_CUSTOM_FIELD.equals(metaDataDescription.getTitle()) && metaDataDescription.getType() == MetaDataDescription.Type.SELECTION) {
          canCreateJiraTicket = true;
        }
      }
    }
    return canCreateJiraTicket;
  }

  public List<SpreadsheetCell> getSpreadsheetCells(Map criteria) {
    return queryObjectsSimple(SpreadsheetCellData.class, criteria, 100000);
  }

  public List<PageCoordinate> getPageCoordinates(Map criteria) {
    return queryObjectsSimple(PageCoordinateData.class, criteria, 100000);
  }

  public List<LabeledLocation> getLabelLocations(Map criteria) {
    return queryObjectsSimple(LabeledLocationData.class, criteria, 100000);
  }

  public boolean isAnyRemoteSystemIntegrationEnabled() {
    return (getSystemGlobals().getEnableGitHubIntegration() ||
        getSystemGlobals().getEnableGitLabIntegration() ||
        getSystemGlobals().getEnableAzureGitIntegration() ||
        getSystemGlobals().getEnableBitbucketIntegration() ||
        getSystemGlobals().getEnableJiraIntegration() ||
        getSystemGlobals().getEnableTfsIntegration());
  }

  public RemoteSystem remoteSystemCreate(String token, String title, String config, String repo, String type, int reviewTemplateId) {
    // Only one trailing slash is removed, so "a/b/" is stored as "a/b" to match lookups that strip
    // the slash the same way.
    if (repo.endsWith("/")) {
      repo = repo.substring(0, repo.length() - 1);
    }
    RemoteSystemData data = new RemoteSystemData();
    data.initialize(token, title, config, repo, type, 0, reviewTemplateId);
    RemoteSystem remoteSystem;
    if (engineProxy != null) {
      remoteSystem = loadEngineObjectById(RemoteSystem.class, engineProxy.remoteSystemCreate(data.token, data.title, data.config, data.repo, data.type));
    } else {
      remoteSystem = loadEngineObjectById(RemoteSystem.class, createHelper(data));
    }
    return remoteSystem;
  }

  public List<RemoteSystem> remoteSystemsFind(int maxResults, String token) {
    return remoteSystemsFind(maxResults, token, null);
  }

  public List<RemoteSystem> remoteSystemsFind(int maxResults, String token, String ids) {
    return remoteSystemsFind(maxResults, token, ids, null);
  }

  public List<RemoteSystem> remoteSystemsFind(int maxResults, String token, String ids, String type) {
    return remoteSystemsFind(maxResults, token, ids, type, true);
  }

  public List<RemoteSystem> findPullRequestRemoteSystems(int maxResults, String token, String ids, Boolean isActive) {
    List<RemoteSystem> remoteSystems = new ArrayList<RemoteSystem>();
    // PR systems come first and PR_WORKITEM systems second. Each query applies maxResults
    // separately, so the list can hold up to twice that many.
    remoteSystems.addAll(remoteSystemsFind(maxResults, token, ids, RemoteSystemType.PR.name(), isActive));
    remoteSystems.addAll(remoteSystemsFind(maxResults, token, ids, RemoteSystemType.PR_WORKITEM.name(), isActive));
    return remoteSystems;
  }

  public List<RemoteSystem> remoteSystemsFind(int maxResults, String token, String ids, String type, Boolean isActive) {
    Map criteria = engineImpl.createMap();
    if (StringUtils.isNotBlank(token)) {
      criteria.put("token", token);
    }
    if (StringUtils.isNotBlank(type)) {
      criteria.put("type", type);
    }
    if (isActive != null) {
      // The active flag is stored as a Y or N character; a null isActive leaves the flag out so
      // both states match.
      criteria.put("active", isActive ? CHAR_Y : CHAR_N);
    }
    if (StringUtils.isNotBlank(ids)) {
      // Ids that are not numbers are logged and skipped. If none parse, an empty "id-in" array is
      // still added to the criteria.
      String[] idStrings = ids.split(",");
      List<Integer> idList = new ArrayList<Integer>(idStrings.length);
      for (int i = 0; i < idStrings.length; i++) {
        try {
          idList.add(Integer.valueOf(idStrings[i]));
        } catch (NumberFormatException nfe) {
          log.warn("bad number in id list for engine.remoteSystemFind: " + idStrings[i]);
        }
      }
      criteria.put("id-in", idList.toArray());
    }

    List<RemoteSystem> remoteSystems = queryObjectsSimpleCorrectMap(RemoteSystemData.class, criteria, maxResults);
    Collections.sort(remoteSystems);

    return remoteSystems;
  }

  public RemoteSystem remoteSystemByRepo(String repo) {
    if (StringUtils.isEmpty(repo)) {
      getLog().warn("remoteSystemByRepo: no repo specified.");
      return null;
    }
    // Every ".git" occurrence is removed, not just a suffix, before the trailing slash is
    // stripped. For example, "host/x.git/" becomes "host/x".
    repo = repo.replace(".git", "");
    repo = org.apache.commons.lang3.StringUtils.removeEnd(repo, "/");

    // The cache is checked first, and an active flag is not checked there; only the database
    // fallback restricts to active systems and returns at most one.
    Collection<RemoteSystem> cachedRemoteSystems = objectCaches.get(RemoteSystemData.class).getCachedObjects();
    for (RemoteSystem rs : cachedRemoteSystems) {
      if (repo.equals(rs.getRepo())) {
        return rs;
      }
    }

    Map criteria = engineImpl.createMap();
    criteria.put("repo", repo);
    criteria.put("active", CHAR_Y);
    List<RemoteSystem> remoteSystems = queryObjectsSimple(RemoteSystemData.class, criteria, 1);
    return SmartBearUtils.getFirstObject(remoteSystems);
  }

  public List<RemoteSystem> remoteSystemByRepoLike(String repoLike) {
    if (StringUtils.isEmpty(repoLike)) {
      getLog().warn("remoteSystemByRepo: no repo specified.");
      // An empty pattern returns null, not an empty list, so callers must check for null.
      return null;
    }
    repoLike = repoLike.replace(".git", "");
    repoLike = org.apache.commons.lang3.StringUtils.removeEnd(repoLike, "/");

    Map criteria = engineImpl.createMap();
    criteria.put("repo-like", repoLike);
    criteria.put("active", CHAR_Y);
    return queryObjectsSimple(RemoteSystemData.class, criteria, 0);
  }

  public List<RemoteSystem> remoteSystemsFind(List<Integer> groupIds) {
    Map criteria = engineImpl.createMap();
    // With no group ids given, no group filter is applied, so all remote systems match.
    if (CollectionUtils.isNotEmpty(groupIds)) {
      criteria.put("groupId-in", groupIds.toArray());
    }

    return queryObjectsSimpleCorrectMap(RemoteSystemData.class, criteria, 0);
  }

  public boolean isParentGroupForRemoteSystem(GroupDescription group) {
    Map criteria = engineImpl.createMap();
    criteria.put("groupId", group.getId());
    List<RemoteSystem> remoteSystems = queryObjectsSimple(RemoteSystemData.class, criteria, 1);
    return !remoteSystems.isEmpty();
  }

  public List<JiraAssignment> jiraAssignmentFind(int maxResults, Integer userId, Integer reviewId, Integer issueId, String issueKey, Integer remoteSystemId) {
    Map criteria = engineImpl.createMap();
    if(userId != null) {
      criteria.put("userId", userId);
    }
    if(reviewId != null) {
      criteria.put("reviewId", reviewId);
    }
    if(issueId != null) {
      criteria.put("issueId", issueId);
    }
    if(issueKey != null) {
      criteria.put("issueKey", issueKey);
    }
    if(remoteSystemId != null) {
      criteria.put("remoteSystemId", remoteSystemId);
    }

    List<JiraAssignment> jiraAssignments = queryObjectsSimpleCorrectMap(JiraAssignmentData.class, criteria, maxResults);
    Collections.sort(jiraAssignments);
    return jiraAssignments;
  }

  public List<UserVersionAction> userVersionActionsFind(int maxResults,
      Integer userId, Integer reviewId, Set<Integer> versionIds) {
    Map criteria = engineImpl.createMap();
    if(userId != null) {
      criteria.put("userId", userId);
    }
    if(reviewId != null) {
      criteria.put("reviewId", reviewId);
    }
    if(CollectionUtils.isNotEmpty(versionIds)) {
      criteria.put("versionId-in", versionIds);
    }

    List<UserVersionAction> userVersionActions = queryObjectsSimpleCorrectMap(UserVersionActionData.class, criteria, maxResults);
    Collections.sort(userVersionActions);
    return userVersionActions;
  }

  public Set versionsGetUniqueContentMD5() {
    final Iterator<Map<String, Object>> iterVersion = getObjectDataIterator(VersionData.class, new HashMap());
    final HashSet set = new HashSet(8000);
    while(iterVersion.hasNext()) {
      final Map<String, Object> data = iterVersion.next();
      final String md5 = (String) data.get("contentMd5"); //$NON-NLS-1$
      final Character localType = (Character)data.get("localType"); //$NON-NLS-1$
      // Simulink versions are left out of the set, as are empty hashes. The set is filled from a
      // scan of all version rows.
      if(!StringUtils.isEmpty(md5) && !FileSource.SIMULINK.getCharCode().equals(localType)) {
        set.add(md5);
      }
    }
    return set;
  }

  public ArchiveResult versionsArchiveCount(Date startDate, Date endDate) {
    // Without the server-side data store this returns null, so callers on the client get null
    // rather than an empty result.
    if(engineData == null) {
      // only available on the server side
      log.error("Calling versionsArchiveCount not available from the client.");
      return null;
    }
    final ArchiveResult result = new ArchiveResult();
    IQueryResultStream iterator = engineData.getStoredProcedures().queryArchivableVersions(startDate, endDate);
    try {
      Object[] row;
      while(null != (row = iterator.read())) {
        final String content = (String) row[0];
        if(!StringUtils.isEmpty(content)) {
          try {
            // Only content that exists in the large object store is counted. A failure on one item
            // is logged at debug level and the loop goes on.
            if(getLargeObjectStore().exists(content)) {
              result.addSuccess(content, getLargeObjectStore().getBytes(content));
            }
          } catch(Exception ioe) {
            // catch errors for one attachment and continue counting
            log.debug("Exception counting " + content, ioe);
          }
        }
      }
    } finally {
      iterator.close();
    }
    return result;
  }


    /**
     * Server-side only: returns null when there is no data store. If the archive cannot be
     * initialized, it returns an empty result instead of throwing.
     */
    public ArchiveResult versionsArchive(Date startDate, Date endDate, String path)
    {
        if (engineData == null)
        {
            log.error("Calling versionsArchive not available from the client.");
            return null;
        }

        ArchiveResult result = new ArchiveResult();

        ILargeObjectStore.IObjectStoreArchive archive;
        try
        {
            archive = getLargeObjectStore().initializeArchive(path);
        } catch(IOException ioe) {
            log.error("Could not initialize content archive: "+path, ioe);
            return result;
        }

        IQueryResultStream iterator = engineData.getStoredProcedures().queryArchivableVersions(startDate, endDate);

        archiveQueryResults(result, archive, iterator);

        return result;
    }

    /**
     * When running through a proxy, the proxy performs the creation with only the user id.
     * Otherwise the record is created locally, timestamped now.
     */
    public LicenseCountReached licenseCountReachedCreate(Integer userId)
    {
        LicenseCountReachedData data = new LicenseCountReachedData();
        data.initialize(userId, new Date());

        if (engineProxy != null) {
            return loadEngineObjectById(LicenseCountReached.class, engineProxy.licenseCountReachedCreate(data.userId));

        } else {
            return loadEngineObjectById(LicenseCountReached.class, createHelper(data));
        }

    }

    /**
     * Rows with null or empty content are skipped and are not counted. An IOException on one file
     * is logged and the loop carries on. The stream is closed even if reading fails.
     */
    private void archiveQueryResults(ArchiveResult result, ILargeObjectStore.IObjectStoreArchive archive, IQueryResultStream iterator)
    {
        try
        {
            Object[] row;
            int counter = 0;
                while ((row = iterator.read()) != null)
                {
                    String content = (String)row[0];
                    if(StringUtils.isNotEmpty(content))
                    {
                        counter++;
                        // Progress is logged every 1000 archived files, for example at 1000, 2000
                        // and 3000.
                        if(counter % 1000 == 0)
                            log.info("Archived " + counter + " files.");
                        try
                        {
                            getLargeObjectStore().archive(result, content, archive);
                        } catch(IOException ioe) {
                            log.info("Exception occurred archiving " + content, ioe);
                        }
                    }
                }

        } finally {
            iterator.close();
        }
    }

  /**
   * Server-side only: returns silently without a data store, and also returns if the archive
   * cannot be initialized.
   */
  public void archiveAttachments(ArchiveResult results, Date startDate, Date endDate, String folder)
  {
    if (engineData == null)
    {
      log.error("Calling archiveAttachments not available from the client.");
      return;
    }

    ILargeObjectStore.IObjectStoreArchive archive;
    try
    {
      archive = getLargeObjectStore().initializeArchive(folder);
    } catch(IOException ioe) {
        log.error("Could not initialize content archive: " + folder, ioe);
        return;
    }

    IQueryResultStream iterator = engineData.getStoredProcedures().queryArchivableAttachments(startDate, endDate);
    archiveQueryResults(results, archive, iterator);
  }

    /**
     * Switching immediate-save mode back on flushes everything pending through saveAll. Setting
     * the mode to the value it already has does nothing.
     */
    public void setSaveImmediateMode(boolean on)
  {
    if(modeSaveImmediate != on)
    {
        modeSaveImmediate = on;
        if(on)
            saveAll();
    }
  }

  public boolean isInSaveImmediateMode()
  {
    return modeSaveImmediate;
  }

  public IEngineImplementation getImpl()
  {
    return engineImpl;
  }

  @Deprecated
  public IEngineImplementationProxy getImplProxy()
  {
    return engineProxy;
  }

  public IEngineImplementationDataStore getImplData()
  {
    return engineData;
  }

  /**
   * Get the large object store associated with this Engine object.
   */
  public ILargeObjectStore getLargeObjectStore()
  {
    return largeObjectStore;
  }

  /**
   * Get the webserver object store associated with this Engine object.
   */
  public IWebserverObjectStore getWebserverObjectStore()
  {
    return webserverObjectStore;
  }

  public void setLargeObjectStore(ILargeObjectStore objectStore)
  {
    this.largeObjectStore = objectStore;
  }

  public User getCurrentUser()
  {
    return currentUser;
  }

  public void setCurrentUser(User user)
  {
    this.currentUser = user;
  }

  /**
   * Get a ITextLinesCounter implementation for calculating line counts of files.
   *
   * @return the ITextLinesCounter implementation.
   */
  public ITextLinesCounter getTextLinesCounter()
  {
    return textLinesCounter;
  }

  public ParseLinesCache getParseLinesCache()
  {
    return parseLinesCache;
  }

  /**
   * Gets the provider of documents which can be used to obtain document statistics and text content.
   */
  public DocumentProvider getDocumentProvider()
  {
    return documentProvider;
  }

  /**
   * Gets the provider of spreadsheet files content and statistics.
   */
  public SpreadsheetProvider getSpreadsheetProvider()
  {
    return spreadsheetProvider;
  }

  /** Used for internal logging related to engine and server operation */
  public Log getLog()
  {
    return log;
  }

  /** Used for logging information about operations in the Engine Data Model that should be in the audit log */
  public Log getAuditLog()
  {
    return auditLog;
  }

  /** Used to log details related to Data format */
    public static Log getDataFormatLog() { return dataFormatLog; }

    public void saveDefaultReviewCustomFields(Review review) {
        saveDefaultReviewCustomFields(review, true);
    }

    /**
     * Template defaults with null values are dropped first. When forceDefaultSave is false, fields
     * the review already has set keep their current values.
     */
    public void saveDefaultReviewCustomFields(Review review, boolean forceDefaultSave) {
        MetaDataObject customFieldsDefault = review.getTemplate().getUserDefinedReviewFieldDefaults();
        Map<String, Object> allFieldDefaults = new HashMap<String, Object>();
        Map<String, Object> validDefaults = new HashMap<String, Object>();
        customFieldsDefault.toMap(allFieldDefaults);

        for(Map.Entry<String, Object> allFieldDefaultsEntry : allFieldDefaults.entrySet())
            if(null != allFieldDefaultsEntry.getValue())
                validDefaults.put(allFieldDefaultsEntry.getKey(), allFieldDefaultsEntry.getValue());


        MetaDataObject metaDataObject = review.getUserDefinedFields();

        for(Map.Entry<String, Object> validDefaultsEntry : validDefaults.entrySet())
        {
            String key = validDefaultsEntry.getKey();
            Object value = validDefaultsEntry.getValue();
            if(!forceDefaultSave && metaDataObject.isSet(key))
                continue;
            metaDataObject.setObject(key, value);
        }
    }

    /**
     * Writes each per-user value back for the participant, skipping null values.
     */
    public void saveDefaultParticipantCustomFields(Review review, User participant)
   {
      MetaDataObject defaults = review.getTemplate().getUserDefinedParticipantFields(review);
      Map<String, Object> map = new HashMap<String, Object>();
      defaults.toMap(map);

      for(String key : map.keySet())
      {
         Object mdd = defaults.getPerUserObject(key, participant);
         if( mdd != null )
         {
            defaults.setPerUserObject( key, mdd, participant);
         }
      }
   }

    /** initialize all defect custom fields that have a default value to the default value */
    public void saveDefaultDefectCustomFields(Defect defect) {
        saveDefaultDefectCustomFields(defect, true);
    }

    /** initialize defect custom fields with the default value from the template */
    public void saveDefaultDefectCustomFields(Defect defect, boolean forceDefaultSave) {
        MetaDataObject defaults = defect.getReview().getTemplate().getUserDefinedDefectFieldDefaults();
        Map<String, Object> allFieldDefaults = new HashMap<String, Object>();
        Map<String, Object> validDefaults = new HashMap<String, Object>();


        defaults.toMap(allFieldDefaults);
        for(Map.Entry<String, Object> entry : allFieldDefaults.entrySet())
        {
            // Keys from toMap are already unique, so the containsKey test never rejects an entry.
            if(null != entry.getValue() && !validDefaults.containsKey(entry.getKey()))
                validDefaults.put(entry.getKey(), entry.getValue());
        }

        MetaDataObject metaDataObject = defect.getReview().getTemplate().getUserDefinedDefectFields(defect);
        for(Map.Entry<String, Object> entry : validDefaults.entrySet())
        {
            String key = entry.getKey();
            Object value = entry.getValue();
            if(!forceDefaultSave && metaDataObject.isSet(key))
                continue;
            metaDataObject.setObject(key, value);
        }
    }

    /**
     * Every call increments visitedFileCount, whatever the outcome. deletedFileCount is
     * incremented only after a successful delete. Failures append a message to failedFileList,
     * using the absolute path when it can be resolved and the raw name otherwise. Invalid names
     * are never checked against the database.
     */
    public void deleteUnusedFile(String md5, List<String> failedFileList, AtomicInteger visitedFileCount, AtomicInteger deletedFileCount,
                                 ILargeObjectStore largeObjectStore)
    {
        if (Hashing.isValidMd5(md5))
        {
            // Content is deleted only when the stored procedure reports that no remaining record
            // uses this md5.
            if (getImplData().getStoredProcedures().canDeleteContentWithMd5(md5, null, null, null))
            {
                try
                {
                    largeObjectStore.delete(md5);
                    deletedFileCount.incrementAndGet();
                } catch (IOException e)
                {
                    String fileName = md5;
                    try
                    {
                        fileName = largeObjectStore.loadFromFile(md5).getAbsolutePath();
                    }
                    catch (IOException e1)
                    {
                        // do nothing
                    }
                    failedFileList.add("File " + fileName + " is not used anymore but still can't be deleted. " + e.getMessage());
                }
            }
        }
        else
        {
            String fileName = md5;
            try
            {
                fileName = largeObjectStore.loadFromFile(md5).getAbsolutePath();
            }
            catch (IOException e)
            {
                // do nothing
            }
            failedFileList.add("'" + fileName + "' is not a valid cache file name.");
        }
        visitedFileCount.incrementAndGet();
    }

    /**
     * Returns null unless the data store is the database implementation. On a client, the lazily
     * built managers below therefore receive a null connection.
     */
    private DatabaseConnection getDatabaseConnection()
    {
        if(!(engineData instanceof DatabaseEngineImplementation))
            return null;

        DatabaseEngineImplementation dbImpl = (DatabaseEngineImplementation)engineData;
        return dbImpl.getDatabaseConnection();
    }

    /**
     * Get highlighting schemas manager for Engine.
     * @return Highlighting schemas manager.
     */
    public IHighlightingSchemasManager getHighlightingSchemasManager()
    {
        // These managers are created lazily without synchronization, so concurrent first calls may
        // each build a separate instance.
        if (highlightingSchemasManager == null)
          highlightingSchemasManager = new HighlightingSchemasManager(this, getDatabaseConnection());

        return highlightingSchemasManager;
    }

    /**
     * Get web UI themes manager for Engine.
     * @return WebUIThemes manager.
     */
    public IWebUIThemesManager getWebUIThemesManager()
    {
      if (webUIThemesManager == null)
          webUIThemesManager = new WebUIThemesManager(this, getDatabaseConnection());

      return webUIThemesManager;
    }

    public ISearchManager getSearchManager()
    {
        if(searchManager == null)
            searchManager = new SearchManager(this, getDatabaseConnection());

        return searchManager;
    }

    /**
     * The map is filled in plain form first and then passed to encryptFields, so the encrypted
     * values are what get stored. An audit entry is written only when create returns a non-null
     * id.
     */
    public Integer createHelper(DataObjectBase data)
    {
        // 56 is the capacity hint passed to createMap.
        Map<String, ? extends Comparable> map = engineImpl.createMap(56);
        data.toMap(map);
        data.encryptFields(map);
        Integer id = engineImpl.create(data.getClass().getName(), map);
        addAuditLogForCreate(data, id);
        return id;
    }

    protected void addAuditLogForCreate(DataObjectBase data, Integer id)
    {
        if(null == id)
            return;

        // Only classes in LOG_CLASSES and metadata descriptions or values are audited. The object
        // is reloaded by id so the log reflects what was actually stored.
        if(LOG_CLASSES.contains(data.getClass())
            || data instanceof MetaDataDescriptionData
            || data instanceof MetaDataValueDataBase)
        {
            EngineObjectBase obj = (EngineObjectBase)loadById(data.getClass(), id);
            if(null == obj)
                return;

            String objName = obj.getClass().getSimpleName();
            if(obj instanceof MetaDataDescription)
                objName = ((MetaDataDescription)obj).toAuditLogName();
            else if(obj instanceof MetaDataValue)
            {
                MetaDataDescription mdd = ((MetaDataValue)obj).getMetaDataDescriptionByTarget();
                // Values whose description falls in the "System" category are never audited.
                if(mdd.getCategory().equals("System"))
                    return;
                objName = mdd.toAuditLogName();
            }

            String objLog = obj.getAuditLogBuilder().toString();
            // An empty audit builder means nothing is logged. The message names the current user's
            // login when a user is set.
            if(!objLog.isEmpty())
            {
                String msg = currentUser == null ? ("Created " + objName + ": " + objLog) :
                        ("User " + currentUser.getLogin() + " created " + objName + ": " + objLog);
                auditLog.info(msg);
            }
        }
    }

    /**
     * maxResults must be positive, and this method is server-side only. Each row's id is loaded
     * individually, so the list keeps the query's order.
     */
    public List<GroupDescription> getGroupDropdownData(String filter, int maxResults)
    {
        if (getImplData() == null)
          throw new IllegalStateException("getGroupDropdownData() is not supported client-side");
        if (maxResults <= 0)
          throw new IllegalArgumentException("Invalid value for maxResults: " + maxResults);

        ArrayList<GroupDescription> results = new ArrayList<GroupDescription>(30);
        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        try (IQueryResultStream iterator = sp.queryAssignableGroupsLike(maxResults, filter))
        {
          Object[] row;
          while ((row = iterator.read()) != null)
          {
            int groupDescriptionId = sp.getDatabaseDialect().convertSqlToInteger(row[0]);
            GroupDescription groupDescription = (GroupDescription) loadById(GroupDescriptionData.class, groupDescriptionId);
            results.add(groupDescription);
          }
        }
        return results;
    }

    /**
     * Returns 0, not null, for a null object or one whose data is not valid.
     */
    private static Integer getId(IEngineObject<?> obj) {
        if (obj != null && obj.getRawData().isValid())
            return obj.getId();
        return 0;
    }

    /**
     * Returns a lazy view backed by objs: ids are read at access time, and later changes to objs
     * show through. Elements must not be null.
     */
    public static Collection<Integer> getIds(Collection<? extends IEngineObject<?>> objs) {
        return Collections2.transform(objs, new Function<IEngineObject<?>, Integer>() {
            public @Override Integer apply(@Nonnull IEngineObject<?> from) {
                return from.getId();
            }
        });
    }

    /**
     * Builds a per-class table of serialized fields, with the "id" field always moved to index 0
     * when present. Each field carries its validator, its default value and whether it has the
     * LooseConsistency annotation. The result is unmodifiable, so the table is fixed once built.
     */
    @SuppressWarnings("unchecked")
    private static final Map<Class, DataFieldInfo[]> initializeDataObjectFields()
    {
      HashMap<Class, DataFieldInfo[]> result = new HashMap<Class, DataFieldInfo[]>();
      for (Class dataClass : ALL_DATA_CLASSES)
      {
        Field[] dataFields = dataClass.getFields();
        // A fresh instance supplies both the validators and each field's default value, which is
        // read back reflectively from this object.
        DataObjectBase dataObject = createDataObject(dataClass);
        Map<String, DataValidator> fieldValidators = new HashMap<String, DataValidator>();
        dataObject.getValidators(fieldValidators);
        // Any data class with more than 28 public fields aborts initialization outright. The check
        // uses getFields(), so it counts every public field, including ones that are not
        // serialized.
        if (dataFields.length > 28)
          throw new IllegalArgumentException("Increase Engine.MAX_NUM_DATA_FIELDS to at least: " + dataFields.length);

        ArrayList<DataFieldInfo> fieldInfos = new ArrayList<DataFieldInfo>(dataFields.length);
        for (Field dataField : dataFields)
        {
          if (DataObjectBase.isSerializedField(dataField))
          {
            try
            {
              fieldInfos.add(new DataFieldInfo(dataClass, dataField,
                                fieldValidators.get(dataField.getName()),
                                dataField.get(dataObject),
                                dataField.isAnnotationPresent(LooseConsistency.class)));
            } catch (IllegalAccessException e)
            {
              log.fatal("Got exception loading default value from data bean", e);
            }
          }
        }
        DataFieldInfo[] fieldInfo = fieldInfos.toArray(new DataFieldInfo[fieldInfos.size()]);
        boolean hasId = false;
        // The id check scans all public fields, not only serialized ones. A class can therefore
        // pass this check while its fieldInfo array has no id entry to move to the front.
        for (Field dataField : dataFields)
        {
          if (dataField.getName().equals("id"))
          {
            hasId = true;
            break;
          }
        }
        // A missing id is only logged, and the class is still registered in the table.
        if (!hasId)
          log.error("Data class has no id, so it cannot be cached: " + dataClass.getName());
        // move the id field to the front
        for (int f = 1; f < fieldInfo.length; ++f)
        {
          if (fieldInfo[f].getName().equals("id"))
          {
            DataFieldInfo tem = fieldInfo[0];
            fieldInfo[0] = fieldInfo[f];
            fieldInfo[f] = tem;
            break;
          }
        }

        result.put(dataClass, fieldInfo);
      }
      return UnmodifiableFastFactory.unmodifiableMap(result);
    }

  /**
   * Builds the mappers from DATA_OBJECT_FIELDS, so that map must already be populated when this
   * runs. Static initialization order matters here.
   */
  @SuppressWarnings("unchecked")
  private static final Map<Class, IDataObjectMapper> initializeDataObjectFieldMappers()
  {
    HashMap<Class, IDataObjectMapper> result = new HashMap<Class, IDataObjectMapper>();
    for (Class dataClass : ALL_DATA_CLASSES)
    {
        result.put(dataClass, DynamicDataObjectMapper.createSingletonMapper(dataClass, DATA_OBJECT_FIELDS.get(dataClass)));
    }
    return UnmodifiableFastFactory.unmodifiableMap(result);
  }

    private <D extends DataObjectBase<E, D>, E extends EngineObjectBase<E, D>>
            DataObjectCache<E, D> createDataObjectCache(Class<D> dataClass, Class<E> engineObjClass, boolean storeToDisk)
    {
        return new DataObjectCache<E, D>(dataClass, engineObjClass, storeToDisk);
    }

    /**
     * A non-positive interval yields 0 without querying. For example, interval 7 counts from
     * exactly 7 days before now up to now.
     */
    public Integer getLicenseCountReachedForDaysInterval(int interval, boolean userUniqness) {

        if(interval <= 0)
          return 0;

        Date endDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1 * interval);
        Date startDate = cal.getTime();

        return engineData.getStoredProcedures().getLicenseCountReachedForPeriod(startDate, endDate, userUniqness).intValue();
    }

    /**
     * Administrators always pass. A creator with no assignments passes unless the role is NOBODY.
     * Otherwise the role check must pass, then the phase check.
     */
    public boolean checkIfAllowedToHideFiles(Review review, User currentUser) {

        //Administrator is allowed to hide files anyway
        if(currentUser.isAdministrator())
            return true;

        SystemGlobals.HideFilesAllowedRole hideFilesAllowedRole = review.getEngine().getSystemGlobals().getHideFilesAllowedRole();

        // the creator of a review without assignments may hide files unless nobody is allowed to
        if(review.getUserAssignments().isEmpty() && review.getCreator().equals(currentUser)
                && hideFilesAllowedRole != SystemGlobals.HideFilesAllowedRole.NOBODY)
            return true;

        // Any role not listed here falls through and allows the user. The same applies to unlisted
        // phases below.
        switch(hideFilesAllowedRole) {
            case NOBODY:
                return false;
            case AUTHORS:
                if(!review.getAuthors().contains(currentUser))
                    return false;
            break;
            case PARTICIPANTS:
                if(!review.getParticipants().contains(currentUser))
                    return false;
                break;
        }

        SystemGlobals.HideFilesAllowedPhase hideFilesAllowedPhase = review.getEngine().getSystemGlobals().getHideFilesAllowedPhase();
            
        switch(hideFilesAllowedPhase) {
            case PLANNING:
                if(!review.getPhase().equals(Phase.PLANNING))
                    return false;
            break;
            case PLANNING_AND_ANNOTATING:
                if(!review.getPhase().equals(Phase.PLANNING) && !review.getPhase().equals(Phase.ANNOTATING))
                    return false;
            break;
        }
        return true;
   }

    /**
     * Checks if a remote system relation can be added and throws exception with error message if not.
     * Will throw an exception if the user has no permission to participate in the review, if there is no active remote
     * system with specified ID, if the remote system is not enabled in the review template, or if there is already a
     * RemoteSystemReviewRelation with the same reference.
     * If the remote system is JIRA it is checked if ref refers to an accessible JIRA project.
     */
    public void checkRemoteSystemLinkCanBeAdded(User user, Review review, int remoteSystemId, String ref)
            throws RemoteSystemIntegrationException
    {
        if (!review.isAllowedToParticipate(user))
        {
            String error = String.format("User '%s' is not allowed to participate in Review %d.", user.getDisplayName(),
                    review.getId());
            throw new RemoteSystemIntegrationException(error);
        }
        RemoteSystem remoteSystem = (RemoteSystem) loadById(RemoteSystemData.class, remoteSystemId);
        if (remoteSystem != null && remoteSystem.isActive())
        {
            if(RemoteSystemToken.AZURE_GIT.name().equals(remoteSystem.getToken()))
              throw new RemoteSystemIntegrationException("Azure Pull requests can be added using pull request command only");

            List<RemoteSystem> disabledRemoteSystems = review.getTemplate().getDisabledRemoteSystemsLinking();
            if(disabledRemoteSystems.contains(remoteSystem))
            {
                String error = String.format("Remote system with ID %d is not enabled in review template.", remoteSystemId);
                throw new RemoteSystemIntegrationException(error);
            }
            if(RemoteSystemToken.JIRA.name().equals(remoteSystem.getToken())
                && !new JiraAccessServiceImpl(user).isProjectAccessible(ref))
            {
                String error = String.format("Remote system item with reference '%s' was not found", ref);
                throw new RemoteSystemIntegrationException(error);
            }

            List<RemoteSystemReviewRelation> result = remoteSystemReviewRelationFind(1, review.getId(), null, remoteSystemId, ref, null, null);


            if(!result.isEmpty())
            {
                String error = String.format("Remote system item with reference '%s' and remote system ID %d already exists.", ref, remoteSystemId);
                throw new RemoteSystemIntegrationException(error);
            }

            if(RemoteSystemType.isPullRequest(remoteSystem.getType()))
            {
                // For pull-request systems, ref must parse as an integer, or Integer.valueOf
                // throws NumberFormatException. The lookup is not limited to this review, so a
                // pull request can be linked to only one review.
                List<RemoteSystemReviewRelation> relations = remoteSystemReviewRelationFind(1, null, Integer.valueOf(ref), remoteSystemId, null, null, null);

                if(!relations.isEmpty())
                {
                    String error = String.format(remoteSystem.correctPrName("Pull request #%s for remote system ID %d already linked to review."), ref, remoteSystemId);
                    throw new RemoteSystemIntegrationException(error);
                }
            }

        }
        else
        {
            String error = String.format("Remote system with ID %d does not exist.", remoteSystemId);
            throw new RemoteSystemIntegrationException(error);
        }

    }

	public void checkRemoteSystemLinkCanBeRemoved( User user, Review review, int remoteSystemItemId ) throws RemoteSystemIntegrationException {
		if( !review.isAllowedToParticipate( user ) ) {
			String error = String.format( "User '%s' is not allowed to participate in Review %d.",
					user.getDisplayName(), review.getId() );
			throw new RemoteSystemIntegrationException( error );
		}

		RemoteSystemReviewRelation remoteSystemItem = (RemoteSystemReviewRelation) loadById( RemoteSystemReviewRelationData.class, remoteSystemItemId );

		if( remoteSystemItem == null ) {
			String error = String.format( "Remote system item with ID %d does not exist.", remoteSystemItemId );
			throw new RemoteSystemIntegrationException( error );
		}
	}

	/**
	 * The item's existence is checked before permissions, so a missing id is reported even to a
	 * user who cannot take part in the review.
	 */
	public void removeRemoteSystemLink( Integer remoteSystemItemId, User user, Review review ) throws IOException {

		RemoteSystemReviewRelation item = (RemoteSystemReviewRelation) loadById( RemoteSystemReviewRelationData.class, remoteSystemItemId );

		if( item == null ) {
			String errorMessage = String.format( "Remote system item with ID %d does not exist.", remoteSystemItemId );
			throw new RemoteSystemIntegrationException( errorMessage );
		}

		checkRemoteSystemLinkCanBeRemoved( user, review, remoteSystemItemId );

		RemoteSystem remoteSystem = item.getRemoteSystem();

		// Work items are removed through the work item processor; pull requests are removed from
		// the remote review together with their merge record and build status links, and commit
		// links are refused.
		if( item.isWorkItem() ) {
			WorkItemProcessor processor = remoteSystem.getWorkitemProcessor();
			processor.removeWorkItem( item );
		} else if( item.isPullRequest() ) {
			remoteSystem.getService().removePrFromReview( user, review, item );
			// Assumes a merge record exists for this review and item; find returning null would
			// throw here.
			new PullRequestMergeDao( this ).find( review.getId(), item.getId() ).delete();

			// delete all corresponding build status links
			remoteSystemReviewRelationFind( 0, null, item.getRemoteId(), remoteSystem.getId(), null, null, RemoteSystemReviewRelation.Type.BUILD_STATUS.name() )
					.forEach( EngineObjectBase::delete );

			// push the deletion to the database
			saveAll();
		} else {
			throw new RemoteSystemIntegrationException( "Commit links cannot be removed from reviews." );
		}
	}

	/**
	 * Get the initialization manager of the systems
	 * 
	 * @return an implementation of the InitManager
	 */
	public IInitManager getInitManager() {
		if( null == initManager ) {
			initManager = new InitManager( this );
		}
		return initManager;
	}

	/**
	 * Get the image manager
	 * 
	 * @return an implementation of the required image manager.
	 */
    public IImageManager getImageManager() {
        if (null == imageManager) {
            imageManager = new ImageManager(this);
        }
        return imageManager;
    }

    /**
	 * Get the groups manager implementation
	 * 
	 * @return an implementation of groups managing for this engine
	 */
	public IGroupsManager getGroupsManager() {
		// Lazily created without synchronization, so concurrent first calls may build more than
		// one manager.
		if ( null == groupsManager ) {
			groupsManager = new GroupsManager( this , engineData );
		}
		return groupsManager;
	}

    public IFilterManager getFilterManager() {
        return FilterManager.getInstance();
    }

    /**
     * Review events and the review's checklist events are merged and sorted by timestamp; a null
     * reviewId skips the checklist events, and a null timestamp throws during the sort.
     */
    public List<IReviewEvent> getSortedTimelineEvents(Integer reviewId) {
        Iterator<ReviewEvent> events = reviewEventFind(reviewId, null, null, null, null);
        List<IReviewEvent> list = new ArrayList<IReviewEvent>();
        while ( events.hasNext() ) {
            list.add(events.next() );
        }

        if ( reviewId != null ) {
            List<Review> reviews = reviewsFind( Collections.singletonList( reviewId ) );
            if ( reviews != null && !reviews.isEmpty() ) {
                Review review = reviews.get( 0 );
                List<ReviewChecklistEvent> checklistEvents = review.getChecklistEvents();
                for ( ReviewChecklistEvent event : checklistEvents ) {
                    list.add( event );
                }
            }
        }

        Comparator<IReviewEvent> comparator = new Comparator <IReviewEvent> () {
            @Override
            public int compare( IReviewEvent o1, IReviewEvent o2 ) {
                return o1.getTimestamp().compareTo( o2.getTimestamp() );
            }
        };

        return list.stream().sorted( comparator ).collect( Collectors.toList() );
    }

	public List<Scm> getScmByScmConfig( ScmConfig scmConfig ) {
		final Map criteria = Collections.singletonMap( "scmConfigId", scmConfig.getId() );
		return queryObjectsSimpleCorrectMap( ScmData.class, criteria, 0 );
	}

	public Integer countChangelistByScmConfig( ScmConfig scmConfig ) {
		// An scm config with no scms produces an empty "in" list for the count query.
		final List<Integer> scmIds = getScmByScmConfig( scmConfig ).stream().map( Scm::getId ).collect( Collectors.toList() );
		final Map scmCriteria = Collections.singletonMap( "scmId-in", scmIds );
		return getObjectDataCount( ChangelistData.class, scmCriteria );
	}

     /**
     * Class that turns an iterator over queried Data elements into an Iterator of queried Engine Objects.
     *
     * Data elements are pulled in batches, and each one is converted into an Engine Object only when it is
     * requested, so the whole set of Engine Objects never has to be held at once.
     *
     */

    private static class ObjectFromDataIterator <D extends DataObjectBase<E,D>, E extends EngineObjectBase<E,D>> implements Iterator<E> {

        private final ObjectDataIterator iter;
        private final Engine engine;
        private final Class<D> engineDataClass;

        protected ObjectFromDataIterator(Engine engine, Class<D> engineDataClass, Map criteria,
                ObjectIdOrdering ordering, int batchFetchSize) {
            this.engine = engine;
            this.engineDataClass = engineDataClass;
            this.iter = new ObjectDataIterator(engine, engineDataClass.getName(), criteria, ordering, batchFetchSize);
        }

        @SuppressWarnings("unchecked")
        @Override
        public E next() {

            // Each element is converted on its own through loadByData, so objects are built only
            // as they are requested.
            Map<String, Object> data = iter.next(); // will throw NoSuchElementException if there is none.
            List<E> objs = engine.loadByData(engineDataClass, Collections.singletonList(data));
            if (objs.isEmpty()) {
                // Really should never happen!
                throw new AssertionError("loadByData didn't return any values");
            }
            return objs.get(0);
        }

        @Override
        public boolean hasNext() {
            return iter.hasNext();
        }


        @Override
        public void remove() {
            iter.remove();
        }

    }

    /**
     * Class that implements a Java Iterator by pulling Entity data from the backend layer in batches. Used for cases
     * when we are dealing with large amounts of data, and requiring only one entity data element at a time.
     *
     */

    private static class ObjectDataIterator implements Iterator<Map<String, Object>> {
        private final FastQueue<Map<String, Object>> mapQueue;
        private final Engine engine;
        private final String engineDataClass;
        private final Map criteriaCorrectMap;
        private int lastId;
        private final ObjectIdOrdering ordering;

        public ObjectDataIterator(Engine engine, String engineDataClass, Map criteriaCorrectMap, ObjectIdOrdering ordering, int fetchSize) {
            this.engine = engine;
            this.engineDataClass = engineDataClass;
            this.criteriaCorrectMap = criteriaCorrectMap;

            this.mapQueue = new FastQueue<Map<String, Object>>(fetchSize);
            this.ordering = ordering;

        }

        @Override
        public boolean hasNext() {
            refillQueue();
            return mapQueue.size() > 0;
        }


        @Override
        public Map<String, Object> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            return mapQueue.dequeue();
        }


        @Override
        public void remove() {
            throw new UnsupportedOperationException(ObjectDataIterator.class.getName() + ".remove()");
        }

        /**
         * Refills only once the queue is empty, fetching at most capacity rows past lastId in id
         * order; an empty result leaves the queue empty, so hasNext reports false.
         */
        private void refillQueue() {

            if (mapQueue.size() == 0) {
                // The same criteria map is mutated on every refill, so the id bound is overwritten
                // each batch and the caller's map ends up holding the paging keys.
                ordering.setFilterAndOrder(criteriaCorrectMap, lastId);
                final List<Map<String, Object>> rows = engine.getImpl().queryObjectsSimple(
                        engineDataClass,
                        criteriaCorrectMap,
                        mapQueue.capacity());

                final Iterator<Map<String, Object>> iterRow = rows.iterator();

                while (mapQueue.size() < mapQueue.capacity() && iterRow.hasNext()) {
                    final Map<String, Object> row = iterRow.next();
                    final Number rowId = (Number) row.get("id");

                    // lastId tracks the furthest id consumed so the next batch resumes after it;
                    // with ASCENDING and rows 5, 9, 12 lastId becomes 12 and the next query asks
                    // for id greater than 12.
                    lastId = ordering.getLatestId(lastId, rowId.intValue());

                    mapQueue.enqueue(row);
                }
            }
        }
    }

    // Cache of the loaded engine objects and their raw data for one data class.

    private class DataObjectCache<E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> {

		// Member Data
        private final Map<Integer, E> objectCache = new HashMap<>();
        private final Map<Integer, Map> dataCacheL1 = new HashMap<>();
        private final Class<D> dataClass;
        private final Class<E> engineClass;
        private Constructor<D> dataClassConstructor;
        private Constructor<E> engineClassConstructor;
        private final DataFieldInfo[] fieldInfo;
        private final IDataObjectMapper dataFieldMapper;
        private int dataMapInitialCapacity;
        private boolean useDataCacheL2 = Boolean.parseBoolean(System.getProperty("com.welvitro.engine.data.cache.l2", "true"));
        private final boolean isDynamic;

        /**
         * Field info must be registered for the data class or an AssertionError is thrown; a
         * missing reflection constructor is only logged, which leaves the constructors null.
         */
        public DataObjectCache(Class<D> dataClass, Class<E> engineClass, boolean isDynamic) {
            this.isDynamic = isDynamic;
            this.dataClass = dataClass;
            this.engineClass = engineClass;
            this.fieldInfo = DATA_OBJECT_FIELDS.get(dataClass);
            this.dataFieldMapper = DATA_OBJECT_FIELD_MAPPERS.get(dataClass);
            try {
                dataClassConstructor = dataClass.getConstructor(ArrayUtils.EMPTY_CLASS_ARRAY);
                try {
                    // Some engine classes take the parent data class in their constructor, hence
                    // the fallback to the superclass.
                    engineClassConstructor = engineClass.getConstructor(Engine.class, dataClass);
                } catch (NoSuchMethodException nsme) {
                    // fall back to a constructor that takes the parent data class
                    engineClassConstructor = engineClass.getConstructor(Engine.class, dataClass.getSuperclass());
                }
                if (fieldInfo == null) {
                    throw new AssertionError("DataObjectCache created without field info: " + dataClass.getName());
                }
                // Twice the field count gives HashMap room for all fields without resizing under
                // the default load factor.
                dataMapInitialCapacity = fieldInfo.length * 2;
                Map<String, Comparable> modifiableDefaultData = new HashMap<>();
                try {
                    D object = dataClassConstructor.newInstance(ArrayUtils.EMPTY_OBJECT_ARRAY);
                    dataFieldMapper.toMap(object, modifiableDefaultData);
                } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ie) {
                    log.fatal("Creating default data " + engineClass.getName(), ie);
                }
            } catch (NoSuchMethodException e) {
                log.fatal("Data Object Cache couldn't load reflection methods", e);
            }
        }

        /**
         * Static classes are kept unless includeStatic is set; clearing L2 affects every engine,
         * because that cache is shared.
         */
        public void purge(boolean includeStatic) {
            if (isDynamic || includeStatic) {
                objectCache.clear();
                dataCacheL1.clear();
                if (useDataCacheL2) {
                    // Assumes DATA_CACHE_L2 already holds an entry for this data class; a missing
                    // one throws NullPointerException.
                    DATA_CACHE_L2.get(dataClass).invalidateAll();
                }
            }
        }

        public void purge(Integer id) {
            objectCache.remove(id);
            dataCacheL1.remove(id);
            if (useDataCacheL2) {
                DATA_CACHE_L2.get(dataClass).invalidate(id);
            }
        }

        public DataFieldInfo[] getFields() {
            return fieldInfo;
        }

        public Query createQuerySimple(Map<String, Object> criteria) {
            Query query = new Query();
            IQueryExpression[] columns = query.appendColumns(fieldInfo);
            for (Map.Entry<String, Object> pair : criteria.entrySet()) {
                String key = pair.getKey();
                Object value = pair.getValue();
                // Null criteria values are skipped, so passing null means no filter on that field.
                if (value == null) {
                    continue;
                }

                // the key's suffix tells the criteria type, the rest is the field name
                String field = null;
                CriteriaType criteriaType = null;
                // The first matching suffix in NON_TRIVIAL_TYPES wins, so a key without any known
                // suffix is treated as a plain equality on the whole key.
                for (CriteriaType type : CriteriaType.NON_TRIVIAL_TYPES) {
                    if (key.endsWith(type.suffix)) {
                        field = key.substring(0, key.length() - type.suffix.length());
                        criteriaType = type;
                        break;
                    }
                }
                if (criteriaType == null) {
                    field = key;
                    criteriaType = CriteriaType.EQUALS;
                }
                // equality on CLOB fields is matched with LIKE
                if (criteriaType == CriteriaType.EQUALS && isClobField(field)) {
                    criteriaType = CriteriaType.LIKE;
                }
                // A criterion naming no known field is silently ignored rather than rejected.
                for (int k = 0; k < fieldInfo.length; k++) {
                    if (fieldInfo[k].getName().equals(field)) {
                        criteriaType.addWhereClauses(query, columns[k], fieldInfo[k], value);
                        break;
                    }
                }
            }
            // A sort key's value is a column index into the field list; if both keys are present,
            // ascending wins.
            Integer sort1AscColumn = (Integer) criteria.get("sort1-asc");
            Integer sort1DescColumn = (Integer) criteria.get("sort1_desc");
            if (sort1AscColumn != null) {
                query.appendOrderByAsc(columns[sort1AscColumn]);
            } else if (sort1DescColumn != null) {
                query.appendOrderByDesc(columns[sort1DescColumn]);
            }
            return query;
        }

        /**
         * Lookup order is the object cache, then the L1 data map, then the shared L2 cache, then
         * the database; only a database load is stored into L2.
         */
        public E loadObjectById(Integer id) {
            E obj = objectCache.get(id);
            if (obj != null) {
                return obj;
            }
            try {
                D data = dataClassConstructor.newInstance(ArrayUtils.EMPTY_OBJECT_ARRAY);
                boolean loadedFromDb = false;
                Map map = dataCacheL1.get(id);
                if (map == null) {
                    // The load is wrapped so both the L2 and non-L2 paths share it; any exception
                    // it throws is logged at debug level and treated as not found.
                    Callable<Map<String, Comparable>> loadByIdCallable = () -> engineImpl.loadById(data.getClass().getName(), id);
                    try {
                        if (useDataCacheL2) {
                            map = DATA_CACHE_L2.get(data.getClass()).getIfPresent(id);
                            if (map == null) {
                                map = loadByIdCallable.call();
                                DATA_CACHE_L2.get(data.getClass()).put(id, map);
                                loadedFromDb = true;
                            }
                        } else {
                            loadedFromDb = true;
                            map = loadByIdCallable.call();
                        }
                    } catch (Exception e) {
                        log.debug("Can't get data for " + data.getClass().getSimpleName() + " with id " + id);
                    }
                }
                // An empty or missing map and data that fails isValid both yield null instead of
                // an exception.
                if (map == null || map.isEmpty()) {
                    return null;
                }
                // loadedFromDb is passed through so fromMap can tell fresh database rows from
                // cached ones.
                data.fromMap(map, dataFieldMapper, loadedFromDb);
                if (!data.isValid()) {
                    return null;
                }
                obj = engineClassConstructor.newInstance(Engine.this, data);
                addToCache(obj);
                return obj;
            } catch (InvocationTargetException | InstantiationException | IllegalAccessException e) {
                log.warn("loading underlying " + engineClass.getName(), e);
                return null;
            }
        }

        /**
         * Returned map keeps input order for cached hits; ids loaded from the database are
         * appended afterwards, and ids that do not exist are simply absent.
         */
        public Map<Integer, E> loadObjectsByIds(Collection<Integer> ids) {
            Set<Integer> idsToLoad = new LinkedHashSet<>();
            Map<Integer, E> result = new LinkedHashMap<>();
            for (Integer id : ids) {
                E obj = objectCache.get(id);
                if (obj != null) {
                    result.put(id, obj);
                    continue;
                }
                try {
                    D data = dataClassConstructor.newInstance(ArrayUtils.EMPTY_OBJECT_ARRAY);
                    Map map = dataCacheL1.get(id);
                    if (map == null && useDataCacheL2) {
                        map = DATA_CACHE_L2.get(data.getClass()).getIfPresent(id);
                    }
                    // Cached data is never re-read here from the database one id at a time;
                    // misses, invalid data and reflection failures all fall through to the single
                    // batch query below.
                    if (map != null && !map.isEmpty()) {
                        data.fromMap(map, dataFieldMapper, false);
                        if (!data.isValid()) {
                            idsToLoad.add(id);
                            continue;
                        }
                        obj = engineClassConstructor.newInstance(Engine.this, data);
                        result.put(id, obj);
                        addToCache(obj);
                        continue;
                    }
                    idsToLoad.add(id);
                } catch (InvocationTargetException | InstantiationException | IllegalAccessException e) {
                    log.warn("loading underlying " + engineClass.getName(), e);
                    idsToLoad.add(id);
                }
            }

            // whatever was not cached is queried from the database in one go
            if (!idsToLoad.isEmpty()) {
                // This batch load bypasses the caches, so those objects are not added to
                // objectCache here.
                List<E> objs = Engine.this.queryObjectsByIdsNoCache(dataClass, idsToLoad);
                for (E obj : objs) {
                    result.put(obj.getId(), obj);
                }
            }
            return result;
        }

		public final List<E> loadObjectsByData(List<? extends Map<String, Object>> data)
		{
			try
			{
				List<E> engineObjects;

				if (data == null)
				{
					log.error("loadObjectsByData called with null array.");
					engineObjects = Collections.emptyList();
					// Replacing null with an empty list lets the loop below run zero times, so the
					// call returns an empty list.
					data = Collections.emptyList();
				}
				else
				{
					engineObjects = new ArrayList<>(data.size());
				}

				List<E> objectsToStore = new ArrayList<>(engineObjects.size());

				for (Map<String, Object> dataMap : data)
				{
					Object mappedId = dataMap.get("id");
					if (mappedId == null)
					{
						log.error("Attempt to load object from data with no id: " + Strings.getDebugString(dataMap));
					}
					else if (!(mappedId instanceof Number))
					{
						log.error(
								"Attempt to load object from data with bad id type: " + mappedId.getClass().getName() + "  " +
										Strings.getDebugString(dataMap));
					}

					// A missing or non-numeric id is only logged and the lookup still runs, so an
					// object already cached under that key is reused instead of being rebuilt.
					E obj = objectCache.get(mappedId);
					// An object that is already cached keeps its current in-memory state; the
					// incoming data is ignored for it, so unsaved edits are not overwritten.
					if (obj == null)
					{
						D dataObject = dataClassConstructor.newInstance();
						dataObject.fromMap(dataMap, dataFieldMapper);
						obj = engineClassConstructor.newInstance(Engine.this, dataObject);
						objectsToStore.add(obj);
					}

					engineObjects.add(obj);
				}

				// Only newly built objects are cached; the cached entry of a reused object is left
				// as is.
				addToCache(objectsToStore);

				return engineObjects;
			}
			catch (InvocationTargetException | InstantiationException | IllegalAccessException e)
			{
				log.warn("loading underlying " + engineClass.getName(), e);
			}

			// Reached only when reflective construction fails; objects built before the failure
			// are neither returned nor cached.
			return Collections.emptyList();
		}

		public boolean refresh(EngineObjectBase<E, D> obj)
		{
			// The exact class must match; a subclass of engineClass is rejected as well.
			if (!obj.getClass().equals(engineClass))
			{
				throw new IllegalArgumentException("Asked to refresh the wrong sort of object.  Object is type '" +
						obj.getClass() + "' but this cache handles '" + engineClass + "'");
			}

			D data = obj.getRawData();
			Map map = engineImpl.loadById(data.getClass().getName(), obj.getId());
			// An empty or null row means the object no longer exists in storage, so it is dropped
			// from every cache level.
			if (map == null || map.isEmpty())
			{
				// Object was deleted out from under us
				purge(obj.getId());
				return false;
			}

			data.fromMap(map, dataFieldMapper);
			// Invalid data has already been copied into the live object, but the caches keep the
			// old snapshot.
			if (!data.isValid())
			{
				log.error("Data loaded from engineImpl for object '" + obj.getId() + "' is invalid");
				return false;
			}

			addToCache((E)obj);

			return true;
		}

		/**
		 * The copy is made through a field map, so the new data object shares no data instance
		 * with the original and is not placed in any cache.
		 */
		public E copyObject(E obj)
		{
			try
			{
				Map<String, Comparable> dataMap = engineImpl.createMap(dataMapInitialCapacity);
				dataFieldMapper.toMap(obj.getRawData(), dataMap);

				D dataObject = dataClassConstructor.newInstance();
				dataObject.fromMap(dataMap, dataFieldMapper);

				return engineClassConstructor.newInstance(Engine.this, dataObject);
			}
			catch (InvocationTargetException | InstantiationException | IllegalAccessException e)
			{
				log.warn("loading underlying " + engineClass.getName(), e);
			}

			return null;
		}

		public void save(EngineObjectBase<E, D> obj)
		{
			if (obj == null)
				return;

			Map<String, Comparable> curDataMap = new HashMap<>();
			dataFieldMapper.toMap(obj.getRawData(), curDataMap);

			// The L1 map holds the field values as last loaded or saved; comparing against it
			// decides whether anything is written at all.
			Map<String, Comparable> dataMap = dataCacheL1.get(obj.getId());

			boolean saveAll = true;

			Set<DataFieldInfo> modifiedFields = new HashSet<>();

			// With no stored snapshot there is nothing to compare, so every field is written and
			// modifiedFields stays empty, which means no audit line is written.
			if (dataMap == null)
			{
				Engine.this.getLog().warn(
						"Don't have stored data for object ID " + obj.getId() + " of " + obj.getClass());
			}
			else
			{
				saveAll = false;

				// Ignore the ID field
				boolean hasChanged = false;
				// Starts at 1 on the rule that the id is always the first entry in fieldInfo; the
				// id is never compared, and it is added back to a partial save by hand.
				for (int f = 1; f < fieldInfo.length; f++)
				{
					DataFieldInfo field = fieldInfo[f];
					Comparable dataField = dataMap.get(field.getName());
					Comparable curDataField = curDataMap.get(field.getName());

					if (CompareUtils.compareObjects(dataField, curDataField) != 0)
					{
						hasChanged = true;
						modifiedFields.add(field);

						// A single change to a field that is not loosely consistent turns a
						// partial save into a full save of every field.
						if (!field.looselyConsistent)
						{
							saveAll = true;
						}
					}
				}

				// Nothing differs from the snapshot, so there is no write, no cache update and no
				// audit entry.
				if (!hasChanged)
					return;
			}

			// Fields are encrypted in curDataMap only after the comparison with the L1 map, so the
			// comparison sees unencrypted values on both sides.
			obj.getRawData().encryptFields(curDataMap);

			if (saveAll)
			{
				obj.data.htmlEscapingFields();
				engineImpl.save(dataClass.getName(), curDataMap);
			}
			else
			{
				Map<String, Comparable> dataMapToSave = new HashMap<>();
				for (DataFieldInfo field : modifiedFields)
				{
					dataMapToSave.put(field.getName(), curDataMap.get(field.getName()));
				}
				// A partial save still needs the id so the row to update can be found.
				dataMapToSave.put("id", curDataMap.get("id"));

				obj.data.htmlEscapingFields();
				engineImpl.save(dataClass.getName(), dataMapToSave);
			}

			hadChange = true;
			// The object is already in objectCache, so only the L1 and L2 data maps are refreshed
			// with the saved values, which later saves compare against.
			addToCache((E)obj, false);

			addAuditLogForSave(obj, modifiedFields);
		}

		protected void addAuditLogForSave(EngineObjectBase<E, D> obj, Set<DataFieldInfo> modifiedFields)
		{
			if (currentUser == null)
			{
				return;
			}

			if (!LOG_CLASSES.contains(dataClass) && !(obj instanceof MetaDataDescription) && !(obj instanceof MetaDataValue))
			{
				return;
			}

			List<String> dataModified = Lists.newArrayList();

			if (LOG_CLASSES.contains(dataClass) || obj instanceof MetaDataDescription)
			{
				List<String> data = obj.getAuditLogBuilder().getLogTokens();
				for (DataFieldInfo modifiedField : modifiedFields)
				{
					for (String d : data)
					{
						// The first token holding "name=" for each modified field is taken; a
						// field whose name is a suffix of another field's name can match that
						// other token.
						if (d.contains(modifiedField.getName() + "="))
						{
							dataModified.add(d);
							break;
						}
					}
				}
			}

			else if (obj instanceof MetaDataValue)
			{
				MetaDataValue mdv = (MetaDataValue) obj;
				dataModified.add(mdv.getAuditLogBuilder().toString());
			}

			// Empty audit tokens are dropped so that an update with only empty tokens writes no
			// audit line.
			dataModified.removeIf(data -> StringUtils.isEmpty(data));

			if (!dataModified.isEmpty())
			{
				String objName = obj.toString();
				if (obj instanceof MetaDataDescription)
				{
					objName = ((MetaDataDescription)obj).toAuditLogName();
				}
				else if (obj instanceof MetaDataValue)
				{
					MetaDataValue mdv = (MetaDataValue) obj;
					MetaDataDescription mdd = mdv.getMetaDataDescriptionByTarget();
					objName = mdd.toAuditLogName();
				}

				auditLog.info("User " + currentUser.getLogin() + " updated " + objName + ": " + Joiner.on("|").join(dataModified));
			}
		}

		public void saveAll()
		{
			// Iterate over a copy, since saving updates the cache
			List<E> objects = Lists.newArrayList(objectCache.values());

			for (Iterator<E> iterObj = objects.iterator(); iterObj.hasNext(); )
			{
				E obj = iterObj.next();
				save(obj);
			}

			// The flag is cleared only after every cached object has gone through save().
			hadChange = false;
		}

		public int getNumCachedObjects()
		{
			return objectCache.size();
		}

		/**
		 * Returns a list of the currently cached objects.
		 *
		 * @return a list of the currently cached objects
		 */
		public List<E> getCachedObjects()
		{
			return new ArrayList<>(objectCache.values());
		}

		public void deleteShallow(EngineObjectBase<E, D> obj)
		{
			// The audit text is built before purge and delete so it still reflects the object's
			// data.
			String objLog = obj.getAuditLogBuilder().toString();

			purge(obj.getId());
			engineImpl.delete(dataClass.getName(), obj.getId());
			hadChange = true;

			addAuditLogForDelete(obj, objLog);
		}

		protected void addAuditLogForDelete(EngineObjectBase<E, D> obj, String objLog)
		{
			if (currentUser == null)
			{
				return;
			}

			if (LOG_CLASSES.contains(dataClass) || obj instanceof MetaDataDescription || obj instanceof MetaDataValue)
			{
				String objName = obj.getClass().getSimpleName();
				if (obj instanceof MetaDataDescription)
				{
					objName = ((MetaDataDescription)obj).toAuditLogName();
				}
				else if (obj instanceof MetaDataValue)
				{
					MetaDataValue mdv = (MetaDataValue) obj;
					MetaDataDescription mdd = mdv.getMetaDataDescriptionByTarget();
					// Values whose description is in the "System" category are never audited on
					// delete.
					if (mdd.getCategory().equals("System"))
					{
						return;
					}

					objName = mdd.toAuditLogName();
				}

				auditLog.info("User " + currentUser.getLogin() + " deleted " + objName + ": " + objLog);
			}
		}

		protected void addToCache(E obj)
		{
			addToCache(obj, true);
		}

		protected void addToCache(E obj, boolean updateObjectCache)
		{
			// A missing id is only logged with a stack trace; the object is still cached under a
			// null key.
			if (obj.getId() == null)
			{
				Engine.this.getLog().error(
						"Attempt to cache object instance with no id:  " + dataClass.getName() + " " + obj.getRawData().toString(),
						new Exception());
			}

			if (updateObjectCache)
				objectCache.put(obj.getId(), obj);

			Map<String, Comparable> dataMap = new HashMap<>();
			dataFieldMapper.toMap(obj.getRawData(), dataMap);

			if (dataMap.get("id") == null)
			{
				Engine.this.getLog().error("Attempt to cache object data with no id:  " + dataClass.getName() + " " +
						obj.getRawData().toString() + "\nMap is: " + Strings.getDebugString(dataMap), new Exception());
			}

			dataCacheL1.put(obj.getId(), dataMap);

			// The L2 cache is static and shared by every Engine; the lookup expects an entry
			// already registered for this data class, or it throws a NullPointerException. It can
			// be turned off with the system property com.welvitro.engine.data.cache.l2.
			if (useDataCacheL2)
				DATA_CACHE_L2.get(obj.data.getClass()).put(obj.getId(), dataMap);
		}

		protected void addToCache(Collection<E> objs)
		{
			objs.stream().forEach(obj -> addToCache(obj));
		}

		private boolean isClobField(String field) {
			// Sort keys are never treated as CLOB columns and need no dialect lookup.
			if ("sort1-asc".equals(field)) return false;
			if ("sort1_desc".equals(field)) return false;

			DataFieldInfo dataField = Arrays.stream(fieldInfo).filter(x -> x.getName().equals(field))
				.findFirst()
				.orElse(null);

			// Only String fields can map to CLOB columns; the database dialect decides for the
			// resolved table and column.
			if (dataField != null && dataField.getType().equals(String.class)) {

				IDatabaseDialect dialect = engineData.getDatabaseDialect();

				String dialectTableName = DataObjectBase.getSqlTableName(dataField.getDataClass(), dialect);
				String dialectFieldName = DataObjectBase.getSqlFieldName(dataField.getDataClass(), dataField.getField().getName(), dialect);

				return dialect.isClobColumn(dialectTableName, dialectFieldName);
			}

			return false;
		}

		boolean hadChange = false;
    }

	/**
	 * Meta data value cached by target
	 */
	private final class MetaDataValueCache<D extends MetaDataValueDataBase<D, T>, T>
			extends DataObjectCache<MetaDataValue<D, T>, D>
	{
		public MetaDataValueCache(Class<D> dataClass, Class<? extends MetaDataValue> engineClass)
		{
			super(dataClass, (Class<MetaDataValue<D, T>>) engineClass, true);
		}

		/**
		 * Purge all cache elements
		 */
		@Override
		public void purge(boolean includeStatic)
		{
			super.purge(includeStatic);
			cacheByTarget.clear();
		}

		/**
		 * Purge a meta data value by id, remove from the target cache as well
		 */
		@Override
		public void purge(Integer id)
		{
			super.purge(id);
			// An id is looked up in every target set, and the search stops at the first match.
			Iterator<Set<MetaDataValue<D, T>>> cacheItr = cacheByTarget.values().iterator();
			while (cacheItr.hasNext())
			{
				Set<MetaDataValue<D, T>> targetCache = cacheItr.next();
				Iterator<MetaDataValue<D, T>> mdvItr = targetCache.iterator();
				while (mdvItr.hasNext())
				{
					if (mdvItr.next().getId().equals(id))
					{
						// A set that would become empty is removed whole, so cacheByTarget never
						// keeps empty sets.
						if (targetCache.size() > 1)
						{
							mdvItr.remove();
						}
						else
						{
							cacheItr.remove();
						}

						return;
					}
				}
			}
		}

		/**
		 * Purge cache by target (object)
		 */
		public void purgeTarget(EngineObjectBase target)
		{
			purgeTarget(target == null ? null : target.getId(), target == null ? null : (Class<? extends EngineObjectBase>)target
					.getClass());
		}

		/**
		 * Purge cache by target (generic)
		 */
		public void purgeTarget(Integer targetId, Class<? extends EngineObjectBase> targetType)
		{
			MetaDataValueTarget target = new MetaDataValueTarget(targetId, targetType);
			if (cacheByTarget.containsKey(target))
			{
				for (MetaDataValue<D, T> mdv : cacheByTarget.get(target))
				{
					// super.purge is called to avoid the per-id search of the target map; the
					// whole set is then removed.
					super.purge(mdv.getId());
				}

				cacheByTarget.remove(target);
			}
		}

		/**
		 * Save the cached meta data values for a target (object)
		 */
		public void saveTarget(EngineObjectBase target)
		{
			saveTarget(target == null ? null : target.getId(), target == null ? null : (Class<? extends EngineObjectBase>)target
					.getClass());
		}

		/**
		 * Save the cached meta data values for a target (generic)
		 */
		public void saveTarget(Integer targetId, Class<? extends EngineObjectBase> targetType)
		{
			MetaDataValueTarget target = new MetaDataValueTarget(targetId, targetType);
			if (cacheByTarget.containsKey(target))
			{
				for (MetaDataValue<D, T> mdv : cacheByTarget.get(target))
				{
					super.save(mdv);
				}
			}
		}

		@Override
		protected void addToCache(MetaDataValue<D, T> mdv)
		{
			super.addToCache(mdv);

			// The target type comes from the value's description; a missing description gives a
			// null type, so the value is keyed under (targetId, null).
			MetaDataDescription mdd = (MetaDataDescription)loadById(MetaDataDescriptionData.class, mdv.getMetaDataDescriptionId());
			MetaDataValueTarget target = new MetaDataValueTarget(mdv.getTargetId(), mdd == null ? null : mdd.getTargetType());

			if (!cacheByTarget.containsKey(target))
			{
				cacheByTarget.put(target, new HashSet<MetaDataValue<D, T>>());
			}

			cacheByTarget.get(target).add(mdv);
		}

		@Override
		protected void addToCache(Collection<MetaDataValue<D, T>> mdvs)
		{
			// Each value is first cached on the base class; descriptions are then loaded in one
			// batch call, not once per value.
			for (MetaDataValue mdv : mdvs)
			{
				super.addToCache(mdv);
			}

			Set<Integer> descriptionIds = new HashSet<>(mdvs.size());
			for (MetaDataValue mdv : mdvs)
			{
				descriptionIds.add(mdv.getMetaDataDescriptionId());
			}

			Map<Integer, ? extends IEngineObject<MetaDataDescriptionData>> mdds = loadByIds(MetaDataDescriptionData.class, descriptionIds);
			// If the descriptions cannot be loaded, values stay in the base caches but are not
			// indexed by target.
			if (mdds == null)
			{
				return;
			}

			for (MetaDataValue mdv : mdvs)
			{
				MetaDataDescription mdd = (MetaDataDescription)mdds.get(mdv.getMetaDataDescriptionId());
				MetaDataValueTarget target = new MetaDataValueTarget(mdv.getTargetId(), mdd == null ? null : mdd.getTargetType());

				if (!cacheByTarget.containsKey(target))
				{
					cacheByTarget.put(target, new HashSet<MetaDataValue<D, T>>());
				}

				cacheByTarget.get(target).add(mdv);
			}
		}

		private final Map<MetaDataValueTarget, Set<MetaDataValue<D, T>>> cacheByTarget = new HashMap<>();
	}

	/**
	 * Used as a map key, so equality and hashing come from Pair over the id and class; a null id
	 * or type is a valid part of the key.
	 */
	private static final class MetaDataValueTarget extends Pair<Integer, Class<? extends EngineObjectBase>>
	{
		public MetaDataValueTarget(Integer targetId, Class<? extends EngineObjectBase> targetType)
		{
			super(targetId, targetType);
		}
	}

	private enum CriteriaType
	{
		GREATER_THAN("-greaterthan")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryComparison(column,
								Query.getConstant(value, fieldInfo),
								QueryComparison.Operator.GREATER_THAN,
								fieldInfo.getType() == String.class));
			}
		},

		LESS_THAN("-lessthan")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryComparison(column,
								Query.getConstant(value, fieldInfo),
								QueryComparison.Operator.LESS_THAN,
								fieldInfo.getType() == String.class));
			}
		},

		IN("-in")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(new QueryIn(column, QueryList.fromValues(fieldInfo, value)));
			}
		},

		NOTIN("-notin")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(new QueryNot(new QueryIn(column, QueryList.fromValues(fieldInfo, value))));
			}
		},

		LIKE("-like")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryLike(column, Query.getConstant(value, fieldInfo)));
			}
		},

		EQUALS("")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryComparison(column,
								Query.getConstant(value, fieldInfo),
								QueryComparison.Operator.EQUAL,
								fieldInfo.getType() == String.class));
			}
		};

		private CriteriaType(String suffix)
		{
			this.suffix = suffix;
		}

		abstract void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value);

		final String suffix;

		/**
		 * Every criteria type except EQUALS, whose suffix is empty, so these are the ones matched
		 * by a name suffix.
		 */
		static final CriteriaType[] NON_TRIVIAL_TYPES = getNonTrivialTypes();

		private static CriteriaType[] getNonTrivialTypes()
		{
			CriteriaType[] types = values();
			types = ArrayUtils.removeElement(types, EQUALS);
			return types;
		}
	}

	public static class Builder
	{
		public Builder(IEngineImplementation dataEngine, ILargeObjectStore largeContentStore)
		{
			// Defaults are the shared webserver content store, the default line counter and a new
			// parse-lines cache.
			this(dataEngine, largeContentStore, WebserverContentStore.getInstance(), LineCountUtils.DEFAULT_COUNTER, new ParseLinesCache());
		}

		public Builder(IEngineImplementation dataEngine, ILargeObjectStore largeContentStore, IWebserverObjectStore webserverContentStore, ITextLinesCounter textLinesCounter, ParseLinesCache plc)
		{
			this.dataEngine = dataEngine;
			this.largeContentStore = largeContentStore;
			this.webserverContentStore = webserverContentStore;
			this.textLinesCounter = textLinesCounter;
			parseLinesCache = plc;
		}

		public Builder setNotifier(INotifier notifier)
		{
			this.notifier = notifier;
			return this;
		}

		public Builder setDocumentProvider(DocumentProvider documentProvider)
		{
			this.documentProvider = documentProvider;
			return this;
		}

		public Builder setSpreadsheetProvider(SpreadsheetProvider spreadsheetProvider)
		{
			this.spreadsheetProvider = spreadsheetProvider;
			return this;
		}

		public Builder setParseLinesCache(ParseLinesCache parseLinesCache)
		{
			this.parseLinesCache = parseLinesCache;
			return this;
		}

		public Engine getEngine()
		{
			return new Engine(dataEngine, largeContentStore, webserverContentStore, textLinesCounter, notifier, documentProvider, spreadsheetProvider, parseLinesCache);
		}

		private IEngineImplementation dataEngine;
		private ILargeObjectStore largeContentStore;
		private IWebserverObjectStore webserverContentStore;
		/**
		 * Optional collaborators stay null unless their setters are called before getEngine().
		 */
		private INotifier notifier = null;
		private DocumentProvider documentProvider = null;
		private SpreadsheetProvider spreadsheetProvider = null;
		private ITextLinesCounter textLinesCounter;
		private ParseLinesCache parseLinesCache;
	}
}
