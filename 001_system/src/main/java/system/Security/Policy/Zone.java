/*
 * Represents zone evidence behind the same identity-permission factory and built-in evidence
 * interfaces as Url. Like Url, it throws NotImplementedException from every member except the
 * ITypeable constructor. No zone number is kept, so get_SecurityZone, Copy and the buffer methods
 * have nothing to return.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.IPermission;

public final class Zone extends system.Object implements IIdentityPermissionFactory,
		IBuiltInEvidence, IStub, Serializable
{
	/**
	 * Completes without reading its argument and leaves the object without a zone.
	 */
	public Zone(ITypeable r)
	{
	}

	/**
	 * The int argument is not range-checked, so zero, negative and out-of-range values all lead to
	 * the same exception.
	 */
	public Zone(int zone)
		throws NotImplementedException
	{
		throw new NotImplementedException("This constructor in class Zone is not supported");
	}

	public IPermission CreateIdentityPermission(Evidence evidence)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method CreateIdentityPermission in class Zone is not supported");
	}

	public int 
GetHashCode()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method GetHashCode in class Zone is not supported");
	}

	/**
	 * Overrides Java equals and toString, so comparing an instance or converting it to a string
	 * throws.
	 */
	public boolean equals(Object o)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method Equals in class Zone is not supported");
	}

	public String 
toString()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method ToString in class Zone is not supported");
	}

	/**
	 * This static factory never parses its argument, so a null URL throws NotImplementedException
	 * just as a well-formed one does.
	 */
	public static Zone CreateFromUrl(String url)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method CreateFromUrl in class Zone is not supported");
	}

	public int 
get_SecurityZone()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method get_SecurityZone in class Zone is not supported");
	}

	public Object Copy()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method Copy in class Zone is not supported");
	}

	/**
	 * The three buffer methods throw before touching the array or the position, so no partial
	 * write can occur.
	 */
	public int OutputToBuffer(char[] buffer, int position, boolean verbose)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method OutputToBuffer in class Zone is not supported.");
	}

	public int InitFromBuffer(char[] buffer, int position)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method InitFromBuffer in class Zone is not supported.");
	}

	public int GetRequiredSize(boolean verbose)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method GetRequiredSize in class Zone is not supported.");
	}

}
