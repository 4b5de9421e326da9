package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Specifies the name of a file containing the key pair used to generate a strong name.</br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyKeyFileAttribute extends Attribute {
	
	private String _keyFile;

	/**
	 * Leaves the key file name null.
	 */
	public AssemblyKeyFileAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param keyFile
	 */
	public AssemblyKeyFileAttribute(String keyFile) {
		_keyFile = keyFile;
	}

	/**
	 * <p>Gets the name of the file containing the key pair used to generate a strong name.</p>
	 * 
	 * @return
	 */
	public String get_KeyFile() {
		return _keyFile;
	}

}
