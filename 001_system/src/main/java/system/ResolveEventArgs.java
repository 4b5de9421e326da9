/*
 * Event arguments carrying one name string, fixed at construction and read through get_Name; the
 * ITypeable constructor leaves it null.
 */
package system;

import clr.compiler.ITypeable;

public class ResolveEventArgs extends EventArgs {

	private String _name;

	public ResolveEventArgs(String name) {
		_name = name;
	}

	public ResolveEventArgs(ITypeable looptomanyoverloading) {
		super(looptomanyoverloading);
	}

	public String get_Name() {
		return _name;
	}
}
