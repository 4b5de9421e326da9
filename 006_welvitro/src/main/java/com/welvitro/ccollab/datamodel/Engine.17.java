package com.welvitro.ccollab.datamodel;

import com.google.common.base.Joiner;
import com.google.common.cache.Cache;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.contentstore.WebserverContentStore;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.ccollab.datamodel.internal.IDataObjectMapper;
import com.welvitro.collections.Pair;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.database.query.IQueryExpression;
import com.welvitro.database.query.Query;
import com.welvitro.database.query.QueryComparison;
import com.welvitro.database.query.QueryIn;
import com.welvitro.database.query.QueryLike;
import com.welvitro.database.query.QueryList;
import com.welvitro.database.query.QueryNot;
import com.welvitro.filetypes.ParseLinesCache;
import com.welvitro.linecount.ITextLinesCounter;
import com.welvitro.linecount.LineCountUtils;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ArrayUtils;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Engine
{

	private static final Log log = LogFactory.getLog(Engine.class);
	private static final Log auditLog = LogFactory.getLog("audit");

	private static final Map<Class<? extends DataObjectBase>, Cache<Integer, Map<String, Comparable>>> DATA_CACHE_L2 = new LinkedHashMap<>();

	private class DataObjectCache<E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>>
	{
		public DataObjectCache(Class<D> dataClass, Class<E> engineClass, boolean dynamic)
		{
			this.dataClass = dataClass;
			this.engineClass = engineClass;
			this.isDynamic = dynamic;

			fieldInfo = DataObjectBase.getFieldInfo(this.dataClass);
			dataFieldMapper = engineImpl.getObjectMapper(fieldInfo);
			// Field count is floored at 3, then scaled by 1.2 for headroom; 10 fields gives a
			// capacity of 12, 0 fields gives 3.
			dataMapInitialCapacity = (int)(Math.max(dataFieldMapper.getNumFields(), 3) * 1.2);

			try
			{
				dataClassConstructor = this.dataClass.getConstructor();
				engineClassConstructor = this.engineClass.getConstructor(Engine.class, this.dataClass);
			}
			catch (NoSuchMethodException e)
			{
				log.warn("Unable to find data datamodel constructor " + e.getMessage());
			}
		}

		public final List<E> loadObjectsByData(List<? extends Map<String, Object>> data)
		{
			try
			{
				List<E> engineObjects;

				if (data == null)
				{
					log.error("loadObjectsByData called with null array.");
					engineObjects = Collections.emptyList();
					// Replacing null with an empty list lets the loop below run zero times, so the
					// call returns an empty list.
					data = Collections.emptyList();
				}
				else
				{
					engineObjects = new ArrayList<>(data.size());
				}

				List<E> objectsToStore = new ArrayList<>(engineObjects.size());

				for (Map<String, Object> dataMap : data)
				{
					Object mappedId = dataMap.get("id");
					if (mappedId == null)
					{
						log.error("Attempt to load object from data with no id: " + Strings.getDebugString(dataMap));
					}
					else if (!(mappedId instanceof Number))
					{
						log.error(
								"Attempt to load object from data with bad id type: " + mappedId.getClass().getName() + "  " +
										Strings.getDebugString(dataMap));
					}

					// A missing or non-numeric id is only logged and the lookup still runs, so an
					// object already cached under that key is reused instead of being rebuilt.
					E obj = objectCache.get(mappedId);
					// An object that is already cached keeps its current in-memory state; the
					// incoming data is ignored for it, so unsaved edits are not overwritten.
					if (obj == null)
					{
						D dataObject = dataClassConstructor.newInstance();
						dataObject.fromMap(dataMap, dataFieldMapper);
						obj = engineClassConstructor.newInstance(Engine.this, dataObject);
						objectsToStore.add(obj);
					}

					engineObjects.add(obj);
				}

				// Only newly built objects are cached; the cached entry of a reused object is left
				// as is.
				addToCache(objectsToStore);

				return engineObjects;
			}
			catch (InvocationTargetException | InstantiationException | IllegalAccessException e)
			{
				log.warn("loading underlying " + engineClass.getName(), e);
			}

			// Reached only when reflective construction fails; objects built before the failure
			// are neither returned nor cached.
			return Collections.emptyList();
		}

		public boolean refresh(EngineObjectBase<E, D> obj)
		{
			// The exact class must match; a subclass of engineClass is rejected as well.
			if (!obj.getClass().equals(engineClass))
			{
				throw new IllegalArgumentException("Asked to refresh the wrong sort of object.  Object is type '" +
						obj.getClass() + "' but this cache handles '" + engineClass + "'");
			}

			D data = obj.getRawData();
			Map map = engineImpl.loadById(data.getClass().getName(), obj.getId());
			// An empty or null row means the object no longer exists in storage, so it is dropped
			// from every cache level.
			if (map == null || map.isEmpty())
			{
				// Object was deleted out from under us
				purge(obj.getId());
				return false;
			}

			data.fromMap(map, dataFieldMapper);
			// Invalid data has already been copied into the live object, but the caches keep the
			// old snapshot.
			if (!data.isValid())
			{
				log.error("Data loaded from engineImpl for object '" + obj.getId() + "' is invalid");
				return false;
			}

			addToCache((E)obj);

			return true;
		}

		/**
		 * The copy is made through a field map, so the new data object shares no data instance
		 * with the original and is not placed in any cache.
		 */
		public E copyObject(E obj)
		{
			try
			{
				Map<String, Comparable> dataMap = engineImpl.createMap(dataMapInitialCapacity);
				dataFieldMapper.toMap(obj.getRawData(), dataMap);

				D dataObject = dataClassConstructor.newInstance();
				dataObject.fromMap(dataMap, dataFieldMapper);

				return engineClassConstructor.newInstance(Engine.this, dataObject);
			}
			catch (InvocationTargetException | InstantiationException | IllegalAccessException e)
			{
				log.warn("loading underlying " + engineClass.getName(), e);
			}

			return null;
		}

		public void save(EngineObjectBase<E, D> obj)
		{
			if (obj == null)
				return;

			Map<String, Comparable> curDataMap = new HashMap<>();
			dataFieldMapper.toMap(obj.getRawData(), curDataMap);

			// The L1 map holds the field values as last loaded or saved; comparing against it
			// decides whether anything is written at all.
			Map<String, Comparable> dataMap = dataCacheL1.get(obj.getId());

			boolean saveAll = true;

			Set<DataFieldInfo> modifiedFields = new HashSet<>();

			// With no stored snapshot there is nothing to compare, so every field is written and
			// modifiedFields stays empty, which means no audit line is written.
			if (dataMap == null)
			{
				Engine.this.getLog().warn(
						"Don't have stored data for object ID " + obj.getId() + " of " + obj.getClass());
			}
			else
			{
				saveAll = false;

				// Ignore the ID field
				boolean hasChanged = false;
				// Starts at 1 on the rule that the id is always the first entry in fieldInfo; the
				// id is never compared, and it is added back to a partial save by hand.
				for (int f = 1; f < fieldInfo.length; f++)
				{
					DataFieldInfo field = fieldInfo[f];
					Comparable dataField = dataMap.get(field.getName());
					Comparable curDataField = curDataMap.get(field.getName());

					if (CompareUtils.compareObjects(dataField, curDataField) != 0)
					{
						hasChanged = true;
						modifiedFields.add(field);

						// A single change to a field that is not loosely consistent turns a
						// partial save into a full save of every field.
						if (!field.looselyConsistent)
						{
							saveAll = true;
						}
					}
				}

				// Nothing differs from the snapshot, so there is no write, no cache update and no
				// audit entry.
				if (!hasChanged)
					return;
			}

			// Fields are encrypted in curDataMap only after the comparison with the L1 map, so the
			// comparison sees unencrypted values on both sides.
			obj.getRawData().encryptFields(curDataMap);

			if (saveAll)
			{
				obj.data.htmlEscapingFields();
				engineImpl.save(dataClass.getName(), curDataMap);
			}
			else
			{
				Map<String, Comparable> dataMapToSave = new HashMap<>();
				for (DataFieldInfo field : modifiedFields)
				{
					dataMapToSave.put(field.getName(), curDataMap.get(field.getName()));
				}
				// A partial save still needs the id so the row to update can be found.
				dataMapToSave.put("id", curDataMap.get("id"));

				obj.data.htmlEscapingFields();
				engineImpl.save(dataClass.getName(), dataMapToSave);
			}

			hadChange = true;
			// The object is already in objectCache, so only the L1 and L2 data maps are refreshed
			// with the saved values, which later saves compare against.
			addToCache((E)obj, false);

			addAuditLogForSave(obj, modifiedFields);
		}

		protected void addAuditLogForSave(EngineObjectBase<E, D> obj, Set<DataFieldInfo> modifiedFields)
		{
			if (currentUser == null)
			{
				return;
			}

			if (!LOG_CLASSES.contains(dataClass) && !(obj instanceof MetaDataDescription) && !(obj instanceof MetaDataValue))
			{
				return;
			}

			List<String> dataModified = Lists.newArrayList();

			if (LOG_CLASSES.contains(dataClass) || obj instanceof MetaDataDescription)
			{
				List<String> data = obj.getAuditLogBuilder().getLogTokens();
				for (DataFieldInfo modifiedField : modifiedFields)
				{
					for (String d : data)
					{
						// The first token holding "name=" for each modified field is taken; a
						// field whose name is a suffix of another field's name can match that
						// other token.
						if (d.contains(modifiedField.getName() + "="))
						{
							dataModified.add(d);
							break;
						}
					}
				}
			}

			else if (obj instanceof MetaDataValue)
			{
				MetaDataValue mdv = (MetaDataValue) obj;
				dataModified.add(mdv.getAuditLogBuilder().toString());
			}

			// Empty audit tokens are dropped so that an update with only empty tokens writes no
			// audit line.
			dataModified.removeIf(data -> StringUtils.isEmpty(data));

			if (!dataModified.isEmpty())
			{
				String objName = obj.toString();
				if (obj instanceof MetaDataDescription)
				{
					objName = ((MetaDataDescription)obj).toAuditLogName();
				}
				else if (obj instanceof MetaDataValue)
				{
					MetaDataValue mdv = (MetaDataValue) obj;
					MetaDataDescription mdd = mdv.getMetaDataDescriptionByTarget();
					objName = mdd.toAuditLogName();
				}

				auditLog.info("User " + currentUser.getLogin() + " updated " + objName + ": " + Joiner.on("|").join(dataModified));
			}
		}

		public void saveAll()
		{
			// Iterate over a copy, since saving updates the cache
			List<E> objects = Lists.newArrayList(objectCache.values());

			for (Iterator<E> iterObj = objects.iterator(); iterObj.hasNext(); )
			{
				E obj = iterObj.next();
				save(obj);
			}

			// The flag is cleared only after every cached object has gone through save().
			hadChange = false;
		}

		public int getNumCachedObjects()
		{
			return objectCache.size();
		}

		/**
		 * Returns a list of the currently cached objects.
		 *
		 * @return a list of the currently cached objects
		 */
		public List<E> getCachedObjects()
		{
			return new ArrayList<>(objectCache.values());
		}

		public void deleteShallow(EngineObjectBase<E, D> obj)
		{
			// The audit text is built before purge and delete so it still reflects the object's
			// data.
			String objLog = obj.getAuditLogBuilder().toString();

			purge(obj.getId());
			engineImpl.delete(dataClass.getName(), obj.getId());
			hadChange = true;

			addAuditLogForDelete(obj, objLog);
		}

		protected void addAuditLogForDelete(EngineObjectBase<E, D> obj, String objLog)
		{
			if (currentUser == null)
			{
				return;
			}

			if (LOG_CLASSES.contains(dataClass) || obj instanceof MetaDataDescription || obj instanceof MetaDataValue)
			{
				String objName = obj.getClass().getSimpleName();
				if (obj instanceof MetaDataDescription)
				{
					objName = ((MetaDataDescription)obj).toAuditLogName();
				}
				else if (obj instanceof MetaDataValue)
				{
					MetaDataValue mdv = (MetaDataValue) obj;
					MetaDataDescription mdd = mdv.getMetaDataDescriptionByTarget();
					// Values whose description is in the "System" category are never audited on
					// delete.
					if (mdd.getCategory().equals("System"))
					{
						return;
					}

					objName = mdd.toAuditLogName();
				}

				auditLog.info("User " + currentUser.getLogin() + " deleted " + objName + ": " + objLog);
			}
		}

		protected void addToCache(E obj)
		{
			addToCache(obj, true);
		}

		protected void addToCache(E obj, boolean updateObjectCache)
		{
			// A missing id is only logged with a stack trace; the object is still cached under a
			// null key.
			if (obj.getId() == null)
			{
				Engine.this.getLog().error(
						"Attempt to cache object instance with no id:  " + dataClass.getName() + " " + obj.getRawData().toString(),
						new Exception());
			}

			if (updateObjectCache)
				objectCache.put(obj.getId(), obj);

			Map<String, Comparable> dataMap = new HashMap<>();
			dataFieldMapper.toMap(obj.getRawData(), dataMap);

			if (dataMap.get("id") == null)
			{
				Engine.this.getLog().error("Attempt to cache object data with no id:  " + dataClass.getName() + " " +
						obj.getRawData().toString() + "\nMap is: " + Strings.getDebugString(dataMap), new Exception());
			}

			dataCacheL1.put(obj.getId(), dataMap);

			// The L2 cache is static and shared by every Engine; the lookup expects an entry
			// already registered for this data class, or it throws a NullPointerException. It can
			// be turned off with the system property com.welvitro.engine.data.cache.l2.
			if (useDataCacheL2)
				DATA_CACHE_L2.get(obj.data.getClass()).put(obj.getId(), dataMap);
		}

		protected void addToCache(Collection<E> objs)
		{
			objs.stream().forEach(obj -> addToCache(obj));
		}

		private boolean isClobField(String field) {
			// Sort keys are never treated as CLOB columns and need no dialect lookup.
			if ("sort1-asc".equals(field)) return false;
			if ("sort1_desc".equals(field)) return false;

			DataFieldInfo dataField = Arrays.stream(fieldInfo).filter(x -> x.getName().equals(field))
				.findFirst()
				.orElse(null);

			// Only String fields can map to CLOB columns; the database dialect decides for the
			// resolved table and column.
			if (dataField != null && dataField.getType().equals(String.class)) {

				IDatabaseDialect dialect = engineData.getDatabaseDialect();

				String dialectTableName = DataObjectBase.getSqlTableName(dataField.getDataClass(), dialect);
				String dialectFieldName = DataObjectBase.getSqlFieldName(dataField.getDataClass(), dataField.getField().getName(), dialect);

				return dialect.isClobColumn(dialectTableName, dialectFieldName);
			}

			return false;
		}

		// Member Data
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

		boolean hadChange = false;
	}

	/**
	 * Meta data value cached by target
	 */
	private final class MetaDataValueCache<D extends MetaDataValueDataBase<D, T>, T>
			extends DataObjectCache<MetaDataValue<D, T>, D>
	{
		public MetaDataValueCache(Class<D> dataClass, Class<MetaDataValue<D, T>> engineClass)
		{
			super(dataClass, engineClass, true);
		}

		/**
		 * Purge all cache elements
		 */
		@Override
		public void purge(boolean includeStatic)
		{
			super.purge(includeStatic);
			cacheByTarget.clear();
		}

		/**
		 * Purge a meta data value by id, remove from the target cache as well
		 */
		@Override
		public void purge(Integer id)
		{
			super.purge(id);
			// An id is looked up in every target set, and the search stops at the first match.
			Iterator<Set<MetaDataValue<D, T>>> cacheItr = cacheByTarget.values().iterator();
			while (cacheItr.hasNext())
			{
				Set<MetaDataValue<D, T>> targetCache = cacheItr.next();
				Iterator<MetaDataValue<D, T>> mdvItr = targetCache.iterator();
				while (mdvItr.hasNext())
				{
					if (mdvItr.next().getId().equals(id))
					{
						// A set that would become empty is removed whole, so cacheByTarget never
						// keeps empty sets.
						if (targetCache.size() > 1)
						{
							mdvItr.remove();
						}
						else
						{
							cacheItr.remove();
						}

						return;
					}
				}
			}
		}

		/**
		 * Purge cache by target (object)
		 */
		public void purgeTarget(EngineObjectBase target)
		{
			purgeTarget(target == null ? null : target.getId(), target == null ? null : (Class<? extends EngineObjectBase>)target
					.getClass());
		}

		/**
		 * Purge cache by target (generic)
		 */
		public void purgeTarget(Integer targetId, Class<? extends EngineObjectBase> targetType)
		{
			MetaDataValueTarget target = new MetaDataValueTarget(targetId, targetType);
			if (cacheByTarget.containsKey(target))
			{
				for (MetaDataValue<D, T> mdv : cacheByTarget.get(target))
				{
					// super.purge is called to avoid the per-id search of the target map; the
					// whole set is then removed.
					super.purge(mdv.getId());
				}

				cacheByTarget.remove(target);
			}
		}

		/**
		 * Save the cached meta data values for a target (object)
		 */
		public void saveTarget(EngineObjectBase target)
		{
			saveTarget(target == null ? null : target.getId(), target == null ? null : (Class<? extends EngineObjectBase>)target
					.getClass());
		}

		/**
		 * Save the cached meta data values for a target (generic)
		 */
		public void saveTarget(Integer targetId, Class<? extends EngineObjectBase> targetType)
		{
			MetaDataValueTarget target = new MetaDataValueTarget(targetId, targetType);
			if (cacheByTarget.containsKey(target))
			{
				for (MetaDataValue<D, T> mdv : cacheByTarget.get(target))
				{
					super.save(mdv);
				}
			}
		}

		@Override
		protected void addToCache(MetaDataValue<D, T> mdv)
		{
			super.addToCache(mdv);

			// The target type comes from the value's description; a missing description gives a
			// null type, so the value is keyed under (targetId, null).
			MetaDataDescription mdd = (MetaDataDescription)loadById(MetaDataDescriptionData.class, mdv.getMetaDataDescriptionId());
			MetaDataValueTarget target = new MetaDataValueTarget(mdv.getTargetId(), mdd == null ? null : mdd.getTargetType());

			if (!cacheByTarget.containsKey(target))
			{
				cacheByTarget.put(target, new HashSet<MetaDataValue<D, T>>());
			}

			cacheByTarget.get(target).add(mdv);
		}

		@Override
		protected void addToCache(Collection<MetaDataValue<D, T>> mdvs)
		{
			// Each value is first cached on the base class; descriptions are then loaded in one
			// batch call, not once per value.
			for (MetaDataValue mdv : mdvs)
			{
				super.addToCache(mdv);
			}

			Set<Integer> descriptionIds = new HashSet<>(mdvs.size());
			for (MetaDataValue mdv : mdvs)
			{
				descriptionIds.add(mdv.getMetaDataDescriptionId());
			}

			Map<Integer, ? extends IEngineObject<MetaDataDescriptionData>> mdds = loadByIds(MetaDataDescriptionData.class, descriptionIds);
			// If the descriptions cannot be loaded, values stay in the base caches but are not
			// indexed by target.
			if (mdds == null)
			{
				return;
			}

			for (MetaDataValue mdv : mdvs)
			{
				MetaDataDescription mdd = (MetaDataDescription)mdds.get(mdv.getMetaDataDescriptionId());
				MetaDataValueTarget target = new MetaDataValueTarget(mdv.getTargetId(), mdd == null ? null : mdd.getTargetType());

				if (!cacheByTarget.containsKey(target))
				{
					cacheByTarget.put(target, new HashSet<MetaDataValue<D, T>>());
				}

				cacheByTarget.get(target).add(mdv);
			}
		}

		private final Map<MetaDataValueTarget, Set<MetaDataValue<D, T>>> cacheByTarget = new HashMap<>();
	}

	/**
	 * Used as a map key, so equality and hashing come from Pair over the id and class; a null id
	 * or type is a valid part of the key.
	 */
	private static final class MetaDataValueTarget extends Pair<Integer, Class<? extends EngineObjectBase>>
	{
		public MetaDataValueTarget(Integer targetId, Class<? extends EngineObjectBase> targetType)
		{
			super(targetId, targetType);
		}
	}

	private enum CriteriaType
	{
		GREATER_THAN("-greaterthan")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryComparison(column,
								Query.getConstant(value, fieldInfo),
								QueryComparison.Operator.GREATER_THAN,
								fieldInfo.getType() == String.class));
			}
		},

		LESS_THAN("-lessthan")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryComparison(column,
								Query.getConstant(value, fieldInfo),
								QueryComparison.Operator.LESS_THAN,
								fieldInfo.getType() == String.class));
			}
		},

		IN("-in")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(new QueryIn(column, QueryList.fromValues(fieldInfo, value)));
			}
		},

		NOTIN("-notin")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(new QueryNot(new QueryIn(column, QueryList.fromValues(fieldInfo, value))));
			}
		},

		LIKE("-like")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryLike(column, Query.getConstant(value, fieldInfo)));
			}
		},

		EQUALS("")
		{
			void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value)
			{
				query.appendWhereClause(
						new QueryComparison(column,
								Query.getConstant(value, fieldInfo),
								QueryComparison.Operator.EQUAL,
								fieldInfo.getType() == String.class));
			}
		};

		private CriteriaType(String suffix)
		{
			this.suffix = suffix;
		}

		abstract void addWhereClauses(Query query, IQueryExpression column, DataFieldInfo fieldInfo, Object value);

		final String suffix;

		/**
		 * Every criteria type except EQUALS, whose suffix is empty, so these are the ones matched
		 * by a name suffix.
		 */
		static final CriteriaType[] NON_TRIVIAL_TYPES = getNonTrivialTypes();

		private static CriteriaType[] getNonTrivialTypes()
		{
			CriteriaType[] types = values();
			types = (CriteriaType[])ArrayUtils.removeElement(types, EQUALS);
			return types;
		}
	}

	public static class Builder
	{
		public Builder(IEngineImplementation dataEngine, ILargeObjectStore largeContentStore)
		{
			// Defaults are the shared webserver content store, the default line counter and a new
			// parse-lines cache.
			this(dataEngine, largeContentStore, WebserverContentStore.getInstance(), LineCountUtils.DEFAULT_COUNTER, new ParseLinesCache());
		}

		public Builder(IEngineImplementation dataEngine, ILargeObjectStore largeContentStore, IWebserverObjectStore webserverContentStore, ITextLinesCounter textLinesCounter, ParseLinesCache plc)
		{
			this.dataEngine = dataEngine;
			this.largeContentStore = largeContentStore;
			this.webserverContentStore = webserverContentStore;
			this.textLinesCounter = textLinesCounter;
			parseLinesCache = plc;
		}

		public Builder setNotifier(INotifier notifier)
		{
			this.notifier = notifier;
			return this;
		}

		public Builder setDocumentProvider(DocumentProvider documentProvider)
		{
			this.documentProvider = documentProvider;
			return this;
		}

		public Builder setSpreadsheetProvider(SpreadsheetProvider spreadsheetProvider)
		{
			this.spreadsheetProvider = spreadsheetProvider;
			return this;
		}

		public Builder setParseLinesCache(ParseLinesCache parseLinesCache)
		{
			this.parseLinesCache = parseLinesCache;
			return this;
		}

		public Engine getEngine()
		{
			return new Engine(dataEngine, largeContentStore, webserverContentStore, textLinesCounter, notifier, documentProvider, spreadsheetProvider, parseLinesCache);
		}

		private IEngineImplementation dataEngine;
		private ILargeObjectStore largeContentStore;
		private IWebserverObjectStore webserverContentStore;
		/**
		 * Optional collaborators stay null unless their setters are called before getEngine().
		 */
		private INotifier notifier = null;
		private DocumentProvider documentProvider = null;
		private SpreadsheetProvider spreadsheetProvider = null;
		private ITextLinesCounter textLinesCounter;
		private ParseLinesCache parseLinesCache;
	}

	private User currentUser;

	private final IEngineImplementation engineImpl;
	private final IEngineImplementationDataStore engineData;
	private final ITextLinesCounter textLinesCounter;
	private ParseLinesCache parseLinesCache;
	private INotifier notifier;
	private DocumentProvider documentProvider;
	private SpreadsheetProvider spreadsheetProvider;
}
