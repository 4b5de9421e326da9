package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Specifies the name of the container in the cryptographic service provider (CSP) that contains the key pair
 * used to generate a strong name.</br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyKeyNameAttribute 
	extends Attribute {

	private String _keyName;

	/**
	 * Leaves the key container name null.
	 */
	public AssemblyKeyNameAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param keyName
	 */
	public AssemblyKeyNameAttribute(String keyName) {
		_keyName = keyName;
	}

	/**
	 * <p>Gets the name of the key container of a key pair.</p>
	 * 
	 * @return
	 */
	public String get_KeyName() {
		return _keyName;
	}

}
