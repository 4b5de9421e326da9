/*
 * Typed list of MantisCustomLabel objects built on system.Collections.ArrayList. Add, Remove,
 * RemoveAt and the indexer getter and setter each forward to the base list, and reads are cast
 * back to MantisCustomLabel. Unlike the category collection, it has no lookup by ID.
 * MantisCustomLabelCollAttrib describes these members and an Item property to the runtime's type
 * system and supplies the DefaultMember attribute for Item; _GetType returns one shared instance
 * of it.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Collection of custom field labels based on ArrayList
 *
 * @see MantisCustomLabel
 */
public class MantisCustomLabelColl extends system.Collections.ArrayList implements java.io.Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * Returns the base Add result, which the descriptor registers as a System.Int32.
	 */
	public int Add(MantisCustomLabel m) {
		return super.Add(m);
	}

	public void Remove(MantisCustomLabel m) {
		super.Remove(m);
	}

	/**
	 * @param index
	 */
	public void RemoveAt$V$MantisCustomLabelColl$I$(int index) {
		super.RemoveAt(index);
	}

	/**
	 * @param index
	 *
	 * @return
	 */
	public MantisCustomLabel get_Item$LFenveVio_MantisCustomLabel$$$MantisCustomLabelColl$I$(int index) {
		// The cast throws ClassCastException if the slot holds an object that is not a
		// MantisCustomLabel.
		return (MantisCustomLabel) super.get_Item(index);
	}

	/**
	 * @param index
	 * @param value
	 */
	public void set_Item(int index, MantisCustomLabel value) {
		super.set_Item(index, value);
	}

	/**
	 * @return
	 * @throws ClassNotFoundException
	 */
	public Type _GetType() throws ClassNotFoundException {
  		// Resolves the class once into thisClass; a subclass instance gets null instead of the
  		// descriptor.
  		if (thisClass == null) {
  			thisClass = Class.forName("FenveVio.MantisCustomLabelColl");
  		}
		return thisClass == getClass() ? MantisCustomLabelColl.MantisCustomLabelCollAttrib._INSTANCE : null;
	}

	public static class MantisCustomLabelCollAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MantisCustomLabelColl.MantisCustomLabelCollAttrib _INSTANCE;
		private static Type defaultMemberType;
		static {
			_INSTANCE = createAttrib();
		}


		public MantisCustomLabelCollAttrib() {
		}

		@Override
	   public void createMethodData() {
			// Slot 0 holds the return type and stays null for void methods; parameters start at
			// slot 1. RemoveAt and get_Item are registered under their plain names but bound to
			// the longer Java method names given as the second argument.
			ParameterInfo[] pArray = null;
			pArray = null;
			(pArray = new ParameterInfo[2]) [0]= TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			pArray[1]= TypeInfo.createParameterInfo("m", "FenveVio.MantisCustomLabel", 1, 0);
			addMethodData("Add", null, 134, 0, null, null, pArray);

			pArray = null;
			(pArray = new ParameterInfo[2]) [1]= TypeInfo.createParameterInfo("m", "FenveVio.MantisCustomLabel", 1, 0);
			addMethodData("Remove", null, 134, 0, null, null, pArray);

			pArray = null;
			(pArray = new ParameterInfo[2]) [1]= TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("RemoveAt", "RemoveAt$V$MantisCustomLabelColl$I$", 134, 0, null, null, pArray);

			pArray = null;
			(pArray = new ParameterInfo[2]) [0]= TypeInfo.createParameterInfo(null, "FenveVio.MantisCustomLabel", 0, 0);
			pArray[1]= TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("get_Item", "get_Item$LFenveVio_MantisCustomLabel$$$MantisCustomLabelColl$I$", 2182, 0, null, null, pArray);

			// set_Item needs three slots: slot 0 is null for the void return, then come the index
			// and the value.
			pArray = null;
			(pArray = new ParameterInfo[3]) [1]= TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			pArray[2]= TypeInfo.createParameterInfo("value", "FenveVio.MantisCustomLabel", 2, 0);
			addMethodData("set_Item", null, 2182, 0, null, null, pArray);

		}

		@Override
	   public void createConstructorData() {
			ParameterInfo[] pArray = null;
			addConstructorData(".ctor", 6278, 0, null, null,
					(pArray = new ParameterInfo[1]));
		}

		@Override
	   public void createPropertyData() {
			// Item is an indexed property with a single System.Int32 index, and get_Item and
			// set_Item as its accessors.
			addPropertyData("Item", "FenveVio.MantisCustomLabel", 0, "get_Item",
					"set_Item", "System.Int32;", null);
		}

		@Override
	   public void createEventData() {
		}

		@Override
	   public void createFieldData() {
		}

		@Override
	   public void createTypeData() {
			addTypeData("FenveVio.MantisCustomLabelColl", "DragnetLib",
					1056769, "MantisCustomLabelColl");
		}

		/**
		 * Supplies the DefaultMember attribute that marks "Item" as the indexer.
		 *
		 * @param type
		 * @param inherit
		 * @return
		 * @throws ClassNotFoundException
		 */
		public Object[] MantisCustomLabelColl(Type type, boolean inherit) throws ClassNotFoundException {
			// The result always has one element. It is a DefaultMemberAttribute for Item when
			// inherit is false, boxed true when inherit is true, and null when type cannot be
			// assigned from DefaultMemberAttribute.
			Object[] objArray = null;
			(objArray = new Object[1])[0]= null;
			// Resolved by Java class name only on the first call, then kept in the static
			// defaultMemberType.
			if (defaultMemberType == null) {
				defaultMemberType = Type
						.GetTypeFromHandle(Class
								.forName(TypeUtils
										.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			}
			if (type.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType))) {
				if (!inherit) {
					objArray[0] = MantisCustomLabelColl.MantisCustomLabelCollAttrib
							.createDefaultMember("Item");
				} else if (type != null) {
					objArray[0] = clr.compiler.Boxer.Box(true);
				}
			}
			return objArray;
		}

		public MantisCustomLabelCollAttrib(ITypeable typeable) {
			super(typeable);
		}

		/**
		 * @return
		 */
		public static FenveVio.MantisCustomLabelColl.MantisCustomLabelCollAttrib createAttrib() {
			return new FenveVio.MantisCustomLabelColl.MantisCustomLabelCollAttrib();
		}

		public static DefaultMemberAttribute createDefaultMember(String name) {
			return new DefaultMemberAttribute(name);
		}
	}

	public MantisCustomLabelColl() {
	}

	public MantisCustomLabelColl(ITypeable typeable) {
		super(typeable);
	}
}
