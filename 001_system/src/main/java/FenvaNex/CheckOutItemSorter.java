/*
 * Orders checkout entries by lock time for use as an IComparer, accepting either a
 * VaultClient_CheckOutItem_UserItem, whose time comes from its user, or a VaultCheckOutRelease.
 * Any other object, null included, is treated as locked at the moment Compare runs. When the two
 * lock times are equal, a release sorts before a user item; every other tie returns 0.
 */
package FenvaNex;

import BrataZa.VaultCheckOutRelease;
import BrataZa.VaultDateTime;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IComparer;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Sorter class for checkout objects.
 */
@SuppressWarnings("all")
public class CheckOutItemSorter extends system.Object implements Cloneable, IComparer, ITypeableImplementable
{
	/** Serial version UID. */
	public static final long serialVersionUID = 13303790L;
	/** Version signature. */
	public static final long versionSignature  = 1355918497L;

	/** Cache for class type. */
	private transient static Class thisClass;

	/**
	 * This method returns 0 if the objects are equal, something less then 0 if x is 'less then' y
	 * and something greater then 0 if x is 'greater then' y
	 * 
	 * @param x First object to compare.
	 * @param y Second object to compare.
	 * @return Integer value.
	 */
	public final int Compare(Object x,Object y)
	{
		VaultClient_CheckOutItem_UserItem userItemX = null;
		VaultClient_CheckOutItem_UserItem userItemY = null;
		int compareResult = 0;
		// Both times start as the current time, so an argument of neither accepted type compares
		// as if locked at the moment of the call.
		VaultDateTime xLockTime = VaultDateTime.get_Now();
		VaultDateTime yLockTime = VaultDateTime.get_Now();
		userItemX = ((x instanceof VaultClient_CheckOutItem_UserItem) ? (VaultClient_CheckOutItem_UserItem)x : null);
		if(userItemX != null)
		{
			// The user item's lock time comes from its user, so get_User must not return null
			// here.
			xLockTime = userItemX.get_User().get_LockedWhen();
		}
		else
		{
			VaultCheckOutRelease co1 = (x instanceof VaultCheckOutRelease) ? (VaultCheckOutRelease)x : null;
			if(co1 != null)
			{
				xLockTime = co1.get_LockedWhen();
			}
		}
		userItemY = ((y instanceof VaultClient_CheckOutItem_UserItem) ? (VaultClient_CheckOutItem_UserItem)y : null);
		if(userItemY != null)
		{
			yLockTime = userItemY.get_User().get_LockedWhen();
		}
		else
		{
			VaultCheckOutRelease co2 = (y instanceof VaultCheckOutRelease) ? (VaultCheckOutRelease)y : null;
			if(co2 != null)
			{
				yLockTime = co2.get_LockedWhen();
			}
		}
		// The time comparison decides the order; the type checks below run only on an exact tie.
		compareResult = VaultDateTime.Compare(xLockTime,yLockTime);
		if(compareResult != 0)
		{
			return compareResult;
		}
		else
		{
			// Example: with equal times, a user item x against a release y returns 1, so the
			// release sorts first; reversing the arguments returns -1.
			if(((x instanceof VaultClient_CheckOutItem_UserItem) ? (VaultClient_CheckOutItem_UserItem)x : null) != null)
			{
				if(((y instanceof VaultCheckOutRelease) ? (VaultCheckOutRelease)y : null) != null)
				{
					return 1;
				}
			}
			if(((x instanceof VaultCheckOutRelease) ? (VaultCheckOutRelease)x : null) != null)
			{
				if(((y instanceof VaultClient_CheckOutItem_UserItem) ? (VaultClient_CheckOutItem_UserItem)y : null) != null)
				{
					return -1;
				}
			}
			// Two entries of the same type, or any pairing with an unrecognized object, count as
			// equal on a tie.
			return 0;
		}
	}

	/**
	 * Constructor.
	 */
	public CheckOutItemSorter()
	{
		// The comparer keeps no state, so one instance can be reused for any number of sorts.
		super();
	}

	/**
	 * Generated  method for VJS.TypeInfo.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class lookup is done on the first call and then cached.
		if( thisClass == null )
			thisClass = Class.forName("FenvaNex.CheckOutItemSorter");

		if( thisClass != this.getClass())
			return null;
		return CheckOutItemSorterAttrib._INSTANCE;
	}

	/**
	 * Generated constructor for VJS.TypeInfo.
	 */
	public CheckOutItemSorter(ITypeable t) { super(t); }

	public static class CheckOutItemSorterAttrib extends TypeInfo implements Cloneable 
	{
		public static final long serialVersionUID = 13303790L;
		public static final long  versionSignature = 1355918497L;

		public CheckOutItemSorterAttrib()
		{
		}
		public void createMethodData()
		{
			ParameterInfo pi[] = null;
			pi = new ParameterInfo[3];
			// Slot 0 gives the System.Int32 return type and slots 1 and 2 the x and y parameters,
			// both described as System.Object.
			pi[0] = createParameterInfo(null,"System.Int32",0,0);
			pi[1] = createParameterInfo("x","System.Object",1,0);
			pi[2] = createParameterInfo("y","System.Object",2,0);
			addMethodData("Compare",null,486,0,null,null,pi);
		}
		public void createConstructorData()
		{
			ParameterInfo pi[] = null;
			pi = new ParameterInfo[1];
			addConstructorData(".ctor",6278,0,null,null,pi);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		public void createFieldData()
		{
		}
		public void createTypeData()
		{
			addTypeData("FenvaNex.CheckOutItemSorter","FenvaNex",1048576,null);
		}
		public CheckOutItemSorterAttrib(ITypeable t) { super(t); }
		/** This is the cached class object. */
		public static final CheckOutItemSorterAttrib _INSTANCE = createClass();
		public static CheckOutItemSorterAttrib createClass()
		{
			return new CheckOutItemSorterAttrib();
		}
	}
}
