package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Defines an assembly description custom attribute for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyDescriptionAttribute extends Attribute {

	private String _description;

	/**
	 * Leaves the description null.
	 */
	public AssemblyDescriptionAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param description
	 */
	public AssemblyDescriptionAttribute(String description) {
		_description = description;
	}

	/**
	 * <p>Gets the assembly description.</p>
	 * 
	 * @return
	 */
	public String get_Description() {
		return _description;
	}



}
