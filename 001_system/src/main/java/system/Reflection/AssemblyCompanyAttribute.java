package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Defines a company name custom attribute for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyCompanyAttribute extends Attribute {

	private String _company;

	/**
	 * Leaves the company name null.
	 */
	public AssemblyCompanyAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param company
	 */
	public AssemblyCompanyAttribute(String company) {
		_company = company;
	}

	/**
	 * <p>Gets company name information.</p>
	 * 
	 * @return
	 */
	public String get_Company() {
		return _company;
	}
}
