package com.welvitro.ccollab.datamodel;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine {
    private static final Log log = LogFactory.getLog(Engine.class);
    private final IEngineImplementation engineImpl;
    private final IEngineImplementationDataStore engineData;
    private final HashMap<ScmCacheKey, Scm> scmsCache = new HashMap<ScmCacheKey, Scm>();
    private static Integer scmNoneRowIdCache;

    public static final Character CHAR_N;
    public static final Character CHAR_Y;

    public enum ReviewTemplateActiveState{
        allTypes,
        onlyActive,
        onlyDisable
    }

    /**
     * Indicates whether lists and iterators should be sorted using ascending or descending order of their
     * IDs.
     */
    public static enum ObjectIdOrdering {
        /**
         * Sort objects IDs in ascending order.
         */
        ASCENDING {
            // Paging in ascending order: each batch asks for ids above the largest id seen so far,
            // starting from lastId 0.
            @Override
			void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                criteria.put("id-greaterthan", Integer.valueOf(lastId));
                criteria.put("sort1-asc", Integer.valueOf(0));
            }
            // Keeps the largest id seen; for example, with ids 5 and 9 seen, the next batch asks
            // for ids greater than 9.
            @Override
			int getLatestId(int currentLatest, int proposedLatest) {
                return Math.max(currentLatest, proposedLatest);
            }
        },
        /**
         * Sort object IDs in descending order.
         */
        DESCENDING {
            // With lastId 0 (first batch) no upper bound is set, so paging starts from the highest
            // id. Later batches ask for ids below the smallest id seen so far. Note the sort key
            // is "sort1_desc" with an underscore, unlike "sort1-asc".
            @Override
			void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                if (lastId > 0) {
                    criteria.put("id-lessthan", Integer.valueOf(lastId));
                }
                criteria.put("sort1_desc", Integer.valueOf(0));
            }
			// 0 means nothing has been seen yet, so the first proposed id is taken as is. After
			// that the smallest id is kept; for example, with ids 90, 85 and 80 seen, the result
			// is 80, which becomes the next "id-lessthan" bound.
			@Override
			int getLatestId(int currentLatest, int proposedLatest) {
				if (currentLatest == 0) {
					return proposedLatest;
				}
				return Math.min(currentLatest, proposedLatest);
			}
        };
        abstract void setFilterAndOrder(Map<String, Object> criteria, int lastId);
        abstract int getLatestId(int currentLatest, int proposedLatest);
    }


    public ReviewTemplate reviewTemplateCreate(
            String name, String description,
            boolean setDefaultReviewCustomFields,
            boolean setDefaultDefectCustomFields)
    {
        ReviewTemplateData data = new ReviewTemplateData();
        data.initialize(name, description);
        // The object is created, then reloaded by id so defaults set by the store are present.
        // Custom-field and reopen settings are applied afterwards, on the loaded object.
        Integer id = createHelper(data);
        ReviewTemplate reviewTemplate = loadEngineObjectById(ReviewTemplate.class, id);
        if (reviewTemplate == null) {
            return null;
        }

        if (setDefaultReviewCustomFields) {
            reviewTemplate.setReviewFieldDescriptions(metaDataDescriptionsForCategory("AdminReviewFields"));
        }
        if (setDefaultDefectCustomFields) {
            reviewTemplate.setDefectFieldDescriptions(metaDataDescriptionsForCategory("AdminDefectFields"));
        }

        // Always off for a newly created template.
        reviewTemplate.setReopenReviewIfCommentAdded(false);
        return reviewTemplate;
    }

    public ReviewEvent reviewEventCreate(Review review, EventType eventType,
            IHasId ref1, IHasId ref2) {
        ReviewEventData data = new ReviewEventData();
        data.initialize(review, eventType, ref1, ref2);
        Integer id = createHelper(data);
        ReviewEvent event = (ReviewEvent) loadById(ReviewEventData.class, id);
        // The per-review event cache is invalidated after the insert, so later reads for this
        // review see the new event.
        CacheService.REVIEW_EVENTS_BY_REVIEW_CACHE.invalidate(review.getId());
        return event;
    }

    public ReviewEvent reviewEventCreate(Review review, EventType eventType,
            IHasId ref1, IHasId ref2, IHasId ref3) {
        ReviewEventData data = new ReviewEventData();
        data.initialize(review, eventType, ref1, ref2, ref3);
        Integer id = createHelper(data);
        ReviewEvent event = (ReviewEvent) loadById(ReviewEventData.class, id);
        CacheService.REVIEW_EVENTS_BY_REVIEW_CACHE.invalidate(review.getId());
        return event;
    }

    public ReviewEvent reviewEventCreate(Review review, EventType eventType) {
        return reviewEventCreate(review, eventType, null, null);
    }

    public Set<Integer> getInUseReviewTemplates() {
        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryUsedReviewTemplates();
        List<Object[]> rows = QueryResultStreamUtils.resultsToList(queryResults);
        HashSet<Integer> result = new HashSet<Integer>();
        try {
            for (int k = 0; k < rows.size(); k += 1) {
                Object[] row = rows.get(k);
                // The id column may come back as any Number type, so it is converted through
                // intValue().
                Integer id = ((Number) row[0]).intValue();
                result.add(id);
            }
        } finally {
            queryResults.close();
        }
        return result;
    }
    
    public List<String> getInUseRoleTemplates() {
        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        IQueryResultStream queryResults = sp.queryUsedRoleTemplates();
        List<Object[]> rows = QueryResultStreamUtils.resultsToList(queryResults);
        List<String> results = new ArrayList<String>();
        try {
            for (Object[] row : rows) {
                // Role ids whose row no longer loads are skipped. The same template name can
                // appear more than once.
                Role role = loadEngineObjectById(Role.class, ((Number) row[0]).intValue());
                if (role != null) {
                    results.add(role.getTemplate());
                }
            }
        } finally {
            queryResults.close();
        }
        return results;
    }

    /**
     * Finds review events that have been created since a given date and which match zero or more
     * of the given criteria.  The review and the references are matched by their ids, the event type by
     * its event type id.  A {@code null} value for any argument specifies that it should
     * be ignored.
     * 
     * @param review the {@link Review} to match, or {@code null} to have review ignored
     * @param eventType an {@link EventType} to match, or {@code null} to not filter based on event type
     * @param ref1 an {@link IHasId} that should match the ReviewEvent's ref1 field, or {@code null} to
     * not filter based on ref1 
     * @param ref2 an {@link IHasId} that should match the ReviewEvent's ref2 field, or {@code null} to
     * not filter based on ref2 
     * @param sinceTimestamp a {@link Date} indicating the earliest point-in-time (exclusive) that the
     * event may have been created, or {@code null} to not filter based on creation time
     * @return an {@link Iterator} containing matching review events
     * @see #reviewEventFind(Integer, EventType, IHasId, IHasId, Date)
     */
    public Iterator<ReviewEvent> reviewEventFind(Review review, EventType eventType, IHasId ref1, IHasId ref2, Date sinceTimestamp) {
        return reviewEventFind(review == null ? null : review.getId(), eventType, ref1, ref2, sinceTimestamp);
    }

    /**
     * Finds review events that have been created since a given date and which match zero or more
     * of the given criteria.  The references are matched by their ids, the event type by its event type id.
     * A {@code null} value for any argument specifies that it should be ignored.
     * 
     * @param reviewId the id of the review to match, or {@code null} to have review ignored
     * @param eventType an {@link EventType} to match, or {@code null} to not filter based on event type
     * @param ref1 an {@link IHasId} that should match the ReviewEvent's ref1 field, or {@code null} to
     * not filter based on ref1 
     * @param ref2 an {@link IHasId} that should match the ReviewEvent's ref2 field, or {@code null} to
     * not filter based on ref2 
     * @param sinceTimestamp a {@link Date} indicating the earliest point-in-time (exclusive) that the
     * event may have been created, or {@code null} to not filter based on creation time
     * @return an {@link Iterator} containing matching review events, in ascending id order
     */
    public Iterator<ReviewEvent> reviewEventFind(Integer reviewId, EventType eventType, IHasId ref1, IHasId ref2, Date sinceTimestamp) {
        Map criteria = engineImpl.createMap();

        if (reviewId != null) {
            criteria.put("reviewId", reviewId);
        }

        if (eventType != null) {
            criteria.put("eventTypeId", eventType.getEventTypeId());
        }
        if (ref1 != null) {
            criteria.put("ref1Id", ref1.getId());
        }
        if (ref2 != null) {
            criteria.put("ref2Id", ref2.getId());
        }
        // The occurredAt column holds seconds, so the milliseconds are truncated. For example,
        // 1500 ms becomes 1, so events in that same second may also match, even though the bound
        // is strictly greater.
        if (sinceTimestamp != null) {
            // stored in seconds
            criteria.put("occurredAt-greaterthan", sinceTimestamp.getTime() / 1000L);
        }

        // Returned lazily in batches. Each batch is filtered by id, so events written during
        // iteration with higher ids may still show up.
        return getObjectIterator(this, ReviewEventData.class, criteria, ObjectIdOrdering.ASCENDING, getBatchFetchSize());
    }

    /**
     * Finds review "fixed state changed" events for inclusion in a Fix Feed.
     * 
     * @return an {@link Iterator} containing matching review events, in descending id order
     * @see #reviewEventFind(Integer, EventType, IHasId, IHasId, Date)
     */
    public Iterator<ReviewEvent> reviewEventFindForFixFeed() {
        Map criteria = engineImpl.createMap();

        criteria.put("eventTypeId", EventType.DEFECT_STATE_CHANGED.getEventTypeId());
        criteria.put("ref2Id", DefectState.FIXED.getId());

        // Newest first: defect-state-change events whose ref2 is the FIXED state.
        return getObjectIterator(this, ReviewEventData.class, criteria, ObjectIdOrdering.DESCENDING, getBatchFetchSize());
    }

    public ReviewTemplate reviewTemplateGetDefault() {
        // Without multiple workflows there is only the simple template.
        if (!Product.getFeatures().supportsMultipleWorkflows()) {
            return ReviewTemplate.getSimpleTemplate(this);
        }

        // The first active template in ascending sort order is the default. If none is active, the
        // result is null.
        List<ReviewTemplate> templates = getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, 1);
        if (templates.isEmpty()) {
            return null;
        }
        return templates.get(0);
    }

    /**
     * Returns true if it is a default group that contains all Review Templates and it is the only group in the user
     * groups list, or if it is a group that contains all Review Templates.
     * @param groupDescriptions - list of GroupDescription
     * @return boolean
     */
    private boolean groupsContainAllReviewTemplates(List<GroupDescription> groupDescriptions) {

        int groupsCount = 0;
        boolean findDefaultGroup = false;
        for (GroupDescription groupDescription : groupDescriptions) {
            groupsCount++;
            if (groupDescription.getType() == GroupDescription.GroupType.ALL_USERS) {
                findDefaultGroup = true;
            } else {
                if (groupDescription.isAllTemplates()) {
                    return true;
                }
            }
        }

        if (findDefaultGroup && groupsCount == 1) {
            return true;
        }
        return false;
    }

    /**
     * Get list of unique review templates IDs for all groups in list.
     * @param groupDescriptions - list of GroupDescription
     * @return - list of Integer
     */
    private List<Integer> getListOfReviewTemplateUniqueIds(List<GroupDescription> groupDescriptions) {
        // Skips the all-users group and reads at most 3000 template links per group. The contains
        // check on the list keeps the first-seen order but costs O(n) per id.
        List<Integer> reviewTemplateIdsList = new ArrayList<Integer>();
        for (GroupDescription groupDescription : groupDescriptions) {
            if (groupDescription.getType() == GroupDescription.GroupType.ALL_USERS) {
                continue;
            }
            Map criteria = Collections.singletonMap("groupId", getId(groupDescription));
            List<GroupTemplates> groupTemplates = this.queryObjectsSimple(GroupTemplatesData.class, criteria, 3000);
            for (GroupTemplates groupTemplate : groupTemplates) {
                Integer reviewTemplateId = ((GroupTemplatesData)groupTemplate.data).reviewTemplateId;
                if (!reviewTemplateIdsList.contains(reviewTemplateId)) {
                    reviewTemplateIdsList.add(reviewTemplateId);
                }
            }
        }
        return reviewTemplateIdsList;
    }

    /**
     * Get List of ReviewTemplates by user
     *
     * @param user the User to check
     * @return list of ReviewTemplate
     */
    public List<ReviewTemplate> getReviewTemplatesList(User user) {
        Iterable<GroupDescription> groupDescriptions = this.groupsByUser(user);
        List<GroupDescription> groupDescriptionsList = new ArrayList<GroupDescription>();
        for (GroupDescription groupDescription : groupDescriptions) {
            groupDescriptionsList.add(groupDescription);
        }
        // Full access returns every active template, capped by the batch fetch size.
        if (groupsContainAllReviewTemplates(groupDescriptionsList)) {
            return getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, this.getBatchFetchSize());
        }
        List<Integer> reviewTemplateIdsList = getListOfReviewTemplateUniqueIds(groupDescriptionsList);
        List<ReviewTemplate> reviewTemplatesList = new ArrayList<ReviewTemplate>();
        for (Integer id : reviewTemplateIdsList) {
            ReviewTemplate reviewTemplate = reviewTemplateById(id);
            if (reviewTemplate != null && reviewTemplate.isActive()) {
                reviewTemplatesList.add(reviewTemplate);
            }
        }
        // If no granted template is active, the default is added instead, which can be null. So
        // the list can hold a single null element.
        if (reviewTemplatesList.isEmpty()) {
            reviewTemplatesList.add(reviewTemplateGetDefault());
        }
        return reviewTemplatesList;
    }

    /**
     *
     * @return true if there is at least one active ({@link ReviewTemplateActiveState#onlyActive})
     *      ReviewTemplate which overrides the global review deadline and whose deadline is supported.
     */
    public boolean isActiveReviewTemplateWithSupportedDeadlinesPresent() {
        // A maxResults of 0 is passed here, so this relies on 0 meaning "no limit" in the query
        // helper.
        return getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, 0).stream().anyMatch(
            template -> template.isOverrideGlobalReviewDeadline() && template.isDeadlineSupported()
        );
    }

    public List<ReviewTemplate> getReviewTemplatesList(ReviewTemplateActiveState templateType, int maxResults) {
        Map criteria = engineImpl.createMap();

        // allTypes adds no "active" filter. Active flags are stored as "Y"/"N" strings.
        switch (templateType) {
            case onlyActive:{
                criteria.put("active", CHAR_Y.toString());
                break;
            }
            case onlyDisable:{
                criteria.put("active", CHAR_N.toString());
                break;
            }
            default:
                break;
        }

        criteria.put("sort1-asc", 0);
        return queryObjectsSimpleCorrectMap(ReviewTemplateData.class, criteria, maxResults);
    }

    public List<ReviewTemplate> templatesEnabledByUniqueName(boolean onlyActive, int maxResults) {
        List<ReviewTemplate> reviewTemplates = queryObjectsByIds(ReviewTemplateData.class,
                QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryReviewTemplateByUniqueNameAndGroup(null, maxResults, onlyActive)));
        return reviewTemplates;
    }

    public List<ReviewTemplate> templatesEnabledByUniqueNameAndGroup(boolean onlyActive, int maxResults, GroupDescription group) {
        List<ReviewTemplate> reviewTemplates = queryObjectsByIds(ReviewTemplateData.class,
                QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryReviewTemplateByUniqueNameAndGroup(group, maxResults, onlyActive)));
        return reviewTemplates;
    }

    public List<ReviewTemplate> getReviewTemplatesList(int maxResults) {
        return getReviewTemplatesList(ReviewTemplateActiveState.allTypes, maxResults);
    }

    /**
     * Gets the currently active ReviewTemplate with a given name from the database.
     * 
     * @param name name to search for.
     * 
     * @return the first {@link ReviewTemplate} matching name, or {@code null} (with a warning in the log)
     * if not found.
     */
    public ReviewTemplate reviewTemplateByName(String name) {
        // Only the first 1000 active templates are scanned. Names are compared case-sensitively,
        // and a null name argument never matches.
        List<ReviewTemplate> templates = getReviewTemplatesList(ReviewTemplateActiveState.onlyActive, 1000);
        for (ReviewTemplate template : templates) {
            if (template.getName().equals(name)) {
                return template;
            }
        }
        getLog().warn("reviewTemplateByName: no template found for name '" + name + "'.");
        return null;
    }

    /**
     * Gets the currently active ReviewTemplate with a given name from the database, old way.
     *
     * @param name name to search for.
     *
     * @return the first {@link ReviewTemplate} matching name, or {@code null} (with a warning in the log)
     * if not found.
     */
    public ReviewTemplate reivewTemplateByNameOldWay(String name) {
        Map criteria = engineImpl.createMap();

        criteria.put("active", CHAR_Y.toString());
        criteria.put("sort1-asc", 0);

        List<ReviewTemplate> templates = queryObjectsSimpleCorrectMap(ReviewTemplateData.class, criteria, 1000);
        for (ReviewTemplate template : templates) {
            if (template.getName().equals(name)) {
                return template;
            }
        }
        getLog().warn("reviewTemplateByName: no template found for name '" + name + "'.");
        return null;
    }

    public List<ReviewTemplate> reviewTemplatesByName(String name) {
        Map criteria = engineImpl.createMap();

        criteria.put("name", name);
        criteria.put("active", CHAR_Y.toString());
        criteria.put("sort1-asc", 0);

        return queryObjectsSimpleCorrectMap(ReviewTemplateData.class, criteria, 3000);
    }

    public ReviewTemplate reviewTemplateById(int id) {
        return (ReviewTemplate) loadById(ReviewTemplateData.class, Integer.valueOf(id));
    }

    public String roleStandardTemplateName() {
        return "Standard";
    }

    public Role roleCreate(String template, String name, String description,
            int minRequired, int maxAllowed,
            boolean finishesReviews, boolean requiredToFinish,
            Role.DefectPrivilege ownDefectPrivilege,
            Role.DefectPrivilege otherDefectPrivilege,
            boolean forcedToReadComments,
            boolean allowedToModifyReviewData,
            boolean allowedToModifyChecklist,
            boolean allowedToModifyParticipants, boolean allowedToModifyRemoteSystemLinks,
            boolean allowedToConvertComments, int minNumberToFinishReview, boolean requiredElectronicSignature) {
        // A null template or name is rejected with a warning and null, rather than creating a row.
        if (template == null || name == null) {
            getLog().warn("roleCreate: invalid argument(s).  template: '" + template + "' name: '" + name + "'");
            return null;
        }
        RoleData data = new RoleData();
        data.initialize(template, name, description,
                minRequired, maxAllowed, finishesReviews, requiredToFinish,
                ownDefectPrivilege, otherDefectPrivilege,
                forcedToReadComments,
                allowedToModifyReviewData,
                allowedToModifyChecklist, allowedToModifyParticipants, allowedToModifyRemoteSystemLinks,
                allowedToConvertComments, minNumberToFinishReview, requiredElectronicSignature);
        return loadEngineObjectById(Role.class, createHelper(data));
    }

    public List<Role> rolesFind(String template, boolean onlyActive) {
        Map criteria;
        if (template != null) {
            criteria = Collections.singletonMap("template", template);
        } else {
            criteria = Collections.emptyMap();
        }
        // At most 1000 roles are loaded, sorted by Role's natural order before the enabled filter,
        // so the filtered list keeps that order.
        List<Role> roles = queryObjectsSimple(RoleData.class, criteria, 1000);
        Collections.sort(roles);
        if (onlyActive) {
            ArrayList<Role> result = new ArrayList<Role>();
            for (Role role : roles) {
                if (role.isEnabled()) {
                    result.add(role);
                }
            }
            roles = result;
        }
        return roles;
    }

    /**
     * Finds roles matching the required status 
     * @param requiresSignature boolean status that roles need match
     * @return List<Role> containing active roles that matching given required signature value
     */
    public List<Role> rolesBySignatureStatus(boolean requiresSignature) {
         // The flag is passed as a Character here, whereas template queries use the String form
         // "Y"/"N".
         Map criteria = Collections.singletonMap("requiredElectronicSignature", requiresSignature?CHAR_Y:CHAR_N);
         return queryObjectsSimple(RoleData.class, criteria, 1000).stream()
                .filter(role -> role.isEnabled()).collect(Collectors.toList());
    }

    public Role roleBySystemName(ReviewTemplate template, String roleSystemName) {
        // Matches case-insensitively against the template's roles. A null template throws, and a
        // null system name matches only a role whose system name is null.
        List<Role> roles = template.getRoles(true);
        for (Role role : roles) {
            if (StringUtils.equalsIgnoreCase(roleSystemName, role.getSystemName())) {
                return role;
            }
        }
        return null;
    }

    public List<String> roleTemplates() {
        // Distinct template names, at most 1000, returned sorted.
        Set result = queryDistinctColumnCorrectMap(
                RoleData.class, engineImpl.createMap(), "template", 1000);
        List<String> names = new ArrayList<String>(result);
        Collections.sort(names);
        return names;
    }

    public Role loadRoleById(Integer id) {
        return (Role) loadById(RoleData.class, id);
    }

    /*
     * Renames all the Roles with the "oldName" template to "newName" template value
     */
    public void roleTemplateRename(String oldName, String newName) {
        // Only a local engine with a data store may rename. The new template value is set in
        // memory on each loaded role, and saveAll then persists all of them.
        if (engineData == null) {
            throw new UnsupportedOperationException("Renaming templates not supported remotely.");
        }
        List<Role> roles = rolesFind(oldName, false);
        for (Role role : roles) {
            RoleData data = (RoleData)role.getRawData();
            data.template = newName;
        }
        saveAll();
    }

    public Scm scmNone() {
        return loadEngineObjectById(Scm.class, scmNoneGetId());
    }

    private Integer scmNoneGetId() {
        // The minimum Scm row id is looked up once per process and kept in a static, shared by all
        // Engine instances. With no local data store, 1 is returned and not cached, so a later
        // call with a data store still queries.
        if (scmNoneRowIdCache == null) {
            if (getImplData() == null) {
                return 1;
            }
            scmNoneRowIdCache = getImplData().getStoredProcedures().queryMinId(ScmData.class.getName()).intValue();
        }
        return scmNoneRowIdCache;
    }

    public Scm scmForDiffs(IScmSystem scmSystem, IScmClientConfiguration localClient) {
        if (scmSystem != null) {
            if (localClient != null) {
                try {
                    Scm scm = this.scmByServerConfiguration(scmSystem, localClient.getServerConfiguration(null, null, null));
                    if (scm != null) {
                        return scm;
                    }
                } catch (ScmCommunicationException e) {
                    // fall back to the diffs configuration
                    log.debug("doAttachScmDiffs: no existing " + scmSystem.getName() + " configuration found");
                } catch (ScmConfigurationException e) {
                    // fall back to the diffs configuration
                    log.debug("doAttachScmDiffs: no existing " + scmSystem.getName() + " configuration found");
                }
            }
            // Falls back to the generic "diffs" Scm keyed by this system's token. This path is
            // taken when there is no local client, when no matching Scm exists, or when the lookup
            // throws a communication or configuration exception.
            return this.scmByServerConfiguration(ScmUtils.getScmSystemDiffs(), new ScmConnectionParameters(
                    "diffs", scmSystem.getToken()));
        }
        // A null scmSystem always yields the "none" Scm.
        return this.scmNone();
    }

    /**
     * Returns the Scm with id 2 from the database, or {@link #scmNone} if there is none.
     */
    @Deprecated
	public Scm scmGenericScm() {
        Scm scm = loadEngineObjectById(Scm.class, Integer.valueOf(2));
        if (scm == null) {
            scm = scmNone();
        }
        return scm;
    }

    void purgeScmCache() {
        scmsCache.clear();
    }

    /**
     * Gets a Scm, by its provider and configuration parameters.  Cached values are consulted first.
     * If no matching Scm exists in the database, a new one is created and saved.
     * 
     * @param scmSystem the {@link IScmSystem} whose {@link IScmSystem#getToken token} is the provider
     * @param connectionParameters the configuration to use
     * @return scm matching the given parameters
     */
    public Scm scmByServerConfiguration(IScmSystem scmSystem, IScmConnectionParameters connectionParameters) {
    	
    	String targetProvider = scmSystem.getToken();
    	
        // A cached Scm is reused only while it still has an ScmConfig; a cached entry whose config
        // is gone falls through to the lookup below and is then overwritten in the cache.
        final ScmCacheKey scmCacheKey = new ScmCacheKey(connectionParameters, targetProvider);
        Scm scm = scmsCache.get(scmCacheKey);
        if (scm != null) {
            ScmConfig scmConfig = scm.getScmConfig();
            if (scmConfig != null) {
                return scm;
            }
        } 
        
        {
        	// Mapping recalculation happens only in the local path. When a proxy exists but
        	// returns no id, the Scm is still looked up or created locally, but no ScmConfig
        	// mapping is computed or created for it.
        	boolean willRecalculateMappings = true;
        	
	        // With a proxy, the server does the find-or-create. A non-null id returns straight
	        // away without touching scmsCache, so every such call goes back to the proxy.
	        if (getImplProxy() != null) {
	        	Integer serverId = getImplProxy().scmFindOrCreate(scmSystem.getToken(), connectionParameters);
	        	if (serverId != null) {
	        		return loadEngineObjectById(Scm.class, serverId);
	        	}

	        	willRecalculateMappings = false;
	        }
        	
	        scm = getScmByScmConnectionParameters(targetProvider, connectionParameters);
	
	        if (scm == null) {
	            scm = scmCreate();
	            scm.setProvider(scmSystem.getToken());
	            scm.setConnectionParams(connectionParameters);
	            String formattedConfig = scmSystem.formatClientConfiguration(connectionParameters);
	            // Adds a ": " separator only when there is a configuration to show, so the title
	            // is either "Name" or "Name: config".
	            if( !StringUtils.isEmpty(formattedConfig)) {
	            	formattedConfig = ": " + formattedConfig;
	            }
	            scm.setTitle(scmSystem.getName() + formattedConfig);
	
	        	// The mapping must be computed before the first save so the new row is stored with
	        	// its mapping already set.
	        	if (willRecalculateMappings) {
		            ScmConfig.recalculateScmConfigMapping(scm);
	        	}
		        scm.save(true);
	        }
	        
	        // Creates a server config only when no existing mapping matched and the system says
	        // these parameters can map to a server. All mappings are then recalculated and the Scm
	        // reloaded so it picks up the new link. If it is still unmapped, only an error is
	        // logged and the Scm is returned anyway.
	        if (willRecalculateMappings && scm.getScmConfig() == null && scmSystem.canMapToServer(scm.getConnectionParams())) {
	            ScmConfig scmConfig = scmConfigCreate(scmSystem);
	            scmSystem.initializeServer(scmConfig, scm.getConnectionParams());
	
	            ScmConfig.recalculateScmConfigMappings(this);
	
	            scm.refresh();
	            if (scm.getScmConfig() == null) {
	                log.error("Error creating version control server mapping for " + scmSystem.getName() + scm.getConnectionParams());
	            }
	        }
        }
        
        // Also caches an Scm that ended up without an ScmConfig. Such an entry is not returned
        // from the cache, because of the check above.
        scmsCache.put(scmCacheKey, scm);

        return scm;
    }

	public Scm getScmByScmConnectionParameters(String targetProvider, IScmConnectionParameters connectionParameters) {
		Map criteria = engineImpl.createMap();
        criteria.put("provider", targetProvider);
        criteria.put("configA", connectionParameters.getConfigA());
        criteria.put("configB", connectionParameters.getConfigB());
        criteria.put("configC", connectionParameters.getConfigC());
        criteria.put("configD", connectionParameters.getConfigD());
        criteria.put("configE", connectionParameters.getConfigE());

		// Matches all five config columns exactly. Only one row is fetched, and null is returned
		// if none matches.
		return (Scm)SmartBearUtils.getFirstObject(queryObjectsSimpleCorrectMap(ScmData.class, criteria, 1));
	}

	public Set<String> scmGetProviders() {
        Map criteria = engineImpl.createMap();
        Set<String> providers = queryDistinctColumnCorrectMap(ScmData.class, criteria, "provider", 100);
        // A null provider is reported as "" so callers never see a null element. Note that this
        // changes the set returned by the query helper in place.
        if (providers.contains(null)) {
            providers.remove(null);
            providers.add("");
        }
        return providers;
    }

	/**
	 * Cache key for scmsCache: equal when both the connection parameters and the provider token
	 * are equal (null-tolerant). Equality of the parameters depends on their own equals/hashCode,
	 * so two different parameter objects with the same settings match only if that class defines
	 * value equality.
	 */
	private static final class ScmCacheKey {
        private IScmConnectionParameters configParams;
        private String token;
        public ScmCacheKey(IScmConnectionParameters configParams, String token) {
            this.configParams = configParams;
            this.token = token;
        }
        
        @Override
        public boolean equals(Object obj) {
			return obj instanceof ScmCacheKey && ObjectUtils.equals(((ScmCacheKey) obj).configParams, configParams)
					&& ObjectUtils.equals(((ScmCacheKey) obj).token, token);
        }
        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                .append(configParams)
                .append(token)
                .toHashCode();
        }
	}
}
