/*
 * Declares a serializable strong-name key pair type whose file, byte-array and container
 * constructors, along with get_PublicKey, each throw NotImplementedException. Only the ITypeable
 * constructor completes, and it ignores its argument.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.IO.FileStream;
import system.IStub;
import system.NotImplementedException;

public class StrongNameKeyPair
					extends system.Object
					implements IStub, Serializable {
	/**
	 * Ignores its argument and makes no explicit base call, so only the implicit system.Object
	 * constructor runs.
	 */
	public StrongNameKeyPair(ITypeable instace) { }
	
	// Constructor methods
	public StrongNameKeyPair(FileStream keyPairFile) throws NotImplementedException { throw new NotImplementedException("This constructor in class StrongNameKeyPair is not supported"); }
	public StrongNameKeyPair(byte[] keyPairArray) throws NotImplementedException { throw new NotImplementedException("This constructor in class StrongNameKeyPair is not supported"); }
	public StrongNameKeyPair(String keyPairContainer) throws NotImplementedException { throw new NotImplementedException("This constructor in class StrongNameKeyPair is not supported"); }
	
	// Other methods
	public byte[] get_PublicKey() throws NotImplementedException { throw new NotImplementedException("The method get_PublicKey in class StrongNameKeyPair is not supported"); }
}
