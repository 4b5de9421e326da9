package com.welvitro.ccollab.datamodel;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.database.ICollaboratorStoredProcedures;
import com.welvitro.ccollab.database.IQueryResultStream;
import com.welvitro.ccollab.database.QueryResultStreamUtils;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.collections.IterableIterator;
import com.welvitro.database.query.Query;
import com.welvitro.io.ContentBlob;
import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.NullProgressMonitor;

public final class Engine {
    private static final Log log = LogFactory.getLog(Engine.class);

    /**
     * Cleared only when static caches are purged.
     */
    private HashMap<GroupDescription, List<User>> possibleReviewParticipantsCache = new HashMap<GroupDescription, List<User>>();

    /**
     * Implementation of the engine.
     */
    private final IEngineImplementation engineImpl;
    private final IEngineImplementationProxy engineProxy;
    private final IEngineImplementationDataStore engineData;
    /**
     * Cached system globals; reset whenever the caches are purged.
     */
    private SystemGlobals systemGlobals;

    /**
     * Cached objects.
     */
    private final Map<Class<? extends DataObjectBase>, DataObjectCache> objectCaches;

    /**
     * Shared by every engine; cleared only through clearGroupParentsCache, not by purgeCaches.
     */
    private static final Map<GroupDescription, Set<GroupDescription>> groupParentsCache;

    private static final Predicate<Assignment> PREDICATE_IS_REGULAR_ASSIGNMENT;
    private static final Predicate<Assignment> PREDICATE_IS_LEGAL_ASSIGNMENT;

    public enum ObjectIdOrdering {
        ASCENDING {
            /* package */ void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // Each batch asks only for ids above the last one seen, so batches never repeat
                // rows as long as ids come back in ascending order.
                criteria.put("id-greaterthan", new Integer(lastId));
                criteria.put("sort1-asc", new Integer(0));
            }
            /* package */ int getLatestId(int currentLatest, int proposedLatest) {
                // Ascending iteration keeps the largest id seen so far as the resume point.
                return Math.max(currentLatest, proposedLatest);
            }
        },
        DESCENDING {
            /* package */ void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // A last id of zero or below adds no upper bound, so the first descending batch
                // starts from the highest id.
                if (lastId > 0) criteria.put("id-lessthan", new Integer(lastId));
                criteria.put("sort1_desc", new Integer(0));
            }
            /* package */ int getLatestId(int currentLatest, int proposedLatest) {
                // A latest id of zero means nothing has been read yet, so the first proposed id is
                // taken as is; otherwise min() would keep returning zero.
                if (currentLatest == 0) {
                    return proposedLatest;
                }
                return Math.min(currentLatest, proposedLatest);
            }
        }
        ;
        /* package */ abstract void setFilterAndOrder(Map<String, Object> criteria, int lastId);
        /* package */ abstract int getLatestId(int currentLatest, int proposedLatest);
    };

    private static class ObjectDataArrayIterator implements Iterator<Map<String, Object>> {
        private final IEngineObject[] objects;
        private int nextIdx;

        public ObjectDataArrayIterator(IEngineObject[] objects) {
            this.objects = objects;
            this.nextIdx = 0;
        }

        public boolean hasNext() {
            return nextIdx < objects.length;
        }

        public Map<String, Object> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Each call builds a fresh map from the object's raw data, so changes to the returned
            // map do not reach the object.
            IEngineObject obj = objects[nextIdx++];
            HashMap<String, Object> data = new HashMap<String, Object>();
                obj.getRawData().toMap(data);
            return data;
        }

        /**
         * Removal is not supported; the iterator only reads the array.
         */
        public void remove() {
            throw new UnsupportedOperationException(ObjectDataArrayIterator.class.getName() + ".remove()");
        }
    }

    Query createQuerySimple(Class engineDataClass, Map criteria) {
        DataObjectCache cache = objectCaches.get(engineDataClass);
        // An unknown class is logged with the known classes and answered with null instead of an
        // exception.
        if (cache == null) {
            log.fatal("unknown class for createQuerySimple: " + engineDataClass.getName());
            log.info(Strings.getDebugString(objectCaches.keySet()));
            return null;
        }
        return cache.createQuerySimple(criteria);
    }

    public int getObjectDataCount(Class<? extends DataObjectBase> engineDataClass, Map criteria) {
        return getObjectDataCount(engineDataClass, criteria, 0);
    }

    public int getObjectDataCount(Class<? extends DataObjectBase> engineDataClass, Map criteria, int errorValue) {
        // With a local data store, the count comes from a single query that must return a row
        // holding the count under "n". Without one, every matching row is fetched and counted.
        if (getImplData() != null) {
            try {
                List result = getImpl().queryObjectsSimple(engineDataClass.getName(), criteria, -99999);
                // An empty or null result, or a row without "n", is turned into an exception so
                // that it is logged and answered with errorValue like any other failure.
                if (result == null || result.size() == 0) {
                    throw new Exception("Illegal result: " + Strings.getDebugString(result));
                }
                Map row = (Map) result.get(0);
                Number count = (Number) row.get("n");
                if (count == null) {
                    throw new Exception("Illegal result: " + Strings.getDebugString(result));
                }
                return count.intValue();
            } catch (Exception e) {
                log.error("cannot load rows in " + engineDataClass.getName() + " with " + Strings.getDebugString(criteria), e);
                // Failures never propagate; callers cannot tell errorValue from a real count equal
                // to it.
                return errorValue;
            }
        }
        Iterator iter = getObjectDataIterator(engineDataClass, criteria);
        int numRows = 0;
        // This fallback reads every row just to count it, so its cost grows with the number of
        // matches.
        while (iter.hasNext()) {
            iter.next();
            numRows++;
        }
        return numRows;
    }

    public int getObjectDataCount(Class<? extends DataObjectBase> engineDataClass) {
        return getObjectDataCount(engineDataClass, new HashMap());
    }

    public Iterator<Map<String, Object>> getObjectDataIterator(Class engineDataClass, Map criteria) {
        return getObjectDataIterator(engineDataClass, criteria, ObjectIdOrdering.ASCENDING, getBatchFetchSize());
    }

    public Iterator<Map<String, Object>> getObjectDataIterator(Class engineDataClass, Map criteria, int batchFetchSize) {
        return getObjectDataIterator(engineDataClass, criteria, ObjectIdOrdering.ASCENDING, batchFetchSize);
    }

    Iterator<Map<String, Object>> getObjectDataIterator(Class engineDataClass, Map criteria, ObjectIdOrdering ordering, int batchFetchSize) {
        // Criteria are copied into a map from the engine implementation, sized at twice the entry
        // count, so the iterator can add its own paging keys without changing the caller's map.
        Map implCriteria = engineImpl.createMap(criteria.size() * 2);
        implCriteria.putAll(criteria);
        return new ObjectDataIterator(this, engineDataClass.getName(), implCriteria, ordering, batchFetchSize);
    }

    public static <D extends DataObjectBase<E, D>, E extends EngineObjectBase<E, D>> Iterator<E> getObjectIterator(Engine engine, Class<D> engineDataClass, Map criteria, ObjectIdOrdering ordering, int batchFetchSize) {
        // Same copy as for the data iterator, so the caller's criteria stay unchanged while
        // paging.
        Map implCriteria = engine.engineImpl.createMap(criteria.size() * 2);
        implCriteria.putAll(criteria);
        return new ObjectFromDataIterator<D, E>(engine, engineDataClass, implCriteria, ordering, batchFetchSize);
    }

    public static <D extends DataObjectBase<E, D>, E extends EngineObjectBase<E, D>> Iterable<E> getObjectIterable(final Engine engine, final Class<D> engineObjectClass, final Map criteria) {
        // Object iteration here always runs in ascending id order with batches of 300.
        Iterator<E> objectIterator = getObjectIterator(engine, engineObjectClass, criteria, ObjectIdOrdering.ASCENDING, 300);
        return new IterableIterator<E>(objectIterator);
    }

    public Iterator<Map<String, Object>> getObjectDataIterator(IEngineObject[] objects) {
        return new ObjectDataArrayIterator(objects);
    }

    /**
     * Saves all pending changes and then purges the object caches.
     *
     * @param includeStatics if true, the static caches are purged as well
     */
    public void purgeCaches(boolean includeStatics) {
        getLog().debug("purgeCaches(" + includeStatics + ")");
        // Pending changes are saved before anything is dropped; purging first would lose unsaved
        // edits held in the caches.
        saveAll();
        // System globals are reloaded on next use after every purge, static or not.
        systemGlobals = null;
        if (includeStatics) {
            purgeMetaDataCaches();
            purgeScmCache();
            possibleReviewParticipantsCache.clear();
            CacheService.PULL_REQUEST_MERGES_BY_REVIEW_CACHE.invalidateAll();
            CacheService.REVIEW_RELATIONS_BY_REVIEW_CACHE.invalidateAll();
            CacheService.VERSIONS_BY_CHANGELIST_CACHE.invalidateAll();
            CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidateAll();
            CacheService.REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE.invalidateAll();
            CacheService.REVIEW_TEMPLATE_CHECKLISTS_BY_TEMPLATE_CACHE.invalidateAll();
            CacheService.ASSIGNMENTS_BY_REVIEW_CACHE.invalidateAll();
        }
        // Each object cache is purged after the shared caches, with the same includeStatics flag.
        for (Iterator iter = objectCaches.values().iterator(); iter.hasNext();) {
            DataObjectCache cache = (DataObjectCache) iter.next();
            cache.purge(includeStatics);
        }
    }

    public static void clearGroupParentsCache() {
        groupParentsCache.clear();
    }

    /**
     * @return true if one of the static objects in the cache was changed
     */
    public boolean hasChangedStaticObject() {
        for (DataObjectCache cache : objectCaches.values()) {
            // Only caches not marked dynamic count; a change in a dynamic cache never makes this
            // true.
            if (!cache.isDynamic && cache.hadChange) {
                return true;
            }
        }
        return false;
    }

    public int getNumCachedObjects() {
        int total = 0;
        for (DataObjectCache cache : objectCaches.values()) {
            total += cache.getNumCachedObjects();
        }
        return total;
    }

    /**
     * Forces the database views to be refreshed.  Only supported on the server.
     */
    public void refreshViews() {
        if (getImplData() != null) {
            getImplData().getStoredProcedures().refreshViews();
        } else {
            throw new IllegalStateException("refreshViews() is not supported client-side");
        }
    }

    /**
     * File contents will be stored under their md5 checksum.
     * Contents already present in the store are not saved again.
     */
    public void saveMulti(ContentBlob blob) throws IOException {
        // With a proxy, the whole blob is uploaded and the local large-object store is not used.
        if (getImplProxy() != null) {
            getImplProxy().uploadMulti(blob);
            return;
        }
        ILargeObjectStore store = getLargeObjectStore();
        for (String md5 : blob.keys()) {
            // Contents are keyed by their md5 checksum, so a key already present is skipped
            // instead of being written again.
            if (!store.exists(md5)) {
                store.save(md5, blob.stream(md5), new NullProgressMonitor());
            }
        }
    }

    private void forceLazyCalls() {
        if (getImplProxy() == null) {
            return;
        }
        getImplProxy().forceLazyCalls();
    }

    public void saveAll() {
        // Deferred proxy calls are forced first, so their effects are in place before the caches
        // save and the data store flushes.
        forceLazyCalls();
        getLog().debug("save all");
        for (DataObjectCache cache : objectCaches.values()) {
            cache.saveAll();
        }
        // Client-side engines have no data store, so there is nothing to flush.
        if (engineData != null) {
            engineData.flush();
        }
    }

    public void close(boolean successful) {
        getLog().debug("close");
        if (engineData != null) {
            engineData.close(successful);
        }
    }

    public Map getConnectionInfo() {
        Map result = engineImpl.createMap();
        engineImpl.getInfo(result);
        return result;
    }

    /**
     * Checks the stored data version against the version this engine expects.
     * @return the condition of the data store
     */
    public DatabaseCondition getDatabaseCondition() {
        // Without a local data store no version can be checked.
        if (engineData == null) {
            // we don't have a database engine
            return DatabaseCondition.NOT_APPLICABLE;
        }

        int dbVersion = SystemGlobals.getDataVersion(this);
        // A version below one is the value used when the version could not be read.
        if(dbVersion < 1) {
            // special error-value, could not obtain version
            return DatabaseCondition.NOT_INITIALIZED;
        }

        // Only this exact stored version counts as ready; any other version, higher or lower, is
        // treated as needing an upgrade.
        if (dbVersion == 932) {
            // everything is OK
            return DatabaseCondition.READY;
        }

        LicenseCode license = LicenseManager.getStoredLicenseCodeBootstrapped(this);
        // A license that reports a problem for this upgrade turns the result into not licensed; a
        // missing license falls through to a plain upgrade.
        if (license != null && license.checkIllegalUpgrade() != null) {
            // the license does not allow this upgrade
            return DatabaseCondition.NEEDS_UPGRADE_BUT_NOT_LICENSED;
        }

        return DatabaseCondition.NEEDS_UPGRADE;

    }

    /**
     * Attempts to upgrade & initialize data storage in this engine.
     * All caches are purged first.
     *
     * @param fromScratch hints the possibility that certain tables may not be present
     *
     * @return the result of the upgrade, as reported by the data store or the proxy
     */
    public boolean upgradeDataStore(boolean fromScratch) throws Exception {
        // something under us changed, so get rid of old caches.
        purgeCaches(true);

        // A local data store is upgraded in place; otherwise the request is forwarded to the
        // proxy.
        if (engineData != null) {
            // local data store
            return SystemGlobals.upgradeSystem(this, fromScratch);
        }

        return engineProxy.upgradeDataStore(fromScratch);
    }

    /**
     * @param initialDuration see Activity.getInitialDuration()
     */
    Activity activityCreate(Review review, User user, int startSecs, int initialDuration, Character code) {
        ActivityData data = new ActivityData();
        data.initialize(review, user, startSecs, initialDuration, code);
        return loadEngineObjectById(Activity.class, createHelper(data));
    }

    /**
     * Computes the total duration of activity between the given dates,
     * using the stored procedures of the data store.
     */
    public Long activityTotalDuration(Date startDate, Date endDate, Character code) {
        Long result = null;

        // Uses the local data store directly, so this only works where one exists.
        ICollaboratorStoredProcedures sp = engineData.getStoredProcedures();
        result = sp.queryActivityTotalDuration(startDate, endDate, code);
        return result;
    }

    public List<Activity> activitiesFind(int maxResults, Review review, User user, Character code) {
        Map<String, Object> criteria = engineImpl.createMap();
        if (review != null) {
            criteria.put("reviewId", getId(review));
        }
        if (user != null) {
            criteria.put("userId", getId(user));
        }
        if (code != null) {
            criteria.put("code", code);
        }
        return queryObjectsSimpleCorrectMap(ActivityData.class, criteria, maxResults);
    }

    public void appStateLogCurrentState() {
        if (getImplData() == null) {
            throw new IllegalStateException("cannot invoke client-side");
        }
        AppStateData data = new AppStateData();
        data.initializeFromCurrentManagerSettings();
        createHelper(data);
    }

    /**
     * @param review the Review that the new Assignment will be connected to,
     *        nonnull
     * @param user the User that the new Assignment will be assigned to, or
     *        null.  Either this or the pool group has to be not null
     * @param poolGroup the review pool Group that the new Assignment will be
     *        assigned to, or null
     * @param role the Role of the assignment, nonnull
     * @param isSubscribed subscription settings
     *
     * @return the Assignment; an existing one with the same review, user and
     *         role is returned instead of creating a duplicate
     * @throws IllegalArgumentException if review or role is null, or if user
     *         and poolGroup are both null.
     */
    Assignment assignmentCreate(Review review, User user, GroupDescription poolGroup, Role role, boolean isSubscribed) {
        // All violated preconditions are collected into one message before throwing, so a caller
        // sees every problem at once.
        if (review == null || (user == null && poolGroup == null) || role == null) {
            StringBuilder sb = new StringBuilder();
            if (review == null) {
                sb.append("Review must not be null");
            }
            if (user == null && poolGroup == null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append("User and Review Pool Group must not both be null");
            }
            if (role == null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append("Role must not be null");
            }
            throw new IllegalArgumentException(sb.toString());
        }

        AssignmentData data = new AssignmentData();
        data.initialize(review, user, poolGroup, role, isSubscribed);

        Assignment assignment = null;
        // An assignment to a pool group with no user is always created anew; only user assignments
        // are checked for an existing entry with the same review, user and role.
        if (Objects.isNull(user)) {
            assignment = loadEngineObjectById(Assignment.class, createHelper(data));
        } else {
            assignment = getIfDuplicateEntryExist(data);
            if (Objects.isNull(assignment)) {
                assignment = loadEngineObjectById(Assignment.class, createHelper(data));
            }
        }
        // invalidate the assignment lazy cache associated with the current review
        CacheService.ASSIGNMENTS_BY_REVIEW_CACHE.invalidate(review.getId());

        return assignment;
    }

    private Assignment getIfDuplicateEntryExist(AssignmentData data) {
        Assignment assignment = null;
        Map<String, Object> criteria = engineImpl.createMap();
        criteria.put("reviewId", data.reviewId);
        criteria.put("userId", data.userId);
        criteria.put("roleId", data.roleId);
        // Only the first match is needed, so at most one row is requested.
        List<Assignment> assignments = queryObjectsSimpleCorrectMap(AssignmentData.class, criteria, 1);
        assignment = assignments.isEmpty() ? null : assignments.get(0);
        return assignment;
    }
    
    /**
     * Searches by the review and user; each is only used as a criterion when not null.
     *
     * @param maxResults maximum number of results
     * @param review optional review
     * @param user optional user
     */
    public List<Assignment> assignmentsFind(int maxResults, Review review, User user) {
        // note here is the main difference between this method and assignmentsFindExtended
        return Lists.newArrayList(
            Iterables.filter(assignmentsFindRaw(maxResults, review, user, null, null, false),
                PREDICATE_IS_REGULAR_ASSIGNMENT));
    }

    public List<Assignment> assignmentsFindExtended(int maxResults, Review review, User user, AssignmentState actionCode, boolean newestFirst) {
        return Lists.newArrayList(
            Iterables.filter(assignmentsFindRaw(maxResults, review, user, actionCode, null, newestFirst),
            PREDICATE_IS_LEGAL_ASSIGNMENT));
    }

    private List<Assignment> assignmentsFindRaw(int maxResults, Review review, User user, AssignmentState actionCode, GroupDescription group, boolean newestFirst) {
        Map<String, Object> criteria = engineImpl.createMap();
        if (review != null) {
            criteria.put("reviewId", getId(review));
        }
        if (user != null) {
            criteria.put("userId", getId(user));
        }
        if (actionCode != null) {
            criteria.put("actionCode", actionCode.toCharacter());
        }
        if (group != null) {
            criteria.put("poolGroupId", getId(group));
        }
        if (newestFirst) {
            // Newest-first adds a descending sort key; without it the data store's default order
            // applies.
            criteria.put("sort1-desc", 0);
        }
        List<Assignment> assignments = queryObjectsSimpleCorrectMap(AssignmentData.class, criteria, maxResults);
        return assignments;
    }

    /**
     * Find all review (ids) that contain inactive roles.
     */
    public Set<Integer> findReviewIdsWithInactiveRoles() {
        // all roles that have empty-string as display name are inactive
        Map<String,Object> roleCriteria = engineImpl.createMap();
        // Roles whose display name is the empty string are the ones treated as inactive here.
        roleCriteria.put("role_displayname","");
        // A maximum of zero is passed for both the role and the assignment queries.
        List<Role> rolesList = queryObjectsSimpleCorrectMap(RoleData.class,roleCriteria,0);
        Set<Integer> reviewIds = new HashSet<Integer>();
        for (Role role: rolesList) {
            Map<String,Object> assignmentCriteria = engineImpl.createMap();
            assignmentCriteria.put("assignment_roleid",role.getRoleIds());
            List<Assignment> assignmentsList = queryObjectsSimpleCorrectMap(AssignmentData.class,assignmentCriteria,0);
            for (Assignment assignment: assignmentsList) {
                // A set is used so that a review with several matching assignments appears once.
                reviewIds.add(assignment.getReviewId());
            }
        }
        return reviewIds;
    }

    /**
     * Find the assignments of completed reviews whose reviewed materials the
     * given user still has to sign.
     *
     * @param user the user to be considered, not null
     * @param maxResults upper bound on number of results
     * @return List of assignments, nonnull
     */
    List<Assignment> assignmentsFindForSigning(User user, int maxResults) {
        return assignmentsFindGeneral(maxResults, Phase.COMPLETED, user,
            null, SignatureStatus.UNSIGNED, Todo.Action.SIGN_REVIEWED_MATERIALS, Todo.Status.OPEN, false,
            null, null, false, 0);

    }

    /**
     * @param maxResults upper bound on number of results
     * @param phase optional phase; without it, only the review-independent criteria are used
     * @param user optional user
     * @param actionCode optional assignment state
     * @return List of assignments, nonnull
     */
    public List<Assignment> assignmentsFindByPhase(int maxResults, Phase phase, User user, AssignmentState actionCode) {
        // Without a phase the simpler query is used and filtered to regular assignments, so the
        // stored procedure path is not needed.
        if (phase == null) {
            return Lists.newArrayList(
                Iterables.filter(assignmentsFindRaw(maxResults, null, user, actionCode, null, false),
                PREDICATE_IS_REGULAR_ASSIGNMENT));
        }
        return assignmentsFindGeneral(maxResults, phase, user,
            actionCode, null, false,
            null, null, false, 0);
    }

    /**
     * @param maxResults upper bound on number of results
     * @param onlyHoldsUpReview if true, then only holds-review assignments are considered
     * @param noCommentsSince
     * @param noNotificationsSince
     * @return List of assignments, nonnull
     */
    public List<Assignment> assignmentsFindStalled(int maxResults, Phase phase, AssignmentState actionCode, boolean onlyHoldsUpReview,
                Date noCommentsSince, Date noNotificationsSince, boolean sortOldestFirst) {
        return assignmentsFindGeneral(maxResults, phase, null,
            actionCode, null, onlyHoldsUpReview,
            noCommentsSince, noNotificationsSince, sortOldestFirst, 0);
    }

    /**
     * @param maxResults upper bound on number of results
     * @param onlyHoldsUpReview if true, then only holds-review assignments are considered
     * @param noNotificationsSince
     * @return List of assignments, nonnull
     */
    public List<Assignment> assignmentsFindApprochingDeadline(int maxResults, Phase phase, AssignmentState actionCode, boolean onlyHoldsUpReview,
                Date noNotificationsSince, boolean sortOldestFirst, long elapsedForApproachingDeadline
            ) {
        return assignmentsFindGeneral(maxResults, phase, null,
            actionCode, null, onlyHoldsUpReview,
            null, noNotificationsSince, sortOldestFirst, elapsedForApproachingDeadline);
    }

    private List<Assignment> assignmentsFindGeneral(int maxResults, Phase phase, User user, AssignmentState actionCode, SignatureStatus signatureStatus, boolean onlyHoldsUpReview, 
            Date noCommentsSince, Date noNotificationsSince, boolean sortOldestFirst, long elapsedForApproachingDeadline
                ) {
        return assignmentsFindGeneral(maxResults,phase,user,actionCode,null,null,null,onlyHoldsUpReview, noCommentsSince,noNotificationsSince,sortOldestFirst,elapsedForApproachingDeadline);
    }

    /**
     * Backs the public methods dealing with complex assignment queries.
     * Only supported on the server; on the client an empty list is returned.
     *
     * @param maxResults upper bound on number of results
     * @param onlyHoldsUpReview if true, then only holds-review assignments are considered
     * @param noCommentsSince can be null
     * @param noNotificationsSince can be null
     * @return List of assignments, nonnull
     */
    private List<Assignment> assignmentsFindGeneral(
                                int maxResults,
                                Phase phase,
                                User user,
                                AssignmentState actionCode,
                                SignatureStatus signatureStatus,
                                Todo.Action todo,
                                Todo.Status status,
                                boolean onlyHoldsUpReview,
                                Date noCommentsSince,
                                Date noNotificationsSince,
                                boolean sortOldestFirst,
                                long elapsedForApproachingDeadline
            ) {
        // Complex assignment queries need the stored procedures of a local data store; on the
        // client the empty list is returned and an error logged.
        if (engineData == null) {
            log.error("calling complex assignmentsFind() from client not supported!");
            return Collections.emptyList();
        }
        ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
        IQueryResultStream queryResults = storedProcedures.queryAssignments(
            maxResults, phase == null ? null : Integer.valueOf(phase.getDbCode()), (user == null ? null : user.getId()),
            actionCode, signatureStatus, todo, status, 
            onlyHoldsUpReview, noCommentsSince, noNotificationsSince,
            sortOldestFirst, elapsedForApproachingDeadline
        );
        List<Integer> assignmentIds = QueryResultStreamUtils.queryToIdList(queryResults);
        // The stored procedure only yields ids; the assignments are then loaded by those ids.
        return queryObjectsByIds(AssignmentData.class, assignmentIds);
    }

    /**
    * We need to  build a map that is the key is combined by "reviewId" and "userId"
    * Call the stored procedure to get all text from assignment_role for the given "userId" and "reviewId".
    */
    public Map<String, String> getRoleTextFromAssignmentForReviews(int maxResults, List<Integer> reviewIds, Integer userId) {
        Map<String, String> map = new HashMap<String, String>(30);
        // An empty id list returns at once, before the joined id string would be empty and before
        // the stored procedures are touched.
        if (reviewIds.isEmpty()) {
            return map;
        }
        // The ids are passed to the stored procedure as one comma-separated string, for example
        // [4, 9, 15] becomes "4, 9, 15".
        String reviewIdsString = Joiner.on(", ").join(reviewIds);
        ICollaboratorStoredProcedures storedProcedures = engineData.getStoredProcedures();
        IQueryResultStream queryResults = storedProcedures.queryRoleTextFromAssignmentForReviews(maxResults, reviewIdsString, userId);
        try {
            Object[] row;
            while ((row = queryResults.read()) != null) {
                // A row with any null column is logged and skipped rather than failing the whole
                // read.
                if (row[0] != null && row[1] != null && row[2] != null) {
                    // The key is the review id and user id joined as text with no separator, so
                    // review 12 with user 3 and review 1 with user 23 both give "123" and the
                    // later row overwrites the earlier.
                    map.put(row[0].toString() + row[1].toString(), (String)row[2]);
                } else {
                    log.warn("Get the null Object through query <queryRoleTextFromAssignmentForReviews>! ");
                }
            }
        } finally {
            // The result stream is closed even when reading a row throws.
            TypedInputStreamUtils.closeQuietly(queryResults);
        }
        return map;
    }

    List<Assignment> assignmentsFindForActionItems(final int maxResults, User user) {
        // These queries run stored procedures and so require the local data store.
        if (getImplData() == null) {
            throw new IllegalStateException("assignmentsFindForActionItems() can only be called on the server");
        }
        if (user == null) {
            throw new IllegalArgumentException("assignmentsFindForActionItems() requires a non-null user");
        }

        return queryObjectsByIds(AssignmentData.class, 
            QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryAssignmentDataForActionItems(maxResults, user.getId())));
    }

    public List<Review> allReviewDataFromUser(final int maxResults, final int userId){
        if (getImplData() == null) {
            throw new IllegalStateException("allReviewDataFromUser() can only be called on the server");
        }

        return queryObjectsByIds(ReviewData.class,
                QueryResultStreamUtils.queryToIdList(getImplData().getStoredProcedures().queryAllReviewDataFromUser(maxResults, userId)));
    }

}
