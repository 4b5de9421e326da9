/*
 * Base for project commands that take a project reference and a list of review references as
 * positional arguments. validate checks that both are present, resolves the project reference to
 * its numeric id and parses each review reference as an integer, storing the results in projectId
 * and reviewIds. executeJson then creates a JSON API client and passes those stored values to the
 * subclass's doExecute, so it relies on validate having run first; before that both values are
 * null.
 */
package com.welvitro.ccollab.client.commands.project;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.argrefs.IProjectRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base class for work with project <br/>
 * 
 */

public abstract class AbstractProjectCommand extends Command {

	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
			AbstractProjectCommand.class, "project", "Command for Project");

	private static final Log LOG = LogFactory.getLog(AbstractProjectCommand.class);

	private IProjectRef projectRef;
	private Integer projectId;
	List<Integer> reviewIds = null;
	private IReviewRef[] reviewRefs;

	public IProjectRef getProjectRef() {
		return projectRef;
	}

	public IReviewRef[] getReviews() {
		return reviewRefs;
	}

	@Command.Argument
	@ValidateBean.Token("projectId")
	@ValidateBean.Ordering(2)
	@ValidateBean.Description("Project Id")
	public void setProjectRef(IProjectRef projectRef) {
		this.projectRef = projectRef;
	}

	@ValidateBean.Token("--project-id")
	@ValidateBean.Optional
	@ValidateBean.Description("Default option is not required")
	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public Integer getProjectId() {
		return projectId;
	}

	/**
	 * Varargs setter, so an empty set of references passes the null check in validate and yields
	 * an empty reviewIds list, which each subclass must handle itself.
	 */
	@Command.Argument
	@ValidateBean.Token("reviewIds")
	@ValidateBean.Ordering(3)
	@ValidateBean.Description("Review Ids")
	public void setReviews(IReviewRef... reviewRefs) {
		this.reviewRefs = reviewRefs;
	}

	@Override
	public void validate() throws ValidateBean.ValidationException {
		super.validate();
		if (projectRef == null) {
			throw new ValidateBean.ValidationException("Null project id given.");
		}
		if (reviewRefs == null) {
			throw new ValidateBean.ValidationException("Null review ids given.");
		}
		// reviewIds is replaced with a fresh list here, so validating twice does not duplicate
		// ids. A reference whose string is "42" adds 42, while a non-numeric one raises
		// NumberFormatException, reported as a validation error with its cause; projectId may
		// already be set by then.
		try {
			setProjectId(getProjectRef().getId());
			reviewIds = new ArrayList<Integer>();
			for (IReviewRef reviewRef : getReviews()) {
				reviewIds.add(Integer.parseInt(reviewRef.asString()));
			}
		} catch (NumberFormatException nfe) {
			throw new ValidateBean.ValidationException("Could not parse Review Id as integer", nfe);
		} catch (CollabClientInvalidInputException e) {
			throw new ValidateBean.ValidationException("Invalid Project Id " + e);
		}
	}

	protected abstract void doExecute(Integer projectId, List<Integer> reviewIds,
			CollaboratorJsonApi jsonApi, IProgressMonitor monitor) throws CollabClientException;

	@Override
	protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
		CollaboratorJsonApi jsonApi = createJsonApi();
		doExecute(projectId, reviewIds, jsonApi, monitor);
	}
}
