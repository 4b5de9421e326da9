package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Instructs a compiler to use a specific version number for the Win32 file version resource. 
 * The Win32 file version is not required to be the same as the assembly's version number. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyFileVersionAttribute extends Attribute {

	private String _version;

	/**
	 * Leaves the version null; the value is stored as given, without being parsed.
	 */
	public AssemblyFileVersionAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param version
	 */
	public AssemblyFileVersionAttribute(String version) {
		_version = version;
	}

	/**
	 * <p>Gets the file version of this assembly.</p>
	 * 
	 * @return
	 */
	public String get_Version() {
		return _version;
	}

}
