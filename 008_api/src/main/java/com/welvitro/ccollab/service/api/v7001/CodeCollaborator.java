package com.welvitro.ccollab.service.api.v7001;

import com.welvitro.ccollab.service.api.NoInitRequired;
import com.welvitro.ccollab.service.api.v7001.data.ActionItem;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.api.v7001.data.GroupsList;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.api.v7001.data.PoolAssignmentBySpec;
import com.welvitro.ccollab.service.api.v7001.data.User;
import com.welvitro.ccollab.service.api.v7001.data.UserAssignmentBySpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ActivityTypeSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.DisplayChangeListAsSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ReviewAccessSpec;
import com.welvitro.collaborator.json.services.NoAuthRequired;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * This interface provides access to the Code Collaborator server from external systems.
 * The following annotations can be used:
 * <ul>
 * <li>@NoInitRequired - server and database are not required to be initialized in order to invoke this method 
 * <li>@NoLicenseRequired - server does not have to have a valid license in order to invoke this method 
 * </ul>
 */
public interface CodeCollaborator
{
	// === Common methods ===

	/**
	 * Returns login ticket for the given user credentials.
	 * @param login user login
	 * @param password user password
	 * @return ticket for the given user credentials
	 * @throws ServerNotInitializedException
	 */
	@NoAuthRequired
	public String getLoginTicket(String login, String password) throws ServerNotInitializedException;
	
	/**
	 * Verifies login ticket (as supplied by getLoginTicket()).
	 * @return did login ticket match
	 * @throws ServerNotInitializedException
	 */
	@NoAuthRequired
	public boolean checkLoginTicket() throws ServerNotInitializedException;

	
	/**
	 * Returns product version.
	 * 
	 * @return product version
	 */
	@NoAuthRequired
	@NoInitRequired
	public String getProductVersion();

	// === Review methods ===

	// === Creating a review ===

	/**
	 * Adds a list of URLs to a review.
	 * @param reviewID
	 * @param urls A list of URLs.
	 * @param uploadComments
	 * @throws NotAuthorizedException
	 */
	void addReviewURLs(int reviewID, ArrayList<String> urls, String uploadComments) throws NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Creates a review and returns its ID.
	 * @throws ServiceException 
	 * @throws NotAuthorizedException 
	 */
	int createReview(String userLogin) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Creates a project. Note that id returned is project id.
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	int createProject(String userLogin) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;
	
	/**
	 * Create a new action for the user in the given version. Returns the action id.
	 * @param versionID 
	 * @param reviewId the review of the version
	 */

	int createUserVersionAction(int versionID, int reviewId) throws ServiceRuntimeException; 
	
	// === Review lifecycle ===

	/**
	 * Updates fields of a review.
	 * @param templateName name of the review template to use
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	void updateReview(
			int reviewID,
			String title,
			String groupGuid,
			Date dueDate,
			DisplayChangeListAsSpec displayChangeListAsSpec,
			ReviewAccessSpec restrictAccess,
			String templateName) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Updates reviews's custom fields.
	 * @param customFields
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	void updateReviewCustomFields(int reviewId, ArrayList<CustomField> customFields) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;
 
	/**
	 * Cancels review.
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void cancelReview(int reviewID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Permanently removes review.
	 * @throws NotAuthorizedException 
	 * @throws ServiceException
	 */
	void deleteReview(int reviewId) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Rejects review.
	 * @param reason
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void rejectReview(int reviewID, String reason) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Reopens rejected review.
	 * @param reviewID
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	void reopenReview(int reviewID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;
	
	/**
	 * Uncancels a canceled review.
	 * @param reviewID
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	void uncancelReview(int reviewID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Requests review to wait for the given activity.
	 * @param waitingUntil the activity to wait for
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	void waitReview(int reviewID, ActivityTypeSpec waitingUntil) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Starts the annotating phase of the review.
	 * @param reviewID
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void startAnnotatingPhase(int reviewID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Finishes current review phase.
	 * @param reviewID
	 * @param finishedUntil the activity until which the user is finished
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	public void finishReviewPhase(int reviewID, ActivityTypeSpec finishedUntil) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Sends email notification about review to be completed.
	 * @param participantLogin the user login of desired reviewer/observer
	 * @throws NotAuthorizedException
	 */
	void pokeReviewParticipant(int reviewID, String participantLogin) throws NotAuthorizedException, ServerNotInitializedException;

    /**
     * Sends email notification about review to be completed to a review pool.
     *
     * @param groupGuid group unique GUID
     */
    void pokeReviewPoolParticipant(int reviewID, String groupGuid) throws ServiceRuntimeException;

    /**
     * @param groupGuid
     * @param roleSystemName
     */
    void createReviewPoolAssignment(int reviewID, String groupGuid, String roleSystemName) throws ServiceRuntimeException;

	/**
	 * Replaces the list of user and pool assignments of the review.
	 * @param reviewID
	 * @param userAssignments
	 * @param poolAssignments
	 * 
	 */
	void setAssignments(int reviewID, ArrayList<UserAssignmentBySpec> userAssignments, ArrayList<PoolAssignmentBySpec> poolAssignments) throws ServiceRuntimeException;

    /**
     * @param groupGuid
     * @param roleSystemName
     */
    void takeReviewPoolAssignment(int reviewID, String groupGuid, String roleSystemName) throws ServiceRuntimeException;

    /**
     * @param groupGuid
     * @param roleSystemName
     */
    void removeReviewPoolAssignment(int reviewID, String groupGuid, String roleSystemName) throws ServiceRuntimeException;


	// === Comments and defects ===

	/**
	 * Returns the latest version of a file for a review.
	 * @param filePath
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	int findLatestVersion(int reviewID, String filePath) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;
	
	/**
	 * Sets annotation on a given version of a review.
	 * @param reviewID the review of the version
	 * @param versionID the version to annotate
	 * @param text annotation text
	 * @throws ServiceException
	 * @throws NotAuthorizedException 
	 * @throws ServerNotInitializedException 
	 */
	public void setAnnotation(int reviewID, int versionID, String text) throws ServiceException, NotAuthorizedException, ServerNotInitializedException;

	/**
	 * @deprecated Use {@link #createCommentAt(Location, String, Integer, boolean)} instead.
	 * @param reviewID
	 * @param text
	 */
	@Deprecated
	int createComment(int reviewID, String text) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Creates comment at a given location.
	 */
	int createCommentAt(Location location, String text) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;
	

	/**
	 * Creates comment at a given location. If conversationId is not null, the comment
	 * will be added into this conversation. Otherwise, a new
	 * conversation will be created.
	 */
	int createCommentAt(Location location, String text, Integer conversationId, boolean reopenReview) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Edits comment.
	 */
	public void editComment(Integer commentId, String text) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
     * Converts a comment to another kind of item.
     *
	 * @param commentId
	 * @param assigneeId
	 * @throws ServiceException
	 */
	public void convertComment(Integer commentId, String text, Integer assigneeId, ArrayList<CustomField> customFields) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

    /**
     * Redacts comment.
     * @param commentId
     */
    void redactComment(int commentId) throws ServiceException, NotAuthorizedException, ServerNotInitializedException;


	/**
	 * Deletes comment.
	 */
	void deleteComment(int commentId) throws ServiceException, NotAuthorizedException, ServerNotInitializedException;

	/**
	 * @deprecated Use {@link #createDefectAt(Location, String, ArrayList)} instead.
	 */
	@Deprecated
	int createDefect(int reviewID, String text, ArrayList<CustomField> customFields) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Creates a defect at a given location.
	 */
	int createDefectAt(Location location, String text, ArrayList<CustomField> customFields) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;
	
	/**
	 * Creates a defect at a given location.
	 * 
	 * @param conversationId
	 * @param assigneeId
	 */
	int createDefectAt(Location location, String text, ArrayList<CustomField> customFields, Integer conversationId, Integer assigneeId) throws NotAuthorizedException, ServerNotInitializedException,
	                                                                                                                                  ServiceException;

	/**
	 * Modifies comment and other attributes of a defect.
	 *
	 * @param defectID the defect to modify
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 */
	void updateDefect(int defectID, String text, ArrayList<CustomField> customFields, Integer assigneeId) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Marks a defect fixed.
	 * @throws NotAuthorizedException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void markDefectFixed(int defectID) throws NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Marks a defect rejected.
	 * @throws NotAuthorizedException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void markDefectReject(int defectID) throws NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Marks a defect as external and sets its external name.
	 * @throws NotAuthorizedException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void markDefectExternal(int defectID, String externalName) throws NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Marks an external defect internal.
	 * @throws NotAuthorizedException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void markDefectNotExternal(int defectID) throws NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Marks a fixed/rejected defect open again.
	 * @throws NotAuthorizedException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void markDefectOpen(int defectID) throws NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Deletes defect.
	 * @throws NotAuthorizedException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void deleteDefect(int defectID) throws NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Marks conversation as "read".
	 * @throws ServerNotInitializedException 
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * 
	 */
	void markConversationRead(int conversationID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * @deprecated Use {@link #acceptAt(Location, Integer)} instead.
	 * Accepts review and marks conversation as "read".
	 * @throws ServerNotInitializedException 
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * 
	 */
	@Deprecated
	void acceptConversation(int conversationID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * @deprecated Use {@link #acceptAt(Location, Integer)} instead.
	 * Accepts review and marks conversation as "read".
	 * @throws ServerNotInitializedException 
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 */
	@Deprecated
	void accept(int reviewID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Accepts review at given place.
	 */
	void acceptAt(Location location) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Accepts review at given place or in the given conversation.
	 * @param conversationID
	 */
	void acceptAt(Location location, Integer conversationID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	// === Actions ===

	/**
	 * Returns list of current action items for current user.
	 * @throws ServerNotInitializedException 
	 * @throws NotAuthorizedException 
	 * 
	 */
	public ArrayList<ActionItem> getActionItems() throws NotAuthorizedException, ServerNotInitializedException;
	
	// === User methods ===

	/**
	 * Returns current user.
	 * @throws ServerNotInitializedException 
	 * 
	 */
	User getCurrentUser() throws NotAuthorizedException, ServerNotInitializedException;
	
	/**
	 * @param reviewId
	 * @return groups related to the review
	 * @throws ServiceRuntimeException 
	 * 
	 */
	GroupsList getGroupsList(int reviewId) throws NotAuthorizedException, ServerNotInitializedException, ServiceRuntimeException;

	/**
	 * @param groupGuids
	 * @return emails for users of given group GUIDs
	 * @throws ServiceRuntimeException 
	 */
	Set<String> getGroupEmails(Set<String> groupGuids) throws NotAuthorizedException, ServerNotInitializedException,
                                                              ServiceRuntimeException;

	/**
	 * @return list of available review role pools
	 * @throws ServiceRuntimeException 
	 * 
	 */
	GroupsList getPoolGroupsList() throws NotAuthorizedException, ServerNotInitializedException, ServiceRuntimeException;

	/**
	 * @param groupGuids group GUIDs
	 * @return users for given group GUIDs
	 * @throws ServiceRuntimeException 
	 */
	Set<User> getGroupUsers(Set<String> groupGuids) throws NotAuthorizedException, ServerNotInitializedException,
                                                           ServiceRuntimeException;

	/**
	 * Returns groups list for the review summary.
	 */
	GroupsList getGroupsListForReviewSummary(int reviewId) throws NotAuthorizedException, ServerNotInitializedException, ServiceRuntimeException;

	/**
	 * Signs off on a review.
	 * @param reviewID
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void signReview(int reviewID, String login, String password) throws ServiceException, NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Declines signing off on a review.
	 * @param reviewID
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 * @throws ServerNotInitializedException 
	 * 
	 */
	void declineReviewSignOff(int reviewID, String login, String password, String commentText) throws ServiceException, NotAuthorizedException,
                                                                       ServerNotInitializedException;
	
	/***
	 * Creates a JIRA ticket for each given user of a review
	 * @param reviewId
	 * @param projectKey
	 * @param userIds
	 * @throws ServerNotInitializedException 
	 * @throws NotAuthorizedException 
	 * @throws ServiceException 
	 */
	public String[] createJiraTicket(int reviewId, String projectKey, int[] userIds) throws ServiceException, NotAuthorizedException, ServerNotInitializedException;

	/**
	 * Creates new comment in a project.
	 * @throws ServiceException
	 * @throws ServerNotInitializedException 
	 * @throws NotAuthorizedException 
	 * @return Id of the newly created comment.
	 */
	public int createProjectComment(Integer projectId, String text) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Redacts project comment.
	 * @param commentId
	 */
	void redactProjectComment(int commentId) throws ServiceRuntimeException;
	
	/**
     * Adds an accept comment to a project.
     * @throws ServerNotInitializedException 
     * @throws NotAuthorizedException 
     */
	public int acceptProjectComment(Integer projectId) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
     * Marks a project conversation as read.
     * @throws ServerNotInitializedException 
     * @throws NotAuthorizedException 
     */
	public void markProjectConversationRead(Integer projectId) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;

	/**
	 * Deletes project comment.
	 */
	void deleteProjectComment(int commentId) throws ServiceRuntimeException;

    /**
     * Edits  project comment.
     * @param commentId
     * @param text
     * @throws ServiceException
     * @throws ServerNotInitializedException 
     * @throws NotAuthorizedException 
     */
	public void editProjectComment(Integer commentId, String text) throws NotAuthorizedException, ServerNotInitializedException, ServiceException;
}
