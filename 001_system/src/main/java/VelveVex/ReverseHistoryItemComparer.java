/*
 * Sorts vault history items by transaction date, with the newest first, as an IComparer. The
 * public Compare method passes straight to the protected explicit-interface method, which casts
 * both arguments and throws if either is not a history item. The nested
 * ReverseHistoryItemComparerAttrib holds one shared type-info instance, and _GetType hands it out
 * to callers that want reflection data for this comparer.
 */
package VelveVex;

import clr.System.InvalidCastExceptionStaticWrapper;

public class ReverseHistoryItemComparer extends system.Object implements Cloneable, system.Collections.IComparer,clr.compiler.ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	// Orders history items by transaction date, newest first.
	protected int System_Collections_IComparer_Compare (Object x,Object y)
	{
		// A pattern cast gives null both for a null argument and for an argument of another type,
		// so the guard below catches both cases.
		BrataZa.VaultHistoryItem itm1 = ((x instanceof BrataZa.VaultHistoryItem ? (BrataZa.VaultHistoryItem)x : null));
		BrataZa.VaultHistoryItem itm2 = ((y instanceof BrataZa.VaultHistoryItem ? (BrataZa.VaultHistoryItem)y : null));
		if (itm1 != null && itm2 != null)
		{
			// The operands are swapped on purpose. If x's date is earlier than y's, the later date
			// is compared with the earlier one and the result is positive, so x sorts after y.
			return itm2.get_TxDate().CompareTo(itm1.get_TxDate());
		}
		throw InvalidCastExceptionStaticWrapper.InvalidCastExceptionCtor("One of objects supplied is not of the valid type.");
	}

	private static Class thisClass;
	/**
	 * The Class lookup is cached in a static field. A subclass instance gets null, because only
	 * this exact class maps to the shared type info.
	 */
	public system.Type _GetType() throws ClassNotFoundException  { if (thisClass == null) thisClass = Class.forName("VelveVex.ReverseHistoryItemComparer"); return (thisClass != getClass()? null :VelveVex.ReverseHistoryItemComparer.ReverseHistoryItemComparerAttrib._INSTANCE);  }
	public int Compare (Object x,Object y)
	{
		return System_Collections_IComparer_Compare(x,y);
	}

	public ReverseHistoryItemComparer() 
	{
		super();
	}

	public static class ReverseHistoryItemComparerAttrib extends clr.compiler.TypeInfo  implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ReverseHistoryItemComparerAttrib _INSTANCE = createClass();

		public void createMethodData()
		{
			// Slot 0 describes the int return value and has no name. Slots 1 and 2 match x and y
			// by position.
			system.Reflection.ParameterInfo ___prm[] = new system.Reflection.ParameterInfo[3];
			___prm[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32",  0,0);
 			___prm[1] = clr.compiler.TypeInfo.createParameterInfo("x", "System.Object",  1,0);
 			___prm[2] = clr.compiler.TypeInfo.createParameterInfo("y", "System.Object",  2,0);
			addMethodData("System.Collections.IComparer.Compare", "System_Collections_IComparer_Compare", 481, 0, null, null, ___prm);
		}

		public void createConstructorData()
		{
			system.Reflection.ParameterInfo ___prm[] = new system.Reflection.ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, ___prm);
		}

		public void createPropertyData()
		{}

		public void createEventData()
		{}

		public void createFieldData()
		{}

		public void createTypeData()
		{
			addTypeData("VelveVex.ReverseHistoryItemComparer", "VelveVex", 1048577, null);
		}

		public static ReverseHistoryItemComparerAttrib createClass()
		{
			return new ReverseHistoryItemComparerAttrib();
		}

		public ReverseHistoryItemComparerAttrib(clr.compiler.ITypeable type)
		{
			super(type);
		}

		public ReverseHistoryItemComparerAttrib()
		{
			super();
		}

	}

	public ReverseHistoryItemComparer(clr.compiler.ITypeable type)
	{
		super(type);
	}


}
