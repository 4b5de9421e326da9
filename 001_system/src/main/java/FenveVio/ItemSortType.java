/*
 * Groups the names items can be sorted by as string constants, with no instance state or behaviour
 * beyond the metadata hook. The values differ in style: most are display labels with spaces, such
 * as "Date Created", while a few are lower-case keys like "lastmodifieduser" and "date_time", so
 * they cannot be derived from the constant names. ItemSortTypeAttrib registers only the
 * parameterless constructor and the 25 constants as fields, with no methods or properties.
 */
package FenveVio;

	/*
		Names of the columns that items can be sorted by.
	*/
	public class ItemSortType extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
	{
		/**
		 * Has nothing to set; every member of interest is static.
		 */
		public ItemSortType()
		{
			super();
		}
		
		/**
		 * Holds "ID", not the "iid" column key or the "Item ID" display name that ItemPost's ID
		 * property carries through ItemSortColumnAttribute.
		 */
		public final static String ITEMID = "ID";
		
		public final static String DESCRIPTION = "Description";
		
		/**
		 * Display text rather than a key: the value contains a space.
		 */
		public final static String CREATED = "Date Created";
		
		public final static String MILESTONE = "Milestone";
		
		public final static String PRIORITY = "Priority";
		
		public final static String TIME_EST = "Time Estimate";
		
		public final static String ASSIGNEE = "Assignee";
		
		public final static String RESOLVER = "Resolver";
		
		public final static String REPORTER = "Reporter";
		
		public final static String STATUS = "Status";
		
		public final static String LAST_MODIFIED = "Date Modified";
		
		/**
		 * Unlike LAST_MODIFIED just above, this value is a lower-case key with no space.
		 */
		public final static String LAST_MODIFIED_USER = "lastmodifieduser";
		
		public final static String CATEGORY = "Category";
		
		public final static String PROJECT = "Project";
		
		public final static String PLATFORM = "Platform";
		
		public final static String TYPE = "Type";
		
		public final static String DETAILS = "Details";
		
		/**
		 * Lower-case with an underscore, unlike the spaced labels around it.
		 */
		public final static String DATETIME = "date_time";
		
		public final static String LAST_COMMENTED = "Last Commented";
		
		/**
		 * Pairs with LAST_COMMENTED the same way LAST_MODIFIED_USER pairs with LAST_MODIFIED:
		 * lower-case key beside a spaced label.
		 */
		public final static String LAST_COMMENTED_USER = "lastcommenteduser";
		
		public final static String CUSTOM1 = "Custom1";
		
		public final static String CUSTOM2 = "Custom2";
		
		public final static String ACCESSTYPE = "Access Type";
		
		public final static String TAGS = "Tags";
		
		public final static String VERSION = "Version";
		
		/**
		 * Caches the Class lookup on first call, then returns the shared metadata only for an
		 * exact ItemSortType instance and null for a subclass.
		 */
		public system.Type _GetType() throws ClassNotFoundException
		{
			if (thisClass == null)
			{
				thisClass = Class.forName("FenveVio.ItemSortType");
			}
			boolean bClassEqual = thisClass == this.getClass();
			return bClassEqual ? ItemSortTypeAttrib._INSTANCE : null;
		}
		
		private static Class thisClass;
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		/**
		 * Passes the typeable to the base; there is no instance state to set.
		 */
		public ItemSortType(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static class ItemSortTypeAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
		{
			public ItemSortTypeAttrib()
			{
				super();
			}
			
			public void createMethodData()
			{}
			
			/**
			 * Registers only the parameterless constructor, as a single empty slot since it takes
			 * no arguments; the typeable constructor is not listed.
			 */
			public void createConstructorData()
			{
				Object cai = null;
				system.Reflection.ParameterInfo[] cid0 = new system.Reflection.ParameterInfo[1];
				this.addConstructorData(".ctor", 6278, 0, null, null, cid0);
			}
			
			public void createPropertyData()
			{}
			
			public void createEventData()
			{}
			
			/**
			 * Lists each constant by its Java name, not its string value, all as System.String
			 * with 32854; a constant added above needs a matching line here to appear in the
			 * metadata.
			 */
			public void createFieldData()
			{
				this.addFieldData("ITEMID", "System.String", 32854, null);
				this.addFieldData("DESCRIPTION", "System.String", 32854, null);
				this.addFieldData("CREATED", "System.String", 32854, null);
				this.addFieldData("MILESTONE", "System.String", 32854, null);
				this.addFieldData("PRIORITY", "System.String", 32854, null);
				this.addFieldData("TIME_EST", "System.String", 32854, null);
				this.addFieldData("ASSIGNEE", "System.String", 32854, null);
				this.addFieldData("RESOLVER", "System.String", 32854, null);
				this.addFieldData("REPORTER", "System.String", 32854, null);
				this.addFieldData("STATUS", "System.String", 32854, null);
				this.addFieldData("LAST_MODIFIED", "System.String", 32854, null);
				this.addFieldData("LAST_MODIFIED_USER", "System.String", 32854, null);
				this.addFieldData("CATEGORY", "System.String", 32854, null);
				this.addFieldData("PROJECT", "System.String", 32854, null);
				this.addFieldData("PLATFORM", "System.String", 32854, null);
				this.addFieldData("TYPE", "System.String", 32854, null);
				this.addFieldData("DETAILS", "System.String", 32854, null);
				this.addFieldData("DATETIME", "System.String", 32854, null);
				this.addFieldData("LAST_COMMENTED", "System.String", 32854, null);
				this.addFieldData("LAST_COMMENTED_USER", "System.String", 32854, null);
				this.addFieldData("CUSTOM1", "System.String", 32854, null);
				this.addFieldData("CUSTOM2", "System.String", 32854, null);
				this.addFieldData("ACCESSTYPE", "System.String", 32854, null);
				this.addFieldData("TAGS", "System.String", 32854, null);
				this.addFieldData("VERSION", "System.String", 32854, null);
			}
			
			public void createTypeData()
			{
				this.addTypeData("FenveVio.ItemSortType", "DragnetLib", 1048577, null);
			}
			
			public ItemSortTypeAttrib(clr.compiler.ITypeable typeable)
			{
				super(typeable);
			}
			
			public static ItemSortTypeAttrib createAttrib()
			{
				return new ItemSortTypeAttrib();
			}
			
			/**
			 * Created once at class initialisation and shared by every _GetType call.
			 */
			public static final ItemSortTypeAttrib _INSTANCE = createAttrib();
			
			public static final long serialVersionUID = 13303790L;
			
			public static final long versionSignature = 1355918497L;
		}
	}
