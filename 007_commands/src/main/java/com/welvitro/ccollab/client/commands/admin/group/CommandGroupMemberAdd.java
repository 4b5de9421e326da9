/*
 * Defines the add-member command. The shared base validates the options and builds the request,
 * and this class picks the matching add endpoint and the wording of the result. executeRequest and
 * successMessage both test the target fields in the order user, group, admin, all-users,
 * all-admins. That keeps the cast in each branch matched to the request type createRequest built
 * for that option.
 */
package com.welvitro.ccollab.client.commands.admin.group;

import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.group.request.AllUsersMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.GroupMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.request.UserMemberRequest;
import com.welvitro.util.commons.ObjectUtils;

import java.util.Collections;

public class CommandGroupMemberAdd
    extends AbstractGroupMemberCommand
{
    /**
     * Passes an empty set as the last descriptor argument, where the changelist update command
     * passes PerforceSystem.INSTANCE.
     */
    public static final ICommandDescriptor DESCRIPTOR =
        new SimpleCommandDescriptor( CommandGroupMemberAdd.class,
                                     "add",
                                     "Add a member to a Group",
                                     "Add a member to a group.  You must be an Administrator to execute this "
                                         + "command.\n" + "\n" + "Examples:\n"
                                         + "\tccollab admin group member add qa --user joe@example.com \n"
                                         + "\tccollab admin group member add corporate --group qa",
                                     Collections.emptySet() );

    @Override
    protected void executeRequest( HasGuid request )
        throws CollabClientException
    {
        CollaboratorJsonApi jsonApi = createJsonApi();
        if ( targetUser != null )
        {
            // The cast holds only because createRequest tests the same field first; reordering one
            // side without the other leads to a ClassCastException.
            jsonApi.systemAdminApi().groupsApi().generalApi().addUser( (UserMemberRequest) request );
        }
        else if ( targetGroup != null )
        {
            jsonApi.systemAdminApi().groupsApi().generalApi().addGroup( (GroupMemberRequest) request );
        }
        else if ( targetAdmin != null )
        {
            jsonApi.systemAdminApi().groupsApi().generalApi().addAdmin( (UserMemberRequest) request );
        }
        else if ( ObjectUtils.defaultIfNull( targetAllUsers, false ) )
        {
            // All-users and all-admins share the AllUsersMemberRequest type, so the endpoint
            // called here is what distinguishes them.
            jsonApi.systemAdminApi().groupsApi().generalApi().addAllUsersGroup( (AllUsersMemberRequest) request );
        }
        else if ( targetAllAdmins != null )
        {
            jsonApi.systemAdminApi().groupsApi().generalApi().addAllAdminsGroup( (AllUsersMemberRequest) request );
        }
    }

    @Override
    String successMessage( HasGuid request )
    {
        // For example, --user dev1 on group GUID g gives "Added user dev1 to Group g".
        StringBuilder msg = new StringBuilder( "Added " );
        if ( targetUser != null )
        {
            msg.append( "user " ).append( ( (UserMemberRequest) request ).getMemberLogin() );
        }
        else if ( targetGroup != null )
        {
            msg.append( "Group " ).append( ( (GroupMemberRequest) request ).getMemberGuid() );
        }
        else if ( targetAdmin != null )
        {
            msg.append( "admin " ).append( ( (UserMemberRequest) request ).getMemberLogin() );
        }
        else if ( ObjectUtils.defaultIfNull( targetAllUsers, false ) )
        {
            msg.append( "All-Users Group" );
        }
        else if ( targetAllAdmins != null )
        {
            msg.append( "All-Admins Group" );
        }
        // request.getGuid() is the target group's GUID, which executeJson set before calling
        // executeRequest.
        msg.append( " to Group " ).append( request.getGuid() );
        return msg.toString();
    }
}
