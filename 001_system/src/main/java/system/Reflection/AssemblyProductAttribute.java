package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Defines a product name custom attribute for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyProductAttribute extends Attribute {
	private String _product;

	/**
	 * Leaves the product null.
	 */
	public AssemblyProductAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param product
	 */
	public AssemblyProductAttribute(String product) {
		_product = product;
	}

	/**
	 * <p>Gets product name information.</p>
	 * 
	 * @return
	 */
	public String get_Product() {
		return _product;
	}

}
