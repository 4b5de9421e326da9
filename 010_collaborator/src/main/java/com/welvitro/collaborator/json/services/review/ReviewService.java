package com.welvitro.collaborator.json.services.review;

import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.ReviewChecklistItem;
import com.welvitro.collaborator.json.interfaces.review.conversation.ConversationLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.HasCommentId;
import com.welvitro.collaborator.json.interfaces.review.conversation.HasDefectId;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CellCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CellDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ConversationCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ConversationDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CoordinateCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CoordinateDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.DeleteDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.DeleteReviewCommentsRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.EditDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LabelCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LabelDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LineCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LineDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.MarkDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.PinCoordinateRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.RedactCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ReviewCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ReviewCommentsRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ReviewDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.VersionCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.VersionDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.CellLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.CoordinateLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.LabelLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.LineLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.PinCoordinateResponse;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ReviewCommentsResponse;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ReviewDefectsResponse;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ReviewLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.VersionLocation;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.HasChangelistId;
import com.welvitro.collaborator.json.interfaces.review.materials.HasVersionId;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddUrlsRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddZipFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.DownloadDiffsRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.HideFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.LocalFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.response.DownloadDiffsResponse;
import com.welvitro.collaborator.json.interfaces.review.materials.response.LocalFilesResponse;
import com.welvitro.collaborator.json.interfaces.review.materials.response.ReviewVersionsResponse;
import com.welvitro.collaborator.json.interfaces.review.request.AccessReviewContentRequest;
import com.welvitro.collaborator.json.interfaces.review.request.AssignReviewPoolRequest;
import com.welvitro.collaborator.json.interfaces.review.request.AssignmentsRequest;
import com.welvitro.collaborator.json.interfaces.review.request.CommitDatabaseRequest;
import com.welvitro.collaborator.json.interfaces.review.request.CopyReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.request.CreateReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.request.DeleteReviewChangelistsRequest;
import com.welvitro.collaborator.json.interfaces.review.request.DeleteReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.request.EditReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.request.MoveReviewToAnnotatePhaseRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ParticipantFilterRequest;
import com.welvitro.collaborator.json.interfaces.review.request.PokeParticipantsRequest;
import com.welvitro.collaborator.json.interfaces.review.request.PullRequestRequest;
import com.welvitro.collaborator.json.interfaces.review.request.RecentParticipantRequest;
import com.welvitro.collaborator.json.interfaces.review.request.RejectReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.request.RemoteSystemLinkRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewChecklistRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewFileRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewFindByIdRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewFindByIdsRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewPhaseRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewSummaryByIdsRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewSummaryRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewTemplateRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewsFindByCustomFieldValueRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewsFindByScmChangelistRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewsFindByTextRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewsFindRequest;
import com.welvitro.collaborator.json.interfaces.review.response.AccessReviewContentResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ParticipantResponse;
import com.welvitro.collaborator.json.interfaces.review.response.RecentParticipantsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.RemoteSystemsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ResponseReviewByIds;
import com.welvitro.collaborator.json.interfaces.review.response.ResponseReviewSummaryByIds;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewChecklistItemsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewFile;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewMaterials;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewParticipantsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewSummary;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewTemplate;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewTemplateResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewsFindForDoorsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewsFindResponse;
import com.welvitro.collaborator.json.interfaces.session.request.ClientBuildRequest;

public interface ReviewService {

  /**
   * Delimiter for DOORS document names and objects names joint together.
   */
  String DOORS_REVIEWS_DELIMITER = "_doors_delimiter_";

  /**
   * Gets the Id of the last review created.
   *
   * @return review id
   */
  HasReviewId getLastReviewId();

  // File methods

  /**
   * Adds files or folders to a Version of a review
   * @param request data with the files and review to which they should be added
   * @return review id
   */
  HasReviewId addFiles(AddFilesRequest request);

  /**
   * Deletes all unfinished changelists from the review.
   *
   * @param request changelists to delete
   */
  void deleteChangelists(DeleteReviewChangelistsRequest request);

  /**
   * Downloads file as a collection of diffs
   *
   * @param request data with the files and review to which they should be added
   * @return response with the files and the diffs
   */
  DownloadDiffsResponse downloadDiffs(DownloadDiffsRequest request) throws Exception;

  /**
   * Marks files to NOT show in the review interface
   *
   * @param request data with the files that should be hidden
   */
  void hideFiles(HideFilesRequest request);

  /**
   * Marks files to show in the review interface
   *
   * @param request data with the files that should be shown
   */
  void unHideFiles(HideFilesRequest request);

  /**
   * Adds files to a new review
   *
   * @param request request with data needed to create a review
   * @return review id
   */
  HasReviewId addSimulinkFiles(AddZipFilesRequest request);

  /**
   * Adds files to a new review
   *
   * @param request request with data needed to create a review
   * @return review id
   */
  HasReviewId addDoorsFiles(AddZipFilesRequest request);

  /**
   * Adds URLs to a Version of a review
   *
   * @param request request with the URLs and review to which they should be added
   * @return review id
   */
  HasReviewId addUrls(AddUrlsRequest request);

  // Collaboration/Review methods

  /**
   * Creates a new Review
   *
   * @param request data needed to create a review
   * @return created review id
   */
  HasReviewId createReview(CreateReviewRequest request);

  /**
   * Edit a review
   *
   * @param request data to edit
   * @return edited review id
   */
  HasReviewId editReview(EditReviewRequest request);

  /**
   * Deletes the review parameter
   *
   * @param request data needed to delete a review
   */
  void deleteReview(DeleteReviewRequest request);

  /**
   * Deletes all inactive review participants
   *
   * @param request review id
   */
  void deleteInactiveParticipants(HasReviewId request);

  /**
   * Moves review parameter to the annotate phase
   *
   * @param request data needed to move
   */
  void moveReviewToAnnotatePhase(MoveReviewToAnnotatePhaseRequest request);

  /**
   * Retrieves information about review according the request parameters
   *
   * @param request get review template request
   * @return information about review
   */
  ReviewTemplate getReviewTemplate(ReviewTemplateRequest request);

  /**
   * Retrieves the local files associated with an author from the repository
   *
   * @param request represented by the name of server repository
   * @return the list of files
   */
  LocalFilesResponse getLocalFiles(LocalFilesRequest request);

  /**
   * Get the versions for a review.
   *
   * @param request review id
   * @return versions of review
   */
  ReviewVersionsResponse getVersions(HasReviewId request);

  /**
   * Get the participants for a review.
   *
   * @param request review id
   * @return participants of review
   */
  ReviewParticipantsResponse getParticipants(HasReviewId request);

  /**
   * Get all inactive participants of a newly created review
   *
   * @param request review id
   * @return inactive participants of review
   */
  ReviewParticipantsResponse getInactiveParticipants(HasReviewId request);

  /**
   * Gets all defects of a review
   *
   * @param request id of the review about which is retrieved information
   * @return all review defects
   */
  ReviewDefectsResponse getDefects(HasReviewId request);

  /**
   * Gets the specific comments for the specified Review or Review version.
   *
   * @param request comments for that review or review version will be returned
   * @return specific comments
   */
  ReviewCommentsResponse getComments(ReviewCommentsRequest request);

  /**
   * To get the list of reviews created using the same schema, and to which changelists can then be uploaded thereby showing the 'upload to scm'
   * in the web interface.
   *
   * @param request get reviews find changelist request
   * @return found reviews
   */
  ReviewsFindResponse getReviews(ReviewsFindRequest request);

  /**
   * Finds reviews to which changelists can then be uploaded
   *
   * @param request data needed to upload changelists
   * @return found reviews
   */
  ReviewsFindResponse getReviewsCanUploadChangelists(ReviewsFindByScmChangelistRequest request);

  /**
   * Finds Doors reviews to which changelists can then be uploaded
   *
   * @param request data needed to upload changelists
   * @return found reviews
   */
  ReviewsFindForDoorsResponse getReviewsDoorsCanUploadChangelists(ReviewsFindByScmChangelistRequest request);

  /**
   * Updates user assignments by ID.
   * If the parameter "isReset" is "true", the assignments list is cleaned up.
   *
   * @param request list of assignments for user
   */
  void updateAssignments(AssignmentsRequest request);

  /**
   * Removes assignments for specific reviews or review files for the specific users.
   * If no reviews or files are specified, all assignments for those participant(s) are removed.
   *
   * @param request list of assignments for user
   */
  void removeAssignments(AssignmentsRequest request);

  /**
   * Replaces all assignments for the provided participant with assignments for a specific reviews or review files.
   *
   * @param request list of assignments for user
   */
  void setAssignments(AssignmentsRequest request);

  /**
   * Assignes the review to Pool when dragging participant to the pool.
   *
   * @param request data needed to assign review to pool
   */
  void assignReviewPool(AssignReviewPoolRequest request);

  /**
   * Notifies participants about review update
   *
   * @param request data needed notify participants
   */
  void pokeParticipants(PokeParticipantsRequest request);

  /**
   * Immediately finishes phase. Request is sent without configurable parameters for finishing the phase.
   *
   * @param request data needed finish chase
   */
  void finishReviewPhase(ReviewPhaseRequest request);

  /**
   * Sets the active phase for waiting. The request returns only when the phase times out, or advances.
   *
   * @param request data needed to set active phase
   */
  void waitOnPhase(ReviewPhaseRequest request);

  /**
   * Retrieves information about a single review and its versions.
   *
   * @param request find review request
   * @return info about specific review
   */
  ReviewInfo findReviewById(ReviewFindByIdRequest request);

  /**
   * Retrieves information about a collection of reviews.
   *
   * @param request data needed to find reviews
   * @return Basic information about reviews
   */
  ResponseReviewByIds findReviewByIds(ReviewFindByIdsRequest request);

  /**
   * Find review/s by change list.
   *
   * @param request data needed to find change list
   * @return found reviews forwarded to SCM system
   */
  ReviewsFindResponse findReviewsByScmChangelist(ReviewsFindByScmChangelistRequest request);

  /**
   * Return review/s that have this custom field.
   *
   * @deprecated Use getReviews
   *
   * @param request data needed to find reviews with customFieldName custom field
   * @return found reviews
   */
  @Deprecated
  ReviewsFindResponse findReviewsByCustomFieldValue(ReviewsFindByCustomFieldValueRequest request);

  /**
   * This method will return a list of review/s given the query text specified.  The review items will be returned with the specified
   * offset (startIndex) and count to return (pageSize).  If review which matches this query start after the pageSize + startIndex,
   * there exists more review/s.
   *
   * @param request data needed to find reviews
   * @return found reviews by query text
   */
  ReviewsFindResponse findReviews(ReviewsFindByTextRequest request);

  /**
   * Cancels the review
   *
   * @param request id of the review that should be cancelled
   */
  void cancel(HasReviewId request);

  /**
   * Returns the canceled review back to the Closed phase.
   *
   * @param request id of the review that should be un-cancelled
   */
  void uncancel(HasReviewId request);

  /**
   * Rejects the review
   *
   * @param request data needed to reject the review
   */
  void reject(RejectReviewRequest request);

  /**
   * Creates a copy of the review
   *
   * @param request data needed to copy the review
   * @return new review of created copy
   */
  HasReviewId copy(CopyReviewRequest request);

  /**
   * Reopens review.
   *
   * @param request review to reopen
   */
  void reopen(HasReviewId request);

  /**
   * Sets the annotation of a file version.
   *
   * @param request data needed to set the annotation
   */
  void setFileAnnotation(VersionCommentRequest request);

  // Conversations(created by a comment) methods

  /**
   * Creates a comment on the review or Version of the review.
   *
   * @param request data needed to create comment
   * @return comment has id from collaborator
   */
  HasCommentId createReviewComment(ReviewCommentRequest request);

  /**
   * Create an overall comment on the particular version.
   *
   * @param request data needed to create overall comment
   * @return the comment has id from collaborator
   */
  HasCommentId createOverallComment(VersionCommentRequest request);

  /**
   * Creates a comment specific for a line in a file
   *
   * @param request data needed to create comment
   * @return comment has id from collaborator
   */
  HasCommentId createLineComment(LineCommentRequest request);

  /**
   * Creates a comment specific for a coordinate in a file.
   *
   * @param request data needed to create comment
   * @return comment has id from collaborator
   */
  HasCommentId createCoordinateComment(CoordinateCommentRequest request);

  /**
   * Creates a comment specific for a cell in a file
   *
   * @param request data needed to create comment
   * @return comment has id from collaborator
   */
  HasCommentId createCellComment(CellCommentRequest request);

  /**
   * Creates a comment specific for a label in a file
   *
   * @param request data needed to create comment
   * @return comment has id from collaborator
   */
  HasCommentId createLabelComment(LabelCommentRequest request);

  /**
   * Creates a comment on the review or Version of the review.
   *
   * @param request data needed to create the comment
   * @return comment has id from collaborator
   */
  HasCommentId createCommentAtConversation(ConversationCommentRequest request);

  /**
   * Deletes the text of a comment but retains the original creation time.
   *
   * @param request data needed to redact comment
   */
  void redactComment(RedactCommentRequest request);

  /**
   * Creates a defect specific for a line in a file
   *
   * @param request data needed to create a defect
   * @return the defect has id
   */
  HasDefectId createLineDefect(LineDefectRequest request);

  /**
   * Creates a defect specific for a coordinate in a file
   *
   * @param request data needed to create a defect
   * @return the defect has id
   */
  HasDefectId createCoordinateDefect(CoordinateDefectRequest request);

  /**
   * Creates a defect specific for a cell in a file
   *
   * @param request data needed to create a defect
   * @return the defect has id
   */
  HasDefectId createCellDefect(CellDefectRequest request);

  /**
   * Creates a defect specific for a label in a file
   *
   * @param request data needed to create a defect
   * @return the defect has id
   */
  HasDefectId createLabelDefect(LabelDefectRequest request);

  /**
   * Creates a defect on the specific review
   *
   * @param request data needed to create a defect
   * @return the defect has id
   */
  HasDefectId createReviewDefect(ReviewDefectRequest request);

  /**
   * Creates an overall defect on the specific version
   *
   * @param request data needed to create a defect
   * @return the defect has id
   */
  HasDefectId createOverallDefect(VersionDefectRequest request);

  /**
   * Creates a defect on the review or Version of the review.
   *
   * @param request data needed to create a defect
   * @return the defect has id
   */
  HasDefectId createDefectAtConversation(ConversationDefectRequest request);

  /**
   * Create a new change list corresponding the provided scm commit tag.
   *
   * @param request data needed to create a changelist
   * @return the changelist has id
   */
  HasChangelistId createChangelist(ChangelistDescriptor request);

  /**
   * Creates a new version corresponding to the provided scm descriptor.
   *
   * @param request data needed to create a version
   * @return the version has id
   */
  HasVersionId createVersionInChangeList(ChangelistDescriptor request);

  /**
   * Edits an existing defect
   *
   * @param request id of the defect to edit
   */
  void editDefect(EditDefectRequest request);

  /**
   * Removes an existing defect
   *
   * @param request id of the defect to remove
   */
  void deleteDefect(DeleteDefectRequest request);

  /**
   * Marks a defect as fixed, the user must set a version which contains the fix, additional
   * optional parameters can also be passed.
   *
   * @param request data needed to mark a defect as fixed
   */
  void markDefect(MarkDefectRequest request);

  /**
   * Accepts all the review conversations
   *
   * @param request the information which denotes that a review or version should be accepted.
   */
  void acceptReviewConversation(ReviewLocation request);

  /**
   * Accepts all the overall conversations.
   *
   * @param request the information which denotes that a review or version should be accepted.
   */
  void acceptOverallConversation(VersionLocation request);

  /**
   * Accepts a conversation. The conversation cannot be a register, it must be another conversation type.
   *
   * @param request the information which denotes that a review or version should be accepted.
   */
  void acceptConversation(ConversationLocation request);

  /**
   * Accepts all the label conversations on the specific label
   *
   * @param request specific label
   */
  void acceptLabel(LabelLocation request);

  /**
   * Accepts all of the line conversations on the specific line
   *
   * @param request data needed to accept all of the line conversation
   */
  void acceptLine(LineLocation request);

  /**
   * Accepts all the cell conversations on the specific cell
   *
   * @param request specific cell
   */
  void acceptCell(CellLocation request);

  /**
   * Accepts all of the coordinate conversations on the specific picture
   *
   * @param request data needed to accept all of the coordinate conversation
   */
  void acceptCoordinate(CoordinateLocation request);

  /**
   * Indicates that the user has read all the review conversations.
   *
   * @param request specific review conversations
   */
  void markReviewConversationRead(ReviewLocation request);

  /**
   * Indicates that the user has read all the overall conversations.
   *
   * @param request specific overall conversation
   */
  void markOverallConversationRead(VersionLocation request);

  /**
   * Indicates that the user has read a conversation. The conversation cannot be a register,
   * it must be another conversation type.
   *
   * @param request specific conversation
   */
  void markConversationRead(ConversationLocation request);

  /**
   * Indicates that the user has read all the label conversations.
   *
   * @param request specific label conversation
   */
  void markLabelRead(LabelLocation request);

  /**
   * Indicates that the user has read all line conversations.
   *
   * @param request specific line conversation
   */
  void markLineRead(LineLocation request);

  /**
   * Indicates that the user has read the specific cell conversation.
   *
   * @param request specific cell conversation
   */
  void markCellRead(CellLocation request);

  /**
   * Indicates that the user has read the specific coordinate conversation.
   *
   * @param request specific coordinate conversation
   */
  void markCoordinateRead(CoordinateLocation request);

  /**
   * Saves the Review database to disk
   *
   * @param request database to save
   */
  void saveAllandClose(CommitDatabaseRequest request);

  /**
   * Updates the status or location of a checklist item
   *
   * @param request specific checklist item
   */
  void setChecklistItemStatus(ReviewChecklistItem request);

  /**
   * Returns all checklist items of specific review
   *
   * @param request specific review
   * @return list of checklist items
   */
  ReviewChecklistItemsResponse getReviewChecklistItems(HasReviewId request);

  /**
   * Get a list of all possible review participants for the specified item(s).
   *
   * @param request specific item(s)
   * @return list of all possible review participants
   */
  ParticipantResponse getPossibleParticipants(HasGuid request);

  /**
   * Get a list of participants according the provided filter
   *
   * @param request specific filter to list participants
   * @return list of participants according filter
   */
  ParticipantResponse getFilterParticipants(ParticipantFilterRequest request);

  /**
   * Get the recent participants for a specific pair of ids.
   *
   * @param request recent participants request
   * @return returns the recent participants.
   */
  RecentParticipantsResponse getRecentParticipants(RecentParticipantRequest request);

  /**
   * Gets a list of the current user's review templates.
   *
   * @param request client build request
   * @return list of the current user's review templates
   */
  ReviewTemplateResponse getReviewTemplates(ClientBuildRequest request);

  /**
   * Get a Review Summary.
   *
   * @param request data with review id
   * @return Review Summary
   */
  ReviewSummary getReviewSummary(ReviewSummaryRequest request);

  /**
   * Get Review Summaries by Ids.
   *
   * @param request data with review ids
   * @return Review Summary by Id
   */
  ResponseReviewSummaryByIds getReviewSummaryByIds(ReviewSummaryByIdsRequest request);

  /**
   * Get Review Materials.
   *
   * @param request data with review id
   * @return Review Materials
   */
  ReviewMaterials getReviewMaterials(ReviewSummaryRequest request);

  /**
   * Get a file.
   *
   * @param request data with file id
   * @return File
   */
  ReviewFile getReviewFile(ReviewFileRequest request);

  /**
   * Get possible Pin Coordinates for an image file, and possibly snap to point.
   *
   * @param request data needed to get possible pin coordinates
   * @return possible coordinates
   */
  PinCoordinateResponse getPinCoordinates(PinCoordinateRequest request);

  /**
   * Create an additional remote system link for a review.
   *
   * @param request remote system review
   */
  void addRemoteSystemLink(RemoteSystemLinkRequest request);

  /**
   * Remove an additional remote system link for a review.
   *
   * @param request remote system review
   */
  void removeRemoteSystemLink(RemoteSystemLinkRequest request);

  /**
   * Refreshes remote system link for review.
   *
   * @param request remote system review
   */
  void refreshRemoteSystemLink(RemoteSystemLinkRequest request);

  /**
   * Adds a pull request when creating a Github or Bitbucket-Server Review.
   *
   * @param request Pull Request
   */
  void addPullRequest(PullRequestRequest request);

  /**
   * Removes a pull request when creating a Github or Bitbucket-Server Review.
   *
   * @param request Pull Request
   */
  void removePullRequest(PullRequestRequest request);

  /**
   * Returns all Remote Systems configured on the Collaborator Server.
   *
   * @return Remote Systems list
   */
  RemoteSystemsResponse getRemoteSystems();

  /**
   * Adds protection against review close, if at the moment of action with this review
   * there are unfinished checklist items.
   *
   * @param postObj data needed to protect
   */
  void addChecklist(ReviewChecklistRequest postObj);

  /**
   * Removes protection against review close, if at the moment of action with this review
   * there are unfinished checklist items.
   *
   * @param postObj data needed to protect
   */
  void removeChecklist(ReviewChecklistRequest postObj);

  /**
   * Returns permission to review content for the user.
   *
   * @param postObj the current user id
   * @return permission to review content for the user
   */
  AccessReviewContentResponse canAccessReviewContent(AccessReviewContentRequest postObj);

  /**
   * Deletes all comments and defects for a review.
   *
   * @param postObj review to delete
   */
  void deleteAllCommentsDefects(DeleteReviewCommentsRequest postObj);

}
