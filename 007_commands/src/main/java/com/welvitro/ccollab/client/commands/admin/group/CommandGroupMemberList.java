/*
 * Defines the command that prints the members of one group, one sub-task message per member. Each
 * message holds the member's non-empty name and GUID and its type when present. validate requires
 * the positional group argument. executeJson then sends a GroupMemberRequest carrying only that
 * group's GUID and formats the member list it gets back.
 */
package com.welvitro.ccollab.client.commands.admin.group;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.argrefs.IGroupRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.group.request.GroupMemberRequest;
import com.welvitro.collaborator.json.interfaces.group.response.GroupMemberListResponse;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommandGroupMemberList
    extends Command
{
    public static final ICommandDescriptor DESCRIPTOR =
        new SimpleCommandDescriptor( CommandGroupMemberList.class, "list", "get the members of the group" );

    /**
     * Message used by validate when no group argument was given.
     */
    private static final String GROUP_ID_NOT_NULL_ERROR_MESSAGE = "group id cannot be null";

    protected IGroupRef groupRef;

    @Argument
    @ValidateBean.Ordering( 1 )
    @ValidateBean.Token( "guid" )
    @ValidateBean.Description( "GUID (Globally Unique IDentifier) of the group" )
    public void setGroup( IGroupRef groupRef )
    {
        this.groupRef = groupRef;
    }

    public IGroupRef getGroup()
    {
        return groupRef;
    }

    @Override
    public void validate()
        throws ValidateBean.ValidationException
    {
        super.validate();
        // Rejecting a missing group here lets executeJson dereference groupRef without its own
        // null check.
        if ( groupRef == null )
        {
            throw new ValidateBean.ValidationException( GROUP_ID_NOT_NULL_ERROR_MESSAGE );
        }
    }

    @Override
    protected void executeJson( IProgressMonitor monitor )
        throws CollabClientException
    {
        CollaboratorJsonApi jsonApi = createJsonApi();
        GroupMemberRequest groupMemberRequest = JsonUtils.create( GroupMemberRequest.class );
        // Only the GUID is set; the member GUID field stays unset for a listing.
        groupMemberRequest.setGuid( groupRef.getGuid() );
        GroupMemberListResponse response =
            jsonApi.systemAdminApi().groupsApi().generalApi().getGroupMembers( groupMemberRequest );
        response.getGroupMemberList().stream().forEach( m -> {
            StringBuilder sb = new StringBuilder();
            // Name and GUID each add a trailing ", " and the type comes last. So name qa, GUID g
            // and type T print "qa, g, T", while a member with no type prints "qa, g, ".
            if ( StringUtils.isNotEmpty( m.getName() ) )
            {
                sb.append( m.getName() ).append( ", " );
            }
            if ( StringUtils.isNotEmpty( m.getGuid() ) )
            {
                sb.append( m.getGuid() ).append( ", " );
            }
            if ( m.getType() != null )
            {
                sb.append( m.getType().toString() );
            }

            String msg = StringUtils.defaultString( sb.toString() );
            monitor.subTask( msg );
        } );
    }
}
