/*
 * Wraps the metadata values of one target object behind typed get and set calls keyed by field
 * title. The constructor sorts the given field descriptions into four groups (single or
 * multi-value, shared or per-user), loads each group from the Engine in one call, and caches the
 * results in four maps. Every later read, write and unset works on those maps. Reads that find
 * nothing cached fall back to a lazily built defaults object, made from the same fields with a
 * null target. Writes go through setObject or setPerUserObject, which create or update values
 * through the Engine and purge its default-value cache when the target is cacheable.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Joiner;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.func.Lambda;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The MetaDataObject class is used to expose easy access to MetaData Values
 * associated with an object.
 */
public final class MetaDataObject
{
	/**
	 * Shared single values keyed by field title; the constructor may store null for a field with
	 * no loaded value, so a title can be a key here while its value is null.
	 */
	private final HashMap<String, MetaDataValue> mapValues = new HashMap<>();
	/**
	 * Per-user single values: field title, then user id, with id 0 used everywhere in this class
	 * when the user is null.
	 */
	private final HashMap<String, Map<Integer, MetaDataValue>> mapPerUserValues = new HashMap<>();
	/**
	 * Shared multi-value fields: title to the set of value objects whose values together form the
	 * field's integer set.
	 */
	private final HashMap<String, Set<MetaDataValue>> mapSetValues = new HashMap<>();
	private final HashMap<String, Map<Integer, Set<MetaDataValue>>> mapPerUserSetValues = new HashMap<>();
	/**
	 * Object the values belong to; null for a defaults object, which also keeps getDefaults from
	 * building a further level.
	 */
	private final IEngineObject<?> target;
	private final List<MetaDataDescription> fields;

	private final Engine engine;
	/**
	 * Built on first use by getDefaults and kept for later calls; stays null while target is null.
	 */
	private MetaDataObject defaults;

	/**
	 * Loads every field's values eagerly with four Engine calls, one per group, so all reads
	 * afterwards are served from the maps.
	 */
	private MetaDataObject(Engine engine, List<MetaDataDescription> fields, IEngineObject<?> target)
	{
		this.engine = engine;
		this.target = target;
		this.fields = fields;

		// group the fields by type so each group can be loaded together.
		List<MetaDataDescription> singleValueFields = new ArrayList<>(fields.size());
		List<MetaDataDescription> setValueFields = new ArrayList<>(fields.size());
		List<MetaDataDescription> perUserSingleValueFields = new ArrayList<>(fields.size());
		List<MetaDataDescription> perUserSetValueFields = new ArrayList<>(fields.size());
		// Example: a per-user field whose type maps to INTEGER_SET goes to perUserSetValueFields,
		// while a shared field of any other underlying type goes to singleValueFields.
		for (MetaDataDescription field : fields)
		{
			if (isMultiValueField(field))
			{
				if (field.isPerUser())
					perUserSetValueFields.add(field);
				else
					setValueFields.add(field);
			}
			else
			{
				if (field.isPerUser())
					perUserSingleValueFields.add(field);
				else
					singleValueFields.add(field);
			}
		}

		// load the values of each group in one call
		Map<MetaDataDescription, MetaDataValue> values = getEngine().metaDataValuesGet(singleValueFields, target);
		// Every field in the group gets a key, even when the Engine map has no entry for it, in
		// which case null is stored under its title.
		for (MetaDataDescription field : singleValueFields)
		{
			mapValues.put(field.getTitle(), values.get(field));
		}

		// The inner maps stored here are the very maps the Engine returned; unset and
		// setPerUserObject later modify them in place.
		Map<MetaDataDescription, Map<Integer, MetaDataValue>> values1 = getEngine().metaDataValuesGetPerUser(perUserSingleValueFields, target);
		for (MetaDataDescription field : perUserSingleValueFields)
		{
			mapPerUserValues.put(field.getTitle(), values1.get(field));
		}

		Map<MetaDataDescription, Set<MetaDataValue>> valueSets = getEngine().metaDataValuesSetGet(setValueFields, target);
		for (MetaDataDescription field : setValueFields)
		{
			mapSetValues.put(field.getTitle(), valueSets.get(field));
		}

		Map<MetaDataDescription, Map<Integer, Set<MetaDataValue>>> valueSets1 = getEngine().metaDataValuesSetGetPerUser(perUserSetValueFields, target);
		for (MetaDataDescription field : perUserSetValueFields)
		{
			mapPerUserSetValues.put(field.getTitle(), valueSets1.get(field));
		}
	}

	/**
	 * Base factory; the other factories differ only in how they choose the field list.
	 */
	public static MetaDataObject createFromFields(Engine engine, List<MetaDataDescription> fields, IEngineObject<?> target)
	{
		return new MetaDataObject(engine, fields, target);
	}

	/**
	 * The field list comes from the hash description's own engine, using its title as the
	 * category, while the new object holds the engine passed in.
	 */
	public static MetaDataObject createFromHash(Engine engine, MetaDataDescription hashDescription, IEngineObject<?> target)
	{
		return createFromFields(engine, hashDescription.getEngine().metaDataDescriptionsForCategory(hashDescription.getTitle()), target);
	}

	public static MetaDataObject createFromCategory(Engine engine, String category, IEngineObject<?> target)
	{
		return createFromFields(engine, engine.metaDataDescriptionsForCategory(category, true), target);
	}

	/**
	 * With no target, the resulting object's getDefaults returns null, so lookups end there.
	 */
	public static MetaDataObject createForDefaults(Engine engine, String category)
	{
		// the target is null because there is no target for defaults.
		return createFromFields(engine, engine.metaDataDescriptionsForCategory(category), null);
	}

	/**
	 * Passes 0 as NumberUtils.parseInteger's fallback; setSelect and helperSetMultiSelectItems
	 * treat ids of 0 or less as no selection.
	 */
	public static Integer getDropDownValueAsId(String item)
	{
		return NumberUtils.parseInteger(item, 0);
	}

	public static Integer getDropDownValueAsId(IDropDownItem item)
	{
		// A null item maps to id 0, which setSelect turns into an unset.
		return item == null ? 0 : getDropDownValueAsId(item.getValue());
	}

	public final Engine getEngine()
	{
		return engine;
	}

	/**
	 * Returns a new unmodifiable snapshot of titles from all four maps, including titles cached
	 * with a null value, so it can list keys for which isSet is false.
	 */
	public final Set<String> getKeys()
	{
		HashSet<String> result = new HashSet<>();
		result.addAll(mapValues.keySet());
		result.addAll(mapSetValues.keySet());
		result.addAll(mapPerUserValues.keySet());
		result.addAll(mapPerUserSetValues.keySet());
		return Collections.unmodifiableSet(result);
	}

	public final List<MetaDataDescription> getFields()
	{
		return Collections.unmodifiableList(fields);
	}

	/**
	 * Linear scan over the field list; the first description with an equal title wins, and null
	 * means no field has that title.
	 */
	public final MetaDataDescription getField(String key)
	{
		for (MetaDataDescription field : fields)
		{
			if (field.getTitle().equals(key))
			{
				return field;
			}
		}
		return null;
	}

	/**
	 * Unknown keys still try the cached value's string form; other types fall back to defaultValue
	 * only when getObjectAsString returns null, since StringUtils.defaultString keeps an empty
	 * string.
	 */
	public final String getDisplayString(String key, String defaultValue, String separator)
	{
		MetaDataDescription description = getField(key);
		if (description == null)
			return StringUtils.defaultString(getObjectAsString(key), defaultValue);

		switch (description.getType())
		{
			case SELECTION:
			case TREE_SELECTION:
			case MULTI_SELECTION:
				// Sorting makes the output independent of HashSet order, e.g. items titled Low and
				// High with separator ", " give "High, Low".
				List<String> titles = MetaDataUtilities.convertDropDownItemsToTitles(getMultiSelectItems(key));
				Collections.sort(titles);
				return StringUtils.join(titles, separator);
			default:
				return StringUtils.defaultString(getObjectAsString(key), defaultValue);
		}
	}

	/**
	 * Unlike getDisplayString, an unknown key returns defaultValue directly without reading any
	 * cached value.
	 */
	public final String getPerUserDisplayString(String key, String defaultValue, String separator, User user)
	{
		MetaDataDescription description = getField(key);
		if (description == null)
			return defaultValue;

		switch (description.getType())
		{
			case SELECTION:
			case TREE_SELECTION:
			case MULTI_SELECTION:
				List<String> titles = MetaDataUtilities.convertDropDownItemsToTitles(getMultiSelectItems(user, key));
				Collections.sort(titles);
				return StringUtils.join(titles, separator);
			default:
				return StringUtils.defaultString(getObjectAsString(user, key), defaultValue);
		}
	}

	/**
	 * Checks only the shared maps; per-user values need the overload taking a User.
	 */
	public final boolean isSet(String key)
	{
		return mapValues.get(key) != null || mapSetValues.get(key) != null;
	}

	/**
	 * A null user is looked up as id 0.
	 */
	public final boolean isSet(User user, String key)
	{
		int userId = user == null ? 0 : user.getId();

		Map<Integer, MetaDataValue> perUserMap = mapPerUserValues.get(key);
		if (perUserMap != null && perUserMap.get(userId) != null)
			return true;

		Map<Integer, Set<MetaDataValue>> perUserSetMap = mapPerUserSetValues.get(key);
		if (perUserSetMap != null && perUserSetMap.get(userId) != null)
			return true;

		return false;
	}

	/**
	 * Deletes the stored values through each value's delete and drops the cache entries, so a
	 * later getObject on the key falls through to the defaults.
	 */
	public final void unset(String key)
	{
		MetaDataValue value = mapValues.get(key);
		if (value != null)
		{
			value.delete();
			mapValues.remove(key);
		}
		Set<MetaDataValue> values = mapSetValues.get(key);
		if (values != null)
		{
			for (Iterator<MetaDataValue> iter = values.iterator(); iter.hasNext(); )
			{
				value = iter.next();
				value.delete();
			}
			mapSetValues.remove(key);
		}
	}

	public final void unset(User user, String key)
	{
		int userId = user == null ? 0 : user.getId();

		Map<Integer, MetaDataValue> map = mapPerUserValues.get(key);
		if (map != null)
		{
			MetaDataValue value = map.get(userId);
			if (value != null)
			{
				value.delete();
				map.remove(userId);
				// Removing an emptied inner map stops getKeys from reporting the title once no
				// user has a value.
				if (map.isEmpty())
					mapPerUserValues.remove(key);
			}
		}

		Map<Integer, Set<MetaDataValue>> setMap = mapPerUserSetValues.get(key);
		if (setMap != null)
		{
			Set<MetaDataValue> values = setMap.get(userId);
			if (values != null)
			{
				for (MetaDataValue value : values)
				{
					value.delete();
				}
				setMap.remove(userId);
				if (setMap.isEmpty())
					mapPerUserSetValues.remove(key);
			}
		}
	}

	/**
	 * Lookup order is shared single value, then shared set, then the defaults object; a set field
	 * yields a new unmodifiable set of the raw values, not the value objects.
	 */
	public final Object getObject(String key)
	{
		MetaDataValue value = mapValues.get(key);
		if (value != null)
		{
			return value.getValue();
		}
		Set<MetaDataValue> values = mapSetValues.get(key);
		if (values != null)
		{
			Set<Object> result = new HashSet<>();
			for (MetaDataValue v : values)
			{
				result.add(v.getValue());
			}
			return Collections.unmodifiableSet(result);
		}
		MetaDataObject defaults = getDefaults();
		return defaults != null ? defaults.getObject(key) : null;
	}

	/**
	 * Same order as getObject over the per-user maps, but the defaults lookup uses user id 0
	 * rather than the given user.
	 */
	public final Object getPerUserObject(String key, User user)
	{
		Integer userId = user == null ? Integer.valueOf(0) : user.getId();
		Map<Integer, MetaDataValue> map = mapPerUserValues.get(key);
		if (map != null)
		{
			MetaDataValue value = map.get(userId);
			if (value != null)
			{
				return value.getValue();
			}
		}
		Map<Integer, Set<MetaDataValue>> setMap = mapPerUserSetValues.get(key);
		if (setMap != null)
		{
			Set<MetaDataValue> values = setMap.get(userId);
			if (values != null)
			{
				Set<Object> result = new HashSet<>();
				for (MetaDataValue<?, ?> value : values)
				{
					result.add(value.getValue());
				}
				return Collections.unmodifiableSet(result);
			}
		}

		return getDefaults() != null ? getDefaults().getPerUserObject(key, null) : null;
	}

	/**
	 * True when the key resolves nowhere, defaults included; for a set field it is true if any
	 * member is unassigned and false for an empty set.
	 */
	public final boolean isValueUnassigned(String key)
	{
		MetaDataValue value = mapValues.get(key);
		if (value != null)
		{
			return value.isUnassigned();
		}
		Set<MetaDataValue> values = mapSetValues.get(key);
		if (values != null)
		{
			for (MetaDataValue v : values)
			{
				if (v.isUnassigned())
				{
					return true;
				}
			}
			return false;
		}

		MetaDataObject defaults = getDefaults();
		return defaults != null ? defaults.isValueUnassigned(key) : true;
	}

	/**
	 * Per-user twin of the method above; the defaults are asked with a null user, so id 0 is
	 * checked there.
	 */
	public final boolean isValueUnassigned(String key, User user)
	{
		Integer userId = user == null ? Integer.valueOf(0) : user.getId();
		Map<Integer, MetaDataValue> map = mapPerUserValues.get(key);
		if (map != null)
		{
			MetaDataValue value = map.get(userId);
			if (value != null)
			{
				return value.isUnassigned();
			}
		}

		Map<Integer, Set<MetaDataValue>> setMap = mapPerUserSetValues.get(key);
		if (setMap != null)
		{
			Set<MetaDataValue> values = setMap.get(userId);
			if (values != null)
			{
				for (MetaDataValue<?, ?> value : values)
				{
					if (value.isUnassigned())
					{
						return true;
					}
				}
				return false;
			}
		}

		MetaDataObject defaults = getDefaults();
		return defaults != null ? defaults.isValueUnassigned(key, null) : true;
	}

	/**
	 * Saves each field description first, then each non-null value in the shared single-value
	 * cache.
	 */
	public final void save(boolean immediate)
	{
		if (fields != null)
		{
			for (MetaDataDescription description : fields)
			{
				description.save(immediate);
			}
		}

		for (MetaDataValue value : mapValues.values())
		{
			if (value != null)
			{
				value.save(immediate);
			}
		}
	}

	/**
	 * With no cached single value, the field is found by title and a value is created; with one
	 * cached, it is updated only if the data differs. Titles matching no field only log a warning.
	 */
	public final void setObject(String key, Object data)
	{
		Engine engine = getEngine();

		MetaDataValue valueByKey = mapValues.get(key);
		if (valueByKey == null)
		{
			for (MetaDataDescription field : fields)
			{
				if (field.getTitle().equals(key))
				{
					// Multi-value fields are reconciled rather than replaced: cached values {1, 2}
					// with data {2, 3} delete the value for 1, keep 2 and create one for 3.
					if (isMultiValueField(field))
					{
						if (!(data instanceof Set))
						{
							throw new IllegalArgumentException("Field " + field.getTitle() + " requires a Set<Integer>.");
						}

						@SuppressWarnings("unchecked")
						Set<Integer> newValues = (Set<Integer>)data;

						// A field with no cached set counts as new, and the Engine create call is
						// made even when data is empty, passing isNew along.
						boolean isNew = mapSetValues.get(key) == null;
						// Works on a copy, so the cached set is untouched until it is replaced at
						// the end.
						Set<MetaDataValue> currentMetaValues = isNew ? new HashSet<>() : new HashSet<>(mapSetValues.get(key));
						Set<Integer> currentValues = currentMetaValues.stream().map(metaValue -> (Integer)metaValue.getValue()).collect(Collectors.toSet());

						// Delete obsolete values
						Set<MetaDataValue> metaValuesToDelete = currentMetaValues.stream().filter(v -> !newValues.contains(v.getValue())).collect(Collectors.toSet());
						// Each obsolete value is deleted in the store and dropped from the working
						// set.
						for (MetaDataValue v : metaValuesToDelete)
						{
							v.delete();
							currentMetaValues.remove(v);
						}

						// Create new MetaData values
						Set<Integer> valuesToCreate = new HashSet<Integer>(CollectionUtils.subtract(newValues, currentValues));
						// CollectionUtils.subtract leaves the ids in data that have no value yet,
						// {3} in the example above.
						if (CollectionUtils.isNotEmpty(valuesToCreate) || isNew)
						{
							Set<MetaDataValue> valueSet = engine.metaDataValuesSetCreate(field, target, null, valuesToCreate, isNew);
							currentMetaValues.addAll(valueSet);
						}

						mapSetValues.put(key, currentMetaValues);
					}
					else
					{
						// This path runs only when nothing non-null is cached for the key, so it
						// always creates a value rather than updating one.
						valueByKey = engine.metaDataValueCreate(field, target, data, null);
						mapValues.put(key, valueByKey); // cache new value
					}

					// purge the cached default values
					if (engine.isMetaDataValueCacheable(target))
					{
						// The purge drops the Engine's cached defaults for this field and target,
						// and runs only for cacheable targets.
						engine.purgeMetaDataDefaultValuesCache(field.getId(), target);
					}

					// Returning here skips the warning below, which is reached only when no field
					// has this title.
					return;
				}
			}
			engine.getLog().warn("attempting to set meta-data on object that doesn't have it: key=" + key + "; data=" + data + "; object=" + target);
		}
		else if (!valueByKey.getValue().equals(data))
		{
			// Updated in place; the equals check above skips both the write and the purge when the
			// data is unchanged.
			valueByKey.setValue(data);
			// purge the cached default values
			if (engine.isMetaDataValueCacheable(target))
			{
				engine.purgeMetaDataDefaultValuesCache(valueByKey.getMetaDataDescriptionId(), target);
			}
		}
	}

	/**
	 * Requires a known per-user field; otherwise a warning is logged and nothing changes. A null
	 * user is stored under id 0.
	 */
	public final void setPerUserObject(String key, Object data, User user)
	{
		Engine engine = getEngine();
		Integer userId = user == null ? Integer.valueOf(0) : user.getId();
		MetaDataDescription field = getField(key);
		if (field == null)
		{
			engine.getLog().warn("attempting to set per-user meta-data on object that doesn't have it: key=" + key + "; data=" + data + "; object=" + target + "; user=" + user);
			return;
		}
		if (!field.isPerUser())
		{
			engine.getLog().warn("attempting to set per-user meta-data on field that is not per-user: key=" + key + "; data=" + data + "; object=" + target + "; user=" + user);
			return;
		}

		// With no per-user single-value map for the key, the field is either multi-value, handled
		// by replacing the user's whole set, or single-value with no users cached yet.
		Map<Integer, MetaDataValue> map = mapPerUserValues.get(key);
		if (map == null)
		{
			if (isMultiValueField(field))
			{
				if (!(data instanceof Set))
				{
					throw new IllegalArgumentException("Field " + field.getTitle() + " requires a Set<Integer>.");
				}

				Map<Integer, Set<MetaDataValue>> setMap = mapPerUserSetValues.get(key);
				if (setMap == null)
				{
					setMap = new HashMap<>();
					mapPerUserSetValues.put(key, setMap);
				}

				Set<MetaDataValue> currentValues = setMap.get(userId);
				boolean isNew = currentValues == null;

				// Unlike setObject there is no diff: data {2, 3} over a cached {1, 2} deletes both
				// old values and creates two new ones.
				if (!isNew)
				{
					for (MetaDataValue v : currentValues)
						v.delete();
				}

				@SuppressWarnings("unchecked")
				Set<MetaDataValue> valueSet = engine.metaDataValuesSetCreate(field, target, user, (Set<Integer>)data, isNew);
				setMap.put(userId, valueSet);
			}
			else
			{
				MetaDataValue value = engine.metaDataValueCreate(field, target, data, user);
				map = new HashMap<>();
				map.put(userId, value);
				mapPerUserValues.put(key, map);
			}
			// purge the cached default values
			if (engine.isMetaDataValueCacheable(target))
			{
				engine.purgeMetaDataDefaultValuesCache(field.getId(), target);
			}
		}
		else
		{
			// When the map exists, a user without a value gets a new one, and a user with a
			// different value is updated in place.
			MetaDataValue value = map.get(userId);
			if (value == null)
			{
				value = engine.metaDataValueCreate(field, target, data, user);
				map.put(userId, value);
			}
			else if (!value.getValue().equals(data))
			{
				value.setValue(data);
				// purge the cached default values
				if (engine.isMetaDataValueCacheable(target))
				{
					engine.purgeMetaDataDefaultValuesCache(value.getMetaDataDescriptionId(), target);
				}
			}
		}
	}

	/**
	 * A field counts as multi-value exactly when its type's underlying type is INTEGER_SET; this
	 * test decides which of the four maps holds the field.
	 */
	private boolean isMultiValueField(MetaDataDescription field)
	{
		return (MetaDataDescription.UnderlyingType.get(field.getType()) == MetaDataDescription.UnderlyingType.INTEGER_SET);
	}

	/**
	 * Falls back to the per-user value for user id 0 when the shared value is null or blank, which
	 * lets a per-user field show text through this overload.
	 */
	public final String getObjectAsString(String key)
	{
		String value = ObjectUtils.toString(getObject(key), (String) null);
		if (StringUtils.isBlank(value))
			value = ObjectUtils.toString(getPerUserObject(key, null), (String) null);
		return value;
	}

	public final String getObjectAsString(User user, String key)
	{
		return ObjectUtils.toString(getPerUserObject(key, user), (String) null);
	}

	/**
	 * Plain cast of getObject's result, so a set field or a non-string value throws
	 * ClassCastException.
	 */
	public final String getString(String key)
	{
		return (String)getObject(key);
	}

	public final String getString(User user, String key)
	{
		return (String)getPerUserObject(key, user);
	}

	public final String getString(String key, String defaultValue)
	{
		String str = getString(key);
		if (str == null)
		{
			return defaultValue;
		}
		return str;
	}

	public final String getString(User user, String key, String defaultValue)
	{
		String str = getString(user, key);
		if (str == null)
		{
			return defaultValue;
		}
		return str;
	}

	public final void setString(String key, String value)
	{
		setObject(key, value);
	}

	public final void setString(User user, String key, String value)
	{
		setPerUserObject(key, value, user);
	}

	public final Character getCharacter(String key)
	{
		return (Character)getObject(key);
	}

	public final Character getCharacter(User user, String key)
	{
		return (Character)getPerUserObject(key, user);
	}

	/**
	 * Returns '?' when no character resolves, defaults included.
	 */
	public final char getChar(String key)
	{
		Character result = getCharacter(key);
		if (result == null)
			return '?';
		return result.charValue();
	}

	public final char getChar(User user, String key)
	{
		Character result = getCharacter(user, key);
		if (result == null)
			return '?';
		return result.charValue();
	}

	public final void setCharacter(String key, Character value)
	{
		setObject(key, value);
	}

	public final void setCharacter(User user, String key, Character value)
	{
		setPerUserObject(key, value, user);
	}

	public final void setChar(String key, char value)
	{
		setCharacter(key, Character.valueOf(value));
	}

	public final void setChar(User user, String key, char value)
	{
		setCharacter(user, key, Character.valueOf(value));
	}

	public final Integer getInteger(String key)
	{
		return (Integer)getObject(key);
	}

	public final Integer getInteger(User user, String key)
	{
		return (Integer)getPerUserObject(key, user);
	}

	/**
	 * Uses -1 as the result when no integer resolves.
	 */
	public final int getInt(String key)
	{
		return getInt(key, -1);
	}

	public final int getInt(User user, String key)
	{
		return getInt(user, key, -1);
	}

	public final int getInt(String key, int defaultValue)
	{
		Integer result = getInteger(key);
		if (result == null)
			return defaultValue;
		return result.intValue();
	}

	public final int getInt(User user, String key, int defaultValue)
	{
		Integer result = getInteger(user, key);
		return result == null ? defaultValue : result.intValue();
	}

	public final void setInteger(String key, Integer value)
	{
		setObject(key, value);
	}

	public final void setInteger(User user, String key, Integer value)
	{
		setPerUserObject(key, value, user);
	}

	public final void setInt(String key, int value)
	{
		setObject(key, Integer.valueOf(value));
	}

	public final void setInt(User user, String key, int value)
	{
		setPerUserObject(key, Integer.valueOf(value), user);
	}

	public final Integer getSelect(String key)
	{
		return getInteger(key);
	}

	public final Integer getSelect(User user, String key)
	{
		return getInteger(user, key);
	}

	/**
	 * The stored integer is passed as the item id to loadEngineObjectById, and its result is
	 * returned unchanged.
	 */
	public final IDropDownItem getSelectItem(String key)
	{
		Integer valueId = getSelect(key);
		MetaDataSelectItem itemDesc = getEngine().loadEngineObjectById(MetaDataSelectItem.class, valueId);
		return itemDesc == null ? null : itemDesc;
	}

	public final IDropDownItem getSelectItem(User user, String key)
	{
		Integer valueId = getSelect(user, key);
		MetaDataSelectItem itemDesc = getEngine().loadEngineObjectById(MetaDataSelectItem.class, valueId);
		return itemDesc == null ? null : itemDesc;
	}

	/**
	 * Passes lambdas for the shared lookups, so one helper serves both this method and the
	 * per-user overload.
	 */
	public final Set<IDropDownItem> getMultiSelectItems(String key)
	{
		return helperGetMultiSelectItems(key, new Lambda<IDropDownItem, String>()
		{
			@Override
			public IDropDownItem f(String key)
			{
				return getSelectItem(key);
			}
		}, new Lambda<Set<Integer>, String>()
		{
			@Override
			public Set<Integer> f(String key)
			{
				return getIntegerSet(key);
			}
		});
	}

	/**
	 * Get the item or set of items assigned to a per-user field.
	 *
	 * @param user The user to retrieve.
	 * @param key	 The name of the field.
	 *
	 * @return A set of assigned drop down items or an empty set if nothing
	 *         is assigned.
	 */
	public final Set<IDropDownItem> getMultiSelectItems(final User user, String key)
	{
		return helperGetMultiSelectItems(key, new Lambda<IDropDownItem, String>()
		{
			@Override
			public IDropDownItem f(String key)
			{
				return getSelectItem(user, key);
			}
		}, new Lambda<Set<Integer>, String>()
		{
			@Override
			public Set<Integer> f(String key)
			{
				return getIntegerSet(user, key);
			}
		});
	}

	/**
	 * Returns null for an unknown key or a non-selection type. SELECTION and TREE_SELECTION give
	 * zero or one item; MULTI_SELECTION gives one item per stored id, skipping ids whose load
	 * returns null.
	 */
	private Set<IDropDownItem> helperGetMultiSelectItems(String key, Lambda<IDropDownItem, String> getStandardSelectValue, Lambda<Set<Integer>, String> getMultiSelectValues)
	{
		MetaDataDescription field = getField(key);
		if (field == null)
			return null;

		if (field.getType() == MetaDataDescription.Type.SELECTION || field.getType() == MetaDataDescription.Type.TREE_SELECTION)
		{
			IDropDownItem item = getStandardSelectValue.f(key);
			if (item == null)
				return Collections.emptySet();
			else
				return Collections.singleton(item);
		}

		if (field.getType() != MetaDataDescription.Type.MULTI_SELECTION)
			return null;

		Set<Integer> itemIds = getMultiSelectValues.f(key);
		if (itemIds == null)
			return Collections.emptySet();
		if (itemIds.isEmpty())
		{
			return Collections.emptySet();
		} else
		{
			Set<IDropDownItem> result = new HashSet<>(itemIds.size() * 2);
			for (Integer itemId : itemIds)
			{
				MetaDataSelectItem itemDesc = getEngine().loadEngineObjectById(MetaDataSelectItem.class, itemId);
				if (itemDesc != null)
					result.add(itemDesc);
			}
			return result;
		}
	}

	/**
	 * The helper picks setSelectItem or setIntegerSet from the field type.
	 */
	public final void setMultiSelectItems(String key, Collection<? extends IDropDownItem> items)
	{
		helperSetMultiSelectItems(key, items, new Lambda<Void, IDropDownItem>()
		{
			@Override
			public Void f(IDropDownItem item)
			{
				setSelectItem(key, item);
				return null;
			}
		}, new Lambda<Void, Set<Integer>>()
		{
			@Override
			public Void f(Set<Integer> itemIds)
			{
				setIntegerSet(key, itemIds);
				return null;
			}
		});
	}

	public final void setMultiSelectItems(final User user, String key, Collection<? extends IDropDownItem> items)
	{
		helperSetMultiSelectItems(key, items, new Lambda<Void, IDropDownItem>()
		{
			@Override
			public Void f(IDropDownItem item)
			{
				setSelectItem(user, key, item);
				return null;
			}
		}, new Lambda<Void, Set<Integer>>()
		{
			@Override
			public Void f(Set<Integer> itemIds)
			{
				setIntegerSet(user, key, itemIds);
				return null;
			}
		});
	}

	/**
	 * Single-selection fields accept at most one item: an empty collection clears through
	 * setSelectItem(null), one item sets it, and more throw. Multi-selection keeps ids above 0, so
	 * items with ids 4, 0 and 4 become {4}, which is passed as the complete new set.
	 */
	private void helperSetMultiSelectItems(String key, Collection<? extends IDropDownItem> items, Lambda<Void, IDropDownItem> setSingleValueSelection, Lambda<Void, Set<Integer>> setMultiValueSelection)
	{
		MetaDataDescription field = getField(key);
		if (field == null)
			throw new IllegalArgumentException("setMultiSelectItems(" + key + "): field does not exist");

		if (field.getType() == MetaDataDescription.Type.SELECTION || field.getType() == MetaDataDescription.Type.TREE_SELECTION)
		{
			if (items.size() == 0)
				setSingleValueSelection.f(null);
			else if (items.size() == 1)
				setSingleValueSelection.f((IDropDownItem)SmartBearUtils.getFirstObject(items));
			else
				throw new IllegalArgumentException("setMultiSelectItems(" + key + "): field is of type: " + field.getType()
						+ "; " + items.size() + " items were supplied");
			return;
		}

		// Any other field type is rejected here, whereas the getter returns null for it.
		if (field.getType() != MetaDataDescription.Type.MULTI_SELECTION)
			throw new IllegalArgumentException("setMultiSelectItems(" + key + "): field is of type: " + field.getType());

		HashSet<Integer> itemIds = new HashSet<>(items.size() * 2);
		for (IDropDownItem item : items)
		{
			int id = getDropDownValueAsId(item);
			if (id > 0)
				itemIds.add(id);
		}
		setMultiValueSelection.f(itemIds);
	}

	/**
	 * Null, zero or negative ids clear the field instead of storing a value.
	 */
	public final void setSelect(String key, Integer value)
	{
		if (value == null || value.intValue() <= 0)
		{
			unset(key);
		}
		else
		{
			setInteger(key, value);
		}
	}

	public final void setSelect(User user, String key, Integer value)
	{
		if (value == null || value.intValue() <= 0)
		{
			unset(user, key);
		}
		else
		{
			setInteger(user, key, value);
		}
	}

	public final void setSelectItem(String key, IDropDownItem item)
	{
		setSelect(key, getDropDownValueAsId(item));
	}

	public final void setSelectItem(User user, String key, IDropDownItem item)
	{
		setSelect(user, key, getDropDownValueAsId(item));
	}

	/**
	 * Stores the constant's name under the simple name of its enum class, e.g. constant RED of an
	 * enum Color is written as key Color with value RED; a null enum is ignored.
	 */
	public void setEnum(Enum<? extends Enum<?>> e)
	{
		if (e != null)
			setString(e.getDeclaringClass().getSimpleName(), e.name());
	}

	/**
	 * defaultValue must be non-null because its class supplies the key; a stored name that is no
	 * constant of that enum is logged and defaultValue is returned.
	 */
	public <T extends Enum<T>> T getEnum(T defaultValue)
	{
		Class<T> clazz = defaultValue.getDeclaringClass();
		String value = getString(clazz.getSimpleName());
		try
		{
			return (value == null ? defaultValue : Enum.valueOf(clazz, value));
		} catch (IllegalArgumentException e)
		{
			// In case there is a mistake, don't blow up
			getEngine().getLog().error(e);
			return defaultValue;
		}
	}

	/**
	 * Retrieve the set of integer values stored in an integer set metadata
	 * field.
	 *
	 * @param key The name of the field to retrieve values from.
	 *
	 * @return The values, or {@code null} if nothing is stored.
	 */
	public final Set<Integer> getIntegerSet(String key)
	{
		// Unchecked cast of getObject's result, which for a set field is a new unmodifiable set of
		// the stored values.
		@SuppressWarnings("unchecked")
		final Set<Integer> result = (Set<Integer>)getObject(key);
		return result;
	}

	/**
	 * Retrieve the set of integer values stored in an integer set metadata
	 * field for a specific user. If there is no user specific field, the
	 * "default" value is used.
	 *
	 * @param user The user to retrieve the field value from.
	 * @param key	 The name of the field to retrieve from.
	 *
	 * @return The values, or {@code null} if nothing is stored.
	 */
	final public Set<Integer> getIntegerSet(User user, String key)
	{
		@SuppressWarnings("unchecked")
		final Set<Integer> result = (Set<Integer>)getPerUserObject(key, user);
		return result;
	}

	/**
	 * Set the set of integer values in an integer set metadata field.
	 *
	 * @param key	 The name of the field to set.
	 * @param value An immutable or copied collection of values to set.
	 */
	public final void setIntegerSet(String key, Set<Integer> value)
	{
		setObject(key, value);
	}

	/**
	 * Set the set of integer values in an integer set metadata field for
	 * a specific user.
	 *
	 * @param user  The user to set.
	 * @param key	  The name of the field to set.
	 * @param value An immutable or copied collection of values to set.
	 */
	public final void setIntegerSet(User user, String key, Set<Integer> value)
	{
		setPerUserObject(key, value, user);
	}

	/**
	 * Puts getObject's result for every key into the caller's map; keys held only in the per-user
	 * maps get the defaults fallback's value or null.
	 */
	public final void toMap(Map<String, Object> map)
	{
		for (String key : getKeys())
		{
			map.put(key, getObject(key));
		}
	}

	/** @deprecated Use instead {@link #setValues} */
	@Deprecated
	public final void fromMap(Map<String, ?> map)
	{
		// Keys without a matching field are skipped silently; the others are converted with
		// convertFrom and written one at a time, so a failure midway leaves earlier keys written.
		for (Map.Entry<String, ?> pair : map.entrySet())
		{
			final String key               = pair.getKey();
			final Object rawValue          = pair.getValue();
			final MetaDataDescription field = getField(key);
			if (field != null)
			{
				final Object cValue = MetaDataDescription.UnderlyingType.get(field.getType()).convertFrom(rawValue);
				setObject(key, cValue);
			}
		}
	}

    /**
     * The main purpose of this method, when compared to {@link #fromMap(java.util.Map)}
     * is that the argument should have stricter parsing of metadata values.
     * Also, this method will perform constraint validation of the values being
     * set (see {@link MetaDataDescription#validateValue(java.lang.Object)}.
     *
     * @param values Map of key value pairs to set.
     *
     * @throws MDOException Indicates that one or more values violated a
     *                      a constraint or could not be read/converted.
     *                      See message in question for details.
     *                      An invalid value will NOT be written to the
     *                      metadata value.
     */
    public final void setValues(Map<String, ?> values) throws MDOException
    {
        // Errors from all entries are collected before any write, so a single bad entry prevents
        // every write.
        List<String> errors = new ArrayList<String>();
        Map<String, Object> convertedValues = new HashMap<String, Object>(values.size());
        for (Map.Entry<String, ?> pair : values.entrySet())
        {
            final String key               = pair.getKey();
            final Object rawValue          = pair.getValue();
            final MetaDataDescription field = getField(key);
            if (field != null)
            {
                final MetaDataDescription.UnderlyingType<?> fieldType = MetaDataDescription.UnderlyingType.get(field.getType());
                // compute and validation conversion
                try
                {
                    // A conversion or validation failure for one key adds a message, and the loop
                    // moves on to the next key.
                    final Object cValue = fieldType.convertStrict(rawValue);
                    final String error  = field.validateValue(cValue);
                    if (error != null)
                    {
                        errors.add(error);
                    }
                    else
                    {
                        convertedValues.put(key, cValue);
                    }
                }
                catch (Exception todo)
                {
                    errors.add("Error converting data for field " + key + ": " + todo.getMessage());
                }
            }
            else
            {
                // Example: {A: valid, B: unknown} throws with the message "No such MetaDataObject
                // field: B", and A is not written.
                errors.add("No such MetaDataObject field: " + key);
            }
        }
        // check if anything has gone wrong
        if (errors.size() > 0)
        {
            throw new MDOException(errors);
        }
        // we have validated and converted. write the values
        for (Map.Entry<String, ?> pair : convertedValues.entrySet())
        {
            final String key = pair.getKey();
            final Object value = pair.getValue();
            // Only values that were both converted and validated reach setObject.
            setObject(key, value);
        }
    }

	/**
	 * Built once from the same field list with a null target; that object has no target and so
	 * returns null here, which ends the fallback chain after one level.
	 */
	public final MetaDataObject getDefaults()
	{
		if (defaults == null && target != null)
		{
			defaults = MetaDataObject.createFromFields(getEngine(), fields, null);
		}
		return defaults;
	}

	@Deprecated
	public final void copyInto(MetaDataObject target)
	{
		// The parameter shadows the target field, so every write goes to the other object; each
		// value is resolved through getObject, defaults included.
		final List<MetaDataDescription> descriptions = this.getFields();
		for (MetaDataDescription description : descriptions)
		{
			target.setObject(description.getTitle(), this.getObject(description.getTitle()));
		}
	}

	/**
	 * Visit all active meta-data fields in the object.
	 *
	 * @param visitor A visitor.
	 */
	public void visit(IMetaDataVisitor visitor)
	{
		// Only active descriptions are visited, and each is given this object to read values from.
		final List<MetaDataDescription> descriptions = this.getFields();
		for (MetaDataDescription description : descriptions)
		{
			if (description.isActive())
				description.visit(visitor, this);
		}
	}

	/**
	 * MDO exception class for signalling errors when setting metadata values.
	 */
	static public class MDOException extends Exception
	{
		public MDOException(String message)
		{
			super(message);
		}

		/**
		 * Joins the messages with newline characters into a single exception message.
		 */
		public MDOException(Collection<String> messages)
		{
			this(Joiner.on("\n").join(messages));
		}
	}

}
