package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Defines a configuration custom attribute (for example, "retail" or "debug") for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 */
public final class AssemblyConfigurationAttribute extends Attribute {
	private String _configuration;

	/**
	 * Leaves the configuration null; the getter returns null until the string constructor is used.
	 */
	public AssemblyConfigurationAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param configuration
	 */
	public AssemblyConfigurationAttribute(String configuration) {
		_configuration = configuration;
	}

	/**
	 * <p>Gets configuration information.</p>
	 * 
	 * @return
	 */
	public String get_Configuration() {
		return _configuration;
	}
}
