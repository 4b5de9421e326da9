/*
 * Defines a diagnostic admin command that removes participants holding inactive roles and reports
 * each removed assignment as a sub-task message. It fetches the inactive assignments first. Only
 * when that list is non-empty does it ask the server to delete them. It then prints the list it
 * fetched before the deletion.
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

public class CommandReviewInactiveParticipantsClean
    extends Command
{
    public static final ICommandDescriptor DESCRIPTOR =
        new SimpleCommandDescriptor( CommandReviewInactiveParticipantsClean.class,
                                     "review-inactive-participants-clean",
                                     "Clean all Participants with Inactive Roles" );

    /**
     * Starts at 0, so both server calls receive 0 when the optional reviewId is not given.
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

        // The list is fetched before the delete so that the removed entries can still be reported
        // afterwards.
        List<Assignment> inactiveAssignmentList =
            jsonApi.reviewApi().participantsApi().getInactiveParticipants( getReviewId() );
        if ( inactiveAssignmentList.size() == 0 )
        {
            monitor.subTask( "No Inactive Participants" );
        }
        else
        {
            // A single call deletes by reviewId. The printed lines come from the earlier list, not
            // from anything this call returns.
            jsonApi.reviewApi().participantsApi().deleteInactiveParticipants( getReviewId() );
            for ( Assignment assignment : inactiveAssignmentList )
            {
                // Each line gives the review ID, role ID, role, user ID and user, then [removed];
                // for example "12 3 Reviewer 7 user1 [removed]".
                monitor.subTask( assignment.getReviewId() + " " + assignment.getRoleId() + " " + assignment.getRole()
                    + " " + assignment.getUserId() + " " + assignment.getUser() + " [removed]" );
            }
        }
        monitor.done();
    }
}
