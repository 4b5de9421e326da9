package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Defines a friendly default alias for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyDefaultAliasAttribute extends Attribute {

	private String _defaultAlias;

	/**
	 * Leaves the default alias null.
	 */
	public AssemblyDefaultAliasAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param defaultAlias
	 */
	public AssemblyDefaultAliasAttribute(String defaultAlias) {
		_defaultAlias = defaultAlias;
	}

	/**
	 * <p>Gets the friendly default alias.</p>
	 * 
	 * @return
	 */
	public String get_DefaultAlias() {
		return _defaultAlias;
	}

}
