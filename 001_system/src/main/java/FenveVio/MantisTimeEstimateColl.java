/*
 * Provides a list of MantisTimeEstimate items built on the runtime ArrayList. It adds typed Add,
 * Remove, RemoveAt and indexer wrappers and a linear Find by ID. Two wrappers carry long suffixed
 * Java names so they stay apart from the inherited untyped members. The attribute class maps those
 * names back to RemoveAt and get_Item and ties get_Item and set_Item to an "Item" indexer
 * property. It also answers attribute queries with a DefaultMemberAttribute naming that indexer.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisTimeEstimateColl extends ArrayList implements Serializable,
		Cloneable, ITypeableImplementable {
	public int Add(MantisTimeEstimate m) {
		return super.Add(m);
	}

	/**
	 * Walks the list in order and returns the first item whose get_ID equals id. It returns null
	 * when nothing matches or the list is empty, and with duplicate IDs the earlier item wins. An
	 * entry that is not a MantisTimeEstimate throws ClassCastException, and a null entry throws
	 * NullPointerException at get_ID.
	 */
	public MantisTimeEstimate Find(int id) {
		IEnumerator enumerator = this.GetEnumerator();
		try {
			while (enumerator.MoveNext()) {
				MantisTimeEstimate item = (MantisTimeEstimate) enumerator
						.get_Current();
				if (item.get_ID() == id) {
					return item;
				}
			}
		} finally {
			// Runs in finally so the enumerator is released even on the early return or an
			// exception; it is disposed only if it implements IDisposable.
			Object enumeratorObj = enumerator;
			IDisposable disposable = (IDisposable) ((enumeratorObj instanceof IDisposable) ? enumeratorObj
					: null);
			if (disposable != null) {
				disposable.Dispose();
			}
		}
		return null;
	}

	public void Remove(MantisTimeEstimate m) {
		super.Remove(m);
	}

	/**
	 * The suffixed name keeps this typed wrapper apart from the inherited RemoveAt; the metadata
	 * registers it under the plain name.
	 */
	public void RemoveAt$V$MantisTimeEstimateColl$I$(int index) {
		super.RemoveAt(index);
	}

	/**
	 * Casts the stored element, so an element of another type throws ClassCastException here
	 * rather than where it was stored.
	 */
	public MantisTimeEstimate get_Item$LFenveVio_MantisTimeEstimate$$$MantisTimeEstimateColl$I$(int index) {
		return (MantisTimeEstimate) super.get_Item(index);
	}

	public void set_Item(int index, MantisTimeEstimate value) {
		super.set_Item(index, value);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * Returns the metadata instance only for exactly this class; subclasses get null.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("FenveVio.MantisTimeEstimateColl");
		return ((thisClass != this.getClass() ? false : true)) ? (Type) MantisTimeEstimateCollAttrib._INSTANCE
				: null;
	}

	// Constructors

	public MantisTimeEstimateColl(ITypeable outer) {
		super(outer);
	}

	public MantisTimeEstimateColl() {
	}

	public static class MantisTimeEstimateCollAttrib extends TypeInfo implements Cloneable {
		// Constructors

		public MantisTimeEstimateCollAttrib(ITypeable outer) {
			super(outer);
		}

		public MantisTimeEstimateCollAttrib() {
		}

		public void createMethodData() {
			ParameterInfo[] pars;

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.Int32", 0, 0);
			pars[1] = createParameterInfo("m", "FenveVio.MantisTimeEstimate",
					1, 0);
			this.addMethodData("Add", null, 134, 0, null, null, pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null,
					"FenveVio.MantisTimeEstimate", 0, 0);
			pars[1] = createParameterInfo("id", "System.Int32", 1, 0);
			this.addMethodData("Find", null, 134, 0, null, null, pars);

			pars = new ParameterInfo[2];
			pars[1] = createParameterInfo("m", "FenveVio.MantisTimeEstimate",
					1, 0);
			this.addMethodData("Remove", null, 134, 0, null, null, pars);

			pars = new ParameterInfo[2];
			pars[1] = createParameterInfo("index", "System.Int32", 1, 0);
			// The second argument links the registered name RemoveAt to the suffixed Java method
			// that implements it.
			this.addMethodData("RemoveAt", "RemoveAt$V$MantisTimeEstimateColl$I$", 134, 0, null, null, pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null,
					"FenveVio.MantisTimeEstimate", 0, 0);
			pars[1] = createParameterInfo("index", "System.Int32", 1, 0);
			// Registers the suffixed getter under get_Item, the name the Item property below
			// refers to.
			this.addMethodData("get_Item", "get_Item$LFenveVio_MantisTimeEstimate$$$MantisTimeEstimateColl$I$",
					2182, 0, null, null, pars);

			pars = new ParameterInfo[3];
			pars[1] = createParameterInfo("index", "System.Int32", 1, 0);
			pars[2] = createParameterInfo("value",
					"FenveVio.MantisTimeEstimate", 2, 0);
			this.addMethodData("set_Item", null, 2182, 0, null, null, pars);
		}

		public void createConstructorData() {
			this.addConstructorData(".ctor", 6278, 0, null, null,
					new ParameterInfo[1]);
		}

		/**
		 * Declares the indexer property over get_Item and set_Item, with one Int32 index given as
		 * a parameter-type string.
		 */
		public void createPropertyData() {
			this.addPropertyData("Item", "FenveVio.MantisTimeEstimate", 0,
					"get_Item", "set_Item", "System.Int32;", null);
		}

		public void createEventData() {
		}

		public void createFieldData() {
		}

		public void createTypeData() {
			this.addTypeData("FenveVio.MantisTimeEstimateColl", "DragnetLib",
					1056769, "MantisTimeEstimateColl");
		}

		// Type attributes: a DefaultMemberAttribute naming the "Item" indexer.
		public Object[] MantisTimeEstimateColl(Type attributeType, boolean inherit) throws ClassNotFoundException {
			// Returns a one-slot array whose slot stays null unless attributeType accepts
			// DefaultMemberAttribute. In that case, inherit false gives a DefaultMemberAttribute
			// for "Item" and inherit true gives a boxed true. A null attributeType throws
			// NullPointerException at IsAssignableFrom.
			Object[] attributes = new Object[1];
			if (defaultMemberType == null)
				defaultMemberType = Type.GetTypeFromHandle(Class
						.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			if (attributeType.IsAssignableFrom(
					Type.GetTypeFromHandle(defaultMemberType))) {
				if (!inherit) {
					attributes[0] = createDefaultMemberAttribute("Item");
				} else if (attributeType != null) {
					attributes[0] = Boxer.Box(true);
				}
			}

			return attributes;
		}

		/**
		 * The DefaultMemberAttribute Type is resolved on the first attribute query and reused
		 * afterwards.
		 */
		private static Type defaultMemberType;

		// Utilities

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MantisTimeEstimateCollAttrib _INSTANCE = createAttrib();

		public static MantisTimeEstimateCollAttrib createAttrib() {
			return new MantisTimeEstimateCollAttrib();
		}

		/**
		 * Builds the attribute that marks "Item" as the default member, letting callers reach the
		 * indexer without naming it.
		 */
		public static DefaultMemberAttribute createDefaultMemberAttribute(String memberName) {
			return new DefaultMemberAttribute(memberName);
		}
	}

}
