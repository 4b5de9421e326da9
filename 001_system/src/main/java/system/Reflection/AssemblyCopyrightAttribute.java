package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p> Defines a copyright custom attribute for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyCopyrightAttribute extends Attribute {

	private String _copyright;

	public AssemblyCopyrightAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param copyright
	 */
	public AssemblyCopyrightAttribute(String copyright) {
		_copyright = copyright;
	}

	/**
	 * <p>Gets copyright information.</p>
	 * 
	 * @return
	 */
	public String get_Copyright() {
		return _copyright;
	}


}
