package com.welvitro.ccollab.datamodel;
import com.google.common.cache.Cache;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.func.Lambda;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ArrayUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang.StringUtils;

/** This is the main class of the engine.
*/
public final class Engine
{
	private static final Map<String, List<Integer>> METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE;

	/** Find metadata descriptions of given category and prompt.  All filter parameters are optional.
	*<br/>  key : category
	*<br/>  value : String
	*<br/>  info : If not null, only descriptions of this category will be returned.
	*<br/>
	*<br/>  key : prompt
	*<br/>  value : String
	*<br/>  info : If not null, only values of this prompt will be returned.
	*/
	@SuppressWarnings("unchecked")
	public List<MetaDataDescription> metaDataDescriptionsFind( boolean allowCaching, int maxResults, String category, String prompt )
	{
		// With caching on and only a category given, the category's description ids are served
		// from a static map. The loaded descriptions are then returned in whatever order the id
		// map yields them, not sorted as the uncached path sorts them.
		if (allowCaching && category != null && prompt == null)
		{
			List<MetaDataDescription> result = null;
			List<Integer> metaDataDescriptionIds = METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE.get( category );
			if (metaDataDescriptionIds != null)
			{
				Map<Integer, MetaDataDescription> integerMetaDataDescriptionMap = this.loadByIds( MetaDataDescriptionData.class, metaDataDescriptionIds );
				if (integerMetaDataDescriptionMap != null)
					result = new ArrayList<MetaDataDescription>( integerMetaDataDescriptionMap.values() );
			}
			if (result == null)
			{
				// On a miss, the uncached path fills the cache with up to 1000 ids. A category
				// with more descriptions than that is cached truncated.
				result = this.metaDataDescriptionsFind( false, 1000, category, null );
				// An empty result still caches an empty id list, so later calls skip the query.
				// That list is non-null, so it counts as a hit until purgeMetaDataCaches clears
				// the map.
				METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE.put( category, result.stream().map( MetaDataDescription::getId ).collect( Collectors.toList() ) );
			}
			return result;
		}
		else if (allowCaching && category != null && prompt != null)
		{
			// With both category and prompt given, the prompt is matched against the cached
			// category list by exact title. Only the first match is returned, even if several
			// share the title.
			final List<MetaDataDescription> fields = this.metaDataDescriptionsFind( true, 1000, category, null );
			for ( MetaDataDescription field : fields )
			{
				if (field.getTitle().equals( prompt ))
				{
					return Collections.singletonList( field );
				}
			}
			return Collections.emptyList();
		}
		
		// Uncached path: a null category or prompt adds no criterion, so passing both as null
		// queries every description up to maxResults.
		final Map criteria = this.engineImpl.createMap();
		if (category != null)
			criteria.put( "category", category );

		if (prompt != null)
			criteria.put( "title", prompt );

		final List<MetaDataDescription> desc = queryObjectsSimpleCorrectMap( MetaDataDescriptionData.class, criteria, maxResults );
		Collections.sort( desc );
		return desc;
	}

	/**
	 * Walks every per-class value cache, because the caller does not say which value storage class
	 * the target's values live in.
	 */
	void purgeMetaDataCachesForTarget( final EngineObjectBase<?, ?> target )
	{
		for ( MetaDataValueCache cache : metaDataValueCaches.values() )
		{
			cache.purgeTarget( target );
		}
	}

	/**
	 * Clears both static caches, which are shared by every Engine in the process. This is not
	 * limited to this instance.
	 */
	void purgeMetaDataCaches()
	{
		METADATA_DESCRIPTION_CATEGORY_FIELDS_CACHE.clear();
		METADATA_DEFAULT_VALUES_CACHE.invalidateAll();
	}

	private static final Cache<String, Optional<MetaDataValueDataBase>> METADATA_DEFAULT_VALUES_CACHE;

	/**
	 * The key must be built the same way the cache was filled, through
	 * createMetaDataTargetObjectKey, or the invalidation misses its entry.
	 */
	void purgeMetaDataDefaultValuesCache( final Integer fieldId, final IEngineObject targetObject )
	{
		METADATA_DEFAULT_VALUES_CACHE.invalidate( createMetaDataTargetObjectKey( fieldId, targetObject ) );
	}

	MetaDataValue metaDataValueCreate(MetaDataDescription desc, IEngineObject target, Object initialValue, User user)
	{
		if(desc == null)
			return null;

		// A per-user value needs a per-user field. A null user is accepted for either kind of
		// field.
		if(user != null && !desc.isPerUser())
			throw new IllegalArgumentException("Field is not per-user, but user was specified.");

		// The field's storage type picks the concrete data class that holds the value.
		final MetaDataValueDataBase data = MetaDataDescription.UnderlyingType.get(desc.getType()).getDataModuleValueInstance();

		data.initialize(desc, getId( target ), getId( user ));
		data.setValue(initialValue);

		final Object createId = createHelper( data );
		// The value is read back by its new id, so the caller receives the loaded engine object
		// rather than the raw data row.
		return (MetaDataValue) loadById( data.getClass(), (Integer) createId);
	}

	/** Get metadata values of given descriptions.  Key of result map is the metadata description.
	*/
	public Map<MetaDataDescription, MetaDataValue> metaDataValuesGet( final List<MetaDataDescription> fields, final IEngineObject targetObject )
	{
		final int nFields = fields.size();
		final Map<MetaDataDescription, MetaDataValue> result = new HashMap<MetaDataDescription, MetaDataValue>( nFields );

		// Cacheable targets are answered from the default-values cache only when every field hits.
		// A single miss falls through to a full query of all fields.
		if( isMetaDataValueCacheable( targetObject ) )
		{
			boolean cacheMiss = metaDataValueGetCachedDefaults( fields, result, targetObject );

			if ( !cacheMiss )
			{
				return result;
			}
		}

		// Each underlying storage type is held in its own table, so there is one query per type.
		// Types with no requested field issue no query.
		for(MetaDataDescription.UnderlyingType underlyingType : MetaDataDescription.UnderlyingType.values())
		{
			metaDataValuesGetSubsetByType( fields, targetObject, underlyingType, value -> {
				result.put( value.getMetaDataDescription(), value );
				return null;
			} );
		}

		// Each requested field is cached after the query, including those with no value, stored as
		// an empty Optional. This lets a later call tell "no value" from "not cached".
		if( isMetaDataValueCacheable( targetObject ) )
		{
			//store into cache

			for ( MetaDataDescription field : fields )
			{
				METADATA_DEFAULT_VALUES_CACHE.put( createMetaDataTargetObjectKey( field.getId(), targetObject ),
				                                   result.get( field ) != null ? Optional.of( (MetaDataValueDataBase) result.get( field ).getRawData() ) : Optional.empty() );
			}
		}

		return result;
	}

	public boolean isMetaDataValueCacheable( final IEngineObject targetObject )
	{
		// Checklist items are never cached, so their values are always queried fresh.
		return !( targetObject instanceof ReviewChecklistItem );
	}

	public String createMetaDataTargetObjectKey( final Integer metaDataDescriptionId, final IEngineObject targetObject )
	{
		// The key concatenates the field id, the target's simple class name and the target id,
		// with no separator. For example, field 12 on a target of class "Review" with id 5 gives
		// "12Review5". A null target gives just "12".
		return metaDataDescriptionId + ( targetObject != null ? targetObject.getClass().getSimpleName() + targetObject.getId() : "" );
	}
	
	/** Get metadata values of given descriptions for each user.
	 *  First key of result map is the metadata description.  Second key is the user id.
	*/
	Map<MetaDataDescription, Map<Integer, MetaDataValue>> metaDataValuesGetPerUser( final List<MetaDataDescription> fields, final IEngineObject baseObject )
	{
		// Field descriptions with no stored values get no entry in the result map at all.
		final Map<MetaDataDescription, Map<Integer, MetaDataValue>> result = new HashMap<MetaDataDescription, Map<Integer, MetaDataValue>>( fields.size() );

		for(MetaDataDescription.UnderlyingType underlyingType : MetaDataDescription.UnderlyingType.values())
		{
			metaDataValuesGetSubsetByType( fields, baseObject, underlyingType, new Lambda< Void, MetaDataValue >()
			{
				@Override
				public Void f( final MetaDataValue value )
				{
					final MetaDataDescription field = value.getMetaDataDescription();
					Map<Integer, MetaDataValue> perUserValues = result.get( field );
					if( perUserValues == null )
					{
						perUserValues = new HashMap<Integer, MetaDataValue>();
						result.put( field, perUserValues );
					}

					// Values are keyed by user id, so if one user has several rows for a field,
					// the last one read wins.
					perUserValues.put( value.getUserId(), value );
                    return null;
                }
			} );
		}

		return result;
	}

	/**
	 * Checks the cache for all the metadata values of the given field set and puts the cached values into the given map.
	 *
	 * @param fields the fields descriptions that need data
	 * @param fieldValues the map from field to value to fill
	 * @param targetObject the object that those fields belong to
	 * @return true if any field value is missing from the cache
	 */
	private boolean metaDataValueGetCachedDefaults( final List<MetaDataDescription> fields, final Map<MetaDataDescription, MetaDataValue> fieldValues, final IEngineObject targetObject )
	{
		boolean cacheMiss = false;

		for ( MetaDataDescription field : fields )
		{
			final Integer fieldId = field.getId();

			final Optional<MetaDataValueDataBase> optionalMetadataDefaultValue = METADATA_DEFAULT_VALUES_CACHE.getIfPresent( createMetaDataTargetObjectKey( fieldId, targetObject ) );
			// getIfPresent returns null for an absent key. An empty Optional is a cached "no
			// value", not a miss.
			if ( optionalMetadataDefaultValue == null )
			{
				cacheMiss = true;
				// Stops at the first miss. fieldValues may already hold entries for earlier
				// fields, and the caller's query pass then overwrites them.
				break;
			}

			final MetaDataValueDataBase metaDataValueDataBase = optionalMetadataDefaultValue.orElse( null );
			final MetaDataValue metaDataValue = metaDataValueDataBase != null ? (MetaDataValue) loadById( metaDataValueDataBase.getClass(), metaDataValueDataBase.id ) : null;

			fieldValues.put( field, metaDataValue );
		}
		return cacheMiss;
	}

	private void metaDataValuesGetSubsetByType(
		final List<MetaDataDescription> fields,
		final IEngineObject baseObject,
		final MetaDataDescription.UnderlyingType underlyingType,
		final Lambda<Void, MetaDataValue> populateResult )
	{
		// The fields are indexed by id so that returned rows can be checked against the request.
		final Map<Integer, MetaDataDescription> fieldsToQuery = new HashMap<Integer, MetaDataDescription>( fields.size() * 2 );
		for(MetaDataDescription field : fields)
		if(underlyingType == MetaDataDescription.UnderlyingType.get(field.getType()))
			fieldsToQuery.put(field.getId(), field);

		// Nothing is requested for this storage type, so no query is issued.
		if(fieldsToQuery.size() == 0)
			return;

		final Map criteria = new HashMap();
		criteria.put("targetId", getId( baseObject ));
		criteria.put("fieldId-in", fieldsToQuery.keySet().toArray(ArrayUtils.EMPTY_INTEGER_OBJECT_ARRAY));

		// Results are capped at 1000 rows per storage type, so rows beyond that are silently
		// dropped.
		final List<MetaDataValue> rows = queryObjectsSimple( underlyingType.getDataModelValueClass(), criteria, 1000 );
		for(MetaDataValue row : rows)
		{
			final MetaDataDescription field = row.getMetaDataDescription();
			// Rows whose description cannot be resolved, or that belong to fields not asked for,
			// are skipped.
			if (field == null || !fieldsToQuery.containsKey(field.getId()))
				continue;

			populateResult.f( row );
		}
	}

	Set<MetaDataValue> metaDataValuesSetCreate( final MetaDataDescription field, final IEngineObject target, final User user, final Set<Integer> values, final boolean isNew )
	{
		// Set values are stored as one integer row per member, so only INTEGER_SET fields qualify.
		if(MetaDataDescription.UnderlyingType.get(field.getType()) != MetaDataDescription.UnderlyingType.INTEGER_SET)
			throw new IllegalArgumentException("Field storage type not a set: " + field.getTitle());

		if(user != null && !field.isPerUser())
			throw new IllegalArgumentException("Field is not per-user, but user was specified.");

		// A new set also gets a character row marking that the set exists. This lets an existing
		// empty set be told apart from an unset field when values are read.
		if(isNew) {
			final MetaDataValueCharacterData characterData = new MetaDataValueCharacterData();
			characterData.initialize(field, getId( target ), getId( user ));
			characterData.setValue(MetaDataDescription.Type.INTEGER.getDatabaseChar());
			createHelper( characterData );
		}

		// Duplicate integers cannot occur, because the input is a Set. Each member becomes its own
		// created and reloaded row.
		final HashSet<MetaDataValue> result = new HashSet<MetaDataValue>( values.size() );
		for(Integer value : values)
		{
			final MetaDataValueIntegerData data = new MetaDataValueIntegerData();
			data.initialize(field, getId( target ), getId( user ));
			data.setValue(value);

			result.add((MetaDataValue) loadById( data.getClass(), createHelper( data ) ) );
		}

		return result;
	}

	/** Get metadata values of given descriptions.  Key of result map is the metadata description.
	*/
	Map<MetaDataDescription, Set<MetaDataValue>> metaDataValuesSetGet( final List<MetaDataDescription> fields, final IEngineObject baseObject )
	{
		// Returns early on an empty field list, and the map returned is immutable.
		if(fields.isEmpty())
			return Collections.emptyMap();

		final HashMap<MetaDataDescription, Set<MetaDataValue>> result = new HashMap<MetaDataDescription, Set<MetaDataValue>>( fields.size() );
		metaDataValueSetGetSubsetByType(
			fields,
			baseObject,
			MetaDataDescription.UnderlyingType.INTEGER_SET,
			new Lambda<Void, MetaDataValue>()
			{
				@Override
				public Void f( final MetaDataValue row )
				{
					final MetaDataDescription desc = row.getMetaDataDescription();
					Set<MetaDataValue> fieldValueSet = result.get(desc);
					if(null == fieldValueSet)
					{
						fieldValueSet = new HashSet<MetaDataValue>();
						result.put(desc, fieldValueSet);
					}

					fieldValueSet.add( row );
                    return null;
				}
			},
			new Lambda<Void, MetaDataDescription>()
			{
				@Override
				public Void f( final MetaDataDescription field )
				{
					// A field with no member rows maps to an empty set if its marker row exists.
					// Otherwise it maps to null, meaning the set was never created. Either way the
					// key is present.
					Set<MetaDataValue> fieldResult = result.get( field );
					if(fieldResult == null)
					{
						final Map existCriteria = engineImpl.createMap();
						existCriteria.put("targetId", getId( baseObject ));
						existCriteria.put("fieldId", getId( field ));

						final List<MetaDataValue<MetaDataValueCharacterData, Character>> exists = queryObjectsSimpleCorrectMap(MetaDataValueCharacterData.class, existCriteria, 1);
						if(exists.size() > 0)
							fieldResult = Collections.emptySet();
					}

					result.put(field, fieldResult);
                    return null;
				}
			}
		);

		return result;
	}

	Map<MetaDataDescription, Map<Integer, Set<MetaDataValue>>> metaDataValuesSetGetPerUser( final List<MetaDataDescription> setValueFields, final IEngineObject target )
	{
		if(setValueFields.isEmpty())
			return Collections.emptyMap();

		final Map<MetaDataDescription, Map<Integer, Set<MetaDataValue>>> result = new HashMap<MetaDataDescription, Map<Integer, Set<MetaDataValue>>>( setValueFields.size() );
		metaDataValueSetGetSubsetByType( setValueFields, target, MetaDataDescription.UnderlyingType.INTEGER_SET,
				new Lambda<Void, MetaDataValue>()
				{
					@Override
					public Void f( final MetaDataValue value)
					{
						final MetaDataDescription desc = value.getMetaDataDescription();
						Map<Integer, Set<MetaDataValue>> fieldValuesByUser = result.get( desc );
						if(fieldValuesByUser == null)
						{
							fieldValuesByUser = new HashMap<Integer, Set<MetaDataValue>>();
							result.put( desc, fieldValuesByUser );
						}

						Set<MetaDataValue> valuesForUser = fieldValuesByUser.get( value.getUserId() );
						if(valuesForUser == null)
						{
							valuesForUser = new HashSet<MetaDataValue>();
							fieldValuesByUser.put( value.getUserId(), valuesForUser );
						}

						valuesForUser.add( value );

                        return null;
					}
				},
				new Lambda<Void, MetaDataDescription>() {
					@Override
					public Void f( final MetaDataDescription field)
					{
						// Every marker row of the field is queried, up to 1000. Each user who owns
						// a marker but has no members gets an empty set.
						Map<Integer, Set<MetaDataValue>> fieldValuesByUser = result.get( field );

						final Map fieldSetCriteria = engineImpl.createMap();
						fieldSetCriteria.put( "targetId", getId( target ) );
						fieldSetCriteria.put( "fieldId", getId( field ) );

						// Marker rows are read from the character value storage, separately from
						// the integer members.
						final List<MetaDataValue<MetaDataValueCharacterData, Character>> exists = queryObjectsSimpleCorrectMap( MetaDataValueCharacterData.class, fieldSetCriteria, 1000 );
						for(MetaDataValue value : exists)
						{
							if(fieldValuesByUser == null)
							{
								fieldValuesByUser = new HashMap<Integer, Set<MetaDataValue>>();
								result.put( field, fieldValuesByUser );
							}

							if(!fieldValuesByUser.containsKey( value.getUserId() ))
							{
								final Set<MetaDataValue> empty = Collections.emptySet();
								fieldValuesByUser.put( value.getUserId(), empty );
							}
						}

                        return null;
					}
				} );

		return result;
	}

	private void metaDataValueSetGetSubsetByType(
		final List<MetaDataDescription> fields,
		final IEngineObject baseObject,
		final MetaDataDescription.UnderlyingType type,
		final Lambda<Void, MetaDataValue> valueHandler,
		final Lambda<Void, MetaDataDescription> emptySetPopluator)
	{
		final HashSet<MetaDataDescription> fieldsToQuery = new HashSet<MetaDataDescription>();
		for(MetaDataDescription field : fields)
		if(type == MetaDataDescription.UnderlyingType.get(field.getType()))
			fieldsToQuery.add(field);

		if(fieldsToQuery.isEmpty())
			return;
		// This query is by target only, not by field. It returns up to 1000 rows of the type
		// across all fields, which are then filtered in memory.
		final Map criteria = Collections.singletonMap("targetId", getId( baseObject ));

		final List<MetaDataValue> rows = queryObjectsSimple( type.getDataModelValueClass(), criteria, 1000 );

		final HashSet<Integer> descriptionIds = new HashSet<Integer>(rows.size());
		for (MetaDataValue row : rows)
		{
			descriptionIds.add(row.getMetaDataDescriptionId());
		}
		// When more than one description is referenced, all of them are loaded by id in one batch
		// before the per-row description lookups below. Its return value is not used.
		if (descriptionIds.size() > 1)
		{
			queryObjectsByIds(MetaDataDescriptionData.class, descriptionIds );
		}

		for(MetaDataValue row : rows)
		if(fieldsToQuery.contains(row.getMetaDataDescription()))
		{
			valueHandler.f( row );
		}

		// The empty-set callback runs after all values are handled, so it can tell which fields
		// received no rows.
		for(MetaDataDescription field : fieldsToQuery)
		{
			emptySetPopluator.f( field );
		}
	}

	public String metaDataSetSelectItems(MetaDataDescription dropDown, String[] titles)
	{
		// Only a direct engine validates and applies the items locally. A proxied engine forwards
		// the call.
		if( getImplProxy() == null )
		{
			if ( dropDown.getType() == MetaDataDescription.Type.TREE_SELECTION )
			{
				List<String> nonMatches = Lists.newArrayList();
				// For tree selections, each item title must have the same number of "|" separators
				// as the field title. For example, a title "A|B" requires items like "x|y".
				int expected = StringUtils.countMatches( dropDown.getTitle(), "|" );
				for ( String title : titles )
				{
					if (expected != StringUtils.countMatches( title, "|" ))
						nonMatches.add( title );
				}
				if( nonMatches.size() != 0 )
				{
					final StringBuilder message = new StringBuilder();
					message.append( "The following selection items have an incorrect number of elements to match " ).append( dropDown.getTitle() );
					for ( String nonMatch : nonMatches )
					{
						message.append( "\n" ).append( nonMatch );
					}
					// A non-empty message means validation failed and nothing was changed. An
					// empty string means success.
					return message.toString();
				}
			}

			boolean needsUpdate = MetaDataUtilities.recomputeDropDownItems( titles, dropDown );
			if( needsUpdate )
			{
				// Caches are purged and views refreshed only when the item list actually changed.
				purgeCaches( true );
				refreshViews();
			}
			return "";
		}

		return getImplProxy().metaDataSetSelectItems(dropDown, titles);
	}

	public List<MetaDataSelectItem> metaDataSelectItemsByTitle( final String title )
	{
		final Map criteria = Collections.singletonMap("title", title);
		final List<MetaDataSelectItem> items = queryObjectsSimple( MetaDataSelectItemData.class, criteria, 10000 );
		return items;
	}

	public List<MetaDataSelectItem> metaDataSelectItemsForField(MetaDataDescription field, boolean onlyEnabled)
	{
		final Map criteria = engineImpl.createMap();
		criteria.put("fieldId", getId( field ));
		if(onlyEnabled)
			criteria.put("enabled", "Y");

		final List<MetaDataSelectItem> items = queryObjectsSimpleCorrectMap( MetaDataSelectItemData.class, criteria, 10000 );
		Collections.sort(items);
		return items;
	}

	public MetaDataSelectItem metaDataSelectItemCreate(MetaDataDescription selectField, String title, String description, int sequenceNumber)
	{
		final MetaDataSelectItemData data = new MetaDataSelectItemData();
		data.initialize(selectField, sequenceNumber, true, title, description);
		final MetaDataSelectItem item = (MetaDataSelectItem) loadById( MetaDataSelectItemData.class, createHelper( data ) );

		return item;
	}

	public void notificationCreate( final Map initializationData )
	{
		// Every notification cache entry is cleared before creating, so later finds do not return
		// stale id lists.
		NotificationCache.getInstance().clearCache();
		final NotificationData data = new NotificationData();
		data.fromMap( initializationData );
		data.computeUrl( this, false );
		final Notification notif = (Notification) loadById( NotificationData.class, createHelper( data ) );
		// Created notifications are only dispatched when they load back successfully.
		if ( notif != null )
		{
			notificationWasCreated(notif);
		}
	}

	/**
	 *
	 * @param creator user who generated the notification
	 * @param user user who will receive the notification
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param uri a custom notification URI
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	void notificationCreate(final User creator, final User user, final Review review, String title, String bodyText, String uri, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, user, null, review, title, bodyText, null, 0, uri, notificationTempalteCode);
	}

	/**
	 *
	 * @param creator user who generated the notification
	 * @param group group that will receive the notification
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	void notificationGroupCreate(final User creator, final GroupDescription group, final Review review, String title, String bodyText, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, null, group, review, title, bodyText, null, 0, null, notificationTempalteCode);
	}

	@Deprecated
	public void notificationCreate(final User creator, final User user, final Review review, String title, String bodyText, String bodyHtml, int severity, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, user, null, review, title, bodyText, bodyHtml, severity, null, notificationTempalteCode);
	}

	/**
	 * Create a notification for an individual user or to all group members
	 * @param creator user who generated the notification
	 * @param user user who will receive the notification
	 * @param group group that will receive the notification if USER is not defined
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param bodyHtml notification HTML version
	 * @param severity notification severity
	 * @param uri a custom notification URI
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	public void notificationCreate(final User creator, final User user, final GroupDescription group, final Review review, final String title, final String bodyText, final String bodyHtml, final int severity, final String uri, final Integer notificationTempalteCode)
	{
		notificationCreate(creator, user, group, review, title, bodyText, bodyHtml, severity, false, null, uri, notificationTempalteCode);
	}

	/**
	 * Create a notification for an individual user or to all group members
	 * @param creator user who generated the notification
	 * @param user user who will receive the notification
	 * @param group group that will receive the notification if USER is not defined
	 * @param review review associated with the notification
	 * @param title notification title
	 * @param bodyText notification text
	 * @param bodyHtml notification HTML version
	 * @param severity notification severity
	 * @param isCalendar a boolean indicating if attached an calendar component
	 * @param ccList all the users that need be cced
	 * @param uri a custom notification URI; when null the URL is computed
	 * @param notificationTempalteCode The code of the notification template whose type is used to set the email notification
	 */
	public void notificationCreate(final User creator, final User user, final GroupDescription group, final Review review, final String title, final String bodyText, final String bodyHtml, final int severity, final boolean isCalendar, final String ccList, final String uri, final Integer notificationTempalteCode)
	{
		// With a review, only that review's cached notification lists are cleared.
		if(review != null)
			NotificationCache.getInstance().clearCache( review.getId().intValue() );
		else
			NotificationCache.getInstance().clearCache();

		final NotificationData data = new NotificationData();
		data.initialize(creator, user, review, title, bodyText, bodyHtml, severity, group, isCalendar, ccList, notificationTempalteCode );
		// A caller-supplied URI replaces the computed URL.
		if(uri != null)
			data.url = uri;
		else
			data.computeUrl( this, false );
		Notification notif = (Notification) loadById( NotificationData.class, createHelper( data ) );
		notificationWasCreated( notif );
	}

	private void notificationWasCreated( final Notification notif )
	{
		// Sending needs a notifier, but the trigger fires even when no notifier is set.
		if(notifier != null && notif != null)
			notifier.sendNotification( notif, false );
		if( notif != null )
		{
			TriggerFactory.getTriggers().notificationSent( notif );
		}
	}

	public Iterator<Notification> notificationsFind( final User creator, final User user, final Review review, final int maxResults )
	{
		return notificationsFind( creator, user, review, null, maxResults );
	}

	public Iterator<Notification> notificationsFind( final User creator, final User user, final Review review, final GroupDescription group, final int maxResults )
	{
		final NotificationCache.NotificationCriteria notificationCriteria = new NotificationCache.NotificationCriteria();
		final Map criteria = engineImpl.createMap();
		if(creator != null)
		{
			criteria.put("creatorId", creator.getId());
			notificationCriteria.setCreatorId( creator.getId() );
		}

		if(user != null)
		{
			criteria.put("userId", user.getId());
			notificationCriteria.setUserId( user.getId() );
		}

		if(review != null)
		{
			criteria.put("reviewId", review.getId());
			notificationCriteria.setReviewId( review.getId() );
		}

		if( group != null )
		{
			criteria.put( "groupId", group.getId() );
			notificationCriteria.setGroupId( group.getId() );
		}

		// Results are sorted descending on sort1. The same value goes into the cache criteria so
		// that cached results match the query.
		criteria.put("sort1_desc", 0);  // sort descending on sort1
		notificationCriteria.setSort1Desc( 0 );

		notificationCriteria.setMaxResults( maxResults );

		// The cache holds only notification ids. On a miss, the query runs with maxResults, and
		// the objects are always reloaded by id.
		List<Integer> ids = NotificationCache.getInstance().getNotification( notificationCriteria, () -> queryObjectsSimpleCorrectMap( NotificationData.class, criteria, maxResults ).
				stream().map( Notification::getId ).collect( Collectors.toList() ) );

		return queryObjectsByIds( NotificationData.class, ids ).iterator();
	}

	public int notificationsDeleteOld( IDiagnosticRunner runner )
	{
		// Only available with a direct database connection, since the deletion runs as a stored
		// procedure.
		if (getImplData() == null)
			throw new IllegalStateException(Engine.class + ".notificationsDeleteOld() only available on direct database connections");
		
		return getImplData().getStoredProcedures().deleteOldNotificationsData( runner );
	}

	public int userNotificationsDeleteOld( Date cutoffDate )
	{
		return engineData.getStoredProcedures().deleteOldUserNotificationsData( cutoffDate );
	}

	public NotificationTemplate notificationTemplateByTemplateType(NotificationTemplate.TemplateType templateType)
	{
		final List<NotificationTemplate> template = queryObjectsSimple(NotificationTemplateData.class,
				Collections.singletonMap("templateCode", templateType.getTypeCode()), 1);

		// Returns the first template of that type, or whatever getFirstObject returns for an empty
		// list.
		return (NotificationTemplate) SmartBearUtils.getFirstObject(template);
	}

	// required delegates
	final private IEngineImplementation engineImpl;
	final private IEngineImplementationDataStore engineData;

	private INotifier notifier;
	
	private final Map<Class<? extends MetaDataValueDataBase>, MetaDataValueCache> metaDataValueCaches;

}
