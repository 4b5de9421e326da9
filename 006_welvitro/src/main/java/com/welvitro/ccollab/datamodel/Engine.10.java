package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemGroupInfo;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.service.groups.SyncGroupsConfig;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.UtcDateUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine 
{
 
	private final static Log log = LogFactory.getLog(Engine.class);
	
	private User currentUser;
	
	private final IEngineImplementation engineImpl;
	private final IEngineImplementationProxy engineProxy;
	private final IEngineImplementationDataStore engineData;
	
	
	/*
	 * Paging order by object id, used when iterating objects in batches.
	 */
	public enum ObjectIdOrdering {
		
		ASCENDING {
			
			@Override
			void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
				// Ascending paging resumes strictly after the last id seen, so each batch
				// continues where the previous one ended. The criteria key style differs from
				// DESCENDING ("sort1-asc" against "sort1_desc"); each key must match what the
				// query layer accepts.
				criteria.put("id-greaterthan", lastId);
				criteria.put("sort1-asc", 0);
			}

			@Override
			int getLatestId(int currentLatest, int proposedLatest) {
				// The cursor only moves forward: with current 300 and proposed 600 the result is
				// 600, so the next batch asks for ids above 600.
				return Math.max(currentLatest, proposedLatest);
			}
		},
		DESCENDING {
			
			@Override
			void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
				// A lastId of 0 means no batch has been read yet, so the first descending page is
				// unbounded and starts from the highest id.
				if (lastId > 0) {
					criteria.put("id-lessthan", lastId);
				}
				criteria.put("sort1_desc", 0);
			}
			
			@Override
			int getLatestId(int currentLatest, int proposedLatest) {
				// In descending order the latest id is the smallest seen; 0 is the "nothing read
				// yet" marker, so taking a min with it would pin the cursor at 0. For example,
				// with current 0 and proposed 950 the result is 950, then with proposed 640 it is
				// 640.
				if (currentLatest == 0) {
					return proposedLatest;
				}
				else {
					return Math.min(currentLatest, proposedLatest);
				}
			}
		};

		/**
		 * Each constant writes the id filter and sort key for the next batch into the criteria
		 * map, replacing any values from the previous batch.
		 */
		abstract void setFilterAndOrder(Map<String, Object> criteria, int lastId);
		abstract int getLatestId(int currentLatest, int proposedLatest);
	}

	
	public NotificationTemplate notificationTemplateCreate(NotificationTemplate.TemplateType templateType, String titleTemplate, String messageTemplate) {
		NotificationTemplateData data = new NotificationTemplateData();
		data.initialize(templateType, titleTemplate, messageTemplate);
		return loadEngineObjectById(NotificationTemplate.class, createHelper(data));
	}
	
	ReportCategory reportCategoryCreate(String title, String description, Integer order) {
		ReportCategoryData data = new ReportCategoryData();
		data.title = title;
		data.description = description;
		data.order = order;
		return loadEngineObjectById(ReportCategory.class, createHelper(data));
	}
	
	ReportTemplate reportTemplateCreate(String title, String description, ReportCategory category, String fileName, Boolean dateFiltered) {
		// Missing required fields produce a warning and a null result instead of an exception, so
		// callers must handle null.
		if (fileName == null || title == null || description == null || category == null) {
			getLog().warn("reportTemplateCreate: invalid argument(s).  fileName: '" + fileName + "' title: '" + title + "' description: '" + description + "' category: " + category);
			return null;
		}
		ReportTemplateData data = new ReportTemplateData();
		data.initialize(title, description, category.getId(), fileName, dateFiltered);
		return loadEngineObjectById(ReportTemplate.class, createHelper(data));
	}
	
	public List<ReportTemplate> reportTemplatesFind(int maxResults, String title, String category) {
		Map criteria = engineImpl.createMap();
		if (title != null) {
			criteria.put("title", title);
		}
		if (category != null) {
			criteria.put("category", category);
		}
		List<ReportTemplate> reportTemplates = queryObjectsSimpleCorrectMap(ReportTemplateData.class, criteria, maxResults);
		Collections.sort(reportTemplates);
		return reportTemplates;
	}
	
	public List<ReportTemplate> reportTemplatesGetAll() {
		return reportTemplatesFind(Integer.MAX_VALUE, null, null);
	}
	
	ReportFilter reportFilterCreate(ReportTemplate template, String title, String className, String defaultValue, String parameterName) {
		// A null argument makes this method return null after logging; nothing is created in that
		// case.
		if (template == null || title == null || className == null || defaultValue == null || parameterName == null) {
			getLog().warn("reportFilterCreate: invalid argument(s).  template: " + template + " title: '" + title + "' className: '" + className + "' defaultValue: '" + defaultValue + "' parameterName: '" + parameterName + "'");
			return null;
		}
		ReportFilterData data = new ReportFilterData();
		data.title = title;
		data.className = className;
		data.defaultValue = defaultValue;
		data.parameterName = parameterName;
		data.reportTemplateId = template.getId();
		return loadEngineObjectById(ReportFilter.class, createHelper(data));
	}
	
	public List<ReportFilter> reportFiltersFind(int maxResults, ReportTemplate template) {
		Map criteria;
		if (template != null) {
			// A null template queries with an empty map, which returns filters of every template.
			criteria = Collections.singletonMap("reportTemplateId", template.getId());
		} else {
			criteria = Collections.emptyMap();
		}
		List<ReportFilter> reportFilters = queryObjectsSimple(ReportFilterData.class, criteria, maxResults);
		Collections.sort(reportFilters);
		return reportFilters;
	}
	
	public Review reviewCreate(User owner, String title)
	{
		return reviewCreate(owner, title, null, null);
	}

	public Review reviewCreate(User owner, String title, RemoteSystem remoteSystem, RemoteSystemPullRequest pullRequest)
	{
		// A null owner falls back to the system user; if that is also null, creation cannot go on.
		if (owner == null) {owner = userGetSystem();}
		if (owner == null) {throw new IllegalStateException(Engine.class + ".reviewCreate() owner or systemUser is null");}
		// A blank title becomes "Untitled Review"; the title-template step below tests for this
		// exact string to decide whether to retitle.
		if (StringUtils.isBlank(title)) {title = "Untitled Review";}
		
		// With a proxy the server creates the review, so none of the local group, template,
		// deadline or trigger logic below runs.
		if (engineProxy != null) {
			final Integer reviewId = engineProxy.reviewCreate(owner.getLogin(), title);
			return loadEngineObjectById(Review.class, reviewId);
		}
		else {
			final ReviewData data = new ReviewData();
			data.initialize(owner, title);

			GroupDescription group = null;
			if (Product.getFeatures().supportsGroups()){
				// The group comes from the remote system only when global sync is on and the
				// remote system's config syncs groups; otherwise the owner's default group is
				// used. The cast assumes such a remote system carries a SyncGroupsConfig.
				if (getSystemGlobals().getRemoteSystemGroupsSyncEnabled() && remoteSystem != null && remoteSystem.appliesGroupSync()
						&& ((SyncGroupsConfig)remoteSystem.getJsonConfig()).isSyncGroups()) {
					final RemoteSystemGroupInfo remoteSystemGroupInfo = groupsByRemoteSystem(remoteSystem);
					group = remoteSystemGroupInfo.getParentGroup();
				}
				else {
					group = owner.getDefaultGroupToAssociateWithReview();
				}
				if (group != null) {
					data.groupId = group.getId();
				}
			}
			
			ReviewTemplate reviewTemplate = null;
				
			ReviewTemplate rsTemplate = null;
			ReviewTemplate groupTemplate = null;

			/*
			 * Obtaining templates to determine a template for the review
			 */
			List<ReviewTemplate> groupTemplates = Lists.newArrayList();

			if (group != null)
			{
				groupTemplates = templatesByGroup(group);
			}
						
			if (remoteSystem != null && remoteSystem.getJsonConfig() instanceof PrRemoteSystemConfig)
			{
				rsTemplate = remoteSystem.getReviewTemplate();
			}
			
			if (group != null)
			{
				groupTemplate = group.getDefaultReviewTemplate();
			}
			
			//Default template of the group
			if (groupTemplate != null)
			{
				reviewTemplate = groupTemplate;
			}
			
			//Custom template for activated remoteSystem or activated default group or inactive default group
			if (rsTemplate != null && (rsTemplate.isActive()
					|| ((groupTemplate != null) && ! groupTemplate.isActive()))
					&& (groupTemplates.isEmpty() || groupTemplates.contains(rsTemplate)))
			{
				reviewTemplate = rsTemplate;
			}
			
			if (reviewTemplate == null) 
			{
				reviewTemplate = owner.getDefaultTemplate();
			}
			
			/*
			 * Determining template with remoteSystem or group default template as a preferable authority
			 */
			if (reviewTemplate != null)
			{
				data.customFieldTemplateId = reviewTemplate.getId();
				
				final ReviewAccess reviewAccess;
				// Access restriction and deadline each come from the template only when it
				// overrides the global setting.
				if(reviewTemplate.isOverrideGlobalReviewAccessRestriction()){
					reviewAccess =  reviewTemplate.getReviewAccessRestriction();
				} else {
					reviewAccess = getSystemGlobals().getReviewAccessRestricted();
				}
				
				data.privateView = reviewAccess.getCode();
	
				int days;
			
				if (reviewTemplate.isOverrideGlobalReviewDeadline())
				{
					days = reviewTemplate.getReviewDeadlineDays();
				}
				else
				{
					days = getSystemGlobals().getReviewDeadlineDefault();
				}
	
				// A deadline of 0 or less days means no deadline is set. For example, 5 days set
				// on the 10th gives a deadline on the 15th, local time.
				if (days > 0)
				{
					final Calendar rightNow = Calendar.getInstance();
					rightNow.add(Calendar.DATE, days);
					data.deadline = rightNow.getTime();
				}
	
				final Integer reviewId = createHelper(data);
				
				
	            // The id is newly created, so any stale cache entry under it would hand back
	            // changelists of another review.
	            CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(reviewId);
	
				final Review review = loadEngineObjectById(Review.class, reviewId);
				if (review == null)
				{
					log.error("Error while creating review");
					return null;
				}
				
				// Pull request reviews are retitled from the template's PR title pattern after the
				// review exists, because the replacement needs the saved review object.
				if (remoteSystem != null && pullRequest != null && !StringUtils.isEmpty(reviewTemplate.getPrReviewTitleTemplate())){
					 String titleTemplate = remoteSystem.correctPrName(review.getTemplate().getPrReviewTitleTemplate());
					 review.setTitle(new DataModelStringReplacements(review, remoteSystem, pullRequest).replaceStrings(titleTemplate));
				}

				//reset a title for single review (not a PR) according to template
				if (remoteSystem == null && title.equals("Untitled Review") && !StringUtils.isEmpty(reviewTemplate.getReviewTitleTemplate()))
				{	
					 review.setTitle(new DataModelStringReplacements(review, null, pullRequest).replaceStrings(review.getTemplate().getReviewTitleTemplate()));
				}
				
				// Never add user to the collaborator list here!
				
				// If the template specifies a default checklist, add it to
				// the review.
				review.addDefaultChecklist();
				
				final ArrayList<Review.AssignmentInfo> inputAssignments = new ArrayList<Review.AssignmentInfo>();
				// An empty assignment list is passed so the review starts with no participants;
				// per the note above, the owner is not added here.
				review.setAssignments(owner, inputAssignments);

				review.setLastPhaseChangeDate(UtcDateUtils.UTC());
				saveDefaultReviewCustomFields(review);
				
				// Subscriptions and the creation trigger run last, after the title, checklist,
				// assignments and custom fields are in place.
				Workflow.applySubscriptions(review, findSubscriptionsByTemplate(reviewTemplate));
				TriggerFactory.getTriggers().reviewCreated(review);
				return review;
			}
			else
			{
				// A review can only be created with some template; with none, null is returned
				// after logging.
				log.error("Review " + title + " does not contain any template");
				return null;
			}
		}
	}

	public int copyReview(int reviewId, int userId, String title, boolean copyParticipants, 
							boolean copyCustomFields, boolean copyParticipantCustomFields,
							boolean copyMaterials, boolean copyRemoteSystemLinks, boolean copySubscriptions)
	{
		if (StringUtils.isBlank(title)) {
			title = "Untitled Review";
		}
		if (engineProxy != null) {
			return engineProxy.copyReview(reviewId, 
											userId, 
											title, 
											copyParticipants, 
											copyCustomFields, 
											copyParticipantCustomFields, 
											copyMaterials,
											copyRemoteSystemLinks,
											copySubscriptions);
		}
		else {
			// Neither the source review nor the user is null-checked here, so both ids must exist.
			final Review sourceReview = loadEngineObjectById(Review.class, reviewId);
			final User owner = loadEngineObjectById(User.class, userId);
			
			final ReviewData data = new ReviewData();
			data.initialize(owner, title);

			if (sourceReview.getDeadline() != null) {
				// The source's deadline offset is counted in whole days from its creation and
				// truncated. For example, 3.5 days gives 3, and the copy's deadline is 3 days
				// after its own creation date.
				long diffMillis = sourceReview.getDeadline().getTime() - sourceReview.getCreationDate().getTime();
				int diffDays = (int) TimeUnit.DAYS.convert(diffMillis, TimeUnit.MILLISECONDS);
				
				data.deadline = DateUtils.addDays(data.creationDate, diffDays);
			}
			
			if (sourceReview.getGroup() != null) {
				data.groupId = sourceReview.getGroup().getId();
			}
			if (sourceReview.getTemplate() != null) {
				data.customFieldTemplateId = sourceReview.getTemplate().getId();
			}
			
			final Integer targetReviewId = createHelper(data);
			
			//A freshly created id should have no cache entry; invalidate it anyway to be safe.
            CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(targetReviewId);

			final Review targetReview = loadEngineObjectById(Review.class, targetReviewId);
			if (targetReview == null) {throw new IllegalStateException(Engine.class + ".copyReview() targetReview is null");}
			
			// The checklists are copied first, and the assignments start empty, so participants
			// come only through copyParticipants.
			targetReview.setChecklists(sourceReview.getChecklists(), null);
			ArrayList<Review.AssignmentInfo> inputAssignments = new ArrayList<Review.AssignmentInfo>();
			
			targetReview.setAssignments(owner, inputAssignments, false, copySubscriptions);
			
			ReviewTemplate reviewTemplate = sourceReview.getTemplate();
			
			if (copyRemoteSystemLinks){
				for (RemoteSystemReviewRelation remoteSystemLink : sourceReview.getRemoteSystemItems()){
					final int remoteSystemId = remoteSystemLink.getRemoteSystemId();
					final String ref = remoteSystemLink.getRef();
					RemoteSystem remoteSystem = (RemoteSystem) loadById(RemoteSystemData.class, remoteSystemId);
					
					// Only work item links are recreated; links of any other relation type are
					// skipped. Any failure aborts the copy as a DataModelException.
					if (RemoteSystemReviewRelation.Type.WORKITEM.equals(remoteSystemLink.getRelationType())){
						try {
							checkRemoteSystemLinkCanBeAdded(owner, targetReview, remoteSystemId, ref);
							remoteSystem.getWorkitemProcessor().createWorkItem(targetReview, ref);
						} catch (final Exception e) {
							getLog().error(e.getMessage(), e);
							throw new DataModelException(e.getMessage(), e);
						}
						
					}
				}
			}
			
			if (copyParticipants){
				 Workflow.copyParticipants(sourceReview, targetReview, owner, copySubscriptions);
			}
			
			if (copySubscriptions){
				Workflow.applySubscriptions(targetReview, findSubscriptionsByTemplate(reviewTemplate));
			}
			
			if (copyCustomFields){
				Workflow.copyCustomFields(sourceReview, targetReview, owner);
			}
			
			if (copyParticipantCustomFields){
				Workflow.copyParticipantCustomFields(sourceReview, targetReview);
			}
			
			if (copyMaterials){
				Workflow.copyMaterials(sourceReview, targetReview, owner, copyParticipantCustomFields, copySubscriptions);
			}
					
			// The access level and the trigger are applied at the end, and a final save persists
			// the changes made above.
			targetReview.setReviewAccess(sourceReview.getReviewAccess());
			TriggerFactory.getTriggers().reviewCreated(targetReview);
			targetReview.save();
			
			return targetReview.getId();
		}
	}

	
	public int reviewCount() {
		return getObjectDataCount(ReviewData.class, engineImpl.createMap());
	}

	
	public int reviewCountWithDefects() {
		return engineData.getStoredProcedures().reviewCountWithDefects();
	}
	
	
	public int reviewCountInPhase(Phase phase) {
		final Map criteria = engineImpl.createMap();
		criteria.put("phaseId", phase.getDbCode());
		return getObjectDataCount(ReviewData.class, criteria);
	}
		

	
	public List<Review> reviewsFind(final List<Integer> reviewIds) {
		if (reviewIds == null || reviewIds.isEmpty())
		{
			return Collections.emptyList();
		}
			
		return queryObjectsByIds(ReviewData.class, reviewIds);
	}

	public Collection<Review> reviewsFind(int maxResults, Changelist changelist) {
		if (changelist == null) { return Collections.emptyList(); }
		final Map criteria = engineImpl.createMap();
		criteria.put("changelistId", changelist.getId());
		// The review id lookup is capped at 1000 rows whatever maxResults is, and maxResults is
		// not otherwise applied.
		final Set<Integer> reviewIds = queryDistinctColumnCorrectMap(JoinReviewChangelistData.class, criteria, "reviewId", 1000);
		Map<Integer, Review> reviewsById = loadByIds(ReviewData.class, reviewIds);
		return reviewsById.values();
	}
	
	public List<Review> reviewsFind(int maxResults, String title, String scmChangelistName, ScmConfig scmConfig)
	{
		return reviewsFind(maxResults, title, scmChangelistName, scmConfig, (User)null, (Phase)null);
	}
	
	public List<Review> reviewsFind(int maxResults, String title, String scmChangelistName, ScmConfig scmConfig, final User creator, final Phase phase)
	{
		return reviewsFind(maxResults, title, scmChangelistName, scmConfig, creator, phase, null);
	}
	
	public List<Review> reviewsFind(int maxResults, String title, String scmChangelistName, ScmConfig scmConfig, final User creator, final Phase phase, GroupDescription group)
	{
		final List<Integer> ids;
		
		if (engineProxy != null) {
			ids = engineProxy.reviewsFind(maxResults, title, scmChangelistName, scmConfig, creator, phase, group);
		}
		else {
			final ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
			final IQueryResultStream queryResults = storedProcedures.queryReviews(maxResults, title, scmChangelistName, scmConfig == null ? null : scmConfig.getId(), creator == null ? null : creator.getId(), phase == null ? null : phase.getDbCode(), group == null ? null : group.getId());
			ids = QueryResultStreamUtils.queryToIdList(queryResults);
		}
		
		final ArrayList<Review> reviews = new ArrayList<Review>(ids.size());
		for (final Integer id : ids) {
			reviews.add(loadEngineObjectById(Review.class, id));
		}
		return reviews;
	}
	
	public List<Review> reviewsFindFinished(int maxCount, List<ActionItem> actionItems) {

		List<Assignment> assignments = Lists.newArrayList();
		for (Phase phase : Phase.values()) {
			if (phase.isTerminal()) {
				// Each terminal phase fetches extra rows equal to the number of action items,
				// because reviews that already have action items are removed afterwards and the
				// limit must still be reachable.
				assignments.addAll(assignmentsFindByPhase(maxCount + actionItems.size(), phase, currentUser, null));
			}
		}

		Set<Integer> reviewIds = assignments.stream()
				.map(Assignment::getReviewId)
				.collect(Collectors.toSet());

		// Duplicate review ids from several assignments are merged through the set before loading.
		List<Review> reviews = reviewsFind(new ArrayList<>(reviewIds));

		if (reviews == null) {
			return Collections.emptyList();
		}

		for (ActionItem actionItem : actionItems) {
			reviews.remove(actionItem.getReview());
		}

		// The access check runs before the limit, so fewer than maxCount reviews may be returned.
		// The newest phase change comes first.
		return reviews.stream()
				.filter(review -> review.canAccessContent(currentUser))
				.sorted(Comparator.comparing(Review::getLastPhaseChangeDateInSecs).reversed())
				.limit(maxCount)
				.collect(Collectors.toList());
	}
	
	public int reviewsCount(String title, String scmChangelistName, ScmConfig scmConfig, final User creator, final Phase phase, GroupDescription group)
	{
		final ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
		return storedProcedures.countReviews(title, scmChangelistName, scmConfig == null ? null : scmConfig.getId(), creator == null ? null : creator.getId(), phase == null ? null : phase.getDbCode(), group == null ? null : group.getId());
	}
	
	
	public Review[] reviewsFind(int maxResults, Date startDate, Date endDate, String creatorLike)
	{
		// This date-range search needs direct database access; a client without a data store gets
		// an empty array.
		if (engineData == null) {
			// SQL query not supported from client
			log.error("calling date-range reviewsFind() from client not supported!");
			return new Review[0];
		}
		final ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
		final IQueryResultStream queryResults = storedProcedures.queryReviews(maxResults, startDate, endDate, creatorLike);
		List<Object[]> rows = QueryResultStreamUtils.resultsToList(queryResults);
		final Review[] result = new Review[rows.size()]; 
		for(int k = 0; k < result.length; k++){
			Object[] row = rows.get(k);
			// The first column of each row is taken as the review id.
			int id = ((Number)row[0]).intValue();
			result[k] = loadEngineObjectById(Review.class, id);
		}
		return result;
	}
	
	public List<Review> reviewsFindRecent(int maxResults, User creator, ReviewTemplate template, boolean includeInPlanning) {
		Map criteria = engineImpl.createMap(8);
		if (creator != null) {
			criteria.put("creatorId", creator.getId());
		}
		if (template != null) {
			criteria.put("customFieldTemplateId", template.getId());
		}
		if (!includeInPlanning) {
			// Excluding planning means filtering out every pre-inspection phase by its database
			// code.
			final List<Integer> planningPhaseIds = Lists.transform(Phase.PRE_INSPECTION_PHASES, new Function<Phase, Integer>() {
				public Integer apply(Phase phase) {
					return phase.getDbCode();
				}});
			criteria.put("phaseId-notin", planningPhaseIds);
		}
		criteria.put("sort1_desc", 0);
		return queryObjectsSimpleCorrectMap(ReviewData.class, criteria, maxResults);
	}
	
	
	public Integer reviewGetBiggestId() {
		if (engineData == null) {
			// SQL query not supported from client
			log.error("calling reviewGetBiggestId() from client not supported!");
			// On a client, 0 is returned and also stands for "no reviews".
			return 0;
		}
		final ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
		return sp.queryLargestReviewId();
	}
	
	/*
	 * Iterates reviews in batches of getBatchFetchSize(), ordered by ascending id.
	 */
	public Iterator<Review> reviewsIterate(User creator, Phase phase, GroupDescription group) {
		final Map<String, Object> criteria = new HashMap<String, Object>();
		if (creator != null) {
			criteria.put("creatorId", creator.getId());
		}
		if (phase != null) {
			criteria.put("phaseId", phase.getDbCode());
		}
		if (group != null) {
			criteria.put("groupId", group.getId());
		}

		// Iteration pages by id and never by offset, so rows inserted during the iteration do not
		// shift later batches.
		return getObjectIterator(this, ReviewData.class, criteria, ObjectIdOrdering.ASCENDING, getBatchFetchSize());
	}
	
	
	public int getBatchFetchSize() {
		// HyperSQL gets a much larger batch size than other databases; every other dialect uses
		// 300.
		if( getDatabaseDialectType().name().equals("HYPER_SQL")) {
			return 300000;
		} else {
			return 300;
		}
	}
	
	public List<String> reviewLocalFilePaths(Review review, String hostGuid) {
		if (engineProxy != null) {
			return Arrays.asList(engineProxy.reviewGetLocalFilePaths(review, hostGuid));
		}
		else {
			final ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
			
			final List<String> result = new ArrayList<String>();
			// The path query is capped at 100000 rows. Blank paths are dropped, and the stream is
			// always closed, even on error.
			final int fetchCount = 100000;
			Object[] row;
			final IQueryResultStream queryResults = sp.queryLocalFilePaths(fetchCount, review.getId(), hostGuid);
			try {
				while ((row = queryResults.read()) != null) {
					final String content = (String)row[0];
					if (!StringUtils.isBlank(content))
						result.add(content);
				}
			} finally {
				queryResults.close();
			}
			return result;
		}
	}
	
	
	
	public ReviewSummary reviewGetSummary(Review review)
	{
		if (review == null)
		{
			// A null review gets a warning and a null summary instead of an exception.
			getLog().warn("reviewGetSummary: no review specified.");
			return null;
		}
		return new ReviewSummary(review);
	}
	
	public ReviewTemplate reviewTemplateCreate(String name, String description) {
		return reviewTemplateCreate(name, description, false, false);
	}
	
}
