/*
 * Sorts vault users by name, in ascending order, as an IComparer. Compare passes to the protected
 * explicit-interface method, which accepts only two VaultUser arguments and throws otherwise. The
 * nested type info and _GetType give out reflection data for this comparer.
 */
package VelveVex;

import clr.System.InvalidCastExceptionStaticWrapper;
import clr.System.StringStaticWrapper;

public class UserItemComparer extends system.Object implements Cloneable, system.Collections.IComparer,clr.compiler.ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	// Orders users by name.
	protected int System_Collections_IComparer_Compare (Object x,Object y)
	{
		// Turns a null argument or a non-user argument into null, so the guard below rejects both.
		BrataZa.VaultUser itm1 = ((x instanceof BrataZa.VaultUser ? (BrataZa.VaultUser)x : null));
		BrataZa.VaultUser itm2 = ((y instanceof BrataZa.VaultUser ? (BrataZa.VaultUser)y : null));
		if (itm1 != null && itm2 != null)
		{
			// The operands keep their natural order. For names "Ann" and "Bob" the result is
			// negative, so Ann sorts before Bob.
			return StringStaticWrapper.CompareTo(itm1.get_Name(),itm2.get_Name());
		}
		// Thrown when at least one argument is not a VaultUser, including when one is null.
		throw InvalidCastExceptionStaticWrapper.InvalidCastExceptionCtor("One of objects supplied is not of the valid type.");
	}

	private static Class thisClass;
	/**
	 * A subclass gets null, because the cached Class must equal getClass.
	 */
	public system.Type _GetType() throws ClassNotFoundException  { if (thisClass == null) thisClass = Class.forName("VelveVex.UserItemComparer"); return (thisClass != getClass()? null :VelveVex.UserItemComparer.UserItemComparerAttrib._INSTANCE);  }
	public int Compare (Object x,Object y)
	{
		return System_Collections_IComparer_Compare(x,y);
	}

	public UserItemComparer() 
	{
		super();
	}

	public static class UserItemComparerAttrib extends clr.compiler.TypeInfo  implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final UserItemComparerAttrib _INSTANCE = createClass();

		public void createMethodData()
		{
			// Slot 0 is the unnamed int return value. Slots 1 and 2 describe x and y.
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
			addTypeData("VelveVex.UserItemComparer", "VelveVex", 1048577, null);
		}

		public static UserItemComparerAttrib createClass()
		{
			return new UserItemComparerAttrib();
		}

		public UserItemComparerAttrib(clr.compiler.ITypeable type)
		{
			super(type);
		}

		public UserItemComparerAttrib()
		{
			super();
		}

	}

	public UserItemComparer(clr.compiler.ITypeable type)
	{
		super(type);
	}


}
