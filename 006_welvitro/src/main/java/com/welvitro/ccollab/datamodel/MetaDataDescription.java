/*
 * Describes one custom metadata field: its category, title, type, length or value range, validator
 * regex and a sequence number, where the value 99999 means the field is soft-deleted. Type maps
 * the one-character code stored in the data record to visitor dispatch, a display label and range
 * bounds. UnderlyingType maps each Type to a value data class and to a pair of converters: a
 * lenient one that always produces something and a strict one that throws. Getters and setters
 * read and write the shared data record. Title and sequence changes purge the engine's metadata
 * caches. validateValue checks a candidate value by type, loading select items from the engine for
 * the selection types.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.collect.ImmutableList;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.customfields.CustomFieldUtils;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Wraps the MetaDataDescriptionData held in the inherited data field. Changes to type, minimum or
 * maximum each call data.clampRange right after the write.
 */
public class MetaDataDescription extends EngineObjectBase<MetaDataDescription, MetaDataDescriptionData>
{
	public static final int BUILD_NUMBER_ADDED_TREE_SELECTION = 7006;
	public static final Class<MetaDataDescriptionData> DATA_CLASS = MetaDataDescriptionData.class;

	/**
	 * Each constant carries its database character, the smallest allowed minimum and the largest
	 * allowed maximum, and overrides accept to call the matching visitor method.
	 */
	public static enum Type
	{
		/**
		 * Bounds 0 and 255 are reported through getSmallestMinimum and getLargestMaximum;
		 * validateInput applies min and max to string length.
		 */
		STRING('S', 0, 255)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitStringCustomField(desc, object);
			}

			@Override
			public String getLabel()
			{
				return LABEL_TYPE_STRING;
			}
		},

		INTEGER('I', MIN_DATABASE_INTEGER, MAX_DATABASE_INTEGER)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitIntegerCustomField(desc, object);
			}
		},

		CHARACTER('C', 1, 1)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitCharacterCustomField(desc, object);
			}
		},

		/**
		 * This type is treated like INTEGER.
		 */
		HASH('H', 0, 0)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				/* ignore */
			}
		},

		STRINGBIG('T', 0, 8192)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitBigStringCustomField(desc, object);
			}

			@Override
			public String getLabel()
			{
				return LABEL_TYPE_LONG_STRING;
			}
		},

		DATE('D', MIN_DATABASE_INTEGER, MAX_DATABASE_INTEGER)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitDateCustomField(desc, object);
			}
		},

		/**
		 * Values of this type are a single select item id as an Integer, as validateValue
		 * requires.
		 */
		SELECTION('B', 0, MAX_DATABASE_INTEGER)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitSelectionCustomField(desc, object);
			}

			@Override
			public String getLabel()
			{
				return LABEL_TYPE_SELECTION;
			}
		},

		/**
		 * Values are a Set of select item ids; UnderlyingType.get maps this to INTEGER_SET.
		 */
		MULTI_SELECTION('M', 0, MAX_DATABASE_INTEGER)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitMultiSelectionCustomField(desc, object);
			}

			@Override
			public String getLabel()
			{
				return LABEL_TYPE_MULTI_SELECTION;
			}
		},

		TREE_SELECTION('Q', 0, MAX_DATABASE_INTEGER)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				visitor.visitTreeSelectionCustomField(desc, object);
			}

			@Override
			public String getLabel()
			{
				return LABEL_TYPE_TREE_SELECTION;
			}
		},

		/**
		 * Like HASH, ignored by visitors; it shares the INTEGER_SET converters with
		 * MULTI_SELECTION.
		 */
		INTEGER_SET('L', 0, 0)
		{
			@Override
			public void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object)
			{
				/* ignore */
			}
		};

		abstract void accept(IMetaDataVisitor visitor, MetaDataDescription desc, MetaDataObject object);

		/**
		 * Default label is empty; only STRING, STRINGBIG, SELECTION, MULTI_SELECTION and
		 * TREE_SELECTION override it, so the audit log records "" as the type of, for example, an
		 * INTEGER field.
		 */
		public String getLabel()
		{
			return "";
		}

		public Character getDatabaseChar()
		{
			return _char;
		}

		public int getSmallestMinimum()
		{
			return smallestMinimum;
		}

		public int getLargestMaximum()
		{
			return largestMaximum;
		}

		/**
		 * Linear scan over all constants; an unknown character or null returns null, which getType
		 * then passes on.
		 */
		public static Type fromDatabaseChar(Character ch)
		{
			for (Type type : values()) {
				if (type.getDatabaseChar().equals(ch)) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Case-insensitive match on the constant name, so "tree_selection" gives TREE_SELECTION;
		 * null or an unknown name gives null.
		 */
		public static Type fromString(String typeString)
		{
			return Arrays.stream(values())
					.filter(type -> type.name().equalsIgnoreCase(typeString))
					.findFirst().orElse(null);
		}

		private final Character _char;
		private final int smallestMinimum;
		private final int largestMaximum;

		private Type(Character ch, int smallestMinimum, int largestMaximum)
		{
			this._char = ch;
			this.smallestMinimum = smallestMinimum;
			this.largestMaximum = largestMaximum;
		}
	}

	/**
	 * Underlying type defines an enum for the underlying type
	 *
	 */
	public static abstract class UnderlyingType<D extends MetaDataValueDataBase<D, ?>>
	{
		/**
		 * allTypes and staticIndex must stay above the constants: static fields initialize in
		 * textual order, and if they came later the constructors would add to a null list and
		 * staticIndex would be reset to 0.
		 */
		private static List<UnderlyingType<?>> allTypes = new ArrayList<UnderlyingType<?>>();

		private static int staticIndex = 0;
		
		public static final List<UnderlyingType<?>> values()
		{
			return Collections.unmodifiableList(allTypes);
		}

		/**
		 * Lenient conversion; the subclasses return null for null input and fall back to a default
		 * value instead of throwing.
		 */
		public abstract Object convertFrom(Object someValue);
		
		/**
		 * try and convert, throw a ConvertException if it doesn't work.
		 * 
		 * @param value
		 * @return converted value
		 * @throws ConvertException
		 *             if the value can not be converted
		 */
		public abstract Object convertStrict(Object value) throws ConvertException;
		

		public static class ConvertException extends Exception
		{
			private static final long serialVersionUID = 1L;

			public ConvertException(String message)
			{
				super(message);
			}
			
			public ConvertException(Exception cause)
			{
				super(cause);
			}
		}
		
		/**
		 * convertFrom accepts anything through toString, for example 42 becomes "42";
		 * convertStrict accepts only a String.
		 */
		public static final UnderlyingType<MetaDataValueStringData> STRING = new UnderlyingType<MetaDataValueStringData>(MetaDataValueStringData.class)
		{
			public String convertFrom(Object value)
			{
				if (value == null)
					return null;
				return value.toString();
			}

			public String convertStrict(Object value) throws ConvertException
			{
				checkNull(value);
				if (value instanceof String)
					return (String) value;
				else
					throw new ConvertException("Expected a String, but found a " + value.getClass().getName());
			}
		};
		/**
		 * Same conversions as STRING, delegated to it; only the data model class differs.
		 */
		public static final UnderlyingType<MetaDataValueStringBigData> BIGSTRING = new UnderlyingType<MetaDataValueStringBigData>(MetaDataValueStringBigData.class)
		{
			public String convertFrom(Object value)
			{
				return (String) STRING.convertFrom(value);
			}

			public Object convertStrict(Object value) throws ConvertException
			{
				return STRING.convertStrict(value);
			}
		};
		public static final UnderlyingType<MetaDataValueIntegerData> INTEGER = new UnderlyingType<MetaDataValueIntegerData>(MetaDataValueIntegerData.class)
		{
			// Tries the strict path first, so an Integer or a numeric String passes as is. Then a
			// Number is truncated by intValue (3.7 gives 3), null stays null, and any other text
			// goes to NumberUtils.parseInteger with 0 as the fallback.
			public Integer convertFrom(Object value)
			{
				try
				{
					return convertStrict(value);
				}
				catch (ConvertException e)
				{
					// fall through to convert
				}
				if (value == null)
					return null;
				else if (value instanceof Number)
					return ((Number) value).intValue();
				else
					return NumberUtils.parseInteger(value.toString(), 0);
			}

			public Integer convertStrict(Object value) throws ConvertException
			{
				checkNull(value);
				if (value instanceof Integer)
					return (Integer) value;
				else if (value instanceof String)
				{
					try
					{
						return Integer.parseInt((String) value);
					}
					catch (java.lang.NumberFormatException e)
					{
						throw new ConvertException(e);
					}
				}
				else
					throw new ConvertException("Expected Integer or String, but got: " + value.getClass().getName());
			}
		};
		
		/**
		 * Shares MetaDataValueIntegerData with INTEGER but converts to and from Set<Integer>.
		 */
		public static final UnderlyingType<MetaDataValueIntegerData> INTEGER_SET = new UnderlyingType<MetaDataValueIntegerData>(MetaDataValueIntegerData.class)
		{
			// A Number becomes a singleton set, and a Collection becomes a HashSet of leniently
			// converted elements, so duplicates collapse. Any other value, including a String,
			// gives an empty set.
			public Set<Integer> convertFrom(Object value)
			{
				if (value == null)
					return null;
				if (value instanceof Number)
					return Collections.singleton((Integer) INTEGER.convertFrom(value));
				if (value instanceof Collection)
				{
					Collection<?> c = (Collection<?>) value;
					HashSet<Integer> set = new HashSet<Integer>( c.size() * 2);
					for (Object v : c)
					{
						set.add((Integer) INTEGER.convertFrom(v));
					}
					return set;
				}
				return Collections.emptySet();
			}

			// Only a Collection is accepted, and each element goes through INTEGER.convertStrict,
			// so ["5", 6] gives {5, 6} while [5.0] throws.
			@SuppressWarnings("unchecked")
			public Set<Integer> convertStrict(Object value) throws ConvertException
			{
				checkNull(value);
				if (value instanceof Collection)
				{
					Collection<?> c = (Collection<?>) value;
					HashSet<Integer> set = new HashSet<Integer>( c.size() * 2);
					for (Object v : c)
					{
						set.add((Integer) INTEGER.convertStrict(v));
					}
					return set;
				}
				throw new ConvertException("Expected Set<Integer>, but got: " + value.getClass().getName());
			}
		};

		public static final UnderlyingType<MetaDataValueCharacterData> CHARACTER = new UnderlyingType<MetaDataValueCharacterData>(MetaDataValueCharacterData.class)
		{
			// Strict first; otherwise the first character of toString is used, so "abc" gives 'a'
			// and 42 gives '4'. An empty string gives '?'.
			public Character convertFrom(Object value)
			{
				try
				{
					return convertStrict(value);
				}
				catch (ConvertException e)
				{
					// fall through to convert
				}
				if (value == null)
					return null;
				String s = value.toString();
				if (s.length() > 0)
					return s.charAt(0);
				else
					return '?';
			}

			// A String is accepted only if its length is exactly 1.
			public Character convertStrict(Object value) throws ConvertException
			{
				checkNull(value);
				if (value instanceof Character)
					return (Character) value;
				else if (value instanceof String)
				{
					String str = (String) value;
					if (str.length() == 1)
						return str.charAt(0);
					else
						throw new ConvertException("Expected Character, but got String of length " + str.length());
				}
				else
					throw new ConvertException("Expected Character, but got " + value.getClass().getName());
			}
		};

		public static final UnderlyingType<MetaDataValueDateData> DATE = new UnderlyingType<MetaDataValueDateData>(MetaDataValueDateData.class)
		{
			// A non-Date value that is not null is replaced by UtcDateUtils.UTC() rather than
			// rejected; null stays null.
			public Date convertFrom(Object value)
			{
				try
				{
					return convertStrict(value);
				}
				catch (ConvertException e)
				{
					if (value == null)
						return null;
					else
					{
						return UtcDateUtils.UTC();
					}
				}
			}

			public Date convertStrict(Object value) throws ConvertException
			{
				checkNull(value);
				if (value instanceof Date)
					return (Date) value;
				else
					throw new ConvertException("Expected Date, but got " + value.getClass().getName());
			}
		};

		/**
		 * Shared guard, so every strict converter rejects null with the same message.
		 */
		protected void checkNull(Object value) throws ConvertException
		{
			if (value == null)
				throw new ConvertException("Value can not be null.");
		}

		private final Class<D> dataModelClass;
		/**
		 * Position of this constant in allTypes, assigned from staticIndex at construction.
		 */
		public final int index;

		public Class<D> getDataModelValueClass()
		{
			return dataModelClass;
		}

		/**
		 * Builds the value data object through its public no-arg constructor. Any checked
		 * reflection failure becomes an AssertionError, so each data class must provide such a
		 * constructor.
		 */
		public D getDataModuleValueInstance()
		{
			try
			{
				return getDataModelValueClass().getConstructor().newInstance();
			}
			catch (IllegalAccessException e)
			{
				throw new AssertionError("unable to create data model object: " + e.getMessage());
			}
			catch (InvocationTargetException e)
			{
				throw new AssertionError("unable to create data model object: " + e.getMessage());
			}
			catch (NoSuchMethodException e)
			{
				throw new AssertionError("unable to create data model object: " + e.getMessage());
			}
			catch (InstantiationException e)
			{
				throw new AssertionError("unable to create data model object: " + e.getMessage());
			}

		}

		/**
		 * Private, so the six constants above are the only instances, and each registers itself on
		 * creation.
		 */
		private UnderlyingType(Class<D> dataModelClass)
		{
			this.dataModelClass = dataModelClass;
			this.index = staticIndex++;
			allTypes.add(this);
		}

		/**
		 * HASH, INTEGER, SELECTION and TREE_SELECTION share the INTEGER converters, and
		 * MULTI_SELECTION and INTEGER_SET share INTEGER_SET. A null type throws
		 * NullPointerException from the switch. The final throw is reached only by a Type constant
		 * with no case here.
		 */
		public static UnderlyingType get(Type type)
		{
			switch (type)
			{
			case STRING:
				return STRING;
			case INTEGER:
				return INTEGER;
			case CHARACTER:
				return CHARACTER;
			case HASH:
				return INTEGER;
			case STRINGBIG:
				return BIGSTRING;
			case DATE:
				return DATE;
			case SELECTION:
				return INTEGER;
			case TREE_SELECTION:
				return INTEGER;
			case MULTI_SELECTION:
				return INTEGER_SET;
			case INTEGER_SET:
				return INTEGER_SET;
			}
			throw new RuntimeException("Unrecognized MetaDataDescription type");
		}

	}

	/**
	 * Display labels returned by the Type.getLabel overrides.
	 */
	private static final String LABEL_TYPE_SELECTION = "Drop-down List";
	private static final String LABEL_TYPE_TREE_SELECTION = "Drop-down Series";
	private static final String LABEL_TYPE_MULTI_SELECTION = "Multi-Select List";
	private static final String LABEL_TYPE_LONG_STRING = "String (Multi-line)";
	private static final String LABEL_TYPE_STRING = "String (Single-line)";

	public MetaDataDescription(Engine engine, MetaDataDescriptionData e)
	{
		super(engine, e);
	}

	public String toString()
	{
		return "MDD #" + getId() + ": " + getTitle() + ":" + getSequenceNumber();
	}

	/**
	 * Orders by category, then sequence number, then title, then id, so inactive fields (sequence
	 * 99999) sort after lower-numbered ones in the same category.
	 */
	public int compareTo(MetaDataDescription dmd)
	{
		int cmp = getCategory().compareTo(dmd.getCategory());
		if (0 == cmp)
		{
			cmp = CompareUtils.compare(getSequenceNumber(), dmd.getSequenceNumber());
			if (0 == cmp)
			{
				cmp = getTitle().compareTo(dmd.getTitle());
				if (0 == cmp)
				{
					cmp = getId().compareTo(dmd.getId());
				}
			}
		}
		return cmp;
	}

	/**
	 * Deleting a field only purges the engine's metadata caches here.
	 */
	@Override
	protected void deleteParts()
	{
		getEngine().purgeMetaDataCaches();
	}

	/**
	 * Activity is encoded only in the sequence number; there is no separate flag.
	 */
	public boolean isActive()
	{
		return getSequenceNumber() != INACTIVE_SEQ;
	}

	public String getCategory()
	{
		return data.category;
	}

	public String getTitle()
	{
		return data.title;
	}

	/**
	 * A null title is ignored and leaves the caches intact; any other value replaces the title and
	 * purges the metadata caches. setDescription, below, does not purge.
	 */
	public void setTitle(String title)
	{
		if (title != null)
		{
			data.title = title;
			getEngine().purgeMetaDataCaches();
		}
	}

	public String getDescription()
	{
		return data.description;
	}

	public void setDescription(String desc)
	{
		if (desc != null)
			data.description = desc;
	}

	public int getSequenceNumber()
	{
		return data.seq;
	}

	public void setSequenceNumber(int sequenceNumber)
	{
		data.seq = sequenceNumber;
		getEngine().purgeMetaDataCaches();
	}

	/**
	 * Soft delete: the audit entry is written only when there is a current user, and it is written
	 * before the sequence is set to INACTIVE_SEQ, which also purges caches.
	 */
	public void makeInactive()
	{
		User currentUser = getEngine().getCurrentUser();
		if (currentUser != null)
			getEngine().getAuditLog().info("User " + currentUser.getLogin() + " deleted " + toAuditLogName());

		setSequenceNumber(INACTIVE_SEQ);
	}

	/**
	 * Returns null if the stored character matches no Type.
	 */
	public Type getType()
	{
		return Type.fromDatabaseChar(data.type);
	}

	public void setType(Type type)
	{
		data.type = type.getDatabaseChar();
		data.clampRange();
	}

	public Class<? extends EngineObjectBase<?, ?>> getTargetType()
	{
		return MetaDataUtilities.fromTargetTypeString(data.targetType);
	}

	public int getMinimum()
	{
		return data.min;
	}

	public void setMinimum(int x)
	{
		data.min = x;
		data.clampRange();
	}

	public int getMaximum()
	{
		return data.max;
	}

	public void setMaximum(int x)
	{
		data.max = x;
		data.clampRange();
	}

	/**
	 * Any stored character other than Engine.CHAR_Y counts as not per-user.
	 */
	public boolean isPerUser()
	{
		return data.perUser.equals(Engine.CHAR_Y);
	}
	
	/**
	 * All three selection types are required regardless of the minimum; other types are required
	 * only when the minimum is above 0, for example a STRING field with minimum 1.
	 */
	public boolean isRequired()
	{
		Type type = getType();
		return type == Type.SELECTION || type == Type.TREE_SELECTION|| type == Type.MULTI_SELECTION ||  getMinimum() > 0; 
		
	}
	
	void setPerUser(boolean perUser)
	{
		data.perUser = perUser ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public String getValidatorText()
	{
		return data.validator;
	}

	/**
	 * Null is stored as "", and validateInput skips regex checking when the text is blank.
	 */
	public void setValidatorText(String regex)
	{
		data.validator = (regex == null) ? "" : regex;
	}

	/**
	 * Returns null if length is ok, error message otherwise
	 * 
	 * @deprecated use {@link MetaDataDescription#validateValue(Object value)}
	 */
	@Deprecated
	public String validateInput(String input)
	{
		if (input.length() > getMaximum())
		{
			return "Data too long - maximum length is " + getMaximum() + " characters, you supplied " + input.length() + ".";
		}
		else if (input.length() < getMinimum())
		{
			return "Data too short - minimum length is " + getMinimum() + " characters, you supplied " + input.length() + ".";
		}
		else if (!StringUtils.isBlank(getValidatorText()) && !Pattern.matches(getValidatorText(), input))
		{
			return "Data must match this Java-style regular expression: " + getValidatorText();
		}
		return null;
	}

	/**
	 * Returns null for a valid value, otherwise a message. fqError messages are prefixed with
	 * "category.title: ", but messages from validateInput are returned unprefixed. INTEGER,
	 * CHARACTER, DATE and INTEGER_SET values are not checked.
	 */
	public String validateValue(Object cValue)
	{
		switch (getType())
		{
		case STRING:
		case STRINGBIG:
			if (!(cValue instanceof String))
			{
				return fqError("Expected a String.");
			}
			return validateInput((String) cValue);
		case INTEGER:
		case CHARACTER:
		case DATE:
		case INTEGER_SET:
			return null;
		case SELECTION:
		case TREE_SELECTION:
			if (!(cValue instanceof Integer))
			{
				return fqError("Expected an Integer.");
			}
			// The item must exist, be enabled and belong to this field; an id from another field's
			// list is rejected.
			MetaDataSelectItem item = getEngine().loadEngineObjectById(MetaDataSelectItem.class, (Integer) cValue);
			if (item != null && item.isEnabled() && item.getParentField().equals(this))
			{
				return null;
			}
			return fqError("Value: " + cValue + " invalid.");
		case MULTI_SELECTION:
			if (!(cValue instanceof Set))
			{
				return fqError("Expected a Set.");
			}
			// All ids are loaded in one call. The first bad id fails the whole set, and the
			// message shows the full set; an empty set is valid.
			Map<Integer, MetaDataSelectItem> items = getEngine().loadByIds(MetaDataSelectItemData.class, (Set<Integer>) cValue);
			for (Integer value : (Set<Integer>) cValue)
			{
				MetaDataSelectItem multiItem = items.get(value);
				if (multiItem == null || !multiItem.isEnabled() || !multiItem.getParentField().equals(this))
				{
					return fqError("Value: " + cValue + " invalid.");
				}
			}
			return null;
		default:
			return "Unsupported MetaDataDescription type: " + getType();
		}
	}

	private String getFullName()
	{
		return getCategory() + "." + getTitle();
	}

	private String fqError(String errorMessage)
	{
		return getFullName() + ": " + errorMessage;
	}

	@SuppressWarnings("unchecked")
	public List<? extends IDropDownItem> getDropDownItems(boolean onlyActive)
	{
		return getDropDownMetaItems(onlyActive);
	}

	public List<MetaDataSelectItem> getDropDownMetaItems(boolean onlyActive)
	{
		return getEngine().metaDataSelectItemsForField(this, onlyActive);
	}

	/**
	 * Maps the display name of each active item to its id; if two items share a display name, the
	 * later one's id wins.
	 */
	public Map<String, Integer> getDropDownDisplayValueIDs()
	{
		boolean onlyActive = true;
		List<MetaDataSelectItem> items = getDropDownMetaItems(onlyActive);
		Map<String, Integer> map = new HashMap<String, Integer>(items.size());
		for (MetaDataSelectItem item : items)
			map.put(item.getDisplayName(), item.getId());
		return map;
	}

	/**
	 * Works on a copy, so the caller's list is not changed.
	 */
	public static List<MetaDataDescription> getActiveItems(List<MetaDataDescription> metaData)
	{
		List<MetaDataDescription> result = new ArrayList<MetaDataDescription>(metaData);
		Iterator<MetaDataDescription> iter = result.iterator();
		while (iter.hasNext())
		{
			MetaDataDescription each = iter.next();
			if (!each.isActive())
				iter.remove();
		}
		return result;
	}

	/**
	 * Keeps only inactive entries. It walks from the last index down so that removing index k
	 * doesn't shift entries not yet checked: [A active, B inactive] checks B, then removes A,
	 * leaving [B].
	 */
	public static MetaDataDescription[] getInactiveItems(MetaDataDescription[] metaData)
	{
		int k = metaData.length;
		while (k-- > 0)
		{
			if (metaData[k].isActive())
				metaData = ArrayUtils.remove(metaData, k);
		}
		return metaData;
	}

	/**
	 * Double dispatch: the field's Type chooses which visitor method runs. HASH and INTEGER_SET
	 * call none.
	 */
	public void visit(IMetaDataVisitor visitor, MetaDataObject object)
	{
		Type type = getType();
		type.accept(visitor, this, object);
	}

	public static final MetaDataDescription[] EMPTY_ARRAY = new MetaDataDescription[0];
	/**
	 * Sequence value that marks a field inactive; see isActive and makeInactive.
	 */
	public static final int INACTIVE_SEQ = 99999;

	/**
	 * Bounds of ±2,000,000,000 used as range limits by the INTEGER and DATE types and as the
	 * maximum for the selection types.
	 */
	static final Integer MIN_DATABASE_INTEGER = -2000000000;
	static final Integer MAX_DATABASE_INTEGER = 2000000000;

	public String toAuditLogName()
	{
		return CustomFieldUtils.getCategoryLabel(this) + " (" + getTitle() + ")";
	}

	/**
	 * Fields whose titles appear in NOT_LOGGABLE_MDDS get an empty builder; the others record id,
	 * title, type label, description, min, max and validator.
	 */
	public AuditLogBuilder getAuditLogBuilder()
	{
		if (isNotLoggable())
			return new AuditLogBuilder();

		return new AuditLogBuilder("id", getId())
				.append("title", getTitle())
				.append("type", getType().getLabel())
				.append("description", getDescription())
				.append("min", getMinimum())
				.append("max", getMaximum())
				.append("validator", getValidatorText());
	}

	/**
	 * Exact, case-sensitive title match against NOT_LOGGABLE_MDDS.
	 */
	boolean isNotLoggable()
	{
		return NOT_LOGGABLE_MDDS.contains(getTitle());
	}

	// Titles of fields that are left out of the audit log.
	public static final List<String> NOT_LOGGABLE_MDDS = new ImmutableList.Builder<String>()
			.add("bug_create_url")
			.add("rss-last-update-time")
			.add("rss-feed")
			.add("recentReviewIds")
			.build();

	public static final DataValidator PER_USER_DATA_VALIDATOR = new DataValidator(1, 1).setSince(601);
}
