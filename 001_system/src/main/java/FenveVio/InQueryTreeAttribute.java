/*
 * Holds a database column name, a display name and a sort order, all set once by the
 * three-argument constructor, and orders instances by the sort order through CompareTo. The nested
 * InQueryTreeAttributeAttrib registers the class's accessors, constructor, properties and fields
 * with the system reflection layer. _GetType hands out that class's shared _INSTANCE only when the
 * runtime class is exactly this one. The attribute-usage lookup in the nested class resolves the
 * usage type once, caches it in a static field and builds an AttributeUsageAttribute on demand.
 */
package FenveVio;

import system.Attribute;

public final class InQueryTreeAttribute extends Attribute implements java.lang.Cloneable, system.IComparable, clr.compiler.ITypeableImplementable {
		public InQueryTreeAttribute (String dbColumn, String displayName, int sortOrder) {
			super();
			_strDbColumn = dbColumn;
			_strDisplayName = displayName;
			_nSortOrder = sortOrder;
		}
		/**
		 * Only the three-argument constructor assigns these; the ITypeable constructor leaves them
		 * at their initial values of null, null and 0.
		 */
		private String _strDbColumn = null;
		private String _strDisplayName = null;
		private int _nSortOrder = 0;
		public int get_SortOrder () {
			return _nSortOrder;
		}
		public String get_DbColumn () {
			return _strDbColumn;
		}
		public String get_DisplayName () {
			return _strDisplayName;
		}
		/**
		 * Boxes both sort orders and lets ClrInt32.CompareTo decide, so for sort orders 2 and 5
		 * the result is that of comparing 2 with 5. Other must be an InQueryTreeAttribute, or the
		 * cast throws ClassCastException.
		 */
		public final int CompareTo (Object other) {
			{
				// The 0 passed to Box is replaced by the sort order on the next line, so it never
				// takes part in the comparison.
				final system.ClrInt32 nFirst = clr.compiler.Boxer.Box(0);
				nFirst.setValue(get_SortOrder());
				final InQueryTreeAttribute otherT = (InQueryTreeAttribute)other;
				return nFirst.CompareTo(clr.compiler.Boxer.Box(otherT.get_SortOrder()));
			}
		}
		public InQueryTreeAttribute (clr.compiler.ITypeable typeable) {
			super(typeable);
		}
		private static java.lang.Class thisClass = null;
		/**
		 * Caches the Class object on the first call; an instance of a subclass fails the
		 * exact-class test and gets null instead of this type's metadata.
		 */
		public system.Type _GetType () throws java.lang.ClassNotFoundException {
			if (thisClass == null)
				thisClass = java.lang.Class.forName("FenveVio.InQueryTreeAttribute");
			if (thisClass == getClass())
				return FenveVio.InQueryTreeAttribute.InQueryTreeAttributeAttrib._INSTANCE;
			return null;
		}
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static class InQueryTreeAttributeAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			public static final InQueryTreeAttributeAttrib _INSTANCE = createInstance();
			public InQueryTreeAttributeAttrib () {
				super();
			}
			/**
			 * Each block registers one accessor, with slot 0 of pArgs describing the unnamed
			 * return type; CompareTo adds its Object argument, named obj, in slot 1.
			 */
			public void createMethodData () {
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
					addMethodData("get_SortOrder", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
					addMethodData("get_DbColumn", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
					addMethodData("get_DisplayName", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[2];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
					addMethodData("CompareTo", null, 486, 0,
						null, null, pArgs);
				}
			}
			public void createConstructorData () {
				{
					// Slot 0 stays null for the constructor, and its parameters are registered
					// from slot 1 under the names strDbCol, strDisplayName and sort, not the Java
					// parameter names.
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[4];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("strDbCol", "System.String", 1, 0);
					pArgs[2] = clr.compiler.TypeInfo.createParameterInfo("strDisplayName", "System.String", 2, 0);
					pArgs[3] = clr.compiler.TypeInfo.createParameterInfo("sort", "System.Int32", 3, 0);
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
			}
			public void createPropertyData () {
				// Each property names only a getter, and the class has no setters.
				addPropertyData("SortOrder", "System.Int32", 0, "get_SortOrder", null, null, null);
				addPropertyData("DbColumn", "System.String", 0, "get_DbColumn", null, null, null);
				addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
			}
			public void createEventData () {
			}
			public void createFieldData () {
				addFieldData("_strDbColumn", "System.String", 1, null);
				addFieldData("_strDisplayName", "System.String", 1, null);
				addFieldData("_nSortOrder", "System.Int32", 1, null);
			}
			public void createTypeData () {
				addTypeData("FenveVio.InQueryTreeAttribute", "DragnetLib", 1048833, "InQueryTreeAttribute");
			}
			public InQueryTreeAttributeAttrib (clr.compiler.ITypeable typeable) {
				super(typeable);
			}
			public static InQueryTreeAttributeAttrib createInstance () {
				return new InQueryTreeAttributeAttrib();
			}
			private static system.Type attributeUsageType = null;
			/**
			 * Returns a one-element array whose slot stays null unless type is assignable from the
			 * usage type. With inherit false it holds a new AttributeUsageAttribute with Inherited
			 * and AllowMultiple set to true; with inherit true it holds a boxed true.
			 */
			public Object[] InQueryTreeAttribute (system.Type type, boolean inherit) throws java.lang.ClassNotFoundException {
				final Object attrs[] = new Object[1];
				if (attributeUsageType == null)
					attributeUsageType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
				if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(attributeUsageType))) {
					if (!inherit) {
						attrs[0] = createAttributeUsage(128);
						((system.AttributeUsageAttribute)attrs[0]).set_Inherited(true);
						((system.AttributeUsageAttribute)attrs[0]).set_AllowMultiple(true);
					}
					else if (type != null)
						attrs[0] = clr.compiler.Boxer.Box(true);
				}
				return attrs;
			}
			public static system.AttributeUsageAttribute createAttributeUsage (int validOn) {
				return new system.AttributeUsageAttribute(validOn);
			}
		}
	}
