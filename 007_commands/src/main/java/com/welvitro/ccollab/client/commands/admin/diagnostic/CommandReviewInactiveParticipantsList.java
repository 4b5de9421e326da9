/*
 * Defines a diagnostic admin command that lists the participants holding inactive roles for the
 * given reviewId, reporting each assignment as a sub-task message. It makes one read call and
 * sends no change to the server.
 */
package com.welvitro.ccollab.client.commands.admin.diagnostic;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.response.Assignment;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandReviewInactiveParticipantsList
    extends Command
{
    public static final ICommandDescriptor DESCRIPTOR =
        new SimpleCommandDescriptor( CommandReviewInactiveParticipantsList.class,
                                     "review-inactive-participants-list",
                                     "List all Participants with Inactive Roles" );

    /**
     * Defaults to 0 when the optional reviewId argument is absent; the value is passed to the
     * server unchanged.
     */
    private Integer reviewId = 0;

    @Argument
    @ValidateBean.Optional
    @ValidateBean.Token( "reviewId" )
    @ValidateBean.Description( "Default option is not required" )
    public void setReviewId( Integer reviewId )
    {
        this.reviewId = reviewId;
    }

    public Integer getReviewId()
    {
        return reviewId;
    }

    @Override
    protected void executeJson( IProgressMonitor monitor )
        throws CollabClientException
    {
        CollaboratorJsonApi jsonApi = createJsonApi();

        List<Assignment> inactiveAssignmentList =
            jsonApi.reviewApi().participantsApi().getInactiveParticipants( getReviewId() );
        // An empty result prints one fixed message, so the command never ends with no output.
        if ( inactiveAssignmentList.size() == 0 )
        {
            monitor.subTask( "No Inactive Participants" );
        }
        else
        {
            for ( Assignment assignment : inactiveAssignmentList )
            {
                // Uses the same field order as the clean command but without the [removed] suffix;
                // for example "12 3 Reviewer 7 user1".
                monitor.subTask( assignment.getReviewId() + " " + assignment.getRoleId() + " " + assignment.getRole()
                    + " " + assignment.getUserId() + " " + assignment.getUser() );
            }
        }
        monitor.done();
    }
}
