/*
 * Copies the participant assignments of one review onto another, optionally creating the target
 * review first. It resolves each review argument to a numeric id, accepting a number, 'last' or
 * 'ask', plus 'new' for the target. It then logs in, loads the source assignments and, for 'new',
 * creates a review seeded from the source's title, group, template, access setting and custom
 * fields. Finally it reports each assignment and sends the whole list to the target in one call.
 */
package com.welvitro.ccollab.client.commands.admin.review;

import com.google.common.base.Strings;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.LoginUtils;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.argrefs.IReviewRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.group.response.GroupDescription;
import com.welvitro.collaborator.json.interfaces.review.request.CreateReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.response.Assignment;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandCopyParticipants extends AbstractCreateReviewCommand {

	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
			CommandCopyParticipants.class,
			"copy-participants",
			"Copy Participants from one Review to another",
			"The Participants specified in 'from-review' are added to 'to-review' in the same Roles.  Existing Participants in the 'to' Review are not removed.\n\nFor example, to create a new Review and initialize it with Participants used in the last Review, run 'ccollab admin review copy-participants last new'"
	);

	/**
	 * Parsed 'from-review' argument; executeJson reads only its string form and resolves it to an
	 * id itself.
	 */
	protected IReviewRef fromReviewRef;

	/**
	 * Ordering 1 makes this the first positional argument, ahead of 'to-review' at ordering 2.
	 */
	@Command.Argument
	@ValidateBean.Ordering(1)
	@ValidateBean.Description("Review to copy Participants from.  Must be either an integer review-id, 'ask', or 'last'")
    public void setFromReview(IReviewRef fromReview) {
		this.fromReviewRef = fromReview;
	}

	public IReviewRef getFromReview() {
		return this.fromReviewRef;
	}

	/**
	 * Review ID.
	 * Note that the Ordering is explicitly set to 2 so that it comes after the "from-review" argument.
	 */
	@Override
	@ValidateBean.Token("to-review")
	@Command.Argument
	@ValidateBean.Ordering(2)
    @ValidateBean.Description("Review to copy Participants to.  Must be either an integer review-id, 'new', 'ask', or 'last'")
    public void setReview(final String review) {
		doSetReview(review);
	}

	/**
	 * Both ids must be resolved and checked before any server call, so a bad argument fails before
	 * login or any review is created.
	 */
	@Override
	protected void executeJson(final IProgressMonitor monitor) throws CollabClientException {
		// figure out which review we're copying from
		int fromReviewId = -1;
		// 'last' comes from ConfigUtils.getLastReview, where -1 means no remembered review and is
		// turned into an error.
		String fromReview = this.fromReviewRef.asString();

		if (fromReview.equalsIgnoreCase("last")) {
			fromReviewId = ConfigUtils.getLastReview();
			if (fromReviewId == -1) {
				throw new CollabClientException("We're sorry, the last review id is not accessible.");
			}
		} else {
			// A non-integer typed at the 'ask' prompt and a non-integer argument both end as the
			// same CollabClientException; for example "12a" fails parseInt.
			try {
				if (fromReview.equalsIgnoreCase("ask")) {
					fromReviewId = Integer.parseInt(this.getClient().askUser("From review ID?", ""));
				} else {
					fromReviewId = Integer.parseInt(fromReview);
				}
			} catch (NumberFormatException nfe) {
				throw new CollabClientException("Sorry, that does not seem to be a valid integer.");
			}
		}

		// figure out which review we're copying to
		int toReviewId = -1;
		// For 'new', toReviewId stays -1 until the review is created further down.
		boolean createNewToReview = false;
		String toReview = this.getReview();

		if (toReview.equalsIgnoreCase("new")) {
			createNewToReview = true;
		} else if (toReview.equalsIgnoreCase("last")) {
			toReviewId = ConfigUtils.getLastReview();
			if (toReviewId == -1) {
				throw new CollabClientException("We're sorry, the last review id is not accessible.");
			}
		} else {
			try {
				if (toReview.equalsIgnoreCase("ask")) {
					toReviewId = Integer.parseInt(this.getClient().askUser("To review ID?", ""));
				} else {
					toReviewId = Integer.parseInt(toReview);
				}
			} catch (NumberFormatException nfe) {
				throw new CollabClientException("Sorry, that does not seem to be a valid integer.");
			}
		}

		// The self-copy check is skipped for 'new' because the target id is not known yet; for
		// example, from 42 to 42 is rejected.
		if (createNewToReview == false && fromReviewId == toReviewId) {
			throw new CollabClientException("Copying participants from a review to itself has no effect.");
		}

		// need to log into REST API
		final UserInfo ourUserInfo = LoginUtils.jsonLogin(this.getGlobalOptions(), this.getClient());
		SessionService sessionSvc = null;

		// load up the set of participants to copy
		CollaboratorJsonApi jsonApi = createJsonApi();
		// Assignments are read from the source before any new review exists, so the new review's
		// id plays no part in this lookup.
		final List<Assignment> assignments = jsonApi.reviewApi().participantsApi().getParticipants(fromReviewId);
		monitor.subTask("Loaded " + assignments.size() + " Participants from Review #" + fromReviewId);

		// create destination review if requested
		if (createNewToReview) {
			CollaboratorJsonApi jsonApi_findReview = createJsonApi();
			// The source review's details are fetched only to seed the new review's fields.
			final ReviewInfo fromReviewInfo = jsonApi_findReview.reviewApi().utilitiesApi().findReviewById(fromReviewId);
			final CreateReviewRequest createRequest = JsonUtils.create(CreateReviewRequest.class);

			// copy basics
			createRequest.setCreator(ourUserInfo.getLogin());
			createRequest.setGroupGuid(fromReviewInfo.getGroupGuid());
			createRequest.setTitle(fromReviewInfo.getTitle());
			// Only one of template id or name is sent; the id wins when both are present.
			if (fromReviewInfo.getTemplateId() != null) {
				createRequest.setTemplateId(fromReviewInfo.getTemplateId());
			} else if (fromReviewInfo.getTemplateName() != null) {
				createRequest.setTemplateName(fromReviewInfo.getTemplateName());
			}

			// copy advanced properties
			createRequest.setRestrictAccess(fromReviewInfo.getRestrictAccess());
			createRequest.setCustomFields(fromReviewInfo.getCustomFields());

			CollaboratorJsonApi jsonApi_createReview = createJsonApi();
			// toReviewId is replaced by the id the server returns, so the logging and
			// setAssignments below target the new review.
			toReviewId = jsonApi_createReview.reviewApi().create(createRequest);
			monitor.subTask("Copied review #" + fromReviewId + " to new review #" + toReviewId);
		}

		// log which Participants we're copying
		for (Assignment assignment : assignments) {
			// An assignment with a non-empty user is reported as a user; any other is treated as a
			// pool group and costs one extra group lookup by guid, used only for its title in the
			// message.
			boolean user = ! Strings.isNullOrEmpty(assignment.getUser());
			if (user) {
				monitor.subTask("Setting user '" + assignment.getUser() + "' as '" + assignment.getRole().name() + "' in Review #" + toReviewId);
				continue;
			}else{
				CollaboratorJsonApi jsonApi_group = createJsonApi();
				GroupDescription groupInfo = jsonApi_group.systemAdminApi().groupsApi().findByGuid(assignment.getPoolGuid());
				monitor.subTask("Setting Review Pool group '" + groupInfo.getTitle() + "' (guid: "+assignment.getPoolGuid() +") as '" + assignment.getRole().name() + "' in Review #" + toReviewId);
				continue;
			}
		}

		// do the real work
		CollaboratorJsonApi jsonApi_setParticipants = createJsonApi();
		// The list loaded from the source is passed unchanged, so roles, users and pool guids
		// carry over as they are.
		jsonApi_setParticipants.reviewApi().participantsApi().setAssignments(toReviewId, assignments);

		monitor.done();
	}

}
