package com.welvitro.ccollab.datamodel;
import com.google.common.cache.Cache;
import com.welvitro.ccollab.datamodel.dao.PullRequestMergeDao;
import com.welvitro.ccollab.datamodel.filter.FilterManager;
import com.welvitro.ccollab.datamodel.filter.IFilterManager;
import com.welvitro.ccollab.datamodel.group.GroupsManager;
import com.welvitro.ccollab.datamodel.group.IGroupsManager;
import com.welvitro.ccollab.datamodel.images.IImageManager;
import com.welvitro.ccollab.datamodel.images.ImageManager;
import com.welvitro.ccollab.datamodel.init.IInitManager;
import com.welvitro.ccollab.datamodel.init.InitManager;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.IDataObjectMapper;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.collections.FastQueue;
import com.welvitro.database.query.IQueryExpression;
import com.welvitro.database.query.Query;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine {

    private static final Log log = LogFactory.getLog(Engine.class);

    // Second-level cache of raw data maps, shared by all engines, keyed by data class and object id
    private static final Map<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>> DATA_CACHE_L2 = new LinkedHashMap<>();

    /**
     * The implementation of the engine; this class is the glue between it and the various objects in code.
     */
	private final IEngineImplementation engineImpl;
	private final IEngineImplementationDataStore engineData;

	private IInitManager initManager = null;
    private IImageManager imageManager = null;
	private IGroupsManager groupsManager = null;

    static final Map<Class, DataFieldInfo[]> DATA_OBJECT_FIELDS;
    static final Map<Class, IDataObjectMapper> DATA_OBJECT_FIELD_MAPPERS;

	public void checkRemoteSystemLinkCanBeRemoved( User user, Review review, int remoteSystemItemId ) throws RemoteSystemIntegrationException {
		if( !review.isAllowedToParticipate( user ) ) {
			String error = String.format( "User '%s' is not allowed to participate in Review %d.",
					user.getDisplayName(), review.getId() );
			throw new RemoteSystemIntegrationException( error );
		}

		RemoteSystemReviewRelation remoteSystemItem = (RemoteSystemReviewRelation) loadById( RemoteSystemReviewRelationData.class, remoteSystemItemId );

		if( remoteSystemItem == null ) {
			String error = String.format( "Remote system item with ID %d does not exist.", remoteSystemItemId );
			throw new RemoteSystemIntegrationException( error );
		}
	}

	/**
	 * The item's existence is checked before permissions, so a missing id is reported even to a
	 * user who cannot take part in the review.
	 */
	public void removeRemoteSystemLink( Integer remoteSystemItemId, User user, Review review ) throws IOException {

		RemoteSystemReviewRelation item = (RemoteSystemReviewRelation) loadById( RemoteSystemReviewRelationData.class, remoteSystemItemId );

		if( item == null ) {
			String errorMessage = String.format( "Remote system item with ID %d does not exist.", remoteSystemItemId );
			throw new RemoteSystemIntegrationException( errorMessage );
		}

		checkRemoteSystemLinkCanBeRemoved( user, review, remoteSystemItemId );

		RemoteSystem remoteSystem = item.getRemoteSystem();

		// Work items are removed through the work item processor; pull requests are removed from
		// the remote review together with their merge record and build status links, and commit
		// links are refused.
		if( item.isWorkItem() ) {
			WorkItemProcessor processor = remoteSystem.getWorkitemProcessor();
			processor.removeWorkItem( item );
		} else if( item.isPullRequest() ) {
			remoteSystem.getService().removePrFromReview( user, review, item );
			// Assumes a merge record exists for this review and item; find returning null would
			// throw here.
			new PullRequestMergeDao( this ).find( review.getId(), item.getId() ).delete();

			// delete all corresponding build status links
			remoteSystemReviewRelationFind( 0, null, item.getRemoteId(), remoteSystem.getId(), null, null, RemoteSystemReviewRelation.Type.BUILD_STATUS.name() )
					.forEach( EngineObjectBase::delete );

			// push the deletion to the database
			saveAll();
		} else {
			throw new RemoteSystemIntegrationException( "Commit links cannot be removed from reviews." );
		}
	}

	/**
	 * Get the initialization manager of the systems
	 * 
	 * @return an implementation of the InitManager
	 */
	public IInitManager getInitManager() {
		if( null == initManager ) {
			initManager = new InitManager( this );
		}
		return initManager;
	}

	/**
	 * Get the image manager
	 * 
	 * @return an implementation of the required image manager.
	 */
    public IImageManager getImageManager() {
        if (null == imageManager) {
            imageManager = new ImageManager(this);
        }
        return imageManager;
    }

    /**
	 * Get the groups manager implementation
	 * 
	 * @return an implementation of groups managing for this engine
	 */
	public IGroupsManager getGroupsManager() {
		// Lazily created without synchronization, so concurrent first calls may build more than
		// one manager.
		if ( null == groupsManager ) {
			groupsManager = new GroupsManager( this , engineData );
		}
		return groupsManager;
	}

    public IFilterManager getFilterManager() {
        return FilterManager.getInstance();
    }

    /**
     * Review events and the review's checklist events are merged and sorted by timestamp; a null
     * reviewId skips the checklist events, and a null timestamp throws during the sort.
     */
    public List<IReviewEvent> getSortedTimelineEvents(Integer reviewId) {
        Iterator<ReviewEvent> events = reviewEventFind(reviewId, null, null, null, null);
        List<IReviewEvent> list = new ArrayList<IReviewEvent>();
        while ( events.hasNext() ) {
            list.add(events.next() );
        }

        if ( reviewId != null ) {
            List<Review> reviews = reviewsFind( Collections.singletonList( reviewId ) );
            if ( reviews != null && !reviews.isEmpty() ) {
                Review review = reviews.get( 0 );
                List<ReviewChecklistEvent> checklistEvents = review.getChecklistEvents();
                for ( ReviewChecklistEvent event : checklistEvents ) {
                    list.add( event );
                }
            }
        }

        Comparator<IReviewEvent> comparator = new Comparator <IReviewEvent> () {
            @Override
            public int compare( IReviewEvent o1, IReviewEvent o2 ) {
                return o1.getTimestamp().compareTo( o2.getTimestamp() );
            }
        };

        return list.stream().sorted( comparator ).collect( Collectors.toList() );
    }

	public List<Scm> getScmByScmConfig( ScmConfig scmConfig ) {
		final Map criteria = Collections.singletonMap( "scmConfigId", scmConfig.getId() );
		List<Scm> scmList = queryObjectsSimpleCorrectMap( ScmData.class, criteria, 0 );
		return scmList;
	}

	public Integer countChangelistByScmConfig( ScmConfig scmConfig ) {
		// An scm config with no scms produces an empty "in" list for the count query.
		final List<Integer> scmIds = getScmByScmConfig( scmConfig ).stream().map( Scm::getId ).collect( Collectors.toList() );
		final Map scmCriteria = Collections.singletonMap( "scmId-in", scmIds );
		return getObjectDataCount( ChangelistData.class, scmCriteria );
	}

	public static enum ReviewTemplateActiveState {
		// include all entries in the result set
		allTypes,
		// include only active entries in the result set
		onlyActive,
		// include only disabled entries in the result set
		onlyDisable
	}

    /**
     * Orderings for doing queries on objects in order of their id
     *
     */
    public static enum ObjectIdOrdering {
        ASCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // Ascending paging starts at lastId 0, so the first batch returns every id greater
                // than 0.
                criteria.put("id-greaterthan", lastId);
                criteria.put("sort1-asc", 0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                return Math.max(currentLatest, proposedLatest);
            }

        },
        DESCENDING {
            @Override
            void setFilterAndOrder(Map<String, Object> criteria, int lastId) {
                // lastId starts at 0, so the first descending batch has no upper bound; after that
                // each batch asks for ids below the smallest one seen.
                if (lastId > 0) {
                    criteria.put("id-lessthan", lastId);
                }
                // This key uses an underscore, unlike "sort1-asc"; createQuerySimple reads it
                // under exactly this spelling, and the value 0 picks the first field column for
                // ordering.
                criteria.put("sort1_desc", 0);
            }

            @Override
            int getLatestId(int currentLatest, int proposedLatest) {
                // A current value of 0 means nothing has been read yet; taking the minimum against
                // 0 would pin lastId to 0 and restart the paging.
                if (currentLatest == 0) {
                    return proposedLatest;
                }
                else {
                    return Math.min(currentLatest, proposedLatest);
                }
            }
         };

        abstract void setFilterAndOrder(Map<String, Object> criteria, int lastId);

        abstract int getLatestId(int currentLatest, int proposedLatest);

    }

     /**
     * Class that turns an iterator over queried Data elements into an Iterator of queried Engine Objects.
     *
     * Data elements are pulled in batches, and each one is converted into an Engine Object only when it is
     * requested, so the whole set of Engine Objects never has to be held at once.
     *
     */

    private static class ObjectFromDataIterator <D extends DataObjectBase<E,D>, E extends EngineObjectBase<E,D>> implements Iterator<E> {

        private final ObjectDataIterator iter;
        private final Engine engine;
        private final Class<D> engineDataClass;

        protected ObjectFromDataIterator(Engine engine, Class<D> engineDataClass, Map criteria,
                ObjectIdOrdering ordering, int batchFetchSize) {
            this.engine = engine;
            this.engineDataClass = engineDataClass;
            this.iter = new ObjectDataIterator(engine, engineDataClass.getName(), criteria, ordering, batchFetchSize);
        }

        @SuppressWarnings("unchecked")
        @Override
        public E next() {

            // Each element is converted on its own through loadByData, so objects are built only
            // as they are requested.
            Map<String, Object> data = iter.next(); // will throw NoSuchElementException if there is none.
            List<E> objs = engine.loadByData(engineDataClass, Collections.singletonList(data));
            if (objs.isEmpty()) {
                // Really should never happen!
                throw new AssertionError("loadByData didn't return any values");
            }
            E obj = objs.get(0);
            return obj;
        }

        @Override
        public boolean hasNext() {
            return iter.hasNext();
        }


        @Override
        public void remove() {
            iter.remove();
        }

    }

    /**
     * Class that implements a Java Iterator by pulling Entity data from the backend layer in batches. Used for cases
     * when we are dealing with large amounts of data, and requiring only one entity data element at a time.
     *
     */

    private static class ObjectDataIterator implements Iterator<Map<String, Object>> {
        private final FastQueue<Map<String, Object>> mapQueue;
        private final Engine engine;
        private final String engineDataClass;
        private final Map criteriaCorrectMap;
        private int lastId;
        private final ObjectIdOrdering ordering;

        public ObjectDataIterator(Engine engine, String engineDataClass, Map criteriaCorrectMap, ObjectIdOrdering ordering, int fetchSize) {
            this.engine = engine;
            this.engineDataClass = engineDataClass;
            this.criteriaCorrectMap = criteriaCorrectMap;

            this.mapQueue = new FastQueue<Map<String, Object>>(fetchSize);
            this.ordering = ordering;

        }

        @Override
        public boolean hasNext() {
            refillQueue();
            return mapQueue.size() > 0;
        }


        @Override
        public Map<String, Object> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            Map<String, Object> next = mapQueue.dequeue();
            return next;
        }


        @Override
        public void remove() {
            throw new UnsupportedOperationException(ObjectDataIterator.class.getName() + ".remove()");
        }

        /**
         * Refills only once the queue is empty, fetching at most capacity rows past lastId in id
         * order; an empty result leaves the queue empty, so hasNext reports false.
         */
        private void refillQueue() {

            if (mapQueue.size() == 0) {
                // The same criteria map is mutated on every refill, so the id bound is overwritten
                // each batch and the caller's map ends up holding the paging keys.
                ordering.setFilterAndOrder(criteriaCorrectMap, lastId);
                final List<Map<String, Object>> rows = engine.getImpl().queryObjectsSimple(
                        engineDataClass,
                        criteriaCorrectMap,
                        mapQueue.capacity());

                final Iterator<Map<String, Object>> iterRow = rows.iterator();

                while (mapQueue.size() < mapQueue.capacity() && iterRow.hasNext()) {
                    final Map<String, Object> row = iterRow.next();
                    final Number rowId = (Number) row.get("id");

                    // lastId tracks the furthest id consumed so the next batch resumes after it;
                    // with ASCENDING and rows 5, 9, 12 lastId becomes 12 and the next query asks
                    // for id greater than 12.
                    lastId = ordering.getLatestId(lastId, rowId.intValue());

                    mapQueue.enqueue(row);
                }
            }
        }
    }

    /**
     * Iterator over the raw data maps of an array of already loaded engine objects.
     *
     */

    private static class ObjectDataArrayIterator implements Iterator<Map<String,Object>> {

        private final IEngineObject[] objects;
        private int nextIdx;

        public ObjectDataArrayIterator(IEngineObject[] objects) {
            this.objects = objects;
            nextIdx = 0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean hasNext() {
            return (nextIdx < objects.length);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map<String,Object> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            final IEngineObject obj = objects[nextIdx++];
            final HashMap<String,Object> data = new HashMap<String,Object>();
            obj.getRawData().toMap(data);
            return data;
        }


        @Override
        public void remove() {
            throw new UnsupportedOperationException(ObjectDataArrayIterator.class.getName() + ".remove()");
        }
    }

    private static final class ScmCacheKey {
        private IScmConnectionParameters configParams;
        private String token;

        public ScmCacheKey( IScmConnectionParameters configParams, String token ) {
            super();
            this.configParams = configParams;
            this.token = token;
        }

        /**
         * Two keys are equal when their parameters and token match, with nulls allowed on either
         * side; hashCode uses the same two fields.
         */
        @Override
        public boolean equals( Object obj ) {
            return ( obj instanceof ScmCacheKey )
                    && ObjectUtils.equals( ( (ScmCacheKey) obj ).configParams, configParams )
                    && ObjectUtils.equals( ( (ScmCacheKey) obj ).token, token );
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append( configParams ).append( token ).toHashCode();
        }
    }

    // Cache of the loaded engine objects and their raw data for one data class.

    private class DataObjectCache<E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> {

        private final Map<Integer, E> objectCache = new HashMap<>();
        private final Map<Integer, Map> dataCacheL1 = new HashMap<>();
        private final Class<D> dataClass;
        private final Class<E> engineClass;
        private Constructor<D> dataClassConstructor;
        private Constructor<E> engineClassConstructor;
        private final DataFieldInfo[] fieldInfo;
        private final IDataObjectMapper dataFieldMapper;
        private int dataMapInitialCapacity;
        private boolean useDataCacheL2 = Boolean.parseBoolean(System.getProperty("com.welvitro.engine.data.cache.l2", "true"));
        private final boolean isDynamic;

        /**
         * Field info must be registered for the data class or an AssertionError is thrown; a
         * missing reflection constructor is only logged, which leaves the constructors null.
         */
        public DataObjectCache(Class<D> dataClass, Class<E> engineClass, boolean isDynamic) {
            this.isDynamic = isDynamic;
            this.dataClass = dataClass;
            this.engineClass = engineClass;
            this.fieldInfo = DATA_OBJECT_FIELDS.get(dataClass);
            this.dataFieldMapper = DATA_OBJECT_FIELD_MAPPERS.get(dataClass);
            try {
                dataClassConstructor = dataClass.getConstructor(ArrayUtils.EMPTY_CLASS_ARRAY);
                try {
                    // Some engine classes take the parent data class in their constructor, hence
                    // the fallback to the superclass.
                    engineClassConstructor = engineClass.getConstructor(Engine.class, dataClass);
                } catch (NoSuchMethodException nsme) {
                    // fall back to a constructor that takes the parent data class
                    engineClassConstructor = engineClass.getConstructor(Engine.class, dataClass.getSuperclass());
                }
                if (fieldInfo == null) {
                    throw new AssertionError("DataObjectCache created without field info: " + dataClass.getName());
                }
                // Twice the field count gives HashMap room for all fields without resizing under
                // the default load factor.
                dataMapInitialCapacity = fieldInfo.length * 2;
                Map<String, Comparable> modifiableDefaultData = new HashMap<>();
                try {
                    D object = dataClassConstructor.newInstance(ArrayUtils.EMPTY_OBJECT_ARRAY);
                    dataFieldMapper.toMap(object, modifiableDefaultData);
                } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ie) {
                    log.fatal("Creating default data " + engineClass.getName(), ie);
                }
            } catch (NoSuchMethodException e) {
                log.fatal("Data Object Cache couldn't load reflection methods", e);
            }
        }

        /**
         * Static classes are kept unless includeStatic is set; clearing L2 affects every engine,
         * because that cache is shared.
         */
        public void purge(boolean includeStatic) {
            if (isDynamic || includeStatic) {
                objectCache.clear();
                dataCacheL1.clear();
                if (useDataCacheL2) {
                    // Assumes DATA_CACHE_L2 already holds an entry for this data class; a missing
                    // one throws NullPointerException.
                    DATA_CACHE_L2.get(dataClass).invalidateAll();
                }
            }
        }

        public void purge(Integer id) {
            objectCache.remove(id);
            dataCacheL1.remove(id);
            if (useDataCacheL2) {
                DATA_CACHE_L2.get(dataClass).invalidate(id);
            }
        }

        public DataFieldInfo[] getFields() {
            return fieldInfo;
        }

        public Query createQuerySimple(Map<String, Object> criteria) {
            Query query = new Query();
            IQueryExpression[] columns = query.appendColumns(fieldInfo);
            for (Map.Entry<String, Object> pair : criteria.entrySet()) {
                String key = pair.getKey();
                Object value = pair.getValue();
                // Null criteria values are skipped, so passing null means no filter on that field.
                if (value == null) {
                    continue;
                }

                // the key's suffix tells the criteria type, the rest is the field name
                String field = null;
                CriteriaType criteriaType = null;
                // The first matching suffix in NON_TRIVIAL_TYPES wins, so a key without any known
                // suffix is treated as a plain equality on the whole key.
                for (CriteriaType type : CriteriaType.NON_TRIVIAL_TYPES) {
                    if (key.endsWith(type.suffix)) {
                        field = key.substring(0, key.length() - type.suffix.length());
                        criteriaType = type;
                        break;
                    }
                }
                if (criteriaType == null) {
                    field = key;
                    criteriaType = CriteriaType.EQUALS;
                }
                // equality on CLOB fields is matched with LIKE
                if (criteriaType == CriteriaType.EQUALS && isClobField(field)) {
                    criteriaType = CriteriaType.LIKE;
                }
                // A criterion naming no known field is silently ignored rather than rejected.
                for (int k = 0; k < fieldInfo.length; k++) {
                    if (fieldInfo[k].getName().equals(field)) {
                        criteriaType.addWhereClauses(query, columns[k], fieldInfo[k], value);
                        break;
                    }
                }
            }
            // A sort key's value is a column index into the field list; if both keys are present,
            // ascending wins.
            Integer sort1AscColumn = (Integer) criteria.get("sort1-asc");
            Integer sort1DescColumn = (Integer) criteria.get("sort1_desc");
            if (sort1AscColumn != null) {
                query.appendOrderByAsc(columns[sort1AscColumn]);
            } else if (sort1DescColumn != null) {
                query.appendOrderByDesc(columns[sort1DescColumn]);
            }
            return query;
        }

        /**
         * Lookup order is the object cache, then the L1 data map, then the shared L2 cache, then
         * the database; only a database load is stored into L2.
         */
        public E loadObjectById(Integer id) {
            E obj = objectCache.get(id);
            if (obj != null) {
                return obj;
            }
            try {
                D data = dataClassConstructor.newInstance(ArrayUtils.EMPTY_OBJECT_ARRAY);
                boolean loadedFromDb = false;
                Map map = dataCacheL1.get(id);
                if (map == null) {
                    // The load is wrapped so both the L2 and non-L2 paths share it; any exception
                    // it throws is logged at debug level and treated as not found.
                    Callable<Map<String, Comparable>> loadByIdCallable = () -> engineImpl.loadById(data.getClass().getName(), id);
                    try {
                        if (useDataCacheL2) {
                            map = DATA_CACHE_L2.get(data.getClass()).getIfPresent(id);
                            if (map == null) {
                                map = loadByIdCallable.call();
                                DATA_CACHE_L2.get(data.getClass()).put(id, map);
                                loadedFromDb = true;
                            }
                        } else {
                            loadedFromDb = true;
                            map = loadByIdCallable.call();
                        }
                    } catch (Exception e) {
                        log.debug("Can't get data for " + data.getClass().getSimpleName() + " with id " + id);
                    }
                }
                // An empty or missing map and data that fails isValid both yield null instead of
                // an exception.
                if (map == null || map.isEmpty()) {
                    return null;
                }
                // loadedFromDb is passed through so fromMap can tell fresh database rows from
                // cached ones.
                data.fromMap(map, dataFieldMapper, loadedFromDb);
                if (!data.isValid()) {
                    return null;
                }
                obj = engineClassConstructor.newInstance(Engine.this, data);
                addToCache(obj);
                return obj;
            } catch (InvocationTargetException | InstantiationException | IllegalAccessException e) {
                log.warn("loading underlying " + engineClass.getName(), e);
                return null;
            }
        }

        /**
         * Returned map keeps input order for cached hits; ids loaded from the database are
         * appended afterwards, and ids that do not exist are simply absent.
         */
        public Map<Integer, E> loadObjectsByIds(Collection<Integer> ids) {
            Set<Integer> idsToLoad = new LinkedHashSet<>();
            Map<Integer, E> result = new LinkedHashMap<>();
            for (Integer id : ids) {
                E obj = objectCache.get(id);
                if (obj != null) {
                    result.put(id, obj);
                    continue;
                }
                try {
                    D data = dataClassConstructor.newInstance(ArrayUtils.EMPTY_OBJECT_ARRAY);
                    Map map = dataCacheL1.get(id);
                    if (map == null && useDataCacheL2) {
                        map = DATA_CACHE_L2.get(data.getClass()).getIfPresent(id);
                    }
                    // Cached data is never re-read here from the database one id at a time;
                    // misses, invalid data and reflection failures all fall through to the single
                    // batch query below.
                    if (map != null && !map.isEmpty()) {
                        data.fromMap(map, dataFieldMapper, false);
                        if (!data.isValid()) {
                            idsToLoad.add(id);
                            continue;
                        }
                        obj = engineClassConstructor.newInstance(Engine.this, data);
                        result.put(id, obj);
                        addToCache(obj);
                        continue;
                    }
                    idsToLoad.add(id);
                } catch (InvocationTargetException | InstantiationException | IllegalAccessException e) {
                    log.warn("loading underlying " + engineClass.getName(), e);
                    idsToLoad.add(id);
                }
            }

            // whatever was not cached is queried from the database in one go
            if (!idsToLoad.isEmpty()) {
                // This batch load bypasses the caches, so those objects are not added to
                // objectCache here.
                List<E> objs = Engine.this.queryObjectsByIdsNoCache(dataClass, idsToLoad);
                for (E obj : objs) {
                    result.put(obj.getId(), obj);
                }
            }
            return result;
        }
    }

}
