/*
 * Supplies a sentinel "empty" date of 1 July 1850 in two forms, VaultDateTime and system DateTime,
 * so callers can hold a real date object instead of null. IsEmptyDate recognises the sentinel from
 * its year alone. The nested VaultDateAttrib registers the four static methods, the constructor
 * and the type name with the TypeInfo runtime. _GetType hands out that shared metadata instance
 * only when the object is exactly VaultDate.
 */
package BrataZa;

import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// Empty date used in the system.
/// </summary>
public class VaultDate extends system.Object implements Cloneable, ITypeableImplementable
{


	/// <summary>
	/// Returns an empty date to be used in the system.
	/// Used to actually create the date instance.
	/// (This date is used when you need to hold a real empty date not null).
	/// For comparison use the IsEmptyDate(VaultDateTime dt)
	/// </summary>
	public static VaultDateTime EmptyDate()
	{
		// Each call constructs a new VaultDateTime through newVaultDateTime, so no single sentinel
		// instance is shared between callers.
		return newVaultDateTime(1850, 7, 1);
	}

	/**
	 * Counterpart of EmptyDate with the same year, month and day, so values from either method
	 * pass IsEmptyDate.
	 */
	public static DateTime EmptyDateTime()
	{
		return newDateTime(1850, 7, 1);
	}


	/**
	 * Only the year and 1850 are passed to Compare.cmp; month and day are never examined, so this
	 * check must stay in step with the year used in EmptyDate and EmptyDateTime. dt is
	 * dereferenced, so a null argument throws NullPointerException.
	 */
	public static boolean IsEmptyDate(DateTime dt)
	{
		return Compare.cmp(dt.get_Year(), 1850);
	}

	/**
	 * Same year-only test for the VaultDateTime form, kept in step with EmptyDate.
	 */
	public static boolean IsEmptyDate(VaultDateTime dt)
	{
		return Compare.cmp(dt.get_Year(), 1850);
	}


	public VaultDate()
	{
	}

	/**
	 * Metadata describing VaultDate to the TypeInfo runtime; each create*Data method registers one
	 * kind of member, and the empty ones mean VaultDate exposes no properties, events or fields.
	 */
	public static class VaultDateAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;

		public static final VaultDateAttrib _INSTANCE = newVaultDateAttrib();

		public VaultDateAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] params;
			// In every params array, slot 0 holds the unnamed return type and later slots hold
			// named parameters with matching position numbers, e.g. "dt" at slot 1 with position
			// 1.
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0) };
			this.addMethodData("EmptyDate", null, 150, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.DateTime", 0, 0) };
			this.addMethodData("EmptyDateTime", null, 150, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("dt", "System.DateTime", 1, 0) };
			this.addMethodData("IsEmptyDate", null, 150, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("dt", "BrataZa.VaultDateTime", 1, 0) };
			this.addMethodData("IsEmptyDate", null, 150, 0, null, null, params);
		}

		public void createConstructorData()
		{
			ParameterInfo[] params;
			params = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, params);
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
			this.addTypeData("BrataZa.VaultDate", "BrataZa", 1048577, null);
		}

		public VaultDateAttrib(ITypeable ignore)
		{
			super(ignore);
		}

		public static VaultDateAttrib newVaultDateAttrib()
		{
			return new VaultDateAttrib();
		}
	}

	/**
	 * Resolves and caches the Class on the first call, then compares it with the runtime class, so
	 * a subclass instance gets null rather than VaultDate's metadata.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.VaultDate");
		boolean isThisClass;
		isThisClass = thisClass == this.getClass();
		return (isThisClass ? VaultDateAttrib._INSTANCE : null);
	}

	public VaultDate(ITypeable ignore)
	{
		super(ignore);
	}
	public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;

	public static VaultDateTime newVaultDateTime(int year, int month, int day)
	{
		return new VaultDateTime(year, month, day);
	}

	public static DateTime newDateTime(int year, int month, int day)
	{
		// DateTime is built in two steps: the no-argument constructor, then __Ctor__ with the
		// actual year, month and day.
		DateTime dateTime = new DateTime();
		dateTime.__Ctor__(year, month, day);
		return dateTime;
	}
	private static Class thisClass;
}
