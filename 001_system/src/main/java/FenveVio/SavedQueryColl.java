/*
 * Wraps the inherited array list so that callers add, remove, read and replace SavedQuery entries
 * through typed methods, each of which forwards to the base list. The nested descriptor records
 * those methods and an Int32-indexed Item property built from get_Item and set_Item. It also has a
 * helper that answers a request for a DefaultMemberAttribute naming Item. _GetType returns that
 * descriptor only for objects whose class is exactly SavedQueryColl.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

///<summary>
///Array list of saved queries
///</summary>
public class SavedQueryColl extends ArrayList implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

	public int Add(SavedQuery q)
	{
		// Returns the index the base list reports for the new entry; q is passed through
		// unchecked, so a null entry is accepted here.
		return super.Add(q);
	}

	public void Remove(SavedQuery q)
	{
		super.Remove(q);
	}

	/**
	 * The suffixed name keeps the inherited RemoveAt(int) separate; the descriptor maps the plain
	 * name RemoveAt onto this method.
	 */
	public void RemoveAt$V$SavedQueryColl$I$(int nIndex)
	{
		super.RemoveAt(nIndex);
	}

	public SavedQuery get_Item$LFenveVio_SavedQuery$$$SavedQueryColl$I$(int nIndex)
	{
		// The cast throws ClassCastException if a non-SavedQuery entry reached the list through
		// the inherited untyped methods.
		return (SavedQuery)super.get_Item(nIndex);
	}

	public void set_Item(int nIndex, SavedQuery value)
	{
		super.set_Item(nIndex, value);
	}

	public SavedQueryColl()
	{
		super();
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if ((SavedQueryColl.thisClass == null))
		{
			SavedQueryColl.thisClass = Class.forName("FenveVio.SavedQueryColl");
		}

		// A subclass instance gets null here, because the class is not final and its getClass()
		// differs from the cached class.
		return (((SavedQueryColl.thisClass != getClass()) ? false : true))?SavedQueryColl.SavedQueryCollAttrib._INSTANCE:null;
	}

	public SavedQueryColl(ITypeable instObj)
	{
		super(instObj);
	}

	public static class SavedQueryCollAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final SavedQueryColl.SavedQueryCollAttrib _INSTANCE = SavedQueryCollAttrib.createAttrib();

		public SavedQueryCollAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] p = null;
			p = new ParameterInfo [2];
			p[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			p[1] = TypeInfo.createParameterInfo("q", "FenveVio.SavedQuery", 1, 0);
			addMethodData("Add", null, 134, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("q", "FenveVio.SavedQuery", 1, 0);
			addMethodData("Remove", null, 134, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			// The second argument names the Java method where it differs from the registered name,
			// as here and for get_Item; it is null where the names match.
			addMethodData("RemoveAt", "RemoveAt$V$SavedQueryColl$I$", 134, 0, null, null, p);
			p = new ParameterInfo [2];
			p[0] = TypeInfo.createParameterInfo(null, "FenveVio.SavedQuery", 0, 0);
			p[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("get_Item", "get_Item$LFenveVio_SavedQuery$$$SavedQueryColl$I$", 2182, 0, null, null, p);
			p = new ParameterInfo [3];
			p[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
			p[2] = TypeInfo.createParameterInfo("value", "FenveVio.SavedQuery", 2, 0);
			addMethodData("set_Item", null, 2182, 0, null, null, p);
		}

		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo [1]);
		}

		public void createPropertyData()
		{
			// The index type string makes Item an indexed property over an Int32, served by
			// get_Item and set_Item.
			addPropertyData("Item", "FenveVio.SavedQuery", 0, "get_Item", "set_Item", "System.Int32;", null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			addTypeData("FenveVio.SavedQueryColl", "DragnetLib", 1056769, "SavedQueryColl");
		}

		private static Type defaultMemberType;

		/**
		 * Always returns a one-element array. If the requested type is assignable from
		 * DefaultMemberAttribute, slot 0 holds a DefaultMemberAttribute naming Item when
		 * bIncludeInherit is false, or a boxed true when it is true; otherwise slot 0 stays null.
		 */
		public Object[] SavedQueryColl(Type type, boolean bIncludeInherit) throws ClassNotFoundException
		{
			Object[] ret = null;
			ret  = new Object[1];
			// Resolved once by name and then kept in the static field for later calls.
			if ((SavedQueryCollAttrib.defaultMemberType == null))
			{
				SavedQueryCollAttrib.defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			}

			if ((type.IsAssignableFrom(Type.GetTypeFromHandle(SavedQueryCollAttrib.defaultMemberType))))
			{
				if ((bIncludeInherit == false))
				{
					ret[0] = SavedQueryCollAttrib.createDefaultMemberAttribute("Item");
				}
				else if ((type != null))
				{
					ret[0] = Boxer.Box(true);
				}

			}

			return ret;
		}

		public SavedQueryCollAttrib(ITypeable instObj)
		{
			super(instObj);
		}

		public static SavedQueryColl.SavedQueryCollAttrib createAttrib()
		{
			return new SavedQueryColl.SavedQueryCollAttrib();
		}

		public static DefaultMemberAttribute createDefaultMemberAttribute(String indexPropName)
		{
			return new DefaultMemberAttribute(indexPropName);
		}

	}

}
