package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.datamodel.annotation.LooseConsistency;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.internal.DynamicDataObjectMapper;
import com.welvitro.ccollab.datamodel.internal.IDataObjectMapper;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.search.ISearchManager;
import com.welvitro.ccollab.datamodel.search.SearchManager;
import com.welvitro.ccollab.datamodel.themes.IWebUIThemesManager;
import com.welvitro.ccollab.datamodel.themes.WebUIThemesManager;
import com.welvitro.ccollab.service.JiraAccessServiceImpl;
import com.welvitro.collections.UnmodifiableFastFactory;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.filetypes.ParseLinesCache;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.linecount.ITextLinesCounter;
import com.welvitro.utils.Hashing;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("rawtypes")
public final class Engine
{
  private static final Log dataFormatLog = LogFactory.getLog("com.welvitro.ccollab.datamodel.data.format");
  private static final Log log = LogFactory.getLog(Engine.class);
  private static final Log auditLog = LogFactory.getLog("audit");
  private User currentUser;
  private final IEngineImplementation engineImpl;
  private final IEngineImplementationProxy engineProxy;
  private final IEngineImplementationDataStore engineData;
  private ILargeObjectStore largeObjectStore;
  private IWebserverObjectStore webserverObjectStore;
  private final ITextLinesCounter textLinesCounter;
  private ParseLinesCache parseLinesCache;
  private DocumentProvider documentProvider;
  private SpreadsheetProvider spreadsheetProvider;
  private boolean modeSaveImmediate = true;
  private IHighlightingSchemasManager highlightingSchemasManager = null;
  private IWebUIThemesManager webUIThemesManager = null;
  private ISearchManager searchManager = null;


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

  static final Map<Class, DataFieldInfo[]> DATA_OBJECT_FIELDS;

  

}
