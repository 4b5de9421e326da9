/*
 * Keeps an ordered list of PlainImage objects in a private ArrayList and forwards every collection
 * call to it, plus a cursor that selects one "current" image. The cursor is a plain int that Add,
 * Insert, Remove and RemoveAt never adjust, so after the list changes it can name a different
 * image or lie past the end. The nested PlainImageCollectionAttrib describes the type's methods,
 * properties, fields, constructor and identity to the runtime's TypeInfo machinery. _GetType hands
 * out one shared instance of it.
 */
package Soldalio.Drawing.Imaging;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * ICollection and IEnumerable are met purely by delegation, so Count, enumeration, CopyTo and the
 * synchronization members all report on the wrapped ArrayList.
 */
public class PlainImageCollection extends system.Object
		implements ICollection, IEnumerable, ITypeableImplementable, Cloneable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Backing list, holding images in the order they were added or inserted. It stores plain
	 * objects, so get_Item and get_CurrentImage cast on the way out.
	 */
	private ArrayList collection;
	/**
	 * Cursor read by CurrentImage. It starts at 0 and is handed straight to the list's indexer, so
	 * any range check on it is the list's own.
	 */
	private int _position;

	public PlainImageCollection() {
		// createArrayList is the one place in this class where the backing list is made.
		collection = createArrayList();
		_position = 0;
	}

	public final boolean get_IsSynchronized() {
		return collection.get_IsSynchronized();
	}

	public final int get_Count() {
		return this.collection.get_Count();
	}

	/**
	 * array is typed Object and is passed through as is; index is the slot in it that receives the
	 * first image.
	 */
	public final void CopyTo(Object array, int index) {
		this.collection.CopyTo(array, index);
	}

	/**
	 * Locking on the returned object uses the same root as the wrapped list.
	 */
	public final Object get_SyncRoot() {
		return this.collection.get_SyncRoot();
	}

	/**
	 * This is the list's own enumerator, which runs over every entry in order and ignores the
	 * current-image cursor.
	 */
	public final IEnumerator GetEnumerator() {
		return this.collection.GetEnumerator();
	}

	/**
	 * The return value is the index the list assigned: the old Count for an append, e.g. 0 for the
	 * first image added to an empty collection.
	 */
	public int Add(PlainImage image) {
		return this.collection.Add(image);
	}

	public void Clear() {
		this.collection.Clear();
	}

	/**
	 * Matching is left entirely to the list's Contains.
	 */
	public boolean Contains(PlainImage image) {
		return this.collection.Contains(image);
	}

	public int IndexOf(PlainImage image) {
		return this.collection.IndexOf(image);
	}

	/**
	 * Inserting at or before the cursor shifts later images up but leaves the cursor alone. With
	 * cursor 2, Insert(0, x) makes CurrentImage return what was at index 1, and Insert(2, x) makes
	 * it return x.
	 */
	public void Insert(int index, PlainImage image) {
		collection.Insert(index, image);
	}

	/**
	 * Like RemoveAt, this can shift the image under the cursor without moving the cursor.
	 */
	public void Remove(PlainImage image) {
		collection.Remove(image);
	}

	/**
	 * With cursor 2, RemoveAt(0) makes CurrentImage return what was at index 3. Removing the last
	 * image while the cursor points at it leaves the cursor equal to Count.
	 */
	public void RemoveAt(int index) {
		collection.RemoveAt(index);
	}

	/**
	 * Entries added through this class's Add, Insert and set_CurrentImage are all PlainImage, so
	 * the cast holds for them.
	 */
	public PlainImage get_Item(int index) {
		return (PlainImage) this.collection.get_Item(index);
	}

	public PlainImage get_CurrentImage() {
		// Reads whatever slot _position currently names; nothing here checks it against Count.
		return (PlainImage) this.collection.get_Item(_position);
	}

	public void set_CurrentImage(PlainImage cimage) {
		// Overwrites the slot at the cursor rather than inserting, so Count stays the same.
		this.collection.set_Item(_position, cimage);
	}

	public int get_CurrentImageIndex() {
		return _position;
	}

	/**
	 * Any int is accepted. A bad index only shows up when CurrentImage is next read or written.
	 */
	public void set_CurrentImageIndex(int cIndex) {
		this._position = cIndex;
	}

	public static ArrayList createArrayList() {
		return new ArrayList();
	}

	/**
	 * Class object for PlainImageCollection, looked up once by _GetType and cached for later
	 * identity checks.
	 */
	private static Class thisClass;

	/**
	 * Returns the shared type description only for an object whose runtime class is exactly
	 * PlainImageCollection. forName throws ClassNotFoundException if the name does not resolve.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class
					.forName("Soldalio.Drawing.Imaging.PlainImageCollection");
		// The comparison is by identity, so an instance of a subclass gets null here.
		if (thisClass != getClass())
			return null;
		return PlainImageCollectionAttrib._INSTANCE;
	}

	/**
	 * Hands impl to the base constructor and does nothing else.
	 */
	public PlainImageCollection(ITypeable impl) {
		super(impl);
	}

	/**
	 * Each create...Data method registers one kind of member through the TypeInfo base class's
	 * add...Data calls. The PlainImageCollection(Type, boolean) method answers custom-attribute
	 * queries.
	 */
	public static class PlainImageCollectionAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built eagerly when the nested class is initialized; _GetType returns this same object
		 * for every PlainImageCollection.
		 */
		public static final PlainImageCollectionAttrib _INSTANCE = PlainImageCollectionAttrib
				.createAttrib();
		/**
		 * Type of DefaultMemberAttribute, resolved on the first attribute query and reused
		 * afterwards.
		 */
		private static Type defaultMemberAttributeType;

		public PlainImageCollectionAttrib() {

		}

		/**
		 * Registers each public method with a ParameterInfo array. Slot 0 describes the return
		 * value with a null name, and the parameters go in slots 1 and up, matching their position
		 * value. Void methods leave slot 0 null, so Insert's array is [null, index, value].
		 */
		public void createMethodData() {
			ParameterInfo[] params = null;
			String methodName = null;
			String paramName = null;
			String paramType = null;
			int attributes = 0;
			int position = 0;
			// No attributes on method 'get_IsSynchronized'
			// No parameter attributes on method 'get_IsSynchronized'
			params = new ParameterInfo[1];
			methodName = "get_IsSynchronized";
			paramName = null;
			paramType = "System.Boolean";
			attributes = 2534;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'get_Count'
			// No parameter attributes on method 'get_Count'
			params = new ParameterInfo[1];
			methodName = "get_Count";
			paramName = null;
			paramType = "System.Int32";
			attributes = 2534;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'CopyTo'
			// No parameter attributes on method 'CopyTo'
			params = new ParameterInfo[3];
			methodName = "CopyTo";
			paramName = "array";
			paramType = "System.Array";
			attributes = 486;
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			paramName = "index";
			paramType = "System.Int32";
			position = 2;
			params[2] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'get_SyncRoot'
			// No parameter attributes on method 'get_SyncRoot'
			params = new ParameterInfo[1];
			methodName = "get_SyncRoot";
			paramName = null;
			paramType = "System.Object";
			attributes = 2534;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'GetEnumerator'
			// No parameter attributes on method 'GetEnumerator'
			params = new ParameterInfo[1];
			methodName = "GetEnumerator";
			paramName = null;
			paramType = "System.Collections.IEnumerator";
			attributes = 486;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'Add'
			// No parameter attributes on method 'Add'
			params = new ParameterInfo[2];
			methodName = "Add";
			paramName = null;
			paramType = "System.Int32";
			attributes = 134;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			paramName = "plainImage";
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'Clear'
			// No parameter attributes on method 'Clear'
			params = new ParameterInfo[1];
			// Clear takes and returns nothing, so its one-slot array stays empty. The paramName
			// and paramType left over from the previous entry are not passed on.
			methodName = "Clear";
			attributes = 134;
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'Contains'
			// No parameter attributes on method 'Contains'
			params = new ParameterInfo[2];
			methodName = "Contains";
			paramName = null;
			paramType = "System.Boolean";
			attributes = 134;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			paramName = "plainImage";
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'IndexOf'
			// No parameter attributes on method 'IndexOf'
			params = new ParameterInfo[2];
			methodName = "IndexOf";
			paramName = null;
			paramType = "System.Int32";
			attributes = 134;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			paramName = "plainImage";
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'Insert'
			// No parameter attributes on method 'Insert'
			params = new ParameterInfo[3];
			// attributes is set before the parameters here. Only its value at the addMethodData
			// call matters.
			methodName = "Insert";
			attributes = 134;
			paramName = "index";
			paramType = "System.Int32";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			paramName = "value";
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			position = 2;
			params[2] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'Remove'
			// No parameter attributes on method 'Remove'
			params = new ParameterInfo[2];
			methodName = "Remove";
			attributes = 134;
			paramName = "value";
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'RemoveAt'
			// No parameter attributes on method 'RemoveAt'
			params = new ParameterInfo[2];
			methodName = "RemoveAt";
			attributes = 134;
			paramName = "index";
			paramType = "System.Int32";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'get_Item'
			// No parameter attributes on method 'get_Item'
			params = new ParameterInfo[2];
			// get_Item is listed here as an ordinary method and is tied to the Item property in
			// createPropertyData.
			methodName = "get_Item";
			paramName = null;
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			attributes = 2182;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			paramName = "index";
			paramType = "System.Int32";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'get_CurrentImage'
			// No parameter attributes on method 'get_CurrentImage'
			params = new ParameterInfo[1];
			methodName = "get_CurrentImage";
			paramName = null;
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			attributes = 2182;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'set_CurrentImage'
			// No parameter attributes on method 'set_CurrentImage'
			params = new ParameterInfo[2];
			// Setters are registered like void methods, with slot 0 null and the new value in slot
			// 1.
			methodName = "set_CurrentImage";
			attributes = 2182;
			paramName = "value";
			paramType = "Soldalio.Drawing.Imaging.PlainImage";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'get_CurrentImageIndex'
			// No parameter attributes on method 'get_CurrentImageIndex'
			params = new ParameterInfo[1];
			methodName = "get_CurrentImageIndex";
			paramName = null;
			paramType = "System.Int32";
			attributes = 2182;
			position = 0;
			params[0] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
			// No attributes on method 'set_CurrentImageIndex'
			// No parameter attributes on method 'set_CurrentImageIndex'
			params = new ParameterInfo[2];
			methodName = "set_CurrentImageIndex";
			attributes = 2182;
			paramName = "value";
			paramType = "System.Int32";
			position = 1;
			params[1] = createParameterInfo(paramName, paramType,
					position, 0);
			addMethodData(methodName, null, attributes, 0,
					null, null, params);
		}

		/**
		 * Registers a single .ctor entry whose one-slot array stays empty, the same shape as
		 * Clear's, so it lists no parameters.
		 */
		public void createConstructorData() {
			ParameterInfo[] params = null;
			String methodName = null;
			int attributes = 0;
			int paramAttributes = 0;
			params = new ParameterInfo[1];
			methodName = ".ctor";
			attributes = 6278;
			addConstructorData(methodName, attributes, paramAttributes,
					null, null, params);
		}

		/**
		 * Ties each property to accessor names registered in createMethodData. IsSynchronized,
		 * Count, SyncRoot and Item get only a getter, while CurrentImage and CurrentImageIndex get
		 * both.
		 */
		public void createPropertyData() {
			String propName = null;
			String propType = null;
			String getMethodName = null;
			String setMethodName = null;
			String paramTypes = null;
			int attributes = 0;

			propName = "IsSynchronized";
			propType = "System.Boolean";
			getMethodName = "get_IsSynchronized";
			setMethodName = null;
			paramTypes = null;
			attributes = 0;
			addPropertyData(propName, propType, attributes, getMethodName,
					setMethodName, paramTypes, null);
			propName = "Count";
			propType = "System.Int32";
			getMethodName = "get_Count";
			setMethodName = null;
			paramTypes = null;
			attributes = 0;
			addPropertyData(propName, propType, attributes, getMethodName,
					setMethodName, paramTypes, null);
			propName = "SyncRoot";
			propType = "System.Object";
			getMethodName = "get_SyncRoot";
			setMethodName = null;
			paramTypes = null;
			attributes = 0;
			addPropertyData(propName, propType, attributes, getMethodName,
					setMethodName, paramTypes, null);
			propName = "Item";
			propType = "Soldalio.Drawing.Imaging.PlainImage";
			getMethodName = "get_Item";
			setMethodName = null;
			// Item is the indexed property; its parameter types are given as a
			// semicolon-terminated list, here a single Int32.
			paramTypes = "System.Int32;";
			attributes = 0;
			addPropertyData(propName, propType, attributes, getMethodName,
					setMethodName, paramTypes, null);
			propName = "CurrentImage";
			propType = "Soldalio.Drawing.Imaging.PlainImage";
			getMethodName = "get_CurrentImage";
			setMethodName = "set_CurrentImage";
			paramTypes = null;
			attributes = 0;
			addPropertyData(propName, propType, attributes, getMethodName,
					setMethodName, paramTypes, null);
			propName = "CurrentImageIndex";
			propType = "System.Int32";
			getMethodName = "get_CurrentImageIndex";
			setMethodName = "set_CurrentImageIndex";
			paramTypes = null;
			attributes = 0;
			addPropertyData(propName, propType, attributes, getMethodName,
					setMethodName, paramTypes, null);
		}

		/**
		 * The type declares no events, so nothing is registered.
		 */
		public void createEventData() {
		}

		/**
		 * Describes the two private fields with the same attributes value and no constant object;
		 * the static cache and the version constants are not listed.
		 */
		public void createFieldData() {
			String fieldName = null;
			String fieldType = null;
			int attributes = 0;
			Object object = null;
			fieldName = "collection";
			fieldType = "System.Collections.ArrayList";
			attributes = 1;
			addFieldData(fieldName, fieldType, attributes, object);
			fieldName = "_position";
			fieldType = "System.Int32";
			attributes = 1;
			addFieldData(fieldName, fieldType, attributes, object);
		}

		/**
		 * Registers the full name, containing assembly name and short name that identify this type
		 * to the runtime.
		 */
		public void createTypeData() {
			String typeName = null;
			String assemblyName = null;
			String shortName = null;
			int attributes = 0;
			typeName = "Soldalio.Drawing.Imaging.PlainImageCollection";
			assemblyName = "System.Drawing";
			shortName = "PlainImageCollection";
			attributes = 1048577;
			addTypeData(typeName, assemblyName, attributes, shortName);
		}

		/**
		 * Answers a custom-attribute query for the type and always returns a one-slot array. When
		 * attribType covers DefaultMemberAttribute and isDefined is false, the slot holds a
		 * DefaultMemberAttribute naming "Item", which makes the indexer the default member. When
		 * isDefined is true, the slot holds a boxed true instead. Otherwise the slot stays null.
		 */
		public Object[] PlainImageCollection(Type attribType, boolean isDefined) {
			try {

				Object[] data = null;
				data = new Object[1];

				// Looked up through TypeUtils' name mapping and kept in a static field. The check
				// is not synchronized, so concurrent first calls may each do the lookup.
				if (defaultMemberAttributeType == null) {
					defaultMemberAttributeType = Type
							.GetTypeFromHandle(java.lang.Class
									.forName(TypeUtils
											.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
				}

				// A null attribType throws at this call, and the catch passes the exception on
				// unchanged. A query for DefaultMemberAttribute itself, or for a type it derives
				// from, takes this branch.
				if (attribType.IsAssignableFrom(Type
						.GetTypeFromHandle(defaultMemberAttributeType))) {
					if (!isDefined) {
						data[0] = createDefaultMemberAttribute("Item");
					} else if (attribType != null) {
						data[0] = Boxer.Box(true);
					}
				}

				return data;

			} catch (Throwable t) {
				// Any failure, including ClassNotFoundException from the lookup, leaves through
				// rethrow as is, without wrapping.
				throw rethrow(t);
			}
		}

		public PlainImageCollectionAttrib(ITypeable impl) {
			super(impl);
		}

		/**
		 * Factory used to build _INSTANCE.
		 */
		public static PlainImageCollectionAttrib createAttrib() {
			return new PlainImageCollectionAttrib();
		}

		/**
		 * Builds the attribute that names the type's default member; called with "Item".
		 */
		public static DefaultMemberAttribute createDefaultMemberAttribute(
				String data) {
			return new DefaultMemberAttribute(data);
		}

		// Rethrows any throwable unchanged without declaring checked exceptions
		private static <T extends Throwable> RuntimeException rethrow(
				Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
