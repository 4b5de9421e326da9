package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.google.gwt.user.server.rpc.NoXsrfProtect;
import com.google.gwt.user.server.rpc.XsrfProtect;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.IExternalIssueInfo;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IProjectActionItem;
import com.welvitro.ccollab.datamodel.client.IRemoteSystem;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.IUserNotification;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.ProductInfo;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.ReviewAccessException;
import com.welvitro.ccollab.datamodel.client.ReviewFileAccessException;
import com.welvitro.ccollab.datamodel.client.ReviewFileActionPermissionException;
import com.welvitro.ccollab.datamodel.client.ReviewFileContentAccessException;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;
import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.VersionContentNotAvailableException;
import com.welvitro.ccollab.datamodel.client.impl.ConvertProgress;
import com.welvitro.ccollab.datamodel.client.impl.DMLicenseInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedActionItem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewFile;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewMaterials;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.ccollab.datamodel.themes.IWebUITheme;
import com.welvitro.ccollab.service.api.NoInitRequired;
import com.welvitro.ccollab.service.api.NoLicenseRequired;
import com.welvitro.ccollab.service.api.v7001.CodeCollaborator;
import com.welvitro.ccollab.service.api.v7001.ServiceRuntimeException;
import com.welvitro.ccollab.service.api.v7001.data.ActionItem;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.api.v7001.data.User;
import com.welvitro.ccollab.service.api.v7001.data.spec.ActivityTypeSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.DisplayChangeListAsSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ReviewAccessSpec;
import com.welvitro.collaborator.json.services.NoAuthRequired;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Code Collaborator Unversioned GWT Client API interface
 */
@RemoteServiceRelativePath("../../gwt")
@XsrfProtect
public interface IUnversionedClientApi extends CodeCollaborator, RemoteService
{
	/**
	 * Path segment used to address the unversioned flavour of this API; callers compare or build
	 * paths with it, so renaming it changes every place that matches on it.
	 */
	static final String UNVERSIONED = "unversioned"; //$NON-NLS-1$

	/**
	 * Name of an HTTP header shared by client and server code; both sides must use this same
	 * string, and it is kept here so neither side spells it separately.
	 */
	public static final String VERBOSE_LOG_HEADER = "X-SmartBear-Debug";

	/**
	 * HTTP header name shared by client and server; changing the text breaks matching on whichever
	 * side still uses the old value.
	 */
	public static final String LOG_ALIGNMENT_MARKER_HEADER = "X-SmartBear-LogAlignmentMarker";

	/**
	 * HTTP header name carried between client and server; the value must stay identical on both
	 * ends.
	 */
	public static final String WINDOW_ID_HEADER = "X-SmartBear-WindowId";

	/**
	 * HTTP header name shared with the server; any reader of this header depends on this exact
	 * spelling.
	 */
	public static final String SERVER_PROCESSING_TIME_HEADER = "X-SmartBear-ServerProcessingTime";

	void accept( int reviewId ) throws ServiceRuntimeException;

	void acceptAt( Location location ) throws ServiceRuntimeException;

	void acceptAt( Location location, Integer reviewVisibleAnnotatedFileId ) throws ServiceRuntimeException;

	void acceptConversation( int reviewId ) throws ServiceRuntimeException;

	/**
	 * urls is a concrete ArrayList; GWT only generates serializers for the types the signature
	 * names, so widening it to an interface type broadens that set.
	 */
	void addReviewURLs( int reviewId, ArrayList<String> urls, String youtubeToken ) throws ServiceRuntimeException;

	void cancelReview( int reviewId ) throws ServiceRuntimeException;

	boolean checkLoginTicket() throws ServiceRuntimeException;

	int createComment( int reviewId, String text ) throws ServiceRuntimeException;

	int createCommentAt( Location location, String text ) throws ServiceRuntimeException;

	/**
	 * Overload adding a file id and an audit flag; the file id is a boxed Integer, so it may be
	 * null.
	 */
	int createCommentAt( Location location, String text, Integer reviewVisibleAnnotatedFileId, boolean isAudit ) throws ServiceRuntimeException;

	void editComment( Integer commentId, String text ) throws ServiceRuntimeException;

	void convertComment( Integer commentID, String title, Integer defectTypeID, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	int createDefect( int reviewId, String title, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	int createDefectAt( Location location, String title, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	/**
	 * Overload with source and target file ids as boxed Integers, which may be null.
	 */
	int createDefectAt( Location location, String title, ArrayList<CustomField> customFields, Integer reviewVisibleSourceFileId, Integer reviewVisibleTargetFileId ) throws ServiceRuntimeException;

	int createReview( String title ) throws ServiceRuntimeException;

	int createProject(String title) throws ServiceRuntimeException;

	void deleteDefect( int defectId ) throws ServiceRuntimeException;

	void deleteReview( int reviewId ) throws ServiceRuntimeException;

	int findLatestVersion( int reviewId, String reviewRepoPath ) throws ServiceRuntimeException;

	void finishReviewPhase( int reviewId, ActivityTypeSpec activity ) throws ServiceRuntimeException;

	ArrayList<ActionItem> getActionItems() throws ServiceRuntimeException;

	User getCurrentUser() throws ServiceRuntimeException;

	String getLoginTicket( String username, String role ) throws ServiceRuntimeException;

	String getProductVersion() throws ServiceRuntimeException;

	void markConversationRead( int convoID ) throws ServiceRuntimeException;

	void markDefectExternal( int defectId, String externalRef ) throws ServiceRuntimeException;

	void markDefectFixed( int defectId ) throws ServiceRuntimeException;

	void markDefectReject( int defectId ) throws ServiceRuntimeException;

	void markDefectNotExternal( int defectId ) throws ServiceRuntimeException;

	void markDefectOpen( int defectId ) throws ServiceRuntimeException;

	void pokeReviewParticipant( int reviewId, String username ) throws ServiceRuntimeException;

	void redactComment( int convoId ) throws ServiceRuntimeException;

	void deleteComment( int commentId ) throws ServiceRuntimeException;

	void rejectReview( int reviewId, String text ) throws ServiceRuntimeException;

	void reopenReview( int reviewId ) throws ServiceRuntimeException;

	void setAnnotation( int reviewId, int drawingId, String message ) throws ServiceRuntimeException;

	void startAnnotatingPhase( int reviewId ) throws ServiceRuntimeException;

	void uncancelReview( int reviewId ) throws ServiceRuntimeException;

	void updateDefect( int defectId, String title, ArrayList<CustomField> customFields, Integer previousDefectID ) throws ServiceRuntimeException;

	void updateReview( int reviewId, String title, String description, java.util.Date deadline, DisplayChangeListAsSpec displayChangeListsAs, ReviewAccessSpec reviewAccess, String displayToken ) throws ServiceRuntimeException;

	void updateReviewCustomFields( int id, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	void waitReview( int reviewId, ActivityTypeSpec workingGroup ) throws ServiceRuntimeException;

	void signReview( int id, String sig, String comment ) throws ServiceRuntimeException;

	void declineReviewSignOff( int reviewId, String signOffId, String message, String comment ) throws ServiceRuntimeException;

	String[] createJiraTicket( int reviewId, String project, int[] defectIds ) throws ServiceRuntimeException;

	@NoAuthRequired
	@NoInitRequired
	void initializeServer() throws ServiceRuntimeException;

	/**
	 * The argument is the reason reported by getWhyUserNotInitialized.
	 */
	void initUser( UserNotInitializedReason why ) throws ServiceRuntimeException;

	/**
	 * Reachable without prior authentication, as logging in must be; the result reports whether
	 * the credentials were accepted.
	 */
	@NoAuthRequired
	boolean login( String username, String password ) throws ServiceRuntimeException;

	@NoAuthRequired
	void logout() throws ServiceRuntimeException;

	@NoAuthRequired
	ILoginData getLoginData() throws ServiceRuntimeException;

	@NoAuthRequired
	Boolean isSSOEnabledAndAuthNeeded() throws ServiceRuntimeException;

	@NoAuthRequired
	String createAccount( String username, String password, String loginTicket ) throws ServiceRuntimeException;
	
	@NoAuthRequired
	String resetPassword( String email ) throws ServiceRuntimeException;

	/**
	 * Must stay callable before initialization and login, since it reports why initialization has
	 * not happened yet.
	 */
	@NoAuthRequired
	@NoInitRequired
	ServerNotInitializedReason getWhyServerNotInitialized() throws ServiceRuntimeException;

	UserNotInitializedReason getWhyUserNotInitialized() throws ServiceRuntimeException;

	IUnversionedClientSystemGlobals getClientSystemGlobals() throws ServiceRuntimeException;

	@NoLicenseRequired
	IDashboardData getDashboardData(boolean filterShowReviews, boolean filterShowProjects) throws ServiceRuntimeException;

	List<DMUnversionedActionItem> getFilteredActionItemsForProject(String filter) throws ServiceRuntimeException;

	List<IRemoteSystem> getFilteredRemoteSystemsForReview(int reviewId, String filter) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	@NoLicenseRequired
	IProjectsDashboardData getProjectsDashboardData( boolean showArchived ) throws ServiceRuntimeException;

	@NoLicenseRequired
	List<DMProjectActionItem> getProjectsAvailableForUser( ) throws ServiceRuntimeException;

	@NoLicenseRequired
	INewsData getNewsData() throws ServiceRuntimeException;

	List<String> getUsersToMention(int reviewId, String filter) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	@NoLicenseRequired
	IFunFactData getFunFactData( String locale ) throws ServiceRuntimeException;

	@NoLicenseRequired
	DMUnversionedReviewSummary getReviewSummary( int reviewId, HashMap<String, ScmConsolidationMethod> scmConsolidation, Map<String, ScmDisplayFileMode> scmDisplayMode, float summaryVersion, boolean bigReviewMode, String filterPath, boolean forIndex ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	@NoLicenseRequired
	DMProjectSummary getProjectSummary( int id, String filterPath, boolean filterRemoved ) throws ProjectDoesNotExistException, ServiceRuntimeException, ProjectAccessException;
	
	DMUnversionedReviewSummary getReviewSummaryEverythingButFiles( final int reviewId, float summaryVersion ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	DMUnversionedReviewMaterials getReviewMaterials( final int reviewId, float summaryVersion ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	DMUnversionedReviewMaterials getReviewMaterials( final int reviewId, float reviewSummaryVersion, boolean bigReviewMode, HashMap<String, ScmConsolidationMethod> scmConsolidationMethod, Map<String, ScmDisplayFileMode> scmDisplayFileModes ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	ArrayList<Integer> getReviewSummaryFileVersions( final int reviewId ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	DMUnversionedReviewFile getReviewFile( final int reviewId, final int fileId, final ILocator locator, final boolean indent, final boolean convertToXml, final boolean noHtmlDiff ) throws ReviewDoesNotExistException, ReviewFileDoesNotExistException, ReviewAccessException, ServiceRuntimeException, ReviewFileNotCorrectException, ReviewFileContentAccessException, ReviewFileAccessException;

	@NoLicenseRequired
	DMUnversionedReviewFile getReviewFileRefresh( final int reviewId, final int fileId, final String fileVersionId, boolean discardPreviousConversion, IDiffViewerOptions options, DiffViewerDisplayMode displayMode  ) throws ReviewDoesNotExistException, ReviewFileDoesNotExistException, ReviewAccessException, ServiceRuntimeException, ReviewFileAccessException;

	ConvertProgress getProgressPage( final int reviewId, final int reviewFileId ) throws ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ServiceRuntimeException;

	void reviewParticipantPoke( int reviewId, int userId ) throws ServiceRuntimeException;

	void reviewParticipantsPoke( int reviewId, ArrayList<Integer> userIds, ArrayList<String> emailAddresses ) throws ServiceRuntimeException;

	void dismissCommitTodo( final int reviewId ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	void markConversationsRead( ArrayList<Integer> convoIDs ) throws ServiceRuntimeException;

	void markAllConversationsRead( int fileId ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	void moveConvoByCommentId( int id, int sourceID, int targetID, Location location ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	void moveConvoByDefectId( int id, int sourceID, int targetID, Location location ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	@Cache
	TextDiff<ColoredSafeHtml> getTextDiff(int reviewId, int reviewFileId, int versionId, DiffOrientation orientation, String language, boolean ignoreWhitespace, boolean ignoreCase, boolean ignoreBlankLines, boolean ignoreLineEndings, DisplayOrder displayOrder, int linesOfContext, boolean showLineNumbers, int tabWidth, boolean isWordWrap)  throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	TextDiff<Pair<ColoredSafeHtml, ColoredSafeHtml>> getSideBySideNonWrappedTextDiff(int reviewId, int reviewFileID, int leftVersionId, String language, boolean ignoreWhitespace, boolean ignoreCase, boolean ignoreBlankLines, boolean ignoreLineEndings, DisplayOrder displayOrder, int linesOfContext, boolean showLineNumbers, int tabWidth) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	ColoredSafeHtml getTextContent(int reviewId, int reviewFileID, String language, boolean showLineNumbers, int tabWidth, boolean isWordWrap) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	ColoredSafeHtml getTextDiffContext(int reviewId, int reviewFileID, int leftVersionID, int rightVersionID, int lineNumberWithDifference, int linesOfContext, DiffOrientation orientation, String language, boolean ignoreWhiteSpace, boolean ignoreCase, boolean ignoreBlankLines, DisplayOrder displayOrder, boolean showLineNumbers, int tabWidth, boolean wordWrap) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, NoLicenseAvailableException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	Pair<ColoredSafeHtml, ColoredSafeHtml> getSideBySideNonWrappedTextDiffContext(int reviewId, int reviewFileID, int leftVersionID, int rightVersionID, int lineNumberWithDifference, int linesOfContext, String language, boolean ignoreWhiteSpace, boolean ignoreCase, boolean ignoreBlankLines, DisplayOrder displayOrder, boolean showLineNumbers, int tabWidth) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, NoLicenseAvailableException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	Pair<IDocumentPageDiff, IDocumentPageDiff> getDocumentPageDiffs(int reviewId, int reviewFileId, int versionId0, int versionId1, int pageNum) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	IDocumentPageDiff getDocumentPageDiff(int reviewId, int reviewFileID, int leftVersionID, int rightVersionID, int pageIndex) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	ArrayList<ColoredSafeHtml> getTextDiffContexts(final int reviewId, final int reviewFileID, final int reviewFileVersionID, DiffOrientation orientation, String language, boolean ignoreWhiteSpace, boolean ignoreCase, boolean ignoreBlankLines, DisplayOrder displayOrder, final int linesOfContext, boolean showLineNumbers, int tabWidth, boolean isWordWrap, final String lineRanges) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	Pair<ArrayList<ColoredSafeHtml>, ArrayList<ColoredSafeHtml>> getSideBySideNonWrappedTextDiffContexts(final int reviewId, final int reviewFileID, final int reviewFileVersionID, String language, boolean ignoreWhiteSpace, boolean ignoreCase, boolean ignoreBlankLines, DisplayOrder displayOrder, final int linesOfContext, boolean showLineNumbers, int tabWidth, final String lineRanges) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * Returns a Pair whose Integer and HashMap parts describe the upload started for the requested
	 * paths.
	 */
	Pair<Integer, HashMap<String, Integer>> startFileUpload( final int reviewId, final ArrayList<String> requestedPaths ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	Map<String, Integer> startAttachmentUpload( final int reviewId, final List<String> requestedFiles ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	Pair<Integer, HashMap<String, Integer>> startNewVersionFileUpload( final int reviewId, final int reviewFileId, final String requestedPaths ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	void deleteLatestVersion(final int idReview, final int idReviewFile, final boolean deleteFile) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;
	
	/**
	 * Paired with startFileUpload; uploadId and the list of successfully uploaded entries are
	 * passed back when the upload ends.
	 */
	void endFileUpload(final int reviewId, final int uploadId, final List<Integer> successfullyUploaded) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	/**
	 * Paired with startAttachmentUpload; takes the entries that finished uploading.
	 */
	void endAttachmentUpload( final List<Integer> successfullyUploaded ) throws ServiceRuntimeException;

	/**
	 * Runs before initialization and login, so licence details can be read on a fresh server.
	 */
	@NoAuthRequired
	@NoInitRequired
	DMLicenseInfo getServerLicenseInfos() throws ServiceRuntimeException;

	/**
	 * Runs before initialization and login so licence codes can be entered on a fresh server;
	 * returns a String result.
	 */
	@NoAuthRequired
	@NoInitRequired
	String setLicenseCodes( String license, String licenseCode ) throws ServiceRuntimeException;

	ArrayList<IDocumentSearchResult> searchDocument(int id, int id1, String text) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException;

	AddParticipantsData getAddParticipantsData(int reviewId, String argFilterText, String argRole) throws ServiceRuntimeException;

	AddParticipantsData getProjectAddParticipantsData( String projectId ) throws ServiceRuntimeException;

	AddParticipantsData getDefectAddParticipantsData(int defectId, String filterText) throws ServiceRuntimeException;

	void addParticipantFromFileSubscriptions( int reviewId ) throws ServiceRuntimeException;

	void participantAssign( int reviewId, int participantId, String requiredAction ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void addProjectParticipant( int projectId, int userId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void deleteProject( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	Integer copyProject( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void moveProjectStatusNext( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void moveProjectStatusPrevious( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void addProjectReview( int projectId, int reviewId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ReviewAccessException, ReviewDoesNotExistException, ProjectAccessException;

	void deleteProjectReview( int reviewId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ReviewAccessException, ReviewDoesNotExistException;

	void participantChangeRole( int reviewId, int participantId, String newRole ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * Overload of participantChangeRole identifying the participant by email and name rather than
	 * by id; GWT RPC distinguishes overloads by parameter types.
	 */
	void participantChangeRole( int reviewId, String newParticipantOnOwnerEmail, String newRole, String newParticipantOnOwnerName) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void participantRemove( int reviewId, int participantId ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void removeProjectParticipant( int projectId, int userId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void participantSetCustomField( int reviewId, int participantId, CustomField cf ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void uploadCheckedInChangelists( int projID, int changelistNumberLast, ArrayList<String> changelistsToUploadAgain ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException, ReviewFileActionPermissionException;

	void reviewChecklistItemSetCustomField( int reviewId, int itemId, CustomField cf ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void uploadURL( int reviewId, String urlPath ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	void removeChangelists( int projID, Set<Integer> changelistsToDelete) throws ServiceRuntimeException, ReviewDoesNotExistException,	ReviewAccessException, ReviewFileActionPermissionException;

	void setReviewTitle( int reviewId, String title ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setProjectTitle( int projectId, String title ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void setProjectDescription( int projectId, String description ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void setReviewCustomField( int reviewId, CustomField customField ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * The deadline is passed as a String, unlike updateReview, which takes a java.util.Date.
	 */
	void setReviewDeadLine( int reviewId, String isoDeadLine ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setReviewAccess( int reviewId, ReviewAccess access ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setReviewRestrictUpload( int reviewId, boolean argRestrictUpload ) throws ServiceRuntimeException,	ReviewAccessException, ReviewDoesNotExistException;

	ArrayList<IReviewTemplate> getTemplateList( String folder, int levelCount ) throws ServiceRuntimeException;

	boolean isReopenReviewIfCommentIsAddedByTemplate( int reviewId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;
	
	boolean isAllowToAssignDefects( int reviewId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;
	
	void addReviewChecklist( int checklistID, int projId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void removeReviewChecklist( int checklistID, int projId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setReviewTemplate( int reviewId, int templateId ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setReviewGroup( int reviewId, String reviewgroup ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setPullRequestMergeType(final int criStoryId, final Integer pullRequestId, final MergeType mergeType) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void usePullRequestMergeAsDefault(final int criStoryId, final Integer pullRequestId, final boolean useAsDefault) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestDeleteBranch(final int criStoryId, final Integer pullRequestId, final boolean deleteBranch) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestSquashCommits(final int criStoryId, final Integer pullRequestId, final boolean squashCommits) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestMergeTitle(final int criStoryId, final Integer pullRequestId, final String title) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestMergeMessage(final int criStoryId, final Integer pullRequestId, final String message) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestSquashTitle(final int criStoryId, final Integer pullRequestId, final String title) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestSquashMessage(final int criStoryId, final Integer pullRequestId, final String message) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setChecklistItemStatus( int itemId, int reviewId, boolean result ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	@Cache
	IWorkbookDiff getWorkbookDiff(int reviewId, int reviewFileID, int versionId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	Pair<IWorksheetDiff, IWorksheetDiff> getWorksheetDiffs(int reviewId, int reviewFileID, int versionId, String sheetName, boolean ignoreWhitespace, boolean ignoreCase, SpreadSheetDiffCellMethod diffCellMethod) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	IWorksheetDiff getWorksheetDiff(int reviewId, int reviewFileID, int versionId, int sheetNumber, String sheetName, boolean ignoreWhitespace, boolean ignoreCase, SpreadSheetDiffCellMethod diffCellMethod) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	QualifiedLocator findNextWorkbookDiff(int reviewId, int reviewFileID, int versionId, boolean ignoreWhitespace, boolean ignoreCase, SpreadSheetDiffCellMethod diffCellMethod, QualifiedLocator sheet, QualifiedLocator to, boolean forward) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	QualifiedLocator findNextDocumentDiff(int reviewId, int reviewFileID, int versionId, QualifiedLocator from, QualifiedLocator to, boolean forward) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	String getVMOption(String optionName) throws ServiceRuntimeException;
	
	void sendICal(int reviewId, int updatedDateTime, String email, String message, String subject, String timezone, boolean authorOnly, Set<Integer> userIds, Set<String> emailAddresses, String comment) throws ServiceRuntimeException;

	void sendEmailAll(int reviewId, int updatedDateTime, String email, Set<Integer> userIds, Set<String> emailAddresses, String comment) throws ServiceRuntimeException;

	Pair<String, String> getICalTitleAndMessage(int reviewId, int updatedDateTime) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	HashMap<String, String> getReviewGeneralInfo(int reviewId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	Integer doCopyReview(int reviewId, int projectId, String title, boolean copyFile, boolean copyConvo, boolean copyParticipant, boolean copyDefect, boolean copyCustomfield, boolean copyChecklist) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	String hideVersions(final Set<Integer> itemsMarkedForDeletion, final int reviewId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	ArrayList<IRemoteSystem> getRemoteSystems(int reviewId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	void remoteSystemItemAdd(int reviewId, int sysID, int itemId, String message) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void remoteSystemItemRemove(int reviewId, int sysID, int itemId) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void remoteSystemItemRefresh(int reviewId) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;
	
	String createExternalDefect( IExternalIssueData issue ) throws ServiceRuntimeException;
	
	IExternalIssueInfo getRemoteSystemExternalIssueInfo( int remoteCfgID, String externalDef) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	IPullRequestInfoSummary getPullRequestInfoForMerge(final int reviewId) throws ServiceRuntimeException;

	IPullRequestInfoSummary getPullRequestInfoForClose(final int reviewId) throws ServiceRuntimeException;

	boolean checkImageDiff(int id, int sourceVersionID, int targetVersionID) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@NoXsrfProtect
	Map<Integer, String> getRecentReviewInfo(int i) throws ServiceRuntimeException;

	void addUserDashboardColumn(int columnIndex, String columnHeaderName) throws ServiceRuntimeException;

	void removeUserDashboardColumn(int columnIndex, String columnHeaderName) throws ServiceRuntimeException;

	void addProjectsDashboardColumn(int columnIndex, String columnHeaderName) throws ServiceRuntimeException;

	void removeProjectsDashboardColumn(int columnIndex, String columnHeaderName) throws ServiceRuntimeException;

	@NoAuthRequired
	IWebUITheme getDefaultWebUITheme() throws ServiceRuntimeException;

	IWebUITheme getWebUITheme() throws ServiceRuntimeException;

	List<IWebUITheme> enumWebUIThemes() throws ServiceRuntimeException;

	IWebUITheme createWebUITheme(String name, String description, IWebUITheme template) throws ServiceRuntimeException;

	boolean deleteWebUITheme(String themeId) throws ServiceRuntimeException;

	void saveWebUIThemes(Set<IWebUITheme> themes) throws ServiceRuntimeException;

	void restoreBuiltInWebUIThemes() throws ServiceRuntimeException;

	SearchSettings getSearchSettings() throws ServiceRuntimeException;

	void applySearchSettings(SearchSettings newSettings) throws ServiceRuntimeException;

	/**
	 * Excluded from the GWT XSRF token check, unlike the default for this interface.
	 */
	@NoXsrfProtect
	ArrayList<ProductInfo> getProductList() throws ServiceRuntimeException;

	@NoXsrfProtect
	void activateProductFirstRun(String licenseCode, String licenseKey) throws ServiceRuntimeException;

	@NoXsrfProtect
	@NoLicenseRequired
	String getInitializeDriftJavaScript() throws ServiceRuntimeException;

	/**
	 * Returns the JS needed for MixPanel
	 */
	@NoAuthRequired
	@NoXsrfProtect
	String getInitializeMixPanelJavaScript() throws ServiceRuntimeException;

	/**
	 * Reachable before login and without an XSRF token; name selects the logo and large picks its
	 * size variant.
	 */
	@NoAuthRequired
	@NoXsrfProtect
	String getLogoImageBase64(String name, boolean large) throws ServiceRuntimeException;

	List<? extends IUnversionedActionItem> filterCurrentUserActionItems(int reviewId, String filter) throws ServiceRuntimeException;

	List<? extends IProjectActionItem> filterCurrentUserProjectActionItems(int projectId, String filter) throws ServiceRuntimeException;

	List<IUserNotification> getUserNotifications(int excludingLastNDay) throws ServiceRuntimeException;

	void markAsReadUserNotification(int userNotificationID, boolean isRead) throws ServiceRuntimeException;

	void markAllAsReadUserNotification() throws ServiceRuntimeException;

	void markAsDeletedUserNotification(int userNotificationID) throws ServiceRuntimeException;

	void markAllAsDeletedUserNotification() throws ServiceRuntimeException;

	/**
	 * Exempt from both the XSRF token check and the licence requirement; changing either
	 * annotation changes who can call it.
	 */
	@NoLicenseRequired
	@NoXsrfProtect
	int countUnreadNotifications() throws ServiceRuntimeException;

	Map<String, Diff[]> getSimulinkDiff(int reviewId, int fileId, int versionId, boolean ignoreWhitespace, boolean ignoreCase, boolean ignoreBlankLines, boolean ignoreLineEndings, boolean showLineNumbers, boolean wordWrap) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, VersionContentNotAvailableException, ReviewFileContentAccessException, ReviewFileAccessException;

	/**
	 * Reachable before login and without an XSRF token.
	 */
	@NoAuthRequired
	@NoXsrfProtect
	List<String> getActiveRemoteLoginTokens() throws ServiceRuntimeException;

	void markReviewFileAsReviewed(int reviewId, int fileId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	void markReviewFileAsNotReviewed(int reviewId, int fileId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	int createProjectComment(Integer projectId, String text) throws ServiceRuntimeException;

	void redactProjectComment(int convoId) throws ServiceRuntimeException;

	int acceptProjectComment(Integer criStoryId) throws ServiceRuntimeException;

	void markProjectConversationRead(Integer convoId) throws ServiceRuntimeException;

	void deleteProjectComment(int commentId) throws ServiceRuntimeException;

	void editProjectComment(Integer id, String text) throws ServiceRuntimeException;
}
