/*
 * A list of MilestoneSummary items built on the system ArrayList, whose typed Add, Remove,
 * RemoveAt and indexer wrappers delegate to the base list. A nested TypeInfo subclass describes
 * those members, the no-argument constructor, the Item indexer and the type itself to the
 * runtime's reflection layer, and _GetType hands out its single shared instance. The mangled names
 * registered in createMethodData must stay identical to the Java method names below.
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

public class MilestoneSummaryColl extends ArrayList implements Serializable,
		Cloneable, ITypeableImplementable
{
	public MilestoneSummaryColl()
	{
		super();
	}

	/**
	 * Reflection description of the collection; its empty event and field overrides record that
	 * the type declares neither.
	 */
	public static class MilestoneSummaryCollAttrib extends TypeInfo implements
			Cloneable
	{

		public static MilestoneSummaryCollAttrib createInstance()
		{
			return new MilestoneSummaryCollAttrib();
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
			// Slot 0 carries the return type, here the Int32 index from Add, and stays null for
			// void methods; the parameters follow from slot 1.
			ParameterInfo[] parameters = new ParameterInfo[2];
			parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
			parameters[1] = createParameterInfo("m", "FenveVio.MilestoneSummary", 1, 0);
			addMethodData("Add", null, 134, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("m", "FenveVio.MilestoneSummary", 1, 0);
			addMethodData("Remove", null, 134, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
			// Where the Java method carries a mangled name, that name is passed here so the
			// metadata name RemoveAt resolves to the method below; null means the names already
			// match.
			addMethodData("RemoveAt", "RemoveAt$V$MilestoneSummaryColl$I$", 134, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[0] = createParameterInfo(null, "FenveVio.MilestoneSummary", 0, 0);
			parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("get_Item", "get_Item$LFenveVio_MilestoneSummary$$$MilestoneSummaryColl$I$", 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[3];
			parameters[1] = createParameterInfo("index", "System.Int32", 1, 0);
			parameters[2] = createParameterInfo("value", "FenveVio.MilestoneSummary", 2, 0);
			addMethodData("set_Item", null, 2182, 0, null, null, parameters);
		}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters = new ParameterInfo[1];
			// An array of one unset slot records the public constructor taking no arguments.
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
		}

		@Override
		public void createPropertyData()
		{
			// The Item indexer takes one Int32 key and is served by get_Item and set_Item, which
			// map to the typed accessors of the outer class.
			addPropertyData("Item", "FenveVio.MilestoneSummary", 0, "get_Item", "set_Item", "System.Int32;", null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("FenveVio.MilestoneSummaryColl", "DragnetLib", 1056769, "MilestoneSummaryColl");
		}

		/**
		 * Returns a one-element array for default-member lookups: a DefaultMemberAttribute for
		 * Item when C# constructs are not requested, a boxed true when they are, and null when typ
		 * fails the assignability check.
		 */
		public Object[] MilestoneSummaryColl(Type typ, boolean useCSharpConstructs)
		throws ClassNotFoundException
		{
			Object[] defaultMembers = new Object[1];
			Class t0;
			// Resolves the DefaultMemberAttribute type by name once and keeps it in a static field
			// shared by later calls.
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

		public MilestoneSummaryCollAttrib()
		{
			super();
		}

		public MilestoneSummaryCollAttrib(ITypeable v)
		{
			super(v);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Single description instance that _GetType returns for every exact instance of the
		 * collection.
		 */
		public static final MilestoneSummaryCollAttrib _INSTANCE = MilestoneSummaryCollAttrib.createInstance();
	}

	/**
	 * The result is the position the base list gives the appended summary.
	 */
	public int Add(MilestoneSummary m)
	{
		return super.Add(m);
	}

	public void Remove(MilestoneSummary m)
	{
		super.Remove(m);
	}

	public void RemoveAt$V$MilestoneSummaryColl$I$(int index)
	{
		super.RemoveAt(index);
	}

	/**
	 * Casting the base element means a non-MilestoneSummary object added through the untyped base
	 * API raises ClassCastException here.
	 */
	public MilestoneSummary get_Item$LFenveVio_MilestoneSummary$$$MilestoneSummaryColl$I$(int index)
	{
		return (MilestoneSummary)super.get_Item(index);
	}

	public void set_Item(int index, MilestoneSummary value)
	{
		super.set_Item(index, value);
	}

	public MilestoneSummaryColl(ITypeable v)
	{
		super(v);
	}

	/**
	 * The class is resolved by name on the first call and cached; subclasses of this non-final
	 * list get null, exact instances get the shared description.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = Class.forName("FenveVio.MilestoneSummaryColl");
		}
		if(thisClass != this.getClass())
			return null;
		return MilestoneSummaryCollAttrib._INSTANCE;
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
