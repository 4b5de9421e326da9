/*
 * Presents a collection of schema-name strings to a runtime that models .NET types in Java, and
 * describes that type to the runtime as reflection metadata. The outer class pairs protected
 * methods named after explicit interface members, such as System_Collections_IList_Add, with
 * public wrappers near its end that forward each IList or ICollection call to them; typed String
 * overloads sit alongside. It keeps no per-instance state, and its only shared state is a static
 * cached Class. The nested SchemaNameCollectionAttrib is a TypeInfo singleton handed out by
 * _GetType; its create*Data methods register type, constructor, method and property records, and
 * its methodAttr_N methods build each member's attribute objects on request.
 */
package system.DirectoryServices;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.Collections.IList;
import system.InvalidOperationException;
import system.MonoTODOAttribute;
import system.NotImplementedException;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Carries both the untyped IList/ICollection surface and String-typed overloads; Java tells them
 * apart by parameter type, so Add(String) and Add(Object) coexist without renaming.
 */
public class SchemaNameCollection extends system.Object implements Cloneable, 
	IList, ICollection, IEnumerable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

	public SchemaNameCollection()
	{
	}

	/**
	 * Explicit IList.Add, registered under the .NET name System.Collections.IList.Add with this
	 * method as its Java name. Java callers reach it through the public Add(Object) wrapper near
	 * the end of the class.
	 */
	protected int System_Collections_IList_Add(Object avalue)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Registered as plain Add with an Int32 result and no Java-name override. A call Add(null)
	 * with an untyped null binds here rather than to Add(Object), because Java prefers the more
	 * specific String parameter.
	 */
	public int Add(String value)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Declared final, so a subclass cannot replace it. Its metadata record has a one-slot
	 * parameter array whose return slot stays null, because the method returns nothing.
	 */
	public final/*override*/ void Clear()
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Reached from Java through Contains(Object); Contains(String) is a separate overload with its
	 * own record and attribute method.
	 */
	protected boolean System_Collections_IList_Contains(Object cvalue)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Reached through IndexOf(Object); its record lists an Int32 result in slot 0 and ivalue in
	 * slot 1.
	 */
	protected int System_Collections_IList_IndexOf(Object ivalue)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Reached through Insert(int, Object); its record leaves slot 0 null for the void result and
	 * puts index and ivalue in slots 1 and 2.
	 */
	protected void System_Collections_IList_Insert(int index, Object ivalue)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Reached through Remove(Object), which has the same parameter shape as the typed
	 * Remove(String) apart from the argument type.
	 */
	protected void System_Collections_IList_Remove(Object rvalue)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Final like Clear; it is registered under the plain name RemoveAt, so it needs no separate
	 * explicit-implementation method.
	 */
	public final/*override*/ void RemoveAt(int index)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Returns the constant true. It is the getter named in the property record
	 * System.Collections.IList.IsFixedSize and is exposed to Java through get_IsFixedSize.
	 */
	protected boolean System_Collections_IList_get_IsFixedSize()
	{
		return true;
	}

	/**
	 * Returns the constant true; it backs the IsReadOnly property record and the public
	 * get_IsReadOnly wrapper.
	 */
	protected boolean System_Collections_IList_get_IsReadOnly()
	{
		return true;
	}

	/**
	 * Backs the Object-typed indexer get_Item(int). recordIndex is not read, so every index value,
	 * negative or not, takes the same path.
	 */
	protected Object System_Collections_IList_get_Item(int recordIndex)
	{
		throw SchemaNameCollection.newInvalidOperationException();
	}

	/**
	 * Backs set_Item(int, Object); neither argument is read before the method exits.
	 */
	protected void System_Collections_IList_set_Item(int recordIndex, Object value)
	{
		throw SchemaNameCollection.newInvalidOperationException();
	}

	/**
	 * The String-typed indexer getter. Java cannot overload on return type alone, and
	 * get_Item(int) returning Object already exists, so this one carries a unique Java name that
	 * the metadata maps back to .NET get_Item.
	 */
	public String get_Item$LSystem_String$$$SchemaNameCollection$I$(int index)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Unlike the getter, this setter needs no special name: its String parameter already sets it
	 * apart from set_Item(int, Object), so its record gives null as the Java name.
	 */
	public void set_Item(int index, String value)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Returns the constant 0. The class holds no element storage, so the figure does not depend on
	 * any earlier call on the instance.
	 */
	public final/*override*/ int get_Count()
	{
		return 0;
	}

	/**
	 * Returns the constant true, paired with a SyncRoot that is the instance itself.
	 */
	protected boolean System_Collections_ICollection_get_IsSynchronized()
	{
		return true;
	}

	/**
	 * Returns this, so code that locks SyncRoot holds the same monitor as code that synchronizes
	 * on the collection object directly.
	 */
	protected Object System_Collections_ICollection_get_SyncRoot()
	{
		return this;
	}

	/**
	 * Final and registered under its plain name, with IEnumerator as the result type in slot 0.
	 */
	public final/*override*/ IEnumerator GetEnumerator()
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Overload taking another collection; the metadata records it as AddRange with attribute
	 * method methodAttr_19.
	 */
	public void AddRange(SchemaNameCollection coll)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Overload taking a String array, registered as a second AddRange record with methodAttr_20;
	 * the two differ only in the coll parameter type.
	 */
	public void AddRange(String[] coll)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	public boolean Contains(String s)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * The Java parameter is Object, but the metadata records arr as System.Array.
	 */
	protected void System_Collections_ICollection_CopyTo(Object arr, int pos)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Typed CopyTo with a String[] target; it is registered under the plain CopyTo name beside the
	 * explicit ICollection.CopyTo record.
	 */
	public void CopyTo(String[] copy_to, int pos)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * The String overload of IndexOf, registered with an Int32 result in slot 0.
	 */
	public int IndexOf(String s)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * The typed insert takes pos first and then s, matching the order in its metadata record.
	 */
	public void Insert(int pos, String s)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * The typed remove; its record leaves slot 0 null for the void result.
	 */
	public void Remove(String s)
	{
		throw SchemaNameCollection.newNotImplementedException();
	}

	/**
	 * Gives the runtime the type descriptor for this instance. Only an exact SchemaNameCollection
	 * gets the shared SchemaNameCollectionAttrib singleton; a subclass instance gets null and must
	 * supply its own descriptor.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
        // The Class is looked up by name once and kept in the static thisClass; later calls skip
        // the lookup. A missing class surfaces as ClassNotFoundException, which the method
        // declares.
        if (thisClass == null) {
            thisClass = Class.forName("system.DirectoryServices.SchemaNameCollection");
        }
        // Compares against getClass(), not instanceof. For example, an instance of a subclass of
        // SchemaNameCollection fails the comparison and receives null.
        return (thisClass != this.getClass()) ? null : SchemaNameCollectionAttrib._INSTANCE;
	}

	// Interface members delegating to the explicit implementations above.

	public Object get_Item(int recordIndex)
	{
		// The call is virtual, so a subclass that overrides the protected explicit method also
		// changes what this public method does.
		return System_Collections_IList_get_Item(recordIndex);
	}

	public void set_Item(int recordIndex, Object value)
	{
		// Forwards both arguments unchanged; this overload and set_Item(int, String) are told
		// apart only by the static type of the second argument.
		System_Collections_IList_set_Item(recordIndex, value);
	}

	public int Add(Object avalue)
	{
		// Chosen over Add(String) only when the argument's static type is not String, such as an
		// Object variable that happens to hold a string.
		return System_Collections_IList_Add(avalue);
	}

	public boolean Contains(Object cvalue)
	{
		// Same overload rule as Add: a String-typed argument binds to Contains(String) instead.
		return System_Collections_IList_Contains(cvalue);
	}

	public boolean get_IsReadOnly()
	{
		// Exposes the IsReadOnly explicit getter under the interface's accessor name.
		return System_Collections_IList_get_IsReadOnly();
	}

	public boolean get_IsFixedSize()
	{
		// Exposes the IsFixedSize explicit getter under the interface's accessor name.
		return System_Collections_IList_get_IsFixedSize();
	}

	public int IndexOf(Object ivalue)
	{
		// Forwards to the explicit IndexOf; a String-typed argument binds to IndexOf(String)
		// instead.
		return System_Collections_IList_IndexOf(ivalue);
	}

	public void Insert(int index, Object ivalue)
	{
		// The argument order (index, then value) is kept as given.
		System_Collections_IList_Insert(index, ivalue);
	}

	public void Remove(Object rvalue)
	{
		// Forwards to the explicit Remove; a String-typed argument binds to Remove(String)
		// instead.
		System_Collections_IList_Remove(rvalue);
	}

	public void CopyTo(Object arr, int pos)
	{
		// Accepts any Object as the target, matching the Object-typed explicit method.
		System_Collections_ICollection_CopyTo(arr, pos);
	}

	public Object get_SyncRoot()
	{
		// Returns the instance itself, through the explicit getter.
		return System_Collections_ICollection_get_SyncRoot();
	}

	public boolean get_IsSynchronized()
	{
		// Returns the explicit getter's constant true.
		return System_Collections_ICollection_get_IsSynchronized();
	}
	
	/**
	 * TypeInfo for SchemaNameCollection. The runtime drives it through the create*Data callbacks,
	 * and each attribute-provider method is named by a string in those records, so renaming a
	 * methodAttr_N method requires changing the matching string as well.
	 */
	public static class SchemaNameCollectionAttrib extends TypeInfo implements Cloneable
	{
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

		/**
		 * Built once during class initialization; it is the value _GetType returns for exact
		 * SchemaNameCollection instances.
		 */
		public static final SchemaNameCollectionAttrib _INSTANCE = SchemaNameCollectionAttrib.newSchemaNameCollectionAttrib();
		
		public SchemaNameCollectionAttrib()
		{
		}

		/**
		 * Registers one record per method. In every parameter array, slot 0 holds the return type
		 * with a null name and position 0, and the arguments follow from slot 1 with matching
		 * positions; for a void method, slot 0 is left null.
		 */
		public void createMethodData()
		{
	ParameterInfo[] parameters;

	parameters = new ParameterInfo[2];
	// Slot 0 describes the Int32 result; position 0 marks it as the return value, not an argument.
	parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
	parameters[1] = createParameterInfo("avalue", "System.Object", 1, 0);

	// The arguments are the .NET name, the Java name when it differs from that name (null
	// otherwise), a flags number, a constant 0, the attribute-provider method name, a null, and
	// the parameter array.
	addMethodData(
		"System.Collections.IList.Add",
		"System_Collections_IList_Add",
		481,
		0,
		"methodAttr_1",
		null,
		parameters);

	// The typed Add record; its Java-name argument is null because the Java method is also called
	// Add.
	parameters = new ParameterInfo[2];
	parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
	parameters[1] = createParameterInfo("value", "System.String", 1, 0);

	addMethodData(
		"Add",
		null,
		134,
		0,
		"methodAttr_2",
		null,
		parameters);

	// Clear takes no arguments and returns nothing, so the one-element array stays entirely null.
	parameters = new ParameterInfo[1];

	addMethodData(
		"Clear",
		null,
		486,
		0,
		"methodAttr_3",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
	parameters[1] = createParameterInfo("cvalue", "System.Object", 1, 0);

	addMethodData(
		"System.Collections.IList.Contains",
		"System_Collections_IList_Contains",
		481,
		0,
		"methodAttr_4",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
	parameters[1] = createParameterInfo("ivalue", "System.Object", 1, 0);

	addMethodData(
		"System.Collections.IList.IndexOf",
		"System_Collections_IList_IndexOf",
		481,
		0,
		"methodAttr_5",
		null,
		parameters);

	// Insert is void, so slot 0 stays null while slots 1 and 2 carry index and ivalue.
	parameters = new ParameterInfo[3];
	parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
	parameters[2] = createParameterInfo("ivalue", "System.Object", 2, 0);

	addMethodData(
		"System.Collections.IList.Insert",
		"System_Collections_IList_Insert",
		481,
		0,
		"methodAttr_6",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[1] = createParameterInfo("rvalue", "System.Object", 1, 0);

	addMethodData(
		"System.Collections.IList.Remove",
		"System_Collections_IList_Remove",
		481,
		0,
		"methodAttr_7",
		null,
		parameters);

	// RemoveAt is void, so only slot 1 is set.
	parameters = new ParameterInfo[2];
	parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);

	addMethodData(
		"RemoveAt",
		null,
		486,
		0,
		"methodAttr_8",
		null,
		parameters);

	parameters = new ParameterInfo[1];
	parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);

	// No attribute provider is named here, which is why there is no methodAttr_9; the numbering
	// follows registration order, and the records without providers (9, 10 and 15) are skipped.
	addMethodData(
		"System.Collections.IList.get_IsFixedSize",
		"System_Collections_IList_get_IsFixedSize",
		2529,
		0,
		null,
		null,
		parameters);

	parameters = new ParameterInfo[1];
	parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);

	addMethodData(
		"System.Collections.IList.get_IsReadOnly",
		"System_Collections_IList_get_IsReadOnly",
		2529,
		0,
		null,
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[0] = createParameterInfo(null, "System.Object", 0, 0);
	parameters[1] = createParameterInfo("recordIndex", "System.Int32", 1, 0);

	// The provider name methodAttr_11 matches the eleventh record registered in this method.
	addMethodData(
		"System.Collections.IList.get_Item",
		"System_Collections_IList_get_Item",
		2529,
		0,
		"methodAttr_11",
		null,
		parameters);

	parameters = new ParameterInfo[3];
	parameters[1] = createParameterInfo("recordIndex", "System.Int32", 1, 0);
	parameters[2] = createParameterInfo("value", "System.Object", 2, 0);

	addMethodData(
		"System.Collections.IList.set_Item",
		"System_Collections_IList_set_Item",
		2529,
		0,
		"methodAttr_12",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[0] = createParameterInfo(null, "System.String", 0, 0);
	parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);

	// The second argument maps the .NET get_Item to the Java method's unique name, because plain
	// get_Item in Java is the Object-returning overload.
	addMethodData(
		"get_Item",
		"get_Item$LSystem_String$$$SchemaNameCollection$I$",
		2182,
		0,
		"methodAttr_13",
		null,
		parameters);

	parameters = new ParameterInfo[3];
	parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
	parameters[2] = createParameterInfo("value", "System.String", 2, 0);

	// The String setter keeps its plain name, so the Java-name argument is null.
	addMethodData(
		"set_Item",
		null,
		2182,
		0,
		"methodAttr_14",
		null,
		parameters);

	parameters = new ParameterInfo[1];
	parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);

	// get_Count has no attribute provider, so its record passes null and the numbering skips 15.
	addMethodData(
		"get_Count",
		null,
		2534,
		0,
		null,
		null,
		parameters);

	parameters = new ParameterInfo[1];
	parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);

	addMethodData(
		"System.Collections.ICollection.get_IsSynchronized",
		"System_Collections_ICollection_get_IsSynchronized",
		2529,
		0,
		"methodAttr_16",
		null,
		parameters);

	parameters = new ParameterInfo[1];
	parameters[0] = createParameterInfo(null, "System.Object", 0, 0);

	addMethodData(
		"System.Collections.ICollection.get_SyncRoot",
		"System_Collections_ICollection_get_SyncRoot",
		2529,
		0,
		"methodAttr_17",
		null,
		parameters);

	parameters = new ParameterInfo[1];
	parameters[0] = createParameterInfo(null, "System.Collections.IEnumerator", 0, 0);

	addMethodData(
		"GetEnumerator",
		null,
		486,
		0,
		"methodAttr_18",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[1] = createParameterInfo("coll", "System.DirectoryServices.SchemaNameCollection", 1, 0);

	// The two AddRange records differ only in slot 1's type name, so a consumer must compare
	// parameter types to tell them apart.
	addMethodData(
		"AddRange",
		null,
		134,
		0,
		"methodAttr_19",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[1] = createParameterInfo("coll", "System.String[]", 1, 0);

	addMethodData(
		"AddRange",
		null,
		134,
		0,
		"methodAttr_20",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
	parameters[1] = createParameterInfo("s", "System.String", 1, 0);

	addMethodData(
		"Contains",
		null,
		134,
		0,
		"methodAttr_21",
		null,
		parameters);

	parameters = new ParameterInfo[3];
	parameters[1] = createParameterInfo("arr", "System.Array", 1, 0);
	parameters[2] = createParameterInfo("pos", "System.Int32", 2, 0);

	// The explicit CopyTo records its first argument as System.Array, while the Java method takes
	// Object.
	addMethodData(
		"System.Collections.ICollection.CopyTo",
		"System_Collections_ICollection_CopyTo",
		481,
		0,
		"methodAttr_22",
		null,
		parameters);

	parameters = new ParameterInfo[3];
	parameters[1] = createParameterInfo("copy_to", "System.String[]", 1, 0);
	parameters[2] = createParameterInfo("pos", "System.Int32", 2, 0);

	addMethodData(
		"CopyTo",
		null,
		134,
		0,
		"methodAttr_23",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
	parameters[1] = createParameterInfo("s", "System.String", 1, 0);

	addMethodData(
		"IndexOf",
		null,
		134,
		0,
		"methodAttr_24",
		null,
		parameters);

	parameters = new ParameterInfo[3];
	parameters[1] = createParameterInfo("pos", "System.Int32", 1, 0);
	parameters[2] = createParameterInfo("s", "System.String", 2, 0);

	addMethodData(
		"Insert",
		null,
		134,
		0,
		"methodAttr_25",
		null,
		parameters);

	parameters = new ParameterInfo[2];
	parameters[1] = createParameterInfo("s", "System.String", 1, 0);

	// Twenty-six records are registered in all; each non-null provider name must match a
	// methodAttr_N method of this class.
	addMethodData(
		"Remove",
		null,
		134,
		0,
		"methodAttr_26",
		null,
		parameters);
		}

		/**
		 * Registers the single parameterless constructor; the one-element array stays null because
		 * a constructor has no return value.
		 */
		public void createConstructorData()
		{
	ParameterInfo[] parameters;

	parameters = new ParameterInfo[1];

	addConstructorData(
		".ctor",
		6275,
		0,
		null,
		null,
		parameters);
		}

		/**
		 * Registers seven properties. Each names its getter and setter by the .NET method names
		 * used in the method records, and indexed ones list their index types as a
		 * semicolon-terminated string.
		 */
		public void createPropertyData()
		{
	addPropertyData(
		"System.Collections.IList.IsFixedSize",
		"System.Boolean",
		0,
		"System.Collections.IList.get_IsFixedSize",
		null,
		null,
		null);

	addPropertyData(
		"System.Collections.IList.IsReadOnly",
		"System.Boolean",
		0,
		"System.Collections.IList.get_IsReadOnly",
		null,
		null,
		null);

	// An indexed property whose index types are given as System.Int32; with its semicolon
	// terminator, a two-index property would read System.Int32;System.Int32;.
	addPropertyData(
		"System.Collections.IList.Item",
		"System.Object",
		0,
		"System.Collections.IList.get_Item",
		"System.Collections.IList.set_Item",
		"System.Int32;",
		null);

	// The String-typed Item property points at get_Item and set_Item; this is the member named by
	// the type's DefaultMemberAttribute("Item").
	addPropertyData(
		"Item",
		"System.String",
		0,
		"get_Item",
		"set_Item",
		"System.Int32;",
		null);

	// Read-only: the setter name is null, and so is the index list.
	addPropertyData(
		"Count",
		"System.Int32",
		0,
		"get_Count",
		null,
		null,
		null);

	addPropertyData(
		"System.Collections.ICollection.IsSynchronized",
		"System.Boolean",
		0,
		"System.Collections.ICollection.get_IsSynchronized",
		null,
		null,
		null);

	addPropertyData(
		"System.Collections.ICollection.SyncRoot",
		"System.Object",
		0,
		"System.Collections.ICollection.get_SyncRoot",
		null,
		null,
		null);
		}

		/**
		 * The type declares no events, so nothing is registered.
		 */
		public void createEventData()
		{
		}

		/**
		 * The type declares no fields to describe, so nothing is registered.
		 */
		public void createFieldData()
		{
		}

		/**
		 * Registers the full .NET name, its namespace, a flags number and the short name.
		 */
		public void createTypeData()
		{
	addTypeData(
		"System.DirectoryServices.SchemaNameCollection",
		"System.DirectoryServices",
		1048577,
		"SchemaNameCollection");
		}

		/**
		 * Caches the resolved DefaultMemberAttribute type across calls; it starts null and is
		 * filled on first use.
		 */
		private static Type defaultMemberAttributeType = null;

		// Type-level attributes: a DefaultMemberAttribute("Item"), or a boxed true when only checking whether it is defined.
		public Object[] SchemaNameCollection(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			// The result always has length 1; slot 0 stays null when the requested type does not
			// match.
			Object[] attributes = null;

	attributes = new Object[1];

	// Resolves the .NET attribute name to a Java class name through TypeUtils, loads it and caches
	// it, so later calls skip the class lookup.
	if (SchemaNameCollectionAttrib.defaultMemberAttributeType == null)
	{
		SchemaNameCollectionAttrib.defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
	}

	// Matches when the requested type is the attribute type or any type it can be assigned to; a
	// request for System.Object, for example, matches.
	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.defaultMemberAttributeType)))
	{
		// With isDefined false the caller wants the attribute object, so a fresh instance is made
		// on every call; with isDefined true, a boxed true stands for the existence check.
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newDefaultMemberAttribute("Item");
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		/**
		 * Cache for the MonoTODOAttribute type used by methodAttr_1; each provider below keeps its
		 * own cache field, though all of them resolve the same class name.
		 */
		private static Type iListAddMonoTODOType = null;

		/**
		 * Attribute provider for the System.Collections.IList.Add record; it follows the same
		 * resolve, match and fill steps as the type-level provider.
		 */
		public Object[] methodAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iListAddMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iListAddMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iListAddMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIListAddMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type addMonoTODOType = null;

		/**
		 * Provider for the typed Add record; it returns a new MonoTODOAttribute, or a boxed true
		 * when only existence is asked.
		 */
		public Object[] methodAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.addMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.addMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.addMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newAddMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type clearMonoTODOType = null;

		/**
		 * Provider for the Clear record.
		 */
		public Object[] methodAttr_3(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.clearMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.clearMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.clearMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newClearMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iListContainsMonoTODOType = null;

		/**
		 * Provider for the explicit IList.Contains record; Contains(String) uses methodAttr_21
		 * instead.
		 */
		public Object[] methodAttr_4(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iListContainsMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iListContainsMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iListContainsMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIListContainsMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iListIndexOfMonoTODOType = null;

		/**
		 * Provider for the explicit IList.IndexOf record.
		 */
		public Object[] methodAttr_5(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iListIndexOfMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iListIndexOfMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iListIndexOfMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIListIndexOfMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iListInsertMonoTODOType = null;

		/**
		 * Provider for the explicit IList.Insert record.
		 */
		public Object[] methodAttr_6(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iListInsertMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iListInsertMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iListInsertMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIListInsertMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iListRemoveMonoTODOType = null;

		/**
		 * Provider for the explicit IList.Remove record.
		 */
		public Object[] methodAttr_7(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iListRemoveMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iListRemoveMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iListRemoveMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIListRemoveMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type removeAtMonoTODOType = null;

		/**
		 * Provider for the RemoveAt record, the last one before the numbering gap at 9 and 10.
		 */
		public Object[] methodAttr_8(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.removeAtMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.removeAtMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.removeAtMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newRemoveAtMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iListItemGetterMonoTODOType = null;

		/**
		 * Provider for the explicit IList.get_Item record.
		 */
		public Object[] methodAttr_11(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iListItemGetterMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iListItemGetterMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iListItemGetterMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIListItemGetterMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iListItemSetterMonoTODOType = null;

		/**
		 * Provider for the explicit IList.set_Item record.
		 */
		public Object[] methodAttr_12(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iListItemSetterMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iListItemSetterMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iListItemSetterMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIListItemSetterMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type itemGetterMonoTODOType = null;

		/**
		 * Provider for the String-typed get_Item record, whose Java name is the long unique one.
		 */
		public Object[] methodAttr_13(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.itemGetterMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.itemGetterMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.itemGetterMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newItemGetterMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type itemSetterMonoTODOType = null;

		/**
		 * Provider for the String-typed set_Item record.
		 */
		public Object[] methodAttr_14(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.itemSetterMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.itemSetterMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.itemSetterMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newItemSetterMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iCollectionIsSynchronizedMonoTODOType = null;

		/**
		 * Provider for the explicit ICollection.get_IsSynchronized record; 15, the get_Count slot,
		 * has no provider.
		 */
		public Object[] methodAttr_16(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iCollectionIsSynchronizedMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iCollectionIsSynchronizedMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iCollectionIsSynchronizedMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newICollectionIsSynchronizedMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iCollectionSyncRootMonoTODOType = null;

		/**
		 * Provider for the explicit ICollection.get_SyncRoot record.
		 */
		public Object[] methodAttr_17(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iCollectionSyncRootMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iCollectionSyncRootMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iCollectionSyncRootMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newICollectionSyncRootMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type getEnumeratorMonoTODOType = null;

		/**
		 * Provider for the GetEnumerator record.
		 */
		public Object[] methodAttr_18(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.getEnumeratorMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.getEnumeratorMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.getEnumeratorMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newGetEnumeratorMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type addRangeCollectionMonoTODOType = null;

		/**
		 * Provider for the AddRange record that takes a SchemaNameCollection.
		 */
		public Object[] methodAttr_19(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.addRangeCollectionMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.addRangeCollectionMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.addRangeCollectionMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newAddRangeCollectionMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type addRangeArrayMonoTODOType = null;

		/**
		 * Provider for the AddRange record that takes a String array.
		 */
		public Object[] methodAttr_20(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.addRangeArrayMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.addRangeArrayMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.addRangeArrayMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newAddRangeArrayMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type containsMonoTODOType = null;

		/**
		 * Provider for the typed Contains(String) record.
		 */
		public Object[] methodAttr_21(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.containsMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.containsMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.containsMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newContainsMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type iCollectionCopyToMonoTODOType = null;

		/**
		 * Provider for the explicit ICollection.CopyTo record, whose array argument is typed
		 * System.Array.
		 */
		public Object[] methodAttr_22(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.iCollectionCopyToMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.iCollectionCopyToMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.iCollectionCopyToMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newICollectionCopyToMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type copyToMonoTODOType = null;

		/**
		 * Provider for the typed CopyTo(String[], int) record.
		 */
		public Object[] methodAttr_23(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.copyToMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.copyToMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.copyToMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newCopyToMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type indexOfMonoTODOType = null;

		/**
		 * Provider for the typed IndexOf(String) record.
		 */
		public Object[] methodAttr_24(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.indexOfMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.indexOfMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.indexOfMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newIndexOfMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type insertMonoTODOType = null;

		/**
		 * Provider for the typed Insert(int, String) record.
		 */
		public Object[] methodAttr_25(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.insertMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.insertMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.insertMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newInsertMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		private static Type removeMonoTODOType = null;

		/**
		 * Provider for the typed Remove(String) record, the last of the twenty-six registered
		 * methods.
		 */
		public Object[] methodAttr_26(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] attributes = null;

	attributes = new Object[1];

	if (SchemaNameCollectionAttrib.removeMonoTODOType == null)
	{
		SchemaNameCollectionAttrib.removeMonoTODOType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
	}

	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SchemaNameCollectionAttrib.removeMonoTODOType)))
	{
		if (!isDefined)
		{
			attributes[0] = SchemaNameCollectionAttrib.newRemoveMonoTODOAttribute();
		}
		else if (attribType != null)
		{
			attributes[0] = Boxer.Box(true);
		}
	}

	return attributes;
		}

		/**
		 * Passes the ITypeable on to TypeInfo; _INSTANCE itself is built with the no-argument
		 * constructor.
		 */
		public SchemaNameCollectionAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		/**
		 * Factory used to build _INSTANCE during static initialization.
		 */
		public static SchemaNameCollectionAttrib newSchemaNameCollectionAttrib()
		{
			return new SchemaNameCollectionAttrib();
		}

		/**
		 * Builds the type-level DefaultMemberAttribute with whatever member name the provider
		 * passes; the provider passes Item.
		 */
		public static DefaultMemberAttribute newDefaultMemberAttribute(String name)
		{
			return new DefaultMemberAttribute(name);
		}

		/**
		 * Each MonoTODO factory returns a distinct new instance, so callers never share one
		 * attribute object between requests.
		 */
		public static MonoTODOAttribute newIListAddMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newAddMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newClearMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newIListContainsMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newIListIndexOfMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newIListInsertMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newIListRemoveMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newRemoveAtMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newIListItemGetterMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newIListItemSetterMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newItemGetterMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newItemSetterMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newICollectionIsSynchronizedMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newICollectionSyncRootMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newGetEnumeratorMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newAddRangeCollectionMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newAddRangeArrayMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newContainsMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newICollectionCopyToMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newCopyToMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newIndexOfMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newInsertMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}

		public static MonoTODOAttribute newRemoveMonoTODOAttribute()
		{
			return new MonoTODOAttribute();
		}
	}

    /**
     * Passes the ITypeable on to the superclass; the no-argument constructor above does nothing.
     */
    public SchemaNameCollection(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Factory for the NotImplementedException used across the outer class's members.
     */
    public static NotImplementedException newNotImplementedException() {
        return new NotImplementedException();
    }

    /**
     * Factory for the InvalidOperationException used by the explicit IList indexer accessors.
     */
    public static InvalidOperationException newInvalidOperationException() {
        return new InvalidOperationException();
    }

    /**
     * Lazily filled by _GetType with the Class loaded by name; shared by all instances and never
     * reset.
     */
    private static Class thisClass = null;

}
