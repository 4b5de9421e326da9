/*
 * Defines the admin command that lists every group that is not built-in, printing one sub-task
 * message per group. Each message is made of the group's non-empty title, description and GUID. It
 * makes one listGroups call and formats each group locally.
 */
package com.welvitro.ccollab.client.commands.admin.group;

import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.group.response.GroupListResponse;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommandGroupList
    extends Command
{
    public static final ICommandDescriptor DESCRIPTOR =
        new SimpleCommandDescriptor( CommandGroupList.class,
                                     "list",
                                     "list all Groups",
                                     "lists all groups with associated GUID. You must be an Administrator to execute "
                                         + "this command.  " );

    @Override
    protected void executeJson( IProgressMonitor monitor )
        throws CollabClientException
    {
        CollaboratorJsonApi jsonApi = createJsonApi();

        GroupListResponse response = jsonApi.systemAdminApi().groupsApi().listGroups();

        // Built-in groups are filtered out before formatting, so they never appear in the output.
        response.getGroupList().stream().filter( m -> !m.isBuiltIn() ).forEach( m -> {
            StringBuilder sb = new StringBuilder();
            // Each part is appended only when non-empty, and the title and description each add a
            // trailing ", ". So title qa, description testers and GUID g print "qa, testers, g",
            // while title qa alone prints "qa, ".
            if ( StringUtils.isNotEmpty( m.getTitle() ) )
            {
                sb.append( m.getTitle() ).append( ", " );
            }
            if ( StringUtils.isNotEmpty( m.getDescription() ) )
            {
                sb.append( m.getDescription() ).append( ", " );
            }
            if ( StringUtils.isNotEmpty( m.getGuid() ) )
            {
                sb.append( m.getGuid().toString() );
            }
            // A group whose three fields are all empty produces an empty message.
            String msg = StringUtils.defaultString( sb.toString() );
            monitor.subTask( msg );
        } );

    }
}
