/*
 * A list of MilestoneAaG items built on the system ArrayList, whose typed wrappers pass each call
 * straight to the base list. A nested TypeInfo subclass describes the list's methods, constructor,
 * indexer property and type to the runtime's reflection layer. _GetType links the two by returning
 * that subclass's single shared instance for exact instances of this class. The mangled method
 * names recorded in createMethodData must match the Java methods declared below, so both have to
 * be renamed together.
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

public class MilestoneAaGColl extends ArrayList implements Serializable,
		Cloneable, ITypeableImplementable
{
	public MilestoneAaGColl()
	{
		super();
	}

	/**
	 * Reflection description of the list; each create*Data override registers one kind of member,
	 * and the empty overrides mean no events or fields are declared.
	 */
	public static class MilestoneAaGCollAttrib extends TypeInfo implements
			Cloneable
	{

		public static MilestoneAaGCollAttrib createInstance()
		{
			return new MilestoneAaGCollAttrib();
		}

		@Override
		public void createEventData()
		{}

		@Override
		public void createFieldData()
		{}

		@Override
		public void createMethodData()
		{
			// In each parameter array slot 0 stands for the return type and is left null for void
			// methods, while slots from 1 on hold the parameters in order, so Add records an Int32
			// result and one MilestoneAaG argument.
			ParameterInfo[] parameters = new ParameterInfo[2];
			parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
			parameters[1] = createParameterInfo("m", "FenveVio.MilestoneAaG", 1, 0);
			addMethodData("Add", null, 134, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("m", "FenveVio.MilestoneAaG", 1, 0);
			addMethodData("Remove", null, 134, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
			// The second argument names the Java method where it differs from the metadata name,
			// so RemoveAt resolves to RemoveAt$V$MilestoneAaGColl$I$ below; it is null where the
			// Java name already matches.
			addMethodData("RemoveAt", "RemoveAt$V$MilestoneAaGColl$I$", 134, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[0] = createParameterInfo(null, "FenveVio.MilestoneAaG", 0, 0);
			parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("get_Item", "get_Item$LFenveVio_MilestoneAaG$$$MilestoneAaGColl$I$", 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[3];
			parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
			parameters[2] = createParameterInfo("value", "FenveVio.MilestoneAaG", 2, 0);
			addMethodData("set_Item", null, 2182, 0, null, null, parameters);
		}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters = new ParameterInfo[1];
			// A one-slot array with nothing set describes the no-argument constructor.
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
		}

		@Override
		public void createPropertyData()
		{
			// Registers the indexer Item, keyed by one Int32 and backed by get_Item and set_Item,
			// which map to the typed accessors of the outer class.
			addPropertyData("Item", "FenveVio.MilestoneAaG", 0, "get_Item", "set_Item", "System.Int32;", null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("FenveVio.MilestoneAaGColl", "DragnetLib", 1056769, "MilestoneAaGColl");
		}

		/**
		 * Builds a one-element array for default-member lookups: a DefaultMemberAttribute naming
		 * Item, or a boxed true when C# constructs are requested, and null when typ fails the
		 * assignability test.
		 */
		public Object[] MilestoneAaGColl(Type typ, boolean useCSharpConstructs)
		throws ClassNotFoundException
		{
			Object[] defaultMembers = new Object[1];
			Class t0;
			// The DefaultMemberAttribute type is looked up by class name on the first call only
			// and cached in the static field below.
			if(defaultMemberType == null)
			{
				t0 = Class.forName(
					TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute"));
				defaultMemberType = Type.GetTypeFromHandle(t0);
			}
			if(typ.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
			{
				if(!useCSharpConstructs)
				{
					defaultMembers[0] = createDefaultMember("Item");
				}
				else
				{
					if(typ != null)
					{
						defaultMembers[0] = Boxer.Box(true);
					}
				}
			}
			return defaultMembers;
		}

		public static DefaultMemberAttribute createDefaultMember(String memberName)
		{
			return new DefaultMemberAttribute(memberName);
		}
		private static Type defaultMemberType;

		public MilestoneAaGCollAttrib()
		{
			super();
		}

		public MilestoneAaGCollAttrib(ITypeable v)
		{
			super(v);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Shared description returned by _GetType, built once when this nested class is
		 * initialised.
		 */
		public static final MilestoneAaGCollAttrib _INSTANCE = MilestoneAaGCollAttrib.createInstance();
	}

	/**
	 * Returns the index the base list reports for the new element.
	 */
	public int Add(MilestoneAaG m)
	{
		return super.Add(m);
	}

	public void Remove(MilestoneAaG m)
	{
		super.Remove(m);
	}

	public void RemoveAt$V$MilestoneAaGColl$I$(int index)
	{
		super.RemoveAt(index);
	}

	/**
	 * The cast means an element of another type, placed through the untyped base API, fails here
	 * with ClassCastException.
	 */
	public MilestoneAaG get_Item$LFenveVio_MilestoneAaG$$$MilestoneAaGColl$I$(int index)
	{
		return (MilestoneAaG)super.get_Item(index);
	}

	public void set_Item(int index, MilestoneAaG value)
	{
		super.set_Item(index, value);
	}

	public MilestoneAaGColl(ITypeable v)
	{
		super(v);
	}

	/**
	 * Loads this class by name on the first call and caches it; a subclass instance gets null
	 * because its runtime class differs, while an exact instance gets the shared description.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = Class.forName("FenveVio.MilestoneAaGColl");
		}
		if(thisClass != this.getClass())
			return null;
		return MilestoneAaGCollAttrib._INSTANCE;
	}

	private static Class thisClass;

	/**
	* Serializable version 13303790.
	*/
	public static final long serialVersionUID = 13303790L;

	/**
	* Type version signature 1355918497L.
	*/
	public static final long versionSignature = 1355918497L;
}
