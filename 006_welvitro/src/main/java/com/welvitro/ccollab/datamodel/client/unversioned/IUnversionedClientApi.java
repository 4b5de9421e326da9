/*
 * Declares the GWT RPC contract that the browser client calls for reviews, projects, comments,
 * defects, file and diff views, uploads, participants, themes, licensing and user notifications.
 * The interface-level annotations fix the servlet path relative to the GWT module base URL and
 * turn on GWT's XSRF token check for every method, and single methods opt out of that check with
 * @NoXsrfProtect. Method-level markers such as @NoAuthRequired, @NoInitRequired,
 * @NoLicenseRequired and @Cache set individual calls apart from the rest. Uploads are opened with
 * a start method and closed with the matching end method. GWT RPC serializes every parameter,
 * return value and declared checked exception, so each type in these signatures must be one GWT
 * can serialize.
 */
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
	 * Declared without public, yet as an interface field it is still public, static and final,
	 * exactly like the header-name constants below.
	 */
	static final String UNVERSIONED = "unversioned"; //$NON-NLS-1$

	/**
	 * Because they sit on the shared service interface, these header-name strings are visible both
	 * to GWT client code and to the servlet implementing it, so each side reads the same spelling.
	 */
	public static final String VERBOSE_LOG_HEADER = "X-SmartBear-Debug";

	public static final String LOG_ALIGNMENT_MARKER_HEADER = "X-SmartBear-LogAlignmentMarker";

	public static final String WINDOW_ID_HEADER = "X-SmartBear-WindowId";

	public static final String SERVER_PROCESSING_TIME_HEADER = "X-SmartBear-ServerProcessingTime";

	/**
	 * Most review-level calls take a primitive int reviewId, which can never arrive as null,
	 * unlike the boxed Integer ids that some overloads further on accept.
	 */
	void accept( int reviewId ) throws ServiceRuntimeException;

	void acceptAt( Location location ) throws ServiceRuntimeException;

	/**
	 * The boxed Integer file id can be null, which the one-argument acceptAt cannot express; GWT
	 * RPC tells the two overloads apart by their parameter lists.
	 */
	void acceptAt( Location location, Integer reviewVisibleAnnotatedFileId ) throws ServiceRuntimeException;

	void acceptConversation( int reviewId ) throws ServiceRuntimeException;

	/**
	 * urls is a concrete ArrayList, as in many signatures here; GWT RPC generates serializers for
	 * the declared type, so a concrete collection keeps the set of generated serializers small.
	 */
	void addReviewURLs( int reviewId, ArrayList<String> urls, String youtubeToken ) throws ServiceRuntimeException;

	void cancelReview( int reviewId ) throws ServiceRuntimeException;

	boolean checkLoginTicket() throws ServiceRuntimeException;

	int createComment( int reviewId, String text ) throws ServiceRuntimeException;

	int createCommentAt( Location location, String text ) throws ServiceRuntimeException;

	/**
	 * Overload adding a nullable file id and an isAudit flag to the two-argument createCommentAt;
	 * both overloads return an int.
	 */
	int createCommentAt( Location location, String text, Integer reviewVisibleAnnotatedFileId, boolean isAudit ) throws ServiceRuntimeException;

	/**
	 * Takes a boxed Integer comment id, whereas deleteComment takes a primitive int, so only this
	 * call can receive a null id.
	 */
	void editComment( Integer commentId, String text ) throws ServiceRuntimeException;

	/**
	 * Takes the comment id plus a title, a boxed defect type id and custom field values, the same
	 * title-and-fields shape createDefect and createDefectAt use.
	 */
	void convertComment( Integer commentID, String title, Integer defectTypeID, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	int createDefect( int reviewId, String title, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	int createDefectAt( Location location, String title, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	/**
	 * Five-argument overload of createDefectAt; the source and target file ids are boxed, so
	 * either may be passed as null.
	 */
	int createDefectAt( Location location, String title, ArrayList<CustomField> customFields, Integer reviewVisibleSourceFileId, Integer reviewVisibleTargetFileId ) throws ServiceRuntimeException;

	int createReview( String title ) throws ServiceRuntimeException;

	int createProject(String title) throws ServiceRuntimeException;

	void deleteDefect( int defectId ) throws ServiceRuntimeException;

	void deleteReview( int reviewId ) throws ServiceRuntimeException;

	int findLatestVersion( int reviewId, String reviewRepoPath ) throws ServiceRuntimeException;

	/**
	 * finishReviewPhase and waitReview both take an ActivityTypeSpec alongside the reviewId.
	 */
	void finishReviewPhase( int reviewId, ActivityTypeSpec activity ) throws ServiceRuntimeException;

	ArrayList<ActionItem> getActionItems() throws ServiceRuntimeException;

	User getCurrentUser() throws ServiceRuntimeException;

	String getLoginTicket( String login, String password ) throws ServiceRuntimeException;

	String getProductVersion() throws ServiceRuntimeException;

	void markConversationRead( int convoID ) throws ServiceRuntimeException;

	/**
	 * markDefectExternal takes an externalRef string, while its inverse markDefectNotExternal
	 * takes only the defect id.
	 */
	void markDefectExternal( int defectId, String externalRef ) throws ServiceRuntimeException;

	void markDefectFixed( int defectId ) throws ServiceRuntimeException;

	void markDefectReject( int defectId ) throws ServiceRuntimeException;

	void markDefectNotExternal( int defectId ) throws ServiceRuntimeException;

	void markDefectOpen( int defectId ) throws ServiceRuntimeException;

	/**
	 * Identifies the participant by username string, whereas reviewParticipantPoke further on
	 * identifies one by int user id.
	 */
	void pokeReviewParticipant( int reviewId, String username ) throws ServiceRuntimeException;

	/**
	 * redactComment takes a conversation id, while deleteComment below takes a comment id.
	 */
	void redactComment( int convoId ) throws ServiceRuntimeException;

	void deleteComment( int commentId ) throws ServiceRuntimeException;

	void rejectReview( int reviewId, String text ) throws ServiceRuntimeException;

	void reopenReview( int reviewId ) throws ServiceRuntimeException;

	void setAnnotation( int reviewId, int drawingId, String message ) throws ServiceRuntimeException;

	void startAnnotatingPhase( int reviewId ) throws ServiceRuntimeException;

	void uncancelReview( int reviewId ) throws ServiceRuntimeException;

	/**
	 * previousDefectID is boxed, so it may be null, while defectId is a primitive that must always
	 * be supplied.
	 */
	void updateDefect( int defectId, String title, ArrayList<CustomField> customFields, Integer previousDefectID ) throws ServiceRuntimeException;

	/**
	 * deadline travels as a java.util.Date here, whereas setReviewDeadLine takes the deadline as a
	 * String; title, description, both spec values and displayToken are all sent in this one call.
	 */
	void updateReview( int reviewId, String title, String description, java.util.Date deadline, DisplayChangeListAsSpec displayChangeListsAs, ReviewAccessSpec reviewAccess, String displayToken ) throws ServiceRuntimeException;

	void updateReviewCustomFields( int id, ArrayList<CustomField> customFields ) throws ServiceRuntimeException;

	void waitReview( int reviewId, ActivityTypeSpec workingGroup ) throws ServiceRuntimeException;

	void signReview( int id, String sig, String comment ) throws ServiceRuntimeException;

	void declineReviewSignOff( int reviewId, String signOffId, String message, String comment ) throws ServiceRuntimeException;

	/**
	 * Takes defect ids as an int[] and returns a String[]; arrays serialize through GWT RPC just
	 * as the collection types elsewhere in this interface do.
	 */
	String[] createJiraTicket( int reviewId, String project, int[] defectIds ) throws ServiceRuntimeException;

	@NoAuthRequired
	@NoInitRequired
	void initializeServer() throws ServiceRuntimeException;

	/**
	 * Takes a UserNotInitializedReason, the type getWhyUserNotInitialized returns, so a reason
	 * read from that call can be handed straight back here.
	 */
	void initUser( UserNotInitializedReason reason ) throws ServiceRuntimeException;

	@NoAuthRequired
	boolean login( String username, String password ) throws ServiceRuntimeException;

	@NoAuthRequired
	void logout() throws ServiceRuntimeException;

	@NoAuthRequired
	ILoginData getLoginData() throws ServiceRuntimeException;

	/**
	 * Returns a boxed Boolean rather than boolean, so the result can also be null.
	 */
	@NoAuthRequired
	Boolean isSSOEnabledAndAuthNeeded() throws ServiceRuntimeException;

	@NoAuthRequired
	String createAccount( String login, String fullName, String emailAddress ) throws ServiceRuntimeException;
	
	@NoAuthRequired
	String resetPassword( String login ) throws ServiceRuntimeException;

	/**
	 * Carries the same two markers as initializeServer; its ServerNotInitializedReason result is
	 * the server-side counterpart of getWhyUserNotInitialized.
	 */
	@NoAuthRequired
	@NoInitRequired
	ServerNotInitializedReason getWhyServerNotInitialized() throws ServiceRuntimeException;

	UserNotInitializedReason getWhyUserNotInitialized() throws ServiceRuntimeException;

	IUnversionedClientSystemGlobals getClientSystemGlobals() throws ServiceRuntimeException;

	@NoLicenseRequired
	IDashboardData getDashboardData(boolean filterShowReviews, boolean checkConvos) throws ServiceRuntimeException;

	List<DMUnversionedActionItem> getFilteredActionItemsForProject(String filterText) throws ServiceRuntimeException;

	/**
	 * Unlike most list queries here, this one also declares ReviewDoesNotExistException and
	 * ReviewAccessException, which GWT RPC hands to the client's failure callback as those
	 * declared checked types.
	 */
	List<IRemoteSystem> getFilteredRemoteSystemsForReview(int reviewId, String filterText) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	@NoLicenseRequired
	IProjectsDashboardData getProjectsDashboardData( boolean showArchived ) throws ServiceRuntimeException;

	@NoLicenseRequired
	List<DMProjectActionItem> getProjectsAvailableForUser( ) throws ServiceRuntimeException;

	@NoLicenseRequired
	INewsData getNewsData() throws ServiceRuntimeException;

	List<String> getUsersToMention(int reviewId, String searchText) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	@NoLicenseRequired
	IFunFactData getFunFactData( String refreshMomento ) throws ServiceRuntimeException;

	@NoLicenseRequired
	DMUnversionedReviewSummary getReviewSummary( int reviewId, HashMap<String, ScmConsolidationMethod> consolidationMethods, Map<String, ScmDisplayFileMode> displayFileModes, float changelistTableCharWidth, boolean editMode, String updateToken, boolean forIndex ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	@NoLicenseRequired
	DMProjectSummary getProjectSummary( int projectId, String updateToken, boolean filterRemoved ) throws ProjectDoesNotExistException, ServiceRuntimeException, ProjectAccessException;
	
	/**
	 * Shares reviewId and changelistTableCharWidth with getReviewSummary but takes no maps, flags
	 * or token; final on an interface method parameter has no effect on callers or on
	 * implementations.
	 */
	DMUnversionedReviewSummary getReviewSummaryEverythingButFiles( final int reviewId, float changelistTableCharWidth ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	DMUnversionedReviewMaterials getReviewMaterials( final int reviewId, float changelistTableCharWidth ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	/**
	 * Overload adding editMode and the same two SCM maps getReviewSummary takes; the shorter
	 * overload above takes only the review id and width.
	 */
	DMUnversionedReviewMaterials getReviewMaterials( final int reviewId, float changelistTableCharWidth, boolean editMode, HashMap<String, ScmConsolidationMethod> consolidationMethods, Map<String, ScmDisplayFileMode> displayFileModes ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	ArrayList<Integer> getReviewSummaryFileVersions( final int reviewId ) throws ReviewDoesNotExistException, ReviewAccessException, ServiceRuntimeException;

	/**
	 * Declares seven checked exception types, including ReviewFileNotCorrectException, which no
	 * other method here declares, so a client failure callback has to be ready for every one of
	 * them.
	 */
	DMUnversionedReviewFile getReviewFile( final int reviewId, final int versionId, final ILocator initialLocator, final boolean promote, final boolean fromCommentLocationLinks, final boolean overlayMode ) throws ReviewDoesNotExistException, ReviewFileDoesNotExistException, ReviewAccessException, ServiceRuntimeException, ReviewFileNotCorrectException, ReviewFileContentAccessException, ReviewFileAccessException;

	@NoLicenseRequired
	DMUnversionedReviewFile getReviewFileRefresh( final int reviewId, final int versionId, final String updateToken, boolean discardPreviousConversion, IDiffViewerOptions diffViewerOptions, DiffViewerDisplayMode diffViewerDisplayMode  ) throws ReviewDoesNotExistException, ReviewFileDoesNotExistException, ReviewAccessException, ServiceRuntimeException, ReviewFileAccessException;

	/**
	 * Addresses one reviewId and versionId pair, the same pair getReviewFile and
	 * getReviewFileRefresh take.
	 */
	ConvertProgress getProgressPage( final int reviewId, final int versionId ) throws ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ServiceRuntimeException;

	void reviewParticipantPoke( int reviewId, int participantUserId ) throws ServiceRuntimeException;

	/**
	 * Plural form of reviewParticipantPoke: user ids and review pool guids travel as two separate
	 * lists in a single call.
	 */
	void reviewParticipantsPoke( int reviewId, ArrayList<Integer> participantUserIds, ArrayList<String> reviewPoolGuids ) throws ServiceRuntimeException;

	void dismissCommitTodo( final int reviewId ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	/**
	 * Batch form of markConversationRead; markAllConversationsRead instead takes a reviewId and
	 * declares the review exceptions.
	 */
	void markConversationsRead( ArrayList<Integer> convoIds ) throws ServiceRuntimeException;

	void markAllConversationsRead( int reviewId ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	/**
	 * Shares its shape with moveConvoByDefectId; the two differ only in whether a comment id or a
	 * defect id picks the conversation that is moved to location.
	 */
	void moveConvoByCommentId( int reviewId, int versionId, int commentId, Location location ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	void moveConvoByDefectId( int reviewId, int versionId, int defectId, Location location ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	@Cache
	TextDiff<ColoredSafeHtml> getTextDiff(int reviewId, int afterVersionId, int beforeVersionId, DiffOrientation type, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, boolean skipUnchanged, DisplayOrder displayOrder, int numLinesContext, boolean syntaxColoring, int tabWidth, boolean wrapLines)  throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * Side-by-side variant with no DiffOrientation and no wrapLines; each entry is a Pair of
	 * ColoredSafeHtml values, where getTextDiff yields a single ColoredSafeHtml per entry.
	 */
	@Cache
	TextDiff<Pair<ColoredSafeHtml, ColoredSafeHtml>> getSideBySideNonWrappedTextDiff(int reviewId, int afterVersionId, int beforeVersionId, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, boolean skipUnchanged, DisplayOrder displayOrder, int numLinesContext, boolean syntaxColoring, int tabWidth) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * Reads one version rather than a before/after pair, so it takes a single versionId and none
	 * of the comparison flags.
	 */
	@Cache
	ColoredSafeHtml getTextContent(int reviewId, int versionId, String charsetName, boolean syntaxColoring, int tabWidth, boolean wrapLines) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * Takes separate start lines for the current and previous versions plus numLines; this method
	 * and its side-by-side sibling are the only two declaring NoLicenseAvailableException.
	 */
	@Cache
	ColoredSafeHtml getTextDiffContext(int reviewId, int afterVersionId, int beforeVersionId, int startCurrLine, int startPrevLine, int numLines, DiffOrientation type, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, boolean syntaxColoring, int tabWidth, boolean wrapLines) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, NoLicenseAvailableException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	Pair<ColoredSafeHtml, ColoredSafeHtml> getSideBySideNonWrappedTextDiffContext(int reviewId, int afterVersionId, int beforeVersionId, int startCurrLine, int startPrevLine, int numLines, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, boolean syntaxColoring, int tabWidth) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, NoLicenseAvailableException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * Takes one page number for each side and returns both page diffs as a Pair, while
	 * getDocumentPageDiff below returns one side chosen by versionId and page.
	 */
	@Cache
	Pair<IDocumentPageDiff, IDocumentPageDiff> getDocumentPageDiffs(int reviewId, int afterVersionId, int beforeVersionId, int afterPage, int beforePage) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	IDocumentPageDiff getDocumentPageDiff(int reviewId, int afterVersionId, int beforeVersionId, int versionId, int page) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * Batch form of getTextDiffContext: instead of one pair of start lines and a length it takes
	 * every requested range in encodedTextContextSpecs and returns the results as an ArrayList.
	 */
	@Cache
	ArrayList<ColoredSafeHtml> getTextDiffContexts(final int reviewId, final int afterVersionId, final int beforeVersionId, DiffOrientation type, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, final int numLinesContext, boolean syntaxColoring, int tabWidth, boolean wrapLines, final String encodedTextContextSpecs) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	Pair<ArrayList<ColoredSafeHtml>, ArrayList<ColoredSafeHtml>> getSideBySideNonWrappedTextDiffContexts(final int reviewId, final int afterVersionId, final int beforeVersionId, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, final int numLinesContext, boolean syntaxColoring, int tabWidth, final String encodedTextContextSpecs) throws ReviewFileDoesNotExistException, ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * The result pairs an Integer with a String-to-Integer map, the same result type
	 * startNewVersionFileUpload returns.
	 */
	Pair<Integer, HashMap<String, Integer>> startFileUpload( final int reviewId, final ArrayList<String> fileNames ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	/**
	 * Takes and returns the List and Map interfaces, where startFileUpload uses concrete ArrayList
	 * and HashMap.
	 */
	Map<String, Integer> startAttachmentUpload( final int reviewId, final List<String> fileNames ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	/**
	 * Single-file form addressed to an existing versionId, returning the same pair shape as
	 * startFileUpload.
	 */
	Pair<Integer, HashMap<String, Integer>> startNewVersionFileUpload( final int reviewId, final int versionId, final String fileName ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	void deleteLatestVersion(final int reviewId, final int versionId, final boolean safeDelete) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;
	
	/**
	 * Paired with startFileUpload; changelistId and the ids of the versions that failed to upload
	 * are passed back when the upload ends.
	 */
	void endFileUpload(final int reviewId, final int changelistId, final List<Integer> failedVersionIds) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	/**
	 * Paired with startAttachmentUpload; takes the ids of the attachments that failed to upload.
	 */
	void endAttachmentUpload( final List<Integer> failedAttachmentIds ) throws ServiceRuntimeException;

	@NoAuthRequired
	@NoInitRequired
	DMLicenseInfo getServerLicenseInfos() throws ServiceRuntimeException;

	@NoAuthRequired
	@NoInitRequired
	String setLicenseCodes( String license, String licenseCode ) throws ServiceRuntimeException;

	/**
	 * Searches one version's content for needle and returns the matches as an ArrayList of
	 * IDocumentSearchResult.
	 */
	ArrayList<IDocumentSearchResult> searchDocument(int reviewId, int versionId, String needle) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException;

	/**
	 * The three AddParticipantsData reads share one result type and differ in scope: a template id
	 * with a group guid, a project, or a review, each narrowed by filterText.
	 */
	AddParticipantsData getAddParticipantsData(int templateId, String filterText, String groupGuid) throws ServiceRuntimeException;

	AddParticipantsData getProjectAddParticipantsData( String filterText ) throws ServiceRuntimeException;

	AddParticipantsData getDefectAddParticipantsData(int reviewId, String filterText) throws ServiceRuntimeException;

	void addParticipantFromFileSubscriptions( int reviewId ) throws ServiceRuntimeException;

	/**
	 * Identifies the user by int id and passes the role as a system-name string rather than an
	 * enum value.
	 */
	void participantAssign( int reviewId, int userId, String roleSystemName ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * Project calls declare ProjectDoesNotExistException and ProjectAccessException, the project
	 * counterparts of the review exceptions.
	 */
	void addProjectParticipant( int projectId, int userId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void deleteProject( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	/**
	 * Returns a boxed Integer, so the result may be null.
	 */
	Integer copyProject( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void moveProjectStatusNext( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void moveProjectStatusPrevious( int projectId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void addProjectReview( int projectId, int reviewId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ReviewAccessException, ReviewDoesNotExistException, ProjectAccessException;

	/**
	 * Takes only a reviewId, whereas addProjectReview takes both a project id and a review id.
	 */
	void deleteProjectReview( int reviewId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ReviewAccessException, ReviewDoesNotExistException;

	void participantChangeRole( int reviewId, int userId, String roleSystemName ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * Overload of participantChangeRole identifying a review pool assignment by its group guid and
	 * current role rather than a user by id; GWT RPC distinguishes overloads by parameter types.
	 */
	void participantChangeRole( int reviewId, String poolGroupGuid, String currentRoleSystemName, String newRoleSystemName) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void participantRemove( int reviewId, int userId ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void removeProjectParticipant( int projectId, int userId ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void participantSetCustomField( int reviewId, int targetUserId, CustomField customField ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * changelistScmIds are strings, sent together with the int scmConfigId.
	 */
	void uploadCheckedInChangelists( int reviewId, int scmConfigId, ArrayList<String> changelistScmIds ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException, ReviewFileActionPermissionException;

	void reviewChecklistItemSetCustomField( int reviewId, int reviewChecklistItemId, CustomField customField ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void uploadURL( int reviewId, String inputUrl ) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileActionPermissionException;

	/**
	 * Because changelistIds is a Set, it can hold no duplicate ids.
	 */
	void removeChangelists( int reviewId, Set<Integer> changelistIds) throws ServiceRuntimeException, ReviewDoesNotExistException,	ReviewAccessException, ReviewFileActionPermissionException;

	void setReviewTitle( int reviewId, String title ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setProjectTitle( int projectId, String title ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void setProjectDescription( int projectId, String description ) throws ServiceRuntimeException, ProjectDoesNotExistException, ProjectAccessException;

	void setReviewCustomField( int reviewId, CustomField customField ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * The deadline travels as a String here, whereas updateReview takes it as a java.util.Date.
	 */
	void setReviewDeadLine( int reviewId, String deadLine ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setReviewAccess( int reviewId, ReviewAccess access ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setReviewRestrictUpload( int reviewId, boolean restrictUpload ) throws ServiceRuntimeException,	ReviewAccessException, ReviewDoesNotExistException;

	ArrayList<IReviewTemplate> getTemplateList( String guid, int reviewId ) throws ServiceRuntimeException;

	boolean isReopenReviewIfCommentIsAddedByTemplate( int reviewId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;
	
	boolean isAllowToAssignDefects( int reviewId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;
	
	void addReviewChecklist( int reviewId, int checklistId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void removeReviewChecklist( int reviewId, int checklistId ) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setReviewTemplate( int reviewId, int templateId ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void setReviewGroup( int reviewId, String guid ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * The eight pull-request setters share reviewId and a boxed relationId, which may be null, and
	 * each sets one merge option.
	 */
	void setPullRequestMergeType(final int reviewId, final Integer relationId, final MergeType mergeType) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void usePullRequestMergeAsDefault(final int reviewId, final Integer relationId, final boolean useAsDefault) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestDeleteBranch(final int reviewId, final Integer relationId, final boolean deleteBranch) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestSquashCommits(final int reviewId, final Integer relationId, final boolean squashCommits) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestMergeTitle(final int reviewId, final Integer relationId, final String mergeTitle) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestMergeMessage(final int reviewId, final Integer relationId, final String mergeMessage) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestSquashTitle(final int reviewId, final Integer relationId, final String squashTitle) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setPullRequestSquashMessage(final int reviewId, final Integer relationId, final String squashMessage) throws ReviewAccessException, ReviewDoesNotExistException, ServiceRuntimeException;

	void setChecklistItemStatus( int reviewId, int checklistItemId, boolean status ) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * Workbook diffs come at three levels: the whole workbook here, a before/after Pair of sheets
	 * by sheetName, and one side by versionId and sheetCodeName; the last two take the same three
	 * diff options.
	 */
	@Cache
	IWorkbookDiff getWorkbookDiff(int reviewId, int afterVersionId, int beforeVersionId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	Pair<IWorksheetDiff, IWorksheetDiff> getWorksheetDiffs(int reviewId, int afterVersionId, int beforeVersionId, String sheetName, boolean ignoreEmptyCells, boolean evaluateFormulas, SpreadSheetDiffCellMethod diffCellMethod) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@Cache
	IWorksheetDiff getWorksheetDiff(int reviewId, int afterVersionId, int beforeVersionId, int versionId, String sheetCodeName, boolean ignoreEmptyCells, boolean evaluateFormulas, SpreadSheetDiffCellMethod diffCellMethod) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	/**
	 * Takes a starting locator relativeTo, a bound locator and a forward flag alongside the
	 * spreadsheet diff options; findNextDocumentDiff takes the same locators and flag without
	 * those options.
	 */
	QualifiedLocator findNextWorkbookDiff(int reviewId, int afterVersionId, int beforeVersionId, boolean ignoreEmptyCells, boolean evaluateFormulas, SpreadSheetDiffCellMethod diffCellMethod, QualifiedLocator relativeTo, QualifiedLocator bound, boolean forward) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	QualifiedLocator findNextDocumentDiff(int reviewId, int afterVersionId, int beforeVersionId, QualifiedLocator relativeTo, QualifiedLocator bound, boolean forward) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	String getVMOption(String vmoption) throws ServiceRuntimeException;
	
	/**
	 * Recipients are a Set of user ids plus a Set of cc strings; start and end dates travel as
	 * Strings, with allDayEvent as a separate flag.
	 */
	void sendICal(int reviewId, int creatorId, String subject, String location, String startDateStr, String endDateStr, boolean allDayEvent, Set<Integer> userIds, Set<String> ccList, String description) throws ServiceRuntimeException;

	void sendEmailAll(int reviewId, int creatorId, String subject, Set<Integer> userIds, Set<String> ccList, String description) throws ServiceRuntimeException;

	Pair<String, String> getICalTitleAndMessage(int reviewId, int userId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	HashMap<String, String> getReviewGeneralInfo(int reviewId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	/**
	 * Each copy option is an independent boolean; the boxed Integer result may be null.
	 */
	Integer doCopyReview(int reviewId, int userId, String reviewTitle, boolean copyParticipant, boolean copyCustomFields, boolean copyParticipantCustomFields, boolean copyMaterials, boolean copyRemoteSystemLinks, boolean copySubscriptions) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	/**
	 * Takes the version ids as a Set, so no id can appear twice, and returns a String.
	 */
	String hideVersions(final Set<Integer> versionsId, final int reviewId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	ArrayList<IRemoteSystem> getRemoteSystems(int reviewId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	void remoteSystemItemAdd(int reviewId, int userId, int remoteSystemId, String ref) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	void remoteSystemItemRemove(int reviewId, int userId, int remoteSystemItemId) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;

	/**
	 * Takes only the item id, yet declares the review exceptions alongside
	 * ServiceRuntimeException.
	 */
	void remoteSystemItemRefresh(int remoteSystemItemId) throws ServiceRuntimeException, ReviewAccessException, ReviewDoesNotExistException;
	
	String createExternalDefect( IExternalIssueData externalIssueData ) throws ServiceRuntimeException;
	
	IExternalIssueInfo getRemoteSystemExternalIssueInfo( int defectId, String project) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException;

	/**
	 * getPullRequestInfoForMerge and getPullRequestInfoForClose take the same reviewId and return
	 * the same summary type.
	 */
	IPullRequestInfoSummary getPullRequestInfoForMerge(final int reviewId) throws ServiceRuntimeException;

	IPullRequestInfoSummary getPullRequestInfoForClose(final int reviewId) throws ServiceRuntimeException;

	/**
	 * Returns a boolean and declares the same seven exception types as getTextDiff.
	 */
	boolean checkImageDiff(int reviewId, int afterVersionId, int beforeVersionId) throws ServiceRuntimeException, ReviewFileDoesNotExistException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileContentAccessException, VersionContentNotAvailableException, ReviewFileAccessException;

	@NoXsrfProtect
	Map<Integer, String> getRecentReviewInfo(int userId) throws ServiceRuntimeException;

	/**
	 * The four column calls take a userId and a column title string, as add and remove pairs for
	 * the user dashboard and the projects dashboard.
	 */
	void addUserDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException;

	void removeUserDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException;

	void addProjectsDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException;

	void removeProjectsDashboardColumn(int userId, String columnTitle) throws ServiceRuntimeException;

	@NoAuthRequired
	IWebUITheme getDefaultWebUITheme() throws ServiceRuntimeException;

	IWebUITheme getWebUITheme() throws ServiceRuntimeException;

	List<IWebUITheme> enumWebUIThemes() throws ServiceRuntimeException;

	/**
	 * copyFrom sends a whole theme object along with the new title and description.
	 */
	IWebUITheme createWebUITheme(String title, String description, IWebUITheme copyFrom) throws ServiceRuntimeException;

	/**
	 * Identifies the theme by its guid string and returns a boolean.
	 */
	boolean deleteWebUITheme(String themeGuid) throws ServiceRuntimeException;

	/**
	 * Because themes is a Set, elements equal under their equals method collapse to one before the
	 * call is sent.
	 */
	void saveWebUIThemes(Set<IWebUITheme> themes) throws ServiceRuntimeException;

	void restoreBuiltInWebUIThemes() throws ServiceRuntimeException;

	/**
	 * getSearchSettings and applySearchSettings read and write the same SearchSettings type.
	 */
	SearchSettings getSearchSettings() throws ServiceRuntimeException;

	void applySearchSettings(SearchSettings searchSettings) throws ServiceRuntimeException;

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
	 * Reachable before login and without an XSRF token; logoType selects the logo and
	 * displaySettings is passed on to the image manager with it.
	 */
	@NoAuthRequired
	@NoXsrfProtect
	String getLogoImageBase64(String logoType, boolean displaySettings) throws ServiceRuntimeException;

	/**
	 * The wildcard List<? extends ...> lets the implementation return a list of any subtype;
	 * callers can read elements but can add nothing except null.
	 */
	List<? extends IUnversionedActionItem> filterCurrentUserActionItems(int userId, String query) throws ServiceRuntimeException;

	List<? extends IProjectActionItem> filterCurrentUserProjectActionItems(int userId, String query) throws ServiceRuntimeException;

	/**
	 * Notification calls address either one item by int id or all items at once;
	 * markAsReadUserNotification takes the target state as isRead.
	 */
	List<IUserNotification> getUserNotifications(int page) throws ServiceRuntimeException;

	void markAsReadUserNotification(int userNotificationId, boolean isRead) throws ServiceRuntimeException;

	void markAllAsReadUserNotification() throws ServiceRuntimeException;

	void markAsDeletedUserNotification(int userNotificationId) throws ServiceRuntimeException;

	void markAllAsDeletedUserNotification() throws ServiceRuntimeException;

	@NoLicenseRequired
	@NoXsrfProtect
	int countUnreadNotifications() throws ServiceRuntimeException;

	/**
	 * Takes beforeVersionId before afterVersionId, the reverse of the text, document and workbook
	 * diff calls, so arguments must be passed in this order; the result maps String keys to arrays
	 * of Diff.
	 */
	Map<String, Diff[]> getSimulinkDiff(int reviewId, int beforeVersionId, int afterVersionId, boolean showDiffBasedOnElementProp, boolean showDiffBasedOnImage, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, boolean showDiffNestedLevel) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException, VersionContentNotAvailableException, ReviewFileContentAccessException, ReviewFileAccessException;

	@NoAuthRequired
	@NoXsrfProtect
	List<String> getActiveRemoteLoginTokens() throws ServiceRuntimeException;

	/**
	 * markReviewFileAsReviewed and markReviewFileAsNotReviewed address one file by reviewId and
	 * versionId.
	 */
	void markReviewFileAsReviewed(int reviewId, int versionId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	void markReviewFileAsNotReviewed(int reviewId, int versionId) throws ServiceRuntimeException, ReviewDoesNotExistException, ReviewAccessException, ReviewFileDoesNotExistException;

	/**
	 * Project comment calls mix boxed Integer ids (create, accept, mark read, edit) with primitive
	 * int ids (redact, delete), so only the boxed ones can receive null.
	 */
	int createProjectComment(Integer projectId, String text) throws ServiceRuntimeException;

	void redactProjectComment(int convoId) throws ServiceRuntimeException;

	int acceptProjectComment(Integer criStoryId) throws ServiceRuntimeException;

	void markProjectConversationRead(Integer convoId) throws ServiceRuntimeException;

	void deleteProjectComment(int commentId) throws ServiceRuntimeException;

	/**
	 * Like editComment for reviews, takes a boxed id and the replacement text.
	 */
	void editProjectComment(Integer id, String text) throws ServiceRuntimeException;
}
