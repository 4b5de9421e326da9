/*
 * Builds and sends a request that creates a review, or edits one, from optional command-line
 * values. Setters only store values; validate checks title length and that any deadline is not in
 * the past. executeJson wraps the real work in an anonymous AbstractReviewCommand: its callback
 * builds a CreateReviewRequest when the review id is null and an EditReviewRequest otherwise. It
 * fills in only the values that were given, sends the request, then fetches the resulting review
 * into createdReviewInfo. getReview and allowNew are the protected hooks that decide which review
 * the inner command receives.
 */
package com.welvitro.ccollab.client.commands.admin.review;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.argrefs.CustomFieldRefBySpec;
import com.welvitro.ccollab.client.commands.argrefs.ICustomFieldRef;
import com.welvitro.ccollab.client.commands.argrefs.IGroupRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewAccessRef;
import com.welvitro.ccollab.client.commands.argrefs.IReviewTemplateRef;
import com.welvitro.ccollab.client.commands.argrefs.IUserRef;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.request.AccessPolicy;
import com.welvitro.collaborator.json.interfaces.review.request.BaseReview;
import com.welvitro.collaborator.json.interfaces.review.request.CreateReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.request.CustomField;
import com.welvitro.collaborator.json.interfaces.review.request.EditReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.UtcDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandReviewCreate extends Command {
	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
			CommandReviewCreate.class,
			"create",
			"Create a new Review"
	);

	/**
	 * Null until executeJson finishes a create or edit, and stays null if that fails.
	 */
	private ReviewInfo createdReviewInfo = null;

	private IUserRef creator;
	private String title;
	private IReviewTemplateRef templateRef;
	private Date deadline;
	private IGroupRef groupRef;
	/**
	 * Null means the option was not given; convertFrom also turns an empty array into null.
	 */
	private ICustomFieldRef[] customFields;
	private ICustomFieldRef[] participantCustomFields;
	private ICustomFieldRef[] checklistItemCustomFields;
	private IReviewAccessRef restrictAccess;
	private String externalTaskId;

	@ValidateBean.Description("The login of the creator of the Review, defaults to logged-in user if not specified")
	@ValidateBean.Optional
    public void setCreator(IUserRef creator) {
		this.creator = creator;
	}

	public IUserRef getCreator() {
		return creator;
	}

	@ValidateBean.Optional
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@ValidateBean.Optional
	@ValidateBean.Description("Template ID or name, defaults to default system template.  Numeric ID is preferred.")
	public void setTemplate(IReviewTemplateRef template) {
		this.templateRef = template;
	}

	public IReviewTemplateRef getTemplate() {
		return templateRef;
	}

	@ValidateBean.Description("Deadline in the format 'yyyy-MM-dd'")
	@ValidateBean.Optional
	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public Date getDeadline() {
		return deadline;
	}

	@ValidateBean.Optional
	@ValidateBean.Description("Guid of the group to specify.")
	public void setGroup(IGroupRef group) {
		this.groupRef = group;
	}

	public IGroupRef getGroup() {
		return groupRef;
	}

	@ValidateBean.Optional
	@ValidateBean.Token("custom-field")
	@ValidateBean.Description("Setting for custom fields, in the form field-name=field-value (e.g. \"Overview=this is the overview\")")
	public void setCustomFields(ICustomFieldRef... cfs) {
		this.customFields = cfs;
	}

	public ICustomFieldRef[] getCustomFields() {
		return customFields;
	}

	@ValidateBean.Optional
	@ValidateBean.Token("participant-custom-field")
	@ValidateBean.Description("Setting for participant custom fields, in the form field-name=field-value")
	public void setParticipantCustomFields(ICustomFieldRef... cfs) {
		this.participantCustomFields = cfs;
	}

	public ICustomFieldRef[] getParticipantCustomFields() {
		return participantCustomFields;
	}

	@ValidateBean.Optional
	@ValidateBean.Token("checklistitem-custom-field")
	@ValidateBean.Description("Setting for checklistitem custom fields, in the form field-name=field-value")
	public void setChecklistItemCustomFields(ICustomFieldRef... cfs) {
		this.checklistItemCustomFields = cfs;
	}

	public ICustomFieldRef[] getChecklistItemCustomFields() {
		return checklistItemCustomFields;
	}

	/**
	 * The value is discarded, and the matching getter always returns null.
	 */
	@ValidateBean.Optional
	@Deprecated
	@ValidateBean.Undocumented
	@ValidateBean.Token("display-changelists-as")
	@ValidateBean.Description("Default to showing changelists rolled up('single') or individually('distinct').")
	public void setDisplayChangelistsAs(String value) {
	}

	@Deprecated
	public String getDisplayChangelistsAs() {
		return null;
	}
	
	@ValidateBean.Optional
	@ValidateBean.Description("Restrict Access (anyone/group/participants/group-and-participants/group-or-participants)")
	public void setRestrictAccess(IReviewAccessRef restrictAccess) {
		this.restrictAccess = restrictAccess;
	}

	public IReviewAccessRef getRestrictAccess() {
		return restrictAccess;
	}

	@ValidateBean.Optional
	@ValidateBean.Description("External Task ID")
	@ValidateBean.Undocumented
	public void setExternalTaskId(String id) {
		this.externalTaskId = id;
	}

	public String getExternalTaskId() {
		return externalTaskId;
	}

	/**
	 * super.validate runs first so the base checks apply before the title and deadline rules.
	 */
	@Override
	public void validate() throws ValidateBean.ValidationException {
		super.validate();
		if (title != null && title.length() > 255) {
			throw new ValidateBean.ValidationException("title too long (maximum allowed 255 characters, was " + title.length() + " characters");
		}

		if (deadline != null) {
			// Today is truncated to midnight UTC and the check rejects only a compare result below
			// zero, so a deadline of today passes and yesterday fails.
			Date today = DateUtils.truncate(UtcDateUtils.UTC(), Calendar.DATE);
			if (CompareUtils.compareDates(deadline, today) < 0) {
				throw new ValidateBean.ValidationException("Can not set deadline earlier than today");
			}
		}
	}

	@Override
	protected void executeJson(final IProgressMonitor monitor) throws CollabClientException {
		// allowNew() is passed to the inner command, and its executeJson gets a null reviewId when
		// a new review is to be created.
		final AbstractReviewCommand command = new AbstractReviewCommand(allowNew()) {
			@Override
			protected int executeJson(final Integer reviewId, final IProgressMonitor monitor) throws CollabClientException {
				// The prefix is shared by both messages: "creat"+"ing" gives "creating",
				// "creat"+"ed" gives "created", and "edit"+"ed" gives "edited".
				final String actionPrefix = reviewId == null ? "creat" : "edit";
				monitor.beginTask(actionPrefix + "ing review", 100);

				BaseReview reviewRequest;
				// The request type fixed here decides the casts at 437; a creator is set only on a
				// create request.
				if (reviewId != null) {
					EditReviewRequest req = JsonUtils.create(EditReviewRequest.class);
					req.setReviewId(reviewId);
					reviewRequest = req;
				} else {
					CreateReviewRequest req = JsonUtils.create(CreateReviewRequest.class);
					if (creator != null) {
						monitor.subTask("Setting creator to " + creator.getRef());
						req.setCreator(creator.getRef());
					}
					reviewRequest = req;
				}

				if (title != null) {
					monitor.subTask("Setting title to " + title);
					reviewRequest.setTitle(title);
				}
				if (templateRef != null) {
					// A numeric ref is sent as a template id and anything else as a name; for
					// example "7" sends id 7 and "Default" sends that name. A digit string too
					// large for int makes parseInt throw NumberFormatException.
					if (StringUtils.isNumeric(templateRef.getRef())) {
						Integer templateId = Integer.parseInt(templateRef.getRef());
						monitor.subTask("Setting templateId to " + templateId);
						reviewRequest.setTemplateId(templateId);
					} else {
						String templateName = templateRef.getRef();
						monitor.subTask("Setting templateName to " + templateName);
						reviewRequest.setTemplateName(templateName);
					}
				}
				if (groupRef != null) {
					monitor.beginTask("Setting group to " + groupRef.getGuid(), 25);
					reviewRequest.setGroupGuid(groupRef.getGuid());
				} else {
					monitor.worked(25);
				}

				if (restrictAccess != null) {
					monitor.subTask("Setting Restrict Access to " + restrictAccess.getRef());
					// The command-line access value is mapped to the JSON AccessPolicy enum by the
					// private convertFrom below.
					reviewRequest.setRestrictAccess(convertFrom(restrictAccess.getReviewAccess()));
				}

				if (deadline != null) {
					monitor.subTask("Setting deadline to " + UtcDateUtils.getDateString(deadline, TimeZone.getDefault()));
					reviewRequest.setDeadline(deadline);
				}

				if (customFields != null) {
					monitor.subTask("Setting custom fields...");
					reviewRequest.setCustomFields(convertFrom(customFields, monitor));
				}

				if (participantCustomFields != null) {
					monitor.subTask("Setting participant custom fields...");
					reviewRequest.setParticipantCustomFields(convertFrom(participantCustomFields, monitor));
				}

				if (checklistItemCustomFields != null) {
					monitor.subTask("Setting checklist custom fields...");
					reviewRequest.setChecklistItemCustomFields(convertFrom(checklistItemCustomFields, monitor));
				}

				if (externalTaskId != null) {
					monitor.subTask("Setting internal custom fields...");
					// The external task id travels as a single internal custom field named
					// "ExternalTaskId" and goes through the same conversion as user-given fields.
					List<CustomField> customFields = convertFrom(new CustomFieldRefBySpec[] {new CustomFieldRefBySpec("ExternalTaskId", externalTaskId)}, monitor);
					reviewRequest.setInternalCustomFields(customFields);
					monitor.subTask("Set external task ID to '" + externalTaskId + "'");
				}

				int responseReviewId;

				CollaboratorJsonApi jsonApi = createJsonApi();

				// reviewId has not changed since the request was built, so the cast always matches
				// the object created above.
				if (reviewId != null) {
					responseReviewId = jsonApi.reviewApi().summaryApi().editReview((EditReviewRequest)reviewRequest);
				} else {
					responseReviewId = jsonApi.reviewApi().create((CreateReviewRequest)reviewRequest);
				}

				CollaboratorJsonApi jsonApiReviewInfo = createJsonApi();
				// The stored info is fetched again by the id the server returned, not taken from
				// the request.
				createdReviewInfo = jsonApiReviewInfo.reviewApi().utilitiesApi().findReviewById(responseReviewId);
				monitor.subTask("Successfully " + actionPrefix + "ed review " + responseReviewId);
				monitor.done();

				return responseReviewId;
			}

			@Override
			public void setReview(String review) {
				doSetReview(review);
			}
		};

		// getReview() is "new" by default; the inner command's setReview hands it to doSetReview.
		command.setReview(getReview());

		// The inner command's 100-unit task is reported as 100 units of this command's monitor.
		command.validateAndExecute(this.getCurrentUserInfo(), this.getClient(), getGlobalOptions(), getScmOptions(), new SubProgressMonitor(monitor, 100));
	}

	/**
	 * Returns null for a null or empty array, and the caller then sets that null on the request.
	 * Each field's values are joined with ", " only for the progress text, for example ["a","b"]
	 * shows "a, b", while getRawValues is what is sent. A checklist item id is copied only when
	 * present.
	 */
	private static List<CustomField> convertFrom(ICustomFieldRef[] customFields, final IProgressMonitor monitor) {
		if (customFields == null || customFields.length == 0) {
			return null;
		}
		List<CustomField> converted = Lists.newArrayList();
		for (ICustomFieldRef source: customFields) {
			String valuesString = Joiner.on(", ").join(source.getValues());
			monitor.subTask("Setting custom field " + source.getTitle() + " to " + valuesString);

			CustomField dest = JsonUtils.create(CustomField.class);
			dest.setName(source.getTitle());
			dest.setValue(source.getRawValues());
			dest.setUser(source.getUser());
			Integer checklistItem = source.getChecklistItemId();
			if (checklistItem != null) {
				dest.setReviewChecklistItemId(checklistItem);
			}

			converted.add(dest);
		}

		return converted;
	}

	/**
	 * Maps one-to-one except GROUP_PARTICIPANTS, which becomes GROUP_AND_PARTICIPANTS; any value
	 * not listed falls through to null.
	 */
	private static AccessPolicy convertFrom(ReviewAccess reviewAccess) {
		switch (reviewAccess) {
			case ANYONE: return AccessPolicy.ANYONE;
			case GROUP: return AccessPolicy.GROUP;
			case GROUP_OR_PARTICIPANTS: return AccessPolicy.GROUP_OR_PARTICIPANTS;
			case GROUP_PARTICIPANTS: return AccessPolicy.GROUP_AND_PARTICIPANTS;
			case PARTICIPANTS: return AccessPolicy.PARTICIPANTS;
		}
		return null;
	}

	/**
	 * Review argument for the inner command; "new" makes it create rather than edit.
	 */
	protected String getReview() {
		return "new";
	}

	/**
	 * Passed to the inner command's constructor together with getReview().
	 */
	protected boolean allowNew() {
		return true;
	}

	public ReviewInfo getCreatedReviewInfo() {
		return createdReviewInfo;
	}
}
