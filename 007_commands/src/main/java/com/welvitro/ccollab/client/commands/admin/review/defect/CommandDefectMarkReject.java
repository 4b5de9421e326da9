/*
 * Command that marks an existing defect as rejected by sending a MarkDefectRequest with the REJECT
 * mark type for the defect given by the inherited getDefect.
 */
package com.welvitro.ccollab.client.commands.admin.review.defect;

import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.DefectMarkType;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.MarkDefectRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandDefectMarkReject extends AbstractDefectCommand
{
	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor( CommandDefectMarkReject.class,
		/* commandName        */  "mark-rejected",
		/* title              */  "Mark a Defect as 'Rejected'" );


	@Override
	protected void executeJson( IProgressMonitor monitor)
	                                                               throws CollabClientException
	{
	    MarkDefectRequest request = JsonUtils.create( MarkDefectRequest.class );
	    request.setDefectId( getDefect().getId() );
	    // The mark type alone picks the action; the request has no other fields to set.
	    request.setDefectMarkType( DefectMarkType.REJECT );

	    CollaboratorJsonApi jsonApi = createJsonApi();
	    jsonApi.diffViewerApi().conversationsApi().markDefect( request );

		// Reached only when markDefect returns without throwing, so the message is shown only
		// after the server call ends normally.
		monitor.subTask("Marked Defect ID " + getDefect().getId() + " as REJECTED.");
	}
}
