/*
 * Carries a database column key and a display name that tag a property as a sortable item column,
 * as ItemPost's ID property receives with "iid" and "Item ID". Both values are set once by the
 * constructor and only read back through the getters. The nested ItemSortColumnAttributeAttrib
 * registers that shape as metadata and, through the method named in createTypeData, reports the
 * attribute's own usage settings.
 */
package FenveVio;

	/*
	Marks a property as a sortable item column, giving its database column and its display name.
	*/
	public final class ItemSortColumnAttribute extends system.Attribute implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
	{
		/**
		 * Stores both arguments as given, with no trimming or null check; the fields are private
		 * and have no setters, so nothing changes them afterwards.
		 */
		public ItemSortColumnAttribute(String strDbColumn, String strDisplayName)
		{
			super();
			_strDbColumn = null;
			_strDisplayName = null;
			_strDbColumn = strDbColumn;
			_strDisplayName = strDisplayName;
		}
		
		public String get_DbColumn()
		{
			return _strDbColumn;
		}
		
		public String get_DisplayName()
		{
			return _strDisplayName;
		}
		
		private String _strDbColumn;
		
		private String _strDisplayName;
		
		/**
		 * Caches the Class lookup on first call and returns the shared metadata instance when the
		 * runtime class is this one.
		 */
		public system.Type _GetType() throws ClassNotFoundException
		{
			if (thisClass == null)
			{
				thisClass = Class.forName("FenveVio.ItemSortColumnAttribute");
			}
			boolean bClassEqual = thisClass == this.getClass();
			return bClassEqual ? ItemSortColumnAttributeAttrib._INSTANCE : null;
		}
		
		private static Class thisClass;
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		/**
		 * Leaves both fields null, so both getters return null for an attribute built this way.
		 */
		public ItemSortColumnAttribute(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		public static class ItemSortColumnAttributeAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
		{
			public ItemSortColumnAttributeAttrib()
			{
				super();
			}
			
			public void createMethodData()
			{
				Object cd = null;
				Object ai = null;
				system.Reflection.ParameterInfo[] mid0 = new system.Reflection.ParameterInfo[1];
				mid0[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_DbColumn", null, 2182, 0, null, null, mid0);
				system.Reflection.ParameterInfo[] mid1 = new system.Reflection.ParameterInfo[1];
				mid1[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_DisplayName", null, 2182, 0, null, null, mid1);
			}
			
			public void createConstructorData()
			{
				Object cai = null;
				// Three slots: slot 0 stays empty since a constructor returns nothing, then the
				// two string parameters in order.
				system.Reflection.ParameterInfo[] cid0 = new system.Reflection.ParameterInfo[3];
				cid0[1] = clr.compiler.TypeInfo.createParameterInfo("strDbCol", "System.String", 1, 0);
				cid0[2] = clr.compiler.TypeInfo.createParameterInfo("strDisplayName", "System.String", 2, 0);
				this.addConstructorData(".ctor", 6278, 0, null, null, cid0);
			}
			
			public void createPropertyData()
			{
				this.addPropertyData("DbColumn", "System.String", 0, "get_DbColumn", null, null, null);
				this.addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
			}
			
			public void createEventData()
			{}
			
			public void createFieldData()
			{
				this.addFieldData("_strDbColumn", "System.String", 1, null);
				this.addFieldData("_strDisplayName", "System.String", 1, null);
			}
			
			public void createTypeData()
			{
				// The last argument names the Attrib method that yields the attribute's type-level
				// attributes.
				this.addTypeData("FenveVio.ItemSortColumnAttribute", "DragnetLib", 1048833, "ItemSortColumnAttribute");
			}
			
			public ItemSortColumnAttributeAttrib(clr.compiler.ITypeable typeable)
			{
				super(typeable);
			}
			
			// Type-level attributes; looked up by name from createTypeData.
			public Object[] ItemSortColumnAttribute(system.Type attrType, boolean inherit) throws ClassNotFoundException
			{
				Object ad = null;
				Object[] result = {ad};
				// Looks up the usage attribute type once and caches it in the static classCast1.
				if (classCast1 == null)
				{
					classCast1 = system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
				}
				if (attrType.IsAssignableFrom(system.Type.GetTypeFromHandle(classCast1)))
				{
					if (!inherit)
					{
						// Builds a new usage attribute from 128 on each call, then marks it
						// inherited and allowed more than once per target; with inherit set, a
						// boxed true stands in, and a non-matching attrType leaves the single
						// element null.
						result[0] = createAttributeUsage(128);
						((system.AttributeUsageAttribute)result[0]).set_Inherited(true);
						((system.AttributeUsageAttribute)result[0]).set_AllowMultiple(true);
					}
					else if (attrType != null)
					{
						result[0] = clr.compiler.Boxer.Box(true);
					}
				}
				return result;
			}
			
			private static system.Type classCast1;
			
			public static ItemSortColumnAttributeAttrib createAttrib()
			{
				return new ItemSortColumnAttributeAttrib();
			}
			
			public static system.AttributeUsageAttribute createAttributeUsage(int ctor0)
			{
				return new system.AttributeUsageAttribute(ctor0);
			}
			
			/**
			 * Created once at class initialisation and shared by every _GetType call.
			 */
			public static final ItemSortColumnAttributeAttrib _INSTANCE = createAttrib();
			
			public static final long serialVersionUID = 13303790L;
			
			public static final long versionSignature = 1355918497L;
		}
	}
