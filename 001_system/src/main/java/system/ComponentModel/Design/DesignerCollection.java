/*
 * Presents a list of designer hosts as an ICollection backed by an ArrayList built at
 * construction, and it has no members to add or remove entries. Count, indexed access and
 * enumeration forward straight to that list. The public CopyTo, SyncRoot and IsSynchronized
 * members call protected explicit-interface methods, which forward to the same list. The nested
 * DesignerCollectionAttrib records those members under their interface-qualified names and reports
 * a DefaultMemberAttribute that names Item as the indexer.
 */
package system.ComponentModel.Design;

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

public class DesignerCollection extends system.Object implements Cloneable, ICollection, IEnumerable, ITypeableImplementable {
	public static final long serialVersionUID = (long)13303790;
	public static final long versionSignature = (long)1355918497;
	private static java.lang.Class thisClass;
	/**
	 * The only store of entries. Both constructors build it through createArrayList, and it is
	 * never replaced afterwards.
	 */
	private ArrayList designers;

	/**
	 * Both constructors route through createArrayList, so an array and any other collection object
	 * each end up as a new ArrayList built from the argument.
	 */
	public DesignerCollection(IDesignerHost[] designers) {
		super();
		this.designers = createArrayList(designers);
	}
	public DesignerCollection(Object designers) {
		super();
		this.designers = createArrayList(designers);
	}
	public final int get_Count() {
		return designers.get_Count();
	}
	/**
	 * Casts the stored element to IDesignerHost and leaves range checking to the ArrayList. An
	 * element that is not a host, which the Object constructor allows, raises ClassCastException.
	 */
	public IDesignerHost get_Item(int index) {
		return (IDesignerHost)designers.get_Item(index);
	}
	public final IEnumerator GetEnumerator() {
		return designers.GetEnumerator();
	}
	/**
	 * These protected methods are the explicit ICollection implementations. The public members
	 * below only forward to them, so overriding one of these changes both call routes.
	 */
	protected boolean System_Collections_ICollection_get_IsSynchronized() {
		return designers.get_IsSynchronized();
	}
	protected Object System_Collections_ICollection_get_SyncRoot() {
		return designers.get_SyncRoot();
	}
	protected void System_Collections_ICollection_CopyTo(Object array, int index) {
		designers.CopyTo(array, index);
	}
	/**
	 * Resolves and caches the class on the first call, then returns the shared
	 * DesignerCollectionAttrib only for exact DesignerCollection instances; subclass instances get
	 * null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = java.lang.Class.forName("system.ComponentModel.Design.DesignerCollection");
		boolean isAttribute = thisClass == this.getClass() ? true : false;
		if (isAttribute)
			return DesignerCollectionAttrib._INSTANCE;
		return null;
	}
	public DesignerCollection(ITypeable itypeable) {
		super(itypeable);
	}
	/**
	 * Copies the entries into array starting at index, going through
	 * System_Collections_ICollection_CopyTo to the backing ArrayList.
	 */
	public void CopyTo(Object array, int index) {
		this.System_Collections_ICollection_CopyTo(array, index);
	}
	public Object get_SyncRoot() {
		return this.System_Collections_ICollection_get_SyncRoot();
	}
	public boolean get_IsSynchronized() {
		return this.System_Collections_ICollection_get_IsSynchronized();
	}
	/**
	 * Shared by both constructors; the argument goes to ArrayList's collection constructor.
	 */
	public static ArrayList createArrayList(Object collection) {
		return new ArrayList(collection);
	}

	public static class DesignerCollectionAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = (long)13303790;
		public static final long versionSignature = (long)1355918497;
		public static final DesignerCollectionAttrib _INSTANCE = createAttrib();
		private static Type ___defaultMemberType;

		public DesignerCollectionAttrib() {
		}
		public void createMethodData() {
			ParameterInfo[] pars = null;
			// get_Count
			pars = new ParameterInfo[1];
			pars[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_Count", null, 2534, 0, null, null, pars);
			// get_Item
			pars = new ParameterInfo[2];
			pars[0] = TypeInfo.createParameterInfo(null, "System.ComponentModel.Design.IDesignerHost", 0, 0);
			pars[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("get_Item", null, 2502, 0, null, null, pars);
			// GetEnumerator
			pars = new ParameterInfo[1];
			pars[0] = TypeInfo.createParameterInfo(null, "System.Collections.IEnumerator", 0, 0);
			addMethodData("GetEnumerator", null, 486, 0, null, null, pars);
			// get_IsSynchronized
			pars = new ParameterInfo[1];
			pars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			// The first name is the interface-qualified member name used for reflection. The
			// second is the Java method that implements it, since Java cannot declare a method
			// with a dotted name.
			addMethodData("System.Collections.ICollection.get_IsSynchronized", "System_Collections_ICollection_get_IsSynchronized", 2529, 0, null, null, pars);
			// get_SyncRoot
			pars = new ParameterInfo[1];
			pars[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
			addMethodData("System.Collections.ICollection.get_SyncRoot", "System_Collections_ICollection_get_SyncRoot", 2529, 0, null, null, pars);
			// CopyTo
			pars = new ParameterInfo[3];
			// CopyTo returns void, so slot 0 stays empty, and array and index occupy positions 1
			// and 2.
			pars[1] = TypeInfo.createParameterInfo("array", "System.Array", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("index", "System.Int32", 2, 0);
			addMethodData("System.Collections.ICollection.CopyTo", "System_Collections_ICollection_CopyTo", 481, 0, null, null, pars);
		}
		public void createConstructorData() {
			ParameterInfo[] pars = null;
			pars = new ParameterInfo[2];
			pars[1] = TypeInfo.createParameterInfo("designers", "System.ComponentModel.Design.IDesignerHost[]", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pars);
			pars = new ParameterInfo[2];
			pars[1] = TypeInfo.createParameterInfo("designers", "System.Collections.IList", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pars);
			
		}
		public void createPropertyData() {
			addPropertyData("Count", "System.Int32", 0, "get_Count", null, null, null);
			// Item is an indexed property. The string "System.Int32;" lists its index parameter
			// types, here one int, and get_Item serves as its getter.
			addPropertyData("Item", "System.ComponentModel.Design.IDesignerHost", 0, "get_Item", null, "System.Int32;", null);
			addPropertyData("System.Collections.ICollection.IsSynchronized", "System.Boolean", 0, "System.Collections.ICollection.get_IsSynchronized", null, null, null);
			addPropertyData("System.Collections.ICollection.SyncRoot", "System.Object", 0, "System.Collections.ICollection.get_SyncRoot", null, null, null);
			
		}
		public void createEventData() {
		}
		public void createFieldData() {
			addFieldData("designers", "System.Collections.ArrayList", 1, null);
			
		}
		public void createTypeData() {
			addTypeData("System.ComponentModel.Design.DesignerCollection", "System", 1048577, "DesignerCollection");
		}
		/**
		 * Answers attribute queries for the class. When the requested type is assignable from
		 * DefaultMemberAttribute, the single slot holds a new DefaultMemberAttribute naming Item
		 * if isDefined is false, or a boxed true if it is true. Otherwise the slot stays null. The
		 * DefaultMemberAttribute Type is resolved once by name and cached in ___defaultMemberType.
		 */
		public Object[] DesignerCollection(Type attrRequestedType, boolean isDefined) throws ClassNotFoundException {
			Object[] attributes = new Object[1];
			if (___defaultMemberType == null)
				___defaultMemberType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			if (attrRequestedType.IsAssignableFrom(Type.GetTypeFromHandle(___defaultMemberType))) {
				if (isDefined == false)
					attributes[0] = createDefaultMemberAttribute("Item");
				else if (attrRequestedType != null)
					attributes[0] = Boxer.Box(true);
				}
			return attributes;
		}
		public DesignerCollectionAttrib(ITypeable itypeable) {
			super(itypeable);
		}
		public static DesignerCollectionAttrib createAttrib() {
			return new DesignerCollectionAttrib();
		}
		public static DefaultMemberAttribute createDefaultMemberAttribute(String memberName) {
			return new DefaultMemberAttribute(memberName);
		}
	}
}
