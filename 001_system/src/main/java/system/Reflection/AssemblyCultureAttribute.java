package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Specifies which culture the assembly supports. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyCultureAttribute extends Attribute {

	private String _culture;

	/**
	 * Leaves the culture null.
	 */
	public AssemblyCultureAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param culture
	 */
	public AssemblyCultureAttribute(String culture) {
		_culture = culture;
	}

	/**
	 * <p>Gets the language-to-country/region mapping of the assembly.</p>
	 * 
	 * @return
	 */
	public String get_Culture() {
		return _culture;
	}

}
