/*
 * Represents URL evidence behind the identity-permission factory and built-in evidence interfaces.
 * Every member except the ITypeable constructor throws NotImplementedException, so no URL value is
 * ever stored or returned. The buffer methods OutputToBuffer, InitFromBuffer and GetRequiredSize
 * likewise throw before reading the array or position.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.IPermission;

public final class Url extends system.Object implements IIdentityPermissionFactory,
		IBuiltInEvidence, IStub, Serializable
{
	/**
	 * Completes without using its argument and gives an instance with no URL; calling get_Value on
	 * it still throws.
	 */
	public Url(ITypeable r)
	{
	}

	/**
	 * Throws even for a null name, before any validation takes place.
	 */
	public Url(String name)
		throws NotImplementedException
	{
		throw new NotImplementedException("This constructor in class Url is not supported");
	}

	public IPermission CreateIdentityPermission(Evidence evidence)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method CreateIdentityPermission in class Url is not supported");
	}

	public int 
GetHashCode()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method GetHashCode in class Url is not supported");
	}

	/**
	 * equals and toString override the Java versions, so comparing an instance or concatenating it
	 * into a string throws.
	 */
	public boolean equals(Object o)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method Equals in class Url is not supported");
	}

	public String 
toString()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method ToString in class Url is not supported");
	}

	public String 
get_Value()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method get_Value in class Url is not supported");
	}

	public Object Copy()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method Copy in class Url is not supported");
	}

	/**
	 * Returns no position, so a caller that sizes a buffer with GetRequiredSize and then writes to
	 * it gets an exception at the first call.
	 */
	public int OutputToBuffer(char[] buffer, int position, boolean verbose)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method OutputToBuffer in class Url is not supported.");
	}

	public int InitFromBuffer(char[] buffer, int position)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method InitFromBuffer in class Url is not supported.");
	}

	public int GetRequiredSize(boolean verbose)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method GetRequiredSize in class Url is not supported.");
	}

}
