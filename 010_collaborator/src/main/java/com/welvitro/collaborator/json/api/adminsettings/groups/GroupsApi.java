package com.welvitro.collaborator.json.api.adminsettings.groups;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.group.request.ChildAddRequest;
import com.welvitro.collaborator.json.interfaces.group.request.CreateGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.request.DeleteGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.request.EditGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.request.SyncGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.response.GroupDescription;
import com.welvitro.collaborator.json.interfaces.group.response.GroupListResponse;
import com.welvitro.collaborator.json.interfaces.group.response.SuccessResponse;
import com.welvitro.collaborator.json.interfaces.group.response.SyncGroupResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.admin.GroupService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * These APIs can be used to create and manage groups.
 *
 */
public class GroupsApi extends AbstractApi {
    /**
     * Sub-APIs are created on first use and reused, sharing this object's connection options.
     */
    private GeneralApi generalApi = null;
    private ReviewSubscriptionsApi reviewSubscriptionsApi = null;
    private FileSubscriptionsApi fileSubscriptionsApi = null;
    private TemplateSubscriptionsApi templateSubscriptionsApi = null;
    private TemplateApi templateApi = null;

    public GroupsApi( ConnectionOptions options ) {
        super( options );
    }

    /**
     * @return Group management related API
     */
    public GeneralApi generalApi() {
        // The lazy check is unsynchronized; concurrent first calls may create more than one
        // instance, only the last stored is kept.
        if( generalApi == null )
            generalApi = new GeneralApi( getConnectionOptions() );
        return generalApi;
    }

    /**
     * @return Review subscription management related API
     */
    public ReviewSubscriptionsApi reviewSubscriptionsApi() {
        if( reviewSubscriptionsApi == null )
            reviewSubscriptionsApi = new ReviewSubscriptionsApi( getConnectionOptions() );
        return reviewSubscriptionsApi;
    }

    /**
     * @return File subscription management related API
     */
    public FileSubscriptionsApi fileSubscriptionsApi() {
        if( fileSubscriptionsApi == null )
            fileSubscriptionsApi = new FileSubscriptionsApi( getConnectionOptions() );
        return fileSubscriptionsApi;
    }

    /**
     * @return Template subscription management related API
     */
    public TemplateSubscriptionsApi templateSubscriptionsApi() {
        if( templateSubscriptionsApi == null )
            templateSubscriptionsApi = new TemplateSubscriptionsApi( getConnectionOptions() );
        return templateSubscriptionsApi;
    }

    /**
     * @return API for requests related to templates in groups
     */
    public TemplateApi templateApi() {
        if( templateApi == null ) {
            // Same lazy pattern as the others; the options are read only on first use.
            ConnectionOptions options = getConnectionOptions();
            templateApi = new TemplateApi( options );
        }
        return templateApi;
    }

    /**
     * Creates a new group.
     * @param request New group creation request data
     * @return Information about the created group
     * @throws CollabClientException if an error occurs
     */
    public GroupDescription create( CreateGroupRequest request )
            throws CollabClientException {
        // Session setup is queued before the create call so the group is created in an
        // authenticated session.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        GroupService group = JsonUtils.create(GroupService.class, batch);
        GroupDescription response = group.create(request);
        sendBatch(batch);
        return response;
    }

    /**
     * Removes an existing group.
     * @param groupGuid Guid of the group to be deleted
     * @throws CollabClientException if an error occurs
     */
    public void delete( String groupGuid )
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        GroupService group = JsonUtils.create(GroupService.class, batch);
        // The delete request is built locally from the guid; it is created without the batch, so
        // it is plain data passed to the queued call.
        DeleteGroupRequest request = JsonUtils.create(DeleteGroupRequest.class);
        request.setGuid(groupGuid);
        // Nothing is returned; a missing group shows only as an exception from sendBatch.
        group.delete(request);
        sendBatch(batch);
    }

    /**
     * Edit group data.
     * @param request Edit group request
     * @return Updated data of the edited group
     * @throws CollabClientException if an error occurs
     */
    public GroupDescription edit( EditGroupRequest request )
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService group = JsonUtils.create( GroupService.class, batch );
        GroupDescription response = group.edit(request);
        sendBatch(batch);
        return response;
    }

    /**
     * Returns information about the group with the given guid.
     * @param groupGuid Group identifier
     * @return Information about the group
     * @throws CollabClientException if an error occurs
     */
    public GroupDescription findByGuid( String groupGuid )
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService groupService = JsonUtils.create( GroupService.class, batch );
        // The guid holder is created without the batch, so it is only request data, not a queued
        // call.
        HasGuid request = JsonUtils.create( HasGuid.class );
        request.setGuid( groupGuid );
        // The description is filled in only after sendBatch below; returning it before the send
        // would give an empty result.
        GroupDescription groupInfo = groupService.findGroupByGuid( request );
        sendBatch( batch );
        return groupInfo;
    }

    /**
     * Sync group members with externally defined group members.
     * @param request A request with synchronization details
     * @return The result of the synchronization
     * @throws CollabClientException if an error occurs
     */
    public SyncGroupResponse syncGroup( SyncGroupRequest request )
            throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService sessionService = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( sessionService );
        addAuthenticateRequest( sessionService );
        GroupService groupService = JsonUtils.create( GroupService.class, batch );
        // The sync result becomes available only once the batch, including authentication, has
        // been sent.
        SyncGroupResponse response = groupService.syncGroup(request);
        sendBatch(batch);
        return response;
    }

    /**
     * Add a child to the group.
     *
     * @param request A request with the needed parameters
     * @return Information about modified group and the child
     * @throws CollabClientException if an error occurs
     */
    public SuccessResponse addChild(ChildAddRequest request) throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService groupService = JsonUtils.create( GroupService.class, batch );
        // Queued after authentication in the same batch; the success response is filled in by
        // sendBatch.
        SuccessResponse response = groupService.addChild( request );
        sendBatch( batch );
        return response;
    }

    /**
     * Lists the groups.
     *
     * @return The list of groups
     * @throws CollabClientException if an error occurs
     */
    public GroupListResponse listGroups() throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create( SessionService.class, batch );
        addMetadataRequest( session );
        addAuthenticateRequest( session );
        GroupService groupService = JsonUtils.create( GroupService.class, batch );
        // Takes no arguments; the list comes back inside the object returned here once the batch
        // is sent.
        GroupListResponse groupInfo = groupService.getGroups();
        sendBatch( batch );
        return groupInfo;
    }
}
