/*
 * Declares the user operations: listing and finding users, creating and editing accounts,
 * notification settings and permissions, subscription management, and per-user work such as action
 * items, suggested reviews, defects and comments. Lookups return UserInfo or a response wrapper,
 * while every create, edit, delete and dismiss returns void, so a caller sees a change only by
 * reading it back. Subscriptions come in four kinds, author, group, file and template, each with
 * create, edit and delete calls; the get calls at the end list three of these kinds.
 */
package com.welvitro.collaborator.json.services;

import com.welvitro.collaborator.json.interfaces.serverinfo.request.SystemGlobalValuesRequest;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.SystemGlobalValuesResponse;
import com.welvitro.collaborator.json.interfaces.user.UserPermissions;
import com.welvitro.collaborator.json.interfaces.user.request.AuthorSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.ClientGuidRequest;
import com.welvitro.collaborator.json.interfaces.user.request.CreateFileSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.CreateRequest;
import com.welvitro.collaborator.json.interfaces.user.request.CreateTemplateSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.DeleteAuthorSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.DeleteFileSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.DeleteGroupSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.DeleteTemplateSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.DismissCommitTodoRequest;
import com.welvitro.collaborator.json.interfaces.user.request.EditFileSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.EditRequest;
import com.welvitro.collaborator.json.interfaces.user.request.EditTemplateSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.GroupSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.SuggestedReviewsRequest;
import com.welvitro.collaborator.json.interfaces.user.request.UserCommentsRequest;
import com.welvitro.collaborator.json.interfaces.user.request.UserFindByGuidRequest;
import com.welvitro.collaborator.json.interfaces.user.request.UserFindByLoginRequest;
import com.welvitro.collaborator.json.interfaces.user.request.UserFindByRemoteServiceAndRemoteUserRequest;
import com.welvitro.collaborator.json.interfaces.user.request.UserFindRequest;
import com.welvitro.collaborator.json.interfaces.user.request.UserIdRequest;
import com.welvitro.collaborator.json.interfaces.user.response.AuthorSubscriptionsResponse;
import com.welvitro.collaborator.json.interfaces.user.response.ClientActionItemResponse;
import com.welvitro.collaborator.json.interfaces.user.response.FileSubscriptionsResponse;
import com.welvitro.collaborator.json.interfaces.user.response.GetActionItemsResponse;
import com.welvitro.collaborator.json.interfaces.user.response.SuggestedReviewsResponse;
import com.welvitro.collaborator.json.interfaces.user.response.TemplateSubscriptionsResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UserCommentsResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UserDefectsResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UserFindByRemoteServiceAndRemoteUserResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.interfaces.user.response.UserListResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UserLoginResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UsersNotifications;

public interface UserService {

	/**
	 * Takes no filter, while findUsers narrows by a UserFindRequest; both return the same
	 * UserListResponse type.
	 */
	UserListResponse getUserList();

	UserListResponse findUsers(UserFindRequest request);

	/**
	 * One of three calls returning a full UserInfo, alongside findUserByLogin and getSelfUser.
	 */
	UserInfo findUserByGuid(UserFindByGuidRequest request);

    @NoAuthRequired
	UserInfo findUserByLogin(UserFindByLoginRequest request);

	/**
	 * Takes an id-based request and answers with a UserLoginResponse rather than a full UserInfo.
	 */
	UserLoginResponse findUserLoginByUserId(UserIdRequest request);

	UserFindByRemoteServiceAndRemoteUserResponse findUserByRemoteServiceAndRemoteUser(UserFindByRemoteServiceAndRemoteUserRequest request);

	void create(CreateRequest createRequest);

	void edit(EditRequest editRequest);

	/**
	 * UsersNotifications carries lists of logins and GUIDs, so one call can address several users
	 * at once with the same four settings.
	 */
	void editNotifications(UsersNotifications usersNotifications);

	/**
	 * Reads permissions by login; editPermissions takes the same UserPermissions type, so a
	 * fetched value can be changed and passed back.
	 */
	UserPermissions getPermissions(UserFindByLoginRequest userFindByLoginRequest);

	void editPermissions(UserPermissions userPermissions);

	/**
	 * Author subscriptions use one request type for create and edit, and it is also the element
	 * type of the getAuthorSubscriptions list.
	 */
	void createAuthorSubscription(AuthorSubscriptionRequest authorSubscriptionRequest);

	void editAuthorSubscription(AuthorSubscriptionRequest authorSubscriptionRequest);

	void deleteAuthorSubscription(DeleteAuthorSubscriptionRequest authorSubscriptionRequest);

	/**
	 * Group subscriptions likewise share GroupSubscriptionRequest between create and edit; only
	 * delete has its own request type.
	 */
	void createGroupSubscription(GroupSubscriptionRequest groupSubscriptionRequest);

	void editGroupSubscription(GroupSubscriptionRequest groupSubscriptionRequest);

	void deleteGroupSubscription(DeleteGroupSubscriptionRequest groupSubscriptionRequest);

	void deleteTemplateSubscription(DeleteTemplateSubscriptionRequest deleteTemplateSubscriptionRequest);

    /**
     * File and template subscriptions, unlike author and group, take separate Create and Edit
     * request types.
     */
    void createFileSubscription(CreateFileSubscriptionRequest createFileSubscriptionRequest);

    void createTemplateSubscription(CreateTemplateSubscriptionRequest createTemplateSubscriptionRequest);

    void editFileSubscription(EditFileSubscriptionRequest editFileSubscriptionRequest);

    void editTemplateSubscription(EditTemplateSubscriptionRequest editTemplateSubscriptionRequest);


    void deleteFileSubscription(DeleteFileSubscriptionRequest deleteFileSubscriptionRequest);

	/**
	 * Takes no argument; getClientActionItems is the variant scoped by a ClientGuidRequest.
	 */
	GetActionItemsResponse getActionItems();

	void dismissCommitTodo(DismissCommitTodoRequest dismissCommitTodoRequest);

	SuggestedReviewsResponse getSuggestedReviews(SuggestedReviewsRequest suggestedReviewsRequest);

	/**
	 * Reuses UserFindByLoginRequest, the same lookup type as findUserByLogin and getPermissions.
	 */
	UserDefectsResponse getDefects(UserFindByLoginRequest userFindByLoginRequest);

	UserCommentsResponse getComments(UserCommentsRequest userCommentsRequest);

	/**
	 * Takes no argument, so the user returned is determined by the implementation rather than by a
	 * request.
	 */
	UserInfo getSelfUser();

    ClientActionItemResponse getClientActionItems(ClientGuidRequest request);

    /**
     * Uses request and response types from the serverinfo package rather than the user package.
     */
    SystemGlobalValuesResponse getClientSystemGlobalValues(SystemGlobalValuesRequest request);

    /***
     * Returns the list of current user's author subscriptions.
     *
     * @return List of current user's author subscriptions.
     */
    AuthorSubscriptionsResponse getAuthorSubscriptions();

    /***
     * Returns the list of current user's file subscriptions.
     *
     * @return List of current user's file subscriptions.
     */
    FileSubscriptionsResponse getFileSubscriptions();

    /***
     * Returns the list of current user's template subscriptions.
     *
     * @return List of current user's template subscriptions.
     */
    TemplateSubscriptionsResponse getTemplateSubscriptions();
}
