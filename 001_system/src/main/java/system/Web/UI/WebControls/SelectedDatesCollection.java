package system.Web.UI.WebControls;

import clr.System.ArrayStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.DateTime;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * A collection of DateTime objects that
 * represent selected dates.
 */
public final class SelectedDatesCollection extends system.Object implements Cloneable, ICollection, IEnumerable, ITypeableImplementable
{
	
	/**
	 * ITypeable implementation.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	
	/**
	 * Instance fields.
	 */
	private ArrayList dateList;
	
	/**
	 * Initializes a new instance of the
	 * SelectedDatesCollection class.
	 * @param dateList The list backing this collection.
	 * @jsnet
	 */
	public SelectedDatesCollection(ArrayList dateList)
	{
		// The given list becomes the backing store as is; outside changes to it show up in this
		// collection.
		this.dateList = dateList;
	}

	/**
	 * Gets the number of days in the collection.
	 * @jsnet
	 */
	public final int get_Count()
	{
		return this.dateList.get_Count();
	}

	/**
	 * Gets a value indicating whether this instance
	 * of the SelectedDatesCollection
	 * is read-only.
	 * @jsnet
	 */
	public boolean get_IsReadOnly()
	{
		return false;
	}

	/**
	 * Gets a value indicating whether this instance
	 * of the SelectedDatesCollection
	 * is synchronized.
	 * @jsnet
	 */
	public final boolean get_IsSynchronized()
	{
		return false;
	}

	/**
	 * Gets a particular day in the collection.
	 * 
	 * @param  index The zero-based index of the object in the collection to be returned.
	 */
	public DateTime get_Item(int index)
	{
		DateTime returnVal;
		Object returnConvertVal = this.dateList.get_Item(index);
		// This checks that the stored object can be cast to a struct before the DateTime cast.
		Boxer.CheckStructCast(returnConvertVal);
		// Entries are cloned on the way out, so changing the returned DateTime never alters the
		// stored one.
		returnVal = (DateTime) ((DateTime) returnConvertVal).__Clone__();
		return returnVal;
	}

	/**
	 * Gets a value used to synchronize the
	 * collection.
	 * @jsnet
	 */
	public final Object get_SyncRoot()
	{
		// The collection itself serves as the lock object, as get_IsSynchronized reports false.
		return this;
	}

	/**
	 * Adds the specified date to this collection.
	 * 
	 * @param date The date to add.
	 */
	public void Add(DateTime date)
	{
		// A clone is stored, so later changes to the caller's DateTime do not reach the list.
		this.dateList.Add((DateTime) date.__Clone__());
	}

	/**
	 * Clears the current contents
	 * of the collection.
	 * @jsnet
	 */
	public void Clear()
	{
		this.dateList.Clear();
	}

	/**
	 * Determines whether the specified date
	 * is present in the collection.
	 * @param date The date to locate in the collection.
	 * @jsnet
	 */
	public boolean Contains(DateTime date)
	{
		// Lookup relies on the list's own equality test, so a clone of the argument matches any
		// stored date with an equal value.
		return this.dateList.Contains((DateTime) date.__Clone__());
	}

	/**
	 * Copies the contents of the collection
	 * to the specified Array.
	 * @param array A one-dimensional Array that is the
	 * destination of the values copied from the collection.
	 * @param index The index in array at which copying
	 * begins.
	 * @jsnet
	 */
	public final void CopyTo(Object array, int index)
	{
		// This local is never read; each element is copied through its own temporary.
		DateTime date = new DateTime();
		IEnumerator enumerator = null;
		IDisposable disposable = null;

		enumerator = GetEnumerator();
		try
		{
			while (enumerator.MoveNext())
			{
				Object current = enumerator.get_Current();
				Boxer.CheckStructCast(current);
				// Each element is cloned before it is written into the target array, so the array
				// holds its own copies; index is advanced after every write.
				DateTime dateTemp = (DateTime) ((DateTime) current).__Clone__();
				Object item = (DateTime) dateTemp.__Clone__();
				// The caller must supply an array with room from index onward, one slot for each
				// date.
				ArrayStaticWrapper.SetValue(array, item, index++);
			}
		}
		finally
		{
			// The enumerator is disposed only when it implements IDisposable, and disposal happens
			// even if copying throws part way.
			disposable = (IDisposable) ((enumerator instanceof IDisposable) ? enumerator : null);
			if (disposable != null)
			{
				disposable.Dispose();
			}
		}
	}

	/**
	 * Returns an enumerator that can iterate
	 * through a collection.
	 * @jsnet
	 */
	public final IEnumerator GetEnumerator()
	{
		return this.dateList.GetEnumerator();
	}

	/**
	 * Removes the specified date from this collection.
	 * @param date The date to remove. 
	 * @jsnet
	 */
	public void Remove(DateTime date)
	{
		this.dateList.Remove((DateTime) date.__Clone__());
	}

	/**
	 * Replaces the contents of this collection with a range of dates.
	 * @param fromDate the first date in the range to add.
	 * @param toDate the last date in the range to add
	 * @jsnet
	 */
	public void SelectRange(DateTime fromDate, DateTime toDate)
	{
		DateTime currentDate = new DateTime();
		// The list is cleared before the range check, so a reversed range leaves the collection
		// empty instead of unchanged.
		this.dateList.Clear();
		if (DateTime.op_GreaterThan((DateTime) fromDate.__Clone__(), (DateTime) toDate.__Clone__()))
		{
			return;
		}
		// Dates are added one day apart up to and including toDate; for example, the 3rd to the
		// 5th adds three dates, and equal bounds add one.
		for (currentDate = (DateTime) fromDate.__Clone__(); DateTime.op_LessThanOrEqual((DateTime) currentDate.__Clone__(), (DateTime) toDate.__Clone__()); currentDate = currentDate.AddDays(1.0))
		{
			this.dateList.Add((DateTime) currentDate.__Clone__());
		}
	}

	/**
	 * Gets a list of the SelectedDates.
	 * @return An ArrayList containing the 
	 * SelectedDates.
	 * @jsnet
	 */
	public ArrayList GetDateList()
	{
		ArrayList returnVal = null;
		// The backing list itself is returned, not a copy, so changes made through it skip the
		// cloning done by Add.
		returnVal = this.dateList;
		return returnVal;
	}


	/**
	 * ITypeable implementation.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("system.Web.UI.WebControls.SelectedDatesCollection");
		}
		return (thisClass == this.getClass() ? SelectedDatesCollectionAttrib._INSTANCE : null);
	}

	//={~~~A T T R B U T E A N D T Y P E I N F O~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public static class SelectedDatesCollectionAttrib extends TypeInfo implements Cloneable
	{
		/**
		 * ITypeable implementation.
		 */
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final SelectedDatesCollectionAttrib _INSTANCE = createInstance();

		public SelectedDatesCollectionAttrib()
		{
		}
						
		/**
		 * Registers method metadata.
		 */
		public void createMethodData()
		{			
			ParameterInfo [] parameterInfos = null;

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_Count", null, 2534, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_IsReadOnly", null, 2182, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_IsSynchronized", null, 2534, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[2]; 
			parameterInfos[0] = createParameterInfo(null, "System.DateTime", 0, 0);
			parameterInfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("get_Item", null, 2182, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.Object", 0, 0);
			addMethodData("get_SyncRoot", null, 2534, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[2]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("date", "System.DateTime", 1, 0);
			addMethodData("Add", null, 134, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = null;
			addMethodData("Clear", null, 134, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[2]; 
			parameterInfos[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			parameterInfos[1] = createParameterInfo("date", "System.DateTime", 1, 0);
			addMethodData("Contains", null, 134, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[3]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("array", "System.Array", 1, 0);
			parameterInfos[2] = createParameterInfo("index", "System.Int32", 2, 0);
			addMethodData("CopyTo", null, 486, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.Collections.IEnumerator", 0, 0);
			addMethodData("GetEnumerator", null, 486, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[2]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("date", "System.DateTime", 1, 0);
			addMethodData("Remove", null, 134, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[3]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("fromDate", "System.DateTime", 1, 0);
			parameterInfos[2] = createParameterInfo("toDate", "System.DateTime", 2, 0);
			addMethodData("SelectRange", null, 134, 0, null, null, parameterInfos); 			

			parameterInfos = new ParameterInfo[1]; 
			parameterInfos[0] = createParameterInfo(null, "System.Collections.ArrayList", 0, 0);
			addMethodData("GetDateList", null, 131, 0, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers constructor metadata.
		 */
		public void createConstructorData()
		{			
			ParameterInfo [] parameterInfos = null;

			parameterInfos = new ParameterInfo[2]; 
			parameterInfos[0] = null;
			parameterInfos[1] = createParameterInfo("dateList", "System.Collections.ArrayList", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos); 			
		}
	
		/**
		 * Registers property metadata.
		 */
		public void createPropertyData()
		{			
			addPropertyData("Count", "System.Int32", 0, "get_Count", null, null, null);
			addPropertyData("IsReadOnly", "System.Boolean", 0, "get_IsReadOnly", null, null, null);
			addPropertyData("IsSynchronized", "System.Boolean", 0, "get_IsSynchronized", null, null, null);
			addPropertyData("Item", "System.DateTime", 0, "get_Item", null, "System.Int32;", null);
			addPropertyData("SyncRoot", "System.Object", 0, "get_SyncRoot", null, null, null);
		}
	
		/**
		 * Registers event metadata.
		 */
		public void createEventData()
		{			
		}
	
		/**
		 * Registers field metadata.
		 */
		public void createFieldData()
		{			
			addFieldData("dateList", "System.Collections.ArrayList", 1, null);			
		}
		
		/**
		 * Registers type metadata.
		 */
		public void createTypeData()
		{			
			addTypeData("System.Web.UI.WebControls.SelectedDatesCollection", "System.Web", 1048833, "SelectedDatesCollection");
		}

		/*******************************************************************************************
		 * Attribute lookup for the type's embedded default member attribute.
		 */
		private static Type defaultMemberAttributeType;
		
		/**
		 * Returns the type's DefaultMemberAttribute when the requested type matches.
		 * <Example>[DefaultMemberAttribute("Item")]</Example>
		 *
		 * @param attribType the requested attribute type
		 * @param isDefined whether only a definition check is wanted
		 * @return the attribute, a boxed true for a definition check, or an empty slot
		 * @throws ClassNotFoundException
		 */		
		public Object [] SelectedDatesCollection(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			// The array always has one slot; it stays null when the requested type does not match
			// DefaultMemberAttribute.
			Object returnVal [] = new Object[1];
			
			/** Get default members */
			if (defaultMemberAttributeType == null)
			{
				// The attribute type is resolved once and cached in a static field for later
				// calls.
				defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			}
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType)))
			{			
				/** Return the attribute itself unless only a definition check is wanted */
				if (!isDefined)
				{
					// A full lookup receives a new attribute naming Item as the default member,
					// which matches the indexed Item property.
					returnVal[0] = createDefaultMemberAttribute("Item");
				}
				else if (attribType != null)
				{
					// A definition check receives a boxed true instead of the attribute object.
					returnVal[0] = Boxer.Box(true);
				}
			}
			return returnVal;
		}

		/**
		 * Constructs from an ITypeable.
		 */
		public SelectedDatesCollectionAttrib(ITypeable obj)
		{
			super(obj);
		}
	
		/**
		 * Instance creator.
		 *
		 * @return a new SelectedDatesCollectionAttrib
		 */
		public static SelectedDatesCollectionAttrib createInstance()
		{
			return new SelectedDatesCollectionAttrib();
		}
		
		/**
		 * Create compiler embedded default member attribute
		 * @param defaultMember
		 * @return DefaultMemberAttribute
		 */
		public static DefaultMemberAttribute createDefaultMemberAttribute(String defaultMember)
		{
			return new DefaultMemberAttribute(defaultMember);
		}
	}

	/**
	 * Constructs from an ITypeable.
	 */
	public SelectedDatesCollection(ITypeable obj)
	{
		super(obj);
	}
}
