/*
 * Holds MantisCategory objects in a system.Collections.ArrayList and adds typed Add, Remove,
 * RemoveAt, indexer accessors and a lookup by ID on top of the base list. The nested
 * MantisCategoryCollAttrib describes those members, the parameterless constructor and an Item
 * property to the runtime's type system. _GetType hands out one shared instance of that
 * descriptor.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisCategoryColl extends system.Collections.ArrayList implements java.io.Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	public static final long serialVersionUID = 13303790L;
	private static Class thisClass;

	public MantisCategoryColl()
	{
	}

	public int Add(FenveVio.MantisCategory m)
	{
		return super.Add(m);
	}

	/**
	 * Linear search that returns the first element whose get_ID() equals id, or null when the list
	 * is empty or nothing matches. With IDs 3, 7, 7, Find(7) returns the second element. The cast
	 * assumes every element is a MantisCategory.
	 */
	public FenveVio.MantisCategory Find(int id)
	{
		system.Collections.IEnumerator enumerator = this.GetEnumerator();
		try
		{
			FenveVio.MantisCategory current;
			do
			{
				if (!enumerator.MoveNext())
				{
					return null;
				}
				current = (FenveVio.MantisCategory) (enumerator.get_Current());
			} while (current.get_ID() != id);
			return current;
		}
		finally
		{
			// Runs on both the match and the not-found path, and disposes the enumerator only when
			// it implements IDisposable.
			IDisposable disposable2 = (!((enumerator) instanceof IDisposable)) ? null
					: ((IDisposable) enumerator);
			if (disposable2 != null)
			{
				disposable2.Dispose();
			}
		}
	}

	public void Remove(FenveVio.MantisCategory m)
	{
		super.Remove(m);
	}

	public void RemoveAt$V$MantisCategoryColl$I$(int index)
	{
		super.RemoveAt(index);
	}

	public FenveVio.MantisCategory get_Item$LFenveVio_MantisCategory$$$MantisCategoryColl$I$(int index)
	{
		return (FenveVio.MantisCategory) (super.get_Item(index));
	}

	public void set_Item(int index, FenveVio.MantisCategory value)
	{
		super.set_Item(index, value);
	}

	/**
	 * Resolves the class once and caches it in the static thisClass. Only an object whose runtime
	 * class is exactly MantisCategoryColl gets the shared descriptor; a subclass instance gets
	 * null.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class
					.forName("FenveVio.MantisCategoryColl");
		}
		return thisClass == getClass() ? MantisCategoryColl.MantisCategoryCollAttrib._INSTANCE : null;
	}

	public static class MantisCategoryCollAttrib extends clr.compiler.TypeInfo
			implements Cloneable
	{
		private static Type defaultMemberType;

		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		/**
		 * Built when the descriptor class initializes, so every _GetType call returns this same
		 * object.
		 */
		public static final MantisCategoryCollAttrib _INSTANCE = MantisCategoryCollAttrib
				.createAttrib();

		public MantisCategoryCollAttrib()
		{
		}

		public void createMethodData()
		{
			// Each array holds the return type in slot 0 and the parameters from slot 1 on,
			// matching the position argument of createParameterInfo. Void methods such as Remove
			// leave slot 0 null. The second argument of addMethodData is given only where the Java
			// method name differs from the registered one, as with RemoveAt and get_Item.
			ParameterInfo[] pArray2 = null;
			ParameterInfo[] pArray3 = null;
			ParameterInfo[] pArray4 = null;
			ParameterInfo[] pArray5 = null;
			ParameterInfo[] pArray6 = null;
			ParameterInfo[] pArray7 = null;
			(pArray2 = new ParameterInfo[2])[0] = TypeInfo.createParameterInfo(
					null, "System.Int32", 0, 0);
			pArray2[1] = TypeInfo.createParameterInfo("m", "FenveVio.MantisCategory", 1, 0);
			this.addMethodData("Add", null, 134, 0, null, null,
					pArray2);
			(pArray3 = new ParameterInfo[2])[0] = TypeInfo.createParameterInfo(
					null, "FenveVio.MantisCategory", 0, 0);
			pArray3[1] = TypeInfo.createParameterInfo("id", "System.Int32", 1, 0);
			this.addMethodData("Find", null, 134, 0, null, null,
					pArray3);
			(pArray4 = new ParameterInfo[2])[1] = TypeInfo.createParameterInfo("m", "FenveVio.MantisCategory", 1, 0);
			this.addMethodData("Remove", null, 134, 0, null, null,
					pArray4);
			(pArray5 = new ParameterInfo[2])[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			this.addMethodData("RemoveAt", "RemoveAt$V$MantisCategoryColl$I$",
					134, 0, null, null, pArray5);
			(pArray6 = new ParameterInfo[2])[0] = TypeInfo.createParameterInfo(
					null, "FenveVio.MantisCategory", 0, 0);
			pArray6[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			this.addMethodData("get_Item", "get_Item$LFenveVio_MantisCategory$$$MantisCategoryColl$I$", 2182, 0, null, null, pArray6);
			(pArray7 = new ParameterInfo[3])[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			// set_Item takes two parameters, so its array has three slots: 0 is null for the void
			// return, 1 is the index and 2 is the value.
			pArray7[2] = TypeInfo.createParameterInfo("value", "FenveVio.MantisCategory", 2, 0);
			this.addMethodData("set_Item", null, 2182, 0, null, null, pArray7);
		}

		public void createConstructorData()
		{
			ParameterInfo[] pArray9 = null;
			this.addConstructorData(".ctor", 6278, 0, null, null,
					(pArray9 = new ParameterInfo[1]));
		}

		public void createPropertyData()
		{
			// Joins get_Item and set_Item into the Item property, indexed by a single
			// System.Int32.
			this.addPropertyData("Item", "FenveVio.MantisCategory", 0,
					"get_Item", "set_Item", "System.Int32;", null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			this.addTypeData("FenveVio.MantisCategoryColl", "DragnetLib",
					1056769, "MantisCategoryColl");
		}

		// Supplies the DefaultMember attribute that marks "Item" as the indexer
		public Object[] MantisCategoryColl(Type type, boolean inherit)
				throws ClassNotFoundException
		{
			// Always returns a one-element array. When type can be assigned from
			// DefaultMemberAttribute, a false inherit yields a DefaultMemberAttribute naming Item
			// and a true inherit yields boxed true. Otherwise the element stays null.
			Object[] objArray = null;
			(objArray = new Object[1])[0] = null;
			// Looked up by its Java class name on the first call only, then kept in
			// defaultMemberType.
			if (defaultMemberType == null)
			{
				defaultMemberType = Type
						.GetTypeFromHandle(Class
								.forName(TypeUtils
										.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			}
			if (type.IsAssignableFrom(Type
					.GetTypeFromHandle(defaultMemberType)))
			{
				if (!inherit)
				{
					objArray[0] = FenveVio.MantisCategoryColl.MantisCategoryCollAttrib
							.createDefaultMember("Item");
				}
				else
				{
					if (type != null)
					{
						objArray[0] = clr.compiler.Boxer.Box(true);
					}
				}
			}
			return objArray;
		}

		public MantisCategoryCollAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		public static MantisCategoryColl.MantisCategoryCollAttrib createAttrib()
		{
			return new MantisCategoryColl.MantisCategoryCollAttrib();
		}

		public static DefaultMemberAttribute createDefaultMember(String name)
		{
			return new DefaultMemberAttribute(name);
		}
	}

	public MantisCategoryColl(ITypeable typeable)
	{
		super(typeable);
	}
}
