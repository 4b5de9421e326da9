/*
 * Declares the asynchronous GWT form of a remote service: each method takes its inputs followed by
 * an AsyncCallback, which receives the result or the failure instead of the method returning it.
 * The calls cover login, review creation and lifecycle, pool assignments, comments, defects,
 * conversations, sign-off and action items. Callbacks typed Void only signal completion, while the
 * others carry a String, Boolean, Integer, user, action item list or String array. Reviews,
 * comments, defects and conversations are addressed by int ids, while several project and optional
 * ids are boxed Integers.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.welvitro.ccollab.service.api.v7001.data.ActionItem;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.api.v7001.data.PoolAssignmentBySpec;
import com.welvitro.ccollab.service.api.v7001.data.User;
import com.welvitro.ccollab.service.api.v7001.data.UserAssignmentBySpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ActivityTypeSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.DisplayChangeListAsSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ReviewAccessSpec;

import java.util.ArrayList;
import java.util.Date;

public interface CodeCollaboratorAsync
{
    /**
     * Login name and password go as plain String arguments, and the callback receives a String.
     */
    void getLoginTicket(String userName, String password, AsyncCallback<String> async);
    /**
     * Takes no arguments at all; the callback receives only a Boolean.
     */
    void checkLoginTicket(AsyncCallback<Boolean> async);
    void getProductVersion(AsyncCallback<String> async);
    void addReviewURLs(int reviewId, ArrayList<String> urls, String uploadComments, AsyncCallback<Void> async);
    void createReview(String userLogin, AsyncCallback<Integer> async);
    void createProject(String userLogin, AsyncCallback<Integer> async);
    /**
     * Takes every editable review setting in one call, from title and group guid to deadline,
     * display and access specs and template name.
     */
    void updateReview(int reviewId, String title, String groupGuid, Date deadline, DisplayChangeListAsSpec displayChangeListAs, ReviewAccessSpec restrictAccess, String templateName, AsyncCallback<Void> async);
    void updateReviewCustomFields(int reviewId, ArrayList<CustomField> customFields, AsyncCallback<Void> async);
    void deleteReview(int reviewId, AsyncCallback<Void> async);
    void rejectReview(int reviewId, String reason, AsyncCallback<Void> async);
    void cancelReview(int reviewId, AsyncCallback<Void> async);
    void uncancelReview(int reviewId, AsyncCallback<Void> async);
    /**
     * waitReview and finishReviewPhase both take an ActivityTypeSpec with the review id.
     */
    void waitReview(int reviewId, ActivityTypeSpec waitingUntil, AsyncCallback<Void> async);
    void startAnnotatingPhase(int reviewId, AsyncCallback<Void> async);
    void finishReviewPhase(int reviewId, ActivityTypeSpec finishedUntil, AsyncCallback<Void> async);
    void reopenReview(int reviewId, AsyncCallback<Void> async);
    void pokeReviewParticipant(int reviewId, String participantLogin, AsyncCallback<Void> async);
    void pokeReviewPoolParticipant(int reviewId, String groupGuid, AsyncCallback<Void> async);
    /**
     * The three pool assignment calls share the same key of review id, group guid and role system
     * name, so the same triple must be passed to take or remove an assignment made by create.
     */
    void createReviewPoolAssignment(int reviewId, String groupGuid, String roleSystemName, AsyncCallback<Void> async);
    void takeReviewPoolAssignment(int reviewId, String groupGuid, String roleSystemName, AsyncCallback<Void> async);
    void removeReviewPoolAssignment(int reviewId, String groupGuid, String roleSystemName, AsyncCallback<Void> async);
    void redactComment(int commentId, AsyncCallback<Void> async);
    void deleteComment(int commentId, AsyncCallback<Void> async);
    void deleteProjectComment(int commentId, AsyncCallback<Void> async);
    void redactProjectComment(int commentId, AsyncCallback<Void> async);
    /**
     * Creates a defect at review level; the createDefectAt overloads attach it to a Location, and
     * the longer overload also sets the conversation id and assignee id.
     */
    void createDefect(int reviewId, String comment, ArrayList<CustomField> customFields, AsyncCallback<Integer> async);
    void createDefectAt(Location location, String comment, ArrayList<CustomField> customFields, AsyncCallback<Integer> async);
    /**
     * The conversation id and assignee id are boxed, so null may be passed to leave them unset.
     */
    void createDefectAt(Location location, String comment, ArrayList<CustomField> customFields, Integer conversationId, Integer assigneeId, AsyncCallback<Integer> async);
    /**
     * defectId is a primitive int but assigneeId is a boxed Integer, so only the assignee can be
     * passed as null.
     */
    void updateDefect(int defectId, String comment, ArrayList<CustomField> customFields, Integer assigneeId, AsyncCallback<Void> async);
    void markDefectFixed(int defectId, AsyncCallback<Void> async);
    void markDefectReject(int defectId, AsyncCallback<Void> async);
    void markDefectExternal(int defectId, String externalName, AsyncCallback<Void> async);
    void markDefectNotExternal(int defectId, AsyncCallback<Void> async);
    void markDefectOpen(int defectId, AsyncCallback<Void> async);
    void deleteDefect(int defectId, AsyncCallback<Void> async);
    void markConversationRead(int conversationId, AsyncCallback<Void> async);
    /**
     * Unlike markConversationRead, which takes an int, the project id here is a boxed Integer.
     */
    void markProjectConversationRead(Integer projectId, AsyncCallback<Void> async);
    void accept(int reviewId, AsyncCallback<Void> async);
    void acceptAt(Location location, AsyncCallback<Void> async);
    /**
     * conversationId is boxed so that null can be passed.
     */
    void acceptAt(Location location, Integer conversationId, AsyncCallback<Void> async);
    void acceptProjectComment(Integer projectId, AsyncCallback<Integer> async);
    void acceptConversation(int conversationId, AsyncCallback<Void> async);
    void getActionItems(AsyncCallback<ArrayList<ActionItem>> async);
    void getCurrentUser(AsyncCallback<User> async);
    void createComment(int reviewId, String comment, AsyncCallback<Integer> async);
    void findLatestVersion(int reviewId, String filePath, AsyncCallback<Integer> async);
    void setAnnotation(int reviewId, int versionId, String comment, AsyncCallback<Void> async);
    void createCommentAt(Location location, String comment, AsyncCallback<Integer> async);
    /**
     * The longer overload adds a boxed conversation id and a reopenReview flag to the shorter
     * form.
     */
    void createCommentAt(Location location, String comment, Integer conversationId, boolean reopenReview, AsyncCallback<Integer> async);
    void editComment(Integer commentId, String commentText, AsyncCallback<Void> async);
    void editProjectComment(Integer commentId, String commentText, AsyncCallback<Void> async);
    /**
     * Takes the new text, a boxed assignee id and custom fields together, the same kinds of values
     * a defect update takes.
     */
    void convertComment(Integer commentId, String commentText, Integer assigneeId, ArrayList<CustomField> customFields, AsyncCallback<Void> async);
    /**
     * User and pool assignments are passed together as two lists in a single call.
     */
    void setAssignments(int reviewId, ArrayList<UserAssignmentBySpec> userAssignmentSpecs, ArrayList<PoolAssignmentBySpec> poolAssignmentSpecs, AsyncCallback<Void> async);
    void signReview(int reviewId, String login, String password, AsyncCallback<Void> async);
    /**
     * Takes the same login and password as signReview, plus the comment text.
     */
    void declineReviewSignOff(int reviewId, String login, String password, String commentText, AsyncCallback<Void> callback);
    /**
     * One issue is created per entry of the userIds array, and the callback receives the links to
     * the created issues.
     */
    void createJiraTicket(int reviewId, String project, int[] userIds, AsyncCallback<String[]> async);
}
