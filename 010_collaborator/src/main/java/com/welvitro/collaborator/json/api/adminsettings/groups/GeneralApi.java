package com.welvitro.collaborator.json.api.adminsettings.groups;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.group.request.AllUsersMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.GroupMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.UserMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.response.GroupMemberListResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.admin.GroupService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * Administration settings related group configuration requests
 */
public class GeneralApi extends AbstractApi {
    public GeneralApi(ConnectionOptions options) {
        super( options );
    }

    /**
     * Adds an admin to the specified group
     * @param memberRequest Request that modifies a group, by adding a specified user as an admin of a group
     * specified by guid.
     * @throws CollabClientException if an error occurs
     */
    public void addAdmin(UserMemberRequest memberRequest) throws CollabClientException {
        // Every method in this class repeats the same order: new batch, metadata, authenticate,
        // then one group call, then send.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        GroupService group = JsonUtils.create(GroupService.class, batch);
        // Queued after authentication so the group change runs in an authenticated session within
        // the same batch.
        group.addAdmin(memberRequest);
        // The batch is sent at once; nothing is returned, so success is known only by the absence
        // of an exception.
        sendBatch( batch );
    }

    /**
     * Adds a member to the all admins group.
     * @param request Request that modifies a member to the admin group
     * @throws CollabClientException if an error occurs
     */
    public void addAllAdminsGroup(AllUsersMemberRequest request)
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create(GroupService.class,batch);
        // Uses the all-users request type for the all-admins group too, so both calls take the
        // same request shape.
        group.addAllAdminsGroup(request);
        sendBatch(batch);
    }

    /**
     * Adds a member to all the users group.
     *
     * @param request Request which modifies a member of the all users group
     * @throws CollabClientException if an error occurs
     */
    public void addAllUsersGroup(AllUsersMemberRequest request)
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        // Queued after session setup, like every group call here.
        group.addAllUsersGroup(request);
        sendBatch(batch);
    }

    /**
     * Adds a group to the specified group
     * @param request Request that modifies a group, by adding a specified group to another group
     * specified by guid
     * @throws CollabClientException if an error occurs
     */
    public void addGroup(GroupMemberRequest request) throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        // Adds one group as a member of another; both are identified in the request.
        group.addGroup(request);
        sendBatch(batch);
    }

    /**
     * Adds a user to the specified group
     *
     * @param request Request that modifies a group, by adding a specified user to another group
     * specified by guid.
     * @throws CollabClientException if an error occurs
     */
    public void addUser(UserMemberRequest request) throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        group.addUser(request);
        sendBatch(batch);
    }

    /**
     * Removes an admin from the specified group
     * @param request Request that modifies a group, by removing a specified admin
     * @throws CollabClientException if an error occurs
     */
    public void removeAdmin(UserMemberRequest request)
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        // Failure, such as the user not being an admin, surfaces only as a CollabClientException
        // from sendBatch.
        group.removeAdmin(request);
        sendBatch(batch);
    }

    /**
     * Removes a member from the all users group.
     *
     * @param request Request which removes a member from the all users group
     * @throws CollabClientException if an error occurs
     */
    public void removeAllUsersGroup(AllUsersMemberRequest request)
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        group.removeAllUsersGroup(request);
        sendBatch(batch);
    }

    /**
     * Removes a member from the all admins group
     * @param request Request which removes a member from the all admins group
     * @throws CollabClientException if an error occurs
     */
    public void removeAllAdminsGroup(AllUsersMemberRequest request)
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        group.removeAllAdminsGroup(request);
        sendBatch(batch);
    }

    /**
     * Removes a group from the specified group
     * @param request Request that modifies a group, by removing a specified group, if it is a member of another
     * group specified by guid.
     * @throws CollabClientException if an error occurs
     */
    public void removeGroup(GroupMemberRequest request)
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        group.removeGroup(request);
        sendBatch(batch);
    }

    /**
     * Removes a user from the specified group
     * @param request Request that modifies a group, by removing specified user if it is a member of
     * another group specified by guid.
     * @throws CollabClientException if an error occurs
     */
    public void removeUser(UserMemberRequest request) throws CollabClientException {
        BatchRequest batch = createBatchRequest();

        // prepare session
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );

        // write request
        GroupService group = JsonUtils.create( GroupService.class, batch );
        group.removeUser(request);

        sendBatch(batch);
    }

    /**
     * Gets group members
     * @param request A request that identifies the group, which members are requested
     * @return A response that provides information about users and groups that the specified group includes.
     * @throws CollabClientException if an error occurs
     */
    public GroupMemberListResponse getGroupMembers(GroupMemberRequest request ) throws CollabClientException {
        // A fresh batch per call keeps each member query independent of earlier calls.
        BatchRequest batch = createBatchRequest();

        // prepare session
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );

        // write request
        GroupService group = JsonUtils.create( GroupService.class, batch );
        // The response object is populated only when sendBatch below completes; it must be
        // returned after the send, not read before it.
        GroupMemberListResponse response = group.getMembers(request);

        // read response
        sendBatch( batch );
        return response;
    }

}
