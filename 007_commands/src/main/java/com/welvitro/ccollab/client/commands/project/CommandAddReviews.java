/*
 * Adds the validated review ids to a project through the JSON project API. doExecute first looks
 * the project up and fails if none is returned, then rejects an empty review id list, and
 * otherwise sends a single add request carrying all ids while reporting progress on the monitor.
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

//TODO Duplication with Remove reviews
public class CommandAddReviews extends AbstractProjectCommand {

	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
			CommandAddReviews.class, "addreviews", "Add reviews to a project");

	private static final Log LOG = LogFactory.getLog(CommandAddReviews.class);

	@Override
	protected void doExecute(Integer projectId, List<Integer> reviewIds,
			CollaboratorJsonApi jsonApi, IProgressMonitor monitor)
			throws CollabClientException {
		LOG.info("Given project id -" + projectId);
		ProjectGetRequest getRequest = JsonUtils.create(ProjectGetRequest.class);
		getRequest.setProjectId(projectId);
		// A null lookup result stops the command before any review is added.
		ProjectInfo projectInfo = jsonApi.projectApi().getProjectInfo(getRequest);
		if (projectInfo == null) {
			throw new CollabClientException("Project not found for id: " + projectId);
		}
		// An empty list comes from calling setReviews with no references; it is checked after the
		// project lookup, so an unknown project is reported first.
		if (!reviewIds.isEmpty()) {
			ProjectReviewsRequest projectReviewsRequest = JsonUtils.create(ProjectReviewsRequest.class);
			projectReviewsRequest.setProjectId(projectId);
			projectReviewsRequest.setReviewIds(reviewIds);
			jsonApi.projectApi().addReviews(projectReviewsRequest);
			monitor.subTask("Reviews added to project successfully");
		} else {
			throw new CollabClientException("No review Ids given");
		}
		// Reached only on success; either exception above leaves the monitor without a done call.
		monitor.done();
	}
}
