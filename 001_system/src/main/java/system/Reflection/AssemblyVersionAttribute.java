package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Specifies the version of the assembly being attributed.</p>
 * 
 */
public final class AssemblyVersionAttribute 
	extends Attribute {
	
	private String _version;

	/**
	 * Leaves the version null; the string is kept unparsed.
	 */
	public AssemblyVersionAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param version
	 */
	public AssemblyVersionAttribute(String version) {
		_version = version;
	}

	/**
	 * <p>Gets the version information of the attributed assembly.</p>
	 * @return
	 */
	public String get_Version() {
		return _version;
	}

}
