package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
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
import com.welvitro.ccollab.datamodel.group.IGroupsManager;
import com.welvitro.ccollab.datamodel.images.IImageManager;
import com.welvitro.ccollab.datamodel.init.IInitManager;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.IDataObjectMapper;
import com.welvitro.ccollab.datamodel.search.ISearchManager;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemesManager;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemeData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoData;
import com.welvitro.filetypes.ParseLinesCache;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.linecount.ITextLinesCounter;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ObjectUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * The Engine is the primary interface to the CodeCollaborator <i>datamodel</i>.
 * 
 */
public final class Engine
{
    // Key for the SCM cache: connection parameters plus token.
    private static final class ScmCacheKey
    {
        private IScmConnectionParameters configParams;
        private String token;

        public ScmCacheKey( IScmConnectionParameters configParams, String token )
        {
            this.configParams = configParams;
            this.token = token;
        }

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
    private static final Map<String, Class<? extends DataObjectBase<?, ?>>>   DATA_CLASSES_BY_NAME;

    /**
     * This is built at its declaration, which comes before the static block in the source. Static
     * initializers run in source order, so the map already exists when the block fills it. Being a
     * LinkedHashMap, it iterates in the same order as ALL_DATA_CLASSES.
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
     */
    private HashMap<GroupDescription, List<User>>                             possibleReviewParticipantsCache  = new HashMap<GroupDescription, List<User>>();

    private User                                                              currentUser;

    // The low level data-model implementation server being used to create, maintain, and interpret the logical data objects.
    private final IEngineImplementation                                       engineImpl;
    private final IEngineImplementationProxy                                  engineProxy;
    private final IEngineImplementationDataStore                              engineData;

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
    private SystemGlobals                                                     systemGlobals;

    // The engine identification.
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
    private final Map<Class<? extends DataObjectBase>, DataObjectCache>       objectCaches;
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
}
