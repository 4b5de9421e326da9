/*
 * Builds a DMProjectSummary snapshot of one project as seen by the current user. build() drives
 * getProjectSummaryInitData, which gathers general info, a list of participants without
 * duplicates, one row per review and the project conversation, then stamps an update memento from
 * the newest project event timestamp. The fields project, currentUser and updateMemento are
 * inherited. A null updateMemento marks the initial packet, and only that packet carries the
 * project creation date. Read state and edit or delete rights on comments depend on the order of
 * the comments and on who wrote them.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Strings;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectComment;
import com.welvitro.ccollab.datamodel.ProjectConversation;
import com.welvitro.ccollab.datamodel.ProjectParticipant;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.WebUi;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.util.DateFormats;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ProjectSummaryServerDMFactory extends AbstractProjectSummaryServerDMFactory
{
	public ProjectSummaryServerDMFactory(Project project, User currentUser, String clientGuid, int clientBuild, String updateToken)
	{
		super(project, currentUser, clientGuid, clientBuild, updateToken);
	}

	/**
	 * Assembles every part of the summary. The memento string sent to the client is built from the
	 * latest project event timestamp, not from the incoming updateMemento.
	 */
	protected DMProjectSummary.InitData getProjectSummaryInitData()
	{
		String name = project.getDisplayText(false);
		DMProjectGeneralInfo generalInfo = newProjectGeneralInfo();
		List<DMProjectParticipant> participants = newParticipants();
		DMProjectReviews reviews = newProjectReviews();

		UpdateMemento newUpdateMemento = new UpdateMemento( getNewLastProjectEventTimestamp() );
		// A project can be completed only when none of its reviews is still open.
		boolean allowToBeCompleted = !project.hasOpenReviews();
		DMProjectConversation overallConversation = newDMProjectConversation(project.getConversation(), currentUser);

		return new DMProjectSummary.InitData( project.getId(),
												project.getStatus(), allowToBeCompleted, newUpdateMemento.toMementoString(),
												project.getEngine().getSystemGlobals().getMinimumRefreshInterval(),
												name, generalInfo, participants, reviews, overallConversation);
	}

	/**
	 * Returns an empty NO_COMMENT conversation with no id unless the list holds exactly one
	 * conversation. So two conversations are treated the same as none.
	 */
	private DMProjectConversation newDMProjectConversation(List<ProjectConversation> convoList, User currentUser)
	{
		// TODO currently we assume that there is  1 or 0 conversations for this project
		if (convoList == null || convoList.isEmpty() || convoList.size() > 1)
			return new DMProjectConversation(new HashMap<>(), UserThreadState.NO_COMMENT, "", null);

		ProjectConversation convo = convoList.get(0);
		Map<Integer,DMProjectComment> comments = new HashMap<>();
		int firstUnreadCommentIndex;
		UserThreadState chatThreadState;
		String lastUserCommentType = "";

		List<ProjectComment> projectComments = currentUser.getEngine().getProjectDao().findProjectComments(convo.getId());
		// A negative index means nothing is unread.
		firstUnreadCommentIndex = ChatThread.getFirstUnreadComment( currentUser, projectComments );

		for ( int i = 0; i < projectComments.size(); i++ )
		{
			// Example: with a first unread index of 2, comments 0 and 1 are marked read and
			// comments 2 onward are unread. With -1, every comment is marked read.
			boolean markedRead = firstUnreadCommentIndex < 0 || i < firstUnreadCommentIndex;
			ProjectComment comment = projectComments.get( i );

			boolean editable = false;
			boolean deleteAllowed = false;
			// Each of the user's own comments overwrites lastUserCommentType, so after the loop it
			// holds the type of the user's latest comment.
			if ( comment.getCreator().getId().equals( currentUser.getId() ) )
			{
				lastUserCommentType = comment.getType().getCode();
				// Only the final comment of the whole thread can be deleted, and only by its
				// creator. It is editable only when it is a plain USER_COMMENT.
				if (i == projectComments.size() - 1)
				{
					if (comment.getType().equals( CommentType.USER_COMMENT ))
						editable = true;
					deleteAllowed = true;
				}
			}

			// An empty reason string means deletion is allowed. Any other text is the reason shown
			// when it is refused.
			comments.put( comment.getId(), newProjectComment(comment, markedRead, editable, deleteAllowed ? "" : "Delete action not allowed."));
		}

		// Accepting is blocked only while the user's latest own comment is an ACCEPT. If the user
		// accepted and then commented again, the accept becomes available once more.
		String whyNotAllowedToAccept = lastUserCommentType.equals( CommentType.ACCEPT.getCode() ) ?
				"Already accepted" : null;
		chatThreadState = ChatThread.getProjectUserCommentState( currentUser, projectComments );
		return new DMProjectConversation(comments, chatThreadState, whyNotAllowedToAccept, convo.getId());
	}

	private DMProjectComment newProjectComment(ProjectComment comment,
												boolean markRead,
												boolean editable,
												String whyNotAllowedToRedact)
	{
		User user = comment.getCreator();
		Date creationDate = comment.getCreationDate();

		// These strings use the comment creator's date and time formatting, not the current
		// user's.
		String creationDateTimeString = user.getFormattedDateTime( creationDate );
		String creationDateString = user.getFormattedDate(creationDate);
		String creationTimeString = user.getFormattedTime(creationDate);

		return new DMProjectComment(
				new AbstractDMVersionLocatable.InitData(user.getId(),
														comment.getCreationDate(),
														creationDateTimeString,
														creationDateString,
														creationTimeString),
				comment.getId(),
				comment.getText(),
				comment.getType(),
				comment.getPublishState(),
				markRead,
				comment.isOutdated(),
				editable,
				whyNotAllowedToRedact
				);
	}

	/**
	 * Skips participants with no user and keeps only the first entry for each user id, in project
	 * order. Adding the id after the check makes later duplicates fail it.
	 */
	protected List<DMProjectParticipant> newParticipants()
	{
		List<DMProjectParticipant> participants = new ArrayList<>();
		Set<Integer> userIds = new HashSet<>();
		for ( ProjectParticipant projectParticipant : project.getParticipants() )
		{
			DMProjectParticipant participant = newProjectParticipant(projectParticipant);
			if (participant != null)
			{
				if ( !userIds.contains(participant.getUserId()))
					participants.add(participant);

				userIds.add(participant.getUserId());
			}
		}
		return participants;
	}

	/**
	 * Each call builds a fresh summary from the current project state.
	 */
	public DMProjectSummary build()
	{
		return new DMProjectSummary(getProjectSummaryInitData());
	}

	private DMProjectGeneralInfo newProjectGeneralInfo()
	{
		String title = project.getTitle();
		String description = project.getDescription();
		Date creationDate = null;
		String creationDateString = null;
		String creationTimeString = null;
		// Later update packets leave the creation date and its strings null.
		if (updateMemento == null) // send date only on initial data packet
		{
			creationDate = project.getCreationDate();
			creationDateString = currentUser.getFormattedDate(creationDate);
			creationTimeString = currentUser.getFormattedTime(creationDate);
		}

		int creatorID = project.getCreator().getId();
		// Passed through as a reason string, so the client can explain why archiving is not
		// allowed.
		String whyNotAllowedToArchive = project.whyIsNotAllowedToArchiveProject(currentUser);

		return new DMProjectGeneralInfo(title, description, creationDate, creationDateString, creationTimeString, creatorID, whyNotAllowedToArchive);
	}

	private DMProjectParticipant newProjectParticipant(ProjectParticipant projectParticipant)
	{
		Integer userId = null;
		String userEmail = null;
		String displayName = null;
		User user = projectParticipant.getUser();

		if (user != null)
		{
			userId = user.getId();
			userEmail = user.getEmail();
			displayName = user.getDisplayName();
		}
		else
			return null;

		// A blank email reaches the client as null rather than an empty string.
		return new DMProjectParticipant(userId, Strings.emptyToNull(userEmail), displayName);
	}

	private DMProjectReviews newProjectReviews()
	{
		List<DMProjectReviewItem> projectReviewItems = new ArrayList<>();
		List<Integer> reviewIds = project.getReviewIds();
		List<Review> reviews = project.getReviews();
		// The keys of the returned map are the review id text followed by the user id text,
		// matching the lookup in newProjectReviewItem.
		Map<String, String> roleTexts = currentUser.getEngine().getRoleTextFromAssignmentForReviews(1000, reviewIds, currentUser.getId());

		for ( Review review : reviews )
			projectReviewItems.add(newProjectReviewItem(review, roleTexts));

		List<String> userColumns = currentUser.getDashboardColumns();
		// Custom-field column names get the "cf_" prefix, the same prefix used for the keys of
		// each review's customFieldMap, so the columns line up with the per-review values.
		List<String> customFieldColumns = currentUser.getEngine().metaDataDescriptionsForCategory("AdminReviewFields", true)
														.stream().map(customField -> "cf_" + customField.getTitle()).collect(Collectors.toList());
		return new DMProjectReviews(projectReviewItems, userColumns, customFieldColumns);
	}

	/**
	 * A null review produces an item whose fields are all null.
	 */
	private DMProjectReviewItem newProjectReviewItem(Review review, Map<String, String> roleTexts)
	{
		Integer reviewId = null;
		String reviewText = null;
		String roleText = null;
		String relativeUrl = null;
		String reviewTitle = null;
		String authorText = null;
		Boolean isAuthorCurrentUser = null;
		Date deadline = null;
		String deadlineString = null;
		Phase phase = null;
		Date creationDate = null;
		String creationDateString = null;
		Date lastActivityDate = null;
		String lastActivityDateString = null;
		String groupTitle = null;
		Map<String, String> customFieldMap = null;

		if (review != null)
		{
			reviewId            = review.getId();
			reviewText          = review.getDisplayText(true);
			// Example: review 12 and user 3 give the lookup key "123". A missing key leaves
			// roleText null.
			roleText            = roleTexts.get( review.getId().toString() + currentUser.getId().toString() );
			relativeUrl         = String.valueOf( WebUi.getReviewSummaryLink( reviewId.intValue() ) );
			reviewTitle         = review.getTitle();
			authorText          = review.getPrimaryUser().getDisplayName();
			// This compares the current user with the review's primary user, who is also the
			// source of authorText.
			isAuthorCurrentUser = currentUser.equals(review.getPrimaryUser());
			deadline            = review.getDeadline();
			deadlineString      = DateFormats.DATE.format( deadline );
			phase				= review.getPhase();
			creationDate        = review.getCreationDate();
			creationDateString  = currentUser.getFormattedDate(creationDate);
			// Reviews without a group get an empty group title rather than null.
			groupTitle          = review.getGroup() != null ? review.getGroup().getDisplayName() : "";
			lastActivityDate    = review.getLastActivity();
			lastActivityDateString = currentUser.getFormattedDateTime(lastActivityDate);
			MetaDataObject metaDataObject = review.getCustomFields();
			// Every custom field key is prefixed with "cf_" so it matches a column name from
			// newProjectReviews.
			customFieldMap 		= metaDataObject.getKeys().stream().collect(Collectors.toMap(key -> "cf_" + key, key -> metaDataObject.getDisplayString(key, "", ", ")));
		}

		return new DMProjectReviewItem(relativeUrl,
				reviewId,
				reviewText,
				roleText,
				reviewTitle,
				authorText,
				isAuthorCurrentUser,
				deadline,
				deadlineString,
				phase,
				creationDate,
				creationDateString,
				lastActivityDate,
				lastActivityDateString,
				groupTitle,
				customFieldMap);
	}
}
