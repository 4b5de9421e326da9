/*
 * Defines the remove-member command. It mirrors the add command: the shared base validates and
 * builds the request, and this class calls the matching remove endpoint and words the result. Both
 * methods test the target fields in the order user, group, admin, all-users, all-admins, so each
 * cast matches the request type createRequest built for that option.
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

public class CommandGroupMemberRemove
    extends AbstractGroupMemberCommand
{
    /**
     * The examples match the add command's with remove in place of add; the last argument is again
     * an empty set.
     */
    public static final ICommandDescriptor DESCRIPTOR =
        new SimpleCommandDescriptor( CommandGroupMemberRemove.class,
                                     "remove",
                                     "Remove a member from a Group",
                                     "Remove a member from to a group.  You must be an Administrator to execute "
                                         + "this command.\n" + "\n" + "Examples:\n"
                                         + "\tccollab admin group member remove qa --user joe@example.com \n"
                                         + "\tccollab admin group member remove corporate --group qa",
                                     Collections.emptySet() );

    @Override
    protected void executeRequest( HasGuid request )
        throws CollabClientException
    {
        CollaboratorJsonApi jsonApi = createJsonApi();
        if ( targetUser != null )
        {
            // The cast holds only because createRequest tests targetUser first as well; both sides
            // must keep the same order.
            jsonApi.systemAdminApi().groupsApi().generalApi().removeUser( (UserMemberRequest) request );
        }
        else if ( targetGroup != null )
        {
            jsonApi.systemAdminApi().groupsApi().generalApi().removeGroup( (GroupMemberRequest) request );
        }
        else if ( targetAdmin != null )
        {
            jsonApi.systemAdminApi().groupsApi().generalApi().removeAdmin( (UserMemberRequest) request );
        }
        else if ( ObjectUtils.defaultIfNull( targetAllUsers, false ) )
        {
            // All-users and all-admins share the AllUsersMemberRequest type, so only the chosen
            // endpoint differs between them.
            jsonApi.systemAdminApi().groupsApi().generalApi().removeAllUsersGroup( (AllUsersMemberRequest) request );
        }
        else if ( targetAllAdmins != null )
        {
            jsonApi.systemAdminApi().groupsApi().generalApi().removeAllAdminsGroup( (AllUsersMemberRequest) request );
        }
    }

    @Override
    String successMessage( HasGuid request )
    {
        // For example, --group qa whose GUID is q, removed from group GUID g, gives "Removed Group
        // q from Group g".
        StringBuilder msg = new StringBuilder( "Removed " );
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
        // request.getGuid() is the group being changed, set in executeJson before executeRequest
        // ran.
        msg.append( " from Group " ).append( request.getGuid() );
        return msg.toString();
    }
}
