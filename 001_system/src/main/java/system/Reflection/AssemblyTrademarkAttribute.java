package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Defines a trademark custom attribute for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyTrademarkAttribute 
	extends Attribute {

	private String _trademark;

	/**
	 * Leaves the trademark null.
	 */
	public AssemblyTrademarkAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param trademark
	 */
	public AssemblyTrademarkAttribute(String trademark) {
		_trademark = trademark;
	}

	/**
	 * <p>Gets trademark information.</p>
	 * 
	 * @return
	 */
	public String get_Trademark() {
		return _trademark;
	}

}
