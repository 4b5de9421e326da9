/*
 * Presents a strong-name membership condition to the rest of the system. The class declares the
 * policy interfaces it satisfies, but every member that carries data throws
 * NotImplementedException with a message naming that member. Only the constructor taking an
 * ITypeable completes, and it builds an object with no state. Any later call on that object still
 * throws, including the property accessors, Check and the XML round-trip methods. Callers that
 * test evidence through IMembershipCondition must be ready to catch NotImplementedException.
 */
package system.Security.Policy;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IStub;
import system.NotImplementedException;
import system.Security.ISecurityEncodable;
import system.Security.ISecurityPolicyEncodable;
import system.Security.Principal.StrongNamePublicKeyBlob;
import system.Security.SecurityElement;
import system.Version;

public final class StrongNameMembershipCondition extends system.Object implements IStub,
		IMembershipCondition, ISecurityEncodable,
		ISecurityPolicyEncodable, IConstantMembershipCondition, Serializable
{
	/**
	 * Completes without touching its argument and leaves the object with no key, name or version;
	 * it is the only way to obtain an instance.
	 */
	public StrongNameMembershipCondition(ITypeable r)
	{
	}

	/**
	 * Throws before any argument is read, so null or invalid values produce the same
	 * NotImplementedException as valid ones.
	 */
	public StrongNameMembershipCondition(StrongNamePublicKeyBlob blob, String name, Version version)
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("This constructor in class StrongNameMembershipCondition is not supported");
	}

	/**
	 * Neither XML overload reads its arguments, so a null element or policy level gives the same
	 * exception as a valid one.
	 */
	public void FromXml(SecurityElement e, PolicyLevel level)
		throws system.NotImplementedException
	{
		throw new NotImplementedException("The method FromXml in class StrongNameMembershipCondition is not supported");
	}

	public SecurityElement ToXml(PolicyLevel level)
		throws system.NotImplementedException
	{
		throw new NotImplementedException("The method ToXml in class StrongNameMembershipCondition is not supported");
	}

	public void FromXml(SecurityElement e)
		throws system.NotImplementedException
	{
		throw new NotImplementedException("The method FromXml in class StrongNameMembershipCondition is not supported");
	}

	public SecurityElement ToXml()
		throws system.NotImplementedException
	{
		throw new NotImplementedException("The method ToXml in class StrongNameMembershipCondition is not supported");
	}

	/**
	 * Copy throws, so code that duplicates membership conditions through IMembershipCondition
	 * cannot copy this one.
	 */
	public IMembershipCondition Copy()
		throws system.NotImplementedException
	{
		throw new NotImplementedException("The method Copy in class StrongNameMembershipCondition is not supported");
	}

	/**
	 * Check never inspects the evidence and throws for every input, including null.
	 */
	public boolean Check(Evidence evidence)
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method Check in class StrongNameMembershipCondition is not supported");
	}

	/**
	 * This method is named GetHashCode, so it does not override Java's hashCode.
	 */
	public int 
GetHashCode()
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method GetHashCode in class StrongNameMembershipCondition is not supported");
	}

	/**
	 * Overrides Java equals, so any comparison that calls equals on an instance throws, whether
	 * the call is made directly or from a collection.
	 */
	public boolean equals(Object o)
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method Equals in class StrongNameMembershipCondition is not supported");
	}

	/**
	 * Overrides Java toString, so string concatenation or logging of an instance throws instead of
	 * printing.
	 */
	public String 
toString()
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method ToString in class StrongNameMembershipCondition is not supported");
	}

	/**
	 * The get_ and set_ pairs for PublicKey, Name and Version have no backing field, and each
	 * accessor throws without reading or storing a value.
	 */
	public void set_PublicKey(StrongNamePublicKeyBlob value)
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method set_PublicKey in class StrongNameMembershipCondition is not supported");
	}

	public StrongNamePublicKeyBlob 
get_PublicKey()
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method get_PublicKey in class StrongNameMembershipCondition is not supported");
	}

	public void set_Name(String value)
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method set_Name in class StrongNameMembershipCondition is not supported");
	}

	public String 
get_Name()
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method get_Name in class StrongNameMembershipCondition is not supported");
	}

	public void set_Version(Version value)
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method set_Version in class StrongNameMembershipCondition is not supported");
	}

	public Version 
get_Version()
		throws system.NotImplementedException
	{
		throw new system.NotImplementedException("The method get_Version in class StrongNameMembershipCondition is not supported");
	}

}
