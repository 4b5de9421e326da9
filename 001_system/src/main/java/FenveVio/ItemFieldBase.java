/*
 * Base item with an integer ID, a display label and an integer status; it offers an HTML-encoded
 * label and orders items by ID. CompareTo wraps this item in IdFieldRef, a ClrInt32 whose getValue
 * and setValue read and write the item's _nID through the static readId and writeId helpers, and
 * compares it with the other item's boxed ID. The nested ItemFieldBaseAttrib registers the
 * accessors, constructors, properties and protected fields for reflection. _GetType returns that
 * metadata only for this exact class, so subclasses get null.
 */
package FenveVio;

public class ItemFieldBase extends system.Object implements java.io.Serializable, java.lang.Cloneable, system.IComparable, clr.compiler.ITypeableImplementable {
		protected int _nID;
		public int get_ID () {
			return _nID;
		}
		public void set_ID (int value) {
			_nID = value;
		}
		protected String _strLabel;
		/* Value usually used on user interface. */
		public String get_Label () {
			return _strLabel;
		}
		public void set_Label (String value) {
			_strLabel = value;
		}
		/**
		 * Encodes the label for HTML output, so a label of a<b comes back as a&lt;b; the stored
		 * label itself is not changed.
		 */
		public String get_LabelHtml () {
			return system.Web.HttpUtility.HtmlEncode(_strLabel);
		}
		/**
		 * Always returns the empty string.
		 */
		public String get_NameHtml () {
			return clr.System.StringStaticWrapper.Empty;
		}
		/**
		 * Stored as an int, but the metadata below reports it to reflection as FenveVio.DbStatus.
		 */
		protected int _status;
		/* Status of item in database. */
		public int get_Status () {
			return _status;
		}
		public void set_Status (int value) {
			_status = value;
		}
		/**
		 * The defaults are ID 0, an empty label and status 0.
		 */
		public ItemFieldBase () {
			super();
			_nID = 0;
			_strLabel = clr.System.StringStaticWrapper.Empty;
			_status = 0;
		}
		/**
		 * Sets the defaults first and then overwrites ID and label, so only status keeps its
		 * default of 0; a null label is stored as given.
		 */
		public ItemFieldBase (int id, String label) {
			super();
			_nID = 0;
			_strLabel = clr.System.StringStaticWrapper.Empty;
			_status = 0;
			_nID = id;
			_strLabel = label;
		}
		public ItemFieldBase (int id, String label, int status) {
			super();
			_nID = 0;
			_strLabel = clr.System.StringStaticWrapper.Empty;
			_status = 0;
			_nID = id;
			_strLabel = label;
			_status = status;
		}
		/**
		 * IdFieldRef supplies this item's ID through getValue, while the other ID is boxed as a
		 * plain value; for IDs 3 and 7 the result is that of comparing 3 with 7 in
		 * ClrInt32.CompareTo. Other must be an ItemFieldBase, or the cast throws
		 * ClassCastException.
		 */
		public int CompareTo (Object other) {
			{
				final IdFieldRef nFirst = new IdFieldRef(this);
				final ItemFieldBase otherT = (ItemFieldBase)other;
				return nFirst.CompareTo(clr.compiler.Boxer.Box(otherT.get_ID()));
			}
		}
		/**
		 * Skips the defaults the other constructors set, so the fields hold Java defaults: 0, a
		 * null label and 0.
		 */
		public ItemFieldBase (clr.compiler.ITypeable typeable) {
			super(typeable);
		}
		private static java.lang.Class thisClass = null;
		public system.Type _GetType () throws java.lang.ClassNotFoundException {
			if (thisClass == null)
				thisClass = java.lang.Class.forName("FenveVio.ItemFieldBase");
			if (thisClass == getClass())
				return ItemFieldBaseAttrib._INSTANCE;
			return null;
		}
		/**
		 * Reads the field directly rather than through get_ID, so a subclass that overrides get_ID
		 * or set_ID does not change what IdFieldRef sees or writes.
		 */
		public static int readId (ItemFieldBase item) {
			return item._nID;
		}
		public static void writeId (ItemFieldBase item, int value) {
			item._nID = value;
		}
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static class ItemFieldBaseAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			public static final ItemFieldBaseAttrib _INSTANCE = createInstance();
			public ItemFieldBaseAttrib () {
				super();
			}
			public void createMethodData () {
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
					addMethodData("get_ID", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[2];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
					addMethodData("set_ID", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
					addMethodData("get_Label", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[2];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
					addMethodData("set_Label", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
					addMethodData("get_LabelHtml", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
					addMethodData("get_NameHtml", null, 2502, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "FenveVio.DbStatus", 0, 0);
					addMethodData("get_Status", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[2];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("value", "FenveVio.DbStatus", 1, 0);
					addMethodData("set_Status", null, 2182, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[2];
					pArgs[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
					addMethodData("CompareTo", null, 454, 0,
						null, null, pArgs);
				}
			}
			public void createConstructorData () {
				{
					// The parameterless constructor is registered with a one-slot array whose only
					// slot stays null.
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[1];
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[3];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
					pArgs[2] = clr.compiler.TypeInfo.createParameterInfo("strLabel", "System.String", 2, 0);
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
				{
					final system.Reflection.ParameterInfo pArgs[] = new system.Reflection.ParameterInfo[4];
					pArgs[1] = clr.compiler.TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
					pArgs[2] = clr.compiler.TypeInfo.createParameterInfo("strLabel", "System.String", 2, 0);
					pArgs[3] = clr.compiler.TypeInfo.createParameterInfo("status", "FenveVio.DbStatus", 3, 0);
					addConstructorData(".ctor", 6278, 0,
						null, null, pArgs);
				}
			}
			public void createPropertyData () {
				addPropertyData("ID", "System.Int32", 0, "get_ID", "set_ID", null, null);
				addPropertyData("Label", "System.String", 0, "get_Label", "set_Label", null, null);
				addPropertyData("LabelHtml", "System.String", 0, "get_LabelHtml", null, null, null);
				addPropertyData("NameHtml", "System.String", 0, "get_NameHtml", null, null, null);
				addPropertyData("Status", "FenveVio.DbStatus", 0, "get_Status", "set_Status", null, null);
			}
			public void createEventData () {
			}
			public void createFieldData () {
				// The three protected fields are listed with their metadata types, with _status
				// again given as DbStatus.
				addFieldData("_nID", "System.Int32", 4, null);
				addFieldData("_strLabel", "System.String", 4, null);
				addFieldData("_status", "FenveVio.DbStatus", 4, null);
			}
			public void createTypeData () {
				addTypeData("FenveVio.ItemFieldBase", "DragnetLib", 1056769, null);
			}
			public ItemFieldBaseAttrib (clr.compiler.ITypeable typeable) {
				super(typeable);
			}
			public static ItemFieldBaseAttrib createInstance () {
				return new ItemFieldBaseAttrib();
			}
		}
		/* Boxed view of an item's _nID field: reads and writes go through to the item. */
		public static class IdFieldRef extends system.ClrInt32 implements java.lang.Cloneable {
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			/**
			 * Each read goes back to the item, so a change to its ID after the wrapper is built
			 * shows up on the next getValue.
			 */
			public int getValue () {
				return FenveVio.ItemFieldBase.readId(obj);
			}
			/**
			 * Writes change the wrapped item's ID itself.
			 */
			public void setValue (int val) {
				FenveVio.ItemFieldBase.writeId(obj, val);
			}
			/**
			 * Set once in the constructor; a null src makes getValue and setValue throw
			 * NullPointerException when they reach the field.
			 */
			private ItemFieldBase obj;
			public IdFieldRef (ItemFieldBase src) {
				super();
				obj = src;
			}
		}
	}
