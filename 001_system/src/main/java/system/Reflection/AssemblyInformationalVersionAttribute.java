package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <p>Defines additional version information for an assembly manifest. </br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyInformationalVersionAttribute 
	extends Attribute {

	private String _informationalVersion;

	/**
	 * Leaves the informational version null.
	 */
	public AssemblyInformationalVersionAttribute(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * 
	 * @param informationalVersion
	 */
	public AssemblyInformationalVersionAttribute(String informationalVersion) {
		_informationalVersion = informationalVersion;
	}

	/**
	 * <p>Gets the assembly version number additional information.</p>
	 * 
	 * @return
	 */
	public String get_InformationalVersion() {
		return _informationalVersion;
	}

}
