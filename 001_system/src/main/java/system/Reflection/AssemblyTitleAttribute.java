package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>AssemblyTitleAttribute Class defines an assembly title custom attribute for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */

public final class AssemblyTitleAttribute extends Attribute {
	
	private String _title;

	/**
	 * Leaves the title null.
	 */
	public AssemblyTitleAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param title
	 */
	public AssemblyTitleAttribute(String title) {
		_title = title;
	}

	/**
	 * <p>Gets the assembly title information.</p>
	 * 
	 * @return
	 */
	public String get_Title() {
		return _title;
	}
	
}
