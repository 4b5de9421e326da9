/*
 * Holds an integer status for a response and publishes reflection metadata about it through a
 * nested type-info class. The outer object's _GetType loads its own class on the first call. It
 * returns the single shared VaultResponseItemAttrib instance only when the runtime class matches
 * exactly. That instance uses the TypeInfo add* calls to describe the two constructors, the Status
 * accessor pair, the backing field and the type itself. Its VaultResponseItem method builds
 * XmlInclude attributes naming twelve response subtypes, and the type lookups it needs are
 * resolved on first use and kept in static fields.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;

import system.Reflection.ParameterInfo;

public class VaultResponseItem extends system.Object implements java.io.Serializable, Cloneable, clr.compiler.ITypeableImplementable
{
	/**
	 * The same pair of values appears in the nested type-info class and in the shown subclasses,
	 * so all of them declare one identical serialization version.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public VaultResponseItem()
	{
		super();
		// With no argument the status starts at -1, and get_Status returns -1 until set_Status is
		// called.
		_vscStatus = -1;
	}

	public VaultResponseItem(int nStatus)
	{
		super();
		_vscStatus = -1;
		// The -1 written just before is replaced at once, so new VaultResponseItem(200) reports
		// 200 from get_Status.
		_vscStatus = nStatus;
	}

	public int get_Status()
	{
		return this._vscStatus;
	}

	public void set_Status(int value)
	{
		_vscStatus = value;
	}

	/**
	 * Protected so that subclasses such as VaultResponseMove and VaultResponseObliterate inherit
	 * it. It is also registered by name in createFieldData, so renaming it means changing that
	 * string too.
	 */
	protected int _vscStatus;
	
	/**
	 * Filled on the first _GetType call and shared by every instance of this class afterwards.
	 */
	private static java.lang.Class thisClass;
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("BrataZa.VaultResponseItem");
		}
	
		// Because the check compares with getClass(), an instance of a subclass that does not
		// override _GetType gets null instead of this type's metadata. Each of the shown
		// subclasses overrides it and returns its own Attrib instance.
		return (thisClass == getClass()) ? VaultResponseItemAttrib._INSTANCE : null;
	}
	
	public static class VaultResponseItemAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Created once when the nested class loads, and _GetType hands this same object to every
		 * caller.
		 */
		public final static VaultResponseItemAttrib _INSTANCE = createVaultResponseItemAttrib();

		public static VaultResponseItemAttrib createVaultResponseItemAttrib()
		{
			return new VaultResponseItemAttrib();
		}

		public void createMethodData()
		{
			// In each ParameterInfo array, slot 0 stands for the return value and later slots for
			// parameters, with the position passed as the third argument. The getter fills slot 0
			// with an Int32 result, while the setter leaves slot 0 null and puts its value
			// parameter at position 1.
			addMethodData("get_Status", null, 2182, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0) });
			addMethodData("set_Status", null, 2182, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0) });
		}

		public void createConstructorData()
		{
			// Both constructors are listed under the name .ctor. The first has only a null return
			// slot, and the second adds nStatus at position 1, matching the Java constructors that
			// take no argument or one int.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null });
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("nStatus", "System.Int32", 1, 0) });
		}

		public void createPropertyData()
		{
			// Ties the Status property to the accessor names registered in createMethodData, so
			// these strings must stay in step with the Java method names.
			addPropertyData("Status", "System.Int32", 0, "get_Status", "set_Status", null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// Describes the protected status field with its CLR type name, System.Int32.
			addFieldData("_vscStatus", "System.Int32", 4, null);
		}

		public void createTypeData()
		{
			// The last argument here is the short type name; the shown subclasses pass null in
			// that position.
			addTypeData("BrataZa.VaultResponseItem", "BrataZa", 1056769,  "VaultResponseItem");
		}

		// Builds one XmlInclude attribute per known response subtype
		public Object[] VaultResponseItem(system.Type __type, boolean __isInheritable) throws java.lang.ClassNotFoundException
		{
			java.lang.Object[] __attrs = null;
			// The result always has twelve slots, one per subtype in the order of the blocks
			// below, and slots whose check fails stay null.
			__attrs = new java.lang.Object[12];
			
			// Each of the twelve blocks repeats the same steps. It resolves XmlIncludeAttribute
			// into its own static cache on first use and tests whether __type is assignable from
			// it. If so, and the request is not inheritable, it resolves its subtype once and
			// wraps it in a new XmlIncludeAttribute.
			if (null == _xmlIncludeAttributeType1)
			{
				// Class.forName throws ClassNotFoundException when the mapped Java class cannot be
				// loaded. The exception leaves the method, the assignment does not happen, and the
				// cache stays null, so the next call tries the lookup again.
				_xmlIncludeAttributeType1 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			// Asking for XmlIncludeAttribute itself, or for a type it derives from, passes this
			// test. An unrelated attribute type skips the block and leaves slot 0 null.
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType1)))
			{
				if (!__isInheritable)
				{
					if (null == _deleteType)
					{
						_deleteType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseDelete")));
					}
					
					// Slot 0 receives the delete subtype, and the later blocks fill slots 1 to 11
					// in the same order as the cache fields declared after this method.
					__attrs[0] = createDeleteInclude(system.Type.GetTypeFromHandle(_deleteType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType2)
			{
				_xmlIncludeAttributeType2 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType2)))
			{
				if (!__isInheritable)
				{
					if (null == _addFolderType)
					{
						_addFolderType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseAddFolder")));
					}
					
					// Index 1 holds the add-folder subtype, resolved into _addFolderType only the
					// first time this branch runs.
					__attrs[1] = createAddFolderInclude(system.Type.GetTypeFromHandle(_addFolderType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType3)
			{
				_xmlIncludeAttributeType3 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType3)))
			{
				if (!__isInheritable)
				{
					if (null == _checkInType)
					{
						_checkInType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseCheckIn")));
					}
					
					__attrs[2] = createCheckInInclude(system.Type.GetTypeFromHandle(_checkInType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType4)
			{
				_xmlIncludeAttributeType4 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType4)))
			{
				if (!__isInheritable)
				{
					if (null == _addFileType)
					{
						_addFileType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseAddFile")));
					}
					
					// Index 3 holds the add-file subtype, which comes after delete, add-folder and
					// check-in.
					__attrs[3] = createAddFileInclude(system.Type.GetTypeFromHandle(_addFileType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType5)
			{
				_xmlIncludeAttributeType5 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType5)))
			{
				if (!__isInheritable)
				{
					if (null == _renameType)
					{
						_renameType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseRename")));
					}
					
					__attrs[4] = createRenameInclude(system.Type.GetTypeFromHandle(_renameType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType6)
			{
				_xmlIncludeAttributeType6 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType6)))
			{
				if (!__isInheritable)
				{
					if (null == _moveType)
					{
						_moveType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseMove")));
					}
					
					// Index 5 holds the move subtype, so the VaultResponseMove class must be
					// loadable under that name or the call throws.
					__attrs[5] = createMoveInclude(system.Type.GetTypeFromHandle(_moveType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType7)
			{
				_xmlIncludeAttributeType7 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType7)))
			{
				if (!__isInheritable)
				{
					if (null == _getFileType)
					{
						_getFileType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseGetFile")));
					}
					
					__attrs[6] = createGetFileInclude(system.Type.GetTypeFromHandle(_getFileType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType8)
			{
				_xmlIncludeAttributeType8 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType8)))
			{
				if (!__isInheritable)
				{
					if (null == _undeleteType)
					{
						_undeleteType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseUndelete")));
					}
					
					// Index 7 holds the undelete subtype.
					__attrs[7] = createUndeleteInclude(system.Type.GetTypeFromHandle(_undeleteType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType9)
			{
				_xmlIncludeAttributeType9 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType9)))
			{
				if (!__isInheritable)
				{
					if (null == _obliterateType)
					{
						_obliterateType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseObliterate")));
					}
					
					// Index 8 holds the obliterate subtype, matching the VaultResponseObliterate
					// class that extends this one.
					__attrs[8] = createObliterateInclude(system.Type.GetTypeFromHandle(_obliterateType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType10)
			{
				_xmlIncludeAttributeType10 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType10)))
			{
				if (!__isInheritable)
				{
					if (null == _rollbackType)
					{
						_rollbackType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseRollback")));
					}
					
					__attrs[9] = createRollbackInclude(system.Type.GetTypeFromHandle(_rollbackType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType11)
			{
				_xmlIncludeAttributeType11 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType11)))
			{
				if (!__isInheritable)
				{
					if (null == _changePropertyType)
					{
						_changePropertyType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseChangeProperty")));
					}
					
					// Index 10 holds the change-property subtype.
					__attrs[10] = createChangePropertyInclude(system.Type.GetTypeFromHandle(_changePropertyType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			if (null == _xmlIncludeAttributeType12)
			{
				_xmlIncludeAttributeType12 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
			}
			
			if (__type.IsAssignableFrom(system.Type.GetTypeFromHandle(_xmlIncludeAttributeType12)))
			{
				if (!__isInheritable)
				{
					if (null == _changeExtPropertyType)
					{
						_changeExtPropertyType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("BrataZa.VaultResponseChangeExtProperty")));
					}
					
					// Index 11 is the last slot, so all twelve entries are filled only when every
					// check passes for a non-inheritable request.
					__attrs[11] = createChangeExtPropertyInclude(system.Type.GetTypeFromHandle(_changeExtPropertyType));
				}
				else if (null != __type)
				__attrs[0] = Boxer.Box(true);
			}
			
			// A new array and new attribute objects are built on each call, so changing the
			// returned array does not affect later results.
			return __attrs;
		}

		/**
		 * Each pair of static fields caches the XmlIncludeAttribute type and one subtype for the
		 * block that uses them. Both start null and are set once they resolve.
		 */
		private static system.Type _xmlIncludeAttributeType1;
		private static system.Type _deleteType;

		/**
		 * Each create*Include helper wraps the given type in a fresh XmlIncludeAttribute. The
		 * twelve helpers differ only in name.
		 */
		public static system.Xml.Serialization.XmlIncludeAttribute createDeleteInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType2;
		private static system.Type _addFolderType;

		public static system.Xml.Serialization.XmlIncludeAttribute createAddFolderInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType3;
		private static system.Type _checkInType;

		public static system.Xml.Serialization.XmlIncludeAttribute createCheckInInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType4;
		private static system.Type _addFileType;

		public static system.Xml.Serialization.XmlIncludeAttribute createAddFileInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType5;
		private static system.Type _renameType;

		public static system.Xml.Serialization.XmlIncludeAttribute createRenameInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType6;
		private static system.Type _moveType;

		public static system.Xml.Serialization.XmlIncludeAttribute createMoveInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType7;
		private static system.Type _getFileType;

		public static system.Xml.Serialization.XmlIncludeAttribute createGetFileInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType8;
		private static system.Type _undeleteType;

		public static system.Xml.Serialization.XmlIncludeAttribute createUndeleteInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType9;
		private static system.Type _obliterateType;

		public static system.Xml.Serialization.XmlIncludeAttribute createObliterateInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType10;
		private static system.Type _rollbackType;

		public static system.Xml.Serialization.XmlIncludeAttribute createRollbackInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType11;
		private static system.Type _changePropertyType;

		public static system.Xml.Serialization.XmlIncludeAttribute createChangePropertyInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		private static system.Type _xmlIncludeAttributeType12;
		private static system.Type _changeExtPropertyType;

		public static system.Xml.Serialization.XmlIncludeAttribute createChangeExtPropertyInclude(system.Type type0)
		{
			return new system.Xml.Serialization.XmlIncludeAttribute(type0);
		}

		/**
		 * createVaultResponseItemAttrib uses this no-argument constructor to build _INSTANCE.
		 */
		public VaultResponseItemAttrib()
		{
		}
		
		/**
		 * Forwards the typeable to the TypeInfo constructor.
		 */
		public VaultResponseItemAttrib(ITypeable typeable)
		{
			super(typeable);
		}
	}

	/**
	 * Forwards to the system.Object constructor that takes an ITypeable. Unlike the other
	 * constructors it never sets _vscStatus, so the field keeps its Java default of 0 rather than
	 * -1.
	 */
	public VaultResponseItem(ITypeable typeable)
	{
		super(typeable);
	}
}
