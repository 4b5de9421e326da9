/*
 * Declares construction from bytes or another blob, XML conversion, comparison and hashing for a
 * public-key blob, but keeps no state. The ITypeable constructor is the only one that completes,
 * and every other constructor and method throws NotImplementedException.
 */
package system.Security.Principal;

import clr.compiler.ITypeable;

import system.IStub;
import system.NotImplementedException;
import system.Security.SecurityElement;

public final class StrongNamePublicKeyBlob implements IStub
{
	/**
	 * This is the only constructor that completes, and it leaves the blob with no key bytes.
	 */
	public StrongNamePublicKeyBlob(ITypeable r)
	{
	}

	public StrongNamePublicKeyBlob()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method StrongNamePublicKeyBlob in class StrongNamePublicKeyBlob is not supported.");
	}

	public StrongNamePublicKeyBlob(byte[] publicKey)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method StrongNamePublicKeyBlob in class StrongNamePublicKeyBlob is not supported.");
	}

	/**
	 * The copy constructor throws before reading its source, so a null blob gives the same
	 * exception as a real one.
	 */
	public StrongNamePublicKeyBlob(StrongNamePublicKeyBlob blob)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method StrongNamePublicKeyBlob in class StrongNamePublicKeyBlob is not supported.");
	}

	public SecurityElement ToXml()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method ToXml in class StrongNamePublicKeyBlob is not supported.");
	}

	public void FromXml(SecurityElement e)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method FromXml in class StrongNamePublicKeyBlob is not supported.");
	}

	/**
	 * Both the typed Equals overload and the Java equals override throw, and only the latter is
	 * the one that library code such as collections calls.
	 */
	public boolean Equals(StrongNamePublicKeyBlob blob)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method Equals in class StrongNamePublicKeyBlob is not supported.");
	}

	public boolean equals(Object obj)
		throws NotImplementedException
	{
		throw new NotImplementedException("The method Equals in class StrongNamePublicKeyBlob is not supported.");
	}

	/**
	 * This method is named GetHashCode, so it does not override Java's hashCode.
	 */
	public int 
GetHashCode()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method GetHashCode in class StrongNamePublicKeyBlob is not supported.");
	}

	public String 
toString()
		throws NotImplementedException
	{
		throw new NotImplementedException("The method ToString in class StrongNamePublicKeyBlob is not supported.");
	}

}
