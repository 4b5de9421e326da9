/*
 * Removes the validated review ids from a project through the JSON project API. doExecute looks
 * the project up and fails when none is returned, rejects an empty review id list, then sends one
 * remove request carrying every id and reports progress on the monitor.
 */
package com.welvitro.ccollab.client.commands.project;

import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectGetRequest;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectReviewsRequest;
import com.welvitro.collaborator.json.interfaces.project.response.ProjectInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

//TODO Duplication with Add reviews
public class CommandRemoveReviews extends AbstractProjectCommand {

	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandRemoveReviews.class, "removereviews",
			"Remove reviews from a given project");
	private static final Log LOG = LogFactory.getLog(CommandRemoveReviews.class);

	@Override
	protected void doExecute(Integer projectId, List<Integer> reviewIds, CollaboratorJsonApi jsonApi, IProgressMonitor monitor) throws CollabClientException {
		LOG.info("Given project id -" + projectId);
		ProjectGetRequest getRequest = JsonUtils.create(ProjectGetRequest.class);
		getRequest.setProjectId(projectId);

		// The lookup runs before the empty-list check, so an unknown project is reported even when
		// no review ids were given.
		ProjectInfo projectInfo = jsonApi.projectApi().getProjectInfo(getRequest);
		if (projectInfo == null) {
			throw new CollabClientException("Project not found for id:" + projectId);
		}
		if (reviewIds.isEmpty()) {
			throw new CollabClientException("No review Ids given");
		}
		// All ids go in a single request alongside the project id rather than one call per review.
		ProjectReviewsRequest projectReviewsRequest = JsonUtils.create(ProjectReviewsRequest.class);
		projectReviewsRequest.setProjectId(projectId);
		projectReviewsRequest.setReviewIds(reviewIds);
		jsonApi.projectApi().removeReviews(projectReviewsRequest);
		monitor.subTask("Reviews removed from project successfully");
		// Only reached on success; any exception above leaves the monitor without a done call.
		monitor.done();
	}
}
