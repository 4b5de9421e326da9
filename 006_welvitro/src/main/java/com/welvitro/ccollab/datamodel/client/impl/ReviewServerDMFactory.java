/*
 * Builds the client display-model objects (conversations, comments, defects, contributors and SCM
 * descriptors) from a server review, as seen by one current user, and works out what changed since
 * the client's last sync. Subclasses choose create or incremental mode through isUpdate and supply
 * the stored markers for the last comment and the last review event. Comments and review events
 * are queried at most once per factory instance and cached in fields. Per-event-type lists are
 * then derived lazily from the cached events. The new marker values are computed from those same
 * cached lists, so every result reflects one consistent query.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewEvent;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.VersionLocatableEngineObjectBase;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.util.commons.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ReviewServerDMFactory
{
	/**
	 * Window in milliseconds. If the newest event lies less than this before the query time, the
	 * returned marker is pulled back so the next update queries those seconds again. Example:
	 * query at 10,000 and last event at 8,500 gives a gap of 1,500 < 3,000, so the marker becomes
	 * 7,000.
	 */
	public static final long REVIEW_EVENT_TIMESTAMP_FUDGE_MILLIS = 3000L;

	private static final Log LOG = LogFactory.getLog(ReviewServerDMFactory.class);

	/**
	 * Comments whose text contains this marker are never marked convertable.
	 */
	private static final String UN_ACCEPTED_COMMENT_TEXT = "** Un-Accepted **";

	protected final Review review;
	protected final User currentUser;
	protected final String clientGuid;
	protected final int clientBuild;
	protected final int minimumClientBuildForPools = 8000;

	/**
	 * Null means not yet queried; an empty list means queried with no result. Filled by
	 * getNewComments.
	 */
	private List<Comment> newComments;
	private EnumSet<CommentType> newCommentTypes;
	private List<ReviewEvent> newReviewEvents;
	/**
	 * Wall-clock millis taken just before the review-event query. It stays null until
	 * getNewReviewEvents runs.
	 */
	private Long reviewEventQueryTime;
	private EnumSet<EventType> newEventTypes;

	/**
	 * Each list below is filled on first request by scanning the cached review events for one
	 * event type and loading the object named by the event's ref1 id. Several events for the same
	 * object add it several times.
	 */
	private List<Comment> newlyRedactedComments;
	private List<Comment> newlyEditedComments;
	private List<Conversation> newlyDeletedComments;
	private List<Comment> newlyAddedComments;
	private List<Conversation> newlyDeletedOverallComments;
	private List<Defect> newlyStateChangedDefects;
	private List<Comment> newlyCompletedPhaseChange;

	public ReviewServerDMFactory(Review review, User currentUser, String clientGuid, int clientBuild)
	{
		this.review = review;
		this.currentUser = currentUser;
		this.clientGuid = clientGuid;
		this.clientBuild = clientBuild;
	}

	/**
	 * When true, queries start from the subclass's stored markers and only the types actually seen
	 * count as new. When false, the queries pass null and every comment and event type is treated
	 * as affected.
	 */
	protected abstract boolean isUpdate();

	/**
	 * Collects review-wide data: the id, the minimum refresh interval from the system globals, one
	 * contributor per user in getAllContributors order, and four reason strings for the current
	 * user, passed through unchanged.
	 */
	protected AbstractDMReviewConversationProvider.InitData getAbstractConversationProviderInitData()
	{
		int reviewId = review.getId();

		int refreshInterval = review.getEngine().getSystemGlobals().getMinimumRefreshInterval();

		List<User> users = review.getAllContributors();

		ArrayList<DMContributor> allContributors = Lists.newArrayListWithCapacity(users.size());
		for (User user : users)
		{
			allContributors.add(newContributor(user));
		}

		String whyNotAllowedToCreateComment = review.whyIsNotAllowedToCreateComment(currentUser);

		String whyNotAllowedToCreateDefect = review.whyIsNotAllowedToCreateDefect(currentUser);

		String whyNotAllowedToMarkRead = review.whyIsNotAllowedToMarkRead(currentUser);

		String whyNotAllowedToUploadContent = review.whyIsNotAllowedToUploadContent(currentUser);

		return new AbstractDMReviewConversationProvider.InitData(reviewId, refreshInterval, allContributors,
				whyNotAllowedToCreateComment, whyNotAllowedToCreateDefect, whyNotAllowedToMarkRead, whyNotAllowedToUploadContent);
	}

	/**
	 * A null thread stands for the overall conversation, giving version id 0 and OverallLocator. A
	 * thread with no origin version yields a null id, not 0, so consumers can see both values.
	 */
	protected AbstractDMReviewConversation.InitData getAbstractConversationInitData(ChatThread thread)
	{
		Integer originVersionId;
		ILocator originLocator;

		if (thread == null)
		{
			originVersionId = 0;
			originLocator = OverallLocator.INSTANCE;
		}
		else
		{
			Version originVersion = thread.getOriginVersion();
			originVersionId = originVersion == null ? null : originVersion.getId();

			originLocator = thread.getOriginLocation();
		}

		return new AbstractDMReviewConversation.InitData(originVersionId, originLocator);
	}

	/**
	 * Converts one thread, or the overall conversation when thread is null, into a
	 * DMReviewConversation. A null thread gives empty comments, defects and locators, a null MD5
	 * and conversation id, and NO_COMMENT state.
	 */
	protected DMReviewConversation newConversation(ChatThread thread, boolean isConsolidated)
	{
		int firstUnreadCommentIndex = thread == null ? 0 : thread.getFirstUnreadComment(currentUser);
		List<Comment> serverComments = thread == null ? Collections.<Comment> emptyList() : thread.getComments();
		Map<Integer, DMReviewComment> comments = new LinkedHashMap<Integer, DMReviewComment>(serverComments.size());
		for (int i = 0; i < serverComments.size(); i++)
		{
			// A negative index means everything is read. Otherwise only comments before it are
			// read; example: index 2 marks comments 0 and 1 read and 2 onward unread. i counts
			// every server comment, including invisible ones.
			boolean markedRead = firstUnreadCommentIndex < 0 || i < firstUnreadCommentIndex;
			Comment serverComment = serverComments.get(i);

			// Invisible comment types are left out of the map but still advance i, so read flags
			// stay aligned with the server's indexing.
			if(serverComment.getType().isVisible())
				comments.put(serverComment.getId(), newComment(serverComment, markedRead));
		}

		// Convertable marking must run before editable marking. markCommentsEditable writes redact
		// reasons onto older comments, and markCommentsConvertable skips any comment that has such
		// a reason.
		markCommentsConvertable(comments);

		ReviewTemplate template = review.getTemplate();
		// The template value applies only when a template exists and overrides the global setting;
		// otherwise the system-global flag from the current user's engine decides.
		boolean isCommentsEditingEnabled = template != null && template.isOverrideGlobalEnableEditableComments() ? 
				template.isEnableEditableComments() : 
					currentUser.getEngine().getSystemGlobals().getEnableEditableComments();

		if(isCommentsEditingEnabled)
			markCommentsEditable(comments);

		List<Defect> serverDefects = thread == null ? Collections.<Defect> emptyList() : thread.getDefects();
		Map<Integer, DMDefect> defects = new LinkedHashMap<Integer, DMDefect>(serverDefects.size());
		for (Defect serverDefect : serverDefects)
		{
			defects.put(serverDefect.getId(), newDefect(serverDefect));
		}

		Map<Integer, ILocator> locators;
		if (thread == null)
			locators = new LinkedHashMap<Integer, ILocator>();
		else
			locators = new LinkedHashMap<Integer, ILocator>(thread.getAllLocators());

		String originVersionContentMd5 = thread == null || thread.getOriginVersion() == null ? null : thread.getOriginVersion().getContentMD5();

		UserThreadState userThreadState = thread == null ? UserThreadState.NO_COMMENT : thread.getUserState(currentUser, false, isConsolidated);

		// A review-level refusal takes precedence. The thread's own reason is consulted only when
		// the review gives none and a thread exists.
		String whyNotAllowedToAccept = review.whyIsNotAllowedToAccept(currentUser);
		if(whyNotAllowedToAccept == null && thread != null)
			whyNotAllowedToAccept = thread.getWhyNotAllowedToAccept(currentUser);

		Integer conversationId = thread == null || thread.getConversation() == null ? null : thread.getConversation().getId();

		String remoteSystemTitle = "";

		// For pull-request reviews the title comes from the first relation's remote-system token,
		// so at least one relation is expected. All other reviews get an empty title.
		if(review.isCreatedByPR())
		{
			RemoteSystem remoteSystem = review.getPullRequestRelations().get(0).getRemoteSystem();

			RemoteSystemToken remoteSystemToken = RemoteSystemToken.valueOf(remoteSystem.getToken());
			remoteSystemTitle = remoteSystemToken.getTitle();
		}

		return new DMReviewConversation(getAbstractConversationInitData(thread), comments, defects, locators,
				originVersionContentMd5, userThreadState, whyNotAllowedToAccept, conversationId, remoteSystemTitle);
	}

	/**
	 * Walks the comments newest first. In a terminal phase every comment gets "Review completed.".
	 * Otherwise the unbroken run of most recent comments by the current user stays open, and its
	 * USER_COMMENT entries without a redact reason become editable. The first comment by anyone
	 * else ends the run. That comment and every older one get the disabled reason, even ones by
	 * the current user. Example: A(me), B(other), C(me), D(me) makes D and C editable and gives B
	 * and A the reason.
	 */
	private void markCommentsEditable(Map<Integer, DMReviewComment> comments)
	{
		boolean searchFinished = false;
		List<Integer> reverseOrderedKeys = new ArrayList<Integer>(comments.keySet());
		Collections.reverse(reverseOrderedKeys);
		for(Integer key : reverseOrderedKeys)
		{
			DMReviewComment comment = comments.get(key);
			if (review.getPhase().isTerminal())
			{
				comment.whyNotAllowedToRedact = "Review completed.";
				continue;
			}
			// Once searchFinished is set it stays set, so a later comment by the current user
			// never reopens the run.
			if (!searchFinished && Objects.equals(comment.getCreatorId(), currentUser.getId()))
			{
				if (Objects.equals(comment.getType(), CommentType.USER_COMMENT) && comment.getWhyNotAllowedToRedact() == null)
				{
					comment.setEditable(true);
				}
				continue;
			}
			searchFinished = true;
			comment.whyNotAllowedToRedact = "Old redact option is disabled.";
		}
	}

	/**
	 * Acts only when the current user has an assignment whose role allows conversion. Outside a
	 * terminal phase, a comment becomes convertable when the current user created it, it is a
	 * USER_COMMENT without a redact reason, its text lacks the un-accepted marker, and the review
	 * has no reason to refuse defect creation.
	 */
	private void markCommentsConvertable(Map<Integer, DMReviewComment> comments)
	{
		Assignment assignmentForUser = review.getAssignmentForUser(currentUser);


		// With no comments or no assignment there is nothing to mark, and the role lookup is never
		// reached.
		if(comments.isEmpty() || assignmentForUser == null)
			return;

		boolean allowedToConvertComment = assignmentForUser.getRole().isAllowedToConvertComment();

		if(!allowedToConvertComment)
			return;

		for (Integer key : new ArrayList<Integer>(comments.keySet()))
		{
			DMReviewComment comment = comments.get(key);

			if (review.getPhase().isTerminal())
				continue;

			if(comment.getText().contains(UN_ACCEPTED_COMMENT_TEXT))
				continue;

			String whyIsNotAllowedToCreateDefRefinement = review.whyIsNotAllowedToCreateDefect(currentUser);
			if (comment.getCreatorId() == currentUser.getId() && whyIsNotAllowedToCreateDefRefinement == null)
			{
				if (Objects.equals(comment.getType(), CommentType.USER_COMMENT) && comment.getWhyNotAllowedToRedact() == null)
				{
					comment.setConvertable(true);
				}
			}
		}
	}

	/**
	 * A missing creator becomes id 0. The three date strings use the current user's formatting for
	 * the same creation date.
	 */
	private AbstractDMVersionLocatable.InitData getAbstractVersionLocatableInitData(VersionLocatableEngineObjectBase<?, ?> object)
	{
		User creator = object.getCreator();
		Integer creatorId;
		if(creator != null)
			creatorId = creator.getId();
		else
			creatorId = 0;

		Date creationDate = object.getCreationDate();

		String creationDateTimeString = currentUser.getFormattedDateTime(creationDate);

		String creationDateString = currentUser.getFormattedDate(creationDate);

		String creationTimeString = currentUser.getFormattedTime(creationDate);

		return new AbstractDMVersionLocatable.InitData(creatorId, creationDate, creationDateTimeString, creationDateString, creationTimeString);
	}

	/**
	 * Hook that subclasses may override to supply a different text form; the base version returns
	 * the HTML text.
	 */
	protected String getUserMessageText(VersionLocatableEngineObjectBase message)
	{
		return message.getHTMLText();
	}

	/**
	 * Assembles one comment. originalVersionTitle stays empty when the comment has no version, and
	 * pullRequestInfo stays empty when it has no remote-system relation.
	 */
	private DMReviewComment newComment(Comment comment, boolean markedRead)
	{
		AbstractDMVersionLocatable.InitData superInitData = getAbstractVersionLocatableInitData(comment);

		int id = comment.getId();
		String commentText = getUserMessageText(comment);

		CommentType type = comment.getType();
		PublishState publishState = comment.getPublishState();
		String whyNotAllowedToRedact = comment.whyIsNotAllowedToRedact(currentUser);
		boolean outdated = comment.isOutdated();

		Version version = comment.getVersion();

		String originalVersionTitle = "";
		if(Objects.nonNull(version)){
			originalVersionTitle = LogicalFileHistory.getVersionTitle(currentUser,
					version, getVersionOrderNumber(version));
		}

		String pullRequestInfo = "";
		RemoteSystemReviewRelation relation = comment.getReviewRelation();
		if(relation != null) {
			pullRequestInfo = relation.getPullRequestInfo();
		}

		return new DMReviewComment(superInitData, id, commentText, type, publishState, markedRead, whyNotAllowedToRedact, outdated, originalVersionTitle, pullRequestInfo);
	}

	/**
	 * Returns the 1-based position of version in the reversed list of valid logical versions,
	 * skipping null entries and those without a real version. Returns -1 when there is no
	 * canonical history, the version is not found, or it is the last element. Example: reversed
	 * [x, y, z] gives x=1, y=2, z=-1.
	 */
	private int getVersionOrderNumber(Version version)
	{
			LogicalFileHistory canonicalLogicalFileHistory = review.getCanonicalLogicalFileHistory(version, true);

			if (canonicalLogicalFileHistory == null)
			{
				return -1;
			}


			int counter = 0;
			List<LogicalVersion> logicalVersions = canonicalLogicalFileHistory.getLogicalVersionsValid();
			// Reverses in place the list that getLogicalVersionsValid returned.
			Collections.reverse(logicalVersions);
			for (Iterator<LogicalVersion> iterator = logicalVersions.iterator(); iterator.hasNext(); )
			{
				LogicalVersion logicalVersion = iterator.next();
				if(Objects.nonNull(logicalVersion) && Objects.nonNull(logicalVersion.getRealVersion()))
				{
					counter ++;
					if(Objects.equals(logicalVersion.getRealVersion().getId(), version.getId()))
					{
						// hasNext is false only when no element follows in the list. The last
						// entry therefore yields -1 instead of a number.
						if(iterator.hasNext())
						{
							return counter;
						}
						else
							return -1;
					}
				}
			}
			return -1;
	}

	/**
	 * Builds one defect. Its permission reasons, the template and its custom-field reasons come
	 * from the defect's own review, and the assignee is null when none is set.
	 */
	protected DMDefect newDefect(Defect defect)
	{
		AbstractDMVersionLocatable.InitData superInitData = getAbstractVersionLocatableInitData(defect);

		// This local review shadows the field, so every check below uses the defect's review.
		Review review = defect.getReview();

		int id = defect.getId();
		String defectText = getUserMessageText(defect);
		DefectState state = defect.getState();
		String externalName = defect.getExternalName();

		String whyNotAllowedToFix = review.whyIsNotAllowedToFixDefect(currentUser, defect);
		String whyNotAllowedToReject = review.whyIsNotAllowedToRejectDefect(currentUser, defect);
		String whyNotAllowedToModify = review.whyIsNotAllowedToModifyDefect(currentUser, defect);
		String whyNotAllowedToDelete = review.whyIsNotAllowedToDeleteDefect(currentUser, defect);
		boolean outdated = defect.isOutdated();
		User assignedUser = defect.getAssignee();
		DMUser assignee = null;
		if(Objects.nonNull(assignedUser)){
			assignee = new DMUser(new DMUser.InitData(assignedUser.getId(), assignedUser.getDisplayName()));
		}
		// Field values are keyed by the template's defect field descriptions, so a template is
		// expected here. A new helper is created per defect with the client build number.
		HashMap<String, HashSet<String>> customFieldValues = new CustomFieldServerDMFactory(clientBuild).
		getValues(review.getTemplate().getDefectFieldDescriptions(true), defect.getUserDefinedFields(), null);

		 // Per-field modify reasons are computed from the same values sent to the client, so both
		 // maps share keys.
		 HashMap<String, String> whyNotAllowedToModifyDefectCustomField = review.
		whyIsNotAllowedToModifyDefectCustomFields(currentUser, defect, customFieldValues);
		return new DMDefect(superInitData, id, defectText, state,
				assignee, externalName, whyNotAllowedToFix, whyNotAllowedToReject,
				whyNotAllowedToModify, whyNotAllowedToDelete, outdated, customFieldValues
				, whyNotAllowedToModifyDefectCustomField);
	}

	/**
	 * Combines the shared user data with the abbreviation this review assigns to the user.
	 */
	protected DMContributor.InitData getContributorInitData(User user)
	{
		return new DMContributor.InitData(
				ServerDMFactory.getUserInitData(user),
				review.getUserAbbreviation(user));
	}

	protected DMContributor newContributor(User user)
	{
		return new DMContributor(getContributorInitData(user));
	}

	/**
	 * A null SCM system falls back to NoneSystem's token. Connection parameters and matching
	 * patterns pass through the copy helpers, and patterns are null when the SCM has no config.
	 */
	protected DMScm.InitData getScmInitData(Scm scm)
	{
		String token = ObjectUtils.defaultIfNull(scm.getScmSystem(), NoneSystem.INSTANCE).getToken();
		String displayName = scm.getDescription();
		ScmConnectionParameters serverConfig = ScmConnectionParameters.copy(scm.getConnectionParams());
		ScmConfig scmConfig = scm.getScmConfig();
		ScmMatchingPatterns serverMatchingPatterns = null;
		if(scmConfig != null)
			 serverMatchingPatterns = ScmMatchingPatterns.copy(scmConfig.getScmMatchingPatterns());
		return new DMScm.InitData(token, displayName, serverConfig, serverMatchingPatterns);
	}

	/**
	 * Same as the Scm overload, except that a changelist with a remote-system relation shows
	 * "Changes from " plus the pull-request info as its display name.
	 */
	protected DMScm.InitData getScmInitData(Changelist changelist)
	{
		Scm scm = changelist.getScm();
		String token = ObjectUtils.defaultIfNull(scm.getScmSystem(), NoneSystem.INSTANCE).getToken();
		String displayName = scm.getDescription();

		RemoteSystemReviewRelation relation = changelist.getReviewRelation();

		if (relation != null)
			displayName = "Changes from " + relation.getPullRequestInfo();

		ScmConnectionParameters serverConfig = ScmConnectionParameters.copy(scm.getConnectionParams());
		ScmConfig scmConfig = scm.getScmConfig();
		ScmMatchingPatterns serverMatchingPatterns = scmConfig == null ? null : ScmMatchingPatterns.copy(scmConfig.getScmMatchingPatterns());
		return new DMScm.InitData(token, displayName, serverConfig, serverMatchingPatterns);
	}

	/**
	 * Cached after the first call. Update mode asks for comments since the stored creation date,
	 * while create mode passes null.
	 */
	protected List<Comment> getNewComments()
	{
		if (newComments == null)
			newComments = review.getCommentsSince(isUpdate() ? getLastCommentCreationDate() : null);
		return newComments;
	}

	/**
	 * In update mode the set holds only the types among the new comments and is empty when none
	 * arrived. Create mode flags every type.
	 */
	protected void analyzeNewComments()
	{
		List<Comment> newComments = getNewComments();
		if (isUpdate())
		{
			newCommentTypes = EnumSet.noneOf(CommentType.class);

			for (Comment comment : newComments)
				newCommentTypes.add(comment.getType());
		}
		else
			// create event will affect everything
			newCommentTypes = EnumSet.allOf(CommentType.class);
	}

	protected abstract Date getLastCommentCreationDate();

	/**
	 * The last list element is taken as the newest comment. With no new comments, update mode
	 * keeps the old marker and create mode returns null.
	 */
	protected final Date getNewLastCommentCreationDate()
	{
		List<Comment> newComments = getNewComments();
		Date newLastCommentCreationDate;
		if(!newComments.isEmpty())
			newLastCommentCreationDate = newComments.get(newComments.size() - 1).getCreationDate();
		else if(isUpdate())
			// leave unchanged if no changes
			newLastCommentCreationDate = getLastCommentCreationDate();
		else
			// else use null for create
			newLastCommentCreationDate = null;
		return newLastCommentCreationDate;
	}

	/**
	 * Lazily computed, so it shares the single cached comment query with every other caller.
	 */
	protected EnumSet<CommentType> getNewCommentTypes()
	{
		if(newCommentTypes == null)
			analyzeNewComments();
		return newCommentTypes;
	}

	/**
	 * The query time is recorded only on the first fetch and before the query runs, so the fudge
	 * compares against the moment the query started.
	 */
	protected List<ReviewEvent> getNewReviewEvents()
	{
		if(newReviewEvents == null)
		{
			reviewEventQueryTime = System.currentTimeMillis();
			newReviewEvents = review.getReviewEventsSince(isUpdate() ? getLastReviewEventTimestamp() : null);
		}
		return newReviewEvents;
	}

	protected abstract Date getLastReviewEventTimestamp();

	/**
	 * Calling getNewReviewEvents first guarantees reviewEventQueryTime is set before the
	 * subtraction below unboxes it.
	 */
	protected Date getNewLastReviewEventTimestamp()
	{
		List<ReviewEvent> newReviewEvents = getNewReviewEvents();
		Date newLastReviewEventTimestamp;
		if(!newReviewEvents.isEmpty())
			newLastReviewEventTimestamp = newReviewEvents.get(newReviewEvents.size() - 1).getTimestamp();
		else if(isUpdate())
			// leave unchanged if no changes
			newLastReviewEventTimestamp = getLastReviewEventTimestamp();
		else
			// use null for create
			newLastReviewEventTimestamp = null;
		// The check also applies to an unchanged marker kept in update mode, so an old value
		// within 3,000 ms of the query time is pulled back too.
		if(newLastReviewEventTimestamp != null && reviewEventQueryTime - newLastReviewEventTimestamp.getTime() < REVIEW_EVENT_TIMESTAMP_FUDGE_MILLIS)
		{
			// subtract some fudge in cases where a reviewEvent timestamp is in the last several seconds
			// prior to the reviewEventQueryTime
			newLastReviewEventTimestamp = new Date(reviewEventQueryTime - REVIEW_EVENT_TIMESTAMP_FUDGE_MILLIS);
		}
		return newLastReviewEventTimestamp;
	}

	protected EnumSet<EventType> getNewEventTypes()
	{
		if(newEventTypes == null)
			analyzeReviewEvents();
		return newEventTypes;
	}

	/**
	 * Mirrors analyzeNewComments. Update mode collects the event types actually seen, possibly
	 * none, and create mode flags all of them.
	 */
	protected void analyzeReviewEvents()
	{
		if(isUpdate())
		{
			newEventTypes = EnumSet.noneOf(EventType.class);

			for (ReviewEvent event : getNewReviewEvents())
			{
				EventType eventType = event.getEventType();

				newEventTypes.add(eventType);
			}
		}
		else
			// create event will affect everything
			newEventTypes = EnumSet.allOf(EventType.class);
	}

	/**
	 * A fresh list is built on every call, redactions first and then edits. A comment with both
	 * kinds of event appears twice.
	 */
	protected List<Comment> getNewlyUpdatedComments()
	{
		List<Comment> updatedComments = new ArrayList<Comment>();
		updatedComments.addAll(getNewlyRedactedComments());
		updatedComments.addAll(getNewlyEditedComments());
		return updatedComments;
	}

	/**
	 * Filters REDACT events and loads the referenced comments.
	 */
	protected List<Comment> getNewlyRedactedComments()
	{
		if(newlyRedactedComments == null)
		{
			newlyRedactedComments = Lists.newArrayListWithExpectedSize(getNewReviewEvents().size());
			for (ReviewEvent event : getNewReviewEvents())
			{
				if (event.getEventType() == EventType.REDACT)
					newlyRedactedComments.add(review.getEngine().loadEngineObjectById(Comment.class, event.getRef1Id()));
			}
		}
		return newlyRedactedComments;
	}

	/**
	 * Filters COMMENT_EDIT events; ref1 is loaded as a Comment id.
	 */
	protected List<Comment> getNewlyEditedComments()
	{
		if(newlyEditedComments == null)
		{
			newlyEditedComments = Lists.newArrayListWithExpectedSize(getNewReviewEvents().size());
			for (ReviewEvent event : getNewReviewEvents())
			{
				if (event.getEventType() == EventType.COMMENT_EDIT)
					newlyEditedComments.add(review.getEngine().loadEngineObjectById(Comment.class, event.getRef1Id()));
			}
		}
		return newlyEditedComments;
	}

	/**
	 * For COMMENT_DELETE events, ref1 is loaded as a Conversation rather than a Comment.
	 */
	protected List<Conversation> getNewlyDeletedComments()
	{
		if(newlyDeletedComments == null)
		{
			newlyDeletedComments = Lists.newArrayListWithExpectedSize(getNewReviewEvents().size());
			for (ReviewEvent event : getNewReviewEvents())
			{
				if (event.getEventType() == EventType.COMMENT_DELETE)
					newlyDeletedComments.add(review.getEngine().loadEngineObjectById(Conversation.class, event.getRef1Id()));
			}
		}
		return newlyDeletedComments;
	}

	/**
	 * Filters COMMENT_ADD events and loads the comments they reference.
	 */
	protected List<Comment> getNewlyAddedComments()
	{
		if(newlyAddedComments == null)
		{
			newlyAddedComments = Lists.newArrayListWithExpectedSize(getNewReviewEvents().size());
			for (ReviewEvent event : getNewReviewEvents())
			{
				if (event.getEventType() == EventType.COMMENT_ADD)
					newlyAddedComments.add(review.getEngine().loadEngineObjectById(Comment.class, event.getRef1Id()));
			}
		}
		return newlyAddedComments;
	}

	/**
	 * Like getNewlyDeletedComments, but for OVERALL_COMMENT_DELETE events, still loading
	 * Conversation objects.
	 */
	protected List<Conversation> getNewlyDeletedOverallComments()
	{
		if(newlyDeletedOverallComments == null)
		{
			newlyDeletedOverallComments = Lists.newArrayListWithExpectedSize(getNewReviewEvents().size());
			for (ReviewEvent event : getNewReviewEvents())
			{
				if (event.getEventType() == EventType.OVERALL_COMMENT_DELETE)
					newlyDeletedOverallComments.add(review.getEngine().loadEngineObjectById(Conversation.class, event.getRef1Id()));
			}
		}
		return newlyDeletedOverallComments;
	}

	/**
	 * Filters DEFECT_STATE_CHANGED events and loads the defects they reference.
	 */
	protected List<Defect> getNewlyStateChangedDefects()
	{
		if(newlyStateChangedDefects == null)
		{
			newlyStateChangedDefects = Lists.newArrayListWithExpectedSize(getNewReviewEvents().size());
			for (ReviewEvent event : getNewReviewEvents())
			{
				if (event.getEventType() == EventType.DEFECT_STATE_CHANGED)
					newlyStateChangedDefects.add(review.getEngine().loadEngineObjectById(Defect.class, event.getRef1Id()));
			}
		}
		return newlyStateChangedDefects;
	}
	/**
	 * Stays empty unless some phase change enters or leaves a terminal phase.
	 */
	protected List<Comment> getNewlyCompletedPhaseChange()
	{
		if(newlyCompletedPhaseChange == null)
		{
			newlyCompletedPhaseChange = Lists.newArrayListWithExpectedSize(getNewReviewEvents().size());
			for (ReviewEvent event : getNewReviewEvents())
			{
				if (event.getEventType() == EventType.PHASE_CHANGED)
				{
					// Ref1 and ref2 hold the phase db codes before and after the change. A null
					// phase is ignored. When either phase is terminal, all of the review's comments
					// are added once.
					Phase before = Phase.fromDbCode(event.getRef1Id());
					Phase after = Phase.fromDbCode(event.getRef2Id());
					if((Objects.nonNull(after) && after.isTerminal()) ||
							(Objects.nonNull(before) && before.isTerminal()))
					{
						newlyCompletedPhaseChange.addAll(review.getCommentsSince(null));
						// The break stops the scan, so later PHASE_CHANGED events are never
						// examined and the comments are not added again.
						break;
					}
				}
			}
		}
		return newlyCompletedPhaseChange;
	}
}
