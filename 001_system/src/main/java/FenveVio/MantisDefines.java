/*
 * Holds shared constants: the authentication cookie name, the default administrator group and user
 * IDs, list-item and project markers, default sort fields, and the characters that tag a
 * permission as group or user. The private constructor leaves only the ITypeable constructor for
 * building instances. MantisDefinesAttrib registers every constant as a field, and no methods,
 * with the runtime's type system.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Class defining constants that multiple classes can use
 */
public final class MantisDefines extends system.Object implements Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	private MantisDefines() {
	}

	/**
	 * Name of the cookie that holds authentication information
	 */
	public static final String AuthCookie = "_mantisAuthHdr";

	/**
	 * Standard group id assigned by default for administrators
	 */
	public static final int ADMIN_GROUP_ID = 1;
	/**
	 * Standard user id assigned by default for administrators
	 */
	public static final int ADMIN_USER_ID = 1;

    /**
     * The two list-item markers have different values, -1 and 0, so they never compare equal.
     */
    public static final int LIST_ITEM_IGNORE = -1;
	public static final int LIST_ITEM_NONE = 0;

    /**
	 * Default sort fields
     */
    public static final String SORT_PRIMARY_DEFAULT = "Priority";
	public static final String SORT_SECONDARY_DEFAULT = "Item ID";

    /**
     * COMMON_PROJECTID and ALL_PROJECTID share the value 0, so comparing a project ID cannot tell
     * them apart.
     */
    public static final int COMMON_PROJECTID = 0;

	public static final int ALL_PROJECTID = 0;

    /**
     * The characters 'G' and 'U' tag a permission as belonging to a group or to a user.
     */
    public static final char PermissionTypeGroup = 'G';
	public static final char PermissionTypeUser = 'U';

	/**
	 * Caches the class in thisClass on the first call and returns the shared descriptor for an
	 * instance of exactly this class.
	 */
	public Type _GetType() throws ClassNotFoundException {
  		if (thisClass == null) {
  			thisClass = Class.forName("FenveVio.MantisDefines");
  		}
		return thisClass == getClass() ? MantisDefines.MantisDefinesAttrib._INSTANCE : null;
	}

	public static class MantisDefinesAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MantisDefines.MantisDefinesAttrib _INSTANCE;
		static {
			_INSTANCE = createAttrib();
		}


		public MantisDefinesAttrib() {
		}

		/**
		 * No methods are registered for this type.
		 */
		@Override
	   public void createMethodData() {
		}

		@Override
	   public void createConstructorData() {
			ParameterInfo[] pArray = null;
			// Registers only the parameterless constructor, with a one-slot array and no
			// parameters.
			addConstructorData(".ctor", 6273,
					0, null, null,
					(pArray = new ParameterInfo[1]));
		}

		@Override
	   public void createPropertyData() {
		}

		@Override
	   public void createEventData() {
		}

		@Override
	   public void createFieldData() {
			// All eleven public constants are listed, each with the same attribute flags. A
			// constant added to the class needs a matching line here to be described.
			addFieldData("AuthCookie", "System.String",
					32854, null);
			addFieldData("ADMIN_GROUP_ID", "System.Int32",
					32854, null);
			addFieldData("ADMIN_USER_ID", "System.Int32",
					32854, null);
			addFieldData("LIST_ITEM_IGNORE", "System.Int32",
					32854, null);
			addFieldData("LIST_ITEM_NONE", "System.Int32",
					32854, null);
			addFieldData("SORT_PRIMARY_DEFAULT", "System.String",
					32854, null);
			addFieldData("SORT_SECONDARY_DEFAULT", "System.String",
					32854, null);
			addFieldData("COMMON_PROJECTID", "System.Int32",
					32854, null);
			addFieldData("ALL_PROJECTID", "System.Int32",
					32854, null);
			addFieldData("PermissionTypeGroup", "System.Char",
					32854, null);
			addFieldData("PermissionTypeUser", "System.Char",
					32854, null);
		}

		@Override
	   public void createTypeData() {
			addTypeData("FenveVio.MantisDefines", "DragnetLib", 1048833, null);
		}

		public MantisDefinesAttrib(ITypeable typeable) {
			super(typeable);
		}

		/**
		 * @return
		 */
		public static FenveVio.MantisDefines.MantisDefinesAttrib createAttrib() {
			return new FenveVio.MantisDefines.MantisDefinesAttrib();
		}
	}

	public MantisDefines(ITypeable typeable) {
		super(typeable);
	}
}
