/*
 * Declares group administration: lookup by guid, creation, editing and deletion; membership of
 * users, admins, other groups and the all-users and all-admins variants; syncing; author,
 * file-pattern and template subscriptions; and the set of templates attached to a group with its
 * default. Membership and subscription changes return nothing, while template-set changes and
 * addChild return a SuccessResponse. Several calls share request types, so the method chosen, not
 * the payload, decides what happens.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.group.request.AllUsersMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.AuthorSubscriptionCreateRequest;
import com.welvitro.collaborator.json.interfaces.group.request.AuthorSubscriptionDeleteRequest;
import com.welvitro.collaborator.json.interfaces.group.request.AuthorSubscriptionEditRequest;
import com.welvitro.collaborator.json.interfaces.group.request.ChildAddRequest;
import com.welvitro.collaborator.json.interfaces.group.request.CreateGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.request.DeleteGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.request.EditGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.request.FilePatternSubscriptionCreateRequest;
import com.welvitro.collaborator.json.interfaces.group.request.FilePatternSubscriptionDeleteRequest;
import com.welvitro.collaborator.json.interfaces.group.request.FilePatternSubscriptionEditRequest;
import com.welvitro.collaborator.json.interfaces.group.request.GroupMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.SyncGroupRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateAddAllRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateAddRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateDefaultRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateRemoveAllRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateRemoveRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateSubscriptionCreateRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateSubscriptionDeleteRequest;
import com.welvitro.collaborator.json.interfaces.group.request.TemplateSubscriptionEditRequest;
import com.welvitro.collaborator.json.interfaces.group.request.UserMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.response.GroupDescription;
import com.welvitro.collaborator.json.interfaces.group.response.GroupListResponse;
import com.welvitro.collaborator.json.interfaces.group.response.GroupMemberListResponse;
import com.welvitro.collaborator.json.interfaces.group.response.SuccessResponse;
import com.welvitro.collaborator.json.interfaces.group.response.SyncGroupResponse;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.template.response.AdminTemplate;
import com.welvitro.collaborator.json.interfaces.template.response.AdminTemplatesResponse;
import com.welvitro.collaborator.json.interfaces.user.response.UsersNotifications;

/**
 * Reads that name a single group take a HasGuid, while getGroupList selects groups by review id
 * instead.
 */
public interface GroupService {

    GroupDescription findGroupByGuid(HasGuid getGroupRequest);

    GroupDescription create(CreateGroupRequest createGroupRequest);

    GroupDescription edit(EditGroupRequest editGroupRequest);

    /**
     * Takes a UsersNotifications object rather than a group-specific request, and returns nothing.
     */
    void editUsersNotifications(UsersNotifications editUsersNotificationsRequest);

    void delete(DeleteGroupRequest deleteGroupRequest);

    GroupMemberListResponse getMembers(HasGuid getGroupMembersRequest);

    GroupListResponse getGroupList(HasReviewId getGroupsByReviewRequest);

    /**
     * getGroupsAsMember and getGroupsAsAdmin take the same UserMemberRequest used by the
     * membership calls, and both return a GroupListResponse.
     */
    GroupListResponse getGroupsAsMember(UserMemberRequest getMembershipGroupsRequest);

    GroupListResponse getGroupsAsAdmin(UserMemberRequest getAdminGroupsRequest);

    /**
     * Takes no input, unlike the other group-list reads.
     */
    GroupListResponse getGroups();

    /**
     * Adding and removing users and admins all take a UserMemberRequest. The request type does not
     * tell a user role from an admin role; the method called does.
     */
    void addUser(UserMemberRequest request);

    void removeUser(UserMemberRequest request);

    void addAdmin(UserMemberRequest request);

    void removeAdmin(UserMemberRequest request);

    /**
     * The all-admins and all-users variants share AllUsersMemberRequest, so the method name alone
     * selects which variant and which direction applies.
     */
    void addAllAdminsGroup(AllUsersMemberRequest request);

    void removeAllAdminsGroup(AllUsersMemberRequest request);

    /**
     * Group-to-group membership uses its own GroupMemberRequest type, separate from the user
     * membership requests.
     */
    void addGroup(GroupMemberRequest request);

    void removeGroup(GroupMemberRequest request);

    void addAllUsersGroup(AllUsersMemberRequest request);

    void removeAllUsersGroup(AllUsersMemberRequest request);

    /**
     * Unlike the membership calls above it, syncing returns a result, a SyncGroupResponse.
     */
    SyncGroupResponse syncGroup(SyncGroupRequest syncGroupRequest);

    /**
     * author subscriptions
     */
    void createAuthorSubscription(AuthorSubscriptionCreateRequest request);

    void editAuthorSubscription(AuthorSubscriptionEditRequest request);

    void deleteAuthorSubscription(AuthorSubscriptionDeleteRequest request);

    /**
     * file pattern subscriptions
     */
    void createFilePatternSubscription(FilePatternSubscriptionCreateRequest request);

    void editFilePatternSubscription(FilePatternSubscriptionEditRequest request);

    void deleteFilePatternSubscription(FilePatternSubscriptionDeleteRequest request);

    /**
     * template subscription
     */
    void createTemplateSubscription(TemplateSubscriptionCreateRequest request);

    void deleteTemplateSubscription(TemplateSubscriptionDeleteRequest request);

    void editTemplateSubscription(TemplateSubscriptionEditRequest request);

    /**
     * templates
     */
    SuccessResponse addTemplate(TemplateAddRequest request);

    /**
     * addAllTemplates and removeAllTemplates take their own request types rather than reusing the
     * single-template requests.
     */
    SuccessResponse addAllTemplates(TemplateAddAllRequest request);


    SuccessResponse removeTemplate(TemplateRemoveRequest request);

    SuccessResponse removeAllTemplates(TemplateRemoveAllRequest request);

    /**
     * setDefault reports its outcome through a SuccessResponse, like the other template-set calls.
     */
    SuccessResponse setDefault(TemplateDefaultRequest request);

    /**
     * addChild takes a ChildAddRequest and returns the same SuccessResponse type as the template
     * calls.
     */
    SuccessResponse addChild(ChildAddRequest request);

    /**
     * Returns the templates attached to the group named by guid. getDefaultTemplate takes the same
     * kind of key but returns just one AdminTemplate.
     */
    AdminTemplatesResponse getCurrentTemplates(HasGuid getTemplateRequest);

    AdminTemplate getDefaultTemplate(HasGuid getDefaultTemplateRequest);
}
