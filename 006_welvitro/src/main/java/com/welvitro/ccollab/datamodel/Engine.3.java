package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.cache.Cache;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.welvitro.ccollab.datamodel.client.unversioned.DatabaseDialectType;
import com.welvitro.ccollab.datamodel.dao.DoorsDocumentDiffDao;
import com.welvitro.ccollab.datamodel.dao.ModuleLicenseStatisticDao;
import com.welvitro.ccollab.datamodel.dao.ProjectDao;
import com.welvitro.ccollab.datamodel.dao.ProjectEventDao;
import com.welvitro.ccollab.datamodel.dao.ProjectParticipantDao;
import com.welvitro.ccollab.datamodel.dao.ProjectReviewDao;
import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemeData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartData;
import com.welvitro.ccollab.datamodel.themes.dbo.WebUIThemePartInfoData;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.Query;
import com.welvitro.util.commons.ArrayUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nonnull;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine {

  private static final Log log = LogFactory.getLog(Engine.class);

  // quick map by class name
  private static final Map<String, Class<? extends DataObjectBase<?, ?>>> DATA_CLASSES_BY_NAME =
            Maps.uniqueIndex(Engine.ALL_DATA_CLASSES, new Function<Class<?>, String>() {
                public String apply(@Nonnull Class<?> from) {
                    return from.getName();
                }
            });

  /** second-level cache of raw data maps, keyed by data object class and then by object id */
  private static final Map<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>> DATA_CACHE_L2 =
            new LinkedHashMap<>();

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

  /** field metadata per data object class */
  static final Map<Class, DataFieldInfo[]> DATA_OBJECT_FIELDS;

  /** impl for engine */
  private final IEngineImplementation engineImpl;
  /** proxy for engine */
  private final IEngineImplementationProxy engineProxy;

  private final IEngineImplementationDataStore engineData;

  private INotifier notifier;

  /** engine ID  */
  private final int engineId;
  
  private String externalUrl;

  private final ModuleLicenseStatisticDao moduleLicenseStatisticDao;
  private final ProjectDao projectDao;
  private final ProjectParticipantDao projectParticipantDao;
  private final ProjectEventDao projectEventDao;
  private final ProjectReviewDao projectReviewDao;
  private final DoorsDocumentDiffDao doorsDocumentDiffDao;

  /** map caching loaded data objects to the engine */
  private final Map<Class<? extends DataObjectBase>, DataObjectCache> objectCaches;

  /** map caching loaded meta-data value objects to the engine */
  private final Map<Class<? extends MetaDataValueDataBase>, MetaDataValueCache> metaDataValueCaches;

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
    return loadById(klass, id);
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
}
