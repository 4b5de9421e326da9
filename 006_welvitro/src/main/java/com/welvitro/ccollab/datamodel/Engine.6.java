package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Iterables;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.diffs.Diff;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ArrayUtils;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine {
    private static final Log log = LogFactory.getLog(Engine.class);
    private final IEngineImplementation engineImpl;
    private final IEngineImplementationProxy engineProxy;
    private final IEngineImplementationDataStore engineData;
    public static final Character CHAR_Y;

    /**
     * Paging direction for object iterators: setFilterAndOrder adds the id bound and sort key for
     * the next page, and getLatestId picks which id the next page continues from.
     */
    public enum ObjectIdOrdering {
        ASCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // Only ids above lastId are returned, so a lastId of 0 starts from the beginning.
                criteria.put("id-greaterthan", lastId);
                criteria.put("sort1-asc", 0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                // The next ascending page starts after the largest id seen, e.g. current 120,
                // proposed 150 gives 150.
                return Math.max(currentLatest, proposedLatest);
            }
        },
        DESCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // With lastId 0 no upper bound is added, so the first descending page starts at
                // the highest id.
                if (lastId > 0) {
                    criteria.put("id-lessthan", lastId);
                }
                // The key is spelled "sort1_desc" with an underscore, unlike "sort1-asc" in
                // ASCENDING; it must match the key the query layer reads.
                criteria.put("sort1_desc", 0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                // An id of 0 means no id seen yet, so the first proposed id is taken as is;
                // otherwise the smallest id seen wins, e.g. current 500, proposed 480 gives 480.
                if (currentLatest == 0) {
                    return proposedLatest;
                }
                return Math.min(currentLatest, proposedLatest);
            }
        };

        abstract void setFilterAndOrder(Map<String, Object> criteria, int lastId);

        abstract int getLatestId(int currentLatest, int proposedLatest);
    }

    /**
     * Creates a comment in the conversation of the given project, creating the conversation if needed.
     */
    public ProjectComment projectCommentCreate(Project project, User user, CommentType type, String text){

        ProjectConversation projectConversation = projectConversationFindOrCreate(project);

        // File annotation text is stored as given; every other comment type goes through the
        // formatter with the author as context.
        if (!com.google.common.base.Objects.equal(type, CommentType.FILE_ANNOTATION)) {
            text = TextFormattingProcessor.process(text, user);
        }

        ProjectCommentData data = new ProjectCommentData();
        data.initialize(user, type, text, projectConversation);

        ProjectComment projectComment = loadEngineObjectById(ProjectComment.class, createHelper(data));

        // Only types that mark a thread unread when another user comments move the conversation's
        // modified date, so other types leave the thread's unread state as it was.
        if (projectComment != null && ChatThread.isUnreadIfOtherUserComments(type)) {
            /*
             *  Move the conversation's last modified date to the creation date of the new comment.
             */
            if(projectConversation != null)
            {
                // Uses the stored comment's creation date rather than the current time, so the
                // conversation's date matches the comment exactly.
                projectConversation.setLastModifiedDate(projectComment.getCreationDate());
                projectConversation.save();
            }

            // This is only logged, not thrown, so the created comment is still returned.
            if(projectConversation == null) {
                log.error("Project conversation is NULL for " + projectComment + ". It is wrong situation.");
            }

        }

        return projectComment;
    }

    /**
     * Conversation CRUD
     * Finds a conversation for the given review, version and locator.  If a Conversation is not found,
     * one is created.
     */
    public Conversation conversationFindOrCreate(Review review, Version originVersion, ILocator originLocator) {
        Map criteria = engineImpl.createMap();
        criteria.put("reviewId", review.getId());
        // A missing version is stored as id 0, so lookup and creation agree for conversations that
        // have no origin version.
        criteria.put("originVersionId", originVersion != null ? originVersion.getId() : 0);
        // The locator is matched by its hash; originLocator must not be null here.
        criteria.put("originLocatorHash", originLocator.accept(ConversationData.LOCATOR_HASH_GENERATOR));

        // Only the first match is used; the limit of 1 keeps the query small.
        Conversation conversation = Iterables.getFirst(queryObjectsSimpleCorrectMap(ConversationData.class, criteria, 1), null);

        if (conversation == null) {
            log.debug("Could not find conversation for "
                + "{ review:" + review.getId() + ", "
                + "originVersion:" + originVersion + ", "
                + "originLocator:" + originLocator + ")."
                + " Creating new Conversation");

            ConversationData data = new ConversationData();
            data.initialize(review, originVersion, originLocator);

            conversation = loadEngineObjectById(Conversation.class, createHelper(data));
        }

        return conversation;
    }

    /**
     * Project Conversation
     * Finds a project conversation with a given projectId. If a ProjectConversation is not found, one is created.
     *
     * @return projectConversation
     */
    public ProjectConversation projectConversationFindOrCreate(Project project) {
        Map criteria = engineImpl.createMap();
        criteria.put("projectId", project.getId());

        ProjectConversation projectConversation = Iterables.getFirst(queryObjectsSimpleCorrectMap(ProjectConversationData.class, criteria, 1), null);

        if (projectConversation == null) {
            log.debug("Could not find project conversation for "
                    + "{ project:" + project.getId() + ", "
                    + "originVersion:");

            ProjectConversationData data = new ProjectConversationData();
            data.initialize(project);

            projectConversation = loadEngineObjectById(ProjectConversation.class, createHelper(data));
        }
        return projectConversation;
    }

    public List<Conversation> conversationFind(int maxResults, Review review, Version originVersion) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }
        if (originVersion != null) {
            criteria.put("originVersionId", originVersion.getId());
        }

        return queryObjectsSimpleCorrectMap(ConversationData.class, criteria, maxResults);
    }

    public Conversation conversationFind(int maxResults, Review review, Version originVersion, ILocator originLocator) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }
        if (originVersion != null) {
            criteria.put("originVersionId", originVersion.getId());
        }
        // The locator hash is added only when originVersion is set, so a non-null version requires
        // a non-null originLocator, and a locator given without a version is ignored.
        if (originVersion != null) {
            criteria.put("originLocatorHash", originLocator.accept(ConversationData.LOCATOR_HASH_GENERATOR));
        }

        List<Conversation> conversations = queryObjectsSimpleCorrectMap(ConversationData.class, criteria, maxResults);

        // Returns null on no match instead of an empty value.
        return conversations.isEmpty() ? null : conversations.get(0);
    }

    /**
     * Comment CRUD
     */
    public List<Comment> commentsFind(int maxResults, Review review, User creator, Date createdSince, Integer conversationId) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }
        if (creator != null) {
            criteria.put("userId", creator.getId());
        }
        if (createdSince != null) {
            criteria.put("createdOn-greaterthan", createdSince);
        }
        if (conversationId != null) {
            criteria.put("conversationId", conversationId);
        }

        List<Comment> results = queryObjectsSimpleCorrectMap(CommentData.class, criteria, maxResults);
        // Results are sorted by the comments' natural ordering, not left in query order.
        Collections.sort(results);

        return results;
    }

    /**
     * @param since       date to filter by - may be null
     * @param textLike    filter - may be null
     * @return an iterator over the comments matching the filters, by descending id
     */
    public Iterator<Comment> commentsFind(Date since, String textLike) {
        Map criteria = engineImpl.createMap();

        if (since != null) {
            criteria.put("createdOn-greaterthan", since);
        }
        if (textLike != null) {
            criteria.put("text-like", textLike);
        }
        // Pages of 3000 from the highest id downward, as the method contract promises.
        return getObjectIterator(this, CommentData.class, criteria, ObjectIdOrdering.DESCENDING, 3000);
    }

    public Comment loadCommentById(int commentId) {
        return (Comment) loadById(CommentData.class, Integer.valueOf(commentId));
    }

    /**
     * Defect CRUD
     */
    public int defectCount() {
        return getObjectDataCount(DefectData.class, engineImpl.createMap());
    }

    Defect defectCreate(Review review, User user, Version version, ILocator locator, String text, Conversation conversation, User assignee) {
        // When no conversation is passed, the review's existing chat thread for this version and
        // locator is reused before a new conversation is created.
        if (conversation == null) {
            final ChatThread convo = review.getChatThread(version, locator);
            if (convo != null) {
                conversation = convo.getConversation();
            } else {
                conversation = conversationFindOrCreate(review, version, locator);
            }
        }

        DefectData data = new DefectData();
        data.initialize(this, user, review, version, locator, text, null, conversation, assignee);

        Defect defect = loadEngineObjectById(Defect.class, createHelper(data));

        // The per-review defect cache is cleared after creation so the new defect is visible to
        // later lookups.
        CacheService.DEFECTS_BY_REVIEW_CACHE.invalidate(review.getId());

        return defect;
    }

    public List<Defect> defectsFind(int maxResults, Review review, User user, Integer conversationId) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }

        if (user != null) {
            criteria.put("userId", user.getId());
        }
        if (conversationId != null) {
            criteria.put("conversationId", conversationId);
        }

        List<Defect> results =  queryObjectsSimpleCorrectMap(DefectData.class, criteria, maxResults);
        Collections.sort(results);
        return results;
    }

    public List<Defect> defectsFind(int maxResults, Review review, User user) {
        Map criteria = engineImpl.createMap();

        if (review != null) {
            criteria.put("reviewId", review.getId());
        }

        if (user != null) {
            criteria.put("userId", user.getId());
        }

        List<Defect> results =  queryObjectsSimpleCorrectMap(DefectData.class, criteria, maxResults);
        Collections.sort(results);
        return results;
    }

    public Defect loadDefectById(int defectId) {
        return (Defect) loadById(DefectData.class, Integer.valueOf(defectId));
    }

    public DiffPair diffPairFind(String previousMd5, String currentMd5) {
        Map criteria = engineImpl.createMap();

        criteria.put("previousMd5", previousMd5);
        criteria.put("currentMd5", currentMd5);

        List<DiffPair> results = queryObjectsSimpleCorrectMap(DiffPairData.class, criteria, 1);

        // With a limit of 1 a result list holds at most one pair; null means no diff is stored for
        // these hashes.
        if (results.size() == 1) {
            return results.get(0);
        }

        return null;
    }

    public List<DiffPair> diffPairFind(String previousMd5, Collection<String> currentMd5s) {
        Map criteria = engineImpl.createMap();

        criteria.put("previousMd5", previousMd5);
        // The collection is passed as a String array; a limit of 0 is used here as the no-limit
        // value for this query.
        criteria.put("currentMd5-in", currentMd5s.toArray(ArrayUtils.EMPTY_STRING_ARRAY));

        return queryObjectsSimpleCorrectMap(DiffPairData.class, criteria, 0);
    }

    public DiffPair diffPairCreate(String previousMd5, String currentMd5, Diff[] diffs) {
        DiffPairData pairData = new DiffPairData();
        pairData.initialize(previousMd5, currentMd5);

        DiffPair pair = loadEngineObjectById(DiffPair.class, createHelper(pairData));

        // Each diff becomes its own element row linked to the pair, which is created first so its
        // id exists; saveAll then writes them out together.
        for (Diff diff : diffs) {
            DiffElData elData = new DiffElData();
            elData.initialize(pair, diff);

            createHelper(elData);
        }

        saveAll();

        return pair;
    }

    public List<DiffEl> diffElGet(Collection<DiffPair> pairs) {
        Map criteria = Collections.singletonMap("diffPairId-in", getIds(pairs));

        // The large limit fetches every element of the given pairs in one query.
        List<DiffEl> result = queryObjectsSimple(DiffElData.class, criteria, 1000000);

        return result;
    }

    public FileMetrics fileMetricsCreate(Version version) {
        FileMetricsData data = new FileMetricsData();
        data.initialize(version);

        return loadEngineObjectById(FileMetrics.class, createHelper(data));
    }

    public FileMetrics fileMetricsByVersionId(Integer versionId) {
        if (versionId == null) {
            getLog().warn("fileMetricsByVersionId: no versionId specified.");
            return null;
        }

        // The cache is checked first by version id, against both loaded objects and raw data
        // entries, to avoid a query on a hit.
        FileMetrics cachedFileMetrics = (FileMetrics) loadDataFromCache(FileMetricsData.class,
                engineObject -> versionId.equals(((FileMetrics) engineObject).getVersionId()),
                entry -> versionId.equals(((FileMetricsData) ((Map.Entry) entry).getValue()).getVersionId()));

        if (cachedFileMetrics != null) {
            return cachedFileMetrics;
        }

        Map<String, Integer> criteria = new HashMap<>();
        criteria.put("versionId", versionId);
        List<FileMetrics> result = queryObjectsSimple(FileMetricsData.class, criteria, 1);
        return (FileMetrics) SmartBearUtils.getFirstObject(result);
    }

    /**
     *
     * @param versionIds - may be null or empty
     */
    public List<FileMetrics> fileMetricsFind(int maxResults, Set<Integer> versionIds) {
        // A null or empty set returns an empty list without querying, since an empty "in" filter
        // would not be meaningful.
        if (CollectionUtils.isEmpty(versionIds)) {
            return Collections.emptyList();
        }
        Map criteria = engineImpl.createMap();

        criteria.put("versionId-in", versionIds);

        return queryObjectsSimpleCorrectMap(FileMetricsData.class, criteria, maxResults);
    }

    public List<FunFact> funFactsGet() {
        Map criteria = engineImpl.createMap();

        List<FunFact> funFacts = queryObjectsSimpleCorrectMap(FunFactData.class, criteria, 1000);
        Collections.sort(funFacts);

        return funFacts;
    }

    public FunFact funFactCreate(String text) {
        FunFactData data = new FunFactData();
        data.initialize(text);

        return loadEngineObjectById(FunFact.class, createHelper(data));
    }

    public int funFactsCount() {
        return getObjectDataCount(FunFactData.class);
    }

    public RemoteSystemReviewRelation remoteSystemReviewRelationCreate(Integer reviewId,
                                                                       Integer remoteId,
                                                                       Integer remoteSystemId,
                                                                       String ref,
                                                                       String title,
                                                                       String status,
                                                                       RemoteSystemReviewRelation.Type relationType) {
        RemoteSystemReviewRelationData data = new RemoteSystemReviewRelationData();
        data.initialize(reviewId, remoteId, remoteSystemId, ref, title, status, relationType.name());

        // With a proxy present the relation is created through it and the local cache is not
        // invalidated; relationType is then not passed on.
        if (engineProxy != null) {
            return loadEngineObjectById(RemoteSystemReviewRelation.class, engineProxy.remoteSystemReviewRelationCreate(reviewId, remoteId, remoteSystemId, ref, title, status));
        }

        RemoteSystemReviewRelation remoteSystemReviewRelation = loadEngineObjectById(RemoteSystemReviewRelation.class, createHelper(data));

        CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE.invalidate(reviewId);

        return remoteSystemReviewRelation;
    }

    public RemoteSystemReviewRelation remoteSystemReviewRelationFind(Integer reviewId, Integer remoteId, Integer remoteSystemId) {
        List<RemoteSystemReviewRelation> relations = remoteSystemReviewRelationFind(0, reviewId, remoteId, remoteSystemId, null, null, null);

        return relations.isEmpty() ? null : relations.get(0);
    }

    public List<RemoteSystemReviewRelation> remoteSystemReviewRelationFind(int maxResults,
                                                                           Integer reviewId,
                                                                           Integer remoteId,
                                                                           Integer remoteSystemId,
                                                                           String ref,
                                                                           String remoteSystemType,
                                                                           String relationType) {
        Map criteria = engineImpl.createMap();

        if (reviewId != null) {
            criteria.put("reviewId", reviewId);
        }
        if (remoteId != null) {
            criteria.put("remoteId", remoteId);
        }
        if (remoteSystemId != null) {
            criteria.put("remoteSystemId", remoteSystemId);
        }
        if (ref != null) {
            criteria.put("ref", ref);
        }

        // Results come back sorted descending by the second sort key; the single-result lookup
        // above takes the first of these.
        criteria.put("sort1_desc", 2);

        List<RemoteSystemReviewRelation> results = queryObjectsSimpleCorrectMap(RemoteSystemReviewRelationData.class, criteria, maxResults);

        // Filtering by system type is done in memory after the query, so fewer than maxResults
        // items may remain; relations with no remote system are dropped.
        if (remoteSystemType != null) {
            Iterator<RemoteSystemReviewRelation> resultIterator = results.iterator();
            while (resultIterator.hasNext()) {
                RemoteSystemReviewRelation item = resultIterator.next();

                RemoteSystem rs = item.getRemoteSystem();
                if (rs == null || !rs.getType().equalsIgnoreCase(remoteSystemType)) {
                    resultIterator.remove();
                }
            }
        }

        // An unknown or null relationType skips this filter rather than failing.
        if (EnumUtils.isValidEnum(RemoteSystemReviewRelation.Type.class, relationType)) {
            RemoteSystemReviewRelation.Type type = RemoteSystemReviewRelation.Type.valueOf(relationType);
            results = results
                    .stream()
                    .filter(rel -> type.equals(rel.getRelationType()))
                    .collect(Collectors.toList());
        }

        // A final natural-order sort overrides the query's descending order.
        Collections.sort(results);
        return results;
    }

    public List<RemoteSystemReviewRelation> remoteSystemReviewRelationFind(Collection<Integer> remoteIds, Integer remoteSystemId) {
        Map criteria = engineImpl.createMap();

        if (remoteIds != null) {
            criteria.put("remoteId-in", remoteIds);
        }
        if (remoteSystemId != null) {
            criteria.put("remoteSystemId", remoteSystemId);
        }

        return queryObjectsSimpleCorrectMap(RemoteSystemReviewRelationData.class, criteria, 0);
    }

    public List<RemoteSystemReviewTemplateRelation> getRemoteSystemReviewTemplateRelations(int maxResults, Integer reviewTemplateId, Integer remoteSystemId, boolean onlyAutoCreateDefectEnabled) {
        Map criteria = engineImpl.createMap();

        if (reviewTemplateId != null) {
            criteria.put("reviewTemplateId", reviewTemplateId);
        }
        if (remoteSystemId != null) {
            criteria.put("remoteSystemId", remoteSystemId);
        }
        if (onlyAutoCreateDefectEnabled) {
            criteria.put("autoCreateDefect", CHAR_Y);
        }

        return queryObjectsSimpleCorrectMap(RemoteSystemReviewTemplateRelationData.class, criteria, maxResults);
    }

    public RemoteSystemReviewTemplateRelation remoteSystemReviewTemplateRelationCreateOrUpdate(Integer reviewTemplateId, Integer remoteSystemId, Character autoCreateDefect, String defaultProject) {
        // At most one relation per template and system is expected; the first found is updated in
        // place.
        List<RemoteSystemReviewTemplateRelation> existing = getRemoteSystemReviewTemplateRelations(1, reviewTemplateId, remoteSystemId, false);

        if (existing.isEmpty()) {
            RemoteSystemReviewTemplateRelationData data = new RemoteSystemReviewTemplateRelationData();
            data.initialize(reviewTemplateId, remoteSystemId, autoCreateDefect, defaultProject);

            return loadEngineObjectById(RemoteSystemReviewTemplateRelation.class, createHelper(data));
        }

        RemoteSystemReviewTemplateRelation ex = existing.get(0);
        ex.setAutoCreateDefect(autoCreateDefect);
        ex.setDefaultProject(defaultProject);
        ex.save();

        // The updated object is purged from the cache so later reads load the saved values.
        purgeFromCache(Collections.singletonList(ex));

        return ex;
    }

    public void remoteSystemReviewTemplateRelationDelete(RemoteSystem remoteSystem) {
        if (remoteSystem == null) {
            return;
        }
        List<RemoteSystemReviewTemplateRelation> resultList;
        // Loop ends once a batch comes back smaller than BATCH_SIZE; a batch of exactly 1000
        // triggers one more query, which returns empty when nothing is left. The query limit
        // passed below is the literal 1000, so changing BATCH_SIZE alone would break the exit
        // test.
        final int BATCH_SIZE = 1000;

        do {
            // Each pass re-queries from the start because the previous batch was deleted, so no
            // offset is needed.
            resultList = getRemoteSystemReviewTemplateRelations(1000, null, remoteSystem.getId(), false);
            DataModelUtils.delete(resultList);
        } while (resultList.size() >= BATCH_SIZE);
    }

    public ReviewTemplateChecklists reviewTemplateChecklistCreate(Integer reviewTemplateId, Integer checklistId, boolean isMandatory, boolean isDefault) {
        ReviewTemplateChecklistsData data = new ReviewTemplateChecklistsData();
        data.initialize(reviewTemplateId, checklistId, isMandatory, isDefault);

        ReviewTemplateChecklists reviewTemplateChecklists = loadEngineObjectById(ReviewTemplateChecklists.class, createHelper(data));

        CacheService.REVIEW_TEMPLATE_CHECKLISTS_BY_TEMPLATE_CACHE.invalidate(reviewTemplateId);

        return reviewTemplateChecklists;
    }

    public List<ReviewTemplateChecklists> reviewTemplateChecklistsFind(boolean onlyEnabled, Integer reviewTemplateId) {
        Map criteria = engineImpl.createMap();

        if (reviewTemplateId != null) {
            criteria.put("reviewTemplateId", reviewTemplateId);
        }

        List<ReviewTemplateChecklists> result = queryObjectsSimpleCorrectMap(ReviewTemplateChecklistsData.class, criteria, 0);

        // Checklists that are missing or disabled are dropped after the query.
        if(onlyEnabled) {
            result = result.stream()
                    .filter(reviewTemplateChecklist -> {
                        Checklist checklist = reviewTemplateChecklist.getChecklist();
                        return checklist != null && checklist.isEnabled();
                    })
                    .collect(Collectors.toList());
        }

        return result;
    }

    public ReviewTemplateChecklists reviewTemplateChecklistsFind(Integer reviewTemplateId, Integer checklistId) {
        Map criteria = engineImpl.createMap();

        criteria.put("reviewTemplateId", reviewTemplateId);
        criteria.put("checklistId", checklistId);

        List<ReviewTemplateChecklists> reviewTemplateChecklists = queryObjectsSimpleCorrectMap(ReviewTemplateChecklistsData.class, criteria, 0);
        return reviewTemplateChecklists.stream().findFirst().orElse(null);
    }

    public ReviewChecklists reviewChecklistCreate(Integer reviewId, Integer checklistId) {
        ReviewChecklistsData data = new ReviewChecklistsData();
        data.initialize(reviewId, checklistId);

        ReviewChecklists reviewChecklists = loadEngineObjectById(ReviewChecklists.class, createHelper(data));

        CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidate(reviewId);

        return reviewChecklists;
    }

    public List<ReviewChecklists> reviewChecklistsFind(Integer reviewId, Integer checklistId) {
        Map criteria = engineImpl.createMap();

        if (reviewId != null) {
            criteria.put("reviewId", reviewId);
        }
        if (checklistId != null) {
            criteria.put("checklistId", checklistId);
        }

        List<ReviewChecklists> items = queryObjectsSimpleCorrectMap(ReviewChecklistsData.class, criteria, 0);
        Collections.sort(items);

        return items;
    }

    public GroupDescription groupCreate(String guid, GroupDescription.GroupType type) {
        // Duplicate guids are rejected before creating anything.
        GroupDescription existingGroup = groupByGuid(guid);
        if (existingGroup != null) {
            throw new DataModelException("Group with guid '" + guid + "' already exists");
        }

        GroupDescriptionData data = new GroupDescriptionData();
        data.initialize(guid, type);

        GroupDescription group = loadEngineObjectById(GroupDescription.class, createHelper(data));

        if (group == null) {
            throw new IllegalStateException(Engine.class + ".groupCreate() group is null");
        }
        // Group parent cache is cleared before the ancestry row is added, and each new group is
        // recorded as its own ancestor.
        clearGroupParentsCache();

        engineData.getStoredProcedures().addGroupAncestry(group.getId(), group.getId());
        return group;
    }

    public GroupDescription groupCreateAdmin(String guid){
        // With a proxy the creation is delegated to it; otherwise the group is created locally
        // with the given type.
        if(getImplProxy() != null){
            return loadEngineObjectById(GroupDescription.class,getImplProxy().groupCreateAdmin(guid));
        } else {
            return groupCreate(guid, GroupDescription.GroupType.ADMIN);
        }
    }

    public GroupDescription groupCreateSync(String guid){
        if(getImplProxy() != null){
            return loadEngineObjectById(GroupDescription.class,getImplProxy().groupCreateSync(guid));
        } else {
            return groupCreate(guid, GroupDescription.GroupType.SYNC);
        }
    }

    public void groupDelete(GroupDescription group, User actor) {
        // A non-blank reason from the group blocks deletion with an exception.
        String whyNot = group.getWhyCanNotDelete(actor);
        if (!StringUtils.isBlank(whyNot)) {
            throw new IllegalArgumentException("Can not delete Group: " + whyNot);
        }
        group.delete();
    }

    public void associateUserWithGroup(User user, GroupDescription groupDescription) {
        GroupUsersData data = new GroupUsersData();
        data.initialize(groupDescription, user);
        // The row is created through the user's own engine, not necessarily this one.
        user.getEngine().createHelper(data);
    }


}
