package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.func.Lambda;
import com.welvitro.func.Promise;
import com.welvitro.io.ContentBlob;
import com.welvitro.scm.IScmConnectionParameters;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This interface is used by proxy code generators in Engine. These interfaces for calling methods
 * provide some static type checking, compared to writing the interface information as
 * strings and parsing the parameters at runtime for the corresponding interface generator.
 * 
 * Only methods in the engine datastore interface that have EngineMethodAttribute will be considered
 * by the generator. The methods that don't have EngineMethodAttribute are generated based on a
 * compile-time naming preconventions: see EngineUtils.IsGetter and EngineUtils.IsSetter.
 * 
 * Some common arguments to the methods below have additional restrictions/contract as follows:<br>
 * connectionParams/connection must represent an SCM connection.<br>
 * path/... must be non-null and represent an SCM path, i.e. start with leading slash.<br>
 * revision/... must be non-null. Revision might be empty - defaulting to client and using client
 * revision calculated by Scm.getRevisionFormat() method.<br>
 */
public interface IEngineImplementationProxy extends IEngineImplementation
{
	/*
	 * no EngineMethodAttribute
	 */
	void changelistScmIdentifierUpdate(Scm scm, String identifier, String newId);

	/*
	 * no EngineMethodAttribute
	 */
	Integer userVersionActionCreate(Integer userId, Integer createdVersionId, Integer action);

	/**
	 * Has no marker comment, so it falls under the generator's attribute or naming rules.
	 */
	Integer jiraAssignmentCreate(Integer reviewId, Integer participantId, Integer defectId, String issueKey, Integer status);

  /**
   * When migrationOnly is true, only the migration step is requested. Any failure propagates as a
   * checked Exception.
   */
  boolean upgradeDataStore(boolean migrationOnly) throws Exception;

	/*
	 * no EngineMethodAttribute
	 */
	@SuppressWarnings("rawtypes")
	List actionItemsGet(User user);

	/*
	 * no EngineMethodAttribute
	 */
	@SuppressWarnings("rawtypes")
	List reviewsCanUploadChangelists(User user, String scmPath);

	/*
	 * no EngineMethodAttribute
	 */
  @SuppressWarnings("rawtypes")
  List assignmentsRecentIds(int limit, User creator, ReviewTemplate reviewTemplate, GroupDescription mentor);

  /**
   * @deprecated
   */
  @Deprecated
  void reviewAddChangelist(Review review, Changelist addedChangelist);

  /**
   * Prefer this overload over the deprecated two-argument one, since it records the acting user.
   */
  void reviewAddChangelist(Review review, Changelist addedChangelist, User currentUser);

  /*MP_BEGIN_SPLITPROVIDERTABLE*/
	/*
	 * no EngineMethodAttribute
	 */
	void reviewAddChangelist(Review review, Changelist addedChangelist, User currentUser, boolean allReposAreSynchronized);
	/*MP_END_SPLITPROVIDERTABLE*/

	/*MP_BEGIN_SPLITPROVIDERTABLE*/
	/*
	 * no EngineMethodAttribute
	 */
	void notificationCreate(@SuppressWarnings("rawtypes") Map data);
	/*MP_END_SPLITPROVIDERTABLE*/

	/*
	 * no EngineMethodAttribute
	 */
	boolean versionSetContent(Version version, byte content[]);

	/*
	 * no EngineMethodAttribute
	 */
	boolean versionIsDocument(Version version);

	/*
	 * no EngineMethodAttribute
	 */
	boolean versionIsSpreadsheet(Version version);

	/*
	 * no EngineMethodAttribute
	 */
	@SuppressWarnings("rawtypes")
	List reviewsFind(int projectId, String tokens, String identifiers, ScmConfig scmConfig, User user, Phase phase, GroupDescription creator);

  /*
   * no EngineMethodAttribute
   */
  void workflowChangeReviewPhase(User user, Review review, Phase phase);

	/*
	 * no EngineMethodAttribute
	 */
	String metaDataSetSelectItems(MetaDataDescription metaData, String[] items);

  /*
   * no EngineMethodAttribute
   */
  void workflowFinishReviewUntilAnyActivity(Assignment assignment);

  /*
   * no EngineMethodAttribute
   */
  void workflowFinishReviewUntilAuthorActivity(Assignment assignment);

  /*
   * no EngineMethodAttribute
   */
  void workflowFinishReviewUntilFileActivity(Assignment assignment);

  /*
   * no EngineMethodAttribute
   */
  void workflowFinishReviewUntilPoked(Assignment assignment);

  /*
   * no EngineMethodAttribute
   */
  void workflowWaitForAnyActivity(Assignment assignment);

  /*
   * no EngineMethodAttribute
   */
  void workflowWaitForAuthorActivity(Assignment assignment);

  /*
   * no EngineMethodAttribute
   */
  void workflowWaitForFileActivity(Assignment assignment);

  /*
   * no EngineMethodAttribute
   */
  void workflowWaitForPoke(Assignment assignment);

	/*
	 * no EngineMethodAttribute
	 */
	void workflowAddComment(Review review, User currentUser, Version version,ILocator locator, String text);

	/**
	 * Unlike its neighbours, this method carries no marker comment, so the generator treats it by
	 * attribute or naming convention.
	 */
	void workflowAnnotateVersion(Review review, User currentUser, Version version, String text);

  /*
   * no EngineMethodAttribute
   */
  void workflowAddCommentAccept(Review review, User currentUser, Version version, ILocator location);

  /*
   * no EngineMethodAttribute
   */
  void workflowMarkConversationRead(Review review, User currentUser, Version version, ILocator locator);

	/*
	 * no EngineMethodAttribute
	 */
	@Deprecated
	void workflowAddDefect(Review review, User currentUser, Version version, ILocator locator, String text, Map<String, Object> moreProperties);

	/*
	 * no EngineMethodAttribute
	 */
	void workflowChangeDefect(User currentUser, Defect defect, String text, Map<String, Object> moreProperties);

	/*
	 * no EngineMethodAttribute
	 */
	void workflowMarkDefectFixed(User currentUser, Defect defect);

	/*
	 * no EngineMethodAttribute
	 */
	void workflowMarkDefectReject(User currentUser, Defect defect);

  /*
   * no EngineMethodAttribute
   */
  void workflowMarkDefectOpen(User currentUser, Defect defect);

  /*
   * no EngineMethodAttribute
   */
  void workflowMarkDefectExternal(User currentUser, Defect defect, String externalUrl);

  /*
   * no EngineMethodAttribute
   */
  void workflowMarkDefectNotExternal(User currentUser, Defect defect);

  /*
   * no EngineMethodAttribute
   */
  void workflowDeleteDefect(User currentUser, Defect defect);

	/*
	 * no EngineMethodAttribute
	 */
	Integer changelistCreate(String dateString, Integer submitterId, String description, Date sourceModificationDate, String deletedPath, String diffUrl, String diffBackUrl);

	/*
	 * no EngineMethodAttribute
	 */
	Integer reviewCreate(String title, String description);

	/*
	 * no EngineMethodAttribute
	 */
	Integer copyReview(int originalReviewId, int projectId, String title, boolean copyPeople, boolean copyVersions, boolean copyChecklists, boolean copyDefects, boolean copyMetadata, boolean copyComments);

	/**
	 * @deprecated use the other version instead
	 */
	@Deprecated
	Integer versionCreate(Integer changelistId, String path, String revisionHash, Character type);

	/**
	 * @deprecated use the other version instead
	 */
	@Deprecated
	Integer versionCreate(Integer changelistId, String path, String revisionHash, String content, Character type);

	/*
	 * no EngineMethodAttribute
	 */
	Integer versionCreate(Integer changelistId, String path, String revisionHash, String content, Character type, Character statusType);

  /*MP_BEGIN_SPLITPROVIDERTABLE*/
  /*
   * no EngineMethodAttribute
   */
  Integer versionCreate(Integer changelistId, Integer prevVersionId, String path, String revisionHash, String content, Character type, Character statusType);

	/*
	 * no EngineMethodAttribute
	 */
	String[] reviewGetLocalFilePaths(Review review, String scmPath);
	/*MP_END_SPLITPROVIDERTABLE*/

	/*
	 * no EngineMethodAttribute
	 */
	Integer scmFindOrCreate(String scmPath, IScmConnectionParameters connectionParams);

	/*
	 * These methods below not generated as they are mutators of other objects.The corresponding engine-object has to be passed as an argument.
	 */

  /**
   * Creates user.
   */
	int userCreate(String name);

	/**
   * Creates group admin of private type.
   */
	int groupCreateAdmin(String name);

	/**
   * Creates group sync (i.e. a sync point to push to/pull from a remote group system). Sync groups are of private type.
   */
	int groupCreateSync(String name);

	/*
	 * no EngineMethodAttribute
	 */
	boolean versionSetContentByMd5(Version version, String md5);

  //MP_BEGIN_SPLITPROVIDERTABLE
  /*
   * no EngineMethodAttributes
   */
  void groupMemberAdd(GroupDescription parent, GroupDescription member);

  /**
   * Kept inside the split-provider markers together with groupMemberAdd. The two should be changed
   * as a pair.
   */
  void groupMemberRemove(GroupDescription parent, GroupDescription member);
  //MP_END_SPLITPROVIDERTABLE

  /*
   * no EngineMethodAttribute
   */
  boolean groupCanBeAssociatedWithReviewByUser(User user, GroupDescription group);

  //MP_BEGIN_SPLITPROVIDERTABLE
  /*
   * no EngineMethodAttribute
   */
  List<String> groupSync(byte[] fileContent, boolean failOnUnknownUsers, boolean dryRun) throws GroupSyncException;
  //MP_END_SPLITPROVIDERTABLE

	boolean userCanAccessReviewsByGroup(User currentUser, GroupDescription groupDescription);

	/**
	 * The users and roles arrays are passed together, presumably paired by index, so their lengths
	 * should match.
	 */
	String reviewSetAssignments(Review review, User creator, User users[], Role roles[]);

	/*
	 * no EngineMethodAttribute
	 */
	String getExternalUrl();

	/**
	 * Part of the generated proxy, since it has no marker comment.
	 */
	int getServerBuild();

  //MP_BEGIN_SPLITPROVIDERTABLE
	int getMinimumJavaClientBuild(Engine engine);
	//MP_END_SPLITPROVIDERTABLE

	/*
	 * no EngineMethodAttribute
	 */
	void forceLazyCalls();

	/**
	 * Lazy wrapper methods, for optimization purposes. These methods can return immediately, but the
	 * result is not valid until you call "Promise.get()". These can be used when the caller is in a
	 * separate thread so this method can continue while waiting for the Promise to be evaluated.
	 */
	Promise<Boolean> lazyLobExists(String md5Sum);

	/**
	 * The Promise is not valid until get() is called. The callback receives the Boolean result.
	 */
	Promise<Boolean> lazyVersionSetContentByMD5(int versionId, String md5, Lambda<Void, Boolean> callback);

	/**
	 * upload content that uses content management service
	 */
	void uploadMulti(ContentBlob blob) throws IOException;

	/*
	 * no EngineMethodAttribute
	 */
	Integer remoteSystemCreate(String scmPath, String baseUrl, String adminUserName, String adminPassword, String key);

	/**
	 * Returns a primitive int, while the other create methods return Integer.
	 */
	int remoteSystemReviewRelationCreate(Integer remoteSystemId, Integer reviewId, Integer templateId, String remoteProjectKey, String remoteReportKey, String remoteReviewKey);

	/**
	 * Creates a license-count-reached record tied to the given review id.
	 */
	Integer licenseCountReachedCreate(Integer reviewId);

}
