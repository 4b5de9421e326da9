/*
 * Declares the asynchronous client view of a remote service in the GWT RPC style: every method
 * returns void and hands its result, or a failure, to the AsyncCallback passed as its last
 * argument, and a Void callback signals only completion. The calls cover login and server setup,
 * dashboards, review and project summaries, participants, comments and defects, uploads, text,
 * document, worksheet and model diffs, themes, notifications and pull request merge settings.
 * Review calls key on an int reviewId, and diff calls take an afterVersionId and beforeVersionId
 * pair. Because each call returns at once, a step that needs an earlier result must be started
 * from that result's callback.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.IExternalIssueInfo;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IProjectActionItem;
import com.welvitro.ccollab.datamodel.client.IRemoteSystem;
import com.welvitro.ccollab.datamodel.client.IReviewTemplate;
import com.welvitro.ccollab.datamodel.client.IUserNotification;
import com.welvitro.ccollab.datamodel.client.ProductInfo;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;
import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.impl.ConvertProgress;
import com.welvitro.ccollab.datamodel.client.impl.DMLicenseInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectSummary;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewFile;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewMaterials;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.search.SearchSettings;
import com.welvitro.ccollab.datamodel.themes.IWebUITheme;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.ccollab.service.api.v7001.ServiceRuntimeException;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.api.v7001.data.User;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The suppression covers the whole interface, so a deprecation warning raised by any type used in
 * these signatures is silenced here; removing it changes warnings only, not behaviour.
 */
@SuppressWarnings("deprecation")
public interface IUnversionedClientApiAsync extends CodeCollaboratorAsync {

	public abstract void initializeServer(AsyncCallback<Void> asyncCallback);

	/**
	 * The reason parameter has the same type that getWhyUserNotInitialized delivers, so a caller
	 * can pass that callback's value straight back in.
	 */
	public abstract void initUser(UserNotInitializedReason reason, AsyncCallback<Void> asyncCallback);

	/**
	 * The Boolean reaches onSuccess only when the call itself completes; a transport or server
	 * failure goes to onFailure instead, so callers must handle both paths rather than reading a
	 * false result as the only failure case.
	 */
	public abstract void login(String username, String password, AsyncCallback<Boolean> asyncCallback);

	public abstract void getLoginData(AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.ILoginData> asyncCallback);

	public abstract void isSSOEnabledAndAuthNeeded(AsyncCallback<Boolean> asyncCallback);

	public abstract void getWhyServerNotInitialized(AsyncCallback<ServerNotInitializedReason> asyncCallback);

	public abstract void getWhyUserNotInitialized(AsyncCallback<UserNotInitializedReason> asyncCallback);

	public abstract void logout(AsyncCallback<Void> asyncCallback);

	public abstract void createAccount(String login, String fullName, String emailAddress, AsyncCallback<String> asyncCallback);

	public abstract void resetPassword(String login, AsyncCallback<String> asyncCallback);

	public abstract void getClientSystemGlobals(AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedClientSystemGlobals> asyncCallback);

	/**
	 * The two booleans are positional, isShowArchived first and checkConvos second, and swapping
	 * them still compiles.
	 */
	public abstract void getDashboardData(boolean isShowArchived, boolean checkConvos, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.IDashboardData> asyncCallback);

	public abstract void getFilteredActionItemsForProject(String filterText, AsyncCallback<java.util.List<com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedActionItem>> asyncCallback);

	public abstract void getFilteredRemoteSystemsForReview(int reviewId, String filterText, AsyncCallback<java.util.List<com.welvitro.ccollab.datamodel.client.IRemoteSystem>> asyncCallback);

	public abstract void getProjectsDashboardData(boolean loadTimeValues, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.IProjectsDashboardData> asyncCallback);

	public abstract void getProjectsAvailableForUser(AsyncCallback<List<DMProjectActionItem>> asyncCallback);
	
	public abstract void getNewsData(AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.INewsData> asyncCallback);

	public abstract void getFunFactData(String refreshMomento, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.IFunFactData> asyncCallback);

	/**
	 * consolidationMethods is declared as a HashMap while displayFileModes is only a Map, so a
	 * caller holding a plain Map for the first must copy it into a HashMap. The two booleans
	 * editMode and addVersionsAndParticipants sit on either side of updateToken and are easy to
	 * transpose.
	 */
	public abstract void getReviewSummary(int reviewId, HashMap<String, ScmConsolidationMethod> consolidationMethods, Map<String, ScmDisplayFileMode> displayFileModes, float changelistTableCharWidth, boolean editMode, String updateToken, boolean addVersionsAndParticipants, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewSummary> asyncCallback);

	public abstract void getProjectSummary(int projectId, String updateToken, boolean isPortalTemplate, AsyncCallback<DMProjectSummary> asyncCallback);

	public abstract void getUsersToMention(int reviewId, String searchText, AsyncCallback<java.util.List<String>> asyncCallback);

	public abstract void getReviewSummaryEverythingButFiles(int reviewId, float changelistTableCharWidth, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewSummary> asyncCallback);

	/**
	 * This overload takes only the review id and table width; the next one adds editMode and the
	 * two per-key maps, and the compiler picks between them by argument count.
	 */
	public abstract void getReviewMaterials(int reviewId, float changelistTableCharWidth, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.impl.DMUnversionedReviewMaterials> asyncCallback);

	public abstract void getReviewMaterials(int reviewId, float changelistTableCharWidth, boolean editMode, HashMap<String, ScmConsolidationMethod> consolidationMethods, Map<String, ScmDisplayFileMode> displayFileModes, AsyncCallback<DMUnversionedReviewMaterials> asyncCallback);

	public abstract void getReviewSummaryFileVersions(int reviewId, AsyncCallback<ArrayList<Integer>> asyncCallback);

	/**
	 * The three booleans sit next to each other, so swapping arguments compiles silently. Keep the
	 * order promote, fromCommentLocationLinks, overlayMode.
	 */
	public abstract void getReviewFile(int reviewId, int versionId, ILocator initialLocator, boolean promote, boolean fromCommentLocationLinks, boolean overlayMode, AsyncCallback<DMUnversionedReviewFile> asyncCallback);

	public abstract void getProgressPage(int reviewId, int versionId, AsyncCallback<ConvertProgress> asyncCallback);	

	/**
	 * Unlike getReviewFile, this call carries an updateToken and the viewer options and display
	 * mode instead of a locator, and both calls deliver a DMUnversionedReviewFile.
	 */
	public abstract void getReviewFileRefresh(int reviewId, int versionId, String updateToken, boolean needComment, IDiffViewerOptions diffViewerOptions, DiffViewerDisplayMode diffViewerDisplayMode, AsyncCallback<DMUnversionedReviewFile> asyncCallback);

	public abstract void reviewParticipantPoke(int reviewId, int participantUserId, AsyncCallback<Void> asyncCallback);

	/**
	 * The participant user ids and the review pool guids go in two separate lists.
	 */
	public abstract void reviewParticipantsPoke(int reviewId, ArrayList<Integer> participantUserIds, ArrayList<String> reviewPoolGuids, AsyncCallback<Void> asyncCallback);

	public abstract void dismissCommitTodo(int reviewId, AsyncCallback<Void> asyncCallback);

	/**
	 * This call marks the listed conversation ids, while markAllConversationsRead takes a review
	 * id instead; passing a review id here compiles only if it is wrapped in a list.
	 */
	public abstract void markConversationsRead(ArrayList<Integer> convoIds, AsyncCallback<Void> asyncCallback);

	public abstract void markAllConversationsRead(int reviewId, AsyncCallback<Void> asyncCallback);

	/**
	 * reviewId, versionId and commentId are three adjacent ints, so an argument in the wrong slot
	 * compiles without warning; moveConvoByDefectId has the same shape with defectId in third
	 * place.
	 */
	public abstract void moveConvoByCommentId(int reviewId, int versionId, int commentId,
			Location location,
			AsyncCallback<Void> asyncCallback);

	public abstract void moveConvoByDefectId(int reviewId, int versionId,
			int defectId,
			Location location,
			AsyncCallback<Void> asyncCallback);

	/**
	 * The Override annotation makes the compiler check that CodeCollaboratorAsync declares this
	 * exact signature, so changing parameters here alone fails to compile. commentToReplyTo is a
	 * boxed Integer, so it accepts null where an int would not.
	 */
	@Override
	public abstract void createCommentAt(Location loc, String text,
			Integer commentToReplyTo, boolean isCommentAt3DLocation, AsyncCallback<Integer> asyncCallback);

	@Override
	public abstract void editComment(Integer commentId, String text, AsyncCallback<Void> asyncCallback);

	@Override
	public abstract void editProjectComment(Integer commentId, String text, AsyncCallback<Void> asyncCallback);

	/**
	 * The argument order here is title, defectTypeId, customFields, while createDefectAt below
	 * takes title, customFields, defectTypeId, reportToId; the differing types stop most mix-ups
	 * at compile time, but a call copied between the two must be reordered.
	 */
	@Override
	public abstract void convertComment(Integer commentId, String title,
			Integer defectTypeId, ArrayList<CustomField> customFields,
			AsyncCallback<Void> asyncCallback);

	@Override
	public abstract void createDefectAt(Location loc, String title,
			ArrayList<CustomField> customFields, Integer defectTypeId,
			Integer reportToId, AsyncCallback<Integer> asyncCallback);

	/**
	 * This method has a long run of positional booleans and ints, and a mistake in their order is
	 * not caught at compile time. The order is ignoreWhitespace, ignoreCapitalization,
	 * ignoreSequenceNumber, skipUnchanged, then displayOrder, numLinesContext, syntaxColoring,
	 * tabWidth and wrapLines.
	 */
	public abstract void getTextDiff(int reviewId, int afterVersionId, int beforeVersionId, DiffOrientation type, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, boolean skipUnchanged, DisplayOrder displayOrder, int numLinesContext, boolean syntaxColoring, int tabWidth, boolean wrapLines, AsyncCallback<TextDiff<ColoredSafeHtml>> asyncCallback);

	/**
	 * Compared with getTextDiff this takes no DiffOrientation and no wrapLines, and its TextDiff
	 * carries a pair of ColoredSafeHtml values in place of a single one.
	 */
	public abstract void getSideBySideNonWrappedTextDiff(int reviewId, int afterVersionId, int beforeVersionId, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, boolean skipUnchanged, DisplayOrder displayOrder, int numLinesContext, boolean syntaxColoring, int tabWidth, AsyncCallback<TextDiff<Pair<ColoredSafeHtml, ColoredSafeHtml>>> asyncCallback);

	public abstract void getTextContent(int reviewId, int versionId, String charsetName, boolean syntaxColoring, int tabWidth, boolean wrapLines, AsyncCallback<ColoredSafeHtml> asyncCallback);

	/**
	 * The context variants take no skipUnchanged argument, unlike getTextDiff. Check the argument list
	 * when copying a call from getTextDiff.
	 */
	public abstract void getTextDiffContext(int reviewId, int afterVersionId, int beforeVersionId, int startCurrLine, int startPrevLine, int numLines, DiffOrientation type, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, boolean syntaxColoring, int tabWidth, boolean wrapLines, AsyncCallback<ColoredSafeHtml> asyncCallback);

	/**
	 * The plural form takes numLinesContext and one encodedTextContextSpecs string instead of
	 * startCurrLine, startPrevLine and numLines, and delivers a list of ColoredSafeHtml instead of
	 * a single value.
	 */
	public abstract void getTextDiffContexts(int reviewId, int afterVersionId, int beforeVersionId, DiffOrientation type, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, int numLinesContext, boolean syntaxColoring, int tabWidth, boolean wrapLines, String encodedTextContextSpecs, AsyncCallback<ArrayList<ColoredSafeHtml>> asyncCallback);

	/**
	 * Like the wrapped context call it has no skipUnchanged, and like the other side by side calls
	 * it also has no DiffOrientation or wrapLines.
	 */
	public abstract void getSideBySideNonWrappedTextDiffContext(int reviewId, int afterVersionId, int beforeVersionId, int startCurrLine, int startPrevLine, int numLines, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, boolean syntaxColoring, int tabWidth, AsyncCallback<Pair<ColoredSafeHtml, ColoredSafeHtml>> asyncCallback);

	/**
	 * The result pairs two lists rather than giving a list of pairs, so a caller reads the first
	 * list and the second list by the same index.
	 */
	public abstract void getSideBySideNonWrappedTextDiffContexts(int reviewId, int afterVersionId, int beforeVersionId, String charsetName, boolean ignoreWhitespace, boolean ignoreCapitalization, boolean ignoreSequenceNumber, DisplayOrder displayOrder, int numLinesContext, boolean syntaxColoring, int tabWidth, String encodedTextContextSpecs, AsyncCallback<Pair<ArrayList<ColoredSafeHtml>, ArrayList<ColoredSafeHtml>>> asyncCallback);

	/**
	 * The plural call takes a page for each side and delivers both page diffs as a pair, while
	 * getDocumentPageDiff below takes one versionId and page and delivers a single page diff.
	 */
	public abstract void getDocumentPageDiffs(int reviewId, int afterVersionId, int beforeVersionId, int afterPage, int beforePage, AsyncCallback<Pair<IDocumentPageDiff, IDocumentPageDiff>> asyncCallback);

	public abstract void getDocumentPageDiff(int reviewId, int afterVersionId, int beforeVersionId, int versionId, int page, AsyncCallback<IDocumentPageDiff> asyncCallback);

	/**
	 * fileNames must be an ArrayList here, whereas startAttachmentUpload accepts any List; a
	 * caller holding another List type has to copy it first.
	 */
	@SuppressWarnings("unchecked")
	public abstract void startFileUpload(int reviewId, ArrayList<String> fileNames, AsyncCallback<Pair<Integer, HashMap<String, Integer>>> asyncCallback);
	
	public abstract void startAttachmentUpload(int reviewId, List<String> fileNames, AsyncCallback<Map<String, Integer>> asyncCallback);

	@SuppressWarnings("unchecked")
	public abstract void startNewVersionFileUpload(int reviewId, int versionId, String fileName, AsyncCallback<Pair<Integer, HashMap<String, Integer>>> asyncCallback);

	public abstract void deleteLatestVersion(int reviewId, int versionId, boolean safeDelete, AsyncCallback<Void> asyncCallback);

	/**
	 * The changelistId passed here is the one that a start call returned. Files sent between the start
	 * call and this call are tied to the upload through that id.
	 */
	public abstract void endFileUpload(int reviewId, int changelistId,
			List<Integer> failedVersionIds, 
			AsyncCallback<Void> asyncCallback);

	/**
	 * Unlike endFileUpload, this end call takes no review id or changelist id, only the list of
	 * failed attachment ids.
	 */
	public abstract void endAttachmentUpload(List<Integer> failedAttachmentIds,
			AsyncCallback<Void> asyncCallback);
	
	public abstract void getServerLicenseInfos(AsyncCallback<DMLicenseInfo> asyncCallback);

	/**
	 * licenseCode and activationCode are both Strings in adjacent slots, so swapping them compiles
	 * and is caught only by the server's answer.
	 */
	public abstract void setLicenseCodes(String licenseCode, String activationCode, AsyncCallback<String> asyncCallback);

	public abstract void searchDocument(int reviewId, int versionId, String needle, AsyncCallback<ArrayList<IDocumentSearchResult>> asyncCallback);

	public abstract void getGroupsList(int groupType, AsyncCallback<com.welvitro.ccollab.service.api.v7001.data.GroupsList> asyncCallback);
	public abstract void getGroupsListForReviewSummary(int empty1, AsyncCallback<com.welvitro.ccollab.service.api.v7001.data.GroupsList> asyncCallback);

	/**
	 * selectedGroups is a Set, so a group name given twice is passed once, and both this call and
	 * getGroupUsers deliver Sets, which carry no order.
	 */
	public abstract void getGroupEmails(Set<String> selectedGroups, AsyncCallback<Set<String>> asyncCallback);
	
	public abstract void getGroupUsers(Set<String> selectedGroups, AsyncCallback<Set<User>> asyncCallback);
	
	public abstract void getPoolGroupsList(AsyncCallback<com.welvitro.ccollab.service.api.v7001.data.GroupsList> asyncCallback);

	/**
	 * filterText and groupGuid are adjacent Strings after the int templateId, so passing them in
	 * the wrong order still compiles.
	 */
	public abstract void getAddParticipantsData(int templateId, String filterText, String groupGuid, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.AddParticipantsData> asyncCallback);
	
	public abstract void getProjectAddParticipantsData(String filterText, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.AddParticipantsData> asyncCallback);
	
	public abstract void getDefectAddParticipantsData(int reviewId, String filterText, AsyncCallback<com.welvitro.ccollab.datamodel.client.unversioned.AddParticipantsData> asyncCallback);
	
	public abstract void addParticipantFromFileSubscriptions(int reviewId, AsyncCallback<Void> asyncCallback);

	/**
	 * roleSystemName is a plain String with no compile time check against the roles the server
	 * knows.
	 */
	public abstract void participantAssign(int reviewId, int userId, String roleSystemName, AsyncCallback<Void> asyncCallback);

	public abstract void addProjectParticipant(int projectId, int userId,
			AsyncCallback<Void> asyncCallback);

	public abstract void deleteProject(int projectId, AsyncCallback<Void> asyncCallback);
	
	public abstract void copyProject(int projectId, AsyncCallback<Integer> asyncCallback);

	public abstract void moveProjectStatusNext(int projectId, AsyncCallback<Void> asyncCallback);
	
	public abstract void moveProjectStatusPrevious(int projectId, AsyncCallback<Void> asyncCallback);

	public abstract void addProjectReview(int projectId, int reviewId, AsyncCallback<Void> asyncCallback);
	
	/**
	 * Unlike addProjectReview, which takes projectId and reviewId, removal takes only the
	 * reviewId.
	 */
	public abstract void deleteProjectReview(int reviewId, AsyncCallback<Void> asyncCallback);

	/**
	 * This overload is chosen by argument types. With an int user id this version is used; with a
	 * String pool group guid the next one is used.
	 */
	public abstract void participantChangeRole(int reviewId, int userId,
			String roleSystemName, AsyncCallback<Void> asyncCallback);

	/**
	 * After the guid come two role Strings, current first and new second; reversing them compiles.
	 */
	public abstract void participantChangeRole(int reviewId, String poolGroupGuid,
			String currentRoleSystemName, String newRoleSystemName,
			AsyncCallback<Void> asyncCallback);

	/**
	 * Removal has only the int user id form; there is no overload here taking a pool group guid as
	 * participantChangeRole has.
	 */
	public abstract void participantRemove(int reviewId, int userId,
			AsyncCallback<Void> asyncCallback);
	
	public abstract void removeProjectParticipant(int projectId, int userId, AsyncCallback<Void> asyncCallback);

	public abstract void participantSetCustomField(int reviewId, int targetUserId,
			CustomField customField, AsyncCallback<Void> asyncCallback);
	
	public abstract void reviewChecklistItemSetCustomField(int reviewId, int reviewChecklistItemId,
			CustomField customField, AsyncCallback<Void> asyncCallback);

	public abstract void uploadCheckedInChangelists(int reviewId, int scmConfigId,
			ArrayList<String> changelistScmIds, AsyncCallback<Void> asyncCallback);

	public abstract void uploadURL(int reviewId, String inputUrl, AsyncCallback<Void> asyncCallback);

	/**
	 * changelistIds is a Set, so duplicate ids collapse before the call is made.
	 */
	public abstract void removeChangelists(int reviewId, Set<Integer> changelistIds, AsyncCallback<Void> asyncCallback);

	public abstract void setReviewTitle(int reviewId, String title,
			AsyncCallback<Void> asyncCallback);
	
	public abstract void setProjectTitle(int projectId, String title,
			AsyncCallback<Void> asyncCallback);
	
	public abstract void setProjectDescription(int projectId, String description,
			AsyncCallback<Void> asyncCallback);
	
	public abstract void setReviewCustomField(int reviewId, CustomField customField,
			AsyncCallback<Void> asyncCallback);

	/**
	 * The deadline travels as a String, so its format is not checked by the compiler.
	 */
	public abstract void setReviewDeadLine(int reviewId, String deadLine,
			AsyncCallback<Void> asyncCallback);

	public abstract void setReviewAccess(int reviewId, ReviewAccess access,
			AsyncCallback<Void> asyncCallback);

	public abstract void setReviewRestrictUpload(int reviewId, boolean restrictUpload,
			AsyncCallback<Void> asyncCallback);

	/**
	 * Unlike most calls here, the String guid comes before the int reviewId.
	 */
	public abstract void getTemplateList(String guid, int reviewId, AsyncCallback<ArrayList<IReviewTemplate>> asyncCallback);

	public abstract void isReopenReviewIfCommentIsAddedByTemplate(int reviewId, AsyncCallback<Boolean> asyncCallback);

	public abstract void isAllowToAssignDefects(int reviewId, AsyncCallback<Boolean> asyncCallback);
	
	public abstract void setReviewTemplate(int reviewId, int templateId, AsyncCallback<Void> asyncCallback);
	
	/**
	 * The eight pull request setters below share one shape of reviewId, a boxed Integer relationId
	 * that can be null, and a single value; only the value type and method name differ.
	 */
	public abstract void usePullRequestMergeAsDefault(int reviewId, Integer relationId, boolean useAsDefault, AsyncCallback<Void> asyncCallback);

	public abstract void setPullRequestMergeType(int reviewId, Integer relationId, MergeType mergeType, AsyncCallback<Void> asyncCallback);

	public abstract void setPullRequestDeleteBranch(int reviewId, Integer relationId, boolean deleteBranch, AsyncCallback<Void> asyncCallback);

	public abstract void setPullRequestSquashCommits(int reviewId, Integer relationId, boolean squashCommits, AsyncCallback<Void> asyncCallback);

	public abstract void setPullRequestMergeTitle(int reviewId, Integer relationId, String mergeTitle, AsyncCallback<Void> asyncCallback);

	public abstract void setPullRequestMergeMessage(int reviewId, Integer relationId, String mergeMessage, AsyncCallback<Void> asyncCallback);

	public abstract void setPullRequestSquashTitle(int reviewId, Integer relationId, String squashTitle, AsyncCallback<Void> asyncCallback);

	public abstract void setPullRequestSquashMessage(int reviewId, Integer relationId, String squashMessage, AsyncCallback<Void> asyncCallback);
	
	public abstract void addReviewChecklist(int reviewId, int checklistId, AsyncCallback<Void> asyncCallback);

	public abstract void removeReviewChecklist(int reviewId, int checklistId,
			AsyncCallback<Void> asyncCallback);

	public abstract void setReviewGroup(int reviewId, String guid, AsyncCallback<Void> asyncCallback);

	/**
	 * status is a bare boolean in last place before the callback, so a call reads the same
	 * whichever state it sets.
	 */
	public abstract void setChecklistItemStatus(int reviewId, int checklistItemId,
			boolean status, AsyncCallback<Void> asyncCallback);

	public abstract void getWorkbookDiff(int reviewId, int afterVersionId, int beforeVersionId, 
			AsyncCallback<IWorkbookDiff> asyncCallback);

	/**
	 * The plural call looks a sheet up by sheetName and delivers both sides as a pair, while
	 * getWorksheetDiff below takes a versionId and a sheetCodeName and delivers one side; the two
	 * names are separate parameters and not interchangeable.
	 */
	public abstract void getWorksheetDiffs(int reviewId, int afterVersionId, int beforeVersionId,
			String sheetName, boolean ignoreEmptyCells, boolean evaluateFormulas,
			SpreadSheetDiffCellMethod diffCellMethod,
			AsyncCallback<Pair<IWorksheetDiff, IWorksheetDiff>> asyncCallback);

	public abstract void getWorksheetDiff(int reviewId, int afterVersionId,
			int beforeVersionId, int versionId,
			String sheetCodeName, boolean ignoreEmptyCells, boolean evaluateFormulas,
			SpreadSheetDiffCellMethod diffCellMethod,
			AsyncCallback<IWorksheetDiff> asyncCallback);

	/**
	 * The search starts from relativeTo. The bound argument is passed separately, so keep the two
	 * distinct and do not reuse one for both.
	 */
	public abstract void findNextWorkbookDiff(int reviewId, int afterVersionId, int beforeVersionId, 
			boolean ignoreEmptyCells, boolean evaluateFormulas, SpreadSheetDiffCellMethod diffCellMethod, 
			QualifiedLocator relativeTo, QualifiedLocator bound, boolean forward,
			AsyncCallback<QualifiedLocator> asyncCallback);

	/**
	 * This mirrors findNextWorkbookDiff without the three spreadsheet options, and both deliver
	 * the located position as a QualifiedLocator.
	 */
	public abstract void findNextDocumentDiff(int reviewId, int afterVersionId,
			int beforeVersionId, QualifiedLocator relativeTo,
			QualifiedLocator bound, boolean forward,
			AsyncCallback<QualifiedLocator> asyncCallback);

	public abstract void createUserVersionAction(int reviewId, int userId,
			AsyncCallback<Integer> asyncCallback);

	public abstract void getVMOption(String vmoption,
			AsyncCallback<String> asyncCallback);

	/**
	 * Subject, location, the two date strings and description are all Strings in fixed slots, so a
	 * misplaced one compiles; userIds and ccList are Sets, so repeated recipients collapse.
	 */
	public abstract void sendICal(int reviewId, int creatorId, String subject, String location, String startDateStr,
			String endDateStr, boolean allDayEvent, Set<Integer> userIds, Set<String> ccList, String description,
			AsyncCallback<Void> asyncCallback);

	/**
	 * Recipients are passed in the same userIds and ccList shape as sendICal, without the calendar
	 * fields.
	 */
	public abstract void sendEmailAll(int reviewId, int creatorId, String subject, Set<Integer> userIds, Set<String> ccList, String description, AsyncCallback<Void> asyncCallback);

	/**
	 * The title and message come back as one Pair of Strings, so callers must read them by
	 * position.
	 */
	public abstract void getICalTitleAndMessage(int reviewId, int userId,
			AsyncCallback<Pair<String, String>> asyncCallback);

	public abstract void getReviewGeneralInfo(int reviewId,
			AsyncCallback<HashMap<String, String>> asyncCallback);

	/**
	 * Six copy flags follow the title in a fixed order: copyParticipant, copyCustomFields,
	 * copyParticipantCustomFields, copyMaterials, copyRemoteSystemLinks, copySubscriptions;
	 * swapping any two compiles silently.
	 */
	public abstract void doCopyReview(int reviewId, int userId, String reviewTitle,
			boolean copyParticipant, boolean copyCustomFields,
			boolean copyParticipantCustomFields, boolean copyMaterials, boolean copyRemoteSystemLinks,
			boolean copySubscriptions, AsyncCallback<Integer> asyncCallback);

	/**
	 * The version id set comes before reviewId here, the reverse of most calls in this interface.
	 */
	public abstract void hideVersions(Set<Integer> versionsId, int reviewId,
			AsyncCallback<String> asyncCallback);

	public abstract void getRemoteSystems(int reviewId,
			AsyncCallback<ArrayList<IRemoteSystem>> asyncCallback);

	/**
	 * Adding takes a remoteSystemId and a ref, while removal and refresh below take a
	 * remoteSystemItemId; refresh takes no review or user id at all.
	 */
	public abstract void remoteSystemItemAdd(int reviewId, int userId, int remoteSystemId, String ref, AsyncCallback<Void> asyncCallback);

	public abstract void remoteSystemItemRemove(int reviewId, int userId, int remoteSystemItemId, AsyncCallback<Void> asyncCallback);

	public abstract void remoteSystemItemRefresh(int remoteSystemItemId, AsyncCallback<Void> asyncCallback);

	public abstract void createExternalDefect(IExternalIssueData externalIssueData, AsyncCallback<String> callback);
	
	public abstract void getPullRequestInfoForMerge(int reviewId, AsyncCallback<IPullRequestInfoSummary> callback);

	public abstract void getPullRequestInfoForClose(int reviewId, AsyncCallback<IPullRequestInfoSummary> callback);

	public abstract void checkImageDiff(int reviewId, int afterVersionId, int beforeVersionId, AsyncCallback<Boolean> callback);

	public abstract void getRecentReviewInfo(int userId, AsyncCallback<Map<Integer, String>> callback);

	/**
	 * ServiceException is checked, so every call site of these four dashboard column methods must
	 * catch it or declare it, even though the result itself arrives through the callback.
	 */
	public abstract void addUserDashboardColumn(int userId, String columnTitle, AsyncCallback<Void> asyncCallback) throws ServiceException;

	public abstract void removeUserDashboardColumn(int userId, String columnTitle, AsyncCallback<Void> asyncCallback) throws ServiceException;

	public abstract void addProjectsDashboardColumn(int userId, String columnTitle, AsyncCallback<Void> asyncCallback) throws ServiceException;

	public abstract void removeProjectsDashboardColumn(int userId, String columnTitle, AsyncCallback<Void> asyncCallback) throws ServiceException;

	public abstract void getDefaultWebUITheme(AsyncCallback<IWebUITheme> asyncCallback);

	public abstract void getWebUITheme(AsyncCallback<IWebUITheme> callback);

	public abstract void enumWebUIThemes(AsyncCallback<java.util.List<IWebUITheme>> callback);

	public abstract void deleteWebUITheme(String themeGuid, AsyncCallback<Boolean> callback);

	/**
	 * The new theme is built from copyFrom and delivered through the callback as an IWebUITheme.
	 */
	public abstract void createWebUITheme(String title, String description, IWebUITheme copyFrom,
			AsyncCallback<IWebUITheme> callback);

	/**
	 * themes is a Set, so themes that are equal by their own equals method are sent only once.
	 */
	public abstract void saveWebUIThemes(java.util.Set<IWebUITheme> themes, AsyncCallback<Void> callback);

	public abstract void restoreBuiltInWebUIThemes(AsyncCallback<Void> callback);

	public abstract void getSearchSettings(AsyncCallback<SearchSettings> callback);

	public abstract void applySearchSettings(SearchSettings searchSettings, AsyncCallback<Void> callback);

	/**
	 * The callback parameter here and in the next three calls is named localized, but it is an
	 * ordinary AsyncCallback like the others.
	 */
	public abstract void getProductList(AsyncCallback<java.util.ArrayList<ProductInfo>> localized);

	public abstract void activateProductFirstRun(String productName, String tenantName, AsyncCallback<Void> localized);

	public abstract void getInitializeDriftJavaScript(AsyncCallback<String> localized);

	public abstract void getInitializeMixPanelJavaScript(AsyncCallback<String> localized);

	public abstract void getRemoteSystemExternalIssueInfo(int defectId, String project,
			AsyncCallback<IExternalIssueInfo> asyncCallback);

	public abstract void getLogoImageBase64(String logoType, boolean displaySettings,
			AsyncCallback<String> asyncCallback);
	
	/**
	 * The wildcard list type lets callers read each entry as an IUnversionedActionItem but not add
	 * entries to the delivered list.
	 */
	public abstract void filterCurrentUserActionItems(int userId, String query,
			AsyncCallback<List<? extends IUnversionedActionItem>> asyncCallback);
	
	public abstract void filterCurrentUserProjectActionItems(int userId, String query,
			AsyncCallback<List<? extends IProjectActionItem>> asyncCallback);

	/**
	 * page selects which page of the user's notification list is returned.
	 */
	public abstract void getUserNotifications(int page,
			AsyncCallback<List<IUserNotification>> asyncCallback) throws ServiceRuntimeException;

	/**
	 * Read state is set through the isRead flag on one call, whereas file review state uses the
	 * separate markReviewFileAsReviewed and markReviewFileAsNotReviewed calls.
	 */
	public abstract void markAsReadUserNotification(int userNotificationId, boolean isRead,
			AsyncCallback<Void> asyncCallback) throws ServiceRuntimeException;

	/**
	 * ServiceRuntimeException is unchecked, so this clause and the ones below do not force callers
	 * to catch anything.
	 */
	public abstract void markAllAsReadUserNotification(
			AsyncCallback<Void> asyncCallback) throws ServiceRuntimeException;

	public abstract void markAsDeletedUserNotification(int userNotificationId,
			AsyncCallback<Void> asyncCallback) throws ServiceRuntimeException;

	public abstract void markAllAsDeletedUserNotification(
			AsyncCallback<Void> asyncCallback) throws ServiceRuntimeException;

	public abstract void countUnreadNotifications(
			AsyncCallback<Integer> asyncCallback) throws ServiceRuntimeException;
	
	public abstract void getActiveRemoteLoginTokens(AsyncCallback<List<String> > asyncCallback) throws ServiceRuntimeException;
	
	/**
	 * Here beforeVersionId comes before afterVersionId, the reverse of the other diff calls, and
	 * six booleans follow in a fixed order, so a call copied from another diff method must be
	 * reordered.
	 */
	public abstract void getSimulinkDiff(int reviewId, int beforeVersionId, int afterVersionId,
			boolean showDiffBasedOnElementProp, boolean showDiffBasedOnImage, boolean ignoreWhitespace,
			boolean ignoreCapitalization, boolean ignoreSequenceNumber, boolean showDiffNestedLevel,
			AsyncCallback<Map<String, Diff[]>> asyncCallback);

	public abstract void markReviewFileAsReviewed(int reviewId, int versionId,
            AsyncCallback<Void> asyncCallback) throws ServiceRuntimeException;
    
    public abstract void markReviewFileAsNotReviewed(int reviewId, int versionId,
            AsyncCallback<Void> asyncCallback) throws ServiceRuntimeException;

    /**
     * This has no Override annotation, unlike createCommentAt, so the compiler does not tie its
     * signature to one in CodeCollaboratorAsync.
     */
    public abstract void createProjectComment(Integer projectId, String text, AsyncCallback<Integer> asyncCallback);
    
    /**
     * With the Override annotation a mismatch against the parent interface fails to compile; the
     * call delivers an Integer where markProjectConversationRead below delivers Void.
     */
    @Override
    public abstract void acceptProjectComment(Integer commentId, AsyncCallback<Integer> asyncCallback);
    
    @Override
    public abstract void markProjectConversationRead(Integer commentId, AsyncCallback<Void> asyncCallback);
    
}
