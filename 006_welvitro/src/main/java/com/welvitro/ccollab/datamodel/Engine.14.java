package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.SmartBearUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine {
  private static final Log log = LogFactory.getLog(Engine.class);

  private final IEngineImplementation engineImpl;
  private final IEngineImplementationProxy engineProxy;
  private final IEngineImplementationDataStore engineData;
  private SystemGlobals systemGlobals;
  private final Map<Class<? extends DataObjectBase>, DataObjectCache> objectCaches;

  public static final Character CHAR_N;
  public static final Character CHAR_Y;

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
        if ("JIRA Project".equals(metaDataDescription.getTitle()) && metaDataDescription.getType() == MetaDataDescription.Type.SELECTION) {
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
    return (RemoteSystem) SmartBearUtils.getFirstObject(remoteSystems);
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

}
